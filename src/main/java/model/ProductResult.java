/*
 * Gathers the server's answer to product calls in one shape, so a save reads the two id fields and
 * a fetch reads data.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the product calls: the server ids of a saved product, or the product asked for.
 */
public class ProductResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the JSON has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<Product> data;
    /**
     * An int; when the key is absent Gson leaves 0, so 0 here means no id was returned.
     */
    @SerializedName("server_productId")
    @Expose
    private int server_productId;
    @SerializedName("server_locationWiseProductId")
    @Expose
    private int server_locationWiseProductId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Product> getData() {
        return data;
    }

    public int getServer_productId() {
        return server_productId;
    }

    public int getServer_locationWiseProductId() {
        return server_locationWiseProductId;
    }
}
