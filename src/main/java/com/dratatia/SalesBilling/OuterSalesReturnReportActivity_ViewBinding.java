/*
 * Fills the report activity's annotated view fields from a view hierarchy and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, so the layout
 * must already be attached when it runs. Each lookup is optional, so an id missing from the layout
 * leaves its field null instead of throwing.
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

public class OuterSalesReturnReportActivity_ViewBinding implements Unbinder {
  private OuterSalesReturnReportActivity target;

  public OuterSalesReturnReportActivity_ViewBinding(OuterSalesReturnReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OuterSalesReturnReportActivity_ViewBinding(OuterSalesReturnReportActivity target,
      View source) {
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
    OuterSalesReturnReportActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so the binding no longer refers to the
    // activity.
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
