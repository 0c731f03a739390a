/*
 * Fills the four views of one purchase-order list row into PurchaseOrderListAdapter.ViewHolder and
 * clears them on unbind; ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus _ViewBinding.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseOrderListAdapter.ViewHolder target;

  /**
   * There is only a constructor taking an explicit source, because the holder is bound to an
   * inflated row view rather than to a window.
   */
  public PurchaseOrderListAdapter$ViewHolder_ViewBinding(PurchaseOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtInvoiceIDText = Utils.findOptionalViewAsType(source, R.id.txtInvoiceIDText, "field 'txtInvoiceIDText'", TextView.class);
    target.txt_date_val = Utils.findOptionalViewAsType(source, R.id.txt_date_val, "field 'txt_date_val'", TextView.class);
    target.view_sale = Utils.findOptionalViewAsType(source, R.id.view_sale, "field 'view_sale'", ImageView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseOrderListAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceIDText = null;
    target.txt_date_val = null;
    target.view_sale = null;
    target.txt_payable_amount_val = null;
  }
}
