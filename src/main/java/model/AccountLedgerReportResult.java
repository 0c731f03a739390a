/*
 * Gson fills the three fields, and each is read through a getter that has no matching setter.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of account_ledger: status "1" carries one entry per account, "4" means the session ended.
 */
public class AccountLedgerReportResult {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * data is null when the key is absent, so read it only after checking status.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<AccountLedgerAccountData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AccountLedgerAccountData> getData() {
        return data;
    }
}
