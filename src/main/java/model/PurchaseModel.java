/*
 * Holds one purchase bill. It covers the vendor, shop, user and location ids, the bill number and
 * date, the amounts, discounts and GST tax parts, freight, octroi and other charges with their
 * return counterparts, and status flags. Purchased lines sit in the lists product and items, and
 * returned lines in the lists return_product and returnProduct. Every scalar is a String. Ids
 * default to "0" and amounts to "". Gson uses the field names as JSON keys except where
 * @SerializedName renames them. No field has @Expose, so a Gson built to require @Expose would
 * skip them all.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseModel implements Serializable {
    /**
     * These fields are package-private, so code in the model package can reach them without the
     * getters. Amounts start as an empty string, not "0", so parsing a fresh amount with
     * Double.parseDouble throws NumberFormatException unless it is set first. Gson builds the
     * object with the implicit no-arg constructor, so these defaults remain for keys missing from
     * the JSON.
     */
    String local_id = "0", id ="0", local_vendor_id = "0", vendor_id = "0", vendor_name = "",
        shop_id =  "0", local_location_id = "0", shop_user_id = "0", sale_type = "",
        vendor_bill_no = "", total_amount = "", discount = "",
            discount_amount = "", final_amount = "", sgst_amount = "", cgst_amount = "",payable_amount = "",
    return_payable_amount = "", freight_charge = "", octroi_charge = "", other_charge = "",amount_to_pay = "",
        return_freight_charge = "", return_octroi_charge = "", return_other_charge = "",
        is_update = "",is_deleted = "",created_date = "",name = "",created_at = "",outstanding_amount = "";
        /**
         * payment_type defaults to "1", so a purchase read from JSON without this key reports
         * payment type "1".
         */
        String payment_type = "1";

        /**
         * The Java field location_id travels as the JSON key "shop_location_id". local_location_id
         * is a separate field that keeps its own name as its key.
         */
        @SerializedName("shop_location_id")
    String location_id = "0";
    /**
     * purchase_date is read and written under the JSON key "date_of_purchase".
     */
    @SerializedName("date_of_purchase")
    String purchase_date = "";
    /**
     * product and items are two independent lists of the same type, under the keys "product" and
     * "items". Filling one does not fill the other, and both stay null until set or read.
     */
    public List<PurchaseProductModel> product;

    /**
     * billing_from defaults to "1" and sales_order_no to "0", so unset values still hold parseable
     * numbers.
     */
    String billing_from = "1";
    String sales_order_no = "0";
    /**
     * igst_amount is kept alongside sgst_amount and cgst_amount. The igst_or_sgst field, which
     * defaults to "S", is what marks which tax set applies.
     */
    String igst_amount = "";
    /**
     * return_product and returnProduct are separate lists under the JSON keys "return_product" and
     * "returnProduct". getReturn_product and getReturnProduct each return only their own list.
     */
    public List<PurchaseProductReturnModel>  return_product;

    public List<PurchaseProductReturnModel>  returnProduct;
    @SerializedName("items")
    public List<PurchaseProductModel> items;

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocal_vendor_id() {
        return local_vendor_id;
    }

    public void setLocal_vendor_id(String local_vendor_id) {
        this.local_vendor_id = local_vendor_id;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getLocal_location_id() {
        return local_location_id;
    }

    public void setLocal_location_id(String local_location_id) {
        this.local_location_id = local_location_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(String shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getVendor_bill_no() {
        return vendor_bill_no;
    }

    public void setVendor_bill_no(String vendor_bill_no) {
        this.vendor_bill_no = vendor_bill_no;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public void setFinal_amount(String final_amount) {
        this.final_amount = final_amount;
    }

    public String getSgst_amount() {
        return sgst_amount;
    }

    public void setSgst_amount(String sgst_amount) {
        this.sgst_amount = sgst_amount;
    }

    public String getCgst_amount() {
        return cgst_amount;
    }

    public void setCgst_amount(String cgst_amount) {
        this.cgst_amount = cgst_amount;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public String getFreight_charge() {
        return freight_charge;
    }

    public void setFreight_charge(String freight_charge) {
        this.freight_charge = freight_charge;
    }

    public String getOctroi_charge() {
        return octroi_charge;
    }

    public void setOctroi_charge(String octroi_charge) {
        this.octroi_charge = octroi_charge;
    }

    public String getOther_charge() {
        return other_charge;
    }

    public void setOther_charge(String other_charge) {
        this.other_charge = other_charge;
    }

    public String getAmount_to_pay() {
        return amount_to_pay;
    }

    public void setAmount_to_pay(String amount_to_pay) {
        this.amount_to_pay = amount_to_pay;
    }

    public String getReturn_freight_charge() {
        return return_freight_charge;
    }

    public void setReturn_freight_charge(String return_freight_charge) {
        this.return_freight_charge = return_freight_charge;
    }

    public String getReturn_octroi_charge() {
        return return_octroi_charge;
    }

    public void setReturn_octroi_charge(String return_octroi_charge) {
        this.return_octroi_charge = return_octroi_charge;
    }

    public String getReturn_other_charge() {
        return return_other_charge;
    }

    public void setReturn_other_charge(String return_other_charge) {
        this.return_other_charge = return_other_charge;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * Returns the stored list reference itself. Changes a caller makes to it change this purchase,
     * and the result is null if nothing was set.
     */
    public List<PurchaseProductModel> getProduct() {
        return product;
    }

    public void setProduct(List<PurchaseProductModel> product) {
        this.product = product;
    }

    public List<PurchaseProductReturnModel> getReturnProduct() {
        return returnProduct;
    }

    public void setReturnProduct(List<PurchaseProductReturnModel> returnProduct) {
        this.returnProduct = returnProduct;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReturn_payable_amount() {
        return return_payable_amount;
    }

    public void setReturn_payable_amount(String return_payable_amount) {
        this.return_payable_amount = return_payable_amount;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public List<PurchaseProductReturnModel> getReturn_product() {
        return return_product;
    }

    public void setReturn_product(List<PurchaseProductReturnModel> return_product) {
        this.return_product = return_product;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getOutstanding_amount() {
        return outstanding_amount;
    }

    public void setOutstanding_amount(String outstanding_amount) {
        this.outstanding_amount = outstanding_amount;
    }

    public String getBilling_from() {
        return billing_from;
    }

    public void setBilling_from(String billing_from) {
        this.billing_from = billing_from;
    }

    public String getSales_order_no() {
        return sales_order_no;
    }

    public void setSales_order_no(String sales_order_no) {
        this.sales_order_no = sales_order_no;
    }

    /**
     * status is declared mid-class but is initialized to "1" with the other fields at
     * construction.
     */
    String status = "1";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * items is the list read from the JSON key "items". It is distinct from the list returned by
     * getProduct.
     */
    public List<PurchaseProductModel> getItems() {
        return items;
    }

    public void setItems(List<PurchaseProductModel> items) {
        this.items = items;
    }

    public String getIgst_amount() {
        return igst_amount;
    }

    public void setIgst_amount(String igst_amount) {
        this.igst_amount = igst_amount;
    }

    /**
     * igst_or_sgst defaults to "S". Code reading the tax amounts can use this value to pick
     * between igst_amount and the sgst and cgst pair.
     */
    String igst_or_sgst = "S";

    public String getIgst_or_sgst() {
        return igst_or_sgst;
    }

    public void setIgst_or_sgst(String igst_or_sgst) {
        this.igst_or_sgst = igst_or_sgst;
    }
}
