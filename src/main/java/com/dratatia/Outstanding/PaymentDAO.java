/*
 * Reads and writes the local "payment" table through the database handle inherited from
 * SmartShopDBDAO. save inserts a PaymentData as a new row, while update and updatePaymentType
 * change the rows whose server_id equals the given id. getPaymentList loads every row back into
 * PaymentData objects. The payment's id is stored in server_id; local_id is only read back here,
 * never written.
 */
package com.dratatia.Outstanding;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.PaymentData;

public class PaymentDAO extends SmartShopDBDAO {
    private String TAG = getClass().getSimpleName();

    public PaymentDAO() {
    }

    public PaymentDAO(Context context) {
        super(context);
    }

    /**
     * Maps each PaymentData getter to its column, with getId() going to server_id, and returns the
     * insert result: the new row ID, or -1 when SQLiteDatabase.insert fails.
     */
    public long save(PaymentData payment) {

        ContentValues values = new ContentValues();
        values.put("server_id", payment.getId());
        values.put("shop_id", payment.getShop_id());
        values.put("payment_type", payment.getPayment_type());
        values.put("vendor_id", payment.getVendor_id());
        values.put("date", payment.getDate());
        values.put("payment_mode", payment.getPayment_mode());
        values.put("bank_account_id", payment.getBank_account_id());
        values.put("amount", payment.getAmount());
        values.put("reference_number", payment.getReference_number());
        values.put("created_at", payment.getCreated_at());
        values.put("name", payment.getName());
        values.put("user_type", payment.getUser_type());
        values.put("updated_at", payment.getUpdated_at());

        // The null-column-hack argument can be null here because values is never empty.
        long insertCount = database.insert("payment", null, values);

        if (insertCount != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }

        return insertCount;
    }

    /**
     * Selection shared by both update methods; the ? is bound to the id as a string.
     */
    private static final String WHERE_ID_EQUALS = "server_id =?";

    /**
     * Writes the same thirteen columns that save writes, server_id included, to every row whose
     * server_id matches payment.getId(). Returns the number of rows changed, which is 0 when none
     * match.
     */
    public long update(PaymentData payment) {

        ContentValues values = new ContentValues();
        values.put("server_id", payment.getId());
        values.put("shop_id", payment.getShop_id());
        values.put("payment_type", payment.getPayment_type());
        values.put("vendor_id", payment.getVendor_id());
        values.put("date", payment.getDate());
        values.put("payment_mode", payment.getPayment_mode());
        values.put("bank_account_id", payment.getBank_account_id());
        values.put("amount", payment.getAmount());
        values.put("reference_number", payment.getReference_number());
        values.put("created_at", payment.getCreated_at());
        values.put("name", payment.getName());
        values.put("user_type", payment.getUser_type());
        values.put("updated_at", payment.getUpdated_at());

        long updateCount = database.update("payment", values, WHERE_ID_EQUALS,
                new String[]{payment.getId() + ""});

        if (updateCount != -1) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }

        return updateCount;
    }

    /**
     * Loads every row with no filter and no ORDER BY, so the order is whatever SQLite returns; an
     * empty table gives an empty list.
     */
    public List<PaymentData> getPaymentList() {
        List<PaymentData> paymentList = new ArrayList<>();
        Cursor cursor = database.query("payment", new String[]{"local_id", "server_id", "shop_id", "payment_type",
                        "vendor_id", "date", "payment_mode", "bank_account_id", "amount",
                        "reference_number", "name", "created_at", "updated_at", "user_type"},
                null, null,
                null, null, null);

        // column indexes follow the projection order above
        while (cursor.moveToNext()) {
            // Example: name is the eleventh projected column, so it is read at index 10. Only
            // local_id is read as an int.
            PaymentData paymentData = new PaymentData();
            paymentData.setLocal_id(cursor.getInt(0));
            paymentData.setId(cursor.getString(1));
            paymentData.setShop_id(cursor.getString(2));
            paymentData.setPayment_type(cursor.getString(3));
            paymentData.setVendor_id(cursor.getString(4));
            paymentData.setDate(cursor.getString(5));
            paymentData.setPayment_mode(cursor.getString(6));
            paymentData.setBank_account_id(cursor.getString(7));
            paymentData.setAmount(cursor.getString(8));
            paymentData.setReference_number(cursor.getString(9));
            paymentData.setName(cursor.getString(10));
            paymentData.setCreated_at(cursor.getString(11));
            paymentData.setUpdated_at(cursor.getString(12));
            paymentData.setUser_type(cursor.getString(13));
            paymentList.add(paymentData);
        }

        // The cursor is closed once the loop has consumed every row.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return paymentList;
    }

    /**
     * Changes only payment_type, for the rows whose server_id equals id, and returns the number of
     * rows updated.
     */
    public long updatePaymentType(String id,int paymentType) {

        ContentValues values = new ContentValues();
        values.put("payment_type", paymentType);

        long updateCount = database.update("payment", values, WHERE_ID_EQUALS,
                new String[]{id + ""});

        if (updateCount != -1) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }

        return updateCount;
    }
}
