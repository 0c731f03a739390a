/*
 * Drives the sales screens end to end on a Robolectric device against the shop server, with a
 * paired Bluetooth printer where a test needs one. Each test first builds a shop with its
 * settings, the grocery products and one customer through `shop`, then signs in through `billFor`,
 * picks that customer and walks the item, order or total screens to payment. Scans, printed bytes
 * and server bills come from `scan`, `printed`/`receipt` and `serverBills`. Assertions compare
 * on-screen texts, the device's SQLite rows, the server's data and the started intents.
 */
package com.dratatia.SalesBilling;

import static com.dratatia.Category.CatalogJobsTest.server;
import static com.dratatia.Customers.CustomerJobsTest.add;
import static com.dratatia.Customers.CustomerJobsTest.asha;
import static com.dratatia.Customers.CustomerJobsTest.grocery;
import static com.dratatia.Customers.CustomerJobsTest.shopWith;
import static com.dratatia.Customers.CustomerJobsTest.serverCustomers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatia.AppTest;
import com.dratatia.Customers.AddCustomerActivity;
import com.dratatia.supershop.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/** Sales: item-wise bill with print and share, quick bill, bill against a sales order. */
@Config(qualifiers = "w360dp-h1600dp")
public class SalesJobsTest extends AppTest {

    /**
     * JUnit 4 builds a new instance for each test method, so every test signs up with a fresh
     * phone number and its own shop.
     */
    private final String phone = newPhone();
    /**
     * Sign-in answer from `shopWith`; `grocery` and `asha` need it, so it is set first in `shop`.
     */
    private String[] auth;
    private String customerId;
    private List<String> productIds;
    /**
     * Customer picker from the last `billFor` call, kept so a test can return to it after the bill
     * screen finishes.
     */
    private Activity picker;

    /**
     * Runs before every test, ahead of any screen being started.
     */
    @Before
    public void deliverAsTheHostDoes() {
        marshalStartedIntents();
    }

    /** A verified shop with these settings, the grocery products and Asha Rao. */
    private void shop(String... settings) throws Exception {
        // Settings are read as key, value pairs, e.g. "has_print", "1" switches printing on for
        // this shop.
        auth = shopWith(phone, settings);
        productIds = grocery(auth);
        customerId = asha(auth);
    }

    /** Pairs the shop's thermal printer (named as the app looks for it) with the device. */
    private static void printer() {
        // The fixed address only identifies the device within the shadow adapter.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("ANTHERMAL");
        // The adapter must be on and list the device as bonded, or the billing screens find no
        // printer to connect to.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
    }

    /** Once the screen has connected to the printer, reads what it writes there, in the background. */
    private static ByteArrayOutputStream printed(Supplier<BluetoothSocket> socket) {
        // Blocks until the screen has opened its socket, so the sink below exists; the supplier is
        // re-read because the socket field is set later by the screen.
        waitFor("the printer", () -> socket.get() != null);
        InputStream sink = shadowOf(socket.get()).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The sink read blocks until bytes arrive, so it runs on its own thread; each byte is
        // written under the lock on `out` that `receipt` also takes, so a read never sees a
        // half-written buffer.
        Thread t = new Thread(() -> {
            try {
                // Ends when the sink returns -1 or throws, and the exception is dropped so a
                // closed socket just stops the copy.
                for (int b; (b = sink.read()) >= 0; ) synchronized (out) { out.write(b); }
            } catch (Exception ignored) {
            }
        });
        // Daemon, so a read that blocks forever cannot keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        return out;
    }

