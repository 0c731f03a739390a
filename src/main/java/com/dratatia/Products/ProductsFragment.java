/*
 * Lists products in one of two orders and opens screens for adding a product or updating opening
 * stock. Tapping rl_latest or rl_name recolours the two labels to mark the active choice and calls
 * updateView. updateView starts an AsyncTask that reads from ProductDAO off the main thread; its
 * onPostExecute stores the result in products, builds a new ProductListAdapter and sets it on the
 * list. onResume always resets to the latest order, and the search view's text listener filters
 * whichever adapter was set last.
 */
package com.dratatia.Products;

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
import butterknife.InjectView;

import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Product;

import util.SmartShopUtil;

public class ProductsFragment extends Fragment implements View.OnClickListener {

	ProductDAO productDAO;

	@InjectView(R.id.lst_product_category)
	ListView lst_product_category;

	@InjectView(R.id.progressBar)
	ProgressBar progressBar;

	@InjectView(R.id.rl_latest)
	RelativeLayout rl_latest;
	@InjectView(R.id.rl_name)
	RelativeLayout rl_name;

	@InjectView(R.id.txt_latest)
	TextView txt_latest;
	@InjectView(R.id.txt_name)
	TextView txt_name;

	@InjectView(R.id.txtUpdateProductOpeningStock)
	TextView txtUpdateProductOpeningStock;

	/**
	 * Holds the most recent name-order task; updateView creates a new one on every request,
	 * because an AsyncTask instance can be executed only once.
	 */
	private GetProductsTask task;

	private GetLatestProductTask getLatestProductTask;

	ArrayList<Product> products;

	@Override
	public void onResume() {
		super.onResume();
		txt_latest.setTextColor(Color.parseColor("#B22020"));
		txt_name.setTextColor(Color.parseColor("#000000"));
		// Choice 0 reloads in the latest order, so returning to this fragment drops any name
		// ordering picked before.
		updateView(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.fragment_products, container,
				false);
		setHasOptionsMenu(true);
		ButterKnife.inject(this, rootView);

		productDAO = new ProductDAO(getActivity());

		rl_latest.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		txtUpdateProductOpeningStock.setOnClickListener(this);

		// The opening-stock link is shown only when this stored setting equals "1"; any other
		// value hides it.
		String str_like_to_manage_inventory = SmartShopUtil
				.ReadSharePrefrenceSettingsString(getActivity(),
						"str_like_to_manage_inventory");
		if (str_like_to_manage_inventory.equals("1")) {
			txtUpdateProductOpeningStock.setVisibility(View.VISIBLE);
		} else {
			txtUpdateProductOpeningStock.setVisibility(View.GONE);
		}

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:
			Intent addIntent = new Intent(getActivity(),
					AddProductActivity.class);
			startActivity(addIntent);
			getActivity().overridePendingTransition(R.anim.enter_from_left,
					R.anim.hold_bottom);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	ProductListAdapter categoryListAdapter;
	/**
	 * Set by onQueryTextChange to record whether the last search text was non-empty.
	 */
	boolean flag;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Associate searchable configuration with the SearchView
		super.onCreateOptionsMenu(menu, inflater);
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		// The search item's action view is cast to android.widget.SearchView, so the menu item
		// must supply that class.
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String newText) {
				categoryListAdapter.filter(newText);
				System.out.println("on query submit: " + newText);
				// Returning true marks the submit as handled.
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Text changes that arrive before any load has finished are ignored, because no
				// adapter exists yet.
				if (categoryListAdapter != null) {
					// Clearing the box passes an empty query to the adapter and resets flag.
					if (newText.isEmpty()) {
						flag = false;
						categoryListAdapter.filter("");
					} else {
						flag = true;
						categoryListAdapter.filter(newText);
					}
				}

				System.out.println("on text change text: " + newText);
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_latest:
			// The selected row's label takes the same highlight colour onResume applies, and the
			// other label goes back to the plain one.
			txt_latest.setTextColor(Color.parseColor("#B22020"));
			txt_name.setTextColor(Color.parseColor("#000000"));
			updateView(0);
			break;
		case R.id.rl_name:
			txt_latest.setTextColor(Color.parseColor("#000000"));
			txt_name.setTextColor(Color.parseColor("#B22020"));
			updateView(1);
			break;
		case R.id.txtUpdateProductOpeningStock:
			Intent updateProductOpeningStockIntent = new Intent(getActivity(),
					UpdateProductOpeningStockActivity.class);
			startActivity(updateProductOpeningStockIntent);
			getActivity().overridePendingTransition(R.anim.enter_from_left,
					R.anim.hold_bottom);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Shows the add item that onOptionsItemSelected handles and hides search on this screen.
		menu.findItem(R.id.action_add).setVisible(true);
		menu.findItem(R.id.action_search).setVisible(false);
	}

