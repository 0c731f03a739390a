/*
 * Connects the views of the add-customer screen to fields on AddCustomerActivity, and later
 * releases them. The constructor looks up each view by resource id under a source view, checks it
 * against the expected widget class, and stores it in the matching field of the activity. unbind()
 * then sets those same fields to null and drops the reference to the activity. The object is good
 * for one bind-and-unbind cycle, because a second unbind throws.
 */
package com.dratatia.Customers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Implements Unbinder so the owner can release all view references through a single call.
 */
public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is how a repeat call is
   * detected.
   */
  private AddCustomerActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this constructor runs, or the lookups find nothing.
   */
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is optional, so an id missing from the layout leaves its field null instead of
   * throwing; code in the activity must therefore allow for null views. A view that exists but has
   * a different class makes the lookup fail, and the quoted field description names the field in
   * that error.
   */
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target, View source) {
    this.target = target;

    // The three dropdowns for type, gender and approximate age are bound as Spinner.
    target.sp_type = Utils.findOptionalViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.sp_gender = Utils.findOptionalViewAsType(source, R.id.sp_gender, "field 'sp_gender'", Spinner.class);
    target.sp_approx_age = Utils.findOptionalViewAsType(source, R.id.sp_approx_age, "field 'sp_approx_age'", Spinner.class);
    target.scrollViewCustomer = Utils.findOptionalViewAsType(source, R.id.scrollViewCustomer, "field 'scrollViewCustomer'", ScrollView.class);
    target.edt_name = Utils.findOptionalViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_phno = Utils.findOptionalViewAsType(source, R.id.edt_phno, "field 'edt_phno'", EditText.class);
    target.edt_email = Utils.findOptionalViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_bdate = Utils.findOptionalViewAsType(source, R.id.edt_bdate, "field 'edt_bdate'", EditText.class);
    target.edt_address_line1 = Utils.findOptionalViewAsType(source, R.id.edt_address_line1, "field 'edt_address_line1'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_add_customer = Utils.findOptionalViewAsType(source, R.id.txt_add_customer, "field 'txt_add_customer'", TextView.class);
    target.edt_gstin_number = Utils.findOptionalViewAsType(source, R.id.edt_gstin_number, "field 'edt_gstin_number'", EditText.class);
    target.edt_gst_state_code = Utils.findOptionalViewAsType(source, R.id.edt_gst_state_code, "field 'edt_gst_state_code'", EditText.class);
    target.sp_tax_type = Utils.findOptionalViewAsType(source, R.id.sp_tax_type, "field 'sp_tax_type'", Spinner.class);
    // This view is looked up as a RelativeLayout, so the layout and the field's declared type must
    // both agree with that class; the payment-mode container further down is bound the same way.
    target.llTaxType = Utils.findOptionalViewAsType(source, R.id.llTaxType, "field 'llTaxType'", RelativeLayout.class);
    target.edt_addres_line2 = Utils.findOptionalViewAsType(source, R.id.edt_addres_line2, "field 'edt_addres_line2'", EditText.class);
    target.edt_addres_line3 = Utils.findOptionalViewAsType(source, R.id.edt_addres_line3, "field 'edt_addres_line3'", EditText.class);
    target.edt_city = Utils.findOptionalViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
    target.edt_state = Utils.findOptionalViewAsType(source, R.id.edt_state, "field 'edt_state'", EditText.class);
    target.edt_pincode = Utils.findOptionalViewAsType(source, R.id.edt_pincode, "field 'edt_pincode'", EditText.class);
    // The consignee block is a LinearLayout, and its address, state-code and GSTIN fields follow
    // as separate EditText bindings.
    target.llConsigneeDetail = Utils.findOptionalViewAsType(source, R.id.llConsigneeDetail, "field 'llConsigneeDetail'", LinearLayout.class);
    target.edt_consignee_name = Utils.findOptionalViewAsType(source, R.id.edt_consignee_name, "field 'edt_consignee_name'", EditText.class);
    target.edt_cs_address_line1 = Utils.findOptionalViewAsType(source, R.id.edt_cs_address_line1, "field 'edt_cs_address_line1'", EditText.class);
    target.edt_cs_address_line2 = Utils.findOptionalViewAsType(source, R.id.edt_cs_address_line2, "field 'edt_cs_address_line2'", EditText.class);
    target.edt_cs_address_line3 = Utils.findOptionalViewAsType(source, R.id.edt_cs_address_line3, "field 'edt_cs_address_line3'", EditText.class);
    target.edt_cs_city = Utils.findOptionalViewAsType(source, R.id.edt_cs_city, "field 'edt_cs_city'", EditText.class);
    target.edt_cs_state = Utils.findOptionalViewAsType(source, R.id.edt_cs_state, "field 'edt_cs_state'", EditText.class);
    target.edt_cs_pincode = Utils.findOptionalViewAsType(source, R.id.edt_cs_pincode, "field 'edt_cs_pincode'", EditText.class);
    target.edt_cs_gst_state_code = Utils.findOptionalViewAsType(source, R.id.edt_cs_gst_state_code, "field 'edt_cs_gst_state_code'", EditText.class);
    target.edt_cs_gstin_number = Utils.findOptionalViewAsType(source, R.id.edt_cs_gstin_number, "field 'edt_cs_gstin_number'", EditText.class);
    target.edt_credit_days = Utils.findOptionalViewAsType(source, R.id.edt_credit_days, "field 'edt_credit_days'", EditText.class);
    target.txtCreditDaysHeading = Utils.findOptionalViewAsType(source, R.id.txtCreditDaysHeading, "field 'txtCreditDaysHeading'", TextView.class);
    target.spPaymentMode = Utils.findOptionalViewAsType(source, R.id.spPaymentMode, "field 'spPaymentMode'", Spinner.class);
    target.llPaymentMode = Utils.findOptionalViewAsType(source, R.id.llPaymentMode, "field 'llPaymentMode'", RelativeLayout.class);
    target.txtPaymentModeHeading = Utils.findOptionalViewAsType(source, R.id.txtPaymentModeHeading, "field 'txtPaymentModeHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference into a local before clearing the field, so the views can still be
    // nulled after the binding is marked as cleared.
    AddCustomerActivity target = this.target;
    // Calling unbind() a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled below; a view added to the constructor needs a
    // matching line here, or the activity keeps holding it after unbind.
    target.sp_type = null;
    target.sp_gender = null;
    target.sp_approx_age = null;
    target.scrollViewCustomer = null;
    target.edt_name = null;
    target.edt_phno = null;
    target.edt_email = null;
    target.edt_bdate = null;
    target.edt_address_line1 = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.txt_add_customer = null;
    target.edt_gstin_number = null;
    target.edt_gst_state_code = null;
    target.sp_tax_type = null;
    target.llTaxType = null;
    target.edt_addres_line2 = null;
    target.edt_addres_line3 = null;
    target.edt_city = null;
    target.edt_state = null;
    target.edt_pincode = null;
    target.llConsigneeDetail = null;
    target.edt_consignee_name = null;
    target.edt_cs_address_line1 = null;
    target.edt_cs_address_line2 = null;
    target.edt_cs_address_line3 = null;
    target.edt_cs_city = null;
    target.edt_cs_state = null;
    target.edt_cs_pincode = null;
    target.edt_cs_gst_state_code = null;
    target.edt_cs_gstin_number = null;
    target.edt_credit_days = null;
    target.txtCreditDaysHeading = null;
    target.spPaymentMode = null;
    target.llPaymentMode = null;
    target.txtPaymentModeHeading = null;
  }
}
