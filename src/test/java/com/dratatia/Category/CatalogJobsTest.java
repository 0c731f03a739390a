/*
 * Drives the category, sub-category, product and opening-stock screens end to end under
 * Robolectric, checking each result twice: in the device database through rows(), and in what a
 * fresh download from the server returns through server(). Each test first sets up a verified shop
 * from ordered posts of path and key/value pairs, then opens a screen, types and clicks, and calls
 * upload() before comparing. Rows and server lists are both flattened to pipe-joined strings, so
 * each assertion compares plain lists. The server helpers read only the first category and its
 * first sub-category, so most tests keep a single one of each.
 */
package com.dratatia.Category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.dratatia.AppTest;
import com.dratatia.Category.SubCategory.AddSubCategoryActivity;
import com.dratatia.Category.SubCategory.SubCategoryListActivity;
import com.dratatia.Products.AddProductActivity;
import com.dratatia.Products.ProductsListActivity;
import com.dratatia.Products.UpdateProductOpeningStockActivity;
import com.dratatia.common.SyncService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Product;
import model.SubCategory;
import model.SyncData;
import util.SmartShopUtil;

/** Categories, sub-categories, products and opening stock, against the stand-in. */
@Config(qualifiers = "h1280dp")
public class CatalogJobsTest extends AppTest {

    /** Shop settings: categories with sub-categories, the default-category question answered. */
    public static final String[] SUB_CATEGORIES = {"settings/save_shop_settings", "product_category", "2", "is_default_category_loaded", "1",
            "points_for_sale", "1", "rs_for_sale", "100", "points_for_redemption", "1", "rs_for_redemption", "1"};
    /**
     * Post pairs follow the path as alternating key and value; the sub-category and product posts
     * below refer to this category.
     */
    public static final String[] DAIRY = {"categories/add_update_category", "category_name", "Dairy", "cat_points", "2", "for_g_s", "0"};
    public static final String[] MILK = {"categories/add_update_sub_category", "parent_id", "#2", "category_name", "Milk", "cat_points", "2",
            "reOrderDays", "7"};

    /**
     * JUnit 4 creates a new instance for each test method, so every test registers its own shop
     * under a fresh phone number.
     */
    private final String phone = newPhone();
    /**
     * Passed to verifiedShop, which fills it. The assertions index it by post position: with posts
     * SUB_CATEGORIES, DAIRY, MILK and a product, index 1 is Dairy's server id and index 3 is the
     * product's.
     */
    private final List<String> ids = new ArrayList<>();

    /**
     * Bakery is dated 2000-01-01, so the default General category, created later, comes first in
     * the latest-first grid; tapping the name header then puts Bakery first alphabetically.
     */
    @Test
    public void loadTheDefaultCategoriesAndListThemByLatestOrName() throws Exception {
        ActivityController<CategoryListActivity> list = drawer(verifiedShop(new String[]{"categories/add_update_category",
                "category_name", "Bakery", "cat_points", "0", "created_at", "2000-01-01 10:00:00"}), "mainCategory", CategoryListActivity.class);
        // The default-category question is still open for a new shop, so its buttons are visible.
        assertTrue(list.get().findViewById(R.id.button_no).isShown());
        click(list.get(), R.id.button_yes);
        waitFor("the answer", () -> pref("is_default_category_loaded").equals("1"));
        // Robolectric only records a started service, so the test takes the recorded intent and
        // runs SyncService itself.
        Intent pull = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(pull.hasExtra("send_local"));
        // the sync it starts brings down what the server loaded; the list shows it when the user comes back
        Robolectric.buildService(SyncService.class, pull).create().startCommand(0, 1);
        // Waits until the download has stored a sub-category whose parent category is General.
        waitFor("the default set", () -> rows("SELECT c.category_name FROM shop_sub_category s JOIN shop_category c ON c.local_id = s.cat_local_id")
                .equals(List.of("General")));
        // Pausing and resuming makes the screen reload from the database.
        CategoryListActivity again = list.pause().resume().get();
        assertEquals(List.of("General", "Bakery"), cells(again, R.id.grid_view, 2));
        // An is_update of 0 on both rows shows both categories are in step with the server.
        assertEquals(List.of("Bakery|0", "General|0"), rows("SELECT category_name, is_update FROM shop_category ORDER BY 1"));
        click(again, R.id.rl_name);
        waitFor("the name order", () -> texts(again.findViewById(R.id.grid_view)).get(0).equals("Bakery"));
    }

