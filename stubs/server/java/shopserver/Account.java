// Stand-in for the shop's server (for tests and runs), not the real one: registration, login, passwords, phone and profile.
package shopserver;

import java.util.Map;
import java.util.Random;

import static shopserver.ShopServer.*;

/** user/register, login, password reset, phone verification and profile endpoints. Codes meant for SMS go to stdout. */
class Account {
    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        s.open("user/register", r -> {
            String phone = r.s("shop_phone_number");
            if (r.s("shop_name").isEmpty() || r.s("owner_name").isEmpty() || phone.isEmpty() || r.s("password").isEmpty())
                return errors("Please fill in every field", "shop_phone_number", "Shop name, owner name, phone and password are required");
            if (!r.s("password").equals(r.s("confirm_password")))
                return errors("Passwords do not match", "confirm_password", "Passwords do not match");
            if (byPhone(s, phone) != null)
                return errors("Phone number already registered", "shop_phone_number", "Phone number already registered");
            Shop shop = new Shop();
            String shopId = newId();
            shop.data.putAll(row("id", shopId, "shop_id", shopId, "shop_name", r.s("shop_name"), "owner_name", r.s("owner_name"),
                    "shop_prefix", r.s("shop_prefix"), "email", r.s("email"), "shop_phone_number", phone, "pincode", r.s("pincode"),
                    "shop_address", "", "is_phone_activated", "0", "is_email_activated", "0", "country_id", "1", "shop_type", "1",
                    "user_type", "0", "product_category", "1", "is_product_displayed", "1", "has_multi_users", "0",
                    "has_multi_locations", "0", "is_manage_inventory", "1", "is_qty_available", "0",
                    "customer_default_points_flag", "0", "customer_default_points", "0", "is_default_category_loaded", "0",
                    "points_for_sale", "1", "rs_for_sale", "100", "points_for_redemption", "1", "rs_for_redemption", "1",
                    "min_points_for_red", "0", "vip_rs_per_month", "0", "vip_time_period", "1", "premium_rs_per_month", "0",
                    "premium_time_period", "1", "manager_name", "", "manager_mobile_number", "",
                    "has_gst", "0", "has_print", "0", "vat_type", "0", "default_SGST", "0", "default_CGST", "0", "default_IGST", "0",
                    "gst_tin_number", "", "layout_id", "1", "customer_gst_required", "0", "vendor_gst_required", "0",
                    "enable_invoice_sms_from_app", "0", "cash_opening_balance", "0", "cash_opening_balance_date", today(),
                    "cash_opening_entry_type", "1", "is_using_outstanding", "0", "is_using_financial_accounting", "0",
                    "is_using_sales_order", "0", "is_using_purchase_order", "0", "is_using_sfa_integaration", "0",
                    "supersales_company_id", "", "supersales_customer_mobile", "", "supersales_customer_code", "",
                    "financial_month", "4", "financial_start_date", today().substring(0, 4) + "-04-01", "max_journal_accounts", "5",
                    "sales_account_name", "Sales", "sales_cgst_account_name", "Sales CGST", "sales_sgst_account_name", "Sales SGST",
                    "sales_discount_account_name", "Sales Discount", "purchase_account_name", "Purchase",
                    "purchase_cgst_account_name", "Purchase CGST", "purchase_sgst_account_name", "Purchase SGST",
                    "purchase_discount_account_name", "Purchase Discount", "shop_logo", "", "is_deleted", "0", "created_at", now()));
            String locationId = newId();
            shop.t("location").add(row("id", locationId, "shop_title", r.s("shop_name"), "shop_address", "",
                    "location_prefix", r.s("shop_prefix"), "invoice_startno", "1", "created_at", now()));
            shop.data.put("location_id", locationId);
            s.shops.put(shopId, shop);
            Map<String, Object> owner = row("id", newId(), "shop_id", shopId, "owner_name", r.s("owner_name"),
                    "shop_phone_number", phone, "password", r.s("password"), "location_id", locationId, "created_at", now(), "owner", true);
            s.users.put(str(owner.get("id")), owner);
            sendCode(shop, "phone verification");
            return ok("message", "Shop registered", "data", row("id", shopId, "shop_id", shopId, "user_id", owner.get("id"),
                    "shop_phone_number", phone, "is_phone_activated", "0"));
        });

