/*
 * Lists products either newest first or by name, loading them through ProductDAO on background
 * tasks and installing a fresh ProductListAdapter when each load finishes. Every onResume reloads
 * the newest-first order; tapping the name or latest header switches the order and its red
 * highlight. The search view filters the current adapter in place. A menu and a header link lead
 * to adding products, the dashboard and the opening-stock screen, and a saved setting decides
 * whether that link is shown.
 */
package com.dratatia.Products;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import model.Product;

import util.Const;
import util.SmartShopUtil;

public class ProductsListActivity extends MainNavigationActivity implements
        View.OnClickListener {

    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_latest)
    TextView txt_latest;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_latest)
    RelativeLayout rl_latest;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lst_product_category)
    ListView lst_product_category;
    ProductListAdapter productListAdapter;
    /**
     * True while the search box holds text and false once it is cleared.
     */
    boolean flag;
    @BindView(R.id.txtUpdateProductOpeningStock)
    TextView txtUpdateProductOpeningStock;
    /**
     * The last started name-sorted load; it is replaced on each request.
     */
    private GetProductsTask task;
    ProductDAO productDAO;
    private GetLatestProductTask getLatestProductTask;
    /**
     * The most recently loaded list, replaced whenever a load task completes.
     */
    ArrayList<Product> products;

    @Override
    public void onResume() {
        // Each return to the screen reloads in newest-first order and resets the highlight, so a
        // name sort chosen earlier is not kept.
        super.onResume();

        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));

        updateView(Const.SORT_BY_LATEST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.fragment_products,
                null, false);
        // The screen content goes into the inherited drawer at index 0 before ButterKnife.bind,
        // because binding searches views that must already be in the window.
        drawer.addView(contentView, 0);

        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.products), false);

        productDAO = new ProductDAO(this);

        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        txtUpdateProductOpeningStock.setOnClickListener(this);

        // The opening-stock link shows only when the saved setting equals "1"; any other value
        // hides it.
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(ProductsListActivity.this,"str_like_to_manage_inventory").equals("1")){
            txtUpdateProductOpeningStock.setVisibility(View.VISIBLE);
        }else{
            txtUpdateProductOpeningStock.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter is null until the first load finishes, so searches made before then
                // are ignored.
                if (productListAdapter != null) {
                    productListAdapter.filter(query);
                }
                System.out.println("on query submit: " + query);
                // Returning true marks the submit as handled by this listener instead of leaving
                // it to the SearchView's default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (productListAdapter != null) {

                    // Clearing the box calls filter with "", which puts back every product from
                    // the unfiltered copy.
                    if (newText.isEmpty()) {
                        flag = false;
                        productListAdapter.filter("");
                    } else {
                        flag = true;
                        productListAdapter.filter(newText);
                    }

                }
                System.out.println("on text change text: " + newText);
                return true;

            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return (true);

            case R.id.action_search:
                // The tap is consumed here; the actual searching runs through the query listener.
                return (true);

            case R.id.action_home:
                // Uses the inherited startActivity overload, passing the key "goto" with the value
                // "salesplan" to the dashboard.
                startActivity("goto", "salesplan", DashboardActivity.class);
                return (true);

            case R.id.action_add:
                startActivity(AddProductActivity.class);

                return (true);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads products in the order ProductDAO returns them for the latest view, without sorting.
     */
    public class GetLatestProductTask extends
            AsyncTask<Void, Void, ArrayList<Product>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLatestProductTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Product> doInBackground(Void... params) {

			// Runs on a worker thread, so only the DAO call happens here; views are touched in
			// onPostExecute.
			return productDAO.getLatestProducts();
		}

        @Override
        protected void onPostExecute(final ArrayList<Product> productList) {
            // The weak reference lets the result be dropped when the activity is gone or
            // finishing, instead of being set on a dead screen.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {

                products = productList;

                // A new adapter is built for each load, so any active filter and the adapter's
                // copies start fresh.
                productListAdapter = new ProductListAdapter(ProductsListActivity.this, products);
                lst_product_category.setAdapter(productListAdapter);
                lst_product_category.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    /**
     * Loads all products and sorts them by name before showing them.
     */
    public class GetProductsTask extends
            AsyncTask<Void, Void, ArrayList<Product>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetProductsTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Product> doInBackground(Void... params) {
			return productDAO.getProducts();
        }

        @Override
        protected void onPostExecute(final ArrayList<Product> productList) {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {

                products = productList;

                // compareToIgnoreCase puts "apple" before "Banana"; a plain compareTo would put
                // "Banana" first, because 'B' (66) sorts below 'a' (97).
                Collections.sort(products, new Comparator<Product>() {
                    public int compare(Product c1, Product c2) {
						return (c1.getName().compareToIgnoreCase(c2.getName()));
                    }
                });

                productListAdapter = new ProductListAdapter(ProductsListActivity.this, products);
                lst_product_category.setAdapter(productListAdapter);
                lst_product_category.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                // The chosen header turns red (#B22020) and the other turns black.
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));

                updateView(Const.SORT_BY_NAME);
                break;
            case R.id.rl_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(Const.SORT_BY_LATEST);
                break;
            case R.id.txtUpdateProductOpeningStock:
                startActivity(UpdateProductOpeningStockActivity.class);
                // The opening-stock screen slides in with the same transition the adapter uses for
                // editing.
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
            default:
                break;
        }
    }

    public void updateView(int selectedView) {
        // A new task is created on every call because an AsyncTask instance can execute only once;
        // values other than the two sort constants do nothing. If two loads overlap, the one
        // finishing last decides the list shown.
        if (selectedView == Const.SORT_BY_LATEST) {

            getLatestProductTask = new GetLatestProductTask(this);
            getLatestProductTask.execute((Void) null);

        } else if (selectedView == Const.SORT_BY_NAME) {
            task = new GetProductsTask(this);
            task.execute((Void) null);
        }
    }

    @Override
    public void onPause() {
        // Running load tasks are not cancelled here; the finishing check in onPostExecute covers a
        // closed screen.
        super.onPause();
    }
}
