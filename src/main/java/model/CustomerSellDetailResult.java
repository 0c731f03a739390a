package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Answer of get_sell_information: status "1" carries the bill with its products and returns, "4" means the session ended.
 */
public class CustomerSellDetailResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CustomerSellDetail data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CustomerSellDetail getData() {
        return data;
    }
}
