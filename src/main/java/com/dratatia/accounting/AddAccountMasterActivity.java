/*
 * Shows a form for creating or editing one account master record, sends it to a server and copies
 * the accepted result into local storage. onCreate fills the account-group spinner from
 * AccountGroupDAO and puts today's date in the opening-balance date field. When the launching
 * intent carries extras, onCreate switches to edit mode by filling the fields from the passed
 * record and setting flag. The submit button runs isValidate and then apiCall, whose callback
 * either updates or saves the record through AccountMasterDAO, depending on flag. The group
 * spinner keeps selectedAccGroupID and selectedGroupName matched to the chosen group, and both the
 * request and the local copy use them.
 */
package com.dratatia.accounting;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.AccountGroup;
import model.AccountMaster;
import model.CommonAPIResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class AddAccountMasterActivity extends BaseActivity {


    @BindView(R.id.sp_debit_credit)
    Spinner sp_debit_credit;
    @BindView(R.id.edt_name)
    EditText edt_name;
    List<AccountGroup> accountGroupList;
    AccountGroupDAO accountGroupDAO;

    @BindView(R.id.scrollViewAddAccountMaster)
    ScrollView scrollViewAddAccountMaster;

    @BindView(R.id.sp_acc_group)
    Spinner sp_acc_group;

    @BindView(R.id.edt_opening_balance)
    EditText edt_opening_balance;
    @BindView(R.id.edt_opening_balance_date)
    EditText edt_opening_balance_date;

    @BindView(R.id.txtAccountType)
    TextView txtAccountType;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.txtHeading)
    TextView txtHeading;

    /**
     * Id of the chosen account group. Edit mode sets it from the record, and the group spinner
     * overwrites it whenever it reports a selection.
     */
    String selectedAccGroupID;
    /**
     * True only in edit mode. In the success callback it chooses between update and save, and
     * whether the server's id or accountMasterId is kept.
     */
    boolean flag;
    AccountMaster accMaster;
    AccountMasterDAO accountMasterDAO;
    private String TAG = this.getClass().getSimpleName();
    int local_id = 0;
    /**
     * Stays "0" for a new record, and edit mode replaces it with the record's id. Every request
     * sends it.
     */
    String accountMasterId = "0";
    /**
     * Day/month/four-digit-year pattern, used both for today's date and for any date picked in the
     * dialog.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
    String selectedGroupName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_master);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.add_account_master));
        accountGroupDAO = new AccountGroupDAO(this);
        accountMasterDAO = new AccountMasterDAO(this);

        addItemsOnSpinners();
        // Shared by the starting text and the picker listener, so each reopening of the dialog
        // starts from the last picked date.
        final Calendar cldr_opening_balance_date = Calendar.getInstance();
        String strDate = sdf1.format(cldr_opening_balance_date.getTime());
        edt_opening_balance_date.setText(strDate);
        final DatePickerDialog.OnDateSetListener datepickerOpeningBalanceDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                cldr_opening_balance_date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                cldr_opening_balance_date.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // unchanged.
                cldr_opening_balance_date.set(Calendar.MONTH, monthOfYear);
                String strDate1 = sdf1.format(cldr_opening_balance_date.getTime());
                edt_opening_balance_date.setText(strDate1);
            }

        };
        edt_opening_balance_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(AddAccountMasterActivity.this, AlertDialog.THEME_HOLO_LIGHT, datepickerOpeningBalanceDate, cldr_opening_balance_date.get(Calendar.YEAR), cldr_opening_balance_date.get(Calendar.MONTH), cldr_opening_balance_date.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment so an opening-balance date cannot be set
                // in the future.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        try {
            // Any extras at all put the screen in edit mode, and the record is then read from the
            // "selectedAccMaster" key.
            Bundle bn = getIntent().getExtras();
            if (bn != null) {
                // Editing an existing account master
                accMaster = (AccountMaster) bn.getSerializable("selectedAccMaster");
                flag = true;
                accountMasterId = accMaster.getId();
                edt_name.setText(accMaster.getName());
                // Moves the cursor to the end of the prefilled name.
                int length = edt_name.getText().length();
                edt_name.setSelection(length);
                edt_opening_balance.setText(accMaster.getOpening_balance()+"");
                edt_opening_balance_date.setText(accMaster.getOpening_balance_date()+"");
                local_id = accMaster.getLocal_id();
                setActionBarDetail(accMaster.getName());
                txtHeading.setText(getResources().getString(R.string.edit_account_master));
                btn_submit.setText(getResources().getString(R.string.update));

                // Entry types are stored one-based and spinner positions are zero-based, so entry
                // type "2" selects position 1. apiCall adds the 1 back when sending.
                sp_debit_credit.setSelection(Integer.parseInt(accMaster.getEntry_type())-1);

                selectedAccGroupID=accMaster.getAccount_group_id();
                selectedGroupName=accMaster.getAccount_group_name();
                // Only a positive numeric group id is looked up, and the index of the matching
                // group becomes the spinner position. A non-numeric id throws
                // NumberFormatException, which the catch below only logs.
                if (accMaster.getAccount_group_id() != null && Integer.parseInt(accMaster.getAccount_group_id()) > 0) {
                    if (accountGroupList != null && accountGroupList.size() > 0) {
                        for (int i = 0; i < accountGroupList.size(); i++) {
                            if (accountGroupList.get(i).getId().equalsIgnoreCase(accMaster.getAccount_group_id())) {
                                sp_acc_group.setSelection(i);
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            Log.v("", "Exception in update : " + e);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless the name field holds some text.
                if (isValidate()) {
                    try {
                        apiCall();
                    } catch (Exception e) {
                        Log.d(TAG, "Exception : " + e);
                    }
                }
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset scrolls the form back to the top before clearing it.
                SmartShopUtil.scrollToTop(scrollViewAddAccountMaster);
                allClear();
            }
        });

        sp_acc_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs for the spinner's first selection as well as for user changes, so the
                // spinner's current group replaces whatever edit mode put in selectedAccGroupID.
                if (accountGroupList != null && accountGroupList.size() > 0) {
                    selectedAccGroupID = accountGroupList.get(position).getId();
                    selectedGroupName = accountGroupList.get(position).getName();
                    // Group type codes 1 to 4 map to Asset, Liability, Income and Expense. Any
                    // other code leaves the label as it was.
                    int type = Integer.parseInt(accountGroupList.get(position).getType());
                    if (type == 1) {
                        txtAccountType.setText(getResources().getString(R.string.account_type) + ": Asset");
                    } else if (type == 2) {
                        txtAccountType.setText(getResources().getString(R.string.account_type) + ": Liability");
                    } else if (type == 3) {
                        txtAccountType.setText(getResources().getString(R.string.account_type) + ": Income");
                    } else if (type == 4) {
                        txtAccountType.setText(getResources().getString(R.string.account_type) + ": Expense");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public void addItemsOnSpinners() {
        // If the DAO returns null or an empty list, no adapter is set and the group spinner stays
        // empty, which leaves selectedAccGroupID unset for new records.
        accountGroupList = accountGroupDAO.getAccountGroupList();
        if (accountGroupList != null && accountGroupList.size() > 0) {
            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, accountGroupList);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_acc_group.setAdapter(spinnerArrayAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        MenuItem item = menu.findItem(R.id.action_add);
        // The shared menu's add and search actions are hidden, so the only item handled below is
        // the home arrow.
        item.setVisible(false);
        MenuItem item1 = menu.findItem(R.id.action_search);
        item1.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Uses the same exit animation as the back button.
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isValidate() {

        String name = getText(edt_name);

        // The name is the only required field. Opening balance and date go to the server as typed,
        // even when empty.
        if (name.isEmpty()) {
            toast(getResources().getString(R.string.enter_name));
            edt_name.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns both spinners to their first entry and empties the name and balance fields. The date
     * field and the edit-mode state are left as they are.
     */
    public void allClear() {
        edt_name.setText("");
        sp_debit_credit.setSelection(0);
        sp_acc_group.setSelection(0);
        edt_opening_balance.setText("");
    }

    private void apiCall(){
        try {
            showProgressDialog();
            // The entry type is sent one-based. The shop keeper id comes from the local database,
            // and user_id and token_id come from shared preferences. An accountMasterId of "0"
            // marks a new record.
            Call<CommonAPIResult> call = RetrofitClient.getInterface().saveUpdateAccountMaster(
                    getText(edt_name),
                    ""+(sp_debit_credit.getSelectedItemPosition()+1),
                    selectedAccGroupID,
                    getText(edt_opening_balance),
                    getText(edt_opening_balance_date),
                    accountMasterId,
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"));
            call.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult responseBody = response.body();
                    // A response without a body has no status to check, so the dialog is closed
                    // and nothing is stored.
                    if (responseBody == null) {
                        Log.e(TAG, "onResponse: empty body, code " + response.code());
                        hideProgressDialog();
                        return;
                    }
                    if (responseBody.getStatus().equals("1")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                       // The local copy is rebuilt from the form fields, not from the server
                       // reply; only its id comes from responseBody.
                       AccountMaster accountMaster = new AccountMaster();
                        accountMaster.setId("" + responseBody.getId());
                        accountMaster.setShopId(SmartShopUtil.getDB(AddAccountMasterActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"));
                        accountMaster.setName(getText(edt_name));
                        accountMaster.setEntry_type(""+(sp_debit_credit.getSelectedItemPosition()+1));
                        accountMaster.setOpening_balance(getText(edt_opening_balance));
                        accountMaster.setOpening_balance_date(getText(edt_opening_balance_date));
                        accountMaster.setAccount_group_id(selectedAccGroupID);
                        accountMaster.setAccount_group_name(selectedGroupName);

                        // In edit mode the server's id is replaced by the id the form was opened
                        // with before updating. New records are saved under the id the server
                        // returned.
                        if (flag) {
                            accountMaster.setId(accountMasterId);
                            accountMasterDAO.update(accountMaster);
                        } else {
                            accountMasterDAO.save(accountMaster);
                        }

                        // Closes the form after a successful save. finish does not stop this
                        // method, so the progress dialog is still hidden below.
                        finish();
                    } else if (responseBody.getStatus().equalsIgnoreCase("4")) {
                        // Session no longer valid
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // Status "4" shows the server message and then logs out through
                        // SmartShopUtil.
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        // Any other status only shows the server message. Nothing is stored and
                        // the form stays open for another try.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    // Network or conversion failures only log and close the dialog. The form keeps
                    // its input, so the user can submit again.
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Errors while building or queuing the request are printed, and the dialog is closed.
            e.printStackTrace();
            hideProgressDialog();
        }
    }
}
