/*
 * Shows the stored locations sorted either latest first or by shop title, with a button to add a
 * new one. Every resume resets the sort to latest and reloads, and tapping a sort tab reloads in
 * that order. Each load runs on an AsyncTask that queries LocationDAO in the background. When the
 * task completes, it builds a new LocationListAdapter with editing enabled and sets it on the
 * list. The views are bound in onCreate after the layout is added to the drawer, which the
 * lifecycle runs before onResume reads them.
 */
package com.dratatia.settings.Locations;

import DB.DatabaseHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import java.util.List;

import model.Locations;

import util.Const;

public class LocationsListActivity extends MainNavigationActivity implements View.OnClickListener {

    @BindView(R.id.lst_locations)
    ListView lst_locations;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    int current_page = 1;
    int total_pages = 0;
    LocationListAdapter adapter;
    boolean flag;
    @BindView(R.id.rl_latest)
    RelativeLayout rl_latest;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.txt_latest)
    TextView txt_latest;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.img_add)
    ImageButton img_add;
    DatabaseHelper db;
    /**
     * This field is static, so the chosen sort order is shared across instances of this activity;
     * onResume overwrites it on every resume.
     */
    static int position;
    int preLast;
    List<Locations> containerList = new ArrayList<Locations>();
    LocationDAO locationDAO;
    private GetLatestLocationTask getLatestLocationTask;
    private String TAG = getClass().getSimpleName();
    private GetLocationTask task;

    @Override
    public void onResume() {
        super.onResume();
        // The sort resets to latest on every resume, including a return from AddLocationActivity,
        // so a name sort chosen earlier is not kept.
        position = Const.SORT_BY_LATEST;
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        updateView(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and inserted at index 0 of the inherited drawer.
        // ButterKnife.bind must come after this so the ids can be found.
        View stubView = inflater.inflate(R.layout.fragment_locations, null, false);

        drawer.addView(stubView, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.location), false);

        locationDAO = new LocationDAO(this);

        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        img_add.setOnClickListener(this);

        // The footer is an empty TextView of 40 + 5 * 38 = 230 pixels, which adds blank space
        // after the last row.
        TextView footerView = new TextView(this);
        footerView.setHeight(40 + (5 * 38));
        lst_locations.addFooterView(footerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The add and search items of the shared menu are hidden here; their cases in
        // onOptionsItemSelected only consume the event.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                return true;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            case R.id.action_search:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        // Each sort tab highlights its own label, resets the other label to black, and reloads the
        // list in its order.
        switch (view.getId()) {
            case R.id.rl_name:
                position = Const.SORT_BY_NAME;
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(position);
                break;
            case R.id.rl_latest:
                position = Const.SORT_BY_LATEST;
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(position);
                break;
            case R.id.img_add:
                startActivity(AddLocationActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    /**
     * Each call starts a new task without cancelling any earlier one, so whichever task finishes
     * last sets the adapter.
     */
    public void updateView(int position) {
        if (position == Const.SORT_BY_LATEST) {
            getLatestLocationTask = new GetLatestLocationTask(this);
            getLatestLocationTask.execute((Void) null);
        } else if (position == Const.SORT_BY_NAME) {
            task = new GetLocationTask(this);
            task.execute((Void) null);
        }
    }

    /**
     * Loads locations in the order getLatestLocations returns them and shows them with editing
     * enabled.
     */
    public class GetLatestLocationTask extends AsyncTask<Void, Void, ArrayList<Locations>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLatestLocationTask(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
        }


        @Override
        protected ArrayList<Locations> doInBackground(Void... params) {
            return locationDAO.getLatestLocations();
        }

        protected void onPostExecute(final ArrayList<Locations> locations) {
            // View updates are skipped once the referenced activity has been cleared or is
            // finishing.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                containerList = locations;
                try {
                    // If the constructor throws, the error is logged and adapter keeps its
                    // previous value, which is then set on the list.
                    adapter = new LocationListAdapter(LocationsListActivity.this, locations, true);
                } catch (Exception e) {
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());
                }
                lst_locations.setAdapter(adapter);
                // The ListView shows this empty view whenever the adapter has no items.
                lst_locations.setEmptyView(findViewById(R.id.emptyElement));
            }
        }


    }

    /**
     * Loads all locations through getLocations and sorts them by shop title before showing them.
     */
    public class GetLocationTask extends AsyncTask<Void, Void, ArrayList<Locations>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLocationTask(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Locations> doInBackground(Void... params) {
            return locationDAO.getLocations();
        }

        protected void onPostExecute(final ArrayList<Locations> locations) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                containerList = locations;
                // The list is sorted in place, so containerList, which points to the same list,
                // gets the same order. For example, "apple" comes before "Banana".
                Collections.sort(locations, new Comparator<Locations>() {

                    public int compare(Locations obj1, Locations obj2) {
                        // Ascending order by shop title, ignoring case
                        return obj1.getShopTitle().compareToIgnoreCase(obj2.getShopTitle());
                    }
                });
                try {
                    // A new adapter is built on every load, so any filter applied to the previous
                    // adapter is lost.
                    adapter = new LocationListAdapter(LocationsListActivity.this, locations, true);
                } catch (Exception e) {
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());
                }

                lst_locations.setAdapter(adapter);
                lst_locations.setEmptyView(findViewById(R.id.emptyElement));
            }

        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is created asynchronously and may not exist yet
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
