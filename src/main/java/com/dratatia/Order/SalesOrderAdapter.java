/*
 * Lists sales orders, one row each, showing id, customer, date, a quantity summary per product and
 * an amount summary; an edit button opens SalesOrderBillingActivity. The constructor creates a
 * SalesOrderProductDAO from the activity. getView queries that DAO for the order's product lines
 * on every bind and builds two short HTML strings, which Html.fromHtml renders with bold headings
 * and line breaks. The edit button queries the DAO again, attaches the lines to the order object,
 * and starts the billing screen with the order and an edit flag.
 */
package com.dratatia.Order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.SalesOrderData;
import model.SalesOrderProductData;

public class SalesOrderAdapter extends BaseAdapter {
    private static final String TAG = "ReceiptAdapter";
    private Activity mContext;
    List<SalesOrderData> orderList;
    /**
     * Loads an order's product lines by order id, both when a row is bound and when its edit
     * button is pressed.
     */
    SalesOrderProductDAO salesOrderProductDAO;

    private ProgressDialog pDialog;
    private LayoutInflater inflater = null;

    public SalesOrderAdapter(Activity mContext, List<SalesOrderData> orderList) throws Exception {
        try {
            this.mContext = mContext;

            this.orderList = orderList;

            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            salesOrderProductDAO=new SalesOrderProductDAO(mContext);

            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // Inflates listraw_order only when no recycled row is offered; otherwise the ViewHolder
        // kept in the view tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.listraw_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txt_order_id.setText("Order Id : "+orderList.get(i).getId());
        holder.txt_customer_name.setText(orderList.get(i).getCustomer_name());
        holder.txt_order_date.setText("Order Date: "+orderList.get(i).getOrder_date());
        String productString ="<b>Products: </b>";
        ArrayList<SalesOrderProductData> productOrder=salesOrderProductDAO.getProductListFromID(orderList.get(i).getId());
        // A null or empty product list leaves only the bold "Products:" heading in the text.
        if(productOrder!=null && productOrder.size()>0){
            for (int j=0;j<productOrder.size();j++){
                SalesOrderProductData data= productOrder.get(j);
                // Pending quantity starts as the ordered quantity and is reduced by the billed
                // quantity only when a billed value is present. For qty "10" and billed "4" the
                // line shows Pending Qty: 6; with no billed value it shows 10. Each value used
                // must parse as an integer, or parseInt throws NumberFormatException.
                int total = Integer.parseInt(data.getQty());
                if(data.getSales_bill_qty()!=null && data.getSales_bill_qty().length()>0){
                    total = (Integer.parseInt(data.getQty())-Integer.parseInt(data.getSales_bill_qty()));
                }
                productString = productString+"<br>"+data.getProduct_name()+", Order Qty: "+data.getQty()+", Billed Qty: "+data.getSales_bill_qty()+", Pending Qty: "+total;
            }
        }
        holder.txt_product.setText(Html.fromHtml(productString));
        String amountString ="<b>Amounts: </b>";
        // Total GST is the CGST and SGST strings parsed as doubles and added, so "9.0" and "9.0"
        // show as 18.0. The other totals are inserted as stored. Either GST string failing to
        // parse makes parseDouble throw.
        amountString = amountString+"<br>Total Gross Product: "+orderList.get(i).getTotal_product_amount()+"<br>Total Discount: "+orderList.get(i).getTotal_discount()+"<br>Total Amount After Discount: "+orderList.get(i).getTotal_amount_after_discount()+"<br>Total GST: "+(Double.parseDouble(orderList.get(i).getTotal_cgst_amount())+Double.parseDouble(orderList.get(i).getTotal_sgst_amount()))+"<br>Total Final Amount: "+orderList.get(i).getTotal_final_amount();

        holder.txt_amount.setText(Html.fromHtml(amountString));

        // The listener is replaced on every bind, so the captured position i always matches the
        // order currently shown in this row.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SalesOrderData data = orderList.get(i);
                // The product lines are reloaded at click time and stored on the list's own
                // SalesOrderData object, so that object is changed before it is sent as the "item"
                // extra.
                data.setData(salesOrderProductDAO.getProductListFromID(orderList.get(i).getId()));
                Intent intent = new Intent(mContext, SalesOrderBillingActivity.class).putExtra("item",data).putExtra("edit",1);
                mContext.startActivity(intent);
                // This call comes after startActivity so that the slide-in animation applies to
                // the transition just started.
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        return view;
    }


    public class ViewHolder {

        @BindView(R.id.txt_customer_name)
        TextView txt_customer_name;
        @BindView(R.id.txt_order_date)
        TextView txt_order_date;
        @BindView(R.id.txt_product)
        TextView txt_product;
        @BindView(R.id.txt_order_id)
        TextView txt_order_id;
        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;
        @BindView(R.id.txt_amount)
        TextView txt_amount;


        public ViewHolder(View view) {
            // ButterKnife.bind finds the matching SalesOrderAdapter$ViewHolder_ViewBinding class
            // and runs its constructor with this holder and the row view.
            ButterKnife.bind(this, view);
        }
    }
}
