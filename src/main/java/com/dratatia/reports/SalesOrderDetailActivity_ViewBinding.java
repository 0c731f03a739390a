/*
 * Binds SalesOrderDetailActivity's annotated view fields by id and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id with Utils.findOptionalViewAsType, which casts the view to the given class and
 * leaves the field null when the id is absent. unbind can succeed only once: it nulls the stored
 * target first, so a second call throws IllegalStateException.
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

/**
 * Holds the activity from construction until unbind; a null value marks the bindings as already
 * cleared.
 */
public class SalesOrderDetailActivity_ViewBinding implements Unbinder {
  private SalesOrderDetailActivity target;

  public SalesOrderDetailActivity_ViewBinding(SalesOrderDetailActivity target) {
    // The decor view contains every view added by setContentView, so this constructor must run
    // after the layout is set, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SalesOrderDetailActivity_ViewBinding(SalesOrderDetailActivity target, View source) {
    this.target = target;

    // The quoted field name travels with each lookup as a description of the field being bound.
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
    // txt_igst_val uses the purchaseDetails_lblIgst id, matching the annotation on that field in
    // the activity.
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
    SalesOrderDetailActivity target = this.target;
    // Reading the target into a local variable and checking it stops a second unbind from nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity while its views are
    // being released.
    this.target = null;

    // Each field is set to null so the views can be collected even while the activity object is
    // still reachable.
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
    target.txt_igst_val = null;
    target.llCGST = null;
    target.llSGST = null;
    target.llIGST = null;
    target.llGSTTotal = null;
    target.txt_cgst_heading = null;
    target.txt_sgst_heading = null;
  }
}
