/*
 * Assigns the details screen's header labels, list and total views from a root view by id, and
 * clears them again on unbind.
 */
package com.dratatia.ledger;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class StockLedgerSearchResultDetailsActivity_ViewBinding implements Unbinder {
    private StockLedgerSearchResultDetailsActivity target;

    public StockLedgerSearchResultDetailsActivity_ViewBinding(StockLedgerSearchResultDetailsActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public StockLedgerSearchResultDetailsActivity_ViewBinding(StockLedgerSearchResultDetailsActivity target, View source) {
        this.target = target;

        // Every lookup is optional, so a layout missing an id leaves that field null.
        target.lblProductName = Utils.findOptionalViewAsType(source, R.id.stockLedgerDetails_lblProductName, "field 'lblProductName'", TextView.class);
        target.lblProductOpnQty = Utils.findOptionalViewAsType(source, R.id.stockLedgerDetails_lblOpenningQty, "field 'lblProductOpnQty'", TextView.class);
        target.lblProductOpnVal = Utils.findOptionalViewAsType(source, R.id.stockLedgerDetails_lblOpenningVal, "field 'lblProductOpnVal'", TextView.class);
        target.lblProductCloQty = Utils.findOptionalViewAsType(source, R.id.stockLedgerDetails_lblClosingQty, "field 'lblProductCloQty'", TextView.class);
        target.lblProductCloVal = Utils.findOptionalViewAsType(source, R.id.stockLedgerDetails_lblClosingVal, "field 'lblProductCloVal'", TextView.class);
        target.lblStartEndDate = Utils.findOptionalViewAsType(source, R.id.stockLedgerDetails_lblStartEndDate, "field 'lblStartEndDate'", TextView.class);
        target.lstView = Utils.findOptionalViewAsType(source, R.id.stockLedgerDetails_lstView, "field 'lstView'", ListView.class);
        // The two total labels are looked up by shared ids that are not prefixed with the screen
        // name.
        target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
        target.txtInTotal = Utils.findOptionalViewAsType(source, R.id.txtInTotal, "field 'txtInTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        StockLedgerSearchResultDetailsActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a repeated unbind throws instead
        // of clearing twice.
        this.target = null;

        // Each bound field is set back to null so the activity no longer holds its views.
        target.lblProductName = null;
        target.lblProductOpnQty = null;
        target.lblProductOpnVal = null;
        target.lblProductCloQty = null;
        target.lblProductCloVal = null;
        target.lblStartEndDate = null;
        target.lstView = null;
        target.txtTotal = null;
        target.txtInTotal = null;
    }
}
