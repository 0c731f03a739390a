// Stand-in for the shop's server (for tests and runs), not the real one: dashboard, sales analyses and stock report.
package shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static shopserver.ShopServer.*;

/** Everything here is summed from the stored bills and returns (model ReportData rows, model Dashboard). */
class Reports {

    static void register(ShopServer s) {
        s.on("dashboard/dashboard_data", r -> ok("data", dashboard(r.shop)));

        s.on("reports/product_category", r -> report(r, f -> f.get("category_id"), "category"));
        s.on("reports/product_sub_category", r -> report(r, f -> f.get("sub_cat_id"), "sub_category"));
        s.on("reports/product", r -> report(r, f -> f.get("product_id"), "product"));
        s.on("reports/customer_and_category", r -> report(r, f -> f.get("customer_id") + "/" + f.get("category_id"), "category"));
        s.on("reports/customer_and_sub_category", r -> report(r, f -> f.get("customer_id") + "/" + f.get("sub_cat_id"), "sub_category"));
        s.on("reports/customer_and_product", r -> report(r, f -> f.get("customer_id") + "/" + f.get("product_id"), "product"));
        s.on("reports/getCustomerReportData", r -> report(r, f -> f.get("customer_id"), "customer"));

        s.on("categories/view", r -> view(r, "customerReportData", f -> r.s("id").equals(f.get("category_id"))));
        s.on("categories/sub_category_sales", r -> view(r, "categoryData", f -> r.s("id").equals(f.get("sub_cat_id"))));
        s.on("products/view", r -> view(r, "productViewData", f -> r.s("id").equals(f.get("product_id"))));
        s.on("customers/custom_report", r -> view(r, "customerViewData", f -> r.s("id").equals(f.get("customer_id"))
                && (!r.has("category_id") || r.s("category_id").equals(f.get("category_id")))
                && (!r.has("sub_category_id") || r.s("sub_category_id").equals(f.get("sub_cat_id")))
                && (!r.has("product_id") || r.s("product_id").equals(f.get("product_id")))));

        s.on("reports/stock_report", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : r.shop.t("product")) {
                Map<String, Object> x = row("id", p.get("id"), "name", p.get("name"), "unique_code", p.get("unique_code"),
                        "category_id", p.get("category_id"), "sub_category_id", p.get("sub_category_id"));
                x.putAll(Purchases.stock(r.shop, str(p.get("id")), r.has("location_id") ? r.s("location_id") : "", day(r.s("start_date")), day(r.s("last_date"))));
                out.add(x);
            }
            return page(r, out, "customerReportData");
        });
    }

    /**
     * One fact per bill line (date, customer, product, category, sub-category, quantity, amounts, points) and one per
     * returned line (rqty, ramount, rorg), for the request's dates and location.
     */
    static List<Map<String, Object>> facts(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sale : r.shop.t("sale")) {
            if (!atLocation(r, sale, "shop_location_id")) continue;
            for (Map<String, Object> l : lines(sale))
                if (inDates(r, sale, "created_date"))
                    out.add(fact(sale, l, sale.get("created_date"), row("qty", num(l.get("quantity")), "amount", num(l.get("total_amount")),
                            "net", num(l.get("final_amount")), "points", num(l.get("total_points")), "discount", num(l.get("offer_discount")))));
            for (Map<String, Object> x : Sales.returns(sale)) {
                if (!inDates(r, x, "created_date")) continue;
                Map<String, Object> line = null;
                for (Map<String, Object> l : lines(sale)) if (str(l.get("id")).equals(str(x.get("sales_product_id")))) line = l;
                out.add(fact(sale, line == null ? row() : line, x.get("created_date"), row("rqty", num(x.get("returned_quantiry")),
                        "ramount", num(x.get("return_paidAmount")), "rorg", num(x.get("org_totalamount")))));
            }
        }
        return out;
    }

    static Map<String, Object> fact(Map<String, Object> sale, Map<String, Object> line, Object date, Map<String, Object> values) {
        Map<String, Object> f = row("sale", sale, "line", line, "date", date, "customer_id", str(sale.get("customer_id")),
                "product_id", str(line.get("product_id")), "category_id", str(line.get("category_id")), "sub_cat_id", str(line.get("sub_cat_id")));
        f.putAll(values);
        return f;
    }

    static double d(Map<String, Object> f, String k) { return num(f.get(k)); }

    /** Sums the facts by key into ReportData rows; "kind" names what the key's last part is. */
    static Map<String, Object> report(Req r, Function<Map<String, Object>, Object> key, String kind) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> f : facts(r)) groups.computeIfAbsent(str(key.apply(f)), k -> new ArrayList<>()).add(f);
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Map<String, Object>> g : groups.values()) {
            Map<String, Object> f0 = g.get(0);
            double qty = 0, amount = 0, net = 0, rqty = 0, ramount = 0, rorg = 0;
            for (Map<String, Object> f : g) {
                qty += d(f, "qty"); amount += d(f, "amount"); net += d(f, "net");
                rqty += d(f, "rqty"); ramount += d(f, "ramount"); rorg += d(f, "rorg");
            }
            String id = str(f0.get(kind.equals("sub_category") ? "sub_cat_id" : kind + "_id"));
            Map<String, Object> x = row("quantity", fmt(qty), "amount", fmt(amount), "rtnquantity", fmt(rqty), "rtnamount", fmt(ramount),
                    "rtn_quantity", fmt(rqty), "rtn_org_totalamount", fmt(rorg), "netquantity", fmt(qty - rqty), "netamount", fmt(net - ramount),
                    "net_amount", fmt(net - ramount));
            Map<String, Object> c = r.shop.get("customer", f0.get("customer_id"));
            if (kind.equals("customer")) {
                x.putAll(customerTotals(r.shop, g, c));
                x.put("id", f0.get("customer_id"));
            } else {
                Map<String, Object> m = r.shop.get(kind, id);
                String name = m == null ? "" : str(m.getOrDefault("name", m.get("category_name")));
                x.putAll(row("id", id, "name", name, "category_name", name, "product_name", name, "product_id", f0.get("product_id"),
                        "cat_id", id, "unique_code", m == null ? "" : m.get("unique_code")));
                if (str(key.apply(f0)).contains("/"))
                    x.putAll(row("cust_id", f0.get("customer_id"), "name", c == null ? "Walk-in" : c.get("name"), "customer_name", c == null ? "" : c.get("name")));
            }
            out.add(x);
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> num(m.get("netamount"))).reversed());
        return page(r, out, "customerReportData");
    }

    static Map<String, Object> customerTotals(Shop shop, List<Map<String, Object>> g, Map<String, Object> c) {
        Set<Object> bills = new HashSet<>();
        double sales = 0, gain = 0, used = 0, usedAmount = 0, discount = 0, ramount = 0;
        String last = "";
        for (Map<String, Object> f : g) {
            ramount += d(f, "ramount");
            @SuppressWarnings("unchecked") Map<String, Object> sale = (Map<String, Object>) f.get("sale");
            if (!f.containsKey("qty") || !bills.add(sale.get("id"))) continue;
            sales += num(sale.get("payable_amount")); gain += num(sale.get("points_credit")); used += num(sale.get("points_used"));
            usedAmount += num(sale.get("point_redemption_amount")); discount += num(sale.get("offer_discount"));
            if (str(sale.get("created_date")).compareTo(last) > 0) last = str(sale.get("created_date"));
        }
        return row("name", c == null ? "Walk-in" : c.get("name"), "customer_name", c == null ? "" : c.get("name"),
                "phone_number", c == null ? "" : c.get("phone_number"), "last_sales_date", last,
                "current_points", c == null ? "0" : fmt(num(c.get("current_points"))), "gain_points", fmt(gain), "used_points", fmt(used),
                "sales_amount", fmt(sales), "rtn_amount", fmt(ramount), "net_amount", fmt(sales - ramount), "used_points_amount", fmt(usedAmount),
                "used_discount", fmt(discount), "offer_amount_balance", c == null ? "0" : fmt(num(c.get("offer_amount_balance"))));
    }

    /** Drill-down: the bill lines (and returns) matching a filter, one ReportData row each, newest first. */
    static Map<String, Object> view(Req r, String listKey, java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : facts(r)) {
            if (!keep.test(f)) continue;
            Map<String, Object> c = r.shop.get("customer", f.get("customer_id")), p = r.shop.get("product", f.get("product_id"));
            Map<String, Object> cat = r.shop.get("category", f.get("category_id")), sub = r.shop.get("sub_category", f.get("sub_cat_id"));
            double qty = d(f, "qty") - d(f, "rqty");
            out.add(0, row("customer_name", c == null ? "Walk-in" : c.get("name"), "created_date", f.get("date"),
                    "product_name", p == null ? "" : p.get("name"), "product_code", p == null ? "" : p.get("unique_code"),
                    "parent_category", cat == null ? "" : cat.get("category_name"), "child_category", sub == null ? "" : sub.get("category_name"),
                    "amount", fmt(d(f, "amount") - d(f, "rorg")), "total_points", fmt(d(f, "points")), "offer_discount", fmt(d(f, "discount")),
                    "quantity", fmt(qty), "netquantity", fmt(qty), "netamount", fmt(d(f, "net") - d(f, "ramount"))));
        }
        return page(r, out, listKey);
    }

    /**
     * Model Dashboard: today/month/year totals, sales series by week/month/year, top products, new vs old customers.
     * Month and year run as the app labels them: from the day after today a month (a year) back, overflowing as a
     * lenient Calendar does (30 Mar: from 3 Mar), up to today.
     */
    static Map<String, Object> dashboard(Shop shop) {
        LocalDate today = LocalDate.now(), next = today.plusDays(1);
        String d = today.toString(), m = next.withDayOfMonth(1).minusMonths(1).plusDays(next.getDayOfMonth() - 1).toString(),
                y = next.withDayOfMonth(1).minusYears(1).plusDays(next.getDayOfMonth() - 1).toString();
        boolean byProduct = "1".equals(shop.data.get("is_product_displayed"));
        Map<String, Object> invoice = row("today", totals(shop, d), "month", totals(shop, m), "year", totals(shop, y));
        Map<String, Object> count = row("today", sold(shop, d, byProduct), "month", sold(shop, m, byProduct), "year", sold(shop, y, byProduct));
        List<Map<String, Object>> week = new ArrayList<>(), months = new ArrayList<>(), years = new ArrayList<>();
        for (int i = 0; i < 7; i++) week.add(series(shop, today.minusDays(i).toString()));
        for (int i = 0; i < 12; i++) months.add(series(shop, today.minusMonths(i).toString().substring(0, 7)));
        for (int i = 0; i < 5; i++) years.add(series(shop, String.valueOf(today.getYear() - i)));
        return row("calender", row("invoice", invoice, "product", count),
                "sales_data", row("week", week, "month", months, "year", years),
                "product_data", row("month", top(shop, m), "year", top(shop, y)),
                "customer_data", customers(shop, today));
    }

    static Map<String, Object> totals(Shop shop, String from) {
        List<Map<String, Object>> bills = shop.where("sale", x -> since(x, from));
        return row("total_invoice", String.valueOf(bills.size()), "total_amount", fmt(sum(bills, "payable_amount")));
    }

    /** A bill dated from the day from up to today. */
    static boolean since(Map<String, Object> sale, String from) {
        String day = day(sale.get("created_date"));
        return day.compareTo(from) >= 0 && day.compareTo(today()) <= 0;
    }

    static Map<String, Object> series(Shop shop, String prefix) {
        List<Map<String, Object>> bills = shop.where("sale", x -> day(x.get("created_date")).startsWith(prefix));
        return row("invoice_date", prefix, "invoice", String.valueOf(bills.size()), "invoice_value", fmt(sum(bills, "payable_amount")));
    }

    /** Number of distinct products (or categories) sold in the period. */
    static String sold(Shop shop, String from, boolean byProduct) {
        Set<Object> seen = new HashSet<>();
        for (Map<String, Object> sale : shop.where("sale", x -> since(x, from)))
            for (Map<String, Object> l : lines(sale)) seen.add(l.get(byProduct ? "product_id" : "category_id"));
        return String.valueOf(seen.size());
    }

    /** The five products sold most (by amount) in the period: name, quantity as total_records, total_amount. */
    static List<Map<String, Object>> top(Shop shop, String from) {
        Map<Object, double[]> by = new LinkedHashMap<>();
        for (Map<String, Object> sale : shop.where("sale", x -> since(x, from)))
            for (Map<String, Object> l : lines(sale)) {
                double[] t = by.computeIfAbsent(l.get("product_id"), k -> new double[2]);
                t[0] += num(l.get("quantity"));
                t[1] += num(l.get("final_amount"));
            }
        List<Map<String, Object>> out = new ArrayList<>();
        by.forEach((id, t) -> {
            Map<String, Object> p = shop.get("product", id);
            out.add(row("id", str(id), "name", p == null ? "" : p.get("name"), "total_records", fmt(t[0]), "total_amount", fmt(t[1])));
        });
        out.sort(Comparator.comparing((Map<String, Object> x) -> num(x.get("total_amount"))).reversed());
        return new ArrayList<>(out.subList(0, Math.min(5, out.size())));
    }

    /** For each of the last 12 months: customers whose first bill fell in it (new) and the other customers billed in it (old). */
    static List<Map<String, Object>> customers(Shop shop, LocalDate today) {
        Map<Object, String> first = new LinkedHashMap<>();
        for (Map<String, Object> sale : shop.t("sale")) {
            String c = str(sale.get("customer_id")), month = day(sale.get("created_date")).substring(0, 7);
            if (!c.equals("0") && (!first.containsKey(c) || first.get(c).compareTo(month) > 0)) first.put(c, month);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            LocalDate at = today.minusMonths(i);
            String month = at.toString().substring(0, 7);
            Set<Object> billed = new HashSet<>();
            for (Map<String, Object> sale : shop.where("sale", x -> day(x.get("created_date")).startsWith(month)))
                if (!str(sale.get("customer_id")).equals("0")) billed.add(str(sale.get("customer_id")));
            int fresh = 0;
            for (Object c : billed) if (month.equals(first.get(c))) fresh++;
            out.add(row("invoice_month", at.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.US),
                    "invoice_year", String.valueOf(at.getYear()), "new_customer", String.valueOf(fresh), "old_customer", String.valueOf(billed.size() - fresh)));
        }
        return out;
    }
}
