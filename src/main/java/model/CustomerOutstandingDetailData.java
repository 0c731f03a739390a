/*
 * Read-only line of a party statement: Gson fills each field from its JSON key, and since only
 * getters exist the class offers no way to change them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bill, receipt or payment line of a party's outstanding statement.
 */
public class CustomerOutstandingDetailData implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("bill_no")
    @Expose
    private String bill_no;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Two separate amounts, bill_amount and due_amount, both strings to be parsed before summing.
     */
    @SerializedName("bill_amount")
    @Expose
    private String bill_amount;
    @SerializedName("due_amount")
    @Expose
    private String due_amount;

    public String getType() {
        return type;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getDate() {
        return date;
    }

    public String getBill_amount() {
        return bill_amount;
    }

    public String getDue_amount() {
        return due_amount;
    }
}
