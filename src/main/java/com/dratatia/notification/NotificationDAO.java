/*
 * Reads and writes local SQLite rows through the database handle inherited from SmartShopDBDAO. It
 * holds sync notifications in the notifications table, and it also updates and deletes rows in the
 * user and customer tables and looks up rows in shop_category. Each method runs one insert,
 * update, delete or query on that handle and returns a row count, a row id or the objects it
 * built. NotificationActivity reads notifications with getNotifications and removes all of them
 * with deleteNotification.
 */
package com.dratatia.notification;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.Category;
import model.Customer;
import model.NotificationModel;

public class NotificationDAO extends SmartShopDBDAO {

    private static final String WHERE_ID_EQUALS = "id =?";
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private String TAG = getClass().getSimpleName();


    public NotificationDAO(Context context) {
        super(context);
    }

    public long save(NotificationModel model) {
        ContentValues values = new ContentValues();
        values.put("action", model.action);
        // The suffix is always appended to the stored message, so a null error_message is stored
        // as the text "null" followed by the suffix.
        values.put("error_message", model.error_message+". Please Sync to get updated records.");

        // insert returns the new row id, or -1 when the row could not be inserted.
        return database.insert("notifications", null, values);
    }

    public long updateLiveID(int live_id, long id) {
        ContentValues values = new ContentValues();
        values.put("id", live_id);

        // Sets the id of the user row whose id equals the given id to live_id. The result is the
        // number of rows changed, which is 0 when none matched.
        long result = database.update("user", values, WHERE_ID_EQUALS, new String[]{"" + id});
        Log.d(TAG+" Update Result:", "=" + result);
        return result;
    }


    public long update(Customer customer) {
        ContentValues values = new ContentValues();
        values.put("id", customer.getLocal_id());
        values.put("name", customer.getName());
        values.put("phone_number", customer.getPhoneNumber());
        values.put("email", customer.getEmail());
        values.put("customer_selected", customer.getCustomerSelected());
        values.put("gender", customer.getGender());
        values.put("age",customer.getAge());
        values.put("shop_address",customer.getAddress());
        values.put("birth_date", customer.getBirthDate());

        long result = database.update("customer", values, WHERE_ID_EQUALS, new String[]{"" + customer.getLocal_id()});
        Log.d("Update Result:", "=" + result);
        return result;
    }

    public int delete(Customer customer) {
        return database.delete("customer", WHERE_ID_EQUALS, new String[]{"" + customer.getLocal_id()});
    }

    public ArrayList<NotificationModel> getNotifications() {
        ArrayList<NotificationModel> notifications = new ArrayList<>();
        // Columns are read by position, so indexes 0, 1 and 2 must match local_id, action and
        // error_message in this projection.
        Cursor cur = database.query("notifications", new String[]{"local_id", "action", "error_message"}, null, null, null, null, null);
        while (cur.moveToNext()) {
           NotificationModel model = new NotificationModel();
            model.local_id = cur.getInt(0);
            model.action = cur.getString(1);
            model.error_message = cur.getString(2);

            notifications.add(model);
        }
        // make sure to close the cursor
        if (cur != null && !cur.isClosed()) cur.close();
        return notifications;
    }

    public Category getEmployee(long id) {
        Category category = null;
        // SELECT * ties the indexes below to the table's column order. The method returns null
        // when no row has this id.
        Cursor cur = database.rawQuery("SELECT * FROM shop_category WHERE id = ?", new String[]{"" + id});
        if (cur.moveToNext()) {
            category = new Category();
            category.setLocal_id(cur.getInt(0));
            category.setCategoryName(cur.getString(1));
            category.setCatPoints(cur.getString(2));

        }
        //make sure to close the cursor
        if (cur != null && !cur.isClosed()) cur.close();
        return category;
    }

    public int deleteNotification() {
        return database.delete("notifications", null, null);
    }
}
