/*
 * Reads and writes flat discount offers in the local flat_discount_offer table through the
 * inherited database handle. Offers are saved with their server id and later edited by local_id,
 * and update() never changes server_id. updateLiveID(int, long) stores the server id and clears
 * is_update, so the row drops out of getFlatDiscountOffersPendingToSync("is_update").
 * update_delete_status() soft-deletes by setting is_deleted, which hides the row from the list,
 * single-offer and coupon-check queries, while both delete() overloads remove rows outright.
 */
package com.dratatia.Offers.FlatDiscountOffer;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.FlatDiscountOffer;

public class FlatDiscountOfferDAO extends SmartShopDBDAO {
    private static final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Every update and delete targets rows by the local primary key, bound as a string argument.
     */
    private static final String WHERE_ID_EQUALS = "local_id =?";
    /**
     * Uses the runtime class's simple name, so log tags carry a subclass name when one is used.
     */
    private String TAG = getClass().getSimpleName();

    public FlatDiscountOfferDAO(Context mContext) {
        super(mContext);
    }

    /**
     * Stores the model's id in server_id; the read methods put server_id back into setId, so the
     * value survives a save and load.
     */
    public long save(FlatDiscountOffer object) {
        ContentValues values = new ContentValues();
        values.put("server_id", object.getId());
        values.put("coupon_code", object.getCouponCode());
        values.put("discount", object.getDiscount());
        values.put("start_date", object.getStartDate());
        values.put("end_date", object.getEndDate());
        values.put("customer_selected", object.getCustomerSelected());
        values.put("category_selected", object.getCategorySelected());
        values.put("is_update", object.getIsUpdated());
        values.put("location_id", object.getLocationId());

        return database.insert("flat_discount_offer", null, values);
    }

    /**
     * Rewrites every editable column of the row whose local_id matches, leaving server_id and
     * is_deleted untouched.
     */
    public long update(FlatDiscountOffer object) {
        ContentValues values = new ContentValues();
        values.put("coupon_code", object.getCouponCode());
        values.put("discount", object.getDiscount());
        values.put("start_date", object.getStartDate());
        values.put("end_date", object.getEndDate());
        values.put("customer_selected", object.getCustomerSelected());
        values.put("category_selected", object.getCategorySelected());
        values.put("is_update", object.getIsUpdated());
        values.put("location_id", object.getLocationId());
        return database.update("flat_discount_offer", values, WHERE_ID_EQUALS, new String[]{object.getLocal_id() + ""});
    }

    /**
     * Writes livePID into the "id" column of the row whose local_id equals localId, and returns
     * the number of rows changed.
     */
    public long updateLiveID(int livePID, String localId) {
        ContentValues values = new ContentValues();
        values.put("id", livePID);

        long result = database.update("flat_discount_offer", values, WHERE_ID_EQUALS, new String[]{localId + ""});
        Log.d(TAG + " Update Result:", "=" + result);

        return result;
    }

    /**
     * Flags the row as deleted instead of removing it; it stays in the table but every query
     * filtered on is_deleted=0 skips it.
     */
    public long update_delete_status(FlatDiscountOffer object) {
        ContentValues values = new ContentValues();
        values.put("is_deleted", 1);
        long result = database.update("flat_discount_offer", values, WHERE_ID_EQUALS, new String[]{object.getLocal_id() + ""});
        Log.d(TAG + " Update Result:", "=" + result);

        // Returns the object's local id, not the count of updated rows; that count only goes to
        // the log.
        return object.getLocal_id();
    }

    /**
     * Removes the row permanently and returns how many rows were deleted, 0 when no row has that
     * local_id.
     */
    public int delete(FlatDiscountOffer object) {
        return database.delete("flat_discount_offer", WHERE_ID_EQUALS,
                new String[]{object.getLocal_id() + ""});
    }

    public int delete(int  id) {
        return database.delete("flat_discount_offer", WHERE_ID_EQUALS,
                new String[]{id + ""});
    }

    // To fetch all rows not marked as deleted
    public ArrayList<FlatDiscountOffer> getFlatDiscountOffers() {


        ArrayList<FlatDiscountOffer> list = new ArrayList<FlatDiscountOffer>();

        // The column order here fixes the cursor indexes 0 to 8 read below; adding or moving a
        // column means shifting those indexes.
        Cursor cursor = database.query("flat_discount_offer", new String[]{"local_id", "server_id", "coupon_code", "discount", "start_date", "end_date", "customer_selected", "category_selected", "location_id"},
                "is_deleted=0", null, null, null, null);

        while (cursor.moveToNext()) {
            FlatDiscountOffer offer = new FlatDiscountOffer();
            offer.setLocal_id(cursor.getInt(0));
            offer.setId(cursor.getString(1));
            offer.setCouponCode(cursor.getString(2));
            offer.setDiscount(cursor.getString(3));
            offer.setStartDate(cursor.getString(4));
            offer.setEndDate(cursor.getString(5));
            offer.setCustomerSelected(cursor.getString(6));
            offer.setCategorySelected(cursor.getString(7));
            offer.setLocationId(cursor.getString(8));

            list.add(offer);
        }

        if (cursor!= null && !cursor.isClosed()){
            cursor.close();
        }

        return list;
    }

