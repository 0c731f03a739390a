/*
 * Shows a customer list for the sales-return screen, with two tabs: latest customers and all
 * customers sorted by name. Each resume first checks that a shop location is chosen when the shop
 * has several, and prompts the user if not. It then highlights the latest tab and loads that list.
 * Tapping a tab recolours the tab labels and starts a background task. The task reads from
 * customerDAO and then replaces containerList, the adapter and the ListView contents. The search
 * box filters whatever adapter the last finished task installed. Views are injected in
 * onCreateView and must exist before onResume touches them.
 */
package com.dratatia.SalesReturn;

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

public class SalesReturnFragment extends Fragment implements View.OnClickListener {

	// Views are bound by SalesReturnFragment$$ViewInjector
	ListView							lst_customers;
	ProgressBar							progressBar;
	ImageView							iv_gray;
	RelativeLayout						rl_sort;
	LinearLayout						layoutColor;
	RelativeLayout						rl_latest;
	RelativeLayout						rl_name;

	TextView							txt_latest;
	TextView							txt_name;
	TextView							txtUpdateOpeningBalance;

	/**
	 * Set to true while the search text is non-empty and to false when the text is cleared.
	 */
	boolean								flag;
	/**
	 * Replaced wholesale by whichever load task finishes, so it always refers to the list
	 * currently backing the adapter.
	 */
	List<Customer>						containerList	= new ArrayList<>();

	CustomerDAO							customerDAO;
	/**
	 * Stays null until the first load task finishes; both search callbacks check for null before
	 * filtering.
	 */
	CustomerListAdapter					adapter;
	private GetCustomersTask			task;
	private GetLatestCustomerTask 		getLatestCustomerTask;

	/**
	 * Filled in onResume: the location id from shared preferences and the shop keeper's
	 * has_multi_locations flag.
	 */
	String								SHOP_LOCATION_ID				= "";
	String								SHOP_HAS_MULTI_LOCATIONS		= "";

	@Override
	public void onResume() {
		super.onResume();

		SHOP_LOCATION_ID = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "selected_location_id");
		SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("has_multi_locations", "shop_keeper");

		// The prompt appears only when the stored location is "0" and the shop reports multiple
		// locations; all other combinations skip straight to loading.
		if (SHOP_LOCATION_ID.equals("0") && SHOP_HAS_MULTI_LOCATIONS.equals("1")) {
			LocationDAO locationDAO = new LocationDAO(getActivity());
			ArrayList<Locations> locationsArrayList = locationDAO.getLocations();
			// If any locations exist, the user is sent to the profile screen to pick one.
			// Otherwise, in the else branch, the user is sent to add a location first.
			if (locationsArrayList != null && locationsArrayList.size() > 0) {
				// The dialog cannot be dismissed without answering. The callback ignores its
				// string argument and only opens the next screen.
				SmartShopUtil.askForInputNonCancelable(getActivity(), new AlertDialogCallback<String>() {
					@Override
					public void alertDialogCallback(String credit) {
						Intent intent = new Intent(getActivity(), MyProfileActivity.class);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
					}
				}, getResources().getString(R.string.location_not_select));
			}
			else {
				SmartShopUtil.askForInputNonCancelable(getActivity(), new AlertDialogCallback<String>() {
					@Override
					public void alertDialogCallback(String credit) {
						Intent intent = new Intent(getActivity(), AddLocationActivity.class);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
					}
				}, getResources().getString(R.string.select_location));
			}
		}

