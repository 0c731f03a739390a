// Stand-in for the shop's server (for tests and runs), not the real one: masters uploads, change log and the first download.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.*;

/** Categories, sub-categories, products, customers, vendors, users, locations and offers; the sync downloads. */
class Masters {

    static void register(ShopServer s) {
        s.on("categories/add_update_category", r -> saved(r, intsOnly(upsert(r, "category", 5, "category_name", "cat_points", "default_SGST",
                "default_CGST", "default_IGST", "for_g_s", "HSN_SAC_no", "unit_of_measure", "created_at"), "for_g_s")));
        s.on("categories/add_update_sub_category", r -> saved(r, upsert(r, "sub_category", 6, "parent_id", "category_name",
                "cat_points", "reOrderDays", "created_at")));
        s.on("categories/remove_category", r -> removed(r, "category"));
        s.on("categories/remove_sub_category", r -> removed(r, "sub_category"));
        s.on("categories/getCategoryDataById", r -> byId(r, "category", r.s("category_id")));
        s.on("categories/getSubCategoryDataById", r -> byId(r, "sub_category", r.s("sub_category_id")));
        s.on("products/getProductDataById", r -> byId(r, "product", r.s("product_id")));

        s.on("categories/load_default_category", r -> {
            r.shop.data.put("is_default_category_loaded", "1");
            if (r.s("status").equals("1") && r.shop.where("category", c -> "General".equals(c.get("category_name"))).isEmpty()) {
                Map<String, Object> cat = add(r.shop, "category", row("category_name", "General", "cat_points", "0",
                        "default_SGST", "0", "default_CGST", "0", "default_IGST", "0", "for_g_s", "0", "created_at", now()), 5);
                add(r.shop, "sub_category", row("parent_id", cat.get("id"), "category_name", "General", "cat_points", "0",
                        "reOrderDays", "0", "created_at", now()), 6);
            }
            return ok("message", "Default categories " + (r.s("status").equals("1") ? "loaded" : "skipped"));
        });

        s.on("products/add_update_products", r -> {
            Map<String, Object> p = r.shop.get("product", r.s("server_productId"));
            if (p == null) p = add(r.shop, "product", row("is_deleted", "0"), 0);
            copy(r, p, "category_id", "sub_category_id", "name", "unique_code", "sales_price", "purchase_price", "MRP",
                    "retailer_price", "reOrderDays", "created_at");
            Map<String, Object> lwp = lwp(r.shop, str(p.get("id")), str(r.user.get("location_id")));
            if (!r.s("opening_stock_quantity").isEmpty()) {
                lwp.put("opening_stock_quantity", r.s("opening_stock_quantity"));
                lwp.put("date_of_opening_stock", r.s("opening_stock_date"));
            }
            r.shop.log(7, p.get("id"), "Product " + p.get("name"));
            return ok("message", "Product saved", "server_productId", num(p.get("id")), "server_locationWiseProductId", num(lwp.get("id")),
                    "data", List.of(product(r.shop, p, lwp)));
        });
        s.on("products/delete_product", r -> {
            r.shop.t("product").removeIf(p -> str(p.get("id")).equals(r.s("server_productId")));
            return ok("message", "Product deleted");
        });
        s.on("products/updateProductOpeningStock", r -> {
            if (r.shop.get("product", r.s("product_id")) == null) return fail("2", "Unknown product");
            Map<String, Object> lwp = lwp(r.shop, r.s("product_id"), r.has("location_id") ? r.s("location_id") : str(r.user.get("location_id")));
            lwp.put("opening_stock_quantity", r.s("opening_stock_quantity"));
            lwp.put("date_of_opening_stock", r.s("opening_stock_date"));
            return ok("message", "Opening stock saved", "id", num(lwp.get("id")));
        });

        s.on("customers/add_update_customer", r -> {
            boolean isNew = r.shop.get("customer", r.s("id")) == null;
            Map<String, Object> c = upsert(r, "customer", 0, "name", "phone_number", "email", "gst_tin_number", "customer_selected",
                    "gender", "age", "birth_date", "address", "c_address_line_2", "c_address_line_3", "c_city", "c_state", "c_pincode",
                    "c_gst_state_code", "cs_name", "cs_address_line_1", "cs_address_line_2", "cs_address_line_3", "cs_city", "cs_state",
                    "cs_pincode", "cs_gst_state_code", "cs_gst_number", "c_default_payment_mode", "c_credit_days", "c_tax_applicable",
                    "created_date");
            if (isNew) {
                String points = "1".equals(r.shop.data.get("customer_default_points_flag")) ? str(r.shop.data.get("customer_default_points")) : "0";
                c.putAll(row("shop_id", r.shop.id(), "current_points", points, "points_credit", points, "points_used", "0",
                        "offer_amount_balance", "0", "offer_amount_credit", "0", "offer_amount_used", "0", "opening_balance", "0",
                        "opening_balance_date", "", "opening_entry_type", "1", "outstanding_opening_balance", "0"));
            }
            return saved(r, intsOnly(c, "c_gst_state_code", "cs_gst_state_code", "c_default_payment_mode", "c_credit_days"));
        });
        s.on("customers/remove_customer", r -> removed(r, "customer"));
        s.on("customers/get_customer_data", r -> ok("data", r.has("id") ? r.shop.where("customer", c -> r.s("id").equals(c.get("id")))
                : r.shop.t("customer")));
        s.on("customers/updateCustomerOpeningBalance", r -> openingBalance(r, "customer", r.s("customer_id")));

        s.on("vendors/add_update_vendor", r -> {
            boolean isNew = r.shop.get("vendor", r.s("id")) == null;
            Map<String, Object> v = upsert(r, "vendor", 0, "name", "phone_number", "email", "address", "gst_tin_number", "v_tax_applicable");
            if (isNew) v.putAll(row("created_date", now(), "opening_balance", "0", "opening_balance_date", "", "opening_entry_type", "2",
                    "outstanding_opening_balance", "0"));
            return saved(r, v);
        });
        s.on("vendors/remove_vendor", r -> removed(r, "vendor"));
        s.on("vendors/get_vendor_data", r -> ok("data", r.has("id") ? r.shop.where("vendor", v -> r.s("id").equals(v.get("id")))
                : r.shop.t("vendor")));
        s.on("vendors/updateVendorOpeningBalance", r -> openingBalance(r, "vendor", r.s("vendor_id")));

        s.on("user/add_update_company_users", r -> {
            Map<String, Object> u = s.users.get(r.s("id"));
            if (u == null || !r.shop.id().equals(u.get("shop_id"))) {
                if (Account.byPhone(s, r.s("shop_phone_number")) != null) return fail("2", "Phone number already registered");
                u = row("id", newId(), "shop_id", r.shop.id(), "password", Account.code("login password for " + r.s("shop_phone_number"), 6));
                s.users.put(str(u.get("id")), u);
            }
            copy(r, u, "owner_name", "shop_phone_number", "location_id", "created_at");
            return saved(r, intsOnly(u, "location_id"));
        });
        s.on("user/delete_company_user", r -> {
            Map<String, Object> u = s.users.get(r.s("id"));
            if (u != null && r.shop.id().equals(u.get("shop_id")) && !Boolean.TRUE.equals(u.get("owner"))) s.users.remove(r.s("id"));
            return ok("message", "User deleted");
        });

        s.on("locations/add_update_locations", r -> saved(r, upsert(r, "location", 0, "shop_title", "shop_address", "location_prefix",
                "invoice_startno", "created_at")));
        s.on("locations/delete_location", r -> removed(r, "location"));

        s.on("offers/add_update_monthly_offer", r -> saved(r, offer(upsert(r, "bonus_offer", 0, "offer_title", "offer_type",
                "offer_month", "offer_quarter", "offer_year", "customer_selected", "customer_ids", "category_selected", "category_ids",
                "location_id", "created_at"), r)));
        s.on("offers/add_update_flat_discount_offer", r -> saved(r, offer(upsert(r, "flat_offer", 0, "coupon_code", "discount",
                "start_date", "end_date", "customer_selected", "customer_ids", "category_selected", "category_ids", "location_id"), r)));
        s.on("offers/add_update_custom_offer", r -> saved(r, offer(upsert(r, "custom_offer", 0, "offer_title", "offer_message",
                "customer_selected", "customer_ids", "location_id"), r)));
        s.on("offers/remove_monthly_offer", r -> removed(r, "bonus_offer"));
        s.on("offers/remove_flat_discount_offer", r -> removed(r, "flat_offer"));
        s.on("offers/remove_custom_offer", r -> removed(r, "custom_offer"));

        s.on("user/get_notification_data_by_date_time", r -> {
            String since = r.s("created_at");
            return ok("data", r.shop.where("log", l -> str(l.get("created_at")).compareTo(since) >= 0));
        });

        s.on("user/getUserDataAfterLogin", r -> {
            Shop shop = r.shop;
            String loc = r.has("location_id") ? r.s("location_id") : str(r.user.get("location_id"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : s.users.values())
                if (shop.id().equals(u.get("shop_id")) && !Boolean.TRUE.equals(u.get("owner")))
                    users.add(row("id", u.get("id"), "owner_name", u.get("owner_name"), "shop_phone_number", u.get("shop_phone_number"),
                            "location_id", u.get("location_id"), "created_at", u.get("created_at")));
            return ok("data", row("setting_object", shop.data, "bank_accounts_object", shop.t("bank_account"),
                    "category_object", tree(shop, loc), "productmaster_object", List.of(),
                    "customer_object", object(shop.t("customer")), "location_object", object(shop.t("location")),
                    "user_object", object(users), "bonus_offer_object", object(shop.t("bonus_offer")),
                    "flat_discount_offer_object", object(shop.t("flat_offer")), "custom_offer_object", object(shop.t("custom_offer")),
                    "sales_object", object(Sales.forSync(shop)), "vendor_object", object(shop.t("vendor")),
                    "purchase_object", object(Purchases.forSync(shop)), "receipts_object", shop.t("receipt"),
                    "payments_object", shop.t("payment"), "account_groups_object", shop.t("account_group"),
                    "accounts_object", Accounting.accounts(shop), "accounting_payments_object", shop.t("acc_payment"),
                    "accounting_receipts_object", shop.t("acc_receipt"), "journals", shop.t("journal"),
                    "SalesOrdersData", shop.where("sales_order", o -> !"0".equals(o.get("status"))),
                    "PurchaseOrdersData", shop.where("purchase_order", o -> !"0".equals(o.get("status")))));
        });
    }

    /** Adds a row with a new server id; logs it for the change poll when type > 0. */
    static Map<String, Object> add(Shop shop, String table, Map<String, Object> m, int type) {
        m.put("id", newId());
        shop.t(table).add(m);
        if (type > 0) shop.log(type, m.get("id"), str(m.get("category_name")));
        return m;
    }

    /** Updates the row whose id the request names, or adds one, from the named form fields. */
    static Map<String, Object> upsert(Req r, String table, int logType, String... fields) {
        Map<String, Object> m = r.shop.get(table, r.s("id"));
        if (m == null) m = add(r.shop, table, row(), 0);
        copy(r, m, fields);
        if (logType > 0) r.shop.log(logType, m.get("id"), str(m.get("category_name")));
        return m;
    }

    static Map<String, Object> saved(Req r, Map<String, Object> m) { return ok("message", "Saved", "id", num(m.get("id"))); }

    static Map<String, Object> removed(Req r, String table) {
        r.shop.t(table).removeIf(m -> str(m.get("id")).equals(r.s("id")));
        return ok("message", "Deleted");
    }

    static Map<String, Object> object(List<Map<String, Object>> rows) { return row("total_row", rows.size(), "data", rows); }

    static Map<String, Object> openingBalance(Req r, String table, String id) {
        Map<String, Object> m = r.shop.get(table, id);
        if (m == null) return fail("2", "Unknown " + table);
        copy(r, m, "opening_balance", "opening_balance_date", "opening_entry_type");
        m.put("outstanding_opening_balance", r.s("opening_balance"));
        m.put("opening_balance_date", day(r.s("opening_balance_date"))); // sent dd/MM/yyyy, kept and sent back as yyyy-MM-dd
        return ok("message", "Opening balance saved", "id", num(m.get("id")));
    }

    /** Offer rows also carry their customers and categories as arrays (customer_ids "[1, 2]"). */
    static Map<String, Object> offer(Map<String, Object> m, Req r) {
        List<Map<String, Object>> customers = new ArrayList<>(), categories = new ArrayList<>();
        for (String id : ids(str(m.get("customer_ids")))) customers.add(row("customer_id", id));
        for (String id : ids(str(m.get("category_ids")))) categories.add(row("category_ids", id));
        m.put("customer_ids_array", customers);
        m.put("category_ids_array", categories);
        m.put("shop_id", r.shop.id());
        if (r.f.containsKey("amount")) m.put("amount", jsonList(r.s("amount")));
        m.putIfAbsent("created_date", m.getOrDefault("created_at", now()));
        return m;
    }

    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String p : list.replaceAll("[\\[\\]\" ]", "").split(",")) if (!p.isEmpty()) out.add(p);
        return out;
    }

    static Map<String, Object> byId(Req r, String table, String id) {
        Map<String, Object> m = r.shop.get(table, id);
        if (m == null) return ok("data", List.of());
        if (table.equals("product")) return ok("data", List.of(product(r.shop, m, lwp(r.shop, id, str(r.user.get("location_id"))))));
        Map<String, Object> out = row();
        out.putAll(m);
        if (table.equals("sub_category")) out.put("parent_subcategory_id", "0");
        if (table.equals("category")) out.putAll(row("is_deleted", "0", "parent_shopid", "0")); // as in the first download's tree
        return ok("data", List.of(out));
    }

    /** The product's location-wise row, made on first use. */
    static Map<String, Object> lwp(Shop shop, String productId, String locationId) {
        for (Map<String, Object> l : shop.t("stock"))
            if (productId.equals(l.get("product_id")) && locationId.equals(l.get("location_id"))) return l;
        return add(shop, "stock", row("product_id", productId, "location_id", locationId, "opening_stock_quantity", "0",
                "date_of_opening_stock", ""), 0);
    }

    /** A product as the app reads it: with lwp, id is the location-wise id and product_id the product; stock totals from the movements. */
    static Map<String, Object> product(Shop shop, Map<String, Object> p, Map<String, Object> lwp) {
        Map<String, Object> out = row();
        out.putAll(p);
        out.putAll(row("product_id", p.get("id"), "shop_id", shop.id(), "is_updated", 0, "parent_shopid", "0",
                "parent_product_id", "0", "parent_product_location_id", "0"));
        if (lwp != null) {
            out.putAll(Purchases.stock(shop, str(p.get("id")), str(lwp.get("location_id")), "", ""));
            out.putAll(row("id", lwp.get("id"), "server_locationWiseProductId", lwp.get("id"), "location_id", lwp.get("location_id"),
                    "date_of_opening_stock", lwp.get("date_of_opening_stock")));
        }
        return out;
    }

    /** Categories with their sub-categories and, under each, its products at the location. */
    static List<Map<String, Object>> tree(Shop shop, String loc) {
        List<Map<String, Object>> cats = new ArrayList<>();
        for (Map<String, Object> c : shop.t("category")) {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Map<String, Object> sc : shop.where("sub_category", x -> str(x.get("parent_id")).equals(c.get("id")))) {
                List<Map<String, Object>> products = new ArrayList<>();
                for (Map<String, Object> p : shop.where("product", x -> str(x.get("sub_category_id")).equals(sc.get("id"))))
                    products.add(product(shop, p, lwp(shop, str(p.get("id")), loc)));
                Map<String, Object> so = row();
                so.putAll(sc);
                so.putAll(row("parent_shopid", "0", "parent_subcategory_id", "0", "products", products));
                subs.add(so);
            }
            Map<String, Object> co = row();
            co.putAll(c);
            co.putAll(row("is_deleted", "0", "parent_shopid", "0", "subcategories", subs));
            cats.add(co);
        }
        return cats;
    }
}
