/*
 * Tests sales orders, purchase orders and the re-order list from the drawer. prepare() posts a
 * Grocery › Grains catalogue of Rice and Dal, one customer, one vendor and any earlier sales under
 * the shop's auth. start() then signs the device in and copies its token into auth[5], so later
 * server() posts and RetrofitClient reads use the device's session. Most tests call shop(), which
 * runs both in turn. The edited-order test posts an order between the two, so it arrives with the
 * first download. Billing screens are saved through save(), which also hands their result back to
 * the screen that opened them.
 */
package com.dratatia.Order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dratatia.AppTest;
import com.dratatia.Outstanding.SelectCustomerOrVendorDialogActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sales orders, purchase orders and the re-order list, against the stand-in. */
public class OrderJobsTest extends AppTest {

    /**
     * This test signs up with its own password rather than the shared one, and start() signs in
     * with the same one.
     */
    private final String phone = newPhone(), password = "secret1";
    /**
     * The field pairs from verifiedShop: index 5 holds the token value that start() overwrites,
     * and indexes 1, 3 and 5 are the values passed to RetrofitClient.
     */
    private String[] auth;
    private String customer;
    /**
     * Maps a product name to its server id, for building sale and order items.
     */
    private final Map<String, String> products = new HashMap<>();
    private DashboardActivity dashboard;

    /** A verified shop with Rice (code 8901, sold at 50, bought at 40) and Dal (30/25), 10 of each, a customer and a vendor. */
    private void shop(String... sales) throws Exception {
        prepare(sales);
        start();
    }

    private void prepare(String... sales) throws Exception {
        auth = verifiedShop(phone, password);
        String cat = id(server("categories/add_update_category", "category_name", "Grocery"));
        String sub = id(server("categories/add_update_sub_category", "parent_id", cat, "category_name", "Grains"));
        // Each row is {name, code, sales price, purchase price}. Every product has 30 re-order
        // days and 10 in stock.
        for (String[] p : new String[][]{{"Rice", "8901", "50", "40"}, {"Dal", "8902", "30", "25"}})
            products.put(p[0], server("products/add_update_products", "category_id", cat, "sub_category_id", sub, "name", p[0], "unique_code", p[1],
                    "sales_price", p[2], "purchase_price", p[3], "reOrderDays", "30", "opening_stock_quantity", "10", "opening_stock_date", "2024-04-01").get("server_productId").getAsString());
        customer = id(server("customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001"));
        id(server("vendors/add_update_vendor", "name", "Mill Traders", "phone_number", "9800000002"));
        // sales: product name, quantity, of sales made before the device signs in
        for (int i = 0; i < sales.length; i += 2)
            server("sales/createSales", "customer_id", "0", "total_amount", "0", "payable_amount", "0", "paymentType", "1", "billing_from", "1",
                    "items", "[{\"product_id\":\"" + products.get(sales[i]) + "\",\"quantity\":\"" + sales[i + 1] + "\"}]");
    }

    /** Signs in on the device; later calls to the stand-in use its token. */
    private void start() {
        dashboard = signIn(phone, password);
        // Signing in gives the device its own token; copying it in makes later requests use the
        // same session as the app.
        auth[5] = pref("token_id");
    }

    private JsonObject server(String path, String... fields) throws Exception {
        return post(path, with(auth, fields));
    }

    /**
     * Unlike the customer tests' add(), this one requires an id in the answer and fails on a
     * missing one.
     */
    private static String id(JsonObject answer) {
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer.get("id").getAsString();
    }

