/*
 * Links an offer to a category, keeping both the local integer ids and the server string ids side
 * by side. It is a plain holder with getters and setters and does no validation. Gson maps its
 * fields to the JSON keys named in @SerializedName, and @Expose lets them through a Gson built to
 * skip fields without it. Implementing Serializable lets the object also travel through Java
 * serialization, for example in an Intent extra.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferCategories implements Serializable {
    @SerializedName("offer_local_id")
    @Expose
    private int offer_local_id;

    @SerializedName("offer_server_id")
    @Expose
    private String offer_server_id;

    @SerializedName("category_local_id")
    @Expose
    private int category_local_id;

    /**
     * The Java name is singular but the JSON key is plural, "category_ids", so getCategory_id
     * reads and writes whatever the JSON holds under that key.
     */
    @SerializedName("category_ids")
    @Expose
    private String category_id;

    public String getOffer_server_id() {
        return offer_server_id;
    }

    public void setOffer_server_id(String offer_server_id) {
        this.offer_server_id = offer_server_id;
    }

    public int getOffer_local_id() {
        return offer_local_id;
    }

    public void setOffer_local_id(int offer_local_id) {
        this.offer_local_id = offer_local_id;
    }

    public int getCategory_local_id() {
        return category_local_id;
    }

    public void setCategory_local_id(int category_local_id) {
        this.category_local_id = category_local_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
