/*
 * A Gson-mapped bean with getter and setter pairs, keeping every figure as a string. Because it is
 * Serializable, a row can be put into an Intent or Bundle as it is.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product row of the stockist/distributor report.
 */
public class StockistDistributorReportProductsData implements Serializable {

    @SerializedName("product_name")
    @Expose
    private String product_name;
    /**
     * Stock and period sales stay as the server's text, so a sort or sum over rows has to parse
     * them first.
     */
    @SerializedName("current_stock")
    @Expose
    private String current_stock;
    @SerializedName("sales_for_period")
    @Expose
    private String sales_for_period;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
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
}
