/*
 * Holds one purchase record for Gson, with keys for purchase-wide values (vendor bill number,
 * purchase date, total, discount, freight, octroi, amount to pay) next to per-product keys
 * (product, category, quantity, amount, GST rates and amounts) in a single flat object. Every
 * value is a String with a default, so a model built in code, or read from JSON that lacks a key,
 * returns text rather than null. Many entities appear twice, once as a local id and once as a
 * server id, and the bare JSON key fills the server side. Fields have package access, so code in
 * the model package can bypass the accessors.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseProductModel {

    /**
     * Ids are strings defaulting to "0", so an id that was never assigned cannot be told apart
     * from an explicit "0", and comparisons run as text, where "0" and "00" differ.
     */
    @SerializedName("local_id")
    @Expose
    String local_id = "0";

    @SerializedName("id")
    @Expose
    String server_id = "0";

    String local_vendor_id = "0";

    @SerializedName("vendor_id")
    @Expose
    String vendor_server_id = "0";

    @SerializedName("shop_id")
    @Expose
    String shop_id = "0";

    @SerializedName("location_local_id")
    @Expose
    String location_local_id = "0";

    @SerializedName("location_server_id")
    @Expose
    String location_server_id = "0";

    @SerializedName("shop_user_id")
    @Expose
    String shop_user_id = "0";

    /**
     * sales_type is the one id-like field that starts as "1" rather than "0".
     */
    @SerializedName("sales_type")
    @Expose
    String sales_type = "1";


    /**
     * vendor_bill_no and purchase_date start as empty text rather than "0", so an unset bill
     * number or date is an empty string.
     */
    @SerializedName("vendor_bill_no")
    @Expose
    String vendor_bill_no = "";

    @SerializedName("purchase_date")
    @Expose
    String purchase_date = "";

    /**
     * total_amount, discount, discount_amount and final_amount are independent strings; no setter
     * recalculates one from another, so a caller that changes one must update the rest itself.
     */
    @SerializedName("total_amount")
    @Expose
    String total_amount = "0";


    @SerializedName("discount")
    @Expose
    String discount = "0";


    @SerializedName("discount_amount")
    @Expose
    String discount_amount = "0";

    @SerializedName("final_amount")
    @Expose
    String final_amount = "0";

    @SerializedName("local_product_id")
    @Expose
    String local_product_id = "0";

    @SerializedName("product_id")
    @Expose
    String server_product_id = "0";

    @SerializedName("locationwise_product_id")
    @Expose
    String locationwise_product_id = "0";

    /**
     * Mind the key pairing: the JSON key "local_category_id" fills category_id, while
     * "category_id" fills server_category_id, so the field named category_id holds the local
     * value.
     */
    @SerializedName("local_category_id")
    @Expose
    String category_id = "0";

    @SerializedName("category_id")
    @Expose
    String server_category_id = "0";

    @SerializedName("local_subcategory_id")
    @Expose
    String local_subcategory_id = "0";

    @SerializedName("subcategory_id")
    @Expose
    String server_subcategory_id = "0";

    @SerializedName("cat_type")
    @Expose
    String cat_type = "";

    /**
     * quantity and amount default to "0", so parsing them on an untouched model yields zero rather
     * than an error.
     */
    @SerializedName("quantity")
    @Expose
    String quantity = "0";

    @SerializedName("amount")
    @Expose
    String amount = "0";

    /**
     * Each tax has a rate field (sgst, cgst, igst) and a separate amount field, and the amount is
     * never derived from the rate here; with amount "1000" and sgst "9", sgst_amount stays "0"
     * until a caller stores a computed value.
     */
    @SerializedName("sgst")
    @Expose
    String sgst = "0";

    @SerializedName("sgst_amount")
    @Expose
    String sgst_amount = "0";

    @SerializedName("cgst")
    @Expose
    String cgst = "0";

    @SerializedName("cgst_amount")
    @Expose
    String cgst_amount = "0";

    /**
     * payable_amount alone among the amounts starts as empty text instead of "0", so numeric
     * parsing of an untouched model must handle "" separately, since Double.parseDouble("") throws
     * NumberFormatException.
     */
    @SerializedName("payable_amount")
    @Expose
    String payable_amount = "";

    /**
     * These plain charge keys differ from the return_octroi_charge and return_other_charge keys
     * below, whereas PurchaseProductReturnModel maps the plain "octroi_charge" key to its
     * return_octroi_charge field.
     */
    @SerializedName("freight_charge")
    @Expose
    String freight_charge = "0";

    @SerializedName("octroi_charge")
    @Expose
    String octroi_charge = "0";

    @SerializedName("amount_to_pay")
    @Expose
    String amount_to_pay = "0";

    @SerializedName("return_octroi_charge")
    @Expose
    String return_octroi_charge = "0";

    @SerializedName("return_other_charge")
    @Expose
    String return_other_charge = "0";

    /**
     * The key "purchase_id" fills server_purchase_id, while local_purchase_id keeps its own key,
     * so both links to the purchase travel in the JSON.
     */
    @SerializedName("local_purchase_id")
    @Expose
    String local_purchase_id = "0";

    @SerializedName("purchase_id")
    @Expose
    String server_purchase_id = "0";

    @SerializedName("product_name")
    @Expose
    String product_name = "";

    /**
     * status starts as "0" here, whereas PurchaseOrderData and PurchaseProductReturnModel start
     * theirs at "1".
     */
    @SerializedName("status")
    @Expose
    String status = "0";

    @SerializedName("igst")
    @Expose
    String igst = "0";

    @SerializedName("igst_amount")
    @Expose
    String igst_amount = "0";

    /**
     * created_at defaults to "0", not to empty text like purchase_date, so a date parser that
     * meets an unset value receives "0".
     */
    @SerializedName("created_at")
    @Expose
    String created_at = "0";

    /**
     * The accessors read and write the fields with no checks, so a setter accepts null, and the
     * getter then returns null despite the field defaults.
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

    public String getVendor_server_id() {
        return vendor_server_id;
    }

    public void setVendor_server_id(String vendor_server_id) {
        this.vendor_server_id = vendor_server_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getLocation_local_id() {
        return location_local_id;
    }

    public void setLocation_local_id(String location_local_id) {
        this.location_local_id = location_local_id;
    }

    public String getLocation_server_id() {
        return location_server_id;
    }

    public void setLocation_server_id(String location_server_id) {
        this.location_server_id = location_server_id;
    }

    public String getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(String shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public String getSales_type() {
        return sales_type;
    }

    public void setSales_type(String sales_type) {
        this.sales_type = sales_type;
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

    public String getLocal_product_id() {
        return local_product_id;
    }

    public void setLocal_product_id(String local_product_id) {
        this.local_product_id = local_product_id;
    }

    public String getServer_product_id() {
        return server_product_id;
    }

    public void setServer_product_id(String server_product_id) {
        this.server_product_id = server_product_id;
    }

    public String getLocationwise_product_id() {
        return locationwise_product_id;
    }

    public void setLocationwise_product_id(String locationwise_product_id) {
        this.locationwise_product_id = locationwise_product_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getServer_category_id() {
        return server_category_id;
    }

    public void setServer_category_id(String server_category_id) {
        this.server_category_id = server_category_id;
    }

    public String getLocal_subcategory_id() {
        return local_subcategory_id;
    }

    public void setLocal_subcategory_id(String local_subcategory_id) {
        this.local_subcategory_id = local_subcategory_id;
    }

    public String getServer_subcategory_id() {
        return server_subcategory_id;
    }

    public void setServer_subcategory_id(String server_subcategory_id) {
        this.server_subcategory_id = server_subcategory_id;
    }

    public String getCat_type() {
        return cat_type;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSgst() {
        return sgst;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public String getSgst_amount() {
        return sgst_amount;
    }

    public void setSgst_amount(String sgst_amount) {
        this.sgst_amount = sgst_amount;
    }

    public String getCgst() {
        return cgst;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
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

    public String getAmount_to_pay() {
        return amount_to_pay;
    }

    public void setAmount_to_pay(String amount_to_pay) {
        this.amount_to_pay = amount_to_pay;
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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIgst() {
        return igst;
    }

    public void setIgst(String igst) {
        this.igst = igst;
    }

    public String getIgst_amount() {
        return igst_amount;
    }

    public void setIgst_amount(String igst_amount) {
        this.igst_amount = igst_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
