/*
 * Reads and writes the shop_sub_category table through the inherited database handle, picking rows
 * by local_id, by server_id or by the parent's cat_local_id. Deletion comes in two forms:
 * update_delete_status sets is_deleted to 1, which most queries here filter out, while the delete
 * methods remove rows outright. Sync code uses the flag and server id writers:
 * getSubCategoriesPendingTosync returns rows whose named flag is 1, updateLiveID stores a server
 * id and clears is_update, and updateServerSubCategoryIdsInOtherTables copies server ids into
 * vendor_purchase_product. Each read method maps cursor columns to SubCategory setters by
 * position.
 */
package com.dratatia.Category.SubCategory;

import DB.SmartShopDBDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.SubCategory;

/**
 * Sub category DAO
 */
public class SubCategotyDAO extends SmartShopDBDAO {
    private String TAG = this.getClass().getSimpleName();
    /**
     * Selects one row by local id; both delete methods use it.
     */
    private static final String WHERE_ID_EQUALS = "local_id =?";
    private static final SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd", Locale.ENGLISH );

    public SubCategotyDAO() {
        super();
    }

    public SubCategotyDAO(Context context) {
        super(context);
    }

    /**
     * Stores the server id for one local row and sets is_update to 0; returns the number of rows
     * changed, 0 when localid matches nothing.
     */
    public long updateLiveID(int live_id, long localid) {
        ContentValues values = new ContentValues();
        values.put("server_id", live_id);
        values.put("is_update", 0);
        final String whereClause = "local_id =?";
        final String[] whereArg = {localid + ""};



        long result = database.update("shop_sub_category", values,
                whereClause, whereArg);
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    /**
     * Inserts one row and returns the new row id, or -1 when SQLiteDatabase.insert fails. With
     * isLiveCalled true, the caller's cat_local_id replaces the one on the object; for example,
     * passing 7 stores cat_local_id 7 whatever the object holds.
     */
    public long save(SubCategory subCategory, boolean isLiveCalled, long cat_local_id) {

        ContentValues values = new ContentValues();
        values.put("server_id", subCategory.getId());
        if (isLiveCalled)
            values.put("cat_local_id", cat_local_id);
        else
            values.put("cat_local_id", subCategory.getCat_local_id());
        values.put("cat_server_id", subCategory.getParentId());

        values.put("category_name", subCategory.getCategoryName());
        values.put("cat_points", subCategory.getCatPoints());
        values.put("is_update", subCategory.getIsUpdate());
        values.put("created_date", subCategory.getCreatedAt());
        values.put("parent_shopid", subCategory.getParent_shopid());
        values.put("parent_subcategory_id ", subCategory.getParent_subcategory_id());
        values.put("reOrderDays ", subCategory.getReOrderDays());

        return database.insert("shop_sub_category", null,
                values);
    }

    /**
     * Writes only the editable fields of the row with the object's local id; server_id, the parent
     * ids and created_date stay as they are. Returns the count of rows changed.
     */
    public long update(SubCategory subCategory) {
        ContentValues values = new ContentValues();


        values.put("category_name", subCategory.getCategoryName());
        values.put("cat_points", subCategory.getCatPoints());
        values.put("is_update", subCategory.getIsUpdate());
        values.put("parent_shopid", subCategory.getParent_shopid());
        values.put("parent_subcategory_id ", subCategory.getParent_subcategory_id());
        values.put("reOrderDays ", subCategory.getReOrderDays());

        final String whereClause = "local_id =?";
        final String[] whereArg = {subCategory.getLocal_id() + ""};
        long result = database.update("shop_sub_category", values,
                whereClause, whereArg);
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    /**
     * Writes the id and cat_id columns of the row chosen by local id; returns the count of rows
     * changed.
     */
    public long updateLiveId(int sub_cat_id, int local_id, int cat_id) {
        ContentValues values = new ContentValues();
        values.put("id", sub_cat_id);
        values.put("cat_id", cat_id);

        final String whereClause = "local_id =?";
        final String[] whereArg = {local_id + ""};
        long result = database.update("shop_sub_category", values,
                whereClause, whereArg);
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    /**
     * Matches on the parent's local id, so one call updates every child of that category; for
     * example, all five sub categories under local category 3 get the same cat_server_id.
     */
    public long updateServerCategoryID(int server_id, int local_cat_id) {
        ContentValues values = new ContentValues();
        values.put("cat_server_id", server_id);
        final String whereClause = "cat_local_id =?";
        final String[] whereArg = {local_cat_id + ""};
        long result = database.update("shop_sub_category", values,
                whereClause, whereArg);
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    /**
     * Same row choice as updateLiveID, but is_update keeps its value.
     */
    public long updateServerSubCategoryID(int server_id, int localId) {

        ContentValues values = new ContentValues();
        values.put("server_id", server_id);
        final String whereClause = "local_id =?";
        final String[] whereArg = {localId + ""};
        long result = database.update("shop_sub_category", values,
                whereClause, whereArg);
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }

    /**
     * Removes the row outright rather than marking it deleted; returns the number of rows removed.
     */
    public int delete(SubCategory subCategories) {
        return database.delete("shop_sub_category",
                WHERE_ID_EQUALS,
                new String[]{subCategories.getLocal_id() + ""});
    }

    /**
     * Removes every sub category under one local parent category, including rows already marked
     * deleted.
     */
    public int deleteByCatId(int id) {
        return database.delete("shop_sub_category",
                "cat_local_id =?",
                new String[]{id + ""});
    }

    /**
     * Marks the row deleted, so queries that filter on is_deleted=0 stop returning it. Returns the
     * object's local id rather than the count of changed rows, even when no row matched.
     */
    public long update_delete_status(SubCategory subCategories) {
        ContentValues values = new ContentValues();
        values.put("is_deleted", 1);


        final String whereClause = "local_id =?";
        final String[] whereArg = {subCategories.getLocal_id() + ""};
        long result = database.update("shop_sub_category", values,
                whereClause, whereArg);
        Log.d(TAG + " Update Result:", "=" + result);
        return subCategories.getLocal_id();
    }

    public int delete(int id) {
        return database.delete("shop_sub_category",
                WHERE_ID_EQUALS,
                new String[]{id + ""});
    }


    /**
     * Every row not marked deleted. The column list is in a different order from the other
     * queries, so the indexes below differ; is_update is not read and is left unset on these
     * objects.
     */
    public ArrayList<SubCategory> getSubCategories() {
        Cursor cursor = database.query("shop_sub_category",
                new String[]{"local_id", "server_id",
                        "category_name", "cat_points",
                        "cat_local_id", "cat_server_id",
                        "created_date",
                        "parent_shopid",
                        "parent_subcategory_id ",
                        "reOrderDays "
                }, "is_deleted=0", null, null,
                null, null);
        SubCategory subCategory;
        ArrayList<SubCategory> results = new ArrayList<SubCategory>();
        while (cursor.moveToNext()) {
            subCategory = new SubCategory();
            // Indexes follow the column array above: 0 local_id, 1 server_id, 2 category_name, and
            // so on to 9 reOrderDays.
            subCategory.setLocal_id(cursor.getInt(0));
            subCategory.setId(cursor.getString(1));
            subCategory.setCategoryName(cursor.getString(2));
            subCategory.setCatPoints(cursor.getString(3));
            subCategory.setCat_local_id(cursor.getInt(4));
            subCategory.setParentId(cursor.getString(5));
            subCategory.setCreatedAt(cursor.getString(6));
            subCategory.setParent_shopid(cursor.getString(7));
            subCategory.setParent_subcategory_id(cursor.getString(8));
            subCategory.setReOrderDays(cursor.getString(9));
            results.add(subCategory);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return results;
    }

    /**
     * Live rows of one local parent category, with cat_id bound as a parameter; this and the later
     * queries share one eleven-column order that includes is_update at index 6.
     */
    public ArrayList<SubCategory> getSubCategories(String cat_id) {
        Cursor cursor = database.query("shop_sub_category",
                new String[]{"local_id",
                        "server_id",
                        "cat_local_id",
                        "cat_server_id",
                        "category_name",
                        "cat_points",
                        "is_update",
                        "created_date",
                        "parent_shopid",
                        "parent_subcategory_id ",
                        "reOrderDays "
                }, "cat_local_id=?  AND is_deleted=0", new String[]{cat_id + ""}, null,
                null, null);
        SubCategory subCategory;
        ArrayList<SubCategory> results = new ArrayList<SubCategory>();
        while (cursor.moveToNext()) {
            subCategory = new SubCategory();
            subCategory.setLocal_id(cursor.getInt(0));
            subCategory.setId(cursor.getString(1));
            subCategory.setCat_local_id(cursor.getInt(2));
            subCategory.setParentId(cursor.getString(3));
            subCategory.setCategoryName(cursor.getString(4));
            subCategory.setCatPoints(cursor.getString(5));
            subCategory.setIsUpdate(cursor.getInt(6));
            subCategory.setCreatedAt(cursor.getString(7));
            subCategory.setParent_shopid(cursor.getString(8));
            subCategory.setParent_subcategory_id(cursor.getString(9));
            subCategory.setReOrderDays(cursor.getString(10));
            results.add(subCategory);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return results;
    }

    /**
     * Returns rows whose flag column, named by colomn, equals 1; deleted rows are not excluded.
     * The name is joined into the SQL text, so it must be an existing column. Any exception is
     * printed and the list built so far is returned, empty if the query itself failed.
     */
    public ArrayList<SubCategory> getSubCategoriesPendingTosync(String colomn) {
        ArrayList<SubCategory> subCategoryArrayList = new ArrayList<>();
        try {
            Cursor cursor = database.query("shop_sub_category",
                    new String[]{"local_id",
                            "server_id",
                            "cat_local_id",
                            "cat_server_id",
                            "category_name",
                            "cat_points",
                            "is_update",
                            "created_date",
                            "parent_shopid",
                            "parent_subcategory_id ",
                            "reOrderDays "
                    }, colomn + "=1", null, null,
                    null, null);
            // An empty result skips the loop, and the caller gets an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                SubCategory subCategory;
                while (cursor.moveToNext()) {
                    subCategory = new SubCategory();
                    subCategory.setLocal_id(cursor.getInt(0));
                    subCategory.setId(cursor.getString(1));
                    subCategory.setCat_local_id(cursor.getInt(2));
                    subCategory.setParentId(cursor.getString(3));
                    subCategory.setCategoryName(cursor.getString(4));
                    subCategory.setCatPoints(cursor.getString(5));
                    subCategory.setIsUpdate(cursor.getInt(6));
                    subCategory.setCreatedAt(cursor.getString(7));
                    subCategory.setParent_shopid(cursor.getString(8));
                    subCategory.setParent_subcategory_id(cursor.getString(9));
                    subCategory.setReOrderDays(cursor.getString(10));
                    subCategoryArrayList.add(subCategory);

                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return subCategoryArrayList;
    }

    /**
     * Same rows and mapping as getSubCategories(String) for the given parent local id, in whatever
     * order the database returns them.
     */
    public ArrayList<SubCategory> getSubCategoriesbyID(long localID, int liveID) {
        Cursor cursor = database.query("shop_sub_category",
                new String[]{"local_id",
                        "server_id",
                        "cat_local_id",
                        "cat_server_id",
                        "category_name",
                        "cat_points",
                        "is_update",
                        "created_date",
                        "parent_shopid",
                        "parent_subcategory_id ",
                        "reOrderDays "
                }, "cat_local_id = ? AND is_deleted=0", new String[]{localID + ""},
                null
                , null,
                null);
        SubCategory subCategory;
        ArrayList<SubCategory> results = new ArrayList<SubCategory>();
        while (cursor.moveToNext()) {
            subCategory = new SubCategory();
            subCategory.setLocal_id(cursor.getInt(0));
            subCategory.setId(cursor.getString(1));
            subCategory.setCat_local_id(cursor.getInt(2));
            subCategory.setParentId(cursor.getString(3));
            subCategory.setCategoryName(cursor.getString(4));
            subCategory.setCatPoints(cursor.getString(5));
            subCategory.setIsUpdate(cursor.getInt(6));
            subCategory.setCreatedAt(cursor.getString(7));
            subCategory.setParent_shopid(cursor.getString(8));
            subCategory.setParent_subcategory_id(cursor.getString(9));
            subCategory.setReOrderDays(cursor.getString(10));
            results.add(subCategory);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return results;
    }

    /**
     * Same filter as getSubCategoriesbyID, with the newest created_date first.
     */
    public ArrayList<SubCategory> getLatestSubCategoriesbyID(long localID, int liveID) {
        // Create raw query with parameter
        String querying = "SELECT * FROM shop_sub_category WHERE cat_local_id = ? AND is_deleted=0 ORDER BY created_date DESC";
        String[] parameter = {localID + ""};
        Cursor cursor = database.rawQuery(querying, parameter);
        SubCategory subCategory;
        ArrayList<SubCategory> results = new ArrayList<SubCategory>();
        // SELECT * is read by position, so indexes 0 to 10 depend on the table's column order
        // matching the named column list used by the other queries.
        while (cursor.moveToNext()) {
            subCategory = new SubCategory();
            subCategory.setLocal_id(cursor.getInt(0));
            subCategory.setId(cursor.getString(1));
            subCategory.setCat_local_id(cursor.getInt(2));
            subCategory.setParentId(cursor.getString(3));
            subCategory.setCategoryName(cursor.getString(4));
            subCategory.setCatPoints(cursor.getString(5));
            subCategory.setIsUpdate(cursor.getInt(6));
            subCategory.setCreatedAt(cursor.getString(7));
            subCategory.setParent_shopid(cursor.getString(8));
            subCategory.setParent_subcategory_id(cursor.getString(9));
            subCategory.setReOrderDays(cursor.getString(10));
            results.add(subCategory);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return results;
    }


    /**
     * True when a live sub category under the same parent already has this name, ignoring case;
     * for example, "Fruits" clashes with an existing "fruits". Rows marked deleted do not count,
     * so a deleted name can be used again.
     */
    public boolean checkIfSubCategoryNameAlreadyUsed(String name, String cat_id) {

        // Checking if sub category name already used or not
        String query = "Select * from shop_sub_category where category_name =? COLLATE NOCASE"
                + " and cat_local_id = ?"
                + " and is_deleted=0";
        Cursor c = database.rawQuery(query, new String[]{name, cat_id + ""});
        // The cursor is closed on both paths before returning.
        if (c.getCount() > 0) {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * True when any row has this server id, including rows marked deleted.
     */
    public boolean checkSubCategoryId(String server_id) {
        // Checking if sub category server id already exists or not
        String query = "Select * from shop_sub_category where server_id =? ";
        Cursor c = database.rawQuery(query, new String[]{server_id});
        if (c.getCount() > 0) {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            return true;
        } else {
            c.close();
            return false;
        }
    }


    /*
    Copies sub category server ids into vendor_purchase_product rows
    */
    public void updateServerSubCategoryIdsInOtherTables() {
        // A correlated subquery finds each purchase row's sub category by its sub_cat_local_id;
        // rows with no matching sub category get NULL in sub_cat_server_id.
        String query = "UPDATE vendor_purchase_product SET sub_cat_server_id = (SELECT server_id FROM shop_sub_category WHERE local_id = vendor_purchase_product.sub_cat_local_id)";
        Log.d(TAG, "updateServerSubCategoryIdsInOtherTables: " + query);
        database.execSQL(query);
    }

    /**
     * When no live row has this server id, a new SubCategory with nothing set is returned. If
     * several rows match, the one object is overwritten on each pass, so the last row read wins.
     */
    public SubCategory getSubCategoryFromServerID(String server_id) {
        SubCategory subCategory = new SubCategory();
        Cursor cursor = database.query("shop_sub_category",
                new String[]{"local_id",
                        "server_id",
                        "category_name",
                        "cat_points",
                        "cat_local_id",
                        "cat_server_id",
                        "created_date",
                        "parent_shopid",
                        "parent_subcategory_id ",
                        "reOrderDays "
                }, "is_deleted=0 AND server_id=?", new String[]{server_id + ""}, null,
                null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                subCategory.setLocal_id(cursor.getInt(0));
                subCategory.setId(cursor.getString(1));
                subCategory.setCategoryName(cursor.getString(2));
                subCategory.setCatPoints(cursor.getString(3));
                subCategory.setCat_local_id(cursor.getInt(4));
                subCategory.setParentId(cursor.getString(5));
                subCategory.setCreatedAt(cursor.getString(6));
                subCategory.setParent_shopid(cursor.getString(7));
                subCategory.setParent_subcategory_id(cursor.getString(8));
                subCategory.setReOrderDays(cursor.getString(9));
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return subCategory;
    }

    /**
     * Same fields as update, but rows are chosen by server_id, so every row sharing that server id
     * changes; returns the count of rows changed.
     */
    public long updateWithServerId( SubCategory subCategory) {
        ContentValues values = new ContentValues();


        values.put("category_name", subCategory.getCategoryName());
        values.put("cat_points", subCategory.getCatPoints());
        values.put("is_update", subCategory.getIsUpdate());
        values.put("parent_shopid", subCategory.getParent_shopid());
        values.put("parent_subcategory_id ", subCategory.getParent_subcategory_id());
        values.put("reOrderDays ", subCategory.getReOrderDays());

        final String whereClause = "server_id =?";
        final String[] whereArg = {subCategory.getId() + ""};
        long result = database.update("shop_sub_category", values,
                whereClause, whereArg);
        Log.d(TAG + " Update Result:", "=" + result);
        return result;
    }
}
