/*
 * Binds the report screen's views to AnalysesActivity's fields by resource id and clears them
 * again on unbind. One constructor takes the activity and uses its window as the root; the other
 * takes any root view. unbind may run only once per binding.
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

public class AnalysesActivity_ViewBinding implements Unbinder {
  private AnalysesActivity target;

  /**
   * The decor view is the root, so the layout must already be attached to the window when this
   * runs.
   */
  public AnalysesActivity_ViewBinding(AnalysesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnalysesActivity_ViewBinding(AnalysesActivity target, View source) {
    this.target = target;

    // These are optional lookups: a root without one of these ids leaves that field null rather
    // than failing here.
    target.edtStartDate = Utils.findOptionalViewAsType(source, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findOptionalViewAsType(source, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    target.btnSearch = Utils.findOptionalViewAsType(source, R.id.search, "field 'btnSearch'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.reset, "field 'btnReset'", Button.class);
    target.spnReportType = Utils.findOptionalViewAsType(source, R.id.spnReportType, "field 'spnReportType'", Spinner.class);
    target.txtCustReportBy = Utils.findOptionalViewAsType(source, R.id.txtCustReportBy, "field 'txtCustReportBy'", TextView.class);
    target.rlCustReportBy = Utils.findOptionalViewAsType(source, R.id.rlCustReportBy, "field 'rlCustReportBy'", RelativeLayout.class);
    target.spnCustReportBy = Utils.findOptionalViewAsType(source, R.id.spnCustReportBy, "field 'spnCustReportBy'", Spinner.class);
    target.sp_location = Utils.findOptionalViewAsType(source, R.id.updateStock_spnLocation, "field 'sp_location'", Spinner.class);
    target.lblSelectLocation = Utils.findOptionalViewAsType(source, R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'", TextView.class);
    target.rlLocation = Utils.findOptionalViewAsType(source, R.id.updateStock_relativeLocation, "field 'rlLocation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnalysesActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped first, which marks the binding as cleared before the fields are set to
    // null.
    this.target = null;

    target.edtStartDate = null;
    target.edtEndDate = null;
    target.btnSearch = null;
    target.btnReset = null;
    target.spnReportType = null;
    target.txtCustReportBy = null;
    target.rlCustReportBy = null;
    target.spnCustReportBy = null;
    target.sp_location = null;
    target.lblSelectLocation = null;
    target.rlLocation = null;
  }
}
