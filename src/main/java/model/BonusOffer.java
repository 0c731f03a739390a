/*
 * Describes one bonus offer exchanged through Gson: title, type, a month, quarter and year period,
 * customer and category selections, location, deletion and update flags, and a list of amounts.
 * Most scalar fields start at "0" or "". Gson builds the instance through the implicit no-argument
 * constructor, which runs those initializers, so keys absent from the JSON keep their defaults.
 * The three lists start as null rather than empty, so check them before iterating.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BonusOffer implements Serializable {

    /**
     * A new offer carries local_id 0 and the text "0" as its id until either is assigned.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id = 0;
    @SerializedName("id")
    @Expose
    private String id = "0";
    @SerializedName("shop_id")
    @Expose
    private String shopId = "0";
    @SerializedName("offer_title")
    @Expose
    private String offerTitle = "";
    @SerializedName("offer_type")
    @Expose
    private String offerType = "";
    /**
     * Month, quarter and year are independent strings defaulting to "". No validation here ties
     * them to offerType or to each other.
     */
    @SerializedName("offer_month")
    @Expose
    private String offerMonth = "";
    @SerializedName("offer_quarter")
    @Expose
    private String offerQuarter = "";
    @SerializedName("offer_year")
    @Expose
    private String offerYear = "";
    @SerializedName("customer_selected")
    @Expose
    private String customerSelected = "";
    @SerializedName("category_selected")
    @Expose
    private String categorySelected = "";
    @SerializedName("location_id")
    @Expose
    private String locationId = "0";
    /**
     * isDeleted is a String flag defaulting to "0", while isUpdated is an int defaulting to 0.
     * Compare each in its own type, since "0".equals(0) is false.
     */
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted = "0";
    @SerializedName("created_date")
    @Expose
    private String createdDate = "";
    @SerializedName("is_updated")
    @Expose
    private int isUpdated = 0;
    /**
     * Customer and category selections are held twice: customerIds and categoryIds are single
     * strings, while the two list fields hold OfferCustomer and OfferCategories objects. Setting
     * one form does not update the other.
     */
    @SerializedName("customer_ids")
    @Expose
    private String customerIds = "";
    @SerializedName("category_ids")
    @Expose
    private String categoryIds = "";
    @SerializedName("customer_ids_array")
    @Expose
    private List<OfferCustomer> customerIdsArray = null;
    @SerializedName("category_ids_array")
    @Expose
    private List<OfferCategories> categoryIdsArray = null;
    /**
     * The Java name amountArray maps to the JSON key "amount", so the payload must carry a JSON
     * array under that key. A plain number there makes Gson fail to parse the whole offer.
     */
    @SerializedName("amount")
    @Expose
    private List<Amount> amountArray = null;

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

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferMonth() {
        return offerMonth;
    }

    public void setOfferMonth(String offerMonth) {
        this.offerMonth = offerMonth;
    }

    public String getOfferQuarter() {
        return offerQuarter;
    }

    public void setOfferQuarter(String offerQuarter) {
        this.offerQuarter = offerQuarter;
    }

    public String getOfferYear() {
        return offerYear;
    }

    public void setOfferYear(String offerYear) {
        this.offerYear = offerYear;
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

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public List<OfferCustomer> getCustomerIdsArray() {
        return customerIdsArray;
    }

    public void setCustomerIdsArray(List<OfferCustomer> customerIdsArray) {
        this.customerIdsArray = customerIdsArray;
    }

    public List<OfferCategories> getCategoryIdsArray() {
        return categoryIdsArray;
    }

    public void setCategoryIdsArray(List<OfferCategories> categoryIdsArray) {
        this.categoryIdsArray = categoryIdsArray;
    }

    public List<Amount> getAmountArray() {
        return amountArray;
    }

    public void setAmountArray(List<Amount> amountArray) {
        this.amountArray = amountArray;
    }
}
