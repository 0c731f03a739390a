/*
 * Reads and writes the vendor table through the inherited database field. Each row has its own
 * local_id and a server_id taken from the server, so methods look vendors up by one or the other.
 * Inserts and updates copy Vendor getters into ContentValues, and reads copy cursor columns back
 * into Vendor setters by position. Sync works through the is_update flag: getVendorsPendingToSync
 * returns rows flagged 1, updateLiveID stores the server id and clears the flag, and
 * updateServerVendorIdsInOtherTables then copies server ids into the purchase tables. Deletion
 * either removes the row or sets is_deleted, and most reads skip flagged rows.
 */
package com.dratatia.vendors;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.Vendor;

public class VendorDAO extends SmartShopDBDAO {

	/**
	 * Log tag taken from the runtime class's simple name, so a subclass logs under its own name.
	 */
	private String TAG = getClass().getSimpleName();
	/**
	 * Where clause on the local row id; the ? is bound from a one-element String array, which is
	 * why callers turn numeric ids into text with + "".
	 */
	private static final String WHERE_ID_EQUALS = "local_id =?";
	private static final String WHERE_SERVER_ID_EQUALS = "server_id =?";

	public VendorDAO() {
		super();
	}

	public VendorDAO(Context applicationContext) {
		super(applicationContext);
	}

	/**
	 * Inserts a new row and returns the result of database.insert. The Vendor's id goes into
	 * server_id. local_id and is_deleted are not written here, so their values come from the table
	 * itself. The three opening balance columns are written only here and by updateOpeningBalance,
	 * never by update.
	 */
	public long save(Vendor vendor) {
		ContentValues values = new ContentValues();

		values.put("server_id", vendor.getId());
		values.put("name", vendor.getName());
		values.put("phone_number", vendor.getPhoneNumber());
		values.put("email", vendor.getEmail());
		values.put("gst_tin_number", vendor.getGst_tin_number());
		values.put("tax_type", vendor.getTax_type());
		values.put("vendor_address", vendor.getAddress());
		values.put("is_update", vendor.getIs_updated());
		values.put("created_date", vendor.getCreatedDate());
		values.put("opening_balance_date", vendor.getOpening_balance_date());
		values.put("opening_balance", vendor.getOpening_balance());
		values.put("outstanding_opening_balance", vendor.getOutstanding_opening_balance());
		// The Vendor's v_tax_applicable value is stored in the c_tax_applicable column, and every
		// read maps it back through setV_tax_applicable.
		values.put("c_tax_applicable", vendor.getV_tax_applicable());

		return database.insert("vendor", null, values);
	}

	/**
	 * Stores the id the server gave the row with this local_id and sets is_update to 0, which
	 * drops the row from getVendorsPendingToSync("is_update"). Call it before
	 * updateServerVendorIdsInOtherTables so the purchase tables copy the new server_id.
	 */
	public long updateLiveID(int Live_ID, long localId) {

		ContentValues values = new ContentValues();

		values.put("server_id", Live_ID);
		values.put("is_update", 0);

		return database.update("vendor", values, WHERE_ID_EQUALS, new String[]{localId + ""});
	}

	/**
	 * Rewrites the editable fields of the row whose local_id equals vendor.getLocal_id().
	 * server_id and the opening balance columns keep their values. The result of database.update
	 * is logged and returned.
	 */
	public long update(Vendor vendor) {

		ContentValues values = new ContentValues();

		values.put("name", vendor.getName());
		values.put("phone_number", vendor.getPhoneNumber());
		values.put("email", vendor.getEmail());
		values.put("gst_tin_number", vendor.getGst_tin_number());
		values.put("tax_type", vendor.getTax_type());
		values.put("vendor_address", vendor.getAddress());
		values.put("is_update", vendor.getIs_updated());
		values.put("created_date", vendor.getCreatedDate());
		values.put("c_tax_applicable", vendor.getV_tax_applicable());

		long result = database.update("vendor", values, WHERE_ID_EQUALS, new String[]{vendor.getLocal_id() + ""});
		Log.d(TAG + " Update Result:", "=" + result);

		return result;
	}

	/**
	 * Removes the row itself, unlike update_delete_status, which only flags it. A local_id with no
	 * row matches nothing.
	 */
	public int delete(Vendor vendor) {
		return database.delete("vendor", WHERE_ID_EQUALS, new String[]{vendor.getLocal_id() + ""});
	}


