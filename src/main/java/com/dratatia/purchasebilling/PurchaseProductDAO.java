/*
 * Stores and reads the product lines of vendor purchases in the vendor_purchase_product table,
 * through the database handle inherited from SmartShopDBDAO. save inserts a row built from a
 * PurchaseProductModel, and saveWithUpdate either updates or inserts a row keyed by server_id,
 * using getID to decide which. The two getters read rows back into models, selected by purchase or
 * by row id. The update methods keep local and server id columns in step: each writes one column
 * of a local/server pair on every row whose other column matches, and returns the count of changed
 * rows.
 */
package com.dratatia.purchasebilling;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.PurchaseProductModel;

public class PurchaseProductDAO extends SmartShopDBDAO {
    /**
     * Built with getClass() rather than a literal, so a subclass logs under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Selection clause that matches rows by local_id, with one bind argument.
     */
    private static final String WHERE_ID_EQUALS = "local_id"
            + " =?";

    public PurchaseProductDAO() {
        super();
    }

    public PurchaseProductDAO(Context context) {
        super(context);

    }

    /**
     * Inserts one new row and returns what the insert call returns. Every id field read through
     * Integer.parseInt must hold a decimal integer string. A null, empty or non-numeric value such
     * as "12a" throws NumberFormatException before anything is written. cat_type, the purchase
     * ids, and all quantity, amount and tax fields are stored as the model returns them.
     */
    public long save(PurchaseProductModel purchaseProduct) {
        ContentValues values = new ContentValues();
        values.put("server_id", Integer.parseInt(purchaseProduct.getServer_id()));
        values.put("vendor_id", Integer.parseInt(purchaseProduct.getLocal_vendor_id()));
        values.put("vendor_server_id", Integer.parseInt(purchaseProduct.getVendor_server_id()));
        values.put("local_product_id", Integer.parseInt(purchaseProduct.getLocal_product_id()));
        values.put("server_product_id", Integer.parseInt(purchaseProduct.getServer_product_id()));
        values.put("cat_local_id", Integer.parseInt(purchaseProduct.getCategory_id()));
        values.put("cat_server_id", Integer.parseInt(purchaseProduct.getServer_category_id()));
        values.put("sub_cat_local_id", Integer.parseInt(purchaseProduct.getLocal_subcategory_id()));
        values.put("sub_cat_server_id", Integer.parseInt(purchaseProduct.getServer_subcategory_id()));
        values.put("cat_type", purchaseProduct.getCat_type());
        values.put("shop_id", Integer.parseInt(purchaseProduct.getShop_id()));
        // Unlike the ids above, the purchase ids are put without parsing, so they are stored as
        // the model returns them.
        values.put("local_purchase_id", purchaseProduct.getLocal_purchase_id());
        values.put("server_purchase_id", purchaseProduct.getServer_purchase_id());
        values.put("quantity", purchaseProduct.getQuantity());
        values.put("amount", purchaseProduct.getAmount());
        values.put("total_amount", purchaseProduct.getTotal_amount());
        values.put("discount", purchaseProduct.getDiscount());
        values.put("discount_amount", purchaseProduct.getDiscount_amount());
        values.put("final_amount", purchaseProduct.getFinal_amount());
        values.put("sgst", purchaseProduct.getSgst());
        values.put("sgst_amount", purchaseProduct.getSgst_amount());
        values.put("cgst", purchaseProduct.getCgst());
        values.put("cgst_amount", purchaseProduct.getCgst_amount());
        values.put("payable_amount", purchaseProduct.getPayable_amount());
        values.put("igst", purchaseProduct.getIgst());
        values.put("igst_amount", purchaseProduct.getIgst_amount());
        return database.insert("vendor_purchase_product", null, values);
    }

