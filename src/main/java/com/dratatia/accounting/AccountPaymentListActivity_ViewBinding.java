/*
 * Assigns the list, empty-text view, add button and on-account label of AccountPaymentListActivity
 * from its views by id, and sets those fields back to null on unbind.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountPaymentListActivity_ViewBinding implements Unbinder {
  private AccountPaymentListActivity target;

  /**
   * Uses the window's decor view as the search root, so the fields can only be found once the
   * content is in the window.
   */
  public AccountPaymentListActivity_ViewBinding(AccountPaymentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountPaymentListActivity_ViewBinding(AccountPaymentListActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent, instead of throwing.
    target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
    target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
    target.txtAdjustOnAccount = Utils.findOptionalViewAsType(source, R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountPaymentListActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_receipt = null;
    target.emptyElement = null;
    target.img_add = null;
    target.txtAdjustOnAccount = null;
  }
}
