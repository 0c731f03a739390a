/*
 * Builds an account ledger report for a date range, using data fetched from the server through
 * Retrofit. onCreate reads the period, account group, account and reporting choice from the
 * intent, writes the header and, when a connection exists, requests the ledger. Each account in
 * the response becomes a block in lst_soa: an opening balance row, one row per journal entry, a
 * closing balance row and a total row. Debit and credit sums are kept as doubles while the entry
 * rows are added. The closing balance is derived from those sums and the first entry's opening
 * balance.
 */
package com.dratatia.accounting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.AccountLedgerAccountData;
import model.AccountLedgerReportData;
import model.AccountLedgerReportResult;
import model.TrialBalanceReportData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

public class AccountLedgerReportActivity extends BaseActivity {
    @BindView(R.id.txt_statement_date)
    TextView txt_statement_date;
    @BindView(R.id.lst_soa)
    LinearLayout lst_soa;
    @BindView(R.id.btnShareOnWhatsapp)
    Button btnShareOnWhatsapp;

    private String TAG = this.getClass().getSimpleName();
    ArrayList<TrialBalanceReportData> datalist = null;
    String startDate;
    String endDate;
    String accountGroupId;
    String accountId;
    /**
     * Zero-based choice read from the intent; the request sends it plus one.
     */
    int reportingBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_of_account_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.account_ledger));
        Bundle bundle = getIntent().getExtras();
        // Without extras, the four strings stay null and reportingBy stays 0.
        if (bundle != null) {
            startDate = bundle.getString("StartDate");
            endDate = bundle.getString("EndDate");
            accountGroupId = bundle.getString("account_group_id");
            accountId = bundle.getString("account_id");
            reportingBy = bundle.getInt("reporting_by",0);
        }
        txt_statement_date.setText("Account Ledger for the period "+startDate+" to "+endDate);
        try {
            // The request is only sent when a connection is found. Otherwise a message is shown
            // and the report stays empty.
            if (SmartShopUtil.checkInternet(AccountLedgerReportActivity.this)) {
                getAccountLedgerDataFromAPI();
            } else {
                toast(Const.internet_not_found);
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }
        // The share button is hidden for this report.
        btnShareOnWhatsapp.setVisibility(View.GONE);
    }

    private void getAccountLedgerDataFromAPI() {
        try {
            // The dialog opened here is closed at the end of onResponse, on an empty body, and in
            // onFailure.
            showProgressDialog();
            // The shop keeper id comes from the local database, and the user and token ids come
            // from shared preferences. reportingBy is sent as text one above its stored value, so
            // 0 becomes "1".
            Call<AccountLedgerReportResult> call = RetrofitClient.getInterface()
                    .account_ledger(SmartShopUtil.getDB(AccountLedgerReportActivity.this).getSingleColumnShopKeeper("id",
                            "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),
                            "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), startDate, endDate, ""+(reportingBy+1), accountGroupId, accountId);
            // enqueue returns at once. The callbacks run later on the main thread, which is where
            // they add the report views.
            call.enqueue(new Callback<AccountLedgerReportResult>() {
                @Override
                public void onResponse(Call<AccountLedgerReportResult> call, Response<AccountLedgerReportResult> response) {
                    // A missing body, as Retrofit gives for an HTTP error code, only logs the code
                    // and closes the dialog; no message is shown to the user.
                    if (response.body() == null) {
                        Log.e(TAG, "onResponse: empty body, code " + response.code());
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" means the data can be drawn. Status "4" shows the server message
                    // and logs the user out. Any other status only shows the message.
                    if (response.body().getStatus().equals("1")) {
                        Log.d(TAG, "onResponse: " + (response.body().getData() != null ? response.body().getData().size() : 0));
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            ArrayList<AccountLedgerAccountData> accountLedgerReportData = response.body().getData();
                            // Each account adds its own block to lst_soa, in response order.
                            for (int i = 0; i < accountLedgerReportData.size(); i++) {
                                addViewForAccountLedgerAccount(accountLedgerReportData.get(i));
                            }
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<AccountLedgerReportResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                    // Network or conversion failures arrive here, and the user is asked to try
                    // again later.
                    toast(R.string.try_again_later);
                }
            });
        } catch (Exception el) {
            el.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the same exit animation as the home button below.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Logout and profile consume the event. Home finishes the screen and then still passes the
        // item on to the parent class.
        switch (item.getItemId()) {
            case R.id.action_logout:
                SmartShopUtil.logout(AccountLedgerReportActivity.this);
                return true;

            case R.id.action_my_profile:
                Intent intentProfile = new Intent(AccountLedgerReportActivity.this, MyProfileActivity.class);
                startActivity(intentProfile);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;

            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds one account's block: a heading and, when the account has journal entries, the rows
     * below it. An account with no entries shows only its heading.
     */
    private void addViewForAccountLedgerAccount(AccountLedgerAccountData accountLedgerAccountData) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_trial_balance_group_type, null);
        TextView txt_group_type_name = (TextView) view.findViewById(R.id.txtGroupType);
        LinearLayout ll_group_data = (LinearLayout) view.findViewById(R.id.llGroupData);
        txt_group_type_name.setText("Account Ledger for "+accountLedgerAccountData.getAccount_name());

        if (accountLedgerAccountData.getJournal() != null && accountLedgerAccountData.getJournal().size() > 0) {
            // The opening balance is taken from the first entry only. Description is set to
            // "0.00", but the non-total row ignores it and shows the amount in the Debit column.
            AccountLedgerReportData openingData = new AccountLedgerReportData();
            openingData.setReference_number("Opening Balance");
            openingData.setAmount(""+accountLedgerAccountData.getJournal().get(0).getOpening_balance());
            openingData.setDescription("0.00");
            addViewForOpeningAndClosingData(openingData, ll_group_data, false);
            // Running sums across all entries of this account; closing_balance_total is recomputed
            // on each pass, so after the loop it reflects every entry.
            double credit_amount_total = 0.0;
            double debit_amount_total = 0.0;
            double closing_balance_total = 0.0;
            for (int i = 0; i < accountLedgerAccountData.getJournal().size(); i++) {
                AccountLedgerReportData data = accountLedgerAccountData.getJournal().get(i);
                addViewForAccountReportData(data, ll_group_data, false);
                // Entry type "1" counts as a debit; any other value is added to credit.
                if (data.getEntry_type().equalsIgnoreCase("1")){
                    debit_amount_total = debit_amount_total + Double.parseDouble(data.getAmount());
                } else {
                    credit_amount_total = credit_amount_total + Double.parseDouble(data.getAmount());
                }
                // Net credit so far: credits less debits.
                closing_balance_total = credit_amount_total - debit_amount_total;
            }
            // A null or empty opening balance on the first entry is treated as 0, so the closing
            // row still gets a number.
            double opening_balance = 0.0;
            if (accountLedgerAccountData.getJournal().get(0).getOpening_balance() != null
                    && accountLedgerAccountData.getJournal().get(0).getOpening_balance().length() > 0) {
                opening_balance = Double.parseDouble(accountLedgerAccountData.getJournal().get(0).getOpening_balance());
            }
            // Worked example: with opening 100, debit 30 and credit 20, the net credit is -10.
            // Closing is 100 + 10 = 110. The total row then shows credit 20 and debit 30.
            double closing_balance = opening_balance - closing_balance_total;

            // The closing row uses the same layout as the opening row, so the closing figure
            // appears in the Debit column with Credit 0.00.
            AccountLedgerReportData closingData = new AccountLedgerReportData();
            closingData.setReference_number("Closing Balance");
            closingData.setAmount(""+closing_balance);
            closingData.setDescription("0.00");
            addViewForOpeningAndClosingData(closingData, ll_group_data, false);

            // The total row reuses the fields: amount carries the credit sum and description
            // carries the debit sum. The total-row branch of addViewForOpeningAndClosingData reads
            // them back in that order.
            AccountLedgerReportData totalData = new AccountLedgerReportData();
            totalData.setReference_number(accountLedgerAccountData.getAccount_name()+" Total");
            totalData.setAmount(""+credit_amount_total);
            totalData.setDescription(""+debit_amount_total);
            addViewForOpeningAndClosingData(totalData, ll_group_data, true);
        }
        // The block is appended even when the account has no entries.
        lst_soa.addView(view);
    }

    /**
     * Draws one journal row. With isTotalRow set, it instead shows only the reference and the
     * totals, taking the debit from description and the credit from amount, and blanks the other
     * columns.
     */
    private void addViewForAccountReportData(AccountLedgerReportData accountLedgerReportData, LinearLayout ll_for_data,
                                             boolean isTotalRow) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_cash_or_bank_report, null);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_voucher_no = (TextView) view.findViewById(R.id.txt_voucher_no);
        TextView txt_recd_from_or_paid_to = (TextView) view.findViewById(R.id.txt_recd_from_paid_to);
        TextView txt_description = (TextView) view.findViewById(R.id.txt_description);
        TextView txt_invoice_no = (TextView) view.findViewById(R.id.txt_invoice_no);
        TextView txt_ref_no = (TextView) view.findViewById(R.id.txt_ref_no);
        TextView txt_receipt = (TextView) view.findViewById(R.id.txt_receipt);
        TextView txt_payment = (TextView) view.findViewById(R.id.txt_payment);
        TextView txt_balance = (TextView) view.findViewById(R.id.txt_balance);
        // This report has no invoice column and no running balance column.
        txt_invoice_no.setVisibility(View.GONE);
        txt_balance.setVisibility(View.GONE);

        if (isTotalRow) {
            txt_ref_no.setTextColor(getResources().getColor(R.color.black));
            txt_receipt.setTextColor(getResources().getColor(R.color.black));
            txt_payment.setTextColor(getResources().getColor(R.color.black));
            txt_ref_no.setText(accountLedgerReportData.getReference_number());
            txt_receipt.setText("Debit : "+ SmartShopUtil.customDecimalConverter("#0.00",
                    accountLedgerReportData.getDescription()));
            txt_payment.setText("Credit : "+SmartShopUtil.customDecimalConverter("#0.00", accountLedgerReportData
                    .getAmount()));

            txt_date.setText("");
            txt_voucher_no.setText("");
            txt_recd_from_or_paid_to.setText("");
            txt_description.setText("");
        } else {
            txt_date.setText("Date : " + SmartShopUtil.convertDateReport(accountLedgerReportData.getDate()));
            txt_voucher_no.setText("Voucher No. : " + accountLedgerReportData.getVoucher_number());
            // Payment mode "1" keeps "Cash" and "2" shows the bank name. Any other mode shows the
            // entry's account name only when source is "journal"; otherwise the label stays
            // "Cash". For example, mode "3" with source "journal" shows the account name, and mode
            // "3" with any other source shows "Cash".
            String recd_from_or_paid_to = "Cash";
            if (!accountLedgerReportData.getPayment_mode().equalsIgnoreCase("1")) {
                if (accountLedgerReportData.getPayment_mode().equalsIgnoreCase("2")) {
                    recd_from_or_paid_to = accountLedgerReportData.getBank_name();
                } else {
                    if (accountLedgerReportData.getSource().equalsIgnoreCase("journal")) {
                        recd_from_or_paid_to = accountLedgerReportData.getAccount_name();
                    }
                }
            }
            txt_recd_from_or_paid_to.setText("Other Acc. : " + recd_from_or_paid_to);
            txt_description.setText("Description : " + accountLedgerReportData.getDescription());
            txt_ref_no.setText("Ref No. : " + accountLedgerReportData.getReference_number());
            // The amount goes in the column that matches the entry type, and the other column
            // shows 0.00, the same split used when the totals are summed.
            if (accountLedgerReportData.getEntry_type().equalsIgnoreCase("1")) {
                txt_receipt.setText("Debit : " + SmartShopUtil.customDecimalConverter("#0.00",
                        accountLedgerReportData.getAmount()));
                txt_payment.setText("Credit : 0.00");
            } else {
                txt_receipt.setText("Debit : 0.00");
                txt_payment.setText("Credit : " + SmartShopUtil.customDecimalConverter("#0.00", accountLedgerReportData
                        .getAmount()));
            }
        }
        ll_for_data.addView(view);
    }

    /**
     * Draws a three-field summary row. Normal rows show the amount as the debit with a fixed
     * credit of 0.00. Total rows take the debit from description and the credit from amount.
     */
    private void addViewForOpeningAndClosingData(AccountLedgerReportData accountLedgerReportData,
                                                 LinearLayout ll_for_data, boolean isTotalRow) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_three_fields, null);
        TextView txt_total = (TextView) view.findViewById(R.id.txt_total);
        TextView txt_debit = (TextView) view.findViewById(R.id.txt_debit);
        TextView txt_credit = (TextView) view.findViewById(R.id.txt_credit);

        if (isTotalRow) {
            // Total rows switch all three fields to black text.
            txt_total.setTextColor(getResources().getColor(R.color.black));
            txt_debit.setTextColor(getResources().getColor(R.color.black));
            txt_credit.setTextColor(getResources().getColor(R.color.black));
            txt_total.setText(accountLedgerReportData.getReference_number());
            txt_debit.setText("Debit : "+ SmartShopUtil.customDecimalConverter("#0.00",
                    accountLedgerReportData.getDescription()));
            txt_credit.setText("Credit : "+SmartShopUtil.customDecimalConverter("#0.00", accountLedgerReportData
                    .getAmount()));
        } else {
            txt_total.setText("" + accountLedgerReportData.getReference_number());
            txt_debit.setText("Debit : "+ SmartShopUtil.customDecimalConverter("#0.00",
                    accountLedgerReportData.getAmount()));
            txt_credit.setText("Credit : 0.00");
        }
        ll_for_data.addView(view);
    }
}
