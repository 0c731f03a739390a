package com.dratatia.Outstanding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.List;

import model.Customer;
import model.CustomerOutstandingData;
import model.CustomerOutstandingDetailData;
import model.CustomerOutstandingResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Bill-wise outstanding statement of one customer (from 0) or vendor (from 1), opened from the
 * outstanding statement list: opening balance, open bills, on-account receipts (customer) or
 * payments (vendor) and the net due. It can be shared on WhatsApp.
 */
public class CustomerOutstandingReportActivity extends BaseActivity {

    @BindView(R.id.txt_statement_date)
    TextView txt_statement_date;
    @BindView(R.id.lst_soa)
    LinearLayout lst_soa;
    @BindView(R.id.txtCustMobile)
    TextView txtCustMobile;
    @BindView(R.id.txtCustAddress)
    TextView txtCustAddress;
    @BindView(R.id.txt_date_heading)
    TextView txt_date_heading;
    @BindView(R.id.txt_type_heading)
    TextView txt_type_heading;
    @BindView(R.id.txt_ref_no_heading)
    TextView txt_ref_no_heading;
    @BindView(R.id.txt_debit_heading)
    TextView txt_debit_heading;
    @BindView(R.id.txt_credit_heading)
    TextView txt_credit_heading;
    @BindView(R.id.btnShareOnWhatsapp)
    Button btnShareOnWhatsapp;

    private String TAG = getClass().getSimpleName();
    String custId = "0", custName = "";
    int from = 0;
    /**
     * Text of the statement for WhatsApp, built with the rows; null until the data has arrived.
     */
    String message;
    String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_outstanding_report);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            custId = extras.getString("CustomerID");
            custName = extras.getString("CustomerName");
            from = extras.getInt("from", 0);
        }
        setActionBarDetail(getString(from == 0 ? R.string.s2_customer_outstanding : R.string.s2_vendor_outstanding));
        txt_statement_date.setText("BILL WISE OUTSTANDING STATEMENT FOR " + custName + " As On " + SmartShopUtil.getCurrentDate());
        txt_date_heading.setText("Date");
        txt_type_heading.setText("Type");
        txt_ref_no_heading.setText("Bill No");
        txt_debit_heading.setText("Bill Amt");
        txt_credit_heading.setText("Due Amt");
        btnShareOnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message != null)
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + mobile + "&text=" + Uri.encode(message))));
                else
                    toast("Outstanding data is not found");
            }
        });
        if (SmartShopUtil.checkInternet(this))
            getReportDataFromAPI();
        else
            toast(R.string.internet_not_found);
    }

    private void getReportDataFromAPI() {
        showProgressDialog();
        String shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        Call<CustomerOutstandingResult> call = from == 0
                ? RetrofitClient.getInterface().statementDetail(shopId, read("user_id"), read("token_id"), custId)
                : RetrofitClient.getInterface().vendorStatementDetail(shopId, read("user_id"), read("token_id"), custId);
        call.enqueue(new Callback<CustomerOutstandingResult>() {
            @Override
            public void onResponse(Call<CustomerOutstandingResult> call, Response<CustomerOutstandingResult> response) {
                CustomerOutstandingResult result = response.body();
                if (result == null) {
                    hideProgressDialog();
                    return;
                }
                if (result.getStatus().equals("1")) {
                    if (result.getCustomersSOA() != null)
                        showStatement(result.getCustomersSOA());
                } else if (result.getStatus().equals("4")) {
                    toast(result.getMessage());
                    SmartShopUtil.logout(getApplicationContext());
                } else
                    toast(result.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<CustomerOutstandingResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                hideProgressDialog();
            }
        });
    }

    /**
     * For a vendor, customerReport holds the vendor, salesData its purchase bills and
     * paymentsData its on-account payments.
     */
    private void showStatement(CustomerOutstandingData data) {
        message = "Outstanding Statement \n" + (from == 0 ? "Customer : " : "Vendor : ") + custName + "\n"
                + "__________________________________\n\nBill No          Date       Due Amt Rs.\n";
        double totalBills = 0;
        Customer party = data.getCustomerReport();
        if (party != null) {
            mobile = "91" + party.getPhoneNumber();
            txtCustMobile.setText("Mobile : " + party.getPhoneNumber());
            txtCustAddress.setText("Address : " + party.getAddress());
            String date = party.getOpening_balance_date();
            if (date != null && date.contains("-00-"))
                date = SmartShopUtil.convertFinancialDate("01/" + read("financial_month"));
            else
                date = SmartShopUtil.convertDateOutstandingReport(date);
            addRow(date, "", "Opening Balance", fmt(party.getOpening_balance()), fmt(party.getOpening_balance()));
            totalBills = Double.parseDouble(party.getOpening_balance());
            message += "Opening " + date + " " + fmt(party.getOpening_balance()) + "\n";
        }
        totalBills += addRows(data.getSalesData());
        addTotal("Total", totalBills);
        message += "Less On-Account " + (from == 0 ? "Recd" : "Paid") + "\n";
        double totalOnAccount = addRows(from == 0 ? data.getReceiptsData() : data.getPaymentsData());
        addTotal(from == 0 ? "On Account Receipt" : "On Account Payment", totalOnAccount);
        addTotal("Net Due", totalBills - totalOnAccount);
    }

    private double addRows(List<CustomerOutstandingDetailData> list) {
        double total = 0;
        for (int i = 0; list != null && i < list.size(); i++) {
            CustomerOutstandingDetailData row = list.get(i);
            addRow(row.getDate(), row.getType(), row.getBill_no(), fmt(row.getBill_amount()), fmt(row.getDue_amount()));
            total += Double.parseDouble(row.getDue_amount());
            message += row.getBill_no() + "   " + row.getDate() + "    " + fmt(row.getDue_amount()) + "\n";
        }
        return total;
    }

    private void addTotal(String caption, double amount) {
        addRow("", "", Html.fromHtml("<b>" + caption + "</b>"), "", Html.fromHtml("<b>" + fmt("" + amount) + "</b>"));
        message += caption + "                " + fmt("" + amount) + "\n \n";
    }

    private String fmt(String amount) {
        return SmartShopUtil.customDecimalConverter("#0.00", amount);
    }

    private void addRow(String date, String type, CharSequence ref, String debit, CharSequence credit) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_soa_record, null);
        ((TextView) view.findViewById(R.id.txt_date)).setText(date);
        ((TextView) view.findViewById(R.id.txt_type)).setText(type);
        ((TextView) view.findViewById(R.id.txt_ref_no)).setText(ref);
        ((TextView) view.findViewById(R.id.txt_debit)).setText(debit);
        ((TextView) view.findViewById(R.id.txt_credit)).setText(credit);
        lst_soa.addView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;
            case R.id.action_my_profile:
                startActivity(MyProfileActivity.class);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
