/*
 * Reads and writes rows of the account_master table through the database handle inherited from
 * SmartShopDBDAO, mapping each row to and from an AccountMaster. save inserts a full row, and
 * update rewrites the row whose server_id equals the object's id. getAccountMasterList reads every
 * row back into a new list. Two lookups translate ids: getAccountName maps a server_id to its
 * name, and getAccountServerID maps a local_id to its server_id. Each query closes its cursor
 * before returning.
 */
package com.dratatia.accounting;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.AccountMaster;

public class AccountMasterDAO extends SmartShopDBDAO {

    /**
     * Selection used by update. The ? is bound to the account's id, so rows are matched on
     * server_id, not on local_id.
     */
    private static final String WHERE_ID_EQUALS = "server_id =?";
    private String TAG = getClass().getSimpleName();



    public AccountMasterDAO() {
    }

    public AccountMasterDAO(Context context) {
        super(context);

    }

    /**
     * Copies 21 fields of the account into column values and inserts them as a new row, without
     * setting local_id. The result is the new row id from SQLiteDatabase.insert, or -1 when the
     * insert fails. The outcome is only logged, so callers must check the returned value
     * themselves.
     */
    public long save(AccountMaster account) {
        long saveStatus = 0;
        ContentValues values = new ContentValues();
        // The object's id is stored as server_id; local_id and server_id are separate columns.
        values.put("server_id", account.getId());
        values.put("shop_id", account.getShopId());
        values.put("name", account.getName());
        values.put("account_group_id", account.getAccount_group_id());
        values.put("entry_type", account.getEntry_type());
        values.put("opening_balance", account.getOpening_balance());
        values.put("opening_balance_date", account.getOpening_balance_date());
        values.put("type", account.getType());
        values.put("current_balance", account.getCurrent_balance());
        values.put("totalDebitCummulative", account.getTotalDebitCummulative());
        values.put("totalCreditCummulative", account.getTotalCreditCummulative());
        values.put("totalDebitCurrentYear", account.getTotalDebitCurrentYear());
        values.put("totalCreditCurrentYear", account.getTotalCreditCurrentYear());
        values.put("totalDebitPreviousYear", account.getTotalDebitPreviousYear());
        values.put("totalCreditPreviousYear", account.getTotalCreditPreviousYear());
        values.put("created_at", account.getCreated_at());
        values.put("updated_at", account.getUpdated_at());
        values.put("account_group_name", account.getAccount_group_name());
        values.put("total_payments", account.getTotal_payments());
        values.put("total_receipts", account.getTotal_receipts());
        values.put("total_journals", account.getTotal_journals());
        saveStatus = database.insert("account_master", null, values);
        if (saveStatus != -1) {


            Log.i("Insert Status", "successfull");

        } else {

            Log.i("Insert Status", "unsuccessfull");
        }
        return saveStatus;
    }

