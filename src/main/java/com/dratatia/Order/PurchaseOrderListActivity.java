/*
 * Supplies the sales order list screen with a title, the add screen and a row adapter for purchase
 * orders. Each row shows the order's products and amounts read from local storage, and its edit
 * button opens PurchaseOrderBillingActivity in edit mode with the order and its products.
 */
package com.dratatia.Order;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dratatia.supershop.R;

import model.PurchaseOrderData;
import model.PurchaseOrderProductData;

/**
 * Drawer screen listing the purchase orders stored on the device, in the row of the sales order
 * list; "add" starts a new order with the vendor pick of AddPurchaseOrderActivity.
 */
public class PurchaseOrderListActivity extends SalesOrderListActivity {

    @Override
    protected int title() {
        return R.string.purchase_order;
    }

    @Override
    protected Class addScreen() {
        return AddPurchaseOrderActivity.class;
    }

    @Override
    protected ListAdapter adapter() {
        // One product DAO serves every row of this adapter.
        final PurchaseOrderProductDAO productDAO = new PurchaseOrderProductDAO(this);
        // The order list is read once, when the adapter is built, and later database changes
        // appear only when a new adapter is made.
        return new ArrayAdapter<PurchaseOrderData>(this, R.layout.listraw_order, new PurchaseOrderDAO(this).getOrderList()) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Recycled rows are reused, and every field is set again below, so no values from
                // an earlier order remain.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.listraw_order, parent, false);
                }
                final PurchaseOrderData order = getItem(position);
                String products = "<b>Products: </b>";
                // The products are queried for each row as it is shown. Every product adds a line
                // with its ordered and billed quantities.
                for (PurchaseOrderProductData product : productDAO.getProductListFromID(order.getId())) {
                    products = products + "<br>" + product.getProduct_name() + ", Order Qty: " + product.getQty() + ", Billed Qty: " + product.getSales_bill_qty();
                }
                ((TextView) view.findViewById(R.id.txt_order_id)).setText("Order Id : " + order.getId());
                ((TextView) view.findViewById(R.id.txt_customer_name)).setText(order.getVendor_name());
                ((TextView) view.findViewById(R.id.txt_order_date)).setText("Order Date: " + order.getOrder_date());
                ((TextView) view.findViewById(R.id.txt_product)).setText(Html.fromHtml(products));
                ((TextView) view.findViewById(R.id.txt_amount)).setText(Html.fromHtml("<b>Amounts: </b><br>Total Discount: " + order.getTotal_discount()
                        + "<br>Total Final Amount: " + order.getTotal_final_amount()));
                // The listener is set again at each bind, so it captures the order now in this
                // row.
                view.findViewById(R.id.img_btn_edit).setOnClickListener(v -> {
                    // The products are loaded into the order before it is passed on, since the
                    // billing screen's loadOrder builds its lines from order.getData().
                    order.setData(productDAO.getProductListFromID(order.getId()));
                    startActivity(new Intent(PurchaseOrderListActivity.this, PurchaseOrderBillingActivity.class).putExtra("item", order).putExtra("edit", 1));
                });
                return view;
            }
        };
    }
}