    /**
     * Answering No to the default-category question leaves the grid empty, so the whole add, edit
     * and delete cycle starts from nothing.
     */
    @Test
    public void addEditAndDeleteACategory() throws Exception {
        ActivityController<CategoryListActivity> list = drawer(verifiedShop(), "mainCategory", CategoryListActivity.class);
        click(list.get(), R.id.button_no);
        waitFor("the empty grid", () -> list.get().findViewById(R.id.emptyElement).isShown());
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddCategoryActivity add = open(AddCategoryActivity.class).get();
        type(add, R.id.edt_category_name, "Dairy");
        type(add, R.id.edt_category_point, "2");
        click(add, R.id.btn_submit_add_cat);
        upload();
        assertTrue(add.isFinishing());
        // Only a row with is_update 0, already pushed, carries the server id the download is
        // checked against.
        String id = rows("SELECT server_id FROM shop_category WHERE category_name='Dairy' AND is_update=0").get(0);
        assertEquals(List.of(id + "|Dairy|2"), serverCategories());

        back(list, R.id.grid_view);
        // the shop's points per rupees of sale left empty on the device read as 0: the form still opens in edit mode
        SmartShopUtil.getDB(list.get()).getWritableDatabase().execSQL("UPDATE shop_keeper SET points_for_sale='', rs_for_sale=''");
        menu(cell(list.get(), R.id.grid_view, "Dairy"), "Edit");
        AddCategoryActivity edit = open(AddCategoryActivity.class).get();
        assertEquals("Dairy", text(edit, R.id.edt_category_name));
        type(edit, R.id.edt_category_name, "Milk");
        click(edit, R.id.btn_submit_add_cat);
        upload();
        // The third column here is is_update, not points; the server still reports points 2 after
        // the rename.
        assertEquals(List.of(id + "|Milk|0"), rows("SELECT server_id, category_name, is_update FROM shop_category"));
        assertEquals(List.of(id + "|Milk|2"), serverCategories());

        back(list, R.id.grid_view);
        menu(cell(list.get(), R.id.grid_view, "Milk"), "Delete");
        confirm();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM shop_category"));
        assertEquals(List.of(), serverCategories());
        assertTrue(list.get().findViewById(R.id.emptyElement).isShown());
    }

    /**
     * With GST turned off and all default rates empty, adding a category and then changing its
     * points from 2 to 3 must still reach the server.
     */
    @Test
    public void aShopWithoutGstRatesAddsACategoryAndChangesItsPoints() throws Exception {
        verifiedShop(new String[]{"settings/saveGSTSettings", "has_gst", "0", "default_CGST", "", "default_SGST", "", "default_IGST", ""});
        AddCategoryActivity add = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
        type(add, R.id.edt_category_name, "Dairy", R.id.edt_category_point, "2");
        click(add, R.id.btn_submit_add_cat);
        upload();
        String id = rows("SELECT server_id FROM shop_category WHERE is_update=0").get(0);

        AddCategoryActivity edit = editTheFirstCategory();
        type(edit, R.id.edt_category_point, "3");
        click(edit, R.id.btn_submit_add_cat);
        upload();
        assertEquals(List.of(id + "|Dairy|3"), serverCategories());
    }

    /** The category form opened on the device's first category. */
    private static AddCategoryActivity editTheFirstCategory() {
        // getCategories().get(0) requires at least one saved category. Passing it as "selectedCat"
        // opens the form on that category instead of on an empty one.
        return Robolectric.buildActivity(AddCategoryActivity.class, new Intent().putExtra("selectedCat",
                new CategotyDAO(RuntimeEnvironment.getApplication()).getCategories().get(0))).setup().get();
    }

