/*
 * Lets a user pick a customer, enter an opening balance amount, a date and a debit or credit
 * choice, and submit them to the remote service through Retrofit. If the service reports success,
 * the same values are written to the local customer store through CustomerDAO and the screen
 * closes. onCreate binds the views and calls init, which fills the customer spinner from local
 * data and wires up the date picker. Picking a customer updates custId; submitting then runs
 * isValidate, a connectivity check and the asynchronous call, in that order. The fields custId and
 * debit_credit carry values from the UI handlers into the response callback.
 */
package com.dratatia.Customers;

import android.app.DatePickerDialog;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import model.CommonAPIResult;
import model.Customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class UpdateCustomerOpeningBalanceActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Used only as the log tag when the request fails.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.sp_customer)
    Spinner sp_customer;

    @BindView(R.id.imageViewCustomer)
    ImageView imageViewCustomer;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.edt_opening_balance)
    EditText edt_opening_balance;

    @BindView(R.id.et_opening_balance_date)
    EditText et_opening_balance_date;

    @BindView(R.id.ib_opening_balance_date)
    ImageButton ib_opening_balance_date;

    @BindView(R.id.sp_debit_or_credit)
    Spinner sp_debit_or_credit;

    CustomerDAO customerDAO;

    ArrayList<Customer> customerList;

    /**
     * "0" means no customer is chosen; it matches the placeholder id added in setCustomerSpinner
     * and is rejected by isValidate through Integer.parseInt, so customer ids must parse as
     * integers.
     */
    String custId = "0";

    /**
     * Day, month and four-digit year with leading zeros; the text shown in the date field is sent
     * to the server and the DAO unchanged.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Default used before the first submit; addOpeningBalanceAPICall overwrites it from the
     * debit/credit spinner position.
     */
    String debit_credit = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_customer_opening_balance);
        // Binding must come before init, which dereferences the bound views.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.update_customer_opening_balance));
        init();
    }

    private void init() {
        sp_customer.setOnItemSelectedListener(this);

        btn_reset.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        customerDAO = new CustomerDAO(this);
        setCustomerSpinner();

        // Both listeners below capture this one Calendar, so the picker reopens at the last date
        // chosen.
        final Calendar calendarOpeningBalanceDate = Calendar.getInstance();

        String date = sdf1.format(calendarOpeningBalanceDate.getTime());

        et_opening_balance_date.setText(date);

        final DatePickerDialog.OnDateSetListener datepickerOpeningBalanceDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker reports a zero-based month, the same convention Calendar.MONTH uses,
                // so it is set directly.
                calendarOpeningBalanceDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendarOpeningBalanceDate.set(Calendar.YEAR, year);
                calendarOpeningBalanceDate.set(Calendar.MONTH, monthOfYear);
                String date = sdf1.format(calendarOpeningBalanceDate.getTime());
                et_opening_balance_date.setText(date);
            }
        };

        final View.OnClickListener dateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateCustomerOpeningBalanceActivity.this,
                        DatePickerDialog.THEME_HOLO_LIGHT, datepickerOpeningBalanceDate,
                        calendarOpeningBalanceDate.get(Calendar.YEAR),
                        calendarOpeningBalanceDate.get(Calendar.MONTH),
                        calendarOpeningBalanceDate.get(Calendar.DAY_OF_MONTH));
                // The picker offers no day after the current time.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        };
        et_opening_balance_date.setOnClickListener(dateClickListener);
        ib_opening_balance_date.setOnClickListener(dateClickListener);

    }

    /**
     * Inserts a "Select" placeholder with id "0" at index 0, so a customer at DAO index i appears
     * at spinner position i+1 and list positions match spinner positions one to one. ArrayAdapter
     * shows each Customer through its toString.
     */
    private void setCustomerSpinner() {
        customerList = customerDAO.getCustomers();
        Customer customer = new Customer();
        customer.setId("0");
        customer.setName("Select");
        customerList.add(0, customer);
        if (customerList != null && customerList.size() > 0) {
            ArrayAdapter<Customer> adapterCustomerGroup = new ArrayAdapter<Customer>(this, android.R.layout.simple_spinner_item, customerList);
            adapterCustomerGroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_customer.setAdapter(adapterCustomerGroup);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;
            case R.id.action_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
            // Unlike the other cases this does not return true; after finishing, control falls
            // through to the superclass handler.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the customer spinner registers this listener. Position indexes customerList
        // including the placeholder, so picking position 0 sets custId back to "0".
        switch (parent.getId()) {
            case R.id.sp_customer:
                if (customerList != null && customerList.size() > 0)
                    custId = customerList.get(position).getId();
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Validation runs first, so an invalid form shows its own message even when
                // offline.
                if (isValidate()) {
                    if (SmartShopUtil.checkInternet(this)) {
                        addOpeningBalanceAPICall();
                    } else {
                        toast(getResources().getString(R.string.internet_not_found));
                    }
                }
                break;
            case R.id.btn_reset:
                resetAll();
                break;
        }
    }

    /**
     * The date field is cleared too, so a submit right after a reset fails the date check until a
     * date is picked again. The shared Calendar keeps the last chosen date for the picker.
     */
    private void resetAll() {
        et_opening_balance_date.setText("");
        sp_customer.setSelection(0);
        edt_opening_balance.setText("");
        sp_debit_or_credit.setSelection(0);
        custId = "0";
    }

    /**
     * Checks the customer, then the amount, then the date. The first failure shows a toast,
     * focuses that view and returns false. For the amount, "." and empty text are tested before
     * Double.parseDouble, which would throw on them. Values of zero or below are rejected: "0.00"
     * fails and "12.5" passes.
     */
    public boolean isValidate() {
        if (Integer.parseInt(custId) == 0) {
            toast(getResources().getString(R.string.select_customer));
            sp_customer.requestFocus();
            return false;
        } else if (getText(edt_opening_balance).equalsIgnoreCase(".") || getText(edt_opening_balance).isEmpty() || Double.parseDouble(getText(edt_opening_balance)) <= 0) {
            toast(getResources().getString(R.string.pls_enter_opening_balance));
            edt_opening_balance.requestFocus();
            return false;
        } else if (getText(et_opening_balance_date).isEmpty()) {
            toast(getResources().getString(R.string.pls_enter_opening_balance_date));
            et_opening_balance_date.requestFocus();
            return false;
        }
        return true;
    }

    private void addOpeningBalanceAPICall() {
        try {
            showProgressDialog();
            // Position 0 sends "1" and position 1 sends "2". Any other position keeps the value
            // from the previous submit.
            if (sp_debit_or_credit.getSelectedItemPosition() == 0) {
                debit_credit = "1";
            } else if (sp_debit_or_credit.getSelectedItemPosition() == 1) {
                debit_credit = "2";
            }
            // The shop keeper id is read from the local database, and the user id and token from
            // shared preferences. The amount and date are sent as the raw field text.
            RetrofitClient.getInterface().updateCustomerOpeningBalance(custId, getText(edt_opening_balance),
                    getText(et_opening_balance_date), debit_credit,
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"))
                    .enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            // Retrofit gives a null body for unsuccessful HTTP responses. In that
                            // case the dialog is hidden with no message shown.
                            CommonAPIResult result = response.body();
                            if (result == null) {
                                hideProgressDialog();
                                return;
                            }
                            if (result.getStatus().equals("1")) {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                // The amount and date are read from the fields again when the
                                // response arrives, not when the request was sent.
                                customerDAO.updateOpeningBalance(custId, getText(edt_opening_balance), getText(et_opening_balance_date), debit_credit);
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                SmartShopUtil.logout(getApplicationContext());
                            } else {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Reached by every non-null branch, including the one that has already
                            // called finish.
                            hideProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                            Log.e(TAG, "onFailure: ", t);
                            hideProgressDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

}
