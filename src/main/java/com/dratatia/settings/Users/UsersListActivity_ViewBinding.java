/*
 * Binds the six view fields of UsersListActivity to views found by id and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any source view it is given. unbind() nulls each field and the held target, so a second
 * call throws IllegalStateException.
 */
package com.dratatia.settings.Users;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class UsersListActivity_ViewBinding implements Unbinder {
  private UsersListActivity target;

  public UsersListActivity_ViewBinding(UsersListActivity target) {
    // The decor view spans the whole window, so views inflated into the drawer are found too.
    this(target, target.getWindow().getDecorView());
  }

  public UsersListActivity_ViewBinding(UsersListActivity target, View source) {
    this.target = target;

    // A missing id leaves the field null instead of throwing.
    target.lst_users = Utils.findOptionalViewAsType(source, R.id.lst_users, "field 'lst_users'", ListView.class);
    target.rl_latest = Utils.findOptionalViewAsType(source, R.id.rl_latest, "field 'rl_latest'", RelativeLayout.class);
    target.rl_name = Utils.findOptionalViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UsersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_users = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.img_add = null;
  }
}
