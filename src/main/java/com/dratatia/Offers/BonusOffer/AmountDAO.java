/*
 * Reads and writes the point-range rows of bonus offers in the bonus_offer_points table, each row
 * tied to its parent offer through offer_local_id. save inserts one row per Amount. updateLiveID
 * and deleteFromOfferId act on every row sharing a local offer id, and getAmount reads those rows
 * back as Amount objects. All operations go through the database handle inherited from
 * SmartShopDBDAO.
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

import model.Amount;

public class AmountDAO extends SmartShopDBDAO {
    /**
     * Used by the update and delete methods. The id is a bound argument and can match several
     * point rows of one parent offer.
     */
    private static final String WHERE_ID_EQUALS = "offer_local_id"
            + " =?";
    private String TAG = getClass().getSimpleName();
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public AmountDAO() {
    }

    public AmountDAO(Context context) {
        super(context);
    }

    /**
     * Writes seven columns, including customer_order, which getAmount does not read back. Returns
     * the result of the insert call.
     */
    public long save(Amount amount) {
        ContentValues values = new ContentValues();

        values.put("offer_local_id", amount.getOffer_local_id());
        values.put("offer_server_id", amount.getOffer_server_id());
        values.put("start_point", amount.getStartPoint());
        values.put("end_point", amount.getEndPoint());
        values.put("offer_type", amount.getOfferType());
        values.put("offer_value", amount.getOfferValue());
        values.put("customer_order", amount.getCustomOrder());

        return database.insert("bonus_offer_points", null, values);
    }

    /**
     * Copies the server id onto every point row of the local offer. The returned count covers all
     * of them, e.g. 3 for an offer with three point ranges.
     */
    public long updateLiveID(int mLiveId, long mLocalId) {
        ContentValues values = new ContentValues();
        values.put("offer_server_id", mLiveId);
        long result = database.update("bonus_offer_points", values,
                WHERE_ID_EQUALS, new String[] { "" + mLocalId });
        Log.d(TAG + "Update Result:", "=" + result);
        return result;
    }

    /**
     * Removes every point row of the offer and returns how many went, 0 when it had none.
     */
    public int deleteFromOfferId(int localId) {

        Log.d(TAG, "========= Delete Offer Id : " + localId);

        return database.delete("bonus_offer_points",
                WHERE_ID_EQUALS,
                new String[] { "" + localId });

    }

    /**
     * The id is concatenated into the selection, e.g. 42 gives offer_local_id=42. Cursor indexes 0
     * to 5 follow the projection order.
     */
    public ArrayList<Amount> getAmount(long mOff_id_loc) {
        ArrayList<Amount> aList = new ArrayList<Amount>();
        Cursor cur = database.query("bonus_offer_points", new String[] {
                                "offer_local_id",
                                "offer_server_id",
                                "start_point",
                                "end_point",
                                "offer_type",
                                "offer_value"},
                        "offer_local_id" + "=" + mOff_id_loc, null, null, null, null);

        while (cur.moveToNext()) {
            Amount amount = new Amount();
            amount.setOffer_local_id(cur.getInt(0));
            amount.setOffer_server_id(cur.getString(1));
            amount.setStartPoint(cur.getString(2));
            amount.setEndPoint(cur.getString(3));
            amount.setOfferType(cur.getString(4));
            amount.setOfferValue(cur.getString(5));
            aList.add(amount);
        }
        // The cursor is closed after the loop. A parent with no rows yields an empty list, not
        // null.
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return aList;
    }


}
