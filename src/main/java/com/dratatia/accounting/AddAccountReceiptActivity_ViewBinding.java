package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Binds the activity's view fields by id. Every lookup is optional, so a view absent from the
 * layout leaves its field null.
 */
public class AddAccountReceiptActivity_ViewBinding implements Unbinder {
  private AddAccountReceiptActivity target;

  public AddAccountReceiptActivity_ViewBinding(AddAccountReceiptActivity target) {
    // The window's decor view is the root, so this runs after setContentView().
    this(target, target.getWindow().getDecorView());
  }

  public AddAccountReceiptActivity_ViewBinding(AddAccountReceiptActivity target, View source) {
    this.target = target;

    target.txtHeading = Utils.findOptionalViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
    target.edt_voucher_no = Utils.findOptionalViewAsType(source, R.id.edt_voucher_no, "field 'edt_voucher_no'", EditText.class);
    target.edt_date = Utils.findOptionalViewAsType(source, R.id.edt_date, "field 'edt_date'", EditText.class);
    target.sp_receipt_mode = Utils.findOptionalViewAsType(source, R.id.sp_receipt_mode, "field 'sp_receipt_mode'", Spinner.class);
    target.sp_bank = Utils.findOptionalViewAsType(source, R.id.sp_bank, "field 'sp_bank'", Spinner.class);
    target.txtBankHeading = Utils.findOptionalViewAsType(source, R.id.txtBankHeading, "field 'txtBankHeading'", TextView.class);
    target.txt_acc_name = Utils.findOptionalViewAsType(source, R.id.txt_acc_name, "field 'txt_acc_name'", TextView.class);
    target.edt_description = Utils.findOptionalViewAsType(source, R.id.edt_description, "field 'edt_description'", EditText.class);
    target.edt_amount = Utils.findOptionalViewAsType(source, R.id.edt_amount, "field 'edt_amount'", EditText.class);
    target.edt_ref_no = Utils.findOptionalViewAsType(source, R.id.edt_ref_no, "field 'edt_ref_no'", EditText.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.scrollViewAddReceipt = Utils.findOptionalViewAsType(source, R.id.scrollViewAddReceipt, "field 'scrollViewAddReceipt'", ScrollView.class);
    target.rlBank = Utils.findOptionalViewAsType(source, R.id.rlBank, "field 'rlBank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddAccountReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeading = null;
    target.edt_voucher_no = null;
    target.edt_date = null;
    target.sp_receipt_mode = null;
    target.sp_bank = null;
    target.txtBankHeading = null;
    target.txt_acc_name = null;
    target.edt_description = null;
    target.edt_amount = null;
    target.edt_ref_no = null;
    target.btn_reset = null;
    target.btn_submit = null;
    target.scrollViewAddReceipt = null;
    target.rlBank = null;
  }
}
