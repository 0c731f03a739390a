/*
 * Holds one return entry nested under a CustomerInvoiceData, with the same Gson-mapped text fields
 * as that class except that sale_return_id replaces sale_id and there is no further nested list.
 * Accessors pass values through unchanged, and Serializable lets it travel inside its parent's
 * serialized form.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerInvoiceReturnData implements Serializable {

    /**
     * Only the sale_return_id key fills this field; a JSON object carrying sale_id instead leaves
     * it null.
     */
    @SerializedName("sale_return_id")
    @Expose
    private String sale_return_id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("invoice_id")
    @Expose
    private String invoice_id;
    @SerializedName("invoice_date")
    @Expose
    private String invoice_date;
    @SerializedName("bill_amount")
    @Expose
    private String bill_amount;
    @SerializedName("outstanding_amount")
    @Expose
    private String outstanding_amount;
    @SerializedName("receipt_sale_id")
    @Expose
    private String receipt_sale_id;
    /**
     * Amounts and dates are kept as received text, so a missing key gives null and any arithmetic
     * needs parsing by the caller.
     */
    @SerializedName("paid_amount")
    @Expose
    private String paid_amount;


    public String getSale_return_id() {
        return sale_return_id;
    }

    public void setSale_return_id(String sale_return_id) {
        this.sale_return_id = sale_return_id;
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

    public String getReceipt_sale_id() {
        return receipt_sale_id;
    }

    public void setReceipt_sale_id(String receipt_sale_id) {
        this.receipt_sale_id = receipt_sale_id;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }
}
