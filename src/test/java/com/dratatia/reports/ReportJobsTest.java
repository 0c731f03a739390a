/*
 * Drives the report and analysis screens end to end against the server. A Shop registers and
 * verifies a shop, then creates a category, sub-category, product, customer and vendor. It posts
 * bills, returns, purchases, consumption and orders through the endpoints the app uses, with
 * figures chosen so each report total can be worked out by hand. Each test signs in, opens a
 * picker from the drawer, chooses a spinner entry and calls search to reach the report screen's
 * list. lines, row and cells turn each adapter row into its visible texts joined by "|", so
 * expected rows are plain strings.
 */
package com.dratatia.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratatia.AppTest;
import com.dratatia.Customers.CustomerSellsDetailActivity;
import com.dratatia.PurchaseReturn.PurchaseDetailsActivity;
import com.dratatia.SalesBilling.OuterSalesReportActivity;
import com.dratatia.SalesBilling.OuterSalesReturnReportActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.CustomerReturnProducts;
import model.SaleModel;

import util.SmartShopUtil;

/** The reports and analyses show the bills that were made. */
public class ReportJobsTest extends AppTest {

    /**
     * Two bills and one return, checked in the sales report, in the first bill's detail screen and
     * in the sales return report.
     */
    @Test
    public void theSalesGroupsReportsShowTheBillsAndReturnsMade() throws Exception {
        Shop shop = new Shop();
        // The first bill is 4 × 25 = 100 and the second is 2 × 25 = 50.
        String first = shop.sale(4, 25), second = shop.sale(2, 25);
        shop.saleReturn(first, 1);
        DashboardActivity dashboard = signIn(shop.phone, shop.password);
        ListView sales = search(drawer(dashboard, "mainSalesReport", OuterSalesReportActivity.class).get(), SalesReportActivity.class);
        // The later bill is expected first. The total is 100 + 50 = 150, because the return of 25
        // is not subtracted in this report.
        assertEquals(List.of(shop.invoice(second) + "|" + today() + "|50.00", shop.invoice(first) + "|" + today() + "|100.00",
                "Total||150.00"), lines(sales));
        // Row 1 is the first bill, the 100.00 row.
        row(sales, 1).findViewById(R.id.view_sale).performClick();
        CustomerSellsDetailActivity bill = follow(CustomerSellsDetailActivity.class);
        LinearLayout returned = bill.findViewById(R.id.list_cust_return_products);
        // The return list is filled after the screen opens, so the test waits for its one row
        // before reading it.
        waitFor("the bill's return", () -> returned.getChildCount() == 1);
        // Only the first four cells are compared: item name, quantity, rate and amount.
        assertEquals(List.of("Cow milk", "4", "25.00", "100.00"), cells(bill.findViewById(R.id.list_cust_sell_products)).subList(0, 4));
        assertEquals(List.of("Cow milk", "1", "25.00", "25.00"), cells(returned).subList(0, 4));
        assertEquals(shop.invoice(first), text(bill, R.id.textViewSellIdVal));
        ListView returns = search(drawer(dashboard, "mainSalesReturnReport", OuterSalesReturnReportActivity.class).get(), SalesReturnReportActivity.class);
        // The return report shows the 1 × 25 taken back, under the first bill's invoice.
        assertEquals(List.of(shop.invoice(first) + "|" + today() + "|25.00", "Total||25.00"), lines(returns));
    }

