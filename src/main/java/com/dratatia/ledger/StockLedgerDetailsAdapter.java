/*
 * Shows a stock ledger as list rows, one per Product entry, where the last entry is a
 * closing-stock summary rather than a transaction. getView inflates a new row on each call, binds
 * its labels through ViewHolder, and chooses which columns to fill by position and transaction
 * type. getCount, getItem and getItemId read the list given to the constructor, with the position
 * itself used as the ID.
 */
package com.dratatia.ledger;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.Product;

import util.SmartShopUtil;

public class StockLedgerDetailsAdapter extends BaseAdapter {
    /**
     * Transaction entries followed by one summary entry at the end, held by reference as passed
     * in.
     */
    private final List<Product> mList;
    private final Context mContext;
    private final Activity mActivity;

    public StockLedgerDetailsAdapter(Activity activity, Context context, List<Product> list) {
        mActivity = activity;
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Product getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the ID, so an ID follows the position rather than the entry when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {

        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is replaced by a fresh inflate every time, so no label carries text over
        // from an earlier row; labels that this method does not set keep the layout's defaults.
        convertView = inflater.inflate(R.layout.item_stock_ledger_details, null);

        holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        // The last entry is the summary row: its name goes bold in the date column, the closing
        // quantity in lblQty2 and the closing value in lblQty, and the other columns are blanked.
        if (position == mList.size() - 1) {
            holder.lblDate.setText(Html.fromHtml("<b>" + mList.get(position).getName() + "</b>"));
            holder.lblQty2.setText(Html.fromHtml("<b>" + mList.get(position).getClosingStockQuantity() + "</b>"));
            holder.lblQty.setText(Html.fromHtml("<b>" + mList.get(position).getClosingStockValue() + "</b>"));
            holder.lblRefereralCode.setText("");
            holder.lblTransactionerName.setText("");
            holder.lblVal.setText("");
            holder.lblTransactionerName.setText("");

        } else {
            // Transaction rows show a short date, the referral code and the transactioner name;
            // the transaction type then decides which quantity column is filled.
            holder.lblDate.setText(SmartShopUtil.shortDate(mList.get(position).getCreatedAt()));
            holder.lblRefereralCode.setText(mList.get(position).getReferral_code());
            holder.lblTransactionerName.setText(mList.get(position).getTransactioners_name());
            // Types "1", "4" and "5" put the quantity in lblQty2, and types "2" and "3" put it in
            // lblQty; each also writes the price, converted with the pattern #0.00, into lblVal.
            // Any other type leaves the value and both quantity labels at their layout defaults.
            switch (mList.get(position).getTransaction_type()) {
                case "1":
                    holder.lblVal.setText(SmartShopUtil.customDecimalConverter("#0.00", mList.get(position).getPrice() + ""));
                    holder.lblQty2.setText(mList.get(position).getQuantity());
                    break;
                case "2":
                    holder.lblVal.setText(SmartShopUtil.customDecimalConverter("#0.00", mList.get(position).getPrice() + ""));
                    holder.lblQty.setText(mList.get(position).getQuantity());
                    break;
                case "3":
                    holder.lblVal.setText(SmartShopUtil.customDecimalConverter("#0.00", mList.get(position).getPrice() + ""));
                    holder.lblQty.setText(mList.get(position).getQuantity());
                    break;
                case "4":
                    holder.lblVal.setText(SmartShopUtil.customDecimalConverter("#0.00", mList.get(position).getPrice() + ""));
                    holder.lblQty2.setText(mList.get(position).getQuantity());
                    break;
                case "5":
                    holder.lblVal.setText(SmartShopUtil.customDecimalConverter("#0.00", mList.get(position).getPrice() + ""));
                    holder.lblQty2.setText(mList.get(position).getQuantity());
                    break;
            }

            holder.lblTransactionerName.setText(mList.get(position).getTransactioners_name());

        }

        return convertView;

    }

    /**
     * VIEW HOLDER
     **/
    public class ViewHolder {

        /**
         * Package-private so the binding class can assign the labels when the constructor binds
         * them.
         */
        @BindView(R.id.itemStockLedgerDetails_lblVal)
        TextView lblVal;
        @BindView(R.id.itemStockLedgerDetails_lblQty)
        TextView lblQty;
        @BindView(R.id.itemStockLedgerDetails_lblQty2)
        TextView lblQty2;
        @BindView(R.id.itemStockLedgerDetails_lblReferaralCode)
        TextView lblRefereralCode;
        @BindView(R.id.itemStockLedgerDetails_lblTransactionerName)
        TextView lblTransactionerName;
        @BindView(R.id.itemStockLedgerDetails_lblDate)
        TextView lblDate;

        /**
         * Binds the six labels from the given row view; getView calls this once per inflated row
         * and stores the holder as the row's tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
