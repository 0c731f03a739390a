/*
 * Shows one customer sale (invoice) and, when opened in add-return mode, lets the user enter
 * return quantities per sold product and submit a sales return. With a connection, showBillDetails
 * fills the totals and product rows from the server, and a submit posts the entered quantities,
 * then copies the returned customer point balances and stock changes into the local database.
 * Without a connection, the totals come from the local invoice record. An offline submit computes
 * prorated point, discount and paid amounts per row in getDebitCreditBalance, checks availability
 * with isQuantityAvl, updates customer points, and writes the return and stock changes through
 * updateSalesReturnDataLocaly. Every submit and reset reads the inflated product rows by child
 * index, so the rows are the shared state between loading and returning.
 */
package com.dratatia.Customers;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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

import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.SalesReturn.CustomerSaleReturnDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.Customer;
import model.CustomerReturnProducts;
import model.CustomerSaleProduct;
import model.CustomerSellDetail;
import model.CustomerSellDetailResult;
import model.CustomerSellProducts;
import model.Product;
import model.SalesReturnAPIResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Const;
import util.SmartShopUtil;

/**
 * Screen for one sale, identified by the "selectedSellId" intent extra, with view, view-returns
 * and add-return modes chosen by the "from" extra.
 */
public class CustomerSellsDetailActivity extends BaseActivity {

