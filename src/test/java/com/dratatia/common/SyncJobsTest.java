package com.dratatia.common;

import static com.dratatia.Category.CatalogJobsTest.DAIRY;
import static com.dratatia.Category.CatalogJobsTest.MILK;
import static com.dratatia.Category.CatalogJobsTest.SUB_CATEGORIES;
import static com.dratatia.Category.CatalogJobsTest.product;
import static com.dratatia.Category.CatalogJobsTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratatia.AppTest;
import com.dratatia.Products.AddProductActivity;
import com.dratatia.Products.ProductsListActivity;
import com.dratatia.Products.UpdateProductOpeningStockActivity;
import com.dratatia.auth.LoginActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.notification.NotificationActivity;
import com.dratatia.notification.ServerNotificationActivity;
import com.dratatia.supershop.LauncherActivity;
import com.dratatia.supershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import DB.DatabaseHelper;
import model.Product;

/** Sync (pull what changed on the server, push pending edits) and the upload-error log, against the stand-in. */
@Config(qualifiers = "h1280dp")
public class SyncJobsTest extends AppTest {

    /**
     * Each test gets its own shop phone, because JUnit 4 creates a new instance per test.
     */
    private final String phone = newPhone();
    /**
     * verifiedShop fills this list with server ids in creation order. The tests read index 1 as
     * the category, 2 as the sub-category and 3 as the first product.
     */
    private final List<String> ids = new ArrayList<>();

    @Test
    public void aProductEditedOnOneDeviceReachesTheOtherWhenItSyncs() throws Exception {
        // the owner's device has the shop; a staff user's device edits a product, the owner's device syncs
        verifiedShop(phone, ids, SUB_CATEGORIES, DAIRY, MILK, product("Paneer", "120", "opening_stock_quantity", "10"));
        // A server-side sale for the product, so the staff device's first download brings in a
        // sale row.
        post("sales/createSales", "user_id", pref("user_id"), "token", pref("token_id"), "items", "[{\"product_id\":\"" + ids.get(3) + "\"}]");
        String staff = newPhone();
        staffUser(staff);
        // The owner's data is set aside here, so the staff user signs in on what behaves as a new
        // device.
        Runnable ownersDevice = keepDevice();
        ActivityController<ProductsListActivity> list = drawer(signIn(staff, PASSWORD), "mainProduct", ProductsListActivity.class);
        assertEquals(List.of("Paneer"), rows("SELECT p.name FROM customer_sale_product s JOIN product p ON p.local_id = s.local_product_id"));
        cell(list.get(), R.id.lst_product_category, "Paneer").findViewById(R.id.rlMain).performClick();
        AddProductActivity edit = open(AddProductActivity.class).get();
        type(edit, R.id.edt_product_price, "125");
        click(edit, R.id.btn_submit_add_pro);
        // upload pushes the price edit to the server.
        upload();

        // Puts the owner's database and settings back. The owner's device still holds the old
        // price until it syncs.
        ownersDevice.run();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        DashboardActivity dashboard = follow(DashboardActivity.class);
        assertEquals(List.of("120"), rows("SELECT sales_price FROM product"));
        shadowOf(dashboard).clickMenuItem(R.id.action_sync);
        // The sync menu item starts a pull; its intent carries send_local, which sync(true)
        // expects.
        sync(true);
        // The pulled change is written asynchronously, so this polls.
        waitFor("the change", () -> rows("SELECT sales_price FROM product").equals(List.of("125")));
        // The pulled row keeps its server id and sub-category, and has is_update 0.
        assertEquals(List.of(ids.get(3) + "|Paneer|125|0|Milk"), rows("SELECT p.server_id, p.name, p.sales_price, p.is_update, s.category_name"
                + " FROM product p JOIN shop_sub_category s ON s.local_id = p.sub_cat_local_id"));
        ProductsListActivity shown = drawer(dashboard, "mainProduct", ProductsListActivity.class).get();
        // The first two cells of the list row show the name and the formatted price.
        assertEquals(List.of("Paneer", "Rs. 125.00"), cells(shown, R.id.lst_product_category, 2));
    }

