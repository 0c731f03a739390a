/*
 * Binds the twelve widgets of the outstanding-reports screen to the fields of an
 * OutstandingReportsFragment, and clears them again. ButterKnife reaches this class when the
 * fragment calls ButterKnife.inject(this, view) in onCreateView, passing the inflated view as
 * source. inject looks each widget up by layout id and assigns it, and reset later drops all the
 * references. The two methods must be kept in step with the fragment's @InjectView fields.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class OutstandingReportsFragment$$ViewInjector<T extends OutstandingReportsFragment>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // Every lookup goes through findRequiredView, so a layout lacking the id stops injection
        // with an error that names the field in the quoted string. castView then converts the View
        // to the field's widget type and reports the same field if the view has another class.
        // R.id.search and R.id.reset fill btnSearch and btnReset, so for those two the id and the
        // field name differ.
        target.edtStartDate = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edtStartDate, "field 'edtStartDate'"), R.id.edtStartDate, "field 'edtStartDate'"));
        target.edtEndDate = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edtEndDate, "field 'edtEndDate'"), R.id.edtEndDate, "field 'edtEndDate'"));
        target.btnSearch = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.search, "field 'btnSearch'"), R.id.search, "field 'btnSearch'"));
        target.btnReset = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.reset, "field 'btnReset'"), R.id.reset, "field 'btnReset'"));
        target.spnReportType = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.spnReportType, "field 'spnReportType'"), R.id.spnReportType, "field 'spnReportType'"));
        target.txtSelectCustomer = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtSelectCustomer, "field 'txtSelectCustomer'"), R.id.txtSelectCustomer, "field 'txtSelectCustomer'"));
        target.rlSelectCustomer = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlSelectCustomer, "field 'rlSelectCustomer'"), R.id.rlSelectCustomer, "field 'rlSelectCustomer'"));
        target.spnCustomer = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.spnCustomer, "field 'spnCustomer'"), R.id.spnCustomer, "field 'spnCustomer'"));
        target.btnEmailSOA = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btnEmailSOA, "field 'btnEmailSOA'"), R.id.btnEmailSOA, "field 'btnEmailSOA'"));
        target.txtSelectVendor = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtSelectVendor, "field 'txtSelectVendor'"), R.id.txtSelectVendor, "field 'txtSelectVendor'"));
        target.rlSelectVendor = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlSelectVendor, "field 'rlSelectVendor'"), R.id.rlSelectVendor, "field 'rlSelectVendor'"));
        target.spnVendor = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.spnVendor, "field 'spnVendor'"), R.id.spnVendor, "field 'spnVendor'"));
    }

    /**
     * Sets each bound field back to null so the fragment keeps no widget references once its views
     * are gone. Code that reads these fields afterwards sees null.
     */
    @Override
    public void reset(T target)
    {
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
