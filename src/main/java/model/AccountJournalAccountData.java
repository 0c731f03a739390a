/*
 * Maps one account line of a journal voucher to and from JSON through Gson: each annotated field
 * takes the key named in its @SerializedName. Every field has a getter and a setter except
 * local_id, which has only a setter. All values other than local_id are Strings, money and dates
 * included.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One account line of a journal voucher: a debit or credit (entry_type) of amount on an account.
 */
public class AccountJournalAccountData implements Serializable {

    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    /**
     * journal_id holds the server's journal id and localJournalID below holds the local row; both
     * are Strings kept apart, so setting one never updates the other.
     */
    @SerializedName("journal_id")
    @Expose
    private String journalID;
    /**
     * Local row id of the journal; not part of the JSON.
     */
    private String localJournalID;
    @SerializedName("voucher_number")
    @Expose
    private String voucher_number;
    /**
     * account_name travels with account_id as a separate copy; changing one does not change the
     * other.
     */
    @SerializedName("account_id")
    @Expose
    private String account_id;
    @SerializedName("account_name")
    @Expose
    private String account_name;
    /**
     * The Java name differs from the JSON key entry_type, so renaming the field leaves the payload
     * unchanged.
     */
    @SerializedName("entry_type")
    @Expose
    private String account_entry_type;
    /**
     * Amounts are Strings, as the JSON gives them; parse them before summing debits against
     * credits, and expect null when the key is absent.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private String date;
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

    public String getJournalID() {
        return journalID;
    }

    public void setJournalID(String journalID) {
        this.journalID = journalID;
    }

    public String getLocalJournalID() {
        return localJournalID;
    }

    public void setLocalJournalID(String localJournalID) {
        this.localJournalID = localJournalID;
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

    public String getAccount_entry_type() {
        return account_entry_type;
    }

    public void setAccount_entry_type(String account_entry_type) {
        this.account_entry_type = account_entry_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
