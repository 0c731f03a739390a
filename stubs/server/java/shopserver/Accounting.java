// Stand-in for the shop's server (for tests and runs), not the real one: account groups, accounts, vouchers and their reports.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import static shopserver.ShopServer.*;

/**
 * Books kept from opening balances and vouchers only: a payment debits its account and credits cash or the bank,
 * a receipt the other way round, a journal line debits (entry type 1) or credits (2) its account.
 * Group types: 1 Asset, 2 Liability, 3 Income, 4 Expense. Cash and the bank accounts form the group "Cash and Bank".
 */
class Accounting {
    static final String[] TYPES = {"", "Asset", "Liability", "Income", "Expense"};

    static void register(ShopServer s) {
        s.on("accountings/account_groups/saveUpdate", r -> {
            Map<String, Object> g = upsert(r, "account_group", r.s("account_group_id"));
            g.putAll(row("name", r.s("name"), "type", r.s("type")));
            return ok("message", "Account group saved", "id", num(g.get("id")));
        });
        s.on("accountings/accounts/saveUpdate", r -> {
            if (r.shop.get("account_group", r.s("account_group_id")) == null) return fail("2", "Unknown account group");
            Map<String, Object> a = upsert(r, "account", r.s("account_id"));
            copy(r, a, "name", "entry_type", "account_group_id", "opening_balance", "opening_balance_date");
            return ok("message", "Account saved", "id", num(a.get("id")));
        });
        s.on("accountings/payments/saveUpdate", r -> voucher(r, "acc_payment", "payment_mode"));
        s.on("accountings/receipts/saveUpdate", r -> voucher(r, "acc_receipt", "receipt_mode"));
        s.on("accountings/Journal/saveUpdate", r -> {
            List<Map<String, Object>> lines = jsonList(r.s("accountdata"));
            double dr = 0, cr = 0;
            for (Map<String, Object> l : lines) {
                if (r.shop.get("account", l.get("account_id")) == null) return fail("2", "Unknown account " + l.get("account_id"));
                if (debit(l)) dr += num(l.get("amount")); else cr += num(l.get("amount"));
            }
            if (lines.size() < 2 || Math.abs(dr - cr) > 0.005) return fail("2", "Debit and credit totals must be equal");
            Map<String, Object> j = upsert(r, "journal", r.s("journal_id"));
            j.putIfAbsent("voucher_number", String.valueOf(r.shop.t("journal").size()));
            j.put("date", r.s("date"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> l : lines)
                data.add(row("id", newId(), "shop_id", r.shop.id(), "journal_id", j.get("id"), "voucher_number", j.get("voucher_number"),
                        "account_id", str(l.get("account_id")), "account_name", r.shop.get("account", l.get("account_id")).get("name"),
                        "entry_type", debit(l) ? "1" : "2", "amount", fmt(num(l.get("amount"))), "description", str(l.get("description")),
                        "date", r.s("date"), "created_at", j.get("created_at"), "updated_at", now()));
            j.put("accountdata", data);
            return ok("message", "Journal saved", "id", num(j.get("id")));
        });

        s.on("accountings/reports/trial_balance", r -> ok("data", balances(r, new int[]{1, 2, 3, 4})));
        s.on("accountings/reports/profit_loss_balance", r -> ok("data", balances(r, new int[]{3, 4, 1, 2})));
        s.on("accountings/reports/cash_bank_book", r -> {
            String book = r.s("payment_mode").equals("2") ? "bank:" + r.s("bank_account_id") : "cash";
            String from = day(r.s("start_date"));
            List<Map<String, Object>> out = new ArrayList<>();
            double open = opening(r.shop, book);
            for (Map<String, Object> e : entries(r.shop))
                if (book.equals(e.get("account")) && !from.isEmpty() && day(e.get("date")).compareTo(from) < 0)
                    open += (debit(e) ? 1 : -1) * num(e.get("amount"));
            for (Map<String, Object> e : entries(r.shop))
                if (book.equals(e.get("account")) && inDates(r, e, "date"))
                    out.add(row("date", e.get("date"), "voucher_number", e.get("voucher_number"), "reference_number", e.get("reference_number"),
                            "invoice_number", e.get("voucher_number"), "name", e.get("contra_name"), "description", e.get("description"),
                            "type", debit(e) ? "receipt" : "payment", "amount", fmt(num(e.get("amount")))));
            for (Map<String, Object> x : out) x.put("opening_balance", fmt(open));
            return ok("data", row("reports", out));
        });
        s.on("accountings/reports/account_ledger", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String from = day(r.s("start_date"));
            for (Map<String, Object> a : ledgerAccounts(r.shop)) {
                String id = str(a.get("id"));
                // reporting_by: 1 all accounts, 2 one group, 3 one account
                if (r.s("reporting_by").equals("2") && !r.s("account_group_id").equals(a.get("account_group_id"))
                        || r.s("reporting_by").equals("3") && !r.s("account_id").equals(id)) continue;
                double open = opening(r.shop, id);
                List<Map<String, Object>> journal = new ArrayList<>();
                for (Map<String, Object> e : entries(r.shop)) {
                    if (!id.equals(e.get("account"))) continue;
                    if (!from.isEmpty() && day(e.get("date")).compareTo(from) < 0) open += (debit(e) ? 1 : -1) * num(e.get("amount"));
                    else if (inDates(r, e, "date")) journal.add(e);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> e : journal)
                    rows.add(row("date", e.get("date"), "voucher_number", e.get("voucher_number"), "source", e.get("source"),
                            "account_name", e.get("contra_name"), "bank_name", e.get("bank_name"), "payment_mode", e.get("mode"),
                            "reference_number", e.get("reference_number"), "description", e.get("description"),
                            "entry_type", debit(e) ? "1" : "2", "amount", fmt(num(e.get("amount"))), "opening_balance", fmt(open)));
                out.add(row("account_name", a.get("name"), "journal", rows));
            }
            return ok("data", out);
        });
    }

