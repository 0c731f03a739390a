/*
 * Connects the view fields of AddAccountMasterActivity to the views in a layout and later releases
 * them. The one-argument constructor binds against the activity window's decor view. The
 * two-argument constructor looks up each id in the given source view and casts the view to the
 * field's type. Every lookup is optional, so an id missing from the layout leaves its field null
 * instead of failing.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddAccountMasterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards.
   */
  private AddAccountMasterActivity target;

  public AddAccountMasterActivity_ViewBinding(AddAccountMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAccountMasterActivity_ViewBinding(AddAccountMasterActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a found view has the wrong
    // type.
    target.sp_debit_credit = Utils.findOptionalViewAsType(source, R.id.sp_debit_credit, "field 'sp_debit_credit'", Spinner.class);
    target.edt_name = Utils.findOptionalViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.scrollViewAddAccountMaster = Utils.findOptionalViewAsType(source, R.id.scrollViewAddAccountMaster, "field 'scrollViewAddAccountMaster'", ScrollView.class);
    target.sp_acc_group = Utils.findOptionalViewAsType(source, R.id.sp_acc_group, "field 'sp_acc_group'", Spinner.class);
    target.edt_opening_balance = Utils.findOptionalViewAsType(source, R.id.edt_opening_balance, "field 'edt_opening_balance'", EditText.class);
    target.edt_opening_balance_date = Utils.findOptionalViewAsType(source, R.id.edt_opening_balance_date, "field 'edt_opening_balance_date'", EditText.class);
    target.txtAccountType = Utils.findOptionalViewAsType(source, R.id.txtAccountType, "field 'txtAccountType'", TextView.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txtHeading = Utils.findOptionalViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAccountMasterActivity target = this.target;
    // Clearing target on the next line makes this check reject any second call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_debit_credit = null;
    target.edt_name = null;
    target.scrollViewAddAccountMaster = null;
    target.sp_acc_group = null;
    target.edt_opening_balance = null;
    target.edt_opening_balance_date = null;
    target.txtAccountType = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.txtHeading = null;
  }
}
