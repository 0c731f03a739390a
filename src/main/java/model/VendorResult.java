/*
 * Gson fills status and data. data is declared as ArrayList rather than List, so the parse yields
 * an ArrayList and a caller gets that concrete type back.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of vendor_list.
 */
public class VendorResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ArrayList<Vendor> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<Vendor> getData() {
        return data;
    }
}