    /** The shop's row of a table with this id, or a new one (shop_id, created_at); stamps updated_at. */
    static Map<String, Object> upsert(Req r, String table, String id) {
        Map<String, Object> m = r.shop.get(table, id);
        if (m == null) {
            m = row("id", newId(), "shop_id", r.shop.id(), "created_at", now());
            r.shop.t(table).add(m);
        }
        m.put("updated_at", now());
        return m;
    }

    static Object voucher(Req r, String table, String modeKey) {
        Map<String, Object> a = r.shop.get("account", r.s("account_id"));
        if (a == null) return fail("2", "Unknown account");
        if (r.d("amount") <= 0) return fail("2", "Amount must be more than 0");
        if (r.s(modeKey).equals("2") && r.shop.get("bank_account", r.s("bank_account_id")) == null) return fail("2", "Choose a bank account");
        Map<String, Object> v = upsert(r, table, r.s("payment_id"));
        copy(r, v, "voucher_number", "account_id", "date", modeKey, "bank_account_id", "amount", "reference_number", "description");
        v.put("account_name", a.get("name"));
        return ok("message", "Voucher saved", "id", num(v.get("id")));
    }

    static boolean debit(Map<String, Object> m) {
        String t = str(m.getOrDefault("entry_type", m.get("account_entry_type")));
        return t.equals("1");
    }