    @Test
    public void aSalesOrderIsMadeFromTheDrawerAndShownInTheList() throws Exception {
        shop();
        ActivityController<SalesOrderListActivity> list = drawer(dashboard, "mainSalesOrder", SalesOrderListActivity.class);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddSalesOrderActivity customers = follow(AddSalesOrderActivity.class);
        // Asha is the only customer, so the first row is hers.
        firstRow(customers, R.id.lst_customers).performClick();
        SelectSalesOrderProductActivity select = products(SelectSalesOrderProductActivity.class);
        // Each call feeds the screen a barcode scan of Rice's code 8901, as the zxing scanner
        // would, and the two scans give 2 Rice.
        for (int i = 0; i < 2; i++)
            select.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8901"));
        plus(select, "Dal");
        shadowOf(select).clickMenuItem(R.id.action_gotobiling);
        SalesOrderBillingActivity billing = follow(SalesOrderBillingActivity.class);
        // The order is 2 × 50 + 30 = 130; a discount of 13 leaves 117.
        discount(billing, "13");
        assertEquals("117.00", text(billing, R.id.txt_output_amount_to_pay));
        save(select, billing);
        String id = rows("SELECT server_id FROM sales_order").get(0);
        assertEquals(List.of(id + "|Asha Rao|130.00|13.00|117.00"), rows("SELECT server_id, name, product_amount, discount, final_amount FROM sales_order"));
        // The discount is split by line amount: 13 × 100 / 130 = 10 on Rice and 13 × 30 / 130 = 3
        // on Dal.
        assertEquals(List.of("Rice|2|50|100.00|10.00", "Dal|1|30|30.00|3.00"),
                rows("SELECT name, quantity, price, gross_amount, discount_amount FROM sales_order_product WHERE sales_order_id=?", id));
        // The order is read back through the app's own Retrofit interface using the device's
        // session.
        assertEquals("117.00", RetrofitClient.getInterface().getSalesOrderData(id, auth[1], auth[3], auth[5]).execute().body()
                .getData().get(0).getTotal_final_amount());
        // Pausing and resuming the list makes it reload, so it shows the new order.
        list.pause().resume();
        assertEquals(List.of("Asha Rao", "Order Date: " + today(), "Products: \nRice, Order Qty: 2, Billed Qty: 0, Pending Qty: 2\n"
                        + "Dal, Order Qty: 1, Billed Qty: 0, Pending Qty: 1", "Order Id : " + id),
                texts(firstRow(list.get(), R.id.lst_order)).subList(0, 4));
    }

    @Test
    public void aPurchaseOrderIsMadeFromTheDrawerAndShownInTheList() throws Exception {
        shop();
        ActivityController<PurchaseOrderListActivity> list = drawer(dashboard, "mainPurchaseOrder", PurchaseOrderListActivity.class);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddPurchaseOrderActivity vendors = follow(AddPurchaseOrderActivity.class);
        firstRow(vendors, R.id.lst_customers).performClick();
        SelectPurchaseOrderProductActivity select = products(SelectPurchaseOrderProductActivity.class);
        // Three taps give 3 Rice at the purchase price of 40, which is 120 in all.
        for (int i = 0; i < 3; i++) plus(select, "Rice");
        shadowOf(select).clickMenuItem(R.id.action_gotobiling);
        save(select, follow(PurchaseOrderBillingActivity.class));
        String id = rows("SELECT server_id FROM purchase_order").get(0);
        assertEquals(List.of("Rice|3|40"), rows("SELECT name, quantity, price FROM purchase_order_product WHERE purchase_order_id=?", id));
        assertEquals("Mill Traders", RetrofitClient.getInterface().getPurchaseOrderData(id, auth[1], auth[3], auth[5]).execute().body()
                .getData().get(0).getVendor_name());
        list.pause().resume();
        assertEquals(List.of("Mill Traders", "Order Date: " + today(), "Products: \nRice, Order Qty: 3, Billed Qty: 0", "Order Id : " + id,
                "Amounts: \nTotal Discount: 0.00\nTotal Final Amount: 120.00"), texts(firstRow(list.get(), R.id.lst_order)));
    }

