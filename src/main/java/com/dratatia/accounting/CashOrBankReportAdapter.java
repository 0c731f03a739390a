/*
 * Supplies cash or bank book rows to a list view. It reads the list it was given directly, so
 * additions made by the owning activity show after notifyDataSetChanged. Each row is inflated once
 * and reused through a view holder kept in the view's tag. The last position is drawn as a totals
 * row and every other position as a dated entry with receipt, payment and balance columns. Row
 * backgrounds alternate between two colours.
 */
package com.dratatia.accounting;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.CashOrBankReportData;

import util.SmartShopUtil;

public class CashOrBankReportAdapter extends BaseAdapter {

    private Activity mContext;

    /**
     * The same list object the caller passed; the constructor does not copy it.
     */
    private List<CashOrBankReportData> reportDataList;

    private static final String TAG = "ConsumptionDataAdapter";

    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Alternating row backgrounds, chosen by position modulo the array length.
     */
    private int[] colors = new int[] { 0x307D7D7D, 0x30FFFFFF };

    /**
     * Declares Exception, so callers must catch it; the activity wraps construction in a try
     * block.
     */
    public CashOrBankReportAdapter(Activity activity, List<CashOrBankReportData> dataList) throws Exception {
        mContext = activity;
        reportDataList = dataList;

        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return reportDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids change whenever rows are inserted before a position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        if (view == null) {
            // With a null parent, the layout parameters of the row's root element are not applied.
            view = inflater.inflate(R.layout.raw_cash_or_bank_report, null);
            viewHolder = new ViewHolder(view);
            // Storing the holder on the view lets a recycled view skip the lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The last row holds the receipt and payment totals
        if (position == (reportDataList.size()-1)){
            viewHolder.txt_date.setText(""+reportDataList.get(position).getName());
            viewHolder.txt_voucher_no.setText("Receipt : " +SmartShopUtil.customDecimalConverter("#0.00",reportDataList.get(position).getAmount()));
            viewHolder.txt_recd_from_paid_to.setText("Payment : "+SmartShopUtil.customDecimalConverter("#0.00",reportDataList.get(position).getDescription()));
            viewHolder.txt_description.setText("");
            viewHolder.txt_invoice_no.setText("");
            viewHolder.txt_ref_no.setText("");
            viewHolder.txt_receipt.setText("");
            viewHolder.txt_payment.setText("");
            viewHolder.txt_balance.setText("");
        } else {
            viewHolder.txt_date.setText("Date : " + SmartShopUtil.convertDateReport(reportDataList.get(position).getDate()));
            viewHolder.txt_voucher_no.setText("Voucher No. : " +reportDataList.get(position).getVoucher_number());
            viewHolder.txt_recd_from_paid_to.setText("Recd from/Paid to : "+reportDataList.get(position).getName());
            viewHolder.txt_description.setText("Description : "+reportDataList.get(position).getDescription());
            viewHolder.txt_invoice_no.setText("Invoice No. : "+reportDataList.get(position).getInvoice_number());
            viewHolder.txt_ref_no.setText("Ref No. : "+reportDataList.get(position).getReference_number());
            // Types other than "receipt", case ignored, go to the payment column, and the other
            // column shows 0.00.
            if (reportDataList.get(position).getType().equalsIgnoreCase("receipt")){
                viewHolder.txt_receipt.setText("Receipt : "+SmartShopUtil.customDecimalConverter("#0.00",reportDataList.get(position).getAmount()));
                viewHolder.txt_payment.setText("Payment : 0.00");
            } else {
                viewHolder.txt_receipt.setText("Receipt : 0.00");
                viewHolder.txt_payment.setText("Payment : "+SmartShopUtil.customDecimalConverter("#0.00",reportDataList.get(position).getAmount()));
            }
            viewHolder.txt_balance.setText("Balance : "+SmartShopUtil.customDecimalConverter("#0.00",reportDataList.get(position).getBalance()));
        }
        // Example: position 3 gives 3 % 2 = 1, the second colour. It is set on every call because
        // a recycled view keeps its old background.
        view.setBackgroundColor(colors[position % colors.length]);
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_voucher_no)
        TextView txt_voucher_no;
        @BindView(R.id.txt_recd_from_paid_to)
        TextView txt_recd_from_paid_to;
        @BindView(R.id.txt_description)
        TextView txt_description;
        @BindView(R.id.txt_invoice_no)
        TextView txt_invoice_no;
        @BindView(R.id.txt_ref_no)
        TextView txt_ref_no;
        @BindView(R.id.txt_receipt)
        TextView txt_receipt;
        @BindView(R.id.txt_payment)
        TextView txt_payment;
        @BindView(R.id.txt_balance)
        TextView txt_balance;


        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