	public int delete(int targetId) {
		return database.delete("vendor", WHERE_ID_EQUALS, new String[]{targetId + ""});
	}

	/**
	 * Soft delete: is_deleted becomes 1, so the reads filtered on is_deleted=0 skip the row. It
	 * returns the vendor's local_id rather than the update result, which is only logged.
	 */
	public long update_delete_status(Vendor vendor) {
		ContentValues values = new ContentValues();
		values.put("is_deleted", 1);

		long result = database.update("vendor", values, WHERE_ID_EQUALS, new String[]{vendor.getLocal_id() + ""});
		Log.d(TAG + " Update Result:", "=" + result);
		return vendor.getLocal_id();
	}

	public ArrayList<Vendor> getVendors() {
		Vendor vendor;
		ArrayList<Vendor> vendors = new ArrayList<>();

		// Each column's position in this projection is the index read below, from local_id at 0 to
		// c_tax_applicable at 12. Adding or reordering a column means changing every getX(n) call
		// to match. No order is requested, so the database decides the row order.
		Cursor cursor = database.query("vendor", new String[]{
			"local_id", "server_id", "name", "phone_number",
			"email", "gst_tin_number", "tax_type", "vendor_address", "created_date"
			, "opening_balance", "opening_balance_date", "outstanding_opening_balance",
			"c_tax_applicable"},
			"is_deleted=0", null, null, null, null);

		while (cursor.moveToNext()) {
			vendor = new Vendor();
			vendor.setLocal_id(cursor.getInt(0));
			vendor.setId(cursor.getString(1));
			vendor.setName(cursor.getString(2));
			vendor.setPhoneNumber(cursor.getString(3));
			vendor.setEmail(cursor.getString(4));
			vendor.setGst_tin_number(cursor.getString(5));
			vendor.setTax_type(cursor.getString(6));
			vendor.setAddress(cursor.getString(7));
			vendor.setCreatedDate(cursor.getString(8));
			vendor.setOpening_balance(cursor.getString(9));
			vendor.setOpening_balance_date(cursor.getString(10));
			vendor.setOutstanding_opening_balance(cursor.getString(11));
			vendor.setV_tax_applicable(cursor.getString(12));
			vendors.add(vendor);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return vendors;
	}

	public ArrayList<Vendor> getLatestVendors() {
		Vendor vendor;
		ArrayList<Vendor> vendors = new ArrayList<>();
		// Same read and index mapping as getVendors, but sorted by created_date descending. The
		// sort compares the stored values, so it follows time only if the stored format sorts that
		// way.
		Cursor cursor = database.query("vendor", new String[]{
			"local_id", "server_id", "name", "phone_number",
			"email", "gst_tin_number", "tax_type", "vendor_address", "created_date"
			, "opening_balance", "opening_balance_date", "outstanding_opening_balance",
			"c_tax_applicable"},
			"is_deleted=0", null, null, null, "created_date DESC");

		while (cursor.moveToNext()) {
			vendor = new Vendor();
			vendor.setLocal_id(cursor.getInt(0));
			vendor.setId(cursor.getString(1));
			vendor.setName(cursor.getString(2));
			vendor.setPhoneNumber(cursor.getString(3));
			vendor.setEmail(cursor.getString(4));
			vendor.setGst_tin_number(cursor.getString(5));
			vendor.setTax_type(cursor.getString(6));
			vendor.setAddress(cursor.getString(7));
			vendor.setCreatedDate(cursor.getString(8));
			vendor.setOpening_balance(cursor.getString(9));
			vendor.setOpening_balance_date(cursor.getString(10));
			vendor.setOutstanding_opening_balance(cursor.getString(11));
			vendor.setV_tax_applicable(cursor.getString(12));
			vendors.add(vendor);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return vendors;
	}

	/**
	 * Returns vendors whose column named by isUpdated equals 1. For example, passing "is_update"
	 * builds the clause is_update=1. The argument becomes part of the clause text, so it must be a
	 * column name. This read does not filter on is_deleted, so soft-deleted rows come back too. On
	 * any exception the stack trace is printed and the vendors gathered so far are returned, which
	 * may be an empty list.
	 */
	public ArrayList<Vendor> getVendorsPendingToSync(String isUpdated) {
		Vendor vendor;
		ArrayList<Vendor> vendors = new ArrayList<>();

		try {
			Cursor cursor = database.query("vendor", new String[]{
				"local_id", "server_id", "name", "phone_number",
				"email", "gst_tin_number", "tax_type", "vendor_address", "created_date"
				, "opening_balance", "opening_balance_date", "outstanding_opening_balance", "c_tax_applicable"},
				isUpdated + "=1", null, null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					vendor = new Vendor();
					vendor.setLocal_id(cursor.getInt(0));
					vendor.setId(cursor.getString(1));
					vendor.setName(cursor.getString(2));
					vendor.setPhoneNumber(cursor.getString(3));
					vendor.setEmail(cursor.getString(4));
					vendor.setGst_tin_number(cursor.getString(5));
					vendor.setTax_type(cursor.getString(6));
					vendor.setAddress(cursor.getString(7));
					vendor.setCreatedDate(cursor.getString(8));
					vendor.setOpening_balance(cursor.getString(9));
					vendor.setOpening_balance_date(cursor.getString(10));
					vendor.setOutstanding_opening_balance(cursor.getString(11));
					vendor.setV_tax_applicable(cursor.getString(12));

					vendors.add(vendor);
				}
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vendors;
	}

	/**
	 * Returns true if phone number already used
	 */
	public boolean checkIfPhoneNumberAllreadyUsed(String phoneNumber) {
		String countQuery = "Select * from vendor where phone_number = ? and is_deleted=0";

		// The number is bound as a parameter, and "" + phoneNumber turns a null argument into the
		// text "null".
		Cursor cursor = database.rawQuery(countQuery, new String[]{"" + phoneNumber});
		// A count of zero means no non-deleted vendor has the number. Any count of one or more
		// falls through and returns true.
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return true;
	}

	/**
	 * Copies each vendor's server_id into vendor_server_id in vendor_purchase,
	 * vendor_purchase_product and vendor_purchase_product_return, matching their vendor_id to
	 * vendor.local_id. Every row of each table is rewritten. Where no vendor matches, the scalar
	 * subquery yields NULL, so vendor_server_id becomes NULL.
	 */
	public void updateServerVendorIdsInOtherTables() {
		String query = "UPDATE vendor_purchase SET vendor_server_id = (SELECT server_id"
			+ " FROM vendor WHERE local_id = vendor_purchase.vendor_id)";

		Log.d(TAG, "updateServerVendorIdsInOtherTables: " + query);

		database.execSQL(query);

		query = "UPDATE vendor_purchase_product SET vendor_server_id = (SELECT server_id"
			+ " FROM vendor WHERE local_id = vendor_purchase_product.vendor_id)";

		Log.d(TAG, "updateServerVendorIdsInOtherTables: " + query);

		database.execSQL(query);

		query = "UPDATE vendor_purchase_product_return SET vendor_server_id = (SELECT server_id"
			+ " FROM vendor WHERE local_id = vendor_purchase_product_return.vendor_id)";

		Log.d(TAG, "updateServerVendorIdsInOtherTables: " + query);

		database.execSQL(query);
	}


	/**
	 * Returns the local_id of the vendor with this server_id as text, or "0" when none matches.
	 * The loop keeps overwriting, so if several rows share a server_id the last one read wins.
	 * Soft-deleted rows are included.
	 */
	public String getLocalVendorIdFromServerId(String serverId) {
		String localVendorId = "0";
		Cursor cursor = database.query("vendor", new String[]{
			"local_id"}, "server_id=?", new String[]{"" + serverId}, null, null, null);
		while (cursor.moveToNext()) {
			localVendorId = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return localVendorId;
	}


	//get vendor name from local id
	public String getVendorName(String vendorId) {
		// Returns "" when no non-deleted vendor has this local_id. If several rows match, the last
		// one read wins.
		String vendorName = "";
		Cursor cursor = database.query("vendor", new String[]{
			"name"}, "is_deleted=0 AND "
			+ "local_id=?", new String[]{"" + vendorId}, null, null, null);
		while (cursor.moveToNext()) {
			vendorName = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return vendorName;
	}

	/**
	 * The lookup is by server_id.
	 */
	public String getVendorPhoneNumber(String serverId) {
		// Returns "" when no non-deleted vendor has this server_id; otherwise returns the
		// phone_number of the last matching row.
		String vendorPhoneNumber = "";
		Cursor cursor = database.query("vendor", new String[]{
			"phone_number"}, "is_deleted=0 AND "
			+ "server_id=?", new String[]{"" + serverId}, null, null, null);
		while (cursor.moveToNext()) {
			vendorPhoneNumber = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return vendorPhoneNumber;
	}

	public String getVendorServerID(String vendorId) {
		// Looks up by local_id among non-deleted rows and returns "" when nothing matches.
		String serverID = "";
		Cursor cursor = database.query("vendor", new String[]{
			"server_id"}, "is_deleted=0 AND "
			+ "local_id=?", new String[]{"" + vendorId}, null, null, null);
		while (cursor.moveToNext()) {
			serverID = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return serverID;
	}

	/**
	 * The lookup is by server_id.
	 */
	public String getVendorOutstandingOpeningBalance(String serverId) {
		// Returns "" when no non-deleted vendor matches; otherwise returns the stored text of the
		// last matching row.
		String outstandingOpeningBalance = "";
		Cursor cursor = database.query("vendor", new String[]{
			"outstanding_opening_balance"}, "is_deleted=0 AND "
			+ "server_id=?", new String[]{"" + serverId}, null, null, null);
		while (cursor.moveToNext()) {
			outstandingOpeningBalance = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return outstandingOpeningBalance;
	}

	/**
	 * Sets a new opening balance and date for the vendor with this server_id, and resets
	 * outstanding_opening_balance to the same amount. For example, an opening balance of "500"
	 * also leaves "500" outstanding. The match is on server_id alone, so soft-deleted rows are
	 * changed too.
	 */
	public long updateOpeningBalance(String serverId, String openingBalance, String openingBalanceDate) {
		ContentValues values = new ContentValues();
		values.put("opening_balance", openingBalance);
		values.put("opening_balance_date", openingBalanceDate);
		values.put("outstanding_opening_balance", openingBalance);

		long result = database.update("vendor", values,
			"server_id =?", new String[]{serverId + ""});
		Log.d(TAG + " Update Result:", "=" + result);

		return result;
	}

	public String getVendorNameFromServerId(String serverId) {
		String vendorName = "";
		// Same lookup as getVendorName but keyed on server_id; returns "" when nothing matches.
		Cursor cursor = database.query("vendor", new String[]{
			"name"}, "is_deleted=0 AND "
			+ "server_id=?", new String[]{"" + serverId}, null, null, null);
		while (cursor.moveToNext()) {
			vendorName = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return vendorName;
	}

	public Vendor getVendorFromServerID(String serverId) {
		// The Vendor is created before the query, so a server_id with no non-deleted match returns
		// an empty Vendor rather than null, and callers must check its fields. With several
		// matches each row overwrites the same object, and the last one read is returned.
		Vendor vendor = new Vendor();
		Cursor cursor = database.query("vendor", new String[]{
			"local_id", "server_id", "name", "phone_number",
			"email", "gst_tin_number", "tax_type", "vendor_address", "created_date"
			, "opening_balance", "opening_balance_date", "outstanding_opening_balance",
			"c_tax_applicable"},
			"is_deleted=0 AND "
				+ "server_id=?", new String[]{"" + serverId}, null, null, null);
		while (cursor.moveToNext()) {
			vendor.setLocal_id(cursor.getInt(0));
			vendor.setId(cursor.getString(1));
			vendor.setName(cursor.getString(2));
			vendor.setPhoneNumber(cursor.getString(3));
			vendor.setEmail(cursor.getString(4));
			vendor.setGst_tin_number(cursor.getString(5));
			vendor.setTax_type(cursor.getString(6));
			vendor.setAddress(cursor.getString(7));
			vendor.setCreatedDate(cursor.getString(8));
			vendor.setOpening_balance(cursor.getString(9));
			vendor.setOpening_balance_date(cursor.getString(10));
			vendor.setOutstanding_opening_balance(cursor.getString(11));
			vendor.setV_tax_applicable(cursor.getString(12));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return vendor;
	}

	public String getVendorIGSTorSGST(String serverId) {
		String taxApplicabe = "";
		// Returns the raw c_tax_applicable text, the column that save fills from
		// getV_tax_applicable, or "" when no non-deleted vendor has this server_id.
		Cursor cursor = database.query("vendor", new String[]{
			"c_tax_applicable"}, "is_deleted=0 AND "
			+ "server_id=?", new String[]{"" + serverId}, null, null, null);
		while (cursor.moveToNext()) {
			taxApplicabe = cursor.getString(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return taxApplicabe;
	}
}
