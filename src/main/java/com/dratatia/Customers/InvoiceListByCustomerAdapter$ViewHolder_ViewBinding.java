/*
 * Connects the four views of an invoice history row to InvoiceListByCustomerAdapter.ViewHolder by
 * id, and clears them again on unbind. The lookups run against the row's root view in the
 * constructor. unbind refuses a second call by checking the stored target.
 */
package com.dratatia.Customers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class InvoiceListByCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceListByCustomerAdapter.ViewHolder target;

  public InvoiceListByCustomerAdapter$ViewHolder_ViewBinding(
      InvoiceListByCustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so a missing id leaves a null field rather than raising an
    // exception.
    target.txtInvoiceIDText = Utils.findOptionalViewAsType(source, R.id.txtInvoiceIDText, "field 'txtInvoiceIDText'", TextView.class);
    target.txt_date_val = Utils.findOptionalViewAsType(source, R.id.txt_date_val, "field 'txt_date_val'", TextView.class);
    target.view_sale = Utils.findOptionalViewAsType(source, R.id.view_sale, "field 'view_sale'", ImageView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceListByCustomerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so repeating the call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceIDText = null;
    target.txt_date_val = null;
    target.view_sale = null;
    target.txt_payable_amount_val = null;
  }
}
