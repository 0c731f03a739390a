/*
 * Fills the view fields of an AccountMasterListAdapter.ViewHolder from one inflated list row. The
 * lookups are optional, so a field stays null when its id is absent from the row layout. unbind
 * nulls those fields again and throws IllegalStateException if called a second time.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountMasterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountMasterListAdapter.ViewHolder target;

  /**
   * source is the row view passed to ButterKnife.bind in the ViewHolder constructor, and the
   * lookups search only within it.
   */
  public AccountMasterListAdapter$ViewHolder_ViewBinding(AccountMasterListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_account_name = Utils.findOptionalViewAsType(source, R.id.txt_account_name, "field 'txt_account_name'", TextView.class);
    target.txt_opening_balance_date = Utils.findOptionalViewAsType(source, R.id.txt_opening_balance_date, "field 'txt_opening_balance_date'", TextView.class);
    target.txt_opening_balance = Utils.findOptionalViewAsType(source, R.id.txt_opening_balance, "field 'txt_opening_balance'", TextView.class);
    target.txt_account_type = Utils.findOptionalViewAsType(source, R.id.txt_account_type, "field 'txt_account_type'", TextView.class);
    target.txt_account_group = Utils.findOptionalViewAsType(source, R.id.txt_account_group, "field 'txt_account_group'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AccountMasterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_account_name = null;
    target.txt_opening_balance_date = null;
    target.txt_opening_balance = null;
    target.txt_account_type = null;
    target.txt_account_group = null;
    target.img_btn_edit = null;
  }
}
