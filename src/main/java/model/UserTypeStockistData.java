/*
 * Holds one stockist entry in the same shape as the retailer entry: id, name, mobile number and
 * status, plus nested category, customer and vendor data. Gson fills each field from the
 * snake_case key in its annotation. The class only stores values and hands them back unchanged
 * through its getters and setters.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTypeStockistData implements Serializable {
    @SerializedName("stockist_id")
    @Expose
    private String stockist_id;
    @SerializedName("stockist_name")
    @Expose
    private String stockist_name;
    @SerializedName("stockist_mobileno")
    @Expose
    private String stockist_mobileno;
    /**
     * As a primitive int this reads as 0 both when the JSON says 0 and when the "status" key is
     * missing.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * This list is null, not empty, when "category_data" is absent. The getter returns the live
     * list, so edits made by callers change this object's contents.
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

    public String getStockist_id() {
        return stockist_id;
    }

    public void setStockist_id(String stockist_id) {
        this.stockist_id = stockist_id;
    }

    public String getStockist_name() {
        return stockist_name;
    }

    public void setStockist_name(String stockist_name) {
        this.stockist_name = stockist_name;
    }

    public String getStockist_mobileno() {
        return stockist_mobileno;
    }

    public void setStockist_mobileno(String stockist_mobileno) {
        this.stockist_mobileno = stockist_mobileno;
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
