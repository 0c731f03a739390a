/*
 * Shows a sale or purchase bill that a notification asks the user to approve, then sends the
 * approval or rejection to the server. onCreate reads a NotificationMainData from the intent: type
 * 18 loads a sale and type 17 a purchase. In mode 1 that fetch fills the totals and adds one row
 * per item to llOrderProducts. Approving first runs isValidate, which compares each row's edited
 * price with its stored price, sets with_change_price and rebuilds jsonArrItems with recomputed
 * tax amounts. The approve call then picks an endpoint from the stored user_type, and on success
 * the same fetch runs again in mode 2, which writes the bill, its items and, for sales, customer
 * points into the local DAOs.
 */
package com.dratatia.notification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.SubCategory.SubCategotyDAO;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.SalesBilling.SelectItemsActivity;
import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.purchasebilling.PurchaseDAO;
import com.dratatia.purchasebilling.PurchaseProductDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import java.util.List;

import model.CommonAPIResult;
import model.Customer;
import model.CustomerSale;
import model.CustomerSaleProduct;
import model.CustomerSalesResult;
import model.NotificationMainData;
import model.PurchaseModel;
import model.PurchaseModelListResult;
import model.PurchaseProductModel;
import model.SubCategory;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Activity for one sale or purchase bill with editable item prices, plus approve and reject
 * actions; it is its own click listener for both buttons.
 */
public class SalesPurchaseBillingApprovalDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for Log.e in the fetch failure callbacks, taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Heading above the party name; onCreate sets it to the customer string for sales and the
     * vendor string for purchases.
     */
    @BindView(R.id.txtCustomerVendorHeading)
    TextView txtCustomerVendorHeading;

    /**
     * Receives the customer name (sales) or the vendor name (purchase), looked up in the local
     * DAOs during fetch mode 1.
     */
    @BindView(R.id.txt_customer_vendor)
    TextView txt_customer_vendor;

    /**
     * Bill-wide totals, filled only in fetch mode 1 from the server's bill fields, each behind a
     * fixed label prefix.
     */
    @BindView(R.id.txt_original_price)
    TextView txt_total_original_price;
    @BindView(R.id.txt_discount)
    TextView txt_total_discount;
    @BindView(R.id.txt_cgst)
    TextView txt_total_cgst;
    @BindView(R.id.txt_sgst)
    TextView txt_total_sgst;
    /**
     * Shown instead of the CGST and SGST totals when the bill's igst_or_sgst is "I"; the fetch
     * sets visibility before it fills the text.
     */
    @BindView(R.id.txt_igst)
    TextView txt_total_igst;
    @BindView(R.id.txt_net_amount)
    TextView txt_total_net_amount;
    /**
     * Shows the notification message followed by its converted creation time.
     */
    @BindView(R.id.txt_approval_message)
    TextView txt_approval_message;

    /**
     * Both buttons go through onClick and act only while the notification status is 0.
     */
    @BindView(R.id.btn_approve) Button btn_approve;
    @BindView(R.id.btn_reject) Button btn_reject;

    /**
     * Holds one inflated row per bill item. Besides display, it is where isValidate and the
     * calculate methods read the edited prices back, matching each row to its item by the product
     * id stored in the row.
     */
    @BindView(R.id.llOrderProducts) LinearLayout llOrderProducts;
    /**
     * Local stores: the sale, sale-item, purchase and purchase-item DAOs receive writes in fetch
     * mode 2, the customer DAO supplies names and takes point updates, and the product, vendor and
     * sub-category DAOs supply names, prices and point rates.
     */
    CustomerSaleDAO customerSaleDAO;
    CustomerSaleProductDAO customerSaleProductDAO;
    PurchaseDAO purchaseDAO;
    PurchaseProductDAO purchaseProductDAO;
    SubCategotyDAO subCategotyDAO;
    CustomerDAO customerDAO;
    VendorDAO vendorDAO;
    ProductDAO productDAO;

    /**
     * Notification passed in the intent; its type (18 sale, 17 purchase), status and transaction
     * ID steer the branches below.
     */
    NotificationMainData notifMainData;
    /**
     * First sale returned by the sales fetch; later steps read its items, customer id and server
     * id, so they depend on that fetch having completed.
     */
    CustomerSale customerSale;
    /**
     * First purchase returned by the purchase fetch; the calculate and approve steps read its
     * items, vendor id and id.
     */
    PurchaseModel purchaseModel;
    /**
     * Set to 1 by isValidate when any row's edited price differs from its stored price. Nothing in
     * this class sets it back to 0, so after one mismatch every later approval from this screen
     * sends flag "1".
     */
    int with_change_price = 0;
    /**
     * Tax mode copied from the fetched bill. "I" (any case) selects the single IGST figure, and
     * any other value selects the CGST and SGST pair. The "S" default applies only until a fetch
     * succeeds, and each row uses the value current when it is added.
     */
    String igst_or_sgst = "S";
    /**
     * Loyalty points summed over the sale items by calculateSalesItemForAPICall, then added to the
     * customer's balances when the sale is stored in fetch mode 2.
     */
    double custPoints = 0;
    /**
     * Item payload built by the calculate methods and sent as a JSON string with the approve call;
     * it stays null until one of them runs with at least one row.
     */
    JSONArray jsonArrItems;

    /**
     * Binds the views and creates the DAOs, then reads the notification and starts the matching
     * fetch in display mode 1. init must run before any fetch because the callbacks use the DAOs.
     * Types other than 17 and 18 leave the heading and the rows empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_purchase_approval_detail);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.approval_detail));

        init();

        // Without extras nothing loads and notifMainData stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notifMainData = (NotificationMainData) bundle.getSerializable("value");
            // The message line is built from the notification alone, so it shows even if the bill
            // request later fails.
            txt_approval_message.setText(notifMainData.getMessage() + " dated " + SmartShopUtil.getconvertedDateTime(notifMainData.getCreatedAt()));
            // getData().getId() is the bill's server id; mode 1 means render, not store.
            if (notifMainData.getType() == 18) {
                txtCustomerVendorHeading.setText(getResources().getString(R.string.customer));
                callGetSalesBillingAPI(notifMainData.getData().getId(), 1);
            } else if (notifMainData.getType() == 17) {
                txtCustomerVendorHeading.setText(getResources().getString(R.string.vendor));
                callGetPurchaseBillingAPI(notifMainData.getData().getId(), 1);
            }
        }
    }

    /**
     * Points both buttons at this activity's onClick and builds one DAO per table, each given this
     * activity as context.
     */
    private void init() {
        btn_approve.setOnClickListener(this);
        btn_reject.setOnClickListener(this);
        customerSaleDAO = new CustomerSaleDAO(this);
        customerSaleProductDAO = new CustomerSaleProductDAO(this);
        purchaseDAO = new PurchaseDAO(this);
        purchaseProductDAO = new PurchaseProductDAO(this);
        subCategotyDAO = new SubCategotyDAO(this);
        customerDAO = new CustomerDAO(this);
        vendorDAO = new VendorDAO(this);
        productDAO = new ProductDAO(this);
    }

    /**
     * Fetches one sale by server id and handles it by mode: 1 fills the screen with totals and
     * item rows, and 2 stores the sale and its items locally and credits the customer with
     * custPoints. Status "1" is success, "4" logs the user out, and anything else shows the server
     * message. The progress dialog is hidden on every exit, including exceptions and transport
     * failures.
     */
    private void callGetSalesBillingAPI(String id, final int from) {
        try {
            showProgressDialog();
            // Request credentials: the shop id comes from the local shop_keeper table, and the
            // user id and token come from shared preferences.
            String shop_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String user_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id");
            String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id");

            RetrofitClient.getInterface()
                    .get_sales_data_by_id(id, shop_id, user_id, token_id).enqueue(new Callback<CustomerSalesResult>() {
                @Override
                public void onResponse(Call<CustomerSalesResult> call, Response<CustomerSalesResult> response) {
                    // A non-2xx reply gives a null body; reading its status then throws, and the
                    // catch below still hides the dialog.
                    CustomerSalesResult result = response.body();
                    try {
                        if (result.getStatus().equalsIgnoreCase("1")) {
                            // Only the first bill in the list is used; an empty or missing list
                            // shows nothing and raises no message.
                            if (result.getData() != null && result.getData().size() > 0) {
                                customerSale = result.getData().get(0);
                                // The tax mode must be stored before rows are added, because
                                // addViewForSalesProduct reads this field to choose which tax
                                // lines each row shows.
                                igst_or_sgst = customerSale.igst_or_sgst;
                                if (igst_or_sgst.equalsIgnoreCase("I")) {
                                    txt_total_cgst.setVisibility(View.GONE);
                                    txt_total_sgst.setVisibility(View.GONE);
                                    txt_total_igst.setVisibility(View.VISIBLE);
                                } else {
                                    txt_total_cgst.setVisibility(View.VISIBLE);
                                    txt_total_sgst.setVisibility(View.VISIBLE);
                                    txt_total_igst.setVisibility(View.GONE);
                                }
                                // from selects the mode: 1 renders and 2 stores. Any other value
                                // still replaces customerSale and the tax mode and updates the
                                // visibility of the total lines.
                                if (from == 1) {
                                    // The name is resolved from the local customer table by the
                                    // bill's server customer id, so it depends on that customer
                                    // already being stored on the device.
                                    txt_customer_vendor.setText(customerDAO.getCustomerNameFromServerID(customerSale.server_customer_id));
                                    if (customerSale.items != null && customerSale.items.size() > 0) {
                                        for (int i = 0; i < customerSale.items.size(); i++) {
                                            addViewForSalesProduct(customerSale.items.get(i));
                                        }
                                    }
                                    // The totals come straight from the server's bill values, not
                                    // from the row amounts, so editing prices on screen does not
                                    // change them.
                                    txt_total_original_price.setText("Total Price : " + customerSale.total_amount);
                                    txt_total_discount.setText("Total Discount : " + customerSale.discount_amount);
                                    txt_total_cgst.setText("Total CGST : " + customerSale.cgst_amount);
                                    txt_total_sgst.setText("Total SGST : " + customerSale.sgst_amount);
                                    txt_total_igst.setText("Total IGST : " + customerSale.igst_amount);
                                    txt_total_net_amount.setText("Total Net Amount : " + customerSale.payable_amount);
                                } else if (from == 2) {
                                    // Mode 2 runs after a successful approval. Points are added to
                                    // both the current balance and the credit total; for example,
                                    // current 50, credit 120 and custPoints 10 store 60 and 130.
                                    // custPoints holds the sum from the last
                                    // calculateSalesItemForAPICall run on this screen.
                                    Customer customer = customerDAO.getCustomerFromServerID(customerSale.server_customer_id);
                                    double current_points = Double.parseDouble(customer.getCurrentPoints()) + custPoints;
                                    double points_credit = Double.parseDouble(customer.getPointsCredit()) + custPoints;
                                    customerDAO.updateCustomerPointBalFromServerID(current_points, points_credit, customerSale.server_customer_id);
                                    // The sale is written first, then each of its items, through
                                    // the DAOs' saveWithUpdate.
                                    customerSaleDAO.saveWithUpdate(customerSale);

                                    List<CustomerSaleProduct> sale_items = customerSale.items;
                                    if (sale_items != null && sale_items.size() > 0) {
                                        for (int i = 0; i < sale_items.size(); i++) {
                                            customerSaleProductDAO.saveWithUpdate(sale_items.get(i));
                                        }
                                    }
                                }
                            }
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            // Status "4" ends the session through SmartShopUtil.logoutUser.
                            SmartShopUtil.logoutUser(SalesPurchaseBillingApprovalDetailActivity.this);
                        } else {
                            toast(result.getMessage());
                        }
                        hideProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<CustomerSalesResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    toast("Error to get sales billing data");
                    hideProgressDialog();
                }
            });
        } catch (Exception ex) {
            // Catches exceptions raised while building or enqueuing the request, for example from
            // the local shop lookup.
            ex.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Inflates one raw_order_product row for a sale item and appends it to llOrderProducts.
     * Besides the visible fields, the row keeps the product's server id and the item amount as the
     * server sent it. isValidate compares that stored amount with the editable price, and the
     * calculate methods use the id to find the matching item.
     */
    private void addViewForSalesProduct(CustomerSaleProduct customerSaleProduct) {
        // The row is inflated with no parent, so it gets default layout parameters when it is
        // added below.
        View orderView = LayoutInflater.from(this).inflate(R.layout.raw_order_product, null);

        TextView txtProduct = (TextView) orderView.findViewById(R.id.txtProduct);
        TextView txtProductQty = (TextView) orderView.findViewById(R.id.txtProductQty);
        EditText edt_price = (EditText) orderView.findViewById(R.id.edt_price);

        TextView txt_product_id = (TextView) orderView.findViewById(R.id.txt_product_id);
        TextView txt_product_price = (TextView) orderView.findViewById(R.id.txt_product_price);

        TextView txt_original_price = (TextView) orderView.findViewById(R.id.txt_original_price);
        TextView txt_discount = (TextView) orderView.findViewById(R.id.txt_discount);
        TextView txt_cgst = (TextView) orderView.findViewById(R.id.txt_cgst);
        TextView txt_sgst = (TextView) orderView.findViewById(R.id.txt_sgst);
        TextView txt_igst = (TextView) orderView.findViewById(R.id.txt_igst);
        TextView txt_net_amount = (TextView) orderView.findViewById(R.id.txt_net_amount);

        // Same tax-line choice as for the totals, driven by the field set in the fetch.
        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txt_cgst.setVisibility(View.GONE);
            txt_sgst.setVisibility(View.GONE);
            txt_igst.setVisibility(View.VISIBLE);
        } else {
            txt_cgst.setVisibility(View.VISIBLE);
            txt_sgst.setVisibility(View.VISIBLE);
            txt_igst.setVisibility(View.GONE);
        }

        // The product name is looked up locally by server product id; the row shows the quantity
        // and the server's per-item amount.
        txtProduct.setText(productDAO.getProductNameFromId(customerSaleProduct.server_product_id));
        txtProductQty.setText(customerSaleProduct.quantity);
        // The editable price and the reference price start with the same text, so an untouched row
        // compares equal in isValidate.
        edt_price.setText(customerSaleProduct.amount);
        txt_product_id.setText(customerSaleProduct.server_product_id);
        txt_product_price.setText(customerSaleProduct.amount);
        // The original-price line shows the product's local sales price, which can differ from the
        // billed amount; it is for display only.
        txt_original_price.setText("Original Price : " + productDAO.getProductSalesPriceFromId(customerSaleProduct.server_product_id));
        txt_discount.setText("Discount : " + customerSaleProduct.discount);
        txt_cgst.setText("CGST : " + customerSaleProduct.cgst_amount);
        txt_sgst.setText("SGST : " + customerSaleProduct.sgst_amount);
        txt_igst.setText("IGST : " + customerSaleProduct.igst_amount);
        // The net amount shows the item's paid_amount as the server sent it.
        txt_net_amount.setText("Net Amount : " + customerSaleProduct.paid_amount);

        // Rows are appended in item order, which is the order the calculate methods later walk.
        llOrderProducts.addView(orderView);
    }

    /**
     * Purchase counterpart of callGetSalesBillingAPI, with the same status handling and the same
     * two modes; mode 2 stores the purchase and its items but changes no point balances.
     */
    private void callGetPurchaseBillingAPI(String id, final int from) {
        try {
            showProgressDialog();
            String shop_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String user_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id");
            String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id");

            RetrofitClient.getInterface()
                    .get_purchase_data_by_id(id, shop_id, user_id, token_id).enqueue(new Callback<PurchaseModelListResult>() {
                @Override
                public void onResponse(Call<PurchaseModelListResult> call, Response<PurchaseModelListResult> response) {
                    PurchaseModelListResult result = response.body();
                    try {
                        if (result.getStatus().equalsIgnoreCase("1")) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Only the first purchase in the result is used, and its tax mode
                                // is stored before any row is built.
                                purchaseModel = result.getData().get(0);
                                igst_or_sgst = purchaseModel.getIgst_or_sgst();
                                if (igst_or_sgst.equalsIgnoreCase("I")) {
                                    txt_total_cgst.setVisibility(View.GONE);
                                    txt_total_sgst.setVisibility(View.GONE);
                                    txt_total_igst.setVisibility(View.VISIBLE);
                                } else {
                                    txt_total_cgst.setVisibility(View.VISIBLE);
                                    txt_total_sgst.setVisibility(View.VISIBLE);
                                    txt_total_igst.setVisibility(View.GONE);
                                }
                                if (from == 1) {
                                    // The vendor name comes from the local vendor table by the
                                    // purchase's vendor id.
                                    txt_customer_vendor.setText(vendorDAO.getVendorNameFromServerId(purchaseModel.getVendor_id()));
                                    if (purchaseModel.getItems() != null && purchaseModel.getItems().size() > 0) {
                                        for (int i = 0; i < purchaseModel.getItems().size(); i++) {
                                            addViewForPurchaseProduct(purchaseModel.getItems().get(i));
                                        }
                                    }
                                    txt_total_original_price.setText("Total Price : " + purchaseModel.getTotal_amount());
                                    txt_total_discount.setText("Total Discount : " + purchaseModel.getDiscount_amount());
                                    txt_total_cgst.setText("Total CGST : " + purchaseModel.getCgst_amount());
                                    txt_total_sgst.setText("Total SGST : " + purchaseModel.getSgst_amount());
                                    txt_total_igst.setText("Total IGST : " + purchaseModel.getIgst_amount());
                                    txt_total_net_amount.setText("Total Net Amount : " + purchaseModel.getPayable_amount());
                                } else if (from == 2) {
                                    // Mode 2 writes the purchase first, then each item, through
                                    // saveWithUpdate.
                                    purchaseDAO.saveWithUpdate(purchaseModel);
                                    List<PurchaseProductModel> purchase_items = purchaseModel.getItems();
                                    if (purchase_items != null && purchase_items.size() > 0) {
                                        for (int i = 0; i < purchase_items.size(); i++) {
                                            purchaseProductDAO.saveWithUpdate(purchase_items.get(i));
                                        }
                                    }
                                }
                            }
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            SmartShopUtil.logoutUser(SalesPurchaseBillingApprovalDetailActivity.this);
                        } else {
                            toast(result.getMessage());
                        }
                        hideProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<PurchaseModelListResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    toast("Error to get sales order data");
                    hideProgressDialog();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Builds a row for a purchase item the same way as for a sale; the reference price is the
     * item's amount, and the original-price line shows the product's local purchase price.
     */
    private void addViewForPurchaseProduct(PurchaseProductModel purchaseProductModel) {
        View orderView = LayoutInflater.from(this).inflate(R.layout.raw_order_product, null);

        TextView txtProduct = (TextView) orderView.findViewById(R.id.txtProduct);
        TextView txtProductQty = (TextView) orderView.findViewById(R.id.txtProductQty);
        EditText edt_price = (EditText) orderView.findViewById(R.id.edt_price);

        TextView txt_product_id = (TextView) orderView.findViewById(R.id.txt_product_id);
        TextView txt_product_price = (TextView) orderView.findViewById(R.id.txt_product_price);

        TextView txt_original_price = (TextView) orderView.findViewById(R.id.txt_original_price);
        TextView txt_discount = (TextView) orderView.findViewById(R.id.txt_discount);
        TextView txt_cgst = (TextView) orderView.findViewById(R.id.txt_cgst);
        TextView txt_sgst = (TextView) orderView.findViewById(R.id.txt_sgst);
        TextView txt_igst = (TextView) orderView.findViewById(R.id.txt_igst);
        TextView txt_net_amount = (TextView) orderView.findViewById(R.id.txt_net_amount);

        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txt_cgst.setVisibility(View.GONE);
            txt_sgst.setVisibility(View.GONE);
            txt_igst.setVisibility(View.VISIBLE);
        } else {
            txt_cgst.setVisibility(View.VISIBLE);
            txt_sgst.setVisibility(View.VISIBLE);
            txt_igst.setVisibility(View.GONE);
        }

        txtProduct.setText(productDAO.getProductNameFromId(purchaseProductModel.getServer_product_id()));
        txtProductQty.setText(purchaseProductModel.getQuantity());
        edt_price.setText(purchaseProductModel.getAmount());
        txt_product_id.setText(purchaseProductModel.getServer_product_id());
        txt_product_price.setText(purchaseProductModel.getAmount());
        txt_original_price.setText("Original Price : " + productDAO.getProductPurchasePriceFromId(purchaseProductModel.getServer_product_id()));
        txt_discount.setText("Discount : " + purchaseProductModel.getDiscount_amount());
        txt_cgst.setText("CGST : " + purchaseProductModel.getCgst_amount());
        txt_sgst.setText("SGST : " + purchaseProductModel.getSgst_amount());
        txt_igst.setText("IGST : " + purchaseProductModel.getIgst_amount());
        // The net amount shows the item's payable amount, and the row is appended in item order.
        txt_net_amount.setText("Net Amount : " + purchaseProductModel.getPayable_amount());
        llOrderProducts.addView(orderView);
    }

    /**
     * Approve runs only when the status is 0 and SmartShopUtil.checkInternet passes; isValidate
     * builds the payload first, then one approve method handles both bill types. Reject asks for
     * confirmation and then opens the reason dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_approve:
                // With any status other than 0, taps on either button do nothing.
                if (notifMainData.getStatus() == 0) {
                    if (SmartShopUtil.checkInternet(this)) {
                        if (isValidate()) {
                            // Both bill types go to the same method, which branches on type
                            // itself; other types send nothing.
                            if (notifMainData.getType() == 18) {
                                approveAPICallForSalesPurchase();
                            } else if (notifMainData.getType() == 17) {
                                approveAPICallForSalesPurchase();
                            }
                        }
                    }
                }
                break;
            case R.id.btn_reject:
                if (notifMainData.getStatus() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("Are you sure you want to reject this request?");
                    // YES opens the reason dialog, and the confirmation dialog closes on its own
                    // when either button is pressed.
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showRejectDialog();
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    /**
     * Marks a price change and builds the item payload for the approve call, returning true in
     * every case. Both texts in each row must parse as numbers; an empty price field makes
     * parseDouble throw out of this method.
     */
    private boolean isValidate() {
        int childCount = llOrderProducts.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childView = llOrderProducts.getChildAt(i);

                TextView txtProduct = (TextView) childView.findViewById(R.id.txtProduct);
                EditText edt_price = (EditText) childView.findViewById(R.id.edt_price);

                TextView txt_product_id = (TextView) childView.findViewById(R.id.txt_product_id);
                TextView txt_product_price = (TextView) childView.findViewById(R.id.txt_product_price);
                // The comparison is numeric, so "100" and "100.0" match. Any row that differs sets
                // the flag, and nothing here clears it.
                if (Double.parseDouble(txt_product_price.getText().toString()) != Double.parseDouble(edt_price.getText().toString())) {
                    with_change_price = 1;
                }
            }
        }

        // Sale items are rebuilt whether or not a price changed, because a sale approval sends
        // them in both cases. Purchase items are built only after a change, because an unchanged
        // purchase approval sends no items.
        if (with_change_price == 1) {
            if (notifMainData.getType() == 18) {
                calculateSalesItemForAPICall();
            } else if (notifMainData.getType() == 17) {
                calculatePurchaseItemForAPICall();
            }
        } else {
            if (notifMainData.getType() == 18) {
                calculateSalesItemForAPICall();
            }
        }
        return true;
    }

    /**
     * Collects a rejection reason in a dialog. OK sends the trimmed text only when it is not
     * blank; Cancel just closes the dialog.
     */
    private void showRejectDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reject_msg);
        // Because the dialog is not cancelable, Back and outside touches cannot dismiss it; only
        // the two buttons close it.
        dialog.setCancelable(false);

        final EditText eTxtMsg = (EditText) dialog.findViewById(R.id.et_reason);
        // Clears the field's error as soon as the text is not blank; nothing in this method sets
        // an error.
        eTxtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (eTxtMsg.getText().toString().trim().length() > 0) {
                    eTxtMsg.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eTxtMsg.getText().toString().trim().length() > 0) {
                    // Both types send the same reject call, which carries the type itself.
                    if (notifMainData.getType() == 17) {
                        rejectAPICallForSalesPurchase(eTxtMsg.getText().toString().trim());
                    } else if (notifMainData.getType() == 18) {
                        rejectAPICallForSalesPurchase(eTxtMsg.getText().toString().trim());
                    }
                }
                // The dialog closes even when the reason is blank, and in that case nothing is
                // sent.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds jsonArrItems from the current rows for a sale. For each row it finds the sale item
     * by product id and recomputes the per-unit tax from the edited price, using the shop's
     * vat_type and the bill's tax mode. It then scales by quantity, writes one JSON object and
     * adds the item's loyalty points to custPoints. Any exception is printed, and the array keeps
     * the rows built so far.
     */
    private void calculateSalesItemForAPICall() {
        try {
            int childCount = llOrderProducts.getChildCount();
            if (childCount > 0) {
                // A new array is made on each run, so repeated approvals do not duplicate items;
                // with no rows the previous value, possibly null, stays in place.
                jsonArrItems = new JSONArray();
                // vat_type says whether the edited price includes tax ("inclusive") or has tax
                // added ("exclusive"); any other value leaves every amount at 0.0.
                String vat_type = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
                // Reset before summing so the total reflects only this run.
                custPoints = 0;
                for (int i = 0; i < childCount; i++) {
                    JSONObject jsonObject = new JSONObject();
                    View childView = llOrderProducts.getChildAt(i);
                    EditText edt_price = (EditText) childView.findViewById(R.id.edt_price);
                    TextView txt_product_id = (TextView) childView.findViewById(R.id.txt_product_id);
                    // Returns the first sale item with this product id, or an empty item when none
                    // matches.
                    CustomerSaleProduct saleItems = getSalesOrderProduct(txt_product_id.getText().toString());
                    SubCategory subCategory = subCategotyDAO.getSubCategoryFromServerID(saleItems.server_sub_category_id);
                    // Items whose product id is "0" are skipped and get no JSON entry and no
                    // points.
                    if (saleItems != null && !saleItems.server_product_id.equalsIgnoreCase("0")) {
                        Double tot = 0.0;
                        Double sub_tot = 0.0;
                        Double payble = 0.0;

                        Double final_amount = 0.0;

                        Double cgst_amt = 0.0;
                        Double sgst_amt = 0.0;

                        if (igst_or_sgst.equalsIgnoreCase("I")) {
                            if (vat_type.equalsIgnoreCase("inclusive")) {
                                // the entered price includes the tax: split out the base amount
                                double percentage_igst = Double.parseDouble(saleItems.igst);
                                // For example, a price of 118 with 18% IGST gives 11800 / 118 =
                                // 100 as the per-unit base.
                                final_amount = (Double.parseDouble(edt_price.getText().toString()) * 100) / (100 + percentage_igst);

                                double tot1 = Double.parseDouble(edt_price.getText().toString()) - final_amount;
                                // Tax per percent point is 18 / 18 = 1.0 in that example. Passing
                                // through a String and back keeps the same double. With a 0% rate
                                // this is 0 / 0, which is NaN.
                                String per = Double.toString(tot1 / percentage_igst);

                                // The rate times the per-point tax rebuilds the per-unit IGST: 18
                                // × 1.0 = 18.
                                double val4 = Double.parseDouble(saleItems.igst) * Double.parseDouble(per);

                                // Integer.parseInt requires a whole-number quantity here, so a
                                // value such as "1.5" throws and stops the loop. With quantity 2
                                // the example gives tot 200 and IGST 36.
                                tot = getTot(Integer.parseInt(saleItems.quantity), final_amount);
                                payble = getTot(Double.parseDouble(saleItems.quantity), val4);

                                // A 0% rate leaves NaN from the division above, so the tax is sent
                                // as 0 instead.
                                if (Double.isNaN(payble)) {
                                    payble = 0.0;
                                }
                                // paid_amount takes the single-unit base, 100 in the example, and
                                // is not multiplied by quantity.
                                sub_tot = final_amount;

                            } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                // Exclusive tax is added on top: a price of 100 at 18% gives 18
                                // per unit, and quantity 2 gives IGST 36, tot 200 and paid 236.
                                double val3 = (Double.parseDouble(edt_price.getText().toString()) * Double.parseDouble(saleItems.igst)) / 100;

                                payble = getTot(Double.parseDouble(saleItems.quantity), val3);
                                if (Double.isNaN(payble)) {
                                    payble = 0.0;
                                }

                                tot = getTot(Integer.parseInt(saleItems.quantity), Double.parseDouble(edt_price.getText().toString()));
                                sub_tot = tot + payble;
                            }
                        } else {
                            if (vat_type.equalsIgnoreCase("inclusive")) {
                                // The inclusive split for CGST and SGST uses the combined rate. A
                                // price of 112 at 6% plus 6% gives 11200 / 112 = 100 as the base
                                // and 12 of tax, which is 1.0 per point, so each of CGST and SGST
                                // is 6 per unit.
                                double per_total = Double.parseDouble(saleItems.cgst) + Double.parseDouble(saleItems.sgst);
                                double final_amount_inc = (Double.parseDouble(edt_price.getText().toString()) * 100) / (100 + per_total);

                                double totalGst = Double.parseDouble(edt_price.getText().toString()) - final_amount_inc;
                                String per_cgst = Double.toString(totalGst / per_total);

                                double val1 = Double.parseDouble(saleItems.cgst) * Double.parseDouble(per_cgst);
                                double val = Double.parseDouble(saleItems.sgst) * Double.parseDouble(per_cgst);

                                // With quantity 3 this gives tot 300, CGST 18 and SGST 18.
                                tot = getTot(Integer.parseInt(saleItems.quantity), final_amount_inc);
                                cgst_amt = getTot(Double.parseDouble(saleItems.quantity), val1);
                                sgst_amt = getTot(Double.parseDouble(saleItems.quantity), val);

                                // A combined rate of 0 gives NaN from the 0 / 0 above, so each tax
                                // is then sent as 0.
                                if (Double.isNaN(cgst_amt)) {
                                    cgst_amt = 0.0;
                                }

                                if (Double.isNaN(sgst_amt)) {
                                    sgst_amt = 0.0;
                                }
                                // As in the IGST branch, the single-unit base is stored as the
                                // paid amount.
                                sub_tot = final_amount_inc;

                            } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                // Exclusive: each tax is its rate's share of the price. A price of
                                // 100 at 9% plus 9% gives 9 and 9 per unit, and quantity 2 gives
                                // 18 each, tot 200 and paid 236.
                                double val2 = (Double.parseDouble(edt_price.getText().toString()) * Double.parseDouble(saleItems.cgst)) / 100;
                                double val3 = (Double.parseDouble(edt_price.getText().toString()) * Double.parseDouble(saleItems.sgst)) / 100;
                                cgst_amt = getTot(Double.parseDouble(saleItems.quantity), val2);
                                sgst_amt = getTot(Double.parseDouble(saleItems.quantity), val3);

                                if (Double.isNaN(cgst_amt)) {
                                    cgst_amt = 0.0;
                                }

                                if (Double.isNaN(sgst_amt)) {
                                    sgst_amt = 0.0;
                                }

                                tot = getTot(Integer.parseInt(saleItems.quantity), Double.parseDouble(edt_price.getText().toString()));
                                sub_tot = tot + cgst_amt + sgst_amt;
                            }
                        }

                        // The id, category ids and product id come from the matched item; the
                        // customer and sale ids come from the fetched sale.
                        jsonObject.put("id", saleItems.server_id);
                        jsonObject.put("customer_id", customerSale.server_customer_id);
                        jsonObject.put("sales_id", customerSale.server_id);
                        jsonObject.put("category_id", saleItems.server_category_id);
                        // The category id is sent under two keys, category_id and cat_id.
                        jsonObject.put("cat_id", saleItems.server_category_id);
                        jsonObject.put("sub_cat_id", saleItems.server_sub_category_id);
                        // The shop id is read from the local table once for each item.
                        jsonObject.put("shop_id", SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"));
                        jsonObject.put("product_id", saleItems.server_product_id);
                        jsonObject.put("quantity", saleItems.quantity);
                        // amount carries the edited unit price as typed, while total_amount and
                        // final_amount both carry tot, which is the quantity times the untaxed
                        // unit price.
                        jsonObject.put("amount", edt_price.getText().toString());
                        jsonObject.put("total_amount", tot);
                        // Discounts are sent as "0" whatever the original item held.
                        jsonObject.put("discount", "0");
                        jsonObject.put("offer_discount", "0");
                        jsonObject.put("final_amount", tot);
                        jsonObject.put("cgst", saleItems.cgst);
                        jsonObject.put("cgst_amount", cgst_amt);
                        jsonObject.put("sgst", saleItems.sgst);
                        jsonObject.put("sgst_amount", sgst_amt);
                        jsonObject.put("igst", saleItems.igst);
                        jsonObject.put("igst_amount", payble);
                        jsonObject.put("paid_amount", sub_tot);
                        // Fixed values are sent for status, cat_type and is_deleted.
                        jsonObject.put("status", "1");
                        jsonObject.put("cat_type", "child");
                        jsonObject.put("is_deleted", "0");

                        // Points per item are tot × (sub-category points ÷ rs_for_sale); for
                        // example, tot 200 with 5 category points and rs_for_sale 100 gives 10
                        // points. A rs_for_sale of 0 gives Infinity, or NaN when tot is also 0.
                        double rs_for_sale = Double.parseDouble(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("rs_for_sale", "shop_keeper"));
                        double cat_points = tot * (Double.parseDouble(subCategory.getCatPoints()) / rs_for_sale);
                        custPoints += cat_points;
                        // The per-item points go into the payload as text, while the running sum
                        // stays in custPoints for fetch mode 2.
                        jsonObject.put("total_points", "" + cat_points);

                        jsonArrItems.put(jsonObject);
                    }
                }
            }
        } catch (Exception ex) {
            // Any parse or JSON failure ends the loop here; items already added stay in
            // jsonArrItems, and custPoints keeps its partial sum.
            ex.printStackTrace();
        }
    }

    /**
     * Searches the fetched sale's items in order by product id, ignoring case; with duplicate ids
     * the first match wins. With no match it returns a new CustomerSaleProduct rather than null,
     * whose fields keep their defaults.
     */
    private CustomerSaleProduct getSalesOrderProduct(String serverProductId) {
        CustomerSaleProduct saleItems = new CustomerSaleProduct();
        if (customerSale.items != null && customerSale.items.size() > 0) {
            for (int i = 0; i < customerSale.items.size(); i++) {
                if (customerSale.items.get(i).server_product_id.equalsIgnoreCase(serverProductId)) {
                    saleItems = customerSale.items.get(i);
                    return saleItems;
                }
            }
        }
        return saleItems;
    }

    /**
     * Purchase counterpart of calculateSalesItemForAPICall with the same four tax cases. It uses
     * the purchase item getters, sends the vendor and purchase ids, puts the total under
     * payable_amount and computes no points.
     */
    private void calculatePurchaseItemForAPICall() {
        try {
            int childCount = llOrderProducts.getChildCount();
            if (childCount > 0) {
                jsonArrItems = new JSONArray();
                String vat_type = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
                for (int i = 0; i < childCount; i++) {
                    JSONObject jsonObject = new JSONObject();
                    View childView = llOrderProducts.getChildAt(i);
                    EditText edt_price = (EditText) childView.findViewById(R.id.edt_price);
                    TextView txt_product_id = (TextView) childView.findViewById(R.id.txt_product_id);
                    PurchaseProductModel purchaseItems = getPurchaseOrderProduct(txt_product_id.getText().toString());
                    if (purchaseItems != null && !purchaseItems.getServer_product_id().equalsIgnoreCase("0")) {

                        Double tot = 0.0;
                        Double sub_tot = 0.0;
                        Double payble = 0.0;

                        Double final_amount = 0.0;

                        Double cgst_amt = 0.0;
                        Double sgst_amt = 0.0;

                        if (igst_or_sgst.equalsIgnoreCase("I")) {
                            if (vat_type.equalsIgnoreCase("inclusive")) {
                                // the entered price includes the tax: split out the base amount
                                double percentage_igst = Double.parseDouble(purchaseItems.getIgst());
                                // For example, a price of 236 at 18% IGST gives 23600 / 118 = 200
                                // as the base and 36 of tax, which is 2.0 per point, so the IGST
                                // is 36 per unit.
                                final_amount = (Double.parseDouble(edt_price.getText().toString()) * 100) / (100 + percentage_igst);

                                double tot1 = Double.parseDouble(edt_price.getText().toString()) - final_amount;
                                String per = Double.toString(tot1 / percentage_igst);

                                double val4 = Double.parseDouble(purchaseItems.getIgst()) * Double.parseDouble(per);

                                tot = getTot(Integer.parseInt(purchaseItems.getQuantity()), final_amount);
                                payble = getTot(Double.parseDouble(purchaseItems.getQuantity()), val4);

                                // A 0% rate yields NaN here, which is replaced by 0.
                                if (Double.isNaN(payble)) {
                                    payble = 0.0;
                                }
                                // payable_amount receives the single-unit base.
                                sub_tot = final_amount;

                            } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                double val3 = (Double.parseDouble(edt_price.getText().toString()) * Double.parseDouble(purchaseItems.getIgst())) / 100;

                                payble = getTot(Double.parseDouble(purchaseItems.getQuantity()), val3);
                                if (Double.isNaN(payble)) {
                                    payble = 0.0;
                                }

                                tot = getTot(Integer.parseInt(purchaseItems.getQuantity()), Double.parseDouble(edt_price.getText().toString()));
                                // Exclusive IGST: quantity 4 at 50 with 10% IGST gives tot 200,
                                // IGST 20 and payable 220.
                                sub_tot = tot + payble;
                            }
                        } else {
                            if (vat_type.equalsIgnoreCase("inclusive")) {
                                // Combined-rate split: a price of 118 at 9% CGST plus 9% SGST
                                // gives a base of 100 and 18 of tax, which is 1.0 per point, so
                                // each tax is 9 per unit.
                                double per_total = Double.parseDouble(purchaseItems.getCgst()) + Double.parseDouble(purchaseItems.getSgst());
                                double final_amount_inc = (Double.parseDouble(edt_price.getText().toString()) * 100) / (100 + per_total);

                                double totalGst = Double.parseDouble(edt_price.getText().toString()) - final_amount_inc;
                                String per_cgst = Double.toString(totalGst / per_total);

                                double val1 = Double.parseDouble(purchaseItems.getCgst()) * Double.parseDouble(per_cgst);
                                double val = Double.parseDouble(purchaseItems.getSgst()) * Double.parseDouble(per_cgst);

                                tot = getTot(Integer.parseInt(purchaseItems.getQuantity()), final_amount_inc);
                                cgst_amt = getTot(Double.parseDouble(purchaseItems.getQuantity()), val1);
                                sgst_amt = getTot(Double.parseDouble(purchaseItems.getQuantity()), val);

                                if (Double.isNaN(cgst_amt)) {
                                    cgst_amt = 0.0;
                                }

                                if (Double.isNaN(sgst_amt)) {
                                    sgst_amt = 0.0;
                                }
                                sub_tot = final_amount_inc;

                            } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                double val2 = (Double.parseDouble(edt_price.getText().toString()) * Double.parseDouble(purchaseItems.getCgst())) / 100;
                                double val3 = (Double.parseDouble(edt_price.getText().toString()) * Double.parseDouble(purchaseItems.getSgst())) / 100;
                                cgst_amt = getTot(Double.parseDouble(purchaseItems.getQuantity()), val2);
                                sgst_amt = getTot(Double.parseDouble(purchaseItems.getQuantity()), val3);

                                if (Double.isNaN(cgst_amt)) {
                                    cgst_amt = 0.0;
                                }

                                if (Double.isNaN(sgst_amt)) {
                                    sgst_amt = 0.0;
                                }

                                tot = getTot(Integer.parseInt(purchaseItems.getQuantity()), Double.parseDouble(edt_price.getText().toString()));
                                // Exclusive pair: payable is tot plus both taxes, for example 200
                                // + 18 + 18 = 236.
                                sub_tot = tot + cgst_amt + sgst_amt;
                            }
                        }

                        // id is the purchase item's server id, while vendor_id and purchase_id
                        // come from the fetched purchase.
                        jsonObject.put("id", purchaseItems.getServer_id());
                        jsonObject.put("vendor_id", purchaseModel.getVendor_id());
                        jsonObject.put("purchase_id", purchaseModel.getId());
                        jsonObject.put("category_id", purchaseItems.getServer_category_id());
                        // Unlike the sale payload, the sub-category key here is subcategory_id,
                        // and the category id is sent once.
                        jsonObject.put("subcategory_id", purchaseItems.getServer_subcategory_id());
                        jsonObject.put("shop_id", SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"));
                        jsonObject.put("product_id", purchaseItems.getServer_product_id());
                        jsonObject.put("quantity", purchaseItems.getQuantity());
                        jsonObject.put("amount", edt_price.getText().toString());
                        jsonObject.put("total_amount", tot);
                        jsonObject.put("discount", "0");
                        // Discounts are sent as "0", and total_amount and final_amount both carry
                        // tot.
                        jsonObject.put("discount_amount", "0");
                        jsonObject.put("final_amount", tot);
                        jsonObject.put("cgst", purchaseItems.getCgst());
                        jsonObject.put("cgst_amount", cgst_amt);
                        jsonObject.put("sgst", purchaseItems.getSgst());
                        jsonObject.put("sgst_amount", sgst_amt);
                        jsonObject.put("igst", purchaseItems.getIgst());
                        jsonObject.put("igst_amount", payble);
                        jsonObject.put("payable_amount", sub_tot);
                        jsonObject.put("status", "1");
                        jsonObject.put("cat_type", "child");
                        jsonObject.put("is_deleted", "0");
                        jsonArrItems.put(jsonObject);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds a purchase item by product id, with the first match winning; with no match it returns
     * a new PurchaseProductModel instead of null.
     */
    private PurchaseProductModel getPurchaseOrderProduct(String serverProductId) {
        PurchaseProductModel purchaseItem = new PurchaseProductModel();
        if (purchaseModel.getItems() != null && purchaseModel.getItems().size() > 0) {
            for (int i = 0; i < purchaseModel.getItems().size(); i++) {
                if (purchaseModel.getItems().get(i).getServer_product_id().equalsIgnoreCase(serverProductId)) {
                    purchaseItem = purchaseModel.getItems().get(i);
                    return purchaseItem;
                }
            }
        }
        return purchaseItem;
    }

    /**
     * Used both for quantity × unit price and for quantity × unit tax; an int quantity widens to
     * double.
     */
    private Double getTot(double quantity, Double price) {
        return quantity * price;
    }

    /**
     * Inflates menu_add_sale_item; onOptionsItemSelected handles its add, logout and profile ids.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_add_sale_item, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Add opens SelectItemsActivity with flag true under request code 2. Logout and profile act
     * and then return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent intent = new Intent(SalesPurchaseBillingApprovalDetailActivity.this, SelectItemsActivity.class).putExtra("flag", true);

                startActivityForResult(intent, 2);
                return true;
            case R.id.action_logout:
                SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                return true;
            case R.id.action_my_profile:
                Intent I_profile=new Intent(this, MyProfileActivity.class);
                startActivity(I_profile);
                return true;
            // Home does not return here, so after finishing with the custom animation the call
            // also reaches super.onOptionsItemSelected.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a rejection with action "2", price flag "0", no items and the given remarks. The
     * endpoint is chosen by the user_type preference (1, 2 or 3); any other value sends nothing
     * and leaves the progress dialog showing. On status "1" the screen closes, and on "4" the user
     * is logged out.
     */
    private void rejectAPICallForSalesPurchase(String remarks) {
        try {
            showProgressDialog();
            // user_type is stored as text; a missing or non-numeric value makes parseInt throw
            // into the catch below.
            int user_type = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type"));
            if (user_type == 1) {
                RetrofitClient.getInterface().approveRejectSalesPurchaseStockist( notifMainData.getType() + "", "2", notifMainData.getTransactionID(), "0", null, remarks, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult result = response.body();
                        // Success shows the server message and closes the screen without
                        // refreshing local data, unlike approval.
                        if (result.getStatus().equals("1")) {
                            toast(response.body().getMessage());
                            finish();
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                        } else {
                            toast(response.body().getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } else if (user_type == 2) {
                // Same request and handling as above, sent to the distributor endpoint.
                RetrofitClient.getInterface().approveRejectSalesPurchaseDistributor( notifMainData.getType() + "", "2", notifMainData.getTransactionID(), "0", null, remarks, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult result = response.body();
                        if (result.getStatus().equals("1")) {
                            toast(response.body().getMessage());
                            finish();
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                        } else {
                            toast(response.body().getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } else if (user_type == 3) {
                // Same request and handling again, sent to the retailer endpoint.
                RetrofitClient.getInterface().approveRejectSalesPurchaseRetailer( notifMainData.getType() + "", "2", notifMainData.getTransactionID(), "0", null, remarks, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult result = response.body();
                        if (result.getStatus().equals("1")) {
                            toast(response.body().getMessage());
                            finish();
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                        } else {
                            toast(response.body().getMessage());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends an approval with action "1" to the endpoint chosen by user_type. The price flag and
     * item payload come from isValidate: with no price change, purchases send no items and sales
     * send jsonArrItems with flag "0"; after a change, both send jsonArrItems with flag "1". Every
     * success handler shows the message, re-fetches the bill in mode 2 so it is stored locally,
     * and closes the screen.
     */
    private void approveAPICallForSalesPurchase() {
        try {
            showProgressDialog();
            int user_type = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type"));
            if (user_type == 1) {
                // With unchanged prices the call splits by bill type, because only sales have a
                // payload built at this point.
                if (with_change_price == 0) {
                    if (notifMainData.getType() == 17) {
                        // A purchase with no price change is approved with null items and null
                        // remarks.
                        RetrofitClient.getInterface().approveRejectSalesPurchaseStockist( notifMainData.getType() + "", "1", notifMainData.getTransactionID(), "0", null, null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                            @Override
                            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                                CommonAPIResult result = response.body();
                                if (result.getStatus().equals("1")) {
                                    toast(response.body().getMessage());
                                    // This handler belongs to the type 17 request, so the purchase
                                    // arm is the one taken.
                                    if (notifMainData.getType() == 18) {
                                        callGetSalesBillingAPI(customerSale.server_id, 2);
                                    } else if (notifMainData.getType() == 17) {
                                        callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                    }
                                    // finish() runs right after the mode-2 fetch starts, so the
                                    // screen closes while that request is still in flight.
                                    finish();
                                } else if (result.getStatus().equalsIgnoreCase("4")) {
                                    toast(response.body().getMessage());
                                    SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                                } else {
                                    toast(response.body().getMessage());
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                                hideProgressDialog();
                            }
                        });
                    } else {
                        // Reached for type 18 and any type other than 17: the sale's recomputed
                        // items go with flag "0".
                        RetrofitClient.getInterface().approveRejectSalesPurchaseStockist( notifMainData.getType() + "", "1", notifMainData.getTransactionID(), "0", jsonArrItems.toString(), null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                            @Override
                            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                                CommonAPIResult result = response.body();
                                if (result.getStatus().equals("1")) {
                                    toast(response.body().getMessage());
                                    if (notifMainData.getType() == 18) {
                                        callGetSalesBillingAPI(customerSale.server_id, 2);
                                    } else if (notifMainData.getType() == 17) {
                                        callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                    }
                                    finish();
                                } else if (result.getStatus().equalsIgnoreCase("4")) {
                                    toast(response.body().getMessage());
                                    SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                                } else {
                                    toast(response.body().getMessage());
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                                hideProgressDialog();
                            }
                        });
                    }
                } else if (with_change_price == 1) {
                    // After a price change, flag "1" goes with the recomputed items for either
                    // bill type.
                    RetrofitClient.getInterface().approveRejectSalesPurchaseStockist(""+notifMainData.getType(),"1",notifMainData.getTransactionID(),"1",jsonArrItems.toString(), null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 18) {
                                    callGetSalesBillingAPI(customerSale.server_id, 2);
                                } else if (notifMainData.getType() == 17) {
                                    callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                            } else {
                                toast(response.body().getMessage());
                            }
                            hideProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                            hideProgressDialog();
                        }
                    });
                }
            } else if (user_type == 2) {
                // Distributor endpoint, with the same three cases and handling as for user_type 1.
                if (with_change_price == 0) {
                    if (notifMainData.getType() == 17) {
                        RetrofitClient.getInterface().approveRejectSalesPurchaseDistributor(""+notifMainData.getType(),"1",notifMainData.getTransactionID(),"0", null, null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                            @Override
                            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                                CommonAPIResult result = response.body();
                                if (result.getStatus().equals("1")) {
                                    toast(response.body().getMessage());
                                    if (notifMainData.getType() == 18) {
                                        callGetSalesBillingAPI(customerSale.server_id, 2);
                                    } else if (notifMainData.getType() == 17) {
                                        callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                    }
                                    finish();
                                } else if (result.getStatus().equalsIgnoreCase("4")) {
                                    toast(response.body().getMessage());
                                    SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                                } else {
                                    toast(response.body().getMessage());
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                                hideProgressDialog();
                            }
                        });
                    } else {
                        RetrofitClient.getInterface().approveRejectSalesPurchaseDistributor(""+notifMainData.getType(),"1",notifMainData.getTransactionID(),"0", jsonArrItems.toString(), null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                            @Override
                            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                                CommonAPIResult result = response.body();
                                if (result.getStatus().equals("1")) {
                                    toast(response.body().getMessage());
                                    if (notifMainData.getType() == 18) {
                                        callGetSalesBillingAPI(customerSale.server_id, 2);
                                    } else if (notifMainData.getType() == 17) {
                                        callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                    }
                                    finish();
                                } else if (result.getStatus().equalsIgnoreCase("4")) {
                                    toast(response.body().getMessage());
                                    SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                                } else {
                                    toast(response.body().getMessage());
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                                hideProgressDialog();
                            }
                        });
                    }
                } else if (with_change_price == 1) {
                    RetrofitClient.getInterface().approveRejectSalesPurchaseDistributor(""+notifMainData.getType(),"1",notifMainData.getTransactionID(),"1", jsonArrItems.toString(), null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 18) {
                                    callGetSalesBillingAPI(customerSale.server_id, 2);
                                } else if (notifMainData.getType() == 17) {
                                    callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                            } else {
                                toast(response.body().getMessage());
                            }
                            hideProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                            hideProgressDialog();
                        }
                    });
                }
            } else if (user_type == 3) {
                // Retailer endpoint, with the same three cases and handling as for user_type 1.
                if (with_change_price == 0) {
                    if (notifMainData.getType() == 17) {
                        RetrofitClient.getInterface().approveRejectSalesPurchaseRetailer(""+notifMainData.getType(),"1",notifMainData.getTransactionID(),"0", null, null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                            @Override
                            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                                CommonAPIResult result = response.body();
                                if (result.getStatus().equals("1")) {
                                    toast(response.body().getMessage());
                                    if (notifMainData.getType() == 18) {
                                        callGetSalesBillingAPI(customerSale.server_id, 2);
                                    } else if (notifMainData.getType() == 17) {
                                        callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                    }
                                    finish();
                                } else if (result.getStatus().equalsIgnoreCase("4")) {
                                    toast(response.body().getMessage());
                                    SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                                } else {
                                    toast(response.body().getMessage());
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                                hideProgressDialog();
                            }
                        });
                    } else {
                        RetrofitClient.getInterface().approveRejectSalesPurchaseRetailer(""+notifMainData.getType(),"1",notifMainData.getTransactionID(),"0", jsonArrItems.toString(), null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                            @Override
                            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                                CommonAPIResult result = response.body();
                                if (result.getStatus().equals("1")) {
                                    toast(response.body().getMessage());
                                    if (notifMainData.getType() == 18) {
                                        callGetSalesBillingAPI(customerSale.server_id, 2);
                                    } else if (notifMainData.getType() == 17) {
                                        callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                    }
                                    finish();
                                } else if (result.getStatus().equalsIgnoreCase("4")) {
                                    toast(response.body().getMessage());
                                    SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                                } else {
                                    toast(response.body().getMessage());
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                                hideProgressDialog();
                            }
                        });
                    }

                } else if (with_change_price == 1) {
                    RetrofitClient.getInterface().approveRejectSalesPurchaseRetailer(""+notifMainData.getType(),"1",notifMainData.getTransactionID(),"1", jsonArrItems.toString(), null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id")).enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 18) {
                                    callGetSalesBillingAPI(customerSale.server_id, 2);
                                } else if (notifMainData.getType() == 17) {
                                    callGetPurchaseBillingAPI(purchaseModel.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseBillingApprovalDetailActivity.this);
                            } else {
                                toast(response.body().getMessage());
                            }
                            hideProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                            hideProgressDialog();
                        }
                    });
                }
            }
        } catch (Exception ex) {
            // Exceptions from reading preferences or serializing the payload are only printed, and
            // the progress dialog shown at the start stays up.
            ex.printStackTrace();
        }
    }
}
