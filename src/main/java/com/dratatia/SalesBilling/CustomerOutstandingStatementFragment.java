/*
 * Shows a bill-wise outstanding statement for one customer and can share it as WhatsApp text.
 * onCreateView sets the heading and, when a connection is available, requests the statement using
 * the shop keeper id from the local database, the saved user_id and token_id, and custId. A status
 * of "1" stores the result in data and appends rows to lst_soa in this order: opening balance,
 * each sale, a sales total, each receipt, a receipt total and the net due. The share button later
 * reads the same data and repeats the same arithmetic to build its message, so sharing depends on
 * that request having succeeded first.
 */
package com.dratatia.SalesBilling;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.List;

import model.CustomerOutstandingData;
import model.CustomerOutstandingDetailData;
import model.CustomerOutstandingResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

public class CustomerOutstandingStatementFragment extends BaseFragment
{

    @BindView(R.id.txtCustAddress)
    TextView txtCustAddress;
    @BindView(R.id.txtCustMobile)
    TextView txtCustMobile;
    @BindView(R.id.lst_soa)
    LinearLayout lst_soa;
    @BindView(R.id.btnShareOnWhatsapp)
    Button btnShareOnWhatsapp;

    @BindView(R.id.txt_statement_date)
    TextView txt_statement_date;

    /**
     * Last statement from the server; it stays null until a status-1 response arrives, and the
     * share button checks it before sharing.
     */
    CustomerOutstandingData data;
    /**
     * Guards against repeated share taps; it is set on click and cleared three seconds after a
     * share starts.
     */
    boolean isWhatsappClick = false;
    Handler handler = new Handler();
    /**
     * These defaults stay in place when the no-argument constructor is used, so the request then
     * sends "0" as the customer id.
     */
    private String custId = "0";
    private String custLocalId = "0";
    private String custName = "";
    private String TAG = getClass().getSimpleName();
    private boolean isFromSalesReturnScreen = false;

    public CustomerOutstandingStatementFragment()
    {
    }


