/*
 * Lets the shop keeper view and change the GST and invoice print settings that are kept in the
 * local shop_keeper table and also stored on the server. onCreate adds the screen's content to the
 * inherited drawer and binds the views. It then registers listeners that show or hide sections and
 * copy radio choices into boolean fields. Next it checks radios from stored columns, which runs
 * those listeners, and calls fillData to fill the remaining fields and switches. Submit runs
 * isValidate and then save_shop_vat_settings, which sends every value in one Retrofit call; on a
 * success status it writes the same values to ShopKeeperDAO and opens the dashboard. The print
 * layout is picked in CarouselActivity under request code 2 and comes back through
 * onActivityResult.
 */
package com.dratatia.settings.vat_invoice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.SalesBilling.CarouselActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.interfaces.DoSomething;
import com.dratatia.rest.ApiServiceInterface;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.util.Arrays;
import java.util.List;

import model.SuccessResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * The fields come in two kinds: views bound by ButterKnife, and plain state. The boolean flags
 * isVat, isPrint, isCustGSTMan, isVenGSTMan and isSMSInvoice are written only by the radio group
 * listeners registered in onCreate. save_shop_vat_settings reads those flags rather than the
 * radios, and so does its success callback. A flag can therefore differ from its radio only until
 * that radio's listener has run.
 */
public class VatInvoiceSetupActivity extends MainNavigationActivity implements View.OnClickListener {


