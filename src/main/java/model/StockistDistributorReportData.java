/*
 * Holds one stockist-distributor report response as Gson maps it from JSON: two lists of row
 * objects, a product list and three name strings, each bound to the JSON key in its
 * @SerializedName. Gson writes the fields directly, so the setters matter only to code that builds
 * or edits an instance by hand. Because the class is Serializable, serializing an instance also
 * serializes every element of its lists, and their types then have to be Serializable too.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StockistDistributorReportData implements Serializable {
    @Expose
    @SerializedName("distributor_data")
    private ArrayList<StockistDistributorReportDistributorData> distributor_data;
    @Expose
    @SerializedName("products")
    private ArrayList<StockistDistributorReportProductsData> products;
    @Expose
    @SerializedName("distributor_name")
    private String distributor_name;
    @Expose
    @SerializedName("product_name")
    private String product_name;
    @Expose
    @SerializedName("retailer_data")
    private ArrayList<StockistDistributorReportDistributorData> retailer_data;
    @Expose
    @SerializedName("retailer_name")
    private String retailer_name;

    /**
     * Returns the stored list itself, not a copy, or null when the response had no
     * distributor_data key; changes made through the returned list show up in this object.
     */
    public ArrayList<StockistDistributorReportDistributorData> getDistributor_data() {
        return distributor_data;
    }

    public void setDistributor_data(ArrayList<StockistDistributorReportDistributorData> distributor_data) {
        this.distributor_data = distributor_data;
    }

    public ArrayList<StockistDistributorReportProductsData> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<StockistDistributorReportProductsData> products) {
        this.products = products;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public ArrayList<StockistDistributorReportDistributorData> getRetailer_data() {
        return retailer_data;
    }

    public void setRetailer_data(ArrayList<StockistDistributorReportDistributorData> retailer_data) {
        this.retailer_data = retailer_data;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }
}
