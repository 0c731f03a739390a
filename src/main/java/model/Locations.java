/*
 * Models a shop location for Gson and for the location spinners. Each field maps to a JSON key,
 * local_id included, and toString gives the label. invoiceStartno and locationPrefix are kept as
 * strings, so any numbering built from them is left to callers.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop location (branch) of the "location" table, with its invoice prefix and start number.
 * id is the server id; local_id the row id on the device.
 */
public class Locations implements Serializable {

    /**
     * Device row id, mapped to "local_id" like the other fields, so it also travels in JSON; it is
     * 0 until set.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_title")
    @Expose
    private String shopTitle;
    @SerializedName("shop_address")
    @Expose
    private String shopAddress;
    @SerializedName("location_prefix")
    @Expose
    private String locationPrefix;
    /**
     * Start number as text; counting upward from it means parsing, so "1001" leads to 1002, and a
     * non-numeric value cannot be parsed.
     */
    @SerializedName("invoice_startno")
    @Expose
    private String invoiceStartno;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * 1 while the row waits for upload.
     */
    @SerializedName("is_updated")
    @Expose
    private int isUpdated;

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

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getLocationPrefix() {
        return locationPrefix;
    }

    public void setLocationPrefix(String locationPrefix) {
        this.locationPrefix = locationPrefix;
    }

    public String getInvoiceStartno() {
        return invoiceStartno;
    }

    public void setInvoiceStartno(String invoiceStartno) {
        this.invoiceStartno = invoiceStartno;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    /**
     * Callers set this flag, and nothing in this class clears it after an upload.
     */
    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    /** The location spinners (ArrayAdapter of this class) show its title. */
    @Override
    public String toString() {
        // Returns null when shopTitle is unset, leaving that spinner row without a label.
        return shopTitle;
    }
}
