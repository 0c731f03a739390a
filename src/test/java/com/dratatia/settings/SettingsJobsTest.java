/*
 * Drives the shop-settings screens through Robolectric as a user would, then checks the result in
 * three places: the server's answer, the local shop_keeper, user and location tables, and what the
 * screens show when reopened. Each test starts from shop(), which registers and verifies a new
 * owner, can pre-save settings plus a "Branch" location, and signs in to reach the dashboard.
 * Screens are reached through the drawer by item tag, and queued local changes reach the server
 * only when upload() runs. The serverSettings, serverUsers and serverLocations helpers read back
 * through the app's own Retrofit interface, using the shop id kept in the shop field and the
 * signed-in user's saved prefs.
 */
package com.dratatia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.dratatia.AppTest;
import com.dratatia.SalesBilling.CarouselActivity;
import com.dratatia.auth.LoginActivity;
import com.dratatia.common.SyncActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.Locations.AddLocationActivity;
import com.dratatia.settings.Locations.LocationsListActivity;
import com.dratatia.settings.SettingPreferences.SettingsActivity;
import com.dratatia.settings.Users.AddUserActivity;
import com.dratatia.settings.Users.UsersListActivity;
import com.dratatia.settings.vat_invoice.VatInvoiceSetupActivity;
import com.dratatia.supershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.ExpandedMenuModel;
import model.Locations;
import model.ShopData;
import model.SyncData;
import model.User;

/** Shop settings, GST invoice setup and print layout, staff users, locations. */
public class SettingsJobsTest extends AppTest {

    /**
     * Each test class instance gets a fresh phone from newPhone(), so the owner, the
     * phone-uniqueness test and signIn all refer to the same account.
     */
    private final String phone = newPhone(), password = "secret1";
    /**
     * The shop id returned by verifiedShop; it is null until shop() runs, and every server
     * read-back helper depends on it.
     */
    private String shop;

