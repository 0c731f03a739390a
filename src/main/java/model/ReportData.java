/*
 * Holds one row of a report response as a flat bag of strings that Gson fills by matching each
 * @SerializedName key in the JSON. One class serves many report shapes (sales, returns, customer
 * points, category summaries and stock movement), so any response usually fills only a subset of
 * fields and the rest keep their initial values. Every figure, count, flag and date is kept as
 * text, and each getter and setter only reads or replaces one field. Parsing, formatting and any
 * arithmetic are left to the caller.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a row can be put into a Bundle or Intent extra as a whole object.
 * Every field is a String, so the default Java serialization needs nothing further.
 */
public class ReportData implements Serializable {

    /**
     * Id-like and amount-like fields start at "0" and text-like fields start at "". Gson creates
     * the object through the implicit no-argument constructor, so a key missing from the JSON
     * keeps this default. A key present with a JSON null overwrites it with null.
     */
    @Expose
    @SerializedName("id")
    private String id="0";
    @Expose
    @SerializedName("name")
    private String name="";
    @Expose
    @SerializedName("unique_code")
    private String unique_code="";
    @Expose
    @SerializedName("category_id")
    private String category_id="0";
    @Expose
    @SerializedName("sub_category_id")
    private String sub_category_id="0";
    @Expose
    @SerializedName("shop_id")
    private String shop_id="0";
    /**
     * Kept as the raw string from the response, not a boolean. Code that checks deletion must
     * compare text, and a fresh object reads "0".
     */
    @Expose
    @SerializedName("is_deleted")
    private String is_deleted="0";
    @Expose
    @SerializedName("created_at")
    private String created_at="";
    @Expose
    @SerializedName("product_code")
    private String product_code="";
    @Expose
    @SerializedName("offer_discount")
    private String offer_discount="";
    /**
     * Starts at "0", while current_points further down starts at "". A caller parsing both as
     * numbers gets 0 for the first and a NumberFormatException for the second when the response
     * omits them.
     */
    @Expose
    @SerializedName("total_points")
    private String total_points="0";
    @Expose
    @SerializedName("shop_title")
    private String shop_title="";
    /**
     * Starts at "", unlike amount just below, which starts at "0". With no quantity key in the
     * response, Integer.parseInt(getQuantity()) throws NumberFormatException while
     * Double.parseDouble(getAmount()) returns 0.0.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity="";
    @Expose
    @SerializedName("amount")
    private String amount="0";
    /**
     * rtn_quantity and rtnquantity (further down) are separate fields bound to different JSON
     * keys. Filling one never changes the other, so the getter used must match the key the report
     * actually sends.
     */
    @Expose
    @SerializedName("rtn_quantity")
    private String rtn_quantity="";
    @Expose
    @SerializedName("rtn_org_totalamount")
    private String rtn_org_totalamount="0";
    @Expose
    @SerializedName("paid_amount")
    private String paid_amount="0";
    /**
     * Defaults to "0" even though the name suggests a list of ids. The value is stored exactly as
     * the server sends it, with no splitting.
     */
    @Expose
    @SerializedName("quantityIDs")
    private String quantityIDs="0";
    @Expose
    @SerializedName("category_name")
    private String category_name="";
    /**
     * last_quantity and last_amount both default to "". Numeric parsing needs an empty-string
     * check when a report leaves them out.
     */
    @Expose
    @SerializedName("last_quantity")
    private String last_quantity="";
    @Expose
    @SerializedName("last_amount")
    private String last_amount="";
    @Expose
    @SerializedName("rtnquantity")
    private String rtnquantity="";
    @Expose
    @SerializedName("rtnamount")
    private String rtnamount="";

    /**
     * Customer-facing fields share this class with product and stock fields. A customer report
     * fills these, and the product and stock fields then stay at their defaults.
     */
    @Expose
    @SerializedName("current_points")
    private String current_points="";
    @Expose
    @SerializedName("created_date")
    private String created_date="";
    @Expose
    @SerializedName("last_sales_date")
    private String last_sales_date="";
    @Expose
    @SerializedName("phone_number")
    private String phone_number="";
    @Expose
    @SerializedName("customer_name")
    private String customer_name="";
    /**
     * The amount fields from here down to used_points all default to "0". Summing them across rows
     * with Double.parseDouble works even when a report omits some of them.
     */
    @Expose
    @SerializedName("used_amount")
    private String used_amount="0";
    @Expose
    @SerializedName("used_discount")
    private String used_discount="0";
    @Expose
    @SerializedName("used_points_amount")
    private String used_points_amount="0";
    @Expose
    @SerializedName("sales_amount")
    private String sales_amount="0";
    @Expose
    @SerializedName("rtn_amount")
    private String rtn_amount="0";
    @Expose
    @SerializedName("offer_amount_balance")
    private String offer_amount_balance="0";
    /**
     * net_amount and netamount (near the end) map to two distinct keys with no link between them.
     * The same holds for rtn_amount versus rtnamount and category_id versus cat_id.
     */
    @Expose
    @SerializedName("net_amount")
    private String net_amount="0";
    @Expose
    @SerializedName("gain_points")
    private String gain_points="0";
    @Expose
    @SerializedName("used_points")
    private String used_points="0";

