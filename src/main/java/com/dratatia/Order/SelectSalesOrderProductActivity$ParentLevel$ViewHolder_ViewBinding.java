/*
 * Binds a ParentLevel.ViewHolder to one category row: the constructor looks up each widget id in
 * the source view and stores the cast result in the holder's matching field, and unbind() later
 * clears those fields. Construction comes first, and unbind() may run only once per instance.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectSalesOrderProductActivity$ParentLevel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); null marks the bindings as cleared.
   */
  private SelectSalesOrderProductActivity.ParentLevel.ViewHolder target;

  public SelectSalesOrderProductActivity$ParentLevel$ViewHolder_ViewBinding(
      SelectSalesOrderProductActivity.ParentLevel.ViewHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the row has no view with this id instead of
    // failing; the quoted text only names the field in error messages.
    target.ll_plus_minus = Utils.findOptionalViewAsType(source, R.id.ll_plus_minus, "field 'll_plus_minus'", LinearLayout.class);
    target.eventsListEventRowText = Utils.findOptionalViewAsType(source, R.id.eventsListEventRowText, "field 'eventsListEventRowText'", TextView.class);
    target.txt_qtty = Utils.findOptionalViewAsType(source, R.id.txt_qtty, "field 'txt_qtty'", TextView.class);
    target.img_btn_plus = Utils.findOptionalViewAsType(source, R.id.img_btn_plus, "field 'img_btn_plus'", ImageButton.class);
    target.img_btn_minus = Utils.findOptionalViewAsType(source, R.id.img_btn_minus, "field 'img_btn_minus'", ImageButton.class);
    target.edt_price = Utils.findOptionalViewAsType(source, R.id.edt_price, "field 'edt_price'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSalesOrderProductActivity.ParentLevel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_plus_minus = null;
    target.eventsListEventRowText = null;
    target.txt_qtty = null;
    target.img_btn_plus = null;
    target.img_btn_minus = null;
    target.edt_price = null;
  }
}
