/*
 * Represents one sales order, with its header totals and its list of product lines, mapped to JSON
 * by Gson and also Serializable so the whole order can be passed as a Java object. Every
 * @SerializedName key equals its field name except the product list, which is read from and
 * written to "items". order_billed and status start with default values. local_id has no Gson
 * annotations, so the object can hold a locally set key next to the JSON data.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization needs every contained object to be Serializable as well.
 * SalesOrderProductData implements Serializable, so an order and its product lines can be written
 * together.
 */
public class SalesOrderData implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("shop_id")
    @Expose
    private String shop_id;

    @SerializedName("order_date")
    @Expose
    private String order_date;

    @SerializedName("customer_id")
    @Expose
    private String customer_id;

    @SerializedName("customer_name")
    @Expose
    private String customer_name;

    @SerializedName("total_product_amount")
    @Expose
    private String total_product_amount;

    @SerializedName("total_sgst_amount")
    @Expose
    private String total_sgst_amount;

    @SerializedName("total_cgst_amount")
    @Expose
    private String total_cgst_amount;

    @SerializedName("total_discount")
    @Expose
    private String total_discount;

    @SerializedName("created_at")
    @Expose
    private String created_at;

    @SerializedName("sales_bill_date")
    @Expose
    private String sales_bill_date;

    @SerializedName("sales_bill_no")
    @Expose
    private String sales_bill_no;

    @SerializedName("total_final_amount")
    @Expose
    private String total_final_amount;

    @Expose
    @SerializedName("is_deleted")
    private String is_deleted;

    /**
     * order_billed starts as "0" and status as "1". Gson builds this class through its implicit
     * no-argument constructor, so these initializers run first. A payload that lacks either key
     * therefore keeps the default instead of getting null.
     */
    @Expose
    @SerializedName("order_billed")
    private String order_billed = "0";

    @SerializedName("total_amount_after_discount")
    @Expose
    private String total_amount_after_discount;

    @SerializedName("status")
    @Expose
    private String status = "1";

    @SerializedName("total_igst_amount")
    @Expose
    private  String total_igst_amount;

    @SerializedName("igst_or_sgst")
    @Expose
    private String igst_or_sgst;

    int local_id;

    /**
     * The JSON key is "items", not "data"; changing the annotation breaks parsing of the product
     * lines. The list starts empty, so a new order or a payload without "items" gives an empty
     * list rather than null, as long as setData is not given null.
     */
    @SerializedName("items")
    @Expose
    private ArrayList<SalesOrderProductData> data = new ArrayList<>();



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

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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
     * Returns the stored list itself, so adding or removing lines through it changes this order
     * directly.
     */
    public ArrayList<SalesOrderProductData> getData() {
        return data;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the passed-in list also
     * appear here.
     */
    public void setData(ArrayList<SalesOrderProductData> data) {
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
     * Shows only the id, so an order whose id has not been set prints "Sales Order Id : null".
     */
    @Override
    public String toString() {
        return "Sales Order Id : "+id;
    }

    public String getTotal_igst_amount() {
        return total_igst_amount;
    }

    public void setTotal_igst_amount(String total_igst_amount) {
        this.total_igst_amount = total_igst_amount;
    }

    public String getIgst_or_sgst() {
        return igst_or_sgst;
    }

    public void setIgst_or_sgst(String igst_or_sgst) {
        this.igst_or_sgst = igst_or_sgst;
    }
}
