/*
 * Connects DialogChangePhoneNumberActivity's phone field and submit button to its layout by id,
 * and clears both on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.dratatia.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class DialogChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private DialogChangePhoneNumberActivity target;

  public DialogChangePhoneNumberActivity_ViewBinding(DialogChangePhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangePhoneNumberActivity_ViewBinding(DialogChangePhoneNumberActivity target,
      View source) {
    this.target = target;

    // A view missing from the layout leaves its field null rather than failing the bind.
    target.editTextPhoneNumber = Utils.findOptionalViewAsType(source, R.id.editTextPhoneNumber, "field 'editTextPhoneNumber'", EditText.class);
    target.buttonSubmit = Utils.findOptionalViewAsType(source, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    DialogChangePhoneNumberActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhoneNumber = null;
    target.buttonSubmit = null;
  }
}
