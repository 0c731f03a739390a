/*
 * Connects the header text, report container and share button of AccountLedgerReportActivity to
 * views found by id, and releases them on unbind.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountLedgerReportActivity_ViewBinding implements Unbinder {
  private AccountLedgerReportActivity target;

  public AccountLedgerReportActivity_ViewBinding(AccountLedgerReportActivity target) {
    // Uses the decor view, so the content view must be set first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLedgerReportActivity_ViewBinding(AccountLedgerReportActivity target, View source) {
    this.target = target;

    // Missing views leave the fields null instead of throwing.
    target.txt_statement_date = Utils.findOptionalViewAsType(source, R.id.txt_statement_date, "field 'txt_statement_date'", TextView.class);
    target.lst_soa = Utils.findOptionalViewAsType(source, R.id.lst_soa, "field 'lst_soa'", LinearLayout.class);
    target.btnShareOnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btnShareOnWhatsapp, "field 'btnShareOnWhatsapp'", Button.class);
  }

  @Override
  public void unbind() {
    AccountLedgerReportActivity target = this.target;
    // Unbinding twice throws. The target is cleared first so the activity can be released, and
    // then each field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_statement_date = null;
    target.lst_soa = null;
    target.btnShareOnWhatsapp = null;
  }
}
