/*
 * Checks the purchase side of a shop on a simulated device: vendors, purchase bills with and
 * without a purchase order, purchase returns, consumption and the stock ledger. Each test first
 * builds its shop on the server with shop() or stockedShop(), and any extra setup runs before the
 * device signs in, so the sign-in brings that data down. The screens are then worked through
 * AppTest's helpers. Results are checked on screen, in the device tables through SQL, and on the
 * server through server(), and uploads a save starts are awaited with upload(sql).
 */
package com.dratatia.purchasebilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.dratatia.AppTest;
import com.dratatia.Consuption.ConsumptionActivity;
import com.dratatia.PurchaseReturn.PurchaseDetailsActivity;
import com.dratatia.PurchaseReturn.PurchaseReturnListActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.ledger.StockLedgerActivity;
import com.dratatia.ledger.StockLedgerSearchResultActivity;
import com.dratatia.ledger.StockLedgerSearchResultDetailsActivity;
import com.dratatia.supershop.R;
import com.dratatia.vendors.AddVendorActivity;
import com.dratatia.vendors.UpdateVendorOpeningBalanceActivity;
import com.dratatia.vendors.VendorListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Vendors, purchase bill, purchase return, consumption, stock ledger. */
public class PurchaseJobsTest extends AppTest {

    /**
     * A fresh phone for each test instance; the same password serves verifiedShop and signIn.
     */
    private final String phone = newPhone(), password = "secret1";
    private DashboardActivity dashboard;
    /**
     * Credentials from verifiedShop; server() sends index 3 as user_id and index 5 as the token
     * until the device has a token of its own.
     */
    private String[] auth;
    /**
     * Id of Basmati 1kg, set inside stockedShop() before its extra setup runs, so that setup and
     * line() can use it.
     */
    private String productId;

    /**
     * Lets setup blocks throw checked exceptions, which a Runnable cannot.
     */
    interface Step { void run() throws Exception; }

    @Before
    public void deliverAsTheHostDoes() {
        marshalStartedIntents();
    }

    /** A new shop, its phone verified on the stand-in; more is done there before the device signs in. */
    private void shop(Step more) throws Exception {
        // The credentials must exist before more runs, because its server() calls need them.
        auth = verifiedShop(phone, password);
        more.run();
        // Signing in last means the device picks up everything more created; the mistakes test
        // relies on this for its stock of 12.
        dashboard = signIn(phone, password);
    }

    /** As shop(), with the vendor Ravi Traders and the product Basmati 1kg (10 in stock, bought at 80) in category Grocery › Rice. */
    private void stockedShop(Step more) throws Exception {
        shop(() -> {
            // The only vendor, with tax type S; vendorId() and the first row of each vendor list
            // resolve to it.
            server("vendors/add_update_vendor", "name", "Ravi Traders", "phone_number", "9811111111", "email", "ravi@shop.test",
                    "v_tax_applicable", "S");
            // All category taxes are zero, and the totals the tests expect are plain quantity ×
            // price.
            String cat = server("categories/add_update_category", "category_name", "Grocery", "cat_points", "0", "default_SGST", "0",
                    "default_CGST", "0", "default_IGST", "0", "for_g_s", "0").get("id").getAsString();
            String sub = server("categories/add_update_sub_category", "parent_id", cat, "category_name", "Rice", "cat_points", "0",
                    "reOrderDays", "0").get("id").getAsString();
            // Opening stock 10 at purchase price 80 is the base of every stock figure, for example
            // 10 × 80 = 800 as the ledger's opening value.
            productId = server("products/add_update_products", "category_id", cat, "sub_category_id", sub, "name", "Basmati 1kg",
                    "unique_code", "B1", "sales_price", "100", "purchase_price", "80", "opening_stock_quantity", "10",
                    "opening_stock_date", "2024-04-01").get("server_productId").getAsString();
            // Extra setup runs after the product exists, so it can refer to productId.
            more.run();
        });
    }

    /** Calls the stand-in as the owner (from another device until the app signs in, then with the app's token). */
    private JsonObject server(String path, String... fieldsAndValues) throws Exception {
        // Copied into an ArrayList because the list from Arrays.asList cannot grow.
        List<String> f = new ArrayList<>(Arrays.asList(fieldsAndValues));
        // While pref("token_id") is empty, verifiedShop's token is sent; once the device has
        // signed in, its stored token is sent.
        f.addAll(List.of("user_id", auth[3], "token", pref("token_id").isEmpty() ? auth[5] : pref("token_id")));
        return post(path, f.toArray(new String[0]));
    }

