/*
 * Forms the top level of the trial balance structure: a group type string and its list of
 * TrialBalanceReportGroupData, each holding account rows, so reaching an account row goes from
 * type to group to row. The list getter returns the stored list, null when account_group_data was
 * absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TrialBalanceReportGroupType implements Serializable {
    @Expose
    @SerializedName("account_group_type")
    private String account_group_type;
    @Expose
    @SerializedName("account_group_data")
    private ArrayList<TrialBalanceReportGroupData> account_group_data;

    public String getAccount_group_type() {
        return account_group_type;
    }

    public void setAccount_group_type(String account_group_type) {
        this.account_group_type = account_group_type;
    }

    public ArrayList<TrialBalanceReportGroupData> getAccount_group_data() {
        return account_group_data;
    }

    public void setAccount_group_data(ArrayList<TrialBalanceReportGroupData> account_group_data) {
        this.account_group_data = account_group_data;
    }
}
