/*
 * Downloads the signed-in shop's data from the server and copies it into the local database and
 * shared preferences, then opens the dashboard. onCreate builds one DAO per table and then calls
 * download_data_after_login, which enqueues a single request with the stored shop, user, location
 * and token ids. On status "1" the callback opens the database and starts the
 * saveSyncDataInLocalDb task, whose doInBackground saves settings first and then inserts records,
 * parents before children, turning server ids into local row ids through DAO and DatabaseHelper
 * lookups. The dashboard starts only when every step finishes without an exception; otherwise
 * onPostExecute shows "Sync failed" and this screen stays open.
 */
package com.dratatia.common;

import DB.DatabaseHelper;
import DB.SmartShopDBDAO;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.List;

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
import model.OfferCategories;
import model.OfferCustomer;
import model.PaymentData;
import model.Product;
import model.PurchaseModel;
import model.PurchaseOrderData;
import model.PurchaseOrderProductData;
import model.PurchaseProductModel;
import model.PurchaseProductReturnModel;
import model.ReceiptData;
import model.SalesOrderData;
import model.SalesOrderProductData;
import model.SettingObject;
import model.SubCategory;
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
 * Holds the DAOs that both the request callback and the inner task use. They are created in
 * onCreate before the request is sent, so both can read them without a null check.
 */
public class SyncActivity extends BaseActivity {

    /**
     * Built from getClass().getSimpleName(), so for this class every log line below is tagged
     * "SyncActivity".
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Reads the shop keeper id for the request and serves the getIdFrom lookups that map a server
     * id in a given table to its local row id during the sales and purchase inserts.
     */
    DatabaseHelper db;
    CustomerSaleDAO customerSaleDAO;
    CustomerSaleProductDAO customerSaleProductDAO;
    CustomerSaleReturnDAO customerSaleReturnDAO;
    JSONObject json;
    String outPut;
    InputStream is;
    /**
     * Opened in onResponse just before the insert task starts; it is not opened anywhere else in
     * this class.
     */
    SmartShopDBDAO smartShopDBDAO;
    private ShopKeeperDAO shopKeeperDAO;
    private CategotyDAO categotyDAO;
    private BankAccountDAO bankAccountDAO;
    private SubCategotyDAO subCategotyDAO;
    private ProductDAO productDAO;
    private CustomerDAO customerDAO;
    private UserDAO userDAO;
    private LocationDAO locationDAO;
    private BonusOfferDAO bonusOfferDAO;
    private CustomOfferDAO customOfferDAO;
    private FlatDiscountOfferDAO flatDiscountOfferDAO;
    private AmountDAO amountDAO;
    private VendorDAO vendorDAO;
    OfflineMasterDAO offlineMasterDAO;
    NotificationDAO notificationDAO;
    private OfferCustomerDAO offerCustomerDAO;
    private OfferCategoryDAO offerCategoryDAO;
    private MyProfileDAO myProfileDAO;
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
     * Bound by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // feature requests once content has been added.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sync);
        // Binding has to follow setContentView, since ButterKnife looks up the annotated views in
        // the layout that has just been inflated.
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        // Database and other initializations
        db = new DatabaseHelper(this);
        // Each DAO gets this activity as its context. All of them must exist before
        // download_data_after_login runs, because its callback and the insert task use them with
        // no null checks.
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
        myProfileDAO= new MyProfileDAO(this);
        vendorDAO= new VendorDAO(this);
        purchaseDAO= new PurchaseDAO(this);
        purchaseProductDAO= new PurchaseProductDAO(this);
        purchaseProductReturnDAO= new PurchaseProductReturnDAO(this);
        receiptDAO= new ReceiptDAO(this);
        paymentDAO= new PaymentDAO(this);

        accountGroupDAO= new AccountGroupDAO(this);
        accountMasterDAO= new AccountMasterDAO(this);
        accountPaymentDAO= new AccountPaymentDAO(this);
        accountReceiptDAO= new AccountReceiptDAO(this);
        accountJournalEntryDAO= new AccountJournalEntryDAO(this);
        accountJournalEntryAccountDAO= new AccountJournalEntryAccountDAO(this);


        // Sales order and purchase order DAOs, used only by the last two insert sections of the
        // task.
        salesOrderDAO = new SalesOrderDAO(this);
        salesOrderProductDAO = new SalesOrderProductDAO(this);
        purchaseOrderDAO = new PurchaseOrderDAO(this);
        purchaseOrderProductDAO = new PurchaseOrderProductDAO(this);