    ProgressDialog pDialog;
    @BindView(R.id.ll_vat1)
    LinearLayout ll_vat1;
    @BindView(R.id.ll_vat2)
    LinearLayout ll_vat2;
    @BindView(R.id.ll_vat3)
    LinearLayout ll_vat3;
    @BindView(R.id.ll_vat4)
    LinearLayout ll_vat4;
    @BindView(R.id.rad_pno)
    RadioButton rad_pno;
    @BindView(R.id.rad_pyes)
    RadioButton rad_pyes;
    @BindView(R.id.rad_vno)
    RadioButton rad_vno;
    @BindView(R.id.rad_vyes)
    RadioButton rad_vyes;
    /**
     * Numeric form of layoutID, filled by save_shop_vat_settings just before the request. It is
     * sent as text to the server and to ShopKeeperDAO; until a save it keeps 0.
     */
    int layout_id = 0;
    @BindView(R.id.radioVGroup)
    RadioGroup radioVGroup;
    @BindView(R.id.radioPGroup)
    RadioGroup radioPGroup;
    @BindView(R.id.ll_pint)
    RelativeLayout ll_pint;
    @BindView(R.id.sp_vat_type)
    Spinner sp_vat_type;
    /**
     * One-based position of the VAT type spinner, set during save as position plus one. 1 maps to
     * "inclusive", 2 to "exclusive", and any other value to "not-applicable". The success callback
     * reads it again to rebuild the same word.
     */
    int vat_type = 0;
    @BindView(R.id.edt_cgst)
    EditText edt_cgst;
    @BindView(R.id.edt_sgst)
    EditText edt_sgst;
    @BindView(R.id.edt_igst)
    EditText edt_igst;
    @BindView(R.id.edt_vat_num)
    EditText edt_vat_num;
    @BindView(R.id.edt_vat_num_state_code)
    EditText edt_vat_num_state_code;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.ll_vat_nums)
    LinearLayout ll_vat_nums;
    @BindView(R.id.ll_vat_nums_heading)
    LinearLayout ll_vat_nums_heading;
    /**
     * These four text fields start as "0". fillData replaces them with the stored column values,
     * and save replaces them with the current field text before they go into the request and the
     * local update.
     */
    String default_cgst = "0";
    String default_sgst = "0";
    String default_igst = "0";
    String vat_no = "0";
    String stateCode = "0";
    /**
     * Blocks a second launch of CarouselActivity while one is open. The layout row's click handler
     * sets it to true, and onActivityResult clears it for request code 2 whether or not data came
     * back.
     */
    boolean isClick = false;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.btn_reset)
    Button btn_reset;

    DoSomething ds;

    /**
     * Mirrors the GST Yes radio. The radioVGroup listener sets it, and the initial load sets it
     * from has_gst. It becomes "1" or "0" in the request and in the local update.
     */
    private boolean isVat;
    ShopKeeperDAO shopKeeperDAO;
    /**
     * GST state as loaded from has_gst. It is set only in onCreate and compared in the success
     * callback, where a change from off to on triggers a logout.
     */
    private boolean prevIsVat;
    /**
     * Mirrors the print Yes radio. The radioPGroup listener and the has_print load keep it in
     * step, and it is sent as finIsPrint.
     */
    private boolean isPrint;
    //GST Invoice
    @BindView(R.id.llDetaileInvoice)
    LinearLayout llDetaileInvoice;
    @BindView(R.id.switchDetailInvoice)
    Switch switchDetailInvoice;
    @BindView(R.id.switchDeliveryNote)
    Switch switchDeliveryNote;
    @BindView(R.id.switchDespatchDocument)
    Switch switchDespatchDocument;
    @BindView(R.id.switchDespatchThrough)
    Switch switchDespatchThrough;
    @BindView(R.id.switchDespatchDestination)
    Switch switchDespatchDestination;
    @BindView(R.id.switchTermsOfDelivery)
    Switch switchTermsOfDelivery;
    @BindView(R.id.switchModeOfPayment)
    Switch switchModeOfPayment;
    @BindView(R.id.switchCreditDays)
    Switch switchCreditDays;
    @BindView(R.id.switchShipToConsignee)
    Switch switchShipToConsignee;
    @BindView(R.id.switchOtherReference)
    Switch switchOtherReference;
    @BindView(R.id.switchCompanyPAN)
    Switch switchCompanyPAN;
    @BindView(R.id.switchCompanyBankName)
    Switch switchCompanyBankName;
    @BindView(R.id.edt_bank_name)
    EditText edt_bank_name;
    @BindView(R.id.edt_account_no)
    EditText edt_account_no;
    @BindView(R.id.edt_branch_name)
    EditText edt_branch_name;
    @BindView(R.id.edt_ifsc_code)
    EditText edt_ifsc_code;
    @BindView(R.id.switchDeclaration)
    Switch switchDeclaration;
    @BindView(R.id.edt_declaration_line1)
    EditText edt_declaration_line1;
    @BindView(R.id.edt_declaration_line2)
    EditText edt_declaration_line2;
    @BindView(R.id.switchTermsAndCondition)
    Switch switchTermsAndCondition;
    @BindView(R.id.edt_terms_line1)
    EditText edt_terms_line1;
    @BindView(R.id.edt_terms_line2)
    EditText edt_terms_line2;
    @BindView(R.id.edt_terms_line3)
    EditText edt_terms_line3;
    @BindView(R.id.edt_terms_line4)
    EditText edt_terms_line4;
    @BindView(R.id.switchRemarksInBottom)
    Switch switchRemarksInBottom;
    @BindView(R.id.switchRemarksForEachProduct)
    Switch switchRemarksForEachProduct;
    @BindView(R.id.switchUniteOfMeasure)
    Switch switchUniteOfMeasure;
    @BindView(R.id.switchRoundingOff)
    Switch switchRoundingOff;
    @BindView(R.id.switchAddressLine3)
    Switch switchAddressLine3;
    @BindView(R.id.edt_address_line1)
    EditText edt_address_line1;
    @BindView(R.id.edt_address_line2)
    EditText edt_address_line2;
    @BindView(R.id.edt_address_line3)
    EditText edt_address_line3;
    @BindView(R.id.edt_city)
    EditText edt_city;
    @BindView(R.id.edt_state)
    EditText edt_state;
    @BindView(R.id.radioGroupRoundOff)
    RadioGroup radioGroupRoundOff;
    @BindView(R.id.rad_nearest_rs)
    RadioButton rad_nearest_rs;
    @BindView(R.id.rad_nearest_ps)
    RadioButton rad_nearest_ps;
    @BindView(R.id.llFullAddress)
    LinearLayout llFullAddress;
    @BindView(R.id.llBankDetail)
    LinearLayout llBankDetail;
    @BindView(R.id.llDeclaration)
    LinearLayout llDeclaration;
    @BindView(R.id.llTermsAndCondition)
    LinearLayout llTermsAndCondition;
    @BindView(R.id.txtPANNoHeading)
    TextView txtPANNoHeading;
    @BindView(R.id.edt_pan_num)
    EditText edt_pan_num;
    @BindView(R.id.llPaymentMode)
    LinearLayout llPaymentMode;
    @BindView(R.id.llPaymentModeView)
    LinearLayout llPaymentModeView;
    @BindView(R.id.sp_noOfPaymentMode)
    Spinner sp_noOfPaymentMode;
    @BindView(R.id.rad_sms_yes)
    RadioButton rad_sms_yes;
    @BindView(R.id.rad_sms_no)
    RadioButton rad_sms_no;
    @BindView(R.id.radioSMSGroup)
    RadioGroup radioSMSGroup;
    @BindView(R.id.radioGSTCustomerGroup)
    RadioGroup radioGSTCustomerGroup;
    @BindView(R.id.rad_GSTCustomerYes)
    RadioButton rad_GSTCustomerYes;
    @BindView(R.id.rad_GSTCustomerNo)
    RadioButton rad_GSTCustomerNo;
    @BindView(R.id.radioGSTVendorGroup)
    RadioGroup radioGSTVendorGroup;
    @BindView(R.id.rad_GSTVendorYes)
    RadioButton rad_GSTVendorYes;
    @BindView(R.id.rad_GSTVendorNo)
    RadioButton rad_GSTVendorNo;
    @BindView(R.id.llGstMandatoryForCustomer)
    LinearLayout llGstMandatoryForCustomer;
    @BindView(R.id.llGstMandatoryForVendor)
    LinearLayout llGstMandatoryForVendor;
    @BindView(R.id.txt_selected_layout)
    TextView txt_selected_layout;
    /**
     * Customer and vendor GST-required flags and the invoice SMS flag. Each is set only by its
     * radio group's listener, so each stays false until its group reports a checked button.
     */
    private boolean isCustGSTMan;
    private boolean isVenGSTMan;
    private boolean isSMSInvoice;
    /**
     * Layout number as text. It starts as "0", is replaced by the stored layout_id in fillData or
     * by the carousel result, and is parsed to layout_id during save.
     */
    private String layoutID = "0";
    /**
     * Log tag, the simple class name; used by the request failure log.
     */
    private String TAG = getClass().getSimpleName();

    public VatInvoiceSetupActivity() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout attributes are not applied here; the
        // drawer supplies its own parameters when the view is added.
        View contentView = inflater.inflate(R.layout.fragment_vat_invoice, null, false);
        // The content goes in as the drawer's first child. drawer comes from the base navigation
        // activity.
        drawer.addView(contentView, 0);
        // Binding must come after addView, because every @BindView id lives in the inflated
        // content, and the lookup finds nothing before that content is attached to the activity.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.gst_invoice), false);
        // The VAT type spinner gets its adapter here. This has to happen before fillData, which
        // selects positions 0 to 2 on it.
        addItemsOnSpinners();
        btn_submit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        // The DAO is used only by the save success callback and by clearVATPreferences.
        shopKeeperDAO = new ShopKeeperDAO(this);

        // All radio listeners are registered before the stored values are applied further down.
        // Each setChecked call there runs the matching listener, so the flags and the visible
        // sections follow the loaded data without separate code.
        radioPGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // find which radio button is selected
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // A RadioGroup reports -1 when its check is cleared, and findViewById can then
                // return null. Either case leaves the flag and the visibility as they were.
                if (null != rb && checkedId > -1) {
                    // The choice is made by the button's label, not by its id. Only the exact text
                    // "Yes" counts as yes; any other label, including a translated one, counts as
                    // no.
                    if (rb.getText().toString().equals("Yes")) {
                        ll_pint.setVisibility(View.VISIBLE);
                        isPrint = true;
                    } else {
                        ll_pint.setVisibility(View.GONE);
                        isPrint = false;
                    }
                }
            }
        });

        // The customer GST-required flag follows the same label test. The flag is later sent as
        // finIsCustGSTMan.
        radioGSTCustomerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // find which radio button is selected
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (null != rb && checkedId > -1) {
                    if (rb.getText().toString().equals("Yes")) {
                        isCustGSTMan = true;
                    } else {
                        isCustGSTMan = false;
                    }
                }
            }
        });

        // The vendor GST-required flag, set the same way and sent as finIsVenGSTMan.
        radioGSTVendorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // find which radio button is selected
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (null != rb && checkedId > -1) {
                    if (rb.getText().toString().equals("Yes")) {
                        isVenGSTMan = true;
                    } else {
                        isVenGSTMan = false;
                    }
                }
            }
        });

        // The GST radio controls nine views at once: the four rate rows, the divider, the GSTIN
        // number block and heading, and both GST-mandatory rows. isValidate checks rad_vyes
        // directly, while save uses the isVat flag set here.
        radioVGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (null != rb && checkedId > -1) {
                    if (rb.getText().toString().equals("Yes")) {
                        ll_vat1.setVisibility(View.VISIBLE);
                        ll_vat2.setVisibility(View.VISIBLE);
                        ll_vat3.setVisibility(View.VISIBLE);
                        ll_vat4.setVisibility(View.VISIBLE);
                        vline.setVisibility(View.VISIBLE);
                        ll_vat_nums.setVisibility(View.VISIBLE);
                        ll_vat_nums_heading.setVisibility(View.VISIBLE);
                        llGstMandatoryForCustomer.setVisibility(View.VISIBLE);
                        llGstMandatoryForVendor.setVisibility(View.VISIBLE);
                        isVat = true;
                    } else {
                        ll_vat1.setVisibility(View.GONE);
                        ll_vat2.setVisibility(View.GONE);
                        ll_vat3.setVisibility(View.GONE);
                        ll_vat4.setVisibility(View.GONE);
                        vline.setVisibility(View.GONE);
                        ll_vat_nums.setVisibility(View.GONE);
                        ll_vat_nums_heading.setVisibility(View.GONE);
                        llGstMandatoryForCustomer.setVisibility(View.GONE);
                        llGstMandatoryForVendor.setVisibility(View.GONE);
                        isVat = false;
                    }
                }
            }
        });

        // The invoice SMS flag, sent as finIsSMSInvoice and stored locally as the eleventh DAO
        // argument.
        radioSMSGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // find which radio button is selected
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (null != rb && checkedId > -1) {
                    if (rb.getText().toString().equals("Yes")) {
                        isSMSInvoice = true;
                    } else {
                        isSMSInvoice = false;
                    }
                }
            }
        });

        // The switches use click listeners, not checked-change listeners, so they run only when
        // the user taps. The setChecked calls in fillData do not reach them, which is why fillData
        // sets each section's visibility itself.
        switchDetailInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchDetailInvoice.isChecked()) {
                    llDetaileInvoice.setVisibility(View.VISIBLE);
                } else {
                    llDetaileInvoice.setVisibility(View.GONE);
                }
            }
        });

        // Turning PAN off also empties the number. Re-enabling it then starts blank, and
        // isValidate will ask for a value.
        switchCompanyPAN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchCompanyPAN.isChecked()) {
                    txtPANNoHeading.setVisibility(View.VISIBLE);
                    edt_pan_num.setVisibility(View.VISIBLE);
                } else {
                    txtPANNoHeading.setVisibility(View.GONE);
                    edt_pan_num.setVisibility(View.GONE);
                    edt_pan_num.setText("");
                }
            }
        });

        // Turning bank details off hides and empties all four bank fields. If the switch is turned
        // on again, isValidate requires each field afresh.
        switchCompanyBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchCompanyBankName.isChecked()) {
                    llBankDetail.setVisibility(View.VISIBLE);
                } else {
                    llBankDetail.setVisibility(View.GONE);
                    edt_bank_name.setText("");
                    edt_account_no.setText("");
                    edt_branch_name.setText("");
                    edt_ifsc_code.setText("");
                }
            }
        });

        // Only the first declaration line is checked by isValidate; the second may stay empty.
        switchDeclaration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchDeclaration.isChecked()) {
                    llDeclaration.setVisibility(View.VISIBLE);
                } else {
                    llDeclaration.setVisibility(View.GONE);
                    edt_declaration_line1.setText("");
                    edt_declaration_line2.setText("");
                }
            }
        });

        // Turning terms off empties all four lines; only line one is required when the switch is
        // on.
        switchTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchTermsAndCondition.isChecked()) {
                    llTermsAndCondition.setVisibility(View.VISIBLE);
                } else {
                    llTermsAndCondition.setVisibility(View.GONE);
                    edt_terms_line1.setText("");
                    edt_terms_line2.setText("");
                    edt_terms_line3.setText("");
                    edt_terms_line4.setText("");
                }
            }
        });

        // Turning rounding off hides the radio group but keeps its selection. Save ignores that
        // selection unless the switch is on.
        switchRoundingOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchRoundingOff.isChecked()) {
                    radioGroupRoundOff.setVisibility(View.VISIBLE);
                } else {
                    radioGroupRoundOff.setVisibility(View.GONE);
                }
            }
        });

        // Turning on shows both the section and its rows container. Turning off hides only the
        // section, and the rows already built stay in place with their text.
        switchModeOfPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchModeOfPayment.isChecked()) {
                    llPaymentMode.setVisibility(View.VISIBLE);
                    llPaymentModeView.setVisibility(View.VISIBLE);
                } else {
                    llPaymentMode.setVisibility(View.GONE);
                }
            }
        });

        // The full address block is emptied when turned off. When it is on, only address line one
        // is required by isValidate.
        switchAddressLine3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchAddressLine3.isChecked()) {
                    llFullAddress.setVisibility(View.VISIBLE);
                } else {
                    llFullAddress.setVisibility(View.GONE);
                    edt_address_line1.setText("");
                    edt_address_line2.setText("");
                    edt_address_line3.setText("");
                    edt_city.setText("");
                    edt_state.setText("");
                }
            }
        });

        // The spinner position p stands for p plus one payment modes. This listener also runs for
        // the setSelection in fillData, and there the existing comment's early return keeps the
        // rows that fillData built.
        sp_noOfPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rows that already match the selected number are kept, so loaded names stay.
                if (llPaymentModeView != null && llPaymentModeView.getChildCount() == sp_noOfPaymentMode.getSelectedItemPosition()+1)
                    return;
                // Any other count rebuilds from scratch, so names typed into earlier rows are
                // discarded.
                if (llPaymentModeView != null && llPaymentModeView.getChildCount() > 0)
                    llPaymentModeView.removeAllViews();

                // Example: position 2 gives pointer 3, and rows headed 1, 2 and 3 are added in
                // that order. Later code matches rows to mode_of_payment_1 onward by this order.
                int pointer = sp_noOfPaymentMode.getSelectedItemPosition()+1;

                for (int i=1 ; i<= pointer ;i++){
                    addViewForModeOfPayment(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The stored value "1" means print is on; any other text means off. The setChecked call
        // also runs the radioPGroup listener, which sets the same visibility and flag again.
        String has_print = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_print", "shop_keeper");
        if (has_print.equalsIgnoreCase("1")) {
            ll_pint.setVisibility(View.VISIBLE);
            isPrint = true;
            rad_pyes.setChecked(true);
        } else {
            ll_pint.setVisibility(View.GONE);
            isPrint = false;
            rad_pno.setChecked(true);
        }

        // has_gst sets both isVat and prevIsVat, so prevIsVat holds the state as loaded. Checking
        // rad_vyes then runs the radioVGroup listener, which also shows ll_vat4 and the other GST
        // rows.
        String has_gst = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        if (has_gst.equalsIgnoreCase("1")) {
            ll_vat1.setVisibility(View.VISIBLE);
            ll_vat2.setVisibility(View.VISIBLE);
            ll_vat3.setVisibility(View.VISIBLE);
            vline.setVisibility(View.VISIBLE);
            isVat = true;
            prevIsVat = true;
            rad_vyes.setChecked(true);
        } else {
            ll_vat1.setVisibility(View.GONE);
            ll_vat2.setVisibility(View.GONE);
            ll_vat3.setVisibility(View.GONE);
            vline.setVisibility(View.GONE);
            isVat = false;
            prevIsVat = false;
            rad_vno.setChecked(true);
        }

        String has_gst1 = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        if (has_gst1.equalsIgnoreCase("1")) {
            rad_vyes.setChecked(true);
        } else {
            rad_vno.setChecked(true);
        }
        // Each of these stored flags uses the same "1" test. Checking the radio is the only thing
        // that sets the matching boolean, through its listener.
        String customer_gst_required = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("customer_gst_required","shop_keeper");
        if(customer_gst_required.equalsIgnoreCase("1")){
            rad_GSTCustomerYes.setChecked(true);
        }else{
            rad_GSTCustomerNo.setChecked(true);
        }

        String vendor_gst_required = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vendor_gst_required","shop_keeper");
        if(vendor_gst_required.equalsIgnoreCase("1")){
            rad_GSTVendorYes.setChecked(true);
        }else{
            rad_GSTVendorNo.setChecked(true);
        }

        String enable_invoice_sms_from_app = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("enable_invoice_sms_from_app","shop_keeper");
        if(enable_invoice_sms_from_app.equalsIgnoreCase("1")){
            rad_sms_yes.setChecked(true);
        }else{
            rad_sms_no.setChecked(true);
        }

        // Tapping the print layout row opens the carousel for a result under request code 2.
        // onActivityResult handles that code, and the animation pair applies to the opening
        // transition.
        ll_pint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick == false) {
                    isClick = true;
                    Intent intent = new Intent(VatInvoiceSetupActivity.this, CarouselActivity.class);
                    startActivityForResult(intent, 2);
                    overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

                }
            }
        });

        // fillData runs last, after the spinner adapters and every listener are in place.
        fillData();
    }

    /**
     * Copies stored shop_keeper columns into the fields and switches. Each column is read with its
     * own getSingleColumnShopKeeper call. The detailed-invoice options are read only when
     * if_detailed_invoice is "1"; otherwise those switches and fields keep their layout defaults.
     */
    private void fillData() {
        String vatType = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type","shop_keeper");
        // The stored word maps onto spinner positions: "inclusive" selects 0, "exclusive" selects
        // 1, and any other non-empty word selects 2. This is the reverse of save's mapping, where
        // position plus one gives 1, 2 or 3. An empty value leaves the spinner where it is.
        if(vatType != "" && vatType.length() > 0) {
            if (vatType.equalsIgnoreCase("inclusive")) {
                sp_vat_type.setSelection(0);
            } else if (vatType.equalsIgnoreCase("exclusive")) {
                sp_vat_type.setSelection(1);
            } else {
                sp_vat_type.setSelection(2);
            }
        }

        // Rates, GSTIN and state code are shown as stored, and the same values become the fallback
        // fields if the user saves without editing.
        default_cgst = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_CGST","shop_keeper");
        edt_cgst.setText(default_cgst);
        default_sgst = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_SGST","shop_keeper");
        edt_sgst.setText(default_sgst);

        default_igst = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_IGST","shop_keeper");
        edt_igst.setText(default_igst);
        vat_no = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_tin_number","shop_keeper");
        edt_vat_num.setText(vat_no);

        stateCode = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("gst_state_code","shop_keeper");
        edt_vat_num_state_code.setText(""+stateCode);
        // The label reads "Layout " plus the stored number, for example "Layout 3". A later pick
        // in the carousel replaces the whole label with its own message.
        layoutID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("layout_id","shop_keeper");
        txt_selected_layout.setText("Layout "+layoutID);
        //GST Invoice
        String if_detailed_invoice = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_detailed_invoice", "shop_keeper");
        // The master switch and its section are set together here, because the switch's click
        // listener does not run for setChecked.
        if (if_detailed_invoice.equalsIgnoreCase("1")) {
            switchDetailInvoice.setChecked(true);
            llDetaileInvoice.setVisibility(View.VISIBLE);

            // Each option below uses the same rule: "1" checks the switch, any other stored value
            // unchecks it.
            String delivery_note_challan = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("delivery_note_challan", "shop_keeper");
            if (delivery_note_challan.equalsIgnoreCase("1")) {
                switchDeliveryNote.setChecked(true);
            } else {
                switchDeliveryNote.setChecked(false);
            }

            String despatch_document = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("despatch_document", "shop_keeper");
            if (despatch_document.equalsIgnoreCase("1")) {
                switchDespatchDocument.setChecked(true);
            } else {
                switchDespatchDocument.setChecked(false);
            }

            String despatch_through = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("despatch_through", "shop_keeper");
            if (despatch_through.equalsIgnoreCase("1")) {
                switchDespatchThrough.setChecked(true);
            } else {
                switchDespatchThrough.setChecked(false);
            }

            String despatch_destination = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("despatch_destination", "shop_keeper");
            if (despatch_destination.equalsIgnoreCase("1")) {
                switchDespatchDestination.setChecked(true);
            } else {
                switchDespatchDestination.setChecked(false);
            }

            String term_of_delivery = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("term_of_delivery", "shop_keeper");
            if (term_of_delivery.equalsIgnoreCase("1")) {
                switchTermsOfDelivery.setChecked(true);
            } else {
                switchTermsOfDelivery.setChecked(false);
            }

            // Payment modes: when the flag is "1" the section is shown and its rows are rebuilt
            // from the stored count.
            String mode_of_payment = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment", "shop_keeper");
            if (mode_of_payment.equalsIgnoreCase("1")) {
                switchModeOfPayment.setChecked(true);
                llPaymentMode.setVisibility(View.VISIBLE);
                // The rows container is shown together with its section; the rows for the stored
                // count are built below.
                llPaymentModeView.setVisibility(View.VISIBLE);
                int numberOfPayment = SmartShopUtil.getDB(this).getSingleColumnShopKeeperInt("no_of_mode_of_payment","shop_keeper");
                // The stored count is 1-based and the spinner is 0-based, so a stored 3 selects
                // position 2. Zero or a negative count leaves the selection unchanged. The
                // payment-mode rows for that count are built here, before the selection, so the
                // spinner's selection listener keeps them as their count matches its selection.
                if(numberOfPayment>0)
                { for (int i = 1; i <= numberOfPayment; i++) { addViewForModeOfPayment(i); }
                  sp_noOfPaymentMode.setSelection(numberOfPayment-1); }

                // Rows are filled by position: row 0 from mode_of_payment_1, up to row 9 from
                // mode_of_payment_10. Example: with a count of 3, rows 0 to 2 get columns 1 to 3.
                // Any row past index 9 stays empty.
                if (llPaymentModeView != null && llPaymentModeView.getChildCount() > 0) {
                    for (int i = 0; i < llPaymentModeView.getChildCount(); i++) {
                        View view = llPaymentModeView.getChildAt(i);
                        // Each row holds its own EditText with the shared id, so the lookup is
                        // made inside the row, not on the activity.
                        EditText etxt_payment_mode = (EditText) view.findViewById(R.id.etxt_payment_mode);
                        switch (i) {
                            case 0:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_1", "shop_keeper"));
                                break;
                            case 1:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_2", "shop_keeper"));
                                break;
                            case 2:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_3", "shop_keeper"));
                                break;
                            case 3:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_4", "shop_keeper"));
                                break;
                            case 4:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_5", "shop_keeper"));
                                break;
                            case 5:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_6", "shop_keeper"));
                                break;
                            case 6:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_7", "shop_keeper"));
                                break;
                            case 7:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_8", "shop_keeper"));
                                break;
                            case 8:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_9", "shop_keeper"));
                                break;
                            case 9:
                                etxt_payment_mode.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_10", "shop_keeper"));
                                break;

                        }
                    }
                }

            } else {
                // Only the rows container is hidden here; llPaymentMode keeps its layout default
                // visibility.
                switchModeOfPayment.setChecked(false);
                llPaymentModeView.setVisibility(View.GONE);
            }

            String credit_days = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("credit_days", "shop_keeper");
            if (credit_days.equalsIgnoreCase("1")) {
                switchCreditDays.setChecked(true);
            } else {
                switchCreditDays.setChecked(false);
            }

            String ship_to_consignee = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("ship_to_consignee", "shop_keeper");
            if (ship_to_consignee.equalsIgnoreCase("1")) {
                switchShipToConsignee.setChecked(true);
            } else {
                switchShipToConsignee.setChecked(false);
            }

            String other_reference = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("other_reference", "shop_keeper");
            if (other_reference.equalsIgnoreCase("1")) {
                switchOtherReference.setChecked(true);
            } else {
                switchOtherReference.setChecked(false);
            }

            // The PAN number is loaded only when its switch is on, so the hidden field otherwise
            // keeps whatever text the layout gives it.
            String if_company_pan = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_company_pan", "shop_keeper");
            if (if_company_pan.equalsIgnoreCase("1")) {
                switchCompanyPAN.setChecked(true);
                txtPANNoHeading.setVisibility(View.VISIBLE);
                edt_pan_num.setVisibility(View.VISIBLE);
                edt_pan_num.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("pan_no", "shop_keeper"));
            } else {
                switchCompanyPAN.setChecked(false);
                txtPANNoHeading.setVisibility(View.GONE);
                edt_pan_num.setVisibility(View.GONE);
            }

            // Bank name, account, branch and IFSC are filled from their own columns, but only when
            // the bank switch is on.
            String if_company_bank_name = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_company_bank_name", "shop_keeper");
            if (if_company_bank_name.equalsIgnoreCase("1")) {
                switchCompanyBankName.setChecked(true);
                llBankDetail.setVisibility(View.VISIBLE);
                edt_bank_name.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("company_bank_name", "shop_keeper"));
                edt_account_no.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("company_bank_account_no", "shop_keeper"));
                edt_branch_name.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("company_bank_branch_name", "shop_keeper"));
                edt_ifsc_code.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("company_bank_ifsc_code", "shop_keeper"));
            } else {
                switchCompanyBankName.setChecked(false);
                llBankDetail.setVisibility(View.GONE);
            }

            // Note the column names as they stand: if_declartion and declartion_line_1, but
            // declaration_line_2.
            String if_declartion = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_declartion", "shop_keeper");
            if (if_declartion.equalsIgnoreCase("1")) {
                switchDeclaration.setChecked(true);
                llDeclaration.setVisibility(View.VISIBLE);
                edt_declaration_line1.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("declartion_line_1", "shop_keeper"));
                edt_declaration_line2.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("declaration_line_2", "shop_keeper"));
            } else {
                switchDeclaration.setChecked(false);
                llDeclaration.setVisibility(View.GONE);
            }

            String if_term_and_condition = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_term_and_condition", "shop_keeper");
            if (if_term_and_condition.equalsIgnoreCase("1")) {
                switchTermsAndCondition.setChecked(true);
                llTermsAndCondition.setVisibility(View.VISIBLE);
                edt_terms_line1.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("term_line_1", "shop_keeper"));
                edt_terms_line2.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("term_line_2", "shop_keeper"));
                edt_terms_line3.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("term_line_3", "shop_keeper"));
                edt_terms_line4.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("term_line_4", "shop_keeper"));
            } else {
                switchTermsAndCondition.setChecked(false);
                llTermsAndCondition.setVisibility(View.GONE);
            }

            String if_remark_in_bottom_of_invoice = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_remark_in_bottom_of_invoice", "shop_keeper");
            if (if_remark_in_bottom_of_invoice.equalsIgnoreCase("1")) {
                switchRemarksInBottom.setChecked(true);
            } else {
                switchRemarksInBottom.setChecked(false);
            }

            String if_remark_for_each_product_of_invoice = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_remark_for_each_product_of_invoice", "shop_keeper");
            if (if_remark_for_each_product_of_invoice.equalsIgnoreCase("1")) {
                switchRemarksForEachProduct.setChecked(true);
            } else {
                switchRemarksForEachProduct.setChecked(false);
            }

            String if_unit_of_messure_in_product = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_unit_of_messure_in_product", "shop_keeper");
            if (if_unit_of_messure_in_product.equalsIgnoreCase("1")) {
                switchUniteOfMeasure.setChecked(true);
            } else {
                switchUniteOfMeasure.setChecked(false);
            }

            // The rounding choice is read only when rounding is on. nearest_rs "1" checks the
            // rupee button, and any other value checks the paise button.
            String if_round_off = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_round_off", "shop_keeper");
            if (if_round_off.equalsIgnoreCase("1")) {
                switchRoundingOff.setChecked(true);
                radioGroupRoundOff.setVisibility(View.VISIBLE);
                String nearest_rs = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("nearest_rs", "shop_keeper");
                if (nearest_rs.equalsIgnoreCase("1")) {
                    rad_nearest_rs.setChecked(true);
                } else {
                    rad_nearest_ps.setChecked(true);
                }
            } else {
                switchRoundingOff.setChecked(false);
                radioGroupRoundOff.setVisibility(View.GONE);
            }

            // The stored flag is if_addresss_line_3 and the third line is addresss_line_3; both
            // use the triple s.
            String if_addresss_line_3 = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("if_addresss_line_3", "shop_keeper");
            if (if_addresss_line_3.equalsIgnoreCase("1")) {
                switchAddressLine3.setChecked(true);
                llFullAddress.setVisibility(View.VISIBLE);
                edt_address_line1.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("address_line_1", "shop_keeper"));
                edt_address_line2.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("address_line_2", "shop_keeper"));
                edt_address_line3.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("addresss_line_3", "shop_keeper"));
                edt_city.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("city", "shop_keeper"));
                edt_state.setText("" + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("state", "shop_keeper"));
            } else {
                switchAddressLine3.setChecked(false);
                llFullAddress.setVisibility(View.GONE);
            }
        } else {
            // With detailed invoice off, only the switch is unchecked. The section's visibility
            // and all sub-switches stay as the layout defines them.
            switchDetailInvoice.setChecked(false);
        }
    }


    /**
     * Inflates the shared main menu and hides its add and search items on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem myitem = menu.findItem(R.id.action_add);
        myitem.setVisible(false);
        myitem = menu.findItem(R.id.action_search);
        myitem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home (the up arrow) closes the screen. The home menu item starts the dashboard through the
     * base-class startActivity helper with the pair "goto" and "salesplan". add and search are
     * swallowed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.action_add:
                break;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Only the VAT type spinner receives an adapter here. Its three array entries line up with
     * positions 0 to 2, which fillData selects and save turns into 1 to 3.
     */
    public void addItemsOnSpinners() {

        List list = Arrays.asList(getResources().getStringArray(R.array.array_vat_type));
        List list1 = Arrays.asList(getResources().getStringArray(R.array.array_print_layout_type));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list1);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        dataAdapter1.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        sp_vat_type.setAdapter(dataAdapter);

    }

    /**
     * Reset acts locally with no connectivity check. Submit needs internet and then passes
     * isValidate before anything is sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_submit:
                if (SmartShopUtil.checkInternet(this)) {
                    if (isValidate()) {
                        save_shop_vat_settings();
                    }
                } else {
                    toast(getResources().getString(R.string.internet_not_found));
                }
                break;
        }

    }

    /**
     * Returns false at the first failing rule and shows its message, so only one problem is
     * reported per tap and the order of the checks decides which one. The GST rules apply only
     * when the GST Yes radio is checked, and the detailed-invoice rules only when that master
     * switch is on.
     */
    private boolean isValidate() {
        if (rad_vyes.isChecked()) {
            // Each rate must be non-empty and at most 28. For example, 18 and 28 pass while 28.5
            // is refused. The empty check comes first, so parseDouble never sees an empty string.
            if (edt_sgst.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_default_sgst));
                return false;
            } else if (Double.parseDouble(edt_sgst.getText().toString()) > 28) {
                toast(getResources().getString(R.string.validate_sgst));
                return false;
            } else if (edt_cgst.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_default_cgst));
                return false;
            } else if (Double.parseDouble(edt_cgst.getText().toString()) > 28) {
                toast(getResources().getString(R.string.validate_cgst));
                return false;
            } else if(edt_igst.getText().toString().length() <=0){
                toast(getResources().getString(R.string.enter_default_igst));
                return false;
            } else if(Double.parseDouble(edt_igst.getText().toString()) > 28){
                toast(getResources().getString(R.string.validate_igst));
                return false;
            }else if (edt_vat_num_state_code.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_gst_state_code));
                return false;
            } else if (edt_vat_num.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_gstin_no));
                return false;
            } else if (edt_vat_num.getText().toString().length() < 15) {
                // The length test runs before the character tests, so a GSTIN of at least 15
                // characters is guaranteed before substring reads positions 0 and 1. Longer
                // entries also pass this test.
                toast(getResources().getString(R.string.validate_gstin_no));
                return false;
            } else if (!edt_vat_num.getText().toString().substring(0, 1).equals("0") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("1") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("2") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("3") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("4") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("5") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("6") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("7") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("8") &&
                    !edt_vat_num.getText().toString().substring(0, 1).equals("9")) {
                // The first character must be one of the ten digits 0 to 9; anything else, such as
                // a letter, is refused.
                toast(getResources().getString(R.string.validate_gstin_no_start));
                return false;
            } else if (!edt_vat_num.getText().toString().substring(1, 2).equals("0") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("1") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("2") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("3") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("4") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("5") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("6") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("7") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("8") &&
                    !edt_vat_num.getText().toString().substring(1, 2).equals("9")) {
                // The second character is held to the same digit rule, with the same message as
                // the first.
                toast(getResources().getString(R.string.validate_gstin_no_start));
                return false;
            }
        }
        //GST Invoice
        if (switchDetailInvoice.isChecked()) {
            // PAN must be non-empty and at least 10 characters; longer values are accepted.
            if (switchCompanyPAN.isChecked()) {
                if (edt_pan_num.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_pan_num));
                    return false;
                } else if (edt_pan_num.getText().toString().length() < 10) {
                    toast(getResources().getString(R.string.validate_pan_num));
                    return false;
                }
            }

            // All four bank fields are required, and the IFSC code must be at least 12 characters
            // long.
            if (switchCompanyBankName.isChecked()) {
                if (edt_bank_name.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_bank_name));
                    return false;
                } else if (edt_account_no.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_bank_account_no));
                    return false;
                } else if (edt_branch_name.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_bank_branch_name));
                    return false;
                } else if (edt_ifsc_code.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_ifsc_code));
                    return false;
                } else if (edt_ifsc_code.getText().toString().length() < 12) {
                    toast(getResources().getString(R.string.validate_ifsc_code));
                    return false;
                }
            }

            if (switchDeclaration.isChecked()) {
                if (edt_declaration_line1.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_declaration_line_1));
                    return false;
                }
            }

            if (switchTermsAndCondition.isChecked()) {
                if (edt_terms_line1.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_term_line_1));
                    return false;
                }
            }

            if (switchAddressLine3.isChecked()) {
                if (edt_address_line1.getText().toString().length() <= 0) {
                    toast(getResources().getString(R.string.enter_address_line_1));
                    return false;
                }
            }

            // Every payment-mode row that exists must have a name; the first empty row stops
            // validation. With no rows, this check passes.
            if (switchModeOfPayment.isChecked()){
                if(llPaymentModeView != null && llPaymentModeView.getChildCount() > 0){
                    for (int i = 0;i<llPaymentModeView.getChildCount();i++){
                        View view = llPaymentModeView.getChildAt(i);
                        EditText etxtNo = (EditText) view.findViewById(R.id.etxt_payment_mode);
                        if(etxtNo.getText().toString().length() <=0){
                            toast(getResources().getString(R.string.enter_mode_of_payment));
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * save vat setting
     */
    private void save_shop_vat_settings() {
        // The progress dialog opens before the request is built. Every branch of both callbacks
        // closes it, including the exception path.
        showProgressDialog();
        vat_no = edt_vat_num.getText().toString();
        default_cgst = edt_cgst.getText().toString();
        default_sgst = edt_sgst.getText().toString();
        default_igst = edt_igst.getText().toString();
        // Example: spinner position 1 gives vat_type 2, which becomes "exclusive" below and again
        // in the success callback.
        vat_type = sp_vat_type.getSelectedItemPosition()+1;
        stateCode = edt_vat_num_state_code.getText().toString();
        // Every fin value starts as "0", 0 or "". An option that is switched off therefore sends
        // zero and blank text, not what its hidden fields still hold.
        String finIsVat = "0";
        String finIsPrint = "0";

        String finIsCustGSTMan = "0";
        String finIsVenGSTMan = "0";
        String finIsSMSInvoice = "0";

        //GST Invoice variable
        String finVatType = "inclusive";
        // Flags are ints or strings depending on the field; all are turned into text with "" +
        // when passed to the request.
        int finIfDetailedInvoice = 0;
        String finDeliveryNoteChallan = "0";
        int finDespatchDocument = 0;
        int finDespatchThrough = 0;
        int finDespatchDestination = 0;
        int finTermOfDelivery = 0;
        int finModeOfPayment = 0;
        String finModeOfPayment1 = "";
        String finModeOfPayment2 = "";
        String finModeOfPayment3 = "";
        String finModeOfPayment4 = "";
        String finModeOfPayment5 = "";
        String finModeOfPayment6 = "";
        String finModeOfPayment7 = "";
        String finModeOfPayment8 = "";
        String finModeOfPayment9 = "";
        String finModeOfPayment10 = "";
        int finNoOfModeOfPayment = 0;
        int finCreditDays= 0;
        int finShipToConsignee = 0;
        int finOtherReference = 0;
        int finIfcompPan = 0;
        String finCompPan = "";
        int finIfCompBankDetail = 0;
        String finCompBankName = "";
        String finCompAccountNo = "";
        String finCompBranchName = "";
        String finCompIFSCcode = "";
        int finIfDeclaration = 0;
        String finDeclarationLine1 = "";
        String finDeclarationLine2 = "";
        int finIfTermsAndCondition = 0;
        String finTermsLine1 = "";
        String finTermsLine2 = "";
        String finTermsLine3 = "";
        String finTermsLine4 = "";
        int finRemarkInBottom = 0;
        int finRemarkforEachProduct = 0;
        int finUnitOfMeasure = 0;
        int finIfRoundingOff = 0;
        int finNearestRs = 0;
        int finIfAddressLine3 = 0;
        String finAddressLine1 = "";
        String finAddressLine2 = "";
        String finAddressLine3 = "";
        String finCity = "";
        String finState = "";

        // The flags are turned into "1" or "0" strings, the form the stored columns use, since
        // fillData reads them back with the "1" test.
        if (isVat) {
            finIsVat = "1";
        }
        if (isPrint) {
            finIsPrint = "1";
        }

        if (vat_type == 1) {
            finVatType = "inclusive";
        } else if (vat_type == 2) {
            finVatType = "exclusive";
        } else {
            finVatType = "not-applicable";
        }

        if(isCustGSTMan){
            finIsCustGSTMan="1";
        }
        if(isVenGSTMan){
            finIsVenGSTMan="1";
        }
        if(isSMSInvoice){
            finIsSMSInvoice="1";
        }
        // layout_id is updated only for a non-null layoutID; otherwise it keeps its previous
        // value, 0 before any save.
        if(layoutID!=null){
            // layoutID is the layout's number, stored or picked in the carousel. layoutID must
            // parse as an integer.
            layout_id = Integer.parseInt(layoutID);
        }

        //GST Invoice
        if (switchDetailInvoice.isChecked()) {
            // Everything in this block is read only while the detailed invoice switch is on.
            // Otherwise every detailed-invoice value keeps its default, whatever its own switch
            // shows.
            finIfDetailedInvoice = 1;

            if (switchDeliveryNote.isChecked()) {
                finDeliveryNoteChallan = "1";
            } else {
                finDeliveryNoteChallan = "0";
            }

            if (switchDespatchDocument.isChecked()) {
                finDespatchDocument = 1;
            }

            if (switchDespatchThrough.isChecked()) {
                finDespatchThrough = 1;

            }

            if (switchDespatchDestination.isChecked()) {
                finDespatchDestination = 1;
            }

            if (switchTermsOfDelivery.isChecked()) {
                finTermOfDelivery = 1;
            }

            if (switchModeOfPayment.isChecked()) {
                finModeOfPayment = 1;
                // The count comes from the spinner, and the names come from the rows in display
                // order. Example: position 2 sends 3, fills modes 1 to 3, and leaves 4 to 10
                // empty. Rows past index 9 are not sent.
                finNoOfModeOfPayment = sp_noOfPaymentMode.getSelectedItemPosition()+1;
                if(llPaymentModeView != null && llPaymentModeView.getChildCount() > 0){
                    for (int i = 0; i < llPaymentModeView.getChildCount(); i++) {
                        View view = llPaymentModeView.getChildAt(i);
                        EditText etxt_payment_mode = (EditText) view.findViewById(R.id.etxt_payment_mode);
                        if (i == 0) {
                            finModeOfPayment1 = etxt_payment_mode.getText().toString();
                        } else if (i == 1) {
                            finModeOfPayment2 = etxt_payment_mode.getText().toString();
                        } else if (i == 2) {
                            finModeOfPayment3 = etxt_payment_mode.getText().toString();
                        }else if (i == 3) {
                            finModeOfPayment4 = etxt_payment_mode.getText().toString();
                        }else if (i == 4) {
                            finModeOfPayment5 = etxt_payment_mode.getText().toString();
                        }else if (i == 5) {
                            finModeOfPayment6 = etxt_payment_mode.getText().toString();
                        }else if (i == 6) {
                            finModeOfPayment7 = etxt_payment_mode.getText().toString();
                        }
                        else if (i == 7) {
                            finModeOfPayment8 = etxt_payment_mode.getText().toString();
                        }else if (i == 8) {
                            finModeOfPayment9 = etxt_payment_mode.getText().toString();
                        }else if (i == 9) {
                            finModeOfPayment10 = etxt_payment_mode.getText().toString();
                        }
                    }
                }
            }

            if (switchCreditDays.isChecked()) {
                finCreditDays = 1;
            }

            if (switchShipToConsignee.isChecked()) {
                finShipToConsignee = 1;
            }

            if (switchOtherReference.isChecked()) {
                finOtherReference = 1;
            }

            if (switchCompanyPAN.isChecked()) {
                finIfcompPan = 1;
                finCompPan = edt_pan_num.getText().toString();
            }

            if (switchCompanyBankName.isChecked()) {
                finIfCompBankDetail = 1;
                finCompBankName = edt_bank_name.getText().toString();
                finCompAccountNo = edt_account_no.getText().toString();
                finCompBranchName = edt_branch_name.getText().toString();
                finCompIFSCcode = edt_ifsc_code.getText().toString();

            }

            if (switchDeclaration.isChecked()) {
                finIfDeclaration = 1;
                finDeclarationLine1 =  edt_declaration_line1.getText().toString();
                finDeclarationLine2 =  edt_declaration_line2.getText().toString();
            }

            if (switchTermsAndCondition.isChecked()) {
                finIfTermsAndCondition = 1;
                finTermsLine1 = edt_terms_line1.getText().toString();
                finTermsLine2 = edt_terms_line2.getText().toString();
                finTermsLine3 = edt_terms_line3.getText().toString();
                finTermsLine4 = edt_terms_line4.getText().toString();
            }

            if(switchRemarksInBottom.isChecked()){
                finRemarkInBottom =1;
            }

            if(switchRemarksForEachProduct.isChecked()){
                finRemarkforEachProduct =1;
            }

            if(switchUniteOfMeasure.isChecked()){
                finUnitOfMeasure =1;
            }

            // finNearestRs is 1 only for the rupee button, so paise rounding is sent as rounding
            // on with nearest 0.
            if(switchRoundingOff.isChecked()){
                finIfRoundingOff =1;
                if(rad_nearest_rs.isChecked()){
                    finNearestRs = 1;
                }
            }

            if (switchAddressLine3.isChecked()) {
                finIfAddressLine3 = 1;
                finAddressLine1 = edt_address_line1.getText().toString();
                finAddressLine2 = edt_address_line2.getText().toString();
                finAddressLine3 = edt_address_line3.getText().toString();
                finCity = edt_city.getText().toString();
                finState = edt_state.getText().toString();
            }
        }


        // Every argument is positional text, so the order here must match the saveGSTSettings
        // declaration in ApiServiceInterface. Swapping two arguments would send values under the
        // wrong names without any compile error. The shop id comes from the local "id" column, and
        // user_id and token_id come from the base read helper.
        ApiServiceInterface asi = RetrofitClient.getInterface();
        Call<SuccessResult> call;
        call = asi.saveGSTSettings(finIsPrint, layout_id+"", finIsVat, finVatType,finIsCustGSTMan, finIsVenGSTMan, default_sgst, default_cgst,
                vat_no, finIsSMSInvoice, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                read("user_id"), read("token_id"),"" + finIfDetailedInvoice,"" + finDeliveryNoteChallan,"" + finDespatchDocument,
                "" + finDespatchThrough, "" + finDespatchDestination,"" + finTermOfDelivery,"" + finModeOfPayment,
                "" + finCreditDays, "" + finShipToConsignee, "" + finOtherReference,"" + finIfcompPan,
                "" + finCompPan, "" +  finIfCompBankDetail, "" + finCompBankName, "" +  finCompAccountNo, "" + finCompBranchName,
                "" + finCompIFSCcode,"" + finIfDeclaration, "" + finDeclarationLine1, "" + finDeclarationLine2, "" +  finIfTermsAndCondition,
                "" + finTermsLine1, "" + finTermsLine2, "" + finTermsLine3, "" + finTermsLine4,"" + finRemarkInBottom,"" + finRemarkforEachProduct,"" + finUnitOfMeasure,
                "" + finIfRoundingOff,"" + finNearestRs,"" + finIfAddressLine3, "" + finAddressLine1, "" + finAddressLine2, "" + finAddressLine3,
                "" + finCity,"" + finState,
                "" + stateCode,"" + default_igst,
                //GST Invoice
                "" + finNoOfModeOfPayment, "" + finModeOfPayment1, "" + finModeOfPayment2, "" + finModeOfPayment3,"" + finModeOfPayment4,
                "" + finModeOfPayment5, "" + finModeOfPayment6, "" + finModeOfPayment7,"" + finModeOfPayment8, "" + finModeOfPayment9, "" + finModeOfPayment10
        );


        // The fin locals are reassigned above, so they are not effectively final, and an anonymous
        // class may only capture final or effectively final locals. These final copies let the
        // success callback write exactly the values that were sent.
        final int fsIfDetailedInvoice = finIfDetailedInvoice;
        final String fsDeliveryNoteChallan = finDeliveryNoteChallan;
        final int fsDespatchDocument = finDespatchDocument;
        final int fsDespatchThrough = finDespatchThrough;
        final int fsDespatchDestination = finDespatchDestination;
        final int fsTermOfDelivery = finTermOfDelivery;
        final int fsModeOfPayment = finModeOfPayment;
        final int fsCreditDays = finCreditDays;
        final int fsShipToConsignee = finShipToConsignee;
        final int fsOtherReference = finOtherReference;
        final int fsIfcompPan = finIfcompPan;
        final String fsCompPan = finCompPan;
        final int fsIfCompBankDetail = finIfCompBankDetail;
        final String fsCompBankName = finCompBankName;
        final String fsCompAccountNo = finCompAccountNo;
        final String fsCompBranchName = finCompBranchName;
        final String fsCompIFSCcode = finCompIFSCcode;

        final int fsIfDeclaration = finIfDeclaration;
        final String fsDeclarationLine1 = finDeclarationLine1;
        final String fsDeclarationLine2 = finDeclarationLine2;

        final int fsIfTermsAndCondition = finIfTermsAndCondition;
        final String fsTermsLine1 = finTermsLine1;
        final String fsTermsLine2 = finTermsLine2;
        final String fsTermsLine3 = finTermsLine3;
        final String fsTermsLine4 = finTermsLine4;

        final int fsRemarkInBottom = finRemarkInBottom;
        final int fsRemarkforEachProduct = finRemarkforEachProduct;
        final int fsUnitOfmeasure= finUnitOfMeasure;
        final int fsIfRoundingOff= finIfRoundingOff;
        final int fsNearestRs= finNearestRs;

        final int fsIfAddressLine3 = finIfAddressLine3;
        final String fsAddressLine1 = finAddressLine1;
        final String fsAddressLine2 = finAddressLine2;
        final String fsAddressLine3 = finAddressLine3;
        final String fsCity = finCity;
        final String fsState = finState;

        //GST Invoice
        final int fsNoOfModeOfPayment = finNoOfModeOfPayment;
        // The ten mode names are copied the same way for the local update.
        final String fsModeOfPayment1 = finModeOfPayment1;
        final String fsModeOfPayment2 = finModeOfPayment2;
        final String fsModeOfPayment3 = finModeOfPayment3;
        final String fsModeOfPayment4 = finModeOfPayment4;
        final String fsModeOfPayment5 = finModeOfPayment5;
        final String fsModeOfPayment6 = finModeOfPayment6;
        final String fsModeOfPayment7= finModeOfPayment7;
        final String fsModeOfPayment8 = finModeOfPayment8;
        final String fsModeOfPayment9 = finModeOfPayment9;
        final String fsModeOfPayment10= finModeOfPayment10;


        // The request runs asynchronously. Retrofit delivers these callbacks on the main thread on
        // Android, so the views and the toast can be touched in them directly.
        call.enqueue(new Callback<SuccessResult>() {
            @Override
            public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                try {
                    // A non-2xx reply yields a null body, so the status call throws. The catch
                    // below then reports the HTTP message instead.
                    SuccessResult result = response.body();

                    // Status "1" is success. "4" logs out. "2" and any other status show the
                    // server's message and leave the local table unchanged.
                    if (result.getStatus().equalsIgnoreCase("1")) {
                        toast("Settings has been stored successfully.");
                        // Turning GST on from a state that was off at load logs the user out. The
                        // local update and the dashboard launch below still run after that call.
                        if (!prevIsVat && isVat) {
                            SmartShopUtil.logout(VatInvoiceSetupActivity.this);
                        }

                        // flags are read again from the current screen state
                        String fsIsVat = isVat ? "1" : "0";
                        // vat_type and the text fields are read from the activity at this point,
                        // and the save has already set them before sending.
                        String fsIsPrint = isPrint ? "1" : "0";
                        String fsVatType = vat_type == 1 ? "inclusive" : vat_type == 2 ? "exclusive" : "not-applicable";
                        String fsIsCustGSTMan = isCustGSTMan ? "1" : "0";
                        String fsIsVenGSTMan = isVenGSTMan ? "1" : "0";
                        String fsIsSMSInvoice = isSMSInvoice ? "1" : "0";

                        // The local update also depends on position, and its order differs from
                        // the API call. For example, CGST comes before SGST here, while the
                        // request sends SGST first. The literal "1" in the eighth place is what
                        // clearVATPreferences also writes there.
                        shopKeeperDAO.update(fsIsVat, fsIsPrint, fsVatType, default_cgst, default_sgst,
                                vat_no,""+layout_id, "1",fsIsCustGSTMan,fsIsVenGSTMan,fsIsSMSInvoice,
                                "" + fsIfDetailedInvoice,"" + fsDeliveryNoteChallan,"" + fsDespatchDocument, "" + fsDespatchThrough,"" + fsDespatchDestination,
                                "" + fsTermOfDelivery,"" + fsModeOfPayment,"" + fsCreditDays,"" + fsShipToConsignee, "" + fsOtherReference,
                                "" + fsIfcompPan,"" + fsCompPan, "" + fsIfCompBankDetail,"" + fsCompBankName,"" + fsCompAccountNo,"" + fsCompBranchName,
                                "" + fsCompIFSCcode,"" + fsIfDeclaration,"" + fsDeclarationLine1,"" + fsDeclarationLine2,"" + fsIfTermsAndCondition,
                                "" + fsTermsLine1,"" + fsTermsLine2,"" + fsTermsLine3,"" + fsTermsLine4,"" + fsRemarkInBottom,"" + fsRemarkforEachProduct,
                                "" + fsUnitOfmeasure,"" + fsIfRoundingOff,"" + fsNearestRs,"" + fsIfAddressLine3,"" + fsAddressLine1,"" + fsAddressLine2,
                                "" + fsAddressLine3,"" + fsCity,"" + fsState,
                                "" + stateCode,"" + default_igst,"" + fsNoOfModeOfPayment,"" + fsModeOfPayment1,"" + fsModeOfPayment2,
                                "" + fsModeOfPayment3,"" + fsModeOfPayment4,"" + fsModeOfPayment5,"" + fsModeOfPayment6,"" + fsModeOfPayment7,
                                "" + fsModeOfPayment8,"" + fsModeOfPayment9,"" + fsModeOfPayment10
                        );

                        hideProgressDialog();

                        // The dashboard opens only on success. On every other outcome the user
                        // stays on this screen with the entered values.
                        startActivity("goto", "salesplan", DashboardActivity.class);
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        // Status "4" closes the dialog and logs out, with no message shown.
                        hideProgressDialog();
                        SmartShopUtil.logout(VatInvoiceSetupActivity.this);
                    } else if (result.getStatus().equalsIgnoreCase("2")) {
                        hideProgressDialog();
                        toast("Error: " + result.getMessage());
                    } else {
                        hideProgressDialog();
                        toast("Error: " + result.getMessage());
                    }

                } catch (Exception ex) {
                    // Any exception in the success path, including a null body, lands here. The
                    // dialog is closed and the HTTP status message is shown.
                    ex.printStackTrace();
                    hideProgressDialog();
                    toast("Error: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<SuccessResult> call, Throwable t) {
                // Called when no usable response arrives, such as a network error. The error is
                // logged under TAG and shown to the user.
                Log.e(TAG, "onFailure : " + t.getMessage(), t);
                hideProgressDialog();
                toast("Error: " + t.getMessage());
            }
        });

    }

    /**
     * reset
     */
    private void reset() {
        // Checking the No radios runs their listeners, which hide the print and GST sections and
        // clear isPrint and isVat. The local columns are then overwritten. Nothing is sent to the
        // server, so a later fillData from a server sync can show the old values again.
        rad_pno.setChecked(true);
        rad_vno.setChecked(true);
        sp_vat_type.setSelection(0);
        edt_cgst.setText("");
        edt_sgst.setText("");
        edt_vat_num.setText("");
        clearVATPreferences();
    }

    /**
     * clear vat preference
     */
    private void clearVATPreferences() {
        // Same positional order as the update in the success callback. Flags are "0", text is
        // empty, and the eighth argument is "1", as it is after a save.
        shopKeeperDAO.update("0", "0", "0", "0", "0", "", "0",
                "1", "0", "0", "0", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0",
                "0","","0",
                "","","","","0","","","0",
                "","","","","0",
                "0","0","0","0","0",
                "","","","","","","0","0",
                "","","","","","","","","",""
        );
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the carousel, is handled; other codes are passed to the base class
        // and otherwise ignored.
        switch (requestCode) {
            case 2:
                // Cleared before the data check, so backing out of the carousel without a choice
                // still lets the layout row open it again.
                isClick=false;
                if (data != null) {
                    // The message becomes the label as is, replacing the "Layout n" text that
                    // fillData set.
                    String MESSAGE = data.getStringExtra("MESSAGE");
                    // The returned position plus one (the layout's number) replaces layoutID and
                    // MESSAGE replaces the label. Neither is stored until the next successful
                    // submit.
                    layoutID = "" + (Integer.parseInt(data.getStringExtra("LAYOUTPOSITION")) + 1);
                    txt_selected_layout.setText(MESSAGE);
                }
                break;
        }
    }

    /**
     * Appends one payment-mode row, numbered i in its heading; for example, i = 3 gives "Enter
     * Mode of Payment - 3". Row order is the only link to the stored mode_of_payment columns, so
     * callers add rows counting up from 1.
     */
    private void addViewForModeOfPayment(int i) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the row's root layout attributes are dropped, and addView
        // gives it the container's default parameters.
        View addView = inflater.inflate(R.layout.raw_mode_of_payment, null);
        EditText etxt_payment_mode = (EditText) addView.findViewById(R.id.etxt_payment_mode);
        TextView txtPaymentModeHeading = (TextView)addView.findViewById(R.id.txtPaymentModeHeading);
        txtPaymentModeHeading.setText("Enter Mode of Payment - "+i);
        // Rows go straight into llPaymentModeView. Callers that rebuild the list remove the old
        // rows first, as the spinner listener does.
        llPaymentModeView.addView(addView);
    }
}
