/*
 * Holds the invoice, delivery, despatch and address fields of one sale as strings, so Gson can
 * parse them and Android components can pass them as a Parcelable. Only server_id has a JSON key
 * override ("id"), and every other field uses its own name. The Parcel constructor and
 * writeToParcel handle the same 29 fields in one fixed order, and the two must stay in step.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomerSalesDetail implements Parcelable {

    /**
     * Gson can use this constructor to create instances before it fills their fields from JSON.
     */
    public CustomerSalesDetail(){

    }
    /**
     * Reads fields in the same order writeToParcel writes them. A change to either list must be
     * copied to the other, or later fields receive the wrong values.
     */
    protected CustomerSalesDetail(Parcel in) {
        local_id = in.readString();
        server_id = in.readString();
        invoice_no = in.readString();
        sales_id = in.readString();
        local_sales_id = in.readString();
        shop_id = in.readString();
        delivery_note_challan_no = in.readString();
        delivery_note_date = in.readString();
        despatch_document_no = in.readString();
        despatch_through = in.readString();
        despatch_document_date = in.readString();
        despatch_destination = in.readString();
        term_of_delivery = in.readString();
        mode_of_payment = in.readString();
        credit_days = in.readString();
        cs_name = in.readString();
        cs_address_1 = in.readString();
        cs_address_2 = in.readString();
        cs_address_3 = in.readString();
        cs_city = in.readString();
        cs_state = in.readString();
        cs_state_code = in.readString();
        cs_gst_number = in.readString();
        cs_pin_code = in.readString();
        other_reference = in.readString();
        remark_line_1 = in.readString();
        remark_line_2 = in.readString();
        sales_order_date = in.readString();
        is_updated = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CustomerSalesDetail> CREATOR = new Creator<CustomerSalesDetail>() {
        @Override
        public CustomerSalesDetail createFromParcel(Parcel in) {
            return new CustomerSalesDetail(in);
        }

        @Override
        public CustomerSalesDetail[] newArray(int size) {
            return new CustomerSalesDetail[size];
        }
    };

    public String local_id;
    /**
     * Gson reads the JSON "id" into this field, which leaves the unannotated "local_id" key for
     * local_id.
     */
    @SerializedName("id")
    public String server_id;
    public String invoice_no;
    /**
     * Has no annotation, so its JSON key is "sales_id" as written, while local_sales_id uses
     * "local_sales_id".
     */
    public String sales_id;
    public String local_sales_id;
    public String shop_id;
    public String delivery_note_challan_no;
    public String delivery_note_date;
    public String despatch_document_no;
    public String despatch_through;
    public String despatch_document_date;
    public String despatch_destination;
    public String term_of_delivery;
    public String mode_of_payment;
    /**
     * Stored as a string, so the caller must parse any day count, and a null passes through as
     * null.
     */
    public String credit_days;
    public String cs_name;
    public String cs_address_1;
    public String cs_address_2;
    public String cs_address_3;
    public String cs_city;
    public String cs_state;
    public String cs_state_code;
    public String cs_gst_number;
    public String cs_pin_code;
    public String other_reference;
    public String remark_line_1;
    public String remark_line_2;
    public String sales_order_date;
    /**
     * Travels through the Parcel and JSON as a plain string, with no conversion to a boolean here.
     */
    public String is_updated;



    /**
     * writeString accepts null, so fields that were never set come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(local_id);
        dest.writeString(server_id);
        dest.writeString(invoice_no);
        dest.writeString(sales_id);
        dest.writeString(local_sales_id);
        dest.writeString(shop_id);
        dest.writeString(delivery_note_challan_no);
        dest.writeString(delivery_note_date);
        dest.writeString(despatch_document_no);
        dest.writeString(despatch_through);
        dest.writeString(despatch_document_date);
        dest.writeString(despatch_destination);
        dest.writeString(term_of_delivery);
        dest.writeString(mode_of_payment);
        dest.writeString(credit_days);
        dest.writeString(cs_name);
        dest.writeString(cs_address_1);
        dest.writeString(cs_address_2);
        dest.writeString(cs_address_3);
        dest.writeString(cs_city);
        dest.writeString(cs_state);
        dest.writeString(cs_state_code);
        dest.writeString(cs_gst_number);
        dest.writeString(cs_pin_code);
        dest.writeString(other_reference);
        dest.writeString(remark_line_1);
        dest.writeString(remark_line_2);
        dest.writeString(sales_order_date);
        dest.writeString(is_updated);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
