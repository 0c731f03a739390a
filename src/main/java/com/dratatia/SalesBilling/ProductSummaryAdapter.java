/*
 * List adapter that shows each product as a row of name, 30-day quantity and one-year quantity.
 * getView inflates a row only when no recycled view is offered, keeps a bound ViewHolder in the
 * view's tag, and takes it back from the tag on reuse, so every row built here carries one. Count,
 * items and ids all come from the list passed to the constructor, which must not be null.
 */
package com.dratatia.SalesBilling;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class ProductSummaryAdapter extends BaseAdapter {

    /**
     * The inflater belongs to this adapter instance and is set by its constructor.
     */
    private LayoutInflater inflater = null;
    /**
     * Kept by reference, so later changes to the caller's list show up after notifyDataSetChanged.
     */
    List<Product> productList;
    private static final String TAG = "ReceiptAdapter";
    private ProgressDialog pDialog;
    private Activity mContext;

    /**
     * Declares throws Exception, so every caller must catch or rethrow it.
     */
    public ProductSummaryAdapter(Activity context,List<Product> productList) throws Exception {

        this.mContext = context;
        this.productList = productList;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(context);

        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    /**
     * As an inner class, a holder can only be built through an adapter instance; ButterKnife binds
     * its three labels from the row view.
     */
    public class ViewHolder {

        @BindView(R.id.txtPname)
        TextView txtPname;


        @BindView(R.id.txtQty)
        TextView txtQty;

        @BindView(R.id.txt_avail_qty)
        TextView txt_avail_qty;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_customer_product_summary, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();

        }

        // Concatenating with "" turns each value into text, so a null name shows as the word null
        // rather than throwing.
        vh.txtPname.setText(""+productList.get(position).getName());
        vh.txtQty.setText(""+productList.get(position).getLast30DaysQty());
        // This label gets the one-year quantity.
        vh.txt_avail_qty.setText(""+productList.get(position).getLast1YearQty());

        return convertView;
    }
}
