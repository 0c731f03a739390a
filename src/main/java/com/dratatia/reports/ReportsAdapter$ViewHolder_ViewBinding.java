/*
 * Binds a ReportsAdapter.ViewHolder to the four views of one row and clears those references
 * again. ButterKnife.bind finds this class by name. The constructor looks each view up by id in
 * the source view and casts it to the field's type. unbind may run only once.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReportsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportsAdapter.ViewHolder target;

  public ReportsAdapter$ViewHolder_ViewBinding(ReportsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves the field null when the source has no view with that id,
    // instead of failing the bind.
    target.txtInvoiceIDText = Utils.findOptionalViewAsType(source, R.id.txtInvoiceIDText, "field 'txtInvoiceIDText'", TextView.class);
    target.txt_date_val = Utils.findOptionalViewAsType(source, R.id.txt_date_val, "field 'txt_date_val'", TextView.class);
    target.view_sale = Utils.findOptionalViewAsType(source, R.id.view_sale, "field 'view_sale'", ImageView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw here rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceIDText = null;
    target.txt_date_val = null;
    target.view_sale = null;
    target.txt_payable_amount_val = null;
  }
}
