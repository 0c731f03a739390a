/*
 * Fetches a profit and loss / balance sheet report for a date range from the server and draws it
 * as nested views: one block per group type, one block per group inside it, and one row per
 * account, each level ending in a total row. onCreate reads the StartDate and EndDate extras and,
 * if the connectivity check passes, starts the API call. The Retrofit callback passes each
 * returned group type to addViewForGroupType, which calls addViewForGroupData for each group,
 * which calls addViewForTrialBalanceData for each account. The six accGroupType fields are shared
 * by the first two methods: addViewForGroupType resets them, addViewForGroupData adds into them,
 * and addViewForGroupType then reads them back for its total row.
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

import model.TrialBalanceReportData;
import model.TrialBalanceReportGroupData;
import model.TrialBalanceReportGroupType;
import model.TrialBalanceReportResult;

import retrofit2.Call;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

public class ProfitLossAndBalanceSheetReportActivity extends BaseActivity {

    /**
     * The log tag is the runtime simple class name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Running sums for the group type being drawn. They are fields rather than locals because
     * addViewForGroupData must add into them while addViewForGroupType owns the reset and the
     * final read. Example: groups A (accounts with OB credit 100 and 50) and B (OB credit 25)
     * leave accGroupTypeOBCreditTotal at 175.
     */
    double accGroupTypeOBCreditTotal = 0;
    double accGroupTypeOBDebitTotal = 0;
    double accGroupTypeOBTotalCreditTotal = 0;
    double accGroupTypeOBTotalDebitTotal = 0;
    double accGroupTypeCBCreditTotal = 0;
    double accGroupTypeCBDebitTotal = 0;

    @BindView(R.id.lst_soa)
    LinearLayout lst_soa;
    @BindView(R.id.txt_statement_date)
    TextView txt_statement_date;
    @BindView(R.id.btnShareOnWhatsapp)
    Button btnShareOnWhatsapp;
    /**
     * Both stay null when the intent has no extras, and they are passed to the API as they are.
     */
    String startDate, endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_of_account_report);
        ButterKnife.bind(ProfitLossAndBalanceSheetReportActivity.this);
        setActionBarDetail(getString(R.string.profit_loass_and_balance_sheet));

        // The heading shows today's date, not the StartDate or EndDate extras.
        txt_statement_date.setText("Balance Sheet Report As On " + SmartShopUtil.getCurrentDate());

        // The extras must be read before the request is built, because the request sends the date
        // range.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
        }

        // An exception during the connectivity check or the call setup is only logged, and the
        // report stays empty.
        try {
            if (SmartShopUtil.checkInternet(this)) {
                getProfitLossBalanceDataFromAPI();
            } else {
                toast(Const.internet_not_found);
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }
        // The share button is hidden for this report whatever the API returns.
        btnShareOnWhatsapp.setVisibility(View.GONE);
    }

    /**
     * Shows the progress dialog and builds the request from four values: the shop keeper id read
     * from the local database, user_id and token_id from shared preferences, and the date range.
     * The request is then enqueued, so rows are added to lst_soa later, when the callback runs.
     */
    private void getProfitLossBalanceDataFromAPI() {
        try {
            showProgressDialog();
            Call<TrialBalanceReportResult> call = RetrofitClient.getInterface().profit_loss_balance(SmartShopUtil.getDB(ProfitLossAndBalanceSheetReportActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                    startDate, endDate);

            call.enqueue(new retrofit2.Callback<TrialBalanceReportResult>() {
                @Override
                public void onResponse(Call<TrialBalanceReportResult> call, Response<TrialBalanceReportResult> response) {
                    // Retrofit gives a null body for a non-successful HTTP response. In that case
                    // the dialog is dismissed and nothing is shown to the user.
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" draws every group type in server order. Status "4" shows the
                    // server message and then logs out. Any other status only shows the message.
                    if (response.body().getStatus().equals("1")) {
                        Log.d(TAG, "onResponse: " + (response.body().getData() != null ? response.body().getData().size() : 0));
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            ArrayList<TrialBalanceReportGroupType> trialBalanceReportDataList = response.body().getData();

                            for (int i = 0; i < trialBalanceReportDataList.size(); i++) {
                                addViewForGroupType(trialBalanceReportDataList.get(i));
                            }
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // This line is reached in all three status branches, so the dialog closes only
                    // after every row has been added.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<TrialBalanceReportResult> call, Throwable t) {
                    // Network or parse failures are logged and the user is told to try again.
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                    toast(R.string.try_again_later);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a group-type block, fills its inner container with one block per group followed by
     * a total row, and appends the block to lst_soa. A group type with a null or empty group list
     * gets only its header and no total row.
     */
    private void addViewForGroupType(TrialBalanceReportGroupType trialBalanceReportData) {
        View view = LayoutInflater.from(ProfitLossAndBalanceSheetReportActivity.this).inflate(R.layout.raw_trial_balance_group_type, null);

        TextView txtGroupType = (TextView) view.findViewById(R.id.txtGroupType);
        LinearLayout llGroupData = (LinearLayout) view.findViewById(R.id.llGroupData);

        txtGroupType.setText("Group Type : " + trialBalanceReportData.getAccount_group_type());

        if (trialBalanceReportData.getAccount_group_data() != null && trialBalanceReportData.getAccount_group_data().size() > 0) {
            // The reset must come before the group loop. Without it, the totals of the previous
            // group type would carry into this one.
            accGroupTypeOBCreditTotal = 0;
            accGroupTypeOBDebitTotal = 0;
            accGroupTypeOBTotalCreditTotal = 0;
            accGroupTypeOBTotalDebitTotal = 0;
            accGroupTypeCBCreditTotal = 0;
            accGroupTypeCBDebitTotal = 0;
            for (int j = 0; j < trialBalanceReportData.getAccount_group_data().size(); j++) {
                addViewForGroupData(trialBalanceReportData.getAccount_group_data().get(j), llGroupData);
            }

            // The total is built as a TrialBalanceReportData so the same row renderer can draw it.
            // Each sum is stored as a double concatenated into a string, e.g. 175.0 becomes
            // "175.0", and then goes through the same "#0.00" formatting as the account rows.
            TrialBalanceReportData groupTypeTotal = new TrialBalanceReportData();
            groupTypeTotal.setAccount_name(trialBalanceReportData.getAccount_group_type() + " Total");
            groupTypeTotal.setOpening_bal_credit(accGroupTypeOBCreditTotal + "");
            groupTypeTotal.setOpening_bal_debit(accGroupTypeOBDebitTotal + "");
            groupTypeTotal.setTotal_credit(accGroupTypeOBTotalCreditTotal + "");
            groupTypeTotal.setTotal_debit(accGroupTypeOBTotalDebitTotal + "");
            groupTypeTotal.setClosing_bal_credit(accGroupTypeCBCreditTotal + "");
            groupTypeTotal.setClosing_bal_debit(accGroupTypeCBDebitTotal + "");

            // Added after all the group blocks, so it sits at the bottom of the group-type block.
            addViewForTrialBalanceData(groupTypeTotal, llGroupData, true);
        }

        lst_soa.addView(view);
    }

    /**
     * Reuses the group-type layout for a group block, with a "Group Name" header, one row per
     * account and a group total row. Each account's six amounts are parsed as doubles and added
     * twice: to the local group sums and to the activity's group-type fields. The amounts must be
     * numeric strings, because Double.parseDouble throws on anything else.
     */
    private void addViewForGroupData(TrialBalanceReportGroupData trialBalanceReportGroupData, LinearLayout llGroupData) {
        View view = LayoutInflater.from(ProfitLossAndBalanceSheetReportActivity.this).inflate(R.layout.raw_trial_balance_group_type, null);

        TextView txtGroupName = (TextView) view.findViewById(R.id.txtGroupType);
        LinearLayout llGroupAccounts = (LinearLayout) view.findViewById(R.id.llGroupData);

        txtGroupName.setText("Group Name : " + trialBalanceReportGroupData.getAccount_group_name());

        if (trialBalanceReportGroupData.getAccount_group_account_data() != null && trialBalanceReportGroupData.getAccount_group_account_data().size() > 0) {

            // Per-group sums. Example: accounts with OB debit "10.5" and "4.5" give obDebitTotal
            // 15.0.
            double obCreditTotal = 0;
            double obDebitTotal = 0;
            double ObTotalCreditTotal = 0;
            double ObTotalDebitTotal = 0;
            double CbCreditTotal = 0;
            double CbDebitTotal = 0;

            for (int i = 0; i < trialBalanceReportGroupData.getAccount_group_account_data().size(); i++) {

                TrialBalanceReportData trialBalanceReportData = trialBalanceReportGroupData.getAccount_group_account_data().get(i);
                addViewForTrialBalanceData(trialBalanceReportData, llGroupAccounts, false);

                obCreditTotal = obCreditTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_credit());
                obDebitTotal = obDebitTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_debit());
                ObTotalCreditTotal = ObTotalCreditTotal + Double.parseDouble(trialBalanceReportData.getTotal_credit());
                ObTotalDebitTotal = ObTotalDebitTotal + Double.parseDouble(trialBalanceReportData.getTotal_debit());
                CbCreditTotal = CbCreditTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_credit());
                CbDebitTotal = CbDebitTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_debit());

                // Correct only if addViewForGroupType reset these fields before this group type's
                // first group.
                accGroupTypeOBCreditTotal = accGroupTypeOBCreditTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_credit());
                accGroupTypeOBDebitTotal = accGroupTypeOBDebitTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_debit());
                accGroupTypeOBTotalCreditTotal = accGroupTypeOBTotalCreditTotal + Double.parseDouble(trialBalanceReportData.getTotal_credit());
                accGroupTypeOBTotalDebitTotal = accGroupTypeOBTotalDebitTotal + Double.parseDouble(trialBalanceReportData.getTotal_debit());
                accGroupTypeCBCreditTotal = accGroupTypeCBCreditTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_credit());
                accGroupTypeCBDebitTotal = accGroupTypeCBDebitTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_debit());

            }

            // The group total row uses the group name plus " Total" and the six local sums.
            TrialBalanceReportData groupTotal = new TrialBalanceReportData();
            groupTotal.setAccount_name(trialBalanceReportGroupData.getAccount_group_name() + " Total");
            groupTotal.setOpening_bal_credit(obCreditTotal + "");
            groupTotal.setOpening_bal_debit(obDebitTotal + "");
            groupTotal.setTotal_credit(ObTotalCreditTotal + "");
            groupTotal.setTotal_debit(ObTotalDebitTotal + "");
            groupTotal.setClosing_bal_credit(CbCreditTotal + "");
            groupTotal.setClosing_bal_debit(CbDebitTotal + "");

            addViewForTrialBalanceData(groupTotal, llGroupAccounts, true);
        }

        // The finished group block goes into the parent group type's container, not into lst_soa.
        llGroupData.addView(view);
    }

    /**
     * Inflates one row showing an account name and six amounts. Total rows use black text and show
     * the name unchanged, since it already ends in " Total". Account rows keep the layout's
     * default colour and prefix the name with "Acc Name : ". Every amount is formatted with the
     * "#0.00" pattern.
     */
    private void addViewForTrialBalanceData(TrialBalanceReportData trialBalanceReportData, LinearLayout llGroupAccounts, boolean isTotal) {
        View viewTrialData = LayoutInflater.from(ProfitLossAndBalanceSheetReportActivity.this).inflate(R.layout.raw_trial_balance_data, null);

        TextView txt_acc_name = (TextView) viewTrialData.findViewById(R.id.txt_acc_name);
        TextView txt_ob_debit = (TextView) viewTrialData.findViewById(R.id.txt_ob_debit);
        TextView txt_ob_credit = (TextView) viewTrialData.findViewById(R.id.txt_ob_credit);
        TextView txt_ob_total_debit = (TextView) viewTrialData.findViewById(R.id.txt_ob_total_debit);
        TextView txt_ob_total_credit = (TextView) viewTrialData.findViewById(R.id.txt_ob_total_credit);
        TextView txt_cb_debit = (TextView) viewTrialData.findViewById(R.id.txt_cb_debit);
        TextView txt_cb_credit = (TextView) viewTrialData.findViewById(R.id.txt_cb_credit);

        if (isTotal) {
            txt_acc_name.setTextColor(getResources().getColor(R.color.black));
            txt_ob_debit.setTextColor(getResources().getColor(R.color.black));
            txt_ob_credit.setTextColor(getResources().getColor(R.color.black));
            txt_ob_total_debit.setTextColor(getResources().getColor(R.color.black));
            txt_ob_total_credit.setTextColor(getResources().getColor(R.color.black));
            txt_cb_debit.setTextColor(getResources().getColor(R.color.black));
            txt_cb_credit.setTextColor(getResources().getColor(R.color.black));
            txt_acc_name.setText(trialBalanceReportData.getAccount_name());
        } else {
            txt_acc_name.setText("Acc Name : " + trialBalanceReportData.getAccount_name());
        }

        txt_ob_debit.setText("OB Debit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getOpening_bal_debit()));
        txt_ob_credit.setText("OB Credit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getOpening_bal_credit()));
        txt_ob_total_debit.setText("OB Total Debit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getTotal_debit()));
        txt_ob_total_credit.setText("OB Total Credit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getTotal_credit()));
        txt_cb_debit.setText("CB Debit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getClosing_bal_debit()));
        txt_cb_credit.setText("CB Credit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getClosing_bal_credit()));

        llGroupAccounts.addView(viewTrialData);
    }

    /**
     * Back plays the same exit animation as the home button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        // Uses the menu_add_bonus_offer menu resource; its items are handled in
        // onOptionsItemSelected.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returning true here skips the default item handling.
            case R.id.action_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;

            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;

            // Home finishes the screen with the same animation as back, then breaks out of the
            // switch to reach the super call.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
