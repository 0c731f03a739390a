/*
 * Gson reads the status string and a list of SubCategory from data. With no setters, both are
 * exactly what the parse produced, and data is null when its key is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getSubCategoryDataById.
 */
public class SubcategoryObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<SubCategory> data;

    public String getStatus() {
        return status;
    }

    public List<SubCategory> getData() {
        return data;
    }
}
