/*
 * Holds the CashOrBankReportData rows found under the JSON key "reports". The list is null until
 * it is set or read from JSON.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashOrBankMiddleClassData implements Serializable{
    @SerializedName("reports")
    @Expose
    private ArrayList<CashOrBankReportData> reports;

    public ArrayList<CashOrBankReportData> getReports() {
        return reports;
    }

    public void setReports(ArrayList<CashOrBankReportData> reports) {
        this.reports = reports;
    }
}
