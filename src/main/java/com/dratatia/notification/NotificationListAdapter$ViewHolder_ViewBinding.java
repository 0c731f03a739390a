/*
 * Fills the two text fields of a NotificationListAdapter row holder from the row view. Optional
 * lookups leave a field null, instead of failing, when the row layout lacks that id. unbind clears
 * both fields and the target reference, so calling it twice throws IllegalStateException.
 */
package com.dratatia.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class NotificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationListAdapter.ViewHolder target;

  @UiThread
  public NotificationListAdapter$ViewHolder_ViewBinding(NotificationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_action = Utils.findOptionalViewAsType(source, R.id.txt_action, "field 'txt_action'", TextView.class);
    target.txt_error_message = Utils.findOptionalViewAsType(source, R.id.txt_error_message, "field 'txt_error_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_action = null;
    target.txt_error_message = null;
  }
}
