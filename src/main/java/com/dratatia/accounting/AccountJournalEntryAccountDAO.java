/*
 * Stores the individual debit and credit lines of journal vouchers in
 * account_journal_account_data, one row per line. Lines are written one at a time by save, read
 * back as a group by voucher number and removed as a group by deleteFromVoucherId, so the voucher
 * number is the key tying the lines to their journal entry. Cursors are closed before results are
 * returned.
 */
package com.dratatia.accounting;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.AccountJournalAccountData;

public class AccountJournalEntryAccountDAO extends SmartShopDBDAO {

    private String TAG = getClass().getSimpleName();

    public AccountJournalEntryAccountDAO() {
    }

    public AccountJournalEntryAccountDAO(Context con) {
        super(con);
    }

    /**
     * Stores the account name under the account_group_name column, plus both the server and local
     * journal ids. Returns the new row id, or -1 when the insert fails.
     */
    public long save(AccountJournalAccountData data) {

        ContentValues cv = new ContentValues();
        cv.put("server_id", data.getId());
        cv.put("shop_id", data.getShop_id());
        cv.put("voucher_number", data.getVoucher_number());
        cv.put("date", data.getDate());

        cv.put("account_id", data.getAccount_id());
        cv.put("account_group_name", data.getAccount_name());
        cv.put("entry_type", data.getAccount_entry_type());
        cv.put("amount", data.getAmount());
        cv.put("description", data.getDescription());

        cv.put("journal_id", data.getJournalID());
        cv.put("local_journal_id", data.getLocalJournalID());
        cv.put("created_at", data.getCreated_at());
        cv.put("updated_at", data.getUpdated_at());

        long inssrtedId = database.insert("account_journal_account_data", null, cv);
        if (inssrtedId != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }
        return inssrtedId;
    }

    public List<AccountJournalAccountData> getJournalAccountListFromVoucherNo(String voucherNumber) {
        List<AccountJournalAccountData> accountJournalEntryList = new ArrayList<AccountJournalAccountData>();
        // The column order here fixes the indexes 0 to 13 used below. A voucher with no lines
        // gives an empty list, never null.
        Cursor cursor = database.query("account_journal_account_data", new String[]{"local_id", "server_id", "shop_id", "voucher_number", "date", "account_id", "account_group_name", "entry_type", "amount", "description", "journal_id", "local_journal_id", "created_at", "updated_at"}, "voucher_number" + "=?", new String[]{"" + voucherNumber}, null, null, null);
        while (cursor.moveToNext()) {
            AccountJournalAccountData accountJournalEntry = new AccountJournalAccountData();

            accountJournalEntry.setLocal_id(cursor.getInt(0));
            accountJournalEntry.setId(cursor.getString(1));
            accountJournalEntry.setShop_id(cursor.getString(2));
            accountJournalEntry.setVoucher_number(cursor.getString(3));
            accountJournalEntry.setDate(cursor.getString(4));

            accountJournalEntry.setAccount_id(cursor.getString(5));
            accountJournalEntry.setAccount_name(cursor.getString(6));
            accountJournalEntry.setAccount_entry_type(cursor.getString(7));
            // The amount and every id are read back as strings, whatever type they were stored as.
            accountJournalEntry.setAmount(cursor.getString(8));
            accountJournalEntry.setDescription(cursor.getString(9));

            accountJournalEntry.setJournalID(cursor.getString(10));
            accountJournalEntry.setLocalJournalID(cursor.getString(11));
            accountJournalEntry.setCreated_at(cursor.getString(12));
            accountJournalEntry.setUpdated_at(cursor.getString(13));

            accountJournalEntryList.add(accountJournalEntry);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return accountJournalEntryList;
    }


    /**
     * Deletes every line of one voucher and returns how many rows were removed; 0 means the
     * voucher had no lines. Replacing a voucher's lines needs this call before the new ones are
     * saved, or old and new lines both remain.
     */
    public int deleteFromVoucherId(String voucherId) {
        String selection = "voucher_number" + " =?";
        return database.delete("account_journal_account_data", selection,
                new String[]{"" + voucherId});
    }
}