    @Test
    public void shopSettingsAreSavedAndTurnOnTheirDrawerGroups() throws Exception {
        DashboardActivity dashboard = shop();
        // Before anything is saved, the outstanding-receipt drawer entry is absent, so its later
        // presence proves the save switched it on.
        assertFalse(tags(dashboard).contains("mainOutReceipt"));
        SettingsActivity form = settings(dashboard);
        // Spinner positions are not the stored values: position 0 of these yes/no spinners saves
        // "1", and position 2 of the VIP period saves "3", as the joined assertion below expects.
        select(form, R.id.sp_use_outstanding, 0);
        select(form, R.id.sp_use_accounting, 0);
        select(form, R.id.sp_use_sales_order, 0);
        select(form, R.id.sp_vip_time, 2);
        click(form, R.id.checkBoxMultiLocation);
        date(form, R.id.edt_start_month, 2024, 3, 1);
        type(form, R.id.edt_shop_prefix, "SHP"); // registerShop's "SH" is shorter than the form allows
        type(form, R.id.edt_max_journal_account, "6");
        type(form, R.id.edt_sales_account_name, "Counter sales");
        fillLoyaltyAndAddress(form);
        click(form, R.id.btn_submit);
        follow(DashboardActivity.class);
        assertToast(R.string.setting_stored_successfully);

        ShopData saved = serverSettings();
        // The joined string reads, in order: outstanding, accounting, sales order and
        // multi-location all "1", VIP amount 500 from fillLoyaltyAndAddress, VIP period 3, the
        // picked date as "04/24", 6 journal accounts, the sales account name and the address.
        assertEquals("1|1|1|1|500|3|04/24|6|Counter sales|MG Road", String.join("|", saved.getIs_using_outstanding(),
                saved.getIs_using_financial_accounting(), saved.getIs_using_sales_order(), saved.getHasMultiLocations(),
                saved.getVipRsPerMonth(), saved.getVipTimePeriod(), saved.getFinancial_month(), saved.getMax_journal_accounts(),
                saved.getSales_account_name(), saved.getShopAddress()));
        // The same save is also written to the local shop_keeper row, so the app does not need a
        // new download to see it.
        assertEquals(List.of("1|1|3|MG Road|Counter sales"), rows("SELECT is_using_outstanding, has_multi_locations, vip_time_period,"
                + " shop_address, sales_account_name FROM shop_keeper"));
        // A freshly built dashboard is used because the drawer reflects the settings when it is
        // built; each of the three tags belongs to one of the options switched on.
        List<String> drawer = tags(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        assertTrue(drawer.toString(), drawer.containsAll(List.of("mainOutReceipt", "mainAccMaster", "mainSalesBillingAgainstOrder")));
        // Reopening the form must show the saved values, and resubmitting with only the VIP amount
        // changed must leave journal accounts and sales account name as they were.
        SettingsActivity again = settings(dashboard);
        assertEquals("04/24|6|Counter sales", text(again, R.id.edt_start_month) + "|" + text(again, R.id.edt_max_journal_account)
                + "|" + text(again, R.id.edt_sales_account_name));
        type(again, R.id.edt_vip_amount, "600");
        click(again, R.id.btn_submit);
        follow(DashboardActivity.class);
        assertEquals("600|6|Counter sales", serverSettings().getVipRsPerMonth() + "|" + serverSettings().getMax_journal_accounts()
                + "|" + serverSettings().getSales_account_name());
    }

    @Test
    public void theSettingsFormShowsWhatItsChecksRefuse() throws Exception {
        // Each refusal is checked through assertRefused, and the final server read proves none of
        // the refused submits reached it.
        SettingsActivity form = settings(shop());
        fillLoyaltyAndAddress(form);
        type(form, R.id.edt_shop_prefix, "AB");
        assertRefused(form, R.id.btn_submit, form.getString(R.string.prefix_contains_three_character));
        type(form, R.id.edt_shop_prefix, "ABC");
        // Points position 9 with rupees position 0 is a combination the form rejects as
        // inconsistent; resetting points to 0 below clears it so the next check is the only
        // failing one.
        select(form, R.id.sp_point_for_sale_points, 9);
        select(form, R.id.sp_point_for_sale_rs, 0);
        assertRefused(form, R.id.btn_submit, form.getString(R.string.select_value_according_to_other));
        select(form, R.id.sp_point_for_sale_points, 0);
        select(form, R.id.sp_use_accounting, 0);
        // With accounting switched on, a maximum of 2 journal accounts is refused.
        type(form, R.id.edt_max_journal_account, "2");
        assertRefused(form, R.id.btn_submit, form.getString(R.string.validate_max_journal_account));
        // "SH" is the prefix registerShop set and "0" the untouched accounting flag, so nothing
        // from this form was saved.
        assertEquals("SH|0", serverSettings().getShopPrefix() + "|" + serverSettings().getIs_using_financial_accounting());
    }

    @Test
    public void theSettingsScreenSaysTryAgainWhenTheServerAnswersWithAnError() throws Exception {
        DashboardActivity dashboard = shop();
        // The save path is made to fail, so submit must show the try-again toast and start no
        // screen.
        answerWithHttpError("settings/save_shop_settings");
        SettingsActivity form = settings(dashboard);
        fillLoyaltyAndAddress(form);
        type(form, R.id.edt_shop_prefix, "SHP");
        click(form, R.id.btn_submit);
        waitForToast(form.getString(R.string.try_again_later));
        assertNull(shadowOf(form).getNextStartedActivity());
        // Clears toasts already shown so the next wait can only be satisfied by the toast from the
        // failing settings load.
        ShadowToast.reset();
        answerWithHttpError("settings/get_shop_setting_data");
        drawer(dashboard, "mainSettingShop", SettingsActivity.class);
        waitForToast(form.getString(R.string.try_again_later));
        // With the shop-type list failing as well, opening the settings from the drawer must still
        // complete.
        answerWithHttpError("common/get_shop_type_list");
        drawer(dashboard, "mainSettingShop", SettingsActivity.class); // AppTest waits for its answer
    }

    @Test
    public void gstSetupWithAPrintLayoutIsSavedAndShownAfterSigningInAgain() throws Exception {
        VatInvoiceSetupActivity gst = drawer(shop(), "mainSettingGst", VatInvoiceSetupActivity.class).get();
        // A GST setup that has never been saved shows the first layout.
        assertEquals("Layout 1", text(gst, R.id.txt_selected_layout));
        click(gst, R.id.rad_pyes);
        click(gst, R.id.ll_pint);
        // The request intent is kept so the carousel's result can be handed back to the GST screen
        // as if it returned.
        Intent request = started(CarouselActivity.class);
        CarouselActivity layouts = Robolectric.buildActivity(CarouselActivity.class, request).setup().get();
        ((ViewPager) layouts.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Lets the pager lay out the pages around item 2 so that the "Layout 3" page exists as a
        // child for pages() to find.
        shadowOf(Looper.getMainLooper()).idle();
        for (View page : pages(layouts)) if (text(page, R.id.PageNumber).equals("Layout 3")) page.findViewById(R.id.btn_ok).performClick();
        // Feeds the carousel's result code and intent back to the GST screen, which then shows the
        // chosen layout.
        shadowOf(gst).receiveResult(request, shadowOf(layouts).getResultCode(), shadowOf(layouts).getResultIntent());
        assertEquals("Layout 3", text(gst, R.id.txt_selected_layout));
        click(gst, R.id.rad_vyes);
        type(gst, R.id.edt_sgst, "9");
        type(gst, R.id.edt_cgst, "9");
        type(gst, R.id.edt_igst, "18");
        type(gst, R.id.edt_vat_num_state_code, "27");
        type(gst, R.id.edt_vat_num, "123456789012");
        click(gst, R.id.btn_submit);
        // A 12-digit number is refused as a GSTIN; the 15-character value on the next line passes.
        assertToast(R.string.validate_gstin_no);
        type(gst, R.id.edt_vat_num, "27ABCDE1234F1Z5");
        click(gst, R.id.btn_submit);
        // turning GST on signs the user out (the login screen under the dashboard), so that the next sign-in brings it down
        started(DashboardActivity.class);
        started(LoginActivity.class);
        // The sign-out is visible in the isLoggedIn pref being "0" after the submit.
        assertEquals("0", pref("isLoggedIn"));
        ShopData saved = serverSettings();
        // Expected: GST and print on, SGST 9, CGST 9, IGST 18, state code 27, the GSTIN and layout
        // id 3 from the carousel choice.
        assertEquals("1|1|9|9|18|27|27ABCDE1234F1Z5|3", String.join("|", saved.getHasGst(), saved.getHasPrint(), saved.getDefaultSGST(),
                saved.getDefaultCGST(), saved.getDefault_IGST(), "" + saved.getGst_state_code(), saved.getGstTinNumber(), saved.getLayoutId()));

        // After signing in again, the local shop_keeper row and the reopened form both come from
        // the download, so both must carry the saved GST data and layout.
        VatInvoiceSetupActivity again = drawer(signIn(phone, password), "mainSettingGst", VatInvoiceSetupActivity.class).get();
        assertEquals(List.of("1|1|27ABCDE1234F1Z5|3"), rows("SELECT has_gst, has_print, vat_tin_number, layout_id FROM shop_keeper"));
        assertEquals("Layout 3|27ABCDE1234F1Z5|true", text(again, R.id.txt_selected_layout) + "|" + text(again, R.id.edt_vat_num)
                + "|" + ((android.widget.RadioButton) again.findViewById(R.id.rad_vyes)).isChecked());
        // Submitting unchanged settings goes to the dashboard and keeps layout 3 on the server.
        click(again, R.id.btn_submit);
        started(DashboardActivity.class);
        assertEquals("3", serverSettings().getLayoutId());
    }

    @Test
    public void modesOfPaymentTurnedOnAreFilledInSavedAndShownAgain() throws Exception {
        // GST and detailed invoice are pre-saved so that the mode-of-payment and rounding switches
        // can be used.
        VatInvoiceSetupActivity gst = drawer(shop("has_gst", "1", "if_detailed_invoice", "1"), "mainSettingGst", VatInvoiceSetupActivity.class).get();
        click(gst, R.id.switchModeOfPayment);
        // Running the main looper lets the payment-mode list draw its first field, which is
        // counted next.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> modes = shown(gst.getWindow().getDecorView(), R.id.etxt_payment_mode);
        assertEquals(1, modes.size());
        ((EditText) modes.get(0)).setText("Cash");
        click(gst, R.id.switchRoundingOff);
        click(gst, R.id.rad_nearest_ps);
        type(gst, R.id.edt_sgst, "9", R.id.edt_cgst, "9", R.id.edt_igst, "18", R.id.edt_vat_num_state_code, "27", R.id.edt_vat_num, "27ABCDE1234F1Z5");
        click(gst, R.id.btn_submit);
        started(DashboardActivity.class);
        // Expected: mode of payment on, one mode, that mode "Cash", rounding on, nearest rupee 0
        // and nearest paise 1, as picked by rad_nearest_ps.
        assertEquals(List.of("1|1|Cash|1|0|1"), rows("SELECT mode_of_payment, no_of_mode_of_payment, mode_of_payment_1, if_round_off,"
                + " nearest_rs, nearest_p FROM shop_keeper"));
        VatInvoiceSetupActivity again = Robolectric.buildActivity(VatInvoiceSetupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A new GST screen reads the saved mode back into the first visible payment-mode field.
        assertEquals(List.of("Cash"), texts(shown(again.getWindow().getDecorView(), R.id.etxt_payment_mode).get(0)));
    }

    @Test
    public void addEditAndDeleteAStaffUserAtABranch() throws Exception {
        // Multi-location is pre-saved, and shop() also creates the "Branch" location, so the user
        // form's location spinner has a second entry to pick.
        DashboardActivity dashboard = shop("has_multi_locations", "1");
        UsersListActivity list = drawer(dashboard, "mainSettingUser", UsersListActivity.class).get();
        click(list, R.id.img_add);
        AddUserActivity add = follow(AddUserActivity.class);
        type(add, R.id.edt_shop_name, "Ravi Kumar");
        type(add, R.id.edt_phno, "9811122233");
        // Position 1 is the branch, which is why the server row below carries the branch's server
        // id.
        select(add, R.id.sp_location, 1);
        click(add, R.id.btn_submit);
        upload();
        assertTrue(add.isFinishing());
        // Both ids are read from the local tables after upload so the expected server rows can be
        // built from them.
        String id = rows("SELECT server_id FROM user WHERE is_update=0").get(0), branch = rows("SELECT server_id FROM location WHERE shop_title='Branch'").get(0);
        assertEquals(List.of(id + "|Ravi Kumar|9811122233|" + branch), serverUsers());

        // The list is reopened from the drawer so it shows the uploaded user with its location
        // name.
        UsersListActivity after = drawer(list, "mainSettingUser", UsersListActivity.class).get();
        View row = cell(after, R.id.lst_users, "Ravi Kumar");
        assertTrue(texts(row).contains("Branch"));
        row.findViewById(R.id.img_btn_edit).performClick();
        AddUserActivity edit = follow(AddUserActivity.class);
        type(edit, R.id.edt_shop_name, "Ravi K");
        click(edit, R.id.btn_submit);
        upload();
        assertEquals(List.of(id + "|Ravi K|9811122233|" + branch), serverUsers());

        cell(drawer(after, "mainSettingUser", UsersListActivity.class).get(), R.id.lst_users, "Ravi K").findViewById(R.id.img_btn_del).performClick();
        // Deletion goes through a confirmation dialog, and is only removed locally and on the
        // server after confirming and uploading.
        confirm();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM user"));
        assertEquals(List.of(), serverUsers());
    }

    @Test
    public void aStaffUserNeedsATenDigitPhoneThatNoOtherUserHas() throws Exception {
        UsersListActivity list = drawer(shop(), "mainSettingUser", UsersListActivity.class).get();
        click(list, R.id.img_add);
        AddUserActivity add = follow(AddUserActivity.class);
        type(add, R.id.edt_shop_name, "Ravi");
        type(add, R.id.edt_phno, "98111");
        click(add, R.id.btn_submit);
        // A five-digit number is refused before anything is saved.
        assertToast(R.string.phone_number_contains_ten_digit);
        // the owner's phone is taken on the server: the upload drops the row and logs the server's message
        type(add, R.id.edt_phno, phone);
        click(add, R.id.btn_submit);
        upload();
        assertEquals(List.of(), rows("SELECT * FROM user"));
        assertEquals(List.of("Phone number already registered. Please Sync to get updated records."), rows("SELECT error_message FROM notifications"));
        AddUserActivity second = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        type(second, R.id.edt_shop_name, "Asha");
        type(second, R.id.edt_phno, "9811122233");
        click(second, R.id.btn_submit);
        // smsTo captures the password texted to the new user while the upload runs; it is used
        // below to sign in.
        String issued = smsTo("9811122233", AppTest::upload);
        AddUserActivity third = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        type(third, R.id.edt_shop_name, "Other");
        type(third, R.id.edt_phno, "9811122233");
        click(third, R.id.btn_submit);
        // Now that a local user has this phone, a third form refuses it directly and the server
        // still has one user.
        assertToast(R.string.phone_number_already_registered);
        assertEquals(1, serverUsers().size());
        assertNotNull(issued);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone_no, "9811122233", R.id.edt_pass, issued);
        click(login, R.id.btn_login);
        // Signing in with the texted password opens the sync screen.
        started(SyncActivity.class);
    }

    @Test
    public void addEditAndDeleteALocation() throws Exception {
        LocationsListActivity list = drawer(shop(), "mainSettingLocation", LocationsListActivity.class).get();
        click(list, R.id.img_add);
        AddLocationActivity add = follow(AddLocationActivity.class);
        type(add, R.id.edt_shop_name, "Andheri");
        type(add, R.id.edt_loc_prefix, "AN");
        type(add, R.id.edt_invoice_series, "100");
        type(add, R.id.edt_addres, "Link Road");
        click(add, R.id.btn_submit);
        // "AN" is refused as a location prefix, while "AND" on the next try is accepted.
        assertToast(R.string.validate_location_preference);
        type(add, R.id.edt_loc_prefix, "AND");
        click(add, R.id.btn_submit);
        assertToast(R.string.location_added_successfully);
        upload();
        assertTrue(add.isFinishing());
        String id = rows("SELECT server_id FROM location WHERE shop_title='Andheri' AND is_update=0").get(0);
        // The server row reads id, title, address, prefix and invoice start number.
        assertTrue(serverLocations().contains(id + "|Andheri|Link Road|AND|100"));

        LocationsListActivity after = drawer(list, "mainSettingLocation", LocationsListActivity.class).get();
        cell(after, R.id.lst_locations, "Andheri").findViewById(R.id.img_btn_edit).performClick();
        AddLocationActivity edit = follow(AddLocationActivity.class);
        type(edit, R.id.edt_addres, "SV Road");
        click(edit, R.id.btn_submit);
        upload();
        assertTrue(serverLocations().contains(id + "|Andheri|SV Road|AND|100"));

        cell(drawer(after, "mainSettingLocation", LocationsListActivity.class).get(), R.id.lst_locations, "Andheri")
                .findViewById(R.id.img_btn_del).performClick();
        confirm();
        upload();
        // Only the shop's own location, titled "Shop " plus the owner's phone, remains locally,
        // and the server keeps one location.
        assertEquals(List.of("Shop " + phone), rows("SELECT shop_title FROM location"));
        assertEquals(1, serverLocations().size());
    }

    // ---- steps a user takes ----

    /** A new shop whose phone the stand-in has verified (the drawer's gate), with these settings and a branch, signed in. */
    private DashboardActivity shop(String... settings) throws Exception {
        // Only the shop id at index 1 of the returned auth values is kept; the whole array is
        // passed on to post().
        String[] auth = verifiedShop(phone, password);
        shop = auth[1];
        // With no settings given, nothing is posted and the shop keeps its registration defaults,
        // such as prefix "SH" and accounting 0.
        if (settings.length > 0) {
            // The loyalty ratios are sent together with the caller's key and value pairs, and the
            // branch is then added so user tests can pick a location.
            post("settings/save_shop_settings", with(with(auth, "points_for_sale", "1", "rs_for_sale", "100", "points_for_redemption", "1",
                    "rs_for_redemption", "1"), settings));
            post("locations/add_update_locations", with(auth, "shop_title", "Branch", "shop_address", "Station Road", "location_prefix", "BRN",
                    "invoice_startno", "1"));
        }
        // Signing in last means the app's download already includes the settings and branch posted
        // above.
        return signIn(phone, password);
    }

    /** Opens the shop settings from the drawer and waits for the saved settings to fill the form. */
    private SettingsActivity settings(Activity from) {
        SettingsActivity form = drawer(from, "mainSettingShop", SettingsActivity.class).get();
        // The phone field matching the owner's phone signals that the loaded settings have filled
        // the form; reading fields earlier could see blanks.
        waitFor("the saved settings", () -> text(form, R.id.edt_phno).equals(phone));
        return form;
    }

    /**
     * Fills the loyalty amounts and address the settings tests pass in every submit, so a refusal
     * comes only from the field under test.
     */
    private static void fillLoyaltyAndAddress(SettingsActivity form) {
        type(form, R.id.edt_vip_amount, "500");
        type(form, R.id.edt_prem_amount, "1000");
        type(form, R.id.edt_min_point_for_redem, "10");
        type(form, R.id.edt_shop_address, "MG Road");
    }

    /** The tags of the drawer's items. */
    private static List<String> tags(Activity screen) {
        // Only child items are collected, group headers are skipped, and the order follows groups
        // then children.
        ExpandableListAdapter items = ((ExpandableListView) screen.findViewById(R.id.navigationmenu)).getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < items.getGroupCount(); g++)
            for (int c = 0; c < items.getChildrenCount(g); c++) out.add(((ExpandedMenuModel) items.getChild(g, c)).getIconTag());
        return out;
    }

    private static void select(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        // Running the main looper delivers the spinner's selection callback, so the form reacts
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> pages(CarouselActivity layouts) {
        ViewPager pager = layouts.findViewById(R.id.viewPager);
        List<View> out = new ArrayList<>();
        // Only the pages the pager has created as children are returned, not every layout in its
        // adapter.
        for (int i = 0; i < pager.getChildCount(); i++) out.add(pager.getChildAt(i));
        return out;
    }

    /** The shop's settings as the stand-in holds them (the app's own call, signed in as the app is). */
    private ShopData serverSettings() throws IOException {
        // Runs the app's settings request synchronously with the signed-in user's user_id and
        // token_id prefs, so it fails if the app has signed out and cleared them.
        return RetrofitClient.getInterface().getShopSettings(shop, pref("user_id"), pref("token_id")).execute().body().getData();
    }

    /** What the stand-in sends in a download now (the app's own call). */
    private SyncData server() throws IOException {
        // Returns the data a download would bring right now, which the user and location helpers
        // below read from.
        return RetrofitClient.getInterface().getUserDataAfterLogin(shop, pref("user_id"), "0", pref("token_id")).execute().body().getData();
    }

    private List<String> serverUsers() throws IOException {
        List<String> out = new ArrayList<>();
        // Each user becomes "id|name|phone|location id", so a test can compare the whole server
        // list in one assertion.
        for (User u : server().getUserObject().getData()) out.add(u.getId() + "|" + u.getOwnerName() + "|" + u.getPhoneNumber() + "|" + u.getLocation_id());
        return out;
    }

    private List<String> serverLocations() throws IOException {
        List<String> out = new ArrayList<>();
        // Each location becomes "id|title|address|prefix|invoice start", matching the strings the
        // location test looks for.
        for (Locations l : server().getLocationObject().getData())
            out.add(l.getId() + "|" + l.getShopTitle() + "|" + l.getShopAddress() + "|" + l.getLocationPrefix() + "|" + l.getInvoiceStartno());
        return out;
    }
}
