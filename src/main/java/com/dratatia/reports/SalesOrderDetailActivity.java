/*
 * Shows one sales order as a read-only screen. onCreate binds the views, builds the two DAOs in
 * init, reads the order id and a "from" flag from the launching intent, then calls
 * fillBillDetails. When the device is online, the header comes from a Retrofit call whose callback
 * runs later; otherwise it is read synchronously through SalesOrderDAO and SalesOrderProductDAO.
 * Both paths set igst_or_sgst from the order before adding product rows through
 * addViewForOrderProduct, which reads that field for every row to choose its tax columns. The home
 * button finishes the activity with a custom exit animation.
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

import com.dratatia.Order.SalesOrderDAO;
import com.dratatia.Order.SalesOrderProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.List;

import model.SalesOrderData;
import model.SalesOrderProductData;
import model.SalesOrderResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * The annotated view fields are assigned by the generated SalesOrderDetailActivity_ViewBinding
 * when ButterKnife.bind(this) runs in onCreate; each lookup is optional, so a missing id leaves
 * its field null.
 */
public class SalesOrderDetailActivity extends BaseActivity {


    /**
     * addViewForOrderProduct appends one inflated row per product to this container; this class
     * only adds rows and never clears them.
     */
    @BindView(R.id.purchaseDetails_lstView)
    LinearLayout lstView;

