/*
 * Feeds a list of AccountPaymentData into a ListView, one listraw_receipt row per entry. getView
 * inflates a row only when no recycled view is offered. It keeps the looked-up child views in a
 * ViewHolder stored as the row's tag, and rewrites every text and the edit button's handler on
 * each call. Tapping edit opens AddAccountPaymentActivity with that row's payment as the
 * "paymentData" extra. The adapter keeps the caller's list itself rather than a copy, so changes
 * to that list show up directly in getCount and getView.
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

import model.AccountPaymentData;

public class AccountPaymentAdapter extends BaseAdapter{

    private static final String TAG = "UserListAdapter";
    private Activity mContext;

    private ProgressDialog pDialog;
    AccountMasterDAO accountMasterDAO;
    private LayoutInflater inflater = null;

    /**
     * Backing list shared with the caller; every position passed to getItem or getView must be
     * below its size.
     */
    List<AccountPaymentData> paymentList;

    /**
     * Takes an Activity rather than a plain Context because the edit handler calls
     * overridePendingTransition on it.
     */
    public AccountPaymentAdapter(Activity mContext, List<AccountPaymentData> entriesList) throws Exception {
        this.mContext = mContext;
        this.paymentList = entriesList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        accountMasterDAO = new AccountMasterDAO(mContext);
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
        // The position doubles as the id, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // A null convertView means no recycled row is available. Otherwise the holder saved in the
        // row's tag is reused, and no view lookup is repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_receipt, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            // Relies on every row having been built by this method, so its tag is always a
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txt_receipt_type.setText("Voucher No: "+paymentList.get(i).getVoucher_number());
        // Only a mode equal to "1", ignoring case, shows Cash; any other value, such as "2", shows
        // Bank.
        String mode=paymentList.get(i).getPayment_mode().equalsIgnoreCase("1")?"Cash":"Bank";
        viewHolder.txt_mode_of_receipt.setText("Payment Mode: "+mode);
        viewHolder.txt_customer_name.setText("Account Name: "+paymentList.get(i).getAccount_name());
        viewHolder.txt_date_of_receipt.setText("Payment Date: "+paymentList.get(i).getDate());
        viewHolder.txt_amount.setText("Amount: "+paymentList.get(i).getAmount());

        // A new listener is set on every call, so a recycled row's button acts on its current
        // position i and not on the one it was first built for.
        viewHolder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AccountPaymentData data=(AccountPaymentData)getItem(i);
                // putExtra accepts the payment object here, so AccountPaymentData is Serializable
                // or Parcelable.
                mContext.startActivity(new Intent(mContext, AddAccountPaymentActivity.class).putExtra("paymentData", data));
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows skip the lookup. The fields are
     * package-visible so the binding class can assign them.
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
