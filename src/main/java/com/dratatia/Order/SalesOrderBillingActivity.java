/*
 * Runs an order through one flow: onCreate picks the layout and title from overridable hooks,
 * reads the shop's vat_type, calls loadOrder to fill the lines and party, and then prices
 * everything with calculate. calculate rebuilds every amount from lines, igst_or_sgst, vat_type
 * and dblDiscount, and it runs again after any change to the vendor or the discount. The pay
 * button leads to upload, which sends saveCall. On status "1" it calls saveLocal, which stores the
 * server copy and then done. Subclasses replace layout, title, loadOrder, saveCall and saveLocal
 * to handle purchase orders.
 */
package com.dratatia.Order;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import model.CommonAPIResult;
import model.Customer;
import model.SalesOrderData;
import model.SalesOrderProductData;
import model.SalesOrderResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Prices an order handed over in the "item" extra ("edit" 1 updates an existing order), takes an
 * order date and a direct discount, and sends it to the server. On success the order is stored
 * as the server keeps it and result 1 closes the selection screen too. The purchase screens reuse
 * it: their lines are held as SalesOrderProductData too, since both kinds send the same item keys.
 */
public class SalesOrderBillingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_cust_name)
    TextView txt_cust_name;
    @BindView(R.id.txt_output_tot)
    TextView txt_output_tot;
    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;
    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;
    @BindView(R.id.txt_action_direct_discount_apply)
    TextView txt_action_direct_discount_apply;
    @BindView(R.id.txt_output_direct_disount)
    TextView txt_output_direct_disount;
    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;
    @BindView(R.id.btn_make_payment)
    Button btn_make_payment;
    @BindView(R.id.txt_output_vat_amount)
    TextView txt_output_vat_amount;
    @BindView(R.id.txt_output_cgst_amount)
    TextView txt_output_cgst_amount;
    @BindView(R.id.txt_output_sgst_amount)
    TextView txt_output_sgst_amount;
    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;
    @BindView(R.id.relativeVAT)
    RelativeLayout relativeVAT;
    @BindView(R.id.relativeCGST)
    RelativeLayout relativeCGST;
    @BindView(R.id.relativeSGST)
    RelativeLayout relativeSGST;
    @BindView(R.id.viewVAT)
    View viewVAT;
    @BindView(R.id.relativeAmountToPay)
    RelativeLayout relativeAmountToPay;
    @BindView(R.id.textViewTotalItems)
    TextView textViewTotalItems;
    @BindView(R.id.textViewTotalPrice)
    TextView textViewTotalPrice;
    @BindView(R.id.imageButtonEmail)
    ImageButton imageButtonEmail;
    @BindView(R.id.imageButtonCall)
    ImageButton imageButtonCall;
    @BindView(R.id.rl_applying_content_dd)
    RelativeLayout rl_applying_content_dd;
    @BindView(R.id.et_purchase_date)
    EditText et_purchase_date;
    @BindView(R.id.ib_purchase_date)
    ImageButton ibPurchaseDate;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.txt_output_igst_amount)
    TextView txt_output_igst_amount;
    @BindView(R.id.relativeIGST)
    RelativeLayout relativeIGST;

    /**
     * calculate writes the amounts back into these lines, and upload sends them as JSON, so they
     * must be priced before sending.
     */
    ArrayList<SalesOrderProductData> lines = new ArrayList<>();
    /**
     * "0" creates a new order. igst_or_sgst "I" taxes with IGST, anything else with CGST + SGST.
     */
    String orderId = "0", partyId, phone, email, igst_or_sgst = "S", vat_type;
    /**
     * Totals that calculate recomputes. dblTotal is the pre-tax sum, and dblDiscount comes only
     * from setOrder or the apply button.
     */
    double dblTotal, dblDiscount, dblCGST, dblSGST, dblIGST;
    /**
     * Starts as the current moment, and setOrder may replace it with the stored order date.
     */
    Calendar orderDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        setActionBarDetail(getString(title()));
        // Read once; only the value "inclusive" (ignoring case) makes calculate treat prices as
        // including tax.
        vat_type = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        // Runs before the date is shown, because setOrder may change orderDate, and before
        // calculate, because it fills the lines.
        loadOrder();
        // With no input type the keyboard does not open, so the date changes only through the
        // picker.
        et_purchase_date.setInputType(InputType.TYPE_NULL);
        et_purchase_date.setText(date("dd-MM-yyyy"));
        for (View view : new View[]{ibPurchaseDate, imageButtonCall, imageButtonEmail, txt_action_direct_discount_apply, btn_make_payment}) {
            view.setOnClickListener(this);
        }
        // The first pricing pass, so the totals are shown as soon as the screen opens.
        calculate();
    }

    protected int layout() {
        return R.layout.activity_order_billing;
    }

    protected int title() {
        return R.string.sales_order;
    }

    /**
     * Reads the order from SelectSalesOrderProductActivity (edit 0) or SalesOrderAdapter (edit 1).
     */
    protected void loadOrder() {
        SalesOrderData order = (SalesOrderData) getIntent().getSerializableExtra("item");
        lines = order.getData();
        if (getIntent().getIntExtra("edit", 0) == 1) {
            orderId = order.getId();
        }
        Customer customer = new CustomerDAO(this).getCustomerFromServerID(order.getCustomer_id());
        setParty(order.getCustomer_id(), order.getCustomer_name(), customer.getPhoneNumber(), customer.getEmail(),
                order.getIgst_or_sgst() != null ? order.getIgst_or_sgst() : customer.getC_tax_applicable());
        setOrder(order.getOrder_date(), order.getTotal_discount());
    }

    void setParty(String id, String name, String phone, String email, String igst_or_sgst) {
        partyId = id;
        txt_cust_name.setText(name);
        this.phone = phone;
        this.email = email;
        // Reduces any tax type to "I" or "S". For example, "i" gives "I", while null or any other
        // text gives "S" (CGST + SGST).
        this.igst_or_sgst = "I".equalsIgnoreCase(igst_or_sgst) ? "I" : "S";
    }

    /**
     * An order being edited keeps its date and discount; a new one has neither.
     */
    void setOrder(String date, String discount) {
        try {
            // Stored dates use the yyyy-MM-dd form. A null or unparsable value throws, leaving
            // orderDate as it was.
            orderDate.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            // a new order is dated today
        }
        // With no stored discount, both the field and dblDiscount stay at their defaults.
        if (discount != null) {
            edt_direct_amount.setText(discount);
            dblDiscount = num(discount);
        }
    }

    String date(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(orderDate.getTime());
    }

    /**
     * Gives only the identity, quantity, price and tax rates. All the amounts stay unset until
     * calculate fills them.
     */
    static SalesOrderProductData line(String productId, String name, String qty, String price, String cgst, String sgst, String igst) {
        SalesOrderProductData line = new SalesOrderProductData();
        line.setProduct_id(productId);
        line.setProduct_name(name);
        line.setQty(qty);
        line.setPrice(price);
        line.setCgst(cgst);
        line.setSgst(sgst);
        line.setIgst(igst);
        return line;
    }

    /**
     * Any value that is not a number, including null, counts as 0: "12.5" gives 12.5, and "abc"
     * gives 0.
     */
    static double num(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The US locale keeps "." as the decimal point whatever the device locale, so the server and
     * num can read it back; 12.5 gives "12.50".
     */
    static String f(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Prices every line: an inclusive price is first brought back to its pre-tax value, the
     * direct discount is shared by the lines in proportion to their amounts, and tax is taken on
     * what is left. Example: lines of 300 and 200 with a discount of 50 get 30 and 20 off.
     */
    void calculate() {
        // Uses two passes because each line's discount share needs the total of all lines, which
        // is only known after the first loop.
        boolean igst = "I".equalsIgnoreCase(igst_or_sgst), inclusive = "inclusive".equalsIgnoreCase(vat_type);
        dblTotal = 0;
        for (SalesOrderProductData line : lines) {
            double rate = igst ? num(line.getIgst()) : num(line.getCgst()) + num(line.getSgst());
            // An inclusive price is divided by 1 + rate/100. For example, a quantity of 2 at 118
            // with an 18% rate gives 236 × 100/118 = 200 before tax.
            double gross = num(line.getQty()) * num(line.getPrice()) * (inclusive ? 100 / (100 + rate) : 1);
            // The second loop reads this rounded value back, so the discount shares are based on
            // two-decimal amounts.
            line.setProduct_gross_amount(f(gross));
            dblTotal += gross;
        }
        // Reset here because calculate runs many times and would otherwise add to old sums.
        dblCGST = dblSGST = dblIGST = 0;
        // Old rows are removed first so that each run shows the list only once.
        linear_lay_sales_billing_item.removeAllViews();
        for (SalesOrderProductData line : lines) {
            double gross = num(line.getProduct_gross_amount());
            // The share follows the line's part of the total. With a 300 line in a 500 total and a
            // 50 discount, the line gets 30 off, leaving 270, and 9% CGST and 9% SGST give 24.30
            // each for a final 318.60. With a zero total, no share is taken, which avoids dividing
            // by zero.
            double discount = dblTotal > 0 ? dblDiscount * gross / dblTotal : 0, after = gross - discount;
            // In IGST mode the CGST and SGST amounts are zero, and otherwise the IGST amount is,
            // so each line pays only one kind of tax.
            double cgst = igst ? 0 : after * num(line.getCgst()) / 100;
            double sgst = igst ? 0 : after * num(line.getSgst()) / 100;
            double igstAmount = igst ? after * num(line.getIgst()) / 100 : 0;
            line.setDiscount_amount(f(discount));
            line.setTotal_product_amount_afterdiscount(f(after));
            line.setCgst_amount(f(cgst));
            line.setSgst_amount(f(sgst));
            line.setIgst_amount(f(igstAmount));
            line.setFinal_product_amount(f(after + cgst + sgst + igstAmount));
            dblCGST += cgst;
            dblSGST += sgst;
            dblIGST += igstAmount;

            View row = LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_2, linear_lay_sales_billing_item, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(line.getProduct_name());
            ((TextView) row.findViewById(android.R.id.text2)).setText(line.getQty() + " x " + line.getPrice() + " = " + line.getFinal_product_amount());
            linear_lay_sales_billing_item.addView(row);
        }
        // The VAT row shows CGST and SGST together, so it is hidden along with them in IGST mode.
        int gst = igst ? View.GONE : View.VISIBLE;
        relativeVAT.setVisibility(gst);
        viewVAT.setVisibility(gst);
        relativeCGST.setVisibility(gst);
        relativeSGST.setVisibility(gst);
        relativeIGST.setVisibility(igst ? View.VISIBLE : View.GONE);

        txt_output_tot.setText(f(dblTotal));
        txt_output_direct_disount.setText(f(dblDiscount));
        // The amount after the discount but before tax.
        txt_output_final_total.setText(f(dblTotal - dblDiscount));
        txt_output_vat_amount.setText(f(dblCGST + dblSGST));
        txt_output_cgst_amount.setText(f(dblCGST));
        txt_output_sgst_amount.setText(f(dblSGST));
        txt_output_igst_amount.setText(f(dblIGST));
        txt_output_amount_to_pay.setText(f(finalAmount()));
        // Counts lines, not the quantities on them.
        textViewTotalItems.setText(getString(R.string.s1_total_items, lines.size()));
        textViewTotalPrice.setText(f(finalAmount()));
    }

    double finalAmount() {
        // Worked example: lines of 300 and 200 with a 50 discount and 18% tax give 500 − 50 +
        // 48.60 + 32.40 = 531.
        return dblTotal - dblDiscount + dblCGST + dblSGST + dblIGST;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_purchase_date:
                // The picker opens at the current order date, and its zero-based month goes
                // straight into Calendar.
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    orderDate.set(year, month, day);
                    et_purchase_date.setText(date("dd-MM-yyyy"));
                }, orderDate.get(Calendar.YEAR), orderDate.get(Calendar.MONTH), orderDate.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.imageButtonCall:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
            case R.id.imageButtonEmail:
                if (isEmpty(email)) {
                    toast(R.string.email_not_found_for_cust);
                } else {
                    // Only the recipient is filled in, and the user chooses the mail app.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{email}), "Send Email"));
                }
                break;
            case R.id.txt_action_direct_discount_apply:
                SmartShopUtil.hideKeyBoard(this);
                // A discount equal to the order amount is accepted, a larger one is refused.
                if (num(getText(edt_direct_amount)) > dblTotal) {
                    toast(R.string.amt_larger_than_bill_amt);
                } else {
                    // A new discount replaces the previous one, and calculate shares it across the
                    // lines again.
                    dblDiscount = num(getText(edt_direct_amount));
                    calculate();
                }
                break;
            case R.id.btn_make_payment:
                // Connectivity is checked before the progress dialog appears, so an offline tap
                // shows only a message.
                if (!SmartShopUtil.checkInternet(this)) {
                    toast(R.string.need_internet);
                } else {
                    upload();
                }
                break;
        }
    }

    private void upload() {
        showProgressDialog();
        // The date is sent as yyyy-MM-dd, even though the screen shows dd-MM-yyyy. The items are
        // the lines with the amounts from the last calculate run.
        saveCall(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("token_id"), read("user_id"),
                date("yyyy-MM-dd"), new Gson().toJson(lines))
                .enqueue(new Callback<CommonAPIResult>() {
                    @Override
                    public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                        hideProgressDialog();
                        CommonAPIResult result = response.body();
                        // Retrofit gives no body for an unsuccessful HTTP response, so that case
                        // gets the retry message too.
                        if (result == null) {
                            toast(R.string.try_again_later);
                            return;
                        }
                        toast(result.getMessage());
                        // Status "1" stores the server copy under the returned id, and "4" logs
                        // the user out. Any other status only shows the server's message and keeps
                        // the screen open.
                        if ("1".equals(result.getStatus())) {
                            saveLocal(result.getId() + "");
                        } else if ("4".equals(result.getStatus())) {
                            SmartShopUtil.logout(SalesOrderBillingActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                        hideProgressDialog();
                        toast(R.string.try_again_later);
                    }
                });
    }

    protected Call<CommonAPIResult> saveCall(String shopId, String token, String userId, String date, String items) {
        // Sends the same totals that the screen shows, in the interface's parameter order. orderId
        // "0" creates a new order, and any other id updates that order.
        return RetrofitClient.getInterface().saveUpdateSalesOrder(orderId, shopId, token, userId, partyId, date,
                f(dblTotal), f(dblDiscount), f(dblTotal - dblDiscount), f(dblSGST), f(dblCGST), f(finalAmount()),
                items, f(dblIGST), igst_or_sgst);
    }

    /**
     * Stores the order as the server now keeps it, the way SyncService stores an order it is told
     * of, so that the order list shows it.
     */
    protected void saveLocal(String id) {
        // Fetches the order just saved by its new id, with the shop, user and token the server
        // asks for.
        RetrofitClient.getInterface().getSalesOrderData(id, SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                read("user_id"), read("token_id")).enqueue(new Callback<SalesOrderResult>() {
            @Override
            public void onResponse(Call<SalesOrderResult> call, Response<SalesOrderResult> response) {
                SalesOrderResult result = response.body();
                // The order is stored only when the server confirms it and sends data; both paths
                // below still call done.
                if (result != null && "1".equals(result.getStatus()) && result.getData() != null) {
                    SalesOrderProductDAO productDAO = new SalesOrderProductDAO(SalesOrderBillingActivity.this);
                    for (SalesOrderData order : result.getData()) {
                        new SalesOrderDAO(SalesOrderBillingActivity.this).saveWithUpdate(order);
                        for (SalesOrderProductData product : order.getData()) {
                            productDAO.saveWithUpdate(product);
                        }
                    }
                }
                // The screen closes after the fetch whether the copy was stored or not.
                done();
            }

            @Override
            public void onFailure(Call<SalesOrderResult> call, Throwable t) {
                done();
            }
        });
    }

    void done() {
        setResult(1);
        finish();
        // Called after finish to set the exit animation for this screen.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
