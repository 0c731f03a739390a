package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the stock ledger endpoints (products with opening and closing stock) and of
 * addConsumption (id = the consumption's server id).
 */
public class ClosingStockLedgerModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("products")
    @Expose
    private List<Product> products;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }

    public List<Product> getProducts() {
        return products;
    }
}
