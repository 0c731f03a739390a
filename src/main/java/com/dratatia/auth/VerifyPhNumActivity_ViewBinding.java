package com.dratatia.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class VerifyPhNumActivity_ViewBinding implements Unbinder {
  private VerifyPhNumActivity target;

  public VerifyPhNumActivity_ViewBinding(VerifyPhNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhNumActivity_ViewBinding(VerifyPhNumActivity target, View source) {
    this.target = target;

    target.txt_phone_number = Utils.findOptionalViewAsType(source, R.id.txt_phone_number, "field 'txt_phone_number'", TextView.class);
    target.edt_verification_code = Utils.findOptionalViewAsType(source, R.id.edt_verification_code, "field 'edt_verification_code'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.txt_resend_code = Utils.findOptionalViewAsType(source, R.id.txt_resend_code, "field 'txt_resend_code'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyPhNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_phone_number = null;
    target.edt_verification_code = null;
    target.btn_submit = null;
    target.txt_resend_code = null;
  }
}
