/*
 * Wraps a list response of CustomOffer entries. "total_row" fills the boxed totalRow, which stays
 * null when absent, and "data" fills the list, which is also null until supplied.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomOfferObject implements Serializable{

    @SerializedName("total_row")
    @Expose
    private Integer totalRow;
    @SerializedName("data")
    @Expose
    private List<CustomOffer> data = null;

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public List<CustomOffer> getData() {
        return data;
    }

    public void setData(List<CustomOffer> data) {
        this.data = data;
    }
}
