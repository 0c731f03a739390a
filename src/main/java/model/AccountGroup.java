/*
 * Holds one account group as Gson reads and writes it: each field takes the JSON key named in its
 * @SerializedName, and every field has a getter and a setter. All values except local_id are
 * Strings, counts and timestamps included; Serializable lets the whole group be written with Java
 * serialization.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An account group of the financial accounting; type is its group type (asset, liability, income...).
 */
public class AccountGroup implements Serializable {

    /**
     * Unlike the journal and payment models, local_id here carries a JSON key, so it travels in
     * the payload; it stays 0 when the key is missing.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * A count held as a String, as the JSON gives it; parse it before any arithmetic, and expect
     * null when the key is absent.
     */
    @SerializedName("total_accounts")
    @Expose
    private String total_accounts;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotal_accounts() {
        return total_accounts;
    }

    public void setTotal_accounts(String total_accounts) {
        this.total_accounts = total_accounts;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /** The group spinner (ArrayAdapter of this class) shows the group's name. */
    @Override
    public String toString() {
        return name;
    }
}
