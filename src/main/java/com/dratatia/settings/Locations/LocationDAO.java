/*
 * Reads and writes the "location" table through the database inherited from SmartShopDBDAO. Rows
 * are keyed by local_id, and server_id holds the remote id. is_update set to 1 marks a row as
 * changed locally and waiting to upload. updateLiveID stores the server id and clears that flag.
 * is_deleted set to 1 hides a row from the list queries. The single-value lookups read every
 * matching row and keep the last one, returning 0 or "" when nothing matches.
 */
package com.dratatia.settings.Locations;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.Locations;

public class LocationDAO extends SmartShopDBDAO {


    private final String TAG = this.getClass().getSimpleName();
    /**
     * The "?" is filled from each call's selectionArgs, which carry the local id as text.
     */
    private static final String WHERE_ID_EQUALS = "local_id" + " =?";
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


    public LocationDAO(Context context) {
        super(context);
    }

    public LocationDAO() {

    }

    // save data to local db
    public long save(Locations locations) {

        // local_id is not supplied here. The returned value is SQLiteDatabase.insert's new row id,
        // or -1 if the insert failed.
        ContentValues values = new ContentValues();

        values.put("server_id", locations.getId());
        values.put("shop_title", locations.getShopTitle());
        values.put("shop_address", locations.getShopAddress());
        values.put("is_update", locations.getIsUpdated());
        values.put("created_date", locations.getCreatedAt());
        values.put("location_prefix", locations.getLocationPrefix());
        values.put("invoice_startno", locations.getInvoiceStartno());

        return database.insert("location", null, values);
    }

    // update data to local db
    public long update(Locations locations) {
        // Only editable columns and is_update are written, so server_id and created_date keep
        // their stored values. The result is the number of rows changed, which is 0 if no row has
        // this local_id.
        ContentValues values = new ContentValues();
        values.put("shop_title", locations.getShopTitle());
        values.put("shop_address", locations.getShopAddress());
        values.put("is_update", locations.getIsUpdated());
        values.put("location_prefix", locations.getLocationPrefix());
        values.put("invoice_startno", locations.getInvoiceStartno());

        long result = database.update("location", values, WHERE_ID_EQUALS,
                new String[]{locations.getLocal_id() + ""});

        Log.d(TAG + " Update Result:", "=" + result);

        return result;
    }

    /**
     * Meant to run after an upload. Setting is_update to 0 takes the row out of
     * getLocationsPendingToSync("is_update"), and the row now carries its server id.
     */
    public long updateLiveID(int server_id, long local_id) {
        ContentValues values = new ContentValues();
        values.put("server_id", server_id);
        values.put("is_update", 0);

        long result = database.update("location", values, WHERE_ID_EQUALS,
                new String[]{local_id + ""});

        Log.d(TAG + " Update Result:", "=" + result);

        return result;
    }

    // delete data from local db
    public int delete(Locations locations) {
        // Removes the row outright, unlike update_delete_status, which only hides it.
        return database.delete("location", WHERE_ID_EQUALS,
                new String[]{locations.getLocal_id() + ""});
    }

    // mark the location as deleted by setting is_deleted to 1
    public long update_delete_status(Locations locations) {
        // The returned value is the location's local id, not the update count. The count is only
        // logged.
        ContentValues values = new ContentValues();
        values.put("is_deleted", 1);

        long result = database.update("location", values, WHERE_ID_EQUALS,
                new String[]{locations.getLocal_id() + ""});

        Log.d(TAG + " Update Result:", "=" + result);
        return locations.getLocal_id();
    }

    /**
     * Same hard delete, keyed by a bare local id.
     */
    public int delete(int local_id) {
        return database.delete("location", WHERE_ID_EQUALS,
                new String[]{local_id + ""});
    }

