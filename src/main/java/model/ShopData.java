/*
 * Holds one shop's profile and settings as a Gson-mapped bean. Each private field is bound to a
 * JSON key through @SerializedName and marked @Expose, so a Gson instance can fill it from a
 * server response and write it back out. The class is also Serializable, so the whole object can
 * be passed or stored as one value. There is no logic beyond plain getters and setters: each
 * method touches only its own field, so no call order is needed and no setter affects another
 * getter. Most flags and amounts are kept as Strings, while the invoice-print options and counts
 * are ints that start at 0.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson creates instances through the implicit no-argument constructor, so the field initializers
 * below run before JSON values are applied. A key missing from the JSON therefore leaves the
 * initializer value in place, or null for uninitialized Strings and 0 for ints. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field changes it and makes previously Java-serialized instances unreadable.
 */
public class ShopData implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Gson's String adapter also accepts JSON numbers and booleans, so a value sent as 42 arrives
     * in any String field of this class as the text "42" rather than failing.
     */
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("shop_address")
    @Expose
    private String shopAddress;
    @SerializedName("shop_phone_number")
    @Expose
    private String shopPhoneNumber;
    /**
     * Activation state is kept as raw text rather than a boolean, so callers compare strings. Null
     * means the key was absent, or was present with a JSON null.
     */
    @SerializedName("is_phone_activated")
    @Expose
    private String isPhoneActivated;
    @SerializedName("phone_activation_key")
    @Expose
    private String phoneActivationKey;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("shop_landline_number")
    @Expose
    private String shopLandlineNumber;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("is_email_activated")
    @Expose
    private String isEmailActivated;
    @SerializedName("email_activation_key")
    @Expose
    private String emailActivationKey;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The four loyalty values are Strings, so any arithmetic needs parsing by the caller. A null
     * or non-numeric value only fails at that parse, not during Gson mapping.
     */
    @SerializedName("points_for_sale")
    @Expose
    private String pointsForSale;
    @SerializedName("rs_for_sale")
    @Expose
    private String rsForSale;
    @SerializedName("points_for_redemption")
    @Expose
    private String pointsForRedemption;
    @SerializedName("rs_for_redemption")
    @Expose
    private String rsForRedemption;
    /**
     * VIP and premium amounts and periods are four independent Strings. Nothing here relates a
     * per-month amount to its period or computes a total.
     */
    @SerializedName("vip_rs_per_month")
    @Expose
    private String vipRsPerMonth;
    @SerializedName("vip_time_period")
    @Expose
    private String vipTimePeriod;
    @SerializedName("premium_rs_per_month")
    @Expose
    private String premiumRsPerMonth;
    @SerializedName("premium_time_period")
    @Expose
    private String premiumTimePeriod;
    /**
     * Kept as text like the other loyalty values, and not compared here against
     * pointsForRedemption or any balance.
     */
    @SerializedName("min_points_for_red")
    @Expose
    private String minPointsForRed;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    @SerializedName("manager_name")
    @Expose
    private String managerName;
    @SerializedName("manager_mobile_number")
    @Expose
    private String managerMobileNumber;
    @SerializedName("shop_type")
    @Expose
    private String shopType;
    /**
     * A separate key from id above; the class stores both values and does not derive one from the
     * other.
     */
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("shop_prefix")
    @Expose
    private String shopPrefix;
    /**
     * Multi-user and multi-location flags are Strings with no initializer. A missing key leaves
     * them null, not "0".
     */
    @SerializedName("has_multi_users")
    @Expose
    private String hasMultiUsers;
    @SerializedName("has_multi_locations")
    @Expose
    private String hasMultiLocations;
    @SerializedName("product_category")
    @Expose
    private String productCategory;
    @SerializedName("is_product_displayed")
    @Expose
    private String isProductDisplayed;
    @SerializedName("is_manage_inventory")
    @Expose
    private String isManageInventory;
    @SerializedName("is_qty_available")
    @Expose
    private String isQtyAvailable;
    /**
     * The flag and the points value arrive as two independent keys. Nothing here makes
     * customerDefaultPoints depend on the flag, so a caller must check the flag itself.
     */
    @SerializedName("customer_default_points_flag")
    @Expose
    private String customerDefaultPointsFlag;
    @SerializedName("customer_default_points")
    @Expose
    private String customerDefaultPoints;
    @SerializedName("is_default_category_loaded")
    @Expose
    private String isDefaultCategoryLoaded;
    /**
     * These feature switches are raw Strings without defaults. Unlike the int print flags later in
     * the class, an absent key gives null rather than 0.
     */
    @SerializedName("has_gst")
    @Expose
    private String hasGst;
    @SerializedName("has_print")
    @Expose
    private String hasPrint;
    @SerializedName("vat_type")
    @Expose
    private String vatType;
    /**
     * Default tax rates are held as text. Together with default_IGST further down they are three
     * separate keys, and no split or total is computed here.
     */
    @SerializedName("default_SGST")
    @Expose
    private String defaultSGST;
    @SerializedName("default_CGST")
    @Expose
    private String defaultCGST;
    @SerializedName("gst_tin_number")
    @Expose
    private String gstTinNumber;
    @SerializedName("layout_id")
    @Expose
    private String layoutId;
    /**
     * Kept as the raw string from JSON. No date parsing happens in this class, so the format is
     * whatever the server sent.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;
    /**
     * Initialized to "0" so that, when the key is absent from the JSON, the getter returns "0"
     * instead of null. An explicit JSON null still overwrites it with null, because Gson assigns
     * null to non-primitive fields. Java deserialization restores the stored value and does not
     * rerun this initializer.
     */
    @SerializedName("customer_gst_required")
    @Expose
    private String customer_gst_required = "0";
    /**
     * Has the same "0" default as customer_gst_required, and the same difference between a missing
     * key and an explicit null.
     */
    @SerializedName("vendor_gst_required")
    @Expose
    private String vendor_gst_required = "0";
    /**
     * Three independent Strings. Nothing ties the balance to its date or entry type, and the
     * amount is not parsed or validated here.
     */
    @SerializedName("cash_opening_balance")
    @Expose
    private String cash_opening_balance;
    @SerializedName("cash_opening_balance_date")
    @Expose
    private String cash_opening_balance_date;
    @SerializedName("cash_opening_entry_type")
    @Expose
    private String cash_opening_entry_type;
    /**
     * Unlike enable_invoice_sms_from_app just below, this flag has no initializer, so a missing
     * key leaves null. A caller that calls equals on the returned reference must allow for that.
     */
    @SerializedName("is_using_outstanding")
    @Expose
    private String is_using_outstanding;
    /**
     * Defaults to "0", so an object built without this key reports the SMS option as "0" rather
     * than null.
     */
    @SerializedName("enable_invoice_sms_from_app")
    @Expose
    private String enable_invoice_sms_from_app = "0";
    /**
     * The financial-accounting settings are all plain Strings. The month, start date and journal
     * limit are not parsed, range-checked or related to each other here.
     */
    @SerializedName("is_using_financial_accounting")
    @Expose
    private String is_using_financial_accounting;
    @SerializedName("financial_month")
    @Expose
    private String financial_month;
    @SerializedName("financial_start_date")
    @Expose
    private String financial_start_date;
    @SerializedName("max_journal_accounts")
    @Expose
    private String max_journal_accounts;
    /**
     * Only the sales-order flag carries a "0" default; is_using_purchase_order below starts as
     * null. When the JSON omits both keys, the two getters return "0" and null respectively.
     */
    @SerializedName("is_using_sales_order")
    @Expose
    private String is_using_sales_order = "0";
    @SerializedName("is_using_purchase_order")
    @Expose
    private String is_using_purchase_order;
    /**
     * Stored verbatim. No role logic in this class reads it.
     */
    @SerializedName("user_type")
    @Expose
    private String user_type;
    /**
     * Ledger group and account identifiers are kept as Strings, so numeric ids from JSON arrive as
     * text, for example 7 becomes "7".
     */
    @SerializedName("sales_account_group_id")
    @Expose
    private String sales_account_group_id;
    @SerializedName("purchase_account_group_id")
    @Expose
    private String purchase_account_group_id;
    @SerializedName("cash_bank_account_group_id")
    @Expose
    private String cash_bank_account_group_id;
    @SerializedName("sales_account_id")
    @Expose
    private String sales_account_id;
    @SerializedName("purchase_account_id")
    @Expose
    private String purchase_account_id;
    @SerializedName("sales_cgst_account_id")
    @Expose
    private String sales_cgst_account_id;
    @SerializedName("sales_sgst_account_id")
    @Expose
    private String sales_sgst_account_id;
    @SerializedName("purchase_cgst_account_id")
    @Expose
    private String purchase_cgst_account_id;
    @SerializedName("purchase_sgst_account_id")
    @Expose
    private String purchase_sgst_account_id;
    @SerializedName("sales_discount_account_id")
    @Expose
    private String sales_discount_account_id;
    @SerializedName("purchase_discount_account_id")
    @Expose
    private String purchase_discount_account_id;

    /**
     * Each *_name field pairs by name with an *_id field above. They are separate keys set
     * independently, so changing an id through its setter leaves the matching name untouched.
     */
    @SerializedName("sales_account_name")
    @Expose
    private String sales_account_name;
    @SerializedName("sales_cgst_account_name")
    @Expose
    private String sales_cgst_account_name;
    @SerializedName("sales_sgst_account_name")
    @Expose
    private String sales_sgst_account_name;
    @SerializedName("sales_discount_account_name")
    @Expose
    private String sales_discount_account_name;
    @SerializedName("purchase_account_name")
    @Expose
    private String purchase_account_name;
    @SerializedName("purchase_cgst_account_name")
    @Expose
    private String purchase_cgst_account_name;
    @SerializedName("purchase_sgst_account_name")
    @Expose
    private String purchase_sgst_account_name;
    @SerializedName("purchase_discount_account_name")
    @Expose
    private String purchase_discount_account_name;

    /**
     * Address lines and their accessors are spread over this part of the class. Java lets these
     * methods use fields declared further down, and Gson maps by key, so field position has no
     * effect on reading or writing.
     */
    @SerializedName("address_line_1")
    @Expose
    private String address_line_1;

    /**
     * Returns whatever Gson or the setter last stored, including null when the key was missing.
     */
    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public void setAddress_line_2(String address_line_2) {
        this.address_line_2 = address_line_2;
    }

    public String getAddresss_line_3() {
        return addresss_line_3;
    }

    public void setAddresss_line_3(String addresss_line_3) {
        this.addresss_line_3 = addresss_line_3;
    }

    /**
     * The second and third address lines are independent keys. Gson reads addresss_line_3 with the
     * spelling exactly as written here.
     */
    @SerializedName("address_line_2")
    @Expose
    private String address_line_2;
    @SerializedName("addresss_line_3")
    @Expose
    private String addresss_line_3;


    /**
     * City, state and PAN text are stored as received. Nothing here checks state against
     * gst_state_code.
     */
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("pan_no")
    @Expose
    private String pan_no;
    /**
     * Declared int, unlike the other codes. A missing or null key leaves 0, and a quoted JSON
     * number such as "12" is parsed to 12. Text that is not an integer, or a value beyond int
     * range, makes Gson throw a JsonSyntaxException for the whole object.
     */
    @SerializedName("gst_state_code")
    @Expose
    private int gst_state_code;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns 0 both when the server sent 0 and when the key was absent, so callers cannot tell
     * those cases apart.
     */
    public int getGst_state_code() {
        return gst_state_code;
    }

    public void setGst_state_code(int gst_state_code) {
        this.gst_state_code = gst_state_code;
    }

    /**
     * The third default tax rate, kept as text like defaultSGST and defaultCGST above.
     */
    public String getDefault_IGST() {
        return default_IGST;
    }

    public void setDefault_IGST(String default_IGST) {
        this.default_IGST = default_IGST;
    }

    /**
     * Declared after its accessors. Gson still maps it by the key below regardless of position.
     */
    @SerializedName("default_IGST")
    @Expose
    private String default_IGST;

