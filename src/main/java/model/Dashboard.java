/*
 * Maps the dashboard JSON object onto calendar, product, sales and customer sections for Gson.
 * Each field takes its value from the JSON key in @SerializedName, and @Expose keeps it in use
 * when Gson is set to skip unmarked fields. Serializable lets the whole tree be passed as one
 * object, as long as the nested section types are also Serializable.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Dashboard implements Serializable {

    @SerializedName("calender")
    @Expose
    private Calender calender;

    @SerializedName("product_data")
    @Expose
    private ProductData productData;

    @SerializedName("sales_data")
    @Expose
    private SalesData salesData;
    @SerializedName("customer_data")
    @Expose
    private List<CustomerData> customerData = null;

    public Calender getCalender() {
        return calender;
    }

    public void setCalender(Calender calender) {
        this.calender = calender;
    }

    public SalesData getSalesData() {
        return salesData;
    }

    public void setSalesData(SalesData salesData) {
        this.salesData = salesData;
    }

    public List<CustomerData> getCustomerData() {
        return customerData;
    }

    public void setCustomerData(List<CustomerData> customerData) {
        this.customerData = customerData;
    }

    public ProductData getProductData() {
        return productData;
    }

    public void setProductData(ProductData productData) {
        this.productData = productData;
    }
}
