/*
 * Maps sales orders between SalesOrderData objects and rows of the sales_order table, using the
 * server_id column as the key for lookups and updates. Writes copy the same set of fields into
 * ContentValues, then insert, update, or choose between the two after an existence check. Reads
 * run a query with a fixed column projection and copy each cursor row back by position. The
 * filtered list methods first read candidate orders, then ask SalesOrderProductDAO for each
 * order's product lines by server id, keeping an order only when that list is non-empty and, if a
 * product is given, contains it.
 */
package com.dratatia.Order;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.SalesOrderData;
import model.SalesOrderProductData;

public class SalesOrderDAO extends SmartShopDBDAO {

	/**
	 * Computed from getClass(), so an instance of a subclass reports the subclass's simple name
	 * rather than this one.
	 */
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Selection for update and saveWithUpdate. The single ? is bound to the order's server id, so
	 * one call touches every row sharing that server_id, not one row picked by local_id.
	 */
	private static final String WHERE_ID_EQUALS = "server_id" + " =?";
	
	/**
	 * Only the Context constructor assigns this. After the no-arg constructor it stays null, so
	 * the four list methods that filter by product lines need an instance built with a Context.
	 */
	SalesOrderProductDAO salesOrderProductDAO;

	/**
	 * Builds a DAO without the product-line helper, suited only to calls that never reach
	 * salesOrderProductDAO, such as save, update, getOrderList or getOrderFromID.
	 */
	public SalesOrderDAO() {
		super();
	}

	/**
	 * Passes the context up to SmartShopDBDAO and builds the product-line DAO from the same
	 * context, which the filtering list methods depend on.
	 */
	public SalesOrderDAO(Context context) {
		super(context);
		salesOrderProductDAO = new SalesOrderProductDAO(context);
	}

	/**
	 * Inserts a new row without checking whether an order with the same server_id already exists;
	 * saveWithUpdate is the variant that checks first. local_id is never put, so its value is left
	 * to the table. Returns what insert returns, and -1 is logged as an unsuccessful insert.
	 */
	public long save(SalesOrderData  order) {
		ContentValues values = new ContentValues();
		values.put("server_id", order.getId());
		values.put("shop_id", order.getShop_id());
		values.put("name", order.getCustomer_name());
		values.put("customer_id", order.getCustomer_id());
		values.put("date", order.getOrder_date());
		values.put("product_amount",
				order.getTotal_product_amount());
		values.put("sgst_amount",
				order.getTotal_sgst_amount());
		values.put("cgst_amount",
				order.getTotal_cgst_amount());
		values.put("discount",
				order.getTotal_discount());
		values.put("created_at", order.getCreated_at());
		values.put("final_amount",
				order.getTotal_final_amount());

		values.put("is_deleted", order.getIs_deleted());
		values.put("order_billed", order.getOrder_billed());
		values.put("sales_bill_no", order.getSales_bill_no());
		values.put("sales_bill_date", order.getSales_bill_date());
		values.put("product_amount_after_discount", order.getTotal_amount_after_discount());

		
		values.put("status", order.getStatus());
		values.put("igst_amount", order.getTotal_igst_amount());
		values.put("igst_or_sgst", order.getIgst_or_sgst());

		long status = -1;

		status = database.insert("sales_order", null,
				values);

		if (status != -1) {
			Log.i("Insert Status", "successfull");
		} else {
			Log.i("Insert Status", "unsuccessfull");
		}

		return status;
	}