//**1. Detail Invoice Print**

    @SerializedName("if_detailed_invoice")
    @Expose
    private int if_detailed_invoice = 0;
    //**2. Delivery NOTE / CHALLAN**
    @SerializedName("delivery_note_challan")
    @Expose
    private int delivery_note_challan = 0;
    //**3. Despatch Document**
    @SerializedName("despatch_document")
    @Expose
    private int despatch_document = 0;
    //**4. Despatch Through**
    @SerializedName("despatch_through")
    @Expose
    private int despatch_through = 0;
    //**5. Despatch Destination**
    @SerializedName("despatch_destination")
    @Expose
    private int despatch_destination = 0;
    //**6. Term Of Delivery**
    @SerializedName("term_of_delivery")
    @Expose
    private int term_of_delivery = 0;

    //**7. Mode of payment**
    @SerializedName("mode_of_payment")
    @Expose
    private int mode_of_payment = 0;
    /**
     * A day count rather than an on/off switch, though it shares the 0 initializer of the
     * surrounding int flags. A caller sees 0 when the key is missing.
     */
    @SerializedName("credit_days")
    @Expose
    private int credit_days = 0;

    /**
     * Like the print flags above it, a missing key leaves 0. The initializer only matters for
     * Java-constructed objects and Gson objects whose JSON omits the key.
     */
    @SerializedName("ship_to_consignee")
    @Expose
    private int ship_to_consignee = 0;

    @SerializedName("other_reference")
    @Expose
    private int other_reference = 0;

    /**
     * This flag and pan_no are set independently. Enabling it does not fill or require a PAN
     * value.
     */
    @SerializedName("if_company_pan")
    @Expose
    private int if_company_pan = 0;


    /**
     * Returns the int exactly as stored. The class does not restrict it to 0 or 1, so a server
     * value of 2 comes back unchanged.
     */
    public int getIf_detailed_invoice() {
        return if_detailed_invoice;
    }

    /**
     * No validation is done, so any int, including negatives, is stored as given.
     */
    public void setIf_detailed_invoice(int if_detailed_invoice) {
        this.if_detailed_invoice = if_detailed_invoice;
    }

    public int getDelivery_note_challan() {
        return delivery_note_challan;
    }

    public void setDelivery_note_challan(int delivery_note_challan) {
        this.delivery_note_challan = delivery_note_challan;
    }

    public int getDespatch_document() {
        return despatch_document;
    }

    public void setDespatch_document(int despatch_document) {
        this.despatch_document = despatch_document;
    }

    public int getDespatch_through() {
        return despatch_through;
    }

    public void setDespatch_through(int despatch_through) {
        this.despatch_through = despatch_through;
    }

    public int getDespatch_destination() {
        return despatch_destination;
    }

    public void setDespatch_destination(int despatch_destination) {
        this.despatch_destination = despatch_destination;
    }

    public int getTerm_of_delivery() {
        return term_of_delivery;
    }

    public void setTerm_of_delivery(int term_of_delivery) {
        this.term_of_delivery = term_of_delivery;
    }

    /**
     * This int switch is separate from no_of_mode_of_payment and the mode_of_payment_1 to
     * mode_of_payment_10 slots further down. Setting it does not fill or count those slots.
     */
    public int getMode_of_payment() {
        return mode_of_payment;
    }

    public void setMode_of_payment(int mode_of_payment) {
        this.mode_of_payment = mode_of_payment;
    }

    /**
     * Returns 0 for a missing key, which is indistinguishable from an explicit zero-day value.
     */
    public int getCredit_days() {
        return credit_days;
    }

    public void setCredit_days(int credit_days) {
        this.credit_days = credit_days;
    }

    public int getShip_to_consignee() {
        return ship_to_consignee;
    }

    public void setShip_to_consignee(int ship_to_consignee) {
        this.ship_to_consignee = ship_to_consignee;
    }

    public int getOther_reference() {
        return other_reference;
    }

    public void setOther_reference(int other_reference) {
        this.other_reference = other_reference;
    }

    public int getIf_company_pan() {
        return if_company_pan;
    }

    public void setIf_company_pan(int if_company_pan) {
        this.if_company_pan = if_company_pan;
    }

    /**
     * The PAN text as received, or null. It is independent of getIf_company_pan.
     */
    public String getPan_no() {
        return pan_no;
    }

    public void setPan_no(String pan_no) {
        this.pan_no = pan_no;
    }

    /**
     * Bank-detail flag. It is read separately from the four bank text fields and does not check
     * that they are present.
     */
    public int getIf_company_bank_name() {
        return if_company_bank_name;
    }

    public void setIf_company_bank_name(int if_company_bank_name) {
        this.if_company_bank_name = if_company_bank_name;
    }

    public String getCompany_bank_name() {
        return company_bank_name;
    }

    public void setCompany_bank_name(String company_bank_name) {
        this.company_bank_name = company_bank_name;
    }

    public String getCompany_bank_account_no() {
        return company_bank_account_no;
    }

    public void setCompany_bank_account_no(String company_bank_account_no) {
        this.company_bank_account_no = company_bank_account_no;
    }

    public String getCompany_bank_branch_name() {
        return company_bank_branch_name;
    }

    public void setCompany_bank_branch_name(String company_bank_branch_name) {
        this.company_bank_branch_name = company_bank_branch_name;
    }

    public String getCompany_bank_ifsc_code() {
        return company_bank_ifsc_code;
    }

    public void setCompany_bank_ifsc_code(String company_bank_ifsc_code) {
        this.company_bank_ifsc_code = company_bank_ifsc_code;
    }

    /**
     * The flag defaults to 0 while the four bank Strings default to null, so an object mapped from
     * JSON without these keys has the flag off and no bank text.
     */
    @SerializedName("if_company_bank_name")
    @Expose
    private int if_company_bank_name = 0;
    @SerializedName("company_bank_name")
    @Expose
    private String company_bank_name;
    @SerializedName("company_bank_account_no")
    @Expose
    private String company_bank_account_no;
    @SerializedName("company_bank_branch_name")
    @Expose
    private String company_bank_branch_name;
    @SerializedName("company_bank_ifsc_code")
    @Expose
    private String company_bank_ifsc_code;


    /**
     * Gson reads the key spelled exactly as written here. The two line fields that follow use the
     * keys declartion_line_1 and declaration_line_2, and each must match the server's key
     * character for character.
     */
    @SerializedName("if_declartion")
    @Expose
    private int if_declartion = 0;

    public int getIf_declartion() {
        return if_declartion;
    }

    public void setIf_declartion(int if_declartion) {
        this.if_declartion = if_declartion;
    }

    /**
     * Accessor names mirror the field names, so tools that derive property names from getters see
     * declartion_line_1 and declaration_line_2 as two differently spelled properties.
     */
    public String getDeclartion_line_1() {
        return declartion_line_1;
    }

    public void setDeclartion_line_1(String declartion_line_1) {
        this.declartion_line_1 = declartion_line_1;
    }

    public String getDeclaration_line_2() {
        return declaration_line_2;
    }

    public void setDeclaration_line_2(String declaration_line_2) {
        this.declaration_line_2 = declaration_line_2;
    }

    @SerializedName("declartion_line_1")
    @Expose
    private String declartion_line_1;
    @SerializedName("declaration_line_2")
    @Expose
    private String declaration_line_2;

    /**
     * Returns the terms flag as an int. The four term lines below are returned by their own
     * getters regardless of this flag.
     */
    public int getIf_term_and_condition() {
        return if_term_and_condition;
    }

    public void setIf_term_and_condition(int if_term_and_condition) {
        this.if_term_and_condition = if_term_and_condition;
    }

    public String getTerm_line_1() {
        return term_line_1;
    }

    public void setTerm_line_1(String term_line_1) {
        this.term_line_1 = term_line_1;
    }

    public String getTerm_line_2() {
        return term_line_2;
    }

    public void setTerm_line_2(String term_line_2) {
        this.term_line_2 = term_line_2;
    }

    public String getTerm_line_3() {
        return term_line_3;
    }

    public void setTerm_line_3(String term_line_3) {
        this.term_line_3 = term_line_3;
    }

    public String getTerm_line_4() {
        return term_line_4;
    }

    public void setTerm_line_4(String term_line_4) {
        this.term_line_4 = term_line_4;
    }

    public int getIf_remark_in_bottom_of_invoice() {
        return if_remark_in_bottom_of_invoice;
    }

    public void setIf_remark_in_bottom_of_invoice(int if_remark_in_bottom_of_invoice) {
        this.if_remark_in_bottom_of_invoice = if_remark_in_bottom_of_invoice;
    }

    public int getIf_remark_for_each_product_of_invoice() {
        return if_remark_for_each_product_of_invoice;
    }

    public void setIf_remark_for_each_product_of_invoice(int if_remark_for_each_product_of_invoice) {
        this.if_remark_for_each_product_of_invoice = if_remark_for_each_product_of_invoice;
    }

    public int getIf_unit_of_messure_in_product() {
        return if_unit_of_messure_in_product;
    }

    public void setIf_unit_of_messure_in_product(int if_unit_of_messure_in_product) {
        this.if_unit_of_messure_in_product = if_unit_of_messure_in_product;
    }

    /**
     * The round-off settings are only carried through. No rounding is performed anywhere in this
     * class, and the three ints are not checked against each other.
     */
    public int getIf_round_off() {
        return if_round_off;
    }

    public void setIf_round_off(int if_round_off) {
        this.if_round_off = if_round_off;
    }

    /**
     * Returns the stored int, 0 when the key was missing. Its meaning is left to the caller.
     */
    public int getNearest_rs() {
        return nearest_rs;
    }

    public void setNearest_rs(int nearest_rs) {
        this.nearest_rs = nearest_rs;
    }

    public int getNearest_p() {
        return nearest_p;
    }

    public void setNearest_p(int nearest_p) {
        this.nearest_p = nearest_p;
    }

    /**
     * The four term lines are fixed slots, not a list. Supporting another line would need a new
     * field, key and accessor pair.
     */
    @SerializedName("if_term_and_condition")
    @Expose
    private int if_term_and_condition = 0;
    @SerializedName("term_line_1")
    @Expose
    private String term_line_1;
    @SerializedName("term_line_2")
    @Expose
    private String term_line_2;
    @SerializedName("term_line_3")
    @Expose
    private String term_line_3;
    @SerializedName("term_line_4")
    @Expose
    private String term_line_4;
    /**
     * The remark and unit-of-measure flags are ints with 0 defaults, following the same
     * missing-key behavior as the other print flags.
     */
    @SerializedName("if_remark_in_bottom_of_invoice")
    @Expose
    private int if_remark_in_bottom_of_invoice = 0;
    @SerializedName("if_remark_for_each_product_of_invoice")
    @Expose
    private int if_remark_for_each_product_of_invoice = 0;
    @SerializedName("if_unit_of_messure_in_product")
    @Expose
    private int if_unit_of_messure_in_product = 0;
    /**
     * If the JSON sends a number with a fraction, such as 1.5, Gson fails on these int fields
     * rather than truncating.
     */
    @SerializedName("if_round_off")
    @Expose
    private int if_round_off = 0;
    @SerializedName("nearest_rs")
    @Expose
    private int nearest_rs = 0;
    @SerializedName("nearest_p")
    @Expose
    private int nearest_p = 0;


    /**
     * Returns the flag for the third address line. It and the line's text in addresss_line_3 are
     * stored independently.
     */
    public int getIf_addresss_line_3() {
        return if_addresss_line_3;
    }

    public void setIf_addresss_line_3(int if_addresss_line_3) {
        this.if_addresss_line_3 = if_addresss_line_3;
    }

    @SerializedName("if_addresss_line_3")
    @Expose
    private int if_addresss_line_3 = 0;

    /**
     * The remaining accessors are one-line pass-throughs. None copies, trims or defaults its
     * value, so what a setter receives is exactly what the matching getter later returns.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public void setShopPhoneNumber(String shopPhoneNumber) {
        this.shopPhoneNumber = shopPhoneNumber;
    }

    public String getIsPhoneActivated() {
        return isPhoneActivated;
    }

    public void setIsPhoneActivated(String isPhoneActivated) {
        this.isPhoneActivated = isPhoneActivated;
    }

    public String getPhoneActivationKey() {
        return phoneActivationKey;
    }

    public void setPhoneActivationKey(String phoneActivationKey) {
        this.phoneActivationKey = phoneActivationKey;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getShopLandlineNumber() {
        return shopLandlineNumber;
    }

    public void setShopLandlineNumber(String shopLandlineNumber) {
        this.shopLandlineNumber = shopLandlineNumber;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsEmailActivated() {
        return isEmailActivated;
    }

    public void setIsEmailActivated(String isEmailActivated) {
        this.isEmailActivated = isEmailActivated;
    }

    public String getEmailActivationKey() {
        return emailActivationKey;
    }

    public void setEmailActivationKey(String emailActivationKey) {
        this.emailActivationKey = emailActivationKey;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns text, so a caller doing math must parse it. For example, Integer.parseInt("100")
     * gives 100, while a null here makes Integer.parseInt throw NumberFormatException.
     */
    public String getPointsForSale() {
        return pointsForSale;
    }

    public void setPointsForSale(String pointsForSale) {
        this.pointsForSale = pointsForSale;
    }

    public String getRsForSale() {
        return rsForSale;
    }

    public void setRsForSale(String rsForSale) {
        this.rsForSale = rsForSale;
    }

    public String getPointsForRedemption() {
        return pointsForRedemption;
    }

    public void setPointsForRedemption(String pointsForRedemption) {
        this.pointsForRedemption = pointsForRedemption;
    }

    public String getRsForRedemption() {
        return rsForRedemption;
    }

    public void setRsForRedemption(String rsForRedemption) {
        this.rsForRedemption = rsForRedemption;
    }

    public String getVipRsPerMonth() {
        return vipRsPerMonth;
    }

    public void setVipRsPerMonth(String vipRsPerMonth) {
        this.vipRsPerMonth = vipRsPerMonth;
    }

    public String getVipTimePeriod() {
        return vipTimePeriod;
    }

    public void setVipTimePeriod(String vipTimePeriod) {
        this.vipTimePeriod = vipTimePeriod;
    }

    public String getPremiumRsPerMonth() {
        return premiumRsPerMonth;
    }

    public void setPremiumRsPerMonth(String premiumRsPerMonth) {
        this.premiumRsPerMonth = premiumRsPerMonth;
    }

    public String getPremiumTimePeriod() {
        return premiumTimePeriod;
    }

    public void setPremiumTimePeriod(String premiumTimePeriod) {
        this.premiumTimePeriod = premiumTimePeriod;
    }

    public String getMinPointsForRed() {
        return minPointsForRed;
    }

    public void setMinPointsForRed(String minPointsForRed) {
        this.minPointsForRed = minPointsForRed;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerMobileNumber() {
        return managerMobileNumber;
    }

    public void setManagerMobileNumber(String managerMobileNumber) {
        this.managerMobileNumber = managerMobileNumber;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopPrefix() {
        return shopPrefix;
    }

    public void setShopPrefix(String shopPrefix) {
        this.shopPrefix = shopPrefix;
    }

    public String getHasMultiUsers() {
        return hasMultiUsers;
    }

    public void setHasMultiUsers(String hasMultiUsers) {
        this.hasMultiUsers = hasMultiUsers;
    }

    public String getHasMultiLocations() {
        return hasMultiLocations;
    }

    public void setHasMultiLocations(String hasMultiLocations) {
        this.hasMultiLocations = hasMultiLocations;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getIsProductDisplayed() {
        return isProductDisplayed;
    }

    public void setIsProductDisplayed(String isProductDisplayed) {
        this.isProductDisplayed = isProductDisplayed;
    }

    public String getIsManageInventory() {
        return isManageInventory;
    }

    public void setIsManageInventory(String isManageInventory) {
        this.isManageInventory = isManageInventory;
    }

    public String getIsQtyAvailable() {
        return isQtyAvailable;
    }

    public void setIsQtyAvailable(String isQtyAvailable) {
        this.isQtyAvailable = isQtyAvailable;
    }

    public String getCustomerDefaultPointsFlag() {
        return customerDefaultPointsFlag;
    }

    public void setCustomerDefaultPointsFlag(String customerDefaultPointsFlag) {
        this.customerDefaultPointsFlag = customerDefaultPointsFlag;
    }

    public String getCustomerDefaultPoints() {
        return customerDefaultPoints;
    }

    public void setCustomerDefaultPoints(String customerDefaultPoints) {
        this.customerDefaultPoints = customerDefaultPoints;
    }

    public String getIsDefaultCategoryLoaded() {
        return isDefaultCategoryLoaded;
    }

    public void setIsDefaultCategoryLoaded(String isDefaultCategoryLoaded) {
        this.isDefaultCategoryLoaded = isDefaultCategoryLoaded;
    }

    /**
     * The GST switch as a String or null. There is no boolean conversion, so "0", "1" and null are
     * all distinct results.
     */
    public String getHasGst() {
        return hasGst;
    }

    public void setHasGst(String hasGst) {
        this.hasGst = hasGst;
    }

    public String getHasPrint() {
        return hasPrint;
    }

    public void setHasPrint(String hasPrint) {
        this.hasPrint = hasPrint;
    }

    public String getVatType() {
        return vatType;
    }

    public void setVatType(String vatType) {
        this.vatType = vatType;
    }

    public String getDefaultSGST() {
        return defaultSGST;
    }

    public void setDefaultSGST(String defaultSGST) {
        this.defaultSGST = defaultSGST;
    }

    public String getDefaultCGST() {
        return defaultCGST;
    }

    public void setDefaultCGST(String defaultCGST) {
        this.defaultCGST = defaultCGST;
    }

    public String getGstTinNumber() {
        return gstTinNumber;
    }

    public void setGstTinNumber(String gstTinNumber) {
        this.gstTinNumber = gstTinNumber;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Returns "0" for a freshly constructed object, or for one mapped from JSON that lacked the
     * key.
     */
    public String getCustomer_gst_required() {
        return customer_gst_required;
    }

    public void setCustomer_gst_required(String customer_gst_required) {
        this.customer_gst_required = customer_gst_required;
    }

    public String getVendor_gst_required() {
        return vendor_gst_required;
    }

    public void setVendor_gst_required(String vendor_gst_required) {
        this.vendor_gst_required = vendor_gst_required;
    }

    /**
     * The opening balance stays a String and is not checked to be numeric.
     */
    public String getCash_opening_balance() {
        return cash_opening_balance;
    }

    public void setCash_opening_balance(String cash_opening_balance) {
        this.cash_opening_balance = cash_opening_balance;
    }

    public String getCash_opening_balance_date() {
        return cash_opening_balance_date;
    }

    public void setCash_opening_balance_date(String cash_opening_balance_date) {
        this.cash_opening_balance_date = cash_opening_balance_date;
    }

    public String getIs_using_outstanding() {
        return is_using_outstanding;
    }

    public void setIs_using_outstanding(String is_using_outstanding) {
        this.is_using_outstanding = is_using_outstanding;
    }

    public String getEnable_invoice_sms_from_app() {
        return enable_invoice_sms_from_app;
    }

    public void setEnable_invoice_sms_from_app(String enable_invoice_sms_from_app) {
        this.enable_invoice_sms_from_app = enable_invoice_sms_from_app;
    }

    public String getIs_using_financial_accounting() {
        return is_using_financial_accounting;
    }

    public void setIs_using_financial_accounting(String is_using_financial_accounting) {
        this.is_using_financial_accounting = is_using_financial_accounting;
    }

    public String getFinancial_month() {
        return financial_month;
    }

    public void setFinancial_month(String financial_month) {
        this.financial_month = financial_month;
    }

    /**
     * The limit is text and is not enforced anywhere in this class.
     */
    public String getMax_journal_accounts() {
        return max_journal_accounts;
    }

    public void setMax_journal_accounts(String max_journal_accounts) {
        this.max_journal_accounts = max_journal_accounts;
    }

    public String getSales_account_group_id() {
        return sales_account_group_id;
    }

    public void setSales_account_group_id(String sales_account_group_id) {
        this.sales_account_group_id = sales_account_group_id;
    }

    public String getPurchase_account_group_id() {
        return purchase_account_group_id;
    }

    public void setPurchase_account_group_id(String purchase_account_group_id) {
        this.purchase_account_group_id = purchase_account_group_id;
    }

    public String getCash_bank_account_group_id() {
        return cash_bank_account_group_id;
    }

    public void setCash_bank_account_group_id(String cash_bank_account_group_id) {
        this.cash_bank_account_group_id = cash_bank_account_group_id;
    }

    public String getSales_account_id() {
        return sales_account_id;
    }

    public void setSales_account_id(String sales_account_id) {
        this.sales_account_id = sales_account_id;
    }

    public String getPurchase_account_id() {
        return purchase_account_id;
    }

    public void setPurchase_account_id(String purchase_account_id) {
        this.purchase_account_id = purchase_account_id;
    }

    public String getSales_cgst_account_id() {
        return sales_cgst_account_id;
    }

    public void setSales_cgst_account_id(String sales_cgst_account_id) {
        this.sales_cgst_account_id = sales_cgst_account_id;
    }

    public String getSales_sgst_account_id() {
        return sales_sgst_account_id;
    }

    public void setSales_sgst_account_id(String sales_sgst_account_id) {
        this.sales_sgst_account_id = sales_sgst_account_id;
    }

    public String getPurchase_cgst_account_id() {
        return purchase_cgst_account_id;
    }

    public void setPurchase_cgst_account_id(String purchase_cgst_account_id) {
        this.purchase_cgst_account_id = purchase_cgst_account_id;
    }

    public String getPurchase_sgst_account_id() {
        return purchase_sgst_account_id;
    }

    public void setPurchase_sgst_account_id(String purchase_sgst_account_id) {
        this.purchase_sgst_account_id = purchase_sgst_account_id;
    }

    public String getSales_discount_account_id() {
        return sales_discount_account_id;
    }

    public void setSales_discount_account_id(String sales_discount_account_id) {
        this.sales_discount_account_id = sales_discount_account_id;
    }

    public String getPurchase_discount_account_id() {
        return purchase_discount_account_id;
    }

    public void setPurchase_discount_account_id(String purchase_discount_account_id) {
        this.purchase_discount_account_id = purchase_discount_account_id;
    }

    /**
     * Account-name getters return the name fields only and never look up or refresh them from the
     * matching id.
     */
    public String getSales_account_name() {
        return sales_account_name;
    }

    public void setSales_account_name(String sales_account_name) {
        this.sales_account_name = sales_account_name;
    }

    public String getSales_cgst_account_name() {
        return sales_cgst_account_name;
    }

    public void setSales_cgst_account_name(String sales_cgst_account_name) {
        this.sales_cgst_account_name = sales_cgst_account_name;
    }

    public String getSales_sgst_account_name() {
        return sales_sgst_account_name;
    }

    public void setSales_sgst_account_name(String sales_sgst_account_name) {
        this.sales_sgst_account_name = sales_sgst_account_name;
    }

    public String getSales_discount_account_name() {
        return sales_discount_account_name;
    }

    public void setSales_discount_account_name(String sales_discount_account_name) {
        this.sales_discount_account_name = sales_discount_account_name;
    }

    public String getPurchase_account_name() {
        return purchase_account_name;
    }

    public void setPurchase_account_name(String purchase_account_name) {
        this.purchase_account_name = purchase_account_name;
    }

    public String getPurchase_cgst_account_name() {
        return purchase_cgst_account_name;
    }

    public void setPurchase_cgst_account_name(String purchase_cgst_account_name) {
        this.purchase_cgst_account_name = purchase_cgst_account_name;
    }

    public String getPurchase_sgst_account_name() {
        return purchase_sgst_account_name;
    }

    public void setPurchase_sgst_account_name(String purchase_sgst_account_name) {
        this.purchase_sgst_account_name = purchase_sgst_account_name;
    }

    public String getPurchase_discount_account_name() {
        return purchase_discount_account_name;
    }

    public void setPurchase_discount_account_name(String purchase_discount_account_name) {
        this.purchase_discount_account_name = purchase_discount_account_name;
    }

    public String getFinancial_start_date() {
        return financial_start_date;
    }

    public void setFinancial_start_date(String financial_start_date) {
        this.financial_start_date = financial_start_date;
    }

    /**
     * Returns "0" by default, whereas getIs_using_purchase_order returns null when its key was
     * missing.
     */
    public String getIs_using_sales_order() {
        return is_using_sales_order;
    }

    public void setIs_using_sales_order(String is_using_sales_order) {
        this.is_using_sales_order = is_using_sales_order;
    }

    public String getIs_using_purchase_order() {
        return is_using_purchase_order;
    }

    public void setIs_using_purchase_order(String is_using_purchase_order) {
        this.is_using_purchase_order = is_using_purchase_order;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getCash_opening_entry_type() {
        return cash_opening_entry_type;
    }

    public void setCash_opening_entry_type(String cash_opening_entry_type) {
        this.cash_opening_entry_type = cash_opening_entry_type;
    }

    /**
     * Returns 0 when the key is absent. The value is not bounded by this class, so callers that
     * use it to read the mode_of_payment_1 to mode_of_payment_10 getters must keep to that range
     * themselves.
     */
    public int getNo_of_mode_of_payment() {
        return no_of_mode_of_payment;
    }

    public void setNo_of_mode_of_payment(int no_of_mode_of_payment) {
        this.no_of_mode_of_payment = no_of_mode_of_payment;
    }

    /**
     * Each numbered getter returns only its own slot. There is no indexed access, so callers
     * choose the getter by number explicitly.
     */
    public String getMode_of_payment_1() {
        return mode_of_payment_1;
    }

    public void setMode_of_payment_1(String mode_of_payment_1) {
        this.mode_of_payment_1 = mode_of_payment_1;
    }

    public String getMode_of_payment_2() {
        return mode_of_payment_2;
    }

    public void setMode_of_payment_2(String mode_of_payment_2) {
        this.mode_of_payment_2 = mode_of_payment_2;
    }

    public String getMode_of_payment_3() {
        return mode_of_payment_3;
    }

    public void setMode_of_payment_3(String mode_of_payment_3) {
        this.mode_of_payment_3 = mode_of_payment_3;
    }

    public String getMode_of_payment_4() {
        return mode_of_payment_4;
    }

    public void setMode_of_payment_4(String mode_of_payment_4) {
        this.mode_of_payment_4 = mode_of_payment_4;
    }

    public String getMode_of_payment_5() {
        return mode_of_payment_5;
    }

    public void setMode_of_payment_5(String mode_of_payment_5) {
        this.mode_of_payment_5 = mode_of_payment_5;
    }

    public String getMode_of_payment_6() {
        return mode_of_payment_6;
    }

    public void setMode_of_payment_6(String mode_of_payment_6) {
        this.mode_of_payment_6 = mode_of_payment_6;
    }

    public String getMode_of_payment_7() {
        return mode_of_payment_7;
    }

    public void setMode_of_payment_7(String mode_of_payment_7) {
        this.mode_of_payment_7 = mode_of_payment_7;
    }

    public String getMode_of_payment_8() {
        return mode_of_payment_8;
    }

    public void setMode_of_payment_8(String mode_of_payment_8) {
        this.mode_of_payment_8 = mode_of_payment_8;
    }

    public String getMode_of_payment_9() {
        return mode_of_payment_9;
    }

    public void setMode_of_payment_9(String mode_of_payment_9) {
        this.mode_of_payment_9 = mode_of_payment_9;
    }

    public String getMode_of_payment_10() {
        return mode_of_payment_10;
    }

    public void setMode_of_payment_10(String mode_of_payment_10) {
        this.mode_of_payment_10 = mode_of_payment_10;
    }

    /**
     * An int with no initializer, so it starts at 0 through Java's field default rather than an
     * explicit assignment.
     */
    @SerializedName("no_of_mode_of_payment")
    @Expose
    private int no_of_mode_of_payment;

    /**
     * Ten fixed payment-mode slots stored as separate keys. Slots beyond the count the server
     * filled are simply left null.
     */
    @SerializedName("mode_of_payment_1")
    @Expose
    private String mode_of_payment_1;

    @SerializedName("mode_of_payment_2")
    @Expose
    private String mode_of_payment_2;

    @SerializedName("mode_of_payment_3")
    @Expose
    private String mode_of_payment_3;

    @SerializedName("mode_of_payment_4")
    @Expose
    private String mode_of_payment_4;

    @SerializedName("mode_of_payment_5")
    @Expose
    private String mode_of_payment_5;

    @SerializedName("mode_of_payment_6")
    @Expose
    private String mode_of_payment_6;

    @SerializedName("mode_of_payment_7")
    @Expose
    private String mode_of_payment_7;

    @SerializedName("mode_of_payment_8")
    @Expose
    private String mode_of_payment_8;

    @SerializedName("mode_of_payment_9")
    @Expose
    private String mode_of_payment_9;

    @SerializedName("mode_of_payment_10")
    @Expose
    private String mode_of_payment_10;

    /**
     * The logo value is stored as text only. Nothing here loads, validates or decodes it.
     */
    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    @SerializedName("shop_logo")
    @Expose
    private String shop_logo;

    /**
     * Integration flag kept as a String with no default, so a missing key yields null.
     */
    @SerializedName("is_using_sfa_integaration")
    @Expose
    private String is_using_sfa_integaration;

    public String getIs_using_sfa_integaration() {
        return is_using_sfa_integaration;
    }

    public void setIs_using_sfa_integaration(String is_using_sfa_integaration) {
        this.is_using_sfa_integaration = is_using_sfa_integaration;
    }

    /**
     * Three independent Strings. Setting one does not check or clear the others.
     */
    public String getSupersales_company_id() {
        return supersales_company_id;
    }

    public void setSupersales_company_id(String supersales_company_id) {
        this.supersales_company_id = supersales_company_id;
    }

    public String getSupersales_customer_mobile() {
        return supersales_customer_mobile;
    }

    public void setSupersales_customer_mobile(String supersales_customer_mobile) {
        this.supersales_customer_mobile = supersales_customer_mobile;
    }

    public String getSupersales_customer_code() {
        return supersales_customer_code;
    }

    public void setSupersales_customer_code(String supersales_customer_code) {
        this.supersales_customer_code = supersales_customer_code;
    }

    @SerializedName("supersales_company_id")
    @Expose
    private String supersales_company_id;

    @SerializedName("supersales_customer_mobile")
    @Expose
    private String supersales_customer_mobile;

    @SerializedName("supersales_customer_code")
    @Expose
    private String supersales_customer_code;

    /**
     * The key is requireSapApi in camel case, unlike the snake_case keys elsewhere, so the JSON
     * must use that exact form for Gson to fill it.
     */
    public String getRequireSapApi() {
        return requireSapApi;
    }

    public void setRequireSapApi(String requireSapApi) {
        this.requireSapApi = requireSapApi;
    }

    /**
     * With no initializer, this is null until the JSON or a setter provides a value.
     */
    @SerializedName("requireSapApi")
    @Expose
    private String requireSapApi;


}
