/*
 * Assigns StockLedgerSearchResultActivity's list, empty-text and total views from a root view by
 * id, and clears them again on unbind.
 */
package com.dratatia.ledger;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class StockLedgerSearchResultActivity_ViewBinding implements Unbinder {
    private StockLedgerSearchResultActivity target;

    public StockLedgerSearchResultActivity_ViewBinding(StockLedgerSearchResultActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public StockLedgerSearchResultActivity_ViewBinding(StockLedgerSearchResultActivity target, View source) {
        this.target = target;

        // The lookup is optional, so a layout without the id leaves the field null.
        target.lstView = Utils.findOptionalViewAsType(source, R.id.stocklLedgerSearchResult_lstView, "field 'lstView'", ListView.class);
        target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
        target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        StockLedgerSearchResultActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lstView = null;
        target.emptyElement = null;
        target.txtTotal = null;
    }
}
