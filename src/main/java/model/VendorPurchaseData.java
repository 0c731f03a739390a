/*
 * Holds one purchase entry in a vendor payment context. It is keyed by payment_purchase_id and
 * purchase_id and carries invoice details, three amounts and the purchase returns linked to it.
 * Gson fills each field from its key. Unlike the return entries it holds, this class does not
 * implement Serializable, so Java object serialization of an instance throws
 * NotSerializableException.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VendorPurchaseData {
    @SerializedName("payment_purchase_id")
    @Expose
    private String payment_purchase_id;
    @SerializedName("purchase_id")
    @Expose
    private String purchase_id;
    /**
     * A free-form string; no value is checked or mapped here.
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
     * Bill, outstanding and paid amounts are separate strings with no link kept between them. For
     * example, calling setPaid_amount("100") leaves outstanding_amount exactly as it was.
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
    /**
     * This is null when "returns" is absent. Each element uses the same invoice and amount keys
     * but is identified by purchase_return_id instead of purchase_id.
     */
    @SerializedName("returns")
    @Expose
    private ArrayList<VendorPurchaseReturnData> returns;

    public String getPayment_purchase_id() {
        return payment_purchase_id;
    }

    public void setPayment_purchase_id(String payment_purchase_id) {
        this.payment_purchase_id = payment_purchase_id;
    }

    public String getPurchase_id() {
        return purchase_id;
    }

    public void setPurchase_id(String purchase_id) {
        this.purchase_id = purchase_id;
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

    public ArrayList<VendorPurchaseReturnData> getReturns() {
        return returns;
    }

    public void setReturns(ArrayList<VendorPurchaseReturnData> returns) {
        this.returns = returns;
    }
}
