/*
 * Loads one past sale and lets the user return part of it, either as a money amount (sale type 0)
 * or as quantities on each sold line (sale type 1). onCreate reads the sale id, customer name and
 * a "from" flag from the intent, builds the DAOs and calls showInvoiceFullDetailsOnlineOrOffline.
 * That method fills the summary from the REST service when a connection exists, or from local
 * tables otherwise, and sets sale_type and customerID for the later steps. Submit checks that
 * something was entered and then calls returnProductOnlineOrOffline. Online, it posts the return
 * and adjusts local product and customer figures from the reply; offline, it prorates points,
 * discounts and amounts with getDebitCreditBalance and writes them through
 * updateSalesReturnDataLocaly. The widgets carry the entered values between these steps: product
 * rows in llSaleType1 are read back by position through their txt_id and etxt_prod_qty views.
 */
package com.dratatia.SalesReturn;

import DB.DatabaseHelper;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.Customer;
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

import util.SmartShopUtil;

/**
 * Screen for viewing one sale and recording a return against it; all state lives in the bound
 * views and the few fields below, which are filled once the sale details have loaded.
 */
public class ReturnProductActivity extends BaseActivity {

    @BindView(R.id.txt_ret_pro_val)
    TextView txt_ret_pro_val;
    @BindView(R.id.txt_cust_name_val)
    TextView txtCustName;
    @BindView(R.id.textViewSellIdVal)
    TextView textViewSellIdVal;
    @BindView(R.id.txt_total_amt_val)
    TextView txt_total_amt_val;
    @BindView(R.id.txt_points_disc_val)
    TextView txt_points_disc_val;
    @BindView(R.id.txt_offer_disc_val)
    TextView txt_offer_disc_val;
    @BindView(R.id.txt_cash_disc_val)
    TextView txt_cash_disc_val;
    @BindView(R.id.txt_cgst_val)
    TextView txt_cgst_val;
    @BindView(R.id.txt_sgst_val)
    TextView txt_sgst_val;
    /**
     * Bound to the txt_vat_val view, but it shows the combined CGST plus SGST figure.
     */
    @BindView(R.id.txt_vat_val)
    TextView txt_gst_val;
    @BindView(R.id.txt_cgst)
    TextView txt_cgst;
    @BindView(R.id.txt_sgst)
    TextView txt_sgst;
    @BindView(R.id.txt_gst)
    TextView txt_gst;
    /**
     * Label whose text switches between a plain paid caption and a paid-after-returns caption,
     * depending on whether any return has been paid out.
     */
    @BindView(R.id.txt_net_amt_lbl)
    TextView txt_net_amt_lbl;
    @BindView(R.id.txt_ret_amt_value)
    TextView txt_ret_amt_value;

