/*
 * Fills AddUserActivity's bound view fields by looking up each id in a source view and assigning
 * the typed result, and unbind sets all of them back to null.
 */
package com.dratatia.settings.Users;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(AddUserActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is absent instead of throwing; the name
    // box lives under the edt_shop_name id.
    target.edt_user_name = Utils.findOptionalViewAsType(source, R.id.edt_shop_name, "field 'edt_user_name'", EditText.class);
    target.edt_phone_num = Utils.findOptionalViewAsType(source, R.id.edt_phno, "field 'edt_phone_num'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_add_user = Utils.findOptionalViewAsType(source, R.id.txt_add_user, "field 'txt_add_user'", TextView.class);
    target.sp_location = Utils.findOptionalViewAsType(source, R.id.sp_location, "field 'sp_location'", Spinner.class);
    target.relative_location = Utils.findOptionalViewAsType(source, R.id.relative_location, "field 'relative_location'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_user_name = null;
    target.edt_phone_num = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.txt_add_user = null;
    target.sp_location = null;
    target.relative_location = null;
  }
}
