package com.dratatia.supershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dratatia.AppTest;
import com.dratatia.Category.AddCategoryActivity;
import com.dratatia.auth.DialogVerifyActivity;
import com.dratatia.auth.LoginActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.ExpandedMenuModel;
import util.SmartShopUtil;

/** Log in, first download, dashboard, log out and the drawer, against the stand-in. */
public class StartTest extends AppTest {

    /** Every drawer item, with every group on, and the screen it opens. */
    private static final String SCREENS = "mainDashboard dashboard.DashboardActivity mainReport reports.ReportsActivity"
            + " mainSalesAnalysis reports.AnalysesActivity mainUserTypeReport settings.UserType.DistributorRetailerReportActivity"
            + " mainCategory Category.CategoryListActivity mainProduct Products.ProductsListActivity"
            + " mainCustomer Customers.CustomerListActivity mainSales SalesBilling.ManageSellActivity"
            + " mainSalesBillingAgainstOrder SalesBilling.SalesAgainstOrderActivity mainSalesReturn SalesReturn.SalesReturnActivity"
            + " mainSalesReport SalesBilling.OuterSalesReportActivity mainSalesReturnReport SalesBilling.OuterSalesReturnReportActivity"
            + " mainVendor vendors.VendorListActivity mainPurchase purchasebilling.PurchaseActivity"
            + " mainPurchaseBillingAgainstOrder purchasebilling.PurchaseAgainstOrderActivity"
            + " mainPurchaseReturn PurchaseReturn.PurchaseReturnListActivity mainConsumption Consuption.ConsumptionActivity"
            + " mainStockLedger ledger.StockLedgerActivity mainSalesOrder Order.SalesOrderListActivity"
            + " mainPurchaseOrder Order.PurchaseOrderListActivity mainReOrder Order.ReOrderActivity"
            + " mainOutReceipt Outstanding.ReceiptListActivity mainOutPayment Outstanding.PaymentListActivity"
            + " mainOutReport Outstanding.OutstandingReportsActivity mainAccMaster accounting.AccountMasterListActivity"
            + " mainAccPayment accounting.AccountPaymentListActivity mainAccReceipt accounting.AccountReceiptListActivity"
            + " mainAccJournal accounting.AccountJournalEntryListActivity mainAccReport accounting.AccountReportActivity"
            + " mainSettingShop settings.SettingPreferences.SettingsActivity mainSettingGst settings.vat_invoice.VatInvoiceSetupActivity"
            + " mainSettingOutstanding settings.cash_Bank.CashOrBankActivity mainSettingUserType settings.UserType.UserTypeSettingActivity"
            + " mainSettingUser settings.Users.UsersListActivity mainSettingLocation settings.Locations.LocationsListActivity"
            + " mainOffer Offers.OffersListActivity";

    /**
     * JUnit 4 makes a new instance for each test method, so newPhone() runs again for every test.
     */
    private final String phone = newPhone(), password = "secret1";

