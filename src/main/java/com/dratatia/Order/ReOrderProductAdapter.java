/*
 * Shows products in a list: name, recent quantity, stock on hand, reorder days and reorder
 * eligibility. Tapping a row opens a billing screen for eligible products. getView reuses a row
 * and its ViewHolder through the view tag and fills the text fields from the product at that
 * position. It then attaches a click listener that either starts ReOrderBillingActivity with the
 * product as the "item" extra or shows a not-eligible toast. The list is held by reference, not
 * copied.
 */
package com.dratatia.Order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.Product;

public class ReOrderProductAdapter extends BaseAdapter {
    private static final String TAG = "ReceiptAdapter";
    private Activity mContext;
    List<Product> productList;

    private ProgressDialog pDialog;
    private LayoutInflater inflater = null;

    public ReOrderProductAdapter(Activity mContext, List<Product> productList) throws Exception {
        try {
            this.mContext = mContext;

            this.productList = productList;

            // The inflater comes from the activity passed in, and getView depends on it.
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the id, so an item's id changes when items before it are
        // inserted or removed.
        return i;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the tag is reused. This relies on every row from this adapter carrying a ViewHolder
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listraw_reorder, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txtPname.setText("" + productList.get(i).getName());


        // Concatenating with an empty string always yields a String, so setText shows the value
        // itself even where a getter returns a number.
        holder.txtQty.setText("" + productList.get(i).getLast90DaysQty());
        holder.txt_avail_qty.setText("" + productList.get(i).getClosingStockQuantity());
        holder.txtNoOfDays.setText("" + productList.get(i).getReOrderDays());
        if (productList.get(i).isReorder())
            holder.txtReorder.setText("Yes");
        else
            holder.txtReorder.setText("No");


        // A new listener replaces the old one on every bind and captures the current position i,
        // so a click always acts on the product the row was last bound to.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (productList.get(i).isReorder()) {
                    Intent intent = new Intent(mContext, ReOrderBillingActivity.class);
                    // The cast selects a putExtra overload, so Product must be Serializable or
                    // Parcelable for this to compile.
                    intent.putExtra("item", (Product) getItem(i));
                    mContext.startActivity(intent);
                }
                else Toast.makeText(mContext, mContext.getResources().getString(R.string
                        .product_not_eligible_for_reorder), Toast.LENGTH_SHORT).show();

            }
        });

        return view;
    }


    public class ViewHolder {

        /**
         * These fields are package-visible so that the matching ViewHolder_ViewBinding class can
         * assign them when ButterKnife.bind runs.
         */
        @BindView(R.id.txtPname)
        TextView txtPname;
        @BindView(R.id.txtQty)
        TextView txtQty;
        @BindView(R.id.txtNoOfDays)
        TextView txtNoOfDays;
        @BindView(R.id.txtReorder)
        TextView txtReorder;
        @BindView(R.id.txt_avail_qty)
        TextView txt_avail_qty;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