    /**
     * Walks every entry of the report picker. For each one it checks the rows, then opens the
     * first row's detail screen where there is one.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theReportScreenShowsEachKindOfTransactionWithItsDetails() throws Exception {
        Shop shop = new Shop();
        String bill = shop.sale(4, 25), purchase = shop.purchase(10, 20, "VB1");
        shop.saleReturn(bill, 1);
        shop.purchaseReturn(purchase, 2);
        shop.consumption(3, "Tea");
        // The sales order is 5 × 25 = 125 and the purchase order is 6 × 20 = 120. day is put
        // between the party or number and the amount in the expected rows.
        String salesOrder = shop.order(true, 5, 25), purchaseOrder = shop.order(false, 6, 20), day = "|" + today() + "|", inv = shop.invoice(bill);
        ReportsActivity picker = drawer(signIn(shop.phone, shop.password), "mainReport", ReportsActivity.class).get();
        // in the picker's order: report, its rows, the detail screen of its first row and what that shows
        Object[][] reports = {
                {SalesReportActivity.class, List.of(inv + day + "100.00", "Total||100.00"), CustomerSellsDetailActivity.class, List.of(inv, "Asha Rao", "Cow milk", "100.00")},
                {PurchaseReportActivity.class, List.of("Dairy Farm" + day + "200.00", "Total||200.00"), PurchaseDetailsActivity.class, List.of("VB1", "Dairy Farm", "Cow milk", "200.00")},
                {SalesReturnReportActivity.class, List.of(inv + day + "25.00", "Total||25.00"), CustomerSellsDetailActivity.class, List.of(inv, "Ret quantity 1")},
                {PurchaseReturnReportActivity.class, List.of("Dairy Farm" + day + "40.00", "Total||40.00"), PurchaseDetailsActivity.class, List.of("VB1", "Ret quantity 2")},
                {ConsumptionReportActivity.class, List.of("Self Use" + day + "60.00|3", "Total||60.00|3"), null, null},
                // opening 50, sold 4 - 1 back, bought 10 - 2 back, used 3: 52 left at purchase price 20
                {ProductStockReportActivity.class, List.of("Cow milk|52|1040.00", "Total|52|1040.00"), ViewProductReportDataActivity.class,
                        List.of("Cow milk", "M1", "50", "1000.00", "3", "75.00", "8", "160.00", "60.00", "52", "1040.00")},
                {SalesOrderReportActivity.class, List.of(salesOrder + day + "125.00", "Total||125.00"), SalesOrderDetailActivity.class, List.of("Asha Rao", "Cow milk", "5", "125.00")},
                {PurchaseOrderReportActivity.class, List.of(purchaseOrder + day + "120.00", "Total||120.00"), PurchaseOrderDetailActivity.class, List.of("Dairy Farm", "Cow milk", "6", "120.00")}};
        // Spinner positions start at 1 because searching with nothing chosen only shows a toast;
        // the location test checks this.
        for (int i = 0; i < reports.length; i++) {
            ((Spinner) picker.findViewById(R.id.spnReportType)).setSelection(i + 1);
            ListView list = search(picker, (Class<? extends Activity>) reports[i][0]);
            assertEquals(reports[i][1], lines(list));
            // The consumption entry has no detail screen, so only its rows are checked.
            if (reports[i][2] == null) continue;
            row(list, 0).findViewById(R.id.view_sale).performClick();
            // The product stock detail works its amounts from prices: 50 × 20 = 1000.00, 3 sold
            // net × 25 = 75.00, 8 bought net × 20 = 160.00, and 52 × 20 = 1040.00.
            View detail = follow((Class<? extends Activity>) reports[i][2]).getWindow().getDecorView();
            List<String> shows = (List<String>) reports[i][3];
            // containsAll makes the check ignore the order of the texts and any extra texts on the
            // screen.
            waitFor(reports[i][2] + " to show " + shows, () -> texts(detail).containsAll(shows));
        }
    }

    /**
     * Walks every analysis in the picker and checks its rows and the start of its first row's
     * drill-down.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theSalesAnalysesSumTheBillsAndDrillDownToThem() throws Exception {
        Shop shop = new Shop();
        String first = shop.sale(4, 25);
        shop.sale(2, 25);
        shop.saleReturn(first, 1);
        AnalysesActivity picker = drawer(signIn(shop.phone, shop.password), "mainSalesAnalysis", AnalysesActivity.class).get();
        // c is the customer prefix of the customer × item drill-down rows. The shared bills list
        // holds the three bill lines: the return appears as -25.00 and -1. The total is 50 - 25 +
        // 100 = 125, with quantity 2 - 1 + 4 = 5.
        String day = today() + "|", c = day + "Asha Rao|";
        // in the picker's order: analysis, its rows (4 + 2 sold, 1 back at 25), the beginnings of its first row's drill-down rows
        List<String> bills = List.of("Asha Rao|" + day + "50.00|2", "Asha Rao|" + day + "-25.00|-1", "Asha Rao|" + day + "100.00|4", "Total||125.00|5");
        // The customer drill-down shows gross 150.00, returned 25.00 and net 125.00.
        Object[][] analyses = {
                {CustomerReportActivity.class, List.of("Asha Rao|" + day + "125.00", "Total||125.00"),
                        List.of("Customer name : Asha Rao|Date : " + day + "Phone No : 9800000001|150.00|25.00|125.00")},
                {CategoryReportActivity.class, List.of("Dairy|5|125.00", "Total|5|125.00"), bills},
                {SubCategoryReportActivity.class, List.of("Milk|5|125.00", "Total|5|125.00"), bills},
                {ProductReportActivity.class, List.of("Cow milk|5|125.00", "Total|5|125.00"), bills},
                {CustomerProductReportactivity.class, List.of("Asha Rao|Cow milk|125.00", "Total||125.00"), lines(c + "Cow milk|M1|")},
                {CustomerCategoryReportActivity.class, List.of("Asha Rao|Dairy|125.00", "Total||125.00"), lines(c + "Dairy|")},
                {CustomerSubCategoryReportActivity.class, List.of("Asha Rao|Milk|125.00", "Total||125.00"), lines(c + "Dairy|Milk|")}};
        for (int i = 0; i < analyses.length; i++) {
            ((Spinner) picker.findViewById(R.id.spnReportType)).setSelection(i + 1);
            // Only the customer analysis is set on this second spinner, and only once, before its
            // search.
            if (i == 0) ((Spinner) picker.findViewById(R.id.spnCustReportBy)).setSelection(1); // by net amount, not points
            ListView list = search(picker, (Class<? extends Activity>) analyses[i][0]);
            assertEquals(analyses[i][1], lines(list));
            row(list, 0).findViewById(R.id.view_sale).performClick();
            // Every analysis drills into the same screen and reads the same list id.
            ListView drill = follow(ViewProductReportDataActivity.class).findViewById(R.id.lst_sales_his);
            waitFor("drill-down rows", () -> drill.getAdapter().getCount() > 0);
            // Each drill-down line is cut to the length of the expected prefix at the same index.
            // Lines past the last expected prefix are cut to nothing, so a wrong row count still
            // fails the assertEquals. For example, with four prefixes and five rows, the fifth
            // becomes "" and the lists differ.
            List<String> starts = (List<String>) analyses[i][2], shown = new ArrayList<>();
            for (String line : lines(drill))
                shown.add(line.substring(0, Math.min(line.length(), shown.size() < starts.size() ? starts.get(shown.size()).length() : 0)));
            assertEquals(starts, shown);
        }
    }

    /** A customer × item drill-down's bill lines (quantities with decimals) beginning with what. */
    private static List<String> lines(String what) {
        // The three bill lines carry the return as negative. The total row puts quantity before
        // amount and has no decimals, unlike the bill lines.
        return List.of(what + "50.00|2.00", what + "-25.00|-1.00", what + "100.00|4.00", "Total|5|125.00");
    }

