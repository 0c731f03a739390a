/*
 * Finds the invoice, date, amount and view-icon widgets of one sales history row and stores them
 * in the adapter's ViewHolder, then clears them on unbind. Each lookup is optional, so a missing
 * id leaves its field null and no exception is thrown.
 */
package com.dratatia.SaleReports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SalesHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesHistoryListAdapter.ViewHolder target;

  /**
   * Runs from the ViewHolder constructor through ButterKnife.bind, once for each newly inflated
   * row.
   */
  public SalesHistoryListAdapter$ViewHolder_ViewBinding(SalesHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtInvoiceIDText = Utils.findOptionalViewAsType(source, R.id.txtInvoiceIDText, "field 'txtInvoiceIDText'", TextView.class);
    target.txt_date_val = Utils.findOptionalViewAsType(source, R.id.txt_date_val, "field 'txt_date_val'", TextView.class);
    target.view_sale = Utils.findOptionalViewAsType(source, R.id.view_sale, "field 'view_sale'", ImageView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesHistoryListAdapter.ViewHolder target = this.target;
    // A second unbind throws. Setting target to null first releases the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceIDText = null;
    target.txt_date_val = null;
    target.view_sale = null;
    target.txt_payable_amount_val = null;
  }
}
