/*
 * Stores and reads categories in the shop_category table through the database handle inherited
 * from SmartShopDBDAO, copying column values to and from Category objects. Each row has two ids:
 * local_id, the key in this table, and server_id, the id the category carries from the server.
 * Several lookups turn one id into the other. update_delete_status marks a row deleted by setting
 * is_deleted to 1, while the two delete overloads remove the row. The list queries and several
 * lookups skip rows with is_deleted set, but lookups such as getPointsFromLocalCategoryID do not.
 * getCategoriesPendingToSync reads rows whose flag column is 1, and updateLiveID writes a server
 * id and resets is_update to 0.
 */
package com.dratatia.Category;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.Category;

public class CategotyDAO extends SmartShopDBDAO {
    /**
     * Used as the log tag. getSimpleName reads the runtime class, so a subclass logs under its own
     * name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Where clause for both delete overloads. The ? is bound to the local id, turned into a string
     * with "" + id.
     */
    private static final String WHERE_ID_EQUALS = "local_id =?";
    private static final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.ENGLISH);

    /************************************************************************************************************
     * This method is used to create CategotyDAO instance
     *
     * @param c :context.
     *
     ************************************************************************************************************/
    public CategotyDAO(Context c) {
        super(c);
    }

    /************************************************************************************************************
     * This method is used to add category..
     *
     * @param category : The category
     ***********************************************************************************************************/
    public long save(Category category, boolean isOnline) {
        // Builds the insert values from the Category getters. local_id is never put, so the row's
        // local id comes from the table itself rather than from the object.
        ContentValues initialValues = new ContentValues();
        initialValues.put("server_id",
                category.getId());
        initialValues.put("category_name",
                category.getCategoryName());
        initialValues.put("cat_points",
                category.getCatPoints());
        initialValues.put("cat_cgst",
                category.getDefaultCGST());
        initialValues.put("cat_sgst",
                category.getDefaultSGST());
        initialValues.put("is_update",
                category.getIsUpdated());
        initialValues.put("is_deleted",
                category.getIsDeleted());
        initialValues.put("created_date",
                category.getCreatedAt());

        // These six columns are the same set that update and updateWithServerID write and that the
        // list queries read back.
        initialValues.put("parent_shopid",category.getParent_shopid());
        initialValues.put("parent_category_id ",category.getParent_category_id());
        initialValues.put("default_IGST",category.getDefaultIGST());
        initialValues.put("for_g_s",category.getFor_g_s());
        initialValues.put("HSN_SAC_no",category.getHSN_SAC_no());
        initialValues.put("unit_of_measure",category.getUnit_of_measure());

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. That id is the
        // only way the caller learns the new row's identity.
        return database.insert("shop_category",
                null, initialValues);
    }

    /************************************************************************************************************
     * This method is used to update category.
     *
     * @param category :The category
     ************************************************************************************************************/
    public long update(Category category) {
        // Finds the row by local_id and writes every mapped column, including local_id itself.
        // is_deleted and created_date are not put, so an update keeps the stored delete flag and
        // creation date.
        ContentValues initialValues = new ContentValues();
        initialValues.put("local_id",
                category.getLocal_id());
        initialValues.put("server_id",
                category.getId());
        initialValues.put("category_name",
                category.getCategoryName());
        initialValues.put("cat_points",
                category.getCatPoints());
        initialValues.put("cat_cgst",
                category.getDefaultCGST());
        initialValues.put("cat_sgst",
                category.getDefaultSGST());
        initialValues.put("is_update",
                category.getIsUpdated());
        initialValues.put("parent_shopid",category.getParent_shopid());
        initialValues.put("parent_category_id ",category.getParent_category_id());
        initialValues.put("default_IGST",category.getDefaultIGST());
        initialValues.put("for_g_s",category.getFor_g_s());
        initialValues.put("HSN_SAC_no",category.getHSN_SAC_no());
        initialValues.put("unit_of_measure",category.getUnit_of_measure());
        // i is the number of rows changed, which is 0 when no row has this local_id. It is only
        // logged and is not returned.
        long i = database.update("shop_category",
                initialValues,
                "local_id =?",
                new String[] { "" + category.getLocal_id() });

        Log.e(TAG + " Update Result:", "=" + i);

        // Returns the local id taken from the Category that was passed in, so the result is the
        // same whether or not a row matched.
        return category.getLocal_id();

    }

    /************************************************************************************************************
     * This method is used to mark category as deleted.
     *
     * @param category :The category
     ************************************************************************************************************/
    public long update_delete_status(Category category) {
        // Only is_deleted changes, and it is set to 1. The row stays in the table but no longer
        // appears in the queries that filter on is_deleted=0, such as getCategories and
        // checkIfCategoryNameAlreadyUsed.
        ContentValues initialValues = new ContentValues();
        initialValues.put("is_deleted",
                1);
        long i = database.update("shop_category",
                initialValues,
                "local_id =?",
                new String[] { "" + category.getLocal_id() });

        Log.e(TAG + " Update Result:", "=" + i);

        return category.getLocal_id();

    }

    /**
     * Stores the given server id on the row with this local id and sets is_update to 0. That row
     * then drops out of getCategoriesPendingToSync("is_update"), whose filter is is_update=1.
     * Returns the number of rows changed, which is 0 if local_id matched nothing.
     */
    public long updateLiveID(int id, long local_id) {

        ContentValues initialValues = new ContentValues();
        initialValues.put("server_id", id);
        initialValues.put("is_update", 0);

        long i = database.update("shop_category",
                initialValues,
                "local_id =?",
                new String[] { "" + local_id });

        Log.e(TAG + " Update Result:", "=" + i);

        return i;
    }

    /************************************************************************************************************
     * This method is used to delete category
     *
     * @param category :The category
     ************************************************************************************************************/
    public int delete(Category category) {
        // Removes the row from the table, unlike update_delete_status. Returns the number of rows
        // deleted, which is 0 when the local id is not present.
        return database.delete(
                "shop_category",
                WHERE_ID_EQUALS,
                new String[] { "" + category
                        .getLocal_id() });
    }

    /**
     * Same as the Category overload, but takes the local id directly.
     */
    public int delete(int local_id) {
        return database.delete(
                "shop_category",
                WHERE_ID_EQUALS,
                new String[] { "" + local_id });

    }

    /************************************************************************************************************
     * This method is used to get category list
     *
     * @return array list of categories
     ***********************************************************************************************************/
    public ArrayList<Category> getCategories() {
        // Reads every row with is_deleted=0. No ORDER BY is given, so rows come back in whatever
        // order the database returns them. Callers that need an order, such as the category
        // picker, sort the list themselves.
        ArrayList<Category> categoryArray = new ArrayList<>();
        Cursor c = database
                .query("shop_category",
                        new String[] {
                                "local_id",
                                "server_id",
                                "category_name",
                                "cat_points",
                                "cat_cgst",
                                "cat_sgst",
                                "is_update",
                                "created_date",
                                "parent_shopid",
                                "parent_category_id ",
                                "default_IGST",
                                "for_g_s",
                                "HSN_SAC_no",
                                "unit_of_measure"},
                        "is_deleted=0", null, null,
                        null, null);
        // The cursor indexes 0 to 13 follow the projection order above: 0 is local_id, 1 is
        // server_id, and so on. Adding or moving a column means changing both the projection and
        // these reads.
        while (c.moveToNext()) {
            Category category = new Category();
            category.setLocal_id(c.getInt(0));
            category.setId(c.getString(1));
            category.setCategoryName(c.getString(2));
            category.setCatPoints(c.getString(3));
            category.setDefaultCGST(c.getString(4));
            category.setDefaultSGST(c.getString(5));
            // is_update and, further down, for_g_s are read as ints. Every other column is read as
            // a string, including the GST and points values.
            category.setIsUpdated(c.getInt(6));
            category.setCreatedAt(c.getString(7));

            category.setParent_shopid(c.getString(8));
            category.setParent_category_id(c.getString(9));
            category.setDefaultIGST(c.getString(10));
            category.setFor_g_s(c.getInt(11));
            category.setHSN_SAC_no(c.getString(12));
            category.setUnit_of_measure(c.getString(13));

            categoryArray.add(category);
        }

        // The cursor is closed before returning. With no matching rows the loop never runs and an
        // empty list, not null, is returned.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return categoryArray;
    }

    /************************************************************************************************************
     * This method is used to get latest category list
     *
     * @return array list of categories
     ***********************************************************************************************************/
    public ArrayList<Category> getLatestCategories() {
        // Same projection, filter and row mapping as getCategories. The difference is that rows
        // are ordered by created_date descending, so the largest created_date value comes first.
        ArrayList<Category> categoryArray = new ArrayList<>();
        Cursor c = database
                .query("shop_category",
                        new String[] {
                                "local_id",
                                "server_id",
                                "category_name",
                                "cat_points",
                                "cat_cgst",
                                "cat_sgst",
                                "is_update",
                                "created_date",
                                "parent_shopid",
                                "parent_category_id ",
                                "default_IGST",
                                "for_g_s",
                                "HSN_SAC_no",
                                "unit_of_measure"
                        },
                        "is_deleted=0", null, null,
                        null, "created_date"
                        + " DESC");
        // Indexes follow the projection order exactly as in getCategories. The two mappings must
        // be kept in step.
        while (c.moveToNext()) {
            Category category = new Category();
            category.setLocal_id(c.getInt(0));
            category.setId(c.getString(1));
            category.setCategoryName(c.getString(2));
            category.setCatPoints(c.getString(3));
            category.setDefaultCGST(c.getString(4));
            category.setDefaultSGST(c.getString(5));
            category.setIsUpdated(c.getInt(6));
            category.setCreatedAt(c.getString(7));
            category.setParent_shopid(c.getString(8));
            category.setParent_category_id(c.getString(9));
            category.setDefaultIGST(c.getString(10));
            category.setFor_g_s(c.getInt(11));
            category.setHSN_SAC_no(c.getString(12));
            category.setUnit_of_measure(c.getString(13));

            categoryArray.add(category);
        }

        if (c != null && !c.isClosed()) {
            c.close();
        }
        return categoryArray;
    }

    /************************************************************************************************************
     * This method is used to get points from Local Category ID
     *
     * @return String category points
     ************************************************************************************************************/
    public String getPointsFromLocalCategoryID(int local_cat_id) {
        // Starts from "0", so an unknown local id yields "0" points. The int id is joined into the
        // where clause, giving e.g. "local_id=7". There is no is_deleted filter, so a row marked
        // deleted still returns its points.
        String points = "0";
        Cursor c = database
                .query("shop_category",
                        new String[]{
                                "cat_points",},
                        "local_id"
                                +"="+local_cat_id, null, null,
                        null, null);
        // When several rows match, the value from the last row read is kept.
        while (c.moveToNext()) {
            points = c.getString(0);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return points;
    }

    /************************************************************************************************************
     * This method is used to get vat from Local Category ID
     *
     * @return String SGST of the category
     ************************************************************************************************************/
    public String getVatFromLocalCategoryID(int local_cat_id) {
        // Returns the cat_sgst value of the row with this local id, or "0" when none matches. Rows
        // marked deleted are included.
        String vat = "0";
        Cursor c = database
                .query("shop_category",
                        new String[]{
                                "cat_cgst",
                                "cat_sgst",
                        },
                        "local_id"
                                +"="+local_cat_id, null, null,
                        null, null);
        while (c.moveToNext()) {
            String cgstStr = c.getString(0);
            String sgstStr = c.getString(1);
            vat = sgstStr;
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return vat;
    }

    /************************************************************************************************************
     * This method is used to get categores server_id from Local Categories ID
     *
     * @return Integer server category id
     ************************************************************************************************************/
    public int getOfferCategoriesServerIDfromLocalID(int categories_local_id) {
        // Returns 0 when no row has this local id, so 0 cannot tell a missing row from a stored
        // server id of 0. There is no is_deleted filter.
        int categories_server_id = 0;
        Cursor c = database
                .query("shop_category",
                        new String[]{
                                "server_id",},
                        "local_id"
                                +"="+categories_local_id, null, null,
                        null, null);
        while (c.moveToNext()) {
            categories_server_id = c.getInt(0);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return categories_server_id;
    }

    /************************************************************************************************************
     * This method is used to get categores local_id from Server category ID
     *
     * @return Integer local category id
     ************************************************************************************************************/
    public int getOfferCategoriesLocalIDfromServerID(String offer_cat_id) {
        // The server id is bound as a ? argument. String.valueOf on a null String gives the text
        // "null", so null looks up server_id "null". Returns 0 when nothing matches, or the last
        // matching local_id if several rows share the server id.
        int categories_local_id = 0;
        Cursor c = database
                .query("shop_category",
                        new String[]{
                                "local_id",},
                        "server_id"
                                +"=?", new String[]{String.valueOf(offer_cat_id)}, null,
                        null, null);
        while (c.moveToNext()) {
            categories_local_id = c.getInt(0);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return categories_local_id;
    }

    /************************************************************************************************************
     * This method is used to get the categories whose given flag column is set
     *
     * @return array list of categories
     ***********************************************************************************************************/
    public ArrayList<Category> getCategoriesPendingToSync(String column) {

        // column is concatenated into "<column>=1", e.g.
        // "is_update" gives "is_update=1". Any exception is printed and the rows gathered so far
        // are returned, so an empty list may mean no matches or a failed query.
        ArrayList<Category> categoryArray = new ArrayList<>();
        try {
            Cursor c = database
                    .query("shop_category",
                            new String[]{
                                    "local_id",
                                    "server_id",
                                    "category_name",
                                    "cat_points",
                                    "cat_cgst",
                                    "cat_sgst",
                                    "is_update",
                                    "created_date",

                                    "parent_shopid",
                                    "parent_category_id ",
                                    "default_IGST",
                                    "for_g_s",
                                    "HSN_SAC_no",
                                    "unit_of_measure"
                            }, column + "=1", null, null,
                            null, null);
            // The getCount check skips the loop when there are no rows. The cursor is still closed
            // below either way.
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    Category obj = new Category();
                    obj.setLocal_id(c.getInt(0));
                    obj.setId(c.getString(1));
                    obj.setCategoryName(c.getString(2));

                    obj.setCatPoints(c.getString(3));
                    obj.setDefaultCGST(c.getString(4));
                    obj.setDefaultSGST(c.getString(5));
                    obj.setIsUpdated(c.getInt(6));
                    obj.setCreatedAt(c.getString(7));
                    obj.setParent_shopid(c.getString(8));
                    obj.setParent_category_id(c.getString(9));
                    obj.setDefaultIGST(c.getString(10));
                    obj.setFor_g_s(c.getInt(11));
                    obj.setHSN_SAC_no(c.getString(12));
                    obj.setUnit_of_measure(c.getString(13));

                    categoryArray.add(obj);
                }
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return categoryArray;
    }

    /****
     * This method is used to check if category name is already used
     *
     * @param category_name: The category name.
     * @return true/false
     */
    public boolean checkIfCategoryNameAlreadyUsed(String category_name) {

        // Compares names with SQLite NOCASE, which ignores ASCII letter case, so "Fruit" and
        // "fruit" count as the same name. Only rows with is_deleted=0 are checked, so the name of
        // a category marked deleted can be used again.
        Cursor c = database.rawQuery(
                "Select * from " +
                        "shop_category"
                        + " where " +
                        "category_name" +
                        " =? COLLATE NOCASE and "+
                        "is_deleted"+"=0",
                new String[] { category_name });

        // Any matching row means the name is taken. The cursor is closed on both branches before
        // returning.
        if (c.getCount() <= 0) {
            c.close();
            return false;
        } else {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            return true;

        }
    }

    /****
     * This method is used to check if category Id is already used
     *
     * @param category_id: The category id.
     * @return true/false
     */
    public boolean checkCategoryId(String category_id) {
        // Matches server_id exactly, with no is_deleted filter, so a category marked deleted still
        // makes this return true.
        Cursor c = database.rawQuery(
                "Select * from " + "shop_category"
                        + " where " + "server_id"
                        + " =? ",
                new String[] { category_id });

        if (c.getCount() <= 0) {
            c.close();
            return false;
        } else {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            return true;
        }
    }

    /************************************************************************************************************
     * This method is used to update category server id in other tables
     ***********************************************************************************************************/
    public void updateServerCategoryIdsInOtherTables(){
        // Has no WHERE clause, so every vendor_purchase_product row gets cat_server_id set to the
        // server_id of the category whose local_id equals its cat_local_id. A row whose
        // cat_local_id matches no category gets NULL, because the scalar subquery then yields no
        // value.
        String strUpdateQuery = "UPDATE vendor_purchase_product SET cat_server_id = (SELECT server_id"
                +" FROM shop_category WHERE local_id = "+
                "vendor_purchase_product.cat_local_id"
                +")";

        Log.d(TAG, "updateServerCategoryIdsInOtherTables: "+strUpdateQuery);
        // Copies whatever server_id holds when it runs, so server ids written later, for example
        // by updateLiveID, reach vendor_purchase_product only after it runs again.
        database.execSQL(strUpdateQuery);
    }

    /************************************************************************************************************
     * This method is used to get category from server id
     *
     * @return Category object
     ************************************************************************************************************/
    public Category getCategoryFromServerID(String category_server_id){
        // Starts from an empty Category and fills it from the matching row that is not marked
        // deleted. When nothing matches, the blank object is returned rather than null, so a null
        // check cannot detect a miss.
        Category category = new Category();
        Cursor cursor = database
                .query("shop_category",
                        new String[]{
                                "local_id",
                                "server_id",
                                "category_name",
                                "cat_points",
                                "cat_cgst",
                                "cat_sgst",
                                "is_update",
                                "created_date",

                                "parent_shopid",
                                "parent_category_id ",
                                "default_IGST",
                                "for_g_s",
                                "HSN_SAC_no",
                                "unit_of_measure"
                        },
                        "is_deleted=0 AND server_id=?", new String[]{String.valueOf(category_server_id)}, null,
                        null, null);
        if(cursor != null) {
            // Each matching row overwrites the same object, so with several rows sharing a server
            // id the last row's values remain.
            while (cursor.moveToNext()) {
                category.setLocal_id(cursor.getInt(0));
                category.setId(cursor.getString(1));
                category.setCategoryName(cursor.getString(2));

                category.setCatPoints(cursor.getString(3));
                category.setDefaultCGST(cursor.getString(4));
                category.setDefaultSGST(cursor.getString(5));
                category.setIsUpdated(cursor.getInt(6));
                category.setCreatedAt(cursor.getString(7));

                category.setParent_shopid(cursor.getString(8));
                category.setParent_category_id(cursor.getString(9));
                category.setDefaultIGST(cursor.getString(10));
                category.setFor_g_s(cursor.getInt(11));
                category.setHSN_SAC_no(cursor.getString(12));
                category.setUnit_of_measure(cursor.getString(13));
            }
        }
        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
        return category;
    }
    /************************************************************************************************************
     * This method is used to get category string name
     *
     * @return String category name
     ************************************************************************************************************/
    public String getCategoryName(String strCategoryLocalID){
        // Returns "" when the local id matches no row or only a row marked deleted. The id is
        // bound as a ? argument.
        String strLocalName = "";
        Cursor cursor = database
                .query("shop_category",
                        new String[]{
                                "category_name",
                        },
                        "is_deleted=0 AND local_id=?", new String[]{String.valueOf(strCategoryLocalID)}, null,
                        null, null);
        while (cursor.moveToNext()) {
            strLocalName = cursor.getString(0);
        }

        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
        return strLocalName;
    }
    /************************************************************************************************************
     * This method is used to get category server id from local id
     *
     * @return String category server id
     ************************************************************************************************************/
    public String getCategoryServerIdFromLocalId(String strCategoryLocalID){
        // Returns "" when the local id matches no row or only a row marked deleted. It returns the
        // server_id text as stored, with no number conversion.
        String strServerId = "";
        Cursor cursor = database
                .query("shop_category",
                        new String[]{
                                "server_id",
                        },
                        "is_deleted=0 AND local_id=?", new String[]{String.valueOf(strCategoryLocalID)}, null,
                        null, null);
        while (cursor.moveToNext()) {
            strServerId = cursor.getString(0);
        }

        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
        return strServerId;
    }
    /************************************************************************************************************
     * This method is used to updateWithServerID category.
     *
     * @param category :The category
     ************************************************************************************************************/
    public long updateWithServerID(Category category) {
        // Finds rows by server_id instead of local_id. It writes the same columns as update except
        // local_id, so the stored local ids stay as they are. Every row sharing that server id
        // receives the values. is_deleted and created_date are left untouched.
        ContentValues initialValues = new ContentValues();

        initialValues.put("server_id",
                category.getId());
        initialValues.put("category_name",
                category.getCategoryName());
        initialValues.put("cat_points",
                category.getCatPoints());
        initialValues.put("cat_cgst",
                category.getDefaultCGST());
        initialValues.put("cat_sgst",
                category.getDefaultSGST());
        initialValues.put("is_update",
                category.getIsUpdated());
        initialValues.put("parent_shopid",category.getParent_shopid());
        initialValues.put("parent_category_id ",category.getParent_category_id());
        initialValues.put("default_IGST",category.getDefaultIGST());
        initialValues.put("for_g_s",category.getFor_g_s());
        initialValues.put("HSN_SAC_no",category.getHSN_SAC_no());
        initialValues.put("unit_of_measure",category.getUnit_of_measure());
        // The where argument is "" + getId(), so a null id becomes the text "null" and matches
        // only a server_id stored as that text.
        long i = database.update("shop_category",
                initialValues,
                "server_id" + " =?",
                new String[] { "" + category.getId() });

        Log.e(TAG + " Update Result:", "=" + i);

        // Returns the local id carried by the Category passed in, not a value read back from the
        // table or the count of changed rows.
        return category.getLocal_id();

    }
}
