/*
 * Adapts a list of PaymentData records for a ListView. Each row shows customer name, receipt date,
 * amount, created date and payment mode, plus an Adjust button. Rows are inflated once and reused
 * through a ViewHolder kept in the view's tag. Tapping Adjust opens
 * AdjustmentPaymentBillListActivity with that row's PaymentData and finishes the hosting activity.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.supershop.R;

import java.util.List;

import model.PaymentData;

public class AdjustmentOnPaymentAdapter extends BaseAdapter {

    List<PaymentData> paymentList;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    CustomerDAO customerDAO;
    private ProgressDialog pDialog;

    private static final String TAG = "UserListAdapter";
    private Activity mContext;

    /**
     * Keeps the caller's list and activity reference. The inflater comes from that activity.
     */
    public AdjustmentOnPaymentAdapter(Activity context, List<PaymentData> paymentList) throws Exception {
        mContext = context;
        this.paymentList = paymentList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row position doubles as its id. Ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int i, View vi, ViewGroup parent) {

        ViewHolder holder;
        // A null vi means a new row is needed. Otherwise the recycled row's holder is read back
        // from the tag set below.
        if (vi == null) {
            vi = inflater.inflate(R.layout.listraw_receipt_adjustment, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        holder.txt_created_date_time.setText("Created Date: " + paymentList.get(i).getCreated_at());
        String strModeOfReceipt="";
        // Only payment mode "1" counts as Cash. Every other value, such as "2" or an empty string,
        // shows as Bank.
        if(paymentList.get(i).getPayment_mode().equalsIgnoreCase("1")){
            strModeOfReceipt="Cash";
        }else{
            strModeOfReceipt="Bank";
        }
        holder.txt_mode_of_receipt.setText("Receipt Mode: "+strModeOfReceipt);
        holder.txt_customer_name.setText(paymentList.get(i).getName());
        holder.txt_date_of_receipt.setText("Receipt Date: "+paymentList.get(i).getDate());
        holder.txt_amount.setText("Amount: " + paymentList.get(i).getAmount());

        // Set again on every bind, so a reused row opens the payment at its current position
        // rather than the one it first showed.
        holder.btnAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentData paymentData=(PaymentData)getItem(i);
                // putExtra accepts PaymentData here, so the class must be Serializable or
                // Parcelable for this call to compile.
                mContext.startActivity(new Intent(mContext,AdjustmentPaymentBillListActivity.class).putExtra("paymentData",paymentData));
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                // Finishing removes this list from the back stack, so back from the next screen
                // does not return here.
                mContext.finish();
            }
        });
        return vi;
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

        @BindView(R.id.txt_created_date_time)
        TextView txt_created_date_time;

        @BindView(R.id.btnAdjust)
        Button btnAdjust;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }


}
