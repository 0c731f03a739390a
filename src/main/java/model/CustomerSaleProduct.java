/*
 * Carries one product line of a customer sale as strings that Gson can read from JSON and that
 * Android components can pass to each other as a Parcelable. Each identifier comes in a local form
 * and a server form, and only the server form maps to a JSON key such as "id" or "product_id".
 * writeToParcel and the Parcel constructor must list the same 33 fields in the same order, because
 * a Parcel is read back by position.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSaleProduct implements Parcelable{

    /**
     * Gson can use this no-arg constructor, so the field defaults below ("0", "1", "S") survive
     * when the JSON lacks those keys.
     */
    public CustomerSaleProduct(){

    }

    /**
     * Field initializers run before this body, so the parcelled value replaces every default, even
     * when that value is null. A read that is added, missing or moved shifts every field after it.
     */
    protected CustomerSaleProduct(Parcel in) {
        local_id = in.readString();
        server_id = in.readString();
        local_customer_id = in.readString();
        server_customer_id = in.readString();
        local_product_id = in.readString();
        server_product_id = in.readString();
        locationwise_product_id = in.readString();
        local_sub_category_id = in.readString();
        server_sub_category_id = in.readString();
        local_category_id = in.readString();
        server_category_id = in.readString();
        local_sales_id = in.readString();
        server_sales_id = in.readString();
        quantity = in.readString();
        amount = in.readString();
        offer_discount = in.readString();
        final_amount = in.readString();
        total_amount = in.readString();
        total_points = in.readString();
        cat_type = in.readString();
        discount = in.readString();
        vat = in.readString();
        vat_amount = in.readString();
        cgst = in.readString();
        cgst_amount = in.readString();
        sgst = in.readString();
        sgst_amount = in.readString();
        paid_amount = in.readString();
        status = in.readString();
        created_date = in.readString();
        igst = in.readString();
        igst_amount = in.readString();
        igst_or_sgst = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays when it unparcels them.
     */
    public static final Creator<CustomerSaleProduct> CREATOR = new Creator<CustomerSaleProduct>() {
        @Override
        public CustomerSaleProduct createFromParcel(Parcel in) {
            return new CustomerSaleProduct(in);
        }

        @Override
        public CustomerSaleProduct[] newArray(int size) {
            return new CustomerSaleProduct[size];
        }
    };

    /**
     * Gson reads and writes this field under its own name, "local_id", because it has no
     * annotation.
     */
    public String local_id;
    @SerializedName("id")
    public String server_id;

    public String local_customer_id;
    @SerializedName("customer_id")
    public String server_customer_id;
    public String local_product_id="0";
    @SerializedName("product_id")
    public String server_product_id;
    @Expose
    @SerializedName("locationwise_product_id")
    public String locationwise_product_id="0";
    public String local_sub_category_id;
    @SerializedName("sub_cat_id")
    public String server_sub_category_id;
    public String local_category_id;
    @SerializedName("category_id")
    public String server_category_id;
    public String local_sales_id;
    @SerializedName("sales_id")
    public String server_sales_id;
    public String quantity;
    public String amount;
    public String offer_discount;
    public String final_amount;
    public String total_amount;
    public String total_points;
    public String cat_type;
    public String discount;
    public String vat;
    public String vat_amount;
    public String cgst;
    public String cgst_amount;
    public String sgst;
    public String sgst_amount;
    public String paid_amount;
    @SerializedName("status")
    public String status="1";
    public String created_date;
    public String igst;
    public String igst_amount;
    /**
     * Defaults to "S". Like status, it keeps its default unless JSON or a Parcel supplies another
     * value.
     */
    public String igst_or_sgst="S";

    /**
     * Returns zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so fields that were never set come back as null. Keep this order
     * identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(local_id);
        dest.writeString(server_id);
        dest.writeString(local_customer_id);
        dest.writeString(server_customer_id);
        dest.writeString(local_product_id);
        dest.writeString(server_product_id);
        dest.writeString(locationwise_product_id);
        dest.writeString(local_sub_category_id);
        dest.writeString(server_sub_category_id);
        dest.writeString(local_category_id);
        dest.writeString(server_category_id);
        dest.writeString(local_sales_id);
        dest.writeString(server_sales_id);
        dest.writeString(quantity);
        dest.writeString(amount);
        dest.writeString(offer_discount);
        dest.writeString(final_amount);
        dest.writeString(total_amount);
        dest.writeString(total_points);
        dest.writeString(cat_type);
        dest.writeString(discount);
        dest.writeString(vat);
        dest.writeString(vat_amount);
        dest.writeString(cgst);
        dest.writeString(cgst_amount);
        dest.writeString(sgst);
        dest.writeString(sgst_amount);
        dest.writeString(paid_amount);
        dest.writeString(status);
        dest.writeString(created_date);
        dest.writeString(igst);
        dest.writeString(igst_amount);
        dest.writeString(igst_or_sgst);
    }
}
