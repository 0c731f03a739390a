/*
 * Holds one journal voucher and its account lines as Gson reads them, nesting a list of
 * AccountJournalAccountData under accountdata. The voucher fields have getters and setters and the
 * lines only a getter, while visible is view state kept beside the data.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A journal voucher (journals of the sync) with its account lines in accountdata.
 */
public class AccountJournalData implements Serializable {

    /**
     * As on the account lines, local_id has no annotation and only a setter, and a default Gson
     * still maps it under local_id.
     */
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    @SerializedName("voucher_number")
    @Expose
    private String voucher_number;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;
    /**
     * Gson builds this list from the accountdata array; it is null when the key is absent, and
     * nothing here replaces it because there is no setter.
     */
    @SerializedName("accountdata")
    @Expose
    private List<AccountJournalAccountData> accountdata;
    /**
     * Whether the list shows the account lines; not part of the JSON.
     */
    private boolean visible;

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getVoucher_number() {
        return voucher_number;
    }

    public void setVoucher_number(String voucher_number) {
        this.voucher_number = voucher_number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns the list itself, so adding or removing lines through it changes this journal.
     */
    public List<AccountJournalAccountData> getAccountdata() {
        return accountdata;
    }

    /**
     * Defaults to false, so every journal starts with its lines hidden until setVisible(true).
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
