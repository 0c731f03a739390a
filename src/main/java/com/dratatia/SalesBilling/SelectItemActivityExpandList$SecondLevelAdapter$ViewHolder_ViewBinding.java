/*
 * Fills the view fields of SelectItemActivityExpandList.SecondLevelAdapter.ViewHolder from one row
 * view and clears them on unbind. It binds the same six ids as the ParentLevel holder's binding,
 * each found with ButterKnife's optional lookup, so an id absent from the row leaves its field
 * null. unbind sets those fields back to null and forgets the holder, so it works once.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectItemActivityExpandList$SecondLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectItemActivityExpandList.SecondLevelAdapter.ViewHolder target;

  /**
   * Every id is searched within source alone, so it must be the row view holding these children.
   */
  public SelectItemActivityExpandList$SecondLevelAdapter$ViewHolder_ViewBinding(
      SelectItemActivityExpandList.SecondLevelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_plus_minus = Utils.findOptionalViewAsType(source, R.id.ll_plus_minus, "field 'll_plus_minus'", LinearLayout.class);
    target.eventsListEventRowText = Utils.findOptionalViewAsType(source, R.id.eventsListEventRowText, "field 'eventsListEventRowText'", TextView.class);
    target.txt_qtty = Utils.findOptionalViewAsType(source, R.id.txt_qtty, "field 'txt_qtty'", TextView.class);
    target.img_btn_plus = Utils.findOptionalViewAsType(source, R.id.img_btn_plus, "field 'img_btn_plus'", ImageButton.class);
    target.img_btn_minus = Utils.findOptionalViewAsType(source, R.id.img_btn_minus, "field 'img_btn_minus'", ImageButton.class);
    target.edt_price = Utils.findOptionalViewAsType(source, R.id.edt_price, "field 'edt_price'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectItemActivityExpandList.SecondLevelAdapter.ViewHolder target = this.target;
    // A null target means bindings were already cleared, so a repeated call throws.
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