	/**
	 * 0 starts a load in the latest order and 1 starts the name-sorted load; any other value
	 * starts nothing.
	 */
	public void updateView(int msg) {
		if (msg == 0) {
			getLatestProductTask = new GetLatestProductTask(getActivity());
			getLatestProductTask.execute((Void) null);
		} else if (msg == 1) {
			task = new GetProductsTask(getActivity());
			task.execute((Void) null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public class GetProductsTask extends AsyncTask<Void, Void, ArrayList<Product>> {

		/**
		 * A weak reference lets the activity be collected while the task is pending; onPostExecute
		 * checks it before touching views.
		 */
		private final WeakReference<Activity> activityWeakRef;

		public GetProductsTask(Activity context) {
			this.activityWeakRef = new WeakReference<Activity>(context);
		}

		@Override
		protected ArrayList<Product> doInBackground(Void... params) {
			// Runs on a background thread using the fragment's shared productDAO.
			return productDAO.getProducts();
		}

		@Override
		protected void onPostExecute(final ArrayList<Product> products) {
			// The result is dropped if the activity was collected, is finishing, or the fragment
			// is detached, since the views could no longer be updated.
			if (activityWeakRef.get() != null
					&& !activityWeakRef.get().isFinishing()
					&& getActivity() != null) {
				ProductsFragment.this.products = products;
				// Sorts in place by name, ignoring case, so for example "apple" comes before
				// "Banana".
				Collections.sort(products, new Comparator<Product>() {
					public int compare(Product o1, Product o2) {
						return o1.getName().compareToIgnoreCase(o2.getName());
					}
				});
				// The new adapter replaces the old one, so from now on the search listener filters
				// this list.
				categoryListAdapter = new ProductListAdapter(getActivity(),
						products);
				lst_product_category.setAdapter(categoryListAdapter);
				// The empty view is looked up in the activity's view tree rather than in the
				// fragment's own root view.
				lst_product_category.setEmptyView(getActivity().findViewById(
						R.id.emptyElement));
			}
		}
	}

	public class GetLatestProductTask extends
			AsyncTask<Void, Void, ArrayList<Product>> {

		private final WeakReference<Activity> activityWeakRef;

		public GetLatestProductTask(Activity context) {
			this.activityWeakRef = new WeakReference<Activity>(context);
		}

		@Override
		protected ArrayList<Product> doInBackground(Void... params) {
			return productDAO.getLatestProducts();
		}

		@Override
		protected void onPostExecute(final ArrayList<Product> products) {
			if (activityWeakRef.get() != null
					&& !activityWeakRef.get().isFinishing()
					&& getActivity() != null) {
				// No sort is applied here, so the rows appear in the order getLatestProducts
				// returned them.
				ProductsFragment.this.products = products;
				categoryListAdapter = new ProductListAdapter(getActivity(),
						products);
				lst_product_category.setAdapter(categoryListAdapter);
				lst_product_category.setEmptyView(getActivity().findViewById(
						R.id.emptyElement));
			}
		}
	}

}
