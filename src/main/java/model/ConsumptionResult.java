/*
 * Reply wrapper for consumption rows: status and message describe the outcome, and data holds the
 * ConsumptionData list.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of get_consumption_data: status "1" carries the consumption rows, "4" means the session ended.
 */
public class ConsumptionResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ConsumptionData> data;
    /**
     * Page count arrives as a string and must be parsed before a loop compares it with a page
     * number.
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

    public List<ConsumptionData> getData() {
        return data;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
