/*
 * Stores and edits the shop's profile and settings in the local table shop_keeper, using the
 * database handle inherited from SmartShopDBDAO. The save method inserts one full row built from a
 * Data bundle. A set of update overloads each rewrite a different group of columns: the whole shop
 * record, a settings object, loyalty and accounting fields, GST and invoice fields, the cash
 * opening balance, or the logo. Any column an overload leaves out keeps its stored value. Some
 * updates select the row by local_id (a given id, or the fixed id "1"), while others have no where
 * clause and change every row; the read methods turn rows back into a map or Category objects.
 */
package com.dratatia.supershop;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import model.Category;
import model.Data;
import model.SettingObject;
import model.ShopData;

/**
 * Every method here reads or writes the table shop_keeper through the inherited database field.
 * None of them opens or closes that handle, so its lifetime is managed outside these methods, and
 * all column names are literals that must match the table's schema exactly.
 */
public class ShopKeeperDAO extends SmartShopDBDAO {
	/**
	 * The log tag comes from getClass() at run time, so a subclass would log under its own simple
	 * name rather than ShopKeeperDAO. Each update method adds " Update Result:" to this tag before
	 * logging the affected row count.
	 */
	private String TAG = getClass().getSimpleName();
	/**
	 * Selection used by every targeted update and by delete: the single ? is bound to the first
	 * element of the String[] passed next to it. Because the argument is bound as text, callers
	 * turn numeric ids into strings first, for example "" + id.
	 */
	private static final String WHERE_ID_EQUALS = "local_id =?";

