/*
 * Shows the shop's non-deleted vendors in a ListView inside the navigation drawer screen, and lets
 * the user sort, search, and open the add-vendor or opening balance screens. onCreate binds the
 * views and creates the VendorDAO. Each onResume then reloads the list from the database, newest
 * first, so changes made on other screens appear on return. vendorList holds the rows shown
 * through a VendorListAdapter: sorting reorders that list in place and builds a fresh adapter,
 * while search text goes to the current adapter's filter.
 */
package com.dratatia.vendors;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Vendor;

import util.ConnectionDetector;
import util.Const;
import util.SmartShopUtil;

public class VendorListActivity extends MainNavigationActivity implements View.OnClickListener {
	
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	
	@BindView(R.id.lst_vendor)
	ListView listVendor;
	
	@BindView(R.id.emptyElement)
	TextView txtNoData;
	
	@BindView(R.id.txt_latest)
	TextView txt_latest;
	
	@BindView(R.id.txt_name)
	TextView txt_name;
	
	@BindView(R.id.txtUpdateOpeningBalance)
	TextView txtUpdateOpeningBalance;
	
	private ConnectionDetector cd;
	private String shopId;
	private VendorListAdapter adapter;
	private String TAG = getClass().getSimpleName();
	private VendorDAO vendorDAO;
	private ArrayList<Vendor> vendorList;
	/**
	 * True while the search box holds text, false once it is cleared.
	 */
	boolean flag;

	@Override
	public void onResume() {
		// Resets the sort labels to highlight "latest", matching the newest-first order
		// getVendorsFromLocal applies, then reloads. This relies on vendorDAO from onCreate, which
		// runs before onResume.
		super.onResume();
		txt_latest.setTextColor(Color.parseColor("#B22020"));
		txt_name.setTextColor(Color.parseColor("#000000"));
		getVendorsFromLocal();
	}
	
	/**
	 * On an empty list the progress bar is hidden, the adapter is removed, the list is hidden and
	 * the empty text is shown.
	 */
	private void getVendorsFromLocal() {
		
		progressBar.setVisibility(View.VISIBLE);
		
		vendorList = vendorDAO.getVendors();
		
		if (vendorList == null || vendorList.size() == 0) {
			
			adapter = null;
			listVendor.setAdapter(null);
			listVendor.setVisibility(View.GONE);
			txtNoData.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			
		} else {
			
			listVendor.setVisibility(View.VISIBLE);
			txtNoData.setVisibility(View.GONE);
			
			// Sorts by createdDate as text, ignoring case. object2 is compared with object1, so
			// the greater string comes first.
			Collections.sort(vendorList, new Comparator<Vendor>() {
				@Override
				public int compare(final Vendor object1, final Vendor object2) {
					return object2.getCreatedDate().compareToIgnoreCase(object1.getCreatedDate());
				}
			});

			adapter = new VendorListAdapter(VendorListActivity.this, vendorList, 1, false, 0);
			
			listVendor.setAdapter(adapter);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand and added as the drawer's first child. ButterKnife.bind
		// must come after this so the ids it looks up exist.
		View contentView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_vendor, null, false);
		drawer.addView(contentView, 0);
		ButterKnife.bind(this);
		setActionBarDetail(getString(R.string.vendor), false);
		
		txt_latest.setOnClickListener(this);
		txt_name.setOnClickListener(this);
		txtUpdateOpeningBalance.setOnClickListener(this);
		
		cd = new ConnectionDetector(getApplicationContext());
		shopId = SmartShopUtil.getDB(VendorListActivity.this).getSingleColumnShopKeeper("id", "shop_keeper");
		
		vendorDAO = new VendorDAO(getApplicationContext());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
		// Typing filters the current adapter, and an empty query calls filter("") and clears flag.
		// While adapter is null, for example after a load that found no vendors, the query is
		// ignored.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String searchQuery) {
				if (adapter != null) {
					if (searchQuery.isEmpty()) {
						flag = false;
						adapter.filter("");
					} else {
						flag = true;
						adapter.filter(searchQuery);
					}
				}
				System.out.println("on text chnge text: " + searchQuery);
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
		switch (item.getItemId()) {
			case R.id.action_add:
				startActivity(AddVendorActivity.class);
				return true;
			case R.id.action_home:
				startActivity("goto", "salesplan", DashboardActivity.class);
				return true;
			// Returns true without opening a screen; the SearchView in the action bar handles the
			// search itself.
			case R.id.action_search:
				return true;
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// Refreshes the list only when an adapter exists and has at least one row.
		if (adapter != null) {
			if (adapter.getCount() > 0) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_latest:
				// The tapped sort label turns red (#B22020) and the other black, matching the
				// order that sortVendors then applies.
				txt_latest.setTextColor(Color.parseColor("#B22020"));
				txt_name.setTextColor(Color.parseColor("#000000"));
				sortVendors(Const.SORT_BY_LATEST);
				break;
			case R.id.txt_name:
				txt_latest.setTextColor(Color.parseColor("#000000"));
				txt_name.setTextColor(Color.parseColor("#B22020"));
				sortVendors(Const.SORT_BY_NAME);
				break;
			case R.id.txtUpdateOpeningBalance:
				Intent intent = new Intent(this, UpdateVendorOpeningBalanceActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
				break;
		}
	}
	
	private void sortVendors(int sortType) {
		
		// Sorts vendorList in place, newest created date first or by name ignoring case, then
		// attaches a new adapter over the same list. The new adapter is not given the current
		// search text. An unknown sortType leaves the order unchanged but still rebuilds the
		// adapter. vendorList comes from the load in onResume, so this must not run before that
		// load.
		if (sortType == Const.SORT_BY_LATEST) {
			
			Collections.sort(vendorList, new Comparator<Vendor>() {
				@Override
				public int compare(final Vendor object1, final Vendor object2) {
					return object2.getCreatedDate().compareToIgnoreCase(object1.getCreatedDate());
				}
			});
		} else if (sortType == Const.SORT_BY_NAME) {
			
			Collections.sort(vendorList, new Comparator<Vendor>() {
				@Override
				public int compare(final Vendor object1, final Vendor object2) {
					return ((object1.getName().compareToIgnoreCase(object2.getName())));
				}
			});
		}
		adapter = new VendorListAdapter(VendorListActivity.this, vendorList, 1, false, 0);
		listVendor.setAdapter(adapter);
	}
}