    /**
     * Holds one inflated row per sold product, in the order of the server's product list. The
     * submit, credit and reset handlers and returnProductOnlineOrOffline read each child's txt_id
     * and etxt_prod_qty, so every child must be a row built by addProductView.
     */
    @BindView(R.id.list_cust_sell_products)
    LinearLayout list_cust_sell_products;
    /**
     * Receives rows built by addReturnProductView for earlier returns, which are filled only in
     * view mode.
     */
    @BindView(R.id.list_cust_return_products)
    LinearLayout list_cust_return_products;
    @BindView(R.id.txt_point_credit_val)
    TextView txt_point_credit_val;
    @BindView(R.id.txt_point_used_val)
    TextView txt_point_used_val;
    @BindView(R.id.txt_points_disc_val)
    TextView txt_points_disc_val;
    @BindView(R.id.txt_total_vat_val)
    TextView txt_total_vat_val;
    @BindView(R.id.txt_cgst_val)
    TextView txt_cgst_val;
    @BindView(R.id.txt_sgst_val)
    TextView txt_sgst_val;
    @BindView(R.id.txt_offer_disc_val)
    TextView txt_offer_disc_val;
    @BindView(R.id.txt_cash_disc_val)
    TextView txt_cash_disc_val;
    @BindView(R.id.txt_paid_amount_val)
    TextView txt_paid_amount_val;
    @BindView(R.id.txt_total_disc)
    TextView txt_total_disc;
    @BindView(R.id.txt_payable_amount_val)
    TextView txt_payable_amount_val;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txt_payment_type)
    TextView txt_payment_type;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_submit_credit)
    Button btn_submit_credit;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.llCGST)
    LinearLayout llCGST;
    @BindView(R.id.llSGST)
    LinearLayout llSGST;
    @BindView(R.id.llIGST)
    LinearLayout llIGST;
    @BindView(R.id.llReturn1)
    LinearLayout llReturn1;
    @BindView(R.id.llReturn2)
    LinearLayout llReturn2;
    @BindView(R.id.txt_cgst_heading)
    TextView txt_cgst_heading;
    @BindView(R.id.txt_igst_val)
    TextView txt_igst_val;
    @BindView(R.id.txt_sgst_heading)
    TextView txt_sgst_heading;
    @BindView(R.id.txtTotalDisc)
    TextView txtTotalDisc;
    @BindView(R.id.txt_vat_val)
    TextView txt_vat_val;
    @BindView(R.id.txt_cust_name)
    TextView txt_cust_name;
    @BindView(R.id.llGSTTotal)
    LinearLayout llGSTTotal;
    @BindView(R.id.txt_direct_disc_val)
    TextView txt_direct_disc_val;
    @BindView(R.id.txtLessReturn)
    TextView txtLessReturn;
    @BindView(R.id.textViewSellIdVal)
    TextView textViewSellIdVal;
    /**
     * Container for the submit, credit and reset buttons, shown only in add-return mode.
     */
    @BindView(R.id.rl_btn)
    LinearLayout rl_btn;


    /**
     * Replaced by the server's product list when the bill loads; each entry becomes one row in
     * list_cust_sell_products.
     */
    List<CustomerSellProducts> containerList;
    /**
     * Assigned from the server response in showBillDetails. The click handlers, addProductView and
     * the return flow read its sale type, customer id and return products, so they depend on that
     * load having completed.
     */
    CustomerSellDetail customerSellDetail;
    /**
     * Earlier returns for this sale, replaced by the server list and shown only in view mode.
     */
    ArrayList<CustomerReturnProducts> retProList;

    /**
     * shopId is the shop keeper id read from the local database and stored as shop_id in offline
     * customer point updates. sellId is used in every server call and DAO lookup for this sale.
     */
    String shopId, sellId;
    /**
     * Shown as the customer name when the bill is loaded offline, because the local invoice record
     * is not asked for a name.
     */
    private String custName;

    private CustomerSaleDAO customerSaleDAO;
    private ProductDAO productDAO;
    private ShopKeeperDAO shopKeeperDAO;
    private CustomerDAO customerDAO;
    private CustomerSaleProductDAO customerSaleProductDAO;
    private CustomerSaleReturnDAO customerSaleProductReturnDAO;
    private DecimalFormat twoDForm = new DecimalFormat("#0.00");
    private String TAG = this.getClass().getSimpleName();


    CustomerSellProductListAdapter adapter;
    CustomerReturnProductListAdapter retAdapter;
    /**
     * Screen mode, compared against Const.FOR_VIEW, FOR_VIEW_RETURN and FOR_ADD_RETURN; it
     * defaults to view and is overwritten from the intent in onCreate.
     */
    int from = Const.FOR_VIEW;
    /**
     * "I" (case-insensitive) selects the single IGST layout and any other value the CGST/SGST
     * layout. It starts as "S" and is replaced only by the server value, so the offline view uses
     * "S" unless a server load has already run.
     */
    String igst_or_sgst = "S";

    /**
     * Binds the views, builds the DAOs, reads the intent extras, sets the mode, starts the bill
     * load and wires the three return buttons. ButterKnife.bind must run before any bound field is
     * touched, and the DAOs must exist before showBillDetails because its offline branch uses
     * customerSaleDAO right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_sell_detail_new);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sales_bill_detail));
        containerList = new ArrayList<>();
        retProList = new ArrayList<>();
        // Same shop keeper id lookup that showBillDetails and the online return repeat for their
        // own calls.
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        customerSaleDAO = new CustomerSaleDAO(getApplicationContext());
        shopKeeperDAO = new ShopKeeperDAO(getApplicationContext());
        customerDAO = new CustomerDAO(getApplicationContext());
        productDAO = new ProductDAO(getApplicationContext());
        customerSaleProductDAO = new CustomerSaleProductDAO(getApplicationContext());
        customerSaleProductReturnDAO = new CustomerSaleReturnDAO(getApplicationContext());


        Bundle b = getIntent().getExtras();
        sellId = b.getString("selectedSellId");
        custName = b.getString("custName");
        // from selects the screen mode. FOR_ADD_RETURN shows the return buttons and quantity inputs.
        // FOR_VIEW_RETURN shows returned quantities read-only. FOR_VIEW, the default, lists past
        // returns instead.
        from = b.getInt("from", Const.FOR_VIEW);
        if (from == Const.FOR_ADD_RETURN) {
            rl_btn.setVisibility(View.VISIBLE);
        } else {
            rl_btn.setVisibility(View.GONE);
        }

        // When online, this only starts an asynchronous request, so customerSellDetail and the
        // product rows appear later on the main thread.
        showBillDetails();

        // Submits a return with return_for 1. It acts only for sale type 1 and only when at least
        // one row holds a quantity above 0. For example, rows with "", "0" and "2" pass, while
        // rows with "" and "0" show the enter-quantity toast.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerSellDetail.getSale_type() != 0) {//Product Based Return
                    if (customerSellDetail.getSale_type() == 1) {
                        int size = list_cust_sell_products.getChildCount();
                        if (size > 0) {
                            boolean found_qty = false;
                            for (int i = 0; i < size; i++) {
                                View v_sub = list_cust_sell_products.getChildAt(i);
                                EditText editText = (EditText) v_sub.findViewById(R.id.etxt_prod_qty);
                                int qty = 0;
                                // An empty field counts as 0. Any other text goes to
                                // Integer.parseInt, which throws NumberFormatException for
                                // non-digits.
                                if (editText.getText().toString().length() > 0)
                                    qty = Integer.parseInt(editText.getText().toString());
                                if (qty > 0) {
                                    found_qty = true;
                                }
                            }

                            if (found_qty) {
                                returnProductOnlineOrOffline(1);
                            } else {
                                toast(getResources().getString(R.string.enter_qty));
                            }

                        }
                    }
                }
            }
        });

        // Same check as the submit button, but it passes return_for 2, which reaches the server as
        // the last argument of salesReturn.
        btn_submit_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerSellDetail.getSale_type() != 0) {//Product Based Return
                    if (customerSellDetail.getSale_type() == 1) {
                        int size = list_cust_sell_products.getChildCount();
                        if (size > 0) {
                            boolean found_qty = false;
                            for (int i = 0; i < size; i++) {
                                View v_sub = list_cust_sell_products.getChildAt(i);
                                EditText editText = (EditText) v_sub.findViewById(R.id.etxt_prod_qty);
                                int qty = 0;
                                if (editText.getText().toString().length() > 0)
                                    qty = Integer.parseInt(editText.getText().toString());
                                if (qty > 0) {
                                    found_qty = true;
                                }
                            }

                            if (found_qty) {
                                returnProductOnlineOrOffline(2);
                            } else {
                                toast(getResources().getString(R.string.enter_qty));
                            }

                        }
                    }
                }
            }
        });

        // Clears every quantity field of a product-based sale. Nothing else on the screen or in
        // storage is touched.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerSellDetail.getSale_type() != 0) {//Product Based Return
                    if (customerSellDetail.getSale_type() == 1) {
                        int size = list_cust_sell_products.getChildCount();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                View v_sub = list_cust_sell_products.getChildAt(i);
                                EditText editText = (EditText) v_sub.findViewById(R.id.etxt_prod_qty);
                                editText.setText("");
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the summary fields, and when online also the product and return rows, either from the
     * server or, without a connection, from the local invoice row for sellId.
     */
    private void showBillDetails() {
        if (SmartShopUtil.checkInternet(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            String sp_id = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper");
            // Sends the shop keeper id, the stored user_id and token_id settings, and the sale id.
            // The response is handled on the main thread by Retrofit's Android callback executor,
            // so views can be updated directly.
            Call<CustomerSellDetailResult> call = RetrofitClient.getInterface().get_sell_information(sp_id, read("user_id"), read("token_id"), sellId);

            call.enqueue(new Callback<CustomerSellDetailResult>() {
                @Override
                public void onResponse(Call<CustomerSellDetailResult> call, Response<CustomerSellDetailResult> response) {
                    Log.d(TAG, "onResponse: ");
                    progressBar.setVisibility(View.GONE);
                    // Status "1" means the data is present. Any other status only shows the server
                    // message and leaves the screen empty.
                    if (response.body().getStatus().equals("1")) {
                        customerSellDetail = response.body().getData();
                        // Stored before the rows are built so that addProductView lays out each
                        // row's tax columns the same way as the totals.
                        igst_or_sgst = customerSellDetail.getIgst_or_sgst();

                        textViewSellIdVal.setText(customerSellDetail.getInvoice_id());
                        txtDate.setText("" + SmartShopUtil.convertDate(customerSellDetail.getCreated_date()));
                        txt_point_credit_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getPoints_credit()));
                        txt_point_used_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getPoints_used()));
                        txt_points_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getPoint_redemption_amount()));

                        // "1" shows cash, "2" shows credit, and any other value, null included,
                        // falls back to cash.
                        if (customerSellDetail.getPayment_type() != null && customerSellDetail.getPayment_type().equalsIgnoreCase("1")) {
                            txt_payment_type.setText("Payment : Cash");
                        } else if (customerSellDetail.getPayment_type() != null && customerSellDetail.getPayment_type().equalsIgnoreCase("2")) {
                            txt_payment_type.setText("Payment : Credit");
                        } else {
                            txt_payment_type.setText("Payment : Cash");
                        }

                        // IGST layout: the CGST and SGST rows and their total are hidden, the CGST
                        // heading is relabelled as IGST, and the VAT line shows the IGST amount.
                        if (igst_or_sgst.equalsIgnoreCase("I")) {
                            txt_sgst_heading.setText("");
                            txt_cgst_heading.setText(getResources().getString(R.string.igst));
                            llCGST.setVisibility(View.GONE);
                            llSGST.setVisibility(View.GONE);
                            llGSTTotal.setVisibility(View.GONE);
                            llIGST.setVisibility(View.VISIBLE);
                            txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getIgst_amount()));
                            txt_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getIgst_amount()));
                        } else {
                            llCGST.setVisibility(View.VISIBLE);
                            llSGST.setVisibility(View.VISIBLE);
                            llGSTTotal.setVisibility(View.VISIBLE);
                            llIGST.setVisibility(View.GONE);

                            // The VAT shown is CGST plus SGST. For example, 4.50 and 4.50 give
                            // 9.00 in both VAT fields. A sum of 0 or less hides the VAT, CGST and
                            // SGST values. Each amount must parse as a double, or parseDouble
                            // throws.
                            Double total_vat = Double.parseDouble(customerSellDetail.getCgst_amount()) +
                                    Double.parseDouble(customerSellDetail.getSgst_amount());
                            if (total_vat > 0) {
                                txt_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total_vat + ""));
                                txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", total_vat + ""));
                                txt_cgst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getCgst_amount()));
                                txt_sgst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getSgst_amount()));
                            } else {
                                txt_vat_val.setVisibility(View.GONE);
                                txt_cgst_val.setVisibility(View.GONE);
                                txt_sgst_val.setVisibility(View.GONE);
                            }

                        }


                        // Total discount is the sum of point redemption, offer, cash and direct
                        // discounts. For example, 10 + 5 + 2.50 + 0 shows 17.50 in both
                        // total-discount fields.
                        double total_disc = Double.parseDouble(customerSellDetail.getPoint_redemption_amount()) +
                                Double.parseDouble(customerSellDetail.getOffer_discount()) +
                                Double.parseDouble(customerSellDetail.getCash_discount()) +
                                Double.parseDouble(customerSellDetail.getDirect_discount());


                        txtTotalDisc.setText(SmartShopUtil.customDecimalConverter("#0.00", total_disc + ""));
                        txt_total_disc.setText(SmartShopUtil.customDecimalConverter("#0.00", total_disc + ""));
                        txt_offer_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getOffer_discount()));
                        txt_cash_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getCash_discount()));
                        txt_direct_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getDirect_discount()));
                        // Online, the paid field shows total_amount. The offline branch shows
                        // final_amount in the same field.
                        txt_paid_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getTotal_amount()));
                        txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerSellDetail.getPayable_amount()));

                        txt_cust_name.setText(customerSellDetail.getCustomer_name());


                        Double payable_val = Double.parseDouble(customerSellDetail.getPayable_amount());
                        Double final_ret_pay = Double.parseDouble(customerSellDetail.getFinal_return_paidAmount());

                        // The lists are replaced by the server's lists. A null product list simply
                        // adds no rows.
                        containerList = customerSellDetail.getProducts();
                        retProList = customerSellDetail.getReturn_products();

                        // Rows are appended in list order, and that child order is what the return
                        // handlers later walk.
                        if (containerList != null && containerList.size() > 0) {
                            for (int i = 0; i < containerList.size(); i++) {
                                addProductView(containerList.get(i));
                            }
                        }

                        // Only view mode lists past returns. In the return modes each product row
                        // shows its returned quantity instead, so the return section is hidden.
                        if (from == Const.FOR_VIEW) {

                            if (retProList != null && retProList.size() > 0) {
                                for (int i = 0; i < retProList.size(); i++) {
                                    addReturnProductView(retProList.get(i));
                                }
                            } else {
                                txtLessReturn.setVisibility(View.GONE);
                                llReturn1.setVisibility(View.GONE);
                                llReturn2.setVisibility(View.GONE);
                            }
                        } else {
                            txtLessReturn.setVisibility(View.GONE);
                            llReturn1.setVisibility(View.GONE);
                            llReturn2.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<CustomerSellDetailResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } else {
            // The offline load fills the summary fields only. No product rows are built here, the
            // date is left blank and the customer name comes from the intent extra.
            CustomerSellDetail csd = customerSaleDAO.getInvoiceDetailsBySellId(sellId);
            textViewSellIdVal.setText(csd.getInvoice_id());
            txtDate.setText("");
            txt_point_credit_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getPoints_credit()));
            txt_point_used_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getPoints_used()));
            txt_points_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getPoint_redemption_amount()));

            if (csd.getPayment_type() != null && csd.getPayment_type().equalsIgnoreCase("1")) {
                txt_payment_type.setText("Payment : Cash");
            } else if (csd.getPayment_type() != null && csd.getPayment_type().equalsIgnoreCase("2")) {
                txt_payment_type.setText("Payment : Credit");
            } else {
                txt_payment_type.setText("Payment : Cash");
            }

            // The tax layout uses the current igst_or_sgst value, since the local invoice is not
            // asked for it.
            if (igst_or_sgst.equalsIgnoreCase("I")) {
                txt_sgst_heading.setText("");
                txt_cgst_heading.setText(getResources().getString(R.string.igst));
                llCGST.setVisibility(View.GONE);
                llSGST.setVisibility(View.GONE);
                llGSTTotal.setVisibility(View.GONE);
                llIGST.setVisibility(View.VISIBLE);
                txt_igst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getIgst_amount()));
                txt_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getIgst_amount()));
            } else {
                llCGST.setVisibility(View.VISIBLE);
                llSGST.setVisibility(View.VISIBLE);
                llGSTTotal.setVisibility(View.VISIBLE);
                llIGST.setVisibility(View.GONE);

                Double total_vat = Double.parseDouble(csd.getCgst_amount()) +
                        Double.parseDouble(csd.getSgst_amount());
                // Unlike the online branch, the CGST+SGST sum only decides visibility; the VAT
                // fields show the stored vat_amount.
                if (total_vat > 0) {
                    txt_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getVat_amount()));
                    txt_total_vat_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getVat_amount()));
                    txt_cgst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getCgst_amount()));
                    txt_sgst_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getSgst_amount()));

                } else {
                    txt_vat_val.setVisibility(View.GONE);
                    txt_cgst_val.setVisibility(View.GONE);
                    txt_sgst_val.setVisibility(View.GONE);
                }
            }


            double total_disc = Double.parseDouble(csd.getPoint_redemption_amount()) +
                    Double.parseDouble(csd.getOffer_discount()) +
                    Double.parseDouble(csd.getCash_discount()) +
                    Double.parseDouble(csd.getDirect_discount());

            txtTotalDisc.setText(SmartShopUtil.customDecimalConverter("#0.00", total_disc + ""));
            txt_total_disc.setText(SmartShopUtil.customDecimalConverter("#0.00", total_disc + ""));
            txt_offer_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getOffer_discount()));
            txt_cash_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getCash_discount()));
            txt_direct_disc_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getDirect_discount()));
            txt_paid_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getFinal_amount()));
            txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", csd.getPayable_amount()));

            txt_cust_name.setText(custName);

        }
    }

    /**
     * Same exit animation as the home button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_sell, menu);
        return true;
    }

    /**
     * The toolbar home item closes the screen with the exit animation; other items go to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates one product row, fills its amounts, sets up the return controls for the current
     * mode and appends it to list_cust_sell_products.
     */
    private void addProductView(final CustomerSellProducts sellProduct) {
        View v_sub = LayoutInflater.from(this).inflate(R.layout.raw_customer_sell_product_new, null);
        TextView txt_id, txt_category_val, txt_quantity_val, txt_rate_val, txt_total_val, txt_discount_val,
                txt_cgst_amt_val, txt_sgst_amt_val, txt_total_amt_val, txt_points_val, txt_returned_qty;
        final EditText etxt_prod_qty;
        // This row's sale product id. It is read back as the "key" of a returned item, both online
        // and offline.
        txt_id = (TextView) v_sub.findViewById(R.id.txt_id);
        txt_category_val = (TextView) v_sub.findViewById(R.id.txt_category_val);
        txt_quantity_val = (TextView) v_sub.findViewById(R.id.txt_quantity_val);
        txt_rate_val = (TextView) v_sub.findViewById(R.id.txt_rate_val);
        txt_total_val = (TextView) v_sub.findViewById(R.id.txt_total_val);
        txt_discount_val = (TextView) v_sub.findViewById(R.id.txt_discount_val);
        txt_cgst_amt_val = (TextView) v_sub.findViewById(R.id.txt_cgst_amt_val);
        txt_sgst_amt_val = (TextView) v_sub.findViewById(R.id.txt_sgst_amt_val);
        txt_total_amt_val = (TextView) v_sub.findViewById(R.id.txt_total_amt_val);
        txt_points_val = (TextView) v_sub.findViewById(R.id.txt_points_val);
        txt_returned_qty = (TextView) v_sub.findViewById(R.id.txt_returned_qty);
        etxt_prod_qty = (EditText) v_sub.findViewById(R.id.etxt_prod_qty);


        int return_qty = 0;
        txt_id.setText("" + sellProduct.getId());
        // Falls back to the category name when the product name is null or the literal text
        // "null".
        if (sellProduct.getProduct_name() != null && !sellProduct.getProduct_name().equalsIgnoreCase("null")) {
            txt_category_val.setText("" + sellProduct.getProduct_name());
        } else {
            txt_category_val.setText("" + sellProduct.getCategory_name());
        }

        txt_quantity_val.setText("" + sellProduct.getQuantity());
        txt_rate_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getAmount()));
        txt_total_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getTotal_amount()));
        txt_discount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getOffer_discount()));

        txt_points_val.setText("Points : " + SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getTotal_points()));

        // In IGST mode the CGST column carries the IGST amount and the SGST column is blanked.
        if (igst_or_sgst.equalsIgnoreCase("I")) {
            txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getIgst_amount()));
            txt_sgst_amt_val.setText("");
        } else {
            // Per-row CGST and SGST are hidden when their sum is not positive, as in the bill
            // totals.
            Double vat = Double.parseDouble(sellProduct.getCgst_amount()) +
                    Double.parseDouble(sellProduct.getSgst_amount());
            if (vat > 0) {
                txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getCgst_amount()));
                txt_sgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getSgst_amount()));
            } else {
                txt_cgst_amt_val.setVisibility(View.GONE);
                txt_sgst_amt_val.setVisibility(View.GONE);
            }
        }

        txt_total_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", sellProduct.getPaid_amount()));

        // Both return modes show how much of this product has already been returned. Only
        // add-return mode also shows the quantity input.
        if (from == Const.FOR_ADD_RETURN || from == Const.FOR_VIEW_RETURN) {
            txt_returned_qty.setVisibility(View.VISIBLE);
            etxt_prod_qty.setVisibility(View.GONE);
            // Adds up returned_quantiry of every return entry with status "1" whose
            // sales_product_id equals this row's id. For example, entries of 2 and 1 with status
            // "1" and one of 3 with status "0" show 3.
            for (int i = 0; i < customerSellDetail.getReturn_products().size(); i++) {
                if (customerSellDetail.getReturn_products().get(i).getStatus().equalsIgnoreCase("1")) {
                    if (sellProduct.getId().equals(customerSellDetail.getReturn_products().get(i).getSales_product_id())) {
                        return_qty += Integer.parseInt(customerSellDetail.getReturn_products().get(i).getReturned_quantiry());
                    }
                }
            }
            txt_returned_qty.setText(Html.fromHtml("<b>" + getResources().getString(R.string.ret_qty) + " </b>" + return_qty));
            if (from == Const.FOR_ADD_RETURN) {
                etxt_prod_qty.setVisibility(View.VISIBLE);

                // Keeps the typed quantity within what is left to return.
                etxt_prod_qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The remainder is quantity minus the product's own return_quantity field,
                        // not the status-filtered sum shown above. For example, 5 sold and 2
                        // returned leaves 3, so typing 7 becomes 3. The setText call fires this
                        // listener again, but then r equals the remainder and nothing changes. The
                        // cursor is moved to the end afterwards.
                        if (etxt_prod_qty.getText().toString().length() > 0) {
                            int r = Integer.parseInt(etxt_prod_qty.getText().toString());
                            int reminingQty = sellProduct.getQuantity() - sellProduct.getReturn_quantity();
                            if (r > reminingQty) {
                                etxt_prod_qty.setText("" + reminingQty);
                                etxt_prod_qty.setSelection(etxt_prod_qty.getText().toString().length());
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        } else {
            txt_returned_qty.setVisibility(View.GONE);
            etxt_prod_qty.setVisibility(View.GONE);
        }

        list_cust_sell_products.addView(v_sub);


    }

    /**
     * Builds one row for an earlier return in the sale-row layout, reusing its columns for return
     * fields.
     */
    private void addReturnProductView(CustomerReturnProducts customerReturnProduct) {
        View v_sub = LayoutInflater.from(this).inflate(R.layout.raw_customer_sell_product_new, null);
        TextView txt_category_val, txt_quantity_val, txt_rate_val, txt_total_val, txt_discount_val,
                txt_cgst_amt_val, txt_sgst_amt_val, txt_total_amt_val, txt_points_val;

        txt_category_val = (TextView) v_sub.findViewById(R.id.txt_category_val);
        txt_quantity_val = (TextView) v_sub.findViewById(R.id.txt_quantity_val);
        txt_rate_val = (TextView) v_sub.findViewById(R.id.txt_rate_val);
        txt_total_val = (TextView) v_sub.findViewById(R.id.txt_total_val);
        txt_discount_val = (TextView) v_sub.findViewById(R.id.txt_discount_val);
        txt_cgst_amt_val = (TextView) v_sub.findViewById(R.id.txt_cgst_amt_val);
        txt_sgst_amt_val = (TextView) v_sub.findViewById(R.id.txt_sgst_amt_val);
        txt_total_amt_val = (TextView) v_sub.findViewById(R.id.txt_total_amt_val);
        txt_points_val = (TextView) v_sub.findViewById(R.id.txt_points_val);

        // Column reuse: the points line shows the date, discount shows point_credit, CGST shows
        // point_debit, the total-amount column shows ecase_credit, SGST shows
        // case_diduct_against_point, and the total column shows return_paidAmount.
        txt_points_val.setText("Date: " + customerReturnProduct.getDate());
        txt_quantity_val.setText("" + customerReturnProduct.getReturned_quantiry());
        txt_rate_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerReturnProduct.getAmount()));
        txt_discount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerReturnProduct.getPoint_credit()));
        txt_cgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerReturnProduct.getPoint_debit()));
        txt_total_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerReturnProduct.getEcase_credit()));
        txt_sgst_amt_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerReturnProduct.getCase_diduct_against_point()));
        txt_total_val.setText(SmartShopUtil.customDecimalConverter("#0.00", customerReturnProduct.getReturn_paidAmount()));

        // Same null or "null" fallback as sale rows, here falling back to the child category.
        if (customerReturnProduct.getProduct_name() != null && !customerReturnProduct.getProduct_name().equalsIgnoreCase("null")) {
            txt_category_val.setText(customerReturnProduct.getProduct_name());
        } else {
            txt_category_val.setText(customerReturnProduct.getChild_category());
        }

        // For sale type "0" the name and rate are replaced by " -- ", since the return is not tied
        // to one product.
        if (customerReturnProduct.getSale_type().equalsIgnoreCase("0")) {
            txt_category_val.setText(" -- ");
            txt_rate_val.setText(" -- ");
        }

        list_cust_return_products.addView(v_sub);
    }

    /**
     * Submits a return for the quantities typed into the product rows. return_for is 1 from the
     * submit button and 2 from the credit button. Online it posts to the server and adjusts local
     * stock on success. Offline it computes and stores everything locally.
     */
    private void returnProductOnlineOrOffline(final int return_for) {
        Log.d(TAG, "returnProductOnlineOrOffline: -- START --");
        if (SmartShopUtil.checkInternet(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            // Collects {"key": sale product id, "val": quantity} for each row with a quantity.
            JSONArray jArray = new JSONArray();
            try {
                if (customerSellDetail.getSale_type() != 0) {
                    if (customerSellDetail.getSale_type() == 1) {
                        int size = list_cust_sell_products.getChildCount();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                View v_sub = list_cust_sell_products.getChildAt(i);
                                TextView txt = (TextView) v_sub.findViewById(R.id.txt_id);
                                EditText editText = (EditText) v_sub.findViewById(R.id.etxt_prod_qty);

                                JSONObject jObject = new JSONObject();
                                jObject.put("key", txt.getText().toString());
                                // An empty field becomes "0", and entries whose val is the string
                                // "0" are left out. For example, rows (11, "") and (12, "2") send
                                // [{"key":"12","val":"2"}].
                                if (editText.getText().toString().length() == 0) {
                                    jObject.put("val", "0");
                                } else {
                                    jObject.put("val", editText.getText().toString());
                                }

                                if (!jObject.get("val").equals("0")) {
                                    jArray.put(jObject);
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                Log.e(TAG, "returnProductOnlineOrOffline: ", e.getCause());
                Toast.makeText(getApplicationContext(), e.getCause().toString(), Toast.LENGTH_LONG).show();
            }

            Log.d(TAG, "returnProductOnlineOrOffline: " + jArray.toString());
            String sp_id = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper");
            String tok_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id");

            // Arguments in order: shop keeper id, "0", token, shop keeper user_id, customer id,
            // sale id, sale type, the JSON array text and return_for.
            Call<SalesReturnAPIResult> call = RetrofitClient.getInterface().salesReturn(
                    sp_id,
                    "0",
                    tok_id,
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                    customerSellDetail.getCustomer_id() + "",
                    sellId,
                    customerSellDetail.getSale_type() + "",
                    jArray.toString(), return_for + "");

            call.enqueue(new Callback<SalesReturnAPIResult>() {
                @Override
                public void onResponse(Call<SalesReturnAPIResult> call, Response<SalesReturnAPIResult> response) {
                    Log.d(TAG, "onResponse: ");
                    progressBar.setVisibility(View.GONE);
                    // Status "1" applies the local updates and closes the screen. Any other
                    // status, "2" included, only shows the server message.
                    String stts = response.body().getStatus();
                    switch (stts) {
                        case "1": //success
                            toast("Product return successfully");
                            // The server returns current point and offer balances per customer,
                            // and each one is written over the local customer row.
                            List<SalesReturnAPIResult.updateCustomerPoints> updPoints = response.body().getUpdateCustomerPointsList();
                            for (int i = 0; i < updPoints.size(); i++) {
                                customerDAO.updateCustomerPoints(
                                        updPoints.get(i).getPoints_used(),
                                        updPoints.get(i).getPoints_credit(),
                                        updPoints.get(i).getCurrent_points(),
                                        updPoints.get(i).getOffer_amount_used(),
                                        updPoints.get(i).getOffer_amount_balance(),
                                        updPoints.get(i).getId());
                            }

                            // Reuses the submitted array, so stock moves by exactly the quantities
                            // that were sent.
                            for (int i = 0; i < jArray.length(); i++) {
                                try {
                                    JSONObject object = (JSONObject) jArray.get(i);
                                    String key = object.getString("key"); // sales product id
                                    // The key is looked up as a server id in the local sale
                                    // product table, and its server_product_id then finds the
                                    // local product.
                                    CustomerSaleProduct custProd = customerSaleProductDAO.getCustomerSaleProductDetailsByServerId(key);

                                    String val = object.getString("val"); // quantity

                                    String productId = custProd.server_product_id; // its product table server id

                                    Product product = productDAO.getProductByServerId(productId + "");

                                    // Quantities move by val; example: total sold 10, closing 5,
                                    // val 2 gives 8 and 7. The two value fields move by val times the
                                    // sales price and purchase price.
                                    int totalSalesQuantity = Integer.parseInt(product.getTotalSalesQuantity()) - Integer.parseInt(val);
                                    double totalSalesValue = Double.parseDouble(product.getTotalSalesValue()) - Double.parseDouble(product.getSalesPrice()) * Integer.parseInt(val);
                                    int closingStockQuantity = Integer.parseInt(product.getClosingStockQuantity()) + Integer.parseInt(val);
                                    double closingStockValue = Double.parseDouble(product.getClosingStockValue()) + Double.parseDouble(product.getPurchasePrice()) * Integer.parseInt(val);

                                    long ln = productDAO.updateTotalAndClosingQty(totalSalesQuantity + "",
                                            totalSalesValue + "", closingStockQuantity + "", closingStockValue + "", product.getLocal_id() + "");
                                    Log.d(TAG, "updateSalesReturnDataLocaly: " + ln);

                                } catch (JSONException e) {
                                    Log.e(TAG, "onResponse: " + e.getMessage(), e.getCause());
                                }
                            }

                            // The screen closes only after the points and stock updates above have
                            // run.
                            finish();
                            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                            break;
                        case "2":
                            toast(response.body().getMessage());
                            break;
                        default:
                            toast(response.body().getMessage());
                            break;
                    }
                }

                @Override
                public void onFailure(Call<SalesReturnAPIResult> call, Throwable t) {
                    // Failure is only logged.
                    Log.e(TAG, "onFailure: ", t.getCause());
                }
            });
        } else {
            // Offline return. An amount-based sale (type 0) is handled as one entry keyed by the
            // sale id with quantity "0". A product-based sale has one entry per row.
            Toast.makeText(getApplicationContext(), "You are returning in offline", Toast.LENGTH_LONG).show();
            int size = 0;
            if (customerSellDetail.getSale_type() == 0)
                size = 1;
            else
                size = list_cust_sell_products.getChildCount();

            // Four lists are filled per row and then handed together to
            // updateSalesReturnDataLocaly.
            ArrayList<HashMap<String, String>> insertSalesReturn = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> updateCustomerPoints = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> updateProReturn = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> updateProductTable = new ArrayList<HashMap<String, String>>();

            if (size > 0) {
                for (int i = 0; i < size; i++) {

                    String key, value;
                    if (customerSellDetail.getSale_type() == 0) {
                        key = sellId + "";
                        value = "0";
                    } else {
                        View v_sub = list_cust_sell_products.getChildAt(i);
                        TextView txt = (TextView) v_sub.findViewById(R.id.txt_id);
                        EditText editText = (EditText) v_sub.findViewById(R.id.etxt_prod_qty);
                        key = txt.getText().toString();
                        // Unlike the online path, rows whose field is empty or "0" are not skipped
                        // here; each row's text is parsed as an int below.
                        value = editText.getText().toString();
                    }

                    Log.d(TAG, "returnProductOnlineOrOffline: KEY:" + key);
                    Log.d(TAG, "returnProductOnlineOrOffline: VALUE: " + value);

                    // Prorated credit and debit amounts for this row's quantity.
                    HashMap<String, String> debitCreditbalance = this.getDebitCreditBalance(
                            Integer.parseInt(key),
                            Integer.parseInt(value),
                            customerSellDetail.getSale_type()
                    );

                    // getDebitCreditBalance always fills its map, so this block runs for every row
                    // that gets this far.
                    if (debitCreditbalance.size() != 0) {
                        // The point-to-money ratio and location come from the local shop record;
                        // each value must parse as an int.
                        HashMap<String, String> shopDetails = shopKeeperDAO.getShopDetails();
                        int shop_id = Integer.parseInt(shopDetails.get("shop_id"));
                        int sp_vl_for_redem_rs = Integer.parseInt(shopDetails.get("sp_vl_for_redem_rs"));
                        int sp_vl_for_redem_points = Integer.parseInt(shopDetails.get("sp_vl_for_redem_points"));
                        int location_id = Integer.parseInt(shopDetails.get("location_id"));

                        // InsertSalesReturn Map
                        HashMap<String, String> insertSRMap = new HashMap<String, String>();
                        insertSRMap.put("shop_id", "" + shop_id);
                        insertSRMap.put("sales_id", "" + sellId);
                        insertSRMap.put("sale_type", "" + customerSellDetail.getSale_type());
                        // Product-based returns record the sale product id; amount-based returns
                        // record 0.
                        insertSRMap.put("sales_product_id", "" + (customerSellDetail.getSale_type() == 1 ? key : 0));
                        insertSRMap.put("returned_quantiry", "" + value);
                        insertSRMap.put("customer_id", "" + customerSellDetail.getCustomer_id());
                        insertSRMap.put("point_debit", "" + (debitCreditbalance.get("wt_points_debit") != null ? debitCreditbalance.get("wt_points_debit") : 0));
                        insertSRMap.put("org_totalamount", "" + (debitCreditbalance.get("org_totalamount") != null ? debitCreditbalance.get("org_totalamount") : 0));
                        insertSRMap.put("return_paidAmount", "" + (debitCreditbalance.get("return_paidAmount") != null ? debitCreditbalance.get("return_paidAmount") : 0));
                        insertSRMap.put("wt_point_debit", "" + (debitCreditbalance.get("wt_points_debit") != null ? debitCreditbalance.get("wt_points_debit") : 0));
                        insertSRMap.put("ecase_credit", "" + (debitCreditbalance.get("wt_cash_discount_credit") != null ? debitCreditbalance.get("wt_cash_discount_credit") : 0));
                        insertSRMap.put("point_credit", "" + (debitCreditbalance.get("wt_points_credit") != null ? debitCreditbalance.get("wt_points_credit") : 0));
                        insertSRMap.put("ecase_debit", "0");
                        insertSRMap.put("offer_discount", "" + (debitCreditbalance.get("wt_offer_discount_debit") != null ? debitCreditbalance.get("wt_offer_discount_debit") : 0));
                        insertSRMap.put("direct_discount", "" + (debitCreditbalance.get("wt_direct_discount_debit") != null ? debitCreditbalance.get("wt_direct_discount_debit") : 0));
                        // This second put replaces the return_paidAmount written above.
                        // getDebitCreditBalance has no return_paidAmount key, so the earlier put
                        // had stored 0.
                        insertSRMap.put("return_paidAmount", "" + (debitCreditbalance.get("wt_paid_amount") != null ? debitCreditbalance.get("wt_paid_amount") : 0));
                        insertSRMap.put("wt_paid_amount", insertSRMap.get("return_paidAmount"));

                        // Points convert to money as points times sp_vl_for_redem_rs divided by
                        // sp_vl_for_redem_points. For example, 20 points with values 1 and 10 give
                        // 2.0. Because the arithmetic is double, a zero divisor gives Infinity or
                        // NaN rather than an exception.
                        double p_d_redem_amt = (Double.parseDouble(insertSRMap.get("point_debit")) * sp_vl_for_redem_rs) / sp_vl_for_redem_points;
                        double p_c_redem_amt = (Double.parseDouble(insertSRMap.get("point_credit")) * sp_vl_for_redem_rs) / sp_vl_for_redem_points;
                        insertSRMap.put("point_debit_redemption_amount", "" + p_d_redem_amt);
                        insertSRMap.put("wt_point_debit_redemption_amount", "" + p_d_redem_amt);
                        insertSRMap.put("point_credit_redemption_amount", "" + p_c_redem_amt);

                        Log.d(TAG, "returnProductOnlineOrOffline: insertSalesReturn: " + insertSRMap.toString());
                        // The row is queued before the availability check. A failed check returns
                        // from the whole method, so updateSalesReturnDataLocaly is not called,
                        // while point updates already written for earlier rows remain.
                        insertSalesReturn.add(insertSRMap);

                        // For product-based sales this compares sold quantity with returned plus
                        // requested quantity. For amount-based sales it compares paid and returned
                        // amounts.
                        if (!isQuantityAvl(Integer.parseInt(key), Integer.parseInt(value), customerSellDetail.getSale_type())) {
                            Toast.makeText(getApplicationContext(), "Quantity is not available", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Customer customer = customerDAO.getCustomer(customerSellDetail.getCustomer_id());
                        HashMap<String, String> updatectmrPntMap = new HashMap<String, String>();
                        // Projected balance is current points plus point_credit minus point_debit.
                        // For example, 50 + 5 − 20 = 35, which is not negative, so the first
                        // branch applies.
                        double c_points = Double.parseDouble(customer.getCurrentPoints()) +
                                Double.parseDouble(insertSRMap.get("point_credit")) -
                                Double.parseDouble(insertSRMap.get("point_debit"));

                        // Non-negative balance: points_used drops by the credit, points_credit
                        // drops by the debit, and the offer balance rises by ecase_credit minus
                        // ecase_debit (always 0 here).
                        if (c_points >= 0) {
                            updatectmrPntMap.put("points_used", "" +
                                    (Double.parseDouble(customer.getPointsUsed()) -
                                            Double.parseDouble(insertSRMap.get("point_credit"))));
                            updatectmrPntMap.put("points_credit", "" +
                                    (Double.parseDouble(customer.getPointsCredit()) -
                                            Double.parseDouble(insertSRMap.get("point_debit"))));

                            updatectmrPntMap.put("current_points", "" +
                                    ((Double.parseDouble(customer.getCurrentPoints()) +
                                            Double.parseDouble(insertSRMap.get("point_credit")))
                                            - Double.parseDouble(insertSRMap.get("point_debit"))));

                            updatectmrPntMap.put("offer_amount_used",
                                    "" + (Double.parseDouble(customer.getOfferAmountUsed()) -
                                            Double.parseDouble(insertSRMap.get("ecase_credit"))));
                            updatectmrPntMap.put("offer_amount_balance",
                                    "" + ((Double.parseDouble(customer.getOfferAmountBalance()) +
                                            Double.parseDouble(insertSRMap.get("ecase_credit")))
                                            - Double.parseDouble(insertSRMap.get("ecase_debit"))));

                            updatectmrPntMap.put("id", debitCreditbalance.get("customer_id"));
                            updatectmrPntMap.put("shop_id", shopId);

                            Log.d(TAG, "returnProductOnlineOrOffline: updateCustomerPoints: " + updatectmrPntMap.toString());
                            updateCustomerPoints.add(updatectmrPntMap);

                            // The customer row is written immediately for each row, before the
                            // return itself is stored.
                            long ln2 = customerDAO.updateCustomerPointAndAmout(
                                    updatectmrPntMap.get("points_used"),
                                    updatectmrPntMap.get("points_credit"),
                                    updatectmrPntMap.get("current_points"),
                                    updatectmrPntMap.get("offer_amount_used"),
                                    updatectmrPntMap.get("offer_amount_balance"),
                                    "" + customerSellDetail.getCustomer_id());
                            Log.d(TAG, "updateSalesReturnDataLocaly: " + ln2);

                        } else {
                            // Negative balance: the debit is capped at the points the customer
                            // holds. For example, with current 10, credit 5 and debit 20,
                            // points_credit drops by 10 and current_points becomes (10 + 5) − 10 =
                            // 5.
                            updatectmrPntMap.put("points_used", "" +
                                    (Double.parseDouble(customer.getPointsUsed()) -
                                            Double.parseDouble(insertSRMap.get("point_credit"))));

                            updatectmrPntMap.put("points_credit", "" +
                                    (Double.parseDouble(customer.getPointsCredit()) -
                                            Double.parseDouble(customer.getCurrentPoints())));

                            updatectmrPntMap.put("current_points", "" +
                                    ((Double.parseDouble(customer.getCurrentPoints()) +
                                            Double.parseDouble(insertSRMap.get("point_credit")))
                                            - Double.parseDouble(customer.getCurrentPoints())));

                            updatectmrPntMap.put("offer_amount_used",
                                    "" + (Double.parseDouble(customer.getOfferAmountUsed()) -
                                            Double.parseDouble(insertSRMap.get("ecase_credit"))));
                            updatectmrPntMap.put("offer_amount_balance",
                                    "" + ((Double.parseDouble(customer.getOfferAmountBalance()) +
                                            Double.parseDouble(insertSRMap.get("ecase_credit")))
                                            - Double.parseDouble(insertSRMap.get("ecase_debit"))));

                            updatectmrPntMap.put("id", debitCreditbalance.get("customer_id"));
                            updatectmrPntMap.put("shop_id", shopId);

                            Log.d(TAG, "returnProductOnlineOrOffline: updateCustomerPoints" + updatectmrPntMap.toString());
                            updateCustomerPoints.add(updatectmrPntMap);

                            long ln2 = customerDAO.updateCustomerPointAndAmout(updatectmrPntMap.get("points_used"),
                                    updatectmrPntMap.get("points_credit"), updatectmrPntMap.get("current_points"),
                                    updatectmrPntMap.get("offer_amount_used"), updatectmrPntMap.get("offer_amount_balance"),
                                    "" + customerSellDetail.getCustomer_id());
                            Log.d(TAG, "updateSalesReturnDataLocaly: " + ln2);
                            //updateProReturn

                            int rs_for_sale = Integer.parseInt(shopDetails.get("rs_for_sale"));
                            // The uncovered debit is turned into money by dividing by rs_for_sale.
                            // For example, a debit of 20 with rs_for_sale 10 gives 2.0, which is
                            // subtracted from the debit redemption amount and the return paid
                            // amount, while point_debit becomes 0.
                            double old_negative_bal = Double.parseDouble(insertSRMap.get("point_debit"));

                            HashMap<String, String> updateProductReturn = new HashMap<String, String>();
                            updateProductReturn.put("point_debit", "" +
                                    (Double.parseDouble(insertSRMap.get("point_debit")) - old_negative_bal));
                            double debitSaletype = old_negative_bal / rs_for_sale;

                            updateProductReturn.put("case_diduct_against_point", "" + //Debit
                                    debitSaletype);

                            updateProductReturn.put("point_debit_redemption_amount", "" +
                                    (Double.parseDouble(insertSRMap.get("point_debit_redemption_amount")) -
                                            Double.parseDouble(updateProductReturn.get("case_diduct_against_point"))));

                            updateProductReturn.put("return_paidAmount", "" +
                                    (Double.parseDouble(insertSRMap.get("return_paidAmount")) -
                                            Double.parseDouble(updateProductReturn.get("case_diduct_against_point"))));

                            Log.d(TAG, "returnProductOnlineOrOffline: updateProReturn: " + updateProductReturn.toString());
                            updateProReturn.add(updateProductReturn);
                        }

                        // Stock deltas: both quantity fields take the returned quantity and both
                        // value fields take the return paid amount. productID is the local product
                        // id, which is 0 for amount-based sales.
                        HashMap<String, String> updateProductTableMap = new HashMap<String, String>();
                        updateProductTableMap.put("total_sales_quantity", "" + insertSRMap.get("returned_quantiry"));
                        updateProductTableMap.put("total_sales_value", "" + insertSRMap.get("return_paidAmount"));
                        updateProductTableMap.put("closing_stock_quantity", "" + insertSRMap.get("returned_quantiry"));
                        updateProductTableMap.put("closing_stock_value", "" + insertSRMap.get("return_paidAmount"));
                        updateProductTableMap.put("product_id", "" + debitCreditbalance.get("productID"));
                        updateProductTableMap.put("location_id", shopDetails.get("location_id"));
                        Log.d(TAG, "returnProductOnlineOrOffline: " + updateProductTableMap);
                        updateProductTable.add(updateProductTableMap);
                    }
                }

                Log.d(TAG, "insertSalesReturn: " + insertSalesReturn.toString());
                Log.d(TAG, "updateCustomerPoints: " + updateCustomerPoints.toString());
                Log.d(TAG, "updateProductReturn: " + updateProReturn.toString());
                Log.d(TAG, "updateProductTable: " + updateProductTable.toString());
                // Runs after every row has passed its availability check.
                updateSalesReturnDataLocaly(insertSalesReturn, updateCustomerPoints, updateProReturn, updateProductTable);
            }

        }
        // Online, this is logged before the server responds, because the call is asynchronous.
        Log.d(TAG, "returnProductOnlineOrOffline: -- END --");
    }

    // Applies an offline sales return to the local database.
    private void updateSalesReturnDataLocaly(
            ArrayList<HashMap<String, String>> insertSalesReturn,
            ArrayList<HashMap<String, String>> updateCustomerPoints,
            ArrayList<HashMap<String, String>> updateProReturn,
            ArrayList<HashMap<String, String>> updateProductTable) {

        // Inserts one return record per row. The insert result is only logged.
        for (HashMap<String, String> map : insertSalesReturn) {
            Log.d(TAG, "updateSalesReturnDataLocaly: " + map.toString());
            boolean ln = customerSaleProductReturnDAO.salesReturnProduct(map);
            Log.d(TAG, "updateSalesReturnDataLocaly: insert result: " + ln);
        }
        for (HashMap<String, String> map : updateProReturn) {
            Log.d(TAG, "updateSalesReturnDataLocaly: " + map.toString());
        }
        // Stock changes apply only to product-based sales. For example, total sold 10 and closing
        // stock 5 with a returned quantity of 2 become 8 and 7, and both values move by the return
        // paid amount. The product is looked up by local id here, unlike the online path.
        for (HashMap<String, String> map : updateProductTable) {
            if (customerSellDetail.getSale_type() == 1) {
                Log.d(TAG, "updateSalesReturnDataLocaly: " + map.toString());
                Product product = productDAO.getProductById(map.get("product_id"));
                Log.d(TAG, "updateSalesReturnDataLocaly: " + product.toString());

                int totalSalesQuantity = Integer.parseInt(product.getTotalSalesQuantity()) - Integer.parseInt(map.get("total_sales_quantity"));
                double totalSalesValue = Double.parseDouble(product.getTotalSalesValue()) - Double.parseDouble(map.get("total_sales_value"));
                int closingStockQuantity = Integer.parseInt(product.getClosingStockQuantity()) + Integer.parseInt(map.get("closing_stock_quantity"));
                double closingStockValue = Double.parseDouble(product.getClosingStockValue()) + Double.parseDouble(map.get("closing_stock_value"));

                long ln = productDAO.updateTotalAndClosingQty(totalSalesQuantity + "",
                        totalSalesValue + "", closingStockQuantity + "", closingStockValue + "", product.getLocal_id() + "");
                Log.d(TAG, "updateSalesReturnDataLocaly: " + ln);
            }
        }
        // The screen closes after all local writes have run.
        toast("Product return successfully");
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    /**
     * Prorates invoice and line amounts to the returned quantity. For a product-based sale, the
     * base is the local sale product row and its quantity. Otherwise the base is the whole
     * invoice, with payable amount as the divisor. With qunatity 0, which the offline path passes
     * for amount-based sales, every prorated value is 0.
     */
    public HashMap<String, String> getDebitCreditBalance(int ret_prod_id, int qunatity, int s_type) {
        int ret_cat_id = 0, ret_subcat_id = 0, ret_prod_idx = 0;
        double stotal_amount = 0, totalamount = 0,
                totaldiscount = 0, tot_amt = 0, redValDebit = 0,
                pointDebit = 0, pointvalante = 0, billpayamt = 0;

        HashMap<String, String> retrnValue = new HashMap();
        // The invoice is read in both cases because points used and the cash and direct discounts
        // exist only at invoice level.
        CustomerSellDetail cSellDetail = customerSaleDAO.getInvoiceDetailsBySellId(sellId + "");

        if (s_type == 1) {
            Log.d(TAG, "getDebitCreditBalance: saleType:" + s_type);
            CustomerSaleProduct cs = customerSaleProductDAO.getCustomerSaleProductDetails(ret_prod_id + "");

            // The local ids and amounts are stored as strings and must parse, or parseInt and
            // parseDouble throw.
            ret_prod_idx = Integer.parseInt(cs.local_product_id);
            ret_cat_id = Integer.parseInt(cs.local_category_id);
            ret_subcat_id = Integer.parseInt(cs.local_sub_category_id);

            totaldiscount = Double.parseDouble(cs.offer_discount);
            tot_amt = Double.parseDouble(cs.final_amount);
            stotal_amount = Double.parseDouble(cs.total_amount);
            totalamount = Double.parseDouble(cs.total_amount);
            // pointDebit holds the sold quantity here and is used as the divisor for proration.
            pointDebit = Double.parseDouble(cs.quantity);
            pointvalante = Double.parseDouble(cs.total_points);
            billpayamt = Double.parseDouble(cs.paid_amount);
        } else {
            Log.d(TAG, "getDebitCreditBalance: saleType:" + s_type);
            // For amount-based sales tot_amt equals stotal_amount, so the invoice-level shares
            // below are the full invoice values.
            tot_amt = Double.parseDouble(cSellDetail.getTotal_amount());
            pointDebit = Double.parseDouble(cSellDetail.getPayable_amount());
            pointvalante = Double.parseDouble(cSellDetail.getPoints_credit());
            billpayamt = Double.parseDouble(cSellDetail.getPayable_amount());
            stotal_amount = tot_amt;
            totalamount = 0;
            totaldiscount = 0;
        }

        // Invoice-level points used, cash discount and direct discount are scaled by this line's
        // final_amount over total_amount. For example, 30 points used with 200 of 250 gives 24. A
        // zero total gives NaN or Infinity.
        double tot_disc1 = ((Double.parseDouble(cSellDetail.getPoints_used()) * tot_amt) / stotal_amount); //wt_points_credit
        redValDebit = Double.parseDouble(cSellDetail.getPoint_redemption_amount()); //not used
        double tot_disc2 = ((Double.parseDouble(cSellDetail.getCash_discount()) * tot_amt) / stotal_amount); //wt_cash_discount_credit
        double tot_disc3 = ((Double.parseDouble(cSellDetail.getDirect_discount()) * tot_amt) / stotal_amount); //wt_direct_discount_debit

        // Each amount is then scaled by returned over original quantity. For example, 24 with 4
        // sold and 1 returned gives 6.
        retrnValue.put("wt_points_credit", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, tot_disc1));
        retrnValue.put("wt_points_debit", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, pointvalante));
        retrnValue.put("wt_offer_discount_debit", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, totaldiscount));
        retrnValue.put("wt_cash_discount_credit", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, tot_disc2));
        retrnValue.put("wt_direct_discount_debit", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, tot_disc3));
        retrnValue.put("wt_paid_amount", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, billpayamt));

        // totalamount is 0 for amount-based sales, so org_totalamount is 0 there.
        retrnValue.put("org_totalamount", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, totalamount));
        retrnValue.put("org_totaldiscount", "" + amtPntAgainstRealQuantity(pointDebit, qunatity, totaldiscount));

        // Both orgTotDis and customer_id carry the invoice's customer id; customer_id becomes the
        // id of the customer points update.
        retrnValue.put("orgTotDis", cSellDetail.getCustomer_id() + "");
        retrnValue.put("customer_id", cSellDetail.getCustomer_id() + "");

        // The ids are 0 for amount-based sales, since only the product branch sets them.
        retrnValue.put("productID", ret_prod_idx + "");
        retrnValue.put("categoryID", ret_cat_id + "");
        retrnValue.put("subCategoryID", ret_subcat_id + "");
        retrnValue.put("invoice_id", "");

        return retrnValue;
    }

    /**
     * True when what was sold covers what was already returned plus this request. For example, 5
     * sold, 3 returned and 2 requested gives 5 >= 5, so true, while 3 requested gives false. For
     * non-product sales the sale pay amount and returned amount are compared instead.
     */
    public boolean isQuantityAvl(int sales_product_id, int quantity, int sale_type) {
        boolean res = true;
        long sq, rq;
        if (sale_type == 1) {
            sq = customerSaleProductDAO.getSalesQty(sellId, sales_product_id + "");
            rq = customerSaleProductReturnDAO.getReturnedQty(sellId, sales_product_id + "");
        } else {
            sq = customerSaleDAO.getSalesPayAmt(sellId);
            rq = customerSaleProductReturnDAO.getReturnedAmt(sellId);
        }

        if (sq >= (rq + quantity)) {
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Scales a line total to the returned quantity as retQty × origialTot ÷ origialQty. For
     * example, 3 × 90 ÷ 6 = 45. With double arithmetic, an origialQty of 0 yields Infinity or NaN
     * rather than throwing.
     */
    public double amtPntAgainstRealQuantity(double origialQty, int retQty, double origialTot) {
        return (retQty * origialTot) / origialQty;
    }
}
