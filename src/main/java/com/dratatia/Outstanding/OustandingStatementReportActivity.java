package com.dratatia.Outstanding;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.profile.MyProfileActivity;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.SOAData;
import model.SOAResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Outstanding statement: every customer (from 0) or vendor (from 1) with a balance due and the
 * total. A row opens that party's bill-wise statement (CustomerOutstandingReportActivity). The list
 * can be shared on WhatsApp or sent by the server as an email.
 */
public class OustandingStatementReportActivity extends BaseActivity {

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.btnShareOnWhatsapp)
    Button btnShareOnWhatsapp;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.btnEmail)
    Button btnEmail;

    private String TAG = getClass().getSimpleName();
    int from = 0;
    ArrayList<SOAData> datalist;
    double total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding_statement_report);
        if (getIntent().getExtras() != null)
            from = getIntent().getExtras().getInt("from", 0);
        setActionBarDetail(getString(from == 0 ? R.string.s2_customer_outstanding : R.string.s2_vendor_outstanding));
        btnShareOnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnWhatsapp();
            }
        });
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmailDialog();
            }
        });
        if (SmartShopUtil.checkInternet(this))
            callStatementAPI("", null);
        else
            toast(R.string.internet_not_found);
    }

    /**
     * Loads the list, or with an address asks the server to email it (report type "email").
     */
    private void callStatementAPI(String reportType, final String email) {
        showProgressDialog();
        String shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        Call<SOAResult> call = from == 0
                ? RetrofitClient.getInterface().statement(shopId, read("user_id"), read("token_id"), reportType, email)
                : RetrofitClient.getInterface().vendor_statement(shopId, read("user_id"), read("token_id"), reportType, email);
        call.enqueue(new Callback<SOAResult>() {
            @Override
            public void onResponse(Call<SOAResult> call, Response<SOAResult> response) {
                SOAResult result = response.body();
                if (result == null) {
                    hideProgressDialog();
                    return;
                }
                if (result.getStatus().equals("1")) {
                    if (email != null)
                        toast("Email sent successfully !");
                    else
                        showList(from == 0 ? result.getCustomersSOA() : result.getVendorsSOA());
                } else if (result.getStatus().equals("4")) {
                    toast(result.getMessage());
                    SmartShopUtil.logout(getApplicationContext());
                } else
                    toast(result.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<SOAResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                hideProgressDialog();
            }
        });
    }

    private void showList(ArrayList<SOAData> list) {
        boolean empty = list == null || list.isEmpty();
        textViewMsg.setVisibility(empty ? View.VISIBLE : View.GONE);
        llShare.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty)
            return;
        datalist = list;
        total = 0;
        for (SOAData data : list)
            total += Double.parseDouble(data.getTotal_due());
        txtTotal.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + total));
        try {
            lst_sales_his.setAdapter(new OutstandingStatementReportAdapter(this, list, from));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmailDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        final EditText edt_email = dialog.findViewById(R.id.edt_email);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SmartShopUtil.isValidEmail(getText(edt_email))) {
                    callStatementAPI("email", getText(edt_email));
                    dialog.dismiss();
                } else
                    toast("Please enter proper Email ID");
            }
        });
        dialog.show();
    }

    private void shareOnWhatsapp() {
        String message = getString(from == 0 ? R.string.s2_customer_outstanding : R.string.s2_vendor_outstanding)
                + " As On " + SmartShopUtil.getCurrentDate() + "\n";
        for (SOAData data : datalist)
            message += data.getName() + "  " + data.getPhone_number() + "  "
                    + SmartShopUtil.customDecimalConverter("#0.00", data.getTotal_due()) + "\n";
        message += "Total  " + SmartShopUtil.customDecimalConverter("#0.00", "" + total);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(message))));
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
