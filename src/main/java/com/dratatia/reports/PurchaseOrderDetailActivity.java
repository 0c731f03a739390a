/*
 * Shows one purchase order: a header with the order id, vendor, date and amounts, a tax block, and
 * one inflated row per ordered product appended to lstView. With internet access, the order is
 * fetched over Retrofit without blocking and the screen is filled in the callback. Without
 * internet, the order and its products are read from the local DAOs. The order's tax mode, kept in
 * igst_or_sgst, decides whether the single IGST line or the separate SGST and CGST lines with
 * their total are shown. addViewForOrderProduct reads the same field, so the mode must be set
 * before any product row is added. The DAOs are created in init, which onCreate calls before
 * fillBillDetails.
 */
package com.dratatia.reports;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Order.PurchaseOrderDAO;
import com.dratatia.Order.PurchaseOrderProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.List;

import model.PurchaseOrderData;
import model.PurchaseOrderProductData;
import model.PurchaseOrderResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class PurchaseOrderDetailActivity extends BaseActivity {
    /**
     * Holds the runtime class's simple name and serves as the log tag for the response and failure
     * messages.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_submit_credit)
    Button btn_submit_credit;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.purchaseDetails_vName)
    TextView vName;
    @BindView(R.id.purchaseDetails_lblBillNo)
    TextView lblBillNo;
    @BindView(R.id.purchaseDetails_lblAmount)
    TextView lblAmount;
    @BindView(R.id.purchaseDetails_lstView)
    LinearLayout lstView;
    @BindView(R.id.txtHeadingCustVend)
    TextView txtHeadingCustVend;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.list_cust_return_products)
    LinearLayout list_cust_return_products;
    @BindView(R.id.llSGST)
    LinearLayout llSGST;
    @BindView(R.id.purchaseDetails_lblSgst)
    TextView lblSgst;
    @BindView(R.id.llCGST)
    LinearLayout llCGST;
    @BindView(R.id.purchaseDetails_lblCgst)
    TextView lblCgst;
    @BindView(R.id.llIGST)
    LinearLayout llIGST;
    @BindView(R.id.purchaseDetails_lblIgst)
    TextView txt_igst_val;
    @BindView(R.id.txt_sgst_heading)
    TextView txt_sgst_heading;
    @BindView(R.id.txt_cgst_heading)
    TextView txt_cgst_heading;
    @BindView(R.id.llGSTTotal)
    LinearLayout llGSTTotal;
    @BindView(R.id.txt_total_vat_val)
    TextView txt_total_vat_val;
    @BindView(R.id.txt_gst_val)
    TextView txt_gst_val;
    @BindView(R.id.purchaseDetails_lblPaidAmt)
    TextView lblPaidAmt;
    @BindView(R.id.purchaseDetails_lblDirectDiscount)
    TextView lblDirectDiscount;
    @BindView(R.id.txtDirectDiscount)
    TextView txtDirectDiscount;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_btn)
    LinearLayout rl_btn;
    /**
     * Read from the launch extras, with 0 as the default when the key is absent.
     */
    int from = 0;
    /**
     * The order to show, taken from the "selectedOrderId" extra. It is the key for both the server
     * request and the local DAO lookups.
     */
    private String orderId;
    PurchaseOrderDAO purchaseOrderDAO;
    PurchaseOrderProductDAO purchaseOrderProductDAO;
    /**
     * Tax mode of the current order. Only "I" in either case selects the IGST layout. The default
     * "S", like every other value, selects the SGST and CGST layout.
     */
    String igst_or_sgst = "S";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the content view just set.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.purchase_order));
        // init must run before fillBillDetails because the offline branch uses both DAOs.
        init();
        Bundle extra = getIntent().getExtras();
        orderId = extra.getString("selectedOrderId");
        from = extra.getInt("from", 0);
        fillBillDetails();
    }

    /**
     * Fills the header, the tax block and the product rows from the server or from local storage,
     * depending on connectivity. On the online path this happens later, in the callback.
     */
    private void fillBillDetails() {
        if (SmartShopUtil.checkInternet(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            // The request sends the order id, the shop keeper id read from the local database, and
            // the user id and token saved in shared preferences.
            Call<PurchaseOrderResult> call = RetrofitClient.getInterface()
                    .getPurchaseOrderData(orderId, SmartShopUtil.getDB(this)
                                    .getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id"));
            // enqueue returns at once. Retrofit on Android delivers the callback on the main
            // thread, so the views can be updated directly inside it.
            call.enqueue(new Callback<PurchaseOrderResult>() {
                @Override
                public void onResponse(Call<PurchaseOrderResult> call, Response<PurchaseOrderResult> response) {
                    List<PurchaseOrderProductData> datalist;
                    PurchaseOrderResult purchaseOrderResult = response.body();
                    // The progress bar is hidden before the body is checked, so any response, even
                    // an empty one, removes it.
                    progressBar.setVisibility(View.GONE);
                    // Retrofit gives a null body for unsuccessful HTTP responses. Those are only
                    // logged with their status code and the screen is left unfilled.
                    if (purchaseOrderResult == null) {
                        Log.e(TAG, "onResponse: empty body, code " + response.code());
                        return;
                    }
                    // A status of "1" means success. The data list must hold at least one order;
                    // only the first is used.
                    if (response.body().getStatus().equals("1")) {
                        PurchaseOrderData purchaseOrderData = response.body().getData().get(0);
                        // Stored before any product row is added, so that each row picks the same
                        // tax columns as the summary.
                        igst_or_sgst = purchaseOrderData.getIgst_or_sgst();
                        txtHeadingCustVend.setText(getResources().getString(R.string.vendor));
                        lblBillNo.setText(purchaseOrderData.getId());
                        vName.setText("" + purchaseOrderData.getVendor_name());
                        txtDate.setText("" + SmartShopUtil.convertDateReport(purchaseOrderData.getOrder_date()));
                        lblAmount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_product_amount()));
                        lblPaidAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_final_amount()));
                        lblDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_discount()));
                        txtDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_discount()));
                        // In IGST mode, the CGST heading is relabelled as IGST and the SGST
                        // heading is cleared. The three SGST/CGST/total rows are hidden and the
                        // IGST amount fills both the IGST line and the overall GST value.
                        if (igst_or_sgst.equalsIgnoreCase("I")) {
                            txt_sgst_heading.setText("");
                            txt_cgst_heading.setText(getResources().getString(R.string.igst));
                            llCGST.setVisibility(View.GONE);
                            llSGST.setVisibility(View.GONE);
                            llGSTTotal.setVisibility(View.GONE);
                            llIGST.setVisibility(View.VISIBLE);
                            txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_igst_amount()));
                            txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_igst_amount()));
                        } else {
                            llCGST.setVisibility(View.VISIBLE);
                            llSGST.setVisibility(View.VISIBLE);
                            llGSTTotal.setVisibility(View.VISIBLE);
                            llIGST.setVisibility(View.GONE);
                            lblSgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_sgst_amount()));
                            lblCgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_cgst_amount()));
                            // The GST total is the sum of the two parsed amounts. For example,
                            // SGST "12.50" plus CGST "12.50" gives 25.0, which is formatted as
                            // "25.00" in both the total and the GST value.
                            double temp_total = Double.parseDouble(purchaseOrderData.getTotal_sgst_amount()) + Double.parseDouble(purchaseOrderData.getTotal_cgst_amount());
                            txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + temp_total));
                            txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + temp_total));
                        }
                        // Product rows come from the list nested inside the order. A null or empty
                        // list simply adds no rows.
                        datalist = purchaseOrderData.getData();
                        if (datalist != null && datalist.size() > 0) {
                            for (int i = 0; i < datalist.size(); i++) {
                                addViewForOrderProduct(datalist.get(i));
                            }
                        }
                    } else {
                        // Any status other than "1" shows the server's message as a long toast and
                        // fills nothing.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<PurchaseOrderResult> call, Throwable t) {
                    // A network failure is only logged.
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } else {
            // On the offline path, the order is looked up by the same id through the order DAO.
            PurchaseOrderData purchaseOrderData = purchaseOrderDAO.getOrderFromID(orderId);
            if (purchaseOrderData.getIgst_or_sgst() != null) {
                igst_or_sgst = purchaseOrderData.getIgst_or_sgst();
            }
            lblBillNo.setText(purchaseOrderData.getId());
            vName.setText("" + purchaseOrderData.getVendor_name());

            lblAmount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_product_amount()));
            lblPaidAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_final_amount()));
            lblDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_discount()));
            txtDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_discount()));
            // The offline path uses the stored order's tax mode, or the default when none is
            // stored.
            if (igst_or_sgst.equalsIgnoreCase("I")) {
                txt_sgst_heading.setText("");
                txt_cgst_heading.setText(getResources().getString(R.string.igst));
                llCGST.setVisibility(View.GONE);
                llSGST.setVisibility(View.GONE);
                llGSTTotal.setVisibility(View.GONE);
                llIGST.setVisibility(View.VISIBLE);
                txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_igst_amount()));
                txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_igst_amount()));
            } else {
                llCGST.setVisibility(View.VISIBLE);
                llSGST.setVisibility(View.VISIBLE);
                llGSTTotal.setVisibility(View.VISIBLE);
                llIGST.setVisibility(View.GONE);
                lblSgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_sgst_amount()));
                lblCgst.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseOrderData.getTotal_cgst_amount()));
                // Same sum as the online path. For example, "9" plus "9" gives 18.0, which is
                // shown as "18.00".
                double temp_total = Double.parseDouble(purchaseOrderData.getTotal_sgst_amount()) + Double.parseDouble(purchaseOrderData.getTotal_cgst_amount());
                txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + temp_total));
                txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + temp_total));
            }
            // The products are read by order id through the product DAO and appended in list
            // order.
            List<PurchaseOrderProductData> list = purchaseOrderProductDAO.getProductListFromID(orderId);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    addViewForOrderProduct(list.get(i));
                }
            }
        }
    }

    /**
     * The DAOs are given the application context rather than the activity.
     */
    private void init() {
        purchaseOrderDAO = new PurchaseOrderDAO(getApplicationContext());
        purchaseOrderProductDAO = new PurchaseOrderProductDAO(getApplicationContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        int id = item.getItemId();
        // The action bar's home arrow closes the screen. Any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
            // Called right after finish so that the closing uses these enter and exit animations.
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates one product row, fills it and appends it to lstView. Nothing clears lstView first,
     * so each call adds another row.
     */
    private void addViewForOrderProduct(PurchaseOrderProductData productData) {
        LayoutInflater inflater = LayoutInflater.from(PurchaseOrderDetailActivity.this);
        View myView = inflater.inflate(R.layout.raw_customer_sell_product_new, null);

        TextView txt_category_val = (TextView) myView.findViewById(R.id.txt_category_val);
        TextView txt_quantity_val = (TextView) myView.findViewById(R.id.txt_quantity_val);
        TextView txt_rate_val = (TextView) myView.findViewById(R.id.txt_rate_val);
        TextView txt_total_val = (TextView) myView.findViewById(R.id.txt_total_val);
        TextView txt_discount_val = (TextView) myView.findViewById(R.id.txt_discount_val);
        TextView txt_cgst_amt_val = (TextView) myView.findViewById(R.id.txt_cgst_amt_val);
        TextView txt_sgst_amt_val = (TextView) myView.findViewById(R.id.txt_sgst_amt_val);
        TextView txt_total_amt_val = (TextView) myView.findViewById(R.id.txt_total_amt_val);
        TextView txt_points_val = (TextView) myView.findViewById(R.id.txt_points_val);
        TextView txt_returned_qty = (TextView) myView.findViewById(R.id.txt_returned_qty);
        EditText etxt_prod_qty = (EditText) myView.findViewById(R.id.etxt_prod_qty);
        TextView txt_id = (TextView) myView.findViewById(R.id.txt_id);
        // The points column of the row layout is not used for purchase orders.
        txt_points_val.setVisibility(View.GONE);
        txt_category_val.setText(productData.getProduct_name());
        txt_quantity_val.setText("" + productData.getQty());
        txt_rate_val.setText(SmartShopUtil.customDecimalConverter("#0.00", productData.getPrice()));
        txt_total_val.setText(SmartShopUtil.customDecimalConverter("#0.00", productData.getProduct_gross_amount()));
        txt_discount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", productData.getDiscount_amount()));
        // In IGST mode, the IGST amount goes in the CGST column and the SGST column is left blank.
        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", productData.getIgst_amount()));
            txt_sgst_amt_val.setText("");
        } else {
            // SGST and CGST are parsed and summed only to decide whether to show them. For
            // example, "2.25" plus "2.25" gives 4.5, so both amounts are shown. "0" plus "0" gives
            // 0.0, so both columns are hidden.
            Double vat = Double.parseDouble(productData.getCgst_amount()) + Double.parseDouble(productData.getSgst_amount());
            if (vat > 0.0) {
                txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", productData.getCgst_amount()));
                txt_sgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", productData.getSgst_amount()));
            }else {
                txt_cgst_amt_val.setVisibility(View.GONE);
                txt_sgst_amt_val.setVisibility(View.GONE);
            }
        }
        txt_total_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", productData.getFinal_product_amount()));
        // The row layout's returned-quantity label and quantity input are hidden here, so only the
        // fixed order values show.
        txt_returned_qty.setVisibility(View.GONE);
        etxt_prod_qty.setVisibility(View.GONE);
        lstView.addView(myView);
    }
}
