/*
 * Binds the billing calculation screen's view fields by id from a root view and nulls them all in
 * unbind. The one-argument constructor takes the window's decor view as the root, so the layout
 * must already be attached to the window. Each assignment in the constructor has a matching null
 * in unbind; adding or removing a bound field means changing both places.
 */
package com.dratatia.purchasebilling;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseBillingCalculationActivity_ViewBinding implements Unbinder {
  private PurchaseBillingCalculationActivity target;

  public PurchaseBillingCalculationActivity_ViewBinding(
      PurchaseBillingCalculationActivity target) {
    // The decor view is searched, so views anywhere in the window's tree can be found, not just
    // those in one layout.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseBillingCalculationActivity_ViewBinding(PurchaseBillingCalculationActivity target,
      View source) {
    // target is kept only so unbind can reach the same activity and detect a repeated call.
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the current layout, so code
    // using these fields must allow for null.
    target.txt_cust_name = Utils.findOptionalViewAsType(source, R.id.txt_cust_name, "field 'txt_cust_name'", TextView.class);
    target.txt_output_tot = Utils.findOptionalViewAsType(source, R.id.txt_output_tot, "field 'txt_output_tot'", TextView.class);
    target.txt_output_final_total = Utils.findOptionalViewAsType(source, R.id.txt_output_final_total, "field 'txt_output_final_total'", TextView.class);
    // The direct-amount input, its apply label and its output text are bound as three separate
    // views.
    target.edt_direct_amount = Utils.findOptionalViewAsType(source, R.id.edt_direct_amount, "field 'edt_direct_amount'", EditText.class);
    target.txt_action_direct_discount_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_direct_discount_apply, "field 'txt_action_direct_discount_apply'", TextView.class);
    target.txt_output_direct_disount = Utils.findOptionalViewAsType(source, R.id.txt_output_direct_disount, "field 'txt_output_direct_disount'", TextView.class);
    target.linear_lay_sales_billing_item = Utils.findOptionalViewAsType(source, R.id.linear_lay_sales_billing_item, "field 'linear_lay_sales_billing_item'", LinearLayout.class);
    // Two payment buttons, btn_make_payment and btn_make_payment_credit, are bound separately.
    target.btn_make_payment = Utils.findOptionalViewAsType(source, R.id.btn_make_payment, "field 'btn_make_payment'", Button.class);
    target.btn_make_payment_credit = Utils.findOptionalViewAsType(source, R.id.btn_make_payment_credit, "field 'btn_make_payment_credit'", Button.class);
    // Amount texts and their RelativeLayout rows are bound separately, so a row can be hidden
    // while its text field stays bound.
    target.txt_output_vat_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_vat_amount, "field 'txt_output_vat_amount'", TextView.class);
    target.txt_output_cgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_cgst_amount, "field 'txt_output_cgst_amount'", TextView.class);
    target.txt_output_sgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_sgst_amount, "field 'txt_output_sgst_amount'", TextView.class);
    target.txt_output_amount_to_pay = Utils.findOptionalViewAsType(source, R.id.txt_output_amount_to_pay, "field 'txt_output_amount_to_pay'", TextView.class);
    target.relativeVAT = Utils.findOptionalViewAsType(source, R.id.relativeVAT, "field 'relativeVAT'", RelativeLayout.class);
    target.relativeCGST = Utils.findOptionalViewAsType(source, R.id.relativeCGST, "field 'relativeCGST'", RelativeLayout.class);
    target.relativeSGST = Utils.findOptionalViewAsType(source, R.id.relativeSGST, "field 'relativeSGST'", RelativeLayout.class);
    // Looked up with plain findViewById and not cast, so this field is a generic View, and is null
    // when the id is missing.
    target.viewVAT = source.findViewById(R.id.viewVAT);
    target.relativeAmountToPay = Utils.findOptionalViewAsType(source, R.id.relativeAmountToPay, "field 'relativeAmountToPay'", RelativeLayout.class);
    // The totals line binds textViewTotalItems and textViewTotalPrice as two separate text views.
    target.textViewTotalItems = Utils.findOptionalViewAsType(source, R.id.textViewTotalItems, "field 'textViewTotalItems'", TextView.class);
    target.textViewTotalPrice = Utils.findOptionalViewAsType(source, R.id.textViewTotalPrice, "field 'textViewTotalPrice'", TextView.class);
    // The offers layout, option image and offer row are bound separately.
    target.layoutApplyOffers = Utils.findOptionalViewAsType(source, R.id.layoutApplyOffers, "field 'layoutApplyOffers'", LinearLayout.class);
    target.imageViewOption = Utils.findOptionalViewAsType(source, R.id.imageViewOption, "field 'imageViewOption'", ImageView.class);
    target.relativeOffer = Utils.findOptionalViewAsType(source, R.id.relativeOffer, "field 'relativeOffer'", RelativeLayout.class);
    // The email and call image buttons are bound as ImageButton, so the layout views with these
    // ids must be of that type.
    target.imageButtonEmail = Utils.findOptionalViewAsType(source, R.id.imageButtonEmail, "field 'imageButtonEmail'", ImageButton.class);
    target.imageButtonCall = Utils.findOptionalViewAsType(source, R.id.imageButtonCall, "field 'imageButtonCall'", ImageButton.class);
    // The rl_applying_content_dd, rl_dd and txt_dd views are bound under their own ids.
    target.rl_applying_content_dd = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_dd, "field 'rl_applying_content_dd'", RelativeLayout.class);
    target.rl_dd = Utils.findOptionalViewAsType(source, R.id.rl_dd, "field 'rl_dd'", RelativeLayout.class);
    target.txt_dd = Utils.findOptionalViewAsType(source, R.id.txt_dd, "field 'txt_dd'", TextView.class);
    // The purchase-date input and its image button are bound together, the button under the id
    // ib_purchase_date.
    target.et_purchase_date = Utils.findOptionalViewAsType(source, R.id.et_purchase_date, "field 'et_purchase_date'", EditText.class);
    target.ibPurchaseDate = Utils.findOptionalViewAsType(source, R.id.ib_purchase_date, "field 'ibPurchaseDate'", ImageButton.class);
    // Field names differ from the ids here (etFreCharge takes edt_freight_charge), so renaming an
    // id in the layout means changing the id on this line too.
    target.etFreCharge = Utils.findOptionalViewAsType(source, R.id.edt_freight_charge, "field 'etFreCharge'", EditText.class);
    target.etOctCharge = Utils.findOptionalViewAsType(source, R.id.edt_octroi_charge, "field 'etOctCharge'", EditText.class);
    target.etOthCharge = Utils.findOptionalViewAsType(source, R.id.edt_other_charge, "field 'etOthCharge'", EditText.class);
    // etVoucherNo is bound from the id edt_voucher_no.
    target.etVoucherNo = Utils.findOptionalViewAsType(source, R.id.edt_voucher_no, "field 'etVoucherNo'", EditText.class);
    // The three charge texts are bound apart from their inputs above, each with its own txt_ id.
    target.txtFreCharge = Utils.findOptionalViewAsType(source, R.id.txt_freight_charge, "field 'txtFreCharge'", TextView.class);
    target.txtOctCharge = Utils.findOptionalViewAsType(source, R.id.txt_octroi_charge, "field 'txtOctCharge'", TextView.class);
    target.txtOthCharge = Utils.findOptionalViewAsType(source, R.id.txt_other_charge, "field 'txtOthCharge'", TextView.class);
    // The IGST amount text and its row are bound apart from the other tax views above.
    target.txt_output_igst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_igst_amount, "field 'txt_output_igst_amount'", TextView.class);
    target.relativeIGST = Utils.findOptionalViewAsType(source, R.id.relativeIGST, "field 'relativeIGST'", RelativeLayout.class);
  }

  /**
   * Releases every view reference set in the constructor; calling it twice throws.
   */
  @Override
  public void unbind() {
    PurchaseBillingCalculationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated call reach the check above and
    // fail.
    this.target = null;

    target.txt_cust_name = null;
    target.txt_output_tot = null;
    target.txt_output_final_total = null;
    target.edt_direct_amount = null;
    target.txt_action_direct_discount_apply = null;
    target.txt_output_direct_disount = null;
    target.linear_lay_sales_billing_item = null;
    target.btn_make_payment = null;
    target.btn_make_payment_credit = null;
    target.txt_output_vat_amount = null;
    target.txt_output_cgst_amount = null;
    target.txt_output_sgst_amount = null;
    target.txt_output_amount_to_pay = null;
    target.relativeVAT = null;
    target.relativeCGST = null;
    target.relativeSGST = null;
    // viewVAT is cleared like the others, even though it was found without a type cast.
    target.viewVAT = null;
    target.relativeAmountToPay = null;
    target.textViewTotalItems = null;
    target.textViewTotalPrice = null;
    target.layoutApplyOffers = null;
    target.imageViewOption = null;
    target.relativeOffer = null;
    target.imageButtonEmail = null;
    target.imageButtonCall = null;
    target.rl_applying_content_dd = null;
    target.rl_dd = null;
    target.txt_dd = null;
    target.et_purchase_date = null;
    target.ibPurchaseDate = null;
    target.etFreCharge = null;
    target.etOctCharge = null;
    target.etOthCharge = null;
    target.etVoucherNo = null;
    target.txtFreCharge = null;
    target.txtOctCharge = null;
    target.txtOthCharge = null;
    target.txt_output_igst_amount = null;
    // The last field cleared; after this the activity holds no views from this binding.
    target.relativeIGST = null;
  }
}
