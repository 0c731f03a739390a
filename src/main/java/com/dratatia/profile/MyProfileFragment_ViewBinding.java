/*
 * Wires the profile screen's widgets into a MyProfileFragment and later releases them. The
 * constructor looks up each widget by resource id inside the given root view and stores it in the
 * matching fragment field. unbind sets those fields back to null and drops the fragment reference.
 * The two must run in that order, and unbind only once.
 */
package com.dratatia.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    this.target = target;

    // Each lookup is optional: a layout without this id leaves the field null instead of failing,
    // while a view of another type raises an error naming the quoted field.
    target.edt_owner_name = Utils.findOptionalViewAsType(source, R.id.edt_owner_name, "field 'edt_owner_name'", EditText.class);
    target.edt_owner_mobile = Utils.findOptionalViewAsType(source, R.id.edt_owner_mobile, "field 'edt_owner_mobile'", EditText.class);
    target.edt_pass = Utils.findOptionalViewAsType(source, R.id.edt_pass, "field 'edt_pass'", EditText.class);
    target.edt_retype_pass = Utils.findOptionalViewAsType(source, R.id.edt_retype_pass, "field 'edt_retype_pass'", EditText.class);
    target.sp_location = Utils.findOptionalViewAsType(source, R.id.sp_location, "field 'sp_location'", Spinner.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.relative_location = Utils.findOptionalViewAsType(source, R.id.relative_location, "field 'relative_location'", RelativeLayout.class);
    target.scrollViewProfile = Utils.findOptionalViewAsType(source, R.id.scrollViewProfile, "field 'scrollViewProfile'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    // Because this.target is cleared before the fields are nulled, a second unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_owner_name = null;
    target.edt_owner_mobile = null;
    target.edt_pass = null;
    target.edt_retype_pass = null;
    target.sp_location = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.relative_location = null;
    target.scrollViewProfile = null;
  }
}
