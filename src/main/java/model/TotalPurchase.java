/*
 * Holds one purchase total: an invoice figure from total_purchase_invoice and a payable amount
 * from payable_amount, both strings. TotalSale reads the same payable_amount key; each class is
 * filled only from its own list in Today, so the shared key does not mix sales and purchases.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalPurchase implements Serializable {
    @SerializedName("total_purchase_invoice")
    @Expose
    private String totalPurchaseInvoice;
    @SerializedName("payable_amount")
    @Expose
    private String payableAmount;

    public String getTotalPurchaseInvoice() {
        return totalPurchaseInvoice;
    }

    public void setTotalPurchaseInvoice(String totalPurchaseInvoice) {
        this.totalPurchaseInvoice = totalPurchaseInvoice;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }
}
