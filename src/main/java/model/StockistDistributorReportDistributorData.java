/*
 * Holds one row of the stockist-distributor report and serves both the distributor and the
 * retailer lists of StockistDistributorReportData. Stock and sales figures arrive as JSON strings
 * and are kept as strings, so any arithmetic needs parsing first, and a key missing from the row
 * leaves its field null.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockistDistributorReportDistributorData implements Serializable {
    @Expose
    @SerializedName("distributor_name")
    private String distributor_name;
    @Expose
    @SerializedName("current_stock")
    private String current_stock;
    @Expose
    @SerializedName("sales_for_period")
    private String sales_for_period;
    /**
     * Filled only when the row's JSON has a retailer_name key, so code that reads one name must
     * allow for the other being null.
     */
    @Expose
    @SerializedName("retailer_name")
    private String retailer_name;

    public String getDistributor_name() {
        return distributor_name;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public String getCurrent_stock() {
        return current_stock;
    }

    public void setCurrent_stock(String current_stock) {
        this.current_stock = current_stock;
    }

    public String getSales_for_period() {
        return sales_for_period;
    }

    public void setSales_for_period(String sales_for_period) {
        this.sales_for_period = sales_for_period;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }
}