        s.open("user/login", r -> {
            Map<String, Object> u = byPhone(s, r.s("phone"));
            if (u == null || !r.s("password").equals(str(u.get("password"))))
                return fail("2", "Invalid phone number or password");
            Shop shop = s.shops.get(str(u.get("shop_id")));
            u.put("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime()));
            u.put("gcm_id", r.s("gcm_id"));
            return ok("data", row("user_data", row("user_id", u.get("id"), "user_name", u.get("owner_name"),
                    "location_id", u.get("location_id"), "user_type", shop.data.get("user_type"), "token", u.get("token"),
                    "gcm_id", u.get("gcm_id")), "shop_data", shop.data));
        });

        s.open("user/forgot_password", r -> {
            Map<String, Object> u = byPhone(s, r.s("phone"));
            if (u == null) return fail("2", "Phone number not registered");
            u.put("otp", code("password reset OTP for " + r.s("phone")));
            return ok("message", "OTP sent to " + r.s("phone"));
        });

        s.open("user/verify_otp_for_forgot_password", r -> {
            Map<String, Object> u = byPhone(s, r.s("phone"));
            if (u == null || u.get("otp") == null || !r.s("otp").equals(u.get("otp")))
                return errors("Invalid OTP", "otp", "Invalid OTP");
            if (r.s("password").isEmpty()) return errors("Password required", "password", "Password required");
            u.put("password", r.s("password"));
            u.remove("otp");
            return ok("message", "Password changed");
        });

        s.open("user/send_phone_verification_code", r -> {
            Shop shop = shopOf(s, r.s("id"));
            if (shop == null) return fail("2", "Unknown shop");
            sendCode(shop, "phone verification");
            return ok("message", "Verification code sent");
        });

        s.open("user/check_phone_verification_code", r -> {
            Shop shop = shopOf(s, r.s("id"));
            if (shop == null || r.s("code").isEmpty() || !r.s("code").equals(shop.phoneCode))
                return errors("Invalid verification code", "code", "Invalid verification code");
            shop.data.put("is_phone_activated", "1");
            return ok("message", "Phone number verified");
        });

        s.on("user/change_phone_number", r -> {
            String phone = r.s("new_number");
            if (!r.s("old_number").equals(str(r.shop.data.get("shop_phone_number")))) return fail("2", "Old number does not match");
            if (phone.isEmpty() || byPhone(s, phone) != null) return fail("2", "Phone number already registered");
            r.shop.data.put("shop_phone_number", phone);
            r.shop.data.put("is_phone_activated", "0");
            for (Map<String, Object> u : s.users.values())
                if (Boolean.TRUE.equals(u.get("owner")) && r.shop.id().equals(u.get("shop_id"))) u.put("shop_phone_number", phone);
            sendCode(r.shop, "phone verification");
            return ok("message", "Phone number changed, verification code sent to " + phone);
        });

        s.on("user/update_user_data", r -> {
            Map<String, Object> u = s.users.get(r.has("id") ? r.s("id") : r.s("user_id"));
            if (u == null || !r.shop.id().equals(u.get("shop_id"))) return fail("2", "Unknown user");
            if (!r.s("owner_name").isEmpty()) u.put("owner_name", r.s("owner_name"));
            if (!r.s("password").isEmpty()) u.put("password", r.s("password"));
            if (r.has("location_id")) u.put("location_id", r.s("location_id"));
            for (Map.Entry<String, byte[]> part : r.files.entrySet()) {
                String key = part.getKey().contains("signature") ? "shop_signature" : "shop_logo";
                String path = "files/" + r.shop.id() + "-" + key + "-" + newId();
                s.files.put(path, part.getValue());
                r.shop.data.put(key, r.base + path);
            }
            if (Boolean.TRUE.equals(u.get("owner"))) r.shop.data.put("owner_name", u.get("owner_name"));
            return ok("message", "Profile updated", "data", row("shop_logo", r.shop.data.get("shop_logo"),
                    "shop_signature", r.shop.data.get("shop_signature")));
        });

        s.on("user/remove_shop_logo", r -> {
            r.shop.data.put("shop_logo", "");
            return ok("message", "Logo removed");
        });

        s.on("user/remove_shop_signature", r -> {
            r.shop.data.put("shop_signature", "");
            return ok("message", "Signature removed");
        });
    }

    static Map<String, Object> byPhone(ShopServer s, String phone) {
        for (Map<String, Object> u : s.users.values()) if (!phone.isEmpty() && phone.equals(u.get("shop_phone_number"))) return u;
        return null;
    }

    /** The shop with this id, or the shop of the user with this id. */
    static Shop shopOf(ShopServer s, String id) {
        if (s.shops.containsKey(id)) return s.shops.get(id);
        Map<String, Object> u = s.users.get(id);
        return u == null ? null : s.shops.get(str(u.get("shop_id")));
    }

    static void sendCode(Shop shop, String what) {
        shop.phoneCode = code(what + " code for " + shop.data.get("shop_phone_number"));
    }

    /** A new 4-digit code, written to the log in place of the SMS. */
    static String code(String what) { return code(what, 4); }

    /** A new code of this many digits, written to the log in place of the SMS. */
    static String code(String what, int digits) {
        int low = (int) Math.pow(10, digits - 1);
        String c = String.valueOf(low + RANDOM.nextInt(9 * low));
        System.out.println("[SMS] " + what + ": " + c);
        return c;
    }

    static Map<String, Object> errors(String message, String field, String text) {
        return row("status", "2", "message", message, "errors", row(field, text));
    }
}
