/*
 * Holds one sale line as twenty String fields for Gson to write to or read from JSON. Every
 * quantity, amount, tax rate and id stays text, so any caller doing arithmetic must parse it and
 * handle null or non-numeric values itself. An object is built either with the no-argument
 * constructor followed by setters, or in one step with the full constructor. No field has
 * @SerializedName, so each JSON key is exactly the Java field name, such as "sgst_amount".
 */
package model;

import com.google.gson.annotations.Expose;

public class SaleModel
{
	@Expose
	String customer_id;
	@Expose
	String product_id;
	@Expose
	String category_id;
	@Expose
	String shop_id;
	@Expose
	String quantity;
	@Expose
	String amount;

	@Expose
	String offer_discount;
	@Expose
	String final_amount;
	@Expose
	String total_amount;
	@Expose
	String total_points;
	@Expose
	String cat_type;
    /**
     * cat_id and category_id are two independent fields. Nothing in this class copies one into the
     * other, so setting one leaves the other unchanged.
     */
    @Expose
	String cat_id;
    @Expose
	String sub_cat_id;
    /**
     * The tax fields come in pairs of rate and amount (sgst, cgst, igst). Each is stored exactly
     * as given; nothing here checks that an amount matches its rate or computes one from the
     * other.
     */
    @Expose
	String sgst;
    @Expose
	String sgst_amount;
    @Expose
	String cgst;
    @Expose
	String cgst_amount;
    @Expose
	String paid_amount;

	@Expose
	String igst;
	@Expose
	String igst_amount;

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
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

	public String getOffer_discount() {
		return offer_discount;
	}

	public void setOffer_discount(String offer_discount) {
		this.offer_discount = offer_discount;
	}

	public String getFinal_amount() {
		return final_amount;
	}

	public void setFinal_amount(String final_amount) {
		this.final_amount = final_amount;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getCat_type() {
		return cat_type;
	}

	public void setCat_type(String cat_type) {
		this.cat_type = cat_type;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getSub_cat_id() {
		return sub_cat_id;
	}

	public void setSub_cat_id(String sub_cat_id) {
		this.sub_cat_id = sub_cat_id;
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

	public String getPaid_amount() {
		return paid_amount;
	}

	public void setPaid_amount(String paid_amount) {
		this.paid_amount = paid_amount;
	}

	/**
	 * Leaves every field null. Gson can build the object with this constructor and then fill in
	 * only the keys present in the JSON, so any missing key stays null.
	 */
	public SaleModel() {
	}


	/**
	 * The parameters follow the field declaration order, and all of them are Strings matched
	 * purely by position. Swapping two arguments, for example sgst and cgst, still compiles but
	 * silently stores the values in the wrong fields.
	 */
	public SaleModel(String customer_id, String product_id, String category_id,
					 String shop_id, String quantity, String amount, String offer_discount,
					 String final_amount, String total_amount, String total_points, String cat_type,
					 String cat_id, String sub_cat_id, String sgst, String sgst_amount, String cgst,
					 String cgst_amount, String paid_amount, String igst, String igst_amount) {
		this.customer_id = customer_id;
		this.product_id = product_id;
		this.category_id = category_id;
		this.shop_id = shop_id;
		this.quantity = quantity;
		this.amount = amount;
		this.offer_discount = offer_discount;
		this.final_amount = final_amount;
		this.total_amount = total_amount;
		this.total_points = total_points;
		this.cat_type = cat_type;
		this.cat_id = cat_id;
		this.sub_cat_id = sub_cat_id;
		this.sgst = sgst;
		this.sgst_amount = sgst_amount;
		this.cgst = cgst;
		this.cgst_amount = cgst_amount;
		this.paid_amount = paid_amount;
		this.igst = igst;
		this.igst_amount = igst_amount;
	}

	/**
	 * The accessors for total_points, igst and igst_amount sit after the constructors but work the
	 * same way as the others.
	 */
	public String getTotal_points() {
		return total_points;
	}

	public void setTotal_points(String total_points) {
		this.total_points = total_points;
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
}
