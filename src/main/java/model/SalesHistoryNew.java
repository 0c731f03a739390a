/*
 * Holds one sales-history row as seventeen public String fields with matching getters and setters,
 * and has no parcelling, serialization interface or annotations. Compared with SalesHistory, it
 * adds shop_id, cgst_amount, sgst_amount and return_paidAmount and has no vat_amount. Because the
 * fields are public, direct assignment and the setters change the same state. No accessor checks
 * or converts its value.
 */
package model;

public class SalesHistoryNew {
        /**
         * Every amount and date is text with no default, so callers must parse them and cope with
         * null. If the object is filled through Gson's default field-name mapping, each JSON key
         * equals the field name. return_paidAmount therefore expects that mixed-case key, while
         * the other fields use plain underscore names.
         */
        public String id,shop_id,total_amount,points_used, point_redemption_amount,points_credit,offer_discount,
        cash_discount,direct_discount,created_date,paid_amount,payable_amount,cgst_amount,sgst_amount,
        invoice_id,return_paidAmount,sale_type;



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

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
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

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    /**
     * The getter and setter for return_paidAmount keep the field's mixed case, unlike the
     * underscore-only names of the other accessors.
     */
    public String getReturn_paidAmount() {
        return return_paidAmount;
    }

    public void setReturn_paidAmount(String return_paidAmount) {
        this.return_paidAmount = return_paidAmount;
    }

    /**
     * sale_type is a free string; nothing in this class limits which values it may hold.
     */
    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }
}
