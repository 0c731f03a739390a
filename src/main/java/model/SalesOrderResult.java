/*
 * Holds one page of the sales order list answer as Gson builds it from the server's JSON.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the sales order list: status "1" carries orders, "4" means the session ended.
 */
public class SalesOrderResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the JSON has no "data" key; read status first.
     */
    @SerializedName("data")
    @Expose
    private List<SalesOrderData> data;
    /**
     * Page count as text; parse it to a number before comparing, since "12" sorts before "9" as a
     * string.
     */
    @SerializedName("totalPage")
    @Expose
    private String totalPage;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SalesOrderData> getData() {
        return data;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