    /**
     * Lists the rows that are not soft-deleted, in ascending local_id order. The cursor reads by
     * position, so the column list and the getter indexes must stay in step.
     */
    public ArrayList<Locations> getLocations() {

        ArrayList<Locations> locationses = new ArrayList<>();

        Cursor cursor = database.query("location", new String[]{
                        "server_id",
                        "local_id",
                        "shop_title",
                        "shop_address",
                        "created_date",
                        "location_prefix",
                        "invoice_startno"

                },
                "is_deleted" + "=0", null,
                null, null, "local_id" + " ASC");

        while (cursor.moveToNext()) {
            Locations locations = new Locations();
            locations.setId(cursor.getString(0));
            locations.setLocal_id(cursor.getInt(1));
            locations.setShopTitle(cursor.getString(2));
            locations.setShopAddress(cursor.getString(3));
            locations.setCreatedAt(cursor.getString(4));
            locations.setLocationPrefix(cursor.getString(5));
            locations.setInvoiceStartno(cursor.getString(6));

            locationses.add(locations);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return locationses;

    }


    /**
     * Same rows as getLocations, but sorted newest first by created_date. This matches time order
     * because that column holds "yyyy-MM-dd HH:mm:ss" text.
     */
    public ArrayList<Locations> getLatestLocations() {

        ArrayList<Locations> locationses = new ArrayList<>();

        Cursor cursor = database.query("location", new String[]{
                        "server_id",
                        "local_id",
                        "shop_title",
                        "shop_address",
                        "created_date",
                        "location_prefix",
                        "invoice_startno"

                },
                "is_deleted" + "=0", null,
                null, null, "created_date" + " DESC");

        while (cursor.moveToNext()) {
            Locations locations = new Locations();
            locations.setId(cursor.getString(0));
            locations.setLocal_id(cursor.getInt(1));
            locations.setShopTitle(cursor.getString(2));
            locations.setShopAddress(cursor.getString(3));
            locations.setCreatedAt(cursor.getString(4));
            locations.setLocationPrefix(cursor.getString(5));
            locations.setInvoiceStartno(cursor.getString(6));

            locationses.add(locations);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return locationses;

    }

    /**
     * column is pasted into the WHERE text, so "is_update" becomes "is_update=1". On any error the
     * trace is printed and the rows collected so far are returned.
     */
    public ArrayList<Locations> getLocationsPendingToSync(String column) {

        ArrayList<Locations> locationses = new ArrayList<>();

        try {

            Cursor cursor = database.query("location", new String[]{
                            "server_id",
                            "local_id",
                            "shop_title",
                            "shop_address",
                            "created_date",
                            "location_prefix",
                            "invoice_startno"

                    },
                    column + "=1", null,
                    null, null, "local_id");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Locations locations = new Locations();
                    // server_id is read as a number and then turned back into text, unlike the
                    // other queries, which read it as a string.
                    locations.setId(cursor.getInt(0) + "");
                    locations.setLocal_id(cursor.getInt(1));
                    locations.setShopTitle(cursor.getString(2));
                    locations.setShopAddress(cursor.getString(3));
                    locations.setCreatedAt(cursor.getString(4));
                    locations.setLocationPrefix(cursor.getString(5));
                    locations.setInvoiceStartno(cursor.getString(6));

                    locationses.add(locations);
                }
            }
            if (cursor != null && !cursor.isClosed()) {

                cursor.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationses;

    }

    /**
     * Returns the server_id of the row with this local id, or 0 if there is none.
     */
    public int getLiveIDFromLocalId(int local_id) {

        int live_id = 0;
        Cursor cursor = database.query("location", new String[]{"server_id"},
                "local_id" + "=" + local_id, null, null, null, null);

        while (cursor.moveToNext()) {
            live_id = cursor.getInt(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return live_id;
    }

    /**
     * Same query and result as getLiveIDFromLocalId.
     */
    public int getLocalIdServerID(int local_id) {

        int live_id = 0;
        Cursor cursor = database.query("location", new String[]{"server_id"},
                "local_id" + "=" + local_id, null, null, null, null);

        while (cursor.moveToNext()) {
            live_id = cursor.getInt(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return live_id;
    }

    /**
     * With isLiveID true, id is a local id and its server_id is returned. With false, id is a
     * server id and its local_id is returned. For example, getIdFrom(5, true) queries
     * "local_id=5". Either way the result is 0 when no row matches.
     */
    public int getIdFrom(int id, boolean isLiveID) {

        int live_id = 0;
        Cursor cursor = null;

        if(isLiveID)
            cursor = database.query("location", new String[]{"server_id"},
                    "local_id" + "=" + id, null, null, null, null);
         else
            cursor = database.query("location", new String[]{"local_id"},
                    "server_id" + "=" + id, null, null, null, null);

        while (cursor.moveToNext()) {
            live_id = cursor.getInt(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return live_id;
    }

    /**
     * Returns the local_id stored for a server id, or 0 when none matches.
     */
    public int getLocalIdFromServerIDForProfile(int serverID) {

        int local_id = 0;
        Cursor cursor = database.query("location", new String[]{"local_id"},
                "server_id" + "=" + serverID, null, null, null, null);

        while (cursor.moveToNext()) {
            local_id = cursor.getInt(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return local_id;
    }


    /**
     * The value returned is the shop_address column, not shop_title; it is "" when no row matches.
     */
    public String getLocationNameFromLocalId(int locationLocalID) {

        Cursor cursor = database.query("location", new String[]{"shop_address"},
                "local_id" + "=" + locationLocalID, null, null, null, null);

        String location_name = "";
        while (cursor.moveToNext()) {
            location_name = cursor.getString(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return location_name;
    }

    /**
     * For a non-zero server id this returns that location's shop_title, or "" when none matches.
     */
    public String getLocationNameFromServerId(int locationServerID) {

        Cursor cursor;
        String location_name = "";
        if (locationServerID != 0) {
            cursor = database.query("location", new String[]{"shop_title"},
                    "server_id" + "=" + locationServerID, null, null, null, null);
        } else {
            // server id 0 means the main shop, whose name is in the shop keeper profile
            cursor = database.query("shop_keeper", new String[]{"shop_name"},
                    "local_id" + "=1", null, null, null, null);

        }

        while (cursor.moveToNext()) {
            location_name = cursor.getString(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return location_name;
    }
	
	/**
	 * invoice_startno is read as an int here even though the save methods take it as text; the
	 * result is 0 when no row matches.
	 */
	public int getInvoiceStartSeries(int locationLocalID) {

        Cursor cursor = database.query("location", new String[]{"invoice_startno"},
                "local_id" + "=" + locationLocalID, null, null, null, null);

        int invoice_start_series = 0;
        while (cursor.moveToNext()) {
            invoice_start_series = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return invoice_start_series;
    }

    /**
     * Returns the prefix text for the location, or "" when the local id has no row.
     */
    public String getLocationPrefix(int locationLocalID) {

        Cursor cursor = database.query("location", new String[]{"location_prefix"},
                "local_id" + "=" + locationLocalID, null, null, null, null);

        String invoice_prefix = "";
        while (cursor.moveToNext()) {
            invoice_prefix = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return invoice_prefix;
    }
}
