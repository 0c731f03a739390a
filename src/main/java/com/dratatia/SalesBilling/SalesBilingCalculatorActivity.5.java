package com.dratatia.SalesBilling;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dratatia.common.BaseActivity;
import com.dratatia.supershop.R;
import java.util.ArrayList;
import model.SaleItem;
import model.SaleItemList;

import util.SmartShopUtil;

/**
 * This is the billing screen. Later steps read earlier results back from view text, so the order
 * of updates matters.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.textViewTotalItems)
    TextView textViewTotalItems;
    @BindView(R.id.textViewTotalPrice)
    TextView textViewTotalPrice;
    @BindView(R.id.edt_claim_points)
    EditText edt_claim_points;
    @BindView(R.id.edt_cust_cash_bal)
    EditText edt_cust_cash_bal;
    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;
    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;
    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;
    @BindView(R.id.relativeVAT)
    RelativeLayout relativeVAT;
    @BindView(R.id.relativeCGST)
    RelativeLayout relativeCGST;
    @BindView(R.id.relativeSGST)
    RelativeLayout relativeSGST;
    @BindView(R.id.relativeIGST)
    RelativeLayout relativeIGST;
    @BindView(R.id.viewVAT)
    View viewVAT;
    @BindView(R.id.relativeAmountToPay)
    RelativeLayout relativeAmountToPay;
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
    @BindView(R.id.txt_output_cash_after_discount)
    TextView txt_output_cash_after_discount;
    @BindView(R.id.txt_output_direct_disount)
    TextView txt_output_direct_disount;
    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;
    @BindView(R.id.txt_output_point_used)
    TextView txt_output_point_used;
    @BindView(R.id.txt_user_has_points)
    TextView txt_user_has_points;
    double cat_gst = 0.0, cat_cgst = 0.0, cat_sgst = 0.0, cat_igst = 0.0;
    String HAS_GST;
    /**
     * These are boxed values. dblDiscCashFromBal, calculatedPoint, dblDiscDirectCash,
     * tempFinalTotal and the per-row lists must be set before changeDefaultPoint, or unboxing
     * throws.
     */
    Double disc_in_rupee, disc_in_rupee_tot, calculatedPoint, dblDiscCouponCodeDiscount, dblDiscDirectCash, dblDiscCashFromBal, dblDiscClaimPoints, totalProductDiscount, tempFinalTotal;
    double dblGST, dblCGST, dblSGST, dblIGST;
    String igst_or_sgst;
    ArrayList<Double> dblArrAmount, dblArrPoints;
    ArrayList<Double> dblArrFinalDiscount;
    Double dblFinalTotal;
    Double customer_current_point;
    Double redemPointVal;
    ArrayList<SaleItem> saleItemArrayList;
    SaleItemList saleItemListObj;
    private String TAG;
    /**
     * 0 means no rounding, 1 means round to a whole number, and anything else means one decimal.
     */
    int isRoundingOff;

    /**
     * This spreads the overall discounts over the rows and writes each row's discount, final total
     * and points. It then rebuilds dblFinalTotal from zero, so repeated calls do not accumulate.
     */
    private void changeDefaultPoint() {
        dblFinalTotal = 0.00;
        String vatType = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");

        // Claim points enter as their money value calculatedPoint, not as the raw point count.
        double totalDiscountPrice = (dblDiscCashFromBal) + (calculatedPoint) + (dblDiscDirectCash);

        // The row index also indexes dblArrAmount, dblArrFinalDiscount and dblArrPoints, which
        // need at least one entry per row.
        for (int index = 0; index < linear_lay_sales_billing_item.getChildCount(); index++) {
            View view1 = linear_lay_sales_billing_item.getChildAt(index);

            //Spread the overall discount over the items, in proportion to each item's amount
            if (dblArrFinalDiscount.get(index) != 0) {
                // When the type is inclusive but there is no overall discount, control falls to
                // the branch below. The item keeps its own discount unscaled by GST.
                if (vatType.equalsIgnoreCase("inclusive") && totalDiscountPrice > 0) {
                    totalProductDiscount = (((dblDiscCashFromBal + calculatedPoint + dblDiscDirectCash) * (dblArrAmount.get(index)) / tempFinalTotal) + (dblArrFinalDiscount.get(index)));
                    // Inclusive prices carry GST, so the item's discount share plus its own
                    // discount is scaled down to the pre-tax part. For example, 30 at a rate of 5
                    // becomes 30 * 100 / 105 = 28.57. The rate is read back from txt_gst_value,
                    // which calculateGST wrote on its last run, so it must already hold a number.
                    totalProductDiscount = totalProductDiscount * 100 / (100 + (Double.parseDouble(((TextView) view1.findViewById(R.id.txt_gst_value)).getText().toString())));
                } else
                    totalProductDiscount = (((dblArrAmount.get(index) - dblArrFinalDiscount.get(index)) * (totalDiscountPrice) / tempFinalTotal) + (dblArrFinalDiscount.get(index)));
            } else {
                // This is the proportional share of the overall discount. Rows of 300 and 100,
                // with tempFinalTotal 400 and 40 off, get 30 and 10. tempFinalTotal must be
                // non-zero.
                totalProductDiscount = ((dblArrAmount.get(index)) * (totalDiscountPrice) / tempFinalTotal);
                if (vatType.equalsIgnoreCase("inclusive")) {
                    totalProductDiscount = (totalProductDiscount) * 100 / (100 + (Double.parseDouble(((TextView) view1.findViewById(R.id.txt_gst_value)).getText().toString())));
                }
            }

            ((TextView) view1.findViewById(R.id.txt_discount)).setText(String.format("%.2f", totalProductDiscount));

            //Changes its corresponding final total price
            ((TextView) view1.findViewById(R.id.txt_final_total)).setText(String.format("%.2f", dblArrAmount.get(index) - totalProductDiscount));

            // The try covers only the points text. When that fails, the row keeps its old points
            // value, but its amount still counts toward the final total.
            try {
                //Change its corresponding points TextView
                ((TextView) view1.findViewById(R.id.txt_points)).setText(String.format("%.2f", (dblArrAmount.get(index) - totalProductDiscount) * dblArrPoints.get(index)));
            } catch (Exception e) {
                Log.d(TAG, "Exception : " + e);
            }

            //Modify the final total price
            dblFinalTotal = dblFinalTotal + (dblArrAmount.get(index) - totalProductDiscount);
        }

        //Finally all discount have been added up in FinalTotal, now output it to TextView
        txt_output_final_total.setText(String.format("%.2f", dblFinalTotal));

        // The count comes from saleItemArrayList, not from the number of rows.
        textViewTotalItems.setText("Items (" + saleItemArrayList.size() + ")");
        textViewTotalPrice.setText(String.format("%.2f", dblFinalTotal));

        //A negative total is not allowed: drop the first non-zero discount and recalculate
        if (dblFinalTotal < 0) {
            // Only one discount is dropped per pass, checked in the order direct cash, cash
            // balance, claim points. If all three are already zero, the negative total stays
            // shown.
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
                edt_claim_points.setText("0");
                txt_output_points_discount.setText("0.00");
                txt_output_point_used.setText("0.00");
                // calculatedPoint must be cleared as well, because the total discount uses it
                // rather than dblDiscClaimPoints.
                calculatedPoint = 0.0;
                applyPromotionalCode();
            }
        }
        //refresh the GST calculation on any discount change
        calculateGST();
    }

    /**
     * Row tax figures come from the row texts written by changeDefaultPoint, so this must run
     * after it. Its output sums feed the amount to pay.
     */
    private void calculateGST() {
        // Tax is computed only when HAS_GST is "1". HAS_GST must not be null.
        if (HAS_GST.equalsIgnoreCase("1")) {
            String vatType = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
            double overallTax = 0;
            dblGST = 0.0;
            dblCGST = 0.0;
            dblSGST = 0.0;
            dblIGST = 0.0;
            // The loop runs over the items but reads rows by the same index, so there must be at
            // least as many rows as items.
            for (int index = 0; index < saleItemArrayList.size(); index++) {

                View view = linear_lay_sales_billing_item.getChildAt(index);

                SaleItem saleItemObject = null;
                // The test is on saleItemListObj but the item comes from saleItemArrayList. When
                // saleItemListObj is null, every row takes the no-item branch.
                if (saleItemListObj != null) {
                    saleItemObject = saleItemArrayList.get(index);
                }

                if (saleItemObject != null) {
                    //take the item's tax rates, or none when it has no default tax
                    if (saleItemObject.default_tax != null) {
                        // An empty or non-positive default rate zeroes all four rates. Otherwise
                        // the cgst, sgst and igst texts must also parse as numbers.
                        if (saleItemObject.default_tax.length() > 0 && Double.parseDouble(saleItemObject.default_tax) > 0) {
                            cat_gst = Double.parseDouble(saleItemObject.default_tax);
                            cat_cgst = Double.parseDouble(saleItemObject.cgst_tax);
                            cat_sgst = Double.parseDouble(saleItemObject.sgst_tax);
                            cat_igst = Double.parseDouble(saleItemObject.igst_tax);
                        } else {
                            cat_gst = 0;
                            cat_cgst = 0;
                            cat_sgst = 0;
                            cat_igst = 0;
                        }
                    } else {
                        cat_gst = 0;
                        cat_cgst = 0;
                        cat_sgst = 0;
                        cat_igst = 0;
                    }

                    double gst_amt = 0, cgst_amt = 0, sgst_amt = 0, igst_amt = 0, tax_for_total = 0;
                    double total1 = Double.parseDouble(((TextView) view.findViewById(R.id.txt_total)).getText().toString());
                    //the quantity is parsed only to make sure it is a valid number
                    Integer.parseInt(((TextView) view.findViewById(R.id.txt_quantity)).getText().toString());
                    double discAmt = total1 - Double.parseDouble(((TextView) view.findViewById(R.id.txt_discount)).getText().toString());
                    //calculate amount if inclusive
                    if (vatType.equalsIgnoreCase("inclusive")) {
                        //first change the amount in the table and then sum the amount to show in the output
                        double paidAmount = 0;
                        // Tax is taken on the discounted amount. For example, 200 at 18 gives 36,
                        // so 236 is paid.
                        gst_amt = (cat_gst * discAmt) / 100;
                        cgst_amt = (cat_cgst * discAmt) / 100;
                        sgst_amt = (cat_sgst * discAmt) / 100;
                        igst_amt = (cat_igst * discAmt) / 100;
                        //if gst
                        if (igst_or_sgst.equalsIgnoreCase("S")) {
                            paidAmount = discAmt + (gst_amt);
                            tax_for_total = gst_amt;
                        } else { // if igst
                            paidAmount = discAmt + (igst_amt);
                            tax_for_total = igst_amt;
                        }

                        ((TextView) view.findViewById(R.id.txt_gst_value)).setText(String.format("%.2f", cat_gst));
                        ((TextView) view.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f", paidAmount));

                        ((TextView) view.findViewById(R.id.txt_gst_amt_val)).setText(String.format("%.2f", gst_amt));
                        ((TextView) view.findViewById(R.id.txt_cgst_amt_val)).setText(String.format("%.2f", cgst_amt));
                        ((TextView) view.findViewById(R.id.txt_sgst_amt_val)).setText(String.format("%.2f", sgst_amt));
                        ((TextView) view.findViewById(R.id.txt_igst_amt_val)).setText(String.format("%.2f", igst_amt));

                    } else if (vatType.equalsIgnoreCase("exclusive")) { //calculate amount if exclusive
                        double paidAmount = 0;
                        //tax on the amount before discount
                        double gst_on_total = ((cat_gst * (total1)) / 100);
                        double igst_on_total = ((cat_igst * (total1)) / 100);

                        //if gst
                        if (igst_or_sgst.equalsIgnoreCase("S")) {
                            tax_for_total = gst_on_total;
                        } else { // if igst
                            tax_for_total = igst_on_total;
                        }

                        gst_amt = (cat_gst * discAmt) / 100;
                        cgst_amt = (cat_cgst * discAmt) / 100;
                        sgst_amt = (cat_sgst * discAmt) / 100;
                        igst_amt = (cat_igst * discAmt) / 100;

                        //if gst
                        if (igst_or_sgst.equalsIgnoreCase("S")) {
                            paidAmount = discAmt + (gst_amt);
                        } else { // if igst
                            paidAmount = discAmt + (igst_amt);
                        }

                        ((TextView) view.findViewById(R.id.txt_gst_value)).setText(String.format("%.2f", cat_gst));
                        ((TextView) view.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f", paidAmount));

                        ((TextView) view.findViewById(R.id.txt_gst_amt_val)).setText(String.format("%.2f", gst_amt));
                        ((TextView) view.findViewById(R.id.txt_cgst_amt_val)).setText(String.format("%.2f", cgst_amt));
                        ((TextView) view.findViewById(R.id.txt_sgst_amt_val)).setText(String.format("%.2f", sgst_amt));
                        ((TextView) view.findViewById(R.id.txt_igst_amt_val)).setText(String.format("%.2f", igst_amt));

                    } else { //vatType is "none" or empty
                        ((TextView) view.findViewById(R.id.txt_gst_value)).setText("0.00");
                        ((TextView) view.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f", total1));

                        ((TextView) view.findViewById(R.id.txt_gst_amt_val)).setText("0.00");

                        gst_amt = 0;
                        cgst_amt = 0;
                        sgst_amt = 0;
                        igst_amt = 0;
                        tax_for_total = 0;
                    }
                    dblGST = dblGST + gst_amt;
                    dblCGST = dblCGST + cgst_amt;
                    dblSGST = dblSGST + sgst_amt;
                    dblIGST = dblIGST + igst_amt;
                    //overall tax to add to the amount to pay
                    overallTax = overallTax + tax_for_total;
                } else { //no sale item for this row
                    ((TextView) view.findViewById(R.id.txt_gst_value)).setText("0.00");
                    ((TextView) view.findViewById(R.id.txt_paid_amt_val)).setText(String.format("%.2f", Double.parseDouble(((TextView) view.findViewById(R.id.txt_final_total)).getText().toString())));
                    ((TextView) view.findViewById(R.id.txt_gst_amt_val)).setText("0.00");
                }
            }

            //show the tax totals
            txt_output_vat_amount.setText(String.format("%.2f", dblGST));

            txt_output_cgst_amount.setText(String.format("%.2f", dblCGST));
            txt_output_sgst_amount.setText(String.format("%.2f", dblSGST));
            txt_output_igst_amount.setText(String.format("%.2f", dblIGST));

            if (vatType.equalsIgnoreCase("inclusive")) {
                // overallTax is the sum of either the GST or the IGST amounts, whichever each row
                // chose.
                double amount_to_pay = dblFinalTotal + overallTax;

                // A rounding mode of 0 shows two decimals. Mode 1 rounds to the nearest whole,
                // half up, so 236.5 becomes 237. Any other mode shows one decimal, so 236.46
                // becomes 236.5.
                if (isRoundingOff == 0) {
                    //do not round off value
                    txt_output_amount_to_pay.setText(String.format("%.2f", amount_to_pay));
                } else if (isRoundingOff == 1) {
                    //do round off value
                    long roundedUpDouble = Math.round(amount_to_pay);
                    // Math.round returns a long, which is passed as a whole number under the
                    // "#0.00" pattern.
                    txt_output_amount_to_pay.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + roundedUpDouble));
                } else {
                    //one decimal place
                    txt_output_amount_to_pay.setText(String.format("%.1f", amount_to_pay));
                }

            } else if (vatType.equalsIgnoreCase("exclusive")) {

                //exclusive amt to pay amt calculation
                double amount_to_pay = dblFinalTotal + dblGST;

                // Here only "I" selects the IGST sum. Any other value, including ones the rows
                // treated as IGST, uses the GST sum.
                if (igst_or_sgst.equalsIgnoreCase("I"))
                    amount_to_pay = dblFinalTotal + dblIGST;

                if (isRoundingOff == 0) {
                    //do not round off value
                    txt_output_amount_to_pay.setText(String.format("%.2f", amount_to_pay));
                } else if (isRoundingOff == 1) {
                    //do round off value
                    long roundedUpDouble = Math.round(amount_to_pay);
                    txt_output_amount_to_pay.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + roundedUpDouble));
                } else {
                    //one decimal place
                    txt_output_amount_to_pay.setText(String.format("%.1f", amount_to_pay));
                }
            } else {
                //none : non-exclusive non-inclusive
                double amount_to_pay = dblFinalTotal;

                if (isRoundingOff == 0) {
                    //do not round off value
                    txt_output_amount_to_pay.setText(String.format("%.2f", amount_to_pay));
                } else if (isRoundingOff == 1) {
                    //do round off value
                    long roundedUpDouble = Math.round(amount_to_pay);
                    txt_output_amount_to_pay.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + roundedUpDouble));
                } else {
                    //one decimal place
                    txt_output_amount_to_pay.setText(String.format("%.1f", amount_to_pay));
                }
            }
        } else {
            //when user don't want to show or add gst

            for (int index = 0; index < linear_lay_sales_billing_item.getChildCount(); index++) {
                View view = linear_lay_sales_billing_item.getChildAt(index);

                view.findViewById(R.id.txt_gst).setVisibility(View.GONE);
                view.findViewById(R.id.txt_gst_value).setVisibility(View.GONE);
                view.findViewById(R.id.txt_gst_amt).setVisibility(View.GONE);
                view.findViewById(R.id.txt_gst_amt_val).setVisibility(View.GONE);

                view.findViewById(R.id.txt_cgst_per).setVisibility(View.GONE);
                view.findViewById(R.id.txt_cgst_per_val).setVisibility(View.GONE);
                view.findViewById(R.id.txt_cgst_amt).setVisibility(View.GONE);
                view.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.GONE);

                view.findViewById(R.id.txt_sgst_per).setVisibility(View.GONE);
                view.findViewById(R.id.txt_sgst_per_val).setVisibility(View.GONE);
                view.findViewById(R.id.txt_sgst_amt).setVisibility(View.GONE);
                view.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.GONE);

                view.findViewById(R.id.txt_igst_per).setVisibility(View.GONE);
                view.findViewById(R.id.txt_igst_per_val).setVisibility(View.GONE);
                view.findViewById(R.id.txt_igst_amt).setVisibility(View.GONE);
                view.findViewById(R.id.txt_igst_amt_val).setVisibility(View.GONE);

                view.findViewById(R.id.txt_paid_amt).setVisibility(View.GONE);
                view.findViewById(R.id.txt_paid_amt_val).setVisibility(View.GONE);
                view.findViewById(R.id.txt_colon).setVisibility(View.GONE);
            }

            //other
            relativeVAT.setVisibility(View.GONE);
            relativeCGST.setVisibility(View.GONE);
            relativeSGST.setVisibility(View.GONE);
            relativeIGST.setVisibility(View.GONE);
            viewVAT.setVisibility(View.GONE);
            relativeAmountToPay.setVisibility(View.GONE);
        }
    }

    ArrayList<String> reserveCatArr;

    /**
     * The earlier coupon amounts and reserved categories are cleared first, so recalculating the
     * coupon does not add onto the last result.
     */
    private void get_promo_coupon_code() {
        //Reset the coupon state
        reserveCatArr.clear();
        disc_in_rupee = 0.0;
        disc_in_rupee_tot = 0.0;
        dblDiscCouponCodeDiscount = 0.0;

        //recalculate discount
        calculate_promo_code();

    }

    /**
     * Empty or non-numeric input throws. The money value is points times redemPointVal, so 50
     * points at 0.5 give 25.00.
     */
    private void calculateCustomerPointDiscont(boolean bln) {
        dblDiscClaimPoints = Double.parseDouble(edt_claim_points.getText().toString().trim());
        calculatedPoint = redemPointVal * (dblDiscClaimPoints);
        txt_output_points_discount.setText(String.format("%.2f", calculatedPoint));
        txt_output_point_used.setText(String.format("%.2f", dblDiscClaimPoints));
        txt_user_has_points.setText(getResources().getString(R.string.user_has) + " " + String.format("%.2f", customer_current_point) + " " + getResources().getString(R.string.points));
        applyPromotionalCode();
    }

    /**
     * Empty or non-numeric input throws. The amount enters the total discount as entered.
     */
    private void giveCustomerDiscountFromCashBalance() {
        dblDiscCashFromBal = Double.parseDouble(edt_cust_cash_bal.getText().toString().trim());
        txt_output_cash_after_discount.setText(String.format("%.2f", dblDiscCashFromBal));
        applyPromotionalCode();
    }

    /**
     * Empty or non-numeric input throws. The amount enters the total discount as entered.
     */
    private void giveCustomerDirectCashDiscont() {
        dblDiscDirectCash = Double.parseDouble(edt_direct_amount.getText().toString().trim());
        txt_output_direct_disount.setText(String.format("%.2f", dblDiscDirectCash));
        applyPromotionalCode();
    }
}
