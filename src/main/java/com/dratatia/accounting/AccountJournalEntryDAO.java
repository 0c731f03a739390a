/*
 * Keeps journal entry headers in account_journal_entry (voucher number, date, shop and
 * timestamps), while the account lines sit in a separate table. It hands out the next voucher
 * number, saves and updates entries keyed on server_id, and reads them back either all at once or
 * filtered to a date range. Each reader maps columns by fixed index and closes its cursor before
 * returning.
 */
package com.dratatia.accounting;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.AccountJournalData;

public class AccountJournalEntryDAO extends SmartShopDBDAO {

    private String TAG = getClass().getSimpleName();
    private static final String WHERE_ID_EQUALS = "server_id" + " =?";

    public AccountJournalEntryDAO() {
    }

    public AccountJournalEntryDAO(Context con) {
        super(con);
    }

    /**
     * Computes the next voucher number from the top stored one. With an empty table it returns
     * "1". Otherwise it parses the top row's voucher_number as a long, adds one and left-pads to
     * six digits behind a "J": a top value of 41 gives "J000042", 999 gives "J001000", and
     * anything from 99999 up gets no padding, so 123456 becomes "J123457".
     */
    public String getVoucherNo() {

        String voucher_number = "1";

        // The whole table is selected in descending voucher_number order, but only the first row's
        // value is used.
        String selectString = "SELECT * FROM " + "account_journal_entry" +" ORDER BY voucher_number DESC " ;
        Cursor cursor = database.rawQuery(selectString, null);
        if (cursor != null && cursor.getCount()>0){
            cursor.moveToFirst();
            // The stored value must be plain digits; anything else makes Long.parseLong throw
            // NumberFormatException out of this method.
            long voucherNumber = Long.parseLong(cursor.getString(cursor.getColumnIndex("voucher_number")));
            voucherNumber +=1;
            if(voucherNumber < 10){
                voucher_number = "J00000" + voucherNumber + "";
            }
            else if(voucherNumber < 100){
                voucher_number = "J0000" + voucherNumber + "";
            }
            else if(voucherNumber < 1000){
                voucher_number = "J000" + voucherNumber + "";
            }
            else if(voucherNumber < 10000){
                voucher_number = "J00" + voucherNumber + "";
            }
            else if(voucherNumber < 100000){
                voucher_number = "J0" + voucherNumber + "";
            }
            else {
                voucher_number = "J" + voucherNumber + "";
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return voucher_number;
    }


    /**
     * Returns every entry in the order the query yields them; no sorting is applied.
     */
    public List<AccountJournalData> getJournalEntryList() {
        List<AccountJournalData> accountJournalEntryList = new ArrayList<AccountJournalData>();
        Cursor cursor = database.query("account_journal_entry", new String[]{"local_id", "server_id", "shop_id", "voucher_number", "date", "created_at", "updated_at"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            AccountJournalData accountJournalEntry = new AccountJournalData();
            accountJournalEntry.setLocal_id(cursor.getInt(0));
            accountJournalEntry.setId(cursor.getString(1));
            accountJournalEntry.setShop_id(cursor.getString(2));
            accountJournalEntry.setVoucher_number(cursor.getString(3));
            accountJournalEntry.setDate(cursor.getString(4));
            accountJournalEntry.setCreated_at(cursor.getString(5));
            accountJournalEntry.setUpdated_at(cursor.getString(6));

            accountJournalEntryList.add(accountJournalEntry);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return accountJournalEntryList;
    }

    /**
     * Returns the new row id, or -1 when the insert fails; only a log line records the outcome.
     */
    public long save(AccountJournalData account) {

        ContentValues cv = new ContentValues();
        cv.put("server_id", account.getId());
        cv.put("shop_id", account.getShop_id());
        cv.put("voucher_number", account.getVoucher_number());
        cv.put("date", account.getDate());
        cv.put("created_at", account.getCreated_at());
        cv.put("updated_at", account.getUpdated_at());

        long inssrtedId = database.insert("account_journal_entry", null, cv);
        if (inssrtedId != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }
        return inssrtedId;
    }


    /**
     * Overwrites all six stored fields on rows whose server_id equals the entry's id and returns
     * the count. A result of 0 means no row matched, and nothing is inserted in its place.
     */
    public long update(AccountJournalData account) {


        ContentValues cv = new ContentValues();
        cv.put("server_id", account.getId());
        cv.put("shop_id", account.getShop_id());
        cv.put("voucher_number", account.getVoucher_number());
        cv.put("date", account.getDate());
        cv.put("created_at", account.getCreated_at());
        cv.put("updated_at", account.getUpdated_at());


        long updatedRows = database.update("account_journal_entry", cv, WHERE_ID_EQUALS,
                new String[]{"" + account.getId()});
        if (updatedRows > 0) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }
        return updatedRows;
    }


    /**
     * Both bounds are inclusive. Dates are bound and compared as strings, so the range is right
     * only when stored dates sort as text in date order, as a year-first format such as yyyy-MM-dd
     * does.
     */
    public List<AccountJournalData> getJournalEntryListFromDates(String startDate, String endDate) {
        List<AccountJournalData> accountJournalEntryList = new ArrayList<AccountJournalData>();

        Cursor cursor = database.query("account_journal_entry", new String[]{"local_id", "server_id", "shop_id", "voucher_number", "date", "created_at", "updated_at"},
                "date" + ">=? AND " + "date" + "<=?", new String[]{"" + startDate, "" + endDate}, null, null, null);
        while (cursor.moveToNext()) {
            AccountJournalData accountJournalEntry = new AccountJournalData();
            accountJournalEntry.setLocal_id(cursor.getInt(0));
            accountJournalEntry.setId(cursor.getString(1));
            accountJournalEntry.setShop_id(cursor.getString(2));
            accountJournalEntry.setVoucher_number(cursor.getString(3));
            accountJournalEntry.setDate(cursor.getString(4));
            accountJournalEntry.setCreated_at(cursor.getString(5));
            accountJournalEntry.setUpdated_at(cursor.getString(6));

            accountJournalEntryList.add(accountJournalEntry);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return accountJournalEntryList;
    }
}