    /**
     * The form shows the saved 2 points as "2.00". Replacing the whole text leaves exactly "3", so
     * nothing rewrites the field while it is being edited.
     */
    @Test
    public void theShownPointsOfACategoryAreTypedOver() throws Exception {
        verifiedShop(DAIRY);
        AddCategoryActivity edit = editTheFirstCategory();
        Editable points = ((EditText) edit.findViewById(R.id.edt_category_point)).getText();
        // Reading the Editable directly checks what the field holds, not just what it displays.
        assertEquals("2.00", points.toString());
        points.replace(0, points.length(), "3");
        assertEquals("3", points.toString());
    }

    @Test
    public void addEditAndDeleteASubCategory() throws Exception {
        ActivityController<CategoryListActivity> list = drawer(verifiedShop(SUB_CATEGORIES, DAIRY), "mainCategory", CategoryListActivity.class);
        // The row menu item is matched by the app's own sub_category string, so the test follows a
        // change to that text.
        menu(cell(list.get(), R.id.grid_view, "Dairy"), RuntimeEnvironment.getApplication().getString(R.string.sub_category));
        ActivityController<SubCategoryListActivity> subs = open(SubCategoryListActivity.class);
        shadowOf(subs.get()).clickMenuItem(R.id.action_add);
        AddSubCategoryActivity add = open(AddSubCategoryActivity.class).get();
        // A new sub-category starts with its parent's points, 2 shown as "2.00".
        assertEquals("2.00", text(add, R.id.edt_category_point));
        type(add, R.id.edt_category_name, "Milk");
        type(add, R.id.edt_reorderdays, "7");
        click(add, R.id.btn_submit_add_cat);
        upload();
        assertTrue(add.isFinishing());
        String id = rows("SELECT server_id FROM shop_sub_category WHERE is_update=0").get(0);
        // cat_points is kept locally as the text "2.00". The last column ties the new row to
        // Dairy's server id, ids.get(1).
        assertEquals(List.of(id + "|Milk|2.00|7|" + ids.get(1)), rows("SELECT s.server_id, s.category_name, s.cat_points, s.reOrderDays,"
                + " c.server_id FROM shop_sub_category s JOIN shop_category c ON c.local_id = s.cat_local_id"));
        assertEquals(List.of(id + "|Milk|7"), serverSubCategories());

        back(subs, R.id.grid_view);
        // Only the rupees part of the sale-points setting is blanked here, and the edit form must
        // still open.
        SmartShopUtil.getDB(subs.get()).getWritableDatabase().execSQL("UPDATE shop_keeper SET rs_for_sale=''");
        menu(cell(subs.get(), R.id.grid_view, "Milk"), "Edit");
        AddSubCategoryActivity edit = open(AddSubCategoryActivity.class).get();
        assertEquals("Milk", text(edit, R.id.edt_category_name));
        type(edit, R.id.edt_category_name, "Curd");
        click(edit, R.id.btn_submit_add_cat);
        upload();
        assertEquals(List.of(id + "|Curd|0"), rows("SELECT server_id, category_name, is_update FROM shop_sub_category"));
        assertEquals(List.of(id + "|Curd|7"), serverSubCategories());

        back(subs, R.id.grid_view);
        menu(cell(subs.get(), R.id.grid_view, "Curd"), "Delete");
        confirm();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM shop_sub_category"));
        assertEquals(List.of(), serverSubCategories());
    }

    @Test
    public void listAndSearchProducts() throws Exception {
        // Butter, dated February, lists before Milk Powder, dated January. cells takes four texts,
        // a name and a price for each product, and 12.5 is shown as "Rs. 12.50".
        ActivityController<ProductsListActivity> list = drawer(verifiedShop(SUB_CATEGORIES, DAIRY, MILK,
                product("Milk Powder", "12.5", "created_at", "2024-01-01 10:00:00"),
                product("Butter", "40", "created_at", "2024-02-01 10:00:00")), "mainProduct", ProductsListActivity.class);
        assertEquals(List.of("Butter", "Rs. 40.00", "Milk Powder", "Rs. 12.50"), cells(list.get(), R.id.lst_product_category, 4));
        SearchView search = (SearchView) shadowOf(list.get()).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // "POWD" matches "Milk Powder" whatever the case; the wait ends once only that product's
        // two texts remain.
        search.setQuery("POWD", false);
        waitFor("the search", () -> texts(list.get().findViewById(R.id.lst_product_category)).size() == 2);
        assertEquals(List.of("Milk Powder", "Rs. 12.50"), texts(list.get().findViewById(R.id.lst_product_category)));
    }

