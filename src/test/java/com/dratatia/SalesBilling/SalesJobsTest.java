package com.dratatia.SalesBilling;

import static com.dratatia.Customers.CustomerJobsTest.add;
import static com.dratatia.Customers.CustomerJobsTest.answer;
import static com.dratatia.Customers.CustomerJobsTest.drawer;
import static com.dratatia.Customers.CustomerJobsTest.serverCustomers;
import static com.dratatia.Customers.CustomerJobsTest.shown;
import static com.dratatia.Customers.CustomerJobsTest.toast;
import static com.dratatia.Customers.CustomerJobsTest.upload;
import static com.dratatia.Customers.CustomerJobsTest.verifiedShop;
import static com.dratatia.Customers.CustomerJobsTest.with;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dratatia.AppTest;
import com.dratatia.supershop.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Issue 10, sales: item-wise bill with print and share (#29), quick bill (#30), bill against a sales order (#31). */
@Config(qualifiers = "w360dp-h1600dp")
public class SalesJobsTest extends AppTest {

    private final String phone = newPhone(), password = "secret1";
    private String[] auth;
    private String customerId;
    private final List<String> productIds = new ArrayList<>();

    /** The intents screens start, marshalled as the system hands them over (Robolectric passes the sender's objects). */
    private final List<Intent> delivered = new ArrayList<>();

    @Before
    public void marshalStartedIntents() {
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel p = Parcel.obtain();
                intent.writeToParcel(p, 0);
                p.setDataPosition(0);
                delivered.add(Intent.CREATOR.createFromParcel(p));
                p.recycle();
                return null;
            }
        });
    }

    /** Waits for screen to be started and brings it up with the intent as delivered. */
    private <T extends Activity> T arrive(Class<T> screen) {
        started(screen);
        return Robolectric.buildActivity(screen, delivered.get(delivered.size() - 1)).setup().get();
    }

    /** A verified shop with Grocery (CGST and SGST 9%) › Grains › Rice (code 8901, 50) and Dal (8902, 80), 10 of each, and Asha Rao. */
    private void shop(String... settings) throws Exception {
        auth = verifiedShop(phone, password);
        if (settings.length > 0) add(auth, "settings/save_shop_settings", with(new String[]{"points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1"}, settings));
        String cat = add(auth, "categories/add_update_category", "category_name", "Grocery", "cat_points", "1", "default_CGST", "9",
                "default_SGST", "9", "default_IGST", "18");
        String sub = add(auth, "categories/add_update_sub_category", "parent_id", cat, "category_name", "Grains", "cat_points", "2");
        for (String[] p : new String[][]{{"Rice", "8901", "50"}, {"Dal", "8902", "80"}})
            productIds.add(post("products/add_update_products", with(auth, "category_id", cat, "sub_category_id", sub, "name", p[0], "unique_code", p[1],
                    "sales_price", p[2], "purchase_price", "40", "opening_stock_quantity", "10", "opening_stock_date", "2024-04-01")).get("server_productId").getAsString());
        customerId = add(auth, "customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001", "customer_selected", "regular",
                "c_tax_applicable", "S");
    }

    /** Pairs the shop's thermal printer with the device; returns what it receives once the bill connects. */
    private static BluetoothDevice printer() {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("ANTHERMAL");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
        return printer;
    }

    /** Reads what the app writes to the printer's socket, in the background. */
    private static ByteArrayOutputStream received(InputStream sink) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread t = new Thread(() -> {
            try {
                for (int b; (b = sink.read()) >= 0; ) synchronized (out) { out.write(b); }
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return out;
    }

    /** The stand-in's bills of the signed-in shop, each as "invoice|customer|payable|payment type|lines (product x quantity)". */
    static List<String> serverBills() throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : post("sales/get_shop_sales_data", "user_id", pref("user_id"), "token", pref("token_id")).getAsJsonArray("data")) {
            JsonObject bill = post("sales/get_sell_information", "user_id", pref("user_id"), "token", pref("token_id"), "sell_id",
                    e.getAsJsonObject().get("id").getAsString()).getAsJsonObject("data");
            StringBuilder b = new StringBuilder(bill.get("invoice_id").getAsString() + "|" + bill.get("customer_name").getAsString() + "|"
                    + bill.get("payable_amount").getAsString() + "|" + bill.get("payment_type").getAsString() + "|");
            for (JsonElement l : bill.getAsJsonArray("products"))
                b.append(l.getAsJsonObject().get("product_name").getAsString()).append(" x").append(l.getAsJsonObject().get("quantity").getAsString()).append(' ');
            out.add(b.toString().trim());
        }
        return out;
    }

    @Test
    public void anItemWiseBillIsTaxedNumberedByTheServerSharedAndPrinted() throws Exception {
        shop("has_print", "1", "enable_invoice_sms_from_app", "1", "has_gst", "1", "vat_type", "exclusive");
        printer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        drawer(signIn(phone, password), "mainSales");
        ManageSellActivity customers = follow(ManageSellActivity.class);
        ListView list = customers.findViewById(R.id.lst_customers);
        waitFor("the customers", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        SelectItemActivityExpandList items = follow(SelectItemActivityExpandList.class);
        ((ExpandableListView) items.findViewById(R.id.mainList)).expandGroup(0);
        waitFor("the products", () -> shown(items.getWindow().getDecorView(), R.id.img_btn_plus).size() == 2);
        shown(items.getWindow().getDecorView(), R.id.img_btn_plus).get(1).performClick();
        scan(items, "8901");
        System.out.println("MARK " + toast() + texts(items.getWindow().getDecorView()));
        scan(items, "8901");
        shadowOf(items).clickMenuItem(R.id.action_gotobiling);
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        waitFor("the printer", () -> bill.mmSocket != null);
        ByteArrayOutputStream printed = received(shadowOf(bill.mmSocket).getOutputStreamSink());
        System.out.println("MARK " + texts(bill.getWindow().getDecorView()));
        ((EditText) bill.findViewById(R.id.edt_direct_amount)).setText("10");
        bill.findViewById(R.id.txt_action_direct_discount_apply).performClick();
        System.out.println("MARK " + texts(bill.getWindow().getDecorView()));
        bill.findViewById(R.id.btn_make_payment).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the invoice number", () -> !rows("SELECT invoice_id FROM customer_sale WHERE server_id > 0").isEmpty());
        System.out.println("MARK " + toast() + rows("SELECT * FROM customer_sale") + rows("SELECT * FROM customer_sale_product"));
        System.out.println("MARK " + serverBills());
        System.out.println("MARK " + rows("SELECT name, current_points, points_credit FROM customer") + serverCustomers() + rows("SELECT name, closing_stock_quantity, total_sales_quantity FROM product"));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("MARK " + sms + sms.getStringExtra("sms_body"));
        answer(DialogInterface.BUTTON_POSITIVE);
        System.out.println("MARK " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Thread.sleep(500);
        synchronized (printed) { System.out.println("MARK " + printed.toString(StandardCharsets.US_ASCII).replace('\n', '~')); }
    }

    @Test
    public void aQuickBillByTotalIsPrintedAtOnceAndUploadedAfter() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        shop("product_category", "0", "has_print", "1");
        printer();
        drawer(signIn(phone, password), "mainSales");
        ManageSellActivity customers = follow(ManageSellActivity.class);
        ListView list = customers.findViewById(R.id.lst_customers);
        waitFor("the customers", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        InputDirectTotalAmountActivity bill = follow(InputDirectTotalAmountActivity.class);
        waitFor("the printer", () -> bill.mmSocket != null);
        ByteArrayOutputStream printed = received(shadowOf(bill.mmSocket).getOutputStreamSink());
        ((EditText) bill.findViewById(R.id.edt_final_total)).setText("250");
        bill.findViewById(R.id.btn_save_and_exit).performClick();
        System.out.println("MARK " + texts(bill.getWindow().getDecorView()));
        bill.findViewById(R.id.btn_make_payment).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        System.out.println("MARK " + rows("SELECT * FROM customer_sale"));
        Thread.sleep(300);
        synchronized (printed) { System.out.println("MARK " + printed.toString(StandardCharsets.US_ASCII).replace('\n', '~')); }
        upload();
        System.out.println("MARK " + bill.isFinishing() + rows("SELECT * FROM customer_sale") + serverBills() + serverCustomers());
    }

    @Test
    public void aBillAgainstASalesOrderBillsItsPendingLines() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        shop("is_using_sales_order", "1");
        String rice = productIds.get(0), customer = customerId;
        add(auth, "order/createOrder", "order_id", "0", "customer_id", customer, "order_date", "2024-05-02", "total_product_amount", "250",
                "total_discount", "0", "total_amount_after_discount", "250", "total_final_amount", "250", "igst_or_sgst", "S",
                "items", "[{\"product_id\":\"" + rice + "\",\"qty\":\"5\",\"price\":\"50\",\"final_product_amount\":\"250\"}]");
        drawer(signIn(phone, password), "mainSalesBillingAgainstOrder");
        SalesAgainstOrderActivity customers = follow(SalesAgainstOrderActivity.class);
        ListView list = customers.findViewById(R.id.lst_customers);
        waitFor("the customers", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        SelectItemActivityExpandList items = follow(SelectItemActivityExpandList.class);
        System.out.println("MARK " + texts(items.getWindow().getDecorView()) + rows("SELECT * FROM sales_order") + rows("SELECT * FROM sales_order_product"));
        items.findViewById(R.id.btn_ok).performClick();
        SalesBilingCalculatorActivity bill = arrive(SalesBilingCalculatorActivity.class);
        System.out.println("MARK " + texts(bill.getWindow().getDecorView()));
        bill.findViewById(R.id.btn_make_payment).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the invoice number", () -> !rows("SELECT invoice_id FROM customer_sale WHERE server_id > 0").isEmpty());
        System.out.println("MARK " + toast() + serverBills() + rows("SELECT * FROM sales_order_product") + post("order/getSalesOrderData", "user_id", pref("user_id"), "token", pref("token_id"), "sales_order_id", "x"));
    }

    /** Taps the scan button; zxing's capture screen reads code and answers the request. */
    private static void scan(Activity screen, String code) {
        screen.findViewById(R.id.ib_scan).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }
}
