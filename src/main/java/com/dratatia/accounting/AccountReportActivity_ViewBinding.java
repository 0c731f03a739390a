/*
 * Generated ButterKnife binder that looks up the report screen's date fields, search and reset
 * buttons, spinners, labels and row layouts, and assigns them to fields of AccountReportActivity.
 * The constructor does all the lookups once, and unbind later nulls the same fields so the
 * activity stops holding its views.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binder as already released.
   */
  private AccountReportActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree.
   */
  public AccountReportActivity_ViewBinding(AccountReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is optional: ButterKnife's findOptionalViewAsType leaves the field null when the
   * id is absent from the layout. Fields such as spnReportType may therefore be null in the
   * activity, and code that uses them has to allow for that.
   */
  public AccountReportActivity_ViewBinding(AccountReportActivity target, View source) {
    this.target = target;

    // Each lookup also casts the view to the given class. The quoted field name appears only in
    // the error raised when the view has a different type.
    target.edtStartDate = Utils.findOptionalViewAsType(source, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findOptionalViewAsType(source, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    target.btnSearch = Utils.findOptionalViewAsType(source, R.id.search, "field 'btnSearch'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.reset, "field 'btnReset'", Button.class);
    target.spnReportType = Utils.findOptionalViewAsType(source, R.id.spnReportType, "field 'spnReportType'", Spinner.class);
    target.txt_payment_type = Utils.findOptionalViewAsType(source, R.id.txt_payment_type, "field 'txt_payment_type'", TextView.class);
    target.rlPaymentType = Utils.findOptionalViewAsType(source, R.id.rlPaymentType, "field 'rlPaymentType'", RelativeLayout.class);
    target.sp_payment_type = Utils.findOptionalViewAsType(source, R.id.sp_payment_type, "field 'sp_payment_type'", Spinner.class);
    target.txtBankHeading = Utils.findOptionalViewAsType(source, R.id.txtBankHeading, "field 'txtBankHeading'", TextView.class);
    target.sp_bank = Utils.findOptionalViewAsType(source, R.id.sp_bank, "field 'sp_bank'", Spinner.class);
    target.rlBank = Utils.findOptionalViewAsType(source, R.id.rlBank, "field 'rlBank'", RelativeLayout.class);
    target.txt_report_by = Utils.findOptionalViewAsType(source, R.id.txt_report_by, "field 'txt_report_by'", TextView.class);
    target.rlReportBy = Utils.findOptionalViewAsType(source, R.id.rlReportBy, "field 'rlReportBy'", RelativeLayout.class);
    target.sp_report_by = Utils.findOptionalViewAsType(source, R.id.sp_report_by, "field 'sp_report_by'", Spinner.class);
    target.txt_account_group = Utils.findOptionalViewAsType(source, R.id.txt_account_group, "field 'txt_account_group'", TextView.class);
    target.sp_account_group = Utils.findOptionalViewAsType(source, R.id.sp_account_group, "field 'sp_account_group'", Spinner.class);
    target.rlAccountGroup = Utils.findOptionalViewAsType(source, R.id.rlAccountGroup, "field 'rlAccountGroup'", RelativeLayout.class);
    target.txt_account_master = Utils.findOptionalViewAsType(source, R.id.txt_account_master, "field 'txt_account_master'", TextView.class);
    target.sp_account_master = Utils.findOptionalViewAsType(source, R.id.sp_account_master, "field 'sp_account_master'", Spinner.class);
    target.rlAccountMaster = Utils.findOptionalViewAsType(source, R.id.rlAccountMaster, "field 'rlAccountMaster'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so the field can be cleared before the activity's view
    // fields are reset.
    AccountReportActivity target = this.target;
    // Calling unbind a second time fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields that the constructor assigned, so no view reference is left behind
    // on the activity.
    target.edtStartDate = null;
    target.edtEndDate = null;
    target.btnSearch = null;
    target.btnReset = null;
    target.spnReportType = null;
    target.txt_payment_type = null;
    target.rlPaymentType = null;
    target.sp_payment_type = null;
    target.txtBankHeading = null;
    target.sp_bank = null;
    target.rlBank = null;
    target.txt_report_by = null;
    target.rlReportBy = null;
    target.sp_report_by = null;
    target.txt_account_group = null;
    target.sp_account_group = null;
    target.rlAccountGroup = null;
    target.txt_account_master = null;
    target.sp_account_master = null;
    target.rlAccountMaster = null;
  }
}