    @Test
    public void addEditAndDeleteAProduct() throws Exception {
        // MILK is the only sub-category, so the new product form fills in its 7 reorder days,
        // which arrive asynchronously.
        ActivityController<ProductsListActivity> list = drawer(verifiedShop(SUB_CATEGORIES, DAIRY, MILK), "mainProduct", ProductsListActivity.class);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddProductActivity add = open(AddProductActivity.class).get();
        waitFor("the sub-category's reorder days", () -> text(add, R.id.edt_reorderdays).equals("7"));
        type(add, R.id.edt_product_name, "Paneer");
        type(add, R.id.edt_product_code, "pn1");
        type(add, R.id.edt_product_price, "120");
        type(add, R.id.edt_purchase_price, "100");
        ((EditText) add.findViewById(R.id.edt_purchase_price)).append(".");
        type(add, R.id.edt_mrp, "130");
        type(add, R.id.edt_stock_qty, "10");
        click(add, R.id.btn_submit_add_pro);
        upload();
        assertTrue(add.isFinishing());
        List<String> saved = rows("SELECT p.server_id, p.location_wise_product_id, p.name, p.unique_code, p.sales_price, p.opening_stock_quantity,"
                + " p.closing_stock_value, s.category_name FROM product p JOIN shop_sub_category s ON s.local_id = p.sub_cat_local_id"
                + " JOIN shop_category c ON c.local_id = p.cat_local_id WHERE p.is_update=0");
        // location_wise_product_id is not known beforehand, so the expected row reuses the saved
        // value.
        String id = saved.get(0).split("\\|")[0];
        // The typed code "pn1" is stored as "PN1", and the closing stock value is 10 units at
        // purchase price 100, that is 1000.
        assertEquals(List.of(id + "|" + saved.get(0).split("\\|")[1] + "|Paneer|PN1|120|10|1000|Milk"), saved);
        assertEquals(List.of(id + "|Paneer|120|10"), serverProducts());

        back(list, R.id.lst_product_category);
        cell(list.get(), R.id.lst_product_category, "Paneer").findViewById(R.id.rlMain).performClick();
        AddProductActivity edit = open(AddProductActivity.class).get();
        // Once a product exists, its stock quantity can no longer be edited from this form.
        assertTrue(!edit.findViewById(R.id.edt_stock_qty).isEnabled());
        type(edit, R.id.edt_product_price, "125");
        click(edit, R.id.btn_submit_add_pro);
        assertToast(R.string.prod_updated_successfully);
        upload();
        // An is_update of 0 after upload means the price change reached the server, which reports
        // 125 below.
        assertEquals(List.of(id + "|125|0"), rows("SELECT server_id, sales_price, is_update FROM product"));
        assertEquals(List.of(id + "|Paneer|125|10"), serverProducts());

        back(list, R.id.lst_product_category);
        cell(list.get(), R.id.lst_product_category, "Paneer").findViewById(R.id.img_btn_del).performClick();
        confirm();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM product"));
        assertEquals(List.of(), serverProducts());
        assertTrue(list.get().findViewById(R.id.emptyElement).isShown());
    }

