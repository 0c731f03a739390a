/*
 * Holds one line of a purchase order: Gson fills the annotated fields from the server's JSON, and
 * a getter and setter pair for each lets a line be built or edited by hand. Three fields carry no
 * JSON annotation, local_id, position and isFromBarcode, which describe the line inside the app
 * rather than on the server. Prices, tax rates and their amounts are each stored as separate
 * strings, and the class computes none of them from the others, so whoever edits one value keeps
 * the related ones in step.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line item of a PurchaseOrderData ("items" of the order). Amounts and quantities are Strings
 * as received. isFromBarcode is "1" when the line came from a scan.
 */
public class PurchaseOrderProductData implements Serializable {

    /**
     * Local row key, separate from the server id below; within this class only setLocal_id writes
     * it.
     */
    private int local_id;
    /**
     * Public and also reachable through getIsFromBarcode and setIsFromBarcode, so both paths touch
     * the same value; each new line starts at "0" until it is marked.
     */
    public String isFromBarcode = "0";
    /**
     * Row of the line in the order screen's list.
     */
    private int position;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    @SerializedName("purchase_order_id")
    @Expose
    private String purchase_order_id;
    @SerializedName("product_id")
    @Expose
    private String product_id;
    @SerializedName("product_name")
    @Expose
    private String product_name;
    /**
     * Ordered quantity as text, e.g. "3"; sales_bill_qty below is a separate count and is not
     * derived from it.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("sales_bill_qty")
    @Expose
    private String sales_bill_qty;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Each amount field is an independent string: setting price or qty does not change
     * product_gross_amount, discount_amount or final_product_amount, so after changing qty from
     * "2" to "3" the caller must also write the new amounts.
     */
    @SerializedName("product_gross_amount")
    @Expose
    private String product_gross_amount;
    /**
     * Both discount fields accept any text; an empty or non-numeric value passes through here and
     * only fails when a caller parses it.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("discount_amount")
    @Expose
    private String discount_amount;
    @SerializedName("total_product_amount_afterdiscount")
    @Expose
    private String total_product_amount_afterdiscount;
    /**
     * sgst, cgst and igst each come as a rate with a separate amount field; the class keeps no
     * rule about which of them are filled for a line.
     */
    @SerializedName("sgst")
    @Expose
    private String sgst;
    @SerializedName("sgst_amount")
    @Expose
    private String sgst_amount;
    @SerializedName("cgst")
    @Expose
    private String cgst;
    @SerializedName("cgst_amount")
    @Expose
    private String cgst_amount;
    @SerializedName("igst")
    @Expose
    private String igst;
    @SerializedName("igst_amount")
    @Expose
    private String igst_amount;
    /**
     * Final amount of the line as text; like the others it is not recomputed when the tax or
     * discount fields change.
     */
    @SerializedName("final_product_amount")
    @Expose
    private String final_product_amount;
    /**
     * product_order_billed, sales_bill_no and sales_bill_date are passed through as received; the
     * class gives them no meaning of its own.
     */
    @SerializedName("product_order_billed")
    @Expose
    private String product_order_billed;
    @SerializedName("sales_bill_no")
    @Expose
    private String sales_bill_no;
    @SerializedName("sales_bill_date")
    @Expose
    private String sales_bill_date;
    /**
     * A String flag, so compare it as text rather than as a boolean.
     */
    @SerializedName("is_deleted")
    @Expose
    private String is_deleted;
    @SerializedName("created_at")
    @Expose
    private String created_at;

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    /**
     * Nothing here keeps position in step with the list, so it holds whatever row was last set.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(String purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSales_bill_qty() {
        return sales_bill_qty;
    }

    public void setSales_bill_qty(String sales_bill_qty) {
        this.sales_bill_qty = sales_bill_qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_gross_amount() {
        return product_gross_amount;
    }

    public void setProduct_gross_amount(String product_gross_amount) {
        this.product_gross_amount = product_gross_amount;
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

    public String getTotal_product_amount_afterdiscount() {
        return total_product_amount_afterdiscount;
    }

    public void setTotal_product_amount_afterdiscount(String total_product_amount_afterdiscount) {
        this.total_product_amount_afterdiscount = total_product_amount_afterdiscount;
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

    public String getFinal_product_amount() {
        return final_product_amount;
    }

    public void setFinal_product_amount(String final_product_amount) {
        this.final_product_amount = final_product_amount;
    }

    public String getProduct_order_billed() {
        return product_order_billed;
    }

    public void setProduct_order_billed(String product_order_billed) {
        this.product_order_billed = product_order_billed;
    }

    public String getSales_bill_no() {
        return sales_bill_no;
    }

    public void setSales_bill_no(String sales_bill_no) {
        this.sales_bill_no = sales_bill_no;
    }

    public String getSales_bill_date() {
        return sales_bill_date;
    }

    public void setSales_bill_date(String sales_bill_date) {
        this.sales_bill_date = sales_bill_date;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIsFromBarcode() {
        return isFromBarcode;
    }

    /**
     * Writes the same public field as direct assignment; pass "1" for a scanned line, as the class
     * comment defines.
     */
    public void setIsFromBarcode(String isFromBarcode) {
        this.isFromBarcode = isFromBarcode;
    }
}
