/*
 * Binds the fragment's pull-to-refresh list and progress bar from an inflated view and nulls them
 * on unbind. Both lookups are required, so a layout lacking either id fails at bind time instead
 * of leaving a null field. unbind throws if called twice.
 */
package com.dratatia.notification;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

import pulltorefresh.PullToRefreshView;

public class ApprovalFragment_ViewBinding implements Unbinder {
  private ApprovalFragment target;

  public ApprovalFragment_ViewBinding(ApprovalFragment target, View source) {
    this.target = target;

    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'", PullToRefreshView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_notification, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshListView = null;
    target.progressBar = null;
  }
}
