/*
 * Carries one returned-product row as 32 public String fields that move between Android components
 * through the Parcelable protocol. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR is how the framework calls that constructor. A subset of
 * fields also has read-only getters.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerReturnProducts implements Parcelable
{

    /**
     * The fields are public and have no Gson annotations, so code may set or read them directly; a
     * Gson mapping of them would use the field names as JSON keys.
     */
    public String ecase_credit,point_debit_redemption_amount, return_paidAmount, ecase_debit, customer_id, wt_paid_amount;
    public String sales_id, org_totalamount, wt_point_debit_redemption_amount, point_credit, date, point_debit;
    public String unique_code, direct_discount, child_category, created_date, wt_point_debit, id, returned_quantiry;
    public String product_name, sale_type, product_code;
    public String case_diduct_against_point, sales_product_id, status, offer_discount, is_deleted;
    public String shop_id, parent_category, point_credit_redemption_amount, cat_type, amount;

    /**
     * Reads the 32 strings in exactly the sequence writeToParcel writes them; Parcel stores values
     * by position, not name, so swapping two lines here, or adding a field on one side only,
     * shifts every later value into the wrong field. Parcel.readString returns null where null was
     * written, so null fields survive the round trip.
     */
    protected CustomerReturnProducts(Parcel in) {
        org_totalamount = in.readString();
        product_name = in.readString();
        child_category = in.readString();
        date = in.readString();
        sale_type = in.readString();
        offer_discount = in.readString();
        ecase_credit = in.readString();
        id = in.readString();
        ecase_debit = in.readString();
        amount = in.readString();
        wt_point_debit = in.readString();
        cat_type = in.readString();
        return_paidAmount = in.readString();
        point_credit_redemption_amount = in.readString();
        created_date = in.readString();
        sales_product_id = in.readString();
        shop_id = in.readString();
        point_credit = in.readString();
        parent_category = in.readString();
        wt_paid_amount = in.readString();
        case_diduct_against_point = in.readString();
        point_debit = in.readString();
        sales_id = in.readString();
        is_deleted = in.readString();
        unique_code = in.readString();
        point_debit_redemption_amount = in.readString();
        direct_discount = in.readString();
        product_code = in.readString();
        wt_point_debit_redemption_amount = in.readString();
        customer_id = in.readString();
        returned_quantiry = in.readString();
        status = in.readString();
    }

    /**
     * Writes each of the 32 fields once, in the same order the Parcel constructor reads them; a
     * field added to the class must be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(org_totalamount);
        dest.writeString(product_name);
        dest.writeString(child_category);
        dest.writeString(date);
        dest.writeString(sale_type);
        dest.writeString(offer_discount);
        dest.writeString(ecase_credit);
        dest.writeString(id);
        dest.writeString(ecase_debit);
        dest.writeString(amount);
        dest.writeString(wt_point_debit);
        dest.writeString(cat_type);
        dest.writeString(return_paidAmount);
        dest.writeString(point_credit_redemption_amount);
        dest.writeString(created_date);
        dest.writeString(sales_product_id);
        dest.writeString(shop_id);
        dest.writeString(point_credit);
        dest.writeString(parent_category);
        dest.writeString(wt_paid_amount);
        dest.writeString(case_diduct_against_point);
        dest.writeString(point_debit);
        dest.writeString(sales_id);
        dest.writeString(is_deleted);
        dest.writeString(unique_code);
        dest.writeString(point_debit_redemption_amount);
        dest.writeString(direct_discount);
        dest.writeString(product_code);
        dest.writeString(wt_point_debit_redemption_amount);
        dest.writeString(customer_id);
        dest.writeString(returned_quantiry);
        dest.writeString(status);
    }

    /**
     * Returns 0 because the written contents hold only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; the framework uses it to rebuild
     * instances and arrays, and it is the only path in this class that calls the Parcel
     * constructor.
     */
    public static final Creator<CustomerReturnProducts> CREATOR = new Creator<CustomerReturnProducts>() {
        @Override
        public CustomerReturnProducts createFromParcel(Parcel in) {
            return new CustomerReturnProducts(in);
        }

        @Override
        public CustomerReturnProducts[] newArray(int size) {
            return new CustomerReturnProducts[size];
        }
    };

    /**
     * The getters return the public fields unchanged; fields without a getter are still readable
     * directly.
     */
    public String getProduct_name() {
        return product_name;
    }

    public String getReturned_quantiry() {
        return returned_quantiry;
    }

    public String getStatus() {
        return status;
    }

    public String getSales_product_id() {
        return sales_product_id;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoint_credit() {
        return point_credit;
    }

    public String getPoint_debit() {
        return point_debit;
    }

    public String getEcase_credit() {
        return ecase_credit;
    }

    public String getCase_diduct_against_point() {
        return case_diduct_against_point;
    }

    public String getReturn_paidAmount() {
        return return_paidAmount;
    }

    public String getChild_category() {
        return child_category;
    }

    public String getSale_type() {
        return sale_type;
    }
}
