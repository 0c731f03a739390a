/*
 * Binds the views of AnalysesFragment's layout to its fields and releases them again. inject looks
 * up each of eleven view ids in source through the ButterKnife finder, casts the found view to the
 * field's declared type and stores it on target. reset sets the same eleven fields back to null.
 * The quoted field names are the descriptions the finder reports when a lookup or cast fails.
 */
package com.dratatia.reports;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

/**
 * Generic over T so one injector serves AnalysesFragment and any subclass; it assigns the fields
 * directly, which compiles for the package-private ones because this class shares their package.
 */
public class AnalysesFragment$$ViewInjector<T extends com.dratatia.reports.AnalysesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids makes inject throw at that
    // lookup, and the bindings after it are not made.
    view = finder.findRequiredView(source, R.id.edtStartDate, "field 'edtStartDate'");
    target.edtStartDate = finder.castView(view, R.id.edtStartDate, "field 'edtStartDate'");
    view = finder.findRequiredView(source, R.id.edtEndDate, "field 'edtEndDate'");
    target.edtEndDate = finder.castView(view, R.id.edtEndDate, "field 'edtEndDate'");
    view = finder.findRequiredView(source, R.id.search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.reset, "field 'btnReset'");
    target.btnReset = finder.castView(view, R.id.reset, "field 'btnReset'");
    view = finder.findRequiredView(source, R.id.spnReportType, "field 'spnReportType'");
    target.spnReportType = finder.castView(view, R.id.spnReportType, "field 'spnReportType'");
    view = finder.findRequiredView(source, R.id.txtCustReportBy, "field 'txtCustReportBy'");
    target.txtCustReportBy = finder.castView(view, R.id.txtCustReportBy, "field 'txtCustReportBy'");
    view = finder.findRequiredView(source, R.id.rlCustReportBy, "field 'rlCustReportBy'");
    target.rlCustReportBy = finder.castView(view, R.id.rlCustReportBy, "field 'rlCustReportBy'");
    view = finder.findRequiredView(source, R.id.spnCustReportBy, "field 'spnCustReportBy'");
    target.spnCustReportBy = finder.castView(view, R.id.spnCustReportBy, "field 'spnCustReportBy'");
    view = finder.findRequiredView(source, R.id.updateStock_spnLocation, "field 'sp_location'");
    target.sp_location = finder.castView(view, R.id.updateStock_spnLocation, "field 'sp_location'");
    view = finder.findRequiredView(source, R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'");
    target.lblSelectLocation = finder.castView(view, R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'");
    view = finder.findRequiredView(source, R.id.updateStock_relativeLocation, "field 'rlLocation'");
    target.rlLocation = finder.castView(view, R.id.updateStock_relativeLocation, "field 'rlLocation'");
  }

  /**
   * Clears exactly the fields inject sets; a field added to one method and not the other would
   * stay unbound or keep its old view.
   */
  @Override public void reset(T target) {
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
