/*
 * Stores and reads rows that link an offer to customers, in a caller-named table, through the
 * database handle inherited from SmartShopDBDAO. Each row carries local and server ids for the
 * offer and the customer. save inserts a row, updateServerCustomerID fills in a customer's server
 * id by its local id, deleteFromOfferId drops an offer's rows, and getCustomers reads them back as
 * OfferCustomer objects.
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
import model.OfferCustomer;

public class OfferCustomerDAO extends SmartShopDBDAO
{
    private String                      TAG = getClass().getSimpleName();
    private static final SimpleDateFormat formatter    = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private static final String         WHERE_ID_EQUALS = "local_id =?";

    public OfferCustomerDAO(Context context)
    {
        super(context);
    }

    //==========================Save Offer Customers================================================

    public long save(OfferCustomer customer, String table)
    {
        // The customer server id column is filled from getCustomerId. The other three columns map
        // one-to-one to the model getters.
        ContentValues values = new ContentValues();
        values.put("offer_local_id", customer.getOffer_local_id());
        values.put("offer_server_id", customer.getOffer_server_id());
        values.put("customer_local_id", customer.getCustomer_local_id());
        values.put("customer_server_id", customer.getCustomerId());
        return database.insert(table, null, values);
    }


    public long update(BonusOffer offer)
    {
        ContentValues values = new ContentValues();

        // Matches shop_category rows by the offer's local id through WHERE_ID_EQUALS.
        return database.update("shop_category",
                               values,
                               WHERE_ID_EQUALS,
                               new String[] { "" + (offer.getLocal_id())});
    }

    //===============Update Server Customer ID===========================================
    public long updateServerCustomerID(int customerServerId,
                                       int customerLocalId,
                                       String table)
    {
        ContentValues values = new ContentValues();
        // Updates every row of the table whose customer_local_id matches. For example, local
        // customer 3 receiving server id 55 changes all offers linked to customer 3.
        values.put("customer_server_id", customerServerId);
        return database.update(table,
                               values,
                               "customer_local_id =?",
                               new String[] { "" + customerLocalId});
    }


    public long updateLiveID(int offerLiveId, long offerId)
    {
        ContentValues values = new ContentValues();
        // Sets column id of the shop_category row whose local_id equals offerId, and logs how many
        // rows the update reported.
        values.put("id", offerLiveId);
        long result = database.update("shop_category",
                                      values,
                                      WHERE_ID_EQUALS,
                                      new String[] { "" + offerId});
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    //=================Delete Offer from Offer ID================================
    public int deleteFromOfferId(int offer_local_id, String table)
    {
        Log.d(TAG, "========= Delete Offer Id : " + offer_local_id);
        // Removes all customer links of one offer from the given table.
        return database.delete(table,
                               "offer_local_id =?",
                               new String[] { "" + offer_local_id});
    }

    //====================================Gets Offer Customers==========================================
    public ArrayList<OfferCustomer> getCustomers(int offer_local_id, String table)
    {
        ArrayList<OfferCustomer> item = new ArrayList<OfferCustomer>();
        // The id is concatenated into the selection. The column order fixes the indexes read in
        // the loop below.
        Cursor mCursor = database.query(table, new String[] {
                "offer_local_id",
                "offer_server_id",
                "customer_local_id",
                "customer_server_id"
        }, "offer_local_id=" + offer_local_id, null, null, null, null);
        // Each row becomes one OfferCustomer. With no rows, the method returns an empty list,
        // never null.
        while (mCursor.moveToNext())
        {
            OfferCustomer customer = new OfferCustomer();
            customer.setOffer_local_id(mCursor.getInt(0));
            customer.setOffer_server_id(mCursor.getString(1));
            customer.setCustomer_local_id(mCursor.getInt(2));
            // The customer server id is read as a string into setCustomerId, mirroring how save
            // writes it.
            customer.setCustomerId(mCursor.getString(3));

            item.add(customer);
        }
        // The cursor is closed once every row has been copied out.
        if (mCursor != null && !mCursor.isClosed())
        {
            mCursor.close();
        }
        return item;
    }
}
