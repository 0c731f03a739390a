/*
 * Gson fills data with one Vendor per element of the JSON array; with no setter, it holds that
 * parsed list, or null when data is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The vendors of the sync (vendor_object).
 */
public class VendorObject implements Serializable {

    @SerializedName("data")
    @Expose
    private List<Vendor> data;

    public List<Vendor> getData() {
        return data;
    }
}
