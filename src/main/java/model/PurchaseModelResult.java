package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Answer of get_purchase_information: status "1" carries the purchase with its products, "4" means the session ended.
 */
public class PurchaseModelResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private PurchaseModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PurchaseModel getData() {
        return data;
    }
}
