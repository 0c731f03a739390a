/*
 * Shows stored payments in a ListView, one receipt row per PaymentData, with the type, mode, name,
 * date and amount as text. Rows are recycled through a ViewHolder kept in the view's tag, so
 * getView rewrites every field each time. The edit button on a row opens AddPaymentActivity with
 * that row's PaymentData as the "paymentData" extra.
 */
package com.dratatia.Outstanding;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.supershop.R;

import java.util.List;

import model.PaymentData;

public class PaymentAdapter extends BaseAdapter {
    private static final String TAG = "UserListAdapter";
    private Activity mContext;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    List<PaymentData> paymentList;
    CustomerDAO customerDAO;

    private ProgressDialog pDialog;

    /**
     * Declares throws Exception, so callers must catch it; PaymentListActivity wraps the
     * construction in a try block. The list reference is stored as given, so clearing it from
     * outside also empties the adapter.
     */
    public PaymentAdapter(Activity context, List<PaymentData> list) throws Exception {
        mContext = context;
        paymentList = list;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each adapter instance creates its own CustomerDAO and its own non-cancelable
        // "Loading..." dialog.
        customerDAO = new CustomerDAO(context);
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return paymentList.size();
    }

    @Override
    public Object getItem(int position) {
        return paymentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        // With no view to reuse, listraw_receipt is inflated and tagged with a new holder;
        // otherwise the tagged holder is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.listraw_receipt, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Codes are compared as strings: "1" reads as On Account and any other value as Against
        // Bill. The mode below maps "1" to Cash and everything else to Bank.
        String payment = paymentList.get(position).getPayment_type().equalsIgnoreCase("1") ?
                "On Account" : "Against Bill";
        holder.txt_receipt_type.setText(payment);
        String mode = paymentList.get(position).getPayment_mode().equalsIgnoreCase("1") ?
                "Cash" : "Bank";
        holder.txt_mode_of_receipt.setText("Payment Mode: " + mode);
        holder.txt_customer_name.setText(paymentList.get(position).getName());
        holder.txt_date_of_receipt.setText("Payment Date: " + paymentList.get(position).getDate());
        holder.txt_amount.setText("Amount: " + paymentList.get(position).getAmount());
        // Set again on each bind, so a recycled row edits the entry at its current position,
        // fetched through getItem.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentData paymentData = (PaymentData) getItem(position);
                mContext.startActivity(new Intent(mContext,AddPaymentActivity.class).putExtra("paymentData", paymentData));
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        return view;
    }

    public class ViewHolder {

        @BindView(R.id.txt_customer_name)
        TextView txt_customer_name;

        @BindView(R.id.txt_date_of_receipt)
        TextView txt_date_of_receipt;

        @BindView(R.id.txt_amount)
        TextView txt_amount;

        @BindView(R.id.txt_mode_of_receipt)
        TextView txt_mode_of_receipt;

        @BindView(R.id.txt_receipt_type)
        TextView txt_receipt_type;

        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
