/*
 * Binds the widgets of the add-flat-discount-offer screen to the fields of an
 * AddFlatDisocountOffer instance and later releases them. The constructor looks up each widget by
 * id under a root view and assigns it to the matching target field. unbind() detaches the target
 * and nulls the same fields, and it can run only once per binding.
 */
package com.dratatia.Offers.FlatDiscountOffer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddFlatDisocountOffer_ViewBinding implements Unbinder {
  /**
   * Holds the screen whose fields are filled; it becomes null after unbind(), and unbind() uses
   * that null to detect a second call.
   */
  private AddFlatDisocountOffer target;

  public AddFlatDisocountOffer_ViewBinding(AddFlatDisocountOffer target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddFlatDisocountOffer_ViewBinding(AddFlatDisocountOffer target, View source) {
    this.target = target;

    // Each optional lookup assigns null when the id is absent from the layout instead of failing,
    // so any of these fields may be null; a view of the wrong type throws, with the quoted field
    // description in the message.
    target.sp_customer = Utils.findOptionalViewAsType(source, R.id.sp_customer, "field 'sp_customer'", Spinner.class);
    target.edt_search_start_date = Utils.findOptionalViewAsType(source, R.id.edt_search_start_date, "field 'edt_search_start_date'", EditText.class);
    target.edt_search_end_date = Utils.findOptionalViewAsType(source, R.id.edt_search_end_date, "field 'edt_search_end_date'", EditText.class);
    target.edt_coupon_code = Utils.findOptionalViewAsType(source, R.id.edt_coupon_code, "field 'edt_coupon_code'", EditText.class);
    target.edt_discount = Utils.findOptionalViewAsType(source, R.id.edt_discount, "field 'edt_discount'", EditText.class);
    target.sp_category = Utils.findOptionalViewAsType(source, R.id.sp_category, "field 'sp_category'", Spinner.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.scrollViewFlatDiscountOffer = Utils.findOptionalViewAsType(source, R.id.scrollViewFlatDiscountOffer, "field 'scrollViewFlatDiscountOffer'", ScrollView.class);
    target.imageViewCategory = Utils.findOptionalViewAsType(source, R.id.imageViewCategory, "field 'imageViewCategory'", ImageView.class);
    target.txt_add_offer = Utils.findOptionalViewAsType(source, R.id.txt_add_offer, "field 'txt_add_offer'", TextView.class);
    target.relativeCategory = Utils.findOptionalViewAsType(source, R.id.relativeCategory, "field 'relativeCategory'", RelativeLayout.class);
    target.edt_location = Utils.findOptionalViewAsType(source, R.id.edt_location, "field 'edt_location'", EditText.class);
  }

  @Override
  public void unbind() {
    AddFlatDisocountOffer target = this.target;
    // Reading and clearing the target before the field resets makes any later unbind() fail here
    // instead of writing to a released screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor stops the screen from holding its views after
    // unbinding.
    target.sp_customer = null;
    target.edt_search_start_date = null;
    target.edt_search_end_date = null;
    target.edt_coupon_code = null;
    target.edt_discount = null;
    target.sp_category = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.scrollViewFlatDiscountOffer = null;
    target.imageViewCategory = null;
    target.txt_add_offer = null;
    target.relativeCategory = null;
    target.edt_location = null;
  }
}
