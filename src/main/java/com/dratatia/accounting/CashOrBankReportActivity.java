/*
 * Shows a cash or bank book statement for a date range passed in the starting intent, fetched from
 * a remote service. onCreate reads the range, bank account id and payment mode, binds an adapter
 * to an empty list and, only when a network connection is found, starts the request. The
 * asynchronous callback computes a running balance and receipt and payment totals. It then fills
 * the shared list with an opening-balance row, the fetched entries and a closing totals row before
 * refreshing the adapter. The adapter reads this same list object, so the list must not be
 * replaced once it is bound.
 */
package com.dratatia.accounting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.CashOrBankReportData;
import model.CashOrBankReportResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

public class CashOrBankReportActivity extends BaseActivity {

    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    CashOrBankReportAdapter adapter;
    /**
     * Backing rows for the list view; the adapter is given this same instance, so rows added in
     * the response callback appear after notifyDataSetChanged.
     */
    private List<CashOrBankReportData> list = new ArrayList<>();
    String startDate, endDate, bankId;
    int paymentType;
    /**
     * Accumulated across the response loop and not reset there; they end up in the closing totals
     * row.
     */
    double totalReceipt = 0,totalPayment = 0;
    @BindView(R.id.txt_statement_date)
    TextView txt_statement_date;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_or_bank_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.cash_or_bank_book));

        // Without extras, the dates and bank id stay null and the payment type stays 0, and they
        // are sent that way.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
            bankId = extras.getString("bank_account_id");
            // Payment mode defaults to 0 when the extra is absent.
            paymentType = extras.getInt("payment_mode",0);
        }
        txt_statement_date.setText("Cash book for the period "+startDate+" to "+endDate);
        // Created before the adapter so the adapter and the callback share one list; replacing it
        // later would leave the adapter showing the old one.
        list = new ArrayList<>();

        try {
            // With no connection the list view gets no adapter and only a toast is shown.
            if (SmartShopUtil.checkInternet(this)) {
                try {
                    adapter = new CashOrBankReportAdapter(this, list);
                    lst_sales_his.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Called after the adapter is set, since the callback calls notifyDataSetChanged
                // on it.
                getCashOrBankBookFromAPI();
            } else {
                toast(Const.internet_not_found);
            }
        } catch (Exception e){
            Log.d(TAG, "Exception: " +e);
        }
    }

    private void getCashOrBankBookFromAPI() {
        try {
            // The dialog is hidden on every path of the callback: null body, each status branch
            // and failure.
            showProgressDialog();

            // Shop keeper id comes from the local database, user id and token from shared
            // preferences. The mode is sent one-based: an extra of 0 becomes "1".
            Call<CashOrBankReportResult> call = RetrofitClient.getInterface().cash_bank_book(
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                    startDate, endDate, ""+(paymentType+1),bankId
            );
            call.enqueue(new Callback<CashOrBankReportResult>() {
                @Override
                public void onResponse(Call<CashOrBankReportResult> call, Response<CashOrBankReportResult> response) {

                    // A response with no body ends without a message, after hiding the progress
                    // dialog.
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" is the only status that fills the list; "4" shows the server
                    // message and logs out, and any other status just shows the message.
                    if (response.body().getStatus().equals("1")) {

                        // Running balance starts at the opening balance of the first entry
                        double totalBalance = 0;
                        if (response.body().getData() != null) {
                            Log.d(TAG, "onResponse: " + response.body().getData().getReports().size());
                            // With no report entries nothing is added, so neither the opening row
                            // nor the totals row appears.
                            if (response.body().getData().getReports().size() > 0) {

                                for (int i = 0; i < response.body().getData().getReports().size(); i++) {
                                    if (i == 0){
                                        // Read only at i == 0 and before that entry's own amount
                                        // is applied, so the opening figure precedes the first
                                        // entry.
                                        totalBalance = Double.parseDouble(response.body().getData().getReports().get(i).getOpening_balance());
                                    }
                                    // Any type other than "receipt", case ignored, counts as a
                                    // payment. Example: opening "100", a receipt of 50 then a
                                    // payment of 30 give balances 150 and 120, totalReceipt 50 and
                                    // totalPayment 30.
                                    if (response.body().getData().getReports().get(i).getType().equalsIgnoreCase("receipt")) {
                                        totalReceipt += Double.parseDouble(response.body().getData().getReports().get(i).getAmount());
                                        totalBalance += Double.parseDouble(response.body().getData().getReports().get(i).getAmount());
                                    } else {
                                        totalPayment += Double.parseDouble(response.body().getData().getReports().get(i).getAmount());
                                        totalBalance -= Double.parseDouble(response.body().getData().getReports().get(i).getAmount());
                                    }
                                    // Each entry stores, as text, the balance after its own
                                    // amount.
                                    response.body().getData().getReports().get(i).setBalance(""+totalBalance);
                                }
                                CashOrBankReportData firstData = new CashOrBankReportData();
                                firstData.setName("Opening Balance");
                                firstData.setAmount(""+response.body().getData().getReports().get(0).getOpening_balance());
                                firstData.setType("receipt");
                                // Opening row goes first; typed as a receipt so the adapter puts
                                // its amount in the receipt column.
                                list.add(0,firstData);

                                // Entries follow in server order, which keeps each running balance
                                // beside the row it was computed for.
                                list.addAll(response.body().getData().getReports());
                                // Summary row: receipt total in amount, payment total in description
                                CashOrBankReportData data = new CashOrBankReportData();
                                data.setName(getResources().getString(R.string.total));
                                data.setAmount(""+totalReceipt);
                                data.setDescription(""+totalPayment);
                                // Must be the last row, because the adapter renders the final
                                // position as the totals row.
                                list.add(data);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CashOrBankReportResult> call, Throwable t) {
                    // A network or parsing failure leaves the list as it was.
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                    toast(R.string.try_again_later);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit animation as the home action.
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
        if (id == android.R.id.home){
            // Home closes the screen, then falls through to the superclass call at the end.
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        } else if (id == R.id.action_logout) {
            SmartShopUtil.logout(this);
            return true;
        } else if (id == R.id.action_my_profile){
            // The profile opens above this screen, which is not finished and stays in the back
            // stack.
            Intent intent = new Intent(this, MyProfileActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
