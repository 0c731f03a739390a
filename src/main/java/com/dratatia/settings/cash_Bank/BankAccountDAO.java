package com.dratatia.settings.cash_Bank;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import model.BankAccountObject;

/**
 * Data access for the bank_account table, using the database handle inherited from SmartShopDBDAO.
 */
public class BankAccountDAO extends SmartShopDBDAO {
    private String TAG = getClass().getSimpleName();

    public BankAccountDAO(Context context) {
        super(context);
    }

    /**
     * Save Data
     *
     * @param object
     * @return
     */
    public long save(BankAccountObject object) {
        ContentValues values = new ContentValues();
        // The object's id is stored as server_id; local_id is never written here and is left for
        // the table to assign.
        values.put("server_id", object.getId());
        values.put("shop_id", object.getShop_id());
        values.put("name", object.getName());
        values.put("opening_balance", object.getOpening_balance());
        values.put("opening_balance_date", object.getOpening_balance_date());
        values.put("opening_entry_type", object.getOpening_entry_type());
        values.put("created_at", object.getCreated_at());
        values.put("is_deleted", object.getIs_deleted());
        values.put("updated_at", object.getUpdated_at());

        // Returns the new row ID, or -1 if SQLite rejects the insert.
        return this.database.insert("bank_account", null, values);
    }

    /**
     * Fetch all bank accounts that are not deleted and have a name
     *
     * @return
     */
    public ArrayList<BankAccountObject> getBankDetails() {
        ArrayList<BankAccountObject> mBankLogs = new ArrayList<>();
        Cursor mCursor;
        String[] mColumns = {
                "local_id",
                "server_id",
                "shop_id",
                "name",
                "opening_balance",
                "opening_balance_date",
                "created_at",
                "updated_at",
                "opening_entry_type"
        };

        // Only rows with is_deleted = 0 are returned. No order is given, so rows come back in
        // whatever order SQLite yields.
        mCursor = this.database.query("bank_account",
                mColumns,
                "is_deleted"
                        + "=0",
                null, null, null, null);

        while (mCursor.moveToNext()) {
            BankAccountObject mLogs = new BankAccountObject();
            // The cursor indices follow the order of mColumns, so reordering that array means
            // changing every index below.
            mLogs.setLocal_id(mCursor.getInt(0));
            mLogs.setId(mCursor.getString(1));
            mLogs.setShop_id(mCursor.getString(2));
            mLogs.setName(mCursor.getString(3));
            mLogs.setOpening_balance(mCursor.getString(4));
            mLogs.setOpening_balance_date(mCursor.getString(5));
            mLogs.setCreated_at(mCursor.getString(6));
            mLogs.setUpdated_at(mCursor.getString(7));
            mLogs.setOpening_entry_type(mCursor.getString(8));

            // Rows with an empty name are left out. getBankDetailsForSettings keeps them.
            if (mLogs.getName().length() > 0)
                mBankLogs.add(mLogs);
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return mBankLogs;
    }

    /**
     * Removes every row in bank_account, including soft-deleted ones, and returns the number of
     * rows removed.
     */
    public int delete() {
        return this.database.delete("bank_account", null, null);
    }

    /**
     * Runs the same query as getBankDetails but keeps rows with an empty name.
     */
    public ArrayList<BankAccountObject> getBankDetailsForSettings() {
        ArrayList<BankAccountObject> mBankLogs = new ArrayList<>();
        Cursor mCursor;
        String[] mColumns = {
                "local_id",
                "server_id",
                "shop_id",
                "name",
                "opening_balance",
                "opening_balance_date",
                "created_at",
                "updated_at",
                "opening_entry_type"
        };

        mCursor = this.database.query("bank_account",
                mColumns,
                "is_deleted"
                        + "=0",
                null, null, null, null);

        while (mCursor.moveToNext()) {
            BankAccountObject mLogs = new BankAccountObject();
            mLogs.setLocal_id(mCursor.getInt(0));
            mLogs.setId(mCursor.getString(1));
            mLogs.setShop_id(mCursor.getString(2));
            mLogs.setName(mCursor.getString(3));
            mLogs.setOpening_balance(mCursor.getString(4));
            mLogs.setOpening_balance_date(mCursor.getString(5));
            mLogs.setCreated_at(mCursor.getString(6));
            mLogs.setUpdated_at(mCursor.getString(7));
            mLogs.setOpening_entry_type(mCursor.getString(8));

            mBankLogs.add(mLogs);
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return mBankLogs;
    }
}
