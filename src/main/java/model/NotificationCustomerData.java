package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer named in a notification or a user relation.
 */
public class NotificationCustomerData implements Serializable {

    @SerializedName("customer_name")
    @Expose
    private String customer_name;

    public String getCustomer_name() {
        return customer_name;
    }
}
