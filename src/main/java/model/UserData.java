/*
 * A read-only Gson mapping of six string fields, each read from the JSON key in its
 * @SerializedName. With getters only, values come solely from parsing and are null for any key the
 * answer lacks.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user of the login answer (user_data): its token goes with every later call.
 */
public class UserData implements Serializable {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * user_type is stored as the String type, so checks on it compare text.
     */
    @SerializedName("user_type")
    @Expose
    private String type;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    /**
     * The token is handed out as parsed; nothing here trims or checks it.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("gcm_id")
    @Expose
    private String gcmId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getType() {
        return type;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getToken() {
        return token;
    }

    public String getGcmId() {
        return gcmId;
    }
}
