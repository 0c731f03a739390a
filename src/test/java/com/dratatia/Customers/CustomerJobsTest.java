/*
 * Drives the customer screens end to end under Robolectric. Each test first builds a shop's data
 * on the server through the static posting helpers (add, shopWith, grocery, asha), then signs the
 * device in and walks the screens. It compares what the views show with rows in the device
 * database and with what the server returns. The helpers are public and static so other test
 * classes can build the same data. The instance helpers customers() and ashaWithACreditBill() bind
 * that data to this instance's phone, which is the number the device later signs in with.
 */
package com.dratatia.Customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dratatia.AppTest;
import com.dratatia.SalesReturn.SalesReturnActivity;
import com.dratatia.supershop.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import util.SmartShopUtil;

/** Customers: list and search, add/edit/delete, opening balance, invoices, one invoice and its return. */
@Config(qualifiers = "w360dp-h1600dp")
public class CustomerJobsTest extends AppTest {

    /**
     * JUnit 4 builds a new instance for every test method, so each test signs up its own shop
     * under a fresh number and sees only the customers it adds.
     */
    private final String phone = newPhone();

    /** Posts fields to the stand-in as the other device signed in with auth; returns the id it gives. */
    public static String add(String[] auth, String path, String... fields) throws Exception {
        // The merged fields go out as the other device's request, so the device under test learns
        // of the record only by downloading it.
        JsonObject answer = post(path, with(auth, fields));
        // A status of "1" is the success answer; the whole reply is the assertion message so a
        // failing post shows what the server said.
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        // Answers without an id give "", so callers that post something with no id, such as the
        // settings save in shopWith, can ignore the result.
        return answer.has("id") ? answer.get("id").getAsString() : "";
    }

    /** A verified shop with these shop settings; returns the fields another device posts with. */
    public static String[] shopWith(String phone, String... settings) throws Exception {
        // The returned array is the field pairs that identify this shop to the server; every later
        // add() merges its own pairs onto it.
        String[] auth = verifiedShop(phone, PASSWORD);
        // Only when settings are given is anything saved: the four point-rate pairs go first and
        // the caller's pairs after them, through with(). With no settings the shop keeps the
        // settings it was created with.
        if (settings.length > 0) add(auth, "settings/save_shop_settings", with(new String[]{"points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1"}, settings));
        return auth;
    }

    /** Grocery (CGST and SGST 9%, 1 point) › Grains (2 points) › Rice (code 8901, 50) and Dal (8902, 80), 10 of each; returns the products' ids. */
    public static List<String> grocery(String[] auth) throws Exception {
        // The category id becomes the sub-category's parent_id, and both ids go on each product,
        // so the products sit under Grocery › Grains.
        String cat = add(auth, "categories/add_update_category", "category_name", "Grocery", "cat_points", "1", "default_CGST", "9",
                "default_SGST", "9", "default_IGST", "18");
        String sub = add(auth, "categories/add_update_sub_category", "parent_id", cat, "category_name", "Grains", "cat_points", "2");
        List<String> ids = new ArrayList<>();
        // Each row is {name, code, sales price}, and ids keep that order: index 0 is Rice and
        // index 1 is Dal, which ashaWithACreditBill relies on. The product id comes from
        // server_productId rather than id, so this call goes through post() directly and skips
        // add()'s status check.
        for (String[] p : new String[][]{{"Rice", "8901", "50"}, {"Dal", "8902", "80"}})
            ids.add(post("products/add_update_products", with(auth, "category_id", cat, "sub_category_id", sub, "name", p[0], "unique_code", p[1],
                    "sales_price", p[2], "purchase_price", "40", "opening_stock_quantity", "10", "opening_stock_date", "2024-04-01"))
                    .get("server_productId").getAsString());
        return ids;
    }

    /** Adds the customer Asha Rao; returns her id. */
    public static String asha(String[] auth) throws Exception {
        // c_tax_applicable "S" matches the igst_or_sgst "S" that the credit bill in
        // ashaWithACreditBill posts.
        return add(auth, "customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001", "customer_selected", "regular",
                "c_tax_applicable", "S", "created_date", "2024-05-01 10:00:00");
    }

