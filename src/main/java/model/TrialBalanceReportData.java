/*
 * Holds one account row of a trial balance: the account name and debit and credit pairs for the
 * opening balance, the totals and the closing balance, each a string straight from the JSON.
 * TrialBalanceReportGroupData collects these rows under an account group, and
 * TrialBalanceReportGroupType in turn groups those by type.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrialBalanceReportData implements Serializable {
    @Expose
    @SerializedName("account_name")
    private String account_name;
    /**
     * Each of the three balances is split into a debit field and a credit field; any of the six
     * can be null when its key is missing, so check each one before parsing it.
     */
    @Expose
    @SerializedName("opening_bal_debit")
    private String opening_bal_debit;
    @Expose
    @SerializedName("opening_bal_credit")
    private String opening_bal_credit;
    @Expose
    @SerializedName("total_debit")
    private String total_debit;
    @Expose
    @SerializedName("total_credit")
    private String total_credit;
    /**
     * Nothing here derives the closing pair from the opening pair and the totals; all values are
     * stored exactly as received.
     */
    @Expose
    @SerializedName("closing_bal_debit")
    private String closing_bal_debit;
    @Expose
    @SerializedName("closing_bal_credit")
    private String closing_bal_credit;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getOpening_bal_debit() {
        return opening_bal_debit;
    }

    public void setOpening_bal_debit(String opening_bal_debit) {
        this.opening_bal_debit = opening_bal_debit;
    }

    public String getOpening_bal_credit() {
        return opening_bal_credit;
    }

    public void setOpening_bal_credit(String opening_bal_credit) {
        this.opening_bal_credit = opening_bal_credit;
    }

    public String getTotal_debit() {
        return total_debit;
    }

    public void setTotal_debit(String total_debit) {
        this.total_debit = total_debit;
    }

    public String getTotal_credit() {
        return total_credit;
    }

    public void setTotal_credit(String total_credit) {
        this.total_credit = total_credit;
    }

    public String getClosing_bal_debit() {
        return closing_bal_debit;
    }

    public void setClosing_bal_debit(String closing_bal_debit) {
        this.closing_bal_debit = closing_bal_debit;
    }

    public String getClosing_bal_credit() {
        return closing_bal_credit;
    }

    public void setClosing_bal_credit(String closing_bal_credit) {
        this.closing_bal_credit = closing_bal_credit;
    }
}
