/*
 * Looks up the purchase-order detail screen's views by id and stores them in the matching fields
 * of PurchaseOrderDetailActivity, then clears those fields again on unbind. The binding keeps the
 * activity in target between the two calls, and unbind uses that reference as a one-time guard, so
 * a binding can be unbound only once. Every lookup is optional, so a layout that lacks one of
 * these ids leaves that field null, and code that uses such a field has to allow for null.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseOrderDetailActivity_ViewBinding implements Unbinder {
  private PurchaseOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; if this runs before the content view is set, every field stays null.
   */
  public PurchaseOrderDetailActivity_ViewBinding(PurchaseOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view under source by id and casts it to the given class. A missing view
   * yields null instead of failing, while a view of another class raises an IllegalStateException
   * whose message names the quoted field.
   */
  public PurchaseOrderDetailActivity_ViewBinding(PurchaseOrderDetailActivity target,
      View source) {
    this.target = target;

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
    target.lblPaidAmt = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_lblPaidAmt, "field 'lblPaidAmt'", TextView.class);
    target.vName = Utils.findOptionalViewAsType(source, R.id.purchaseDetails_vName, "field 'vName'", TextView.class);
    target.txt_total_vat_val = Utils.findOptionalViewAsType(source, R.id.txt_total_vat_val, "field 'txt_total_vat_val'", TextView.class);
    target.txtDirectDiscount = Utils.findOptionalViewAsType(source, R.id.txtDirectDiscount, "field 'txtDirectDiscount'", TextView.class);
    target.btnSubmit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.rl_btn = Utils.findOptionalViewAsType(source, R.id.rl_btn, "field 'rl_btn'", LinearLayout.class);
    target.btn_submit_credit = Utils.findOptionalViewAsType(source, R.id.btn_submit_credit, "field 'btn_submit_credit'", Button.class);
    target.txtHeadingCustVend = Utils.findOptionalViewAsType(source, R.id.txtHeadingCustVend, "field 'txtHeadingCustVend'", TextView.class);
    // The field name and the resource id differ here: txt_igst_val is filled from
    // purchaseDetails_lblIgst, so renaming either side has to keep this pairing.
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
    // Reads target into a local and clears the member before nulling the fields, so a second
    // unbind finds null and throws instead of quietly repeating.
    PurchaseOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released while the activity object may
    // still be referenced; a field added to the constructor needs a matching line here.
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
    target.lblPaidAmt = null;
    target.vName = null;
    target.txt_total_vat_val = null;
    target.txtDirectDiscount = null;
    target.btnSubmit = null;
    target.btnReset = null;
    target.rl_btn = null;
    target.btn_submit_credit = null;
    target.txtHeadingCustVend = null;
    target.txt_igst_val = null;
    target.llCGST = null;
    target.llSGST = null;
    target.llIGST = null;
    target.llGSTTotal = null;
    target.txt_cgst_heading = null;
    target.txt_sgst_heading = null;
  }
}
