/*
 * Runs a sales billing screen: the sale items from the launching intent become one row view each,
 * discounts and tax are worked out, and the sale is saved on the device and posted to the server.
 * Each change runs one chain: applyPromotionalCode sums the row totals, getFinalTot adds per-row
 * coupon discounts, changeDefaultPoint spreads the cash, e-cash and points discounts over the
 * rows, and calculateGST adds tax and the amount to pay. Row views and parallel lists indexed by
 * row position hold the shared state, so init must run before any row is added. After a confirmed
 * payment, uploadSales posts the sale; the bill is then shared, optionally announced by SMS, and
 * printed.
 */
package com.dratatia.SalesBilling;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;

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
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;
import com.dratatia.thermalAPI.Bluetooth_Printer_3inch_ThermalAPI;
import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import model.Customer;
import model.CustomerSale;
import model.CustomerSaleProduct;
import model.CustomerSalesDetail;
import model.FlatDiscountOffer;
import model.MyProfile;
import model.OfferCategories;
import model.OfferCustomer;
import model.Product;
import model.SaleItem;
import model.SaleItemList;
import model.SaleModel;
import model.SalesResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * The activity is its own click listener: init registers it on the apply links, the payment
 * buttons and the panel toggles, and onClick picks the action by view id. Much of the bill lives
 * in the row and summary TextViews, and later steps parse that text back into numbers, so those
 * views must keep holding plain numeric text.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Has the same value as the request code that share passes when it asks for storage
     * permission, which onRequestPermissionsResult handles as case 2.
     */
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
    /**
     * Shows the Bluetooth printer status. openBT, closeBT and the send methods set it on the UI
     * thread, and the reader thread posts each reply line from the printer to it through a
     * Handler.
     */
    @BindView(R.id.txt_prntr_status)
    TextView txt_prntr_status;

    private static final int SMS_PERMISSION_CODE = 100;

    /**
     * Open state of the offers panel, 0 hidden and 1 shown. Clicks on imageViewOption and on
     * relativeOffer flip it together with the arrow image, so either view opens or closes the same
     * panel.
     */
    int vCount = 0;
    /**
     * Row label built by makeChildLayout from category, sub-category and product joined with " /
     * ". As a field it keeps its value between rows, and makeChildLayout only replaces it when the
     * item has a non-empty category.
     */
    String item_display_name = "";
    /**
     * Open state of the invoice details panel, flipped by imageViewDetails and relativeDetails in
     * the same way vCount works for the offers panel.
     */
    int detailCount = 0;

    /**
     * Names of the most recently built or edited row. makeChildLayout and the request 3 result
     * write them into that row's view tags.
     */
    String selected_category = "1", selected_sub_cat = "1", selected_product = "1";
    /**
     * Per-unit points and price of the row being built. makeChildLayout parses them from the
     * item's strings before it works out any tax split.
     */
    Double selected_cat_points = 0.0, selected_price = 0.0;
    /**
     * Quantity of the row being built, shown as the row's quantity text and later parsed back by
     * the payment handlers.
     */
    int quantity = 0;
    //claim points of total product
    Double totItemPoints = 0.0, tot = 0.0, customer_current_balance = 0.0, customer_current_point = 0.0;
    /**
     * These are boxed Doubles. The handlers compare and unbox them, so each must be set before its
     * handler runs.
     * Percentage discount of the current offer. It is set to 0.0 whenever a code is rejected.
     * These boxed amounts are printed as they stand on the invoice. Any still null when the PDF is
     * built prints as the text "null", since String.format renders a null argument that way.
     * These discount fields are printed on the invoice. They should hold their values before
     * createPDFAndShareWithoutVAT runs.
     */
    Double dblDiscCouponCodeDiscount = 0.0, dblDiscClaimPoints = 0.0, dblDiscCashFromBal = 0.0, dblDiscDirectCash = 0.0;
    /**
     * The discount fields and calculatedPoint must hold values before printing. They are shown
     * with two decimals.
     * Printed as it is on the final line, never recomputed from the item totals in this class.
     */
    Double dblTotal = 0.0, dblTotalMayChangeOnPromo = 0.0, dblFinalTotal = 0.0, dblDicsOnlyPromoCode = 0.0;
    /**
     * Sums of the per-row GST, CGST, SGST and IGST amounts. calculateGST sets them to zero and
     * adds every row again on each pass, so they describe the rows as they were at the last pass.
     */
    double dblGST = 0, dblCGST = 0, dblSGST = 0, dblIGST = 0;
    /**
     * Count of rows currently shown; it is also the position string given to the next added row
     * and the index used for its background colour.
     * Row index of the item being edited, taken from the request 3 result.
     */
    int position;
    /**
     * Parcel from the intent extra "item". Its first entry supplies the customer's ids, name,
     * phone, email, points, e-cash balance and tax mode, and the payment loops take product and
     * category ids from it by row index.
     */
    SaleItemList saleItemListObj;
    /**
     * Item currently being handled; onCreate's row loop and both payment loops overwrite it on
     * each step.
     */
    SaleItem saleItem;
    /**
     * Items in the order their rows were added. makeChildLayout appends, row deletion removes by
     * object identity, and getFinalTot and calculateGST read it by row index, so its order must
     * match the order of the row views.
     */
    ArrayList<SaleItem> saleItemArrayList;
    /**
     * These are boxed values. dblDiscCashFromBal, calculatedPoint, dblDiscDirectCash,
     * tempFinalTotal and the per-row lists must be set before changeDefaultPoint, or unboxing
     * throws.
     * Divisor for item points when a row is added. Read from rs_for_sale.
     * Running discount total in currency. This method only adds to it.
     */
    Double salPointVal = 0.0, redemPointVal = 0.0, calculatedPoint = 0.0, disc_in_rupee = 0.00, disc_in_rupee_only_for_points = 0.0, disc_in_rupee_tot = 0.0;
    /**
     * price_after_discount only copies dblTotal. tempFinalTotal is dblTotal less
     * disc_in_rupee_tot; getFinalTot sets it and changeDefaultPoint divides by it when it shares
     * the amount discounts out over the rows.
     */
    Double price_after_discount = 0.0, tempFinalTotal = 0.0;

    /**
     * Set once a payment has been saved on the device; broadcastMethod only dismisses the progress
     * dialog while it is true.
     */
    boolean flag_service = false;
    /**
     * Tax rates of the item being handled, overwritten for each row by makeChildLayout and
     * calculateGST. All four are zero when the item has no positive default_tax.
     */
    double cat_gst = 0, cat_cgst = 0, cat_sgst = 0, cat_igst = 0;
    /**
     * Value of the shop's vat_type setting, read in init. makeChildLayout splits prices
     * differently for "inclusive" and "exclusive"; any other value leaves the row's tax texts as
     * the layout has them.
     */
    String gst_type = "exclusive";
    /**
     * Shop setting has_gst, read in init. "1" turns on the row tax columns and the amount to pay;
     * "0" hides them, and the final total is then the payable amount.
     */
    String HAS_GST = "0";
    /**
     * Array Object Defined For Calculation Starts
     */
    ArrayList<Double> arr_pPrice = new ArrayList<>();
    /**
     * GST rate per row, parsed from txt_gst_value with any percent sign stripped; the GST receipt
     * multiplies each price by it.
     */
    ArrayList<Double> arr_pVat = new ArrayList<>();
    ArrayList<String> arr_pName = new ArrayList<>();
    /**
     * Quantity per row as whole numbers; the receipts and the share message multiply prices by
     * these.
     */
    ArrayList<Integer> arr_qty = new ArrayList<>();
    /**
     * Per-row paid amount from txt_paid_amt_val, which calculateGST sets to the discounted amount
     * plus tax; shareOnWhatsapp shows it as the product amount when GST is on.
     */
    ArrayList<Double> arr_pTotal = new ArrayList<>();
    /**
     * Per-row GST amount in currency, not the rate; shareOnWhatsapp prints it as the line's total
     * GST.
     */
    ArrayList<Double> arr_gst = new ArrayList<>();
    /**
     * Per-row CGST amount from txt_cgst_amt_val, printed in the share message for "S" sales.
     */
    ArrayList<Double> arr_cgst = new ArrayList<>();
    /**
     * Per-row SGST amount from txt_sgst_amt_val, printed in the share message for "S" sales.
     */
    ArrayList<Double> arr_sgst = new ArrayList<>();
    /**
     * Per-row IGST amount from txt_igst_amt_val, printed in the share message when the sale is
     * "I".
     */
    ArrayList<Double> arr_igst = new ArrayList<>();
    /**
     * Per-row final total after discounts and before tax, from txt_final_total; shareOnWhatsapp
     * shows it as the product amount when HAS_GST is "0".
     */
    ArrayList<Double> arr_finalTotal = new ArrayList<>();
    /**
     * Per-row total discount from txt_discount, which changeDefaultPoint writes; only positive
     * entries appear in the share message.
     */
    ArrayList<Double> arr_pDiscount = new ArrayList<>();

    /**
     * Customer ids and creation date copied from the first sale item in onCreate;
     * calculate_promo_code checks customer_local_id against an offer's list of customers.
     */
    String customer_server_id, customer_local_id, customer_created_date;
    //1->cash ,2->credit
    int paymentType = 1;
    /**
     * Tax mode of the sale, taken from the first item. "S" shows GST with its CGST and SGST parts,
     * any other value shows IGST alone. Several places test for "I" rather than for "not S", so
     * only "S" and "I" behave the same everywhere.
     */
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

    /**
     * Holds the e-cash amount taken from the customer's balance, not a cash total. setCustomerSale
     * saves it as cash_discount, and the payment handlers parse it back to lower the stored
     * balance.
     */
    @BindView(R.id.txt_output_cash_after_discount)
    TextView txt_output_cash_after_discount;

    @BindView(R.id.txt_final_total_text)
    TextView txt_final_total_text;

    /**
     * Shows dblTotal, the sum of the row totals before any discount; the points handler compares
     * the points value against this text.
     */
    @BindView(R.id.txt_output_tot)
    TextView txt_output_tot;

    /**
     * Shows dblFinalTotal after every discount. It is saved as the payable amount when HAS_GST is
     * "0" and appears in the PDFs and the share message.
     */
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

    /**
     * Shows how many points are being redeemed; setCustomerSale saves it as points_used, which the
     * payment handlers subtract from the customer's points.
     */
    @BindView(R.id.txt_output_point_used)
    TextView txt_output_point_used;

    /**
     * Shows the amount to pay after tax and rounding from calculateGST. It is the payable amount
     * when HAS_GST is "1" and the final line of the GST receipt.
     */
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

    /**
     * Used only after a successful upload when billingFrom is "2", to record billed quantities
     * against the sales order.
     */
    SalesOrderProductDAO salesOrderProductDAO;

    /**
     * Reads and updates product stock totals after each saved row and stores the server's
     * location-wise ids after upload.
     */
    ProductDAO productDAO;


    /**
     * Format of the challan and despatch document date fields; uploadSales converts these texts
     * with convertBilDetailDate before they are sent.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Background reader started by beginListenForData; it stops when stopWorker becomes true or
     * the thread is interrupted.
     */
    Thread workerThread;
    /**
     * Holds the bytes of the printer's current reply line until a newline arrives;
     * beginListenForData sizes it to 1024 bytes.
     */
    byte[] readBuffer;
    /**
     * Next free index in readBuffer, set back to 0 after each full line.
     */
    int readBufferPosition;
    /**
     * Written on the UI thread by closeBT and read by the reader thread; volatile makes the write
     * visible to that thread so its loop ends.
     */
    volatile boolean stopWorker;
    /**
     * Streams of the open printer socket, set by openBT. The send methods write to mmOutputStream,
     * so printing needs a successful openBT first.
     */
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    /**
     * Default adapter found in findBT; it is null on devices without Bluetooth, and findBT's catch
     * absorbs the resulting exception.
     */
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Paired printer chosen by findBT; openBT connects to it.
     */
    BluetoothDevice mmDevice;
    BluetoothSocket mmSocket;
    /**
     * Set by findBT when the named paired printer is found; onPostExecute only opens the socket
     * when it is true.
     */
    boolean deviceFound = false;

    /**
     * DAO and record for the sale header. setCustomerSale builds a new record, and the payment
     * handlers save it and copy the new primary key into its local_id.
     */
    CustomerSaleDAO customerSaleDAO;
    CustomerSale customerSale;
    /**
     * Extra invoice details saved alongside the sale, keyed by the sale header's local primary
     * key.
     */
    CustomerSalesDetailDAO customerSalesDetailDAO;
    CustomerSalesDetail customerSalesDetail;
    /**
     * Product line record, rebuilt by setCustomerSaleProduct for each row and saved before the
     * next row replaces it.
     */
    CustomerSaleProductDAO customerSaleProductDAO;
    CustomerSaleProduct customerSaleProduct;
    /**
     * Customer store: read for the consignee and credit-day defaults and the share message, and
     * written with the new points and e-cash balance after payment.
     */
    CustomerDAO customerDAO;
    /**
     * Looks up a discount offer by the coupon text as typed.
     */
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    /**
     * Non-empty payment mode names shown in spPaymentMode, filled by setModeOfPaymentSpinner.
     */
    List<String> listModeOfPayment;
    /**
     * Category list of an offer whose category selection is "4"; the customer DAO below gives the
     * customer list of an offer whose customer selection is "4".
     */
    OfferCategoryDAO offerCategoryDAO;
    OfferCustomerDAO offerCustomerDAO;
    /**
     * Row totals parsed from txt_total, rebuilt by applyPromotionalCode in row order; every later
     * step of the chain indexes it by row.
     */
    ArrayList<Double> dblArrAmount;
    /**
     * Coupon discount per row in currency, rebuilt by getFinalTot; it holds 0 for rows the coupon
     * does not cover.
     */
    ArrayList<Double> dblArrFinalDiscount;
    /**
     * One entry per added item, 0 for an item without points, in the order items arrived.
     */
    ArrayList<Double> dblArrPoints;
    /**
     * Local category ids covered by the current category-restricted offer. Empty means no category
     * restriction is active; get_promo_coupon_code and the coupon reopen link clear it.
     */
    ArrayList<String> reserveCatArr;
    /**
     * Local customer ids allowed by an offer whose customer selection is "4"; it is cleared and
     * refilled on each such lookup.
     */
    ArrayList<String> reserveCustArr;

    /**
     * These are ARGB colour ints. The 0x30 alpha byte makes both colours about 19% opaque (48 of
     * 255).
     * Row background colours, used in turn by position; must not be empty, or the modulo in
     * makeChildLayout divides by zero.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};

    /**
     * Smallest number of points a redemption may use, read in init from the min_points_for_redem
     * preference. It is boxed, so the points handler's comparison unboxes it and needs it set.
     */
    Double min_point_for_redem;

    /**
     * Ids of the offer that last covered a row. They stay 0 until an offer matches and are then
     * saved on the sale and sent to the server.
     */
    int offer_local_id, offer_server_id;
    // BY DEFAULT FALSE
    boolean offer_flag;
    /**
     * True when the current offer covers every row because it has no category list; getFinalTot
     * then discounts all rows. calculate_promo_code sets it back to false at the start of each
     * lookup.
     */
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
    /**
     * Server invoice number, set after a successful upload; the permission callback uses it to
     * share once storage access is granted.
     */
    String billNo = "0";
    /**
     * Customer phone from the first item, used as the SMS recipient.
     */
    String custMobile = "";
    /**
     * Invoice link returned by the server, placed in the SMS text.
     */
    String invoicePDFUrl = "";
    /**
     * Source of the bill from the intent extras; "2" makes a successful upload record billed
     * quantities against the sales order in selectedOrderId.
     */
    String billingFrom = "0";
    /**
     * Sales order id from the intent, saved as sales_order_no on the sale and sent with the
     * upload.
     */
    String selectedOrderId = "0";
    /**
     * 0 means no rounding, 1 means round to a whole number, and anything else means one decimal.
     * 0 means no rounding, 1 means nearest_rs was on, 2 means rounding without nearest_rs.
     */
    int isRoundingOff = 0;
    /**
     * Points credited by this sale, summed from the saved products' total_points in uploadSales
     * and then sent to the server and printed in the share message. uploadSales adds to it, so
     * every call raises it further.
     */
    double pointsCredit = 0;
    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;

    // Details for Invoice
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

    /**
     * Receives the server's ids after upload so that sale return records point at the uploaded
     * sale.
     */
    private CustomerSaleReturnDAO customerSaleProductReturnDAO;
    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;

    @BindView(R.id.llModeOfPayment)
    LinearLayout llModeOfPayment;

    /**
     * Scratch value holding one row's total discount inside changeDefaultPoint.
     */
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
     * Builds the screen: binds views, reads shop settings in init, adds one row per intent item,
     * applies any order discount, then fills customer details and tax visibility. Rows must exist
     * before the order discount is checked, since that check compares against dblTotal, which
     * adding rows computes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_biling_calculator_new);
        // Binding must happen before init, which sets listeners and visibility on the bound views.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.title_activity_sales_biling_calculator));

        // init creates dblArrPoints and the other lists and reads HAS_GST, gst_type and
        // salPointVal, all of which the row loop below needs.
        init();

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // The extras are expected to carry a non-empty item list; an empty or missing list
            // makes the get(0) below throw outside any try.
            saleItemListObj = extra.getParcelable("item");
            selectedOrderId = extra.getString("orderID");
            billingFrom = extra.getString("billingFrom");
            String custDiscount = extra.getString("orderDiscount");
            // Read before the rows are built because makeChildLayout picks the GST or IGST columns
            // from this value.
            igst_or_sgst = saleItemListObj.saleItemLst.get(0).igst_or_sgst;
            for (int i = 0; i < saleItemListObj.saleItemLst.size(); i++) {
                saleItem = saleItemListObj.saleItemLst.get(i);
                // One points-per-currency entry per row, in row order, so changeDefaultPoint can
                // index it by row position; points 30 over salPointVal 15 give 2.0. A salPointVal
                // of 0 gives Infinity or NaN here, since double division does not throw.
                dblArrPoints.add(Double.parseDouble(saleItem.points) / salPointVal);
                // Each call appends a row and reruns the whole totals chain, so dblTotal is
                // current when the loop ends.
                makeChildLayout(saleItem);
            }

            // An order discount other than "0" is put into the direct discount field and applied
            // as if it had been entered by hand.
            if (custDiscount != null && !custDiscount.equalsIgnoreCase("0")) {
                dblDiscDirectCash = 0.00;
                edt_direct_amount.setText(custDiscount + "");
                // Parses back the text just set, so a non-numeric orderDiscount throws here.
                Double dblEnteredAmount = Double.valueOf(Double.parseDouble(edt_direct_amount.getText().toString().trim()));
                // The discount may equal but not exceed the pre-discount total; 150 against a bill
                // of 120.00 only shows the toast and applies nothing.
                if (dblEnteredAmount <= dblTotal) {
                    giveCustomerDirectCashDiscont();
                    // A positive amount swaps the entry row for the applied summary that shows the
                    // amount.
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

        // Customer details come from the first item. Any failure in this block, such as a
        // non-numeric points value, lands in the catch, which shows zero points and zero e-cash.
        try {

            customer_local_id = saleItemListObj.saleItemLst.get(0).customer_local_id;
            customer_server_id = saleItemListObj.saleItemLst.get(0).customer_server_id;
            customer_created_date = saleItemListObj.saleItemLst.get(0).customer_created_date;

            igst_or_sgst = saleItemListObj.saleItemLst.get(0).igst_or_sgst;

            txt_cust_name.setText(saleItemListObj.saleItemLst.get(0).customer_name);
            custMobile = saleItemListObj.saleItemLst.get(0).customer_no;

            // These two values are the limits for the points and e-cash checks in onClick.
            customer_current_point = Double.parseDouble(saleItemListObj.saleItemLst.get(0).customer_points);
            customer_current_balance = Double.parseDouble(saleItemListObj.saleItemLst.get(0).customer_amount);
            txt_user_has_points.setText(getResources().getString(R.string.user_has) + " " + String.format("%.2f", customer_current_point) + " " + getResources().getString(R.string.points));
            txt_user_has_cash.setText(getResources().getString(R.string.user_has) + " " + String.format("%.2f", customer_current_balance) + " " + getResources().getString(R.string.ecash_balance));

            // When the shop ships to a consignee, the consignee fields start from the customer
            // record. Concatenating with "" turns a null getter value into the text "null".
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
                // A stored state code of "0" means none was set, so the field is left empty.
                if (!getText(edt_cs_state_code).isEmpty() && getText(edt_cs_state_code).equalsIgnoreCase("0"))
                    edt_cs_state_code.setText("");
            }
            // With credit days enabled the field starts from the customer's stored credit days.
            if (SmartShopUtil.getDB(this).getSingleColumnShopKeeperInt("credit_days", "shop_keeper") == 1) {
                Customer customer = customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id));
                edt_credit_days.setText("" + customer.getC_credit_days());
            }


        } catch (Exception e) {
            Log.v("", "On create Exception: " + e);
            txt_user_has_points.setText(getResources().getString(R.string.user_has) + " 0.00 " + getResources().getString(R.string.points));
            txt_user_has_cash.setText(getResources().getString(R.string.user_has) + " 0.00 " + getResources().getString(R.string.ecash_balance));
        }

        // Summary rows follow the tax mode: total GST with CGST and SGST for "S", IGST alone
        // otherwise.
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
            // Only these three inputs are disabled; the direct discount field stays usable
            // offline.
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_has_multi_shop").equals("1") ||
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "str_has_multi_location").equals("1")) {
                edt_coupon_code.setEnabled(false);
                edt_cust_cash_bal.setEnabled(false);
                edt_claim_points.setEnabled(false);

            }
        }
    }

    /**
     * make child layout with the selected values from parent
     * @param data the sale item to show
     */
    private void makeChildLayout(SaleItem data) {
        // Builds one item row, appends it, then recalculates. item.position is set from position
        // before the counter grows, so rows are numbered from 0 in the order added and the same
        // number picks the background colour. The totals chain at the end needs the row already in
        // the layout and the item already in saleItemArrayList.
        final SaleItem item = data;
        // Inflated without a parent so it can be added to linear_lay_sales_billing_item below.
        View item_layout = LayoutInflater.from(this).inflate(R.layout.salling_item_layout_new, null);

        // Default row total is quantity times price, for example 3 × 40.00 = 120.00; the GST
        // branches below replace it with the pre-tax amount.
        tot = getTot(Integer.parseInt(item.quantity), Double.parseDouble(item.price));

        // The label joins the non-empty parts with " / ", so category and product without a
        // sub-category give two parts.
        if(item.category != null && item.category.length() > 0)
            item_display_name = item.category;
        if(item.sub_category != null && item.sub_category.length() > 0)
            item_display_name = item_display_name.concat(" / " + item.sub_category);
        if(item.product != null && item.product.length() > 0)
            item_display_name = item_display_name.concat(" / " + item.product);

        // Price, quantity and points are parsed from strings; a non-numeric value throws here and
        // no row is added.
        selected_price = Double.parseDouble(item.price);

        quantity = Integer.parseInt(item.quantity);
        selected_cat_points = Double.parseDouble(item.points);

        selected_category = item.category;
        selected_sub_cat = item.sub_category;
        selected_product = item.product;

        RelativeLayout relItem = (RelativeLayout) item_layout.findViewById(R.id.relative_items);
        TextView txt_cat_name = (TextView) item_layout.findViewById(R.id.txt_cat_name);
        TextView txt_points = (TextView) item_layout.findViewById(R.id.txt_points);
        TextView txt_rate = (TextView) item_layout.findViewById(R.id.txt_rate);
        TextView txt_rate2 = (TextView) item_layout.findViewById(R.id.txt_rate2);
        TextView txt_quantity = (TextView) item_layout.findViewById(R.id.txt_quantity);
        TextView txt_discount = (TextView) item_layout.findViewById(R.id.txt_discount);
        TextView txt_total = (TextView) item_layout.findViewById(R.id.txt_total);
        TextView txt_final_total = (TextView) item_layout.findViewById(R.id.txt_final_total);
        ImageButton btn_close = (ImageButton) item_layout.findViewById(R.id.btn_sale_close);
        ImageButton btn_sale_close2 = (ImageButton) item_layout.findViewById(R.id.btn_sale_close2);
        TextView txt_points_invisble = (TextView) item_layout.findViewById(R.id.txt_points_invisble);

        // Row tax labels follow the tax mode: GST, CGST and SGST for "S", IGST otherwise.
        if(igst_or_sgst.equalsIgnoreCase("S")) {
            relItem.findViewById(R.id.txt_gst).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_gst_value).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_gst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_gst_amt_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_per).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_per_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_per).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_per_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_per).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_per_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_amt_val).setVisibility(View.GONE);
        }
        else {
            relItem.findViewById(R.id.txt_gst).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_gst_value).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_gst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_gst_amt_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_per).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_per_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_per).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_per_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_per).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_per_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_amt_val).setVisibility(View.VISIBLE);
        }

        // Rates apply only when default_tax is a positive number; in that case the CGST, SGST and
        // IGST strings must parse as well. Otherwise all four rates are 0.
        if(item.default_tax != null) {
            if(item.default_tax.length() > 0 && (Double.parseDouble(item.default_tax)) > 0) {
                cat_gst = Double.parseDouble(item.default_tax);
                cat_cgst = Double.parseDouble(item.cgst_tax);
                cat_sgst = Double.parseDouble(item.sgst_tax);
                cat_igst = Double.parseDouble(item.igst_tax);
            } else {
                cat_gst = 0;
                cat_cgst = 0;
                cat_sgst = 0;
                cat_igst = 0;
            }
        } else{
            cat_gst = 0;
            cat_cgst = 0;
            cat_sgst = 0;
            cat_igst = 0;
        }

        // Tax is only split out when the shop has GST; without it the row shows the plain price.
        if(HAS_GST.equalsIgnoreCase("1")) {

            if(igst_or_sgst.equalsIgnoreCase("S")) {
                // dividing into main_price, gst, cgst and sgst

                double main_price = 0; // main price without gst
                if(gst_type.equalsIgnoreCase("inclusive")) {

                    // Backs the tax out of a tax-inclusive price: with price 118.00 and GST 18,
                    // main_price is 100 × 118 / 118 = 100.00 and tot_gst is 18.00.
                    main_price = ((100 * selected_price) / (100 + cat_gst));

                    double tot_gst = (selected_price - main_price);

                    // Tax per percentage point, so each part scales by its own rate: 18.00 / 18 =
                    // 1.0, giving CGST 9 × 1.0 = 9.00 and SGST 9.00. When cat_gst is 0 this is 0 /
                    // 0, which is NaN, hence the NaN checks below.
                    String pay_after_g = Double.toString(tot_gst / cat_gst);

                    double cgst = cat_cgst * Double.parseDouble(pay_after_g);
                    double sgst = cat_sgst * Double.parseDouble(pay_after_g);

                    // In inclusive mode the row total holds the pre-tax amount, e.g. 2 × 100.00 =
                    // 200.00 for the price above, and applyPromotionalCode sums that.
                    tot = getTot(Integer.parseInt(item.quantity), main_price); // make total with quantity

                    // Tax amounts for the whole quantity; getTot takes doubles, so the quantity is
                    // parsed as a double here.
                    double gst_tot_a = getTot(Double.parseDouble(item.quantity), tot_gst);
                    double cgst_tot = getTot(Double.parseDouble(item.quantity), cgst);
                    double sgst_tot = getTot(Double.parseDouble(item.quantity), sgst);

                    // NaN only comes from the zero-rate division above; it is shown as 0.00.
                    if(Double.isNaN(gst_tot_a))
                        gst_tot_a = 0d;

                    if(Double.isNaN(cgst_tot))
                        cgst_tot = 0d;

                    if(Double.isNaN(sgst_tot))
                        sgst_tot = 0d;


                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_gst_value);
                    tvGSTVal.setText(String.format("%.2f", cat_gst));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_gst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot_a));

                    TextView tvCGSTPer = (TextView) relItem.findViewById(R.id.txt_cgst_per_val);
                    tvCGSTPer.setText(String.format("%.2f", cat_cgst));

                    TextView tvCGSTamt = (TextView) relItem.findViewById(R.id.txt_cgst_amt_val);
                    tvCGSTamt.setText(String.format("%.2f", cgst_tot));


                    TextView tvSGSTPer = (TextView) relItem.findViewById(R.id.txt_sgst_per_val);
                    tvSGSTPer.setText(String.format("%.2f", cat_sgst));

                    TextView tvSGSTamt = (TextView) relItem.findViewById(R.id.txt_sgst_amt_val);
                    tvSGSTamt.setText(String.format("%.2f", sgst_tot));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    // The paid amount shown is the tax-inclusive price times quantity;
                    // calculateGST rewrites it once discounts are known.
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), selected_price)));


                } else if(gst_type.equalsIgnoreCase("exclusive")) {
                    // In exclusive mode the price is already the pre-tax amount and tax goes on
                    // top.
                    main_price = selected_price;

                    // At 18% a price of 100.00 carries 18.00 GST; with CGST and SGST at 9 each,
                    // both parts are 9.00.
                    double gst = (selected_price * cat_gst) / 100;
                    double cgst = (selected_price * cat_cgst) / 100;
                    double sgst = (selected_price * cat_sgst) / 100;

                    tot = getTot(Integer.parseInt(item.quantity), main_price);

                    double gst_tot = getTot(Double.parseDouble(item.quantity), gst);
                    double cgst_tot = getTot(Double.parseDouble(item.quantity), cgst);
                    double sgst_tot = getTot(Double.parseDouble(item.quantity), sgst);

                    if(Double.isNaN(gst_tot))
                        gst_tot = 0d;

                    if(Double.isNaN(cgst_tot))
                        cgst_tot = 0d;

                    if(Double.isNaN(sgst_tot))
                        sgst_tot = 0d;

                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_gst_value);
                    tvGSTVal.setText(String.format("%.2f", cat_gst));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    // Until calculateGST runs, the paid amount shows the pre-tax line amount.
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), main_price)));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_gst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot));

                    TextView tvCGSTPer = (TextView) relItem.findViewById(R.id.txt_cgst_per_val);
                    tvCGSTPer.setText(String.format("%.2f", cat_cgst));

                    TextView tvCGSTamt = (TextView) relItem.findViewById(R.id.txt_cgst_amt_val);
                    tvCGSTamt.setText(String.format("%.2f", cgst_tot));


                    TextView tvSGSTPer = (TextView) relItem.findViewById(R.id.txt_sgst_per_val);
                    tvSGSTPer.setText(String.format("%.2f", cat_sgst));

                    TextView tvSGSTamt = (TextView) relItem.findViewById(R.id.txt_sgst_amt_val);
                    tvSGSTamt.setText(String.format("%.2f", sgst_tot));

                }

                // Inclusive mode shows the pre-tax unit rate, exclusive the entered price, which
                // is already pre-tax; the payment handlers save this text as the rate.
                if(gst_type.equalsIgnoreCase("inclusive"))
                    txt_rate.setText(String.format("%.2f", main_price)); // instead of showing total of quantity*rate shows only rate
                else
                    txt_rate.setText(String.format("%.2f", selected_price)); // original rate

            } else if(igst_or_sgst.equalsIgnoreCase("I")) {
                // dividing into 2 parts main_price and igst

                double main_price = 0; // main price without gst
                if(gst_type.equalsIgnoreCase("inclusive")) {

                    // Same back-out as above with the IGST rate: 112.00 at 12 gives main_price
                    // 100.00 and tax 12.00.
                    main_price = ((100 * selected_price) / (100 + cat_igst));

                    double tot_gst = (selected_price - main_price);

                    // As with GST, a zero IGST rate makes this NaN, which the check below turns
                    // into 0.
                    String pay_after_g = Double.toString(tot_gst / cat_igst);

                    double igst = cat_igst * Double.parseDouble(pay_after_g);

                    tot = getTot(Integer.parseInt(item.quantity), main_price); // make total with quantity

                    double gst_tot_a = getTot(Double.parseDouble(item.quantity), igst);

                    if(Double.isNaN(gst_tot_a))
                        gst_tot_a = 0d;

                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_igst_per_val);
                    tvGSTVal.setText(String.format("%.2f", cat_igst));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_igst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot_a));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), selected_price)));


                } else if(gst_type.equalsIgnoreCase("exclusive")) {
                    // Exclusive IGST adds the rate on top of the price: 100.00 at 12 carries
                    // 12.00.
                    main_price = selected_price;

                    double gst = (selected_price * cat_igst) / 100;

                    tot = getTot(Integer.parseInt(item.quantity), main_price);

                    double gst_tot = getTot(Double.parseDouble(item.quantity), gst);

                    if(Double.isNaN(gst_tot))
                        gst_tot = 0d;

                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_igst_per_val);
                    tvGSTVal.setText(String.format("%.2f", cat_igst));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_igst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), main_price)));

                }

                if(gst_type.equalsIgnoreCase("inclusive"))
                    txt_rate.setText(String.format("%.2f", main_price)); // instead of showing total of quantity*rate shows only rate
                else
                    txt_rate.setText(String.format("%.2f", selected_price)); // original rate


            }
        }
        else {
            // no gst applies
            txt_rate.setText(String.format("%.2f", selected_price)); // as its storing base price
        }

        // Hidden copy of the per-unit points kept on the row.
        txt_points_invisble.setText(String.format("%.2f", selected_cat_points));
        txt_cat_name.setText(item_display_name);
        txt_quantity.setText("" + quantity);
        // applyPromotionalCode sums this text, so it must stay a plain number.
        txt_total.setText(String.format("%.2f", tot));
        final View finalItem_layout = item_layout;
        final SaleItem finalItem = item;
        // Deleting a row asks for confirmation first.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SmartShopUtil.askForInput(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String response) {

                        if(response != null && response.equalsIgnoreCase("ok")) {
                            // The view goes before the lists so the recalculation below sees one
                            // row fewer.
                            linear_lay_sales_billing_item.removeView(finalItem_layout);
                            for (int i = 0; i < saleItemArrayList.size(); i++) {
                                // Rows are matched by the item object added with this row.
                                if (finalItem == saleItemArrayList.get(i)) {
                                    // if the parent cat is reserved, a discount was applied to it
                                    if(reserveCatArr.contains(saleItemArrayList.get(i).parent_cat_local_id)) {
                                        // row deleted, reset discounts
                                        disc_in_rupee = 0d;
                                        disc_in_rupee_tot = 0d;
                                    }
                                    // Removal shifts later entries down, keeping the list in the
                                    // same order as the remaining row views.
                                    saleItemArrayList.remove(i);
                                }
                            }

                            // The decremented count is then used as an index into dblArrPoints, so
                            // the list shrinks by one and its size matches the row count again.
                            position--; // reduce the position count by one
                            dblArrPoints.remove(position);

                            Log.d(TAG, "======== POSITION: "+position);
                            // Removing the last row closes the screen; the calls below still run
                            // before the activity finishes.
                            if(position == 0)
                                finish();

                            // Totals are recalculated, then the coupon is looked up again against
                            // the remaining rows. get_promo_coupon_code clears the offer state
                            // first, and a failed lookup stays silent here because offer_flag is
                            // false.
                            applyPromotionalCode();

                            get_promo_coupon_code();
                        }

                    }
                }, getResources().getString(R.string.remove_item));
            }
        });

        // set position
        item.position = String.valueOf(position);
        //set saleItems objects
        saleItemArrayList.add(item);

        // Tags carry names and ids on the row's views; the payment handlers read the tag of
        // txt_final_total as the item's cat_type when saving.
        txt_cat_name.setTag(selected_category);
        txt_points.setTag(selected_sub_cat);
        txt_discount.setTag(selected_product);
        txt_rate.setTag(item.product_server_id);
        txt_rate2.setTag(item.product_local_id);
        btn_close.setTag(item.cat_server_id);
        btn_sale_close2.setTag(item.cat_local_id);
        txt_quantity.setTag(item.parent_cat_local_id);
        txt_final_total.setTag(item.cat_type);

        // The row view itself carries the per-unit points.
        item_layout.setTag(selected_cat_points);

        // make colors
        int color_pos = position % colors.length;
        // Rows alternate: positions 0 and 2 take the first colour, 1 and 3 the second.
        relItem.setBackgroundColor(colors[color_pos]);


        // Rows appear in insertion order, which is the order every per-row list assumes.
        linear_lay_sales_billing_item.addView(item_layout); //placing layout to next to each other

        position++; // increase the position count by one

        // calculate after adding

        applyPromotionalCode();
        // applyPromotionalCode already ends in calculateGST; this second call repeats the tax pass
        // on the same values.
        calculateGST();

    }

    /**
     * Inflates the add-sale-item menu into the action bar and shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_sale_item, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The up button behaves like the back key: with all four discount fields empty it closes the
     * printer connection and leaves at once, otherwise it asks first because leaving drops the
     * applied discounts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id){
            case android.R.id.home:
                // code to finish the activity
                if(edt_coupon_code.getText().toString().isEmpty() &&
                        edt_cust_cash_bal.getText().toString().isEmpty() &&
                        edt_direct_amount.getText().toString().isEmpty() &&
                        edt_claim_points.getText().toString().isEmpty()) {
                    try {
                        closeBT();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finish();
                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                } else {
                    SmartShopUtil.askForInput(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String response) {
                            try {
                                // A null response throws here and is only logged, leaving the
                                // screen open.
                                if (response.equals("ok")) {
                                    // code to finish the activity
                                    closeBT();
                                    finish();
                                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                                }
                            } catch (Exception e) {
                                Log.d(TAG, "Exception making req : " + e);
                            }
                        }
                    },"Applied offers and discounts will be reset.");
                }
                break;
            // Logs out, then falls into the next case and reports the item as handled.
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                // falls through
            case R.id.action_add:
                return true;
            case R.id.action_my_profile:
                // code to do my profile activity
                startActivity(new Intent(this, MyProfileActivity.class));
                return true;
            default:
                break;
        }

        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false, with a toast and focus on the field, when no coupon code is entered; true
     * otherwise.
     */
    public boolean isValidate() {
        if(getText(edt_coupon_code).isEmpty()) {
            toast(getResources().getString(R.string.enter_coupon_code));
            edt_coupon_code.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Dispatches every registered click by view id. The apply handlers check their input before
     * calling a discount method, and each discount method reruns the totals chain.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llApplyCouponCode:
                // Reopening the coupon entry drops the current offer: category list, coupon
                // amounts and percentage are cleared and the totals are rerun without them.
                reserveCatArr.clear();
                disc_in_rupee = 0.0;
                disc_in_rupee_tot = 0.0;
                dblDiscCouponCodeDiscount = 0.0;

                rl_applying_content.setVisibility(View.VISIBLE);
                rl_app_cpn_code.setVisibility(View.GONE);
                // applyPromotionalCode does not read the code field; it is set to "0" and then
                // emptied so a new code can be typed.
                edt_coupon_code.setText("0");
                applyPromotionalCode();
                edt_coupon_code.setText("");
                edt_coupon_code.requestFocus();
                break;

            case R.id.llApplyDirectDiscount:
                // Reopening the direct discount: giveCustomerDirectCashDiscont reads the "0", so
                // the direct discount becomes 0 before the field is emptied for new input.
                rl_applying_content_dd.setVisibility(View.VISIBLE);
                rl_dd.setVisibility(View.GONE);
                edt_direct_amount.setText("0");
                giveCustomerDirectCashDiscont();
                edt_direct_amount.setText("");
                edt_direct_amount.requestFocus();
                break;

            case R.id.llApplyCashBalance:
                // Same pattern for e-cash: applying "0" removes the e-cash discount and resets its
                // summary to 0.00, which is also the amount the payment handlers would deduct.
                rl_applying_content_bal.setVisibility(View.VISIBLE);
                rl_bal.setVisibility(View.GONE);
                edt_cust_cash_bal.setText("0");
                giveCustomerDiscountFromCashBalance();
                edt_cust_cash_bal.setText("");
                edt_cust_cash_bal.requestFocus();
                break;

            case R.id.llApplyCustomerPoint:
                // Same pattern for points: redeeming "0" points makes calculatedPoint 0 and clears
                // both points summaries.
                rl_applying_content_point.setVisibility(View.VISIBLE);
                rl_point.setVisibility(View.GONE);
                edt_claim_points.setText("0");
                calculateCustomerPointDiscont(false);
                edt_claim_points.setText("");
                edt_claim_points.requestFocus();
                break;

            case R.id.txt_action_promo_apply:
                // offer_flag lets calculate_promo_code show its not-available toasts; that method
                // clears the flag at the end.
                offer_flag = true;
                SmartShopUtil.hideKeyBoard(this);
                dblDiscCouponCodeDiscount = 0d;
                // An empty box is looked up as the code "0".
                if (getText(edt_coupon_code).isEmpty()) {
                    edt_coupon_code.setText("0");
                    applyPromotionalCode();
                }

                // get_promo_coupon_code clears the previous offer before looking up the code, and
                // the final applyPromotionalCode refreshes the totals with the result.
                get_promo_coupon_code();
                applyPromotionalCode();
                break;

            case R.id.txt_action_direct_discount_apply:
                // The old direct discount is dropped first; an empty field or a lone "." counts as
                // 0.
                dblDiscDirectCash = 0d;
                SmartShopUtil.hideKeyBoard(this);
                if (getText(edt_direct_amount).isEmpty() || getText(edt_direct_amount).equals(".")){
                    edt_direct_amount.setText("0");
                }

                // The amount is checked against the pre-discount total; on a bill of 500.00,
                // entering 600 is refused with a toast.
                if (Double.valueOf(Double.parseDouble(edt_direct_amount.getText().toString().trim())) > dblTotal) {
                    toast(getResources().getString(R.string.amt_larger_than_bill_amt));
                    return;
                }

                // giveCustomerDirectCashDiscont parses the field, shows it in the summary and
                // reruns the totals.
                giveCustomerDirectCashDiscont();
                if (Double.parseDouble(edt_direct_amount.getText().toString())>0) {
                    rl_applying_content_dd.setVisibility(View.GONE);
                    rl_dd.setVisibility(View.VISIBLE);
                    txt_dd.setText(edt_direct_amount.getText().toString());
                }
                break;

            case R.id.txt_action_cust_cash_apply:
                // Same normalisation as the direct discount: empty or "." becomes 0.
                dblDiscCashFromBal = 0d;
                SmartShopUtil.hideKeyBoard(this);
                if (getText(edt_cust_cash_bal).isEmpty() || getText(edt_cust_cash_bal).equals(".")) {
                    edt_cust_cash_bal.setText("0");
                }

                Double dblClaimCashBal = Double.parseDouble(edt_cust_cash_bal.getText().toString().trim());

                // Two limits apply in order, the customer's e-cash balance and then the
                // pre-discount total. With balance 200.00 and bill 150.00, entering 180 passes the
                // first and fails the second.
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
                // The point value is read from preferences again here rather than kept from init;
                // a missing or non-numeric preference makes this parse throw.
                redemPointVal = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(this, "redemPointCalVal"));

                // Currency value of the claimed points: at 0.5 per point, 300 points are worth
                // 150.00.
                Double dblResultAmount = redemPointVal * Double.parseDouble(getText(edt_claim_points));

                // Checks run in order: minimum points, value against the shown pre-discount total,
                // points held, then a zero balance. A failed value or balance check also resets
                // the points discount to 0.
                if (min_point_for_redem > Double.parseDouble(getText(edt_claim_points))) {
                    toast(getResources().getString(R.string.min_redemption_point) + " " + min_point_for_redem);
                    return;
                }

                if (dblResultAmount > Double.parseDouble(txt_output_tot.getText().toString())) {
                    toast(getResources().getString(R.string.disc_amt_is_larger_than_total_amt));
                    edt_claim_points.setText("0");
                    calculateCustomerPointDiscont(false);
                    return;
                }

                    // With claimed points above zero and a zero balance the first branch already
                    // fires, so the zero-balance message only shows when 0 points are claimed.
                    if (customer_current_point < Double.parseDouble(getText(edt_claim_points))) {
                        toast(getResources().getString(R.string.cust_not_have_enough_points));
                        edt_claim_points.setText("0");
                        calculateCustomerPointDiscont(false);
                        return;
                    } else if (customer_current_point == 0){
                        toast(getResources().getString(R.string.cust_not_have_any_points));
                        return;
                    } else {
                        // calculateCustomerPointDiscont applies the points; the summary chip
                        // appears only for a positive number.
                        calculateCustomerPointDiscont(true);
                        if (Double.parseDouble(edt_claim_points.getText().toString())>0) {
                            rl_applying_content_point.setVisibility(View.GONE);
                            rl_point.setVisibility(View.VISIBLE);
                            txt_point.setText(edt_claim_points.getText().toString());
                        }
                    }
                break;
            case R.id.imageViewOption:
                // The panel toggles open or closed; relativeOffer below does the same, so either
                // view controls it.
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

            // ACTION_CALL dials directly and needs the CALL_PHONE permission at runtime; the
            // number comes from the first item.
            case R.id.imageButtonCall:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + saleItemListObj.saleItemLst.get(0).customer_no)));
                break;

            case R.id.imageButtonEmail:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{saleItemListObj.saleItemLst.get(0).customer_email});
                intent.putExtra(Intent.EXTRA_SUBJECT, "SmartSHOP");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // The chooser only opens when the first item has an email address; the intent is
                // built either way.
                if (saleItemListObj.saleItemLst.get(0).customer_email.toString().equals("")) {
                    toast(getResources().getString(R.string.email_not_found_for_cust));
                } else {
                    startActivity(Intent.createChooser(intent, "Send Email"));
                }


                break;

            case R.id.btn_make_payment:
                // Creates the app folder first so invoice files written later have a place to go.
                SmartShopUtil.createDirIfNotExists("SmartSHOP/");
                SmartShopUtil.askForInput(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String object) {
                        try {
                            // Only an "ok" answer proceeds. With ship-to-consignee on, a non-empty
                            // consignee state code must be exactly 2 characters long or nothing is
                            // saved.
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
                                paymentType = 1;
                                // Order matters: the header is saved first to get its primary key,
                                // the details and each product line are saved under that key,
                                // stock and customer balances follow, and only then does
                                // uploadSales send the sale.
                                setCustomerSale(1);
                                long primarykeyId = customerSaleDAO.save(customerSale, false);
                                // The new key becomes local_id, which uploadSales uses to read the
                                // product lines back.
                                customerSale.local_id = String.valueOf(primarykeyId);
                                // Details are tied to the same local key before they are saved.
                                customerSalesDetail.local_sales_id = String.valueOf(primarykeyId);

                                customerSalesDetailDAO.save(customerSalesDetail, false);

                                Log.d(TAG, "Saved CustomerSale: " + primarykeyId);
                                List<SaleModel> saleModelList = new ArrayList<>();
                                // Walks the row views in order. Product and category ids come from
                                // the intent's item list at the same index, while amounts come
                                // from each row's text.
                                for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
                                    View innerView = linear_lay_sales_billing_item.getChildAt(i);

                                    // saleItem is taken by index from the intent list, so row i is
                                    // saved with the ids of that list's entry i.
                                    saleItem = saleItemListObj.saleItemLst.get(i);

                                    // These lists feed the share message, printouts and PDFs; the
                                    // values are parsed from the displayed two-decimal text and
                                    // appended in row order.
                                    arr_pName.add(((TextView) innerView.findViewById(R.id.txt_cat_name)).getText().toString());
                                    arr_pPrice.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString()));
                                    arr_qty.add(Integer.parseInt(((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString()));
                                    // arr_pVat is filled from the GST rate text with any "%"
                                    // removed.
                                    arr_pVat.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_gst_value)).getText().toString().replaceAll("%", "")));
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
                                    // Points earned by the row come from txt_points as set by
                                    // changeDefaultPoint; their sum is credited to the customer
                                    // below.
                                    totItemPoints = totItemPoints + itemPoints;

                                    // Built from the product record just filled; the list is only
                                    // logged, because uploadSales reads the products back from the
                                    // database.
                                    SaleModel saleModel = new SaleModel(customerSale.server_customer_id, customerSaleProduct.server_product_id, customerSaleProduct.server_category_id, SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), customerSaleProduct.quantity, customerSaleProduct.amount, customerSaleProduct.offer_discount,
                                            customerSaleProduct.final_amount, customerSaleProduct.total_amount, customerSaleProduct.total_points
                                            , customerSaleProduct.cat_type, customerSaleProduct.server_category_id, customerSaleProduct.server_sub_category_id
                                            , customerSaleProduct.sgst, customerSaleProduct.sgst_amount
                                            , customerSaleProduct.cgst, customerSaleProduct.cgst_amount, customerSaleProduct.paid_amount
                                            , customerSaleProduct.igst, customerSaleProduct.igst_amount);

                                    saleModelList.add(saleModel);
                                    customerSaleProductDAO.save(customerSaleProduct);

                                    // Stock changes only for items whose local product id is not
                                    // "0". For example, sold 10 plus 2 makes 12, closing stock 50
                                    // less 2 makes 48, and closing value drops by purchase price
                                    // 30.00 × 2 = 60.00.
                                    if (!customerSaleProduct.local_product_id.equals("0")) {

                                        Product product = productDAO.getProductById(customerSaleProduct.local_product_id);

                                        int sold_qty = Integer.parseInt(product.getTotalSalesQuantity()) + Integer.parseInt(customerSaleProduct.quantity);

                                        // Sales value grows by the saved rate times quantity, e.g.
                                        // 40.00 × 2 = 80.00.
                                        double total_sales_value = (Double.parseDouble(product.getTotalSalesValue()) + (Double.parseDouble(customerSaleProduct.amount)) * Double.parseDouble(customerSaleProduct.quantity));

                                        int closing_stock_qty = Integer.parseInt(product.getClosingStockQuantity()) - Integer.parseInt(customerSaleProduct.quantity);

                                        double closing_stock_value = Double.parseDouble(product.getClosingStockValue()) - (Double.parseDouble(product.getPurchasePrice()) * Double.parseDouble(customerSaleProduct.quantity));

                                        String local_product_id = customerSaleProduct.local_product_id;
                                        productDAO.updateTotalAndClosingQty(sold_qty + "", total_sales_value + "", closing_stock_qty + "", closing_stock_value + "", local_product_id);
                                    }
                                }

                                //update customer points and balance
                                Double updatedPoint = Math.abs(customer_current_point - (Double.parseDouble(customerSale.points_used)));
                                // This text holds the e-cash used, so the new balance is the old
                                // balance less that amount, e.g. 200.00 − 50.00 = 150.00.
                                Double updatedBal = Double.parseDouble(txt_output_cash_after_discount.getText().toString());

                                Double sales_balance = Math.abs(customer_current_balance - updatedBal);

                                // Lifetime points credit on the customer record grows by the
                                // points earned here.
                                double totalPointCredit = Double.parseDouble(customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id)).getPointsCredit());
                                totalPointCredit = totalPointCredit + totItemPoints;

                                //adding claim points of total product to pointCredit
                                customerDAO.updateCustomerPointBal(updatedPoint + totItemPoints, totalPointCredit, String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id));

                                customerDAO.updateCustomerCashBal(sales_balance, String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id));
                                customerSaleDAO.updateCustomerSaleCreditPoints(primarykeyId, totItemPoints + "");

                                // Result code 1 tells the calling screen a sale was saved.
                                setResult(1);
                                showProgressDialog();
                                // Lets broadcastMethod dismiss the progress dialog.
                                flag_service = true;


                                // The JSON is only logged; the upload builds its own list from the
                                // database.
                                String sales_json = new Gson().toJson(saleModelList);
                                Log.d(TAG, "alertDialogCallback: " + sales_json);
                                // The argument is sent to the server as printInvoiceDetailsOnBill;
                                // cash payment passes 1.
                                uploadSales(1);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                    }
                }, getResources().getString(R.string.proceed_for_payment));
                break;
            // Credit payment follows the same steps as cash, with payment type 2 so
            // setCustomerSale records the payable amount as outstanding.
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
                                // Type 2 makes the outstanding amount equal the payable amount
                                // instead of "0".
                                setCustomerSale(2);

                                long primarykeyId = customerSaleDAO.save(customerSale, false);
                                customerSale.local_id = String.valueOf(primarykeyId);
                                customerSalesDetail.local_sales_id = String.valueOf(primarykeyId);

                                customerSalesDetailDAO.save(customerSalesDetail, false);

                                Log.d(TAG, "Saved CustomerSale: " + primarykeyId);

                                List<SaleModel> saleModelList = new ArrayList<>();


                                for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
                                    View innerView = linear_lay_sales_billing_item.getChildAt(i);

                                    // Ids come from the intent list by index, as in the cash path.
                                    saleItem = saleItemListObj.saleItemLst.get(i);


                                    arr_pName.add(((TextView) innerView.findViewById(R.id.txt_cat_name)).getText().toString());
                                    arr_pPrice.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_rate)).getText().toString()));
                                    arr_qty.add(Integer.parseInt(((TextView) innerView.findViewById(R.id.txt_quantity)).getText().toString()));
                                    arr_pVat.add(Double.parseDouble(((TextView) innerView.findViewById(R.id.txt_gst_value)).getText().toString().replaceAll("%", "")));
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
                                // Credit payment passes 2 to the server.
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

    /**
     * Asks whether to share the bill. "yes" shares at once when storage permission is held,
     * otherwise requests it with code 2 so onRequestPermissionsResult can share; "no" hides the
     * progress dialog and leaves the screen.
     */
    private void share(final String billNo) {
        SmartShopUtil.askForInputSalesBill(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {

            @Override
            public void alertDialogCallback(String result) {

                try {
                    if (result.equals("yes")) {

                        if (SmartShopUtil.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", SalesBilingCalculatorActivity.this)) {
                            // Either value of has_print leads to the same share call.
                            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {

                                shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal, billNo, arr_gst, arr_cgst, arr_sgst, arr_igst);

                            } else {

                                shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal, billNo, arr_gst, arr_cgst, arr_sgst, arr_igst);
                            }
                        } else {
                            ActivityCompat.requestPermissions(SalesBilingCalculatorActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        }
                    } else if (result.equalsIgnoreCase("no")) {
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

    /**
     * Called by BaseActivity; after a payment it dismisses the progress dialog. With printing on,
     * the dismissal is posted to the UI message queue with no delay, so it runs after the current
     * message is handled.
     */
    @Override
    protected void broadcastMethod() {

        if (flag_service) {
            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {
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

    /**
     * Builds the sale header and its invoice details from the summary and detail views. Amounts
     * are stored as the displayed strings, so the totals chain must have run before payment. The
     * header's local_id is filled in by the caller once it is saved.
     */
    private void setCustomerSale(int paymentType) {
        customerSale = new CustomerSale();
        customerSale.local_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_local_id);
        customerSale.server_customer_id = String.valueOf(saleItemListObj.saleItemLst.get(0).customer_server_id);
        customerSale.local_location_id = "0";
        customerSale.server_location_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("location_id", "shop_keeper");
        customerSale.loggedin_user = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");
        customerSale.sale_type = "1";
        // Pre-discount total, redeemed points and their value, and the offer, e-cash and direct
        // discounts all come from summary text.
        customerSale.total_amount = txt_output_tot.getText().toString();
        customerSale.points_used = txt_output_point_used.getText().toString();
        customerSale.point_redemption_amount = txt_output_points_discount.getText().toString();
        customerSale.points_credit = "0";
        // Offer ids are 0 when no offer has matched.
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
        // Without GST the payable amount is the final total; with GST it is the amount to pay
        // including tax and rounding. Credit payment (type 2) leaves the whole payable
        // outstanding, cash leaves "0".
        if (HAS_GST.equalsIgnoreCase("0")) {
            customerSale.payable_amount = txt_output_final_total.getText().toString();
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
        // Saves the spinner position plus 1; with nothing selected the position is -1, which saves
        // "0".
        customerSalesDetail.mode_of_payment = String.valueOf((spPaymentMode.getSelectedItemPosition() + 1));


        customerSale.is_updated = "1";
    }

    /**
     * Fills a new product line record from 24 positional strings. Both payment loops pass them in
     * this exact order, so adding or moving a parameter means changing both loops. Tax fields are
     * kept only for the active mode: CGST and SGST for "S", IGST otherwise, with the others stored
     * as "0".
     */
    private void setCustomerSaleProduct(String local_product_id_, String server_product_id_, String local_sub_category_id_, String server_sub_category_id_, String local_category_id_,
                                        String server_category_id_, String local_sales_id_, String server_sales_id_, String quantity_, String amount_, String offer_discount_,
                                        String final_amount_, String total_amount_, String total_points_, String cat_type_, String vat_, String vat_amount_,
                                        String cgst_, String cgst_amount_, String sgst_, String sgst_amount_, String paid_amount_, String igst_, String igst_amount_) {

        customerSaleProduct = new CustomerSaleProduct();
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

        // Starts every recalculation despite its name: it rebuilds dblArrAmount and dblTotal from
        // each row's txt_total, so rows of 120.00 and 80.00 give 200.00, then hands on to
        // getFinalTot. It does not read the coupon field.
        dblArrAmount.clear();
        dblTotal = 0.00;
        for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
            {
                TextView txt_total = (TextView) linear_lay_sales_billing_item.getChildAt(i).findViewById(R.id.txt_total);
                String tot_itm_wise = txt_total.getText().toString();
                dblTotal += Double.parseDouble(tot_itm_wise);

                dblArrAmount.add(Double.parseDouble(tot_itm_wise));
            }
        }

        // The pre-discount total shown here is what the discount handlers check against.
        txt_output_tot.setText(String.format("%.2f", dblTotal));
        price_after_discount = dblTotal;
        getFinalTot();

    }

    /**
     * Method For Calculating Discount
     **/
    private void getFinalTot() {

        // Works out the coupon discount per row at the current percentage and stores it in
        // dblArrFinalDiscount in row order; for a 10% offer a row of 300.00 gets 30.00.
        // dblDicsOnlyPromoCode collects the sum.
        dblArrFinalDiscount.clear();

        dblDicsOnlyPromoCode = 0.00;

        LinearLayout linearY = linear_lay_sales_billing_item;
        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        for (int i = 0; i < dblArrAmount.size(); i++) {
            linearY.getChildAt(i);
            // Same value on every pass: the pre-discount total less the coupon total added up in
            // calculate_promo_code. It is only set when at least one row exists.
            tempFinalTotal = dblTotal - disc_in_rupee_tot;
            // With a category list, covered rows are discounted, and other rows only when
            // is_promocode_apply is also true. Without a list, all rows are discounted when
            // is_promocode_apply is true.
            if (reserveCatArr.size() != 0) {
                if (reserveCatArr.contains(saleItemArrayList.get(i).parent_cat_local_id)) {
                    disc_in_rupee = dblArrAmount.get(i) * ((dblDiscCouponCodeDiscount / 100));
                    disc_in_rupee_only_for_points = disc_in_rupee;
                    dblDicsOnlyPromoCode += disc_in_rupee;

                } else {
                    if (is_promocode_apply) {
                        disc_in_rupee = dblArrAmount.get(i) * ((dblDiscCouponCodeDiscount / 100));
                        disc_in_rupee_only_for_points = disc_in_rupee;
                        dblDicsOnlyPromoCode += disc_in_rupee;
                    } else {
                        disc_in_rupee = 0.00;
                    }
                }

            } else if (is_promocode_apply) {
                disc_in_rupee = dblArrAmount.get(i) * ((dblDiscCouponCodeDiscount / 100));
                disc_in_rupee_only_for_points = disc_in_rupee;
                dblDicsOnlyPromoCode += disc_in_rupee;

            } else {
                disc_in_rupee = 0.00;
            }

            // One entry per row, 0 where no coupon applies, so the indexes line up with
            // dblArrAmount.
            dblArrFinalDiscount.add(disc_in_rupee);

        }


        // Only the coupon part is shown as the offer discount.
        txt_output_offer_disc.setText(String.format("%.2f", dblDicsOnlyPromoCode));
        changeDefaultPoint();
    }

    /**
     * Spreads the e-cash, points-value and direct discounts across rows in proportion to each
     * row's share of tempFinalTotal, adds any coupon discount, and writes each row's discount,
     * final total and points. Without a coupon, rows 300.00 and 200.00 with tempFinalTotal 500.00
     * and a 50.00 direct discount get 30.00 and 20.00, final totals 270.00 and 180.00, and
     * dblFinalTotal 450.00.
     */
    private void changeDefaultPoint() {
        dblFinalTotal = 0.00;
        String vatType = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");

        // Sum of the three amount discounts; they are boxed, so each must be non-null here.
        double totalDiscountPrice = (dblDiscCashFromBal) + (calculatedPoint) + (dblDiscDirectCash);

        for (int index = 0; index < linear_lay_sales_billing_item.getChildCount(); index++) {
            View view1 = linear_lay_sales_billing_item.getChildAt(index);

            //Spread the overall discount over the items, in proportion to each item's amount
            if (dblArrFinalDiscount.get(index) != 0) {
                // A coupon row's share in exclusive mode uses its amount after the coupon: with
                // 10% covering only a 300.00 row, tempFinalTotal is 470.00 and a 50.00 direct
                // discount gives 270 × 50 / 470 ≈ 28.72 plus 30.00 = 58.72, while the 200.00 row
                // gets ≈ 21.28, and the two shares add to 50.00. In inclusive mode with amount
                // discounts, the full row amount is used and the sum is scaled down below.
                if (vatType.equalsIgnoreCase("inclusive") && totalDiscountPrice > 0) {
                    totalProductDiscount = (((dblDiscCashFromBal + calculatedPoint + dblDiscDirectCash) * (dblArrAmount.get(index)) / tempFinalTotal) + (dblArrFinalDiscount.get(index)));
                    // Removes tax from the discount using the row's shown GST rate: a 59.00
                    // discount at 18% becomes 59.00 × 100 / 118 = 50.00.
                    totalProductDiscount = totalProductDiscount * 100 / (100 + (Double.parseDouble(((TextView) view1.findViewById(R.id.txt_gst_value)).getText().toString())));
                } else
                    totalProductDiscount = (((dblArrAmount.get(index) - dblArrFinalDiscount.get(index)) * (totalDiscountPrice) / tempFinalTotal) + (dblArrFinalDiscount.get(index)));
            } else {
                // Rows without a coupon take only their share of the amount discounts; in
                // inclusive mode the share is scaled down by the row's GST rate in the same way.
                totalProductDiscount = ((dblArrAmount.get(index)) * (totalDiscountPrice) / tempFinalTotal);
                if (vatType.equalsIgnoreCase("inclusive")) {
                    totalProductDiscount = (totalProductDiscount) * 100 / (100 + (Double.parseDouble(((TextView) view1.findViewById(R.id.txt_gst_value)).getText().toString())));
                }
            }

            ((TextView) view1.findViewById(R.id.txt_discount)).setText(String.format("%.2f", totalProductDiscount));

            //Changes its corresponding final total price
            ((TextView) view1.findViewById(R.id.txt_final_total)).setText(String.format("%.2f", dblArrAmount.get(index) - totalProductDiscount));

            // Points earned are the row's final total times its points-per-currency entry, e.g.
            // 270.00 × 0.1 = 27.00. A missing entry throws, which is logged, and the row's points
            // keep their old text.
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

        // The item count comes from saleItemArrayList, which row deletion keeps in step with the
        // rows.
        textViewTotalItems.setText("Items (" + saleItemArrayList.size() + ")");
        textViewTotalPrice.setText(String.format("%.2f", dblFinalTotal));

        //A negative total is not allowed: drop the first non-zero discount and recalculate
        if (dblFinalTotal < 0) {
            if (dblDiscDirectCash != 0) {
                dblDiscDirectCash = 0.0;
                edt_direct_amount.setText("0");
                txt_output_direct_disount.setText("0.00");
                applyPromotionalCode();
            } else if (dblDiscCashFromBal != 0) {
                dblDiscCashFromBal = 0.0;
                edt_cust_cash_bal.setText("0");
                // Setting this text to 0.00 also resets the e-cash amount the payment handlers
                // deduct from the balance.
                txt_output_cash_after_discount.setText("0.00");
                applyPromotionalCode();
            } else if (dblDiscClaimPoints != 0) {
                dblDiscClaimPoints = 0.0;
                edt_claim_points.setText("0");
                txt_output_points_discount.setText("0.00");
                txt_output_point_used.setText("0.00");
                // Points are cleared in the field, both summaries and calculatedPoint, so the
                // rerun spreads no points value.
                calculatedPoint = 0.0;
                applyPromotionalCode();
            }
        }
        //refresh the GST calculation on any discount change
        calculateGST();
    }

    /**
     * Recomputes each row's tax on its discounted amount, writes the row tax texts and paid
     * amount, sums the totals and sets the amount to pay. Tax is charged at the full rate on the
     * row amount less its discount. Without GST it only hides every tax view.
     */
    private void calculateGST() {
        if (HAS_GST.equalsIgnoreCase("1")) {
            String vatType = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
            double overallTax = 0;
            dblGST = 0.0;
            dblCGST = 0.0;
            dblSGST = 0.0;
            dblIGST = 0.0;
            // Loops over saleItemArrayList and relies on its index matching the row view order.
            for (int index = 0; index < saleItemArrayList.size(); index++) {

                View view = linear_lay_sales_billing_item.getChildAt(index);

                SaleItem saleItemObject = null;
                // saleItemObject is only null when no intent item list was received.
                if (saleItemListObj != null) {
                    saleItemObject = saleItemArrayList.get(index);
                }

                if (saleItemObject != null) {
                    //take the item's tax rates, or none when it has no default tax
                    if (saleItemObject.default_tax != null) {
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
                    // Taxable amount is the row total less its discount, e.g. 100.00 − 10.00 =
                    // 90.00.
                    double discAmt = total1 - Double.parseDouble(((TextView) view.findViewById(R.id.txt_discount)).getText().toString());
                    //calculate amount if inclusive
                    if (vatType.equalsIgnoreCase("inclusive")) {
                        //first change the amount in the table and then sum the amount to show in the output
                        double paidAmount = 0;
                        // At 18% the example gives 16.20 tax and a paid amount of 106.20. In
                        // inclusive mode txt_total already holds the pre-tax amount, so tax is
                        // added back on top.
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
                            // In exclusive mode tax_for_total is tax on the undiscounted amount,
                            // 18.00 for the example; it only feeds overallTax, which the exclusive
                            // amount to pay below does not use.
                            tax_for_total = gst_on_total;
                        } else { // if igst
                            tax_for_total = igst_on_total;
                        }

                        // Row tax amounts use the discounted amount, so the same row shows 16.20
                        // tax and 106.20 paid.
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

                        // With neither tax type the paid amount is the undiscounted row total and
                        // every tax amount is 0.
                        gst_amt = 0;
                        cgst_amt = 0;
                        sgst_amt = 0;
                        igst_amt = 0;
                        tax_for_total = 0;
                    }
                    // Summary sums grow row by row; overallTax collects each row's tax_for_total.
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
                // Inclusive: amount to pay is the discounted total plus overallTax, e.g. 450.00 +
                // 81.00 = 531.00.
                double amount_to_pay = dblFinalTotal + overallTax;

                // Mode 1 rounds half up with Math.round, so 106.50 becomes 107, and passes the
                // whole number through customDecimalConverter with the pattern "#0.00"; mode 2
                // keeps one decimal, so 106.24 shows 106.2.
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

            } else if (vatType.equalsIgnoreCase("exclusive")) {

                //exclusive amt to pay amt calculation
                double amount_to_pay = dblFinalTotal + dblGST;

                // Exclusive: the discounted total plus summed GST for "S", or summed IGST for "I".
                // Rounding follows the same three modes.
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

                // With neither tax type the amount to pay is just the final total, rounded the
                // same way.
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
                // Without GST every tax, paid-amount and separator view on each row is hidden, and
                // the summary tax rows and the amount-to-pay row go too.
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

    /**
     * Clears the current offer state, then looks up the entered code again. Callers use it after
     * rows change so a coupon is checked against the current rows; disc_in_rupee_tot must be
     * cleared here because calculate_promo_code only adds to it.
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
     * Reads the claimed points from the field and values them at redemPointVal, so 300 points at
     * 0.5 give 150.00, then updates both points summaries and reruns the totals. The field must
     * hold a number; callers put "0" in an empty one.
     */
    private void calculateCustomerPointDiscont(boolean bln) {
        dblDiscClaimPoints = Double.parseDouble(edt_claim_points.getText().toString().trim());
        calculatedPoint = redemPointVal * (dblDiscClaimPoints);
        txt_output_points_discount.setText(String.format("%.2f", calculatedPoint));
        txt_output_point_used.setText(String.format("%.2f", dblDiscClaimPoints));
        // The customer's shown points stay at the stored balance; redeemed points are only
        // deducted at payment.
        txt_user_has_points.setText(getResources().getString(R.string.user_has) + " " + String.format("%.2f", customer_current_point) + " " + getResources().getString(R.string.points));
        applyPromotionalCode();
    }

    /**
     * Takes the e-cash amount from its field, shows it in the summary the payment handlers later
     * deduct, and reruns the totals. The balance and bill limits are checked by the caller, not
     * here.
     */
    private void giveCustomerDiscountFromCashBalance() {
        dblDiscCashFromBal = Double.parseDouble(edt_cust_cash_bal.getText().toString().trim());
        txt_output_cash_after_discount.setText(String.format("%.2f", dblDiscCashFromBal));
        applyPromotionalCode();
    }

    /**
     * Same for the direct discount; the onClick and onCreate callers check it against the bill
     * total first.
     */
    private void giveCustomerDirectCashDiscont() {
        dblDiscDirectCash = Double.parseDouble(edt_direct_amount.getText().toString().trim());
        txt_output_direct_disount.setText(String.format("%.2f", dblDiscDirectCash));
        applyPromotionalCode();
    }

    /**
     * Reads shop settings and preferences, creates the per-row lists and DAOs, shows the optional
     * invoice detail fields, wires click listeners and starts the printer connection. It must run
     * before any row is added. A missing or non-numeric rs_for_sale, redemPointCalVal or
     * min_points_for_redem makes its parses throw.
     */
    private void init() {
        // "1" turns on the tax columns and the amount to pay for the whole screen.
        HAS_GST = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        // The same vat_type setting decides both the row split in makeChildLayout and the tax pass
        // in calculateGST.
        gst_type = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        // salPointVal divides item points into a per-currency rate for each row.
        salPointVal = Double.parseDouble(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("rs_for_sale", "shop_keeper"));
        // Value of one redeemed point in currency; the points handler reads it again before each
        // redemption.
        redemPointVal = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(SalesBilingCalculatorActivity.this, "redemPointCalVal"));
        min_point_for_redem = Double.parseDouble(SmartShopUtil.ReadSharePrefrenceSettingsString(SalesBilingCalculatorActivity.this, "min_points_for_redem"));
        dblArrAmount = new ArrayList<Double>();
        dblArrFinalDiscount = new ArrayList<Double>();
        dblArrPoints = new ArrayList<Double>();
        reserveCatArr = new ArrayList<String>();
        reserveCustArr = new ArrayList<String>();
        // DAOs take this activity as context; productDAO uses the application context.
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

                // The picker's calendar starts at today and is shared with its listener, so
                // reopening the picker shows the last chosen date.
                final Calendar calendarDeliveryNoteDate = Calendar.getInstance();

                String dateDeliveryNoteDate = sdf1.format(calendarDeliveryNoteDate.getTime());
                edt_delivery_note_challan_date.setText(dateDeliveryNoteDate);


                DatePickerDialog.OnDateSetListener datepickerDeliveryNoteDate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {


                        // Calendar months are 0-based, the same as the picker's monthOfYear, so
                        // the value is stored as given.
                        calendarDeliveryNoteDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendarDeliveryNoteDate.set(Calendar.YEAR, year);
                        calendarDeliveryNoteDate.set(Calendar.MONTH, monthOfYear);

                        String dateDeliveryNoteDate = sdf1.format(calendarDeliveryNoteDate.getTime());
                        edt_delivery_note_challan_date.setText(dateDeliveryNoteDate);
                    }
                };

                edt_delivery_note_challan_date.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dialog = new DatePickerDialog(SalesBilingCalculatorActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, datepickerDeliveryNoteDate,
                                calendarDeliveryNoteDate.get(Calendar.YEAR),
                                calendarDeliveryNoteDate.get(Calendar.MONTH),
                                calendarDeliveryNoteDate.get(Calendar.DAY_OF_MONTH));
                        // Future dates cannot be picked.
                        dialog.getDatePicker().setMaxDate(new Date().getTime());
                        dialog.show();
                    }
                });


            } else {
                llWantDeliveryNoteDetail.setVisibility(View.GONE);
            }


            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("despatch_document", "shop_keeper") == 1) {
                llWantDespatchDocument.setVisibility(View.VISIBLE);


                // The despatch document date works the same way as the challan date: today by
                // default, dd/MM/yyyy, nothing later than today.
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
                        dialog.getDatePicker().setMaxDate(new Date().getTime());
                        dialog.show();
                    }
                });
            } else {
                llWantDespatchDocument.setVisibility(View.GONE);
            }


            // These flags only show or hide free-text fields; their text is saved and sent
            // whatever the visibility.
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


            // The spinner is filled only when the mode-of-payment field is shown; otherwise it has
            // no items and the saved mode is "0".
            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("mode_of_payment", "shop_keeper") == 1) {
                llModeOfPayment.setVisibility(View.VISIBLE);

                    setModeOfPaymentSpinner();

            } else {
                llModeOfPayment.setVisibility(View.GONE);
            }

            // Credit days are prefilled from the customer in onCreate when this flag is 1.
            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("credit_days", "shop_keeper") == 1) {
                llCreditDays.setVisibility(View.VISIBLE);
            } else {
                llCreditDays.setVisibility(View.GONE);
            }

            // The same flag makes the payment handlers require a 2-character consignee state code.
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


            // Remarks are saved and sent on every sale; this only decides whether they can be
            // typed.
            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("if_remark_in_bottom_of_invoice", "shop_keeper") == 1) {
                llRemark.setVisibility(View.VISIBLE);
            } else {
                llRemark.setVisibility(View.GONE);
            }


            // Rounding is only configured here, so with the detailed invoice setting off the
            // amount to pay is never rounded.
            if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("if_round_off", "shop_keeper") == 1) {
                if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeperInt("nearest_rs", "shop_keeper") == 1) {
                    isRoundingOff = 1;
                } else {
                    isRoundingOff = 2;
                }
            }

        } else {
            relativeDetails.setVisibility(View.GONE);
        }

        // All these views share this activity's onClick.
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


        // The offer DAOs and saleItemArrayList are created here, still before onCreate adds rows.
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        offerCategoryDAO = new OfferCategoryDAO(this);
        offerCustomerDAO = new OfferCustomerDAO(this);
        saleItemArrayList = new ArrayList<SaleItem>();
        customerDAO = new CustomerDAO(this);

        // Finding and opening the printer run in an AsyncTask so the paired-device search happens
        // off the UI thread.
        if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {
            ConnectTOBluetoothAsyncTask connectTOBluetoothAsyncTask = new ConnectTOBluetoothAsyncTask();
            connectTOBluetoothAsyncTask.execute();
        }


        // The label reads final total without GST and taxable amount with it.
        if (HAS_GST.equalsIgnoreCase("0")) {
            txt_final_total_text.setText(getResources().getString(R.string.final_total));
        } else {
            txt_final_total_text.setText(getResources().getString(R.string.taxable_amt));
        }

    }

    /**
     * Handles results from other screens: request 2 adds a new item row, request 3 updates an
     * edited row. Other codes, including the Bluetooth enable request 0, are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
             if (requestCode == 2) {
            try {
                // A missing result or item throws and is only logged, so no row is added.
                SaleItem item = (SaleItem) data.getExtras().getParcelable("item");
                // Every item adds one entry, 0 when it has no points. With points 50 and
                // salPointVal 10 the entry is 5.0.
                if (Double.parseDouble(item.points) != 0) {
                    Double dbl_points = Double.parseDouble(item.points) / salPointVal;
                    dblArrPoints.add(dbl_points);
                } else {
                    dblArrPoints.add(0.0);
                }
                // The coupon is looked up again after adding, since the new row may or may not be
                // in the offer's categories.
                makeChildLayout(item);
                get_promo_coupon_code();
            } catch (Exception e) {
                Log.v("", "onActivityResult Exception : " + e);
            }

        } else if (requestCode == 3) {
            // Request 3 has no try, so a missing result here throws.
            SaleItem item = (SaleItem) data.getExtras().getParcelable("item");
            position = Integer.parseInt(item.position);

            selected_category = item.category;
            selected_sub_cat = item.sub_category;
            selected_product = item.product;

            Log.v("", "=========== Check this selected_category"+selected_category);

                // Every row's tags are set from the edited item; only the matching row gets new
                // values.
                for (int i = 0; i < linear_lay_sales_billing_item.getChildCount(); i++) {
                    View v = linear_lay_sales_billing_item.getChildAt(i);
                    ImageButton btn_sale_close = (ImageButton) v.findViewById(R.id.btn_sale_close);
                    TextView txt_cat_name = (TextView) v.findViewById(R.id.txt_cat_name);
                    TextView txt_points = (TextView) v.findViewById(R.id.txt_points);
                    TextView txt_rate = (TextView) v.findViewById(R.id.txt_rate);
                    TextView txt_quantity = (TextView) v.findViewById(R.id.txt_quantity);
                    TextView txt_discount = (TextView) v.findViewById(R.id.txt_discount);
                    TextView txt_total = (TextView) v.findViewById(R.id.txt_total);
                    TextView txt_final_total = (TextView) v.findViewById(R.id.txt_final_total);
                    TextView txt_points_invisble = (TextView) v.findViewById(R.id.txt_points_invisble);


                    txt_cat_name.setTag(selected_category);
                    txt_points.setTag(selected_sub_cat);
                    txt_discount.setTag(selected_product);
                    txt_rate.setTag(item.product_id);
                    btn_sale_close.setTag(item.cat_local_id);
                    txt_quantity.setTag(item.sub_cat_id);
                    txt_final_total.setTag(item.cat_type);


                    // Line total is quantity times price, e.g. 4 × 25.00 = 100.00.
                    tot = getTot(Integer.parseInt(item.quantity), Double.parseDouble(item.price));


                    if (Integer.parseInt(item.position) == position) {
                        Log.d(TAG, "=========same position found: " + position);
                        // Edited rows show the plain price, without the tax split makeChildLayout
                        // does.
                        txt_rate.setText(String.format("%.2f", Double.parseDouble(item.price)));
                        txt_quantity.setText(item.quantity);
                        txt_cat_name.setText(item.item_display_name);
                        txt_total.setText(String.format("%.2f", tot));
                        txt_points_invisble.setText(String.format("%.2f", Double.parseDouble(item.points)));

                        txt_cat_name.setTag(selected_category);
                        txt_points.setTag(selected_sub_cat);
                        txt_discount.setTag(selected_product);
                        // This branch multiplies, so points 5 with salPointVal 10 store 50.0 at
                        // the row's index in place of the old entry.
                        Double dbl_points =  Double.parseDouble(item.points) * salPointVal;
                        dblArrPoints.set(position, dbl_points);
                        // Reruns the totals with the new amount and points.
                        applyPromotionalCode();
                    } else {
                        Log.d(TAG, "=========NOT SAME FOUNT");
                    }
                }
        }
    }

    /**
     * Looks up the entered coupon and, if it is in date and allowed for this customer, sets the
     * percentage, the offer ids and either a category list or is_promocode_apply, adds the coupon
     * total to disc_in_rupee_tot and reruns the totals. Customer selection "0" allows everyone,
     * "4" a listed set, "1" vip, "2" premium and "3" premium or vip; category selection "4" limits
     * the discount to listed categories. It expects get_promo_coupon_code to have cleared the
     * previous state.
     */
    private void calculate_promo_code() {

        is_promocode_apply = false; // SET TO TRUE WHEN THE PROMO CODE IS APPLIED

        // The code text is passed as typed; a null result means there is no such offer.
        FlatDiscountOffer offerSingle = flatDiscountOfferDAO.getSingleOffer(edt_coupon_code.getText().toString());

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        // Dates are compared by day, so today is formatted and parsed back without a time.
        String todaysDt = fmt.format(new Date());

        if (offerSingle != null) {

            // Offer dates must parse as yyyy-MM-dd; a null date here throws inside
            // isOfferDateValid.
            Date startDtFlatOffer = convertStringToDate(offerSingle.getStartDate());
            Date startEndDtFlatOffer = convertStringToDate(offerSingle.getEndDate());
            Date currentDt = convertStringToDate(todaysDt);

                if (isOfferDateValid(startDtFlatOffer, startEndDtFlatOffer, currentDt)) {

                    // ALL CUSTOMER AND CATEGORY CHKING FOR IF CLAUSE

                    if(offerSingle.getCustomerSelected().equals("4")) {

                        reserveCustArr.clear();
                        ArrayList<String> offerCustArrLst = new ArrayList<>();
                        // Allowed customers are fetched by the offer's local id.
                        ArrayList<OfferCustomer> offerCustomerArrayList = offerCustomerDAO.getCustomers(offerSingle.getLocal_id(), "discount_offer_customer");

                        if (offerCustomerArrayList.size() != 0) {
                            for (int i = 0; i < offerCustomerArrayList.size(); i++) {
                                offerCustArrLst.add(String.valueOf(offerCustomerArrayList.get(i).getCustomer_local_id()));
                            }
                        }

                        for (int k = 0; k < offerCustArrLst.size(); k++) {
                            reserveCustArr.add(offerCustArrLst.get(k));
                        }

                        // The sale's customer must be in the list, compared as local id strings.
                        if (reserveCustArr.contains(customer_local_id)) {

                            if (offerSingle.getCategorySelected().equals("4")) {

                                reserveCatArr.clear();
                                ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                // Covered categories are compared with each row's parent category
                                // id.
                                ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                if (offerCategoriesArrayList.size() != 0) {

                                    for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                        offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                    }
                                }

                                for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                    reserveCatArr.add(offer_cat_arr_pass.get(k));
                                }


                                ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                // Each covered row adds amount × percent / 100 to
                                // disc_in_rupee_tot, so 10% of a 300.00 row adds 30.00.
                                // validate_offer_cat_arr records "1" or "0" per row.
                                for (int k = 0; k < dblArrAmount.size(); k++) {
                                    if (reserveCatArr.size() != 0) {

                                        if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                            disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                            offer_local_id = offerSingle.getLocal_id();
                                            offer_server_id = Integer.parseInt(offerSingle.getId());
                                            validate_offer_cat_arr.add("1");

                                        } else
                                            validate_offer_cat_arr.add("0");
                                    }
                                    }

                                // All rows covered shows the applied message, a mix shows partly
                                // applied, and no covered row, including an offer with no
                                // categories listed, shows a toast and keeps the entry row open.
                                if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                    rl_applying_content.setVisibility(View.GONE);
                                    rl_app_cpn_code.setVisibility(View.VISIBLE);

                                    txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                    txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                }
                                else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);

                                        txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());
                                    }

                                    else if (!validate_offer_cat_arr.contains("1")) {

                                    toast(getResources().getString(R.string.cpn_not_available_for_item));
                                    rl_applying_content.setVisibility(View.VISIBLE);
                                    rl_app_cpn_code.setVisibility(View.GONE);

                                }

                                // Reruns the totals with the new percentage and category list.
                                applyPromotionalCode(); // as calculate je function

                            } else {

                                dblDiscCouponCodeDiscount = 0.0;
                                dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                // No category list: the offer covers every row through
                                // is_promocode_apply. This branch adds nothing to
                                // disc_in_rupee_tot, so tempFinalTotal stays at the full total.
                                is_promocode_apply = true;

                                rl_applying_content.setVisibility(View.GONE);
                                rl_app_cpn_code.setVisibility(View.VISIBLE);

                                txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                applyPromotionalCode(); // as calculate je function

                                applyPromotionalCode(); // as calculate je function


                            }
                        } else {
                            // Customer not in the list: the percentage is zeroed and the totals
                            // rerun; this toast shows whatever offer_flag holds.
                            toast("Coupon code is not available");
                            dblDiscCouponCodeDiscount = 0.0;
                            applyPromotionalCode(); // as calculate je function
                        }
                    }

                    else if(offerSingle.getCustomerSelected().equals("0")) {

                        // Same category handling as above, for offers open to all customers.
                        if (offerSingle.getCategorySelected().equals("4")) {

                            reserveCatArr.clear();
                            ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                            ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                            if (offerCategoriesArrayList.size() != 0) {

                                for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                    offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                }
                            }

                            for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                reserveCatArr.add(offer_cat_arr_pass.get(k));
                            }


                            ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                            dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                            for (int k = 0; k < dblArrAmount.size(); k++) {
                                if (reserveCatArr.size() != 0) {

                                    if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                        disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                        offer_local_id = offerSingle.getLocal_id();
                                        offer_server_id = Integer.parseInt(offerSingle.getId());
                                        validate_offer_cat_arr.add("1");

                                    } else
                                        validate_offer_cat_arr.add("0");
                                }
                            }

                            if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                rl_applying_content.setVisibility(View.GONE);
                                rl_app_cpn_code.setVisibility(View.VISIBLE);

                                txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                            } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                rl_applying_content.setVisibility(View.GONE);
                                rl_app_cpn_code.setVisibility(View.VISIBLE);

                                txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                txt_app_cpn_code.setText(edt_coupon_code.getText().toString());
                            } else if (!validate_offer_cat_arr.contains("1")) {

                                toast(getResources().getString(R.string.cpn_not_available_for_item));
                                rl_applying_content.setVisibility(View.VISIBLE);
                                rl_app_cpn_code.setVisibility(View.GONE);

                            }

                            applyPromotionalCode(); // as calculate je function

                        } else {

                            dblDiscCouponCodeDiscount = 0.0;

                            dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                            // Covering all rows, the coupon total is the percentage of every row:
                            // 10% of 300.00 and 200.00 adds 50.00.
                            for (int k = 0; k < dblArrAmount.size(); k++) {

                                disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                offer_local_id = offerSingle.getLocal_id();
                                offer_server_id = Integer.parseInt(offerSingle.getId());

                            }

                            is_promocode_apply = true;

                            rl_applying_content.setVisibility(View.GONE);
                            rl_app_cpn_code.setVisibility(View.VISIBLE);
                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                            applyPromotionalCode(); // as calculate je function
                        }

                    }// all customer category selected

                    // CUSTOMER IS VIP AND CATEGORY WISE CHK
                    else if(offerSingle.getCustomerSelected().equals("1")) {

                                // Customer class is read from the first item's customer_selected.
                                if(saleItemListObj.saleItemLst.get(0).customer_selected.equals("vip")) {

                                    if (offerSingle.getCategorySelected().equals("4")) {

                                        reserveCatArr.clear();
                                        ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                        ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                        if (offerCategoriesArrayList.size() != 0) {

                                            for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                                offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                            }
                                        }

                                        for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                            reserveCatArr.add(offer_cat_arr_pass.get(k));
                                        }


                                        ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            if (reserveCatArr.size() != 0) {

                                                if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                                    disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                                    offer_local_id = offerSingle.getLocal_id();
                                                    offer_server_id = Integer.parseInt(offerSingle.getId());
                                                    validate_offer_cat_arr.add("1");

                                                } else
                                                    validate_offer_cat_arr.add("0");
                                            }
                                        }

                                        if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (!validate_offer_cat_arr.contains("1")) {

                                            toast(getResources().getString(R.string.cpn_not_available_for_item));
                                            rl_applying_content.setVisibility(View.VISIBLE);
                                            rl_app_cpn_code.setVisibility(View.GONE);

                                        }

                                        applyPromotionalCode(); // as calculate je function

                                    } else {

                                        dblDiscCouponCodeDiscount = 0.0;
                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                        is_promocode_apply = true;

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                            offer_local_id = offerSingle.getLocal_id();
                                            offer_server_id = Integer.parseInt(offerSingle.getId());
                                        }

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        applyPromotionalCode(); // as calculate je function

                                    }
                                }
                                else{
                                    // Not a vip: the percentage is zeroed, totals rerun, and the
                                    // method returns before reaching the offer_flag reset at its
                                    // end.
                                    toast(getResources().getString(R.string.cpn_not_available));
                                    dblDiscCouponCodeDiscount = 0.0;
                                    applyPromotionalCode(); // as calculate je function
                                    return;
                                }

                    }

                    // IF CUST PREMIUM AND VIP
                    else if(offerSingle.getCustomerSelected().equals("3")) {

                                // Premium or vip customers qualify.
                                if(saleItemListObj.saleItemLst.get(0).customer_selected.equals("premium")||saleItemListObj.saleItemLst.get(0).customer_selected.equals("vip")){

                                    if (offerSingle.getCategorySelected().equals("4")) {

                                        reserveCatArr.clear();
                                        ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                        ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                        if (offerCategoriesArrayList.size() != 0) {

                                            for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                                offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                            }
                                        }

                                        for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                            reserveCatArr.add(offer_cat_arr_pass.get(k));
                                        }


                                        ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            if (reserveCatArr.size() != 0) {

                                                if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                                    disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                                    offer_local_id = offerSingle.getLocal_id();
                                                    offer_server_id = Integer.parseInt(offerSingle.getId());
                                                    validate_offer_cat_arr.add("1");

                                                } else
                                                    validate_offer_cat_arr.add("0");
                                            }
                                        }

                                        if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (!validate_offer_cat_arr.contains("1")) {

                                            toast(getResources().getString(R.string.cpn_not_available_for_item));
                                            rl_applying_content.setVisibility(View.VISIBLE);
                                            rl_app_cpn_code.setVisibility(View.GONE);

                                        }

                                        applyPromotionalCode(); // as calculate je function

                                    } else {

                                        dblDiscCouponCodeDiscount = 0.0;
                                        ArrayList<String> validate_offer_cat_arr = new ArrayList<>();
                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                        is_promocode_apply = true;

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                            offer_local_id = offerSingle.getLocal_id();
                                            offer_server_id = Integer.parseInt(offerSingle.getId());
                                        }

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        applyPromotionalCode(); // as calculate je function

                                    }
                                }
                                else{

                                    toast(getResources().getString(R.string.cpn_not_available));
                                    dblDiscCouponCodeDiscount = 0.0;
                                    applyPromotionalCode(); // as calculate je function
                                    return;

                                }


                    }

                    // IF CUST IS PREMIUM AND PREMIUM CATEGORY WISE CHK
                    else if(offerSingle.getCustomerSelected().equals("2")) {

                            // Only premium customers qualify.
                            if(saleItemListObj.saleItemLst.get(0).customer_selected.equals("premium")){

                                if (offerSingle.getCategorySelected().equals("4")) {

                                    reserveCatArr.clear();
                                    ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                    ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                    if (offerCategoriesArrayList.size() != 0) {

                                        for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                            offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                        }
                                    }

                                    for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                        reserveCatArr.add(offer_cat_arr_pass.get(k));
                                    }


                                    ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                    dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                    for (int k = 0; k < dblArrAmount.size(); k++) {
                                        if (reserveCatArr.size() != 0) {

                                            if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                                disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                                offer_local_id = offerSingle.getLocal_id();
                                                offer_server_id = Integer.parseInt(offerSingle.getId());
                                                validate_offer_cat_arr.add("1");

                                            } else
                                                validate_offer_cat_arr.add("0");
                                        }
                                    }

                                    if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);

                                        txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                    } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);

                                        txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                    } else if (!validate_offer_cat_arr.contains("1")) {

                                        toast(getResources().getString(R.string.cpn_not_available_for_item));
                                        rl_applying_content.setVisibility(View.VISIBLE);
                                        rl_app_cpn_code.setVisibility(View.GONE);

                                    }

                                    applyPromotionalCode(); // as calculate je function


                                } else {

                                    dblDiscCouponCodeDiscount = 0.0;
                                    dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                    is_promocode_apply = true;

                                    for (int k = 0; k < dblArrAmount.size(); k++) {
                                        disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                        offer_local_id = offerSingle.getLocal_id();
                                        offer_server_id = Integer.parseInt(offerSingle.getId());
                                    }

                                    rl_applying_content.setVisibility(View.GONE);
                                    rl_app_cpn_code.setVisibility(View.VISIBLE);
                                    txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                    applyPromotionalCode(); // as calculate je function

                                }
                            }
                            else{
                                toast(getResources().getString(R.string.cpn_not_available));
                                dblDiscCouponCodeDiscount = 0.0;
                                applyPromotionalCode(); // as calculate je function
                                return;
                            }

                    } else {
                                // Any other customer selection value is treated as not available.
                                toast(getResources().getString(R.string.cpn_not_available));
                                dblDiscCouponCodeDiscount = 0.0;
                                applyPromotionalCode(); // as calculate je function
                    }

                } else {
                    // Outside the date window the user is only told when the apply button started
                    // the lookup; the percentage was already zeroed by the caller's reset.
                    if(offer_flag) {
                        toast(getResources().getString(R.string.cpn_not_available));
                        dblDiscCouponCodeDiscount = 0.0;
                        applyPromotionalCode(); // as calculate je function
                    }
                }

        } else {
            // No offer for the code: the same handling, silent unless offer_flag is set.
            if(offer_flag) {
                toast(getResources().getString(R.string.cpn_not_available));
                dblDiscCouponCodeDiscount = 0.0;
                applyPromotionalCode(); // as calculate je function
            }
        }

        // Clears offer_flag so lookups started by row changes stay silent.
        offer_flag=false;
    }

    /**
     * True when today is the start day, the end day or strictly between them, so both ends count;
     * an offer that starts and ends today passes the first check.
     */
    private boolean isOfferDateValid(Date startDtFlatOffer, Date startEndDtFlatOffer, Date currentDt) {
        if(startDtFlatOffer.equals(currentDt))
            return true;
        if(startEndDtFlatOffer.equals(currentDt))
            return true;

        return startDtFlatOffer.before(currentDt) && startEndDtFlatOffer.after(currentDt);
    }

    /**
     * Leaves at once when the four discount fields are empty; otherwise asks first, since applied
     * offers and discounts are lost. The printer connection is closed before finishing in both
     * cases.
     */
    @Override
    public void onBackPressed() {
        if (edt_coupon_code.getText().toString().isEmpty() && edt_cust_cash_bal.getText().toString().isEmpty() && edt_direct_amount.getText().toString().isEmpty()  && edt_claim_points.getText().toString().isEmpty()) { // if all are empty
            try {
                closeBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }else{ // show message
            SmartShopUtil.askForInput(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {
                @Override
                public void alertDialogCallback(String Inputs) {
                    try {
                        if (Inputs.equals("ok")) {
                            closeBT();
                            finish();
                            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Exception making req : " + e);
                    }
                }
            }, getResources().getString(R.string.offer_disc_reset));
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns null when parsing fails. SimpleDateFormat is lenient
     * by default, so out-of-range fields roll over instead of failing.
     */
    private Date convertStringToDate(String dateStr){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

        try {
            date =  df.parse(dateStr);
            System.out.println(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  date;
    }

    //-------- Bluetooth Printer Functions ------------
    void findBT() {
        // Looks for a paired device with a fixed name and stores it in mmDevice, setting
        // deviceFound. It runs on the AsyncTask's background thread. If Bluetooth is off it asks
        // the user to turn it on but searches the paired list right away without waiting. Any
        // exception, such as no adapter or a device without a name, is printed and ends the
        // search.
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );
                // Request code 0 has no case in onActivityResult.
                startActivityForResult( enableBluetooth, 0 );
            }
            // Only already paired devices are considered; no discovery is started.
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    // The first paired device whose name matches exactly is used.
                    if (device.getName().equals("ANTHERMAL")) {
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
     * Connects an RFCOMM socket to the chosen printer on the UI thread, from onPostExecute, keeps
     * both streams and starts the reply reader. connect() blocks until it succeeds or fails; a
     * failure is printed, the status shows an error and the streams stay unset.
     */
    void openBT() throws IOException {
        try {
            // Fixed service UUID used to create the socket.
            UUID uuid = UUID.fromString( "00001101-0000-1000-8000-00805f9b34fb" );
            mmSocket = mmDevice.createRfcommSocketToServiceRecord( uuid );
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            // The reader starts only after both streams are set, since it polls mmInputStream.
            beginListenForData();
            txt_prntr_status.setText( getResources().getString( R.string.bluetooth_opened ) );
        } catch (Exception e) {
            txt_prntr_status.setText( getResources().getString( R.string.error ) );
            e.printStackTrace();
        }
    }

    /**
     * Starts a thread that polls the printer's input stream and turns each newline-ended reply
     * into a status update. The Handler is created here on the UI thread, so the posted updates
     * run there.
     */
    void beginListenForData() {
        try {

            final Handler handler = new Handler();
            // Byte value 10 is the newline that ends each reply line.
            final byte delimiter = 10;

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread( new Runnable() {
                public void run() {

                    // The loop keeps polling until closeBT sets stopWorker or a read fails.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            // Only reads what is already available, so read() does not block.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read( packetBytes );
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        // Copies the line without its newline and decodes it as
                                        // US-ASCII; the buffer index restarts at 0 for the next
                                        // line.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy( readBuffer, 0, encodedBytes, 0,
                                                encodedBytes.length );
                                        final String data = new String( encodedBytes, "US-ASCII" );
                                        readBufferPosition = 0;
                                        handler.post( new Runnable() {
                                            public void run() {
                                                txt_prntr_status.setText( data );
                                            }
                                        } );
                                    } else {
                                        // Other bytes collect in readBuffer until the newline
                                        // arrives.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        } catch (IOException ex) {
                            // A read failure ends the loop.
                            stopWorker = true;
                        }

                    }
                }
            } );
            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the reader and closes the output, input and socket, only when printing is enabled. Any
     * failure, such as streams that were never opened, is printed and ignored, so callers can call
     * it whether or not a connection exists.
     */
    void closeBT() throws IOException {
        if (SmartShopUtil.getDB(this).getSingleColumnShopKeeper( "has_print", "shop_keeper" ).equalsIgnoreCase( "1" )) {
            try {
                stopWorker = true;
                mmOutputStream.flush();
                mmOutputStream.close();
                mmInputStream.close();
                mmSocket.close();
                mmSocket = null;
                txt_prntr_status.setText( getResources().getString( R.string.bluetooth_closed ) );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a 36-column text receipt with shop header, item lines of price, quantity, VAT rate
     * and tax-inclusive total, the discount summary and the amount to pay, then writes it to the
     * printer and closes the connection. The row count comes from the arr_pName field, so the
     * passed lists must be at least that long; uploadSales passes the field lists themselves.
     */
    void sendData(ArrayList<String> arr_itemName, ArrayList<Double> arr_pPrice, ArrayList<Double> arr_vat, ArrayList<Integer> arr_pQty) throws IOException {
        try {
            MyProfileDAO dao =new MyProfileDAO( this );
            LocationDAO dao1= new LocationDAO( this );
            MyProfile profile=dao.getMyProfile();
            SmartShopUtil.getDB( SalesBilingCalculatorActivity.this ).getSingleColumnShopKeeper( "id", "shop_keeper" );
            String shopName = SmartShopUtil.getDB( SalesBilingCalculatorActivity.this ).getSingleColumnShopKeeper( "shop_name", "shop_keeper" );
            String locName = dao1.getLocationNameFromLocalId( profile.selected_location_local );
            String shopPhone = SmartShopUtil.getDB( SalesBilingCalculatorActivity.this ).getSingleColumnShopKeeper( "shop_phone_number", "shop_keeper" );

            ///------------Text for Printer---------------//
            StringBuilder msg = new StringBuilder(  );
            // Header lines are centred by displayStringData and skipped when empty.
            if (shopName != null && shopName.length() > 0) {
                displayStringData( shopName, 36, msg );
                msg.append( "\n" );
            }
            if (locName != null && locName.length() > 0) {
                displayStringData( locName, 36, msg );
                msg.append( "\n" );
            }
            if (shopPhone != null && shopPhone.length() > 0) {
                displayStringData( getResources().getString( R.string.phone_with_colon ) + shopPhone, 36, msg );
                msg.append( "\n\n" );
            }



            // data and Time
            msg.append(getResources().getString(R.string.date_with_colon) + SmartShopUtil.getCurrentDateAndTime() + "\n");
            // A line of 36 dashes separates sections; it has no newline, so the next text follows
            // on the same printed line unless the printer wraps.
            for (int i = 0; i < 36; i++) {
                msg.append("-");
            }

            msg.append(getResources().getString(R.string.item_description) + "\n");

            // heading of Item
            String str_price = getResources().getString(R.string.price);
            String str_qty = getResources().getString(R.string.qty);
            String str_vat = getResources().getString(R.string.vat);
            String str_total = getResources().getString(R.string.total);
            msg.append(str_price);
            // Each heading is padded to 10 characters: the loop runs 10 − length times, so a
            // 5-letter heading gets 5 spaces.
            for (int i = 0; i <= 9 - str_price.length(); i++) {
                msg.append(" ");
            }
            msg.append(str_qty);
            for (int i = 0; i <= 9 - str_qty.length(); i++) {
                msg.append(" ");
            }

            msg.append(str_vat);
            for (int i = 0; i <= 9 - str_vat.length(); i++) {
                msg.append(" ");
            }

            // The total heading sits after 6 − length spaces, none for words of 6 letters or more.
            for (int i = 0; i <= 9 - (str_total.length() + 4); i++) {
                msg.append(" ");
            }
            msg.append(str_total);

            for (int i = 0; i < 36; i++) {
                msg.append("-");
            }

            // Sum of the tax-inclusive line totals, printed on the Total line.
            Double double_item_total_price_all = 0.0;

            ArrayList<String> arrListStock = new ArrayList<>();

            // the row count comes from the arr_pName field
            for (int i = 0; i < arr_pName.size(); i++) {


                int index = i + 1;

                msg.append(index + ". " + arr_itemName.get( i ) + "\n");

                // Unit price with VAT: 100.00 at 18 gives 118.00, and 2 units print 236.00.
                Double singleTotalPrice = arr_pPrice.get(i) / 100.0 * arr_vat.get(i) + arr_pPrice.get(i);

                // Price, quantity and rate print through their default toString, so a price of
                // 100.0 prints as "100.0".
                msg.append(arr_pPrice.get( i ));
                int price_len = arr_pPrice.get( i ).toString().length();
                for (int j = 0; j <= 9 - price_len; j++) {
                    msg.append(" ");
                }

                msg.append(arr_pQty.get( i ));
                int prntr_qty_count = arr_pQty.get( i ).toString().length();
                for (int j = 0; j <= 9 - prntr_qty_count; j++) {
                    msg.append(" ");
                }

                msg.append(arr_vat.get( i ));
                int prntr_txt_ledn = arr_vat.get( i ).toString().length();
                // The rate column uses < rather than <=, so it is padded to 9 characters.
                for (int j = 0; j < 9 - prntr_txt_ledn; j++) {
                    msg.append(" ");
                }

                Double double_item_total_price = singleTotalPrice * arr_pQty.get(i);
                int len_total = double_item_total_price.toString().length();
                // Padding uses the length of the unformatted total, while the value prints with
                // two decimals.
                for (int j = 0; j < 9 - (len_total + 3); j++) {
                    msg.append( " " );
                }
                msg.append(String.format("%.2f", double_item_total_price)+ "\n");
                double_item_total_price_all = double_item_total_price_all + (singleTotalPrice * arr_pQty.get(i));

            }

            for (int j = 0; j < 36; j++) {
                msg.append("-");
            }

            msg.append(str_total);
            String str = String.format("%.2f", double_item_total_price_all);
            // Summary lines put the label at the left and the value at the right of the 36
            // columns; when label and value together exceed 36, no spaces are added.
            for (int save = 0; save < 36 - str_total.length() - str.length(); save++) {
                msg.append(" ");
            }
            msg.append(str);

            for (int j = 0; j < 36; j++) {
                msg.append("-");
            }
            // The discount block shows the coupon total, points redeemed, their value, e-cash and
            // direct discount from the fields as they stand after the last recalculation.
            String str_point = getResources().getString( R.string.point_summary );
            displayStringData(str_point , 36, msg);

            msg.append("\n\n");

            String str_offer_discount = getResources().getString(R.string.offer_discount);
            msg.append(str_offer_discount);
            String str_offer_discount_f = String.format("%.2f", dblDicsOnlyPromoCode);
            for (int save = 0; save < 36 - str_offer_discount.length() - str_offer_discount_f.length(); save++) {
                msg.append(" ");
            }
            msg.append(str_offer_discount_f);


            String point_redeemed = getResources().getString(R.string.point_redeemed);
            msg.append(point_redeemed);
            String str_point_redeemed = String.format("%.2f", dblDiscClaimPoints);
            for (int save = 0; save < 36 - point_redeemed.length() - str_point_redeemed.length(); save++) {
               msg.append(" ");
            }
            msg.append(str_point_redeemed);


            String point_discount = getResources().getString(R.string.point_discount);
            msg.append(point_discount);
            String str_point_discount = String.format("%.2f", calculatedPoint );
            for (int save = 0; save < 36 - point_discount.length() - str_point_discount.length(); save++) {
               msg.append(" ");
            }
            msg.append(str_point_discount);


            String ecash_redeem = getResources().getString(R.string.ecash_redeemed);
            msg.append(ecash_redeem);
            String str_ecash_redeem = String.format("%.2f", dblDiscCashFromBal);
            for (int save = 0; save < 36 - ecash_redeem.length() - str_ecash_redeem.length(); save++) {
               msg.append(" ");
            }
            msg.append(str_ecash_redeem);

            String direct_disc = getResources().getString(R.string.direct_dics);
            msg.append(direct_disc);
            String str_direct_disc = String.format("%.2f", dblDiscDirectCash);
            for (int save = 0; save < 36 - direct_disc.length() - str_direct_disc.length(); save++) {
                msg.append(" ");
            }
            msg.append(str_direct_disc);

            for (int j = 0; j < 36; j++) {
                msg.append("-");
            }
            msg.append( "\n");

            String str_final_amount = getResources().getString(R.string.final_total);
            msg.append(str_final_amount);
            // The final line uses the amount to pay after tax and rounding, parsed back from its
            // summary text.
            String final_total_amount_ledn = String.format("%.2f", Double.parseDouble(txt_output_amount_to_pay.getText().toString()));
            for (int save = 0; save < 36 - str_final_amount.length() - final_total_amount_ledn.length(); save++) {
               msg.append(" ");
            }
            msg.append(final_total_amount_ledn + "\n");

            String vatTinNumber = SmartShopUtil.getDB( this ).getSingleColumnShopKeeper( "vat_tin_number", "shop_keeper" );

            // The tax number block prints only when the shop has one.
            if (vatTinNumber != null && vatTinNumber.length() > 0) {
                for (int i = 0; i < 36; i++) {
                    msg.append("*");
                }

                displayStringData( getResources().getString( R.string.vat_tin_no ) + vatTinNumber, 36, msg );
                msg.append("\n");
                for (int i = 0; i < 36; i++) {
                    msg.append("*");
                }
            }

            msg.append( "\n" );
            displayStringData( getResources().getString( R.string.terms_apply ), 36, msg );
            msg.append( "\n" );
            displayStringData( getResources().getString( R.string.thank_u_shopping_with_us ), 36, msg );
            msg.append("\n\n\n\n\n");

            Log.i( "Printer Text", "text : " + msg.toString() );
            // font_Courier_36 formats the text for the printer; getBytes uses the platform's
            // default charset.
            String text = new Bluetooth_Printer_3inch_ThermalAPI().font_Courier_36( msg.toString() );
            Log.i( "Printer Text byte", "text : " + text );
            mmOutputStream.write( text.getBytes() );
            txt_prntr_status.setText( getResources().getString( R.string.data_sent ) );

            // The connection is closed after one receipt, so printing again needs openBT.
            closeBT();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the receipt for shops without GST: 13-column price and quantity fields, line totals
     * of price × quantity, the discount summary and dblFinalTotal as the final line, then prints
     * and closes the connection. Rows are counted from the arr_pName field as in sendData.
     */
    void sendDataWithoutVAT(ArrayList<String> arrBillProdName, ArrayList<Double> arrBillProdPrice, ArrayList<Double> arrBillProdVat, ArrayList<Integer> arrBillProdQty) throws IOException {

        try {
            String NEW_LINE = "\n";
            StringBuilder builder = new StringBuilder();

            MyProfileDAO profileDAO = new MyProfileDAO(this);
            LocationDAO dao = new LocationDAO(this);
            MyProfile myProfile = profileDAO.getMyProfile();
            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String shopName = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
            String shopAddress = dao.getLocationNameFromLocalId(myProfile.selected_location_local);
            String phone = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");

            // Header text is centred in 36 columns like the GST receipt.
            int width = 36;
            if (shopName != null && shopName.length() > 0) {
                displayStringData(shopName, width, builder);
                builder.append(NEW_LINE);
            }
            if (shopAddress != null && shopAddress.length() > 0) {
                displayStringData(shopAddress, width, builder);
                builder.append(NEW_LINE);
            }
            if (phone != null && phone.length() > 0) {
                String strPhone = getResources().getString(R.string.phone_with_colon);
                strPhone = strPhone + phone;
                displayStringData(strPhone, width, builder);
                builder.append(NEW_LINE);
                builder.append(NEW_LINE);
            }

            // Date and time of printing, not of the sale.
            String date = SmartShopUtil.getCurrentDateAndTime();
            String strDateWithColon = getResources().getString(R.string.date_with_colon);
            strDateWithColon +=date;
            builder.append(strDateWithColon+NEW_LINE);

            String item = getResources().getString(R.string.item_description);
            for (int i = 0; i < width; i++)
                builder.append("-");
            builder.append(item + NEW_LINE);

            String productPrice = getResources().getString(R.string.price);
            String Qty = getResources().getString(R.string.qty);
            String total = getResources().getString(R.string.total);

            builder.append(productPrice);
            int maxLengthPrice = 12;
            // Headings pad to 13 characters: a 3-letter heading gets 10 spaces.
            for(int k = 0 ; k <= maxLengthPrice-productPrice.length() ;k++){
                builder.append(" ");
            }
            builder.append(Qty);
            int maxLengthQty = 12;
            for(int k2 = 0 ; k2 <= maxLengthQty-Qty.length() ;k2++){
                builder.append(" ");
            }
            int maxLengthTotal = 12;
            for(int k3 = 0 ; k3 <= maxLengthTotal-(total.length()+4) ;k3++)
            {
                builder.append(" ");
            }
            builder.append(total);


            builder.append(NEW_LINE);
            for (int i = 0; i < width; i++)
                builder.append("-");
            builder.append(NEW_LINE);

            // Local sum of price × quantity; it hides the dblTotal field inside this method.
            double dblTotal = 0.00;
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < arr_pName.size(); i++) {
                int index = i + 1;
                String productsPrices = index + ". " + arrBillProdName.get(i) + NEW_LINE;
                // Line amount without tax: 3 × 15.00 = 45.00.
                Double dblProBillAmt = arrBillProdPrice.get(i) * arrBillProdQty.get(i);
                productsPrices += arrBillProdPrice.get(i);
                builder.append(productsPrices);

                int maxLengthPrice1 = 12;
                int priceLength = arrBillProdPrice.get(i).toString().length();
                for(int k = 0 ; k <= maxLengthPrice1-priceLength ;k++){
                    builder.append(" ");
                }
                builder.append(arrBillProdQty.get(i) );

                int maxLengthQty1 = 12;
                int qtyLength = arrBillProdQty.get(i).toString().length();
                for(int k = 0 ; k <= maxLengthQty1-qtyLength ;k++){
                    builder.append(" ");
                }
                String prodAmt = dblProBillAmt.toString();
                int maxLengthTotal1 = 12;
                // Total padding is based on the unformatted amount length, then two decimals
                // print.
                for(int k3 = 0 ; k3 < maxLengthTotal1-(prodAmt.length()+3) ;k3++)
                {
                    builder.append(" ");
                }
                builder.append(String.format("%.2f",dblProBillAmt)+ NEW_LINE);
                // The Total line shows this sum, which leaves out every discount.
                dblTotal += (arrBillProdPrice.get(i) * arrBillProdQty.get(i));
            }
            for (int i = 0; i < width; i++)
                builder.append("-");

            String strTotal = getResources().getString(R.string.total);
            builder.append(strTotal);
            Double purchaseAmt = dblTotal;

            String strPurchaseAmt = String.format("%.2f", purchaseAmt);


            int maxTotal = 36;
            // Spaces fill the line to 36 columns between label and amount; a negative count adds
            // none.
            int len0 = maxTotal - strTotal.length() - strPurchaseAmt.length();
            for (int i = 0; i < len0; i++) {
                builder.append(" ");
            }
            builder.append(strPurchaseAmt);

            for (int i = 0; i < width; i++)
                builder.append("-");

            // Discount block in the same layout as the GST receipt.
            displayStringData(getResources().getString(R.string.point_summary), width, builder);
            builder.append(NEW_LINE + NEW_LINE);

            String offerDiscount = getResources().getString(R.string.offer_discount);
            builder.append( offerDiscount);

            String valOfferDiscount = String.format("%.2f", dblDicsOnlyPromoCode);
            for (int i = 0; i < (maxTotal - offerDiscount.length() - valOfferDiscount.length()); i++) {
                builder.append(" ");
            }
            builder.append(valOfferDiscount);


            String strRedeemPoints = getResources().getString(R.string.point_redeemed);
            builder.append(strRedeemPoints);
            String redeemPointsValue = String.format("%.2f", dblDiscClaimPoints);
            for (int i = 0; i < (maxTotal - strRedeemPoints.length() - redeemPointsValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(redeemPointsValue);

            String strPointDisc = getResources().getString(R.string.point_discount);
            builder.append(strPointDisc);
            String pointDiscValue = String.format("%.2f",calculatedPoint);
            for (int i = 0; i < (maxTotal - strPointDisc.length() - pointDiscValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(pointDiscValue);

            String strEcashRedeemed = getResources().getString(R.string.ecash_redeemed);
            builder.append(strEcashRedeemed);
            String ecashRedeemedValue = String.format("%.2f", dblDiscCashFromBal);
            for (int i = 0; i < (maxTotal - strEcashRedeemed.length() - ecashRedeemedValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(ecashRedeemedValue);


            String strDirectDisc = getResources().getString(R.string.direct_dics);
            builder.append(strDirectDisc);
            String directDiscValue = String.format("%.2f", dblDiscDirectCash);
            for (int i = 0; i < (maxTotal - strDirectDisc.length() - directDiscValue.length()); i++) {
                builder.append(" ");
            }
            builder.append(directDiscValue);

            for (int i = 0; i < width; i++)
                builder.append("-");

            builder.append(NEW_LINE);
            // The 12-character label plus the value padded out from 24 fills 36 columns.
            builder.append("Final Total ");
            String totalpayable = String.format("%.2f", dblFinalTotal);
            for (int i = 0; i < 24 - totalpayable.length(); i++)
                builder.append(" ");
            builder.append(totalpayable + NEW_LINE);
            builder.append(NEW_LINE);

            displayStringData(getResources().getString(R.string.terms_apply), width, builder);

            builder.append(NEW_LINE);
            displayStringData(getResources().getString(R.string.thank_u_shopping_with_us), width, builder);
            builder.append("\n\n\n\n\n");

            String msgToPrint = builder.toString();
            Bluetooth_Printer_3inch_ThermalAPI th = new Bluetooth_Printer_3inch_ThermalAPI();
            String msgData = th.font_Courier_36(msgToPrint);
            // The formatted text is written in one call; closeBT follows.
            mmOutputStream.write(msgData.getBytes());
            // tell the user data were sent
            txt_prntr_status.setText(getResources().getString(R.string.data_sent));

            closeBT();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Centers the text within the given width; longer text is split into width-sized pieces.
    private StringBuilder displayStringData(String strToPrint, int width, StringBuilder builder) {
        // With an odd remainder one column is lost: a 5-character text in 36 gets 15 spaces each
        // side, 35 in all, while an 8-character text gets 14 each side for 36. An 80-character
        // text prints 36, then 36, then the last 8 centred, with no newline between the pieces.
        int len = strToPrint.length();
        int requiredLen = width - len;
        if (len <= width) {
            int addChar = requiredLen / 2;
            for (int i = 0; i < addChar; i++) {
                builder.append(" ");
            }
            builder.append(strToPrint);
            for (int i = 0; i < addChar; i++) {
                builder.append(" ");
            }
        } else {
            String partialStr = strToPrint.substring(0, width);
            String remaining = strToPrint.substring(width);
            builder.append(partialStr);
            displayStringData(remaining, width, builder);
        }
        return builder;
    }

    /**
     * Writes a simple receipt PDF to a fixed path under /sdcard/SmartSHOP named by the current
     * time: one paragraph per item with price, VAT rate and tax-inclusive amount, then their sum
     * as the total. Rows are counted from the arr_pName field. Document and file errors are
     * printed and the method returns.
     */
    private void createPdf(ArrayList<String> arrBillProdName, ArrayList<Double> arrBillProdPrice, ArrayList<Double> arrBillProdVat) {

        Document doc = new Document();


        long time = System.currentTimeMillis();
        File file = new File("/sdcard/SmartSHOP/bill_" + time + ".pdf");

        try {
            // The writer must be attached before the document opens.
            PdfWriter docWriter = PdfWriter.getInstance(doc, new FileOutputStream(file));

            Paragraph heading = new Paragraph("     SUPER-SHOP PAYMENT RECEIPT   ");
            Paragraph line1 = new Paragraph("==================================");
            Paragraph header = new Paragraph("------- Item Description --------");
            Paragraph prodHeader = new Paragraph("Price    Vat    Total");
            Paragraph line2 = new Paragraph("==================================");


            double total = 0;
            ArrayList<Paragraph> arrayList = new ArrayList<>();
            for (int i = 0; i < arr_pName.size(); i++) {
                // Tax-inclusive amount: 200.00 at 5 gives 210.00.
                double dblTotAmount = arrBillProdPrice.get(i) + ((arrBillProdPrice.get(i) / 100) * arrBillProdVat.get(i));
                Paragraph prodPrice = new Paragraph(i + 1 + " " + arrBillProdName.get(i) + "    \n" + String.valueOf(arrBillProdPrice.get(i)) + "     " + String.valueOf(arrBillProdVat.get(i)) + "    " + String.format("%.2f", dblTotAmount) + " ");
                total += dblTotAmount;
                arrayList.add(prodPrice);
            }

            Paragraph line3 = new Paragraph("==================================");
            Paragraph tot = new Paragraph("Total                      " + String.format("%.2f", total));


            // Paragraphs are built first and added after opening, in header, items, total order.
            doc.open();

            doc.add(heading);
            doc.add(line1);
            doc.add(header);
            doc.add(prodHeader);
            doc.add(line2);

            for (int i = 0; i < arrayList.size(); i++) {
                doc.add(arrayList.get(i));
            }
            doc.add(line3);
            doc.add(tot);


            // Closing the document finishes the file.
            doc.close();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a plain receipt of price, VAT rate and tax-inclusive amount per item and their total.
     * Unlike the four-argument sendData it writes a fixed English status text and does not call
     * closeBT.
     */
    void sendData(ArrayList<String> arrBillProdName, ArrayList<Double> arrBillProdPrice, ArrayList<Double> arrBillProdVat) throws IOException {

        try {
            String NEW_LINE = "\n";
            StringBuilder builder = new StringBuilder();

            builder.append("        PAYMENT RECEIPT      ");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append("Date: " + SmartShopUtil.getCurrentDateAndTime());
            builder.append(NEW_LINE);
            builder.append("---------------------------- ");
            builder.append(NEW_LINE);
            builder.append("Item Description ");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append("Price       Vat        Total ");
            builder.append(NEW_LINE);
            builder.append("---------------------------- ");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);

            double total = 0;
            ArrayList<Double> arrayList = new ArrayList<>();
            // Rows are counted from the arr_pName field; each item takes two printed lines with
            // blank lines around them.
            for (int i = 0; i < arr_pName.size(); i++) {
                int index = i + 1;
                String data = index + ". " + arrBillProdName.get(i) + "    " + NEW_LINE + NEW_LINE;
                double dblTotAmount = arrBillProdPrice.get(i) + ((arrBillProdPrice.get(i) / 100) * arrBillProdVat.get(i));
                data += String.valueOf(arrBillProdPrice.get(i)) + "      " + String.valueOf(arrBillProdVat.get(i)) + "      " + String.format("%.2f", dblTotAmount) + " ";
                builder.append(data);
                builder.append(NEW_LINE);
                builder.append(NEW_LINE);
                total += dblTotAmount;
            }

            String strPurchaseAmt = String.format("%.2f",total);
            builder.append("---------------------------");
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append("Total               " + strPurchaseAmt);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            builder.append(NEW_LINE);
            String msgToPrint = builder.toString();
            Bluetooth_Printer_3inch_ThermalAPI th = new Bluetooth_Printer_3inch_ThermalAPI();
            String msgData = th.font_Courier_36(msgToPrint);
            // Needs mmOutputStream from a successful openBT; otherwise the write throws and is
            // printed.
            mmOutputStream.write(msgData.getBytes());
            // tell the user data were sent
            txt_prntr_status.setText("Data sent.");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an A4 invoice PDF to SmartSHOP/Invoice on external storage, named bill_ plus the
     * current milliseconds: a centred shop header, an item table of name, rate, quantity, GST and
     * total, a totals table with the discounts, final total, total GST and amount to pay, and
     * footer lines. Summary figures are parsed from the summary views. Any exception is printed
     * and the document is closed in finally.
     */
    void createPDFAndShare(ArrayList<String>namelist,ArrayList<Double> rateList,ArrayList<Double> gstList,ArrayList<Integer> pdtqty,ArrayList<Double> totalPdtList)
    {
        Document document = new Document();
        PdfWriter writer = null;
        try {

            Font font = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font shopNmfont = new Font(Font.FontFamily.TIMES_ROMAN, 20.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font prodcutheader = new Font(Font.FontFamily.TIMES_ROMAN, 10.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font billHeader = new Font(Font.FontFamily.TIMES_ROMAN, 9.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font addrHeader = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font storeHeader = new Font(Font.FontFamily.TIMES_ROMAN, 7.0f, Font.BOLD, new BaseColor(0, 0, 0));
            Font dateFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartSHOP/Invoice/";
            File dir = new File(path);
            // Creates the folder on first use; mkdirs also makes any missing parents.
            if (!dir.exists())
                dir.mkdirs();

// Create a name for the saved PDF
            String nameOfFile = "bill_" + System.currentTimeMillis();

            String pdfFullPath = path + nameOfFile + ".pdf";

            File file = new File(pdfFullPath);
            // Attaching the writer creates the file even if building the content fails later.
            writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            document.addAuthor("invoiceWriter");
            document.addCreationDate();
            document.addProducer();
            document.addCreator("pdfcreator.example");
            document.addTitle("Report with Column Headings");
            // Page size is set before open, when it takes effect for the first page.
            document.setPageSize(PageSize.A4);

            // Creating header
            // header also will be in the same table
            document.open();

            // The header is a one-column table; empty cells add vertical space between the header
            // lines.
            PdfPTable header = new PdfPTable(1);
            header.setWidthPercentage(90.0f);
            MyProfileDAO myProfileDAO=new MyProfileDAO(SalesBilingCalculatorActivity.this);
            LocationDAO locationDAO=new LocationDAO(SalesBilingCalculatorActivity.this);
            MyProfile myProfile=myProfileDAO.getMyProfile();
                String shop_name = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
                String location_name = locationDAO.getLocationNameFromLocalId(myProfile.selected_location_local);
                String shop_phone_number = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");
                PdfPCell c1;
                if(shop_name!=null&&shop_name.length()>0) {
                    c1 = new PdfPCell(new Phrase(shop_name, shopNmfont));
                    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c1.setColspan(1);
                    c1.setBorder(Rectangle.NO_BORDER);
                    header.addCell(c1);
                }
                // Empty cells are spacers between header lines.
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);

                if(location_name!=null&&location_name.length()>0) {
                    c1 = new PdfPCell(new Phrase(getResources().getString(R.string.address_with_colon) + " " + location_name, addrHeader));
                    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    c1.setColspan(2);
                    c1.setBorder(Rectangle.NO_BORDER);
                    header.addCell(c1);
                }
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);
                // The phone line appears only when the number is non-empty.
                if(shop_phone_number!=null&&shop_phone_number!=null) {
                    if(shop_phone_number.length()>0) {
                        PdfPCell c2 = new PdfPCell(new Phrase(getResources().getString(R.string.ph_no) + " " + shop_phone_number, addrHeader));
                        c2.setHorizontalAlignment(Element.ALIGN_CENTER);
                        c2.setColspan(1);
                        c2.setBorder(Rectangle.NO_BORDER);
                        header.addCell(c2);
                    }
                }
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);
                // Date and time of creating the PDF, aligned right.
                c1 = new PdfPCell(new Phrase(getResources().getString(R.string.date_with_colon)+SmartShopUtil.getCurrentDateAndTime(), addrHeader));
                c1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                c1.setColspan(1);
                c1.setBorder(Rectangle.NO_BORDER);
                header.addCell(c1);
                c1 = new PdfPCell(new Phrase("", shopNmfont));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                c1.setColspan(2);//span in two columns
                c1.setBorder(Rectangle.NO_BORDER);//No cell border
                header.addCell(c1);


            DottedLineSeparator separator = new DottedLineSeparator();
            separator.setPercentage(59500f / 523f);
            Chunk linebreak = new Chunk(separator);
// Creating table for products
// Creating product name cell
        float[] widths = new float[] { 4.5f,1.2f,1.2f,1.2f,1.2f };
            // Relative column widths: the name takes 4.5 of 9.3 parts, about 48% of the table, and
            // each number column about 13%.
            PdfPTable table = new PdfPTable(widths);
            table.setWidthPercentage(90.0f);
            PdfPCell cell;
            // Header cells have borders on all four sides and centred text.
            cell = new PdfPCell(new Phrase(getResources().getString(R.string.name), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(getResources().getString(R.string.price), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(getResources().getString(R.string.qty), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(getResources().getString(R.string.gst), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(getResources().getString(R.string.total), font));
            cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            // Sum of the total column, shown in the first totals row.
            Double grandTotal=0.0;
            ArrayList selected_item_id_list=new ArrayList();
            // Rows are counted from the arr_pName field while the values come from the parameters.
            for (int i=0;i<arr_pName.size();i++) {
                cell = new PdfPCell(new Phrase((i+1)+". "+namelist.get(i), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(""+String.format("%.2f", rateList.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(""+String.valueOf(pdtqty.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase(""+String.format("%.2f", gstList.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);

                // The total column comes from totalPdtList, which holds whatever the caller passed
                // for each row.
                cell = new PdfPCell(new Phrase(""+String.format("%.2f", totalPdtList.get(i)), prodcutheader));
                cell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell);
                grandTotal=grandTotal+totalPdtList.get(i);

            }
            // Totals table: labels take three quarters of the width, values one quarter.
            PdfPTable totalTable = new PdfPTable(new float[] { 3, 1 });
            totalTable.setWidthPercentage(90.0f);
            PdfPCell totalCell;
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.total), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", grandTotal), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.offer_discount), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDicsOnlyPromoCode), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            //Points

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.point_redeemed), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDiscClaimPoints), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.point_discount), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", calculatedPoint), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            //ecash

            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.ecash_redeemed), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDiscCashFromBal), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            //direct disc
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.direct_dics), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", dblDiscDirectCash), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.final_total), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            // Final total, GST and amount to pay are parsed from their summary text; a parse
            // failure lands in the generic catch and none of the tables are added.
            Double d_final_total=Double.parseDouble(txt_output_final_total.getText().toString());
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", d_final_total), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.tot_gst), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            Double tot_vat=Double.parseDouble(txt_output_vat_amount.getText().toString());
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", tot_vat), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            // Amount to pay includes tax and any rounding from calculateGST.
            Double amt_to_pay=Double.parseDouble(txt_output_amount_to_pay.getText().toString());
            totalCell = new PdfPCell(new Phrase(getResources().getString(R.string.amount_to_pay), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);
            totalCell = new PdfPCell(new Phrase(""+String.format("%.2f", amt_to_pay), prodcutheader));
            totalCell.setBorder(Rectangle.LEFT|Rectangle.RIGHT|Rectangle.TOP|Rectangle.BOTTOM);
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalTable.addCell(totalCell);

            // Footer table for the tax number, terms and thanks.
            PdfPTable ending=new PdfPTable(1);
            ending.setWidthPercentage(90.0f);
            PdfPCell endingcell;
            // The GSTIN line appears only when the shop has a tax number.
            String gstNumber = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("vat_tin_number", "shop_keeper");

            if(gstNumber!=null&&gstNumber.length()>0) {
                endingcell = new PdfPCell(new Phrase( getResources().getString(R.string.gstin_number_)+" "+gstNumber, billHeader));
                endingcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                endingcell.setColspan(1);
                endingcell.setBorder(Rectangle.NO_BORDER);//No cell border
                ending.addCell(endingcell);
            }

            endingcell = new PdfPCell(new Phrase(getResources().getString(R.string.terms_apply), billHeader));
            endingcell.setHorizontalAlignment(Element.ALIGN_CENTER);
            endingcell.setColspan(1);
            endingcell.setBorder(Rectangle.NO_BORDER);//No cell border
            ending.addCell(endingcell);
            endingcell = new PdfPCell(new Phrase( getResources().getString(R.string.thank_u_shopping_with_us), billHeader));
            endingcell.setHorizontalAlignment(Element.ALIGN_CENTER);
            endingcell.setColspan(1);
            endingcell.setBorder(Rectangle.NO_BORDER);//No cell border
            ending.addCell(endingcell);



            // Adding created table to the document
            document.add(header);
            // Tables are added in order: header, items, totals, footer.
            document.add(table);
            document.add(totalTable);
            document.add(ending);
        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the document in finally finishes the file even after an error.
            document.close();

            if (writer != null)
                writer.close();
        }

    }

    /**
     * Writes the same style of A4 invoice for shops without GST: header, a four-column item table
     * of name, price, quantity and line total, a totals table with the discounts and the final
     * total labelled as amount to pay, and a footer. The outer catch passes any Throwable up
     * unchanged through rethrow$; ordinary exceptions are already handled inside.
     */
    void createPDFAndShareWithoutVAT(ArrayList<String> arr_pName,ArrayList<Double> arr_price,ArrayList<Double> arr_pDics,ArrayList<Integer> arr_pQty,ArrayList<Double> arr_totalDics){
        try{
        Document document = new Document();

        PdfWriter pdfWriter = null;
        try{
            Font small_bold = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.BOLD, new BaseColor(0, 0, 0));
            Font shop_name_font = new Font(Font.FontFamily.TIMES_ROMAN, 20,Font.BOLD, new BaseColor(0, 0, 0));
            Font item_list_font = new Font(Font.FontFamily.TIMES_ROMAN, 10,Font.BOLD, new BaseColor(0, 0, 0));
            Font thank_font = new Font(Font.FontFamily.TIMES_ROMAN, 9,Font.BOLD, new BaseColor(0, 0, 0));
            Font address_font = new Font(Font.FontFamily.TIMES_ROMAN, 8,Font.BOLD, new BaseColor(0, 0, 0));
            Font co_title = new Font(Font.FontFamily.TIMES_ROMAN, 7,Font.BOLD, new BaseColor(0, 0, 0));
            Font para = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            // Same SmartSHOP/Invoice folder and bill_ file naming as the GST invoice.
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/SmartSHOP/Invoice/";
            File yourDir2 = new File(filepath);
            if (!yourDir2.exists()) {
                yourDir2.mkdirs();
            }
            String file_name="bill_"+System.currentTimeMillis();
            String file_path=filepath+file_name+".pdf";
            File file=new File(file_path);
            // Attaching the writer creates the file before any content is built.
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(file));
            document.addAuthor("exampleAuthor");
            document.addCreationDate();
            document.addProducer();
            document.addCreator("creator.example");
            document.addTitle("Report with Column Headings");
            document.setPageSize(PageSize.A4);

            //open the document
            document.open();

            //create table
            float[] col_head_table = { 3 };
            // Single-column header table; the array value only sets relative width.
            PdfPTable head_table = new PdfPTable(col_head_table);
            head_table.setWidthPercentage(90f);

            MyProfileDAO profileDAO=new MyProfileDAO(SalesBilingCalculatorActivity.this);
            LocationDAO locationDAO=new LocationDAO(SalesBilingCalculatorActivity.this);
            MyProfile myProfile=profileDAO.getMyProfile();
            String shop_name = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_name", "shop_keeper");
            String location=locationDAO.getLocationNameFromLocalId(myProfile.selected_location_local);
            String shop_phone = SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");
            if (shop_name!=null&&shop_name.length()>0){
                PdfPCell shop_name_cell= new PdfPCell(new Phrase(shop_name, shop_name_font));
                shop_name_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                shop_name_cell.setColspan(1);
                shop_name_cell.setBorder(Rectangle.NO_BORDER);
                head_table.addCell(shop_name_cell);
            }
            PdfPCell null_cell= new PdfPCell(new Phrase("", shop_name_font));
            null_cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell.setColspan(2);
            null_cell.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell);

            if (location!=null&&location.length()>0){

                PdfPCell address= new PdfPCell(new Phrase(getResources().getString(R.string.address_with_colon)+" "+location,address_font));
                address.setHorizontalAlignment(Element.ALIGN_CENTER);
                address.setColspan(2);
                address.setBorder(Rectangle.NO_BORDER);
                head_table.addCell(address);

            }

            PdfPCell null_cell2= new PdfPCell(new Phrase("", shop_name_font));
            null_cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell2.setColspan(2);
            null_cell2.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell2);

            if (shop_phone!=null&&shop_phone.length()>0){
                PdfPCell phone= new PdfPCell(new Phrase(getResources().getString(R.string.ph_no)+" "+shop_phone,address_font));
                phone.setHorizontalAlignment(Element.ALIGN_CENTER);
                phone.setColspan(1);
                phone.setBorder(Rectangle.NO_BORDER);
                head_table.addCell(phone);

            }

            PdfPCell null_cell3= new PdfPCell(new Phrase("", shop_name_font));
            null_cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell3.setColspan(2);
            null_cell3.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell3);
            PdfPCell credit_date= new PdfPCell(new Phrase(getResources().getString(R.string.date_with_colon)+SmartShopUtil.getCurrentDateAndTime(),address_font));
            credit_date.setHorizontalAlignment(Element.ALIGN_RIGHT);
            credit_date.setColspan(1);
            credit_date.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(credit_date);

            PdfPCell null_cell4= new PdfPCell(new Phrase("", shop_name_font));
            null_cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            null_cell4.setColspan(2);
            null_cell4.setBorder(Rectangle.NO_BORDER);
            head_table.addCell(null_cell4);

            DottedLineSeparator dottedLineSeparator = new DottedLineSeparator();
            dottedLineSeparator.setPercentage(113.76673f);
            Chunk linebreak = new Chunk(dottedLineSeparator);

            //create item with price and qty
            float[] col_name_table = { 4.5f,1.2f, 1.2f,1.2f };
            // Relative widths of 4.5 and three 1.2 columns give the name column about 56% of the
            // table.
            PdfPTable name_table = new PdfPTable(col_name_table);
            name_table.setWidthPercentage(90f);

            PdfPCell h1 = new PdfPCell(new Phrase(getResources().getString(R.string.name),small_bold));
            h1.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h1.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h1);

            PdfPCell h2 = new PdfPCell(new Phrase(getResources().getString(R.string.price),small_bold));
            h2.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h2.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h2);

            PdfPCell h3 = new PdfPCell(new Phrase(getResources().getString(R.string.qty),small_bold));
            h3.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h3.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h3);

            PdfPCell h4 = new PdfPCell(new Phrase(getResources().getString(R.string.total),small_bold));
            h4.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            h4.setHorizontalAlignment(Element.ALIGN_CENTER);
            name_table.addCell(h4);
            // Sum of the line totals, shown as Total.
            Double total_sum = 0.0;
            ArrayList<Double> arr_final_price=new ArrayList<>();
            // the row count comes from the field list, the row values from the parameters
            for (int i = 0; i < this.arr_pName.size(); i++) {
                PdfPCell name = new PdfPCell(new Phrase((i+1)+". "+arr_pName.get(i), item_list_font));
                name.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                name.setHorizontalAlignment(Element.ALIGN_LEFT);
                name_table.addCell(name);

                PdfPCell price = new PdfPCell(new Phrase(""+String.format("%.2f",arr_price.get(i)), item_list_font));
                price.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                price.setHorizontalAlignment(Element.ALIGN_CENTER);
                name_table.addCell(price);

                PdfPCell qty = new PdfPCell(new Phrase(""+arr_pQty.get(i), item_list_font));
                qty.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                qty.setHorizontalAlignment(Element.ALIGN_RIGHT);
                name_table.addCell(qty);

                PdfPCell total = new PdfPCell(new Phrase(""+String.format("%.2f",arr_totalDics.get(i)), item_list_font));
                total.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
                total.setHorizontalAlignment(Element.ALIGN_RIGHT);
                name_table.addCell(total);
                // Adds each row's value from arr_totalDics as passed by the caller.
                total_sum=total_sum+arr_totalDics.get(i);



            }

            // Totals table with labels on three quarters of the width and values on one quarter.
            float[] col_cal_table = { 3,1 };
            PdfPTable cal_table = new PdfPTable(col_cal_table);
            cal_table.setWidthPercentage(90f);


            PdfPCell total_text = new PdfPCell(new Phrase(getResources().getString(R.string.total),item_list_font));
            total_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            total_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(total_text);
            // Total before the discounts listed below it.
            PdfPCell final_total = new PdfPCell(new Phrase(String.format("%.2f",total_sum),item_list_font));
            final_total.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            final_total.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(final_total);

            PdfPCell promo_offer_text = new PdfPCell(new Phrase(getResources().getString(R.string.offer_discount),item_list_font));
            promo_offer_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            promo_offer_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(promo_offer_text);
            // Discount figures come from the fields as last calculated.
            PdfPCell promo_offer_val = new PdfPCell(new Phrase(String.format("%.2f",dblDicsOnlyPromoCode),item_list_font));
            promo_offer_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            promo_offer_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(promo_offer_val);

            PdfPCell point_redeemed_text = new PdfPCell(new Phrase(getResources().getString(R.string.point_redeemed),item_list_font));
            point_redeemed_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_redeemed_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_redeemed_text);
            PdfPCell point_redeemed_val = new PdfPCell(new Phrase(String.format("%.2f",dblDiscClaimPoints),item_list_font));
            point_redeemed_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_redeemed_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_redeemed_val);



            PdfPCell point_discount_text = new PdfPCell(new Phrase(getResources().getString(R.string.point_discount),item_list_font));
            point_discount_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_discount_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_discount_text);
            PdfPCell point_discount_val = new PdfPCell(new Phrase(String.format("%.2f", calculatedPoint),item_list_font));
            point_discount_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            point_discount_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(point_discount_val);



            PdfPCell ecash_redeemed_text = new PdfPCell(new Phrase(getResources().getString(R.string.ecash_redeemed),item_list_font));
            ecash_redeemed_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            ecash_redeemed_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(ecash_redeemed_text);
            PdfPCell ecash_redeemed_val = new PdfPCell(new Phrase(String.format("%.2f",dblDiscCashFromBal),item_list_font));
            ecash_redeemed_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            ecash_redeemed_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(ecash_redeemed_val);


            PdfPCell direct_dics_text = new PdfPCell(new Phrase(getResources().getString(R.string.direct_dics),item_list_font));
            direct_dics_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            direct_dics_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(direct_dics_text);
            PdfPCell direct_dics_val = new PdfPCell(new Phrase(String.format("%.2f",dblDiscDirectCash),item_list_font));
            direct_dics_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            direct_dics_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(direct_dics_val);

            PdfPCell amount_to_paid_text = new PdfPCell(new Phrase(getResources().getString(R.string.amount_to_pay),item_list_font));
            amount_to_paid_text.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            amount_to_paid_text.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(amount_to_paid_text);
            // The amount-to-pay row shows the final total, since there is no tax to add here.
            PdfPCell amount_to_paid_val = new PdfPCell(new Phrase(String.format("%.2f",Double.parseDouble(txt_output_final_total.getText().toString())),item_list_font));
            amount_to_paid_val.setBorder(Rectangle.BOTTOM | Rectangle.TOP|Rectangle.LEFT|Rectangle.RIGHT);
            amount_to_paid_val.setHorizontalAlignment(Element.ALIGN_CENTER);
            cal_table.addCell(amount_to_paid_val);

            float[] col_foottable = { 3};
            PdfPTable footable = new PdfPTable(col_foottable);
            footable.setWidthPercentage(90f);

            // Footer lines without borders.
            PdfPCell term= new PdfPCell(new Phrase(getResources().getString(R.string.terms_apply),thank_font));
            term.setHorizontalAlignment(Element.ALIGN_CENTER);
            term.setColspan(1);
            term.setBorder(Rectangle.NO_BORDER);
            footable.addCell(term);
            PdfPCell thank= new PdfPCell(new Phrase(getResources().getString(R.string.thank_u_shopping_with_us),thank_font));
            thank.setHorizontalAlignment(Element.ALIGN_CENTER);
            thank.setColspan(1);
            thank.setBorder(Rectangle.NO_BORDER);
            footable.addCell(thank);

            // Tables are added in header, items, totals, footer order.
            document.add(head_table);
            document.add(name_table);
            document.add(cal_table);
            document.add(footable);
        }
        catch (DocumentException dex)
        {
            dex.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            //close the document
            document.close();
            // The writer is closed only when it was created.
            if(pdfWriter != null)
            {
                //close the writer
                pdfWriter.close();
            }

        }
        } catch (Throwable thrown) {
            // Any Throwable that escapes the inner handlers leaves unchanged.
            throw rethrow$(thrown);
        }
    }

    /** Rethrows thrown unchanged, checked or not, for the catch-all of createPDFAndShareWithoutVAT. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so this cast never fails and the original exception
        // is thrown even when it is checked and undeclared; the return type only lets callers
        // write throw.
        throw (T) thrown;
    }

    /**
     * Builds a plain-text bill and opens the WhatsApp send link for the customer's number, then
     * hides the progress dialog and closes the screen. Both callers pass paid amounts as
     * arr_toPay, final totals as arr_aBeforeVat, and the GST, CGST, SGST and IGST amount lists in
     * the last four places. Rows are counted from the arr_pName field. The number is the
     * customer's phone with 91 in front.
     */
    private void shareOnWhatsapp(ArrayList<String> arr_pName, ArrayList<Double> arr_pPrice, ArrayList<Double> arr_pDiscount, ArrayList<Integer> arr_qty, ArrayList<Double> arr_toPay, ArrayList<Double> arr_aBeforeVat, String billNo, ArrayList<Double> arr_pVat, ArrayList<Double> arr_pCGSTPercentage, ArrayList<Double> arr_pSGSTPercentage, ArrayList<Double> arr_pIGSTPercentage) {

        // Header: shop name, bill number, date and customer name on separate lines.
        String share_msg = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper") + "\nBill No - " + billNo + "\nDated " + SmartShopUtil.getCurrentDate() + "\nTo : " + saleItemListObj.saleItemLst.get(0).customer_name + "\n";

        String url = "91" + saleItemListObj.saleItemLst.get(0).customer_no;
        // Payment line follows the type chosen at payment: 1 cash, 2 credit.
        if (paymentType == 1) {
            share_msg = share_msg + "Payment : Cash\n \n";
        } else if (paymentType == 2) {
            share_msg = share_msg + "Payment : Credit\n \n";
        }
        // Product lines follow, one block per row.
        share_msg = share_msg + "Product Details\n \n";

        Double subTotal = 0d;
        Double totalDiscount = 0d;
        Double finalTotal = 0d;

        // the loop runs over the activity's product list, not the passed one
        for (int i = 0; i < this.arr_pName.size(); i++) {
            share_msg = share_msg + arr_pName.get(i) + "\nQty : " + String.valueOf(arr_qty.get(i)) + " Nos, Rate Rs. " + SmartShopUtil.customDecimalConverter("#0.00", "" + String.valueOf(arr_pPrice.get(i)));

            // Gross amount is price × quantity summed, e.g. 2 × 50.00 + 1 × 30.00 = 130.00.
            subTotal = subTotal + (arr_pPrice.get(i) * arr_qty.get(i));
            // Only rows with a positive discount get a discount line and add to the total
            // discount.
            if (arr_pDiscount.get(i) > 0) {
                share_msg = share_msg + "\nDiscount : Rs. " + String.valueOf(arr_pDiscount.get(i));

                totalDiscount = totalDiscount + arr_pDiscount.get(i);
            }
            // Without GST the line amount is the final total; with GST it is the paid amount
            // including tax, after the tax amounts for the mode.
            if (HAS_GST.equalsIgnoreCase("0")) {
                share_msg = share_msg + "\nProduct Amount : " + SmartShopUtil.customDecimalConverter("#0.00", "" + String.valueOf(arr_aBeforeVat.get(i))) + "\n \n";
                finalTotal = finalTotal + arr_aBeforeVat.get(i);
            } else {

                // "I" sales list only IGST; others list SGST, CGST and total GST.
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


        if (getText(edt_claim_points).isEmpty() || getText(edt_claim_points).equals(".")) {
            edt_claim_points.setText("0");
        }
        // The customer is read again so Balance Points shows the balance the payment handler just
        // stored.
        Customer customer = customerDAO.getCustomer(Integer.parseInt(saleItemListObj.saleItemLst.get(0).customer_local_id));


        // Gross amount and total discount summed above.
        share_msg = share_msg + "Gross Product Amt : Rs. " + String.format("%.2f", subTotal) + "\nTotal Discount : Rs. " + String.format("%.2f", totalDiscount) + "\n";

        // The same final total text is labelled total bill without GST and taxable amount with it.
        if (HAS_GST.equalsIgnoreCase("0")) {
            share_msg = share_msg + "Total Bill : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_final_total.getText().toString()) + "\n \n";
        } else {
            share_msg = share_msg + "Taxable Amount : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_final_total.getText().toString()) + "\n \n";
        }


        // pointsCredit was summed in uploadSales before the share prompt.
        share_msg = share_msg + "Points Credited : " + SmartShopUtil.customDecimalConverter("#0.00", "" + pointsCredit) + "\n \n";
        share_msg = share_msg + "Points Redeemed : " + SmartShopUtil.customDecimalConverter("#0.00", customerSale.points_used) + "\nPoints Value : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", customerSale.point_redemption_amount) + "\n \n";
        // Balance points come from the freshly read customer record.
        share_msg = share_msg + "Balance Points : " + SmartShopUtil.customDecimalConverter("#0.00", customer.getCurrentPoints());


        // Net amount is the final total without GST and the amount to pay with it.
        if (HAS_GST.equalsIgnoreCase("0")) {
            share_msg = share_msg + "\n \nNet Amount : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_final_total.getText().toString());
        } else {

            // Tax totals follow the same mode split as the lines.
            if (igst_or_sgst.equalsIgnoreCase("I")) {

                share_msg = share_msg + "\n \nTotal IGst : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_igst_amount.getText().toString());
            } else {

                share_msg = share_msg + "\n \nTotal SGst : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_sgst_amount.getText().toString());

                share_msg = share_msg + "\nTotal CGst : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_cgst_amount.getText().toString());

                share_msg = share_msg + "\nTotal GST : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_vat_amount.getText().toString());
            }
            share_msg = share_msg + "\n \nNet Amount : Rs. " + SmartShopUtil.customDecimalConverter("#0.00", txt_output_amount_to_pay.getText().toString());

        }

        String url_final = "https://api.whatsapp.com/send?phone=" + url + "&text=" + share_msg;


        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url_final));
        startActivity(intent);

        // The dialog shown before upload is hidden here.
        hideProgressDialog();

        // Finishes right after starting the share, so the share is the last step of a sale.
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

    }

    /**
     * Reads the saved product lines back by the sale's local id, adds their points to pointsCredit
     * and posts the sale with all invoice details to the server in one asynchronous call. On
     * status "1" it stores the server sale, invoice and product ids locally, updates the sales
     * order when billingFrom is "2", may open an SMS, starts sharing and prints; status "4" logs
     * out, and other statuses only show the message. addSale's arguments are positional and must
     * follow the interface order.
     */
    private void uploadSales(final int printInvoiceDetailsOnBill) {
        Log.d(TAG, "uploadSales: " + "-- START --");

        // customerSale is set by setCustomerSale in the payment handler; without it nothing is
        // sent.
        if (customerSale != null) {

            final List<SaleModel> saleModels = new ArrayList<>();
            // Products are read from the database, so the server gets what was saved, not what the
            // screen shows now.
            List<CustomerSaleProduct> customerSaleProductList2 = customerSaleProductDAO.getCustomerSaleProduct(customerSale.local_id);
            for (CustomerSaleProduct c : customerSaleProductList2) {

                Log.d(TAG, "syncSales: " + c.toString() + " pending sales to sync");
                if (c.total_points != null && c.total_points.length() > 0) {
                    // Each product's points add to the field, not a local, so repeated uploads
                    // keep adding.
                    pointsCredit += Double.parseDouble(c.total_points);
                }


                // One SaleModel per saved product, sent as JSON.
                saleModels.add(new SaleModel(c.server_customer_id, c.server_product_id, c.server_category_id, SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), c.quantity,
                        c.amount, c.offer_discount, c.final_amount, c.total_amount, c.total_points, c.cat_type, c.server_category_id, c.server_sub_category_id, c.sgst, c.sgst_amount, c.cgst, c.cgst_amount, c.paid_amount, c.igst, c.igst_amount));


            }


            // The JSON product list, the detail fields and the spinner mode (position + 1) go with
            // the header values. Retrofit's enqueue returns at once and, on Android, runs the
            // callback on the main thread.
            RetrofitClient.getInterface().addSale(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"), customerSale.server_customer_id, customerSale.sale_type, read("selected_location_id"), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"), customerSale.total_amount, customerSale.points_used, customerSale.point_redemption_amount, "" + pointsCredit, customerSale.server_offer_id, customerSale.offer_discount, customerSale.cash_discount, customerSale.direct_discount, customerSale.cgst_amount, customerSale.sgst_amount, customerSale.payable_amount, "" + printInvoiceDetailsOnBill, billingFrom, selectedOrderId, (new Gson().toJson(saleModels)), edt_delivery_note_challan_no.getText().toString(), SmartShopUtil.convertBilDetailDate(edt_delivery_note_challan_date.getText().toString()), edt_despatch_document_no.getText().toString(), SmartShopUtil.convertBilDetailDate(edt_despatch_document_date.getText().toString()), edt_despatch_through.getText().toString(), edt_despatch_destination.getText().toString(), edt_term_of_delivery.getText().toString(), "" + (spPaymentMode.getSelectedItemPosition() + 1), edt_credit_days.getText().toString(), edt_cs_name.getText().toString(), edt_cs_address_line2.getText().toString(), edt_cs_address_line2.getText().toString(), edt_cs_address_line3.getText().toString(), edt_cs_city.getText().toString(), edt_cs_state.getText().toString(), edt_cs_state_code.getText().toString(), edt_cs_gst_number.getText().toString(), edt_cs_pin_code.getText().toString(), edt_other_reference.getText().toString(), edt_remarks_line1.getText().toString(),
                    edt_remarks_line2.getText().toString(), "", customerSale.igst_or_sgst, customerSale.igst_amount)

                    .enqueue(new Callback<SalesResult>() {
                        @Override
                        public void onResponse(Call<SalesResult> call, Response<SalesResult> response) {
                            try {
                                // A null body throws on the next line and lands in the catch,
                                // which reports a failed billing.
                                SalesResult salesResult = response.body();

                                // Status "1" is success.
                                if (salesResult.getStatus().equalsIgnoreCase("1")) {

                                    toast(salesResult.getMessage());
                                    // The server's sale id is stored on the header, its details,
                                    // products and returns.
                                    customerSaleDAO.updateServerSalesId(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));
                                    // The server invoice id becomes the bill number.
                                    customerSaleDAO.updateCustomerSaleInvoiceId(Integer.parseInt(response.body().getCustSalesID()), response.body().getCustInvoiceID());
                                    customerSaleProductDAO.updateSalesServerID(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));

                                    customerSaleProductReturnDAO.updateSalesServerId(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));
                                    customerSalesDetailDAO.updateSalesServerIDAndInvoiceNO(Integer.parseInt(response.body().getCustSalesID()), response.body().getCustInvoiceID(), Long.parseLong(customerSale.local_id));

                                    // Products are read again after updateSalesServerID so their
                                    // server_sales_id can match the response entries; each match
                                    // gets its live id.
                                    List<CustomerSaleProduct> customerSaleProductList = customerSaleProductDAO.getCustomerSaleProduct(customerSale.local_id);
                                    for (CustomerSaleProduct c : customerSaleProductList) {
                                        for (CustomerSaleProduct c2 : response.body().getCustSalesProductID()) {
                                            // Each returned product also records its location-wise
                                            // product id.
                                            productDAO.updateLocationWiseProductId(Integer.parseInt(c2.locationwise_product_id), Integer.parseInt(c2.server_product_id));
                                            if (c.server_product_id.equals(c2.server_product_id) && c.server_sales_id.equals(c2.server_sales_id)) {
                                                customerSaleProductDAO.updateLiveID(Integer.parseInt(c2.server_id), Integer.parseInt(c.local_id));
                                                customerSaleProductReturnDAO.updateServerSalesProductId(Integer.parseInt(c2.server_id), Integer.parseInt(c.local_id));
                                                customerSaleProductReturnDAO.updateServerSalesId(Integer.parseInt(c2.server_sales_id), Integer.parseInt(c.local_sales_id));
                                            }

                                        }
                                    }

                                    // Bills made from a sales order record each billed quantity
                                    // against that order.
                                    if (billingFrom.equalsIgnoreCase("2")) {
                                        for (CustomerSaleProduct c : response.body().getCustSalesProductID()) {
                                            salesOrderProductDAO.updateSalesBillDetails(selectedOrderId, c.server_product_id, Integer.parseInt(c.quantity), response.body().getCustSalesID(), "");
                                        }
                                    }

                                    // Link used in the SMS text.
                                    invoicePDFUrl = salesResult.getPdfLink();

                                    // The SMS screen only opens when the shop enables invoice SMS.
                                    if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("enable_invoice_sms_from_app", "shop_keeper").equalsIgnoreCase("1")) {
                                        sendSMSMethod();
                                    }

                                    // Stored so the permission callback can share later.
                                    billNo = salesResult.getCustInvoiceID();
                                    // share only shows a dialog, so printing below starts while
                                    // the prompt is on screen.
                                    share(salesResult.getCustInvoiceID());
                                    if (SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print", "shop_keeper").equalsIgnoreCase("1")) {
                                        // The receipt layout follows has_gst; both use the lists
                                        // filled in the payment handler.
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
                                // Any exception while handling the response ends in the failure
                                // toast.
                                Log.e(TAG, "onResponse: " + e.getMessage(), e.getCause());
                                hideProgressDialog();
                                toast(getResources().getString(R.string.failed_salesbilling));
                            }
                        }

                        @Override
                        public void onFailure(Call<SalesResult> call, Throwable t) {
                            // Network or conversion failure: the local sale stays saved and the
                            // user sees the failure toast.
                            hideProgressDialog();
                            toast(getResources().getString(R.string.failed_salesbilling));
                            Log.e(TAG, "onFailure: " + t.getMessage(), t);
                        }
                    });
        }
        Log.d(TAG, "uploadSales: " + "-- END --");
    }

    /**
     * Resumes sharing after the storage permission request that share makes with code 2. When
     * denied, a toast appears only if the system says a rationale should be shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only the first result is checked, as one permission was requested.
                int i=0;
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    Log.i("Camera","G : "+grantResults[i]);
                }

                //For Invoice share
                if (grantResults.length > 0
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    String has_print=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_print","shop_keeper");
                    if(has_print.equalsIgnoreCase("1")) {
                        shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal,billNo,arr_gst,arr_cgst,arr_sgst,arr_igst);
                    }
                    else{
                        shareOnWhatsapp(arr_pName, arr_pPrice, arr_pDiscount, arr_qty, arr_pTotal, arr_finalTotal,billNo,arr_gst,arr_cgst,arr_sgst,arr_igst);
                    }
                } else {
                    // Permission Denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The progress dialog stays as it was in this case.
                        toast("You have to give permission to external storage");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the messaging app with the customer's number and a thank-you text holding the invoice
     * link; the user sends it, so no SMS permission is needed. Failures, such as no app to handle
     * the link, are printed.
     */
    private void sendSMSMethod() {
        try {
            // The shop name is read for the greeting.
            String msg = "Thanks for choosing "+SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_name", "shop_keeper") + " for this purchase. Invoice is attached here "+invoicePDFUrl;
            // The smsto scheme addresses the message to custMobile.
            Uri uri = Uri.parse("smsto:" + custMobile);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setData(uri);
            i.putExtra("sms_body", msg);
            startActivity(i);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Lists the shop's payment mode names 1 to 10, skipping empty ones, in the spinner. Positions
     * count only listed names: with modes 1 and 3 set, choosing mode 3 is position 1, which is
     * saved and sent as 2.
     */
    private void setModeOfPaymentSpinner() {
        listModeOfPayment = new ArrayList<String>();
        String modofpay1=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_1", "shop_keeper");
        // Empty or null names are skipped.
        if(modofpay1!=null&&modofpay1.length()>0)listModeOfPayment.add(modofpay1);

        String modofpay2=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_2", "shop_keeper");
        if(modofpay2!=null&&modofpay2.length()>0)listModeOfPayment.add(modofpay2);

        String modofpay3=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_3", "shop_keeper");
        if(modofpay3!=null&&modofpay3.length()>0)listModeOfPayment.add(modofpay3);

        String modofpay4=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_4", "shop_keeper");
        if(modofpay4!=null&&modofpay4.length()>0)listModeOfPayment.add(modofpay4);

        String modofpay5=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_5", "shop_keeper");
        if(modofpay5!=null&&modofpay5.length()>0)listModeOfPayment.add(modofpay5);

        String modofpay6=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_6", "shop_keeper");
        if(modofpay6!=null&&modofpay6.length()>0)listModeOfPayment.add(modofpay6);

        String modofpay7=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_7", "shop_keeper");
        if(modofpay7!=null&&modofpay7.length()>0)listModeOfPayment.add(modofpay7);

        String modofpay8=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_8", "shop_keeper");
        if(modofpay8!=null&&modofpay8.length()>0)listModeOfPayment.add(modofpay8);

        String modofpay9=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_9", "shop_keeper");
        if(modofpay9!=null&&modofpay9.length()>0)listModeOfPayment.add(modofpay9);

        String modofpay10=SmartShopUtil.getDB(this).getSingleColumnShopKeeper("mode_of_payment_10", "shop_keeper");
        if(modofpay10!=null&&modofpay10.length()>0)listModeOfPayment.add(modofpay10);

        // Standard single-line spinner item and dropdown layouts.
        ArrayAdapter<String> modeOfPaymentAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listModeOfPayment);

        modeOfPaymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPaymentMode.setAdapter(modeOfPaymentAdapter);
    }

    /**
     * Line total helper: multiplies quantity by price, e.g. 3 × 12.50 = 37.50; int quantities
     * widen to double.
     */
    private double getTot(double val1,double val2){
        return val1*val2;
    }

    //BLUETOOTH
    @SuppressLint("StaticFieldLeak")
    private class ConnectTOBluetoothAsyncTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Searches for the printer off the UI thread when has_print is "1"; otherwise it hides the
         * printer status text.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // has_print is read again here rather than passed in.
            String has_print=SmartShopUtil.getDB(SalesBilingCalculatorActivity.this).getSingleColumnShopKeeper("has_print","shop_keeper");
            if(has_print.equalsIgnoreCase("1")) {
                findBT();
            }else{
                // views may only be changed on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txt_prntr_status.setVisibility(View.GONE);
                    }
                });
            }
            // No result is passed on; onPostExecute reads deviceFound.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after the search; deviceFound written in doInBackground is
            // visible here because AsyncTask hands background results over to onPostExecute.
            super.onPostExecute(aVoid);
            // Opens the socket only when the printer was found; openBT catches its own exceptions.
            if(deviceFound) {
                try {
                    openBT();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
