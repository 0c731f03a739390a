/*
 * Stores and loads ReceiptData objects in the local "receipts" table through the inherited
 * database handle. save inserts one row with every field, getReceiptList reads all rows back into
 * new objects, and the two update methods rewrite rows matched by their server_id. The object's id
 * is kept in the server_id column and its receipt mode in payment_mode, while local_id is only
 * read here, never written.
 */
package com.dratatia.Outstanding;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.ReceiptData;

public class ReceiptDAO extends SmartShopDBDAO {

    /**
     * One placeholder, filled with a server id in both update methods, so every row sharing that
     * server id is changed.
     */
    private final static String WHERE_ID_EQUALS = "server_id =?";
    private String TAG = getClass().getSimpleName();

    public ReceiptDAO() {
    }

    public ReceiptDAO(Context context) {
        super(context);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert failed; nothing here
     * checks whether a row with the same server_id already exists.
     */
    public long save(ReceiptData item) {

        ContentValues values = new ContentValues();
        values.put("server_id", item.getId());
        values.put("shop_id", item.getShop_id());
        values.put("receipt_type", item.getReceipt_type());
        values.put("customer_id", item.getCustomer_id());
        values.put("date", item.getDate());
        values.put("payment_mode", item.getReceipt_mode());
        values.put("bank_account_id", item.getBank_account_id());
        values.put("amount", item.getAmount());
        values.put("reference_number", item.getReference_number());
        values.put("created_at", item.getCreated_at());
        values.put("name", item.getName());
        values.put("user_type", item.getUser_type());
        values.put("updated_at", item.getUpdated_at());

        long status = database.insert("receipts", null,
                values);

        if (status != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }

        return status;

    }

    /**
     * Returns one object per row, in no set order since the query has no ORDER BY; an empty table
     * gives an empty list, never null.
     */
    public List<ReceiptData> getReceiptList() {

        List<ReceiptData> list = new ArrayList<>();

        // The cursor is read by position below, so index 0 is local_id, 10 is name, 11 created_at,
        // 12 updated_at and 13 user_type; reordering this array means renumbering every getInt and
        // getString.
        String[] coloumns = new String[]{"local_id",
                "server_id",
                "shop_id",
                "receipt_type",
                "customer_id",
                "date",
                "payment_mode",
                "bank_account_id",
                "amount",
                "reference_number",
                "name",
                "created_at",
                "updated_at",
                "user_type"};

        Cursor cursor = database.query("receipts",
                coloumns, null, null, null, null, null);

        while (cursor.moveToNext()) {
            ReceiptData data = new ReceiptData();

            // local_id is the only column read as an int; all others, including amount, stay
            // strings exactly as stored.
            int local_id = cursor.getInt(0);
            String server_id = cursor.getString(1);
            String shop_id = cursor.getString(2);
            String receipt_type = cursor.getString(3);
            String customer_id = cursor.getString(4);
            String date = cursor.getString(5);
            String payment_mode = cursor.getString(6);
            String bank_account_id = cursor.getString(7);
            String amount = cursor.getString(8);
            String reference_number = cursor.getString(9);
            String name = cursor.getString(10);
            String created_at = cursor.getString(11);
            String uddated_at = cursor.getString(12);
            String user_type = cursor.getString(13);

            data.setLocal_id(local_id);
            data.setId(server_id);
            data.setShop_id(shop_id);
            data.setReceipt_type(receipt_type);
            data.setCustomer_id(customer_id);
            data.setDate(date);
            data.setReceipt_mode(payment_mode);
            data.setBank_account_id(bank_account_id);
            data.setAmount(amount);
            data.setReference_number(reference_number);
            data.setName(name);
            data.setCreated_at(created_at);
            data.setUpdated_at(uddated_at);
            data.setUser_type(user_type);

            list.add(data);
        }

        // Closing the cursor after the loop releases its database resources once all rows are
        // copied.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return list;

    }

    /**
     * Rewrites every column, server_id included with its own value, for rows whose server_id
     * equals the object's id; the returned value is the number of rows changed, so 0 means no row
     * had that id.
     */
    public long update(ReceiptData receiptData) {

        ContentValues values = new ContentValues();
        values.put("server_id", receiptData.getId());
        values.put("shop_id", receiptData.getShop_id());
        values.put("receipt_type", receiptData.getReceipt_type());
        values.put("customer_id", receiptData.getCustomer_id());
        values.put("date", receiptData.getDate());
        values.put("payment_mode", receiptData.getReceipt_mode());
        values.put("bank_account_id", receiptData.getBank_account_id());
        values.put("amount", receiptData.getAmount());
        values.put("reference_number", receiptData.getReference_number());
        values.put("created_at", receiptData.getCreated_at());
        values.put("name", receiptData.getName());
        values.put("user_type", receiptData.getUser_type());
        values.put("updated_at", receiptData.getUpdated_at());

        long status = database.update("receipts", values,
                WHERE_ID_EQUALS, new String[]{receiptData.getId() + ""});

        if (status != -1) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }

        return status;

    }

    /**
     * Changes only the receipt_type column of rows with this server id and leaves all other
     * columns untouched; like update, it returns the count of rows changed.
     */
    public long updatePaymentType(String serverId, int type) {

        ContentValues values = new ContentValues();
        values.put("receipt_type", type);

        long status = database.update("receipts", values,
                WHERE_ID_EQUALS, new String[]{serverId + ""});

        if (status != -1) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }

        return status;

    }
}
