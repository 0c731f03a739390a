/*
 * Fetches a trial balance from the backend for the date range passed in the launching intent and
 * renders it as nested, inflated rows inside the lst_soa container. onCreate reads the dates and
 * starts getTrialBalanceDataFromAPI, whose callback hands each group type to addViewForGroupType.
 * That adds each group through addViewForGroupData, which adds each account row through
 * addViewForTrialBalanceData and then a black-text total row. Account amounts arrive as strings
 * and are parsed to doubles for summing. Group totals live in local variables, but group-type
 * totals live in fields shared by the two add methods, so addViewForGroupType must reset them
 * before adding its groups and read them only afterwards.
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
import retrofit2.Callback;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

public class TrialBalanceReportActivity extends BaseActivity {
    @BindView(R.id.txt_statement_date)
    TextView txt_statement_date;
    @BindView(R.id.lst_soa)
    LinearLayout lst_soa;

    @BindView(R.id.btnShareOnWhatsapp)
    Button btnShareOnWhatsapp;

    private String TAG = this.getClass().getSimpleName();

    String startDate, endDate;

    /**
     * Running sums for the group type currently being built: opening credit, opening debit, total
     * credit, total debit, closing credit, closing debit. addViewForGroupData adds to them and
     * addViewForGroupType zeroes and reads them, so they only hold a meaningful value while a
     * single group type is being added.
     */
    double accGroupTypeOBCreditTotal = 0, accGroupTypeOBDebitTotal = 0, accGroupTypeOBTotalCreditTotal = 0, accGroupTypeOBTotalDebitTotal = 0, accGroupTypeCBCreditTotal = 0, accGroupTypeCBDebitTotal = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_of_account_report);
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.trial_balance));

        // The heading uses SmartShopUtil.getCurrentDate rather than the StartDate/EndDate extras
        // sent with the request.
        txt_statement_date.setText("Trial Balance Report As On " + SmartShopUtil.getCurrentDate());

        // Without extras, both dates stay null and are still passed to the request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startDate = bundle.getString("StartDate");
            endDate = bundle.getString("EndDate");
        }

        try {
            // The request is made only when a connection is reported; otherwise the screen keeps
            // just its heading and shows a toast.
            if (SmartShopUtil.checkInternet(this)) {
                getTrialBalanceDataFromAPI();
            } else {
                toast(Const.internet_not_found);
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }

        // The share button from the reused statement layout is hidden on this screen.
        btnShareOnWhatsapp.setVisibility(View.GONE);

    }

    /**
     * Sends the trial balance request asynchronously with the shop keeper id from the local
     * database, the stored user id and token, and the date range. Each callback path hides the
     * progress dialog again. Rendering happens only in onResponse, so nothing is added to the
     * screen before the reply arrives.
     */
    private void getTrialBalanceDataFromAPI() {
        try {
            showProgressDialog();
            RetrofitClient.getInterface().trial_balance(SmartShopUtil.getDB(TrialBalanceReportActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                    startDate,endDate).enqueue(new Callback<TrialBalanceReportResult>() {
                @Override
                public void onResponse(Call<TrialBalanceReportResult> call, Response<TrialBalanceReportResult> response) {
                    // A reply without a parsed body, such as one with an HTTP error status, just
                    // closes the dialog and leaves the screen empty.
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" means data. An empty or null list adds nothing and shows no
                    // message.
                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: " + (response.body().getData() != null ? response.body().getData().size() : 0));

                        if (response.body().getData() != null && response.body().getData().size() > 0) {

                            ArrayList<TrialBalanceReportGroupType> trialBalanceReportGroupTypeArrayList = response.body().getData();

                            // Group types are added in list order, each appended to lst_soa after
                            // its own rows are built.
                            for (int i = 0; i < trialBalanceReportGroupTypeArrayList.size(); i++) {
                                addViewForGroupType(trialBalanceReportGroupTypeArrayList.get(i));
                            }


                        }

                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {

                        // Status "4" shows the server message and then logs the user out through
                        // SmartShopUtil.logout.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());

                    } else {

                        // Any other status only shows the server message, with no logout.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }

                    hideProgressDialog();

                }

                @Override
                public void onFailure(Call<TrialBalanceReportResult> call, Throwable t) {
                    // Network or conversion failures log the throwable and show a generic retry
                    // message instead of a server message.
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
     * Builds one group-type block: a header, one nested block per group, and a total row summed
     * across every account of every group in this type.
     */
    private void addViewForGroupType(final TrialBalanceReportGroupType trialBalanceReportGroupType) {
        // Inflated without a parent; the block only takes its place in the screen when it is added
        // to lst_soa at the end.
        View viewGroupType = LayoutInflater.from(this).inflate(R.layout.raw_trial_balance_group_type, null);

        TextView txtGroupType = (TextView) viewGroupType.findViewById(R.id.txtGroupType);
        LinearLayout llGroupData = (LinearLayout) viewGroupType.findViewById(R.id.llGroupData);

        txtGroupType.setText("Group Type : " + trialBalanceReportGroupType.getAccount_group_type());

        // A group type with no groups gets only its header. No total row is added, and the shared
        // totals are left as they were.
        if (trialBalanceReportGroupType.getAccount_group_data() != null && trialBalanceReportGroupType.getAccount_group_data().size() > 0) {

            // initialize total all group data of particular group type
            accGroupTypeOBCreditTotal = 0; accGroupTypeOBDebitTotal = 0; accGroupTypeOBTotalCreditTotal = 0; accGroupTypeOBTotalDebitTotal = 0; accGroupTypeCBCreditTotal = 0; accGroupTypeCBDebitTotal = 0;

            // Each group adds its accounts' amounts into the shared group-type fields while it is
            // built, so the reset above must come before this loop and the total row after it.
            for (int i = 0; i < trialBalanceReportGroupType.getAccount_group_data().size(); i++) {
                TrialBalanceReportGroupData trialBalanceReportGroupData = trialBalanceReportGroupType.getAccount_group_data().get(i);

                addViewForGroupData(trialBalanceReportGroupData, llGroupData);
            }

            // add total all group data of particular group type view
            TrialBalanceReportData TBDtotal = new TrialBalanceReportData();
            // The totals are stored back as strings because the row method formats string amounts;
            // for example, opening credits of 100 and 50.5 become "150.5" here before formatting.
            TBDtotal.setAccount_name(trialBalanceReportGroupType.getAccount_group_type() + " Total");
            TBDtotal.setOpening_bal_credit(accGroupTypeOBCreditTotal + "");
            TBDtotal.setOpening_bal_debit(accGroupTypeOBDebitTotal + "");
            TBDtotal.setTotal_credit(accGroupTypeOBTotalCreditTotal + "");
            TBDtotal.setTotal_debit(accGroupTypeOBTotalDebitTotal + "");
            TBDtotal.setClosing_bal_credit(accGroupTypeCBCreditTotal + "");
            TBDtotal.setClosing_bal_debit(accGroupTypeCBDebitTotal + "");

            // Passing true renders the row in black and shows the name without a prefix.
            addViewForTrialBalanceData(TBDtotal, llGroupData, true);

        }

        lst_soa.addView(viewGroupType);
    }

    /**
     * Builds one group block inside the given group-type container, reusing the group-type layout
     * with a "Group Name" heading. It adds a row per account, followed by the group's total row.
     */
    private void addViewForGroupData(final TrialBalanceReportGroupData trialBalanceReportGroupData, LinearLayout llGroupType) {
        View viewGroupData = LayoutInflater.from(this).inflate(R.layout.raw_trial_balance_group_type, null);

        TextView txtGroupType = (TextView) viewGroupData.findViewById(R.id.txtGroupType);
        LinearLayout llGroupData = (LinearLayout) viewGroupData.findViewById(R.id.llGroupData);

        txtGroupType.setText("Group Name : " + trialBalanceReportGroupData.getAccount_group_name());

        // Groups with no accounts get only their heading and add nothing to the group-type totals.
        if (trialBalanceReportGroupData.getAccount_group_account_data() != null && trialBalanceReportGroupData.getAccount_group_account_data().size() > 0) {

            // initialize totals of all account data of this group
            double accGroupOBCreditTotal = 0, accGroupOBDebitTotal = 0, accGroupOBTotalCreditTotal = 0, accGroupOBTotalDebitTotal = 0, accGroupCBCreditTotal = 0, accGroupCBDebitTotal = 0;

            for (int i = 0; i < trialBalanceReportGroupData.getAccount_group_account_data().size(); i++) {
                TrialBalanceReportData trialBalanceReportData = trialBalanceReportGroupData.getAccount_group_account_data().get(i);

                // Each amount string must parse as a double. The same six values go into this
                // group's local sums and into the shared group-type sums, so a group-type total
                // equals the sum of its groups' totals.
                addViewForTrialBalanceData(trialBalanceReportData, llGroupData, false);

                // add total from all account data
                accGroupOBCreditTotal = accGroupOBCreditTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_credit());
                accGroupOBDebitTotal = accGroupOBDebitTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_debit());
                accGroupOBTotalCreditTotal = accGroupOBTotalCreditTotal + Double.parseDouble(trialBalanceReportData.getTotal_credit());
                accGroupOBTotalDebitTotal = accGroupOBTotalDebitTotal + Double.parseDouble(trialBalanceReportData.getTotal_debit());
                accGroupCBCreditTotal = accGroupCBCreditTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_credit());
                accGroupCBDebitTotal = accGroupCBDebitTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_debit());

                // add group type total
                accGroupTypeOBCreditTotal = accGroupTypeOBCreditTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_credit());
                accGroupTypeOBDebitTotal = accGroupTypeOBDebitTotal + Double.parseDouble(trialBalanceReportData.getOpening_bal_debit());
                accGroupTypeOBTotalCreditTotal = accGroupTypeOBTotalCreditTotal + Double.parseDouble(trialBalanceReportData.getTotal_credit());
                accGroupTypeOBTotalDebitTotal = accGroupTypeOBTotalDebitTotal + Double.parseDouble(trialBalanceReportData.getTotal_debit());
                accGroupTypeCBCreditTotal = accGroupTypeCBCreditTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_credit());
                accGroupTypeCBDebitTotal = accGroupTypeCBDebitTotal + Double.parseDouble(trialBalanceReportData.getClosing_bal_debit());

            }

            // add total of all account data of this group view
            TrialBalanceReportData TBDtotal = new TrialBalanceReportData();
            // For example, accounts with closing debits of 20 and 30 give a closing debit of
            // "50.0" on this row and add 50 to the group-type closing debit.
            TBDtotal.setAccount_name(trialBalanceReportGroupData.getAccount_group_name() + " Total");
            TBDtotal.setOpening_bal_credit(accGroupOBCreditTotal + "");
            TBDtotal.setOpening_bal_debit(accGroupOBDebitTotal + "");
            TBDtotal.setTotal_credit(accGroupOBTotalCreditTotal + "");
            TBDtotal.setTotal_debit(accGroupOBTotalDebitTotal + "");
            TBDtotal.setClosing_bal_credit(accGroupCBCreditTotal + "");
            TBDtotal.setClosing_bal_debit(accGroupCBDebitTotal + "");

            addViewForTrialBalanceData(TBDtotal, llGroupData, true);

        }

        // The group block is attached only after its account rows and total row are in place.
        llGroupType.addView(viewGroupData);
    }

    /**
     * Inflates one account or total row, fills the six amount fields through
     * SmartShopUtil.customDecimalConverter with the pattern "#0.00", and appends the row to the
     * given container.
     */
    private void addViewForTrialBalanceData(final TrialBalanceReportData trialBalanceReportData, LinearLayout llGroupName, boolean isTotal) {
        View viewTrialBalanceData = LayoutInflater.from(this).inflate(R.layout.raw_trial_balance_data, null);

        TextView txtAccName = (TextView) viewTrialBalanceData.findViewById(R.id.txt_acc_name);

        TextView txtOBDebit = (TextView) viewTrialBalanceData.findViewById(R.id.txt_ob_debit);
        TextView txtOBCredit = (TextView) viewTrialBalanceData.findViewById(R.id.txt_ob_credit);

        TextView txtOBTotalDebit = (TextView) viewTrialBalanceData.findViewById(R.id.txt_ob_total_debit);
        TextView txtOBTotalCredit = (TextView) viewTrialBalanceData.findViewById(R.id.txt_ob_total_credit);

        TextView txtCBDebit = (TextView) viewTrialBalanceData.findViewById(R.id.txt_cb_debit);
        TextView txtCBCredit = (TextView) viewTrialBalanceData.findViewById(R.id.txt_cb_credit);

        // Total rows get black text and their name as given, which already ends in " Total".
        // Account rows keep the layout's colours and get an "Acc Name : " prefix.
        if (isTotal) {
            // for total text color black and account name without prefix
            txtAccName.setTextColor(getResources().getColor(R.color.black));

            txtOBDebit.setTextColor(getResources().getColor(R.color.black));
            txtOBCredit.setTextColor(getResources().getColor(R.color.black));

            txtOBTotalDebit.setTextColor(getResources().getColor(R.color.black));
            txtOBTotalCredit.setTextColor(getResources().getColor(R.color.black));

            txtCBDebit.setTextColor(getResources().getColor(R.color.black));
            txtCBCredit.setTextColor(getResources().getColor(R.color.black));

            txtAccName.setText(trialBalanceReportData.getAccount_name());
        } else {
            txtAccName.setText("Acc Name : " + trialBalanceReportData.getAccount_name());
        }

        // Amounts are passed to the converter as the raw strings held by the data object, both for
        // account rows and for the computed totals.
        txtOBDebit.setText("OB Debit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getOpening_bal_debit()));
        txtOBCredit.setText("OB Credit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getOpening_bal_credit()));

        txtOBTotalDebit.setText("OB Total Debit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getTotal_debit()));
        txtOBTotalCredit.setText("OB Total Credit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getTotal_credit()));

        txtCBDebit.setText("CB Debit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getClosing_bal_debit()));
        txtCBCredit.setText("CB Credit : " + SmartShopUtil.customDecimalConverter("#0.00", trialBalanceReportData.getClosing_bal_credit()));

        llGroupName.addView(viewTrialBalanceData);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after the default back handling has finished the activity.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        // Returning true shows the menu, whose logout and profile items are handled in
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // this takes the user 'back', as if they pressed the left-hand side button on the ActionBar.
        if (id == android.R.id.home) {
            // Home finishes the screen but does not return, so control still reaches the super
            // call at the end.
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }

        // Logout and profile return true to mark the item as handled.
        if (item.getItemId() == R.id.action_logout) {
            SmartShopUtil.logout(this);
            return true;
        } else if (item.getItemId() == R.id.action_my_profile) {
            startActivity(new Intent(TrialBalanceReportActivity.this, MyProfileActivity.class));
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
