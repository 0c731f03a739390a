/*
 * Reads and writes the locally stored owner profile in the my_profile table through the inherited
 * database handle. Writers fill a ContentValues set and either insert a row or update rows matched
 * by local_id, by selected_location_local_id, or with no filter at all. Readers query the table
 * and copy the first returned row into a MyProfile, which keeps default values when no row comes
 * back. The is_update column carries sync state: update stores the caller's value, updateLiveID
 * resets it to 0, and two readers select only rows where it is 1.
 */
package com.dratatia.profile;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import model.MyProfile;

public  class MyProfileDAO extends SmartShopDBDAO  {

	public MyProfileDAO() {
		super();
	}
	public MyProfileDAO(Context context) {
		super(context);
	}

	/**
	 * Selection strings use a ? placeholder, and each caller passes the id as a one-element String
	 * array; for example, localID 3 becomes {"3"}.
	 */
	private static final String WHERE_ID_EQUALS = "local_id" + " =?";
	private static final String WHERE_SELECTED_LOCATION_LOCAL_ID_EQUALS = "selected_location_local_id" + " =?";
	private static final String WHERE_SELECTED_LOCATION_SERVER_ID_EQUALS = "selected_location_server_id" + " =?";
	private String TAG = this.getClass().getSimpleName();
	/**
	 * Each getter replaces this field with a fresh MyProfile and returns it, so a profile returned
	 * earlier is not changed by later calls.
	 */
	MyProfile myProfile;
	
	/**
	 * Inserts every profile column except local_id, leaving that column to the database. The
	 * insert result is returned as is, and the code treats -1 as failure.
	 */
	public long save(MyProfile myProfile) {
		ContentValues values = new ContentValues();
		Log.d(TAG,"======= Check owner name : "+myProfile.owner_name);
		values.put("server_id", myProfile.server_id);
		values.put("owner_name", myProfile.owner_name);
		values.put("selected_location_local_id", myProfile.selected_location_local);
		values.put("selected_location_server_id", myProfile.selected_location_server);
		values.put("pwd", myProfile.pwd);
		values.put("shop_logo", myProfile.shop_logo);
		values.put("is_update", myProfile.is_update);
		values.put("shop_signature", myProfile.shop_signature);

		long flag = database.insert("my_profile", null,
				values);
		if (flag != -1) {
			Log.i("Insert Status", "successfull");
		} else {
			Log.i("Insert Status", "unsuccessfull");
		}
		return flag;
	}
	//Updating server ID and marking the profile as synced
	public long updateLiveID(int serverID,int localID) {

		ContentValues values = new ContentValues();
		values.put("server_id",serverID);
		//if value is 0 , Data sync is successful
		// 1 means : in syncing process
		values.put("is_update",0);
		long flag = database.update("my_profile",
				values, WHERE_ID_EQUALS,
				new String[] { localID+"" });
		Log.d(TAG+" Update Result ","="+flag);
		return flag;
	}
	/**
	 * Always targets the row whose local_id is 1. The argument becomes that row's
	 * selected_location_local_id.
	 */
	public long updateLocationLocalIDFromServerID(int selected_local_id) {
		ContentValues values = new ContentValues();
		int LOCAL_ID = 1;
		values.put("selected_location_local_id",
				selected_local_id);
		long flag = database.update("my_profile",
				values, WHERE_ID_EQUALS,
				new String[] { LOCAL_ID+"" });
		Log.d(TAG+" Update Result ","="+flag);
		return flag;
	}
	/**
	 * Matches rows by their current selected_location_local_id and sets
	 * selected_location_server_id on all of them.
	 */
	public long updateSelectedLocationLocalIDFromServerId(int selected_location_local_id , int selected_location_server_id) {

		ContentValues values = new ContentValues();
		values.put("selected_location_server_id",
				selected_location_server_id);
		long flag = database.update("my_profile",
				values, WHERE_SELECTED_LOCATION_LOCAL_ID_EQUALS,
				new String[] { selected_location_local_id+"" });
		Log.d(TAG+" Update Result ","="+flag);
		return flag;
	}

	/**
	 * Overwrites the editable columns of the row named by myProfile.local_id. server_id is not
	 * written here, so a value set by updateLiveID is kept.
	 */
	public long update(MyProfile myProfile) {

		ContentValues values = new ContentValues();
		values.put("owner_name", myProfile.owner_name);
		values.put("selected_location_local_id",
				myProfile.selected_location_local);
		values.put("selected_location_server_id", myProfile.selected_location_server);
		values.put("pwd", myProfile.pwd);
		values.put("is_update", myProfile.is_update);
		values.put("shop_logo", myProfile.shop_logo);
		values.put("shop_signature", myProfile.shop_signature);
		long flag = database.update("my_profile",
				values, WHERE_ID_EQUALS,
				new String[] { myProfile.local_id+"" });
		Log.d(TAG+" Update Result ","="+flag);
		return flag;
	}

