package com.dratatia.reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatia.AppTest;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.CustomerReturnProducts;
import model.ExpandedMenuModel;
import model.SaleModel;

/** Issue 11, jobs #14, #15, #17: the reports and analyses show the bills that were made. */
public class ReportJobsTest extends AppTest {

    /** A verified shop on the stand-in with a product (opening stock 50) in a category, a customer and a vendor. */
    public static class Shop {
        public final String phone = newPhone(), password = "secret1";
        public String shopId, userId, token, location, category, sub, product, customer, vendor;
        private final Map<String, String> invoices = new HashMap<>();

        public Shop() throws IOException {
            String code = registerShop(phone, password);
            JsonObject login = serverLogin(phone, password), user = login.getAsJsonObject("user_data");
            shopId = login.getAsJsonObject("shop_data").get("id").getAsString();
            userId = user.get("user_id").getAsString();
            token = user.get("token").getAsString();
            location = user.get("location_id").getAsString();
            post("user/check_phone_verification_code", "id", shopId, "code", code);
            category = id(call("categories/add_update_category", "category_name", "Dairy", "cat_points", "0", "default_SGST", "0",
                    "default_CGST", "0", "default_IGST", "0", "for_g_s", "0"));
            sub = id(call("categories/add_update_sub_category", "parent_id", category, "category_name", "Milk", "cat_points", "0", "reOrderDays", "0"));
            product = id(call("products/add_update_products", "category_id", category, "sub_category_id", sub, "name", "Cow milk",
                    "unique_code", "M1", "sales_price", "25", "purchase_price", "20", "MRP", "25", "retailer_price", "25", "reOrderDays", "0",
                    "opening_stock_date", "2020-01-01", "opening_stock_quantity", "50"), "server_productId");
            customer = id(call("customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001", "customer_selected", "regular"));
            vendor = id(call("vendors/add_update_vendor", "name", "Dairy Farm", "phone_number", "9800000002"));
        }

        /** Posts as the app does, with this shop's user and token. */
        public JsonObject call(String path, String... fields) throws IOException {
            List<String> all = new ArrayList<>(Arrays.asList(fields));
            all.addAll(List.of("shop_id", shopId, "user_id", userId, "token", token()));
            JsonObject answer = post(path, all.toArray(new String[0]));
            assertEquals(answer.toString(), "1", answer.get("status").getAsString());
            return answer;
        }

        /** The token of the last login: the app's once it has signed in. */
        private String token() {
            return pref("token_id").isEmpty() ? token : pref("token_id");
        }

        private static String id(JsonObject answer, String... key) {
            return answer.get(key.length > 0 ? key[0] : "id").getAsString();
        }

        /** A bill of qty items at rate for the customer, with the items as the billing screen sends them; its server id. */
        public String sale(int qty, int rate) throws IOException {
            String amount = String.valueOf(qty * rate);
            String items = new Gson().toJson(List.of(new SaleModel(customer, product, category, shopId, "" + qty, "" + rate, "0", amount,
                    amount, "0", "1", category, sub, "0", "0", "0", "0", amount, "0", "0")));
            JsonObject saved = call("sales/createSales", "customer_id", customer, "sale_type", "1", "shop_location_id", location,
                    "shop_user_id", userId, "total_amount", amount, "points_used", "0", "point_redemption_amount", "0", "points_credit", "0",
                    "offer_id", "0", "offer_discount", "0", "cash_discount", "0", "direct_discount", "0", "cgst_amount", "0", "sgst_amount", "0",
                    "payable_amount", amount, "paymentType", "1", "billing_from", "1", "sales_order_no", "0", "items", items,
                    "igst_or_sgst", "S", "igst_amount", "0");
            invoices.put(id(saved, "custSalesID"), id(saved, "custInvoiceID"));
            return id(saved, "custSalesID");
        }

        public String invoice(String bill) { return invoices.get(bill); }

        /** The returns of a bill as the app reads them back (get_sell_information): quantity|amount paid back. */
        public List<String> returns(String bill) throws IOException {
            List<String> out = new ArrayList<>();
            for (CustomerReturnProducts r : RetrofitClient.getInterface().get_sell_information(shopId, userId, token(), bill).execute().body()
                    .getData().getReturn_products())
                out.add(r.getReturned_quantiry() + "|" + r.getReturn_paidAmount());
            return out;
        }
    }

    /** Taps the drawer item with this tag on screen and brings up the screen it opens. */
    public static <T extends Activity> T open(Activity screen, String tag, Class<T> target) {
        ExpandableListView drawer = screen.findViewById(R.id.navigationmenu);
        ExpandableListAdapter menu = drawer.getExpandableListAdapter();
        for (int g = 0; g < menu.getGroupCount(); g++)
            for (int c = 0; c < menu.getChildrenCount(g); c++)
                if (((ExpandedMenuModel) menu.getChild(g, c)).getIconTag().equals(tag)) {
                    drawer.expandGroup(g);
                    drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
        return follow(target);
    }

    /** Row i of a list as its adapter draws it. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The rows of a report list (layout listraw_sale_history_new) as "name|date or quantity|amount". */
    public static List<String> lines(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = row(list, i);
            out.add(text(r, R.id.txtInvoiceIDText) + "|" + text(r, R.id.txt_date_val) + "|" + text(r, R.id.txt_payable_amount_val));
        }
        return out;
    }

    /** Today as the report rows show dates. */
    public static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
