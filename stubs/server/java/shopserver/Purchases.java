// Stand-in for the shop's server (for tests and runs), not the real one: purchases, returns, consumption, stock and orders.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.*;

/**
 * Purchase rows are kept as the app downloads them (model PurchaseModel, lines in "product", returns in "return_product").
 * Stock is never stored: it is worked out from the opening stock and the movements of sales, purchases, returns and
 * consumption (transaction types 1 sale, 2 purchase, 3 sales return, 4 purchase return, 5 consumption).
 */
class Purchases {

    static void register(ShopServer s) {
        s.on("purchase/createPurchase", r -> {
            Shop shop = r.shop;
            Map<String, Object> v = shop.get("vendor", r.s("vendor_id"));
            if (v == null) return fail("2", "Unknown vendor");
            String loc = r.has("shop_location_id") ? r.s("shop_location_id") : str(r.user.get("location_id"));
            String id = newId(), date = now();
            Map<String, Object> p = copy(r, row("id", id, "vendor_id", v.get("id"), "vendor_name", v.get("name"), "shop_id", shop.id(),
                    "shop_location_id", loc, "shop_user_id", r.has("shop_user_id") ? r.s("shop_user_id") : r.s("user_id")),
                    "sale_type", "vendor_bill_no", "total_amount", "discount_amount", "final_amount", "sgst_amount", "cgst_amount",
                    "igst_amount", "igst_or_sgst", "payable_amount", "freight_charge", "octroi_charge", "other_charge", "amount_to_pay",
                    "billing_from", "sales_order_no");
            p.putAll(row("date_of_purchase", r.has("date_of_purchase") ? r.s("date_of_purchase") : today(), "created_at", date,
                    "created_date", date, "payment_type", r.s("paymentType").equals("2") ? "2" : "1", "status", "1", "is_deleted", "0",
                    "return_payable_amount", "0", "return_freight_charge", "0", "return_octroi_charge", "0", "return_other_charge", "0"));
            for (String k : new String[]{"total_amount", "discount_amount", "final_amount", "sgst_amount", "cgst_amount", "igst_amount",
                    "payable_amount", "freight_charge", "octroi_charge", "other_charge", "amount_to_pay"})
                p.put(k, amt(p.get(k))); // amount columns: "0" when sent empty
            p.put("outstanding_amount", p.get("payment_type").equals("2") ? p.get("amount_to_pay") : "0");
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> it : jsonList(r.s("items"))) {
                String productId = str(it.get("product_id"));
                Map<String, Object> prod = shop.get("product", productId);
                if (prod == null) return fail("2", "Unknown product " + productId);
                Map<String, Object> line = row();
                for (String k : new String[]{"quantity", "amount", "total_amount", "discount", "discount_amount", "final_amount", "sgst",
                        "sgst_amount", "cgst", "cgst_amount", "igst", "igst_amount", "payable_amount", "cat_type"})
                    line.put(k, k.equals("cat_type") ? str(it.get(k)) : amt(it.get(k)));
                line.putAll(row("id", newId(), "purchase_id", id, "vendor_id", v.get("id"), "shop_id", shop.id(), "product_id", productId,
                        "locationwise_product_id", Masters.lwp(shop, productId, loc).get("id"), "category_id", prod.get("category_id"),
                        "subcategory_id", prod.get("sub_category_id"), "product_name", prod.get("name"), "location_server_id", loc,
                        "vendor_bill_no", p.get("vendor_bill_no"), "purchase_date", p.get("date_of_purchase"), "status", "1", "created_at", date));
                lines.add(line);
            }
            p.put("product", lines);
            p.put("return_product", new ArrayList<>());
            shop.t("purchase").add(p);
            if (r.s("billing_from").equals("2")) billOrder(shop, "purchase_order", r.s("sales_order_no"), lines, p);
            Network.forward(s, shop, "vendor_id", str(v.get("id")), "purchase", p);
            return ok("message", "Purchase saved", "vendPurchaseID", id, "vendPurchaseProductID", lines);
        });

