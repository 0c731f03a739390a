/*
 * Gathers the static helpers that the app's screens call directly: preference reads and writes,
 * dialogs, date-string conversion, number formatting and ending a session. Shared state lives in
 * the preferences file, where setDashboardData and getDashboardData round-trip a Dashboard as Gson
 * JSON under "DashboardData". The logout methods remove that entry, clear the database tables
 * through DatabaseHelper and reset the "isLoggedIn" and "shop_location_id" strings before starting
 * LoginActivity. Dialog helpers report the pressed button as a lowercase word through an
 * AlertDialogCallback instead of returning it, and the string-converting date helpers return an
 * empty string when parsing fails.
 */
package util;

import DB.DatabaseHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.auth.LoginActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import model.Dashboard;
import model.Offline;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens. Every setting here lives in the one preferences file
 * "smart_shop_settings_preference".
 */
public class SmartShopUtil {

    private static final String TAG = SmartShopUtil.class.getSimpleName();
    private static ProgressDialog pDialog;

    public SmartShopUtil() {

    }

    /**
     * A null target gives false instead of throwing, and matches() requires the whole sequence to
     * fit Patterns.EMAIL_ADDRESS, so a trailing space makes an otherwise valid address fail.
     */
    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * apply() writes to disk in the background, but SharedPreferences updates its in-memory copy
     * at once, so a getDashboardData call in the same process right afterwards already sees the
     * new JSON.
     */
    public static void setDashboardData(Dashboard shop, Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(shop);
        SharedPreferences mPrefs = context.getSharedPreferences("smart_shop_settings_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putString("DashboardData", json);
        prefsEditor.apply();
    }

    public static Dashboard getDashboardData(Context context) {
        Gson gson = new Gson();
        SharedPreferences mPrefs = context.getSharedPreferences("smart_shop_settings_preference", Context.MODE_PRIVATE);
        String json = mPrefs.getString("DashboardData", "");
        // When nothing is stored, the default "" reaches Gson, which returns null for empty input,
        // so callers get null before the first save and after a logout removes the key.
        return gson.fromJson(json, Dashboard.class);
    }

    /**
     * Going through Double.toString keeps the digits as printed, so round(2.675, 2) gives 2.68
     * with HALF_UP, where new BigDecimal(2.675) would start from 2.67499... The value must not be
     * null, because it is unboxed. The result is converted straight to double.
     */
    public static Double round(Double value, int places) {
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Shows the message with Ok and Cancel buttons and no text field, so the callback receives
     * only "ok" or "cancel". The builder stays cancelable, so Back or an outside touch closes the
     * dialog without calling the callback at all.
     */
    public static void askForInput(Context context, final AlertDialogCallback<String> alertInterface, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // Setting Dialog Message
        builder.setMessage(message);


        // On pressing Ok button
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertInterface.alertDialogCallback("ok");
            }
        });

