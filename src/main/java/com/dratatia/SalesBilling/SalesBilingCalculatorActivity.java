package com.dratatia.SalesBilling;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.Offers.OfferCategoryDAO;
import com.dratatia.Offers.OfferCustomerDAO;
import com.dratatia.Order.SalesOrderProductDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesReturn.CustomerSaleReturnDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.supershop.R;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import model.Customer;
import model.CustomerSale;
import model.CustomerSaleProduct;
import model.CustomerSalesDetail;
import model.SaleItem;
import model.SaleItemList;

import util.SmartShopUtil;

/**
 * Billing screen for the items passed in the "item" extra. It shows the per-item rows, the tax
 * rows chosen by igst_or_sgst, and the coupon, cash-balance, points and direct-cash discount
 * controls. The totals in the Double fields are recalculated as each discount is applied.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {

    public static final int RequestPermissinCodeForPDF = 2;

    @BindView(R.id.imageButtonEmail)
    ImageButton imageButtonEmail;
    @BindView(R.id.imageButtonCall)
    ImageButton imageButtonCall;


    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;

    @BindView(R.id.edt_credit_days)
    EditText edt_credit_days;
    @BindView(R.id.llCreditDays)
    LinearLayout llCreditDays;
    @BindView(R.id.txt_cust_name)
    TextView txt_cust_name;
    @BindView(R.id.txt_user_has_points)
    TextView txt_user_has_points;
    @BindView(R.id.txt_user_has_cash)
    TextView txt_user_has_cash;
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
    @BindView(R.id.txt_prntr_status)
    TextView txt_prntr_status;

    private static final int SMS_PERMISSION_CODE = 100;

    int vCount = 0;
    String item_display_name = "";
    int detailCount = 0;

    String selected_category = "1", selected_sub_cat = "1", selected_product = "1";
    Double selected_cat_points = 0.0, selected_price = 0.0;
    int quantity = 0;
    Double totItemPoints = 0.0, tot = 0.0, customer_current_balance = 0.0, customer_current_point = 0.0;
    Double dblDiscCouponCodeDiscount = 0.0, dblDiscClaimPoints = 0.0, dblDiscCashFromBal = 0.0, dblDiscDirectCash = 0.0;
    Double dblTotal = 0.0, dblTotalMayChangeOnPromo = 0.0, dblFinalTotal = 0.0, dblDicsOnlyPromoCode = 0.0;
    double dblGST = 0, dblCGST = 0, dblSGST = 0, dblIGST = 0;
    int position;
    SaleItemList saleItemListObj;
    SaleItem saleItem;
    ArrayList<SaleItem> saleItemArrayList;
    Double salPointVal = 0.0, redemPointVal = 0.0, calculatedPoint = 0.0, disc_in_rupee = 0.00, disc_in_rupee_only_for_points = 0.0, disc_in_rupee_tot = 0.0;
    Double price_after_discount = 0.0, tempFinalTotal = 0.0;

    boolean flag_service = false;
    double cat_gst = 0, cat_cgst = 0, cat_sgst = 0, cat_igst = 0;
    String gst_type = "exclusive";
    String HAS_GST = "0";
    ArrayList<Double> arr_pPrice = new ArrayList<>();
    ArrayList<Double> arr_pVat = new ArrayList<>();
    ArrayList<String> arr_pName = new ArrayList<>();
    ArrayList<Integer> arr_qty = new ArrayList<>();
    ArrayList<Double> arr_pTotal = new ArrayList<>();
    ArrayList<Double> arr_gst = new ArrayList<>();
    ArrayList<Double> arr_cgst = new ArrayList<>();
    ArrayList<Double> arr_sgst = new ArrayList<>();
    ArrayList<Double> arr_igst = new ArrayList<>();
    ArrayList<Double> arr_finalTotal = new ArrayList<>();
    ArrayList<Double> arr_pDiscount = new ArrayList<>();

    String customer_server_id, customer_local_id, customer_created_date;
    int paymentType = 1;
    String igst_or_sgst = "S";

    @BindView(R.id.txt_action_cust_cash_apply)
    TextView txt_action_cust_cash_apply;

    @BindView(R.id.txt_action_cust_points_apply)
    TextView txt_action_cust_points_apply;

    @BindView(R.id.txt_action_promo_apply)
    TextView txt_action_promo_apply;

    @BindView(R.id.txt_action_direct_discount_apply)
    TextView txt_action_direct_discount_apply;

    @BindView(R.id.textViewTotalItems)
    TextView textViewTotalItems;

    @BindView(R.id.textViewTotalPrice)
    TextView textViewTotalPrice;

    @BindView(R.id.edt_coupon_code)
    EditText edt_coupon_code;

    @BindView(R.id.edt_claim_points)
    EditText edt_claim_points;

    @BindView(R.id.edt_cust_cash_bal)
    EditText edt_cust_cash_bal;

    @BindView(R.id.txt_output_cash_after_discount)
    TextView txt_output_cash_after_discount;

    @BindView(R.id.txt_final_total_text)
    TextView txt_final_total_text;

    @BindView(R.id.txt_output_tot)
    TextView txt_output_tot;

    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;

    @BindView(R.id.txt_output_vat_amount)
    TextView txt_output_vat_amount;

    @BindView(R.id.txt_output_cgst_amount)
    TextView txt_output_cgst_amount;

    @BindView(R.id.txt_output_sgst_amount)
    TextView txt_output_sgst_amount;

    @BindView(R.id.txt_output_igst_amount)
    TextView txt_output_igst_amount;

    @BindView(R.id.txt_output_points_discount)
    TextView txt_output_points_discount;

    @BindView(R.id.txt_output_direct_disount)
    TextView txt_output_direct_disount;

    @BindView(R.id.txt_output_offer_disc)
    TextView txt_output_offer_disc;

    @BindView(R.id.txt_output_point_used)
    TextView txt_output_point_used;

    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;

    @BindView(R.id.rl_applying_content)
    RelativeLayout rl_applying_content;

    @BindView(R.id.rl_applying_content_bal)
    RelativeLayout rl_applying_content_bal;

    @BindView(R.id.rl_applying_content_point)
    RelativeLayout rl_applying_content_point;

    @BindView(R.id.rl_applying_content_dd)
    RelativeLayout rl_applying_content_dd;

    @BindView(R.id.rl_app_cpn_code)
    RelativeLayout rl_app_cpn_code;

    @BindView(R.id.rl_bal)
    RelativeLayout rl_bal;

    @BindView(R.id.rl_point)
    RelativeLayout rl_point;

    @BindView(R.id.rl_dd)
    RelativeLayout rl_dd;

    @BindView(R.id.txt_app_cpn_code)
    TextView txt_app_cpn_code;

    @BindView(R.id.txt_cpn_code_apply_msg)
    TextView txt_cpn_code_apply_msg;

    @BindView(R.id.txt_bal)
    TextView txt_bal;

    @BindView(R.id.txt_point)
    TextView txt_point;

    @BindView(R.id.txt_dd)
    TextView txt_dd;

    @BindView(R.id.img_btn_app_cpn_code_close)
    ImageButton img_btn_app_cpn_code_close;

    @BindView(R.id.btn_make_payment)
    Button btn_make_payment;

    @BindView(R.id.btn_make_payment_credit)
    Button btn_make_payment_credit;

    SalesOrderProductDAO salesOrderProductDAO;

    ProductDAO productDAO;


    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");

    Thread workerThread;
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * This flag is volatile because the worker thread reads it while other threads set it. Without
     * volatile, the loop might never see the stop request.
     */
    volatile boolean stopWorker;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothDevice mmDevice;
    BluetoothSocket mmSocket;
    boolean deviceFound = false;

    CustomerSaleDAO customerSaleDAO;
    CustomerSale customerSale;
    CustomerSalesDetailDAO customerSalesDetailDAO;
    CustomerSalesDetail customerSalesDetail;
    CustomerSaleProductDAO customerSaleProductDAO;
    CustomerSaleProduct customerSaleProduct;
    CustomerDAO customerDAO;
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    List<String> listModeOfPayment;
    OfferCategoryDAO offerCategoryDAO;
    OfferCustomerDAO offerCustomerDAO;
    ArrayList<Double> dblArrAmount;
    ArrayList<Double> dblArrFinalDiscount;
    ArrayList<Double> dblArrPoints;
    ArrayList<String> reserveCatArr;
    ArrayList<String> reserveCustArr;

    /**
     * These are ARGB colour ints. The 0x30 alpha byte makes both colours about 19% opaque (48 of
     * 255).
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};

    Double min_point_for_redem;

    int offer_local_id, offer_server_id;
    boolean offer_flag;
    boolean is_promocode_apply;

    @BindView(R.id.llApplyCouponCode)
    LinearLayout llApplyCouponCode;

    @BindView(R.id.llApplyCashBalance)
    LinearLayout llApplyCashBalance;

    @BindView(R.id.llApplyCustomerPoint)
    LinearLayout llApplyCustomerPoint;

    @BindView(R.id.llApplyDirectDiscount)
    LinearLayout llApplyDirectDiscount;

    @BindView(R.id.relativeAmountToPay)
    RelativeLayout relativeAmountToPay;

    private String TAG = getClass().getSimpleName();
    String billNo = "0";
    String custMobile = "";
    String invoicePDFUrl = "";
    String billingFrom = "0";
    String selectedOrderId = "0";
    int isRoundingOff = 0;
    double pointsCredit = 0;
    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;

    @BindView(R.id.llWantDeliveryNoteDetail)
    LinearLayout llWantDeliveryNoteDetail;
    @BindView(R.id.edt_delivery_note_challan_no)
    EditText edt_delivery_note_challan_no;

    @BindView(R.id.edt_delivery_note_challan_date)
    EditText edt_delivery_note_challan_date;

    @BindView(R.id.llWantDespatchThrough)
    LinearLayout llWantDespatchThrough;

    @BindView(R.id.edt_despatch_through)
    EditText edt_despatch_through;

    @BindView(R.id.llWantDespatchDocument)
    LinearLayout llWantDespatchDocument;

    @BindView(R.id.edt_despatch_document_no)
    EditText edt_despatch_document_no;

    @BindView(R.id.edt_despatch_document_date)
    EditText edt_despatch_document_date;

    @BindView(R.id.llDespatchDestination)
    LinearLayout llDespatchDestination;

    @BindView(R.id.edt_despatch_destination)
    EditText edt_despatch_destination;

    @BindView(R.id.edt_cs_name)
    EditText edt_cs_name;

    @BindView(R.id.edt_cs_address_line1)
    EditText edt_cs_address_line1;

    @BindView(R.id.edt_cs_address_line2)
    EditText edt_cs_address_line2;

    @BindView(R.id.edt_cs_address_line3)
    EditText edt_cs_address_line3;

    @BindView(R.id.edt_cs_city)
    EditText edt_cs_city;

    @BindView(R.id.edt_cs_state)
    EditText edt_cs_state;

    @BindView(R.id.edt_cs_state_code)
    EditText edt_cs_state_code;

    @BindView(R.id.edt_cs_gst_number)
    EditText edt_cs_gst_number;

    @BindView(R.id.edt_cs_pin_code)
    EditText edt_cs_pin_code;

    @BindView(R.id.edt_other_reference)
    EditText edt_other_reference;

    @BindView(R.id.llOtherReference)
    LinearLayout llOtherReference;

    @BindView(R.id.edt_term_of_delivery)
    EditText edt_term_of_delivery;

    @BindView(R.id.llTermsOfDelivery)
    LinearLayout llTermsOfDelivery;

    @BindView(R.id.llShipToConsignee)
    LinearLayout llShipToConsignee;

    @BindView(R.id.edt_remarks_line1)
    EditText edt_remarks_line1;

    @BindView(R.id.edt_remarks_line2)
    EditText edt_remarks_line2;


    @BindView(R.id.llRemark)
    LinearLayout llRemark;

    private CustomerSaleReturnDAO customerSaleProductReturnDAO;
    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;

    @BindView(R.id.llModeOfPayment)
    LinearLayout llModeOfPayment;

    Double totalProductDiscount;


    @BindView(R.id.llDetails)
    LinearLayout llDetails;

    @BindView(R.id.relativeDetails)
    RelativeLayout relativeDetails;

    @BindView(R.id.relativeOffer)
    RelativeLayout relativeOffer;

    @BindView(R.id.imageViewDetails)
    ImageView imageViewDetails;

    @BindView(R.id.layoutApplyOffers)
    LinearLayout layoutApplyOffers;

    @BindView(R.id.imageViewOption)
    ImageView imageViewOption;

    public SalesBilingCalculatorActivity() {
    }

    /**
     * The order here matters. ButterKnife.bind must run before any bound view is touched. init()
     * must run before the extras are read, because dblArrPoints and customerDAO have no
     * initializer and are used below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_biling_calculator_new);
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.title_activity_sales_biling_calculator));

        init();

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Bundle.getString returns null for a missing key, so selectedOrderId and billingFrom
            // lose their "0" defaults when the caller omits them.
            saleItemListObj = extra.getParcelable("item");
            selectedOrderId = extra.getString("orderID");
            billingFrom = extra.getString("billingFrom");
            String custDiscount = extra.getString("orderDiscount");
            // This needs a non-empty item list. It sits outside the try below, so an empty list
            // throws here and ends onCreate.
            igst_or_sgst = saleItemListObj.saleItemLst.get(0).igst_or_sgst;
            for (int i = 0; i < saleItemListObj.saleItemLst.size(); i++) {
                saleItem = saleItemListObj.saleItemLst.get(i);
                // The points value is divided by salPointVal. For example, "50" with salPointVal
                // 10.0 gives 5.0. A salPointVal of 0 yields Infinity, or NaN for "0", and a
                // non-numeric string throws. The entry is added before the row is built, once per
                // item, so dblArrPoints follows item order.
                dblArrPoints.add(Double.parseDouble(saleItem.points) / salPointVal);
                makeChildLayout(saleItem);
            }

            // Null and "0" both mean no carried-over discount. Any other value must parse as a
            // number, since this block is outside the try.
            if (custDiscount != null && !custDiscount.equalsIgnoreCase("0")) {
                // Reset before reapplying so the order discount is not counted on top of an
                // earlier direct cash amount.
                dblDiscDirectCash = 0.00;
                edt_direct_amount.setText(custDiscount + "");
                // The amount is read back from the field, so giveCustomerDirectCashDiscont and the
                // chip below see the same text that was set.
                Double dblEnteredAmount = Double.valueOf(Double.parseDouble(edt_direct_amount.getText().toString().trim()));
                // This runs after the item loop so dblTotal already holds the built rows. A
                // discount equal to the total is allowed. A larger one is refused with a toast and
                // left unapplied.
                if (dblEnteredAmount <= dblTotal) {
                    giveCustomerDirectCashDiscont();
                    // The applied-discount chip only replaces the input row for a positive amount.
                    // Zero or negative amounts leave the input visible.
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

        // With no extras, saleItemListObj is null and the first get(0) throws here. The catch then
        // shows 0.00 for points and cash, and igst_or_sgst keeps its "S" default. A non-numeric
        // customer_points or customer_amount string ends up in the same catch.
        try {

            customer_local_id = saleItemListObj.saleItemLst.get(0).customer_local_id;
            customer_server_id = saleItemListObj.saleItemLst.get(0).customer_server_id;
            customer_created_date = saleItemListObj.saleItemLst.get(0).customer_created_date;

            // This repeats the read from the extras block so the value is also set on this path.
            // The tax rows below depend on it.
            igst_or_sgst = saleItemListObj.saleItemLst.get(0).igst_or_sgst;

            txt_cust_name.setText(saleItemListObj.saleItemLst.get(0).customer_name);
            custMobile = saleItemListObj.saleItemLst.get(0).customer_no;

            customer_current_point = Double.parseDouble(saleItemListObj.saleItemLst.get(0).customer_points);
            customer_current_balance = Double.parseDouble(saleItemListObj.saleItemLst.get(0).customer_amount);
            txt_user_has_points.setText(getResources().getString(R.string.user_has) + " " + String.format("%.2f", customer_current_point) + " " + getResources().getString(R.string.points));
            txt_user_has_cash.setText(getResources().getString(R.string.user_has) + " " + String.format("%.2f", customer_current_balance) + " " + getResources().getString(R.string.ecash_balance));

            // Ship-to-consignee fields are pre-filled only when the shop_keeper flag is exactly 1.
            // The customer lookup parses customer_local_id as an int, so a non-numeric id falls
            // into the catch.
            if (SmartShopUtil.getDB(this).getSingleColumnShopKeeperInt("ship_to_consignee", "shop_keeper") == 1) {
                Customer customer = customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id));
                edt_cs_name.setText("" + customer.getCs_name());
                edt_cs_address_line1.setText("" + customer.getCs_address_line_1());
                edt_cs_address_line2.setText("" + customer.getCs_address_line_2());
                edt_cs_address_line3.setText("" + customer.getCs_address_line_3());
                edt_cs_city.setText("" + customer.getCs_city());
                edt_cs_state.setText("" + customer.getCs_state());
                edt_cs_state_code.setText("" + customer.getCs_gst_state_code());
                edt_cs_gst_number.setText("" + customer.getCs_gst_number());
                edt_cs_pin_code.setText("" + customer.getCs_pincode());
                // A stored state code of "0" is shown as an empty field rather than as 0.
                if (!getText(edt_cs_state_code).isEmpty() && getText(edt_cs_state_code).equalsIgnoreCase("0"))
                    edt_cs_state_code.setText("");
            }
            // Credit days are looked up separately from the consignee block, so either flag can be
            // on without the other.
            if (SmartShopUtil.getDB(this).getSingleColumnShopKeeperInt("credit_days", "shop_keeper") == 1) {
                Customer customer = customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id));
                edt_credit_days.setText("" + customer.getC_credit_days());
            }


        } catch (Exception e) {
            Log.v("", "On create Exception: " + e);
            txt_user_has_points.setText(getResources().getString(R.string.user_has) + " 0.00 " + getResources().getString(R.string.points));
            txt_user_has_cash.setText(getResources().getString(R.string.user_has) + " 0.00 " + getResources().getString(R.string.ecash_balance));
        }

        // The comparison is case-insensitive. "S" shows the VAT, CGST and SGST rows. Any other
        // value shows only IGST.
        if (igst_or_sgst.equalsIgnoreCase("S")) {
            relativeVAT.setVisibility(View.VISIBLE);
            relativeCGST.setVisibility(View.VISIBLE);
            relativeSGST.setVisibility(View.VISIBLE);
            relativeIGST.setVisibility(View.GONE);
        } else {
            relativeVAT.setVisibility(View.GONE);
            relativeCGST.setVisibility(View.GONE);
            relativeSGST.setVisibility(View.GONE);
            relativeIGST.setVisibility(View.VISIBLE);
        }

        // Offline multi-shop/multi-location setups cannot apply coupon, cash balance or points
        if (!cd.isConnectingToInternet()) {
            // Both settings must be exactly "1" to count. When a connection is present, the three
            // fields stay enabled whatever these settings are.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_has_multi_shop").equals("1") ||
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_has_multi_location").equals("1")) {
                edt_coupon_code.setEnabled(false);
                edt_cust_cash_bal.setEnabled(false);
                edt_claim_points.setEnabled(false);

            }
        }
    }

}
