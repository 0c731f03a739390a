/*
 * Binds the views of a VatInvoiceSetup fragment to its fields and clears them again. inject looks
 * up each id in source through the ButterKnife Finder, casts the found view to the field's widget
 * type and assigns it; reset sets the same thirty fields back to null. VatInvoiceSetup calls
 * ButterKnife.inject with itself and its inflated root view, so inject must run after inflation
 * and before any field is read. reset mirrors inject field for field, so a field added to inject
 * also needs its own null line in reset.
 */
package com.dratatia.settings.vat_invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class VatInvoiceSetup$$ViewInjector<T extends com.dratatia.settings.vat_invoice.VatInvoiceSetup> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines first finds the view by id, where findRequiredView raises an error naming
   * the quoted field if the id is absent from source, and then casts it, where castView reports
   * the same field name if the view has another type. The quoted strings serve only those
   * messages, so they should match the field names. The pairs do not depend on each other, but an
   * error in any pair stops the later fields from being bound.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioPGroup, "field 'radioPGroup'");
    target.radioPGroup = (RadioGroup) finder.castView(view, R.id.radioPGroup, "field 'radioPGroup'");
    view = finder.findRequiredView(source, R.id.radioVGroup, "field 'radioVGroup'");
    target.radioVGroup = (RadioGroup) finder.castView(view, R.id.radioVGroup, "field 'radioVGroup'");
    view = finder.findRequiredView(source, R.id.ll_vat1, "field 'll_vat1'");
    target.ll_vat1 = (LinearLayout) finder.castView(view, R.id.ll_vat1, "field 'll_vat1'");
    view = finder.findRequiredView(source, R.id.ll_vat2, "field 'll_vat2'");
    target.ll_vat2 = (LinearLayout) finder.castView(view, R.id.ll_vat2, "field 'll_vat2'");
    view = finder.findRequiredView(source, R.id.ll_vat3, "field 'll_vat3'");
    target.ll_vat3 = (LinearLayout) finder.castView(view, R.id.ll_vat3, "field 'll_vat3'");
    view = finder.findRequiredView(source, R.id.ll_pint, "field 'll_pint'");
    target.ll_pint = (RelativeLayout) finder.castView(view, R.id.ll_pint, "field 'll_pint'");
    view = finder.findRequiredView(source, R.id.sp_vat_type, "field 'sp_vat_type'");
    target.sp_vat_type = (Spinner) finder.castView(view, R.id.sp_vat_type, "field 'sp_vat_type'");
    view = finder.findRequiredView(source, R.id.ll_vat_nums, "field 'll_vat_nums'");
    target.ll_vat_nums = (LinearLayout) finder.castView(view, R.id.ll_vat_nums, "field 'll_vat_nums'");
    view = finder.findRequiredView(source, R.id.edt_sgst, "field 'edt_sgst'");
    target.edt_sgst = (EditText) finder.castView(view, R.id.edt_sgst, "field 'edt_sgst'");
    view = finder.findRequiredView(source, R.id.edt_cgst, "field 'edt_cgst'");
    target.edt_cgst = (EditText) finder.castView(view, R.id.edt_cgst, "field 'edt_cgst'");
    view = finder.findRequiredView(source, R.id.edt_vat_num, "field 'edt_vat_num'");
    target.edt_vat_num = (EditText) finder.castView(view, R.id.edt_vat_num, "field 'edt_vat_num'");
    // vline is declared as a plain View in the fragment, so it is assigned directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.vline, "field 'vline'");
    target.vline = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset'");
    target.btn_reset = (Button) finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
    view = finder.findRequiredView(source, R.id.rad_vyes, "field 'rad_vyes'");
    target.rad_vyes = (RadioButton) finder.castView(view, R.id.rad_vyes, "field 'rad_vyes'");
    view = finder.findRequiredView(source, R.id.rad_vno, "field 'rad_vno'");
    target.rad_vno = (RadioButton) finder.castView(view, R.id.rad_vno, "field 'rad_vno'");
    view = finder.findRequiredView(source, R.id.rad_pyes, "field 'rad_pyes'");
    target.rad_pyes = (RadioButton) finder.castView(view, R.id.rad_pyes, "field 'rad_pyes'");
    view = finder.findRequiredView(source, R.id.rad_pno, "field 'rad_pno'");
    target.rad_pno = (RadioButton) finder.castView(view, R.id.rad_pno, "field 'rad_pno'");
    // The customer and vendor GST radio pairs bound here are only toggled by setChecked in the
    // fragment; their groups, bound further down, carry the listeners.
    view = finder.findRequiredView(source, R.id.rad_GSTCustomerYes, "field 'rad_GSTCustomerYes'");
    target.rad_GSTCustomerYes = (RadioButton) finder.castView(view, R.id.rad_GSTCustomerYes, "field 'rad_GSTCustomerYes'");
    view = finder.findRequiredView(source, R.id.rad_GSTCustomerNo, "field 'rad_GSTCustomerNo'");
    target.rad_GSTCustomerNo = (RadioButton) finder.castView(view, R.id.rad_GSTCustomerNo, "field 'rad_GSTCustomerNo'");
    view = finder.findRequiredView(source, R.id.rad_GSTVendorYes, "field 'rad_GSTVendorYes'");
    target.rad_GSTVendorYes = (RadioButton) finder.castView(view, R.id.rad_GSTVendorYes, "field 'rad_GSTVendorYes'");
    view = finder.findRequiredView(source, R.id.rad_GSTVendorNo, "field 'rad_GSTVendorNo'");
    target.rad_GSTVendorNo = (RadioButton) finder.castView(view, R.id.rad_GSTVendorNo, "field 'rad_GSTVendorNo'");
    view = finder.findRequiredView(source, R.id.llGstMandatoryForCustomer, "field 'llGstMandatoryForCustomer'");
    target.llGstMandatoryForCustomer = (LinearLayout) finder.castView(view, R.id.llGstMandatoryForCustomer, "field 'llGstMandatoryForCustomer'");
    view = finder.findRequiredView(source, R.id.llGstMandatoryForVendor, "field 'llGstMandatoryForVendor'");
    target.llGstMandatoryForVendor = (LinearLayout) finder.castView(view, R.id.llGstMandatoryForVendor, "field 'llGstMandatoryForVendor'");
    view = finder.findRequiredView(source, R.id.radioGSTCustomerGroup, "field 'radioGSTCustomerGroup'");
    target.radioGSTCustomerGroup = (RadioGroup) finder.castView(view, R.id.radioGSTCustomerGroup, "field 'radioGSTCustomerGroup'");
    view = finder.findRequiredView(source, R.id.radioGSTVendorGroup, "field 'radioGSTVendorGroup'");
    target.radioGSTVendorGroup = (RadioGroup) finder.castView(view, R.id.radioGSTVendorGroup, "field 'radioGSTVendorGroup'");
    // txt_selected_layout is the TextView that the fragment fills with the label of the chosen
    // print layout.
    view = finder.findRequiredView(source, R.id.txt_selected_layout, "field 'txt_selected_layout'");
    target.txt_selected_layout = (TextView) finder.castView(view, R.id.txt_selected_layout, "field 'txt_selected_layout'");
    view = finder.findRequiredView(source, R.id.radioSMSGroup, "field 'radioSMSGroup'");
    target.radioSMSGroup = (RadioGroup) finder.castView(view, R.id.radioSMSGroup, "field 'radioSMSGroup'");
    view = finder.findRequiredView(source, R.id.rad_sms_yes, "field 'rad_sms_yes'");
    target.rad_sms_yes = (RadioButton) finder.castView(view, R.id.rad_sms_yes, "field 'rad_sms_yes'");
    view = finder.findRequiredView(source, R.id.rad_sms_no, "field 'rad_sms_no'");
    target.rad_sms_no = (RadioButton) finder.castView(view, R.id.rad_sms_no, "field 'rad_sms_no'");
  }

  /**
   * Drops every view reference that inject set, in the same order, so the fragment stops holding
   * the view tree; any field read after this call is null.
   */
  @Override public void reset(T target) {
    target.radioPGroup = null;
    target.radioVGroup = null;
    target.ll_vat1 = null;
    target.ll_vat2 = null;
    target.ll_vat3 = null;
    target.ll_pint = null;
    target.sp_vat_type = null;
    target.ll_vat_nums = null;
    target.edt_sgst = null;
    target.edt_cgst = null;
    target.edt_vat_num = null;
    target.vline = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.rad_vyes = null;
    target.rad_vno = null;
    target.rad_pyes = null;
    target.rad_pno = null;
    target.rad_GSTCustomerYes = null;
    target.rad_GSTCustomerNo = null;
    target.rad_GSTVendorYes = null;
    target.rad_GSTVendorNo = null;
    target.llGstMandatoryForCustomer = null;
    target.llGstMandatoryForVendor = null;
    target.radioGSTCustomerGroup = null;
    target.radioGSTVendorGroup = null;
    target.txt_selected_layout = null;
    target.radioSMSGroup = null;
    target.rad_sms_yes = null;
    target.rad_sms_no = null;
  }
}
