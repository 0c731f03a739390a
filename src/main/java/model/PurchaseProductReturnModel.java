/*
 * Holds one purchase return line, linking a returned product to its purchase, purchase product,
 * vendor and shop through paired local and server ids, with quantities, amounts and charges as
 * text. No field carries @Expose, so a Gson built to include only @Expose fields would skip every
 * field. With a default Gson, annotated fields use their @SerializedName keys and the rest use
 * their field names. Only local_id and status have defaults; every other getter returns null until
 * the value is set or filled from JSON.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class PurchaseProductReturnModel {

    /**
     * local_id starts as "0" and travels under its own field name, while the key "id" fills
     * server_id.
     */
    String local_id = "0";
    @SerializedName("id")
    String server_id;

    String local_vendor_id;

    @SerializedName("vendor_id")
    String server_vendor_id;

    @SerializedName("shop_id")
    String shop_id;

    String local_purchase_id;

    @SerializedName("purchase_id")
    String server_purchase_id;

    /**
     * The local and server pairs follow PurchaseProductModel: the bare keys "vendor_id",
     * "purchase_id" and "purchase_product_id" fill the server fields.
     */
    String local_purchase_product_id;

    @SerializedName("purchase_product_id")
    String server_purchase_product_id;

    /**
     * The key "return_quantity" fills returned_qty; the field stays null when that key is absent,
     * so it needs a null check before it is parsed.
     */
    @SerializedName("return_quantity")
    String returned_qty;

    @SerializedName("org_totalamount")
    String org_totamt;

    String discount;

    String discount_amount;

    /**
     * return_payable_amt and return_payable_amount are two distinct fields with separate accessors
     * and, under a default Gson, separate keys; setting one leaves the other untouched.
     */
    String return_payable_amt;

    @SerializedName("return_amount_to_pay")
    String return_amount_to_pay;

    String is_update;

    String product_name;

    String return_payable_amount;

    String amount;

    String local_shop_id;

    /**
     * created_date is read from and written to the key "created_at", the same key the other
     * purchase models use.
     */
    @SerializedName("created_at")
    String created_date;

    /**
     * The charge fields read the plain keys "freight_charge", "octroi_charge" and "other_charge",
     * while PurchaseProductModel maps "octroi_charge" to its own octroi_charge and keeps separate
     * return_ keys, so the same JSON object fed to both models fills different fields.
     */
    @SerializedName("freight_charge")
    String return_freight_charge;

    @SerializedName("octroi_charge")
    String return_octroi_charge;

    @SerializedName("other_charge")
    String return_other_charge;

    @SerializedName("payment_type")
    String payment_type;

    @SerializedName("return_outstanding_amount")
    String return_outstanding_amount;

    /**
     * status starts as "1", like PurchaseOrderData and unlike the "0" default in
     * PurchaseProductModel.
     */
    @SerializedName("status")
    String status = "1";

    /**
     * The accessors assign and return the fields directly; none converts, trims or checks a value.
     */
    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getLocal_vendor_id() {
        return local_vendor_id;
    }

    public void setLocal_vendor_id(String local_vendor_id) {
        this.local_vendor_id = local_vendor_id;
    }

    public String getServer_vendor_id() {
        return server_vendor_id;
    }

    public void setServer_vendor_id(String server_vendor_id) {
        this.server_vendor_id = server_vendor_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getLocal_purchase_id() {
        return local_purchase_id;
    }

    public void setLocal_purchase_id(String local_purchase_id) {
        this.local_purchase_id = local_purchase_id;
    }

    public String getServer_purchase_id() {
        return server_purchase_id;
    }

    public void setServer_purchase_id(String server_purchase_id) {
        this.server_purchase_id = server_purchase_id;
    }

    public String getLocal_purchase_product_id() {
        return local_purchase_product_id;
    }

    public void setLocal_purchase_product_id(String local_purchase_product_id) {
        this.local_purchase_product_id = local_purchase_product_id;
    }

    public String getServer_purchase_product_id() {
        return server_purchase_product_id;
    }

    public void setServer_purchase_product_id(String server_purchase_product_id) {
        this.server_purchase_product_id = server_purchase_product_id;
    }

    public String getReturned_qty() {
        return returned_qty;
    }

    public void setReturned_qty(String returned_qty) {
        this.returned_qty = returned_qty;
    }

    public String getOrg_totamt() {
        return org_totamt;
    }

    public void setOrg_totamt(String org_totamt) {
        this.org_totamt = org_totamt;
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

    public String getReturn_payable_amt() {
        return return_payable_amt;
    }

    public void setReturn_payable_amt(String return_payable_amt) {
        this.return_payable_amt = return_payable_amt;
    }

    public String getReturn_amount_to_pay() {
        return return_amount_to_pay;
    }

    public void setReturn_amount_to_pay(String return_amount_to_pay) {
        this.return_amount_to_pay = return_amount_to_pay;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getReturn_payable_amount() {
        return return_payable_amount;
    }

    public void setReturn_payable_amount(String return_payable_amount) {
        this.return_payable_amount = return_payable_amount;
    }

    public String getLocal_shop_id() {
        return local_shop_id;
    }

    public void setLocal_shop_id(String local_shop_id) {
        this.local_shop_id = local_shop_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getReturn_outstanding_amount() {
        return return_outstanding_amount;
    }

    public void setReturn_outstanding_amount(String return_outstanding_amount) {
        this.return_outstanding_amount = return_outstanding_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
