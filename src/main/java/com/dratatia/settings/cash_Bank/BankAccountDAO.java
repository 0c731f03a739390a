/*
 * Stores and reads bank account rows in the local bank_account table through the database handle
 * inherited from SmartShopDBDAO. save maps a BankAccountObject's fields to columns and keeps the
 * object's id as server_id, so the table's own local_id stays separate. Both readers run the same
 * query for rows whose is_deleted is 0 and read columns by position, so the column array order and
 * the cursor indices must change together. getBankDetails also drops accounts with an empty name,
 * while getBankDetailsForSettings keeps them, and delete clears the whole table.
 */
package com.dratatia.settings.cash_Bank;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import model.BankAccountObject;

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
        // Each key must match a column of bank_account, or the insert fails. The result is
        // SQLiteDatabase.insert's row id for the new row, or -1 on error.
        ContentValues values = new ContentValues();
        // The object's id goes into server_id, not local_id; the readers later return local_id
        // separately as an integer.
        values.put("server_id", object.getId());
        values.put("shop_id", object.getShop_id());
        values.put("name", object.getName());
        values.put("opening_balance", object.getOpening_balance());
        values.put("opening_balance_date", object.getOpening_balance_date());
        values.put("opening_entry_type", object.getOpening_entry_type());
        values.put("created_at", object.getCreated_at());
        values.put("is_deleted", object.getIs_deleted());
        values.put("updated_at", object.getUpdated_at());

        return this.database.insert("bank_account", null, values);
    }

    /**
     * Fetch all bank accounts that are not deleted and have a name
     *
     * @return
     */
    public ArrayList<BankAccountObject> getBankDetails() {
        ArrayList<BankAccountObject> mBankAccounts = new ArrayList<>();
        Cursor mCursor;
        // The getters below read indices 0 to 8 in this order, so inserting a column here shifts
        // every later index.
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

        // Soft-deleted rows are filtered here. No ordering is given, so rows come back in whatever
        // order SQLite returns them.
        mCursor = this.database.query("bank_account",
                mColumns,
                "is_deleted"
                        + "=0",
                null, null, null, null);

        while (mCursor.moveToNext()) {
            BankAccountObject mBankAccount = new BankAccountObject();
            mBankAccount.setLocal_id(mCursor.getInt(0));
            mBankAccount.setId(mCursor.getString(1));
            mBankAccount.setShop_id(mCursor.getString(2));
            mBankAccount.setName(mCursor.getString(3));
            mBankAccount.setOpening_balance(mCursor.getString(4));
            mBankAccount.setOpening_balance_date(mCursor.getString(5));
            mBankAccount.setCreated_at(mCursor.getString(6));
            mBankAccount.setUpdated_at(mCursor.getString(7));
            mBankAccount.setOpening_entry_type(mCursor.getString(8));

            // Rows whose name is an empty string are skipped, such as a blank bank slot. The
            // settings variant below keeps them.
            if (mBankAccount.getName().length() > 0)
                mBankAccounts.add(mBankAccount);
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return mBankAccounts;
    }

    public int delete() {
        // A null where clause removes every row, not only the soft-deleted ones. The returned
        // value is the number of rows removed.
        return this.database.delete("bank_account", null, null);
    }

    /**
     * Runs the same query and mapping as getBankDetails but without the empty-name filter, so
     * blank-named accounts are returned too.
     */
    public ArrayList<BankAccountObject> getBankDetailsForSettings() {
        ArrayList<BankAccountObject> mBankAccounts = new ArrayList<>();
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
            BankAccountObject mBankAccount = new BankAccountObject();
            mBankAccount.setLocal_id(mCursor.getInt(0));
            mBankAccount.setId(mCursor.getString(1));
            mBankAccount.setShop_id(mCursor.getString(2));
            mBankAccount.setName(mCursor.getString(3));
            mBankAccount.setOpening_balance(mCursor.getString(4));
            mBankAccount.setOpening_balance_date(mCursor.getString(5));
            mBankAccount.setCreated_at(mCursor.getString(6));
            mBankAccount.setUpdated_at(mCursor.getString(7));
            mBankAccount.setOpening_entry_type(mCursor.getString(8));

            mBankAccounts.add(mBankAccount);
        }

        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return mBankAccounts;
    }
}
