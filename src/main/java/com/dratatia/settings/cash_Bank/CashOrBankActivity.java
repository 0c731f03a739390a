/*
 * Lets the user edit a cash opening balance and up to five bank opening balances, each with an
 * amount, a date and a debit/credit choice. On creation the form is filled from local storage: the
 * cash values come from the shop_keeper table and the bank rows from BankAccountDAO. Submit checks
 * connectivity, validates the form, then posts every field in one Retrofit call. Only when the
 * server answers status "1" is local storage rewritten to match the form: the shop keeper row is
 * updated, all bank rows are deleted and the non-empty slots are saved again. Debit/credit is
 * stored and sent as a 1-based code, while the spinners use 0-based positions.
 */
package com.dratatia.settings.cash_Bank;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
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
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Serves as the screen's only click listener for the submit and reset buttons. Each date field
 * gets its own anonymous listener in init(), so clicks on date fields never reach this class's
 * onClick.
 */
public class CashOrBankActivity extends MainNavigationActivity implements View.OnClickListener {

    /**
     * Reads the stored bank rows into the five slots in fillData(), and is wiped and refilled
     * after a successful submit.
     */
    BankAccountDAO bankAccountDAO;
    /**
     * Receives the cash opening values after a successful submit; reading them back goes through
     * SmartShopUtil.getDB instead.
     */
    ShopKeeperDAO shopKeeperDAO;
    @BindView(R.id.edt_cash_amount)
    EditText edt_cash_amount;
    @BindView(R.id.edt_cash_date)
    EditText edt_cash_date;
    @BindView(R.id.spnr_cash_debit_credit)
    Spinner spnr_cash_debit_credit;

    @BindView(R.id.edt_bank1_name)
    EditText edt_bank1_name;
    @BindView(R.id.edt_bank1_balance)
    EditText edt_bank1_balance;
    @BindView(R.id.edt_bank1_date)
    EditText edt_bank1_date;
    @BindView(R.id.spnr_bank1_debit_credit)
    Spinner spnr_bank1_debit_credit;

    @BindView(R.id.edt_bank2_name)
    EditText edt_bank2_name;
    @BindView(R.id.edt_bank2_balance)
    EditText edt_bank2_balance;
    @BindView(R.id.edt_bank2_date)
    EditText edt_bank2_date;
    @BindView(R.id.spnr_bank2_debit_credit)
    Spinner spnr_bank2_debit_credit;

    @BindView(R.id.edt_bank3_name)
    EditText edt_bank3_name;
    @BindView(R.id.edt_bank3_balance)
    EditText edt_bank3_balance;
    @BindView(R.id.edt_bank3_date)
    EditText edt_bank3_date;
    @BindView(R.id.spnr_bank3_debit_credit)
    Spinner spnr_bank3_debit_credit;

    @BindView(R.id.edt_bank4_name)
    EditText edt_bank4_name;
    @BindView(R.id.edt_bank4_balance)
    EditText edt_bank4_balance;
    @BindView(R.id.edt_bank4_date)
    EditText edt_bank4_date;
    @BindView(R.id.spnr_bank4_debit_credit)
    Spinner spnr_bank4_debit_credit;

    @BindView(R.id.edt_bank5_name)
    EditText edt_bank5_name;
    @BindView(R.id.edt_bank5_balance)
    EditText edt_bank5_balance;
    @BindView(R.id.edt_bank5_date)
    EditText edt_bank5_date;
    @BindView(R.id.spnr_bank5_debit_credit)
    Spinner spnr_bank5_debit_credit;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    /**
     * Takes the runtime class name, so log lines carry the concrete activity's simple name.
     */
    private String TAG = this.getClass().getSimpleName();


