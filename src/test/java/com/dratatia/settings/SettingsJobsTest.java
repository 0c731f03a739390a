package com.dratatia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratatia.AppTest;
import com.dratatia.SalesBilling.CarouselActivity;
import com.dratatia.auth.LoginActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.Locations.AddLocationActivity;
import com.dratatia.settings.Locations.LocationsListActivity;
import com.dratatia.settings.SettingPreferences.SettingsActivity;
import com.dratatia.settings.Users.AddUserActivity;
import com.dratatia.settings.Users.UsersListActivity;
import com.dratatia.settings.vat_invoice.VatInvoiceSetupActivity;
import com.dratatia.supershop.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.ExpandedMenuModel;
import model.Locations;
import model.ShopData;
import model.SyncData;
import model.User;

/** Issue 16: shop settings (#53), GST invoice setup and print layout (#54), staff users (#57), locations (#58). */
public class SettingsJobsTest extends AppTest {

    private final String phone = newPhone(), password = "secret1";
    private String shop;

    @Test
    public void shopSettingsAreSavedAndTurnOnTheirDrawerGroups() throws Exception {
        DashboardActivity dashboard = verifiedShop();
        assertFalse(tags(dashboard).contains("mainOutReceipt"));
        SettingsActivity form = settings(dashboard);
        select(form, R.id.sp_use_outstanding, 0);
        select(form, R.id.sp_use_accounting, 0);
        select(form, R.id.sp_use_sales_order, 0);
        select(form, R.id.sp_vip_time, 2);
        form.findViewById(R.id.checkBoxMultiLocation).performClick();
        form.findViewById(R.id.edt_start_month).performClick();
        DatePickerDialog month = (DatePickerDialog) ShadowDialog.getLatestDialog();
        month.updateDate(2024, 3, 1);
        month.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.edt_shop_prefix, "SHP"); // registerShop's "SH" is shorter than the form allows
        type(form, R.id.edt_max_journal_account, "6");
        type(form, R.id.edt_sales_account_name, "Counter sales");
        fillLoyaltyAndAddress(form);
        form.findViewById(R.id.btn_submit).performClick();
        follow(DashboardActivity.class);
        assertEquals(form.getString(R.string.setting_stored_successfully), ShadowToast.getTextOfLatestToast());

        ShopData saved = serverSettings();
        assertEquals("1|1|1|1|500|3|04/24|6|Counter sales|MG Road", String.join("|", saved.getIs_using_outstanding(),
                saved.getIs_using_financial_accounting(), saved.getIs_using_sales_order(), saved.getHasMultiLocations(),
                saved.getVipRsPerMonth(), saved.getVipTimePeriod(), saved.getFinancial_month(), saved.getMax_journal_accounts(),
                saved.getSales_account_name(), saved.getShopAddress()));
        assertEquals(List.of("1|1|3|MG Road|Counter sales"), rows("SELECT is_using_outstanding, has_multi_locations, vip_time_period,"
                + " shop_address, sales_account_name FROM shop_keeper"));
        List<String> drawer = tags(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        assertTrue(drawer.toString(), drawer.containsAll(List.of("mainOutReceipt", "mainAccMaster", "mainSalesBillingAgainstOrder")));
    }

    @Test
    public void theSettingsFormShowsWhatItsChecksRefuse() throws Exception {
        SettingsActivity form = settings(verifiedShop());
        fillLoyaltyAndAddress(form);
        type(form, R.id.edt_shop_prefix, "AB");
        assertRefused(form, R.string.prefix_contains_three_character);
        type(form, R.id.edt_shop_prefix, "ABC");
        select(form, R.id.sp_point_for_sale_points, 9);
        select(form, R.id.sp_point_for_sale_rs, 0);
        assertRefused(form, R.string.select_value_according_to_other);
        select(form, R.id.sp_point_for_sale_points, 0);
        select(form, R.id.sp_use_accounting, 0);
        type(form, R.id.edt_max_journal_account, "2");
        assertRefused(form, R.string.validate_max_journal_account);
        assertEquals("SH|0", serverSettings().getShopPrefix() + "|" + serverSettings().getIs_using_financial_accounting());
    }

