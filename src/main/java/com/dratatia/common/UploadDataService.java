/*
 * Pushes rows that were added, edited or deleted offline from the local database to the shop's
 * REST API, then broadcasts the action "broadcastdata". onStartCommand builds one DAO per table
 * and, when online, starts UploadDataTask, which calls the upload methods one after another on a
 * background thread. Each method reads its pending rows, sends each row with a blocking Retrofit
 * call and acts on the response status. On success, helper methods write the returned server id
 * into the row and into every table that refers to it. That is why the call order matters: sales,
 * purchases and returns read server ids that the earlier category, product, customer and vendor
 * steps wrote. Rejected responses are saved through NotificationDAO and shown as a system
 * notification.
 */
package com.dratatia.common;

import DB.DatabaseHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Category.SubCategory.SubCategotyDAO;
import com.dratatia.Consuption.ConsumptionDAO;
import com.dratatia.Consuption.Model.ConsuptionModel;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Offers.BonusOffer.AmountDAO;
import com.dratatia.Offers.BonusOffer.BonusOfferDAO;
import com.dratatia.Offers.CustomOffer.CustomOfferDAO;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.Offers.OfferCategoryDAO;
import com.dratatia.Offers.OfferCustomerDAO;
import com.dratatia.Products.ProductDAO;
import com.dratatia.PurchaseReturn.PurchaseProductReturnDAO;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.SalesBilling.CustomerSalesDetailDAO;
import com.dratatia.SalesReturn.CustomerSaleReturnDAO;
import com.dratatia.notification.NotificationActivity;
import com.dratatia.notification.NotificationDAO;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.purchasebilling.PurchaseDAO;
import com.dratatia.purchasebilling.PurchaseProductDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.settings.Users.UserDAO;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.Amount;
import model.BonusOffer;
import model.Category;
import model.ClosingStockLedgerModel;
import model.CommonAPIResult;
import model.CustomOffer;
import model.Customer;
import model.CustomerSale;
import model.CustomerSaleProduct;
import model.CustomerSaleReturn;
import model.CustomerSalesDetail;
import model.FlatDiscountOffer;
import model.Locations;
import model.NotificationModel;
import model.OfferCategories;
import model.OfferCustomer;
import model.Product;
import model.ProductResult;
import model.PurchaseModel;
import model.PurchaseProductModel;
import model.PurchaseProductReturnModel;
import model.PurchaseResult;
import model.SaleModel;
import model.SalesResult;
import model.SalesReturnAPIResult;
import model.SubCategory;
import model.User;
import model.Vendor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import util.SmartShopUtil;

/**
 * A started service, not a bound one. Its DAOs are created in onStartCommand, so no upload method
 * may run before that call has set them.
 */
public class UploadDataService extends Service {

    /**
     * Uses the runtime class name, so every log line in this service carries the tag
     * "UploadDataService".
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Used directly only by the opening-stock step, which clears one flag column; every other
     * write goes through a DAO.
     */
    DatabaseHelper dbHelper;

    /**
     * Each field is reassigned on every onStartCommand. A task already running reads these same
     * fields through UploadDataService.this, so a second start swaps the instances under it.
     */
    private CategotyDAO categotyDAO;
    private SubCategotyDAO subCategotyDAO;
    private ProductDAO productDAO;
    private MyProfileDAO myProfileDAO;
    private UserDAO userDAO;
    private LocationDAO locationDAO;
    private CustomerDAO customerDAO;
    private BonusOfferDAO bonusOfferDAO;
    private FlatDiscountOfferDAO flatDiscountOfferDAO;
    private OfferCategoryDAO offerCategoryDAO;
    private OfferCustomerDAO offerCustomerDAO;
    private CustomOfferDAO customOfferDAO;
    private CustomerSaleDAO customerSaleDAO;
    private CustomerSaleProductDAO customerSaleProductDAO;
    private CustomerSalesDetailDAO customerSaleDetailDAO;
    private CustomerSaleReturnDAO customerSaleProductReturnDAO;
    private VendorDAO vendorDAO;
    private PurchaseDAO vendorPurchaseDAO;
    private PurchaseProductDAO vendorPurchaseProductDAO;
    private PurchaseProductReturnDAO vendorPurchaseProductReturnDAO;
    private NotificationDAO notificationDAO;
    private ConsumptionDAO consumptioDAO;
    private AmountDAO amountDAO;

    /**
     * Only logs. A Service cannot use its Context before the system attaches it, so all DAO and
     * helper setup waits for onStartCommand.
     */
    public UploadDataService() {
        Log.d(TAG, "UploadDataService() -- START -- ");

        Log.d(TAG, "UploadDataService() END ");
    }

