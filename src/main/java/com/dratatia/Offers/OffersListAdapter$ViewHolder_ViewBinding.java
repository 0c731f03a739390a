/*
 * Looks up the four row views of OffersListAdapter.ViewHolder by id in an inflated row and stores
 * them in the holder's fields, then nulls them again on unbind. The constructor runs when the
 * holder calls ButterKnife.bind. Because the lookups are optional, a row layout without one of
 * these ids leaves that field null instead of failing.
 */
package com.dratatia.Offers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class OffersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OffersListAdapter.ViewHolder target;

  public OffersListAdapter$ViewHolder_ViewBinding(OffersListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_offer_name = Utils.findOptionalViewAsType(source, R.id.txt_offer_name, "field 'txt_offer_name'", TextView.class);
    target.txt_offer_month = Utils.findOptionalViewAsType(source, R.id.txt_offer_month, "field 'txt_offer_month'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
    target.img_btn_del = Utils.findOptionalViewAsType(source, R.id.img_btn_del, "field 'img_btn_del'", ImageButton.class);
  }

  @Override
  public void unbind() {
    OffersListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_offer_name = null;
    target.txt_offer_month = null;
    target.img_btn_edit = null;
    target.img_btn_del = null;
  }
}
