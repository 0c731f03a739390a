/*
 * Generated ButterKnife binder that assigns AddAccountGroupActivity's spinner, name field, scroll
 * view, buttons and title text from the activity's view tree. It nulls them again on unbind.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddAccountGroupActivity_ViewBinding implements Unbinder {
  private AddAccountGroupActivity target;

  /**
   * Binds against the decor view, which covers the whole activity layout.
   */
  public AddAccountGroupActivity_ViewBinding(AddAccountGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups are optional, so an id missing from the inflated layout leaves its field null and
   * no error is raised.
   */
  public AddAccountGroupActivity_ViewBinding(AddAccountGroupActivity target, View source) {
    this.target = target;

    target.sp_type = Utils.findOptionalViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.edt_name = Utils.findOptionalViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.scrollViewCustomer = Utils.findOptionalViewAsType(source, R.id.scrollViewCustomer, "field 'scrollViewCustomer'", ScrollView.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_add_customer = Utils.findOptionalViewAsType(source, R.id.txt_add_customer, "field 'txt_add_customer'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAccountGroupActivity target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here.
    target.sp_type = null;
    target.edt_name = null;
    target.scrollViewCustomer = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.txt_add_customer = null;
  }
}
