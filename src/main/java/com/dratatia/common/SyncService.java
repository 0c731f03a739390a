/*
 * Keeps the device's local database in step with the server, as a started service. Each start asks
 * the server for change notifications since the stored lastSyncTime, stores a fresh UTC time,
 * fetches the record each handled notification names and stores it locally, and broadcasts the
 * notification count. Unless the intent carries "send_local", it also starts UploadDataService.
 * The inner AsyncTask writes a whole SyncResult snapshot into preferences and the DAOs, saving
 * parents before the children that look up their local ids, then marks the user logged in and
 * opens the dashboard. onCreate builds every DAO before onStartCommand runs.
 */
package com.dratatia.common;

import DB.DatabaseHelper;
import DB.SmartShopDBDAO;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Category.SubCategory.SubCategotyDAO;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Offers.BonusOffer.AmountDAO;
import com.dratatia.Offers.BonusOffer.BonusOfferDAO;
import com.dratatia.Offers.CustomOffer.CustomOfferDAO;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.Offers.OfferCategoryDAO;
import com.dratatia.Offers.OfferCustomerDAO;
import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.Order.PurchaseOrderDAO;
import com.dratatia.Order.PurchaseOrderProductDAO;
import com.dratatia.Order.SalesOrderDAO;
import com.dratatia.Order.SalesOrderProductDAO;
import com.dratatia.Outstanding.PaymentDAO;
import com.dratatia.Outstanding.ReceiptDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.PurchaseReturn.PurchaseProductReturnDAO;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.SalesReturn.CustomerSaleReturnDAO;
import com.dratatia.accounting.AccountGroupDAO;
import com.dratatia.accounting.AccountJournalEntryAccountDAO;
import com.dratatia.accounting.AccountJournalEntryDAO;
import com.dratatia.accounting.AccountMasterDAO;
import com.dratatia.accounting.AccountPaymentDAO;
import com.dratatia.accounting.AccountReceiptDAO;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.notification.NotificationDAO;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.purchasebilling.PurchaseDAO;
import com.dratatia.purchasebilling.PurchaseProductDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.settings.Users.UserDAO;
import com.dratatia.settings.cash_Bank.BankAccountDAO;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;
import com.dratatia.vendors.VendorDAO;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import model.AccountGroup;
import model.AccountJournalAccountData;
import model.AccountJournalData;
import model.AccountMaster;
import model.AccountPaymentData;
import model.AccountReceiptData;
import model.Amount;
import model.BankAccountObject;
import model.BonusOffer;
import model.BonusOfferObject;
import model.Category;
import model.CategoryObject;
import model.CustomOffer;
import model.CustomOfferObject;
import model.Customer;
import model.CustomerObject;
import model.CustomerSale;
import model.CustomerSaleObject;
import model.CustomerSaleProduct;
import model.CustomerSaleReturn;
import model.FlatDiscountOffer;
import model.FlatDiscountOfferObject;
import model.LocationObject;
import model.Locations;
import model.NotificationMainData;
import model.NotificationResult;
import model.OfferCategories;
import model.OfferCustomer;
import model.PaymentData;
import model.Product;
import model.ProductResult;
import model.PurchaseModel;
import model.PurchaseOrderData;
import model.PurchaseOrderProductData;
import model.PurchaseOrderResult;
import model.PurchaseProductModel;
import model.PurchaseProductReturnModel;
import model.ReceiptData;
import model.SalesOrderData;
import model.SalesOrderProductData;
import model.SalesOrderResult;
import model.SettingObject;
import model.SubCategory;
import model.SubcategoryObject;
import model.SyncData;
import model.SyncResult;
import model.User;
import model.UserObject;
import model.Vendor;
import model.VendorObject;
import model.VendorPurchaseObject;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Works only as a started service, since onBind offers no binder; results leave through the
 * BROADCAST_SYNC_DATA broadcast, shared preferences and the local tables.
 */
public class SyncService extends Service {

    /**
     * Helper used for the getIdFrom lookups that turn server ids into local row ids, and for the
     * raw UPDATE statements in the category and sub category callbacks; it is set in onCreate.
     */
    DatabaseHelper db;
    InputStream is;
    JSONObject json;
    String outPut;
    /**
     * This DAO and every DAO declared after it is created in onCreate, so no method here may use
     * them before that; the Android lifecycle runs onCreate before the first onStartCommand.
     */
    NotificationDAO notificationDAO;
    OfflineMasterDAO offlineMasterDAO;
    SmartShopDBDAO smartShopDBDAO;
    private UserDAO userDAO;
    private ShopKeeperDAO shopKeeperDAO;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Log tag taken from the runtime class, so it reads SyncService here and would read a
     * subclass's name if the service were extended.
     */
    private String TAG = this.getClass().getSimpleName();
    private CategotyDAO categotyDAO;
    private SubCategotyDAO subCategotyDAO;
    private ProductDAO productDAO;
    private CustomerDAO customerDAO;
    private LocationDAO locationDAO;
    private BankAccountDAO bankAccountDAO;
    private BonusOfferDAO bonusOfferDAO;
    private CustomOfferDAO customOfferDAO;
    private FlatDiscountOfferDAO flatDiscountOfferDAO;
    private AmountDAO amountDAO;
    private OfferCustomerDAO offerCustomerDAO;
    private OfferCategoryDAO offerCategoryDAO;
    CustomerSaleDAO customerSaleDAO;
    CustomerSaleProductDAO customerSaleProductDAO;
    CustomerSaleReturnDAO customerSaleReturnDAO;
    private MyProfileDAO myProfileDAO;
    private VendorDAO vendorDAO;
    private PurchaseDAO purchaseDAO;
    private PurchaseProductDAO purchaseProductDAO;
    private PurchaseProductReturnDAO purchaseProductReturnDAO;

    private ReceiptDAO receiptDAO;
    private PaymentDAO paymentDAO;
    private AccountGroupDAO accountGroupDAO;
    private AccountMasterDAO accountMasterDAO;
    private AccountPaymentDAO accountPaymentDAO;
    private AccountReceiptDAO accountReceiptDAO;
    private AccountJournalEntryDAO accountJournalEntryDAO;
    private AccountJournalEntryAccountDAO accountJournalEntryAccountDAO;
    private SalesOrderDAO salesOrderDAO;
    private SalesOrderProductDAO salesOrderProductDAO;
    private PurchaseOrderDAO purchaseOrderDAO;
    private PurchaseOrderProductDAO purchaseOrderProductDAO;

    /**
     * Action of the broadcast sent by sendBroadcastToSync; receivers filter on this exact string
     * and read the int extra "count", so changing it cuts off any receiver registered for the old
     * value.
     */
    public static final String BROADCAST_SYNC_DATA = "com.dratatia.supershop.common.SyncService";


    /**
     * Android creates services through this public no-argument constructor; setup that needs a
     * Context, such as the DAOs, belongs in onCreate instead.
     */
    public SyncService() {
    }

