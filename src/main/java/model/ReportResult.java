/*
 * Holds the answer of every report call in one shape: Gson fills whichever row list the JSON names
 * and leaves the others null.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the report endpoints; each report fills one of the row lists. status "1" carries
 * rows, "4" means the session ended.
 */
public class ReportResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Page count as text, e.g. "2"; parse it before comparing with a page number.
     */
    @SerializedName("totalPage")
    @Expose
    private String totalPage;
    /**
     * Each list below is read under its own JSON key; a report that sends only categoryData leaves
     * the other three lists null, so test a list for null before use.
     */
    @SerializedName("categoryData")
    @Expose
    private ArrayList<ReportData> categoryData;
    @SerializedName("customerReportData")
    @Expose
    private ArrayList<ReportData> customerReportData;
    @SerializedName("customerViewData")
    @Expose
    private ArrayList<ReportData> customerViewData;
    @SerializedName("productViewData")
    @Expose
    private ArrayList<ReportData> productViewData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public ArrayList<ReportData> getCategoryData() {
        return categoryData;
    }

    public ArrayList<ReportData> getCustomerReportData() {
        return customerReportData;
    }

    public ArrayList<ReportData> getCustomerViewData() {
        return customerViewData;
    }

    public ArrayList<ReportData> getProductViewData() {
        return productViewData;
    }
}
