/*
 * Binds the AddBonusOffer form views (title and location inputs, the type, month, year, customer
 * and category spinners, buttons and containers) into the target's fields, and nulls them again on
 * unbind, following ButterKnife's Unbinder contract. The one-argument constructor uses the
 * target's window decor view as the search root. The two-argument constructor looks up each id
 * under the root it is given. unbind must come after binding and works only once per binding
 * object.
 */
package com.dratatia.Offers.BonusOffer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddBonusOffer_ViewBinding implements Unbinder {
  private AddBonusOffer target;

  /**
   * Searches the whole window, so the target's content view must already be set or every lookup
   * comes back empty.
   */
  public AddBonusOffer_ViewBinding(AddBonusOffer target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is optional, so an id absent from the layout leaves that field null instead of
   * throwing. A view of the wrong class fails with the quoted field name in the message. Code
   * using these fields must allow for null where a layout may omit a view.
   */
  public AddBonusOffer_ViewBinding(AddBonusOffer target, View source) {
    this.target = target;

    target.edt_of_title = Utils.findOptionalViewAsType(source, R.id.edt_of_title, "field 'edt_of_title'", EditText.class);
    target.sp_type = Utils.findOptionalViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.sp_month = Utils.findOptionalViewAsType(source, R.id.sp_month, "field 'sp_month'", Spinner.class);
    target.sp_year = Utils.findOptionalViewAsType(source, R.id.sp_year, "field 'sp_year'", Spinner.class);
    target.sp_customer = Utils.findOptionalViewAsType(source, R.id.sp_customer, "field 'sp_customer'", Spinner.class);
    target.sp_category = Utils.findOptionalViewAsType(source, R.id.sp_category, "field 'sp_category'", Spinner.class);
    target.imageViewAddNewOffer = Utils.findOptionalViewAsType(source, R.id.imageViewAddNewOffer, "field 'imageViewAddNewOffer'", ImageView.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_main_add = Utils.findOptionalViewAsType(source, R.id.ll_main_add, "field 'll_main_add'", LinearLayout.class);
    target.scrollViewBonusOffer = Utils.findOptionalViewAsType(source, R.id.scrollViewBonusOffer, "field 'scrollViewBonusOffer'", ScrollView.class);
    target.imageViewCategory = Utils.findOptionalViewAsType(source, R.id.imageViewCategory, "field 'imageViewCategory'", ImageView.class);
    target.txt_add_customer = Utils.findOptionalViewAsType(source, R.id.txt_add_customer, "field 'txt_add_customer'", TextView.class);
    // The class passed must match the view actually declared in the layout, whatever the field's
    // prefix suggests.
    target.ll_month = Utils.findOptionalViewAsType(source, R.id.ll_month, "field 'll_month'", RelativeLayout.class);
    target.relativeCategory = Utils.findOptionalViewAsType(source, R.id.relativeCategory, "field 'relativeCategory'", RelativeLayout.class);
    target.edt_location = Utils.findOptionalViewAsType(source, R.id.edt_location, "field 'edt_location'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared first, so a second unbind hits the null check and throws.
    AddBonusOffer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the target holding on to views after unbinding. Code
    // touching these fields afterward sees null.
    target.edt_of_title = null;
    target.sp_type = null;
    target.sp_month = null;
    target.sp_year = null;
    target.sp_customer = null;
    target.sp_category = null;
    target.imageViewAddNewOffer = null;
    target.btn_reset = null;
    target.btn_submit = null;
    target.ll_main_add = null;
    target.scrollViewBonusOffer = null;
    target.imageViewCategory = null;
    target.txt_add_customer = null;
    target.ll_month = null;
    target.relativeCategory = null;
    target.edt_location = null;
  }
}
