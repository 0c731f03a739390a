/*
 * Holds app-wide constants that other code reads statically: server base URLs, the app name and
 * package string, sort and view-mode codes, date patterns, SharedPreferences file names and keys
 * grouped in the nested SHRED_PR class, and user-facing validation messages. None of it has
 * behavior. Several fields are static but not final, so any code can reassign them at run time,
 * and every later reader then sees the new value.
 */
package util;

public class Const
{
    //----------Server Details--------------------------------------------

    public static String SUPER_SALES_BASE_URL = "https://sales-api.example:8443/";
    /**
     * Unlike SUPER_SALES_BASE_URL above, this one is final; it ends with a slash, so a relative
     * endpoint path appended to it needs no leading slash.
     */
    public static final String BASE_URL = "https://shop-api.example/apilive/";

    public static final String APP_NAME = "SuperSHOP";
    public static final String DEBUG_PACKGE_NAME = "com.example.supershop.debug";

    /**
     * A compile-time constant: Java inlines static final primitives and string literals into the
     * classes that use them, so changing this value means recompiling those classes too.
     */
    public static final boolean NON_PURCHASE_FLAG = false ;

    /**
     * The sort codes 0 and 1 are compared by value, so the two must stay distinct.
     */
    public static final int SORT_BY_LATEST = 0;

    public static final int SORT_BY_NAME = 1;

    /**
     * The view-mode codes 0 to 2 are a separate set from the sort codes. FOR_VIEW and
     * SORT_BY_LATEST are both 0, so a mode and a sort code can't be told apart by value alone.
     */
    public static final int FOR_VIEW = 0;

    public static final int FOR_VIEW_RETURN = 1;

    public static final int FOR_ADD_RETURN = 2;


    /**
     * A SimpleDateFormat-style pattern that gives the date only; MM is the month, whereas mm would
     * mean minutes. For example, year Y, month 3, day 5 formats as Y/03/05.
     */
    public static String SERVER_DATETIME_FORMAT = "yyyy/MM/dd";
    /**
     * hh is the 12-hour clock, paired with the a AM/PM marker. For example, 14:05 renders as 02:05
     * PM, so without a, morning and afternoon times would read the same.
     */
    public static String DATETIME_FORMAT = "dd-MM-yyyy hh:mm a";


    // Remote config fetch interval in seconds (30 minutes)
    public static long FETCH_REMOTE_CONFIG_HALF_HOUR = 1800;
    /**
     * Shared preference name and its key.
     */
    public static class SHRED_PR {
        /**
         * SHARE_PREF and SHARE_PREF_SETTING name two separate preference files, so an entry
         * written through one file is not visible when reading the other.
         */
        public static final String SHARE_PREF = "smart_shop_preference";
        public static final String SHARE_PREF_SETTING = "smart_shop_settings_preference";
        /**
         * Entries are looked up by these exact string values, not by the field names, so changing
         * a value orphans any data already saved under the old string.
         */
        public static final String KEY_IS_LOGGEDIN = "isLoggedIn";
        public static final String KEY_SHOP_TYPE = "shop_type";
        public static final String KEY_TYPE = "type";
        public static final String KEY_ID = "id";
        public static final String KEY_EMAIL = "email";
        public static final String KEY_FNAME = "first_name";
        public static final String KEY_BOD = "bod";
        public static final String KEY_LOCATION = "location";
        public static final String KEY_REGISTERED_ID = "registerID";
        public static final String KEY_LAST_SYNC_TIME = "lastSyncTime";

        public static final String KEY_SELECTED_SERVER_LOCATION_ID = "selected_location_id";
        public static final String KEY_PRO_COLOR = "profile_color";
        public static final String KEY_PRO_PIC = "profile_picture";
        public static final String KEY_GCM_ID = "gcmid";
        public static final String KEY_CASH_OPENING_BALANCE = "cash_opening_balance";
        public static final String KEY_CASH_OPENING_BALANCE_DATE = "cash_opening_balance_date";

        //  used for Verification Status
        public static final String VERIFICATION_STATUS = "verification_status";
        /**
         * These two are values to store under VERIFICATION_STATUS, not keys. String comparison is
         * case-sensitive, so only the exact text activated matches VERIFICATION_DONE.
         */
        public static final String VERIFICATION_PENDING = "pending";
        public static final String VERIFICATION_DONE = "activated";