    /** The stand-in's bills of the signed-in shop, each as "invoice|customer|payable|payment type|lines (product x quantity)". */
    static List<String> serverBills() throws Exception {
        List<String> out = new ArrayList<>();
        // One list call gives the bill ids, then one detail call per id gives the fields; the
        // order follows the server's data array.
        for (JsonElement e : post("sales/get_shop_sales_data", "user_id", pref("user_id"), "token", pref("token_id")).getAsJsonArray("data")) {
            JsonObject bill = post("sales/get_sell_information", "user_id", pref("user_id"), "token", pref("token_id"), "sell_id",
                    e.getAsJsonObject().get("id").getAsString()).getAsJsonObject("data");
            // For a bill with no product lines the string ends in the bare "|", as in "SH1|Asha
            // Rao|250.0|1|".
            StringBuilder b = new StringBuilder(bill.get("invoice_id").getAsString() + "|" + bill.get("customer_name").getAsString() + "|"
                    + bill.get("payable_amount").getAsString() + "|" + bill.get("payment_type").getAsString() + "|");
            for (JsonElement l : bill.getAsJsonArray("products"))
                b.append(l.getAsJsonObject().get("product_name").getAsString()).append(" x").append(l.getAsJsonObject().get("quantity").getAsString()).append(' ');
            out.add(b.toString().trim());
        }
        return out;
    }

