/*
 * Binds the views of a ReOrderBillingActivity layout to that activity's fields, and later clears
 * them. The one-argument constructor uses the window's decor view as the root and hands off to the
 * two-argument constructor, which looks up each id under that root and writes the result into a
 * field of the activity. unbind nulls every field the constructor set, so the activity stops
 * holding its views. The binding keeps a reference to the activity until unbind runs, and unbind
 * may run only once.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReOrderBillingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. Once it is null, the binding counts
   * as spent, and a second unbind throws.
   */
  private ReOrderBillingActivity target;

  public ReOrderBillingActivity_ViewBinding(ReOrderBillingActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set before
    // this runs; otherwise every lookup finds nothing and every field stays null.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findOptionalViewAsType returns null when the id is absent under source, so any of these fields
   * may be null for a layout that lacks that view. A view that is found but has the wrong class
   * throws IllegalStateException, using the quoted description to name the field.
   */
  public ReOrderBillingActivity_ViewBinding(ReOrderBillingActivity target, View source) {
    this.target = target;

    // These lines assign the activity's fields directly from another class in the same package, so
    // those fields cannot be private.
    target.txt_vendor_heading = Utils.findOptionalViewAsType(source, R.id.txt_vendor_heading, "field 'txt_vendor_heading'", TextView.class);
    target.txt_vendor = Utils.findOptionalViewAsType(source, R.id.txt_vendor, "field 'txt_vendor'", TextView.class);
    target.btnOk = Utils.findOptionalViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.llProductView = Utils.findOptionalViewAsType(source, R.id.llProductView, "field 'llProductView'", LinearLayout.class);
    target.txt_cust_name = Utils.findOptionalViewAsType(source, R.id.txt_cust_name, "field 'txt_cust_name'", TextView.class);
    target.txt_output_tot = Utils.findOptionalViewAsType(source, R.id.txt_output_tot, "field 'txt_output_tot'", TextView.class);
    target.txt_output_final_total = Utils.findOptionalViewAsType(source, R.id.txt_output_final_total, "field 'txt_output_final_total'", TextView.class);
    target.edt_direct_amount = Utils.findOptionalViewAsType(source, R.id.edt_direct_amount, "field 'edt_direct_amount'", EditText.class);
    target.txt_action_direct_discount_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_direct_discount_apply, "field 'txt_action_direct_discount_apply'", TextView.class);
    target.txt_output_direct_disount = Utils.findOptionalViewAsType(source, R.id.txt_output_direct_disount, "field 'txt_output_direct_disount'", TextView.class);
    target.linear_lay_sales_billing_item = Utils.findOptionalViewAsType(source, R.id.linear_lay_sales_billing_item, "field 'linear_lay_sales_billing_item'", LinearLayout.class);
    target.btn_make_payment = Utils.findOptionalViewAsType(source, R.id.btn_make_payment, "field 'btn_make_payment'", Button.class);
    target.txt_output_vat_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_vat_amount, "field 'txt_output_vat_amount'", TextView.class);
    target.txt_output_cgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_cgst_amount, "field 'txt_output_cgst_amount'", TextView.class);
    target.txt_output_sgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_sgst_amount, "field 'txt_output_sgst_amount'", TextView.class);
    target.txt_output_amount_to_pay = Utils.findOptionalViewAsType(source, R.id.txt_output_amount_to_pay, "field 'txt_output_amount_to_pay'", TextView.class);
    target.relativeVAT = Utils.findOptionalViewAsType(source, R.id.relativeVAT, "field 'relativeVAT'", RelativeLayout.class);
    target.relativeCGST = Utils.findOptionalViewAsType(source, R.id.relativeCGST, "field 'relativeCGST'", RelativeLayout.class);
    target.relativeSGST = Utils.findOptionalViewAsType(source, R.id.relativeSGST, "field 'relativeSGST'", RelativeLayout.class);
    // viewVAT is a plain View, so no cast or type check is needed and findViewById is called
    // directly. The field is likewise null when the id is missing.
    target.viewVAT = source.findViewById(R.id.viewVAT);
    target.relativeAmountToPay = Utils.findOptionalViewAsType(source, R.id.relativeAmountToPay, "field 'relativeAmountToPay'", RelativeLayout.class);
    target.textViewTotalItems = Utils.findOptionalViewAsType(source, R.id.textViewTotalItems, "field 'textViewTotalItems'", TextView.class);
    target.textViewTotalPrice = Utils.findOptionalViewAsType(source, R.id.textViewTotalPrice, "field 'textViewTotalPrice'", TextView.class);
    target.imageButtonEmail = Utils.findOptionalViewAsType(source, R.id.imageButtonEmail, "field 'imageButtonEmail'", ImageButton.class);
    target.imageButtonCall = Utils.findOptionalViewAsType(source, R.id.imageButtonCall, "field 'imageButtonCall'", ImageButton.class);
    target.txtDiscountHeading = Utils.findOptionalViewAsType(source, R.id.txtDiscountHeading, "field 'txtDiscountHeading'", TextView.class);
    target.rl_applying_content_dd = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_dd, "field 'rl_applying_content_dd'", RelativeLayout.class);
    target.et_purchase_date = Utils.findOptionalViewAsType(source, R.id.et_purchase_date, "field 'et_purchase_date'", EditText.class);
    // The field name differs from the layout id ib_purchase_date. The description string uses the
    // field name, so an error message points to the Java field rather than the resource.
    target.ibPurchaseDate = Utils.findOptionalViewAsType(source, R.id.ib_purchase_date, "field 'ibPurchaseDate'", ImageButton.class);
    target.llButton = Utils.findOptionalViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.txt_output_igst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_igst_amount, "field 'txt_output_igst_amount'", TextView.class);
    target.relativeIGST = Utils.findOptionalViewAsType(source, R.id.relativeIGST, "field 'relativeIGST'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before any view field is touched. A repeated
    // call therefore finds null and fails at once instead of quietly nulling the fields again.
    ReOrderBillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references from this binding, which lets
    // the view tree be collected even if the activity object outlives it.
    target.txt_vendor_heading = null;
    target.txt_vendor = null;
    target.btnOk = null;
    target.llProductView = null;
    target.txt_cust_name = null;
    target.txt_output_tot = null;
    target.txt_output_final_total = null;
    target.edt_direct_amount = null;
    target.txt_action_direct_discount_apply = null;
    target.txt_output_direct_disount = null;
    target.linear_lay_sales_billing_item = null;
    target.btn_make_payment = null;
    target.txt_output_vat_amount = null;
    target.txt_output_cgst_amount = null;
    target.txt_output_sgst_amount = null;
    target.txt_output_amount_to_pay = null;
    target.relativeVAT = null;
    target.relativeCGST = null;
    target.relativeSGST = null;
    target.viewVAT = null;
    target.relativeAmountToPay = null;
    target.textViewTotalItems = null;
    target.textViewTotalPrice = null;
    target.imageButtonEmail = null;
    target.imageButtonCall = null;
    target.txtDiscountHeading = null;
    target.rl_applying_content_dd = null;
    target.et_purchase_date = null;
    target.ibPurchaseDate = null;
    target.llButton = null;
    target.txt_output_igst_amount = null;
    target.relativeIGST = null;
  }
}