	/**
	 * Reads every row of sales_order with no selection, ordering or limit. An empty table gives an
	 * empty list, not null.
	 */
	public  List<SalesOrderData> getOrderList() {

		List<SalesOrderData>  list = new ArrayList<SalesOrderData>();
		
		// The position of each column in this projection is the index the setters below read.
		// Adding or reordering a column means renumbering every cursor.get call in this method.
		Cursor cursor = database.query("sales_order",
				new String[] { "local_id",
						"server_id",
						"shop_id", "customer_id",
						"name",
						"date",
						"product_amount",
						"sgst_amount",
						"cgst_amount",
						"discount",
						"final_amount",
						"order_billed",
						"sales_bill_no",
						"sales_bill_date",
						"created_at",
						"is_deleted",
						"product_amount_after_discount",
						"status",
						"igst_amount",
						"igst_or_sgst" }, null, null, null, null, null);
		
		// The cursor starts before the first row, so moveToNext both advances it and ends the loop
		// once the rows run out.
		while(cursor.moveToNext()){
			SalesOrderData salesOrderData = new SalesOrderData();
			
			// local_id is read as an int, while every other column, the amounts included, is read
			// as a string, so the model holds amounts as text.
			salesOrderData.setLocal_id(cursor.getInt(0));
			salesOrderData.setId(cursor.getString(1));
			salesOrderData.setShop_id(cursor.getString(2));
			salesOrderData.setCustomer_id(cursor.getString(3));
			salesOrderData.setCustomer_name(cursor.getString(4));
			salesOrderData.setOrder_date(cursor.getString(5));
			salesOrderData.setTotal_product_amount(cursor.getString(6));
			salesOrderData.setTotal_sgst_amount(cursor.getString(7));
			salesOrderData.setTotal_cgst_amount(cursor.getString(8));
			salesOrderData.setTotal_discount(cursor.getString(9));
			salesOrderData.setTotal_final_amount(cursor.getString(10));
			salesOrderData.setOrder_billed(cursor.getString(11));
			salesOrderData.setSales_bill_no(cursor.getString(12));
			salesOrderData.setSales_bill_date(cursor.getString(13));
			salesOrderData.setCreated_at(cursor.getString(14));
			salesOrderData.setIs_deleted(cursor.getString(15));
			salesOrderData.setTotal_amount_after_discount(cursor.getString(16));

			salesOrderData.setStatus(cursor.getString(17));
			salesOrderData.setTotal_igst_amount(cursor.getString(18));
			salesOrderData.setIgst_or_sgst(cursor.getString(19));
			
			list.add(salesOrderData);
		}
		
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
		}
		
		
		
