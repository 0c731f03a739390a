/*
 * Turns a list of CustomerData into rows of a list widget. Each entry becomes one
 * raw_dashboard_sales_data row showing its month and year, its new-customer figure and its
 * old-customer figure. getView reuses recycled rows through a ViewHolder kept in the row's tag, so
 * views are looked up only when a row is first inflated.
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

import model.CustomerData;

public class DashboardCustAdapter  extends BaseAdapter {

    private  Activity mContext;

    /**
     * Keeps the caller's list by reference, so its later changes show once notifyDataSetChanged is
     * called.
     */
    private  ArrayList<CustomerData> list;
    /**
     * Inflater obtained from this adapter's activity.
     */
    private LayoutInflater inflater;



    public DashboardCustAdapter(Activity context, ArrayList<CustomerData> val) {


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
        // The position doubles as the id, so ids do not stay with an item when the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a newly inflated row gets a holder; a recycled row already carries one in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.raw_dashboard_sales_data,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Month and year are joined by ", ", whatever form each value takes.
        holder.txt_month.setText(list.get(position).getInvoiceMonth()+", "+list.get(position).getInvoiceYear());

        // Concatenating with "" always hands setText text, never an int that would be read as a
        // string resource id.
        holder.txt_no_of_invoice.setText(""+list.get(position).getNewCustomer());

        holder.txt_value.setText(""+list.get(position).getOldCustomer());



        return convertView;
    }


    /**
     * Its fields are filled by ButterKnife.bind, which uses
     * DashboardCustAdapter$ViewHolder_ViewBinding; those lookups are optional, so a field stays
     * null if the row layout lacks its id.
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
