/*
 * Gson fills this holder from a JSON object whose "total_row" key holds a row count and whose
 * "data" key holds a list of CustomerSale entries.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerSaleObject {
    @SerializedName("total_row")
    @Expose
    private Integer totalRow;
    @SerializedName("data")
    @Expose
    private List<CustomerSale> data = null;

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public List<CustomerSale> getData() {
        return data;
    }

    public void setData(List<CustomerSale> data) {
        this.data = data;
    }
}
