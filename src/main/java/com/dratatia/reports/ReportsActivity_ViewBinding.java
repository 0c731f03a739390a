/*
 * Connects the eight bound view fields of ReportsActivity to views by id and nulls them again on
 * unbind. The one-argument constructor searches the activity's window decor view, so the views
 * must already be in the window when it runs.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReportsActivity_ViewBinding implements Unbinder {
  private ReportsActivity target;

  public ReportsActivity_ViewBinding(ReportsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportsActivity_ViewBinding(ReportsActivity target, View source) {
    this.target = target;

    // The optional lookup leaves a field null instead of failing when the id is missing from the
    // source view.
    target.edtStartDate = Utils.findOptionalViewAsType(source, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findOptionalViewAsType(source, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    target.btnSearch = Utils.findOptionalViewAsType(source, R.id.search, "field 'btnSearch'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.reset, "field 'btnReset'", Button.class);
    target.spnReportType = Utils.findOptionalViewAsType(source, R.id.spnReportType, "field 'spnReportType'", Spinner.class);
    target.sp_location = Utils.findOptionalViewAsType(source, R.id.updateStock_spnLocation, "field 'sp_location'", Spinner.class);
    target.lblSelectLocation = Utils.findOptionalViewAsType(source, R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'", TextView.class);
    target.rlLocation = Utils.findOptionalViewAsType(source, R.id.updateStock_relativeLocation, "field 'rlLocation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportsActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.edtStartDate = null;
    target.edtEndDate = null;
    target.btnSearch = null;
    target.btnReset = null;
    target.spnReportType = null;
    target.sp_location = null;
    target.lblSelectLocation = null;
    target.rlLocation = null;
  }
}
