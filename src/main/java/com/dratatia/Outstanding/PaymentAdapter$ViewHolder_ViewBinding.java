/*
 * Fills the six view fields of a PaymentAdapter.ViewHolder from an inflated receipt row, and
 * clears them again in unbind(). ButterKnife.bind(this, view) in the ViewHolder constructor
 * reaches this class by its binary name.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.ViewHolder target;

  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    // These lookups are optional: an id absent from the row leaves its field null rather than
    // throwing.
    target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
    target.txt_date_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_date_of_receipt, "field 'txt_date_of_receipt'", TextView.class);
    target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_mode_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_mode_of_receipt, "field 'txt_mode_of_receipt'", TextView.class);
    target.txt_receipt_type = Utils.findOptionalViewAsType(source, R.id.txt_receipt_type, "field 'txt_receipt_type'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    // unbind() works only once; the first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped so the holder no longer points at the row's views.
    target.txt_customer_name = null;
    target.txt_date_of_receipt = null;
    target.txt_amount = null;
    target.txt_mode_of_receipt = null;
    target.txt_receipt_type = null;
    target.img_btn_edit = null;
  }
}
