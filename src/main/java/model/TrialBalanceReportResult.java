package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of trial_balance and profit_loss_balance: status "1" carries the group types, "4" means the session ended.
 */
public class TrialBalanceReportResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<TrialBalanceReportGroupType> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TrialBalanceReportGroupType> getData() {
        return data;
    }
}
