/*
 * Groups the three per-role lists, for stockists, retailers and distributors, that arrive together
 * in one JSON object. Each entry carries its own nested notification data. Gson fills the lists by
 * key, and the class only stores and returns them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTypeTreeData implements Serializable {
    /**
     * Any of the three lists is null, not empty, when its key is missing from the JSON, so each
     * needs its own null check.
     */
    @SerializedName("stockist_data")
    @Expose
    private ArrayList<UserTypeStockistData> stockist_data;
    @SerializedName("retailer_data")
    @Expose
    private ArrayList<UserTypeRetailerData> retailer_data;
    @SerializedName("distributor_data")
    @Expose
    private ArrayList<UserTypeDistributorData> distributor_data;

    public ArrayList<UserTypeStockistData> getStockist_data() {
        return stockist_data;
    }

    public void setStockist_data(ArrayList<UserTypeStockistData> stockist_data) {
        this.stockist_data = stockist_data;
    }

    public ArrayList<UserTypeRetailerData> getRetailer_data() {
        return retailer_data;
    }

    public void setRetailer_data(ArrayList<UserTypeRetailerData> retailer_data) {
        this.retailer_data = retailer_data;
    }

    public ArrayList<UserTypeDistributorData> getDistributor_data() {
        return distributor_data;
    }

    public void setDistributor_data(ArrayList<UserTypeDistributorData> distributor_data) {
        this.distributor_data = distributor_data;
    }
}