        //---------parameter used in SuperShop---------------------------
        public static final String KEY_USERNAME = "user_name";
        public static final String KEY_PASSWORD = "password";
        public static final String KEY_TOKEN_ID = "token_id";
        public static final String KEY_MESSAGE = "message";
        public static final String KEY_USER_TYPE = "user_type";
        public static final String KEY_USER_ID = "user_id";
        public static final String KEY_PHONE_NUMBER = "user_phone_number";
        public static final String KEY_SHOP_ID = "shop_id";
        public static final String KEY_SHOP_PREFIX = "shop_prefix";
        public static final String KEY_SHOP_COUNTRY_ID = "country_id";
        public static final String KEY_SHOP_NAME = "shop_name";
        public static final String KEY_SHOP_ADD = "shop_address";
        public static final String KEY_SHOP_PINCODE = "pincode";
        public static final String KEY_SHOP_LANDLINE = "shop_landline_number";
        public static final String KEY_SHOP_MANAGER_NAME = "manager_name";
        public static final String KEY_SHOP_MANAGER_MOB = "manager_mobile_number";
        public static final String KEY_SHOP_PHNO = "shop_phone_number";
        public static final String KEY_WEBSITE = "website";
        /**
         * Same string as KEY_EMAIL, so if both are written to the same preferences file they share
         * one entry and the later write replaces the earlier one.
         */
        public static final String KEY_SHOP_EMAIL = "email";
        public static final String KEY_SHOP_OWNER_NAME = "owner_name";
        public static final String KEY_SHOP_POINT_FOR_SALE = "points_for_sale";
        public static final String KEY_SHOP_RS_FOR_SALE = "rs_for_sale";
        public static final String KEY_SHOP_POINT_FOR_REDEM = "points_for_redemption";
        public static final String KEY_SHOP_RS_FOR_REDEM = "rs_for_redemption";
        public static final String KEY_SHOP_MIN_POINT_FOR_RED = "min_points_for_red";
        public static final String KEY_SHOP_CREATED = "created_at";
        public static final String KEY_SHOP_PREM_TIME_PERD = "premium_time_period";
        public static final String KEY_SHOP_PREM_RS_PER_MONTH = "premium_rs_per_month";
        public static final String KEY_SHOP_VIP_TIME_PER = "vip_time_period";
        public static final String KEY_SHOP_VIP_RS_PER_MONTH = "vip_rs_per_month";
        public static final String KEY_SHOP_IS_DEL = "is_deleted";
        public static final String KEY_SHOP_PRODUCT_CAT = "product_category";
        public static final String KEY_SHOP_IS_DEF_CAT_LAOD = "is_default_category_loaded";
        public static final String KEY_SHOP_IS_PRO_DIS = "is_product_displayed";
        public static final String KEY_SHOP_IS_PHN_ACT = "is_phone_activated";
        public static final String KEY_SHOP_PHN_ACT_KEY = "phone_activation_key";
        public static final String KEY_SHOP_CUST_DEF_POINT = "customer_default_points";
        public static final String KEY_SHOP_CUST_DEF_POINT_FLAG = "customer_default_points_flag";
        /**
         * A camel-case value among snake_case neighbours; lookups need this exact spelling and
         * case.
         */
        public static final String KEY_VILLAGE_PAGE_NO = "villagePageNo";

        //---------Settings--------------

        public static final String financial_month = "financial_month";
        /**
         * The stored key is str_has_multi_shop, which differs from the field name; only the string
         * value matters when reading saved settings.
         */
        public static final String has_multi_users = "str_has_multi_shop";
        public static final String shop_location_id = "shop_location_id";
        public static final String max_journal_accounts = "max_journal_accounts";
        public static final String default_point = "default_point";
        public static final String requireSapApi = "requireSapApi";
        public static final String supersales_company_id = "supersales_company_id";
        public static final String pointsForSaleVal = "pointsForSaleVal";
        public static final String redemPointCalVal = "redemPointCalVal";
        public static final String min_points_for_redem = "min_points_for_redem";
        public static final String supersales_customer_mobile = "supersales_customer_mobile";
        public static final String supersales_customer_code = "supersales_customer_code";

        public static final String str_has_multi_location = "str_has_multi_location";
        public static final String str_give_points_dur_registration = "str_give_points_dur_registration";
        public static final String str_like_to_disp_products = "str_like_to_disp_products";
        public static final String str_like_to_disp_pro_cat = "str_like_to_disp_pro_cat";
        public static final String str_like_to_manage_inventory = "str_like_to_manage_inventory";
        public static final String str_like_to_check_product_quantity = "str_like_to_check_product_quantity";
        /**
         * Here too the stored string, is_using_financial_accounting, differs from the field name.
         */
        public static final String is_using_accounting = "is_using_financial_accounting";
        public static final String is_using_sales_order = "is_using_sales_order";
        public static  final String is_using_purchase_order = "is_using_purchase_order";
        /**
         * The key string is spelled as shown and differs from the field name; saved settings match
         * only that exact text.
         */
        public static final String is_using_sfa_integratiom = "is_using_sfa_integaration";
        public static final String is_using_outstanding = "is_using_outstanding" ;

        //Configuration variables
        public static final String sales_account_name = "sales_account_name";
        /**
         * The sales keys come in a set of four: base, CGST, SGST and discount account names.
         */
        public static final String sales_cgst_account_name = "sales_cgst_account_name";
        public static final String sales_sgst_account_name = "sales_sgst_account_name";
        public static final String sales_discount_account_name = "sales_discount_account_name";