    @Expose
    @SerializedName("product_name")
    private String product_name="";

    /**
     * product_id and cat_id default to "0", like the other id fields. A row whose response lacks
     * them is therefore indistinguishable by id alone from one whose id really is "0".
     */
    @Expose
    @SerializedName("product_id")
    private String product_id="0";
    @Expose
    @SerializedName("cat_id")
    private String cat_id="0";
    @Expose
    @SerializedName("cust_id")
    private String cust_id="0";
    @Expose
    @SerializedName("sub_category_name")
    private String sub_category_name="";
    @Expose
    @SerializedName("child_category")
    private String child_category="";
    @Expose
    @SerializedName("parent_category")
    private String parent_category="";

    /**
     * The opening, closing, sales, purchase and consumption stock figures all default to "". Code
     * that totals them must treat an empty string as absent rather than zero.
     */
    @Expose
    @SerializedName("closing_stock_quantity")
    private String closing_stock_quantity="";
    @Expose
    @SerializedName("closing_stock_value")
    private String closing_stock_value="";
    @Expose
    @SerializedName("opening_stock_quantity")
    private String opening_stock_quantity="";
    @Expose
    @SerializedName("opening_stock_value")
    private String opening_stock_value="";
    @Expose
    @SerializedName("total_sales_quantity")
    private String total_sales_quantity="";
    @Expose
    @SerializedName("total_sales_value")
    private String total_sales_value="";
    @Expose
    @SerializedName("total_purchase_quantity")
    private String total_purchase_quantity="";
    @Expose
    @SerializedName("total_purchase_value")
    private String total_purchase_value="";
    @Expose
    @SerializedName("total_consumption_quantity")
    private String total_consumption_quantity="";
    @Expose
    @SerializedName("total_consumption_value")
    private String total_consumption_value="";

    /**
     * Defaults to "0" while its companion netquantity defaults to "".
     */
    @Expose
    @SerializedName("netamount")
    private String netamount="0";
    @Expose
    @SerializedName("netquantity")
    private String netquantity="";


    /**
     * Returns the stored reference with no conversion. The result is null only if the JSON carried
     * an explicit null or a setter was given null.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters perform no validation or trimming. Any string, including null or non-numeric text,
     * replaces the current value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getOffer_discount() {
        return offer_discount;
    }

    public void setOffer_discount(String offer_discount) {
        this.offer_discount = offer_discount;
    }

    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    /**
     * Returns "" rather than "0" when the response had no quantity key. Callers that parse it must
     * guard against the empty string.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns "0" by default, so parsing a row from a report without amount yields 0.0 rather than
     * an exception.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRtn_quantity() {
        return rtn_quantity;
    }

    public void setRtn_quantity(String rtn_quantity) {
        this.rtn_quantity = rtn_quantity;
    }

    public String getRtn_org_totalamount() {
        return rtn_org_totalamount;
    }

    public void setRtn_org_totalamount(String rtn_org_totalamount) {
        this.rtn_org_totalamount = rtn_org_totalamount;
    }

    public String getQuantityIDs() {
        return quantityIDs;
    }

    public void setQuantityIDs(String quantityIDs) {
        this.quantityIDs = quantityIDs;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getLast_quantity() {
        return last_quantity;
    }

    public void setLast_quantity(String last_quantity) {
        this.last_quantity = last_quantity;
    }

    public String getLast_amount() {
        return last_amount;
    }

    public void setLast_amount(String last_amount) {
        this.last_amount = last_amount;
    }

    /**
     * Reads the rtnquantity key only. Values sent under rtn_quantity are reachable through
     * getRtn_quantity instead.
     */
    public String getRtnquantity() {
        return rtnquantity;
    }

    public void setRtnquantity(String rtnquantity) {
        this.rtnquantity = rtnquantity;
    }

    public String getRtnamount() {
        return rtnamount;
    }

