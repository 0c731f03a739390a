/*
 * Fills the six view fields of a SalesOrderAdapter row holder (five TextViews and the edit
 * ImageButton) from a row view, and clears them again. Each lookup leaves its field null when the
 * id is missing and throws only when the view found has the wrong class. unbind nulls the same
 * fields and may run only once.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SalesOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesOrderAdapter.ViewHolder target;

  public SalesOrderAdapter$ViewHolder_ViewBinding(SalesOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
    target.txt_order_date = Utils.findOptionalViewAsType(source, R.id.txt_order_date, "field 'txt_order_date'", TextView.class);
    target.txt_product = Utils.findOptionalViewAsType(source, R.id.txt_product, "field 'txt_product'", TextView.class);
    target.txt_order_id = Utils.findOptionalViewAsType(source, R.id.txt_order_id, "field 'txt_order_id'", TextView.class);
    // The edit button may be null here; SalesOrderAdapter sets a click listener on it without
    // checking for null.
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
    target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second call throws
    // IllegalStateException.
    SalesOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_customer_name = null;
    target.txt_order_date = null;
    target.txt_product = null;
    target.txt_order_id = null;
    target.img_btn_edit = null;
    target.txt_amount = null;
  }
}
