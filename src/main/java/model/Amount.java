/*
 * Describes one slab of a bonus offer: start_point, end_point, offer_type and offer_value come
 * from JSON as strings through Gson, while offer_local_id and offer_server_id carry no annotations
 * and are filled through their setters.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One amount slab of a bonus offer: from start_point to end_point the offer gives offer_value of offer_type
 * (value, points or others).
 */
public class Amount implements Serializable {

    private int offer_local_id;
    private String offer_server_id;
    /**
     * Bounds are text, so checking an amount against a slab needs both parsed as numbers; compared
     * as strings, "100" would sort before "20".
     */
    @SerializedName("start_point")
    @Expose
    private String startPoint;
    @SerializedName("end_point")
    @Expose
    private String endPoint;
    @SerializedName("offer_type")
    @Expose
    private String offerType;
    @SerializedName("offer_value")
    @Expose
    private String offerValue;
    /**
     * Mapped from the key "customer_order"; the class has a getter but no setter, so only Gson
     * fills it.
     */
    @SerializedName("customer_order")
    @Expose
    private String customOrder;

    public int getOffer_local_id() {
        return offer_local_id;
    }

    public void setOffer_local_id(int offer_local_id) {
        this.offer_local_id = offer_local_id;
    }

    public String getOffer_server_id() {
        return offer_server_id;
    }

    public void setOffer_server_id(String offer_server_id) {
        this.offer_server_id = offer_server_id;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(String offerValue) {
        this.offerValue = offerValue;
    }

    public String getCustomOrder() {
        return customOrder;
    }
}
