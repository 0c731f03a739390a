/*
 * Binds five widgets of a ThirdLevelAdapter row holder. Unlike the two upper levels, there is no
 * plus-minus container, and the price is txt_pprice bound as an EditText. The constructor fills
 * the fields from the row view, and unbind nulls them and the holder reference once.
 */
package com.dratatia.purchasebilling;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductExpandListActivity$ThirdLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductExpandListActivity.ThirdLevelAdapter.ViewHolder target;

  public ProductExpandListActivity$ThirdLevelAdapter$ViewHolder_ViewBinding(
      ProductExpandListActivity.ThirdLevelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.eventsListEventRowText = Utils.findOptionalViewAsType(source, R.id.eventsListEventRowText, "field 'eventsListEventRowText'", TextView.class);
    target.txt_qtty = Utils.findOptionalViewAsType(source, R.id.txt_qtty, "field 'txt_qtty'", TextView.class);
    target.img_btn_plus = Utils.findOptionalViewAsType(source, R.id.img_btn_plus, "field 'img_btn_plus'", ImageButton.class);
    target.img_btn_minus = Utils.findOptionalViewAsType(source, R.id.img_btn_minus, "field 'img_btn_minus'", ImageButton.class);
    // Because the cast is to EditText, a plain TextView under this id would fail the type check,
    // while a missing one just leaves the field null.
    target.txt_pprice = Utils.findOptionalViewAsType(source, R.id.txt_pprice, "field 'txt_pprice'", EditText.class);
  }

  @Override
  public void unbind() {
    ProductExpandListActivity.ThirdLevelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventsListEventRowText = null;
    target.txt_qtty = null;
    target.img_btn_plus = null;
    target.img_btn_minus = null;
    target.txt_pprice = null;
  }
}
