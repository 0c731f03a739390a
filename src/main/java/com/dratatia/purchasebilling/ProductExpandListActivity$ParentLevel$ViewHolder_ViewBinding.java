/*
 * Binds the six widgets of a ParentLevel row holder in ProductExpandListActivity. The constructor
 * fills the holder's fields from the row view by id. unbind clears them and forgets the holder,
 * and any further unbind throws.
 */
package com.dratatia.purchasebilling;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductExpandListActivity$ParentLevel$ViewHolder_ViewBinding implements Unbinder {
  private ProductExpandListActivity.ParentLevel.ViewHolder target;

  public ProductExpandListActivity$ParentLevel$ViewHolder_ViewBinding(
      ProductExpandListActivity.ParentLevel.ViewHolder target, View source) {
    this.target = target;

    // Lookups are optional, so a row layout lacking one of these ids leaves that holder field null
    // rather than throwing.
    target.ll_plus_minus = Utils.findOptionalViewAsType(source, R.id.ll_plus_minus, "field 'll_plus_minus'", LinearLayout.class);
    target.eventsListEventRowText = Utils.findOptionalViewAsType(source, R.id.eventsListEventRowText, "field 'eventsListEventRowText'", TextView.class);
    target.txt_qtty = Utils.findOptionalViewAsType(source, R.id.txt_qtty, "field 'txt_qtty'", TextView.class);
    target.img_btn_plus = Utils.findOptionalViewAsType(source, R.id.img_btn_plus, "field 'img_btn_plus'", ImageButton.class);
    target.img_btn_minus = Utils.findOptionalViewAsType(source, R.id.img_btn_minus, "field 'img_btn_minus'", ImageButton.class);
    // edt_price is bound as a TextView, so an EditText with this id also fits, since EditText
    // extends TextView.
    target.edt_price = Utils.findOptionalViewAsType(source, R.id.edt_price, "field 'edt_price'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductExpandListActivity.ParentLevel.ViewHolder target = this.target;
    // The local copy lets the method clear this.target first while still nulling the holder's
    // fields below.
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
