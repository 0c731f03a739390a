/*
 * Copies the twelve views of an inflated screen into the matching OutstandingReportsActivity
 * fields, and sets them back to null on unbind. The one-argument constructor uses the activity's
 * window decor view as the search root. Each lookup is optional, so an id missing from the layout
 * leaves its field null and does not fail. unbind may run only once.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class OutstandingReportsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the activity; clearing it marks the binding as used up.
   */
  private OutstandingReportsActivity target;

  public OutstandingReportsActivity_ViewBinding(OutstandingReportsActivity target) {
    // The activity's layout must already be attached to the window before this runs, or the decor
    // view will not contain the views.
    this(target, target.getWindow().getDecorView());
  }

  public OutstandingReportsActivity_ViewBinding(OutstandingReportsActivity target, View source) {
    this.target = target;

    target.edtStartDate = Utils.findOptionalViewAsType(source, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findOptionalViewAsType(source, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    // The Search and Reset buttons are found by the ids search and reset, which differ from their
    // field names.
    target.btnSearch = Utils.findOptionalViewAsType(source, R.id.search, "field 'btnSearch'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.reset, "field 'btnReset'", Button.class);
    target.spnReportType = Utils.findOptionalViewAsType(source, R.id.spnReportType, "field 'spnReportType'", Spinner.class);
    target.txtSelectCustomer = Utils.findOptionalViewAsType(source, R.id.txtSelectCustomer, "field 'txtSelectCustomer'", TextView.class);
    target.rlSelectCustomer = Utils.findOptionalViewAsType(source, R.id.rlSelectCustomer, "field 'rlSelectCustomer'", RelativeLayout.class);
    target.spnCustomer = Utils.findOptionalViewAsType(source, R.id.spnCustomer, "field 'spnCustomer'", Spinner.class);
    target.btnEmailSOA = Utils.findOptionalViewAsType(source, R.id.btnEmailSOA, "field 'btnEmailSOA'", Button.class);
    target.txtSelectVendor = Utils.findOptionalViewAsType(source, R.id.txtSelectVendor, "field 'txtSelectVendor'", TextView.class);
    target.rlSelectVendor = Utils.findOptionalViewAsType(source, R.id.rlSelectVendor, "field 'rlSelectVendor'", RelativeLayout.class);
    target.spnVendor = Utils.findOptionalViewAsType(source, R.id.spnVendor, "field 'spnVendor'", Spinner.class);
  }

  @Override
  public void unbind() {
    OutstandingReportsActivity target = this.target;
    // A second unbind fails here instead of clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even while it
    // nulls the views.
    this.target = null;

    target.edtStartDate = null;
    target.edtEndDate = null;
    target.btnSearch = null;
    target.btnReset = null;
    target.spnReportType = null;
    target.txtSelectCustomer = null;
    target.rlSelectCustomer = null;
    target.spnCustomer = null;
    target.btnEmailSOA = null;
    target.txtSelectVendor = null;
    target.rlSelectVendor = null;
    target.spnVendor = null;
  }
}