        s.on("purchase/purchaseReturn", r -> {
            Map<String, Object> p = r.shop.get("purchase", r.s("purchase_id"));
            if (p == null) return fail("2", "Unknown purchase");
            List<Map<String, Object>> items = jsonList(r.s("returned_quantity"));
            String date = now();
            for (int i = 0; i < items.size(); i++) {
                Map<String, Object> line = null;
                for (Map<String, Object> l : lines(p)) if (str(l.get("id")).equals(str(items.get(i).get("key")))) line = l;
                if (line == null) return fail("2", "Unknown purchase line " + items.get(i).get("key"));
                double q = num(items.get(i).get("val")), left = num(line.get("quantity")) - returnedQty(p, str(line.get("id")));
                if (q <= 0 || q > left) return fail("2", "Return quantity must be between 1 and " + fmt(left));
                double part = q / num(line.get("quantity")), amount = num(line.get("payable_amount")) * part;
                boolean first = i == 0;
                double charges = first ? r.d("returned_freight") + r.d("returned_octroi") + r.d("returned_other") : 0;
                returns(p).add(row("id", newId(), "vendor_id", p.get("vendor_id"), "shop_id", r.shop.id(), "purchase_id", p.get("id"),
                        "purchase_product_id", line.get("id"), "product_id", line.get("product_id"), "product_name", line.get("product_name"),
                        "return_quantity", fmt(q), "org_totalamount", fmt(num(line.get("total_amount")) * part),
                        "return_payable_amount", fmt(amount), "return_amount_to_pay", fmt(amount + charges), "amount", line.get("amount"),
                        "freight_charge", first ? r.s("returned_freight") : "0", "octroi_charge", first ? r.s("returned_octroi") : "0",
                        "other_charge", first ? r.s("returned_other") : "0", "payment_type", r.s("paymentType"), "created_at", date,
                        "return_outstanding_amount", p.get("payment_type").equals("2") ? fmt(amount + charges) : "0", "status", "1"));
            }
            Network.forwardReturn(s, r.shop, "vendor_id", p, returns(p).get(returns(p).size() - 1).get("id"));
            p.put("return_payable_amount", fmt(sum(returns(p), "return_amount_to_pay")));
            for (String k : new String[]{"freight_charge", "octroi_charge", "other_charge"}) p.put("return_" + k, fmt(sum(returns(p), k)));
            return ok("message", "Purchase return saved", "id", num(p.get("id")));
        });

        s.on("purchase/get_shop_purchase_data", r -> page(r, purchases(r, false), "data"));
        s.on("purchase/get_shop_purchase_return_data", r -> page(r, purchases(r, true), "data"));
        s.on("purchase/get_purchase_information", r -> {
            Map<String, Object> p = r.shop.get("purchase", r.s("purchase_id"));
            return p == null ? fail("2", "Unknown purchase") : ok("data", p);
        });
        s.on("purchase/get_purchase_data_by_id", r -> ok("data", Network.withItems(r.shop.where("purchase", p -> r.s("purchase_id").equals(p.get("id"))))));

        s.on("consumption/add_to_consumption", r -> {
            Map<String, Object> prod = r.shop.get("product", r.s("product_id"));
            if (prod == null) return fail("2", "Unknown product");
            String loc = r.has("shop_location_id") ? r.s("shop_location_id") : str(r.user.get("location_id"));
            Map<String, Object> c = copy(r, row("id", newId(), "shop_id", r.shop.id(), "shop_location_id", loc, "product_id", prod.get("id"),
                    "product_name", prod.get("name"), "consumption_value", fmt(r.d("quantity") * num(prod.get("purchase_price"))),
                    "created_at", now()), "consumption_type_id", "other_consumption_type", "quantity", "remarks");
            r.shop.t("consumption").add(c);
            return ok("message", "Consumption saved", "id", num(c.get("id")));
        });
        s.on("consumption/get_consumption_data", r -> page(r, newestFirst(r.shop.where("consumption",
                c -> inDates(r, c, "created_at") && atLocation(r, c, "shop_location_id")), "created_at"), "data"));

