/*
 * Binds the four views of a BillListByVendorAdapter.ViewHolder from a row view. The constructor
 * looks up each id in the row and assigns it to the holder's field, and unbind sets those fields
 * back to null. A second unbind throws IllegalStateException.
 */
package com.dratatia.vendors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class BillListByVendorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillListByVendorAdapter.ViewHolder target;

  public BillListByVendorAdapter$ViewHolder_ViewBinding(BillListByVendorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups: a row layout without one of these ids leaves that holder field null.
    target.txtInvoiceIDText = Utils.findOptionalViewAsType(source, R.id.txtInvoiceIDText, "field 'txtInvoiceIDText'", TextView.class);
    target.txt_date_val = Utils.findOptionalViewAsType(source, R.id.txt_date_val, "field 'txt_date_val'", TextView.class);
    target.view_sale = Utils.findOptionalViewAsType(source, R.id.view_sale, "field 'view_sale'", ImageView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListByVendorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceIDText = null;
    target.txt_date_val = null;
    target.view_sale = null;
    target.txt_payable_amount_val = null;
  }
}
