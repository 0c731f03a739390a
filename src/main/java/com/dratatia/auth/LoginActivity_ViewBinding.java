/*
 * Fills the five view fields of LoginActivity by looking up their ids in a view tree, and sets
 * them back to null on unbind.
 */
package com.dratatia.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The optional lookup leaves a field null instead of throwing when its id is absent from the
    // layout.
    target.edt_phone_no = Utils.findOptionalViewAsType(source, R.id.edt_phone_no, "field 'edt_phone_no'", EditText.class);
    target.edt_pass = Utils.findOptionalViewAsType(source, R.id.edt_pass, "field 'edt_pass'", EditText.class);
    target.txt_forget_pass = Utils.findOptionalViewAsType(source, R.id.txt_forget_pass, "field 'txt_forget_pass'", TextView.class);
    target.txt_register = Utils.findOptionalViewAsType(source, R.id.txt_register, "field 'txt_register'", TextView.class);
    target.btn_login = Utils.findOptionalViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone_no = null;
    target.edt_pass = null;
    target.txt_forget_pass = null;
    target.txt_register = null;
    target.btn_login = null;
  }
}
