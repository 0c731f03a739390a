/*
 * Gson wrapper around the "data" array of Customer; getData returns null when that key is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The customers of the sync (customer_object).
 */
public class CustomerObject implements Serializable {

    @SerializedName("data")
    @Expose
    private List<Customer> data;

    public List<Customer> getData() {
        return data;
    }
}
