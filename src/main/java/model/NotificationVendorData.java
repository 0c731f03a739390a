package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The vendor named in a notification or a user relation.
 */
public class NotificationVendorData implements Serializable {

    @SerializedName("vendor_name")
    @Expose
    private String vendor_name;

    public String getVendor_name() {
        return vendor_name;
    }
}
