/*
 * Shows a statement of account for one customer, or for one vendor when the intent's "from" extra
 * is 1. The data comes from a REST endpoint and is drawn as inflated rows inside lst_soa. onCreate
 * reads the extras and starts the customer or vendor request. The request callback passes each
 * returned SOAData to addViewForSOAData, which adds an opening-balance row, one row per record,
 * the column totals and a closing balance block. The same list is kept in datalist so the share
 * button can rebuild the statement as text and open it in WhatsApp through a web link.
 */
package com.dratatia.Outstanding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import model.SOAData;
import model.SOARecord;
import model.SOAResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

public class StatementOfAccountReportActivity extends BaseActivity {

    private String TAG = getClass().getSimpleName();
    @BindView(R.id.lst_soa)
    LinearLayout lst_soa;
    @BindView(R.id.btnShareOnWhatsapp)
    Button btnShareOnWhatsapp;
    /**
     * Sent as the customer or vendor id in both requests. It stays "0" only when the activity
     * starts without extras; a bundle without "CustomerID" sets it to null.
     */
    String custId = "0";
    /**
     * Selects the mode: 0 loads customer data and labels blocks "Customer", and 1 loads vendor
     * data and labels them "Vendor". Any other value makes no request and leaves the list empty.
     */
    int from = 0;
    /**
     * Guards the share button. It is set on tap and cleared by a task that shareOnWhatsapp posts
     * with a three-second delay.
     */
    boolean isWhatsappClick = false;
    /**
     * Created while the activity is built on the main thread, so the posted reset also runs there.
     */
    Handler handler = new Handler();

