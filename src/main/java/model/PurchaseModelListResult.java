/*
 * Holds the answer of the purchase lookup by id as Gson builds it; the purchase comes wrapped in a
 * list.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of get_purchase_data_by_id: status "1" carries the purchase, "4" means the session ended.
 */
public class PurchaseModelListResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<PurchaseModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the JSON has no "data" key; otherwise read the purchase from the list, checking it
     * is not empty first.
     */
    public List<PurchaseModel> getData() {
        return data;
    }
}