        // on pressing cancel button
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertInterface.alertDialogCallback("cancel");
                    }
                });
        // Showing Alert Message
        builder.show();
    }

    public static void askForInputNonCancelable(Context context, final AlertDialogCallback<String> alertInterface, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // Setting Dialog Message
        builder.setMessage(message);


        // On pressing Ok button
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertInterface.alertDialogCallback("ok");
            }
        });
        // With cancelling turned off, the dialog can be left only through Ok, so the callback
        // always receives "ok".
        builder.setCancelable(false);
        // Showing Alert Message
        builder.show();
    }

    public static void askForInputSalesBill(Context context, final AlertDialogCallback<String> alertInterface, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // Setting Dialog Message
        builder.setMessage(message);
        // Not cancelable, so the dialog can end only through Yes or No, and each of those sends
        // its lowercase word to the callback.
        builder.setCancelable(false);

        // On pressing Yes button
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertInterface.alertDialogCallback("yes");
            }
        });

        // on pressing No button
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertInterface.alertDialogCallback("no");
                    }
                });
        // Showing Alert Message
        builder.show();
    }

    /**
     * Builds a new ConnectionDetector on every call and returns its isConnectingToInternet result
     * as it is.
     */
    public static boolean checkInternet(Context context) {
        ConnectionDetector cd;
        cd = new ConnectionDetector(context);
        // Check if Internet present
        return cd.isConnectingToInternet();
    }

    /**
     * Stores the four strings unchanged in one new Offline record and saves it through
     * OfflineMasterDAO. Nothing here checks them or sends them anywhere.
     */
    public static void makeEntryInOfflineTable(Context context, String json_string, String table_name, String table_local_id, String method_name) {
        OfflineMasterDAO offlineMasterDAO = new OfflineMasterDAO(context);
        Offline offline = new Offline();
        offline.json_string = json_string;
        offline.table_name = table_name;
        offline.table_local_id = table_local_id;
        offline.method_name = method_name;
        offlineMasterDAO.save(offline);
    }

    /**
     * Clears the database tables first, then removes the dashboard JSON, then resets the login
     * keys, and only then starts LoginActivity. Other preference keys are kept, unlike logoutUser,
     * which clears the whole file but leaves the database alone.
     */
    public static void logout(Activity act) {
        Log.d(TAG, "logout: ");
        Dashboard shop;
        shop = new Dashboard();
        DatabaseHelper db = new DatabaseHelper(act);
        db.clearTables();
        SharedPreferences mPrefs = act.getSharedPreferences("smart_shop_settings_preference", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the removal is on disk before the login screen starts
        // and reads preferences.
        mPrefs.edit().remove("DashboardData").commit();
        Intent intent = new Intent(act, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so Back
        // from the login screen cannot return to a logged-in screen. NEW_TASK is also what allows
        // the Context overload to start an activity from outside an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both keys are written as the strings "0" and not as booleans, so reading them through
        // ReadSharePrefrenceSettings, which calls getBoolean, would throw ClassCastException.
        SmartShopUtil.WriteSharePrefrenceForSettings(act, "isLoggedIn", "0");
        SmartShopUtil.WriteSharePrefrenceForSettings(act, "shop_location_id", "0");
        act.startActivity(intent);
    }

    /**
     * Runs the same steps as the Activity overload and accepts any Context, such as a service or
     * the application context, because the intent carries NEW_TASK.
     */
    public static void logout(Context act) {
        Log.d(TAG, "logout: ");
        DatabaseHelper db = new DatabaseHelper(act);
        db.clearTables();
        SharedPreferences mPrefs = act.getSharedPreferences("smart_shop_settings_preference", Context.MODE_PRIVATE);
        mPrefs.edit().remove("DashboardData").commit();
        Intent intent = new Intent(act, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SmartShopUtil.WriteSharePrefrenceForSettings(act, "isLoggedIn", "0");
        SmartShopUtil.WriteSharePrefrenceForSettings(act, "shop_location_id", "0");
        act.startActivity(intent);
    }

    /**
     * Does nothing when no view in the activity has focus, because the window token is taken from
     * the focused view. Any exception is only logged.
     */
    public static void hideKeyBoard(Activity context) {
        try {
            View view = context.getCurrentFocus();
            if (null != view) {
                InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "hideKeyBoard: " , e.getCause());
        }
    }

    /**
     * Returns a new DatabaseHelper on every call; nothing is cached between calls.
     */
    public static DatabaseHelper getDB(Context context) {
        return new DatabaseHelper(context);
    }

    /**
     * Needs an activity with a framework action bar, because getActionBar() returns null
     * otherwise. The transparent icon hides the logo while keeping up-navigation, and the
     * background comes from R.drawable.menu_image.
     */
    public static void getActionbarSpecs123(Activity act) {

        act.getActionBar().setIcon(new ColorDrawable(act.getResources().getColor(android.R.color.transparent)));
        act.getActionBar().setDisplayHomeAsUpEnabled(true);
        act.getActionBar().setHomeButtonEnabled(true);

        Drawable myDrawable = act.getResources().getDrawable(R.drawable.menu_image);
        act.getActionBar().setBackgroundDrawable(myDrawable);

    }



    /**
     * Returns the on-screen bounds of the given view, or null if they can't be determined.
     */
    public static Rect locateView(View v) {
        int locofthumb[] = new int[2];
        Rect loc = null;
        if (v == null) return null;
        try {
            // Example: a view at screen position x=40, y=120 with size 100x50 gives a Rect with
            // left 40, top 120, right 140 and bottom 170.
            v.getLocationOnScreen(locofthumb);

        } catch (NullPointerException npe) {
            // loc is still null at this point, so a failure here returns null, the same as a null
            // view.
            return loc;
        }
        loc = new Rect();

        //location of view.
        loc.left = locofthumb[0];
        loc.top = locofthumb[1];
        loc.right = loc.left + v.getWidth();
        loc.bottom = loc.top + v.getHeight();
        return loc;
    }

    /**
     * Scans every key in order and returns each key whose value equals the given value, or an
     * empty list when none match. Every value in the map must be non-null, because equals is
     * called on it.
     */
    public static List<Object> getKeysFromValue(Map<?, ?> hm, Object value) {
        List<Object> list = new ArrayList<>();
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Checks each shown row whose id is in ids and unchecks the others. A row's id is its text's
     * key in map, without the brackets of the key list, as the selection dialogs store it.
     */
    public static void checkChosenRows(ListView list, ArrayAdapter<?> adapter, Map<?, ?> map, List<String> ids) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // The key list is turned into its bracketed text and the brackets are then stripped.
            // Example: keys [7] give "[7]" and then "7". Two matching keys [3, 7] give "3, 7",
            // which matches no single id, and the row is unchecked. Map values must be Strings for
            // equals to match the item text.
            String id = String.valueOf(getKeysFromValue(map, adapter.getItem(i).toString()));
            list.setItemChecked(i, ids.contains(id.replaceAll("\\[", "").replaceAll("\\]", "")));
        }
    }

    /**
     * Convert inputStream to String
     *
     * @param is
     * @return String
     */
    public static String getString(InputStream is) {
        // Joins lines with no separator, so input "a\nb" returns "ab". Decoding uses the platform
        // default charset. If reading fails partway, the text read so far is returned.
        InputStreamReader isr = new InputStreamReader(is);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(isr);
        try {
            String read = br.readLine();

            while (read != null) {
                sb.append(read);
                read = br.readLine();
            }

        } catch (Exception e) {
            Log.e(TAG, "ERROR WHILE PARSING RESPONSE TO STRING :: " + e.getMessage());
        } finally {
            try {
                // Closing the reader also closes the wrapped InputStream, so callers must not use
                // the stream after this method returns.
                isr.close();
                br.close();
            } catch (Exception e) {
            }
        }

        return sb.toString();
    }

    /**
     * Parse json object response and returns hash map of status and message
     *
     * @param strResponse
     * @return
     */

    public static HashMap<String, String> readStatus(String strResponse) {
        // Status "1" takes "message" from the top level. Status "2" or "3" takes the message of
        // the first entry in "errors". Status "4" and any other status get fixed texts. Example:
        // {"status":"2","errors":[{"message":"Bad qty"}]} returns status "2" and message "Bad
        // qty".
        HashMap<String, String> resMap = new HashMap<String, String>();

        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            resMap.put("status", (jsonObject.getString("status")));
            if (jsonObject.getString("status").equals("1")) {
                resMap.put("message", jsonObject.getString("message"));
            } else if (jsonObject.getString("status").equals("2")) {
                JSONArray array = jsonObject.getJSONArray("errors");
                String error = array.getJSONObject(0).getString("message");
                resMap.put("message", error);
            } else if (jsonObject.getString("status").equals("3")) {
                JSONArray array = jsonObject.getJSONArray("errors");
                String error = array.getJSONObject(0).getString("message");
                resMap.put("message", error);
            } else if (jsonObject.getString("status").equals("4")) {
                resMap.put("message", "Invalid Token");
            } else {
                resMap.put("message", "Not API found");
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            resMap.put("message", e.getMessage());
            resMap.put("status", "Fail");
        }

        return resMap;
    }

    public static void makeToast(Context c, String message) {
        Toast.makeText(c, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The parameter shadows the static field, so only the dialog passed in is used. The isShowing
     * check stops a second show() on a dialog that is already visible.
     */
    public static void showProgressDialog(ProgressDialog pDialog) {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    public static void hideProgressDialog(ProgressDialog pDialog) {
        // hide() keeps the dialog attached to its window instead of dismissing it, so
        // showProgressDialog can show the same instance again later.
        if (pDialog.isShowing())
            pDialog.hide();
    }

    /**
     * A missing key reads as true, so a flag that was never written, or was wiped by logoutUser,
     * counts as enabled. A key stored as a string throws ClassCastException here.
     */
    public static boolean ReadSharePrefrenceSettings(Context cnx, String strKey) {
        SharedPreferences mPrefs = cnx.getSharedPreferences("smart_shop_settings_preference", Context.MODE_PRIVATE);
        return mPrefs.getBoolean(strKey, true);
    }

    public static String ReadSharePrefrenceSettingsString(Context cnx, String strKey) {
        SharedPreferences mPrefs = cnx.getSharedPreferences("smart_shop_settings_preference", Context.MODE_PRIVATE);
        // A missing key reads as "", which is what every string key returns after logoutUser
        // clears the file.
        return mPrefs.getString(strKey, "");
    }

    public static void WriteSharePrefrenceForSettings(Context cnx, String strkey, boolean strvalue) {
        int mode = Activity.MODE_PRIVATE;
        SharedPreferences mySharedPreferences = cnx.getSharedPreferences("smart_shop_settings_preference", mode);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(strkey, strvalue);
        // commit() blocks the calling thread until the write reaches disk, and its success result
        // is ignored.
        editor.commit();
    }

    public static void WriteSharePrefrenceForSettings(Context cnx, String strkey, String strvalue) {
        int mode = Activity.MODE_PRIVATE;
        SharedPreferences mySharedPreferences = cnx.getSharedPreferences("smart_shop_settings_preference", mode);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // The logout methods use this string overload to reset "isLoggedIn" and "shop_location_id"
        // to "0".
        editor.putString(strkey, strvalue);
        editor.commit();
    }

    public static JSONObject convertStringToJson(String stringJson) {
        JSONObject jsonObject = null;
        try {
            // Unparseable or null input leaves jsonObject null, so callers must check for null
            // before use.
            jsonObject = new JSONObject(stringJson);
        } catch (Exception ex) {
            Log.e(TAG, "Exception: " ,ex.getCause());
        }

        return jsonObject;
    }

    public static String convertDate(String dateInString) {
        String formatedDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            // parse(String) reads only the start of the text, so anything after the seconds is
            // ignored. Only the date fields reach the "dd-MM-yyyy" output.
            Date date = formatter.parse(dateInString);
            formatter = new SimpleDateFormat("dd-MM-yyyy");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "convertDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static String shortDate(String dateInString) {
        String formatedDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");    //Ex 2016-01-11 11:11:11
            Date date = formatter.parse(dateInString);
            // Same input form as convertDate, but the output year has two digits, so a four-digit
            // year keeps only its last two digits.
            formatter = new SimpleDateFormat("dd-MM-yy");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "shortDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static void scrollToTop(ScrollView scroll) {
        // ObjectAnimator drives the view's scrollX and scrollY properties from their current
        // values down to 0. Both run together over 1000 ms.
        ObjectAnimator xTranslation = ObjectAnimator.ofInt(scroll, "scrollX", 0);
        ObjectAnimator yTranslation = ObjectAnimator.ofInt(scroll, "scrollY", 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(xTranslation, yTranslation);
        // Every listener callback is empty, so nothing runs when the scroll starts, ends or is
        // cancelled.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    /**
     * Create Directory if not exists
     *
     * @param dirName
     * @return boolean
     */
    public static boolean createDirIfNotExists(String dirName) {
        boolean ret = true;

        // The path is resolved under the external storage root. mkdirs() also creates missing
        // parent folders, and false is returned only when that creation fails.
        File file = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG + " TravellerLog :: ", "Problem creating Image folder");
                ret = false;
            }
        }
        return ret;
    }

    public static String getCurrentDateAndTime() {
        // Uses the 24-hour HH field with the device's default time zone and locale, and the same
        // pattern as the other "before now" helpers below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date();
        return sdf.format(dt);
    }

    public static String getDateBefore90Days() {
        //get current date
        Date currentDate = new Date();

        Calendar cal = new GregorianCalendar();
        cal.setTime(currentDate);
        // Adding -90 to DAY_OF_MONTH moves back 90 calendar days across month and year boundaries,
        // not three months, and keeps the current time of day.
        cal.add(Calendar.DAY_OF_MONTH, -90);
        Date dateBefore90Days = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dateBefore90Days);
    }
    //-- returns the date and time 30 days before now

    public static String getDateBefore30Days() {
        //get current date
        Date currentDate = new Date();

        Calendar cal = new GregorianCalendar();
        cal.setTime(currentDate);
        cal.add(Calendar.DAY_OF_MONTH, -30);
        Date dateBefore30Days = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dateBefore30Days);
    }

    public static String getDateBefore1Year() {
        //get current date
        Date currentDate = new Date();

        Calendar cal = new GregorianCalendar();
        cal.setTime(currentDate);
        // Moves the year back by one and keeps month, day and time. A leap day becomes the 28th of
        // February of the previous year, because that year has no 29th.
        cal.add(Calendar.YEAR, -1);
        Date dateBefore1Year = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dateBefore1Year);
    }

    public static boolean checkPhoneNumber(final Context ctx, final String desc) {
        return true;
    }

    public static DateTime parseLocalDate(String strDate) {
        DateTime dt = new DateTime();

        try {
            // Parsing uses Const.DATETIME_FORMAT with the US locale. On any failure dt keeps the
            // DateTime made at entry, so a caller cannot tell a bad string from the current time.
            Date date = new SimpleDateFormat(Const.DATETIME_FORMAT, java.util.Locale.US).parse(strDate);
            if (date != null) {
                dt = new DateTime(date);
            } else {
                dt = new DateTime();
            }
        } catch (Exception pe) {
            Log.e(TAG + " UIUtils", "Parse Exception3==" + pe);
        }
        return dt;
    }


    public static Boolean compareCurrentDate(String DateString) {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US);
        try {
            final Date currentTime = new Date();
            // Expects "dd-MM-yyyy" input and adds " 00:00:01". The result is true once one second
            // past midnight of that day has passed in the device zone: for today after that
            // second, and for any past day. Future days, the exact same moment and unparseable
            // input give false.
            final Date thatTime = sdf.parse(DateString + " 00:00:01");
            if (currentTime.after(thatTime)) {
                return true;
            } else if (currentTime.before(thatTime)) {
                return false;
            } else if (currentTime.equals(thatTime)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getFormattedDate(String strDate) {
        String strCDate = "";

        try {
            // The text is parsed, formatted and parsed again with Const.SERVER_DATETIME_FORMAT
            // before it becomes a Joda DateTime.
            Date date = new SimpleDateFormat(Const.SERVER_DATETIME_FORMAT, java.util.Locale.US).parse(strDate);
            SimpleDateFormat sdf = new SimpleDateFormat(Const.SERVER_DATETIME_FORMAT, java.util.Locale.US);
            String dateString1 = sdf.format(date);
            Date date2 = sdf.parse(dateString1);
            DateTime dt;
            if (date2 != null) {
                dt = new DateTime(date2);
            } else {
                dt = new DateTime();
            }
            int date_ = dt.getDayOfMonth();
            int month = dt.getMonthOfYear();
            int year = dt.getYear();

            // Pads day and month to two digits by hand. Example: day 5 and month 3 give a string
            // starting "05-03-", and any failure above returns "" without logging.
            if (date_ < 10 && month < 10) {
                strCDate = "0" + date_ + "-" + "0" + month + "-" + year;
            } else if (date_ < 10) {
                strCDate = "0" + date_ + "-" + month + "-" + year;
            } else if (month < 10) {
                strCDate = date_ + "-" + "0" + month + "-" + year;
            } else {
                strCDate = date_ + "-" + month + "-" + year;
            }

        } catch (Exception pe) {

        }

        return strCDate;
    }

    /**
     * Clears all settings and returns to the login screen.
     */
    public static void logoutUser(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("smart_shop_settings_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // clear() removes every key in the file, including DashboardData and the login keys.
            // After it, boolean reads return true and string reads return "", while the database
            // tables are left untouched.
            editor.clear();
            editor.commit();

            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TOP is not set here, but NEW_TASK with CLEAR_TASK already finishes the whole
            // task before LoginActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            Log.e(TAG + " " + "SessionManager", "logout exp== " + e);
        }
    }


    /**
     * Get device manufacturer and model
     *
     * @return String
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Avoids printing the manufacturer twice. Example: manufacturer "abc" with model "abc Z9"
        // gives "Abc Z9", and with model "Z9" gives "Abc Z9". The check is case-sensitive, so
        // model "ABC Z9" gives "Abc ABC Z9".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Capitalize the string
     *
     * @param s
     * @return String
     */
    private static String capitalize(String s) {
        // Only the first character changes, and only when it is not already uppercase. Null or
        // empty input returns "".
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * get App Version
     *
     * @param context
     * @return String
     */
    public static String getAppVersion(Context context) {
        String version = "";

        try {
            // Reads versionName for this app's own package with flags 0. If the lookup throws, the
            // log records the failure and "" is returned.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            Log.e(TAG, "Exception : " + e ,e.getCause());
        }

        return version;
    }

    /**
     * Convert the value to decimal
     *
     * @param format DECIMAL_FORMAT
     * @param value  String
     * @return String
     */
    public static String customDecimalConverter(String format, String value) {
        // Using the ENGLISH locale keeps '.' as the decimal separator whatever the device
        // language. Example: format "0.00" with value "3.456" gives "3.46".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        formatter.applyPattern(format);
        // Null or empty values come back unchanged. Text that is not a number throws
        // NumberFormatException from parseDouble, because nothing catches it here.
        if (value != null && value.length() > 0) {
            return formatter.format(Double.parseDouble(value));
        }

        return value;
    }


    /**
     * Check Permission
     *
     * @param permission AccessFineLocation,...
     * @return Boolean True/False
     */
    public static boolean checkPermission(String permission, Context context) {
        // checkCallingOrSelfPermission checks the current IPC caller if there is one, and
        // otherwise this app's own grants.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getCurrentDate() {
        // Produces the "dd/MM/yyyy" form that convertJournalEntryDate and convertBilDetailDate
        // parse.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date dt = new Date();
        return sdf.format(dt);
    }

    public static String convertDateReport(String dateInString) {
        String formatedDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Reads "yyyy-MM-dd", ignores any trailing time text and returns "dd-MM-yyyy".
            Date date = formatter.parse(dateInString);
            formatter = new SimpleDateFormat("dd-MM-yyyy");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "convertDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static String getVoucherNo(String input) {
        String output = "";
        // Pads the number to six digits. Example: "42" gives "000042", "007" gives "000007"
        // because parsing drops leading zeros, and "1234567" is returned unchanged. Non-numeric
        // input throws NumberFormatException to the caller.
        long in = Long.parseLong(input);
        if (in < 10) {
            output = "00000" + in;
        } else if (in < 100) {
            output = "0000" + in;
        } else if (in < 1000) {
            output = "000" + in;
        } else if (in < 10000) {
            output = "00" + in;
        } else if (in < 100000) {
            output = "0" + in;
        } else {
            output = "" + in;
        }
        return output;
    }

    public static String getconvertedDateTime(String dateInLocalInString) {
        String formatedDate = "";
        try {
            //Incoming DateTime is in UTC
            SimpleDateFormat utcDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // The input is read as UTC and written in the device's zone with a 12-hour clock and
            // AM/PM marker. Example: 18:30:00 UTC becomes 12:00 AM of the following day on a
            // device set to UTC+05:30.
            utcDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = utcDate.parse(dateInLocalInString);
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy hh:mm a", Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "shortDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static String convertDateOutstandingReport(String dateInString) {
        String formatedDate = "";
        try {
            // Reads "yyyy-MM-dd" and returns the dotted short form "dd.MM.yy".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(dateInString);
            formatter = new SimpleDateFormat("dd.MM.yy");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "convertDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static String convertFinancialDate(String dateInString) {
        String formatedDate = "";
        try {
            // A two-digit year is given a century within about 80 years before and 20 years after
            // now. A four-digit year, as getCurrentDate writes it, is also read as it stands,
            // because a yy field takes longer numbers literally.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");
            Date date = formatter.parse(dateInString);
            formatter = new SimpleDateFormat("dd.MM.yy");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "convertDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static String convertJournalEntryDate(String dateInString) {
        String formatedDate = "";
        try {
            // Turns "dd/MM/yyyy" into "yyyy/MM/dd". convertJournalEntryDateFromAPI does the
            // reverse, so a value sent through both comes back in its first form.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date date = formatter.parse(dateInString);
            formatter = new SimpleDateFormat("yyyy/MM/dd");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "convertDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static String convertJournalEntryDateFromAPI(String dateInString) {
        String formatedDate = "";
        try {
            // Reverses convertJournalEntryDate, turning "yyyy/MM/dd" back into "dd/MM/yyyy".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            Date date = formatter.parse(dateInString);
            formatter = new SimpleDateFormat("dd/MM/yyyy");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "convertDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }

    public static String convertBilDetailDate(String dateInString) {
        String formatedDate = "";
        try {
            // Turns "dd/MM/yyyy" into "yyyy-MM-dd", the form that convertDateReport and
            // convertDateOutstandingReport parse.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date date = formatter.parse(dateInString);
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            formatedDate = formatter.format(date);
        } catch (Exception e) {
            Log.e(TAG, "convertDate: " + e.getMessage(), e.getCause());
        }
        return formatedDate;
    }
}