    private String vendorId() throws Exception {
        // Reads the first vendor the server returns; with one vendor in these tests, that is Ravi
        // Traders.
        return server("vendors/get_vendor_data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** A purchase line as the app sends it. */
    private String line(int quantity) {
        // Every total is 80 × quantity, so line(4) sends amount 80 and totals of 320.
        return "[{\"product_id\":\"" + productId + "\",\"quantity\":\"" + quantity + "\",\"amount\":\"80\",\"total_amount\":\"" + 80 * quantity
                + "\",\"final_amount\":\"" + 80 * quantity + "\",\"payable_amount\":\"" + 80 * quantity + "\"}]";
    }

    /** Runs the upload a save started until nothing the query counts is left. */
    private static void upload(String pendingSql) {
        // The query must return one row holding one count, and the wait ends when that count
        // reaches 0.
        upload();
        waitFor("the upload", () -> rows(pendingSql).get(0).equals("0"));
    }

    private static View laidOut(View root) {
        // Measures at 1080 × 9000 px so that tall lists lay out all their rows; a ListView creates
        // its child rows only during layout, so getChildAt needs this first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 9000);
        return root;
    }

    private static View laidOut(Activity a) { return laidOut(a.getWindow().getDecorView()); }

    /** The first row of a vendor list screen. */
    private static View firstRow(Activity a) {
        laidOut(a);
        // Null when the list has no rows.
        return ((ListView) a.findViewById(R.id.lst_vendor)).getChildAt(0);
    }

    @Test
    public void vendorsAreListedSortedByNameAndFoundBySearch() throws Exception {
        shop(() -> {
            server("vendors/add_update_vendor", "name", "Ravi Traders", "phone_number", "9811111111");
            server("vendors/add_update_vendor", "name", "Anand Agencies", "phone_number", "9822222222");
        });
        VendorListActivity vendors = drawer(dashboard, "mainVendor", VendorListActivity.class).get();
        // Tapping the name header sorts by name, which puts Anand Agencies before Ravi Traders.
        click(vendors, R.id.txt_name);
        ListView list = vendors.findViewById(R.id.lst_vendor);
        assertEquals(List.of("Anand Agencies", "9822222222", "Ravi Traders", "9811111111"), texts(laidOut(list)));
        // The search field is the action view of the screen's search menu item.
        SearchView search = (SearchView) shadowOf(vendors).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The filter ignores case: "ravi" matches Ravi Traders.
        search.setQuery("ravi", false);
        assertEquals(List.of("Ravi Traders", "9811111111"), texts(laidOut(list)));
        // Part of a phone number matches too.
        search.setQuery("98222", false);
        assertEquals(List.of("Anand Agencies", "9822222222"), texts(laidOut(list)));
    }

    @Test
    public void aVendorIsAddedEditedGivenAnOpeningBalanceAndDeleted() throws Exception {
        shop(() -> { });
        ActivityController<VendorListActivity> screen = drawer(dashboard, "mainVendor", VendorListActivity.class);
        VendorListActivity vendors = screen.get();
        // The add item of the options menu opens the add form.
        shadowOf(vendors).clickMenuItem(R.id.action_add);
        AddVendorActivity add = arrive(AddVendorActivity.class);
        type(add, R.id.edt_name, "Ravi Traders");
        type(add, R.id.edt_phno, "9811111111");
        click(add, R.id.btn_submit);
        // The save marks the vendor row with is_update=1, and waiting for the count to reach 0
        // waits for the upload.
        upload("SELECT count(*) FROM vendor WHERE is_update=1");
        String id = rows("SELECT server_id FROM vendor").get(0);
        // v_tax_applicable comes back as S, though the form never set it.
        assertEquals("Ravi Traders|9811111111|S", vendor(id, "name", "phone_number", "v_tax_applicable"));

        ListView list = vendors.findViewById(R.id.lst_vendor);
        // pause/resume makes the list reload with the saved vendor before its edit button is used.
        screen.pause().resume();
        laidOut(list);
        list.getChildAt(0).findViewById(R.id.img_btn_edit).performClick();
        AddVendorActivity edit = arrive(AddVendorActivity.class);
        type(edit, R.id.edt_name, "Ravi Traders & Sons");
        click(edit, R.id.btn_submit);
        upload("SELECT count(*) FROM vendor WHERE is_update=1");
        assertEquals("Ravi Traders & Sons|9811111111", vendor(id, "name", "phone_number"));

        click(vendors, R.id.txtUpdateOpeningBalance);
        UpdateVendorOpeningBalanceActivity balance = arrive(UpdateVendorOpeningBalanceActivity.class);
        ((Spinner) balance.findViewById(R.id.sp_customer)).setSelection(1);
        type(balance, R.id.edt_opening_balance, "1500");
        click(balance, R.id.btn_submit);
        waitFor("the opening balance", balance::isFinishing);
        assertEquals("1500", vendor(id, "opening_balance"));
        // The outstanding opening balance starts equal to the opening balance.
        assertEquals(List.of("1500|1500"), rows("SELECT opening_balance, outstanding_opening_balance FROM vendor"));

        screen.pause().resume();
        assertEquals(List.of("Ravi Traders & Sons", "9811111111"), texts(laidOut(list)));
        list.getChildAt(0).findViewById(R.id.img_btn_del).performClick();
        // confirm() answers the delete dialog, and the row leaves the list at once.
        confirm();
        assertEquals(List.of(), texts(laidOut(list)));
        // This query counts every vendor, so the wait ends only when the deleted row itself is
        // gone from the device table.
        upload("SELECT count(*) FROM vendor");
        assertEquals(0, server("vendors/get_vendor_data").getAsJsonArray("data").size());
    }

    /** The named fields of a vendor on the stand-in, joined with "|". */
    private String vendor(String id, String... fields) throws Exception {
        JsonObject v = server("vendors/get_vendor_data", "id", id).getAsJsonArray("data").get(0).getAsJsonObject();
        List<String> out = new ArrayList<>();
        for (String f : fields) out.add(v.get(f).getAsString());
        return String.join("|", out);
    }

    @Test
    public void aPurchaseBillIsSavedOnTheServerAndAddsToTheStock() throws Exception {
        stockedShop(() -> { });
        // The first row is Ravi Traders, the only vendor; tapping it opens the product picker.
        firstRow(drawer(dashboard, "mainPurchase", PurchaseActivity.class).get()).performClick();
        ProductExpandListActivity pick = arrive(ProductExpandListActivity.class);
        ((ExpandableListView) pick.findViewById(R.id.mainList)).expandGroup(0);
        // The picker rows start with the scan entry, then Grocery, then Basmati 1kg at 80 with 0
        // chosen.
        assertEquals(List.of("Scan a barcode", "Grocery", "Basmati 1kg", "80", "0"), texts(laidOut(pick)).subList(0, 5));
        // Two taps on plus choose a quantity of 2.
        shown(laidOut(pick), R.id.img_btn_plus).get(0).performClick();
        shown(laidOut(pick), R.id.img_btn_plus).get(0).performClick();
        shadowOf(pick).clickMenuItem(R.id.action_gotobiling);
        PurchaseBillingCalculationActivity bill = arrive(PurchaseBillingCalculationActivity.class);
        // 2 × 80 = 160.00 on the bill.
        assertTrue(texts(laidOut(bill)).containsAll(List.of("Ravi Traders", "Grocery / Basmati 1kg", "80.00", "2", "160.00")));
        // With the call permission granted, the call button starts a tel: intent for the vendor's
        // phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(bill, R.id.imageButtonCall);
        assertEquals("tel:9811111111", shadowOf(bill).getNextStartedActivity().getDataString());
        click(bill, R.id.imageButtonEmail);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(bill).getNextStartedActivity().getAction());
        type(bill, R.id.edt_voucher_no, "V-101");
        // This button records payment type 1, as the server record below shows; confirm() accepts
        // its dialog.
        click(bill, R.id.btn_make_payment);
        confirm();
        waitFor("the purchase", bill::isFinishing);

        JsonObject saved = server("purchase/get_shop_purchase_data").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject line = saved.getAsJsonArray("product").get(0).getAsJsonObject();
        assertEquals("V-101|Ravi Traders|160.00|1|" + productId + "|2|80.00", String.join("|", saved.get("vendor_bill_no").getAsString(),
                saved.get("vendor_name").getAsString(), saved.get("amount_to_pay").getAsString(), saved.get("payment_type").getAsString(),
                line.get("product_id").getAsString(), line.get("quantity").getAsString(), line.get("amount").getAsString()));
        // The device row holds the server's id and is_update 0, so it is already in step with the
        // server.
        assertEquals(List.of(saved.get("id").getAsString() + "|V-101|160.00|0"), rows("SELECT server_id, vendor_bill_no, amount_to_pay, is_update FROM vendor_purchase"));
        assertEquals(List.of(line.get("id").getAsString() + "|2|80.00"), rows("SELECT server_id, quantity, amount FROM vendor_purchase_product"));
        // Stock rises from 10 to 12, and total purchases reach 2.
        assertEquals(List.of("12|2"), rows("SELECT closing_stock_quantity, total_purchase_quantity FROM product"));
        // the vendor's bills, from the vendor screen
        firstRow(drawer(dashboard, "mainVendor", VendorListActivity.class).get()).findViewById(R.id.img_btn_view).performClick();
        // The vendor's bills dialog lists the bill with the amount written as 160.0.
        assertTrue(texts(laidOut(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView())).containsAll(List.of("V-101", "160.0")));
    }

    @Test
    public void aFreightChargeStaysInTheAmountToPayWhenADiscountIsApplied() throws Exception {
        stockedShop(() -> { });
        firstRow(drawer(dashboard, "mainPurchase", PurchaseActivity.class).get()).performClick();
        ProductExpandListActivity pick = arrive(ProductExpandListActivity.class);
        ((ExpandableListView) pick.findViewById(R.id.mainList)).expandGroup(0);
        shown(laidOut(pick), R.id.img_btn_plus).get(0).performClick();
        shown(laidOut(pick), R.id.img_btn_plus).get(0).performClick();
        shadowOf(pick).clickMenuItem(R.id.action_gotobiling);
        PurchaseBillingCalculationActivity bill = arrive(PurchaseBillingCalculationActivity.class);
        type(bill, R.id.edt_freight_charge, "50");
        type(bill, R.id.edt_direct_amount, "40");
        click(bill, R.id.txt_action_direct_discount_apply);
        // 2 × 80 = 160, plus freight 50, less the discount 40, gives 170.00, so the freight is not
        // cut by the discount.
        assertEquals("170.00", text(bill, R.id.txt_output_amount_to_pay));
    }

    @Test
    public void aPurchaseOrderIsBilledAgainstItsPendingLines() throws Exception {
        stockedShop(() -> {
            // is_using_purchase_order turns on billing against orders; the points fields are sent
            // with it.
            server("settings/save_shop_settings", "is_using_purchase_order", "1", "points_for_sale", "1", "rs_for_sale", "100",
                    "points_for_redemption", "1", "rs_for_redemption", "1");
            // An order for 5 Basmati 1kg at 80, 400 in all.
            server("order/createPurchaseOrder", "vendor_id", vendorId(), "order_date", "2024-04-02", "total_discount", "0",
                    "total_final_amount", "400", "items", "[{\"product_id\":\"" + productId + "\",\"qty\":\"5\",\"price\":\"80\"}]");
        });
        PurchaseAgainstOrderActivity vendors = drawer(dashboard, "mainPurchaseBillingAgainstOrder", PurchaseAgainstOrderActivity.class).get();
        firstRow(vendors).performClick();
        ProductExpandListActivity pick = arrive(ProductExpandListActivity.class);
        // The picker shows 0 billed and 5 pending on the order.
        assertTrue(texts(laidOut(pick)).containsAll(List.of("Basmati 1kg", "0", "5")));
        type(pick, R.id.etxt_invoice_qty, "3");
        click(pick, R.id.btn_ok);
        PurchaseBillingCalculationActivity bill = arrive(PurchaseBillingCalculationActivity.class);
        type(bill, R.id.edt_voucher_no, "V-102");
        type(bill, R.id.edt_direct_amount, "40");
        click(bill, R.id.txt_action_direct_discount_apply);
        // Paid on credit: 3 × 80 = 240, less the 40 discount, leaves 200.00 outstanding.
        click(bill, R.id.btn_make_payment_credit);
        confirm();
        waitFor("the purchase", bill::isFinishing);

        JsonObject saved = server("purchase/get_shop_purchase_data").getAsJsonArray("data").get(0).getAsJsonObject();
        // The bill's sales_order_no holds the purchase order's id.
        String orderId = saved.get("sales_order_no").getAsString();
        JsonObject order = server("order/getPurchaseOrderData", "purchase_order_id", orderId).getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject orderLine = order.getAsJsonArray("items").get(0).getAsJsonObject();
        // Expected: billing_from 2 and payment_type 2 on the bill, and the order line showing 3
        // billed, product_order_billed 1 and bill number V-102.
        assertEquals("2|2|200.00|3|1|V-102", String.join("|", saved.get("billing_from").getAsString(), saved.get("payment_type").getAsString(),
                saved.get("outstanding_amount").getAsString(), orderLine.get("sales_bill_qty").getAsString(),
                orderLine.get("product_order_billed").getAsString(), orderLine.get("sales_bill_no").getAsString()));
        assertEquals(List.of("3|1"), rows("SELECT sales_bill_qty, product_order_billed FROM purchase_order_product WHERE purchase_order_id=?", orderId));
        // Stock: 10 + 3 = 13.
        assertEquals(List.of("13"), rows("SELECT closing_stock_quantity FROM product"));
        // the 2 still pending are offered next time
        firstRow(vendors).performClick();
        // The invoice quantity now starts at the 2 still pending.
        assertEquals("2", ((EditText) arrive(ProductExpandListActivity.class).findViewById(R.id.etxt_invoice_qty)).getText().toString());
    }

    @Test
    public void goodsAreReturnedFromAPurchaseBill() throws Exception {
        // A bill for 4 is made before sign-in, so the device starts with 14 in stock and 4
        // purchased.
        stockedShop(() -> server("purchase/createPurchase", "vendor_id", vendorId(), "vendor_bill_no", "V-201", "total_amount", "320",
                "final_amount", "320", "payable_amount", "320", "amount_to_pay", "320", "paymentType", "1", "items", line(4)));
        firstRow(drawer(dashboard, "mainPurchaseReturn", PurchaseReturnListActivity.class).get()).performClick();
        // The vendor's bills appear in a dialog, which is kept to reopen the bill later.
        View bills = laidOut(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
        assertTrue(texts(bills).containsAll(List.of("V-201", "320.0")));
        bills.findViewById(R.id.view_sale).performClick();
        PurchaseDetailsActivity details = arrive(PurchaseDetailsActivity.class);
        waitFor("the bill", () -> ((ViewGroup) details.findViewById(R.id.purchaseDetails_lstView)).getChildCount() > 0);
        assertTrue(texts(laidOut(details)).containsAll(List.of("Ravi Traders", "V-201", "Basmati 1kg", "4", "Ret quantity 0")));
        // Returns 1 of the 4 with a freight charge of 10.
        type(details, R.id.etxt_prod_qty, "1");
        type(details, R.id.purchaseReturn_edtReturnedFreight, "10");
        click(details, R.id.btn_submit);
        assertEquals("Purchase return successfull", toast());
        // 14 - 1 = 13 in stock and 4 - 1 = 3 purchased.
        assertEquals(List.of("13|3"), rows("SELECT closing_stock_quantity, total_purchase_quantity FROM product"));
        upload("SELECT count(*) FROM vendor_purchase_product_return WHERE is_update=1");

        JsonObject purchase = server("purchase/get_purchase_information", "purchase_id", rows("SELECT server_id FROM vendor_purchase").get(0))
                .getAsJsonObject("data");
        JsonObject returned = purchase.getAsJsonArray("return_product").get(0).getAsJsonObject();
        // On the server, the line returns 80 for one unit, and the bill's return payable is 80 +
        // 10 freight = 90.
        assertEquals("1|80|90|10", String.join("|", returned.get("return_quantity").getAsString(), returned.get("return_payable_amount").getAsString(),
                purchase.get("return_payable_amount").getAsString(), purchase.get("return_freight_charge").getAsString()));
        assertEquals(List.of("1|10.0"), rows("SELECT returned_quantity, return_freight_charge FROM vendor_purchase_product_return"));
        // the bill shows what has gone back
        bills.findViewById(R.id.view_sale).performClick();
        PurchaseDetailsActivity again = arrive(PurchaseDetailsActivity.class);
        waitFor("the bill", () -> texts(laidOut(again)).contains("Ret quantity 1"));
    }

    @Test
    public void consumptionTakesStockOutAndReachesTheServer() throws Exception {
        stockedShop(() -> { });
        ConsumptionActivity form = drawer(dashboard, "mainConsumption", ConsumptionActivity.class).get();
        type(form, R.id.consumption_edtQty, "3");
        type(form, R.id.consumption_edtRemarks, "Staff lunch");
        Spinner types = form.findViewById(R.id.consumption_spnconsumption);
        // Selects Damaged by its text; the server records it as consumption type 3.
        types.setSelection(((ArrayAdapter<String>) types.getAdapter()).getPosition("Damaged"));
        click(form, R.id.consumption_btnAdd);
        assertEquals("Added consumtion successfully", toast());
        started(DashboardActivity.class);
        // 10 - 3 = 7 in stock, with 3 consumed.
        assertEquals(List.of("7|3"), rows("SELECT closing_stock_quantity, total_consumption_quantity FROM product"));
        upload("SELECT count(*) FROM consumption WHERE is_update=1");
        JsonObject saved = server("consumption/get_consumption_data").getAsJsonArray("data").get(0).getAsJsonObject();
        // The consumption value is 3 × the purchase price of 80 = 240.
        assertEquals(productId + "|3|240|Staff lunch|3", String.join("|", saved.get("product_id").getAsString(), saved.get("quantity").getAsString(),
                saved.get("consumption_value").getAsString(), saved.get("remarks").getAsString(), saved.get("consumption_type_id").getAsString()));
        assertEquals(List.of(saved.get("id").getAsString() + "|3|Staff lunch"), rows("SELECT server_id, quantity, remarks FROM consumption"));
    }

    @Test
    public void theStockLedgerShowsOpeningMovementsAndClosingOfAProduct() throws Exception {
        stockedShop(() -> {
            // With multi-location on, the ledger offers a location, and it starts at the shop
            // itself.
            server("settings/save_shop_settings", "has_multi_locations", "1", "points_for_sale", "1", "rs_for_sale", "100",
                    "points_for_redemption", "1", "rs_for_redemption", "1");
            server("purchase/createPurchase", "vendor_id", vendorId(), "vendor_bill_no", "V-301", "amount_to_pay", "320", "paymentType", "1",
                    "items", line(4));
            // Consumes 3 of the product under type 1.
            server("consumption/add_to_consumption", "product_id", productId, "quantity", "3", "consumption_type_id", "1", "remarks", "Staff lunch");
        });
        StockLedgerActivity form = drawer(dashboard, "mainStockLedger", StockLedgerActivity.class).get();
        assertEquals("Shop " + phone, ((Spinner) form.findViewById(R.id.stockLedger_spnLocation)).getSelectedItem());
        ((Spinner) form.findViewById(R.id.stockLedger_spnProduct)).setSelection(1);
        click(form, R.id.stockLedger_btnSearch);
        StockLedgerSearchResultActivity result = arrive(StockLedgerSearchResultActivity.class);
        waitFor("the ledger", () -> ((ListView) result.findViewById(R.id.stocklLedgerSearchResult_lstView)).getCount() > 0);
        // The summary shows the closing quantity 11 and its value 11 × 80 = 880.00.
        assertTrue(texts(laidOut(result)).containsAll(List.of("Basmati 1kg", "11", "880.00")));
        shown(laidOut(result), R.id.itemStockResult_Linear).get(0).performClick();
        StockLedgerSearchResultDetailsActivity details = arrive(StockLedgerSearchResultDetailsActivity.class);
        waitFor("the movements", () -> ((ListView) details.findViewById(R.id.stockLedgerDetails_lstView)).getCount() > 0);
        // opening 10 (800), bought 4 from Ravi Traders on V-301, 3 used for Staff lunch, closing 11 (880)
        List<String> shown = texts(laidOut(details));
        // The detail starts with the product and its code, then the opening quantity 10.
        assertEquals(List.of("Basmati 1kg (B1)", "10"), shown.subList(0, 2));
        assertTrue(shown.containsAll(List.of("800.00", "11", "880.0", "V-301", "Ravi Traders", "320.00", "4", "Staff lunch", "240.00", "3")));
    }

    @Test
    public void mistakesInTheFormsShowTheirMessages() throws Exception {
        // A bill for 2 made before sign-in leaves the device's stock at 12 for the quantity checks
        // below.
        stockedShop(() -> server("purchase/createPurchase", "vendor_id", vendorId(), "vendor_bill_no", "V-401", "amount_to_pay", "160",
                "paymentType", "1", "items", line(2)));
        // Each form is built directly with Robolectric, outside the drawer.
        AddVendorActivity add = Robolectric.buildActivity(AddVendorActivity.class).setup().get();
        click(add, R.id.btn_submit);
        assertEquals("Enter name", toast());
        type(add, R.id.edt_name, "Anand Agencies");
        // Five digits fail the ten-digit check.
        type(add, R.id.edt_phno, "98111");
        click(add, R.id.btn_submit);
        assertEquals("Phone number contains ten digit", toast());
        // Ravi Traders already has this number.
        type(add, R.id.edt_phno, "9811111111");
        click(add, R.id.btn_submit);
        assertEquals("Phone number already registered", toast());

        UpdateVendorOpeningBalanceActivity balance = Robolectric.buildActivity(UpdateVendorOpeningBalanceActivity.class).setup().get();
        type(balance, R.id.edt_opening_balance, "100");
        click(balance, R.id.btn_submit);
        assertEquals("Select vendor", toast());
        ((Spinner) balance.findViewById(R.id.sp_customer)).setSelection(1);
        // An opening balance of 0 is refused.
        type(balance, R.id.edt_opening_balance, "0");
        click(balance, R.id.btn_submit);
        assertEquals("Pls enter opening balance", toast());

        ProductExpandListActivity pick = Robolectric.buildActivity(ProductExpandListActivity.class).setup().get();
        // Going to billing with nothing chosen is refused.
        shadowOf(pick).clickMenuItem(R.id.action_gotobiling);
        assertEquals("Select atleast one item", toast());

        // Opens the bill's details with its local id, its server id and from set to 2.
        Intent bill = new Intent().putExtra(PurchaseDetailsActivity.KEY_PURCHASE_ID, rows("SELECT local_id FROM vendor_purchase").get(0))
                .putExtra("ID", rows("SELECT server_id FROM vendor_purchase").get(0)).putExtra("from", 2);
        PurchaseDetailsActivity details = Robolectric.buildActivity(PurchaseDetailsActivity.class, bill).setup().get();
        waitFor("the bill", () -> ((ViewGroup) details.findViewById(R.id.purchaseDetails_lstView)).getChildCount() > 0);
        click(details, R.id.btn_submit);
        assertEquals("Enter quantity", toast());
        // 3 is more than the 2 bought, so the credit submit is refused and no return row is
        // written.
        type(details, R.id.etxt_prod_qty, "3");
        click(details, R.id.btn_submit_credit);
        assertEquals("Basmati 1kgQuantity not available", toast());
        assertEquals(List.of("0"), rows("SELECT count(*) FROM vendor_purchase_product_return"));

        ConsumptionActivity consumption = Robolectric.buildActivity(ConsumptionActivity.class).setup().get();
        click(consumption, R.id.consumption_btnAdd);
        assertEquals("Pls add consumption quantity", toast());
        // 13 is more than the 12 in stock, so stock and consumption stay at 12|0.
        type(consumption, R.id.consumption_edtQty, "13");
        click(consumption, R.id.consumption_btnAdd);
        assertEquals("Not enough quantity to add consumption", toast());
        assertEquals(List.of("12|0"), rows("SELECT closing_stock_quantity, total_consumption_quantity FROM product"));

        StockLedgerActivity ledger = Robolectric.buildActivity(StockLedgerActivity.class).setup().get();
        // A start date after the end date is refused; after that, a start date that is not a date
        // gets its own message.
        type(ledger, R.id.stockLedger_edtStartDate, "2024-05-02");
        type(ledger, R.id.stockLedger_edtEndDate, "2024-05-01");
        click(ledger, R.id.stockLedger_btnSearch);
        assertEquals("St is before ed", toast());
        type(ledger, R.id.stockLedger_edtStartDate, "May 1");
        click(ledger, R.id.stockLedger_btnSearch);
        assertEquals("Pls select valid date", toast());
    }
}
