/*
 * Gson parses data as a ShopData and errors as a map from field name to message text; each of the
 * three is null when its key is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Answer of getShopSettings and saveShopSettings; a failure names its errors by field.
 */
public class ShopSettingsResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ShopData data;
    @SerializedName("errors")
    @Expose
    private Map<String, String> errors;

    public String getStatus() {
        return status;
    }

    public ShopData getData() {
        return data;
    }

    public Map<String, String> getErrors() {
        return errors;
    }
}
