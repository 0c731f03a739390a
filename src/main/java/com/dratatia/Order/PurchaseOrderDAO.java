/*
 * Stores and reads purchase orders in the local "purchase_order" table through the database field
 * inherited from SmartShopDBDAO, copying each PurchaseOrderData field to a column of its own.
 * Writes go through save, update or saveWithUpdate; the last one picks insert or update by first
 * probing for a row with the same server_id. Reads share one fixed twenty-column projection that
 * is read back by position. Several list methods then ask a PurchaseOrderProductDAO for each
 * order's product lines and keep only the orders whose lines are in a given billing state,
 * optionally narrowed to one product id. That helper is created only by the Context constructor,
 * so the filtering methods need an instance built that way.
 */
package com.dratatia.Order;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.PurchaseOrderData;
import model.PurchaseOrderProductData;

/**
 * Every method works on the database field of SmartShopDBDAO; no method here opens or closes it.
 */
public class PurchaseOrderDAO extends SmartShopDBDAO {

	/**
	 * Used by update and saveWithUpdate, so rows are matched by the server id and not by local_id;
	 * every row that shares the server_id receives the same values.
	 */
	private static final String WHERE_ID_EQUALS = "server_id =?";
	/**
	 * Set only by the Context constructor; the four filtering list methods call it once per order
	 * row.
	 */
	PurchaseOrderProductDAO purchaseOrderProductDAO;
	private String TAG = getClass().getSimpleName();
	
	/**
	 * Leaves purchaseOrderProductDAO null, so getPendingOrderListFromVendorID,
	 * getPartialOrFullyBilledOrderList, getOnlyPendingOrderList and getPartialOrPendingOrderList
	 * need an instance made with the Context constructor.
	 */
	public PurchaseOrderDAO() {
		super();
	}

	public PurchaseOrderDAO(Context context) {
		super(context);
		// Built from the same Context passed to the parent, so the product lines are looked up
		// next to these orders.
		purchaseOrderProductDAO = new PurchaseOrderProductDAO(context);
	}

//	Insert PurchaseOrder
	public long save(PurchaseOrderData pdata)
	{
		// Each value comes straight from a getter, and a null getter result is stored as SQL NULL.
		// local_id is never written here. Nothing checks for an existing server_id first, so
		// saving the same order twice adds a second row unless a table constraint rejects it; use
		// saveWithUpdate for upsert behaviour.
		ContentValues objContentValues = new ContentValues();

		// getId() holds the server id and goes into server_id, the column that update, getID and
		// getOrderFromID search by.
		objContentValues.put("server_id",pdata.getId());
		objContentValues.put("shop_id",pdata.getShop_id());
		objContentValues.put("name", pdata.getVendor_name());
		objContentValues.put("vendor_id", pdata.getVendor_id());
		objContentValues.put("date", pdata.getOrder_date());
		objContentValues.put("product_amount", pdata.getTotal_product_amount());
		objContentValues.put("sgst_amount", pdata.getTotal_sgst_amount());
		objContentValues.put("cgst_amount", pdata.getTotal_cgst_amount());
		objContentValues.put("discount", pdata.getTotal_discount());
		objContentValues.put("created_at",pdata.getCreated_at());
		objContentValues.put("final_amount",pdata.getTotal_final_amount());
		objContentValues.put("is_deleted",pdata.getIs_deleted());
		objContentValues.put("order_billed",pdata.getOrder_billed());
		objContentValues.put("sales_bill_no",pdata.getSales_bill_no());
		objContentValues.put("sales_bill_date",pdata.getSales_bill_date());
		objContentValues.put("product_amount_after_discount",pdata.getTotal_amount_after_discount());
		objContentValues.put("status",pdata.getStatus());
		objContentValues.put("igst_amount",pdata.getTotal_igst_amount());
		objContentValues.put("igst_or_sgst",pdata.getIgst_or_sgst());

		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
		// value is returned unchanged.
		long iID = database.insert("purchase_order", null, objContentValues);

		// The outcome is only logged; callers must test the returned value themselves.
		if (iID != -1) {
			Log.i("Insert Status", "successfull");
		} else {
			Log.i("Insert Status", "unsuccessfull");
		}
		return iID;
	}