    @BindView(R.id.txt_statement_date)
    TextView txt_statement_date;
    /**
     * Holds the last non-empty list returned by either request. shareOnWhatsapp reads it, and it
     * is null until such a response arrives, so an early share sends only the heading.
     */
    ArrayList<SOAData> datalist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_of_account_report);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.customer_statement_of_account));
        txt_statement_date.setText("Statement Of Account As On " + SmartShopUtil.getCurrentDate());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            custId = extras.getString("CustomerID");
            from = extras.getInt("from", 0);
        }

        try {
            // The request starts only when a connection is found. Otherwise a toast is shown and
            // the screen stays empty with no retry.
            if (SmartShopUtil.checkInternet(this)) {
                if (from == 0) {
                    getReportDataFromAPI();
                    setActionBarDetail("" + getResources().getString(R.string.customer_statement_of_account));
                } else if (from == 1) {
                    getVendorReportDataFromAPI();
                    setActionBarDetail("" + getResources().getString(R.string.vendor_statement_of_account));
                }
            } else {
                toast(Const.internet_not_found);
            }


        } catch (Exception e) {
            // Any exception while starting the request is only logged, leaving the screen without
            // rows.
            Log.d(TAG, "Exception: " + e);
        }

        btnShareOnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps until the share is re-enabled
                if (!isWhatsappClick) {
                    isWhatsappClick = true;
                    shareOnWhatsapp();
                }
            }
        });


    }

    /**
     * Requests the customer statement using the shop keeper id from the local database, the stored
     * user id and token, and custId. The response is handled asynchronously, so rows appear after
     * onCreate has returned.
     */
    private void getReportDataFromAPI() {
        try {
            showProgressDialog();
            Call<SOAResult> listCall = RetrofitClient.getInterface().soa
                    (
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                            custId,
                            "",
                            null

                    );
            // Retrofit on Android delivers these callbacks on the main thread, so views can be
            // added here directly.
            listCall.enqueue(new Callback<SOAResult>() {
                @Override
                public void onResponse(Call<SOAResult> call, Response<SOAResult> response) {
                    // A response without a body, such as an HTTP error, is only logged; the
                    // progress dialog is still closed below.
                    if (response.body() == null) {
                        Log.d(TAG, "onResponse: " + response.code());
                    } else if (response.body().getStatus().equals("1")) {
                        Log.d(TAG, "onResponse: " + (response.body().getCustomersSOA() == null ? 0 : response.body().getCustomersSOA().size()));
                        if (response.body().getCustomersSOA() != null && response.body().getCustomersSOA().size() > 0) {
                            // Stored before rendering so a later share uses the same parties that
                            // are shown.
                            datalist = response.body().getCustomersSOA();
                            for (int i = 0; i < response.body().getCustomersSOA().size(); i++) {
                                addViewForSOAData(response.body().getCustomersSOA().get(i));
                            }
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        // Status "4" shows the server message and then logs the user out; any
                        // other status only shows the message.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Reached after every branch, so the dialog closes whether or not data
                    // arrived.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<SOAResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    // On a network failure the error is logged and the dialog closed, with no
                    // message shown to the user.
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one party's block: header, opening-balance row, one row per record and totals, then
     * appends a separate balance block. Totals start from the opening balance as a debit. For
     * example, opening 100 with one debit of 50 and one credit of 30 gives debit 150.00 and credit
     * 30.00, and the balance block shows 120.00 on the debit side.
     */
    private void addViewForSOAData(SOAData soaData) {

        View inflate = LayoutInflater.from(this).inflate(R.layout.raw_statement_of_account, null);
        TextView txtCustName = inflate.findViewById(R.id.txtCustName);
        TextView txtCustMobile = inflate.findViewById(R.id.txtCustMobile);
        TextView txtCustAddress = inflate.findViewById(R.id.txtCustAddress);
        TextView txtTotalCredit = inflate.findViewById(R.id.txtTotalCredit);
        TextView txtTotalDebit = inflate.findViewById(R.id.txtTotalDebit);
        LinearLayout llSOAData = inflate.findViewById(R.id.llSOAData);

        if (from == 0) {
            txtCustName.setText("Customer : " + soaData.getName());
        } else if (from == 1) {
            txtCustName.setText("Vendor : " + soaData.getName());
        }

        txtCustMobile.setText("Mobile : " + soaData.getPhone_number());
        txtCustAddress.setText("Address : " + soaData.getAddress());
        // Added first so the opening balance heads the party's rows.
        addViewForOpeningBalance(soaData.getOpening_balance_date(), soaData.getOpening_balance(), llSOAData);
        // The opening balance must be a numeric string, because it seeds the debit total.
        double totalDebit = Double.parseDouble(soaData.getOpening_balance());
        double totalCredit = 0;
        if (soaData.getSoa() != null && soaData.getSoa().size() > 0) {
            for (int i = 0; i < soaData.getSoa().size(); i++) {
                SOARecord soaRecord = soaData.getSoa().get(i);
                addViewForSOA(soaRecord, llSOAData);
                // A record flagged "1" for both credit and debit is added to both totals, so it
                // leaves the net balance unchanged.
                if (soaRecord.getIs_credit().equalsIgnoreCase("1"))
                    totalCredit += Double.parseDouble(soaRecord.getAmount());
                if (soaRecord.getIs_debit().equalsIgnoreCase("1"))
                    totalDebit += Double.parseDouble(soaRecord.getAmount());
            }


        }

        txtTotalDebit.setText(Html.fromHtml(
                "<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + totalDebit) + "</b>"
        ));
        txtTotalCredit.setText(Html.fromHtml(
                "<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + totalCredit) + "</b>"
        ));
        // Added before the balance view so each balance block sits directly under its own party.
        lst_soa.addView(inflate);
        addViewForBalance(totalDebit, totalCredit);

    }

    /**
     * Shows only the net side. The larger total minus the smaller goes in its own column, and the
     * other column shows 0.00. Debit 150 and credit 30 give debit 120.00; equal totals take the
     * first branch and show 0.00 on both sides.
     */
    private void addViewForBalance(double totalDebit, double totalCredit) {

        View inflate = LayoutInflater.from(this).inflate(R.layout.raw_statement_of_account_balance, null);
        TextView txtTotalDebit = inflate.findViewById(R.id.txtTotalDebit);
        TextView txtTotalCredit = inflate.findViewById(R.id.txtTotalCredit);
        if (totalDebit >= totalCredit) {

            txtTotalDebit.setText(Html.fromHtml(
                    "<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (totalDebit - totalCredit)) + "</b>"
            ));
            txtTotalCredit.setText(Html.fromHtml(
                    "<b>0.00</b>"
            ));

        } else {

            txtTotalDebit.setText(Html.fromHtml(
                    "<b>0.00</b>"
            ));
            txtTotalCredit.setText(Html.fromHtml(
                    "<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (totalCredit - totalDebit)) + "</b>"
            ));

        }
        lst_soa.addView(inflate);
    }

    /**
     * Adds the first row of a party's table, with the opening balance in the debit column and the
     * credit column left as inflated.
     */
    private void addViewForOpeningBalance(String opening_balance_date, String opening_balance, LinearLayout llSOAData) {

        View inflate = LayoutInflater.from(this).inflate(R.layout.item_soa_record, null);
        TextView txt_date = inflate.findViewById(R.id.txt_date);
        TextView txt_type = inflate.findViewById(R.id.txt_type);
        TextView txt_ref_no = inflate.findViewById(R.id.txt_ref_no);
        TextView txt_debit = inflate.findViewById(R.id.txt_debit);
        TextView txt_credit = inflate.findViewById(R.id.txt_credit);

        // a "-00-" month means no real date, so the start of the financial year is shown
        if (opening_balance_date.contains("-00-")) {
            // The row then shows the first day of the stored financial month. If no month is
            // stored, the date cell stays as inflated.
            String FinancialMonth = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "financial_month");
            if (FinancialMonth != null && FinancialMonth.length() > 0) {
                txt_date.setText(SmartShopUtil.convertFinancialDate("01/" + FinancialMonth));
            }
        } else {
            txt_date.setText("" + SmartShopUtil.convertDateOutstandingReport(opening_balance_date));
        }
        txt_type.setText("Opening Balance");
        txt_ref_no.setText("");
        txt_debit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", opening_balance));
        llSOAData.addView(inflate);
    }

    /**
     * Adds one record row. The amount goes in the debit column, the credit column or both
     * according to the "1" flags, and a record with neither flag shows no amount.
     */
    private void addViewForSOA(SOARecord soaRecord, LinearLayout llSOAData) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_soa_record, null);
        TextView txt_date = inflate.findViewById(R.id.txt_date);
        TextView txt_type = inflate.findViewById(R.id.txt_type);
        TextView txt_ref_no = inflate.findViewById(R.id.txt_ref_no);
        TextView txt_debit = inflate.findViewById(R.id.txt_debit);
        TextView txt_credit = inflate.findViewById(R.id.txt_credit);

        txt_date.setText("" + SmartShopUtil.convertDateOutstandingReport(soaRecord.getRecord_date()));
        txt_type.setText("" + soaRecord.getRecord_type());
        txt_ref_no.setText("" + soaRecord.getRef_no());
        if (soaRecord.getIs_debit().equalsIgnoreCase("1")) {
            txt_debit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", soaRecord.getAmount()));
        }
        if (soaRecord.getIs_credit().equalsIgnoreCase("1")) {
            txt_credit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", soaRecord.getAmount()));
        }

        llSOAData.addView(inflate);
    }

    /**
     * Follows the same flow as getReportDataFromAPI, but calls the vendor endpoint and reads
     * getVendorsSOA from the result.
     */
    private void getVendorReportDataFromAPI() {
        try {
            showProgressDialog();
            Call<SOAResult> listCall = RetrofitClient.getInterface().vendor_soa
                    (
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                            custId,
                            "",
                            null

                    );
            listCall.enqueue(new Callback<SOAResult>() {
                @Override
                public void onResponse(Call<SOAResult> call, Response<SOAResult> response) {
                    if (response.body() == null) {
                        Log.d(TAG, "onResponse: " + response.code());
                    } else if (response.body().getStatus().equals("1")) {
                        Log.d(TAG, "onResponse: " + (response.body().getVendorsSOA() == null ? 0 : response.body().getVendorsSOA().size()));
                        if (response.body().getVendorsSOA() != null && response.body().getVendorsSOA().size() > 0) {
                            // Stored before rendering so a later share uses vendor data once this
                            // response arrives.
                            datalist = response.body().getVendorsSOA();
                            for (int i = 0; i < response.body().getVendorsSOA().size(); i++) {
                                addViewForSOAData(response.body().getVendorsSOA().get(i));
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
                public void onFailure(Call<SOAResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the exit animation applies to the finishing activity.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the menu_add_bonus_offer resource. The items handled below are logout, my profile
        // and home.
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;

            case R.id.action_my_profile:
                Intent i = new Intent(this, MyProfileActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;

            // Home finishes the activity with the same exit animation as back, then still passes
            // the item to the superclass.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds each party's statement as space-aligned text, with totals summed the same way as on
     * screen. It then opens a WhatsApp web send link carrying that text and a phone number.
     */
    private void shareOnWhatsapp() {
        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
        String whatsapp_number = "";

        String message = "Statement Of Account \n";


        if (datalist != null && datalist.size() > 0) {
            for (int i = 0; i < datalist.size(); i++) {
                // Reassigned on each pass, so the link targets the last party in the list with
                // "91" prefixed. With no data the phone parameter is empty.
                whatsapp_number = "91" + datalist.get(i).getPhone_number();
                String customer_vendor_name = datalist.get(i).getName();
                if (from == 0) {
                    message += "Customer : " + customer_vendor_name + "\n";
                } else if (from == 1) {
                    message += "Vendor : " + customer_vendor_name + "\n";
                }
                message += "Mobile : " + whatsapp_number + "\n"
                        + "__________________________________" + "\n"
                        + " " + "\n" + "Type         Bill No      Date       Debit Rs.    Credit Rs." + "\n"
                        + "Opening             "
                        + SmartShopUtil.convertDateReport(datalist.get(i).getOpening_balance_date()) + "   "
                        + SmartShopUtil.customDecimalConverter("#0.00", datalist.get(i).getOpening_balance()) + "\n";
                double totalDebit = Double.parseDouble(datalist.get(i).getOpening_balance());
                double totalCredit = 0;
                if (datalist.get(i).getSoa() != null && datalist.get(i).getSoa().size() > 0) {
                    for (int k = 0; k < datalist.get(i).getSoa().size(); k++) {
                        SOARecord soaRecord = datalist.get(i).getSoa().get(k);
                        // When both flags are "1", the amount appears in both columns. A flag pair
                        // not matched by the three branches adds no line, though any "1" flag
                        // still counts toward the totals below.
                        if (soaRecord.getIs_debit().equalsIgnoreCase("1") && soaRecord.getIs_credit().equalsIgnoreCase("1")) {
                            message += soaRecord.getRecord_type() + "    "
                                    + soaRecord.getRef_no() + "   "
                                    + SmartShopUtil.shortDate(soaRecord.getRecord_date()) + "   "
                                    + SmartShopUtil.customDecimalConverter("#0.00", soaRecord.getAmount()) + "   "
                                    + SmartShopUtil.customDecimalConverter("#0.00", soaRecord.getAmount()) + "\n";
                        } else if (soaRecord.getIs_debit().equalsIgnoreCase("1") && soaRecord.getIs_credit().equalsIgnoreCase("0")) {
                            message += soaRecord.getRecord_type() + "    "
                                    + soaRecord.getRef_no() + "   "
                                    + SmartShopUtil.shortDate(soaRecord.getRecord_date()) + "   "
                                    + SmartShopUtil.customDecimalConverter("#0.00", soaRecord.getAmount()) + "   "
                                    + SmartShopUtil.customDecimalConverter("#0.00", "0") + "\n";
                        } else if (soaRecord.getIs_debit().equalsIgnoreCase("0") && soaRecord.getIs_credit().equalsIgnoreCase("1")) {
                            message += soaRecord.getRecord_type() + "    "
                                    + soaRecord.getRef_no() + "   "
                                    + SmartShopUtil.shortDate(soaRecord.getRecord_date()) + "   "
                                    + SmartShopUtil.customDecimalConverter("#0.00", "0") + "   "
                                    + SmartShopUtil.customDecimalConverter("#0.00", soaRecord.getAmount()) + "\n";

                        }
                        if (soaRecord.getIs_credit().equalsIgnoreCase("1"))
                            totalCredit += Double.parseDouble(soaRecord.getAmount());
                        if (soaRecord.getIs_debit().equalsIgnoreCase("1"))
                            totalDebit += Double.parseDouble(soaRecord.getAmount());
                    }


                }
                // These are the raw debit and credit sums, not the single net balance shown on
                // screen.
                message += "Total                          "
                        + SmartShopUtil.customDecimalConverter("#0.00", "" + totalDebit) + "   "
                        + SmartShopUtil.customDecimalConverter("#0.00", "" + totalCredit) + "\n";

            }
        }


        // The reset is posted before the intent starts, so the button accepts taps again three
        // seconds after this call, whatever the external app does.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isWhatsappClick = false;
            }
        }, 3000);


        // Uri.encode escapes the newlines, spaces and symbols so the whole message stays inside
        // the text query parameter.
        String uri = "https://api.whatsapp.com/send?phone=" + whatsapp_number + "&text=" + Uri.encode(message);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(browserIntent);
    }

}
