/*
 * Wraps the on-account payment list answer that Gson builds from the server's JSON.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of getOnAccountPayments: status "1" carries the on-account payments, "4" means the session ended.
 */
public class PaymentResult {

    /**
     * Compared as text, e.g. "1", not as a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<PaymentData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the JSON carries no "data" key, so check status before reading the list.
     */
    public ArrayList<PaymentData> getData() {
        return data;
    }
}
