/*
 * Lets a shop keeper enter a cash opening balance with its date and up to five bank accounts, each
 * with a name, opening balance and date, then posts them to the server. onCreateView inflates the
 * layout and has CashOrBankFragment$$ViewInjector bind the widgets. It then creates the two DAOs
 * and calls init, which gives every date field its own Calendar and picker and then prefills the
 * form from the local database. Submit runs an internet check, then isValidate, then
 * save_outstanding_settings. That last step shows a blocking progress dialog while the Retrofit
 * call runs asynchronously, and the callback hides it.
 */
package com.dratatia.settings.cash_Bank;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import model.BankAccountObject;
import model.SuccessResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Registered as the click listener for the two buttons only; the date fields get their own
 * anonymous listeners in init, so onClick dispatches by view id.
 */
public class CashOrBankFragment extends Fragment implements View.OnClickListener {

    /**
     * Resolves to the runtime class's simple name; used as the log tag when the request fails.
     */
    private String TAG                          = getClass().getSimpleName();

    // Views are bound by CashOrBankFragment$$ViewInjector
    EditText edt_cash_amount;

    /**
     * Filled only through its date picker or by fillData; isValidate requires more than 8
     * characters here before anything is sent.
     */
    EditText edt_cash_date;

    /**
     * A non-empty bank name is what makes isValidate demand that row's balance and date. All five
     * name/balance/date triples follow the same rule and map to list indexes 0 to 4 in fillData.
     */
    EditText edt_bank1_name;

    EditText edt_bank1_balance;

    EditText edt_bank1_date;

    EditText edt_bank2_name;

    EditText edt_bank2_balance;

    EditText edt_bank2_date;

    EditText edt_bank3_name;

    EditText edt_bank3_balance;

    EditText edt_bank3_date;

    EditText edt_bank4_name;

    EditText edt_bank4_balance;

    EditText edt_bank4_date;

    EditText edt_bank5_name;

    EditText edt_bank5_balance;

    EditText edt_bank5_date;

    Button btn_submit;

    Button btn_reset;

    ShopKeeperDAO shopKeeperDAO ;
    /**
     * Created in onCreateView before init, since fillData, the last step of init, queries
     * bankAccountDAO.
     */
    BankAccountDAO bankAccountDAO ;

    /**
     * Replaced by a new instance on every showProgressDialog call; hideProgressDialog acts on
     * whichever instance was created last.
     */
    ProgressDialog pDialog;

    /**
     * Formats picked dates for every date field, so the dd/MM/yyyy text is what validation
     * measures and what the server receives. Its output is always 10 characters long, which is why
     * isValidate's cash date check passes for any picked date.
     */
    SimpleDateFormat sdf1      = new SimpleDateFormat("dd/MM/yyyy");


