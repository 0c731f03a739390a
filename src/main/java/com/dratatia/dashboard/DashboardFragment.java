/*
 * Shows a shop dashboard as two tabbed ViewPagers, one with today, month and year shop figures and
 * one with sales report, top sellers and customers, each page being a child fragment built from
 * one Dashboard object. onCreateView binds the views and draws the Dashboard cached by
 * SmartShopUtil, or fetches one over Retrofit when nothing is cached and the device is online.
 * onResume and pull-to-refresh fetch again, or redraw the cache when offline. A successful fetch
 * stores the result and rebuilds both pagers through init. Tab clicks move the pagers, and page
 * changes recolour the tabs.
 */
package com.dratatia.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.dashboard.salesinfo.FragmentCustomerSales;
import com.dratatia.dashboard.salesinfo.FragmentSalesReport;
import com.dratatia.dashboard.salesinfo.FragmentTopSellingProduct;
import com.dratatia.dashboard.salesinfo.PagerAdapterSalesInfo;
import com.dratatia.dashboard.shopinfo.FragmentShopInfoMonth;
import com.dratatia.dashboard.shopinfo.FragmentShopInfoToday;
import com.dratatia.dashboard.shopinfo.FragmentShopInfoYear;
import com.dratatia.dashboard.shopinfo.PagerAdapterShopInfo;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.Dashboard;
import model.DashboardResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Dashboard display
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {

	/**
	 * Filled by the ButterKnife injector from the inflated layout in onCreateView; they are null
	 * before that.
	 */
	@InjectView(R.id.linear_layout_shop_info) LinearLayout linear_layout_shop_info;
	@InjectView(R.id.txt_shop_info_today) TextView txt_shop_info_today;
	@InjectView(R.id.txt_shop_info_month) TextView txt_shop_info_month;
	@InjectView(R.id.txt_shop_info_year) TextView txt_shop_info_year;
	@InjectView(R.id.viewpager_shop_info) ViewPager viewpager_shop_info;
	@InjectView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;
	@InjectView(R.id.linear_layout_sales_info) LinearLayout linear_layout_sales_info;
	@InjectView(R.id.txt_sales_info_sales_report) TextView txt_sales_info_sales_report;
	@InjectView(R.id.txt_sales_info_top_selling_product) TextView txt_sales_info_top_selling_product;
	@InjectView(R.id.viewpager_sales_info) ViewPager viewpager_sales_info;
	@InjectView(R.id.txt_sales_info_customer) TextView txt_sales_info_customer;
	@InjectView(R.id.mainScrollView) ScrollView mainScrollView;

	/**
	 * Page index last reported by each pager's onPageSelected, 0 to 2 for the three pages each
	 * pager holds.
	 */
	int currentPositionShopInfo;
	int currentPositionSalesInfo;

	private String TAG = getClass().getSimpleName();

	/**
	 * Handed to both pager adapters; the one-argument constructor sets it, otherwise onCreateView
	 * falls back to the child fragment manager.
	 */
	FragmentManager fragmentManager;

	/**
	 * Built in onCreateView so the status branches that dismiss it always find an instance;
	 * showProgressDialog replaces it with a fresh dialog.
	 */
	private ProgressDialog pDialog;

	/**
	 * Rebuilt on every init call, replacing the adapter the pager held before.
	 */
	PagerAdapterShopInfo pagerAdapterShopInfo;
	PagerAdapterSalesInfo pagerAdapterSalesInfo;

	/**
	 * Android re-creates fragments through the public no-argument constructor, and that path
	 * leaves fragmentManager unset until onCreateView supplies the child fragment manager.
	 */
	public DashboardFragment(){}

	/**
	 * When this constructor supplies a manager, onCreateView keeps it instead of taking the child
	 * fragment manager.
	 */
	public DashboardFragment(FragmentManager fragmentManager){
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Stops the refresh indicator so it does not stay visible while paused; the null check covers
	 * a pause before the views are bound.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (swipeContainer!= null){
			swipeContainer.setRefreshing(false);
			swipeContainer.destroyDrawingCache();
			swipeContainer.clearAnimation();
		}
	}

	/**
	 * Online, this fetches without the progress dialog, so the swipe indicator is the only
	 * feedback. Offline, any exception from reading or drawing the cache ends in the not-found
	 * toast. Because onResume follows onCreateView, a first display with a cache and a connection
	 * draws the cache and then replaces it with fresh data. With no cache and a connection, both
	 * methods start a request.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(SmartShopUtil.checkInternet(getActivity())) {
			dashboard_data(false);
		} else {
			SmartShopUtil.makeToast(getActivity(),getResources().getString(R.string.internet_not_found));
			Dashboard dashboard = null;
			try {
				dashboard = SmartShopUtil.getDashboardData(getActivity());
				init(dashboard);
				swipeContainer.setRefreshing(false);
			} catch (Exception e){
				Toast.makeText(getActivity(),getResources().getString(R.string.dashboard_data_not_found),Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Needed so that onPrepareOptionsMenu runs and hides the add and search items.
		setHasOptionsMenu(true);

		View rootView = inflater.inflate(R.layout.fragment_dashboard,container,false);
		// Must precede every use of the view fields below, since the listener and colour setup
		// dereference swipeContainer.
		ButterKnife.inject(this,rootView);
		if (fragmentManager == null) {
			fragmentManager = getChildFragmentManager();
		}

		progressDialogInit();

		// Uses the same online and offline branches as onResume. When online, the refresh
		// indicator is stopped by the request callbacks in dashboard_data.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(SmartShopUtil.checkInternet(getActivity())) {
					dashboard_data(false);
				} else {
					SmartShopUtil.makeToast(getActivity(),getResources().getString(R.string.internet_not_found));
					Dashboard dashboard = null;
					try {
						dashboard = SmartShopUtil.getDashboardData(getActivity());
						init(dashboard);
						swipeContainer.setRefreshing(false);
					} catch (Exception e){
						Toast.makeText(getActivity(),getResources().getString(R.string.dashboard_data_not_found),Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		swipeContainer.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light
		);

		// use cached dashboard data if present, otherwise download it
		Dashboard dashboard = null;
		// Cached data is used whenever present, even when online. The network is tried here only
		// when nothing is cached, and then with the blocking dialog because the screen has nothing
		// to show. Offline with no cache leaves both pagers without adapters.
		try {
			dashboard = SmartShopUtil.getDashboardData(getActivity());
			if (dashboard!= null){
				init(dashboard);
			} else {
				if (SmartShopUtil.checkInternet(getActivity())) {
					dashboard_data(true);
				}
			}
		} catch (Exception e){
			Toast.makeText(getActivity(),getResources().getString(R.string.dashboard_data_not_found),Toast.LENGTH_SHORT).show();
		}

		// A stored value of "1" labels the second sales tab as products; any other value labels it
		// as categories.
		String str_show_products = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(),"str_like_to_disp_products");
		if (str_show_products.equals("1")){
			txt_sales_info_top_selling_product.setText(getResources().getString(R.string.top_selling_products));
		} else {
			txt_sales_info_top_selling_product.setText(getResources().getString(R.string.top_selling_categories));
		}

		return rootView;
	}

	/**
	 * Each tab setup resets its selection to page 0 and installs a new adapter, so a refresh
	 * always shows the first page of both pagers.
	 */
	private void init(Dashboard dashboard){
		initShopInfoTab(dashboard);
		initSalesInfoTab(dashboard);
	}

	/**
	 * Runs on every init. setOnClickListener and setOnPageChangeListener each replace the previous
	 * listener, so repeated refreshes do not stack handlers.
	 */
	private void initShopInfoTab(final Dashboard dashboard){

		txt_shop_info_today.setOnClickListener(this);
		txt_shop_info_month.setOnClickListener(this);
		txt_shop_info_year.setOnClickListener(this);

		selectShopInfoToday();
		deSelectShopInfo(txt_shop_info_month);
		deSelectShopInfo(txt_shop_info_year);

		List<Fragment> fragments = getShopInfoFragments(dashboard);

		pagerAdapterShopInfo = new PagerAdapterShopInfo(fragmentManager,fragments);

		viewpager_shop_info.setAdapter(pagerAdapterShopInfo);
		viewpager_shop_info.setCurrentItem(0);
		// Maps the page index to a tab: 0 is today (green), 1 is month (blue) and 2 is year (red),
		// and the pager background follows the selected colour. Any other index changes nothing.
		viewpager_shop_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentPositionShopInfo = position;

				switch (currentPositionShopInfo){
					case 0:
						selectShopInfoToday();
						deSelectShopInfo(txt_shop_info_month);
						deSelectShopInfo(txt_shop_info_year);
						break;
					case 1:
						selectShopInfoMonth();
						deSelectShopInfo(txt_shop_info_today);
						deSelectShopInfo(txt_shop_info_year);
						break;
					case 2:
						selectShopInfoYear();
						deSelectShopInfo(txt_shop_info_month);
						deSelectShopInfo(txt_shop_info_today);
						break;
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * List order fixes the page indices (0 today, 1 month, 2 year), which must match the switches
	 * in onPageSelected and onClick.
	 */
	private List<Fragment> getShopInfoFragments(final Dashboard dashboard){
		List<Fragment> fragmentList = new ArrayList<>();

		fragmentList.add(FragmentShopInfoToday.newInstance(dashboard,this));
		fragmentList.add(FragmentShopInfoMonth.newInstance(dashboard,this));
		fragmentList.add(FragmentShopInfoYear.newInstance(dashboard, this));

		return  fragmentList;
	}

	/**
	 * Works like the shop tab, except that every selected sales tab shares the theme colour and
	 * the pager background is left unchanged.
	 */
	private void initSalesInfoTab(final Dashboard dashboard){

		txt_sales_info_sales_report.setOnClickListener(this);
		txt_sales_info_top_selling_product.setOnClickListener(this);
		txt_sales_info_customer.setOnClickListener(this);

		selectSalesInfo(txt_sales_info_sales_report);
		deSelectSalesInfo(txt_sales_info_top_selling_product);
		deSelectSalesInfo(txt_sales_info_customer);

		List<Fragment> fragments = getSalesInfoFragments(dashboard);

		pagerAdapterSalesInfo = new PagerAdapterSalesInfo(fragmentManager,fragments);

		viewpager_sales_info.setAdapter(pagerAdapterSalesInfo);
		viewpager_sales_info.setCurrentItem(0);
		viewpager_sales_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentPositionSalesInfo = position;

				switch (currentPositionSalesInfo){
					case 0:
						selectSalesInfo(txt_sales_info_sales_report);
						deSelectSalesInfo(txt_sales_info_top_selling_product);
						deSelectSalesInfo(txt_sales_info_customer);
						break;
					case 1:
						selectSalesInfo(txt_sales_info_top_selling_product);
						deSelectSalesInfo(txt_sales_info_sales_report);
						deSelectSalesInfo(txt_sales_info_customer);
						break;
					case 2:
						selectSalesInfo(txt_sales_info_customer);
						deSelectSalesInfo(txt_sales_info_sales_report);
						deSelectSalesInfo(txt_sales_info_top_selling_product);
						break;
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * List order fixes the page indices (0 sales report, 1 top selling, 2 customers), matching the
	 * sales switches.
	 */
	private List<Fragment> getSalesInfoFragments(final Dashboard dashboard){
		List<Fragment> fragmentList = new ArrayList<>();

		fragmentList.add(FragmentSalesReport.newInstance(dashboard,this));
		fragmentList.add(FragmentTopSellingProduct.newInstance(dashboard,this));
		fragmentList.add(FragmentCustomerSales.newInstance(dashboard, this));

		return fragmentList;
	}

	/**
	 * Recolours the tabs, then moves the pager. When the page actually changes, ViewPager also
	 * calls onPageSelected, which applies the same colours again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.txt_shop_info_today:
				selectShopInfoToday();
				deSelectShopInfo(txt_shop_info_month);
				deSelectShopInfo(txt_shop_info_year);
				viewpager_shop_info.setCurrentItem(0);
				break;
			case R.id.txt_shop_info_month:
				selectShopInfoMonth();
				deSelectShopInfo(txt_shop_info_today);
				deSelectShopInfo(txt_shop_info_year);
				viewpager_shop_info.setCurrentItem(1);
				break;
			case R.id.txt_shop_info_year:
				selectShopInfoYear();
				deSelectShopInfo(txt_shop_info_month);
				deSelectShopInfo(txt_shop_info_today);
				viewpager_shop_info.setCurrentItem(2);
				break;
			case R.id.txt_sales_info_sales_report:
				selectSalesInfo(txt_sales_info_sales_report);
				deSelectSalesInfo(txt_sales_info_top_selling_product);
				deSelectSalesInfo(txt_sales_info_customer);
				viewpager_sales_info.setCurrentItem(0);
				break;
			case R.id.txt_sales_info_top_selling_product:
				selectSalesInfo(txt_sales_info_top_selling_product);
				deSelectSalesInfo(txt_sales_info_sales_report);
				deSelectSalesInfo(txt_sales_info_customer);
				viewpager_sales_info.setCurrentItem(1);
				break;
			case R.id.txt_sales_info_customer:
				selectSalesInfo(txt_sales_info_customer);
				deSelectSalesInfo(txt_sales_info_sales_report);
				deSelectSalesInfo(txt_sales_info_top_selling_product);
				viewpager_sales_info.setCurrentItem(2);
				break;
		}
	}

	/**
	 * Each shop tab has its own colour, and the pager background is set to match it. Deselection
	 * restores only the tab, because the next select call sets the pager background.
	 */
	private void selectShopInfoToday(){
		txt_shop_info_today.setBackgroundColor(getResources().getColor(R.color.green_dashboard));
		txt_shop_info_today.setTextColor(getResources().getColor(R.color.white));
		viewpager_shop_info.setBackgroundColor(getResources().getColor(R.color.green_dashboard));
	}

	private void selectShopInfoMonth(){
		txt_shop_info_month.setBackgroundColor(getResources().getColor(R.color.blue_dashboard));
		txt_shop_info_month.setTextColor(getResources().getColor(R.color.white));
		viewpager_shop_info.setBackgroundColor(getResources().getColor(R.color.blue_dashboard));
	}

	private void selectShopInfoYear(){
		txt_shop_info_year.setBackgroundColor(getResources().getColor(R.color.red_dashboard));
		txt_shop_info_year.setTextColor(getResources().getColor(R.color.white));
		viewpager_shop_info.setBackgroundColor(getResources().getColor(R.color.red_dashboard));
	}

	/**
	 * Deselected shop tabs get black text, while deselected sales tabs get theme-coloured text.
	 */
	private void deSelectShopInfo(TextView target){
		target.setBackgroundColor(getResources().getColor(R.color.login_edt_back));
		target.setTextColor(getResources().getColor(R.color.black));
	}

	private void selectSalesInfo(TextView target){
		target.setBackgroundColor(getResources().getColor(R.color.theme_color));
		target.setTextColor(getResources().getColor(R.color.white));
	}

	private void deSelectSalesInfo(TextView target){
		target.setBackgroundColor(getResources().getColor(R.color.login_edt_back));
		target.setTextColor(getResources().getColor(R.color.theme_color));
	}

	/**
	 * Sends the shop keeper id from the local database plus the user_id and token_id preferences,
	 * and enqueue runs the request asynchronously. The surrounding try only catches errors raised
	 * while building or enqueuing the call, not errors raised inside the callbacks.
	 */
	private void dashboard_data(final boolean isProgressRequired){
		if(isProgressRequired) {
			showProgressDialog();
		}
		try {
			RetrofitClient.getInterface().dashboard_data(
					SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id","shop_keeper"),
					read("user_id"),read("token_id"))
					.enqueue(new Callback<DashboardResult>() {
						@Override
						public void onResponse(Call<DashboardResult> call, Response<DashboardResult> response) {
							// Retrofit gives a null body for unsuccessful HTTP responses; in that
							// case this stops the indicators and leaves the current display as it
							// is.
							DashboardResult dashboardResult = response.body();
							if (dashboardResult == null) {
								swipeContainer.setRefreshing(false);
								if(isProgressRequired) {
									hideProgressDialog();
								}
								return;
							}
							// The status is compared as a string. "1" caches and redraws, "4" logs
							// the user out, "2" shows an error toast, and any other value only
							// closes the dialog and stops the refresh indicator.
							if (dashboardResult.getStatus().equalsIgnoreCase("1")){
								try {
									if(isProgressRequired) {
										hideProgressDialog();
									}

									// The result is cached before init runs, so a later offline
									// resume can redraw it even if init throws here.
									Dashboard dashboard = dashboardResult.getData();
									SmartShopUtil.setDashboardData(dashboard,getActivity());
									init(dashboard);
									swipeContainer.setRefreshing(false);
								} catch (Exception e){
									Log.d(TAG, "Exception: " + e);
									swipeContainer.setRefreshing(false);
									if(isProgressRequired) {
										hideProgressDialog();
									}
								}
							} else if(dashboardResult.getStatus().equalsIgnoreCase("4")){
								// The "4" and "2" branches dismiss the dialog whether or not it
								// was requested; this relies on onCreateView having created
								// pDialog.
								hideProgressDialog();
								toast("Invalid token!");
								SmartShopUtil.logout(getActivity());
							} else if(dashboardResult.getStatus().equalsIgnoreCase("2")){
								hideProgressDialog();
								swipeContainer.setRefreshing(false);
								toast("Error");
							} else {
								hideProgressDialog();
								swipeContainer.setRefreshing(false);
							}
						}

						@Override
						public void onFailure(Call<DashboardResult> call, Throwable t) {
							// On network failure the previously drawn dashboard stays on screen
							// and no toast is shown.
							Log.e(TAG, "onFailure: "+t.getMessage(), t);
							swipeContainer.setRefreshing(false);
							if(isProgressRequired) {
								hideProgressDialog();
							}
						}
					});
		} catch (Exception e){
			Log.e(TAG, "Exception: "+e.getMessage(), e.getCause());
			if(isProgressRequired) {
				hideProgressDialog();
			}
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu){
		menu.findItem(R.id.action_add).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**Progress Bar*/
	private void progressDialogInit() {
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(true);
		pDialog.setCancelable(false);
	}

	/**
	 * Builds a new dialog each time before showing it, so the message and non-cancelable settings
	 * always apply.
	 */
	private void showProgressDialog(){
		progressDialogInit();

		if (!pDialog.isShowing()) {
			pDialog.show();
		}
	}
	/**
	 * dismiss runs even when the dialog is not showing, so callers can call this without checking
	 * its state first.
	 */
	private void hideProgressDialog(){

		if (pDialog.isShowing()) {
			pDialog.hide();
		}
		pDialog.dismiss();
	}

	/**reading shared preference*/
	private String  read(String key){
		return SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(),key);
	}

	/**make toast*/
	private void toast(CharSequence s){
		Toast.makeText(getActivity(),s, Toast.LENGTH_LONG).show();
	}

}