        // Called last so the request is sent only after every DAO above has been constructed.
        download_data_after_login();

    }

    /**
     * download all offline data during login
     */
    public void download_data_after_login() {
        // The shop id comes from the id column of the shop_keeper table; the other three values
        // come from preferences through the inherited read method.
        String shop_id = db.getSingleColumnShopKeeper("id", "shop_keeper");
        String user_id = read("user_id");
        String location_id = read("selected_location_id");
        String tokenID = read("token_id");
        // All four values go to the server as they are read, so a missing preference is sent as
        // whatever read returns for it.
        Call<SyncResult> call = RetrofitClient.getInterface().getUserDataAfterLogin(shop_id, user_id, location_id,tokenID);
        // enqueue returns at once; Retrofit delivers onResponse and onFailure on the Android main
        // thread. That is why toast can be called directly there, and why the long insert work is
        // handed to an AsyncTask.
        call.enqueue(new Callback<SyncResult>() {
            @Override
            public void onResponse(Call<SyncResult> call, Response<SyncResult> response) {
                try {
                    // body() is null for a non-2xx response. getStatus() then throws a
                    // NullPointerException, which the outer catch turns into a "Sync failed"
                    // toast.
                    SyncResult syncResult = response.body();
                    // Status is compared as a string, ignoring case. Only "1" starts the local
                    // save, "4" shows the message and logs out, and "2" or any other value only
                    // shows the server message.
                    if (syncResult.getStatus().equalsIgnoreCase("1")) {
                        // Opened on the main thread before the task starts, so it has already been
                        // called by the time the background inserts begin.
                        smartShopDBDAO.open();
                        try {
                            // The task is an inner class, so besides the activity passed here it
                            // also uses the activity's DAOs, write and TAG directly.
                            new saveSyncDataInLocalDb(SyncActivity.this, syncResult).execute();
                        } catch (Exception e) {
                            // Only logs: if the task cannot be created or started, no toast
                            // appears and the user stays on this screen.
                            Log.v(TAG, "ProJarr Exception: " + e);
                        }
                    } else if (syncResult.getStatus().equalsIgnoreCase("4")) {
                        toast(syncResult.getMessage());
                        // Runs after the toast is queued, so the server message is still shown
                        // while logout proceeds.
                        SmartShopUtil.logout(SyncActivity.this);
                    } else if (syncResult.getStatus().equalsIgnoreCase("2")) {
                        // Has the same effect as the final else branch: the message is shown and
                        // nothing else happens.
                        toast(syncResult.getMessage());
                    } else {
                        toast(syncResult.getMessage());
                    }
                } catch (Exception e) {
                    // Catches anything thrown in the branches above, such as a null body or a null
                    // status, and reports it the same way as a network failure.
                    Log.e(TAG, "Exception: "+e.getMessage(), e.getCause());
                    toast("Sync failed");
                }
            }
            @Override
            public void onFailure(Call<SyncResult> call, Throwable t) {
                // Called when the request could not be sent or its response could not be read. No
                // data is saved and the user stays here.
                Log.e(TAG, "onFailure: "+t.getMessage(), t);
                toast("Sync failed");
            }
        });
    }

    /**
     * Async task to insert all downloaded data into local database
     */
    public class saveSyncDataInLocalDb extends AsyncTask<Void, String, String> {

        /**
         * The whole response is kept and unpacked in doInBackground, which checks it and its data
         * for null before using them.
         */
        SyncResult syncResult;
        private final WeakReference<Activity> activityWeakRef;
        List<NameValuePair> params;

        /**
         * Stores the result without checking it; a null result skips every insert but still
         * reaches the location update and the dashboard.
         */
        public saveSyncDataInLocalDb(Activity activity, SyncResult syncResult) {
            this.activityWeakRef = new WeakReference<Activity>(activity);
            this.syncResult = syncResult;
        }

        /**
         * Runs on a worker thread. It returns null when everything succeeds and "Sync failed" when
         * any exception escapes, and onPostExecute reads that value.
         */
        @Override
        protected String doInBackground(Void... params) {
            Log.d(TAG, "================== doInBackground syncing start ============");

            // One try block covers every section. The first exception stops all the sections after
            // it, and rows already saved by earlier sections are not removed here.
            try {
                if (syncResult != null) {
                    SyncData dataObject = syncResult.getData();

                    // A null data object skips every insert section but still falls through to the
                    // selected location update and the dashboard start below.
                    if (dataObject != null) {
                        SettingObject settingObject = dataObject.getSettingObject();
                        if (settingObject != null) {
                            // The settings row is updated before any preference is written, so a
                            // failure in the later parsing still leaves this update in place.
                            shopKeeperDAO.update(settingObject, "1");
                            // insertng all settings to shared pref
                            write("id", settingObject.getId());
                            write("shop_id", settingObject.getShopId());
                            write("user_type", settingObject.getUser_type());
                            write("str_like_to_disp_pro_cat",
                                    settingObject.getProductCategory());
                            write("str_like_to_disp_products",
                                    settingObject.getIsProductDisplayed());
                            write("str_has_multi_location", settingObject.getHasMultiLocations());
                            write("str_has_multi_shop", settingObject.getHasMultiUsers());
                            write("shop_location_id", settingObject.getLocationId());
                            write("str_like_to_manage_inventory", settingObject.getIsManageInventory());
                            write("str_like_to_check_product_quantity", settingObject.getIsQtyAvailable());
                            write("email", settingObject.getEmail());

                            // multi loyalty settings
                            write("str_give_points_dur_registration", settingObject.getCustomerDefaultPointsFlag());
                            write("default_point", settingObject.getCustomerDefaultPoints());

                            // The prefix and the feature flags below are copied one to one from
                            // the settings object with no checks.
                            write("shop_prefix", settingObject.getShopPrefix());
                            write("is_using_outstanding", settingObject.getIs_using_outstanding());

                            write("is_using_financial_accounting",
                                    settingObject.getIs_using_financial_accounting());

                            write("is_using_sales_order",
                                    settingObject.getIs_using_sales_order());

                            write("is_using_purchase_order",
                                    settingObject.getIs_using_purchase_order());
                            write("is_using_sfa_integaration",
                                    settingObject.getIs_using_sfa_integaration());
                            write("supersales_company_id",
                                    settingObject.getSupersales_company_id());
                            write("supersales_customer_mobile",
                                    settingObject.getSupersales_customer_mobile());

                            // Accounting limits and the default account names below are also
                            // copied one to one.
                            write("max_journal_accounts",
                                    settingObject.getMax_journal_accounts());
                            write("financial_month",
                                    settingObject.getFinancial_month());

                            write("sales_account_name",
                                    settingObject.getSales_account_name());
                            write("sales_cgst_account_name",
                                    settingObject.getSales_cgst_account_name());
                            write("sales_sgst_account_name",
                                    settingObject.getSales_sgst_account_name());
                            write("sales_discount_account_name",
                                    settingObject.getSales_discount_account_name());
                            write("purchase_account_name",
                                    settingObject.getPurchase_account_name());
                            write("purchase_cgst_account_name",
                                    settingObject.getPurchase_cgst_account_name());
                            write("purchase_sgst_account_name",
                                    settingObject.getPurchase_sgst_account_name());
                            write("purchase_discount_account_name",
                                    settingObject.getPurchase_discount_account_name());

                            // The three strings read here, together with getRsForRedemption, feed
                            // the two rates below. Each goes through Double.parseDouble, which
                            // throws on null or non-numeric text and so aborts the whole sync.
                            String pointsForSale = settingObject.getPointsForSale();
                            String rsForSale = settingObject.getRsForSale();
                            String pointsForRedemption = settingObject.getPointsForRedemption();
                            Double calForPoints;
                            // Currency per point redeemed: for example RsForRedemption "50" and
                            // pointsForRedemption "100" give 50 / 100 = 0.5. A "0" divisor does
                            // not throw; it yields Infinity, or NaN when both are zero.
                            Double redemPointCalVal = Double.parseDouble(settingObject.getRsForRedemption()) / Double.parseDouble(pointsForRedemption);
                            // Points earned per unit of currency: for example pointsForSale "10"
                            // and rsForSale "100" give 10 / 100 = 0.1, which is stored below as
                            // the string "0.1".
                            calForPoints = Double.parseDouble(pointsForSale) / Double.parseDouble(rsForSale);
                            Log.v(TAG, "===========LOGIN pointsForSaleVal: " + calForPoints);
                            // The rates are stored through SmartShopUtil's settings writer rather
                            // than write, as text from String.valueOf.
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncActivity.this, "pointsForSaleVal", String.valueOf(calForPoints));
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncActivity.this, "redemPointCalVal", String.valueOf(redemPointCalVal));
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncActivity.this, "min_points_for_redem", settingObject.getMinPointsForRed());

                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncActivity.this, "country_id", settingObject.getCountryId());
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncActivity.this, "is_default_category_loaded", settingObject.getIsDefaultCategoryLoaded());
                            SmartShopUtil.WriteSharePrefrenceForSettings(SyncActivity.this, "is_phone_activated", settingObject.getIsPhoneActivated());

                            // These two opening balance values are written with the application
                            // context instead of the activity; the value is stored unchanged
                            // either way.
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(),"cash_opening_balance",settingObject.getCash_opening_balance());
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "cash_opening_balance_date", settingObject.getCash_opening_balance_date());

                        }

                        // Bank accounts are saved one by one as received, with no id mapping; a
                        // null or empty list skips this section.
                        List<BankAccountObject> bankAccountObjectList = dataObject.getBank_accounts_object();
                        if (bankAccountObjectList != null && bankAccountObjectList.size() > 0) {
                            for (int i = 0; i < bankAccountObjectList.size(); i++) {
                                bankAccountDAO.save(bankAccountObjectList.get(i));
                            }
                        }

                        // inserting categories, sub categories and products
                        List<Category> categoryList = dataObject.getCategoryList();
                        // The category tree is walked depth first. Each category's local id
                        // becomes the parent for its sub categories, and each product gets both
                        // its category's and its sub category's local ids.
                        if (categoryList != null && categoryList.size() > 0) {
                            long category_localID = 0;
                            long sub_category_localID = 0;
                            for (int i = 0; i < categoryList.size(); i++) {
                                // save returns the new local row id, and the nested loops pass it
                                // on as the parent id for the children saved under this category.
                                category_localID = categotyDAO.save(categoryList.get(i), true);

                                // inserting sub categories
                                List<SubCategory> SubCatList = categoryList.get(i).getSubCategoryList();

                                if (SubCatList != null && SubCatList.size() > 0) {
                                    for (int j = 0; j < SubCatList.size(); j++) {
                                        // The sub category is saved under the category local id
                                        // returned just above, and its own returned id becomes the
                                        // parent for its products.
                                        sub_category_localID = subCategotyDAO.save(SubCatList.get(j),
                                                true, category_localID);

                                        // inserting products
                                        List<Product> productList = SubCatList.get(j).getProductList();
                                        if (productList != null && productList.size() > 0) {
                                            for (int k = 0; k < productList.size(); k++) {
                                                // The product gets the local ids of the category and
                                                // sub category saved in the enclosing loops, so
                                                // server ids are not needed to link it.
                                                productDAO.save(productList.get(k), true, category_localID, sub_category_localID);
                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // inserting master product sub categories and products

                        List<Category> mastercategoryList = dataObject.getProductMasterList();
                        // Unlike the list above, master entries are only inserted when they are
                        // missing. A category, sub category or product whose server id already
                        // exists locally is skipped, so running the sync again does not duplicate
                        // them.
                        if (mastercategoryList != null && mastercategoryList.size() > 0) {
                            // Declared outside the category loop, so its value carries over from
                            // one category to the next until a new sub category or product lookup
                            // replaces it.
                            long sub_category_localID = 0;
                            for (int i = 0; i < mastercategoryList.size(); i++) {
                                // stays 0 when the category already exists locally
                                long category_localID = 0;
                                // True when a category with this server id is already stored; in
                                // that case nothing is saved for the category itself.
                                boolean ind = categotyDAO.checkCategoryId(mastercategoryList.get(i).getId());
                                if (!ind) {
                                    category_localID = categotyDAO.save(mastercategoryList.get(i), true);
                                }

                                // inserting sub categories
                                List<SubCategory> SubCatList = mastercategoryList.get(i).getSubCategoryList();

                                if (SubCatList != null && SubCatList.size() > 0) {
                                    for (int j = 0; j < SubCatList.size(); j++) {
                                        // Sub categories are checked one by one, so a new sub
                                        // category can be added under a category that already
                                        // existed.
                                        boolean subcatind = subCategotyDAO.checkSubCategoryId(SubCatList.get(j).getId());
                                        if (!subcatind) {
                                            // The category's local id is looked up by its server
                                            // id, as it stays 0 when the category already existed
                                            // and a product lookup below may have replaced it. When
                                            // the sub category already exists,
                                            // sub_category_localID keeps whatever value it last
                                            // held.
                                            category_localID = SmartShopUtil.getDB(SyncActivity.this).getIdFrom("shop_category", Integer.parseInt(mastercategoryList.get(i).getId()), false);
                                            sub_category_localID = subCategotyDAO.save(SubCatList.get(j),
                                                    true, category_localID);
                                        }

                                        // inserting products
                                        List<Product> productList = SubCatList.get(j).getProductList();
                                        // Products are checked even when their sub category
                                        // already existed, because they are checked by their own
                                        // product id.
                                        if (productList != null && productList.size() > 0) {
                                            for (int k = 0; k < productList.size(); k++) {
                                                boolean productind = productDAO.checkProductId(productList.get(k).getProductId());
                                                if (!productind) {
                                                    // A missing product takes its local parent ids from
                                                    // lookups on its own category and sub category ids
                                                    // rather than from the loop variables.
                                                    // Integer.parseInt throws on a non-numeric id, which
                                                    // aborts the sync.
                                                    int catid = Integer.parseInt(productList.get(k).getCategoryId());
                                                    category_localID = SmartShopUtil.getDB(SyncActivity.this).getIdFrom("shop_category", catid, false);
                                                    int subcatid = Integer.parseInt(productList.get(k).getSubCategoryId());
                                                    sub_category_localID = SmartShopUtil.getDB(SyncActivity.this).getIdFrom("shop_sub_category", subcatid, false);
                                                    // Both parent ids were looked up just before, so the
                                                    // product points at rows that are stored whatever
                                                    // the outcome of the category and sub category
                                                    // checks above.
                                                    productDAO.save(productList.get(k), true, category_localID, sub_category_localID);
                                                    Log.d(TAG, productList.get(k).getName() + " added as a master product");
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // inserting customers
                        CustomerObject customerObject = dataObject.getCustomerObject();
                        // Customers are saved before offers and sales, because those sections look
                        // up customer local ids from server ids and need the rows to be present.
                        if (customerObject != null) {
                            List<Customer> customerList = customerObject.getData();
                            if (customerList != null && customerList.size() > 0) {
                                for (int i = 0; i < customerList.size(); i++) {
                                    customerDAO.save(customerList.get(i));
                                }
                            }
                        }

                        // inserting locations
                        LocationObject locationsObject = dataObject.getLocationObject();
                        if (locationsObject != null) {
                            List<Locations> locationsList = locationsObject.getData();
                            if (locationsList != null && locationsList.size() > 0) {
                                // The counter assumes the nth location saved in this loop gets
                                // local id n. For server ids [7, 12] with the profile's selected
                                // server location 12, the profile gets local id 2.
                                int local_id = 1;
                                for (int i = 0; i < locationsList.size(); i++) {
                                    locationDAO.save(locationsList.get(i));
                                    // The profile is read again on every pass, and the location's
                                    // server id is parsed with Integer.parseInt, which throws on a
                                    // non-numeric id.
                                    if(myProfileDAO.getMyProfile().selected_location_server==Integer.parseInt(locationsList.get(i).getId())){
                                        myProfileDAO.updateLocationLocalIDFromServerID(local_id);
                                    }
                                    // Incremented on every pass, whether or not the location
                                    // matched, so that it stays in step with the save order.
                                    ++local_id;
                                }
                            }
                        }

                        // inserting user master
                        UserObject userObject = dataObject.getUserObject();
                        // Users come after locations so that each user's server location id can be
                        // turned into the local id just saved.
                        if (userObject != null) {
                            List<User> userList = userObject.getData();
                            if (userList != null && userList.size() > 0) {
                                for (int i = 0; i < userList.size(); i++) {
                                    User user= userList.get(i);
                                    // The mapped local location id is set on the user before
                                    // saving, so the stored user row carries both location ids.
                                    int local_location_id= locationDAO.getLocalIdFromServerIDForProfile(user.getLocation_id());
                                    user.setLocation_local_id(local_location_id);
                                    userDAO.save(user);
                                }
                            }
                        }

                        // inserting bonus offer
                        BonusOfferObject bonusOfferObject = dataObject.getBonusOfferObject();
                        // Each bonus offer is saved first, and its returned local id is stamped on
                        // its amounts, customers and categories together with the offer's server
                        // id.
                        if (bonusOfferObject != null) {
                            List<BonusOffer> bonusOfferList = bonusOfferObject.getData();
                            if (bonusOfferList != null && bonusOfferList.size() > 0) {
                                for (int i = 0; i < bonusOfferList.size(); i++) {
                                    // The returned id is a long and is cast to int for each child,
                                    // so it is only kept whole while it fits in an int.
                                    long offer_local_id = bonusOfferDAO.save(bonusOfferList.get(i));

                                    // inserting amount details
                                    List<Amount> amountList = bonusOfferList.get(i).getAmountArray();
                                    // Amount rows need no lookup; they only take the two offer ids
                                    // before they are saved.
                                    if (amountList != null && amountList.size() > 0) {
                                        for (int j = 0; j < amountList.size(); j++) {
                                            Amount amount = amountList.get(j);
                                            amount.setOffer_local_id((int) offer_local_id);
                                            amount.setOffer_server_id(bonusOfferList.get(i).getId());
                                            amountDAO.save(amount);
                                        }
                                    }

                                    // inserting offer customers
                                    List<OfferCustomer> offer_customer_id_array = bonusOfferList.get(i).getCustomerIdsArray();
                                    // For each offer customer the customer's local id is looked up
                                    // from its server id, which is why customers are inserted
                                    // earlier.
                                    if (offer_customer_id_array != null && offer_customer_id_array.size() > 0) {
                                        for (int j = 0; j < offer_customer_id_array.size(); j++) {
                                            OfferCustomer offerCustomer = offer_customer_id_array.get(j);
                                            offerCustomer.setOffer_local_id((int) offer_local_id);
                                            offerCustomer.setOffer_server_id(bonusOfferList.get(i).getId());

                                            // setting original customer ID for offer customer
                                            try {
                                                // If this lookup throws, the error is logged, the
                                                // local customer id is left as it was, and the offer
                                                // customer is still saved.
                                                offerCustomer.setCustomer_local_id(customerDAO.getCustomerLocalIDfromServerID(offerCustomer.getCustomerId()));
                                            } catch (Exception e) {
                                                Log.e(TAG, "doInBackground: ", e.getCause());
                                            }

                                            // The table name is passed in, so the same DAO serves
                                            // the bonus, discount and custom offer customer
                                            // tables.
                                            offerCustomerDAO.save(offerCustomer, "bonus_offer_customer");
                                        }
                                    }

                                    // inserting offer customer categories details
                                    List<OfferCategories> offerCategoriesList = bonusOfferList.get(i).getCategoryIdsArray();
                                    if (offerCategoriesList != null && offerCategoriesList.size() > 0) {
                                        for (int j = 0; j < offerCategoriesList.size(); j++) {
                                            // The category lookup for offer categories has no try
                                            // block of its own, so an exception there aborts the
                                            // sync instead of being skipped.
                                            OfferCategories offerCategories = offerCategoriesList.get(j);
                                            offerCategories.setOffer_local_id((int) offer_local_id);
                                            offerCategories.setOffer_server_id(bonusOfferList.get(i).getId());

                                            // setting original category ID for offer category
                                            offerCategories.setCategory_local_id(categotyDAO.getOfferCategoriesLocalIDfromServerID(offerCategories.getCategory_id()));
                                            offerCategoryDAO.save(offerCategories, "bonus_offer_category");
                                        }
                                    }
                                }
                            }
                        }

                        //inserting flat offer
                        FlatDiscountOfferObject flatDiscountOfferObject = dataObject.getFlatDiscountOfferObject();
                        // Flat discount offers follow the bonus offer pattern without amount rows,
                        // writing to the discount_offer_customer and discount_offer_category
                        // tables.
                        if (flatDiscountOfferObject != null) {
                            List<FlatDiscountOffer> flatDiscountOfferList = flatDiscountOfferObject.getData();
                            if (flatDiscountOfferList != null && flatDiscountOfferList.size() > 0) {
                                for (int i = 0; i < flatDiscountOfferList.size(); i++) {
                                    // The returned local id is cast to int and stamped on each
                                    // customer and category row of this offer, as in the bonus
                                    // section.
                                    long offer_local_id = flatDiscountOfferDAO.save(flatDiscountOfferList.get(i));

                                    // The customer lookup here is wrapped in its own try block, so
                                    // a failed lookup still saves the row with no local customer
                                    // id.
                                    List<OfferCustomer> offer_customer_id_array = flatDiscountOfferList.get(i).getCustomerIdsArray();
                                    if (offer_customer_id_array != null && offer_customer_id_array.size() > 0) {
                                        for (int j = 0; j < offer_customer_id_array.size(); j++) {
                                            OfferCustomer offerCustomer = offer_customer_id_array.get(j);
                                            offerCustomer.setOffer_local_id((int) offer_local_id);
                                            offerCustomer.setOffer_server_id(flatDiscountOfferList.get(i).getId());

                                            // setting original customer ID for offer customer
                                            try {
                                                offerCustomer.setCustomer_local_id(customerDAO.getCustomerLocalIDfromServerID(offerCustomer.getCustomerId()));
                                            } catch (Exception e) {
                                                Log.e(TAG, "doInBackground: ", e.getCause());
                                            }

                                            offerCustomerDAO.save(offerCustomer, "discount_offer_customer");
                                        }
                                    }

                                    // inserting offer customer categories details
                                    List<OfferCategories> offerCategoriesList = flatDiscountOfferList.get(i).getCategoryIdsArray();
                                    // As in the bonus section, each category row gets both offer
                                    // ids and a looked-up local category id before it is saved.
                                    if (offerCategoriesList != null && offerCategoriesList.size() > 0) {
                                        for (int j = 0; j < offerCategoriesList.size(); j++) {
                                            OfferCategories offerCategories = offerCategoriesList.get(j);
                                            offerCategories.setOffer_local_id((int) offer_local_id);
                                            offerCategories.setOffer_server_id(flatDiscountOfferList.get(i).getId());
                                            // setting original category ID for offer category
                                            offerCategories.setCategory_local_id(categotyDAO.getOfferCategoriesLocalIDfromServerID(offerCategories.getCategory_id()));
                                            offerCategoryDAO.save(offerCategories, "discount_offer_category");
                                        }
                                    }
                                }
                            }
                        }

                        //inserting custom offer details
                        CustomOfferObject customOfferObject = dataObject.getCustomOfferObject();
                        // Custom offers carry only customer rows here; no category rows are saved
                        // for them.
                        if (customOfferObject != null) {
                            List<CustomOffer> customOfferList = customOfferObject.getData();
                            if (customOfferList != null && customOfferList.size() > 0) {
                                for (int i = 0; i < customOfferList.size(); i++) {
                                    // The returned local id is cast to int and written on each of
                                    // this offer's customer rows.
                                    long offer_local_id = customOfferDAO.save(customOfferList.get(i));

                                    List<OfferCustomer> offer_customer_id_array = customOfferList.get(i).getCustomerIdsArray();
                                    if (offer_customer_id_array != null && offer_customer_id_array.size() > 0) {
                                        for (int j = 0; j < offer_customer_id_array.size(); j++) {
                                            OfferCustomer offerCustomer = offer_customer_id_array.get(j);
                                            offerCustomer.setOffer_local_id((int) offer_local_id);
                                            offerCustomer.setOffer_server_id(customOfferList.get(i).getId());


                                            // setting original customer ID for offer customer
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

                        //inserting customers sales data
                        // inserting data from server
                        CustomerSaleObject customerSaleObject = dataObject.getCustomerSaleObject();
                        // The inner lists are iterated without null checks, so a null sales,
                        // product or return list throws and aborts the sync.
                        if (customerSaleObject != null) {
                            List<CustomerSale> customersalesList = customerSaleObject.getData();
                            for (CustomerSale customerSale : customersalesList) {
                                Log.d(TAG, "Customers Sales Id: " + customerSale.payable_amount);
                                // save returns the new local id. The follow-up updates below run
                                // even when it is not positive; only the child rows depend on it.
                                long id = customerSaleDAO.save(customerSale, true);
                                // The invoice id is set in a second step, keyed by the sale's
                                // server id.
                                customerSaleDAO.updateCustomerSaleInvoiceId(Integer.parseInt(customerSale.server_id), customerSale.invoice_id);
                                // The local customer and location ids are found with db.getIdFrom
                                // from the server ids, which is why customers and locations are
                                // saved before this section.
                                customerSaleDAO.updateLocalCustomerIDs(db.getIdFrom("customer", Integer.parseInt(customerSale.server_customer_id), false), Long.parseLong(customerSale.server_customer_id));
                                customerSaleDAO.updateLocalLocationIDs(db.getIdFrom("location", Integer.parseInt(customerSale.server_location_id), false), Long.parseLong(customerSale.server_location_id));


                                // Product and return rows are only saved when the parent sale was
                                // inserted with a positive local id.
                                if (id > 0) {
                                    List<CustomerSaleProduct> customerSaleProductList = customerSale.product;
                                    for (CustomerSaleProduct customerSaleProduct : customerSaleProductList) {
                                        Log.d(TAG, "Customers Sales Product Size: " + customerSaleProduct.quantity);
                                        // Each product row is saved first, then updated five
                                        // times, each time with a local id found by server id in
                                        // the customer, product, shop_category, shop_sub_category
                                        // and customer_sale tables.
                                        customerSaleProductDAO.save(customerSaleProduct);
                                        customerSaleProductDAO.updateLocalCustomerID(db.getIdFrom("customer", Integer.parseInt(customerSaleProduct.server_customer_id), false), Integer.parseInt(customerSale.server_customer_id));
                                        customerSaleProductDAO.updateProductLocalID(db.getIdFrom("product", Integer.parseInt(customerSaleProduct.server_product_id), false), Long.parseLong(customerSaleProduct.server_product_id));
                                        customerSaleProductDAO.updateCatLocalID(db.getIdFrom("shop_category", Integer.parseInt(customerSaleProduct.server_category_id), false), Long.parseLong(customerSaleProduct.server_category_id));
                                        customerSaleProductDAO.updateSubCatLocalID(db.getIdFrom("shop_sub_category", Integer.parseInt(customerSaleProduct.server_sub_category_id), false), Long.parseLong(customerSaleProduct.server_sub_category_id));
                                        // The lookup in customer_sale finds the sale saved above,
                                        // so the product row is linked to its parent's local id.
                                        customerSaleProductDAO.updateSalesLocalID(db.getIdFrom("customer_sale", Integer.parseInt(customerSaleProduct.server_sales_id), false), Long.parseLong(customerSaleProduct.server_sales_id));
                                    }

                                    // Return rows follow the same save-then-update steps,
                                    // resolving the customer, sale, product and shop local ids.
                                    List<CustomerSaleReturn> customerSaleReturnList = customerSale.returnProduct;
                                    for (CustomerSaleReturn r : customerSaleReturnList) {
                                        Log.d(TAG, "doInBackground: ");
                                        customerSaleReturnDAO.save(r);
                                        customerSaleReturnDAO.updateCustLocalId(db.getIdFrom("customer", Integer.parseInt(r.getCustomer_id()), false), Long.parseLong(r.getCustomer_id()));
                                        customerSaleReturnDAO.updateSalesLocalId(db.getIdFrom("customer_sale", Integer.parseInt(r.getSales_id()), false), Long.parseLong(r.getSales_id()));
                                        customerSaleReturnDAO.updateProductLocalId(db.getIdFrom("product", Integer.parseInt(r.getSales_product_id()), false), Long.parseLong(r.getSales_product_id()));
                                        // The shop id goes through the separate
                                        // getIdFromOnlyForShopKeeper lookup on the shop_keeper
                                        // table instead of getIdFrom.
                                        customerSaleReturnDAO.updateShopLocalId(db.getIdFromOnlyForShopKeeper("shop_keeper", Integer.parseInt(r.getShop_id()), false), Long.parseLong(r.getShop_id()));
                                    }

                                }
                            }
                        }
                        //inserting vendor data
                        VendorObject vendorObject = dataObject.getVendorObject();
                        // Vendors are saved before purchases, because the purchase section looks
                        // up vendor local ids from server ids.
                        if (vendorObject != null) {
                            List<Vendor> vendorsList = vendorObject.getData();
                            // A vendor object with a null list throws here and aborts the sync.
                            for (Vendor vendor : vendorsList) {
                                Log.d(TAG, "Vendor name: " + vendor.getName());
                                vendorDAO.save(vendor);
                            }
                        }

                        //inserting purchase data
                        VendorPurchaseObject purchase = dataObject.getPurchaseObject();
                        if (purchase != null) {
                            List<PurchaseModel> purchaseList = purchase.getData();
                            for (PurchaseModel purchaseModel : purchaseList) {
                                // Purchases follow the sales pattern: save, then map vendor and
                                // location ids, and only insert children when the returned id is
                                // positive.
                                long id = purchaseDAO.save(purchaseModel, true);
                                // The vendor and location lookups run even if the purchase was not
                                // inserted, and parseInt throws on a non-numeric id.
                                purchaseDAO.updateLocalVendorID(db.getIdFrom("vendor", Integer.parseInt(purchaseModel.getVendor_id()), false), Integer.parseInt(purchaseModel.getVendor_id()));
                                purchaseDAO.updateLocalLocationID(db.getIdFrom("location", Integer.parseInt(purchaseModel.getLocation_id()), false), Integer.parseInt(purchaseModel.getLocation_id()));
                                if (id > 0) {
                                    List<PurchaseProductModel> purchaseProduct = purchaseModel.getProduct();
                                    // Each purchase product is linked to local vendor, product,
                                    // category, sub category and purchase ids, the last one found
                                    // in the vendor_purchase table that the parent was just saved
                                    // into.
                                    for (PurchaseProductModel ppm : purchaseProduct) {
                                        purchaseProductDAO.save(ppm);
                                        purchaseProductDAO.updateLocalVendorID(db.getIdFrom("vendor", Integer.parseInt(ppm.getVendor_server_id()), false), Integer.parseInt(ppm.getVendor_server_id()));
                                        purchaseProductDAO.updateProductLocalID(db.getIdFrom("product", Integer.parseInt(ppm.getServer_product_id()), false), Long.parseLong(ppm.getServer_product_id()));
                                        purchaseProductDAO.updateCatLocalID(db.getIdFrom("shop_category", Integer.parseInt(ppm.getServer_category_id()), false), Long.parseLong(ppm.getServer_category_id()));
                                        purchaseProductDAO.updateSubCatLocalID(db.getIdFrom("shop_sub_category", Integer.parseInt(ppm.getServer_subcategory_id()), false), Long.parseLong(ppm.getServer_subcategory_id()));
                                        purchaseProductDAO.updatePurchaseLocalID(db.getIdFrom("vendor_purchase", Integer.parseInt(ppm.getServer_purchase_id()), false), Long.parseLong(ppm.getServer_purchase_id()));
                                    }

                                    // Purchase returns are resolved the same way: vendor,
                                    // purchase, product and shop local ids are looked up from
                                    // their server ids.
                                    List<PurchaseProductReturnModel> returnList = purchaseModel.getReturnProduct();
                                    for (PurchaseProductReturnModel prm : returnList) {
                                        purchaseProductReturnDAO.save(prm, true);
                                        purchaseProductReturnDAO.updateVendorLocalId(db.getIdFrom("vendor", Integer.parseInt(prm.getServer_vendor_id()), false), Long.parseLong(prm.getServer_vendor_id()));
                                        purchaseProductReturnDAO.updatePurchaseLocalId(db.getIdFrom("vendor_purchase", Integer.parseInt(prm.getServer_purchase_id()), false), Long.parseLong(prm.getServer_purchase_id()));
                                        purchaseProductReturnDAO.updateProductLocalId(db.getIdFrom("product", Integer.parseInt(prm.getServer_purchase_product_id()), false), Long.parseLong(prm.getServer_purchase_product_id()));
                                        purchaseProductReturnDAO.updateShopLocalId(db.getIdFromOnlyForShopKeeper("shop_keeper", Integer.parseInt(prm.getShop_id()), false), Long.parseLong(prm.getShop_id()));
                                    }

                                }
                            }
                        }

                        // Receipts and payments are saved as received, with no id mapping in this
                        // method; null or empty lists are skipped.
                        List<ReceiptData> receiptDataList = dataObject.getReceipts_object();
                        if(receiptDataList != null && receiptDataList.size() > 0){
                            for(int i=0;i<receiptDataList.size();i++){
                                receiptDAO.save(receiptDataList.get(i));
                            }
                        }

                        List<PaymentData> paymentDataList = dataObject.getPayments_object();
                        if(paymentDataList!=null && paymentDataList.size()>0){
                            for(int i=0;i<paymentDataList.size();i++){
                                paymentDAO.save(paymentDataList.get(i));
                            }
                        }

                        //inserting account groups
                        List<AccountGroup> accountGroupList = dataObject.getAccount_groups_object();
                        // Account groups are saved before accounts, then payments, receipts and
                        // journals, each list as received and skipped when null or empty.
                        if(accountGroupList != null && accountGroupList.size()>0){
                            for(int i=0;i<accountGroupList.size();i++){
                                accountGroupDAO.save(accountGroupList.get(i));
                            }
                        }

                        //inserting accounts
                        List<AccountMaster> accountMasterList = dataObject.getAccounts_object();
                        if(accountMasterList!=null && accountMasterList.size()>0){
                            for(int i=0;i<accountMasterList.size();i++){
                                accountMasterDAO.save(accountMasterList.get(i));
                            }
                        }

                        // inserting accounting payments
                        List<AccountPaymentData> accountPaymentDataList = dataObject.getAccounting_payments_object();
                        if(accountPaymentDataList != null && accountPaymentDataList.size()>0){
                            for (int i=0;i<accountPaymentDataList.size();i++){
                                accountPaymentDAO.save(accountPaymentDataList.get(i));
                            }
                        }

                        //inserting accounting receipts
                        List<AccountReceiptData> accountReceiptDataList = dataObject.getAccounting_receipts_object();
                        if(accountReceiptDataList!=null && accountReceiptDataList.size()>0){
                            for (int i=0;i<accountReceiptDataList.size();i++){
                                accountReceiptDAO.save(accountReceiptDataList.get(i));
                            }
                        }

                        //inserting journal entries
                        List<AccountJournalData> journalDataList = dataObject.getJournals();
                        if(journalDataList != null && journalDataList.size()>0){
                            // Journal entries are saved one by one, and the local id each save
                            // returns is written on that entry's account lines before those lines
                            // are saved.
                            long insertedJournalEntryId =0;
                            for(int i=0 ;i<journalDataList.size();i++){
                                insertedJournalEntryId = accountJournalEntryDAO.save(journalDataList.get(i));
                                List<AccountJournalAccountData> journalAccountDataList = journalDataList.get(i).getAccountdata();
                                if(journalAccountDataList !=null && journalAccountDataList.size()>0){
                                    for(int j=0;j< journalAccountDataList.size();j++){
                                        // For example, an entry saved as local id 15 with voucher
                                        // number 203 gives each of its lines localJournalID "15"
                                        // and id "203". The string concatenation turns a null
                                        // voucher number into "null".
                                        journalAccountDataList.get(j).setLocalJournalID(""+insertedJournalEntryId);
                                        AccountJournalAccountData insertedAccountJournalAccountData = journalAccountDataList.get(j);
                                        insertedAccountJournalAccountData.setId(""+journalDataList.get(i).getVoucher_number());
                                        // Lines are saved only after both ids are set, so each
                                        // line stays tied to the entry inserted just before it.
                                        accountJournalEntryAccountDAO.save(insertedAccountJournalAccountData);
                                    }
                                }
                            }

                        }

                        //inserting sales order
                        List<SalesOrderData> salesOrderDataList = dataObject.getSalesOrderData();
                        // Each sales order is saved before its product rows; no local id is passed
                        // from the order to its products here.
                        if(salesOrderDataList != null && salesOrderDataList.size()>0){
                            for(int i=0;i<salesOrderDataList.size();i++){
                                salesOrderDAO.save(salesOrderDataList.get(i));
                                List<SalesOrderProductData> salesOrderProductDataList = salesOrderDataList.get(i).getData();
                                if(salesOrderProductDataList!=null && salesOrderProductDataList.size()>0){
                                    for(int j=0;j<salesOrderProductDataList.size();j++){
                                        salesOrderProductDAO.save(salesOrderProductDataList.get(j));
                                    }
                                }
                            }
                        }

                        //inserting purchase order
                        List<PurchaseOrderData> purchaseOrderDataList = dataObject.getPurchaseOrderData();
                        // Purchase orders follow the sales order pattern: order first, then its
                        // product rows, with no id handed between them in this method.
                        if(purchaseOrderDataList != null && purchaseOrderDataList.size()>0){
                            for(int i=0;i<purchaseOrderDataList.size();i++){
                                purchaseOrderDAO.save(purchaseOrderDataList.get(i));
                                List<PurchaseOrderProductData> purchaseOrderProductDataList = purchaseOrderDataList.get(i).getData();
                                if(purchaseOrderProductDataList!=null && purchaseOrderProductDataList.size()>0){
                                    for(int j=0;j<purchaseOrderProductDataList.size();j++){
                                        purchaseOrderProductDAO.save(purchaseOrderProductDataList.get(j));
                                    }
                                }
                            }
                        }

                    }
                }
                //Update selected location
                int selectedLocationServerID = myProfileDAO.getSelectedLocationServerID();
                int selectedLocatonLocalID = locationDAO.getLocalIdServerID(selectedLocationServerID);
                // Both ids are written together, so the profile's local and server location ids
                // point to the same location.
                myProfileDAO.updateSelectedLocationLocalIDFromServerId(selectedLocatonLocalID,selectedLocationServerID);
                // The logged-in flag is set only after every insert section and the location
                // update have finished without an exception.
                write("isLoggedIn", "1");
                // redirecting user to main screen
                Intent i = new Intent(SyncActivity.this, DashboardActivity.class);
                // CLEAR_TASK with NEW_TASK makes the dashboard the root of a fresh task and
                // removes this screen and the ones before it, so Back from the dashboard does not
                // return here.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Called from the worker thread at the end of a successful doInBackground, after
                // all data has been written.
                startActivity(i);
                overridePendingTransition(R.anim.enter_from_bottom,R.anim.hold_bottom);
            } catch (Exception e) {
                // Only the stack trace is printed; the user is told through the value returned
                // below.
                e.printStackTrace();
                // shown in onPostExecute, as a failed request is shown
                return "Sync failed";
            }
            // Null means success, and onPostExecute then shows no toast.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the failure message can be shown directly; on success
            // nothing is shown, because the dashboard has already been started.
            if (result != null) toast(result);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Logged whether the sync succeeded or failed.
            Log.d(TAG, "================== onPostExecute syncing completed ============");
        }
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set after the parent handling, so it applies to the closing
        // animation of this screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
    }
}
