/*
 * Looks up thirty view fields of ReturnProductActivity by id in a root view and sets each of them
 * back to null in unbind. The one-argument constructor searches the activity's window decor view,
 * so fields bound before setContentView stay null. Every lookup is optional, so a field whose id
 * is missing from the layout stays null and the activity has to check it before use.
 */
package com.dratatia.SalesReturn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReturnProductActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the bindings as already cleared.
   */
  private ReturnProductActivity target;

  public ReturnProductActivity_ViewBinding(ReturnProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnProductActivity_ViewBinding(ReturnProductActivity target, View source) {
    this.target = target;

    // Most fields are looked up under an id equal to their own name; the exceptions are noted
    // below.
    target.textViewSellIdVal = Utils.findOptionalViewAsType(source, R.id.textViewSellIdVal, "field 'textViewSellIdVal'", TextView.class);
    target.txt_total_amt_val = Utils.findOptionalViewAsType(source, R.id.txt_total_amt_val, "field 'txt_total_amt_val'", TextView.class);
    target.txt_point_credit_val = Utils.findOptionalViewAsType(source, R.id.txt_point_credit_val, "field 'txt_point_credit_val'", TextView.class);
    target.txt_point_used_val = Utils.findOptionalViewAsType(source, R.id.txt_point_used_val, "field 'txt_point_used_val'", TextView.class);
    target.txt_points_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_points_disc_val, "field 'txt_points_disc_val'", TextView.class);
    target.txt_offer_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_offer_disc_val, "field 'txt_offer_disc_val'", TextView.class);
    target.txt_cash_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_cash_disc_val, "field 'txt_cash_disc_val'", TextView.class);
    target.txt_direct_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_direct_disc_val, "field 'txt_direct_disc_val'", TextView.class);
    target.txt_paid_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_paid_amount_val, "field 'txt_paid_amount_val'", TextView.class);
    // txt_gst_val is bound to the view with id txt_vat_val.
    target.txt_gst_val = Utils.findOptionalViewAsType(source, R.id.txt_vat_val, "field 'txt_gst_val'", TextView.class);
    target.txt_cgst_val = Utils.findOptionalViewAsType(source, R.id.txt_cgst_val, "field 'txt_cgst_val'", TextView.class);
    target.txt_sgst_val = Utils.findOptionalViewAsType(source, R.id.txt_sgst_val, "field 'txt_sgst_val'", TextView.class);
    target.txt_gst = Utils.findOptionalViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    target.txt_cgst = Utils.findOptionalViewAsType(source, R.id.txt_cgst, "field 'txt_cgst'", TextView.class);
    target.txt_sgst = Utils.findOptionalViewAsType(source, R.id.txt_sgst, "field 'txt_sgst'", TextView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
    target.txt_ret_pro_val = Utils.findOptionalViewAsType(source, R.id.txt_ret_pro_val, "field 'txt_ret_pro_val'", TextView.class);
    target.txt_ret_amt_value = Utils.findOptionalViewAsType(source, R.id.txt_ret_amt_value, "field 'txt_ret_amt_value'", TextView.class);
    target.txt_net_amt_value = Utils.findOptionalViewAsType(source, R.id.txt_net_amt_value, "field 'txt_net_amt_value'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // llSaleType1 uses the id ll_return_product, while llSaleType0 uses ll_sale_type_0.
    target.llSaleType1 = Utils.findOptionalViewAsType(source, R.id.ll_return_product, "field 'llSaleType1'", LinearLayout.class);
    target.llSaleType0 = Utils.findOptionalViewAsType(source, R.id.ll_sale_type_0, "field 'llSaleType0'", LinearLayout.class);
    // tvTotalAmt and tvRetAmt take the ids txt_total_amt and txt_returned_amt, and txtCustName
    // takes txt_cust_name_val.
    target.tvTotalAmt = Utils.findOptionalViewAsType(source, R.id.txt_total_amt, "field 'tvTotalAmt'", TextView.class);
    target.tvRetAmt = Utils.findOptionalViewAsType(source, R.id.txt_returned_amt, "field 'tvRetAmt'", TextView.class);
    target.txtCustName = Utils.findOptionalViewAsType(source, R.id.txt_cust_name_val, "field 'txtCustName'", TextView.class);
    target.txt_net_amt_lbl = Utils.findOptionalViewAsType(source, R.id.txt_net_amt_lbl, "field 'txt_net_amt_lbl'", TextView.class);
    // etRetAmt, btnSubmit and btnReset map to etxt_return_amt, btn_submit and btn_reset. The class
    // argument in each call is the type the found view is cast to, and the quoted text names the
    // field in ButterKnife's error message.
    target.etRetAmt = Utils.findOptionalViewAsType(source, R.id.etxt_return_amt, "field 'etRetAmt'", EditText.class);
    target.btnSubmit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.rl_btn = Utils.findOptionalViewAsType(source, R.id.rl_btn, "field 'rl_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReturnProductActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, so a field added to the constructor
    // needs a matching line here.
    target.textViewSellIdVal = null;
    target.txt_total_amt_val = null;
    target.txt_point_credit_val = null;
    target.txt_point_used_val = null;
    target.txt_points_disc_val = null;
    target.txt_offer_disc_val = null;
    target.txt_cash_disc_val = null;
    target.txt_direct_disc_val = null;
    target.txt_paid_amount_val = null;
    target.txt_gst_val = null;
    target.txt_cgst_val = null;
    target.txt_sgst_val = null;
    target.txt_gst = null;
    target.txt_cgst = null;
    target.txt_sgst = null;
    target.txt_payable_amount_val = null;
    target.txt_ret_pro_val = null;
    target.txt_ret_amt_value = null;
    target.txt_net_amt_value = null;
    target.progressBar = null;
    target.llSaleType1 = null;
    target.llSaleType0 = null;
    target.tvTotalAmt = null;
    target.tvRetAmt = null;
    target.txtCustName = null;
    target.txt_net_amt_lbl = null;
    target.etRetAmt = null;
    target.btnSubmit = null;
    target.btnReset = null;
    target.rl_btn = null;
  }
}
