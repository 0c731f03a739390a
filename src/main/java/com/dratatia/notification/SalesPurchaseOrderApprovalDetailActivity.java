/*
 * Shows one pending sales or purchase order taken from a notification, and lets the user approve
 * it, with edited unit prices if they changed any, or reject it with a reason. onCreate reads the
 * NotificationMainData extra and calls the order-fetch method in mode 1. That fetch stores soData
 * or poData, sets the tax mode in igst_or_sgst, and inflates one row per product into
 * llOrderProducts. On approve, isValidate compares each row's edited price with the ordered price;
 * if any differ it builds jsonArrItems from the rows before approveAPICallForSalesPurchase sends
 * the request for the user type. After a successful approval the same fetch runs in mode 2, which
 * saves the order and its products through the DAOs.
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

import com.dratatia.Order.PurchaseOrderDAO;
import com.dratatia.Order.PurchaseOrderProductDAO;
import com.dratatia.Order.SalesOrderDAO;
import com.dratatia.Order.SalesOrderProductDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesBilling.SelectItemsActivity;
import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.List;

import model.CommonAPIResult;
import model.NotificationMainData;
import model.PurchaseOrderData;
import model.PurchaseOrderProductData;
import model.PurchaseOrderResult;
import model.SalesOrderData;
import model.SalesOrderProductData;
import model.SalesOrderResult;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Listens for clicks on its own approve and reject buttons, which init registers; every other user
 * action goes through dialogs or the options menu.
 */
public class SalesPurchaseOrderApprovalDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Heading above the counterparty name. onCreate sets it to the customer string for a sales
     * notification and to the vendor string for a purchase one.
     */
    @BindView(R.id.txtCustomerVendorHeading)
    TextView txtCustomerVendorHeading;
    @BindView(R.id.txt_customer_vendor)
    TextView txt_customer_vendor;
    @BindView(R.id.txt_approval_message)
    TextView txt_approval_message;
    @BindView(R.id.btn_approve)
    Button btn_approve;
    @BindView(R.id.btn_reject)
    Button btn_reject;
    /**
     * Holds one inflated raw_order_product row per order product, in the order of the fetched
     * product list. The rows also hold the only copy of the edited prices, which isValidate and
     * the calculate methods read back by child index.
     */
    @BindView(R.id.llOrderProducts)
    LinearLayout llOrderProducts;
    /**
     * These order-level totals use the same ids as views inside each row layout. Row code always
     * looks ids up through the row view, so it reaches the row's own copies and never these
     * fields.
     */
    @BindView(R.id.txt_original_price)
    TextView txt_total_original_price;
    @BindView(R.id.txt_discount)
    TextView txt_total_discount;
    @BindView(R.id.txt_sgst)
    TextView txt_total_sgst;
    @BindView(R.id.txt_cgst)
    TextView txt_total_cgst;
    @BindView(R.id.txt_igst)
    TextView txt_total_igst;
    @BindView(R.id.txt_net_amount)
    TextView txt_total_net_amount;

    /**
     * Log tag used by the fetch failure callbacks; it takes the runtime simple class name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Deserialized from the "value" extra. Its type picks sales (11) or purchase (12) handling,
     * its status gates both buttons, and its transaction id goes into every approve and reject
     * request.
     */
    NotificationMainData notifMainData;
    /**
     * All five DAOs are created in init. The four order DAOs are only used to persist a mode-2
     * fetch; productDAO only supplies the original prices shown in rows.
     */
    SalesOrderDAO salesOrderDAO;
    SalesOrderProductDAO salesOrderProductDAO;
    PurchaseOrderDAO purchaseOrderDAO;
    PurchaseOrderProductDAO purchaseOrderProductDAO;
    ProductDAO productDAO;
    /**
     * Holds 0 or 1 and decides which approve request is sent. isValidate sets it to 1 when any row
     * price was edited, and no code here sets it back to 0.
     */
    int with_change_price = 0;
    /**
     * The edited line items sent with a price-changed approval. The calculate methods rebuild it
     * from the rows each time they run.
     */
    JSONArray jsonArrItems;
    /**
     * Set from the first element of a successful fetch. The approve callbacks read its id for the
     * mode-2 refetch, and the calculate methods read its product list and id.
     */
    SalesOrderData soData = null;
    PurchaseOrderData poData = null;
    /**
     * Tax mode of the loaded order. "I", matched case-insensitively, shows and computes IGST; any
     * other value, including this default "S", uses CGST and SGST.
     */
    String igst_or_sgst = "S";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before init, because init registers listeners on the bound
        // buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_purchase_approval_detail);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.approval_detail));
        init();

        // With no extras, nothing is fetched and the screen stays empty. notifMainData then stays
        // null, so the buttons cannot be used without it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notifMainData = (NotificationMainData) bundle.getSerializable("value");
            // The heading message is the notification text followed by its creation time,
            // formatted by SmartShopUtil.
            txt_approval_message.setText(notifMainData.getMessage() + " dated " + SmartShopUtil.getconvertedDateTime(notifMainData.getCreatedAt()));

            // Only types 11 and 12 trigger a fetch. Mode 1 means display only: rows and totals are
            // built, and nothing is written to local storage.
            if (notifMainData.getType() == 11) {
                txtCustomerVendorHeading.setText(getResources().getString(R.string.customer));
                callGetSalesOrderAPI(notifMainData.getData().getId(), 1);
            } else if (notifMainData.getType() == 12) {
                txtCustomerVendorHeading.setText(getResources().getString(R.string.vendor));
                callGetPurchaseOrderAPI(notifMainData.getData().getId(), 1);
            }
        }
    }

    /**
     * Registers the click listeners and creates the DAOs. Both depend on the bound views and the
     * context, so this runs from onCreate after binding.
     */
    private void init() {
        btn_approve.setOnClickListener(this);
        btn_reject.setOnClickListener(this);

        salesOrderDAO = new SalesOrderDAO(this);
        salesOrderProductDAO = new SalesOrderProductDAO(this);
        purchaseOrderDAO = new PurchaseOrderDAO(this);
        purchaseOrderProductDAO = new PurchaseOrderProductDAO(this);
        productDAO = new ProductDAO(this);
    }

    /**
     * Fetches one sales order. In mode 1 it renders the order (name, rows, totals); in mode 2 it
     * saves the order and its products locally. Both modes refresh soData and the tax-mode
     * visibility first.
     */
    private void callGetSalesOrderAPI(String soId, final int mode) {
        try {
            // The progress dialog opened here is closed on every callback path, including the
            // exception path inside onResponse.
            showProgressDialog();
            // The request carries the order id, the shop id read from the local shop_keeper table,
            // and the stored user_id and token_id preferences.
            Call<SalesOrderResult> call = RetrofitClient.getInterface().getSalesOrderData(soId,
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

            // The request runs asynchronously, and Retrofit delivers the callbacks on the Android
            // main thread, so they can touch views directly.
            call.enqueue(new Callback<SalesOrderResult>() {
                @Override
                public void onResponse(Call<SalesOrderResult> call, Response<SalesOrderResult> response) {
                    // A null body makes result.getStatus() throw inside the try below. The catch
                    // then only hides the progress dialog.
                    SalesOrderResult result = response.body();
                    try {
                        if (result.getStatus().equalsIgnoreCase("1")) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Only the first order in the response is used; any further
                                // entries are ignored.
                                soData = result.getData().get(0);
                                // igst_or_sgst has to be set before the row loop below, because
                                // each row builder reads it to choose which tax lines to show. A
                                // null value from the server would throw here and be caught.
                                igst_or_sgst = soData.getIgst_or_sgst();
                                if (igst_or_sgst.equalsIgnoreCase("I")) {
                                    txt_total_cgst.setVisibility(View.GONE);
                                    txt_total_sgst.setVisibility(View.GONE);
                                    txt_total_igst.setVisibility(View.VISIBLE);
                                } else {
                                    txt_total_cgst.setVisibility(View.VISIBLE);
                                    txt_total_sgst.setVisibility(View.VISIBLE);
                                    txt_total_igst.setVisibility(View.GONE);
                                }

                                // Mode 1 renders the order. Rows are appended to whatever
                                // llOrderProducts already holds, so each mode-1 fetch adds one
                                // full set of rows.
                                if (mode == 1) {
                                    txt_customer_vendor.setText(soData.getCustomer_name());

                                    if (soData.getData() != null && soData.getData().size() > 0) {
                                        for (int i = 0; i < soData.getData().size(); i++) {
                                            addViewForSOProduct(soData.getData().get(i));
                                        }
                                    }

                                    // The totals are shown exactly as the server sent them. No
                                    // value is recomputed on the device.
                                    txt_total_original_price.setText("Total Price : " + soData.getTotal_product_amount());
                                    txt_total_discount.setText("Total Discount : " + soData.getTotal_discount());
                                    txt_total_cgst.setText("Total CGST : " + soData.getTotal_cgst_amount());
                                    txt_total_sgst.setText("Total SGST : " + soData.getTotal_sgst_amount());
                                    txt_total_igst.setText("Total IGST : " + soData.getTotal_igst_amount());
                                    txt_total_net_amount.setText("Total Net Amount : " + soData.getTotal_final_amount());
                                } else if (mode == 2) {
                                    salesOrderDAO.saveWithUpdate(soData);

                                    List<SalesOrderProductData> salesOrderProductDataList = soData.getData();
                                    if (salesOrderProductDataList != null && salesOrderProductDataList.size() > 0) {
                                        for (int j = 0; j < salesOrderProductDataList.size(); j++) {
                                            salesOrderProductDAO.saveWithUpdate(salesOrderProductDataList.get(j));
                                        }
                                    }
                                }
                            }
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            SmartShopUtil.logoutUser(SalesPurchaseOrderApprovalDetailActivity.this);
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
                public void onFailure(Call<SalesOrderResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    toast("Error to get sales order data");
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Same flow as the sales fetch, but for a purchase order: poData, the vendor name,
     * purchase-price rows and the purchase DAOs. The mode values mean the same, 1 to render and 2
     * to persist.
     */
    private void callGetPurchaseOrderAPI(String poId, final int mode) {
        try {
            showProgressDialog();
            // Same argument order as the sales request, with the purchase order id first.
            Call<PurchaseOrderResult> call = RetrofitClient.getInterface().getPurchaseOrderData(poId,
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

            call.enqueue(new Callback<PurchaseOrderResult>() {
                @Override
                public void onResponse(Call<PurchaseOrderResult> call, Response<PurchaseOrderResult> response) {
                    // As in the sales fetch, a null body fails inside the try and only clears the
                    // progress dialog.
                    PurchaseOrderResult result = response.body();
                    try {
                        if (result.getStatus().equalsIgnoreCase("1")) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // The first purchase order in the response becomes poData. The
                                // approve callbacks later read it for the mode-2 refetch.
                                poData = result.getData().get(0);
                                // Set before the rows are built, for the same reason as in the
                                // sales fetch.
                                igst_or_sgst = poData.getIgst_or_sgst();
                                if (igst_or_sgst.equalsIgnoreCase("I")) {
                                    txt_total_cgst.setVisibility(View.GONE);
                                    txt_total_sgst.setVisibility(View.GONE);
                                    txt_total_igst.setVisibility(View.VISIBLE);
                                } else {
                                    txt_total_cgst.setVisibility(View.VISIBLE);
                                    txt_total_sgst.setVisibility(View.VISIBLE);
                                    txt_total_igst.setVisibility(View.GONE);
                                }

                                if (mode == 1) {
                                    // Mode 1 shows the vendor name and appends one row per
                                    // purchase product.
                                    txt_customer_vendor.setText(poData.getVendor_name());

                                    if (poData.getData() != null && poData.getData().size() > 0) {
                                        for (int i = 0; i < poData.getData().size(); i++) {
                                            addViewForPOProduct(poData.getData().get(i));
                                        }
                                    }
                                    txt_total_original_price.setText("Total Price : " + poData.getTotal_product_amount());
                                    txt_total_discount.setText("Total Discount : " + poData.getTotal_discount());
                                    txt_total_cgst.setText("Total CGST : " + poData.getTotal_cgst_amount());
                                    txt_total_sgst.setText("Total SGST : " + poData.getTotal_sgst_amount());
                                    txt_total_igst.setText("Total IGST : " + poData.getTotal_igst_amount());
                                    txt_total_net_amount.setText("Total Net Amount : " + poData.getTotal_final_amount());
                                } else if (mode == 2) {
                                    // Mode 2 saves the purchase order, then each of its products.
                                    purchaseOrderDAO.saveWithUpdate(poData);

                                    List<PurchaseOrderProductData> purchaseOrderProductDataList = poData.getData();
                                    if (purchaseOrderProductDataList != null && purchaseOrderProductDataList.size() > 0) {
                                        for (int j = 0; j < purchaseOrderProductDataList.size(); j++) {
                                            purchaseOrderProductDAO.saveWithUpdate(purchaseOrderProductDataList.get(j));
                                        }
                                    }
                                }
                            }
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            SmartShopUtil.logoutUser(SalesPurchaseOrderApprovalDetailActivity.this);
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
                public void onFailure(Call<PurchaseOrderResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    toast("Error to get sales order data");
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_approve:
                if (notifMainData.getStatus() == 0) {
                    // Approval also needs network access. checkInternet is assumed to report its
                    // own result to the user, since nothing here shows a message.
                    if (SmartShopUtil.checkInternet(SalesPurchaseOrderApprovalDetailActivity.this)) {
                        // isValidate is called for its side effects: it may set with_change_price
                        // to 1 and build jsonArrItems before the request is sent.
                        if (isValidate()) {
                            // Both types call the same method, which reads notifMainData's type
                            // itself to choose the refetch.
                            if (notifMainData.getType() == 11) {
                                approveAPICallForSalesPurchase();
                            } else if (notifMainData.getType() == 12) {
                                approveAPICallForSalesPurchase();
                            }
                        }
                    }
                }
                break;

            case R.id.btn_reject:
                if (notifMainData.getStatus() == 0) {
                    // The first confirmation only opens the reason dialog; no request is sent
                    // until a reason is given there.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.app_name));
                    builder.setMessage("Are you sure you want to reject this request?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showRejectDialog();
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing NO just closes the confirmation, and no state changes.
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    /**
     * Compares each row's edited price with the price stored when the row was built. It then
     * builds the item JSON for the order type when a change was found. It returns true in every
     * path, so it never blocks approval.
     */
    private boolean isValidate() {
        // Marks the order as price-changed when any edited price differs from the ordered one
        int count = llOrderProducts.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Rows are read by child index. This relies on every child of llOrderProducts
                // being an inflated raw_order_product row.
                View view = llOrderProducts.getChildAt(i);
                TextView edtProduct = view.findViewById(R.id.txtProduct);
                EditText edtPrice = view.findViewById(R.id.edt_price);
                TextView txtProductId = view.findViewById(R.id.txt_product_id);
                TextView txtProductPrice = view.findViewById(R.id.txt_product_price);

                // Both strings go through Double.parseDouble. An empty or non-numeric edited price
                // throws NumberFormatException, which this method does not catch.
                double itemPrice = Double.parseDouble(txtProductPrice.getText().toString());
                double enteredPrice = Double.parseDouble(edtPrice.getText().toString());

                // The comparison is numeric, so "100" and "100.0" count as equal. Any real
                // difference, such as 100 against 95.5, flags the order.
                if (itemPrice != enteredPrice) {
                    with_change_price = 1;
                }
            }
        }

        // Once flagged, the full item list is rebuilt from all rows, not just the edited ones.
        if (with_change_price == 1) {
            if (notifMainData.getType() == 11) {
                calculateSalesItemForAPICall();
            } else if (notifMainData.getType() == 12) {
                calculatePurchaseItemForAPICall();
            }
        }

        return true;
    }

    private void showRejectDialog() {
        // A plain Dialog without a title bar, built from dialog_reject_msg, where the user types
        // the rejection reason.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reject_msg);
        // Not cancelable, so back and outside taps do nothing. Only the cancel and OK buttons
        // close it.
        dialog.setCancelable(false);
        final EditText eTxtMsg = dialog.findViewById(R.id.et_reason);

        eTxtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears any error shown on the reason field once it holds non-blank text.
                if (eTxtMsg.getText().toString().trim().length() > 0)
                    eTxtMsg.setError(null);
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
                // A blank reason (only whitespace counts as blank) sends nothing, but the dialog
                // is still dismissed below. The reason is trimmed before sending.
                if (eTxtMsg.getText().toString().trim().length() > 0) {
                    // Both types send the same reject call; the type only changes the value passed
                    // as its first argument.
                    if (notifMainData.getType() == 11) {
                        rejectAPICallForSalesPurchase(eTxtMsg.getText().toString().trim());
                    } else if (notifMainData.getType() == 12) {
                        rejectAPICallForSalesPurchase(eTxtMsg.getText().toString().trim());
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends the rejection to the endpoint chosen by the stored user_type (stockist, distributor or
     * retailer for 1, 2 and 3). Any other value sends nothing.
     */
    private void rejectAPICallForSalesPurchase(String reason) {
        try {
            showProgressDialog();
            // user_type is stored as a string preference. A missing or non-numeric value throws
            // here, and the catch at the end only prints it.
            int user_type = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type"));
            if (user_type == 1) {
                // Arguments in order: notification type, action "2", transaction id, price-change
                // flag "0", no items, the reason, then shop id, user id and token.
                Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderStockist(notifMainData.getType() + "", "2",
                        notifMainData.getTransactionID(), "0", null, reason,
                        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                call.enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        // The three reject callbacks are identical. Success closes the screen,
                        // status "4" logs out after showing the message, and anything else only
                        // shows the message.
                        CommonAPIResult result = response.body();
                        if (result.getStatus().equals("1")) {
                            toast(response.body().getMessage());
                            // On success the activity finishes straight away, and nothing is saved
                            // locally for a rejection.
                            finish();
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
                        } else {
                            toast(response.body().getMessage());
                        }

                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        // A transport failure only hides the dialog, with no message, so the user
                        // can try again.
                        hideProgressDialog();
                    }
                });
            } else if (user_type == 2) {
                // The same request sent to the distributor endpoint, with identical arguments.
                Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderDistributor(notifMainData.getType() + "", "2",
                        notifMainData.getTransactionID(), "0", null, reason,
                        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                call.enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult result = response.body();
                        if (result.getStatus().equals("1")) {
                            toast(response.body().getMessage());
                            finish();
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
                // The same request sent to the retailer endpoint.
                Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderRetailer(notifMainData.getType() + "", "2",
                        notifMainData.getTransactionID(), "0", null, reason, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                call.enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        CommonAPIResult result = response.body();
                        if (result.getStatus().equals("1")) {
                            toast(response.body().getMessage());
                            finish();
                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            toast(response.body().getMessage());
                            SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the approval to the endpoint for the stored user_type. It uses the unchanged variant
     * (flag "0", no items) or the price-changed variant (flag "1" with jsonArrItems) depending on
     * with_change_price.
     */
    private void approveAPICallForSalesPurchase() {
        try {
            showProgressDialog();
            int user_type = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type"));
            if (user_type == 1) {
                // The unchanged variant sends action "1" with null items and a null reason.
                if (with_change_price == 0) {
                    Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderStockist(notifMainData.getType() + "", "1",
                            notifMainData.getTransactionID(), "0", null, null,
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                    call.enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            // All six approve callbacks share this logic. On status "1" they show
                            // the message, start a mode-2 refetch to save the approved order
                            // locally, and then finish the activity.
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 11) {
                                    // The refetch uses soData's id, so it assumes the mode-1 load
                                    // finished and set soData before the user tapped approve.
                                    callGetSalesOrderAPI(soData.getId(), 2);
                                } else if (notifMainData.getType() == 12) {
                                    callGetPurchaseOrderAPI(poData.getId(), 2);
                                }
                                // finish() is called right after the refetch is queued; the
                                // refetch's callback is what performs the local save.
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
                } else if (with_change_price == 1) {
                    // jsonArrItems is only non-null here if a calculate method ran. That is
                    // guaranteed because with_change_price becomes 1 only inside the row loop,
                    // which is also when the calculate method creates the array.
                    Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderStockist(notifMainData.getType() + "", "1",
                            notifMainData.getTransactionID(), "1", jsonArrItems.toString(), null,
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                    call.enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 11) {
                                    callGetSalesOrderAPI(soData.getId(), 2);
                                } else if (notifMainData.getType() == 12) {
                                    callGetPurchaseOrderAPI(poData.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
                // Distributor endpoint, with the same two variants and the same callbacks as the
                // stockist branch.
                if (with_change_price == 0) {
                    Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderDistributor(notifMainData.getType() + "", "1",
                            notifMainData.getTransactionID(), "0", null, null, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                    call.enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 11) {
                                    callGetSalesOrderAPI(soData.getId(), 2);
                                } else if (notifMainData.getType() == 12) {
                                    callGetPurchaseOrderAPI(poData.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
                } else if (with_change_price == 1) {
                    // Price-changed distributor approval, carrying the serialized item array.
                    Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderDistributor(notifMainData.getType() + "", "1",
                            notifMainData.getTransactionID(), "1", jsonArrItems.toString(), null,
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                    call.enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 11) {
                                    callGetSalesOrderAPI(soData.getId(), 2);
                                } else if (notifMainData.getType() == 12) {
                                    callGetPurchaseOrderAPI(poData.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
                // Retailer endpoint, with the same two variants.
                if (with_change_price == 0) {
                    Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderRetailer(notifMainData.getType() + "", "1", notifMainData.getTransactionID(), "0", null, null,
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                    call.enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 11) {
                                    callGetSalesOrderAPI(soData.getId(), 2);
                                } else if (notifMainData.getType() == 12) {
                                    callGetPurchaseOrderAPI(poData.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
                } else if (with_change_price == 1) {
                    // Price-changed retailer approval.
                    Call<CommonAPIResult> call = RetrofitClient.getInterface().approveRejectOrderRetailer(notifMainData.getType() + "", "1", notifMainData.getTransactionID(), "1", jsonArrItems.toString(), null,
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));

                    call.enqueue(new Callback<CommonAPIResult>() {
                        @Override
                        public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                            CommonAPIResult result = response.body();
                            if (result.getStatus().equals("1")) {
                                toast(response.body().getMessage());
                                if (notifMainData.getType() == 11) {
                                    callGetSalesOrderAPI(soData.getId(), 2);
                                } else if (notifMainData.getType() == 12) {
                                    callGetPurchaseOrderAPI(poData.getId(), 2);
                                }
                                finish();
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                toast(response.body().getMessage());
                                SmartShopUtil.logout(SalesPurchaseOrderApprovalDetailActivity.this);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one product row for a sales order and appends it to llOrderProducts. The row keeps
     * the editable price and, beside it, the product id and the ordered price that later steps
     * read back.
     */
    private void addViewForSOProduct(final SalesOrderProductData salesOrderProductData) {
        // Inflated with no parent, so the layout params of the row root are not applied until
        // addView.
        View view = LayoutInflater.from(this).inflate(R.layout.raw_order_product, null);
        TextView txtProduct = view.findViewById(R.id.txtProduct);
        TextView txtProductQty = view.findViewById(R.id.txtProductQty);
        EditText edtPrice = view.findViewById(R.id.edt_price);
        TextView txtProductId = view.findViewById(R.id.txt_product_id);
        TextView txtProductPrice = view.findViewById(R.id.txt_product_price);
        TextView txt_original_price = view.findViewById(R.id.txt_original_price);
        TextView txt_discount = view.findViewById(R.id.txt_discount);
        TextView txt_sgst = view.findViewById(R.id.txt_sgst);
        TextView txt_cgst = view.findViewById(R.id.txt_cgst);
        TextView txt_igst = view.findViewById(R.id.txt_igst);
        TextView txt_net_amount = view.findViewById(R.id.txt_net_amount);

        // Reads the field igst_or_sgst, which the fetch sets before it calls this method, to show
        // either the IGST line or the CGST and SGST lines.
        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txt_cgst.setVisibility(View.GONE);
            txt_sgst.setVisibility(View.GONE);
            txt_igst.setVisibility(View.VISIBLE);
        } else {
            txt_cgst.setVisibility(View.VISIBLE);
            txt_sgst.setVisibility(View.VISIBLE);
            txt_igst.setVisibility(View.GONE);
        }

        txtProduct.setText(salesOrderProductData.getProduct_name());
        txtProductQty.setText(salesOrderProductData.getQty());
        // The editable price and txt_product_price start with the same ordered price. isValidate
        // flags the order only when the user changes the first.
        edtPrice.setText(salesOrderProductData.getPrice());
        // The product id stored in the row is how the calculate methods map a row back to its
        // SalesOrderProductData.
        txtProductId.setText(salesOrderProductData.getProduct_id());
        txtProductPrice.setText(salesOrderProductData.getPrice());
        // The original price comes from the local product table as the product's sales price. It
        // is shown for reference and never used in any calculation.
        txt_original_price.setText("Original Price : " + productDAO.getProductSalesPriceFromId(salesOrderProductData.getProduct_id()));
        txt_discount.setText("Discount : " + salesOrderProductData.getDiscount_amount());
        txt_cgst.setText("CGST : " + salesOrderProductData.getCgst_amount());
        txt_sgst.setText("SGST : " + salesOrderProductData.getSgst_amount());
        txt_igst.setText("IGST : " + salesOrderProductData.getIgst_amount());
        txt_net_amount.setText("Net Amount : " + salesOrderProductData.getFinal_product_amount());

        // Rows are appended in the order of soData's product list.
        llOrderProducts.addView(view);
    }

    /**
     * The purchase counterpart of addViewForSOProduct, using the same row layout and the same
     * hidden id and price fields.
     */
    private void addViewForPOProduct(PurchaseOrderProductData purchaseOrderProductData) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_order_product, null);
        TextView txtProduct = view.findViewById(R.id.txtProduct);
        TextView txtProductQty = view.findViewById(R.id.txtProductQty);
        EditText edtPrice = view.findViewById(R.id.edt_price);
        TextView txtProductId = view.findViewById(R.id.txt_product_id);
        TextView txtProductPrice = view.findViewById(R.id.txt_product_price);
        TextView txt_original_price = view.findViewById(R.id.txt_original_price);
        TextView txt_discount = view.findViewById(R.id.txt_discount);
        TextView txt_sgst = view.findViewById(R.id.txt_sgst);
        TextView txt_cgst = view.findViewById(R.id.txt_cgst);
        TextView txt_igst = view.findViewById(R.id.txt_igst);
        TextView txt_net_amount = view.findViewById(R.id.txt_net_amount);

        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txt_cgst.setVisibility(View.GONE);
            txt_sgst.setVisibility(View.GONE);
            txt_igst.setVisibility(View.VISIBLE);
        } else {
            txt_cgst.setVisibility(View.VISIBLE);
            txt_sgst.setVisibility(View.VISIBLE);
            txt_igst.setVisibility(View.GONE);
        }

        txtProduct.setText(purchaseOrderProductData.getProduct_name());
        txtProductQty.setText(purchaseOrderProductData.getQty());
        edtPrice.setText(purchaseOrderProductData.getPrice());
        txtProductId.setText(purchaseOrderProductData.getProduct_id());
        txtProductPrice.setText(purchaseOrderProductData.getPrice());
        // Purchase rows show the local purchase price as the original price.
        txt_original_price.setText("Original Price : " + productDAO.getProductPurchasePriceFromId(purchaseOrderProductData.getProduct_id()));
        txt_discount.setText("Discount : " + purchaseOrderProductData.getDiscount_amount());
        txt_cgst.setText("CGST : " + purchaseOrderProductData.getCgst_amount());
        txt_sgst.setText("SGST : " + purchaseOrderProductData.getSgst_amount());
        txt_igst.setText("IGST : " + purchaseOrderProductData.getIgst_amount());
        txt_net_amount.setText("Net Amount : " + purchaseOrderProductData.getFinal_product_amount());

        llOrderProducts.addView(view);
    }

    /**
     * Builds jsonArrItems for a price-changed sales approval. Each row's tax is recomputed from
     * its edited unit price, the product's tax rates, the order's tax mode and the shop's
     * vat_type.
     */
    private void calculateSalesItemForAPICall() {
        try {
            int count = llOrderProducts.getChildCount();
            if (count > 0) {
                // A fresh array on every call means repeated approve taps rebuild the list instead
                // of appending duplicates.
                jsonArrItems = new JSONArray();

                // vat_type is read once from the shop_keeper table. Only "inclusive" and
                // "exclusive" (case-insensitive) compute amounts; any other value sends the row
                // with every amount left at 0.
                String vat_type = SmartShopUtil.getDB(SalesPurchaseOrderApprovalDetailActivity.this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObjItem = new JSONObject();
                    View view = llOrderProducts.getChildAt(i);
                    EditText edtPrice = view.findViewById(R.id.edt_price);
                    TextView txtProductId = view.findViewById(R.id.txt_product_id);

                    // The lookup returns the first order product whose id matches the row's stored
                    // id, so duplicate ids in the order all map to the first match.
                    SalesOrderProductData salesOrderProductData = getSalesOrderProduct(txtProductId.getText().toString());
                    if (salesOrderProductData != null) {
                        // Rows whose product id is "0" are left out of the array.
                        if (!salesOrderProductData.getProduct_id().equalsIgnoreCase("0")) {

                            double gross_price = 0;
                            double cgst_amount = 0;
                            double sgst_amount = 0;
                            double igst_amount = 0;
                            double final_product_amount = 0;
                            if (igst_or_sgst.equalsIgnoreCase("I")) {
                                if (vat_type.equalsIgnoreCase("inclusive")) {
                                    // Inclusive IGST: the entered price already contains tax. For
                                    // price 118 at 18 % IGST, netgross = 11800 / 118 = 100 and
                                    // totgsttax = 18.
                                    double inclgst = Double.parseDouble(salesOrderProductData.getIgst());
                                    double netgross = (Double.parseDouble(edtPrice.getText().toString()) * 100) / (100 + inclgst);
                                    double totgsttax = Double.parseDouble(edtPrice.getText().toString()) - netgross;
                                    // The ratio is tax per rate point, 18 / 18 = 1 in the example.
                                    // Double.toString and Double.parseDouble round-trip the same
                                    // double, so the string step does not change it.
                                    String ratioExgst = Double.toString(totgsttax / inclgst);

                                    double oneigst = Double.parseDouble(salesOrderProductData.getIgst()) * Double.parseDouble(ratioExgst);

                                    // With qty 2 in the example, gross_price = 200, igst_amount =
                                    // 2 × 18 = 36, and final_product_amount stays at the one-unit
                                    // netgross of 100.
                                    gross_price = getTot(Integer.parseInt(salesOrderProductData.getQty()), netgross);
                                    igst_amount = getTot(Double.parseDouble(salesOrderProductData.getQty()), oneigst);
                                    final_product_amount = netgross;

                                    // With a 0 % rate, totgsttax is 0, the ratio is 0 / 0 = NaN
                                    // and the tax amount becomes NaN. That amount is reset to 0
                                    // here, so the row sends zero tax.
                                    if (Double.isNaN(totgsttax)) {
                                        totgsttax = 0.00;
                                    }
                                    if (Double.isNaN(igst_amount)) {
                                        igst_amount = 0.00;
                                    }
                                } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                    // Exclusive IGST: tax is added on top of the price. For price
                                    // 100 at 18 % and qty 2, oneigst = 18, igst_amount = 36,
                                    // gross_price = 200 and final_product_amount = 236.
                                    double oneigst = (Double.parseDouble(edtPrice.getText().toString()) * Double.parseDouble(salesOrderProductData.getIgst())) / 100;

                                    igst_amount = getTot(Double.parseDouble(salesOrderProductData.getQty()), oneigst);

                                    if (Double.isNaN(igst_amount)) {
                                        igst_amount = 0.00;
                                    }

                                    gross_price = getTot(Integer.parseInt(salesOrderProductData.getQty()), Double.parseDouble(edtPrice.getText().toString()));
                                    final_product_amount = gross_price + igst_amount;
                                }
                            } else {
                                if (vat_type.equalsIgnoreCase("inclusive")) {
                                    // Inclusive CGST and SGST use the combined rate to extract the
                                    // tax. For price 118 at 9 % + 9 %, netgross = 100, totgsttax =
                                    // 18 and the ratio is 1.
                                    double inclgst = Double.parseDouble(salesOrderProductData.getCgst()) + Double.parseDouble(salesOrderProductData.getSgst());
                                    double netgross = (Double.parseDouble(edtPrice.getText().toString()) * 100) / (100 + inclgst);
                                    double totgsttax = Double.parseDouble(edtPrice.getText().toString()) - netgross;
                                    String ratioExgst = Double.toString(totgsttax / inclgst);

                                    // Each component is its own rate times the ratio, 9 × 1 = 9 in
                                    // the example. With qty 2 that gives cgst_amount = sgst_amount
                                    // = 18, gross_price = 200 and final_product_amount = 100.
                                    double onecgst = Double.parseDouble(salesOrderProductData.getCgst()) * Double.parseDouble(ratioExgst);
                                    double onesgst = Double.parseDouble(salesOrderProductData.getSgst()) * Double.parseDouble(ratioExgst);

                                    gross_price = getTot(Integer.parseInt(salesOrderProductData.getQty()), netgross);
                                    cgst_amount = getTot(Double.parseDouble(salesOrderProductData.getQty()), onecgst);
                                    sgst_amount = getTot(Double.parseDouble(salesOrderProductData.getQty()), onesgst);
                                    final_product_amount = netgross;

                                    // When both rates are 0 the ratio is NaN. These resets send 0
                                    // for both component amounts.
                                    if (Double.isNaN(totgsttax)) {
                                        totgsttax = 0.00;
                                    }
                                    if (Double.isNaN(cgst_amount)) {
                                        cgst_amount = 0.00;
                                    }
                                    if (Double.isNaN(sgst_amount)) {
                                        sgst_amount = 0.00;
                                    }
                                } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                    // Exclusive CGST and SGST: each tax is a percentage of the
                                    // entered price. For price 100 at 9 % + 9 % and qty 2, each
                                    // amount is 18, gross_price = 200 and final_product_amount =
                                    // 236.
                                    double onecgst = (Double.parseDouble(edtPrice.getText().toString()) * Double.parseDouble(salesOrderProductData.getCgst())) / 100;
                                    double onesgst = (Double.parseDouble(edtPrice.getText().toString()) * Double.parseDouble(salesOrderProductData.getSgst())) / 100;

                                    cgst_amount = getTot(Double.parseDouble(salesOrderProductData.getQty()), onecgst);
                                    sgst_amount = getTot(Double.parseDouble(salesOrderProductData.getQty()), onesgst);

                                    if (Double.isNaN(cgst_amount)) {
                                        cgst_amount = 0.00;
                                    }
                                    if (Double.isNaN(sgst_amount)) {
                                        sgst_amount = 0.00;
                                    }

                                    gross_price = getTot(Integer.parseInt(salesOrderProductData.getQty()), Double.parseDouble(edtPrice.getText().toString()));
                                    final_product_amount = gross_price + cgst_amount + sgst_amount;
                                }
                            }

                            // The order id comes from soData, the order loaded for display. The
                            // shop id is read again from the shop_keeper table for every row.
                            jsonObjItem.put("sales_order_id", soData.getId());
                            jsonObjItem.put("shop_id", SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"));
                            jsonObjItem.put("product_id", salesOrderProductData.getProduct_id());
                            jsonObjItem.put("product_name", salesOrderProductData.getProduct_name());
                            jsonObjItem.put("qty", salesOrderProductData.getQty());  // Actual qty
                            // The price is sent as the string typed in the row, not as a
                            // reformatted number.
                            jsonObjItem.put("price", edtPrice.getText().toString());
                            jsonObjItem.put("product_gross_amount", gross_price);  // (qty * price)
                            // Discounts are always sent as zero, so the after-discount amount
                            // below equals gross_price.
                            jsonObjItem.put("discount", "0");  // Discount amount %
                            jsonObjItem.put("discount_amount", "0");  // (total * discount) / 100
                            jsonObjItem.put("total_product_amount_afterdiscount", gross_price);  // total - discount
                            jsonObjItem.put("cgst", salesOrderProductData.getCgst()); // cgst % as per product
                            jsonObjItem.put("cgst_amount", cgst_amount);
                            jsonObjItem.put("sgst", salesOrderProductData.getSgst());
                            jsonObjItem.put("sgst_amount", sgst_amount);
                            jsonObjItem.put("igst", salesOrderProductData.getIgst());
                            jsonObjItem.put("igst_amount", igst_amount);
                            jsonObjItem.put("final_product_amount", final_product_amount);
                            // Every item in the array goes out with status "1".
                            jsonObjItem.put("status", "1");

                            jsonArrItems.put(jsonObjItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first product in soData whose id equals productId, ignoring case. With no match,
     * or an empty list, it returns a newly created empty SalesOrderProductData instead of null.
     */
    private SalesOrderProductData getSalesOrderProduct(String productId) {
        SalesOrderProductData salesOrderProductData = new SalesOrderProductData();

        if (soData.getData() != null && soData.getData().size() > 0)
            for (int i = 0; i < soData.getData().size(); i++) {
                if (soData.getData().get(i).getProduct_id().equalsIgnoreCase(productId)) {
                    return soData.getData().get(i);
                }
            }

        return salesOrderProductData;
    }

    /**
     * The purchase counterpart of calculateSalesItemForAPICall. It uses the same tax formulas,
     * worked examples and NaN handling, and draws its product data from poData.
     */
    private void calculatePurchaseItemForAPICall() {
        try {
            int count = llOrderProducts.getChildCount();
            if (count > 0) {
                // Recreated on every call, as in the sales version, so the array reflects only the
                // current rows.
                jsonArrItems = new JSONArray();

                // The same shop vat_type lookup; a value other than "inclusive" or "exclusive"
                // sends zero amounts.
                String vat_type = SmartShopUtil.getDB(SalesPurchaseOrderApprovalDetailActivity.this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObjItem = new JSONObject();
                    View view = llOrderProducts.getChildAt(i);
                    EditText edtPrice = view.findViewById(R.id.edt_price);
                    TextView txtProductId = view.findViewById(R.id.txt_product_id);

                    // Rows map back to purchase products by the id stored in each row.
                    PurchaseOrderProductData purchaseOrderProductData = getPurchaseOrderProduct(txtProductId.getText().toString());
                    if (purchaseOrderProductData != null) {
                        if (!purchaseOrderProductData.getProduct_id().equalsIgnoreCase("0")) {

                            double gross_price = 0;
                            double cgst_amount = 0;
                            double sgst_amount = 0;
                            double igst_amount = 0;
                            double final_product_amount = 0;
                            if (igst_or_sgst.equalsIgnoreCase("I")) {
                                if (vat_type.equalsIgnoreCase("inclusive")) {
                                    double inclgst = Double.parseDouble(purchaseOrderProductData.getIgst());
                                    // Same inclusive split as the sales version: price 118 at 18 %
                                    // gives netgross 100 and tax 18.
                                    double netgross = (Double.parseDouble(edtPrice.getText().toString()) * 100) / (100 + inclgst);
                                    double totgsttax = Double.parseDouble(edtPrice.getText().toString()) - netgross;
                                    String ratioExgst = Double.toString(totgsttax / inclgst);

                                    double oneigst = Double.parseDouble(purchaseOrderProductData.getIgst()) * Double.parseDouble(ratioExgst);

                                    // As in the sales version, a fractional quantity makes
                                    // Integer.parseInt throw and ends the loop early.
                                    gross_price = getTot(Integer.parseInt(purchaseOrderProductData.getQty()), netgross);
                                    igst_amount = getTot(Double.parseDouble(purchaseOrderProductData.getQty()), oneigst);
                                    final_product_amount = netgross;

                                    if (Double.isNaN(totgsttax)) {
                                        totgsttax = 0.00;
                                    }
                                    if (Double.isNaN(igst_amount)) {
                                        igst_amount = 0.00;
                                    }
                                } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                    // Exclusive IGST adds the percentage to the entered unit price
                                    // before multiplying by quantity.
                                    double oneigst = (Double.parseDouble(edtPrice.getText().toString()) * Double.parseDouble(purchaseOrderProductData.getIgst())) / 100;

                                    igst_amount = getTot(Double.parseDouble(purchaseOrderProductData.getQty()), oneigst);

                                    if (Double.isNaN(igst_amount)) {
                                        igst_amount = 0.00;
                                    }

                                    gross_price = getTot(Integer.parseInt(purchaseOrderProductData.getQty()), Double.parseDouble(edtPrice.getText().toString()));
                                    final_product_amount = gross_price + igst_amount;
                                }
                            } else {
                                if (vat_type.equalsIgnoreCase("inclusive")) {
                                    // The combined CGST and SGST rate extracts the tax from an
                                    // inclusive price, and each component is scaled by the same
                                    // ratio.
                                    double inclgst = Double.parseDouble(purchaseOrderProductData.getCgst()) + Double.parseDouble(purchaseOrderProductData.getSgst());
                                    double netgross = (Double.parseDouble(edtPrice.getText().toString()) * 100) / (100 + inclgst);
                                    double totgsttax = Double.parseDouble(edtPrice.getText().toString()) - netgross;
                                    String ratioExgst = Double.toString(totgsttax / inclgst);

                                    double onecgst = Double.parseDouble(purchaseOrderProductData.getCgst()) * Double.parseDouble(ratioExgst);
                                    double onesgst = Double.parseDouble(purchaseOrderProductData.getSgst()) * Double.parseDouble(ratioExgst);

                                    gross_price = getTot(Integer.parseInt(purchaseOrderProductData.getQty()), netgross);
                                    cgst_amount = getTot(Double.parseDouble(purchaseOrderProductData.getQty()), onecgst);
                                    sgst_amount = getTot(Double.parseDouble(purchaseOrderProductData.getQty()), onesgst);
                                    final_product_amount = netgross;

                                    // These resets cover the 0 % case, where the ratio computes as
                                    // NaN.
                                    if (Double.isNaN(totgsttax)) {
                                        totgsttax = 0.00;
                                    }
                                    if (Double.isNaN(cgst_amount)) {
                                        cgst_amount = 0.00;
                                    }
                                    if (Double.isNaN(sgst_amount)) {
                                        sgst_amount = 0.00;
                                    }
                                } else if (vat_type.equalsIgnoreCase("exclusive")) {
                                    // In exclusive mode each component is its own percentage of
                                    // the entered price.
                                    double onecgst = (Double.parseDouble(edtPrice.getText().toString()) * Double.parseDouble(purchaseOrderProductData.getCgst())) / 100;
                                    double onesgst = (Double.parseDouble(edtPrice.getText().toString()) * Double.parseDouble(purchaseOrderProductData.getSgst())) / 100;

                                    cgst_amount = getTot(Double.parseDouble(purchaseOrderProductData.getQty()), onecgst);
                                    sgst_amount = getTot(Double.parseDouble(purchaseOrderProductData.getQty()), onesgst);

                                    if (Double.isNaN(cgst_amount)) {
                                        cgst_amount = 0.00;
                                    }
                                    if (Double.isNaN(sgst_amount)) {
                                        sgst_amount = 0.00;
                                    }

                                    gross_price = getTot(Integer.parseInt(purchaseOrderProductData.getQty()), Double.parseDouble(edtPrice.getText().toString()));
                                    final_product_amount = gross_price + cgst_amount + sgst_amount;
                                }
                            }

                            // The purchase items are keyed by purchase_order_id from poData. The
                            // other keys match the sales item format.
                            jsonObjItem.put("purchase_order_id", poData.getId());
                            jsonObjItem.put("shop_id", SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"));
                            jsonObjItem.put("product_id", purchaseOrderProductData.getProduct_id());
                            jsonObjItem.put("product_name", purchaseOrderProductData.getProduct_name());
                            jsonObjItem.put("qty", purchaseOrderProductData.getQty());  // Actual qty
                            jsonObjItem.put("price", edtPrice.getText().toString());
                            jsonObjItem.put("product_gross_amount", gross_price);  // (qty * price)
                            jsonObjItem.put("discount", "0");  // Discount amount %
                            jsonObjItem.put("discount_amount", "0");  // (total * discount) / 100
                            jsonObjItem.put("total_product_amount_afterdiscount", gross_price);  // total - discount
                            jsonObjItem.put("cgst", purchaseOrderProductData.getCgst()); // cgst % as per product
                            jsonObjItem.put("cgst_amount", cgst_amount);
                            jsonObjItem.put("sgst", purchaseOrderProductData.getSgst());
                            jsonObjItem.put("sgst_amount", sgst_amount);
                            jsonObjItem.put("igst", purchaseOrderProductData.getIgst());
                            jsonObjItem.put("igst_amount", igst_amount);
                            jsonObjItem.put("final_product_amount", final_product_amount);
                            jsonObjItem.put("status", "1");

                            jsonArrItems.put(jsonObjItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first poData product whose id equals productId, ignoring case. With no match it
     * returns a new empty PurchaseOrderProductData, never null.
     */
    private PurchaseOrderProductData getPurchaseOrderProduct(String productId) {
        PurchaseOrderProductData purchaseOrderProductData = new PurchaseOrderProductData();

        if (poData.getData() != null && poData.getData().size() > 0)
            for (int i = 0; i < poData.getData().size(); i++) {
                if (poData.getData().get(i).getProduct_id().equalsIgnoreCase(productId)) {
                    return poData.getData().get(i);
                }
            }

        return purchaseOrderProductData;
    }

    // Get total
    private Double getTot(double qty, Double price) {
        // Multiplies quantity by unit price; for example, qty 2 and price 100.0 give 200.0.
        // Callers pass primitive doubles, which are autoboxed, so price is never null here.
        return qty * price;
    }

    /**
     * Inflates the shared sale-item menu, which supplies the add, logout and profile actions
     * handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_sale_item, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // No items are changed before the menu is shown; this defers to the default behaviour.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen with a custom exit animation. The break then falls
                // through to return the superclass result.
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;

            case R.id.action_add: {
                // Opens SelectItemsActivity with flag set to true and request code 2.
                startActivityForResult(new Intent(SalesPurchaseOrderApprovalDetailActivity.this, SelectItemsActivity.class).putExtra("flag", true), 2);
            }
            return true;

            case R.id.action_logout: {
                // Logs the user out through the shared SmartShopUtil helper.
                SmartShopUtil.logout(this);
            }
            return true;

            case R.id.action_my_profile: {
                // Opens the user's profile screen on top of this one, which stays open.
                startActivity(new Intent(this, MyProfileActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