    // Update online id
    public long updateLiveID(int livePID, long localId) {
        // Sets the server id and resets is_update to 0, so a synced row no longer matches a
        // pending-sync query on is_update.
        ContentValues values = new ContentValues();
        values.put("server_id", livePID);
        // An is_update of 0 marks the row as matching the server, so later sync passes skip it.
        values.put("is_update", 0);

        long result = database.update("flat_discount_offer", values,
                WHERE_ID_EQUALS, new String[]{localId + ""});
        Log.d(TAG + " Update Result:", "=" + result);

        return result;
    }

    // To fetch rows whose given flag column is set to 1
    public ArrayList<FlatDiscountOffer> getFlatDiscountOffersPendingToSync(String column) {


        ArrayList<FlatDiscountOffer> list = new ArrayList<FlatDiscountOffer>();

        try {
            // The column name is joined into the selection text, so passing "is_update" yields the
            // filter is_update=1; it must be a real column of this table.
            Cursor cursor = database.query("flat_discount_offer",
                    new String[]{"local_id", "server_id", "coupon_code",
                            "discount", "start_date", "end_date", "customer_selected",
                            "category_selected", "location_id"}, column + "=1", null, null, null,
                    null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {

                        FlatDiscountOffer offer = new FlatDiscountOffer();
                        offer.setLocal_id(cursor.getInt(0));
                        offer.setId(cursor.getString(1));
                        offer.setCouponCode(cursor.getString(2));
                        offer.setDiscount(cursor.getString(3));
                        offer.setStartDate(cursor.getString(4));
                        offer.setEndDate(cursor.getString(5));
                        offer.setCustomerSelected(cursor.getString(6));
                        offer.setCategorySelected(cursor.getString(7));
                        offer.setLocationId(cursor.getString(8));

                        list.add(offer);
                    }
                }
            }

            if (cursor!= null && !cursor.isClosed()){
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure is only printed, and the caller gets the offers read so far, possibly
            // none.
            e.printStackTrace();
        }
        return list;
    }

    public FlatDiscountOffer getSingleOffer(String couponCode) {
        FlatDiscountOffer f_offer = null;
        // SELECT * is read by position below, so this relies on the table's columns starting in
        // the order local_id, server_id, coupon_code, discount, start_date, end_date,
        // customer_selected, category_selected, location_id.
        Cursor cursor = database.rawQuery(
                "SELECT * FROM flat_discount_offer WHERE coupon_code = ? COLLATE NOCASE AND is_deleted=0",
                new String[]{couponCode + ""});
        // Only the first match is used; with no match the method returns null. NOCASE means
        // "SAVE10" finds a row stored as "save10".
        if (cursor.moveToNext()) {

            f_offer = new FlatDiscountOffer();
            f_offer.setLocal_id(cursor.getInt(0));
            f_offer.setId(cursor.getString(1));
            f_offer.setCouponCode(cursor.getString(2));
            f_offer.setDiscount(cursor.getString(3));
            f_offer.setStartDate(cursor.getString(4));
            f_offer.setEndDate(cursor.getString(5));
            f_offer.setCustomerSelected(cursor.getString(6));
            f_offer.setCategorySelected(cursor.getString(7));
            f_offer.setLocationId(cursor.getString(8));
        }

        if (cursor!= null && !cursor.isClosed()){
            cursor.close();
        }

        return f_offer;
    }

    public boolean checkIfFlatDiscountCouponCodeAlreadyUsed(String coupon_code) {

        boolean status = false;

        // Matches the code ignoring case and only among non-deleted rows, so a soft-deleted
        // offer's code counts as free.
        String selectQuery = "Select * from flat_discount_offer where coupon_code =? COLLATE NOCASE and is_deleted=0";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{coupon_code});

        // Any matching row, even one, makes the code count as used; the cursor is closed on both
        // branches.
        if (cursor.getCount() > 0) {
            status = true;

            if (cursor!= null && !cursor.isClosed()){
                cursor.close();
            }
        } else {
            cursor.close();
            status = false;

        }

        return status;
    }

}
