// Stand-in for the shop's server (for tests and runs), not the real one: receipts, payments, bill adjustment and statements.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopserver.ShopServer.*;

/**
 * A credit bill's due is its outstanding amount less what receipts (or payments) were set against it; a return of a
 * credit bill is a negative due of its own, and what is set against the return (a negative amount) settles its bill too.
 * Allocations live in table "alloc": doc (receipt/payment id), bill, ret ("" for the bill itself), amount.
 */
class Outstanding {

    static void register(ShopServer s) {
        s.on("outstandings/saveUpdateReceipt", r -> save(r, "receipt", "customer_id", r.s("receipt_id"), r.s("receipt_type"),
                row("receipt_type", r.s("receipt_type"), "customer_id", r.s("customer_id"), "date", r.s("receipt_date"),
                        "receipt_mode", r.s("receipt_mode")), r.s("sales_paid_amounts"), r.s("sales_return_paid_amounts")));
        s.on("outstandings/saveUpdatePayment", r -> save(r, "payment", "vendor_id", r.s("payment_id"), r.s("payment_type"),
                row("payment_type", r.s("payment_type"), "vendor_id", r.s("vendor_id"), "date", r.s("payment_date"),
                        "payment_mode", r.s("payment_mode")), r.s("purchase_paid_amounts"), r.s("purchase_return_paid_amounts")));
        s.on("outstandings/adjustReceipt", r -> adjust(r, "receipt", r.s("selected_receipt_id"), "receipt_type",
                r.s("sales_paid_amounts"), r.s("sales_return_paid_amounts")));
        s.on("outstandings/adjustPayment", r -> adjust(r, "payment", r.s("selected_payment_id"), "payment_type",
                r.s("purchase_paid_amounts"), r.s("purchase_return_paid_amounts")));
        s.on("outstandings/getOnAccountReceipts", r -> ok("data", onAccount(r.shop, "receipt", "customer", r.has("customer_id") ? r.s("customer_id") : null)));
        s.on("outstandings/getOnAccountPayments", r -> ok("data", onAccount(r.shop, "payment", "vendor", r.has("vendor_id") ? r.s("vendor_id") : null)));
        s.on("outstandings/getCustomerInvoices", r -> ok("data", bills(r.shop, "customer", r.s("customer_id"), r.s("receipt_id"))));
        s.on("outstandings/getVendorInvoices", r -> ok("data", bills(r.shop, "vendor", r.s("vendor_id"), r.s("payment_id"))));

        s.on("reports/soa", r -> soa(r, "customer", r.has("customer_id") ? r.s("customer_id") : null, false));
        s.on("reports/vendor_soa", r -> soa(r, "vendor", r.has("vendor_id") ? r.s("vendor_id") : null, false));
        s.on("reports/statement", r -> soa(r, "customer", null, true));
        s.on("reports/vendor_statement", r -> soa(r, "vendor", null, true));
        s.on("reports/statementDetail", r -> detail(r, "customer", r.s("customer_id")));
        s.on("reports/vendorStatementDetail", r -> detail(r, "vendor", r.s("vendor_id")));
    }

    /** Saves a receipt or payment (model ReceiptData/PaymentData); type "2" sets it against the bills listed. */
    static Object save(Req r, String table, String partyKey, String id, String type, Map<String, Object> fields, String bills, String rets) {
        boolean vendorSide = r.has("user_type") ? r.s("user_type").equals("2") : table.equals("payment");
        Map<String, Object> party = r.shop.get(vendorSide ? "vendor" : "customer", fields.get(partyKey));
        if (party == null) return fail("2", "Unknown " + (vendorSide ? "vendor" : "customer"));
        if (r.d("paid_amount") <= 0) return fail("2", "Amount must be more than 0");
        String doc = r.shop.get(table, id) == null ? "" : id;
        if ("2".equals(type)) {
            String err = allocate(r.shop, doc, table.equals("receipt") ? "sale" : "purchase", bills, rets, true);
            if (err != null) return fail("2", err);
        }
        Map<String, Object> m = Accounting.upsert(r, table, doc);
        m.putAll(fields);
        m.putAll(row("name", party.get("name"), "bank_account_id", r.has("bank_account_id") ? r.s("bank_account_id") : "0",
                "amount", r.s("paid_amount"), "reference_number", r.s("reference_number"), "user_type", vendorSide ? "2" : "1"));
        String newDoc = str(m.get("id"));
        r.shop.t("alloc").removeIf(a -> newDoc.equals(a.get("doc")));
        if ("2".equals(type)) allocate(r.shop, newDoc, table.equals("receipt") ? "sale" : "purchase", bills, rets, false);
        return ok("message", (table.equals("receipt") ? "Receipt" : "Payment") + " saved", "id", num(newDoc));
    }

