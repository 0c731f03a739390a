/*
 * Shows the customer list under the sales billing title. Customers load off the main thread, can
 * be sorted by latest or by name, and can be filtered through the action-bar search. onCreate
 * inflates the layout into the navigation drawer and binds the views. Each onResume first checks
 * that a shop location is chosen when the shop has several, then resets the sort to latest and
 * reloads. Two AsyncTasks read from customerDAO in the background and, back on the main thread,
 * replace containerList and the shared adapter field. The search listener and onPause use that
 * adapter only once it is non-null.
 */
package com.dratatia.SalesBilling;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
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

public class ManageSellActivity extends MainNavigationActivity implements View.OnClickListener {

    /**
     * Set true while the search box holds text and false when it is cleared.
     */
    boolean flag;

    /**
     * Null until a load task finishes, then replaced by each completed load, so filtering always
     * works on the most recently loaded list.
     */
    CustomersListAdapter adapter;

    /**
     * Created in onCreate and used by both tasks' background work.
     */
    CustomerDAO customerDAO;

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

    /**
     * Points to the list the last finished task delivered; for the name sort it is the same sorted
     * list that was given to the adapter.
     */
    List<Customer> containerList = new ArrayList<>();

    /**
     * Each updateView call overwrites these fields with a new task, and the previous task is not
     * cancelled.
     */
    private GetCustomersTask task;
    private GetLatestCustomerTask getLatestCustomerTask;
    /**
     * Both values are refreshed on every onResume: the selected location id from shared
     * preferences and the shop keeper's has_multi_locations column from the database.
     */
    String SHOP_LOCATION_ID = "";
    String SHOP_HAS_MULTI_LOCATIONS = "";
    private String TAG = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        SHOP_LOCATION_ID = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "selected_location_id");
        SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(ManageSellActivity.this).getSingleColumnShopKeeper("has_multi_locations", "shop_keeper");

        // The prompt appears only when the stored location id is "0" and the multi-location flag
        // is "1"; any other combination goes straight to loading.
        if (SHOP_LOCATION_ID.equals("0") && SHOP_HAS_MULTI_LOCATIONS.equals("1")) {
            LocationDAO locationDAO = new LocationDAO(this);
            ArrayList<Locations> locationsArrayList = locationDAO.getLocations();
            // With at least one stored location, the callback opens MyProfileActivity; with none,
            // the other dialog's callback opens AddLocationActivity. Both screens slide in from
            // the bottom.
            if (locationsArrayList != null && locationsArrayList.size() > 0) {
                SmartShopUtil.askForInputNonCancelable(ManageSellActivity.this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String object) {
                        startActivity(MyProfileActivity.class);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.location_not_select));
            } else {
                SmartShopUtil.askForInput(this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String object) {
                        startActivity(AddLocationActivity.class);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.select_location));
            }
        }

        // Each resume resets the highlight to the latest tab and reloads, so a name sort chosen
        // before leaving is not kept, and customers added in the meantime appear.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        updateView(Const.SORT_BY_LATEST);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is only set once a load task has finished
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_customers, null, false);
        // Index 0 puts the customer layout first among the drawer's children, so it is drawn
        // beneath any children already present.
        drawer.addView(contentView, 0);

        // Binding comes after the layout is added so the @BindView lookups can find its views; all
        // the view setup below depends on it.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sales_billing), false);
        customerDAO = new CustomerDAO(this);

        // Hides layoutColor, iv_gray and the opening-balance text, and shows the select-customer
        // heading, so this screen shows only what customer selection needs.
        layoutColor.setVisibility(View.GONE);
        iv_gray.setVisibility(View.GONE);

        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        txtUpdateOpeningBalance.setVisibility(View.GONE);
        txtSelectCustomerHeading.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Only the add item's visibility is changed here; the other items keep the settings from
        // the menu resource.
        menu.findItem(R.id.action_add).setVisible(true);

        // Add Search Here
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String strSearch) {

                // Text typed before any load has finished is not applied, because there is no
                // adapter to filter yet; clearing the box passes an empty string to the filter.
                if (adapter != null) {

                    if (strSearch.isEmpty()) {
                        flag = false;
                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(strSearch);
                    }

                }

                System.out.println("on text change text: " + strSearch);
                // Returning true marks the text change as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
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
        int id = item.getItemId();

        switch (id) {
            case R.id.action_add:
                startActivity(AddCustomerActivity.class);
                return true;
            case R.id.action_search:
                // Returning true stops the event here; input is handled by the SearchView set up
                // in onCreateOptionsMenu.
                return true;
            case R.id.action_home:
                // Opens DashboardActivity through the inherited helper, passing the values "goto"
                // and "salesplan".
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            // The action-bar up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping a sort tab swaps the highlight color between the two labels and reloads in the
        // matching order; other ids are ignored.
        switch (view.getId()) {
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
     * Starts a fresh load for SORT_BY_LATEST or SORT_BY_NAME; any other value starts nothing and
     * leaves the list as it is. Both tasks replace the shared adapter when they finish, so if two
     * run at once the list shows the one that finished last.
     */
    public void updateView(int i) {
        if (i == Const.SORT_BY_LATEST) {
            getLatestCustomerTask = new GetLatestCustomerTask(this);
            getLatestCustomerTask.execute((Void) null);
        } else if (i == Const.SORT_BY_NAME) {
            task = new GetCustomersTask(this);
            task.execute((Void) null);
        }
    }

    public class GetCustomersTask extends AsyncTask<Void, Void, ArrayList<Customer>> {

        /**
         * The activity is held weakly and checked after loading, so the results are dropped if the
         * activity has been reclaimed or is finishing.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetCustomersTask(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... voids) {
            // Runs on a background thread, so the DAO call must not touch any views.
            return customerDAO.getCustomers();

        }

        @Override
        protected void onPostExecute(ArrayList<Customer> customers) {

            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                // containerList and customers are now the same list, so sorting containerList also
                // orders what the adapter receives.
                containerList = customers;

                // Sorts by name ignoring case: for "bob", "Alice" and "Carl" the result is Alice,
                // bob, Carl.
                Collections.sort(containerList, new Comparator<Customer>() {
                    @Override
                    public int compare(Customer customer, Customer customer2) {
                        return customer.getName().compareToIgnoreCase(customer2.getName());
                    }
                });

                // If adapter construction throws, the error is logged and adapter keeps its
                // previous value, which is then set on the list again; it stays null if no earlier
                // load succeeded.
                try {
                    adapter = new CustomersListAdapter(ManageSellActivity.this, customers, false, 1);
                } catch (Exception e) {
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());
                }

                lst_customers.setAdapter(adapter);
                // emptyElement is shown in place of the list whenever the adapter is null or has
                // no rows.
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }

    }

    public class GetLatestCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetLatestCustomerTask(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... voids) {
            // Customers stay in the order getLatestCustomers returns; unlike GetCustomersTask,
            // this task applies no sort.
            return customerDAO.getLatestCustomers();

        }

        @Override
        protected void onPostExecute(ArrayList<Customer> customers) {

            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                containerList = customers;
                // Adapter handling is the same as in GetCustomersTask, except that a failure
                // prints the stack trace instead of logging under TAG.
                try {
                    adapter = new CustomersListAdapter(ManageSellActivity.this, customers, false, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                lst_customers.setAdapter(adapter);
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }

    }

}