	/**
	 * Builds one ContentValues entry per column and inserts a new row. Nearly every value comes
	 * from data.getShop_data(); only user_id comes from data.getUser_data(). Nothing is checked
	 * for an existing row, so two saves of the same shop put two rows into the table. The read
	 * method getShopDetails would then report only the row its cursor visits last.
	 */
	public long save(Data data) {

		// Keys are column names and values are whatever the getters return; ContentValues picks
		// the put overload at compile time from each getter's declared type. A null from a getter
		// is stored as SQL NULL rather than skipped.
		ContentValues values = new ContentValues();
		// This writes the column id, not local_id. The targeted updates and delete match on
		// local_id, which save never sets, so its value comes from the table definition.
		values.put("id", data.getShop_data().getId());
		// Only save writes user_id. Every update overload leaves it unchanged, so it keeps the
		// value from the first insert.
		values.put("user_id", data.getUser_data().getUserId());
		values.put("shop_name", data.getShop_data().getShopName());
		values.put("shop_address", data.getShop_data()
				.getShopAddress());
		values.put("shop_phone_number", data.getShop_data()
				.getShopPhoneNumber());
		values.put("is_phone_activiate", data.getShop_data()
				.getIsPhoneActivated());
		values.put("phone_activation_key", data.getShop_data()
				.getPhoneActivationKey());
		values.put("country_id", data.getShop_data()
				.getCountryId());
		values.put("landline_number", data.getShop_data()
				.getShopLandlineNumber());
		// Contact fields follow: pincode, email and the email activation pair. The settings update
		// and the long positional update both rewrite pincode and email.
		values.put("pincode", data.getShop_data().getPincode());
		values.put("email", data.getShop_data().getEmail());
		values.put("is_email_activated", data.getShop_data()
				.getIsEmailActivated());
		values.put("email_activation_key", data.getShop_data()
				.getEmailActivationKey());
		// These four values set the loyalty conversion: points earned per amount sold and points
		// per amount redeemed. getShopDetails reads rs_for_sale, rs_for_redemption and
		// points_for_redemption back from these same columns.
		values.put("points_for_sale", data.getShop_data()
				.getPointsForSale());
		values.put("rs_for_sale", data.getShop_data()
				.getRsForSale());
		values.put("points_for_redemption", data.getShop_data()
				.getPointsForRedemption());
		values.put("rs_for_redemption", data.getShop_data()
				.getRsForRedemption());
		// The column rs_per_month receives getVipRsPerMonth(), while the premium figure goes to
		// premium_rs_per_month. The settings update and the positional update keep the same
		// pairing.
		values.put("rs_per_month", data.getShop_data()
				.getVipRsPerMonth());
		values.put("vip_time_period", data.getShop_data()
				.getVipTimePeriod());
		values.put("premium_rs_per_month", data.getShop_data()
				.getPremiumRsPerMonth());
		values.put("min_point_for_red", data.getShop_data()
				.getMinPointsForRed());
		values.put("owner_name", data.getShop_data()
				.getOwnerName());
		values.put("manager_name", data.getShop_data()
				.getManagerName());
		values.put("manager_mobile_number", data.getShop_data()
				.getManagerMobileNumber());
		values.put("shop_type", data.getShop_data().getShopType());
		values.put("user_type", data.getShop_data()
				.getUser_type());
		// shop_id is the value getShopDetails returns under the key "shop_id". location_id,
		// written further down, is returned the same way.
		values.put("shop_id", data.getShop_data().getShopId());
		values.put("has_multi_user", data.getShop_data()
				.getHasMultiUsers());
		values.put("has_multi_locations", data.getShop_data()
				.getHasMultiLocations());
		values.put("product_category", data.getShop_data()
				.getProductCategory());
		values.put("is_product_displayed", data.getShop_data()
				.getIsProductDisplayed());
		values.put("customer_default_point_flag", data
				.getShop_data().getCustomerDefaultPointsFlag());
		values.put("customer_default_point", data.getShop_data()
				.getCustomerDefaultPoints());
		values.put("is_default_category_loaded", data
				.getShop_data().getIsDefaultCategoryLoaded());
		values.put("created_at", data.getShop_data()
				.getCreatedAt());
		values.put("is_deleted", data.getShop_data()
				.getIsDeleted());
		values.put("location_id", data.getShop_data()
				.getLocationId());
		values.put("premium_time_period", data.getShop_data()
				.getPremiumTimePeriod());
		// GST and print settings start here. The GST-specific update overload rewrites exactly
		// this group together with the invoice-layout and payment-mode columns that follow.
		values.put("has_gst", data.getShop_data().getHasGst());
		values.put("has_print", data.getShop_data().getHasPrint());
		values.put("vat_type", data.getShop_data().getVatType());
		values.put("default_CGST", data.getShop_data()
				.getDefaultCGST());
		values.put("default_SGST", data.getShop_data()
				.getDefaultSGST());
		// The column keeps its name vat_tin_number but is filled from getGstTinNumber(). All three
		// writers use this pairing, so reads must use the column name as spelled here.
		values.put("vat_tin_number", data.getShop_data()
				.getGstTinNumber());
		values.put("layout_id", data.getShop_data().getLayoutId());
		values.put("shop_prefix", data.getShop_data()
				.getShopPrefix());
		values.put("customer_gst_required", data.getShop_data()
				.getCustomer_gst_required());
		values.put("vendor_gst_required", data.getShop_data()
				.getVendor_gst_required());
		values.put("enable_invoice_sms_from_app", data
				.getShop_data().getEnable_invoice_sms_from_app());
		// Cash opening balance fields are written by save, by the settings update and by the
		// three-argument update. update(ShopData) does not touch them.
		values.put("cash_opening_balance", data.getShop_data()
				.getCash_opening_balance());
		values.put("cash_opening_balance_date", data
				.getShop_data().getCash_opening_balance_date());
		values.put("cash_opening_entry_type", data.getShop_data()
				.getCash_opening_entry_type());
		values.put("is_using_outstanding", data.getShop_data()
				.getIs_using_outstanding());
		values.put("is_using_financial_accounting", data
				.getShop_data().getIs_using_financial_accounting());
		// Account names for sales and purchase postings, each with CGST, SGST and discount
		// counterparts. Every writer that sets one of these sets all eight together.
		values.put("financial_month", data.getShop_data()
				.getFinancial_month());
		values.put("max_journal_accounts", data.getShop_data()
				.getMax_journal_accounts());
		values.put("sales_account_name", data.getShop_data()
				.getSales_account_name());
		values.put("sales_cgst_account_name", data
				.getShop_data().getSales_cgst_account_name());
		values.put("sales_sgst_account_name", data
				.getShop_data().getSales_sgst_account_name());
		values.put("sales_discount_account_name", data
				.getShop_data().getSales_discount_account_name());
		values.put("purchase_account_name", data.getShop_data()
				.getPurchase_account_name());
		values.put("purchase_cgst_account_name", data
				.getShop_data().getPurchase_cgst_account_name());
		values.put("purchase_sgst_account_name", data
				.getShop_data().getPurchase_sgst_account_name());
		values.put("purchase_discount_account_name", data
				.getShop_data().getPurchase_discount_account_name());
		values.put("financial_start_date", data.getShop_data()
				.getFinancial_start_date());
		values.put("is_using_sales_order", data.getShop_data()
				.getIs_using_sales_order());
		values.put("is_using_purchase_order", data.getShop_data()
				.getIs_using_purchase_order());

		// Invoice layout options start here: despatch and delivery details, PAN, bank details,
		// declaration lines, terms and remarks. update(ShopData) does not include this group, so
		// calling it after save leaves these columns as save stored them.
		values.put("if_detailed_invoice", data.getShop_data()
				.getIf_detailed_invoice());
		values.put("delivery_note_challan", data.getShop_data()
				.getDelivery_note_challan());
		values.put("despatch_document", data.getShop_data()
				.getDespatch_document());
		values.put("despatch_through", data.getShop_data()
				.getDespatch_through());
		values.put("despatch_destination", data.getShop_data()
				.getDespatch_destination());
		values.put("term_of_delivery", data.getShop_data()
				.getTerm_of_delivery());
		values.put("mode_of_payment", data.getShop_data()
				.getMode_of_payment());
		values.put("credit_days", data.getShop_data()
				.getCredit_days());
		values.put("ship_to_consignee", data.getShop_data()
				.getShip_to_consignee());
		values.put("other_reference", data.getShop_data()
				.getOther_reference());
		values.put("if_company_pan", data.getShop_data()
				.getIf_company_pan());
		values.put("pan_no", data.getShop_data().getPan_no());
		values.put("if_company_bank_name", data.getShop_data()
				.getIf_company_bank_name());
		values.put("company_bank_name", data.getShop_data()
				.getCompany_bank_name());
		values.put("company_bank_account_no", data.getShop_data()
				.getCompany_bank_account_no());
		values.put("company_bank_branch_name", data
				.getShop_data().getCompany_bank_branch_name());
		values.put("company_bank_ifsc_code", data.getShop_data()
				.getCompany_bank_ifsc_code());
		// The spellings if_declartion and declartion_line_1 differ from declaration_line_2. These
		// are the actual column names and must be used exactly as written.
		values.put("if_declartion", data.getShop_data()
				.getIf_declartion());
		values.put("declartion_line_1", data.getShop_data()
				.getDeclartion_line_1());
		values.put("declaration_line_2", data.getShop_data()
				.getDeclaration_line_2());
		values.put("if_term_and_condition", data.getShop_data()
				.getIf_term_and_condition());
		values.put("term_line_1", data.getShop_data()
				.getTerm_line_1());
		values.put("term_line_2", data.getShop_data()
				.getTerm_line_2());
		values.put("term_line_3", data.getShop_data()
				.getTerm_line_3());
		values.put("term_line_4", data.getShop_data()
				.getTerm_line_4());
		values.put("if_remark_in_bottom_of_invoice", data
				.getShop_data().getIf_remark_in_bottom_of_invoice());
		values.put("if_remark_for_each_product_of_invoice", data
				.getShop_data().getIf_remark_for_each_product_of_invoice());
		values.put("if_unit_of_messure_in_product", data
				.getShop_data().getIf_unit_of_messure_in_product());
		values.put("if_round_off", data.getShop_data()
				.getIf_round_off());
		// Here nearest_rs and nearest_p are copied straight from the shop data. The GST update
		// overload instead computes nearest_p from if_round_off and nearest_rs.
		values.put("nearest_rs",
				data.getShop_data().getNearest_rs());
		values.put("nearest_p",
				data.getShop_data().getNearest_p());
		values.put("if_addresss_line_3", data.getShop_data()
				.getIf_addresss_line_3());
		values.put("address_line_1", data.getShop_data()
				.getAddress_line_1());
		values.put("address_line_2", data.getShop_data()
				.getAddress_line_2());
		values.put("addresss_line_3", data.getShop_data()
				.getAddresss_line_3());
		values.put("city", data.getShop_data().getCity());
		values.put("state", data.getShop_data().getState());
		values.put("gst_state_code", data.getShop_data()
				.getGst_state_code());
		values.put("default_IGST", data.getShop_data()
				.getDefault_IGST());

		// no_of_mode_of_payment is stored next to ten fixed slots, mode_of_payment_1 to
		// mode_of_payment_10. All ten slots are written whatever the count holds, so unused slots
		// get whatever the getters return, possibly null.
		values.put("no_of_mode_of_payment", data.getShop_data()
				.getNo_of_mode_of_payment());
		values.put("mode_of_payment_1", data.getShop_data()
				.getMode_of_payment_1());
		values.put("mode_of_payment_2", data.getShop_data()
				.getMode_of_payment_2());
		values.put("mode_of_payment_3", data.getShop_data()
				.getMode_of_payment_3());
		values.put("mode_of_payment_4", data.getShop_data()
				.getMode_of_payment_4());
		values.put("mode_of_payment_5", data.getShop_data()
				.getMode_of_payment_5());
		values.put("mode_of_payment_6", data.getShop_data()
				.getMode_of_payment_6());
		values.put("mode_of_payment_7", data.getShop_data()
				.getMode_of_payment_7());
		values.put("mode_of_payment_8", data.getShop_data()
				.getMode_of_payment_8());
		values.put("mode_of_payment_9", data.getShop_data()
				.getMode_of_payment_9());
		values.put("mode_of_payment_10", data.getShop_data()
				.getMode_of_payment_10());

		//SFA INTEGRATION
		values.put("is_using_sfa_integaration", data.getShop_data()
				.getIs_using_sfa_integaration());
		// These SFA fields are written together with is_using_sfa_integaration. The long
		// positional update sets only the company id and customer mobile, not the customer code or
		// requireSapApi.
		values.put("supersales_company_id",
				data.getShop_data().getSupersales_company_id());
		values.put("supersales_customer_mobile", data
				.getShop_data().getSupersales_customer_mobile());
		values.put("supersales_customer_code", data
				.getShop_data().getSupersales_customer_code());
		// The column name requireSapApi is camel case, unlike its neighbours, and must be written
		// exactly like this.
		values.put("requireSapApi", data.getShop_data()
				.getRequireSapApi());
		//SFA INTEGRATION
		values.put("shop_logo",
				data.getShop_data().getShop_logo());

		// Passing null as the second argument means no nullColumnHack, which only matters for an
		// empty ContentValues; that cannot happen here. The insert result is returned to the
		// caller unchanged.
		return database.insert("shop_keeper", null, values);
	}

