/*
 * Connects an AccountJournalAdapter.ViewHolder to one journal row. The constructor looks up the
 * date and voucher texts, the view and expand icons, and the two account layouts by id and assigns
 * them to the holder. unbind drops all six references and refuses a second call.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountJournalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountJournalAdapter.ViewHolder target;

  public AccountJournalAdapter$ViewHolder_ViewBinding(AccountJournalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is optional, so a layout lacking one of these ids leaves that holder field null
    // rather than failing here.
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_voucher_no = Utils.findOptionalViewAsType(source, R.id.txt_voucher_no, "field 'txt_voucher_no'", TextView.class);
    target.view_journal = Utils.findOptionalViewAsType(source, R.id.view_journal, "field 'view_journal'", ImageView.class);
    target.imgViewAll = Utils.findOptionalViewAsType(source, R.id.imgViewAll, "field 'imgViewAll'", ImageView.class);
    target.llAccountDetails = Utils.findOptionalViewAsType(source, R.id.llAccountDetails, "field 'llAccountDetails'", LinearLayout.class);
    target.llAccounts = Utils.findOptionalViewAsType(source, R.id.llAccounts, "field 'llAccounts'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountJournalAdapter.ViewHolder target = this.target;
    // Throws when the bindings were already cleared; target is set to null right after the check,
    // so repeat calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_date = null;
    target.txt_voucher_no = null;
    target.view_journal = null;
    target.imgViewAll = null;
    target.llAccountDetails = null;
    target.llAccounts = null;
  }
}
