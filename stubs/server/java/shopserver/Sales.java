// Stand-in for the shop's server (for tests and runs), not the real one: sales bills, sales returns and their lists.
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.*;

/**
 * Sale rows are kept in the shape the app downloads (model CustomerSale): the bill's fields, "product" (its lines),
 * "returnProduct" (its returns) and "salesDetail". paymentType "2" is a credit bill; its outstanding is what is unpaid.
 */
class Sales {

    static void register(ShopServer s) {
        s.on("sales/createSales", r -> {
            Shop shop = r.shop;
            String customerId = r.has("customer_id") ? r.s("customer_id") : "0";
            if (!customerId.equals("0") && shop.get("customer", customerId) == null) return fail("2", "Unknown customer");
            String loc = r.has("shop_location_id") ? r.s("shop_location_id") : str(r.user.get("location_id"));
            String id = newId(), date = now();
            Map<String, Object> sale = copy(r, row("id", id, "customer_id", customerId, "shop_location_id", loc,
                    "shop_user_id", r.has("shop_user_id") ? r.s("shop_user_id") : r.s("user_id"), "offer_id", r.has("offer_id") ? r.s("offer_id") : "0"),
                    "sale_type", "billing_from", "igst_or_sgst", "sales_order_no");
            for (String k : new String[]{"total_amount", "points_used", "point_redemption_amount", "points_credit", "offer_discount",
                    "cash_discount", "direct_discount", "cgst_amount", "sgst_amount", "igst_amount", "payable_amount"})
                sale.put(k, amt(r.s(k)));
            sale.putAll(row("created_date", date, "payment_type", r.s("paymentType").equals("2") ? "2" : "1", "status", "1",
                    "is_updated", "0"));
            sale.put("outstanding_amount", sale.get("payment_type").equals("2") ? r.s("payable_amount") : "0");
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> it : jsonList(r.s("items"))) {
                String productId = str(it.get("product_id"));
                Map<String, Object> p = shop.get("product", productId);
                if (p == null) return fail("2", "Unknown product " + productId);
                Map<String, Object> line = row("id", newId(), "customer_id", customerId, "product_id", productId,
                        "locationwise_product_id", Masters.lwp(shop, productId, loc).get("id"),
                        "sub_cat_id", p.get("sub_category_id"), "category_id", p.get("category_id"), "sales_id", id);
                for (String k : new String[]{"quantity", "amount", "offer_discount", "final_amount", "total_amount", "total_points",
                        "cat_type", "cgst", "cgst_amount", "sgst", "sgst_amount", "igst", "igst_amount", "paid_amount"})
                    line.put(k, k.equals("cat_type") ? str(it.get(k)) : amt(it.get(k)));
                line.putAll(row("status", "1", "created_date", date, "igst_or_sgst", sale.get("igst_or_sgst")));
                lines.add(line);
            }
            sale.put("invoice_id", invoiceNo(shop, loc));
            sale.put("product", lines);
            sale.put("returnProduct", new ArrayList<>());
            sale.put("salesDetail", copy(r, row("id", newId(), "sales_id", id, "invoice_no", sale.get("invoice_id"), "shop_id", shop.id()),
                    "delivery_note_challan_no", "delivery_note_date", "despatch_document_no", "despatch_document_date",
                    "despatch_through", "despatch_destination", "term_of_delivery", "mode_of_payment", "credit_days", "cs_name",
                    "cs_address_1", "cs_address_2", "cs_address_3", "cs_city", "cs_state", "cs_state_code", "cs_gst_number",
                    "cs_pin_code", "other_reference", "remark_line_1", "remark_line_2", "sales_order_date"));
            shop.t("sale").add(sale);
            Map<String, Object> c = shop.get("customer", customerId);
            if (c != null) {
                double used = r.d("points_used"), credit = r.d("points_credit");
                c.put("current_points", fmt(num(c.get("current_points")) - used + credit));
                c.put("points_used", fmt(num(c.get("points_used")) + used));
                c.put("points_credit", fmt(num(c.get("points_credit")) + credit));
            }
            if (r.s("billing_from").equals("2")) Purchases.billOrder(shop, "sales_order", r.s("sales_order_no"), lines, sale);
            Network.forward(s, shop, "customer_id", customerId, "sale", sale);
            String pdf = "files/invoice-" + id + ".txt";
            s.files.put(pdf, invoiceText(shop, sale).getBytes(StandardCharsets.UTF_8));
            return ok("message", "Sale saved", "custSalesID", id, "custInvoiceID", sale.get("invoice_id"), "custSalesProductID", lines,
                    "pdfLink", r.base + pdf);
        });

        s.on("sales/get_customers_sales_data", r -> page(r, history(r, "sale"), "data"));
        s.on("sales/get_shop_sales_data", r -> page(r, history(r, "sale"), "data"));
        s.on("sales/get_shop_sales_return_data", r -> page(r, history(r, "return"), "data"));

