/*
 * Builds a purchase bill from the item list passed in the launching intent, shows one row per
 * item, and sends the bill to the server before saving it locally. Totals are worked out by a
 * chain of calls: applyPromotionalCode sums the row totals, getFinalTot works out promo shares,
 * changeDefaultPoint spreads the direct cash discount over the rows, and calculateGST derives tax
 * amounts and the amount to pay. These methods share state through fields and read their numbers
 * back from the row text views. Row views, saleItemArrayList and the per-row lists must therefore
 * stay aligned by index. The extra charge fields update the amount to pay directly. On
 * confirmation, addPurchaseOrderNewLocal posts the bill; on success it stores the purchase and
 * product records, maps server ids onto them, raises product stock figures and closes with result
 * 1.
 */
package com.dratatia.purchasebilling;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.Offers.OfferCategoryDAO;
import com.dratatia.Offers.OfferCustomerDAO;
import com.dratatia.Order.PurchaseOrderProductDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.PurchaseReturn.PurchaseProductReturnDAO;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.SalesBilling.SelectItemsActivity;
import com.dratatia.common.BaseActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.CustomerSale;
import model.CustomerSaleProduct;
import model.Product;
import model.PurchaseModel;
import model.PurchaseProductModel;
import model.PurchaseResult;
import model.SaleItem;
import model.SaleItemList;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Per-row tax columns and the tax summary rows depend on two shop keeper settings read in init,
 * HAS_VAT and vat_type, and on the bill mode igst_or_sgst taken from the first item. onClick is
 * the single handler for every view registered in init and setPurchaseDate, and it switches on the
 * view id.
 */
