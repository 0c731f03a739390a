/*
 * Connects a sales billing screen to the views in its layout by assigning each view field of
 * SalesBilingCalculatorActivity from an id lookup in one constructor, and disconnects them in
 * unbind. The one-argument constructor forwards to the two-argument one, which does every
 * assignment in a single pass over the layout. The only state is the target reference, which is
 * non-null from construction until unbind. unbind may be called once; it nulls every field the
 * constructor assigned so the activity stops holding those views.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Binding object returned as an Unbinder: while bound, it holds the activity and writes straight
 * into that activity's view fields, so those fields must stay non-private and keep the types used
 * here.
 */
public class SalesBilingCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, and then null; unbind relies on this to tell a
   * first call from a repeated one.
   */
  private SalesBilingCalculatorActivity target;

  /**
   * Convenience entry point for an activity whose content view is already set: lookups search the
   * window's decor view, which contains the whole content hierarchy.
   */
  public SalesBilingCalculatorActivity_ViewBinding(SalesBilingCalculatorActivity target) {
    // getWindow().getDecorView() creates the decor view if it does not yet exist, but the ids
    // below resolve only once the activity's layout has been inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups search the given source view and its descendants, so a caller may pass any root
   * containing the billing layout instead of the decor view.
   */
  public SalesBilingCalculatorActivity_ViewBinding(SalesBilingCalculatorActivity target,
      View source) {
    // Stored before any lookup so that unbind later knows which activity's fields to clear.
    this.target = target;

    // Optional lookups leave the field null when the id is absent from source, so the activity
    // must null-check any of these views that a layout variant may omit; a view that exists but is
    // not of the named class raises an IllegalStateException whose message uses the quoted field
    // description.
    target.txt_cust_name = Utils.findOptionalViewAsType(source, R.id.txt_cust_name, "field 'txt_cust_name'", TextView.class);
    target.txt_output_tot = Utils.findOptionalViewAsType(source, R.id.txt_output_tot, "field 'txt_output_tot'", TextView.class);
    target.txt_output_final_total = Utils.findOptionalViewAsType(source, R.id.txt_output_final_total, "field 'txt_output_final_total'", TextView.class);
    target.txt_final_total_text = Utils.findOptionalViewAsType(source, R.id.txt_final_total_text, "field 'txt_final_total_text'", TextView.class);
    target.txt_action_promo_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_promo_apply, "field 'txt_action_promo_apply'", TextView.class);
    target.txt_user_has_points = Utils.findOptionalViewAsType(source, R.id.txt_user_has_points, "field 'txt_user_has_points'", TextView.class);
    target.txt_action_cust_cash_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_cust_cash_apply, "field 'txt_action_cust_cash_apply'", TextView.class);
    target.txt_user_has_cash = Utils.findOptionalViewAsType(source, R.id.txt_user_has_cash, "field 'txt_user_has_cash'", TextView.class);
    target.txt_action_cust_points_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_cust_points_apply, "field 'txt_action_cust_points_apply'", TextView.class);
    // Input fields for coupon code, direct amount, cash balance and claim points are EditText,
    // while the matching apply actions are plain TextView lookups, so click handling for them has
    // to be attached elsewhere.
    target.edt_coupon_code = Utils.findOptionalViewAsType(source, R.id.edt_coupon_code, "field 'edt_coupon_code'", EditText.class);
    target.edt_direct_amount = Utils.findOptionalViewAsType(source, R.id.edt_direct_amount, "field 'edt_direct_amount'", EditText.class);
    target.txt_action_direct_discount_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_direct_discount_apply, "field 'txt_action_direct_discount_apply'", TextView.class);
    target.edt_cust_cash_bal = Utils.findOptionalViewAsType(source, R.id.edt_cust_cash_bal, "field 'edt_cust_cash_bal'", EditText.class);
    target.txt_output_direct_disount = Utils.findOptionalViewAsType(source, R.id.txt_output_direct_disount, "field 'txt_output_direct_disount'", TextView.class);
    target.edt_claim_points = Utils.findOptionalViewAsType(source, R.id.edt_claim_points, "field 'edt_claim_points'", EditText.class);
    target.txt_output_cash_after_discount = Utils.findOptionalViewAsType(source, R.id.txt_output_cash_after_discount, "field 'txt_output_cash_after_discount'", TextView.class);
    target.txt_output_points_discount = Utils.findOptionalViewAsType(source, R.id.txt_output_points_discount, "field 'txt_output_points_discount'", TextView.class);
    target.txt_output_point_used = Utils.findOptionalViewAsType(source, R.id.txt_output_point_used, "field 'txt_output_point_used'", TextView.class);
    target.txt_output_offer_disc = Utils.findOptionalViewAsType(source, R.id.txt_output_offer_disc, "field 'txt_output_offer_disc'", TextView.class);
    // Container for billed item rows; the activity can add children to it only when the layout
    // supplies this id, otherwise the field is null.
    target.linear_lay_sales_billing_item = Utils.findOptionalViewAsType(source, R.id.linear_lay_sales_billing_item, "field 'linear_lay_sales_billing_item'", LinearLayout.class);
    // The regular and credit payment buttons are looked up separately, so either can be absent
    // without affecting the other.
    target.btn_make_payment = Utils.findOptionalViewAsType(source, R.id.btn_make_payment, "field 'btn_make_payment'", Button.class);
    target.btn_make_payment_credit = Utils.findOptionalViewAsType(source, R.id.btn_make_payment_credit, "field 'btn_make_payment_credit'", Button.class);
    // Tax amount views: VAT, CGST and SGST are optional, while IGST on the next line uses a
    // required lookup.
    target.txt_output_vat_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_vat_amount, "field 'txt_output_vat_amount'", TextView.class);
    target.txt_output_cgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_cgst_amount, "field 'txt_output_cgst_amount'", TextView.class);
    target.txt_output_sgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_sgst_amount, "field 'txt_output_sgst_amount'", TextView.class);
    // Required lookup: if source has no view with this id, construction fails with an
    // IllegalStateException naming 'txt_output_igst_amount', and none of the assignments after
    // this line run.
    target.txt_output_igst_amount = Utils.findRequiredViewAsType(source, R.id.txt_output_igst_amount, "field 'txt_output_igst_amount'", TextView.class);
    target.txt_output_amount_to_pay = Utils.findOptionalViewAsType(source, R.id.txt_output_amount_to_pay, "field 'txt_output_amount_to_pay'", TextView.class);
    // RelativeLayout rows wrap the tax amounts, so the activity can show or hide a whole row, such
    // as VAT against CGST with SGST, by toggling these containers.
    target.relativeVAT = Utils.findOptionalViewAsType(source, R.id.relativeVAT, "field 'relativeVAT'", RelativeLayout.class);
    target.relativeCGST = Utils.findOptionalViewAsType(source, R.id.relativeCGST, "field 'relativeCGST'", RelativeLayout.class);
    target.relativeSGST = Utils.findOptionalViewAsType(source, R.id.relativeSGST, "field 'relativeSGST'", RelativeLayout.class);
    // Plain findViewById with no class check: any View type is accepted, and the field is null
    // when the id is missing.
    target.viewVAT = source.findViewById(R.id.viewVAT);
    target.relativeAmountToPay = Utils.findOptionalViewAsType(source, R.id.relativeAmountToPay, "field 'relativeAmountToPay'", RelativeLayout.class);
    target.relativeIGST = Utils.findOptionalViewAsType(source, R.id.relativeIGST, "field 'relativeIGST'", RelativeLayout.class);
    // Summary counters for total item count and total price, both TextView and optional.
    target.textViewTotalItems = Utils.findOptionalViewAsType(source, R.id.textViewTotalItems, "field 'textViewTotalItems'", TextView.class);
    target.textViewTotalPrice = Utils.findOptionalViewAsType(source, R.id.textViewTotalPrice, "field 'textViewTotalPrice'", TextView.class);
    target.layoutApplyOffers = Utils.findOptionalViewAsType(source, R.id.layoutApplyOffers, "field 'layoutApplyOffers'", LinearLayout.class);
    // ImageView and ImageButton fields from here on follow the same optional rule as the text
    // fields: null when the id is absent.
    target.imageViewOption = Utils.findOptionalViewAsType(source, R.id.imageViewOption, "field 'imageViewOption'", ImageView.class);
    target.relativeOffer = Utils.findOptionalViewAsType(source, R.id.relativeOffer, "field 'relativeOffer'", RelativeLayout.class);
    target.imageButtonEmail = Utils.findOptionalViewAsType(source, R.id.imageButtonEmail, "field 'imageButtonEmail'", ImageButton.class);
    target.imageButtonCall = Utils.findOptionalViewAsType(source, R.id.imageButtonCall, "field 'imageButtonCall'", ImageButton.class);
    // Each applied benefit has a RelativeLayout plus TextView pair: coupon code (rl_app_cpn_code),
    // point (rl_point), balance (rl_bal) and dd (rl_dd), each with its own rl_applying_content
    // container.
    target.rl_app_cpn_code = Utils.findOptionalViewAsType(source, R.id.rl_app_cpn_code, "field 'rl_app_cpn_code'", RelativeLayout.class);
    // Close button for the applied coupon row; like every ImageButton here it is only looked up,
    // with no listener set in this binding.
    target.img_btn_app_cpn_code_close = Utils.findOptionalViewAsType(source, R.id.img_btn_app_cpn_code_close, "field 'img_btn_app_cpn_code_close'", ImageButton.class);
    target.txt_app_cpn_code = Utils.findOptionalViewAsType(source, R.id.txt_app_cpn_code, "field 'txt_app_cpn_code'", TextView.class);
    target.rl_applying_content = Utils.findOptionalViewAsType(source, R.id.rl_applying_content, "field 'rl_applying_content'", RelativeLayout.class);
    target.rl_point = Utils.findOptionalViewAsType(source, R.id.rl_point, "field 'rl_point'", RelativeLayout.class);
    target.rl_applying_content_point = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_point, "field 'rl_applying_content_point'", RelativeLayout.class);
    target.txt_point = Utils.findOptionalViewAsType(source, R.id.txt_point, "field 'txt_point'", TextView.class);
    target.rl_applying_content_bal = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_bal, "field 'rl_applying_content_bal'", RelativeLayout.class);
    target.rl_bal = Utils.findOptionalViewAsType(source, R.id.rl_bal, "field 'rl_bal'", RelativeLayout.class);
    target.txt_bal = Utils.findOptionalViewAsType(source, R.id.txt_bal, "field 'txt_bal'", TextView.class);
    target.rl_applying_content_dd = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_dd, "field 'rl_applying_content_dd'", RelativeLayout.class);
    target.rl_dd = Utils.findOptionalViewAsType(source, R.id.rl_dd, "field 'rl_dd'", RelativeLayout.class);
    target.txt_dd = Utils.findOptionalViewAsType(source, R.id.txt_dd, "field 'txt_dd'", TextView.class);
    // Message view for the result of applying a coupon code.
    target.txt_cpn_code_apply_msg = Utils.findOptionalViewAsType(source, R.id.txt_cpn_code_apply_msg, "field 'txt_cpn_code_apply_msg'", TextView.class);
    // Wrapper layouts for the four apply sections: coupon code, customer point, cash balance and
    // direct discount.
    target.llApplyCouponCode = Utils.findOptionalViewAsType(source, R.id.llApplyCouponCode, "field 'llApplyCouponCode'", LinearLayout.class);
    target.llApplyCustomerPoint = Utils.findOptionalViewAsType(source, R.id.llApplyCustomerPoint, "field 'llApplyCustomerPoint'", LinearLayout.class);
    target.llApplyCashBalance = Utils.findOptionalViewAsType(source, R.id.llApplyCashBalance, "field 'llApplyCashBalance'", LinearLayout.class);
    target.llApplyDirectDiscount = Utils.findOptionalViewAsType(source, R.id.llApplyDirectDiscount, "field 'llApplyDirectDiscount'", LinearLayout.class);
    // llDetails, imageViewDetails and relativeDetails are grouped for an expandable details
    // section; only the lookups happen here, and any toggling is left to the activity.
    target.llDetails = Utils.findOptionalViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.imageViewDetails = Utils.findOptionalViewAsType(source, R.id.imageViewDetails, "field 'imageViewDetails'", ImageView.class);
    target.relativeDetails = Utils.findOptionalViewAsType(source, R.id.relativeDetails, "field 'relativeDetails'", RelativeLayout.class);
    // Delivery and despatch inputs come in pairs of a LinearLayout wrapper and its EditText
    // fields, so a whole entry can be hidden by its wrapper.
    target.llWantDeliveryNoteDetail = Utils.findOptionalViewAsType(source, R.id.llWantDeliveryNoteDetail, "field 'llWantDeliveryNoteDetail'", LinearLayout.class);
    target.edt_delivery_note_challan_no = Utils.findOptionalViewAsType(source, R.id.edt_delivery_note_challan_no, "field 'edt_delivery_note_challan_no'", EditText.class);
    target.edt_delivery_note_challan_date = Utils.findOptionalViewAsType(source, R.id.edt_delivery_note_challan_date, "field 'edt_delivery_note_challan_date'", EditText.class);
    target.llWantDespatchDocument = Utils.findOptionalViewAsType(source, R.id.llWantDespatchDocument, "field 'llWantDespatchDocument'", LinearLayout.class);
    target.edt_despatch_document_no = Utils.findOptionalViewAsType(source, R.id.edt_despatch_document_no, "field 'edt_despatch_document_no'", EditText.class);
    target.edt_despatch_document_date = Utils.findOptionalViewAsType(source, R.id.edt_despatch_document_date, "field 'edt_despatch_document_date'", EditText.class);
    target.llWantDespatchThrough = Utils.findOptionalViewAsType(source, R.id.llWantDespatchThrough, "field 'llWantDespatchThrough'", LinearLayout.class);
    target.edt_despatch_through = Utils.findOptionalViewAsType(source, R.id.edt_despatch_through, "field 'edt_despatch_through'", EditText.class);
    target.llDespatchDestination = Utils.findOptionalViewAsType(source, R.id.llDespatchDestination, "field 'llDespatchDestination'", LinearLayout.class);
    target.edt_despatch_destination = Utils.findOptionalViewAsType(source, R.id.edt_despatch_destination, "field 'edt_despatch_destination'", EditText.class);
    target.llTermsOfDelivery = Utils.findOptionalViewAsType(source, R.id.llTermsOfDelivery, "field 'llTermsOfDelivery'", LinearLayout.class);
    target.edt_term_of_delivery = Utils.findOptionalViewAsType(source, R.id.edt_term_of_delivery, "field 'edt_term_of_delivery'", EditText.class);
    // Payment mode is the only Spinner in the binding; the activity must attach its adapter and
    // selection listener before values can be read from it.
    target.llModeOfPayment = Utils.findOptionalViewAsType(source, R.id.llModeOfPayment, "field 'llModeOfPayment'", LinearLayout.class);
    target.spPaymentMode = Utils.findOptionalViewAsType(source, R.id.spPaymentMode, "field 'spPaymentMode'", Spinner.class);
    // Credit days input sits in its own wrapper so that it can be shown independently of the
    // payment mode row.
    target.llCreditDays = Utils.findOptionalViewAsType(source, R.id.llCreditDays, "field 'llCreditDays'", LinearLayout.class);
    target.edt_credit_days = Utils.findOptionalViewAsType(source, R.id.edt_credit_days, "field 'edt_credit_days'", EditText.class);
    // Ship-to-consignee block: name, three address lines, city, state, state code, pin code and
    // GST number, each a separate optional EditText.
    target.llShipToConsignee = Utils.findOptionalViewAsType(source, R.id.llShipToConsignee, "field 'llShipToConsignee'", LinearLayout.class);
    target.edt_cs_name = Utils.findOptionalViewAsType(source, R.id.edt_cs_name, "field 'edt_cs_name'", EditText.class);
    target.edt_cs_address_line1 = Utils.findOptionalViewAsType(source, R.id.edt_cs_address_line1, "field 'edt_cs_address_line1'", EditText.class);
    target.edt_cs_address_line2 = Utils.findOptionalViewAsType(source, R.id.edt_cs_address_line2, "field 'edt_cs_address_line2'", EditText.class);
    target.edt_cs_address_line3 = Utils.findOptionalViewAsType(source, R.id.edt_cs_address_line3, "field 'edt_cs_address_line3'", EditText.class);
    target.edt_cs_city = Utils.findOptionalViewAsType(source, R.id.edt_cs_city, "field 'edt_cs_city'", EditText.class);
    target.edt_cs_state = Utils.findOptionalViewAsType(source, R.id.edt_cs_state, "field 'edt_cs_state'", EditText.class);
    target.edt_cs_state_code = Utils.findOptionalViewAsType(source, R.id.edt_cs_state_code, "field 'edt_cs_state_code'", EditText.class);
    target.edt_cs_pin_code = Utils.findOptionalViewAsType(source, R.id.edt_cs_pin_code, "field 'edt_cs_pin_code'", EditText.class);
    target.edt_cs_gst_number = Utils.findOptionalViewAsType(source, R.id.edt_cs_gst_number, "field 'edt_cs_gst_number'", EditText.class);
    // Other reference and two remark lines complete the optional document details.
    target.llOtherReference = Utils.findOptionalViewAsType(source, R.id.llOtherReference, "field 'llOtherReference'", LinearLayout.class);
    target.edt_other_reference = Utils.findOptionalViewAsType(source, R.id.edt_other_reference, "field 'edt_other_reference'", EditText.class);
    target.llRemark = Utils.findOptionalViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.edt_remarks_line1 = Utils.findOptionalViewAsType(source, R.id.edt_remarks_line1, "field 'edt_remarks_line1'", EditText.class);
    target.edt_remarks_line2 = Utils.findOptionalViewAsType(source, R.id.edt_remarks_line2, "field 'edt_remarks_line2'", EditText.class);
    // Printer status text is the last view assigned; once it is reached, every optional field has
    // either its view or null.
    target.txt_prntr_status = Utils.findOptionalViewAsType(source, R.id.txt_prntr_status, "field 'txt_prntr_status'", TextView.class);
  }

  /**
   * Releases the activity's view references, typically from onDestroy; every field assigned in the
   * constructor, including the required IGST view and the unchecked viewVAT, is reset to null
   * here.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    SalesBilingCalculatorActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, which
    // surfaces double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so if any reset below were to fail, a further call would still be rejected.
    this.target = null;

    // From here each view field is set back to null in the order it was assigned; after this, any
    // later access to these fields in the activity fails with a NullPointerException unless the
    // activity checks for null.
    target.txt_cust_name = null;
    target.txt_output_tot = null;
    target.txt_output_final_total = null;
    target.txt_final_total_text = null;
    target.txt_action_promo_apply = null;
    target.txt_user_has_points = null;
    target.txt_action_cust_cash_apply = null;
    target.txt_user_has_cash = null;
    target.txt_action_cust_points_apply = null;
    target.edt_coupon_code = null;
    target.edt_direct_amount = null;
    target.txt_action_direct_discount_apply = null;
    target.edt_cust_cash_bal = null;
    target.txt_output_direct_disount = null;
    target.edt_claim_points = null;
    target.txt_output_cash_after_discount = null;
    target.txt_output_points_discount = null;
    target.txt_output_point_used = null;
    target.txt_output_offer_disc = null;
    target.linear_lay_sales_billing_item = null;
    target.btn_make_payment = null;
    target.btn_make_payment_credit = null;
    target.txt_output_vat_amount = null;
    target.txt_output_cgst_amount = null;
    target.txt_output_sgst_amount = null;
    // Reset like the optional fields, although the constructor guaranteed this one non-null.
    target.txt_output_igst_amount = null;
    target.txt_output_amount_to_pay = null;
    target.relativeVAT = null;
    target.relativeCGST = null;
    target.relativeSGST = null;
    // Cleared like the others even though it was looked up with findViewById and not through the
    // typed helper.
    target.viewVAT = null;
    target.relativeAmountToPay = null;
    target.relativeIGST = null;
    target.textViewTotalItems = null;
    target.textViewTotalPrice = null;
    target.layoutApplyOffers = null;
    target.imageViewOption = null;
    target.relativeOffer = null;
    target.imageButtonEmail = null;
    target.imageButtonCall = null;
    target.rl_app_cpn_code = null;
    target.img_btn_app_cpn_code_close = null;
    target.txt_app_cpn_code = null;
    target.rl_applying_content = null;
    target.rl_point = null;
    target.rl_applying_content_point = null;
    target.txt_point = null;
    target.rl_applying_content_bal = null;
    target.rl_bal = null;
    target.txt_bal = null;
    target.rl_applying_content_dd = null;
    target.rl_dd = null;
    target.txt_dd = null;
    target.txt_cpn_code_apply_msg = null;
    target.llApplyCouponCode = null;
    target.llApplyCustomerPoint = null;
    target.llApplyCashBalance = null;
    target.llApplyDirectDiscount = null;
    target.llDetails = null;
    target.imageViewDetails = null;
    target.relativeDetails = null;
    target.llWantDeliveryNoteDetail = null;
    target.edt_delivery_note_challan_no = null;
    target.edt_delivery_note_challan_date = null;
    target.llWantDespatchDocument = null;
    target.edt_despatch_document_no = null;
    target.edt_despatch_document_date = null;
    target.llWantDespatchThrough = null;
    target.edt_despatch_through = null;
    target.llDespatchDestination = null;
    target.edt_despatch_destination = null;
    target.llTermsOfDelivery = null;
    target.edt_term_of_delivery = null;
    target.llModeOfPayment = null;
    // Only the field is cleared; any adapter or listener the activity attached stays on the
    // Spinner object itself.
    target.spPaymentMode = null;
    target.llCreditDays = null;
    target.edt_credit_days = null;
    target.llShipToConsignee = null;
    target.edt_cs_name = null;
    target.edt_cs_address_line1 = null;
    target.edt_cs_address_line2 = null;
    target.edt_cs_address_line3 = null;
    target.edt_cs_city = null;
    target.edt_cs_state = null;
    target.edt_cs_state_code = null;
    target.edt_cs_pin_code = null;
    target.edt_cs_gst_number = null;
    target.llOtherReference = null;
    target.edt_other_reference = null;
    target.llRemark = null;
    target.edt_remarks_line1 = null;
    target.edt_remarks_line2 = null;
    // Last reset: after this line none of the fields this binding assigned still refers to a view,
    // and the binding no longer refers to the activity.
    target.txt_prntr_status = null;
  }
}
