/*
 * Shows the customer list inside the navigation drawer's content area, loading rows off the main
 * thread and letting the user sort, filter by customer type and search. The fields sortBy and
 * filterBy are shared state: each sort tap, radio change and onResume passes them to updateView.
 * updateView starts one of two AsyncTasks that query CustomerDAO and then, on the main thread,
 * replace containerList and the adapter. The search box filters whichever adapter is current, and
 * the saved query is applied again to each freshly loaded adapter, so a reload keeps the search.
 */
package com.dratatia.Customers;

import android.app.Activity;
import android.app.SearchManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.Customer;

import util.Const;

public class CustomerListActivity extends MainNavigationActivity implements View.OnClickListener {
    @BindView(R.id.lst_customers)
    ListView lst_customers;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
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

    /**
     * Created in onCreate and read on background threads by both loading tasks, so it exists
     * before onResume triggers the first load.
     */
    CustomerDAO customerDAO;
    private GetLatestCustomerTask getLatestCustomerTask;
    private GetCustomerTask task;
    int current_page = 1;
    int total_pages = 0;
    /**
     * Replaced, not filled, by each finished load; it then points at the same list the adapter was
     * built from.
     */
    List<Customer> containerList = new ArrayList<>();
    CustomersListAdapter adapter;
    int preLast;
    /**
     * True while the search box holds non-empty text; the loading tasks check it to decide whether
     * to filter the new adapter by searchText.
     */
    boolean flag;
    /**
     * Last non-empty query; it is kept after the box is cleared, but is then ignored because flag
     * is false.
     */
    private String searchText = "";