    public void setRtnamount(String rtnamount) {
        this.rtnamount = rtnamount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCurrent_points() {
        return current_points;
    }

    public void setCurrent_points(String current_points) {
        this.current_points = current_points;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Reads the cat_id key and ignores category_id. A report that sends only category_id leaves
     * this at "0".
     */
    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getChild_category() {
        return child_category;
    }

    public void setChild_category(String child_category) {
        this.child_category = child_category;
    }

    public String getParent_category() {
        return parent_category;
    }

    public void setParent_category(String parent_category) {
        this.parent_category = parent_category;
    }

    public String getUsed_amount() {
        return used_amount;
    }

    public void setUsed_amount(String used_amount) {
        this.used_amount = used_amount;
    }

    public String getGain_points() {
        return gain_points;
    }

    public void setGain_points(String gain_points) {
        this.gain_points = gain_points;
    }

    public String getUsed_points() {
        return used_points;
    }

    public void setUsed_points(String used_points) {
        this.used_points = used_points;
    }

    public String getUsed_discount() {
        return used_discount;
    }

    public void setUsed_discount(String used_discount) {
        this.used_discount = used_discount;
    }

    public String getUsed_points_amount() {
        return used_points_amount;
    }

    public void setUsed_points_amount(String used_points_amount) {
        this.used_points_amount = used_points_amount;
    }

    public String getSales_amount() {
        return sales_amount;
    }

    public void setSales_amount(String sales_amount) {
        this.sales_amount = sales_amount;
    }

    public String getRtn_amount() {
        return rtn_amount;
    }

    public void setRtn_amount(String rtn_amount) {
        this.rtn_amount = rtn_amount;
    }

    /**
     * Bound to net_amount. getNetamount reads the separate netamount key and can hold a different
     * value for the same row.
     */
    public String getNet_amount() {
        return net_amount;
    }

    public void setNet_amount(String net_amount) {
        this.net_amount = net_amount;
    }

    public String getOffer_amount_balance() {
        return offer_amount_balance;
    }

    public void setOffer_amount_balance(String offer_amount_balance) {
        this.offer_amount_balance = offer_amount_balance;
    }

    /**
     * Defaults to "" like the other stock figures, so a non-stock report returns an empty string
     * here.
     */
    public String getClosing_stock_quantity() {
        return closing_stock_quantity;
    }

    public void setClosing_stock_quantity(String closing_stock_quantity) {
        this.closing_stock_quantity = closing_stock_quantity;
    }

    public String getClosing_stock_value() {
        return closing_stock_value;
    }

    public void setClosing_stock_value(String closing_stock_value) {
        this.closing_stock_value = closing_stock_value;
    }

    public String getOpening_stock_quantity() {
        return opening_stock_quantity;
    }

    public void setOpening_stock_quantity(String opening_stock_quantity) {
        this.opening_stock_quantity = opening_stock_quantity;
    }

    public String getOpening_stock_value() {
        return opening_stock_value;
    }

    public void setOpening_stock_value(String opening_stock_value) {
        this.opening_stock_value = opening_stock_value;
    }

    public String getTotal_sales_quantity() {
        return total_sales_quantity;
    }

    public void setTotal_sales_quantity(String total_sales_quantity) {
        this.total_sales_quantity = total_sales_quantity;
    }

    public String getTotal_sales_value() {
        return total_sales_value;
    }

    public void setTotal_sales_value(String total_sales_value) {
        this.total_sales_value = total_sales_value;
    }

    public String getTotal_purchase_quantity() {
        return total_purchase_quantity;
    }

    public void setTotal_purchase_quantity(String total_purchase_quantity) {
        this.total_purchase_quantity = total_purchase_quantity;
    }

    public String getTotal_purchase_value() {
        return total_purchase_value;
    }

    public void setTotal_purchase_value(String total_purchase_value) {
        this.total_purchase_value = total_purchase_value;
    }

    public String getTotal_consumption_quantity() {
        return total_consumption_quantity;
    }

    public void setTotal_consumption_quantity(String total_consumption_quantity) {
        this.total_consumption_quantity = total_consumption_quantity;
    }

    public String getTotal_consumption_value() {
        return total_consumption_value;
    }

    public void setTotal_consumption_value(String total_consumption_value) {
        this.total_consumption_value = total_consumption_value;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getLast_sales_date() {
        return last_sales_date;
    }

    public void setLast_sales_date(String last_sales_date) {
        this.last_sales_date = last_sales_date;
    }

    /**
     * Bound to the netamount key, default "0". It is independent of getNet_amount.
     */
    public String getNetamount() {
        return netamount;
    }

    public void setNetamount(String netamount) {
        this.netamount = netamount;
    }

    public String getNetquantity() {
        return netquantity;
    }

    public void setNetquantity(String netquantity) {
        this.netquantity = netquantity;
    }
}