    @Test
    public void setAProductsOpeningStock() throws Exception {
        // product() posts Ghee with 400 as both sales and purchase price and with no opening
        // stock, so this screen may set it.
        ActivityController<ProductsListActivity> list = drawer(verifiedShop(SUB_CATEGORIES, DAIRY, MILK, product("Ghee", "400")),
                "mainProduct", ProductsListActivity.class);
        click(list.get(), R.id.txtUpdateProductOpeningStock);
        UpdateProductOpeningStockActivity stock = open(UpdateProductOpeningStockActivity.class).get();
        type(stock, R.id.edt_stock_qty, "5");
        click(stock, R.id.btn_submit_add_pro);
        upload();
        assertTrue(stock.isFinishing());
        // Opening and closing quantity are both the 5 typed, and the opening value is 5 × 400 =
        // 2000.
        assertEquals(List.of(ids.get(3) + "|5|5|2000|0"), rows("SELECT server_id, opening_stock_quantity, closing_stock_quantity,"
                + " opening_stock_value, opening_stock_update_status FROM product"));
        assertEquals(List.of(ids.get(3) + "|Ghee|400|5"), serverProducts());
    }

    @Test
    public void theFormsShowTheirMessagesForMissingOrRepeatedValues() throws Exception {
        verifiedShop(SUB_CATEGORIES, DAIRY, MILK, product("Ghee", "400", "opening_stock_quantity", "3"));
        AddCategoryActivity category = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
        click(category, R.id.btn_submit_add_cat);
        assertToast(R.string.enter_cat_name);
        // "dairy " still clashes with "Dairy", so case and the trailing space are ignored when
        // checking.
        type(category, R.id.edt_category_name, "dairy ");
        click(category, R.id.btn_submit_add_cat);
        assertToast(R.string.cat_name_already_exists);

        Category dairy = new CategotyDAO(RuntimeEnvironment.getApplication()).getCategories().get(0);
        // A sub-category form for Dairy. "MILK" is refused first for the missing reorder days,
        // then as a repeat of Milk.
        AddSubCategoryActivity sub = Robolectric.buildActivity(AddSubCategoryActivity.class, new Intent()
                .putExtra("selectedCat", dairy).putExtra("opt", 0)).setup().get();
        type(sub, R.id.edt_category_name, "MILK");
        click(sub, R.id.btn_submit_add_cat);
        assertToast(R.string.enter_reorder_days);
        type(sub, R.id.edt_reorderdays, "7");
        click(sub, R.id.btn_submit_add_cat);
        assertToast(R.string.subcat_exists);

        AddProductActivity product = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        waitFor("the sub-category", () -> text(product, R.id.edt_reorderdays).equals("7"));
        type(product, R.id.edt_product_name, "ghee");
        type(product, R.id.edt_product_price, "90");
        // A sales price of 90 is below the purchase price of 100, so it is refused. At 400, "ghee"
        // then clashes with the existing Ghee.
        type(product, R.id.edt_purchase_price, "100");
        type(product, R.id.edt_stock_qty, "1");
        click(product, R.id.btn_submit_add_pro);
        assertToast(R.string.sales_price_greater_than_purchase_price);
        type(product, R.id.edt_product_price, "400");
        click(product, R.id.btn_submit_add_pro);
        assertToast(R.string.prod_name_used);

        // Ghee was posted with an opening stock of 3, so setting it again is refused.
        UpdateProductOpeningStockActivity stock = Robolectric.buildActivity(UpdateProductOpeningStockActivity.class).setup().get();
        type(stock, R.id.edt_stock_qty, "5");
        click(stock, R.id.btn_submit_add_pro);
        assertToast(R.string.prod_opening_stock_already_updated);
        // The row keeps 3 and no sync service is started, so nothing was queued for upload.
        assertEquals(List.of("3|0"), rows("SELECT opening_stock_quantity, opening_stock_update_status FROM product"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aCategorySavedOfflineStaysOnTheDeviceUntilTheNextUploadPushesIt() throws Exception {
        verifiedShop(SUB_CATEGORIES);
        // Every network the ConnectivityManager reports is marked disconnected, so the save must
        // stay local.
        NetworkInfo[] networks = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getAllNetworkInfo();
        for (NetworkInfo n : networks) shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        AddCategoryActivity offline = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
        type(offline, R.id.edt_category_name, "Dairy");
        click(offline, R.id.btn_submit_add_cat);
        upload();
        assertTrue(offline.isFinishing());
        // Saved offline, Dairy has server_id 0 and is_update 1, meaning it is pending, and the
        // server holds no categories.
        assertEquals(List.of("Dairy|0|1"), rows("SELECT category_name, server_id, is_update FROM shop_category"));
        assertEquals(List.of(), serverCategories());

        for (NetworkInfo n : networks) shadowOf(n).setConnectionStatus(NetworkInfo.State.CONNECTED);
        // Saving Eggs while connected is followed by an upload that pushes the pending Dairy row
        // too.
        AddCategoryActivity online = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
        type(online, R.id.edt_category_name, "Eggs");
        click(online, R.id.btn_submit_add_cat);
        upload();
        // The SQL concatenation builds the same id|name|points text as serverCategories. Both
        // categories now have server ids and is_update 0.
        List<String> saved = rows("SELECT server_id || '|' || category_name || '|' || cat_points FROM shop_category WHERE is_update=0 ORDER BY 1");
        assertEquals(2, saved.size());
        assertEquals(saved, serverCategories());
    }

    // ---- the shop, the screens and the stand-in ----

    /** A product of Dairy › Milk as another device posts it (price as sales and purchase price), with more fields. */
    public static String[] product(String name, String price, String... more) {
        // Purchase price and MRP are both set to the given price, so a stock value computed from
        // purchase price uses it; extra pairs follow the base fields.
        List<String> form = new ArrayList<>(List.of("products/add_update_products", "category_id", "#2", "sub_category_id", "#3",
                "name", name, "sales_price", price, "purchase_price", price, "MRP", price, "retailer_price", "0", "reOrderDays", "7"));
        form.addAll(List.of(more));
        return form.toArray(new String[0]);
    }

    private DashboardActivity verifiedShop(String[]... posts) throws Exception {
        // Uses this test's phone and id list, so the tests only pass posts.
        return verifiedShop(phone, ids, posts);
    }

    /** Opens a row's menu (QuickAction) and taps the item with this title. */
    public static void menu(View row, String title) {
        // Tapping the row's menu button opens a popup; the latest popup window is then the one
        // just opened.
        row.findViewById(R.id.btn_menu_detail).performClick();
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each child is read as a TextView, and every child whose text equals the title is
        // clicked.
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().toString().equals(title)) items.getChildAt(i).performClick();
    }

    /** What the stand-in sends in a download now (the app's own call). */
    public static SyncData server() throws IOException {
        // Calls the app's own post-login download synchronously, using the first shop_keeper row's
        // id and the stored user, location and token preferences. execute() throws IOException
        // when the call fails.
        return RetrofitClient.getInterface().getUserDataAfterLogin(rows("SELECT id FROM shop_keeper").get(0), pref("user_id"),
                pref("selected_location_id"), pref("token_id")).execute().body().getData();
    }

    private static List<String> serverCategories() throws IOException {
        List<String> out = new ArrayList<>();
        // Formats each category as id|name|points to match the pipe-joined rows it is compared
        // with.
        for (Category c : server().getCategoryList()) out.add(c.getId() + "|" + c.getCategoryName() + "|" + c.getCatPoints());
        return out;
    }

    private static List<String> serverSubCategories() throws IOException {
        List<String> out = new ArrayList<>();
        // Reads only the first category's sub-categories, so callers must have exactly one
        // category with content.
        for (SubCategory s : server().getCategoryList().get(0).getSubCategoryList())
            out.add(s.getId() + "|" + s.getCategoryName() + "|" + s.getReOrderDays());
        return out;
    }

    private static List<String> serverProducts() throws IOException {
        List<String> out = new ArrayList<>();
        // Reads the first sub-category of the first category, the Dairy › Milk path that product()
        // posts into.
        for (Product p : server().getCategoryList().get(0).getSubCategoryList().get(0).getProductList())
            out.add(p.getProductId() + "|" + p.getName() + "|" + p.getSalesPrice() + "|" + p.getOpeningStockQuantity());
        return out;
    }
}