    /**
     * Checks that search needs a report type, and that a report keeps to the chosen location and
     * date range.
     */
    @Test
    public void reportsNeedAReportTypeAndKeepToTheChosenDatesAndLocation() throws Exception {
        Shop shop = new Shop();
        shop.sale(4, 25);
        // Later sales now go to a second location, so 4 × 25 = 100 is billed at the first location
        // and 2 × 25 = 50 at the branch.
        shop.location = Shop.id(shop.call("locations/add_update_locations", "shop_title", "Branch", "location_prefix", "BR", "invoice_startno", "1"));
        String branch = shop.sale(2, 25);
        DashboardActivity dashboard = signIn(shop.phone, shop.password);
        // The setting is written before any picker is opened below, so the pickers are created
        // with it already in place.
        SmartShopUtil.WriteSharePrefrenceForSettings(dashboard, "str_has_multi_location", "1");
        // Both pickers are tried with no report chosen. Each must toast and start no screen.
        for (Class<? extends Activity> screen : List.of(ReportsActivity.class, AnalysesActivity.class)) {
            Activity picker = drawer(dashboard, screen == ReportsActivity.class ? "mainReport" : "mainSalesAnalysis", screen).get();
            click(picker, R.id.search);
            assertEquals("Pls select report", toast());
            assertNull(shadowOf(picker).getNextStartedActivity());
        }
        ReportsActivity picker = drawer(dashboard, "mainReport", ReportsActivity.class).get();
        ((Spinner) picker.findViewById(R.id.spnReportType)).setSelection(1);
        Spinner location = picker.findViewById(R.id.updateStock_spnLocation);
        // The branch is found by its label, since its position in the spinner is not fixed. If
        // several entries match, the last one stays selected.
        for (int i = 0; i < location.getCount(); i++) if (location.getItemAtPosition(i).toString().equals("Branch")) location.setSelection(i);
        // Only the 50.00 branch bill shows; the 100.00 bill at the first location is left out.
        assertEquals(List.of(shop.invoice(branch) + "|" + today() + "|50.00", "Total||50.00"), lines(search(picker, SalesReportActivity.class)));
        // A past month with no bills leaves only a zero total row.
        type(picker, R.id.edtStartDate, "2020-01-01");
        type(picker, R.id.edtEndDate, "2020-01-31");
        assertEquals(List.of("Total||0.00"), lines(search(picker, SalesReportActivity.class)));
    }