    @Test
    public void theReOrderListOrdersAProductWhoseStockRunsShort() throws Exception {
        shop("Rice", "8");
        ReOrderActivity reorder = drawer(dashboard, "mainReOrder", ReOrderActivity.class).get();
        // Rice: 8 sold in 90 days, 2 left cover 22 days, fewer than its 30 re-order days; Dal sold none
        View rice = firstRow(reorder, R.id.lst_product);
        // Each row shows name, quantity sold, stock, re-order days and whether it may be
        // re-ordered.
        assertEquals(List.of("Rice", "8", "2", "30", "Yes", "Dal", "0", "10", "30", "No"), texts(reorder.findViewById(R.id.lst_product)));
        rice.performClick();
        ReOrderBillingActivity billing = follow(ReOrderBillingActivity.class);
        click(billing, R.id.txt_vendor);
        Intent pick = started(SelectCustomerOrVendorDialogActivity.class);
        SelectCustomerOrVendorDialogActivity vendors = Robolectric.buildActivity(SelectCustomerOrVendorDialogActivity.class, pick).setup().get();
        ListView lst = vendors.findViewById(R.id.lst);
        waitFor("the vendors", () -> lst.getChildCount() > 0);
        // Mill Traders is the only vendor, so the first row is it.
        lst.performItemClick(lst.getChildAt(0), 0, 0);
        click(vendors, R.id.btn_done);
        shadowOf(billing).receiveResult(pick, shadowOf(vendors).getResultCode(), shadowOf(vendors).getResultIntent());
        // 20 Rice at 40 makes the final amount 800.
        type(billing, R.id.edt_qty, "20");
        click(billing, R.id.btnOk);
        save(reorder, billing);
        String id = rows("SELECT server_id FROM purchase_order").get(0);
        // Order lines are joined to their order through the order's server id.
        assertEquals(List.of("Mill Traders|800.00|Rice|20|40"), rows("SELECT o.name, o.final_amount, p.name, p.quantity, p.price"
                + " FROM purchase_order o JOIN purchase_order_product p ON p.purchase_order_id=o.server_id"));
        assertEquals("20", RetrofitClient.getInterface().getPurchaseOrderData(id, auth[1], auth[3], auth[5]).execute().body()
                .getData().get(0).getData().get(0).getQty());
    }

    @Test
    public void anEditedOrderKeepsOneLinePerProduct() throws Exception {
        // Only the server data is made here, so the order below exists before the device's first
        // download.
        prepare();
        // an order taken on another device (2 Rice, 1 Dal) comes down with the first download
        String id = id(server("order/createOrder", "order_id", "0", "customer_id", customer, "order_date", today(),
                "total_product_amount", "130", "total_discount", "0", "total_amount_after_discount", "130", "total_sgst_amount", "0",
                "total_cgst_amount", "0", "total_igst_amount", "0", "total_final_amount", "130", "items", "[{\"product_id\":\"" + products.get("Rice") + "\",\"qty\":\"2\",\"price\":\"50\"},"
                        + "{\"product_id\":\"" + products.get("Dal") + "\",\"qty\":\"1\",\"price\":\"30\"}]"));
        start();
        // The line ids are kept so the edit can be shown to update those lines rather than add new
        // ones.
        List<String> lines = rows("SELECT server_id FROM sales_order_product");
        ActivityController<SalesOrderListActivity> list = drawer(dashboard, "mainSalesOrder", SalesOrderListActivity.class);
        firstRow(list.get(), R.id.lst_order).findViewById(R.id.img_btn_edit).performClick();
        SalesOrderBillingActivity billing = follow(SalesOrderBillingActivity.class);
        // A discount of 26 on 130 is split as 26 × 100 / 130 = 20 on Rice and 26 × 30 / 130 = 6 on
        // Dal, leaving 104.
        discount(billing, "26");
        save(list.get(), billing);
        assertEquals(List.of(id + "|26.00|104.00"), rows("SELECT server_id, discount, final_amount FROM sales_order"));
        // The same line ids now carry the new discounts, so the edit kept one line per product.
        assertEquals(lines, rows("SELECT server_id FROM sales_order_product WHERE discount_amount IN ('20.00', '6.00')"));
        list.pause().resume();
        assertEquals("Products: \nRice, Order Qty: 2, Billed Qty: 0, Pending Qty: 2\nDal, Order Qty: 1, Billed Qty: 0, Pending Qty: 1",
                texts(firstRow(list.get(), R.id.lst_order)).get(2));
    }