        s.on("stockledger/getStockLedgerClosingData", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : r.shop.t("product"))
                if (!r.has("product_id") || r.s("product_id").equals(p.get("id"))) {
                    Map<String, Object> x = row("id", p.get("id"), "product_id", p.get("id"), "name", p.get("name"), "unique_code", p.get("unique_code"));
                    x.putAll(stock(r.shop, str(p.get("id")), r.has("location_id") ? r.s("location_id") : "", day(r.s("start_date")), day(r.s("last_date"))));
                    out.add(x);
                }
            return ok("message", "Success", "products", out);
        });
        s.on("stockledger/getStockLedgerDetail", r -> {
            Map<String, Object> p = r.shop.get("product", r.s("product_id"));
            if (p == null) return fail("2", "Unknown product");
            String loc = r.has("location_id") ? r.s("location_id") : "", from = day(r.s("start_date")), to = day(r.s("last_date"));
            Map<String, Object> head = row("name", p.get("name"), "unique_code", p.get("unique_code"), "product_id", p.get("id"));
            head.putAll(stock(r.shop, str(p.get("id")), loc, from, to));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : moves(r.shop, str(p.get("id")), loc))
                if ((from.isEmpty() || day(m.get("date")).compareTo(from) >= 0) && (to.isEmpty() || day(m.get("date")).compareTo(to) <= 0)) {
                    Map<String, Object> x = row();
                    x.putAll(head);
                    x.putAll(row("transaction_type", str(m.get("type")), "quantity", fmt(num(m.get("qty"))), "price", fmt(num(m.get("value"))),
                            "created_at", m.get("date"), "referral_code", m.get("ref"), "transactioners_name", m.get("name")));
                    out.add(x);
                }
            if (out.isEmpty()) { head.putAll(row("transaction_type", "0", "quantity", "0", "price", "0")); out.add(head); }
            return ok("message", "Success", "products", out);
        });

        s.on("order/createOrder", r -> saveOrder(s, r, "sales_order", "customer", "customer_id", 29));
        s.on("order/createPurchaseOrder", r -> saveOrder(s, r, "purchase_order", "vendor", "vendor_id", 30));
        s.on("order/getSalesOrderData", r -> ok("data", r.shop.where("sales_order", o -> r.s("sales_order_id").equals(o.get("id")))));
        s.on("order/getPurchaseOrderData", r -> ok("data", r.shop.where("purchase_order", o -> r.s("purchase_order_id").equals(o.get("id")))));
        s.on("order/get_shop_sales_order_data", r -> page(r, newestFirst(r.shop.where("sales_order", o -> inDates(r, o, "order_date")
                && (!r.has("customer_id") || r.s("customer_id").equals(o.get("customer_id")))), "order_date"), "data"));
        s.on("order/get_shop_purchase_order_data", r -> page(r, newestFirst(r.shop.where("purchase_order", o -> inDates(r, o, "order_date")
                && (!r.has("vendor_id") || r.s("vendor_id").equals(o.get("vendor_id")))), "order_date"), "data"));
    }

    static List<Map<String, Object>> returns(Map<String, Object> p) { return rows(p, "return_product"); }

    static double returnedQty(Map<String, Object> p, String lineId) {
        double q = 0;
        for (Map<String, Object> x : returns(p)) if (lineId.equals(x.get("purchase_product_id"))) q += num(x.get("return_quantity"));
        return q;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String dateKey) {
        rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get(dateKey))).thenComparing(m -> num(m.get("id"))).reversed());
        return rows;
    }

    /** Purchases (or those with returns, summed over the returns in range) for the request's dates, vendor and location. */
    static List<Map<String, Object>> purchases(Req r, boolean withReturns) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : r.shop.t("purchase")) {
            String vendor = r.has("vendor_id") ? r.s("vendor_id") : r.s("customer_id");
            if (!vendor.isEmpty() && !vendor.equals("0") && !vendor.equals(p.get("vendor_id")) || !atLocation(r, p, "shop_location_id")) continue;
            Map<String, Object> h = row();
            h.putAll(p);
            h.put("name", p.get("vendor_name")); // the reports' vendor column
            if (!withReturns) { if (inDates(r, p, "date_of_purchase")) out.add(h); continue; }
            List<Map<String, Object>> rs = new ArrayList<>();
            for (Map<String, Object> x : returns(p)) if (inDates(r, x, "created_at")) rs.add(x);
            if (rs.isEmpty()) continue;
            h.put("return_payable_amount", fmt(sum(rs, "return_amount_to_pay")));
            h.put("created_date", rs.get(rs.size() - 1).get("created_at"));
            out.add(h);
        }
        return newestFirst(out, "created_date");
    }

    /** Every stock movement of a product (at a location, or all when loc is empty), oldest first. */
    static List<Map<String, Object>> moves(Shop shop, String productId, String loc) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sale : shop.t("sale")) {
            if (!loc.isEmpty() && !loc.equals(sale.get("shop_location_id")) || "0".equals(sale.get("status"))) continue;
            Map<String, Object> c = shop.get("customer", sale.get("customer_id"));
            String who = c == null ? "" : str(c.get("name"));
            for (Map<String, Object> l : lines(sale))
                if (productId.equals(l.get("product_id")))
                    out.add(row("type", 1, "date", sale.get("created_date"), "qty", l.get("quantity"), "value", l.get("total_amount"), "ref", sale.get("invoice_id"), "name", who));
            for (Map<String, Object> x : Sales.returns(sale))
                if (productId.equals(x.get("product_id")))
                    out.add(row("type", 3, "date", x.get("created_date"), "qty", x.get("returned_quantiry"), "value", x.get("return_paidAmount"), "ref", sale.get("invoice_id"), "name", who));
        }
        for (Map<String, Object> p : shop.t("purchase")) {
            if (!loc.isEmpty() && !loc.equals(p.get("shop_location_id")) || "0".equals(p.get("status"))) continue;
            for (Map<String, Object> l : lines(p))
                if (productId.equals(l.get("product_id")))
                    out.add(row("type", 2, "date", p.get("created_at"), "qty", l.get("quantity"), "value", l.get("final_amount"), "ref", p.get("vendor_bill_no"), "name", p.get("vendor_name")));
            for (Map<String, Object> x : returns(p))
                if (productId.equals(x.get("product_id")))
                    out.add(row("type", 4, "date", x.get("created_at"), "qty", x.get("return_quantity"), "value", x.get("return_payable_amount"), "ref", p.get("vendor_bill_no"), "name", p.get("vendor_name")));
        }
        for (Map<String, Object> c : shop.t("consumption"))
            if (productId.equals(c.get("product_id")) && (loc.isEmpty() || loc.equals(c.get("shop_location_id"))))
                out.add(row("type", 5, "date", c.get("created_at"), "qty", c.get("quantity"), "value", c.get("consumption_value"), "ref", c.get("remarks"), "name", ""));
        out.sort(Comparator.comparing(m -> str(m.get("date"))));
        return out;
    }

    /** Opening, period totals and closing of a product (at loc, or all locations when empty) for the days from..to (either may be empty). */
    static Map<String, Object> stock(Shop shop, String productId, String loc, String from, String to) {
        Map<String, Object> p = shop.get("product", productId);
        double price = p == null ? 0 : num(p.get("purchase_price")), open = 0;
        double[] q = new double[6], v = new double[6];
        for (Map<String, Object> l : shop.t("stock"))
            if (productId.equals(l.get("product_id")) && (loc.isEmpty() || loc.equals(l.get("location_id")))
                    && (to.isEmpty() || day(l.get("date_of_opening_stock")).compareTo(to) <= 0))
                open += num(l.get("opening_stock_quantity"));
        for (Map<String, Object> m : moves(shop, productId, loc)) {
            String d = day(m.get("date"));
            int t = (int) num(m.get("type"));
            double sign = t == 2 || t == 3 ? 1 : -1;
            if (!from.isEmpty() && d.compareTo(from) < 0) open += sign * num(m.get("qty"));
            else if (to.isEmpty() || d.compareTo(to) <= 0) { q[t] += num(m.get("qty")); v[t] += num(m.get("value")); }
        }
        double close = open + q[2] + q[3] - q[1] - q[4] - q[5];
        return row("opening_stock_quantity", fmt(open), "opening_stock_value", fmt(open * price),
                "total_sales_quantity", fmt(q[1] - q[3]), "total_sales_value", fmt(v[1] - v[3]),
                "total_purchase_quantity", fmt(q[2] - q[4]), "total_purchase_value", fmt(v[2] - v[4]),
                "total_consumption_quantity", fmt(q[5]), "total_consumption_value", fmt(v[5]),
                "closing_stock_quantity", fmt(close), "closing_stock_value", fmt(close * price));
    }

    /** Sales order (customer) or purchase order (vendor): kept as model Sales/PurchaseOrderData, lines in "items". */
    static Map<String, Object> saveOrder(ShopServer s, Req r, String table, String partyTable, String partyKey, int logType) {
        Map<String, Object> party = r.shop.get(partyTable, r.s(partyKey));
        if (party == null) return fail("2", "Unknown " + partyTable);
        Map<String, Object> o = r.shop.get(table, r.s("order_id"));
        boolean isNew = o == null;
        if (isNew) {
            o = row("id", newId(), "shop_id", r.shop.id(), "created_at", now(), "is_deleted", "0", "order_billed", "0", "status", "1",
                    "sales_bill_no", "", "sales_bill_date", "");
            r.shop.t(table).add(o);
        }
        copy(r, o, partyKey, "order_date", "total_product_amount", "total_discount", "total_amount_after_discount", "total_sgst_amount",
                "total_cgst_amount", "total_igst_amount", "total_final_amount", "igst_or_sgst");
        o.put(partyTable + "_name", party.get("name"));
        List<Map<String, Object>> items = new ArrayList<>();
        String idKey = table.equals("sales_order") ? "sales_order_id" : "purchase_order_id";
        List<Map<String, Object>> old = isNew ? List.of() : rows(o, "items");
        for (Map<String, Object> it : jsonList(r.s("items"))) {
            Map<String, Object> prod = r.shop.get("product", it.get("product_id"));
            if (prod == null) return fail("2", "Unknown product " + it.get("product_id"));
            Map<String, Object> line = row();
            for (String k : new String[]{"product_id", "qty", "price", "product_gross_amount", "discount", "discount_amount",
                    "total_product_amount_afterdiscount", "sgst", "sgst_amount", "cgst", "cgst_amount", "igst", "igst_amount", "final_product_amount"})
                line.put(k, k.equals("product_id") ? str(it.get(k)) : amt(it.get(k)));
            // a re-saved line keeps its id (the one sent, else its product's line's): the device stores order lines by that id
            String lineId = "";
            for (Map<String, Object> was : old)
                if (str(was.get("id")).equals(str(it.get("id"))) || lineId.isEmpty() && str(was.get("product_id")).equals(line.get("product_id")))
                    lineId = str(was.get("id"));
            line.putAll(row("id", lineId.isEmpty() ? newId() : lineId, "shop_id", r.shop.id(), idKey, o.get("id"), "product_name", prod.get("name"), "sales_bill_qty", "0",
                    "product_order_billed", "0", "sales_bill_no", "", "sales_bill_date", "", "is_deleted", "0", "created_at", now()));
            items.add(line);
        }
        o.put("items", items);
        r.shop.log(logType, o.get("id"), "Order " + o.get("id"));
        if (isNew) Network.forward(s, r.shop, partyKey, r.s(partyKey), table, o);
        return ok("message", "Order saved", "id", num(o.get("id")));
    }

    /** Marks the lines of an order as billed by a sale or purchase made against it (as the device does: 0 none, 1 partly, 2 fully). */
    static void billOrder(Shop shop, String table, String orderId, List<Map<String, Object>> billLines, Map<String, Object> bill) {
        Map<String, Object> o = shop.get(table, orderId);
        if (o == null) return;
        String billNo = str(bill.getOrDefault("invoice_id", bill.get("vendor_bill_no"))), date = today();
        boolean all = true;
        for (Map<String, Object> line : rows(o, "items")) {
            for (Map<String, Object> b : billLines)
                if (str(b.get("product_id")).equals(line.get("product_id"))) {
                    line.put("sales_bill_qty", fmt(num(line.get("sales_bill_qty")) + num(b.get("quantity"))));
                    line.putAll(row("sales_bill_no", billNo, "sales_bill_date", date));
                }
            double billed = num(line.get("sales_bill_qty"));
            line.put("product_order_billed", billed >= num(line.get("qty")) ? "2" : billed > 0 ? "1" : "0");
            all &= line.get("product_order_billed").equals("2");
        }
        o.putAll(row("order_billed", all ? "1" : "0", "sales_bill_no", billNo, "sales_bill_date", date));
    }

    /** The purchases as the first download carries them ("returnProduct" too, which the download reads). */
    static List<Map<String, Object>> forSync(Shop shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : shop.t("purchase")) {
            if ("0".equals(p.get("status"))) continue; // a partner's copy still waiting for this shop's approval
            Map<String, Object> x = row();
            x.putAll(p);
            x.put("returnProduct", p.get("return_product"));
            out.add(x);
        }
        return out;
    }
}
