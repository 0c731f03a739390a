/*
 * Shows customers in a list with two sort tabs, latest and by name, and a search box that filters
 * whatever list is shown. Each resume or tab tap recolors the two tab labels and calls updateView,
 * which starts a background task. That task reads customers through customerDAO and, back on the
 * UI thread, builds a new CustomersListAdapter and sets it on lst_customers. The search listener
 * filters the current adapter, so it does nothing until one load has finished. The views must be
 * injected in onCreateView before onResume or onClick touch them.
 */
package com.dratatia.Customers;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.Customer;

public class CustomersFragment extends Fragment implements View.OnClickListener{

    ListView lst_customers;

    /**
     * These are filled by ButterKnife.inject in onCreateView and stay null until then.
     */
    ProgressBar progressBar;
    RelativeLayout rl_latest;
    RelativeLayout rl_name;
    TextView txt_latest;
    TextView txt_name;
    TextView txtUpdateOpeningBalance;

    int preLast, current_page = 1, total_pages = 0;

    /**
     * This is replaced by whichever load task finishes last. The search listener and onPause read
     * it, and it stays null until the first load ends.
     */
    CustomersListAdapter adapter;
    CustomerDAO customerDAO;
    private GetCustomerTask task;
    private GetLatestCustomerTask getLatestCustomerTask;

    /**
     * Holds the list of the latest finished load, the same object the adapter was built from.
     */
    List<Customer> containerList = new ArrayList<>();
    /**
     * Set to true while the search box holds text and to false once the box is emptied.
     */
    boolean flag;

    public CustomersFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customerDAO = new CustomerDAO(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_customers, container, false);

        // This must run before the listeners below, which use the injected views.
        ButterKnife.inject(this, v);

        customerDAO = new CustomerDAO(getActivity());


        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        txtUpdateOpeningBalance.setOnClickListener(this);

        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Neither item is inflated here, so the menu must already hold both ids; otherwise
        // findItem returns null and setVisible throws.
        menu.findItem(R.id.action_add).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes back to the latest tab: its label turns #B22020, the name label turns
        // black, and the latest list is reloaded from the DAO.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        updateView(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // The action view is cast to the framework SearchView, and its searchable info comes from
        // the host activity's component.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filter the list as the query changes
                if (adapter != null) {
                    // An empty query clears the filter by passing an empty string, and flag
                    // records whether a filter is active.
                    if (query.isEmpty()) {
                        flag = false;
                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(query);
                    }
                }
                System.out.println("on text chnge text: " + query);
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.action_add:
                startActivity(new Intent(getActivity(), AddCustomerActivity.class));
                // overridePendingTransition must follow startActivity for the transition to apply
                // to the screen just started.
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Loads all customers off the UI thread and shows them sorted by name, ignoring case.
     */
    public class GetCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {

        /**
         * The reference is weak, so a pending task does not keep a destroyed activity alive.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetCustomerTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... voids) {
            // This runs on a worker thread, so only the DAO is touched here and never a view.
            return customerDAO.getCustomers();
        }

        @Override
        protected void onPostExecute(final ArrayList<Customer> list) {

            // get a reference to the activity if it is still there
            final Activity activity = activityWeakRef.get();
            // onPostExecute runs on the UI thread. Skip it if the activity is gone or finishing,
            // or the fragment is detached, since its views are no longer shown.
            if (activity == null || activity.isFinishing() || getActivity() == null) {
                return;
            }

            // containerList and list are the same object, so the sort below also reorders
            // containerList.
            containerList = list;

            Collections.sort(list, new Comparator<Customer>() {
                @Override
                public int compare(Customer customer, Customer other) {
                    // For example, the names "bob" and "Alice" end up in the order Alice, bob.
                    return customer.getName().compareToIgnoreCase(other.getName());
                }
            });

            // If the constructor throws, adapter keeps its earlier value, and that adapter is set
            // on the list again.
            try {
                adapter = new CustomersListAdapter(getActivity(), list, true);
            }catch (Exception e){
                e.printStackTrace();
            }

            lst_customers.setAdapter(adapter);
            // emptyElement is looked up in the activity's layout, not the fragment's, and the list
            // shows it when the adapter has no rows.
            lst_customers.setEmptyView(getActivity().findViewById(R.id.emptyElement));

        }
    }

    /**
     * Loads the latest customers and shows them in the order the DAO returns them, without
     * sorting.
     */
    public class GetLatestCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {

        private final WeakReference<Activity> activityWeakRef;


        public GetLatestCustomerTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... voids) {
            return customerDAO.getLatestCustomers();
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> list) {

            // get a reference to the activity if it is still there
            final Activity activity = activityWeakRef.get();
            // Unlike the by-name task, this one does not check which tab is selected. If both
            // loads are pending, the one that finishes last fills the list.
            if (activity == null || activity.isFinishing() || getActivity() == null) {
                return;
            }

            containerList = list;
            try {
                adapter = new CustomersListAdapter(getActivity(), list, true);
            }catch (Exception e){
                e.printStackTrace();
            }
            lst_customers.setAdapter(adapter);
            lst_customers.setEmptyView(getActivity().findViewById(R.id.emptyElement));
        }
    }

    /**
     * val picks the tab: 0 loads the latest customers, 1 loads them by name, and any other value
     * does nothing. Earlier tasks are not cancelled.
     */
    public void updateView(int val) {
        if (val == 0) {

            getLatestCustomerTask = new GetLatestCustomerTask(getActivity());
            getLatestCustomerTask.execute((Void) null);
        } else if (val == 1) {

            task = new GetCustomerTask(getActivity());
            task.execute((Void) null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A non-empty adapter has its rows refreshed before the fragment pauses; a null or empty
        // adapter is left alone.
        if (adapter != null) {
            if (adapter.getCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tab tap turns its own label #B22020 and the other black, then reloads that tab's list.
        // The third id opens the opening-balance update screen instead.
        switch (v.getId()) {
            case R.id.rl_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(0);
                break;

            case R.id.rl_name:
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(1);
                break;

            case R.id.txtUpdateOpeningBalance:
                startActivity(new Intent(getActivity(), UpdateCustomerOpeningBalanceActivity.class));
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }
}
