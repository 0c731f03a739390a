/*
 * Maps a paged JSON result of locations, with total_row as the total count and data as the
 * Locations entries sent. Missing keys leave the fields null.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocationObject implements Serializable {

    @SerializedName("total_row")
    @Expose
    private Integer totalRow;
    @SerializedName("data")
    @Expose
    private List<Locations> data = null;

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public List<Locations> getData() {
        return data;
    }

    public void setData(List<Locations> data) {
        this.data = data;
    }
}