    /**
     * Builds one AccountMaster per row, in the order the query returns them, and returns an empty
     * list when the table has no rows.
     */
    public List<AccountMaster> getAccountMasterList() {
        // The cursor indexes below follow this array's order; for example, index 0 is local_id and
        // index 20 is updated_at. Adding or moving a column means shifting every later getInt or
        // getString index to match.
        String columns[] = {"local_id", "server_id", "shop_id",
                "name", "account_group_id", "entry_type", "opening_balance",
                "opening_balance_date", "type", "current_balance",
                "totalDebitCummulative", "totalCreditCummulative",
                "totalDebitCurrentYear", "totalCreditCurrentYear",
                "totalDebitPreviousYear", "totalCreditPreviousYear",
                "total_payments", "total_receipts", "total_journals",
                "created_at", "updated_at"};
        List<AccountMaster> accountMasterList = new ArrayList<>();
        Cursor cursor = database.query("account_master", columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            AccountMaster accountMaster = new AccountMaster();
            accountMaster.setLocal_id(cursor.getInt(0));
            accountMaster.setId(cursor.getString(1));
            accountMaster.setShopId(cursor.getString(2));
            accountMaster.setName(cursor.getString(3));
            accountMaster.setAccount_group_id(cursor.getString(4));
            accountMaster.setEntry_type(cursor.getString(5));
            accountMaster.setOpening_balance(cursor.getString(6));
            accountMaster.setOpening_balance_date(cursor.getString(7));
            accountMaster.setType(cursor.getString(8));
            accountMaster.setCurrent_balance(cursor.getString(9));
            accountMaster.setTotalDebitCummulative(cursor.getString(10));
            accountMaster.setTotalCreditCummulative(cursor.getString(11));
            accountMaster.setTotalDebitCurrentYear(cursor.getString(12));
            accountMaster.setTotalCreditCurrentYear(cursor.getString(13));
            accountMaster.setTotalDebitPreviousYear(cursor.getString(14));
            accountMaster.setTotalCreditPreviousYear(cursor.getString(15));
            accountMaster.setTotal_payments(cursor.getString(16));
            accountMaster.setTotal_receipts(cursor.getString(17));
            accountMaster.setTotal_journals(cursor.getString(18));
            accountMaster.setCreated_at(cursor.getString(19));
            accountMaster.setUpdated_at(cursor.getString(20));
            accountMasterList.add(accountMaster);
        }
        // The cursor is closed only after every row has been copied into an object.
        if(cursor!=null)
            if (!cursor.isClosed())
                cursor.close();

        return accountMasterList;
    }
    /**
     * Writes the same 21 columns as save over every row whose server_id equals account.getId().
     * SQLiteDatabase.update returns the count of rows changed, so a result of 0 means no row had
     * that server_id.
     */
    public long update(AccountMaster account) {
        long updateStatus = 0;
        ContentValues values = new ContentValues();
        values.put("server_id", account.getId());
        values.put("shop_id", account.getShopId());
        values.put("name", account.getName());
        values.put("account_group_id", account.getAccount_group_id());
        values.put("entry_type", account.getEntry_type());
        values.put("opening_balance", account.getOpening_balance());
        values.put("opening_balance_date", account.getOpening_balance_date());
        values.put("type", account.getType());
        values.put("current_balance", account.getCurrent_balance());
        values.put("totalDebitCummulative", account.getTotalDebitCummulative());
        values.put("totalCreditCummulative", account.getTotalCreditCummulative());
        values.put("totalDebitCurrentYear", account.getTotalDebitCurrentYear());
        values.put("totalCreditCurrentYear", account.getTotalCreditCurrentYear());
        values.put("totalDebitPreviousYear", account.getTotalDebitPreviousYear());
        values.put("totalCreditPreviousYear", account.getTotalCreditPreviousYear());
        values.put("created_at", account.getCreated_at());
        values.put("updated_at", account.getUpdated_at());
        values.put("account_group_name", account.getAccount_group_name());
        values.put("total_payments", account.getTotal_payments());
        values.put("total_receipts", account.getTotal_receipts());
        values.put("total_journals", account.getTotal_journals());
        // Concatenating with "" turns the id into text, so a null id becomes the string "null".
        updateStatus = database.update("account_master", values, WHERE_ID_EQUALS, new String[]{account.getId()+""});
        if (updateStatus != -1) {

            Log.i("Update Status", "successfull");
        } else {

            Log.i("Update Status", "unsuccessfull");
        }
        return updateStatus;
    }

    /**
     * Returns the name of the row whose server_id is accountId, or an empty string when none
     * matches. If several rows match, the loop keeps the last row's name.
     */
    public String getAccountName(String accountId) {
        String accName = "";
        // A null id matches no row
        if (accountId == null)
            return accName;
        String columns[] = {"name"};
        Cursor cursor = database.query("account_master", columns, "server_id=?", new String[]{accountId}, null, null, null);
        while (cursor.moveToNext()) {
            accName = cursor.getString(0);
        }
        if(cursor!=null)
            if (!cursor.isClosed())
                cursor.close();
        return accName;
    }

    /**
     * Looks up by local_id, not server_id, and returns that row's server_id. An unmatched id gives
     * an empty string, and the loop keeps the value from the last row read.
     */
    public String getAccountServerID(String accountId) {
        String serverId = "";
        // A null id matches no row
        if (accountId == null)
            return serverId;
        String columns[] = {"server_id"};
        Cursor cursor = database.query("account_master", columns, "local_id=?", new String[]{accountId}, null, null, null);
        while (cursor.moveToNext()) {
            serverId = cursor.getString(0);
        }
        if(cursor!=null)
            if (!cursor.isClosed())
                cursor.close();
        return serverId;
    }

}
