package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the purchase (or purchase return) list: status "1" carries a page of bills, "4" means the session ended.
 */
public class PurchaseHistoryResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<PurchaseModel> data;
    @SerializedName("totalPage")
    @Expose
    private String totalPage;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PurchaseModel> getData() {
        return data;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
