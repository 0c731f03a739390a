/*
 * Stores and reads receipt rows in the "account_receipt" table through the database handle
 * inherited from SmartShopDBDAO, mapping each column to and from an AccountReceiptData object.
 * save and update copy the same thirteen fields, and update matches rows by server_id.
 * getReceiptList loads every row into a list. getVoucherNo derives the next receipt voucher number
 * from the row with the highest server_id, so it reflects only rows already saved or updated here.
 */
package com.dratatia.accounting;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.AccountReceiptData;

public class AccountReceiptDAO extends SmartShopDBDAO {

    private String TAG = getClass().getSimpleName();
    /**
     * Selection used by update; its single placeholder is bound to the receipt's id, so rows are
     * matched by server_id rather than local_id.
     */
    private static final String WHERE_ID_EQUALS = "server_id" + " =?";

    public AccountReceiptDAO() {
    }

    public AccountReceiptDAO(Context Context) {
        super(Context);
    }

    /**
     * Returns the row id SQLiteDatabase.insert gives for the new row, or -1 if the insert failed;
     * local_id is not written here, though getReceiptList reads it back.
     */
    public long save(AccountReceiptData accountReceiptData) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("server_id", accountReceiptData.getId());
        initialValues.put("shop_id", accountReceiptData.getShop_id());
        initialValues.put("voucher_number", accountReceiptData.getVoucher_number());
        initialValues.put("account_id", accountReceiptData.getAccount_id());
        initialValues.put("date", accountReceiptData.getDate());
        initialValues.put("receipt_mode", accountReceiptData.getReceipt_mode());
        initialValues.put("bank_account_id", accountReceiptData.getBank_account_id());
        initialValues.put("amount", accountReceiptData.getAmount());
        initialValues.put("reference_number", accountReceiptData.getReference_number());
        initialValues.put("created_at", accountReceiptData.getCreated_at());
        // The model's account name goes into the account_group_name column, and getReceiptList
        // reads that column back into the same property.
        initialValues.put("account_group_name", accountReceiptData.getAccount_name());
        initialValues.put("updated_at", accountReceiptData.getUpdated_at());
        initialValues.put("description", accountReceiptData.getDescription());

        long insert = database.insert("account_receipt", null, initialValues);

        if (insert != -1)
            Log.i("Insert Status", "successfull");
        else
            Log.i("Insert Status", "unsuccessfull");

        return insert;
    }

    /**
     * Returns every row of account_receipt in the order the query yields, with no selection or
     * sort; an empty table gives an empty list rather than null.
     */
    public List<AccountReceiptData> getReceiptList() {
        List<AccountReceiptData> receiptDataList = new ArrayList<>();

        // The cursor indices below follow this column order, with account_group_name at 10 ahead
        // of created_at, so reorder both together.
        Cursor mCursor = database.query("account_receipt", new String[]{"local_id", "server_id", "shop_id",
                        "voucher_number", "account_id", "date", "receipt_mode", "bank_account_id",
                        "amount", "reference_number", "account_group_name", "created_at",
                        "updated_at", "description"},
                null, null, null, null, null);
        while (mCursor.moveToNext()) {

            AccountReceiptData accountReceiptObj = new AccountReceiptData();
            accountReceiptObj.setLocal_id(mCursor.getInt(0));
            accountReceiptObj.setId(mCursor.getString(1));
            accountReceiptObj.setShop_id(mCursor.getString(2));
            accountReceiptObj.setVoucher_number(mCursor.getString(3));
            accountReceiptObj.setAccount_id(mCursor.getString(4));
            accountReceiptObj.setDate(mCursor.getString(5));
            accountReceiptObj.setReceipt_mode(mCursor.getString(6));
            accountReceiptObj.setBank_account_id(mCursor.getString(7));
            accountReceiptObj.setAmount(mCursor.getString(8));
            accountReceiptObj.setReference_number(mCursor.getString(9));
            accountReceiptObj.setAccount_name(mCursor.getString(10));
            accountReceiptObj.setCreated_at(mCursor.getString(11));
            accountReceiptObj.setUpdated_at(mCursor.getString(12));
            accountReceiptObj.setDescription(mCursor.getString(13));

            receiptDataList.add(accountReceiptObj);
        }

        // The cursor is closed only after every row has been copied into model objects.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }

        return receiptDataList;
    }


    /**
     * Overwrites all thirteen mapped columns of each row whose server_id equals the receipt's id,
     * including server_id itself with the same value, and returns the count that
     * SQLiteDatabase.update reports.
     */
    public long update(AccountReceiptData accountReceiptData) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("server_id", accountReceiptData.getId());
        contentValues.put("shop_id", accountReceiptData.getShop_id());
        contentValues.put("voucher_number", accountReceiptData.getVoucher_number());
        contentValues.put("account_id", accountReceiptData.getAccount_id());
        contentValues.put("date", accountReceiptData.getDate());
        contentValues.put("receipt_mode", accountReceiptData.getReceipt_mode());
        contentValues.put("bank_account_id", accountReceiptData.getBank_account_id());
        contentValues.put("amount", accountReceiptData.getAmount());
        contentValues.put("reference_number", accountReceiptData.getReference_number());
        contentValues.put("created_at", accountReceiptData.getCreated_at());
        contentValues.put("account_group_name", accountReceiptData.getAccount_name());
        contentValues.put("updated_at", accountReceiptData.getUpdated_at());
        contentValues.put("description", accountReceiptData.getDescription());

        // Concatenating with "" turns the id into a string for the bind argument; a null id
        // becomes the text "null".
        long l = database.update("account_receipt", contentValues, WHERE_ID_EQUALS, new String[]{"" + accountReceiptData.getId()});

        if (l != -1)
            Log.i("Update Status", "successfull");
        else
            Log.i("Update Status", "unsuccessfull");

        return l;

    }


    /**
     * Builds the next voucher number as "R" followed by at least six digits; with no rows at all
     * it starts at R000001.
     */
    public String getVoucherNo() {
        String Receipt_Voucher_No = "";
        // Only the first row of this descending sort is read, so the next number comes from the
        // row with the highest server_id, not necessarily the highest voucher number.
        String rawQuery = "SELECT * FROM " + "account_receipt" + " ORDER BY " + "server_id" + " DESC ";
        Cursor cursor = database.rawQuery(rawQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            String tempId = cursor.getString(cursor.getColumnIndex("voucher_number"));
            // Drops the first character, the R in numbers made here, and parses the rest; for
            // example "R000041" gives "000041", then 41, and the increment makes 42.
            String finalId = tempId.substring(1, tempId.length());
            long increment = Long.parseLong(finalId);
            increment = increment + 1;

            // Pads to six digits by magnitude: 42 falls in the under-100 branch and becomes "R" +
            // "0000" + 42 = "R000042"; from 100000 upward no zeros are added, so 1000000 gives the
            // seven-digit "R1000000".
            if (increment < 10) {
                Receipt_Voucher_No = "R" + "00000" + increment;
            } else if (increment < 100) {
                Receipt_Voucher_No = "R" + "0000" + increment;
            } else if (increment < 1000) {
                Receipt_Voucher_No = "R" + "000" + increment;
            } else if (increment < 10000) {
                Receipt_Voucher_No = "R" + "00" + increment;
            } else if (increment < 100000) {
                Receipt_Voucher_No = "R" + "0" + increment;
            } else
                Receipt_Voucher_No = "R" + increment;
        } else {
            Receipt_Voucher_No = "R" + "000001";
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return Receipt_Voucher_No;
    }

}
