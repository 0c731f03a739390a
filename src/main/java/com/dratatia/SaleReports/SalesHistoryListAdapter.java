/*
 * Draws SalesHistoryNew rows with the invoice id, date and amount, tinting alternate rows and
 * reusing row views through ViewHolder tags. The list passed in is kept by reference, so records
 * the owner adds appear after notifyDataSetChanged. The last row is drawn bold as a summary, with
 * no date and no view icon. The from mode chooses which amount is shown and which flag the detail
 * screen receives when the view icon is tapped.
 */
package com.dratatia.SaleReports;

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

import com.dratatia.Customers.CustomerSellsDetailActivity;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.SalesHistoryNew;

import util.Const;
import util.SmartShopUtil;

/**
 * Adapter for the sales history list.
 */
public class SalesHistoryListAdapter extends BaseAdapter {
    private static final String TAG = "SalesHistoryListAdapter";
    /**
     * Held per instance and set by each constructor.
     */
    private LayoutInflater inflater = null;
    /**
     * Two ARGB colors, each with alpha 0x30. Rows alternate between them by position.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};
    /**
     * Mode 1 shows the payable amount and opens the detail screen with FOR_VIEW. Mode 2 shows the
     * return paid amount and uses FOR_VIEW_RETURN. Any other value shows the payable amount, and
     * tapping the icon does nothing.
     */
    int from = 1;
    private Activity mContext;
    private List<SalesHistoryNew> salesHis;
    /**
     * A copy of the list taken at construction, so rows added afterwards are not in it.
     */
    private List<SalesHistoryNew> salesHis_temp;

    LocationDAO locationDAO;


    public SalesHistoryListAdapter(Activity context, List<SalesHistoryNew> salesHistoryObj) throws Exception {
        mContext = context;
        salesHis = salesHistoryObj;

        salesHis_temp = new ArrayList<>();
        salesHis_temp.addAll(salesHistoryObj);
        locationDAO = new LocationDAO(mContext);
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Same as the first constructor, except that it sets the from mode.
     */
    public SalesHistoryListAdapter(Activity context, List<SalesHistoryNew> salesHistoryObj, int fromWhere) throws Exception {
        mContext = context;
        salesHis = salesHistoryObj;

        salesHis_temp = new ArrayList<>();
        salesHis_temp.addAll(salesHistoryObj);
        locationDAO = new LocationDAO(mContext);
        from = fromWhere;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // The count follows the live list, so appended pages show up after a notify.
        return salesHis.size();
    }

    public Object getItem(int position) {
        return salesHis.get(position);
    }

    public long getItemId(int position) {
        // The position is used as the id, so ids change when the list order changes.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once and their holder is stored in the tag. Recycled rows reuse
        // that holder without another lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_sale_history_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: with 21 records, position 20 is drawn as the bold summary row. After another
        // page is appended, that row is drawn normally on its next redraw.
        if (position ==  salesHis.size()-1) {

            holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getInvoice_id()+"</b>"));
            holder.txt_payable_amount_val.setText(Html.fromHtml("<b>"+SmartShopUtil.customDecimalConverter("#0.00", salesHis.get(position).getPayable_amount() + "")+"</b>"));

            holder.view_sale.setVisibility(View.GONE);
            holder.txt_date_val.setText("");

        }else {

            // The icon is made visible again because a recycled view may have been the last row,
            // where it was hidden.
            holder.view_sale.setVisibility(View.VISIBLE);
            holder.txtInvoiceIDText.setText(salesHis.get(position).getInvoice_id()+"");
            holder.txt_date_val.setText(SmartShopUtil.convertDate(salesHis.get(position).getCreated_date()));

            if (from == 1) {
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", salesHis.get(position).getPayable_amount()));
            } else if (from == 2) {

                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", salesHis.get(position).getReturn_paidAmount()));
            } else {
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", salesHis.get(position).getPayable_amount()));
            }
        }


        // The listener is set on every bind, so the position it captures matches the row being
        // drawn.
        holder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (from == 1) {
                    Intent sells_detail_intent = new Intent(mContext, CustomerSellsDetailActivity.class);
                    sells_detail_intent.putExtra("selectedSellId", "" + salesHis.get(position).getId());
                    sells_detail_intent.putExtra("from", Const.FOR_VIEW);
                    mContext.startActivity(sells_detail_intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                } else if (from == 2) {
                    Intent sells_detail_intent = new Intent(mContext, CustomerSellsDetailActivity.class);
                    sells_detail_intent.putExtra("selectedSellId", "" + salesHis.get(position).getId());
                    sells_detail_intent.putExtra("from", Const.FOR_VIEW_RETURN);
                    mContext.startActivity(sells_detail_intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
            }
        });

        // Example: position 3 gives 3 % 2 = 1, which is the white tint.
        int colorPos = position % colors.length;
        convertView.setBackgroundColor(colors[colorPos]);

        return convertView;
    }

    /**
     * Binds its four widgets with ButterKnife in the constructor. getView builds one holder for
     * each newly inflated row.
     */
    public class ViewHolder {
        @BindView(R.id.txtInvoiceIDText)
        TextView txtInvoiceIDText;
        @BindView(R.id.txt_date_val)
        TextView txt_date_val;
        @BindView(R.id.view_sale)
        ImageView view_sale;
        @BindView(R.id.txt_payable_amount_val)
        TextView txt_payable_amount_val;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
