/*
 * Saves and reads a login user name and password in its own private SharedPreferences file, named
 * SalesProPersistent. Both getters return an empty string when nothing has been saved, and
 * setLoggingDetail writes both values together.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/*
* This class is only for handling Logged in Session
* */
public class PersistentSessionManager {

    private static final String PREF_NAME = "SalesProPersistent";
    private static final String LOGGING_USER_NAME = "loggingUserName";
    private static final String LOGGING_USER_PASSWORD = "loggingUserPassword";
    private static final String LOGGING_DEVICE_ID = "loggingDeviceID";

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    public PersistentSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // A single editor is created once and reused for every write.
        editor = pref.edit();
    }

    /**
     * Reads the LOGGING_USER_NAME entry, the value setLoggingDetail stores as userName.
     */
    public String getLoggingUserID() {
        return pref.getString(LOGGING_USER_NAME, "");
    }

    public String getLoggingUserPassword() {
        return pref.getString(LOGGING_USER_PASSWORD, "");
    }

    public void setLoggingDetail(String userName, String password) {
        editor.putString(LOGGING_USER_NAME, userName);
        editor.putString(LOGGING_USER_PASSWORD, password);
        // commit writes synchronously and blocks the caller until both values are stored together.
        editor.commit();
    }
}