    @BindView(R.id.list_cust_return_products)
    LinearLayout list_cust_return_products;
    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.purchaseDetails_lblBillNo)
    TextView lblBillNo;
    @BindView(R.id.purchaseDetails_lblAmount)
    TextView lblAmount;

    @BindView(R.id.purchaseDetails_lblDirectDiscount)
    TextView lblDirectDiscount;
    /**
     * Receives the overall GST figure in both layouts: the IGST amount, or the CGST plus SGST sum.
     */
    @BindView(R.id.txt_gst_val)
    TextView txt_gst_val;

    @BindView(R.id.purchaseDetails_lblSgst)
    TextView lblSgst;
    @BindView(R.id.purchaseDetails_lblCgst)
    TextView lblCgst;
    @BindView(R.id.purchaseDetails_lblPaidAmt)
    TextView lblPaidAmt;
    @BindView(R.id.purchaseDetails_vName)
    TextView vName;

    /**
     * Filled only in the CGST/SGST layout, with the same sum that goes into txt_gst_val.
     */
    @BindView(R.id.txt_total_vat_val)
    TextView txt_total_vat_val;
    @BindView(R.id.txtDirectDiscount)
    TextView txtDirectDiscount;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.rl_btn)
    LinearLayout rl_btn;
    @BindView(R.id.btn_submit_credit)
    Button btn_submit_credit;

    /**
     * Bound under the IGST label id and written only when the order uses the IGST layout.
     */
    @BindView(R.id.purchaseDetails_lblIgst)
    TextView txt_igst_val;
    /**
     * fillBillDetails toggles these four rows as a set: "I" shows only llIGST, and any other value
     * shows the CGST, SGST and total rows and hides llIGST.
     */
    @BindView(R.id.llCGST)
    LinearLayout llCGST;
    @BindView(R.id.llSGST)
    LinearLayout llSGST;
    @BindView(R.id.llIGST)
    LinearLayout llIGST;
    @BindView(R.id.llGSTTotal)
    LinearLayout llGSTTotal;
    /**
     * In the IGST layout the CGST heading is relabelled with the IGST string and the SGST heading
     * is blanked, so the headings match the per-row columns.
     */
    @BindView(R.id.txt_cgst_heading)
    TextView txt_cgst_heading;
    @BindView(R.id.txt_sgst_heading)
    TextView txt_sgst_heading;



    /**
     * Comes from the "selectedOrderId" extra; it is the request key for the server and the lookup
     * key for both the order and its products in the local database.
     */
    private String orderId;
    private String TAG = getClass().getSimpleName();
    SalesOrderDAO salesOrderDAO;
    SalesOrderProductDAO salesOrderProductDAO;
    /**
     * Read from the "from" extra, with 0 when the extra is absent.
     */
    int from = 0;
    /**
     * The loaded order reassigns this; until then it holds the default of "S", which is the
     * CGST/SGST layout.
     */
    String igst_or_sgst = "S";

    /**
     * Order matters here: bind must run after setContentView and before fillBillDetails touches
     * any view, and init must create the DAOs before the offline branch uses them. The intent must
     * carry extras, because getExtras() is dereferenced directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sales_order));
        init();
        Bundle extras = getIntent().getExtras();
        orderId = extras.getString("selectedOrderId");
        from = extras.getInt("from", 0);
        fillBillDetails();

    }

    // Loads the order from the server when online, otherwise from the local database.
    private void fillBillDetails() {
        // The data source is chosen once, by connectivity at this moment; onFailure only hides the
        // progress bar and logs, so a failed request leaves the header and the product list empty.
        boolean isInternet = SmartShopUtil.checkInternet(getApplicationContext());
        if (isInternet) {
            // Visible until the callback arrives; onResponse and onFailure both hide it.
            progressBar.setVisibility(View.VISIBLE);

            // The shop keeper id comes from the local database, and the user id and token come
            // from shared preferences; all four values travel in the request.
            String shopKeeperId = SmartShopUtil.getDB(SalesOrderDetailActivity.this).getSingleColumnShopKeeper("id", "shop_keeper");
            String userId = SmartShopUtil.ReadSharePrefrenceSettingsString(SalesOrderDetailActivity.this, "user_id");
            String token = SmartShopUtil.ReadSharePrefrenceSettingsString(SalesOrderDetailActivity.this, "token_id");
            Call<SalesOrderResult> call = RetrofitClient.getInterface().getSalesOrderData(orderId, shopKeeperId, userId, token);
            // With Retrofit's default Android executor, these callbacks run on the main thread, so
            // they can write to views directly.
            call.enqueue(new Callback<SalesOrderResult>() {
                @Override
                public void onResponse(Call<SalesOrderResult> call, Response<SalesOrderResult> response) {
                    SalesOrderResult res = response.body();
                    progressBar.setVisibility(View.GONE);
                    // Retrofit returns a null body for unsuccessful HTTP responses; that case is
                    // logged with its status code and nothing is drawn.
                    if (res == null) {
                        Log.e(TAG, "onResponse: empty body, code " + response.code());
                        return;
                    }
                    // A status of "1" means success; any other status shows the server's message
                    // in a long toast.
                    if (response.body().getStatus().equals("1")) {

                        List<SalesOrderData> sales_order_data_list = response.body().getData();
                        // Only the first order in the returned list is displayed.
                        SalesOrderData sales_order_data = sales_order_data_list.get(0);
                        // Must be assigned before any product row is built, because
                        // addViewForOrderProduct reads this field.
                        igst_or_sgst = sales_order_data.getIgst_or_sgst();
                        lblBillNo.setText(sales_order_data.getId());
                        vName.setText("" + sales_order_data.getCustomer_name());
                        txtDate.setText("" + SmartShopUtil.convertDateReport(sales_order_data.getOrder_date()));
                        lblAmount.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_product_amount()));
                        lblPaidAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_final_amount()));
                        lblDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_discount()));
                        txtDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_discount()));
                        // The comparison ignores case, so "i" also selects the IGST layout.
                        if (igst_or_sgst.equalsIgnoreCase("I")) {
                            txt_sgst_heading.setText("");
                            txt_cgst_heading.setText(getResources().getString(R.string.igst));
                            llCGST.setVisibility(View.GONE);
                            llSGST.setVisibility(View.GONE);
                            llGSTTotal.setVisibility(View.GONE);
                            llIGST.setVisibility(View.VISIBLE);

                            txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_igst_amount()));
                            txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_igst_amount()));
                        } else {

                            llCGST.setVisibility(View.VISIBLE);
                            llSGST.setVisibility(View.VISIBLE);
                            llGSTTotal.setVisibility(View.VISIBLE);
                            llIGST.setVisibility(View.GONE);

                            lblSgst.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_sgst_amount()));
                            lblCgst.setText(SmartShopUtil.customDecimalConverter("#0.00", sales_order_data.getTotal_cgst_amount()));
                            // The amounts arrive as strings and are parsed so they can be added:
                            // for example, SGST "9.00" and CGST "9.00" give 18.0, which reaches
                            // the formatter as the string "18.0".
                            double total = Double.parseDouble(sales_order_data.getTotal_sgst_amount()) + Double.parseDouble(sales_order_data.getTotal_cgst_amount());
                            txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total + ""));
                            txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total + ""));

                        }
                        List<SalesOrderProductData> list = sales_order_data.getData();
                        // Rows are appended in list order; a null or empty list leaves the product
                        // area empty.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                addViewForOrderProduct(list.get(i));
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<SalesOrderResult> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Log.e(TAG, "onFailure: ", t);
                }
            });

        } else {
            // The offline path fills the same header fields synchronously from the local tables.
            SalesOrderData salesOrderData = salesOrderDAO.getOrderFromID(orderId);
            // Here a null stored flag keeps the default "S", which gives the CGST/SGST layout.
            if (salesOrderData.getIgst_or_sgst() != null) {
                igst_or_sgst = salesOrderData.getIgst_or_sgst();
            }
            lblBillNo.setText(salesOrderData.getId());
            vName.setText("" + salesOrderData.getCustomer_name());
            lblAmount.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_product_amount()));
            lblPaidAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_final_amount()));
            lblDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_discount()));
            txtDirectDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_discount()));
            if (igst_or_sgst.equalsIgnoreCase("I")) {
                txt_sgst_heading.setText("");
                txt_cgst_heading.setText(getResources().getString(R.string.igst));
                llCGST.setVisibility(View.GONE);
                llSGST.setVisibility(View.GONE);
                llGSTTotal.setVisibility(View.GONE);
                llIGST.setVisibility(View.VISIBLE);

                txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_igst_amount()));
                txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_igst_amount()));
            } else {

                llCGST.setVisibility(View.VISIBLE);
                llSGST.setVisibility(View.VISIBLE);
                llGSTTotal.setVisibility(View.VISIBLE);
                llIGST.setVisibility(View.GONE);

                lblSgst.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_sgst_amount()));
                lblCgst.setText(SmartShopUtil.customDecimalConverter("#0.00", salesOrderData.getTotal_cgst_amount()));
                double total = Double.parseDouble(salesOrderData.getTotal_sgst_amount()) + Double.parseDouble(salesOrderData.getTotal_cgst_amount());
                txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total + ""));
                txt_gst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total + ""));

            }
            // Products are fetched with the same orderId that was used for the order row.
            List<SalesOrderProductData> product_list = salesOrderProductDAO.getProductListFromID(orderId);
            if (product_list != null && product_list.size() > 0) {
                for (int i = 0; i < product_list.size(); i++) {
                    addViewForOrderProduct(product_list.get(i));
                }
            }
        }

    }

    /**
     * Both DAOs are built on the application context rather than the activity.
     */
    private void init() {
        salesOrderDAO = new SalesOrderDAO(getApplicationContext());
        salesOrderProductDAO = new SalesOrderProductDAO(getApplicationContext());

    }

    /**
     * The home/up item finishes the activity; any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            // Called right after finish() so the closing transition uses these two animations
            // instead of the default ones.
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one product row and appends it to lstView. The row is inflated with a null parent, so
     * the layout params on the XML root are not applied.
     */
    private void addViewForOrderProduct(final SalesOrderProductData item) {
        LayoutInflater myLayout = LayoutInflater.from(this);
        final View view = myLayout.inflate(R.layout.raw_customer_sell_product_new, null);

        TextView txtCategory = (TextView) view.findViewById(R.id.txt_category_val);
        TextView txtQuantity = (TextView) view.findViewById(R.id.txt_quantity_val);
        TextView txtRate = (TextView) view.findViewById(R.id.txt_rate_val);
        TextView txtTotal = (TextView) view.findViewById(R.id.txt_total_val);
        TextView txtDiscount = (TextView) view.findViewById(R.id.txt_discount_val);
        TextView txtCGST = (TextView) view.findViewById(R.id.txt_cgst_amt_val);
        TextView txtSGST = (TextView) view.findViewById(R.id.txt_sgst_amt_val);
        TextView txtTotalAmt = (TextView) view.findViewById(R.id.txt_total_amt_val);
        TextView txtPoints = (TextView) view.findViewById(R.id.txt_points_val);

        TextView txtReturnQuantity = (TextView) view.findViewById(R.id.txt_returned_qty);
        EditText etxtRetrunQty = (EditText) view.findViewById(R.id.etxt_prod_qty);
        TextView txtId = (TextView) view.findViewById(R.id.txt_id);
        // The points field, the returned-quantity label and the return-quantity input are hidden,
        // so the shared row layout shows a read-only line.
        txtPoints.setVisibility(View.GONE);

        txtCategory.setText(item.getProduct_name());
        txtQuantity.setText("" + item.getQty());
        txtRate.setText(SmartShopUtil.customDecimalConverter("#0.00", item.getPrice()));
        txtTotal.setText(SmartShopUtil.customDecimalConverter("#0.00", item.getProduct_gross_amount()));
        txtDiscount.setText(SmartShopUtil.customDecimalConverter("#0.00", item.getDiscount_amount()));

        // With IGST the CGST column shows the IGST amount and the SGST column stays empty.
        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txtCGST.setText(SmartShopUtil.customDecimalConverter("#0.00", item.getIgst_amount()));
            txtSGST.setText("");
        } else {
            // Both amounts are parsed only to test for any tax: "0" and "0" sum to 0, which hides
            // both cells, while "2.50" and "2.50" give 5.0, so each is shown separately.
            double total_tax = Double.parseDouble(item.getCgst_amount()) + Double.parseDouble(item.getSgst_amount());
            if (total_tax > 0) {
                txtCGST.setText(SmartShopUtil.customDecimalConverter("#0.00", item.getCgst_amount()));
                txtSGST.setText(SmartShopUtil.customDecimalConverter("#0.00", item.getSgst_amount()));
            } else {
                txtCGST.setVisibility(View.GONE);
                txtSGST.setVisibility(View.GONE);
            }
        }

        // The row total is the product's final amount from the data, not a sum computed here.
        txtTotalAmt.setText(SmartShopUtil.customDecimalConverter("#0.00", item.getFinal_product_amount()));
        txtReturnQuantity.setVisibility(View.GONE);
        etxtRetrunQty.setVisibility(View.GONE);

        lstView.addView(view);

    }


}
