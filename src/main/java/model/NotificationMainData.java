/*
 * Holds one entry of the notification or approval lists as Gson builds it from the server's JSON,
 * with every field read-only except status.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification or approval: type names the record (e.g. 11 sales order, 12 purchase
 * order), data holds its id; status 0 is pending, 1 approved, 2 rejected.
 */
public class NotificationMainData implements Serializable {

    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A missing "status" key leaves the int default 0, which reads as pending.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("transactionID")
    @Expose
    private String transactionID;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Nested object; null when the JSON has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private NotificationData data;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so status is the one field that can change on an entry after it is parsed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public NotificationData getData() {
        return data;
    }
}
