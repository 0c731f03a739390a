/*
 * Holds one consumption record as plain mutable data, with every value stored as a String,
 * including quantity, value, deletion flag and creation date. It can be filled all at once through
 * the full constructor, or created empty and filled through the setters. Nothing here parses,
 * validates or converts a value, so callers must read numbers and dates out of the strings
 * themselves.
 */
package com.dratatia.Consuption.Model;

public class ConsuptionModel {
    /**
     * Fields have package access, so code in this package can read or write them directly without
     * going through the getters and setters.
     */
    String localId;
    String id;
    String shopId;
    String localShopId;
    String locationId;
    String localLocationId;
    String productId;
    String localProductId;
    String consuptionTypeId;
    String otherConsuptionType;
    /**
     * The quantity is kept as text, and so is the value on the next line; any arithmetic needs a
     * parse by the caller, and a blank or non-numeric string is stored unchanged.
     */
    String qty;
    String consuptionValue;
    String remarks;
    /**
     * The deletion flag is a String, not a boolean, and this class does not restrict which text
     * marks a record as deleted.
     */
    String isDeteted;
    /**
     * The creation date is kept as text in whatever format the caller supplies.
     */
    String createdDate;

    /**
     * All fifteen parameters are Strings in the same order as the field declarations, so the
     * compiler cannot catch two arguments passed in swapped positions; check the order when adding
     * or moving a field.
     */
    public ConsuptionModel(String localId, String id, String shopId, String localShopId, String locationId, String localLocationId, String productId, String localProductId, String consuptionTypeId, String otherConsuptionType, String qty, String consuptionValue, String remarks, String isDeteted, String createdDate) {
        this.localId = localId;
        this.id = id;
        this.shopId = shopId;
        this.localShopId = localShopId;
        this.locationId = locationId;
        this.localLocationId = localLocationId;
        this.productId = productId;
        this.localProductId = localProductId;
        this.consuptionTypeId = consuptionTypeId;
        this.otherConsuptionType = otherConsuptionType;
        this.qty = qty;
        this.consuptionValue = consuptionValue;
        this.remarks = remarks;
        this.isDeteted = isDeteted;
        this.createdDate = createdDate;
    }
    /**
     * Leaves every field null until a setter is called.
     */
    public  ConsuptionModel(){

    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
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

    public String getLocalShopId() {
        return localShopId;
    }

    public void setLocalShopId(String localShopId) {
        this.localShopId = localShopId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocalLocationId() {
        return localLocationId;
    }

    public void setLocalLocationId(String localLocationId) {
        this.localLocationId = localLocationId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLocalProductId() {
        return localProductId;
    }

    public void setLocalProductId(String localProductId) {
        this.localProductId = localProductId;
    }

    public String getConsuptionTypeId() {
        return consuptionTypeId;
    }

    public void setConsuptionTypeId(String consuptionTypeId) {
        this.consuptionTypeId = consuptionTypeId;
    }

    public String getOtherConsuptionType() {
        return otherConsuptionType;
    }

    public void setOtherConsuptionType(String otherConsuptionType) {
        this.otherConsuptionType = otherConsuptionType;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getConsuptionValue() {
        return consuptionValue;
    }

    public void setConsuptionValue(String consuptionValue) {
        this.consuptionValue = consuptionValue;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The accessor names keep the field's spelling, so code that finds properties by name must use
     * it as written.
     */
    public String getIsDeteted() {
        return isDeteted;
    }

    public void setIsDeteted(String isDeteted) {
        this.isDeteted = isDeteted;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
