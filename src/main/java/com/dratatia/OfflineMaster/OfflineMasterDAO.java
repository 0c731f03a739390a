/*
 * Keeps a queue of pending offline operations in offline_master, where each row records a target
 * table name, that table's local row id, a JSON payload and a method name. save() adds an entry,
 * getOfflineRows() returns every entry with its own local_id, and delete() removes one entry by
 * that id. getPIdFromTableId() and isCategory() query the queue by target row and by target table.
 * update() writes to shop_category rather than to the queue.
 */
package com.dratatia.OfflineMaster;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import model.Category;
import model.Offline;

public class OfflineMasterDAO extends SmartShopDBDAO {
    private static final String WHERE_ID_EQUALS = "local_id =?";

    public OfflineMasterDAO(Context mContext) {
        super(mContext);
    }

    /**
     * Adds a queue entry from the model's public fields; local_id is not set here, so the table
     * assigns it.
     */
    public long save(Offline object) {
        ContentValues values = new ContentValues();
        values.put("json_string", object.json_string);
        values.put("table_name", object.table_name);
        values.put("table_local_id", object.table_local_id);
        values.put("method_name", object.method_name);

        return database.insert("offline_master", null, values);
    }

    /**
     * Changes the name and points of the shop_category row with the category's local_id, and
     * returns the number of rows updated.
     */
    public long update(Category object) {
        ContentValues values = new ContentValues();
        values.put("category_name", object.getCategoryName());
        values.put("cat_points", object.getCatPoints());

        long result = database.update("shop_category", values, WHERE_ID_EQUALS,
                new String[] { object.getLocal_id() + "" });
        Log.d("Update Result:", "=" + result);

        return result;
    }

    public int delete(String localId) {
        return database.delete("offline_master", WHERE_ID_EQUALS,
                new String[] { localId + "" });
    }

    /**
     * Returns, as a string, the first column of the first queue entry for that target row id, or
     * "0" when there is none; a second matching entry is ignored.
     */
    public String getPIdFromTableId(String table_local_id) {

        String localId = "0";
        Cursor cursor = database.rawQuery(
                "SELECT * FROM offline_master WHERE table_local_id = ?",
                new String[] { table_local_id + "" });

        if (cursor.moveToNext()) {
            localId = cursor.getInt(0) + "";
        }

        if (cursor!= null && !cursor.isClosed()){
            cursor.close();
        }
        return localId;
    }

    // To fetch all rows
    public ArrayList<Offline> getOfflineRows() {

        ArrayList<Offline> list = new ArrayList<Offline>();

        // Passing null for selection, grouping and ordering returns every queue row in the table's
        // own order.
        Cursor cursor = database.query(
                "offline_master",
                new String[] { "local_id", "table_name", "table_local_id",
                        "json_string", "method_name" }, null,
                null, null, null, null);

        while (cursor.moveToNext()) {
            Offline offline = new Offline();
            offline.local_id = cursor.getInt(0);
            offline.table_name = cursor.getString(1);
            offline.table_local_id = cursor.getString(2);
            offline.json_string = cursor.getString(3);
            offline.method_name = cursor.getString(4);

            list.add(offline);
        }

        if (cursor!= null && !cursor.isClosed()){
            cursor.close();
        }
        return list;
    }

    /**
     * Reports whether at least one queued entry targets shop_category; the cursor is closed on
     * both branches before returning.
     */
    public boolean isCategory() {
        Cursor cursor = database
                .rawQuery(
                        "SELECT * FROM offline_master WHERE table_name = 'shop_category'",
                        null);
        if (cursor.getCount() > 0) {
            Log.d("CHECK", "true");

            if (cursor!= null && !cursor.isClosed()){
                cursor.close();
            }
            return true;
        } else {
            Log.d("CHECK", "false");
            if (cursor!= null && !cursor.isClosed()){
                cursor.close();
            }
            return false;
        }

    }

}
