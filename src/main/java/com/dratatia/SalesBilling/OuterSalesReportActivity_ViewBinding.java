/*
 * Connects OuterSalesReportActivity's view fields to the views with matching ids under a root
 * view, and clears them again on unbind. Each lookup is optional, so a field is left null rather
 * than failing when the layout lacks its id.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class OuterSalesReportActivity_ViewBinding implements Unbinder {
  private OuterSalesReportActivity target;

  public OuterSalesReportActivity_ViewBinding(OuterSalesReportActivity target) {
    // This form searches the whole window from its decor view, which is why content must be
    // attached before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OuterSalesReportActivity_ViewBinding(OuterSalesReportActivity target, View source) {
    this.target = target;

    target.edtStartDate = Utils.findOptionalViewAsType(source, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findOptionalViewAsType(source, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    target.btnSearch = Utils.findOptionalViewAsType(source, R.id.search, "field 'btnSearch'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.reset, "field 'btnReset'", Button.class);
    target.sp_location = Utils.findOptionalViewAsType(source, R.id.updateStock_spnLocation, "field 'sp_location'", Spinner.class);
    target.lblSelectLocation = Utils.findOptionalViewAsType(source, R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'", TextView.class);
    target.rlLocation = Utils.findOptionalViewAsType(source, R.id.updateStock_relativeLocation, "field 'rlLocation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OuterSalesReportActivity target = this.target;
    // A second unbind throws because the first one nulled target; target is cleared before the
    // fields so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtStartDate = null;
    target.edtEndDate = null;
    target.btnSearch = null;
    target.btnReset = null;
    target.sp_location = null;
    target.lblSelectLocation = null;
    target.rlLocation = null;
  }
}
