/*
 * Fragment screen that starts a data sync when it is created. onCreateView inflates the layout,
 * binds the status TextView, and builds a DatabaseHelper and a set of DAO objects, all tied to the
 * hosting activity. If the internet check passes, it runs DataTravelerTask; otherwise it shows a
 * not-found message. The task starts UploadDataService in the background, then on completion
 * resets tables through dropTablesForSync(false) and opens SyncActivity. Other helpers build a
 * notification, write a settings preference and show or hide a progress dialog.
 */
package com.dratatia.common;

import DB.DatabaseHelper;
import DB.SmartShopDBDAO;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.notification.NotificationActivity;
import com.dratatia.notification.NotificationDAO;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.settings.Users.UserDAO;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import model.Amount;
import model.Category;
import model.Customer;
import model.Data;
import model.Locations;
import model.OfferCategories;
import model.OfferCustomer;
import model.Product;
import model.SubCategory;
import model.User;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import util.SmartShopUtil;

public class SyncFragment extends Fragment {
    TextView textViewSync;
    JSONObject json;
    InputStream is;
    String outPut;
    private ProgressDialog pDialog;
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    Product product;
    private ProductDAO productDAO;
    Category category;
    SubCategory subCategory;
    private CategotyDAO categotyDAO;
    private SubCategotyDAO subCategotyDAO;
    Customer customer;
    private CustomerDAO customerDAO;
    OfflineMasterDAO offlineMasterDAO;
    DatabaseHelper db;
    SmartShopDBDAO smartShopDBDAO;
    private ShopKeeperDAO shopKeeperDAO;
    private UserDAO userDAO;
    User user;
    private LocationDAO locationDAO;
    Locations location;
    private BonusOfferDAO bonusOfferDAO;
    private CustomOfferDAO customOfferDAO;
    private FlatDiscountOfferDAO flatDiscountOfferDAO;
    NotificationDAO notificationDAO;
    private OfferCustomerDAO offerCustomerDAO;
    OfferCustomer offerCustomer;
    OfferCategories offerCategories;
    private OfferCategoryDAO offerCategoryDAO;
    CustomerSaleDAO customerSaleDAO;
    CustomerSaleProductDAO customerSaleProductDAO;
    Data data;
    private MyProfileDAO myProfileDAO;
    private AmountDAO amountDAO;
    Amount amount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.activity_sync, container, false);
        // Must run before textViewSync is used below, because the generated injector is what fills
        // that field from the inflated view.
        ButterKnife.inject(this, v);

        // Every helper and DAO is built from getActivity(), which is set while the fragment is
        // attached during onCreateView.
        db = new DatabaseHelper(getActivity());
        smartShopDBDAO = new SmartShopDBDAO(getActivity());
        shopKeeperDAO = new ShopKeeperDAO(getActivity());
        categotyDAO = new CategotyDAO(getActivity());
        subCategotyDAO = new SubCategotyDAO(getActivity());
        productDAO = new ProductDAO(getActivity());
        customerDAO = new CustomerDAO(getActivity());
        userDAO = new UserDAO(getActivity());
        locationDAO = new LocationDAO(getActivity());
        bonusOfferDAO = new BonusOfferDAO(getActivity());
        customOfferDAO = new CustomOfferDAO(getActivity());
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(getActivity());
        amountDAO = new AmountDAO(getActivity());
        notificationDAO = new NotificationDAO(getActivity());
        offlineMasterDAO = new OfflineMasterDAO(getActivity());
        offerCustomerDAO = new OfferCustomerDAO(getActivity());
        offerCategoryDAO = new OfferCategoryDAO(getActivity());
        customerSaleDAO = new CustomerSaleDAO(getActivity());
        customerSaleProductDAO = new CustomerSaleProductDAO(getActivity());
        myProfileDAO = new MyProfileDAO(getActivity());


        // The sync only starts when the connectivity check succeeds; otherwise the screen just
        // shows the message and no task is created.
        if (SmartShopUtil.checkInternet(getActivity())) {
            DataTravelerTask dataTravelerTask = new DataTravelerTask(getActivity());
            dataTravelerTask.execute();
        } else {
            textViewSync.setText(getResources().getString(R.string.internet_not_found));
        }

        return v;
    }

    /**
     * Background task whose String result is always null; its only job is to kick off the upload
     * service and then hand over to SyncActivity.
     */
    public class DataTravelerTask extends AsyncTask<Void, String, String> {
        List<NameValuePair> params;
        /**
         * Holds the activity weakly, so a running task does not keep a finished activity from
         * being collected.
         */
        private final WeakReference<Activity> activityWeakRef;

        public DataTravelerTask(Activity activity) {
            activityWeakRef = new WeakReference<Activity>(activity);
        }

        @Override
        protected String doInBackground(Void... f_url) {
            Log.d(TAG, "================== doInBackground syncing start ============");
            try {
                // startService only sends the start request, so this returns at once and the
                // service carries on independently of this task.
                getActivity().startService(new Intent(getActivity().getApplicationContext(), UploadDataService.class));
            } catch (Exception e) {
                // doInBackground runs off the main thread, where views must not be changed, so the
                // error text is posted to the view's own thread.
                textViewSync.post(new Runnable() {
                    @Override
                    public void run() {
                        textViewSync.setText("Error in sync. Try again.");
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // onPostExecute already runs on the main thread; posting through a new Handler defers
            // the reset and navigation to a later pass of the message loop.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        DatabaseHelper dd = new DatabaseHelper(getActivity());
                        // Uses a fresh helper and then opens SyncActivity; an exception from
                        // either step is printed and swallowed, so the user stays on this screen.
                        dd.dropTablesForSync(false);
                        startActivity(new Intent(getActivity().getApplicationContext(), SyncActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            Log.d(TAG, "================== onPostExecute syncing completed ============");
        }
    }

    private void Notify(String notificationTitle, String notificationMessage) {
        int icon = R.drawable.icon_bell;
        // The current time in milliseconds cast to int keeps only the low 32 bits, so calls at
        // different times usually get different ids and post separate notifications instead of
        // replacing one.
        int notify_id = (int) System.currentTimeMillis();
        CharSequence tickerText = notificationTitle;

        Intent notificationIntent = new Intent(getActivity(), NotificationActivity.class);
        // Tapping the notification opens NotificationActivity; request code 0 and flags 0 are
        // passed as they stand.
        PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, 0);

        Notification notification = new NotificationCompat.Builder(getActivity())
                .setSmallIcon(icon).setTicker(tickerText).setWhen(notify_id)
                .setAutoCancel(true)
                .setContentTitle(notificationTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessage)).setContentIntent(contentIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(getActivity().getResources(), com.orm.R.drawable.ic_launcher))
                .setGroup("SuperShop").setGroupSummary(true).setContentText(notificationMessage).build();

        // Posts the notification under the id computed above, which a later cancel call would
        // need.
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
        notificationManager.notify(notify_id, notification);

    }

    protected void write(String key, String value) {
        // Stores the key and value through the shared settings-preference helper, using the
        // hosting activity as context.
        SmartShopUtil.WriteSharePrefrenceForSettings(getActivity(), key, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Expects the hosting activity's menu to contain both items; findItem returns null
        // otherwise, and the call would throw.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds a new indeterminate dialog that the user cannot cancel, so it stays up until code
     * hides it.
     */
    private void progressDialogInit() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
    }

    private void showProgressDialog() {
        // A new dialog replaces pDialog on every call, so the isShowing check that follows always
        // looks at that new instance.
        progressDialogInit();
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                // Hides the dialog if it is visible, then dismisses it; pDialog keeps its
                // reference after dismissal.
                pDialog.hide();
            }
            pDialog.dismiss();
        }
    }

}