	/**
	 * Rewrites the shop's core fields from a ShopData object, but always against the row whose
	 * local_id is "1", whatever id the object carries. It leaves user_id, the cash opening
	 * balance, the invoice-layout group, the ten payment-mode slots and shop_logo as they are.
	 * Callers that need those columns changed must use the settings or GST overload.
	 */
	public long update(ShopData data) {
		ContentValues values = new ContentValues();
		// The id column is overwritten with data.getId(). The row is still chosen by local_id, so
		// this can change the stored id without changing which row is matched.
		values.put("id", data.getId());
		values.put("shop_name", data.getShopName());
		values.put("shop_address", data.getShopAddress());
		values.put("shop_phone_number",
				data.getShopPhoneNumber());
		values.put("is_phone_activiate",
				data.getIsPhoneActivated());
		values.put("phone_activation_key",
				data.getPhoneActivationKey());
		values.put("country_id", data.getCountryId());
		values.put("landline_number",
				data.getShopLandlineNumber());
		values.put("pincode", data.getPincode());
		values.put("email", data.getEmail());
		values.put("is_email_activated",
				data.getIsEmailActivated());
		values.put("email_activation_key",
				data.getEmailActivationKey());
		values.put("points_for_sale", data.getPointsForSale());
		values.put("rs_for_sale", data.getRsForSale());
		values.put("points_for_redemption",
				data.getPointsForRedemption());
		values.put("rs_for_redemption", data.getRsForRedemption());
		values.put("rs_per_month", data.getVipRsPerMonth());
		values.put("vip_time_period", data.getVipTimePeriod());
		values.put("premium_rs_per_month",
				data.getPremiumRsPerMonth());
		values.put("min_point_for_red", data.getMinPointsForRed());
		values.put("owner_name", data.getOwnerName());
		values.put("manager_name", data.getManagerName());
		values.put("manager_mobile_number",
				data.getManagerMobileNumber());
		values.put("shop_type", data.getShopType());
		values.put("user_type", data.getUser_type());
		values.put("shop_id", data.getShopId());
		values.put("has_multi_user", data.getHasMultiUsers());
		values.put("has_multi_locations",
				data.getHasMultiLocations());
		values.put("product_category", data.getProductCategory());
		values.put("is_product_displayed",
				data.getIsProductDisplayed());
		values.put("customer_default_point_flag",
				data.getCustomerDefaultPointsFlag());
		values.put("customer_default_point",
				data.getCustomerDefaultPoints());
		values.put("is_default_category_loaded",
				data.getIsDefaultCategoryLoaded());
		// created_at and is_deleted are copied from the object too, so a ShopData holding null
		// here stores NULL over the existing values.
		values.put("created_at", data.getCreatedAt());
		values.put("is_deleted", data.getIsDeleted());
		values.put("location_id", data.getLocationId());
		values.put("premium_time_period",
				data.getPremiumTimePeriod());
		values.put("has_gst", data.getHasGst());
		values.put("has_print", data.getHasPrint());
		values.put("vat_type", data.getVatType());
		values.put("default_CGST", data.getDefaultCGST());
		values.put("default_SGST", data.getDefaultSGST());
		values.put("vat_tin_number", data.getGstTinNumber());
		values.put("layout_id", data.getLayoutId());
		values.put("shop_prefix", data.getShopPrefix());
		values.put("customer_gst_required",
				data.getCustomer_gst_required());
		values.put("vendor_gst_required",
				data.getVendor_gst_required());
		values.put("enable_invoice_sms_from_app",
				data.getEnable_invoice_sms_from_app());
		values.put("is_using_outstanding",
				data.getIs_using_outstanding());
		values.put("is_using_financial_accounting",
				data.getIs_using_financial_accounting());
		values.put("financial_month", data.getFinancial_month());
		values.put("max_journal_accounts",
				data.getMax_journal_accounts());

		values.put("sales_account_name",
				data.getSales_account_name());
		values.put("sales_cgst_account_name",
				data.getSales_cgst_account_name());
		values.put("sales_sgst_account_name",
				data.getSales_sgst_account_name());
		values.put("sales_discount_account_name",
				data.getSales_discount_account_name());

		values.put("purchase_account_name",
				data.getPurchase_account_name());
		values.put("purchase_cgst_account_name",
				data.getPurchase_cgst_account_name());
		values.put("purchase_sgst_account_name",
				data.getPurchase_sgst_account_name());
		values.put("purchase_discount_account_name",
				data.getPurchase_discount_account_name());

		values.put("financial_start_date",
				data.getFinancial_start_date());
		values.put("is_using_sales_order",
				data.getIs_using_sales_order());
		values.put("is_using_purchase_order",
				data.getIs_using_purchase_order());
		values.put("is_using_sfa_integaration",
				data.getIs_using_sfa_integaration());
		//SFA Integration
		values.put("supersales_company_id",
				data.getSupersales_company_id());
		values.put("supersales_customer_mobile",
				data.getSupersales_customer_mobile());
		values.put("supersales_customer_code",
				data.getSupersales_customer_code());
		values.put("requireSapApi",
				data.getRequireSapApi());

		// SFA Integration

		long rs = database.update("shop_keeper", values,
				ShopKeeperDAO.WHERE_ID_EQUALS, new String[] { "1" });
		// The tag here is TAG plus " Update Result:", and the message is "=" followed by the row
		// count. A zero in the log means no row had local_id "1".
		Log.d(TAG + " Update Result:", "=" + rs);
		// The int row count from the update is widened to long so every update overload shares one
		// return type.
		return rs;
	}

