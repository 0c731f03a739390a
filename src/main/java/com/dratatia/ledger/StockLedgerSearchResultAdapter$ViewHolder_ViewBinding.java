/*
 * Assigns the four row views of StockLedgerSearchResultAdapter.ViewHolder from an inflated row by
 * id, and clears them on unbind.
 */
package com.dratatia.ledger;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class StockLedgerSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockLedgerSearchResultAdapter.ViewHolder target;

    /**
     * The source is the row view that the holder is built for, so all ids are looked up inside
     * that row only.
     */
    public StockLedgerSearchResultAdapter$ViewHolder_ViewBinding(StockLedgerSearchResultAdapter.ViewHolder target, View source) {
        this.target = target;

        // Optional lookups leave a field null when the row layout lacks its id.
        target.pNmae = Utils.findOptionalViewAsType(source, R.id.itemStockResult_lblPName, "field 'pNmae'", TextView.class);
        target.lblClosingQty = Utils.findOptionalViewAsType(source, R.id.itemStockResult_lblClosingQty, "field 'lblClosingQty'", TextView.class);
        target.lblClosingVal = Utils.findOptionalViewAsType(source, R.id.itemStockResult_lblClosingVal, "field 'lblClosingVal'", TextView.class);
        target.linearLayout = Utils.findOptionalViewAsType(source, R.id.itemStockResult_Linear, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StockLedgerSearchResultAdapter.ViewHolder target = this.target;
        // The target is dropped before the fields are cleared, so a repeated unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pNmae = null;
        target.lblClosingQty = null;
        target.lblClosingVal = null;
        target.linearLayout = null;
    }
}
