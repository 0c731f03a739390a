/*
 * Lets the user split one customer receipt's amount across that customer's open invoices and their
 * returns, then sends the split to the server. The ReceiptData passed in the intent supplies the
 * customer id, the receipt id and the amount. getCustomerBillFromAPI adds rows to ll_bills: one
 * row for each sale, followed by one row for each of that sale's returns. Typing in a sales row
 * recomputes txtTotalPaidAmt through calculateSum. Submit runs isValidate and then
 * addReceiptAPICall. The total, validation and submit passes tell sales rows from return rows by
 * the text of txt_type, and they skip paid fields that are empty or hold the "-" placeholder.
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
import model.CustomerInvoiceData;
import model.CustomerInvoiceResult;
import model.CustomerInvoiceReturnData;
import model.ReceiptData;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * toast, getText, showProgressDialog, hideProgressDialog and setActionBarDetail are not declared
 * here, so they come from BaseActivity or its ancestors.
 */
public class AdjustmentReceiptInvoiceListActivity extends BaseActivity {

    /**
     * These view fields are filled by the ButterKnife.bind call in onCreate and are unset before
     * it runs.
     */
    @BindView(R.id.scrollViewAddReceipt)
    ScrollView scrollViewAddReceipt;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    /**
     * Shows the sum of the sales rows' paid amounts, and isValidate compares it with the receipt
     * amount.
     */
    @BindView(R.id.txtTotalPaidAmt)
    TextView txtTotalPaidAmt;
    /**
     * Holds one inflated raw_sales_receipt row per sale or return. These child views are the only
     * record of the entered amounts, so every pass reads them back from here.
     */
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

    private String TAG = getClass().getSimpleName();

    /**
     * The receipt being adjusted, read from the intent's "receiptData" extra. Its customer id, id
     * and amount drive the load, the validation and the submit.
     */
    ReceiptData receiptData;

