/*
 * Describes one distributor entry as Gson reads it: id, name and mobile number as strings, an
 * integer status, a list of category data, and single customer and vendor data objects. Fields are
 * bound to the snake-case keys in @SerializedName, and the getters and setters pass references
 * straight through.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTypeDistributorData implements Serializable {
    @Expose
    @SerializedName("distributor_id")
    private String distributor_id;
    @Expose
    @SerializedName("distributor_name")
    private String distributor_name;
    @Expose
    @SerializedName("distributor_mobileno")
    private String distributor_mobileno;
    /**
     * A primitive int, unlike the other fields: when the JSON has no status key it reads as 0
     * rather than null, so 0 cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * A list, while customer_data and vendor_data are single objects; a JSON array under
     * customer_data or vendor_data, or an object under category_data, makes Gson fail with a parse
     * error instead of leaving the field null.
     */
    @Expose
    @SerializedName("category_data")
    private ArrayList<NotificationCategoryData> category_data;
    @Expose
    @SerializedName("customer_data")
    private NotificationCustomerData customer_data;
    @Expose
    @SerializedName("vendor_data")
    private NotificationVendorData vendor_data;

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getDistributor_name() {
        return distributor_name;
    }

    public void setDistributor_name(String distributor_name) {
        this.distributor_name = distributor_name;
    }

    public String getDistributor_mobileno() {
        return distributor_mobileno;
    }

    public void setDistributor_mobileno(String distributor_mobileno) {
        this.distributor_mobileno = distributor_mobileno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<NotificationCategoryData> getCategory_data() {
        return category_data;
    }

    public void setCategory_data(ArrayList<NotificationCategoryData> category_data) {
        this.category_data = category_data;
    }

    public NotificationCustomerData getCustomer_data() {
        return customer_data;
    }

    public void setCustomer_data(NotificationCustomerData customer_data) {
        this.customer_data = customer_data;
    }

    public NotificationVendorData getVendor_data() {
        return vendor_data;
    }

    public void setVendor_data(NotificationVendorData vendor_data) {
        this.vendor_data = vendor_data;
    }
}
