// Stand-in for the shop's server (for tests and runs), not the real one: shop, GST, cash and bank settings.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.*;

/** The settings live in the shop's shop_data row (model ShopData), which login and the first download send back. */
class Settings {
    /** The shop types the server offers (model ShopType). */
    static final List<Map<String, Object>> SHOP_TYPES = List.of(row("id", 1, "shop_type", "General store"), row("id", 2, "shop_type", "Grocery"),
            row("id", 3, "shop_type", "Pharmacy"), row("id", 4, "shop_type", "Garments"), row("id", 5, "shop_type", "Electronics"));

    /** Form fields whose ShopData name is spelled otherwise. */
    static final Map<String, String> ALIASES = Map.of("address_line_3", "addresss_line_3", "if_address_line_3", "if_addresss_line_3",
            "declaration_line_1", "declartion_line_1", "if_declaration", "if_declartion");

    static void register(ShopServer s) {
        s.on("settings/get_shop_setting_data", r -> ok("data", r.shop.data));
        s.on("common/get_shop_type_list", r -> ok("data", SHOP_TYPES));

        s.on("settings/save_shop_settings", r -> {
            for (String k : new String[]{"points_for_sale", "rs_for_sale", "points_for_redemption", "rs_for_redemption"})
                if (r.d(k) <= 0) return fail("2", k.replace('_', ' ') + " must be more than 0");
            store(r);
            return ok("message", "Settings saved", "data", row("setting_object", r.shop.data));
        });

        s.on("settings/saveGSTSettings", r -> {
            store(r);
            boolean rs = r.s("nearest_rs_p").equals("1");
            r.shop.data.putAll(row("nearest_rs", rs ? "1" : "0", "nearest_p", rs ? "0" : "1"));
            return ok("message", "GST settings saved");
        });

        s.on("outstandings/saveSettings", r -> {
            r.shop.data.putAll(row("cash_opening_balance", r.s("cash_opening_balance"), "cash_opening_balance_date", r.s("cash_opening_balance_date"),
                    "cash_opening_entry_type", r.s("cash_opening_entry_type")));
            List<Map<String, Object>> banks = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                String name = r.s("bank_name" + i);
                if (name.isEmpty()) continue;
                Map<String, Object> b = null;
                for (Map<String, Object> old : r.shop.t("bank_account")) if (name.equals(old.get("name"))) b = old;
                if (b == null) b = row("id", newId(), "shop_id", r.shop.id(), "name", name, "is_deleted", "0", "created_at", now());
                b.putAll(row("opening_balance", r.s("bank_opening_balance" + i), "opening_balance_date", r.s("bank_opening_balance_date" + i),
                        "opening_entry_type", r.s("bank_opening_entry_type" + i), "updated_at", now()));
                banks.add(b);
            }
            r.shop.t("bank_account").clear();
            r.shop.t("bank_account").addAll(banks);
            return ok("message", "Settings saved");
        });
    }

    /** Copies every settings field of the request into shop_data (all but the caller's ids and token). */
    static void store(Req r) {
        for (Map.Entry<String, String> e : r.f.entrySet())
            if (!List.of("shop_id", "user_id", "token", "id").contains(e.getKey()))
                r.shop.data.put(ALIASES.getOrDefault(e.getKey(), e.getKey()), e.getValue().trim());
        intsOnly(r.shop.data, "gst_state_code", "if_detailed_invoice", "delivery_note_challan", "despatch_document", "despatch_through",
                "despatch_destination", "term_of_delivery", "mode_of_payment", "credit_days", "ship_to_consignee", "other_reference",
                "if_company_pan", "if_company_bank_name", "if_declartion", "if_term_and_condition", "if_remark_in_bottom_of_invoice",
                "if_remark_for_each_product_of_invoice", "if_unit_of_messure_in_product", "if_round_off", "if_addresss_line_3",
                "no_of_mode_of_payment");
    }
}
