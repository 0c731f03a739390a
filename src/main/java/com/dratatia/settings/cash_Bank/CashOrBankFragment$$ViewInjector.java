/*
 * Wires CashOrBankFragment's widgets to its package-visible fields through ButterKnife's Injector
 * contract. inject looks up each widget by resource id in the inflated view and assigns it, and
 * reset clears the same fields. The fragment calls ButterKnife.inject(this, view) from
 * onCreateView, which dispatches here. The fields it reads in init, fillData, isValidate and
 * save_outstanding_settings are therefore non-null only after that call. Each of the nineteen
 * fields appears once in inject and once in reset, so adding a widget means editing both methods
 * and the fragment together.
 */
package com.dratatia.settings.cash_Bank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

/**
 * The bound T extends CashOrBankFragment lets the injector write the fragment's package-private
 * fields directly, which is why this class has to stay in the fragment's package.
 */
public class CashOrBankFragment$$ViewInjector<T extends CashOrBankFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls resolves one id against source, the fragment's root view, and then casts it
   * to the field's declared type. findRequiredView throws when the id is absent from the layout,
   * and castView throws when the view has the wrong type. In both cases the quoted field name goes
   * into the exception message, so a layout that drops or retypes a widget fails during injection
   * instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup; only the cast result is kept on target.
    View view;
    view = finder.findRequiredView(source, R.id.edt_cash_amount, "field 'edt_cash_amount'");
    target.edt_cash_amount = finder.castView(view, R.id.edt_cash_amount, "field 'edt_cash_amount'");
    view = finder.findRequiredView(source, R.id.edt_cash_date, "field 'edt_cash_date'");
    target.edt_cash_date = finder.castView(view, R.id.edt_cash_date, "field 'edt_cash_date'");
    view = finder.findRequiredView(source, R.id.edt_bank1_name, "field 'edt_bank1_name'");
    target.edt_bank1_name = finder.castView(view, R.id.edt_bank1_name, "field 'edt_bank1_name'");
    view = finder.findRequiredView(source, R.id.edt_bank1_balance, "field 'edt_bank1_balance'");
    target.edt_bank1_balance = finder.castView(view, R.id.edt_bank1_balance, "field 'edt_bank1_balance'");
    view = finder.findRequiredView(source, R.id.edt_bank1_date, "field 'edt_bank1_date'");
    target.edt_bank1_date = finder.castView(view, R.id.edt_bank1_date, "field 'edt_bank1_date'");
    view = finder.findRequiredView(source, R.id.edt_bank2_name, "field 'edt_bank2_name'");
    target.edt_bank2_name = finder.castView(view, R.id.edt_bank2_name, "field 'edt_bank2_name'");
    view = finder.findRequiredView(source, R.id.edt_bank2_balance, "field 'edt_bank2_balance'");
    target.edt_bank2_balance = finder.castView(view, R.id.edt_bank2_balance, "field 'edt_bank2_balance'");
    view = finder.findRequiredView(source, R.id.edt_bank2_date, "field 'edt_bank2_date'");
    target.edt_bank2_date = finder.castView(view, R.id.edt_bank2_date, "field 'edt_bank2_date'");
    view = finder.findRequiredView(source, R.id.edt_bank3_name, "field 'edt_bank3_name'");
    target.edt_bank3_name = finder.castView(view, R.id.edt_bank3_name, "field 'edt_bank3_name'");
    view = finder.findRequiredView(source, R.id.edt_bank3_balance, "field 'edt_bank3_balance'");
    target.edt_bank3_balance = finder.castView(view, R.id.edt_bank3_balance, "field 'edt_bank3_balance'");
    view = finder.findRequiredView(source, R.id.edt_bank3_date, "field 'edt_bank3_date'");
    target.edt_bank3_date = finder.castView(view, R.id.edt_bank3_date, "field 'edt_bank3_date'");
    view = finder.findRequiredView(source, R.id.edt_bank4_name, "field 'edt_bank4_name'");
    target.edt_bank4_name = finder.castView(view, R.id.edt_bank4_name, "field 'edt_bank4_name'");
    view = finder.findRequiredView(source, R.id.edt_bank4_balance, "field 'edt_bank4_balance'");
    target.edt_bank4_balance = finder.castView(view, R.id.edt_bank4_balance, "field 'edt_bank4_balance'");
    view = finder.findRequiredView(source, R.id.edt_bank4_date, "field 'edt_bank4_date'");
    target.edt_bank4_date = finder.castView(view, R.id.edt_bank4_date, "field 'edt_bank4_date'");
    view = finder.findRequiredView(source, R.id.edt_bank5_name, "field 'edt_bank5_name'");
    target.edt_bank5_name = finder.castView(view, R.id.edt_bank5_name, "field 'edt_bank5_name'");
    view = finder.findRequiredView(source, R.id.edt_bank5_balance, "field 'edt_bank5_balance'");
    target.edt_bank5_balance = finder.castView(view, R.id.edt_bank5_balance, "field 'edt_bank5_balance'");
    view = finder.findRequiredView(source, R.id.edt_bank5_date, "field 'edt_bank5_date'");
    target.edt_bank5_date = finder.castView(view, R.id.edt_bank5_date, "field 'edt_bank5_date'");
    // The two buttons are bound last; the fragment attaches its click listener to them right after
    // injection returns.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset'");
    target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
  }

  /**
   * Sets every bound field back to null so the target stops holding the widgets; any field access
   * in the fragment would then throw until inject runs again.
   */
  @Override public void reset(T target) {
    target.edt_cash_amount = null;
    target.edt_cash_date = null;
    target.edt_bank1_name = null;
    target.edt_bank1_balance = null;
    target.edt_bank1_date = null;
    target.edt_bank2_name = null;
    target.edt_bank2_balance = null;
    target.edt_bank2_date = null;
    target.edt_bank3_name = null;
    target.edt_bank3_balance = null;
    target.edt_bank3_date = null;
    target.edt_bank4_name = null;
    target.edt_bank4_balance = null;
    target.edt_bank4_date = null;
    target.edt_bank5_name = null;
    target.edt_bank5_balance = null;
    target.edt_bank5_date = null;
    target.btn_submit = null;
    target.btn_reset = null;
  }
}
