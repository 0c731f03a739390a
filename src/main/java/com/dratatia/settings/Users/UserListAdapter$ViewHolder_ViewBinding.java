/*
 * Fills the six view fields of a UserListAdapter.ViewHolder from one row view and clears them
 * again. The constructor looks up each field in the given source view by its resource id and casts
 * it to the declared widget type. unbind() then sets every field back to null and drops the held
 * target, so each binding can be unbound only once.
 */
package com.dratatia.settings.Users;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class UserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.ViewHolder target;

  public UserListAdapter$ViewHolder_ViewBinding(UserListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType gives null instead of failing when the id is absent from the row, so
    // any of these fields may be null after binding.
    target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
    target.txt_customer_phno = Utils.findOptionalViewAsType(source, R.id.txt_customer_phno, "field 'txt_customer_phno'", TextView.class);
    target.txt_customer_location = Utils.findOptionalViewAsType(source, R.id.txt_customer_location, "field 'txt_customer_location'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
    target.img_btn_del = Utils.findOptionalViewAsType(source, R.id.img_btn_del, "field 'img_btn_del'", ImageButton.class);
    target.img_btn_view = Utils.findOptionalViewAsType(source, R.id.img_btn_view, "field 'img_btn_view'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UserListAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already nulled the held target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_customer_name = null;
    target.txt_customer_phno = null;
    target.txt_customer_location = null;
    target.img_btn_edit = null;
    target.img_btn_del = null;
    target.img_btn_view = null;
  }
}
