/*
 * Connects DialogVerifyActivity's three text views to its layout by id, and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the search root.
 */
package com.dratatia.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class DialogVerifyActivity_ViewBinding implements Unbinder {
  private DialogVerifyActivity target;

  public DialogVerifyActivity_ViewBinding(DialogVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogVerifyActivity_ViewBinding(DialogVerifyActivity target, View source) {
    this.target = target;

    // Each lookup is optional: an id not found under source leaves that field null.
    target.textViewPhoneNumber = Utils.findOptionalViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    target.textViewClickHereToVerify = Utils.findOptionalViewAsType(source, R.id.textViewClickHereToVerify, "field 'textViewClickHereToVerify'", TextView.class);
    target.textViewChangePhoneNumber = Utils.findOptionalViewAsType(source, R.id.textViewChangePhoneNumber, "field 'textViewChangePhoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogVerifyActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPhoneNumber = null;
    target.textViewClickHereToVerify = null;
    target.textViewChangePhoneNumber = null;
  }
}
