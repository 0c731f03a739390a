/*
 * Groups a customer's outstanding report for Gson: the customer record under customerReport and
 * three lists of detail rows under salesData, receiptsData and paymentsData. Accessors hand the
 * stored objects back and forth unchanged.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerOutstandingData implements Serializable {

    @SerializedName("customerReport")
    @Expose
    private Customer customerReport;
    /**
     * The explicit null matches the default; a list whose key is absent from the JSON stays null,
     * so callers must check before iterating, while an empty JSON array yields an empty list.
     */
    @SerializedName("salesData")
    @Expose
    private List<CustomerOutstandingDetailData> salesData = null;
    @SerializedName("receiptsData")
    @Expose
    private List<CustomerOutstandingDetailData> receiptsData = null;
    @SerializedName("paymentsData")
    @Expose
    private List<CustomerOutstandingDetailData> paymentsData = null;


    public Customer getCustomerReport() {
        return customerReport;
    }

    public void setCustomerReport(Customer customerReport) {
        this.customerReport = customerReport;
    }

    public List<CustomerOutstandingDetailData> getSalesData() {
        return salesData;
    }

    public void setSalesData(List<CustomerOutstandingDetailData> salesData) {
        this.salesData = salesData;
    }

    public List<CustomerOutstandingDetailData> getReceiptsData() {
        return receiptsData;
    }

    public void setReceiptsData(List<CustomerOutstandingDetailData> receiptsData) {
        this.receiptsData = receiptsData;
    }

    public List<CustomerOutstandingDetailData> getPaymentsData() {
        return paymentsData;
    }

    public void setPaymentsData(List<CustomerOutstandingDetailData> paymentsData) {
        this.paymentsData = paymentsData;
    }
}
