/*
 * Holds a statement of account answer, with one list for customer statements and one for vendor
 * statements, as Gson builds them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the statement of account endpoints: customersSOA for customers, vendorsSOA for
 * vendors.
 */
public class SOAResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A list stays null when its key is missing from the JSON, so an answer carrying only
     * customersSOA leaves vendorsSOA null.
     */
    @SerializedName("customersSOA")
    @Expose
    private ArrayList<SOAData> customersSOA;
    @SerializedName("vendorsSOA")
    @Expose
    private ArrayList<SOAData> vendorsSOA;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SOAData> getCustomersSOA() {
        return customersSOA;
    }

    public ArrayList<SOAData> getVendorsSOA() {
        return vendorsSOA;
    }
}
