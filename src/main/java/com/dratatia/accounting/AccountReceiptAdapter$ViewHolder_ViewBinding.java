/*
 * Finds the six child views of a receipt list row by id under the given root view, assigns them to
 * AccountReceiptAdapter.ViewHolder, and sets them back to null when unbound.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this reference to null to mark the binding as
   * released.
   */
  private AccountReceiptAdapter.ViewHolder target;

  public AccountReceiptAdapter$ViewHolder_ViewBinding(AccountReceiptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks the id, rather than failing. The
    // quoted text only names the field in error messages.
    target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
    target.txt_date_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_date_of_receipt, "field 'txt_date_of_receipt'", TextView.class);
    target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_mode_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_mode_of_receipt, "field 'txt_mode_of_receipt'", TextView.class);
    target.txt_receipt_type = Utils.findOptionalViewAsType(source, R.id.txt_receipt_type, "field 'txt_receipt_type'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AccountReceiptAdapter.ViewHolder target = this.target;
    // Calling unbind again finds target null and throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_customer_name = null;
    target.txt_date_of_receipt = null;
    target.txt_amount = null;
    target.txt_mode_of_receipt = null;
    target.txt_receipt_type = null;
    target.img_btn_edit = null;
  }
}
