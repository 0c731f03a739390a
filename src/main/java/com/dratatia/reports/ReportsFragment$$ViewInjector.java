/*
 * Binds ReportsFragment's view fields to widgets in an inflated layout, and clears them again.
 * inject looks up each id through the ButterKnife finder against the source view and casts the
 * result to the field's type. reset nulls the same eight fields, so inject must run before the
 * fragment touches any of them.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class ReportsFragment$$ViewInjector<T extends ReportsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with an error naming the field when the id is absent from source.
   * castView reports the same name if the view has another type; the description string is used
   * only in those messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtStartDate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtStartDate, "field 'edtStartDate'"), R.id.edtStartDate, "field 'edtStartDate'");
    target.edtEndDate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtEndDate, "field 'edtEndDate'"), R.id.edtEndDate, "field 'edtEndDate'");
    target.btnSearch = (Button) finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'btnSearch'"), R.id.search, "field 'btnSearch'");
    target.btnReset = (Button) finder.castView((View) finder.findRequiredView(source, R.id.reset, "field 'btnReset'"), R.id.reset, "field 'btnReset'");
    target.spnReportType = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spnReportType, "field 'spnReportType'"), R.id.spnReportType, "field 'spnReportType'");
    // The three location widgets are bound to ids prefixed updateStock_, so the inflated layout
    // must contain views with those ids.
    target.sp_location = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.updateStock_spnLocation, "field 'sp_location'"), R.id.updateStock_spnLocation, "field 'sp_location'");
    target.lblSelectLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'"), R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'");
    target.rlLocation = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.updateStock_relativeLocation, "field 'rlLocation'"), R.id.updateStock_relativeLocation, "field 'rlLocation'");
  }

  /**
   * Drops the references to the views so the fragment no longer holds them; any use of these
   * fields after reset meets null.
   */
  @Override public void reset(T target) {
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
