/*
 * One month of the customer summary as Gson maps it: month, year and both customer counts arrive
 * as strings, and the setters let callers overwrite them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One month of the dashboard's customer summary: new and returning customers.
 */
public class CustomerData implements Serializable {

    /**
     * Month and year are separate strings, so a chart label or sort has to combine and parse them;
     * compared as text, "10" sorts before "9".
     */
    @SerializedName("invoice_month")
    @Expose
    private String invoiceMonth;
    @SerializedName("invoice_year")
    @Expose
    private String invoiceYear;
    @SerializedName("new_customer")
    @Expose
    private String newCustomer;
    @SerializedName("old_customer")
    @Expose
    private String oldCustomer;

    public String getInvoiceMonth() {
        return invoiceMonth;
    }

    public void setInvoiceMonth(String invoiceMonth) {
        this.invoiceMonth = invoiceMonth;
    }

    public String getInvoiceYear() {
        return invoiceYear;
    }

    public void setInvoiceYear(String invoiceYear) {
        this.invoiceYear = invoiceYear;
    }

    public String getNewCustomer() {
        return newCustomer;
    }

    public void setNewCustomer(String newCustomer) {
        this.newCustomer = newCustomer;
    }

    public String getOldCustomer() {
        return oldCustomer;
    }

    public void setOldCustomer(String oldCustomer) {
        this.oldCustomer = oldCustomer;
    }
}
