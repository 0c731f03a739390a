/*
 * Renders a customer's returned-product records as rows of row_return_product, one
 * CustomerReturnProducts per row. getView reuses recycled rows through a ViewHolder stored in the
 * view tag. It then writes the date, the quantity, money and point amounts (each formatted with
 * the pattern "#0.00"), and the product name and code with fallbacks. Rows whose sale_type is "0"
 * show " -- " for category, code and rate.
 */
package com.dratatia.Customers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.CustomerReturnProducts;

import util.SmartShopUtil;

public class CustomerReturnProductListAdapter extends ArrayAdapter<CustomerReturnProducts> {
    private static final String TAG = "CustomerSellProductListAdapter";
    private Activity mContext;
    private List<CustomerReturnProducts> list;
    /**
     * Per instance, so each adapter inflates rows with the inflater from its own context.
     */
    private LayoutInflater inflater = null;

    /**
     * Hands the list to ArrayAdapter, which serves getItem and getCount; the row layout id passed
     * here is the same one getView inflates.
     */
    public CustomerReturnProductListAdapter(Activity context, ArrayList<CustomerReturnProducts> list) {
        super(context, R.layout.row_return_product, list);
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerReturnProductListAdapter.ViewHolder holder;
        // A new row is inflated and bound once; recycled rows take their holder from the tag, so
        // view lookups happen only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_return_product, null);
            holder = new CustomerReturnProductListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CustomerReturnProductListAdapter.ViewHolder) convertView.getTag();
        }
        // For a null item nothing is written, so a recycled row keeps showing what it last held.
        if (getItem(position) != null) {
            holder.txt_date.setText(getItem(position).date);
            holder.txt_quantity_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).returned_quantiry));
            holder.txt_rate_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).amount));
            holder.txt_point_cr_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).point_credit));
            holder.txt_point_db_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).point_debit));
            holder.txt_ecash_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).ecase_credit));
            holder.txt_ret_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).wt_paid_amount));
            holder.txt_cash_point_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).case_diduct_against_point));
            holder.txt_final_ret_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00",getItem(position).return_paidAmount));

            // A stored text "null" in any case counts as missing, just like a real null; the child
            // category is shown instead.
            if (getItem(position).product_name != null && !getItem(position).product_name.equalsIgnoreCase("null")) {
                holder.txt_category_val.setText(getItem(position).product_name);
            } else {
                holder.txt_category_val.setText(getItem(position).child_category);
            }

            // Same test for the code, with " -- " as the placeholder.
            if (getItem(position).product_code != null && !getItem(position).product_code.equalsIgnoreCase("null")) {
                holder.txt_code_val.setText(getItem(position).product_code);
            } else {
                holder.txt_code_val.setText(" -- ");
            }

            // Runs after the writes above so its placeholders win; e.g. a row with sale_type "0"
            // and product_name "Soap" still shows " -- " as category.
            if (getItem(position).sale_type.equalsIgnoreCase("0")) {
                holder.txt_category_val.setText(" -- ");
                holder.txt_code_val.setText(" -- ");
                holder.txt_rate_val.setText(" -- ");
            }
        }
        return convertView;
    }

    /**
     * Holds one row's TextViews, filled by the generated binding when the holder is built.
     */
    class ViewHolder {
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_category_val)
        TextView txt_category_val;
        @BindView(R.id.txt_code_val)
        TextView txt_code_val;
        @BindView(R.id.txt_quantity_val)
        TextView txt_quantity_val;
        @BindView(R.id.txt_rate_val)
        TextView txt_rate_val;
        @BindView(R.id.txt_point_cr_val)
        TextView txt_point_cr_val;
        @BindView(R.id.txt_point_db_val)
        TextView txt_point_db_val;
        @BindView(R.id.txt_ecash_val)
        TextView txt_ecash_val;
        @BindView(R.id.txt_ret_amt_val)
        TextView txt_ret_amt_val;
        @BindView(R.id.txt_cash_point_val)
        TextView txt_cash_point_val;
        @BindView(R.id.txt_final_ret_amt_val)
        TextView txt_final_ret_amt_val;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