    @Test
    public void logInWithTheRegisteredPhoneAndPassword() throws Exception {
        registerShop(phone, password);
        DashboardActivity dashboard = signIn(phone, password);
        View header = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0);
        // The drawer header must show the shop name built from the phone, with the phone below it.
        assertEquals("Shop " + phone, text(header, R.id.name));
        assertEquals(phone, text(header, R.id.email));
        assertFalse(pref("token_id").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheFailureMessage() throws Exception {
        registerShop(phone, password);
        LoginActivity login = typeLogin(phone, "wrong-" + password);
        // Polls until a toast is present instead of reading it at once, so the comparison below
        // never sees an empty value.
        waitFor("a message", () -> toast() != null);
        assertEquals("Invalid phone number or password", toast());
        // A failed login must start no activity and must leave the token preference empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("token_id"));
    }

    @Test
    public void theFirstDownloadStoresWhatTheServerHoldsForTheShop() throws Exception {
        registerShop(phone, password);
        // Logs in on the server directly (not through the app) to get the shop id and the user's
        // token, which the customer call needs.
        JsonObject other = serverLogin(phone, password), shop = other.getAsJsonObject("shop_data");
        // The customer is created on the server before the app signs in, so it can reach the local
        // customer table only through the first download.
        JsonObject saved = post("customers/add_update_customer", "shop_id", shop.get("id").getAsString(),
                "user_id", other.getAsJsonObject("user_data").get("user_id").getAsString(),
                "token", other.getAsJsonObject("user_data").get("token").getAsString(), "name", "Asha Rao", "phone_number", "9800000001");
        signIn(phone, password);
        assertEquals("1", pref("isLoggedIn"));
        assertEquals("0", pref("is_phone_activated"));
        // Each row comes back as its columns joined by "|"; exactly one customer row is expected,
        // holding the server's id for it.
        assertEquals(List.of(saved.get("id").getAsInt() + "|Asha Rao|9800000001"), rows("SELECT server_id, name, phone_number FROM customer"));
        assertEquals(List.of(shop.get("location_id").getAsString() + "|Shop " + phone), rows("SELECT server_id, shop_title FROM location"));
        assertEquals(List.of("Shop " + phone + "|" + phone), rows("SELECT shop_name, shop_phone_number FROM shop_keeper"));
        assertEquals(List.of("Owner " + phone), rows("SELECT owner_name FROM my_profile"));
    }

    @Test
    public void theDashboardShowsTheTotalsOfTheShopsSales() throws Exception {
        registerShop(phone, password);
        JsonObject other = serverLogin(phone, password), user = other.getAsJsonObject("user_data");
        // Two sales of 250.40 each. The dashboard shows whole numbers, so one sale appears as
        // "250" and both together (500.80) as "500".
        for (int i = 0; i < 2; i++)
            post("sales/createSales", "shop_id", other.getAsJsonObject("shop_data").get("id").getAsString(), "user_id",
                    user.get("user_id").getAsString(), "token", user.get("token").getAsString(), "customer_id", "0",
                    "total_amount", "250.40", "payable_amount", "250.40", "paymentType", "1", "billing_from", "1", "items", "[]");
        // 27 days back is always within the month the app shows ("18 Nov - 17 Dec 2026"); on days 1 to 27 it is in the
        // calendar month before
        server.shops.get(other.getAsJsonObject("shop_data").get("id").getAsString()).t("sale").get(1)
                .put("created_date", LocalDate.now().minusDays(27) + " 10:00:00");
        DashboardActivity dashboard = signIn(phone, password);
        // today's tab: one invoice worth 250; the month's beside it: both
        waitFor("the totals", () -> texts(dashboard, R.id.txt_invoice).contains("1"));
        // Only the first sale keeps today's date, so today's tab counts 1 and the month's tab,
        // which comes after it in the view tree, counts 2.
        assertEquals(List.of("1", "2"), texts(dashboard, R.id.txt_invoice));
        assertEquals(List.of("250", "500"), texts(dashboard, R.id.txt_invoice_value));
    }

    @Test
    public void theDashboardShowsItsTotalsAgainAfterTheScreenTurns() throws Exception {
        registerShop(phone, password);
        signIn(phone, password);
        // recreate() rebuilds the dashboard as on a screen turn. The new instance must load its
        // totals again: "0" and "0", as this shop has no sales.
        DashboardActivity turned = Robolectric.buildActivity(DashboardActivity.class).setup().recreate().get();
        waitFor("the totals", () -> texts(turned, R.id.txt_invoice).equals(List.of("0", "0")));
    }

    @Test
    public void logOutEmptiesTheDeviceAndReturnsToTheLoginScreen() throws Exception {
        registerShop(phone, password);
        signIn(phone, password);
        // Already logged in, the launcher must go straight to the dashboard.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        started(DashboardActivity.class);
        // Log out is chosen from the menu of another screen (adding a category), not the
        // dashboard.
        shadowOf(Robolectric.buildActivity(AddCategoryActivity.class).setup().get()).clickMenuItem(R.id.action_logout);
        started(LoginActivity.class);
        assertEquals("0", pref("isLoggedIn"));
        // One row of four counts: log out must empty the shop, profile, location and customer
        // tables.
        assertEquals(List.of("0|0|0|0"), rows("SELECT (SELECT count(*) FROM shop_keeper), (SELECT count(*) FROM my_profile),"
                + " (SELECT count(*) FROM location), (SELECT count(*) FROM customer)"));
        // With the login flag back at "0", the launcher must now open the login screen.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        started(LoginActivity.class);
    }

    @Test
    public void drawerItemsOpenTheVerifyDialogUntilThePhoneIsVerified() throws Exception {
        registerShop(phone, password);
        signIn(phone, password);
        // Before the phone is verified, only the dashboard item opens its own screen. Every other
        // item must start the verify dialog.
        for (Map.Entry<String, Intent> item : openEachDrawerItem().entrySet())
            assertEquals(item.getKey(), (item.getKey().equals("mainDashboard") ? DashboardActivity.class : DialogVerifyActivity.class)
                    .getName(), item.getValue().getComponent().getClassName());
        // Also starts the verify dialog itself; launch fails if it finishes during setup.
        launch(new Intent(RuntimeEnvironment.getApplication(), DialogVerifyActivity.class));
    }

    @Test
    public void drawerItemsOpenTheirScreensOnceThePhoneIsVerified() throws Exception {
        // registerShop returns the verification code, which is then sent back to the server to
        // mark the phone verified.
        String code = registerShop(phone, password);
        JsonObject verified = post("user/check_phone_verification_code",
                "id", serverLogin(phone, password).getAsJsonObject("shop_data").get("id").getAsString(), "code", code);
        // On failure, the message is the whole server reply.
        assertEquals(verified.toString(), "1", verified.get("status").getAsString());
        signIn(phone, password);
        assertEquals("1", pref("is_phone_activated"));
        // SCREENS alternates tag and class name, so indexOf(tag) + 1 gives the screen. For
        // example, "mainCategory" at index 8 gives index 9, "Category.CategoryListActivity", and
        // so "com.dratatia.Category.CategoryListActivity".
        List<String> screens = Arrays.asList(SCREENS.split(" ")), failed = new ArrayList<>();
        for (Map.Entry<String, Intent> item : openEachDrawerItem().entrySet()) {
            assertEquals(item.getKey(), "com.dratatia." + screens.get(screens.indexOf(item.getKey()) + 1),
                    item.getValue().getComponent().getClassName());
            // Failures are collected rather than thrown, so one run lists every screen that does
            // not start.
            try {
                launch(item.getValue());
            } catch (Throwable e) {
                failed.add(item.getKey() + ": " + e);
            }
        }
        // Comparing with an empty list prints every failed item and its error in the message.
        assertEquals(List.of(), failed);
    }

    /** With every drawer group switched on (shop settings), taps each drawer item of a new dashboard; the screens they start. */
    private Map<String, Intent> openEachDrawerItem() {
        // Each settings group set to "1" so that every drawer group is present; the dashboard
        // below is built after these writes.
        for (String setting : new String[]{"user_type", "str_like_to_manage_inventory", "is_using_sales_order",
                "is_using_purchase_order", "is_using_outstanding", "is_using_financial_accounting"})
            SmartShopUtil.WriteSharePrefrenceForSettings(RuntimeEnvironment.getApplication(), setting, "1");
        // A new dashboard, so the drawer and its adapter come from the settings just written.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ExpandableListView drawer = dashboard.findViewById(R.id.navigationmenu);
        ExpandableListAdapter menu = drawer.getExpandableListAdapter();
        Map<String, Intent> opened = new LinkedHashMap<>();
        for (int g = 0; g < menu.getGroupCount(); g++)
            for (int c = 0; c < menu.getChildrenCount(g); c++) {
                // Expands the group before each click; children of a collapsed group have no place
                // in the flat list that the click position is taken from.
                drawer.expandGroup(g);
                drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                // getNextStartedActivity takes the intent the click started, or null if none. The
                // map keeps click order, and a tag used twice would keep only its last intent.
                opened.put(((ExpandedMenuModel) menu.getChild(g, c)).getIconTag(), shadowOf(dashboard).getNextStartedActivity());
            }
        List<String> tags = new ArrayList<>();
        // Even indexes of SCREENS are the tags: 0 "mainDashboard", 2 "mainReport", and so on.
        for (int i = 0; i < SCREENS.split(" ").length; i += 2) tags.add(SCREENS.split(" ")[i]);
        // The drawer must hold exactly these items in this order; a missing, extra or moved item
        // fails here.
        assertEquals(tags, new ArrayList<>(opened.keySet()));
        return opened;
    }

    @SuppressWarnings("unchecked")
    private static void launch(Intent intent) throws ClassNotFoundException {
        // The screen class comes from the component name in the intent the drawer started.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() creates, starts and resumes the screen with the intent; a screen that finishes
        // itself during this fails, named by its simple class name.
        assertFalse(screen.getSimpleName(), Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Any view with this id is cast to TextView, so a non-text view with the same id throws.
        // The walk is depth-first, parent before children, so texts come in layout order.
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }
}
