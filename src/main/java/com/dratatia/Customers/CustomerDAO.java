/*
 * Stores and loads customers in a local SQLite "customer" table through the database handle
 * inherited from SmartShopDBDAO, copying columns to and from Customer objects. A row has two keys.
 * local_id is assigned by the database on insert, and server_id is filled from the Customer on
 * insert or set later by updateLiveID. Lookups and updates pick one key through WHERE_ID_EQUALS or
 * WHERE_SERVER_ID_EQUALS. Removal is either soft, setting is_deleted to 1 so that most reads skip
 * the row, or a hard delete. Sync uses the is_update flag, read by getCustomersPendingToSync and
 * cleared by updateLiveID, and updateServerCustIdsInOtherTables, which copies server ids into
 * return records.
 */
package com.dratatia.Customers;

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

/**
 * Every method here works through the database field of SmartShopDBDAO, so an instance is only
 * usable once that field refers to an open database. Neither constructor assigns it here.
 */
public class CustomerDAO extends SmartShopDBDAO {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name. The
     * update methods append " Update Result:" to it.
     */
    private String TAG = getClass().getSimpleName();

    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Selection templates for update and delete. The single ? is bound to the id string passed
     * beside it, so a method switches between matching local_id and matching server_id only by
     * choosing one constant or the other.
     */
    private static final String WHERE_ID_EQUALS = "local_id =?";
    private static final String WHERE_SERVER_ID_EQUALS = "server_id =?";

    public CustomerDAO() {
    }

    /**
     * Hands the Context to SmartShopDBDAO, which is where the database field used by every method
     * is declared.
     */
    public CustomerDAO(Context context) {
        super(context);
    }

    /**
     * Inserts one new customer row and returns the result of SQLiteDatabase.insert: the new row
     * id, or -1 when the insert fails. local_id and is_deleted are not given values here, so they
     * take whatever the table definition supplies.
     */
    public long save(Customer customer) {
        ContentValues values = new ContentValues();
        // server_id comes from customer.getId(). A customer created on the device keeps whatever
        // id the object holds until updateLiveID writes the server's id.
        values.put("server_id", customer.getId());
        values.put("name", customer.getName());
        values.put("phone_number", customer.getPhoneNumber());
        values.put("email", customer.getEmail());
        values.put("gst_tin_number", customer.getGstTinNumber());
        values.put("customer_selected", customer.getCustomerSelected());
        values.put("gender", customer.getGender());
        values.put("age", customer.getAge());
        values.put("birth_date", customer.getBirthDate());
        values.put("shop_id", customer.getShopId());
        values.put("current_points", customer.getCurrentPoints());
        values.put("points_credit", customer.getPointsCredit());
        values.put("points_used", customer.getPointsUsed());
        values.put("offer_amount_balance", customer.getOfferAmountBalance());
        values.put("offer_amount_credit", customer.getOfferAmountCredit());
        values.put("offer_amount_used", customer.getOfferAmountUsed());
        // The Customer's address is stored in the shop_address column, and the read methods map it
        // back through setAddress.
        values.put("shop_address", customer.getAddress());
        // is_update is copied from the object. A value of 1 is what
        // getCustomersPendingToSync("is_update") later selects.
        values.put("is_update", customer.getIsUpdated());
        values.put("created_date", customer.getCreatedDate());
        // The opening balance columns and entry_type are written only here and in
        // updateOpeningBalance. update leaves them untouched.
        values.put("opening_balance_date", customer.getOpening_balance_date());
        values.put("opening_balance", customer.getOpening_balance());
        values.put("outstanding_opening_balance", customer.getOutstanding_opening_balance());
        values.put("entry_type", customer.getOpening_entry_type());

        values.put("c_address_line_2", customer.getC_address_line_2());
        values.put("c_address_line_3", customer.getC_address_line_3());
        values.put("c_city", customer.getC_city());
        // Column names differ from the getters here: pincode holds getC_pincode and cs_pin_code
        // holds getCs_pincode. Every read maps them back the same way.
        values.put("pincode", customer.getC_pincode());
        values.put("c_state", customer.getC_state());
        values.put("c_gst_state_code", customer.getC_gst_state_code());
        values.put("cs_name", customer.getCs_name());
        values.put("cs_address_line_1", customer.getCs_address_line_1());
        values.put("cs_address_line_2", customer.getCs_address_line_2());
        values.put("cs_address_line_3", customer.getCs_address_line_3());
        values.put("cs_city", customer.getCs_city());
        values.put("cs_pin_code", customer.getCs_pincode());
        values.put("cs_state", customer.getCs_state());
        values.put("cs_gst_state_code", customer.getCs_gst_state_code());
        values.put("cs_gst_number", customer.getCs_gst_number());
        values.put("c_default_payment_mode", customer.getC_default_payment_mode());
        values.put("c_credit_days", customer.getC_credit_days());
        values.put("c_tax_applicable", customer.getC_tax_applicable());

        return database.insert("customer", null, values);
    }

