package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of addPurchaseOrder (a purchase bill), like SalesResult for sales: the server ids of the
 * purchase and of its product rows.
 */
public class PurchaseResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("vendPurchaseID")
    @Expose
    private String vendPurchaseID;
    @SerializedName("vendPurchaseProductID")
    @Expose
    private List<PurchaseProductModel> vendPurchaseProductID;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getVendPurchaseID() {
        return vendPurchaseID;
    }

    public List<PurchaseProductModel> getVendPurchaseProductID() {
        return vendPurchaseProductID;
    }
}
