/*
 * Carries one cash-or-bank book line as Gson reads it, with every value a string. Date, voucher,
 * invoice and reference numbers and the opening balance are read-only. Name, description, type,
 * amount and balance have setters, so the app can rewrite a line and store the running balance it
 * computes on the device.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the cash or bank book; balance is worked out on the phone.
 */
public class CashOrBankReportData implements Serializable {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("voucher_number")
    @Expose
    private String voucher_number;
    @SerializedName("invoice_number")
    @Expose
    private String invoice_number;
    @SerializedName("reference_number")
    @Expose
    private String reference_number;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * type is free text from the server; the class does not limit it to any set of values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Amount as text, to be parsed before it is added to or subtracted from a balance.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("opening_balance")
    @Expose
    private String opening_balance;
    /**
     * Filled by setBalance once the device works out the running total; until then it holds
     * whatever the JSON sent, possibly null.
     */
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getDate() {
        return date;
    }

    public String getVoucher_number() {
        return voucher_number;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
