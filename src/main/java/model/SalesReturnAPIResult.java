/*
 * Gson fills each field from the JSON key named in its @SerializedName. There are only getters and
 * no setters, so the values come from parsing alone. Every figure arrives as a String, points and
 * amounts alike, so a caller must parse it before doing arithmetic.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of salesReturn: status "1" carries the customers' points and offer amounts after the
 * return, "4" means the session ended.
 */
public class SalesReturnAPIResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The field has no initial value, so it stays null when the answer has no updateCustomerPoints
     * key.
     */
    @SerializedName("updateCustomerPoints")
    @Expose
    private List<updateCustomerPoints> updateCustomerPointsList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<updateCustomerPoints> getUpdateCustomerPointsList() {
        return updateCustomerPointsList;
    }

    /**
     * One customer's totals after the return; id is the customer's server id.
     */
    public static class updateCustomerPoints {
        /**
         * points_used, points_credit and current_points are kept as the server's text, so a caller
         * that compares or adds them must parse them first.
         */
        @SerializedName("points_used")
        @Expose
        private String points_used;
        @SerializedName("points_credit")
        @Expose
        private String points_credit;
        @SerializedName("current_points")
        @Expose
        private String current_points;
        /**
         * The offer amounts are strings too, so "10" and "10.00" differ as text even when they are
         * equal as numbers.
         */
        @SerializedName("offer_amount_used")
        @Expose
        private String offer_amount_used;
        @SerializedName("offer_amount_balance")
        @Expose
        private String offer_amount_balance;
        @SerializedName("id")
        @Expose
        private String id;

        public String getPoints_used() {
            return points_used;
        }

        public String getPoints_credit() {
            return points_credit;
        }

        public String getCurrent_points() {
            return current_points;
        }

        public String getOffer_amount_used() {
            return offer_amount_used;
        }

        public String getOffer_amount_balance() {
            return offer_amount_balance;
        }

        public String getId() {
            return id;
        }
    }
}
