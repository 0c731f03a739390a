/*
 * Stores and reads rows that link an offer to categories, in a table whose name the caller passes
 * in, through the database handle inherited from SmartShopDBDAO. Each row holds a local id and a
 * server id for both the offer and the category. save writes a row, the update methods later fill
 * in server ids matched by local id, deleteFromOfferId removes an offer's rows, and
 * getOfferCategories reads them back as OfferCategories objects.
 */
package com.dratatia.Offers;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.BonusOffer;
import model.OfferCategories;

public class OfferCategoryDAO extends SmartShopDBDAO
{
    /**
     * Uses the runtime class's simple name, so log lines carry the concrete DAO's name.
     */
    private String                      TAG = getClass().getSimpleName();
    private static final SimpleDateFormat formatter    = new SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ENGLISH);
    /**
     * Selection with a single placeholder; each use pairs it with a one-element argument array
     * holding the id turned into a string.
     */
    private static final String         WHERE_ID_EQUALS = "local_id =?";

    public OfferCategoryDAO(Context context)
    {
        super(context);
    }

    //==========================Save Offer Categories================================================

    public long save(OfferCategories categories, String table)
    {
        // Copies the four link columns from the model; the category server id comes from
        // getCategory_id. Any sub-category columns are not written here.
        ContentValues values = new ContentValues();
        values.put("offer_local_id", categories.getOffer_local_id());
        values.put("offer_server_id", categories.getOffer_server_id());
        values.put("cat_local_id", categories.getCategory_local_id());
        values.put("cat_server_id", categories.getCategory_id());
        return database.insert(table, null, values);
    }


    /**
     * Matches shop_category rows whose local_id equals the offer's local id, passing the id as the
     * bound argument.
     */
    public long update(BonusOffer offer)
    {
        ContentValues values = new ContentValues();

        return database.update("shop_category",
                               values,
                               WHERE_ID_EQUALS,
                               new String[] { "" + (offer.getLocal_id())});
    }

    //===============Update Server Category ID===========================================
    public long updateServerCategoryID(int categoryServerId,
                                       int categoryLocalId,
                                       String table)
    {
        // Rewrites cat_server_id on every row of the given table whose cat_local_id matches. For
        // example, local id 7 and server id 120 set 120 on all rows for category 7, whatever offer
        // they belong to.
        ContentValues values = new ContentValues();
        values.put("cat_server_id", categoryServerId);
        return database.update(table,
                               values,
                               "cat_local_id =?",
                               new String[] { "" + categoryLocalId});
    }

    public long updateServerSubCategoryID(int subCategoryServerId,
                                          int subCategoryLocalId,
                                          String table)
    {
        // Assumes the given table has sub_cat_local_id and sub_cat_server_id columns. The matching
        // works as in updateServerCategoryID.
        ContentValues values = new ContentValues();
        values.put("sub_cat_server_id", subCategoryServerId);
        return database.update(table,
                               values,
                               "sub_cat_local_id =?",
                               new String[] { "" + subCategoryLocalId});
    }
    public long updateLiveID(int offerLiveId, long offerId)
    {
        ContentValues values = new ContentValues();
        // Writes the live id into column id of the shop_category row whose local_id equals
        // offerId, then logs the result.
        values.put("id", offerLiveId);
        long result = database.update("shop_category",
                                      values,
                                      WHERE_ID_EQUALS,
                                      new String[] { "" + offerId});
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    //=================Delete Offer Categories from Offer ID================================
    public int deleteFromOfferId(int offer_local_id, String table)
    {
        Log.d(TAG, "========= Delete Offer Id : " + offer_local_id);
        // Deletes every link row of the given offer in the given table, not just one.
        return database.delete(table,
                               "offer_local_id =?",
                               new String[] { "" + offer_local_id});
    }

    //====================================Gets Offer Categories==========================================
    public ArrayList<OfferCategories> getOfferCategories(int offer_local_id, String table)
    {
        ArrayList<OfferCategories> item = new ArrayList<OfferCategories>();
        // The selection embeds the int id directly, with no argument array. The column order here
        // fixes the indexes 0 to 3 that are read below.
        Cursor mCursor = database.query(table, new String[] {
                "offer_local_id",
                "offer_server_id",
                "cat_local_id",
                "cat_server_id"
        }, "offer_local_id=" + offer_local_id, null, null, null, null);
        // The cursor starts before the first row, so this loop visits each row once. With no
        // matches, the method returns an empty list rather than null.
        while (mCursor.moveToNext())
        {
            OfferCategories categories = new OfferCategories();
            categories.setOffer_local_id(mCursor.getInt(0));
            categories.setOffer_server_id(mCursor.getString(1));
            categories.setCategory_local_id(mCursor.getInt(2));
            // Server ids are read as strings and local ids as ints, matching the setter types.
            categories.setCategory_id(mCursor.getString(3));

            item.add(categories);
        }
        // The cursor is closed only after all rows are copied, because the models hold plain
        // values and no cursor reference.
        if (mCursor != null && !mCursor.isClosed())
        {
            mCursor.close();
        }
        return item;
    }
}
