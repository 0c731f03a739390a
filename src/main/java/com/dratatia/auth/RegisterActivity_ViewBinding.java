package com.dratatia.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.edt_shop_name = Utils.findOptionalViewAsType(source, R.id.edt_shop_name, "field 'edt_shop_name'", EditText.class);
    target.edt_owner_name = Utils.findOptionalViewAsType(source, R.id.edt_owner_name, "field 'edt_owner_name'", EditText.class);
    target.edt_shop_prefix = Utils.findOptionalViewAsType(source, R.id.edt_shop_prefix, "field 'edt_shop_prefix'", EditText.class);
    target.edt_email = Utils.findOptionalViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_phno = Utils.findOptionalViewAsType(source, R.id.edt_phno, "field 'edt_phno'", EditText.class);
    target.edt_pass = Utils.findOptionalViewAsType(source, R.id.edt_pass, "field 'edt_pass'", EditText.class);
    target.edt_confirm_pass = Utils.findOptionalViewAsType(source, R.id.edt_confirm_pass, "field 'edt_confirm_pass'", EditText.class);
    target.edt_pincode = Utils.findOptionalViewAsType(source, R.id.edt_pincode, "field 'edt_pincode'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.txt_back_to_login = Utils.findOptionalViewAsType(source, R.id.txt_back_to_login, "field 'txt_back_to_login'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_shop_name = null;
    target.edt_owner_name = null;
    target.edt_shop_prefix = null;
    target.edt_email = null;
    target.edt_phno = null;
    target.edt_pass = null;
    target.edt_confirm_pass = null;
    target.edt_pincode = null;
    target.btn_submit = null;
    target.txt_back_to_login = null;
  }
}
