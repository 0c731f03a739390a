/*
 * Lists the shop's customers with a latest/name sort toggle, search and an add action, after first
 * checking that a shop location is selected. onResume reads the selected location id from shared
 * preferences and the multi-location flag through SmartShopUtil.getDB. When no location is chosen,
 * it shows a non-cancelable dialog that leads to the profile or add-location screen. It then calls
 * updateView(0), which, like the two sort rows, starts an AsyncTask: GetLatestCustomerTask keeps
 * the DAO's order and GetCustomersTask sorts by name. Each task loads on a worker thread, then on
 * the main thread replaces adapter and containerList and sets the list's adapter and empty view.
 */
package com.dratatia.SalesBilling;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.Customers.AddCustomerActivity;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Customers.CustomersListAdapter;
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

import util.SmartShopUtil;

public class ManageSellFragment extends Fragment implements View.OnClickListener  {

    /**
     * Replaced by each finished task. It is null until the first task finishes, which the search
     * listener and onPause check.
     */
    CustomersListAdapter adapter;
    ListView lst_customers;
    ProgressBar progressBar;
    CustomerDAO customerDAO;
    boolean flag= false;

    ImageView iv_gray;
    LinearLayout layoutColor;
    RelativeLayout rl_sort;
    RelativeLayout rl_latest;
    RelativeLayout rl_name;

    TextView            txt_latest;
    TextView            txt_name;

    /**
     * Only the most recently started task of each kind is kept here; earlier ones are not
     * cancelled and still apply their results when they finish.
     */
    private GetCustomersTask task;

    TextView txtUpdateOpeningBalance;

    private GetLatestCustomerTask getLatestCustomerTask;

    /**
     * Refers to the list delivered by the last task that finished.
     */
    List<Customer> containerList = new ArrayList<>();

    /**
     * Both are refreshed on every resume and compared against "0" and "1" to decide whether to
     * prompt for a location.
     */
    String SHOP_LOCATION_ID = "";
    String SHOP_HAS_MULTI_LOCATIONS = "";

    private String TAG = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();

