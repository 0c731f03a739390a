package com.dratatia.Offers.CustomOffer;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import model.CustomOffer;

/**
 * Data access for the custom_offers table. Rows are keyed by local_id, server_id holds the
 * server's id (0 until uploaded), and is_deleted=1 marks a soft-deleted row.
 */
public class CustomOfferDAO extends SmartShopDBDAO {

    private static final String WHERE_ID_EQUALS = "local_id =?";
    private static final String[] COLUMNS = {"local_id", "server_id", "offer_title", "offer_message",
            "customer_selected", "location_id"};

    public CustomOfferDAO(Context context) {
        super(context);
    }

    /**
     * An offer without a server id is new here and waits for upload (is_update=1); one from the
     * server is stored as synced. Returns the new row id, or -1 when the insert fails.
     */
    public long save(CustomOffer offer) {
        ContentValues values = values(offer);
        boolean isNew = offer.getId() == null || offer.getId().equals("0");
        if (!isNew)
            values.put("server_id", offer.getId());
        values.put("is_update", isNew ? 1 : 0);
        return database.insert("custom_offers", null, values);
    }

    // An edited offer waits for upload again.
    public long update(CustomOffer offer) {
        ContentValues values = values(offer);
        values.put("is_update", 1);
        return database.update("custom_offers", values, WHERE_ID_EQUALS, new String[]{offer.getLocal_id() + ""});
    }

    private ContentValues values(CustomOffer offer) {
        ContentValues values = new ContentValues();
        values.put("offer_title", offer.getOfferTitle());
        values.put("offer_message", offer.getOfferMessage());
        values.put("customer_selected", offer.getCustomerSelected());
        values.put("location_id", offer.getLocationId());
        return values;
    }

    // Stores the id the server gave and clears is_update.
    public long updateLiveID(int liveId, long localId) {
        ContentValues values = new ContentValues();
        values.put("server_id", liveId);
        values.put("is_update", 0);
        return database.update("custom_offers", values, WHERE_ID_EQUALS, new String[]{localId + ""});
    }

    // Soft delete: the row stays until UploadDataService has removed it on the server.
    public long update_delete_status(CustomOffer offer) {
        ContentValues values = new ContentValues();
        values.put("is_deleted", 1);
        return database.update("custom_offers", values, WHERE_ID_EQUALS, new String[]{offer.getLocal_id() + ""});
    }

    public int delete(int localId) {
        return database.delete("custom_offers", WHERE_ID_EQUALS, new String[]{localId + ""});
    }

    public ArrayList<CustomOffer> getCustomOffers() {
        return query("is_deleted=0");
    }

    /**
     * column names a 0/1 flag column of custom_offers (is_update or is_deleted); the rows whose
     * flag is 1 are returned.
     */
    public ArrayList<CustomOffer> getCustomOffersPendingToSync(String column) {
        return query(column + "=1");
    }

    private ArrayList<CustomOffer> query(String selection) {
        ArrayList<CustomOffer> list = new ArrayList<>();
        Cursor cursor = database.query("custom_offers", COLUMNS, selection, null, null, null, null);
        while (cursor.moveToNext()) {
            CustomOffer offer = new CustomOffer();
            offer.setLocal_id(cursor.getInt(0));
            offer.setId(cursor.getString(1));
            offer.setOfferTitle(cursor.getString(2));
            offer.setOfferMessage(cursor.getString(3));
            offer.setCustomerSelected(cursor.getString(4));
            offer.setLocationId(cursor.getString(5));
            list.add(offer);
        }
        cursor.close();
        return list;
    }
}
