package com.dratatia.SalesBilling;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import model.CustomerSale;
import model.CustomerSaleProduct;
import model.CustomerSalesDetail;
import model.Product;
import model.SaleItem;
import model.SaleItemList;
import model.SaleModel;

import util.SmartShopUtil;

/**
 * Billing screen for one sale. Each click applies a discount (coupon, direct cash, e-cash balance
 * or points), toggles a panel, contacts the customer, or saves the sale as a normal payment (type
 * 1) or a credit payment (type 2).
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;

    CustomerSaleDAO customerSaleDAO;
    CustomerSale customerSale;

    CustomerSalesDetail customerSalesDetail;
    CustomerSalesDetailDAO customerSalesDetailDAO;

    CustomerSaleProductDAO customerSaleProductDAO;
    CustomerSaleProduct customerSaleProduct;
    ProductDAO productDAO;
    CustomerDAO customerDAO;
    SaleItemList saleItemListObj;
    SaleItem saleItem;
    String customer_local_id;

    Double totItemPoints;//claim points of total product

    /**
     * vCount and detailCount are 0/1 toggles for the offers panel and the details panel.
     */
    int vCount = 0, detailCount = 0, quantity;

    @BindView(R.id.edt_coupon_code)
    EditText edt_coupon_code;

    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;

    @BindView(R.id.edt_cust_cash_bal)
    EditText edt_cust_cash_bal;

    @BindView(R.id.edt_claim_points)
    EditText edt_claim_points;

    @BindView(R.id.edt_cs_state_code)
    EditText edt_cs_state_code;

    @BindView(R.id.llApplyCouponCode)
    LinearLayout llApplyCouponCode;

    @BindView(R.id.llApplyDirectDiscount)
    LinearLayout llApplyDirectDiscount;

    @BindView(R.id.llApplyCashBalance)
    LinearLayout llApplyCashBalance;

    @BindView(R.id.llApplyCustomerPoint)
    LinearLayout llApplyCustomerPoint;

    @BindView(R.id.txt_action_promo_apply)
    TextView txt_action_promo_apply;

    @BindView(R.id.txt_action_direct_discount_apply)
    TextView txt_action_direct_discount_apply;

    @BindView(R.id.txt_action_cust_cash_apply)
    TextView txt_action_cust_cash_apply;

    @BindView(R.id.txt_action_cust_points_apply)
    TextView txt_action_cust_points_apply;

    @BindView(R.id.btn_make_payment)
    Button btn_make_payment;
    @BindView(R.id.btn_make_payment_credit)
    Button btn_make_payment_credit;

    @BindView(R.id.rl_applying_content)
    RelativeLayout rl_applying_content;
    @BindView(R.id.rl_app_cpn_code)
    RelativeLayout rl_app_cpn_code;
    @BindView(R.id.rl_applying_content_dd)
    RelativeLayout rl_applying_content_dd;
    @BindView(R.id.rl_dd)
    RelativeLayout rl_dd;
    @BindView(R.id.rl_applying_content_bal)
    RelativeLayout rl_applying_content_bal;
    @BindView(R.id.rl_bal)
    RelativeLayout rl_bal;
    @BindView(R.id.rl_applying_content_point)
    RelativeLayout rl_applying_content_point;
    @BindView(R.id.rl_point)
    RelativeLayout rl_point;

    @BindView(R.id.txt_output_cash_after_discount)
    TextView txt_output_cash_after_discount;

    @BindView(R.id.txt_dd)
    TextView txt_dd;
    @BindView(R.id.txt_bal)
    TextView txt_bal;
    @BindView(R.id.txt_point)
    TextView txt_point;
    @BindView(R.id.txt_output_tot)
    TextView txt_output_tot;

    @BindView(R.id.llDetails)
    LinearLayout llDetails;

    @BindView(R.id.layoutApplyOffers)
    LinearLayout layoutApplyOffers;

    @BindView(R.id.imageViewOption)
    ImageView imageViewOption;

    @BindView(R.id.imageButtonEmail)
    ImageButton imageButtonEmail;

    @BindView(R.id.imageButtonCall)
    ImageButton imageButtonCall;

    @BindView(R.id.imageViewDetails)
    ImageView imageViewDetails;
    @BindView(R.id.relativeOffer)
    RelativeLayout relativeOffer;

    @BindView(R.id.relativeDetails)
    RelativeLayout relativeDetails;

    ArrayList<String> arr_pName;
    ArrayList<Double> arr_pPrice;
    ArrayList<Integer> arr_qty;
    ArrayList<Double> arr_pVat;
    ArrayList<Double> arr_pDiscount;
    ArrayList<Double> arr_pTotal;
    ArrayList<Double> arr_cgst, arr_sgst, arr_igst, arr_gst, arr_finalTotal;
    /**
     * These are boxed Doubles. The handlers compare and unbox them, so each must be set before its
     * handler runs.
     */
    Double dblDiscCouponCodeDiscount, dblDiscCashFromBal, dblDiscDirectCash, dblTotal,
            disc_in_rupee, customer_current_balance, customer_current_point,
            disc_in_rupee_tot, redemPointVal, calculatedPoint, min_point_for_redem;
    boolean offer_flag, flag_service;
    ArrayList<String> reserveCatArr;
    String HAS_GST;
    int paymentType;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opening the coupon row clears earlier coupon state. The apply routine then runs with
            // "0" in the field, and the field is emptied and focused for new input.
            case R.id.llApplyCouponCode:
                reserveCatArr.clear();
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

            // Same pattern as the coupon row: apply with "0", then leave an empty, focused field.
            case R.id.llApplyDirectDiscount:
                rl_applying_content_dd.setVisibility(View.VISIBLE);
                rl_dd.setVisibility(View.GONE);
                edt_direct_amount.setText("0");
                giveCustomerDirectCashDiscont();
                edt_direct_amount.setText("");
                edt_direct_amount.requestFocus();
                break;

            case R.id.llApplyCashBalance:
                rl_applying_content_bal.setVisibility(View.VISIBLE);
                rl_bal.setVisibility(View.GONE);
                edt_cust_cash_bal.setText("0");
                giveCustomerDiscountFromCashBalance();
                edt_cust_cash_bal.setText("");
                edt_cust_cash_bal.requestFocus();
                break;

            // Applies with "0" and false, the same flag used when a point claim is rejected.
            case R.id.llApplyCustomerPoint:
                rl_applying_content_point.setVisibility(View.VISIBLE);
                rl_point.setVisibility(View.GONE);
                edt_claim_points.setText("0");
                calculateCustomerPointDiscont(false);
                edt_claim_points.setText("");
                edt_claim_points.requestFocus();
                break;

            // An empty field is first applied as "0". The code is then fetched and applied again
            // whether or not the field was empty.
            case R.id.txt_action_promo_apply:
                offer_flag = true;
                SmartShopUtil.hideKeyBoard(this);
                dblDiscCouponCodeDiscount = 0d;
                if (getText(edt_coupon_code).isEmpty()) {
                    edt_coupon_code.setText("0");
                    applyPromotionalCode();
                }

                get_promo_coupon_code();
                applyPromotionalCode();
                break;

            case R.id.txt_action_direct_discount_apply:
                dblDiscDirectCash = 0d;
                SmartShopUtil.hideKeyBoard(this);
                // An empty field or a lone "." would make parseDouble throw, so both are turned
                // into "0" first.
                if (getText(edt_direct_amount).isEmpty() || getText(edt_direct_amount).equals(".")){
                    edt_direct_amount.setText("0");
                }

                // A discount equal to the bill total is allowed; only a larger one is rejected.
                // Example: with a total of 500, 500 is accepted and 500.01 is not.
                if (Double.valueOf(Double.parseDouble(edt_direct_amount.getText().toString().trim())) > dblTotal) {
                    toast(getResources().getString(R.string.amt_larger_than_bill_amt));
                    return;
                }

                giveCustomerDirectCashDiscont();
                // The summary row replaces the input row only for a positive amount; a zero entry
                // leaves the input row open.
                if (Double.parseDouble(edt_direct_amount.getText().toString())>0) {
                    rl_applying_content_dd.setVisibility(View.GONE);
                    rl_dd.setVisibility(View.VISIBLE);
                    txt_dd.setText(edt_direct_amount.getText().toString());
                }
                break;

            case R.id.txt_action_cust_cash_apply:
                dblDiscCashFromBal = 0d;
                SmartShopUtil.hideKeyBoard(this);
                if (getText(edt_cust_cash_bal).isEmpty() || getText(edt_cust_cash_bal).equals(".")) {
                    edt_cust_cash_bal.setText("0");
                }

                Double dblClaimCashBal = Double.parseDouble(edt_cust_cash_bal.getText().toString().trim());

                // The balance check runs before the bill-total check, so an entry that fails both
                // shows the balance message.
                if (dblClaimCashBal > customer_current_balance) {
                    toast(getResources().getString(R.string.cust_not_have_enough_ecash));
                    return;
                }

                if (dblClaimCashBal > dblTotal) {
                    toast(getResources().getString(R.string.ecash_amt_is_larger_than_bill_amt));
                    return;
                }

                giveCustomerDiscountFromCashBalance();
                if (Double.parseDouble(edt_cust_cash_bal.getText().toString())>0) {
                    rl_applying_content_bal.setVisibility(View.GONE);
                    rl_bal.setVisibility(View.VISIBLE);
                    txt_bal.setText(edt_cust_cash_bal.getText().toString());
                }
                break;

            case R.id.txt_action_cust_points_apply:
                SmartShopUtil.hideKeyBoard(this);

                if (getText(edt_claim_points).isEmpty() || getText(edt_claim_points).equals(".")) {
                    edt_claim_points.setText("0");
                }
                redemPointVal = 0d;
                calculatedPoint = 0d;
                // The redemption rate is read from settings on every apply and must parse as a
                // number, or parseDouble throws.
                redemPointVal = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "redemPointCalVal"));

                // Rupee value of the claim is the rate times the points entered. Example: a rate
                // of 0.5 and 200 points give 100.
                Double dblResultAmount = redemPointVal * Double.parseDouble(getText(edt_claim_points));

                // The minimum is checked before the bill limit and the balance. An entry equal to
                // min_point_for_redem is accepted.
                if (min_point_for_redem > Double.parseDouble(getText(edt_claim_points))) {
                    toast(getResources().getString(R.string.min_redemption_point) + " " + min_point_for_redem);
                    return;
                }

                // The limit here is the displayed total in txt_output_tot, not dblTotal. An
                // over-limit claim resets the field to "0" and recalculates without a claim.
                if (dblResultAmount > Double.parseDouble(txt_output_tot.getText().toString())) {
                    toast(getResources().getString(R.string.disc_amt_is_larger_than_total_amt));
                    edt_claim_points.setText("0");
                    calculateCustomerPointDiscont(false);
                    return;
                }

                    // Order matters here. With a zero balance, any positive entry hits the
                    // not-enough-points branch first. The no-points branch is reached only when
                    // the entry is also 0, and only if the minimum check above allowed 0.
                    if (customer_current_point < Double.parseDouble(getText(edt_claim_points))) {
                        toast(getResources().getString(R.string.cust_not_have_enough_points));
                        edt_claim_points.setText("0");
                        calculateCustomerPointDiscont(false);
                        return;
                    } else if (customer_current_point == 0){
                        toast(getResources().getString(R.string.cust_not_have_any_points));
                        return;
                    } else {
                        // Only a claim that passes every check is applied with true.
                        calculateCustomerPointDiscont(true);
                        if (Double.parseDouble(edt_claim_points.getText().toString())>0) {
                            rl_applying_content_point.setVisibility(View.GONE);
                            rl_point.setVisibility(View.VISIBLE);
                            txt_point.setText(edt_claim_points.getText().toString());
                        }
                    }
                break;
            // The icon and its row both flip the same vCount state, so keep the two cases
            // identical.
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

            // The icon and its row both flip the same detailCount state, so keep the two cases
            // identical.
            case R.id.imageViewDetails:

                if (detailCount == 0) {
                    imageViewDetails.setImageResource(R.drawable.sales_billing_option_rotate);
                    llDetails.setVisibility(View.VISIBLE);
                    detailCount = 1;
                } else {
                    imageViewDetails.setImageResource(R.drawable.sales_billing_option);
                    llDetails.setVisibility(View.GONE);
                    detailCount = 0;
                }
                break;

            case R.id.relativeDetails:

                if (detailCount == 0) {
                    imageViewDetails.setImageResource(R.drawable.sales_billing_option_rotate);
                    llDetails.setVisibility(View.VISIBLE);
                    detailCount = 1;
                } else {
                    imageViewDetails.setImageResource(R.drawable.sales_billing_option);
                    llDetails.setVisibility(View.GONE);
                    detailCount = 0;
                }
                break;

            case R.id.imageButtonCall:
                // ACTION_CALL dials without a confirm step and needs the CALL_PHONE permission. It
                // uses the first sale item's customer number, so saleItemLst must not be empty.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + saleItemListObj.saleItemLst.get(0).customer_no)));
                break;

            case R.id.imageButtonEmail:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, saleItemListObj.saleItemLst.get(0).customer_email);
                intent.putExtra(Intent.EXTRA_SUBJECT, "SmartSHOP");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // The chooser opens only when the first item's customer email is not empty;
                // otherwise a toast is shown.
                if (saleItemListObj.saleItemLst.get(0).customer_email.toString().equals("")) {
                    toast(getResources().getString(R.string.email_not_found_for_cust));
                } else {
                    startActivity(Intent.createChooser(intent, "Send Email"));
                }


                break;

            case R.id.btn_make_payment:
                SmartShopUtil.createDirIfNotExists("SmartSHOP/");
                SmartShopUtil.askForInput(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String object) {
                        try {
                            if (object.equals("ok")) {

                                // The consignee state code is checked only when the shop keeper's
                                // ship_to_consignee setting is 1 and the field is not empty. An
                                // empty field passes, and any other entry must be exactly two
                                // characters long.
                                if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("ship_to_consignee", "shop_keeper") == 1) {
                                    if (getText(edt_cs_state_code) != null && getText(edt_cs_state_code).length() > 0) {
                                        if (!(getText(edt_cs_state_code).length() == 2)) {
                                            toast("Consignee State code must have 2 digit");
                                            edt_cs_state_code.setError("Consignee State code must have 2 digit");
                                            return;
                                        }
                                    }
                                }
                                // The same payment type is given to setCustomerSale and
                                // uploadSales; keep all three values in step.
                                paymentType = 1;
                                setCustomerSale(1);
                                // The sale header is saved first because its new row id is needed
                                // next. It becomes the header's local_id, the detail row's
                                // local_sales_id, and the sale id passed to every product line
                                // below, so these saves cannot be reordered.
                                long primarykeyId = customerSaleDAO.save(customerSale, false);
                                customerSale.local_id = String.valueOf(primarykeyId);
                                customerSalesDetail.local_sales_id = String.valueOf(primarykeyId);

                                customerSalesDetailDAO.save(customerSalesDetail, false);

                                Log.d(TAG, "Saved CustomerSale: " + primarykeyId);
                                List<SaleModel> saleModelList = new ArrayList<>();
                                // Row i of the item layout is paired with saleItemLst entry i, so
                                // the two must hold the same items in the same order. If there are
                                // fewer list entries than rows, get throws. The catch below then
                                // logs it, and the header, detail and earlier product rows stay
                                // saved.
                                for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
                                    View innerView = linear_lay_sales_billing_item.getChildAt(i);

                                    saleItem = saleItemListObj.saleItemLst.get(i);

                                    // These lists are appended to for every row on each payment
                                    // attempt.
                                    arr_pName.add(((TextView) innerView.findViewById(R.id.txt_cat_name)).getText().toString());
                                    arr_pPrice.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString()));
                                    arr_qty.add(Integer.parseInt(((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString()));
                                    // arr_pVat is filled from the GST amount text with any "%"
                                    // removed.
                                    arr_pVat.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString().replaceAll("%", "")));
                                    arr_pDiscount.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_discount)).getText().toString()));
                                    arr_pTotal.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_paid_amt_val)).getText().toString()));

                                    arr_cgst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_cgst_amt_val)).getText().toString()));
                                    arr_sgst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_sgst_amt_val)).getText().toString()));
                                    arr_gst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString()));
                                    arr_igst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_igst_amt_val)).getText().toString()));
                                    arr_finalTotal.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString()));

                                    // save products under category
                                    if (HAS_GST.equalsIgnoreCase("0")) {
                                        // Both branches pass the same arguments except the paid
                                        // amount. When HAS_GST is "0" it comes from
                                        // txt_final_total; otherwise it comes from
                                        // txt_paid_amt_val.
                                        setCustomerSaleProduct(saleItem.product_local_id, saleItem.product_server_id, saleItem.sub_cat_local_id, saleItem.sub_cat_server_id, saleItem.cat_local_id,
                                                saleItem.cat_server_id, primarykeyId + "",
                                                "0", ((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_discount)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_total)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_points)).getText().toString(),
                                                innerView.findViewById(R.id.txt_final_total).getTag().toString(),

                                                ((TextView) innerView.findViewById(R.id.txt_gst_value)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_cgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_cgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_sgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_sgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_igst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_igst_amt_val)).getText().toString()
                                        );
                                    } else {
                                        setCustomerSaleProduct(saleItem.product_local_id, saleItem.product_server_id, saleItem.sub_cat_local_id, saleItem.sub_cat_server_id, saleItem.cat_local_id,
                                                saleItem.cat_server_id, primarykeyId + "",
                                                "0", ((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_discount)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_total)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_points)).getText().toString(),
                                                innerView.findViewById(R.id.txt_final_total).getTag().toString(),

                                                ((TextView) innerView.findViewById(R.id.txt_gst_value)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_cgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_cgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_sgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_sgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_paid_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_igst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_igst_amt_val)).getText().toString()
                                        );
                                    }

                                    //totItemPoints keep track of total product points
                                    double itemPoints = Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_points)).getText().toString());
                                    // totItemPoints is a boxed Double that is added to for each
                                    // row. It must be non-null before a payment starts, or
                                    // unboxing throws at the first row.
                                    totItemPoints = totItemPoints + itemPoints;

                                    // Built from customerSaleProduct, which setCustomerSaleProduct
                                    // has just filled for this row. It must stay after that call,
                                    // or it would pick up the previous row's values.
                                    SaleModel saleModel = new SaleModel(customerSale.server_customer_id, customerSaleProduct.server_product_id, customerSaleProduct.server_category_id, SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), customerSaleProduct.quantity, customerSaleProduct.amount, customerSaleProduct.offer_discount,
                                            customerSaleProduct.final_amount, customerSaleProduct.total_amount, customerSaleProduct.total_points
                                            , customerSaleProduct.cat_type, customerSaleProduct.server_category_id, customerSaleProduct.server_sub_category_id
                                            , customerSaleProduct.sgst, customerSaleProduct.sgst_amount
                                            , customerSaleProduct.cgst, customerSaleProduct.cgst_amount, customerSaleProduct.paid_amount
                                            , customerSaleProduct.igst, customerSaleProduct.igst_amount);

                                    saleModelList.add(saleModel);
                                    customerSaleProductDAO.save(customerSaleProduct);

                                    // A local product id of "0" means no product stock row is
                                    // updated for this line.
                                    if (!customerSaleProduct.local_product_id.equals("0")) {

                                        Product product = productDAO.getProductById(customerSaleProduct.local_product_id);

                                        // Stock update for this product. Example: rate 20,
                                        // purchase price 15, quantity 3. Sold quantity rises by 3,
                                        // sales value by 60, closing quantity falls by 3 and
                                        // closing value by 45. Nothing here stops the closing
                                        // quantity from going below zero.
                                        int sold_qty = Integer.parseInt(product.getTotalSalesQuantity()) + Integer.parseInt(customerSaleProduct.quantity);

                                        double total_sales_value = (Double.parseDouble(product.getTotalSalesValue()) + (Double.parseDouble(customerSaleProduct.amount)) * Double.parseDouble(customerSaleProduct.quantity));

                                        int closing_stock_qty = Integer.parseInt(product.getClosingStockQuantity()) - Integer.parseInt(customerSaleProduct.quantity);

                                        double closing_stock_value = Double.parseDouble(product.getClosingStockValue()) - (Double.parseDouble(product.getPurchasePrice()) * Double.parseDouble(customerSaleProduct.quantity));

                                        String local_product_id = customerSaleProduct.local_product_id;
                                        productDAO.updateTotalAndClosingQty(sold_qty + "", total_sales_value + "", closing_stock_qty + "", closing_stock_value + "", local_product_id);
                                    }
                                }

                                //update customer points and balance
                                Double updatedPoint = Math.abs(customer_current_point - (Double.parseDouble(customerSale.points_used)));
                                Double updatedBal = Double.parseDouble(txt_output_cash_after_discount.getText().toString());

                                // Absolute difference between the customer's e-cash balance and
                                // the amount after discount. Example: balance 200 and 150 after
                                // discount give 50, and so do balance 150 and 200 after discount.
                                Double sales_balance = Math.abs(customer_current_balance - updatedBal);

                                // New point balance is |current points − points used| plus the
                                // points earned on this bill. Example: 100 held, 30 used, 12
                                // earned gives 82. The lifetime point credit gets only the 12
                                // earned added to it.
                                double totalPointCredit = Double.parseDouble(customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id)).getPointsCredit());
                                totalPointCredit = totalPointCredit + totItemPoints;

                                //adding claim points of total product to pointCredit
                                customerDAO.updateCustomerPointBal(updatedPoint + totItemPoints, totalPointCredit, String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id));

                                customerDAO.updateCustomerCashBal(sales_balance, String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id));
                                // Stores this bill's earned points on the sale row just saved.
                                customerSaleDAO.updateCustomerSaleCreditPoints(primarykeyId, totItemPoints + "");

                                // The result is set and the progress dialog shown before the
                                // upload starts. flag_service records that an upload was started
                                // from this screen.
                                setResult(1);
                                showProgressDialog();
                                flag_service = true;


                                // The JSON is built only for the log line; uploadSales receives
                                // just the payment type.
                                String sales_json = new Gson().toJson(saleModelList);
                                Log.d(TAG, "alertDialogCallback: " + sales_json);
                                uploadSales(1);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                    }
                }, getResources().getString(R.string.proceed_for_payment));
                break;
            // Credit payment mirrors the normal payment flow with type 2. Changes to one flow
            // usually need the same change in the other.
            case R.id.btn_make_payment_credit:
                SmartShopUtil.createDirIfNotExists("SmartSHOP/");
                SmartShopUtil.askForInput(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String object) {
                        try {
                            if (object.equals("ok")) {
                                if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("ship_to_consignee", "shop_keeper") == 1) {
                                    if (getText(edt_cs_state_code) != null && getText(edt_cs_state_code).length() > 0) {
                                        if (!(getText(edt_cs_state_code).length() == 2)) {
                                            toast("Consignee State code must have 2 digit");
                                            edt_cs_state_code.setError("Consignee State code must have 2 digit");
                                            return;

                                        }
                                    }
                                }
                                paymentType = 2;
                                setCustomerSale(2);

                                long primarykeyId = customerSaleDAO.save(customerSale, false);
                                customerSale.local_id = String.valueOf(primarykeyId);
                                customerSalesDetail.local_sales_id = String.valueOf(primarykeyId);

                                customerSalesDetailDAO.save(customerSalesDetail, false);

                                Log.d(TAG, "Saved CustomerSale: " + primarykeyId);

                                List<SaleModel> saleModelList = new ArrayList<>();


                                for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
                                    View innerView = linear_lay_sales_billing_item.getChildAt(i);

                                    saleItem = saleItemListObj.saleItemLst.get(i);


                                    arr_pName.add(((TextView) innerView.findViewById(R.id.txt_cat_name)).getText().toString());
                                    arr_pPrice.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString()));
                                    arr_qty.add(Integer.parseInt(((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString()));
                                    arr_pVat.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString().replaceAll("%", "")));
                                    arr_pDiscount.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_discount)).getText().toString()));
                                    arr_pTotal.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_paid_amt_val)).getText().toString()));

                                    arr_cgst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_cgst_amt_val)).getText().toString()));
                                    arr_sgst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_sgst_amt_val)).getText().toString()));
                                    arr_gst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString()));
                                    arr_igst.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_igst_amt_val)).getText().toString()));
                                    arr_finalTotal.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString()));

                                    // save products under category
                                    if (HAS_GST.equalsIgnoreCase("0")) {
                                        setCustomerSaleProduct(saleItem.product_local_id, saleItem.product_server_id, saleItem.sub_cat_local_id, saleItem.sub_cat_server_id, saleItem.cat_local_id,
                                                saleItem.cat_server_id, primarykeyId + "",
                                                "0", ((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_discount)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_total)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_points)).getText().toString(),
                                                innerView.findViewById(R.id.txt_final_total).getTag().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_gst_value)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_cgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_cgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_sgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_sgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_igst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_igst_amt_val)).getText().toString());
                                    } else {
                                        setCustomerSaleProduct(saleItem.product_local_id, saleItem.product_server_id, saleItem.sub_cat_local_id, saleItem.sub_cat_server_id, saleItem.cat_local_id,
                                                saleItem.cat_server_id, primarykeyId + "",
                                                "0", ((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_discount)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_final_total)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_total)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_points)).getText().toString(),
                                                innerView.findViewById(R.id.txt_final_total).getTag().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_gst_value)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_gst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_cgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_cgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_sgst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_sgst_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_paid_amt_val)).getText().toString(),
                                                ((TextView) innerView.findViewById(R.id.txt_igst_per_val)).getText().toString(), ((TextView) innerView.findViewById(R.id.txt_igst_amt_val)).getText().toString());
                                    }

                                    //totItemPoints keep track of total product points
                                    double itemPoints = Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_points)).getText().toString());
                                    totItemPoints = totItemPoints + itemPoints;

                                    SaleModel saleModel = new SaleModel(customerSale.server_customer_id, customerSaleProduct.server_product_id, customerSaleProduct.server_category_id, SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), customerSaleProduct.quantity, customerSaleProduct.amount, customerSaleProduct.offer_discount,
                                            customerSaleProduct.final_amount, customerSaleProduct.total_amount, customerSaleProduct.total_points
                                            , customerSaleProduct.cat_type, customerSaleProduct.server_category_id, customerSaleProduct.server_sub_category_id
                                            , customerSaleProduct.sgst, customerSaleProduct.sgst_amount
                                            , customerSaleProduct.cgst, customerSaleProduct.cgst_amount, customerSaleProduct.paid_amount
                                            , customerSaleProduct.igst, customerSaleProduct.igst_amount);

                                    saleModelList.add(saleModel);
                                    customerSaleProductDAO.save(customerSaleProduct);

                                    if (!customerSaleProduct.local_product_id.equals("0")) {

                                        Product product = productDAO.getProductById(customerSaleProduct.local_product_id);

                                        int sold_qty = Integer.parseInt(product.getTotalSalesQuantity()) + Integer.parseInt(customerSaleProduct.quantity);

                                        double total_sales_value = (Double.parseDouble(product.getTotalSalesValue()) + (Double.parseDouble(customerSaleProduct.amount)) * Double.parseDouble(customerSaleProduct.quantity));

                                        int closing_stock_qty = Integer.parseInt(product.getClosingStockQuantity()) - Integer.parseInt(customerSaleProduct.quantity);

                                        double closing_stock_value = Double.parseDouble(product.getClosingStockValue()) - (Double.parseDouble(product.getPurchasePrice()) * Double.parseDouble(customerSaleProduct.quantity));

                                        String local_product_id = customerSaleProduct.local_product_id;
                                        productDAO.updateTotalAndClosingQty(sold_qty + "", total_sales_value + "", closing_stock_qty + "", closing_stock_value + "", local_product_id);
                                    }
                                }

                                //update customer points and balance
                                Double updatedPoint = Math.abs(customer_current_point - Double.parseDouble(customerSale.points_used));
                                Double updatedBal = Double.parseDouble(txt_output_cash_after_discount.getText().toString());

                                Double sales_balance = Math.abs(customer_current_balance - updatedBal);

                                double totalPointCredit = Double.parseDouble(customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id)).getPointsCredit());
                                totalPointCredit = totalPointCredit + totItemPoints;

                                //adding claim points of total product to pointCredit
                                customerDAO.updateCustomerPointBal(updatedPoint + totItemPoints, totalPointCredit, String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id));

                                customerDAO.updateCustomerCashBal(sales_balance, String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id));
                                customerSaleDAO.updateCustomerSaleCreditPoints(primarykeyId, totItemPoints + "");

                                setResult(1);
                                showProgressDialog();
                                flag_service = true;
                                String sales_json = new Gson().toJson(saleModelList);
                                Log.d(TAG, "alertDialogCallback: " + sales_json);
                                uploadSales(2);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                    }
                }, getResources().getString(R.string.proceed_for_credit_payment));
                break;
        }
    }
}
