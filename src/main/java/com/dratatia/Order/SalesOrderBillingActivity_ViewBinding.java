/*
 * Connects the views of a billing screen to fields of SalesOrderBillingActivity and later
 * disconnects them. The constructor searches the given root view for each id and stores the result
 * in the matching activity field. unbind sets those same fields back to null and drops the
 * activity reference, so each binding can be cleared only once. Binding must happen after the
 * activity's layout is in place, and unbind must come after it.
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

public class SalesOrderBillingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind. A null value marks a binding that has
   * already been cleared, and unbind checks for it.
   */
  private SalesOrderBillingActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content must therefore be set
   * before this runs, or every lookup will come back null.
   */
  public SalesOrderBillingActivity_ViewBinding(SalesOrderBillingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesOrderBillingActivity_ViewBinding(SalesOrderBillingActivity target, View source) {
    this.target = target;

    // Each lookup is optional: if the id is absent under source, the field is set to null instead
    // of an error being raised. Code that uses these fields must cope with null views for ids a
    // layout leaves out. The quoted string names the field in the error raised when the found view
    // is not of the requested class.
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
    // This field is a plain View, so a direct findViewById is enough and no cast is needed. It is
    // also null when the id is missing.
    target.viewVAT = source.findViewById(R.id.viewVAT);
    target.relativeAmountToPay = Utils.findOptionalViewAsType(source, R.id.relativeAmountToPay, "field 'relativeAmountToPay'", RelativeLayout.class);
    target.textViewTotalItems = Utils.findOptionalViewAsType(source, R.id.textViewTotalItems, "field 'textViewTotalItems'", TextView.class);
    target.textViewTotalPrice = Utils.findOptionalViewAsType(source, R.id.textViewTotalPrice, "field 'textViewTotalPrice'", TextView.class);
    target.imageButtonEmail = Utils.findOptionalViewAsType(source, R.id.imageButtonEmail, "field 'imageButtonEmail'", ImageButton.class);
    target.imageButtonCall = Utils.findOptionalViewAsType(source, R.id.imageButtonCall, "field 'imageButtonCall'", ImageButton.class);
    target.rl_applying_content_dd = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_dd, "field 'rl_applying_content_dd'", RelativeLayout.class);
    target.et_purchase_date = Utils.findOptionalViewAsType(source, R.id.et_purchase_date, "field 'et_purchase_date'", EditText.class);
    // Here the field name differs from the resource id (ib_purchase_date versus ibPurchaseDate).
    // Renaming either one means updating this line by hand.
    target.ibPurchaseDate = Utils.findOptionalViewAsType(source, R.id.ib_purchase_date, "field 'ibPurchaseDate'", ImageButton.class);
    target.llButton = Utils.findOptionalViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.txt_output_igst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_igst_amount, "field 'txt_output_igst_amount'", TextView.class);
    target.relativeIGST = Utils.findOptionalViewAsType(source, R.id.relativeIGST, "field 'relativeIGST'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SalesOrderBillingActivity target = this.target;
    // A second call fails here because the first call has already nulled target. Target is cleared
    // before the fields so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the old view tree. This list has to
    // match the constructor's list: a view bound above but not cleared here would stay referenced
    // after unbind.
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
    target.rl_applying_content_dd = null;
    target.et_purchase_date = null;
    target.ibPurchaseDate = null;
    target.llButton = null;
    target.txt_output_igst_amount = null;
    target.relativeIGST = null;
  }
}
