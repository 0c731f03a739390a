/*
 * Carries one customer receipt both ways: Gson fills the annotated fields from the server's JSON,
 * and the setters let a row of the local table be loaded into the same object. All values but
 * local_id are Strings as received, so amounts and dates are parsed by the code that uses them.
 * Being Serializable, an instance and its fields can pass through Java object serialization.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A receipt from a customer (outstanding receipts), as stored in the receipt table and sent by the server
 * in receipts_object.
 */
public class ReceiptData implements Serializable {

    /**
     * Local table row key; it alone has no JSON annotation, and within this class only setLocal_id
     * writes it.
     */
    private int local_id;
    /**
     * Server-side id, kept apart from local_id; match local and server rows on the right one.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    @SerializedName("receipt_type")
    @Expose
    private String receipt_type;
    /**
     * Ties the receipt to its customer; name is stored next to it, so the two can drift apart if
     * only one is updated.
     */
    @SerializedName("customer_id")
    @Expose
    private String customer_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * receipt_mode and bank_account_id are plain text and the class sets no link between them.
     */
    @SerializedName("receipt_mode")
    @Expose
    private String receipt_mode;
    @SerializedName("bank_account_id")
    @Expose
    private String bank_account_id;
    /**
     * Amount as text, e.g. "1200"; parse before summing or comparing, since as strings "1200"
     * sorts before "300".
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("reference_number")
    @Expose
    private String reference_number;
    @SerializedName("user_type")
    @Expose
    private String user_type;
    /**
     * Record timestamps, separate from date, which is the receipt date itself.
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

    public String getReceipt_type() {
        return receipt_type;
    }

    public void setReceipt_type(String receipt_type) {
        this.receipt_type = receipt_type;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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
