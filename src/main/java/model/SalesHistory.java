/*
 * Carries one sales-history entry of fourteen public String fields between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesHistory implements Parcelable {
    public String id,total_amount,points_used,point_redemption_amount,points_credit,offer_discount,cash_discount;
    public String direct_discount,created_date,paid_amount,payable_amount,vat_amount,invoice_id,sale_type;

    public SalesHistory() {
    }

    /**
     * The reads must follow the sequence in writeToParcel exactly. A Parcel stores no field names,
     * so adding or reordering a field on only one side shifts every later value into the wrong
     * field.
     */
    protected SalesHistory(Parcel in) {
        id = in.readString();
        total_amount = in.readString();
        points_used = in.readString();
        point_redemption_amount = in.readString();
        points_credit = in.readString();
        offer_discount = in.readString();
        cash_discount = in.readString();
        direct_discount = in.readString();
        created_date = in.readString();
        paid_amount = in.readString();
        payable_amount = in.readString();
        vat_amount = in.readString();
        invoice_id = in.readString();
        sale_type = in.readString();

    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * when unparcelling.
     */
    public static final Creator<SalesHistory> CREATOR = new Creator<SalesHistory>() {
        @Override
        public SalesHistory createFromParcel(Parcel in) {
            return new SalesHistory(in);
        }

        @Override
        public SalesHistory[] newArray(int size) {
            return new SalesHistory[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(total_amount);
        parcel.writeString(points_used);
        parcel.writeString(point_redemption_amount);
        parcel.writeString(points_credit);
        parcel.writeString(offer_discount);
        parcel.writeString(cash_discount);
        parcel.writeString(direct_discount);
        parcel.writeString(created_date);
        parcel.writeString(paid_amount);
        parcel.writeString(payable_amount);
        parcel.writeString(vat_amount);
        parcel.writeString(invoice_id);
        parcel.writeString(sale_type);
    }
}
