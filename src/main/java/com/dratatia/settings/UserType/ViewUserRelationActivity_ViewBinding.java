/*
 * ButterKnife binding for ViewUserRelationActivity: it looks up the six views by id in a root view
 * and stores them in the activity's fields, and unbind sets those fields to null.
 */
package com.dratatia.settings.UserType;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ViewUserRelationActivity_ViewBinding implements Unbinder {
  private ViewUserRelationActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window
   * content.
   */
  public ViewUserRelationActivity_ViewBinding(ViewUserRelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewUserRelationActivity_ViewBinding(ViewUserRelationActivity target, View source) {
    this.target = target;

    // The optional lookup stores null when an id is missing instead of throwing, so each field may
    // be null if the layout lacks that view.
    target.llFirstLevel = Utils.findOptionalViewAsType(source, R.id.llFirstLevel, "field 'llFirstLevel'", LinearLayout.class);
    target.txt_select_user_text = Utils.findOptionalViewAsType(source, R.id.txt_select_user_text, "field 'txt_select_user_text'", TextView.class);
    target.llUserDetail = Utils.findOptionalViewAsType(source, R.id.llUserDetail, "field 'llUserDetail'", LinearLayout.class);
    target.llSecondLevel = Utils.findOptionalViewAsType(source, R.id.llSecondLevel, "field 'llSecondLevel'", LinearLayout.class);
    target.txt_select_user_text_second = Utils.findOptionalViewAsType(source, R.id.txt_select_user_text_second, "field 'txt_select_user_text_second'", TextView.class);
    target.llUserDetailSecond = Utils.findOptionalViewAsType(source, R.id.llUserDetailSecond, "field 'llUserDetailSecond'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewUserRelationActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFirstLevel = null;
    target.txt_select_user_text = null;
    target.llUserDetail = null;
    target.llSecondLevel = null;
    target.txt_select_user_text_second = null;
    target.llUserDetailSecond = null;
  }
}
