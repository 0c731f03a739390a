/*
 * Reads and writes the customer_sale_product table through the database handle inherited from
 * SmartShopDBDAO; each row is one product line of a sale. Lines are stored from a
 * CustomerSaleProduct model by save or saveWithUpdate. They are read back into that model by local
 * sale id, row id or server id, or read as column-name maps joined with product and category
 * names. Each reference (customer, product, category, sub-category, sale) is kept as both a local
 * and a server column, and most update methods copy one side onto the other by matching the side
 * already known. Aggregate queries sum quantity per line or per product over a date window.
 */
package com.dratatia.SalesBilling;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.CustomerSaleProduct;

import util.SmartShopUtil;

/**
 * Holds no state besides TAG and works directly on the inherited database. Each method that opens
 * a cursor closes it before returning normally.
 */
public class CustomerSaleProductDAO extends SmartShopDBDAO {

	/**
	 * getClass() is used, so a subclass would log under its own simple name.
	 */
	private String TAG = getClass().getSimpleName();

	/**
	 * Used only by updateLiveID; the other local_id filters spell the condition out inline.
	 */
	private static final String WHERE_ID_EQUALS = "local_id" + " =?";


	/**
	 * The database handle used by every method comes from the SmartShopDBDAO parent built here.
	 */
	public CustomerSaleProductDAO(Context context)
	{
		super(context);
	}

	/**
	 * Maps each model field to its column, several under other names: offer_discount to
	 * sales_discount, total_amount to sales_total_amount, vat to gst and vat_amount to gst_amount.
	 * The read methods below must use the same pairing. local_id is not put. server_id is not
	 * checked, so saving the same model twice stores two rows; saveWithUpdate is the variant that
	 * reuses a row.
	 */
	public long save(CustomerSaleProduct customerSaleProduct) {
		ContentValues values = new ContentValues();
		values.put("server_id", customerSaleProduct.server_id);
		values.put("customer_local_id", customerSaleProduct.local_customer_id);
		values.put("customer_server_id", customerSaleProduct.server_customer_id);
		values.put("local_product_id", customerSaleProduct.local_product_id);
		values.put("server_product_id", customerSaleProduct.server_product_id);
		values.put("cat_local_id", customerSaleProduct.local_category_id);
		values.put("cat_server_id", customerSaleProduct.server_category_id);
		values.put("sub_cat_local_id", customerSaleProduct.local_sub_category_id);
		values.put("sub_cat_server_id", customerSaleProduct.server_sub_category_id);
		values.put("local_sales_id", customerSaleProduct.local_sales_id);
		values.put("server_sales_id", customerSaleProduct.server_sales_id);
		values.put("quantity", customerSaleProduct.quantity);
		values.put("amount", customerSaleProduct.amount);
		values.put("sales_discount", customerSaleProduct.offer_discount);
		values.put("final_amount", customerSaleProduct.final_amount);
		values.put("sales_total_amount", customerSaleProduct.total_amount);
		values.put("total_point", customerSaleProduct.total_points);
		values.put("cat_type", customerSaleProduct.cat_type);
		values.put("discount", customerSaleProduct.discount);
		values.put("gst", customerSaleProduct.vat);
		values.put("gst_amount", customerSaleProduct.vat_amount);
		values.put("cgst", customerSaleProduct.cgst);
		values.put("cgst_amount", customerSaleProduct.cgst_amount);
		values.put("sgst", customerSaleProduct.sgst);
		values.put("sgst_amount", customerSaleProduct.sgst_amount);
		values.put("paid_amount", customerSaleProduct.paid_amount);
		values.put("created_date", customerSaleProduct.created_date);
		values.put("igst", customerSaleProduct.igst);
		values.put("igst_amount", customerSaleProduct.igst_amount);
		values.put("igst_or_sgst", customerSaleProduct.igst_or_sgst);

		// Returns database.insert's result, which for an SQLiteDatabase is the new row id, or -1
		// when the insert fails.
		return database.insert("customer_sale_product", null,values);
	}

