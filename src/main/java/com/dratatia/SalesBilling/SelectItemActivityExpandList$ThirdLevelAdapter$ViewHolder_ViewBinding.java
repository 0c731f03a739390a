/*
 * Fills the view fields of SelectItemActivityExpandList.ThirdLevelAdapter.ViewHolder from one row
 * view and clears them on unbind. Unlike the other two holders, it binds txt_avail_qty and
 * txt_pprice and has no ll_plus_minus or edt_price. Each of the six lookups is optional, so a
 * missing id leaves its field null; unbind nulls the same fields and then refuses a second call.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectItemActivityExpandList$ThirdLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectItemActivityExpandList.ThirdLevelAdapter.ViewHolder target;

  /**
   * Searches happen within source only, so it should be the inflated row for this level.
   */
  public SelectItemActivityExpandList$ThirdLevelAdapter$ViewHolder_ViewBinding(
      SelectItemActivityExpandList.ThirdLevelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.eventsListEventRowText = Utils.findOptionalViewAsType(source, R.id.eventsListEventRowText, "field 'eventsListEventRowText'", TextView.class);
    target.txt_qtty = Utils.findOptionalViewAsType(source, R.id.txt_qtty, "field 'txt_qtty'", TextView.class);
    target.txt_avail_qty = Utils.findOptionalViewAsType(source, R.id.txt_avail_qty, "field 'txt_avail_qty'", TextView.class);
    target.img_btn_plus = Utils.findOptionalViewAsType(source, R.id.img_btn_plus, "field 'img_btn_plus'", ImageButton.class);
    target.img_btn_minus = Utils.findOptionalViewAsType(source, R.id.img_btn_minus, "field 'img_btn_minus'", ImageButton.class);
    target.txt_pprice = Utils.findOptionalViewAsType(source, R.id.txt_pprice, "field 'txt_pprice'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectItemActivityExpandList.ThirdLevelAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventsListEventRowText = null;
    target.txt_qtty = null;
    target.txt_avail_qty = null;
    target.img_btn_plus = null;
    target.img_btn_minus = null;
    target.txt_pprice = null;
  }
}
