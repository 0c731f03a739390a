/*
 * Reads and writes account groups in the account_group table through the database handle inherited
 * from SmartShopDBDAO. save and update copy the same seven fields from an AccountGroup, and the
 * list reader maps rows back column by column. Update and the two single-value lookups key on the
 * server_id column, not on the local_id the table also returns. Every reader closes its cursor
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

import model.AccountGroup;

public class AccountGroupDAO extends SmartShopDBDAO {

    private String TAG = getClass().getSimpleName();
    /**
     * Selection used by update; the id is bound to the question mark as an argument rather than
     * spliced into the SQL text.
     */
    private static final String WHERE_ID_EQUALS = "server_id" + " =?";

    public AccountGroupDAO() {
    }

    public AccountGroupDAO(Context con) {
        super(con);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails. Only a log
     * line marks the failure, so callers must check for -1 themselves.
     */
    public long save(AccountGroup accountGroup) {

        ContentValues cv = new ContentValues();
        // The model's id is stored as server_id; local_id is not set here.
        cv.put("server_id", accountGroup.getId());
        cv.put("shop_id", accountGroup.getShopId());

        cv.put("type", accountGroup.getType());
        cv.put("name", accountGroup.getName());

        cv.put("created_at", accountGroup.getCreated_at());
        cv.put("updated_at", accountGroup.getUpdated_at());

        cv.put("total_accounts", accountGroup.getTotal_accounts());

        long inssrtedId = database.insert("account_group", null, cv);
        if (inssrtedId != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }
        return inssrtedId;
    }

    public List<AccountGroup> getAccountGroupList() {
        List<AccountGroup> accountGroupList = new ArrayList<AccountGroup>();
        // Columns are listed explicitly so the indexes 0 to 7 read below follow this order; adding
        // or moving a column means shifting every getter index. An empty table gives an empty
        // list.
        Cursor cursor = database.query("account_group", new String[]{"local_id", "server_id", "shop_id", "name", "type", "total_accounts", "created_at", "updated_at"}, null, null, null, null, null);
        while (cursor.moveToNext()) {

            AccountGroup accountGroup = new AccountGroup();
            // local_id comes back as an int, while every other column, total_accounts included, is
            // read as a string.
            accountGroup.setLocal_id(cursor.getInt(0));
            accountGroup.setId(cursor.getString(1));
            accountGroup.setShopId(cursor.getString(2));
            accountGroup.setName(cursor.getString(3));
            accountGroup.setType(cursor.getString(4));
            accountGroup.setTotal_accounts(cursor.getString(5));
            accountGroup.setCreated_at(cursor.getString(6));
            accountGroup.setUpdated_at(cursor.getString(7));

            accountGroupList.add(accountGroup);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return accountGroupList;
    }

    /**
     * Rewrites every stored field, created_at included, on rows whose server_id equals the group's
     * id, and returns how many rows changed. A result of 0 means no row had that id; nothing is
     * inserted in that case.
     */
    public long update(AccountGroup accountGroup) {

        ContentValues cv = new ContentValues();
        cv.put("server_id", accountGroup.getId());
        cv.put("shop_id", accountGroup.getShopId());

        cv.put("type", accountGroup.getType());
        cv.put("name", accountGroup.getName());

        cv.put("created_at", accountGroup.getCreated_at());
        cv.put("updated_at", accountGroup.getUpdated_at());

        cv.put("total_accounts", accountGroup.getTotal_accounts());

        long updatedRows = database.update("account_group", cv, WHERE_ID_EQUALS,
                new String[]{"" + accountGroup.getId()});
        if (updatedRows > 0) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }
        return updatedRows;
    }

    /**
     * Reads the type column as an int for the given server id. With no matching row it returns 0,
     * and if several rows share the id the last one read wins, because the loop overwrites type on
     * each row.
     */
    public int getGroupAccountType(String accountGroupID) {
        Cursor cursor = database.query("account_group", new String[]{"type"}, "server_id" + "=?", new String[]{"" + accountGroupID}, null, null, null);
        int type = 0;
        while (cursor.moveToNext()) {
            type = cursor.getInt(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return type;
    }


    /**
     * Same lookup as getGroupAccountType but for the name column; an unknown id gives the empty
     * string.
     */
    public String getGroupName(String accountGroupID) {
        Cursor cursor = database.query("account_group", new String[]{"name"}, "server_id" + "=?", new String[]{"" + accountGroupID}, null, null, null);
        String name = "";
        while (cursor.moveToNext()) {
            name = cursor.getString(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return name;
    }
}
