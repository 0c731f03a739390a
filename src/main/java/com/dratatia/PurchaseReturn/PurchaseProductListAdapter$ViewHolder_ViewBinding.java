/*
 * Binds the thirteen text labels of one purchase product row to the fields of
 * PurchaseProductListAdapter.ViewHolder, and releases them. The constructor looks up each label id
 * under the inflated row, leaving a field null when the row has no view with that id. unbind
 * clears the stored holder first and then nulls each label, so a second call throws
 * IllegalStateException.
 */
package com.dratatia.PurchaseReturn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseProductListAdapter.ViewHolder target;

  /**
   * The ButterKnife.bind call in the ViewHolder constructor reaches this class and passes the row
   * view that getView inflated as source.
   */
  public PurchaseProductListAdapter$ViewHolder_ViewBinding(PurchaseProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblDate, "field 'date'", TextView.class);
    target.pName = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblPname, "field 'pName'", TextView.class);
    target.pCode = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblPcode, "field 'pCode'", TextView.class);
    target.pQty = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblPqty, "field 'pQty'", TextView.class);
    target.pRate = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblPrate, "field 'pRate'", TextView.class);
    target.pTot = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblPtot, "field 'pTot'", TextView.class);
    target.discount = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblDiscount, "field 'discount'", TextView.class);
    target.finalTot = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblFinalTot, "field 'finalTot'", TextView.class);
    target.sgstPer = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblSgstPer, "field 'sgstPer'", TextView.class);
    target.sgstAmt = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblSgstAmt, "field 'sgstAmt'", TextView.class);
    target.cgstPer = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblCgstPer, "field 'cgstPer'", TextView.class);
    target.cgstAmt = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblCgstAmt, "field 'cgstAmt'", TextView.class);
    target.totAmt = Utils.findOptionalViewAsType(source, R.id.item_purchase_product_lblTotAmt, "field 'totAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is taken into a local and the field is nulled before the labels are cleared; the
    // null check is what rejects a repeated unbind.
    PurchaseProductListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.pName = null;
    target.pCode = null;
    target.pQty = null;
    target.pRate = null;
    target.pTot = null;
    target.discount = null;
    target.finalTot = null;
    target.sgstPer = null;
    target.sgstAmt = null;
    target.cgstPer = null;
    target.cgstAmt = null;
    target.totAmt = null;
  }
}