    static Object adjust(Req r, String table, String id, String typeKey, String bills, String rets) {
        Map<String, Object> m = r.shop.get(table, id);
        if (m == null) return fail("2", "Unknown " + table);
        String err = allocate(r.shop, id, table.equals("receipt") ? "sale" : "purchase", bills, rets, false);
        if (err != null) return fail("2", err);
        m.put(typeKey, "2");
        return ok("message", "Adjusted", "id", num(id));
    }

    /**
     * Checks allocations [{sale_id|purchase_id, (sale_return_id|purchase_return_id), amount}] against their dues (a bill
     * takes 0..due, a return due..0) and, unless onlyCheck, records them for doc; returns the first fault or null.
     */
    static String allocate(Shop shop, String doc, String kind, String bills, String rets, boolean onlyCheck) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> b : jsonList(bills)) all.add(row("bill", str(b.get(kind + "_id")), "ret", "", "amount", num(b.get("amount"))));
        for (Map<String, Object> b : jsonList(rets))
            all.add(row("bill", str(b.get(kind + "_id")), "ret", str(b.get(kind + "_return_id")), "amount", num(b.get("amount"))));
        for (Map<String, Object> a : all) {
            double due = due(shop, kind, str(a.get("bill")), str(a.get("ret")), doc), amount = num(a.get("amount"));
            if (str(a.get("ret")).isEmpty() ? amount < 0 || amount > due + 0.005 : amount > 0 || amount < due - 0.005)
                return "Amount " + fmt(amount) + " does not fit the due " + fmt(due);
        }
        if (onlyCheck) return null;
        for (Map<String, Object> a : all) {
            a.put("doc", doc);
            shop.t("alloc").add(a);
        }
        return null;
    }

    static double allocated(Shop shop, Predicate<Map<String, Object>> p) {
        double sum = 0;
        for (Map<String, Object> a : shop.t("alloc")) if (p.test(a)) sum += num(a.get("amount"));
        return sum;
    }

    /** What is still due on a credit bill (ret "", 0 or more) or on one of its returns (0 or less), leaving out one document's allocations. */
    static double due(Shop shop, String kind, String bill, String ret, String exceptDoc) {
        Map<String, Object> b = shop.get(kind, bill);
        if (b == null) return 0;
        Predicate<Map<String, Object>> others = a -> bill.equals(a.get("bill")) && !exceptDoc.equals(a.get("doc"));
        if (ret.isEmpty())
            return num(b.get("outstanding_amount")) - allocated(shop, others.and(a -> "".equals(a.get("ret"))))
                    + allocated(shop, others.and(a -> !"".equals(a.get("ret"))));
        double amount = 0;
        for (Map<String, Object> x : kind.equals("sale") ? Sales.returns(b) : Purchases.returns(b))
            if (ret.equals(str(x.get("id")))) amount = num(x.get("return_outstanding_amount"));
        return -amount - allocated(shop, others.and(a -> ret.equals(a.get("ret"))));
    }

    /** What doc set against one bill (ret "") or return. */
    static double mine(Shop shop, String doc, String bill, String ret) {
        return allocated(shop, a -> doc.equals(a.get("doc")) && bill.equals(a.get("bill")) && ret.equals(a.get("ret")));
    }

    /** The credit bills of a customer (sales) or vendor (purchases) with their returns, as the adjustment screens list them. */
    static List<Map<String, Object>> bills(Shop shop, String party, String partyId, String doc) {
        boolean sales = party.equals("customer");
        String kind = sales ? "sale" : "purchase", name = sales ? "Sales" : "Purchase";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : shop.where(kind, x -> partyId.equals(str(x.get(party + "_id"))) && "2".equals(x.get("payment_type")))) {
            String id = str(b.get("id"));
            List<Map<String, Object>> rets = new ArrayList<>();
            for (Map<String, Object> x : sales ? Sales.returns(b) : Purchases.returns(b)) {
                String rid = str(x.get("id"));
                double due = due(shop, kind, id, rid, doc), paid = mine(shop, doc, id, rid);
                if (due < -0.005 || paid != 0)
                    rets.add(entry(kind + "_return_id", rid, name + " Return", b, x.get(sales ? "created_date" : "created_at"),
                            -num(x.get("return_outstanding_amount")), due, paid));
            }
            double due = due(shop, kind, id, "", doc), paid = mine(shop, doc, id, "");
            Map<String, Object> e = entry(kind + "_id", id, name, b, sales ? b.get("created_date") : b.get("date_of_purchase"),
                    num(b.get("outstanding_amount")), due, paid);
            e.put("returns", rets);
            if (due > 0.005 || paid != 0 || !rets.isEmpty()) out.add(e);
        }
        return out;
    }

    static Map<String, Object> entry(String idKey, String id, String type, Map<String, Object> bill, Object date, double amount, double due, double paid) {
        return row(idKey, id, "type", type, "invoice_id", bill.getOrDefault("invoice_id", bill.get("vendor_bill_no")), "invoice_date", day(date),
                "bill_amount", fmt(amount), "outstanding_amount", fmt(due), "paid_amount", paid != 0 ? fmt(paid) : "",
                "receipt_sale_id", str(bill.get("id")), "payment_purchase_id", str(bill.get("id")));
    }

    /** Receipts (table receipt) or payments (table payment) of a customer or vendor, by their user_type (1 customer, 2 vendor). */
    static List<Map<String, Object>> docs(Shop shop, String table, String party, String id) {
        String key = table.equals("receipt") ? "customer_id" : "vendor_id";
        return shop.where(table, x -> (id == null || id.equals(str(x.get(key)))) && party.equals("2".equals(x.get("user_type")) ? "vendor" : "customer"));
    }

    /** The on-account receipts of customers or payments to vendors, with what of them is not yet set against bills. */
    static List<Map<String, Object>> onAccount(Shop shop, String table, String party, String id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : docs(shop, table, party, id)) if ("1".equals(x.get(table + "_type"))) out.add(x);
        return out;
    }

    /** What a receipt or payment has left over after the bills it is set against (returns settle bills, not the document). */
    static double unadjusted(Shop shop, Map<String, Object> doc) {
        String id = str(doc.get("id"));
        return num(doc.get("amount")) - allocated(shop, a -> id.equals(a.get("doc")) && "".equals(a.get("ret")));
    }

    /**
     * Statement of account: credit bills, returns and receipts/payments. A customer's records are debits for what they
     * owe us (sales, payments to them); a vendor's are credits for what we owe them (purchases, receipts from them).
     */
    static List<Map<String, Object>> records(Shop shop, String party, Map<String, Object> p) {
        boolean customer = party.equals("customer");
        String pid = str(p.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : shop.where(customer ? "sale" : "purchase", x -> pid.equals(str(x.get(party + "_id"))) && "2".equals(x.get("payment_type")))) {
            out.add(record(customer ? "Sales" : "Purchase", customer ? b.get("created_date") : b.get("date_of_purchase"),
                    b.getOrDefault("invoice_id", b.get("vendor_bill_no")), num(b.get("outstanding_amount")), !customer));
            for (Map<String, Object> x : customer ? Sales.returns(b) : Purchases.returns(b))
                if (num(x.get("return_outstanding_amount")) > 0)
                    out.add(record(customer ? "Sales Return" : "Purchase Return", x.get(customer ? "created_date" : "created_at"),
                            b.getOrDefault("invoice_id", b.get("vendor_bill_no")), num(x.get("return_outstanding_amount")), customer));
        }
        for (String t : new String[]{"receipt", "payment"})
            for (Map<String, Object> x : docs(shop, t, party, pid))
                out.add(record(t.equals("receipt") ? "Receipt" : "Payment", x.get("date"), x.get("reference_number"), num(x.get("amount")), t.equals("receipt")));
        out.sort(java.util.Comparator.comparing(m -> str(m.get("record_date"))));
        return out;
    }

    static Map<String, Object> record(String type, Object date, Object ref, double amount, boolean credit) {
        return row("record_type", type, "record_date", day(date) + " 00:00:00", "ref_no", str(ref), "amount", fmt(amount),
                "is_credit", credit ? "1" : "0", "is_debit", credit ? "0" : "1");
    }

    /** The balance due: the opening balance and the records, debits up for a customer, credits up for a vendor. */
    static double balance(Map<String, Object> p, List<Map<String, Object>> records, boolean customer) {
        double b = num(p.get("opening_balance"));
        for (Map<String, Object> x : records) b += ("1".equals(x.get("is_debit")) == customer ? 1 : -1) * num(x.get("amount"));
        return b;
    }

    /**
     * reports/soa, vendor_soa (one party, or all when none is named) and statement, vendor_statement (all with a balance);
     * report_type "email" sends it (to the log).
     */
    static Object soa(Req r, String party, String id, boolean dueOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : r.shop.t(party)) {
            if (id != null && !id.equals(str(p.get("id")))) continue;
            List<Map<String, Object>> recs = records(r.shop, party, p);
            double due = balance(p, recs, party.equals("customer"));
            if (dueOnly && Math.abs(due) < 0.005) continue;
            out.add(row("id", p.get("id"), "name", p.get("name"), "phone_number", p.get("phone_number"), "address", str(p.get("address")),
                    "opening_balance", fmt(num(p.get("opening_balance"))), "opening_balance_date", str(p.get("opening_balance_date")),
                    "total_due", fmt(due), "soa", recs));
        }
        if (id != null && out.isEmpty()) return fail("2", "Unknown " + party);
        if (r.s("report_type").equals("email")) {
            System.out.println("[MAIL] statement of account to " + r.s("email") + ": " + GSON.toJson(out));
            return ok("message", "Email sent");
        }
        return ok(party.equals("customer") ? "customersSOA" : "vendorsSOA", out);
    }

    /**
     * reports/statementDetail and vendorStatementDetail: the party (customerReport), its bills and returns with their dues
     * (salesData), and what its receipts (receiptsData) and payments (paymentsData) have not set against bills; a
     * document of the other side counts against the party's own (payment to a customer, receipt from a vendor).
     */
    static Object detail(Req r, String party, String id) {
        Map<String, Object> p = r.shop.get(party, id);
        if (p == null) return fail("2", "Unknown " + party);
        boolean customer = party.equals("customer");
        List<Map<String, Object>> bills = new ArrayList<>(), receipts = new ArrayList<>(), payments = new ArrayList<>();
        for (Map<String, Object> b : bills(r.shop, party, id, "")) {
            List<Map<String, Object>> all = new ArrayList<>(List.of(b));
            all.addAll(rows(b, "returns"));
            for (Map<String, Object> x : all)
                if (num(x.get("outstanding_amount")) != 0)
                    bills.add(row("type", x.get("type"), "bill_no", x.get("invoice_id"), "date", x.get("invoice_date"),
                            "bill_amount", x.get("bill_amount"), "due_amount", x.get("outstanding_amount")));
        }
        for (String t : new String[]{"receipt", "payment"})
            for (Map<String, Object> x : docs(r.shop, t, party, id)) {
                double left = unadjusted(r.shop, x), sign = t.equals("receipt") == customer ? 1 : -1;
                if (Math.abs(left) >= 0.005)
                    (customer ? receipts : payments).add(row("type", t.equals("receipt") ? "Receipt" : "Payment", "bill_no", str(x.get("reference_number")),
                            "date", day(x.get("date")), "bill_amount", fmt(sign * num(x.get("amount"))), "due_amount", fmt(sign * left)));
            }
        Map<String, Object> report = new java.util.LinkedHashMap<>(p);
        report.putIfAbsent("address", "");
        return ok("customersSOA", row("customerReport", report, "salesData", bills, "receiptsData", receipts, "paymentsData", payments));
    }
}