		return list;
	}


	/**
	 * Overwrites every mapped field of the rows whose server_id equals the order's id, including
	 * server_id itself with that same value; local_id is left alone. The result of database.update
	 * is returned unchanged, and the log only tells -1 apart from every other value.
	 */
	public long update(SalesOrderData orderData) {

		ContentValues values = new ContentValues();
		values.put("server_id", orderData.getId());
		values.put("shop_id", orderData.getShop_id());
		values.put("name", orderData.getCustomer_name());
		values.put("customer_id", orderData.getCustomer_id());
		values.put("date", orderData.getOrder_date());
		values.put("product_amount",
				orderData.getTotal_product_amount());
		values.put("sgst_amount",
				orderData.getTotal_sgst_amount());
		values.put("cgst_amount",
				orderData.getTotal_cgst_amount());

		values.put("discount",
				orderData.getTotal_discount());
		values.put("created_at", orderData.getCreated_at());
		values.put("final_amount",
				orderData.getTotal_final_amount());

		values.put("is_deleted", orderData.getIs_deleted());
		values.put("order_billed", orderData.getOrder_billed());
		values.put("sales_bill_no", orderData.getSales_bill_no());
		values.put("sales_bill_date", orderData.getSales_bill_date());
		values.put("product_amount_after_discount", orderData.getTotal_amount_after_discount());
		values.put("status", orderData.getStatus());
		values.put("igst_amount", orderData.getTotal_igst_amount());
		values.put("igst_or_sgst", orderData.getIgst_or_sgst());

		long status = -1;

		status = database.update("sales_order", values,
				WHERE_ID_EQUALS,
				new String[] { orderData.getId() + "" });

		if (status != -1) {
			Log.i("Update Status", "successfull");
		} else {
			Log.i("Update Status", "unsuccessfull");
		}

		return status;
	}
	
	//get list of orders which has at least one product pending from particular customer
	public ArrayList<SalesOrderData>  getPendingOrderListFromCustomerID( String customerId) {
	 
		// Unlike the other list methods, this one takes no product filter and does not treat "" or
		// "0" as "all customers".
		ArrayList<SalesOrderData> pendingOrderList = new ArrayList<SalesOrderData>();
		
		// A null customer id cannot be bound as an argument, so the query switches to an IS NULL
		// test with no arguments. Any other value, including "" or "0", is matched literally.
		// Example: null gives "customer_id IS NULL" and queryArgs null.
		String query = customerId != null ? "customer_id=?" : "customer_id IS NULL";
		String[] queryArgs = customerId != null ? new String[] { customerId } : null;
		
		// This projection places product_amount_after_discount, status and is_deleted at 15, 16
		// and 17, an order different from the other queries, and the setters below follow it.
		Cursor cursor = database.query("sales_order",
				new String[] { "local_id",
						"server_id",
						"shop_id", "customer_id",
						"name",
						"date",
						"product_amount",
						"sgst_amount",
						"cgst_amount",
						"discount",
						"final_amount",
						"order_billed",
						"sales_bill_no",
						"sales_bill_date",
						"created_at",
						"product_amount_after_discount",
						"status",
						"is_deleted",
						"igst_amount",
						"igst_or_sgst"}, query, queryArgs, null, null, null);
		while(cursor.moveToNext()){
			
			SalesOrderData salesOrderData = new SalesOrderData();
			
			salesOrderData.setLocal_id(cursor.getInt(0));
			salesOrderData.setId(cursor.getString(1));
			salesOrderData.setShop_id(cursor.getString(2));
			salesOrderData.setCustomer_id(cursor.getString(3));
			salesOrderData.setCustomer_name(cursor.getString(4));
			salesOrderData.setOrder_date(cursor.getString(5));
			salesOrderData.setTotal_product_amount(cursor.getString(6));
			salesOrderData.setTotal_sgst_amount(cursor.getString(7));
			salesOrderData.setTotal_cgst_amount(cursor.getString(8));
			salesOrderData.setTotal_discount(cursor.getString(9));
			salesOrderData.setTotal_final_amount(cursor.getString(10));
			salesOrderData.setOrder_billed(cursor.getString(11));
			salesOrderData.setSales_bill_no(cursor.getString(12));
			salesOrderData.setSales_bill_date(cursor.getString(13));
			salesOrderData.setCreated_at(cursor.getString(14));
			salesOrderData.setTotal_amount_after_discount(cursor.getString(15));
			salesOrderData.setStatus(cursor.getString(16));
			salesOrderData.setIs_deleted(cursor.getString(17));
			salesOrderData.setTotal_igst_amount(cursor.getString(18));
			salesOrderData.setIgst_or_sgst(cursor.getString(19));
			// Runs one product-line query per order row, so the cost grows with the number of
			// orders this customer has.
			ArrayList<SalesOrderProductData> pendingProductList = salesOrderProductDAO.getPendingProductListFromID(salesOrderData.getId());
			
			//keep only orders that still have pending products
			if(pendingProductList!=null && pendingProductList.size()>0){
				
				pendingOrderList.add(salesOrderData);
			}
		}
		
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
		}
		
		return pendingOrderList;
	}

