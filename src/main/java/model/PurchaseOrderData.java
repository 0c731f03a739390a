/*
 * Holds one purchase order as Gson reads and writes it, with every money and date value kept as
 * text, so any arithmetic or date handling falls to the caller that parses these strings. The JSON
 * key "items" fills the list field data, which holds the order's product lines and starts empty
 * rather than null. Only local_id carries no Gson annotations, so a Gson built to include only
 * @Expose fields skips it, while a default Gson writes it under its field name. Java serialization
 * of an order also serializes the items list, so each element must itself be serializable.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderData implements Serializable{

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("shop_id")
    private String shop_id;

    @Expose
    @SerializedName("order_date")
    private String order_date;

    /**
     * The total fields hold whatever text the JSON carried; nothing here checks that
     * total_final_amount agrees with the product amount, the tax totals and the discount.
     */
    @Expose
    @SerializedName("total_product_amount")
    private String total_product_amount;

    @Expose
    @SerializedName("total_sgst_amount")
    private String total_sgst_amount;

    @Expose
    @SerializedName("total_cgst_amount")
    private String total_cgst_amount;

    @Expose
    @SerializedName("total_discount")
    private String total_discount;

    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("total_final_amount")
    private String total_final_amount;

    /**
     * Gson builds the object through the no-argument constructor, so an order whose JSON has no
     * "items" key keeps this empty list and getData returns an empty list rather than null.
     */
    @Expose
    @SerializedName("items")
    private ArrayList<PurchaseOrderProductData> data = new ArrayList<>();

    @Expose
    @SerializedName("is_deleted")
    private String is_deleted;

    @Expose
    @SerializedName("order_billed")
    private String order_billed;

    @Expose
    @SerializedName("sales_bill_no")
    private String sales_bill_no;

    @Expose
    @SerializedName("sales_bill_date")
    private String sales_bill_date;

    @Expose
    @SerializedName("vendor_id")
    private String vendor_id;

    @Expose
    @SerializedName("vendor_name")
    private String vendor_name;

    @Expose
    @SerializedName("total_amount_after_discount")
    private String total_amount_after_discount;

    /**
     * status starts as "1", so an order created in code, or read from JSON without a "status" key,
     * reports "1" until it is set.
     */
    @Expose
    @SerializedName("status")
    private String status = "1";

    /**
     * local_id is an int with package access that defaults to 0, unlike the String fields, which
     * default to null except status.
     */
    int local_id;

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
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

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getTotal_product_amount() {
        return total_product_amount;
    }

    public void setTotal_product_amount(String total_product_amount) {
        this.total_product_amount = total_product_amount;
    }

    public String getTotal_sgst_amount() {
        return total_sgst_amount;
    }

    public void setTotal_sgst_amount(String total_sgst_amount) {
        this.total_sgst_amount = total_sgst_amount;
    }

    public String getTotal_cgst_amount() {
        return total_cgst_amount;
    }

    public void setTotal_cgst_amount(String total_cgst_amount) {
        this.total_cgst_amount = total_cgst_amount;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public void setTotal_discount(String total_discount) {
        this.total_discount = total_discount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTotal_final_amount() {
        return total_final_amount;
    }

    public void setTotal_final_amount(String total_final_amount) {
        this.total_final_amount = total_final_amount;
    }

    /**
     * getData returns the live list, so adding to or clearing it changes this order's items
     * directly; setData swaps in the caller's list object itself.
     */
    public ArrayList<PurchaseOrderProductData> getData() {
        return data;
    }

    public void setData(ArrayList<PurchaseOrderProductData> data) {
        this.data = data;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getOrder_billed() {
        return order_billed;
    }

    public void setOrder_billed(String order_billed) {
        this.order_billed = order_billed;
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

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getTotal_amount_after_discount() {
        return total_amount_after_discount;
    }

    public void setTotal_amount_after_discount(String total_amount_after_discount) {
        this.total_amount_after_discount = total_amount_after_discount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Shows only the id, so two orders with the same id print identically, and an order with no id
     * prints as "Purchase Order Id : null".
     */
    @Override
    public String toString() {
        return "Purchase Order Id : " + id;
    }

    /**
     * total_igst_amount and igst_or_sgst are mapped like the other fields; igst_or_sgst is free
     * text, and nothing in this class ties it to which tax totals are filled in.
     */
    @Expose
    @SerializedName("total_igst_amount")
    private String total_igst_amount;

    public String getTotal_igst_amount() {
        return total_igst_amount;
    }

    public void setTotal_igst_amount(String total_igst_amount) {
        this.total_igst_amount = total_igst_amount;
    }

    @Expose
    @SerializedName("igst_or_sgst")
    private String igst_or_sgst;

    public String getIgst_or_sgst() {
        return igst_or_sgst;
    }

    public void setIgst_or_sgst(String igst_or_sgst) {
        this.igst_or_sgst = igst_or_sgst;
    }
}
