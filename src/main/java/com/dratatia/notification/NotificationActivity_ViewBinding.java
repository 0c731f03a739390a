/*
 * Binds the notification list and progress bar onto NotificationActivity fields, using the
 * window's decor view as the root when no view is given. The lookups are optional, so a missing id
 * leaves its field null. unbind nulls both fields and throws if the binding was already cleared.
 */
package com.dratatia.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.lst_notification = Utils.findOptionalViewAsType(source, R.id.lst_notification, "field 'lst_notification'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_notification = null;
    target.progressBar = null;
  }
}
