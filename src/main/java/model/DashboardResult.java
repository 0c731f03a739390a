package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Answer of dashboard_data: status "1" carries the dashboard, "4" means the session ended.
 */
public class DashboardResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Dashboard data;

    public String getStatus() {
        return status;
    }

    public Dashboard getData() {
        return data;
    }
}
