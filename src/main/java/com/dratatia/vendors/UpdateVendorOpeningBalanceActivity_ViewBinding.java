/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and sets
 * them back to null on unbind.
 */
package com.dratatia.vendors;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class UpdateVendorOpeningBalanceActivity_ViewBinding implements Unbinder {
  private UpdateVendorOpeningBalanceActivity target;

  public UpdateVendorOpeningBalanceActivity_ViewBinding(
      UpdateVendorOpeningBalanceActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateVendorOpeningBalanceActivity_ViewBinding(
      UpdateVendorOpeningBalanceActivity target, View source) {
    this.target = target;

    // Optional lookup: an id absent from the layout leaves the field null instead of failing,
    // while a view of the wrong type throws.
    target.sp_customer = Utils.findOptionalViewAsType(source, R.id.sp_customer, "field 'sp_customer'", Spinner.class);
    target.imageViewCustomer = Utils.findOptionalViewAsType(source, R.id.imageViewCustomer, "field 'imageViewCustomer'", ImageView.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.edt_opening_balance = Utils.findOptionalViewAsType(source, R.id.edt_opening_balance, "field 'edt_opening_balance'", EditText.class);
    target.et_opening_balance_date = Utils.findOptionalViewAsType(source, R.id.et_opening_balance_date, "field 'et_opening_balance_date'", EditText.class);
    target.ib_opening_balance_date = Utils.findOptionalViewAsType(source, R.id.ib_opening_balance_date, "field 'ib_opening_balance_date'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UpdateVendorOpeningBalanceActivity target = this.target;
    // Unbinding a second time throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.sp_customer = null;
    target.imageViewCustomer = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.edt_opening_balance = null;
    target.et_opening_balance_date = null;
    target.ib_opening_balance_date = null;
  }
}
