/*
 * Describes a product and its stock figures at one location. It holds local integer ids next to
 * server string ids, category and sub-category links, prices, opening, sales, purchase,
 * consumption and closing totals, date parts, parent-shop references and reorder data. Gson maps
 * each annotated field to its @SerializedName key. Numeric values are kept as strings, so callers
 * parse them before doing arithmetic. toString returns only the name, so anything that renders the
 * object through toString shows the product name.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    /**
     * The Java name differs from its JSON key "server_locationWiseProductId". Being an int, it
     * stays 0 when the key is absent.
     */
    @SerializedName("server_locationWiseProductId")
    @Expose
    private int location_wise_product_id;
    /**
     * Like the other int ids here, local_id defaults to 0 when not set, so 0 cannot be told apart
     * from "not assigned" by value alone.
     */
    @SerializedName("local_id")
    @Expose
    private int local_id;
    /**
     * id (JSON key "id") and productId (key "product_id") are separate fields. Nothing in this
     * class keeps them in step.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("unique_code")
    @Expose
    private String uniqueCode;
    @SerializedName("cat_local_id")
    @Expose
    private int cat_local_id;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("sub_cat_local_id")
    @Expose
    private int sub_cat_local_id;
    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;
    @SerializedName("shop_id")
    @Expose
    private String shopId;
    /**
     * isDeleted is a String, while the similar flag isUpdated is an int, so the two are compared
     * in different ways.
     */
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    /**
     * Prices and quantities without an initializer stay null until set or read from JSON. Parsing
     * one of them while it is unset throws instead of giving zero.
     */
    @SerializedName("sales_price")
    @Expose
    private String salesPrice;
    @SerializedName("purchase_price")
    @Expose
    private String purchasePrice;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * The stock summary fields start as "0", so a fresh object, or one read from JSON without
     * these keys, still holds a parseable zero. Gson builds the object through the implicit no-arg
     * constructor, so these defaults survive absent keys. A key that is present overwrites the
     * default with whatever it holds.
     */
    @SerializedName("opening_stock_quantity")
    @Expose
    private String openingStockQuantity="0";
    /**
     * Although this field holds a date of opening stock, it defaults to "0" rather than a date
     * string. Code that formats it must allow for that value.
     */
    @SerializedName("date_of_opening_stock")
    @Expose
    private String dateOfOpeningStock="0";
    @SerializedName("opening_stock_value")
    @Expose
    private String openingStockValue="0";
    @SerializedName("total_sales_quantity")
    @Expose
    private String totalSalesQuantity="0";
    @SerializedName("total_sales_value")
    @Expose
    private String totalSalesValue="0";
    @SerializedName("total_purchase_quantity")
    @Expose
    private String totalPurchaseQuantity="0";
    @SerializedName("total_purchase_value")
    @Expose
    private String totalPurchaseValue="0";
    @SerializedName("total_consumption_quantity")
    @Expose
    private String totalConsumptionQuantity="0";
    @SerializedName("total_consumption_value")
    @Expose
    private String totalConsumptionValue="0";
    /**
     * The closing figures are stored as given and are not computed here from the opening,
     * purchase, sales and consumption totals. A setter that changes one total leaves the others
     * untouched.
     */
    @SerializedName("closing_stock_quantity")
    @Expose
    private String closingStockQuantity="0";
    @SerializedName("closing_stock_value")
    @Expose
    private String closingStockValue="0";
    /**
     * isUpdated is an int flag, so it is 0 when absent from the JSON.
     */
    @SerializedName("is_updated")
    @Expose
    private int isUpdated;
    /**
     * today, month and year are separate strings with no default, so each is null until it is set.
     */
    @SerializedName("today")
    @Expose
    private String today;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * The three parent references default to "0", so a product with no parent holds "0" rather
     * than null.
     */
    @SerializedName("parent_shopid")
    @Expose
    private String parent_shopid="0";
    @SerializedName("parent_product_id")
    @Expose
    private String parent_product_id="0";
    @SerializedName("parent_product_location_id")
    @Expose
    private String parent_product_location_id="0";
    /**
     * The JSON key is the uppercase "MRP", matching the field and the getter getMRP.
     */
    @SerializedName("MRP")
    @Expose
    private String MRP;

    @SerializedName("retailer_price")
    @Expose
    private String retailer_price;

    /**
     * transactioners_name, referral_code and transaction_type have no default and stay null when
     * their keys are absent.
     */
    @SerializedName("transactioners_name")
    @Expose
    private String transactioners_name;

    @SerializedName("referral_code")
    @Expose
    private String referral_code;

    @SerializedName("transaction_type")
    @Expose
    private String transaction_type;

    /**
     * This key is camelCase, "reOrderDays", unlike the snake_case keys around it, and defaults to
     * "0".
     */
    @SerializedName("reOrderDays")
    @Expose
    private String reOrderDays = "0";

    private String last90DaysQty ="0";
    /**
     * The getter is isReorder() and the setter is setReorder(), following the JavaBeans naming for
     * booleans.
     */
    private boolean isReorder = false;

    public String getTransactioners_name() {
        return transactioners_name;
    }

    public void setTransactioners_name(String transactioners_name) {
        this.transactioners_name = transactioners_name;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public int getLocation_wise_product_id() {
        return location_wise_product_id;
    }

    public void setLocation_wise_product_id(int location_wise_product_id) {
        this.location_wise_product_id = location_wise_product_id;
    }

    /**
     * Returns the locally assigned id, which is 0 on a new object until setLocal_id is called.
     */
    public int getLocal_id() {
        return local_id;

    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public int getCat_local_id() {
        return cat_local_id;
    }

    public void setCat_local_id(int cat_local_id) {
        this.cat_local_id = cat_local_id;
    }

    public int getSub_cat_local_id() {
        return sub_cat_local_id;
    }

    public void setSub_cat_local_id(int sub_cat_local_id) {
        this.sub_cat_local_id = sub_cat_local_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getOpeningStockQuantity() {
        return openingStockQuantity;
    }

    public void setOpeningStockQuantity(String openingStockQuantity) {
        this.openingStockQuantity = openingStockQuantity;
    }

    public String getDateOfOpeningStock() {
        return dateOfOpeningStock;
    }

    public void setDateOfOpeningStock(String dateOfOpeningStock) {
        this.dateOfOpeningStock = dateOfOpeningStock;
    }

    public String getOpeningStockValue() {
        return openingStockValue;
    }

    public void setOpeningStockValue(String openingStockValue) {
        this.openingStockValue = openingStockValue;
    }

    public String getTotalSalesQuantity() {
        return totalSalesQuantity;
    }

    public void setTotalSalesQuantity(String totalSalesQuantity) {
        this.totalSalesQuantity = totalSalesQuantity;
    }

    public String getTotalSalesValue() {
        return totalSalesValue;
    }

    public void setTotalSalesValue(String totalSalesValue) {
        this.totalSalesValue = totalSalesValue;
    }

    public String getTotalPurchaseQuantity() {
        return totalPurchaseQuantity;
    }

    public void setTotalPurchaseQuantity(String totalPurchaseQuantity) {
        this.totalPurchaseQuantity = totalPurchaseQuantity;
    }

    public String getTotalPurchaseValue() {
        return totalPurchaseValue;
    }

    public void setTotalPurchaseValue(String totalPurchaseValue) {
        this.totalPurchaseValue = totalPurchaseValue;
    }

    public String getTotalConsumptionQuantity() {
        return totalConsumptionQuantity;
    }

    public void setTotalConsumptionQuantity(String totalConsumptionQuantity) {
        this.totalConsumptionQuantity = totalConsumptionQuantity;
    }

    public String getTotalConsumptionValue() {
        return totalConsumptionValue;
    }

    public void setTotalConsumptionValue(String totalConsumptionValue) {
        this.totalConsumptionValue = totalConsumptionValue;
    }

    public String getClosingStockQuantity() {
        return closingStockQuantity;
    }

    public void setClosingStockQuantity(String closingStockQuantity) {
        this.closingStockQuantity = closingStockQuantity;
    }

    public String getClosingStockValue() {
        return closingStockValue;
    }

    public void setClosingStockValue(String closingStockValue) {
        this.closingStockValue = closingStockValue;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getParent_shopid() {
        return parent_shopid;
    }

    public void setParent_shopid(String parent_shopid) {
        this.parent_shopid = parent_shopid;
    }

    public String getParent_product_id() {
        return parent_product_id;
    }

    public void setParent_product_id(String parent_product_id) {
        this.parent_product_id = parent_product_id;
    }

    public String getParent_product_location_id() {
        return parent_product_location_id;
    }

    public void setParent_product_location_id(String parent_product_location_id) {
        this.parent_product_location_id = parent_product_location_id;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }

    public String getRetailer_price() {
        return retailer_price;
    }

    public void setRetailer_price(String retailer_price) {
        this.retailer_price = retailer_price;
    }

    public String getReOrderDays() {
        return reOrderDays;
    }

    public void setReOrderDays(String reOrderDays) {
        this.reOrderDays = reOrderDays;
    }

    public String getLast90DaysQty() {
        return last90DaysQty;
    }

    public void setLast90DaysQty(String last90DaysQty) {
        this.last90DaysQty = last90DaysQty;
    }

    public boolean isReorder() {
        return isReorder;
    }

    public void setReorder(boolean reorder) {
        isReorder = reorder;
    }

    /**
     * These two fields are declared after the methods, but like every field initializer they run
     * when the object is constructed. They start as "0" and, with no annotations, are treated as
     * described for last90DaysQty.
     */
    private String last30DaysQty = "0";
    private String last1YearQty = "0";

    public String getLast30DaysQty() {
        return last30DaysQty;
    }

    public void setLast30DaysQty(String last30DaysQty) {
        this.last30DaysQty = last30DaysQty;
    }

    public String getLast1YearQty() {
        return last1YearQty;
    }

    public void setLast1YearQty(String last1YearQty) {
        this.last1YearQty = last1YearQty;
    }

    /**
     * Returns only the name, so it returns null while name is unset. Two products with the same
     * name print the same text.
     */
    @Override
    public String toString() {
        return name;
    }
}
