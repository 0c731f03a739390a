/*
 * Reuses the sales billing screen for purchase orders by overriding its hooks: title, loadOrder,
 * saveCall and saveLocal. The base onCreate calls loadOrder and then prices the lines. The pay
 * button sends saveCall, and a status "1" leads to saveLocal, which closes the screen through
 * done.
 */
package com.dratatia.Order;

import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import model.CommonAPIResult;
import model.PurchaseOrderData;
import model.PurchaseOrderProductData;
import model.PurchaseOrderResult;
import model.SalesOrderProductData;
import model.Vendor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * SalesOrderBillingActivity for a purchase order from SelectPurchaseOrderProductActivity: the
 * party is the vendor, and the order goes to order/createPurchaseOrder. Its views are bound by
 * SalesOrderBillingActivity_ViewBinding.
 */
public class PurchaseOrderBillingActivity extends SalesOrderBillingActivity {

    @Override
    protected int title() {
        return R.string.purchase_order;
    }

    @Override
    protected void loadOrder() {
        PurchaseOrderData order = (PurchaseOrderData) getIntent().getSerializableExtra("item");
        for (PurchaseOrderProductData product : order.getData()) {
            // Each purchase line becomes a SalesOrderProductData so the shared pricing and JSON
            // code can handle it. Taxes are copied as given, not looked up.
            SalesOrderProductData line = line(product.getProduct_id(), product.getProduct_name(), product.getQty(), product.getPrice(),
                    product.getCgst(), product.getSgst(), product.getIgst());
            // Keeps each line's own id, so the items sent with the order carry it.
            line.setId(product.getId());
            lines.add(line);
        }
        // Without "edit" 1, orderId stays "0" and the server creates a new order.
        if (getIntent().getIntExtra("edit", 0) == 1) {
            orderId = order.getId();
        }
        setVendor(order.getVendor_id(), order.getVendor_name(), order.getIgst_or_sgst());
        setOrder(order.getOrder_date(), order.getTotal_discount());
    }

    void setVendor(String vendorId, String name, String igst_or_sgst) {
        // The vendor is read from local storage by server id to get the phone and email for the
        // call and mail buttons.
        Vendor vendor = new VendorDAO(this).getVendorFromServerID(vendorId);
        // The order's own tax type wins. The vendor's setting is used only when the order has
        // none, and setParty reduces either one to "I" or "S".
        setParty(vendorId, name, vendor.getPhoneNumber(), vendor.getEmail(), igst_or_sgst != null ? igst_or_sgst : vendor.getV_tax_applicable());
    }

    @Override
    protected Call<CommonAPIResult> saveCall(String shopId, String token, String userId, String date, String items) {
        return RetrofitClient.getInterface().saveUpdatePurchaseOrder(orderId, shopId, token, userId, partyId, date,
                f(dblTotal), f(dblDiscount), f(dblTotal - dblDiscount), f(dblSGST), f(dblCGST), f(finalAmount()),
                items, f(dblIGST), igst_or_sgst);
    }

    @Override
    protected void saveLocal(String id) {
        // Fetches the order just saved under its new id and stores it together with its product
        // lines, replacing any local copy.
        RetrofitClient.getInterface().getPurchaseOrderData(id, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                read("user_id"), read("token_id")).enqueue(new Callback<PurchaseOrderResult>() {
            @Override
            public void onResponse(Call<PurchaseOrderResult> call, Response<PurchaseOrderResult> response) {
                PurchaseOrderResult result = response.body();
                if (result != null && "1".equals(result.getStatus()) && result.getData() != null) {
                    PurchaseOrderProductDAO productDAO = new PurchaseOrderProductDAO(PurchaseOrderBillingActivity.this);
                    for (PurchaseOrderData order : result.getData()) {
                        new PurchaseOrderDAO(PurchaseOrderBillingActivity.this).saveWithUpdate(order);
                        for (PurchaseOrderProductData product : order.getData()) {
                            productDAO.saveWithUpdate(product);
                        }
                    }
                }
                // done runs after success, failure or an empty answer, so the screen always closes
                // with result 1.
                done();
            }

            @Override
            public void onFailure(Call<PurchaseOrderResult> call, Throwable t) {
                done();
            }
        });
    }
}
