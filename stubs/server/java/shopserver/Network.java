// Stand-in for the shop's server (for tests and runs), not the real one: stockist / distributor / retailer network and approvals.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.*;

/**
 * Shops link to each other by role (user_type 1 stockist, 2 distributor, 3 retailer). A link request waits for the
 * other shop's approval (types 1-4); once approved, orders and bills made to the linked customer or vendor are copied
 * to the other shop for approval (11 sales order, 12 purchase order, 17 purchase bill, 18 sales bill). Each shop's
 * "approval" table is its inbox (model NotificationMainData); answers go back as notices.
 */
class Network {
    static final String[] ROLES = {"", "stockist", "distributor", "retailer"};

    static void register(ShopServer s) {
        s.on("user/verification", r -> {
            Shop p = byPhone(s, r.s("mobileno"));
            boolean yes = p != null && p != r.shop && str(p.data.get("user_type")).equals(r.s("user_type"));
            return ok("message", yes ? "Yes" : "No", "id", yes ? num(p.id()) : 0, "name", yes ? p.data.get("shop_name") : "");
        });
        for (String role : new String[]{"stockist/saveStockistSetting", "distributor/saveDistributorSetting", "retailer/saveRetailerSetting"})
            s.on(role, r -> {
                for (String type : new String[]{"stockist", "distributor", "retailer"})
                    if (r.f.containsKey(type + "_data")) saveLinks(s, r, type);
                return ok("message", "Settings saved");
            });
        s.on("user/get_tree_data", r -> {
            Map<String, Object> tree = row();
            for (String type : new String[]{"stockist", "distributor", "retailer"}) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> l : r.shop.where("link", l -> type.equals(l.get("partner_type"))))
                    out.add(row(type + "_id", l.get("partner_shop"), type + "_name", l.get("name"), type + "_mobileno", l.get("mobileno"),
                            "status", num(l.get("status")), "category_data", l.get("category_data"),
                            "customer_data", row("customer_name", l.get("customer_name")), "vendor_data", row("vendor_name", l.get("vendor_name"))));
                tree.put(type + "_data", out);
            }
            return ok("data", List.of(tree));
        });
        s.on("user/get_approval_data", r -> inbox(r.shop.where("approval", a -> num(a.get("status")) == 0
                && List.of(1, 2, 3, 4, 11, 12, 17, 18, 23, 24).contains((int) num(a.get("type")))), "No Approval Data Found"));
        s.on("user/get_notification_data", r -> inbox(r.shop.t("approval"), "No Notification Data Found"));

        for (String role : ROLES) {
            if (role.isEmpty()) continue;
            s.on(role + "/approveReject", r -> answer(s, r, link -> {
                Shop from = s.shops.get(str(link.get("partner_shop")));
                Map<String, Object> mine = from == null ? null : from.get("link", link.get("link_id"));
                if (mine == null) return;
                mine.put("status", r.s("approval_status"));
                mine.put("partner_party_id", r.s("customer_vendor_id"));
                String party = mine.get("customer_id") == null ? "customer" : "vendor";
                if (r.s("approval_status").equals("1"))
                    r.shop.t("link").add(row("id", newId(), "partner_shop", from.id(), "partner_type", ROLES[(int) num(from.data.get("user_type"))],
                            "name", from.data.get("shop_name"), "mobileno", from.data.get("shop_phone_number"), "status", "1", "reverse", "1",
                            party + "_id", r.s("customer_vendor_id"), party + "_name", r.s("customer_vendor_name"), "category_data", names(r.s("category_list")),
                            "partner_party_id", mine.getOrDefault("customer_id", mine.get("vendor_id"))));
            }));
            s.on(role + "/approveRejectOrder", r -> answer(s, r, a -> decide(s, r, a)));
            s.on(role + "/approveRejectSalesPurchase", r -> answer(s, r, a -> decide(s, r, a)));
            s.on(role + "/approveRejectSalesPurchaseReturn", r -> answer(s, r, a -> decide(s, r, a)));
        }

        s.on("reports/getStockistDistributorReport", r -> {
            int me = (int) num(r.s("user_type"));
            String below = me == 1 ? "distributor" : "retailer";
            List<Map<String, Object>> byPartner = new ArrayList<>();
            Map<String, Map<String, Object>> byProduct = new java.util.LinkedHashMap<>();
            for (Map<String, Object> l : r.shop.where("link", l -> below.equals(l.get("partner_type")) && "1".equals(l.get("status")))) {
                Shop p = s.shops.get(str(l.get("partner_shop")));
                if (p == null) continue;
                List<Map<String, Object>> products = new ArrayList<>();
                for (Map<String, Object> prod : p.t("product")) {
                    String pid = str(prod.get("id"));
                    long stock = Math.round(num(Purchases.stock(p, pid, "", "", "").get("closing_stock_quantity")));
                    long sold = Math.round(num(Purchases.stock(p, pid, "", day(r.s("start_date")), day(r.s("end_date"))).get("total_sales_quantity")));
                    products.add(row("product_name", prod.get("name"), "current_stock", String.valueOf(stock), "sales_for_period", String.valueOf(sold)));
                    byProduct.computeIfAbsent(str(prod.get("name")), k -> row("product_name", k, below + "_data", new ArrayList<>()));
                    @SuppressWarnings("unchecked") List<Object> list = (List<Object>) byProduct.get(str(prod.get("name"))).get(below + "_data");
                    list.add(row(below + "_name", p.data.get("shop_name"), "current_stock", String.valueOf(stock), "sales_for_period", String.valueOf(sold)));
                }
                byPartner.add(row(below + "_name", p.data.get("shop_name"), "products", products));
            }
            return ok("data", r.s("sort_by").equals("0") ? new ArrayList<>(byProduct.values()) : byPartner);
        });
    }

    /** An inbox list, newest first; an empty one is answered with the message the app looks for. */
    static Object inbox(List<Map<String, Object>> list, String none) {
        return list.isEmpty() ? fail("2", none) : ok("data", Purchases.newestFirst(new ArrayList<>(list), "created_at"));
    }

    /** The category names of a posted category list, as [{category_name}]. */
    static List<Map<String, Object>> names(String categoryList) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : jsonList(categoryList)) out.add(row("category_name", c.get("category_name")));
        return out;
    }

    /** Bills with their lines also under "items", as the approval screens read a bill fetched by id. */
    static List<Map<String, Object>> withItems(List<Map<String, Object>> bills) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bills) {
            Map<String, Object> x = row();
            x.putAll(b);
            x.put("items", b.get("product"));
            out.add(x);
        }
        return out;
    }

    static Shop byPhone(ShopServer s, String phone) {
        for (Shop shop : s.shops.values()) if (!phone.isEmpty() && phone.equals(shop.data.get("shop_phone_number"))) return shop;
        return null;
    }

    /** Replaces this shop's links of one partner type with the posted list; new partners get an approval request. */
    static void saveLinks(ShopServer s, Req r, String type) {
        int myRole = (int) num(r.shop.data.get("user_type"));
        List<Map<String, Object>> keep = new ArrayList<>();
        for (Map<String, Object> e : jsonList(r.s(type + "_data"))) {
            String partnerId = str(e.get(type + "_id"));
            Shop p = s.shops.get(partnerId);
            if (p == null) continue;
            Map<String, Object> link = null;
            for (Map<String, Object> old : r.shop.where("link", l -> partnerId.equals(l.get("partner_shop")) && !"1".equals(l.get("reverse")))) link = old;
            List<Map<String, Object>> cats = names(GSON.toJson(e.get("category_list")));
            if (link == null) {
                link = row("id", newId(), "partner_shop", partnerId, "partner_type", type, "status", "0");
                int approvalType = myRole == 1 ? 3 : myRole == 3 ? 4 : type.equals("stockist") ? 1 : 2;
                notify(p, approvalType, 0, r.shop.data.get("shop_name") + " (" + ROLES[myRole] + ") asks to add you as " + type, link.get("id"),
                        row("id", link.get("id"), "status", "0", "category_data", cats, "customer_data", row("customer_name", e.get("customer_name")),
                                "vendor_data", row("vendor_name", e.get("vendor_name"))), r.shop.id());
            }
            link.putAll(row("name", e.get(type + "_name"), "mobileno", e.get(type + "_mobileno"), "category_data", cats));
            for (String k : new String[]{"customer_id", "customer_name", "vendor_id", "vendor_name"}) if (e.get(k) != null) link.put(k, str(e.get(k)));
            keep.add(link);
        }
        r.shop.t("link").removeIf(l -> type.equals(l.get("partner_type")) && !"1".equals(l.get("reverse")));
        r.shop.t("link").addAll(keep);
    }

    /** Puts an entry in a shop's inbox (status 0 = waiting; a notice takes its answer's 1 accepted or 2 rejected); from = the shop that sent it. */
    static void notify(Shop to, int type, int status, String message, Object transactionId, Map<String, Object> data, String from) {
        to.t("approval").add(row("id", newId(), "type", type, "message", message, "status", status, "transactionID", str(transactionId),
                "created_at", now(), "data", data, "from_shop", from, "link_id", str(transactionId)));
    }

    interface Decision { void apply(Map<String, Object> approval); }

    /** Answers an inbox entry (approval_status 1 accept, 2 reject) and tells the shop that sent it. */
    static Object answer(ShopServer s, Req r, Decision d) {
        Map<String, Object> a = null;
        for (Map<String, Object> x : r.shop.t("approval"))
            if (r.s("transactionID").equals(x.get("transactionID")) && str(x.get("type")).equals(r.s("approval_type"))) a = x;
        if (a == null) return fail("2", "Unknown request");
        if (num(a.get("status")) != 0) return fail("2", "Request already answered");
        boolean yes = r.s("approval_status").equals("1");
        a.put("status", yes ? 1 : 2);
        a.put("partner_shop", a.get("from_shop"));
        d.apply(a);
        Shop from = s.shops.get(str(a.get("from_shop")));
        int role = (int) num(r.shop.data.get("user_type"));
        if (from != null)
            notify(from, noticeType((int) num(a.get("type")), role), yes ? 1 : 2, r.shop.data.get("shop_name") + (yes ? " accepted: " : " rejected: ") + a.get("message")
                    + (r.s("reject_message").isEmpty() ? "" : " (" + r.s("reject_message") + ")"), a.get("transactionID"), row("id", a.get("transactionID")), r.shop.id());
        return ok("message", yes ? "Accepted" : "Rejected");
    }

    /** The notice that answers an inbox entry of a type, by the answering shop's role (see NotificationAdapter's headings). */
    static int noticeType(int type, int role) {
        switch (type) {
            case 11: return role == 1 ? 13 : 15;
            case 12: return role == 3 ? 14 : 16;
            case 18: return role == 1 ? 19 : 22;
            case 17: return role == 3 ? 20 : 21;
            case 24: return role == 1 ? 25 : 28;
            case 23: return role == 3 ? 26 : 27;
            default: return 7 + Math.max(1, role);
        }
    }

    /** Order or bill <-> the one it is copied to in the partner shop. */
    static final Map<String, String> OTHER = Map.of("purchase_order", "sales_order", "sales_order", "purchase_order", "sale", "purchase", "purchase", "sale");

    /**
     * Accepting a copied order or bill keeps it (with the changed prices when with_change_price is 1, its totals summed again);
     * rejecting drops it. The order or bill it was copied from takes status 1 (accepted) or 2 (rejected).
     */
    static void decide(ShopServer s, Req r, Map<String, Object> a) {
        int type = (int) num(a.get("type"));
        String table = type == 11 ? "sales_order" : type == 12 ? "purchase_order" : type == 17 ? "purchase" : type == 18 ? "sale" : "";
        Map<String, Object> doc = table.isEmpty() ? null : r.shop.get(table, a.get("transactionID"));
        if (doc == null) return;
        boolean yes = r.s("approval_status").equals("1");
        Shop from = s.shops.get(str(doc.get("source_shop")));
        Map<String, Object> source = from == null ? null : from.get(OTHER.get(table), doc.get("source_id"));
        if (source != null) {
            source.put("status", yes ? "1" : "2");
            if (table.endsWith("order")) from.log(table.equals("sales_order") ? 30 : 29, source.get("id"), "Order " + source.get("id"));
        }
        if (!yes) { r.shop.t(table).remove(doc); return; }
        doc.put("status", "1");
        String key = table.endsWith("order") ? "items" : "product";
        if (r.s("with_change_price").equals("1"))
            for (Map<String, Object> changed : jsonList(r.s("items")))
                for (Map<String, Object> l : rows(doc, key))
                    if (str(changed.get("product_id")).equals(str(l.get("product_id"))))
                        for (Map.Entry<String, Object> e : changed.entrySet()) if (l.containsKey(e.getKey())) l.put(e.getKey(), str(e.getValue()));
        String[][] sums = table.endsWith("order") ? new String[][]{{"total_product_amount", "product_gross_amount"}, {"total_discount", "discount_amount"},
                {"total_amount_after_discount", "total_product_amount_afterdiscount"}, {"total_cgst_amount", "cgst_amount"}, {"total_sgst_amount", "sgst_amount"},
                {"total_igst_amount", "igst_amount"}, {"total_final_amount", "final_product_amount"}}
                : new String[][]{{"total_amount", "total_amount"}, {"final_amount", "final_amount"}, {"cgst_amount", "cgst_amount"}, {"sgst_amount", "sgst_amount"},
                {"igst_amount", "igst_amount"}, {"payable_amount", table.equals("sale") ? "paid_amount" : "payable_amount"}};
        for (String[] t : sums) doc.put(t[0], fmt(sum(rows(doc, key), t[1])));
        if (table.equals("purchase")) doc.put("amount_to_pay", doc.get("payable_amount"));
        if (table.endsWith("order")) r.shop.log(table.equals("sales_order") ? 29 : 30, doc.get("id"), "Order " + doc.get("id"));
    }

    /**
     * Copies an order or bill made to a linked customer/vendor into the other shop, waiting for its approval:
     * purchase_order -> sales_order (11), sales_order -> purchase_order (12), sale -> purchase (17), purchase -> sale (18).
     */
    static void forward(ShopServer s, Shop shop, String partyKey, String partyId, String table, Map<String, Object> doc) {
        Map<String, Object> link = link(shop, partyKey, partyId);
        Shop p = link == null ? null : s.shops.get(str(link.get("partner_shop")));
        if (p == null || link.get("partner_party_id") == null) return;
        String other = partyKey.equals("customer_id") ? "vendor" : "customer";
        Map<String, Object> party = p.get(other, link.get("partner_party_id"));
        String target = OTHER.get(table);
        int type = Map.of("sales_order", 11, "purchase_order", 12, "purchase", 17, "sale", 18).get(target);
        String id = newId(), loc = str(p.data.get("location_id"));
        Map<String, Object> copy = row();
        copy.putAll(doc);
        copy.putAll(row("id", id, "shop_id", p.id(), "status", "0", "source_shop", shop.id(), "source_id", doc.get("id"), other + "_id", link.get("partner_party_id"),
                other + "_name", party == null ? "" : party.get("name"), "order_billed", "0"));
        copy.remove(partyKey);
        copy.remove(partyKey.replace("_id", "_name"));
        if (target.equals("purchase")) copy.putAll(row("vendor_bill_no", doc.get("invoice_id"), "date_of_purchase", today(), "shop_location_id", loc,
                "amount_to_pay", doc.get("payable_amount"), "created_at", now(), "return_product", new ArrayList<>()));
        if (target.equals("sale")) copy.putAll(row("invoice_id", Sales.invoiceNo(p, loc), "created_date", now(), "shop_location_id", loc,
                "returnProduct", new ArrayList<>(), "outstanding_amount", "0"));
        String key = table.endsWith("order") ? "items" : "product";
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> l : rows(doc, key)) {
            Map<String, Object> c = row();
            c.putAll(l);
            for (String k : new String[]{"sales_order_id", "purchase_order_id", "sales_id", "purchase_id", "customer_id", "vendor_id"}) c.remove(k);
            Map<String, Object> own = shop.get("product", l.get("product_id"));
            String name = own == null ? str(l.get("product_name")) : str(own.get("name"));
            List<Map<String, Object>> same = p.where("product", x -> name.equals(x.get("name")));
            Map<String, Object> mate = same.isEmpty() ? row("id", "0") : same.get(0);
            c.putAll(row("id", newId(), other + "_id", link.get("partner_party_id"), "product_id", mate.get("id"), "product_name", name, "category_id", mate.get("category_id"),
                    "sub_cat_id", mate.get("sub_category_id"), "subcategory_id", mate.get("sub_category_id"),
                    target.endsWith("order") ? target + "_id" : target.equals("sale") ? "sales_id" : "purchase_id", id));
            c.putIfAbsent("paid_amount", l.get("payable_amount")); // a sale's line amount is paid_amount, a purchase's payable_amount
            c.putIfAbsent("payable_amount", l.get("paid_amount"));
            lines.add(c);
        }
        copy.put(target.endsWith("order") ? "items" : "product", lines);
        copy.remove(key.equals("items") ? "product" : "items");
        p.t(target).add(copy);
        notify(p, type, 0, shop.data.get("shop_name") + " sent " + target.replace('_', ' ') + " " + str(doc.getOrDefault("invoice_id", doc.get("id"))),
                id, row("id", id, "status", "0"), shop.id());
    }

    /** The accepted link of a shop to the partner that is its customer/vendor partyId, or null. */
    static Map<String, Object> link(Shop shop, String partyKey, String partyId) {
        Map<String, Object> link = null;
        for (Map<String, Object> l : shop.t("link")) if ("1".equals(l.get("status")) && partyId.equals(str(l.get(partyKey)))) link = l;
        return link;
    }

    /** A return of a bill with a linked partner waits for the partner's approval: sales return -> 23, purchase return -> 24. */
    static void forwardReturn(ShopServer s, Shop shop, String partyKey, Map<String, Object> bill, Object returnId) {
        Map<String, Object> link = link(shop, partyKey, str(bill.get(partyKey)));
        Shop p = link == null ? null : s.shops.get(str(link.get("partner_shop")));
        if (p == null) return;
        boolean sale = partyKey.equals("customer_id");
        notify(p, sale ? 23 : 24, 0, shop.data.get("shop_name") + " returned goods of " + (sale ? "sale " + bill.get("invoice_id")
                : "purchase " + bill.get("vendor_bill_no")) + " (return " + returnId + ")", returnId, row("id", returnId, "bill_id", bill.get("id")), shop.id());
    }
}