        /**
         * The purchase keys mirror the four sales keys above one for one, so adding a sales
         * account key usually means adding its purchase counterpart.
         */
        public static final String purchase_account_name = "purchase_account_name";
        public static final String purchase_cgst_account_name = "purchase_cgst_account_name";
        public static final String purchase_sgst_account_name = "purchase_sgst_account_name";
        public static final String purchase_discount_account_name = "purchase_discount_account_name";
    }

    /**
     * The messages below are not final, so one assignment anywhere changes the text for every
     * later reader. They are plain Java literals, not Android string resources, so they are not
     * localized.
     */
    public static String internet_not_found = "Internet connection not found. Internet connection is mandatory to perform this action";
    /**
     * The limit of 4 exists only in this text; any length check that enforces it lives elsewhere,
     * so changing one means changing the other.
     */
    public static String min_title_char = "Minimum 4 characters are required";
    public static String select_value_according_to_other = "Please select Value for redemption according to Points for sale and vise versa";
    public static String blank_offer_title_er = "Please enter offer title";
    public static String blank_shop_name_er = "Please enter shop name";
    public static String blank_pin_er = "Please enter pincode";
    public static String blank_ph_no_er = "Please enter phone number";
    public static String blank_owner_name_er = "Please enter owner name";
    public static String blank_location_address = "Please enter location address";
    public static String blank_location_title = "Please enter location title";
    public static String blank_coupon_code = "Please enter the coupon code";
    public static String blank_discount = "Please enter the discount";
    public static String blank_price = "Please enter sales price";
    public static String blank_purchase_price = "Please enter purchase price";
    public static String blank_vat = "Please enter VAT";
    public static String blank_quantity = "Please enter quantity";
    public static String blank_offer_message = "Please enter message";
    public static String blank_password_er = "Please enter password";
    public static String blank_confirm_pass = "Please enter confirm password";
    public static String blank_retype_pass_er = "Please enter retype password";
    public static String blank_verification_code = "Please enter verification code";
    public static String blank_OTP = "Please enter OTP";
    public static String blank_new_pass = "Please enter new password";
    public static String blank_start_date = "Please select start date";
    public static String blank_end_date = "Please select end date";
    public static String blank_country = "Please select the country";
    public static String blank_cat_name = "Please enter category name";
    public static String blank_sub_cat_name = "Please enter sub-category name";
    public static String blank_cat_point = "Please enter category point";
    public static String blank_sub_cat_point = "Please enter sub-category point";
    public static String blank_stock = "Please enter stock quantity";
    public static String blank_pname = "Please enter product name";
    public static String blank_up_to = "Please enter 'up to' value";
    public static String select_cat = "Please select category";
    public static String select_sub_cat = "Please select sub-category";
    public static String select_product = "Please select product";
    public static String valid_price = "Please enter valid price";
    public static String valid_vat = "Please enter valid VAT";
    public static String valid_email = "Please enter valid email address";
    public static String valid_phno = "Please enter a valid phone number";
    /**
     * The text says more than 6, so a 6-character password is described as too short; the code
     * that checks it must agree with this wording.
     */
    public static String valid_pass = "Password length should be more than 6 characters";
    public static String password_same = "Password and retype password should be the same";
    public static String network_error = "Network Error";
    public static String valid_point = "Please enter valid point";
    public static String valid_bdate = "Please enter birth date";
    public static String valid_gstin_number = "Please enter valid GSTIN number";
    /**
     * The 10-digit rule is stated only in this text, like the 6-character pincode rule below.
     */
    public static String valid_phone_no = "Mobile number must contain 10-digits";
    public static String valid_value = "Please enter valid discount value";
    /**
     * Same text as blank_shop_name_er, but the two fields are independent, so editing one leaves
     * the other unchanged; enter_pincode likewise repeats blank_pin_er.
     */
    public static String enter_shop_nm = "Please enter shop name";
    public static String enter_shop_address = "Please Enter shop address";
    public static String enter_pincode = "Please enter pincode";
    public static String enter_pincode_less_than_six = "Pincode must contain 6 characters";
    public static String enter_name = "Please enter name";


    /**
     * The wording allows equality: a sale price of 100 against a purchase price of 100 satisfies
     * it.
     */
    public static String sale_price_is_greater_than_purchase = "Sales price must be greater than or equal to purchase price";
    public static String enter_min_points_for_redem = "Please enter minimum points for redemption";
    /**
     * Differs from enter_min_points_for_redem only in "point" versus "points"; both exist, so
     * callers may use either.
     */
    public static String enter_min_point_redem = "Please enter minimum point for redemption";

    public static String enter_amount_month_prem = "For premium account Amount/Month is required";
    public static String enter_amount_month_vip = "For VIP account Amount/Month is required";
    /**
     * Strictly positive: by this text an amount of 0 is rejected, while 0.5 would pass.
     */
    public static String amount_month_prem_greater = "For premium Amount/Month must be greater than 0";
    public static String amount_month_vip_greater = "For VIP Amount/Month must be greater than 0";
}
