/*
 * Wires the views of InputDirectTotalAmountActivity's layout into that activity's fields, and
 * later clears them. A constructor looks up each view by its resource id under a root view and
 * stores it, cast to its widget type, straight into a field of the target. unbind then sets every
 * one of those fields back to null and drops the target. Each step runs once and in that order:
 * unbind throws if no target is left. The lookups are optional, so a binding made before the
 * layout exists leaves its fields null instead of failing.
 */
package com.dratatia.SalesBilling;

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

/**
 * Holds the bound activity only until unbind, so each instance serves one binding and cannot be
 * reused after it is cleared.
 */
public class InputDirectTotalAmountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as proof it already ran.
   */
  private InputDirectTotalAmountActivity target;

  /**
   * Binds against the window's decor view, which holds the whole activity layout, so the layout
   * must already be attached to the window or every lookup finds nothing.
   */
  public InputDirectTotalAmountActivity_ViewBinding(InputDirectTotalAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound from a view other than the window;
   * lookups search only beneath source.
   */
  public InputDirectTotalAmountActivity_ViewBinding(InputDirectTotalAmountActivity target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent under source rather than throwing,
    // so any of these fields may stay null. If a view with the id exists but is not of the given
    // class, the quoted field name appears in the thrown error.
    target.txt_cust_name = Utils.findOptionalViewAsType(source, R.id.txt_cust_name, "field 'txt_cust_name'", TextView.class);
    target.txt_output_tot = Utils.findOptionalViewAsType(source, R.id.txt_output_tot, "field 'txt_output_tot'", TextView.class);
    target.txt_output_final_total = Utils.findOptionalViewAsType(source, R.id.txt_output_final_total, "field 'txt_output_final_total'", TextView.class);
    target.txt_action_promo_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_promo_apply, "field 'txt_action_promo_apply'", TextView.class);
    target.txt_user_has_points = Utils.findOptionalViewAsType(source, R.id.txt_user_has_points, "field 'txt_user_has_points'", TextView.class);
    target.txt_action_cust_cash_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_cust_cash_apply, "field 'txt_action_cust_cash_apply'", TextView.class);
    target.txt_user_has_cash = Utils.findOptionalViewAsType(source, R.id.txt_user_has_cash, "field 'txt_user_has_cash'", TextView.class);
    target.txt_action_cust_points_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_cust_points_apply, "field 'txt_action_cust_points_apply'", TextView.class);
    target.edt_coupon_code = Utils.findOptionalViewAsType(source, R.id.edt_coupon_code, "field 'edt_coupon_code'", EditText.class);
    target.edt_direct_amount = Utils.findOptionalViewAsType(source, R.id.edt_direct_amount, "field 'edt_direct_amount'", EditText.class);
    target.txt_action_direct_discount_apply = Utils.findOptionalViewAsType(source, R.id.txt_action_direct_discount_apply, "field 'txt_action_direct_discount_apply'", TextView.class);
    target.edt_final_total = Utils.findOptionalViewAsType(source, R.id.edt_final_total, "field 'edt_final_total'", EditText.class);
    // btn_save_and_exit is cast to TextView while btn_make_payment below is cast to Button; each
    // cast checks against the class passed here, so the layout's view must be that class or a
    // subclass of it.
    target.btn_save_and_exit = Utils.findOptionalViewAsType(source, R.id.btn_save_and_exit, "field 'btn_save_and_exit'", TextView.class);
    target.imageViewOption = Utils.findOptionalViewAsType(source, R.id.imageViewOption, "field 'imageViewOption'", ImageView.class);
    target.layoutApplyOffers = Utils.findOptionalViewAsType(source, R.id.layoutApplyOffers, "field 'layoutApplyOffers'", LinearLayout.class);
    target.edt_cust_cash_bal = Utils.findOptionalViewAsType(source, R.id.edt_cust_cash_bal, "field 'edt_cust_cash_bal'", EditText.class);
    target.txt_output_direct_disount = Utils.findOptionalViewAsType(source, R.id.txt_output_direct_disount, "field 'txt_output_direct_disount'", TextView.class);
    target.edt_claim_points = Utils.findOptionalViewAsType(source, R.id.edt_claim_points, "field 'edt_claim_points'", EditText.class);
    target.txt_output_cash_after_discount = Utils.findOptionalViewAsType(source, R.id.txt_output_cash_after_discount, "field 'txt_output_cash_after_discount'", TextView.class);
    target.txt_output_points_discount = Utils.findOptionalViewAsType(source, R.id.txt_output_points_discount, "field 'txt_output_points_discount'", TextView.class);
    target.txt_output_point_used = Utils.findOptionalViewAsType(source, R.id.txt_output_point_used, "field 'txt_output_point_used'", TextView.class);
    target.txt_output_offer_disc = Utils.findOptionalViewAsType(source, R.id.txt_output_offer_disc, "field 'txt_output_offer_disc'", TextView.class);
    target.btn_make_payment = Utils.findOptionalViewAsType(source, R.id.btn_make_payment, "field 'btn_make_payment'", Button.class);
    target.txt_output_vat_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_vat_amount, "field 'txt_output_vat_amount'", TextView.class);
    target.txt_output_cgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_cgst_amount, "field 'txt_output_cgst_amount'", TextView.class);
    target.txt_output_sgst_amount = Utils.findOptionalViewAsType(source, R.id.txt_output_sgst_amount, "field 'txt_output_sgst_amount'", TextView.class);
    target.txt_output_amount_to_pay = Utils.findOptionalViewAsType(source, R.id.txt_output_amount_to_pay, "field 'txt_output_amount_to_pay'", TextView.class);
    // The VAT, CGST and SGST rows are bound as RelativeLayout containers separately from the
    // TextViews that hold their amounts, so the activity can change a whole row apart from its
    // text.
    target.relativeVAT = Utils.findOptionalViewAsType(source, R.id.relativeVAT, "field 'relativeVAT'", RelativeLayout.class);
    target.relativeCGST = Utils.findOptionalViewAsType(source, R.id.relativeCGST, "field 'relativeCGST'", RelativeLayout.class);
    target.relativeSGST = Utils.findOptionalViewAsType(source, R.id.relativeSGST, "field 'relativeSGST'", RelativeLayout.class);
    // Unlike the other fields, this one goes through plain findViewById without the descriptive
    // field name, so a type mismatch gives no message naming viewVAT; a missing id still leaves it
    // null.
    target.viewVAT = source.findViewById(R.id.viewVAT);
    target.relativeAmountToPay = Utils.findOptionalViewAsType(source, R.id.relativeAmountToPay, "field 'relativeAmountToPay'", RelativeLayout.class);
    target.imageButtonEmail = Utils.findOptionalViewAsType(source, R.id.imageButtonEmail, "field 'imageButtonEmail'", ImageButton.class);
    target.relativeOffer = Utils.findOptionalViewAsType(source, R.id.relativeOffer, "field 'relativeOffer'", RelativeLayout.class);
    target.imageButtonCall = Utils.findOptionalViewAsType(source, R.id.imageButtonCall, "field 'imageButtonCall'", ImageButton.class);
    target.rl_app_cpn_code = Utils.findOptionalViewAsType(source, R.id.rl_app_cpn_code, "field 'rl_app_cpn_code'", RelativeLayout.class);
    target.img_btn_app_cpn_code_close = Utils.findOptionalViewAsType(source, R.id.img_btn_app_cpn_code_close, "field 'img_btn_app_cpn_code_close'", ImageButton.class);
    target.txt_app_cpn_code = Utils.findOptionalViewAsType(source, R.id.txt_app_cpn_code, "field 'txt_app_cpn_code'", TextView.class);
    target.rl_applying_content = Utils.findOptionalViewAsType(source, R.id.rl_applying_content, "field 'rl_applying_content'", RelativeLayout.class);
    target.rl_point = Utils.findOptionalViewAsType(source, R.id.rl_point, "field 'rl_point'", RelativeLayout.class);
    target.rl_applying_content_point = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_point, "field 'rl_applying_content_point'", RelativeLayout.class);
    target.txt_point = Utils.findOptionalViewAsType(source, R.id.txt_point, "field 'txt_point'", TextView.class);
    target.rl_applying_content_dd = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_dd, "field 'rl_applying_content_dd'", RelativeLayout.class);
    target.rl_dd = Utils.findOptionalViewAsType(source, R.id.rl_dd, "field 'rl_dd'", RelativeLayout.class);
    target.txt_dd = Utils.findOptionalViewAsType(source, R.id.txt_dd, "field 'txt_dd'", TextView.class);
    target.txt_cpn_code_apply_msg = Utils.findOptionalViewAsType(source, R.id.txt_cpn_code_apply_msg, "field 'txt_cpn_code_apply_msg'", TextView.class);
    target.rl_applying_content_bal = Utils.findOptionalViewAsType(source, R.id.rl_applying_content_bal, "field 'rl_applying_content_bal'", RelativeLayout.class);
    target.rl_bal = Utils.findOptionalViewAsType(source, R.id.rl_bal, "field 'rl_bal'", RelativeLayout.class);
    target.txt_bal = Utils.findOptionalViewAsType(source, R.id.txt_bal, "field 'txt_bal'", TextView.class);
    // After this last lookup, every field of the target either points into source's view hierarchy
    // or is null.
    target.txt_prntr_status = Utils.findOptionalViewAsType(source, R.id.txt_prntr_status, "field 'txt_prntr_status'", TextView.class);
  }

  /**
   * Releases every view reference the constructor stored, so the activity no longer holds views
   * from its layout.
   */
  @Override
  public void unbind() {
    InputDirectTotalAmountActivity target = this.target;
    // A second call fails at once instead of nulling fields of an activity this binding no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled here, including viewVAT; a binding added to one
    // list must be added to the other, or that field keeps its view after unbind.
    target.txt_cust_name = null;
    target.txt_output_tot = null;
    target.txt_output_final_total = null;
    target.txt_action_promo_apply = null;
    target.txt_user_has_points = null;
    target.txt_action_cust_cash_apply = null;
    target.txt_user_has_cash = null;
    target.txt_action_cust_points_apply = null;
    target.edt_coupon_code = null;
    target.edt_direct_amount = null;
    target.txt_action_direct_discount_apply = null;
    target.edt_final_total = null;
    target.btn_save_and_exit = null;
    target.imageViewOption = null;
    target.layoutApplyOffers = null;
    target.edt_cust_cash_bal = null;
    target.txt_output_direct_disount = null;
    target.edt_claim_points = null;
    target.txt_output_cash_after_discount = null;
    target.txt_output_points_discount = null;
    target.txt_output_point_used = null;
    target.txt_output_offer_disc = null;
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
    target.imageButtonEmail = null;
    target.relativeOffer = null;
    target.imageButtonCall = null;
    target.rl_app_cpn_code = null;
    target.img_btn_app_cpn_code_close = null;
    target.txt_app_cpn_code = null;
    target.rl_applying_content = null;
    target.rl_point = null;
    target.rl_applying_content_point = null;
    target.txt_point = null;
    target.rl_applying_content_dd = null;
    target.rl_dd = null;
    target.txt_dd = null;
    target.txt_cpn_code_apply_msg = null;
    target.rl_applying_content_bal = null;
    target.rl_bal = null;
    target.txt_bal = null;
    target.txt_prntr_status = null;
  }
}
