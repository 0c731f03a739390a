package DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the DAOs: holds the writable database of the shared DatabaseHelper.
 */
public class SmartShopDBDAO {

	protected SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public SmartShopDBDAO() {
	}

	public SmartShopDBDAO(Context context) {
		dbHelper = DatabaseHelper.getHelper(context);
		open();
	}

	// getWritableDatabase hands back the open database, or reopens it after a close.
	public void open() {
		database = dbHelper.getWritableDatabase();
	}
}
