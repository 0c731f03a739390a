/*
 * Carries one consumption entry through Gson: shop and location ids, a consumption type id, a
 * quantity, a value, remarks and a creation time. Every field is a String with a default, "0" for
 * ids and numbers and "" for text. A new or Gson-built instance therefore has no null field unless
 * the JSON supplies an explicit null. Unlike AccountMaster, BonusOffer and Category, it has no
 * local_id.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsumptionData implements Serializable{

    @SerializedName("id")
    @Expose
    private String id = "0";
    @SerializedName("shop_id")
    @Expose
    private String shop_id = "0";
    @SerializedName("shop_location_id")
    @Expose
    private String shop_location_id = "0";
    @SerializedName("consumption_type_id")
    @Expose
    private String consumption_type_id = "0";
    /**
     * Because quantity and consumption_value default to "0", Double.parseDouble on an untouched
     * instance yields 0.0 instead of failing on null. An empty string arriving from JSON would
     * still throw.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity = "0";
    @SerializedName("consumption_value")
    @Expose
    private String consumption_value = "0";
    @SerializedName("remarks")
    @Expose
    private String remarks = "";
    @SerializedName("created_at")
    @Expose
    private String created_at = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_location_id() {
        return shop_location_id;
    }

    public void setShop_location_id(String shop_location_id) {
        this.shop_location_id = shop_location_id;
    }

    public String getConsumption_type_id() {
        return consumption_type_id;
    }

    public void setConsumption_type_id(String consumption_type_id) {
        this.consumption_type_id = consumption_type_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getConsumption_value() {
        return consumption_value;
    }

    public void setConsumption_value(String consumption_value) {
        this.consumption_value = consumption_value;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
