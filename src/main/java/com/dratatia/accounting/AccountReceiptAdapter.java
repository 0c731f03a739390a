/*
 * Feeds a list of AccountReceiptData into a ListView, using the same listraw_receipt row layout as
 * the payment list but with receipt labels. getView inflates a row only when no recycled view is
 * offered, and keeps its child views in a ViewHolder stored as the row's tag. It rewrites every
 * text and the edit button's handler on each call. Tapping edit opens AddAccountReceiptActivity
 * with that row's receipt as the "receiptData" extra. The caller's list is kept itself, not
 * copied, so changes to it show up directly in getCount and getView.
 */
package com.dratatia.accounting;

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

import com.dratatia.supershop.R;

import java.util.List;

import model.AccountReceiptData;

public class AccountReceiptAdapter extends BaseAdapter{

    private static final String TAG = "UserListAdapter";
    private Activity mContext;

    private ProgressDialog pDialog;
    AccountReceiptDAO accountReceiptDAO;
    private LayoutInflater inflater = null;

    /**
     * Backing list shared with the caller; positions passed to getItem or getView must be below
     * its size.
     */
    List<AccountReceiptData> receiptList;

    /**
     * An Activity is needed because the edit handler calls overridePendingTransition on it.
     */
    public AccountReceiptAdapter(Activity mContext, List<AccountReceiptData> entriesList) throws Exception {
        this.mContext = mContext;
        this.receiptList = entriesList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        accountReceiptDAO = new AccountReceiptDAO(mContext);
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return receiptList.size();
    }

    @Override
    public Object getItem(int position) {
        return receiptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id shifts when earlier entries are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        AccountReceiptAdapter.ViewHolder viewHolder;

        // With no recycled row, a new one is inflated and its holder stored as the tag. Otherwise
        // that stored holder is reused without looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_receipt, null);

            viewHolder = new AccountReceiptAdapter.ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            // Assumes every row came from this method, so its tag is always an
            // AccountReceiptAdapter.ViewHolder.
            viewHolder = (AccountReceiptAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.txt_receipt_type.setText("Voucher No: "+receiptList.get(i).getVoucher_number());
        // Only a receipt mode equal to "1", ignoring case, shows Cash; any other value, such as
        // "2", shows Bank.
        String mode=receiptList.get(i).getReceipt_mode().equalsIgnoreCase("1")?"Cash":"Bank";
        viewHolder.txt_mode_of_receipt.setText("Receipt Mode: "+mode);
        viewHolder.txt_customer_name.setText("Account Name: "+receiptList.get(i).getAccount_name());
        viewHolder.txt_date_of_receipt.setText("Receipt Date: "+receiptList.get(i).getDate());
        viewHolder.txt_amount.setText("Amount: "+receiptList.get(i).getAmount());

        // The listener is replaced on every call, so a recycled row's button opens the receipt at
        // its current position i.
        viewHolder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AccountReceiptData data=(AccountReceiptData)getItem(i);
                // putExtra accepts the receipt object, so AccountReceiptData is Serializable or
                // Parcelable.
                mContext.startActivity(new Intent(mContext, AddAccountReceiptActivity.class).putExtra("receiptData", data));
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views for reuse on recycled rows. The fields are package-visible so the
     * binding class can assign them.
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

        /**
         * ButterKnife.bind fills the annotated fields from the children of view through the
         * matching ViewBinding class.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
