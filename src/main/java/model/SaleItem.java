/*
 * Carries one line of a sale (category, product, quantity, pricing, tax and selected customer) as
 * public string fields between Android components via Parcel. writeToParcel writes all 38 fields
 * as strings in a fixed order, and the Parcel constructor reads them back in that identical order.
 * The CREATOR field is what Android uses to call that constructor when unparcelling. Adding,
 * removing or reordering a field requires the same change in both methods, otherwise every later
 * value lands in the wrong field.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleItem implements Parcelable {

    public String category;
    public String sub_category;
    public String sub_cat_id;
    public String cat_type;
    public String constant_cat_id;
    public String product;
    public String quantity;
    /**
     * The "0" initial values on cat_server_id and isFromBarcode apply only to the no-argument
     * constructor. Unparcelling overwrites them with whatever was written, including null.
     */
    public String cat_server_id = "0";
    public String sub_cat_server_id;
    public String product_server_id;
    public String customer_server_id;
    public String price;
    public String rate;
    public String total;
    public String discount;
    public String points;
    public String customer_selected;
    public String final_total;
    public String product_local_id;
    public String product_id;
    public String position;
    public String customer_name;
    public String customer_no;
    public String customer_local_id;
    public String customer_email;
    public String customer_amount;
    public String customer_points;
    public String customer_created_date;
    public String cat_local_id;
    public String sub_cat_local_id;
    public String parent_cat_local_id;
    public String isFromBarcode = "0";
    public String cgst_tax;
    public String sgst_tax;
    public String igst_tax;
    public String igst_or_sgst;
    public String item_display_name;

    /**
     * Leaves every field null except cat_server_id and isFromBarcode. Callers fill the public
     * fields directly.
     */
    public SaleItem() {

    }

    /**
     * The read order must mirror writeToParcel exactly. Parcel.readString returns null where null
     * was written, so null fields survive the round trip.
     */
    public SaleItem(Parcel in) {
        category = in.readString();
        quantity = in.readString();
        rate = in.readString();
        total = in.readString();
        discount = in.readString();
        final_total = in.readString();
        points = in.readString();
        cat_local_id = in.readString();
        cat_server_id = in.readString();
        sub_cat_local_id = in.readString();
        sub_cat_server_id = in.readString();
        product_local_id = in.readString();
        product_server_id = in.readString();
        product_id = in.readString();
        price = in.readString();
        position = in.readString();
        product = in.readString();
        item_display_name = in.readString();
        customer_name = in.readString();
        customer_no = in.readString();
        customer_local_id = in.readString();
        customer_server_id = in.readString();
        customer_email = in.readString();
        customer_selected = in.readString();
        sub_category = in.readString();
        sub_cat_id = in.readString();
        cat_type = in.readString();
        constant_cat_id = in.readString();
        customer_amount = in.readString();
        customer_points = in.readString();
        parent_cat_local_id = in.readString();
        customer_created_date = in.readString();
        // default_tax is declared below this constructor but is still an ordinary instance field.
        // Its position in the read sequence, 33rd, must match its position in writeToParcel.
        default_tax = in.readString();
        cgst_tax = in.readString();
        sgst_tax = in.readString();
        isFromBarcode = in.readString();
        igst_tax = in.readString();
        igst_or_sgst = in.readString();
    }

    public String default_tax;

    /**
     * Android looks up this static field by name to rebuild SaleItem objects from a Parcel.
     * newArray supports typed arrays of SaleItem.
     */
    public static final Creator<SaleItem> CREATOR = new Creator<SaleItem>() {
        @Override
        public SaleItem createFromParcel(Parcel in) {
            return new SaleItem(in);
        }

        @Override
        public SaleItem[] newArray(int size) {
            return new SaleItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the parcelled contents, which holds
        // because every field is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence defines the wire order that the Parcel constructor reads. Example:
        // category is first and quantity second in both methods.
        dest.writeString(category);
        dest.writeString(quantity);
        dest.writeString(rate);
        dest.writeString(total);
        dest.writeString(discount);
        dest.writeString(final_total);
        dest.writeString(points);
        dest.writeString(cat_local_id);
        dest.writeString(cat_server_id);
        dest.writeString(sub_cat_local_id);
        dest.writeString(sub_cat_server_id);
        dest.writeString(product_local_id);
        dest.writeString(product_server_id);
        dest.writeString(product_id);
        dest.writeString(price);
        dest.writeString(position);
        dest.writeString(product);
        dest.writeString(item_display_name);
        dest.writeString(customer_name);
        dest.writeString(customer_no);
        dest.writeString(customer_local_id);
        dest.writeString(customer_server_id);
        dest.writeString(customer_email);
        dest.writeString(customer_selected);
        dest.writeString(sub_category);
        dest.writeString(sub_cat_id);
        dest.writeString(cat_type);
        dest.writeString(constant_cat_id);
        dest.writeString(customer_amount);
        dest.writeString(customer_points);
        dest.writeString(parent_cat_local_id);
        dest.writeString(customer_created_date);
        dest.writeString(default_tax);
        dest.writeString(cgst_tax);
        dest.writeString(sgst_tax);
        dest.writeString(isFromBarcode);
        dest.writeString(igst_tax);
        dest.writeString(igst_or_sgst);


    }
}
