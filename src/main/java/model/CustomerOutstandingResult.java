/*
 * Reply wrapper for a party statement: status and message give the outcome, and customersSOA, a
 * CustomerOutstandingData, holds the party with its lines and is null when the key is absent.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Answer of statementDetail: one party with its bills, receipts and payments.
 */
public class CustomerOutstandingResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("customersSOA")
    @Expose
    private CustomerOutstandingData customersSOA;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CustomerOutstandingData getCustomersSOA() {
        return customersSOA;
    }
}