    /**
     * Rewrites the editable profile columns of the row whose local_id equals
     * customer.getLocal_id(). It returns the count of rows changed from SQLiteDatabase.update,
     * which is 0 when no row has that id. server_id, shop_id, the point and offer columns, the
     * opening balance columns and entry_type are not in the values, so an edit cannot overwrite
     * balances kept by the dedicated update methods.
     */
    public long update(Customer customer) {

        ContentValues values = new ContentValues();
        values.put("name", customer.getName());
        values.put("phone_number", customer.getPhoneNumber());
        values.put("email", customer.getEmail());
        values.put("customer_selected", customer.getCustomerSelected());
        values.put("gender", customer.getGender());
        values.put("age", customer.getAge());
        values.put("shop_address", customer.getAddress());
        values.put("birth_date", customer.getBirthDate());
        // is_update is taken from the object, so whether this edit is picked up by a later sync
        // depends on what the caller set before calling.
        values.put("is_update", customer.getIsUpdated());
        values.put("created_date", customer.getCreatedDate());
        values.put("gst_tin_number", customer.getGstTinNumber());

        values.put("c_address_line_2", customer.getC_address_line_2());
        values.put("c_address_line_3", customer.getC_address_line_3());
        values.put("c_city", customer.getC_city());
        values.put("pincode", customer.getC_pincode());
        values.put("c_state", customer.getC_state());
        values.put("c_gst_state_code", customer.getC_gst_state_code());
        values.put("cs_name", customer.getCs_name());
        values.put("cs_address_line_1", customer.getCs_address_line_1());
        values.put("cs_address_line_2", customer.getCs_address_line_2());
        values.put("cs_address_line_3", customer.getCs_address_line_3());
        values.put("cs_city", customer.getCs_city());
        values.put("cs_pin_code", customer.getCs_pincode());
        values.put("cs_state", customer.getCs_state());
        values.put("cs_gst_state_code", customer.getCs_gst_state_code());
        values.put("cs_gst_number", customer.getCs_gst_number());
        values.put("c_default_payment_mode", customer.getC_default_payment_mode());
        values.put("c_credit_days", customer.getC_credit_days());
        values.put("c_tax_applicable", customer.getC_tax_applicable());
        // The local id is turned into a string with + "" because the selection arguments must be
        // strings. For example, local id 7 is bound as "7".
        long rowid = database.update("customer", values,
                WHERE_ID_EQUALS, new String[]{customer.getLocal_id() + ""});
        Log.d(TAG + " Update Result:", "=" + rowid);

        return rowid;

    }

    /**
     * Stores the id the server assigned for the row with this local_id and sets is_update to 0, so
     * getCustomersPendingToSync("is_update") no longer returns that row. For example,
     * updateLiveID(120, 5) gives the row with local_id 5 a server_id of 120. It returns the number
     * of rows changed.
     */
    public long updateLiveID(int id, long local_id) {

        ContentValues values = new ContentValues();
        values.put("server_id", id);
        values.put("is_update", 0);
        return database.update("customer", values,
                WHERE_ID_EQUALS, new String[]{local_id + ""});
    }

    /**
     * Overwrites current_points and points_credit for the row whose local_id equals customerid and
     * returns the rows-changed count. updateCustomerPointBalFromServerID does the same write keyed
     * by server_id.
     */
    public long updateCustomerPointBal(Double points, Double totalPoints, String customerid) {

        ContentValues values = new ContentValues();
        values.put("current_points", points);
        values.put("points_credit", totalPoints);
        long rowid = database.update("customer", values,
                WHERE_ID_EQUALS, new String[]{customerid + ""});
        Log.d(TAG + "Update Result:", "=" + rowid);
        return rowid;
    }

    /**
     * Overwrites only offer_amount_balance for the row matched by local_id. offer_amount_used and
     * offer_amount_credit keep their stored values.
     */
    public long updateCustomerCashBal(Double offer_amount_balance, String customerid) {

        ContentValues values = new ContentValues();
        values.put("offer_amount_balance", offer_amount_balance);
        long rowid = database.update("customer", values,
                WHERE_ID_EQUALS, new String[]{customerid + ""});
        Log.d(TAG + " Update Result:", "=" + rowid);
        return rowid;
    }

    /**
     * Writes the five point and offer amount columns for the row whose local_id equals customerid
     * and returns the rows-changed count. updateCustomerPoints writes the same five columns but
     * matches server_id, so the caller must choose by which id it holds.
     */
    public long updateCustomerPointAndAmout(String points_used, String points_credit
            , String current_points, String offer_amount_used, String offer_amount_balance, String customerid) {

        ContentValues values = new ContentValues();
        values.put("points_used", points_used);
        values.put("points_credit", points_credit);
        values.put("current_points", current_points);
        values.put("offer_amount_used", offer_amount_used);
        values.put("offer_amount_balance", offer_amount_balance);
        long rowid = database.update("customer", values,
                WHERE_ID_EQUALS, new String[]{customerid + ""});
        Log.d(TAG + " Update Result:", "=" + rowid);
        return rowid;
    }


    /**
     * Same five-column write as updateCustomerPointAndAmout, but it matches server_id and runs
     * through execSQL. The values fill the ? markers in array order, so customerid binds to the
     * WHERE clause and must be a server id. execSQL returns nothing, so the caller cannot tell
     * whether any row matched.
     */
    public void updateCustomerPoints(String points_used, String points_credit
            , String current_points, String offer_amount_used, String offer_amount_balance, String customerid) {

        String query = "UPDATE customer SET " +
                "points_used = ?," +
                "points_credit = ?," +
                "current_points = ?," +
                "offer_amount_used = ?," +
                "offer_amount_balance = ?" +
                " WHERE server_id = ?";

        // Only the SQL text with its ? markers is logged, not the bound values.
        Log.d(TAG, "updateCustomerPoints: " + query);
        database.execSQL(query, new Object[]{points_used, points_credit, current_points,
                offer_amount_used, offer_amount_balance, customerid});
    }

    /**
     * Soft delete: sets is_deleted to 1 on the row with the customer's local_id, which hides it
     * from every read here that filters on is_deleted=0. The row and its server_id remain, so
     * lookups without that filter, such as getCustomerNameFromServerID, still find it. The return
     * value is the local id taken from the object; the update count is only logged.
     */
    public long update_delete_status(Customer customer) {

        ContentValues values = new ContentValues();
        values.put("is_deleted", 1);
        long rowid = database.update("customer", values,
                WHERE_ID_EQUALS, new String[]{customer.getLocal_id() + ""});
        Log.d(TAG + " Update Result:", "=" + rowid);
        return customer.getLocal_id();
    }

