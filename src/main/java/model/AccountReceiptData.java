/*
 * Holds one receipt voucher as Gson maps it to and from JSON, with each annotated field taking the
 * key named in its @SerializedName. Every value stays a String exactly as sent, amounts and dates
 * included. Plain getters and setters are the whole behaviour: nothing is checked, parsed or
 * defaulted, so an absent key leaves its field null. local_id is the one field without annotations
 * and is written only through setLocal_id.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A receipt voucher of the financial accounting (accounting_receipts_object of the sync).
 */
public class AccountReceiptData implements Serializable {

    /**
     * Row id on the device, apart from the server's id; being an int it reads 0 until setLocal_id
     * is called.
     */
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    @SerializedName("voucher_number")
    @Expose
    private String voucher_number;
    @SerializedName("account_id")
    @Expose
    private String account_id;
    @SerializedName("account_name")
    @Expose
    private String account_name;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("receipt_mode")
    @Expose
    private String receipt_mode;
    /**
     * Not checked against receipt_mode; the class accepts any combination of the two.
     */
    @SerializedName("bank_account_id")
    @Expose
    private String bank_account_id;
    /**
     * Money as text, so anything that adds or compares amounts has to parse it first, and a null
     * or blank value cannot be parsed.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("reference_number")
    @Expose
    private String reference_number;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * created_at and updated_at are kept as the server's strings, not parsed into dates, so their
     * format is whatever the JSON holds.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getVoucher_number() {
        return voucher_number;
    }

    public void setVoucher_number(String voucher_number) {
        this.voucher_number = voucher_number;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReceipt_mode() {
        return receipt_mode;
    }

    public void setReceipt_mode(String receipt_mode) {
        this.receipt_mode = receipt_mode;
    }

    public String getBank_account_id() {
        return bank_account_id;
    }

    public void setBank_account_id(String bank_account_id) {
        this.bank_account_id = bank_account_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
}
