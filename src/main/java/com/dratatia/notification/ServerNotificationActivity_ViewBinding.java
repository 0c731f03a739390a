/*
 * Binds ServerNotificationActivity's viewPager to the view_pager id, searching either the
 * activity's decor view or a view passed in. The lookup is required, so a missing or wrongly typed
 * view throws during binding. unbind clears the field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.dratatia.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ServerNotificationActivity_ViewBinding implements Unbinder {
  private ServerNotificationActivity target;

  @UiThread
  public ServerNotificationActivity_ViewBinding(ServerNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerNotificationActivity_ViewBinding(ServerNotificationActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