    /**
     * Hard delete by the customer's local id. It returns the number of rows removed, which is 0
     * when none matched. Unlike update_delete_status, the row is gone for every lookup, including
     * those by server id.
     */
    public int delete(Customer customer) {

        return database.delete("customer",
                WHERE_ID_EQUALS,
                new String[]{customer.getLocal_id() + ""});
    }

    /**
     * Same hard delete, taking the local id directly instead of reading it from a Customer.
     */
    public int delete(int id) {

        return database.delete("customer",
                WHERE_ID_EQUALS,
                new String[]{id + ""});
    }

    /**
     * Returns every customer with is_deleted=0, in whatever order SQLite yields, since no ORDER BY
     * is given. Only the listed columns are read, so points_used, points_credit,
     * offer_amount_used, shop_id and entry_type keep Customer's default values in these objects.
     */
    public ArrayList<Customer> getCustomers() {
        ArrayList<Customer> customers = new ArrayList<Customer>();
        Customer customer = null;

        Cursor cursor = database.query("customer",
                new String[]{
                        "local_id",
                        "server_id",
                        "name",
                        "phone_number",
                        "email",
                        "customer_selected",
                        "gender",
                        "age",
                        "birth_date",
                        "shop_address",
                        "current_points",
                        "offer_amount_balance",
                        "created_date",
                        "gst_tin_number",
                        "opening_balance",
                        "opening_balance_date",
                        "outstanding_opening_balance",

                        "c_address_line_2",
                        "c_address_line_3",
                        "c_city",
                        "c_state",
                        "c_gst_state_code",
                        "cs_name",
                        "cs_address_line_1",
                        "cs_address_line_2",
                        "cs_address_line_3",
                        "cs_city",
                        "cs_state",
                        "cs_gst_state_code",
                        "cs_gst_number",
                        "c_default_payment_mode",
                        "c_credit_days",
                        "c_tax_applicable",
                        "pincode",
                        "cs_pin_code"
                },
                "is_deleted=0", null, null, null, null
        );


        // Each getter index matches the position in the projection above. Indexes 0 to 16 run from
        // local_id to outstanding_opening_balance, 17 to 32 hold the c_ and cs_ fields, 33 is
        // pincode and 34 is cs_pin_code. Adding a column to the list shifts every later index, so
        // the list and these reads must change together.
        while (cursor.moveToNext()) {
            customer = new Customer();
            customer.setLocal_id(cursor.getInt(0));
            customer.setId(cursor.getString(1));
            customer.setName(cursor.getString(2));
            customer.setPhoneNumber(cursor.getString(3));
            customer.setEmail(cursor.getString(4));
            customer.setCustomerSelected(cursor.getString(5));
            customer.setGender(cursor.getString(6));
            customer.setAge(cursor.getString(7));
            customer.setBirthDate(cursor.getString(8));
            customer.setAddress(cursor.getString(9));
            customer.setCurrentPoints(cursor.getString(10));
            customer.setOfferAmountBalance(cursor.getString(11));
            customer.setCreatedDate(cursor.getString(12));
            customer.setGstTinNumber(cursor.getString(13));
            customer.setOpening_balance(cursor.getString(14));
            customer.setOpening_balance_date(cursor.getString(15));
            customer.setOutstanding_opening_balance(cursor.getString(16));

            customer.setC_address_line_2(cursor.getString(17));
            customer.setC_address_line_3(cursor.getString(18));
            customer.setC_city(cursor.getString(19));
            customer.setC_state(cursor.getString(20));
            // The state codes, payment mode and credit days are read with getInt and handed to int
            // setters, while the fields around them stay strings.
            customer.setC_gst_state_code(cursor.getInt(21));
            customer.setCs_name(cursor.getString(22));
            customer.setCs_address_line_1(cursor.getString(23));
            customer.setCs_address_line_2(cursor.getString(24));
            customer.setCs_address_line_3(cursor.getString(25));
            customer.setCs_city(cursor.getString(26));
            customer.setCs_state(cursor.getString(27));
            customer.setCs_gst_state_code(cursor.getInt(28));
            customer.setCs_gst_number(cursor.getString(29));
            customer.setC_default_payment_mode(cursor.getInt(30));
            customer.setC_credit_days(cursor.getInt(31));
            customer.setC_tax_applicable(cursor.getString(32));

            customer.setC_pincode(cursor.getString(33));
            customer.setCs_pincode(cursor.getString(34));
            customers.add(customer);
        }
        // Closing the cursor after the loop releases its resources before the list is returned.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customers;
    }

