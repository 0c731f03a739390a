/*
 * Holds one purchase return entry, the element type of VendorPurchaseData's returns list. It has
 * the same invoice and amount fields as the parent entry, but it is identified by
 * purchase_return_id instead of purchase_id. Every field is a String, so an instance can go
 * through Java serialization as it is.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VendorPurchaseReturnData implements Serializable {
    @SerializedName("payment_purchase_id")
    @Expose
    private String payment_purchase_id;
    @SerializedName("purchase_return_id")
    @Expose
    private String purchase_return_id;
    /**
     * A free-form string that is stored as given, with no set of allowed values checked.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("invoice_id")
    @Expose
    private String invoice_id;
    @SerializedName("invoice_date")
    @Expose
    private String invoice_date;
    /**
     * Amounts are kept as the raw strings from the JSON. A missing key leaves the field null, so
     * parsing it without a null check fails.
     */
    @SerializedName("bill_amount")
    @Expose
    private String bill_amount;
    @SerializedName("outstanding_amount")
    @Expose
    private String outstanding_amount;
    @SerializedName("paid_amount")
    @Expose
    private String paid_amount;

    public String getPayment_purchase_id() {
        return payment_purchase_id;
    }

    public void setPayment_purchase_id(String payment_purchase_id) {
        this.payment_purchase_id = payment_purchase_id;
    }

    public String getPurchase_return_id() {
        return purchase_return_id;
    }

    public void setPurchase_return_id(String purchase_return_id) {
        this.purchase_return_id = purchase_return_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getOutstanding_amount() {
        return outstanding_amount;
    }

    public void setOutstanding_amount(String outstanding_amount) {
        this.outstanding_amount = outstanding_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }
}
