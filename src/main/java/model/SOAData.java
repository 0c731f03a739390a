/*
 * Holds one account's statement as parsed from JSON by Gson: identity, contact details, opening
 * balance, total due and a list of statement records. Scalar fields start at "0" or "", so keys
 * absent from the response keep those values, but the record list has no initial value and stays
 * null unless the response includes it.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SOAData  implements Serializable {
    @Expose
    @SerializedName("id")
    private String id="0";
    @Expose
    @SerializedName("name")
    private String name="";
    @Expose
    @SerializedName("phone_number")
    private String phone_number="";
    @Expose
    @SerializedName("address")
    private String address="";
    @Expose
    @SerializedName("opening_balance_date")
    private String opening_balance_date="";
    @Expose
    @SerializedName("opening_balance")
    private String opening_balance="0";
    @Expose
    @SerializedName("total_due")
    private String total_due="0";
    /**
     * Not initialised, so it is null when the response has no soa key. Callers must null-check
     * before iterating.
     */
    @Expose
    @SerializedName("soa")
    private ArrayList<SOARecord> soa;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpening_balance_date() {
        return opening_balance_date;
    }

    public void setOpening_balance_date(String opening_balance_date) {
        this.opening_balance_date = opening_balance_date;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    /**
     * Returns the same list object the field holds. Adding to or removing from the result changes
     * this object's records.
     */
    public ArrayList<SOARecord> getSoa() {
        return soa;
    }

    /**
     * Stores the caller's list reference as is. Null is accepted and clears the records.
     */
    public void setSoa(ArrayList<SOARecord> soa) {
        this.soa = soa;
    }

    /**
     * Defaults to "0", so a response without total_due parses to zero instead of failing.
     */
    public String getTotal_due() {
        return total_due;
    }

    public void setTotal_due(String total_due) {
        this.total_due = total_due;
    }
}
