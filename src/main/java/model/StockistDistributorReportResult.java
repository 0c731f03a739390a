package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getStockistDistributorReport: status "1" carries one entry per product or party, "4" means the session ended.
 */
public class StockistDistributorReportResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<StockistDistributorReportData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<StockistDistributorReportData> getData() {
        return data;
    }
}
