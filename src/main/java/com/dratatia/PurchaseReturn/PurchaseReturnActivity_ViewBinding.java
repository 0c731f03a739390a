/*
 * Wires PurchaseReturnActivity's annotated view fields to views found by id, and clears them
 * again. The constructors assign every field at once using optional lookups, so a layout that
 * lacks one of these ids leaves that field null rather than failing. unbind nulls the same fields
 * and refuses to run twice. The activity's fields must keep package or wider access, because this
 * class assigns them directly.
 */
package com.dratatia.PurchaseReturn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseReturnActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null on unbind, which marks the bindings as cleared.
   */
  private PurchaseReturnActivity target;

  /**
   * Uses the window's decor view as the search root, so it must be called after setContentView.
   */
  public PurchaseReturnActivity_ViewBinding(PurchaseReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source for the id, checks that the view has the expected class, and
   * uses the quoted field name in any error message.
   */
  public PurchaseReturnActivity_ViewBinding(PurchaseReturnActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lblBillNo = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblBillNo, "field 'lblBillNo'", TextView.class);
    target.lblAmount = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblAmount, "field 'lblAmount'", TextView.class);
    target.lblDirectDiscount = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblDirectDiscount, "field 'lblDirectDiscount'", TextView.class);
    target.lblFinalTot = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblFinalTot, "field 'lblFinalTot'", TextView.class);
    target.lblSgst = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblSgst, "field 'lblSgst'", TextView.class);
    target.lblCgst = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblCgst, "field 'lblCgst'", TextView.class);
    target.lblTotAmt = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblTotAmt, "field 'lblTotAmt'", TextView.class);
    target.lblFreightCharge = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblFreightCharge, "field 'lblFreightCharge'", TextView.class);
    target.lblOctroiCharge = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblOctroiCharge, "field 'lblOctroiCharge'", TextView.class);
    target.lblOtherCharge = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblOtherCharge, "field 'lblOtherCharge'", TextView.class);
    target.lblPaidAmt = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_lblPaidAmt, "field 'lblPaidAmt'", TextView.class);
    target.purchaseReturnEdtReturnedFreight = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_edtReturnedFreight, "field 'purchaseReturnEdtReturnedFreight'", EditText.class);
    target.purchaseReturnEdtReturnedOther = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_edtReturnedOther, "field 'purchaseReturnEdtReturnedOther'", EditText.class);
    target.purchaseReturnEdtReturnedOctroi = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_edtReturnedOctroi, "field 'purchaseReturnEdtReturnedOctroi'", EditText.class);
    target.btnSubmit = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_btnSubmit, "field 'btnSubmit'", Button.class);
    target.btnCancel = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_btnCancel, "field 'btnCancel'", Button.class);
    // The list container is bound last; the activity adds product rows to it.
    target.llSaleType1 = Utils.findOptionalViewAsType(source, R.id.ll_return_product, "field 'llSaleType1'", LinearLayout.class);
  }

  /**
   * Drops every view reference so that the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind() {
    PurchaseReturnActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.lblBillNo = null;
    target.lblAmount = null;
    target.lblDirectDiscount = null;
    target.lblFinalTot = null;
    target.lblSgst = null;
    target.lblCgst = null;
    target.lblTotAmt = null;
    target.lblFreightCharge = null;
    target.lblOctroiCharge = null;
    target.lblOtherCharge = null;
    target.lblPaidAmt = null;
    target.purchaseReturnEdtReturnedFreight = null;
    target.purchaseReturnEdtReturnedOther = null;
    target.purchaseReturnEdtReturnedOctroi = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.llSaleType1 = null;
  }
}