        SHOP_LOCATION_ID = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(),
                "selected_location_id");

        SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("has_multi_locations",
                "shop_keeper");

        // The prompt appears only when the selected location id is "0" and the multi-location flag
        // is "1"; any other combination goes straight to loading customers.
        if (SHOP_LOCATION_ID.equals("0") && SHOP_HAS_MULTI_LOCATIONS.equals("1")){

            LocationDAO locationDAO = new LocationDAO(getActivity());
            ArrayList<Locations> locations = locationDAO.getLocations();

            if(locations != null && locations.size() > 0){

                // Locations already exist, so the dialog sends the user to the profile screen to
                // pick one; the dialog is non-cancelable and only its callback leaves it.
                SmartShopUtil.askForInputNonCancelable(getActivity(), new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String callbackData) {
                        Intent intent = new Intent(getActivity(), MyProfileActivity.class);
                        ManageSellFragment.this.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.location_not_select));


            }else{

                // No locations exist yet, so the dialog's callback opens the screen for adding one
                // instead.
                SmartShopUtil.askForInputNonCancelable(getActivity(), new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String callbackData) {
                        Intent intent = new Intent(getActivity(), AddLocationActivity.class);
                        ManageSellFragment.this.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }
                }, getResources().getString(R.string.select_location));

            }
        }

        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));

        // Customers load even while the dialog is showing, in latest order to match the highlight
        // set just above.
        updateView(0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerDAO = new CustomerDAO(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setHasOptionsMenu(true);
        View view= inflater.inflate(R.layout.fragment_customers, container, false);
        ButterKnife.inject(this, view);
        // layoutColor and iv_gray from this layout are hidden on this screen.
        layoutColor.setVisibility(View.GONE);
        iv_gray.setVisibility(View.GONE);


        // Replaces the DAO made in onCreate with a new one; the tasks read customerDAO when they
        // run.
        customerDAO = new CustomerDAO(getActivity());

        // Clicks are taken on the row layouts rl_latest and rl_name, not on the text labels inside
        // them.
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);

        txtUpdateOpeningBalance.setVisibility(View.GONE);
        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because adapter stays null until a task has finished.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_add).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case R.id.action_add:
                startActivity(new Intent(getActivity(), AddCustomerActivity.class));
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // This method inflates no menu, so the menu passed in must already contain action_search
        // with a SearchView as its action view.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Every keystroke filters the current adapter; when no task has finished yet,
                // input is only logged.
                if(adapter != null) {

                    if (newText.isEmpty()) {
                        flag = false;
                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(newText.toString());

                    }

                }

                System.out.println("on text change text: "+newText);
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // this is your adapter that will be filtered
                if (adapter != null) {
                    adapter.filter(query);
                }
                System.out.println("on query submit: "+query);
                return true;
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                // Unlike a local re-sort, each tap reloads from CustomerDAO by starting a new
                // task.
                updateView(0);

                break;

            case R.id.rl_name:
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(1);

                break;

        }

    }

    /**
     * @params int value 0 for latest and 1 for name of customer
     */
    public void updateView(int value){
        // Values other than 0 and 1 start nothing. If tasks overlap, the one that finishes last
        // decides what the list shows.
        if (value == 0) {

            getLatestCustomerTask = new GetLatestCustomerTask(getActivity());
            getLatestCustomerTask.execute((Void) null);

        } else if (value == 1) {

            task = new GetCustomersTask(getActivity());
            task.execute((Void) null);

        }
    }
    public class GetCustomersTask extends AsyncTask<Void,Void,ArrayList<Customer>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetCustomersTask(Activity context){
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {
            // Runs on a worker thread, so it only reads customerDAO and touches no views.
            ArrayList<Customer> customerList = customerDAO.getCustomers();
            return customerList;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> result) {

            // The weak reference lets the task run without holding the activity alive; the results
            // are dropped if the activity is gone or finishing.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                // containerList is assigned before the sort but refers to the same list, so it
                // ends up name-sorted as well.
                containerList = result;
                Collections.sort(result, new Comparator<Customer>() {
                    @Override
                    public int compare(Customer p1, Customer p2) {

                        // Sorts by name ignoring case: "bob" comes before "Carl" because 'b' comes
                        // before 'c' once both are case-folded.
                        return p1.getName().compareToIgnoreCase(p2.getName());
                    }
                });

                try {

                    // If construction throws, the error is logged, and adapter keeps whatever it
                    // held before; that is the adapter set on the list below.
                    adapter = new CustomersListAdapter(getActivity(), result, false);

                } catch (Exception e) {
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());
                }

                lst_customers.setAdapter(adapter);
                // The empty view is looked up in the activity's view tree, and ListView shows it
                // whenever its adapter is null or empty.
                lst_customers.setEmptyView(getActivity().findViewById(R.id.emptyElement));


            }

        }
    }

    public class GetLatestCustomerTask extends AsyncTask<Void,Void,ArrayList<Customer>>{

        private final WeakReference<Activity> activityWeakRef;

        public GetLatestCustomerTask(Activity context){
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {
            // The order from getLatestCustomers is used as it is; this task applies no sort.
            ArrayList<Customer> customerList = customerDAO.getLatestCustomers();
            return customerList;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> result) {

            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                containerList = result;
                try {

                    adapter = new CustomersListAdapter(getActivity(), result, false);

                } catch (Exception e) {
                    // A constructor failure is only printed here, and the previous adapter is then
                    // set below, as in GetCustomersTask.
                    e.printStackTrace();
                }


                lst_customers.setAdapter(adapter);
                lst_customers.setEmptyView(getActivity().findViewById(R.id.emptyElement));


            }

        }

    }
}