    /** Opens the drawer item tag, taps the one customer on the list it shows; returns the next screen. */
    private <T extends Activity> T billFor(String tag, Class<? extends Activity> customers, Class<T> next) {
        // Signs in with the shop's phone, opens the drawer entry by tag and takes the customer
        // screen it starts.
        picker = drawer(signIn(phone, PASSWORD), tag, customers).get();
        ListView list = picker.findViewById(R.id.lst_customers);
        // The shop was made with a single customer, so exactly one row means the list has loaded.
        waitFor("the customers", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Tapping the row starts the next screen, which `follow` returns as the given type.
        return follow(next);
    }

    private static String receipt(ByteArrayOutputStream printed) throws InterruptedException {
        // Gives the reader thread in `printed` time to drain the last bytes the screen wrote
        // before the buffer is read.
        Thread.sleep(200);
        synchronized (printed) { return printed.toString(StandardCharsets.US_ASCII); }
    }

    @Test
    public void anItemWiseBillIsTaxedNumberedByTheServerSharedAndPrinted() throws Exception {
        // Exclusive GST, SMS invoices, printing, and 50 starting points for new customers, so Asha
        // Rao can claim 20 below.
        shop("has_print", "1", "enable_invoice_sms_from_app", "1", "has_gst", "1", "vat_type", "exclusive", "customer_default_points_flag", "1",
                "customer_default_points", "50");
        // A 10% flat coupon valid for all customers and categories; on the 180.00 pre-tax subtotal
        // it gives the 18.00 offer discount.
        add(auth, "offers/add_update_flat_discount_offer", "coupon_code", "SAVE10", "discount", "10", "start_date", "2024-01-01",
                "end_date", "2099-12-31", "customer_selected", "0", "category_selected", "0");
        printer();
        // Granted so the screen can write the invoice file that the SMS text links to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        SelectItemActivityExpandList items = billFor("mainSales", ManageSellActivity.class, SelectItemActivityExpandList.class);
        ((ExpandableListView) items.findViewById(R.id.mainList)).expandGroup(0);
        // The expanded group shows two products; the second plus button adds one unit, and the two
        // scans below add two more.
        waitFor("the products", () -> shown(items.getWindow().getDecorView(), R.id.img_btn_plus).size() == 2);
        shown(items.getWindow().getDecorView(), R.id.img_btn_plus).get(1).performClick();
        scan(items, "8901");
        scan(items, "8901");
        shadowOf(items).clickMenuItem(R.id.action_gotobiling);
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        ByteArrayOutputStream printed = printed(() -> bill.mmSocket);
        List<String> shown = texts(bill.getWindow().getDecorView());
        // 180.00 before tax plus 18% GST gives 212.40 before any discount.
        assertEquals("212.40", shown.get(shown.indexOf("Amount to pay") + 1));
        click(bill, R.id.relativeOffer);
        type(bill, R.id.edt_coupon_code, "SAVE10");
        click(bill, R.id.txt_action_promo_apply);
        type(bill, R.id.edt_claim_points, "20");
        click(bill, R.id.txt_action_cust_points_apply);
        shown = texts(bill.getWindow().getDecorView());
        assertEquals(List.of("Offer discount", "18.00", "Apply coupon code", "SAVE10"), shown.subList(shown.indexOf("Offer discount"), shown.indexOf("SAVE10") + 1));
        // 180.00 less the 18.00 offer and 20.00 points leaves 142.00 taxable; 18% of that is
        // 25.56, split evenly into 12.78 CGST and 12.78 SGST, so 142.00 + 25.56 = 167.56.
        assertEquals(List.of("Direct discount", "0.00", "Cash discount", "0.00", "Point discount", "20.00", "Points used", "20.00", "Taxable amount",
                "142.00", "GST", "25.56", "CGST amount", "12.78", "SGST amount", "12.78", "Amount to pay", "167.56"),
                shown.subList(shown.lastIndexOf("Direct discount"), shown.indexOf("167.56") + 1));
        click(bill, R.id.btn_make_payment);
        confirm();
        // The sale row only gets a positive server_id once the upload has answered, so this waits
        // for the server round trip.
        waitFor("the invoice number", () -> !rows("SELECT invoice_id FROM customer_sale WHERE server_id > 0").isEmpty());
        assertEquals("Sale saved", toast());
        assertEquals(List.of("SH1|Asha Rao|167.56|1|Dal x1 Rice x2"), serverBills());
        // 50 points less 20 used leaves 30.00, and the 2.21 credited on this sale brings the
        // customer to 32.21 on the server and on the device.
        assertEquals(List.of("Asha Rao|9800000001|regular|32.21"), serverCustomers());
        // is_update 0 means the row is in sync with the server after the upload.
        assertEquals(List.of("SH1|167.56|20.00|2.21|0"), rows("SELECT invoice_id, payable_amount, points_used, point_credit, is_update FROM customer_sale"));
        // The paid amounts share out the payable total: 74.47 + 93.09 = 167.56.
        assertEquals(List.of("Dal|1|74.47|1", "Rice|2|93.09|1"), rows("SELECT p.name, quantity, paid_amount, s.server_id > 0 FROM customer_sale_product s"
                + " JOIN product p ON p.local_id = s.local_product_id ORDER BY s.local_id"));
        assertEquals(List.of("Rice|8", "Dal|9"), rows("SELECT name, closing_stock_quantity FROM product"));
        assertEquals(List.of("32.21"), rows("SELECT current_points FROM customer"));
        // Payment first starts the SMS intent to the customer's number, with a body linking to the
        // invoice file.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:9800000001", sms.getData().toString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").matches("Thanks for choosing Shop \\d+ for this purchase. Invoice is attached here http://.*/files/invoice-\\d+.txt"));
        // A second confirmation leads to the WhatsApp share, whose phone parameter carries the
        // number with a "91" prefix.
        confirm();
        Uri whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("91" + "9800000001", whatsapp.getQueryParameter("phone"));
        assertTrue(whatsapp.toString(), whatsapp.toString().contains("Bill No - SH1"));
        assertTrue(bill.isFinishing());
        String receipt = receipt(printed);
        // The receipt must begin with the printer's reset bytes and list each line under its full
        // category path.
        assertTrue(receipt, receipt.startsWith("\u001b@") && receipt.contains("1. Grocery / Dal\n") && receipt.contains("2. Grocery / Grains / Rice\n")
                && receipt.contains("Final total                   167.56\n"));
        // 18% on 80.00 gives 94.40, the line total for two units at 40.00.
        assertTrue(receipt, receipt.contains("18.0       94.40\n"));
    }

    @Test
    public void aQuickBillByTotalIsPrintedAtOnceAndUploadedAfter() throws Exception {
        // Without product categories, picking the customer leads straight to the screen that takes
        // only a total.
        shop("product_category", "0", "has_print", "1");
        printer();
        InputDirectTotalAmountActivity bill = billFor("mainSales", ManageSellActivity.class, InputDirectTotalAmountActivity.class);
        ByteArrayOutputStream printed = printed(() -> bill.mmSocket);
        type(bill, R.id.edt_final_total, "250");
        click(bill, R.id.btn_save_and_exit);
        click(bill, R.id.btn_make_payment);
        confirm();
        String receipt = receipt(printed);
        // The receipt comes out at payment, before any upload, as one 250.00 line and a 250.00
        // final total.
        assertTrue(receipt, receipt.contains("250.0                        250.00\n") && receipt.contains("Final total                   250.00\n"));
        // Before upload the row has no invoice number ("0"), is_update is 1, and 2.5 points are
        // credited on 250.00.
        assertEquals(List.of("0|250.00|2.5|1|0"), rows("SELECT invoice_id, payable_amount, point_credit, is_update, sales_type FROM customer_sale"));
        upload();
        assertTrue(bill.isFinishing());
        // Lines are empty because the bill was by total; the server gives back 250.0 where the
        // device keeps 250.00.
        assertEquals(List.of("SH1|Asha Rao|250.0|1|"), serverBills());
        assertEquals(List.of("Asha Rao|9800000001|regular|2.50"), serverCustomers());
        assertEquals(List.of("SH1|0"), rows("SELECT invoice_id, is_update FROM customer_sale WHERE server_id > 0"));
    }

    @Test
    public void aBillAgainstASalesOrderBillsThePendingQuantities() throws Exception {
        shop("is_using_sales_order", "1");
        printer();
        // One order line of 5 units at 50 for the first product, for 250 in all; `add` returns the
        // new order id.
        String order = add(auth, "order/createOrder", "order_id", "0", "customer_id", customerId, "order_date", "2024-05-02",
                "total_product_amount", "250", "total_discount", "0", "total_amount_after_discount", "250", "total_final_amount", "250",
                "igst_or_sgst", "S", "items", "[{\"product_id\":\"" + productIds.get(0) + "\",\"qty\":\"5\",\"price\":\"50\"}]");
        SelectItemActivityExpandList items = billFor("mainSalesBillingAgainstOrder", SalesAgainstOrderActivity.class, SelectItemActivityExpandList.class);
        assertEquals(List.of("Sales Order Id : " + order), texts(items.findViewById(R.id.rlOrder)));
        // The first four texts of the first order row, for a Rice line ordered at 5.
        assertEquals(List.of("Rice", "0", "5", "5"), texts(items.findViewById(R.id.llOrderProducts)).subList(0, 4));
        // Billing 3 of the 5 pending units gives 3 × 50 = 150.00 on the server bill.
        type(items, R.id.etxt_invoice_qty, "3");
        click(items, R.id.btn_ok);
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        click(bill, R.id.btn_make_payment);
        confirm();
        waitFor("the invoice number", () -> !rows("SELECT invoice_id FROM customer_sale WHERE server_id > 0").isEmpty());
        assertEquals(List.of("SH1|Asha Rao|150.00|1|Rice x3"), serverBills());
        // A printer is paired here, but this shop does not have has_print set, so the screen never
        // opens a socket.
        assertNull("no printer is set up for the shop", bill.mmSocket);
        // The sale row records the order number, and the order line records 3 units billed and its
        // billed flag set to 1.
        assertEquals(List.of("2|" + order + "|3|1"), rows("SELECT billing_from, sales_order_no, (SELECT sales_bill_qty FROM sales_order_product),"
                + " (SELECT product_order_billed FROM sales_order_product) FROM customer_sale"));
        // The server's copy of the order line must carry the same billed quantity and the invoice
        // number SH1.
        JsonObject line = post("order/getSalesOrderData", "user_id", pref("user_id"), "token", pref("token_id"), "sales_order_id", order)
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("3|1|SH1", line.get("sales_bill_qty").getAsString() + "|" + line.get("product_order_billed").getAsString() + "|" + line.get("sales_bill_no").getAsString());
    }

    @Test
    public void anOrderRowOverTheStockIsRefusedAndTheCorrectedBillHasEachLineOnce() throws Exception {
        // With stock checked, the second order line of 20 units is more than the shop holds, so
        // the first OK is refused.
        shop("is_using_sales_order", "1", "is_qty_available", "1");
        add(auth, "order/createOrder", "order_id", "0", "customer_id", customerId, "order_date", "2024-05-02",
                "total_product_amount", "1850", "total_discount", "0", "total_amount_after_discount", "1850", "total_final_amount", "1850",
                "igst_or_sgst", "S", "items", "[{\"product_id\":\"" + productIds.get(0) + "\",\"qty\":\"5\",\"price\":\"50\"},"
                        + "{\"product_id\":\"" + productIds.get(1) + "\",\"qty\":\"20\",\"price\":\"80\"}]");
        SelectItemActivityExpandList items = billFor("mainSalesBillingAgainstOrder", SalesAgainstOrderActivity.class, SelectItemActivityExpandList.class);
        click(items, R.id.btn_ok);
        assertEquals("Not enough quantity to sell", toast());
        LinearLayout rows = items.findViewById(R.id.llOrderProducts);
        ((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.etxt_invoice_qty)).setText("3");
        click(items, R.id.btn_ok);
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        List<String> quantities = new ArrayList<>();
        for (View q : shown(bill.getWindow().getDecorView(), R.id.txt_quantity)) quantities.add(((TextView) q).getText().toString());
        // Each order line appears once on the bill, 5 and then 3, not again after the refused
        // attempt.
        assertEquals(List.of("5", "3"), quantities);
    }

    @Test
    public void aSubCategoryOpensWhenProductsAreHidden() throws Exception {
        // Products are hidden, so expanding the top category lists only its one sub-category.
        shop("product_category", "2", "is_product_displayed", "0");
        SelectItemActivityExpandList items = billFor("mainSales", ManageSellActivity.class, SelectItemActivityExpandList.class);
        ((ExpandableListView) items.findViewById(R.id.mainList)).expandGroup(0);
        waitFor("the sub-categories", () -> shown(items.getWindow().getDecorView(), R.id.img_btn_plus).size() == 1);
        // The nested list of sub-categories is the second child of the main list, after the
        // group's own row.
        ExpandableListView subCategories = (ExpandableListView) ((ExpandableListView) items.findViewById(R.id.mainList)).getChildAt(1);
        subCategories.performItemClick(subCategories.getChildAt(0), 0, 0);
        waitFor("the sub-category to open", () -> subCategories.isGroupExpanded(0));
        List<String> shown = texts(items.findViewById(R.id.mainList));
        // Opening the sub-category shows "Grains" but still no product name.
        assertTrue(shown.toString(), shown.contains("Grains") && !shown.contains("Rice"));
    }

    @Test
    public void aCategoryBilledBesideAScannedProductKeepsBothLines() throws Exception {
        // Inventory is off and products are hidden, so a category row can be billed by price alone
        // beside a scanned product.
        shop("is_product_displayed", "0", "is_manage_inventory", "0");
        SelectItemActivityExpandList items = billFor("mainSales", ManageSellActivity.class, SelectItemActivityExpandList.class);
        View screen = items.getWindow().getDecorView();
        scan(items, "8901");
        waitFor("the category", () -> shown(screen, R.id.img_btn_plus).size() == 1);
        // Sets a price of 30 on the category row through the dialog, then two plus taps make it
        // quantity 2.
        shown(screen, R.id.edt_price).get(0).performClick();
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.editTextDialogUserInput)).setText("30");
        price.findViewById(R.id.btn_ok).performClick();
        shown(screen, R.id.img_btn_plus).get(0).performClick();
        shown(screen, R.id.img_btn_plus).get(0).performClick();
        shadowOf(items).clickMenuItem(R.id.action_gotobiling);
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        List<String> lines = new ArrayList<>();
        for (View q : shown(bill.getWindow().getDecorView(), R.id.relative_items))
            lines.add(text(q, R.id.txt_cat_name) + " x" + text(q, R.id.txt_quantity));
        // The scanned product keeps its own line at 1 and the category has its own line at 2.
        assertEquals(List.of("Grocery / Grains / Rice x1", "Grocery x2"), lines);
    }

    @Test
    public void theBillingScreensCheckWhatIsTyped() throws Exception {
        shop("is_qty_available", "1");
        SelectItemActivityExpandList items = billFor("mainSales", ManageSellActivity.class, SelectItemActivityExpandList.class);
        // With nothing picked, going to billing is refused with a toast.
        shadowOf(items).clickMenuItem(R.id.action_gotobiling);
        assertEquals("Please select atleast one item", toast());
        // The eleventh scan goes over the stock, is refused, and the quantity stays at 10.
        for (int i = 0; i < 11; i++) scan(items, "8902");
        assertEquals("Not enough quantity to sell", toast());
        shadowOf(items).clickMenuItem(R.id.action_gotobiling);
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        assertEquals("10", text(bill, R.id.txt_quantity));
        click(bill, R.id.relativeOffer);
        // 900 is more than the bill for ten units, so the direct discount is refused.
        type(bill, R.id.edt_direct_amount, "900");
        click(bill, R.id.txt_action_direct_discount_apply);
        assertEquals("Amount larger than bill amount", toast());
        // No starting points are set for this shop's customers, so claiming 5 is refused.
        type(bill, R.id.edt_claim_points, "5");
        click(bill, R.id.txt_action_cust_points_apply);
        assertEquals("Customer not have enough points", toast());
    }

    @Test
    public void aBillTheServerDoesNotGetStaysOnTheDeviceAndGoesWithTheNextUpload() throws Exception {
        shop("has_print", "1");
        printer();
        SelectItemActivityExpandList items = billFor("mainSales", ManageSellActivity.class, SelectItemActivityExpandList.class);
        scan(items, "8901");
        shadowOf(items).clickMenuItem(R.id.action_gotobiling);
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        ByteArrayOutputStream printed = printed(() -> bill.mmSocket);
        // The other reference typed here must reach the server with the later upload.
        type(bill, R.id.edt_other_reference, "PO-7");
        String server = System.getProperty("shop.server.url");
        // Points the app at an address where the upload is expected to fail.
        System.setProperty("shop.server.url", "http://127.0.0.1:9/");
        try {
            click(bill, R.id.btn_make_payment);
            confirm();
            // Waits for the failure toast, which shows that the save went through to the upload
            // attempt.
            waitFor("the failure", () -> "Failed salesbilling".equals(toast()));
        } finally {
            // Restored in `finally`, so the upload below reaches the real server again.
            System.setProperty("shop.server.url", server);
        }
        // The sale stays on the device without an invoice number and with is_update 1, marking it
        // as not yet uploaded.
        assertEquals(List.of("0|50.00|1"), rows("SELECT invoice_id, payable_amount, is_update FROM customer_sale"));
        // Nothing is printed when the upload fails.
        assertEquals("", receipt(printed));
        assertEquals(List.of(), serverBills());
        // back on the customer picker, the next save (a new customer, "+") starts the upload
        bill.finish();
        shadowOf(picker).clickMenuItem(R.id.action_add);
        AddCustomerActivity add = follow(AddCustomerActivity.class);
        type(add, R.id.edt_name, "Bina Shah", R.id.edt_phno, "9800000002");
        click(add, R.id.btn_submit);
        // Saving the new customer also sends the pending sale, which then gets SH1 and is_update
        // 0.
        upload();
        assertEquals(List.of("SH1|Asha Rao|50.0|1|Rice x1"), serverBills());
        assertEquals(List.of("SH1|0"), rows("SELECT invoice_id, is_update FROM customer_sale WHERE server_id > 0"));
        // Reads the reference from the sale data the server received.
        assertEquals("PO-7", server().getCustomerSaleObject().getData().get(0).salesDetail.other_reference);
    }

    /** Taps the scan button; zxing's capture screen reads code and answers the request. */
    private static void scan(Activity screen, String code) {
        click(screen, R.id.ib_scan);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The request must go to the zxing capture screen, or the result below would answer
        // something else.
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Returns the code under "SCAN_RESULT" with RESULT_OK, as a successful capture would; in
        // these tests "8901" adds one unit of Rice.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }
}
