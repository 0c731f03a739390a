/*
 * Reads and writes the "user" table through the database handle inherited from SmartShopDBDAO,
 * identifying rows by local_id. Rows carry an is_update flag, written from the User on save and
 * update and cleared by updateLiveID once a server id is known. They also carry an is_deleted
 * flag, which update_delete_status sets while the delete methods remove rows outright. getUsers,
 * getLatestUsers and the phone check skip rows with is_deleted set; getUsersPendingToSync instead
 * selects rows where a caller-given column equals 1.
 */
package com.dratatia.settings.Users;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.User;

public class UserDAO extends SmartShopDBDAO {
    /**
     * Every update and delete passes local_id as the single string argument to this selection.
     */
    private static final String WHERE_ID_EQUALS = "local_id" + " =?";
    private String TAG = getClass().getSimpleName();
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public UserDAO() {
    }

    public UserDAO(Context paramContext) {
        super(paramContext);
    }

    /**
     * Inserts a row with all fields except local_id and is_deleted; SQLiteDatabase.insert returns
     * the new row id, or -1 on failure.
     */
    public long save(User _User) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("server_id", _User.getId());
        localContentValues.put("name", _User.getOwnerName());
        localContentValues.put("phone_number", _User.getPhoneNumber());
        localContentValues.put("is_update", Integer.valueOf(_User.getIs_update()));
        localContentValues.put("created_date", _User.getCreatedDate());
        localContentValues.put("selected_location_local_id", Integer.valueOf(_User.getLocation_local_id()));
        localContentValues.put("selected_location_server_id", Integer.valueOf(_User.getLocation_id()));
        return this.database.insert("user", null, localContentValues);
    }

    /**
     * Soft delete: the row stays but drops out of the is_deleted=0 queries; returns the user's
     * local_id, while the affected row count is only logged.
     */
    public long update_delete_status(User _User) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("is_deleted", Integer.valueOf(1));
        long l = this.database.update("user", localContentValues, WHERE_ID_EQUALS, new String[]{_User.getLocal_id() + ""});
        Log.d(TAG + " Update Result:", "=" + l);
        return _User.getLocal_id();
    }

    /**
     * Stores the server id and clears is_update, so the row no longer matches a pending-sync query
     * on that column; returns the number of rows changed.
     */
    public long updateLiveID(int _liveID, long _localID) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("server_id", _liveID);
        localContentValues.put("is_update", Integer.valueOf(0));
        long l = this.database.update("user", localContentValues, WHERE_ID_EQUALS, new String[]{_localID + ""});
        Log.d(TAG + " Update Result:", "=" + l);
        return l;
    }

    /**
     * Rewrites name, phone, is_update and location ids only; server_id and created_date keep their
     * stored values.
     */
    public long update(User _User) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("name", _User.getOwnerName());
        localContentValues.put("phone_number", _User.getPhoneNumber());
        localContentValues.put("is_update", Integer.valueOf(_User.getIs_update()));
        localContentValues.put("selected_location_local_id", Integer.valueOf(_User.getLocation_local_id()));
        localContentValues.put("selected_location_server_id", Integer.valueOf(_User.getLocation_id()));
        long l = this.database.update("user", localContentValues, WHERE_ID_EQUALS, new String[]{_User.getLocal_id() + ""});
        Log.d(TAG + " Update Result:", "=" + l);
        return l;
    }

    /**
     * Hard delete by the user's local_id; returns the number of rows removed, 0 when none matched.
     */
    public int delete(User _User) {
        return this.database.delete("user", WHERE_ID_EQUALS, new String[]{_User.getLocal_id() + ""});
    }

    public int delete(int local_id) {
        return this.database.delete("user", WHERE_ID_EQUALS, new String[]{local_id + ""});
    }

    /**
     * Cursor indexes 0 to 6 follow the projection order, so changing the column list means
     * changing the getters to match; no sort order is given.
     */
    public ArrayList<User> getUsers() {
        ArrayList user_list = new ArrayList<>();
        Cursor localCursor = this.database.query("user", new String[]{"server_id", "local_id", "name", "phone_number", "created_date", "selected_location_local_id", "selected_location_server_id"}, "is_deleted=0", null, null, null, null);
        while (localCursor.moveToNext()) {
            User user = new User();
            user.setId(localCursor.getString(0));
            user.setLocal_id(localCursor.getInt(1));
            user.setOwnerName(localCursor.getString(2));
            user.setPhoneNumber(localCursor.getString(3));
            user.setCreatedDate(localCursor.getString(4));
            user.setLocation_local_id(localCursor.getInt(5));
            user.setLocation_id(localCursor.getInt(6));
            user_list.add(user);
        }
        if (localCursor != null && !localCursor.isClosed()) {
            localCursor.close();
        }
        return user_list;
    }

    /**
     * Newest first; sorting created_date as text works because yyyy-MM-dd HH:mm:ss strings order
     * the same way as the times they hold.
     */
    public ArrayList<User> getLatestUsers() {
        ArrayList user_list = new ArrayList<>();
        Cursor localCursor = this.database.query("user", new String[]{"server_id", "local_id", "name", "phone_number", "created_date", "selected_location_local_id", "selected_location_server_id"}, "is_deleted=0", null, null, null, "created_date DESC");
        while (localCursor.moveToNext()) {
            User user = new User();
            user.setId(localCursor.getString(0));
            user.setLocal_id(localCursor.getInt(1));
            user.setOwnerName(localCursor.getString(2));
            user.setPhoneNumber(localCursor.getString(3));
            user.setCreatedDate(localCursor.getString(4));
            user.setLocation_local_id(localCursor.getInt(5));
            user.setLocation_id(localCursor.getInt(6));
            user_list.add(user);
        }
        if (localCursor != null && !localCursor.isClosed()) {
            localCursor.close();
        }
        return user_list;
    }

    /**
     * Exact text match among non-deleted rows; returns true when at least one such row has the
     * number.
     */
    public boolean checkIfPhoneNumberAllreadyUsed(String _phone_number) {
        String Query = "Select * from user where phone_number = ? and is_deleted = 0";
        Cursor cursor = this.database.rawQuery(Query, new String[]{_phone_number});
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return true;
    }


    /**
     * The column name is joined into the selection as "column=1", so it must be a column of the
     * user table; is_deleted is not filtered. Errors are printed and whatever was collected so far
     * is returned.
     */
    public ArrayList<User> getUsersPendingToSync(String column) {
        ArrayList<User> user_list = new ArrayList<>();
        try {
            Cursor localCursor = this.database.query("user", new String[]{"server_id", "local_id", "name", "phone_number", "created_date", "selected_location_local_id", "selected_location_server_id"}, column + "=1", null, null, null, null);
            if (localCursor != null) {
                if (localCursor.getCount() > 0) {
                    while (localCursor.moveToNext()) {
                        User user = new User();
                        user.setId(localCursor.getString(0));
                        user.setLocal_id(localCursor.getInt(1));
                        user.setOwnerName(localCursor.getString(2));
                        user.setPhoneNumber(localCursor.getString(3));
                        user.setCreatedDate(localCursor.getString(4));
                        user.setLocation_local_id(localCursor.getInt(5));
                        user.setLocation_id(localCursor.getInt(6));

                        user_list.add(user);
                    }
                }
            }
            if (localCursor != null && !localCursor.isClosed()) {
                localCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user_list;
    }

}