    /**
     * Returns every line of one purchase, matched on local_purchase_id, in the order the query
     * yields them. The result is an empty list when nothing matches. The cursor indices below
     * follow the column array exactly, so adding or moving a column means renumbering every getter
     * after it.
     */
    public ArrayList<PurchaseProductModel> getPurchaseProducts(String purchase_id) {
        ArrayList<PurchaseProductModel> lstModel = new ArrayList<PurchaseProductModel>();
        Cursor c = database.query("vendor_purchase_product", new String[]{"local_id", "server_id", "vendor_id", "vendor_server_id",
                "local_product_id", "server_product_id", "cat_local_id", "cat_server_id", "sub_cat_local_id", "sub_cat_server_id", "cat_type", "shop_id", "local_purchase_id", "server_purchase_id", "quantity", "amount",
                "total_amount", "discount", "discount_amount", "final_amount", "sgst", "sgst_amount", "cgst", "cgst_amount", "payable_amount",
                "created_date", "igst", "igst_amount"}, "local_purchase_id" + "=?", new String[]{"" + purchase_id}, null, null, null);
        while (c.moveToNext()) {
            PurchaseProductModel model = new PurchaseProductModel();
            // Id columns are read as ints and turned back into strings, so a stored 7 comes back
            // as "7".
            model.setLocal_id("" + c.getInt(0));
            model.setServer_id("" + c.getInt(1));
            model.setLocal_vendor_id("" + c.getInt(2));
            model.setVendor_server_id("" + c.getInt(3));
            model.setLocal_product_id("" + c.getInt(4));
            model.setServer_product_id("" + c.getInt(5));
            model.setCategory_id("" + c.getInt(6));
            model.setServer_category_id("" + c.getInt(7));
            model.setLocal_subcategory_id("" + c.getInt(8));
            model.setServer_subcategory_id("" + c.getInt(9));
            model.setCat_type(c.getString(10));
            model.setShop_id("" + c.getInt(11));
            model.setLocal_purchase_id("" + c.getInt(12));
            model.setServer_purchase_id("" + c.getInt(13));
            // Prefixing "" turns a null column into the four-letter string "null" rather than a
            // Java null, so callers parsing these values must expect that text.
            model.setQuantity("" + c.getString(14));
            model.setAmount("" + c.getString(15));
            model.setTotal_amount("" + c.getString(16));
            model.setDiscount("" + c.getString(17));
            model.setDiscount_amount("" + c.getString(18));
            model.setFinal_amount("" + c.getString(19));
            model.setSgst("" + c.getString(20));
            model.setSgst_amount("" + c.getString(21));
            model.setCgst("" + c.getString(22));
            model.setCgst_amount("" + c.getString(23));
            model.setPayable_amount("" + c.getString(24));
            // Index 25 is created_date, which only this query selects; it fills the model's
            // purchase date, and the igst pair therefore sits at 26 and 27.
            model.setPurchase_date("" + c.getString(25));
            model.setIgst("" + c.getString(26));
            model.setIgst_amount("" + c.getString(27));
            lstModel.add(model);
        }
        // Closes the cursor once the loop has drained it, so the query's resources are released
        // before returning.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return lstModel;
    }

    /**
     * Looks rows up by local_id and returns them as a list. Its column array has no created_date,
     * so the model's purchase date is never set here.
     */
    public ArrayList<PurchaseProductModel> getPurchaseProduct(String localID) {
        ArrayList<PurchaseProductModel> lstModel = new ArrayList<PurchaseProductModel>();
        Cursor c = database.query("vendor_purchase_product", new String[]{"local_id", "server_id", "vendor_id", "vendor_server_id",
                "local_product_id", "server_product_id", "cat_local_id", "cat_server_id", "sub_cat_local_id", "sub_cat_server_id", "cat_type", "shop_id", "local_purchase_id", "server_purchase_id", "quantity", "amount",
                "total_amount", "discount", "discount_amount", "final_amount", "sgst", "sgst_amount", "cgst", "cgst_amount", "payable_amount", "igst", "igst_amount"}, "local_id" + "=?", new String[]{"" + localID}, null, null, null);
        while (c.moveToNext()) {
            PurchaseProductModel model = new PurchaseProductModel();
            model.setLocal_id("" + c.getInt(0));
            model.setServer_id("" + c.getInt(1));
            model.setLocal_vendor_id("" + c.getInt(2));
            model.setVendor_server_id("" + c.getInt(3));
            model.setLocal_product_id("" + c.getInt(4));
            model.setServer_product_id("" + c.getInt(5));
            model.setCategory_id("" + c.getInt(6));
            model.setServer_category_id("" + c.getInt(7));
            model.setLocal_subcategory_id("" + c.getInt(8));
            model.setServer_subcategory_id("" + c.getInt(9));
            model.setCat_type(c.getString(10));
            model.setShop_id("" + c.getInt(11));
            model.setLocal_purchase_id("" + c.getInt(12));
            model.setServer_purchase_id("" + c.getInt(13));
            model.setQuantity("" + c.getString(14));
            model.setAmount("" + c.getString(15));
            model.setTotal_amount("" + c.getString(16));
            model.setDiscount("" + c.getString(17));
            model.setDiscount_amount("" + c.getString(18));
            model.setFinal_amount("" + c.getString(19));
            model.setSgst("" + c.getString(20));
            model.setSgst_amount("" + c.getString(21));
            model.setCgst("" + c.getString(22));
            model.setCgst_amount("" + c.getString(23));
            model.setPayable_amount("" + c.getString(24));
            // Without created_date the igst pair shifts to indices 25 and 26; copying the mapping
            // from getPurchaseProducts unchanged would read the wrong columns.
            model.setIgst("" + c.getString(25));
            model.setIgst_amount("" + c.getString(26));
            lstModel.add(model);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return lstModel;
    }

    /**
     * Writes pId into server_purchase_id on every row whose local_purchase_id equals localPurchaseId.
     * Returns the count of changed rows, or 0 if the update throws.
     */
    public long updatePurchaseServerID(int pId, long localPurchaseId) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("server_purchase_id", pId);
        try {
            update = database.update("vendor_purchase_product", values, "local_purchase_id"
                    + " =?", new String[]{"" + localPurchaseId});
        } catch (Exception e) {
            // The exception is logged and swallowed, so a failure looks to the caller like an
            // update that matched no rows.
            Log.e(TAG, "updatePurchaseServerID: " + e.getMessage(), e.getCause());
        }
        Log.d(TAG + " Update Result:", "=" + update);
        return update;
    }