    /**
     * Paging: a second page of rows appears when a list is scrolled to its end, and an analysis
     * page that failed is asked for again instead of ending the list.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aReportScrolledToItsEndShowsTheNextPageAndAsksAgainForAPageThatFailed() throws Exception {
        Shop shop = new Shop();
        // Each pass makes a new customer, so every sales order and bill belongs to a different
        // customer.
        for (int i = 0; i < 101; i++) { // one row more than a page of 100
            shop.customer = Shop.id(shop.call("customers/add_update_customer", "name", "Customer " + i,
                    "phone_number", String.valueOf(9_710_000_000L + i), "customer_selected", "regular"));
            shop.sale(1, 25);
            shop.order(true, 1, 25);
        }
        DashboardActivity dashboard = signIn(shop.phone, shop.password);
        // Position 7 of the report picker is the sales order report, matching the order of entries
        // in the report screen test.
        ReportsActivity reports = drawer(dashboard, "mainReport", ReportsActivity.class).get();
        ((Spinner) reports.findViewById(R.id.spnReportType)).setSelection(7);
        ListView orders = search(reports, SalesOrderReportActivity.class);
        scrollToEnd(orders);
        // 103 = 100 rows of page 1 + its total row + the 1 row of page 2 + its total row.
        waitFor("the second page", () -> orders.getAdapter().getCount() == 103);
        assertEquals("page 1's total row has no detail button", View.GONE, row(orders, 100).findViewById(R.id.view_sale).getVisibility());
        for (int i = 0; i < 1001; i++) shop.consumption(1, "Tea"); // one row more than a page of 1000
        ((Spinner) reports.findViewById(R.id.spnReportType)).setSelection(5);
        // Position 5 is the consumption report. No consumption was recorded before the loop above,
        // so it holds exactly 1001 rows.
        ListView used = search(reports, ConsumptionReportActivity.class);
        scrollToEnd(used);
        // 1003 = 1000 rows + page 1 total + 1 row + page 2 total.
        waitFor("the second page of consumption", () -> used.getAdapter().getCount() == 1003);
        // Page 1's total is 1000 uses × 1 item × purchase price 20 = 20000.00, with quantity 1000.
        assertEquals("Total||20000.00|1000", String.join("|", cells(row(used, 1000)))); // page 1's total row
        AnalysesActivity analyses = drawer(dashboard, "mainSalesAnalysis", AnalysesActivity.class).get();
        // Each entry holds an analysis picker position, its screen and the server path its pages
        // are read from.
        Object[][] paged = {{5, CustomerProductReportactivity.class, "reports/customer_and_product"},
                {7, CustomerSubCategoryReportActivity.class, "reports/customer_and_sub_category"}};
        for (Object[] analysis : paged) {
            ((Spinner) analyses.findViewById(R.id.spnReportType)).setSelection((Integer) analysis[0]);
            ListView list = search(analyses, (Class<? extends Activity>) analysis[1]);
            // The error answer is set only after the first page has loaded, so only later page
            // requests meet it.
            answerWithHttpError((String) analysis[2]);
            // Scrolls twice. Each time it waits for the latest dialog to close, so the second
            // scroll starts only after the first request is over.
            for (int i = 0; i < 2; i++) {
                scrollToEnd(list);
                waitFor("the page request to end", () -> !ShadowDialog.getLatestDialog().isShowing());
            }
            // After the failure, the second scroll must not report that there are no more records.
            assertNotEquals(analysis[1] + " asks again for the page that failed",
                    RuntimeEnvironment.getApplication().getString(R.string.no_more_records), toast());
        }
    }

    /**
     * Cancelling a date field's picker must not stop that field from opening it again, on both
     * picker screens.
     */
    @Test
    public void aDateFieldOpensItsPickerAgainAfterThePickerIsCancelled() throws Exception {
        // The lists passed here start empty; the test needs a signed-in dashboard, not any data.
        DashboardActivity dashboard = verifiedShop(newPhone(), new ArrayList<>());
        for (Class<? extends Activity> screen : List.of(ReportsActivity.class, AnalysesActivity.class)) {
            Activity picker = drawer(dashboard, screen == ReportsActivity.class ? "mainReport" : "mainSalesAnalysis", screen).get();
            for (int field : new int[]{R.id.edtStartDate, R.id.edtEndDate}) {
                // The first click opens the picker, whose Cancel button is then pressed.
                click(picker, field);
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                // Running the main looper lets the cancel's callbacks finish before the field is
                // clicked again.
                shadowOf(Looper.getMainLooper()).idle();
                click(picker, field);
                assertTrue(screen.getSimpleName() + " picker opens again", ShadowDialog.getLatestDialog().isShowing());
                // Dismissing the dialog keeps the next field's check from seeing this still-open
                // picker.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }

    /** A verified shop on the stand-in with a product (opening stock 50) in a category, a customer and a vendor. */
    public static class Shop {
        /**
         * Each Shop takes its phone from newPhone; the app sign-ins use this phone and password.
         */
        public final String phone = newPhone(), password = "secret1";
        /**
         * The ids are the server's answers, and later calls send them back.
         */
        public String shopId, userId, token, location, category, sub, product, customer, vendor;
        /**
         * invoices maps a bill's sales id to its invoice number, which is what the report rows
         * show. lines maps a purchase id to its first purchase line id, which purchaseReturn
         * needs.
         */
        private final Map<String, String> invoices = new HashMap<>(), lines = new HashMap<>();

        /**
         * The order matters. Registering gives the verification code, and login gives the shop id,
         * user id, token and location that every later call sends.
         */
        public Shop() throws IOException {
            String code = registerShop(phone, password);
            JsonObject login = serverLogin(phone, password), user = login.getAsJsonObject("user_data");
            shopId = login.getAsJsonObject("shop_data").get("id").getAsString();
            userId = user.get("user_id").getAsString();
            token = user.get("token").getAsString();
            location = user.get("location_id").getAsString();
            post("user/check_phone_verification_code", "id", shopId, "code", code);
            // The category comes before the sub-category, and both come before the product,
            // because each later call sends the earlier ids.
            category = id(call("categories/add_update_category", "category_name", "Dairy", "cat_points", "0", "default_SGST", "0",
                    "default_CGST", "0", "default_IGST", "0", "for_g_s", "0"));
            sub = id(call("categories/add_update_sub_category", "parent_id", category, "category_name", "Milk", "cat_points", "0", "reOrderDays", "0"));
            // The product's sale price of 25, purchase price of 20 and opening stock of 50 are the
            // figures behind every expected amount in these tests.
            product = id(call("products/add_update_products", "category_id", category, "sub_category_id", sub, "name", "Cow milk",
                    "unique_code", "M1", "sales_price", "25", "purchase_price", "20", "MRP", "25", "retailer_price", "25", "reOrderDays", "0",
                    "opening_stock_date", "2020-01-01", "opening_stock_quantity", "50"), "server_productId");
            customer = id(call("customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001", "customer_selected", "regular"));
            vendor = id(call("vendors/add_update_vendor", "name", "Dairy Farm", "phone_number", "9800000002"));
        }

        /** Posts as the app does, with this shop's user and token. */
        public JsonObject call(String path, String... fields) throws IOException {
            // The fields are copied into a new ArrayList because the list from Arrays.asList
            // cannot grow.
            List<String> all = new ArrayList<>(Arrays.asList(fields));
            // The shop, user and token are appended after the caller's own name/value pairs.
            all.addAll(List.of("shop_id", shopId, "user_id", userId, "token", token()));
            JsonObject answer = post(path, all.toArray(new String[0]));
            // Any status other than "1" fails the test, with the whole answer as the message.
            assertEquals(answer.toString(), "1", answer.get("status").getAsString());
            return answer;
        }

        /** The token of the last login: the app's once it has signed in. */
        private String token() {
            // The token_id preference is read again on every call, so a token the app stores after
            // its sign-in is used from then on.
            return pref("token_id").isEmpty() ? token : pref("token_id");
        }

        /**
         * The key is optional and defaults to "id"; for example, id(saved, "custSalesID") reads
         * the sales id instead.
         */
        static String id(JsonObject answer, String... key) {
            return answer.get(key.length > 0 ? key[0] : "id").getAsString();
        }

        /** A bill of qty items at rate for the customer, with the items as the billing screen sends them; its server id. */
        public String sale(int qty, int rate) throws IOException {
            // The amount is qty × rate, for example 4 × 25 = "100". It is used unchanged as the
            // total and payable amount because all discounts and taxes are sent as 0.
            String amount = String.valueOf(qty * rate);
            String items = new Gson().toJson(List.of(new SaleModel(customer, product, category, shopId, "" + qty, "" + rate, "0", amount,
                    amount, "0", "1", category, sub, "0", "0", "0", "0", amount, "0", "0")));
            JsonObject saved = call("sales/createSales", "customer_id", customer, "sale_type", "1", "shop_location_id", location,
                    "shop_user_id", userId, "total_amount", amount, "points_used", "0", "point_redemption_amount", "0", "points_credit", "0",
                    "offer_id", "0", "offer_discount", "0", "cash_discount", "0", "direct_discount", "0", "cgst_amount", "0", "sgst_amount", "0",
                    "payable_amount", amount, "paymentType", "1", "billing_from", "1", "sales_order_no", "0", "items", items,
                    "igst_or_sgst", "S", "igst_amount", "0");
            // The invoice number is stored under the sales id so that invoice(bill) can build the
            // expected report rows.
            invoices.put(id(saved, "custSalesID"), id(saved, "custInvoiceID"));
            return id(saved, "custSalesID");
        }

        /**
         * Gives null for a bill not made by this Shop's sale.
         */
        public String invoice(String bill) { return invoices.get(bill); }

        /** Takes back qty items of a bill's line as the bill screen sends it. */
        public void saleReturn(String bill, int qty) throws IOException {
            // Reads the bill back and takes its first product line. Each bill here has just one
            // line.
            String line = RetrofitClient.getInterface().get_sell_information(shopId, userId, token(), bill).execute().body()
                    .getData().getProducts().get(0).getId();
            // returned_quantity is a JSON array of key (line id) and val (quantity) pairs.
            call("sales/salesReturn", "customer_id", customer, "sales_id", bill, "sale_type", "1",
                    "returned_quantity", "[{\"key\":\"" + line + "\",\"val\":\"" + qty + "\"}]", "paymentType", "1");
        }

        /** A purchase of qty items at rate with the vendor's bill number; its server id. */
        public String purchase(int qty, int rate, String billNo) throws IOException {
            String amount = String.valueOf(qty * rate);
            // One item line, at rate per unit, with the same total as the purchase.
            String items = new Gson().toJson(List.of(Map.of("product_id", product, "quantity", "" + qty, "amount", "" + rate,
                    "total_amount", amount, "final_amount", amount, "payable_amount", amount)));
            JsonObject saved = call("purchase/createPurchase", "vendor_id", vendor, "shop_location_id", location, "shop_user_id", userId,
                    "sale_type", "1", "vendor_bill_no", billNo, "total_amount", amount, "discount_amount", "0", "final_amount", amount,
                    "sgst_amount", "0", "cgst_amount", "0", "payable_amount", amount, "freight_charge", "0", "octroi_charge", "0",
                    "other_charge", "0", "amount_to_pay", amount, "paymentType", "1", "billing_from", "1", "sales_order_no", "0",
                    "items", items, "igst_or_sgst", "S", "igst_amount", "0");
            // The first purchase line id is read from the answer and kept for purchaseReturn.
            String id = id(saved, "vendPurchaseID"), line = saved.getAsJsonArray("vendPurchaseProductID").get(0).getAsJsonObject().get("id").getAsString();
            lines.put(id, line);
            return id;
        }

        /**
         * purchase must have come from this Shop's purchase, since only those ids have their line
         * id stored in lines.
         */
        public void purchaseReturn(String purchase, int qty) throws IOException {
            call("purchase/purchaseReturn", "vendor_id", vendor, "purchase_id", purchase, "sale_type", "1", "returned_quantity",
                    "[{\"key\":\"" + lines.get(purchase) + "\",\"val\":\"" + qty + "\"}]", "returned_freight", "0",
                    "returned_octroi", "0", "returned_other", "0", "paymentType", "1");
        }

        /** qty items used in the shop (type 1, self use). */
        public void consumption(int qty, String remarks) throws IOException {
            // The product is used at the current location under consumption type 1, the self-use
            // type named in the doc comment.
            call("consumption/add_to_consumption", "product_id", product, "shop_location_id", location, "consumption_type_id", "1",
                    "other_consumption_type", "", "quantity", "" + qty, "remarks", remarks);
        }

        /** A sales order (path order/createOrder, party the customer) or purchase order (order/createPurchaseOrder, the vendor); its id. */
        public String order(boolean sales, int qty, int rate) throws IOException {
            // The amount is qty × rate, for example 5 × 25 = 125 for the sales order in the report
            // test.
            String amount = String.valueOf(qty * rate);
            String items = new Gson().toJson(List.of(Map.of("product_id", product, "qty", "" + qty, "price", "" + rate,
                    "product_gross_amount", amount, "total_product_amount_afterdiscount", amount, "final_product_amount", amount)));
            // The path, the party field name and the party id all follow the sales flag. The order
            // is dated today, which the report rows expect.
            return id(call(sales ? "order/createOrder" : "order/createPurchaseOrder", sales ? "customer_id" : "vendor_id",
                    sales ? customer : vendor, "order_id", "", "order_date", LocalDate.now().toString(), "total_product_amount", amount,
                    "total_discount", "0", "total_amount_after_discount", amount, "total_sgst_amount", "0", "total_cgst_amount", "0",
                    "total_final_amount", amount, "items", items, "total_igst_amount", "0", "igst_or_sgst", "S"));
        }

        /** The returns of a bill as the app reads them back (get_sell_information): quantity|amount paid back. */
        public List<String> returns(String bill) throws IOException {
            // Each returned line becomes one string, in the order the server lists them.
            List<String> out = new ArrayList<>();
            for (CustomerReturnProducts r : RetrofitClient.getInterface().get_sell_information(shopId, userId, token(), bill).execute().body()
                    .getData().getReturn_products())
                out.add(r.getReturned_quantiry() + "|" + r.getReturn_paidAmount());
            return out;
        }
    }

    /** Row i of a list as its adapter draws it. */
    public static View row(ListView list, int i) {
        // Passing no view to reuse makes the adapter build a fresh row, so any position can be
        // read even if the list never laid it out.
        return list.getAdapter().getView(i, null, list);
    }

    /** The rows of a list, each its text views' texts joined with "|". */
    public static List<String> lines(ListView list) {
        List<String> out = new ArrayList<>();
        // Every adapter position is read, total rows included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.join("|", cells(row(list, i))));
        return out;
    }

    /**
     * Collects texts depth first, in child order.
     */
    private static List<String> cells(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not visible, and everything inside it, is skipped, so hidden buttons and
        // cells add nothing. This is how a total row without a detail button reads as "Total||…".
        if (v.getVisibility() != View.VISIBLE) return out;
        // Only text views that have an id count, which leaves out unlabelled text views.
        if (v instanceof TextView && v.getId() != View.NO_ID) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(cells(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps search on a report picker and waits for the report screen it opens to show its rows; returns its list. */
    public static ListView search(Activity picker, Class<? extends Activity> report) {
        // Waiting for at least one row works because every report ends with a total row, even when
        // it has no data.
        click(picker, R.id.search);
        ListView list = follow(report).findViewById(R.id.lst_sales_his);
        waitFor(report.getSimpleName() + " rows", () -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Scrolls a report's list to its last row and lets it come to rest. */
    private static void scrollToEnd(ListView list) {
        // Selects the last row, runs the main looper, then calls the report screen itself as the
        // list's scroll listener with the idle state, as if a scroll had just stopped.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) list.getContext()).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Today as the report rows show dates. */
    public static String today() {
        // The US locale keeps the digits and separators fixed whatever the default locale is.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
