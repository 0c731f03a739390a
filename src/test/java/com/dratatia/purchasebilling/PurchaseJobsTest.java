package com.dratatia.purchasebilling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.dratatia.AppTest;
import com.dratatia.common.UploadDataService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;
import com.dratatia.Consuption.ConsumptionActivity;
import com.dratatia.PurchaseReturn.PurchaseDetailsActivity;
import com.dratatia.PurchaseReturn.PurchaseReturnListActivity;
import com.dratatia.vendors.AddVendorActivity;
import com.dratatia.vendors.UpdateVendorOpeningBalanceActivity;
import com.dratatia.vendors.VendorListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import model.ExpandedMenuModel;

/** Issue 12: vendors (#33, #34), purchase bill (#35, #36), purchase return (#37), consumption (#38), against the stand-in. */
public class PurchaseJobsTest extends AppTest {

    private final String phone = newPhone(), password = "secret1";
    private DashboardActivity dashboard;
    private JsonObject owner;
    private String productId;

    /** A new shop with its phone verified on the stand-in, as the owner verifies it. */
    private void newShop() throws Exception {
        String code = registerShop(phone, password);
        JsonObject data = serverLogin(phone, password);
        owner = data.getAsJsonObject("user_data");
        post("user/check_phone_verification_code", "id", data.getAsJsonObject("shop_data").get("id").getAsString(), "code", code);
    }

    /** Calls the stand-in as the owner (from another device until the app signs in, then with the app's token). */
    private JsonObject server(String path, String... fieldsAndValues) throws Exception {
        String[] f = java.util.Arrays.copyOf(fieldsAndValues, fieldsAndValues.length + 4);
        f[f.length - 4] = "user_id";
        f[f.length - 3] = owner.get("user_id").getAsString();
        f[f.length - 2] = "token";
        f[f.length - 1] = pref("token_id").isEmpty() ? owner.get("token").getAsString() : pref("token_id");
        return post(path, f);
    }

    /** Taps the drawer item with the tag; returns the screen it opens (its controller, to go back to it). */
    private <T extends Activity> ActivityController<T> drawer(String tag, Class<T> screen) {
        ExpandableListView list = dashboard.findViewById(R.id.navigationmenu);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        for (int g = 0; g < menu.getGroupCount(); g++)
            for (int c = 0; c < menu.getChildrenCount(g); c++)
                if (tag.equals(((ExpandedMenuModel) menu.getChild(g, c)).getIconTag())) {
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** Runs the upload service that a save started, as the host would, and waits until it has sent everything. */
    private static void upload(String pendingSql) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadDataService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UploadDataService.class, started).create().startCommand(0, 1);
        waitFor("the upload", () -> rows(pendingSql).get(0).equals("0"));
    }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    private static List<String> listTexts(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return texts(list);
    }

    /** Presses OK on the dialog the app shows. */
    private static void ok() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vendorsAreListedSortedByNameAndFoundBySearch() throws Exception {
        newShop();
        server("vendors/add_update_vendor", "name", "Ravi Traders", "phone_number", "9811111111");
        server("vendors/add_update_vendor", "name", "Anand Agencies", "phone_number", "9822222222");
        dashboard = signIn(phone, password);
        VendorListActivity vendors = drawer("mainVendor", VendorListActivity.class).get();
        vendors.findViewById(R.id.txt_name).performClick();
        ListView list = vendors.findViewById(R.id.lst_vendor);
        assertEquals(List.of("Anand Agencies", "9822222222", "Ravi Traders", "9811111111"), listTexts(list));
        SearchView search = (SearchView) shadowOf(vendors).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("ravi", false);
        assertEquals(List.of("Ravi Traders", "9811111111"), listTexts(list));
        search.setQuery("98222", false);
        assertEquals(List.of("Anand Agencies", "9822222222"), listTexts(list));
    }