	/**
	 * Writes the editable settings group, including the invoice-layout fields, the payment-mode
	 * slots, the cash opening balance and the logo, to the row whose local_id equals
	 * shopKeeperLocalID. It leaves out identity and activation columns such as id, user_id,
	 * shop_id, owner_name, location_id, created_at and is_deleted. Those keep their stored values
	 * whatever the settings object holds.
	 */
	public long update(SettingObject settingObject, String shopKeeperLocalID) {

		ContentValues values = new ContentValues();
		values.put("shop_name", settingObject.getShopName());
		values.put("shop_address", settingObject.getShopAddress());
		values.put("shop_phone_number",
				settingObject.getShopPhoneNumber());
		values.put("pincode", settingObject.getPincode());
		values.put("email", settingObject.getEmail());
		values.put("points_for_sale",
				settingObject.getPointsForSale());
        // The column is rs_for_sale even though the getter's pairing with points_for_sale matches
        // save. The positional update fills the same column from its rspersales argument.
        values.put("rs_for_sale", settingObject.getRsForSale());
		values.put("points_for_redemption",
				settingObject.getPointsForRedemption());
		values.put("rs_for_redemption",
				settingObject.getRsForRedemption());
		values.put("rs_per_month",
                settingObject.getVipRsPerMonth());
        values.put("vip_time_period",
                settingObject.getVipTimePeriod());
        values.put("premium_rs_per_month",
                settingObject.getPremiumRsPerMonth());
        values.put("premium_time_period",
                settingObject.getPremiumTimePeriod());
		values.put("min_point_for_red",
				settingObject.getMinPointsForRed());
		// shop_type and user_type are both rewritten here. The positional update takes user_type
		// as its very last argument instead.
		values.put("shop_type", settingObject.getShopType());
		values.put("user_type", settingObject.getUser_type());
		values.put("has_multi_user",
				settingObject.getHasMultiUsers());
		values.put("has_multi_locations",
				settingObject.getHasMultiLocations());
		values.put("product_category",
				settingObject.getProductCategory());
		values.put("is_product_displayed",
				settingObject.getIsProductDisplayed());
		values.put("customer_default_point_flag",
				settingObject.getCustomerDefaultPointsFlag());
		values.put("customer_default_point",
				settingObject.getCustomerDefaultPoints());
		values.put("manager_name", settingObject.getManagerName());
		values.put("manager_mobile_number",
				settingObject.getManagerMobileNumber());
		values.put("shop_prefix", settingObject.getShopPrefix());
		values.put("is_using_outstanding",
				settingObject.getIs_using_outstanding());

		values.put("is_using_financial_accounting",
				settingObject.getIs_using_financial_accounting());

		values.put("financial_month",
				settingObject.getFinancial_month());
		values.put("max_journal_accounts",
				settingObject.getMax_journal_accounts());
		values.put("sales_account_name",
				settingObject.getSales_account_name());
		values.put("sales_cgst_account_name",
				settingObject.getSales_cgst_account_name());
		values.put("sales_sgst_account_name",
				settingObject.getSales_sgst_account_name());
		values.put("sales_discount_account_name",
				settingObject.getSales_discount_account_name());

		values.put("purchase_account_name",
				settingObject.getPurchase_account_name());
		values.put("purchase_cgst_account_name",
				settingObject.getPurchase_cgst_account_name());
		values.put("purchase_sgst_account_name",
				settingObject.getPurchase_sgst_account_name());
		values.put("purchase_discount_account_name",
				settingObject.getPurchase_discount_account_name());

		values.put("financial_start_date",
				settingObject.getFinancial_start_date());
		values.put("is_using_sales_order",
				settingObject.getIs_using_sales_order());
		values.put("is_using_purchase_order",
				settingObject.getIs_using_purchase_order());
		values.put("is_using_sfa_integaration",
				settingObject.getIs_using_sfa_integaration());
		//SFA Integration
		values.put("supersales_company_id",
				settingObject.getSupersales_company_id());
		values.put("supersales_customer_mobile",
				settingObject.getSupersales_customer_mobile());
		values.put("supersales_customer_code",
				settingObject.getSupersales_customer_code());
		values.put("requireSapApi",
				settingObject.getRequireSapApi());
		//SFA Integration
		values.put("has_gst", settingObject.getHasGst());
		values.put("has_print", settingObject.getHasPrint());
		values.put("vat_type", settingObject.getVatType());
		values.put("default_CGST", settingObject.getDefaultCGST());
		values.put("default_SGST", settingObject.getDefaultSGST());
		values.put("vat_tin_number",
				settingObject.getGstTinNumber());
		values.put("layout_id", settingObject.getLayoutId());

		values.put("customer_gst_required",
				settingObject.getCustomer_gst_required());
		values.put("vendor_gst_required",
				settingObject.getVendor_gst_required());

		values.put("enable_invoice_sms_from_app",
				settingObject.getEnable_invoice_sms_from_app());

		// The cash opening balance is set here in the same update as everything else. The
		// three-argument update changes only these three columns, but on every row.
		values.put("cash_opening_balance",
				settingObject.getCash_opening_balance());
		values.put("cash_opening_balance_date",
				settingObject.getCash_opening_balance_date());
		values.put("cash_opening_entry_type",
				settingObject.getCash_opening_entry_type());

		values.put("if_detailed_invoice",
				settingObject.getIf_detailed_invoice());
		values.put("delivery_note_challan",
				settingObject.getDelivery_note_challan());
		values.put("despatch_document",
				settingObject.getDespatch_document());
		values.put("despatch_through",
				settingObject.getDespatch_through());
		values.put("despatch_destination",
				settingObject.getDespatch_destination());
		values.put("term_of_delivery",
				settingObject.getTerm_of_delivery());
		values.put("mode_of_payment",
				settingObject.getMode_of_payment());
		values.put("credit_days", settingObject.getCredit_days());
		values.put("ship_to_consignee",
				settingObject.getShip_to_consignee());
		values.put("other_reference",
				settingObject.getOther_reference());
		values.put("if_company_pan",
				settingObject.getIf_company_pan());
		values.put("pan_no", settingObject.getPan_no());
		values.put("if_company_bank_name",
				settingObject.getIf_company_bank_name());
		values.put("company_bank_name",
				settingObject.getCompany_bank_name());
		values.put("company_bank_account_no",
				settingObject.getCompany_bank_account_no());
		values.put("company_bank_branch_name",
				settingObject.getCompany_bank_branch_name());
		values.put("company_bank_ifsc_code",
				settingObject.getCompany_bank_ifsc_code());
		values.put("if_declartion",
				settingObject.getIf_declartion());
		values.put("declartion_line_1",
				settingObject.getDeclartion_line_1());
		values.put("declaration_line_2",
				settingObject.getDeclaration_line_2());
		values.put("if_term_and_condition",
				settingObject.getIf_term_and_condition());
		values.put("term_line_1", settingObject.getTerm_line_1());
		values.put("term_line_2", settingObject.getTerm_line_2());
		values.put("term_line_3", settingObject.getTerm_line_3());
		values.put("term_line_4", settingObject.getTerm_line_4());
		values.put("if_remark_in_bottom_of_invoice",
				settingObject.getIf_remark_in_bottom_of_invoice());
		values.put("if_remark_for_each_product_of_invoice",
				settingObject.getIf_remark_for_each_product_of_invoice());
		values.put("if_unit_of_messure_in_product",
				settingObject.getIf_unit_of_messure_in_product());
		values.put("if_round_off", settingObject.getIf_round_off());
		values.put("nearest_rs", settingObject.getNearest_rs());
		// nearest_p is copied as given here, with no derivation from if_round_off. A settings
		// object must therefore keep the two flags consistent itself.
		values.put("nearest_p", settingObject.getNearest_p());
		values.put("if_addresss_line_3",
				settingObject.getIf_addresss_line_3());
		values.put("address_line_1",
				settingObject.getAddress_line_1());
		values.put("address_line_2",
				settingObject.getAddress_line_2());
		values.put("addresss_line_3",
				settingObject.getAddresss_line_3());
		values.put("city", settingObject.getCity());
		values.put("state", settingObject.getState());
		values.put("gst_state_code",
				settingObject.getGst_state_code());
		values.put("default_IGST", settingObject.getDefault_IGST());

		values.put("no_of_mode_of_payment",
				settingObject.getNo_of_mode_of_payment());
		values.put("mode_of_payment_1",
				settingObject.getMode_of_payment_1());
		values.put("mode_of_payment_2",
				settingObject.getMode_of_payment_2());
		values.put("mode_of_payment_3",
				settingObject.getMode_of_payment_3());
		values.put("mode_of_payment_4",
				settingObject.getMode_of_payment_4());
		values.put("mode_of_payment_5",
				settingObject.getMode_of_payment_5());
		values.put("mode_of_payment_6",
				settingObject.getMode_of_payment_6());
		values.put("mode_of_payment_7",
				settingObject.getMode_of_payment_7());
		values.put("mode_of_payment_8",
				settingObject.getMode_of_payment_8());
		values.put("mode_of_payment_9",
				settingObject.getMode_of_payment_9());
		values.put("mode_of_payment_10",
				settingObject.getMode_of_payment_10());
		
		// Only this overload, save and the two logo methods write shop_logo. A settings object
		// with a null logo stores NULL, while the logo-only methods leave every other column
		// alone.
		values.put("shop_logo",
				settingObject.getShop_logo());

		// "" + shopKeeperLocalID turns the id into the bound text. A null id becomes the
		// four-letter text null, so the where clause compares local_id against that text.
		long rs = database.update("shop_keeper", values,
				ShopKeeperDAO.WHERE_ID_EQUALS,
				new String[] { "" + shopKeeperLocalID });
		Log.d(TAG + " Update Result:", "=" + rs);
		return rs;
	}

