/*
 * Provides the screen for entering a new account payment or editing an existing one, then sends it
 * to the server and mirrors the accepted record in local storage. init wires the listeners, loads
 * the bank list and, when the starting intent carries extras, fills the form from the passed
 * record and locks the account and payment type. The account is chosen in a separate activity
 * whose answer comes back through onActivityResult, and the payment-type spinner shows or hides
 * the bank section. Submit runs isValidate, checks connectivity, and addPaymentAPICall posts the
 * form; only a status "1" reply saves or updates the local row and closes the screen.
 */
package com.dratatia.accounting;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.cash_Bank.BankAccountDAO;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.AccountPaymentData;
import model.BankAccountObject;
import model.CommonAPIResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Acts as its own click and spinner-selection listener, so onClick and onItemSelected dispatch on
 * the id of the view that fired.
 */
public class AddAccountPaymentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Id of the chosen account; "0" means none, which isValidate rejects, and it is also passed to
     * the account picker under "ids".
     */
    String selectedAccId = "0";
    @BindView(R.id.txtHeading)
    TextView txtHeading;
    @BindView(R.id.edt_voucher_no)
    EditText edt_voucher_no;
    @BindView(R.id.edt_date)
    EditText edt_date;
    @BindView(R.id.sp_payment_type)
    Spinner sp_payment_type;
    @BindView(R.id.sp_bank)
    Spinner sp_bank;
    @BindView(R.id.txtBankHeading)
    TextView txtBankHeading;
    @BindView(R.id.txt_acc_name)
    TextView txt_acc_name;
    @BindView(R.id.edt_description)
    EditText edt_description;
    @BindView(R.id.edt_amount)
    EditText edt_amount;
    @BindView(R.id.edt_ref_no)
    EditText edt_ref_no;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.scrollViewAddPayment)
    ScrollView scrollViewAddPayment;
    @BindView(R.id.rlBank)
    RelativeLayout rlBank;
    String bankid;
    AccountPaymentDAO accountPaymentDAO;
    AccountMasterDAO accountMasterDAO;
    BankAccountDAO bankAccountDAO;
    /**
     * Record passed in for editing; it is set only in edit mode.
     */
    AccountPaymentData accountPaymentData;
    private String TAG = getClass().getSimpleName();
    /**
     * Formats picked dates as two-digit day, two-digit month and four-digit year, for example day
     * 5 with monthOfYear 2 gives "05/03/" plus the year, since Calendar months start at 0.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Becomes true once the intent has extras; it chooses between update and save of the local row
     * and keeps the account fields in resetAll.
     */
    boolean update_flag = false;
    /**
     * Shared by the spinner adapter, the edit-mode preselection and onItemSelected, so a bank
     * spinner position is also an index into this list.
     */
    List<BankAccountObject> bankList;
    /**
     * Blocks a second launch of the account picker until the result for request 1 returns.
     */
    boolean isClicked=false;
    /**
     * Server id of the edited record; it stays null for a new payment and is sent as null.
     */
    String payment_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_payment);
        // Binding must follow setContentView so the lookups find the inflated views, and init
        // relies on the bound fields.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.payment));
        init();
    }

    private void init() {
        sp_payment_type.setOnItemSelectedListener(this);
        sp_bank.setOnItemSelectedListener(this);
        btn_submit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        txt_acc_name.setOnClickListener(this);
        accountPaymentDAO = new AccountPaymentDAO(this);
        accountMasterDAO = new AccountMasterDAO(this);
        bankAccountDAO = new BankAccountDAO(this);
        // Loaded before the edit-mode block below, which searches bankList to preselect the
        // record's bank.
        setBankSpinner();
        // The calendar is shared by the date listener and the click handler, so the dialog reopens
        // on the last picked date and starts on the current date.
        final Calendar calendarDateOfPayment = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datepickerPaymentDate = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarDateOfPayment.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendarDateOfPayment.set(Calendar.YEAR, year);
                calendarDateOfPayment.set(Calendar.MONTH, monthOfYear);
                String dateString = sdf1.format(calendarDateOfPayment.getTime());
                edt_date.setText(dateString);
            }
        };
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddAccountPaymentActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerPaymentDate, calendarDateOfPayment
                        .get(Calendar.YEAR), calendarDateOfPayment.get(Calendar.MONTH),
                        calendarDateOfPayment.get(Calendar.DAY_OF_MONTH));
               // Dates after the current moment cannot be picked.
               datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });
        // A fresh voucher number from local storage; the field is read-only, and edit mode
        // replaces it with the record's own number.
        edt_voucher_no.setText(accountPaymentDAO.getVoucherNo());
        edt_voucher_no.setEnabled(false);
        Bundle bundleObject = getIntent().getExtras();
        // Any extras bundle switches to edit mode and must hold an AccountPaymentData under
        // "paymentData".
        if (bundleObject != null) {
            update_flag = true;
            accountPaymentData = (AccountPaymentData) bundleObject.getSerializable("paymentData");
            txtHeading.setText(getResources().getString(R.string.edit_payment));
            payment_id=accountPaymentData.getId();
            edt_voucher_no.setText(accountPaymentData.getVoucher_number());
            selectedAccId=accountPaymentData.getAccount_id();
            txt_acc_name.setText(""+accountPaymentData.getAccount_name());
            // Mode "1" maps to spinner position 0, without a bank; any other mode maps to position
            // 1, which shows the bank section once the selection reaches onItemSelected.
            if(accountPaymentData.getPayment_mode().equalsIgnoreCase("1")) {
                sp_payment_type.setSelection(0);
            }else{
                sp_payment_type.setSelection(1);
            }
            edt_date.setText(accountPaymentData.getDate());
            // Moves the bank spinner to the first list entry whose id matches, ignoring case; with
            // no match the spinner keeps its current item.
            if(accountPaymentData.getBank_account_id()!=null &&Integer.parseInt(accountPaymentData.getBank_account_id())>0) {
                if(bankList!=null && bankList.size()>0){
                    for(int i=0;i<bankList.size();i++){
                        if(bankList.get(i).getId().equalsIgnoreCase(accountPaymentData.getBank_account_id())){
                            sp_bank.setSelection(i);
                            break;
                        }
                    }
                }
            }
            edt_ref_no.setText(""+accountPaymentData.getReference_number());
            edt_amount.setText(""+accountPaymentData.getAmount());
            edt_description.setText(accountPaymentData.getDescription());
            // Account and payment type are locked while editing.
            txt_acc_name.setEnabled(false);
            sp_payment_type.setEnabled(false);
        }
    }

    /**
     * When no banks are stored the spinner gets no adapter, so it has no selected item and
     * addPaymentAPICall sends bank id "0".
     */
    private void setBankSpinner() {
        bankList = bankAccountDAO.getBankDetails();
        if (bankList != null && bankList.size() > 0) {
            ArrayAdapter<BankAccountObject> dataAdapter = new ArrayAdapter<BankAccountObject>(this,
                    android.R.layout.simple_spinner_item, bankList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            sp_bank.setAdapter(dataAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as the home button.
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
        // Handle item selection
        switch (item.getItemId()) {

            // Home closes the screen and then falls out of the switch to the superclass handler,
            // unlike the two cases below that return true.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_logout:
                SmartShopUtil.logout(AddAccountPaymentActivity.this);
                return true;
            case R.id.action_my_profile:
                Intent myProfile = new Intent(this, MyProfileActivity.class);
                startActivity(myProfile);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:
               // Validation runs first, then connectivity; nothing is sent when either fails.
               if(isValidate()){
                   if (SmartShopUtil.checkInternet(this)) {
                       addPaymentAPICall();
                   }else{
                       toast(getResources().getString(R.string.internet_not_found));
                   }

               }
                break;
            case R.id.btn_reset:
                scroolToTop();
                resetAll();
                break;

            case R.id.txt_acc_name:
                if(!isClicked) {
                    isClicked=true;
                    Intent obj = new Intent(AddAccountPaymentActivity.this, SelectAccountDialogActivity.class)
                            .putExtra("ids", selectedAccId);
                    // Request code 1 is what onActivityResult matches to read the picked account.
                    startActivityForResult(obj, 1);
                    overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.sp_payment_type:
                // Position 0 hides the bank heading and section and position 1 shows them; any
                // other position changes nothing.
                if (position == 0) {
                    txtBankHeading.setVisibility(View.GONE);
                    rlBank.setVisibility(View.GONE);
                } else if (position == 1) {
                    txtBankHeading.setVisibility(View.VISIBLE);
                    rlBank.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sp_bank:
                if (bankList != null && bankList.size() > 0) {
                    BankAccountObject bankAccountObject = bankList.get(position);
                    bankid = bankAccountObject.getId();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1, including a cancel, clears isClicked first; if data is null
        // the call below throws before selectedAccId changes, and the exception is only logged.
        if (requestCode == 1) {
            try {
                isClicked=false;
                selectedAccId = data.getStringExtra("IDS");
                // The name is looked up in local storage from the returned id rather than passed
                // back by the picker.
                String name=accountMasterDAO.getAccountName(selectedAccId);
                txt_acc_name.setText(""+name);
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Checks the fields in a fixed order and stops at the first gap, showing its message and
     * focusing that view; a null or empty account id and "0" both ask for an account, and the
     * amount is only checked for being non-empty.
     */
    public boolean isValidate() {
        if (selectedAccId != null && selectedAccId.length() > 0) {
            if (Integer.parseInt(selectedAccId)==0) {
                toast(getResources().getString(R.string.select_account));
                txt_acc_name.requestFocus();
                return false;
            } else if (getText(edt_date).isEmpty()) {
                toast(getResources().getString(R.string.enter_date));
                edt_date.requestFocus();
                return false;
            } else if (getText(edt_description).isEmpty()) {
                toast(getResources().getString(R.string.enter_description));
                edt_description.requestFocus();
                return false;
            } else if (getText(edt_amount).isEmpty()) {
                toast(getResources().getString(R.string.enter_amount));
                edt_amount.requestFocus();
                return false;
            } else if (getText(edt_ref_no).isEmpty()) {
                toast(getResources().getString(R.string.enter_ref_no));
                edt_ref_no.requestFocus();
                return false;
            }
            return true;
        } else {
            toast(getResources().getString(R.string.select_account));
            txt_acc_name.requestFocus();
            return false;
        }
    }

    public void scroolToTop() {
        // Animates both scroll offsets to 0 together over 1000 ms; the listener's callbacks do
        // nothing.
        ObjectAnimator anim = ObjectAnimator.ofInt(scrollViewAddPayment, "scrollX", 0);
        ObjectAnimator anim2 = ObjectAnimator.ofInt(scrollViewAddPayment, "scrollY", 0);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.setDuration(1000);
        animSetXY.playTogether(anim, anim2);
        animSetXY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSetXY.start();
    }

    /**
     * Clears the visible fields only, except the locked account and payment type in edit mode. The
     * voucher number, update_flag and payment_id stay, so a reset in edit mode still updates the
     * same record.
     */
    private void resetAll() {
        edt_date.setText("");
        sp_bank.setSelection(0);
        edt_amount.setText("");
        if (!update_flag) {
            // Position 0 hides the bank section again through onItemSelected.
            sp_payment_type.setSelection(0);
            txt_acc_name.setText("");
            selectedAccId="0";
        }
        edt_ref_no.setText("");
        edt_description.setText("");
    }

    private void addPaymentAPICall() {
        try {
            // The progress dialog is hidden again on a null body, after each status branch, on
            // failure, and when building the call throws.
            showProgressDialog();
            // Position 0 gives mode "1" and bank "0", position 1 gives mode "2", and any other
            // position keeps mode "1".
            String payment_mode_id="1",bank_id="0";
            if(sp_payment_type.getSelectedItemPosition()!=0){
                if(sp_payment_type.getSelectedItemPosition()==1){
                    payment_mode_id="2";
                }
            }
            // The bank is taken from the spinner only when position 1 shows the bank section. Any
            // selected bank with a non-empty name is sent.
            if("2".equals(payment_mode_id) && sp_bank!=null && sp_bank.getSelectedItem()!=null ) {
                BankAccountObject selectedBankObject = (BankAccountObject) sp_bank.getSelectedItem();
                if (selectedBankObject!=null && selectedBankObject.getName()!=null && selectedBankObject.getName().length() > 0) {
                    bank_id = selectedBankObject.getId();
                }
            }
            // The local row is saved with the mode and bank that were sent.
            final String sentPaymentModeId = payment_mode_id, sentBankId = bank_id;
            // Sends the form fields, the edited record's id (null when new), the shop keeper id
            // from the local database, and the stored user and token ids.
            Call<CommonAPIResult> call = RetrofitClient.getInterface().saveUpdateAccountPayment(
                    getText(edt_voucher_no),selectedAccId,getText(edt_date),payment_mode_id,
                    bank_id,getText(edt_amount),getText(edt_ref_no),getText(edt_description),payment_id,
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"));

            // Retrofit's enqueue runs the request off the main thread and delivers these callbacks
            // on the main thread on Android, so they can touch views.
            call.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult result = response.body();
                    // A null body, which Retrofit gives for a non-2xx response, only hides the
                    // progress dialog, with no message shown.
                    if (result == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" means accepted: the record is rebuilt from the form and stored
                    // locally before the screen closes.
                    if (result.getStatus().equals("1")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                        AccountPaymentData accountPaymentData=new AccountPaymentData();
                        accountPaymentData.setId(""+result.getId());
                        accountPaymentData.setShop_id(SmartShopUtil.getDB(AddAccountPaymentActivity.this).getSingleColumnShopKeeper("id","shop_keeper"));
                        accountPaymentData.setAccount_id(selectedAccId);
                        // Date, amount, reference and description are read from the fields again
                        // when the response arrives.
                        accountPaymentData.setDate(getText(edt_date));
                        accountPaymentData.setPayment_mode(sentPaymentModeId);
                        accountPaymentData.setBank_account_id(sentBankId);
                        accountPaymentData.setAmount(getText(edt_amount));
                        accountPaymentData.setReference_number(getText(edt_ref_no));
                        accountPaymentData.setAccount_name(txt_acc_name.getText().toString());
                        accountPaymentData.setDescription(getText(edt_description));
                        accountPaymentData.setVoucher_number(getText(edt_voucher_no));
                        // Editing puts the original payment_id back in place of the returned id,
                        // while a new payment keeps the id from the server.
                        if (update_flag) {
                            accountPaymentData.setId(payment_id);
                            accountPaymentDAO.update(accountPaymentData);
                        } else {
                            accountPaymentDAO.save(accountPaymentData);
                        }
                        finish();
                     } else {
                        // Status "4" shows the message and logs the user out; any other status
                        // only shows the message and leaves the form open.
                        if (result.getStatus().equalsIgnoreCase("4")) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            SmartShopUtil.logout(getApplicationContext());
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    hideProgressDialog();
                }
                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    // A network failure is logged without any message to the user.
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
