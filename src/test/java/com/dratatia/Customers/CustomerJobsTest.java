package com.dratatia.Customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dratatia.AppTest;
import com.dratatia.SalesReturn.SalesReturnActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.supershop.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ExpandedMenuModel;
import util.SmartShopUtil;

/** Issue 10, customers: list and search (#24), add/edit/delete (#25), opening balance (#26), invoices (#27, #28). */
@Config(qualifiers = "w360dp-h1600dp")
public class CustomerJobsTest extends AppTest {

    private final String phone = newPhone(), password = "secret1";

    /** A registered shop, verified on the stand-in; returns the fields (shop_id, user_id, token) another device posts with. */
    public static String[] verifiedShop(String phone, String password) throws Exception {
        String code = registerShop(phone, password);
        JsonObject login = serverLogin(phone, password);
        String shopId = login.getAsJsonObject("shop_data").get("id").getAsString();
        post("user/check_phone_verification_code", "id", shopId, "code", code);
        JsonObject user = login.getAsJsonObject("user_data");
        return new String[]{"shop_id", shopId, "user_id", user.get("user_id").getAsString(), "token", user.get("token").getAsString()};
    }

    public static String[] with(String[] auth, String... fields) {
        String[] all = Arrays.copyOf(auth, auth.length + fields.length);
        System.arraycopy(fields, 0, all, auth.length, fields.length);
        return all;
    }

    /** Posts fields to the stand-in as the other device signed in with auth; returns the id it gives. */
    public static String add(String[] auth, String path, String... fields) throws Exception {
        JsonObject answer = post(path, with(auth, fields));
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer.has("id") ? answer.get("id").getAsString() : answer.toString();
    }

    /** Taps the drawer item with this tag. */
    public static void drawer(Activity screen, String tag) {
        ExpandableListView drawer = screen.findViewById(R.id.navigationmenu);
        for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++)
            for (int c = 0; c < drawer.getExpandableListAdapter().getChildrenCount(g); c++)
                if (((ExpandedMenuModel) drawer.getExpandableListAdapter().getChild(g, c)).getIconTag().equals(tag)) {
                    drawer.expandGroup(g);
                    drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
        throw new AssertionError("no drawer item " + tag);
    }