	/**
	 * Updates the profile, loyalty, accounting-account and order flags from loose strings, matched
	 * to columns purely by position. Because every parameter is a String, swapping two arguments
	 * still compiles and stores values in the wrong columns. The row key shoplocal_id sits in the
	 * middle of the list, right after customer_default_point, and user_type comes last.
	 */
	public long update(String shopname, String shopaddress,
			String shopphonenumber, String pincode, String email,
			String pointforsales, String rspersales, String pointforred,
			String rsforred, String rspermonth, String vip_time_period,
			String rs_per_month_premium, String premium_time_period,
			String minpointforred, String shoptype, String has_multi_user,
			String has_multi_locations, String product_category, String isproductdisplayed,
			String customer_default_point_flag, String customer_default_point,
			String shoplocal_id, String managerName, String managerMobNo,
			String shopPrefix, String isUsingOutstanding,
			String is_using_financial_accounting, String financial_month,
			String max_journal_accounts, String sales_account_name,
			String sales_cgst_account_name, String sales_sgst_account_name,
			String sales_discount_account_name, String purchase_account_name,
			String purchase_cgst_account_name, String purchase_sgst_account_name,
			String purchase_discount_account_name, String financial_start_date,
			String is_using_sales_order, String is_using_purchase_order,
			String is_using_sfa_integaration, String supersales_company_id,
			String supersales_customer_mobile, String usertype) {

		// Only the columns named below are changed. The GST group, invoice layout, payment modes,
		// cash balance, logo, supersales_customer_code and requireSapApi keep their stored values.
		ContentValues values = new ContentValues();
		values.put("shop_name", shopname);
		values.put("shop_address", shopaddress);
		values.put("shop_phone_number", shopphonenumber);
		values.put("pincode", pincode);
		values.put("email", email);
		values.put("points_for_sale", pointforsales);
		values.put("rs_for_sale", rspersales);
		values.put("points_for_redemption", pointforred);
		values.put("rs_for_redemption", rsforred);
		// rspermonth goes to rs_per_month and rs_per_month_premium goes to premium_rs_per_month,
		// matching the column pairing used by save.
		values.put("rs_per_month", rspermonth);
		values.put("vip_time_period", vip_time_period);
		values.put("premium_rs_per_month", rs_per_month_premium);
		values.put("premium_time_period", premium_time_period);
		values.put("min_point_for_red", minpointforred);
		values.put("shop_type", shoptype);
		values.put("has_multi_user", has_multi_user);
		values.put("has_multi_locations", has_multi_locations);
		values.put("product_category", product_category);
		values.put("is_product_displayed", isproductdisplayed);
		values.put("customer_default_point_flag",
				customer_default_point_flag);
		values.put("customer_default_point", customer_default_point);
		values.put("manager_name", managerName);
		values.put("manager_mobile_number", managerMobNo);
		values.put("shop_prefix", shopPrefix);
		values.put("is_using_outstanding", isUsingOutstanding);
		values.put("is_using_financial_accounting", is_using_financial_accounting);
		values.put("financial_month", financial_month);
		values.put("max_journal_accounts", max_journal_accounts);
		values.put("sales_account_name", sales_account_name);
		values.put("sales_cgst_account_name", sales_cgst_account_name);
		values.put("sales_sgst_account_name", sales_sgst_account_name);
		values.put("sales_discount_account_name", sales_discount_account_name);
		values.put("purchase_account_name", purchase_account_name);
		values.put("purchase_cgst_account_name", purchase_cgst_account_name);
		values.put("purchase_sgst_account_name", purchase_sgst_account_name);
		values.put("purchase_discount_account_name", purchase_discount_account_name);
		values.put("financial_start_date", financial_start_date);
		values.put("is_using_sales_order", is_using_sales_order);
		values.put("is_using_purchase_order", is_using_purchase_order);
		values.put("is_using_sfa_integaration", is_using_sfa_integaration);
		values.put("supersales_company_id", supersales_company_id);
		values.put("supersales_customer_mobile",
				supersales_customer_mobile);
		// user_type is written from the last parameter, usertype. It sits far from the matching
		// shop_type argument, so callers need to check the positions carefully.
		values.put("user_type", usertype);

		// The row is chosen by local_id from shoplocal_id. A null id becomes the text null, and a
		// count of 0 comes back when nothing matches.
		long rs = database.update("shop_keeper", values,
				ShopKeeperDAO.WHERE_ID_EQUALS, new String[] { ""
						+ shoplocal_id });

		Log.d(TAG + " Update Result:", "=" + rs);
		return rs;
	}

