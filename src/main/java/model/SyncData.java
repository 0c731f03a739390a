/*
 * Bundles the blocks of a sync payload into one object that Gson fills from a single JSON
 * document: single nested objects (customer, location, setting, purchase, sale, vendor, three
 * offer kinds, user) and lists (category, product master, bank account, receipt, payment, account
 * group, account, accounting payment and receipt, journal, sales and purchase orders). Each field
 * is bound to a fixed JSON key through @SerializedName, and a key absent from the payload leaves
 * its field null, so any getter can return null and callers must check before use. Getters and
 * setters only pass references through; nothing is copied or checked.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SyncData implements Serializable {
    @SerializedName("customer_object")
    @Expose
    private CustomerObject customerObject;
    @SerializedName("location_object")
    @Expose
    private LocationObject locationObject;
    @SerializedName("setting_object")
    @Expose
    private SettingObject settingObject;
    @SerializedName("purchase_object")
    @Expose
    private VendorPurchaseObject purchaseObject;
    /**
     * Likewise bound to sales_object, not to a key derived from the field name.
     */
    @SerializedName("sales_object")
    @Expose
    private CustomerSaleObject customerSaleObject;
    @SerializedName("vendor_object")
    @Expose
    private VendorObject vendorObject;

    /**
     * The explicit null initializer gives the same value the field would have anyway; the list
     * stays null until a payload supplies category_object or setCategoryList is called.
     */
    @SerializedName("category_object")
    @Expose
    private List<Category> categoryList = null;

    /**
     * Holds the same element type as categoryList, Category, under a different key, so product
     * master entries are read into Category's fields, and any JSON member Category has no field
     * for is dropped by Gson.
     */
    @SerializedName("productmaster_object")
    @Expose
    private List<Category> productMasterList = null;

    @SerializedName("custom_offer_object")
    @Expose
    private CustomOfferObject customOfferObject;
    @SerializedName("bonus_offer_object")
    @Expose
    private BonusOfferObject bonusOfferObject;
    @SerializedName("flat_discount_offer_object")
    @Expose
    private FlatDiscountOfferObject flatDiscountOfferObject;
    @SerializedName("user_object")
    @Expose
    private UserObject userObject;
    /**
     * These snake-case fields keep their JSON key as the Java name, and their accessors follow it,
     * as in getBank_accounts_object.
     */
    @SerializedName("bank_accounts_object")
    @Expose
    private List<BankAccountObject> bank_accounts_object = null;

    @SerializedName("receipts_object")
    @Expose
    private List<ReceiptData> receipts_object = null;

    @SerializedName("payments_object")
    @Expose
    private List<PaymentData> payments_object = null;

    @SerializedName("account_groups_object")
    @Expose
    private List<AccountGroup> account_groups_object = null;

    @SerializedName("accounts_object")
    @Expose
    private List<AccountMaster> accounts_object = null;

    /**
     * Kept apart from payments_object: the two keys map to different element types, PaymentData
     * and AccountPaymentData, so the entries of one list cannot be read as the other.
     */
    @SerializedName("accounting_payments_object")
    @Expose
    private List<AccountPaymentData> accounting_payments_object = null;

    @SerializedName("accounting_receipts_object")
    @Expose
    private List<AccountReceiptData> accounting_receipts_object = null;

    @SerializedName("journals")
    @Expose
    private List<AccountJournalData> journals = null;

    @SerializedName("SalesOrdersData")
    @Expose
    private List<SalesOrderData> salesOrderData = null;

    @SerializedName("PurchaseOrdersData")
    @Expose
    private List<PurchaseOrderData> purchaseOrderData = null;

    //Getter/Setter Methods

    public VendorPurchaseObject getPurchaseObject() {
        // Null until Gson or setPurchaseObject has set it, for example when the payload had no
        // purchase_object key.
        return purchaseObject;
    }

    public void setPurchaseObject(VendorPurchaseObject purchaseObject) {
        this.purchaseObject = purchaseObject;
    }

    public VendorObject getVendorObject() {
        return vendorObject;
    }

    public void setVendorObject(VendorObject vendorObject) {
        this.vendorObject = vendorObject;
    }

    public CustomerSaleObject getCustomerSaleObject() {
        return customerSaleObject;
    }

    public void setCustomerSaleObject(CustomerSaleObject customerSaleObject) {
        this.customerSaleObject = customerSaleObject;
    }

    public SettingObject getSettingObject() {
        return settingObject;
    }

    public void setSettingObject(SettingObject settingObject) {
        this.settingObject = settingObject;
    }

    public List<Category> getCategoryList() {
        // Returns the list Gson built, not a copy; adding or removing entries through it changes
        // this SyncData.
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<Category> getProductMasterList() {
        return productMasterList;
    }

    public void setProductMasterList(List<Category> productMasterList) {
        this.productMasterList = productMasterList;
    }

    public CustomerObject getCustomerObject() {
        return customerObject;
    }

    public void setCustomerObject(CustomerObject customerObject) {
        this.customerObject = customerObject;
    }

    public LocationObject getLocationObject() {
        return locationObject;
    }

    public void setLocationObject(LocationObject locationObject) {
        this.locationObject = locationObject;
    }

    public CustomOfferObject getCustomOfferObject() {
        return customOfferObject;
    }

    public void setCustomOfferObject(CustomOfferObject customOfferObject) {
        this.customOfferObject = customOfferObject;
    }

    public BonusOfferObject getBonusOfferObject() {
        return bonusOfferObject;
    }

    public void setBonusOfferObject(BonusOfferObject bonusOfferObject) {
        this.bonusOfferObject = bonusOfferObject;
    }

    public FlatDiscountOfferObject getFlatDiscountOfferObject() {
        return flatDiscountOfferObject;
    }

    public void setFlatDiscountOfferObject(FlatDiscountOfferObject flatDiscountOfferObject) {
        this.flatDiscountOfferObject = flatDiscountOfferObject;
    }

    public UserObject getUserObject() {
        return userObject;
    }

    public void setUserObject(UserObject userObject) {
        this.userObject = userObject;
    }

    public List<BankAccountObject> getBank_accounts_object() {
        return bank_accounts_object;
    }

    public void setBank_accounts_object(List<BankAccountObject> bank_accounts_object) {
        this.bank_accounts_object = bank_accounts_object;
    }

    public List<ReceiptData> getReceipts_object() {
        return receipts_object;
    }

    public void setReceipts_object(List<ReceiptData> receipts_object) {
        this.receipts_object = receipts_object;
    }

    public List<PaymentData> getPayments_object() {
        return payments_object;
    }

    public void setPayments_object(List<PaymentData> payments_object) {
        this.payments_object = payments_object;
    }

    public List<AccountGroup> getAccount_groups_object() {
        return account_groups_object;
    }

    public void setAccount_groups_object(List<AccountGroup> account_groups_object) {
        this.account_groups_object = account_groups_object;
    }

    public List<AccountMaster> getAccounts_object() {
        return accounts_object;
    }

    public void setAccounts_object(List<AccountMaster> accounts_object) {
        this.accounts_object = accounts_object;
    }

    public List<AccountPaymentData> getAccounting_payments_object() {
        return accounting_payments_object;
    }

    public void setAccounting_payments_object(List<AccountPaymentData> accounting_payments_object) {
        this.accounting_payments_object = accounting_payments_object;
    }

    public List<AccountReceiptData> getAccounting_receipts_object() {
        return accounting_receipts_object;
    }

    public void setAccounting_receipts_object(List<AccountReceiptData> accounting_receipts_object) {
        this.accounting_receipts_object = accounting_receipts_object;
    }

    public List<AccountJournalData> getJournals() {
        return journals;
    }

    public void setJournals(List<AccountJournalData> journals) {
        this.journals = journals;
    }

    public List<SalesOrderData> getSalesOrderData() {
        return salesOrderData;
    }

    public void setSalesOrderData(List<SalesOrderData> salesOrderData) {
        this.salesOrderData = salesOrderData;
    }

    public List<PurchaseOrderData> getPurchaseOrderData() {
        return purchaseOrderData;
    }

    public void setPurchaseOrderData(List<PurchaseOrderData> purchaseOrderData) {
        this.purchaseOrderData = purchaseOrderData;
    }
}
