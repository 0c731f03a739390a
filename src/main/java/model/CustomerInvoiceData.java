/*
 * Holds one sale entry of a customer's invoice list as Gson-mapped text fields, plus the list of
 * return entries recorded against that sale. Every field is a String except returns, and no
 * accessor parses, checks or copies anything. Being Serializable, an instance carries its nested
 * return entries through Java serialization, since ArrayList and CustomerInvoiceReturnData are
 * both Serializable.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerInvoiceData implements Serializable {

    @SerializedName("sale_id")
    @Expose
    private String sale_id;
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
    /**
     * Nested JSON array of return entries; Gson builds an ArrayList of CustomerInvoiceReturnData
     * from it, and the field stays null, not empty, when the key is absent.
     */
    @SerializedName("returns")
    @Expose
    private ArrayList<CustomerInvoiceReturnData> returns;
    @SerializedName("receipt_sale_id")
    @Expose
    private String receipt_sale_id;
    @SerializedName("paid_amount")
    @Expose
    private String paid_amount;


    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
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

    public ArrayList<CustomerInvoiceReturnData> getReturns() {
        return returns;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list are
     * visible through getReturns.
     */
    public void setReturns(ArrayList<CustomerInvoiceReturnData> returns) {
        this.returns = returns;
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
