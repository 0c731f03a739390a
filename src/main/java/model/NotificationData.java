/*
 * Maps a notification payload for Gson with category, customer and vendor sections plus status and
 * id strings. With no @SerializedName, the JSON keys are the field names as written, so renaming a
 * field changes which key it reads. The class has an implicit no-arg constructor, so status and id
 * keep their initial values when their keys are missing.
 */
package model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationData implements Serializable {


    /**
     * Read from the key category_data; stays null when it is missing.
     */
    @Expose
    private ArrayList<NotificationCategoryData> category_data;

    @Expose
    private NotificationCustomerData customer_data;

    @Expose
    private NotificationVendorData vendor_data;

    public NotificationCustomerData getCustomer_data() {
        return customer_data;
    }

    public void setCustomer_data(NotificationCustomerData customer_data) {
        this.customer_data = customer_data;
    }

    /**
     * Starts as an empty string, so a payload without status gives "" instead of null.
     */
    @Expose
    private String status = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<NotificationCategoryData> getCategory_data() {
        return category_data;
    }

    public void setCategory_data(ArrayList<NotificationCategoryData> category_data) {
        this.category_data = category_data;
    }

    public NotificationVendorData getVendor_data() {
        return vendor_data;
    }

    public void setVendor_data(NotificationVendorData vendor_data) {
        this.vendor_data = vendor_data;
    }
    /**
     * Starts as "0", which is the value a payload without an id key leaves here.
     */
    @Expose
    private String id = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
