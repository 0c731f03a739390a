/*
 * Wraps a list response of bonus offers. The count comes from "total_row", separately from data's
 * size, and the offers come from "data". Both stay null when their keys are absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BonusOfferObject implements Serializable{
    @SerializedName("total_row")
    @Expose
    private Integer totalRow;
    @SerializedName("data")
    @Expose
    private List<BonusOffer> data = null;

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public List<BonusOffer> getData() {
        return data;
    }

    public void setData(List<BonusOffer> data) {
        this.data = data;
    }
}
