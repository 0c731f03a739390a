package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getVendorInvoices: status "1" carries the open purchase bills with their returns, "4" means the session ended.
 */
public class VendorPurchaseResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<VendorPurchaseData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<VendorPurchaseData> getData() {
        return data;
    }
}
