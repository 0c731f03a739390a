/*
 * Holds one customer sale record (amounts, tax split, discounts, points, shop and customer labels,
 * sold and returned product lines) and carries it between Android components as a Parcelable. The
 * writer and the Parcel constructor move the same fields in the same sequence: three ints, then
 * twenty-two strings, then two flagged lists. Both lists start empty for a new object, but after a
 * round trip through a Parcel either can be null if it was null when written. All money and point
 * values are kept as strings, so callers parse them as needed.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CustomerSellDetail implements Parcelable {

    /**
     * The three ints are the first values written to and read from the parcel, in this order.
     */
    public int id,customer_id,sale_type;
    /**
     * Every amount here is an unparsed string, so null and empty are possible values and
     * arithmetic needs parsing at the call site.
     */
    public String total_amount,points_used,point_redemption_amount,points_credit,offer_discount,cash_discount,direct_discount,created_date;
    public String final_amount,payable_amount,vat_amount,cgst_amount,sgst_amount,igst_amount,invoice_id;
    public String return_amount,final_return_paidAmount,rtnamount;
    public String shop_title,customer_name,payment_type;
    /**
     * Starts as an empty list so a newly built detail can be added to at once; the Parcel
     * constructor may replace it with null.
     */
    public ArrayList<CustomerSellProducts> products =new ArrayList<>();
    public ArrayList<CustomerReturnProducts> return_products =new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getSale_type() {
        return sale_type;
    }

    public void setSale_type(int sale_type) {
        this.sale_type = sale_type;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPoints_used() {
        return points_used;
    }

    public void setPoints_used(String points_used) {
        this.points_used = points_used;
    }

    public String getPoint_redemption_amount() {
        return point_redemption_amount;
    }

    public void setPoint_redemption_amount(String point_redemption_amount) {
        this.point_redemption_amount = point_redemption_amount;
    }

    public String getPoints_credit() {
        return points_credit;
    }

    public void setPoints_credit(String points_credit) {
        this.points_credit = points_credit;
    }

    public String getOffer_discount() {
        return offer_discount;
    }

    public void setOffer_discount(String offer_discount) {
        this.offer_discount = offer_discount;
    }

    public String getCash_discount() {
        return cash_discount;
    }

    public void setCash_discount(String cash_discount) {
        this.cash_discount = cash_discount;
    }

    public String getDirect_discount() {
        return direct_discount;
    }

    public void setDirect_discount(String direct_discount) {
        this.direct_discount = direct_discount;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public void setFinal_amount(String final_amount) {
        this.final_amount = final_amount;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public String getVat_amount() {
        return vat_amount;
    }

    public void setVat_amount(String vat_amount) {
        this.vat_amount = vat_amount;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(String return_amount) {
        this.return_amount = return_amount;
    }

    public String getFinal_return_paidAmount() {
        return final_return_paidAmount;
    }

    public void setFinal_return_paidAmount(String final_return_paidAmount) {
        this.final_return_paidAmount = final_return_paidAmount;
    }

    public String getRtnamount() {
        return rtnamount;
    }

    public void setRtnamount(String rtnamount) {
        this.rtnamount = rtnamount;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this object and
     * in any later parcel.
     */
    public ArrayList<CustomerSellProducts> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<CustomerSellProducts> products) {
        this.products = products;
    }

    public ArrayList<CustomerReturnProducts> getReturn_products() {
        return return_products;
    }

    public void setReturn_products(ArrayList<CustomerReturnProducts> return_products) {
        this.return_products = return_products;
    }

    /**
     * Leaves every string null, both lists empty and igst_or_sgst at its initial value.
     */
    public CustomerSellDetail(){}


    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering one field on only one side shifts every later read. Note that igst_amount and
     * igst_or_sgst come after payment_type, not next to cgst and sgst, so new fields must go to
     * the same spot in both methods.
     */
    public CustomerSellDetail(Parcel in) {
        id = in.readInt();
        customer_id = in.readInt();
        sale_type = in.readInt();
        total_amount = in.readString();
        points_used = in.readString();
        point_redemption_amount = in.readString();
        points_credit = in.readString();
        offer_discount = in.readString();
        cash_discount = in.readString();
        direct_discount = in.readString();
        created_date = in.readString();
        final_amount = in.readString();
        payable_amount = in.readString();
        vat_amount = in.readString();
        cgst_amount = in.readString();
        sgst_amount = in.readString();
        invoice_id = in.readString();
        return_amount = in.readString();
        final_return_paidAmount = in.readString();
        rtnamount = in.readString();
        shop_title = in.readString();
        customer_name = in.readString();
        payment_type = in.readString();
        igst_amount = in.readString();
        // Instance initializers run before this constructor body, so the parceled value here
        // replaces the initial "S" even though the field is declared further down.
        igst_or_sgst = in.readString();
        // each list is preceded by its own presence flag
        if (in.readByte() == 0x01) {
            products = new ArrayList<CustomerSellProducts>();
            // The element class loader lets the Parcel rebuild CustomerSellProducts items through
            // their CREATOR.
            in.readList(products, CustomerSellProducts.class.getClassLoader());
        } else {
            products = null;
        }
        if (in.readByte() == 0x01) {
            return_products = new ArrayList<CustomerReturnProducts>();
            in.readList(return_products, CustomerReturnProducts.class.getClassLoader());
        } else {
            return_products = null;
        }
    }

    public String getCgst_amount() {
        return cgst_amount;
    }

    public void setCgst_amount(String cgst_amount) {
        this.cgst_amount = cgst_amount;
    }

    public String getSgst_amount() {
        return sgst_amount;
    }

    public void setSgst_amount(String sgst_amount) {
        this.sgst_amount = sgst_amount;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getIgst_amount() {
        return igst_amount;
    }

    public void setIgst_amount(String igst_amount) {
        this.igst_amount = igst_amount;
    }

    /**
     * Declared here but set before any constructor body runs, so every new detail starts with "S"
     * until a setter or the parcel changes it.
     */
    public String igst_or_sgst = "S";

    public String getIgst_or_sgst() {
        return igst_or_sgst;
    }

    public void setIgst_or_sgst(String igst_or_sgst) {
        this.igst_or_sgst = igst_or_sgst;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild details from a Parcel, for example from
     * an Intent extra; it sends every read to the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomerSellDetail> CREATOR = new Parcelable.Creator<CustomerSellDetail>() {
        @Override
        public CustomerSellDetail createFromParcel(Parcel in) {
            return new CustomerSellDetail(in);
        }

        @Override
        public CustomerSellDetail[] newArray(int size) {
            return new CustomerSellDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(customer_id);
        dest.writeInt(sale_type);
        dest.writeString(total_amount);
        dest.writeString(points_used);
        dest.writeString(point_redemption_amount);
        dest.writeString(points_credit);
        dest.writeString(offer_discount);
        dest.writeString(cash_discount);
        dest.writeString(direct_discount);
        dest.writeString(created_date);
        dest.writeString(final_amount);
        dest.writeString(payable_amount);
        dest.writeString(vat_amount);
        dest.writeString(cgst_amount);
        dest.writeString(sgst_amount);
        dest.writeString(invoice_id);
        dest.writeString(return_amount);
        dest.writeString(final_return_paidAmount);
        dest.writeString(rtnamount);
        dest.writeString(shop_title);
        dest.writeString(customer_name);
        dest.writeString(payment_type);
        dest.writeString(igst_amount);
        dest.writeString(igst_or_sgst);
        // Writes a 0x00 flag alone for a null list so the reader knows to skip it; an empty list
        // still gets 0x01 and is rebuilt as empty.
        if (products == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(products);
        }
        if (return_products == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(return_products);
        }
    }
}
