/*
 * Gives Gson the shape of the dashboard's period summary. invoice holds separate today, month and
 * year objects, while product holds the three counts directly as strings. Only getters exist, so
 * values come solely from deserialization, and a period missing from the JSON reads as null.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Dashboard shop info for today, this month and this year: invoice totals and the number of
 * products (or categories).
 */
public class Calender implements Serializable {

    /**
     * getInvoice returns null when the response lacks "invoice", and chaining getToday onto it
     * would then throw.
     */
    @SerializedName("invoice")
    @Expose
    private Invoice invoice;
    @SerializedName("product")
    @Expose
    private ProductCount product;

    public Invoice getInvoice() {
        return invoice;
    }

    public ProductCount getProduct() {
        return product;
    }

    /**
     * Invoice count and amount per period.
     */
    public static class Invoice implements Serializable {
        @SerializedName("today")
        @Expose
        private Today today;
        @SerializedName("month")
        @Expose
        private Month month;
        @SerializedName("year")
        @Expose
        private Year year;

        public Today getToday() {
            return today;
        }

        public Month getMonth() {
            return month;
        }

        public Year getYear() {
            return year;
        }
    }

    /**
     * Product (or category) count per period.
     */
    public static class ProductCount implements Serializable {
        /**
         * Counts are strings; a caller showing or summing them must handle null for a missing
         * period and parse them before any arithmetic.
         */
        @SerializedName("today")
        @Expose
        private String today;
        @SerializedName("month")
        @Expose
        private String month;
        @SerializedName("year")
        @Expose
        private String year;

        public String getToday() {
            return today;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }
}
