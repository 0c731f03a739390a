/*
 * Fills the four view fields of an OutstandingStatementReportAdapter.ViewHolder from an inflated
 * row, and clears them again in unbind(). ButterKnife.bind(this, view) in the ViewHolder
 * constructor reaches this class through its binary name, so the constructor runs once for each
 * newly inflated row.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class OutstandingStatementReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutstandingStatementReportAdapter.ViewHolder target;

  public OutstandingStatementReportAdapter$ViewHolder_ViewBinding(
      OutstandingStatementReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional: an id missing from the row leaves the field null instead of
    // throwing. The quoted text only labels the field in error messages.
    target.txtInvoiceIDText = Utils.findOptionalViewAsType(source, R.id.txtInvoiceIDText, "field 'txtInvoiceIDText'", TextView.class);
    target.txt_date_val = Utils.findOptionalViewAsType(source, R.id.txt_date_val, "field 'txt_date_val'", TextView.class);
    target.view_sale = Utils.findOptionalViewAsType(source, R.id.view_sale, "field 'view_sale'", ImageView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
  }

  @Override
  public void unbind() {
    OutstandingStatementReportAdapter.ViewHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceIDText = null;
    target.txt_date_val = null;
    target.view_sale = null;
    target.txt_payable_amount_val = null;
  }
}
