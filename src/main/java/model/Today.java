/*
 * Groups summary totals as Gson reads them: five lists, one each for sales, sales returns,
 * purchases, purchase returns and consumption, plus an invoice count and an amount. The list
 * elements are the small string holders TotalSale, TotalSalesReturn, TotalPurchase,
 * TotalPurchaseReturn and TotalConsumption, so a caller parses their strings before summing or
 * comparing them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Today implements Serializable {
    /**
     * Each total arrives as a list rather than one object, so an empty or one-element list is
     * possible, and the list stays null when its key is absent.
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
    /**
     * Count and amount are strings, so a value such as "12" has to be parsed before use, and
     * Integer.parseInt or Double.parseDouble throws on an empty or non-numeric string.
     */
    @SerializedName("total_invoice")
    @Expose
    private String total_invoice;
    @SerializedName("total_amount")
    @Expose
    private String total_amount;

    //Setter/Getter methods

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
}
