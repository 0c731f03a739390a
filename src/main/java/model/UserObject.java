/*
 * Gson fills data with one User per element of the JSON array; with no setter, it holds that
 * parsed list, or null when data is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The users of the sync (user_object).
 */
public class UserObject implements Serializable {

    @SerializedName("data")
    @Expose
    private List<User> data;

    public List<User> getData() {
        return data;
    }
}
