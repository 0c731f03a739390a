/*
 * Shows a list of customers and reloads it off the main thread, latest-first or by name, each time
 * the screen resumes or a sort row is tapped. onCreate inflates the layout into the navigation
 * drawer, binds the views and hides the controls this screen does not use. onResume reads the
 * shop's location settings and may show a prompt, then starts a latest-first load.
 * GetLatestCustomerTask and GetCustomersTask query CustomerDAO in the background, then replace
 * containerList and adapter on the UI thread and attach the new adapter to the ListView. The
 * search box filters whichever adapter is current, and does nothing until the first load has
 * finished.
 */
package com.dratatia.SalesBilling;

import android.app.Activity;
import android.app.SearchManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.AddCustomerActivity;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Customers.CustomersListAdapter;
import com.dratatia.MainNavigationActivity;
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

/**
 * The drawer field and the startActivity(Class) helpers used below are inherited from the parent
 * navigation activity. This class is also the click listener for the two sort rows.
 */
public class SalesAgainstOrderActivity extends MainNavigationActivity implements View.OnClickListener {

    @BindView(R.id.lst_customers)
    ListView lst_customers;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.iv_gray)
    ImageView iv_gray;

    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;
    @BindView(R.id.layoutColor)
    RadioGroup layoutColor;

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


    CustomerDAO customerDAO;
    CustomersListAdapter adapter;
    /**
     * Set true while the search box holds text and false when it is cleared.
     */
    boolean flag;
    /**
     * Each call to updateView replaces one of these two references. A task that is still running
     * keeps running, and its onPostExecute still installs its own result when it finishes.
     */
    private GetLatestCustomerTask getLatestCustomerTask;
    private GetCustomersTask task;

    /**
     * Replaced wholesale by each task's result. When sorting by name, this same list object is
     * also sorted in place.
     */
    List<Customer> containerList = new ArrayList<>();

    /**
     * Refreshed on every onResume. Both values are compared as strings, not numbers.
     */
    String SHOP_LOCATION_ID = "", SHOP_HAS_MULTI_LOCATIONS = "";

    private String TAG = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();

        // equals is called on both values below, so each helper must return a non-null string.
        SHOP_LOCATION_ID = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "selected_location_id");
        SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(this).
                getSingleColumnShopKeeper("has_multi_locations", "shop_keeper");
        // A prompt appears only when the stored location is "0" and the shop has "1" for
        // multi-locations; any other pair skips straight to the reload.
        if (SHOP_LOCATION_ID.equals("0") && SHOP_HAS_MULTI_LOCATIONS.equals("1")) {
            LocationDAO locationDAO = new LocationDAO(this);
            ArrayList<Locations> locations = locationDAO.getLocations();
            // If locations already exist, the non-cancelable dialog sends the user to the profile
            // screen. If none exist, the cancelable dialog offers to add one.
            if (locations != null && locations.size() > 0) {

                SmartShopUtil.askForInputNonCancelable(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String result) {
                        // The callback's result string is ignored; any confirmation just opens the
                        // screen.
                        startActivity(MyProfileActivity.class);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.location_not_select));
            } else {
                SmartShopUtil.askForInput(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String result) {
                        startActivity(AddLocationActivity.class);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.select_location));
            }
        }
        // This runs even while a prompt is showing. Each resume resets the highlight to the latest
        // row and reloads, so a name sort chosen earlier reverts to latest-first.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        updateView(Const.SORT_BY_LATEST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added at index 0 of the drawer.
        // ButterKnife.bind must come after addView, or the id lookups would not find these views.
        View contentView = inflater.inflate(R.layout.fragment_customers, null, false);
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.billing_against_order), false);

        customerDAO = new CustomerDAO(this);
        // The shared customer layout is trimmed for this screen: the color group, gray image and
        // opening-balance text are hidden, and the heading is shown.
        layoutColor.setVisibility(View.GONE);
        iv_gray.setVisibility(View.GONE);
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        txtUpdateOpeningBalance.setVisibility(View.GONE);
        txtSelectCustomerHeading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The add item is forced visible; it opens AddCustomerActivity, and the onResume reload
        // afterwards shows the new customer.
        menu.findItem(R.id.action_add).setVisible(true);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter stays null until the first task completes, so typing before then changes
                // nothing.
                if (adapter != null) {
                    // Clearing the box calls filter with an empty string, which resets the list
                    // through the adapter's filter.
                    if (newText.isEmpty()) {
                        flag = false;
                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(newText);
                    }
                }

                System.out.println("on text change text: " + newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    // Filters again with the submitted text. Returning true below marks the submit
                    // as handled.
                    adapter.filter(query);
                }
                System.out.println("on query submit: " + query);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning true consumes the tap, and the SearchView action view handles the search
            // itself.
            case R.id.action_search:
                return true;
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                startActivity(AddCustomerActivity.class);
                return true;
            case R.id.action_home:
                // Passes the "goto"/"salesplan" pair to the parent's startActivity helper along
                // with the dashboard class.
                startActivity("goto", "salesplan", DashboardActivity.class);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The red #B22020 marks the active sort label and black the inactive one. Each tap starts
        // a new load.
        switch (v.getId()) {
            case R.id.rl_name:
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(Const.SORT_BY_NAME);
                break;
            case R.id.rl_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(Const.SORT_BY_LATEST);
                break;
        }
    }

    // 0 loads the latest customers, 1 loads all customers sorted by name
    public void updateView(int sortBy) {
        // Only the two Const values start a load; any other value leaves the list unchanged.
        switch (sortBy) {
            case Const.SORT_BY_NAME:
                task = new GetCustomersTask(this);
                // The (Void) null cast passes one null vararg element; doInBackground ignores its
                // params.
                task.execute((Void) null);
                break;
            case Const.SORT_BY_LATEST:
                getLatestCustomerTask = new GetLatestCustomerTask(this);
                getLatestCustomerTask.execute((Void) null);
                break;
        }
    }

    /**
     * Loads the DAO's latest-customer list on a worker thread and installs it on the UI thread.
     */
    public class GetLatestCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {
        /**
         * Checked in onPostExecute so that views are left alone once the activity is gone or
         * finishing.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLatestCustomerTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {
            // The list is shown in whatever order the DAO returns it.
            return customerDAO.getLatestCustomers();
        }

        @Override
        protected void onPostExecute(final ArrayList<Customer> containerList) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                SalesAgainstOrderActivity.this.containerList = containerList;
                try {
                    // If construction throws, only the stack trace is printed and adapter keeps
                    // its previous value, which is null on the first load. setAdapter below then
                    // receives that value.
                    adapter = new CustomersListAdapter(SalesAgainstOrderActivity.this, containerList, false, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lst_customers.setAdapter(adapter);
                // The emptyElement view is shown in place of the list whenever the adapter has no
                // rows.
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    /**
     * Loads every customer from the DAO, then sorts them by name before display.
     */
    public class GetCustomersTask extends AsyncTask<Void, Void, ArrayList<Customer>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetCustomersTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {
            return customerDAO.getCustomers();
        }

        @Override
        protected void onPostExecute(final ArrayList<Customer> containerList) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                SalesAgainstOrderActivity.this.containerList = containerList;
                // The sort is case-insensitive and in place; for example "bob", "Alice", "carl"
                // become Alice, bob, carl. Every customer needs a non-null name for
                // compareToIgnoreCase.
                Collections.sort(containerList, new Comparator<Customer>() {
                    @Override
                    public int compare(Customer lhs, Customer rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });
                try {
                    adapter = new CustomersListAdapter(SalesAgainstOrderActivity.this, containerList, false, 3);
                } catch (Exception e) {
                    // Unlike the latest-first task, a failure here is logged with its message and
                    // cause instead of a printed stack trace.
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());
                }
                lst_customers.setAdapter(adapter);
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }
}
