/*
 * Adapts a list of Product rows for the stock ledger result list, with the last entry treated as
 * the total row: it is drawn in bold and ignores taps. Other rows show name, closing quantity and
 * closing value, or blanks when the product id is not positive. Tapping a normal row opens
 * StockLedgerSearchResultDetailsActivity with that row's product id and the date range and
 * location given to the constructor.
 */
package com.dratatia.ledger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.Product;

import util.SmartShopUtil;

public class StockLedgerSearchResultAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final Context mContext;
    private final List<Product> mList;
    /**
     * The filter the list was loaded with, passed on unchanged to the details screen.
     */
    private String start_date, last_date, location_id;

    public class ViewHolder {
        @BindView(R.id.itemStockResult_lblPName)

        TextView pNmae;

        @BindView(R.id.itemStockResult_lblClosingQty)
        TextView lblClosingQty;

        @BindView(R.id.itemStockResult_lblClosingVal)
        TextView lblClosingVal;

        @BindView(R.id.itemStockResult_Linear)
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list is stored as passed, so getCount and the last-row check follow its current size.
     */
    public StockLedgerSearchResultAdapter(Activity activity, Context mContext, List<Product> mList, String start_date, String last_date, String location_id) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mList = mList;
        this.start_date = start_date;
        this.last_date = last_date;
        this.location_id = location_id;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;

        // A new row is inflated on every call; convertView is not reused.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_stock_ledger_search_resuslt, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);

        // The last position holds the total row that the result activity appends.
        if (position == mList.size() - 1) {
            viewHolder.pNmae.setText(Html.fromHtml("<b>" + mList.get(position).getName() + "</b>"));
            viewHolder.lblClosingQty.setText(Html.fromHtml("<b>" + mList.get(position).getClosingStockQuantity() + "</b>"));
            viewHolder.lblClosingVal.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", mList.get(position).getClosingStockValue()) + "</b>"));
        } else {
            // Product ids are parsed as integers; rows with an id of zero or below show as empty
            // lines.
            if (Integer.parseInt(mList.get(position).getProductId()) > 0) {
                viewHolder.pNmae.setText(mList.get(position).getName());
                viewHolder.lblClosingQty.setText(mList.get(position).getClosingStockQuantity());

                viewHolder.lblClosingVal.setText("" + SmartShopUtil.customDecimalConverter("#0.00", mList.get(position).getClosingStockValue() + ""));

            } else {
                viewHolder.pNmae.setText("");
                viewHolder.lblClosingQty.setText("");
                viewHolder.lblClosingVal.setText("");
            }
        }


        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the total row do nothing, because it has no product to show details for.
                if (position != mList.size() - 1) {
                    Intent intent = new Intent(mContext, StockLedgerSearchResultDetailsActivity.class);
                    // The flag is needed because mContext is the application context here, and
                    // starting an activity from a non-activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(StockLedgerSearchResultDetailsActivity.KEY_PRODUCT_ID, mList.get(position).getProductId());
                    intent.putExtra(StockLedgerSearchResultDetailsActivity.KEY_LOCATION_ID, location_id);
                    intent.putExtra(StockLedgerSearchResultDetailsActivity.KEY_START_DATE, start_date);
                    intent.putExtra(StockLedgerSearchResultDetailsActivity.KEY_END_DATE, last_date);

                    mContext.startActivity(intent);
                    // The transition is set on the activity, since the application context that
                    // started it cannot override animations.
                    mActivity.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
            }
        });


        return view;
    }
}
