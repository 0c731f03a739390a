/*
 * Binds the users screen's six view fields from a layout source. inject looks up each id through
 * the finder as a required view, casts it to the field's declared type and stores it on the
 * target, with the field name used in error messages. It must run before the target touches any of
 * these fields.
 */
package com.dratatia.settings.Users;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class UsersFragment$$ViewInjector<T extends com.dratatia.settings.Users.UsersFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lst_users, "field 'lst_users'");
    target.lst_users = finder.castView(view, R.id.lst_users, "field 'lst_users'");
    view = finder.findRequiredView(source, R.id.rl_latest, "field 'rl_latest'");
    target.rl_latest = finder.castView(view, R.id.rl_latest, "field 'rl_latest'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
    target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
    view = finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'");
    target.txt_latest = finder.castView(view, R.id.txt_latest, "field 'txt_latest'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
  }

  /**
   * Clears the same six fields that inject sets, so the target drops its references to the views;
   * inject must run again before they are used.
   */
  @Override public void reset(T target) {
    target.lst_users = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.img_add = null;
  }
}
