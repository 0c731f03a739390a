/*
 * Models a flat discount offer for Gson: coupon code, discount, date range, selection flags,
 * location and the lists of chosen customers and categories all map to JSON keys, local_id and
 * is_updated included. The scalar fields have setters, but the two lists have only getters, so
 * they come solely from deserialization. Dates and the discount stay strings.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A flat discount offer: a coupon code giving discount percent between start and end date to the
 * selected customers and categories (flat_discount_offer_object of the sync).
 */
public class FlatDiscountOffer implements Serializable {

    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * Discount is text, so applying it to a price means parsing it; read as a percent, "10" on
     * 250.00 takes off 25.00.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * Start and end dates are not compared here, so an end before the start is stored as given.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("customer_selected")
    @Expose
    private String customerSelected;
    @SerializedName("category_selected")
    @Expose
    private String categorySelected;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    /**
     * An int, so it is 0 when unset or absent from the JSON; Gson maps "is_updated" straight into
     * it.
     */
    @SerializedName("is_updated")
    @Expose
    private int isUpdated;
    /**
     * Both id lists are null when their keys are missing; customer_selected and category_selected
     * are separate strings and are not checked against them.
     */
    @SerializedName("customer_ids_array")
    @Expose
    private List<OfferCustomer> customerIdsArray;
    @SerializedName("category_ids_array")
    @Expose
    private List<OfferCategories> categoryIdsArray;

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

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCustomerSelected() {
        return customerSelected;
    }

    public void setCustomerSelected(String customerSelected) {
        this.customerSelected = customerSelected;
    }

    public String getCategorySelected() {
        return categorySelected;
    }

    public void setCategorySelected(String categorySelected) {
        this.categorySelected = categorySelected;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public List<OfferCustomer> getCustomerIdsArray() {
        return customerIdsArray;
    }

    public List<OfferCategories> getCategoryIdsArray() {
        return categoryIdsArray;
    }
}
