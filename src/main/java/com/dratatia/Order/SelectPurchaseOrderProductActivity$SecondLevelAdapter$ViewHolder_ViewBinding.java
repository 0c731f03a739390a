/*
 * Connects a subcategory row's views to a SecondLevelAdapter.ViewHolder and later disconnects
 * them, following ButterKnife's Unbinder contract with one bind and at most one unbind.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectPurchaseOrderProductActivity$SecondLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPurchaseOrderProductActivity.SecondLevelAdapter.ViewHolder target;

  public SelectPurchaseOrderProductActivity$SecondLevelAdapter$ViewHolder_ViewBinding(
      SelectPurchaseOrderProductActivity.SecondLevelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups search only within source, the inflated row_second view. A field whose id is not in
    // that row stays null, while a view of the wrong type fails the cast.
    target.ll_plus_minus = Utils.findOptionalViewAsType(source, R.id.ll_plus_minus, "field 'll_plus_minus'", LinearLayout.class);
    target.eventsListEventRowText = Utils.findOptionalViewAsType(source, R.id.eventsListEventRowText, "field 'eventsListEventRowText'", TextView.class);
    target.txt_qtty = Utils.findOptionalViewAsType(source, R.id.txt_qtty, "field 'txt_qtty'", TextView.class);
    target.img_btn_plus = Utils.findOptionalViewAsType(source, R.id.img_btn_plus, "field 'img_btn_plus'", ImageButton.class);
    target.img_btn_minus = Utils.findOptionalViewAsType(source, R.id.img_btn_minus, "field 'img_btn_minus'", ImageButton.class);
    target.edt_price = Utils.findOptionalViewAsType(source, R.id.edt_price, "field 'edt_price'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPurchaseOrderProductActivity.SecondLevelAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder outlive the row without keeping its views.
    target.ll_plus_minus = null;
    target.eventsListEventRowText = null;
    target.txt_qtty = null;
    target.img_btn_plus = null;
    target.img_btn_minus = null;
    target.edt_price = null;
  }
}
