/*
 * Stores and queries vendor purchase-return rows in the local SQLite table
 * vendor_purchase_product_return, using the database handle inherited from SmartShopDBDAO. Rows
 * created on the device go through save with isForServer false and are flagged is_update=1, while
 * rows downloaded from the server arrive through save with isForServer true or saveWithUpdate and
 * are not flagged. For upload, getPendingReturnProductsPurchase lists the server purchase ids that
 * still have flagged rows, getPendingReturnProducts loads those rows per purchase, and
 * updateIsUpdateStatus and updatePurchaseReturnServerId record the outcome. The remaining update
 * methods copy ids between local and server columns so that each row can be matched from either
 * side, and the getters total returned quantities and charges for a purchase.
 */
package com.dratatia.PurchaseReturn;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.PurchaseProductReturnModel;

public class PurchaseProductReturnDAO extends SmartShopDBDAO {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = getClass().getSimpleName();
    private Context mContext;

    public PurchaseProductReturnDAO() {
    }

    public PurchaseProductReturnDAO(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Inserts one return row and yields the new row id from SQLiteDatabase.insert. The isForServer
     * flag decides which shop column is written and whether the row is queued for upload: a
     * locally created row gets local_shop_id and is_update "1", while a row copied from the server
     * gets server_shop_id, its created_date and is_update "0", so the upload queries never pick it
     * up.
     */
    public long save(PurchaseProductReturnModel purchaseProductReturnModel, boolean isForServer) {

        ContentValues values = new ContentValues();
        values.put("server_id", purchaseProductReturnModel.getServer_id());
        values.put("vendor_id", purchaseProductReturnModel.getLocal_vendor_id());
        values.put("vendor_server_id", purchaseProductReturnModel.getServer_vendor_id());
        values.put("local_purchase_id", purchaseProductReturnModel.getLocal_purchase_id());
        values.put("server_purchase_id", purchaseProductReturnModel.getServer_purchase_id());
        values.put("local_purchase_product_id", purchaseProductReturnModel.getLocal_purchase_product_id());
        values.put("server_purchase_product_id", purchaseProductReturnModel.getServer_purchase_product_id());
        values.put("returned_quantity", purchaseProductReturnModel.getReturned_qty());
        values.put("org_totalamount", purchaseProductReturnModel.getOrg_totamt());
        values.put("discount", purchaseProductReturnModel.getDiscount());
        values.put("discount_amount", purchaseProductReturnModel.getDiscount_amount());
        values.put("return_payable_amount", purchaseProductReturnModel.getReturn_payable_amt());
        values.put("return_freight_charge", purchaseProductReturnModel.getReturn_freight_charge());
        values.put("return_octroi_charge", purchaseProductReturnModel.getReturn_octroi_charge());
        values.put("return_other_charge", purchaseProductReturnModel.getReturn_other_charge());
        values.put("return_amount_to_pay", purchaseProductReturnModel.getReturn_amount_to_pay());
        values.put("payment_type", purchaseProductReturnModel.getPayment_type());
        // The outstanding amount starts out equal to the return payable amount taken from the
        // model.
        values.put("return_outstanding_amount", purchaseProductReturnModel.getReturn_payable_amt());
        values.put("status", purchaseProductReturnModel.getStatus());

        if (isForServer) {
            values.put("is_update", "0");
            values.put("created_date", purchaseProductReturnModel.getCreated_date());
            values.put("server_shop_id", purchaseProductReturnModel.getShop_id());
        } else {
            values.put("local_shop_id", purchaseProductReturnModel.getLocal_shop_id());
            values.put("is_update", "1");
        }

        return database.insert("vendor_purchase_product_return", null, values);
    }

    /**
     * After the server accepts a return, writes the id it assigned onto the row found by its local
     * primary key; the result is the number of rows changed.
     */
    public long updatePurchaseReturnServerId(int server_id, long purchase_return_local_id) {

        ContentValues values = new ContentValues();

        values.put("server_id", server_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                WHERE_ID_EQUALS,
                new String[]{String.valueOf(purchase_return_local_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Clears the upload flag on every return row of one server purchase at once, so a purchase
     * whose rows were sent together stops appearing in getPendingReturnProductsPurchase.
     */
    public long updateIsUpdateStatus(int server_purchase_id) {

        ContentValues values = new ContentValues();

        values.put("is_update", 0);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "server_purchase_id =?",
                new String[]{String.valueOf(server_purchase_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Fills server_purchase_id on all returns that point at the given local purchase, once that
     * purchase has its own server id; the result is the count of rows changed.
     */
    public long updatePurchaseServerId(int purchase_server_id, long purchase_local_id) {

        ContentValues values = new ContentValues();

        values.put("server_purchase_id", purchase_server_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "local_purchase_id =?",
                new String[]{String.valueOf(purchase_local_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Same pattern for the purchase line: every return row referring to the local purchase product
     * receives that product's server id.
     */
    public long updateServerPurchaseProductId(int purchase_product_server_id, long purchase_product_local_id) {

        ContentValues values = new ContentValues();

        values.put("server_purchase_product_id", purchase_product_server_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "local_purchase_product_id =?",
                new String[]{String.valueOf(purchase_product_local_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * The reverse direction, used for rows that came from the server: the local vendor id is
     * written into each row whose vendor_server_id matches. Note the argument order, local id
     * first and server id second, which the following updaters share.
     */
    public long updateVendorLocalId(int vendor_local_id, long vendor_server_id) {

        ContentValues values = new ContentValues();

        values.put("vendor_id", vendor_local_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "vendor_server_id =?",
                new String[]{String.valueOf(vendor_server_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Gives downloaded rows a local_purchase_id by matching server_purchase_id, so the local-id
     * queries below can find them.
     */
    public long updatePurchaseLocalId(int purchase_local_id, long purchase_server_id) {

        ContentValues values = new ContentValues();

        values.put("local_purchase_id", purchase_local_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "server_purchase_id =?",
                new String[]{String.valueOf(purchase_server_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Gives downloaded rows a local_purchase_product_id by matching server_purchase_product_id.
     */
    public long updateProductLocalId(int product_local_id, long product_server_id) {

        ContentValues values = new ContentValues();

        values.put("local_purchase_product_id", product_local_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "server_purchase_product_id =?",
                new String[]{String.valueOf(product_server_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Gives downloaded rows a local_shop_id by matching server_shop_id, the column that save fills
     * only for server rows.
     */
    public long updateShopLocalId(int shop_local_id, long shop_server_id) {

        ContentValues values = new ContentValues();

        values.put("local_shop_id", shop_local_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "server_shop_id =?",
                new String[]{String.valueOf(shop_server_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Writes server_purchase_id onto every row with the given local_purchase_id, with the same
     * arguments and effect as updatePurchaseServerId.
     */
    public long updateServerPurchaseId(int purchase_server_id, long purchase_local_id) {

        ContentValues values = new ContentValues();

        values.put("server_purchase_id", purchase_server_id);

        long upadate_result = database.update("vendor_purchase_product_return", values,
                "local_purchase_id =?",
                new String[]{String.valueOf(purchase_local_id)});
        Log.d(TAG + " Update Result:", "=" + upadate_result);

        return upadate_result;

    }

    /**
     * Totals the quantity already returned for one local purchase product across all purchases.
     * The id is a long, so it is concatenated straight into the SQL as digits.
     */
    public int getReturnedQty(long purchase_product_local_id) {

        // SUM over no rows yields NULL, and the CASE turns that into 0; for example rows with 2
        // and 3 give 5, and no rows give 0.
        String Query = "SELECT (CASE WHEN SUM(PPR.returned_quantity) IS NOT NULL THEN SUM(PPR.returned_quantity) ELSE 0 END) as return_quantity FROM "
                + "vendor_purchase_product_return" + " AS PPR" +
                " WHERE PPR." + "local_purchase_product_id" +
                " = " + purchase_product_local_id;

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(Query, null);
        } catch (Exception e) {
            Log.e(TAG, "getReturnedQty: ", e.getCause());
        }

        int return_qty = 0;
        // An aggregate query returns exactly one row, so this loop reads a single value.
        while (cursor.moveToNext()) {
            return_qty = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return return_qty;
    }

    /**
     * Sums returned_quantity for one product within one local purchase. Without a CASE the SUM is
     * NULL when nothing matches, and the value then comes from how the cursor reads a NULL column;
     * return_qty starts at 0 for the case where no row is read.
     */
    public long getReturnedQty(String purchase_id, String purchase_product_id) {

        String Query = "SELECT SUM(returned_quantity) FROM vendor_purchase_product_return" +
                " WHERE local_purchase_id=?" +
                " AND local_purchase_product_id=?";
        Cursor cursor = database.rawQuery(Query,
                new String[]{String.valueOf(purchase_id), String.valueOf(purchase_product_id)});
        long return_qty = 0;
        while (cursor.moveToNext()) {

            return_qty = cursor.getLong(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return return_qty;
    }

    /**
     * Totals the freight charge already refunded across all returns of one local purchase; for
     * example returns carrying 10.5 and 4.5 give 15.0.
     */
    public Double getReturnedFreightCharge(String purchase_id) {

        String Query = "SELECT SUM(return_freight_charge) FROM vendor_purchase_product_return" +
                " WHERE local_purchase_id=?";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(purchase_id)});
        Double freight_charge = 0.0;
        while (cursor.moveToNext()) {

            freight_charge = cursor.getDouble(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return freight_charge;
    }

    /**
     * Totals the octroi charge refunded across all returns of one local purchase, by the same
     * single-row SUM as the freight getter.
     */
    public Double getReturnedOctroiCharge(String purchase_id) {

        String Query = "SELECT SUM(return_octroi_charge) FROM vendor_purchase_product_return" +
                " WHERE local_purchase_id=?";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(purchase_id)});
        Double octroi_charge = 0.0;
        while (cursor.moveToNext()) {

            octroi_charge = cursor.getDouble(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return octroi_charge;
    }

    /**
     * Totals the other charges refunded across all returns of one local purchase, in the same way.
     */
    public Double getReturnedOtherCharge(String purchase_id) {

        String Query = "SELECT SUM(return_other_charge) FROM vendor_purchase_product_return" +
                " WHERE local_purchase_id=?";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(purchase_id)});
        Double other_charge = 0.0;
        while (cursor.moveToNext()) {

            other_charge = cursor.getDouble(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return other_charge;
    }

    /**
     * Re-derives server_purchase_id for every row in the table from vendor_purchase, joining on
     * the local purchase id. A row whose local purchase has no match in vendor_purchase gets NULL
     * from the subquery, so this should run after purchases have their server ids and before
     * pending returns are grouped by server purchase.
     */
    public void updateServerPurchaseIdByLocal() {
        String Query = "UPDATE vendor_purchase_product_return" +
                " SET server_purchase_id" +
                " = (SELECT server_id FROM vendor_purchase" +
                " WHERE local_id = vendor_purchase_product_return.local_purchase_id)";

        Log.d(TAG, "updateServerPurchaseIdByLocal: " + Query);
        database.execSQL(Query);
    }

    /**
     * Re-derives server_purchase_product_id for every row from vendor_purchase_product, matching
     * on local_purchase_product_id; an unmatched row gets NULL.
     */
    public void updateServerPurchaseProductIdByLocal() {

        String Query = "UPDATE vendor_purchase_product_return" +
                " SET server_purchase_product_id" +
                " = (SELECT server_id FROM vendor_purchase_product" +
                " WHERE local_id = vendor_purchase_product_return.local_purchase_product_id)";
        Log.d(TAG, "updateServerPurchaseProductIdByLocal: " + Query);
        database.execSQL(Query);

    }

    /**
     * First step of the upload: one model per distinct server purchase id that still has rows with
     * is_update=1, with only that id set. Each id is then passed to getPendingReturnProducts.
     */
    public List<PurchaseProductReturnModel> getPendingReturnProductsPurchase() {
        List<PurchaseProductReturnModel> purchaseProductReturnModelList = new ArrayList<PurchaseProductReturnModel>();
        String Query = "SELECT" +
                " DISTINCT server_purchase_id FROM" +
                " vendor_purchase_product_return" +
                " WHERE is_update=1";

        Cursor cursor = database.rawQuery(Query, null);
        while (cursor.moveToNext()) {
            final PurchaseProductReturnModel purchaseProductReturnModel = new PurchaseProductReturnModel();
            int index = 0;

            purchaseProductReturnModel.setServer_purchase_id(cursor.getString(index));

            purchaseProductReturnModelList.add(purchaseProductReturnModel);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return purchaseProductReturnModelList;
    }

    /**
     * Loads the flagged rows of one server purchase with just the columns the upload needs.
     */
    public List<PurchaseProductReturnModel> getPendingReturnProducts(String purchase_server_id) {
        List<PurchaseProductReturnModel> purchaseProductReturnModels = new ArrayList<PurchaseProductReturnModel>();
        Cursor cursor = database.query("vendor_purchase_product_return",
                new String[]{
                        "local_id",
                        "server_id",
                        "server_purchase_product_id",
                        "returned_quantity",
                        "vendor_server_id",
                        "server_purchase_id",
                        "return_freight_charge",
                        "return_octroi_charge",
                        "return_other_charge",
                        "payment_type",
                        "return_outstanding_amount"
                },
                "is_update=1 AND server_purchase_id=?",
                new String[]{String.valueOf(purchase_server_id)}, null, null, null);
        while (cursor.moveToNext()) {
            final PurchaseProductReturnModel purchaseProductReturnModel = new PurchaseProductReturnModel();
            int index = 0;
            // The getString calls read columns by position, so their order must match the
            // projection array above; adding or moving a column needs both lists changed together.
            purchaseProductReturnModel.setLocal_id(cursor.getString(index++));
            purchaseProductReturnModel.setServer_id(cursor.getString(index++));
            purchaseProductReturnModel.setServer_purchase_product_id(cursor.getString(index++));
            purchaseProductReturnModel.setReturned_qty(cursor.getString(index++));

            purchaseProductReturnModel.setServer_vendor_id(cursor.getString(index++));
            purchaseProductReturnModel.setServer_purchase_id(cursor.getString(index++));

            purchaseProductReturnModel.setReturn_freight_charge(cursor.getString(index++));
            purchaseProductReturnModel.setReturn_octroi_charge(cursor.getString(index++));
            purchaseProductReturnModel.setReturn_other_charge(cursor.getString(index++));

            purchaseProductReturnModel.setPayment_type(cursor.getString(index++));
            purchaseProductReturnModel.setReturn_outstanding_amount(cursor.getString(index++));
            purchaseProductReturnModels.add(purchaseProductReturnModel);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return purchaseProductReturnModels;
    }

    /**
     * Reads returned_quantity for a purchase and product by local ids without summing. When
     * several rows match, the value of the row the cursor yields last is kept; when none match, 0
     * is returned.
     */
    public long getReturnedQtyOfProduct(String purchase_id, String purchase_product_id) {

        String Query = "SELECT returned_quantity FROM vendor_purchase_product_return" +
                " WHERE local_purchase_id=?" +
                " AND local_purchase_product_id=?";
        Cursor cursor = database.rawQuery(Query,
                new String[]{String.valueOf(purchase_id), String.valueOf(purchase_product_id)});
        long return_qty = 0;
        while (cursor.moveToNext()) {

            return_qty = cursor.getLong(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return return_qty;
    }

    /**
     * Same lookup by server ids, restricted to rows with status=1, so returns with any other
     * status count as zero here.
     */
    public long getReturnedQtyOfProductFromServerID(String purchase_id, String purchase_product_id) {

        String Query = "SELECT returned_quantity FROM vendor_purchase_product_return" +
                " WHERE server_purchase_id=?" +
                " AND server_purchase_product_id=?" +
                " AND status=1";
        Cursor cursor = database.rawQuery(Query,
                new String[]{String.valueOf(purchase_id), String.valueOf(purchase_product_id)});
        long return_qty = 0;
        while (cursor.moveToNext()) {

            return_qty = cursor.getLong(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return return_qty;
    }

    /**
     * Filter on the local primary key, used when writing a server id back onto one row.
     */
    private static final String WHERE_ID_EQUALS = "local_id =?";


    /**
     * Upserts a return received from the server, keyed on server_id: an existing row is updated,
     * otherwise a new one is inserted. The meaning of the result differs by branch, a count of
     * updated rows versus the new row id. Local-id columns and is_update are not set here, so
     * inserted rows rely on the local-id updaters to be reachable by local id.
     */
    public long saveWithUpdate(PurchaseProductReturnModel purchaseProductReturnModel) {

        ContentValues values = new ContentValues();
        values.put("server_id", purchaseProductReturnModel.getServer_id());
        values.put("vendor_server_id", purchaseProductReturnModel.getServer_vendor_id());
        values.put("server_purchase_id", purchaseProductReturnModel.getServer_purchase_id());
        values.put("server_purchase_product_id", purchaseProductReturnModel.getServer_purchase_product_id());
        values.put("returned_quantity", purchaseProductReturnModel.getReturned_qty());
        values.put("org_totalamount", purchaseProductReturnModel.getOrg_totamt());
        values.put("discount", purchaseProductReturnModel.getDiscount());
        values.put("discount_amount", purchaseProductReturnModel.getDiscount_amount());
        values.put("return_payable_amount", purchaseProductReturnModel.getReturn_payable_amt());
        values.put("return_freight_charge", purchaseProductReturnModel.getReturn_freight_charge());
        values.put("return_octroi_charge", purchaseProductReturnModel.getReturn_octroi_charge());
        values.put("return_other_charge", purchaseProductReturnModel.getReturn_other_charge());
        values.put("return_amount_to_pay", purchaseProductReturnModel.getReturn_amount_to_pay());
        values.put("payment_type", purchaseProductReturnModel.getPayment_type());
        values.put("return_outstanding_amount", purchaseProductReturnModel.getReturn_payable_amt());
        values.put("status", purchaseProductReturnModel.getStatus());
        values.put("server_shop_id", purchaseProductReturnModel.getShop_id());

        if (getID(purchaseProductReturnModel.getServer_id())) {
            return database.update("vendor_purchase_product_return", values,
                    "server_id =?",
                    new String[]{String.valueOf(purchaseProductReturnModel.getServer_id())});

        } else {
            return database.insert("vendor_purchase_product_return", null, values);
        }

    }

    /**
     * Reports whether any row already carries the given server id; moveToFirst succeeds exactly
     * when the query returned at least one row.
     */
    private boolean getID(String server_id) {
        boolean ID_exist = false;
        String[] columns = {"server_id"};
        Cursor cursor = database.query("vendor_purchase_product_return", columns, "server_id"
                + "=?", new String[]{String.valueOf(server_id)}, null, null, null, null);
        if (cursor.moveToFirst())
            ID_exist = true;

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return ID_exist;
    }
}
