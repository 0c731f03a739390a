/*
 * Assigns each view field of UpdateCustomerOpeningBalanceActivity from the view with the matching
 * id under a root view, and sets them all back to null on unbind. The one-argument constructor
 * uses the activity window's decor view as the root.
 */
package com.dratatia.Customers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class UpdateCustomerOpeningBalanceActivity_ViewBinding implements Unbinder {
  private UpdateCustomerOpeningBalanceActivity target;

  public UpdateCustomerOpeningBalanceActivity_ViewBinding(
      UpdateCustomerOpeningBalanceActivity target) {
    // The decor view contains the content layout, so this must run after setContentView, or the
    // lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateCustomerOpeningBalanceActivity_ViewBinding(
      UpdateCustomerOpeningBalanceActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is absent from the layout instead of
    // failing. The description string is used in the error if the view has the wrong type.
    target.sp_customer = Utils.findOptionalViewAsType(source, R.id.sp_customer, "field 'sp_customer'", Spinner.class);
    target.imageViewCustomer = Utils.findOptionalViewAsType(source, R.id.imageViewCustomer, "field 'imageViewCustomer'", ImageView.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.edt_opening_balance = Utils.findOptionalViewAsType(source, R.id.edt_opening_balance, "field 'edt_opening_balance'", EditText.class);
    target.et_opening_balance_date = Utils.findOptionalViewAsType(source, R.id.et_opening_balance_date, "field 'et_opening_balance_date'", EditText.class);
    target.ib_opening_balance_date = Utils.findOptionalViewAsType(source, R.id.ib_opening_balance_date, "field 'ib_opening_balance_date'", ImageButton.class);
    target.sp_debit_or_credit = Utils.findOptionalViewAsType(source, R.id.sp_debit_or_credit, "field 'sp_debit_or_credit'", Spinner.class);
  }

  @Override
  public void unbind() {
    UpdateCustomerOpeningBalanceActivity target = this.target;
    // A second unbind throws. The target reference is cleared first, so this binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.sp_customer = null;
    target.imageViewCustomer = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.edt_opening_balance = null;
    target.et_opening_balance_date = null;
    target.ib_opening_balance_date = null;
    target.sp_debit_or_credit = null;
  }
}
