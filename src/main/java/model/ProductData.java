package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top selling products of the dashboard for this month and this year.
 */
public class ProductData implements Serializable {

    @SerializedName("month")
    @Expose
    private List<Month> month;
    @SerializedName("year")
    @Expose
    private List<Year> year;

    public List<Month> getMonth() {
        return month;
    }

    public List<Year> getYear() {
        return year;
    }
}
