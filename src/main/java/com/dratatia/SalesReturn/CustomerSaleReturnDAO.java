/*
 * Reads and writes the customer_sale_product_return table of returned sale products, through the
 * database field inherited from SmartShopDBDAO. Rows come in either from a CustomerSaleReturn
 * model or from a key/value map. The map insert marks a row pending with is_update=1; the pending
 * queries read such rows, and updateIsUpdateStatus clears the mark for one sale. Each row carries
 * local and server ids for its shop, customer, sale and sale product. The update methods fill one
 * id column from its counterpart, and the sum methods total returned_quantity.
 */
package com.dratatia.SalesReturn;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import model.CustomerSaleReturn;

public class CustomerSaleReturnDAO extends SmartShopDBDAO {

    private String TAG = this.getClass().getSimpleName();
    private static final String WHERE_ID_EQUALS = "local_id" + " =?";
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Class Constructor
     */
    public CustomerSaleReturnDAO() {

    }

    /**
     * Hands the context to SmartShopDBDAO, whose database field every method here uses.
     */
    public CustomerSaleReturnDAO(Context context) {
        super(context);
    }

    //	save sale return to db
    public long save(CustomerSaleReturn csr) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("local_id", csr.getLocal_id());
        contentValues.put("server_id", csr.getId());
        contentValues.put("local_shop_id", csr.getLocal_shop_id());
        contentValues.put("server_shop_id", csr.getShop_id());
        contentValues.put("customer_local_id", csr.getCustomer_local_id());
        contentValues.put("customer_server_id", csr.getCustomer_id());
        contentValues.put("local_sales_id", csr.getLocalSalesId());
        contentValues.put("server_sales_id", csr.getSales_id());
        contentValues.put("sales_type", csr.getSale_type());
        contentValues.put("local_sales_product_id", csr.getLocalSalesProductId());
        contentValues.put("server_sales_product_id", csr.getSales_product_id());
        contentValues.put("returned_quantity", csr.getReturned_quantiry());
        contentValues.put("discount", csr.getOffer_discount());
        contentValues.put("direct_discount", csr.getDirect_discount());
        contentValues.put("point_debit", csr.getPoint_debit());
        contentValues.put("wt_point_debit", csr.getWt_point_debit());
        contentValues.put("point_debit_redemption_amount", csr.getPoint_debit_redemption_amount());
        contentValues.put("wt_point_debit_redemption_amount", csr.getWt_point_debit_redemption_amount());
        contentValues.put("ecase_debit", csr.getEcase_debit());
        contentValues.put("point_credit", csr.getPoint_credit());
        contentValues.put("point_credit_redemption_amount", csr.getPoint_credit_redemption_amount());
        contentValues.put("ecase_credit", csr.getEcase_credit());
        contentValues.put("case_deduct_against_point", csr.getCase_diduct_against_point());
        contentValues.put("wt_paid_amount", csr.getWt_paid_amount());
        contentValues.put("org_totalamount", csr.getOrg_totalamount());
        contentValues.put("return_paid_amount", csr.getReturn_paidAmount());
        contentValues.put("created_date", csr.getCreated_date());
        contentValues.put("payment_type", csr.getPayment_type());
        contentValues.put("return_outstanding_amount", csr.getReturn_paidAmount());
        contentValues.put("status", csr.getStatus());


        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return database.insert("customer_sale_product_return", null,
                contentValues);
    }

    /**
     * Matches the argument against server_sales_id and returns only rows still pending upload.
     */
    public List<CustomerSaleReturn> getPendingReturnProducts(String localSaleId) {

        List<CustomerSaleReturn> list = new ArrayList<>();
        // The columns are read back by index 0 to 8 below, so this projection order and the
        // getString indexes must stay in step.
        Cursor cursor = database.query("customer_sale_product_return",
                new String[]{"local_id", "server_id", "server_sales_product_id", "returned_quantity", "customer_server_id", "sales_type", "server_sales_id", "return_outstanding_amount", "payment_type"}
                , "is_update=1 AND " + "server_sales_id" + "=?", new String[]{localSaleId}, null, null, null);
        while (cursor.moveToNext()) {
            CustomerSaleReturn customerSaleReturn = new CustomerSaleReturn();
            customerSaleReturn.setLocal_id(cursor.getString(0));
            customerSaleReturn.setId(cursor.getString(1));
            customerSaleReturn.setSales_product_id(cursor.getString(2));
            customerSaleReturn.setReturned_quantiry(cursor.getString(3));
            customerSaleReturn.setCustomer_id(cursor.getString(4));
            customerSaleReturn.setSale_type(cursor.getString(5));
            customerSaleReturn.setSales_id(cursor.getString(6));
            customerSaleReturn.setReturn_outstanding_amount(cursor.getString(7));
            customerSaleReturn.setPayment_type(cursor.getString(8));
            list.add(customerSaleReturn);
        }

        // The cursor is closed only after every row has been copied into the list.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return list;
    }

    public List<CustomerSaleReturn> getPendingReturnProductsSales() {

        List<CustomerSaleReturn> list = new ArrayList<>();
        // DISTINCT yields one entry per sale that has pending rows. Only the sales id is filled on
        // each returned object.
        Cursor cursor = database.rawQuery("SELECT DISTINCT " + "server_sales_id" + " FROM " + "customer_sale_product_return" + " WHERE is_update=1", null);
        while (cursor.moveToNext()) {
            CustomerSaleReturn customerSaleReturn = new CustomerSaleReturn();
            customerSaleReturn.setSales_id(cursor.getString(0));
            list.add(customerSaleReturn);
        }

        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
        return list;
    }

    /**
     * Clears the pending mark on every row of that server sale. It returns the number of rows
     * changed, which is 0 when the id matches nothing.
     */
    public long updateIsUpdateStatus(int salesReturnServerSideId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_update", 0);
        id = database.update("customer_sale_product_return", contentValues, "server_sales_id" + " =?", new String[]{salesReturnServerSideId + ""});
        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }

    public int getReturnedQty(long productLocalId) {

        // SUM over no rows gives NULL, so the CASE turns that into 0. The long id is joined
        // straight into the SQL text.
        String getReturnQtyQuery = "SELECT (CASE WHEN SUM(CRS.returned_quantity) IS NOT NULL THEN SUM(CRS.returned_quantity) ELSE 0 END) as return_quantity " +
                "FROM customer_sale_product_return AS CRS WHERE CRS.local_sales_product_id = " + productLocalId;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(getReturnQtyQuery, null);
        }
        catch (Exception e){
            Log.e(TAG,"getReturnedQty: ",e.getCause() );
        }
        int returnQty = 0;
        // The aggregate yields exactly one row, so the loop runs once.
        while (cursor.moveToNext()) {
            returnQty = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return returnQty;
    }

    /**
     * Inserts one return row from map values and marks it pending. Map keys differ from column
     * names: "shop_id" fills local_shop_id, "sales_id" fills local_sales_id and "customer_id"
     * fills customer_local_id. A key missing from the map yields null, which is bound as SQL NULL.
     * The method returns true only when execSQL does not throw; failures are logged and give
     * false.
     */
    public boolean salesReturnProduct(HashMap<String, String> data){

        boolean status = false;

        // Construct the Sql Query to Insert records
        String sqlQuery = "INSERT INTO " + "customer_sale_product_return" +" (" +
                "local_shop_id" + ", " +
                "local_sales_id" + ", " +
                "sales_type" + ", " +
                "local_sales_product_id" + ", " +
                "returned_quantity" + ", " +
                "customer_local_id" + ", " +
                "point_debit" + ", " +
                "org_totalamount" + ", " +
                "return_paid_amount" + ", " +
                "return_outstanding_amount" + ", " +
                "wt_point_debit" + ", " +
                "ecase_credit" + ", " +
                "point_credit" + ", " +
                "ecase_debit" + ", " +
                "discount" + ", " +
                "direct_discount" + ", " +
                "wt_paid_amount" + ", " +
                "point_debit_redemption_amount" + ", " +
                "wt_point_debit_redemption_amount" + ", " +
                "point_credit_redemption_amount" + ", " +
                "is_update";
        // Twenty placeholders match the twenty bindArgs in column order, and the final literal 1
        // sets is_update to mark the row pending.
        sqlQuery = sqlQuery + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,1)";

        Object[] bindArgs = new Object[]{
                data.get("shop_id"),
                data.get("sales_id"),
                data.get("sale_type"),
                data.get("sales_product_id"),
                data.get("returned_quantiry"),
                data.get("customer_id"),
                data.get("point_debit"),
                data.get("org_totalamount"),
                data.get("return_paidAmount"),
                data.get("return_paidAmount"),
                data.get("wt_point_debit"),
                data.get("ecase_credit"),
                data.get("point_credit"),
                data.get("ecase_debit"),
                data.get("offer_discount"),
                data.get("direct_discount"),
                data.get("wt_paid_amount"),
                data.get("point_debit_redemption_amount"),
                data.get("wt_point_debit_redemption_amount"),
                data.get("point_credit_redemption_amount")
        };

        Log.d(TAG, "salesReturnProduct: " + sqlQuery);

        try {

            database.execSQL(sqlQuery, bindArgs);
            status = true;
        } catch (Exception e) {
            Log.e(TAG, "salesReturnProduct: " + e.getMessage());
            status = false;
        }

        return status;
    }

    /**
     * Writes the local customer id into every row with the given server customer id. For example,
     * (3, 57) sets customer_local_id to 3 wherever customer_server_id is 57. It returns the count
     * of rows changed.
     */
    public long updateCustLocalId(int customerLocalId, long customerServerId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("customer_local_id", customerLocalId);
        id = database.update("customer_sale_product_return", contentValues, "customer_server_id" + " =?", new String[]{"" + customerServerId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }

    /**
     * The reverse of updateCustLocalId: the server customer id is written into rows matched by
     * their local customer id.
     */
    public long updateCustServerId(int customerServerId, long customerLocalId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("customer_server_id", customerServerId);
        id = database.update("customer_sale_product_return", contentValues, "customer_local_id" + " =?", new String[]{"" + customerLocalId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }

    /**
     * Fills local_sales_id on rows matched by server_sales_id.
     */
    public long updateSalesLocalId(int salesLocalId, long salesServerId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("local_sales_id", salesLocalId);
        id = database.update("customer_sale_product_return", contentValues, "server_sales_id" + " =?", new String[]{"" + salesServerId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }

    /**
     * Fills server_sales_id on rows matched by local_sales_id.
     */
    public long updateSalesServerId(int salesServerId, long salesLocalId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("server_sales_id", salesServerId);
        id = database.update("customer_sale_product_return", contentValues, "local_sales_id" + " =?", new String[]{"" + salesLocalId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }

    /**
     * Fills local_sales_product_id on rows matched by server_sales_product_id.
     */
    public long updateProductLocalId(int productLocalId, long productServerId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("local_sales_product_id", productLocalId);
        id = database.update("customer_sale_product_return", contentValues, "server_sales_product_id" + " =?", new String[]{"" + productServerId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }

    /**
     * Fills local_shop_id on rows matched by server_shop_id.
     */
    public long updateShopLocalId(int shopLocalId, long shopServerId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("local_shop_id", shopLocalId);
        id = database.update("customer_sale_product_return", contentValues, "server_shop_id" + " =?", new String[]{"" + shopServerId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }
    /**
     * Fills server_sales_product_id on rows matched by local_sales_product_id.
     */
    public long updateServerSalesProductId(int salesProdServerId, long salesProdLocalId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("server_sales_product_id", salesProdServerId);
        id = database.update("customer_sale_product_return", contentValues, "local_sales_product_id" + " =?", new String[]{"" + salesProdLocalId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;
    }

    /**
     * Fills server_sales_id on rows matched by local_sales_id and returns the count of rows
     * changed.
     */
    public long updateServerSalesId(int salesServerId, long salesLocalId) {
        long id = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("server_sales_id", salesServerId);
        id = database.update("customer_sale_product_return", contentValues, "local_sales_id" + " =?", new String[]{"" + salesLocalId});

        Log.d(TAG + " Update Result:", "=" + id);
        return id;

    }
    public long getReturnedQty(String localSalesId, String localSalesProductId) {
        long returnQty = 0;

        // Totals the quantity returned for one product line of one local sale. With no matching
        // rows, SUM gives a single NULL row.
        String sql = "SELECT SUM(" + "returned_quantity" + ") FROM " + "customer_sale_product_return" + " WHERE " + "local_sales_id" + "=?" + " AND " + "local_sales_product_id" + "=?";

        Cursor cursor = database.rawQuery(sql, new String[]{localSalesId, localSalesProductId});

        while (cursor.moveToNext()) {
            returnQty = cursor.getLong(0);
        }

        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }

        return returnQty;
    }
    public long getReturnedAmt(String localSalesId) {
        long returnQty = 0;

        // Totals returned_quantity across all products of one local sale.
        String sql =  "SELECT SUM(" + "returned_quantity" + ") FROM " + "customer_sale_product_return" + " WHERE " + "local_sales_id" + "=?";
        Cursor cursor = database.rawQuery(sql, new String[]{localSalesId});

        while (cursor.moveToNext()) {
            returnQty = cursor.getLong(0);
        }

        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
        return returnQty;
    }
    public void updateServerSalesIdByLocal() {
        // Has no WHERE clause, so every row is updated. Each row looks up the server_id of its
        // sale in customer_sale by local_sales_id, and a row with no match gets NULL.
        String sql =
                "UPDATE " + "customer_sale_product_return" + " " +
                "SET " + "server_sales_id" + " = " +
                "(SELECT " + "server_id" + " FROM " + "customer_sale" + " WHERE " + "local_id" + " = " + "customer_sale_product_return" + "." + "local_sales_id" + ")";

        Log.d(TAG, "updateServerCustIdsInOtherTables: " + sql);

        database.execSQL(sql);
    }
    public void updateServerSalesProductIdByLocal() {
        // Does the same as updateServerSalesIdByLocal but for sale products. Each row takes the
        // server_id from customer_sale_product matching its local_sales_product_id, or NULL when
        // there is none.
        String sql =
                "UPDATE " + "customer_sale_product_return" + " " +
                        "SET " + "server_sales_product_id" + " = " +
                        "(SELECT " + "server_id" + " FROM " + "customer_sale_product" + " WHERE " + "local_id" + " = " + "customer_sale_product_return" + "." + "local_sales_product_id" + ")";

        Log.d(TAG, "updateServerCustIdsInOtherTables: " + sql);

        database.execSQL(sql);
    }
}
