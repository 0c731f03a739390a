/*
 * Models a shop bank account for Gson and for the bank drop-downs. Annotated fields map to the
 * JSON keys in their @SerializedName, while local_id is set by callers. All values are strings as
 * sent, including the opening balance and its date, and toString supplies the label an adapter
 * shows.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bank account of the shop with its opening balance (bank_accounts_object of the sync).
 */
public class BankAccountObject implements Serializable {

    /**
     * Device row id with no annotation; stays 0 until setLocal_id runs.
     */
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Opening balance is text; opening_entry_type is kept beside it, and this class does not apply
     * it to the sign of the number.
     */
    @SerializedName("opening_balance")
    @Expose
    private String opening_balance;
    @SerializedName("opening_balance_date")
    @Expose
    private String opening_balance_date;
    @SerializedName("opening_entry_type")
    @Expose
    private String opening_entry_type;
    /**
     * Starts as "0" so a new account, or JSON without this key, counts as not deleted; Gson builds
     * the object through the implicit no-argument constructor, so this initializer runs before the
     * fields are read.
     */
    @SerializedName("is_deleted")
    @Expose
    private String is_deleted = "0";
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("updated_at")
    @Expose
    private String updated_at;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    public String getOpening_balance_date() {
        return opening_balance_date;
    }

    public void setOpening_balance_date(String opening_balance_date) {
        this.opening_balance_date = opening_balance_date;
    }

    public String getOpening_entry_type() {
        return opening_entry_type;
    }

    public void setOpening_entry_type(String opening_entry_type) {
        this.opening_entry_type = opening_entry_type;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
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

    /** The bank drop-downs (ArrayAdapter of this class) show the account's name. */
    @Override
    public String toString() {
        // Returns null when name is unset.
        return name;
    }
}
