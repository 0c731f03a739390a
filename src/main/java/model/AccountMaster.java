/*
 * Describes one account record exchanged as JSON through Gson: identity, group, opening and
 * current balances, debit and credit totals over three periods, and payment, receipt and journal
 * totals. Every amount and date is held as a String exactly as received, so any arithmetic happens
 * after parsing outside this class. No field has an initializer, so a missing key leaves a String
 * null and local_id at 0. The text form of an instance is its name alone.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable is implemented without a declared serialVersionUID, so the runtime derives the
 * version from the class structure. Adding, removing or retyping a field changes that version, and
 * serialized instances of the earlier shape will then fail to load.
 */
public class AccountMaster implements Serializable {

    /**
     * local_id is a primitive int, so a missing key or a JSON null leaves it at 0. In the same
     * cases the String id becomes null.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The Java name shopId differs from the JSON key shop_id, and only the SerializedName value
     * controls the key name. Renaming the field keeps the mapping, but changing the annotation
     * breaks it.
     */
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("account_group_id")
    @Expose
    private String account_group_id;
    @SerializedName("entry_type")
    @Expose
    private String entry_type;
    /**
     * The opening balance and its date are raw strings, so parse the balance before adding
     * anything to it. Concatenating "100" and "50" gives "10050", not 150.
     */
    @SerializedName("opening_balance")
    @Expose
    private String opening_balance;
    @SerializedName("opening_balance_date")
    @Expose
    private String opening_balance_date;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("current_balance")
    @Expose
    private String current_balance;
    /**
     * The six total fields form debit and credit pairs for the cumulative, current-year and
     * previous-year periods. Their keys, including the spelling Cummulative, must match the
     * payload exactly, or Gson leaves the fields null.
     */
    @SerializedName("totalDebitCummulative")
    @Expose
    private String totalDebitCummulative;
    @SerializedName("totalCreditCummulative")
    @Expose
    private String totalCreditCummulative;
    @SerializedName("totalDebitCurrentYear")
    @Expose
    private String totalDebitCurrentYear;
    @SerializedName("totalCreditCurrentYear")
    @Expose
    private String totalCreditCurrentYear;
    @SerializedName("totalDebitPreviousYear")
    @Expose
    private String totalDebitPreviousYear;
    @SerializedName("totalCreditPreviousYear")
    @Expose
    private String totalCreditPreviousYear;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;
    /**
     * The group name is carried next to account_group_id. Nothing here keeps the two consistent
     * when one is changed through its setter.
     */
    @SerializedName("account_group_name")
    @Expose
    private String account_group_name;
    /**
     * These totals are also Strings. Gson's string reading accepts a JSON number, so 250 in the
     * payload arrives here as the text "250".
     */
    @SerializedName("total_payments")
    @Expose
    private String total_payments;
    @SerializedName("total_receipts")
    @Expose
    private String total_receipts;
    @SerializedName("total_journals")
    @Expose
    private String total_journals;

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAccount_group_id() {
        return account_group_id;
    }

    public void setAccount_group_id(String account_group_id) {
        this.account_group_id = account_group_id;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    public String getOpening_balance_date() {
        return opening_balance_date;
    }

    public void setOpening_balance_date(String opening_balance_date) {
        this.opening_balance_date = opening_balance_date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrent_balance() {
        return current_balance;
    }

    public void setCurrent_balance(String current_balance) {
        this.current_balance = current_balance;
    }

    public String getTotalDebitCummulative() {
        return totalDebitCummulative;
    }

    public void setTotalDebitCummulative(String totalDebitCummulative) {
        this.totalDebitCummulative = totalDebitCummulative;
    }

    public String getTotalCreditCummulative() {
        return totalCreditCummulative;
    }

    public void setTotalCreditCummulative(String totalCreditCummulative) {
        this.totalCreditCummulative = totalCreditCummulative;
    }

    public String getTotalDebitCurrentYear() {
        return totalDebitCurrentYear;
    }

    public void setTotalDebitCurrentYear(String totalDebitCurrentYear) {
        this.totalDebitCurrentYear = totalDebitCurrentYear;
    }

    public String getTotalCreditCurrentYear() {
        return totalCreditCurrentYear;
    }

    public void setTotalCreditCurrentYear(String totalCreditCurrentYear) {
        this.totalCreditCurrentYear = totalCreditCurrentYear;
    }

    public String getTotalDebitPreviousYear() {
        return totalDebitPreviousYear;
    }

    public void setTotalDebitPreviousYear(String totalDebitPreviousYear) {
        this.totalDebitPreviousYear = totalDebitPreviousYear;
    }

    public String getTotalCreditPreviousYear() {
        return totalCreditPreviousYear;
    }

    public void setTotalCreditPreviousYear(String totalCreditPreviousYear) {
        this.totalCreditPreviousYear = totalCreditPreviousYear;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAccount_group_name() {
        return account_group_name;
    }

    public void setAccount_group_name(String account_group_name) {
        this.account_group_name = account_group_name;
    }

    public String getTotal_payments() {
        return total_payments;
    }

    public void setTotal_payments(String total_payments) {
        this.total_payments = total_payments;
    }

    public String getTotal_receipts() {
        return total_receipts;
    }

    public void setTotal_receipts(String total_receipts) {
        this.total_receipts = total_receipts;
    }

    public String getTotal_journals() {
        return total_journals;
    }

    public void setTotal_journals(String total_journals) {
        this.total_journals = total_journals;
    }

    /**
     * Returns only name, so a display that relies on toString shows the account name. It returns
     * null when name is unset.
     */
    @Override
    public String toString() {
        return name;
    }
}
