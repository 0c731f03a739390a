/*
 * Reads and writes rows of the customer_sale table through the database handle inherited from
 * SmartShopDBDAO. Query methods map rows into CustomerSale, SalesHistoryNew or CustomerSellDetail
 * objects, or into a map keyed by column name. The is_update column works as a sync flag: save and
 * saveWithUpdate set it, getCustomerSalePendingToSync selects rows where it is 1, and
 * updateServerSalesId clears it once a server id is stored. Other update methods copy ids between
 * the local and server columns so that sales stay linked to their customer, location and offer
 * after those records are synced.
 */
package com.dratatia.SalesBilling;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import model.CustomerSale;
import model.CustomerSellDetail;
import model.SalesHistoryNew;

public class CustomerSaleDAO extends SmartShopDBDAO
{
	/**
	 * Log tag built from the runtime class's simple name, so a subclass logs under its own name
	 * rather than CustomerSaleDAO.
	 */
	private String TAG = getClass().getSimpleName();

	/**
	 * Selection for operations on a single sale keyed by its local primary key. The ? is bound
	 * from the whereArgs array, so the id is never spliced into the SQL text.
	 */
	private static final String WHERE_ID_EQUALS = "local_id =?";
	private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

	public CustomerSaleDAO(Context context)
	{
		super(context);
	}

