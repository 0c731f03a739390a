/*
 * Binds the one optional LinearLayout of DistrRetailerReportDataActivity from its view tree into
 * the activity's llUserDetail field, and clears it again on unbind.
 */
package com.dratatia.settings.UserType;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class DistrRetailerReportDataActivity_ViewBinding implements Unbinder {
  private DistrRetailerReportDataActivity target;

  public DistrRetailerReportDataActivity_ViewBinding(DistrRetailerReportDataActivity target) {
    // With no source view given, the lookup runs over the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DistrRetailerReportDataActivity_ViewBinding(DistrRetailerReportDataActivity target,
      View source) {
    this.target = target;

    target.llUserDetail = Utils.findOptionalViewAsType(source, R.id.llUserDetail, "field 'llUserDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DistrRetailerReportDataActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserDetail = null;
  }
}
