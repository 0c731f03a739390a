/*
 * Feeds a list of AccountMaster objects to a ListView, one row per account. Each row shows the
 * account's name and opening balance fields. It also shows the group name and an account type
 * label, both fetched through AccountGroupDAO queries on every bind. The row's edit button opens
 * AddAccountMasterActivity with that account passed as the "selectedAccMaster" extra. Row views
 * are recycled through a ViewHolder kept in each view's tag.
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

import model.AccountMaster;

public class AccountMasterListAdapter extends BaseAdapter {

    private static final String TAG = "ReceiptAdapter";
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private Activity mContext;
    List<AccountMaster> accMasterList;
    private ProgressDialog pDialog;
    AccountGroupDAO accountGroupDAO;

    /**
     * The list is kept by reference rather than copied, so changes the caller makes to it are seen
     * here.
     */
    public AccountMasterListAdapter(Activity context, List<AccountMaster> accMasterList) throws Exception {
        mContext = context;
        this.accMasterList = accMasterList;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        accountGroupDAO = new AccountGroupDAO(mContext);
    }

    public int getCount() {
        return accMasterList.size();
    }

    public Object getItem(int position) {
        return accMasterList.get(position);
    }

    /**
     * Row ids are just positions, so they change whenever the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder holder;

        // Inflates and binds a new row only when there is no view to recycle; a recycled view
        // already carries its ViewHolder in its tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.listraw_account_master, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.txt_account_group.setText("Group: "+accountGroupDAO.getGroupName(accMasterList.get(position).getAccount_group_id()));
        // Maps the group's type code to a label: 1 is Asset, 2 Liability, 3 Income and 4 Expense.
        // Any other value, such as 0, keeps the default of Asset.
        int accType=accountGroupDAO.getGroupAccountType(accMasterList.get(position).getAccount_group_id());
        String type="Asset";
        if(accType==1)
        {
            type="Asset";
        }
        else if(accType==2)
        {
            type="Liability";
        }
        else if(accType==3)
        {
            type="Income";
        }
        else if(accType==4)
        {
            type="Expense";
        }
        holder.txt_account_type.setText("Account Type: "+type);
        holder.txt_account_name.setText(accMasterList.get(position).getName());
        holder.txt_opening_balance_date.setText("OB Date: " + accMasterList.get(position).getOpening_balance_date());
        holder.txt_opening_balance.setText("OB: " +accMasterList.get(position).getOpening_balance());

        // A new listener is set on every bind, so a recycled row's button opens the account now at
        // this position, not the one the row showed before.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountMaster accMaster = (AccountMaster) getItem(position);
                mContext.startActivity(new Intent(mContext, AddAccountMasterActivity.class)
                        .putExtra("selectedAccMaster", accMaster));
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });
        return view;
    }


    /**
     * Holds the row's views so that recycled rows skip the id lookups; binding happens in the
     * constructor.
     */
    public class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.txt_account_name)
        TextView txt_account_name;
        @BindView(R.id.txt_opening_balance_date)
        TextView txt_opening_balance_date;
        @BindView(R.id.txt_opening_balance)
        TextView txt_opening_balance;
        @BindView(R.id.txt_account_type)
        TextView txt_account_type;
        @BindView(R.id.txt_account_group)
        TextView txt_account_group;
        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;
    }

}
