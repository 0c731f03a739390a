/*
 * Reply wrapper read by Gson: status as a string and data as a list of Category, null if the key
 * is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getCategoryDataById.
 */
public class CategoryObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Category> data;

    public String getStatus() {
        return status;
    }

    public List<Category> getData() {
        return data;
    }
}
