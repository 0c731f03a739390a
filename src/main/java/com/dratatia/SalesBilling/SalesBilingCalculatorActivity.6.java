package com.dratatia.SalesBilling;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.Offers.OfferCategoryDAO;
import com.dratatia.Offers.OfferCustomerDAO;
import com.dratatia.Order.SalesOrderProductDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesReturn.CustomerSaleReturnDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.supershop.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import model.SaleItem;

import util.SmartShopUtil;

/**
 * Billing screen. Sale items are child rows of linear_lay_sales_billing_item, and every click is
 * handled through this listener.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {
    SimpleDateFormat sdf1;
    private String TAG;
    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;
    ArrayList<SaleItem> saleItemArrayList;
    Double tot;
    /**
     * Divisor for item points when a row is added. Read from rs_for_sale.
     */
    Double salPointVal;
    Double redemPointVal;
    // Details for Invoice
    @BindView(R.id.llWantDeliveryNoteDetail)
    LinearLayout llWantDeliveryNoteDetail;
    @BindView(R.id.edt_delivery_note_challan_date)
    EditText edt_delivery_note_challan_date;
    @BindView(R.id.llWantDespatchDocument)
    LinearLayout llWantDespatchDocument;
    @BindView(R.id.edt_despatch_document_date)
    EditText edt_despatch_document_date;
    @BindView(R.id.llWantDespatchThrough)
    LinearLayout llWantDespatchThrough;
    @BindView(R.id.llDespatchDestination)
    LinearLayout llDespatchDestination;
    @BindView(R.id.llTermsOfDelivery)
    LinearLayout llTermsOfDelivery;
    @BindView(R.id.llModeOfPayment)
    LinearLayout llModeOfPayment;
    @BindView(R.id.llCreditDays)
    LinearLayout llCreditDays;
    @BindView(R.id.llShipToConsignee)
    LinearLayout llShipToConsignee;
    @BindView(R.id.llOtherReference)
    LinearLayout llOtherReference;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    /**
     * Compared only against "0"; every other value is treated as having GST.
     */
    String HAS_GST;
    String gst_type;
    /**
     * 0 means no rounding, 1 means nearest_rs was on, 2 means rounding without nearest_rs.
     */
    int isRoundingOff;
    @BindView(R.id.btn_make_payment)
    Button btn_make_payment;
    @BindView(R.id.imageViewOption)
    ImageView imageViewOption;
    @BindView(R.id.imageButtonEmail)
    ImageButton imageButtonEmail;
    @BindView(R.id.imageButtonCall)
    ImageButton imageButtonCall;
    @BindView(R.id.relativeOffer)
    RelativeLayout relativeOffer;
    @BindView(R.id.relativeDetails)
    RelativeLayout relativeDetails;
    @BindView(R.id.imageViewDetails)
    ImageView imageViewDetails;

    @BindView(R.id.btn_make_payment_credit)
    Button btn_make_payment_credit;
    ProductDAO productDAO;
    CustomerDAO customerDAO;
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    OfferCustomerDAO offerCustomerDAO;
    OfferCategoryDAO offerCategoryDAO;
    CustomerSaleDAO customerSaleDAO;
    CustomerSaleProductDAO customerSaleProductDAO;
    private CustomerSaleReturnDAO customerSaleProductReturnDAO;
    CustomerSalesDetailDAO customerSalesDetailDAO;
    SalesOrderProductDAO salesOrderProductDAO;
    @BindView(R.id.rl_app_cpn_code)
    RelativeLayout rl_app_cpn_code;
    @BindView(R.id.rl_point)
    RelativeLayout rl_point;
    @BindView(R.id.rl_bal)
    RelativeLayout rl_bal;
    @BindView(R.id.rl_dd)
    RelativeLayout rl_dd;
    @BindView(R.id.txt_action_promo_apply)
    TextView txt_action_promo_apply;
    @BindView(R.id.txt_final_total_text)
    TextView txt_final_total_text;
    @BindView(R.id.llApplyCouponCode)
    LinearLayout llApplyCouponCode;
    @BindView(R.id.llApplyCustomerPoint)
    LinearLayout llApplyCustomerPoint;
    @BindView(R.id.llApplyCashBalance)
    LinearLayout llApplyCashBalance;
    @BindView(R.id.llApplyDirectDiscount)
    LinearLayout llApplyDirectDiscount;
    @BindView(R.id.txt_action_direct_discount_apply)
    TextView txt_action_direct_discount_apply;
    @BindView(R.id.txt_action_cust_points_apply)
    TextView txt_action_cust_points_apply;
    @BindView(R.id.txt_action_cust_cash_apply)
    TextView txt_action_cust_cash_apply;

    /**
     * Read from the min_points_for_redem preference in init.
     */
    Double min_point_for_redem;

    /**
     * Reads shop settings, wires every clickable view to this activity and prepares the lists used
     * by onActivityResult. A non-numeric rs_for_sale, redemPointCalVal or min_points_for_redem
     * makes parseDouble throw before any view is wired.
     */
    private void init() {
        HAS_GST = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        gst_type = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        salPointVal = Double.parseDouble(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("rs_for_sale", "shop_keeper"));
        redemPointVal = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(SalesBilingCalculatorActivity.this, "redemPointCalVal"));
        min_point_for_redem = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(SalesBilingCalculatorActivity.this, "min_points_for_redem"));
        // These lists must exist before onActivityResult runs, since request 2 appends to
        // dblArrPoints.
        dblArrAmount = new ArrayList<Double>();
        dblArrFinalDiscount = new ArrayList<Double>();
        dblArrPoints = new ArrayList<Double>();
        reserveCatArr = new ArrayList<String>();
        reserveCustArr = new ArrayList<String>();
        customerSaleDAO = new CustomerSaleDAO(this);
        productDAO = new ProductDAO(getApplicationContext());
        customerSaleProductDAO = new CustomerSaleProductDAO(this);
        customerSaleProductReturnDAO = new CustomerSaleReturnDAO(this);
        salesOrderProductDAO = new SalesOrderProductDAO(this);
        customerSalesDetailDAO = new CustomerSalesDetailDAO(this);


        // Details Invoice
        if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("if_detailed_invoice", "shop_keeper") == 1) {
            relativeDetails.setVisibility(View.VISIBLE);

            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("delivery_note_challan", "shop_keeper") == 1) {
                llWantDeliveryNoteDetail.setVisibility(View.VISIBLE);

                // This Calendar is final because the listener and the click handler share it. The
                // dialog therefore reopens on the last picked date.
                final Calendar calendarDeliveryNoteDate = Calendar.getInstance();

                // sdf1 must be assigned before init runs, because both date fields are formatted
                // with it as soon as their setting is on.
                String dateDeliveryNoteDate = sdf1.format(calendarDeliveryNoteDate.getTime());
                edt_delivery_note_challan_date.setText(dateDeliveryNoteDate);


                DatePickerDialog.OnDateSetListener datepickerDeliveryNoteDate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {


                        calendarDeliveryNoteDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendarDeliveryNoteDate.set(Calendar.YEAR, year);
                        // DatePicker delivers monthOfYear zero-based, which matches
                        // Calendar.MONTH, so no offset is applied.
                        calendarDeliveryNoteDate.set(Calendar.MONTH, monthOfYear);

                        String dateDeliveryNoteDate = sdf1.format(calendarDeliveryNoteDate.getTime());
                        edt_delivery_note_challan_date.setText(dateDeliveryNoteDate);
                    }
                };

                // Opening a dialog on tap lets the date be changed only through the picker.
                edt_delivery_note_challan_date.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dialog = new DatePickerDialog(SalesBilingCalculatorActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerDeliveryNoteDate,
                                calendarDeliveryNoteDate.get(Calendar.YEAR),
                                calendarDeliveryNoteDate.get(Calendar.MONTH),
                                calendarDeliveryNoteDate.get(Calendar.DAY_OF_MONTH));
                        // The upper bound is the moment of the click, so future dates cannot be
                        // picked.
                        dialog.getDatePicker().setMaxDate(new Date().getTime());
                        dialog.show();
                    }
                });


            } else {
                llWantDeliveryNoteDetail.setVisibility(View.GONE);
            }


            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("despatch_document", "shop_keeper") == 1) {
                llWantDespatchDocument.setVisibility(View.VISIBLE);


                final Calendar calendarDespatchDocumentDate = Calendar.getInstance();

                String dateDespatchDocumentDate = sdf1.format(calendarDespatchDocumentDate.getTime());
                edt_despatch_document_date.setText(dateDespatchDocumentDate);


                DatePickerDialog.OnDateSetListener datepickerDespatchDocumentDate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {


                        calendarDespatchDocumentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendarDespatchDocumentDate.set(Calendar.YEAR, year);
                        calendarDespatchDocumentDate.set(Calendar.MONTH, monthOfYear);

                        String dateDespatchDocumentDate = sdf1.format(calendarDespatchDocumentDate.getTime());
                        edt_despatch_document_date.setText(dateDespatchDocumentDate);
                    }
                };

                edt_despatch_document_date.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dialog = new DatePickerDialog(SalesBilingCalculatorActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerDespatchDocumentDate,
                                calendarDespatchDocumentDate.get(Calendar.YEAR),
                                calendarDespatchDocumentDate.get(Calendar.MONTH),
                                calendarDespatchDocumentDate.get(Calendar.DAY_OF_MONTH));
                        // The despatch date uses the same upper bound as the delivery note date.
                        dialog.getDatePicker().setMaxDate(new Date().getTime());
                        dialog.show();
                    }
                });
            } else {
                llWantDespatchDocument.setVisibility(View.GONE);
            }


            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("despatch_through", "shop_keeper") == 1) {
                llWantDespatchThrough.setVisibility(View.VISIBLE);
            } else {
                llWantDespatchThrough.setVisibility(View.GONE);
            }

            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("despatch_destination", "shop_keeper") == 1) {
                llDespatchDestination.setVisibility(View.VISIBLE);
            } else {
                llDespatchDestination.setVisibility(View.GONE);
            }

            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("term_of_delivery", "shop_keeper") == 1) {
                llTermsOfDelivery.setVisibility(View.VISIBLE);
            } else {
                llTermsOfDelivery.setVisibility(View.GONE);
            }


            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("mode_of_payment", "shop_keeper") == 1) {
                llModeOfPayment.setVisibility(View.VISIBLE);

                    // The spinner is filled only when mode of payment is shown.
                    setModeOfPaymentSpinner();

            } else {
                llModeOfPayment.setVisibility(View.GONE);
            }

            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("credit_days", "shop_keeper") == 1) {
                llCreditDays.setVisibility(View.VISIBLE);
            } else {
                llCreditDays.setVisibility(View.GONE);
            }

            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("ship_to_consignee", "shop_keeper") == 1) {
                llShipToConsignee.setVisibility(View.VISIBLE);
            } else {
                llShipToConsignee.setVisibility(View.GONE);
            }

            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("other_reference", "shop_keeper") == 1) {
                llOtherReference.setVisibility(View.VISIBLE);
            } else {
                llOtherReference.setVisibility(View.GONE);
            }


            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("if_remark_in_bottom_of_invoice", "shop_keeper") == 1) {
                llRemark.setVisibility(View.VISIBLE);
            } else {
                llRemark.setVisibility(View.GONE);
            }


            // Rounding is set only inside the detailed-invoice branch. isRoundingOff stays 0 when
            // detailed invoices or if_round_off are off.
            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("if_round_off", "shop_keeper") == 1) {
                if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("nearest_rs", "shop_keeper") == 1) {
                    // 1 when nearest_rs is 1, 2 for any other nearest_rs value.
                    isRoundingOff = 1;
                } else {
                    isRoundingOff = 2;
                }
            }

        } else {
            // With detailed invoices off, none of the detail sections or rounding settings are
            // read.
            relativeDetails.setVisibility(View.GONE);
        }

        txt_action_promo_apply.setOnClickListener(this);
        txt_action_direct_discount_apply.setOnClickListener(this);
        txt_action_cust_points_apply.setOnClickListener(this);
        txt_action_cust_cash_apply.setOnClickListener(this);


        btn_make_payment.setOnClickListener(this);
        btn_make_payment_credit.setOnClickListener(this);
        imageViewOption.setOnClickListener(this);
        imageButtonEmail.setOnClickListener(this);
        imageButtonCall.setOnClickListener(this);
        relativeOffer.setOnClickListener(this);

        relativeDetails.setOnClickListener(this);
        imageViewDetails.setOnClickListener(this);
        rl_app_cpn_code.setOnClickListener(this);
        rl_point.setOnClickListener(this);
        rl_bal.setOnClickListener(this);
        rl_dd.setOnClickListener(this);

        llApplyCouponCode.setOnClickListener(this);
        llApplyCustomerPoint.setOnClickListener(this);
        llApplyCashBalance.setOnClickListener(this);
        llApplyDirectDiscount.setOnClickListener(this);


        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        offerCategoryDAO = new OfferCategoryDAO(this);
        offerCustomerDAO = new OfferCustomerDAO(this);
        saleItemArrayList = new ArrayList<SaleItem>();
        customerDAO = new CustomerDAO(this);

        // The Bluetooth task starts only when has_print is exactly "1", ignoring case.
        if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {
            ConnectTOBluetoothAsyncTask connectTOBluetoothAsyncTask = new ConnectTOBluetoothAsyncTask();
            connectTOBluetoothAsyncTask.execute();
        }


        // Only "0" selects the final-total label. Any other value, including an empty one, shows
        // the taxable-amount label.
        if (HAS_GST.equalsIgnoreCase("0")) {
            txt_final_total_text.setText(getResources().getString(R.string.final_total));
        } else {
            txt_final_total_text.setText(getResources().getString(R.string.taxable_amt));
        }

    }

    /**
     * One entry per added item with non-zero points, in the order items arrived.
     */
    ArrayList<Double> dblArrPoints;
    ArrayList<Double> dblArrAmount;
    ArrayList<Double> dblArrFinalDiscount;

    ArrayList<String> reserveCustArr;
    ArrayList<String> reserveCatArr;

    /**
     * Row index of the item being edited, taken from the request 3 result.
     */
    int position;

    /**
     * Stays "1" until a request 3 result replaces it.
     */
    String selected_category = "1";
    String selected_sub_cat = "1";
    String selected_product = "1";

    /**
     * Request 2 adds a new item row; request 3 rewrites the values of existing rows from the
     * edited item.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
             if (requestCode == 2) {
            // Any failure here is only logged, including missing extras, null data or non-numeric
            // points. Points are parsed before makeChildLayout, so a bad points value means no row
            // is added.
            try {
                SaleItem item = (SaleItem) data.getExtras().getParcelable("item");
                // Only items with non-zero points add an entry, so dblArrPoints can hold fewer
                // entries than there are rows. With points 50 and salPointVal 10 the entry is 5.0.
                if (Double.parseDouble(item.points) != 0) {
                    Double dbl_points = Double.parseDouble(item.points) / salPointVal;
                    dblArrPoints.add(dbl_points);
                }
                makeChildLayout(item);
                // Offers are recomputed after the new row exists, so the promo code sees the full
                // item list.
                get_promo_coupon_code();
            } catch (Exception e) {
                Log.v("", "onActivityResult Exception : " + e);
            }

        } else if (requestCode == 3) {
            // A null data Intent or a missing item extra throws here, since this branch has no try
            // block.
            SaleItem item = (SaleItem) data.getExtras().getParcelable("item");
            position = Integer.parseInt(item.position);

            selected_category = item.category;
            selected_sub_cat = item.sub_category;
            selected_product = item.product;

            Log.v("", "=========== Check this selected_category"+selected_category);

                for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
                    View v = linear_lay_sales_billing_item.getChildAt(i);
                    // Each row is expected to contain all of these views; a row without one makes
                    // the next setTag call throw.
                    ImageButton btn_sale_close = (ImageButton) v.findViewById(R.id.btn_sale_close);
                    TextView txt_cat_name = (TextView) v.findViewById(R.id.txt_cat_name);
                    TextView txt_points = (TextView) v.findViewById(R.id.txt_points);
                    TextView txt_rate = (TextView) v.findViewById(R.id.txt_rate);
                    TextView txt_quantity = (TextView) v.findViewById(R.id.txt_quantity);
                    TextView txt_discount = (TextView) v.findViewById(R.id.txt_discount);
                    TextView txt_total = (TextView) v.findViewById(R.id.txt_total);
                    TextView txt_final_total = (TextView) v.findViewById(R.id.txt_final_total);
                    TextView txt_points_invisble = (TextView) v.findViewById(R.id.txt_points_invisble);


                    // Tags carry the item's category, sub-category, product and ids on the row
                    // views for later reads.
                    txt_cat_name.setTag(selected_category);
                    txt_points.setTag(selected_sub_cat);
                    txt_discount.setTag(selected_product);
                    txt_rate.setTag(item.product_id);
                    btn_sale_close.setTag(item.cat_local_id);
                    txt_quantity.setTag(item.sub_cat_id);
                    txt_final_total.setTag(item.cat_type);


                    // Quantity is parsed as an int, so a string such as "1.5" throws
                    // NumberFormatException. Nothing in this branch catches it.
                    tot = getTot(Integer.parseInt(item.quantity), Double.parseDouble(item.price));


                    if (Integer.parseInt(item.position) == position) {
                        Log.d(TAG, "=========same position found: " + position);
                        // Formatted with the default locale, so the decimal separator follows the
                        // device.
                        txt_rate.setText(String.format("%.2f", Double.parseDouble(item.price)));
                        txt_quantity.setText(item.quantity);
                        txt_cat_name.setText(item.item_display_name);
                        txt_total.setText(String.format("%.2f", tot));
                        txt_points_invisble.setText(String.format("%.2f", Double.parseDouble(item.points)));

                        txt_cat_name.setTag(selected_category);
                        txt_points.setTag(selected_sub_cat);
                        txt_discount.setTag(selected_product);
                        // Stored at position so the entry tracks this row.
                        Double dbl_points =  Double.parseDouble(item.points) * salPointVal;
                        // ArrayList.set replaces the entry at position and throws
                        // IndexOutOfBoundsException when the list has fewer than position + 1
                        // entries. Request 3 has no try block, so that exception is not caught
                        // here.
                        dblArrPoints.set(position, dbl_points);
                        // Totals are recomputed once the row's values have been rewritten.
                        applyPromotionalCode();
                    } else {
                        Log.d(TAG, "=========NOT SAME FOUNT");
                    }
                }
        }
    }
}
