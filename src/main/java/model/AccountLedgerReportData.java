/*
 * Holds one ledger line as Gson reads it, each field taking the JSON key in its @SerializedName.
 * Most fields have only getters; reference_number, description and amount also have setters, so
 * only those three can be changed after parsing. Every value, dates and money included, is a
 * String.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One journal line of an account ledger; opening_balance is the account's balance before the
 * first line.
 */
public class AccountLedgerReportData implements Serializable {

    /**
     * date stays as the server's string; sorting or comparing lines means parsing it first.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("voucher_number")
    @Expose
    private String voucher_number;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("account_name")
    @Expose
    private String account_name;
    /**
     * bank_name, payment_mode and reference_number are left null when the JSON omits them, because
     * Gson only sets the fields it finds.
     */
    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    @SerializedName("reference_number")
    @Expose
    private String reference_number;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("entry_type")
    @Expose
    private String entry_type;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Kept as a String like amount; parse both before building a running balance, and expect null
     * when the server leaves it out.
     */
    @SerializedName("opening_balance")
    @Expose
    private String opening_balance;

    public String getDate() {
        return date;
    }

    public String getVoucher_number() {
        return voucher_number;
    }

    public String getSource() {
        return source;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getPayment_mode() {
        return payment_mode;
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

    public String getEntry_type() {
        return entry_type;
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
}