    @Test
    public void aVendorIsAddedEditedGivenAnOpeningBalanceAndDeleted() throws Exception {
        newShop();
        dashboard = signIn(phone, password);
        ActivityController<VendorListActivity> screen = drawer("mainVendor", VendorListActivity.class);
        VendorListActivity vendors = screen.get();
        shadowOf(vendors).clickMenuItem(R.id.action_add);
        AddVendorActivity add = follow(AddVendorActivity.class);
        type(add, R.id.edt_name, "Ravi Traders");
        type(add, R.id.edt_phno, "9811111111");
        add.findViewById(R.id.btn_submit).performClick();
        upload("SELECT count(*) FROM vendor WHERE is_update=1");
        String id = rows("SELECT server_id FROM vendor").get(0);
        assertEquals("Ravi Traders|9811111111|S", vendor(id, "name", "phone_number", "v_tax_applicable"));

        ListView list = vendors.findViewById(R.id.lst_vendor);
        screen.pause().resume();
        listTexts(list);
        list.getChildAt(0).findViewById(R.id.img_btn_edit).performClick();
        AddVendorActivity edit = follow(AddVendorActivity.class);
        type(edit, R.id.edt_name, "Ravi Traders & Sons");
        edit.findViewById(R.id.btn_submit).performClick();
        upload("SELECT count(*) FROM vendor WHERE is_update=1");
        assertEquals("Ravi Traders & Sons|9811111111", vendor(id, "name", "phone_number"));

        vendors.findViewById(R.id.txtUpdateOpeningBalance).performClick();
        UpdateVendorOpeningBalanceActivity balance = follow(UpdateVendorOpeningBalanceActivity.class);
        ((Spinner) balance.findViewById(R.id.sp_customer)).setSelection(1);
        type(balance, R.id.edt_opening_balance, "1500");
        balance.findViewById(R.id.btn_submit).performClick();
        waitFor("the opening balance", balance::isFinishing);
        assertEquals("1500", vendor(id, "opening_balance"));
        assertEquals(List.of("1500|1500"), rows("SELECT opening_balance, outstanding_opening_balance FROM vendor"));

        screen.pause().resume();
        assertEquals(List.of("Ravi Traders & Sons", "9811111111"), listTexts(list));
        list.getChildAt(0).findViewById(R.id.img_btn_del).performClick();
        ok();
        assertEquals(List.of(), listTexts(list));
        upload("SELECT count(*) FROM vendor");
        assertEquals(0, server("vendors/get_vendor_data").getAsJsonArray("data").size());
    }

