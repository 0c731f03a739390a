/*
 * Gson fills it from the category JSON, and its setters fill it locally, so one object carries
 * both server keys and local-only values. cat_local_id is the only field without @SerializedName
 * and @Expose. A Gson built to require @Expose therefore leaves that field out when reading and
 * writing, and it is set only through setCat_local_id.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A sub category of a Category ("subcategories" in the category JSON), carrying its products.
 * parent_id is the server id of its category; cat_local_id the local one.
 */
public class SubCategory implements Serializable {

    /**
     * This is an int, so it reads 0 until the JSON carries local_id or setLocal_id is called.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The category's server id is kept as a String, while its local counterpart cat_local_id is an
     * int.
     */
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    private int cat_local_id;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("cat_points")
    @Expose
    private String catPoints;
    @SerializedName("reOrderDays")
    @Expose
    private String reOrderDays;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The JSON key is_updated lands in isUpdate as an int, so a missing key leaves it at 0.
     */
    @SerializedName("is_updated")
    @Expose
    private int isUpdate;
    /**
     * Gson keeps this "0" default when the answer has no parent_shopid key, but an explicit JSON
     * null replaces it with null.
     */
    @SerializedName("parent_shopid")
    @Expose
    private String parent_shopid = "0";
    @SerializedName("parent_subcategory_id")
    @Expose
    private String parent_subcategory_id;
    /**
     * The products key is read into productList, which has a getter only; it is null when the JSON
     * has no products key.
     */
    @SerializedName("products")
    @Expose
    private List<Product> productList;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getCat_local_id() {
        return cat_local_id;
    }

    public void setCat_local_id(int cat_local_id) {
        this.cat_local_id = cat_local_id;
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

    public String getReOrderDays() {
        return reOrderDays;
    }

    public void setReOrderDays(String reOrderDays) {
        this.reOrderDays = reOrderDays;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getParent_shopid() {
        return parent_shopid;
    }

    public void setParent_shopid(String parent_shopid) {
        this.parent_shopid = parent_shopid;
    }

    public String getParent_subcategory_id() {
        return parent_subcategory_id;
    }

    public void setParent_subcategory_id(String parent_subcategory_id) {
        this.parent_subcategory_id = parent_subcategory_id;
    }

    public List<Product> getProductList() {
        return productList;
    }
}