    ProgressDialog pDialog;
    /**
     * Shared by all six date pickers. It always yields ten characters, for example day 7 with
     * monthOfYear 2 formats as 07/03/ followed by the four-digit year, and isValidate() relies on
     * that length for the cash date.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The order here matters. The layout must be inflated and added to the drawer before
     * ButterKnife.bind, because binding looks the annotated views up in the activity's view
     * hierarchy. The DAOs must exist before init() calls fillData(), which reads through
     * bankAccountDAO.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params come from addView on the drawer
        // rather than from the XML root.
        View wizard = inflater.inflate(R.layout.fragment_cash_bank, null, false);
        //drawer is global
        drawer.addView(wizard, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.settings), false);
        shopKeeperDAO = new ShopKeeperDAO(this);
        bankAccountDAO = new BankAccountDAO(this);

        // Both buttons route to onClick(View) below, which tells them apart by view id.
        btn_submit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        // Runs last, because it attaches the date pickers and then loads stored values into fields
        // that binding has just populated.
        init();
    }

    /**
     * Builds six date pickers, one for cash and one for each of the five bank slots. Every block
     * follows the same pattern, and each block needs its own final Calendar so that two fields
     * never share a selected date.
     */
    private void init() {

        // for cash date picker
        final Calendar calendarCashDate = Calendar.getInstance();
        // Stores the picked date in the captured Calendar, so reopening the dialog starts on the
        // last pick. monthOfYear is 0-based, just like Calendar.MONTH, so it is passed through
        // unchanged.
        final DatePickerDialog.OnDateSetListener datepickerCashDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarCashDate.set(Calendar.DATE, dayOfMonth);
                calendarCashDate.set(Calendar.YEAR, year);
                calendarCashDate.set(Calendar.MONTH, monthOfYear);
                // The field's text becomes the only record of the choice. A date loaded by
                // fillData() does not update this Calendar, so the dialog still opens on today
                // until the user picks a date.
                String pickedDate = sdf1.format(calendarCashDate.getTime());
                edt_cash_date.setText(pickedDate);
            }

        };

        edt_cash_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the Calendar's current fields. Before any pick, those fields hold the
                // moment init() ran.
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashOrBankActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerCashDate, calendarCashDate.get(Calendar.YEAR), calendarCashDate.get(Calendar.MONTH), calendarCashDate.get(Calendar.DATE));
                // Caps the picker at the current time, so opening-balance dates can only be today
                // or earlier.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // for bank1 date picker
        final Calendar calendarBank1 = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datepickerBank1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarBank1.set(Calendar.DATE, dayOfMonth);
                calendarBank1.set(Calendar.YEAR, year);
                calendarBank1.set(Calendar.MONTH, monthOfYear);
                String pickedDate = sdf1.format(calendarBank1.getTime());
                edt_bank1_date.setText(pickedDate);
            }

        };

        edt_bank1_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashOrBankActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerBank1, calendarBank1.get(Calendar.YEAR), calendarBank1.get(Calendar.MONTH), calendarBank1.get(Calendar.DATE));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // for bank2 date picker
        final Calendar calendarBank2 = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datepickerBank2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarBank2.set(Calendar.DATE, dayOfMonth);
                calendarBank2.set(Calendar.YEAR, year);
                calendarBank2.set(Calendar.MONTH, monthOfYear);
                String pickedDate = sdf1.format(calendarBank2.getTime());
                edt_bank2_date.setText(pickedDate);
            }

        };

        edt_bank2_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashOrBankActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerBank2, calendarBank2.get(Calendar.YEAR), calendarBank2.get(Calendar.MONTH), calendarBank2.get(Calendar.DATE));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // for bank3 date picker
        final Calendar calendarBank3 = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datepickerBank3 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarBank3.set(Calendar.DATE, dayOfMonth);
                calendarBank3.set(Calendar.YEAR, year);
                calendarBank3.set(Calendar.MONTH, monthOfYear);
                String pickedDate = sdf1.format(calendarBank3.getTime());
                edt_bank3_date.setText(pickedDate);
            }

        };

        edt_bank3_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashOrBankActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerBank3, calendarBank3.get(Calendar.YEAR), calendarBank3.get(Calendar.MONTH), calendarBank3.get(Calendar.DATE));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // for bank4 date picker
        final Calendar calendarBank4 = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datepickerBank4 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarBank4.set(Calendar.DATE, dayOfMonth);
                calendarBank4.set(Calendar.YEAR, year);
                calendarBank4.set(Calendar.MONTH, monthOfYear);
                String pickedDate = sdf1.format(calendarBank4.getTime());
                edt_bank4_date.setText(pickedDate);
            }

        };

        edt_bank4_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashOrBankActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerBank4, calendarBank4.get(Calendar.YEAR), calendarBank4.get(Calendar.MONTH), calendarBank4.get(Calendar.DATE));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();

            }
        });

        // for bank5 date picker
        final Calendar calendarBank5 = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datepickerBank5 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarBank5.set(Calendar.DATE, dayOfMonth);
                calendarBank5.set(Calendar.YEAR, year);
                calendarBank5.set(Calendar.MONTH, monthOfYear);
                String pickedDate = sdf1.format(calendarBank5.getTime());
                edt_bank5_date.setText(pickedDate);
            }

        };

        edt_bank5_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashOrBankActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerBank5, calendarBank5.get(Calendar.YEAR), calendarBank5.get(Calendar.MONTH), calendarBank5.get(Calendar.DATE));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // Runs after the listeners are attached. Setting the text programmatically does not
        // trigger the click listeners.
        fillData();
    }

    /**
     * Copies stored values into the form. A null cash value becomes empty text. An absent or empty
     * entry type leaves the spinner at its default position.
     */
    private void fillData() {
        // SmartShopUtil.getDB is fetched again for each of the three columns, and each call reads
        // a single column of the shop_keeper table.
        String cash_opening_balance = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("cash_opening_balance", "shop_keeper");
        edt_cash_amount.setText(cash_opening_balance != null ? cash_opening_balance : "");

        String cash_opening_balance_date = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("cash_opening_balance_date", "shop_keeper");
        edt_cash_date.setText(cash_opening_balance_date != null ? cash_opening_balance_date : "");

        String cash_opening_entry_type = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("cash_opening_entry_type", "shop_keeper");
        if (cash_opening_entry_type != null && cash_opening_entry_type.length() > 0) {
            // The stored code is 1-based, so "2" selects spinner position 1. A non-numeric value
            // makes Integer.parseInt throw NumberFormatException, which nothing in this method
            // catches.
            spnr_cash_debit_credit.setSelection(Integer.parseInt(cash_opening_entry_type) - 1);
        }

        // Rows fill the slots strictly in list order: row 0 goes to bank 1, row 1 to bank 2, and
        // so on. Any row past the fifth is never shown.
        ArrayList<BankAccountObject> bankAccountObjectsList = bankAccountDAO.getBankDetailsForSettings();
        if (bankAccountObjectsList != null && bankAccountObjectsList.size() > 0) {
            if (bankAccountObjectsList.size() > 0) {
                // A row whose name is null or empty leaves its whole slot blank. Its balance, date
                // and entry type are skipped as well.
                if (bankAccountObjectsList.get(0).getName() != null && bankAccountObjectsList.get(0).getName().length() > 0) {
                    edt_bank1_name.setText(bankAccountObjectsList.get(0).getName());
                    // Balance and date are set without a null check, so a null value simply shows
                    // as empty text in the EditText.
                    edt_bank1_balance.setText(bankAccountObjectsList.get(0).getOpening_balance());
                    edt_bank1_date.setText(bankAccountObjectsList.get(0).getOpening_balance_date());
                    if (bankAccountObjectsList.get(0).getOpening_entry_type() != null && bankAccountObjectsList.get(0).getOpening_entry_type().length() > 0) {
                        spnr_bank1_debit_credit.setSelection(Integer.parseInt(bankAccountObjectsList.get(0).getOpening_entry_type()) - 1);
                    }
                }
            }

            // Each following block is guarded by the list size, so a list of two rows fills slots
            // 1 and 2 and leaves slots 3 to 5 as they are.
            if (bankAccountObjectsList.size() > 1) {
                if (bankAccountObjectsList.get(1).getName() != null && bankAccountObjectsList.get(1).getName().length() > 0) {
                    edt_bank2_name.setText(bankAccountObjectsList.get(1).getName());
                    edt_bank2_balance.setText(bankAccountObjectsList.get(1).getOpening_balance());
                    edt_bank2_date.setText(bankAccountObjectsList.get(1).getOpening_balance_date());
                    if (bankAccountObjectsList.get(1).getOpening_entry_type() != null && bankAccountObjectsList.get(1).getOpening_entry_type().length() > 0) {
                        spnr_bank2_debit_credit.setSelection(Integer.parseInt(bankAccountObjectsList.get(1).getOpening_entry_type()) - 1);
                    }
                }
            }

            if (bankAccountObjectsList.size() > 2) {
                if (bankAccountObjectsList.get(2).getName() != null && bankAccountObjectsList.get(2).getName().length() > 0) {
                    edt_bank3_name.setText(bankAccountObjectsList.get(2).getName());
                    edt_bank3_balance.setText(bankAccountObjectsList.get(2).getOpening_balance());
                    edt_bank3_date.setText(bankAccountObjectsList.get(2).getOpening_balance_date());
                    if (bankAccountObjectsList.get(2).getOpening_entry_type() != null && bankAccountObjectsList.get(2).getOpening_entry_type().length() > 0) {
                        spnr_bank3_debit_credit.setSelection(Integer.parseInt(bankAccountObjectsList.get(2).getOpening_entry_type()) - 1);
                    }
                }
            }

            if (bankAccountObjectsList.size() > 3) {
                if (bankAccountObjectsList.get(3).getName() != null && bankAccountObjectsList.get(3).getName().length() > 0) {
                    edt_bank4_name.setText(bankAccountObjectsList.get(3).getName());
                    edt_bank4_balance.setText(bankAccountObjectsList.get(3).getOpening_balance());
                    edt_bank4_date.setText(bankAccountObjectsList.get(3).getOpening_balance_date());
                    if (bankAccountObjectsList.get(3).getOpening_entry_type() != null && bankAccountObjectsList.get(3).getOpening_entry_type().length() > 0) {
                        spnr_bank4_debit_credit.setSelection(Integer.parseInt(bankAccountObjectsList.get(3).getOpening_entry_type()) - 1);
                    }
                }
            }

            if (bankAccountObjectsList.size() > 4) {
                if (bankAccountObjectsList.get(4).getName() != null && bankAccountObjectsList.get(4).getName().length() > 0) {
                    edt_bank5_name.setText(bankAccountObjectsList.get(4).getName());
                    edt_bank5_balance.setText(bankAccountObjectsList.get(4).getOpening_balance());
                    edt_bank5_date.setText(bankAccountObjectsList.get(4).getOpening_balance_date());
                    if (bankAccountObjectsList.get(4).getOpening_entry_type() != null && bankAccountObjectsList.get(4).getOpening_entry_type().length() > 0) {
                        spnr_bank5_debit_credit.setSelection(Integer.parseInt(bankAccountObjectsList.get(4).getOpening_entry_type()) - 1);
                    }
                }
            }
        }

    }


    /**
     * Submit does nothing beyond a toast when offline. Validation runs only when a connection is
     * present, and the network call runs only when validation passes. Reset clears the form
     * without touching storage or the server.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (SmartShopUtil.checkInternet(this)) {
                    if (isValidate()) {
                        save_outstanding_settings();
                    }
                } else {
                    toast(getResources().getString(R.string.internet_not_found));
                }
                break;
            case R.id.btn_reset:
                reset();
                break;
        }
    }

    /**
     * Stops at the first failing check, shows its message, focuses that field and returns false.
     * The checks run in order: cash date first, then banks 1 through 5.
     */
    private boolean isValidate() {
        // The cash date must be longer than 8 characters. A value from the picker is always 10
        // characters long, as in 07/03/ plus the year, so it passes, while an empty field fails.
        if (edt_cash_date.getText().toString().length() <= 8) {
            toast(getResources().getString(R.string.enter_cash_opening_balance_date));
            edt_cash_date.requestFocus();
            return false;
        }
        // A bank slot is checked only when its name is filled. An unnamed slot passes even if its
        // balance or date holds text, and that slot is also left out of local storage after a
        // successful submit.
        if (edt_bank1_name.getText().toString().length() > 0) {
            if (edt_bank1_balance.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank1_opening_balance));
                edt_bank1_balance.requestFocus();
                return false;
            }
            if (edt_bank1_date.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank1_opening_balance_date));
                edt_bank1_date.requestFocus();
                return false;
            }
        }

        if (edt_bank2_name.getText().toString().length() > 0) {
            if (edt_bank2_balance.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank2_opening_balance));
                edt_bank2_balance.requestFocus();
                return false;
            }
            if (edt_bank2_date.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank2_opening_balance_date));
                edt_bank2_date.requestFocus();
                return false;
            }
        }

        if (edt_bank3_name.getText().toString().length() > 0) {
            if (edt_bank3_balance.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank3_opening_balance));
                edt_bank3_balance.requestFocus();
                return false;
            }
            if (edt_bank3_date.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank3_opening_balance_date));
                edt_bank3_date.requestFocus();
                return false;
            }
        }

        if (edt_bank4_name.getText().toString().length() > 0) {
            if (edt_bank4_balance.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank4_opening_balance));
                edt_bank4_balance.requestFocus();
                return false;
            }
            if (edt_bank4_date.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank4_opening_balance_date));
                edt_bank4_date.requestFocus();
                return false;
            }
        }

        if (edt_bank5_name.getText().toString().length() > 0) {
            if (edt_bank5_balance.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank5_opening_balance));
                edt_bank5_balance.requestFocus();
                return false;
            }
            if (edt_bank5_date.getText().toString().length() <= 0) {
                toast(getResources().getString(R.string.enter_bank5_opening_balance_date));
                edt_bank5_date.requestFocus();
                return false;
            }
        }
        // Reached only when the cash date and every named bank slot passed their checks.
        return true;
    }

    /**
     * Posts the whole form in a single call and shows the progress dialog until the callback hides
     * it. Local storage is changed only inside the success branch of the callback.
     */
    private void save_outstanding_settings() {
        showProgressDialog();

        // The "" + prefix turns each value into a String, and spinner positions are shifted back
        // to the 1-based code, so position 0 is sent as "1". Unnamed bank slots are still sent, as
        // empty strings. The last three arguments are the stored shop keeper id and the values
        // that read() returns for "user_id" and "token_id".
        Call<SuccessResult> call = RetrofitClient.getInterface().saveSettings("" + edt_cash_amount.getText().toString(),
                "" + edt_cash_date.getText().toString(), "" + (spnr_cash_debit_credit.getSelectedItemPosition() + 1),
                "" + edt_bank1_name.getText().toString(), "" + edt_bank1_balance.getText().toString(), "" + edt_bank1_date.getText().toString(), "" + (spnr_bank1_debit_credit.getSelectedItemPosition() + 1),
                "" + edt_bank2_name.getText().toString(), "" + edt_bank2_balance.getText().toString(), "" + edt_bank2_date.getText().toString(), "" + (spnr_bank2_debit_credit.getSelectedItemPosition() + 1),
                "" + edt_bank3_name.getText().toString(), "" + edt_bank3_balance.getText().toString(), "" + edt_bank3_date.getText().toString(), "" + (spnr_bank3_debit_credit.getSelectedItemPosition() + 1),
                "" + edt_bank4_name.getText().toString(), "" + edt_bank4_balance.getText().toString(), "" + edt_bank4_date.getText().toString(), "" + (spnr_bank4_debit_credit.getSelectedItemPosition() + 1),
                "" + edt_bank5_name.getText().toString(), "" + edt_bank5_balance.getText().toString(), "" + edt_bank5_date.getText().toString(), "" + (spnr_bank5_debit_credit.getSelectedItemPosition() + 1),
                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                read("user_id"), read("token_id"));

        // The callback runs asynchronously after the request completes, and Retrofit delivers it
        // on the Android main thread, so it can touch the views directly. It reads the field
        // values again when the response arrives, not as they were when the request was sent.
        call.enqueue(new retrofit2.Callback<SuccessResult>() {
            @Override
            public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                try {
                    // A response with no parseable body gives null here. The getStatus() call then
                    // throws, and the catch block below handles it.
                    SuccessResult result = response.body();
                    // The status codes are compared as strings, ignoring case. "1" means saved,
                    // "4" forces a logout, and any other value shows the server's message.
                    if (result.getStatus().equalsIgnoreCase("1")) {
                        toast("Settings has been stored successfully.");
                        // Writes the cash values back with the same 1-based code that was sent to
                        // the server, so fillData() restores the same spinner position next time.
                        shopKeeperDAO.update(edt_cash_amount.getText().toString(), edt_cash_date.getText().toString(), "" + (spnr_cash_debit_credit.getSelectedItemPosition() + 1));

                        // Every bank row is removed before the non-empty slots are saved again, so
                        // local rows mirror the submitted form. Slots close up in the process: if
                        // only bank 2 was named, it becomes the only row and appears as bank 1 on
                        // the next load.
                        bankAccountDAO.delete();

                        // Each new object is marked is_deleted "0" and saved in slot order, and
                        // that order becomes the list order that fillData() reads back.
                        if (edt_bank1_name.getText().toString().length() > 0) {
                            BankAccountObject bankAccountOblect = new BankAccountObject();
                            bankAccountOblect.setIs_deleted("0");
                            bankAccountOblect.setOpening_entry_type("" + (spnr_bank1_debit_credit.getSelectedItemPosition() + 1));
                            bankAccountOblect.setName(edt_bank1_name.getText().toString());
                            bankAccountOblect.setOpening_balance_date(edt_bank1_date.getText().toString());
                            bankAccountOblect.setOpening_balance(edt_bank1_balance.getText().toString());
                            bankAccountDAO.save(bankAccountOblect);
                        }

                        if (edt_bank2_name.getText().toString().length() > 0) {
                            BankAccountObject bankAccountOblect = new BankAccountObject();
                            bankAccountOblect.setIs_deleted("0");
                            bankAccountOblect.setOpening_entry_type("" + (spnr_bank2_debit_credit.getSelectedItemPosition() + 1));
                            bankAccountOblect.setName(edt_bank2_name.getText().toString());
                            bankAccountOblect.setOpening_balance_date(edt_bank2_date.getText().toString());
                            bankAccountOblect.setOpening_balance(edt_bank2_balance.getText().toString());
                            bankAccountDAO.save(bankAccountOblect);
                        }

                        if (edt_bank3_name.getText().toString().length() > 0) {
                            BankAccountObject bankAccountOblect = new BankAccountObject();
                            bankAccountOblect.setIs_deleted("0");
                            bankAccountOblect.setOpening_entry_type("" + (spnr_bank3_debit_credit.getSelectedItemPosition() + 1));
                            bankAccountOblect.setName(edt_bank3_name.getText().toString());
                            bankAccountOblect.setOpening_balance_date(edt_bank3_date.getText().toString());
                            bankAccountOblect.setOpening_balance(edt_bank3_balance.getText().toString());
                            bankAccountDAO.save(bankAccountOblect);
                        }

                        if (edt_bank4_name.getText().toString().length() > 0) {
                            BankAccountObject bankAccountOblect = new BankAccountObject();
                            bankAccountOblect.setIs_deleted("0");
                            bankAccountOblect.setOpening_entry_type("" + (spnr_bank4_debit_credit.getSelectedItemPosition() + 1));
                            bankAccountOblect.setName(edt_bank4_name.getText().toString());
                            bankAccountOblect.setOpening_balance_date(edt_bank4_date.getText().toString());
                            bankAccountOblect.setOpening_balance(edt_bank4_balance.getText().toString());
                            bankAccountDAO.save(bankAccountOblect);
                        }

                        if (edt_bank5_name.getText().toString().length() > 0) {
                            BankAccountObject bankAccountOblect = new BankAccountObject();
                            bankAccountOblect.setIs_deleted("0");
                            bankAccountOblect.setOpening_entry_type("" + (spnr_bank5_debit_credit.getSelectedItemPosition() + 1));
                            bankAccountOblect.setName(edt_bank5_name.getText().toString());
                            bankAccountOblect.setOpening_balance_date(edt_bank5_date.getText().toString());
                            bankAccountOblect.setOpening_balance(edt_bank5_balance.getText().toString());
                            bankAccountDAO.save(bankAccountOblect);
                        }
                        // The dialog is hidden only after every local write has finished, and then
                        // the dashboard opens.
                        hideProgressDialog();
                        startActivity("goto", "salesplan", DashboardActivity.class);
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        // Status "4" skips all local writes and hands control to
                        // SmartShopUtil.logout with this activity.
                        hideProgressDialog();
                        SmartShopUtil.logout(CashOrBankActivity.this);
                    } else if (result.getStatus().equalsIgnoreCase("2")) {
                        // Status "2" and any other unrecognised status behave the same way: the
                        // dialog is hidden and the server message is shown, with no local changes.
                        hideProgressDialog();
                        toast("Error: " + result.getMessage());
                    } else {
                        hideProgressDialog();
                        toast("Error: " + result.getMessage());
                    }

                } catch (Exception e) {
                    // Any exception thrown during the success handling, including one in the DAO
                    // writes, lands here. The local writes already finished before the exception
                    // stay in place, and the form remains open.
                    e.printStackTrace();
                    hideProgressDialog();
                    toast("Error: Settings could not be stored.");
                }
            }

            @Override
            public void onFailure(Call<SuccessResult> call, Throwable t) {
                // On a transport failure the dialog is hidden and the error is logged under TAG.
                // No message is shown to the user and local data is untouched.
                hideProgressDialog();
                Log.e(TAG, "onFailure : " + t.getMessage(), t);
            }
        });


    }

    /**
     * Clears only the widgets. Spinners return to position 0, which is code "1" once submitted.
     * Stored data stays as it was until a later submit succeeds.
     */
    private void reset() {
        edt_cash_amount.setText("");
        edt_cash_date.setText("");
        spnr_cash_debit_credit.setSelection(0);

        edt_bank1_name.setText("");
        edt_bank1_balance.setText("");
        edt_bank1_date.setText("");
        spnr_bank1_debit_credit.setSelection(0);

        edt_bank2_name.setText("");
        edt_bank2_balance.setText("");
        edt_bank2_date.setText("");
        spnr_bank2_debit_credit.setSelection(0);

        edt_bank3_name.setText("");
        edt_bank3_balance.setText("");
        edt_bank3_date.setText("");
        spnr_bank3_debit_credit.setSelection(0);

        edt_bank4_name.setText("");
        edt_bank4_balance.setText("");
        edt_bank4_date.setText("");
        spnr_bank4_debit_credit.setSelection(0);

        edt_bank5_name.setText("");
        edt_bank5_balance.setText("");
        edt_bank5_date.setText("");
        spnr_bank5_debit_credit.setSelection(0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem add = menu.findItem(R.id.action_add);
        // Inflates the shared main menu but hides add and search, so only the remaining items are
        // visible on this screen.
        add.setVisible(false);
        MenuItem search = menu.findItem(R.id.action_search);
        search.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The action-bar home button closes this screen and returns to whatever started it.
            case android.R.id.home:
                finish();
                return true;
            // Opens the dashboard with the same extra that a successful submit passes.
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            // Both items are hidden in onCreateOptionsMenu, so these cases only consume the event
            // if it still arrives.
            case R.id.action_add:
                return true;
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
