/*
 * Connects ForgetPasswordActivity's phone field, two text links and submit button to its layout by
 * id, and clears all four on unbind. The one-argument constructor searches from the window's decor
 * view.
 */
package com.dratatia.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent under source; found views are cast
    // to the given class.
    target.edt_phno = Utils.findOptionalViewAsType(source, R.id.edt_phno, "field 'edt_phno'", EditText.class);
    target.txt_back_to_login = Utils.findOptionalViewAsType(source, R.id.txt_back_to_login, "field 'txt_back_to_login'", TextView.class);
    target.txt_register = Utils.findOptionalViewAsType(source, R.id.txt_register, "field 'txt_register'", TextView.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // unbind may run only once; a second call sees target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phno = null;
    target.txt_back_to_login = null;
    target.txt_register = null;
    target.btn_submit = null;
  }
}
