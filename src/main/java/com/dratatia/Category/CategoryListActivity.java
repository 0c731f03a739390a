/*
 * Shows the shop's categories in a grid that can be sorted by latest or by name, inside the drawer
 * layout its superclass provides. Until the setting is_default_category_loaded reads "1", the
 * screen keeps a yes/no prompt. Each button sends the shop keeper id, user_id, token_id and a flag
 * ("1" or "0") to the server, and on status "1" it writes that setting. The sort controls call
 * updateView, which hides the prompt and starts one of two AsyncTasks. Each task reads categories
 * through CategotyDAO off the main thread and then builds a fresh CategoryListAdapter for the
 * grid, storing it and its list in the shared category and categoryListAdapter fields.
 */
package com.dratatia.Category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.common.SyncService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Category;
import model.SyncResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ConnectionDetector;
import util.Const;
import util.SmartShopUtil;

public class CategoryListActivity extends MainNavigationActivity implements View.OnClickListener {

    /**
     * Flag values sent as the last argument of load_default_categoty: "1" from the yes button and
     * "0" from the no button.
     */
    private static String LOAD_DEFAULT_CAT = "1";
    private static String IGNORE_DEFAULT_CAT = "0";
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txtMessage)
    TextView txtMessage;
    @BindView(R.id.button_yes)
    Button button_yes;
    @BindView(R.id.button_no)
    Button button_no;
    @BindView(R.id.grid_view)
    GridView grid_view;
    @BindView(R.id.linearSort)
    LinearLayout linearSort;
    @BindView(R.id.rl_latest)
    RelativeLayout rl_latest;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.txt_latest)
    TextView txt_latest;
    @BindView(R.id.txt_name)
    TextView txt_name;
    ArrayList<Category> category;
    CategoryListAdapter categoryListAdapter;
    CategotyDAO categotyDAO;

    boolean flag;
    private String TAG = this.getClass().getSimpleName();
    private GetCategoryTask task;
    private GetLatestCategoryTask getLatestCategoryTask;
    private ConnectionDetector cd;

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the highlight to "latest", matching the updateView call below, so a
        // name sort chosen earlier is not kept across pause and resume.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        // The yes/no prompt stays until the shop has answered it (is_default_category_loaded).
        if (read("is_default_category_loaded").equals("1"))
            updateView(Const.SORT_BY_LATEST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and added at index 0 of the superclass's drawer.
        View contentView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.fragment_category_d, null, false);
        drawer.addView(contentView, 0);
        // Binding must follow addView because the views are looked up from the window's decor
        // view; binding earlier would leave the fields null.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.category), false);
        // The DAO and the connection check are created here, before the listeners that use them;
        // onResume runs after onCreate, so updateView already sees categotyDAO set.
        categotyDAO = new CategotyDAO(this);
        cd = new ConnectionDetector(getApplicationContext());
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);

        button_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a connection no request is sent and the prompt stays; the user only sees
                // a toast.
                if (cd.isConnectingToInternet()) {
                    // The shop keeper id comes from the local database (column id of shop_keeper),
                    // and the user and token come from stored settings.
                    Call<SyncResult> get_string
                            = RetrofitClient.getInterface().load_default_categoty(
                            SmartShopUtil.getDB(CategoryListActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            read("user_id"),
                            read("token_id"),
                            LOAD_DEFAULT_CAT
                    );

                    get_string.enqueue(new Callback<SyncResult>() {
                        @Override
                        public void onResponse(Call<SyncResult> call, Response<SyncResult> response) {
                            // A missing body or any status other than "1" is logged with the HTTP
                            // code and leaves the setting unwritten, so later resumes still show
                            // the prompt.
                            if (response.body() == null || !"1".equals(response.body().getStatus())) {
                                Log.e(TAG, "onResponse: " + response.code());
                                return;
                            }
                            // On success a SyncService run starts with send_local false and the
                            // setting is written. Unlike the no button, this path does not call
                            // updateView, so the grid first appears on a later onResume.
                            Intent mIntent = new Intent(CategoryListActivity.this, SyncService.class);
                            mIntent.putExtra("send_local", false);
                            startService(mIntent);

                            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
                            SmartShopUtil.WriteSharePrefrenceForSettings(CategoryListActivity.this, "is_default_category_loaded", "1");
                        }

                        @Override
                        public void onFailure(Call<SyncResult> call, Throwable t) {
                            // Network failures are only logged, and the setting is not written.
                            Log.e(TAG, "onFailure: " + t.getMessage(), t);
                        }
                    });
                } else {
                    toast(getString(R.string.no_internet));
                }
            }
        });

        button_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {

                    Call<SyncResult> get_string
                            = RetrofitClient.getInterface()
                            .load_default_categoty(SmartShopUtil.getDB(CategoryListActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"),
                                    read("user_id"),
                                    read("token_id"),
                                    IGNORE_DEFAULT_CAT);

                    get_string.enqueue(new Callback<SyncResult>() {
                        @Override
                        public void onResponse(Call<SyncResult> call, Response<SyncResult> response) {
                            if (response.body() == null || !"1".equals(response.body().getStatus())) {
                                Log.e(TAG, "onResponse: " + response.code());
                                return;
                            }
                            // Once the server accepts the declined default set, the grid is shown
                            // right away in the latest order.
                            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
                            SmartShopUtil.WriteSharePrefrenceForSettings(CategoryListActivity.this, "is_default_category_loaded", "1");
                            updateView(Const.SORT_BY_LATEST);
                        }

                        @Override
                        public void onFailure(Call<SyncResult> call, Throwable t) {
                            Log.e(TAG, "onFailure: " + t.getMessage(), t);
                        }
                    });
                } else {
                    toast(getString(R.string.no_internet));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search action is hidden here, and selecting it returns true without doing anything.
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                return true;
            case R.id.action_add:
                startActivity(AddCategoryActivity.class);
                return true;
            case R.id.action_home:

                // Passes "goto" and "salesplan" to the superclass helper together with
                // DashboardActivity.
                startActivity("goto", "salesplan", DashboardActivity.class);

                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // The red text marks the active sort.
        switch (v.getId()) {
            case R.id.rl_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(Const.SORT_BY_LATEST);
                break;

            case R.id.rl_name:
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(Const.SORT_BY_NAME);
                break;

        }
    }

    /**
     * Hides the prompt, shows the sort bar and the grid, then loads data in the background.
     * Const.SORT_BY_LATEST uses the DAO's latest order, and Const.SORT_BY_NAME loads all
     * categories and sorts them by name. Any other index only changes visibility. Each call
     * creates a new task because an AsyncTask instance can run only once.
     */
    public void updateView(int index) {
        txtMessage.setVisibility(View.GONE);
        button_yes.setVisibility(View.GONE);
        button_no.setVisibility(View.GONE);
        linearSort.setVisibility(View.VISIBLE);
        grid_view.setVisibility(View.VISIBLE);
        if (index == Const.SORT_BY_LATEST) {
            getLatestCategoryTask = new GetLatestCategoryTask(this);
            getLatestCategoryTask.execute((Void) null);
        } else if (index == Const.SORT_BY_NAME) {
            task = new GetCategoryTask(this);
            task.execute((Void) null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Refreshes the grid from the adapter's current list when the screen is left; until a task
        // has finished, the adapter is still null and nothing happens.
        if (categoryListAdapter != null)
            categoryListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows categories in the order getLatestCategories returns them, without sorting.
     */
    public class GetLatestCategoryTask extends AsyncTask<Void, Void, ArrayList<Category>> {
        // Weak references will still allow the Activity to be garbage-collected
        private final WeakReference<Activity> activityWeakRef;

        public GetLatestCategoryTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... params) {
            return categotyDAO.getLatestCategories();
        }

        @Override
        protected void onPostExecute(final ArrayList<Category> result) {
            // Results are dropped if the activity was collected or is finishing, so no views of a
            // closing screen are touched.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                category = result;

                // A new adapter is built for each load instead of updating the old one; its list
                // is the same object now stored in category.
                categoryListAdapter = new CategoryListAdapter(CategoryListActivity.this, result);
                grid_view.setAdapter(categoryListAdapter);
                // The grid shows the emptyElement view whenever the list has no items.
                grid_view.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    /**
     * Loads every category from getCategories and sorts the list by name before display.
     */
    public class GetCategoryTask extends AsyncTask<Void, Void, ArrayList<Category>> {
        // Weak references will still allow the Activity to be garbage-collected
        private final WeakReference<Activity> activityWeakRef;

        public GetCategoryTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... params) {
            return categotyDAO.getCategories();
        }

        @Override
        protected void onPostExecute(final ArrayList<Category> result) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                category = result;

                // Sorts result in place, ignoring case, so category, which points at the same
                // list, is sorted too. For example "banana", "Apple", "cherry" becomes "Apple",
                // "banana", "cherry". This sort runs on the main thread, after the background
                // load.
                Collections.sort(result, new Comparator<Category>() {
                    public int compare(Category category, Category category2) {
                        return category.getCategoryName().compareToIgnoreCase(category2.getCategoryName());
                    }
                });

                categoryListAdapter = new CategoryListAdapter(CategoryListActivity.this, result);
                grid_view.setAdapter(categoryListAdapter);
                grid_view.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }
}
