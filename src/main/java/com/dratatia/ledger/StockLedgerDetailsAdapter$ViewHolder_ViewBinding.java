/*
 * Fills the six TextView fields of a StockLedgerDetailsAdapter row holder from one inflated row
 * and clears them on unbind. Lookups are optional, so a label missing from the row layout stays
 * null instead of throwing.
 */
package com.dratatia.ledger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class StockLedgerDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StockLedgerDetailsAdapter.ViewHolder target;

  public StockLedgerDetailsAdapter$ViewHolder_ViewBinding(StockLedgerDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lblDate = Utils.findOptionalViewAsType(source, R.id.itemStockLedgerDetails_lblDate, "field 'lblDate'", TextView.class);
    target.lblRefereralCode = Utils.findOptionalViewAsType(source, R.id.itemStockLedgerDetails_lblReferaralCode, "field 'lblRefereralCode'", TextView.class);
    target.lblTransactionerName = Utils.findOptionalViewAsType(source, R.id.itemStockLedgerDetails_lblTransactionerName, "field 'lblTransactionerName'", TextView.class);
    target.lblVal = Utils.findOptionalViewAsType(source, R.id.itemStockLedgerDetails_lblVal, "field 'lblVal'", TextView.class);
    target.lblQty = Utils.findOptionalViewAsType(source, R.id.itemStockLedgerDetails_lblQty, "field 'lblQty'", TextView.class);
    target.lblQty2 = Utils.findOptionalViewAsType(source, R.id.itemStockLedgerDetails_lblQty2, "field 'lblQty2'", TextView.class);
  }

  @Override
  public void unbind() {
    StockLedgerDetailsAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first call clears target before nulling the labels.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblDate = null;
    target.lblRefereralCode = null;
    target.lblTransactionerName = null;
    target.lblVal = null;
    target.lblQty = null;
    target.lblQty2 = null;
  }
}
