/*
 * Wraps a purchase list response: the "total_row" count alongside a list of PurchaseModel entries,
 * both read by Gson.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorPurchaseObject {

    /**
     * This is a boxed Integer, so a missing key leaves it null, and unboxing it into an int then
     * throws NullPointerException. Nothing here ties it to the size of data.
     */
    @SerializedName("total_row")
    @Expose
    private Integer totalRow;
    @SerializedName("data")
    @Expose
    private List<PurchaseModel> data = null;

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public List<PurchaseModel> getData() {
        return data;
    }

    public void setData(List<PurchaseModel> data) {
        this.data = data;
    }
}
