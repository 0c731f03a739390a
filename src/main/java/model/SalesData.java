package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Dashboard sales chart: one invoice row per day of the week, per month, per year.
 */
public class SalesData implements Serializable {

    @SerializedName("week")
    @Expose
    private List<Week> week;
    @SerializedName("month")
    @Expose
    private List<Month> month;
    @SerializedName("year")
    @Expose
    private List<Year> year;

    public List<Week> getWeek() {
        return week;
    }

    public List<Month> getMonth() {
        return month;
    }

    public List<Year> getYear() {
        return year;
    }
}
