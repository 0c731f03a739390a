/*
 * Connects the views of CashOrBankActivity's layout to its fields and releases them again. The
 * one-argument constructor uses the activity window's decor view as the lookup root. The
 * two-argument one looks up each id under source and assigns it to the matching field: one cash
 * block (amount, date, debit/credit spinner), five bank blocks (name, balance, date, spinner), and
 * the submit and reset buttons. unbind nulls the same fields and may run only once per binding.
 */
package com.dratatia.settings.cash_Bank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CashOrBankActivity_ViewBinding implements Unbinder {
  private CashOrBankActivity target;

  public CashOrBankActivity_ViewBinding(CashOrBankActivity target) {
    // Passing the decor view searches the activity's whole window. The content view should be set
    // first, or every optional lookup finds nothing and leaves its field null.
    this(target, target.getWindow().getDecorView());
  }

  public CashOrBankActivity_ViewBinding(CashOrBankActivity target, View source) {
    // The target is kept so that unbind can later clear exactly the fields assigned here.
    this.target = target;

    // Each lookup is optional: an id missing from the layout leaves the field null instead of
    // failing, so activity code must allow null for any of these views. The quoted string only
    // names the field in the error raised when a view has the wrong type.
    target.edt_cash_amount = Utils.findOptionalViewAsType(source, R.id.edt_cash_amount, "field 'edt_cash_amount'", EditText.class);
    target.edt_cash_date = Utils.findOptionalViewAsType(source, R.id.edt_cash_date, "field 'edt_cash_date'", EditText.class);
    target.spnr_cash_debit_credit = Utils.findOptionalViewAsType(source, R.id.spnr_cash_debit_credit, "field 'spnr_cash_debit_credit'", Spinner.class);
    // Bank slots 1 to 5 repeat the same four views. Adding a slot means a new line here and a
    // matching null assignment in unbind.
    target.edt_bank1_name = Utils.findOptionalViewAsType(source, R.id.edt_bank1_name, "field 'edt_bank1_name'", EditText.class);
    target.edt_bank1_balance = Utils.findOptionalViewAsType(source, R.id.edt_bank1_balance, "field 'edt_bank1_balance'", EditText.class);
    target.edt_bank1_date = Utils.findOptionalViewAsType(source, R.id.edt_bank1_date, "field 'edt_bank1_date'", EditText.class);
    target.spnr_bank1_debit_credit = Utils.findOptionalViewAsType(source, R.id.spnr_bank1_debit_credit, "field 'spnr_bank1_debit_credit'", Spinner.class);
    target.edt_bank2_name = Utils.findOptionalViewAsType(source, R.id.edt_bank2_name, "field 'edt_bank2_name'", EditText.class);
    target.edt_bank2_balance = Utils.findOptionalViewAsType(source, R.id.edt_bank2_balance, "field 'edt_bank2_balance'", EditText.class);
    target.edt_bank2_date = Utils.findOptionalViewAsType(source, R.id.edt_bank2_date, "field 'edt_bank2_date'", EditText.class);
    target.spnr_bank2_debit_credit = Utils.findOptionalViewAsType(source, R.id.spnr_bank2_debit_credit, "field 'spnr_bank2_debit_credit'", Spinner.class);
    target.edt_bank3_name = Utils.findOptionalViewAsType(source, R.id.edt_bank3_name, "field 'edt_bank3_name'", EditText.class);
    target.edt_bank3_balance = Utils.findOptionalViewAsType(source, R.id.edt_bank3_balance, "field 'edt_bank3_balance'", EditText.class);
    target.edt_bank3_date = Utils.findOptionalViewAsType(source, R.id.edt_bank3_date, "field 'edt_bank3_date'", EditText.class);
    target.spnr_bank3_debit_credit = Utils.findOptionalViewAsType(source, R.id.spnr_bank3_debit_credit, "field 'spnr_bank3_debit_credit'", Spinner.class);
    target.edt_bank4_name = Utils.findOptionalViewAsType(source, R.id.edt_bank4_name, "field 'edt_bank4_name'", EditText.class);
    target.edt_bank4_balance = Utils.findOptionalViewAsType(source, R.id.edt_bank4_balance, "field 'edt_bank4_balance'", EditText.class);
    target.edt_bank4_date = Utils.findOptionalViewAsType(source, R.id.edt_bank4_date, "field 'edt_bank4_date'", EditText.class);
    target.spnr_bank4_debit_credit = Utils.findOptionalViewAsType(source, R.id.spnr_bank4_debit_credit, "field 'spnr_bank4_debit_credit'", Spinner.class);
    target.edt_bank5_name = Utils.findOptionalViewAsType(source, R.id.edt_bank5_name, "field 'edt_bank5_name'", EditText.class);
    target.edt_bank5_balance = Utils.findOptionalViewAsType(source, R.id.edt_bank5_balance, "field 'edt_bank5_balance'", EditText.class);
    target.edt_bank5_date = Utils.findOptionalViewAsType(source, R.id.edt_bank5_date, "field 'edt_bank5_date'", EditText.class);
    target.spnr_bank5_debit_credit = Utils.findOptionalViewAsType(source, R.id.spnr_bank5_debit_credit, "field 'spnr_bank5_debit_credit'", Spinner.class);
    // The buttons are optional as well, so code that attaches click handlers cannot assume they
    // exist.
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the binding drop its own reference before the
    // fields are cleared.
    CashOrBankActivity target = this.target;
    // A second unbind is rejected with IllegalStateException rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even if the activity object lives on. This
    // list must mirror the constructor's assignments one for one.
    target.edt_cash_amount = null;
    target.edt_cash_date = null;
    target.spnr_cash_debit_credit = null;
    target.edt_bank1_name = null;
    target.edt_bank1_balance = null;
    target.edt_bank1_date = null;
    target.spnr_bank1_debit_credit = null;
    target.edt_bank2_name = null;
    target.edt_bank2_balance = null;
    target.edt_bank2_date = null;
    target.spnr_bank2_debit_credit = null;
    target.edt_bank3_name = null;
    target.edt_bank3_balance = null;
    target.edt_bank3_date = null;
    target.spnr_bank3_debit_credit = null;
    target.edt_bank4_name = null;
    target.edt_bank4_balance = null;
    target.edt_bank4_date = null;
    target.spnr_bank4_debit_credit = null;
    target.edt_bank5_name = null;
    target.edt_bank5_balance = null;
    target.edt_bank5_date = null;
    target.spnr_bank5_debit_credit = null;
    target.btn_submit = null;
    target.btn_reset = null;
  }
}
