/*
 * Bills a customer by taking one typed total amount, then lets the cashier stack a percentage
 * coupon, redeemed loyalty points, eCash balance and a direct cash discount on top of it. When the
 * shop has GST, it also adds CGST and SGST, then saves the sale, updates the customer's point and
 * eCash balances, and can print a receipt over Bluetooth. Each apply action in onClick stores its
 * discount in a field and calls applyPromotionalCode, which recomputes every total from those
 * fields, writes them to the output TextViews and ends in calculateVAT. Save and exit has to run
 * before the other checks are meaningful, because it sets dblTotal and txt_output_tot. The payment
 * step builds the saved CustomerSale from the output TextViews, so the on-screen text is the
 * source of the stored figures. When printing is enabled, onCreate connects to the printer in a
 * background task, and sendData or sendDataWithoutVAT writes the receipt and then closes the
 * socket.
 */
package com.dratatia.SalesBilling;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.Offers.OfferCustomerDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;
import com.dratatia.thermalAPI.Bluetooth_Printer_3inch_ThermalAPI;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import model.Customer;
import model.CustomerSale;
import model.FlatDiscountOffer;
import model.MyProfile;
import model.OfferCustomer;

import util.SmartShopUtil;

public class InputDirectTotalAmountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Open/closed state of the apply-offers panel: 0 means hidden and 1 means shown. Both
     * imageViewOption and relativeOffer flip it, so either control toggles the same panel.
     */
    int vCount = 0;
    String selected_cat = "", offer_id = "0";
    Double selected_cat_points = 0.0, selected_price = 0.0;
    int quantity = 0;
    /**
     * Shared totals that every discount handler feeds into applyPromotionalCode.
     * dblDiscCouponCodeDiscount is a percentage taken from the offer; dblDiscClaimPoints is a
     * point count; dblDiscCashFromBal and dblDiscDirectCash are money amounts. dblTotal is only
     * set inside applyPromotionalCode and is read as the upper bound by the direct-discount and
     * eCash checks.
     */
    Double points = 0.0, discount = 0.0, final_tot = 0.0, disc_in_rupee_tot = 0.0, tot = 0.0, grand_tot = 0.0, dblDiscCouponCodeDiscount = 0.0, dblDiscClaimPoints = 0.0, dblDiscCashFromBal = 0.0, dblDiscDirectCash = 0.0, dblTotal = 0.0, dblFinalTotal = 0.0, dblDicsOnlyPromoCode = 0.0, dblAmountToPay = 0.0;
    int position = 1;
    private String TAG = InputDirectTotalAmountActivity.this.getClass().getSimpleName();
    /**
     * Static, so it is shared across instances. An intent without extras leaves in place whatever
     * customer an earlier screen stored here.
     */
    static Customer customer;

    @BindView(R.id.btn_make_payment)
    Button btn_make_payment;
    @BindView(R.id.txt_user_has_points)
    TextView txt_user_has_points;
    @BindView(R.id.txt_user_has_cash)
    TextView txt_user_has_cash;
    @BindView(R.id.txt_point)
    TextView txt_point;
    @BindView(R.id.txt_bal)
    TextView txt_bal;
    @BindView(R.id.txt_dd)
    TextView txt_dd;
    CustomerSaleDAO customerSaleDAO;
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    CustomerDAO customerDAO;
    CustomerSale customerSale;
    /**
     * Parsed from the Customer in onCreate. If that parse fails they stay null, and the numeric
     * comparisons in onClick then throw on unboxing.
     */
    Double customer_current_point, customer_current_balance;
    /**
     * redemPointVal is the money value of one point and min_point_for_redem is the smallest claim
     * allowed. calculatedPoint is the money discount from redeemed points, that is redemPointVal
     * times the claimed points.
     */
    Double redemPointVal = 0.0, min_point_for_redem, calculatedPoint = 0.0;
    @BindView(R.id.edt_coupon_code)
    EditText edt_coupon_code;
    @BindView(R.id.edt_cust_cash_bal)
    EditText edt_cust_cash_bal;
    @BindView(R.id.edt_claim_points)
    EditText edt_claim_points;
    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;
    @BindView(R.id.edt_final_total)
    EditText edt_final_total;
    @BindView(R.id.img_btn_app_cpn_code_close)
    ImageButton img_btn_app_cpn_code_close;
    @BindView(R.id.imageButtonCall)
    ImageButton imageButtonCall;
    @BindView(R.id.imageButtonEmail)
    ImageButton imageButtonEmail;
    @BindView(R.id.txt_app_cpn_code)
    TextView txt_app_cpn_code;
    @BindView(R.id.txt_cpn_code_apply_msg)
    TextView txt_cpn_code_apply_msg;
    @BindView(R.id.imageViewOption)
    ImageView imageViewOption;
    @BindView(R.id.layoutApplyOffers)
    LinearLayout layoutApplyOffers;
    @BindView(R.id.viewVAT)
    View viewVAT;
    @BindView(R.id.relativeOffer)
    RelativeLayout relativeOffer;
    @BindView(R.id.rl_applying_content)
    RelativeLayout rl_applying_content;
    @BindView(R.id.rl_app_cpn_code)
    RelativeLayout rl_app_cpn_code;
    @BindView(R.id.rl_point)
    RelativeLayout rl_point;
    @BindView(R.id.rl_bal)
    RelativeLayout rl_bal;
    @BindView(R.id.rl_dd)
    RelativeLayout rl_dd;
    @BindView(R.id.rl_applying_content_point)
    RelativeLayout rl_applying_content_point;
    @BindView(R.id.rl_applying_content_bal)
    RelativeLayout rl_applying_content_bal;
    @BindView(R.id.rl_applying_content_dd)
    RelativeLayout rl_applying_content_dd;
    @BindView(R.id.relativeVAT)
    RelativeLayout relativeVAT;
    @BindView(R.id.relativeCGST)
    RelativeLayout relativeCGST;
    @BindView(R.id.relativeSGST)
    RelativeLayout relativeSGST;
    @BindView(R.id.relativeAmountToPay)
    RelativeLayout relativeAmountToPay;
    /**
     * Local customer ids, as strings, that are allowed to use a coupon restricted to chosen
     * customers. GetSingleOfferTask fills it.
     */
    ArrayList<String> reserveCatArr;
    @BindView(R.id.txt_action_promo_apply)
    TextView txt_action_promo_apply;
    @BindView(R.id.txt_action_direct_discount_apply)
    TextView txt_action_direct_discount_apply;
    @BindView(R.id.txt_action_cust_cash_apply)
    TextView txt_action_cust_cash_apply;
    @BindView(R.id.txt_action_cust_points_apply)
    TextView txt_action_cust_points_apply;
    @BindView(R.id.txt_cust_name)
    TextView txt_cust_name;
    /**
     * Set once a sale is saved and the upload service has been started. broadcastMethod only
     * closes the screen when this is true.
     */
    boolean flag_service = false;
    /**
     * offer_local_id and offer_server_id come from the looked-up coupon, are reset when the coupon
     * chip is removed, and are written into the saved sale.
     */
    int offer_local_id, customer_local_id, offer_server_id;
    @BindView(R.id.txt_output_tot)
    TextView txt_output_tot;
    @BindView(R.id.txt_output_offer_disc)
    TextView txt_output_offer_disc;
    @BindView(R.id.txt_output_vat_amount)
    TextView txt_output_vat_amount;
    @BindView(R.id.txt_output_cgst_amount)
    TextView txt_output_cgst_amount;
    @BindView(R.id.txt_output_sgst_amount)
    TextView txt_output_sgst_amount;
    @BindView(R.id.txt_output_cash_after_discount)
    TextView txt_output_cash_after_discount;
    @BindView(R.id.txt_output_point_used)
    TextView txt_output_point_used;
    @BindView(R.id.txt_output_points_discount)
    TextView txt_output_points_discount;
    @BindView(R.id.txt_output_direct_disount)
    TextView txt_output_direct_disount;
    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;
    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;
    @BindView(R.id.txt_prntr_status)
    TextView txt_prntr_status;
    @BindView(R.id.btn_save_and_exit)
    TextView btn_save_and_exit;
    /**
     * HAS_GST is "1" or "0" as read from shop_keeper. vat_type selects the inclusive, exclusive or
     * no-tax branch in calculateVAT.
     */
    String vat_type = "exclusive",  HAS_GST = "0";
    /**
     * Tax percentages from the shop defaults; cat_gst is the sum of CGST and SGST, for example 9 +
     * 9 = 18.
     */
    double cat_gst = 0, cat_cgst = 0,cat_sgst = 0;
    Double disc_in_rupee = 0.0;
    /**
     * Sum of the eCash, points and direct cash discounts, subtracted after the coupon discount.
     */
    double totAllDiscounts = 0;
    String inputted_amount = "";

    /**
     * Printer connection state. findBT chooses mmDevice and sets deviceFound, openBT opens the
     * socket and streams, and closeBT tears them down.
     */
    BluetoothAdapter mBluetoothAdapter;
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because closeBT writes it on the UI thread while the reader thread polls it to know
     * when to stop.
     */
    volatile boolean stopWorker;
    boolean deviceFound;
    OfferCustomerDAO offerCustomerDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_direct_total_amount_new);
        setActionBarDetail(getString(R.string.title_activity_input_direct_total_amount));
        // Binding has to happen before any of the bound views below are used, or they are still
        // null.
        ButterKnife.bind(this);
        customerSaleDAO = new CustomerSaleDAO(this);
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        offerCustomerDAO = new OfferCustomerDAO(this);
        customerDAO = new CustomerDAO(getApplicationContext());
        // Reads the GST settings from the shop_keeper row. These parseDouble calls sit outside any
        // try, so a missing or non-numeric CGST or SGST value stops onCreate.
        HAS_GST = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        vat_type = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        cat_cgst = Double.parseDouble(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_CGST", "shop_keeper"));
        cat_sgst = Double.parseDouble(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("default_SGST", "shop_keeper"));
        cat_gst = cat_cgst+cat_sgst;
        reserveCatArr = new ArrayList<>();
        txt_action_promo_apply.setOnClickListener(this);
        txt_action_direct_discount_apply.setOnClickListener(this);
        txt_action_cust_points_apply.setOnClickListener(this);
        txt_action_cust_cash_apply.setOnClickListener(this);
        btn_save_and_exit.setOnClickListener(this);
        btn_make_payment.setOnClickListener(this);
        imageViewOption.setOnClickListener(this);
        relativeOffer.setOnClickListener(this);
        imageButtonCall.setOnClickListener(this);
        imageButtonEmail.setOnClickListener(this);
        rl_app_cpn_code.setOnClickListener(this);
        rl_point.setOnClickListener(this);
        rl_bal.setOnClickListener(this);
        rl_dd.setOnClickListener(this);

        // Without GST, the tax and amount-to-pay rows are hidden from the start; calculateVAT
        // hides them again on every recompute.
        if (HAS_GST.equalsIgnoreCase("0")) {
            relativeVAT.setVisibility(View.GONE);
            relativeCGST.setVisibility(View.GONE);
            relativeSGST.setVisibility(View.GONE);
            viewVAT.setVisibility(View.GONE);
            relativeAmountToPay.setVisibility(View.GONE);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customer = (Customer) bundle.getSerializable("selectedCust");
        }
        // A missing customer or non-numeric point or balance text lands in this catch. The balance
        // fields then stay null and the labels keep their layout text.
        try {
            txt_cust_name.setText(customer.getName());
            // quantity and selected_price are still at their defaults of 0 here, so tot is 0.0.
            tot = getTot(quantity, selected_price);
            customer_local_id = customer.getLocal_id();
            customer_current_point = Double.parseDouble(customer.getCurrentPoints());
            customer_current_balance = Double.parseDouble((customer.getOfferAmountBalance()));
            txt_user_has_points.setText("User has " + String.format("%.2f", customer_current_point) + " points");
            txt_user_has_cash.setText("User has " + String.format("%.2f", customer_current_balance) + " eCash balance");
        } catch (Exception e) {
            Log.e(TAG, "On create Exception: " + e.getMessage(), e.getCause());
        }
        // These preference values are parsed outside the try, so they have to be numeric strings.
        redemPointVal = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "redemPointCalVal"));
        min_point_for_redem = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "min_points_for_redem"));
        String has_print = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_print", "shop_keeper");
        // The printer connects in the background so the screen appears before the pairing lookup
        // finishes.
        if (has_print.equalsIgnoreCase("1")) {
            new ConnectTOBluetoothAsyncTask().execute();
        }

        // When offline and the account has multiple shops or locations, the coupon, eCash and
        // points inputs are disabled, leaving only the direct discount.
        if (!cd.isConnectingToInternet()){
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_has_multi_shop").equals("1") || SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_has_multi_location").equals("1")){
                edt_coupon_code.setEnabled(false);
                edt_cust_cash_bal.setEnabled(false);
                edt_claim_points.setEnabled(false);
            }
        }
    }

    /**
     * Multiplies quantity by unit price and rounds the result to two decimals through
     * SmartShopUtil.round; for example, 3 × 12.5 gives 37.5.
     */
    private Double getTot(int q, Double p) {
        return SmartShopUtil.round(q * p, 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_add_sale_item, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home closes the printer link before finishing, then breaks out to the super call. Logout
        // and profile return true directly.
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    closeBT();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;

            case R.id.action_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false, shows a toast and focuses the coupon field when the coupon code is empty; any
     * non-empty text passes.
     */
    public boolean isValidate() {
        boolean isValidate = true;
        if (getText(edt_coupon_code).isEmpty()) {
            toast(getResources().getString(R.string.enter_coupon_code));
            edt_coupon_code.requestFocus();
            isValidate = false;
        }
        return isValidate;
    }

    /**
     * Single click handler for every registered view, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_action_direct_discount_apply:
                SmartShopUtil.hideKeyBoard(this);
                // An empty field or a lone "." becomes "0" so the parseDouble below does not fail.
                if (getText(edt_direct_amount).isEmpty() || getText(edt_direct_amount).equals(".")) {
                    edt_direct_amount.setText("0");
                }
                if (!(getText(edt_final_total).toString().isEmpty()) && !(getText(edt_final_total).toString().equals("."))) {
                    Double direct_discount = Double.parseDouble(edt_direct_amount.getText().toString().trim());
                    // dblTotal holds the bill total from the last applyPromotionalCode run. Before
                    // Save and exit it is 0, so any positive direct discount is refused here. For
                    // example, with a total of 1000 a discount of 1200 shows the too-large toast.
                    if (direct_discount <= dblTotal) {
                        giveCustomerDirectCashDiscont();
                        // Only a positive amount collapses the input row into the rl_dd summary
                        // chip; tapping that chip removes the discount again.
                        if (Double.parseDouble(edt_direct_amount.getText().toString()) > 0) {
                            rl_applying_content_dd.setVisibility(View.GONE);
                            rl_dd.setVisibility(View.VISIBLE);
                            txt_dd.setText(edt_direct_amount.getText().toString());
                        }
                    } else {
                        toast(getResources().getString(R.string.amt_larger_than_bill_amt));
                    }
                } else {
                    toast(getResources().getString(R.string.enter_billing_amt));
                    edt_claim_points.setText("0");
                    edt_final_total.requestFocus();
                    return;
                }
                break;
            case R.id.txt_action_promo_apply:
                SmartShopUtil.hideKeyBoard(this);
                if (!(getText(edt_final_total).toString().isEmpty()) && !(getText(edt_final_total).toString().equals("."))) {
                    // Clearing the percentage before the lookup means a coupon that is not found
                    // or is refused leaves no coupon discount in the recompute.
                    dblDiscCouponCodeDiscount = 0.0;
                    if (getText(edt_coupon_code).isEmpty()) {
                        // An empty code is looked up as "0" rather than as an empty string.
                        edt_coupon_code.setText("0");
                    }
                    get_promo_coupon_code();
                } else {
                    toast(getResources().getString(R.string.enter_billing_amt));
                    edt_final_total.requestFocus();
                    return;
                }
                break;
            case R.id.txt_action_cust_cash_apply:
                SmartShopUtil.hideKeyBoard(this);
                if (getText(edt_cust_cash_bal).isEmpty() || getText(edt_cust_cash_bal).equals(".")) {
                    edt_cust_cash_bal.setText("0");
                }
                // Parsed before the billing-amount check, so the field is normalised to "0" above
                // even when the bill is empty.
                Double cust_cash_bal_input = Double.parseDouble(edt_cust_cash_bal.getText().toString().trim());
                if (!(getText(edt_final_total).toString().isEmpty()) && !(getText(edt_final_total).toString().equals("."))) {
                    // Two limits apply: the customer's eCash balance and the current bill total.
                    // For example, with a balance of 200, a total of 150 and an input of 180, the
                    // first check passes and the second shows the eCash-larger-than-bill toast.
                    if (cust_cash_bal_input <= customer_current_balance) {
                        if (cust_cash_bal_input <= dblTotal) {
                            giveCustomerDiscountFromCashBalance();
                            if (Double.parseDouble(edt_cust_cash_bal.getText().toString()) > 0) {
                                rl_applying_content_bal.setVisibility(View.GONE);
                                rl_bal.setVisibility(View.VISIBLE);
                                txt_bal.setText(edt_cust_cash_bal.getText().toString());
                            }
                        } else {
                            toast(getResources().getString(R.string.ecash_amt_is_larger_than_bill_amt));
                        }
                    } else {
                        toast(getResources().getString(R.string.cust_not_have_enough_ecash));
                    }
                } else {
                    toast(getResources().getString(R.string.enter_billing_amt));
                    edt_claim_points.setText("0");
                    edt_final_total.requestFocus();
                    return;
                }
                break;
            case R.id.txt_action_cust_points_apply:
                SmartShopUtil.hideKeyBoard(this);
                if (getText(edt_claim_points).isEmpty() || getText(edt_claim_points).equals(".")) {
                    edt_claim_points.setText("0");
                }
                // Re-reading the rate from preferences on each apply means a changed setting takes
                // effect without reopening the screen.
                redemPointVal = 0.0;
                calculatedPoint = 0.0;
                redemPointVal = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "redemPointCalVal"));
                // Money value of the claimed points; for example, 300 points at a rate of 0.5
                // gives 150.
                Double point_balance = redemPointVal * (Double.parseDouble((getText(edt_claim_points))));
                // The minimum check comes first and returns without changing the field or the
                // totals.
                if (min_point_for_redem > Double.parseDouble((getText(edt_claim_points)))) {
                    toast(getResources().getString(R.string.min_redemption_point) + min_point_for_redem);
                    return;
                } else if (point_balance > Double.parseDouble((txt_output_tot.getText().toString()))) {
                    toast(getResources().getString(R.string.disc_amt_is_larger_than_total_amt));
                    edt_claim_points.setText("0");
                    calculateCustomerPointDiscont(false);
                    return;
                }
                // Too many points resets the claim to 0 and recomputes, which also removes any
                // points discount applied earlier.
                if (customer_current_point < Double.parseDouble((getText(edt_claim_points)))) {
                    toast(getResources().getString(R.string.cust_not_have_enough_points));
                    edt_claim_points.setText("0");
                    calculateCustomerPointDiscont(false);
                } else if (customer_current_point != 0) {
                    calculateCustomerPointDiscont(true);
                    if (Double.parseDouble(edt_claim_points.getText().toString()) > 0) {
                        rl_applying_content_point.setVisibility(View.GONE);
                        rl_point.setVisibility(View.VISIBLE);
                        txt_point.setText(edt_claim_points.getText().toString());
                    }
                } else {
                    toast(getResources().getString(R.string.cust_not_have_any_points));
                }
                break;
            // Flips the apply-offers panel and its arrow image, and records the new state in
            // vCount.
            case R.id.imageViewOption:
                if (vCount == 0) {
                    imageViewOption.setImageResource(R.drawable.sales_billing_option_rotate);
                    layoutApplyOffers.setVisibility(View.VISIBLE);
                    vCount = 1;
                } else {
                    imageViewOption.setImageResource(R.drawable.sales_billing_option);
                    layoutApplyOffers.setVisibility(View.GONE);
                    vCount = 0;
                }
                break;
            // Same toggle as imageViewOption, so tapping the offer row and tapping the arrow
            // behave alike.
            case R.id.relativeOffer:
                if (vCount == 0) {
                    imageViewOption.setImageResource(R.drawable.sales_billing_option_rotate);
                    layoutApplyOffers.setVisibility(View.VISIBLE);
                    vCount = 1;
                } else {
                    imageViewOption.setImageResource(R.drawable.sales_billing_option);
                    layoutApplyOffers.setVisibility(View.GONE);
                    vCount = 0;
                }
                break;
            // Removing the coupon clears its ids and percentage, and sets the field to "0" so the
            // recompute runs with no coupon. The field is then blanked and focused for a new code.
            case R.id.rl_app_cpn_code:
                reserveCatArr.clear();
                offer_local_id = 0;
                offer_server_id = 0;
                disc_in_rupee = 0.0;
                disc_in_rupee_tot = 0.0;
                dblDiscCouponCodeDiscount = 0.0;
                rl_applying_content.setVisibility(View.VISIBLE);
                rl_app_cpn_code.setVisibility(View.GONE);
                edt_coupon_code.setText("0");
                applyPromotionalCode();
                edt_coupon_code.setText("");
                edt_coupon_code.requestFocus();

                break;
            // Tapping the points chip restores the input row, then recalculates with a claim of
            // "0" so the points discount drops to zero before the field is emptied.
            case R.id.rl_point:
                rl_applying_content_point.setVisibility(View.VISIBLE);
                rl_point.setVisibility(View.GONE);
                edt_claim_points.setText("0");
                calculateCustomerPointDiscont(false);
                edt_claim_points.setText("");
                edt_claim_points.requestFocus();

                break;
            // Same removal pattern for eCash: the field is "0" during the recompute and blank
            // afterwards.
            case R.id.rl_bal:
                rl_applying_content_bal.setVisibility(View.VISIBLE);
                rl_bal.setVisibility(View.GONE);
                edt_cust_cash_bal.setText("0");
                giveCustomerDiscountFromCashBalance();
                edt_cust_cash_bal.setText("");
                edt_cust_cash_bal.requestFocus();
                break;
            // Same removal pattern for the direct discount.
            case R.id.rl_dd:
                rl_applying_content_dd.setVisibility(View.VISIBLE);
                rl_dd.setVisibility(View.GONE);
                edt_direct_amount.setText("0");
                giveCustomerDirectCashDiscont();
                edt_direct_amount.setText("");
                edt_direct_amount.requestFocus();
                break;
            case R.id.btn_save_and_exit:
                SmartShopUtil.hideKeyBoard(this);
                // With no amount entered, the field is set to "0", a toast is shown and nothing is
                // computed.
                if (getText(edt_final_total).toString().isEmpty() || getText(edt_final_total).toString().equals(".")) {
                    edt_final_total.setText("0");
                    toast(getResources().getString(R.string.enter_amount));
                    return;
                }
                // For inclusive GST the typed amount already contains tax, so the pre-tax base is
                // backed out. For example, 1180 with 18% gives 1180 × 100 / 118 = 1000, which
                // applyPromotionalCode then reads from txt_output_tot.
                if (HAS_GST.equalsIgnoreCase("1") && vat_type.equalsIgnoreCase("inclusive")){
                    double newTot = (Double.parseDouble(edt_final_total.getText().toString()) * 100) / (100 + cat_gst);
                    txt_output_tot.setText(String.format("%.2f", newTot));
                }
                applyPromotionalCode();
                break;
            case R.id.btn_make_payment:
                // Payment needs a computed pre-discount total above zero; an empty or zero total
                // shows the enter-billing-amount toast.
                if (txt_output_tot.getText() != null && txt_output_tot.getText().length() > 0) {
                    if (Double.parseDouble(txt_output_tot.getText().toString()) <= 0) {
                        toast(getResources().getString(R.string.enter_billing_amt));
                        return;
                    }
                    // The confirmation dialog calls back with "ok" to proceed; any other input
                    // does nothing.
                    SmartShopUtil.askForInput(this, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String input) {
                            Double c_points_credit=0.0;
                            try {
                                if (input.equals("ok")) {
                                    // The sale is built from the output TextViews and saved first,
                                    // so later steps can attach the earned points to the returned
                                    // local id.
                                    setCustomerSale();
                                    long localSaleId = customerSaleDAO.save(customerSale, false);
                                    showProgressDialog();
                                    if (HAS_GST.equals("1")) {
                                        // Points earned are the payable amount times
                                        // pointsForSaleVal: the amount to pay with GST, the final
                                        // total without. For example, 944 × 0.01 gives 9.44
                                        // points.
                                        c_points_credit = Double.parseDouble(txt_output_amount_to_pay.getText().toString()) * (Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "pointsForSaleVal")));
                                    }else{
                                        c_points_credit = Double.parseDouble(txt_output_final_total.getText().toString()) * (Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "pointsForSaleVal")));
                                    }
                                    // The points left after redemption; the absolute value keeps
                                    // it non-negative. For example, 500 held − 200 used = 300.
                                    final Double decreasedPointBal = Math.abs(customer_current_point - Double.parseDouble(customerSale.points_used));
                                    Double final_tot = Double.parseDouble(txt_output_cash_after_discount.getText().toString());
                                    // Subtracts the eCash used in this sale from the customer's
                                    // eCash, for example 200 − 50 = 150.
                                    Double updated_balance = Math.abs(customer_current_balance - final_tot);
                                    Customer c = customerDAO.getCustomer(Integer.parseInt(customerSale.local_customer_id));
                                    // Lifetime points credited, taken from the stored customer
                                    // record and increased by this sale's earned points.
                                    Double total_points_credits = Double.parseDouble(c.getPointsCredit()) + c_points_credit;
                                    // The new point balance is the remaining points plus the
                                    // points earned, for example 300 + 9.44 = 309.44.
                                    customerDAO.updateCustomerPointBal(decreasedPointBal + c_points_credit, total_points_credits, customerSale.local_customer_id);
                                    customerDAO.updateCustomerCashBal(updated_balance, customerSale.local_customer_id);
                                    customerSaleDAO.updateCustomerSaleCreditPoints(localSaleId, "" + c_points_credit);
                                    flag_service = true;
                                    InputDirectTotalAmountActivity.this.startService(new Intent(InputDirectTotalAmountActivity.this, UploadDataService.class));
                                    String has_print = SmartShopUtil.getDB(InputDirectTotalAmountActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper");
                                    // Printing reads has_print and has_gst again from the
                                    // database, and picks the receipt layout with or without the
                                    // tax column.
                                    if (has_print.equalsIgnoreCase("1")) {
                                        String has_gst = SmartShopUtil.getDB(InputDirectTotalAmountActivity.this).getSingleColumnShopKeeper("has_gst", "shop_keeper");
                                        if (has_gst.equalsIgnoreCase("1")) {
                                            sendData(Double.parseDouble(txt_output_tot.getText().toString()), Double.parseDouble(txt_output_vat_amount.getText().toString()));
                                        } else {
                                            sendDataWithoutVAT(Double.parseDouble(txt_output_tot.getText().toString()));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Exception making req : " + e.getMessage(), e.getCause());
                                // The sale is saved by now: it is still uploaded, and the upload's
                                // broadcast dismisses the progress dialog and closes the screen.
                                if (!flag_service) {
                                    flag_service = true;
                                    InputDirectTotalAmountActivity.this.startService(new Intent(InputDirectTotalAmountActivity.this, UploadDataService.class));
                                }
                            }
                        }
                    }, getResources().getString(R.string.proceed_for_payment));
                } else {
                    toast(getResources().getString(R.string.enter_billing_amt));
                    return;
                }
                break;
            case R.id.imageButtonCall:
                // Without the call permission, the handler returns silently and no call is placed.
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customer.getPhoneNumber()));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(call);

                break;
            case R.id.imageButtonEmail:
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{customer.getEmail()});
                email.putExtra(Intent.EXTRA_SUBJECT, "SmartSHOP");
                email.putExtra(Intent.EXTRA_TEXT, "");
                // An empty email shows a toast instead of opening the chooser.
                if (customer.getEmail().toString().equals("")) {
                    toast(getResources().getString(R.string.email_not_found_for_cust));
                } else {
                    startActivity(Intent.createChooser(email, "Send Email"));
                }

                break;
        }
    }

    /**
     * Acts only after a sale was saved in this screen. With printing enabled, the dismiss and
     * finish are posted to the main-thread queue with zero delay so they run after the current
     * work; otherwise they run immediately.
     */
    @Override
    protected void broadcastMethod() {
        if (flag_service) {
            String has_print = SmartShopUtil.getDB(InputDirectTotalAmountActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper");
            if (has_print.equalsIgnoreCase("1")) {
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                        finish();
                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                    }
                };
                handler.postDelayed(r, 0);
            } else {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            }
        }
    }

    /**
     * Copies every figure from the output TextViews into a new CustomerSale, so these must already
     * hold the values from applyPromotionalCode and calculateVAT. Strings are stored exactly as
     * displayed, for example "944.00".
     */
    private void setCustomerSale() {
        customerSale = new CustomerSale();
        customerSale.local_customer_id = String.valueOf(customer.getLocal_id());
        customerSale.server_customer_id = String.valueOf(customer.getId());
        // The local location id is fixed to "0", and the server location id is taken from the
        // shop_keeper local_id column.
        customerSale.local_location_id = "0";
        customerSale.server_location_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("local_id", "shop_keeper");
        customerSale.loggedin_user = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");
        customerSale.sale_type = "0";
        customerSale.total_amount = txt_output_tot.getText().toString();
        customerSale.points_used = txt_output_point_used.getText().toString();
        customerSale.point_redemption_amount = txt_output_points_discount.getText().toString();
        customerSale.points_credit = "0";
        customerSale.local_offer_id = String.valueOf(offer_local_id);
        customerSale.server_offer_id = String.valueOf(offer_server_id);
        customerSale.offer_discount = txt_output_offer_disc.getText().toString();
        customerSale.cash_discount = txt_output_cash_after_discount.getText().toString();
        customerSale.direct_discount = txt_output_direct_disount.getText().toString();
        // Timestamp in the device's default time zone, in the form year-month-day
        // hour:minute:second.
        customerSale.created_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        customerSale.vat_amount = txt_output_vat_amount.getText().toString();
        customerSale.cgst_amount =txt_output_cgst_amount.getText().toString();
        customerSale.sgst_amount = txt_output_sgst_amount.getText().toString();
        customerSale.is_updated = "1";
        // The payable amount is the final total without GST, or the amount to pay including tax
        // with GST.
        if (HAS_GST.equalsIgnoreCase("0")) {
            customerSale.payable_amount = txt_output_final_total.getText().toString();
        } else {
            customerSale.payable_amount = txt_output_amount_to_pay.getText().toString();
        }
    }

    /**
     * Recomputes the bill from the shared discount fields. Example: a total of 1000 with a 10%
     * coupon gives 100 off, leaving 900. With eCash 50, points worth 20 and direct 30,
     * totAllDiscounts is 100, so the final total is 800. It ends by refreshing the tax rows
     * through calculateVAT.
     */
    private void applyPromotionalCode() {
        dblTotal = 0.0;
        disc_in_rupee = 0.0;
        dblFinalTotal = 0.0;
        discount = 0.0;
        totAllDiscounts = 0;

        // Inclusive GST reads the pre-tax base that Save and exit wrote to txt_output_tot.
        // Exclusive or no GST reads the typed amount, which must parse as a number.
        if (HAS_GST.equalsIgnoreCase("1")) {
            if (vat_type.equalsIgnoreCase("inclusive")){
                dblTotal = Double.parseDouble(txt_output_tot.getText().toString());
            }else{
                dblTotal = Double.parseDouble(getText(edt_final_total));
            }
        }else{
            dblTotal = Double.parseDouble(getText(edt_final_total));
        }

        // The coupon is a percentage of the total; it is kept separately in dblDicsOnlyPromoCode
        // for the receipt.
        disc_in_rupee = dblTotal * (dblDiscCouponCodeDiscount / 100);
        dblDicsOnlyPromoCode = disc_in_rupee;
        dblFinalTotal = dblTotal - (disc_in_rupee);
        txt_output_offer_disc.setText(String.format("%.2f", disc_in_rupee));
        txt_output_tot.setText(String.format("%.2f", dblTotal));

        totAllDiscounts = (dblDiscCashFromBal + calculatedPoint + dblDiscDirectCash);
        dblFinalTotal = dblFinalTotal - (totAllDiscounts);
        txt_output_final_total.setText(String.format("%.2f", dblFinalTotal));

        // A negative total drops the discounts one at a time and recalculates
        if (dblFinalTotal < 0) {
            // The order is fixed: direct cash is dropped first, then eCash, then points, with each
            // recursion recomputing without one of them. Example: total 100, direct 80 and eCash
            // 50 give −30; dropping direct gives 50. If only the coupon remains, the total can
            // stay negative.
            if (dblDiscDirectCash != 0) {
                dblDiscDirectCash = 0.0;
                edt_direct_amount.setText("0");
                txt_output_direct_disount.setText("0.00");
                applyPromotionalCode();
            } else if (dblDiscCashFromBal != 0) {
                dblDiscCashFromBal = 0.0;
                edt_cust_cash_bal.setText("0");
                txt_output_cash_after_discount.setText("0.00");
                applyPromotionalCode();
            } else if (dblDiscClaimPoints != 0) {
                dblDiscClaimPoints = 0.0;
                calculatedPoint = 0.0;
                edt_claim_points.setText("0");
                txt_output_points_discount.setText("0.00");
                txt_output_point_used.setText("0.00");
                applyPromotionalCode();
            }
        }
        // Runs once per recursion level, so after a drop the outer call recomputes tax again from
        // the same final-total text.
        calculateVAT();
    }

    /**
     * Computes tax on the discounted final total read back from txt_output_final_total. Example:
     * 800 at CGST 9 and SGST 9 gives VAT 144, CGST 72, SGST 72 and an amount to pay of 944. The
     * inclusive and exclusive branches use the same arithmetic; any other vat_type gives zero tax.
     */
    private void calculateVAT() {

        if (HAS_GST.equalsIgnoreCase("1")) {
            double vat_amount = 0, cgst_amount = 0, sgst_amount = 0;
            if (vat_type.equalsIgnoreCase("inclusive")) {
                double new_tot = Double.parseDouble(txt_output_final_total.getText().toString());
                vat_amount =  (cat_gst * new_tot / 100);
                cgst_amount =  (cat_cgst * new_tot / 100);
                sgst_amount = (cat_sgst * new_tot / 100);
                dblAmountToPay = Double.parseDouble(txt_output_final_total.getText().toString()) + vat_amount;
            } else if (vat_type.equalsIgnoreCase("exclusive")) {
                double new_tot = Double.parseDouble(txt_output_final_total.getText().toString());
                vat_amount =  (cat_gst * new_tot / 100);
                cgst_amount =  (cat_cgst * new_tot / 100);
                sgst_amount =  (cat_sgst * new_tot / 100);
                dblAmountToPay = new_tot + vat_amount;
            } else {
                double new_tot = Double.parseDouble(txt_output_final_total.getText().toString());
                vat_amount = 0;
                cgst_amount = 0;
                sgst_amount = 0;
                dblAmountToPay = new_tot;
            }
            txt_output_vat_amount.setText(String.format("%.2f", vat_amount));
            txt_output_cgst_amount.setText(String.format("%.2f", cgst_amount));
            txt_output_sgst_amount.setText(String.format("%.2f", sgst_amount));
            txt_output_amount_to_pay.setText(String.format("%.2f", dblAmountToPay));
        }else{
            // Without GST, the tax rows are hidden and the tax output TextViews are left as they
            // were.
            relativeVAT.setVisibility(View.GONE);
            relativeCGST.setVisibility(View.GONE);
            relativeSGST.setVisibility(View.GONE);
            viewVAT.setVisibility(View.GONE);
            relativeAmountToPay.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the previous allow-list and starts the asynchronous coupon lookup; the result arrives
     * in GetSingleOfferTask.onPostExecute.
     */
    private void get_promo_coupon_code() {
        reserveCatArr.clear();
        new GetSingleOfferTask(this).execute();
    }

    /**
     * Takes the claimed points from the field (which must parse), converts them to money at
     * redemPointVal, shows both values and recomputes the bill. For example, 200 points at 0.5
     * gives a discount of 100.00.
     */
    private void calculateCustomerPointDiscont(boolean flag) {
        dblDiscClaimPoints = Double.parseDouble(edt_claim_points.getText().toString().trim());
        calculatedPoint = redemPointVal * dblDiscClaimPoints;
        txt_output_points_discount.setText(String.format("%.2f", calculatedPoint));
        txt_output_point_used.setText(String.format("%.2f", dblDiscClaimPoints));
        txt_user_has_points.setText("User has " + String.format("%.2f", customer_current_point) + " points");
        applyPromotionalCode();
    }

    /**
     * Applies the eCash amount from the field and shows the customer's balance after it, for
     * example 200 − 50 → 150.00, then recomputes.
     */
    private void giveCustomerDiscountFromCashBalance() {
        dblDiscCashFromBal = Double.parseDouble(edt_cust_cash_bal.getText().toString().trim());
        txt_output_cash_after_discount.setText(String.format("%.2f", dblDiscCashFromBal));
        txt_user_has_cash.setText(getResources().getString(R.string.user_has) + String.format("%.2f", Double.valueOf(customer_current_balance - dblDiscCashFromBal)) + getResources().getString(R.string.ecash_balance));
        applyPromotionalCode();
    }

    /**
     * Applies the direct cash amount from the field and recomputes.
     */
    private void giveCustomerDirectCashDiscont() {
        dblDiscDirectCash = Double.parseDouble(edt_direct_amount.getText().toString().trim());
        txt_output_direct_disount.setText(String.format("%.2f", dblDiscDirectCash));
        applyPromotionalCode();
    }

    /**
     * Looks up a coupon by the typed code off the UI thread, then on the UI thread checks customer
     * restriction and dates before setting the percentage. The weak reference lets a finished
     * activity be collected, and its result is then ignored.
     */
    public class GetSingleOfferTask extends AsyncTask<Void, Void, FlatDiscountOffer> {

        private final WeakReference<Activity> activityWeakRef;

        public GetSingleOfferTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected FlatDiscountOffer doInBackground(Void... params) {
            // Resets the percentage before the lookup, so an early return in onPostExecute leaves
            // no coupon discount.
            dblDiscCouponCodeDiscount = 0.0;
            return flatDiscountOfferDAO.getSingleOffer(edt_coupon_code.getText().toString());
        }

        @Override
        protected void onPostExecute(FlatDiscountOffer flatDiscountOffer) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (flatDiscountOffer != null) {
                    // Offers whose customer selection is "4" are limited to the customers listed
                    // in discount_offer_customer. Any other customer gets a toast, with no
                    // recompute and no offer ids.
                    if (flatDiscountOffer.getCustomerSelected().equals("4")) {
                        reserveCatArr.clear();
                        List<String> customerId = new ArrayList<String>();
                        ArrayList<OfferCustomer> existingCustomers = offerCustomerDAO.getCustomers(Integer.parseInt(flatDiscountOffer.getId()), "discount_offer_customer");
                        if (existingCustomers.size() != 0) {
                            for (int i = 0; i < existingCustomers.size(); i++) {
                                customerId.add(String.valueOf(existingCustomers.get(i).getCustomer_local_id()));
                            }
                        }
                        for (int i = 0; i < customerId.size(); i++) {
                            reserveCatArr.add(customerId.get(i));
                        }

                        if (!reserveCatArr.contains(String.valueOf(customer_local_id))) {
                            toast(getResources().getString(R.string.cpn_not_available_for_cust));
                            return;
                        }
                    }

                    // The percentage and the applied chip are set only when today falls within the
                    // offer dates.
                    if (isOfferDateValid(convertStringToDate(flatDiscountOffer.getStartDate()), convertStringToDate(flatDiscountOffer.getEndDate()), convertStringToDate(currentDate))) {
                        dblDiscCouponCodeDiscount = Double.parseDouble(flatDiscountOffer.getDiscount());
                        rl_applying_content.setVisibility(View.GONE);
                        rl_app_cpn_code.setVisibility(View.VISIBLE);
                        txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());
                    } else {
                        toast(getResources().getString(R.string.offer_expired));
                    }
                    // Offer ids are stored whether or not the date check passed.
                    offer_server_id = Integer.parseInt(flatDiscountOffer.getId());
                    offer_local_id = flatDiscountOffer.getLocal_id();
                } else {
                    toast(getResources().getString(R.string.offer_not_found));
                }
                // The recompute runs for found, expired and not-found codes alike, so totals
                // always reflect the current percentage after a lookup that was not refused.
                applyPromotionalCode();
            }
        }
    }

    /**
     * Inclusive date range: a check day equal to the start or end day is valid, as is any day
     * strictly between. A null date from a failed parse makes these calls throw.
     */
    private boolean isOfferDateValid(Date applicableStartDate, Date applicableEndDate, Date chekingDate) {

        if (applicableStartDate.equals(chekingDate))
            return true;
        if (applicableEndDate.equals(chekingDate))
            return true;
        return chekingDate.after(applicableStartDate) && chekingDate.before(applicableEndDate);
    }

    /**
     * Parses a year-month-day string to midnight of that day. It returns null when parsing fails,
     * after printing the stack trace.
     */
    private Date convertStringToDate(String dateString) {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = dateFormat.parse(dateString);
            System.out.println(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    @Override
    public void onBackPressed() {
        // Closes the printer link before leaving; an IOException is printed and the screen still
        // finishes.
        try {
            closeBT();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }



    /////////////////////////// Bluetooth



    void findBT() {
        // Runs on the task's background thread. If Bluetooth is off it asks the user to enable it,
        // then picks the first bonded device with the fixed printer name. A missing adapter or a
        // device without a name throws, and the catch absorbs it.
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
            }

            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if (device.getName().equals("ANTHERMAL"))
                    {
                        mmDevice = device;
                        deviceFound = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }

    /**
     * Connects an RFCOMM socket to mmDevice, opens both streams and starts the reader thread. Any
     * failure, including a null mmDevice, shows the error text in the status view instead of
     * throwing.
     */
    void openBT() throws IOException {
        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); //Standard SerialPortService ID
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            beginListenForData();
            txt_prntr_status.setText(getResources().getString(R.string.bluetooth_opened));
        } catch (Exception e) {
            txt_prntr_status.setText(getResources().getString(R.string.error));
            e.printStackTrace();
        }
    }

    /**
     * Starts a thread that polls the input stream and collects bytes until a newline, then posts
     * the collected line to the status view on the UI thread. For example, the bytes O, K and
     * newline show "OK". One line holds at most 1024 bytes.
     */
    void beginListenForData() {
        try {
            final Handler handler = new Handler();

            final byte delimiter = 10; //This is the ASCII code for a newline character

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                public void run() {
                    // Exits when interrupted, when stopWorker is set by closeBT, or after a read
                    // error.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        // Resets the write position so the next line starts at the
                                        // front of the shared buffer.
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {
                                                txt_prntr_status.setText(data);
                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            // A read error stops the loop; the error is not reported to the UI.
                            stopWorker = true;
                        }
                    }
                }
            });

            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Acts only when printing is enabled. Stops the reader, flushes and closes both streams and
     * the socket. If the printer was never opened, the null streams throw and the catch absorbs
     * it.
     */
    void closeBT() throws IOException {
        String has_print = SmartShopUtil.getDB(InputDirectTotalAmountActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper");
        
        if (has_print.equalsIgnoreCase("1")) {
        try {
            stopWorker = true;
            mmOutputStream.flush();
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
            mmSocket = null;
            txt_prntr_status.setText(getResources().getString(R.string.bluetooth_closed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

    // Receipt width in characters
    int fixLength = 36;

    /**
     * Builds a receipt with tax, fixLength characters wide: a centred header, a three-column
     * Price/VAT/Total row, a right-aligned total, a discount summary, the final amount due, an
     * optional TIN block and a footer. It then sends the receipt and closes the connection, and
     * failures also close it.
     */
    void sendData(double amount, double vatAmount) throws IOException {
        try {

            MyProfileDAO myProfileDAO = new MyProfileDAO(this);
            LocationDAO locationDAO = new LocationDAO(this);
            MyProfile myProfile = myProfileDAO.getMyProfile();


            String shop_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String shop_name = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
            String location_name = locationDAO.getLocationNameFromLocalId(myProfile.selected_location_local);
            String shop_phone = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");


            StringBuilder stringBuilder = new StringBuilder();

            if (shop_name != null && shop_name.length() > 0) {
                displayStringData(shop_name, fixLength, stringBuilder);
                stringBuilder.append("\n");
            }

            if (location_name != null && location_name.length() > 0) {
                displayStringData(location_name, fixLength, stringBuilder);
                stringBuilder.append("\n");
            }

            if (shop_phone != null && shop_phone.length() > 0) {
                displayStringData(getResources().getString(R.string.phone_with_colon) + shop_phone, fixLength, stringBuilder);
                stringBuilder.append("\n\n");
            }

            stringBuilder.append("Date: " + SmartShopUtil.getCurrentDateAndTime() + "\n");

            // The dash rule is exactly fixLength characters and has no newline after it.
            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            String price = getResources().getString(R.string.price);
            String vat = getResources().getString(R.string.vat);
            String total = getResources().getString(R.string.total);

            stringBuilder.append(price);
            // Pads each column to 13 characters: the loop runs from 0 to 12 minus the label length
            // inclusive. For example, a 5-letter label gets 8 spaces.
            for(int k=0; k<=(fixLength / 3) - price.length(); k++) {
                stringBuilder.append(" ");
            }

            stringBuilder.append(vat);
            for(int k=0; k<=(fixLength / 3) - vat.length(); k++) {
                stringBuilder.append(" ");
            }

            // Leading spaces for the Total heading: 9 minus the label length, so a 5-letter label
            // gets 4.
            for(int k=0; k<=(fixLength / 3) - (total.length()+4); k++) {
                stringBuilder.append(" ");
            }

            stringBuilder.append(total);

            stringBuilder.append("\n");

            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            // Uses Java's default double text, for example 1000.0, not two decimals, and pads to
            // 13 characters; "1000.0" gets 7 spaces.
            stringBuilder.append(""+amount);
            String amount_Converted = String.valueOf(amount);
            for(int k=0; k<=(fixLength / 3) - amount_Converted.length(); k++) {
                stringBuilder.append(" ");
            }

            stringBuilder.append(""+vatAmount);
            String vat_Converted = String.valueOf(vatAmount);
            // Strict less-than here, so the VAT cell pads to 12 characters; "144.0" gets 7 spaces.
            for(int k=0; k<(fixLength / 3) - vat_Converted.length(); k++) {
                stringBuilder.append(" ");
            }

            // The total cell is the discounted final total plus vatAmount.
            Double f_amount = Double.parseDouble(txt_output_final_total.getText().toString()) + vatAmount;
            String f_amount_Converted = f_amount.toString();
            // The pad is based on the default text length while the printed value has two
            // decimals. For example, "944.0" gives 4 spaces before "944.00".
            for(int k=0; k<(fixLength / 3) - (f_amount_Converted.length()+3); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(String.format("%.2f", f_amount) + "\n");

            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            // finalValue
            stringBuilder.append(total);
            String finalValText = String.format("%.2f", f_amount);
            // Right-aligns the value: label, then spaces, then value, filling exactly fixLength.
            // For example, a 5-letter label and "944.00" get 25 spaces.
            for(int k=0; k<fixLength - total.length() - finalValText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(finalValText);

                for (int i = 0; i < fixLength; i++) {
                    stringBuilder.append("-");
                }

                displayStringData(getResources().getString(R.string.point_summary), fixLength, stringBuilder);
                stringBuilder.append("\n\n");

            // offerDiscount
            String offerVal = getResources().getString(R.string.offer_disc);
            stringBuilder.append(offerVal);

            // The summary prints the shared fields as they stand at print time: coupon amount,
            // point count, points money, eCash and direct discount.
            String offerDiscountText = String.format("%.2f", dblDicsOnlyPromoCode);
            for(int k=0; k<fixLength - offerVal.length() - offerDiscountText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(offerDiscountText);

            // pointRedeem
            String pointRedeemVal = getResources().getString(R.string.point_redeemed);
            stringBuilder.append(pointRedeemVal);

            String pointRedeemText = String.format("%.2f", dblDiscClaimPoints);
            for(int k=0; k<fixLength - pointRedeemVal.length() - pointRedeemText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(pointRedeemText);

            // pointDiscount
            String pointDiscountVal = getResources().getString(R.string.point_discount);
            stringBuilder.append(pointDiscountVal);

            String pointDiscountText = String.format("%.2f", calculatedPoint);
            for(int k=0; k<fixLength - pointDiscountVal.length() - pointDiscountText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(pointDiscountText);

            // eCashRedeem
            String eCashVal = getResources().getString(R.string.ecash_redeemed);
            stringBuilder.append(eCashVal);

            String eCashText = String.format("%.2f", dblDiscCashFromBal);
            for(int k=0; k<fixLength - eCashVal.length() - eCashText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(eCashText);

            // dicsount
            String directDiscVal = getResources().getString(R.string.direct_discount);
            stringBuilder.append(directDiscVal);

            String directDiscText = String.format("%.2f", dblDiscDirectCash);
            for(int k=0; k<fixLength - directDiscVal.length() - directDiscText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(directDiscText);


            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            stringBuilder.append("\n");

            // totalDueAmount
            String totalDueVal = getResources().getString(R.string.fin_total);
            stringBuilder.append(totalDueVal);

            // The amount due is the amount to pay including tax, read back from its TextView.
            String totalDueText = String.format("%.2f", Double.parseDouble(txt_output_amount_to_pay.getText().toString()));
            for(int k=0; k<fixLength - totalDueVal.length() - totalDueText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(totalDueText+"\n");


            String shopVatTin = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_tin_number", "shop_keeper");
            // The TIN line is framed by star rules only when the shop has a non-empty TIN.
            if(shopVatTin != null && shopVatTin.length() > 0) {

                for (int i = 0; i < fixLength; i++) {
                    stringBuilder.append("*");
                }

                displayStringData(getResources().getString(R.string.vat_tin_no) + shopVatTin, fixLength, stringBuilder);
                stringBuilder.append("\n");

                for (int i = 0; i < fixLength; i++) {
                    stringBuilder.append("*");
                }

            }

            stringBuilder.append("\n");

            displayStringData(getResources().getString(R.string.terms_apply), fixLength, stringBuilder);
            stringBuilder.append("\n");
            displayStringData(getResources().getString(R.string.thank_u_shopping_with_us), fixLength, stringBuilder);


            stringBuilder.append("\n\n\n\n\n");

            Bluetooth_Printer_3inch_ThermalAPI mBluetooth_Printer_thermal = new Bluetooth_Printer_3inch_ThermalAPI();
            // The text passes through font_Courier_36 and is written using the platform default
            // charset.
            String msg = mBluetooth_Printer_thermal.font_Courier_36(stringBuilder.toString());
            mmOutputStream.write(msg.getBytes());

            txt_prntr_status.setText(getResources().getString(R.string.data_sent));
            // The socket is closed after each receipt, so a second print needs a new connection
            // from onCreate.
            closeBT();

        } catch (Exception e) {
            e.printStackTrace();
            closeBT();
        }
    }






    /**
     * Builds the receipt without tax in two 18-character columns, with the same header, summary
     * and footer as sendData. The amount due here is the discounted final total.
     */
    void sendDataWithoutVAT(double amount) throws IOException {
        try {

            MyProfileDAO myProfileDAO = new MyProfileDAO(this);
            LocationDAO locationDAO = new LocationDAO(this);
            MyProfile myProfile = myProfileDAO.getMyProfile();


            String shop_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String shop_name = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
            String location_name = locationDAO.getLocationNameFromLocalId(myProfile.selected_location_local);
            String shop_phone = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");

            StringBuilder stringBuilder = new StringBuilder();

            if (shop_name != null && shop_name.length() > 0) {
                displayStringData(shop_name, fixLength, stringBuilder);
                stringBuilder.append("\n");
            }

            if (location_name != null && location_name.length() > 0) {
                displayStringData(location_name, fixLength, stringBuilder);
                stringBuilder.append("\n");
            }

            if (shop_phone != null && shop_phone.length() > 0) {
                displayStringData(getResources().getString(R.string.phone_with_colon) + shop_phone, fixLength, stringBuilder);
                stringBuilder.append("\n\n");
            }

            stringBuilder.append("Date: " + SmartShopUtil.getCurrentDateAndTime() + "\n");

            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }


            String price = getResources().getString(R.string.price);
            String total = getResources().getString(R.string.total);

            stringBuilder.append(price);
            // Pads the Price column to 19 characters: the loop runs from 0 to 18 minus the label
            // length inclusive.
            for(int k=0; k<=(fixLength / 2) - price.length(); k++) {
                stringBuilder.append(" ");
            }

            // Leading spaces before the Total heading: 15 minus the label length.
            for(int k=0; k<=(fixLength / 2) - (total.length()+4); k++) {
                stringBuilder.append(" ");
            }

            stringBuilder.append(total);

            stringBuilder.append("\n");

            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            stringBuilder.append(""+amount);
            String amount_Converted = String.valueOf(amount);
            for(int k=0; k<=(fixLength / 2) - amount_Converted.length(); k++) {
                stringBuilder.append(" ");
            }


            // The Total cell and the total line repeat the given amount, which is the pre-discount
            // total from txt_output_tot; discounts appear only in the summary and in the final
            // total below.
            Double f_amount = amount;
            String f_amount_Converted = f_amount.toString();
            for(int k=0; k<(fixLength / 2) - (f_amount_Converted.length()+3); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(String.format("%.2f", f_amount) + "\n");

            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            // finalValue
            stringBuilder.append(total);
            String finalValText = String.format("%.2f", f_amount);
            for(int k=0; k<fixLength - total.length() - finalValText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(finalValText);

            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            displayStringData(getResources().getString(R.string.point_summary), fixLength, stringBuilder);
            stringBuilder.append("\n\n");

            // offerDiscount
            String offerVal = getResources().getString(R.string.offer_discount);
            stringBuilder.append(offerVal);

            String offerDiscountText = String.format("%.2f", dblDicsOnlyPromoCode);
            for(int k=0; k<fixLength - offerVal.length() - offerDiscountText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(offerDiscountText);

            // pointRedeem
            String pointRedeemVal = getResources().getString(R.string.point_redeemed);
            stringBuilder.append(pointRedeemVal);

            String pointRedeemText = String.format("%.2f", dblDiscClaimPoints);
            for(int k=0; k<fixLength - pointRedeemVal.length() - pointRedeemText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(pointRedeemText);

            // pointDiscount
            String pointDiscountVal = getResources().getString(R.string.point_discount);
            stringBuilder.append(pointDiscountVal);

            String pointDiscountText = String.format("%.2f", calculatedPoint);
            for(int k=0; k<fixLength - pointDiscountVal.length() - pointDiscountText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(pointDiscountText);

            // eCashRedeem
            String eCashVal = getResources().getString(R.string.ecash_redeemed);
            stringBuilder.append(eCashVal);

            String eCashText = String.format("%.2f", dblDiscCashFromBal);
            for(int k=0; k<fixLength - eCashVal.length() - eCashText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(eCashText);

            // dicsount
            String directDiscVal = getResources().getString(R.string.direct_dics);
            stringBuilder.append(directDiscVal);

            String directDiscText = String.format("%.2f", dblDiscDirectCash);
            for(int k=0; k<fixLength - directDiscVal.length() - directDiscText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(directDiscText);


            for (int i = 0; i < fixLength; i++) {
                stringBuilder.append("-");
            }

            stringBuilder.append("\n");

            // totalDueAmount
            String totalDueVal = getResources().getString(R.string.final_total);
            stringBuilder.append(totalDueVal);

            // The amount due is the discounted final total, since no tax is added in this layout.
            String totalDueText = String.format("%.2f", Double.parseDouble(txt_output_final_total.getText().toString()));
            for(int k=0; k<fixLength - totalDueVal.length() - totalDueText.length(); k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(totalDueText+"\n");


            String shopVatTin = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_tin_number", "shop_keeper");
            if(shopVatTin != null && shopVatTin.length() > 0) {

                for (int i = 0; i < fixLength; i++) {
                    stringBuilder.append("*");
                }

                displayStringData(getResources().getString(R.string.vat_tin_no) + shopVatTin, fixLength, stringBuilder);
                stringBuilder.append("\n");

                for (int i = 0; i < fixLength; i++) {
                    stringBuilder.append("*");
                }

            }

            stringBuilder.append("\n");

            displayStringData(getResources().getString(R.string.terms_apply), fixLength, stringBuilder);
            stringBuilder.append("\n");
            displayStringData(getResources().getString(R.string.thank_u_shopping_with_us), fixLength, stringBuilder);

            stringBuilder.append("\n\n\n\n\n");

            Bluetooth_Printer_3inch_ThermalAPI mBluetooth_Printer_thermal = new Bluetooth_Printer_3inch_ThermalAPI();
            String msg = mBluetooth_Printer_thermal.font_Courier_36(stringBuilder.toString());
            mmOutputStream.write(msg.getBytes());

            txt_prntr_status.setText(getResources().getString(R.string.data_sent));
            closeBT();

        } catch (Exception e) {
            e.printStackTrace();
            closeBT();
        }
    }




    /**
     * Centres text within maxChars by padding both sides by half the gap. For example, 10
     * characters in 36 gets 13 spaces each side. An odd gap ends one short, as with 11 characters:
     * 12 + 11 + 12 = 35. Longer text appends the first maxChars characters and then recurses on
     * the rest.
     */
    private StringBuilder displayStringData(String text, int maxChars, StringBuilder stringBuilder) {

        if (text.length() <= maxChars) {
            int l2 = (maxChars - text.length()) / 2;

            for(int k=0; k<l2; k++) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(text);
            for(int k=0; k<l2; k++) {
                stringBuilder.append(" ");
            }

        } else {
            stringBuilder.append(text.substring(0, maxChars));
            displayStringData(text.substring(maxChars), maxChars, stringBuilder);
        }
        return stringBuilder;
    }


    /**
     * Finds the paired printer in the background, then opens the connection on the UI thread. It
     * is started from onCreate only when printing is enabled.
     */
    private class ConnectTOBluetoothAsyncTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Re-checks the print setting; when printing is off, the status view is hidden
            // instead.
            String has_print = SmartShopUtil.getDB(InputDirectTotalAmountActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper");
            if (has_print.equalsIgnoreCase("1")) {
                findBT();
            } else {
                txt_prntr_status.setVisibility(View.GONE);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // deviceFound is set only when findBT matched a paired device; otherwise no connection
            // is attempted and the receipt methods find no stream.
            if (deviceFound) {
                try {
                    openBT();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