    /**
     * Returning null refuses binding, so bindService callers get no interface and the service is
     * driven only by start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs once per service instance before the first onStartCommand; every DAO gets the service
     * as its Context here, so later start requests reuse the same objects instead of rebuilding
     * them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "SyncService onCreate");

        db = new DatabaseHelper(this);
        smartShopDBDAO = new SmartShopDBDAO(this);
        shopKeeperDAO = new ShopKeeperDAO(this);
        categotyDAO = new CategotyDAO(this);
        bankAccountDAO = new BankAccountDAO(this);
        subCategotyDAO = new SubCategotyDAO(this);
        productDAO = new ProductDAO(this);
        customerDAO = new CustomerDAO(this);
        userDAO = new UserDAO(this);
        locationDAO = new LocationDAO(this);
        bonusOfferDAO = new BonusOfferDAO(this);
        customOfferDAO = new CustomOfferDAO(this);
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        amountDAO = new AmountDAO(this);
        notificationDAO = new NotificationDAO(this);
        offlineMasterDAO = new OfflineMasterDAO(this);
        offerCustomerDAO = new OfferCustomerDAO(this);
        offerCategoryDAO = new OfferCategoryDAO(this);
        customerSaleDAO = new CustomerSaleDAO(this);
        customerSaleProductDAO = new CustomerSaleProductDAO(this);
        customerSaleReturnDAO = new CustomerSaleReturnDAO(this);
        myProfileDAO = new MyProfileDAO(this);
        vendorDAO = new VendorDAO(this);
        purchaseDAO = new PurchaseDAO(this);
        purchaseProductDAO = new PurchaseProductDAO(this);
        purchaseProductReturnDAO = new PurchaseProductReturnDAO(this);
        receiptDAO = new ReceiptDAO(this);
        paymentDAO = new PaymentDAO(this);
        accountGroupDAO = new AccountGroupDAO(this);
        accountMasterDAO = new AccountMasterDAO(this);
        accountPaymentDAO = new AccountPaymentDAO(this);
        accountReceiptDAO = new AccountReceiptDAO(this);
        accountJournalEntryDAO = new AccountJournalEntryDAO(this);
        accountJournalEntryAccountDAO = new AccountJournalEntryAccountDAO(this);
        salesOrderDAO = new SalesOrderDAO(this);
        salesOrderProductDAO = new SalesOrderProductDAO(this);
        purchaseOrderDAO = new PurchaseOrderDAO(this);
        purchaseOrderProductDAO = new PurchaseOrderProductDAO(this);
    }


    /**
     * Called on the main thread for each start request. Both branches pull notifications; only a
     * start without the "send_local" extra also pushes local data through UploadDataService. A
     * null intent, which the system can pass when it restarts the service, takes the second
     * branch. Exceptions thrown while starting the work are printed and swallowed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && intent.hasExtra("send_local")) {
                getAllNotification();
            } else {
                getAllNotification();
                sendData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps Service's default return value and with it the default restart behaviour after the
        // process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts the upload service with an empty intent; it runs on its own and this service neither
     * waits for it nor receives anything back.
     */
    private void sendData() {
        Intent sendData = new Intent(this, UploadDataService.class);
        startService(sendData);
    }

    /**
     * Background task that stores a full sync snapshot. doInBackground runs off the main thread
     * and calls the outer service's DAOs and preferences directly, so it relies on onCreate having
     * run; the order of its sections follows the dependencies between the tables.
     */
    public class saveSyncDataInLocalDb extends AsyncTask<Void, String, String> {
        private final WeakReference<Service> activityWeakRef;
        SyncResult syncResult;
        List<NameValuePair> params;

        /**
         * Takes the response to store; syncResult may be null, in which case only the
         * selected-location mapping, the login flag and the dashboard launch run.
         */
        public saveSyncDataInLocalDb(Service activityContext, SyncResult syncResult) {
            this.activityWeakRef = new WeakReference<>(activityContext);
            this.syncResult = syncResult;
        }

