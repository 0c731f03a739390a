/*
 * Holds the figures of one sale return as strings, with getters and setters over package-private
 * fields, so that Gson can map it to and from JSON. Fields with @SerializedName use the server's
 * key. The rest, including the local ids, travel under their exact field names, so renaming one of
 * them changes the JSON. Nothing here parses or checks a value, so callers convert amounts and
 * quantities themselves. With no declared constructor the implicit no-arg one runs, which leaves
 * status at "1" and every other field null.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class CustomerSaleReturn {

    /**
     * This field is package-private, so other classes in the model package can set it directly and
     * skip the setter.
     */
    String local_shop_id;
    @SerializedName("shop_id")
    String shop_id;
    String customer_local_id;
    @SerializedName("customer_id")
    String customer_id;
    String localSalesId;
    @SerializedName("sales_id")
    String sales_id;
    /**
     * Holds the record's own server id under the "id" key, kept apart from the "sales_id" and
     * "sales_product_id" keys.
     */
    @SerializedName("id")
    String id;

    /**
     * Has no annotation, so its JSON key is the camel-case "localSalesProductId", unlike the
     * snake-case server keys.
     */
    String localSalesProductId;

    @SerializedName("sales_product_id")
    String sales_product_id;

    /**
     * The JSON key is "returned_quantiry", spelled exactly as the field. Correcting the spelling
     * would change the key Gson expects.
     */
    String returned_quantiry;

    String offer_discount;


    String direct_discount;


    String point_debit;

    String wt_point_debit;

    /**
     * Each wt_ field pairs with a field of the same name without the prefix. The two are stored
     * independently, and nothing here keeps them consistent.
     */
    String point_debit_redemption_amount;
    String wt_point_debit_redemption_amount;

    String ecase_debit;

    String point_credit;

    String point_credit_redemption_amount;

    String ecase_credit;

    String case_diduct_against_point;
    String wt_paid_amount;
    String org_totalamount;


    String return_paidAmount;

    /**
     * Stored as an unparsed string, so no date format is enforced.
     */
    String created_date;

    @SerializedName("sale_type")
    String sale_type;

    @SerializedName("payment_type")
    String payment_type;

    /**
     * The annotation names the same key as the field, so renaming this field keeps the JSON key
     * unchanged.
     */
    @SerializedName("return_outstanding_amount")
    String return_outstanding_amount;

    /**
     * Every new instance starts at "1". Gson overwrites it only when the JSON carries a "status"
     * key.
     */
    String status="1";


    /**
     * These are the accessors for local_id, which is declared below them. The field has no
     * annotation, so its JSON key is "local_id".
     */
    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    String local_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocal_shop_id() {
        return local_shop_id;
    }

    public void setLocal_shop_id(String local_shop_id) {
        this.local_shop_id = local_shop_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCustomer_local_id() {
        return customer_local_id;
    }

    public void setCustomer_local_id(String customer_local_id) {
        this.customer_local_id = customer_local_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getLocalSalesId() {
        return localSalesId;
    }

    public void setLocalSalesId(String localSalesId) {
        this.localSalesId = localSalesId;
    }

    public String getSales_id() {
        return sales_id;
    }

    public void setSales_id(String sales_id) {
        this.sales_id = sales_id;
    }

    public String getLocalSalesProductId() {
        return localSalesProductId;
    }

    public void setLocalSalesProductId(String localSalesProductId) {
        this.localSalesProductId = localSalesProductId;
    }

    public String getSales_product_id() {
        return sales_product_id;
    }

    public void setSales_product_id(String sales_product_id) {
        this.sales_product_id = sales_product_id;
    }

    /**
     * Returns the quantity as a raw string, so a null or non-numeric value passes through
     * unchanged.
     */
    public String getReturned_quantiry() {
        return returned_quantiry;
    }

    public void setReturned_quantiry(String returned_quantiry) {
        this.returned_quantiry = returned_quantiry;
    }

    public String getOffer_discount() {
        return offer_discount;
    }

    public void setOffer_discount(String offer_discount) {
        this.offer_discount = offer_discount;
    }

    public String getDirect_discount() {
        return direct_discount;
    }

    public void setDirect_discount(String direct_discount) {
        this.direct_discount = direct_discount;
    }

    public String getPoint_debit() {
        return point_debit;
    }

    public void setPoint_debit(String point_debit) {
        this.point_debit = point_debit;
    }

    public String getWt_point_debit() {
        return wt_point_debit;
    }

    public void setWt_point_debit(String wt_point_debit) {
        this.wt_point_debit = wt_point_debit;
    }

    public String getPoint_debit_redemption_amount() {
        return point_debit_redemption_amount;
    }

    public void setPoint_debit_redemption_amount(String point_debit_redemption_amount) {
        this.point_debit_redemption_amount = point_debit_redemption_amount;
    }

    public String getWt_point_debit_redemption_amount() {
        return wt_point_debit_redemption_amount;
    }

    public void setWt_point_debit_redemption_amount(String wt_point_debit_redemption_amount) {
        this.wt_point_debit_redemption_amount = wt_point_debit_redemption_amount;
    }

    public String getEcase_debit() {
        return ecase_debit;
    }

    public void setEcase_debit(String ecase_debit) {
        this.ecase_debit = ecase_debit;
    }

    public String getPoint_credit() {
        return point_credit;
    }

    public void setPoint_credit(String point_credit) {
        this.point_credit = point_credit;
    }

    public String getPoint_credit_redemption_amount() {
        return point_credit_redemption_amount;
    }

    public void setPoint_credit_redemption_amount(String point_credit_redemption_amount) {
        this.point_credit_redemption_amount = point_credit_redemption_amount;
    }

    public String getEcase_credit() {
        return ecase_credit;
    }

    public void setEcase_credit(String ecase_credit) {
        this.ecase_credit = ecase_credit;
    }

    public String getCase_diduct_against_point() {
        return case_diduct_against_point;
    }

    public void setCase_diduct_against_point(String case_diduct_against_point) {
        this.case_diduct_against_point = case_diduct_against_point;
    }

    public String getWt_paid_amount() {
        return wt_paid_amount;
    }

    public void setWt_paid_amount(String wt_paid_amount) {
        this.wt_paid_amount = wt_paid_amount;
    }

    public String getOrg_totalamount() {
        return org_totalamount;
    }

    public void setOrg_totalamount(String org_totalamount) {
        this.org_totalamount = org_totalamount;
    }

    public String getReturn_paidAmount() {
        return return_paidAmount;
    }

    public void setReturn_paidAmount(String return_paidAmount) {
        this.return_paidAmount = return_paidAmount;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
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

    /**
     * Accepts any string, including null, which a default Gson instance leaves out of its output.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