    /** The stand-in's customers of the signed-in shop, each as "name|phone|tier|points" (read with the app's token). */
    public static List<String> serverCustomers() throws Exception {
        List<String> out = new ArrayList<>();
        // This read uses the user_id and token_id the app stored at sign-in, not the auth array,
        // so it works only after the device has signed in.
        for (JsonElement e : post("customers/get_customer_data", "user_id", pref("user_id"), "token", pref("token_id")).getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            out.add(c.get("name").getAsString() + "|" + c.get("phone_number").getAsString() + "|" + c.get("customer_selected").getAsString()
                    + "|" + c.get("current_points").getAsString());
        }
        return out;
    }

    /** Types a query into the screen's search box. */
    private static void search(Activity screen, String query) {
        ((SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /**
     * Only the name views are collected, so a search, sort or filter can be checked by names
     * alone, while texts() would also carry phone, points and ecash.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (View v : shown(list, R.id.txt_customer_name)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Adds customers (name, phone, tier) on the stand-in, signs in and opens the customer list from the drawer. */
    private ActivityController<CustomerListActivity> customers(String[] auth, String... customers) throws Exception {
        // Customers come as (name, phone, tier) triples, and the i + 2 bound drops an incomplete
        // trailing triple. The first triple is dated 2024-05-01 10:00:00 and the second
        // 2024-05-02, from i / 3 + 1.
        for (int i = 0; i + 2 < customers.length; i += 3)
            add(auth, "customers/add_update_customer", "name", customers[i], "phone_number", customers[i + 1], "customer_selected",
                    customers[i + 2], "created_date", "2024-05-0" + (i / 3 + 1) + " 10:00:00");
        ActivityController<CustomerListActivity> list = drawer(signIn(phone, PASSWORD), "mainCustomer", CustomerListActivity.class);
        // The list counts as loaded once it shows as many rows as the device's customer table
        // holds.
        waitFor("the customers", () -> ((ListView) list.get().findViewById(R.id.lst_customers)).getChildCount() == rows("SELECT * FROM customer").size());
        return list;
    }

    /** Asha Rao, who owes 100 from before and bought 2 Rice on credit (2 points) from the shop's other device. */
    private String[] ashaWithACreditBill(String... settings) throws Exception {
        // With no settings only the shop is made; with settings the point rates are saved too.
        String[] auth = shopWith(phone, settings);
        String rice = grocery(auth).get(0), asha = asha(auth);
        // The opening balance of 100 is what the statement tab later shows as its first line,
        // dated 01.04.24.
        add(auth, "customers/updateCustomerOpeningBalance", "customer_id", asha, "opening_balance", "100", "opening_balance_date", "01/04/2024",
                "opening_entry_type", "1");
        // The credit sale is 2 Rice at 50 for 100 with 2 points credited. paymentType 2 is what
        // the bill later shows as "Payment : Credit".
        add(auth, "sales/createSales", "customer_id", asha, "sale_type", "1", "billing_from", "1", "paymentType", "2", "total_amount", "100",
                "payable_amount", "100", "points_credit", "2", "igst_or_sgst", "S", "items", "[{\"product_id\":\"" + rice
                        + "\",\"quantity\":\"2\",\"amount\":\"50\",\"total_amount\":\"100\",\"final_amount\":\"100\",\"paid_amount\":\"100\","
                        + "\"total_points\":\"2\",\"cat_type\":\"child\"}]");
        return auth;
    }

    /** Taps the view button of the invoice on a customer's invoice list; returns the bill once shown. */
    private static CustomerSellsDetailActivity openInvoice(Activity invoices) {
        // Both callers have exactly one sale, so the wait is for one view button and that button
        // is the only one tapped.
        waitFor("the invoices", () -> shown(invoices.findViewById(R.id.lst_cust_sell), R.id.view_sale).size() == 1);
        shown(invoices.findViewById(R.id.lst_cust_sell), R.id.view_sale).get(0).performClick();
        CustomerSellsDetailActivity bill = follow(CustomerSellsDetailActivity.class);
        // The bill is ready when its product list holds the one Rice line.
        waitFor("the bill", () -> ((ViewGroup) bill.findViewById(R.id.list_cust_sell_products)).getChildCount() == 1);
        return bill;
    }

    @Test
    public void theCustomerListShowsSearchesFiltersAndSortsTheShopsCustomers() throws Exception {
        // Bina is added before Asha, yet Asha is listed first, so the list's order does not follow
        // the order the customers were added.
        CustomerListActivity list = customers(verifiedShop(phone, PASSWORD), "Bina Shah", "9800000002", "vip", "Asha Rao", "9800000001", "regular").get();
        ListView rows = list.findViewById(R.id.lst_customers);
        // Each row yields four texts: name, phone, points and ecash.
        assertEquals(List.of("Asha Rao", "9800000001", "Points:0.00", "Ecash0.00", "Bina Shah", "9800000002", "Points:0.00", "Ecash0.00"), texts(rows));
        search(list, "bin");
        waitFor("the search", () -> names(rows).equals(List.of("Bina Shah")));
        search(list, "9800000001");
        waitFor("the search by phone", () -> names(rows).equals(List.of("Asha Rao")));
        // The search is cleared first so the name sort and the VIP filter work on both customers.
        search(list, "");
        click(list, R.id.rl_name);
        waitFor("name order", () -> names(rows).equals(List.of("Asha Rao", "Bina Shah")));
        ((RadioButton) list.findViewById(R.id.rbVIP)).setChecked(true);
        // Only Bina was added with the vip tier, so ticking the VIP button leaves her alone.
        waitFor("the VIP customers", () -> names(rows).equals(List.of("Bina Shah")));
    }

    @Test
    public void aCustomerIsAddedEditedAndDeletedOnTheDeviceAndTheServer() throws Exception {
        // The shop's default of 50 points is why the new customer starts with 50 points on both
        // the server and the device.
        ActivityController<CustomerListActivity> screen = customers(shopWith(phone, "customer_default_points_flag", "1", "customer_default_points", "50"));
        shadowOf(screen.get()).clickMenuItem(R.id.action_add);
        AddCustomerActivity add = follow(AddCustomerActivity.class);
        assertEquals("Add customer", text(add.getSupportActionBar().getCustomView(), R.id.txt_action_title));
        type(add, R.id.edt_name, "Chitra Iyer", R.id.edt_phno, "9811111111");
        ((Spinner) add.findViewById(R.id.sp_type)).setSelection(2);
        click(add, R.id.btn_submit);
        // The server checks come after upload(); the device row then also holds the server's id.
        upload();
        assertTrue(add.isFinishing());
        assertEquals(List.of("Chitra Iyer|9811111111|premium|50"), serverCustomers());
        // The server id is kept so the edit can be shown to update the same record, not to make a
        // new one.
        String serverId = rows("SELECT server_id FROM customer").get(0);
        assertEquals(List.of(serverId + "|Chitra Iyer|premium|50|0"), rows("SELECT server_id, name, customer_selected, current_points, offer_amount_balance FROM customer"));

        back(screen, R.id.lst_customers);
        ListView rows = screen.get().findViewById(R.id.lst_customers);
        // Points show with two decimals, so the 50 default reads "Points:50.00".
        waitFor("the new customer", () -> texts(rows).equals(List.of("Chitra Iyer", "9811111111", "Points:50.00", "Ecash0.00")));
        shown(rows, R.id.img_btn_edit).get(0).performClick();
        AddCustomerActivity edit = follow(AddCustomerActivity.class);
        assertEquals("Chitra Iyer", text(edit, R.id.edt_name));
        type(edit, R.id.edt_name, "Chitra Menon");
        ((Spinner) edit.findViewById(R.id.sp_type)).setSelection(1);
        click(edit, R.id.btn_submit);
        upload();
        assertEquals(List.of("Chitra Menon|9811111111|vip|50"), serverCustomers());
        assertEquals(List.of(serverId + "|Chitra Menon|vip"), rows("SELECT server_id, name, customer_selected FROM customer"));

        back(screen, R.id.lst_customers);
        waitFor("the edit", () -> names(rows).equals(List.of("Chitra Menon")));
        shown(rows, R.id.img_btn_del).get(0).performClick();
        // confirm() answers the delete dialog. The row leaves the list before upload(), and the
        // server copy goes only after it.
        confirm();
        waitFor("the row to go", () -> names(rows).isEmpty());
        upload();
        assertEquals(List.of(), serverCustomers());
        assertEquals(List.of(), rows("SELECT * FROM customer"));
    }

    @Test
    public void theOpeningBalanceIsSavedOnTheServerThenOnTheDevice() throws Exception {
        // The opening-balance screen opens from the list screen after Asha has been downloaded.
        click(customers(verifiedShop(phone, PASSWORD), "Asha Rao", "9800000001", "regular").get(), R.id.txtUpdateOpeningBalance);
        UpdateCustomerOpeningBalanceActivity screen = follow(UpdateCustomerOpeningBalanceActivity.class);
        ((Spinner) screen.findViewById(R.id.sp_customer)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.sp_debit_or_credit)).setSelection(1);
        // The date is typed as dd/MM/yyyy. The device keeps it that way, while the server answers
        // with 2024-04-01.
        type(screen, R.id.edt_opening_balance, "500", R.id.et_opening_balance_date, "01/04/2024");
        click(screen, R.id.btn_submit);
        // The screen finishes only after its save completes, so the device and server checks can
        // follow at once.
        waitFor("the answer", screen::isFinishing);
        assertEquals("Opening balance saved", toast());
        // The outstanding balance starts equal to the opening balance of 500, and debit-or-credit
        // index 1 is stored as entry type 2 on both sides.
        assertEquals(List.of("500|01/04/2024|500|2"), rows("SELECT opening_balance, opening_balance_date, outstanding_opening_balance, entry_type FROM customer"));
        JsonObject c = post("customers/get_customer_data", "user_id", pref("user_id"), "token", pref("token_id")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("500|2024-04-01|2", c.get("opening_balance").getAsString() + "|" + c.get("opening_balance_date").getAsString() + "|"
                + c.get("opening_entry_type").getAsString());
    }

    @Test
    public void aCustomersInvoicesProductsAndStatementAreShownAndOneInvoiceOpens() throws Exception {
        // is_using_outstanding 1 is set so the statement tab carries the opening balance into its
        // totals.
        ActivityController<CustomerListActivity> list = customers(ashaWithACreditBill("is_using_outstanding", "1"));
        shown(list.get().findViewById(R.id.lst_customers), R.id.img_btn_view).get(0).performClick();
        CustomerInvoicesActivity invoices = follow(CustomerInvoicesActivity.class);
        // The sale was posted without a date, so the invoice row shows the current date formatted
        // with SmartShopUtil.convertDate.
        assertEquals(List.of("SH1", "Date", SmartShopUtil.convertDate(SmartShopUtil.getCurrentDateAndTime()), "Payable amount", "100.00", "Total",
                "Date", "Payable amount", "100.00"), cells(invoices, R.id.lst_cust_sell, 9));
        TabLayout tabs = invoices.findViewById(R.id.tabs_target);
        tabs.getTabAt(1).select();
        // The statement adds the opening balance of 100 and the sale of 100: Total 200.00 and Net
        // Due 200.00.
        assertEquals(List.of("01.04.24", "Opening Balance", "100.00", "100.00", SmartShopUtil.getCurrentDateAndTime().substring(0, 10), "Sales", "SH1",
                "100.00", "100.00", "Total", "200.00", "Net Due", "200.00"), cells(invoices, R.id.lst_soa, 13));
        click(invoices, R.id.btnShareOnWhatsapp);
        // The share button starts an activity whose data is a link with the phone and text as
        // query parameters.
        Uri whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        // The customer's number 9800000001 is sent with 91 in front.
        assertEquals("919800000001", whatsapp.getQueryParameter("phone"));
        assertTrue(whatsapp.getQueryParameter("text"), whatsapp.getQueryParameter("text").contains("Net Due                200.00"));
        tabs.getTabAt(2).select();
        // The products tab lists every product of the shop, so Dal appears with zeros though it
        // was never bought.
        assertEquals(List.of("Rice", "2", "2", "Dal", "0", "0"), cells(invoices, R.id.lst_product, 6));
        tabs.getTabAt(0).select();
        CustomerSellsDetailActivity bill = openInvoice(invoices);
        assertEquals("SH1|Asha Rao|100.00|Payment : Credit", text(bill, R.id.textViewSellIdVal) + "|" + text(bill, R.id.txt_cust_name) + "|"
                + text(bill, R.id.txt_payable_amount_val) + "|" + text(bill, R.id.txt_payment_type));
        assertEquals(List.of("Category", "Rice", "Quantity", "2", "Rate", "50.00", "Total", "100.00"),
                texts(bill.findViewById(R.id.list_cust_sell_products)).subList(0, 8));
    }

    @Test
    public void itemsReturnedFromAnInvoiceGoBackIntoStockAndShowOnIt() throws Exception {
        // Only the server data is needed; the sales return screen is opened from a fresh sign-in
        // below.
        ashaWithACreditBill();
        ListView list = drawer(signIn(phone, PASSWORD), "mainSalesReturn", SalesReturnActivity.class).get().findViewById(R.id.lst_customers);
        // Asha is the shop's only customer, so one row means the list is loaded.
        waitFor("the customers", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        CustomerInvoicesActivity invoices = follow(CustomerInvoicesActivity.class);
        CustomerSellsDetailActivity bill = openInvoice(invoices);
        // One of the two Rice on the bill is returned.
        type(bill, R.id.etxt_prod_qty, "1");
        click(bill, R.id.btn_submit);
        waitFor("the return", bill::isFinishing);
        assertEquals("Product return successfully", toast());
        // Rice stock was 10, minus 2 sold plus 1 returned, which gives 9, and 2 sold minus 1
        // returned gives 1. Dal stays at 10 and 0.
        assertEquals(List.of("Rice|9|1", "Dal|10|0"), rows("SELECT name, closing_stock_quantity, total_sales_quantity FROM product"));
        // The sale credited 2 points for 2 Rice; returning one takes one point back, leaving 1
        // current and 1 credited.
        assertEquals(List.of("1|1|0"), rows("SELECT current_points, points_credit, points_used FROM customer"));
        JsonObject sale = post("sales/get_sell_information", "user_id", pref("user_id"), "token", pref("token_id"), "sell_id",
                rows("SELECT server_id FROM customer_sale").get(0)).getAsJsonObject("data");
        // The return amount is 1 × the rate of 50.
        assertEquals("50|1", sale.get("return_amount").getAsString() + "|" + sale.getAsJsonArray("products").get(0).getAsJsonObject().get("return_quantity").getAsString());
        assertEquals("Asha Rao|9800000001|regular|1", serverCustomers().get(0));
        // Reopening the invoice from the same invoices screen shows the returned quantity on the
        // bill.
        assertEquals("Ret quantity 1", text(openInvoice(invoices), R.id.txt_returned_qty));
    }

    @Test
    public void theCustomerFormsCheckWhatIsTyped() throws Exception {
        ActivityController<CustomerListActivity> list = customers(verifiedShop(phone, PASSWORD), "Asha Rao", "9800000001", "regular");
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddCustomerActivity add = follow(AddCustomerActivity.class);
        // Each row is name, phone, email and the expected toast. The rows are ordered so each
        // check fails only after the ones before it pass, and the last row reuses Asha's number.
        String[][] typed = {{"", "", "", "Enter name"}, {"Bina Shah", "", "", "Enter phno"}, {"Bina Shah", "98000", "", "Phone number contains ten digit"},
                {"Bina Shah", "9800000002", "bina@", "Valid email"}, {"Bina Shah", "9800000001", "", "Phone number registered"}};
        for (String[] t : typed) {
            // All three fields are retyped every pass so a value from an earlier row cannot carry
            // over.
            type(add, R.id.edt_name, t[0], R.id.edt_phno, t[1], R.id.edt_email, t[2]);
            click(add, R.id.btn_submit);
            assertEquals(t[3], toast());
        }
        // No service was started by any refused submit.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // saved on the device, not uploaded yet: its invoices cannot be asked for
        type(add, R.id.edt_phno, "9800000002");
        click(add, R.id.btn_submit);
        back(list, R.id.lst_customers);
        ListView rows = list.get().findViewById(R.id.lst_customers);
        waitFor("the new customer", () -> rows.getChildCount() == 2);
        shown(rows, R.id.img_btn_view).get(0).performClick();
        assertEquals("Customer not synced", toast());

        click(list.get(), R.id.txtUpdateOpeningBalance);
        UpdateCustomerOpeningBalanceActivity balance = follow(UpdateCustomerOpeningBalanceActivity.class);
        // Submit is refused until a customer is chosen, and then again until a balance is typed.
        assertRefused(balance, R.id.btn_submit, "Select customer");
        ((Spinner) balance.findViewById(R.id.sp_customer)).setSelection(1);
        assertRefused(balance, R.id.btn_submit, "Pls enter opening balance");
    }
}