    @BindView(R.id.txt_point_credit_val)
    TextView txt_point_credit_val;
    @BindView(R.id.txt_point_used_val)
    TextView txt_point_used_val;
    @BindView(R.id.txt_payable_amount_val)
    TextView txt_payable_amount_val;
    @BindView(R.id.txt_direct_disc_val)
    TextView txt_direct_disc_val;
    @BindView(R.id.txt_paid_amount_val)
    TextView txt_paid_amount_val;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Container holding the amount entry, shown only when the loaded sale has sale_type 0.
     */
    @BindView(R.id.ll_sale_type_0)
    LinearLayout llSaleType0;
    /**
     * Container that receives one inflated row_new_product view per sold line when sale_type is 1;
     * submit, reset and return code walk its children by index.
     */
    @BindView(R.id.ll_return_product)
    LinearLayout llSaleType1;
    @BindView(R.id.txt_total_amt)
    TextView tvTotalAmt;
    @BindView(R.id.txt_returned_amt)
    TextView tvRetAmt;
    /**
     * Amount to return for a sale_type 0 sale; a watcher added during loading caps it at the
     * remaining returnable amount.
     */
    @BindView(R.id.etxt_return_amt)
    EditText etRetAmt;
    /**
     * Holds the submit and reset buttons; hidden when the screen is opened with from == 1, so
     * nothing can be submitted.
     */
    @BindView(R.id.rl_btn)
    RelativeLayout rl_btn;
    @BindView(R.id.txt_net_amt_value)
    TextView txt_net_amt_value;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_reset)
    Button btnReset;
    /**
     * Customer of the loaded sale, taken from the server reply or from the local customer_local_id
     * column, and sent with the return.
     */
    int customerID;
    private ProductDAO productDAO;
    private CustomerSaleProductDAO customerSaleProductDAO;
    /**
     * Local store of earlier returns, used for returned quantities and amounts and for inserting
     * offline return rows.
     */
    private CustomerSaleReturnDAO customerSaleProductReturnDAO;
    private CustomerDAO customerDAO;
    private CustomerSaleDAO customerSaleDAO;
    private DatabaseHelper dbHelper;
    private ShopKeeperDAO shopKeeperDAO;
    /**
     * 0 means the sale is returned by amount and 1 means it is returned by product quantity; it
     * stays 0 until the sale details arrive, so the submit and reset handlers follow the amount
     * path until then.
     */
    private int sale_type = 0;
    /**
     * shopId is read from the shop_keeper table in onCreate; saleId and custName come from the
     * intent extras "selectedSellId" and "custName".
     */
    private String shopId, saleId, TAG = this.getClass().getSimpleName(), custName = "";
    private DecimalFormat twoDForm = new DecimalFormat("#0.00");
    /**
     * Set from the "from" extra, defaulting to 0; the value 1 hides the buttons here and the
     * quantity fields on online product rows.
     */
    int from = 0;

    /**
     * Binds the views and builds the DAOs before loading the sale, because the loader and the
     * click handlers use them; the extras bundle is read without a null check, so the starting
     * intent must carry it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product);

        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_return_pro));

        Bundle extras = getIntent().getExtras();

        dbHelper = new DatabaseHelper(getApplicationContext());
        // Shop id comes from the single-column lookup on the shop_keeper table, the same lookup
        // the network calls repeat later.
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        shopKeeperDAO = new ShopKeeperDAO(getApplicationContext());
        customerDAO = new CustomerDAO(getApplicationContext());
        customerSaleDAO = new CustomerSaleDAO(getApplicationContext());
        productDAO = new ProductDAO(getApplicationContext());
        customerSaleProductDAO = new CustomerSaleProductDAO(getApplicationContext());
        customerSaleProductReturnDAO = new CustomerSaleReturnDAO(getApplicationContext());

        saleId = extras.getString("selectedSellId");
        custName = extras.getString("custName");
        from = extras.getInt("from",0);

        // With from == 1 the screen only displays the sale, because the submit and reset buttons
        // are removed.
        if(from==1)
        {
            rl_btn.setVisibility(View.GONE);
        }
        // Loading runs before the listeners are attached; online it completes asynchronously, so
        // sale_type may still be 0 if the user taps quickly.
        showInvoiceFullDetailsOnlineOrOffline();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount return: an empty field counts as 0, and only a positive amount proceeds;
                // for example "0" shows the enter-amount message, while "150" starts the return.
                if (sale_type == 0) {
                    double selAmt = 0;
                    if (etRetAmt.getText().toString().length() > 0) {
                        selAmt = Double.parseDouble(etRetAmt.getText().toString());
                    } else {
                        selAmt = 0.0;
                    }
                    if (selAmt > 0) {
                        returnProductOnlineOrOffline();
                    } else {
                        toast(getResources().getString(R.string.enter_amount));
                    }
                } else if (sale_type == 1) {
                    boolean isZero = false;
                    int childCount = llSaleType1.getChildCount();
                    if (childCount > 0) {
                        for (int index = 0; index < childCount; index++) {
                            View childAt = llSaleType1.getChildAt(index);
                            // Each child row is the inflated row_new_product view, so its quantity
                            // field is found by id inside that row.
                            final EditText etProQty = childAt.findViewById(R.id.etxt_prod_qty);
                            int selQty = 0;
                            if (etProQty.getText().toString().length() > 0) {
                                selQty = Integer.parseInt(etProQty.getText().toString());
                            } else {
                                selQty = 0;
                            }
                            if (selQty > 0) {
                                isZero = true;
                            }
                        }
                        // Rows left at 0 or empty are filtered out later by the return code, so
                        // submitting with one filled row returns only that row.
                        if (isZero) {
                            returnProductOnlineOrOffline();
                        } else {
                            toast(getResources().getString(R.string.enter_qty));
                        }
                    }
                }
            }
        });

        // Reset only clears the user entries, that is the amount field or every row's quantity
        // field, and leaves the loaded sale figures untouched.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sale_type == 0) {
                    etRetAmt.setText("");
                } else if (sale_type == 1) {
                    int childCount = llSaleType1.getChildCount();
                    if (childCount > 0) {
                        for (int index = 0; index < childCount; index++) {
                            View childAt = llSaleType1.getChildAt(index);
                            final EditText etProQty = childAt.findViewById(R.id.etxt_prod_qty);
                            etProQty.setText("");
                        }
                    }
                }


            }
        });

        // Animates the product rows as they are added to the list container.
        LayoutTransition transition = new LayoutTransition();
        llSaleType1.setLayoutTransition(transition);
    }

    /**
     * Fills the summary and the return inputs from the server when checkInternet reports a
     * connection, otherwise from the local sale tables; both paths set customerID and sale_type,
     * pick the matching input container and attach watchers that cap what the user can enter.
     */
    private void showInvoiceFullDetailsOnlineOrOffline() {

        if (SmartShopUtil.checkInternet(getApplicationContext())) {
            // Request is keyed by the shop id, the stored user_id and token_id preferences, and
            // the sale id; the reply arrives later on the callback, so the views below are filled
            // after onCreate has returned.
            Call<CustomerSellDetailResult> responseCall = RetrofitClient.getInterface().get_sell_information(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id"), saleId);
            responseCall.enqueue(new Callback<CustomerSellDetailResult>() {
                @Override
                public void onResponse(Call<CustomerSellDetailResult> call, Response<CustomerSellDetailResult> response) {

                    // Only status "1" fills the screen; any other status leaves the views empty
                    // and the progress bar visible.
                    String status = response.body().getStatus();
                    if (status.equals("1")) {
                        final CustomerSellDetail sale_props = response.body().getData();
                        try {
                            textViewSellIdVal.setText("" + sale_props.invoice_id);
                            txt_total_amt_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.getTotal_amount()));
                            txt_point_credit_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.getPoints_credit()));
                            txt_point_used_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.getPoints_used()));
                            txt_points_disc_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.getPoint_redemption_amount()));
                            txt_offer_disc_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.offer_discount));
                            txt_cash_disc_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.getCash_discount()));
                            txt_direct_disc_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.getDirect_discount()));
                            txt_paid_amount_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.getPayable_amount()));

                            //GST
                            Double cgstVal = Double.parseDouble(sale_props.cgst_amount);
                            Double sgstVal = Double.parseDouble(sale_props.sgst_amount);
                            Double gstVal = cgstVal + sgstVal;
                            if (gstVal > 0) {
                                // The combined value is the raw double, without the two-decimal
                                // formatting used for its parts.
                                txt_gst_val.setText("" + gstVal);
                                txt_cgst_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.cgst_amount));
                                txt_sgst_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.sgst_amount));
                            } else {
                                txt_gst.setVisibility(View.GONE);
                                txt_cgst.setVisibility(View.GONE);
                                txt_sgst.setVisibility(View.GONE);
                                txt_gst_val.setVisibility(View.GONE);
                                txt_cgst_val.setVisibility(View.GONE);
                                txt_sgst_val.setVisibility(View.GONE);
                            }
                            txt_ret_amt_value.setText("" + SmartShopUtil.customDecimalConverter("#0.00", sale_props.final_return_paidAmount));
                            txtCustName.setText(custName);

                            // Net paid is payable minus what returns have already paid back; for
                            // example payable 1000 and returned 200 show 800.00 under the
                            // after-returns caption.
                            Double netAmt = Double.parseDouble(sale_props.getPayable_amount()) - Double.parseDouble(sale_props.final_return_paidAmount);
                            txt_net_amt_value.setText("" + SmartShopUtil.customDecimalConverter("#0.00", "" + netAmt));

                            // Equality with the payable amount means nothing has been paid back
                            // yet, so the plain paid caption is used.
                            if (netAmt == Double.parseDouble(sale_props.getPayable_amount())) {
                                txt_net_amt_lbl.setText(getResources().getString(R.string.str_paid_amt));
                            } else {
                                txt_net_amt_lbl.setText(getResources().getString(R.string.str_paid_amt_after_returned));
                            }

                            customerID = sale_props.customer_id;
                            // Stored for the submit handler and the return methods, which branch
                            // on it.
                            sale_type = sale_props.sale_type;
                            if (sale_props.sale_type == 0) {
                                llSaleType0.setVisibility(View.VISIBLE);
                                llSaleType1.setVisibility(View.GONE);
                                // Html.fromHtml is used so the caption part of each line is bold.
                                tvTotalAmt.setText(Html.fromHtml("<b>" + getResources().getString(R.string.total_amt_with_colon) + "</b>" + sale_props.getPayable_amount()));
                                tvRetAmt.setText(Html.fromHtml("<b>" + getResources().getString(R.string.ret_amt_with_colon) + " </b>" + sale_props.return_amount));

                                // The cap for an amount return is total amount minus what has
                                // already been returned, with missing or empty strings treated as
                                // 0; for example 500 total and 120 returned leave 380.
                                double remAmt = 0.0;
                                double totalAmt = 0.0, retAmt = 0.0;
                                if (sale_props.getTotal_amount() != null && sale_props.getTotal_amount().length() > 0) {
                                    totalAmt = Double.parseDouble(sale_props.getTotal_amount());
                                } else {
                                    totalAmt = 0.0;
                                }
                                if (sale_props.return_amount != null && sale_props.return_amount.length() > 0) {
                                    retAmt = Double.parseDouble(sale_props.return_amount);
                                } else {
                                    retAmt = 0.0;
                                }
                                remAmt = totalAmt - retAmt;

                                // Copied into a final local so the anonymous watcher below can
                                // read it.
                                final double finalRemAmt1 = remAmt;
                                etRetAmt.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        // Typing a lone "." is rewritten to "0." so the parse
                                        // below succeeds, and the cursor is moved to the end.
                                        if (etRetAmt.getText().toString().length() > 0) {
                                            if (etRetAmt.getText().toString().equalsIgnoreCase(".")) {
                                                etRetAmt.setText("0.");
                                                etRetAmt.setSelection(etRetAmt.getText().toString().length());
                                            }
                                            double enteredAmt = Double.parseDouble(etRetAmt.getText().toString());
                                            // An amount above the cap is replaced by the cap: with
                                            // a cap of 380, typing 400 becomes "380.0", because a
                                            // double concatenated into a string keeps its decimal
                                            // part; the resulting re-entry into this watcher sees
                                            // a value equal to the cap and stops.
                                            if (enteredAmt > finalRemAmt1) {
                                                etRetAmt.setText("" + finalRemAmt1);
                                                etRetAmt.setSelection(etRetAmt.getText().toString().length());
                                            }
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                            } else if (sale_props.sale_type == 1) {
                                llSaleType0.setVisibility(View.GONE);
                                llSaleType1.setVisibility(View.VISIBLE);

                                // One row is inflated per sold line, with no parent, and added at
                                // its list position, so child index matches the order of
                                // sale_props.products.
                                if (sale_props.products != null && sale_props.products.size() > 0) {
                                    ArrayList<CustomerSellProducts> arrayList = sale_props.products;
                                    for (int index = 0; index < arrayList.size(); index++) {

                                        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View addView = layoutInflater.inflate(R.layout.row_new_product, null);
                                        final TextView txt_pro_name = addView.findViewById(R.id.txt_pro_name);
                                        final TextView txt_pro_code = addView.findViewById(R.id.txt_pro_code);
                                        final TextView txt_pro_quantity = addView.findViewById(R.id.txt_pro_quantity);
                                        final TextView txt_pro_re_quantity = addView.findViewById(R.id.txt_pro_re_quantity);
                                        final TextView txt_id = addView.findViewById(R.id.txt_id);
                                        final EditText etProQty = addView.findViewById(R.id.etxt_prod_qty);
                                        final CustomerSellProducts reProduct = arrayList.get(index);
                                        // A line without a product name, whether null or the text
                                        // "null", is labelled with its category name instead.
                                        if (reProduct.product_name != null && !reProduct.product_name.equalsIgnoreCase("null")) {
                                            txt_pro_name.setText(Html.fromHtml("<b>" + getResources().getString(R.string.prod_name) + " </b>" + reProduct.product_name));
                                        } else {
                                            txt_pro_name.setText(Html.fromHtml("<b>" + getResources().getString(R.string.cat_name) + " </b>" + reProduct.category_name));
                                        }

                                        // A missing unique code is shown as a dash after the code
                                        // caption.
                                        if (reProduct.unique_code != null && !reProduct.unique_code.equalsIgnoreCase("null")) {
                                            txt_pro_code.setText(Html.fromHtml("<b>" + getResources().getString(R.string.code_with_colon) + "  </b>" + reProduct.unique_code));
                                        } else {
                                            txt_pro_code.setText(Html.fromHtml("<b>" + getResources().getString(R.string.code_with_colon) + "  -</b>"));
                                        }
                                        // The hidden id view holds the sale product id from the
                                        // server; the return code reads it back as the key for
                                        // that row.
                                        txt_id.setText(reProduct.id);
                                        txt_pro_quantity.setText(Html.fromHtml("<b>" + getResources().getString(R.string.tot_qty) + " </b>" + reProduct.quantity));
                                        // Returned quantity is the sum of every earlier return
                                        // entry whose sales_product_id matches this line; for
                                        // example entries of 1 and 2 for the same line show 3.
                                        int totalRetQty = 0;
                                        int returnedProIndex = 0;
                                        for (int retindex = 0; retindex < sale_props.return_products.size(); retindex++) {
                                            if (reProduct.id.equals(sale_props.return_products.get(retindex).sales_product_id)) {
                                                returnedProIndex = retindex;
                                                totalRetQty = totalRetQty + Integer.parseInt(sale_props.return_products.get(returnedProIndex).returned_quantiry);
                                            }
                                        }
                                        txt_pro_re_quantity.setText(Html.fromHtml("<b>" + getResources().getString(R.string.ret_qty) + " </b>" + totalRetQty));

                                        // In display-only mode the quantity field is hidden, so no
                                        // return can be entered on the row.
                                        if(from==1)
                                        {
                                            etProQty.setVisibility(View.GONE);
                                        }


                                        etProQty.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                // The cap here uses the quantity and return_quantity
                                                // fields of the line itself, not the sum shown
                                                // above; for example 5 sold and 2 returned cap the
                                                // entry at 3, so typing 4 is rewritten to "3".
                                                if (etProQty.getText().toString().length() > 0) {
                                                    int ordQty = Integer.parseInt(etProQty.getText().toString());
                                                    int maxReturn = reProduct.quantity - reProduct.return_quantity;
                                                    if (ordQty > maxReturn) {
                                                        etProQty.setText("" + maxReturn);
                                                        etProQty.setSelection(etProQty.getText().toString().length());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {

                                            }
                                        });

                                        llSaleType1.addView(addView, index);
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                        // Reached after a successful fill and also after a caught exception, so
                        // the bar is hidden in both cases.
                        progressBar.setVisibility(View.GONE);
                    }

                }

                // A transport failure is only logged; the screen stays on its progress bar with
                // empty values.
                @Override
                public void onFailure(Call<CustomerSellDetailResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } else {
            // Offline path: the sale header comes from the local invoice table as column-name to
            // string pairs, so every value below is a raw column string.
            HashMap<String, String> map_saleDetails = customerSaleDAO.getInvoiceDetails(saleId);
            String invoiceId = "";
            // The invoice number is the shop_prefix preference followed by the sale's local row
            // id.
            if (read("str_has_multi_location").equals("1")) {
                invoiceId = (read("shop_prefix") + map_saleDetails.get("local_id"));

            } else {
                invoiceId = (read("shop_prefix") + map_saleDetails.get("local_id"));
            }
            textViewSellIdVal.setText(invoiceId);

            txt_total_amt_val.setText(map_saleDetails.get("total_amount"));
            txt_point_credit_val.setText(map_saleDetails.get("point_credit"));
            txt_point_used_val.setText(map_saleDetails.get("points_used"));
            txt_points_disc_val.setText(map_saleDetails.get("point_redemption_amount"));

            //GST
            Double cgstVal = Double.parseDouble(map_saleDetails.get("cgst_amount"));
            Double sgstVal = Double.parseDouble(map_saleDetails.get("sgst_amount"));
            Double gstVal = cgstVal + sgstVal;
            if (gstVal > 0) {
                txt_gst_val.setText("" + gstVal);
                txt_cgst_val.setText(map_saleDetails.get("cgst_amount"));
                txt_sgst_val.setText(map_saleDetails.get("sgst_amount"));
            } else {
                txt_gst.setVisibility(View.GONE);
                txt_cgst.setVisibility(View.GONE);
                txt_sgst.setVisibility(View.GONE);
                txt_gst_val.setVisibility(View.GONE);
                txt_cgst_val.setVisibility(View.GONE);
                txt_sgst_val.setVisibility(View.GONE);
            }

            txt_offer_disc_val.setText(map_saleDetails.get("discount"));
            txt_cash_disc_val.setText(map_saleDetails.get("offer_cash_discount"));
            txt_direct_disc_val.setText(map_saleDetails.get("direct_discount"));
            txt_paid_amount_val.setText(map_saleDetails.get("direct_discount"));
            txt_payable_amount_val.setText(map_saleDetails.get("payable_amount"));

            txt_ret_amt_value.setText(map_saleDetails.get("return_paid_amount"));
            txtCustName.setText(custName);

            Log.d(TAG, "showInvoiceFullDetailsOnlineOrOffline: " + map_saleDetails.get("payable_amount"));
            Log.d(TAG, "showInvoiceFullDetailsOnlineOrOffline: " + map_saleDetails.get("return_paid_amount"));
            // The net-paid line is filled only when both the payable and the returned-paid columns
            // are present, so a null column leaves it blank instead of failing the parse.
            if (map_saleDetails.get("payable_amount") != null && map_saleDetails.get("return_paid_amount") != null) {
                Double netAmt = Double.parseDouble(map_saleDetails.get("payable_amount")) - Double.parseDouble(map_saleDetails.get("return_paid_amount"));
                txt_net_amt_value.setText("" + SmartShopUtil.customDecimalConverter("#0.00", "" + netAmt));

                if (netAmt == Double.parseDouble(map_saleDetails.get("payable_amount"))) {
                    txt_net_amt_lbl.setText(getResources().getString(R.string.str_paid_amt));
                } else {
                    txt_net_amt_lbl.setText(getResources().getString(R.string.str_paid_amt_after_returned));
                }
            }

            // Both columns are parsed as integers, so the sale row must carry them for the screen
            // to finish loading.
            customerID = Integer.parseInt(map_saleDetails.get("customer_local_id"));
            sale_type = Integer.parseInt(map_saleDetails.get("sales_type"));
            if (sale_type == 0) {
                llSaleType0.setVisibility(View.VISIBLE);
                llSaleType1.setVisibility(View.GONE);
                tvTotalAmt.setText(Html.fromHtml("<b>" + getResources().getString(R.string.total_amt_with_colon) +  " </b>" + map_saleDetails.get("payable_amount")));
                tvRetAmt.setText(Html.fromHtml("<b>" + getResources().getString(R.string.ret_amt) +  " </b>"  + map_saleDetails.get("return_amount")));

                double remAmt = 0.0;
                double totalAmt = 0.0, retAmt = 0.0;
                // Same remaining-amount cap as on the online path: total amount minus returned
                // amount, with absent values treated as 0.
                if (map_saleDetails.get("total_amount") != null && map_saleDetails.get("total_amount").length() > 0) {
                    totalAmt = Double.parseDouble(map_saleDetails.get("total_amount"));
                } else {
                    totalAmt = 0.0;
                }
                if (map_saleDetails.get("return_amount") != null && map_saleDetails.get("return_amount").length() > 0) {
                    retAmt = Double.parseDouble(map_saleDetails.get("return_amount"));
                } else {
                    retAmt = 0.0;
                }
                remAmt = totalAmt - retAmt;
                final double finalRemAmt = remAmt;
                etRetAmt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (etRetAmt.getText().toString().length() > 0) {
                            // A lone "." becomes "0." so the parse below does not fail on it.
                            if (etRetAmt.getText().toString().equalsIgnoreCase(".")) {
                                etRetAmt.setText("0.");
                                etRetAmt.setSelection(etRetAmt.getText().toString().length());
                            }
                            double enteredAmt = Double.parseDouble(etRetAmt.getText().toString());
                            // Entries above the remaining amount are replaced by it, for example
                            // 400 against a remaining 380 becomes "380.0".
                            if (enteredAmt > finalRemAmt) {
                                etRetAmt.setText("" + finalRemAmt);
                                etRetAmt.setSelection(etRetAmt.getText().toString().length());
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


            } else if (sale_type == 1) {
                llSaleType0.setVisibility(View.GONE);
                llSaleType1.setVisibility(View.VISIBLE);
                // Sold lines are looked up by the sale's local id, and one row is built per line
                // in list order, so the counter index keeps the row position equal to the list
                // position.
                List<HashMap<String, String>> sale_products = customerSaleProductDAO.getCustomerSaleProducts(map_saleDetails.get("local_id"));
                if (sale_products != null && sale_products.size() != 0) {
                    int index = 0;
                    for (final HashMap<String, String> product : sale_products) {
                        Log.d(TAG, "showInvoiceFullDetailsOnlineOrOffline: ");
                        Log.d(TAG, "showInvoiceFullDetailsOnlineOrOffline: " + product.get("unique_code"));

                        int prid = -1;
                        // The line's local id is used both to fetch its returned quantity from the
                        // local return table and as the row key stored in txt_id.
                        prid = Integer.parseInt(product.get("local_id"));
                        // Final so the watcher below can use it as the already-returned part of
                        // the cap.
                        final int returnedQty = customerSaleProductReturnDAO.getReturnedQty(prid);
                        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View addView = layoutInflater.inflate(R.layout.row_new_product, null);
                        final TextView txt_pro_name = addView.findViewById(R.id.txt_pro_name);
                        final TextView txt_pro_code = addView.findViewById(R.id.txt_pro_code);
                        final TextView txt_pro_quantity = addView.findViewById(R.id.txt_pro_quantity);
                        final TextView txt_pro_re_quantity = addView.findViewById(R.id.txt_pro_re_quantity);
                        final TextView txt_id = addView.findViewById(R.id.txt_id);
                        final EditText etProQty = addView.findViewById(R.id.etxt_prod_qty);
                        // Lines without a product name fall back to the category name column
                        // cname.
                        if (product.get("product_name") != null && !product.get("product_name").equalsIgnoreCase("null")) {
                            txt_pro_name.setText(Html.fromHtml("<b>" + getResources().getString(R.string.name_with_colon) + " </b>" + product.get("product_name")));
                        } else {
                            txt_pro_name.setText(Html.fromHtml("<b>" + getResources().getString(R.string.name_with_colon)+  " </b>" +  product.get("cname")));
                        }

                        if (product.get("unique_code") != null && !product.get("unique_code").equalsIgnoreCase("null")) {
                            txt_pro_code.setText(Html.fromHtml("<b>" + getResources().getString(R.string.code_with_colon) + " </b>" + product.get("unique_code")));
                        } else {
                            txt_pro_code.setText(Html.fromHtml("<b>" + getResources().getString(R.string.code_with_colon) + " -</b>"));
                        }
                        txt_id.setText(product.get("local_id"));
                        txt_pro_quantity.setText(Html.fromHtml("<b>" + getResources().getString(R.string.tot_qty) +  " </b>"  + product.get("quantity")));
                        txt_pro_re_quantity.setText(Html.fromHtml("<b>" + getResources().getString(R.string.ret_qty) + " </b>"  + returnedQty));


                        etProQty.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                if (etProQty.getText().toString().length() > 0) {
                                    int ordQty = Integer.parseInt(etProQty.getText().toString());
                                    // Cap is the sold quantity minus the already returned
                                    // quantity; for example 6 sold and 4 returned rewrite an entry
                                    // of 5 to "2".
                                    int maxReturn = Integer.parseInt(product.get("quantity")) - returnedQty;
                                    if (ordQty > maxReturn) {
                                        etProQty.setText("" + maxReturn);
                                        etProQty.setSelection(etProQty.getText().toString().length());
                                    } else {
                                        Log.d(TAG, "onTextChanged: you could not return product qtn is zero");
                                    }
                                } else {
                                    Log.d(TAG, "onTextChanged: greater than zero");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        llSaleType1.addView(addView, index);
                        index++;
                        // The progress bar is hidden as rows are added, so it only disappears on
                        // this path when at least one sold line exists.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sends the entered return to the server when a connection exists, otherwise builds the return
     * rows and customer and product adjustments locally; the online branch reads rows by txt_id
     * and quantity, the offline branch also prorates figures through getDebitCreditBalance.
     */
    private void returnProductOnlineOrOffline() {
        Log.d(TAG, "returnProductOnlineOrOffline: -- START --");
        if (SmartShopUtil.checkInternet(getApplicationContext())) {
            //ONLINE
            JSONArray sp_det = new JSONArray();
            try {
                if (sale_type == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", saleId);
                    jsonObject.put("val", "" + etRetAmt.getText().toString());

                    sp_det.put(jsonObject);
                } else if (sale_type == 1) {

                    int childCount = llSaleType1.getChildCount();
                    if (childCount > 0) {
                        for (int index = 0; index < childCount; index++) {
                            View childAt = llSaleType1.getChildAt(index);
                            final TextView txt_id = childAt.findViewById(R.id.txt_id);
                            final EditText etProQty = childAt.findViewById(R.id.etxt_prod_qty);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("key", "" + txt_id.getText().toString());
                            // An empty quantity is written as "0" and such entries are left out of
                            // the array, so only rows with an entry reach the server; for example
                            // rows of "", "2" and "" send a single object.
                            if (etProQty.getText().toString().length() == 0) {
                                jsonObject.put("val", "0");
                            } else {
                                jsonObject.put("val", "" + etProQty.getText().toString());
                            }
                            if(!jsonObject.get("val").equals("0"))
                            {
                                sp_det.put(jsonObject);
                            }

                        }
                    }

                }
            } catch (JSONException e) {
                Log.e(TAG, "returnProductOnlineOrOffline: ", e.getCause());
                Toast.makeText(getApplicationContext(), e.getCause().toString(), Toast.LENGTH_LONG).show();
            }

            Log.d(TAG, "returnProductOnlineOrOffline: " + sp_det.toString());
            // The call passes the shop id, the constant "0", the token_id preference, the shop
            // keeper's user id, the customer id, the sale id, the sale type, the JSON array text
            // and the constant "1".
            Call<SalesReturnAPIResult> salesReturnAPIResultCall = RetrofitClient.getInterface().salesReturn(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),"0", SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"), "" + customerID, saleId, "" + sale_type, sp_det.toString(), "1");
            salesReturnAPIResultCall.enqueue(new Callback<SalesReturnAPIResult>() {
                @Override
                public void onResponse(Call<SalesReturnAPIResult> call, Response<SalesReturnAPIResult> response) {
                    Log.d(TAG, "onResponse: ");
                    // The reply body is read without a null check, so a response without a body
                    // fails here instead of reaching the status switch.
                    final String status = response.body().getStatus();
                    switch (status) {
                        case "1":
                            toast("Product return successfully");
                            // The server returns fresh point and offer balances for the affected
                            // customers, and each one is written to the local customer table by
                            // id.
                            List<SalesReturnAPIResult.updateCustomerPoints> updateCustomerPointsList = response.body().getUpdateCustomerPointsList();
                            for (int index = 0; index < updateCustomerPointsList.size(); index++) {
                                customerDAO.updateCustomerPoints(updateCustomerPointsList.get(index).getPoints_used(), updateCustomerPointsList.get(index).getPoints_credit(),
                                        updateCustomerPointsList.get(index).getCurrent_points(), updateCustomerPointsList.get(index).getOffer_amount_used(),
                                        updateCustomerPointsList.get(index).getOffer_amount_balance(), updateCustomerPointsList.get(index).getId());
                            }
                            // Local stock is then moved back for each sent entry, by resolving the
                            // key as a server sale product id to the local product.
                            for (int index = 0; index < sp_det.length(); index++) {
                                try {
                                    JSONObject jsonObject = (JSONObject) sp_det.get(index);
                                    String key = jsonObject.getString("key");
                                    final CustomerSaleProduct customerSaleProductDetailsByServerId = customerSaleProductDAO.getCustomerSaleProductDetailsByServerId(key);
                                    String val = jsonObject.getString("val");
                                    String localProductId = "";
                                    localProductId = customerSaleProductDetailsByServerId.local_product_id;

                                    Product productDetails = productDAO.getProductById("" + localProductId);

                                    // Sold quantity drops and closing stock rises by the returned
                                    // count, while the two value columns move by one unit's sales
                                    // or purchase price; for example 10 sold and 5 in stock with 2
                                    // returned become 8 and 7.
                                    int totalQty = Integer.parseInt(productDetails.getTotalSalesQuantity()) - Integer.parseInt(val);
                                    double totalValue = Double.parseDouble(productDetails.getTotalSalesValue()) - Double.parseDouble(productDetails.getSalesPrice());
                                    int closingStockQty = Integer.parseInt(productDetails.getClosingStockQuantity()) + Integer.parseInt(val);
                                    double closingStockValue = Double.parseDouble(productDetails.getClosingStockValue()) + Double.parseDouble(productDetails.getPurchasePrice());

                                    long l = productDAO.updateTotalAndClosingQty("" + totalQty, "" + totalValue, "" + closingStockQty, "" + closingStockValue, localProductId);
                                    Log.d(TAG, "updateSalesReturnDataLocaly: " + l);
                                } catch (JSONException e) {
                                    Log.e(TAG, "onResponse: " + e.getMessage(), e.getCause());
                                }
                            }
                            // The screen closes only after a status "1" reply; status "2" and any
                            // other status show the server message and keep the screen open.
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
                    Log.e(TAG, "onFailure: ", t.getCause());
                }
            });

        } else {
            // Offline path: each entry is turned into a local return row plus customer and product
            // adjustments, which are collected in the four lists and then written by
            // updateSalesReturnDataLocaly.
            Toast.makeText(getApplicationContext(), "You are returning in offline", Toast.LENGTH_LONG).show();

            int childCount = 0;
            // An amount return is treated as a single entry read from the amount field, so the
            // loop below runs once.
            if (sale_type == 0) {
                childCount = 1;
            } else {
                childCount = llSaleType1.getChildCount();
            }
            ArrayList<HashMap<String, String>> insertSalesReturn = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> updateCustomerPoints = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> updateProductReturn = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> updateProductTable = new ArrayList<HashMap<String, String>>();

            if (childCount > 0) {
                for (int index = 0; index < childCount; index++) {
                    String key = "", value = "";
                    if (sale_type == 0) {
                        key = saleId;
                        value = etRetAmt.getText().toString();
                    } else {
                        View childAt = llSaleType1.getChildAt(index);
                        final TextView txt_id = childAt.findViewById(R.id.txt_id);
                        final EditText etProQty = childAt.findViewById(R.id.etxt_prod_qty);
                        key = txt_id.getText().toString();
                        value = etProQty.getText().toString();
                    }

                    Log.d(TAG, "returnProductOnlineOrOffline: KEY:" + key);
                    Log.d(TAG, "returnProductOnlineOrOffline: VALUE: " + value);

                    // rows left empty are not returned
                    if (value.length() == 0) {
                        continue;
                    }

                    // Both the key and the entered value are parsed as integers and passed with
                    // the sale type, which decides whether they are read as a sale product id and
                    // quantity or as a sale id and amount.
                    HashMap<String, String> debitCreditBalance = getDebitCreditBalance(Integer.parseInt(key), Integer.parseInt(value), sale_type);
                    if (debitCreditBalance.size() != 0) {

                        // Point conversion settings come from the shop details: sp_vl_for_redem_rs
                        // and sp_vl_for_redem_points give the money value of points, and
                        // rs_for_sale is used further down.
                        HashMap<String, String> pointsDetails = shopKeeperDAO.getShopDetails();
                        final int ShopId = Integer.parseInt(pointsDetails.get("shop_id"));
                        final int SpVlForRedemRs = Integer.parseInt(pointsDetails.get("sp_vl_for_redem_rs"));
                        final int SpVlForRedemPoints = Integer.parseInt(pointsDetails.get("sp_vl_for_redem_points"));
                        final int locationId = Integer.parseInt(pointsDetails.get("location_id"));

                        HashMap<String, String> returnPro = new HashMap<String, String>();
                        returnPro.put("shop_id", "" + ShopId);
                        returnPro.put("sales_id", "" + saleId);
                        returnPro.put("sale_type", "" + sale_type);
                        // For amount returns the sales product id is stored as 0, since no single
                        // line is returned.
                        returnPro.put("sales_product_id", "" + (sale_type == 1 ? key : 0));
                        returnPro.put("returned_quantiry", "" + value);
                        returnPro.put("customer_id", "" + customerID);
                        returnPro.put("point_debit", "" + (debitCreditBalance.get("wt_points_debit") != null ? debitCreditBalance.get("wt_points_debit") : 0));
                        returnPro.put("org_totalamount", "" + (debitCreditBalance.get("org_totalamount") != null ? debitCreditBalance.get("org_totalamount") : 0));
                        returnPro.put("return_paidAmount", "" + (debitCreditBalance.get("return_paidAmount") != null ? debitCreditBalance.get("return_paidAmount") : 0));
                        returnPro.put("wt_point_debit", "" + (debitCreditBalance.get("wt_points_debit") != null ? debitCreditBalance.get("wt_points_debit") : 0));
                        returnPro.put("ecase_credit", "" + (debitCreditBalance.get("wt_cash_discount_credit") != null ? debitCreditBalance.get("wt_cash_discount_credit") : 0));
                        returnPro.put("point_credit", "" + (debitCreditBalance.get("wt_points_credit") != null ? debitCreditBalance.get("wt_points_credit") : 0));
                        returnPro.put("ecase_debit", "" + (0));
                        returnPro.put("offer_discount", "" + (debitCreditBalance.get("wt_offer_discount_debit") != null ? debitCreditBalance.get("wt_offer_discount_debit") : 0));
                        returnPro.put("direct_discount", "" + (debitCreditBalance.get("wt_direct_discount_debit") != null ? debitCreditBalance.get("wt_direct_discount_debit") : 0));
                        // This put uses the same return_paidAmount key as the org value put
                        // earlier, so the stored value becomes the prorated paid amount;
                        // wt_paid_amount then copies it.
                        returnPro.put("return_paidAmount", "" + (debitCreditBalance.get("wt_paid_amount") != null ? debitCreditBalance.get("wt_paid_amount") : 0));
                        returnPro.put("wt_paid_amount", "" + returnPro.get("return_paidAmount"));
                        // Points are turned into money as points times rupees over points; for
                        // example 10 points at 1 rupee per 2 points give 5.0, computed in double
                        // because the Double operand is evaluated first.
                        Double point_debit_redemption_amount = Double.parseDouble(returnPro.get("point_debit")) * SpVlForRedemRs / SpVlForRedemPoints;
                        Double point_credit_redemption_amount = Double.parseDouble(returnPro.get("point_credit")) * SpVlForRedemRs / SpVlForRedemPoints;
                        returnPro.put("point_debit_redemption_amount", "" + point_debit_redemption_amount);
                        returnPro.put("wt_point_debit_redemption_amount", "" + point_debit_redemption_amount);
                        returnPro.put("point_credit_redemption_amount", "" + point_credit_redemption_amount);

                        //LOCAL
                        Log.d(TAG, "returnProductOnlineOrOffline: insertSalesReturn: " + returnPro.toString());
                        // The return row is collected before the quantity check, but an early
                        // return below also discards every collected list.
                        insertSalesReturn.add(returnPro);


                        // The entry must still fit within what was sold minus what was returned
                        // before; when it does not, the method stops with a message and
                        // updateSalesReturnDataLocaly is not called.
                        if (!isQuantityAvl(Integer.parseInt(key), Integer.parseInt(value), sale_type)) {
                            Toast.makeText(getApplicationContext(), "Quantity is not available", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Customer customer_details = customerDAO.getCustomer(customerID);
                        HashMap<String, String> updCustmp = new HashMap<String, String>();
                        //update customer
                        Double current_points = Double.parseDouble(customer_details.getCurrentPoints()) + Double.parseDouble(returnPro.get("point_credit")) - Double.parseDouble(returnPro.get("point_debit"));
                        if(current_points>=0)
                        {
                            // When the balance stays at 0 or more, points used fall by the credit
                            // entry, points credited fall by the debit entry, and the offer
                            // balance moves by the ecase entries; the customer row is updated at
                            // once, not in updateSalesReturnDataLocaly.
                            updCustmp.put("points_used", "" + (Double.parseDouble(customer_details.getPointsUsed()) - Double.parseDouble(returnPro.get("point_credit"))));
                            updCustmp.put("points_credit", "" + (Double.parseDouble(customer_details.getPointsCredit()) - Double.parseDouble(returnPro.get("point_debit"))));
                            updCustmp.put("current_points", "" + (Double.parseDouble(customer_details.getCurrentPoints()) + Double.parseDouble(returnPro.get("point_credit")) - Double.parseDouble(returnPro.get("point_debit"))));
                            updCustmp.put("offer_amount_used", "" + (Double.parseDouble(customer_details.getOfferAmountUsed()) - Double.parseDouble(returnPro.get("ecase_credit"))));
                            updCustmp.put("offer_amount_balance", "" + (Double.parseDouble(customer_details.getOfferAmountBalance()) + Double.parseDouble(returnPro.get("ecase_credit")) - Double.parseDouble(returnPro.get("ecase_debit"))));
                            updCustmp.put("id", debitCreditBalance.get("customer_id"));
                            updCustmp.put("shop_id", shopId);

                            Log.d(TAG, "returnProductOnlineOrOffline: updateCustomerPoints: " + updCustmp.toString());
                            updateCustomerPoints.add(updCustmp);

                            long l = customerDAO.updateCustomerPointAndAmout(updCustmp.get("points_used"), updCustmp.get("points_credit"), updCustmp.get("current_points"), updCustmp.get("offer_amount_used"), updCustmp.get("offer_amount_balance"), "" + customerID);
                            Log.d(TAG, "updateSalesReturnDataLocaly: " + l);
                        } else {
                            // When the balance would go negative, points credited fall only by the
                            // current points and the new current points equal the credit entry;
                            // for example current 5, credit 2 and debit 10 give -3, so current
                            // points become 2.
                            updCustmp.put("points_used", "" + (Double.parseDouble(customer_details.getPointsUsed()) - Double.parseDouble(returnPro.get("point_credit"))));
                            updCustmp.put("points_credit", "" + (Double.parseDouble(customer_details.getPointsCredit()) - Double.parseDouble(customer_details.getCurrentPoints())));
                            updCustmp.put("current_points", "" + (Double.parseDouble(customer_details.getCurrentPoints()) + Double.parseDouble(returnPro.get("point_credit")) - Double.parseDouble(customer_details.getCurrentPoints())));
                            updCustmp.put("offer_amount_used", "" + (Double.parseDouble(customer_details.getOfferAmountUsed()) - Double.parseDouble(returnPro.get("ecase_credit"))));
                            updCustmp.put("offer_amount_balance", "" + (Double.parseDouble(customer_details.getOfferAmountBalance()) + Double.parseDouble(returnPro.get("ecase_credit")) - Double.parseDouble(returnPro.get("ecase_debit"))));
                            updCustmp.put("id", debitCreditBalance.get("customer_id"));
                            updCustmp.put("shop_id", shopId);

                            Log.d(TAG, "returnProductOnlineOrOffline: updateCustomerPoints" + updCustmp.toString());
                            updateCustomerPoints.add(updCustmp);

                            long l1 = customerDAO.updateCustomerPointAndAmout(updCustmp.get("points_used"), updCustmp.get("points_credit"), updCustmp.get("current_points"), updCustmp.get("offer_amount_used"), updCustmp.get("offer_amount_balance"), "" + customerID);
                            Log.d(TAG, "updateSalesReturnDataLocaly: " + l1);

                            //POINT RETURN
                            int pointval_forsale = Integer.parseInt(pointsDetails.get("rs_for_sale"));
                            double deduct_rupees = Double.parseDouble(returnPro.get("point_debit"));
                            double returnAmt = deduct_rupees / pointval_forsale;

                            HashMap<String, String> pointReturn = new HashMap<String, String>();
                            pointReturn.put("point_debit", "" + (Double.parseDouble(returnPro.get("point_debit")) - deduct_rupees));
                            pointReturn.put("case_diduct_against_point", "" + returnAmt);
                            pointReturn.put("point_debit_redemption_amount", "" + (Double.parseDouble(returnPro.get("point_debit_redemption_amount")) - Double.parseDouble(pointReturn.get("case_diduct_against_point"))));
                            pointReturn.put("return_paidAmount", "" + (Double.parseDouble(returnPro.get("return_paidAmount")) - Double.parseDouble(pointReturn.get("case_diduct_against_point"))));
                            Log.d(TAG, "returnProductOnlineOrOffline: updateProReturn: " + pointReturn.toString());
                            updateProductReturn.add(pointReturn);
                        }

                        // The product entry holds deltas, not totals: the returned quantity and
                        // paid amount are later subtracted from the sales totals and added to
                        // closing stock.
                        HashMap<String, String> updProd = new HashMap<String, String>();
                        updProd.put("total_sales_quantity", "" + returnPro.get("returned_quantiry"));
                        updProd.put("total_sales_value", "" + returnPro.get("return_paidAmount"));
                        updProd.put("closing_stock_quantity", "" + returnPro.get("returned_quantiry"));
                        updProd.put("closing_stock_value", "" + returnPro.get("return_paidAmount"));
                        updProd.put("product_id", "" + debitCreditBalance.get("productID"));
                        updProd.put("location_id", pointsDetails.get("location_id"));

                        Log.d(TAG, "returnProductOnlineOrOffline: " + updProd);
                        updateProductTable.add(updProd);
                    }
                }
                Log.d(TAG, "insertSalesReturn: " + insertSalesReturn.toString());
                Log.d(TAG, "updateCustomerPoints: " + updateCustomerPoints.toString());
                Log.d(TAG, "updateProductReturn: " + updateProductReturn.toString());
                Log.d(TAG, "updateProductTable: " + updateProductTable.toString());
                // Runs only when at least one entry was present and none failed the quantity
                // check.
                updateSalesReturnDataLocaly(insertSalesReturn, updateCustomerPoints, updateProductReturn, updateProductTable);
            }

        }

        Log.d(TAG, "returnProductOnlineOrOffline: -- END --");
    }

    /**
     * Writes the collected offline return: every return row is inserted, the point-return entries
     * are logged, and product totals are adjusted only for quantity returns; the screen then
     * closes whatever the insert results were.
     */
    private void updateSalesReturnDataLocaly(ArrayList<HashMap<String, String>> insertSalesReturn, ArrayList<HashMap<String, String>> updateCustomerPoints, ArrayList<HashMap<String, String>> updateProductReturn, ArrayList<HashMap<String, String>> updateProductTable) {

        for (HashMap<String, String> map : insertSalesReturn) {
            Log.d(TAG, "updateSalesReturnDataLocaly: " + map.toString());
            // The insert result is only logged.
            boolean b = customerSaleProductReturnDAO.salesReturnProduct(map);
            Log.d(TAG, "updateSalesReturnDataLocaly: insert result: " + b);
        }

        for (HashMap<String, String> map : updateProductReturn) {
            Log.d(TAG, "updateSalesReturnDataLocaly: " + map.toString());
        }

        for (HashMap<String, String> map : updateProductTable) {
            // Amount returns have no single product, so their product entries are left untouched.
            if (sale_type == 1) {
                Log.d(TAG, "updateSalesReturnDataLocaly: " + map.toString());
                Product productDetails = productDAO.getProductById(map.get("product_id"));
                Log.d(TAG, "updateSalesReturnDataLocaly: " + productDetails.toString());
                // Stock is moved back: for example sold quantity 10 with 2 returned becomes 8.0
                // and closing stock 5 becomes 7.0, and the values move by the paid amount the same
                // way; the results are written as double strings.
                double totalQty = Double.parseDouble(productDetails.getTotalSalesQuantity()) - Double.parseDouble(map.get("total_sales_quantity"));
                double totalValue = Double.parseDouble(productDetails.getTotalSalesValue()) - Double.parseDouble(map.get("total_sales_value"));
                double closingStockQty = Double.parseDouble(productDetails.getClosingStockQuantity()) + Double.parseDouble(map.get("closing_stock_quantity"));
                double closingStockValue = Double.parseDouble(productDetails.getClosingStockValue()) + Double.parseDouble(map.get("closing_stock_value"));

                long l = productDAO.updateTotalAndClosingQty("" + totalQty, "" + totalValue, "" + closingStockQty, "" + closingStockValue, "" + productDetails.getLocal_id());
                Log.d(TAG, "updateSalesReturnDataLocaly: " + l);
            }
        }
        toast("Product return successfully");
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    /**
     * Prorates the sale's points, discounts and paid amount to the part being returned and returns
     * them as strings, along with the customer id and, for quantity returns, the product, category
     * and sub-category ids. For sale type 1 the base figures come from the local sale product row
     * keyed by the row id; for type 0 they come from the invoice totals. Each figure is scaled by
     * amtPntAgainstRealQuantity, so the result is value divided by the base, times the figure.
     */
    public HashMap<String, String> getDebitCreditBalance(int key, int value, int sale_type) {

        HashMap<String, String> map = new HashMap<String, String>();
        double orgTotalAmt = 0.0, orgTotalDiscount = 0.0, original_ppu = 0.0;
        double pt = 0.0, wt_paid_amount = 0.0, total_amount = 0, paid_amount = 0;

        // Invoice-level point and discount figures are always read from the local sale, even for
        // quantity returns.
        CustomerSellDetail saleDetails = customerSaleDAO.getInvoiceDetailsBySellId("" + saleId);

        int catId = 0, subCatId = 0, proId = 0;

        if(sale_type==1) {
            Log.d(TAG, "getDebitCreditBalance: saleType:" + sale_type);
            CustomerSaleProduct customerSaleProductDetails = customerSaleProductDAO.getCustomerSaleProductDetails("" + key);

            proId=Integer.parseInt(customerSaleProductDetails.local_product_id);
            catId = Integer.parseInt(customerSaleProductDetails.local_category_id);
            subCatId = Integer.parseInt(customerSaleProductDetails.local_sub_category_id);
            orgTotalAmt = Double.parseDouble(customerSaleProductDetails.total_amount);
            orgTotalDiscount = Double.parseDouble(customerSaleProductDetails.offer_discount);
            paid_amount = Double.parseDouble(customerSaleProductDetails.final_amount);
            total_amount = Double.parseDouble(customerSaleProductDetails.total_amount);
            // For a quantity return the divisor is the sold quantity of the line, so returning 1
            // of 4 items scales every figure by one quarter.
            original_ppu = Double.parseDouble(customerSaleProductDetails.quantity);
            pt = Double.parseDouble(customerSaleProductDetails.total_points);
            wt_paid_amount = Double.parseDouble(customerSaleProductDetails.paid_amount);
        }else {
            Log.d(TAG, "getDebitCreditBalance: saleType:" + sale_type);
            total_amount = Double.parseDouble(saleDetails.getTotal_amount());
            // For an amount return the divisor is the payable amount and paid equals total, so
            // returning 250 of a 1000 payable scales each figure by 0.25, for example 40 credited
            // points become 10.
            original_ppu = Double.parseDouble(saleDetails.getPayable_amount());
            pt = Double.parseDouble(saleDetails.getPoints_credit());
            wt_paid_amount = Double.parseDouble(saleDetails.getPayable_amount());
            paid_amount = total_amount;
        }

        // Sale-level points used and cash and direct discounts are first shared out to the line by
        // its final-to-total ratio, for example 0.9 for a line of 100 total and 90 final; in the
        // amount case the ratio is 1. A zero total gives Infinity or NaN, not an exception,
        // because this is double division.
        double point_debit_redemption_amount = Double.parseDouble(saleDetails.getPoints_used()) * paid_amount / total_amount;
        double point_redemption_point_credit_amount = Double.parseDouble(saleDetails.getPoint_redemption_amount());
        double cash_disc_amount = Double.parseDouble(saleDetails.getCash_discount()) * paid_amount / total_amount;
        double direct_disc_amount = Double.parseDouble(saleDetails.getDirect_discount()) * paid_amount / total_amount;

        // The points-used share is stored as wt_points_credit and the credited points as
        // wt_points_debit; the offline return maps both to point_credit and point_debit.
        Double wt_points_credit = amtPntAgainstRealQuantity(original_ppu, value, point_debit_redemption_amount);
        Double wt_points_debit = amtPntAgainstRealQuantity(original_ppu, value, pt);
        Double wt_offer_discount_debit = amtPntAgainstRealQuantity(original_ppu, value, orgTotalDiscount);
        Double wt_cash_discount_credit = amtPntAgainstRealQuantity(original_ppu, value, cash_disc_amount);
        Double wt_direct_discount_debit = amtPntAgainstRealQuantity(original_ppu, value, direct_disc_amount);
        wt_paid_amount = amtPntAgainstRealQuantity(original_ppu, value, wt_paid_amount);
        orgTotalAmt = amtPntAgainstRealQuantity(original_ppu, value, orgTotalAmt);
        orgTotalDiscount = amtPntAgainstRealQuantity(original_ppu, value, orgTotalDiscount);

        map.put("wt_points_credit", "" + wt_points_credit);
        map.put("wt_points_debit", "" + wt_points_debit);
        map.put("wt_offer_discount_debit", "" + wt_offer_discount_debit);
        map.put("wt_cash_discount_credit", "" + wt_cash_discount_credit);
        map.put("wt_direct_discount_debit", "" + wt_direct_discount_debit);
        map.put("wt_paid_amount", "" + wt_paid_amount);

        map.put("org_totalamount", "" + orgTotalAmt);
        map.put("org_totaldiscount", "" + orgTotalDiscount);
        // The orgTotDis key is filled with the customer id.
        map.put("orgTotDis", "" + customerID);
        map.put("customer_id", "" + customerID);

        map.put("productID", "" + proId);
        map.put("categoryID", "" + catId);
        map.put("subCategoryID", "" + subCatId);
        map.put("invoice_id", "");
        return map;
    }

    /**
     * Scales a figure by returned over original: pt times value, divided by original_ppu; for
     * example 20 points, 1 returned and 4 sold give 5.0, and a zero divisor gives Infinity or NaN.
     */
    public double amtPntAgainstRealQuantity(double original_ppu, int value, double pt) {
        return (pt * value) / original_ppu;
    }

    /**
     * Checks that earlier returns plus this one do not exceed what was sold: for quantity returns
     * it uses sold and returned quantities of the line, for amount returns it uses the payable and
     * returned amounts of the sale; for example 5 sold, 3 returned and 3 requested gives 5 < 6, so
     * it fails.
     */
    public boolean isQuantityAvl(int key, int value, int sale_type) {
        boolean isQtyAvl = true;
        long salesQty = 0, returnedQty = 0;
        if (sale_type == 1) {
            salesQty = customerSaleProductDAO.getSalesQty(saleId, "" + key);
            returnedQty = customerSaleProductReturnDAO.getReturnedQty(saleId, "" + key);
        } else {
            salesQty = customerSaleDAO.getSalesPayAmt(saleId);
            returnedQty = customerSaleProductReturnDAO.getReturnedAmt(saleId);
        }
        if (salesQty < (returnedQty + value)) {
            isQtyAvl = false;
        }
        return isQtyAvl;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes the screen with the same exit animation used after a
        // return; the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
        return super.onOptionsItemSelected(item);
    }
}