	/**
	 * The query has no filter or order, so the value comes from whichever row the cursor returns
	 * first; an empty table yields 0.
	 */
	public int getSelectedLocationServerID(){
		Cursor cursor;
		cursor = database.query("my_profile", new String[] {"selected_location_server_id"}, null, null,null,null,null);
		int selected_location_server_id=0;
		if(cursor.moveToNext()){
			selected_location_server_id = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return selected_location_server_id;
	}
	public int getSelectedLocationLocalID(){
		Cursor cursor;
		cursor = database.query("my_profile", new String[] {"selected_location_local_id"}, null, null,null,null,null);
		int selected_location_local_id=0;
		if(cursor.moveToNext()){
			selected_location_local_id = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return selected_location_local_id;
	}
	/**
	 * Reads columns by their position in the projection, so the column list and the index reads
	 * must change together. With no row, the object keeps its default field values.
	 */
	public MyProfile getMyProfile() {
		myProfile = new MyProfile();
		Cursor cursor;
		cursor = database.query("my_profile", new String[] {
						"local_id",
						"server_id",
						"owner_name",
						"selected_location_local_id",
						"selected_location_server_id",
						"pwd",
						"is_update",
						"shop_logo",
						"shop_signature"}, null, null, null, null, null);

		if (cursor.moveToNext()) {
			myProfile.local_id = cursor.getInt(0);
			myProfile.server_id = cursor.getInt(1);
			myProfile.owner_name = cursor.getString(2);
			myProfile.selected_location_local = cursor.getInt(3);
			myProfile.selected_location_server = cursor.getInt(4);
			myProfile.pwd = cursor.getString(5);
			myProfile.is_update = cursor.getInt(6);
			myProfile.shop_logo = cursor.getString(7);
			myProfile.shop_signature = cursor.getString(8);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return myProfile;
	}

	public MyProfile getProfilePendingToSync(){
		myProfile = new MyProfile();

		try{
			Cursor myProfileCursor = database.query("my_profile", new String[] {
							"local_id",
							"server_id",
							"owner_name",
							"selected_location_local_id",
							"selected_location_server_id",
							"pwd",
							"is_update",
							"shop_logo",
							"shop_signature"
					}, "is_update"+"=1", null, null, null, null);

			// Only the first row with is_update 1 is used; if there is none, the returned profile
			// keeps its defaults.
			if(myProfileCursor!=null && myProfileCursor.getCount()>0 && myProfileCursor.moveToNext()){
				myProfile.local_id = myProfileCursor.getInt(0);
				myProfile.server_id = myProfileCursor.getInt(1);
				myProfile.owner_name = myProfileCursor.getString(2);
				myProfile.selected_location_local = myProfileCursor.getInt(3);
				myProfile.selected_location_server = myProfileCursor.getInt(4);
				myProfile.pwd = myProfileCursor.getString(5);
				myProfile.is_update = myProfileCursor.getInt(6);
				myProfile.shop_logo = myProfileCursor.getString(7);
				myProfile.shop_signature = myProfileCursor.getString(8);
			}

			if (myProfileCursor != null && !myProfileCursor.isClosed()) {
				myProfileCursor.close();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return myProfile;
	}
	/**
	 * Fills only server_id, taken from the first row still flagged is_update 1; every other field
	 * stays at its default.
	 */
	public MyProfile getProfileSelectedLocationServerID(){
		myProfile = new MyProfile();
		Cursor cursor;
		cursor = database.query("my_profile", new String[] {
						"server_id"}, "is_update"+"=1", null, null, null, null);

		if (cursor.moveToNext()) {
			myProfile.server_id = cursor.getInt(0);
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return myProfile;
	}

	//Logo and Signature

	public long update(String path,int type) {

		ContentValues values = new ContentValues();

		//type = 0 Logo
		//type = 1 Signature
		if (type == 0) {
			values.put("shop_logo",
					path);
		}else if(type == 1){
			values.put("shop_signature",
					path);
		}

		long flag = database.update("my_profile",
				values, null,
				null);
		Log.d(TAG+" Update Result:","="+flag);
		return flag;
	}

}
