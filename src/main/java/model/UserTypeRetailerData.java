/*
 * Holds one retailer entry read from JSON by Gson. Each field is bound to the snake_case key in
 * its @SerializedName annotation. Besides the retailer's own id, name, mobile number and status,
 * it carries nested category, customer and vendor objects, so one retailer node brings its related
 * notification data with it. Values come in through the setters or Gson's reflective field writes
 * and go out through the getters, and no method checks or changes them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTypeRetailerData implements Serializable {
    @SerializedName("retailer_id")
    @Expose
    private String retailer_id;
    @SerializedName("retailer_name")
    @Expose
    private String retailer_name;
    @SerializedName("retailer_mobileno")
    @Expose
    private String retailer_mobileno;
    /**
     * This is an int rather than an Integer. If Gson reads an object with no "status" key, the
     * field keeps its default of 0, so a missing status cannot be told apart from a status of 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * This stays null when the key is absent, so check it before iterating. The getter returns the
     * stored list itself, so any change made to the returned list shows up in this object.
     */
    @SerializedName("category_data")
    @Expose
    private ArrayList<NotificationCategoryData> category_data;
    @SerializedName("customer_data")
    @Expose
    private NotificationCustomerData customer_data;
    @SerializedName("vendor_data")
    @Expose
    private NotificationVendorData vendor_data;

    public String getRetailer_id() {
        return retailer_id;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public String getRetailer_mobileno() {
        return retailer_mobileno;
    }

    public void setRetailer_mobileno(String retailer_mobileno) {
        this.retailer_mobileno = retailer_mobileno;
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
