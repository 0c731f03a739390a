/*
 * Binds the eight views of the stock ledger layout to the matching public fields of a
 * StockLedgerFragment, and clears those fields again. inject looks up each view by resource id
 * through the ButterKnife finder and casts it to the field's widget type. The fragment calls
 * ButterKnife.inject in onCreateView before it reads any of these fields. reset sets the same
 * eight fields back to null.
 */
package com.dratatia.ledger;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class StockLedgerFragment$$ViewInjector<T extends StockLedgerFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each view is cast and stored in its field
        // before the next lookup replaces it.
        View view;
        // findRequiredView fails with an error, rather than returning null, when the id is missing
        // from the inflated layout; the quoted field name is used in that error message.
        view = finder.findRequiredView(source, R.id.stockLedger_edtStartDate, "field 'edtStartDate'");
        // castView fails with an error naming the field if the view found is not the declared
        // widget type, so a layout change to another widget class is reported here.
        target.edtStartDate = (EditText) finder.castView(view, R.id.stockLedger_edtStartDate, "field 'edtStartDate'");
        view = finder.findRequiredView(source, R.id.stockLedger_edtEndDate, "field 'edtEndDate'");
        target.edtEndDate = (EditText) finder.castView(view, R.id.stockLedger_edtEndDate, "field 'edtEndDate'");
        view = finder.findRequiredView(source, R.id.stockLedger_btnSearch, "field 'btnSearch'");
        target.btnSearch = (Button) finder.castView(view, R.id.stockLedger_btnSearch, "field 'btnSearch'");
        view = finder.findRequiredView(source, R.id.stockLedger_btnReset, "field 'btnReset'");
        target.btnReset = (Button) finder.castView(view, R.id.stockLedger_btnReset, "field 'btnReset'");
        view = finder.findRequiredView(source, R.id.stockLedger_spnProduct, "field 'spnProduct'");
        target.spnProduct = (Spinner) finder.castView(view, R.id.stockLedger_spnProduct, "field 'spnProduct'");
        view = finder.findRequiredView(source, R.id.stockLedger_spnLocation, "field 'spnLocation'");
        target.spnLocation = (Spinner) finder.castView(view, R.id.stockLedger_spnLocation, "field 'spnLocation'");
        view = finder.findRequiredView(source, R.id.stockLedger_lblSearchByLoc, "field 'lblSearchByLoc'");
        target.lblSearchByLoc = (TextView) finder.castView(view, R.id.stockLedger_lblSearchByLoc, "field 'lblSearchByLoc'");
        view = finder.findRequiredView(source, R.id.stockLedger_relaSpnLoc, "field 'relaSpnLoc'");
        target.relaSpnLoc = (RelativeLayout) finder.castView(view, R.id.stockLedger_relaSpnLoc, "field 'relaSpnLoc'");
    }

    @Override
    public void reset(T target) {
        // Clearing every bound field drops the fragment's references to the views; after reset,
        // any code that reads these fields sees null.
        target.edtStartDate = null;
        target.edtEndDate = null;
        target.btnSearch = null;
        target.btnReset = null;
        target.spnProduct = null;
        target.spnLocation = null;
        target.lblSearchByLoc = null;
        target.relaSpnLoc = null;
    }
}