    /** The shown views with this id under root, in layout order. */
    public static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The stand-in's customers of the signed-in shop, each as "name|phone|tier|points" (read with the app's token). */
    public static List<String> serverCustomers() throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : post("customers/get_customer_data", "user_id", pref("user_id"), "token", pref("token_id")).getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            out.add(c.get("name").getAsString() + "|" + c.get("phone_number").getAsString() + "|" + c.get("customer_selected").getAsString()
                    + "|" + c.get("current_points").getAsString());
        }
        return out;
    }

    /** Runs the upload a screen started, as the host runs a started service, and waits for its broadcast. */
    public static void upload() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadDataService.class.getName(), started.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        Robolectric.buildService(UploadDataService.class, started).create().startCommand(0, 1);
        waitFor("the upload", () -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** Types a query into the screen's search box. */
    public static void search(Activity screen, String query) {
        Toolbar bar = screen.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /** Taps a button of the dialog on screen. */
    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (View v : shown(list, R.id.txt_customer_name)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Adds customers (name, phone, tier) on the stand-in, signs in and opens the customer list from the drawer. */
    private ActivityController<CustomerListActivity> customers(String[] auth, String... customers) throws Exception {
        for (int i = 0; i + 2 < customers.length; i += 3)
            add(auth, "customers/add_update_customer", "name", customers[i], "phone_number", customers[i + 1], "customer_selected",
                    customers[i + 2], "created_date", "2024-05-0" + (i / 3 + 1) + " 10:00:00");
        drawer(signIn(phone, password), "mainCustomer");
        ActivityController<CustomerListActivity> list = Robolectric.buildActivity(CustomerListActivity.class, started(CustomerListActivity.class)).setup();
        waitFor("the customers", () -> ((ListView) list.get().findViewById(R.id.lst_customers)).getChildCount() == rows("SELECT * FROM customer").size());
        return list;
    }

    /** Grocery (CGST and SGST 9%) › Grains › Rice (code 8901, 50) and Dal (8902, 80), 10 of each; returns the products' ids. */
    public static List<String> grocery(String[] auth) throws Exception {
        String cat = add(auth, "categories/add_update_category", "category_name", "Grocery", "cat_points", "1", "default_CGST", "9",
                "default_SGST", "9", "default_IGST", "18");
        String sub = add(auth, "categories/add_update_sub_category", "parent_id", cat, "category_name", "Grains", "cat_points", "2");
        List<String> ids = new ArrayList<>();
        for (String[] p : new String[][]{{"Rice", "8901", "50"}, {"Dal", "8902", "80"}})
            ids.add(post("products/add_update_products", with(auth, "category_id", cat, "sub_category_id", sub, "name", p[0], "unique_code", p[1],
                    "sales_price", p[2], "purchase_price", "40", "opening_stock_quantity", "10", "opening_stock_date", "2024-04-01"))
                    .get("server_productId").getAsString());
        return ids;
    }

    /** A verified shop with these shop settings; returns the fields another device posts with. */
    public static String[] shopWith(String phone, String password, String... settings) throws Exception {
        String[] auth = verifiedShop(phone, password);
        if (settings.length > 0) add(auth, "settings/save_shop_settings", with(new String[]{"points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1"}, settings));
        return auth;
    }

    /** Adds the customer Asha Rao; returns her id. */
    public static String asha(String[] auth) throws Exception {
        return add(auth, "customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001", "customer_selected", "regular",
                "c_tax_applicable", "S", "created_date", "2024-05-01 10:00:00");
    }

    /** Asha Rao, who owes 100 from before and bought 2 Rice on credit (2 points) from the shop's other device. */
    private String[] ashaWithACreditBill(String... settings) throws Exception {
        String[] auth = shopWith(phone, password, settings);
        String rice = grocery(auth).get(0), asha = asha(auth);
        add(auth, "customers/updateCustomerOpeningBalance", "customer_id", asha, "opening_balance", "100", "opening_balance_date", "01/04/2024",
                "opening_entry_type", "1");
        add(auth, "sales/createSales", "customer_id", asha, "sale_type", "1", "billing_from", "1", "paymentType", "2", "total_amount", "100",
                "payable_amount", "100", "points_credit", "2", "igst_or_sgst", "S", "items", "[{\"product_id\":\"" + rice
                        + "\",\"quantity\":\"2\",\"amount\":\"50\",\"total_amount\":\"100\",\"final_amount\":\"100\",\"paid_amount\":\"100\","
                        + "\"total_points\":\"2\",\"cat_type\":\"child\"}]");
        return auth;
    }

    @Test
    public void theCustomerListShowsSearchesFiltersAndSortsTheShopsCustomers() throws Exception {
        CustomerListActivity list = customers(verifiedShop(phone, password), "Bina Shah", "9800000002", "vip", "Asha Rao", "9800000001", "regular").get();
        ListView rows = list.findViewById(R.id.lst_customers);
        assertEquals(List.of("Asha Rao", "9800000001", "Points:0.00", "Ecash0.00", "Bina Shah", "9800000002", "Points:0.00", "Ecash0.00"), texts(rows));
        search(list, "bin");
        waitFor("the search", () -> names(rows).equals(List.of("Bina Shah")));
        search(list, "9800000001");
        waitFor("the search by phone", () -> names(rows).equals(List.of("Asha Rao")));
        search(list, "");
        list.findViewById(R.id.rl_name).performClick();
        waitFor("name order", () -> names(rows).equals(List.of("Asha Rao", "Bina Shah")));
        ((RadioButton) list.findViewById(R.id.rbVIP)).setChecked(true);
        waitFor("the VIP customers", () -> names(rows).equals(List.of("Bina Shah")));
    }

    @Test
    public void aCustomerIsAddedEditedAndDeletedOnTheDeviceAndTheServer() throws Exception {
        ActivityController<CustomerListActivity> screen = customers(shopWith(phone, password, "customer_default_points_flag", "1",
                "customer_default_points", "50"));
        CustomerListActivity list = screen.get();
        shadowOf(list).clickMenuItem(R.id.action_add);
        AddCustomerActivity add = follow(AddCustomerActivity.class);
        ((EditText) add.findViewById(R.id.edt_name)).setText("Chitra Iyer");
        ((EditText) add.findViewById(R.id.edt_phno)).setText("9811111111");
        ((Spinner) add.findViewById(R.id.sp_type)).setSelection(2);
        add.findViewById(R.id.btn_submit).performClick();
        upload();
        assertTrue(add.isFinishing());
        assertEquals(List.of("Chitra Iyer|9811111111|premium|50"), serverCustomers());
        String serverId = rows("SELECT server_id FROM customer").get(0);
        assertEquals(List.of(serverId + "|Chitra Iyer|premium|50|0"), rows("SELECT server_id, name, customer_selected, current_points, offer_amount_balance FROM customer"));

        screen.pause().resume();
        ListView rows = list.findViewById(R.id.lst_customers);
        waitFor("the new customer", () -> texts(rows).equals(List.of("Chitra Iyer", "9811111111", "Points:50.00", "Ecash0.00")));
        shown(rows, R.id.img_btn_edit).get(0).performClick();
        AddCustomerActivity edit = follow(AddCustomerActivity.class);
        assertEquals("Chitra Iyer", ((EditText) edit.findViewById(R.id.edt_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_name)).setText("Chitra Menon");
        ((Spinner) edit.findViewById(R.id.sp_type)).setSelection(1);
        edit.findViewById(R.id.btn_submit).performClick();
        upload();
        assertEquals(List.of("Chitra Menon|9811111111|vip|50"), serverCustomers());
        assertEquals(List.of(serverId + "|Chitra Menon|vip"), rows("SELECT server_id, name, customer_selected FROM customer"));

        screen.pause().resume();
        waitFor("the edit", () -> names(rows).equals(List.of("Chitra Menon")));
        shown(rows, R.id.img_btn_del).get(0).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the row to go", () -> names(rows).isEmpty());
        upload();
        assertEquals(List.of(), serverCustomers());
        assertEquals(List.of(), rows("SELECT * FROM customer"));
    }

    @Test
    public void theOpeningBalanceIsSavedOnTheServerThenOnTheDevice() throws Exception {
        ActivityController<CustomerListActivity> list = customers(verifiedShop(phone, password), "Asha Rao", "9800000001", "regular");
        list.get().findViewById(R.id.txtUpdateOpeningBalance).performClick();
        UpdateCustomerOpeningBalanceActivity screen = follow(UpdateCustomerOpeningBalanceActivity.class);
        ((Spinner) screen.findViewById(R.id.sp_customer)).setSelection(1);
        ((EditText) screen.findViewById(R.id.edt_opening_balance)).setText("500");
        ((Spinner) screen.findViewById(R.id.sp_debit_or_credit)).setSelection(1);
        ((EditText) screen.findViewById(R.id.et_opening_balance_date)).setText("01/04/2024");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor("the answer", screen::isFinishing);
        assertEquals("Opening balance saved", toast());
        assertEquals(List.of("500|01/04/2024|500|2"), rows("SELECT opening_balance, opening_balance_date, outstanding_opening_balance, entry_type FROM customer"));
        JsonObject c = post("customers/get_customer_data", "user_id", pref("user_id"), "token", pref("token_id")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("500|2024-04-01|2", c.get("opening_balance").getAsString() + "|" + c.get("opening_balance_date").getAsString() + "|"
                + c.get("opening_entry_type").getAsString());
    }

    @Test
    public void aCustomersInvoicesProductsAndStatementAreShownAndOneInvoiceOpens() throws Exception {
        ActivityController<CustomerListActivity> list = customers(ashaWithACreditBill("is_using_outstanding", "1"));
        shown(list.get().findViewById(R.id.lst_customers), R.id.img_btn_view).get(0).performClick();
        CustomerInvoicesActivity invoices = follow(CustomerInvoicesActivity.class);
        waitFor("the invoices", () -> ((ListView) invoices.findViewById(R.id.lst_cust_sell)).getChildCount() == 2);
        assertEquals(List.of("SH1", "Date", SmartShopUtil.convertDate(SmartShopUtil.getCurrentDateAndTime()), "Payable amount", "100.00", "Total",
                "Date", "Payable amount", "100.00"), texts(invoices.findViewById(R.id.lst_cust_sell)));
        TabLayout tabs = invoices.findViewById(R.id.tabs_target);
        tabs.getTabAt(1).select();
        waitFor("the statement", () -> ((ViewGroup) invoices.findViewById(R.id.lst_soa)).getChildCount() == 4);
        assertEquals(List.of("01.04.24", "Opening Balance", "100.00", "100.00", SmartShopUtil.getCurrentDateAndTime().substring(0, 10), "Sales", "SH1",
                "100.00", "100.00", "Total", "200.00", "Net Due", "200.00"), texts(invoices.findViewById(R.id.lst_soa)));
        invoices.findViewById(R.id.btnShareOnWhatsapp).performClick();
        Uri whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("919800000001", whatsapp.getQueryParameter("phone"));
        assertTrue(whatsapp.getQueryParameter("text"), whatsapp.getQueryParameter("text").contains("Net Due                200.00"));
        tabs.getTabAt(2).select();
        waitFor("the products", () -> ((ListView) invoices.findViewById(R.id.lst_product)).getChildCount() == 2);
        assertEquals(List.of("Rice", "2", "2", "Dal", "0", "0"), texts(invoices.findViewById(R.id.lst_product)));
        tabs.getTabAt(0).select();
        waitFor("the invoices", () -> shown(invoices.findViewById(R.id.lst_cust_sell), R.id.view_sale).size() == 1);
        shown(invoices.findViewById(R.id.lst_cust_sell), R.id.view_sale).get(0).performClick();
        CustomerSellsDetailActivity bill = follow(CustomerSellsDetailActivity.class);
        waitFor("the bill", () -> ((ViewGroup) bill.findViewById(R.id.list_cust_sell_products)).getChildCount() == 1);
        assertEquals("SH1|Asha Rao|100.00|Payment : Credit", text(bill, R.id.textViewSellIdVal) + "|" + text(bill, R.id.txt_cust_name) + "|"
                + text(bill, R.id.txt_payable_amount_val) + "|" + text(bill, R.id.txt_payment_type));
        assertEquals(List.of("Category", "Rice", "Quantity", "2", "Rate", "50.00", "Total", "100.00"),
                texts(bill.findViewById(R.id.list_cust_sell_products)).subList(0, 8));
    }

    @Test
    public void itemsReturnedFromAnInvoiceGoBackIntoStockAndShowOnIt() throws Exception {
        ashaWithACreditBill();
        drawer(signIn(phone, password), "mainSalesReturn");
        ListView list = follow(SalesReturnActivity.class).findViewById(R.id.lst_customers);
        waitFor("the customers", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        CustomerInvoicesActivity invoices = follow(CustomerInvoicesActivity.class);
        waitFor("the invoices", () -> shown(invoices.findViewById(R.id.lst_cust_sell), R.id.view_sale).size() == 1);
        shown(invoices.findViewById(R.id.lst_cust_sell), R.id.view_sale).get(0).performClick();
        CustomerSellsDetailActivity bill = follow(CustomerSellsDetailActivity.class);
        waitFor("the bill", () -> ((ViewGroup) bill.findViewById(R.id.list_cust_sell_products)).getChildCount() == 1);
        ((EditText) bill.findViewById(R.id.etxt_prod_qty)).setText("1");
        bill.findViewById(R.id.btn_submit).performClick();
        waitFor("the return", bill::isFinishing);
        assertEquals("Product return successfully", toast());
        assertEquals(List.of("Rice|9|1", "Dal|10|0"), rows("SELECT name, closing_stock_quantity, total_sales_quantity FROM product"));
        assertEquals(List.of("1|1|0"), rows("SELECT current_points, points_credit, points_used FROM customer"));
        JsonObject sale = post("sales/get_sell_information", "user_id", pref("user_id"), "token", pref("token_id"), "sell_id",
                rows("SELECT server_id FROM customer_sale").get(0)).getAsJsonObject("data");
        assertEquals("50|1", sale.get("return_amount").getAsString() + "|" + sale.getAsJsonArray("products").get(0).getAsJsonObject().get("return_quantity").getAsString());
        assertEquals("Asha Rao|9800000001|regular|1", serverCustomers().get(0));
        shown(invoices.findViewById(R.id.lst_cust_sell), R.id.view_sale).get(0).performClick();
        CustomerSellsDetailActivity again = follow(CustomerSellsDetailActivity.class);
        waitFor("the bill", () -> ((ViewGroup) again.findViewById(R.id.list_cust_sell_products)).getChildCount() == 1);
        assertEquals("Ret quantity 1", text(again, R.id.txt_returned_qty));
    }

    @Test
    public void theCustomerFormsCheckWhatIsTyped() throws Exception {
        ActivityController<CustomerListActivity> list = customers(verifiedShop(phone, password), "Asha Rao", "9800000001", "regular");
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddCustomerActivity add = follow(AddCustomerActivity.class);
        String[][] typed = {{"", "", "", "Enter name"}, {"Bina Shah", "", "", "Enter phno"}, {"Bina Shah", "98000", "", "Phone number contains ten digit"},
                {"Bina Shah", "9800000002", "bina@", "Valid email"}, {"Bina Shah", "9800000001", "", "Phone number registered"}};
        for (String[] t : typed) {
            ((EditText) add.findViewById(R.id.edt_name)).setText(t[0]);
            ((EditText) add.findViewById(R.id.edt_phno)).setText(t[1]);
            ((EditText) add.findViewById(R.id.edt_email)).setText(t[2]);
            add.findViewById(R.id.btn_submit).performClick();
            assertEquals(t[3], toast());
        }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ((EditText) add.findViewById(R.id.edt_phno)).setText("9800000002");
        add.findViewById(R.id.btn_submit).performClick();
        list.pause().resume();
        ListView rows = list.get().findViewById(R.id.lst_customers);
        waitFor("the new customer", () -> rows.getChildCount() == 2);
        shown(rows, R.id.img_btn_view).get(0).performClick();
        assertEquals("Customer not synced", toast());

        list.get().findViewById(R.id.txtUpdateOpeningBalance).performClick();
        UpdateCustomerOpeningBalanceActivity balance = follow(UpdateCustomerOpeningBalanceActivity.class);
        balance.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select customer", toast());
        ((Spinner) balance.findViewById(R.id.sp_customer)).setSelection(1);
        balance.findViewById(R.id.btn_submit).performClick();
        assertEquals("Pls enter opening balance", toast());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
