/*
 * Reply wrapper for a sale lookup: data is a list of CustomerSale even though one sale is asked
 * for, so a caller wanting the sale reads an element and must allow for null or an empty list.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of get_sales_data_by_id: status "1" carries the sale, "4" means the session ended.
 */
public class CustomerSalesResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CustomerSale> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomerSale> getData() {
        return data;
    }
}
