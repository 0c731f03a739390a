/*
 * Maps Product objects to and from rows of the product table, using the database handle inherited
 * from SmartShopDBDAO for every insert, update, delete and query. Rows carry both a local_id and a
 * server_id, and callers pick the key: most writers match local_id, while updateByServerID,
 * updateLocationWiseProductId and updatePurchaseQtyAndValueFromServerID match server_id, and the
 * category-level methods match cat_local_id or sub_cat_local_id. Two flags drive the sync cycle:
 * is_update=1 puts a row in getProductsPendingToSync until updateLiveID or
 * updateLocationWiseProductId writes 0, and is_deleted=1 is a soft delete that most readers
 * exclude and getProductsDeletePendingToSync selects. updateServerProductIdsInOtherTables copies
 * whatever server_id each product holds at call time into two other tables. The full-row readers
 * share one 30-column projection, and their cursor index reads depend on its order.
 */
package com.dratatia.Products;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.Product;

/**
 * Every method below except the constructor works through the database field inherited from
 * SmartShopDBDAO, and no method here opens or closes that handle itself; each cursor opened here
 * is closed before the method returns normally.
 */
public class ProductDAO extends SmartShopDBDAO {

	private static final SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.ENGLISH);
	/**
	 * Instance tag taken from the runtime class's simple name, so a subclass would log under its
	 * own name; the update methods append " Update Result:" to it when logging row counts.
	 */
	private String TAG=getClass().getSimpleName();
	/**
	 * Selection that targets one row by local_id; callers supply the id as a one-element String
	 * array, converting numeric ids to text first.
	 */
	private static final String WHERE_ID_EQUALS = "local_id"
			+ " =?";

	/**
	 * The Context is passed straight to the parent constructor and nothing else is set up here, so
	 * the database field is whatever SmartShopDBDAO prepares.
	 */
	public ProductDAO(Context context) {
		super(context);
	}