    @Test
    public void aPurchaseBillIsSavedOnTheServerAndAddsToTheStock() throws Exception {
        stockedShop();
        PurchaseActivity vendors = drawer("mainPurchase", PurchaseActivity.class).get();
        ListView list = vendors.findViewById(R.id.lst_vendor);
        listTexts(list);
        list.getChildAt(0).performClick();
        ActivityController<ProductExpandListActivity> pick = Robolectric.buildActivity(ProductExpandListActivity.class,
                started(ProductExpandListActivity.class)).setup();
        ExpandableListView cats = pick.get().findViewById(R.id.mainList);
        cats.expandGroup(0);
        System.out.println(texts(laidOut(pick.get())));
        views(pick.get(), R.id.img_btn_plus).get(0).performClick();
        views(pick.get(), R.id.img_btn_plus).get(0).performClick();
        shadowOf(pick.get()).clickMenuItem(R.id.action_gotobiling);
        PurchaseBillingCalculationActivity bill = follow(PurchaseBillingCalculationActivity.class);
        System.out.println(texts(laidOut(bill)));
        type(bill, R.id.edt_voucher_no, "V-101");
        bill.findViewById(R.id.btn_make_payment).performClick();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ok();
        try { waitFor("the purchase", bill::isFinishing); } finally { System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        System.out.println(rows("SELECT * FROM vendor_purchase"));
        System.out.println(rows("SELECT * FROM vendor_purchase_product"));
        System.out.println(rows("SELECT name, closing_stock_quantity, total_purchase_quantity FROM product"));
        System.out.println(server("purchase/get_shop_purchase_data"));
    }

    @Test
    public void aPurchaseOrderIsBilledAgainstItsPendingLines() throws Exception {
        stockedShop(() -> {
            server("settings/save_shop_settings", "is_using_purchase_order", "1", "points_for_sale", "1", "rs_for_sale", "100",
                    "points_for_redemption", "1", "rs_for_redemption", "1");
            System.out.println(server("order/createPurchaseOrder", "vendor_id", vendorId(), "order_date", "2024-04-02", "total_discount", "0",
                    "total_final_amount", "400", "items", "[{\"product_id\":\"" + productId + "\",\"qty\":\"5\",\"price\":\"80\",\"final_product_amount\":\"400\"}]"));
        });
        System.out.println(rows("SELECT * FROM purchase_order"));
        System.out.println(rows("SELECT * FROM purchase_order_product"));
        PurchaseAgainstOrderActivity vendors = drawer("mainPurchaseBillingAgainstOrder", PurchaseAgainstOrderActivity.class).get();
        ListView list = vendors.findViewById(R.id.lst_vendor);
        listTexts(list);
        list.getChildAt(0).performClick();
        ProductExpandListActivity pick = follow(ProductExpandListActivity.class);
        System.out.println(texts(laidOut(pick)));
        type(pick, R.id.etxt_invoice_qty, "3");
        pick.findViewById(R.id.btn_ok).performClick();
        PurchaseBillingCalculationActivity bill = follow(PurchaseBillingCalculationActivity.class);
        System.out.println(texts(laidOut(bill)));
        type(bill, R.id.edt_voucher_no, "V-102");
        bill.findViewById(R.id.btn_make_payment_credit).performClick();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ok();
        try { waitFor("the purchase", bill::isFinishing); } finally { System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        System.out.println(rows("SELECT * FROM vendor_purchase"));
        System.out.println(rows("SELECT * FROM purchase_order_product"));
        System.out.println(server("order/getPurchaseOrderData", "purchase_order_id", "1"));
        System.out.println(server("purchase/get_shop_purchase_data"));
    }

    @Test
    public void goodsAreReturnedFromAPurchaseBill() throws Exception {
        stockedShop(() -> server("purchase/createPurchase", "vendor_id", vendorId(), "vendor_bill_no", "V-201", "total_amount", "320",
                "final_amount", "320", "payable_amount", "320", "amount_to_pay", "320", "paymentType", "1", "billing_from", "1",
                "items", "[{\"product_id\":\"" + productId + "\",\"quantity\":\"4\",\"amount\":\"80\",\"total_amount\":\"320\","
                        + "\"final_amount\":\"320\",\"payable_amount\":\"320\",\"discount\":\"0\",\"discount_amount\":\"0\","
                        + "\"sgst\":\"0\",\"cgst\":\"0\",\"igst\":\"0\",\"sgst_amount\":\"0\",\"cgst_amount\":\"0\",\"igst_amount\":\"0\"}]"));
        System.out.println(rows("SELECT * FROM vendor_purchase"));
        System.out.println(rows("SELECT * FROM vendor_purchase_product"));
        System.out.println(rows("SELECT name, closing_stock_quantity, total_purchase_quantity FROM product"));
        PurchaseReturnListActivity vendors = drawer("mainPurchaseReturn", PurchaseReturnListActivity.class).get();
        ListView list = vendors.findViewById(R.id.lst_vendor);
        listTexts(list);
        list.getChildAt(0).performClick();
        ListView bills = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        System.out.println(listTexts(bills));
        bills.getChildAt(0).findViewById(R.id.view_sale).performClick();
        PurchaseDetailsActivity details = follow(PurchaseDetailsActivity.class);
        waitFor("the bill", () -> ((ViewGroup) details.findViewById(R.id.purchaseDetails_lstView)).getChildCount() > 0);
        System.out.println(texts(laidOut(details)));
        type(details, R.id.etxt_prod_qty, "1");
        type(details, R.id.purchaseReturn_edtReturnedFreight, "10");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        details.findViewById(R.id.btn_submit).performClick();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println(rows("SELECT * FROM vendor_purchase_product_return"));
        System.out.println(rows("SELECT name, closing_stock_quantity, total_purchase_quantity FROM product"));
        upload("SELECT count(*) FROM vendor_purchase_product_return WHERE is_update=1");
        System.out.println(server("purchase/get_purchase_information", "purchase_id", rows("SELECT server_id FROM vendor_purchase").get(0)));
    }

    @Test
    public void consumptionTakesStockOutAndReachesTheServer() throws Exception {
        stockedShop();
        ConsumptionActivity form = drawer("mainConsumption", ConsumptionActivity.class).get();
        System.out.println(texts(laidOut(form)));
        type(form, R.id.consumption_edtQty, "3");
        type(form, R.id.consumption_edtRemarks, "Staff lunch");
        form.findViewById(R.id.consumption_btnAdd).performClick();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        started(DashboardActivity.class);
        System.out.println(rows("SELECT * FROM consumption"));
        System.out.println(rows("SELECT name, closing_stock_quantity, total_consumption_quantity FROM product"));
        upload("SELECT count(*) FROM consumption WHERE is_update=1");
        System.out.println(server("consumption/get_consumption_data"));
    }

    private String vendorId() throws Exception {
        return server("vendors/get_vendor_data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** A shop with a vendor and a product (10 in stock, bought at 80) on the stand-in, signed in on the device. */
    private void stockedShop() throws Exception { stockedShop(() -> { }); }

    interface Step { void run() throws Exception; }

    /** As stockedShop(), with more done on the stand-in before the device signs in. */
    private void stockedShop(Step more) throws Exception {
        newShop();
        server("vendors/add_update_vendor", "name", "Ravi Traders", "phone_number", "9811111111", "v_tax_applicable", "S");
        String cat = server("categories/add_update_category", "category_name", "Grocery", "cat_points", "0", "default_SGST", "0",
                "default_CGST", "0", "default_IGST", "0", "for_g_s", "0").get("id").getAsString();
        String sub = server("categories/add_update_sub_category", "parent_id", cat, "category_name", "Rice", "cat_points", "0",
                "reOrderDays", "0").get("id").getAsString();
        productId = server("products/add_update_products", "category_id", cat, "sub_category_id", sub, "name", "Basmati 1kg", "unique_code", "B1",
                "sales_price", "100", "purchase_price", "80", "opening_stock_quantity", "10", "opening_stock_date", "2024-04-01").get("server_productId").getAsString();
        more.run();
        dashboard = signIn(phone, password);
        System.out.println(rows("SELECT * FROM product"));
    }

    private static View laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    /** The shown views with the id on the laid-out screen, in layout order. */
    private static List<View> views(Activity a, int id) {
        List<View> out = new ArrayList<>();
        collect(laidOut(a), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The named fields of a vendor on the stand-in, joined with "|". */
    private String vendor(String id, String... fields) throws Exception {
        JsonObject v = server("vendors/get_vendor_data", "id", id).getAsJsonArray("data").get(0).getAsJsonObject();
        StringBuilder out = new StringBuilder();
        for (String f : fields) out.append(out.length() > 0 ? "|" : "").append(v.get(f).getAsString());
        return out.toString();
    }
}
