/*
 * Holds one line of a statement of account as Gson reads it from JSON, with read-only String
 * fields.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line of a statement of account; is_credit/is_debit tell which side amount is on.
 */
public class SOARecord implements Serializable {

    @SerializedName("record_type")
    @Expose
    private String record_type;
    @SerializedName("record_date")
    @Expose
    private String record_date;
    @SerializedName("ref_no")
    @Expose
    private String ref_no;
    /**
     * The class holds no running balance; a caller adds or subtracts amount per line using
     * is_credit and is_debit, parsing each as text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Both flags are Strings, so compare them as text.
     */
    @SerializedName("is_credit")
    @Expose
    private String is_credit;
    @SerializedName("is_debit")
    @Expose
    private String is_debit;

    public String getRecord_type() {
        return record_type;
    }

    public String getRecord_date() {
        return record_date;
    }

    public String getRef_no() {
        return ref_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getIs_credit() {
        return is_credit;
    }

    public String getIs_debit() {
        return is_debit;
    }
}