	/**
	 * Returns every line of one sale, matched on local_sales_id. An unknown id gives an empty
	 * list, not null. Values are read by position, so the projection and the getString indexes
	 * below must change together; index 0 is local_id.
	 */
	public ArrayList<CustomerSaleProduct> getCustomerSaleProduct(String salesLocalID) {
		ArrayList<CustomerSaleProduct> salesProducts = new ArrayList<CustomerSaleProduct>();
		// Prefixing "" turns a null salesLocalID into the text "null", so a null argument is bound
		// as that string rather than as SQL NULL.
		Cursor cursor = database.query("customer_sale_product", new String[]{"local_id",
						"server_id",//1
						"customer_local_id",//2
						"customer_server_id",//3
						"local_product_id",//4
						"server_product_id",//5
						"cat_local_id",//6
						"cat_server_id",//7
						"sub_cat_local_id",//8
						"sub_cat_server_id",//9
						"local_sales_id",//10
						"server_sales_id",//11
						"quantity",//12
						"amount",//13
						"sales_discount",//14
						"final_amount",//15
						"sales_total_amount",//16
						"total_point",//17
						"cat_type",//18
						"discount",//19
						"gst",//20
						"gst_amount",//21
						"cgst",//22
						"cgst_amount",//23
						"sgst",//24
						"sgst_amount",//25
						"paid_amount",//26
						"created_date",//27
						"igst",//28
						"igst_amount",//29
						"igst_or_sgst",//30
				}, "local_sales_id=?", new String[]{"" + salesLocalID},null,null, null);
		while (cursor.moveToNext()) {
			CustomerSaleProduct salesProduct = new CustomerSaleProduct();
			// Every column, numeric ones included, is copied as a String. With Android's SQLite
			// cursor a NULL column comes back as null.
			salesProduct.local_id = cursor.getString(0);
			salesProduct.server_id = cursor.getString(1);
			salesProduct.local_customer_id = cursor.getString(2);
			salesProduct.server_customer_id = cursor.getString(3);
			salesProduct.local_product_id = cursor.getString(4);
			salesProduct.server_product_id = cursor.getString(5);
			salesProduct.local_category_id = cursor.getString(6);
			salesProduct.server_category_id = cursor.getString(7);
			salesProduct.local_sub_category_id = cursor.getString(8);
			salesProduct.server_sub_category_id = cursor.getString(9);
			salesProduct.local_sales_id = cursor.getString(10);
			salesProduct.server_sales_id = cursor.getString(11);
			salesProduct.quantity = cursor.getString(12);
			salesProduct.amount = cursor.getString(13);
			salesProduct.offer_discount = cursor.getString(14);
			salesProduct.final_amount = cursor.getString(15);
			salesProduct.total_amount = cursor.getString(16);
			salesProduct.total_points = cursor.getString(17);
			salesProduct.cat_type = cursor.getString(18);
			salesProduct.discount = cursor.getString(19);
			salesProduct.vat = cursor.getString(20);
			salesProduct.vat_amount = cursor.getString(21);
			salesProduct.cgst = cursor.getString(22);
			salesProduct.cgst_amount = cursor.getString(23);
			salesProduct.sgst = cursor.getString(24);
			salesProduct.sgst_amount = cursor.getString(25);
			salesProduct.paid_amount = cursor.getString(26);
			salesProduct.created_date = cursor.getString(27);
			salesProduct.igst = cursor.getString(28);
			salesProduct.igst_amount = cursor.getString(29);
			salesProduct.igst_or_sgst = cursor.getString(30);

			salesProducts.add(salesProduct);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return salesProducts;
	}

	/**
	 * Looks up one line by local_id. It starts from an empty model and overwrites its fields for
	 * each matching row, so an id that matches nothing returns a model with no column fields set,
	 * not null. local_id is not in the projection, so this method never sets the returned object's
	 * local_id.
	 */
	public CustomerSaleProduct getCustomerSaleProductDetails(String id) {
		CustomerSaleProduct customerSaleProduct = new CustomerSaleProduct();
		Cursor cursor = database.query("customer_sale_product", new String[]{"server_id",//0
						"customer_local_id",//1
						"customer_server_id",//2
						"local_product_id",//3
						"server_product_id",//4
						"cat_local_id",//5
						"cat_server_id",//6
						"sub_cat_local_id",//7
						"sub_cat_server_id",//8
						"local_sales_id",//9
						"server_sales_id",//10
						"quantity",//11
						"amount",//12
						"sales_discount",//13
						"final_amount",//14
						"sales_total_amount",//15
						"total_point",//16
						"cat_type",//17
						"discount",//18
						"gst",//19
						"gst_amount",//20
						"cgst",//21
						"cgst_amount",//22
						"sgst",//23
						"sgst_amount",//24
						"paid_amount",//25
						"created_date",//26
						"igst",//27
						"igst_amount",//28
						"igst_or_sgst",//29

				}, "local_id=?", new String[]{"" + id},
				null, null, null);
		// Indexes here are one lower than in getCustomerSaleProduct because local_id is missing
		// from this projection; server_id is index 0.
		while (cursor.moveToNext()) {
			customerSaleProduct.server_id = cursor.getString(0);
			customerSaleProduct.local_customer_id = cursor.getString(1);
			customerSaleProduct.server_customer_id = cursor.getString(2);
			customerSaleProduct.local_product_id = cursor.getString(3);
			customerSaleProduct.server_product_id = cursor.getString(4);
			customerSaleProduct.local_category_id = cursor.getString(5);
			customerSaleProduct.server_category_id = cursor.getString(6);
			customerSaleProduct.local_sub_category_id = cursor.getString(7);
			customerSaleProduct.server_sub_category_id = cursor.getString(8);
			customerSaleProduct.local_sales_id = cursor.getString(9);
			customerSaleProduct.server_sales_id = cursor.getString(10);
			customerSaleProduct.quantity = cursor.getString(11);
			customerSaleProduct.amount = cursor.getString(12);
			customerSaleProduct.offer_discount = cursor.getString(13);
			customerSaleProduct.final_amount= cursor.getString(14);
			customerSaleProduct.total_amount = cursor.getString(15);
			customerSaleProduct.total_points = cursor.getString(16);
			customerSaleProduct.cat_type= cursor.getString(17);
			customerSaleProduct.discount = cursor.getString(18);
			customerSaleProduct.vat = cursor.getString(19);
			customerSaleProduct.vat_amount= cursor.getString(20);
			customerSaleProduct.cgst = cursor.getString(21);
			customerSaleProduct.cgst_amount = cursor.getString(22);
			customerSaleProduct.sgst = cursor.getString(23);
			customerSaleProduct.sgst_amount= cursor.getString(24);
			customerSaleProduct.paid_amount= cursor.getString(25);
			customerSaleProduct.created_date = cursor.getString(26);
			customerSaleProduct.igst = cursor.getString(27);
			customerSaleProduct.igst_amount = cursor.getString(28);
			customerSaleProduct.igst_or_sgst = cursor.getString(29);

		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return customerSaleProduct;
	}

	/**
	 * Same projection and mapping as getCustomerSaleProductDetails, but keyed by server_id. If
	 * several rows share one server_id, the fields end up holding the last row the cursor returns.
	 */
	public CustomerSaleProduct getCustomerSaleProductDetailsByServerId(String id) {
		CustomerSaleProduct customerSaleProduct = new CustomerSaleProduct();
		Cursor cursor = database.query("customer_sale_product", new String[]{"server_id",//0
						"customer_local_id",//1
						"customer_server_id",//2
						"local_product_id",//3
						"server_product_id",//4
						"cat_local_id",//5
						"cat_server_id",//6
						"sub_cat_local_id",//7
						"sub_cat_server_id",//8
						"local_sales_id",//9
						"server_sales_id",//10
						"quantity",//11
						"amount",//12
						"sales_discount",//13
						"final_amount",//14
						"sales_total_amount",//15
						"total_point",//16
						"cat_type",//17
						"discount",//18
						"gst",//19
						"gst_amount",//20
						"cgst",//21
						"cgst_amount",//22
						"sgst",//23
						"sgst_amount",//24
						"paid_amount",//25
						"created_date",//26
						"igst",//27
						"igst_amount",//28
						"igst_or_sgst",//29
				}, "server_id=?", new String[]{"" + id},
				null, null, null);
		// A server id with no matching row leaves the blank model untouched, so it is returned as
		// built above.
		while (cursor.moveToNext()) {
			customerSaleProduct.server_id = cursor.getString(0);
			customerSaleProduct.local_customer_id = cursor.getString(1);
			customerSaleProduct.server_customer_id = cursor.getString(2);
			customerSaleProduct.local_product_id = cursor.getString(3);
			customerSaleProduct.server_product_id = cursor.getString(4);
			customerSaleProduct.local_category_id = cursor.getString(5);
			customerSaleProduct.server_category_id = cursor.getString(6);
			customerSaleProduct.local_sub_category_id = cursor.getString(7);
			customerSaleProduct.server_sub_category_id = cursor.getString(8);
			customerSaleProduct.local_sales_id = cursor.getString(9);
			customerSaleProduct.server_sales_id = cursor.getString(10);
			customerSaleProduct.quantity = cursor.getString(11);
			customerSaleProduct.amount = cursor.getString(12);
			customerSaleProduct.offer_discount = cursor.getString(13);
			customerSaleProduct.final_amount= cursor.getString(14);
			customerSaleProduct.total_amount = cursor.getString(15);
			customerSaleProduct.total_points = cursor.getString(16);
			customerSaleProduct.cat_type= cursor.getString(17);
			customerSaleProduct.discount = cursor.getString(18);
			customerSaleProduct.vat = cursor.getString(19);
			customerSaleProduct.vat_amount= cursor.getString(20);
			customerSaleProduct.cgst = cursor.getString(21);
			customerSaleProduct.cgst_amount = cursor.getString(22);
			customerSaleProduct.sgst = cursor.getString(23);
			customerSaleProduct.sgst_amount= cursor.getString(24);
			customerSaleProduct.paid_amount= cursor.getString(25);
			customerSaleProduct.created_date = cursor.getString(26);
			customerSaleProduct.igst = cursor.getString(27);
			customerSaleProduct.igst_amount = cursor.getString(28);
			customerSaleProduct.igst_or_sgst = cursor.getString(29);

		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return customerSaleProduct;
	}


	/**
	 * Builds display rows for one sale as maps keyed by the cursor's column names. The line is
	 * joined to its category, sub-category and product with LEFT JOINs, so lines with no matching
	 * row still appear, with NULL names.
	 */
	public List<HashMap<String,String>> getCustomerSaleProducts(String salesLocalID) {
		List<HashMap<String,String>> customerSaleProducts =new ArrayList<HashMap<String,String>>();

		try{

		// cname takes the first name that is neither empty nor NULL, since NULL != '' is not true.
		// For example, with no product row, sub-category 'Shirts' and category 'Clothing', cname
		// is 'Shirts'; when all three are missing or empty it is ''.
		String query = "SELECT " +
				"CSP.local_id, " +
				"CSP.cat_local_id, " +
				"P.name AS product_name, " +
				"CSP.local_id, " +
				"P.unique_code, " +
				"(CASE " +
				" WHEN P.name  != '' THEN P.name" +
				" WHEN SUB.category_name != '' THEN SUB.category_name" +
				" WHEN C.category_name != '' THEN C.category_name" +
				" ELSE ''" +
				" END) AS cname" +
				", CSP.quantity, CSP.amount, CSP.sales_discount, CSP.final_amount, CSP.sales_total_amount," +
				" CSP.total_point, CSP.sgst_amount, CSP.cgst_amount, CSP.paid_amount" +
				", CSP.igst_amount, CSP.igst_or_sgst" +
				" FROM customer_sale_product AS CSP" +
				" LEFT JOIN shop_category AS C ON C.local_id = CSP.cat_local_id" +
				" LEFT JOIN shop_sub_category AS SUB ON SUB.local_id = CSP.sub_cat_local_id" +
				" LEFT JOIN  product  AS  P ON CSP.local_product_id = P.local_id" +
				" WHERE CSP.local_sales_id = ?";

			  // Only the SQL text is logged; the bound sale id is not part of it.
			  Log.d(TAG, "getCustomerSaleProducts: SQL "+query);

			  // salesLocalID is bound to the single placeholder, on local_sales_id.
			  Cursor cursor = database.rawQuery(query, new String[]{"" + salesLocalID});

			while (cursor.moveToNext()) {

				HashMap<String,String> sales =new HashMap<String,String>();
				// Columns 0 and 1 go through getInt, so with Android's SQLite cursor a NULL
				// becomes "0". The rest use getString, and string concatenation turns a NULL from
				// an unmatched join into the text "null".
				sales.put(cursor.getColumnName(0),""+cursor.getInt(0));
				sales.put(cursor.getColumnName(1),""+cursor.getInt(1));
				// Key is the alias product_name; column 5 below is keyed cname for the same
				// reason.
				sales.put(cursor.getColumnName(2),""+cursor.getString(2));
				// Columns 0 and 3 both select CSP.local_id. When the cursor reports the same name
				// for both, this put replaces the column-0 entry with the same value read as a
				// string.
				sales.put(cursor.getColumnName(3),""+cursor.getString(3));
				sales.put(cursor.getColumnName(4),""+cursor.getString(4));
				sales.put(cursor.getColumnName(5),""+cursor.getString(5));
				sales.put(cursor.getColumnName(6),""+cursor.getString(6));
				sales.put(cursor.getColumnName(7),""+cursor.getString(7));
				sales.put(cursor.getColumnName(8),""+cursor.getString(8));
				sales.put(cursor.getColumnName(9),""+cursor.getString(9));
				sales.put(cursor.getColumnName(10),""+cursor.getString(10));
				sales.put(cursor.getColumnName(11),""+cursor.getString(11));
				sales.put(cursor.getColumnName(12),""+cursor.getString(12));
				sales.put(cursor.getColumnName(13),""+cursor.getString(13));
				sales.put(cursor.getColumnName(14),""+cursor.getString(14));
				sales.put(cursor.getColumnName(15),""+cursor.getString(15));
				// Index 16 is igst_or_sgst, the last selected column. A column added to the SELECT
				// needs its own put here, or it is silently left out of the map.
				sales.put(cursor.getColumnName(16),""+cursor.getString(16));

				customerSaleProducts.add(sales);
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}catch(SQLException e){
			// Only android.database.SQLException is caught. The method then returns the rows
			// gathered before the failure, possibly none.
			Log.e(TAG, "getCustomerSaleProducts: ", e.getCause());
		}
		return customerSaleProducts;
	}

	/**
	 * Runs the same SQL and builds the same maps as getCustomerSaleProducts, and logs under that
	 * method's name. No column of the return table is selected, so the maps carry nothing about
	 * returns.
	 */
	public List<HashMap<String,String>> getCustomerSaleProductsWithReturn(String salesLocalID) {
		List<HashMap<String,String>> customerSaleProducts =new ArrayList<HashMap<String,String>>();


		try{

		String query = "SELECT " +
				"CSP.local_id, " +
				"CSP.cat_local_id, " +
				"P.name AS product_name, " +
				"CSP.local_id, " +
				"P.unique_code, " +
				"(CASE " +
				" WHEN P.name  != '' THEN P.name" +
				" WHEN SUB.category_name != '' THEN SUB.category_name" +
				" WHEN C.category_name != '' THEN C.category_name" +
				" ELSE ''" +
				" END) AS cname" +
				", CSP.quantity, CSP.amount, CSP.sales_discount, CSP.final_amount, CSP.sales_total_amount," +
				" CSP.total_point, CSP.sgst_amount, CSP.cgst_amount, CSP.paid_amount" +
				", CSP.igst_amount, CSP.igst_or_sgst" +
				" FROM customer_sale_product AS CSP" +
				" LEFT JOIN shop_category AS C ON C.local_id = CSP.cat_local_id" +
				" LEFT JOIN shop_sub_category AS SUB ON SUB.local_id = CSP.sub_cat_local_id" +
				" LEFT JOIN  product  AS  P ON CSP.local_product_id = P.local_id" +
				" WHERE CSP.local_sales_id = ?";

			  Log.d(TAG, "getCustomerSaleProducts: SQL "+query);

			  Cursor cursor = database.rawQuery(query, new String[]{"" + salesLocalID});

			while (cursor.moveToNext()) {

				HashMap<String,String> sales =new HashMap<String,String>();
				sales.put(cursor.getColumnName(0),""+cursor.getInt(0));
				sales.put(cursor.getColumnName(1),""+cursor.getInt(1));
				sales.put(cursor.getColumnName(2),""+cursor.getString(2));
				sales.put(cursor.getColumnName(3),""+cursor.getString(3));
				sales.put(cursor.getColumnName(4),""+cursor.getString(4));
				sales.put(cursor.getColumnName(5),""+cursor.getString(5));
				sales.put(cursor.getColumnName(6),""+cursor.getString(6));
				sales.put(cursor.getColumnName(7),""+cursor.getString(7));
				sales.put(cursor.getColumnName(8),""+cursor.getString(8));
				sales.put(cursor.getColumnName(9),""+cursor.getString(9));
				sales.put(cursor.getColumnName(10),""+cursor.getString(10));
				sales.put(cursor.getColumnName(11),""+cursor.getString(11));
				sales.put(cursor.getColumnName(12),""+cursor.getString(12));
				sales.put(cursor.getColumnName(13),""+cursor.getString(13));
				sales.put(cursor.getColumnName(14),""+cursor.getString(14));
				sales.put(cursor.getColumnName(15),""+cursor.getString(15));
				sales.put(cursor.getColumnName(16),""+cursor.getString(16));

				customerSaleProducts.add(sales);
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}catch(SQLException e){
			// As above, only SQLException is caught, and the partial list is returned.
			Log.e(TAG, "getCustomerSaleProducts: ", e.getCause());
		}
		return customerSaleProducts;
	}

	/**
	 * Copies a category's server id onto every line that references it by local category id. It
	 * returns the number of rows changed, 0 when none match.
	 */
	public long updateServerCategoryID(int serverID,  int localCategoryID,  String logRef) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("cat_server_id", serverID);
			long rowupdate1 = database.update("customer_sale_product",
					updateValues1, "cat_local_id =?", new String[] { "" + localCategoryID });
			Log.d("Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * Sets the server id of the line with this local_id. updateLiveID performs the same update
	 * through WHERE_ID_EQUALS.
	 */
	public long updateServerSalesProductId(int serverID,  int localID) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("server_id", serverID);
		long rowupdate1 = database.update("customer_sale_product",
					updateValues1, "local_id =?", new String[] { localID + "" });
		Log.d("Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * Removes the line with this local_id and returns how many rows were deleted.
	 */
	public int delete(int customerSaleProductId) {
		Log.d(TAG, "********** Payment Record Deleted **********");
		return database.delete("customer_sale_product",  "local_id"+" =?", new String[] { "" + customerSaleProductId });
	}

	/**
	 * The argument is matched against local_sales_id, so it must be the local sale id, not a line
	 * id. Every line of that sale is removed.
	 */
	public int deleteProducts(int customerSalesId) {
		Log.d(TAG, "********** Customer Sales Products Deleted **********");
		return database.delete("customer_sale_product",  "local_sales_id"+"=?", new String[] { ""+customerSalesId });
	}

	/**
	 * Writes server_id on one line found by local_id and returns the updated row count.
	 */
	public  long updateLiveID(int serverID,  int localID) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("server_id", serverID);
		long rowupdate1 = database.update("customer_sale_product",
				updateValues1, WHERE_ID_EQUALS, new String[]{"" + localID});
		Log.d(TAG + " Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * The cat_type condition narrows the update. For example, with local sub-category 5 and type
	 * "A", a line with sub_cat_local_id 5 but another cat_type keeps its old sub_cat_server_id.
	 */
	public long updateServerSubCategoryID(int serverSubCatID,  int local_sub_category_id, String category_type) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("sub_cat_server_id", serverSubCatID);
		return database.update("customer_sale_product",
				updateValues1, "sub_cat_local_id =? AND cat_type =?", new String[]{"" + local_sub_category_id, category_type});
	}

	/**
	 * Fills customer_server_id on every line of one local customer; the return value is the row
	 * count.
	 */
	public long updateServerCustomerID(int serverCustomerID,  int local_customer_id) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("customer_server_id", serverCustomerID);
		return database.update("customer_sale_product",
				updateValues1, "customer_local_id =?", new String[]{"" + local_customer_id});
	}

	/**
	 * Reverse of updateServerCustomerID: lines are matched by customer_server_id and given the
	 * local customer id.
	 */
	public long updateLocalCustomerID(int localCustomerID,  int serverCustomerId) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("customer_local_id", localCustomerID);
		return database.update("customer_sale_product",
				updateValues1, "customer_server_id =?", new String[]{"" + serverCustomerId});
	}

	/**
	 * Sets server_product_id on every line of the local product. localProductID here is a local
	 * product id, not a row id.
	 */
	public  long updateProductLiveID(int productID,  long localProductID) {
		// Every line of the product is updated, so the count can exceed one.
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("server_product_id", productID);
		long rowupdate1 = database.update("customer_sale_product",
				updateValues1, "local_product_id =?", new String[]{"" + localProductID});
		Log.d(TAG + " Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * Reverse of updateProductLiveID: lines are matched by server_product_id and given
	 * local_product_id.
	 */
	public  long updateProductLocalID(int localProductId,  long server_product_id) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("local_product_id", localProductId);
		long rowupdate1 = database.update("customer_sale_product",
				updateValues1, "server_product_id =?", new String[]{"" + server_product_id});
		Log.d(TAG + " Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * Matches lines by cat_server_id and writes the local category id.
	 */
	public  long updateCatLocalID(int localCategoryId,  long server_category_id) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("cat_local_id", localCategoryId);
		long rowupdate1 = database.update("customer_sale_product",
				updateValues1, "cat_server_id =?", new String[]{"" + server_category_id});
		Log.d(TAG + " Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * Matches lines by sub_cat_server_id and writes the local sub-category id. Unlike
	 * updateServerSubCategoryID, cat_type is not checked in this direction.
	 */
	public  long updateSubCatLocalID(int localSubCateId,  long server_sub_category_id) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("sub_cat_local_id", localSubCateId);
		long rowupdate1 = database.update("customer_sale_product",
				updateValues1, "sub_cat_server_id =?", new String[]{"" + server_sub_category_id});
		Log.d(TAG + " Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * Matches lines by server_sales_id and writes local_sales_id, so all lines of that server sale
	 * join the local sale.
	 */
	public  long updateSalesLocalID(int local_sales_id,  long server_sales_id) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("local_sales_id", local_sales_id);
		long rowupdate1 = database.update("customer_sale_product",
				updateValues1, "server_sales_id =?", new String[]{"" + server_sales_id});
		Log.d(TAG + " Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}

	/**
	 * Copies a sale's server id onto all of its lines, found by local_sales_id. Here any exception
	 * is caught and logged, and the method returns 0. That is the same value as when no line
	 * matches, so a 0 alone doesn't tell the two cases apart.
	 */
	public  long updateSalesServerID(int serverSalesId,  long localSalesId) {
		ContentValues updateValues1 = new ContentValues();
		updateValues1.put("server_sales_id", serverSalesId);
		long rowupdate1 = 0;
		try {
			rowupdate1 = database.update("customer_sale_product",
					updateValues1, "local_sales_id =?", new String[]{"" + localSalesId});
		} catch(Exception e) {
			Log.e(TAG, "updateSalesServerID: "+e.getMessage(), e.getCause());
		}
		Log.d(TAG + " Update Result:", "=" + rowupdate1);

		return rowupdate1;
	}


	/**
	 * Get the sales product total
	 */
	public long getSalesQty(String salesid, String productId){
		// productId is bound to local_id, not to a product column. Together with local_sales_id
		// this sums quantity over the rows matching both, or gives 0 when none match.
		String query = "SELECT SUM(quantity) FROM customer_sale_product WHERE local_sales_id=? AND local_id=?";
		Cursor cursor = database.rawQuery(query, new String[]{"" + salesid, "" + productId});

		long qty = 0;
		// SUM always yields one row, whose value is NULL when nothing matched. getLong reads that
		// as 0 on Android's SQLite cursor, the same as the initial qty.
		while (cursor.moveToNext()) {
			qty = cursor.getLong(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qty ;
	}

	// Links returned sale products to their local sale product ids via the server ids
	public void updateLocalSaleProductIdsInOtherTables() {
		// The statement has no WHERE, so every return row is rewritten. The correlated subquery
		// sets NULL for a return row whose server_sales_product_id matches no line's server_id, so
		// existing links can be cleared as well as filled. Rows saved later stay unlinked until
		// this runs again.
		String sql = "UPDATE customer_sale_product_return SET local_sales_product_id = (SELECT local_id FROM customer_sale_product WHERE server_id = customer_sale_product_return.server_sales_product_id)";
		Log.d(TAG, "updateLocalSaleProductIdsInOtherTables: "+sql);
		database.execSQL(sql);
	}



	/**
	 * Upsert keyed on server_id: getID checks whether a row exists, and the row is then updated in
	 * place or inserted. The return value differs by branch. An update returns the number of rows
	 * changed (for example 1); an insert returns the new row id, or -1 on failure.
	 */
	public long saveWithUpdate(CustomerSaleProduct customerSaleProduct) {
		ContentValues values = new ContentValues();
		values.put("server_id", customerSaleProduct.server_id);
		values.put("customer_local_id", customerSaleProduct.local_customer_id);
		values.put("customer_server_id", customerSaleProduct.server_customer_id);
		values.put("local_product_id", customerSaleProduct.local_product_id);
		values.put("server_product_id", customerSaleProduct.server_product_id);
		values.put("cat_local_id", customerSaleProduct.local_category_id);
		values.put("cat_server_id", customerSaleProduct.server_category_id);
		values.put("sub_cat_local_id", customerSaleProduct.local_sub_category_id);
		values.put("sub_cat_server_id", customerSaleProduct.server_sub_category_id);
		values.put("local_sales_id", customerSaleProduct.local_sales_id);
		values.put("server_sales_id", customerSaleProduct.server_sales_id);
		values.put("quantity", customerSaleProduct.quantity);
		values.put("amount", customerSaleProduct.amount);
		values.put("sales_discount", customerSaleProduct.offer_discount);
		values.put("final_amount", customerSaleProduct.final_amount);
		values.put("sales_total_amount", customerSaleProduct.total_amount);
		values.put("total_point", customerSaleProduct.total_points);
		values.put("cat_type", customerSaleProduct.cat_type);
		values.put("discount", customerSaleProduct.discount);
		values.put("gst", customerSaleProduct.vat);
		values.put("gst_amount", customerSaleProduct.vat_amount);
		values.put("cgst", customerSaleProduct.cgst);
		values.put("cgst_amount", customerSaleProduct.cgst_amount);
		values.put("sgst", customerSaleProduct.sgst);
		values.put("sgst_amount", customerSaleProduct.sgst_amount);
		values.put("paid_amount", customerSaleProduct.paid_amount);
		values.put("created_date", customerSaleProduct.created_date);
		values.put("igst", customerSaleProduct.igst);
		values.put("igst_amount", customerSaleProduct.igst_amount);
		values.put("igst_or_sgst", customerSaleProduct.igst_or_sgst);

		long local_id = 0;
		// getID and the where clause both build their argument with "" + server_id, so a null
		// server_id is looked up as the text "null".
		if (getID(customerSaleProduct.server_id)) {
			local_id = database.update("customer_sale_product", values,
					"server_id" + " =?",
					new String[] { customerSaleProduct.server_id + "" });
		} else {
			local_id = database.insert("customer_sale_product", null,values);
		}
		return local_id;
	}

	// Whether a row with the given server id already exists
	private boolean getID(String id) {
		// Fetches only server_id with a bound argument. moveToFirst is true when at least one row
		// matches, so duplicates still give true.
		Cursor cursor = database.query("customer_sale_product",
				new String[] { "server_id" }, "server_id=?",
				new String[] { "" + id }, null, null, null, null);
		boolean value = cursor.moveToFirst();
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return value;
	}


	/**
	 * Total quantity of a product sold in the last 90 days
	 * */
	public int getNumberOfProductQuantityFromProductId(String productId){
		// Lines are matched by server_product_id, so lines still without a server product id are
		// not counted. The created_date >= bound compares stored values. It selects a date window
		// only when created_date and SmartShopUtil.getDateBefore90Days use the same ordered
		// format.
		String query = "SELECT SUM(quantity) FROM customer_sale_product WHERE server_product_id=? AND created_date>=?";
		Cursor cursor = database.rawQuery(query, new String[]{"" + productId, "" + SmartShopUtil.getDateBefore90Days()});
		int qty = 0;
		// SUM over no rows is NULL, which getInt reads as 0, leaving qty at its initial value.
		if(cursor!=null && cursor.moveToFirst()){
			qty = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qty ;
	}

	/**
	 * Total quantity of a product sold to a customer in the last 30 days
	 * */
	public int getNumberOfProductQuantityFromProductIdBefore30Days(String productId, String customer_id){
		// Same as the 90-day query but also filtered by customer_server_id, so the customer id
		// passed must be the server id. The window starts at SmartShopUtil.getDateBefore30Days.
		String query = "SELECT SUM(quantity) FROM customer_sale_product WHERE server_product_id=? AND created_date>=? AND customer_server_id=?";

		Cursor cursor = database.rawQuery(query, new String[]{"" + productId, "" + SmartShopUtil.getDateBefore30Days(), "" + customer_id});
		int qty = 0;
		if(cursor!=null && cursor.moveToFirst()){
			qty = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qty ;
	}

	/**
	 * Total quantity of a product sold to a customer in the last year
	 * */
	public int getNumberOfProductQuantityFromProductIdBefore1Year(String productId, String customer_id){
		// Identical to the 30-day query except that the lower bound comes from
		// SmartShopUtil.getDateBefore1Year; the same format rule applies to created_date.
		String query = "SELECT SUM(quantity) FROM customer_sale_product WHERE server_product_id=? AND created_date>=? AND customer_server_id=?";

		Cursor cursor = database.rawQuery(query, new String[]{"" + productId, "" + SmartShopUtil.getDateBefore1Year(), "" + customer_id});
		int qty = 0;
		// An empty match yields NULL, which getInt turns into 0.
		if(cursor!=null && cursor.moveToFirst()){
			qty = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qty ;
	}

}