public class PurchaseBillingCalculationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Direct cash discount input. Its text also decides whether leaving the screen asks for
     * confirmation: onBackPressed and the home button prompt only while it is non-empty.
     */
    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;

    @BindView(R.id.edt_voucher_no)
    EditText etVoucherNo;

    /**
     * The three extra charge fields feed dblFreCharge, dblOctCharge and dblOthCharge through the
     * watchers set up in onCreate. The matching text views below echo them with two decimals, and
     * addPurchaseOrderNewLocal sends those echoed strings rather than the raw input.
     */
    @BindView(R.id.edt_freight_charge)
    EditText etFreCharge;

    @BindView(R.id.edt_octroi_charge)
    EditText etOctCharge;

    @BindView(R.id.edt_other_charge)
    EditText etOthCharge;

    @BindView(R.id.txt_freight_charge)
    TextView txtFreCharge;

    @BindView(R.id.txt_octroi_charge)
    TextView txtOctCharge;

    @BindView(R.id.txt_other_charge)
    TextView txtOthCharge;

    @BindView(R.id.btn_make_payment)
    Button btn_make_payment;

    @BindView(R.id.btn_make_payment_credit)
    Button btn_make_payment_credit;

    /**
     * Shows the customer name of the first item; the same first item supplies the vendor ids used
     * when the purchase is saved.
     */
    @BindView(R.id.txt_cust_name)
    TextView txt_cust_name;

    /**
     * Sum of the row totals before discounts, written by applyPromotionalCode and sent as the
     * purchase total amount.
     */
    @BindView(R.id.txt_output_tot)
    TextView txt_output_tot;

    /**
     * Total after the promo and direct discounts, written by changeDefaultPoint and sent as the
     * purchase final amount.
     */
    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;

    @BindView(R.id.txt_output_direct_disount)
    TextView txt_output_direct_disount;

    @BindView(R.id.txt_output_sgst_amount)
    TextView txt_output_sgst_amount;

    @BindView(R.id.txt_output_cgst_amount)
    TextView txt_output_cgst_amount;

    @BindView(R.id.txt_output_igst_amount)
    TextView txt_output_igst_amount;

    @BindView(R.id.txt_output_vat_amount)
    TextView txt_output_vat_amount;

    /**
     * Final total plus tax and the three extra charges. It is written by calculateGST, by each
     * charge watcher and at the end of onCreate, so the last writer wins.
     */
    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;

    @BindView(R.id.txt_action_direct_discount_apply)
    TextView txt_action_direct_discount_apply;

    /**
     * Container of item rows. Child index i is treated as the same item as saleItemArrayList index
     * i and the entries of dblArrAmount and dblArrFinalDiscount. Rows are appended with addView
     * and removed together with their list entry, which keeps that alignment.
     */
    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;

    @BindView(R.id.imageButtonEmail)
    ImageButton imageButtonEmail;

    @BindView(R.id.imageButtonCall)
    ImageButton imageButtonCall;

    /**
     * Tapping either this row or imageViewOption toggles the apply-offers panel, with vCount
     * tracking which state it is in.
     */
    @BindView(R.id.relativeOffer)
    RelativeLayout relativeOffer;

    @BindView(R.id.imageViewOption)
    ImageView imageViewOption;

    /**
     * Divider hidden together with the tax summary rows when tax is switched off.
     */
    @BindView(R.id.viewVAT)
    View viewVAT;

    @BindView(R.id.relativeVAT)
    RelativeLayout relativeVAT;

    @BindView(R.id.relativeCGST)
    RelativeLayout relativeCGST;

    @BindView(R.id.relativeSGST)
    RelativeLayout relativeSGST;

    @BindView(R.id.relativeIGST)
    RelativeLayout relativeIGST;

    /**
     * Amount-to-pay row; calculateGST hides it when HAS_VAT is not "1".
     */
    @BindView(R.id.relativeAmountToPay)
    RelativeLayout relativeAmountToPay;

    /**
     * Offer panel state: 0 means hidden and 1 means shown. It flips on each tap of relativeOffer
     * or imageViewOption.
     */
    int vCount=0;

    /**
     * Row label built by makeChildLayout from category, sub category and product. It is a field,
     * so it keeps its value between calls.
     */
    String item_display_name = "";
    /**
     * Names of the last item added or edited. They start as "1" and are overwritten by
     * makeChildLayout and by request code 3 in onActivityResult.
     */
    String selected_category = "1",
            selected_sub_cat = "1",
            selected_product = "1";
    /**
     * Points, unit price and quantity of the last item processed by makeChildLayout, parsed from
     * the item's strings.
     */
    Double selected_cat_points = 0.0;
    Double selected_price = 0.0;
    int quantity = 0;
    Double totItemPoints = 0.0;
    /**
     * Row total last computed: quantity times unit price, or quantity times the net unit price
     * when tax is inclusive.
     */
    Double tot = 0.0;
    /**
     * dblDiscCouponCodeDiscount is a percent and dblDiscDirectCash a currency amount. dblTotal is
     * the sum of row totals, dblFinalTotal the total after discounts, and dblDicsOnlyPromoCode the
     * summed promo shares.
     */
    Double dblDiscCouponCodeDiscount=0.0,dblDiscDirectCash=0.0,dblTotal=0.0,dblFinalTotal=0.0,dblDicsOnlyPromoCode=0.0;
    /**
     * dblGST, dblCGST, dblSGST and dblIGST are summed across rows by calculateGST. The three
     * charge values come from the text watchers and are 0.0 until typed.
     */
    Double dblGST=0.0,dblCGST=0.0,dblSGST=0.0,dblIGST=0.0,dblFreCharge=0.0,dblOctCharge=0.0,dblOthCharge=0.0;
    /**
     * salPointVal is the points divisor read in init. disc_in_rupee is the current row's promo
     * share. disc_in_rupee_tot is subtracted from dblTotal to form tempFinalTotal, the base over
     * which the direct cash discount is spread.
     */
    Double salPointVal = 0.0, disc_in_rupee = 0.0, disc_in_rupee_only_for_points = 0.0, disc_in_rupee_tot = 0.0, price_after_discount = 0.0,tempFinalTotal=0.0;
    /**
     * Per-row lists. dblArrAmount holds row totals, dblArrFinalDiscount the promo share of each
     * row, and dblArrPoints each row's points converted with salPointVal.
     */
    ArrayList<Double> dblArrAmount, dblArrFinalDiscount, dblArrPoints;
    int offer_local_id, offer_server_id;
    boolean flag_service = false;
    ArrayList<SaleItem> saleItemArrayList;
    SaleItem saleItem;
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    OfferCategoryDAO offerCategoryDAO;
    OfferCustomerDAO offerCustomerDAO;
    SaleItemList saleItemListObj;
    CustomerSale customerSale;
    CustomerSaleDAO customerSaleDAO;
    CustomerSaleProduct customerSaleProduct;
    CustomerSaleProductDAO customerSaleProductDAO;
    /**
     * Number of rows added and still present. makeChildLayout uses it as the new row's index and
     * stored position and then increments it. The close handler decrements it and finishes the
     * screen when it reaches 0.
     */
    int position;
    /**
     * Tax percents of the item currently being processed. makeChildLayout and calculateGST
     * overwrite them item by item, so they only hold meaningful values inside those loops.
     */
    double cat_vat=0.0, cat_cgst=0.0, cat_sgst=0.0, cat_igst=0.0;
    /**
     * HAS_VAT is "1" when tax is on and "0" when off. vat_type is "inclusive" or "exclusive". init
     * replaces both defaults with shop keeper settings.
     */
    String customer_local_id,customer_server_id,customer_created_date,vat_type="exclusive",HAS_VAT="0";

    Double min_point_for_redem;

    ArrayList<Double> arr_pPrice = new ArrayList<>();
    ArrayList<Double> arr_pVat = new ArrayList<>();
    ArrayList<String> arr_pName = new ArrayList<>();
    ArrayList<Integer> arr_qty = new ArrayList<>();

    /**
     * Parent category local ids that earn the promo percent in getFinalTot. get_promo_coupon_code
     * empties the list.
     */
    ArrayList<String> reserveCatArr, reserveCustArr;

    @BindView(R.id.rl_dd)
    RelativeLayout rl_dd;

    @BindView(R.id.rl_applying_content_dd)
    RelativeLayout rl_applying_content_dd;

    @BindView(R.id.txt_dd)
    TextView txt_dd;

    /**
     * Purchase date as dd-MM-yyyy text. init sets its input type to none, so only the date picker
     * changes it.
     */
    @BindView(R.id.et_purchase_date)
    EditText et_purchase_date;

    @BindView(R.id.ib_purchase_date)
    ImageButton ibPurchaseDate;

    CustomerDAO customerDAO;

    /**
     * Built once by setPurchaseDate and shown when the date button is tapped.
     */
    private DatePickerDialog sdPickerDialog;

    /**
     * dd-MM-yyyy with a fixed US locale, so digits and parsing do not vary with the device
     * language.
     */
    private SimpleDateFormat dateFormatter;

    String[] taxType = {"", "VAT", "CST"};

    /**
     * Two instances of each DAO share the application context. New records are saved through
     * purchaseDAO and purchaseProductDAO, while server id updates go through the vendor instances.
     */
    private PurchaseDAO vendorPurchaseDAO, purchaseDAO;
    private PurchaseProductDAO vendorPurchaseProductDAO, purchaseProductDAO;
    private PurchaseProductReturnDAO vendorPurchaseProductReturnDAO;
    private PurchaseOrderProductDAO purchaseOrderProductDAO;
    /**
     * Seeds the date picker with the initial date; picking a new date changes only the text field.
     */
    private DateTime purchaseDate;
    private ProductDAO productDAO;

    /**
     * billingFrom and selectedOrderId come from the intent. When billingFrom is "2", a successful
     * save also updates the purchase order products for selectedOrderId.
     */
    String billingFrom = "0";
    String selectedOrderId = "0";
    /**
     * "S" shows VAT, CGST and SGST; any other value shows IGST. The exclusive branch of
     * calculateGST tests for "I" explicitly.
     */
    String igst_or_sgst = "S";

    /**
     * Row backgrounds alternate between these two colors by row position parity.
     */
    private int[] colors = {0x307D7D7D, 0x30FFFFFF};
    @BindView(R.id.textViewTotalItems)
    TextView textViewTotalItems;

    @BindView(R.id.textViewTotalPrice)
    TextView textViewTotalPrice;

    @BindView(R.id.layoutApplyOffers)
    LinearLayout layoutApplyOffers;

    private String TAG = this.getClass().getSimpleName();
    /**
     * Discount assigned to the current row in changeDefaultPoint. It is a boxed Double and stays
     * null until the first row is processed.
     */
    Double totalProductDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_billing_calculation);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_purchase_bill));
        // init has to run first. It creates the lists that the points loop and makeChildLayout
        // fill, and it reads HAS_VAT and vat_type, which decide the row layout.
        init();

        // Expected extras are "item" (a SaleItemList), "orderID", "billingFrom" and
        // "orderDiscount". With no bundle, saleItemListObj stays null and the try block below only
        // logs the failure.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            saleItemListObj = bundle.getParcelable("item");
            selectedOrderId = bundle.getString("orderID");
            billingFrom = bundle.getString("billingFrom");
            String orderDiscount = bundle.getString("orderDiscount");

            // The bill mode comes from the first item, so an empty item list throws here. It must
            // be set before makeChildLayout, which chooses the tax columns from it.
            igst_or_sgst = saleItemListObj.saleItemLst.get(0).igst_or_sgst;

            for (int j = 0; j < saleItemListObj.saleItemLst.size(); j++) {
                saleItem = saleItemListObj.saleItemLst.get(j);
                // Points are divided by salPointVal, for example 50 points with salPointVal 10
                // gives 5.0. These are doubles, so a divisor of 0 yields Infinity or NaN rather
                // than an exception.
                dblArrPoints.add(Double.parseDouble(saleItem.points) / salPointVal);

                // Each call appends a row and reruns the totals chain, so dblTotal includes every
                // row by the time the order discount is checked.
                makeChildLayout(saleItem);
            }

            // The order discount is handled like the Apply button. With dblTotal 400, "50" is
            // applied and shown in the chip, while "500" only shows the too-large toast. A value
            // of "0" is skipped entirely.
            if (orderDiscount != null) {
                if (!orderDiscount.equalsIgnoreCase("0")) {
                    dblDiscDirectCash = 0.0;
                    edt_direct_amount.setText("" + orderDiscount);
                    // The intent string is parsed as a double; text that is not a number throws
                    // out of onCreate.
                    if (Double.valueOf(Double.parseDouble(edt_direct_amount.getText().toString().trim())) <= dblTotal) {
                        giveCustomerDirectCashDiscont();
                        if (Double.parseDouble(edt_direct_amount.getText().toString()) > 0) {
                            rl_applying_content_dd.setVisibility(View.GONE);
                            rl_dd.setVisibility(View.VISIBLE);
                            txt_dd.setText(edt_direct_amount.getText().toString());
                        }
                    } else {
                        toast(getResources().getString(R.string.amt_larger_than_bill_amt));
                    }
                }
            }
        }

        // Customer ids and creation date come from the first item and are kept for later. Any
        // exception, such as a null item list, is only logged.
        try {
            customer_local_id=saleItemListObj.saleItemLst.get(0).customer_local_id;
            customer_server_id=saleItemListObj.saleItemLst.get(0).customer_server_id;
            customer_created_date=saleItemListObj.saleItemLst.get(0).customer_created_date;
            txt_cust_name.setText(saleItemListObj.saleItemLst.get(0).customer_name);
        }
        catch (Exception e)
        {
            Log.v("","On create Exception: "+e);
        }

        // Summary rows follow the bill mode: VAT, CGST and SGST rows for "S", and only the IGST
        // row otherwise.
        if (igst_or_sgst.equalsIgnoreCase("S")) {
            relativeVAT.setVisibility(View.VISIBLE);
            relativeCGST.setVisibility(View.VISIBLE);
            relativeSGST.setVisibility(View.VISIBLE);
            relativeIGST.setVisibility(View.GONE);
        }
        else
        {
            relativeVAT.setVisibility(View.GONE);
            relativeCGST.setVisibility(View.GONE);
            relativeSGST.setVisibility(View.GONE);
            relativeIGST.setVisibility(View.VISIBLE);
        }

        // A lone "." is rewritten as "0." with the cursor after it so parseDouble gets a number;
        // "0." parses as 0.0. An emptied field counts as 0.
        etFreCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(etFreCharge.getText().toString().equalsIgnoreCase("."))
                {
                    etFreCharge.setText("0.");
                    etFreCharge.setSelection(2);
                }
                else
                {
                    // Recomputes the amount to pay from the cached totals instead of rerunning
                    // calculateGST, adding dblGST in either bill mode.
                    dblFreCharge=etFreCharge.getText().length()>0 ? Double.parseDouble(etFreCharge.getText().toString().trim()) : 0.0;
                    txtFreCharge.setText(String.format("%.2f",dblFreCharge));
                    Double netAmt = dblFinalTotal+dblGST+dblFreCharge+dblOctCharge+dblOthCharge;
                    txt_output_amount_to_pay.setText(String.format("%.2f",netAmt));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same handling as the freight watcher, applied to the octroi charge.
        etOctCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(etOctCharge.getText().toString().equalsIgnoreCase("."))
                {
                    etOctCharge.setText("0.");
                    etOctCharge.setSelection(2);
                }
                else
                {
                    dblOctCharge=etOctCharge.getText().length()>0 ? Double.parseDouble(etOctCharge.getText().toString().trim()) : 0.0;
                    txtOctCharge.setText(String.format("%.2f",dblOctCharge));
                    Double netAmt = dblFinalTotal+dblGST+dblFreCharge+dblOctCharge+dblOthCharge;
                    txt_output_amount_to_pay.setText(String.format("%.2f",netAmt));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same handling as the freight watcher, applied to the other charge.
        etOthCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(etOthCharge.getText().toString().equalsIgnoreCase("."))
                {
                    etOthCharge.setText("0.");
                    etOthCharge.setSelection(2);
                }
                else
                {
                    dblOthCharge=etOthCharge.getText().length()>0 ? Double.parseDouble(etOthCharge.getText().toString().trim()) : 0.0;
                    txtOthCharge.setText(String.format("%.2f",dblOthCharge));
                    Double netAmt = dblFinalTotal+dblGST+dblFreCharge+dblOctCharge+dblOthCharge;
                    txt_output_amount_to_pay.setText(String.format("%.2f",netAmt));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All charges are still 0.0 here, so this shows final total plus dblGST, replacing what
        // calculateGST wrote during the row setup.
        Double netAmt = dblFinalTotal+dblGST+dblFreCharge+dblOctCharge+dblOthCharge;
        txt_output_amount_to_pay.setText(String.format("%.2f",netAmt));
    }

    /**
     * Inflates one row for saleItem, computes its total and tax figures, tags it, and appends it
     * at index position. It then reruns the totals. It also overwrites the selected_* and cat_*
     * fields with this item's values.
     */
    private void makeChildLayout(SaleItem saleItem) {

        final View item = LayoutInflater.from(this).inflate(R.layout.purchase_item, null);
        // Initial total is quantity times price, for example 3 × 40.0 = 120.0. The tax branches
        // below may replace it with a net-of-tax total.
        tot = getTot(Integer.parseInt(saleItem.quantity), Double.parseDouble(saleItem.price));

        // The label joins the non-empty parts with " / ", for example category, sub category and
        // product giving "Dairy / Milk / Toned".
        if (saleItem.category != null && saleItem.category.length() > 0)
            item_display_name = saleItem.category;
        if (saleItem.sub_category != null && saleItem.sub_category.length() > 0)
            item_display_name = item_display_name.concat(" / " + saleItem.sub_category);
        if (saleItem.product != null && saleItem.product.length() > 0)
            item_display_name = item_display_name.concat(" / " + saleItem.product);

        selected_price = Double.parseDouble(saleItem.price);
        quantity = Integer.parseInt(saleItem.quantity);
        selected_cat_points = Double.parseDouble(saleItem.points);
        selected_category = saleItem.category;
        selected_sub_cat = saleItem.sub_category;
        selected_product = saleItem.product;

        RelativeLayout rlItems = (RelativeLayout) item.findViewById(R.id.relative_items);
        TextView tvItem = (TextView) item.findViewById(R.id.txt_cat_name);
        TextView tvRate = (TextView) item.findViewById(R.id.txt_rate);
        TextView tvQuantity = (TextView) item.findViewById(R.id.txt_quantity);
        TextView tvDiscount = (TextView) item.findViewById(R.id.txt_discount);
        TextView tvTotal = (TextView) item.findViewById(R.id.txt_total);
        TextView tvFinalTotal = (TextView) item.findViewById(R.id.txt_final_total);
        ImageButton close = (ImageButton) item.findViewById(R.id.btn_sale_close);

        // Row tax columns follow the bill mode in the same way as the summary rows in onCreate.
        if (igst_or_sgst.equalsIgnoreCase("S")) {
            rlItems.findViewById(R.id.txt_gst).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_gst_value).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_gst_amt).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_gst_amt_val).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_cgst_per).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_cgst_per_val).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_cgst_amt).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_sgst_per).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_sgst_per_val).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_sgst_amt).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_igst_per).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_igst_per_val).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_igst_amt).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_igst_amt_val).setVisibility(View.GONE);
        } else {
            rlItems.findViewById(R.id.txt_gst).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_gst_value).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_gst_amt).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_gst_amt_val).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_cgst_per).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_cgst_per_val).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_cgst_amt).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_sgst_per).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_sgst_per_val).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_sgst_amt).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.GONE);
            rlItems.findViewById(R.id.txt_igst_per).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_igst_per_val).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_igst_amt).setVisibility(View.VISIBLE);
            rlItems.findViewById(R.id.txt_igst_amt_val).setVisibility(View.VISIBLE);
        }

        // Tax percents are parsed only when default_tax is non-empty. Each of cgst, sgst and igst
        // falls back to 0.0 when blank. A null or empty default_tax zeroes all four percents.
        if (saleItem.default_tax != null) {
            if (saleItem.default_tax.length() > 0) {
                cat_vat = Double.parseDouble(saleItem.default_tax);
                if(saleItem.cgst_tax!=null && saleItem.cgst_tax.length()>0)
                {
                    cat_cgst = Double.parseDouble(saleItem.cgst_tax);
                }
                else
                {
                    cat_cgst = 0.0;
                }

                if(saleItem.sgst_tax!=null && saleItem.sgst_tax.length()>0)
                {
                    cat_sgst = Double.parseDouble(saleItem.sgst_tax);
                }
                else
                {
                    cat_sgst = 0.0;
                }

                if(saleItem.igst_tax!=null && saleItem.igst_tax.length()>0)
                {
                    cat_igst = Double.parseDouble(saleItem.igst_tax);
                }
                else
                {
                    cat_igst = 0.0;
                }
            } else {
                cat_vat = 0.0;
                cat_cgst = 0.0;
                cat_sgst = 0.0;
                cat_igst = 0.0;
            }
        } else {
            cat_vat = 0.0;
            cat_cgst = 0.0;
            cat_sgst = 0.0;
            cat_igst = 0.0;
        }
        // Tax figures are computed only when tax is on. Otherwise the rate column simply shows the
        // entered price.
        if(HAS_VAT.equalsIgnoreCase("1"))
        {
            Double sellingPriceAfterDiscount = 0.0;
            Double vatPerQty = 0.0;
            Double vatPerUnit = 0.0;
            Double vatPerUnitPer = 0.0;
            Double cgstPerUnit  = 0.0;
            Double sgstPerUnit = 0.0;
            Double igstPerUnit = 0.0;

            if (igst_or_sgst.equalsIgnoreCase("S"))
            {
                if(vat_type.equalsIgnoreCase("inclusive"))
                {
                    // Inclusive prices already contain tax, so the net price is taken out. For a
                    // price of 118.0 at 18 percent: net 100.0, tax per unit 18.0, tax per percent
                    // point 1.0. With CGST and SGST at 9 each, every unit carries 9.0 of each.
                    sellingPriceAfterDiscount = 100*selected_price/(100+cat_vat);

                    vatPerUnit = selected_price-sellingPriceAfterDiscount;
                    // When cat_vat is 0 this is 0/0, which gives NaN; the NaN checks below turn
                    // the resulting amounts into 0.0.
                    vatPerUnitPer = vatPerUnit/cat_vat;

                    String temp = Double.toString(vatPerUnitPer);

                    cgstPerUnit = cat_cgst*Double.parseDouble(temp);
                    sgstPerUnit = cat_sgst*Double.parseDouble(temp);

                    // In inclusive mode the row total uses the net price. With quantity 2 in the
                    // example above, the total is 200.0, the tax 36.0, and CGST and SGST 18.0
                    // each.
                    tot = getTot(Integer.parseInt(saleItem.quantity), sellingPriceAfterDiscount);
                    vatPerQty = getTot(Double.parseDouble(saleItem.quantity), vatPerUnit);
                    cgstPerUnit = getTot(Double.parseDouble(saleItem.quantity), cgstPerUnit);
                    sgstPerUnit = getTot(Double.parseDouble(saleItem.quantity), sgstPerUnit);
                    // These guards keep NaN, which comes from a zero tax percent, out of the
                    // displayed amounts.
                    if(Double.isNaN(vatPerQty))
                    {
                        vatPerQty = 0.0;
                    }
                    if(Double.isNaN(cgstPerUnit))
                    {
                        cgstPerUnit = 0.0;
                    }
                    if(Double.isNaN(sgstPerUnit))
                    {
                        sgstPerUnit = 0.0;
                    }
                    ((TextView) rlItems.findViewById(R.id.txt_gst_value)).setText(String.format("%.2f", cat_vat));
                    ((TextView) rlItems.findViewById(R.id.txt_gst_amt_val)).setText(String.format("%.2f",vatPerQty));

                    ((TextView) rlItems.findViewById(R.id.txt_cgst_per_val)).setText(String.format("%.2f", cat_cgst));
                    ((TextView) rlItems.findViewById(R.id.txt_cgst_amt_val)).setText(String.format("%.2f",cgstPerUnit));

                    ((TextView) rlItems.findViewById(R.id.txt_sgst_per_val)).setText(String.format("%.2f",cat_sgst));
                    ((TextView) rlItems.findViewById(R.id.txt_sgst_amt_val)).setText(String.format("%.2f", sgstPerUnit));

                    ((TextView) rlItems.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",getTot(Integer.parseInt(saleItem.quantity), selected_price)));
                }
                else if(vat_type.equalsIgnoreCase("exclusive"))
                {
                    // Exclusive prices exclude tax, so tax is added on top. A price of 100.0 at 18
                    // percent gives 18.0 per unit, or 36.0 for quantity 2, and the row total stays
                    // 200.0.
                    sellingPriceAfterDiscount = selected_price;
                    vatPerUnit = sellingPriceAfterDiscount*cat_vat/100;
                    cgstPerUnit = selected_price*cat_cgst/100;
                    sgstPerUnit = selected_price*cat_sgst/100;
                    tot = getTot(Integer.parseInt(saleItem.quantity), sellingPriceAfterDiscount);
                    vatPerQty = getTot(Double.parseDouble(saleItem.quantity), vatPerUnit);
                    cgstPerUnit = getTot(Double.parseDouble(saleItem.quantity), cgstPerUnit);
                    sgstPerUnit = getTot(Double.parseDouble(saleItem.quantity), sgstPerUnit);
                    if(Double.isNaN(vatPerQty))
                    {
                        vatPerQty = 0.0;
                    }
                    if(Double.isNaN(cgstPerUnit))
                    {
                        cgstPerUnit = 0.0;
                    }
                    if(Double.isNaN(sgstPerUnit))
                    {
                        sgstPerUnit = 0.0;
                    }
                    ((TextView) rlItems.findViewById(R.id.txt_gst_value)).setText(String.format("%.2f", cat_vat));
                    ((TextView) rlItems.findViewById(R.id.txt_gst_amt_val)).setText(String.format("%.2f",vatPerQty));

                    ((TextView) rlItems.findViewById(R.id.txt_cgst_per_val)).setText(String.format("%.2f", cat_cgst));
                    ((TextView) rlItems.findViewById(R.id.txt_cgst_amt_val)).setText(String.format("%.2f",cgstPerUnit));

                    ((TextView) rlItems.findViewById(R.id.txt_sgst_per_val)).setText(String.format("%.2f",cat_sgst));
                    ((TextView) rlItems.findViewById(R.id.txt_sgst_amt_val)).setText(String.format("%.2f", sgstPerUnit));

                    ((TextView) rlItems.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",getTot(Integer.parseInt(saleItem.quantity), selected_price)));
                }
            }
            else
            {
                if(vat_type.equalsIgnoreCase("inclusive"))
                {
                    // IGST inclusive works the same way. A price of 112.0 at 12 percent gives net
                    // 100.0 and IGST 12.0 per unit; for quantity 3 the total is 300.0 and the IGST
                    // 36.0.
                    sellingPriceAfterDiscount = 100*selected_price/(100+cat_igst);

                    Double vatPerUnit123 = selected_price-sellingPriceAfterDiscount;

                    Double vatPerUnitPer123 = vatPerUnit123/cat_igst;

                    String temp123 = Double.toString(vatPerUnitPer123);

                    igstPerUnit = cat_igst*Double.parseDouble(temp123);

                    tot = getTot(Integer.parseInt(saleItem.quantity), sellingPriceAfterDiscount);

                    igstPerUnit = getTot(Double.parseDouble(saleItem.quantity), igstPerUnit);

                    if(Double.isNaN(igstPerUnit))
                    {
                        igstPerUnit = 0.0;
                    }
                    ((TextView) rlItems.findViewById(R.id.txt_igst_per_val)).setText(String.format("%.2f", cat_igst));
                    ((TextView) rlItems.findViewById(R.id.txt_igst_amt_val)).setText(String.format("%.2f",igstPerUnit));
                    ((TextView) rlItems.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",getTot(Integer.parseInt(saleItem.quantity), selected_price)));
                }
                else if(vat_type.equalsIgnoreCase("exclusive"))
                {
                    // IGST exclusive adds tax on top. A price of 50.0 at 5 percent gives 2.5 per
                    // unit, or 10.0 for quantity 4.
                    sellingPriceAfterDiscount = selected_price;
                    igstPerUnit = sellingPriceAfterDiscount*cat_igst/100;
                    tot = getTot(Integer.parseInt(saleItem.quantity), sellingPriceAfterDiscount);
                    igstPerUnit = getTot(Double.parseDouble(saleItem.quantity), igstPerUnit);
                    if(Double.isNaN(vatPerQty))
                    {
                        igstPerUnit = 0.0;
                    }
                    ((TextView) rlItems.findViewById(R.id.txt_igst_per_val)).setText(String.format("%.2f", cat_igst));
                    ((TextView) rlItems.findViewById(R.id.txt_igst_amt_val)).setText(String.format("%.2f",igstPerUnit));

                    ((TextView) rlItems.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",getTot(Integer.parseInt(saleItem.quantity), selected_price)));
                }
            }

            // The rate column shows the net unit price for inclusive tax and the entered price
            // otherwise.
            if(vat_type.equalsIgnoreCase("inclusive")) {
                tvRate.setText(String.format("%.2f", sellingPriceAfterDiscount));
            }
            else
            {
                tvRate.setText(String.format("%.2f", selected_price));
            }
        }
        else
        {
            tvRate.setText(String.format("%.2f", selected_price));
        }
        tvItem.setText(item_display_name);
        tvQuantity.setText(quantity + "");

        tvTotal.setText(String.format("%.2f", tot));



        // Removal asks for confirmation first. On "ok" it drops the view and the list entry
        // holding this same object, decrements position, and drops the points entry at the new
        // position, which is the last one.
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SmartShopUtil.askForInput(PurchaseBillingCalculationActivity.this, new AlertDialogCallback<String>() {
                            @Override
                            public void alertDialogCallback(String dialogResultObject) {
                                if (dialogResultObject != null) {
                                    if (dialogResultObject.equalsIgnoreCase("ok")) {
                                        linear_lay_sales_billing_item.removeView(item);
                                        for (int i = 0; i < saleItemArrayList.size(); i++) {
                                            // Comparison is by reference to the item object this
                                            // row was built from, so two rows with equal values
                                            // are not confused.
                                            if (saleItem == saleItemArrayList.get(i)) {
                                                // If the removed item's category had earned the
                                                // promo, the promo amounts are zeroed before the
                                                // totals are redone.
                                                if (reserveCatArr.contains(saleItemArrayList.get(i).parent_cat_local_id)) {
                                                    disc_in_rupee = 0.00;
                                                    disc_in_rupee_tot = 0.00;
                                                }
                                                saleItemArrayList.remove(i);
                                            }
                                        }
                                        position--;
                                        // With an int argument, ArrayList.remove selects the index
                                        // overload, not the remove-by-value overload.
                                        dblArrPoints.remove(position);
                                        Log.d(TAG, "======== POSITION: " + position);
                                        // Removing the last row closes the screen. The recompute
                                        // below still runs on the finishing activity.
                                        if (position == 0) {
                                            finish();
                                        }
                                        // Totals are rebuilt from the remaining rows, and then the
                                        // promo state is cleared.
                                        applyPromotionalCode();
                                        get_promo_coupon_code();
                                    }
                                }
                            }
                        }, getResources().getString(R.string.remove_item)

                );
            }
        });
        // The position is stored as text before the counter is incremented, so the first row gets
        // "0". Request code 3 matches rows by this value.
        saleItem.position = String.valueOf(position);
        // The item is added to the list before its view is attached, so both sit at the same
        // index.
        saleItemArrayList.add(saleItem);

        // Row views carry identifiers as tags: category on the name, product on the discount,
        // server product id on the rate, server category id on the close button, parent category
        // id on the quantity, type on the final total, and points on the row itself.
        tvItem.setTag(selected_category);
        tvDiscount.setTag(selected_product);
        tvRate.setTag(saleItem.product_server_id);
        close.setTag(saleItem.cat_server_id);
        tvQuantity.setTag(saleItem.parent_cat_local_id);
        tvFinalTotal.setTag(saleItem.cat_type);
        item.setTag(selected_cat_points);

        // The first row gets colors[0] and the second colors[1], then the pattern repeats.
        rlItems.setBackgroundColor(colors[position % colors.length]);
        linear_lay_sales_billing_item.addView(item);
        // The counter is incremented only after the row is placed; then the totals chain is rerun
        // with the new row included.
        position++;
        applyPromotionalCode();
        calculateGST();
    }


    /**
     * Returns qty × Price. An int quantity widens to double, and a null Price throws when it is
     * unboxed.
     */
    private Double getTot(double qty, Double Price) {
        return qty * Price;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_sale_item, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // When a direct discount is entered, leaving requires confirmation with a reset
            // warning. A null dialog result is caught and only logged. After the break, the item
            // is also passed to the superclass handler.
            case android.R.id.home:
                if (!edt_direct_amount.getText().toString().isEmpty()) {
                    SmartShopUtil.askForInput(PurchaseBillingCalculationActivity.this, new AlertDialogCallback<String>() {

                                @Override
                                public void alertDialogCallback(String dialogResultObject) {
                                    try {
                                        if (dialogResultObject.equals("ok")) {
                                            finish();
                                            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                                        }
                                    } catch (Exception e) {
                                        Log.d(TAG, "Exception making req : " + e);
                                    }

                                }
                            },
                            getResources().getString(R.string.offer_disc_reset)
                    );
                } else {
                    finish();
                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                }
                break;

            // Opens item selection with the flag extra set. The chosen item returns under request
            // code 2 and is added as a new row.
            case R.id.action_add:

                Intent intent;
                intent = new Intent(this, SelectItemsActivity.class).putExtra("flag", true);
                startActivityForResult(intent, 2);
                return true;

            case R.id.action_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                return true;

            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cash payment: after confirmation the bill is sent with payment type 1, which records
            // no outstanding amount. Any exception thrown while building or sending is only
            // logged.
            case R.id.btn_make_payment:
                SmartShopUtil.createDirIfNotExists("SmartSHOP/");
                SmartShopUtil.askForInput(PurchaseBillingCalculationActivity.this, new AlertDialogCallback<String>() {

                            @Override
                            public void alertDialogCallback(String dialogResultObject) {
                                try {
                                    if (dialogResultObject.equals("ok")) {

                                        addPurchaseOrderNewLocal(1);
                                    }
                                } catch (Exception e) {
                                    Log.d(TAG, "Exception in addPurchaseOrderNewLocal: " + e.getMessage());
                                }

                            }
                        },
                        getResources().getString(R.string.proceed_for_payment)
                );
                break;

            // Credit payment: the same flow with payment type 2, which records the final total
            // plus GST as outstanding.
            case R.id.btn_make_payment_credit:
                SmartShopUtil.createDirIfNotExists("SmartSHOP/");
                SmartShopUtil.askForInput(PurchaseBillingCalculationActivity.this, new AlertDialogCallback<String>() {

                            @Override
                            public void alertDialogCallback(String dialogResultObject) {
                                try {
                                    if (dialogResultObject.equals("ok")) {

                                        addPurchaseOrderNewLocal(2);
                                    }
                                } catch (Exception e) {
                                    Log.d(TAG, "Exception in addPurchaseOrderNewLocal: " + e.getMessage());
                                }

                            }
                        },
                        getResources().getString(R.string.proceed_for_credit_payment)
                );
                break;

            // Dials the first item's customer number. Without the CALL_PHONE permission it returns
            // silently, and no permission request is made here.
            case R.id.imageButtonCall:

                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +saleItemListObj.saleItemLst.get(0).customer_no));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(phoneIntent);
                break;

            case R.id.ib_purchase_date:
                sdPickerDialog.show();
                break;

            // Prefills an email to the first item's customer address. When that address is an
            // empty string, a toast is shown instead.
            case R.id.imageButtonEmail:

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{saleItemListObj.saleItemLst.get(0).customer_email});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SmartSHOP");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                if (saleItemListObj.saleItemLst.get(0).customer_email.toString().equals(""))
                    toast(getResources().getString(R.string.email_not_found_for_cust));
                else
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                break;

            // Toggles the offer panel and swaps the arrow image, using vCount to remember the
            // state.
            case R.id.relativeOffer:
            case R.id.imageViewOption:
                if (vCount == 0)
                {
                    imageViewOption.setImageResource(R.drawable.sales_billing_option_rotate);
                    layoutApplyOffers.setVisibility(View.VISIBLE);
                    vCount = 1;
                }
                else
                {
                    imageViewOption.setImageResource(R.drawable.sales_billing_option);
                    layoutApplyOffers.setVisibility(View.GONE);
                    vCount = 0;
                }
                break;

            // Clears an applied direct discount. Setting "0" and applying recomputes the totals
            // with no discount, and the field is then emptied so leaving no longer asks for
            // confirmation.
            case R.id.rl_dd:
                rl_applying_content_dd.setVisibility(View.VISIBLE);
                rl_dd.setVisibility(View.GONE);
                edt_direct_amount.setText("0");
                giveCustomerDirectCashDiscont();
                edt_direct_amount.setText("");
                edt_direct_amount.requestFocus();
                break;

            // An empty field or a lone "." counts as 0. The amount is applied only when it is at
            // most dblTotal, and the chip is shown only for amounts above 0.
            case R.id.txt_action_direct_discount_apply:
                dblDiscDirectCash = 0.0;
                SmartShopUtil.hideKeyBoard(this);
                if( getText(edt_direct_amount).isEmpty() || getText(edt_direct_amount).equals("."))
                {
                    edt_direct_amount.setText("0");
                }

                if (Double.valueOf(Double.parseDouble(edt_direct_amount.getText().toString().trim())) <= dblTotal) {
                    giveCustomerDirectCashDiscont();
                    if (Double.parseDouble(edt_direct_amount.getText().toString()) > 0) {
                        rl_applying_content_dd.setVisibility(View.GONE);
                        rl_dd.setVisibility(View.VISIBLE);
                        txt_dd.setText(edt_direct_amount.getText().toString());
                    }
                } else {
                    toast(getResources().getString(R.string.amt_larger_than_bill_amt));
                }
                break;
        }
    }

    /**
     * Acts only when flag_service is true. It dismisses the progress dialog and finishes. When the
     * shop keeper prints, this is posted to the main handler with no delay; otherwise it runs at
     * once.
     */
    @Override
    protected void broadcastMethod() {

        if (flag_service) {
            String s = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_print", "shop_keeper");
            if (s.equalsIgnoreCase("1")) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (pDialog != null)
                            pDialog.dismiss();
                        finish();
                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                    }
                }, 0);
            } else {
                if (pDialog != null)
                    pDialog.dismiss();

                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            }
        }
    }

    /**
     * Fills a new CustomerSale from the first item's customer ids, the shop keeper's location and
     * user, and the current summary text views. The amounts are the displayed two-decimal strings.
     */
    private void setCustomerSale() {
        customerSale = new CustomerSale();

        customerSale.local_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id);
        customerSale.server_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_server_id);
        customerSale.local_location_id = "0";
        customerSale.server_location_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("location_id", "shop_keeper");
        customerSale.loggedin_user = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");
        customerSale.sale_type = "1";
        customerSale.total_amount = txt_output_tot.getText().toString();
        customerSale.points_credit = "0";
        customerSale.local_offer_id = String.valueOf(offer_local_id);
        customerSale.server_offer_id = String.valueOf(offer_server_id);
        customerSale.direct_discount = txt_output_direct_disount.getText().toString();
        customerSale.direct_discount = txt_output_direct_disount.getText().toString();
        customerSale.created_date = customer_created_date;
        customerSale.vat_amount=txt_output_vat_amount.getText().toString();
        customerSale.billing_from=billingFrom;
        customerSale.sales_order_no=selectedOrderId;

        // With tax off, the payable amount is the discounted total; with tax on, it is the amount
        // to pay, which includes tax and charges.
        if(HAS_VAT.equalsIgnoreCase("0")) {
            customerSale.payable_amount=txt_output_final_total.getText().toString();
        }else{
            customerSale.payable_amount=txt_output_amount_to_pay.getText().toString();
        }
    }

    /**
     * Copies the arguments into a new CustomerSaleProduct kept in the customerSaleProduct field.
     * The discount goes to offer_discount, type to cat_type and payble_amount to paid_amount; the
     * customer ids come from the first item.
     */
    private void setCustomerSaleProduct(String local_product_id, String server_product_id, String local_sub_category_id,
                                        String server_sub_category_id, String local_category_id, String server_category_id,
                                        String local_sales_id, String server_sales_id, String quantity, String amount,
                                        String discount, String final_amount, String total_amount, String total_points,
                                        String type ,String vat, String vat_amount, String payble_amount
    ) {

        customerSaleProduct = new CustomerSaleProduct();
        customerSaleProduct.local_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id);
        customerSaleProduct.server_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_server_id);
        customerSaleProduct.local_product_id = local_product_id;
        customerSaleProduct.server_product_id = server_product_id;
        customerSaleProduct.local_category_id = local_category_id;
        customerSaleProduct.server_category_id = server_category_id;
        customerSaleProduct.local_sub_category_id = local_sub_category_id;
        customerSaleProduct.server_sub_category_id = server_sub_category_id;
        customerSaleProduct.local_sales_id = local_sales_id;
        customerSaleProduct.server_sales_id = server_sales_id;
        customerSaleProduct.quantity = quantity;
        customerSaleProduct.amount = amount;
        customerSaleProduct.offer_discount = discount;
        customerSaleProduct.final_amount = final_amount;
        customerSaleProduct.total_amount = total_amount;
        customerSaleProduct.total_points = total_points;
        customerSaleProduct.cat_type = type;

        customerSaleProduct.vat=vat;
        customerSaleProduct.vat_amount=vat_amount;
        customerSaleProduct.paid_amount=payble_amount;
    }

    /**
     * Starts the totals chain. It rebuilds dblArrAmount and dblTotal from the row total text, in
     * child order, then continues into getFinalTot. Row totals of 120.00 and 80.00 give a dblTotal
     * of 200.0.
     */
    private void applyPromotionalCode() {
        Double totVal = 0.0;
        dblArrAmount.clear();
        dblTotal = 0.0;
        for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
            View relativeLayout = linear_lay_sales_billing_item.getChildAt(i);
            TextView textprice = (TextView) relativeLayout.findViewById(R.id.txt_total);
            totVal = Double.parseDouble(textprice.getText().toString());
            dblTotal += totVal;
            dblArrAmount.add(Double.parseDouble(textprice.getText().toString()));
        }
        txt_output_tot.setText(String.format("%.2f", dblTotal));
        // Undiscounted base, the same as dblTotal at this point.
        price_after_discount = dblTotal;
        getFinalTot();
    }

    /**
     * Calculates the promo code discount of every item
     */
    private void getFinalTot() {
        // Rebuilds dblArrFinalDiscount, with one entry per dblArrAmount entry, and then continues
        // into changeDefaultPoint.
        dblArrFinalDiscount.clear();
        dblDicsOnlyPromoCode = 0.0;
        for (int i = 0; i < dblArrAmount.size(); i++) {
            tempFinalTotal=dblTotal;
            // The base is the same on every pass, dblTotal minus disc_in_rupee_tot.
            // changeDefaultPoint uses it as the denominator for spreading the cash discount.
            tempFinalTotal=tempFinalTotal-disc_in_rupee_tot;
            if(reserveCatArr.size()!=0) {
                if (reserveCatArr.contains(saleItemArrayList.get(i).parent_cat_local_id)) {
                    // Only rows whose parent category is listed earn the promo percent. A row of
                    // 200.0 at 10 percent gets 20.0. The index lookup into saleItemArrayList
                    // relies on the row alignment.
                    disc_in_rupee = (dblArrAmount.get(i) * (dblDiscCouponCodeDiscount/100));
                    disc_in_rupee_only_for_points = disc_in_rupee;
                    dblDicsOnlyPromoCode += disc_in_rupee;
                } else {
                    disc_in_rupee = 0.0;
                }
            }else{
                disc_in_rupee = 0.0;
            }
            dblArrFinalDiscount.add(disc_in_rupee);
       }
        changeDefaultPoint();
    }

    /**
     * Spreads the direct cash discount over the items and calculates the final total.
     */
    private void changeDefaultPoint() {

        // Spreads the direct cash discount across rows in proportion to each row total. Rows of
        // 300.0 and 100.0 with a cash discount of 40.0 on a base of 400.0 get 30.0 and 10.0, which
        // leaves a final total of 360.0.
        dblFinalTotal=0.0;
        String vatType=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        double finalTotAmt=dblDiscDirectCash;

        for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {

            View relativeLayout = linear_lay_sales_billing_item.getChildAt(i);
            if (dblArrFinalDiscount.get(i) != 0.0) {
                // Inclusive mode with a cash discount: the row share plus the promo share is
                // scaled by 100/(100 + row tax percent). A combined 30.0 on an 18 percent row
                // becomes about 25.42.
                if(vatType.equalsIgnoreCase("inclusive") && finalTotAmt>0.0) {
                    totalProductDiscount = (dblArrAmount.get(i) * (finalTotAmt / tempFinalTotal)) + dblArrFinalDiscount.get(i);
                    totalProductDiscount = 100*totalProductDiscount/(100+Double.parseDouble(((TextView) relativeLayout.findViewById(R.id.txt_gst_value)).getText().toString()));
                }else{
                    // Otherwise the cash share is taken on the row total net of its promo share,
                    // and the promo share is added back. A row of 200.0 with promo 20.0, cash 40.0
                    // and base 400.0 gets 180 × 0.1 + 20 = 38.0.
                    totalProductDiscount = ((dblArrAmount.get(i) - dblArrFinalDiscount.get(i)) * (finalTotAmt / tempFinalTotal)) + dblArrFinalDiscount.get(i);
                }
            } else {
                    // A row without a promo share gets only its proportional cash share, which is
                    // scaled down by the row tax percent in inclusive mode.
                    totalProductDiscount = (dblArrAmount.get(i) * (finalTotAmt / tempFinalTotal));
                    if(vatType.equalsIgnoreCase("inclusive")) {
                       totalProductDiscount = 100*totalProductDiscount/(100+Double.parseDouble(((TextView) relativeLayout.findViewById(R.id.txt_gst_value)).getText().toString()));
                    }
            }
            ((TextView) relativeLayout.findViewById(R.id.txt_discount)).setText(String.format("%.2f", totalProductDiscount));
            ((TextView) relativeLayout.findViewById(R.id.txt_final_total)).setText(String.format("%.2f", (dblArrAmount.get(i)-totalProductDiscount)));

            // Each row's final total is its total minus its discount; these are summed into
            // dblFinalTotal.
            dblFinalTotal=dblFinalTotal+(dblArrAmount.get(i) - totalProductDiscount);
        }

        txt_output_final_total.setText(String.format("%.2f",dblFinalTotal));
        textViewTotalItems.setText("Items ("+saleItemArrayList.size()+")");
        textViewTotalPrice.setText(String.format("%.2f",dblFinalTotal));

        // A negative final total drops the cash discount and reruns the chain. On the second pass
        // dblDiscDirectCash is 0.0, so the recursion stops there.
        if(dblFinalTotal<0.0 && dblDiscDirectCash !=0.0)
        {
            dblDiscDirectCash = 0.0;
            edt_direct_amount.setText("0");
            txt_output_direct_disount.setText("0.00");
            applyPromotionalCode();
        }
            calculateGST();
    }

    /**
     * Recomputes per-row tax from each row's displayed total minus its discount, writes the row
     * tax and paid columns, sums the tax totals, and sets the amount to pay. With tax off it hides
     * every tax column and summary row instead.
     */
    private void calculateGST(){
        if(HAS_VAT.equalsIgnoreCase("1"))
        {
            String vatType= SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
            dblGST=0.0;dblCGST=0.0;dblSGST=0.0;dblIGST=0.0;
            Double vatTotal = 0.0, igstTotal = 0.0;
            Double vatAmt=0.0,cgstAmt=0.0,sgstAmt=0.0,igstAmt=0.0;

            // Iterates saleItemArrayList and takes the child view at the same index, relying on
            // the two staying aligned.
            for (int i = 0; i < saleItemArrayList.size(); i++) {
                View itemView = linear_lay_sales_billing_item.getChildAt(i);
                SaleItem saleItem = null;
                if (saleItemArrayList != null) {
                    saleItem = saleItemArrayList.get(i);
                }

                if (saleItem != null) {
                    if(saleItem.default_tax!=null) {
                        if (saleItem.default_tax.length() > 0) {
                            cat_vat = Double.parseDouble(saleItem.default_tax);
                            if(saleItem.cgst_tax!=null && saleItem.cgst_tax.length()>0)
                            {
                                cat_cgst = Double.parseDouble(saleItem.cgst_tax);
                            }
                            else
                            {
                                cat_cgst = 0.0;
                            }

                            if(saleItem.sgst_tax!=null && saleItem.sgst_tax.length()>0)
                            {
                                cat_sgst = Double.parseDouble(saleItem.sgst_tax);
                            }
                            else
                            {
                                cat_sgst = 0.0;
                            }

                            if(saleItem.igst_tax!=null && saleItem.igst_tax.length()>0)
                            {
                                cat_igst = Double.parseDouble(saleItem.igst_tax);
                            }
                            else
                            {
                                cat_igst = 0.0;
                            }
                        } else {
                            cat_vat = 0.0;
                            cat_cgst = 0.0;
                            cat_sgst = 0.0;
                            cat_igst = 0.0;
                        }
                    }else {
                        cat_vat = 0.0;
                        cat_cgst = 0.0;
                        cat_sgst = 0.0;
                        cat_igst = 0.0;
                    }
                    // Figures are read back from the row text, which holds two-decimal strings
                    // written earlier in the chain.
                    Double total = Double.parseDouble(((TextView) itemView.findViewById(R.id.txt_total)).getText().toString());
                    int qty = Integer.parseInt(((TextView) itemView.findViewById(R.id.txt_quantity)).getText().toString());
                    // Tax applies to the discounted amount in both modes. A total of 200.00 minus
                    // a discount of 20.00 at 18 percent gives 32.40 tax and a paid amount of
                    // 212.40.
                    double subTotal = total - Double.parseDouble(((TextView) itemView.findViewById(R.id.txt_discount)).getText().toString());
                    if(vatType.equalsIgnoreCase("inclusive"))
                    {
                        vatAmt=(subTotal*cat_vat)/100;
                        cgstAmt=(subTotal*cat_cgst)/100;
                        sgstAmt=(subTotal*cat_sgst)/100;
                        igstAmt=(subTotal*cat_igst)/100;
                        Double paidAmt=0.0;
                        if (igst_or_sgst.equalsIgnoreCase("S")) {
                            paidAmt=subTotal+vatAmt;
                        }
                        else {
                            paidAmt=subTotal+igstAmt;
                        }

                        ((TextView) itemView.findViewById(R.id.txt_gst_value)).setText(String.format("%.2f",cat_vat));
                        ((TextView) itemView.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",paidAmt));
                        ((TextView) itemView.findViewById(R.id.txt_gst_amt_val)).setText(String.format("%.2f",vatAmt));
                        ((TextView) itemView.findViewById(R.id.txt_cgst_amt_val)).setText(String.format("%.2f",cgstAmt));
                        ((TextView) itemView.findViewById(R.id.txt_sgst_amt_val)).setText(String.format("%.2f",sgstAmt));
                        ((TextView) itemView.findViewById(R.id.txt_igst_amt_val)).setText(String.format("%.2f",igstAmt));

                    }else if(vatType.equalsIgnoreCase("exclusive")) {
                        vatAmt=(subTotal*cat_vat)/100;
                        cgstAmt=(subTotal*cat_cgst)/100;
                        sgstAmt=(subTotal*cat_sgst)/100;
                        igstAmt=(subTotal*cat_igst)/100;
                        Double paidAmt=0.0;
                        if (igst_or_sgst.equalsIgnoreCase("S")) {
                            paidAmt=subTotal+vatAmt;
                        }
                        else {
                            paidAmt=subTotal+igstAmt;
                        }
                        ((TextView) itemView.findViewById(R.id.txt_gst_value)).setText(String.format("%.2f",cat_vat));
                        ((TextView) itemView.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",paidAmt));
                        ((TextView) itemView.findViewById(R.id.txt_gst_amt_val)).setText(String.format("%.2f",vatAmt));
                        ((TextView) itemView.findViewById(R.id.txt_cgst_amt_val)).setText(String.format("%.2f",cgstAmt));
                        ((TextView) itemView.findViewById(R.id.txt_sgst_amt_val)).setText(String.format("%.2f",sgstAmt));
                        ((TextView) itemView.findViewById(R.id.txt_igst_amt_val)).setText(String.format("%.2f",igstAmt));

                    }
                    else {
                        ((TextView) itemView.findViewById(R.id.txt_gst_value)).setText("0.00");
                        ((TextView) itemView.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",total));
                        ((TextView) itemView.findViewById(R.id.txt_gst_amt_val)).setText("0.00");
                        // A vat type that is neither inclusive nor exclusive contributes no tax,
                        // and the paid column shows the undiscounted total.
                        vatAmt=0.0;cgstAmt=0.0;sgstAmt=0.0;igstAmt=0.0;
                    }

                    dblGST = dblGST + vatAmt;
                    dblCGST = dblCGST + cgstAmt;
                    dblSGST = dblSGST + sgstAmt;
                    dblIGST = dblIGST + igstAmt;
                    // vatTotal and igstTotal are kept apart so the inclusive amount to pay can add
                    // only the tax of the current mode.
                    if (igst_or_sgst.equalsIgnoreCase("S")) {
                        vatTotal += vatAmt;
                    } else {
                        igstTotal += igstAmt;
                    }
                } else {
                    ((TextView) itemView.findViewById(R.id.txt_gst_value)).setText("0.00");
                    ((TextView) itemView.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f",((TextView) itemView.findViewById(R.id.txt_final_total)).getText().toString()));
                    ((TextView) itemView.findViewById(R.id.txt_gst_amt_val)).setText("0.00");
                }
            }

            // Summary rows show all four sums, whichever rows are visible.
            txt_output_vat_amount.setText(String.format("%.2f", dblGST));
            txt_output_cgst_amount.setText(String.format("%.2f", dblCGST));
            txt_output_sgst_amount.setText(String.format("%.2f", dblSGST));
            txt_output_igst_amount.setText(String.format("%.2f", dblIGST));

            // Amount to pay is the final total plus VAT, or plus IGST when the mode is not "S".
            // The three extra charges are added on top.
            if(vatType.equalsIgnoreCase("inclusive"))
            {
                Double totalAmt=0.0;
                totalAmt=dblFinalTotal+(igst_or_sgst.equalsIgnoreCase("S") ? vatTotal : igstTotal)+dblFreCharge+dblOctCharge+dblOthCharge;
                txt_output_amount_to_pay.setText(String.format("%.2f",totalAmt));
            }
            else if(vatType.equalsIgnoreCase("exclusive"))
            {
                // Exclusive mode adds dblGST, except that dblIGST is used when the mode is "I",
                // compared case-insensitively.
                Double totalAmt=0.0;
                totalAmt=dblFinalTotal+dblGST+dblFreCharge+dblOctCharge+dblOthCharge;
                if(igst_or_sgst.equalsIgnoreCase("I")){
                    totalAmt = dblFinalTotal+dblIGST+dblFreCharge+dblOctCharge+dblOthCharge;
                }
                txt_output_amount_to_pay.setText(String.format("%.2f",totalAmt));
            }
            else
            {
                Double totalAmt=0.0;
                // For any other vat type, no tax is added; only the charges go on top of the final
                // total.
                totalAmt=dblFinalTotal+dblFreCharge+dblOctCharge+dblOthCharge;
                txt_output_amount_to_pay.setText(String.format("%.2f",totalAmt));
            }
        }
        else
        {
            // With tax off, every tax and paid-amount column and every summary row is hidden.
            // Amount to pay is the final total plus the three extra charges.
            txt_output_amount_to_pay.setText(String.format("%.2f",dblFinalTotal+dblFreCharge+dblOctCharge+dblOthCharge));
            // Every row hides all tax and paid columns so that only the discounted totals remain
            // visible.
            for(int i=0;i<linear_lay_sales_billing_item.getChildCount();i++) {
                View lyt = linear_lay_sales_billing_item.getChildAt(i);
                lyt.findViewById(R.id.txt_gst).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_gst_value).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_gst_amt).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_gst_amt_val).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_cgst_per).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_cgst_per_val).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_cgst_amt).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_sgst_per).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_sgst_per_val).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_sgst_amt).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_igst_per).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_igst_per_val).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_igst_amt).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_igst_amt_val).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_paid_amt).setVisibility(View.GONE);
                lyt.findViewById(R.id.txt_paid_amt_val).setVisibility(View.GONE);
            }
            relativeVAT.setVisibility(View.GONE);
            relativeCGST.setVisibility(View.GONE);
            relativeSGST.setVisibility(View.GONE);
            relativeIGST.setVisibility(View.GONE);
            viewVAT.setVisibility(View.GONE);
            relativeAmountToPay.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the promo code discount
     */
    private void get_promo_coupon_code() {
        // Clears the promo state: eligible categories, row amounts and the percent. It does not
        // refresh the totals; those change only on the next run of applyPromotionalCode.
        reserveCatArr.clear();
        disc_in_rupee = 0.0;
        disc_in_rupee_tot = 0.0;
        dblDiscCouponCodeDiscount = 0.0;
    }

    /**
     * Applies Direct Cash Discount
     */
    private void giveCustomerDirectCashDiscont() {
        // The field must already hold a number; an empty field throws NumberFormatException, which
        // is why callers set "0" first. The displayed amount and all totals are updated from it.
        dblDiscDirectCash = Double.parseDouble(edt_direct_amount.getText().toString().trim());
        txt_output_direct_disount.setText(String.format("%.2f", dblDiscDirectCash));
        applyPromotionalCode();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 adds a new item, with a points entry of 0 when it has no points. Any failure is
        // only logged. Code 3 returns an edited item carrying its row position.
        if (requestCode == 2) {
            SaleItem saleItem;
            try {
                Bundle extras = data.getExtras();
                saleItem = (SaleItem) extras.getParcelable("item");

                // Points are converted the same way as in onCreate, and zero points store 0.0
                // directly. An exception, such as from null data, is only logged, and no row is
                // added.
                if (Double.parseDouble(saleItem.points) != 0.0) {
                    dblArrPoints.add(Double.parseDouble(saleItem.points) / salPointVal);
                } else {
                    dblArrPoints.add(0.0);
                }
                // The row is added, and the totals are updated inside makeChildLayout, before the
                // promo state is cleared.
                makeChildLayout(saleItem);
                get_promo_coupon_code();
            } catch (Exception e) {
                Log.v("", "onActivityResult Exception : " + e);
            }
        } else if (requestCode == 3) {
            // Unlike code 2, nothing here is caught, so a null data intent or an unparsable
            // position throws.
            SaleItem saleItem;
            Bundle extras = data.getExtras();
            saleItem = (SaleItem) extras.getParcelable("item");

            // The row counter field is overwritten with the returned position.
            position = Integer.parseInt(saleItem.position);

            selected_category = saleItem.category;
            selected_sub_cat = saleItem.sub_category;
            selected_product = saleItem.product;

            Log.v("", "=========== Check this selected_category" + selected_category);

            for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {

                View relativeLayout = linear_lay_sales_billing_item.getChildAt(i);
                ImageButton close = (ImageButton) relativeLayout.findViewById(R.id.btn_sale_close);
                TextView tvItem = (TextView) relativeLayout.findViewById(R.id.txt_cat_name);
                TextView tvRate = (TextView) relativeLayout.findViewById(R.id.txt_rate);
                TextView tvQuantity = (TextView) relativeLayout.findViewById(R.id.txt_quantity);
                TextView tvDiscount = (TextView) relativeLayout.findViewById(R.id.txt_discount);
                TextView tvTotal = (TextView) relativeLayout.findViewById(R.id.txt_total);
                TextView tvFinalTotal = (TextView) relativeLayout.findViewById(R.id.txt_final_total);
                TextView tvPoints = (TextView) relativeLayout.findViewById(R.id.txt_points_invisble);

                tvItem.setTag(selected_category);
                tvDiscount.setTag(selected_product);
                tvRate.setTag(saleItem.product_id);
                close.setTag(saleItem.cat_local_id);
                tvQuantity.setTag(saleItem.sub_cat_id);
                tvFinalTotal.setTag(saleItem.cat_type);

                // The new row total is quantity times the returned price, without the tax split
                // done in makeChildLayout.
                tot = getTot(Integer.parseInt(saleItem.quantity), Double.parseDouble(saleItem.price));

                if (Integer.parseInt(saleItem.position) == position) {
                    Log.d(TAG, "=========same position found: " + position);
                    tvRate.setText((String.format("%.2f",Double.parseDouble(saleItem.price))));
                    tvQuantity.setText(saleItem.quantity);
                    tvItem.setText(saleItem.item_display_name);
                    tvTotal.setText(String.format("%.2f",tot));
                    tvPoints.setText(String.format("%.2f",Double.parseDouble(saleItem.points)));
                    tvItem.setTag(selected_category);
                    tvDiscount.setTag(selected_product);

                    // The points entry at the returned position is replaced, and the totals are
                    // then rerun from the row text.
                    dblArrPoints.set(position, Double.parseDouble(saleItem.points) * salPointVal);

                    applyPromotionalCode();
                } else {

                    Log.d(TAG, "=========NOT SAME FOUNT");
                }
            }
        }
    }

    /**
     * Loads the shop keeper settings, creates the lists and DAOs, registers click listeners, and
     * prepares the purchase date and its picker. onCreate calls it before any row is built.
     */
    private void init() {

        // HAS_VAT comes from has_gst and vat_type from the shop keeper vat_type column. Both are
        // read once and drive the row layout for this screen.
        HAS_VAT= SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        vat_type=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        // Both values are parsed as doubles, so a missing or non-numeric setting throws here and
        // stops onCreate.
        salPointVal = Double.parseDouble(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("rs_for_sale", "shop_keeper"));
        min_point_for_redem = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(PurchaseBillingCalculationActivity.this, "min_points_for_redem"));
        dblArrAmount = new ArrayList<>();
        dblArrFinalDiscount = new ArrayList<>();
        dblArrPoints = new ArrayList<>();

        reserveCatArr = new ArrayList<>();
        reserveCustArr = new ArrayList<>();

        // Each DAO is built on the application context; the customer sale and offer DAOs use the
        // activity.
        purchaseDAO = new PurchaseDAO(getApplicationContext());
        purchaseProductDAO = new PurchaseProductDAO(getApplicationContext());
        productDAO = new ProductDAO(getApplicationContext());
        purchaseOrderProductDAO = new PurchaseOrderProductDAO(getApplicationContext());

        vendorPurchaseDAO = new PurchaseDAO(getApplicationContext());
        vendorPurchaseProductDAO = new PurchaseProductDAO(getApplicationContext());
        vendorPurchaseProductReturnDAO = new PurchaseProductReturnDAO(getApplicationContext());

        customerSaleDAO = new CustomerSaleDAO(this);
        customerSaleProductDAO = new CustomerSaleProductDAO(this);

        // The purchase date button is registered later, in setPurchaseDate, so all clickable views
        // still route to onClick.
        txt_action_direct_discount_apply.setOnClickListener(this);

        btn_make_payment.setOnClickListener(this);
        btn_make_payment_credit.setOnClickListener(this);
        imageViewOption.setOnClickListener(this);
        imageButtonEmail.setOnClickListener(this);
        imageButtonCall.setOnClickListener(this);
        relativeOffer.setOnClickListener(this);
        rl_dd.setOnClickListener(this);

        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        offerCategoryDAO = new OfferCategoryDAO(this);
        offerCustomerDAO = new OfferCustomerDAO(this);

        saleItemArrayList = new ArrayList<>();

        customerDAO = new CustomerDAO(this);

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // With no input type, the keyboard cannot edit the date, and only the picker changes it.
        et_purchase_date.setInputType(InputType.TYPE_NULL);
        et_purchase_date.requestFocus();
        Calendar newCalendar = Calendar.getInstance();
        String currentday = dateFormatter.format(newCalendar.getTime());
        et_purchase_date.setText(currentday);
        // The date text gets " 11:59 PM" appended before it is parsed into the DateTime that seeds
        // the picker.
        purchaseDate = SmartShopUtil.parseLocalDate(et_purchase_date.getText().toString() + " 11:59 PM");
        // Must follow the line above, because the picker is built from purchaseDate.
        setPurchaseDate();
    }

    /**
     * Same confirmation rule as the home button: a non-empty direct discount field asks before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (!edt_direct_amount.getText().toString().isEmpty()) {
            SmartShopUtil.askForInput(PurchaseBillingCalculationActivity.this, new AlertDialogCallback<String>() {

                        @Override
                        public void alertDialogCallback(String dialogResultObject) {
                            try {
                                if (dialogResultObject.equals("ok")) {
                                    finish();
                                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                                }
                            } catch (Exception e) {
                                Log.d(TAG, "Exception making req : " + e);
                            }

                        }
                    },
                    getResources().getString(R.string.offer_disc_reset)
            );
        } else {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }

    /**
     * Parses yyyy-MM-dd text with the default locale and returns null when parsing fails; the
     * exception is printed, not thrown.
     */
    private Date convertStringToDate(String orderDate) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(orderDate);
            System.out.println(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        arg0.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Registers the date button and builds the picker dialog. It opens on purchaseDate when the
     * date text is present, or on today otherwise.
     */
    private void setPurchaseDate() {

        ibPurchaseDate.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();

        if (et_purchase_date.getText().toString().length() > 0) {
            sdPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newcurrentDate = Calendar.getInstance();
                    newcurrentDate.set(year, monthOfYear, dayOfMonth);

                    // A picked date replaces the text only when SmartShopUtil.compareCurrentDate
                    // accepts it; otherwise a toast asks for a valid date.
                    if (SmartShopUtil.compareCurrentDate(dateFormatter.format(newcurrentDate.getTime())))
                        et_purchase_date.setText(dateFormatter.format(newcurrentDate.getTime()));
                    else toast(getResources().getString(R.string.enter_valid_purchase_date));
                }

            }, purchaseDate.getYear(), purchaseDate.getMonthOfYear() - 1, purchaseDate.getDayOfMonth());
        } else {
            sdPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newcurrentDate = Calendar.getInstance();
                    newcurrentDate.set(year, monthOfYear, dayOfMonth);
                    if (SmartShopUtil.compareCurrentDate(dateFormatter.format(newcurrentDate.getTime())))
                        et_purchase_date.setText(dateFormatter.format(newcurrentDate.getTime()));
                    else toast(getResources().getString(R.string.enter_valid_purchase_date));
                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        }
    }

    /**
     * Builds the purchase header and one product model per row from the displayed values, then
     * posts them in one request. The local save happens only after the server confirms.
     * payment_type is 1 for cash and 2 for credit.
     */
    private void addPurchaseOrderNewLocal(int payment_type) {


        Date billDate = null;
        try {
            // SimpleDateFormat.parse(String) reads from the start and ignores trailing text, so
            // the " 11:59 PM" suffix does not affect the result. If parsing fails, billDate stays
            // null and the format call below throws, which the dialog callback logs.
            billDate = dateFormatter.parse(et_purchase_date.getText().toString() + " 11:59 PM");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final PurchaseModel purchaseModel = new PurchaseModel();
        purchaseModel.setShop_user_id(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"));
        // In a purchase, the vendor ids are the first item's customer ids, and the location is the
        // shop keeper id.
        purchaseModel.setVendor_id(saleItemListObj.saleItemLst.get(0).customer_server_id);
        purchaseModel.setLocal_vendor_id(saleItemListObj.saleItemLst.get(0).customer_local_id);
        purchaseModel.setLocation_id(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"));
        purchaseModel.setSale_type(1 + "");
        purchaseModel.setVendor_bill_no(etVoucherNo.getText().toString().trim());

        // Converts the dd-MM-yyyy date to yyyy-MM-dd for the model and the request.
        purchaseModel.setPurchase_date(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(billDate));
        purchaseModel.setTotal_amount(txt_output_tot.getText().toString());
        purchaseModel.setDiscount_amount(txt_output_direct_disount.getText().toString());
        purchaseModel.setFinal_amount(txt_output_final_total.getText().toString());


        // Tax amounts are sent in Double.toString form, not the two-decimal text shown on screen,
        // so they may carry more digits.
        purchaseModel.setSgst_amount("" + dblSGST);
        purchaseModel.setCgst_amount("" + dblCGST);
        purchaseModel.setIgst_amount("" + dblIGST);
        // Payable is the final total plus dblGST, without the extra charges, which are sent
        // separately as the amount to pay.
        purchaseModel.setPayable_amount("" + (dblFinalTotal+dblGST));

        purchaseModel.setFreight_charge(txtFreCharge.getText().toString());
        purchaseModel.setOctroi_charge(txtOctCharge.getText().toString());
        purchaseModel.setOther_charge(txtOthCharge.getText().toString());

        purchaseModel.setReturn_freight_charge("0");
        purchaseModel.setReturn_octroi_charge("0");
        purchaseModel.setReturn_other_charge("0");

        purchaseModel.setAmount_to_pay(txt_output_amount_to_pay.getText().toString());
        purchaseModel.setIs_update("1");

        purchaseModel.setBilling_from(billingFrom);
        purchaseModel.setSales_order_no(selectedOrderId);
        // Cash leaves nothing outstanding. Credit leaves the payable amount outstanding, for
        // example 360.0 plus 64.8 of GST.
        if (payment_type == 1) {
            purchaseModel.setOutstanding_amount("0");
        } else if (payment_type == 2) {
            purchaseModel.setOutstanding_amount("" + (dblFinalTotal + dblGST));
        }

        purchaseModel.setPayment_type("" + payment_type);
        purchaseModel.setStatus("1");


        List<PurchaseProductModel> purchaseProductModelArrayList = new ArrayList<>();

        // Row j and saleItemArrayList j are read together; ids come from the item, and amounts
        // from the row text.
        for (int j = 0; j < linear_lay_sales_billing_item.getChildCount(); j++) {

            View relativeLayout = linear_lay_sales_billing_item.getChildAt(j);
            saleItem = saleItemArrayList.get(j);
            PurchaseProductModel purchaseProductModel = new PurchaseProductModel();
            purchaseProductModel.setLocal_vendor_id(saleItemListObj.saleItemLst.get(0).customer_local_id);
            purchaseProductModel.setShop_id(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"));
            purchaseProductModel.setServer_category_id(saleItem.cat_server_id);
            purchaseProductModel.setServer_subcategory_id(saleItem.sub_cat_server_id);
            purchaseProductModel.setLocal_subcategory_id(saleItem.sub_cat_local_id);
            purchaseProductModel.setLocal_product_id(saleItem.product_local_id);
            purchaseProductModel.setServer_product_id(saleItem.product_server_id);
            purchaseProductModel.setQuantity(((TextView) relativeLayout.findViewById(R.id.txt_quantity)).getText().toString());
            purchaseProductModel.setAmount(((TextView) relativeLayout.findViewById(R.id.txt_rate)).getText().toString());
            purchaseProductModel.setTotal_amount(((TextView) relativeLayout.findViewById(R.id.txt_total)).getText().toString());
            purchaseProductModel.setCat_type("child");


            // Discount holds the bill's overall direct discount, while discount_amount holds this
            // row's share.
            purchaseProductModel.setDiscount(txt_output_direct_disount.getText().toString());
            purchaseProductModel.setDiscount_amount(((TextView) relativeLayout.findViewById(R.id.txt_discount)).getText().toString());

            purchaseProductModel.setFinal_amount(((TextView) relativeLayout.findViewById(R.id.txt_final_total)).getText().toString()); //Amount after discount
            // With tax off, the row pays its discounted total; with tax on, it pays the paid
            // column written by calculateGST.
            if(HAS_VAT.equalsIgnoreCase("0"))
            {
                purchaseProductModel.setPayable_amount(((TextView) relativeLayout.findViewById(R.id.txt_final_total)).getText().toString());
            }
            else
            {
                purchaseProductModel.setPayable_amount(((TextView) relativeLayout.findViewById(R.id.txt_paid_amt_val)).getText().toString());
            }
            purchaseProductModel.setSgst(((TextView) relativeLayout.findViewById(R.id.txt_sgst_per_val)).getText().toString());
            purchaseProductModel.setSgst_amount(((TextView) relativeLayout.findViewById(R.id.txt_sgst_amt_val)).getText().toString());
            purchaseProductModel.setCgst(((TextView) relativeLayout.findViewById(R.id.txt_cgst_per_val)).getText().toString());
            purchaseProductModel.setCgst_amount(((TextView) relativeLayout.findViewById(R.id.txt_cgst_amt_val)).getText().toString());
            purchaseProductModel.setIgst(((TextView) relativeLayout.findViewById(R.id.txt_igst_per_val)).getText().toString());
            purchaseProductModel.setIgst_amount(((TextView) relativeLayout.findViewById(R.id.txt_igst_amt_val)).getText().toString());

            purchaseProductModelArrayList.add(purchaseProductModel);
        }

        // The product list travels as one JSON string produced by Gson. The shop keeper user id is
        // passed twice, and the location comes from the stored selected_location_id.
        RetrofitClient.getInterface().addPurchaseOrder(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                purchaseModel.getVendor_id(),
                read("selected_location_id"),
                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                purchaseModel.getSale_type(),
                purchaseModel.getVendor_bill_no(),
                purchaseModel.getPurchase_date(),
                purchaseModel.getTotal_amount(),
                purchaseModel.getDiscount_amount(),
                purchaseModel.getFinal_amount(),
                purchaseModel.getSgst_amount(),
                purchaseModel.getCgst_amount(),
                purchaseModel.getPayable_amount(),
                purchaseModel.getFreight_charge(),
                purchaseModel.getOctroi_charge(),
                purchaseModel.getOther_charge(),
                purchaseModel.getAmount_to_pay(),
                payment_type + "",
                billingFrom,
                selectedOrderId, new Gson().toJson(purchaseProductModelArrayList),
                igst_or_sgst, purchaseModel.getIgst_amount()).enqueue(new Callback<PurchaseResult>() {
            @Override
            public void onResponse(Call<PurchaseResult> call, Response<PurchaseResult> response) {
                try {
                    // Status "1" means success: the purchase is saved locally with its server id,
                    // each product is saved under the new local id, and server ids are then
                    // written back to purchases, products and returns.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        toast(response.body().getMessage());
                        purchaseModel.setId(response.body().getVendPurchaseID() + "");
                        // Created time comes from the first returned product; an empty product
                        // list throws here and ends in the failure toast.
                        purchaseModel.setCreated_at(response.body().getVendPurchaseProductID().get(0).getCreated_at());
                        long vendor_purchase_id = purchaseDAO.save(purchaseModel, false);
                        purchaseModel.setLocal_id(vendor_purchase_id + "");
                        for (int i = 0; i < purchaseProductModelArrayList.size(); i++) {
                            PurchaseProductModel purchaseProductModel = purchaseProductModelArrayList.get(i);
                            purchaseProductModel.setLocal_purchase_id(vendor_purchase_id + "");
                            purchaseProductDAO.save(purchaseProductModel);
                        }

                        vendorPurchaseDAO.updateServerPurchaseId(Integer.parseInt(response.body().getVendPurchaseID()), Integer.parseInt(purchaseModel.getLocal_id()));
                        vendorPurchaseProductDAO.updatePurchaseServerID(Integer.parseInt(
                                response.body().getVendPurchaseID()), Long.parseLong(purchaseModel.getLocal_id())
                        );

                        vendorPurchaseProductReturnDAO.updatePurchaseServerId(Integer.parseInt(
                                response.body().getVendPurchaseID()), Long.parseLong(purchaseModel.getLocal_id())
                        );


                        // Products saved under this purchase are matched to the response by server
                        // product id and server purchase id, and each match gets its server id.
                        // The location-wise id update runs for every response product on each pass
                        // of the outer loop.
                        List<PurchaseProductModel> purchaseProductModels1 = vendorPurchaseProductDAO.getPurchaseProducts(purchaseModel.getLocal_id());

                        for (PurchaseProductModel purchaseProductModel : purchaseProductModels1) {

                            for (PurchaseProductModel purchaseProductModelResponse : response.body().getVendPurchaseProductID()) {

                                productDAO.updateLocationWiseProductId(Integer.parseInt(purchaseProductModelResponse.getLocationwise_product_id()), Integer.parseInt(purchaseProductModelResponse.getServer_product_id()));
                                if (
                                        purchaseProductModel.getServer_product_id().equalsIgnoreCase(purchaseProductModelResponse.getServer_product_id())
                                                &&
                                                purchaseProductModel.getServer_purchase_id().equalsIgnoreCase(purchaseProductModelResponse.getServer_purchase_id())
                                        ) {
                                    vendorPurchaseProductDAO.updateLiveID(
                                            Integer.parseInt(
                                                    purchaseProductModelResponse.getServer_id()
                                            ),
                                            Integer.parseInt(
                                                    purchaseProductModel.getLocal_id()
                                            )
                                    );

                                    vendorPurchaseProductReturnDAO.updateServerPurchaseProductId(
                                            Integer.parseInt(
                                                    purchaseProductModelResponse.getServer_id()
                                            ),
                                            Integer.parseInt(
                                                    purchaseProductModel.getLocal_id()
                                            )
                                    );

                                    vendorPurchaseProductReturnDAO.updateServerPurchaseId(
                                            Integer.parseInt(
                                                    purchaseProductModelResponse.getServer_purchase_id()
                                            ),
                                            Integer.parseInt(
                                                    purchaseProductModel.getLocal_purchase_id()
                                            )
                                    );

                                }
                            }
                        }

                        // Adds each returned quantity to the product's purchase and closing stock,
                        // valued at its stored purchase price. Buying 4 at 50.0 onto 10 items
                        // worth 500.0 gives 14 items worth 700.0. Products with a server id of "0"
                        // are skipped.
                        for (PurchaseProductModel purchaseProductModelResponse : response.body().getVendPurchaseProductID()) {

                            if (!purchaseProductModelResponse.getServer_product_id().equals("0")) {
                                Product productPojo = productDAO.getProductByServerId(purchaseProductModelResponse.getServer_product_id());
                                int totalPurchase = (Integer.parseInt(productPojo.getTotalPurchaseQuantity()) +
                                        Integer.parseInt(purchaseProductModelResponse.getQuantity()));

                                double purchaseValue = Double.parseDouble(productPojo.getTotalPurchaseValue()) +
                                        (Double.parseDouble(productPojo.getPurchasePrice()) *
                                                Double.parseDouble(purchaseProductModelResponse.getQuantity()));

                                int closingStock = (Integer.parseInt(productPojo.getClosingStockQuantity()) +
                                        Integer.parseInt(purchaseProductModelResponse.getQuantity()));

                                double closingValue = Double.parseDouble(productPojo.getClosingStockValue()) +
                                        (Double.parseDouble(productPojo.getPurchasePrice()) *
                                                Double.parseDouble(purchaseProductModelResponse.getQuantity()));

                                int server_product_id = Integer.parseInt(purchaseProductModelResponse.getServer_product_id());

                                productDAO.updatePurchaseQtyAndValueFromServerID(String.valueOf(totalPurchase),
                                        String.valueOf(purchaseValue),
                                        String.valueOf(closingStock),
                                        String.valueOf(closingValue), server_product_id);

                            }
                            {
                                // This block runs for every returned product, including those with
                                // a server id of "0". For bills made from an order, it records the
                                // billed quantity against that order product.
                                if (billingFrom.equalsIgnoreCase("2")) {
                                    purchaseOrderProductDAO.updateSalesBillDetails(selectedOrderId, purchaseProductModelResponse.getServer_product_id(), Integer.parseInt(purchaseProductModelResponse.getQuantity()), response.body().getVendPurchaseID(), "");
                                }
                            }
                        }
                        hideProgressDialog();
                        // Result code 1 tells the caller that the purchase was saved, and the
                        // screen then closes.
                        setResult(1);
                        finish();
                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                    } else if (response.body().getStatus().equalsIgnoreCase("2")) {
                        Toast.makeText(PurchaseBillingCalculationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(PurchaseBillingCalculationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        SmartShopUtil.logout(PurchaseBillingCalculationActivity.this);
                    } else {
                        Toast.makeText(PurchaseBillingCalculationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }

                } catch (Exception e) {
                    // Reached on any exception in the success path, including a null body on an
                    // HTTP error. The screen stays open, with a generic failure toast.
                    Log.e(TAG, "onResponse: " + e.getMessage(), e.getCause());
                    hideProgressDialog();
                    toast(getResources().getString(R.string.failed_purchasebilling));

                }
            }

            // Network or conversion failure: nothing is saved locally, and the screen stays open.
            @Override
            public void onFailure(Call<PurchaseResult> call, Throwable t) {
                hideProgressDialog();
                toast(getResources().getString(R.string.failed_purchasebilling));

                Log.e(TAG, "onFailure: " + t.getMessage(), t);
            }
        });
    }

    /**
     * Always returns true; no fields are checked.
     */
    public boolean isValidate() {
        return true;
    }


}
