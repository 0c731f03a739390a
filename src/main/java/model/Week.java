/*
 * Holds one invoice row, with invoice, invoice_date and invoice_value kept as strings from JSON
 * under the same keys that Year uses.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Week implements Serializable
{
    @SerializedName("invoice")
    @Expose
    private String invoice;
    @SerializedName("invoice_date")
    @Expose
    private String invoice_date;
    /**
     * The value is a string and needs parsing before any sum. It is null when the key is absent.
     */
    @SerializedName("invoice_value")
    @Expose
    private String invoice_value;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getInvoice_value() {
        return invoice_value;
    }

    public void setInvoice_value(String invoice_value) {
        this.invoice_value = invoice_value;
    }
}
