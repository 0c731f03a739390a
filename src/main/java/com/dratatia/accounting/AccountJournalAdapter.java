/*
 * Lists journal entries, one row per voucher, showing the voucher number, the date and a
 * collapsible block of its account lines. Each bind asks AccountJournalEntryAccountDAO for the
 * lines that share the row's voucher number and inflates one small view per line into the row. The
 * expanded or collapsed state is kept on each AccountJournalData item, not on the row, so it
 * survives recycling and scrolling. The view icon opens AddAccountJournalActivity with the entry
 * as an extra.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.AccountJournalAccountData;
import model.AccountJournalData;

import util.SmartShopUtil;

public class AccountJournalAdapter extends BaseAdapter {
    private static final String TAG = "UserListAdapter";
    private Activity mContext;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private ProgressDialog pDialog;
    List<AccountJournalData> journalList;

    /**
     * Both DAOs are opened with the activity as context; the line DAO is queried on every getView
     * call, so each row bind runs a database read.
     */
    AccountJournalEntryDAO accountJournalEntryDAO;
    AccountJournalEntryAccountDAO accountJournalEntryAccountDAO;

    public AccountJournalAdapter(Activity context, List<AccountJournalData> journalList) throws Exception {
        mContext = context;
        this.journalList = journalList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        accountJournalEntryDAO = new AccountJournalEntryDAO(context);
        accountJournalEntryAccountDAO = new AccountJournalEntryAccountDAO(context);


        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return journalList.size();
    }

    @Override
    public Object getItem(int position) {
        return journalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        View rowView;
        AccountJournalAdapter.ViewHolder holder;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.listraw_journal_entry, null);
            holder = new AccountJournalAdapter.ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (AccountJournalAdapter.ViewHolder) rowView.getTag();
        }

        // The stored voucher number is passed through SmartShopUtil.getVoucherNo and shown after a
        // "J"; the raw stored value is what the line lookup below uses.
        holder.txt_voucher_no.setText("J" + SmartShopUtil.getVoucherNo(journalList.get(i).getVoucher_number()));
        holder.txt_date.setText(journalList.get(i).getDate() + "");

        // Lines are matched on voucher_number as a string, so a journal and its lines must store
        // the voucher number in the same text form to be linked.
        List<AccountJournalAccountData> journalAccountDataList = accountJournalEntryAccountDAO.getJournalAccountListFromVoucherNo(journalList.get(i).getVoucher_number()+"");

        // a recycled row still holds the lines of its last bind
        holder.llAccounts.removeAllViews();
        if(journalAccountDataList != null && journalAccountDataList.size() > 0){

            // Lines are appended in the order the query returns them.
            for (int j = 0; j<journalAccountDataList.size(); j++){
                addViewForAccount(journalAccountDataList.get(j),holder.llAccounts);
            }
        }


        // Show this item's expanded state, since a recycled row keeps the last bind's state.
        if (journalList.get(i).isVisible()) {
            holder.llAccountDetails.setVisibility(View.VISIBLE);
            holder.imgViewAll.setImageResource(R.drawable.icon_minus_pressed);
        } else {
            holder.llAccountDetails.setVisibility(View.GONE);
            holder.imgViewAll.setImageResource(R.drawable.icon_plus_wpressed);
        }

        // The click listener needs final copies of the holder and position; it reads and writes
        // the item's visible flag so the state holds when the row is rebound.
        final AccountJournalAdapter.ViewHolder holder1 = holder;
        final int finalI = i;
        // toggles the account details of this row
        holder.imgViewAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag on the data item is flipped together with the views; without the
                // setVisible calls a later bind would restore the old state.
                if(journalList.get(finalI).isVisible() == false) {
                    holder1.llAccountDetails.setVisibility(View.VISIBLE);
                    holder1.imgViewAll.setImageResource(R.drawable.icon_minus_pressed);
                    journalList.get(finalI).setVisible(true);
                }
                else {
                    holder1.llAccountDetails.setVisibility(View.GONE);
                    holder1.imgViewAll.setImageResource(R.drawable.icon_plus_wpressed);
                    journalList.get(finalI).setVisible(false);
                }
            }
        });


        holder.view_journal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which matches the row's current item
                // because the listener is replaced on each bind.
                AccountJournalData journalData = (AccountJournalData) getItem(i);
                mContext.startActivity(new Intent(mContext, AddAccountJournalActivity.class).putExtra("journalData", journalData));
                mContext.overridePendingTransition(R.anim.enter_from_left,
                        R.anim.hold_bottom);
            }
        });
        return rowView;
    }


    /**
     * Holds the row's six views; ButterKnife fills the annotated fields from the row view in the
     * constructor.
     */
    public class ViewHolder {
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_voucher_no)
        TextView txt_voucher_no;
        @BindView(R.id.view_journal)
        ImageView view_journal;

        @BindView(R.id.imgViewAll)
        ImageView imgViewAll;

        @BindView(R.id.llAccountDetails)
        LinearLayout llAccountDetails;

        @BindView(R.id.llAccounts)
        LinearLayout llAccounts;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates one raw_journal_account view, fills it from a single line and appends it to the
     * given layout. Entry type "2" reads Credit; any other value reads Debit. The amount is handed
     * to SmartShopUtil.customDecimalConverter with the pattern "#0.00".
     */
    private void addViewForAccount(AccountJournalAccountData data, LinearLayout llAccounts){

        View mView = LayoutInflater.from(mContext).inflate( R.layout.raw_journal_account, null);

        TextView txt_account_name = (TextView) mView.findViewById(R.id.txt_account_name);
        TextView txt_entry_type = (TextView) mView.findViewById(R.id.txt_entry_type);
        TextView txt_amount = (TextView) mView.findViewById(R.id.txt_amount);

        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        txt_account_name.setText(data.getAccount_name() + "");
        if(data.getAccount_entry_type().equalsIgnoreCase("2")){
            txt_entry_type.setText("Credit");
        }
        else {
            txt_entry_type.setText("Debit");
        }
        txt_amount.setText(SmartShopUtil.customDecimalConverter("#0.00",data.getAmount()) + "");


        llAccounts.addView(mView);

    }
}
