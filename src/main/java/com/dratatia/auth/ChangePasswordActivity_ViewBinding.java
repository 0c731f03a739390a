/*
 * Connects ChangePasswordActivity's four view fields to views in its layout by id, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as the root to
 * search.
 */
package com.dratatia.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when no view with that id exists under source; the found
    // view is cast to the given class.
    target.edt_enter_otp = Utils.findOptionalViewAsType(source, R.id.edt_enter_otp, "field 'edt_enter_otp'", EditText.class);
    target.edt_edt_new_pass = Utils.findOptionalViewAsType(source, R.id.edt_edt_new_pass, "field 'edt_edt_new_pass'", EditText.class);
    target.edt_confirm_pass = Utils.findOptionalViewAsType(source, R.id.edt_confirm_pass, "field 'edt_confirm_pass'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_enter_otp = null;
    target.edt_edt_new_pass = null;
    target.edt_confirm_pass = null;
    target.btn_submit = null;
  }
}
