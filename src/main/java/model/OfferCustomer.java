/*
 * Links an offer to a customer, pairing the local integer ids with the server string ids. Gson
 * maps each field to the JSON key given in @SerializedName, and @Expose keeps the fields in a Gson
 * built to require it. It also implements Serializable. There is no logic beyond getters and
 * setters.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferCustomer implements Serializable {
    @SerializedName("offer_local_id")
    @Expose
    private int offer_local_id;

    @SerializedName("offer_server_id")
    @Expose
    private String offer_server_id;

    @SerializedName("customer_local_id")
    @Expose
    private int customer_local_id;

    /**
     * The field is camelCase in Java but maps to the snake_case JSON key "customer_id", unlike the
     * other three fields, whose names match their keys.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;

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

    public int getCustomer_local_id() {
        return customer_local_id;
    }

    public void setCustomer_local_id(int customer_local_id) {
        this.customer_local_id = customer_local_id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
