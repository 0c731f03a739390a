/*
 * Binds the views of the purchase details screen to fields of PurchaseDetailsActivity, and later
 * releases them. The one-argument constructor takes the activity's window decor view as the root
 * and passes it to the two-argument constructor. That constructor looks up each view by id with
 * findOptionalViewAsType, so a view missing from the layout leaves its field null instead of
 * failing. unbind clears the stored target and then nulls every field the constructor set. It can
 * therefore succeed only once per binding, and the activity's view fields are usable only between
 * construction and unbind.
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

public class PurchaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, and that null marks the
   * bindings as already cleared.
   */
  private PurchaseDetailsActivity target;

  /**
   * Searching from the decor view covers the whole window, so this constructor finds the views
   * only if the activity's content has already been set; otherwise the lookups find nothing and
   * the fields stay null.
   */
  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored first so that unbind can later reach the same activity; source may be any
   * view that contains the ids below.
   */
  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target, View source) {
    this.target = target;

    // Each lookup returns the view with that id cast to the given type, or null when no such view
    // exists under source; a view of another type makes the lookup fail with an exception that
    // names the field in quotes.
    target.lstView = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lstView, "field 'lstView'", LinearLayout.class);
    target.list_cust_return_products = Utils.findOptionalViewAsType(source, R.id.list_cust_return_products, "field 'list_cust_return_products'", LinearLayout.class);
    target.txtDate = Utils.findOptionalViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lblBillNo = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblBillNo, "field 'lblBillNo'", TextView.class);
    target.lblAmount = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblAmount, "field 'lblAmount'", TextView.class);
    target.lblDirectDiscount = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblDirectDiscount, "field 'lblDirectDiscount'", TextView.class);
    target.txt_gst_val = Utils.findOptionalViewAsType(source, R.id.txt_gst_val, "field 'txt_gst_val'", TextView.class);
    target.lblSgst = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblSgst, "field 'lblSgst'", TextView.class);
    target.lblCgst = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblCgst, "field 'lblCgst'", TextView.class);
    target.lblFreightCharge = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblFreightCharge, "field 'lblFreightCharge'", TextView.class);
    target.lblOctroiCharge = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblOctroiCharge, "field 'lblOctroiCharge'", TextView.class);
    target.lblOtherCharge = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblOtherCharge, "field 'lblOtherCharge'", TextView.class);
    target.lblPaidAmt = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblPaidAmt, "field 'lblPaidAmt'", TextView.class);
    target.vName = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_vName, "field 'vName'", TextView.class);
    target.txt_total_vat_val = Utils.findOptionalViewAsType(source, R.id.txt_total_vat_val, "field 'txt_total_vat_val'", TextView.class);
    target.txtDirectDiscount = Utils.findOptionalViewAsType(source, R.id.txtDirectDiscount, "field 'txtDirectDiscount'", TextView.class);
    target.txtLessReturn = Utils.findOptionalViewAsType(source, R.id.txtLessReturn, "field 'txtLessReturn'", TextView.class);
    target.llReturn1 = Utils.findOptionalViewAsType(source, R.id.llReturn1, "field 'llReturn1'", LinearLayout.class);
    target.llReturn2 = Utils.findOptionalViewAsType(source, R.id.llReturn2, "field 'llReturn2'", LinearLayout.class);
    target.btnSubmit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.rl_btn = Utils.findOptionalViewAsType(source, R.id.rl_btn, "field 'rl_btn'", LinearLayout.class);
    target.btn_submit_credit = Utils.findOptionalViewAsType(source, R.id.btn_submit_credit, "field 'btn_submit_credit'", Button.class);
    target.purchaseReturnEdtReturnedFreight = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_edtReturnedFreight, "field 'purchaseReturnEdtReturnedFreight'", EditText.class);
    target.purchaseReturnEdtReturnedOther = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_edtReturnedOther, "field 'purchaseReturnEdtReturnedOther'", EditText.class);
    target.purchaseReturnEdtReturnedOctroi = Utils.findOptionalViewAsType(source, R.id.purchaseReturn_edtReturnedOctroi, "field 'purchaseReturnEdtReturnedOctroi'", EditText.class);
    target.llReturnCharges = Utils.findOptionalViewAsType(source, R.id.llReturnCharges, "field 'llReturnCharges'", LinearLayout.class);
    // This field is filled from the id purchaseDetails_lblIgst, so when editing the layout search
    // by that id rather than by the field name.
    target.txt_igst_val = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblIgst, "field 'txt_igst_val'", TextView.class);
    target.llCGST = Utils.findOptionalViewAsType(source, R.id.llCGST, "field 'llCGST'", LinearLayout.class);
    target.llSGST = Utils.findOptionalViewAsType(source, R.id.llSGST, "field 'llSGST'", LinearLayout.class);
    target.llIGST = Utils.findOptionalViewAsType(source, R.id.llIGST, "field 'llIGST'", LinearLayout.class);
    target.llGSTTotal = Utils.findOptionalViewAsType(source, R.id.llGSTTotal, "field 'llGSTTotal'", LinearLayout.class);
    target.txt_cgst_heading = Utils.findOptionalViewAsType(source, R.id.txt_cgst_heading, "field 'txt_cgst_heading'", TextView.class);
    target.txt_sgst_heading = Utils.findOptionalViewAsType(source, R.id.txt_sgst_heading, "field 'txt_sgst_heading'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call
    // reaches the null check and throws IllegalStateException.
    PurchaseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; this list has to match the
    // fields set in the constructor, or a view stays referenced after unbind.
    target.lstView = null;
    target.list_cust_return_products = null;
    target.txtDate = null;
    target.progressBar = null;
    target.lblBillNo = null;
    target.lblAmount = null;
    target.lblDirectDiscount = null;
    target.txt_gst_val = null;
    target.lblSgst = null;
    target.lblCgst = null;
    target.lblFreightCharge = null;
    target.lblOctroiCharge = null;
    target.lblOtherCharge = null;
    target.lblPaidAmt = null;
    target.vName = null;
    target.txt_total_vat_val = null;
    target.txtDirectDiscount = null;
    target.txtLessReturn = null;
    target.llReturn1 = null;
    target.llReturn2 = null;
    target.btnSubmit = null;
    target.btnReset = null;
    target.rl_btn = null;
    target.btn_submit_credit = null;
    target.purchaseReturnEdtReturnedFreight = null;
    target.purchaseReturnEdtReturnedOther = null;
    target.purchaseReturnEdtReturnedOctroi = null;
    target.llReturnCharges = null;
    target.txt_igst_val = null;
    target.llCGST = null;
    target.llSGST = null;
    target.llIGST = null;
    target.llGSTTotal = null;
    target.txt_cgst_heading = null;
    target.txt_sgst_heading = null;
  }
}
