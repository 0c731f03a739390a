/*
 * Wires the profile layout's views into a MyProfileActivity's fields and later releases them. The
 * constructor looks up each view by resource id under a source view and assigns it to the matching
 * field. unbind clears the same fields and works only once per binding, because a second call
 * throws.
 */
package com.dratatia.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which also marks the binding as already cleared.
   */
  private MyProfileActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so every view must live in the
   * activity's own window.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is optional: a view missing from the layout leaves its field null instead of
   * failing, so code that reads these fields must allow for null.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    target.edt_owner_name = Utils.findOptionalViewAsType(source, R.id.edt_owner_name, "field 'edt_owner_name'", EditText.class);
    target.edt_owner_mobile = Utils.findOptionalViewAsType(source, R.id.edt_owner_mobile, "field 'edt_owner_mobile'", EditText.class);
    target.edt_pass = Utils.findOptionalViewAsType(source, R.id.edt_pass, "field 'edt_pass'", EditText.class);
    target.edt_retype_pass = Utils.findOptionalViewAsType(source, R.id.edt_retype_pass, "field 'edt_retype_pass'", EditText.class);
    target.sp_location = Utils.findOptionalViewAsType(source, R.id.sp_location, "field 'sp_location'", Spinner.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.relative_location = Utils.findOptionalViewAsType(source, R.id.relative_location, "field 'relative_location'", RelativeLayout.class);
    target.scrollViewProfile = Utils.findOptionalViewAsType(source, R.id.scrollViewProfile, "field 'scrollViewProfile'", ScrollView.class);
    target.imgProfile = Utils.findOptionalViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.txt_remove_profile_pic = Utils.findOptionalViewAsType(source, R.id.txt_remove_profile_pic, "field 'txt_remove_profile_pic'", TextView.class);
    target.imgSignature = Utils.findOptionalViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
    target.txt_remove_signature = Utils.findOptionalViewAsType(source, R.id.txt_remove_signature, "field 'txt_remove_signature'", TextView.class);
    target.btn_logout = Utils.findOptionalViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind finds target already null and throws, which is how double unbinding is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields releases this binding's hold on the
    // activity.
    this.target = null;

    // Clears every field set in the constructor, so the activity stops referencing the views. Any
    // field bound above needs a matching line here.
    target.edt_owner_name = null;
    target.edt_owner_mobile = null;
    target.edt_pass = null;
    target.edt_retype_pass = null;
    target.sp_location = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.relative_location = null;
    target.scrollViewProfile = null;
    target.imgProfile = null;
    target.txt_remove_profile_pic = null;
    target.imgSignature = null;
    target.txt_remove_signature = null;
    target.btn_logout = null;
  }
}
