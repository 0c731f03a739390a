/*
 * Binds a ThirdLevelAdapter.ViewHolder to one product row, filling its name, quantity, available
 * quantity, price and plus and minus button fields from the source view by id. unbind() nulls
 * those same fields; it must follow construction and cannot be repeated.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectSalesOrderProductActivity$ThirdLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; cleared by unbind().
   */
  private SelectSalesOrderProductActivity.ThirdLevelAdapter.ViewHolder target;

  public SelectSalesOrderProductActivity$ThirdLevelAdapter$ViewHolder_ViewBinding(
      SelectSalesOrderProductActivity.ThirdLevelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookups: a row lacking one of these ids gets a null field instead of an exception.
    target.eventsListEventRowText = Utils.findOptionalViewAsType(source, R.id.eventsListEventRowText, "field 'eventsListEventRowText'", TextView.class);
    target.txt_qtty = Utils.findOptionalViewAsType(source, R.id.txt_qtty, "field 'txt_qtty'", TextView.class);
    target.txt_avail_qty = Utils.findOptionalViewAsType(source, R.id.txt_avail_qty, "field 'txt_avail_qty'", TextView.class);
    target.img_btn_plus = Utils.findOptionalViewAsType(source, R.id.img_btn_plus, "field 'img_btn_plus'", ImageButton.class);
    target.img_btn_minus = Utils.findOptionalViewAsType(source, R.id.img_btn_minus, "field 'img_btn_minus'", ImageButton.class);
    target.txt_pprice = Utils.findOptionalViewAsType(source, R.id.txt_pprice, "field 'txt_pprice'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSalesOrderProductActivity.ThirdLevelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes a repeat call fail at the check
    // above.
    this.target = null;

    target.eventsListEventRowText = null;
    target.txt_qtty = null;
    target.txt_avail_qty = null;
    target.img_btn_plus = null;
    target.img_btn_minus = null;
    target.txt_pprice = null;
  }
}