	/**
	 * Updates the GST, invoice-layout, address and payment-mode columns from positional strings,
	 * with the row key shoplocal_id as the eighth argument. Java picks among the String-only
	 * update overloads by argument count alone. A call with the wrong number of strings either
	 * fails to compile or reaches a different overload.
	 */
	public long update(String hasgst, String hasprint,String vattype,String defaultcgst,String defaultsgst,String vattinnumber,String layoutId,String shoplocal_id,
			String customer_gst_required, String vendor_gst_required,String Enable_invoice_sms_from_app,
			String	if_detailed_invoice,String	delivery_note_challan,String	despatch_document,String	despatch_through,String	despatch_destination,
			String term_of_delivery,String mode_of_payment,String credit_days,String	ship_to_consignee,String	other_reference,
			String if_company_pan,String pan_no,String if_company_bank_name,String company_bank_name,String company_bank_account_no,
			String company_bank_branch_name,String company_bank_ifsc_code,String if_declartion,String	declartion_line_1,String	declartion_line_2,		
			String if_term_and_condition,String	term_line_1,String	term_line_2,String	term_line_3,String	term_line_4,
			String	if_remark_in_bottom_of_invoice,String	if_remark_for_each_product_of_invoice,String	if_unit_of_messure_in_product,
			String	if_round_off,String	nearest_rs,String	if_addresss_line_3,String	address_line_1,String	address_line_2,String	addresss_line_3,
			String	city,String	state,String	GST_STATE_CODE,String	DEFAULT_IGST,
			String no_of_mode_of_payment,String mode_of_payment_1,String mode_of_payment_2,String mode_of_payment_3,String mode_of_payment_4,
			String mode_of_payment_5,String mode_of_payment_6,String mode_of_payment_7,String mode_of_payment_8,String mode_of_payment_9,String mode_of_payment_10) {

		ContentValues values = new ContentValues();
		
		// The GST and print flags come first, in the same columns save writes. vattinnumber fills
		// vat_tin_number.
		values.put("has_gst", hasgst);
		values.put("has_print", hasprint);
		values.put("vat_type", vattype);
		values.put("default_CGST", defaultcgst);
		values.put("default_SGST", defaultsgst);
		values.put("vat_tin_number", vattinnumber);
		values.put("layout_id", layoutId);

		values.put("customer_gst_required",
				customer_gst_required);
		values.put("vendor_gst_required", vendor_gst_required);

		// The parameter name starts with a capital E, but it fills the lower-case column
		// enable_invoice_sms_from_app.
		values.put("enable_invoice_sms_from_app",
				Enable_invoice_sms_from_app);
		
		values.put("if_detailed_invoice", 	                 if_detailed_invoice);
		values.put("delivery_note_challan",                      delivery_note_challan);
		values.put("despatch_document", 	                 despatch_document);
		values.put("despatch_through",	                       despatch_through);
		values.put("despatch_destination", 	             despatch_destination);
		values.put("term_of_delivery",	                       term_of_delivery);
		values.put("mode_of_payment",                               mode_of_payment);
		values.put("credit_days",	                               credit_days);
		values.put("ship_to_consignee",	                       ship_to_consignee);
		values.put("other_reference", 	                       other_reference);
		values.put("if_company_pan",	                      	 if_company_pan);
		values.put("pan_no",	                                        pan_no);
		values.put("if_company_bank_name",	               	 if_company_bank_name);
		values.put("company_bank_name",	                       company_bank_name);
		values.put("company_bank_account_no",                company_bank_account_no);
		values.put("company_bank_branch_name",           company_bank_branch_name);
		values.put("company_bank_ifsc_code",                 company_bank_ifsc_code);
		values.put("if_declartion",	                            if_declartion);
		values.put("declartion_line_1",	                            declartion_line_1);
		// The parameter declartion_line_2 fills the column declaration_line_2. The two spellings
		// differ, and the column name must stay as written.
		values.put("declaration_line_2",                         declartion_line_2);
		values.put("if_term_and_condition",                 if_term_and_condition);
		values.put("term_line_1",                                        term_line_1);
		values.put("term_line_2",	                               term_line_2);
		values.put("term_line_3",	                               term_line_3);
		values.put("term_line_4",	                               term_line_4);
		values.put("if_remark_in_bottom_of_invoice",   if_remark_in_bottom_of_invoice);
		values.put("if_remark_for_each_product_of_invoice", if_remark_for_each_product_of_invoice);
		values.put("if_unit_of_messure_in_product", if_unit_of_messure_in_product);
		values.put("if_round_off",	                               if_round_off);
		values.put("nearest_rs",	                               nearest_rs);
		// nearest_p is derived rather than passed: it is "1" only when if_round_off is "1" and
		// nearest_rs is not "1". For example, if_round_off "1" with nearest_rs "0" stores "1";
		// if_round_off "1" with nearest_rs "1" stores "0"; if_round_off "0" stores "0" whatever
		// nearest_rs is. Calling equals on the literal "1" means a null argument gives false
		// instead of an exception.
		values.put("nearest_p",	                               "1".equals(if_round_off) && !"1".equals(nearest_rs) ? "1" : "0");
		values.put("if_addresss_line_3", 	                       if_addresss_line_3);
		values.put("address_line_1", 	                              address_line_1);
		values.put("address_line_2",	                               address_line_2);
		values.put("addresss_line_3", 	                              addresss_line_3);
		values.put("city",	                               city);
		values.put("state", 	                               state);
		// The upper-case parameters GST_STATE_CODE and DEFAULT_IGST fill the columns
		// gst_state_code and default_IGST.
		values.put("gst_state_code", 	                GST_STATE_CODE);
		values.put("default_IGST", 	                      DEFAULT_IGST);

		// The count and all ten slots are written on every call. Callers pass every slot, even
		// those beyond the count.
		values.put("no_of_mode_of_payment", 	        no_of_mode_of_payment);
		values.put("mode_of_payment_1", 	                       mode_of_payment_1);
		values.put("mode_of_payment_2", 	                       mode_of_payment_2);
		values.put("mode_of_payment_3", 	                       mode_of_payment_3);
		values.put("mode_of_payment_4", 	                       mode_of_payment_4);
		values.put("mode_of_payment_5", 	                       mode_of_payment_5);
		values.put("mode_of_payment_6", 	                       mode_of_payment_6);
		values.put("mode_of_payment_7", 	                       mode_of_payment_7);
		values.put("mode_of_payment_8", 	                       mode_of_payment_8);
		values.put("mode_of_payment_9", 	                       mode_of_payment_9);
		values.put("mode_of_payment_10",                     mode_of_payment_10);

		// Only the row whose local_id equals shoplocal_id changes. The returned count tells the
		// caller whether that row existed.
		long rs = database.update("shop_keeper", values,
				ShopKeeperDAO.WHERE_ID_EQUALS, new String[] { ""
						+ shoplocal_id });

		Log.d(TAG + " Update Result:", "=" + rs);
		return rs;
	}
	
	
	/**
	 * Reads five columns from every row and returns them under fixed keys. Each row's values
	 * overwrite the previous row's in the same map, so with several rows the last one the cursor
	 * visits wins. With no rows the map is empty and every lookup returns null.
	 */
	public HashMap<String, String> getShopDetails() {
		HashMap<String, String> shopDetails = new HashMap<String, String>();
		Cursor cursor = database.query("shop_keeper", new String[] {
				"shop_id", "rs_for_redemption",
				"points_for_redemption","rs_for_sale", "location_id" }, null, null,
				null, null, null);

		// Column indexes 0 to 4 follow the order of the projection array above, not the table's
		// layout. Reordering that array without changing these indexes would swap the values.
		while (cursor.moveToNext()) {
			shopDetails.put("shop_id", cursor.getString(0));
			// Two columns are renamed in the map: rs_for_redemption becomes "sp_vl_for_redem_rs"
			// and points_for_redemption becomes "sp_vl_for_redem_points". Callers must look them
			// up by these keys.
			shopDetails.put("sp_vl_for_redem_rs", cursor.getString(1));
			shopDetails.put("sp_vl_for_redem_points", cursor.getString(2));
			shopDetails.put("rs_for_sale", cursor.getString(3));
			shopDetails.put("location_id", cursor.getString(4));
		}

		// The cursor is closed once the map is filled. The map holds only copied strings, so it
		// stays valid after the close.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return shopDetails;
	}

