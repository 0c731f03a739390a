package com.dratatia.Order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Outstanding.SelectCustomerOrVendorDialogActivity;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import model.Category;
import model.Product;

import util.SmartShopUtil;

/**
 * Purchase order for one product of the re-order list (ReOrderProductAdapter's "item" extra):
 * the user picks the vendor and the quantity, then the order is priced and sent like any
 * purchase order.
 */
public class ReOrderBillingActivity extends PurchaseOrderBillingActivity {

    @BindView(R.id.txt_vendor_heading)
    TextView txt_vendor_heading;
    @BindView(R.id.txt_vendor)
    TextView txt_vendor;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.llProductView)
    LinearLayout llProductView;
    @BindView(R.id.txtDiscountHeading)
    TextView txtDiscountHeading;

    Product product;

    @Override
    protected int layout() {
        return R.layout.activity_reorder_billing;
    }

    @Override
    protected int title() {
        return R.string.reorder;
    }

    @Override
    protected void loadOrder() {
        product = (Product) getIntent().getSerializableExtra("item");
        ((TextView) llProductView.findViewById(R.id.txt_reorder_product)).setText(product.getName() + " | Avl " + product.getClosingStockQuantity());
        txt_vendor.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // The order can be sent once a vendor and a quantity are given.
        llButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == txt_vendor) {
            startActivityForResult(new Intent(this, SelectCustomerOrVendorDialogActivity.class).putExtra("flag", false).putExtra("ids", ""), 2);
        } else if (view == btnOk) {
            String qty = getText((EditText) llProductView.findViewById(R.id.edt_qty));
            if (isEmpty(partyId)) {
                toast(R.string.select_vendor);
            } else if (num(qty) <= 0) {
                toast(R.string.enter_qty);
            } else {
                // The category's default rates apply only when the shop uses GST, as in the selection screens.
                Category category = new CategotyDAO(this).getCategoryFromServerID(product.getCategoryId());
                boolean gst = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1");
                lines.clear();
                lines.add(line(product.getId(), product.getName(), qty, product.getPurchasePrice(),
                        gst ? category.getDefaultCGST() : "0", gst ? category.getDefaultSGST() : "0", gst ? category.getDefaultIGST() : "0"));
                calculate();
                llButton.setVisibility(View.VISIBLE);
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * The vendor picker answers 2 with the picked local vendor ids; the last one picked is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && data != null) {
            String ids = data.getStringExtra("IDS");
            String localId = ids.substring(ids.lastIndexOf(',') + 1).trim();
            if (!localId.isEmpty()) {
                VendorDAO vendorDAO = new VendorDAO(this);
                setVendor(vendorDAO.getVendorServerID(localId), vendorDAO.getVendorName(localId), null);
                txt_vendor.setText(txt_cust_name.getText());
                calculate();
            }
        }
    }
}
