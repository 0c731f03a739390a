/*
 * Pairs an account name with its ledger rows, mapped to and from the JSON keys "account_name" and
 * "journal" by Gson. Both fields stay null until set or supplied, and getJournal returns the
 * stored list itself, not a copy.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountLedgerAccountData implements Serializable{

    @SerializedName("account_name")
    @Expose
    private String account_name;

    @SerializedName("journal")
    @Expose
    private ArrayList<AccountLedgerReportData> journal;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public ArrayList<AccountLedgerReportData> getJournal() {
        return journal;
    }

    public void setJournal(ArrayList<AccountLedgerReportData> journal) {
        this.journal = journal;
    }
}
