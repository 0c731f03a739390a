/*
 * Holds one product line of a customer sale (category, quantity, amounts, tax parts, codes,
 * returned quantity) and moves it through a Parcel. Objects are made only from a Parcel via
 * CREATOR, since the only constructor is protected, and the writer and reader must keep the same
 * field order. Callers read values through the public fields or the getters.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerSellProducts implements Parcelable {
    /**
     * return_quantity is declared with the other ints but goes into the parcel after
     * child_category, not with them.
     */
    public int category_id,sales_id,quantity,return_quantity;
    public String amount,offer_discount,final_amount,total_amount,total_points,cat_type,category_name,product_name;
    public String vat,vat_amount,cgst_amount,sgst_amount,igst_amount;
    /**
     * id is a string here, unlike the int ids in CustomerSellDetail.
     */
    public String paid_amount,unique_code,id,parent_category,product_code,child_category;

    /**
     * Reads three ints, eighteen strings, one int and one string in the order writeToParcel writes
     * them; a change on one side only shifts all later values.
     */
    protected CustomerSellProducts(Parcel in) {
        category_id = in.readInt();
        sales_id = in.readInt();
        quantity = in.readInt();
        amount = in.readString();
        offer_discount = in.readString();
        final_amount = in.readString();
        total_amount = in.readString();
        total_points = in.readString();
        cat_type = in.readString();
        category_name = in.readString();
        product_name = in.readString();
        vat = in.readString();
        vat_amount = in.readString();
        cgst_amount = in.readString();
        sgst_amount = in.readString();
        paid_amount = in.readString();
        unique_code = in.readString();
        id = in.readString();
        parent_category = in.readString();
        product_code = in.readString();
        child_category = in.readString();
        // This int sits between strings in the layout, so moving it would put string data into int
        // reads.
        return_quantity = in.readInt();
        // igst_amount is read last, after the quantity, to match the last write.
        igst_amount = in.readString();
    }

    public static final Creator<CustomerSellProducts> CREATOR = new Creator<CustomerSellProducts>() {
        @Override
        public CustomerSellProducts createFromParcel(Parcel in) {
            return new CustomerSellProducts(in);
        }

        @Override
        public CustomerSellProducts[] newArray(int size) {
            return new CustomerSellProducts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category_id);
        dest.writeInt(sales_id);
        dest.writeInt(quantity);
        dest.writeString(amount);
        dest.writeString(offer_discount);
        dest.writeString(final_amount);
        dest.writeString(total_amount);
        dest.writeString(total_points);
        dest.writeString(cat_type);
        dest.writeString(category_name);
        dest.writeString(product_name);
        dest.writeString(vat);
        dest.writeString(vat_amount);
        dest.writeString(cgst_amount);
        dest.writeString(sgst_amount);
        dest.writeString(paid_amount);
        dest.writeString(unique_code);
        dest.writeString(id);
        dest.writeString(parent_category);
        dest.writeString(product_code);
        dest.writeString(child_category);
        dest.writeInt(return_quantity);
        dest.writeString(igst_amount);
    }

    /**
     * No setters exist, so the values read from the parcel can only be changed through the public
     * fields.
     */
    public String getProduct_name() {
        return product_name;
    }

    public String getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCgst_amount() {
        return cgst_amount;
    }

    public String getSgst_amount() {
        return sgst_amount;
    }

    public String getIgst_amount() {
        return igst_amount;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getOffer_discount() {
        return offer_discount;
    }

    public String getTotal_points() {
        return total_points;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public int getReturn_quantity() {
        return return_quantity;
    }
}
