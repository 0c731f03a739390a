package com.dratatia.SalesBilling;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import com.dratatia.common.BaseActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;
import java.util.ArrayList;
import model.CustomerSale;
import model.CustomerSaleProduct;
import model.CustomerSalesDetail;
import model.SaleItem;
import model.SaleItemList;

import util.SmartShopUtil;

/**
 * Billing screen: totals the cart rows, applies promo-code discounts per row, and builds the sale,
 * sale detail and sale product records from the on-screen values.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;


    ArrayList<Double> dblArrAmount;

    ArrayList<Double> dblArrFinalDiscount;

    String selectedOrderId;
    /**
     * Array Object Defined For Calculation Starts
     ***/
    ArrayList<Double> arr_pPrice;
    ArrayList<String> arr_pName;
    ArrayList<Integer> arr_qty;
    ArrayList<Double> arr_pTotal;
    ArrayList<Double> arr_gst;
    ArrayList<Double> arr_cgst;
    ArrayList<Double> arr_sgst;
    ArrayList<Double> arr_igst;
    ArrayList<Double> arr_finalTotal;
    ArrayList<Double> arr_pDiscount;
    SaleItemList saleItemListObj;
    boolean flag_service;
    @BindView(R.id.txt_output_tot)
    TextView txt_output_tot;

    @BindView(R.id.txt_output_cgst_amount)
    TextView txt_output_cgst_amount;

    @BindView(R.id.txt_output_sgst_amount)
    TextView txt_output_sgst_amount;

    @BindView(R.id.txt_output_igst_amount)
    TextView txt_output_igst_amount;

    @BindView(R.id.txt_output_cash_after_discount)
    TextView txt_output_cash_after_discount;

    @BindView(R.id.txt_output_direct_disount)
    TextView txt_output_direct_disount;

    @BindView(R.id.txt_output_offer_disc)
    TextView txt_output_offer_disc;

    @BindView(R.id.txt_output_points_discount)
    TextView txt_output_points_discount;

    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;

    @BindView(R.id.txt_output_vat_amount)
    TextView txt_output_vat_amount;

    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;

    @BindView(R.id.edt_remarks_line1)
    EditText edt_remarks_line1;
    @BindView(R.id.edt_remarks_line2)
    EditText edt_remarks_line2;

    @BindView(R.id.edt_other_reference)
    EditText edt_other_reference;
    @BindView(R.id.edt_credit_days)
    EditText edt_credit_days;

    @BindView(R.id.edt_despatch_document_no)
    EditText edt_despatch_document_no;
    @BindView(R.id.edt_despatch_document_date)
    EditText edt_despatch_document_date;
    @BindView(R.id.edt_delivery_note_challan_no)
    EditText edt_delivery_note_challan_no;
    @BindView(R.id.edt_delivery_note_challan_date)
    EditText edt_delivery_note_challan_date;
    @BindView(R.id.edt_despatch_destination)
    EditText edt_despatch_destination;
    @BindView(R.id.edt_despatch_through)
    EditText edt_despatch_through;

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
    @BindView(R.id.edt_term_of_delivery)
    EditText edt_term_of_delivery;

    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;

    @BindView(R.id.txt_output_point_used)
    TextView txt_output_point_used;

    CustomerSale customerSale;
    CustomerSalesDetail customerSalesDetail;
    CustomerSaleProduct customerSaleProduct;


    /***Cart Object Starts ***/
    ArrayList<SaleItem> saleItemArrayList;
    Double dblTotal;
    Double dblDiscCouponCodeDiscount;
    Double disc_in_rupee;
    Double disc_in_rupee_tot;
    Double disc_in_rupee_only_for_points;
    Double dblDicsOnlyPromoCode;

    Double price_after_discount;
    Double tempFinalTotal;



    String igst_or_sgst;
    ArrayList<String> reserveCatArr;


    String billingFrom;
    boolean is_promocode_apply;

    int offer_local_id;
    int offer_server_id;
    String HAS_GST;

    private void share(final String billNo) {
        SmartShopUtil.askForInputSalesBill(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {

            @Override
            public void alertDialogCallback(String result) {

                try {
                    // "yes" is matched case-sensitively while "no" ignores case. Any other answer
                    // does nothing. A null result throws inside the try and is only printed.
                    if (result.equals("yes")) {

                        // Sharing needs storage write permission. Without it, permission is
                        // requested with request code 2 and nothing is shared yet.
                        if (SmartShopUtil.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", SalesBilingCalculatorActivity.this)) {
                            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {

                                shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal, billNo, arr_gst, arr_cgst, arr_sgst, arr_igst);

                            } else {

                                shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal, billNo, arr_gst, arr_cgst, arr_sgst, arr_igst);
                            }
                        } else {
                            ActivityCompat.requestPermissions(SalesBilingCalculatorActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        }
                    } else if (result.equalsIgnoreCase("no")) {
                        // Declining closes the progress dialog and the screen together, with the
                        // exit animation.
                        hideProgressDialog();
                        finish();
                        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getResources().getString(R.string.want_to_share));
    }

    @Override
    protected void broadcastMethod() {

        // The dialog is dismissed only while flag_service is set. pDialog may be null, hence the
        // checks.
        if (flag_service) {
            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {
                // A zero-delay post still runs later on the calling thread's Looper, after the
                // current message finishes, rather than inline as in the else branch.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {


                        if (pDialog != null)
                            pDialog.dismiss();

                    }
                }, 0);

            } else {
                if (pDialog != null)
                    pDialog.dismiss();

            }
        }

    }

    private void setCustomerSale(int paymentType) {
        customerSale = new CustomerSale();
        // Customer ids and igst_or_sgst are taken from the first sale item only, so saleItemLst
        // must not be empty.
        customerSale.local_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id);
        customerSale.server_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_server_id);
        customerSale.local_location_id = "0";
        customerSale.server_location_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("location_id", "shop_keeper");
        customerSale.loggedin_user = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");
        customerSale.sale_type = "1";
        // Amounts are copied as the displayed text, so they keep the two-decimal formatting the
        // labels were given.
        customerSale.total_amount = txt_output_tot.getText().toString();
        customerSale.points_used = txt_output_point_used.getText().toString();
        customerSale.point_redemption_amount = txt_output_points_discount.getText().toString();
        customerSale.points_credit = "0";
        customerSale.local_offer_id = String.valueOf(offer_local_id);
        customerSale.server_offer_id = String.valueOf(offer_server_id);
        customerSale.offer_discount = txt_output_offer_disc.getText().toString();
        customerSale.cash_discount = txt_output_cash_after_discount.getText().toString();
        customerSale.direct_discount = txt_output_direct_disount.getText().toString();
        customerSale.direct_discount = txt_output_direct_disount.getText().toString();

        customerSale.created_date = SmartShopUtil.getCurrentDateAndTime();
        customerSale.vat_amount = txt_output_vat_amount.getText().toString();
        customerSale.cgst_amount = txt_output_cgst_amount.getText().toString();
        customerSale.sgst_amount = txt_output_sgst_amount.getText().toString();
        customerSale.igst_amount = txt_output_igst_amount.getText().toString();
        customerSale.is_updated = "1";
        customerSale.billing_from = billingFrom;
        customerSale.sales_order_no = selectedOrderId;
        customerSale.payment_type = paymentType + "";
        customerSale.igst_or_sgst = saleItemListObj.saleItemLst.get(0).igst_or_sgst;
        // HAS_GST must be non-null. "0" takes the payable amount from the final total, and any
        // other value takes it from amount to pay.
        if (HAS_GST.equalsIgnoreCase("0")) {
            customerSale.payable_amount = txt_output_final_total.getText().toString();
            // Payment type 2 records the whole payable amount as outstanding. Every other type
            // records nothing outstanding.
            if (paymentType == 2) {
                customerSale.outstanding_amount = txt_output_final_total.getText().toString();
            } else {
                customerSale.outstanding_amount = "0";
            }
        } else {
            customerSale.payable_amount = txt_output_amount_to_pay.getText().toString();
            if (paymentType == 2) {
                customerSale.outstanding_amount = txt_output_amount_to_pay.getText().toString();
            } else {
                customerSale.outstanding_amount = "0";
            }
        }


        customerSalesDetail = new CustomerSalesDetail();
        customerSalesDetail.remark_line_2 = edt_remarks_line2.getText().toString();
        customerSalesDetail.remark_line_1 = edt_remarks_line1.getText().toString();
        customerSalesDetail.other_reference = edt_other_reference.getText().toString();
        customerSalesDetail.credit_days = edt_credit_days.getText().toString();
        customerSalesDetail.despatch_document_no = edt_despatch_document_no.getText().toString();
        customerSalesDetail.despatch_document_date = edt_despatch_document_date.getText().toString();
        customerSalesDetail.delivery_note_challan_no = edt_delivery_note_challan_no.getText().toString();
        customerSalesDetail.delivery_note_date = edt_delivery_note_challan_date.getText().toString();
        customerSalesDetail.despatch_destination = edt_despatch_destination.getText().toString();
        customerSalesDetail.despatch_through = edt_despatch_through.getText().toString();
        customerSalesDetail.cs_name = edt_cs_name.getText().toString();
        customerSalesDetail.cs_address_1 = edt_cs_address_line1.getText().toString();
        customerSalesDetail.cs_address_2 = edt_cs_address_line2.getText().toString();
        customerSalesDetail.cs_address_3 = edt_cs_address_line3.getText().toString();
        customerSalesDetail.cs_city = edt_cs_city.getText().toString();
        customerSalesDetail.cs_state = edt_cs_state.getText().toString();
        customerSalesDetail.cs_state_code = edt_cs_state_code.getText().toString();
        customerSalesDetail.cs_gst_number = edt_cs_gst_number.getText().toString();
        customerSalesDetail.cs_pin_code = edt_cs_pin_code.getText().toString();
        customerSalesDetail.term_of_delivery = edt_term_of_delivery.getText().toString();
        // Spinner positions start at 0, so the first payment mode is stored as "1".
        customerSalesDetail.mode_of_payment = String.valueOf((spPaymentMode.getSelectedItemPosition() + 1));


        customerSale.is_updated = "1";
    }


    private void setCustomerSaleProduct(String local_product_id_, String server_product_id_, String local_sub_category_id_, String server_sub_category_id_, String local_category_id_,
                                        String server_category_id_, String local_sales_id_, String server_sales_id_, String quantity_, String amount_, String offer_discount_,
                                        String final_amount_, String total_amount_, String total_points_, String cat_type_, String vat_, String vat_amount_,
                                        String cgst_, String cgst_amount_, String sgst_, String sgst_amount_, String paid_amount_, String igst_, String igst_amount_) {

        // Replaces the single customerSaleProduct field, so each call discards the previous
        // product.
        customerSaleProduct = new CustomerSaleProduct();
        // Customer ids come from the first sale item, so saleItemLst must not be empty.
        customerSaleProduct.local_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id);
        customerSaleProduct.server_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_server_id);
        customerSaleProduct.local_product_id = local_product_id_;
        customerSaleProduct.server_product_id = server_product_id_;
        customerSaleProduct.local_category_id = local_category_id_;
        customerSaleProduct.server_category_id = server_category_id_;
        customerSaleProduct.local_sub_category_id = local_sub_category_id_;
        customerSaleProduct.server_sub_category_id = server_sub_category_id_;
        customerSaleProduct.local_sales_id = local_sales_id_;
        customerSaleProduct.server_sales_id = server_sales_id_;
        customerSaleProduct.quantity = quantity_;
        customerSaleProduct.amount = amount_;
        customerSaleProduct.offer_discount = offer_discount_;
        customerSaleProduct.final_amount = final_amount_;
        customerSaleProduct.total_amount = total_amount_;
        customerSaleProduct.total_points = total_points_;
        customerSaleProduct.cat_type = cat_type_;
        customerSaleProduct.vat = vat_;
        customerSaleProduct.vat_amount = vat_amount_;
        customerSaleProduct.paid_amount = paid_amount_;
        customerSaleProduct.created_date = SmartShopUtil.getCurrentDateAndTime();
        // Reads the activity's igst_or_sgst field, which must be non-null. "S" in either case
        // keeps CGST and SGST and zeroes IGST. Any other value keeps only IGST.
        if (igst_or_sgst.equalsIgnoreCase("S")) {
            customerSaleProduct.cgst = cgst_;
            customerSaleProduct.cgst_amount = cgst_amount_;
            customerSaleProduct.sgst = sgst_;
            customerSaleProduct.sgst_amount = sgst_amount_;

            customerSaleProduct.igst = "0";
            customerSaleProduct.igst_amount = "0";
        } else {
            customerSaleProduct.cgst = "0";
            customerSaleProduct.cgst_amount = "0";
            customerSaleProduct.sgst = "0";
            customerSaleProduct.sgst_amount = "0";
            customerSaleProduct.igst = igst_;
            customerSaleProduct.igst_amount = igst_amount_;
        }


    }


    /**
     * Calculating  Promotional code discount
     **/
    private void applyPromotionalCode() {

        // Rebuilds the row amounts from scratch so repeated calls do not double-count. Row order
        // here is the order getFinalTot relies on.
        dblArrAmount.clear();
        dblTotal = 0.00;
        for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
            {
                TextView txt_total = (TextView) linear_lay_sales_billing_item.getChildAt(i).findViewById(R.id.txt_total);
                String tot_itm_wise = txt_total.getText().toString();
                // Every row must hold an R.id.txt_total with numeric text. Empty or non-numeric
                // text makes parseDouble throw NumberFormatException.
                dblTotal += Double.parseDouble(tot_itm_wise);

                dblArrAmount.add(Double.parseDouble(tot_itm_wise));
            }
        }

        // Rows of 120.50 and 79.50 give dblTotal 200.00, shown as "200.00". The price after
        // discount starts at this gross total.
        txt_output_tot.setText(String.format("%.2f", dblTotal));
        price_after_discount = dblTotal;
        getFinalTot();

    }

    /**
     * Method For Calculating Discount
     **/
    private void getFinalTot() {

        dblArrFinalDiscount.clear();

        dblDicsOnlyPromoCode = 0.00;

        LinearLayout linearY = linear_lay_sales_billing_item;
        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        for (int i = 0; i < dblArrAmount.size(); i++) {
            linearY.getChildAt(i);
            // disc_in_rupee_tot must be non-null here. The result is the same on every pass, since
            // neither operand changes inside the loop.
            tempFinalTotal = dblTotal - disc_in_rupee_tot;
            if (reserveCatArr.size() != 0) {
                // Index i pairs dblArrAmount with saleItemArrayList, so both must list the rows in
                // the same order and saleItemArrayList must be at least as long. Rows in a
                // reserved category are discounted even when is_promocode_apply is false.
                if (reserveCatArr.contains(saleItemArrayList.get(i).parent_cat_local_id)) {
                    // Percentage discount per row: with dblDiscCouponCodeDiscount at 10, a row of
                    // 250.00 gives 25.00. dblDiscCouponCodeDiscount must be non-null, or unboxing
                    // throws.
                    disc_in_rupee = (double) (dblArrAmount.get(i) * ((dblDiscCouponCodeDiscount / 100)));
                    disc_in_rupee_only_for_points = disc_in_rupee;
                    dblDicsOnlyPromoCode += disc_in_rupee;

                } else {
                    // Rows outside the reserved categories get the discount only when a promo code
                    // is applied.
                    if (is_promocode_apply) {
                        disc_in_rupee = (double) (dblArrAmount.get(i) * ((dblDiscCouponCodeDiscount / 100)));
                        disc_in_rupee_only_for_points = disc_in_rupee;
                        dblDicsOnlyPromoCode += disc_in_rupee;
                    } else {
                        disc_in_rupee = 0.00;
                    }
                }

            } else if (is_promocode_apply) {
                disc_in_rupee = (double) (dblArrAmount.get(i) * ((dblDiscCouponCodeDiscount / 100)));
                disc_in_rupee_only_for_points = disc_in_rupee;
                dblDicsOnlyPromoCode += disc_in_rupee;

            } else {
                disc_in_rupee = 0.00;
            }

            // One entry per row, zero where no discount applied, so dblArrFinalDiscount stays
            // index-aligned with dblArrAmount.
            dblArrFinalDiscount.add(disc_in_rupee);

        }


        txt_output_offer_disc.setText(String.format("%.2f", dblDicsOnlyPromoCode));
        // Runs only after dblArrFinalDiscount and dblDicsOnlyPromoCode are fully rebuilt for this
        // pass.
        changeDefaultPoint();
    }

}
