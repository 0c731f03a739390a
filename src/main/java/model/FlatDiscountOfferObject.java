/*
 * Maps a paged JSON result of flat discount offers: total_row gives the total count and data holds
 * the FlatDiscountOffer entries of this response. Both stay null when their keys are missing.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlatDiscountOfferObject implements Serializable {

    /**
     * Boxed Integer, so a missing total_row reads as null and not zero.
     */
    @SerializedName("total_row")
    @Expose
    private Integer totalRow;
    @SerializedName("data")
    @Expose
    private List<FlatDiscountOffer> data = null;

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public List<FlatDiscountOffer> getData() {
        return data;
    }

    public void setData(List<FlatDiscountOffer> data) {
        this.data = data;
    }
}
