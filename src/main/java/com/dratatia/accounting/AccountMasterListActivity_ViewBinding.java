/*
 * Binds AccountMasterListActivity's view fields by looking each id up in a root view and casting
 * the result to the field's type. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is optional, so a view absent from the layout leaves its field
 * null instead of failing. unbind clears the fields and the target reference, and a second call
 * throws IllegalStateException.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountMasterListActivity_ViewBinding implements Unbinder {
  private AccountMasterListActivity target;

  public AccountMasterListActivity_ViewBinding(AccountMasterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountMasterListActivity_ViewBinding(AccountMasterListActivity target, View source) {
    this.target = target;

    target.lst_offers = Utils.findOptionalViewAsType(source, R.id.lst_offers, "field 'lst_offers'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
    target.rl_master = Utils.findOptionalViewAsType(source, R.id.rl_master, "field 'rl_master'", RelativeLayout.class);
    target.rl_group = Utils.findOptionalViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    target.txt_master = Utils.findOptionalViewAsType(source, R.id.txt_master, "field 'txt_master'", TextView.class);
    target.txt_group = Utils.findOptionalViewAsType(source, R.id.txt_group, "field 'txt_group'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountMasterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.lst_offers = null;
    target.progressBar = null;
    target.img_add = null;
    target.emptyElement = null;
    target.rl_master = null;
    target.rl_group = null;
    target.txt_master = null;
    target.txt_group = null;
  }
}
