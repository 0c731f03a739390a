/*
 * Wraps the on-account receipt list answer that Gson builds from the server's JSON.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of getOnAccountReceipts: status "1" carries the on-account receipts, "4" means the session ended.
 */
public class ReceiptResult {

    /**
     * Checked as text, e.g. "1", not as a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<ReceiptData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the JSON has no "data" key, so read status first.
     */
    public ArrayList<ReceiptData> getData() {
        return data;
    }
}
