/*
 * Turns a list of Year records into rows of a list widget. Each entry fills a
 * raw_dashboard_sales_data row with its invoice date, its invoice count and its invoice value to
 * two decimals. Recycled rows reuse the ViewHolder kept in their tag, so views are looked up only
 * when a row is first inflated.
 */
package com.dratatia.dashboard.salesinfo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.Year;

public class DashboardSalesAdapter  extends BaseAdapter {

    private  Activity mContext;

    /**
     * The caller's list is kept by reference, so its later edits show after notifyDataSetChanged.
     */
    private  ArrayList<Year> list;
    /**
     * Per instance, obtained from this adapter's activity.
     */
    private LayoutInflater inflater;



    public DashboardSalesAdapter(Activity context, ArrayList<Year> val) {


        this.mContext=context;
        this.list=val;

        inflater = (LayoutInflater)mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they do not stay with an item across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // New rows build and store a holder; recycled rows fetch the one stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.raw_dashboard_sales_data,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_month.setText(""+list.get(position).getInvoice_date());

        // Concatenating with "" makes setText always receive text, never an int read as a resource
        // id.
        holder.txt_no_of_invoice.setText(""+list.get(position).getInvoice());

        // The value string is parsed and reformatted, so "250" shows as "250.00"; null throws
        // NullPointerException, non-numeric text throws NumberFormatException, and the default
        // locale sets the separator.
        holder.txt_value.setText(String.format("%.2f",Double.parseDouble(list.get(position).getInvoice_value())));



        return convertView;
    }


    /**
     * Filled by ButterKnife.bind through DashboardSalesAdapter$ViewHolder_ViewBinding; a field
     * stays null if the row layout lacks its id.
     */
    class ViewHolder {
        @BindView(R.id.txt_month)
        TextView txt_month;
        @BindView(R.id.txt_no_of_invoice)
        TextView txt_no_of_invoice;
        @BindView(R.id.txt_value)
        TextView txt_value;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
