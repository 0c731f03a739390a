/*
 * Lets the user pick a customer for a new sales order from a list loaded off the main thread,
 * ordered either by most recent or by name. onCreate binds the views, shows the select-customer
 * heading and creates the customer DAO. Each onResume checks that a shop location is chosen,
 * resets the sort highlight and loads the latest customers. The sort headers route through onClick
 * to updateView, which starts one of two AsyncTasks. Each task replaces the shared adapter and
 * containerList on completion, and the search listener filters whichever adapter is current.
 */
package com.dratatia.Order;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.AddCustomerActivity;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Customers.CustomersListAdapter;
import com.dratatia.common.BaseActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.settings.Locations.AddLocationActivity;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.Customer;
import model.Locations;

import util.Const;
import util.SmartShopUtil;

public class AddSalesOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lst_customers)
    ListView lst_customers;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.iv_gray)
    ImageView iv_gray;

    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;

    @BindView(R.id.layoutColor)
    LinearLayout layoutColor;

    @BindView(R.id.rl_latest)
    RelativeLayout rl_latest;

    @BindView(R.id.rl_name)
    RelativeLayout rl_name;

    @BindView(R.id.txt_latest)
    TextView txt_latest;

    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.txtUpdateOpeningBalance)
    TextView txtUpdateOpeningBalance;

    @BindView(R.id.txtSelectCustomerHeading)
    TextView txtSelectCustomerHeading;

    /**
     * Replaced by every finished load task, so search filtering acts on the newest list; null
     * until the first load completes.
     */
    CustomersListAdapter adapter;

    CustomerDAO customerDAO;
    /**
     * True while a non-empty search query is applied, false once it is cleared.
     */
    boolean flag;
    private GetCustomersTask task;
    private GetLatestCustomerTask getLatestCustomerTask;
    /**
     * The last loaded list, the same object given to the adapter, so the name sort reorders both.
     */
    List<Customer> containerList = new ArrayList<>();
    /**
     * Re-read on every resume from shared preferences and the shop keeper table; empty strings
     * before that.
     */
    String SHOP_LOCATION_ID = "";
    String SHOP_HAS_MULTI_LOCATIONS = "";
    private String TAG = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        SHOP_LOCATION_ID = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "selected_location_id");
        SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("has_multi_locations", "shop_keeper");
        // A prompt appears only for stored location id "0" on a shop whose multi-location flag is
        // "1"; id "3" with flag "1", or id "0" with flag "0", skips it.
        if (SHOP_LOCATION_ID.equals("0") && SHOP_HAS_MULTI_LOCATIONS.equals("1")) {
            LocationDAO locationDAO = new LocationDAO(this);
            ArrayList<Locations> locations = locationDAO.getLocations();
            // If locations exist, a non-cancelable dialog sends the user to the profile screen to
            // pick one; a null or empty list gets a cancelable dialog leading to adding a
            // location.
            if (locations != null && locations.size() > 0) {
                SmartShopUtil.askForInputNonCancelable(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String data) {

                        Intent intent = new Intent(AddSalesOrderActivity.this, MyProfileActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.location_not_select));
            } else {
                SmartShopUtil.askForInput(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String data) {

                        Intent intent = new Intent(AddSalesOrderActivity.this, AddLocationActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.select_location));
            }
        }
        // Runs even when a dialog is shown, so each return to the screen, e.g. after adding a
        // customer, resets the highlight to Latest and reloads.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        updateView(Const.SORT_BY_LATEST);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come after setContentView so the views exist, and init after bind since it
        // uses the bound fields.
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sales_order));

        init();

    }

    /**
     * Hides the colour strip, grey image and opening balance text of the shared layout, shows the
     * heading, and creates customerDAO, which both tasks read in doInBackground; onCreate runs
     * before onResume, so it is ready for the first load.
     */
    private void init() {
        layoutColor.setVisibility(View.GONE);
        iv_gray.setVisibility(View.GONE);
        customerDAO = new CustomerDAO(this);
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);

        txtUpdateOpeningBalance.setVisibility(View.GONE);
        txtSelectCustomerHeading.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

        // The tapped header takes the highlight colour, the other turns black, then the list
        // reloads in that order.
        switch (v.getId()) {

            case R.id.rl_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(Const.SORT_BY_LATEST);
                break;

            case R.id.rl_name:
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(Const.SORT_BY_NAME);
                break;
        }

    }

    /**
     * A fresh task per call, because an AsyncTask instance executes only once; unknown sortBy
     * values load nothing.
     */
    public void updateView(int sortBy) {
        if (sortBy == Const.SORT_BY_LATEST) {
            getLatestCustomerTask = new GetLatestCustomerTask(this);
            getLatestCustomerTask.execute((Void) null);
        } else if (sortBy == Const.SORT_BY_NAME) {
            task = new GetCustomersTask(this);
            task.execute((Void) null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super so the custom exit animation replaces the default for this finish.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_add).setVisible(true);
        // The search item is hidden, yet its SearchView still receives the listener below.
        menu.findItem(R.id.action_search).setVisible(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // With no adapter yet, queries are ignored; an empty query calls filter("") and
                // clears flag, any other text filters by it and sets flag.
                if (adapter != null) {
                    if (query.isEmpty()) {
                        flag = false;
                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(query);
                    }
                }
                System.out.println("on text change text: " + query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                //Here u can get the value "query" which is entered in the search box.

                adapter.filter(query);
                System.out.println("on query submit: " + query);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                return true;
            case R.id.action_add:
                // onResume reloads on return, so a newly added customer appears in the list.
                startActivity(AddCustomerActivity.class);
                return true;
            case R.id.action_home:
                // Passes "goto" and "salesplan" with DashboardActivity to the base class helper.
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }


    }

    public class GetCustomersTask extends AsyncTask<Void, Void, ArrayList<Customer>> {

        /**
         * Held weakly so a pending task does not keep a closed activity alive; checked before
         * views are touched.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetCustomersTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {

            // Runs on a background thread; the list is delivered to onPostExecute on the main
            // thread.
            return customerDAO.getCustomers();
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> containerList) {
            // Results are dropped when the activity is gone or finishing, because its views may no
            // longer be usable.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                AddSalesOrderActivity.this.containerList = containerList;
                // Sort customers by name, ignoring case
                Collections.sort(containerList, new Comparator<Customer>() {
                    @Override
                    public int compare(Customer lhs, Customer rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });
                try {
                    // On an exception the error is logged and the list gets the adapter held
                    // before, null on the first load.
                    adapter = new CustomersListAdapter(AddSalesOrderActivity.this, containerList, false, 2);

                } catch (Exception e) {
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());
                }


                lst_customers.setAdapter(adapter);
                // Shows emptyElement in place of the list while the adapter has no rows.
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));

            }
        }


    }

    public class GetLatestCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetLatestCustomerTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override()
        protected ArrayList<Customer> doInBackground(Void... params) {

            // Order is kept as the DAO returns it; no sort is applied, unlike the by-name task.
            return customerDAO.getLatestCustomers();
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> containerList) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                AddSalesOrderActivity.this.containerList = containerList;
                try {
                    adapter = new CustomersListAdapter(AddSalesOrderActivity.this, containerList, false, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                lst_customers.setAdapter(adapter);
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));

            }
        }


    }

}
