/*
 * Turns a list of Month records into rows of a list widget. Each entry fills a
 * raw_dashboard_sales_data row with its name, its record count and its total amount to two
 * decimals. Rows are recycled through a ViewHolder kept in each row's tag, so lookups happen once
 * per inflated row.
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

import model.Month;

public class DashboardProductAdapter  extends BaseAdapter {

    private  Activity mContext;

    /**
     * Held by reference; edits to the caller's list appear after notifyDataSetChanged.
     */
    private  ArrayList<Month> list;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater;



    public DashboardProductAdapter(Activity context, ArrayList<Month> val) {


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
        // The position is used as the id, so an id does not follow its item when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already holds its ViewHolder in its tag; only new rows build one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.raw_dashboard_sales_data,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The "" prefix always passes text to setText, never an int taken as a resource id.
        holder.txt_month.setText(""+list.get(position).getName());

        holder.txt_no_of_invoice.setText(""+list.get(position).getTotal_records());

        // The amount arrives as a string and is parsed, so "1234.5" shows as "1234.50"; null
        // throws NullPointerException and non-numeric text throws NumberFormatException. The
        // default locale sets the decimal separator.
        holder.txt_value.setText(String.format("%.2f",Double.parseDouble(list.get(position).getTotal_amount())));



        return convertView;
    }


    /**
     * ButterKnife.bind fills these fields through DashboardProductAdapter$ViewHolder_ViewBinding,
     * leaving any field null whose id the row lacks.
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
