/*
 * Describes a vendor record exchanged as JSON: contact details, tax settings, opening balance
 * figures and a local_id/is_updated pair. Gson fills it through the no-argument constructor and
 * the field annotations. The seven-argument constructor builds one from contact and tax fields
 * alone. Balances and dates are stored as strings exactly as received, so any arithmetic or date
 * comparison needs the caller to parse them first. toString returns only the name.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vendor implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The Java name is camelCase but the JSON key is "phone_number". Renaming the field leaves the
     * JSON unchanged, while changing the annotation value changes the key that is read and
     * written.
     */
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * This is an int, so a vendor made by either constructor, or parsed without a "local_id" key,
     * has local_id 0 until set.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("gst_tin_number")
    @Expose
    private String gst_tin_number;
    @SerializedName("tax_type")
    @Expose
    private String tax_type;
    /**
     * The seven-argument constructor sets this explicitly. The no-argument path leaves it at 0
     * unless the JSON or a setter supplies a value.
     */
    @SerializedName("is_updated")
    @Expose
    private int is_updated;

    /**
     * The three opening balance values are plain strings. Nothing here checks their format or ties
     * them to each other, and each is null when its key is absent.
     */
    @SerializedName("opening_balance_date")
    @Expose
    private String opening_balance_date;
    @SerializedName("opening_balance")
    @Expose
    private String opening_balance;
    @SerializedName("outstanding_opening_balance")
    @Expose
    private String outstanding_opening_balance;
    @SerializedName("v_tax_applicable")
    @Expose
    private String v_tax_applicable;

    /**
     * Sets only the seven given fields. id, createdDate, local_id, the opening balance fields and
     * v_tax_applicable stay null or 0 until their setters are called.
     */
    public Vendor(String name, String phoneNumber, String email, String address, String gst_tin_number, String tax_type, int is_updated) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.address = address;
        this.gst_tin_number = gst_tin_number;
        this.tax_type = tax_type;
        this.is_updated = is_updated;
    }

    /**
     * Leaves every field at null or 0 for Gson or the setters to fill.
     */
    public Vendor() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getGst_tin_number() {
        return gst_tin_number;
    }

    public void setGst_tin_number(String gst_tin_number) {
        this.gst_tin_number = gst_tin_number;
    }

    public String getTax_type() {
        return tax_type;
    }

    public void setTax_type(String tax_type) {
        this.tax_type = tax_type;
    }

    public int getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(int is_updated) {
        this.is_updated = is_updated;
    }

    /**
     * Returns the name field unchanged, so wherever a Vendor is turned into text it appears as its
     * name. A vendor whose name was never set gives null from toString.
     */
    @Override
    public String toString() {
        return name;
    }

    public String getOpening_balance_date() {
        return opening_balance_date;
    }

    public void setOpening_balance_date(String opening_balance_date) {
        this.opening_balance_date = opening_balance_date;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    public String getOutstanding_opening_balance() {
        return outstanding_opening_balance;
    }

    public void setOutstanding_opening_balance(String outstanding_opening_balance) {
        this.outstanding_opening_balance = outstanding_opening_balance;
    }

    public String getV_tax_applicable() {
        return v_tax_applicable;
    }

    public void setV_tax_applicable(String v_tax_applicable) {
        this.v_tax_applicable = v_tax_applicable;
    }
}
