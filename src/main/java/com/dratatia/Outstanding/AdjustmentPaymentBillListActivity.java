/*
 * Shows a vendor's purchase bills and their purchase returns as editable rows, so that one
 * on-account payment can be split across them and sent to the server. init reads the PaymentData
 * extra and fetches the vendor's invoices. Each purchase, followed by each of its returns, becomes
 * a row inflated into ll_bills. Those rows are the shared state: calculateSum, isValidate,
 * addReceiptAPICall and resetAll all walk the children of ll_bills, read the same view ids, and
 * tell rows apart by whether txt_type reads "Purchase". Submitting runs isValidate first. A status
 * "1" reply marks the payment locally through PaymentDAO and closes the screen.
 */
package com.dratatia.Outstanding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.CommonAPIResult;
import model.PaymentData;
import model.VendorPurchaseData;
import model.VendorPurchaseResult;
import model.VendorPurchaseReturnData;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class AdjustmentPaymentBillListActivity extends BaseActivity {
    /**
     * Log tag used by both network failure callbacks.
     */
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.scrollViewAddReceipt)
    ScrollView scrollViewAddReceipt;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.txtTotalPaidAmt)
    TextView txtTotalPaidAmt;
    @BindView(R.id.ll_bills)
    LinearLayout ll_bills;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.llReceiptAmt)
    LinearLayout llReceiptAmt;
    @BindView(R.id.txtReceiptAmt)
    TextView txtReceiptAmt;

    /**
     * The payment being adjusted. Its amount is displayed and matched against the row total, its
     * vendor id selects the invoices, and its id is sent with the adjustment and used for the
     * local update.
     */
    PaymentData paymentData;
    /**
     * Created in init and used only after a successful adjustment, to set the payment's type to 2.
     */
    PaymentDAO paymentDAO;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivty_adjustment_on_receipt_invoice_list);
        // Binding must come after setContentView so the annotated fields resolve against the
        // inflated layout; init relies on them right after.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.adjust_on_account_payment));
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // The caller is expected to pass the payment under the key "paymentData", because its
        // amount is read on the next statement.
        if (bundle != null) paymentData = (PaymentData) bundle.getSerializable("paymentData");
        paymentDAO = new PaymentDAO(this);

        txtReceiptAmt.setText(paymentData.getAmount());

        // Invoices are requested only when online. Otherwise ll_bills stays empty, and a later
        // submit is refused by isValidate with "There is no data to submit".
        if (SmartShopUtil.checkInternet(AdjustmentPaymentBillListActivity.this))
            getVendorBillFromAPI();
        else
            toast(getResources().getString(R.string.internet_not_found));

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset scrolls back to the top and then blanks every paid field and the total.
                scroolToTop();
                resetAll();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the connectivity check, so field errors appear even
                // without a connection.
                if (isValidate())
                    if (SmartShopUtil.checkInternet(AdjustmentPaymentBillListActivity.this))
                        addReceiptAPICall();
                    else
                        toast(getResources().getString(R.string.internet_not_found));
            }
        });
    }

    private void getVendorBillFromAPI() {
        // The vendor id string is parsed as an integer. A value of 0 or below skips the request,
        // so no rows are built.
        if (Integer.parseInt(paymentData.getVendor_id()) > 0) {
            showProgressDialog();
            // The request carries the shop keeper id from the local database, user_id and token_id
            // from shared preferences, and the vendor id; the last argument is passed as null.
            Call<VendorPurchaseResult> call = RetrofitClient.getInterface().getVendorInvoices(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), paymentData.getVendor_id(), null);
            call.enqueue(new Callback<VendorPurchaseResult>() {

                @Override
                public void onResponse(Call<VendorPurchaseResult> call, Response<VendorPurchaseResult> response) {

                    VendorPurchaseResult vendorPurchaseResult = response.body();
                    // Status "1" is success, "4" shows the message and logs the user out, and any
                    // other status only shows the server message.
                    if (vendorPurchaseResult.getStatus().equals("1")) {
                        if (vendorPurchaseResult.getData() != null) {

                            // The total and bill sections are made visible only when at least one
                            // bill came back.
                            if (vendorPurchaseResult.getData().size() > 0) {
                                llTotal.setVisibility(View.VISIBLE);
                                ll_bills.setVisibility(View.VISIBLE);

                                // Rows are appended in order, each purchase followed directly by
                                // its own returns. For example, P1 with returns R1 and R2, then
                                // P2, yields rows P1, R1, R2, P2.
                                for (int i = 0; i < vendorPurchaseResult.getData().size(); i++) {
                                    addViewForSalesBill(vendorPurchaseResult.getData().get(i));

                                    if (vendorPurchaseResult.getData().get(i).getReturns() != null) {

                                        if (vendorPurchaseResult.getData().get(i).getReturns().size() > 0) {
                                            for (int k = 0; k < vendorPurchaseResult.getData().get(i).getReturns().size(); k++) {
                                                // The parent purchase id is stored on the return row
                                                // so submission can send both ids.
                                                addViewForSalesReturnBill(vendorPurchaseResult.getData().get(i).getPurchase_id(), vendorPurchaseResult.getData().get(i).getReturns().get(k));

                                            }
                                        }
                                    }
                                }

                            }
                        }

                    } else if (vendorPurchaseResult.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // The progress dialog is closed after every status branch.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<VendorPurchaseResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        }

    }

    /**
     * Builds one purchase row from the shared raw_sales_receipt layout, pre-fills any paid amount
     * from the server, and attaches a watcher. Only purchase rows get this watcher, so the total
     * refreshes when a purchase amount is edited, not a return amount.
     */
    private void addViewForSalesBill(VendorPurchaseData purchaseData) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, then appended to ll_bills at the end of the method.
        View myView = inflater.inflate(R.layout.raw_sales_receipt, null, false);
        TextView txt_type = (TextView) myView.findViewById(R.id.txt_type);
        TextView txt_bill_no = (TextView) myView.findViewById(R.id.txt_bill_no);
        TextView txt_date = (TextView) myView.findViewById(R.id.txt_date);
        TextView txt_bill_amt = (TextView) myView.findViewById(R.id.txt_bill_amt);
        TextView txt_due_amt = (TextView) myView.findViewById(R.id.txt_due_amt);
        final EditText etxt_paid_amt = (EditText) myView.findViewById(R.id.etxt_paid_amt);
        TextView txt_id = (TextView) myView.findViewById(R.id.txt_id);

        txt_type.setText(purchaseData.getType());
        txt_bill_no.setText(purchaseData.getInvoice_id());
        txt_id.setText(purchaseData.getPurchase_id());
        txt_date.setText(purchaseData.getInvoice_date());
        // Bill and due amounts go through SmartShopUtil.customDecimalConverter with pattern
        // "#0.00". The displayed due text is what isValidate later parses as the row's limit.
        txt_bill_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseData.getBill_amount()));
        txt_due_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseData.getOutstanding_amount()));

        if (purchaseData.getPaid_amount() != null && purchaseData.getPaid_amount().length() > 0) {
            etxt_paid_amt.setText("" + purchaseData.getPaid_amount());
        }

        // Every text change, including programmatic setText calls from resetAll, recomputes the
        // total.
        etxt_paid_amt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateSum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        ll_bills.addView(myView);
    }

    /**
     * Sums the paid fields of "Purchase" rows only, skipping empty fields and the "-" placeholder,
     * and writes the result as a plain string. Example: purchase fields "100" and "50.5" plus a
     * return field "-20" give 150.5. With no rows, the total text is left untouched.
     */
    private void calculateSum() {
        int count = ll_bills.getChildCount();
        if (count > 0) {
            BigDecimal totalPAidAmt = BigDecimal.ZERO;
            for (int i = 0; i < count; i++) {
                View myView = ll_bills.getChildAt(i);
                EditText etxt_paid_amt = (EditText) myView.findViewById(R.id.etxt_paid_amt);
                TextView txt_type = (TextView) myView.findViewById(R.id.txt_type);
                // "-" is the placeholder that return rows get when the server sent no paid amount.
                if (getText(etxt_paid_amt) != null && getText(etxt_paid_amt).length() > 0 && !getText(etxt_paid_amt).equalsIgnoreCase("-")) {
                    if (txt_type.getText().toString().equalsIgnoreCase("Purchase"))
                        totalPAidAmt = totalPAidAmt.add(BigDecimal.valueOf(Double.parseDouble(getText(etxt_paid_amt))));
                }
            }

            txtTotalPaidAmt.setText(totalPAidAmt.toPlainString());
        }

    }

    /**
     * Builds a return row from the same layout. txt_id holds the return id and txt_sale_id the
     * parent purchase id. No text watcher is attached here.
     */
    private void addViewForSalesReturnBill(String purchase_id, VendorPurchaseReturnData dr) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View myView = inflater.inflate(R.layout.raw_sales_receipt, null, false);
        TextView txt_type = (TextView) myView.findViewById(R.id.txt_type);
        TextView txt_bill_no = (TextView) myView.findViewById(R.id.txt_bill_no);
        TextView txt_date = (TextView) myView.findViewById(R.id.txt_date);
        TextView txt_bill_amt = (TextView) myView.findViewById(R.id.txt_bill_amt);
        TextView txt_due_amt = (TextView) myView.findViewById(R.id.txt_due_amt);
        final EditText etxt_paid_amt = (EditText) myView.findViewById(R.id.etxt_paid_amt);
        TextView txt_id = (TextView) myView.findViewById(R.id.txt_id);
        TextView txt_sale_id = (TextView) myView.findViewById(R.id.txt_sale_id);

        txt_type.setText(dr.getType());
        txt_bill_no.setText(dr.getInvoice_id());
        txt_id.setText(dr.getPurchase_return_id());
        txt_sale_id.setText(purchase_id);
        txt_date.setText(dr.getInvoice_date());

        if (dr.getPaid_amount() != null && dr.getPaid_amount().length() > 0) {
            etxt_paid_amt.setText("" + dr.getPaid_amount());
        } else {
            // The "-" placeholder is skipped by every row walker. Being one character long, it
            // also fails the length-over-one checks in isValidate and addReceiptAPICall.
            etxt_paid_amt.setText("-");
        }
        txt_bill_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", dr.getBill_amount()));
        txt_due_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", dr.getOutstanding_amount()));

        ll_bills.addView(myView);
    }

    /**
     * Checks rows in order and stops at the first failure, showing a toast and setting focus and
     * an error on that field. Purchase rows must not exceed their due amount. Return entries must
     * be negative and not below their due amount. After the rows pass, the purchase total must
     * equal the payment amount.
     */
    public boolean isValidate() {

        int count = ll_bills.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View myView = ll_bills.getChildAt(i);
                EditText etxt_paid_amt = (EditText) myView.findViewById(R.id.etxt_paid_amt);
                TextView txt_type = (TextView) myView.findViewById(R.id.txt_type);
                TextView txt_due_amt = (TextView) myView.findViewById(R.id.txt_due_amt);

                if (getText(etxt_paid_amt) != null && getText(etxt_paid_amt).length() > 0 && !getText(etxt_paid_amt).equalsIgnoreCase("-")) {

                    if (txt_type.getText().toString().equalsIgnoreCase("Purchase")) {
                        // Example: due "500.00" with paid "600" is rejected, while "500" passes.
                        if (Double.parseDouble(getText(etxt_paid_amt)) > Double.parseDouble(txt_due_amt.getText().toString())) {
                            toast("The Paid Amount should be less than or equal to " + txt_due_amt.getText().toString());
                            etxt_paid_amt.requestFocus();
                            etxt_paid_amt.setError("The Paid Amount should be less than or equal to " + txt_due_amt.getText().toString());
                            return false;
                        }
                    } else {
                        // Only return entries of two or more characters are checked here;
                        // addReceiptAPICall likewise sends only such return entries.
                        if (getText(etxt_paid_amt).length() > 1) {
                            if (getText(etxt_paid_amt).startsWith("-")) {
                                // Example: with due "-30.00", "-40" is rejected as lower, and
                                // "-20" passes.
                                if (Double.parseDouble(getText(etxt_paid_amt)) < Double.parseDouble(txt_due_amt.getText().toString())) {
                                    toast("The Paid Amount should be greater than or equal to " + txt_due_amt.getText().toString());
                                    etxt_paid_amt.requestFocus();
                                    etxt_paid_amt.setError("The Paid Amount should be greater than or equal to " + txt_due_amt.getText().toString());
                                    return false;
                                }
                            } else {
                                // A return entry that does not start with "-", such as "20", is
                                // rejected.
                                toast("The Paid Amount should be less than 0");
                                etxt_paid_amt.requestFocus();
                                etxt_paid_amt.setError("The Paid Amount should be less than 0");
                                return false;
                            }
                        }
                    }
                }
            }

            // The purchase-row total is compared as a decimal against the payment amount.
            // Payment "150" with total "150.0" passes. Return rows do not take part in this match.
            if (txtTotalPaidAmt.getText().toString() != null && txtTotalPaidAmt.getText().toString().length() > 0) {
                BigDecimal TotalPaidamt = BigDecimal.valueOf(Double.parseDouble(txtTotalPaidAmt.getText().toString()));
                // When the payment amount is empty, the match is skipped and validation passes.
                if (paymentData.getAmount() != null && paymentData.getAmount().length() > 0) {
                    BigDecimal paymentAmt = BigDecimal.valueOf(Double.parseDouble(paymentData.getAmount()));
                    if (TotalPaidamt.compareTo(paymentAmt) != 0) {
                        toast("Total Paid Amount should be equal to Payment amount");
                        return false;
                    }
                }
            }

            return true;
        } else {
            // An empty list means either no bills came back or they were never requested.
            toast("There is no data to submit");
            return false;
        }
    }

    /**
     * Builds two JSON arrays from the rows and posts them with the vendor id, payment id and
     * credentials. Purchase rows add {purchase_id, amount}. Return entries of at least two
     * characters add {purchase_id of the parent, purchase_return_id, amount}. Amounts are sent as
     * the typed text.
     */
    private void addReceiptAPICall() {
        try {

            showProgressDialog();
            JSONArray purches_collection = new JSONArray();
            JSONArray return_collection = new JSONArray();

            int count = ll_bills.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View myView = ll_bills.getChildAt(i);
                    TextView txt_id = (TextView) myView.findViewById(R.id.txt_id);
                    EditText etxt_paid_amt = (EditText) myView.findViewById(R.id.etxt_paid_amt);
                    TextView txt_sale_id = (TextView) myView.findViewById(R.id.txt_sale_id);
                    TextView txt_type = (TextView) myView.findViewById(R.id.txt_type);

                    if (getText(etxt_paid_amt) != null && getText(etxt_paid_amt).length() > 0 && !getText(etxt_paid_amt).equalsIgnoreCase("-")) {
                        JSONObject json_sales = new JSONObject();

                        if (txt_type.getText().toString().equalsIgnoreCase("Purchase")) {
                            json_sales.put("purchase_id", txt_id.getText().toString());
                            json_sales.put("amount", getText(etxt_paid_amt));
                            double paidAmt = Double.parseDouble(getText(etxt_paid_amt));
                            purches_collection.put(json_sales);
                        } else {
                            if (getText(etxt_paid_amt).length() > 1) {
                                json_sales.put("purchase_id", txt_sale_id.getText().toString());
                                json_sales.put("purchase_return_id", txt_id.getText().toString());
                                json_sales.put("amount", getText(etxt_paid_amt));
                                return_collection.put(json_sales);
                            }
                        }
                    }
                }
            }

            Call<CommonAPIResult> call;
            // Each array is sent as its JSON string, for example
            // [{"purchase_id":"12","amount":"150"}]; an empty array is sent as [].
            call = RetrofitClient.getInterface().adjustPayment(
                    paymentData.getVendor_id(),
                    purches_collection.toString(),
                    return_collection.toString(),
                    paymentData.getId(),
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id")
            );

            call.enqueue(new Callback<CommonAPIResult>() {

                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultRegister = response.body();
                    if (resultRegister.getStatus().equals("1")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // Payment type 2 is written to the local record before the screen closes.
                        // On any other status the screen stays open, so the user can retry.
                        paymentDAO.updatePaymentType(paymentData.getId(), 2);
                        finish();
                    } else if (resultRegister.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    hideProgressDialog();
                }


                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });

        } catch (Exception exp) {
            // Errors while building the request, such as a JSONException from put, end here. The
            // dialog shown at the start is closed so the screen stays usable.
            exp.printStackTrace();
            hideProgressDialog();

        }
    }

    /**
     * Animates scrollX and scrollY to 0 together over 1000 ms; the listener callbacks do nothing.
     */
    public void scroolToTop() {

        ObjectAnimator scrollLeft = ObjectAnimator.ofInt(scrollViewAddReceipt, "scrollX", 0);
        ObjectAnimator scrollTop = ObjectAnimator.ofInt(scrollViewAddReceipt, "scrollY", 0);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.playTogether(scrollLeft, scrollTop);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimatorSet.start();
    }

    /**
     * Clears every row's field, including the "-" placeholders of return rows. Clearing purchase
     * fields fires their watchers, which recompute the total.
     */
    private void resetAll() {
        int count = ll_bills.getChildCount();
        for (int i = 0; i < count; i++) {
            View myview = ll_bills.getChildAt(i);
            EditText etxt_paid_amt = (EditText) myview.findViewById(R.id.etxt_paid_amt);
            etxt_paid_amt.setText("");
        }

        // The explicit "0" sets the total even when no purchase row triggered a recalculation.
        txtTotalPaidAmt.setText("0");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same exit animation as the toolbar's home item.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_add_bonus_offer; only the logout and profile items are handled below.
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Home finishes the screen, then breaks out to the superclass call instead of
            // returning true.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;
            case R.id.action_my_profile:
                Intent intent = new Intent(this, MyProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
