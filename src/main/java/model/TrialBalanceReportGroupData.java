/*
 * Forms the middle level of the trial balance structure: one account group name and the list of
 * TrialBalanceReportData rows that belong to it, read from account_group_account_data. The getter
 * returns that list itself, or null if the key was absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TrialBalanceReportGroupData implements Serializable {
    @Expose
    @SerializedName("account_group_name")
    private String account_group_name;
    @Expose
    @SerializedName("account_group_account_data")
    private ArrayList<TrialBalanceReportData> account_group_account_data;

    public String getAccount_group_name() {
        return account_group_name;
    }

    public void setAccount_group_name(String account_group_name) {
        this.account_group_name = account_group_name;
    }

    public ArrayList<TrialBalanceReportData> getAccount_group_account_data() {
        return account_group_account_data;
    }

    public void setAccount_group_account_data(ArrayList<TrialBalanceReportData> account_group_account_data) {
        this.account_group_account_data = account_group_account_data;
    }
}
