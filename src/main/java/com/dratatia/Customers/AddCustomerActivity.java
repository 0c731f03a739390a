/*
 * Adds a new shop customer or edits an existing one, based on whether the launching intent carries
 * a serialized Customer under "selectedCust". Shop-keeper settings read through
 * SmartShopUtil.getDB decide which GST, consignee, credit-days and payment-mode fields are shown
 * and which are required. Spinner listeners and the date picker keep the fields strType,
 * strGender, strApproxAge, year, month and day current. On submit, isValidate runs, then the phone
 * checks; the form is copied into a Customer by setCustomer or updateCustomer and saved through
 * CustomerDAO. UploadDataService is then started, and the screen closes when broadcastMethod is
 * next called.
 */
package com.dratatia.Customers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.supershop.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.Customer;

import util.DateUtil;
import util.SmartShopUtil;

public class AddCustomerActivity extends BaseActivity {

    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_address_line1)
    EditText edt_address_line1;
    @BindView(R.id.edt_addres_line2)
    EditText edt_addres_line2;
    @BindView(R.id.edt_addres_line3)
    EditText edt_addres_line3;
    @BindView(R.id.sp_gender)
    Spinner sp_gender;
    @BindView(R.id.sp_type)
    Spinner sp_type;
    @BindView(R.id.sp_approx_age)
    Spinner sp_approx_age;
    @BindView(R.id.edt_bdate)
    EditText edt_bdate;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phno)
    EditText edt_phno;
    @BindView(R.id.txt_add_customer)
    TextView txt_add_customer;
    @BindView(R.id.edt_city)
    EditText edt_city;
    @BindView(R.id.edt_state)
    EditText edt_state;
    @BindView(R.id.edt_pincode)
    EditText edt_pincode;
    @BindView(R.id.edt_gstin_number)
    EditText edt_gstin_number;
    @BindView(R.id.edt_consignee_name)
    EditText edt_consignee_name;
    @BindView(R.id.edt_cs_address_line1)
    EditText edt_cs_address_line1;
    @BindView(R.id.edt_cs_address_line2)
    EditText edt_cs_address_line2;
    @BindView(R.id.edt_cs_address_line3)
    EditText edt_cs_address_line3;
    @BindView(R.id.edt_cs_city)
    EditText edt_cs_city;
    @BindView(R.id.edt_cs_gstin_number)
    EditText edt_cs_gstin_number;
    @BindView(R.id.edt_cs_state)
    EditText edt_cs_state;
    @BindView(R.id.edt_cs_pincode)
    EditText edt_cs_pincode;
    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;
    @BindView(R.id.edt_credit_days)
    EditText edt_credit_days;
    @BindView(R.id.sp_tax_type)
    Spinner sp_tax_type;
    @BindView(R.id.edt_gst_state_code)
    EditText edt_gst_state_code;
    @BindView(R.id.edt_cs_gst_state_code)
    EditText edt_cs_gst_state_code;
    @BindView(R.id.llTaxType)
    RelativeLayout llTaxType;
    @BindView(R.id.llConsigneeDetail)
    LinearLayout llConsigneeDetail;
    @BindView(R.id.txtCreditDaysHeading)
    TextView txtCreditDaysHeading;
    @BindView(R.id.llPaymentMode)
    RelativeLayout llPaymentMode;
    @BindView(R.id.txtPaymentModeHeading)
    TextView txtPaymentModeHeading;
    @BindView(R.id.scrollViewCustomer)
    ScrollView scrollViewCustomer;

    /**
     * Backing lists for the customer-type, gender and age-group spinners, in that order, loaded
     * from string-array resources in onCreate.
     */
    List<String> list1;
    List<String> list2;
    List<String> list3;
    List<String> listModeOfPayment;

    CustomerDAO customerDAO;
    OfflineMasterDAO offlineMasterDAO;

    Customer customer;
    /**
     * Current spinner-derived values stored on the Customer; strApproxAge is an age-group spinner
     * index kept as text, and its default "2" is the index selected before any customer is loaded.
     */
    String strType, strGender, strApproxAge = "2";
    /**
     * Local row id of the customer being edited, copied back onto the Customer by updateCustomer
     * so the DAO update targets the same row.
     */
    int local_id = 0;
    /**
     * Date fields written by the date picker and by onCreateDialog, and read by findAge; month is
     * zero-based as in Calendar.
     */
    private int year, month, day;
    /**
     * True once an existing customer has been loaded for editing; the submit handler uses it to
     * choose update over save.
     */
    boolean flag;
    /**
     * Request id passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 999;

    /**
     * Set only after a save or update has started UploadDataService, so broadcastMethod ignores
     * calls that come before a submit.
     */
    boolean flag_service = false;
    /**
     * Phone number the edited customer had when loaded; if it is unchanged on submit, the
     * duplicate-number check is skipped because the number already belongs to this customer.
     */
    String existing_num = "";
    private String TAG = getClass().getSimpleName();


    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // show the selected date as d/M/yyyy
            edt_bdate.setText(day + "/" + (month + 1) + "/" + year + " ");

            // A picked birth date replaces the manual age choice: the age spinner is locked and
            // set to the band computed from the picked date.
            sp_approx_age.setEnabled(false);
            setAgeSpinner();
        }
    };


    /**
     * Views must be bound and the spinner adapters set before the edit prefill below, because the
     * setSelection calls there need adapters to act on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_add_customer));

        customerDAO = new CustomerDAO(this);
        offlineMasterDAO = new OfflineMasterDAO(this);

        // Converting the resource arrays to lists for the three fixed spinners; their order
        // defines the indexes used in the type and gender mappings further down.
        list1 = Arrays.asList(this.getResources().getStringArray(R.array.array_customer_type));
        list2 = Arrays.asList(this.getResources().getStringArray(R.array.array_gender));
        list3 = Arrays.asList(this.getResources().getStringArray(R.array.array_age_group));

        // Sets adapters, selects the default age group and fills the payment-mode spinner, so it
        // must come before any setSelection on those spinners.
        addItemsOnSpinners();

        // The shop-keeper flag "has_gst" equal to "1" (any case) shows all GST inputs and the
        // tax-type row for both customer and consignee; any other value hides them.
        String strIsGstNumberRquired = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("has_gst",
                "shop_keeper");
        if (strIsGstNumberRquired.equalsIgnoreCase("1")) {
            edt_gstin_number.setVisibility(View.VISIBLE);
            edt_gst_state_code.setVisibility(View.VISIBLE);
            edt_cs_gstin_number.setVisibility(View.VISIBLE);
            edt_cs_gst_state_code.setVisibility(View.VISIBLE);
            llTaxType.setVisibility(View.VISIBLE);
        } else {
            edt_gstin_number.setVisibility(View.GONE);
            edt_gst_state_code.setVisibility(View.GONE);
            edt_cs_gstin_number.setVisibility(View.GONE);
            edt_cs_gst_state_code.setVisibility(View.GONE);
            llTaxType.setVisibility(View.GONE);
        }

        String strIsShipToConsignee = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("ship_to_consignee",
                "shop_keeper");

        if (strIsShipToConsignee.equalsIgnoreCase("1")) {
            llConsigneeDetail.setVisibility(View.VISIBLE);
        } else {
            llConsigneeDetail.setVisibility(View.GONE);
        }

        // Credit days input and heading are shown only when the shop-keeper "credit_days" setting
        // is "1".
        String strCreditDays = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("credit_days",
                "shop_keeper");

        if (strCreditDays.equalsIgnoreCase("1")) {
            edt_credit_days.setVisibility(View.VISIBLE);
            txtCreditDaysHeading.setVisibility(View.VISIBLE);
        } else {
            edt_credit_days.setVisibility(View.GONE);
            txtCreditDaysHeading.setVisibility(View.GONE);
        }

        // Any exception while filling the form from the passed customer is logged and the rest of
        // the prefill is skipped; flag is only set further down, so a failure before that point
        // leaves the screen in add mode.
        try {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                customer = (Customer) mBundle.getSerializable("selectedCust");
                edt_name.setText(customer.getName());
                edt_phno.setText(customer.getPhoneNumber());
                existing_num = customer.getPhoneNumber();
                edt_email.setText(customer.getEmail());
                edt_gstin_number.setText(customer.getGstTinNumber());
                // Appending "" turns numeric or null values into text, so a null getter shows as
                // the word null rather than failing.
                edt_gst_state_code.setText(customer.getC_gst_state_code() + "");

                edt_address_line1.setText(customer.getAddress() + "");
                edt_addres_line2.setText(customer.getC_address_line_2() + "");
                edt_addres_line3.setText(customer.getC_address_line_3() + "");
                edt_city.setText(customer.getC_city() + "");
                edt_state.setText(customer.getC_state() + "");
                edt_pincode.setText(customer.getC_pincode() + "");

                edt_consignee_name.setText(customer.getCs_name() + "");
                edt_cs_address_line1.setText(customer.getCs_address_line_1() + "");
                edt_cs_address_line2.setText(customer.getCs_address_line_2() + "");
                edt_cs_address_line3.setText(customer.getCs_address_line_3() + "");
                edt_cs_city.setText(customer.getCs_city() + "");
                edt_cs_state.setText(customer.getCs_state() + "");
                edt_cs_pincode.setText(customer.getCs_pincode() + "");
                edt_cs_gst_state_code.setText(customer.getCs_gst_state_code() + "");
                edt_cs_gstin_number.setText(customer.getCs_gst_number() + "");

                edt_credit_days.setText(customer.getC_credit_days() + "");

                // Stored tax type "S" maps to tax spinner position 0, and any other value to
                // position 1; setCustomer and updateCustomer write back "S" for 0 and "I" for 1.
                if (customer.getC_tax_applicable().equalsIgnoreCase("S")) {
                    sp_tax_type.setSelection(0);
                } else {
                    sp_tax_type.setSelection(1);
                }

                // Payment mode is stored one-based and the spinner is zero-based, so a stored mode
                // of 1 selects the first listed payment mode.
                spPaymentMode.setSelection((customer.getC_default_payment_mode()) - 1);

                // The birth date "0000-00-00" is treated as no birth date: the field keeps its
                // hint and the age group can be chosen by hand; any other value is shown and locks
                // the age spinner.
                if (customer.getBirthDate().equals("0000-00-00")) {
                    edt_bdate.setHint(getResources().getString(R.string.bdate));
                    sp_approx_age.setEnabled(true);
                } else {
                    edt_bdate.setText(customer.getBirthDate());
                    sp_approx_age.setEnabled(false);
                }

                // An empty stored birth date also leaves the age spinner usable.
                if (customer.getBirthDate().length() <= 0) {
                    sp_approx_age.setEnabled(true);
                }

                // Puts the cursor after the last character of the prefilled name.
                int pos = edt_name.getText().length();
                edt_name.setSelection(pos);

                // Copies the stored type, age group and gender into the fields that the submit
                // path reads, so an unchanged spinner still saves the loaded values.
                local_id = customer.getLocal_id();
                strType = customer.getCustomerSelected();
                strApproxAge = customer.getAge();
                strGender = customer.getGender();

                setActionBarDetail(customer.getName());
                txt_add_customer.setText(getResources().getString(R.string.edit_customer));
                btn_submit.setText(getResources().getString(R.string.update));

                // Marks the screen as editing; the submit handler then calls updateCustomer on
                // this same Customer instead of building a new one.
                flag = true;

                // Only "male" selects gender position 0; every other stored value selects position
                // 1.
                if (strGender.equals("male")) {
                    sp_gender.setSelection(0);
                } else {
                    sp_gender.setSelection(1);
                }

                // Types other than regular, vip and premium leave the type spinner where it was.
                if (strType.equals("regular")) {
                    sp_type.setSelection(0);
                } else if (strType.equals("vip")) {
                    sp_type.setSelection(1);
                } else if (strType.equals("premium")) {
                    sp_type.setSelection(2);
                }

                // The stored age is an index into the age-group spinner, so it is parsed as a
                // number; non-numeric text throws and is caught below.
                sp_approx_age.setSelection(Integer.parseInt(strApproxAge));
            }

        } catch (Exception ex) {
            Log.v("", "Exception in update : " + ex);
        }

        //####### spinner onIteam select event##########
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Spinner position to stored type: 0 is regular, 1 is vip, 2 is premium, matching
                // the prefill mapping above.
                if (position == 0) {
                    strType = "regular";
                } else if (position == 1) {
                    strType = "vip";
                } else if (position == 2) {
                    strType = "premium";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Gender is stored as the lowercased text of the chosen item, which the edit
                // prefill compares against "male".
                strGender = parent.getSelectedItem().toString().toLowerCase();
                Log.d(TAG, "======= Gender: " + strGender);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_approx_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The age group is stored as the spinner position, e.g. position 3 is saved as
                // "3".
                strApproxAge = String.valueOf(position);
                Log.d(TAG, "======= Age: " + strApproxAge);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Order of checks: form rules in isValidate, then the phone must be exactly 10
                // characters and pass checkPhoneNumber; each failure shows a toast and nothing is
                // saved.
                if (isValidate()) {
                    try {
                        // The validity result is computed first but only used once the
                        // 10-character length check has passed.
                        boolean isValidNumber = SmartShopUtil.checkPhoneNumber(getApplicationContext(), edt_phno.getText()
                                .toString());
                        if (edt_phno.getText().toString().length() == 10) {
                            if (isValidNumber) {
                                // update
                                if (flag) {
                                    // An unchanged number needs no duplicate check; a changed one
                                    // is rejected if another record already uses it.
                                    if (existing_num.equals(getText(edt_phno))) {
                                        updateCustomer();
                                        customerDAO.update(customer);
                                        showProgressDialog();
                                        flag_service = true;
                                        startService(new Intent(AddCustomerActivity.this, UploadDataService.class));
                                        toast(getResources().getString(R.string.update_cust_successfully));
                                    } else {
                                        // A changed number is rejected if any record already uses
                                        // it.
                                        if (customerDAO.checkIfPhoneNumberAllreadyUsed(
                                                edt_phno.getText().toString())) {
                                            toast(getResources().getString(R.string.phone_number_registered));
                                            return;
                                        } else {
                                            updateCustomer();
                                            customerDAO.update(customer);
                                            showProgressDialog();
                                            flag_service = true;
                                            startService(new Intent(AddCustomerActivity.this, UploadDataService.class));

                                        }
                                    }
                                } else {
                                    // add new
                                    if (customerDAO.checkIfPhoneNumberAllreadyUsed(
                                            edt_phno.getText().toString())) {
                                        toast(getResources().getString(R.string.phone_number_registered));
                                        return;
                                    } else {
                                        // A new Customer is built from the form, saved, and then
                                        // UploadDataService is started; flag_service is set so the
                                        // next broadcastMethod call closes the screen.
                                        setCustomer();
                                        customerDAO.save(customer);
                                        flag_service = true;
                                        startService(new Intent(AddCustomerActivity.this, UploadDataService.class));
                                        showProgressDialog();
                                    }
                                }
                            } else {
                                toast(getResources().getString(R.string.phone_number_not_valid));
                            }
                        } else {
                            toast(getResources().getString(R.string.phone_number_contains_ten_digit));
                        }
                    } catch (Exception ex) {
                        // Exceptions from the save path, such as NumberFormatException from a
                        // non-numeric state code or credit-days entry, are only logged, and
                        // nothing further happens.
                        Log.d(TAG, "Exception : " + ex);
                    }
                }
            }
        });


        btn_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls back to the first field before every input is cleared.
                SmartShopUtil.scrollToTop(scrollViewCustomer);
                allClear();
            }
        });
    }

    /**
     * Called through BaseActivity; once a save has started the upload service, it dismisses the
     * progress dialog and closes the screen with the same exit animation as back navigation.
     */
    @Override
    protected void broadcastMethod() {
        if (flag_service) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    /**
     * Reuses the categories menu and hides its add and search items, leaving only the items this
     * screen needs.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    /**
     * The action-bar home button closes the screen with the same exit animation as the back
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new Customer from the form for a first save: id "0", zero points and offer amounts,
     * and the current date and time as created date.
     */
    private void setCustomer() {
        customer = new Customer();
        customer.setId("0");

        customer.setName(edt_name.getText().toString());
        customer.setPhoneNumber(edt_phno.getText().toString());
        customer.setEmail(edt_email.getText().toString());
        customer.setGstTinNumber(edt_gstin_number.getText().toString());

        // State code and credit days are parsed only when filled in; when empty they keep whatever
        // the new Customer starts with.
        if (edt_gst_state_code.getText() != null && edt_gst_state_code.getText().length() > 0) {
            customer.setC_gst_state_code(Integer.parseInt(edt_gst_state_code.getText().toString()));
        }

        customer.setCustomerSelected(strType);
        customer.setPointsCredit("0");
        customer.setPointsUsed("0");
        customer.setOfferAmountCredit("0");
        customer.setOfferAmountUsed("0");
        customer.setGender(strGender);
        customer.setAge(strApproxAge);

        customer.setAddress(edt_address_line1.getText().toString());
        customer.setC_address_line_2(edt_addres_line2.getText().toString());
        customer.setC_address_line_3(edt_addres_line3.getText().toString());
        customer.setC_city(edt_city.getText().toString());
        customer.setC_state(edt_state.getText().toString());
        customer.setC_pincode(edt_pincode.getText().toString());

        customer.setCs_name(edt_consignee_name.getText().toString());
        customer.setCs_address_line_1(edt_cs_address_line1.getText().toString());
        customer.setCs_address_line_2(edt_cs_address_line2.getText().toString());
        customer.setCs_address_line_3(edt_cs_address_line3.getText().toString());
        customer.setCs_city(edt_cs_city.getText().toString());
        customer.setCs_gst_number(edt_cs_gstin_number.getText().toString());

        if (edt_cs_gst_state_code.getText() != null && edt_cs_gst_state_code.getText().length() > 0) {
            customer.setCs_gst_state_code(Integer.parseInt(edt_cs_gst_state_code.getText().toString()));
        }

        customer.setCs_state(edt_cs_state.getText().toString());
        customer.setCs_pincode(edt_cs_pincode.getText().toString());

        // The zero-based spinner position is stored one-based; with no adapter (payment modes
        // switched off) the spinner reports position -1, so 0 is stored.
        customer.setC_default_payment_mode(spPaymentMode.getSelectedItemPosition() + 1);

        if (edt_credit_days.getText() != null && edt_credit_days.getText().length() > 0) {
            customer.setC_credit_days(Integer.parseInt(edt_credit_days.getText().toString()));
        }

        // Tax type is written only for positions 0 and 1; with the tax row hidden the spinner
        // still holds its position and the matching code is saved.
        if (sp_tax_type.getSelectedItemPosition() == 0) {
            customer.setC_tax_applicable("S");
        } else if (sp_tax_type.getSelectedItemPosition() == 1) {
            customer.setC_tax_applicable("I");
        }

        // The birth date text is stored as typed or picked, e.g. "5/3/1990 " from the picker,
        // including its trailing space.
        customer.setBirthDate(edt_bdate.getText().toString());
        customer.setIsUpdated(1);
        customer.setCreatedDate(SmartShopUtil.getCurrentDateAndTime());

        // Opening points come from the "default_point" setting; when it is empty, both current
        // points and points credit are "0", otherwise both take the setting's text.
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(this, "default_point").equals("")) {
            customer.setCurrentPoints("0");
            customer.setPointsCredit("0");
        } else {
            customer.setCurrentPoints(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "default_point"));
            customer.setPointsCredit(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "default_point"));
        }

        customer.setOfferAmountBalance("0");

    }

    /**
     * Writes the form back onto the Customer that was loaded for editing, keeping its points,
     * offer amounts, id and created date as they were.
     */
    private void updateCustomer() {
        customer.setLocal_id(local_id);
        customer.setName(edt_name.getText().toString());
        customer.setPhoneNumber(edt_phno.getText().toString());
        customer.setEmail(edt_email.getText().toString());
        customer.setGstTinNumber(edt_gstin_number.getText().toString());

        // Empty numeric fields leave the loaded values unchanged instead of clearing them.
        if (edt_gst_state_code.getText() != null && edt_gst_state_code.getText().length() > 0) {
            customer.setC_gst_state_code(Integer.parseInt(edt_gst_state_code.getText().toString()));
        }

        customer.setCustomerSelected(strType);
        customer.setGender(strGender);
        customer.setAge(strApproxAge);

        customer.setAddress(edt_address_line1.getText().toString());
        customer.setC_address_line_2(edt_addres_line2.getText().toString());
        customer.setC_address_line_3(edt_addres_line3.getText().toString());
        customer.setC_city(edt_city.getText().toString());
        customer.setC_state(edt_state.getText().toString());
        customer.setC_pincode(edt_pincode.getText().toString());

        customer.setCs_name(edt_consignee_name.getText().toString());
        customer.setCs_address_line_1(edt_cs_address_line1.getText().toString());
        customer.setCs_address_line_2(edt_cs_address_line2.getText().toString());
        customer.setCs_address_line_3(edt_cs_address_line3.getText().toString());
        customer.setCs_city(edt_cs_city.getText().toString());
        customer.setCs_gst_number(edt_cs_gstin_number.getText().toString());

        if (edt_cs_gst_state_code.getText() != null && edt_cs_gst_state_code.getText().length() > 0) {
            customer.setCs_gst_state_code(Integer.parseInt(edt_cs_gst_state_code.getText().toString()));
        }

        customer.setCs_state(edt_cs_state.getText().toString());
        customer.setCs_pincode(edt_cs_pincode.getText().toString());

        customer.setC_default_payment_mode(spPaymentMode.getSelectedItemPosition() + 1);

        if (edt_credit_days.getText() != null && edt_credit_days.getText().length() > 0) {
            customer.setC_credit_days(Integer.parseInt(edt_credit_days.getText().toString()));
        }

        if (sp_tax_type.getSelectedItemPosition() == 0) {
            customer.setC_tax_applicable("S");
        } else if (sp_tax_type.getSelectedItemPosition() == 1) {
            customer.setC_tax_applicable("I");
        }

        // Like setCustomer, marks the record with isUpdated 1 before customerDAO.update is called.
        customer.setBirthDate(edt_bdate.getText().toString());
        customer.setIsUpdated(1);
    }

    /**
     * Returns false at the first failed rule, after showing a toast and, for most rules, focusing
     * the offending field; true is returned only when every rule passes, including the birth-date
     * check at the end.
     */
    public boolean isValidate() {
        if (getText(edt_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_name));
            edt_name.requestFocus();
            return false;
        }

        if (getText(edt_phno).isEmpty()) {
            toast(getResources().getString(R.string.enter_phno));
            edt_phno.requestFocus();
            return false;
        }

        // Email is optional, but any text entered must pass SmartShopUtil.isValidEmail.
        if (!getText(edt_email).isEmpty()
                && !SmartShopUtil.isValidEmail(getText(edt_email))) {
            toast(getResources().getString(R.string.valid_email));
            edt_email.requestFocus();
            return false;
        }

        // The shop-keeper setting "customer_gst_required" set to "1" makes GSTIN and GST state
        // code mandatory, and the state code must be at least 2 characters.
        String strIsCustomerGSTRequired = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("customer_gst_required",
                "shop_keeper");

        if (strIsCustomerGSTRequired.equalsIgnoreCase("1")) {
            if (getText(edt_gstin_number).length() == 0) {
                toast(getResources().getString(R.string.enter_gstin_no));
                edt_gstin_number.requestFocus();
                return false;
            }

            if (getText(edt_gst_state_code).length() == 0) {
                toast(getResources().getString(R.string.enter_gst_state_code));
                edt_gst_state_code.requestFocus();
                return false;
            }

            if (getText(edt_gst_state_code).length() < 2) {
                toast(getResources().getString(R.string.state_code_must_contain_2digit));
                edt_gst_state_code.requestFocus();
                return false;
            }
        }

        // A GSTIN, when entered, must be exactly 15 characters and start with two digits, whether
        // or not GST is required.
        if (getText(edt_gstin_number).length() > 0) {
            if (getText(edt_gstin_number).length() != 15) {
                toast(getResources().getString(R.string.valid_gstin_no));
                edt_gstin_number.requestFocus();
                return false;
            }

            // the first two characters of a GSTIN must be digits
            String checkString = edt_gstin_number.getText().toString().substring(0, 1);
            // Here valid is true when the character is NOT a digit, which rejects the entry; e.g.
            // "A1..." fails on its first character.
            boolean valid = (!checkString.equals("0") && !checkString.equals("1")
                    && !checkString.equals("2") && !checkString.equals("3")
                    && !checkString.equals("4") && !checkString.equals("5")
                    && !checkString.equals("6") && !checkString.equals("7")
                    && !checkString.equals("8") && !checkString.equals("9"));

            if (valid) {
                Toast.makeText(this, getResources().getString(R.string.validate_gstin_no_start), Toast.LENGTH_SHORT).show();
                return false;
            }

            // Same test on the second character, e.g. "2B..." is rejected here.
            checkString = edt_gstin_number.getText().toString().substring(1, 2);
            valid = (!checkString.equals("0") && !checkString.equals("1")
                    && !checkString.equals("2") && !checkString.equals("3")
                    && !checkString.equals("4") && !checkString.equals("5")
                    && !checkString.equals("6") && !checkString.equals("7")
                    && !checkString.equals("8") && !checkString.equals("9"));

            if (valid) {
                Toast.makeText(this, getResources().getString(R.string.validate_gstin_no_start), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Consignee GSTIN and state code are mandatory only when both consignee shipping and
        // customer GST are switched on.
        String strIsShipToConsignee = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("ship_to_consignee",
                "shop_keeper");

        if (strIsShipToConsignee.equalsIgnoreCase("1")) {
            if (strIsCustomerGSTRequired.equalsIgnoreCase("1")) {
                if (getText(edt_cs_gstin_number).length() == 0) {
                    toast(getResources().getString(R.string.enter_gstin_no));
                    edt_cs_gstin_number.requestFocus();
                    return false;
                }

                if (getText(edt_cs_gst_state_code).length() == 0) {
                    toast(getResources().getString(R.string.enter_gst_state_code));
                    edt_cs_gst_state_code.requestFocus();
                    return false;
                }

                if (getText(edt_cs_gst_state_code).length() < 2) {
                    toast(getResources().getString(R.string.state_code_must_contain_2digit));
                    edt_cs_gst_state_code.requestFocus();
                    return false;
                }
            }
        }

        // A consignee GSTIN that is entered must meet the same 15-character, two-leading-digit
        // rule as the customer GSTIN, whatever the settings.
        if (getText(edt_cs_gstin_number).length() > 0) {
            if (getText(edt_cs_gstin_number).length() != 15) {
                toast(getResources().getString(R.string.valid_gstin_no));
                edt_cs_gstin_number.requestFocus();
                return false;
            }

            String checkString = edt_cs_gstin_number.getText().toString().substring(0, 1);
            boolean valid = (!checkString.equals("0") && !checkString.equals("1")
                    && !checkString.equals("2") && !checkString.equals("3")
                    && !checkString.equals("4") && !checkString.equals("5")
                    && !checkString.equals("6") && !checkString.equals("7")
                    && !checkString.equals("8") && !checkString.equals("9"));

            if (valid) {
                Toast.makeText(this, getResources().getString(R.string.validate_gstin_no_start), Toast.LENGTH_SHORT).show();
                return false;
            }

            checkString = edt_cs_gstin_number.getText().toString().substring(1, 2);
            valid = (!checkString.equals("0") && !checkString.equals("1")
                    && !checkString.equals("2") && !checkString.equals("3")
                    && !checkString.equals("4") && !checkString.equals("5")
                    && !checkString.equals("6") && !checkString.equals("7")
                    && !checkString.equals("8") && !checkString.equals("9"));

            if (valid) {
                Toast.makeText(this, getResources().getString(R.string.validate_gstin_no_start), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        try {
            // Birth date is read with the pattern dd/MM/yyyy and both dates have their time of day
            // zeroed, so only the calendar day is compared.
            Date bDate = DateUtil.getZeroTimeDate(DateUtil.getDateFromString(edt_bdate.getText().toString(), "dd/MM/yyyy"));
            Date today = DateUtil.getZeroTimeDate(new Date());
            Log.d(TAG, "isValidate: ");
            // Only a date strictly before today passes; picking today's date is rejected with a
            // toast.
            if (bDate.before(today)) {
                return true;
            } else {
                toast(getResources().getString(R.string.can_not_select_today_date_as_birth_date));
                return false;
            }
        } catch (ParseException e) {
            // an empty or unparsable birth date is accepted
            Log.e(TAG, "isValidate: " + e.getMessage(), e.getCause());
            return true;
        }


    }

    /**
     * Binds the three fixed spinners, selects the default age group, wires the birth-date field to
     * the picker and builds the payment-mode list.
     */
    public void addItemsOnSpinners() {

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                list1);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                list2);
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                list3);

        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_type.setAdapter(dataAdapter1);
        sp_gender.setAdapter(dataAdapter2);
        sp_approx_age.setAdapter(dataAdapter3);

        // Selects index 2 unless strApproxAge was changed earlier, matching the reset value used
        // by allClear.
        sp_approx_age.setSelection(Integer.parseInt(strApproxAge));

        // Tapping the birth-date field opens the date picker through the managed-dialog call
        // handled by onCreateDialog.
        edt_bdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });

        // The payment-mode row is shown and filled only when the shop-keeper "mode_of_payment"
        // setting is "1".
        String strmodeOfPayment = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment",
                "shop_keeper");

        if (strmodeOfPayment.equalsIgnoreCase("1")) {
            txtPaymentModeHeading.setVisibility(View.VISIBLE);
            llPaymentMode.setVisibility(View.VISIBLE);
            // Collects the names in settings mode_of_payment_1 to mode_of_payment_10 in order,
            // skipping null or empty ones; a skipped slot shifts later names up, so the stored
            // mode is a position in this filtered list, not the slot number.
            listModeOfPayment = new ArrayList<>();

            String strMOP1 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_1",
                    "shop_keeper");

            if (strMOP1 != null && strMOP1.length() > 0) {
                listModeOfPayment.add(strMOP1);
            }

            String strMOP2 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_2",
                    "shop_keeper");

            if (strMOP2 != null && strMOP2.length() > 0) {
                listModeOfPayment.add(strMOP2);
            }

            String strMOP3 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_3",
                    "shop_keeper");

            if (strMOP3 != null && strMOP3.length() > 0) {
                listModeOfPayment.add(strMOP3);
            }

            String strMOP4 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_4",
                    "shop_keeper");

            if (strMOP4 != null && strMOP4.length() > 0) {
                listModeOfPayment.add(strMOP4);
            }

            String strMOP5 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_5",
                    "shop_keeper");

            if (strMOP5 != null && strMOP5.length() > 0) {
                listModeOfPayment.add(strMOP5);
            }

            String strMOP6 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_6",
                    "shop_keeper");

            if (strMOP6 != null && strMOP6.length() > 0) {
                listModeOfPayment.add(strMOP6);
            }

            String strMOP7 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_7",
                    "shop_keeper");

            if (strMOP7 != null && strMOP7.length() > 0) {
                listModeOfPayment.add(strMOP7);
            }

            String strMOP8 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_8",
                    "shop_keeper");

            if (strMOP8 != null && strMOP8.length() > 0) {
                listModeOfPayment.add(strMOP8);
            }

            String strMOP9 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_9",
                    "shop_keeper");

            if (strMOP9 != null && strMOP9.length() > 0) {
                listModeOfPayment.add(strMOP9);
            }

            String strMOP10 = SmartShopUtil.getDB(AddCustomerActivity.this).getSingleColumnShopKeeper("mode_of_payment_10",
                    "shop_keeper");

            if (strMOP10 != null && strMOP10.length() > 0) {
                listModeOfPayment.add(strMOP10);
            }

            // The spinner lists only the non-empty names collected above.
            ArrayAdapter<String> modeOfPaymentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    listModeOfPayment);
            modeOfPaymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spPaymentMode.setAdapter(modeOfPaymentAdapter);
        } else {
            txtPaymentModeHeading.setVisibility(View.GONE);
            llPaymentMode.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every input to empty and every spinner to its first item except the age group; flag,
     * local_id and customer are left as they are, so an edit screen stays in edit mode.
     */
    public void allClear() {
        edt_name.setText("");
        edt_phno.setText("");
        edt_email.setText("");
        edt_gstin_number.setText("");
        edt_bdate.setText("");
        edt_address_line1.setText("");
        sp_type.setSelection(0);
        sp_gender.setSelection(0);
        // Index 2 is the same default age group used by strApproxAge's initial value.
        sp_approx_age.setSelection(2);
        edt_gst_state_code.setText("");

        edt_addres_line2.setText("");
        edt_addres_line3.setText("");
        edt_city.setText("");
        edt_state.setText("");
        edt_pincode.setText("");

        edt_consignee_name.setText("");
        edt_cs_address_line1.setText("");
        edt_cs_address_line2.setText("");
        edt_cs_address_line3.setText("");
        edt_cs_city.setText("");
        edt_cs_gstin_number.setText("");
        edt_cs_gst_state_code.setText("");
        edt_cs_state.setText("");
        edt_cs_pincode.setText("");
        edt_credit_days.setText("");
        spPaymentMode.setSelection(0);
        sp_tax_type.setSelection(0);

        // Re-enables manual age choice, which a picked or loaded birth date had locked.
        sp_approx_age.setEnabled(true);
    }


    /**
     * Opens the picker on today's date, or on the loaded customer's birth date if it has one; the
     * picker will not allow dates after the current time.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // A birth date such as "5/3/1990 " splits on "/" into day, month and year; "0000-00-00"
        // does not split into three parts, so the picker stays on today.
        if (customer != null && customer.getBirthDate().length() > 0) {
            // birth date stored as d/M/yyyy
            String[] date = customer.getBirthDate().split("/");
            if (date != null && date.length == 3) {
                day = Integer.parseInt(date[0]);
                month = Integer.parseInt(date[1]) - 1;
                // Only the first four characters of the year part are parsed, which drops the
                // trailing space the picker adds, e.g. "1990 " gives 1990.
                year = Integer.parseInt(date[2].substring(0, 4));
            }
        }

        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, datePickerListener,
                        year, month, day);
                android.widget.DatePicker dp = datePickerDialog.getDatePicker();
                // Limits selection to dates up to now; isValidate additionally rejects today
                // itself.
                dp.setMaxDate(new Date().getTime());
                return datePickerDialog;
        }
        return null;
    }

    /**
     * Computes whole years between the date in year, month and day and today, using the current
     * clock.
     */
    private int findAge() {
        Calendar currentDate = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();
        int age = 0;
        // Uses the date from the last pick or the last onCreateDialog default, so the picker
        // listener must update these fields before this runs.
        birthDate.set(year, month, day);
        age = currentDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        // Age is the difference in years, minus one if this year's month and day have not yet
        // reached the birth month and day. Example: born 20/6/1990, today 1/3/2024 gives
        // 2024 - 1990 = 34, and March is before June, so the age is 33.
        if (currentDate.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH)
                || (currentDate.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
                && currentDate.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // The boxed Integer is unboxed back to the int return type, leaving the value unchanged.
        return new Integer(age);
    }

    /**
     * Maps the computed age to an age-group spinner index and selects it, e.g. age 33 falls in 25
     * to 34 and selects index "3".
     */
    private void setAgeSpinner() {

        int age = findAge();
        // Bands: under 10 is 0, 10 to 18 is 1, 19 to 24 is 2, 25 to 34 is 3, 35 to 49 is 4, 50 to
        // 60 is 5, over 60 is 6; together they cover every int, so strApproxAge is always
        // reassigned.
        if (age < 10) {
            strApproxAge = "0";
        } else if (age >= 10 && age <= 18) {
            strApproxAge = "1";
        } else if (age >= 19 && age <= 24) {
            strApproxAge = "2";
        } else if (age >= 25 && age <= 34) {
            strApproxAge = "3";
        } else if (age >= 35 && age <= 49) {
            strApproxAge = "4";
        } else if (age >= 50 && age <= 60) {
            strApproxAge = "5";
        } else if (age > 60) {
            strApproxAge = "6";
        }

        // Setting the selection also keeps strApproxAge in line with the spinner, whose listener
        // writes the same index back.
        sp_approx_age.setSelection(Integer.parseInt(strApproxAge));
    }
}
