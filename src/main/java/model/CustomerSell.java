/*
 * Carries a sale's totals, point figures and discounts as a Parcelable so the record can be passed
 * between Android components. Its only constructor takes a Parcel and is protected, so code
 * outside the package and outside subclasses gets instances through CREATOR. The Parcel
 * constructor and writeToParcel cover the same 13 values in the same order: id as an int and the
 * rest as strings.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerSell implements Parcelable {

    /**
     * The parcelled value replaces the "" default of invoice_id here, and that value may be null.
     */
    protected CustomerSell(Parcel in) {
        id = in.readInt();
        invoice_id = in.readString();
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
    }

    public static final Creator<CustomerSell> CREATOR = new Creator<CustomerSell>() {
        @Override
        public CustomerSell createFromParcel(Parcel in) {
            return new CustomerSell(in);
        }

        @Override
        public CustomerSell[] newArray(int size) {
            return new CustomerSell[size];
        }
    };

    /**
     * Written with writeInt and read with readInt, so it is never null and defaults to 0.
     */
    public int id;
    public String invoice_id = "";
    public String total_amount;
    public String points_used;
    public String point_redemption_amount;
    public String points_credit;
    public String offer_discount;
    public String cash_discount;
    public String direct_discount;
    public String created_date;
    public String paid_amount;
    public String payable_amount;
    public String vat_amount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(invoice_id);
        dest.writeString(total_amount);
        dest.writeString(points_used);
        dest.writeString(point_redemption_amount);
        dest.writeString(points_credit);
        dest.writeString(offer_discount);
        dest.writeString(cash_discount);
        dest.writeString(direct_discount);
        dest.writeString(created_date);
        dest.writeString(paid_amount);
        dest.writeString(payable_amount);
        dest.writeString(vat_amount);
    }
}