        s.on("sales/get_sell_information", r -> {
            Map<String, Object> sale = r.shop.get("sale", r.s("sell_id"));
            return sale == null ? fail("2", "Unknown bill") : ok("data", detail(r.shop, sale));
        });
        s.on("sales/get_sales_data_by_id", r -> ok("data", Network.withItems(r.shop.where("sale", x -> r.s("sales_id").equals(x.get("id"))))));

        s.on("sales/salesReturn", r -> {
            Shop shop = r.shop;
            Map<String, Object> sale = shop.get("sale", r.s("sales_id"));
            if (sale == null) return fail("2", "Unknown bill");
            Map<String, Object> c = shop.get("customer", sale.get("customer_id"));
            String date = now();
            double pointDebit = 0;
            for (Map<String, Object> kv : jsonList(r.s("returned_quantity"))) {
                double val = num(kv.get("val"));
                Map<String, Object> ret = row("id", newId(), "shop_id", shop.id(), "customer_id", sale.get("customer_id"),
                        "sales_id", sale.get("id"), "sale_type", str(sale.get("sale_type")), "payment_type", r.s("paymentType"),
                        "created_date", date, "status", "1", "is_deleted", "0", "ecase_debit", "0", "ecase_credit", "0");
                if (str(sale.get("sale_type")).equals("0")) {
                    ret.putAll(row("sales_product_id", "0", "returned_quantiry", "0", "org_totalamount", fmt(val), "return_paidAmount", fmt(val),
                            "wt_paid_amount", fmt(val), "point_debit", "0", "wt_point_debit", "0"));
                } else {
                    Map<String, Object> line = null;
                    for (Map<String, Object> l : lines(sale)) if (str(l.get("id")).equals(str(kv.get("key")))) line = l;
                    if (line == null) return fail("2", "Unknown bill line " + kv.get("key"));
                    double left = num(line.get("quantity")) - returned(sale, str(line.get("id")));
                    if (val <= 0 || val > left) return fail("2", "Return quantity must be between 1 and " + fmt(left));
                    double part = val / num(line.get("quantity")), paid = num(line.get("paid_amount")) > 0 ? num(line.get("paid_amount")) : num(line.get("final_amount"));
                    double points = num(line.get("total_points")) * part;
                    pointDebit += points;
                    ret.putAll(row("sales_product_id", line.get("id"), "product_id", line.get("product_id"), "returned_quantiry", fmt(val),
                            "org_totalamount", fmt(num(line.get("total_amount")) * part), "return_paidAmount", fmt(paid * part),
                            "wt_paid_amount", fmt(paid * part), "offer_discount", fmt(num(line.get("offer_discount")) * part),
                            "point_debit", fmt(points), "wt_point_debit", fmt(points)));
                }
                ret.put("return_outstanding_amount", sale.get("payment_type").equals("2") ? ret.get("return_paidAmount") : "0");
                returns(sale).add(ret);
            }
            Network.forwardReturn(s, shop, "customer_id", sale, returns(sale).get(returns(sale).size() - 1).get("id"));
            List<Map<String, Object>> points = new ArrayList<>();
            if (c != null) {
                c.put("current_points", fmt(num(c.get("current_points")) - pointDebit));
                c.put("points_credit", fmt(num(c.get("points_credit")) - pointDebit));
                points.add(row("id", c.get("id"), "points_used", c.get("points_used"), "points_credit", c.get("points_credit"),
                        "current_points", c.get("current_points"), "offer_amount_used", c.get("offer_amount_used"),
                        "offer_amount_balance", c.get("offer_amount_balance")));
            }
            return ok("message", "Product returned", "updateCustomerPoints", points);
        });
    }

    static List<Map<String, Object>> returns(Map<String, Object> sale) { return rows(sale, "returnProduct"); }

    /** Quantity already returned of a bill line. */
    static double returned(Map<String, Object> sale, String lineId) {
        double q = 0;
        for (Map<String, Object> x : returns(sale)) if (lineId.equals(str(x.get("sales_product_id")))) q += num(x.get("returned_quantiry"));
        return q;
    }

    /** The next bill number of a location: its prefix (or the shop's) and a count from its invoice_startno. */
    static String invoiceNo(Shop shop, String loc) {
        Map<String, Object> l = shop.get("location", loc);
        long next = l == null ? ++shop.lastInvoice : (long) Math.max(num(l.get("last_invoice")) + 1, num(l.get("invoice_startno")));
        if (l != null) l.put("last_invoice", String.valueOf(next));
        return (l == null || str(l.get("location_prefix")).isEmpty() ? str(shop.data.get("shop_prefix")) : str(l.get("location_prefix"))) + next;
    }

    /** Bills ("sale") or returns ("return") of the shop for the request's dates, customer and location, newest first. */
    static List<Map<String, Object>> history(Req r, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sale : r.shop.t("sale")) {
            if (r.has("customer_id") && !r.s("customer_id").equals(sale.get("customer_id")) || !atLocation(r, sale, "shop_location_id")) continue;
            Map<String, Object> h = row();
            for (String k : new String[]{"id", "total_amount", "points_used", "point_redemption_amount", "points_credit", "offer_discount",
                    "cash_discount", "direct_discount", "created_date", "payable_amount", "cgst_amount", "sgst_amount", "invoice_id", "sale_type"})
                h.put(k, sale.get(k));
            h.putAll(row("shop_id", r.shop.id(), "paid_amount", sale.get("payable_amount"), "return_paidAmount", fmt(sum(returns(sale), "return_paidAmount"))));
            if (kind.equals("sale") && inDates(r, sale, "created_date")) out.add(0, h);
            if (kind.equals("return") && !returns(sale).isEmpty()) {
                List<Map<String, Object>> inRange = new ArrayList<>();
                for (Map<String, Object> x : returns(sale)) if (inDates(r, x, "created_date")) inRange.add(x);
                if (inRange.isEmpty()) continue;
                h.put("return_paidAmount", fmt(sum(inRange, "return_paidAmount")));
                h.put("created_date", inRange.get(inRange.size() - 1).get("created_date"));
                out.add(0, h);
            }
        }
        return out;
    }

    /** One bill as get_sell_information answers it (model CustomerSellDetail). */
    static Map<String, Object> detail(Shop shop, Map<String, Object> sale) {
        Map<String, Object> d = row();
        for (String k : new String[]{"id", "customer_id", "sale_type", "total_amount", "points_used", "point_redemption_amount",
                "points_credit", "offer_discount", "cash_discount", "direct_discount", "created_date", "payable_amount", "cgst_amount",
                "sgst_amount", "igst_amount", "invoice_id", "payment_type", "igst_or_sgst"})
            d.put(k, sale.get(k));
        Map<String, Object> c = shop.get("customer", sale.get("customer_id")), l = shop.get("location", sale.get("shop_location_id"));
        double back = sum(returns(sale), "return_paidAmount");
        d.putAll(row("final_amount", sale.get("total_amount"), "vat_amount", "0", "return_amount", fmt(back), "rtnamount", fmt(back),
                "final_return_paidAmount", fmt(num(sale.get("payable_amount")) - back), "customer_name", c == null ? "" : c.get("name"),
                "shop_title", l == null ? shop.data.get("shop_name") : l.get("shop_title")));
        List<Map<String, Object>> products = new ArrayList<>(), returned = new ArrayList<>();
        for (Map<String, Object> line : lines(sale)) {
            Map<String, Object> p = shop.get("product", line.get("product_id"));
            Map<String, Object> cat = shop.get("category", line.get("category_id")), sub = shop.get("sub_category", line.get("sub_cat_id"));
            Map<String, Object> x = row();
            for (String k : new String[]{"id", "amount", "offer_discount", "final_amount", "total_amount", "total_points", "cat_type",
                    "cgst_amount", "sgst_amount", "igst_amount", "paid_amount"})
                x.put(k, line.get(k));
            x.putAll(row("category_id", (long) num(line.get("category_id")), "sales_id", (long) num(sale.get("id")),
                    "quantity", Math.round(num(line.get("quantity"))), "return_quantity", Math.round(returned(sale, str(line.get("id")))),
                    "vat", "0", "vat_amount", "0", "product_name", p == null ? "" : p.get("name"), "unique_code", p == null ? "" : p.get("unique_code"),
                    "product_code", p == null ? "" : p.get("unique_code"), "category_name", cat == null ? "" : cat.get("category_name"),
                    "parent_category", cat == null ? "" : cat.get("category_name"), "child_category", sub == null ? "" : sub.get("category_name")));
            products.add(x);
        }
        for (Map<String, Object> ret : returns(sale)) {
            Map<String, Object> x = row();
            x.putAll(ret);
            for (Map<String, Object> sl : lines(sale)) if (str(sl.get("id")).equals(str(ret.get("sales_product_id")))) x.put("amount", sl.get("amount")); // its rate
            Map<String, Object> p = shop.get("product", ret.get("product_id"));
            x.putAll(row("date", ret.get("created_date"), "product_name", p == null ? "" : p.get("name"),
                    "unique_code", p == null ? "" : p.get("unique_code"), "product_code", p == null ? "" : p.get("unique_code")));
            returned.add(x);
        }
        d.put("products", products);
        d.put("return_products", returned);
        return d;
    }

    /** The bills as the first download carries them: all but a partner's copy still waiting for this shop's approval (status 0). */
    static List<Map<String, Object>> forSync(Shop shop) { return shop.where("sale", x -> !"0".equals(x.get("status"))); }

    static String invoiceText(Shop shop, Map<String, Object> sale) {
        StringBuilder b = new StringBuilder(shop.data.get("shop_name") + "\nInvoice " + sale.get("invoice_id") + "  " + sale.get("created_date") + "\n");
        for (Map<String, Object> l : lines(sale)) {
            Map<String, Object> p = shop.get("product", l.get("product_id"));
            b.append(p == null ? "" : p.get("name")).append("  x").append(l.get("quantity")).append("  ").append(l.get("total_amount")).append('\n');
        }
        return b.append("Payable ").append(sale.get("payable_amount")).append('\n').toString();
    }
}
