/*
 * Lists a shop's vendors, reloaded from the local vendor store each time the fragment resumes,
 * newest first by default. onCreate prepares the connection checker, shop id and VendorDAO, and
 * onCreateView binds the views before any handler touches them. The date and name labels re-sort
 * the shared vendorList and install a fresh VendorListAdapter, and the search box filters
 * whichever adapter the field holds at that moment. Label colours mark the active sort: red for
 * the chosen one, black for the other.
 */
package com.dratatia.purchasebilling;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.AddVendorActivity;
import com.dratatia.vendors.VendorDAO;
import com.dratatia.vendors.VendorListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Vendor;
import model.VendorResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class PurchaseFragment extends Fragment implements View.OnClickListener{

	ListView listVendor; 
	ProgressBar progressBar;
	TextView txt_latest, txt_name, txtNoData;
	private VendorListAdapter adapter;
	private String TAG = getClass().getSimpleName();
	private ArrayList<Vendor> vendorList;
	private ConnectionDetector cd;
	private String shopId;
	boolean flag;
	private VendorDAO vendorDAO;
	ImageView ivGray;
	TextView txtUpdateOpeningBalance;
	/**
	 * Resets the labels to the date-sort colours because getVendorsFromLocal always sorts newest
	 * first, so the highlighted label matches the list order after every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		txt_latest.setTextColor(Color.parseColor("#B22020"));
		txt_name.setTextColor(Color.parseColor("#000000"));
		getVendorsFromLocal();
	}

	/**
	 * Replaces vendorList with the DAO's current rows and, when there is at least one, sorts and
	 * rebinds the list. On a null or empty result only the progress bar is hidden, so the previous
	 * adapter and visibility states stay as they were.
	 */
	private void getVendorsFromLocal() {
		progressBar.setVisibility(View.VISIBLE);
		vendorList = vendorDAO.getVendors();
		if(vendorList!=null && vendorList.size() != 0){
			listVendor.setVisibility(View.VISIBLE);
			txtNoData.setVisibility(View.GONE);
			// Comparing v2 to v1 gives descending order. The dates are compared as
			// case-insensitive strings, so the order follows time only when the stored format
			// sorts as text.
			Collections.sort(vendorList, new Comparator<Vendor>() {
				public int compare(Vendor v1, Vendor v2) {
					return v2.getCreatedDate().compareToIgnoreCase(v1.getCreatedDate());
				}
			});
			// Each load builds a new adapter. The search listener and sortVendors read this field,
			// so they always reach the latest one.
			adapter = new VendorListAdapter(getActivity(), vendorList,0, true);
			listVendor.setAdapter(adapter);
			progressBar.setVisibility(View.GONE);
		}else{
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cd = new ConnectionDetector(getActivity().getApplicationContext());
		shopId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper");
		vendorDAO=new VendorDAO(getActivity().getApplicationContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this the fragment would get no options-menu callbacks, and the search box would
		// never be wired.
		setHasOptionsMenu(true);
		View v = inflater.inflate(R.layout.fragment_vendor, container, false);
		// Must run before the lines below, which dereference the bound fields.
		ButterKnife.inject(this, v);
		ivGray.setVisibility(View.GONE);
		txt_latest.setOnClickListener(this);
		txt_name.setOnClickListener(this);
		txtUpdateOpeningBalance.setVisibility(View.GONE);
		return v;
	}
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Hides the add action on this screen, leaving search visible.
		menu.findItem(R.id.action_add).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(true);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Get the SearchView and set the searchable configuration
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		// Assumes current activity is the searchable activity
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		// Both callbacks filter only once an adapter exists, so a query typed before the first
		// load has no effect on the list.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
			@Override
			public boolean onQueryTextSubmit(String query) {
				if(adapter!=null){
					adapter.filter(query);
				}
				System.out.println("on query submit: "+query);
				// Returning true marks the query as handled, so the SearchView does not run its
				// default search action.
				return true;
			}
			@Override
			public boolean onQueryTextChange(String newText) {
				if(adapter!=null){
					if(newText.isEmpty()){
						flag=false;
						adapter.filter("");
					}else{
						flag=true;
						adapter.filter(newText);
					}
				}
				System.out.println("on text chnge text: "+newText);
				return true;
			}
		});
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case R.id.action_add:
			startActivity(new Intent(getActivity(),AddVendorActivity.class));
			getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
	@Override
	public void onPause() {
		super.onPause();
		// Asks the list to refresh from the adapter's data before pausing. This is skipped when
		// there is no adapter or it is empty.
		if(adapter != null && adapter.getCount() > 0)
			adapter.notifyDataSetChanged();
	}
	/**
	 * Handles clicks on the two sort labels. It recolours them so the chosen order is red and the
	 * other is black, then sorts by date (0) or by name (1).
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.txt_latest:
			txt_latest.setTextColor(Color.parseColor("#B22020"));
			txt_name.setTextColor(Color.parseColor("#000000"));
			sortVendors(0);
			break;
		case R.id.txt_name:
			txt_latest.setTextColor(Color.parseColor("#000000"));
			txt_name.setTextColor(Color.parseColor("#B22020"));
			sortVendors(1);
			break;
		default:
			break;
		}

	}
	/**
	 * Sorts vendorList in place: 0 sorts by created date, newest first, and 1 sorts by name A to
	 * Z, ignoring case. Any other value leaves the order unchanged, but the method still installs
	 * a new adapter over the list. For names Beta, alpha, Gamma, code 1 gives alpha, Beta, Gamma.
	 */
	private void sortVendors(int sort){
		if(sort == 0){
			Collections.sort(vendorList, new Comparator<Vendor>() {
				public int compare(Vendor v1, Vendor v2) {
					return v2.getCreatedDate().compareToIgnoreCase(v1.getCreatedDate());
				}
			});

		}else if(sort == 1){
			Collections.sort(vendorList, new Comparator<Vendor>() {
				public int compare(Vendor v1, Vendor v2) {
					return v1.getName().compareToIgnoreCase(v2.getName());
				}
			});
		}
		adapter = new VendorListAdapter(getActivity(), vendorList,0, true);
		listVendor.setAdapter(adapter);
	}

	private void getVendorsNew() {
		if (!cd.isConnectingToInternet()) {
			Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
		}else {
			progressBar.setVisibility(View.VISIBLE);
			RetrofitClient.getInterface().vendor_list(null, shopId, SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(), "token_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(), "user_id"))
			.enqueue(new Callback<VendorResult>() {
				@Override
				public void onResponse(Call<VendorResult> call, Response<VendorResult> response) {
					String status = response.body().getStatus();
					switch (status){
					case "1":
						if (response.body().getData() != null && response.body().getData().size() > 0) {
							listVendor.setVisibility(View.VISIBLE);
							txtNoData.setVisibility(View.GONE);
							vendorList=response.body().getData();
							Collections.sort(vendorList, new Comparator<Vendor>() {
								public int compare(Vendor v1, Vendor v2) {
									return v2.getCreatedDate().compareToIgnoreCase(v1.getCreatedDate());
								}
							});
							adapter = new VendorListAdapter(getActivity(), response.body().getData(), 2, true);
							listVendor.setAdapter(adapter);
						} else {
							listVendor.setVisibility(View.GONE);
							txtNoData.setVisibility(View.VISIBLE);
						}
						break;
					default:
						Toast.makeText(getActivity(), getResources().getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
						break;
					}
					progressBar.setVisibility(View.GONE);
				}

				@Override
				public void onFailure(Call<VendorResult> call, Throwable t) {
					Log.e(TAG, "onFailure: ", t);
					progressBar.setVisibility(View.GONE);
				}
			});
		}
	}
}
