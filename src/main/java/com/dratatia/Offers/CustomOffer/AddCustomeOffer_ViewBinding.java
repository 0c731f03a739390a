package com.dratatia.Offers.CustomOffer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Binds the activity's view fields by id. Every lookup is optional, so a view absent from the
 * layout leaves its field null.
 */
public class AddCustomeOffer_ViewBinding implements Unbinder {
  private AddCustomeOffer target;

  public AddCustomeOffer_ViewBinding(AddCustomeOffer target) {
    // The window's decor view is the root, so this runs after setContentView().
    this(target, target.getWindow().getDecorView());
  }

  public AddCustomeOffer_ViewBinding(AddCustomeOffer target, View source) {
    this.target = target;

    target.edt_offer_title = Utils.findOptionalViewAsType(source, R.id.edt_offer_title, "field 'edt_offer_title'", EditText.class);
    target.edt_offer_message = Utils.findOptionalViewAsType(source, R.id.edt_offer_message, "field 'edt_offer_message'", EditText.class);
    target.sp_customer = Utils.findOptionalViewAsType(source, R.id.sp_customer, "field 'sp_customer'", Spinner.class);
    target.txt_add_customer = Utils.findOptionalViewAsType(source, R.id.txt_add_customer, "field 'txt_add_customer'", TextView.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.scrollViewCustomOffer = Utils.findOptionalViewAsType(source, R.id.scrollViewCustomOffer, "field 'scrollViewCustomOffer'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddCustomeOffer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_offer_title = null;
    target.edt_offer_message = null;
    target.sp_customer = null;
    target.txt_add_customer = null;
    target.btn_reset = null;
    target.btn_submit = null;
    target.scrollViewCustomOffer = null;
  }
}
