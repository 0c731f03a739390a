/*
 * Describes one category exchanged through Gson: its name, points, user id, default SGST, CGST and
 * IGST values, parent links, nested subcategories, an HSN_SAC_no and a unit of measure. Ids and
 * tax values are Strings, while isUpdated and for_g_s are ints defaulting to 0. Gson builds
 * instances through the implicit no-argument constructor, so absent keys keep their initializers.
 * Fields without an initializer stay null.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    /**
     * A fresh Category has id "0" and local_id 0 until either is assigned. A JSON null for id
     * replaces "0" with null, while a JSON null for local_id leaves 0 in place.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id = 0;
    @SerializedName("id")
    @Expose
    private String id = "0";
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("cat_points")
    @Expose
    private String catPoints;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Only defaultSGST and defaultIGST start at "0". defaultCGST has no initializer, so it is null
     * when its key is missing and needs a null check before parsing.
     */
    @SerializedName("default_SGST")
    @Expose
    private String defaultSGST = "0";
    @SerializedName("default_CGST")
    @Expose
    private String defaultCGST;
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted = "0";
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("is_updated")
    @Expose
    private int isUpdated = 0;
    /**
     * The key "subcategories" fills this list with nested SubCategory objects. It starts null, not
     * empty.
     */
    @SerializedName("subcategories")
    @Expose
    private List<SubCategory> subCategoryList = null;
    /**
     * The parent ids default to "0". This class neither resolves them to another Category nor
     * checks that they refer to one.
     */
    @SerializedName("parent_shopid")
    @Expose
    private String parent_shopid = "0";
    @SerializedName("parent_category_id")
    @Expose
    private String parent_category_id = "0";
    @SerializedName("default_IGST")
    @Expose
    private String defaultIGST = "0";
    /**
     * for_g_s is an int, so Gson's int reading also accepts a quoted value such as "1". A
     * non-numeric string makes the whole read fail.
     */
    @SerializedName("for_g_s")
    @Expose
    private int for_g_s = 0;

    @SerializedName("HSN_SAC_no")
    @Expose
    private String HSN_SAC_no;

    @SerializedName("unit_of_measure")
    @Expose
    private String unit_of_measure;

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCatPoints() {
        return catPoints;
    }

    public void setCatPoints(String catPoints) {
        this.catPoints = catPoints;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDefaultSGST() {
        return defaultSGST;
    }

    public void setDefaultSGST(String defaultSGST) {
        this.defaultSGST = defaultSGST;
    }

    public String getDefaultCGST() {
        return defaultCGST;
    }

    public void setDefaultCGST(String defaultCGST) {
        this.defaultCGST = defaultCGST;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public List<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<SubCategory> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public String getParent_shopid() {
        return parent_shopid;
    }

    public void setParent_shopid(String parent_shopid) {
        this.parent_shopid = parent_shopid;
    }

    public String getParent_category_id() {
        return parent_category_id;
    }

    public void setParent_category_id(String parent_category_id) {
        this.parent_category_id = parent_category_id;
    }

    public String getDefaultIGST() {
        return defaultIGST;
    }

    public void setDefaultIGST(String defaultIGST) {
        this.defaultIGST = defaultIGST;
    }

    public int getFor_g_s() {
        return for_g_s;
    }

    public void setFor_g_s(int for_g_s) {
        this.for_g_s = for_g_s;
    }

    public String getHSN_SAC_no() {
        return HSN_SAC_no;
    }

    public void setHSN_SAC_no(String HSN_SAC_no) {
        this.HSN_SAC_no = HSN_SAC_no;
    }

    public String getUnit_of_measure() {
        return unit_of_measure;
    }

    public void setUnit_of_measure(String unit_of_measure) {
        this.unit_of_measure = unit_of_measure;
    }
}
