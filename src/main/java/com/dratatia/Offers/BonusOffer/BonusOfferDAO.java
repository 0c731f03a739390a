/*
 * Stores bonus offers in the bonus_offer table keyed by local_id, with server_id holding the
 * remote id. Two flag columns drive the sync lists: is_update, which callers set through the model
 * and updateLiveID resets to 0, and is_deleted, set by the soft delete. save and update write the
 * editable columns. Read methods map cursor rows to BonusOffer objects by fixed column index,
 * hiding soft-deleted rows from display and picking flagged rows for sync.
 */
package com.dratatia.Offers.BonusOffer;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.BonusOffer;

public class BonusOfferDAO extends SmartShopDBDAO {
    /**
     * Each update and delete here targets one offer by its local id, passed as a bound argument.
     */
    private static final String WHERE_ID_EQUALS = "local_id" + " =?";
    private String TAG = getClass().getSimpleName();
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public BonusOfferDAO() {
    }

    public BonusOfferDAO(Context context) {
        super(context);
    }

    /**
     * Unlike update, this also writes server_id from getId(). is_deleted is not written, so its
     * first value comes from the table definition.
     */
    public long save(BonusOffer bonusOffer) {
        ContentValues values = new ContentValues();

        values.put("server_id", bonusOffer.getId());
        values.put("offer_title", bonusOffer.getOfferTitle());
        values.put("offer_month", bonusOffer.getOfferMonth());
        values.put("offer_quarter", bonusOffer.getOfferQuarter());
        values.put("offer_type", bonusOffer.getOfferType());
        values.put("offer_year", bonusOffer.getOfferYear());
        values.put("customer_selected", bonusOffer.getCustomerSelected());
        values.put("category_selected", bonusOffer.getCategorySelected());
        values.put("is_update", bonusOffer.getIsUpdated());
        values.put("location_id", bonusOffer.getLocationId());

        return database.insert("bonus_offer", null, values);
    }

    /**
     * Rewrites the editable columns and is_update on the row matching getLocal_id(). server_id is
     * left untouched, so an offer keeps its remote link. Returns the rows affected, 0 for an
     * unknown local id.
     */
    public long update(BonusOffer bonusOffer) {
        ContentValues values = new ContentValues();

        values.put("offer_title", bonusOffer.getOfferTitle());
        values.put("offer_month", bonusOffer.getOfferMonth());
        values.put("offer_quarter", bonusOffer.getOfferQuarter());
        values.put("offer_type", bonusOffer.getOfferType());
        values.put("offer_year", bonusOffer.getOfferYear());
        values.put("customer_selected", bonusOffer.getCustomerSelected());
        values.put("category_selected", bonusOffer.getCategorySelected());
        values.put("is_update", bonusOffer.getIsUpdated());
        values.put("location_id", bonusOffer.getLocationId());


        return database.update("bonus_offer", values,
                WHERE_ID_EQUALS, new String[] { "" + bonusOffer.getLocal_id() });
    }

    /**
     * Storing the server id also resets is_update to 0, so the row drops out of
     * getBonusOffersPendingToSync("is_update").
     */
    public long updateLiveID(int mLiveId, long mLocalId) throws Exception {
        ContentValues values = new ContentValues();
        values.put("server_id", mLiveId);
        values.put("is_update", 0);
        long result = database.update("bonus_offer", values,
                WHERE_ID_EQUALS, new String[] { "" + mLocalId });
        Log.d(TAG, "Update Result:" + result);
        return result;
    }

    /**
     * Soft delete: the row stays, but getBonusOffers and the name check skip it, while
     * getBonusOffersPendingToSync("is_deleted") still finds it. The return is the offer's local
     * id; the update count is only logged.
     */
    public long update_delete_status(BonusOffer offer) {
      ContentValues args = new ContentValues();
      args.put("is_deleted", 1);

      long result = database.update("bonus_offer", args,
          WHERE_ID_EQUALS, new String[] { "" + offer.getLocal_id() });
      Log.d(TAG, "Update Result: " + result);
      return offer.getLocal_id();
  }