        /**
         * Writes each section of the snapshot in turn and then opens the dashboard. Every section
         * tolerates a null or empty list except customer sales, vendors and purchases, whose
         * getData lists and nested product and return lists are iterated directly. Any exception,
         * such as a NumberFormatException from a non-numeric server id, jumps to the outer catch
         * and skips the remaining sections, the login flag and the dashboard launch; rows already
         * saved stay.
         */
        @Override
        protected String doInBackground(Void... params) {
            Log.d(TAG, "================== doInBackground syncing start ============");
            try {
                if (syncResult != null) {
                    SyncData syncData = syncResult.getData();
                    if (syncData != null) {
                        SettingObject settingObject = syncData.getSettingObject();
                        if (settingObject != null) {
                            // Stores the settings into the shop keeper row first, then copies
                            // single fields into string preferences through write(key, String).
                            shopKeeperDAO.update(settingObject, "1");
                            write("id", settingObject.getId());
                            write("shop_id", settingObject.getShopId());
                            write("user_type", settingObject.getUser_type());
                            write("str_like_to_disp_pro_cat", settingObject.getProductCategory());
                            write("str_like_to_disp_products", settingObject.getIsProductDisplayed());
                            write("str_has_multi_location", settingObject.getHasMultiLocations());
                            write("str_has_multi_shop", settingObject.getHasMultiUsers());
                            write("shop_location_id", settingObject.getLocationId());
                            write("str_like_to_manage_inventory", settingObject.getIsManageInventory());
                            write("str_like_to_check_product_quantity", settingObject.getIsQtyAvailable());
                            write("email", settingObject.getEmail());
                            write("str_give_points_dur_registration", settingObject.getCustomerDefaultPointsFlag());
                            write("default_point", settingObject.getCustomerDefaultPoints());
                            write("shop_prefix", settingObject.getShopPrefix());
                            write("is_using_outstanding", settingObject.getIs_using_outstanding());
                            write("is_using_financial_accounting", settingObject.getIs_using_financial_accounting());
                            write("is_using_sales_order", settingObject.getIs_using_sales_order());
                            write("is_using_purchase_order", settingObject.getIs_using_purchase_order());
                            write("max_journal_accounts", settingObject.getMax_journal_accounts());
                            write("financial_month", settingObject.getFinancial_month());
                            write("sales_account_name", settingObject.getSales_account_name());
                            write("sales_cgst_account_name", settingObject.getSales_cgst_account_name());
                            write("sales_sgst_account_name", settingObject.getSales_sgst_account_name());
                            write("sales_discount_account_name", settingObject.getSales_discount_account_name());
                            write("purchase_account_name", settingObject.getPurchase_account_name());
                            write("purchase_cgst_account_name", settingObject.getPurchase_cgst_account_name());
                            write("purchase_sgst_account_name", settingObject.getPurchase_sgst_account_name());
                            write("purchase_discount_account_name", settingObject.getPurchase_discount_account_name());
                            // Loyalty ratios arrive as four numeric strings and are turned into
                            // two per-unit rates. Double division means a zero divisor yields
                            // Infinity or NaN rather than an exception, while a null or
                            // non-numeric string throws and ends the sync through the outer catch.
                            String pointsForSale = settingObject.getPointsForSale();
                            String rsForSale = settingObject.getRsForSale();
                            String pointsForRedemption = settingObject.getPointsForRedemption();
                            String rsForRedemption = settingObject.getRsForRedemption();
                            // Currency per point when redeeming: with rsForRedemption "50" and
                            // pointsForRedemption "100" this is 0.5.
                            Double redemPointCalVal = Double.parseDouble(rsForRedemption) / Double.parseDouble(pointsForRedemption);
                            // Points earned per unit of sale: with pointsForSale "10" and
                            // rsForSale "100" this is 0.1.
                            Double pointsForSaleVal = Double.parseDouble(pointsForSale) / Double.parseDouble(rsForSale);
                            Log.v(TAG, "===========LOGIN pointsForSaleVal: " + pointsForSaleVal);
                            // The rates are stored as String.valueOf text, so 0.1 is saved as
                            // "0.1" and any reader has to parse it back into a number.
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this, "pointsForSaleVal", String.valueOf(pointsForSaleVal));
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this, "redemPointCalVal", String.valueOf(redemPointCalVal));
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this, "min_points_for_redem", settingObject.getMinPointsForRed());
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this, "country_id", settingObject.getCountryId());
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this, "is_default_category_loaded", settingObject.getIsDefaultCategoryLoaded());
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this, "is_phone_activated", settingObject.getIsPhoneActivated());
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this.getApplicationContext(), "cash_opening_balance", settingObject.getCash_opening_balance());
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncService.this.getApplicationContext(), "cash_opening_balance_date", settingObject.getCash_opening_balance_date());
                        }

                        // Bank accounts depend on no other table, so they are saved one by one as
                        // received.
                        List<BankAccountObject> bank_accounts_object = syncData.getBank_accounts_object();
                        if (bank_accounts_object != null && bank_accounts_object.size() > 0) {
                            for (int i = 0; i < bank_accounts_object.size(); i++) {
                                bankAccountDAO.save(bank_accounts_object.get(i));
                            }
                        }
                        // The category tree is saved top down: each category save returns its new
                        // local id, which becomes the parent of its sub categories, and both local
                        // ids are passed to each product so children point at rows that already
                        // exist.
                        List<Category>       categoryList          = syncData.getCategoryList();
                        if (categoryList != null && categoryList.size() > 0) {
                            for (int i = 0; i < categoryList.size(); i++) {
                                long       categoryId     = categotyDAO.save(categoryList.get(i), true);
                                List<SubCategory> subCategoryList = categoryList.get(i).getSubCategoryList();

                                if (subCategoryList != null && subCategoryList.size() > 0) {
                                    for (int j = 0; j < subCategoryList.size(); j++) {
                                        long       subCategoryID     = subCategotyDAO.save(subCategoryList.get(j), true, categoryId);
                                        List<Product> productList = subCategoryList.get(j).getProductList();
                                        if (productList != null && productList.size() > 0) {
                                            for (int k = 0; k < productList.size(); k++) {
                                                productDAO.save(productList.get(k), true, categoryId, subCategoryID);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Master products are merged rather than copied: a category, sub category
                        // or product is saved only when its server id is not present yet, so a
                        // repeated sync does not duplicate them.
                        List<Category> productMasterList = syncData.getProductMasterList();
                        if (productMasterList != null && productMasterList.size() > 0) {
                            for (int i = 0; i < productMasterList.size(); i++) {
                                // catId starts at 0 and takes the local id returned when this pass
                                // saves the category; sub categories saved below take its current
                                // value as their parent, and each new product below overwrites it
                                // with a fresh lookup.
                                long catId = 0;
                                if (!categotyDAO.checkCategoryId(productMasterList.get(i).getId())) {
                                    catId = categotyDAO.save(productMasterList.get(i), true);
                                }
                                List<SubCategory> subCatList = productMasterList.get(i).getSubCategoryList();
                                if (subCatList != null && subCatList.size() > 0) {
                                    for (int j = 0; j < subCatList.size(); j++) {
                                        if (!subCategotyDAO.checkSubCategoryId(subCatList.get(j).getId())) {
                                            subCategotyDAO.save(subCatList.get(j), true, catId);
                                        }
                                        //save master product
                                        List<Product> productList = subCatList.get(j).getProductList();
                                        if (productList != null && productList.size() > 0) {
                                            for (int k = 0; k < productList.size(); k++) {
                                                if (!productDAO.checkProductId(productList.get(k).getProductId())) {
                                                    // Local category and sub category ids for a new
                                                    // product come from getIdFrom using the product's
                                                    // own server ids, so the product links to its
                                                    // parents whether they were saved in this pass or
                                                    // earlier; a non-numeric id throws here and ends the
                                                    // sync.
                                                    catId = SmartShopUtil.getDB(SyncService.this).getIdFrom("shop_category", Integer.parseInt(productList.get(k).getCategoryId()), false);
                                                    long subCatId = SmartShopUtil.getDB(SyncService.this).getIdFrom("shop_sub_category", Integer.parseInt(productList.get(k).getSubCategoryId()), false);
                                                    productDAO.save(productList.get(k), true, catId, subCatId);
                                                    Log.d(TAG, productList.get(k).getName() + " added as a master product");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Customers are saved before the offer and sale sections, which look up
                        // customer local ids from server ids.
                        CustomerObject customerObject = syncData.getCustomerObject();
                        if (customerObject != null) {
                            List<Customer> customerData = customerObject.getData();
                            if (customerData != null && customerData.size() > 0) {
                                for (int i = 0; i < customerData.size(); i++) {
                                    customerDAO.save(customerData.get(i));
                                }
                            }
                        }
                        // Locations are saved before users, whose location local ids are read back
                        // from this table.
                        LocationObject locationObject = syncData.getLocationObject();
                        if (locationObject != null) {
                            // locID counts 1, 2, 3 in step with the list and is passed as the
                            // local id when the profile's selected server location matches; for
                            // example, if selected_location_server is 42 and the second location
                            // in the list has id "42", updateLocationLocalIDFromServerID receives
                            // 2.
                            int locID = 1;
                            List<Locations> setLocationData = locationObject.getData();

                            if (setLocationData != null && setLocationData.size() > 0) {
                                for (int i = 0; i < setLocationData.size(); i++) {
                                    locationDAO.save(setLocationData.get(i));
                                    // The server id is parsed as an int; a non-numeric id throws
                                    // and ends the sync, leaving only the locations saved before
                                    // it.
                                    int locationID = Integer.parseInt(setLocationData.get(i).getId());
                                    // The profile is read again for every location, and its
                                    // selected_location_server is compared as an int with the
                                    // parsed server id.
                                    int user_selected_location = myProfileDAO.getMyProfile().selected_location_server;

                                    if (user_selected_location == locationID) {
                                        myProfileDAO.updateLocationLocalIDFromServerID(locID);
                                    }
                                    locID++;
                                }
                            }

                        }

                        // Each user gets the local id of its location, found from the server
                        // location id among the rows saved just above, before the user is stored.
                        UserObject userObject = syncData.getUserObject();
                        if (userObject != null) {
                            List<User> userData = userObject.getData();
                            if (userData != null && userData.size() > 0) {
                                for (int i = 0; i < userData.size(); i++) {
                                    User user = userData.get(i);
                                    int localID = locationDAO.getLocalIdFromServerIDForProfile(user.getLocation_id());
                                    user.setLocation_local_id(localID);
                                    userDAO.save(user);
                                }
                            }
                        }

                        // Bonus offers carry three child lists: amount slabs, customer links and
                        // category links. Each child is stamped with the offer's local id,
                        // returned by the save, and with its server id before it is stored.
                        BonusOfferObject bonusOfferObject = syncData.getBonusOfferObject();
                        if (bonusOfferObject != null) {
                            List<BonusOffer> bonusOfferData = bonusOfferObject.getData();
                            if (bonusOfferData != null && bonusOfferData.size() > 0) {
                                for (int i = 0; i < bonusOfferData.size(); i++) {
                                    // save returns the new local row id, which every child row of
                                    // this offer stores as its offer_local_id.
                                    long id = bonusOfferDAO.save(bonusOfferData.get(i));

                                    List<Amount> amountList = bonusOfferData.get(i).getAmountArray();
                                    if (amountList != null && amountList.size() > 0) {
                                        for (int j = 0; j < amountList.size(); j++) {
                                            Amount amount = amountList.get(j);
                                            // The long local id is narrowed to int for the child
                                            // rows; an id above Integer.MAX_VALUE would wrap to a
                                            // negative number.
                                            amount.setOffer_local_id((int) id);
                                            amount.setOffer_server_id(bonusOfferData.get(i).getId());
                                            amountDAO.save(amount);
                                        }
                                    }
                                    List<OfferCustomer> offerCustomerList = bonusOfferData.get(i).getCustomerIdsArray();
                                    if (offerCustomerList != null && offerCustomerList.size() > 0) {
                                        for (int j = 0; j < offerCustomerList.size(); j++) {
                                            OfferCustomer offerCustomer = offerCustomerList.get(j);
                                            offerCustomer.setOffer_local_id((int) id);
                                            offerCustomer.setOffer_server_id(bonusOfferData.get(i).getId());
                                            // A failed customer lookup is only logged, so the link
                                            // row is still saved without a customer local id set
                                            // here; the category lookup below has no such guard,
                                            // and any exception from it ends the whole sync.
                                            try {
                                                offerCustomer.setCustomer_local_id(customerDAO.getCustomerLocalIDfromServerID(offerCustomer.getCustomerId()));
                                            } catch (Exception e) {
                                                Log.e(TAG, "doInBackground: ", e.getCause());
                                            }
                                            // The table name argument selects which link table the
                                            // shared OfferCustomerDAO writes; the flat discount
                                            // and custom offer sections pass their own table
                                            // names.
                                            offerCustomerDAO.save(offerCustomer, "bonus_offer_customer");
                                        }
                                    }
                                    List<OfferCategories> offerCategoriesList = bonusOfferData.get(i).getCategoryIdsArray();
                                    if (offerCategoriesList != null && offerCategoriesList.size() > 0) {
                                        for (int j = 0; j < offerCategoriesList.size(); j++) {
                                            OfferCategories offerCategories = offerCategoriesList.get(j);
                                            offerCategories.setOffer_local_id((int) id);
                                            offerCategories.setOffer_server_id(bonusOfferData.get(i).getId());
                                            // Category links store the local category id mapped
                                            // from the link's server category id, so the
                                            // categories must already be saved by the sections
                                            // above.
                                            offerCategories.setCategory_local_id(categotyDAO.getOfferCategoriesLocalIDfromServerID(offerCategories.getCategory_id()));
                                            offerCategoryDAO.save(offerCategories, "bonus_offer_category");
                                        }
                                    }
                                }
                            }
                        }

                        // Flat discount offers follow the bonus offer pattern without amount
                        // slabs, writing their links into the discount_offer tables.
                        FlatDiscountOfferObject flatDiscountOfferObject = syncData.getFlatDiscountOfferObject();
                        if (flatDiscountOfferObject != null) {
                            List<FlatDiscountOffer> flatDiscountOfferData = flatDiscountOfferObject.getData();
                            if (flatDiscountOfferData != null && flatDiscountOfferData.size() > 0) {
                                for (int i = 0; i < flatDiscountOfferData.size(); i++) {
                                    long id = flatDiscountOfferDAO.save(flatDiscountOfferData.get(i));

                                    List<OfferCustomer> offerCustomerList = flatDiscountOfferData.get(i).getCustomerIdsArray();
                                    if (offerCustomerList != null && offerCustomerList.size() > 0) {
                                        for (int j = 0; j < offerCustomerList.size(); j++) {
                                            OfferCustomer offerCustomer = offerCustomerList.get(j);
                                            offerCustomer.setOffer_local_id((int) id);
                                            offerCustomer.setOffer_server_id(flatDiscountOfferData.get(i).getId());
                                            try {
                                                offerCustomer.setCustomer_local_id(customerDAO.getCustomerLocalIDfromServerID(offerCustomer.getCustomerId()));
                                            } catch (Exception e) {
                                                Log.e(TAG, "doInBackground: ", e.getCause());
                                            }
                                            offerCustomerDAO.save(offerCustomer, "discount_offer_customer");
                                        }
                                    }
                                    List<OfferCategories> offerCategoriesList = flatDiscountOfferData.get(i).getCategoryIdsArray();
                                    if (offerCategoriesList != null && offerCategoriesList.size() > 0) {
                                        for (int j = 0; j < offerCategoriesList.size(); j++) {
                                            OfferCategories offerCategories = offerCategoriesList.get(j);
                                            offerCategories.setOffer_local_id((int) id);
                                            offerCategories.setOffer_server_id(flatDiscountOfferData.get(i).getId());
                                            offerCategories.setCategory_local_id(categotyDAO.getOfferCategoriesLocalIDfromServerID(offerCategories.getCategory_id()));
                                            offerCategoryDAO.save(offerCategories, "discount_offer_category");
                                        }
                                    }
                                }

                            }
                        }


                        // Custom offers get only customer links, written into
                        // custom_offer_customer with the same lookup guard.
                        CustomOfferObject customOfferObject = syncData.getCustomOfferObject();
                        if (customOfferObject != null) {
                            List<CustomOffer> customOffersList = customOfferObject.getData();
                            if (customOffersList != null && customOffersList.size() > 0) {
                                for (int i = 0; i < customOffersList.size(); i++) {
                                    long id = customOfferDAO.save(customOffersList.get(i));

                                    List<OfferCustomer> offerCustomerList = customOffersList.get(i).getCustomerIdsArray();
                                    if (offerCustomerList != null && offerCustomerList.size() > 0) {
                                        for (int j = 0; j < offerCustomerList.size(); j++) {
                                            OfferCustomer offerCustomer = offerCustomerList.get(j);
                                            offerCustomer.setOffer_local_id((int) id);
                                            offerCustomer.setOffer_server_id(customOffersList.get(i).getId());
                                            try {
                                                offerCustomer.setCustomer_local_id(customerDAO.getCustomerLocalIDfromServerID(offerCustomer.getCustomerId()));
                                            } catch (Exception e) {
                                                Log.e(TAG, "doInBackground: ", e.getCause());
                                            }
                                            offerCustomerDAO.save(offerCustomer, "custom_offer_customer");
                                        }
                                    }

                                }
                            }
                        }

                        // Customer sales need customers, locations, products and categories saved
                        // above. For each sale the header is saved, its invoice id and local
                        // customer and location ids are filled in by server id, and its products
                        // and returns are stored only when the save returned a positive local id.
                        CustomerSaleObject customerSaleObject = syncData.getCustomerSaleObject();
                        if (customerSaleObject != null) {
                            for (CustomerSale customerSale : customerSaleObject.getData()) {
                                Log.d(TAG, "Customers Sales Id: " + customerSale.payable_amount);
                                long customerSaleId = customerSaleDAO.save(customerSale, true);

                                // The invoice id is written by a separate update keyed on the
                                // sale's server id, after the row exists.
                                customerSaleDAO.updateCustomerSaleInvoiceId(
                                        Integer.parseInt(customerSale.server_id), customerSale.invoice_id
                                );

                                // getIdFrom is given the table and the server id, and its result
                                // is written back as the local customer id of rows that hold that
                                // server customer id; a null or non-numeric server_customer_id
                                // throws here and ends the sync.
                                int localCustId = db.getIdFrom("customer",
                                        Integer.parseInt(customerSale.server_customer_id), false);
                                customerSaleDAO.updateLocalCustomerIDs(localCustId, Long.parseLong(customerSale
                                        .server_customer_id));

                                // The sale's location local id is resolved the same way from
                                // server_location_id, so a location saved earlier in this pass is
                                // found.
                                int localLocationId = db.getIdFrom("location",
                                        Integer.parseInt(customerSale.server_location_id), false);
                                customerSaleDAO.updateLocalLocationIDs(localLocationId, Long.parseLong(customerSale
                                        .server_location_id));

                                // A local id of 0 or less counts as a failed save, and the sale's
                                // product lines and returns are skipped.
                                if (customerSaleId > 0) {
                                    for (CustomerSaleProduct mCustomerSaleProduct : customerSale.product) {
                                        Log.d(TAG, "Customers Sales Product Size: " + mCustomerSaleProduct.quantity);

                                        // Each product row is saved first and then patched:
                                        // customer, product, category, sub category and parent
                                        // sale local ids are each looked up from server ids and
                                        // written by an update that matches on that server id.
                                        customerSaleProductDAO.save(mCustomerSaleProduct);

                                        int localCustomerId = db.getIdFrom("customer", Integer.parseInt(mCustomerSaleProduct
                                                .server_customer_id), false);
                                        customerSaleProductDAO.updateLocalCustomerID(localCustomerId, Integer.parseInt
                                                (customerSale.server_customer_id));
                                        int localProductId = db.getIdFrom("product",
                                                Integer.parseInt(mCustomerSaleProduct.server_id), false);
                                        customerSaleProductDAO.updateProductLocalID(
                                                localProductId, Long.parseLong(mCustomerSaleProduct.server_id));

                                        localCustId = db.getIdFrom("shop_category",
                                                Integer.parseInt(mCustomerSaleProduct.server_category_id), false);
                                        customerSaleProductDAO.updateCatLocalID(localCustId, Long.parseLong(mCustomerSaleProduct
                                                .server_category_id));

                                        int subCategoryId = db.getIdFrom("shop_sub_category",
                                                Integer.parseInt(mCustomerSaleProduct.server_sub_category_id), false);
                                        customerSaleProductDAO.updateSubCatLocalID(subCategoryId,
                                                Long.parseLong(mCustomerSaleProduct
                                                        .server_sub_category_id));

                                        // The parent sale is looked up in customer_sale by server
                                        // id, which finds the header saved at the top of this
                                        // iteration.
                                        int salesId = db.getIdFrom("customer_sale",
                                                Integer.parseInt(mCustomerSaleProduct.server_sales_id), false);
                                        customerSaleProductDAO.updateSalesLocalID(salesId, Long.parseLong(mCustomerSaleProduct
                                                .server_sales_id));

                                    }
                                    // Returns are saved and patched the same way with customer,
                                    // sale, product and shop keeper local ids; the shop keeper id
                                    // comes from getIdFromOnlyForShopKeeper instead of getIdFrom.
                                    for (CustomerSaleReturn returnVal : customerSale.returnProduct) {
                                        Log.d(TAG, "doInBackground: ");
                                        customerSaleReturnDAO.save(returnVal);
                                        int localId = db.getIdFrom("customer", Integer.parseInt(returnVal.getCustomer_id()), false);
                                        customerSaleReturnDAO.updateCustLocalId(localId, Long.parseLong(returnVal.getCustomer_id()));
                                        localId = db.getIdFrom("customer_sale", Integer.parseInt(returnVal.getSales_id()), false);
                                        customerSaleReturnDAO.updateSalesLocalId(localId, Long.parseLong(returnVal.getSales_id()));
                                        localId = db.getIdFrom("product", Integer.parseInt(returnVal.getSales_product_id()), false);
                                        customerSaleReturnDAO.updateProductLocalId(localId, Long.parseLong(returnVal.getSales_product_id()));
                                        localId = db.getIdFromOnlyForShopKeeper("shop_keeper", Integer.parseInt(returnVal.getShop_id()), false);
                                        customerSaleReturnDAO.updateShopLocalId(localId, Long.parseLong(returnVal.getShop_id()));
                                    }
                                }
                            }
                        }

                        // Vendors are saved before purchases, whose vendor local ids are looked up
                        // from this table.
                        VendorObject vendorObject = syncData.getVendorObject();
                        if (vendorObject != null) {
                            for (Vendor vendor : vendorObject.getData()) {
                                Log.d(TAG, "Vendor name: " + vendor.getName());
                                vendorDAO.save(vendor);
                            }
                        }

                        // Purchases mirror the customer sale section: the header is saved, its
                        // vendor and location local ids are patched by server id, and only on a
                        // positive local id are its product lines and returns saved and linked.
                        VendorPurchaseObject vendorPurchaseObject = syncData.getPurchaseObject();
                        if (vendorPurchaseObject != null) {
                            for (PurchaseModel purchase : vendorPurchaseObject.getData()) {
                                long purchaseId = purchaseDAO.save(purchase, true);

                                int localVendorId = db.getIdFrom("vendor",
                                        Integer.parseInt(purchase.getVendor_id()), false);
                                purchaseDAO.updateLocalVendorID(localVendorId,
                                        Integer.parseInt(purchase.getVendor_id()));

                                int locationId = db.getIdFrom("location",
                                        Integer.parseInt(purchase.getLocation_id()), false);
                                purchaseDAO.updateLocalLocationID(locationId,
                                        Integer.parseInt(purchase.getLocation_id()));

                                if (purchaseId > 0) {
                                    // Each product line is saved, then its vendor, product,
                                    // category, sub category and purchase local ids are patched by
                                    // server id, as with the sale product lines.
                                    for (PurchaseProductModel mPurchaseProduct : purchase.getProduct()) {
                                        purchaseProductDAO.save(mPurchaseProduct);

                                        int vendorId = db.getIdFrom("vendor",
                                                Integer.parseInt(mPurchaseProduct.getVendor_server_id()), false);
                                        purchaseProductDAO.updateLocalVendorID(vendorId,
                                                Integer.parseInt(mPurchaseProduct.getVendor_server_id()));

                                        int productId = db.getIdFrom("product",
                                                Integer.parseInt(mPurchaseProduct.getServer_product_id()), false);
                                        purchaseProductDAO.updateProductLocalID(productId,
                                                Long.parseLong(mPurchaseProduct.getServer_product_id()));

                                        int categoryId = db.getIdFrom("shop_category",
                                                Integer.parseInt(mPurchaseProduct.getServer_category_id()),
                                                false);
                                        purchaseProductDAO.updateCatLocalID(categoryId,
                                                Long.parseLong(mPurchaseProduct
                                                        .getServer_category_id()));

                                        int subCategoryId = db.getIdFrom("shop_sub_category",
                                                Integer.parseInt(mPurchaseProduct.getServer_subcategory_id()),
                                                false);
                                        purchaseProductDAO.updateSubCatLocalID(subCategoryId,
                                                Long.parseLong(mPurchaseProduct
                                                        .getServer_subcategory_id()));

                                        // The parent purchase lookup finds the vendor_purchase row
                                        // saved at the top of this iteration.
                                        int purchaseLocalId = db.getIdFrom("vendor_purchase",
                                                Integer.parseInt(mPurchaseProduct.getServer_purchase_id()), false);
                                        purchaseProductDAO.updatePurchaseLocalID(purchaseLocalId,
                                                Long.parseLong(mPurchaseProduct.getServer_purchase_id()));
                                    }
                                    for (PurchaseProductReturnModel return_product : purchase.getReturnProduct()) {
                                        purchaseProductReturnDAO.save(return_product, true);
                                        int localId = db.getIdFrom("vendor", Integer.parseInt(return_product.getServer_vendor_id()), false);
                                        purchaseProductReturnDAO.updateVendorLocalId(localId, Long.parseLong(return_product.getServer_vendor_id()));
                                        localId = db.getIdFrom("vendor_purchase", Integer.parseInt(return_product.getServer_purchase_id()), false);
                                        purchaseProductReturnDAO.updatePurchaseLocalId(localId, Long.parseLong(return_product.getServer_purchase_id()));
                                        localId = db.getIdFrom("product", Integer.parseInt(return_product.getServer_purchase_product_id()), false);
                                        purchaseProductReturnDAO.updateProductLocalId(localId, Long.parseLong(return_product.getServer_purchase_product_id()));
                                        // As with sale returns, the shop keeper local id comes
                                        // from getIdFromOnlyForShopKeeper.
                                        localId = db.getIdFromOnlyForShopKeeper("shop_keeper", Integer.parseInt(return_product.getShop_id()), false);
                                        purchaseProductReturnDAO.updateShopLocalId(localId, Long.parseLong(return_product.getShop_id()));
                                    }
                                }
                            }
                        }

                        // Outstanding receipts and payments, then the accounting tables, are
                        // stored as flat lists with no id patching, and each null or empty list is
                        // skipped.
                        List<ReceiptData> receipts_object = syncData.getReceipts_object();
                        if (receipts_object != null && receipts_object.size() > 0) {
                            for (int i = 0; i < receipts_object.size(); i++) {
                                receiptDAO.save(receipts_object.get(i));
                            }
                        }
                        List<PaymentData> payments_object = syncData.getPayments_object();
                        if (payments_object != null && payments_object.size() > 0) {
                            for (int i = 0; i < payments_object.size(); i++) {
                                paymentDAO.save(payments_object.get(i));
                            }
                        }
                        // Account groups are saved before accounts, and both before the accounting
                        // payments, receipts and journals.
                        List<AccountGroup> account_groups_object = syncData.getAccount_groups_object();
                        if (account_groups_object != null && account_groups_object.size() > 0) {
                            for (int i = 0; i < account_groups_object.size(); i++) {
                                accountGroupDAO.save(account_groups_object.get(i));
                            }
                        }
                        List<AccountMaster> accounts_object = syncData.getAccounts_object();
                        if (accounts_object != null && accounts_object.size() > 0) {
                            for (int i = 0; i < accounts_object.size(); i++) {
                                accountMasterDAO.save(accounts_object.get(i));
                            }
                        }
                        List<AccountPaymentData> accounting_payments_object = syncData.getAccounting_payments_object();
                        if (accounting_payments_object != null && accounting_payments_object.size() > 0) {
                            for (int i = 0; i < accounting_payments_object.size(); i++) {
                                accountPaymentDAO.save(accounting_payments_object.get(i));
                            }
                        }
                        List<AccountReceiptData> accounting_receipts_object = syncData.getAccounting_receipts_object();
                        if (accounting_receipts_object != null && accounting_receipts_object.size() > 0) {
                            for (int i = 0; i < accounting_receipts_object.size(); i++) {
                                accountReceiptDAO.save(accounting_receipts_object.get(i));
                            }
                        }

                        // Each journal is saved first so that its local id can be stamped on its
                        // account lines.
                        List<AccountJournalData> journals = syncData.getJournals();
                        if (journals != null && journals.size() > 0) {
                            for (int i = 0; i < journals.size(); i++) {
                                long localJournalID = accountJournalEntryDAO.save(journals.get(i));

                                List<AccountJournalAccountData> accountdata = journals.get(i).getAccountdata();
                                if (accountdata != null && accountdata.size() > 0) {
                                    for (int j = 0; j < accountdata.size(); j++) {
                                        // Both ids are set as strings: a journal saved at local id
                                        // 12 with voucher number 7 gives every one of its lines
                                        // localJournalID "12" and id "7".
                                        accountdata.get(j).setLocalJournalID(localJournalID + "");
                                        accountdata.get(j).setId(journals.get(i).getVoucher_number() + "");
                                        accountJournalEntryAccountDAO.save(accountdata.get(j));
                                    }
                                }

                            }
                        }

                        // Sales orders and then purchase orders are saved header first, followed
                        // by each of their product lines, with no local id patching here.
                        List<SalesOrderData> salesOrderData = syncData.getSalesOrderData();
                        if (salesOrderData != null && salesOrderData.size() > 0) {
                            for (int i = 0; i < salesOrderData.size(); i++) {
                                salesOrderDAO.save(salesOrderData.get(i));
                                List<SalesOrderProductData> salesOrderProductDataList = salesOrderData.get(i).getData();
                                if (salesOrderProductDataList != null && salesOrderProductDataList.size() > 0) {
                                    for (int j = 0; j < salesOrderProductDataList.size(); j++) {
                                        salesOrderProductDAO.save(salesOrderProductDataList.get(j));
                                    }
                                }
                            }
                        }

                        List<PurchaseOrderData> purchaseOrderData = syncData.getPurchaseOrderData();
                        if (purchaseOrderData != null && purchaseOrderData.size() > 0) {
                            for (int i = 0; i < purchaseOrderData.size(); i++) {
                                purchaseOrderDAO.save(purchaseOrderData.get(i));
                                List<PurchaseOrderProductData> purchaseOrderProductDataList = purchaseOrderData.get(i).getData();
                                if (purchaseOrderProductDataList != null && purchaseOrderProductDataList.size() > 0) {
                                    for (int j = 0; j < purchaseOrderProductDataList.size(); j++) {
                                        purchaseOrderProductDAO.save(purchaseOrderProductDataList.get(j));
                                    }
                                }
                            }
                        }


                    }


                }

                // Runs even when syncResult was null: the profile's selected server location is
                // mapped to the local id now present in the location table and written back.
                int selected_location_server_id = myProfileDAO.getSelectedLocationServerID();
                int local_id = locationDAO.getLocalIdServerID(selected_location_server_id);
                myProfileDAO.updateSelectedLocationLocalIDFromServerId(local_id, selected_location_server_id);


                // The login flag is set only after every section above finished without an
                // exception, since any exception jumps past it.
                write("isLoggedIn", "1");
                Intent dashboard = new Intent(SyncService.this, DashboardActivity.class);
                // A Service has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is required
                // to start an activity from it; CLEAR_TASK and CLEAR_TOP leave the dashboard as
                // the only activity in that task.
                dashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(dashboard);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Runs on the main thread after doInBackground, with message null because doInBackground
         * returns null on every path.
         */
        @Override
        protected void onPostExecute(final String message) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            Log.d(TAG, "================== onPostExecute syncing completed ============");
        }
    }

    /**
     * Incremental pull: sends the stored lastSyncTime, shop keeper id, user id and token, then
     * handles the answer in the Retrofit callback. On status "1" the new time is stored and each
     * notification is dispatched through callAPI; status "4" logs the user out; any other status
     * broadcasts a count of 0.
     */
    private void getAllNotification() {
        // On the first pull no lastSyncTime has been written yet, and whatever read returns for
        // the missing key is sent unchanged.
        String timestamp = read("lastSyncTime");
        String shopKeeperID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        String u_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id");
        String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "token_id");
        RetrofitClient.getInterface()
                .getNotificationsByDateTime(timestamp, shopKeeperID,
                        u_id, token_id)
                .enqueue(new Callback<NotificationResult>() {
                    @Override
                    public void onResponse(Call<NotificationResult> call, Response<NotificationResult> response) {

                        NotificationResult result;
                        // body() is null for an unsuccessful HTTP response, so getStatus throws,
                        // the catch below prints it, and neither a broadcast nor a timestamp
                        // update happens.
                        result = response.body();
                        try {
                            if (result.getStatus().equalsIgnoreCase("1")) {
                                // The new sync time is taken when the response arrives and
                                // formatted as yyyy-MM-dd HH:mm:ss in UTC with Locale.US so the
                                // digits stay ASCII; for example 14:05:09 on a device at UTC+5:30
                                // is stored as 08:35:09.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                                String gmtTime = df.format(Calendar.getInstance().getTime());
                                Log.e("Sync Service", "last Sync Time==" + gmtTime);
                                write("lastSyncTime", gmtTime);
                                ArrayList<NotificationMainData> notifications = result.getData();
                                if (notifications != null && notifications.size() > 0) {
                                    try {
                                        for (int i = 0; i < notifications.size(); i++) {
                                            NotificationMainData data = notifications.get(i);
                                            // callAPI only enqueues requests, so this loop ends
                                            // before any record has been fetched.
                                            callAPI(data);
                                        }
                                        // The count is the number of notifications received,
                                        // including types callAPI ignores, and it is sent before
                                        // the enqueued fetches complete, so a receiver cannot take
                                        // it as a sign that the data is stored.
                                        sendBroadcastToSync(notifications.size());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A null or empty list still sends a broadcast, with count 0,
                                    // so listeners learn that the pull finished.
                                    sendBroadcastToSync(0);
                                }
                            } else if (result.getStatus().equalsIgnoreCase("4")) {
                                SmartShopUtil.logoutUser(SyncService.this);
                            } else {
                                sendBroadcastToSync(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResult> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                    }
                });

    }

    /**
     * Broadcasts the count under BROADCAST_SYNC_DATA with the extra "count"; any exception from
     * sending is swallowed.
     */
    private void sendBroadcastToSync(int dataSize) {
        try {
            Intent intent = new Intent(BROADCAST_SYNC_DATA);
            intent.putExtra("count", dataSize);
            sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Routes one notification to the fetch for its type, and types other than the five listed are
     * ignored. data.getData().getId() is the id sent to that fetch, and an exception for one
     * notification is printed here so the loop in getAllNotification goes on with the next.
     */
    private void callAPI(NotificationMainData data) {
        try {
            switch (data.getType()) {
                case 5:
                    //category
                    callGetCategoryAPI(data.getData().getId());
                    break;
                case 6:
                    //subcategory
                    callGetSubCategoryAPI(data.getData().getId());
                    break;
                case 7:
                    //product
                    callGetProductAPI(data.getData().getId());
                    break;
                case 29:
                    //sales order
                    callGetSalesOrderAPI(data.getData().getId());
                    break;
                case 30:
                    //purchase order
                    callGetPurchaseOrderAPI(data.getData().getId());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one category by id and stores only the first element of the answer. Like the other
     * fetches it sends the shop keeper id, user id and token, and status "4" logs the user out.
     */
    private void callGetCategoryAPI(String id) {
        String shopKeeperID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        String u_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_id");
        String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "token_id");
        Call<CategoryObject> call = RetrofitClient.getInterface()
                .getCategoryDataById(id, shopKeeperID, u_id, token_id);
        call.enqueue(new Callback<CategoryObject>() {
            @Override
            public void onResponse(Call<CategoryObject> call, Response<CategoryObject> response) {
                // A null body from an unsuccessful HTTP response makes getStatus throw into the
                // catch, so nothing is stored.
                CategoryObject object = response.body();
                try {
                    if (object.getStatus().equalsIgnoreCase("1")) {
                        if (object.getData() != null && object.getData().size() > 0) {
                            // Updates the local row that matches the server id, or saves the
                            // category when the device does not hold it yet; its sub categories and
                            // products pulled before it (the answers come in any order) then link to it.
                            if (categotyDAO.checkCategoryId(object.getData().get(0).getId())) {
                                categotyDAO.updateWithServerID(object.getData().get(0));
                            } else {
                                // The array binds in order to the two placeholders, the new local
                                // id from save and then the server id, so a category saved as
                                // local id 9 for server id "31" sets cat_local_id 9 on every sub
                                // category and product row whose cat_server_id is "31".
                                Object[] ids = {categotyDAO.save(object.getData().get(0), true), object.getData().get(0).getId()};
                                db.getWritableDatabase().execSQL("UPDATE shop_sub_category SET cat_local_id = ? WHERE cat_server_id = ?", ids);
                                db.getWritableDatabase().execSQL("UPDATE product SET cat_local_id = ? WHERE cat_server_id = ?", ids);
                            }
                        }

                    } else if (object.getStatus().equalsIgnoreCase("4")) {
                        SmartShopUtil.logoutUser(SyncService.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoryObject> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * Fetches one sub category by id, with the same request fields and status handling as the
     * category fetch.
     */
    private void callGetSubCategoryAPI(String id) {
        try {
            String shopKeeperID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String u_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "user_id");
            String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "token_id");
            Call<SubcategoryObject> call = RetrofitClient.getInterface()
                    .getSubCategoryDataById(id, shopKeeperID, u_id, token_id);
            call.enqueue(new Callback<SubcategoryObject>() {
                @Override
                public void onResponse(Call<SubcategoryObject> call, Response<SubcategoryObject> response) {
                    SubcategoryObject object = response.body();
                    try {
                        if (object.getStatus().equalsIgnoreCase("1")) {
                            if (object.getData() != null && object.getData().size() > 0) {
                                // Saves the sub category, linked to its category's local row, when no row was updated;
                                // its products pulled before it then link to it.
                                if (subCategotyDAO.updateWithServerId(object.getData().get(0)) == 0) {
                                    // getParentId is parsed as the parent category's server id and
                                    // mapped through getIdFrom to the local category row, which is
                                    // passed to save as the parent; the array then binds the new
                                    // local id and the server id for the product update.
                                    Object[] ids = {subCategotyDAO.save(object.getData().get(0), true, db.getIdFrom("shop_category", Integer.parseInt(object.getData().get(0).getParentId()), false)),
                                            object.getData().get(0).getId()};
                                    db.getWritableDatabase().execSQL("UPDATE product SET sub_cat_local_id = ? WHERE sub_cat_server_id = ?", ids);
                                }
                            }

                        } else if (object.getStatus().equalsIgnoreCase("4")) {
                            SmartShopUtil.logoutUser(SyncService.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SubcategoryObject> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one product by id and stores only the first element of the answer, updating by
     * server id or saving a new row.
     */
    private void callGetProductAPI(String id) {
        try {
            String shopKeeperID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String u_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "user_id");
            String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "token_id");
            Call<ProductResult> call = RetrofitClient.getInterface()
                    .getProductDataById(id, shopKeeperID, u_id, token_id);
            call.enqueue(new Callback<ProductResult>() {
                @Override
                public void onResponse(Call<ProductResult> call, Response<ProductResult> response) {
                    ProductResult result = response.body();
                    try {
                        if (result.getStatus().equalsIgnoreCase("1")) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Saves the product, linked to its category and sub category local rows, when no row was updated.
                                if (productDAO.updateByServerID(result.getData().get(0)) == 0) {
                                    // A non-numeric category or sub category id throws
                                    // NumberFormatException here, the product is not saved, and
                                    // the catch below prints the exception.
                                    productDAO.save(result.getData().get(0), true, db.getIdFrom("shop_category", Integer.parseInt(result.getData().get(0).getCategoryId()), false),
                                            db.getIdFrom("shop_sub_category", Integer.parseInt(result.getData().get(0).getSubCategoryId()), false));
                                }
                            }

                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            SmartShopUtil.logoutUser(SyncService.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ProductResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one sales order by id and passes the header and then each product line to
     * saveWithUpdate; only the first order in the answer is used.
     */
    private void callGetSalesOrderAPI(String id) {
        try {
            String shopKeeperID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String u_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "user_id");
            String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "token_id");
            Call<SalesOrderResult> call = RetrofitClient.getInterface()
                    .getSalesOrderData(id, shopKeeperID, u_id, token_id);
            call.enqueue(new Callback<SalesOrderResult>() {
                @Override
                public void onResponse(Call<SalesOrderResult> call, Response<SalesOrderResult> response) {
                    SalesOrderResult result = response.body();
                    try {
                        if (result.getStatus().equalsIgnoreCase("1")) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                List<SalesOrderData> salesOrderData = result.getData();
                                SalesOrderData salesOrderData1 = salesOrderData.get(0);
                                salesOrderDAO.saveWithUpdate(salesOrderData1);
                                List<SalesOrderProductData> data = salesOrderData1.getData();
                                if (data != null && data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        salesOrderProductDAO.saveWithUpdate(data.get(i));
                                    }
                                }
                            }

                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            SmartShopUtil.logoutUser(SyncService.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SalesOrderResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Purchase order counterpart of callGetSalesOrderAPI, with the same order of writes and the
     * same status handling.
     */
    private void callGetPurchaseOrderAPI(String id) {
        try {
            String shopKeeperID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
            String u_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "user_id");
            String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(SyncService.this, "token_id");
            Call<PurchaseOrderResult> call = RetrofitClient.getInterface()
                    .getPurchaseOrderData(id, shopKeeperID, u_id, token_id);
            call.enqueue(new Callback<PurchaseOrderResult>() {
                @Override
                public void onResponse(Call<PurchaseOrderResult> call, Response<PurchaseOrderResult> response) {
                    PurchaseOrderResult result = response.body();
                    try {
                        if (result.getStatus().equalsIgnoreCase("1")) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                List<PurchaseOrderData> purchaseOrderData = result.getData();
                                PurchaseOrderData purchaseOrderData1 = purchaseOrderData.get(0);
                                purchaseOrderDAO.saveWithUpdate(purchaseOrderData1);
                                List<PurchaseOrderProductData> data = purchaseOrderData1.getData();
                                if (data != null && data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        purchaseOrderProductDAO.saveWithUpdate(data.get(i));
                                    }
                                }
                            }

                        } else if (result.getStatus().equalsIgnoreCase("4")) {
                            SmartShopUtil.logoutUser(SyncService.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<PurchaseOrderResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a short toast with the service as its context.
     */
    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores a boolean setting through SmartShopUtil under the given key.
     */
    protected void write(String key, boolean value) {
        SmartShopUtil.WriteSharePrefrenceForSettings(this, key, value);
    }

    /**
     * Reads a setting as a String; getAllNotification uses it for lastSyncTime.
     */
    protected String read(String key) {
        return SmartShopUtil.ReadSharePrefrenceSettingsString(this, key);
    }

    /**
     * String overload used for every setting the sync writes, including the "1" login flag and the
     * UTC lastSyncTime.
     */
    protected void write(String key, String value) {
        SmartShopUtil.WriteSharePrefrenceForSettings(this, key, value);
    }


}
