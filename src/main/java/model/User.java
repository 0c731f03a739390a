/*
 * A Gson-mapped bean with getters and setters that keeps server ids (id, location_id) next to
 * local ones (local_id, location_local_id). location_local_id is the only field without
 * @SerializedName and @Expose. A Gson that requires @Expose therefore skips it, and only
 * setLocation_local_id sets it.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user (salesman) of the shop, bound to one location (user_object of the sync).
 */
public class User implements Serializable {

    /**
     * This is an int, so it stays 0 until the JSON carries local_id or the setter runs.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    /**
     * The JSON key is shop_phone_number even though the field is phoneNumber, so the annotation,
     * not the field name, has to match the server.
     */
    @SerializedName("shop_phone_number")
    @Expose
    private String phoneNumber;
    /**
     * Server id of the user's location.
     */
    @SerializedName("location_id")
    @Expose
    private int location_id;
    /**
     * Like location_id, this is an int that starts at 0.
     */
    private int location_local_id;
    /**
     * The JSON key created_at is stored as createdDate and kept as the server's text.
     */
    @SerializedName("created_at")
    @Expose
    private String createdDate;
    /**
     * The JSON key is_updated is read into is_update as an int flag, which stays 0 when the key is
     * missing.
     */
    @SerializedName("is_updated")
    @Expose
    private int is_update;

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

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public int getLocation_local_id() {
        return location_local_id;
    }

    public void setLocation_local_id(int location_local_id) {
        this.location_local_id = location_local_id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }
}
