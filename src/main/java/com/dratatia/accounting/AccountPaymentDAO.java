/*
 * Stores and reads payment vouchers in the account_payment table through the database field
 * inherited from SmartShopDBDAO. save and update copy the same thirteen AccountPaymentData fields
 * into ContentValues, with the object's id going to server_id and its account name to
 * account_group_name. update matches rows by server_id. getPaymentList reads every row back, in
 * the column order its setters expect. getVoucherNo derives the next voucher number from the row
 * that sorts first by server_id descending.
 */
package com.dratatia.accounting;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.AccountPaymentData;

public class AccountPaymentDAO extends SmartShopDBDAO {

    private String TAG=getClass().getSimpleName();

    /**
     * Selection used by update; the ? is filled from the payment's id.
     */
    private static final String WHERE_ID_EQUALS = "server_id =?";

    public AccountPaymentDAO() {
    }

    public AccountPaymentDAO(Context context) {
        super(context);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails, for example
     * on a constraint violation. The result is only logged here, so callers must check it.
     */
    public long save(AccountPaymentData data) {

        ContentValues values = new ContentValues();
        // The object's id goes to server_id. local_id is not written here, yet getPaymentList
        // reads it back as column 0.
        values.put("server_id",data.getId());
        values.put("shop_id", data.getShop_id());
        values.put("voucher_number", data.getVoucher_number());
        values.put("account_id", data.getAccount_id());
        values.put("date", data.getDate());
        values.put("payment_mode", data.getPayment_mode());
        values.put("bank_account_id", data.getBank_account_id());
        values.put("amount", data.getAmount());
        values.put("reference_number", data.getReference_number());
        values.put("created_at", data.getCreated_at());
        // The account name is stored in account_group_name, and getPaymentList reads it back into
        // account_name.
        values.put("account_group_name", data.getAccount_name());
        values.put("updated_at", data.getUpdated_at());
        values.put("description", data.getDescription());

        long status = database.insert("account_payment",
                null, values);
        if (status != -1) {
            Log.i("Insert Status", "successfull");
        } else {
            Log.i("Insert Status", "unsuccessfull");
        }
        return status;
    }

    /**
     * Returns every row of account_payment in whatever order SQLite yields, since no selection or
     * ordering is given. An empty table gives an empty list, not null.
     */
    public List<AccountPaymentData> getPaymentList() {

        List<AccountPaymentData> paymentList = new ArrayList<>();

        Cursor cursor = database.query("account_payment",
                new String[]{"local_id",
                        "server_id",
                        "shop_id",
                        "voucher_number",
                        "account_id",
                        "date",
                        "payment_mode",
                        "bank_account_id",
                        "amount",
                        "reference_number",
                        "account_group_name",
                        "created_at",
                        "updated_at",
                        "description"
                },
                null,
                null, null, null, null);

        while (cursor.moveToNext()) {

            AccountPaymentData data = new AccountPaymentData();
            // Indexes follow the projection order above, not the order used in save. For example,
            // account_group_name is index 10 and created_at is 11, so adding a column to the
            // projection means shifting these indexes to match.
            data.setLocal_id(cursor.getInt(0));
            data.setId(cursor.getString(1));
            data.setShop_id(cursor.getString(2));
            data.setVoucher_number(cursor.getString(3));
            data.setAccount_id(cursor.getString(4));
            data.setDate(cursor.getString(5));
            data.setPayment_mode(cursor.getString(6));
            data.setBank_account_id(cursor.getString(7));
            data.setAmount(cursor.getString(8));
            data.setReference_number(cursor.getString(9));
            data.setAccount_name(cursor.getString(10));
            data.setCreated_at(cursor.getString(11));
            data.setUpdated_at(cursor.getString(12));
            data.setDescription(cursor.getString(13));

            paymentList.add(data);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return paymentList;
    }

    /**
     * Rewrites every stored column of the rows whose server_id equals the payment's id. It returns
     * the number of rows changed, which is 0 when none match.
     */
    public long update(AccountPaymentData data) {

        ContentValues values = new ContentValues();
        values.put("server_id",data.getId());
        values.put("shop_id", data.getShop_id());
        values.put("voucher_number", data.getVoucher_number());
        values.put("account_id", data.getAccount_id());
        values.put("date", data.getDate());
        values.put("payment_mode", data.getPayment_mode());
        values.put("bank_account_id", data.getBank_account_id());
        values.put("amount", data.getAmount());
        values.put("reference_number", data.getReference_number());
        values.put("created_at", data.getCreated_at());
        values.put("account_group_name", data.getAccount_name());
        values.put("updated_at", data.getUpdated_at());
        values.put("description", data.getDescription());

        // Appending "" turns the id into the argument string; a null id becomes the text "null".
        String[] whereArgs={data.getId()+""};

        long status = database.update("account_payment",
                values, WHERE_ID_EQUALS, whereArgs);
        if (status != -1) {
            Log.i("Update Status", "successfull");
        } else {
            Log.i("Update Status", "unsuccessfull");
        }
        return status;
    }

    /**
     * Builds the next voucher number as P followed by at least six digits. It starts from P000001
     * when the table is empty.
     */
    public String getVoucherNo(){

        // Only the first row of this ordering is used, so the voucher of the row with the largest
        // server_id decides the next number.
        Cursor cursor = database.rawQuery("SELECT * FROM "
                + "account_payment"
                + " ORDER BY "
                + "server_id"
                + " DESC ", null);

        String voucherNo="P000001";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String entryNo = cursor.getString(cursor.getColumnIndex("voucher_number"));
            // Drops the first character and parses the rest, so P000041 gives 41. A remainder that
            // is not a number throws NumberFormatException.
            long no= Long.parseLong(entryNo.substring(1, entryNo.length()));
            no=no+1;
            // Zero-pads to six digits: 41 + 1 = 42 becomes P000042, and 9 + 1 = 10 becomes
            // P000010.
            if(no<10){
                voucherNo="P"+"00000"+no;
            }else if(no<100){
                voucherNo="P"+"0000"+no;
            }else if(no<1000){
                voucherNo="P"+"000"+no;
            }else if(no<10000){
                voucherNo="P"+"00"+no;
            }else if(no<100000){
                voucherNo="P"+"0"+no;
            }else{
                // From 100000 upward no padding is added, so 999999 + 1 gives P1000000, with seven
                // digits.
                voucherNo="P"+no;
            }

        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();

        }
        return voucherNo;
    }
}
