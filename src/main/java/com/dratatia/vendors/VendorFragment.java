/*
 * Shows the shop's locally stored vendors in a list that the user can sort, search and add to.
 * onCreate builds the connection detector, reads the shop keeper id and creates the DAO, and
 * onCreateView inflates the layout and injects the views. onResume then reloads vendors through
 * the DAO, so both earlier steps must have run first. vendorList and adapter are shared state:
 * loading and the two sort headers replace them, while the search view filters whichever adapter
 * is current. The add menu item and the opening balance text each open another activity with the
 * same slide-in transition.
 */
package com.dratatia.vendors;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Vendor;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class VendorFragment extends Fragment implements View.OnClickListener {
	private String TAG = getClass().getSimpleName();

	@InjectView(R.id.lst_vendor)
	ListView listVendor;
	@InjectView(R.id.progressBar)
	ProgressBar progressBar;

	@InjectView(R.id.txt_latest)
	TextView txt_latest;
	@InjectView(R.id.txt_name)
	TextView txt_name;
	
	@InjectView(R.id.emptyElement)
	TextView txtNoData;

	@InjectView(R.id.txtUpdateOpeningBalance)
	TextView txtUpdateOpeningBalance;

	private ArrayList<Vendor> vendorList;

	private ConnectionDetector cd;
	private VendorListAdapter adapter;

	private VendorDAO vendorDAO;
	private String shopId;

	boolean flag=false;
	@Override
	public void onResume() {
		super.onResume();

		// Red marks the active sort header; because the reload below always sorts by created date,
		// the date header is highlighted on every resume.
		txt_latest.setTextColor(Color.parseColor("#B22020"));
		txt_name.setTextColor(Color.parseColor("#000000"));
		
		getVendorsFromLocal();
	}

	private void getVendorsFromLocal() {
		progressBar.setVisibility(View.VISIBLE);
		vendorList = vendorDAO.getVendors();
		// When there are no vendors, the old adapter is dropped, the list is hidden and the
		// empty-text view is shown.
		if (vendorList == null || vendorList.size() == 0) {
			adapter = null;
			listVendor.setAdapter(null);
			listVendor.setVisibility(View.GONE);
			txtNoData.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			listVendor.setVisibility(View.VISIBLE);
			txtNoData.setVisibility(View.GONE);
			// Created dates are compared as text with arguments swapped, giving descending order:
			// if object1's date string sorts after object2's, compare returns a negative value and
			// object1 comes first.
			Collections.sort(vendorList, new Comparator<Vendor>() {
				@Override
				public int compare(final Vendor object1, final Vendor object2) {
					return object2.getCreatedDate().compareToIgnoreCase(
							object1.getCreatedDate());
				}
			});
			// A new adapter is built on each load so it wraps the freshly fetched list; the search
			// listener filters this instance.
			adapter = new VendorListAdapter(getActivity(), vendorList,
					1, false);
			listVendor.setAdapter(adapter);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cd = new ConnectionDetector(getActivity().getApplicationContext());

		// Reads the id column of the shop_keeper record from the local database.
		shopId = SmartShopUtil.getDB(getActivity())
				.getSingleColumnShopKeeper("id", "shop_keeper");
		// vendorDAO must exist before onResume, which calls getVendorsFromLocal and reads from it.
		vendorDAO = new VendorDAO(getActivity().getApplicationContext());
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
		// invoked.
		setHasOptionsMenu(true);

		View v = inflater.inflate(R.layout.fragment_vendor, container, false);
		// Fills the @InjectView fields; they stay null until this runs, so the listeners below
		// must be set after it.
		ButterKnife.inject(this, v);


		txt_latest.setOnClickListener(this);
		txt_name.setOnClickListener(this);
		txtUpdateOpeningBalance.setOnClickListener(this);





		return v;
	}



	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem menuItem;
		// Shows the add and search items, which this fragment handles in onOptionsItemSelected and
		// onCreateOptionsMenu.
		menuItem = menu.findItem(R.id.action_add);
		menuItem.setVisible(true);

		menuItem = menu.findItem(R.id.action_search);
		menuItem.setVisible(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();
		// Links the search view to the host activity's searchable configuration.
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		searchView
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

					@Override
					public boolean onQueryTextSubmit(String query) {
						// adapter is null while there are no vendors, so a search then changes
						// nothing.
						if (adapter != null) {
							adapter.filter(query);
						}
						System.out.println("on query submit: " + query);
						return true;
					}

					@Override
					public boolean onQueryTextChange(String text) {


							if (adapter != null) {
								// Clearing the text calls filter with an empty string so the
								// adapter is reset rather than left on the last query.
								if (text.isEmpty()) {
									flag=false;
									adapter.filter("");
								} else {
									flag=true;
									adapter.filter(text);

								}
							}


						System.out.println("on text chnge text: " + text);
						return true;
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:
			Intent intent = new Intent(getActivity(), AddVendorActivity.class);
			startActivity(intent);
			// Slides the new screen in from the left while the current one is held in place.
			getActivity().overridePendingTransition(R.anim.enter_from_left,
					R.anim.hold_bottom);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adapter != null && adapter.getCount() > 0) {
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onClick(View v) {
		// Tapping a header moves the red highlight to it and re-sorts: the name header sorts by
		// name, the latest header by created date.
		switch (v.getId()) {
		case R.id.txt_name:
			txt_latest.setTextColor(Color.parseColor("#000000"));
			txt_name.setTextColor(Color.parseColor("#B22020"));
			sortVendors(1);
			break;

		case R.id.txt_latest:
			txt_latest.setTextColor(Color.parseColor("#B22020"));
			txt_name.setTextColor(Color.parseColor("#000000"));
			sortVendors(0);
			break;

		case R.id.txtUpdateOpeningBalance:
			Intent intent = new Intent(getActivity(),
					UpdateVendorOpeningBalanceActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter_from_left,
					R.anim.hold_bottom);
			break;

		}
	}
	/**
	 * type 0 sorts newest first by created date string; type 1 sorts by name ascending, ignoring
	 * case, so "apple" comes before "Banana". Any other value keeps the current order. The adapter
	 * is rebuilt in every case.
	 */
	private void sortVendors(int type) {
		if (type==0) {

			Collections.sort(vendorList, new Comparator<Vendor>() {
				@Override
				public int compare(final Vendor object1, final Vendor object2) {
					return object2.getCreatedDate().compareToIgnoreCase(
							object1.getCreatedDate());
				}
			});
		} else if (type==1) {
			Collections.sort(vendorList, new Comparator<Vendor>() {
				@Override
				public int compare(final Vendor object1, final Vendor object2) {
					return object1.getName().compareToIgnoreCase(object2.getName());
				}
			});
		}

		// Setting a new adapter shows the re-sorted list from the top.
		adapter=new VendorListAdapter(getActivity(),vendorList,1,false);
		listVendor.setAdapter(adapter);


	}
}
