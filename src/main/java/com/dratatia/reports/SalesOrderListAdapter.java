/*
 * Feeds a ListView from a list of sales orders that the caller keeps and fills, drawing each row
 * through a ViewHolder stored on the recycled row view. A row is drawn either as an order, with
 * id, formatted date, amount and a visible detail icon, or as a summary row with the bold label
 * and running total and no icon. Tapping an order's icon opens SalesOrderDetailActivity for that
 * order's id. Rows alternate between two translucent background colors by position.
 */
package com.dratatia.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.util.List;

import model.SalesOrderData;

import util.SmartShopUtil;

/**
 * Lists sales orders where each loaded page ends with a summary row carrying the running total,
 * not an order.
 */
public class SalesOrderListAdapter extends BaseAdapter {
    private static final String TAG = "SalesHistoryListAdapter";
    private Activity mContext;
    private List<SalesOrderData> salesHis;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    LocationDAO locationDAO;
    /**
     * Keeps the caller's list by reference, so rows the caller appends show up once it calls
     * notifyDataSetChanged. The constructor declares Exception, so callers must wrap it in a try
     * block.
     */
    public SalesOrderListAdapter(Activity context, List<SalesOrderData> salesHis) throws Exception {
        mContext = context;
        this.salesHis = salesHis;
        locationDAO = new LocationDAO(mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return salesHis.size();
    }

    public Object getItem(int position) {
        return salesHis.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids change whenever rows are inserted before a given
        // row.
        return position;
    }

    /**
     * ARGB values with alpha 0x30: a translucent grey and a translucent white, picked by position
     * parity.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};

    public View getView(final int position, View vi, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // tag so recycled rows skip the id lookups.
        if (vi == null) {
            vi = inflater.inflate(R.layout.listraw_sale_history_new, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        }
        else{
            holder =(ViewHolder)vi.getTag();
        }

        // The last row of each loaded page holds the running total, with the total label as its id
        if (position == salesHis.size() - 1 || mContext.getString(R.string.total).equals(salesHis.get(position).getId())){
            holder.txtInvoiceIDText.setText(Html.fromHtml("<b>" + salesHis.get(position).getId() + "</b>"));

            holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getTotal_final_amount()) + "</b>"));
            // Hiding the icon makes the summary row impossible to tap through to the detail
            // screen.
            holder.view_sale.setVisibility(View.GONE);
            // Cleared because a recycled view may still show an earlier order's date.
            holder.txt_date_val.setText("");
        }
        else{
            // Made visible again because a recycled view may have been a summary row with the icon
            // hidden.
            holder.view_sale.setVisibility(View.VISIBLE);
            holder.txtInvoiceIDText.setText("" + salesHis.get(position).getId());
            holder.txt_date_val.setText(SmartShopUtil.convertDateReport(salesHis.get(position).getOrder_date()));
            holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", salesHis.get(position).getTotal_final_amount()));

        }

        // The listener is set again on every bind so it captures this row's position rather than
        // the one the recycled view showed before.
        holder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(mContext,SalesOrderDetailActivity.class);
                i.putExtra("selectedOrderId","" + salesHis.get(position).getId());
                i.putExtra("from", 0);
                mContext.startActivity(i);
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        // Example: position 3 gives 3 % 2 = 1, the translucent white; even positions get the grey.
        vi.setBackgroundColor(colors[position % colors.length]);
        return vi;

    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor and cleared by the generated
     * binding's unbind.
     */
    public class ViewHolder {

        @BindView(R.id.txt_payable_amount_val)
        TextView txt_payable_amount_val;
        @BindView(R.id.view_sale)
        ImageView view_sale;
        @BindView(R.id.txt_date_val)
        TextView txt_date_val;
        @BindView(R.id.txtInvoiceIDText)
        TextView txtInvoiceIDText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
