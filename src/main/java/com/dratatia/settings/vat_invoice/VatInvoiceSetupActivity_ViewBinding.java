/*
 * Connects a VatInvoiceSetupActivity's layout views to that activity's fields, and later clears
 * them again, under ButterKnife's Unbinder contract. The two-argument constructor finds each view
 * by its R.id inside a source view and writes it straight into the matching field on the target.
 * The one-argument constructor passes the activity's window decor view as that source. Every
 * lookup except vline goes through Utils.findOptionalViewAsType, so an id absent from the layout
 * leaves the field null instead of failing. A view of an unexpected class raises an error. unbind
 * may run once per binding: it drops the stored target and nulls every field the constructor set.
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
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * The binding keeps its own reference to the activity only between construction and unbind. A null
 * target afterwards is the marker unbind uses to detect a second call.
 */
public class VatInvoiceSetupActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from the constructor until the first unbind, then null for good.
	 */
	private VatInvoiceSetupActivity target;

	/**
	 * The decor view is the root of the activity's window, so every view in the content layout
	 * sits beneath it. The views only exist there once the activity's layout has been set;
	 * otherwise each optional lookup below simply yields null.
	 */
	public VatInvoiceSetupActivity_ViewBinding(VatInvoiceSetupActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * The target is stored before any lookup so that unbind can find it later. The field
	 * assignments after it are independent of each other, so their order carries no meaning.
	 */
	public VatInvoiceSetupActivity_ViewBinding(VatInvoiceSetupActivity target, View source) {
		this.target = target;

		// The quoted text is only a description that appears in the error message when the view
		// exists but is not a RadioGroup. It does not affect the lookup.
		target.radioPGroup = Utils.findOptionalViewAsType(source, R.id.radioPGroup, "field 'radioPGroup'", RadioGroup.class);
		target.radioVGroup = Utils.findOptionalViewAsType(source, R.id.radioVGroup, "field 'radioVGroup'", RadioGroup.class);
		target.ll_vat1 = Utils.findOptionalViewAsType(source, R.id.ll_vat1, "field 'll_vat1'", LinearLayout.class);
		target.ll_vat2 = Utils.findOptionalViewAsType(source, R.id.ll_vat2, "field 'll_vat2'", LinearLayout.class);
		target.ll_vat3 = Utils.findOptionalViewAsType(source, R.id.ll_vat3, "field 'll_vat3'", LinearLayout.class);
		target.ll_vat4 = Utils.findOptionalViewAsType(source, R.id.ll_vat4, "field 'll_vat4'", LinearLayout.class);
		// ll_pint is requested as a RelativeLayout, unlike the other ll_ fields, which are
		// LinearLayouts. The class passed here, the field's type and the tag in the layout must
		// all agree, or binding raises an error for this view.
		target.ll_pint = Utils.findOptionalViewAsType(source, R.id.ll_pint, "field 'll_pint'", RelativeLayout.class);
		target.sp_vat_type = Utils.findOptionalViewAsType(source, R.id.sp_vat_type, "field 'sp_vat_type'", Spinner.class);
		target.ll_vat_nums = Utils.findOptionalViewAsType(source, R.id.ll_vat_nums, "field 'll_vat_nums'", LinearLayout.class);
		target.ll_vat_nums_heading = Utils.findOptionalViewAsType(source, R.id.ll_vat_nums_heading, "field 'll_vat_nums_heading'", LinearLayout.class);
		// The three tax-rate inputs are bound as plain EditText references. Nothing here reads,
		// fills or validates their text.
		target.edt_sgst = Utils.findOptionalViewAsType(source, R.id.edt_sgst, "field 'edt_sgst'", EditText.class);
		target.edt_cgst = Utils.findOptionalViewAsType(source, R.id.edt_cgst, "field 'edt_cgst'", EditText.class);
		target.edt_igst = Utils.findOptionalViewAsType(source, R.id.edt_igst, "field 'edt_igst'", EditText.class);
		target.edt_vat_num = Utils.findOptionalViewAsType(source, R.id.edt_vat_num, "field 'edt_vat_num'", EditText.class);
		target.edt_vat_num_state_code = Utils.findOptionalViewAsType(source, R.id.edt_vat_num_state_code, "field 'edt_vat_num_state_code'", EditText.class);
		// vline uses findViewById directly, with no class check and no description. The target
		// field must therefore accept a plain View, and it stays null when the id is absent.
		target.vline = source.findViewById(R.id.vline);
		// Both buttons are bound as references only. No click handling is attached in this class.
		target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
		target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
		target.rad_vyes = Utils.findOptionalViewAsType(source, R.id.rad_vyes, "field 'rad_vyes'", RadioButton.class);
		target.rad_vno = Utils.findOptionalViewAsType(source, R.id.rad_vno, "field 'rad_vno'", RadioButton.class);
		target.rad_pyes = Utils.findOptionalViewAsType(source, R.id.rad_pyes, "field 'rad_pyes'", RadioButton.class);
		target.rad_pno = Utils.findOptionalViewAsType(source, R.id.rad_pno, "field 'rad_pno'", RadioButton.class);
		// The customer and vendor yes/no buttons are bound individually and also through their
		// RadioGroups below. Both routes refer to the same view objects.
		target.rad_GSTCustomerYes = Utils.findOptionalViewAsType(source, R.id.rad_GSTCustomerYes, "field 'rad_GSTCustomerYes'", RadioButton.class);
		target.rad_GSTCustomerNo = Utils.findOptionalViewAsType(source, R.id.rad_GSTCustomerNo, "field 'rad_GSTCustomerNo'", RadioButton.class);
		target.rad_GSTVendorYes = Utils.findOptionalViewAsType(source, R.id.rad_GSTVendorYes, "field 'rad_GSTVendorYes'", RadioButton.class);
		target.rad_GSTVendorNo = Utils.findOptionalViewAsType(source, R.id.rad_GSTVendorNo, "field 'rad_GSTVendorNo'", RadioButton.class);
		target.llGstMandatoryForCustomer = Utils.findOptionalViewAsType(source, R.id.llGstMandatoryForCustomer, "field 'llGstMandatoryForCustomer'", LinearLayout.class);
		target.llGstMandatoryForVendor = Utils.findOptionalViewAsType(source, R.id.llGstMandatoryForVendor, "field 'llGstMandatoryForVendor'", LinearLayout.class);
		target.radioGSTCustomerGroup = Utils.findOptionalViewAsType(source, R.id.radioGSTCustomerGroup, "field 'radioGSTCustomerGroup'", RadioGroup.class);
		target.radioGSTVendorGroup = Utils.findOptionalViewAsType(source, R.id.radioGSTVendorGroup, "field 'radioGSTVendorGroup'", RadioGroup.class);
		target.txt_selected_layout = Utils.findOptionalViewAsType(source, R.id.txt_selected_layout, "field 'txt_selected_layout'", TextView.class);
		target.radioSMSGroup = Utils.findOptionalViewAsType(source, R.id.radioSMSGroup, "field 'radioSMSGroup'", RadioGroup.class);
		target.rad_sms_yes = Utils.findOptionalViewAsType(source, R.id.rad_sms_yes, "field 'rad_sms_yes'", RadioButton.class);
		target.rad_sms_no = Utils.findOptionalViewAsType(source, R.id.rad_sms_no, "field 'rad_sms_no'", RadioButton.class);
		// The round-off group and its two choices follow the same pattern as the other yes/no
		// groups: each group and each of its buttons gets its own field.
		target.radioGroupRoundOff = Utils.findOptionalViewAsType(source, R.id.radioGroupRoundOff, "field 'radioGroupRoundOff'", RadioGroup.class);
		target.rad_nearest_rs = Utils.findOptionalViewAsType(source, R.id.rad_nearest_rs, "field 'rad_nearest_rs'", RadioButton.class);
		target.rad_nearest_ps = Utils.findOptionalViewAsType(source, R.id.rad_nearest_ps, "field 'rad_nearest_ps'", RadioButton.class);
		// Each Switch here is bound alongside the container or inputs it sits near. This class
		// sets no checked state and no listener, so any showing or hiding tied to a switch happens
		// in the activity.
		target.switchDetailInvoice = Utils.findOptionalViewAsType(source, R.id.switchDetailInvoice, "field 'switchDetailInvoice'", Switch.class);
		target.llDetaileInvoice = Utils.findOptionalViewAsType(source, R.id.llDetaileInvoice, "field 'llDetaileInvoice'", LinearLayout.class);
		target.switchDeliveryNote = Utils.findOptionalViewAsType(source, R.id.switchDeliveryNote, "field 'switchDeliveryNote'", Switch.class);
		target.switchDespatchDocument = Utils.findOptionalViewAsType(source, R.id.switchDespatchDocument, "field 'switchDespatchDocument'", Switch.class);
		target.switchDespatchThrough = Utils.findOptionalViewAsType(source, R.id.switchDespatchThrough, "field 'switchDespatchThrough'", Switch.class);
		target.switchDespatchDestination = Utils.findOptionalViewAsType(source, R.id.switchDespatchDestination, "field 'switchDespatchDestination'", Switch.class);
		target.switchTermsOfDelivery = Utils.findOptionalViewAsType(source, R.id.switchTermsOfDelivery, "field 'switchTermsOfDelivery'", Switch.class);
		target.switchModeOfPayment = Utils.findOptionalViewAsType(source, R.id.switchModeOfPayment, "field 'switchModeOfPayment'", Switch.class);
		target.switchCreditDays = Utils.findOptionalViewAsType(source, R.id.switchCreditDays, "field 'switchCreditDays'", Switch.class);
		target.switchShipToConsignee = Utils.findOptionalViewAsType(source, R.id.switchShipToConsignee, "field 'switchShipToConsignee'", Switch.class);
		target.switchOtherReference = Utils.findOptionalViewAsType(source, R.id.switchOtherReference, "field 'switchOtherReference'", Switch.class);
		// The PAN switch, its heading and its input are three separate lookups, and any one of
		// them can be null independently if its id is missing from the layout.
		target.switchCompanyPAN = Utils.findOptionalViewAsType(source, R.id.switchCompanyPAN, "field 'switchCompanyPAN'", Switch.class);
		target.txtPANNoHeading = Utils.findOptionalViewAsType(source, R.id.txtPANNoHeading, "field 'txtPANNoHeading'", TextView.class);
		target.edt_pan_num = Utils.findOptionalViewAsType(source, R.id.edt_pan_num, "field 'edt_pan_num'", EditText.class);
		target.switchCompanyBankName = Utils.findOptionalViewAsType(source, R.id.switchCompanyBankName, "field 'switchCompanyBankName'", Switch.class);
		target.llBankDetail = Utils.findOptionalViewAsType(source, R.id.llBankDetail, "field 'llBankDetail'", LinearLayout.class);
		target.edt_bank_name = Utils.findOptionalViewAsType(source, R.id.edt_bank_name, "field 'edt_bank_name'", EditText.class);
		target.edt_account_no = Utils.findOptionalViewAsType(source, R.id.edt_account_no, "field 'edt_account_no'", EditText.class);
		target.edt_branch_name = Utils.findOptionalViewAsType(source, R.id.edt_branch_name, "field 'edt_branch_name'", EditText.class);
		target.edt_ifsc_code = Utils.findOptionalViewAsType(source, R.id.edt_ifsc_code, "field 'edt_ifsc_code'", EditText.class);
		target.switchDeclaration = Utils.findOptionalViewAsType(source, R.id.switchDeclaration, "field 'switchDeclaration'", Switch.class);
		target.llDeclaration = Utils.findOptionalViewAsType(source, R.id.llDeclaration, "field 'llDeclaration'", LinearLayout.class);
		target.edt_declaration_line1 = Utils.findOptionalViewAsType(source, R.id.edt_declaration_line1, "field 'edt_declaration_line1'", EditText.class);
		target.edt_declaration_line2 = Utils.findOptionalViewAsType(source, R.id.edt_declaration_line2, "field 'edt_declaration_line2'", EditText.class);
		target.switchTermsAndCondition = Utils.findOptionalViewAsType(source, R.id.switchTermsAndCondition, "field 'switchTermsAndCondition'", Switch.class);
		target.llTermsAndCondition = Utils.findOptionalViewAsType(source, R.id.llTermsAndCondition, "field 'llTermsAndCondition'", LinearLayout.class);
		target.edt_terms_line1 = Utils.findOptionalViewAsType(source, R.id.edt_terms_line1, "field 'edt_terms_line1'", EditText.class);
		target.edt_terms_line2 = Utils.findOptionalViewAsType(source, R.id.edt_terms_line2, "field 'edt_terms_line2'", EditText.class);
		target.edt_terms_line3 = Utils.findOptionalViewAsType(source, R.id.edt_terms_line3, "field 'edt_terms_line3'", EditText.class);
		target.edt_terms_line4 = Utils.findOptionalViewAsType(source, R.id.edt_terms_line4, "field 'edt_terms_line4'", EditText.class);
		target.switchRemarksInBottom = Utils.findOptionalViewAsType(source, R.id.switchRemarksInBottom, "field 'switchRemarksInBottom'", Switch.class);
		target.switchRemarksForEachProduct = Utils.findOptionalViewAsType(source, R.id.switchRemarksForEachProduct, "field 'switchRemarksForEachProduct'", Switch.class);
		// Field names must match the activity's field names exactly as spelled, including
		// switchUniteOfMeasure. Renaming a field means editing both its line here and its line in
		// unbind.
		target.switchUniteOfMeasure = Utils.findOptionalViewAsType(source, R.id.switchUniteOfMeasure, "field 'switchUniteOfMeasure'", Switch.class);
		target.switchRoundingOff = Utils.findOptionalViewAsType(source, R.id.switchRoundingOff, "field 'switchRoundingOff'", Switch.class);
		// The address-line switch and the full address block with its five inputs are each looked
		// up on their own. None depends on another being found.
		target.switchAddressLine3 = Utils.findOptionalViewAsType(source, R.id.switchAddressLine3, "field 'switchAddressLine3'", Switch.class);
		target.llFullAddress = Utils.findOptionalViewAsType(source, R.id.llFullAddress, "field 'llFullAddress'", LinearLayout.class);
		target.edt_address_line1 = Utils.findOptionalViewAsType(source, R.id.edt_address_line1, "field 'edt_address_line1'", EditText.class);
		target.edt_address_line2 = Utils.findOptionalViewAsType(source, R.id.edt_address_line2, "field 'edt_address_line2'", EditText.class);
		target.edt_address_line3 = Utils.findOptionalViewAsType(source, R.id.edt_address_line3, "field 'edt_address_line3'", EditText.class);
		target.edt_state = Utils.findOptionalViewAsType(source, R.id.edt_state, "field 'edt_state'", EditText.class);
		target.edt_city = Utils.findOptionalViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
		target.llPaymentMode = Utils.findOptionalViewAsType(source, R.id.llPaymentMode, "field 'llPaymentMode'", LinearLayout.class);
		target.sp_noOfPaymentMode = Utils.findOptionalViewAsType(source, R.id.sp_noOfPaymentMode, "field 'sp_noOfPaymentMode'", Spinner.class);
		// Last lookup. Any newly bound view needs a line in this constructor and a matching null
		// assignment in unbind, or the activity keeps a view reference after unbinding.
		target.llPaymentModeView = Utils.findOptionalViewAsType(source, R.id.llPaymentModeView, "field 'llPaymentModeView'", LinearLayout.class);
	}

	/**
	 * Releases the activity's references to its views. Any later use of these fields by the
	 * activity sees null.
	 */
	@Override
	public void unbind() {
		// The target is copied to a local so the instance field can be cleared first while the
		// remaining writes still reach the activity.
		VatInvoiceSetupActivity target = this.target;
		// A second call finds target already null and throws IllegalStateException instead of
		// silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing this first means the binding itself no longer holds the activity, even before
		// the field resets below finish.
		this.target = null;

		// Each reset mirrors one assignment in the constructor. A field that is bound but not
		// reset here keeps its view reachable through the activity after unbinding.
		target.radioPGroup = null;
		target.radioVGroup = null;
		target.ll_vat1 = null;
		target.ll_vat2 = null;
		target.ll_vat3 = null;
		target.ll_vat4 = null;
		target.ll_pint = null;
		target.sp_vat_type = null;
		target.ll_vat_nums = null;
		target.ll_vat_nums_heading = null;
		target.edt_sgst = null;
		target.edt_cgst = null;
		target.edt_igst = null;
		target.edt_vat_num = null;
		target.edt_vat_num_state_code = null;
		// vline is reset like the others, even though it was found by a different call.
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
		target.radioGroupRoundOff = null;
		target.rad_nearest_rs = null;
		target.rad_nearest_ps = null;
		// The detail-invoice switches and their related containers are released in the same order
		// they were bound. The order itself has no effect.
		target.switchDetailInvoice = null;
		target.llDetaileInvoice = null;
		target.switchDeliveryNote = null;
		target.switchDespatchDocument = null;
		target.switchDespatchThrough = null;
		target.switchDespatchDestination = null;
		target.switchTermsOfDelivery = null;
		target.switchModeOfPayment = null;
		target.switchCreditDays = null;
		target.switchShipToConsignee = null;
		target.switchOtherReference = null;
		target.switchCompanyPAN = null;
		target.txtPANNoHeading = null;
		target.edt_pan_num = null;
		target.switchCompanyBankName = null;
		target.llBankDetail = null;
		target.edt_bank_name = null;
		target.edt_account_no = null;
		target.edt_branch_name = null;
		target.edt_ifsc_code = null;
		target.switchDeclaration = null;
		target.llDeclaration = null;
		target.edt_declaration_line1 = null;
		target.edt_declaration_line2 = null;
		target.switchTermsAndCondition = null;
		target.llTermsAndCondition = null;
		target.edt_terms_line1 = null;
		target.edt_terms_line2 = null;
		target.edt_terms_line3 = null;
		target.edt_terms_line4 = null;
		target.switchRemarksInBottom = null;
		target.switchRemarksForEachProduct = null;
		target.switchUniteOfMeasure = null;
		target.switchRoundingOff = null;
		target.switchAddressLine3 = null;
		target.llFullAddress = null;
		target.edt_address_line1 = null;
		target.edt_address_line2 = null;
		target.edt_address_line3 = null;
		target.edt_state = null;
		target.edt_city = null;
		target.llPaymentMode = null;
		target.sp_noOfPaymentMode = null;
		// Final reset. After this the activity holds none of the views this binding assigned.
		target.llPaymentModeView = null;
	}
}