    /**
     * Writes the server category id pId into cat_server_id on every row whose cat_local_id equals
     * local_update_id, and returns the number of rows changed. Only cat_local_id is used in the
     * filter.
     */
    public long updateServerCategoryID(int pId, int local_update_id, String cat_type) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("cat_server_id", pId);
        update = database.update("vendor_purchase_product", values, "cat_local_id"
                + " =?", new String[]{"" + local_update_id});
        Log.d("Update Result:", "=" + update);
        return update;

    }

    /**
     * Writes the server sub-category id onto rows only when both sub_cat_local_id and cat_type
     * match. Rows that share a local sub-category id but have a different cat_type are left
     * untouched.
     */
    public long updateServerSubCategoryID(int pId, int local_update_id, String cat_type) {
        ContentValues values = new ContentValues();
        values.put("sub_cat_server_id", pId);
        return database.update("vendor_purchase_product", values, "sub_cat_local_id"
                + " =? AND " + "cat_type" + " =?", new String[]{"" + local_update_id, cat_type});
    }

    /**
     * Records the server id pId for the single row whose primary local_id is local_id, linking
     * that product line to its server copy.
     */
    public long updateLiveID(int pId, int local_id) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("server_id", pId);
        update = database.update("vendor_purchase_product", values, "local_id"
                + " =?", new String[]{"" + local_id});
        Log.d(TAG + " Update Result:", "=" + update);
        return update;
    }

    /**
     * Inverse of updateServerVendorID: writes the local vendor id onto every row that carries the
     * given server vendor id.
     */
    public long updateLocalVendorID(int pId, int live_vendor_id) {
        ContentValues values = new ContentValues();
        values.put("vendor_id", pId);
        return database.update("vendor_purchase_product", values, "vendor_server_id"
                + " =?", new String[]{"" + live_vendor_id});
    }

    /**
     * Fills local_product_id on every row that references the server product serverID. It returns
     * the count of changed rows, which is 0 when no line uses that product.
     */
    public long updateProductLocalID(int pId, long serverID) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("local_product_id", pId);
        update = database.update("vendor_purchase_product", values, "server_product_id"
                + " =?", new String[]{"" + serverID});
        Log.d(TAG + " Update Result:", "=" + update);
        return update;
    }

    /**
     * Sets cat_local_id from a known cat_server_id across all matching rows. It is the local-side
     * half of the category pair that updateServerCategoryID fills from the other direction.
     */
    public long updateCatLocalID(int pId, long serverID) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("cat_local_id", pId);
        update = database.update("vendor_purchase_product", values, "cat_server_id"
                + " =?", new String[]{"" + serverID});
        Log.d(TAG + " Update Result:", "=" + update);
        return update;
    }

    /**
     * Local-side counterpart of updateServerSubCategoryID, but matched on sub_cat_server_id alone,
     * without cat_type.
     */
    public long updateSubCatLocalID(int pId, long serverID) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("sub_cat_local_id", pId);
        update = database.update("vendor_purchase_product", values, "sub_cat_server_id"
                + " =?", new String[]{"" + serverID});
        Log.d(TAG + " Update Result:", "=" + update);
        return update;
    }

    /**
     * Points all lines of the server purchase serverID at the local purchase id pId.
     * getPurchaseProducts can then find those lines by their local purchase.
     */
    public long updatePurchaseLocalID(int pId, long serverID) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("local_purchase_id", pId);
        update = database.update("vendor_purchase_product", values, "server_purchase_id"
                + " =?", new String[]{"" + serverID});
        Log.d(TAG + " Update Result:", "=" + update);
        return update;
    }

    /**
     * Copies the server vendor id onto every row whose local vendor_id matches;
     * updateLocalVendorID performs the reverse mapping.
     */
    public long updateServerVendorID(int pId, int local_update_id) {
        ContentValues values = new ContentValues();
        values.put("vendor_server_id", pId);
        return database.update("vendor_purchase_product", values, "vendor_id"
                + " =?", new String[]{"" + local_update_id});
    }

    /**
     * Stores the server product id pId on all rows that reference local product localProductId.
     */
    public long updateProductLiveID(int pId, long localProductId) {
        long update = 0;
        ContentValues values = new ContentValues();
        values.put("server_product_id", pId);
        update = database.update("vendor_purchase_product", values, "local_product_id"
                + " =?", new String[]{"" + localProductId});
        Log.d(TAG + " Update Result:", "=" + update);
        return update;
    }

    /**
     * Returns the local_id of a row with the given server_id as a string, or "0" when no row
     * matches. If several rows match, the loop keeps overwriting, so the last row the cursor
     * visits wins.
     */
    public String getPurchaseProductLocalIdFromServerId(String server_id) {
        Cursor c = database.query("vendor_purchase_product", new String[]{"local_id"}, "server_id" + "=?",
                new String[]{"" + server_id}, null, null, null);
        String localId = "0";
        while (c.moveToNext()) {
            localId = "" + c.getInt(0);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return localId;
    }

    /**
     * Upserts by server_id and writes only server-side ids, cat_type, shop_id and the amount and
     * tax fields. The local id columns (vendor_id, local_product_id, cat_local_id,
     * sub_cat_local_id, local_purchase_id) are never set here: on update they keep their current
     * values, and on insert they are left to the table's defaults, to be filled later by the
     * update*LocalID methods. Values are put as strings without parsing, so no
     * NumberFormatException can arise.
     */
    public long saveWithUpdate(PurchaseProductModel purchaseProduct) {
        ContentValues values = new ContentValues();
        values.put("server_id", purchaseProduct.getServer_id());
        values.put("vendor_server_id", purchaseProduct.getVendor_server_id());
        values.put("server_product_id", purchaseProduct.getServer_product_id());
        values.put("cat_server_id", purchaseProduct.getServer_category_id());
        values.put("sub_cat_server_id", purchaseProduct.getServer_subcategory_id());
        values.put("cat_type", purchaseProduct.getCat_type());
        values.put("shop_id", purchaseProduct.getShop_id());
        values.put("server_purchase_id", purchaseProduct.getServer_purchase_id());
        values.put("quantity", purchaseProduct.getQuantity());
        values.put("amount", purchaseProduct.getAmount());
        values.put("total_amount", purchaseProduct.getTotal_amount());
        values.put("discount", purchaseProduct.getDiscount());
        values.put("discount_amount", purchaseProduct.getDiscount_amount());
        values.put("final_amount", purchaseProduct.getFinal_amount());
        values.put("sgst", purchaseProduct.getSgst());
        values.put("sgst_amount", purchaseProduct.getSgst_amount());
        values.put("cgst", purchaseProduct.getCgst());
        values.put("cgst_amount", purchaseProduct.getCgst_amount());
        values.put("payable_amount", purchaseProduct.getPayable_amount());
        values.put("igst", purchaseProduct.getIgst());
        values.put("igst_amount", purchaseProduct.getIgst_amount());
        // The return value means different things per branch. When getID finds an existing row, it
        // is the count of rows updated, for example 1. Otherwise it is the result of the insert,
        // not a count.
        return getID(purchaseProduct.getServer_id()) ?
                database.update("vendor_purchase_product", values, "server_id"
                        + " =?", new String[]{"" + purchaseProduct.getServer_id()}) :
                database.insert("vendor_purchase_product", null, values);
    }

    /**
     * Reports whether at least one row has this server_id; moveToFirst succeeds only when the
     * query returned a row. saveWithUpdate relies on this to choose update over insert.
     */
    private boolean getID(String server_id) {
        Cursor c = database.query("vendor_purchase_product", new String[]{"server_id"}, "server_id" + "=?",
                new String[]{"" + server_id}, null, null, null, null);

        boolean status = (c.moveToFirst()) ? true : false;
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return status;
    }
}
