package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getCustomerInvoices: status "1" carries the open sales bills with their returns, "4" means the session ended.
 */
public class CustomerInvoiceResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CustomerInvoiceData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomerInvoiceData> getData() {
        return data;
    }
}
