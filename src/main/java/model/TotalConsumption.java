/*
 * Holds one consumption total, an invoice figure and a value, both kept as the strings the JSON
 * supplies under total_consumption_invoice and consumption_value; Today keeps these in its
 * total_consumption list, and either field is null when its key is missing.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalConsumption implements Serializable {
    @SerializedName("total_consumption_invoice")
    @Expose
    private String totalConsumptionInvoice;
    @SerializedName("consumption_value")
    @Expose
    private String consumptionValue;

    public String getTotalConsumptionInvoice() {
        return totalConsumptionInvoice;
    }

    public void setTotalConsumptionInvoice(String totalConsumptionInvoice) {
        this.totalConsumptionInvoice = totalConsumptionInvoice;
    }

    public String getConsumptionValue() {
        return consumptionValue;
    }

    public void setConsumptionValue(String consumptionValue) {
        this.consumptionValue = consumptionValue;
    }
}
