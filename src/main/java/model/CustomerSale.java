/*
 * Represents one sale, used both as a Gson-mapped object and as a Parcelable passed between
 * Android components. Several ids come as pairs, a local one and a server one, and only the server
 * ones carry @SerializedName keys. The Parcel constructor and writeToParcel cover the same 27
 * scalar fields in the same order; the charges, invoice and payment fields and the lists are not
 * written to the Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerSale implements Parcelable {

    public String local_id;
    @SerializedName("id")
    public String server_id;

    public String local_customer_id;
    @SerializedName("customer_id")
    public String server_customer_id;

    public String local_location_id;
    @SerializedName("shop_location_id")
    public String server_location_id;


    @SerializedName("shop_user_id")
    public String loggedin_user;

    public String sale_type;
    /**
     * Field initializers run in every constructor, so billing_from "1", sales_order_no "0", status
     * "1" and igst_or_sgst "S" hold after both the no-arg constructor and the Parcel constructor,
     * until overwritten.
     */
    public String billing_from = "1";

    public String total_amount;
    public String points_used;
    public String point_redemption_amount;
    public String points_credit;

    public String local_offer_id;
    @SerializedName("offer_id")
    public String server_offer_id;

    public String offer_discount;
    public String cash_discount;
    public String direct_discount;
    public String is_updated;
    public String created_date;
    public String vat_amount;
    public String cgst_amount;
    public String sgst_amount;
    public String payable_amount;
    public String sales_order_no = "0";
    public String status = "1";
    public String discount_amount;
    public String igst_amount;
    public String igst_or_sgst = "S";
    public String payment_type;
    public String outstanding_amount;
    public String invoice_id;
    public String freight_charge;
    public String other_charge;
    public String octroi_charge;

    /**
     * The product, returnProduct, salesDetail and items fields are not part of the Parcel form, so
     * after unparcelling all four are null.
     */
    public List<CustomerSaleProduct> product;
    public List<CustomerSaleReturn> returnProduct;
    public CustomerSalesDetail salesDetail;
    @SerializedName("items")
    public List<CustomerSaleProduct> items;


    /**
     * Gson uses this no-arg constructor, which lets the field initializers set their defaults
     * before JSON values overwrite them.
     */
    public CustomerSale() {
    }

    /**
     * Rebuilds the 27 written fields positionally; status and igst_or_sgst take the parcelled
     * values over their defaults, billing_from and sales_order_no keep "1" and "0", and
     * payment_type, outstanding_amount, invoice_id and the three charge fields read as null.
     */
    protected CustomerSale(Parcel in) {

        local_id = in.readString();
        server_id = in.readString();
        local_customer_id = in.readString();
        server_customer_id = in.readString();
        local_location_id = in.readString();
        server_location_id = in.readString();
        loggedin_user = in.readString();
        sale_type = in.readString();
        total_amount = in.readString();
        points_used = in.readString();
        point_redemption_amount = in.readString();
        points_credit = in.readString();
        local_offer_id = in.readString();
        server_offer_id = in.readString();
        offer_discount = in.readString();
        cash_discount = in.readString();
        direct_discount = in.readString();
        is_updated = in.readString();
        created_date = in.readString();
        vat_amount = in.readString();
        cgst_amount = in.readString();
        sgst_amount = in.readString();
        payable_amount = in.readString();
        status = in.readString();
        discount_amount = in.readString();
        igst_amount = in.readString();
        igst_or_sgst = in.readString();


    }

    /**
     * Order here must match the Parcel constructor line for line; a field added to one side only
     * misaligns every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(local_id);
        dest.writeString(server_id);
        dest.writeString(local_customer_id);
        dest.writeString(server_customer_id);
        dest.writeString(local_location_id);
        dest.writeString(server_location_id);
        dest.writeString(loggedin_user);
        dest.writeString(sale_type);
        dest.writeString(total_amount);
        dest.writeString(points_used);
        dest.writeString(point_redemption_amount);
        dest.writeString(points_credit);
        dest.writeString(local_offer_id);
        dest.writeString(server_offer_id);
        dest.writeString(offer_discount);
        dest.writeString(cash_discount);
        dest.writeString(direct_discount);
        dest.writeString(is_updated);
        dest.writeString(created_date);
        dest.writeString(vat_amount);
        dest.writeString(cgst_amount);
        dest.writeString(sgst_amount);
        dest.writeString(payable_amount);
        dest.writeString(status);
        dest.writeString(discount_amount);
        dest.writeString(igst_amount);
        dest.writeString(igst_or_sgst);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; the framework calls createFromParcel to run the Parcel constructor
     * and newArray to size arrays.
     */
    public static final Creator<CustomerSale> CREATOR = new Creator<CustomerSale>() {
        @Override
        public CustomerSale createFromParcel(Parcel in) {
            return new CustomerSale(in);
        }

        @Override
        public CustomerSale[] newArray(int size) {
            return new CustomerSale[size];
        }
    };

}
