/*
 * Wraps the cash and bank book reply: status says which case applies, message goes with it, and
 * data, a CashOrBankMiddleClassData, holds the book for status "1".
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Answer of cash_bank_book: status "1" carries the book's entries, "4" means the session ended.
 */
public class CashOrBankReportResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CashOrBankMiddleClassData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CashOrBankMiddleClassData getData() {
        return data;
    }
}