    /**
     * Looks up one non-deleted customer by local_id, with the int id placed directly into the
     * selection text. If no row matches, the new Customer is returned with its default field
     * values instead of null. Callers must check a field such as the local id to detect a miss. If
     * several rows matched, the last row's values would remain.
     */
    public Customer getCustomer(int id) {
        Customer customer = new Customer();

        Cursor cursor = database.query("customer",
                new String[]{
                        "local_id",
                        "server_id",
                        "name",
                        "phone_number",
                        "email",
                        "customer_selected",
                        "gender",
                        "age",
                        "birth_date",
                        "shop_address",
                        "current_points",
                        "points_used",
                        "points_credit",
                        "offer_amount_used",
                        "offer_amount_balance",
                        "created_date",
                        "gst_tin_number",
                        "opening_balance",
                        "opening_balance_date",
                        "outstanding_opening_balance",

                        "c_address_line_2",
                        "c_address_line_3",
                        "c_city",
                        "c_state",
                        "c_gst_state_code",
                        "cs_name",
                        "cs_address_line_1",
                        "cs_address_line_2",
                        "cs_address_line_3",
                        "cs_city",
                        "cs_state",
                        "cs_gst_state_code",
                        "cs_gst_number",
                        "c_default_payment_mode",
                        "c_credit_days",
                        "c_tax_applicable",
                        "entry_type",
                        "pincode",
                        "cs_pin_code"
                },
                "is_deleted=0 AND local_id=" + id, null, null, null, null
        );


        // This projection adds points_used, points_credit and offer_amount_used at indexes 11 to
        // 13. Every later field therefore sits three places further on than in getCustomers:
        // offer_amount_balance is 14, c_address_line_2 is 20, entry_type is 36, pincode is 37 and
        // cs_pin_code is 38.
        while (cursor.moveToNext()) {
            customer.setLocal_id(cursor.getInt(0));
            customer.setId(cursor.getString(1));
            customer.setName(cursor.getString(2));
            customer.setPhoneNumber(cursor.getString(3));
            customer.setEmail(cursor.getString(4));
            customer.setCustomerSelected(cursor.getString(5));
            customer.setGender(cursor.getString(6));
            customer.setAge(cursor.getString(7));
            customer.setBirthDate(cursor.getString(8));
            customer.setAddress(cursor.getString(9));
            customer.setCurrentPoints(cursor.getString(10));
            customer.setPointsUsed(cursor.getString(11));
            customer.setPointsCredit(cursor.getString(12));
            customer.setOfferAmountUsed(cursor.getString(13));
            customer.setOfferAmountBalance(cursor.getString(14));
            customer.setCreatedDate(cursor.getString(15));
            customer.setGstTinNumber(cursor.getString(16));
            customer.setOpening_balance(cursor.getString(17));
            customer.setOpening_balance_date(cursor.getString(18));
            customer.setOutstanding_opening_balance(cursor.getString(19));

            customer.setC_address_line_2(cursor.getString(20));
            customer.setC_address_line_3(cursor.getString(21));
            customer.setC_city(cursor.getString(22));
            customer.setC_state(cursor.getString(23));
            customer.setC_gst_state_code(cursor.getInt(24));
            customer.setCs_name(cursor.getString(25));
            customer.setCs_address_line_1(cursor.getString(26));
            customer.setCs_address_line_2(cursor.getString(27));
            customer.setCs_address_line_3(cursor.getString(28));
            customer.setCs_city(cursor.getString(29));
            customer.setCs_state(cursor.getString(30));
            customer.setCs_gst_state_code(cursor.getInt(31));
            customer.setCs_gst_number(cursor.getString(32));
            customer.setC_default_payment_mode(cursor.getInt(33));
            customer.setC_credit_days(cursor.getInt(34));
            customer.setC_tax_applicable(cursor.getString(35));

            // entry_type is mapped into the opening entry type, the same field save writes from
            // getOpening_entry_type.
            customer.setOpening_entry_type(cursor.getString(36));

            customer.setC_pincode(cursor.getString(37));
            customer.setCs_pincode(cursor.getString(38));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customer;
    }

    /**
     * Uses the same filter and fields as getCustomers but sorts by created_date, newest first. It
     * also reads entry_type at index 33, which moves pincode and cs_pin_code to 34 and 35. SQLite
     * compares the stored created_date values directly, so text values are ordered character by
     * character.
     */
    public ArrayList<Customer> getLatestCustomers() {
        ArrayList<Customer> customers = new ArrayList<Customer>();
        Customer customer = null;

        Cursor cursor = database.query("customer",
                new String[]{
                        "local_id",
                        "server_id",
                        "name",
                        "phone_number",
                        "email",
                        "customer_selected",
                        "gender",
                        "age",
                        "birth_date",
                        "shop_address",
                        "current_points",
                        "offer_amount_balance",
                        "created_date",
                        "gst_tin_number",
                        "opening_balance",
                        "opening_balance_date",
                        "outstanding_opening_balance",

                        "c_address_line_2",
                        "c_address_line_3",
                        "c_city",
                        "c_state",
                        "c_gst_state_code",
                        "cs_name",
                        "cs_address_line_1",
                        "cs_address_line_2",
                        "cs_address_line_3",
                        "cs_city",
                        "cs_state",
                        "cs_gst_state_code",
                        "cs_gst_number",
                        "c_default_payment_mode",
                        "c_credit_days",
                        "c_tax_applicable",
                        "entry_type",
                        "pincode",
                        "cs_pin_code"

                },
                "is_deleted=0", null, null, null, "created_date DESC"
        );


        while (cursor.moveToNext()) {
            customer = new Customer();
            customer.setLocal_id(cursor.getInt(0));
            customer.setId(cursor.getString(1));
            customer.setName(cursor.getString(2));
            customer.setPhoneNumber(cursor.getString(3));
            customer.setEmail(cursor.getString(4));
            customer.setCustomerSelected(cursor.getString(5));
            customer.setGender(cursor.getString(6));
            customer.setAge(cursor.getString(7));
            customer.setBirthDate(cursor.getString(8));
            customer.setAddress(cursor.getString(9));
            customer.setCurrentPoints(cursor.getString(10));
            customer.setOfferAmountBalance(cursor.getString(11));
            customer.setCreatedDate(cursor.getString(12));
            customer.setGstTinNumber(cursor.getString(13));
            customer.setOpening_balance(cursor.getString(14));
            customer.setOpening_balance_date(cursor.getString(15));
            customer.setOutstanding_opening_balance(cursor.getString(16));


            customer.setC_address_line_2(cursor.getString(17));
            customer.setC_address_line_3(cursor.getString(18));
            customer.setC_city(cursor.getString(19));
            customer.setC_state(cursor.getString(20));
            customer.setC_gst_state_code(cursor.getInt(21));
            customer.setCs_name(cursor.getString(22));

            customer.setCs_address_line_1(cursor.getString(23));
            customer.setCs_address_line_2(cursor.getString(24));
            customer.setCs_address_line_3(cursor.getString(25));
            customer.setCs_city(cursor.getString(26));
            customer.setCs_state(cursor.getString(27));
            customer.setCs_gst_state_code(cursor.getInt(28));
            customer.setCs_gst_number(cursor.getString(29));
            customer.setC_default_payment_mode(cursor.getInt(30));
            customer.setC_credit_days(cursor.getInt(31));
            customer.setC_tax_applicable(cursor.getString(32));

            customer.setOpening_entry_type(cursor.getString(33));

            customer.setC_pincode(cursor.getString(34));
            customer.setCs_pincode(cursor.getString(35));
            customers.add(customer);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customers;
    }

    /**
     * Maps a local id to a server id, returning 0 when no row matches. There is no is_deleted
     * condition, so soft-deleted customers are still resolved. server_id is read as an int here,
     * whereas getCustomerServerID returns it as a string.
     */
    public int getCustomerServerIDfromLocalID(int customer_id_local) {
        Cursor cursor = database.query("customer",
                new String[]{
                        "server_id"
                },
                "local_id=" + customer_id_local, null, null, null, null
        );
        // 0 is the result when the cursor is empty.
        int customer_id_server = 0;
        // If more than one row matched, the last row read would win; with a unique local_id there
        // is at most one.
        while (cursor.moveToNext()) {

            customer_id_server = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customer_id_server;
    }

    /**
     * Reverse of getCustomerServerIDfromLocalID: the server id is bound as a selection argument
     * and 0 means not found. The throws Exception clause makes callers catch or declare it,
     * although the calls in the body declare no checked exception. A null id becomes the text
     * "null" through String.valueOf and matches only a row holding that text.
     */
    public int getCustomerLocalIDfromServerID(String server_customer_id) throws Exception {
        Cursor cursor = database.query("customer",
                new String[]{
                        "local_id"
                },
                "server_id=?", new String[]{String.valueOf(server_customer_id)}, null, null, null
        );
        int local_customer_id = 0;
        while (cursor.moveToNext()) {
            local_customer_id = cursor.getInt(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return local_customer_id;
    }

    /**
     * Collects rows where the column named by isUpdate equals 1. The argument is a column name
     * placed into the selection text, so "is_update" gives the condition is_update=1, the flag
     * that updateLiveID clears. No is_deleted condition is added, so soft-deleted rows still
     * flagged are included.
     */
    public ArrayList<Customer> getCustomersPendingToSync(String isUpdate) {
        ArrayList<Customer> customers = new ArrayList<Customer>();
        Customer customer;
        try {

            Cursor cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "entry_type",
                            "pincode",
                            "cs_pin_code"

                    },
                    isUpdate + "=1", null, null, null, null
            );

            // An empty result skips the loop, and the method returns an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    customer = new Customer();
                    customer.setLocal_id(cursor.getInt(0));
                    customer.setId(cursor.getString(1));
                    customer.setName(cursor.getString(2));
                    customer.setPhoneNumber(cursor.getString(3));
                    customer.setEmail(cursor.getString(4));
                    customer.setCustomerSelected(cursor.getString(5));
                    customer.setGender(cursor.getString(6));
                    customer.setAge(cursor.getString(7));
                    customer.setBirthDate(cursor.getString(8));
                    customer.setAddress(cursor.getString(9));
                    customer.setCurrentPoints(cursor.getString(10));
                    customer.setOfferAmountBalance(cursor.getString(11));
                    customer.setCreatedDate(cursor.getString(12));
                    customer.setGstTinNumber(cursor.getString(13));
                    customer.setOpening_balance(cursor.getString(14));
                    customer.setOpening_balance_date(cursor.getString(15));
                    customer.setOutstanding_opening_balance(cursor.getString(16));

                    customer.setC_address_line_2(cursor.getString(17));
                    customer.setC_address_line_3(cursor.getString(18));
                    customer.setC_city(cursor.getString(19));
                    customer.setC_state(cursor.getString(20));
                    customer.setC_gst_state_code(cursor.getInt(21));
                    customer.setCs_name(cursor.getString(22));
                    customer.setCs_address_line_1(cursor.getString(23));
                    customer.setCs_address_line_2(cursor.getString(24));
                    customer.setCs_address_line_3(cursor.getString(25));
                    customer.setCs_city(cursor.getString(26));
                    customer.setCs_state(cursor.getString(27));
                    customer.setCs_gst_state_code(cursor.getInt(28));
                    customer.setCs_gst_number(cursor.getString(29));
                    customer.setC_default_payment_mode(cursor.getInt(30));
                    customer.setC_credit_days(cursor.getInt(31));
                    customer.setC_tax_applicable(cursor.getString(32));

                    // This projection includes entry_type, so the index layout matches
                    // getLatestCustomers: entry_type is 33, pincode 34 and cs_pin_code 35.
                    customer.setOpening_entry_type(cursor.getString(33));

                    customer.setC_pincode(cursor.getString(34));
                    customer.setCs_pincode(cursor.getString(35));
                    customers.add(customer);
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so the caller receives the customers
            // gathered before the failure, possibly none, and cannot tell that from an empty
            // result.
            e.printStackTrace();
        }

        return customers;
    }

    /**
     * Returns true when at least one non-deleted customer has exactly this phone number.
     * Soft-deleted rows do not count, so a number whose customer went through update_delete_status
     * can be used again.
     */
    public boolean checkIfPhoneNumberAllreadyUsed(String customerPhoneNumber) {

        // The phone number is bound as an argument so quotes in it cannot alter the SQL
        String query = "Select * from customer where phone_number = ? and is_deleted=0";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerPhoneNumber)});

        // An empty result closes the cursor and returns false at once. Any row found falls through
        // to the close and true below.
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
     * Reads one row from shop_category by id and returns it as a Category, or null when nothing
     * matches. Values are taken from positions 0, 1 and 2 of SELECT *, so they follow the order of
     * that table's columns rather than names.
     */
    public Category getEmployee(long id) {
        Category category = null;
        Cursor cursor = database.rawQuery("SELECT * FROM "
                + "shop_category"
                + " WHERE id = ?", new String[]{id + ""});

        // moveToNext is called once, so only the first matching row is used.
        if (cursor.moveToNext()) {
            category = new Category();
            category.setLocal_id(cursor.getInt(0));
            category.setCategoryName(cursor.getString(1));
            category.setCatPoints(cursor.getString(2));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return category;
    }

    /**
     * For every row of customer_sale_product_return, sets customer_server_id to the server_id of
     * the customer whose local_id equals that row's customer_local_id. For example, a return row
     * with customer_local_id 5 and a customer with local_id 5 and server_id 120 ends with
     * customer_server_id 120. A row with no matching customer gets NULL, because the scalar
     * subquery returns no value.
     */
    public void updateServerCustIdsInOtherTables() {
        String query = "UPDATE customer_sale_product_return SET " +
                "customer_server_id = ("
                + "SELECT server_id FROM customer WHERE local_id = customer_sale_product_return.customer_local_id)";
        Log.d(TAG, "updateServerCustIdsInOtherTables: " + query);
        // Without a WHERE clause the statement rewrites every return row, so running it after
        // updateLiveID fills in ids assigned by the server since the last run.
        database.execSQL(query);
    }

    /**
     * Returns the name of the non-deleted customer with this local id, or "" when there is none or
     * the row is soft-deleted.
     */
    public String getCustomerName(String local_customer_id) {
        String customer_name = "";
        Cursor cursor = database.query("customer",
                new String[]{
                        "name"
                },
                "is_deleted=0 AND local_id=?", new String[]{String.valueOf(local_customer_id)}, null, null, null
        );

        while (cursor.moveToNext()) {
            customer_name = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customer_name;
    }

    /**
     * String form of the local-to-server lookup. It gives "" rather than 0 when nothing matches
     * and, unlike getCustomerServerIDfromLocalID, it skips soft-deleted rows.
     */
    public String getCustomerServerID(String local_customer_id) {
        String server_customer_id = "";

        Cursor cursor = database.query("customer",
                new String[]{
                        "server_id"
                },
                "is_deleted=0 AND local_id=?", new String[]{String.valueOf(local_customer_id)}, null, null, null
        );

        while (cursor.moveToNext()) {
            server_customer_id = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return server_customer_id;
    }

    /**
     * Returns the stored outstanding_opening_balance text for the non-deleted customer with this
     * server id, or "" when none matches.
     */
    public String getCustomerOutstandingOpeningBalance(String customer_server_id) {
        String customer_outstanding_opening_balance = "";

        Cursor cursor = database.query("customer",
                new String[]{
                        "outstanding_opening_balance"
                },
                "is_deleted=0 AND server_id=?", new String[]{String.valueOf(customer_server_id)}, null, null, null
        );

        while (cursor.moveToNext()) {
            customer_outstanding_opening_balance = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customer_outstanding_opening_balance;
    }

    /**
     * Sets opening_balance, opening_balance_date and entry_type for the row with this server_id,
     * and returns the rows-changed count.
     */
    public long updateOpeningBalance(String server_id, String opening_balance, String opening_balance_date, String entry_type) {

        ContentValues values = new ContentValues();

        values.put("opening_balance", opening_balance);
        values.put("opening_balance_date", opening_balance_date);
        // outstanding_opening_balance is reset to the new opening amount rather than kept. For
        // example, an opening_balance of "500" leaves both columns at "500" whatever was
        // outstanding before.
        values.put("outstanding_opening_balance", opening_balance);
        values.put("entry_type", entry_type);


        long rowid = database.update("customer", values,
                WHERE_SERVER_ID_EQUALS, new String[]{server_id + ""});
        Log.d(TAG + " Update Result:", "=" + rowid);

        return rowid;

    }

    /**
     * Returns the phone number of the non-deleted customer with this server id, or "" when none
     * matches.
     */
    public String getCustomerPhoneNumber(String customer_server_id) {
        String customerPhoneNumber = "";

        Cursor cursor = database.query("customer",
                new String[]{
                        "phone_number"
                },
                "is_deleted=0 AND server_id=?", new String[]{String.valueOf(customer_server_id)}, null, null, null
        );

        while (cursor.moveToNext()) {
            customerPhoneNumber = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customerPhoneNumber;
    }

    /**
     * Name lookup by server id with no is_deleted condition, so unlike getCustomerName it still
     * returns names of soft-deleted customers. It returns "" only when no row has that server_id.
     */
    public String getCustomerNameFromServerID(String customer_server_id) {

        String customer_name = "";

        Cursor cursor = database.query("customer",
                new String[]{
                        "name"
                },
                "server_id=?", new String[]{String.valueOf(customer_server_id)}, null, null, null
        );

        while (cursor.moveToNext()) {
            customer_name = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customer_name;
    }

    /**
     * Server-id counterpart of getCustomer. It uses the same projection and index layout,
     * including points_used, points_credit and offer_amount_used at 11 to 13. It returns a
     * Customer with default field values when no non-deleted row matches.
     */
    public Customer getCustomerFromServerID(String serverid) {
        Customer customer = new Customer();

        Cursor cursor = database.query("customer",
                new String[]{
                        "local_id",
                        "server_id",
                        "name",
                        "phone_number",
                        "email",
                        "customer_selected",
                        "gender",
                        "age",
                        "birth_date",
                        "shop_address",
                        "current_points",
                        "points_used",
                        "points_credit",
                        "offer_amount_used",
                        "offer_amount_balance",
                        "created_date",
                        "gst_tin_number",
                        "opening_balance",
                        "opening_balance_date",
                        "outstanding_opening_balance",

                        "c_address_line_2",
                        "c_address_line_3",
                        "c_city",
                        "c_state",
                        "c_gst_state_code",
                        "cs_name",
                        "cs_address_line_1",
                        "cs_address_line_2",
                        "cs_address_line_3",
                        "cs_city",
                        "cs_state",
                        "cs_gst_state_code",
                        "cs_gst_number",
                        "c_default_payment_mode",
                        "c_credit_days",
                        "c_tax_applicable",
                        "entry_type",
                        "pincode",
                        "cs_pin_code"
                },
                "is_deleted=0 AND server_id=?", new String[]{String.valueOf(serverid)}, null, null, null
        );


        while (cursor.moveToNext()) {
            customer.setLocal_id(cursor.getInt(0));
            customer.setId(cursor.getString(1));
            customer.setName(cursor.getString(2));
            customer.setPhoneNumber(cursor.getString(3));
            customer.setEmail(cursor.getString(4));
            customer.setCustomerSelected(cursor.getString(5));
            customer.setGender(cursor.getString(6));
            customer.setAge(cursor.getString(7));
            customer.setBirthDate(cursor.getString(8));
            customer.setAddress(cursor.getString(9));
            customer.setCurrentPoints(cursor.getString(10));
            customer.setPointsUsed(cursor.getString(11));
            customer.setPointsCredit(cursor.getString(12));
            customer.setOfferAmountUsed(cursor.getString(13));
            customer.setOfferAmountBalance(cursor.getString(14));
            customer.setCreatedDate(cursor.getString(15));
            customer.setGstTinNumber(cursor.getString(16));
            customer.setOpening_balance(cursor.getString(17));
            customer.setOpening_balance_date(cursor.getString(18));
            customer.setOutstanding_opening_balance(cursor.getString(19));

            customer.setC_address_line_2(cursor.getString(20));
            customer.setC_address_line_3(cursor.getString(21));
            customer.setC_city(cursor.getString(22));
            customer.setC_state(cursor.getString(23));
            customer.setC_gst_state_code(cursor.getInt(24));
            customer.setCs_name(cursor.getString(25));
            customer.setCs_address_line_1(cursor.getString(26));
            customer.setCs_address_line_2(cursor.getString(27));
            customer.setCs_address_line_3(cursor.getString(28));
            customer.setCs_city(cursor.getString(29));
            customer.setCs_state(cursor.getString(30));
            customer.setCs_gst_state_code(cursor.getInt(31));
            customer.setCs_gst_number(cursor.getString(32));
            customer.setC_default_payment_mode(cursor.getInt(33));
            customer.setC_credit_days(cursor.getInt(34));
            customer.setC_tax_applicable(cursor.getString(35));

            customer.setOpening_entry_type(cursor.getString(36));

            customer.setC_pincode(cursor.getString(37));
            customer.setCs_pincode(cursor.getString(38));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customer;
    }

    /**
     * Same write as updateCustomerPointBal, current_points and points_credit, but the customerid
     * string is matched against server_id.
     */
    public long updateCustomerPointBalFromServerID(Double points, Double totalPoints, String customerid) {

        ContentValues values = new ContentValues();
        values.put("current_points", points);
        values.put("points_credit", totalPoints);
        long rowid = database.update("customer", values,
                WHERE_SERVER_ID_EQUALS, new String[]{customerid + ""});
        Log.d(TAG + "Update Result:", "=" + rowid);
        return rowid;
    }

    /**
     * Returns the raw c_tax_applicable text for the non-deleted customer with this server id, or
     * "" when none matches. The caller interprets the value.
     */
    public String getCustomerIGSTorSGST(String customer_server_id) {

        String customer_tax_applicable = "";

        Cursor cursor = database.query("customer",
                new String[]{
                        "c_tax_applicable"
                },
                "is_deleted=0 AND server_id=?", new String[]{String.valueOf(customer_server_id)}, null, null, null
        );

        while (cursor.moveToNext()) {
            customer_tax_applicable = cursor.getString(0);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customer_tax_applicable;
    }

    /**
     * Lists non-deleted customers filtered by customer_selected: type 0 adds no filter, 1 matches
     * 'regular', 2 'vip' and 3 'premium'. The comparison is exact text equality, so a stored value
     * with different letter case is left out. entry_type is not read, and the rows are not sorted.
     */
    public ArrayList<Customer> getCustomersAccordingToType(int type) {
        ArrayList<Customer> customers = new ArrayList<Customer>();
        Customer customer = null;

        Cursor cursor = null;
        // Each branch repeats the same projection and differs only in the selection, so a column
        // change has to be made in all four lists and in the reads below.
        if (type == 0) {
            // ALL Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0", null, null, null, null
            );
        } else if (type == 1) {
            // Regular Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0 AND customer_selected='regular'", null, null, null, null
            );
        } else if (type == 2) {
            // VIP Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0 AND customer_selected='vip'", null, null, null, null
            );
        } else if (type == 3) {
            // Premium Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0 AND customer_selected='premium'", null, null, null, null
            );
        }

        // One mapping serves all four branches because they share the projection. The indexes are
        // the same as in getCustomers.
        while (cursor.moveToNext()) {
            customer = new Customer();
            customer.setLocal_id(cursor.getInt(0));
            customer.setId(cursor.getString(1));
            customer.setName(cursor.getString(2));
            customer.setPhoneNumber(cursor.getString(3));
            customer.setEmail(cursor.getString(4));
            customer.setCustomerSelected(cursor.getString(5));
            customer.setGender(cursor.getString(6));
            customer.setAge(cursor.getString(7));
            customer.setBirthDate(cursor.getString(8));
            customer.setAddress(cursor.getString(9));
            customer.setCurrentPoints(cursor.getString(10));
            customer.setOfferAmountBalance(cursor.getString(11));
            customer.setCreatedDate(cursor.getString(12));
            customer.setGstTinNumber(cursor.getString(13));
            customer.setOpening_balance(cursor.getString(14));
            customer.setOpening_balance_date(cursor.getString(15));
            customer.setOutstanding_opening_balance(cursor.getString(16));


            customer.setC_address_line_2(cursor.getString(17));
            customer.setC_address_line_3(cursor.getString(18));
            customer.setC_city(cursor.getString(19));
            customer.setC_state(cursor.getString(20));
            customer.setC_gst_state_code(cursor.getInt(21));
            customer.setCs_name(cursor.getString(22));

            customer.setCs_address_line_1(cursor.getString(23));
            customer.setCs_address_line_2(cursor.getString(24));
            customer.setCs_address_line_3(cursor.getString(25));
            customer.setCs_city(cursor.getString(26));
            customer.setCs_state(cursor.getString(27));
            customer.setCs_gst_state_code(cursor.getInt(28));
            customer.setCs_gst_number(cursor.getString(29));
            customer.setC_default_payment_mode(cursor.getInt(30));
            customer.setC_credit_days(cursor.getInt(31));
            customer.setC_tax_applicable(cursor.getString(32));

            // entry_type is absent from these projections, so pincode and cs_pin_code sit at 33
            // and 34 here, not at 34 and 35 as in the Latest variants.
            customer.setC_pincode(cursor.getString(33));
            customer.setCs_pincode(cursor.getString(34));

            customers.add(customer);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customers;
    }

    /**
     * Same type-to-filter mapping as getCustomersAccordingToType, with rows sorted by
     * created_date, newest first. entry_type is added at index 33, which shifts pincode and
     * cs_pin_code to 34 and 35.
     */
    public ArrayList<Customer> getLatestCustomersAccordingToType(int type) {
        ArrayList<Customer> customers = new ArrayList<Customer>();
        Customer customer = null;

        Cursor cursor = null;
        if (type == 0) {
            // ALL Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "entry_type",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0", null, null, null, "created_date DESC"
            );
        } else if (type == 1) {
            // Regular Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "entry_type",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0 AND customer_selected='regular'", null, null, null, "created_date DESC"
            );
        } else if (type == 2) {
            // VIP Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "entry_type",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0 AND customer_selected='vip'", null, null, null, "created_date DESC"
            );
        } else if (type == 3) {
            // Premium Customer
            cursor = database.query("customer",
                    new String[]{
                            "local_id",
                            "server_id",
                            "name",
                            "phone_number",
                            "email",
                            "customer_selected",
                            "gender",
                            "age",
                            "birth_date",
                            "shop_address",
                            "current_points",
                            "offer_amount_balance",
                            "created_date",
                            "gst_tin_number",
                            "opening_balance",
                            "opening_balance_date",
                            "outstanding_opening_balance",

                            "c_address_line_2",
                            "c_address_line_3",
                            "c_city",
                            "c_state",
                            "c_gst_state_code",
                            "cs_name",
                            "cs_address_line_1",
                            "cs_address_line_2",
                            "cs_address_line_3",
                            "cs_city",
                            "cs_state",
                            "cs_gst_state_code",
                            "cs_gst_number",
                            "c_default_payment_mode",
                            "c_credit_days",
                            "c_tax_applicable",
                            "entry_type",
                            "pincode",
                            "cs_pin_code"
                    },
                    "is_deleted=0 AND customer_selected='premium'", null, null, null, "created_date DESC"
            );
        }

        // Index layout shared by the four branches: the getCustomers order plus entry_type at 33,
        // so 34 and 35 hold the two pin codes.
        while (cursor.moveToNext()) {
            customer = new Customer();
            customer.setLocal_id(cursor.getInt(0));
            customer.setId(cursor.getString(1));
            customer.setName(cursor.getString(2));
            customer.setPhoneNumber(cursor.getString(3));
            customer.setEmail(cursor.getString(4));
            customer.setCustomerSelected(cursor.getString(5));
            customer.setGender(cursor.getString(6));
            customer.setAge(cursor.getString(7));
            customer.setBirthDate(cursor.getString(8));
            customer.setAddress(cursor.getString(9));
            customer.setCurrentPoints(cursor.getString(10));
            customer.setOfferAmountBalance(cursor.getString(11));
            customer.setCreatedDate(cursor.getString(12));
            customer.setGstTinNumber(cursor.getString(13));
            customer.setOpening_balance(cursor.getString(14));
            customer.setOpening_balance_date(cursor.getString(15));
            customer.setOutstanding_opening_balance(cursor.getString(16));


            customer.setC_address_line_2(cursor.getString(17));
            customer.setC_address_line_3(cursor.getString(18));
            customer.setC_city(cursor.getString(19));
            customer.setC_state(cursor.getString(20));
            customer.setC_gst_state_code(cursor.getInt(21));
            customer.setCs_name(cursor.getString(22));

            customer.setCs_address_line_1(cursor.getString(23));
            customer.setCs_address_line_2(cursor.getString(24));
            customer.setCs_address_line_3(cursor.getString(25));
            customer.setCs_city(cursor.getString(26));
            customer.setCs_state(cursor.getString(27));
            customer.setCs_gst_state_code(cursor.getInt(28));
            customer.setCs_gst_number(cursor.getString(29));
            customer.setC_default_payment_mode(cursor.getInt(30));
            customer.setC_credit_days(cursor.getInt(31));
            customer.setC_tax_applicable(cursor.getString(32));

            customer.setOpening_entry_type(cursor.getString(33));

            customer.setC_pincode(cursor.getString(34));
            customer.setCs_pincode(cursor.getString(35));
            customers.add(customer);
        }
        // The cursor is closed only after every row has been copied into the list.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return customers;
    }

}