    /**
     * Local store for receipts. It is updated only after the server accepts the adjustment.
     */
    ReceiptDAO receiptDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bound views are looked up in this
        // content.
        setContentView(R.layout.actitivty_adjustment_on_receipt_invoice_list);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.adjust_on_account_receipt));
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must be a serialized ReceiptData stored under the key "receiptData".
            receiptData = (ReceiptData) bundle.getSerializable("receiptData");
        }
        receiptDAO = new ReceiptDAO(this);
        // Shows the receipt amount exactly as received, without decimal formatting.
        txtReceiptAmt.setText(receiptData.getAmount());
        // When offline, nothing is loaded and ll_bills stays empty, so a later submit fails
        // isValidate with "There is no data to submit".
        if (SmartShopUtil.checkInternet(this))
            getCustomerBillFromAPI();
        else toast(getResources().getString(R.string.internet_not_found));
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset scrolls back to the top before clearing every paid amount.
                scroolToTop();
                resetAll();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the connectivity check, so bad input is reported even
                // when offline.
                if (isValidate()) {
                    if (SmartShopUtil.checkInternet(AdjustmentReceiptInvoiceListActivity.this)) {
                        addReceiptAPICall();
                    } else {
                        toast(getResources().getString(R.string.internet_not_found));
                    }
                }
            }
        });
    }

    private void getCustomerBillFromAPI() {
        // The customer id is parsed as an int. Only a positive id triggers the request. For zero
        // or a negative id no dialog is shown and the list stays empty.
        if (Integer.parseInt(receiptData.getCustomer_id()) > 0) {
            showProgressDialog();
            // The shop keeper id comes from the local database, and the user id and token come
            // from shared preferences. The same three values are sent again in addReceiptAPICall.
            String shop_keeper_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String user_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id");
            String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id");
            Call<CustomerInvoiceResult> customerInvoiceResultCall = RetrofitClient.getInterface().getCustomerInvoices(shop_keeper_id, user_id, token_id, receiptData.getCustomer_id(),null);
            customerInvoiceResultCall.enqueue(new Callback<CustomerInvoiceResult>() {
                @Override
                public void onResponse(Call<CustomerInvoiceResult> call, Response<CustomerInvoiceResult> response) {
                    CustomerInvoiceResult customerInvoiceResult = response.body();
                    // Retrofit gives a null body for a response it could not turn into a result.
                    // The dialog is then closed without any message.
                    if (customerInvoiceResult == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" means the list arrived. Status "4" shows the server message and
                    // logs the user out. Any other status only shows the message.
                    if (customerInvoiceResult.getStatus().equals("1")) {
                        if (customerInvoiceResult.getData() != null && customerInvoiceResult.getData().size() > 0) {
                            llTotal.setVisibility(View.VISIBLE);
                            ll_bills.setVisibility(View.VISIBLE);
                            // Each sale's row is followed at once by its return rows, so ll_bills
                            // lists a sale, its returns, then the next sale.
                            for (int i = 0; i < customerInvoiceResult.getData().size(); i++) {
                                addViewForSalesBill(customerInvoiceResult.getData().get(i));
                                if(customerInvoiceResult.getData().get(i).getReturns()!=null && customerInvoiceResult.getData().get(i).getReturns().size() >0 ){
                                    for(int j=0; j<customerInvoiceResult.getData().get(i).getReturns().size(); j++){
                                        // The parent sale id is passed along so the return row can
                                        // send it back as "sale_id" on submit.
                                        addViewForSalesReturnBill(customerInvoiceResult.getData().get(i).getSale_id(),customerInvoiceResult.getData().get(i).getReturns().get(j));
                                    }
                                }
                            }
                        }
                    } else if (customerInvoiceResult.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Every status branch ends here, so the dialog is closed on all outcomes of a
                    // parsed response.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CustomerInvoiceResult> call, Throwable t) {
                    // A network or parsing failure is only logged, and the user sees no message.
                    Log.e(TAG, "onFailure: ",t );
                    hideProgressDialog();
                }
            });
        }
    }



    /**
     * Builds the editable row for one sale. txt_id carries the sale id that addReceiptAPICall
     * sends as "sale_id".
     */
    private void addViewForSalesBill(CustomerInvoiceData customerInvoiceData) {
        LayoutInflater inflater3 = LayoutInflater.from(this);
        View row2 = inflater3.inflate(R.layout.raw_sales_receipt,
                null);

        TextView txt_type = (TextView) row2.findViewById(R.id.txt_type);
        TextView txt_bill_no = (TextView) row2.findViewById(R.id.txt_bill_no);
        TextView txt_date = (TextView) row2.findViewById(R.id.txt_date);
        TextView txt_bill_amt = (TextView) row2.findViewById(R.id.txt_bill_amt);
        TextView txt_due_amt = (TextView) row2.findViewById(R.id.txt_due_amt);
        EditText etxt_paid_amt = (EditText) row2.findViewById(R.id.etxt_paid_amt);
        TextView txt_id = (TextView) row2.findViewById(R.id.txt_id);

        txt_type.setText(customerInvoiceData.getType());
        txt_bill_no.setText(customerInvoiceData.getInvoice_id());
        txt_id.setText(customerInvoiceData.getSale_id());

        txt_date.setText(customerInvoiceData.getInvoice_date());
        // The bill and due amounts are shown with the pattern "#0.00". isValidate later parses the
        // due text back as a double.
        txt_bill_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", customerInvoiceData.getBill_amount()));
        txt_due_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", customerInvoiceData.getOutstanding_amount()));

        // An amount already paid is prefilled only when the server sends a non-empty value.
        if(customerInvoiceData.getPaid_amount()!=null && customerInvoiceData.getPaid_amount().length()>0)
        etxt_paid_amt.setText(""+customerInvoiceData.getPaid_amount());

        // The watcher is attached after the prefill, so prefilled amounts do not update the total
        // until some sales field is edited.
        etxt_paid_amt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change in any sales field recomputes the whole total from every row, not
                // just this one.
                calculateSum();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ll_bills.addView(row2);
    }

    /**
     * Sums the paid amounts of the sales rows only. For example, sales rows "100" and "50.5" plus
     * a return row "-20" give "150.5".
     */
    private void calculateSum() {
        int childCount = ll_bills.getChildCount();
        // With no rows, the total text is left as it was.
        if (childCount > 0) {
            BigDecimal totalSum = BigDecimal.ZERO;
            for (int i = 0; i < childCount; i++) {
                View view = ll_bills.getChildAt(i);
                EditText etxt_paid_amt = (EditText) view.findViewById(R.id.etxt_paid_amt);
                TextView txt_type = (TextView)view.findViewById(R.id.txt_type);
                // Empty fields and a bare "-" are skipped. The "-" also matches the placeholder
                // that return rows start with.
                if(getText(etxt_paid_amt)!=null && getText(etxt_paid_amt).length()>0 && !getText(etxt_paid_amt).equalsIgnoreCase("-")){
                    // Return rows are never added to the total, whatever they hold.
                    if(txt_type.getText().toString().equalsIgnoreCase("Sales"))
                    totalSum = totalSum.add(BigDecimal.valueOf(Double.parseDouble(getText(etxt_paid_amt))));
                }
            }
            // The total is written as plain decimal text, for example "150.5", not two decimals.
            // isValidate parses it back.
            txtTotalPaidAmt.setText(totalSum.toPlainString());
        }
    }

    /**
     * Builds a row for one return of a sale, using the same layout as sales rows. txt_id holds the
     * return id and txt_sale_id holds the parent sale id. No text watcher is attached, so edits
     * here never change the total.
     */
    private void addViewForSalesReturnBill(String sale_id,CustomerInvoiceReturnData customerInvoiceReturnData ) {
        LayoutInflater inflater3 = LayoutInflater.from(this);
        View row2 = inflater3.inflate(R.layout.raw_sales_receipt,
                null);

        TextView txt_type = (TextView) row2.findViewById(R.id.txt_type);
        TextView txt_bill_no = (TextView) row2.findViewById(R.id.txt_bill_no);
        TextView txt_date = (TextView) row2.findViewById(R.id.txt_date);
        TextView txt_bill_amt = (TextView) row2.findViewById(R.id.txt_bill_amt);
        TextView txt_due_amt = (TextView) row2.findViewById(R.id.txt_due_amt);
        EditText etxt_paid_amt = (EditText) row2.findViewById(R.id.etxt_paid_amt);
        TextView txt_id = (TextView) row2.findViewById(R.id.txt_id);
        TextView txt_sale_id = (TextView) row2.findViewById(R.id.txt_sale_id);

        txt_type.setText(customerInvoiceReturnData.getType());
        txt_bill_no.setText(customerInvoiceReturnData.getInvoice_id());
        txt_id.setText(customerInvoiceReturnData.getSale_return_id());
        txt_sale_id.setText(sale_id);
        txt_date.setText(customerInvoiceReturnData.getInvoice_date());
        // Without a paid amount the field holds "-", which every later pass treats as "nothing
        // entered".
        if(customerInvoiceReturnData.getPaid_amount()!=null && customerInvoiceReturnData.getPaid_amount().length()>0)
            etxt_paid_amt.setText(""+customerInvoiceReturnData.getPaid_amount());
            else etxt_paid_amt.setText("-");
        txt_bill_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", customerInvoiceReturnData.getBill_amount()));
        txt_due_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", customerInvoiceReturnData.getOutstanding_amount()));

        ll_bills.addView(row2);
    }

    /**
     * Returns true only if every row passes its check and the sales total equals the receipt
     * amount. Each failure focuses the offending field and shows the limit in a toast and as an
     * error.
     */
    public boolean isValidate() {
        int childCount = ll_bills.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = ll_bills.getChildAt(i);
                EditText etxt_paid_amt = (EditText) view.findViewById(R.id.etxt_paid_amt);
                TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
                TextView txt_due_amt = (TextView) view.findViewById(R.id.txt_due_amt);
               // Empty fields and the "-" placeholder are skipped for both kinds of row.
               if(getText(etxt_paid_amt)!=null && getText(etxt_paid_amt).length()>0){
                   if(!getText(etxt_paid_amt).equalsIgnoreCase("-")){
               if(txt_type.getText().toString().equalsIgnoreCase("Sales")){
                   // For a sales row, the amount may not exceed the due amount. For example, 120
                   // against a due of "100.00" fails.
                   if(Double.parseDouble(getText(etxt_paid_amt)) > Double.parseDouble(txt_due_amt.getText().toString())){
                       toast("The Paid Amount should be less than or equal to " + txt_due_amt.getText().toString());
                       etxt_paid_amt.requestFocus();
                       etxt_paid_amt.setError("The Paid Amount should be less than or equal to " + txt_due_amt.getText().toString());
                       return false;
                   }
               }else{
                   // A return row is checked only when its text is longer than one character. A
                   // single character such as "5" passes here, and addReceiptAPICall does not send
                   // it either.
                   if(getText(etxt_paid_amt).length()>1){
                       if(!getText(etxt_paid_amt).startsWith("-")){
                           toast("The Paid Amount should be less than 0");
                           etxt_paid_amt.requestFocus();
                           etxt_paid_amt.setError("The Paid Amount should be less than 0");
                           return false;
                       }else if( Double.parseDouble(getText(etxt_paid_amt)) < Double.parseDouble(txt_due_amt.getText().toString()) ){
                           toast("The Paid Amount should be greater than or equal to " + txt_due_amt.getText().toString());
                           etxt_paid_amt.requestFocus();
                           etxt_paid_amt.setError("The Paid Amount should be greater than or equal to " + txt_due_amt.getText().toString());
                           return false;
                       }
                   }
               }
            }
               }
            }

            // If the total text is empty, the equality check is skipped and validation passes.
            if(txtTotalPaidAmt.getText().toString()!=null && txtTotalPaidAmt.getText().toString().length()>0){
                BigDecimal enteredSum = BigDecimal.valueOf(Double.parseDouble(txtTotalPaidAmt.getText().toString()));
                if(receiptData.getAmount()!=null && receiptData.getAmount().length() > 0){
                    // compareTo ignores scale, so a total of "150.5" matches a receipt amount of
                    // "150.50". An empty receipt amount also skips this check.
                    if(enteredSum.compareTo(BigDecimal.valueOf(Double.parseDouble(receiptData.getAmount()))) != 0){
                        toast("Total Paid Amount should be equal to Receipt amount");
                        return false;
                    }
                }
            }
            return true;
        } else {
            toast("There is no data to submit");
            return false;
        }

    }


    /**
     * Collects sales amounts and return amounts into two JSON arrays and posts them with the
     * receipt and the credentials. The row filters mirror isValidate, so a row that was not
     * checked there is not sent.
     */
    private void addReceiptAPICall() {
        try {

            showProgressDialog();
            JSONArray salesJsonArray = new JSONArray();
            JSONArray returnArray = new JSONArray();
            int childCount = ll_bills.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = ll_bills.getChildAt(i);
                    TextView txt_id = (TextView) view.findViewById(R.id.txt_id);
                    EditText etxt_paid_amt = (EditText) view.findViewById(R.id.etxt_paid_amt);
                    TextView txt_sale_id = (TextView) view.findViewById(R.id.txt_sale_id);
                    TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
                    if(getText(etxt_paid_amt)!=null && getText(etxt_paid_amt).length()>0){
                    if(!getText(etxt_paid_amt).equalsIgnoreCase("-")){
                        JSONObject jsonObject = new JSONObject();
                        // Sales entries carry "sale_id" and "amount". Return entries carry the
                        // parent "sale_id", the "sale_return_id" and the "amount".
                        if(txt_type.getText().toString().equalsIgnoreCase("Sales")){
                            jsonObject.put("sale_id", txt_id.getText().toString());
                            jsonObject.put("amount", getText(etxt_paid_amt));
                            // Rejects a non-numeric amount before the request is sent
                            Double.parseDouble(getText(etxt_paid_amt));

                            salesJsonArray.put(jsonObject);
                        }else {
                        // Only return amounts longer than one character are sent, matching the
                        // length rule in isValidate.
                        if(getText(etxt_paid_amt).length()>1){

                            jsonObject.put("sale_id", txt_sale_id.getText().toString());
                            jsonObject.put("sale_return_id", txt_id.getText().toString());
                            jsonObject.put("amount", getText(etxt_paid_amt));
                            returnArray.put(jsonObject);
                        }
                    }

                    }
                }
            }
        }


        // Both arrays travel as JSON text, for example "[{\"sale_id\":\"7\",\"amount\":\"100\"}]"
        // for one sale.
        Call<CommonAPIResult> adjustReceipt = RetrofitClient.getInterface().adjustReceipt(receiptData.getCustomer_id(), salesJsonArray.toString(), returnArray.toString(),
            receiptData.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"));
        adjustReceipt.enqueue(new Callback<CommonAPIResult>() {
            @Override
            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                CommonAPIResult addReceiptCommonAPIResult = response.body();
                if (addReceiptCommonAPIResult == null) {
                    hideProgressDialog();
                    return;
                }
                // On success the local receipt is marked with payment type 2 before the screen
                // closes.
                if (addReceiptCommonAPIResult.getStatus().equals("1")) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    receiptDAO.updatePaymentType(receiptData.getId(),2);
                    finish();
                }else if (addReceiptCommonAPIResult.getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(getApplicationContext());
                }  else {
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
    } catch(
    Exception e)

    {
        // A JSON or number error stops the method before the request is queued. The dialog is
        // closed, nothing is sent and the user sees no message.
        e.printStackTrace();
        hideProgressDialog();
    }
}



    /**
     * Animates both scroll axes back to 0 together over 1000 ms. The listener reacts to no event.
     */
    public void scroolToTop() {
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollViewAddReceipt, "scrollX", 0);
        ObjectAnimator animatory = ObjectAnimator.ofInt(scrollViewAddReceipt, "scrollY", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animator, animatory);
        animatorSet.addListener(new Animator.AnimatorListener() {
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
        animatorSet.start();
    }

    /**
     * Clears every row's paid field, return rows included, so their "-" placeholder becomes empty.
     * Clearing sales rows fires calculateSum, and the total is then set to "0" explicitly, which
     * also covers the case of no rows.
     */
    private void resetAll() {
        int childCount = ll_bills.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = ll_bills.getChildAt(i);
                EditText etxt_paid_amt = (EditText) view.findViewById(R.id.etxt_paid_amt);
                etxt_paid_amt.setText("");
            }
        }else {
            toast("There is no data to reset");
        }
        txtTotalPaidAmt.setText("0");
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super so that it applies to the finishing activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes the screen with the same exit animation as back. Unmatched items
        // fall through to super.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        } else if (id == R.id.action_logout) {
            SmartShopUtil.logout(this);
            return true;
        } else if (id == R.id.action_my_profile) {
            Intent intent = new Intent(this, MyProfileActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