	//get all Order List
	public List<PurchaseOrderData> getOrderList() {

		List<PurchaseOrderData> orderList = new ArrayList<PurchaseOrderData>();
		// The order of this projection fixes the indexes read below: index 0 is local_id, read as
		// an int, and indexes 1 to 19 are read as strings, so amounts come back as text. Adding a
		// column means appending it to every projection in this class and reading it at the next
		// index in each mapping block.
		Cursor c = database.query("purchase_order",
				new String[] { "local_id", "server_id", "shop_id", "vendor_id",
						"name", "date", "product_amount","sgst_amount",
						"cgst_amount","discount","final_amount","order_billed",
						"sales_bill_no","sales_bill_date","created_at","is_deleted",
						"product_amount_after_discount","status","igst_amount","igst_or_sgst"}, null, null, null, null, null);

		// looping through all rows and adding to list
		while (c.moveToNext()) {

			PurchaseOrderData pdata = new PurchaseOrderData();
			pdata.setLocal_id(c.getInt(0));
			pdata.setId(c.getString(1));
			pdata.setShop_id(c.getString(2));
			pdata.setVendor_id(c.getString(3));
			pdata.setVendor_name(c.getString(4));
			pdata.setOrder_date(c.getString(5));
			pdata.setTotal_product_amount(c.getString(6));
			pdata.setTotal_sgst_amount(c.getString(7));
			pdata.setTotal_cgst_amount(c.getString(8));
			pdata.setTotal_discount(c.getString(9));
			pdata.setTotal_final_amount(c.getString(10));
			pdata.setOrder_billed(c.getString(11));
			pdata.setSales_bill_no(c.getString(12));
			pdata.setSales_bill_date(c.getString(13));
			pdata.setCreated_at(c.getString(14));
			pdata.setIs_deleted(c.getString(15));
			pdata.setTotal_amount_after_discount(c.getString(16));
			pdata.setStatus(c.getString(17));
			pdata.setTotal_igst_amount(c.getString(18));
			pdata.setIgst_or_sgst(c.getString(19));

			orderList.add(pdata);
		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return orderList;
	}

	//update purchase order
	public long update(PurchaseOrderData pdata) {

		// Holds the count of changed rows from SQLiteDatabase.update, not a row id as in save.
		long isUpdated;

		// Every column is rewritten, server_id included, so a field left null on pdata clears the
		// stored value.
		ContentValues objContentValues = new ContentValues();

		objContentValues.put("server_id",pdata.getId());
		objContentValues.put("shop_id",pdata.getShop_id());
		objContentValues.put("name", pdata.getVendor_name());
		objContentValues.put("vendor_id", pdata.getVendor_id());
		objContentValues.put("date", pdata.getOrder_date());
		objContentValues.put("product_amount", pdata.getTotal_product_amount());
		objContentValues.put("sgst_amount", pdata.getTotal_sgst_amount());
		objContentValues.put("cgst_amount", pdata.getTotal_cgst_amount());
		objContentValues.put("discount", pdata.getTotal_discount());
		objContentValues.put("created_at",pdata.getCreated_at());
		objContentValues.put("final_amount",pdata.getTotal_final_amount());
		objContentValues.put("is_deleted",pdata.getIs_deleted());
		objContentValues.put("order_billed",pdata.getOrder_billed());
		objContentValues.put("sales_bill_no",pdata.getSales_bill_no());
		objContentValues.put("sales_bill_date",pdata.getSales_bill_date());
		objContentValues.put("product_amount_after_discount",pdata.getTotal_amount_after_discount());
		objContentValues.put("status",pdata.getStatus());
		objContentValues.put("igst_amount",pdata.getTotal_igst_amount());
		objContentValues.put("igst_or_sgst",pdata.getIgst_or_sgst());

		// Returns the number of rows whose server_id matched. For example, 0 means no row has this
		// id, and the log below still reports success because only -1 is treated as a failure.
		isUpdated = database.update("purchase_order", objContentValues,
				WHERE_ID_EQUALS,
				new String[] {"" + pdata.getId()  });

		if (isUpdated != -1) {
			Log.i("Update Status", "successfull");
		} else {
			Log.i("Update Status", "unsuccessfull");
		}

		return isUpdated;
	}

	//get orders of a vendor that still have pending products
	public ArrayList<PurchaseOrderData> getPendingOrderListFromVendorID(String vendor_id) {
		// Keeps the vendor's orders that have at least one pending product line, as judged by
		// PurchaseOrderProductDAO.getPendingProductListFromID. Unlike getOnlyPendingOrderList, it
		// takes no product filter and does not check the status, and an empty vendor_id matches
		// only rows whose vendor_id is empty.
		ArrayList<PurchaseOrderData> pendingOrderList = new ArrayList<>();
		// Select orders of the vendor
		Cursor cursor = database.query("purchase_order",
				new String[] { "local_id", "server_id", "shop_id", "vendor_id",
						"name", "date", "product_amount","sgst_amount",
						"cgst_amount","discount","final_amount","order_billed",
						"sales_bill_no","sales_bill_date","created_at","is_deleted",
						"product_amount_after_discount","status","igst_amount","igst_or_sgst" },
				"vendor_id=?", new String[] {"" + vendor_id}, null,
				null, null);
		// Each row triggers one product-line query, so a vendor with 20 orders costs 21 queries in
		// all.
		while (cursor.moveToNext()) {
			PurchaseOrderData pdata = new PurchaseOrderData();

			pdata.setLocal_id(cursor.getInt(0));
			pdata.setId(cursor.getString(1));
			pdata.setShop_id(cursor.getString(2));
			pdata.setVendor_id(cursor.getString(3));
			pdata.setVendor_name(cursor.getString(4));
			pdata.setOrder_date(cursor.getString(5));
			pdata.setTotal_product_amount(cursor.getString(6));
			pdata.setTotal_sgst_amount(cursor.getString(7));
			pdata.setTotal_cgst_amount(cursor.getString(8));
			pdata.setTotal_discount(cursor.getString(9));
			pdata.setTotal_final_amount(cursor.getString(10));
			pdata.setOrder_billed(cursor.getString(11));
			pdata.setSales_bill_no(cursor.getString(12));
			pdata.setSales_bill_date(cursor.getString(13));
			pdata.setCreated_at(cursor.getString(14));
			pdata.setIs_deleted(cursor.getString(15));
			pdata.setTotal_amount_after_discount(cursor.getString(16));
			pdata.setStatus(cursor.getString(17));
			pdata.setTotal_igst_amount(cursor.getString(18));
			pdata.setIgst_or_sgst(cursor.getString(19));


			//get details of each PurchaseOrder
			ArrayList<PurchaseOrderProductData> product_list = purchaseOrderProductDAO.getPendingProductListFromID(pdata.getId());
			//keep the order only if it has pending products
			if(product_list != null && product_list.size() > 0){

				// Adding order to list
				pendingOrderList.add(pdata);
			}

		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return pendingOrderList;
	}

	//get List of PartialFully Billed Purchase Orders
	public List<PurchaseOrderData> getPartialOrFullyBilledOrderList(String vendor_id, String product_id) {

		// Walks the whole table and keeps orders that have partially or fully billed lines. When a
		// usable product_id is given, it also requires one of those lines to carry that product.
		List<PurchaseOrderData> orderList = new ArrayList<PurchaseOrderData>();
		// No selection is passed, so every order row is read whatever vendor_id holds; the
		// product-line checks below are the only filter.
		Cursor c = database.query("purchase_order",
				new String[] { "local_id", "server_id", "shop_id", "vendor_id",
						"name", "date", "product_amount","sgst_amount",
						"cgst_amount","discount","final_amount","order_billed",
						"sales_bill_no","sales_bill_date","created_at","is_deleted",
						"product_amount_after_discount","status","igst_amount","igst_or_sgst"}, null, null, null, null, null);

		// looping through all rows and adding to list
		while (c.moveToNext()) {
			// Reset for each row so that a match on one order cannot carry over and admit the next
			// one.
			boolean is_added = false;
			PurchaseOrderData pdata = new PurchaseOrderData();
			pdata.setLocal_id(c.getInt(0));
			pdata.setId(c.getString(1));
			pdata.setShop_id(c.getString(2));
			pdata.setVendor_id(c.getString(3));
			pdata.setVendor_name(c.getString(4));
			pdata.setOrder_date(c.getString(5));
			pdata.setTotal_product_amount(c.getString(6));
			pdata.setTotal_sgst_amount(c.getString(7));
			pdata.setTotal_cgst_amount(c.getString(8));
			pdata.setTotal_discount(c.getString(9));
			pdata.setTotal_final_amount(c.getString(10));
			pdata.setOrder_billed(c.getString(11));
			pdata.setSales_bill_no(c.getString(12));
			pdata.setSales_bill_date(c.getString(13));
			pdata.setCreated_at(c.getString(14));
			pdata.setIs_deleted(c.getString(15));
			pdata.setTotal_amount_after_discount(c.getString(16));
			pdata.setStatus(c.getString(17));
			pdata.setTotal_igst_amount(c.getString(18));
			pdata.setIgst_or_sgst(c.getString(19));

			//get details of each PurchaseOrder
			ArrayList<PurchaseOrderProductData> product_list = purchaseOrderProductDAO.getPartialOrFullyBilledProductListFromID(pdata.getId());

			//keep the order only if it has partially or fully billed products
			if(product_list != null && product_list.size() > 0){

				// The product filter applies only to a non-null, non-empty id other than "0". For
				// example, "0" or "" keeps every order with a qualifying line, while "17" keeps
				// only orders with a qualifying line whose product id equals "17".
				if (product_id != null && product_id.length() > 0 && !product_id.equalsIgnoreCase("0")) {
					for (int i = 0; i < product_list.size(); i++) {
						// The comparison is text equality that ignores case, so "07" and "7" count
						// as different products.
						if (product_list.get(i).getProduct_id().equalsIgnoreCase(product_id)) {
							is_added = true;
							// Stops at the first matching line, so an order with several lines for
							// the product is still added only once.
							break;
						}
					}

					if (is_added) {
						orderList.add(pdata);
					}
				}
				else{
					// Adding order to list
					orderList.add(pdata);

				}
			}

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}
		return orderList;
	}

	//get Pending PurchaseOrderList By ProdutID
	public ArrayList<PurchaseOrderData> getOnlyPendingOrderList(String vendor_id,String product_id) {
		// Returns orders that have only pending product lines, as judged by
		// getOnlyPendingProductListFromID, and whose status is "1", optionally narrowed to one
		// vendor and one product.
		ArrayList<PurchaseOrderData> pendingOrderList = new ArrayList<>();
		Cursor cursor;

		// A null, empty or "0" vendor_id means every vendor, and the whole table is queried
		// instead.
		if(vendor_id != null && vendor_id.length() > 0 && !vendor_id.equalsIgnoreCase("0")){
			// Select orders of the vendor
			cursor = database.query("purchase_order",
					new String[] { "local_id", "server_id", "shop_id", "vendor_id",
							"name", "date", "product_amount","sgst_amount",
							"cgst_amount","discount","final_amount","order_billed",
							"sales_bill_no","sales_bill_date","created_at","is_deleted",
							"product_amount_after_discount","status","igst_amount","igst_or_sgst" },
					"vendor_id=?", new String[] {vendor_id}, null,
					null, null);
		}
		else{
			// Select All Query
			cursor = database.query("purchase_order",
					new String[] { "local_id", "server_id", "shop_id", "vendor_id",
							"name", "date", "product_amount","sgst_amount",
							"cgst_amount","discount","final_amount","order_billed",
							"sales_bill_no","sales_bill_date","created_at","is_deleted",
							"product_amount_after_discount","status","igst_amount","igst_or_sgst" },
					null, null, null,
					null, null);
		}
		while (cursor.moveToNext()) {
			// Reset per row, as in getPartialOrFullyBilledOrderList.
			boolean is_added = false;
			PurchaseOrderData pdata = new PurchaseOrderData();

			pdata.setLocal_id(cursor.getInt(0));
			pdata.setId(cursor.getString(1));
			pdata.setShop_id(cursor.getString(2));
			pdata.setVendor_id(cursor.getString(3));
			pdata.setVendor_name(cursor.getString(4));
			pdata.setOrder_date(cursor.getString(5));
			pdata.setTotal_product_amount(cursor.getString(6));
			pdata.setTotal_sgst_amount(cursor.getString(7));
			pdata.setTotal_cgst_amount(cursor.getString(8));
			pdata.setTotal_discount(cursor.getString(9));
			pdata.setTotal_final_amount(cursor.getString(10));
			pdata.setOrder_billed(cursor.getString(11));
			pdata.setSales_bill_no(cursor.getString(12));
			pdata.setSales_bill_date(cursor.getString(13));
			pdata.setCreated_at(cursor.getString(14));
			pdata.setIs_deleted(cursor.getString(15));
			pdata.setTotal_amount_after_discount(cursor.getString(16));
			pdata.setStatus(cursor.getString(17));
			pdata.setTotal_igst_amount(cursor.getString(18));
			pdata.setIgst_or_sgst(cursor.getString(19));


			//get details of each PurchaseOrder
			ArrayList<PurchaseOrderProductData> product_list = purchaseOrderProductDAO.getOnlyPendingProductListFromID(pdata.getId());

			//keep orders with status "1" that have only pending products
			if(product_list != null && product_list.size() > 0) {
				// A status check the other list methods don't make: the text must equal "1",
				// ignoring case, and a null status excludes the order. For example, an order whose
				// lines are all pending but whose status is "0" is left out.
				if (pdata.getStatus() != null && pdata.getStatus().equalsIgnoreCase("1")) {
					// Same product rule as the other filters: a null, empty or "0" product_id
					// keeps every order that passed the status check.
					if (product_id != null && product_id.length() > 0 && !product_id.equalsIgnoreCase("0")){
						for (int i = 0; i < product_list.size(); i++){
							// Only the lines returned for this order are searched, so the product
							// has to be among that order's lines.
							if(product_list.get(i).getProduct_id().equalsIgnoreCase(product_id)){
								is_added = true;
								break;
							}
						}

						if(is_added){
							pendingOrderList.add(pdata);
						}
					}
					else{

						pendingOrderList.add(pdata);

					}
				}
			}

		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return pendingOrderList;
	}

	//insert order with update
	public long saveWithUpdate(PurchaseOrderData pdata)
	{

		// Holds either a changed-row count from update or a new row id from insert, depending on
		// which branch runs. For example, it is 1 after updating one existing row, but the new row
		// id after an insert.
		long iID ;

		// Same column mapping as save and update; a column added there has to be added here too.
		ContentValues objContentValues = new ContentValues();

		objContentValues.put("server_id",pdata.getId());
		objContentValues.put("shop_id",pdata.getShop_id());
		objContentValues.put("name", pdata.getVendor_name());
		objContentValues.put("vendor_id", pdata.getVendor_id());
		objContentValues.put("date", pdata.getOrder_date());
		objContentValues.put("product_amount", pdata.getTotal_product_amount());
		objContentValues.put("sgst_amount", pdata.getTotal_sgst_amount());
		objContentValues.put("cgst_amount", pdata.getTotal_cgst_amount());
		objContentValues.put("discount", pdata.getTotal_discount());
		objContentValues.put("created_at",pdata.getCreated_at());
		objContentValues.put("final_amount",pdata.getTotal_final_amount());
		objContentValues.put("is_deleted",pdata.getIs_deleted());
		objContentValues.put("order_billed",pdata.getOrder_billed());
		objContentValues.put("sales_bill_no",pdata.getSales_bill_no());
		objContentValues.put("sales_bill_date",pdata.getSales_bill_date());
		objContentValues.put("product_amount_after_discount",pdata.getTotal_amount_after_discount());
		objContentValues.put("status",pdata.getStatus());
		objContentValues.put("igst_amount",pdata.getTotal_igst_amount());
		objContentValues.put("igst_or_sgst",pdata.getIgst_or_sgst());

		// The upsert takes two separate statements, a lookup and then a write, keyed by server_id
		// through getID; nothing here wraps them in a transaction.
		if(getID(pdata.getId())){
			iID = database.update("purchase_order", objContentValues,
					WHERE_ID_EQUALS,
					new String[] {"" + pdata.getId()  });
		}else{
			// Reached when no row has this server_id, including a null id, unless a row's
			// server_id holds the text "null".
			iID = database.insert("purchase_order", null, objContentValues);
		}

		// Both branches log under "Insert Status". An update that matches no row returns 0, which
		// is not -1.
		if (iID != -1) {
			Log.i("Insert Status", "successfull");
		} else {
			Log.i("Insert Status", "unsuccessfull");
		}
		return iID;
	}

	//check server id present
	private boolean getID(String id) {

		// Only server_id is fetched, since the method needs to know whether a row exists and not
		// what it holds.
		boolean isFound = false;
		Cursor cursor = database.query("purchase_order",
				new String[] { "server_id" },
				"server_id=?", new String[] {"" + id}, null, null, null,
				null);
		// moveToFirst is true when at least one row matched, so duplicate server_ids still give
		// true.
		if (cursor.moveToFirst()) {
			isFound = true;
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return isFound;
	}

	/**
	 * Looks up one order by server id and never returns null.
	 */
	public PurchaseOrderData getOrderFromID(String order_id) {

		// Created before the query, so when no row matches, the caller gets this freshly
		// constructed object with no fields set from the table, and a missing order has to be
		// detected from its fields.
		PurchaseOrderData pdata = new PurchaseOrderData();
		// No ordering is given, so if several rows share the server_id, which one fills pdata is
		// up to the database.
		Cursor c = database.query("purchase_order",
				new String[] { "local_id", "server_id", "shop_id", "vendor_id",
						"name", "date", "product_amount","sgst_amount",
						"cgst_amount","discount","final_amount","order_billed",
						"sales_bill_no","sales_bill_date","created_at","is_deleted",
						"product_amount_after_discount","status","igst_amount","igst_or_sgst" }, "server_id=?", new String[] {"" + order_id}, null, null, null);

		// read the first matching row
		if (c.moveToNext()) {

			pdata.setLocal_id(c.getInt(0));
			pdata.setId(c.getString(1));
			pdata.setShop_id(c.getString(2));
			pdata.setVendor_id(c.getString(3));
			pdata.setVendor_name(c.getString(4));
			pdata.setOrder_date(c.getString(5));
			pdata.setTotal_product_amount(c.getString(6));
			pdata.setTotal_sgst_amount(c.getString(7));
			pdata.setTotal_cgst_amount(c.getString(8));
			pdata.setTotal_discount(c.getString(9));
			pdata.setTotal_final_amount(c.getString(10));
			pdata.setOrder_billed(c.getString(11));
			pdata.setSales_bill_no(c.getString(12));
			pdata.setSales_bill_date(c.getString(13));
			pdata.setCreated_at(c.getString(14));
			pdata.setIs_deleted(c.getString(15));
			pdata.setTotal_amount_after_discount(c.getString(16));
			pdata.setStatus(c.getString(17));
			pdata.setTotal_igst_amount(c.getString(18));
			pdata.setIgst_or_sgst(c.getString(19));

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return pdata;
	}

	//get List of Partial or Pending Purchase Orders
	public List<PurchaseOrderData> getPartialOrPendingOrderList(String vendor_id, String product_id) {

		// Like getPartialOrFullyBilledOrderList, but keeps orders with partial or pending lines
		// from getPartialOrPendingProductListFromID, and here vendor_id does narrow the query.
		List<PurchaseOrderData> orderList = new ArrayList<PurchaseOrderData>();
		Cursor c;

		// The same vendor rule as getOnlyPendingOrderList: a null, empty or "0" vendor_id reads
		// every order.
		if(vendor_id != null && vendor_id.length() > 0 && !vendor_id.equalsIgnoreCase("0")){
			c= database.query("purchase_order",
					new String[] { "local_id", "server_id", "shop_id", "vendor_id",
							"name", "date", "product_amount","sgst_amount",
							"cgst_amount","discount","final_amount","order_billed",
							"sales_bill_no","sales_bill_date","created_at","is_deleted",
							"product_amount_after_discount","status","igst_amount","igst_or_sgst" }, "vendor_id=?", new String[] {vendor_id}, null, null, null);

		}
		else{
			c= database.query("purchase_order",
					new String[] { "local_id", "server_id", "shop_id", "vendor_id",
							"name", "date", "product_amount","sgst_amount",
							"cgst_amount","discount","final_amount","order_billed",
							"sales_bill_no","sales_bill_date","created_at","is_deleted",
							"product_amount_after_discount","status","igst_amount","igst_or_sgst" }, null, null, null, null, null);
		}

		// looping through all rows and adding to list
		while (c.moveToNext()) {
			// Reset for each row so that one order's product match does not leak into the next.
			boolean is_added = false;
			PurchaseOrderData pdata = new PurchaseOrderData();
			pdata.setLocal_id(c.getInt(0));
			pdata.setId(c.getString(1));
			pdata.setShop_id(c.getString(2));
			pdata.setVendor_id(c.getString(3));
			pdata.setVendor_name(c.getString(4));
			pdata.setOrder_date(c.getString(5));
			pdata.setTotal_product_amount(c.getString(6));
			pdata.setTotal_sgst_amount(c.getString(7));
			pdata.setTotal_cgst_amount(c.getString(8));
			pdata.setTotal_discount(c.getString(9));
			pdata.setTotal_final_amount(c.getString(10));
			pdata.setOrder_billed(c.getString(11));
			pdata.setSales_bill_no(c.getString(12));
			pdata.setSales_bill_date(c.getString(13));
			pdata.setCreated_at(c.getString(14));
			pdata.setIs_deleted(c.getString(15));
			pdata.setTotal_amount_after_discount(c.getString(16));
			pdata.setStatus(c.getString(17));
			pdata.setTotal_igst_amount(c.getString(18));
			pdata.setIgst_or_sgst(c.getString(19));

			//get details of each PurchaseOrder
			ArrayList<PurchaseOrderProductData> product_list = purchaseOrderProductDAO.getPartialOrPendingProductListFromID(pdata.getId());

			//keep the order only if it has partial or pending products
			if(product_list != null && product_list.size() > 0){

				// Same product rule as the other filters. A usable product_id keeps an order only
				// when one of its partial or pending lines has that product id, ignoring case;
				// otherwise any order with such a line is kept.
				if (product_id != null && product_id.length() > 0 && !product_id.equalsIgnoreCase("0")) {
					for (int i = 0; i < product_list.size(); i++) {
						if (product_list.get(i).getProduct_id().equalsIgnoreCase(product_id)) {
							is_added = true;
							break;
						}
					}

					if (is_added) {
						orderList.add(pdata);
					}
				}
				else{

					// Adding order to list
					orderList.add(pdata);

				}

			}

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return orderList;
	}
}
