package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the calls that send the shop's data (after login, default categories, settings).
 */
public class SyncResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SyncData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SyncData getData() {
        return data;
    }
}
