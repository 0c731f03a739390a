/*
 * Connects the four view fields of AccountJournalEntryListActivity to views found by id, and
 * clears them again on unbind.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountJournalEntryListActivity_ViewBinding implements Unbinder {
  private AccountJournalEntryListActivity target;

  /**
   * Binds against the activity window's decor view, so the layout must already be attached when
   * this runs.
   */
  public AccountJournalEntryListActivity_ViewBinding(AccountJournalEntryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountJournalEntryListActivity_ViewBinding(AccountJournalEntryListActivity target,
      View source) {
    this.target = target;

    // Optional lookups store null when an id is missing instead of failing.
    target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
    target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
    target.txtAdjustOnAccount = Utils.findOptionalViewAsType(source, R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountJournalEntryListActivity target = this.target;
    // A second unbind is rejected. The target is dropped first so the binding no longer holds the
    // activity, and then each field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_receipt = null;
    target.emptyElement = null;
    target.img_add = null;
    target.txtAdjustOnAccount = null;
  }
}
