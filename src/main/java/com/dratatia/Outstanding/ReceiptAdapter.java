/*
 * Shows a list of ReceiptData as rows of a ListView and lets the user open any receipt in
 * AddReceiptActivity for editing. getView inflates listraw_receipt only when no recycled row is
 * passed in, keeps a ViewHolder in the row's tag, then writes the receipt's type, mode, name, date
 * and amount into the holder's views. The adapter keeps the list reference it was given, and
 * count, item and id all come from that list's current contents and positions.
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

import model.ReceiptData;

public class ReceiptAdapter extends BaseAdapter {
    /**
     * Inflater of the context passed to this instance's constructor.
     */
    private LayoutInflater inflater;
    private static final String TAG = "ReceiptAdapter";
    CustomerDAO customerDAO;
    List<ReceiptData> receiptList;
    private Activity mContext;
    private ProgressDialog pDialog;

    /**
     * The context must be an Activity because the edit click starts AddReceiptActivity and sets
     * its transition animation on it; the declared Exception covers the CustomerDAO construction.
     */
    public ReceiptAdapter(Activity context, List<ReceiptData> receiptList) throws Exception {
        mContext = context;
        this.receiptList = receiptList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customerDAO = new CustomerDAO(context);
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return receiptList.size();
    }

    @Override
    public Object getItem(int i) {
        return receiptList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when rows are added or removed before it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A null convertView means no recycled row is available; otherwise the row already carries
        // its holder in its tag, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_receipt, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the code "1" shows "On Account"; any other value, for example "2", shows "Against
        // Bill".
        String receipt_type = receiptList.get(position).getReceipt_type().equalsIgnoreCase("1") ? "On Account" : "Against Bill";
        holder.txt_receipt_type.setText(receipt_type);

        // Same rule for the mode: "1" shows "Cash", anything else "Bank".
        String paymentMode = receiptList.get(position).getReceipt_mode().equalsIgnoreCase("1") ? "Cash" : "Bank";
        holder.txt_mode_of_receipt.setText("Receipt Mode: " + paymentMode);
        holder.txt_customer_name.setText(receiptList.get(position).getName());
        holder.txt_date_of_receipt.setText("Receipt Date: " + receiptList.get(position).getDate());
        holder.txt_amount.setText("Amount: " + receiptList.get(position).getAmount());

        // The listener is replaced on every call, so a recycled row always opens the receipt at
        // its current position, not the one it showed before.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt is read when the button is clicked, so it is whatever the list holds
                // at that index at that moment; putExtra needs ReceiptData to be Serializable or
                // Parcelable.
                ReceiptData receiptData = (ReceiptData) getItem(position);
                mContext.startActivity(new Intent(mContext, AddReceiptActivity.class).putExtra("receiptData", receiptData));
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });
        return convertView;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through
     * ReceiptAdapter$ViewHolder_ViewBinding, so their names and ids must stay in step with that
     * class.
     */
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

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
