/*
 * Holds one sales total: an invoice figure from total_sales_invoice and a payable amount from
 * payable_amount, both strings. Today holds these in its total_sales list, so each instance is
 * read from one entry of that JSON array.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalSale implements Serializable {
    @SerializedName("total_sales_invoice")
    @Expose
    private String totalSalesInvoice;
    @SerializedName("payable_amount")
    @Expose
    private String payableAmount;

    //Setter/Getter Methods

    public String getTotalSalesInvoice() {
        return totalSalesInvoice;
    }

    public void setTotalSalesInvoice(String totalSalesInvoice) {
        this.totalSalesInvoice = totalSalesInvoice;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }
}