	public String getShopKeeperID() {
		Data data = null;
		if (data != null) data.getShop_data();
		return null;

	}

	/**
	 * Deletes the rows of shop_keeper whose local_id equals the category's local id, turned into
	 * text. The return value is the number of rows removed, 0 if none matched.
	 */
	public int delete(Category category) {

		return database.delete("shop_keeper",
				ShopKeeperDAO.WHERE_ID_EQUALS, new String[] { ""
						+ category.getLocal_id() });
	}

	/**
	 * Makes one Category per row of shop_keeper from the local_id, category_name and cat_points
	 * columns, in cursor order. The list is empty when the table has no rows.
	 */
	public ArrayList<Category> getCategories() {
		ArrayList<Category> categories = new ArrayList<Category>();
		Category category;

		Cursor cursor = database.query("shop_keeper", new String[] {
				"local_id", "category_name",
				"cat_points" }, null, null, null, null, null);

		while (cursor.moveToNext()) {
			category = new Category();
			// local_id is read as an int by index 0, matching the first name in the projection.
			category.setLocal_id(cursor.getInt(0));
			category.setCategoryName(cursor.getString(1));
			category.setCatPoints(cursor.getString(2));
			categories.add(category);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return categories;
	}

	/**
	 * Runs SELECT * with the id bound as text and reads columns 0, 1 and 2 by position. With
	 * SELECT *, those positions follow the table's column order, not the names used in
	 * getCategories. Moving a column in the schema changes what lands in local_id, category name
	 * and points.
	 */
	public Category getEmployee(long id) {
		Category category = null;
		Cursor cursor = database.rawQuery("SELECT * FROM "
				+ "shop_keeper" + " WHERE "
				+ "local_id" + " = ?", new String[] { id + "" });
		// Only the first matching row is read. Extra rows with the same local_id are ignored.
		if (cursor.moveToNext()) {
			category = new Category();
			category.setLocal_id(cursor.getInt(0));
			category.setCategoryName(cursor.getString(1));
			category.setCatPoints(cursor.getString(2));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		// Returns null when no row has the given local_id, so callers must check before using the
		// result.
		return category;
	}

	/**
	 * Sets the cash opening balance, its date and its entry type. The null where clause makes this
	 * apply to every row of shop_keeper, not just one shop.
	 */
	public long update(String cash_opening_balance, String cash_opening_balance_date, String cash_opening_entry_type) {

		ContentValues values = new ContentValues();
		values.put("cash_opening_balance", cash_opening_balance);
		values.put("cash_opening_balance_date", cash_opening_balance_date);
		values.put("cash_opening_entry_type", cash_opening_entry_type);

		// The logged and returned value is the number of rows changed, which is every row in the
		// table.
		long rs = database.update("shop_keeper", values, null, null);

		Log.d(TAG + " Update Result:", "=" + rs);
		return rs;
	}
	
	/**
	 * Replaces shop_logo on every row, since no where clause is given. All other columns stay as
	 * they are.
	 */
	public long updateShopLogo( String logo) {

		ContentValues values = new ContentValues();
		values.put("shop_logo", logo);
		

		long rs = database.update("shop_keeper", values, null, null);

		Log.d(TAG + " Update Result:", "=" + rs);
		return rs;
	}
	
	/**
	 * Has the same effect as updateShopLogo: only shop_logo changes, on every row. A call with a
	 * single String argument comes here, because no other update overload takes one parameter.
	 */
	public long update(String logo) {

		ContentValues values = new ContentValues();
		values.put("shop_logo", logo);
		

		long rs = database.update("shop_keeper", values, null, null);

		Log.d(TAG + " Update Result:", "=" + rs);
		return rs;
	}
	
	/**
	 * The no-argument constructor runs the superclass's no-argument constructor implicitly. It
	 * does nothing else.
	 */
	public ShopKeeperDAO() {
	}

	/**
	 * Passes the Android Context to SmartShopDBDAO. The inherited database handle used by every
	 * method here comes from there.
	 */
	public ShopKeeperDAO(Context context) {
		super(context);
	}

	private static final SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.ENGLISH);
	
}
