/*
 * Bundles a vendor outstanding report read from one JSON object: a list of vendors plus three
 * lists of detail rows for purchases, payments and receipts. The three detail lists share the
 * element type CustomerOutstandingDetailData, so the list a row sits in is the only thing that
 * marks its kind. These JSON keys are camelCase, unlike the snake_case keys used in the sibling
 * classes.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VendorOutstandingData implements Serializable {


    /**
     * The explicit null initializers match Java's defaults. A key missing from the JSON leaves its
     * list null rather than empty, so callers must check before looping.
     */
    @SerializedName("vendorReport")
    @Expose
    private List<Vendor> vendorReport = null;
    @SerializedName("purchasesData")
    @Expose
    private List<CustomerOutstandingDetailData> purchasesData = null;
    @SerializedName("paymentsData")
    @Expose
    private List<CustomerOutstandingDetailData> paymentsData= null;
    @SerializedName("receiptsData")
    @Expose
    private List<CustomerOutstandingDetailData> receiptsData= null;

    public List<Vendor> getVendorReport() {
        return vendorReport;
    }

    public void setVendorReport(List<Vendor> vendorReport) {
        this.vendorReport = vendorReport;
    }

    public List<CustomerOutstandingDetailData> getPurchasesData() {
        return purchasesData;
    }

    public void setPurchasesData(List<CustomerOutstandingDetailData> purchasesData) {
        this.purchasesData = purchasesData;
    }

    public List<CustomerOutstandingDetailData> getPaymentsData() {
        return paymentsData;
    }

    public void setPaymentsData(List<CustomerOutstandingDetailData> paymentsData) {
        this.paymentsData = paymentsData;
    }

    public List<CustomerOutstandingDetailData> getReceiptsData() {
        return receiptsData;
    }

    public void setReceiptsData(List<CustomerOutstandingDetailData> receiptsData) {
        this.receiptsData = receiptsData;
    }
}
