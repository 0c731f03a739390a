package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getShopType: the shop types offered in settings.
 */
public class ShopTypeResult {

    @SerializedName("data")
    @Expose
    private List<ShopType> data;

    public List<ShopType> getData() {
        return data;
    }
}
