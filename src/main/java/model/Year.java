/*
 * Carries a report record that mixes single-invoice fields, summary counts and totals, and five
 * lists of totals for sales, sales returns, purchases, purchase returns and consumption. Gson
 * fills only the keys a response contains, so parsing JSON that holds just invoice keys leaves the
 * totals and lists null. List fields have camelCase Java names mapped to snake_case keys, while
 * scalar fields keep snake_case names. Every value is stored and returned unchanged.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Year implements Serializable
{

    /**
     * "id" and "ids" are separate keys in separate fields, and setting one never changes the
     * other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ids")
    @Expose
    private String ids;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("invoice")
    @Expose
    private String invoice;
    @SerializedName("invoice_date")
    @Expose
    private String invoice_date;
    @SerializedName("invoice_value")
    @Expose
    private String invoice_value;
    /**
     * The counts and totals are strings, so a caller must parse them. For example,
     * Integer.parseInt on a total_records of "12" gives 12, while a missing key leaves null and
     * the parse fails.
     */
    @SerializedName("total_records")
    @Expose
    private String total_records;
    @SerializedName("total_invoice")
    @Expose
    private String total_invoice;
    @SerializedName("total_amount")
    @Expose
    private String total_amount;
    /**
     * All five lists start as null and stay null, not empty, when their keys are absent. Their
     * getters return the live lists, so callers' edits change this object.
     */
    @SerializedName("total_sales")
    @Expose
    private List<TotalSale> totalSales = null;
    @SerializedName("total_sales_return")
    @Expose
    private List<TotalSalesReturn> totalSalesReturn = null;
    @SerializedName("total_purchase")
    @Expose
    private List<TotalPurchase> totalPurchase = null;
    @SerializedName("total_purchase_return")
    @Expose
    private List<TotalPurchaseReturn> totalPurchaseReturn = null;
    @SerializedName("total_consumption")
    @Expose
    private List<TotalConsumption> totalConsumption = null;

    public List<TotalSale> getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(List<TotalSale> totalSales) {
        this.totalSales = totalSales;
    }

    public List<TotalSalesReturn> getTotalSalesReturn() {
        return totalSalesReturn;
    }

    public void setTotalSalesReturn(List<TotalSalesReturn> totalSalesReturn) {
        this.totalSalesReturn = totalSalesReturn;
    }

    public List<TotalPurchase> getTotalPurchase() {
        return totalPurchase;
    }

    public void setTotalPurchase(List<TotalPurchase> totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public List<TotalPurchaseReturn> getTotalPurchaseReturn() {
        return totalPurchaseReturn;
    }

    public void setTotalPurchaseReturn(List<TotalPurchaseReturn> totalPurchaseReturn) {
        this.totalPurchaseReturn = totalPurchaseReturn;
    }

    public List<TotalConsumption> getTotalConsumption() {
        return totalConsumption;
    }

    public void setTotalConsumption(List<TotalConsumption> totalConsumption) {
        this.totalConsumption = totalConsumption;
    }

    public String getTotal_invoice() {
        return total_invoice;
    }

    public void setTotal_invoice(String total_invoice) {
        this.total_invoice = total_invoice;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getInvoice_value() {
        return invoice_value;
    }

    public void setInvoice_value(String invoice_value) {
        this.invoice_value = invoice_value;
    }

    public String getTotal_records() {
        return total_records;
    }

    public void setTotal_records(String total_records) {
        this.total_records = total_records;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