  /**
   * Hard delete by local id that returns the rows removed. The int overload below does the same
   * from a bare id.
   */
  public int delete(BonusOffer offer) {

      return database.delete("bonus_offer",
              WHERE_ID_EQUALS,
              new String[] { "" + offer.getLocal_id() });

  }
    public int delete(int id) {

        return database.delete("bonus_offer",
                WHERE_ID_EQUALS,
                new String[] { "" + id });

    }
    /**
     * Lists only offers with is_deleted=0. The setters read by the indexes noted in the
     * projection, so a new column must go in both places at the same position.
     */
    public ArrayList<BonusOffer> getBonusOffers() {
        ArrayList<BonusOffer> bonusOffers = new ArrayList<BonusOffer>();
        Cursor cur = database.query("bonus_offer", new String[] {
                        "local_id",           //0
                        "server_id",          //1
                        "offer_title",        //2
                        "offer_month",        //3
                        "offer_quarter",      //4
                        "offer_type",         //5
                        "offer_year",         //6
                        "customer_selected",  //7
                        "category_selected",  //8
                        "location_id"},       //9
                "is_deleted" + "=0", null, null, null, null);
        while (cur.moveToNext()) {
            BonusOffer bonusOffer = new BonusOffer();

            bonusOffer.setLocal_id(cur.getInt(0));
            bonusOffer.setId(cur.getString(1));
            bonusOffer.setOfferTitle(cur.getString(2));
            bonusOffer.setOfferMonth(cur.getString(3));
            bonusOffer.setOfferQuarter(cur.getString(4));
            bonusOffer.setOfferType(cur.getString(5));
            bonusOffer.setOfferYear(cur.getString(6));
            bonusOffer.setCustomerSelected(cur.getString(7));
            bonusOffer.setCategorySelected(cur.getString(8));
            bonusOffer.setLocationId(cur.getString(9));
            bonusOffers.add(bonusOffer);
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return bonusOffers;
    }

    /**
     * column is concatenated into the selection, so it must name a column of this table, e.g.
     * "is_update" gives is_update=1. Any exception is printed and the offers read so far are
     * returned, so a bad column name yields an empty list instead of an error.
     */
    public ArrayList<BonusOffer> getBonusOffersPendingToSync(String column) {
        ArrayList<BonusOffer> bonusOffers = new ArrayList<BonusOffer>();
        Cursor cur;
        try {
            cur = database.query("bonus_offer", new String[] {
                            "local_id",           //0
                            "server_id",          //1
                            "offer_title",        //2
                            "offer_month",        //3
                            "offer_quarter",      //4
                            "offer_type",         //5
                            "offer_year",         //6
                            "customer_selected",  //7
                            "category_selected",  //8
                            "location_id"},       //9
                    column + "=1", null, null, null, null);
            if (cur != null){
                int count = cur.getCount();
                if (count > 0) {
                    while (cur.moveToNext()) {
                        BonusOffer bonusOffer = new BonusOffer();
                        bonusOffer.setLocal_id(cur.getInt(0));
                        bonusOffer.setId(cur.getString(1));
                        bonusOffer.setOfferTitle(cur.getString(2));
                        bonusOffer.setOfferMonth(cur.getString(3));
                        bonusOffer.setOfferQuarter(cur.getString(4));
                        bonusOffer.setOfferType(cur.getString(5));
                        bonusOffer.setOfferYear(cur.getString(6));
                        bonusOffer.setCustomerSelected(cur.getString(7));
                        bonusOffer.setCategorySelected(cur.getString(8));
                        bonusOffer.setLocationId(cur.getString(9));
                        bonusOffers.add(bonusOffer);
                    }
                }
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bonusOffers;
    }

    /**
     * Maps a server id to its local id as a string. If several rows share that server id, the last
     * one read wins, and null means no match. Soft-deleted rows are included.
     */
    public String getLocalIdFromLive(String live_id) {
        Cursor cur = database.query("bonus_offer", new String[]{"local_id"},
                "server_id" + "=?", new String[]{String.valueOf(live_id)}, null, null, null);
        String local_id = null;
        while (cur.moveToNext())
            local_id = String.valueOf(cur.getInt(0));
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return local_id;
    }
    
    public boolean checkIfBonusOfferNameAlreadyUsed(String bonusOfferName) {
	// COLLATE NOCASE makes the title match ignore case, so "Summer" matches "SUMMER". Soft-deleted
	// offers do not count as using the name.
	String rawQuery = "Select * from " + "bonus_offer" + " where " + "offer_title" + " =? COLLATE NOCASE and " + "is_deleted" + "=0";
	Cursor cursor = database.rawQuery(rawQuery, new String[]{bonusOfferName});
	// Any matching row means the name is taken. The cursor is closed on both return paths.
	if (cursor.getCount() <= 0){
	    cursor.close();
	    return false;
	}
	if (cursor != null && !cursor.isClosed()) {
	    cursor.close();
	}
	return true;
    }

}
