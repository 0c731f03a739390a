/*
 * Binds AddVendorActivity's ten annotated view fields. The constructor looks up each id in the
 * source view and assigns the result to the matching field of the target, and unbind sets the same
 * fields back to null. Unbind can run only once per binding.
 */
package com.dratatia.vendors;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddVendorActivity_ViewBinding implements Unbinder {
  private AddVendorActivity target;

  public AddVendorActivity_ViewBinding(AddVendorActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set, as onCreate
    // does with setContentView, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public AddVendorActivity_ViewBinding(AddVendorActivity target, View source) {
    this.target = target;

    // These are optional lookups, so an id missing from the layout leaves that field null instead
    // of failing here.
    target.scrollViewCustomer = Utils.findOptionalViewAsType(source, R.id.scrollViewCustomer, "field 'scrollViewCustomer'", ScrollView.class);
    target.edt_name = Utils.findOptionalViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phno = Utils.findOptionalViewAsType(source, R.id.edt_phno, "field 'edt_phno'", EditText.class);
    target.edt_email = Utils.findOptionalViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_addres = Utils.findOptionalViewAsType(source, R.id.edt_addres, "field 'edt_addres'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_add_vendor = Utils.findOptionalViewAsType(source, R.id.txt_add_vendor, "field 'txt_add_vendor'", TextView.class);
    target.edt_gstin_number = Utils.findOptionalViewAsType(source, R.id.edt_gstin_number, "field 'edt_gstin_number'", EditText.class);
    target.sp_tax_type = Utils.findOptionalViewAsType(source, R.id.sp_tax_type, "field 'sp_tax_type'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddVendorActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewCustomer = null;
    target.edt_name = null;
    target.edt_phno = null;
    target.edt_email = null;
    target.edt_addres = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.txt_add_vendor = null;
    target.edt_gstin_number = null;
    target.sp_tax_type = null;
  }
}