    public CustomerOutstandingStatementFragment(String custId, String custLocalId, String custName, boolean isFromSalesReturnScreen)
    {
        this.custId = custId;
        this.custLocalId = custLocalId;
        this.custName = custName;
        this.isFromSalesReturnScreen = isFromSalesReturnScreen;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_customer_outstanding_report, container, false);
        ButterKnife.bind(this, view);
        txt_statement_date.setText("BILL WISE OUTSTANDING STATEMENT FOR " + custName + " As On " + SmartShopUtil.getCurrentDate());
        try
        {
            // The request starts only with a connection; otherwise the list stays empty and data
            // stays null.
            if (SmartShopUtil.checkInternet(getActivity()))
            {
                getReportDataFromAPI();
            }
            else
            {
                toast(Const.internet_not_found);
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "Exception: " + e);
        }
        btnShareOnWhatsapp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps are ignored while the flag is set; only the delayed task posted in
                // shareOnWhatsapp clears it.
                if (!isWhatsappClick)
                {
                    isWhatsappClick = true;
                    if (data != null)
                    {
                        shareOnWhatsapp();
                    }
                    else
                    {
                        toast("Outstanding data for selected customer is not found");
                    }
                }
            }
        });
        return view;
    }

    private void getReportDataFromAPI()
    {
        try
        {
            // The progress dialog is hidden at the end of onResponse for every status, and also in
            // onFailure.
            showProgressDialog();

            RetrofitClient.getInterface().statementDetail(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "token_id"), custId).enqueue(new Callback<CustomerOutstandingResult>()
            {
                @Override
                public void onResponse(Call<CustomerOutstandingResult> call, Response<CustomerOutstandingResult> response)
                {
                    // Status "1" builds the table, "4" shows the server message and logs the user
                    // out, and any other status only shows the message.
                    if (response.body().getStatus().equals("1"))
                    {
                        CustomerOutstandingResult result = response.body();
                        if (result != null && result.getCustomersSOA() != null)
                        {
                            data = result.getCustomersSOA();
                            if (data != null)
                            {
                                // The sales total starts from the opening balance, so the sales
                                // Total row includes it. Example: an opening balance of 500 and
                                // sale dues of 1200 and 300 give 2000; receipts of 800 then leave
                                // a net due of 1200.
                                double totalAmountSalesData = 0;
                                if (data.getCustomerReport() != null)
                                {
                                    txtCustMobile.setText("Mobile : " + data.getCustomerReport().getPhoneNumber());
                                    txtCustAddress.setText("Address : " + data.getCustomerReport().getAddress());
                                    // The opening balance fills both the debit and the credit
                                    // column of its row.
                                    addViewForOpeningBalance(data.getCustomerReport().getOpening_balance_date(), data.getCustomerReport().getOpening_balance(), data.getCustomerReport().getOpening_balance());
                                    // The opening balance and each due_amount go through
                                    // Double.parseDouble, so each must be a numeric string.
                                    totalAmountSalesData += Double.parseDouble(data.getCustomerReport().getOpening_balance());
                                }

                                if (data.getSalesData() != null && data.getSalesData().size() > 0)
                                {
                                    for (int i = 0; i < data.getSalesData().size(); i++)
                                    {
                                        addViewForSalesData(data.getSalesData().get(i));
                                        totalAmountSalesData += Double.parseDouble(data.getSalesData().get(i).getDue_amount());
                                    }
                                    // The sales Total row appears only when there is at least one
                                    // sale; type 1 labels it Total.
                                    addViewForTotal("" + totalAmountSalesData, 1);
                                }

                                double totalAmountReceiptsData = 0;

                                if (data.getReceiptsData() != null && data.getReceiptsData().size() > 0)
                                {
                                    for (int i = 0; i < data.getReceiptsData().size(); i++)
                                    {
                                        addViewForReceiptData(data.getReceiptsData().get(i));
                                        totalAmountReceiptsData += Double.parseDouble(data.getReceiptsData().get(i).getDue_amount());
                                    }
                                    addViewForTotal("" + totalAmountReceiptsData, 2);
                                }


                                // The Net Due row (type 3) is added whenever data is present, even
                                // with no sales or receipts; with only an opening balance it
                                // equals that balance.
                                double netDueAmount = totalAmountSalesData - totalAmountReceiptsData;
                                addViewForTotal("" + netDueAmount, 3);


                            }
                        }
                    }
                    else if (response.body().getStatus().equalsIgnoreCase("4"))
                    {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getActivity());
                    }
                    else
                    {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CustomerOutstandingResult> call, Throwable t)
                {
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Appends one statement row: the debit column shows the bill amount and the credit column the
     * due amount, both formatted to two decimals with "#0.00".
     */
    private void addViewForSalesData(CustomerOutstandingDetailData data)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_soa_record, null);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_type = view.findViewById(R.id.txt_type);
        TextView txt_ref_no = view.findViewById(R.id.txt_ref_no);
        TextView txt_debit = view.findViewById(R.id.txt_debit);
        TextView txt_credit = view.findViewById(R.id.txt_credit);
        txt_date.setText("" + data.getDate());
        txt_type.setText("" + data.getType());
        txt_ref_no.setText("" + data.getBill_no());
        txt_debit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", data.getBill_amount()));
        txt_credit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", data.getDue_amount()));
        lst_soa.addView(view);
    }

    /**
     * Uses the same row layout and columns as a sales row; only the caller and the total it feeds
     * differ.
     */
    private void addViewForReceiptData(CustomerOutstandingDetailData data)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_soa_record, null);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_type = view.findViewById(R.id.txt_type);
        TextView txt_ref_no = view.findViewById(R.id.txt_ref_no);
        TextView txt_debit = view.findViewById(R.id.txt_debit);
        TextView txt_credit = view.findViewById(R.id.txt_credit);
        txt_date.setText("" + data.getDate());
        txt_type.setText("" + data.getType());
        txt_ref_no.setText("" + data.getBill_no());
        txt_debit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", data.getBill_amount()));
        txt_credit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", data.getDue_amount()));
        lst_soa.addView(view);
    }

    private void addViewForOpeningBalance(String date, String bill_amount, String due_amount)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_soa_record, null);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_type = view.findViewById(R.id.txt_type);
        TextView txt_ref_no = view.findViewById(R.id.txt_ref_no);
        TextView txt_debit = view.findViewById(R.id.txt_debit);
        TextView txt_credit = view.findViewById(R.id.txt_credit);
        // A date whose month part is 00 is replaced by the first day of the saved financial month,
        // built as "01/" plus that month; if that setting is empty, the date cell keeps its layout
        // text.
        if (date != null && date.length() > 3 && date.contains("-00-"))
        {
            String financialMonth = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(), "financial_month");
            if (financialMonth != null && financialMonth.length() > 0)
            {
                txt_date.setText(SmartShopUtil.convertFinancialDate("01/" + financialMonth));
            }
        }
        else
        {
            txt_date.setText("" + SmartShopUtil.convertDateOutstandingReport(date));
        }

        // The type column is hidden and the reference column carries the row label instead.
        txt_type.setVisibility(View.GONE);
        txt_ref_no.setText("Opening Balance");
        txt_debit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", bill_amount));
        txt_credit.setText("" + SmartShopUtil.customDecimalConverter("#0.00", due_amount));
        lst_soa.addView(view);
    }

    /**
     * type_of_sign picks the labels: 3 gives Net Due and every other value gives Total, while 4 or
     * 5 also put an On Account label in the date cell; this class passes only 1, 2 and 3.
     */
    private void addViewForTotal(String amount, int type_of_sign)
    {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_soa_record, null);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_type = view.findViewById(R.id.txt_type);
        TextView txt_ref_no = view.findViewById(R.id.txt_ref_no);
        TextView txt_debit = view.findViewById(R.id.txt_debit);
        TextView txt_credit = view.findViewById(R.id.txt_credit);
        txt_date.setText("");

        if (type_of_sign == 3)
        {
            txt_ref_no.setText(Html.fromHtml("<b>Net Due</b>"));
        }
        else
        {
            txt_ref_no.setText(Html.fromHtml("<b>Total</b>"));
        }

        if (type_of_sign == 4)
        {
            txt_date.setText(Html.fromHtml("<b>On Account Receipt</b>"));
        }
        else if (type_of_sign == 5)
        {
            txt_date.setText(Html.fromHtml("<b>On Account Payment</b>"));
        }
        else
        {
            txt_date.setText("");
        }

        txt_type.setVisibility(View.GONE);
        txt_debit.setText("");
        // Only the credit column shows the amount, in bold and formatted with "#0.00".
        txt_credit.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", amount) + "</b>"));
        lst_soa.addView(view);
    }

    private void shareOnWhatsapp()
    {
        SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("shop_name", "shop_keeper");


        String mobile = "";
        String cust_name = "";
        String opening_balance_date = "";
        String opening_balance = "0";
        if (data.getCustomerReport() != null)
        {
            // The phone number gets a "91" prefix for the link. Without a customer report the
            // number stays empty and the opening balance stays "0", so no opening lines are
            // written.
            mobile = "91" + data.getCustomerReport().getPhoneNumber();
            cust_name = data.getCustomerReport().getName();
            opening_balance_date = data.getCustomerReport().getOpening_balance_date();
            opening_balance = data.getCustomerReport().getOpening_balance();
        }


        String msgText = "";
        msgText = "Outstanding Statement \n" +
                "Customer : " + cust_name + "\n" +
                "__________________________________\n\n \n";
        // A positive opening balance adds a summary line above the column header, and again as the
        // first table row below it.
        if (Double.parseDouble(opening_balance) > 0)
        {
            msgText = msgText + "Opening :                    Rs." + SmartShopUtil.customDecimalConverter("#0.00", opening_balance) + "\n";
        }
        msgText = msgText + "Bill No          Date       Due Amt Rs.\n";

        if (Double.parseDouble(opening_balance) > 0)
        {
            msgText = msgText + "Opening " + opening_balance_date + " " + SmartShopUtil.customDecimalConverter("#0.00", opening_balance) + "\n";
        }
        double totalAmountSalesData = 0;
        // Matches the on-screen totals: the sales total starts from the opening balance, and the
        // net due subtracts every receipt due.
        totalAmountSalesData += Double.parseDouble(opening_balance);
        if (data.getSalesData() != null && data.getSalesData().size() > 0)
        {
            for (int i = 0; i < data.getSalesData().size(); i++)
            {
                CustomerOutstandingDetailData data1 = data.getSalesData().get(i);
                msgText = msgText + data1.getBill_no() + "   " + data1.getDate() + "    " + SmartShopUtil.customDecimalConverter("#0.00", data1.getDue_amount()) + "\n";
                totalAmountSalesData += Double.parseDouble(data1.getDue_amount());
            }
            msgText = msgText + "Total                     " + SmartShopUtil.customDecimalConverter("#0.00", "" + totalAmountSalesData) + "\n \n";
        }
        // This heading is written even when there are no receipts.
        msgText = msgText + "Less On-Account Recd\n";

        double totalAmountReceiptsData = 0;
        if (data.getReceiptsData() != null && data.getReceiptsData().size() > 0)
        {
            for (int i = 0; i < data.getReceiptsData().size(); i++)
            {
                CustomerOutstandingDetailData data1 = data.getReceiptsData().get(i);
                msgText = msgText + data1.getBill_no() + " " + data1.getDate() + " " + SmartShopUtil.customDecimalConverter("#0.00", data1.getDue_amount()) + "\n";
                totalAmountReceiptsData += Double.parseDouble(data1.getDue_amount());
            }
            msgText = msgText + "Total                  " + SmartShopUtil.customDecimalConverter("#0.00", "" + totalAmountReceiptsData) + "\n \n";
        }
        double netDueAmount = totalAmountSalesData - totalAmountReceiptsData;
        msgText = msgText + "Net Due                " + SmartShopUtil.customDecimalConverter("#0.00", "" + netDueAmount) + "\n \n";
        // Re-enables the share button three seconds after this call, so a quick double tap cannot
        // open WhatsApp twice.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                isWhatsappClick = false;
            }
        }, 3000);
        // The whole message is percent-encoded with Uri.encode so that newlines and spaces survive
        // in the text query parameter; the link is then opened with ACTION_VIEW.
        String url = "https://api.whatsapp.com/send?phone=" + mobile + "&text=" + Uri.encode(msgText);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
