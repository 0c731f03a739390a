/*
 * Gson maps status, message and a list of UserTypeTreeData from data. Because status is a String,
 * a check against "1" or "4" compares text, not numbers.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of get_tree_data: status "1" carries the stockist/distributor/retailer tree, "4" means the session ended.
 */
public class UserTypeTreeResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<UserTypeTreeData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UserTypeTreeData> getData() {
        return data;
    }
}