    @Test
    public void aPushTheServerRefusesIsPostedAndListedInTheUploadErrorLog() throws Exception {
        ActivityController<ProductsListActivity> list = drawer(verifiedShop(phone, ids, SUB_CATEGORIES, DAIRY, MILK, product("Ghee", "400")),
                "mainProduct", ProductsListActivity.class);
        // meanwhile the product is deleted from another device
        post("products/delete_product", "user_id", pref("user_id"), "token", pref("token_id"), "server_productId", ids.get(3));
        click(list.get(), R.id.txtUpdateProductOpeningStock);
        UpdateProductOpeningStockActivity stock = open(UpdateProductOpeningStockActivity.class).get();
        type(stock, R.id.edt_stock_qty, "5");
        click(stock, R.id.btn_submit_add_pro);
        upload();
        // The refused stock update keeps its status at 1.
        assertEquals(List.of("1"), rows("SELECT opening_stock_update_status FROM product"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Unknown product", shadowOf(posted).getContentText());
        assertNotNull("a phone shows it only in a channel the app created", manager.getNotificationChannel(String.valueOf(posted.getChannelId())));
        // Opening the notification's content intent shows the upload-error log with the screen
        // name and the server's message.
        ActivityController<NotificationActivity> log = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(posted.contentIntent).getSavedIntent()).setup();
        assertEquals(List.of(stock.getString(R.string.update_opening_prod_stock), "Unknown product. Please Sync to get updated records."),
                cells(log.get(), R.id.lst_notification, 2));
        // Closing the log screen empties the notifications table.
        log.pause().stop().destroy();
        assertEquals(List.of(), rows("SELECT * FROM notifications"));
    }

    @Test
    public void anOpeningStockAnsweredWithAnHttpErrorStaysPendingAndTheUploadEnds() throws Exception {
        ActivityController<ProductsListActivity> list = drawer(verifiedShop(phone, ids, SUB_CATEGORIES, DAIRY, MILK, product("Ghee", "400")),
                "mainProduct", ProductsListActivity.class);
        answerWithHttpError("products/updateProductOpeningStock");
        click(list.get(), R.id.txtUpdateProductOpeningStock);
        UpdateProductOpeningStockActivity stock = open(UpdateProductOpeningStockActivity.class).get();
        type(stock, R.id.edt_stock_qty, "5");
        click(stock, R.id.btn_submit_add_pro);
        upload();
        // The quantity 5 stays on the device with status 1, and upload() still returns.
        assertEquals(List.of("5|1"), rows("SELECT opening_stock_quantity, opening_stock_update_status FROM product"));
    }

    @Test
    public void aFirstDownloadThatCannotBeSavedSaysSo() throws Exception {
        String[] auth = verifiedShop(phone, PASSWORD);
        typeLogin(phone, PASSWORD);
        Intent sync = started(SyncActivity.class);
        // The loyalty setting is blanked between the login and the sync screen's setup, so the
        // first download cannot be saved.
        server.shops.get(auth[1]).data.put("rs_for_redemption", ""); // meanwhile the loyalty setting is unset on the server
        // The sync screen is built from the intent that the login started, after the server data
        // was changed.
        Robolectric.buildActivity(SyncActivity.class, sync).setup();
        waitForToast("Sync failed");
    }

    @Test
    public void openingTheNotificationScreenPushesEditsMadeOfflineAndPullsEachKindOfChange() throws Exception {
        DashboardActivity dashboard = verifiedShop(phone, ids, SUB_CATEGORIES, DAIRY, MILK, product("Paneer", "120"), product("Ghee", "400"),
                new String[]{"customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001"});
        // offline, a deletion and an opening stock stay pending on the device
        online(false);
        ActivityController<ProductsListActivity> list = drawer(dashboard, "mainProduct", ProductsListActivity.class);
        cell(list.get(), R.id.lst_product_category, "Ghee").findViewById(R.id.img_btn_del).performClick();
        confirm();
        upload();
        click(list.get(), R.id.txtUpdateProductOpeningStock);
        UpdateProductOpeningStockActivity stock = open(UpdateProductOpeningStockActivity.class).get();
        type(stock, R.id.edt_stock_qty, "5");
        click(stock, R.id.btn_submit_add_pro);
        upload();
        // Ghee is marked deleted (is_deleted 1), and Paneer holds a pending stock of 5 with status
        // 1.
        assertEquals(List.of("Ghee|0|0|1", "Paneer|5|1|0"), rows("SELECT name, opening_stock_quantity, opening_stock_update_status, is_deleted"
                + " FROM product ORDER BY name"));
        // meanwhile another device renames the category and the sub-category, adds a product and takes a sales order
        String[] auth = {"user_id", pref("user_id"), "token", pref("token_id")};
        post(DAIRY[0], with(auth, "id", ids.get(1), "category_name", "Fresh Dairy", "cat_points", "2", "for_g_s", "0"));
        post(MILK[0], with(auth, "id", ids.get(2), "parent_id", ids.get(1), "category_name", "Toned Milk", "cat_points", "2", "reOrderDays", "7"));
        post("products/add_update_products", with(auth, "category_id", ids.get(1), "sub_category_id", ids.get(2), "name", "Curd", "sales_price", "40",
                "opening_stock_quantity", "20", "opening_stock_date", "2024-05-01"));
        String order = post("order/createOrder", with(auth, "order_id", "0", "customer_id", ids.get(5), "order_date", "2024-05-02",
                "total_product_amount", "240", "total_final_amount", "240", "items", "[{\"product_id\":\"" + ids.get(3) + "\",\"qty\":\"2\","
                        + "\"price\":\"120\",\"final_product_amount\":\"240\"}]")).get("id").getAsString();

        online(true);
        // Opening the notification screen starts a sync without the send_local extra, hence
        // sync(false); upload() then runs the push.
        shadowOf(dashboard).clickMenuItem(R.id.action_notification);
        open(ServerNotificationActivity.class);
        sync(false);
        upload();
        // Expected after push and pull: both live products sit under the renamed category and
        // sub-category, Ghee is gone, and the order appears as id, customer, amount, product and
        // quantity.
        List<String> changed = List.of("Fresh Dairy|Toned Milk|Paneer|5|0", "Fresh Dairy|Toned Milk|Curd|20|0", order + "|Asha Rao|240|Paneer|2");
        String sql = "SELECT c.category_name, s.category_name, p.name, p.opening_stock_quantity, p.opening_stock_update_status FROM product p"
                + " JOIN shop_sub_category s ON s.local_id = p.sub_cat_local_id JOIN shop_category c ON c.local_id = s.cat_local_id UNION ALL"
                + " SELECT o.server_id, o.name, o.final_amount, p.name, p.quantity FROM sales_order o JOIN sales_order_product p ON p.sales_order_id = o.server_id";
        // The two SELECTs are joined with UNION ALL into one list of "|"-joined rows, and the test
        // polls until it matches.
        waitFor("the changes " + changed, () -> rows(sql).equals(changed));
        List<String> onServer = new ArrayList<>();
        // The server now holds the pushed stock of 5 for Paneer and the new product Curd.
        for (Product p : server().getCategoryList().get(0).getSubCategoryList().get(0).getProductList()) onServer.add(p.getName() + "|" + p.getOpeningStockQuantity());
        assertEquals(List.of("Paneer|5", "Curd|20"), onServer);
    }

    @Test
    public void aSyncAfterTheSameUserSignedInOnAnotherDeviceSignsOut() throws Exception {
        DashboardActivity dashboard = verifiedShop(phone, ids);
        // A second server login for the same user happens outside the app, before this device
        // syncs.
        serverLogin(phone, PASSWORD);
        shadowOf(dashboard).clickMenuItem(R.id.action_sync);
        // Runs the service the sync menu started; it sees the session has ended, and the app goes
        // to the login screen with the token cleared.
        Robolectric.buildService(SyncService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        started(LoginActivity.class);
        assertEquals("", pref("token_id"));
    }

    // ---- devices, users and the services ----

    /** Adds a staff user at the shop's location from another device; the staff user sets the password through a reset. */
    private static void staffUser(String staff) throws IOException {
        // Creates the staff user at the shop's location, using the owner's session.
        post("user/add_update_company_users", "user_id", pref("user_id"), "token", pref("token_id"), "owner_name", "Ravi",
                "shop_phone_number", staff, "location_id", pref("shop_location_id"));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured only around the reset request, so the OTP is read from that call
        // alone.
        System.setOut(new PrintStream(log, true));
        try {
            post("user/forgot_password", "phone", staff);
        } finally {
            System.setOut(out);
        }
        // If no code was printed, find() returns false and group(1) throws IllegalStateException,
        // failing the test.
        Matcher otp = Pattern.compile(staff + ": (\\d+)").matcher(log.toString());
        otp.find();
        // The printed OTP sets the staff user's password to the shared test password.
        post("user/verify_otp_for_forgot_password", "phone", staff, "otp", otp.group(1), "password", PASSWORD);
    }

    /**
     * Keeps this device's database and settings and leaves a fresh app, as on a second device; the returned step puts
     * the kept device back (Robolectric runs one app per test, so the two devices take turns).
     */
    private static Runnable keepDevice() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DatabaseHelper.getHelper(app).getWritableDatabase();
        // A unique temporary name is reserved and the file removed, so that VACUUM INTO creates
        // the copy itself.
        File copy = File.createTempFile("device", ".db");
        copy.delete();
        db.execSQL("VACUUM INTO ?", new Object[]{copy.getPath()});
        SharedPreferences settings = app.getSharedPreferences("smart_shop_settings_preference", 0);
        // The settings are copied before they are cleared, since the clear would otherwise remove
        // the values to restore.
        Map<String, ?> kept = new HashMap<>(settings.getAll());
        // The tables and settings are emptied, and the same helper and connection are kept for the
        // second device.
        DatabaseHelper.getHelper(app).clearTables();
        settings.edit().clear().commit();
        return () -> {
            SharedPreferences.Editor e = settings.edit().clear();
            kept.forEach((k, v) -> {
                // Saved values are put back as booleans or strings.
                if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
                else e.putString(k, (String) v);
            });
            e.commit();
            // The copy is attached next to the live database, so each table can be refilled from
            // it in plain SQL.
            db.execSQL("ATTACH DATABASE ? AS kept", new Object[]{copy.getPath()});
            List<String> tables = new ArrayList<>();
            // Lists the copy's own tables, leaving out Android's metadata and SQLite's sequence
            // table.
            try (Cursor c = db.rawQuery("SELECT name FROM kept.sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
                while (c.moveToNext()) tables.add(c.getString(0));
            }
            for (String t : tables) {
                // Each table is emptied before the kept rows are copied in, so the second device's
                // rows do not remain.
                db.execSQL("DELETE FROM main." + t);
                db.execSQL("INSERT INTO main." + t + " SELECT * FROM kept." + t);
            }
            db.execSQL("DETACH DATABASE kept");
        };
    }

    /** Takes the device off the network, or back on. */
    private static void online(boolean on) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every reported network gets the same state, so none stays connected.
        for (NetworkInfo n : network.getAllNetworkInfo()) shadowOf(n).setConnectionStatus(on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** Runs the sync service a screen started, as the host runs a started service, until it has asked for every change. */
    private static void sync(boolean pullOnly) {
        Intent[] next = new Intent[1];
        // Polls until a started service appears, and keeps the intent for running it.
        waitFor("the sync to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // Checks both the service class and that the send_local extra is present exactly when
        // pullOnly is true.
        assertEquals(SyncService.class.getName() + "|" + pullOnly, next[0].getComponent().getClassName() + "|" + next[0].hasExtra("send_local"));
        boolean[] asked = {false};
        // The flag is set when the service broadcasts BROADCAST_SYNC_DATA.
        BroadcastReceiver told = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                asked[0] = true;
            }
        };
        // The receiver is registered before the service runs, so its broadcast cannot be missed.
        RuntimeEnvironment.getApplication().registerReceiver(told, new IntentFilter(SyncService.BROADCAST_SYNC_DATA), Context.RECEIVER_EXPORTED);
        // create then startCommand, as the host runs a started service.
        Robolectric.buildService(SyncService.class, next[0]).create().startCommand(0, 1);
        waitFor("the sync", () -> asked[0]);
        // Unregistering keeps receivers from piling up across calls.
        RuntimeEnvironment.getApplication().unregisterReceiver(told);
    }
}
