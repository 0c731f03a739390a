/*
 * Feeds a list view with one row per CustomerSellProducts entry, showing name, quantity, rate,
 * totals, discount, points and CGST/SGST amounts. getView inflates the row layout only when no
 * recycled view is offered, binds a ViewHolder to it and stores that holder as the view's tag. A
 * recycled view is read back through that tag, so every view passed in as convertView must be one
 * this adapter built. getCount, getItem and getView all read the list handed to the constructor,
 * and item ids are simply positions.
 */
package com.dratatia.Customers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.CustomerSellProducts;

import util.SmartShopUtil;

public class CustomerSellProductListAdapter extends BaseAdapter {

    private Activity mContext;
    private List<CustomerSellProducts> customerSellProducts;
    private static final String TAG = "CustomerSellProductListAdapter";
    private LayoutInflater inflater = null;

    public class ViewHolder {
        @BindView(R.id.txt_category_val) @Nullable
        TextView txt_category_val;
        @BindView(R.id.txt_quantity_val) @Nullable
        TextView txt_quantity_val;
        @BindView(R.id.txt_rate_val) @Nullable
        TextView txt_rate_val;
        @BindView(R.id.txt_total_val) @Nullable
        TextView txt_total_val;
        @BindView(R.id.txt_discount_val) @Nullable
        TextView txt_discount_val;
        @BindView(R.id.txt_cgst_amt_val) @Nullable
        TextView txt_cgst_amt_val;
        @BindView(R.id.txt_sgst_amt_val) @Nullable
        TextView txt_sgst_amt_val;
        @BindView(R.id.txt_total_amt_val) @Nullable
        TextView txt_total_amt_val;
        @BindView(R.id.txt_points_val) @Nullable
        TextView txt_points_val;

        public ViewHolder(View itemview) {
            ButterKnife.bind(this,itemview);
        }
    }

    /**
     * The list is kept as given and read by every other method, so it must not be null.
     */
    public CustomerSellProductListAdapter(Activity context, List<CustomerSellProducts> customerSellProducts) throws Exception{
        this.mContext = context;
        this.customerSellProducts = customerSellProducts;
        // Each instance keeps its own inflater, taken from the Activity passed in.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return customerSellProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return customerSellProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override @UiThread
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // With nothing to recycle, a fresh row is inflated with a null parent, so the root's
        // layout params are not resolved against the list. The new view's holder is attached as
        // its tag.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.raw_customer_sell_product_new, null);
            viewHolder = new CustomerSellProductListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            // A recycled view already carries the holder it got when first inflated, so no id
            // lookups are repeated.
            viewHolder =(CustomerSellProductListAdapter.ViewHolder) convertView.getTag();
        }

        CustomerSellProducts customerProduct = customerSellProducts.get(position);
        // A null entry skips all the setText calls, so a recycled view keeps showing the values of
        // the row it last held.
        if(customerProduct != null) {

            // The literal string "null" counts as a missing name, and the row falls back to the
            // category. For example, product_name "null" with category_name "Rice" shows Rice.
            if(customerProduct.product_name != null && !customerProduct.product_name.equalsIgnoreCase("null"))
                viewHolder.txt_category_val.setText(""+customerProduct.product_name);
            else
                viewHolder.txt_category_val.setText(""+customerProduct.category_name);

            viewHolder.txt_quantity_val.setText(""+customerProduct.quantity);
            // Every money value in the row goes through customDecimalConverter with the same
            // pattern, "#0.00".
            viewHolder.txt_rate_val.setText(SmartShopUtil.customDecimalConverter("#0.00",customerProduct.amount));
            viewHolder.txt_total_val.setText(SmartShopUtil.customDecimalConverter("#0.00",customerProduct.total_amount));
            viewHolder.txt_discount_val.setText("Disc: Rs."+SmartShopUtil.customDecimalConverter("#0.00",customerProduct.offer_discount));
            viewHolder.txt_points_val.setText("Points : "+SmartShopUtil.customDecimalConverter("#0.00",customerProduct.total_points));
            // Both tax amounts are strings parsed here, so a null or non-numeric value throws from
            // Double.parseDouble. The sum only decides visibility: "4.50" and "4.50" give 9.0 and
            // both tax views show, while "0" and "0" give 0 and both are hidden.
            Double cgst_sgst = Double.parseDouble(customerProduct.cgst_amount) + Double.parseDouble(customerProduct.sgst_amount);

            if(cgst_sgst > 0) {
                // recycled rows may have hidden these views earlier
                viewHolder.txt_cgst_amt_val.setVisibility(View.VISIBLE);
                viewHolder.txt_sgst_amt_val.setVisibility(View.VISIBLE);
                viewHolder.txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerProduct.cgst_amount));
                viewHolder.txt_sgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerProduct.sgst_amount));
            }else{
                // These views are hidden rather than emptied, so they take no space. Their text
                // keeps whatever a previous row set, until the sum is positive again.
                viewHolder.txt_cgst_amt_val.setVisibility(View.GONE);
                viewHolder.txt_sgst_amt_val.setVisibility(View.GONE);
            }

            // The row's final amount is paid_amount, not total_amount.
            viewHolder.txt_total_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00",customerProduct.paid_amount));

        }
        return convertView;
    }
}
