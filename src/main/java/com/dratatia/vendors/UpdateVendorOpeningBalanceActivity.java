/*
 * Screen that updates a vendor's opening balance, first on the server and then in the local vendor
 * store. init wires the listeners, fills the spinner from VendorDAO with a "Select" entry at index
 * 0, and puts today's date in the date field. Each spinner pick copies the chosen vendor's id into
 * vendId. Submit runs isValidate, then an internet check, then addOpeningBalanceAPICall; only a
 * status of "1" from the server writes the same values locally and closes the screen. Reset clears
 * the inputs and sets vendId back to "0".
 */
package com.dratatia.vendors;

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
import model.Vendor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class UpdateVendorOpeningBalanceActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Log tag, used only when the request fails.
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

    /**
     * Created in init before the spinner is filled, because setCustomerSpinner reads from it; it
     * is used again for the local write after the server reports success.
     */
    VendorDAO vendorDAO;

    /**
     * Id of the chosen vendor, kept as text; "0" stands for the placeholder entry and is rejected
     * by isValidate.
     */
    String vendId = "0";

    /**
     * Same list object that backs the spinner adapter, so a spinner position indexes straight into
     * it, with the placeholder at 0.
     */
    ArrayList<Vendor> vendorList;

    /**
     * Day/month/four-digit-year pattern; text in this form is both sent to the server and stored
     * locally, unchanged.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_vendor_opening_balance);
        // Must follow setContentView so the annotated fields find their views; init uses those
        // fields right after.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.update_vendor_opening_balance));
        init();
    }

    private void init() {
        sp_customer.setOnItemSelectedListener(this);
        btn_reset.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        vendorDAO = new VendorDAO(UpdateVendorOpeningBalanceActivity.this);

        setCustomerSpinner();

        // Final so both listeners can capture it; it keeps the last picked date, so reopening the
        // picker starts from that date rather than today.
        final Calendar calendarOpeningBalanceDate = Calendar.getInstance();
        String formattedDate = sdf1.format(calendarOpeningBalanceDate.getTime());
        et_opening_balance_date.setText(formattedDate);
        DatePickerDialog.OnDateSetListener datepickerOpeningBalanceDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker,
                                  int selectedYear,
                                  int selectedMonth,
                                  int selectedDay) {
                // selectedMonth is zero-based, like Calendar.MONTH, so it is stored with no
                // offset.
                calendarOpeningBalanceDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                calendarOpeningBalanceDate.set(Calendar.YEAR, selectedYear);
                calendarOpeningBalanceDate.set(Calendar.MONTH, selectedMonth);
                String formattedDate = sdf1.format(calendarOpeningBalanceDate.getTime());
                et_opening_balance_date.setText(formattedDate);
            }
        };

        final View.OnClickListener dateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog1 = new DatePickerDialog(
                        UpdateVendorOpeningBalanceActivity.this,
                        DatePickerDialog.THEME_HOLO_LIGHT,
                        datepickerOpeningBalanceDate,
                        calendarOpeningBalanceDate.get(Calendar.YEAR),
                        calendarOpeningBalanceDate.get(Calendar.MONTH),
                        calendarOpeningBalanceDate.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment, so no future date can be chosen.
                dialog1.getDatePicker().setMaxDate(new Date().getTime());
                dialog1.show();
            }
        };
        // The text field and the icon open the same dialog, sharing the one calendar.
        et_opening_balance_date.setOnClickListener(dateClickListener);
        ib_opening_balance_date.setOnClickListener(dateClickListener);
    }

    private void setCustomerSpinner() {

        vendorList = vendorDAO.getVendors();

        // Placeholder with id "0" goes in front of the real vendors, so the spinner's first
        // selection makes vendId "0" and validation fails until a real vendor is picked.
        // ArrayAdapter shows each item by its toString().
        Vendor vendor = new Vendor();
        vendor.setId("0");
        vendor.setName("Select");
        vendorList.add(0, vendor);

        if (vendorList != null && vendorList.size() > 0) {
            ArrayAdapter<Vendor> dataAdapter = new ArrayAdapter<Vendor>(UpdateVendorOpeningBalanceActivity.this, android.R.layout.simple_spinner_item, vendorList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_customer.setAdapter(dataAdapter);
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

        // Home finishes the screen and then falls through to the superclass call; the profile and
        // logout items return true directly.
        switch (id) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_my_profile:
                Intent intent = new Intent(UpdateVendorOpeningBalanceActivity.this, MyProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
            case R.id.action_logout:
                SmartShopUtil.logout(UpdateVendorOpeningBalanceActivity.this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Validation runs first, then the connectivity check; the request is sent only when
            // both pass.
            case R.id.btn_submit:
                if (isValidate()) {
                    if (SmartShopUtil.checkInternet(UpdateVendorOpeningBalanceActivity.this)) {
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

    private void resetAll() {
        // Empty date text makes validation fail until a new date is picked, even though the
        // captured calendar still holds the last picked date.
        et_opening_balance_date.setText("");
        sp_customer.setSelection(0);
        edt_opening_balance.setText("");
        // Set here directly as well as through the spinner reset, so the placeholder id is in
        // place whether or not the selection callback runs.
        vendId="0";
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.sp_customer:
                if (vendorList != null && vendorList.size() > 0) {
                    // Position i maps into vendorList because that list backs the adapter.
                    vendId = vendorList.get(i).getId();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Checks run in order; the first failure shows a toast, focuses its field and returns false. A
     * lone "." is rejected before parseDouble, which would throw on it. "0" and "0.00" parse to 0
     * and are rejected; "12.5" passes. The date is only checked for being non-empty.
     */
    public boolean isValidate() {
        if (Integer.parseInt(vendId) == 0) {
            toast(getResources().getString(R.string.select_vendor));
            sp_customer.requestFocus();
            return false;
        } else if (getText(edt_opening_balance).equalsIgnoreCase(".") || getText(edt_opening_balance).isEmpty() || (Double.parseDouble(getText(edt_opening_balance)) <= 0)) {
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
            // Sends vendId, the amount and date as typed, the shopkeeper id read from the local
            // database, and the stored user_id and token_id. enqueue returns at once; one of the
            // two callbacks runs later.
            RetrofitClient.getInterface().updateVendorOpeningBalance(vendId, getText(edt_opening_balance), getText(et_opening_balance_date), SmartShopUtil.getDB(UpdateVendorOpeningBalanceActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id")).enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult result = response.body();
                    // A missing body only closes the progress dialog, with no message shown.
                    if (result == null) {
                        hideProgressDialog();
                        return;
                    }
                    // On "1" the local row gets the values read from the fields at response time,
                    // and the screen finishes; the dialog is still hidden on the line after this
                    // chain.
                    if (result.getStatus().equals("1")) {

                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                        vendorDAO.updateOpeningBalance(vendId, getText(edt_opening_balance), getText(et_opening_balance_date));

                        finish();
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    // A failed request is only logged; the user sees no message.
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while the request is being built, before enqueue, so the
            // dialog is not left showing.
            e.printStackTrace();
            hideProgressDialog();
        }
    }

}