    /** Accounts as the first download carries them (model AccountMaster), with their group's name and balance. */
    static List<Map<String, Object>> accounts(Shop shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : shop.t("account")) {
            Map<String, Object> g = shop.get("account_group", a.get("account_group_id")), x = row();
            x.putAll(a);
            double bal = opening(shop, str(a.get("id")));
            for (Map<String, Object> e : entries(shop)) if (str(a.get("id")).equals(e.get("account"))) bal += (debit(e) ? 1 : -1) * num(e.get("amount"));
            x.putAll(row("account_group_name", g == null ? "" : g.get("name"), "type", g == null ? "" : g.get("type"), "current_balance", fmt(bal)));
            out.add(x);
        }
        return out;
    }

    /** Signed opening balance (debit +) of an account id, "cash" or "bank:<id>". */
    static double opening(Shop shop, String account) {
        Map<String, Object> m = account.equals("cash") ? shop.data : account.startsWith("bank:") ? shop.get("bank_account", account.substring(5)) : shop.get("account", account);
        if (m == null) return 0;
        String pre = account.equals("cash") ? "cash_" : "";
        String type = str(m.get(pre + (account.equals("cash") || account.startsWith("bank:") ? "opening_entry_type" : "entry_type")));
        return (type.equals("2") ? -1 : 1) * num(m.get(pre + "opening_balance"));
    }

    /** Every posting of the vouchers: account (id, "cash" or "bank:<id>"), entry_type, amount, date and details. */
    static List<Map<String, Object>> entries(Shop shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String table : new String[]{"acc_payment", "acc_receipt"}) {
            boolean payment = table.equals("acc_payment");
            for (Map<String, Object> v : shop.t(table)) {
                String mode = str(v.get(payment ? "payment_mode" : "receipt_mode"));
                String book = mode.equals("2") ? "bank:" + v.get("bank_account_id") : "cash";
                Map<String, Object> bank = shop.get("bank_account", v.get("bank_account_id"));
                String bookName = mode.equals("2") ? (bank == null ? "Bank" : str(bank.get("name"))) : "Cash";
                Map<String, Object> base = row("date", day(v.get("date")), "voucher_number", v.get("voucher_number"), "source", payment ? "Payment" : "Receipt",
                        "reference_number", v.get("reference_number"), "description", v.get("description"), "amount", v.get("amount"), "mode", mode,
                        "bank_name", mode.equals("2") ? bookName : "");
                Map<String, Object> side = row(), cash = row();
                side.putAll(base);
                side.putAll(row("account", str(v.get("account_id")), "entry_type", payment ? "1" : "2", "contra_name", bookName));
                cash.putAll(base);
                cash.putAll(row("account", book, "entry_type", payment ? "2" : "1", "contra_name", v.get("account_name")));
                out.add(side);
                out.add(cash);
            }
        }
        for (Map<String, Object> j : shop.t("journal")) {
            for (Map<String, Object> l : rows(j, "accountdata")) {
                // the other account: the names of the lines on the other side
                StringJoiner other = new StringJoiner(", ");
                for (Map<String, Object> o : rows(j, "accountdata")) if (debit(o) != debit(l)) other.add(str(o.get("account_name")));
                out.add(row("account", l.get("account_id"), "entry_type", l.get("entry_type"), "amount", l.get("amount"), "date", day(j.get("date")),
                        "voucher_number", j.get("voucher_number"), "source", "Journal", "reference_number", "", "description", l.get("description"),
                        "contra_name", other.toString(), "mode", "", "bank_name", ""));
            }
        }
        out.sort(java.util.Comparator.comparing(e -> str(e.get("date"))));
        return out;
    }

    /** The accounts of the ledger: the masters, then cash and each bank account (group "Cash and Bank"). */
    static List<Map<String, Object>> ledgerAccounts(Shop shop) {
        List<Map<String, Object>> out = new ArrayList<>(shop.t("account"));
        out.add(row("id", "cash", "name", "Cash", "account_group_id", "cash_bank"));
        for (Map<String, Object> b : shop.t("bank_account")) out.add(row("id", "bank:" + b.get("id"), "name", b.get("name"), "account_group_id", "cash_bank"));
        return out;
    }

    /** Trial balance rows grouped by group type (in the order given) and account group. */
    static List<Map<String, Object>> balances(Req r, int[] order) {
        String from = day(r.s("start_date"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int type : order) {
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(r.shop.where("account_group", g -> str(g.get("type")).equals(String.valueOf(type))));
            if (type == 1) all.add(row("id", "cash_bank", "name", "Cash and Bank"));
            for (Map<String, Object> g : all) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> a : ledgerAccounts(r.shop)) {
                    if (!str(g.get("id")).equals(str(a.get("account_group_id")))) continue;
                    String id = str(a.get("id"));
                    double open = opening(r.shop, id), dr = 0, cr = 0;
                    for (Map<String, Object> e : entries(r.shop)) {
                        if (!id.equals(e.get("account"))) continue;
                        double amt = num(e.get("amount"));
                        if (!from.isEmpty() && day(e.get("date")).compareTo(from) < 0) open += debit(e) ? amt : -amt;
                        else if (inDates(r, e, "date")) { if (debit(e)) dr += amt; else cr += amt; }
                    }
                    double close = open + dr - cr;
                    rows.add(row("account_name", a.get("name"), "opening_bal_debit", fmt(Math.max(open, 0)), "opening_bal_credit", fmt(Math.max(-open, 0)),
                            "total_debit", fmt(dr), "total_credit", fmt(cr), "closing_bal_debit", fmt(Math.max(close, 0)),
                            "closing_bal_credit", fmt(Math.max(-close, 0))));
                }
                if (!rows.isEmpty()) groups.add(row("account_group_name", g.get("name"), "account_group_account_data", rows));
            }
            if (!groups.isEmpty()) out.add(row("account_group_type", TYPES[type], "account_group_data", groups));
        }
        return out;
    }
}
