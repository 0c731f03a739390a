/*
 * Binds 22 view fields of an AddReceiptActivity from a root view and releases them again in
 * unbind(). It looks up the same IDs and widget classes as the AddPaymentActivity binding, so both
 * activities must declare fields with matching names and types. Each lookup is optional: an ID
 * absent from the layout leaves that field null, and a view of the wrong class raises an error
 * naming the field. Create one instance after the content view is set and call unbind() at most
 * once.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses its null state to detect a repeated
   * call.
   */
  private AddReceiptActivity target;

  public AddReceiptActivity_ViewBinding(AddReceiptActivity target) {
    // Resolves views from the decor view, which holds the layout only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into the activity's fields, so none of those fields may be private or final.
   */
  public AddReceiptActivity_ViewBinding(AddReceiptActivity target, View source) {
    this.target = target;

    // A null result here means the layout has no such ID, not that the lookup failed.
    target.sp_type = Utils.findOptionalViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.sp_user_type = Utils.findOptionalViewAsType(source, R.id.sp_user_type, "field 'sp_user_type'", Spinner.class);
    target.txt_customer_or_vendor = Utils.findOptionalViewAsType(source, R.id.txt_customer_or_vendor, "field 'txt_customer_or_vendor'", TextView.class);
    target.txt_customer = Utils.findOptionalViewAsType(source, R.id.txt_customer, "field 'txt_customer'", TextView.class);
    target.edt_date_of_receipt = Utils.findOptionalViewAsType(source, R.id.edt_date_of_receipt, "field 'edt_date_of_receipt'", EditText.class);
    target.sp_mode_of_receipt = Utils.findOptionalViewAsType(source, R.id.sp_mode_of_receipt, "field 'sp_mode_of_receipt'", Spinner.class);
    target.sp_bank = Utils.findOptionalViewAsType(source, R.id.sp_bank, "field 'sp_bank'", Spinner.class);
    target.txtBankHeading = Utils.findOptionalViewAsType(source, R.id.txtBankHeading, "field 'txtBankHeading'", TextView.class);
    target.txt_paid_amt = Utils.findOptionalViewAsType(source, R.id.txt_paid_amt, "field 'txt_paid_amt'", TextView.class);
    target.edt_paid_amt = Utils.findOptionalViewAsType(source, R.id.edt_paid_amt, "field 'edt_paid_amt'", EditText.class);
    target.edt_ref_no = Utils.findOptionalViewAsType(source, R.id.edt_ref_no, "field 'edt_ref_no'", EditText.class);
    target.ll_bills = Utils.findOptionalViewAsType(source, R.id.ll_bills, "field 'll_bills'", LinearLayout.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.scrollViewAddReceipt = Utils.findOptionalViewAsType(source, R.id.scrollViewAddReceipt, "field 'scrollViewAddReceipt'", ScrollView.class);
    target.rlBank = Utils.findOptionalViewAsType(source, R.id.rlBank, "field 'rlBank'", RelativeLayout.class);
    target.llTotal = Utils.findOptionalViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.txtTotalPaidAmt = Utils.findOptionalViewAsType(source, R.id.txtTotalPaidAmt, "field 'txtTotalPaidAmt'", TextView.class);
    target.llBillHeading1 = Utils.findOptionalViewAsType(source, R.id.llBillHeading1, "field 'llBillHeading1'", LinearLayout.class);
    target.llBillHeading2 = Utils.findOptionalViewAsType(source, R.id.llBillHeading2, "field 'llBillHeading2'", LinearLayout.class);
    target.txtHeading = Utils.findOptionalViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
    target.txtOpeningBalance = Utils.findOptionalViewAsType(source, R.id.txtOpeningBalance, "field 'txtOpeningBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    // The check-then-clear order makes unbind() single-use: the first call nulls target, and any
    // later call fails fast.
    AddReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 22 fields the constructor set, in the same order, so adding a binding above
    // means adding its matching null here.
    target.sp_type = null;
    target.sp_user_type = null;
    target.txt_customer_or_vendor = null;
    target.txt_customer = null;
    target.edt_date_of_receipt = null;
    target.sp_mode_of_receipt = null;
    target.sp_bank = null;
    target.txtBankHeading = null;
    target.txt_paid_amt = null;
    target.edt_paid_amt = null;
    target.edt_ref_no = null;
    target.ll_bills = null;
    target.btn_reset = null;
    target.btn_submit = null;
    target.scrollViewAddReceipt = null;
    target.rlBank = null;
    target.llTotal = null;
    target.txtTotalPaidAmt = null;
    target.llBillHeading1 = null;
    target.llBillHeading2 = null;
    target.txtHeading = null;
    target.txtOpeningBalance = null;
  }
}
