/*
 * Binds the two date fields, the search and reset buttons and the report type spinner of
 * DistributorRetailerReportActivity, and nulls them all again on unbind.
 */
package com.dratatia.settings.UserType;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class DistributorRetailerReportActivity_ViewBinding implements Unbinder {
  private DistributorRetailerReportActivity target;

  public DistributorRetailerReportActivity_ViewBinding(DistributorRetailerReportActivity target) {
    // The decor view is the search root here, so the content must already be in the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DistributorRetailerReportActivity_ViewBinding(DistributorRetailerReportActivity target,
      View source) {
    this.target = target;

    // Each lookup is optional: a view missing from the layout leaves its field null instead of
    // throwing, and the error only shows later when the activity uses it.
    target.edtStartDate = Utils.findOptionalViewAsType(source, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findOptionalViewAsType(source, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    target.btnSearch = Utils.findOptionalViewAsType(source, R.id.search, "field 'btnSearch'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.reset, "field 'btnReset'", Button.class);
    target.spnReportType = Utils.findOptionalViewAsType(source, R.id.spnReportType, "field 'spnReportType'", Spinner.class);
  }

  @Override
  public void unbind() {
    DistributorRetailerReportActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtStartDate = null;
    target.edtEndDate = null;
    target.btnSearch = null;
    target.btnReset = null;
    target.spnReportType = null;
  }
}