	/**
	 * Returns the number of rows deleted, which is 0 when no sale has this local_id. The log line
	 * is written before the delete runs, whatever its result.
	 */
	public int delete(int local_id)
	{
		Log.d(TAG,"********** Payment Record Deleted **********");
		return database.delete("customer_sale", WHERE_ID_EQUALS, new String[]
		{ local_id + "" });
	}
	/**
	 * Always inserts a new row, even when isnew is false; the flag only decides what goes into
	 * is_update. local_id is not put, so the database supplies it. The result is the id from
	 * SQLiteDatabase.insert, which is -1 if the insert fails.
	 */
	public long save(CustomerSale customer_sale, boolean isnew)
	{
		ContentValues values = new ContentValues();
		values.put("server_id", customer_sale.server_id);
		values.put("customer_local_id", customer_sale.local_customer_id);
		values.put("customer_server_id", customer_sale.server_customer_id);
		values.put("location_local_id", customer_sale.local_location_id);
		values.put("location_server_id", customer_sale.server_location_id);
		values.put("logged_in_user_id", customer_sale.loggedin_user);
		values.put("sales_type", customer_sale.sale_type);
		values.put("total_amount", customer_sale.total_amount);
		values.put("points_used", customer_sale.points_used);
		values.put("point_redemption_amount", customer_sale.point_redemption_amount);
		values.put("point_credit", customer_sale.points_credit);
		values.put("local_offer_id", customer_sale.local_offer_id);
		values.put("server_offer_id", customer_sale.server_offer_id);
		values.put("discount", customer_sale.offer_discount);
		values.put("offer_cash_discount", customer_sale.cash_discount);
		values.put("direct_discount", customer_sale.direct_discount);
		values.put("created_date", customer_sale.created_date);
		values.put("gst_amount", customer_sale.vat_amount);
		values.put("cgst_amount", customer_sale.cgst_amount);
		values.put("sgst_amount", customer_sale.sgst_amount);
		values.put("payable_amount", customer_sale.payable_amount);
		values.put("payment_type", customer_sale.payment_type);
		values.put("outstanding_amount", customer_sale.outstanding_amount);
		values.put("billing_from", customer_sale.billing_from);
		values.put("sales_order_no", customer_sale.sales_order_no);
		values.put("status", customer_sale.status);
		values.put("igst_amount", customer_sale.igst_amount);
		values.put("igst_or_sgst", customer_sale.igst_or_sgst);

		// A new sale gets is_update "0", so getCustomerSalePendingToSync, which selects
		// is_update=1, does not pick it up until the flag is changed. Otherwise the caller's
		// is_updated value is stored as given.
		if (isnew)
		{
			// we are storing it first time
			values.put("is_update", "0");
		}
		else
		{
			values.put("is_update", customer_sale.is_updated);
		}
		return database.insert("customer_sale", null, values);
	}
	/**
	 * Returns only rows flagged is_update=1, meaning sales still waiting to be sent. An empty
	 * table or no match gives an empty list, never null.
	 */
	public ArrayList<CustomerSale> getCustomerSalePendingToSync()
	{
		ArrayList<CustomerSale> csl = new ArrayList<CustomerSale>();
		try
		{
			Cursor cursor = database.query("customer_sale", new String[]
					{ "local_id", "server_id", "customer_local_id", "customer_server_id",
							"location_local_id", "location_server_id", "logged_in_user_id", "sales_type",
							"total_amount", "points_used", "point_redemption_amount", "point_credit",
							"local_offer_id", "server_offer_id", "discount", "offer_cash_discount",
							"direct_discount", "created_date", "gst_amount",
							"cgst_amount", "sgst_amount", "payable_amount",
							"payment_type", "outstanding_amount", "billing_from", "sales_order_no","status","igst_or_sgst","igst_amount"}, "is_update=1", null, null, null, null);
			// Uses moveToNext in a while loop, so each matching row is visited exactly once
			// starting before the first row.
			if (cursor != null && cursor.getCount() > 0)
			{

				while (cursor.moveToNext())
				{
					CustomerSale cs = new CustomerSale();
					// Numeric columns go through getInt or getDouble and are then concatenated
					// into text. As a result, NULL becomes "0" or "0.0", and a double such as 12
					// becomes "12.0". getInt drops any fraction, so 3.9 becomes "3".
					cs.local_id = cursor.getInt(0) + "";
					cs.server_id = cursor.getInt(1) + "";
					cs.local_customer_id = cursor.getInt(2) + "";
					cs.server_customer_id = cursor.getInt(3) + "";
					cs.local_location_id = cursor.getInt(4) + "";
					cs.server_location_id = cursor.getInt(5) + "";
					cs.loggedin_user = cursor.getInt(6) + "";
					cs.sale_type = cursor.getInt(7) + "";
					cs.total_amount = cursor.getDouble(8) + "";
					cs.points_used = cursor.getDouble(9) + "";
					cs.point_redemption_amount = cursor.getDouble(10) + "";
					cs.points_credit = cursor.getDouble(11) + "";
					cs.local_offer_id = cursor.getInt(12) + "";
					cs.server_offer_id = cursor.getInt(13) + "";
					cs.offer_discount = cursor.getDouble(14) + "";
					cs.cash_discount = cursor.getDouble(15) + "";
					cs.direct_discount = cursor.getDouble(16) + "";
					// Text columns read with getString and appended to "" turn a NULL column into
					// the literal text "null".
					cs.created_date = cursor.getString(17) + "";
					cs.vat_amount = cursor.getDouble(18) + "";
					cs.cgst_amount = cursor.getDouble(19) + "";
					cs.sgst_amount = cursor.getDouble(20) + "";
					cs.payable_amount = cursor.getDouble(21) + "";
					cs.payment_type = cursor.getString(22) + "";
					cs.outstanding_amount = cursor.getString(23) + "";
					cs.billing_from = cursor.getString(24) + "";
					cs.sales_order_no = cursor.getString(25) + "";
					cs.status = cursor.getString(26) + "";
					cs.igst_or_sgst = cursor.getString(27) + "";
					cs.igst_amount = cursor.getString(28) + "";

					csl.add(cs);
				}

			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			return csl;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return csl;
	}
	/**
	 * Returns every sale with no filter and no ORDER BY. Columns 0 to 21 are copied with getString
	 * alone, so a NULL stays a Java null. Columns 22 to 28 have "" appended, so a NULL there
	 * becomes "null".
	 */
	public ArrayList<CustomerSale> getCustomerSale()
	{
		ArrayList<CustomerSale> csl = new ArrayList<CustomerSale>();
		Cursor cursor = database.query("customer_sale", new String[]
				{ "local_id", "server_id", "customer_local_id", "customer_server_id",
						"location_local_id", "location_server_id", "logged_in_user_id", "sales_type",
						"total_amount", "points_used", "point_redemption_amount", "point_credit",
						"local_offer_id", "server_offer_id", "discount", "offer_cash_discount",
						"direct_discount", "created_date", "gst_amount",
						"cgst_amount", "sgst_amount", "payable_amount", "payment_type",
						"outstanding_amount", "billing_from", "sales_order_no", "status","igst_or_sgst","igst_amount"}, null, null, null, null, null);

		while (cursor.moveToNext())
		{
			CustomerSale cs = new CustomerSale();
			cs.local_id = cursor.getString(0);
			cs.server_id = cursor.getString(1);
			cs.local_customer_id = cursor.getString(2);
			cs.server_customer_id = cursor.getString(3);
			cs.local_location_id = cursor.getString(4);
			cs.server_location_id = cursor.getString(5);
			cs.loggedin_user = cursor.getString(6);
			cs.sale_type = cursor.getString(7);
			cs.total_amount = cursor.getString(8);
			cs.points_used = cursor.getString(9);
			cs.point_redemption_amount = cursor.getString(10);
			cs.points_credit = cursor.getString(11);
			cs.local_offer_id = cursor.getString(12);
			cs.server_offer_id = cursor.getString(13);
			cs.offer_discount = cursor.getString(14);
			cs.cash_discount = cursor.getString(15);
			cs.direct_discount = cursor.getString(16);
			cs.created_date = cursor.getString(17);
			cs.vat_amount = cursor.getString(18);
			cs.cgst_amount = cursor.getString(19);
			cs.sgst_amount = cursor.getString(20);
			cs.payable_amount = cursor.getString(21);
			cs.payment_type = cursor.getString(22) + "";
			cs.outstanding_amount = cursor.getString(23) + "";
			cs.billing_from = cursor.getString(24) + "";
			cs.sales_order_no = cursor.getString(25) + "";
			cs.status = cursor.getString(26) + "";
			cs.igst_or_sgst = cursor.getString(27) + "";
			cs.igst_amount = cursor.getString(28) + "";

			csl.add(cs);
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return csl;

	}
	/**
	 * The cust_id argument is bound to the local_id column, the sale's own key, not to
	 * customer_local_id. Only rows with status 1 are returned. The NULL handling matches
	 * getCustomerSale, with null for columns 0 to 21 and "null" for 22 to 28.
	 */
	public ArrayList<CustomerSale> getCustomerSaleByCustId(String cust_id)
	{
		ArrayList<CustomerSale> csl = new ArrayList<CustomerSale>();
		Cursor cursor = database.query("customer_sale", new String[]
				{ "local_id", "server_id", "customer_local_id", "customer_server_id",
						"location_local_id", "location_server_id", "logged_in_user_id", "sales_type",
						"total_amount", "points_used", "point_redemption_amount", "point_credit",
						"local_offer_id", "server_offer_id", "discount", "offer_cash_discount",
						"direct_discount", "created_date", "gst_amount",
						"cgst_amount", "sgst_amount", "payable_amount", "payment_type",
						"outstanding_amount", "billing_from", "sales_order_no", "status","igst_or_sgst","igst_amount"}, "local_id=? AND status=1", new String[]
				{ "" + cust_id }, null, null, null);

		while (cursor.moveToNext())
		{
			CustomerSale cs = new CustomerSale();
			cs.local_id = cursor.getString(0);
			cs.server_id = cursor.getString(1);
			cs.local_customer_id = cursor.getString(2);
			cs.server_customer_id = cursor.getString(3);
			cs.local_location_id = cursor.getString(4);
			cs.server_location_id = cursor.getString(5);
			cs.loggedin_user = cursor.getString(6);
			cs.sale_type = cursor.getString(7);
			cs.total_amount = cursor.getString(8);
			cs.points_used = cursor.getString(9);
			cs.point_redemption_amount = cursor.getString(10);
			cs.points_credit = cursor.getString(11);
			cs.local_offer_id = cursor.getString(12);
			cs.server_offer_id = cursor.getString(13);
			cs.offer_discount = cursor.getString(14);
			cs.cash_discount = cursor.getString(15);
			cs.direct_discount = cursor.getString(16);
			cs.created_date = cursor.getString(17);
			cs.vat_amount = cursor.getString(18);
			cs.cgst_amount = cursor.getString(19);
			cs.sgst_amount = cursor.getString(20);
			cs.payable_amount = cursor.getString(21);
			cs.payment_type = cursor.getString(22) + "";
			cs.outstanding_amount = cursor.getString(23) + "";
			cs.billing_from = cursor.getString(24) + "";
			cs.sales_order_no = cursor.getString(25) + "";
			cs.status = cursor.getString(26) + "";
			cs.igst_or_sgst = cursor.getString(27) + "";
			cs.igst_amount = cursor.getString(28) + "";
			csl.add(cs);
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return csl;

	}
	/**
	 * Lists id, invoice_id, payable_amount and created_date for each sale of one customer, all
	 * read as text. There is no ORDER BY, so the order is whatever the database returns.
	 */
	public ArrayList<SalesHistoryNew> getCustomerJustAmountInvoice(String customer_local_id)
	{
		ArrayList<SalesHistoryNew> csl = new ArrayList<SalesHistoryNew>();
		Cursor cursor = database.query("customer_sale", new String[]
				{ "local_id", "invoice_id", "payable_amount", "created_date" }, "customer_local_id=?", new String[]
				{ "" + customer_local_id }, null, null, null);

		while (cursor.moveToNext())
		{
			SalesHistoryNew cs = new SalesHistoryNew();
			cs.setId(cursor.getString(0));
			cs.setInvoice_id(cursor.getString(1));
			cs.setPayable_amount(cursor.getString(2));
			cs.setCreated_date(cursor.getString(3));

			csl.add(cs);
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return csl;
	}

	/**
	 * Fills a single detail object. If several rows match, the last one wins. With no match, the
	 * fields keep CustomerSellDetail's defaults. The projection repeats payable_amount at indexes
	 * 10 and 11. Because of that, the final and payable amount setters get the same value. The
	 * return amount is always set to "".
	 */
	public CustomerSellDetail getInvoiceDetailsBySellId(String sell_local_id)
	{
		CustomerSellDetail cs = new CustomerSellDetail();
		Cursor cursor = database.query("customer_sale", new String[]
				{ "total_amount", "point_credit", "points_used",
						"point_redemption_amount", "gst_amount", "cgst_amount"
						, "sgst_amount", "discount", "offer_cash_discount"
						, "direct_discount", "payable_amount", "payable_amount"
						,"igst_or_sgst","igst_amount"}, "local_id=?", new String[]
				{ "" + sell_local_id }, null, null, null);

		while (cursor.moveToNext())
		{
			cs.setTotal_amount(cursor.getString(0));
			cs.setPoints_credit(cursor.getString(1));
			cs.setPoints_used(cursor.getString(2));
			cs.setPoint_redemption_amount(cursor.getString(3));
			cs.setVat_amount(cursor.getString(4));
			cs.setCgst_amount(cursor.getString(5));
			cs.setSgst_amount(cursor.getString(6));
			cs.setOffer_discount(cursor.getString(7));
			cs.setCash_discount(cursor.getString(8));
			cs.setDirect_discount(cursor.getString(9));
			cs.setFinal_amount(cursor.getString(10));
			cs.setPayable_amount(cursor.getString(11));
			cs.setIgst_or_sgst(cursor.getString(12));
			cs.setIgst_amount(cursor.getString(13));
			cs.setReturn_amount("");
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return cs;
	}
	/**
	 * Returns one sale as a map from column name or alias to text. The LEFT JOIN yields one row
	 * per return record, and every row writes the same keys, so the map keeps the last row's
	 * values. With no returns, the CRS columns are NULL and getInt turns them into "0". Indexes 0
	 * to 14, except invoice_id (3) and created_date (14) which are read as text, are read with
	 * getInt, so fractional values lose their decimals (a total_amount of
	 * 99.75 becomes "99"). Indexes 15 to 18 use getDouble and keep them. An empty result gives an
	 * empty map.
	 */
	public HashMap<String, String> getInvoiceDetails(String id)
	{
		HashMap<String, String> canel_detail = new HashMap<String, String>();
		Cursor cursor = null;
		try
		{
			// Columns 0 and 1 both alias CRS.returned_quantity, so rtnamount and return_amount
			// always hold the same value. The join to customer adds no projected column. For a
			// single sale, ORDER BY created_date does not fix which return row comes last.
			String query = "SELECT " +
					"CRS.returned_quantity AS rtnamount, " +
					"CRS.returned_quantity  AS return_amount, " +
					"CRS.return_paid_amount  AS return_paid_amount, " +
					"CS.invoice_id, "+
					"CS.local_id, "+
					"CS.total_amount, "+
					"CS.points_used, "+
					"CS.customer_local_id, "+
					"CS.sales_type, "+
					"CS.point_redemption_amount, "+
					"CS.point_credit, "+
					"CS.discount, "+
					"CS.offer_cash_discount, "+
					"CS.direct_discount, "+
					"CS.created_date, "+
					"CS.sgst_amount, "+
					"CS.cgst_amount, "+
					"CS.payable_amount, "+
					"CS.igst_amount, "+
					"CS.igst_or_sgst "+
					"FROM "+
					"customer_sale AS CS "+
					"LEFT JOIN customer_sale_product_return" +
					" AS CRS ON CRS.local_sales_id = CS.local_id "+
					"LEFT JOIN customer AS C ON C.local_id = CS.customer_local_id " +
					"WHERE CS.local_id = ? ORDER BY CS.created_date DESC";
			// A SQLException is logged with its cause only and is not rethrown.
			cursor = database.rawQuery(query, new String[]{ "" + id });
		}catch (SQLException e){
			Log.e(TAG, "getInvoiceDetails: ", e.getCause() );
		}

		while (cursor.moveToNext())
		{
			// Keys come from getColumnName, so they are the aliases (rtnamount, return_amount,
			// return_paid_amount) or bare column names such as invoice_id and local_id.
			canel_detail.put(cursor.getColumnName(0), cursor.getInt(0) + "");
			canel_detail.put(cursor.getColumnName(1), cursor.getInt(1) + "");
			canel_detail.put(cursor.getColumnName(2), cursor.getInt(2) + "");
			canel_detail.put(cursor.getColumnName(3), cursor.getString(3) + "");
			canel_detail.put(cursor.getColumnName(4), cursor.getInt(4) + "");
			canel_detail.put(cursor.getColumnName(5), cursor.getInt(5) + "");
			canel_detail.put(cursor.getColumnName(6), cursor.getInt(6) + "");
			canel_detail.put(cursor.getColumnName(7), cursor.getInt(7) + "");
			canel_detail.put(cursor.getColumnName(8), cursor.getInt(8) + "");
			canel_detail.put(cursor.getColumnName(9), cursor.getInt(9) + "");
			canel_detail.put(cursor.getColumnName(10), cursor.getInt(10) + "");
			canel_detail.put(cursor.getColumnName(11), cursor.getInt(11) + "");
			canel_detail.put(cursor.getColumnName(12), cursor.getInt(12) + "");
			canel_detail.put(cursor.getColumnName(13), cursor.getInt(13) + "");
			canel_detail.put(cursor.getColumnName(14), cursor.getString(14) + "");
			canel_detail.put(cursor.getColumnName(15), cursor.getDouble(15) + "");
			canel_detail.put(cursor.getColumnName(16), cursor.getDouble(16) + "");
			canel_detail.put(cursor.getColumnName(17), cursor.getDouble(17) + "");
			canel_detail.put(cursor.getColumnName(18), cursor.getDouble(18) + "");
			canel_detail.put(cursor.getColumnName(19), cursor.getString(19) + "");

		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return canel_detail;
	}

	/**
	 * Stores the server's id for a sale that has been sent and resets is_update to 0, so
	 * getCustomerSalePendingToSync no longer returns it. Returns the number of rows changed, 0 if
	 * local_sales_id matches nothing.
	 */
	public long updateServerSalesId(int server_sales_id, long local_sales_id)
	{
		ContentValues values = new ContentValues();
		values.put("server_id", server_sales_id);
		values.put("is_update", 0);
		long result = database.update("customer_sale", values, WHERE_ID_EQUALS, new String[]
		{ local_sales_id + "" });
		Log.d(TAG+" Update Result:", "=" + result);
		return result;
	}

	/**
	 * Copies a location's server id onto every sale with that local location id. It does not touch
	 * is_update.
	 */
	public long updateLocationLiveID(int server_location_id, long local_location_id)
	{
		ContentValues values = new ContentValues();
		values.put("location_server_id", server_location_id);
		long result = database.update("customer_sale", values, "location_local_id =?", new String[]
		{ local_location_id + "" });
		Log.d(TAG+" Update Result:", "=" + result);
		return result;
	}

	/**
	 * Same propagation for customers: every sale with this local customer id gets the server
	 * customer id. Nothing is logged, and is_update is left unchanged.
	 */
	public long updateServerCustomerID(int server_customer_id, int local_customer_id)
	{
		ContentValues values = new ContentValues();
		values.put("customer_server_id", server_customer_id);
		return database.update("customer_sale", values, "customer_local_id =?", new String[]
		{ local_customer_id + "" });
	}
	/**
	 * Works the other way round. Sales found by their server customer id get the matching local id
	 * and have is_update cleared, so sales loaded from the server are not resent.
	 */
	public long updateLocalCustomerIDs(int local_customer_id, long server_customer_id)
	{
		ContentValues values = new ContentValues();
		values.put("customer_local_id", local_customer_id);
		values.put("is_update", 0);
		return database.update("customer_sale", values, "customer_server_id =?", new String[]
		{ server_customer_id + "" });
	}

	/**
	 * When server_location_id is 0, location_local_id is forced to 0 rather than the given local
	 * id. For example, (5, 12) writes 5 into rows with location_server_id 12, while (5, 0) writes
	 * 0 into rows with location_server_id 0. is_update is cleared in both cases.
	 */
	public long updateLocalLocationIDs(int local_location_id, long server_location_id)
	{
		ContentValues values = new ContentValues();
		if (server_location_id != 0)
		{
			values.put("location_local_id", local_location_id);
		}
		else
		{
			values.put("location_local_id", 0);
		}
		values.put("is_update", 0);
		return database.update("customer_sale", values, "location_server_id =?", new String[]
		{ server_location_id + "" });
	}
	/**
	 * Same rule as updateLocalLocationIDs, applied to offers. A server_offer_id of 0 writes
	 * local_offer_id 0 into rows whose server_offer_id is 0; any other value writes the given
	 * local id.
	 */
	public long updateLocalOfferIDs(int local_offer_id, long server_offer_id)
	{
		ContentValues values = new ContentValues();
		if (server_offer_id != 0)
		{
			values.put("local_offer_id", local_offer_id);
		}
		else
		{
			values.put("local_offer_id", 0);
		}
		values.put("is_update", 0);
		return database.update("customer_sale", values, "server_offer_id =?", new String[]
		{ server_offer_id + "" });
	}
	/**
	 * Overwrites point_credit of one sale, found by local id, with the given text. Returns the
	 * number of rows changed.
	 */
	public long updateCustomerSaleCreditPoints(long customer_sale_id, String points_credit)
	{
		ContentValues values = new ContentValues();
		values.put("point_credit", points_credit);
		long result = database.update("customer_sale", values, WHERE_ID_EQUALS, new String[]
		{ customer_sale_id + "" });
		Log.d("Update Result:", "=" + result);
		return result;
	}
	/**
	 * Matched on server_id, so this only finds a sale after updateServerSalesId or saveWithUpdate
	 * has stored that server id. If several rows share the server id, all of them get the invoice
	 * id.
	 */
	public long updateCustomerSaleInvoiceId(int server_sales_id, String invoiceid)
	{
		ContentValues values = new ContentValues();
		values.put("invoice_id", invoiceid);
		long result = database.update("customer_sale", values, "server_id =?", new String[]
		{ server_sales_id + "" });
		Log.d("Update Result:", "=" + result);
		return result;
	}

	/**
	 * The aggregate always yields one row, so the loop runs once. SUM over no rows is NULL, which
	 * getLong reads as 0. getLong also drops any fraction, so a sum of 150.5 returns 150.
	 */
	public long getSalesPayAmt(String salesId)
	{
		String query = "SELECT SUM(payable_amount) FROM customer_sale WHERE local_id=?";
		Cursor cursor = database.rawQuery(query, new String[]{ "" + salesId });
		Log.d(TAG, "getSalesPayAmt: " + query);
		long amt = 0;
		while (cursor.moveToNext())
		{
			amt = cursor.getLong(0);
		}

		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return amt;

	}

	// save or update 
	public long saveWithUpdate(CustomerSale customer_sale)
	{
		ContentValues values = new ContentValues();
		values.put("server_id", customer_sale.server_id);
		values.put("customer_local_id", customer_sale.local_customer_id);
		values.put("customer_server_id", customer_sale.server_customer_id);
		values.put("location_local_id", customer_sale.local_location_id);
		values.put("location_server_id", customer_sale.server_location_id);
		values.put("logged_in_user_id", customer_sale.loggedin_user);
		values.put("sales_type", customer_sale.sale_type);
		values.put("total_amount", customer_sale.total_amount);
		values.put("points_used", customer_sale.points_used);
		values.put("point_redemption_amount", customer_sale.point_redemption_amount);
		values.put("point_credit", customer_sale.points_credit);
		values.put("local_offer_id", customer_sale.local_offer_id);
		values.put("server_offer_id", customer_sale.server_offer_id);
		values.put("discount", customer_sale.offer_discount);
		values.put("offer_cash_discount", customer_sale.cash_discount);
		values.put("direct_discount", customer_sale.direct_discount);
		values.put("created_date", customer_sale.created_date);
		values.put("gst_amount", customer_sale.vat_amount);
		values.put("cgst_amount", customer_sale.cgst_amount);
		values.put("sgst_amount", customer_sale.sgst_amount);
		values.put("payable_amount", customer_sale.payable_amount);
		values.put("payment_type", customer_sale.payment_type);
		values.put("outstanding_amount", customer_sale.outstanding_amount);
		values.put("billing_from", customer_sale.billing_from);
		values.put("sales_order_no", customer_sale.sales_order_no);
		values.put("is_update", customer_sale.is_updated);
		values.put("status", customer_sale.status);
		values.put("igst_amount", customer_sale.igst_amount);
		values.put("igst_or_sgst", customer_sale.igst_or_sgst);

		// The existence check and the write run as separate statements. If any row already carries
		// this server_id, every such row is overwritten with these values.
		if(getID(customer_sale.server_id))
			return database.update("customer_sale", values, "server_id =?", new String[]{"" + customer_sale.server_id});
		else
			return database.insert("customer_sale", null, values);
	}

	/**
	 * Returns true when at least one sale carries this server_id. moveToFirst is false on an empty
	 * cursor, so no match gives false.
	 */
	private boolean getID(String serverId)
	{
		Cursor cursor = database.query("customer_sale", new String[] { "server_id"},"server_id=?", new String[] { "" + serverId }, null, null, null, null);
		boolean rslt = cursor.moveToFirst();
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		return rslt;
	}
}