		// Same colours as the rl_latest click: the active tab is red and the other is black.
		txt_latest.setTextColor(Color.parseColor("#B22020"));
		txt_name.setTextColor(Color.parseColor("#000000"));
		// Runs on every resume, so the latest list reloads each time the user returns to this
		// screen.
		updateView(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		customerDAO = new CustomerDAO(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Enable the actionbar menu
		setHasOptionsMenu(true);

		// Inflate the layout for this fragment
		View V = inflater.inflate(R.layout.fragment_customers, container, false);
		// Must run before the view calls below; every field it fills is still null until then.
		ButterKnife.inject(this, V);

		// The colour bar, grey image and opening-balance text in this shared layout stay hidden on
		// this screen.
		layoutColor.setVisibility(View.GONE);

		iv_gray.setVisibility(View.GONE);
		txtUpdateOpeningBalance.setVisibility(View.GONE);

		customerDAO = new CustomerDAO(getActivity());

		rl_latest.setOnClickListener(this);
		rl_name.setOnClickListener(this);

		return V;
	}

	@Override
	public void onPause() {
		super.onPause();

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The add item is hidden here, although onOptionsItemSelected still handles action_add if
		// it is ever shown.
		menu.findItem(R.id.action_add).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:
			startActivity(new Intent(getActivity(), AddCustomerActivity.class));
			getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

			return true;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		// The action_search item's action view is cast to SearchView, so the menu must define it
		// that way.
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String newText) {
				if (adapter != null) {
					// Clearing the box passes "" to the adapter's filter rather than skipping the
					// filter call.
					if (newText.isEmpty()) {
						flag = false;
						adapter.filter("");
					}
					else {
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
					adapter.filter(query);
				}
				System.out.println("on query submit: " + query);
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the two tab containers register this listener in onCreateView; any other id falls
		// through to default.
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
		default:
			break;
		}
	}

	// 0 loads the latest customers, 1 loads all customers sorted by name
	public void updateView(int position) {
		if (position == 0) {
			getLatestCustomerTask = new GetLatestCustomerTask(getActivity());
			getLatestCustomerTask.execute((Void) null);
		}
		else if (position == 1) {
			task = new GetCustomersTask(getActivity());
			task.execute((Void) null);
		}
	}

	/**
	 * Loads all customers and shows them sorted by name.
	 */
	public class GetCustomersTask extends AsyncTask<Void, Void, ArrayList<Customer>> {

		/**
		 * Held weakly so a finished task does not keep the activity alive.
		 */
		private final WeakReference<Activity>	activityWeakRef;

		public GetCustomersTask(Activity context) {
			this.activityWeakRef = new WeakReference<Activity>(context);
		}

		@Override
		protected ArrayList<Customer> doInBackground(Void... params) {
			// Returns the container object
			ArrayList<Customer> customers = customerDAO.getCustomers();
			return customers;
		}

		@Override
		protected void onPostExecute(final ArrayList<Customer> customers) {
			// The result is dropped if the activity has been collected or is finishing, or if the
			// fragment is detached. This avoids using a null getActivity() below.
			if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing() && getActivity() != null) { // Only if the activity is still there..

				// Populate the listview with the data
				containerList = customers;
				// Sorts the same list object that is then handed to the adapter. The comparison
				// ignores case, so "bob" sorts before "Carl".
				Collections.sort(containerList, new Comparator<Customer>() {
					@Override
					public int compare(Customer lhs, Customer rhs) {
						return lhs.getName().compareToIgnoreCase(rhs.getName());
					}
				});

				// If the constructor throws, adapter keeps its previous value, and that value is
				// what gets set on the list below.
				try {
					adapter = new CustomerListAdapter(getActivity(), customers, false);
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				lst_customers.setAdapter(adapter);

				// The empty-state view is looked up in the activity, not in this fragment's root
				// view.
				lst_customers.setEmptyView(getActivity().findViewById(R.id.emptyElement));
			}
		}
	}

	/**
	 * Works like GetCustomersTask but does not sort; rows keep the order returned by
	 * getLatestCustomers.
	 */
	public class GetLatestCustomerTask extends AsyncTask<Void, Void, ArrayList<Customer>> {
		private final WeakReference<Activity>	activityWeakRef;

		public GetLatestCustomerTask(Activity context) {
			this.activityWeakRef = new WeakReference<Activity>(context);
		}

		@Override
		protected ArrayList<Customer> doInBackground(Void... params) {
			// Returns the container object
			ArrayList<Customer> latestCustomer = customerDAO.getLatestCustomers();
			return latestCustomer;
		}

		@Override
		protected void onPostExecute(final ArrayList<Customer> LatestCustomer) {
			// Same guard as GetCustomersTask: the result is dropped if the activity is gone or
			// finishing, or the fragment is detached.
			if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing() && getActivity() != null) { // Only if the activity is still there..

				// Show latest Customer page
				containerList = LatestCustomer;

				try {
					// On failure the exception is only printed, and the previous adapter stays in
					// place.
					adapter = new CustomerListAdapter(getActivity(), LatestCustomer, false);
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				lst_customers.setAdapter(adapter);

				lst_customers.setEmptyView(getActivity().findViewById(R.id.emptyElement));
			}
		}
	}

}