    @Test
    public void mistakesInAnOrderShowTheirMessages() throws Exception {
        // With 8 Rice sold, the re-order list has a Rice row that may be re-ordered and a Dal row
        // that may not.
        shop("Rice", "8");
        shadowOf(drawer(dashboard, "mainSalesOrder", SalesOrderListActivity.class).get()).clickMenuItem(R.id.action_add);
        firstRow(follow(AddSalesOrderActivity.class), R.id.lst_customers).performClick();
        SelectSalesOrderProductActivity select = products(SelectSalesOrderProductActivity.class);
        shadowOf(select).clickMenuItem(R.id.action_gotobiling);
        // Billing is refused while no product has been added.
        assertEquals("Please select atleast one item", toast());
        plus(select, "Rice");
        shadowOf(select).clickMenuItem(R.id.action_gotobiling);
        SalesOrderBillingActivity billing = follow(SalesOrderBillingActivity.class);
        // A discount of 60 on a bill of 50 is refused and the amount to pay stays 50.
        discount(billing, "60");
        assertToast(R.string.amt_larger_than_bill_amt);
        assertEquals("50.00", text(billing, R.id.txt_output_amount_to_pay));

        ReOrderActivity reorder = drawer(dashboard, "mainReOrder", ReOrderActivity.class).get();
        // This waits for the rows; the second row, Dal, is then tapped and refused.
        firstRow(reorder, R.id.lst_product);
        ((ListView) reorder.findViewById(R.id.lst_product)).getChildAt(1).performClick();
        assertToast(R.string.product_not_eligible_for_reorder);
        firstRow(reorder, R.id.lst_product).performClick();
        ReOrderBillingActivity reOrderBilling = follow(ReOrderBillingActivity.class);
        // Confirming before a vendor is chosen is refused.
        click(reOrderBilling, R.id.btnOk);
        assertToast(R.string.select_vendor);
    }

    /** The product picker, opened by picking a party, with the category's products shown. */
    private static <T extends Activity> T products(Class<T> screen) {
        // Group 0 is expanded so the products' rows are built and their "+" buttons can be found.
        T select = follow(screen);
        ((ExpandableListView) select.findViewById(R.id.mainList)).expandGroup(0);
        waitFor("the products", () -> texts(select.findViewById(R.id.mainList)).contains("Dal"));
        return select;
    }

    private static void discount(SalesOrderBillingActivity billing, String amount) {
        type(billing, R.id.edt_direct_amount, amount);
        click(billing, R.id.txt_action_direct_discount_apply);
    }

    /** Saves the order and hands the billing screen's result back to the screen that opened it. */
    private static void save(Activity opener, SalesOrderBillingActivity billing) {
        click(billing, R.id.btn_make_payment);
        waitFor("the order to be saved", billing::isFinishing);
        // The billing screen's own intent serves as the request, and no data intent is passed, so
        // the opener sees only the result code.
        shadowOf(opener).receiveResult(billing.getIntent(), shadowOf(billing).getResultCode(), null);
    }

    private static View firstRow(Activity screen, int list) {
        ListView rows = screen.findViewById(list);
        waitFor("the rows", () -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    /** Taps "+" in the picker's row of the product. */
    private static void plus(Activity screen, String product) {
        // findViewsWithText matches any view whose text contains the product name, and the first
        // match is taken.
        ArrayList<View> name = new ArrayList<>();
        screen.findViewById(R.id.mainList).findViewsWithText(name, product, View.FIND_VIEWS_WITH_TEXT);
        ((View) name.get(0).getParent().getParent()).findViewById(R.id.img_btn_plus).performClick();
    }

    private static String today() {
        // An ISO yyyy-MM-dd date from the system clock, the form of both the posted order_date and
        // the list's "Order Date".
        return LocalDate.now().toString();
    }
}
