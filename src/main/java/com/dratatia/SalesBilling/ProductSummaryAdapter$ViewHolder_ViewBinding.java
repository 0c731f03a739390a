/*
 * Fills a product row holder's three text views from the given row view and nulls them on unbind,
 * as the holder's constructor in the adapter relies on. A missing id leaves its field null;
 * calling unbind twice throws IllegalStateException.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductSummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductSummaryAdapter.ViewHolder target;

  /**
   * The row view is passed in explicitly because the holder has no window of its own to search.
   */
  public ProductSummaryAdapter$ViewHolder_ViewBinding(ProductSummaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtPname = Utils.findOptionalViewAsType(source, R.id.txtPname, "field 'txtPname'", TextView.class);
    target.txtQty = Utils.findOptionalViewAsType(source, R.id.txtQty, "field 'txtQty'", TextView.class);
    target.txt_avail_qty = Utils.findOptionalViewAsType(source, R.id.txt_avail_qty, "field 'txt_avail_qty'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductSummaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPname = null;
    target.txtQty = null;
    target.txt_avail_qty = null;
  }
}