    @Test
    public void gstSetupWithAPrintLayoutIsSavedAndShownAfterSigningInAgain() throws Exception {
        VatInvoiceSetupActivity gst = drawer(verifiedShop(), "mainSettingGst", VatInvoiceSetupActivity.class);
        assertEquals("Layout 1", text(gst, R.id.txt_selected_layout));
        gst.findViewById(R.id.rad_pyes).performClick();
        gst.findViewById(R.id.ll_pint).performClick();
        Intent request = started(CarouselActivity.class);
        CarouselActivity layouts = Robolectric.buildActivity(CarouselActivity.class, request).setup().get();
        ((ViewPager) layouts.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (View page : pages(layouts)) if (text(page, R.id.PageNumber).equals("Layout 3")) page.findViewById(R.id.btn_ok).performClick();
        shadowOf(gst).receiveResult(request, shadowOf(layouts).getResultCode(), shadowOf(layouts).getResultIntent());
        assertEquals("Layout 3", text(gst, R.id.txt_selected_layout));
        gst.findViewById(R.id.rad_vyes).performClick();
        type(gst, R.id.edt_sgst, "9");
        type(gst, R.id.edt_cgst, "9");
        type(gst, R.id.edt_igst, "18");
        type(gst, R.id.edt_vat_num_state_code, "27");
        type(gst, R.id.edt_vat_num, "123456789012");
        gst.findViewById(R.id.btn_submit).performClick();
        assertEquals(gst.getString(R.string.validate_gstin_no), ShadowToast.getTextOfLatestToast());
        type(gst, R.id.edt_vat_num, "27ABCDE1234F1Z5");
        gst.findViewById(R.id.btn_submit).performClick();
        // turning GST on signs the user out (the login screen under the dashboard), so that the next sign-in brings it down
        started(DashboardActivity.class);
        started(LoginActivity.class);
        assertEquals("0", pref("isLoggedIn"));
        ShopData saved = serverSettings();
        assertEquals("1|1|9|9|18|27|27ABCDE1234F1Z5|3", String.join("|", saved.getHasGst(), saved.getHasPrint(), saved.getDefaultSGST(),
                saved.getDefaultCGST(), saved.getDefault_IGST(), "" + saved.getGst_state_code(), saved.getGstTinNumber(), saved.getLayoutId()));

        VatInvoiceSetupActivity again = drawer(signIn(phone, password), "mainSettingGst", VatInvoiceSetupActivity.class);
        assertEquals(List.of("1|1|27ABCDE1234F1Z5|3"), rows("SELECT has_gst, has_print, vat_tin_number, layout_id FROM shop_keeper"));
        assertEquals("Layout 3|27ABCDE1234F1Z5|true", text(again, R.id.txt_selected_layout) + "|" + text(again, R.id.edt_vat_num)
                + "|" + ((android.widget.RadioButton) again.findViewById(R.id.rad_vyes)).isChecked());
        again.findViewById(R.id.btn_submit).performClick();
        started(DashboardActivity.class);
        assertEquals("3", serverSettings().getLayoutId());
    }

    @Test
    public void addEditAndDeleteAStaffUserAtABranch() throws Exception {
        DashboardActivity dashboard = verifiedShop("has_multi_locations", "1");
        UsersListActivity list = drawer(dashboard, "mainSettingUser", UsersListActivity.class);
        list.findViewById(R.id.img_add).performClick();
        AddUserActivity add = follow(AddUserActivity.class);
        type(add, R.id.edt_shop_name, "Ravi Kumar");
        type(add, R.id.edt_phno, "9811122233");
        select(add, R.id.sp_location, 1);
        add.findViewById(R.id.btn_submit).performClick();
        upload();
        assertTrue(add.isFinishing());
        String id = rows("SELECT server_id FROM user WHERE is_update=0").get(0), branch = rows("SELECT server_id FROM location WHERE shop_title='Branch'").get(0);
        assertEquals(List.of(id + "|Ravi Kumar|9811122233|" + branch), serverUsers());

        UsersListActivity after = drawer(list, "mainSettingUser", UsersListActivity.class);
        View row = row(after, R.id.lst_users, "Ravi Kumar");
        assertTrue(texts(row).contains("Branch"));
        row.findViewById(R.id.img_btn_edit).performClick();
        AddUserActivity edit = follow(AddUserActivity.class);
        type(edit, R.id.edt_shop_name, "Ravi K");
        edit.findViewById(R.id.btn_submit).performClick();
        upload();
        assertEquals(List.of(id + "|Ravi K|9811122233|" + branch), serverUsers());

        row(drawer(after, "mainSettingUser", UsersListActivity.class), R.id.lst_users, "Ravi K").findViewById(R.id.img_btn_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM user"));
        assertEquals(List.of(), serverUsers());
    }

    @Test
    public void aStaffUserNeedsATenDigitPhoneThatNoOtherUserHas() throws Exception {
        UsersListActivity list = drawer(verifiedShop(), "mainSettingUser", UsersListActivity.class);
        list.findViewById(R.id.img_add).performClick();
        AddUserActivity add = follow(AddUserActivity.class);
        type(add, R.id.edt_shop_name, "Ravi");
        type(add, R.id.edt_phno, "98111");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(add.getString(R.string.phone_number_contains_ten_digit), ShadowToast.getTextOfLatestToast());
        // the owner's phone is taken on the server: the upload drops the row and logs the server's message
        type(add, R.id.edt_phno, phone);
        add.findViewById(R.id.btn_submit).performClick();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM user"));
        assertEquals(List.of("Phone number already registered. Please Sync to get updated records."), rows("SELECT error_message FROM notifications"));
        AddUserActivity second = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        type(second, R.id.edt_shop_name, "Asha");
        type(second, R.id.edt_phno, "9811122233");
        second.findViewById(R.id.btn_submit).performClick();
        upload();
        AddUserActivity third = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        type(third, R.id.edt_shop_name, "Other");
        type(third, R.id.edt_phno, "9811122233");
        third.findViewById(R.id.btn_submit).performClick();
        assertEquals(add.getString(R.string.phone_number_already_registered), ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverUsers().size());
    }

    @Test
    public void addEditAndDeleteALocation() throws Exception {
        LocationsListActivity list = drawer(verifiedShop(), "mainSettingLocation", LocationsListActivity.class);
        list.findViewById(R.id.img_add).performClick();
        AddLocationActivity add = follow(AddLocationActivity.class);
        type(add, R.id.edt_shop_name, "Andheri");
        type(add, R.id.edt_loc_prefix, "AN");
        type(add, R.id.edt_invoice_series, "100");
        type(add, R.id.edt_addres, "Link Road");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(add.getString(R.string.validate_location_preference), ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_loc_prefix, "AND");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(add.getString(R.string.location_added_successfully), ShadowToast.getTextOfLatestToast());
        upload();
        assertTrue(add.isFinishing());
        String id = rows("SELECT server_id FROM location WHERE shop_title='Andheri' AND is_update=0").get(0);
        assertTrue(serverLocations().contains(id + "|Andheri|Link Road|AND|100"));

        LocationsListActivity after = drawer(list, "mainSettingLocation", LocationsListActivity.class);
        row(after, R.id.lst_locations, "Andheri").findViewById(R.id.img_btn_edit).performClick();
        AddLocationActivity edit = follow(AddLocationActivity.class);
        type(edit, R.id.edt_addres, "SV Road");
        edit.findViewById(R.id.btn_submit).performClick();
        upload();
        assertTrue(serverLocations().contains(id + "|Andheri|SV Road|AND|100"));

        row(drawer(after, "mainSettingLocation", LocationsListActivity.class), R.id.lst_locations, "Andheri")
                .findViewById(R.id.img_btn_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        upload();
        assertEquals(List.of("Shop " + phone), rows("SELECT shop_title FROM location"));
        assertEquals(1, serverLocations().size());
    }

    // ---- steps a user takes ----

    /** A new shop whose phone the stand-in has verified (the drawer's gate), with these settings and a branch, signed in. */
    private DashboardActivity verifiedShop(String... settings) throws IOException {
        String code = registerShop(phone, password);
        JsonObject login = serverLogin(phone, password), user = login.getAsJsonObject("user_data");
        shop = login.getAsJsonObject("shop_data").get("id").getAsString();
        post("user/check_phone_verification_code", "id", shop, "code", code);
        String[] auth = {"shop_id", shop, "user_id", user.get("user_id").getAsString(), "token", user.get("token").getAsString()};
        if (settings.length > 0) {
            List<String> form = new ArrayList<>(List.of(auth));
            form.addAll(List.of("points_for_sale", "1", "rs_for_sale", "100", "points_for_redemption", "1", "rs_for_redemption", "1"));
            form.addAll(List.of(settings));
            post("settings/save_shop_settings", form.toArray(new String[0]));
            List<String> branch = new ArrayList<>(List.of(auth));
            branch.addAll(List.of("shop_title", "Branch", "shop_address", "Station Road", "location_prefix", "BRN", "invoice_startno", "1"));
            post("locations/add_update_locations", branch.toArray(new String[0]));
        }
        return signIn(phone, password);
    }

    /** Opens the shop settings from the drawer and waits for the saved settings to fill the form. */
    private SettingsActivity settings(Activity from) {
        SettingsActivity form = drawer(from, "mainSettingShop", SettingsActivity.class);
        waitFor("the saved settings", () -> text(form, R.id.edt_phno).equals(phone));
        return form;
    }

    private static void fillLoyaltyAndAddress(SettingsActivity form) {
        type(form, R.id.edt_vip_amount, "500");
        type(form, R.id.edt_prem_amount, "1000");
        type(form, R.id.edt_min_point_for_redem, "10");
        type(form, R.id.edt_shop_address, "MG Road");
    }

    private static void assertRefused(SettingsActivity form, int message) {
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    /** The tags of the drawer's items. */
    private static List<String> tags(Activity screen) {
        ExpandableListAdapter items = ((ExpandableListView) screen.findViewById(R.id.navigationmenu)).getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < items.getGroupCount(); g++)
            for (int c = 0; c < items.getChildrenCount(g); c++) out.add(((ExpandedMenuModel) items.getChild(g, c)).getIconTag());
        return out;
    }

    /** Taps the drawer item with this tag and brings up the screen it opens. */
    private static <T extends Activity> T drawer(Activity screen, String tag, Class<T> target) {
        ExpandableListView menu = screen.findViewById(R.id.navigationmenu);
        int i = tags(screen).indexOf(tag);
        for (int g = 0; ; i -= menu.getExpandableListAdapter().getChildrenCount(g++))
            if (i < menu.getExpandableListAdapter().getChildrenCount(g)) {
                menu.expandGroup(g);
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, i)), 0);
                return follow(target);
            }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void select(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<View> pages(CarouselActivity layouts) {
        ViewPager pager = layouts.findViewById(R.id.viewPager);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) out.add(pager.getChildAt(i));
        return out;
    }

    /** The shown row of a list that holds this text. */
    private static View row(Activity screen, int id, String text) {
        AdapterView<?> list = screen.findViewById(id);
        View[] found = new View[1];
        waitFor(text + " in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the upload a save started, as the host runs a started service, until it broadcasts its end. */
    private static void upload() {
        Intent[] next = new Intent[1];
        waitFor("the upload to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(UploadDataService.class.getName(), next[0].getComponent().getClassName());
        boolean[] done = {false};
        BroadcastReceiver end = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        };
        RuntimeEnvironment.getApplication().registerReceiver(end, new IntentFilter("broadcastdata"), Context.RECEIVER_EXPORTED);
        Robolectric.buildService(UploadDataService.class, next[0]).create().startCommand(0, 1);
        waitFor("the upload", () -> done[0]);
        RuntimeEnvironment.getApplication().unregisterReceiver(end);
    }

    /** The shop's settings as the stand-in holds them (the app's own call, signed in as the app is). */
    private ShopData serverSettings() throws IOException {
        return RetrofitClient.getInterface().getShopSettings(shop, pref("user_id"), pref("token_id")).execute().body().getData();
    }

    /** What the stand-in sends in a download now (the app's own call). */
    private SyncData server() throws IOException {
        return RetrofitClient.getInterface().getUserDataAfterLogin(shop, pref("user_id"), "0", pref("token_id")).execute().body().getData();
    }

    private List<String> serverUsers() throws IOException {
        List<String> out = new ArrayList<>();
        for (User u : server().getUserObject().getData()) out.add(u.getId() + "|" + u.getOwnerName() + "|" + u.getPhoneNumber() + "|" + u.getLocation_id());
        return out;
    }

    private List<String> serverLocations() throws IOException {
        List<String> out = new ArrayList<>();
        for (Locations l : server().getLocationObject().getData())
            out.add(l.getId() + "|" + l.getShopTitle() + "|" + l.getShopAddress() + "|" + l.getLocationPrefix() + "|" + l.getInvoiceStartno());
        return out;
    }
}