/**Save Product to Database
 * 
 * @param product
 * @param fromServer
 * @param categoryLocalId
 * @param subCategoryLocalId
 * @return
 */
	public long save(Product product, boolean fromServer, long categoryLocalId,
			long subCategoryLocalId) {

		// One ContentValues collects the columns for a single insert; a key that is never put is
		// absent from the INSERT, so that column takes the table's default.
		ContentValues values = new ContentValues();

		// fromServer chooses where ids come from: a product arriving from the server writes its
		// server_id and all stock, sales, purchase and consumption totals, with local category ids
		// taken from the two long arguments; a locally created product writes only its own
		// cat_local_id and sub_cat_local_id here and leaves server_id, location_wise_product_id
		// and every stock column out of the insert.
		if (fromServer) {
			values.put("server_id", product.getProductId());
			// categoryLocalId and subCategoryLocalId are read only on this path; when fromServer
			// is false they are ignored entirely and the Product's own local category ids are
			// used.
			values.put("cat_local_id", categoryLocalId);
			values.put("sub_cat_local_id", subCategoryLocalId);

			// On this path getProductId fills server_id and getId fills location_wise_product_id,
			// whereas the readers below pass the server_id column to setId.
			values.put("location_wise_product_id", product.getId());
			values.put("total_sales_quantity",
					product.getTotalSalesQuantity());
			values.put("total_sales_value", product.getTotalSalesValue());

			values.put("opening_stock_quantity",
					product.getOpeningStockQuantity());
			values.put("date_of_opening_stock",
					product.getDateOfOpeningStock());
			values.put("opening_stock_value",
					product.getOpeningStockValue());

			values.put("closing_stock_value", product.getClosingStockValue());
			values.put("closing_stock_quantity",
					product.getClosingStockQuantity());


			values.put("total_purchase_value",
					product.getTotalPurchaseValue());
			values.put("total_purchase_quantity",
					product.getTotalPurchaseQuantity());

			values.put("total_consumption_value",
					product.getTotalPurchaseValue());
			values.put("total_consumption_quantity",
					product.getTotalConsumptionQuantity());
		} else {
	
			values.put("cat_local_id", product.getCat_local_id());
			values.put("sub_cat_local_id", product.getSub_cat_local_id());

		}
		// The columns from here down are written on both paths, so local and server products share
		// name, prices, codes, flags and the parent_* links; is_update comes from the Product, so
		// the caller decides whether a new row starts out pending sync.
		values.put("cat_server_id", product.getCategoryId());
		values.put("sub_cat_server_id", product.getSubCategoryId());
		values.put("name", product.getName());
		values.put("sales_price", product.getSalesPrice());
		values.put("is_update", product.getIsUpdated());

		values.put("created_date", product.getCreatedAt());
		values.put("unique_code", product.getUniqueCode());

		values.put("purchase_price", product.getPurchasePrice());

		// is_deleted is copied from the Product rather than forced to 0, so a Product carrying 1
		// is inserted already soft-deleted and is hidden from the is_deleted=0 readers.
		values.put("is_deleted", product.getIsDeleted());

		values.put("parent_shopid", product.getParent_shopid());
		values.put("parent_product_id ", product.getParent_product_id());
		values.put("parent_product_location_id ",
				product.getParent_product_location_id());

		values.put("MRP ", product.getMRP());
		values.put("retailer_price ", product.getRetailer_price());
		values.put("reOrderDays ", product.getReOrderDays());


		// Returns the insert call's result for the new row, with no logging or retry here.
		return database.insert("product", null, values);

	}

	/**Update Product Values
	 * 
	 * @param product
	 * @return
	 */
	public long update(Product product) {

		// Rewrites an existing row, found by the Product's local_id, with its category links,
		// pricing, sync flag and stock figures; server_id, location_wise_product_id, is_deleted,
		// created_date, the parent_* links, total_sales_value and the purchase and consumption
		// totals are not in this set and keep their stored values.
		ContentValues values = new ContentValues();
		values.put("cat_local_id", product.getCat_local_id());
		values.put("cat_server_id", product.getCategoryId());
		values.put("sub_cat_local_id", product.getSub_cat_local_id());
		values.put("sub_cat_server_id", product.getSubCategoryId());
		values.put("name", product.getName());
		values.put("unique_code", product.getUniqueCode());
		values.put("sales_price", product.getSalesPrice());
		values.put("purchase_price", product.getPurchasePrice());
		values.put("is_update", product.getIsUpdated());

		values.put("MRP ", product.getMRP());
		values.put("retailer_price ", product.getRetailer_price());
		values.put("reOrderDays ", product.getReOrderDays());

		values.put("opening_stock_quantity",
				product.getOpeningStockQuantity());
		values.put("date_of_opening_stock",
				product.getOpeningStockValue());
		values.put("opening_stock_value",
				product.getOpeningStockValue());
		values.put("total_sales_quantity",
				product.getTotalSalesQuantity());


		// These three puts repeat keys already set just above; ContentValues keeps one value per
		// key, so these later values win, and date_of_opening_stock is stored from
		// getDateOfOpeningStock rather than from the getOpeningStockValue put a few lines earlier.
		values.put("opening_stock_quantity",
				product.getOpeningStockQuantity());
		values.put("date_of_opening_stock",
				product.getDateOfOpeningStock());
		values.put("opening_stock_value",
				product.getOpeningStockValue());

		values.put("closing_stock_value", product.getClosingStockValue());
		values.put("closing_stock_quantity",
				product.getClosingStockQuantity());




		// Matches the single row whose local_id equals the Product's; when no row matches nothing
		// is written and the returned count is 0, which lets callers tell a missing row from a
		// successful update.
		long cnt = database.update("product", values, WHERE_ID_EQUALS,
				new String[] { "" + product.getLocal_id() });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}

	/**Update Server ID after completing sync process 
	 * 
	 * @param server_id
	 * @param local_id
	 * @return
	 */
	public long updateLiveID(int server_id, long local_id) {

		// Meant to run once the server has accepted a locally created product: it stores the
		// server's id and clears is_update in one write, which drops the row from
		// getProductsPendingToSync so it is not sent again.
		ContentValues values = new ContentValues();
		values.put("server_id", server_id);
		values.put("is_update", 0);

		// local_id is a long here while other local_id methods take int or String; every variant
		// converts the id to text for the selection argument, so the parameter type only limits
		// what callers can pass.
		long cnt = database.update("product", values, WHERE_ID_EQUALS,
				new String[] { "" + local_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}
	
	/**Update category server ID of products in a local category
	 * 
	 * @param server_id
	 * @param cat_local_id
	 * @return
	 */
	public long updateServerCategoryID(int server_id, int cat_local_id) {

		// Fans a category's newly assigned server id out to every product under that local
		// category in one statement, deleted or not; it returns the number of rows changed, 0 when
		// the category has no products, and leaves is_update untouched, so this write alone marks
		// nothing pending.
		ContentValues values = new ContentValues();
		values.put("cat_server_id", server_id);

		return database.update("product", values, "cat_local_id =?",
				new String[] { "" + cat_local_id });
	}
	
	/**Update sub category server ID of products in a local sub category
	 * 
	 * @param sub_cat_server_id
	 * @param sub_cat_local_id
	 * @return
	 */
	public long updateServerSubCategoryID(int sub_cat_server_id, int sub_cat_local_id) {

		// Same fan-out for a sub category: every row with the given sub_cat_local_id, soft-deleted
		// or not, gets the new sub_cat_server_id.
		ContentValues values = new ContentValues();
		values.put("sub_cat_server_id", sub_cat_server_id);

		return database.update("product", values, "sub_cat_local_id =?",
				new String[] { "" + sub_cat_local_id });
	}

	/**Update Product location wise Id 
	 * 
	 * @param location_wise_product_id
	 * @param product_server_id
	 * @return
	 */
	public long updateLocationWiseProductId(int location_wise_product_id,
			long product_server_id) {

		// Keys on server_id rather than local_id, so it only reaches a row after its server id has
		// been stored, for example by updateLiveID or by save with fromServer true; it also clears
		// is_update for that row.
		ContentValues values = new ContentValues();
		values.put("location_wise_product_id", location_wise_product_id);
		values.put("is_update", 0);
		long cnt = database.update("product", values, "server_id =?",
				new String[] { "" + product_server_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}

	/**Update opening and closing stock values and mark the opening stock as updated
	 * 
	 * @param local_id
	 * @param opening_stock_quantity
	 * @param opening_stock_value
	 * @param closing_stock_quantity
	 * @param closing_stock_value
	 * @param date_of_opening_stock
	 * @return
	 */
	public long updateOpenningAndClosingStock(String local_id,
			String opening_stock_quantity, String opening_stock_value,
			String closing_stock_quantity, String closing_stock_value,
			String date_of_opening_stock) {

		// All five figures arrive as strings and are stored exactly as given with no arithmetic
		// here, so any relation between the opening and closing figures is the caller's to keep.
		ContentValues values = new ContentValues();
		values.put("opening_stock_quantity", opening_stock_quantity);
		values.put("opening_stock_value", opening_stock_value);
		values.put("closing_stock_quantity", closing_stock_quantity);
		values.put("closing_stock_value", closing_stock_value);
		values.put("date_of_opening_stock", date_of_opening_stock);
		// Setting opening_stock_update_status to "1" is what makes getPendingOpeningStockProducts
		// return this row; nothing in this class sets it back, so the row stays in that list until
		// other code changes the column.
		values.put("opening_stock_update_status", "1");

		long cnt = database.update("product", values, WHERE_ID_EQUALS,
				new String[] { "" + local_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}
	
	/**Update total sales and closing stock values
	 * 
	 * @param total_sales_quantity
	 * @param total_sales_value
	 * @param closing_stock_qty
	 * @param closing_stock_value
	 * @param local_id
	 * @return
	 */
	public long updateTotalAndClosingQty(String total_sales_quantity,
			String total_sales_value, String closing_stock_qty,
			String closing_stock_value, String local_id) {

		// The method does no arithmetic: passing total_sales_quantity "12" stores "12", replacing
		// the old total rather than adding to it, and the closing figures are replaced the same
		// way on the row found by local_id.
		ContentValues values = new ContentValues();
		values.put("total_sales_quantity", total_sales_quantity);
		values.put("total_sales_value", total_sales_value);
		values.put("closing_stock_quantity", closing_stock_qty);
		values.put("closing_stock_value", closing_stock_value);

		long cnt = database.update("product", values, WHERE_ID_EQUALS,
				new String[] { "" + local_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}

	/**Update quantity values in database
	 * 
	 * @param total_consumption_quantity	
	 * @param total_consumption_value
	 * @param closing_stock_qty
	 * @param closing_stock_value
	 * @param local_id
	 * @return
	 */
	public long updateConsuptionQtyAndValue(String total_consumption_quantity,
			String total_consumption_value, String closing_stock_qty,
			String closing_stock_value, int local_id) {

		// Consumption totals and closing stock are written in a single update statement, so both
		// change together on the row whose local_id matches; 0 is returned when none does.
		ContentValues values = new ContentValues();
		values.put("total_consumption_quantity", total_consumption_quantity);
		values.put("total_consumption_value", total_consumption_value);
		values.put("closing_stock_quantity", closing_stock_qty);
		values.put("closing_stock_value", closing_stock_value);

		long cnt = database.update("product", values, WHERE_ID_EQUALS,
				new String[] { "" + local_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}
	
	/**Update quantity values in database
	 * 
	 * @param total_purchase_quantity
	 * @param total_purchase_value
	 * @param closing_stock_qty
	 * @param closing_stock_value
	 * @param local_id
	 * @return
	 */
	public long updatePurchaseQtyAndValue(String total_purchase_quantity,
			String total_purchase_value, String closing_stock_qty,
			String closing_stock_value, int local_id) {

		// Values are stored verbatim; passing "15" for total_purchase_quantity and "25" for
		// closing_stock_quantity stores exactly those strings, with no addition to the existing
		// totals.
		ContentValues values = new ContentValues();
		values.put("total_purchase_quantity", total_purchase_quantity);
		values.put("total_purchase_value", total_purchase_value);
		values.put("closing_stock_quantity", closing_stock_qty);
		values.put("closing_stock_value", closing_stock_value);

		long cnt = database.update("product", values, WHERE_ID_EQUALS,
				new String[] { "" + local_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}

	/**Add server product ID to other tables
	 * 
	 * 
	 */
	public void updateServerProductIdsInOtherTables() {

		String tag = "updateServerProductIdsInOtherTables: ";
		// Correlated subquery: for each vendor_purchase_product row, server_product_id becomes the
		// server_id of the product whose local_id equals its local_product_id, so local_product_id
		// 5 pointing at a product with server_id 120 gets 120. With no WHERE clause every row is
		// rewritten, and a row whose product is missing gets NULL, since a scalar subquery with no
		// result yields NULL.
		String vendorPurchaseProductTable = "UPDATE vendor_purchase_product SET server_product_id = (SELECT server_id FROM product WHERE local_id = vendor_purchase_product.local_product_id)";
		// The consumption table is rewritten the same way through its own local_product_id column,
		// again for every row.
		String consumptionTable = "UPDATE consumption SET server_product_id = (SELECT server_id FROM product WHERE local_id = consumption.local_product_id)";

		String[] queryArray = { vendorPurchaseProductTable, consumptionTable };

		// Each statement runs on its own through execSQL with no enclosing transaction in this
		// method, so if the second fails the first has already been applied; an SQL error
		// propagates to the caller.
		for (String query : queryArray) {
			Log.d(TAG, tag + query);
			database.execSQL(query);
		}

	}
	
	/**Update delete status in database
	 * 
	 * @param product
	 * @return
	 */
	public long update_delete_status(Product product) {

		// Soft delete: only is_deleted flips to 1, so the row stays in the table, vanishes from
		// the is_deleted=0 readers and shows up in getProductsDeletePendingToSync; is_update is
		// not changed.
		ContentValues values = new ContentValues();
		values.put("is_deleted", 1);

		long cnt = database.update("product", values, WHERE_ID_EQUALS,
				new String[] { "" + product.getLocal_id() });
		Log.d(TAG+" Update Result:", "=" + cnt);
		// Returns the Product's local_id rather than the update count, so the result is the same
		// whether or not a row matched; the count is only logged.
		return product.getLocal_id();

	}

	/**Update is delete status on category delete
	 * 
	 * @param category_local_id
	 * @return
	 */
	public long update_delete_status_from_category(int category_local_id) {

		// Soft-deletes every product of a local category in one statement; the return value is the
		// category id passed in, not how many products were flagged.
		ContentValues values = new ContentValues();
		values.put("is_deleted", 1);

		long cnt = database.update("product", values, "cat_local_id =?",
				new String[] { "" + category_local_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return category_local_id;
	}

	/**
	 * @param sub_category_local_id
	 * @return
	 */
	public long update_delete_status_from_sub_category(int sub_category_local_id) {

		// Sub-category counterpart of the method above, flagging every product whose
		// sub_cat_local_id matches and returning the given id.
		ContentValues values = new ContentValues();
		values.put("is_deleted", 1);

		long cnt = database.update("product", values, "sub_cat_local_id =?",
				new String[] { "" + sub_category_local_id });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return sub_category_local_id;
	}

	/**Delete from product table
	 * 
	 * @param product
	 * @return
	 */
	public int delete(Product product) {
		// Hard delete: the row is removed outright, so unlike update_delete_status it never
		// appears in getProductsDeletePendingToSync; returns the number of rows removed, 0 when
		// the local_id is unknown.
		return database.delete("product", WHERE_ID_EQUALS,
				new String[] { "" + product.getLocal_id() });
	}

	/**Delete from product table using product local id
	 * 
	 * @param product_localID
	 * @return
	 */
	public int delete(int product_localID) {
		// Same hard delete keyed directly on a local id, for callers that hold no Product object.
		return database.delete("product", WHERE_ID_EQUALS, new String[] { ""
				+ product_localID });
	}

	/**Delete from product table using category id 
	 * 
	 * @param category_localID
	 * @return
	 */
	public int deleteByCatId(int category_localID) {
		// Removes every product under the local category regardless of is_deleted and returns how
		// many rows were removed.
		return database.delete("product", "cat_local_id" + " =?", new String[] { ""
				+ category_localID });
	}

	/**Delete from product table using subcategory id 
	 * 
	 * @param sub_category_localID
	 * @return
	 */
	public int deleteBySubCatId(int sub_category_localID) {
		// Removes every product under the local sub category regardless of is_deleted and returns
		// the number removed.
		return database.delete("product", "sub_cat_local_id" + " =?",
				new String[] { "" + sub_category_localID });
	}

	/**Get list of all Products
	 * 
	 * @return list of all products
	 */
	public ArrayList<Product> getProducts() {

		ArrayList<Product> products = new ArrayList<Product>();

		// Projection shared by the full-row readers: positions 0 to 29 are read by index below, so
		// inserting, removing or reordering a name here shifts every later getX(n) call and must
		// be mirrored in each reader. Soft-deleted rows are excluded and no ORDER BY is given, so
		// row order is whatever SQLite returns.
		Cursor c = database.query("product", new String[] { "local_id",
				"server_id", "cat_local_id", "cat_server_id",
				"sub_cat_local_id", "sub_cat_server_id", "name",
				"sales_price", "purchase_price", "opening_stock_quantity",
				"date_of_opening_stock", "opening_stock_value",
				"total_sales_quantity", "total_sales_value",
				"total_purchase_quantity", "total_purchase_value",
				"total_consumption_quantity", "total_consumption_value",
				"closing_stock_quantity", "closing_stock_value", "is_update",
				"created_date", "unique_code", "location_wise_product_id",

				"parent_shopid", "parent_product_id ",
				"parent_product_location_id ", "MRP ", "retailer_price ",
				"reOrderDays ", }, "is_deleted=0", null, null, null, null);

		// moveToNext starts before the first row, so the loop visits each row once and an empty
		// result leaves the list empty rather than null.
		while (c.moveToNext()) {

			Product product = new Product();
			// local_id, the two local category ids, is_update and location_wise_product_id are
			// read with getInt and every other column with getString; index 1, server_id, is
			// loaded through setId.
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setCat_local_id(c.getInt(2));
			product.setCategoryId(c.getString(3));
			product.setSub_cat_local_id(c.getInt(4));
			product.setSubCategoryId(c.getString(5));
			product.setName(c.getString(6));
			product.setSalesPrice(c.getString(7));
			product.setPurchasePrice(c.getString(8));
			product.setOpeningStockQuantity(c.getString(9));
			product.setDateOfOpeningStock(c.getString(10));
			product.setOpeningStockValue(c.getString(11));
			product.setTotalSalesQuantity(c.getString(12));
			product.setTotalSalesValue(c.getString(13));
			product.setTotalPurchaseQuantity(c.getString(14));
			product.setTotalPurchaseValue(c.getString(15));
			product.setTotalConsumptionQuantity(c.getString(16));
			product.setTotalConsumptionValue(c.getString(17));
			product.setClosingStockQuantity(c.getString(18));
			product.setClosingStockValue(c.getString(19));
			product.setIsUpdated(c.getInt(20));
			product.setCreatedAt(c.getString(21));
			product.setUniqueCode(c.getString(22));
			product.setLocation_wise_product_id(c.getInt(23));

			product.setParent_shopid(c.getString(24));
			product.setParent_product_id(c.getString(25));
			product.setParent_product_location_id(c.getString(26));

			product.setMRP(c.getString(27));
			product.setRetailer_price(c.getString(28));
			product.setReOrderDays(c.getString(29));

			products.add(product);

		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return products;
	}

	/**Get Product by Id
	 * 
	 * @param id
	 * @return product
	 */
	public Product getProductById(String id) {

		// Starts from an empty Product so a missing or soft-deleted id yields a blank object,
		// never null; callers cannot detect a miss with a null check.
		Product product = new Product();

	

		// The id String is passed as a selection argument against local_id, so "7" returns the row
		// with local_id 7 provided it is not soft-deleted.
		Cursor c = database.query("product", new String[] { "local_id",
				"server_id", "cat_local_id", "cat_server_id",
				"sub_cat_local_id", "sub_cat_server_id", "name",
				"sales_price", "purchase_price", "opening_stock_quantity",
				"date_of_opening_stock", "opening_stock_value",
				"total_sales_quantity", "total_sales_value",
				"total_purchase_quantity", "total_purchase_value",
				"total_consumption_quantity", "total_consumption_value",
				"closing_stock_quantity", "closing_stock_value", "is_update",
				"created_date", "unique_code", "location_wise_product_id",

				"parent_shopid", "parent_product_id ",
				"parent_product_location_id ", "MRP ", "retailer_price ",
				"reOrderDays " }, "is_deleted=0 AND local_id" + "=?",
				new String[] { String.valueOf(id) }, null, null, null);

		// An if rather than a while: at most the first matching row is mapped into the result.
		if (c.moveToNext()) {

			product = new Product();
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setCat_local_id(c.getInt(2));
			product.setCategoryId(c.getString(3));
			product.setSub_cat_local_id(c.getInt(4));
			product.setSubCategoryId(c.getString(5));
			product.setName(c.getString(6));
			product.setSalesPrice(c.getString(7));
			product.setPurchasePrice(c.getString(8));
			product.setOpeningStockQuantity(c.getString(9));
			product.setDateOfOpeningStock(c.getString(10));
			product.setOpeningStockValue(c.getString(11));
			product.setTotalSalesQuantity(c.getString(12));
			product.setTotalSalesValue(c.getString(13));
			product.setTotalPurchaseQuantity(c.getString(14));
			product.setTotalPurchaseValue(c.getString(15));
			product.setTotalConsumptionQuantity(c.getString(16));
			product.setTotalConsumptionValue(c.getString(17));
			product.setClosingStockQuantity(c.getString(18));
			product.setClosingStockValue(c.getString(19));
			product.setIsUpdated(c.getInt(20));
			product.setCreatedAt(c.getString(21));
			product.setUniqueCode(c.getString(22));
			product.setLocation_wise_product_id(c.getInt(23));

			product.setParent_shopid(c.getString(24));
			product.setParent_product_id(c.getString(25));
			product.setParent_product_location_id(c.getString(26));

			product.setMRP(c.getString(27));
			product.setRetailer_price(c.getString(28));
			product.setReOrderDays(c.getString(29));

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return product;
	}

	
	/** Return Product purchase price:
	 * 
	 * @param id
	 * @return Product purchase price:
	 */
	public Product getProductPurchasePrice(int id) {

		// Another empty-object default, but only local_id, server_id and purchase_price are ever
		// filled, so every other field of the result stays as a new Product holds it.
		Product product = new Product();

	

		// Here the int id is written into the selection text directly, so id 7 gives is_deleted=0
		// AND local_id=7 and no selection arguments are passed.
		Cursor c = database.query("product", new String[] { "local_id",
				"server_id","purchase_price"}, 
				"is_deleted=0 AND local_id" + "=" + id,
				null, null, null, null);

		if (c.moveToNext()) {
			product = new Product();
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setPurchasePrice(c.getString(2));

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return product;
	}

	/**Get list of latest products
	 * 
	 * @return list of latest products
	 */
	public ArrayList<Product> getLatestProducts() {

		ArrayList<Product> products = new ArrayList<Product>();

	

		// Same projection and filter as getProducts, ordered by created_date descending so the
		// highest stored created_date values come first, which is newest first only if the stored
		// values compare in creation order.
		Cursor c = database.query("product", new String[] { "local_id",
				"server_id", "cat_local_id", "cat_server_id",
				"sub_cat_local_id", "sub_cat_server_id", "name",
				"sales_price", "purchase_price", "opening_stock_quantity",
				"date_of_opening_stock", "opening_stock_value",
				"total_sales_quantity", "total_sales_value",
				"total_purchase_quantity", "total_purchase_value",
				"total_consumption_quantity", "total_consumption_value",
				"closing_stock_quantity", "closing_stock_value", "is_update",
				"created_date", "unique_code", "location_wise_product_id",

				"parent_shopid", "parent_product_id ",
				"parent_product_location_id ", "MRP ", "retailer_price ",
				"reOrderDays " }, "is_deleted=0", null, null, null,
				"created_date DESC");

		while (c.moveToNext()) {

			Product product = new Product();
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setCat_local_id(c.getInt(2));
			product.setCategoryId(c.getString(3));
			product.setSub_cat_local_id(c.getInt(4));
			product.setSubCategoryId(c.getString(5));
			product.setName(c.getString(6));
			product.setSalesPrice(c.getString(7));
			product.setPurchasePrice(c.getString(8));
			product.setOpeningStockQuantity(c.getString(9));
			product.setDateOfOpeningStock(c.getString(10));
			product.setOpeningStockValue(c.getString(11));
			product.setTotalSalesQuantity(c.getString(12));
			product.setTotalSalesValue(c.getString(13));
			product.setTotalPurchaseQuantity(c.getString(14));
			product.setTotalPurchaseValue(c.getString(15));
			product.setTotalConsumptionQuantity(c.getString(16));
			product.setTotalConsumptionValue(c.getString(17));
			product.setClosingStockQuantity(c.getString(18));
			product.setClosingStockValue(c.getString(19));
			product.setIsUpdated(c.getInt(20));
			product.setCreatedAt(c.getString(21));
			product.setUniqueCode(c.getString(22));
			product.setLocation_wise_product_id(c.getInt(23));

			product.setParent_shopid(c.getString(24));
			product.setParent_product_id(c.getString(25));
			product.setParent_product_location_id(c.getString(26));

			product.setMRP(c.getString(27));
			product.setRetailer_price(c.getString(28));
			product.setReOrderDays(c.getString(29));

			products.add(product);

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return products;

	}


	/**Get list of products which are pending for sync with server
	 * 
	 * @return list of products
	 */
	public ArrayList<Product> getProductsPendingToSync() {

		ArrayList<Product> products = new ArrayList<Product>();

		// Unlike the plain readers, this one catches any exception from the query or the mapping,
		// prints it and returns whatever products were collected so far, possibly none.
		try {

			// Selects on is_update=1 alone, so rows that are soft-deleted but still flagged are
			// returned too; is_deleted is not in the projection, so callers cannot see it on these
			// objects.
			Cursor c = database.query("product", new String[] { "local_id",
					"server_id", "cat_local_id", "cat_server_id",
					"sub_cat_local_id", "sub_cat_server_id", "name",
					"sales_price", "purchase_price", "opening_stock_quantity",
					"date_of_opening_stock", "opening_stock_value",
					"total_sales_quantity", "total_sales_value",
					"total_purchase_quantity", "total_purchase_value",
					"total_consumption_quantity", "total_consumption_value",
					"closing_stock_quantity", "closing_stock_value",
					"is_update", "created_date", "unique_code",
					"location_wise_product_id",

					"parent_shopid", "parent_product_id ",
					"parent_product_location_id ", "MRP ", "retailer_price ",
					"reOrderDays " }, "is_update=1",

			null, null, null, null);

			// The count check only skips the loop on an empty result, which moveToNext would
			// already do on its own.
			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {

					Product product = new Product();
					product.setLocal_id(c.getInt(0));
					product.setId(c.getString(1));
					product.setCat_local_id(c.getInt(2));
					product.setCategoryId(c.getString(3));
					product.setSub_cat_local_id(c.getInt(4));
					product.setSubCategoryId(c.getString(5));
					product.setName(c.getString(6));
					product.setSalesPrice(c.getString(7));
					product.setPurchasePrice(c.getString(8));
					product.setOpeningStockQuantity(c.getString(9));
					product.setDateOfOpeningStock(c.getString(10));
					product.setOpeningStockValue(c.getString(11));
					product.setTotalSalesQuantity(c.getString(12));
					product.setTotalSalesValue(c.getString(13));
					product.setTotalPurchaseQuantity(c.getString(14));
					product.setTotalPurchaseValue(c.getString(15));
					product.setTotalConsumptionQuantity(c.getString(16));
					product.setTotalConsumptionValue(c.getString(17));
					product.setClosingStockQuantity(c.getString(18));
					product.setClosingStockValue(c.getString(19));
					product.setIsUpdated(c.getInt(20));
					product.setCreatedAt(c.getString(21));
					product.setUniqueCode(c.getString(22));
					product.setLocation_wise_product_id(c.getInt(23));
					product.setParent_shopid(c.getString(24));
					product.setParent_product_id(c.getString(25));
					product.setParent_product_location_id(c.getString(26));

					product.setMRP(c.getString(27));
					product.setRetailer_price(c.getString(28));
					product.setReOrderDays(c.getString(29));

					products.add(product);

				}

			}
			if (c != null && !c.isClosed()) {
				c.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return products;

	}


	
	/**Get list of deleted products for sync 
	 * 
	 * @return
	 */
	public ArrayList<Product> getProductsDeletePendingToSync() {

		ArrayList<Product> products = new ArrayList<Product>();

		try {

			// Selects every soft-deleted row, flagged for update or not; nothing here resets
			// is_deleted to 0, so a row keeps appearing until one of the delete methods removes
			// it.
			Cursor c = database.query("product", new String[] { "local_id",
					"server_id", "cat_local_id", "cat_server_id",
					"sub_cat_local_id", "sub_cat_server_id", "name",
					"sales_price", "purchase_price", "opening_stock_quantity",
					"date_of_opening_stock", "opening_stock_value",
					"total_sales_quantity", "total_sales_value",
					"total_purchase_quantity", "total_purchase_value",
					"total_consumption_quantity", "total_consumption_value",
					"closing_stock_quantity", "closing_stock_value",
					"is_update", "created_date", "unique_code",
					"location_wise_product_id",

					"parent_shopid", "parent_product_id ",
					"parent_product_location_id ", "MRP ", "retailer_price ",
					"reOrderDays " }, "is_deleted=1",

			null, null, null, null);

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {

					Product product = new Product();
					product.setLocal_id(c.getInt(0));
					product.setId(c.getString(1));
					product.setCat_local_id(c.getInt(2));
					product.setCategoryId(c.getString(3));
					product.setSub_cat_local_id(c.getInt(4));
					product.setSubCategoryId(c.getString(5));
					product.setName(c.getString(6));
					product.setSalesPrice(c.getString(7));
					product.setPurchasePrice(c.getString(8));
					product.setOpeningStockQuantity(c.getString(9));
					product.setDateOfOpeningStock(c.getString(10));
					product.setOpeningStockValue(c.getString(11));
					product.setTotalSalesQuantity(c.getString(12));
					product.setTotalSalesValue(c.getString(13));
					product.setTotalPurchaseQuantity(c.getString(14));
					product.setTotalPurchaseValue(c.getString(15));
					product.setTotalConsumptionQuantity(c.getString(16));
					product.setTotalConsumptionValue(c.getString(17));
					product.setClosingStockQuantity(c.getString(18));
					product.setClosingStockValue(c.getString(19));
					product.setIsUpdated(c.getInt(20));
					product.setCreatedAt(c.getString(21));
					product.setUniqueCode(c.getString(22));
					product.setLocation_wise_product_id(c.getInt(23));

					product.setParent_shopid(c.getString(24));
					product.setParent_product_id(c.getString(25));
					product.setParent_product_location_id(c.getString(26));

					product.setMRP(c.getString(27));
					product.setRetailer_price(c.getString(28));
					product.setReOrderDays(c.getString(29));

					products.add(product);

				}

			}
			if (c != null && !c.isClosed()) {
				c.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return products;

	}

	
	/**Return list of products using sub category ID
	 * 
	 * @param sub_cat_id
	 * @return list of products
	 */
	public ArrayList<Product> getProductsFromSubCategory(String sub_cat_id) {

		ArrayList<Product> products = new ArrayList<Product>();

	

		// sub_cat_id is matched against sub_cat_local_id, not the server id; String.valueOf turns
		// a null argument into the text "null", so a null id is sent as that literal rather than
		// failing.
		Cursor c = database.query("product", new String[] { "local_id",
				"server_id", "cat_local_id", "cat_server_id",
				"sub_cat_local_id", "sub_cat_server_id", "name",
				"sales_price", "purchase_price", "opening_stock_quantity",
				"date_of_opening_stock", "opening_stock_value",
				"total_sales_quantity", "total_sales_value",
				"total_purchase_quantity", "total_purchase_value",
				"total_consumption_quantity", "total_consumption_value",
				"closing_stock_quantity", "closing_stock_value", "is_update",
				"created_date", "unique_code", "location_wise_product_id",

				"parent_shopid", "parent_product_id ",
				"parent_product_location_id ", "MRP ", "retailer_price ",
				"reOrderDays " }, "sub_cat_local_id" + "=?"
				+ "  AND is_deleted=0", new String[] { String.valueOf(sub_cat_id) }, null, null, null);

		while (c.moveToNext()) {

			Product product = new Product();
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setCat_local_id(c.getInt(2));
			product.setCategoryId(c.getString(3));
			product.setSub_cat_local_id(c.getInt(4));
			product.setSubCategoryId(c.getString(5));
			product.setName(c.getString(6));
			product.setSalesPrice(c.getString(7));
			product.setPurchasePrice(c.getString(8));

			product.setOpeningStockQuantity(c.getString(9));
			product.setDateOfOpeningStock(c.getString(10));
			product.setOpeningStockValue(c.getString(11));

			product.setTotalSalesQuantity(c.getString(12));
			product.setTotalSalesValue(c.getString(13));
			product.setTotalPurchaseQuantity(c.getString(14));
			product.setTotalPurchaseValue(c.getString(15));
			product.setTotalConsumptionQuantity(c.getString(16));
			product.setTotalConsumptionValue(c.getString(17));
			product.setClosingStockQuantity(c.getString(18));
			product.setClosingStockValue(c.getString(19));
			product.setIsUpdated(c.getInt(20));
			product.setCreatedAt(c.getString(21));
			product.setUniqueCode(c.getString(22));
			product.setLocation_wise_product_id(c.getInt(23));

			product.setParent_shopid(c.getString(24));
			product.setParent_product_id(c.getString(25));
			product.setParent_product_location_id(c.getString(26));

			product.setMRP(c.getString(27));
			product.setRetailer_price(c.getString(28));
			product.setReOrderDays(c.getString(29));

			products.add(product);

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return products;
	}

	/**Get list of products from category
	 * 
	 * @param category_id
	 * @return
	 */
	public ArrayList<Product> getProductsFromCategory(String category_id) {

		ArrayList<Product> products = new ArrayList<Product>();

	

		// Category counterpart of getProductsFromSubCategory, matching cat_local_id, so it returns
		// live products from every sub category of that local category.
		Cursor c = database.query("product", new String[] { "local_id",
				"server_id", "cat_local_id", "cat_server_id",
				"sub_cat_local_id", "sub_cat_server_id", "name",
				"sales_price", "purchase_price", "opening_stock_quantity",
				"date_of_opening_stock", "opening_stock_value",
				"total_sales_quantity", "total_sales_value",
				"total_purchase_quantity", "total_purchase_value",
				"total_consumption_quantity", "total_consumption_value",
				"closing_stock_quantity", "closing_stock_value", "is_update",
				"created_date", "unique_code", "location_wise_product_id",

				"parent_shopid", "parent_product_id ",
				"parent_product_location_id ", "MRP ", "retailer_price ",
				"reOrderDays " }, "cat_local_id" + "=?"
				+ "  AND is_deleted=0", new String[] { String.valueOf(category_id) }, null, null, null);

		while (c.moveToNext()) {

			Product product = new Product();
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setCat_local_id(c.getInt(2));
			product.setCategoryId(c.getString(3));
			product.setSub_cat_local_id(c.getInt(4));
			product.setSubCategoryId(c.getString(5));
			product.setName(c.getString(6));
			product.setSalesPrice(c.getString(7));
			product.setPurchasePrice(c.getString(8));

			product.setOpeningStockQuantity(c.getString(9));
			product.setDateOfOpeningStock(c.getString(10));
			product.setOpeningStockValue(c.getString(11));

			product.setTotalSalesQuantity(c.getString(12));
			product.setTotalSalesValue(c.getString(13));
			product.setTotalPurchaseQuantity(c.getString(14));
			product.setTotalPurchaseValue(c.getString(15));
			product.setTotalConsumptionQuantity(c.getString(16));
			product.setTotalConsumptionValue(c.getString(17));
			product.setClosingStockQuantity(c.getString(18));
			product.setClosingStockValue(c.getString(19));
			product.setIsUpdated(c.getInt(20));
			product.setCreatedAt(c.getString(21));
			product.setUniqueCode(c.getString(22));
			product.setLocation_wise_product_id(c.getInt(23));

			product.setParent_shopid(c.getString(24));
			product.setParent_product_id(c.getString(25));
			product.setParent_product_location_id(c.getString(26));

			product.setMRP(c.getString(27));
			product.setRetailer_price(c.getString(28));
			product.setReOrderDays(c.getString(29));

			products.add(product);

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return products;
	}

	/** Return list of products whose opening stock is marked as updated
	 * 
	 * @return
	 */
	public ArrayList<Product> getPendingOpeningStockProducts() {

		ArrayList<Product> products = new ArrayList<Product>();

		// Only server_id, opening_stock_quantity and date_of_opening_stock are read, with the
		// server id going into setId; the status filter does not check is_deleted, so soft-deleted
		// rows with status 1 are returned too.
		Cursor c = database.query("product", new String[] { "server_id",
				"opening_stock_quantity", "date_of_opening_stock" },
				"opening_stock_update_status=1", null, null, null, null);

		if (c.getCount() > 0) {
			while (c.moveToNext()) {

				Product product = new Product();
				product.setId(c.getString(0));
				product.setOpeningStockQuantity(c.getString(1));
				product.setDateOfOpeningStock(c.getString(2));

				products.add(product);

			}

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return products;

	}

	/**Check if product name already exist under category and subcategory
	 * 
	 * @param name
	 * @param category
	 * @param subCategory
	 * @return
	 */
	public boolean checkIfProductNameAlreadyUsed(String name, String category,String subCategory) {

		// COLLATE NOCASE makes the name comparison ignore case for ASCII letters, so "Milk" and
		// "milk" clash within the same category and sub category pair; the same name under a
		// different local category or sub category is allowed, as are names held only by
		// soft-deleted rows.
		String name_query = "Select * from product where name =? COLLATE NOCASE and cat_local_id = ? and sub_cat_local_id = ? and is_deleted=0";

		// category and subCategory are compared with cat_local_id and sub_cat_local_id, so callers
		// pass local ids as text.
		Cursor c = database.rawQuery(name_query, new String[] { name,
				String.valueOf(category), String.valueOf(subCategory) });

		// Only the row count is used; any live match, one row or several, gives true.
		int count = c.getCount();
		if (count <= 0) {
			c.close();
			return false;
		} else {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			return true;
		}

	}

	// --------------------------------CHECK PRODUCT ID
	// ----------------------------------
	public boolean checkProductId(String product_ServerID) {
		String tag = "checkProductId: ";
		// No is_deleted filter here, so a product deleted locally but not yet removed from the
		// table still makes this return true for its server id.
		String id_query = "Select * from product where server_id =? ";
		Log.d(TAG, tag + id_query);

		Cursor c = database.rawQuery(id_query,
				new String[] { product_ServerID });

		int count = c.getCount();
		if (count <= 0) {
			c.close();
			return false;
		} else {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			return true;

		}

	}

	/**Return product name using Id
	 * 
	 * @param id
	 * @return
	 */
	public String getProductNameFromId(String id) {

		// Starts as an empty string, which is returned when no live row has that server_id;
		// otherwise the first match's name is returned.
		String name = "";
		Cursor c = database.query("product", new String[] { "name" },
				"is_deleted=0 AND server_id" + "=?", new String[] { String.valueOf(id) }, null, null, null);

		if (c.moveToNext()) {
			name = c.getString(0);

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return name;
	}

	/**Return product code using Id
	 * 
	 * @param id
	 * @return
	 */
	public String getProductCodeFromId(String id) {

		// Same lookup as getProductNameFromId, keyed on server_id among live rows, returning
		// unique_code instead of the name.
		String code = "";
		Cursor c = database.query("product", new String[] { "unique_code" },
				"is_deleted=0 AND server_id" + "=?", new String[] { String.valueOf(id) }, null, null, null);

		if (c.moveToNext()) {
			code = c.getString(0);
		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return code;
	}

	/**Return product local ID using Id
	 * 
	 * @param id
	 * @return
	 */
	public String getProductLocalID(String id) {

		// local_id comes back as text, with an empty string when no live row has that server_id.
		String localId = "";
		Cursor c = database.query("product", new String[] { "local_id" },
				"is_deleted=0 AND server_id" + "=?", new String[] { String.valueOf(id) }, null, null, null);

		if (c.moveToNext()) {
			localId = c.getString(0);
		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return localId;
	}

	/**Update product values in database
	 * 
	 * @param product
	 * @return
	 */
	public long updateByServerID(Product product) {

		// Server-side edit applied by server_id: catalogue fields and is_update are overwritten
		// while the local category ids, stock and totals stay as stored; a Product whose
		// getProductId is 120 updates the row with server_id 120, and the count is 0 if no such
		// row exists yet.
		ContentValues values = new ContentValues();
		values.put("cat_server_id", product.getCategoryId());
		values.put("sub_cat_server_id", product.getSubCategoryId());
		values.put("name", product.getName());
		values.put("unique_code", product.getUniqueCode());
		values.put("sales_price", product.getSalesPrice());
		values.put("purchase_price", product.getPurchasePrice());
		values.put("is_update", product.getIsUpdated());

		values.put("MRP ", product.getMRP());
		values.put("retailer_price ", product.getRetailer_price());
		values.put("reOrderDays ", product.getReOrderDays());

		long cnt = database.update("product", values, "server_id" + " =?",
				new String[] { "" + product.getProductId() });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}

	/**Get product using server ID
	 * 
	 * @param id
	 * @return
	 */
	public Product getProductByServerId(String id) {

		// Full-row counterpart of getProductNameFromId: matches server_id among live rows and
		// returns an empty Product, not null, when none matches.
		Product product = new Product();

		

		Cursor c = database.query("product", new String[] { "local_id",
				"server_id", "cat_local_id", "cat_server_id",
				"sub_cat_local_id", "sub_cat_server_id", "name",
				"sales_price", "purchase_price", "opening_stock_quantity",
				"date_of_opening_stock", "opening_stock_value",
				"total_sales_quantity", "total_sales_value",
				"total_purchase_quantity", "total_purchase_value",
				"total_consumption_quantity", "total_consumption_value",
				"closing_stock_quantity", "closing_stock_value", "is_update",
				"created_date", "unique_code", "location_wise_product_id",

				"parent_shopid", "parent_product_id ",
				"parent_product_location_id ", "MRP ", "retailer_price ",
				"reOrderDays " }, "is_deleted=0 AND server_id" + "=?",

		new String[] { String.valueOf(id) }, null, null, null);

		if (c.moveToNext()) {

			product = new Product();
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setCat_local_id(c.getInt(2));
			product.setCategoryId(c.getString(3));
			product.setSub_cat_local_id(c.getInt(4));
			product.setSubCategoryId(c.getString(5));
			product.setName(c.getString(6));
			product.setSalesPrice(c.getString(7));
			product.setPurchasePrice(c.getString(8));

			product.setOpeningStockQuantity(c.getString(9));
			product.setDateOfOpeningStock(c.getString(10));
			product.setOpeningStockValue(c.getString(11));

			product.setTotalSalesQuantity(c.getString(12));
			product.setTotalSalesValue(c.getString(13));
			product.setTotalPurchaseQuantity(c.getString(14));
			product.setTotalPurchaseValue(c.getString(15));
			product.setTotalConsumptionQuantity(c.getString(16));
			product.setTotalConsumptionValue(c.getString(17));
			product.setClosingStockQuantity(c.getString(18));
			product.setClosingStockValue(c.getString(19));
			product.setIsUpdated(c.getInt(20));
			product.setCreatedAt(c.getString(21));
			product.setUniqueCode(c.getString(22));
			product.setLocation_wise_product_id(c.getInt(23));
			product.setParent_shopid(c.getString(24));
			product.setParent_product_id(c.getString(25));
			product.setParent_product_location_id(c.getString(26));

			product.setMRP(c.getString(27));
			product.setRetailer_price(c.getString(28));
			product.setReOrderDays(c.getString(29));

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return product;
	}
	
	/**Get product object using Unique Code
	 * 
	 * @param uniqueCode
	 * @return
	 */
	public Product getProductFromUniqueCode(String uniqueCode) {

		Product product = new Product();

	

		// Looks up a live row by unique_code; if several rows share the code only the first one
		// returned is mapped.
		Cursor c = database.query("product", new String[] { "local_id",
				"server_id", "cat_local_id", "cat_server_id",
				"sub_cat_local_id", "sub_cat_server_id", "name",
				"sales_price", "purchase_price", "opening_stock_quantity",
				"date_of_opening_stock", "opening_stock_value",
				"total_sales_quantity", "total_sales_value",
				"total_purchase_quantity", "total_purchase_value",
				"total_consumption_quantity", "total_consumption_value",
				"closing_stock_quantity", "closing_stock_value", "is_update",
				"created_date", "unique_code", "location_wise_product_id",

				"parent_shopid", "parent_product_id ",
				"parent_product_location_id ", "MRP ", "retailer_price ",
				"reOrderDays " }, "is_deleted=0 AND unique_code" + "=?",
				new String[] { String.valueOf(uniqueCode) }, null, null, null);

		if (c.moveToNext()) {

			product = new Product();
			product.setLocal_id(c.getInt(0));
			product.setId(c.getString(1));
			product.setCat_local_id(c.getInt(2));
			product.setCategoryId(c.getString(3));
			product.setSub_cat_local_id(c.getInt(4));
			product.setSubCategoryId(c.getString(5));
			product.setName(c.getString(6));
			product.setSalesPrice(c.getString(7));
			product.setPurchasePrice(c.getString(8));
			product.setOpeningStockQuantity(c.getString(9));
			product.setDateOfOpeningStock(c.getString(10));
			product.setOpeningStockValue(c.getString(11));
			product.setTotalSalesQuantity(c.getString(12));
			product.setTotalSalesValue(c.getString(13));
			product.setTotalPurchaseQuantity(c.getString(14));
			product.setTotalPurchaseValue(c.getString(15));
			product.setTotalConsumptionQuantity(c.getString(16));
			product.setTotalConsumptionValue(c.getString(17));
			product.setClosingStockQuantity(c.getString(18));
			product.setClosingStockValue(c.getString(19));
			product.setIsUpdated(c.getInt(20));
			product.setCreatedAt(c.getString(21));
			product.setUniqueCode(c.getString(22));
			product.setLocation_wise_product_id(c.getInt(23));
			product.setParent_shopid(c.getString(24));
			product.setParent_product_id(c.getString(25));
			product.setParent_product_location_id(c.getString(26));

			product.setMRP(c.getString(27));
			product.setRetailer_price(c.getString(28));
			product.setReOrderDays(c.getString(29));

		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return product;
	}

	/**Update the list of all quantity values in database using server ID
	 * 
	 * @param totalPurchaseQuantity
	 * @param totalPurchaseValue
	 * @param closingStockQuantity
	 * @param closingStockValue
	 * @param productID
	 * @return
	 */
	public long updatePurchaseQtyAndValueFromServerID(
			String totalPurchaseQuantity, String totalPurchaseValue,
			String closingStockQuantity, String closingStockValue,
			int productID) {

		// Same four columns as updatePurchaseQtyAndValue but keyed by server_id, for callers that
		// hold only the server's product id; the int is converted to text for the argument.
		ContentValues values = new ContentValues();
		values.put("total_purchase_quantity", totalPurchaseQuantity);
		values.put("total_purchase_value", totalPurchaseValue);
		values.put("closing_stock_quantity", closingStockQuantity);
		values.put("closing_stock_value", closingStockValue);

		long cnt = database.update("product", values, "server_id =?",
				new String[] { "" + productID });
		Log.d(TAG+" Update Result:", "=" + cnt);

		return cnt;
	}

	/**Return product server ID using local ID
	 * 
	 * @param local_id
	 * @return
	 */
	public String getProductServerID(String local_id) {

		// Reverse of getProductLocalID: local id in, server_id out as text, or an empty string
		// when no live row matches.
		String product_server_id = "";
		Cursor c = database.query("product", new String[] { "server_id" },
				"is_deleted=0 AND local_id" + "=?", new String[] { String.valueOf(local_id) }, null, null, null);

		if (c.moveToNext()) {
			product_server_id = c.getString(0);
		}

		if (c != null && !c.isClosed()) {
			c.close();
		}

		return product_server_id;
	}

	/**
	 * @param id
	 * @return
	 */
	public String getProductSalesPriceFromId(String id) {

		// Reads sales_price of the first live row with that server_id, returning an empty string
		// when none matches.
		String sales_price = "";
		Cursor c = database.query("product", new String[] { "sales_price" },
				"is_deleted=0 AND server_id" + "=?", new String[] { String.valueOf(id) }, null, null, null);

		if (c.moveToNext()) {
			sales_price = c.getString(0);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return sales_price;
	}

	/**Get product purchase price using Id
	 * 
	 * @param id
	 * @return
	 */
	public String getProductPurchasePriceFromId(String id) {

		String purchase_price = "";

		

		// Keyed on server_id and returning only the price string, unlike getProductPurchasePrice,
		// which keys on local_id and returns a Product.
		Cursor c = database.query("product", new String[] { "purchase_price" },
				"is_deleted=0 AND server_id" + "=?", new String[] { String.valueOf(id) }, null, null, null);

		if (c.moveToNext()) {
			purchase_price = c.getString(0);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return purchase_price;
	}

	/**Check if product is being used then returns true
	 * 
	 * @param product_ID
	 * @return
	 */
	public boolean isProductUsed(String product_ID) {
		boolean isUsed = false;

	

		// The same id is matched against product_id in sales_order_product and against
		// server_product_id in customer_sale_product; the product counts as used if either table
		// has at least one matching row.
		Cursor c1 = database.query("sales_order_product",
				new String[] { "server_id" }, "product_id=?",
				new String[] { String.valueOf(product_ID) }, null, null, null, null);

		// moveToFirst is true exactly when the cursor has a row, so the first table alone can set
		// the result.
		isUsed = c1.moveToFirst();

		if (c1 != null && !c1.isClosed()) {
			c1.close();
		}

		// The second query still runs when the first already found a row; it can only turn the
		// result to true, never back to false.
		Cursor c2 = database.query("customer_sale_product",
				new String[] { "server_id" }, "server_product_id=?",
						new String[] { String.valueOf(product_ID) }, null, null, null, null);

		if (c2.moveToFirst()) {
			isUsed = true;
		}

		if (c2 != null && !c2.isClosed()) {
			c2.close();
		}

		return isUsed;
	}

}