    /**
     * Adds nothing beyond the Fragment default.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Declares that this fragment contributes to the host's options menu.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_cash_bank, container,
                false);

        // Must run before any widget field is touched: the listener setup below and init both
        // dereference bound fields, which stay null until injection.
        ButterKnife.inject(this, view);

        // DAOs are built from the host activity; bankAccountDAO has to exist before init runs,
        // because fillData queries it.
        shopKeeperDAO = new ShopKeeperDAO(getActivity());
        bankAccountDAO = new BankAccountDAO(getActivity());

        btn_submit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        // init attaches the date pickers and then prefills the form, so the view returned below
        // already shows stored values.
        init();

        return view;
    }

    /**
     * Repeats one pattern for each of the six date fields. A Calendar starts at the current time,
     * a date listener writes the picked date into that Calendar and into the field, and a click
     * listener opens a picker seeded from that Calendar. Because the Calendar keeps the last pick,
     * reopening a picker shows the previously chosen day instead of today. The Calendars are local
     * to this call and live on only inside the closures.
     */
    private void init(){
        final Calendar calendarCashDate = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datepickerCashDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker reports monthOfYear zero-based, the same convention as
                // Calendar.MONTH, so it is stored unchanged.
                calendarCashDate.set(Calendar.DATE, dayOfMonth);
                calendarCashDate.set(Calendar.YEAR, year);
                calendarCashDate.set(Calendar.MONTH, monthOfYear);
                // Only sdf1's day/month/year text reaches the field; the time part of the Calendar
                // is dropped.
                String last_purchase_date_str = sdf1.format(calendarCashDate.getTime());
                edt_cash_date.setText(last_purchase_date_str);
            }
        };
        edt_cash_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View theView) {
                // Opens on the date held in calendarCashDate, which is today until the user has
                // picked a date.
                DatePickerDialog d = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                        datepickerCashDate, calendarCashDate.get(Calendar.YEAR), calendarCashDate.get(Calendar.MONTH),
                        calendarCashDate.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = d.getDatePicker();
                // Caps selection at the moment the dialog opens, so future dates cannot be picked;
                // there is no lower bound.
                datePicker.setMaxDate(new Date().getTime());
                d.show();
            }
        });

        // Each bank date field repeats the cash date pattern with its own Calendar, so picking a
        // date for one row does not move the others.
        final Calendar calendarBank1Date = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datepickerBank1Date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendarBank1Date.set(Calendar.DATE, dayOfMonth);
                calendarBank1Date.set(Calendar.YEAR, year);
                calendarBank1Date.set(Calendar.MONTH, monthOfYear);
                String last_purchase_date_str = sdf1.format(calendarBank1Date.getTime());
                edt_bank1_date.setText(last_purchase_date_str);
            }
        };
        edt_bank1_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View theView) {
                DatePickerDialog d = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                        datepickerBank1Date, calendarBank1Date.get(Calendar.YEAR), calendarBank1Date.get(Calendar.MONTH),
                        calendarBank1Date.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = d.getDatePicker();
                datePicker.setMaxDate(new Date().getTime());

                d.show();
            }
        });

        final Calendar calendarBank2Date = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datepickerBank2Date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendarBank2Date.set(Calendar.DATE, dayOfMonth);
                calendarBank2Date.set(Calendar.YEAR, year);
                calendarBank2Date.set(Calendar.MONTH, monthOfYear);
                String last_purchase_date_str = sdf1.format(calendarBank2Date.getTime());
                edt_bank2_date.setText(last_purchase_date_str);
            }
        };
        edt_bank2_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View theView) {
                DatePickerDialog d = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                        datepickerBank2Date, calendarBank2Date.get(Calendar.YEAR), calendarBank2Date.get(Calendar.MONTH),
                        calendarBank2Date.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = d.getDatePicker();
                datePicker.setMaxDate(new Date().getTime());

                d.show();
            }
        });

        final Calendar calendarBank3Date = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datepickerBank3Date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendarBank3Date.set(Calendar.DATE, dayOfMonth);
                calendarBank3Date.set(Calendar.YEAR, year);
                calendarBank3Date.set(Calendar.MONTH, monthOfYear);
                String last_purchase_date_str = sdf1.format(calendarBank3Date.getTime());
                edt_bank3_date.setText(last_purchase_date_str);
            }
        };
        edt_bank3_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View theView) {
                DatePickerDialog d = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                        datepickerBank3Date, calendarBank3Date.get(Calendar.YEAR), calendarBank3Date.get(Calendar.MONTH),
                        calendarBank3Date.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = d.getDatePicker();
                datePicker.setMaxDate(new Date().getTime());

                d.show();
            }
        });

        final Calendar calendarBank4Date = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datepickerBank4Date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendarBank4Date.set(Calendar.DATE, dayOfMonth);
                calendarBank4Date.set(Calendar.YEAR, year);
                calendarBank4Date.set(Calendar.MONTH, monthOfYear);
                String last_purchase_date_str = sdf1.format(calendarBank4Date.getTime());
                edt_bank4_date.setText(last_purchase_date_str);
            }
        };
        edt_bank4_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View theView) {
                DatePickerDialog d = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                        datepickerBank4Date, calendarBank4Date.get(Calendar.YEAR), calendarBank4Date.get(Calendar.MONTH),
                        calendarBank4Date.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = d.getDatePicker();
                datePicker.setMaxDate(new Date().getTime());

                d.show();
            }
        });

        // Same pattern for the fifth bank row, the last one built before the form is prefilled.
        final Calendar calendarBank5Date = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener datepickerBank5Date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendarBank5Date.set(Calendar.DATE, dayOfMonth);
                calendarBank5Date.set(Calendar.YEAR, year);
                calendarBank5Date.set(Calendar.MONTH, monthOfYear);
                String last_purchase_date_str = sdf1.format(calendarBank5Date.getTime());
                edt_bank5_date.setText(last_purchase_date_str);
            }
        };
        edt_bank5_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View theView) {
                DatePickerDialog d = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                        datepickerBank5Date, calendarBank5Date.get(Calendar.YEAR), calendarBank5Date.get(Calendar.MONTH),
                        calendarBank5Date.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = d.getDatePicker();
                datePicker.setMaxDate(new Date().getTime());

                d.show();
            }
        });

        // Runs after all listeners are attached; it only writes text, so no picker opens.
        fillData();
    }

    /**
     * Copies stored opening values into the form. The cash amount and cash date come from single
     * columns of the shop_keeper table through SmartShopUtil's database helper, and the bank rows
     * come from bankAccountDAO.
     */
    private void fillData(){
        String cash_current_balance = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("cash_opening_balance", "shop_keeper");
        // A null result leaves the field empty rather than showing the text "null".
        edt_cash_amount.setText(cash_current_balance != null ? cash_current_balance : "");
        String cash_date = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("cash_opening_balance_date", "shop_keeper");
        edt_cash_date.setText(cash_date != null ? cash_date : "");

        // List position decides the row: index 0 fills bank 1, and so on up to index 4 for bank 5.
        // Once the list is non-empty, all five indexes are read.
        ArrayList<BankAccountObject> bankAccountObjectArrayList = bankAccountDAO.getBankDetailsForSettings();
        if(bankAccountObjectArrayList!=null && bankAccountObjectArrayList.size()>0){
            // A row is copied only when its name is non-null and non-empty; otherwise its three
            // fields keep whatever text they already hold.
            if(bankAccountObjectArrayList.get(0).getName()!=null && bankAccountObjectArrayList.get(0).getName().length()>0){
                edt_bank1_name.setText(bankAccountObjectArrayList.get(0).getName());
                edt_bank1_balance.setText(bankAccountObjectArrayList.get(0).getOpening_balance());
                edt_bank1_date.setText(bankAccountObjectArrayList.get(0).getOpening_balance_date());
            }
            if(bankAccountObjectArrayList.get(1).getName()!=null && bankAccountObjectArrayList.get(1).getName().length()>0){
                edt_bank2_name.setText(bankAccountObjectArrayList.get(1).getName());
                edt_bank2_balance.setText(bankAccountObjectArrayList.get(1).getOpening_balance());
                edt_bank2_date.setText(bankAccountObjectArrayList.get(1).getOpening_balance_date());
            }
            if(bankAccountObjectArrayList.get(2).getName()!=null && bankAccountObjectArrayList.get(2).getName().length()>0){
                edt_bank3_name.setText(bankAccountObjectArrayList.get(2).getName());
                edt_bank3_balance.setText(bankAccountObjectArrayList.get(2).getOpening_balance());
                edt_bank3_date.setText(bankAccountObjectArrayList.get(2).getOpening_balance_date());
            }
            if(bankAccountObjectArrayList.get(3).getName()!=null && bankAccountObjectArrayList.get(3).getName().length()>0){
                edt_bank4_name.setText(bankAccountObjectArrayList.get(3).getName());
                edt_bank4_balance.setText(bankAccountObjectArrayList.get(3).getOpening_balance());
                edt_bank4_date.setText(bankAccountObjectArrayList.get(3).getOpening_balance_date());
            }
            if(bankAccountObjectArrayList.get(4).getName()!=null && bankAccountObjectArrayList.get(4).getName().length()>0){
                edt_bank5_name.setText(bankAccountObjectArrayList.get(4).getName());
                edt_bank5_balance.setText(bankAccountObjectArrayList.get(4).getOpening_balance());
                edt_bank5_date.setText(bankAccountObjectArrayList.get(4).getOpening_balance_date());
            }
        }
    }

    /**
     * Builds an indeterminate dialog that cannot be cancelled, so the user cannot back out of it
     * and has to wait for the request callback to hide it.
     */
    private void progressDialogInit() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
    }

    /**
     * progressDialogInit creates a new dialog first, so the isShowing check always tests that
     * fresh, unshown instance and the dialog is always shown.
     */
    protected void showProgressDialog() {

        progressDialogInit();
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Hides the dialog if it is visible, then dismisses it in every case, which releases its
     * window. Expects showProgressDialog to have created pDialog beforehand.
     */
    protected void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.hide();
        pDialog.dismiss();

    }

    @Override
    public void onClick(View v) {
        // Only the two buttons reach here; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_submit:
                // Connectivity is checked before validation, so with no connection the user sees
                // the internet message even when the form is incomplete.
                if (SmartShopUtil.checkInternet(getActivity())) {
                    if(isValidate()){
                        save_outstanding_settings();
                    }
                } else {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.internet_not_found),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Stops at the first problem, shows its message and focuses the offending field, checking the
     * cash date first and then banks 1 to 5 in order. The cash amount itself is never checked. A
     * bank row with an empty name is skipped entirely, even if its balance or date is filled.
     */
    private boolean isValidate(){
        // Needs more than 8 characters: the picker's dd/MM/yyyy output has 10, so an empty field
        // (length 0) fails and any picked date passes.
        if(edt_cash_date.getText().toString().length()<=8){
            Toast.makeText(getActivity(), getResources().getString(R.string.enter_cash_opening_balance_date), Toast.LENGTH_SHORT).show();
            edt_cash_date.requestFocus();
            return false;
        }
        // Within a row the balance is checked before the date, so a row missing both reports the
        // balance first.
        if(edt_bank1_name.getText().toString().length()>0 ){
            if(edt_bank1_balance.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank1_opening_balance), Toast.LENGTH_SHORT).show();
                edt_bank1_balance.requestFocus();
                return false;
            }else if(edt_bank1_date.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank1_opening_balance_date), Toast.LENGTH_SHORT).show();
                edt_bank1_date.requestFocus();
                return false;
            }
        }
        if(edt_bank2_name.getText().toString().length()>0){
            if(edt_bank2_balance.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank2_opening_balance), Toast.LENGTH_SHORT).show();
                edt_bank2_balance.requestFocus();
                return false;
            }else if(edt_bank2_date.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank2_opening_balance_date), Toast.LENGTH_SHORT).show();
                edt_bank2_date.requestFocus();
                return false;
            }
        }
        if(edt_bank3_name.getText().toString().length()>0){
            if(edt_bank3_balance.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank3_opening_balance), Toast.LENGTH_SHORT).show();
                edt_bank3_balance.requestFocus();
                return false;
            }else if(edt_bank3_date.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank3_opening_balance_date), Toast.LENGTH_SHORT).show();
                edt_bank3_date.requestFocus();
                return false;
            }
        }
        if(edt_bank4_name.getText().toString().length()>0){
            if(edt_bank4_balance.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank4_opening_balance), Toast.LENGTH_SHORT).show();
                edt_bank4_balance.requestFocus();
                return false;
            }else if(edt_bank4_date.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank4_opening_balance_date), Toast.LENGTH_SHORT).show();
                edt_bank4_date.requestFocus();
                return false;
            }
        }
        if(edt_bank5_name.getText().toString().length()>0){
            if(edt_bank5_balance.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank5_opening_balance), Toast.LENGTH_SHORT).show();
                edt_bank5_balance.requestFocus();
                return false;
            }else if(edt_bank5_date.getText().toString().length()<=0){
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_bank5_opening_balance_date), Toast.LENGTH_SHORT).show();
                edt_bank5_date.requestFocus();
                return false;
            }
        }

        // Reached only when the cash date is long enough and every named bank row has both a
        // balance and a date.
        return true;

    }

    /**
     * Sends the whole form in one request, with empty fields going out as empty strings. The shop
     * keeper id comes from the local shop_keeper table, and user_id and token_id come from the
     * settings preferences at call time.
     */
    private void save_outstanding_settings(){
        showProgressDialog();

        // Every widget text is read here on the UI thread before the call is enqueued, so edits
        // made while the request runs do not change what is sent.
        Call<SuccessResult> checkLoginCall = RetrofitClient.getInterface().saveSettings(
                ""+edt_cash_amount.getText().toString(),
                ""+edt_cash_date.getText().toString(),
                ""+edt_bank1_name.getText().toString(),
                ""+edt_bank1_balance.getText().toString(),
                ""+edt_bank1_date.getText().toString(),
                ""+edt_bank2_name.getText().toString(),
                ""+edt_bank2_balance.getText().toString(),
                ""+edt_bank2_date.getText().toString(),
                ""+edt_bank3_name.getText().toString(),
                ""+edt_bank3_balance.getText().toString(),
                ""+edt_bank3_date.getText().toString(),
                ""+edt_bank4_name.getText().toString(),
                ""+edt_bank4_balance.getText().toString(),
                ""+edt_bank4_date.getText().toString(),
                ""+edt_bank5_name.getText().toString(),
                ""+edt_bank5_balance.getText().toString(),
                ""+edt_bank5_date.getText().toString(),
                SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"),
                read("user_id"),
                read("token_id"));
        // enqueue runs the request in the background and later delivers either onResponse or
        // onFailure; the progress dialog stays up until one of them hides it.
        checkLoginCall.enqueue(new Callback<SuccessResult>() {
            @Override
            public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                try {
                    // Retrofit returns a null body for an unsuccessful HTTP response, so the
                    // status read below then throws and the catch block reports the failure.
                    final SuccessResult result = response.body();

                    // Status is compared as a case-insensitive string: "1" means stored, "4"
                    // triggers logout, and "2" or any other value shows the server's message.
                    if (result.getStatus().equalsIgnoreCase("1")) {
                        Toast.makeText(getActivity(),
                                "Settings has been stored successfully.",
                                Toast.LENGTH_SHORT).show();

                        hideProgressDialog();

                    }else if(result.getStatus().equalsIgnoreCase("4")){

                        // This branch hands control to SmartShopUtil.logout without calling
                        // hideProgressDialog.
                        SmartShopUtil.logout(getActivity());

                    } else if(result.getStatus().equalsIgnoreCase("2")){
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "Error: " + result.getMessage(), Toast.LENGTH_LONG).show();
                    }else {
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "Error: " + result.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the result, including a null body or a null
                    // status, ends here and gets the generic failure message.
                    e.printStackTrace();
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "Settings could not be stored.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessResult> call, Throwable t) {
                // Network or conversion failure: the dialog is hidden and the error is logged
                // under TAG, with no message shown to the user.
                hideProgressDialog();
                Log.e(TAG, "onFailure : " + t.getMessage(), t);
            }
        });
    }

    /**
     * Clears the seventeen text fields only. The per-field Calendars from init keep their last
     * picked dates, so a picker reopened after reset still starts on that day.
     */
    private void reset() {
        edt_cash_amount.setText("");
        edt_cash_date.setText("");
        edt_bank1_name.setText("");
        edt_bank1_balance.setText("");
        edt_bank1_date.setText("");
        edt_bank2_name.setText("");
        edt_bank2_balance.setText("");
        edt_bank2_date.setText("");
        edt_bank3_name.setText("");
        edt_bank3_balance.setText("");
        edt_bank3_date.setText("");
        edt_bank4_name.setText("");
        edt_bank4_balance.setText("");
        edt_bank4_date.setText("");
        edt_bank5_name.setText("");
        edt_bank5_balance.setText("");
        edt_bank5_date.setText("");
    }


    /**
     * Stores a value in the settings preferences through SmartShopUtil; read below is the matching
     * lookup.
     */
    protected void write(String key, String value) {
        SmartShopUtil.WriteSharePrefrenceForSettings(getActivity(), key, value);
    }

    /**
     * Looks up a settings preference by key; save_outstanding_settings uses it for user_id and
     * token_id.
     */
    protected String read(String key) {
        return SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(),
                key);
    }

}
