/*
 * Stores and syncs consumption rows in the consumption table through the inherited database
 * handle. save inserts a row with is_update=1; getPendingConsumptions returns every row that still
 * carries that flag; updateLiveID records the server id and clears the flag, taking the row out of
 * the pending set. updateProductLiveID fills in the server product id for all consumptions of one
 * local product.
 */
package com.dratatia.Consuption;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.dratatia.Consuption.Model.ConsuptionModel;

import java.util.ArrayList;

public class ConsumptionDAO extends SmartShopDBDAO {
    /**
     * Every row-level update and delete selects by the local primary key through this one
     * placeholder clause.
     */
    private static final String WHERE_ID_EQUALS = "local_id =?";

    private String TAG = getClass().getSimpleName();

    public ConsumptionDAO(Context ctx) {
        super(ctx);
    }

    public long save(ConsuptionModel consuptionModel) {
        ContentValues values = new ContentValues();

        // server_id is whatever the model holds; for new entries from ConsumptionActivity it has
        // not been set, and updateLiveID fills it in later.
        values.put("server_id", consuptionModel.getId());
        values.put("local_shop_id", consuptionModel.getLocalShopId());
        values.put("location_local_id", consuptionModel.getLocalLocationId());
        values.put("location_server_id", consuptionModel.getLocationId());
        values.put("local_product_id", consuptionModel.getLocalProductId());
        values.put("server_product_id", consuptionModel.getProductId());
        values.put("consuption_type_id", consuptionModel.getConsuptionTypeId());
        values.put("other_consuption_type", consuptionModel.getOtherConsuptionType());
        values.put("quantity", consuptionModel.getQty());
        values.put("consuption_value", consuptionModel.getConsuptionValue());
        values.put("remarks", consuptionModel.getRemarks());

        // new rows are pending upload
        values.put("is_update", 1);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        return database.insert("consumption", null,
                values);
    }

    public ArrayList<ConsuptionModel> getPendingConsumptions() {
        ArrayList<ConsuptionModel> list = new ArrayList<>();
        // The cursor reads columns by position, so indexes 0 to 6 below must follow this
        // projection order; numeric columns are read with getInt and turned back into strings.
        Cursor cursor = database.query("consumption", new String[]{
                        "local_id",
                        "server_product_id",
                        "consuption_type_id",
                        "other_consuption_type",
                        "location_server_id",
                        "quantity",
                        "remarks"},
                "is_update=1", null, null, null, null);

        while (cursor.moveToNext()) {
            ConsuptionModel model = new ConsuptionModel();
            model.setLocalId(cursor.getInt(0) + "");
            model.setProductId(cursor.getInt(1) + "");
            model.setConsuptionTypeId(cursor.getInt(2) + "");
            model.setOtherConsuptionType(cursor.getString(3));
            model.setLocationId(cursor.getInt(4) + "");
            model.setQty(cursor.getInt(5) + "");
            // Appending an empty string turns a null remark into the text "null", whereas the
            // other-type column at index 3 is passed on as it is.
            model.setRemarks(cursor.getString(6) + "");
            list.add(model);
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        // Returns an empty list when no row is pending.
        return list;
    }

    /**
     * Once a row has been uploaded, this stores its server id and sets is_update to 0; the return
     * value is the number of rows changed, 0 if localID matches none.
     */
    public long updateLiveID(int serverID, long localID) {
        ContentValues values = new ContentValues();
        values.put("server_id", serverID);
        values.put("is_update", 0);

        long result = database.update("consumption",
                values, WHERE_ID_EQUALS, new String[]{"" + localID});

        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    /**
     * Deletes by local id and returns the number of rows removed.
     */
    public int delete(int id) {
        return database.delete("consumption", WHERE_ID_EQUALS,
                new String[]{"" + id});
    }

    /**
     * Applies to every consumption of the local product, not to one row, and leaves is_update
     * unchanged.
     */
    public long updateProductLiveID(int productServerId, long localProductID) {
        ContentValues values = new ContentValues();
        values.put("server_product_id", productServerId);

        long result = database.update("consumption",
                values, "local_product_id =?", new String[]{"" + localProductID});

        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }


}