//get list of partial or fully billed order list
	public List<SalesOrderData> getPartialOrFullyBilledOrderList(String partialOrFullyBilledOrderCustId, String productId) {

		// Both arguments treat null, "" and "0" (compared ignoring case) as "no filter". Example:
		// custId "0" with productId "P7" returns every order that has a partly or fully billed
		// line whose product id equals "P7" ignoring case.
		List<SalesOrderData>  list = new ArrayList<SalesOrderData>();
		
		Cursor cursor = null;
		
		// A real customer id narrows the read to that customer's orders; any other value reads
		// every order in the table.
		if(partialOrFullyBilledOrderCustId!=null && partialOrFullyBilledOrderCustId.length()>0 && !partialOrFullyBilledOrderCustId.equalsIgnoreCase("0"))
			cursor = database.query("sales_order",
					new String[] { "local_id",
							"server_id",
							"shop_id", "customer_id",
							"name",
							"date",
							"product_amount",
							"sgst_amount",
							"cgst_amount",
							"discount",
							"final_amount",
							"order_billed",
							"sales_bill_no",
							"sales_bill_date",
							"created_at",
							"is_deleted",
							"product_amount_after_discount",
							"status",
							"igst_amount",
							"igst_or_sgst" },
					"customer_id=?", new String[] { partialOrFullyBilledOrderCustId }, null,
					null, null);
		else
			cursor = database.query("sales_order",
					new String[] { "local_id",
							"server_id",
							"shop_id", "customer_id",
							"name",
							"date",
							"product_amount",
							"sgst_amount",
							"cgst_amount",
							"discount",
							"final_amount",
							"order_billed",
							"sales_bill_no",
							"sales_bill_date",
							"created_at",
							"is_deleted",
							"product_amount_after_discount",
							"status",
							"igst_amount",
							"igst_or_sgst" },
					null, null, null,
					null, null);


		if(cursor!=null){
			
			while(cursor.moveToNext()){
				
				SalesOrderData salesOrderData = new SalesOrderData();
				
				salesOrderData.setLocal_id(cursor.getInt(0));
				salesOrderData.setId(cursor.getString(1));
				salesOrderData.setShop_id(cursor.getString(2));
				salesOrderData.setCustomer_id(cursor.getString(3));
				salesOrderData.setCustomer_name(cursor.getString(4));
				salesOrderData.setOrder_date(cursor.getString(5));
				salesOrderData.setTotal_product_amount(cursor.getString(6));
				salesOrderData.setTotal_sgst_amount(cursor.getString(7));
				salesOrderData.setTotal_cgst_amount(cursor.getString(8));
				salesOrderData.setTotal_discount(cursor.getString(9));
				salesOrderData.setTotal_final_amount(cursor.getString(10));
				salesOrderData.setOrder_billed(cursor.getString(11));
				salesOrderData.setSales_bill_no(cursor.getString(12));
				salesOrderData.setSales_bill_date(cursor.getString(13));
				salesOrderData.setCreated_at(cursor.getString(14));
				salesOrderData.setIs_deleted(cursor.getString(15));
				salesOrderData.setTotal_amount_after_discount(cursor.getString(16));
				salesOrderData.setStatus(cursor.getString(17));
				salesOrderData.setTotal_igst_amount(cursor.getString(18));
				salesOrderData.setIgst_or_sgst(cursor.getString(19));
				// Looks up the order's lines by its server id; an order with no such lines is
				// dropped whatever the product filter is.
				ArrayList<SalesOrderProductData> partialOrFullyBilledProductList = salesOrderProductDAO.getPartialOrFullyBilledProductListFromID(salesOrderData.getId());
				
				if(partialOrFullyBilledProductList!=null && partialOrFullyBilledProductList.size()>0){
					
					//if particular product has been selected
					if(productId!=null && productId.length()>0 && !productId.equalsIgnoreCase("0")){
						
						// The break stops at the first matching line, so an order is added at most
						// once even when several of its lines carry the product.
						for(int i=0;i<partialOrFullyBilledProductList.size();i++){
							//check if particular product is in list
							if(partialOrFullyBilledProductList.get(i).getProduct_id().equalsIgnoreCase(productId)){
								
								list.add(salesOrderData);
								break;
							}
						}
					}else{
						list.add(salesOrderData);
					}				
				}
			}	
		}
		
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
		}
		
		return list;
	}

