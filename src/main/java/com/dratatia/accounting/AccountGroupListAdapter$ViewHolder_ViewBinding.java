/*
 * Connects an AccountGroupListAdapter.ViewHolder to the views of one inflated row. The constructor
 * finds the group name, group type and edit button by id and stores them in the holder, and unbind
 * clears those references again.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountGroupListAdapter.ViewHolder target;

  public AccountGroupListAdapter$ViewHolder_ViewBinding(AccountGroupListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's optional lookup leaves the field null when the layout has no view with this
    // id, instead of throwing here.
    target.txt_group_name = Utils.findOptionalViewAsType(source, R.id.txt_group_name, "field 'txt_group_name'", TextView.class);
    target.txt_group_type = Utils.findOptionalViewAsType(source, R.id.txt_group_type, "field 'txt_group_type'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AccountGroupListAdapter.ViewHolder target = this.target;
    // A second unbind is an error; target is nulled right after this check, so any later call
    // trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_group_name = null;
    target.txt_group_type = null;
    target.img_btn_edit = null;
  }
}
