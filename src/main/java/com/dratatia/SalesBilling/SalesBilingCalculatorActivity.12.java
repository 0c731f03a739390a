package com.dratatia.SalesBilling;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Order.SalesOrderProductDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesReturn.CustomerSaleReturnDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import model.Customer;
import model.CustomerSale;
import model.CustomerSaleProduct;
import model.SaleItemList;
import model.SaleModel;
import model.SalesResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Screen that turns the current sale into a bill. It uploads the sale, stores the server ids
 * locally, then sends an SMS, shares and prints as the shop settings allow.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {

    private String TAG;

    CustomerSaleDAO customerSaleDAO;
    CustomerSaleProductDAO customerSaleProductDAO;
    CustomerSalesDetailDAO customerSalesDetailDAO;
    CustomerDAO customerDAO;
    SalesOrderProductDAO salesOrderProductDAO;
    ProductDAO productDAO;

    private CustomerSaleReturnDAO customerSaleProductReturnDAO;

    @BindView(R.id.edt_claim_points)
    EditText edt_claim_points;
    @BindView(R.id.edt_credit_days)
    EditText edt_credit_days;
    @BindView(R.id.edt_cs_address_line2)
    EditText edt_cs_address_line2;
    @BindView(R.id.edt_cs_address_line3)
    EditText edt_cs_address_line3;
    @BindView(R.id.edt_cs_city)
    EditText edt_cs_city;
    @BindView(R.id.edt_cs_gst_number)
    EditText edt_cs_gst_number;
    @BindView(R.id.edt_cs_name)
    EditText edt_cs_name;
    @BindView(R.id.edt_cs_pin_code)
    EditText edt_cs_pin_code;
    @BindView(R.id.edt_cs_state)
    EditText edt_cs_state;
    @BindView(R.id.edt_cs_state_code)
    EditText edt_cs_state_code;
    @BindView(R.id.edt_delivery_note_challan_date)
    EditText edt_delivery_note_challan_date;
    @BindView(R.id.edt_delivery_note_challan_no)
    EditText edt_delivery_note_challan_no;
    @BindView(R.id.edt_despatch_destination)
    EditText edt_despatch_destination;
    @BindView(R.id.edt_despatch_document_date)
    EditText edt_despatch_document_date;
    @BindView(R.id.edt_despatch_document_no)
    EditText edt_despatch_document_no;
    @BindView(R.id.edt_despatch_through)
    EditText edt_despatch_through;
    @BindView(R.id.edt_other_reference)
    EditText edt_other_reference;
    @BindView(R.id.edt_remarks_line1)
    EditText edt_remarks_line1;
    @BindView(R.id.edt_remarks_line2)
    EditText edt_remarks_line2;
    @BindView(R.id.edt_term_of_delivery)
    EditText edt_term_of_delivery;
    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;
    @BindView(R.id.txt_output_amount_to_pay)
    TextView txt_output_amount_to_pay;
    @BindView(R.id.txt_output_cgst_amount)
    TextView txt_output_cgst_amount;
    @BindView(R.id.txt_output_final_total)
    TextView txt_output_final_total;
    @BindView(R.id.txt_output_igst_amount)
    TextView txt_output_igst_amount;
    @BindView(R.id.txt_output_sgst_amount)
    TextView txt_output_sgst_amount;
    @BindView(R.id.txt_output_vat_amount)
    TextView txt_output_vat_amount;

    // INPUT
    ArrayList<Double> arr_pPrice, arr_pVat;
    ArrayList<String> arr_pName;
    ArrayList<Integer> arr_qty;
    String HAS_GST;

    // WORKING PARAMATERS
    int quantity;

    String billNo;
    String selectedOrderId, billingFrom;

    String igst_or_sgst;

    int paymentType;//1->cash ,2->credit

    /**
     * Summed from each product's total_points inside uploadSales, then sent to the server and
     * shown in the shared message as points credited.
     */
    double pointsCredit = 0;
    SaleItemList saleItemListObj;

    CustomerSale customerSale;

    String invoicePDFUrl;

    /**
     * Builds a plain-text bill and opens a WhatsApp send link for the customer, then closes this
     * screen. Needs saleItemListObj.saleItemLst to be non-empty and customerSale, HAS_GST and
     * igst_or_sgst to be set. Each list passed in is read by index, so each must be at least as
     * long as arr_pName.
     */
    private void shareOnWhatsapp(ArrayList<String> arr_pName, ArrayList<Double> arr_pPrice, ArrayList<Double> arr_pDiscount, ArrayList<Integer> arr_qty, ArrayList<Double> arr_toPay, ArrayList<Double> arr_aBeforeVat, String billNo, ArrayList<Double> arr_pVat, ArrayList<Double> arr_pCGSTPercentage, ArrayList<Double> arr_pSGSTPercentage, ArrayList<Double> arr_pIGSTPercentage) {

        String share_msg = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper") + "\nBill No - " + billNo + "\nDated " + SmartShopUtil.getCurrentDate() + "\nTo : " + saleItemListObj.saleItemLst.get(0).customer_name + "\n";

        // The "91" prefix plus the customer's number becomes the phone parameter of the send link.
        String url = "91" + saleItemListObj.saleItemLst.get(0).customer_no;
        // A paymentType other than 1 or 2 adds no payment line.
        if (paymentType == 1) {
            share_msg = share_msg + "Payment : Cash\n \n";
        } else if (paymentType == 2) {
            share_msg = share_msg + "Payment : Credit\n \n";
        }
        share_msg = share_msg + "Product Details\n \n";

        Double subTotal = 0d;
        Double totalDiscount = 0d;
        Double finalTotal = 0d;

        // the loop runs over the activity's product list, not the passed one
        for (int i = 0; i < this.arr_pName.size(); i++) {
            share_msg = share_msg + arr_pName.get(i) + "\nQty : " + String.valueOf(arr_qty.get(i)) + " Nos, Rate Rs. " + SmartShopUtil.customDecimalConverter("#0.00", "" + String.valueOf(arr_pPrice.get(i)));

            // Gross amount is rate times quantity before discount, e.g. rate 50.0 and qty 3 add
            // 150.0. The discount is added as given and is not multiplied by quantity.
            subTotal = subTotal + (arr_pPrice.get(i) * arr_qty.get(i));
            if (arr_pDiscount.get(i) > 0) {
                share_msg = share_msg + "\nDiscount : Rs. " + String.valueOf(arr_pDiscount.get(i));

                totalDiscount = totalDiscount + arr_pDiscount.get(i);
            }
            // "0" means no tax: the line shows the pre-tax amount. Any other value shows tax lines
            // and the after-tax amount.
            if (HAS_GST.equalsIgnoreCase("0")) {
                share_msg = share_msg + "\nProduct Amount : " + SmartShopUtil.customDecimalConverter("#0.00", "" + String.valueOf(arr_aBeforeVat.get(i))) + "\n \n";
                finalTotal = finalTotal + arr_aBeforeVat.get(i);
            } else {

                // "I" prints a single IGST line. Any other value prints SGST, CGST and their
                // total.
                if (igst_or_sgst.equalsIgnoreCase("I")) {
                    share_msg = share_msg + "\nIGst : Rs. " + String.valueOf(arr_pIGSTPercentage.get(i));

                } else {
                    share_msg = share_msg + "\nSGst : Rs. " + String.valueOf(arr_pSGSTPercentage.get(i));

                    share_msg = share_msg + "\nCGst : Rs. " + String.valueOf(arr_pCGSTPercentage.get(i));

                    share_msg = share_msg + "\nTotal Gst : Rs. " + String.valueOf(arr_pVat.get(i));
                }

                share_msg = share_msg + "\nProduct Amount : " + SmartShopUtil.customDecimalConverter("#0.00", "" + String.valueOf(arr_toPay.get(i))) + "\n \n";

                finalTotal = finalTotal + arr_toPay.get(i);
            }
        }


        // A blank field or a lone decimal point is not a number, so it is replaced with "0".
        if (getText(edt_claim_points).isEmpty() || getText(edt_claim_points).equals(".")) {
            edt_claim_points.setText("0");
        }
        // customer_local_id must be an integer string, or parseInt throws here.
        Customer customer = customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id));


        share_msg = share_msg + "Gross Product Amt : Rs. " + String.format("%.2f", subTotal) + "\nTotal Discount : Rs. " + String.format("%.2f", totalDiscount) + "\n";

        // Bill totals come from the output text views, so the message shows the same figures as
        // the screen.
        if (HAS_GST.equalsIgnoreCase("0")) {
            share_msg = share_msg + "Total Bill : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_final_total.getText().toString()) + "\n \n";
        } else {
            share_msg = share_msg + "Taxable Amount : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_final_total.getText().toString()) + "\n \n";
        }


        share_msg = share_msg + "Points Credited : " + SmartShopUtil.customDecimalConverter("#0.00", "" + pointsCredit) + "\n \n";
        share_msg = share_msg + "Points Redeemed : " + SmartShopUtil.customDecimalConverter("#0.00", customerSale.points_used) + "\nPoints Value : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", customerSale.point_redemption_amount) + "\n \n";
        share_msg = share_msg + "Balance Points : " + SmartShopUtil.customDecimalConverter("#0.00", customer.getCurrentPoints());


        if (HAS_GST.equalsIgnoreCase("0")) {
            share_msg = share_msg + "\n \nNet Amount : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_final_total.getText().toString());
        } else {

            if (igst_or_sgst.equalsIgnoreCase("I")) {

                share_msg = share_msg + "\n \nTotal IGst : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_igst_amount.getText().toString());
            } else {

                share_msg = share_msg + "\n \nTotal SGst : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_sgst_amount.getText().toString());

                share_msg = share_msg + "\nTotal CGst : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_cgst_amount.getText().toString());

                share_msg = share_msg + "\nTotal GST : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_vat_amount.getText().toString());
            }
            share_msg = share_msg + "\n \nNet Amount : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_amount_to_pay.getText().toString());

        }

        // The message goes into the text parameter of the link exactly as built above.
        String url_final = "https://api.whatsapp.com/send?phone=" + url + "&text=" + share_msg;


        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url_final));
        startActivity(intent);

        // The progress dialog is dismissed before the activity finishes.
        hideProgressDialog();

        finish();
        // Called after finish() so the closing animation uses these resources.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

    }


    /**
     * Uploads customerSale and its product rows in one request. On success it writes the returned
     * server ids into the local sale, product, return and detail tables. When customerSale is null
     * only the start and end are logged. printInvoiceDetailsOnBill is sent as a string.
     */
    private void uploadSales(final int printInvoiceDetailsOnBill) {
        Log.d(TAG, "uploadSales: " + "-- START --");

        if (customerSale != null) {

            final List<SaleModel> saleModels = new ArrayList<>();
            List<CustomerSaleProduct> customerSaleProductList2 = customerSaleProductDAO.getCustomerSaleProduct(customerSale.local_id);
            for (CustomerSaleProduct c : customerSaleProductList2) {

                Log.d(TAG, "syncSales: " + c.toString() + " pending sales to sync");
                // Null or empty points are skipped. Any other value must parse as a double, since
                // this loop has no catch.
                if (c.total_points != null && c.total_points.length() > 0) {
                    pointsCredit += Double.parseDouble(c.total_points);
                }


                saleModels.add(new SaleModel(c.server_customer_id, c.server_product_id, c.server_category_id, SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), c.quantity,
                        c.amount, c.offer_discount, c.final_amount, c.total_amount, c.total_points, c.cat_type, c.server_category_id, c.server_sub_category_id, c.sgst, c.sgst_amount, c.cgst, c.cgst_amount, c.paid_amount, c.igst, c.igst_amount));


            }


            // The request runs asynchronously, and the callbacks read the activity's fields when
            // the response arrives. The spinner position is 0-based and the mode code is 1-based:
            // the first item sends "1". Both date fields go through convertBilDetailDate before
            // sending.
            RetrofitClient.getInterface().addSale(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"), customerSale.server_customer_id, customerSale.sale_type, read("selected_location_id"), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"), customerSale.total_amount, customerSale.points_used, customerSale.point_redemption_amount, "" + pointsCredit, customerSale.server_offer_id, customerSale.offer_discount, customerSale.cash_discount, customerSale.direct_discount, customerSale.cgst_amount, customerSale.sgst_amount, customerSale.payable_amount, "" + printInvoiceDetailsOnBill, billingFrom, selectedOrderId, (new Gson().toJson(saleModels)), edt_delivery_note_challan_no.getText().toString(), SmartShopUtil.convertBilDetailDate(edt_delivery_note_challan_date.getText().toString()), edt_despatch_document_no.getText().toString(), SmartShopUtil.convertBilDetailDate(edt_despatch_document_date.getText().toString()), edt_despatch_through.getText().toString(), edt_despatch_destination.getText().toString(), edt_term_of_delivery.getText().toString(), "" + (spPaymentMode.getSelectedItemPosition() + 1), edt_credit_days.getText().toString(), edt_cs_name.getText().toString(), edt_cs_address_line2.getText().toString(), edt_cs_address_line2.getText().toString(), edt_cs_address_line3.getText().toString(), edt_cs_city.getText().toString(), edt_cs_state.getText().toString(), edt_cs_state_code.getText().toString(), edt_cs_gst_number.getText().toString(), edt_cs_pin_code.getText().toString(), edt_other_reference.getText().toString(), edt_remarks_line1.getText().toString(),
                    edt_remarks_line2.getText().toString(), "", customerSale.igst_or_sgst, customerSale.igst_amount)

                    .enqueue(new Callback<SalesResult>() {
                        @Override
                        public void onResponse(Call<SalesResult> call, Response<SalesResult> response) {
                            // A missing body or a non-numeric id throws inside this block. The
                            // catch then hides the dialog and shows the failure message.
                            try {
                                SalesResult salesResult = response.body();

                                // Status "1" is success. "4" shows the message and logs the user
                                // out. "2" and any other value only show the server message.
                                if (salesResult.getStatus().equalsIgnoreCase("1")) {

                                    toast(salesResult.getMessage());
                                    // The server sale id must be an integer string. It is stored
                                    // against every local table keyed by this sale's local_id.
                                    customerSaleDAO.updateServerSalesId(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));
                                    customerSaleDAO.updateCustomerSaleInvoiceId(Integer.parseInt(response.body().getCustSalesID()), response.body().getCustInvoiceID());
                                    // Must run before the product rows are read again below,
                                    // because the matching there compares each row's
                                    // server_sales_id with the server's.
                                    customerSaleProductDAO.updateSalesServerID(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));

                                    customerSaleProductReturnDAO.updateSalesServerId(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));
                                    customerSalesDetailDAO.updateSalesServerIDAndInvoiceNO(Integer.parseInt(response.body().getCustSalesID()), response.body().getCustInvoiceID(), Long.parseLong(customerSale.local_id));

                                    // Read again so each row carries the server_sales_id just
                                    // written.
                                    List<CustomerSaleProduct> customerSaleProductList = customerSaleProductDAO.getCustomerSaleProduct(customerSale.local_id);
                                    for (CustomerSaleProduct c : customerSaleProductList) {
                                        // Every local row is compared with every returned row. The
                                        // location-wise product update therefore runs once per
                                        // local row for each returned product.
                                        for (CustomerSaleProduct c2 : response.body().getCustSalesProductID()) {
                                            productDAO.updateLocationWiseProductId(Integer.parseInt(c2.locationwise_product_id), Integer.parseInt(c2.server_product_id));
                                            // A local row and a returned row are paired when both
                                            // the server product id and the server sale id agree.
                                            if (c.server_product_id.equals(c2.server_product_id) && c.server_sales_id.equals(c2.server_sales_id)) {
                                                customerSaleProductDAO.updateLiveID(Integer.parseInt(c2.server_id), Integer.parseInt(c.local_id));
                                                customerSaleProductReturnDAO.updateServerSalesProductId(Integer.parseInt(c2.server_id), Integer.parseInt(c.local_id));
                                                customerSaleProductReturnDAO.updateServerSalesId(Integer.parseInt(c2.server_sales_id), Integer.parseInt(c.local_sales_id));
                                            }

                                        }
                                    }

                                    // When billingFrom is "2", the order rows for selectedOrderId
                                    // get each billed product's quantity and this sale's server
                                    // id. The quantities must be integer strings.
                                    if (billingFrom.equalsIgnoreCase("2")) {
                                        for (CustomerSaleProduct c : response.body().getCustSalesProductID()) {
                                            salesOrderProductDAO.updateSalesBillDetails(selectedOrderId, c.server_product_id, Integer.parseInt(c.quantity), response.body().getCustSalesID(), "");
                                        }
                                    }

                                    // Set before the SMS, share and print steps below run.
                                    invoicePDFUrl = salesResult.getPdfLink();

                                    if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("enable_invoice_sms_from_app", "shop_keeper").equalsIgnoreCase("1")) {
                                        sendSMSMethod();
                                    }

                                    // billNo is set before share() and printing, which run after
                                    // it.
                                    billNo = salesResult.getCustInvoiceID();
                                    share(salesResult.getCustInvoiceID());
                                    // Printing runs only when has_print is "1". has_gst, read from
                                    // the shop settings rather than HAS_GST, picks the layout with
                                    // or without tax.
                                    if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {
                                        if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_gst", "shop_keeper").equalsIgnoreCase("1")) {
                                            sendData(arr_pName, arr_pPrice, arr_pVat, arr_qty);
                                        } else {
                                            sendDataWithoutVAT(arr_pName, arr_pPrice, arr_pVat, arr_qty);
                                        }
                                    }
                                    hideProgressDialog();
                                } else if (salesResult.getStatus().equalsIgnoreCase("2")) {
                                    Toast.makeText(SalesBilingCalculatorActivity.this, salesResult.getMessage(), Toast.LENGTH_SHORT).show();
                                    hideProgressDialog();
                                } else if (salesResult.getStatus().equalsIgnoreCase("4")) {
                                    Toast.makeText(SalesBilingCalculatorActivity.this, salesResult.getMessage(), Toast.LENGTH_SHORT).show();
                                    SmartShopUtil.logout(SalesBilingCalculatorActivity.this);
                                } else {
                                    Toast.makeText(SalesBilingCalculatorActivity.this, salesResult.getMessage(), Toast.LENGTH_SHORT).show();
                                    hideProgressDialog();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: " + e.getMessage(), e.getCause());
                                hideProgressDialog();
                                toast(getResources().getString(R.string.failed_salesbilling));
                            }
                        }

                        @Override
                        public void onFailure(Call<SalesResult> call, Throwable t) {
                            hideProgressDialog();
                            toast(getResources().getString(R.string.failed_salesbilling));
                            Log.e(TAG, "onFailure: " + t.getMessage(), t);
                        }
                    });
        }
        Log.d(TAG, "uploadSales: " + "-- END --");
    }

}