    /**
     * Starts on newest-first; Const.SORT_BY_LATEST and Const.SORT_BY_NAME are the only values
     * updateView acts on.
     */
    int sortBy = Const.SORT_BY_LATEST;
    /**
     * Customer type filter passed to the DAO: 0 all, 1 regular, 2 VIP, 3 premium, as set by the
     * radio listener in onCreate.
     */
    int filterBy = 0;

    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbRegular)
    RadioButton rbRegular;
    @BindView(R.id.rbVIP)
    RadioButton rbVIP;
    @BindView(R.id.rbPremium)
    RadioButton rbPremium;
    @BindView(R.id.layoutColor)
    RadioGroup layoutColor;

    /**
     * Runs after onCreate and on every return to the screen, so it performs the first load and
     * reloads after another screen such as add customer closes; it also repaints the sort labels
     * so the active one (red #B22020) matches sortBy.
     */
    public void onResume() {
        super.onResume();
        txt_latest.setTextColor(Color.parseColor(sortBy == Const.SORT_BY_NAME ? "#000000" : "#B22020"));
        txt_name.setTextColor(Color.parseColor(sortBy == Const.SORT_BY_NAME ? "#B22020" : "#000000"));

        updateView(sortBy,filterBy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.fragment_customers, null, false);
        // The layout is added to the inherited drawer at index 0 before ButterKnife.bind because
        // the binding looks views up from the window's decor view; binding earlier would leave the
        // view fields null.
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.customer),false);

        customerDAO = new CustomerDAO(this);
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        txtUpdateOpeningBalance.setOnClickListener(this);

        // Maps the checked button's label to filterBy and reloads with the current sort; "All" is
        // compared as a literal, the other three against string resources, and any unmatched label
        // falls back to 0.
        layoutColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                // RadioGroup reports -1 when the selection is cleared, and nothing is reloaded
                // then.
                if (checkedRadioButton != null && checkedId > -1)
                {
                    if (checkedRadioButton.getText().toString().equals("All")) {
                        filterBy = 0;
                        updateView(sortBy,filterBy);
                    } else if (checkedRadioButton.getText().toString().equals(getResources().getString(R.string.regular))) {
                        filterBy = 1;
                        updateView(sortBy,filterBy);
                    } else if (checkedRadioButton.getText().toString().equals(getResources().getString(R.string.vip))) {
                        filterBy = 2;
                        updateView(sortBy,filterBy);
                    } else if (checkedRadioButton.getText().toString().equals(getResources().getString(R.string.premium))) {
                        filterBy = 3;
                        updateView(sortBy,filterBy);
                    } else {
                        filterBy = 0;
                        updateView(sortBy,filterBy);
                    }
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Filtering acts on the current adapter only; before the first load finishes adapter is
        // null, so keystrokes are neither applied nor saved in searchText.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if(adapter!=null) {
                    // Clearing the box turns flag off so later reloads show the full list; e.g.
                    // typing "ab" stores "ab", and a later sort tap rebuilds the adapter and
                    // filters it by "ab" again.
                    if (newText.isEmpty()) {
                        flag = false;
                        adapter.filter("");
                    } else {
                        flag = true;
                        searchText = newText;
                        adapter.filter(newText);
                    }
                }

                System.out.println("on text chnge text: " + newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting filters the same way but leaves flag and searchText unchanged.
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

        // Home closes the screen; add and home open other screens through the inherited
        // startActivity helpers; the search item returns true so the selection is consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                return true;
            case R.id.action_add:
                startActivity(AddCustomerActivity.class);
                return true;
            case R.id.action_home:
                startActivity("goto","salesplan",DashboardActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Starts a new task on every call; the sortBy parameter picks the task, while the tasks read
     * the filterBy field, which every caller has already set. A sortBy other than the two
     * constants does nothing.
     */
    public void updateView(int sortBy,int filterBy) {
        if(sortBy==Const.SORT_BY_LATEST) {
            getLatestCustomerTask = new GetLatestCustomerTask(CustomerListActivity.this);
            getLatestCustomerTask.execute((Void) null);
        } else if(sortBy==Const.SORT_BY_NAME) {
            task = new GetCustomerTask(CustomerListActivity.this);
            task.execute((Void) null);
        }
    }


    /**
     * Loads customers in the order the DAO's latest-customers query returns, then installs a new
     * adapter on the list.
     */
    public class GetLatestCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {
        /**
         * Weak, so a pending task does not keep a closed activity in memory; onPostExecute checks
         * it before touching any views.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLatestCustomerTask(Activity context) {
            this.activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {

            return customerDAO.getLatestCustomersAccordingToType(filterBy);
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> arrCustomer) {
            // Skips all view work if the activity has been collected or is finishing.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                containerList = arrCustomer;
                try {
                    // If construction throws, the trace is printed and the adapter set on the list
                    // below is the previous one, or null on the first load.
                    adapter = new CustomersListAdapter(CustomerListActivity.this, arrCustomer, true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                lst_customers.setAdapter(adapter);
                // Filters the new adapter by the live query so a reload keeps the filtered view.
                if (flag && adapter != null) {
                    adapter.filter(searchText);
                }
                // The list shows R.id.emptyElement whenever the adapter has no rows.
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    /**
     * Same flow as GetLatestCustomerTask, except the list is sorted by name before the adapter is
     * built.
     */
    public class GetCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetCustomerTask(Activity context) {
            this.activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {

            return customerDAO.getCustomersAccordingToType(filterBy);
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> arrCustomer) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                containerList = arrCustomer;
                // Case-insensitive name order, e.g. "bob", "Alice", "carl" becomes "Alice", "bob",
                // "carl"; the sort is in place, so containerList gets the same order.
                Collections.sort(arrCustomer, new Comparator<Customer>() {
                    @Override
                    public int compare(Customer lhs, Customer rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });
                try {
                    adapter = new CustomersListAdapter(CustomerListActivity.this, arrCustomer, true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                lst_customers.setAdapter(adapter);
                if (flag && adapter != null) {
                    adapter.filter(searchText);
                }
                lst_customers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the list to redraw only when the adapter has rows.
        if (adapter != null && adapter.getCount() > 0)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each sort tap recolors both labels, stores the choice in sortBy so onResume can restore
        // it, and reloads with the current filter.
        switch (v.getId()) {

            case R.id.rl_latest:

                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                sortBy = Const.SORT_BY_LATEST;
                updateView(sortBy,filterBy);
                break;

            case R.id.rl_name:

                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                sortBy = Const.SORT_BY_NAME;
                updateView(sortBy,filterBy);
                break;

            // Opens the opening-balance screen; as the last case it needs no break.
            case R.id.txtUpdateOpeningBalance:
                startActivity(UpdateCustomerOpeningBalanceActivity.class);
        }
    }


}
