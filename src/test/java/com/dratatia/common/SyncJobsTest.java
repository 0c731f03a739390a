package com.dratatia.common;

import static com.dratatia.Category.CatalogJobsTest.DAIRY;
import static com.dratatia.Category.CatalogJobsTest.MILK;
import static com.dratatia.Category.CatalogJobsTest.SUB_CATEGORIES;
import static com.dratatia.Category.CatalogJobsTest.product;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratatia.AppTest;
import com.dratatia.Products.AddProductActivity;
import com.dratatia.Products.ProductsListActivity;
import com.dratatia.dashboard.DashboardActivity;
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

/** Issue 17: sync (#12: pull what changed on the server, push pending edits) and the upload-error log (#13), against the stand-in. */
@Config(qualifiers = "h1280dp")
public class SyncJobsTest extends AppTest {

    private final String phone = newPhone();
    private final List<String> ids = new ArrayList<>();

    @Test
    public void aProductEditedOnOneDeviceReachesTheOtherWhenItSyncs() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // the owner's device has the shop; a staff user's device edits a product, the owner's device syncs
        verifiedShop(phone, ids, SUB_CATEGORIES, DAIRY, MILK, product("Paneer", "120", "opening_stock_quantity", "10"));
        String staff = newPhone();
        staffUser(staff);
        Runnable ownersDevice = keepDevice();
        ActivityController<ProductsListActivity> list = drawer(signIn(staff, PASSWORD), "mainProduct", ProductsListActivity.class);
        cell(list.get(), R.id.lst_product_category, "Paneer").findViewById(R.id.rlMain).performClick();
        AddProductActivity edit = open(AddProductActivity.class).get();
        type(edit, R.id.edt_product_price, "125");
        edit.findViewById(R.id.btn_submit_add_pro).performClick();
        upload();

        ownersDevice.run();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        DashboardActivity dashboard = follow(DashboardActivity.class);
        assertEquals(List.of("120"), rows("SELECT sales_price FROM product"));
        shadowOf(dashboard).clickMenuItem(R.id.action_sync);
        assertEquals(1, sync(true));
        waitFor("the change", () -> rows("SELECT sales_price FROM product").equals(List.of("125")));
        assertEquals(List.of(ids.get(3) + "|Paneer|125|0|Milk"), rows("SELECT p.server_id, p.name, p.sales_price, p.is_update, s.category_name"
                + " FROM product p JOIN shop_sub_category s ON s.local_id = p.sub_cat_local_id"));
        ProductsListActivity shown = drawer(dashboard, "mainProduct", ProductsListActivity.class).get();
        assertEquals(List.of("Paneer", "Rs. 125.00"), cells(shown, R.id.lst_product_category, 2));
    }

    // ---- devices, users and the services ----

    /** Adds a staff user at the shop's location from another device; the staff user sets the password through a reset. */
    private static void staffUser(String staff) throws IOException {
        post("user/add_update_company_users", "user_id", pref("user_id"), "token", pref("token_id"), "owner_name", "Ravi",
                "shop_phone_number", staff, "location_id", pref("shop_location_id"));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            post("user/forgot_password", "phone", staff);
        } finally {
            System.setOut(out);
        }
        Matcher otp = Pattern.compile(staff + ": (\\d+)").matcher(log.toString());
        otp.find();
        post("user/verify_otp_for_forgot_password", "phone", staff, "otp", otp.group(1), "password", PASSWORD);
    }

    /**
     * Keeps this device's database and settings and leaves a fresh app, as on a second device; the returned step puts
     * the kept device back (the host runs one app at a time).
     */
    private static Runnable keepDevice() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DatabaseHelper.getHelper(app).getWritableDatabase();
        File copy = File.createTempFile("device", ".db");
        copy.delete();
        db.execSQL("VACUUM INTO ?", new Object[]{copy.getPath()});
        SharedPreferences settings = app.getSharedPreferences("smart_shop_settings_preference", 0);
        Map<String, ?> kept = new HashMap<>(settings.getAll());
        DatabaseHelper.getHelper(app).clearTables();
        settings.edit().clear().commit();
        return () -> {
            SharedPreferences.Editor e = settings.edit().clear();
            kept.forEach((k, v) -> {
                if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
                else e.putString(k, (String) v);
            });
            e.commit();
            db.execSQL("ATTACH DATABASE ? AS kept", new Object[]{copy.getPath()});
            List<String> tables = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT name FROM kept.sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
                while (c.moveToNext()) tables.add(c.getString(0));
            }
            for (String t : tables) {
                db.execSQL("DELETE FROM main." + t);
                db.execSQL("INSERT INTO main." + t + " SELECT * FROM kept." + t);
            }
            db.execSQL("DETACH DATABASE kept");
        };
    }

    /** Runs the sync service a screen started, as the host runs a started service; returns how many changes it fetches. */
    private static int sync(boolean pullOnly) {
        Intent[] next = new Intent[1];
        waitFor("the sync to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(SyncService.class.getName() + "|" + pullOnly, next[0].getComponent().getClassName() + "|" + next[0].hasExtra("send_local"));
        int[] count = {-1};
        BroadcastReceiver told = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count[0] = intent.getIntExtra("count", 0);
            }
        };
        RuntimeEnvironment.getApplication().registerReceiver(told, new IntentFilter(SyncService.BROADCAST_SYNC_DATA), Context.RECEIVER_EXPORTED);
        Robolectric.buildService(SyncService.class, next[0]).create().startCommand(0, 1);
        waitFor("the sync", () -> count[0] >= 0);
        RuntimeEnvironment.getApplication().unregisterReceiver(told);
        return count[0];
    }
}