    /**
     * Runs on the main thread, so it only builds objects and starts the AsyncTask; the network
     * work never runs here. The intent is never read, so a null intent from a sticky restart is
     * handled the same way as a normal start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: -- START --");
        // Every DAO gets this service as its Context, so their lifetime is tied to the service
        // instance that created them.
        categotyDAO = new CategotyDAO(this);
        subCategotyDAO = new SubCategotyDAO(this);
        productDAO = new ProductDAO(this);
        consumptioDAO = new ConsumptionDAO(this);
        myProfileDAO = new MyProfileDAO(this);
        userDAO = new UserDAO(this);
        locationDAO = new LocationDAO(this);
        customerDAO = new CustomerDAO(this);
        bonusOfferDAO = new BonusOfferDAO(this);
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        offerCategoryDAO = new OfferCategoryDAO(this);
        offerCustomerDAO = new OfferCustomerDAO(this);
        customOfferDAO = new CustomOfferDAO(this);
        customerSaleDAO = new CustomerSaleDAO(this);
        customerSaleProductDAO = new CustomerSaleProductDAO(this);
        customerSaleDetailDAO = new CustomerSalesDetailDAO(this);
        customerSaleProductReturnDAO = new CustomerSaleReturnDAO(this);
        vendorDAO = new VendorDAO(this);
        vendorPurchaseDAO = new PurchaseDAO(this);
        vendorPurchaseProductDAO = new PurchaseProductDAO(this);
        vendorPurchaseProductReturnDAO = new PurchaseProductReturnDAO(this);
        notificationDAO = new NotificationDAO(this);
        amountDAO = new AmountDAO(this);
        // DatabaseHelper gets the application context, unlike the DAOs above, which get the
        // service itself.
        dbHelper = new DatabaseHelper(getApplicationContext());

        // With no connection nothing is read or sent. The broadcast still goes out, so listeners
        // get the same finished signal they get after a full upload run.
        if (SmartShopUtil.checkInternet(getApplicationContext())) {
            /*
             * synchronized all data to server
             */
            new UploadDataTask(this).execute();
        } else {
            sendBroadCast();
        }

        Log.d(TAG, "onStartCommand: -- END --");
        // START_STICKY asks the system to recreate the service after killing it. The recreated
        // service calls onStartCommand again, which rebuilds the DAOs and retries every pending
        // row.
        return START_STICKY;
    }

    /**
     * Runs two passes over categories. Deletions go first, then adds and edits, and
     * getCategoriesPendingToSync picks the rows by the flag column named in its argument. Each row
     * gets its own try, so one failed call only leaves that row pending and the loop moves on.
     */
    private void uploadCategory() {
        Log.d(TAG, "uploadCategory: -- START --");
        ArrayList<Category> categoryArrayList = categotyDAO.getCategoriesPendingToSync("is_deleted");
        if (categoryArrayList != null && categoryArrayList.size() > 0) {
            for (Category category : categoryArrayList) {
                // A non-zero id is the only case that reaches remove_category. A zero id skips the
                // network and goes straight to local removal in the else branch.
                if (Integer.parseInt(category.getId()) != 0) { //if category set !=0
                    try {
                        // The shop keeper id is read from the database on each call. user_id and
                        // token_id come from the settings preferences through read(). execute()
                        // blocks, which is only allowed because doInBackground runs off the main
                        // thread.
                        Response<CommonAPIResult> response = RetrofitClient
                                .getInterface()
                                .remove_category(category.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).execute();
                        // Status "1" removes the category together with its subcategories and
                        // products. Status "4" calls SmartShopUtil.logout. Any other status is
                        // saved as a notification and shown, and the local row is left as it was.
                        switch (response.body().getStatus()) {
                            case "1":
                                deleteCategoryIds(category.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_category);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadCategory: IOException" + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadCategory: RuntimeException " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadCategory: " + e.getMessage(), e.getCause());
                    }
                } else {
                    // Even though nothing is sent to the server, this uses the same cascade as a
                    // confirmed deletion, so the category's subcategories and products go with it.
                    deleteCategoryIds(category.getLocal_id());
                }
            }
        } else {
            Log.d(TAG, "uploadCategory: NOT FOUND ANY IS_DELETED CATEGORY RECORDS");
        }


        // Second pass: rows flagged is_update hold both new categories and edits, and one endpoint
        // takes both, keyed by the server id in the first argument.
        ArrayList<Category> arrayList_category = categotyDAO.getCategoriesPendingToSync("is_update");
        if (arrayList_category != null && arrayList_category.size() > 0) {
            for (Category category : arrayList_category) {
                try {
                    // Numeric fields such as for_g_s are turned into Strings with the "" + prefix
                    // before they are sent. The request sends the user's type from preferences
                    // along with the ids.
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_category(category.getId(),
                                    category.getCategoryName(),
                                    category.getCatPoints(),
                                    category.getDefaultSGST(),
                                    category.getDefaultCGST(),
                                    category.getCreatedAt(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id"), read("user_type"),
                                    category.getDefaultIGST(),
                                    "" + category.getFor_g_s(),
                                    category.getHSN_SAC_no(),
                                    category.getUnit_of_measure()).execute();
                    switch (response.body().getStatus()) {
                        case "1":
                            // The id returned by the server replaces the local reference
                            // everywhere through updateServerCategoryIds. "parent" tells the sale
                            // and purchase product tables to update their category column, not the
                            // subcategory column.
                            updateServerCategoryIds(response.body().getId(), category.getLocal_id(), "parent");
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        // Here a rejection also deletes the local category, so a category the
                        // server refuses never comes back on the next run.
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_category);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());

                            categotyDAO.delete(category.getLocal_id());//rejected category removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadCategory: IOException " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadCategory: RuntimeException " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadCategory: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadCategory: NOT FOUND ANY IS_UPDATED CATEGORY RECORDS");
        }
        Log.d(TAG, "uploadCategory: -- END --");
    }

    /**
     * Same two-pass pattern as uploadCategory. It runs after that step so that each subcategory's
     * parent id already holds the server category id, which updateServerCategoryIds wrote through
     * subCategotyDAO.updateServerCategoryID.
     */
    private void uploadSubCategory() {
        Log.d(TAG, "uploadSubCategory: -- START --");
        // The DAO method has its own spelling, getSubCategoriesPendingTosync. The argument selects
        // the flag column, exactly as in the category pass.
        ArrayList<SubCategory> subCategoryArrayList = subCategotyDAO.getSubCategoriesPendingTosync("is_deleted");
        if (subCategoryArrayList != null && subCategoryArrayList.size() > 0) {
            for (SubCategory subCategory : subCategoryArrayList) {
                // Only a subcategory with a non-zero id is deleted on the server. A zero id takes
                // the local-only branch below.
                if (Integer.parseInt(subCategory.getId()) != 0) { //if subcategory set != 0
                    try {
                        Response<CommonAPIResult> response = RetrofitClient
                                .getInterface()
                                .remove_sub_category(subCategory.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).execute();

                        // Status "1" runs deleteSubCatIds, which also removes products under this
                        // subcategory. Status "4" logs out. Anything else notifies and keeps the
                        // row.
                        switch (response.body().getStatus()) {
                            case "1":
                                deleteSubCatIds(subCategory.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_subcat);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadSubCategory: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadSubCategory: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadSubCategory: " + e.getMessage(), e.getCause());
                    }
                } else { //else only remove locally
                    deleteSubCatIds(subCategory.getLocal_id());
                }
            }
        } else {
            Log.d(TAG, "uploadSubCategory: NOT FOUND ANY IS_DELETED SUB CATEGORY RECORDS");
        }


        ArrayList<SubCategory> subCategoryArrayList1 = subCategotyDAO.getSubCategoriesPendingTosync("is_update");
        if (subCategoryArrayList1 != null && subCategoryArrayList1.size() > 0) {
            for (SubCategory subCategory : subCategoryArrayList1) {
                try {
                    //call api interface for updating subcategories online
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_sub_category(subCategory.getId(),
                                    subCategory.getParentId(),
                                    subCategory.getCategoryName(),
                                    subCategory.getCatPoints(),
                                    subCategory.getReOrderDays(),
                                    subCategory.getCreatedAt(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id"),
                                    read("user_type")).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // "child" makes the sale and purchase product tables update their
                            // subcategory column with the new server id.
                            updateServerSubCatIds(response.body().getId(), subCategory.getLocal_id(), "child");
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_subcat);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            // A refused subcategory is deleted only from its own table. Products
                            // that point to it are not touched here.
                            subCategotyDAO.delete(subCategory.getLocal_id()); //rejected subcategory removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadSubCategory: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadSubCategory: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadSubCategory: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadSubCategory: NOT FOUND ANY IS_UPDATED SUB CATEGORY RECORDS");
        }
        Log.d(TAG, "uploadSubCategory: -- END --");
    }

    /**
     * Uploads products after categories and subcategories, so the category and subcategory ids in
     * each product already hold server values. Deletions and adds or edits use separate DAO
     * queries that take no flag argument.
     */
    private void uploadProducts() {
        Log.d(TAG, "uploadProducts: -- START --");
        ArrayList<Product> productArrayList = productDAO.getProductsDeletePendingToSync();
        if (productArrayList != null && productArrayList.size() > 0) {
            for (final Product product : productArrayList) {
                // As with categories, a zero id means the product is removed locally with no API
                // call.
                if (Integer.parseInt(product.getId()) != 0) { //if product id set != 0
                    try {
                        // Product calls return ProductResult rather than CommonAPIResult, but the
                        // same status codes drive the switch.
                        Response<ProductResult> response = RetrofitClient
                                .getInterface()
                                .delete_product(product.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).execute();
                        switch (response.body().getStatus()) {
                            case "1":
                                deleteProductsIds(product.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_product);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadProducts: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadProducts: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadProducts: " + e.getMessage(), e.getCause());
                    }
                } else {
                    // Calls productDAO.delete directly. deleteProductsIds does nothing more than
                    // this, so both branches end the same way.
                    productDAO.delete(product.getLocal_id());
                }
            }
        } else {
            Log.d(TAG, "uploadProducts: NOT FOUND ANY IS_DELETED PRODUCTS RECORDS");
        }

        ArrayList<Product> productArrayList1 = productDAO.getProductsPendingToSync();
        if (productArrayList1 != null && productArrayList1.size() > 0) {
            for (final Product product : productArrayList1) {
                try {
                    // Sends both the product id and the location-wise product id, with prices,
                    // MRP, retailer price and the opening stock date and quantity.
                    Response<ProductResult> response = RetrofitClient
                            .getInterface()
                            .add_update_products(product.getId(),
                                    product.getLocation_wise_product_id(),
                                    product.getCategoryId(),
                                    product.getSubCategoryId(),
                                    product.getName(),
                                    product.getUniqueCode(),
                                    product.getSalesPrice(),
                                    product.getPurchasePrice(),
                                    product.getMRP(),
                                    product.getRetailer_price(),
                                    product.getReOrderDays(),
                                    product.getDateOfOpeningStock(),
                                    product.getOpeningStockQuantity(),
                                    product.getCreatedAt(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id"), read("user_type")).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // The response carries two ids: the global product id and the id of
                            // this product at the current location. updateProductServerIds stores
                            // both before any later step reads them.
                            updateProductServerIds(response.body().getServer_productId(), response.body().getServer_locationWiseProductId(), product.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_product);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            // A refused product is deleted locally. Sale, purchase or consumption
                            // rows that already point to it by local id are left as they are.
                            productDAO.delete(product.getLocal_id());
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadProducts: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadProducts: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadProducts: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadProducts: NOT FOUND ANY IS_UPDATED PRODUCTS RECORDS");
        }
        Log.d(TAG, "uploadProducts: -- END --");
    }

    /**
     * Sends opening stock changes for products already known to the server, keyed by the product's
     * server id and the location chosen in preferences. Only a null list is checked, because
     * iterating an empty list does nothing.
     */
    private void uploadUpdateProductOpeningStock() {
        Log.d(TAG, "uploadUpdateProductOpeningStock: -- START --");
        List<Product> productArrayList = productDAO.getPendingOpeningStockProducts();

        if (productArrayList != null) {
            for (Product product : productArrayList) {
                Log.d(TAG, "uploadUpdateProductOpeningStock: " + product.getId());
                try {
                    // The location comes from the "selected_location_id" preference, not from the
                    // product, so stock is always posted for the location chosen at the moment of
                    // sync.
                    Response<CommonAPIResult> response = RetrofitClient.getInterface().updateProductOpeningStock(
                            product.getDateOfOpeningStock(),
                            product.getOpeningStockQuantity(),
                            read("selected_location_id"),
                            product.getId(),
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            read("user_id"),
                            read("token_id")
                    ).execute();

                    // On "1" the pending flag is cleared and the returned id is stored as the
                    // location-wise product id. On failure the flag stays set, so the same stock
                    // is sent again on the next run.
                    switch (response.body().getStatus()) {
                        case "1":
                            // Matches on the server_id column, which is why product.getId() here
                            // must already be a server id and not a local one.
                            dbHelper.updateSingleColumn("opening_stock_update_status", "0", "product", "server_id", product.getId());
                            // getId from this response is taken as the location-wise product id
                            // and tied to the numeric server product id. A non-numeric product id
                            // throws and is caught below.
                            productDAO.updateLocationWiseProductId(response.body().getId(), Integer.parseInt(product.getId()));
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            // The error is also logged, which the other upload methods do not do
                            // for their rejections.
                            Log.e(TAG, "uploadUpdateProductOpeningStock: " + response.body().getMessage());
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.update_opening_prod_stock);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadUpdateProductOpeningStock: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadUpdateProductOpeningStock: " + e.getMessage(), e.getCause());
                }
            }
        }
        Log.d(TAG, "uploadUpdateProductOpeningStock: -- END --");
    }

    /**
     * Uploads customers: deletions first, then adds and edits. This must happen before
     * uploadSales, because updateCustomersLiveIds writes server customer ids into the sale, sale
     * product and return tables that the sale upload then sends.
     */
    private void uploadCustomers() {
        Log.d(TAG, "uploadCustomers: -- START --");
        ArrayList<Customer> customerArrayList = customerDAO.getCustomersPendingToSync("is_deleted");
        // This deletion pass checks only for null; an empty list simply skips the loop.
        if (customerArrayList != null) {
            for (final Customer customer : customerArrayList) {
                if (Integer.parseInt(customer.getId()) != 0) {//customer already known to the server
                    try {
                        Response<CommonAPIResult> response = RetrofitClient
                                .getInterface()
                                .remove_customer(customer.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).execute();
                        switch (response.body().getStatus()) {
                            case "1":
                                // A confirmed deletion removes just the customer row. Offer links
                                // and sales that refer to this customer are not touched.
                                customerDAO.delete(customer.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_customer);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadCustomers: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadCustomers: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadCustomers: " + e.getMessage(), e.getCause());
                    }
                } else {
                    customerDAO.delete(customer.getLocal_id());//never uploaded, remove locally only
                }
            }
        }

        ArrayList<Customer> customerArrayList1 = customerDAO.getCustomersPendingToSync("is_update");
        if (customerArrayList1 != null && customerArrayList1.size() > 0) {
            for (final Customer customer : customerArrayList1) {
                try {
                    // Sends the billing address fields (c_ prefix) and the shipping address fields
                    // (cs_ prefix). Numeric values such as GST state codes, payment mode and
                    // credit days are turned into Strings with "" +.
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_customer(customer.getId(),
                                    customer.getName(),
                                    customer.getPhoneNumber(),
                                    customer.getEmail(),
                                    customer.getGstTinNumber(),
                                    customer.getCustomerSelected(),
                                    customer.getGender(),
                                    customer.getAge(),
                                    customer.getBirthDate(),
                                    customer.getAddress(),
                                    customer.getC_address_line_2(),
                                    customer.getC_address_line_3(),
                                    customer.getC_city(),
                                    customer.getC_state(),
                                    customer.getC_pincode(),
                                    "" + customer.getC_gst_state_code(),
                                    customer.getCs_name(),
                                    customer.getCs_address_line_1(),
                                    customer.getCs_address_line_2(),
                                    customer.getCs_address_line_3(),
                                    customer.getCs_city(),
                                    customer.getCs_state(),
                                    customer.getCs_pincode(),
                                    "" + customer.getCs_gst_state_code(),
                                    customer.getCs_gst_number(),
                                    "" + customer.getC_default_payment_mode(),
                                    "" + customer.getC_credit_days(),
                                    customer.getC_tax_applicable(),
                                    customer.getCreatedDate(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id")).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // Propagates the new server id to the customer row, the three
                            // offer-customer tables, sales, sale products and sale returns.
                            updateCustomersLiveIds(response.body().getId(), customer.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_customer);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            // A refused customer is deleted locally, even if sales were recorded
                            // against its local id.
                            customerDAO.delete(customer.getLocal_id());
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadCustomers: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadCustomers: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadCustomers: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadCustomers: 0 records ACTION = IS_UPDATE FROM CUSTOMERS");
        }
        Log.d(TAG, "uploadCustomers: -- END --");
    }

    /**
     * All profile work happens inside MyProfileDAO.getProfilePendingToSync; this method only wraps
     * it with log lines.
     */
    private void uploadProfile() {
        Log.d(TAG, "uploadProfile: -- START --");
        myProfileDAO.getProfilePendingToSync();
        Log.d(TAG, "uploadProfile: -- END --");
    }

    /**
     * Uploads staff users with the same delete-then-update pattern. A successful add writes back
     * only the user's own id, because no other table in this service refers to users.
     */
    private void uploadUsers() {
        Log.d(TAG, "uploadUsers: -- START --");
        ArrayList<User> userArrayList = userDAO.getUsersPendingToSync("is_deleted");
        if (userArrayList != null && userArrayList.size() > 0) {
            for (final User user : userArrayList) {
                // A zero id means the server never assigned one, so the user is only removed
                // locally.
                if (Integer.parseInt(user.getId()) != 0) {//if user pending to sync not be equals to zero
                    try {
                        Response<CommonAPIResult> response = RetrofitClient
                                .getInterface()
                                .delete_company_user(user.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).execute();

                        // Status "1" deletes the local user. Status "4" logs out. Any other status
                        // is saved as a notification and the row keeps its delete flag.
                        switch (response.body().getStatus()) {
                            case "1":
                                userDAO.delete(user.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_user);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadUsers: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadUsers: " + e.getMessage(), e.getCause());
                    }
                } else {
                    userDAO.delete(user.getLocal_id());//never uploaded, remove locally only
                }
            }
        } else {
            Log.d(TAG, "uploadUsers: NO ANY RECORDS IS_DELETED USERS");
        }

        ArrayList<User> userArrayList1 = userDAO.getUsersPendingToSync("is_update");
        if (userArrayList1 != null && userArrayList1.size() > 0) {
            for (final User user : userArrayList1) {
                try {
                    // The user's location id is sent as a String. The location step runs after
                    // this one, so a location created offline may still carry a local id at this
                    // point.
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_company_users(user.getId(),
                                    user.getOwnerName(),
                                    user.getPhoneNumber(),
                                    "" + user.getLocation_id(),
                                    user.getCreatedDate(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id")
                            ).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // Only the user row is updated. No related tables are rewritten for
                            // users.
                            userDAO.updateLiveID(response.body().getId(), user.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_user);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            userDAO.delete(user.getLocal_id());//rejected user removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadUsers: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadUsers: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadUsers: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadUsers: NO ANY IS_UPDATED USERS");
        }
        Log.d(TAG, "uploadUsers: -- END --");
    }

    /**
     * Uploads shop locations. A successful add also rewrites sale and purchase location ids and
     * the profile's selected location through updateLocationServerIds.
     */
    private void uploadLocations() {
        Log.d(TAG, "uploadLocations: -- START --");
        ArrayList<Locations> locationsArrayList = locationDAO.getLocationsPendingToSync("is_deleted");
        if (locationsArrayList != null && locationsArrayList.size() > 0) {
            for (final Locations location : locationsArrayList) {
                // Only locations with a server id are sent to delete_location. Others are dropped
                // locally in the else branch.
                if (Integer.parseInt(location.getId()) != 0) {//if location pending to sync not be equals to zero
                    try {
                        Response<CommonAPIResult> response = RetrofitClient
                                .getInterface()
                                .delete_location(location.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).execute();

                        // Status "1" removes the local row. Status "4" logs out. Status "2" is
                        // saved as a notification and shown.
                        switch (response.body().getStatus()) {
                            case "1":
                                locationDAO.delete(location.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_location);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadLocations: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadLocations: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadLocations: " + e.getMessage(), e.getCause());
                    }
                } else {
                    locationDAO.delete(location.getLocal_id());//never uploaded, remove locally only
                }
            }
        } else {
            Log.d(TAG, "uploadLocations: NO ANY IS_DELETED LOCATIONS");
        }

        ArrayList<Locations> locationsArrayList1 = locationDAO.getLocationsPendingToSync("is_update");
        if (locationsArrayList1 != null && locationsArrayList1.size() > 0) {
            for (final Locations location : locationsArrayList1) {
                try {
                    // Sends the shop title, address, invoice prefix and invoice start number, so
                    // the server numbers invoices from these values.
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_locations(location.getId(),
                                    location.getShopTitle(),
                                    location.getShopAddress(),
                                    location.getLocationPrefix(),
                                    location.getInvoiceStartno(),
                                    location.getCreatedAt(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id")
                            ).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // Besides the location row, this updates sales, purchases and the
                            // profile's selected location, so the chosen location keeps pointing
                            // at the same place after its id changes.
                            updateLocationServerIds(response.body().getId(), location.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_location);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            locationDAO.delete(location.getLocal_id());//rejected location removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadLocations: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadLocations: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadLocations: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadLocations: NO ANY IS_UPDATED LOCATIONS");
        }

        Log.d(TAG, "uploadLocations: -- END --");
    }

    /**
     * Uploads bonus offers. In the deletion pass every flagged offer goes to remove_monthly_offer
     * whatever its id, and only status "1" removes it locally.
     */
    private void uploadBonusOffer() {
        Log.d(TAG, "uploadBonusOffer: -- START --");
        ArrayList<BonusOffer> bonusOfferArrayList = bonusOfferDAO.getBonusOffersPendingToSync("is_deleted");
        if (bonusOfferArrayList != null && bonusOfferArrayList.size() > 0) {
            for (final BonusOffer offer : bonusOfferArrayList) {
                try {
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .remove_monthly_offer(offer.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            bonusOfferDAO.delete(offer.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.deleting_bonus_offer);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadBonusOffer: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadBonusOffer: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadBonusOffer: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadBonusOffer: NO ANY IS_DELETED BONUS OFFERS");
        }
        // For each offer the add or edit payload is built from three sources: its Amount slabs,
        // its customer list and its category list.
        ArrayList<BonusOffer> bonusOfferArrayList1 = bonusOfferDAO.getBonusOffersPendingToSync("is_update");
        if (bonusOfferArrayList1 != null && bonusOfferArrayList1.size() > 0) {
            for (final BonusOffer offer : bonusOfferArrayList1) {
                // A new array for each offer, so slabs never carry over from one offer to the
                // next.
                JSONArray payloadJsonArray = new JSONArray();
                try {
                    // Slabs are looked up by the offer's local id, so they stay linked before and
                    // after the offer gets a server id.
                    List<Amount> amountArrayList = amountDAO.getAmount(offer.getLocal_id());
                    for (int j = 0; j < amountArrayList.size(); j++) {
                        JSONObject payloadObject = new JSONObject();
                        // Each slab becomes an object with start_point, end_point, offer_type and
                        // offer_value, and each object is added to payloadJsonArray in slab order.
                        payloadObject.put("start_point", amountArrayList.get(j).getStartPoint());
                        payloadObject.put("end_point", amountArrayList.get(j).getEndPoint());
                        // Offer type "value", "points" or "others" is copied, and the text "null"
                        // is sent as "null". Any other text leaves offer_type out of that slab. A
                        // Java null type throws here and sends the whole offer to the
                        // RuntimeException catch.
                        if (!amountArrayList.get(j).getOfferType().equals("null")) {
                            if (amountArrayList.get(j).getOfferType().equals("value")) {
                                payloadObject.put("offer_type", "value");
                            } else if (amountArrayList.get(j).getOfferType().equals("points")) {
                                payloadObject.put("offer_type", "points");
                            } else if (amountArrayList.get(j).getOfferType().equals("others")) {
                                payloadObject.put("offer_type", "others");
                            }
                        } else {
                            payloadObject.put("offer_type", "null");
                        }
                        payloadObject.put("offer_value", amountArrayList.get(j).getOfferValue());
                        payloadJsonArray.put(payloadObject);
                    }
                    // The customer list is filled only when the selection value is 4. It is sent
                    // in List.toString form, so ids 3 and 7 become "[3, 7]" and an empty list
                    // becomes "[]".
                    ArrayList<String> customers_ok = new ArrayList<>();
                    if (Integer.parseInt(offer.getCustomerSelected()) == 4) {
                        // Offer links are read by the offer's local id from the
                        // bonus_offer_customer table. The ids read are the ones
                        // updateCustomersLiveIds rewrote when the customers uploaded.
                        ArrayList<OfferCustomer> arrayList = offerCustomerDAO.getCustomers(offer.getLocal_id(), "bonus_offer_customer");
                        if (arrayList.size() != 0) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                customers_ok.add(String.valueOf(arrayList.get(i).getCustomerId()));
                            }
                            customers_ok.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                        }
                    }
                    // Same rule for categories: filled only when the selection value is 4, read
                    // from bonus_offer_category and sent as, for example, "[12, 15]".
                    ArrayList<String> categories_ok = new ArrayList<>();
                    if (Integer.parseInt(offer.getCategorySelected()) == 4) {
                        ArrayList<OfferCategories> arrayList = offerCategoryDAO.getOfferCategories(offer.getLocal_id(), "bonus_offer_category");
                        if (arrayList.size() != 0) {
                            for (int k = 0; k < arrayList.size(); k++) {
                                categories_ok.add(String.valueOf(arrayList.get(k).getCategory_id()));
                            }
                            categories_ok.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                        }
                    }

                    // The slab array goes out as a JSON string, and the location id is turned into
                    // a String by appending "".
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_monthly_offer(offer.getId(),
                                    offer.getOfferTitle(),
                                    offer.getOfferType(),
                                    offer.getOfferMonth(),
                                    offer.getOfferQuarter(),
                                    offer.getOfferYear(),
                                    offer.getCustomerSelected(),
                                    customers_ok.toString(),
                                    offer.getCategorySelected(),
                                    categories_ok.toString(),
                                    payloadJsonArray.toString(),
                                    offer.getLocationId() + "",
                                    offer.getCreatedDate(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id")
                            ).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // The server id is written back only to the offer row. Slabs and link
                            // rows keep using the local id.
                            bonusOfferDAO.updateLiveID(response.body().getId(), offer.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_bonus_offer);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            // A refused offer is deleted locally. Its slab and link rows are not
                            // removed by this call.
                            bonusOfferDAO.delete(offer.getLocal_id());//rejected offer removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadBonusOffer: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadBonusOffer: " + e.getMessage(), e.getCause());
                } catch (JSONException e) {
                    Log.e(TAG, "uploadBonusOffer: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadBonusOffer: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadBonusOffer: NO ANY IS_UPDATE BONUS OFFERS");
        }
        Log.d(TAG, "uploadBonusOffer: -- END --");
    }

    /**
     * Uploads flat discount offers. Unlike the bonus pass, deletions first check for a non-zero
     * id, and the customer and category lists are built outside the request's try.
     */
    private void uploadFlatDiscountOffer() {
        Log.d(TAG, "uploadFlatDiscountOffer: -- START --");

        ArrayList<FlatDiscountOffer> arrayList = flatDiscountOfferDAO.getFlatDiscountOffersPendingToSync("is_deleted");
        if (arrayList != null && arrayList.size() > 0) {
            for (final FlatDiscountOffer offer : arrayList) {
                // A zero id means the offer never reached the server, so it is only deleted
                // locally.
                if (Integer.parseInt(offer.getId()) != 0) {//if flat pending to sync not be equals to zero
                    try {
                        Response<CommonAPIResult> response = RetrofitClient.getInterface().remove_flat_discount_offer(
                                offer.getId(),
                                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                read("user_id"),
                                read("token_id")
                        ).execute();

                        // Status "1" deletes the local offer. Status "4" logs out. Any other
                        // status raises a notification and leaves the offer flagged.
                        switch (response.body().getStatus()) {
                            case "1":
                                flatDiscountOfferDAO.delete(offer.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_flat_offer);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadFlatDiscountOffer: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadFlatDiscountOffer: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadFlatDiscountOffer: " + e.getMessage(), e.getCause());
                    }
                } else {
                    flatDiscountOfferDAO.delete(offer.getLocal_id());//never uploaded, remove locally only
                }
            }
        } else {
            Log.d(TAG, "uploadFlatDiscountOffer: NO ANY IS_DELETED FLAT DISCOUNT OFFERS");
        }
        ArrayList<FlatDiscountOffer> arrayList1 = flatDiscountOfferDAO.getFlatDiscountOffersPendingToSync("is_update");
        if (arrayList1 != null && arrayList1.size() > 0) {
            for (final FlatDiscountOffer offer : arrayList1) {
                // The list is filled only for selection value 4, from discount_offer_customer, and
                // sent in List.toString form such as "[4, 9]".
                ArrayList<String> customers_ok = new ArrayList<>();
                if (Integer.parseInt(offer.getCustomerSelected()) == 4) {
                    ArrayList<OfferCustomer> arrayList2 = offerCustomerDAO.getCustomers(offer.getLocal_id(), "discount_offer_customer");
                    if (arrayList2.size() != 0) {
                        for (int i = 0; i < arrayList2.size(); i++) {
                            customers_ok.add(String.valueOf(arrayList2.get(i).getCustomerId()));
                        }
                        customers_ok.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                    }
                }

                // Categories come from discount_offer_category under the same selection-value-4
                // rule.
                ArrayList<String> categories_ok = new ArrayList<>();
                if (Integer.parseInt(offer.getCategorySelected()) == 4) {
                    ArrayList<OfferCategories> arrayList2 = offerCategoryDAO.getOfferCategories(offer.getLocal_id(), "discount_offer_category");
                    if (arrayList2.size() != 0) {
                        for (int k = 0; k < arrayList2.size(); k++) {
                            categories_ok.add(String.valueOf(arrayList2.get(k).getCategory_id()));
                        }
                        categories_ok.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                    }
                }

                try {
                    // Sends the coupon code, discount, start and end dates, the customer and
                    // category selections with their lists, and the location id as a String.
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_flat_discount_offer(offer.getId(),
                                    offer.getCouponCode(),
                                    offer.getDiscount(),
                                    offer.getStartDate(),
                                    offer.getEndDate(),
                                    offer.getCustomerSelected(),
                                    customers_ok.toString(),
                                    offer.getCategorySelected(),
                                    categories_ok.toString(),
                                    offer.getLocationId() + "",
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id")).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // Only the offer row gets the server id. Link rows keep the local
                            // offer id.
                            flatDiscountOfferDAO.updateLiveID(response.body().getId(), offer.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_flat_offer);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            flatDiscountOfferDAO.delete(offer.getLocal_id());//rejected offer removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadFlatDiscountOffer: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadFlatDiscountOffer: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadFlatDiscountOffer: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadFlatDiscountOffer: ");
        }
        Log.d(TAG, "uploadFlatDiscountOffer: -- END --");
    }

    /**
     * Uploads custom message offers. They carry a title, a message and an optional customer list,
     * with no category list.
     */
    private void uploadCustomOffer() {
        Log.d(TAG, "uploadCustomOffer: -- START --");
        ArrayList<CustomOffer> customOffers = customOfferDAO.getCustomOffersPendingToSync("is_deleted");
        if (customOffers != null && customOffers.size() > 0) {
            for (final CustomOffer offer : customOffers) {
                // Non-zero ids are removed on the server. Zero ids are dropped locally in the else
                // branch.
                if (Integer.parseInt(offer.getId()) != 0) {//if custom offer pending to sync not be equals to zero
                    try {
                        Response<CommonAPIResult> response = RetrofitClient.getInterface().remove_custom_offer(
                                offer.getId(),
                                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                read("user_id"),
                                read("token_id")
                        ).execute();
                        // Status "1" deletes locally. Status "4" logs out. Any other status
                        // notifies and keeps the offer flagged.
                        switch (response.body().getStatus()) {
                            case "1":
                                customOfferDAO.delete(offer.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_custom_offer);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadCustomOffer: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadCustomOffer: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadCustomOffer: " + e.getMessage(), e.getCause());
                    }
                } else {
                    customOfferDAO.delete(offer.getLocal_id());//never uploaded, remove locally only
                }
            }
        } else {
            Log.d(TAG, "uploadCustomOffer: NO ANY IS_DELETED CUSTOMER OFFERS");
        }
        ArrayList<CustomOffer> customOffers1 = customOfferDAO.getCustomOffersPendingToSync("is_update");
        if (customOffers1 != null && customOffers1.size() > 0) {
            for (final CustomOffer offer : customOffers1) {
                // Built only for selection value 4, from custom_offer_customer, and sent as for
                // example "[2, 5]", or "[]" when empty.
                ArrayList<String> customers_ok = new ArrayList<>();
                if (Integer.parseInt(offer.getCustomerSelected()) == 4) {
                    ArrayList<OfferCustomer> arrayList2 = offerCustomerDAO.getCustomers(offer.getLocal_id(), "custom_offer_customer");
                    if (arrayList2.size() != 0) {
                        for (int i = 0; i < arrayList2.size(); i++) {
                            customers_ok.add(String.valueOf(arrayList2.get(i).getCustomerId()));
                        }
                        customers_ok.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                    }
                }
                try {
                    // The same endpoint handles new and existing offers, keyed by the server id
                    // sent first.
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_custom_offer(
                                    offer.getId(),
                                    offer.getOfferTitle(),
                                    offer.getOfferMessage(),
                                    offer.getCustomerSelected(),
                                    customers_ok.toString(),
                                    offer.getLocationId() + "",
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id")
                            ).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // The returned server id is written to the offer row, keyed by its
                            // local id.
                            customOfferDAO.updateLiveID(response.body().getId(), offer.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_custom_offer);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            customOfferDAO.delete(offer.getLocal_id());//rejected offer removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadCustomOffer: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadCustomOffer: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadCustomOffer: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadCustomOffer: NO ANY IS_UPDATED CUSTOM OFFERS");
        }
        Log.d(TAG, "uploadCustomOffer: -- END --");
    }

    /**
     * Uploads pending sales one by one. It runs after customers, products and categories, so the
     * server_* fields used below already hold server ids. A sale that fails stays pending and is
     * retried on the next run.
     */
    private void uploadSales() {
        Log.d(TAG, "uploadSales: -- START --");
        ArrayList<CustomerSale> customerSaleArrayList = customerSaleDAO.getCustomerSalePendingToSync();
        if (customerSaleArrayList != null && customerSaleArrayList.size() > 0) {
            for (CustomerSale customerSale : customerSaleArrayList) {
                // A fresh list for each sale, so line items from one sale never carry over into
                // the next.
                List<SaleModel> saleModels = new ArrayList<>();
                Log.d(TAG, "syncSales: " + customerSale.toString() + " pending sales to sync");
                // Line items are read by the sale's local_id, because a pending sale has no server
                // id yet.
                List<CustomerSaleProduct> products = customerSaleProductDAO.getCustomerSaleProduct(customerSale.local_id);
                for (CustomerSaleProduct product : products) {
                    Log.d(TAG, "syncSales: " + product.toString() + " pending sales to sync");

                    // Each line item becomes a SaleModel with quantity, amounts, discount, points,
                    // category type and GST values. The shop keeper id is read from the database
                    // again for every item.
                    SaleModel model = new SaleModel(
                            product.server_customer_id,
                            product.server_product_id,
                            product.server_category_id,
                            SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                            product.quantity,
                            product.amount,
                            product.offer_discount,
                            product.final_amount,
                            product.total_amount,
                            product.total_points,
                            product.cat_type,
                            product.server_category_id,
                            product.server_sub_category_id,
                            product.sgst,
                            product.sgst_amount,
                            product.cgst,
                            product.cgst_amount, product.paid_amount, product.igst, product.igst_amount);
                    // The whole list is sent later as one Gson JSON string in the addSale call.
                    saleModels.add(model);
                }
                // Delivery details are looked up by the sale's local_id, as a pending sale has no
                // server_id yet. Without a match, every detail field stays null.
                CustomerSalesDetail customerSalesDetail = customerSaleDetailDAO.getCustomerSaleDetail(customerSale.local_id);
                // Declared outside the try and assigned inside it.
                Response<SalesResult> response = null;
                try {
                    // Sends the shop keeper id, the token from settings and the shop keeper
                    // user_id twice, plus the location from preferences. Then come the sale
                    // totals, the line items as JSON and the delivery detail fields.
                    response = RetrofitClient.getInterface().addSale(
                            SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                            customerSale.server_customer_id,
                            customerSale.sale_type,
                            read("selected_location_id"),
                            SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                            customerSale.total_amount,
                            customerSale.points_used,
                            customerSale.point_redemption_amount,
                            customerSale.points_credit,
                            customerSale.server_offer_id,
                            customerSale.offer_discount,
                            customerSale.cash_discount,
                            customerSale.direct_discount,
                            customerSale.cgst_amount,
                            customerSale.sgst_amount,
                            customerSale.payable_amount,
                            customerSale.payment_type,
                            customerSale.billing_from,
                            customerSale.sales_order_no,
                            new Gson().toJson(saleModels),
                            customerSalesDetail.delivery_note_challan_no,
                            customerSalesDetail.delivery_note_date,
                            customerSalesDetail.despatch_document_no,
                            customerSalesDetail.despatch_document_date,
                            customerSalesDetail.despatch_through,
                            customerSalesDetail.despatch_destination,
                            customerSalesDetail.term_of_delivery,
                            customerSalesDetail.mode_of_payment,
                            customerSalesDetail.credit_days,
                            customerSalesDetail.cs_name,
                            customerSalesDetail.cs_address_1,
                            customerSalesDetail.cs_address_2,
                            customerSalesDetail.cs_address_3,
                            customerSalesDetail.cs_city,
                            customerSalesDetail.cs_state,
                            customerSalesDetail.cs_state_code,
                            customerSalesDetail.cs_gst_number,
                            customerSalesDetail.cs_pin_code,
                            customerSalesDetail.other_reference,
                            customerSalesDetail.remark_line_1,
                            customerSalesDetail.remark_line_2,
                            customerSalesDetail.sales_order_date,
                            customerSale.igst_or_sgst,
                            customerSale.igst_amount
                    ).execute();
                    // Only status "1" counts as success here. Every other status, "4" included, is
                    // recorded as a notification and does not log out.
                    if (response.body().getStatus().equals("1")) {//response success
                        // The new sale id is written, keyed by the local id, to the sale, its
                        // invoice id, its line items and any return rows. This has to happen
                        // first, because the products read next compare server_sales_id against
                        // the response.
                        customerSaleDAO.updateServerSalesId(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));
                        customerSaleDAO.updateCustomerSaleInvoiceId(Integer.parseInt(response.body().getCustSalesID()), response.body().getCustInvoiceID());
                        customerSaleProductDAO.updateSalesServerID(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));
                        customerSaleProductReturnDAO.updateSalesServerId(Integer.parseInt(response.body().getCustSalesID()), Long.parseLong(customerSale.local_id));

                        // Re-read after the updates above, so each item's server_sales_id now
                        // holds the id the server just returned.
                        List<CustomerSaleProduct> customerSaleProducts = customerSaleProductDAO.getCustomerSaleProduct(customerSale.local_id);
                        for (CustomerSaleProduct customerSaleProduct : customerSaleProducts) {
                            // Pairs every local item with every server item. With 2 local and 3
                            // server items the body runs 6 times, and each pass re-stores the
                            // location-wise product id.
                            for (CustomerSaleProduct Product : response.body().getCustSalesProductID()) {
                                productDAO.updateLocationWiseProductId(Integer.parseInt(Product.locationwise_product_id), Integer.parseInt(Product.server_product_id));
                                // A local item and a server item match only when both the product
                                // id and the sale id are equal. The match gives the item its
                                // server id and updates the return rows for that item.
                                if (customerSaleProduct.server_product_id.equals(Product.server_product_id) && customerSaleProduct.server_sales_id.equals(Product.server_sales_id)) {
                                    customerSaleProductDAO.updateLiveID(Integer.parseInt(Product.server_id), Integer.parseInt(customerSaleProduct.local_id));
                                    customerSaleProductReturnDAO.updateServerSalesProductId(Integer.parseInt(Product.server_id), Integer.parseInt(customerSaleProduct.local_id));
                                    customerSaleProductReturnDAO.updateServerSalesId(Integer.parseInt(Product.server_sales_id), Integer.parseInt(customerSaleProduct.local_sales_id));
                                }
                            }
                        }
                    } else {
                        // A rejected sale is not deleted, so it will be sent again on the next
                        // run.
                        NotificationModel model = new NotificationModel();
                        model.action = getResources().getString(R.string.upload_sales);
                        model.error_message = response.body().getMessage();
                        notificationDAO.save(model);
                        Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadSales: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadSales: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadSales: " + e.getMessage(), e.getCause());
                }
            }
        }
        Log.d(TAG, "uploadSales: -- END --");
    }

    /**
     * Sends returned quantities grouped by sale. The three calls at the start copy server
     * customer, sale and sale-item ids into the return rows, so the payload carries server ids for
     * sales uploaded earlier in this run.
     */
    private void uploadSalesReturn() {
        Log.d(TAG, "uploadSalesReturn: -- START --");
        customerDAO.updateServerCustIdsInOtherTables();
        customerSaleProductReturnDAO.updateServerSalesIdByLocal();
        customerSaleProductReturnDAO.updateServerSalesProductIdByLocal();

        // One entry for each sale that has pending returns. Each entry's sales id selects that
        // sale's returned items below.
        List<CustomerSaleReturn> product_sale_id = customerSaleProductReturnDAO.getPendingReturnProductsSales();

        if (product_sale_id != null) {
            if (!(product_sale_id.size() == 0)) {

                for (CustomerSaleReturn sale_id : product_sale_id) {
                    List<CustomerSaleReturn> returnProducts = customerSaleProductReturnDAO.getPendingReturnProducts(sale_id.getSales_id());

                    // These defaults are used when a sale has no pending items. In that case "[]"
                    // is sent with customer "0", sale type "0" and payment type "1".
                    String customer_id = "0", sale_type = "0", payment_type = "1";
                    JSONArray returned_quantity = new JSONArray();

                    if (returnProducts != null && returnProducts.size() != 0) {
                        for (CustomerSaleReturn return_product : returnProducts) {
                            Log.d(TAG, "uploadReturnedProducts: SaleProductId:" + return_product.getSales_product_id());
                            Log.d(TAG, "uploadReturnedProducts: ReturnedQty:" + return_product.getReturned_quantiry());

                            // Overwritten for every item, so the call uses the values of the last
                            // item in the list.
                            sale_type = return_product.getSale_type();
                            customer_id = return_product.getCustomer_id();
                            payment_type = return_product.getPayment_type();

                            JSONObject object = new JSONObject();
                            try {
                                // With sale type "0" the key is the sale id, otherwise the sale
                                // item id. For example, sale type "1", item 901, quantity 3 gives
                                // key 901 and val 3.
                                object.put("key", return_product.getSale_type().equals("0") ? return_product.getSales_id() : return_product.getSales_product_id());
                                object.put("val", return_product.getReturned_quantiry());

                                returned_quantity.put(object);
                            } catch (JSONException e) {
                                Log.e(TAG, "uploadSalesReturn: " + e.getMessage(), e.getCause());
                            }
                        }
                    }
                    else {
                        Log.e(TAG, "uploadReturnedProducts: getPendingReturnProducts are null");
                    }

                    Log.d(TAG, "uploadSalesReturn: returned_quantity: " + returned_quantity.toString());

                    Response<SalesReturnAPIResult> response = null;
                    try {
                        response = RetrofitClient
                                .getInterface()
                                .salesReturn(
                                        SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                                        "0",
                                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                                        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                                        customer_id,
                                        sale_id.getSales_id(),
                                        sale_type,
                                        returned_quantity.toString(),
                                        payment_type
                                ).execute();

                        switch (response.body().getStatus()) {
                            case "1":
                                // Only success clears the pending state, keyed by the numeric sale
                                // id. On any other status the rows stay pending and are sent again
                                // on the next run.
                                int saleId = Integer.parseInt(sale_id.getSales_id());
                                customerSaleProductReturnDAO.updateIsUpdateStatus(saleId);
                                break;
                            default:
                                Log.e(TAG, "uploadSalesReturn: " + response.body().getMessage());
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.upload_sales_return);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadSalesReturn: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadSalesReturn: " + e.getMessage(), e.getCause());
                    }
                }
            }
        }
        Log.d(TAG, "uploadSalesReturn: -- END --");
    }

    /**
     * Uploads vendors, deletions first. uploadPurchase runs after this, so it can send the server
     * vendor id that updateVendorServerIds writes into purchase rows.
     */
    private void uploadVendors() {
        Log.d(TAG, "uploadVendors: -- START --");
        ArrayList<Vendor> vendorArrayList = vendorDAO.getVendorsPendingToSync("is_deleted");
        if (vendorArrayList != null && vendorArrayList.size() > 0) {
            for (final Vendor vendor : vendorArrayList) {
                // Vendors with a server id are removed on the server. Vendors with a zero id are
                // dropped locally.
                if (Integer.parseInt(vendor.getId()) != 0) {//if vendor pending to sync not be equals to zero
                    try {
                        Response<CommonAPIResult> response = RetrofitClient
                                .getInterface()
                                .remove_vendor(vendor.getId(), SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("token_id"), read("user_id")).execute();
                        // Status "1" deletes the local vendor. Status "4" logs out. Any other
                        // status records a notification and keeps the row.
                        switch (response.body().getStatus()) {
                            case "1":
                                vendorDAO.delete(vendor.getLocal_id());
                                break;
                            case "4":
                                SmartShopUtil.logout(this);
                                break;
                            case "2":
                            default:
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.deleting_vendor);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadVendors: " + e.getMessage(), e.getCause());
                    } catch (RuntimeException e) {
                        Log.e(TAG, "uploadVendors: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadVendors: " + e.getMessage(), e.getCause());
                    }
                } else {
                    vendorDAO.delete(vendor.getLocal_id());//never uploaded, remove locally only
                }
            }
        }

        ArrayList<Vendor> vendorArrayList1 = vendorDAO.getVendorsPendingToSync("is_update");
        if (vendorArrayList1 != null && vendorArrayList1.size() > 0) {
            for (final Vendor vendor : vendorArrayList1) {
                try {
                    // Sends the vendor's contact details, GST number and tax flag, with the shop
                    // keeper id, token and user id from storage.
                    Response<CommonAPIResult> response = RetrofitClient
                            .getInterface()
                            .add_update_vendor(vendor.getId(),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    vendor.getName(),
                                    vendor.getPhoneNumber(),
                                    vendor.getEmail(),
                                    vendor.getAddress(),
                                    read("token_id"),
                                    read("user_id"),
                                    vendor.getGst_tin_number(),
                                    vendor.getV_tax_applicable()).execute();

                    switch (response.body().getStatus()) {
                        case "1":
                            // Writes the server id to the vendor row and to the purchase and
                            // purchase product rows that refer to it.
                            updateVendorServerIds(response.body().getId(), vendor.getLocal_id());
                            break;
                        case "4":
                            SmartShopUtil.logout(this);
                            break;
                        case "2":
                        default:
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.adding_new_vendor);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            vendorDAO.delete(vendor.getLocal_id());//rejected vendor removed locally
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadVendors: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadVendors: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadVendors: " + e.getMessage(), e.getCause());
                }
            }
        } else {
            Log.d(TAG, "uploadVendors: NO ANY IS_UPDATE VENDORS");
        }
        Log.d(TAG, "uploadVendors: -- END --");
    }

    /**
     * Uploads purchase bills. The four calls at the start copy server vendor, category,
     * subcategory and product ids into the purchase tables before pending purchases are read, so
     * the JSON sent carries server ids.
     */
    private void uploadPurchase() {
        Log.d(TAG, "uploadPurchase: -- START --");
        vendorDAO.updateServerVendorIdsInOtherTables();
        categotyDAO.updateServerCategoryIdsInOtherTables();
        subCategotyDAO.updateServerSubCategoryIdsInOtherTables();
        productDAO.updateServerProductIdsInOtherTables();
        ArrayList<PurchaseModel> purchaseModels = vendorPurchaseDAO.getPurchasePendingToSync();

        if (purchaseModels != null && purchaseModels.size() > 0) {
            for (PurchaseModel purchaseModel : purchaseModels) {
                // Rebuilt for each purchase. The items are copied as they come from the DAO and
                // sent whole as a Gson JSON string.
                List<PurchaseProductModel> purchaseProductModelList = new ArrayList<>();
                Log.d(TAG, "syncPurchase: " + new Gson().toJson(purchaseModel) + " pending purchase to sync");

                // Items are read by the purchase's local id, because the purchase has no server id
                // yet.
                List<PurchaseProductModel> products = vendorPurchaseProductDAO.getPurchaseProducts(purchaseModel.getLocal_id());
                for (PurchaseProductModel product : products) {
                    Log.d(TAG, "syncPurchase: " + new Gson().toJson(product) + " pending purchase to sync");
                    purchaseProductModelList.add(product);
                }

                try {
                    // Sends the shop keeper id, token, user id (twice), vendor, location from
                    // preferences, bill details, charges and totals, with the item list as JSON.
                    Response<PurchaseResult> response = RetrofitClient
                            .getInterface()
                            .addPurchaseOrder(SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                                    purchaseModel.getVendor_id(),
                                    read("selected_location_id"),
                                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                                    purchaseModel.getSale_type(),
                                    purchaseModel.getVendor_bill_no(),
                                    purchaseModel.getPurchase_date(),
                                    purchaseModel.getTotal_amount(),
                                    purchaseModel.getDiscount_amount(),
                                    purchaseModel.getFinal_amount(),
                                    purchaseModel.getSgst_amount(),
                                    purchaseModel.getCgst_amount(),
                                    purchaseModel.getPayable_amount(),
                                    purchaseModel.getFreight_charge(),
                                    purchaseModel.getOctroi_charge(),
                                    purchaseModel.getOther_charge(),
                                    purchaseModel.getAmount_to_pay(),
                                    purchaseModel.getPayment_type(),
                                    purchaseModel.getBilling_from(),
                                    purchaseModel.getSales_order_no(),
                                    new Gson().toJson(purchaseProductModelList),
                                    purchaseModel.getIgst_or_sgst(),
                                    purchaseModel.getIgst_amount()).execute();

                    // Status "1" stores the ids. Status "0" only logs the message. Any other
                    // status records a notification. In both failure cases the purchase stays
                    // pending.
                    switch (response.body().getStatus()) {
                        case "1":
                            Log.d(TAG, "onResponse: Purchase Order created successfully");
                            // The new purchase id is written, keyed by the local id, to the
                            // purchase, its items and any return rows. The items are then re-read
                            // so their server_purchase_id matches the response.
                            vendorPurchaseDAO.updateServerPurchaseId(Integer.parseInt(response.body().getVendPurchaseID()), Integer.parseInt(purchaseModel.getLocal_id()));
                            vendorPurchaseProductDAO.updatePurchaseServerID(Integer.parseInt(response.body().getVendPurchaseID()), Long.parseLong(purchaseModel.getLocal_id()));
                            vendorPurchaseProductReturnDAO.updatePurchaseServerId(Integer.parseInt(response.body().getVendPurchaseID()), Long.parseLong(purchaseModel.getLocal_id()));

                            List<PurchaseProductModel> purchaseProducts = vendorPurchaseProductDAO.getPurchaseProducts(purchaseModel.getLocal_id());
                            for (PurchaseProductModel purchaseProduct : purchaseProducts) {
                                // Every local item is paired with every server item. The
                                // location-wise product id is re-stored on each pass, and ids are
                                // linked only where product id and purchase id both match,
                                // ignoring case.
                                for (PurchaseProductModel serverProduct : response.body().getVendPurchaseProductID()) {
                                    productDAO.updateLocationWiseProductId(Integer.parseInt(serverProduct.getLocationwise_product_id()), Integer.parseInt(serverProduct.getServer_product_id()));
                                    if (purchaseProduct.getServer_product_id().equalsIgnoreCase(serverProduct.getServer_product_id()) && purchaseProduct.getServer_purchase_id().equalsIgnoreCase(serverProduct.getServer_purchase_id())) {

                                        vendorPurchaseProductDAO.updateLiveID(Integer.parseInt(serverProduct.getServer_id()), Integer.parseInt(purchaseProduct.getLocal_id()));
                                        vendorPurchaseProductReturnDAO.updateServerPurchaseProductId(Integer.parseInt(serverProduct.getServer_id()), Integer.parseInt(purchaseProduct.getLocal_id()));
                                        vendorPurchaseProductReturnDAO.updateServerPurchaseId(Integer.parseInt(serverProduct.getServer_purchase_id()), Integer.parseInt(purchaseProduct.getLocal_purchase_id()));
                                    }
                                }
                            }
                            break;
                        case "0":
                            Log.d(TAG, "onResponse: " + response.body().getMessage());
                            break;
                        default:
                            Log.d(TAG, "onResponse: Please try again later.");
                            NotificationModel model = new NotificationModel();
                            model.action = getResources().getString(R.string.upload_purchase);
                            model.error_message = response.body().getMessage();
                            notificationDAO.save(model);
                            Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                            break;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "uploadPurchase: " + e.getMessage(), e.getCause());
                } catch (RuntimeException e) {
                    Log.e(TAG, "uploadPurchase: " + e.getMessage(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, "uploadPurchase: " + e.getMessage(), e.getCause());
                }
            }
        }
        Log.d(TAG, "uploadPurchase: -- END --");
    }

    /**
     * Uploads stock consumption entries. Unlike sales, a consumption the server refuses is deleted
     * locally, so it is never retried.
     */
    private void uploadConsumptions() {
        Log.d(TAG, "uploadConsumptions: -- START --");
        // Only a null list is guarded against. An empty list makes the size check skip the loop.
        List<ConsuptionModel> consuptionModelList = consumptioDAO.getPendingConsumptions();
        if (consuptionModelList != null) {
            if (!(consuptionModelList.size() == 0)) {
                for (ConsuptionModel consuptionModel : consuptionModelList) {
                    try {
                        // Sends product, location, consumption type, free-text type, quantity and
                        // remarks. The product id is the server id written by
                        // updateProductServerIds when the product uploaded.
                        Response<ClosingStockLedgerModel> response = RetrofitClient
                                .getInterface()
                                .addConsumption(
                                        SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                                        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                                        consuptionModel.getProductId(),
                                        consuptionModel.getLocationId(),
                                        consuptionModel.getConsuptionTypeId(),
                                        consuptionModel.getOtherConsuptionType(),
                                        consuptionModel.getQty(),
                                        consuptionModel.getRemarks()
                                ).execute();

                        switch (response.body().getStatus()) {
                            case "1":
                                // The returned id becomes the row's server id, keyed by the parsed
                                // local id.
                                consumptioDAO.updateLiveID(response.body().getId(), Integer.parseInt(consuptionModel.getLocalId()));
                                break;
                            default:
                                Log.e(TAG, "uploadPurchaseReturn: " + response.body().getMessage());
                                // delete consuption from local database
                                consumptioDAO.delete(Integer.parseInt(consuptionModel.getLocalId()));

                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.delete_consumption);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadConsumptions: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadConsumptions: " + e.getMessage(), e.getCause());
                    }
                }
            }
        }
        Log.d(TAG, "uploadConsumptions: -- END --");
    }

    /**
     * Sends purchase returns grouped by purchase. It first copies server vendor, purchase and
     * purchase-item ids into the return rows, so purchases uploaded earlier in this run are
     * referenced by server id.
     */
    private void uploadPurchaseReturn() {
        Log.d(TAG, "uploadPurchaseReturn: -- START --");
        vendorDAO.updateServerVendorIdsInOtherTables();
        vendorPurchaseProductReturnDAO.updateServerPurchaseIdByLocal();
        vendorPurchaseProductReturnDAO.updateServerPurchaseProductIdByLocal();

        List<PurchaseProductReturnModel> product_purchase_id = vendorPurchaseProductReturnDAO.getPendingReturnProductsPurchase();
        if (product_purchase_id != null) {
            if (!(product_purchase_id.size() == 0)) {

                for (PurchaseProductReturnModel purchase_id : product_purchase_id) {
                    // Items are looked up by the server purchase id, so only returns whose
                    // purchase already has a server id are grouped here.
                    List<PurchaseProductReturnModel> returnProducts = vendorPurchaseProductReturnDAO.getPendingReturnProducts(purchase_id.getServer_purchase_id());

                    // Defaults are sent when a purchase has no pending items: vendor "0", payment
                    // type "1" and "[]".
                    String vendor_id = "0", payment_type = "1";
                    JSONArray returned_quantity = new JSONArray();

                    // The return charges are summed over all items. Freight "10.5" and "4.5" give
                    // 0.0 + 10.5 + 4.5 = 15.0, sent as "15.0".
                    Double total_freight = Double.valueOf(0);
                    Double total_octroi = Double.valueOf(0);
                    Double total_other = Double.valueOf(0);

                    if (returnProducts != null && returnProducts.size() != 0) {
                        for (PurchaseProductReturnModel return_product : returnProducts) {
                            Log.d(TAG, "uploadPurchaseReturn: PurchaseProductId:" + return_product.getServer_purchase_product_id());
                            Log.d(TAG, "uploadPurchaseReturn: ReturnedQty: " + return_product.getReturned_qty());

                            // Overwritten for each item, so the vendor of the last item is the one
                            // sent.
                            vendor_id = return_product.getServer_vendor_id();

                            JSONObject object = new JSONObject();
                            try {
                                // The key is always the server purchase item id, with no sale-type
                                // branch as in sales returns.
                                object.put("key", return_product.getServer_purchase_product_id());
                                object.put("val", return_product.getReturned_qty());
                                returned_quantity.put(object);

                                // Charges are added only after the JSON put succeeds, so an item
                                // dropped by a JSON error adds nothing to the totals.
                                total_freight += Double.parseDouble(return_product.getReturn_freight_charge());
                                total_octroi += Double.parseDouble(return_product.getReturn_octroi_charge());
                                total_other += Double.parseDouble(return_product.getReturn_other_charge());

                                payment_type = return_product.getPayment_type();

                            } catch (JSONException e) {
                                Log.e(TAG, "uploadPurchaseReturn: " + e.getMessage(), e.getCause());
                            }
                        }
                    }
                    else {
                        Log.e(TAG, "uploadPurchaseReturn: getPendingReturnProducts are null");
                    }
                    Log.d(TAG, "uploadPurchaseReturn: returned_quantity" + returned_quantity.toString());

                    Response<CommonAPIResult> response = null;
                    try {
                        // "0" and "1" are fixed in the second and seventh positions. The totals
                        // are turned into Strings with "" +.
                        response = RetrofitClient
                                .getInterface()
                                .purchaseReturn(
                                        SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                                        "0",
                                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                                        SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper"),
                                        vendor_id,
                                        purchase_id.getServer_purchase_id(),
                                        "1",
                                        returned_quantity.toString(),
                                        "" + total_freight,
                                        "" + total_octroi,
                                        "" + total_other,
                                        payment_type
                                ).execute();
                        switch (response.body().getStatus()) {
                            case "1":
                                // Marks the rows done by numeric server purchase id. Failures
                                // leave them pending for the next run.
                                int purchaseId = Integer.parseInt(purchase_id.getServer_purchase_id());
                                vendorPurchaseProductReturnDAO.updateIsUpdateStatus(purchaseId);
                                break;
                            default:
                                Log.e(TAG, "uploadPurchaseReturn: " + response.body().getMessage());
                                NotificationModel model = new NotificationModel();
                                model.action = getResources().getString(R.string.upload_purchase_return);
                                model.error_message = response.body().getMessage();
                                notificationDAO.save(model);
                                Notify(getResources().getString(R.string.app_name), response.body().getMessage());
                                break;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "uploadPurchaseReturn: " + e.getMessage(), e.getCause());
                    } catch (Exception e) {
                        Log.e(TAG, "uploadPurchaseReturn: " + e.getMessage(), e.getCause());
                    }
                }
            }
        }
        Log.d(TAG, "uploadPurchaseReturn: -- END --");
    }

    /*
     * update server category ids
     * */
    private void updateServerCategoryIds(int server_category_id, int local_id, String categoryType) {
        // Writes the new server id, keyed by the category's local id, to the category, its
        // subcategories, its products, both offer-category tables, and the sale and purchase item
        // tables. All these calls share one try, so an exception in one skips the ones after it.
        Log.d(TAG, "updateServerCategoryIds: -- START --");
        try {
            //update parent category online server id based on local_id
            categotyDAO.updateLiveID(server_category_id, local_id);
            //subcat table, product table, bonus_offer_category table, discount_offer_category table, sale and purchase products

            subCategotyDAO.updateServerCategoryID(server_category_id, local_id);
            productDAO.updateServerCategoryID(server_category_id, local_id);

            // Called once for each offer-category table. The same local-to-server swap is applied
            // to bonus and discount offer links.
            offerCategoryDAO.updateServerCategoryID(server_category_id, local_id, "bonus_offer_category");

            offerCategoryDAO.updateServerCategoryID(server_category_id, local_id, "discount_offer_category");

            // categoryType is "parent" or "child" and tells the sale and purchase item tables
            // which of their columns holds this id.
            customerSaleProductDAO.updateServerCategoryID(server_category_id, local_id, categoryType);

            vendorPurchaseProductDAO.updateServerCategoryID(server_category_id, local_id, categoryType);

        } catch (Exception e) {
            Log.e(TAG, "updateServerCategoryIds: " + e.getMessage(), e.getCause());
        }
        Log.d(TAG, "updateServerCategoryIds: -- END --");
    }

    /*
     * update server subcategory ids
     * */
    private void updateServerSubCatIds(int server_subcat_id, int local_id, String type) {
        //update subcategory online server id based on local_id
        subCategotyDAO.updateLiveID(server_subcat_id, local_id);
        // There is no try in this method, so a DAO exception goes back to uploadSubCategory's
        // catch and is logged there.
        productDAO.updateServerSubCategoryID(server_subcat_id, local_id);

        // type is "child" when called from uploadSubCategory, so the sale and purchase item tables
        // update their subcategory column.
        customerSaleProductDAO.updateServerSubCategoryID(server_subcat_id, local_id, type);
        vendorPurchaseProductDAO.updateServerSubCategoryID(server_subcat_id, local_id, type);
    }

    /*
     * update server vendor ids
     * */
    private void updateVendorServerIds(int server_vendor_id, int local_id) {
        //update vendor online server id based on local_id
        vendorDAO.updateLiveID(server_vendor_id, local_id);

        // Purchases and purchase items that recorded this vendor by local id now get its server
        // id, so uploadPurchase can send it.
        vendorPurchaseDAO.updateServerVendorID(server_vendor_id, local_id);
        vendorPurchaseProductDAO.updateServerVendorID(server_vendor_id, local_id);
    }

    /*
     * update server multiple location ids
     * */
    private void updateLocationServerIds(int server_location_id, int local_id) {

        //update location online server id based on local_id
        locationDAO.updateLiveID(server_location_id, local_id);
        // Sales and purchases keep their location reference in step with the new id.
        customerSaleDAO.updateLocationLiveID(server_location_id, local_id);
        // After this, the profile's selected local location id is read back, its server id is
        // looked up, and both are stored, so the chosen location points at its server id even when
        // a different location was just uploaded.
        vendorPurchaseDAO.updateLocationLiveID(server_location_id, local_id);

        //get ex selected local id
        int exSelectedLocalId = myProfileDAO.getSelectedLocationLocalID();
        //server id of the ex selected location
        int exSelectedLocalIdServerId = locationDAO.getLocalIdServerID(exSelectedLocalId);

        //update the selected location with its server id
        myProfileDAO.updateSelectedLocationLocalIDFromServerId(exSelectedLocalId, exSelectedLocalIdServerId);
    }

    /*
     * updating customers server ids
     * */
    private void updateCustomersLiveIds(int server_customer_id, int local_id) {
        //update customer online server id based on local_id
        long ok = customerDAO.updateLiveID(server_customer_id, local_id);
        // Each DAO update returns a long that is only logged, so a zero here, most likely no
        // matching rows, changes nothing in the flow.
        Log.d(TAG, "updateCustomersLiveIds: " + ok);
        /*customer_id, local_id, type*/
        long updateBonusCustomerSts = offerCustomerDAO.updateServerCustomerID(server_customer_id, local_id, "bonus_offer_customer");
        Log.d(TAG, "updateCustomersLiveIds: " + updateBonusCustomerSts);

        /*customer_id, local_id, type*/
        long updateDiscountOfferCustomerSts = offerCustomerDAO.updateServerCustomerID(server_customer_id, local_id, "discount_offer_customer");
        Log.d(TAG, "updateCustomersLiveIds: " + updateDiscountOfferCustomerSts);

        /*customer_id, local_id, type*/
        long updateCustomOfferCustomerSts = offerCustomerDAO.updateServerCustomerID(server_customer_id, local_id, "custom_offer_customer");
        Log.d(TAG, "updateServerCustomerID: " + updateCustomOfferCustomerSts);

        // Sales, sale items and sale returns get the server customer id, so uploadSales and
        // uploadSalesReturn, which run later, send it.
        long updateCustomerSaleStatus = customerSaleDAO.updateServerCustomerID(server_customer_id, local_id);
        Log.d(TAG, "updateServerCustomerID: " + updateCustomerSaleStatus);

        long updateCustomerSaleProductStatus = customerSaleProductDAO.updateServerCustomerID(server_customer_id, local_id);
        Log.d(TAG, "updateCustomersLiveIds: " + updateCustomerSaleProductStatus);

        long updateCustomerSaleReturnStatus = customerSaleProductReturnDAO.updateCustServerId(server_customer_id, local_id);
        Log.d(TAG, "updateCustomersLiveIds: " + updateCustomerSaleReturnStatus);

    }

    /*
     * updating products ids
     * */
    private void updateProductServerIds(int server_product_id, int serverLocationwiseProductId, int local_id) {
        //update product online server id based on local_id
        productDAO.updateLiveID(server_product_id, local_id);
        // Sale items referring to the product by local id get the server id.
        customerSaleProductDAO.updateProductLiveID(server_product_id, local_id);
        //update locationwise product server id's
        productDAO.updateLocationWiseProductId(serverLocationwiseProductId, server_product_id);
        // Purchase items and consumptions get the server product id before uploadPurchase and
        // uploadConsumptions run.
        vendorPurchaseProductDAO.updateProductLiveID(server_product_id, local_id);
        consumptioDAO.updateProductLiveID(server_product_id, local_id);

    }

    /*
     * deleting products ids
     * */
    private void deleteProductsIds(int local_id) {
        // Deletes only the product row. Sale, purchase and consumption rows that point to it are
        // kept.
        productDAO.delete(local_id);
    }

    /*
     * deleting subcat ids
     * */
    private void deleteSubCatIds(int local_id) {
        // Removes the subcategory first, then every product with that subcategory, both by local
        // id.
        subCategotyDAO.delete(local_id);
        //across delete products
        productDAO.deleteBySubCatId(local_id);
    }

    /*
     * deleting category ids
     * */
    private void deleteCategoryIds(int local_id) {
        // Removes the category, then its subcategories, then its products. Because of the try, a
        // failure in one delete skips the ones after it.
        Log.d(TAG, "deleteCategoryIds: ");
        try {
            categotyDAO.delete(local_id);
            subCategotyDAO.deleteByCatId(local_id);
            productDAO.deleteByCatId(local_id);
        } catch (Exception e) {
            Log.e(TAG, "deleteCategoryIds: " + e.getMessage(), e.getCause());

        }
    }

    /**
     * send broadcast
     */
    private void sendBroadCast() {
        // An implicit intent with only the action "broadcastdata" and no extras. It goes out both
        // after a finished run and when offline, so receivers cannot tell the two apart.
        Intent intent = new Intent();
        intent.setAction("broadcastdata");
        sendBroadcast(intent);
    }

    /*call async task for shadow sync*/
    private class UploadDataTask extends AsyncTask<Void, String, String> {

        /*
         * weak reference to the owning service
         * */
        private final WeakReference<Service> activityWeakRef;

        /**
         * Because the task is an inner class, doInBackground reaches the service's DAO fields and
         * methods through UploadDataService.this.
         */
        UploadDataTask(UploadDataService activity) {
            activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on AsyncTask's worker thread. Each step blocks until all of its requests finish,
         * and the order is required: categories, subcategories and products come before sales and
         * purchases, customers before sales, and vendors before purchases. A failure inside one
         * step never stops the steps after it.
         */
        @Override
        protected String doInBackground(Void... input) {
            /*upload category to online*/
            UploadDataService.this.uploadCategory();
            /*upload subcategory to online*/
            UploadDataService.this.uploadSubCategory();
            /*upload products to online*/
            UploadDataService.this.uploadProducts();
            /*upload opening stock to online*/
            UploadDataService.this.uploadUpdateProductOpeningStock();
            /*upload customer to online*/
            UploadDataService.this.uploadCustomers();
            /*upload profile to online*/
            UploadDataService.this.uploadProfile();
            /*upload users to online*/
            UploadDataService.this.uploadUsers();
            /*upload locations to online*/
            UploadDataService.this.uploadLocations();
            /*upload bonus to online*/
            UploadDataService.this.uploadBonusOffer();
            /*upload flat to online*/
            UploadDataService.this.uploadFlatDiscountOffer();
            /*update custom offer*/
            UploadDataService.this.uploadCustomOffer();
            /*upload sale to server*/
            UploadDataService.this.uploadSales();
            /*upload sales return to server*/
            UploadDataService.this.uploadSalesReturn();
            /*upload vendors to server*/
            UploadDataService.this.uploadVendors();
            /*upload purchase to server*/
            UploadDataService.this.uploadPurchase();
            /*upload consumption to server*/
            UploadDataService.this.uploadConsumptions();
            /*upload purchase return to server*/
            UploadDataService.this.uploadPurchaseReturn();

            /*return null to onPostExecute*/
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns. The result is always null.
         */
        @Override
        protected void onPostExecute(String result) {

            /*create handler to post data*/
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    /*send broadcast*/
                    try {
                        // A no-argument Handler uses the looper of the thread it was created on,
                        // here the main thread, so the broadcast is posted as a later main-thread
                        // message.
                        UploadDataService.this.sendBroadCast();
                    } catch (Exception e) {
                        Log.e(TAG, "UploadDataTask: " + e.getMessage(), e.getCause());
                    }
                }
            });
        }
    }

    /*
     * write shared proferences
     * */
    protected void write(String key, String value) {
        // Stores a key and value in the same settings preferences that read() uses.
        SmartShopUtil.WriteSharePrefrenceForSettings(this, key, value);
    }

    /*
     * reading share proference value
     * */
    protected String read(String key) {
        // The source of user_id, token_id, user_type and selected_location_id for every request in
        // this service.
        return SmartShopUtil.ReadSharePrefrenceSettingsString(this, key);
    }

    /*notify user*/
    private void Notify(String notificationTitle, String notificationMessage) {
        // The int cast keeps the low 32 bits of the millisecond clock. That value is also the
        // notification id, so messages posted in different milliseconds get different ids and stay
        // separate.
        int when = (int) System.currentTimeMillis();
        Intent notificationIntent = new Intent(this, NotificationActivity.class);
        // Request code 0 with FLAG_IMMUTABLE gives every notification the same PendingIntent, and
        // tapping any of them opens NotificationActivity.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // Android 8 and later show a notification only in a channel the app has created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("SuperShop", "SuperShop", NotificationManager.IMPORTANCE_DEFAULT));
        // Uses the "SuperShop" channel created above, cancels itself when tapped, shows the full
        // message in BigTextStyle and marks itself as the summary of the "SuperShop" group.
        Notification notification = new NotificationCompat.Builder(this, "SuperShop")
                .setSmallIcon(R.drawable.icon_bell)
                .setTicker(notificationTitle)
                .setWhen(when).setAutoCancel(true)
                .setContentTitle(notificationTitle)
                .setStyle(
                        new NotificationCompat.BigTextStyle()
                                .bigText(notificationMessage))
                .setContentIntent(intent).setSound(RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_launcher)).setGroup("SuperShop")
                .setGroupSummary(true)
                .setContentText(notificationMessage).build();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(when, notification);
    }

    /**
     * Returning null means clients can only start this service; none can bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
