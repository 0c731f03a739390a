/*
 * Shows purchase orders in a list, one row per PurchaseOrderData, and reuses row views through a
 * ViewHolder kept in each view's tag. The list is shared with the caller, which appends to it and
 * then calls notifyDataSetChanged. Whichever item is last is drawn as a summary row with bold
 * text, no date and no open icon. Tapping the open icon on any other row starts
 * PurchaseOrderDetailActivity for that order.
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

import model.PurchaseOrderData;

import util.SmartShopUtil;

public class PurchaseOrderListAdapter extends BaseAdapter {
    private static final String TAG = "SalesHistoryListAdapter";
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private Activity mContext;
    private List<PurchaseOrderData> purchaseOrderList;
    /**
     * Row backgrounds alternate by position: even rows get the first entry and odd rows the
     * second, e.g. position 3 gives 3 % 2 = 1.
     */
    private int colors[] = new int[]{ 0x307d7d7d, 0x30ffffff};
    LocationDAO locationDAO;

    /**
     * Declares Exception because LocationDAO is built here; the caller decides what happens if the
     * adapter cannot be created.
     */
    public PurchaseOrderListAdapter(Activity mContext, List<PurchaseOrderData> purchaseOrderList) throws Exception {
        this.mContext = mContext;
        this.purchaseOrderList = purchaseOrderList;
        this.locationDAO=new LocationDAO(mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return purchaseOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return purchaseOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in the tag, so the view lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.listraw_sale_history_new, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // The last row is the running-total summary row
        if(position==purchaseOrderList.size()-1){
            holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+purchaseOrderList.get(position).getId()+"</b>"));
            holder.txt_payable_amount_val.setText(Html.fromHtml("<b>"+SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderList.get(position).getTotal_final_amount() + "") +"</b>"));
            holder.view_sale.setVisibility( View.GONE);
            holder.txt_date_val.setText("");
        }else{
            // Both branches set visibility and all texts, because a recycled view may last have
            // shown the summary row or a different order.
            holder.view_sale.setVisibility( View.VISIBLE);
            holder.txtInvoiceIDText.setText(purchaseOrderList.get(position).getId() +"");
            holder.txt_date_val.setText(SmartShopUtil.convertDateReport(purchaseOrderList.get(position).getOrder_date()) );
            holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderList.get(position).getTotal_final_amount()));
        }

        // The listener is replaced on every call so that it captures this call's position; an old
        // listener on a recycled row would open the order that row showed before.
        holder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent(mContext, PurchaseOrderDetailActivity.class);
                a.putExtra("selectedOrderId", "" + purchaseOrderList.get(position).getId());
                a.putExtra("from", 0);
                mContext.startActivity(a);
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });
        vi.setBackgroundColor(colors[position % colors.length]);
        return vi;
    }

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
