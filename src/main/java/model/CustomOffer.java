/*
 * Models a custom offer for Gson. It holds a title, a message, the customer_selected flag, a
 * location and the chosen customers' list. Unlike AccountReceiptData, local_id is annotated too,
 * so it maps to the "local_id" key along with the server id.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A custom offer: a message (offer_message) sent to the selected customers (custom_offer_object
 * of the sync).
 */
public class CustomOffer implements Serializable {

    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("offer_title")
    @Expose
    private String offerTitle;
    @SerializedName("offer_message")
    @Expose
    private String offerMessage;
    /**
     * customer_selected is a string kept apart from the list, and nothing here keeps the two
     * consistent.
     */
    @SerializedName("customer_selected")
    @Expose
    private String customerSelected;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    /**
     * List of chosen customers, set only by Gson since there is no setter; it is null when the key
     * is missing, so callers iterating it need a null check.
     */
    @SerializedName("customer_ids_array")
    @Expose
    private List<OfferCustomer> customerIdsArray;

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

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }

    public String getCustomerSelected() {
        return customerSelected;
    }

    public void setCustomerSelected(String customerSelected) {
        this.customerSelected = customerSelected;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public List<OfferCustomer> getCustomerIdsArray() {
        return customerIdsArray;
    }
}
