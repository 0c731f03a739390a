/*
 * Holds one customer record as plain fields that Gson maps to and from JSON through the snake_case
 * key in each @SerializedName, with one getter and setter pair per field and no logic between
 * them. Most values, amounts and dates included, are kept as text exactly as received; only
 * local_id, isUpdated, the two GST state codes, c_default_payment_mode and c_credit_days are ints.
 * Two fields start with defaults, opening_balance "0" and opening_entry_type "1", which survive
 * Gson parsing when their keys are absent. Serializable lets a whole record pass through Java
 * serialization, and toString yields just the name.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written by Java serialization before such a change can
 * no longer be read back into this class.
 */
public class Customer implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gst_tin_number")
    @Expose
    private String gstTinNumber;
    @SerializedName("customer_selected")
    @Expose
    private String customerSelected;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("birth_date")
    @Expose
    private String birthDate;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * The points and offer amount fields are Strings, so Gson stores whatever text the JSON holds
     * and does no arithmetic or range check; any caller doing sums must parse them and handle null
     * when the key was missing.
     */
    @SerializedName("current_points")
    @Expose
    private String currentPoints;
    @SerializedName("points_credit")
    @Expose
    private String pointsCredit;
    @SerializedName("points_used")
    @Expose
    private String pointsUsed;
    @SerializedName("offer_amount_balance")
    @Expose
    private String offerAmountBalance;
    @SerializedName("offer_amount_credit")
    @Expose
    private String offerAmountCredit;
    @SerializedName("offer_amount_used")
    @Expose
    private String offerAmountUsed;
    /**
     * isDeleted is text while isUpdated is an int, so the two flags are compared differently: one
     * by string equality, the other numerically, with an absent is_updated key leaving 0.
     */
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    /**
     * As an int, local_id reads 0 when the key is absent. Gson also accepts a numeric string such
     * as "12" here, but non-numeric text makes parsing fail with a JsonSyntaxException instead of
     * leaving the field unset.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("is_updated")
    @Expose
    private int isUpdated;

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("opening_balance_date")
    @Expose
    private String opening_balance_date;
    /**
     * Gson builds this class through its implicit no-arg constructor, so the "0" initializer runs
     * first and only a present opening_balance key replaces it; for example, JSON lacking that key
     * yields getOpening_balance() == "0", not null.
     */
    @SerializedName("opening_balance")
    @Expose
    private String opening_balance = "0";
    @SerializedName("outstanding_opening_balance")
    @Expose
    private String outstanding_opening_balance;
    /**
     * The c_ prefixed fields together with address form one address group: three lines, city,
     * state, an int state code and a pincode, each filled independently with no check that they
     * agree.
     */
    @SerializedName("c_address_line_2")
    @Expose
    private String c_address_line_2;
    @SerializedName("c_address_line_3")
    @Expose
    private String c_address_line_3;
    @SerializedName("c_city")
    @Expose
    private String c_city;
    @SerializedName("c_state")
    @Expose
    private String c_state;

    /**
     * An int, so a missing c_gst_state_code key reads as 0, which cannot be told apart from an
     * explicit 0 in the JSON.
     */
    @SerializedName("c_gst_state_code")
    @Expose
    private int c_gst_state_code;
    @SerializedName("c_pincode")
    @Expose
    private String c_pincode;
    /**
     * The cs_ prefixed fields mirror the c_ group with their own name, first address line and GST
     * number; nothing copies values between the two groups, so each must be set on its own.
     */
    @SerializedName("cs_name")
    @Expose
    private String cs_name;
    @SerializedName("cs_address_line_1")
    @Expose
    private String cs_address_line_1;
    @SerializedName("cs_address_line_2")
    @Expose
    private String cs_address_line_2;
    @SerializedName("cs_address_line_3")
    @Expose
    private String cs_address_line_3;
    @SerializedName("cs_city")
    @Expose
    private String cs_city;
    @SerializedName("cs_state")
    @Expose
    private String cs_state;
    @SerializedName("cs_gst_state_code")
    @Expose
    private int cs_gst_state_code;
    @SerializedName("cs_pincode")
    @Expose
    private String cs_pincode;
    @SerializedName("cs_gst_number")
    @Expose
    private String cs_gst_number;
    @SerializedName("c_default_payment_mode")
    @Expose
    private int c_default_payment_mode;
    /**
     * Defaults to "1" the same way opening_balance defaults to "0": kept when the JSON has no
     * opening_entry_type key, replaced when it has one.
     */
    @SerializedName("opening_entry_type")
    @Expose
    private String opening_entry_type = "1";
    /**
     * c_credit_days and c_default_payment_mode are ints, so both read 0 when their keys are
     * absent.
     */
    @SerializedName("c_credit_days")
    @Expose
    private int c_credit_days;
    @SerializedName("c_tax_applicable")
    @Expose
    private String c_tax_applicable;


    /**
     * The accessors read and write fields directly with no validation, trimming or null checks, so
     * any value, null included, set here is what Gson later writes out.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGstTinNumber() {
        return gstTinNumber;
    }

    public void setGstTinNumber(String gstTinNumber) {
        this.gstTinNumber = gstTinNumber;
    }

    public String getCustomerSelected() {
        return customerSelected;
    }

    public void setCustomerSelected(String customerSelected) {
        this.customerSelected = customerSelected;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCurrentPoints() {
        return currentPoints;
    }

    public void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }

    public String getPointsCredit() {
        return pointsCredit;
    }

    public void setPointsCredit(String pointsCredit) {
        this.pointsCredit = pointsCredit;
    }

    public String getPointsUsed() {
        return pointsUsed;
    }

    public void setPointsUsed(String pointsUsed) {
        this.pointsUsed = pointsUsed;
    }

    public String getOfferAmountBalance() {
        return offerAmountBalance;
    }

    public void setOfferAmountBalance(String offerAmountBalance) {
        this.offerAmountBalance = offerAmountBalance;
    }

    public String getOfferAmountCredit() {
        return offerAmountCredit;
    }

    public void setOfferAmountCredit(String offerAmountCredit) {
        this.offerAmountCredit = offerAmountCredit;
    }

    public String getOfferAmountUsed() {
        return offerAmountUsed;
    }

    public void setOfferAmountUsed(String offerAmountUsed) {
        this.offerAmountUsed = offerAmountUsed;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    /**
     * Returns the name field alone, so any text built from a Customer shows only the name, and the
     * literal "null" if the name was never set.
     */
    @Override
    public String toString() {
        return name;
    }


    public String getOpening_balance_date() {
        return opening_balance_date;
    }

    public void setOpening_balance_date(String opening_balance_date) {
        this.opening_balance_date = opening_balance_date;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    /**
     * Passing null here replaces the "0" default, so later reads return null rather than "0".
     */
    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    public String getOutstanding_opening_balance() {
        return outstanding_opening_balance;
    }

    public void setOutstanding_opening_balance(String outstanding_opening_balance) {
        this.outstanding_opening_balance = outstanding_opening_balance;
    }

    public String getC_address_line_2() {
        return c_address_line_2;
    }

    public void setC_address_line_2(String c_address_line_2) {
        this.c_address_line_2 = c_address_line_2;
    }

    public String getC_address_line_3() {
        return c_address_line_3;
    }

    public void setC_address_line_3(String c_address_line_3) {
        this.c_address_line_3 = c_address_line_3;
    }

    public String getC_city() {
        return c_city;
    }

    public void setC_city(String c_city) {
        this.c_city = c_city;
    }

    public String getC_state() {
        return c_state;
    }

    public void setC_state(String c_state) {
        this.c_state = c_state;
    }

    public int getC_gst_state_code() {
        return c_gst_state_code;
    }

    public void setC_gst_state_code(int c_gst_state_code) {
        this.c_gst_state_code = c_gst_state_code;
    }

    public String getCs_name() {
        return cs_name;
    }

    public void setCs_name(String cs_name) {
        this.cs_name = cs_name;
    }

    public String getCs_address_line_1() {
        return cs_address_line_1;
    }

    public void setCs_address_line_1(String cs_address_line_1) {
        this.cs_address_line_1 = cs_address_line_1;
    }

    public String getCs_address_line_2() {
        return cs_address_line_2;
    }

    public void setCs_address_line_2(String cs_address_line_2) {
        this.cs_address_line_2 = cs_address_line_2;
    }

    public String getCs_address_line_3() {
        return cs_address_line_3;
    }

    public void setCs_address_line_3(String cs_address_line_3) {
        this.cs_address_line_3 = cs_address_line_3;
    }

    public String getCs_city() {
        return cs_city;
    }

    public void setCs_city(String cs_city) {
        this.cs_city = cs_city;
    }

    public String getCs_state() {
        return cs_state;
    }

    public void setCs_state(String cs_state) {
        this.cs_state = cs_state;
    }

    public int getCs_gst_state_code() {
        return cs_gst_state_code;
    }

    public void setCs_gst_state_code(int cs_gst_state_code) {
        this.cs_gst_state_code = cs_gst_state_code;
    }

    public String getCs_gst_number() {
        return cs_gst_number;
    }

    public void setCs_gst_number(String cs_gst_number) {
        this.cs_gst_number = cs_gst_number;
    }

    public int getC_default_payment_mode() {
        return c_default_payment_mode;
    }

    public void setC_default_payment_mode(int c_default_payment_mode) {
        this.c_default_payment_mode = c_default_payment_mode;
    }

    public int getC_credit_days() {
        return c_credit_days;
    }

    public void setC_credit_days(int c_credit_days) {
        this.c_credit_days = c_credit_days;
    }

    public String getC_tax_applicable() {
        return c_tax_applicable;
    }

    public void setC_tax_applicable(String c_tax_applicable) {
        this.c_tax_applicable = c_tax_applicable;
    }

    public String getOpening_entry_type() {
        return opening_entry_type;
    }

    /**
     * As with setOpening_balance, a null argument overwrites the "1" default.
     */
    public void setOpening_entry_type(String opening_entry_type) {
        this.opening_entry_type = opening_entry_type;
    }

    public String getC_pincode() {
        return c_pincode;
    }

    public void setC_pincode(String c_pincode) {
        this.c_pincode = c_pincode;
    }

    public String getCs_pincode() {
        return cs_pincode;
    }

    public void setCs_pincode(String cs_pincode) {
        this.cs_pincode = cs_pincode;
    }
}