//get list of pending order list
	public ArrayList<SalesOrderData> getOnlyPendingOrderList(String pendingOrderCustId, String productId) {
 
		// Uses the same customer and product filters as getPartialOrFullyBilledOrderList, with one
		// more rule: an order is kept only if it has pending lines, its status equals "1" ignoring
		// case, and, when a product is given, one of those lines carries it.
		ArrayList<SalesOrderData> orderList = new ArrayList<SalesOrderData>();
		
	Cursor cursor = null;
		
		if(pendingOrderCustId!=null && pendingOrderCustId.length()>0 && !pendingOrderCustId.equalsIgnoreCase("0"))
			cursor =  database.query("sales_order",
					new String[] { "local_id",
							"server_id",
							"shop_id", "customer_id",
							"name",
							"date",
							"product_amount",
							"sgst_amount",
							"cgst_amount",
							"discount",
							"final_amount",
							"order_billed",
							"sales_bill_no",
							"sales_bill_date",
							"created_at",
							"is_deleted",
							"product_amount_after_discount",
							"status",
							"igst_amount",
							"igst_or_sgst"},
							"customer_id=?", new String[] { pendingOrderCustId }, null,
					null, null);
		else
			cursor =  database.query("sales_order",
					new String[] { "local_id",
							"server_id",
							"shop_id", "customer_id",
							"name",
							"date",
							"product_amount",
							"sgst_amount",
							"cgst_amount",
							"discount",
							"final_amount",
							"order_billed",
							"sales_bill_no",
							"sales_bill_date",
							"created_at",
							"is_deleted",
							"product_amount_after_discount",
							"status",
							"igst_amount",
							"igst_or_sgst" },
					null, null, null,
					null, null);

		while(cursor.moveToNext()){
			
			SalesOrderData salesOrderData = new SalesOrderData();
			
			salesOrderData.setLocal_id(cursor.getInt(0));
			salesOrderData.setId(cursor.getString(1));
			salesOrderData.setShop_id(cursor.getString(2));
			salesOrderData.setCustomer_id(cursor.getString(3));
			salesOrderData.setCustomer_name(cursor.getString(4));
			salesOrderData.setOrder_date(cursor.getString(5));
			salesOrderData.setTotal_product_amount(cursor.getString(6));
			salesOrderData.setTotal_sgst_amount(cursor.getString(7));
			salesOrderData.setTotal_cgst_amount(cursor.getString(8));
			salesOrderData.setTotal_discount(cursor.getString(9));
			salesOrderData.setTotal_final_amount(cursor.getString(10));
			salesOrderData.setOrder_billed(cursor.getString(11));
			salesOrderData.setSales_bill_no(cursor.getString(12));
			salesOrderData.setSales_bill_date(cursor.getString(13));
			salesOrderData.setCreated_at(cursor.getString(14));
			salesOrderData.setIs_deleted(cursor.getString(15));
			salesOrderData.setTotal_amount_after_discount(cursor.getString(16));
			salesOrderData.setStatus(cursor.getString(17));
			salesOrderData.setTotal_igst_amount(cursor.getString(18));
			salesOrderData.setIgst_or_sgst(cursor.getString(19));
			// Asks only for pending lines, so an order whose lines are all partly or fully billed
			// yields an empty list here and is dropped.
			ArrayList<SalesOrderProductData> productList = salesOrderProductDAO.getOnlyPendingProductListFromID(salesOrderData.getId());
			
			//keep only orders with pending products and status "1"
			if(productList!=null && productList.size()>0){
					
				// Checks for null before equalsIgnoreCase, so a row whose status column is NULL is
				// skipped instead of being compared.
				if(salesOrderData.getStatus()!=null && salesOrderData.getStatus().equalsIgnoreCase("1")){
					
					//if particular product has been selected
					if(productId!=null && productId.length()>0 && !productId.equalsIgnoreCase("0")){
						for(int i=0;i<productList.size();i++){
							//check if particular product is in list
							if(productList.get(i).getProduct_id().equalsIgnoreCase(productId)){
								orderList.add(salesOrderData);
								break;
							}
						}
					}else
						orderList.add(salesOrderData);
				}
			}
		}
		
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
		}
		
		return orderList;
	}
	
	
	/**
	 * Performs an insert-or-update keyed on server_id. getID decides which path runs, so the table
	 * gains a row only when no row has this server id yet. Two queries run: the existence check,
	 * then the write.
	 */
	public long saveWithUpdate(SalesOrderData orderData) {
		
		ContentValues values = new ContentValues();
		values.put("server_id", orderData.getId());
		values.put("shop_id", orderData.getShop_id());
		values.put("name", orderData.getCustomer_name());
		values.put("customer_id", orderData.getCustomer_id());
		values.put("date", orderData.getOrder_date());
		values.put("product_amount",
				orderData.getTotal_product_amount());
		values.put("sgst_amount",
				orderData.getTotal_sgst_amount());
		values.put("cgst_amount",
				orderData.getTotal_cgst_amount());

		values.put("discount",
				orderData.getTotal_discount());
		values.put("created_at", orderData.getCreated_at());
		values.put("final_amount",
				orderData.getTotal_final_amount());

		values.put("is_deleted",
				orderData.getIs_deleted());

		values.put("order_billed", orderData.getOrder_billed());
		values.put("sales_bill_no", orderData.getSales_bill_no());
		values.put("sales_bill_date", orderData.getSales_bill_date());
		values.put("product_amount_after_discount", orderData.getTotal_amount_after_discount());
		values.put("status", orderData.getStatus());
		values.put("igst_amount", orderData.getTotal_igst_amount());
		values.put("igst_or_sgst", orderData.getIgst_or_sgst());

		long status = -1;
		
		//update when the order already exists locally, insert otherwise
		if(getID(orderData.getId())){

			// A null id switches the selection to IS NULL and passes no arguments, matching what
			// getID looked for. Otherwise WHERE_ID_EQUALS binds the id; for example, id "42"
			// updates the rows whose server_id is '42'.
			status = database.update("sales_order", values,
					orderData.getId() != null ? WHERE_ID_EQUALS : "server_id IS NULL",
					orderData.getId() != null ? new String[] { orderData.getId() + "" } : null);
		
		}else
			status = database.insert("sales_order", null,
					values);
		

		// The value is a row count when the update path ran and a row id when the insert path ran,
		// yet both are logged under the same tag and returned as is.
		if (status != -1) {
			Log.i("Insert Status", "successfull");
		} else {
			Log.i("Insert Status", "unsuccessfull");
		}
		
		return status;
		
	}
	
	
	
	
	
	/**
	 * Returns true when at least one row has the given server_id, or a NULL server_id when
	 * serverId is null. Only the server_id column is fetched, since nothing but existence is
	 * needed.
	 */
	private boolean getID(String serverId) {
		
		boolean status = false;
		
		Cursor cursor = database.query("sales_order",
				new String[] { "server_id" },
				serverId != null ? "server_id=?" : "server_id IS NULL",
				serverId != null ? new String[] { serverId } : null, null,
				null, null, null);
		
		// moveToFirst returns false on an empty cursor, which turns "no matching row" into false.
		status = cursor.moveToFirst();
		
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
		}
		
		return status;
		
	}

	/**
	 * Returns a fresh SalesOrderData even when nothing matches, so callers never get null and must
	 * spot a missing order by its unset fields.
	 */
	public SalesOrderData getOrderFromID(String orderId) {
 
		SalesOrderData salesOrderData = new SalesOrderData();
		
		Cursor cursor = database.query("sales_order",
				new String[] { "local_id",
						"server_id",
						"shop_id", "customer_id",
						"name",
						"date",
						"product_amount",
						"sgst_amount",
						"cgst_amount",
						"discount",
						"final_amount",
						"order_billed",
						"sales_bill_no",
						"sales_bill_date",
						"created_at",
						"is_deleted",
						"product_amount_after_discount",
						"status",
						"igst_amount",
						"igst_or_sgst" },
				orderId != null ? "server_id=?" : "server_id=null",
				orderId != null ? new String[] { orderId } : null, null,
				null, null);

		// Uses if rather than while, so only the first matching row is copied and any other rows
		// sharing that server_id are ignored.
		if (cursor.moveToNext()) {

			salesOrderData.setLocal_id(cursor.getInt(0));
			salesOrderData.setId(cursor.getString(1));
			salesOrderData.setShop_id(cursor.getString(2));
			salesOrderData.setCustomer_id(cursor.getString(3));
			salesOrderData.setCustomer_name(cursor.getString(4));
			salesOrderData.setOrder_date(cursor.getString(5));
			salesOrderData.setTotal_product_amount(cursor.getString(6));
			salesOrderData.setTotal_sgst_amount(cursor.getString(7));
			salesOrderData.setTotal_cgst_amount(cursor.getString(8));
			salesOrderData.setTotal_discount(cursor.getString(9));
			salesOrderData.setTotal_final_amount(cursor.getString(10));
			salesOrderData.setOrder_billed(cursor.getString(11));
			salesOrderData.setSales_bill_no(cursor.getString(12));
			salesOrderData.setSales_bill_date(cursor.getString(13));
			salesOrderData.setCreated_at(cursor.getString(14));
			salesOrderData.setIs_deleted(cursor.getString(15));
			salesOrderData.setTotal_amount_after_discount(cursor.getString(16));
			salesOrderData.setStatus(cursor.getString(17));
			salesOrderData.setTotal_igst_amount(cursor.getString(18));
			salesOrderData.setIgst_or_sgst(cursor.getString(19));


		}

		
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
		}
		
		return salesOrderData;
	}

	/**
	 * Follows the same flow as getPartialOrFullyBilledOrderList, but keeps orders whose lines are
	 * partly billed or pending according to getPartialOrPendingProductListFromID. Unlike
	 * getOnlyPendingOrderList, it applies no status check.
	 */
	public List<SalesOrderData> getPartialOrPendingOrderList(String pendingOrderCustId, String productId) {
		 
	
		List<SalesOrderData>  list = new ArrayList<SalesOrderData>();
		
		Cursor cursor = null;
		
		// A real customer id narrows the read to that customer; null, "" or "0" reads every order.
		if(pendingOrderCustId!=null && pendingOrderCustId.length()>0 && !pendingOrderCustId.equalsIgnoreCase("0"))
			cursor =  database.query("sales_order",
					new String[] { "local_id",
							"server_id",
							"shop_id", "customer_id",
							"name",
							"date",
							"product_amount",
							"sgst_amount",
							"cgst_amount",
							"discount",
							"final_amount",
							"order_billed",
							"sales_bill_no",
							"sales_bill_date",
							"created_at",
							"is_deleted",
							"product_amount_after_discount",
							"status",
							"igst_amount",
							"igst_or_sgst"},
							"customer_id=?", new String[] { pendingOrderCustId }, null,
					null, null);
		else
			cursor =  database.query("sales_order",
					new String[] { "local_id",
							"server_id",
							"shop_id", "customer_id",
							"name",
							"date",
							"product_amount",
							"sgst_amount",
							"cgst_amount",
							"discount",
							"final_amount",
							"order_billed",
							"sales_bill_no",
							"sales_bill_date",
							"created_at",
							"is_deleted",
							"product_amount_after_discount",
							"status",
							"igst_amount",
							"igst_or_sgst" },
					null, null, null,
					null, null);


		if(cursor!=null){

		while(cursor.moveToNext()){
			
			SalesOrderData salesOrderData = new SalesOrderData();
			
			salesOrderData.setLocal_id(cursor.getInt(0));
			salesOrderData.setId(cursor.getString(1));
			salesOrderData.setShop_id(cursor.getString(2));
			salesOrderData.setCustomer_id(cursor.getString(3));
			salesOrderData.setCustomer_name(cursor.getString(4));
			salesOrderData.setOrder_date(cursor.getString(5));
			salesOrderData.setTotal_product_amount(cursor.getString(6));
			salesOrderData.setTotal_sgst_amount(cursor.getString(7));
			salesOrderData.setTotal_cgst_amount(cursor.getString(8));
			salesOrderData.setTotal_discount(cursor.getString(9));
			salesOrderData.setTotal_final_amount(cursor.getString(10));
			salesOrderData.setOrder_billed(cursor.getString(11));
			salesOrderData.setSales_bill_no(cursor.getString(12));
			salesOrderData.setSales_bill_date(cursor.getString(13));
			salesOrderData.setCreated_at(cursor.getString(14));
			salesOrderData.setIs_deleted(cursor.getString(15));
			salesOrderData.setTotal_amount_after_discount(cursor.getString(16));
			salesOrderData.setStatus(cursor.getString(17));
			salesOrderData.setTotal_igst_amount(cursor.getString(18));
			salesOrderData.setIgst_or_sgst(cursor.getString(19));
			
			// Runs one product-line query per order row; an empty or null result drops the order
			// before the product filter is considered.
			ArrayList<SalesOrderProductData> productList = salesOrderProductDAO.getPartialOrPendingProductListFromID(salesOrderData.getId());
			
			//keep only orders with partially billed or pending products
			if(productList!=null && productList.size()>0){
					
					//if particular product has been selected
					if(productId!=null && productId.length()>0 && !productId.equalsIgnoreCase("0")){
						
						// Compares product ids ignoring case, so "p7" matches "P7". The break
						// keeps each order in the list at most once.
						for(int i=0;i<productList.size();i++){
							//check if particular product is in list
							if(productList.get(i).getProduct_id().equalsIgnoreCase(productId)){
								
								list.add(salesOrderData);
								break;
							}
						}
					}else{
					
						list.add(salesOrderData);
					}
				}
		}
		}
		
		// The cursor is closed only after the loop, because every row is read directly off it.
		if(cursor!=null&&!cursor.isClosed()){
			cursor.close();
		}
		return list;
	}
}
