/*
 * Shows saved locations with two sort tabs, latest and by name, and a button that opens
 * AddLocationActivity. onCreateView inflates the layout, binds the views with ButterKnife and
 * creates the DAO. onResume then always selects the latest tab, and tab clicks call updateView,
 * which starts one of two AsyncTasks. Each task reads from LocationDAO off the main thread. Its
 * onPostExecute then replaces containerList and sets a new LocationListAdapter on the list. The
 * static position records the selected tab across all instances of the fragment.
 */
package com.dratatia.settings.Locations;

import DB.DatabaseHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.Locations;

public class LocationsFragment extends Fragment implements View.OnClickListener
{
    @InjectView(R.id.lst_locations)
    ListView lst_locations;
    private String TAG = this.getClass().getSimpleName();
    DatabaseHelper db;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView (R.id.rl_latest) RelativeLayout rl_latest;
    @InjectView (R.id.rl_name) RelativeLayout rl_name;
    private GetLatestLocationTask getLatestLocationTask;
    private GetLocationTask task;
    @InjectView (R.id.txt_latest) TextView txt_latest;
    @InjectView (R.id.txt_name) TextView txt_name;
    /**
     * Static, so the selected tab (0 for latest, 1 for name) is shared by every instance. onResume
     * sets it back to 0.
     */
    static int position;
    LocationDAO locationDAO;
    boolean flag;
    LocationListAdapter adapter;
    int current_page = 1;
    int total_pages = 0;
    int preLast;
    @InjectView(R.id.img_add) ImageButton img_add;


    /**
     * Whichever load task finishes last replaces this list rather than adding to it, and the
     * adapter is built over it.
     */
    List<Locations> containerList = new ArrayList<>();

    public void onResume()
    {
        super.onResume();
        // Every resume queries the DAO again for the latest tab, for example after returning from
        // AddLocationActivity. An earlier name selection is therefore dropped.
        position = 0;
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        updateView(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Without this, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        db = new DatabaseHelper(getActivity());
        View v = inflater.inflate(R.layout.fragment_locations, container,
                false);
        // The injected fields stay null until this call, so the listener setup below must come
        // after it.
        ButterKnife.inject(this,v);
        locationDAO = new LocationDAO(getActivity());
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        img_add.setOnClickListener(this);
        // The empty footer adds 230 pixels of blank space after the last row.
        TextView footer = new TextView(getActivity());
        footer.setHeight(230);
        lst_locations.addFooterView(footer);
        return v;
    }

    public void onPrepareOptionsMenu(Menu menu)
    {
        // Hides the host's add and search actions while this fragment is shown. Adding goes
        // through img_add instead.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.img_add:
                startActivity(new Intent(getActivity(), AddLocationActivity.class));
                // This has to follow startActivity so the enter and hold animations apply to that
                // transition.
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
            case R.id.rl_latest:
                position = 0;
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(position);
                break;
            case R.id.rl_name:
                position = 1;
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(position);
                break;
        }
    }


    /**
     * A new task is created on each call because an AsyncTask can run only once. Values other than
     * 0 and 1 do nothing. Earlier tasks are not cancelled, so the last one to finish decides the
     * list.
     */
    public  void updateView(int val)
    {
        if(val == 0)
        {
            getLatestLocationTask  = new GetLatestLocationTask(getActivity());
            getLatestLocationTask.execute((Void)null);
        }else if(val == 1)
        {
            task = new GetLocationTask(getActivity());
            task.execute((Void)null);

        }
    }


    public void onPause()
    {
        super.onPause();
        // The adapter is only created once a load task has finished
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Loads every location and shows them sorted by shop title.
     */
    public class GetLocationTask extends AsyncTask<Void, Void, ArrayList<Locations>>
    {

        /**
         * Holds the activity weakly, so a running task does not keep a closed activity in memory.
         */
        private final WeakReference<Activity> activityWeakRef;
            public GetLocationTask(Activity context)
            {
                activityWeakRef = new WeakReference<>(context);
            }

            @Override
        protected ArrayList<Locations> doInBackground(Void... unused)
            {
            // Runs on a worker thread and touches no views. All UI work waits for onPostExecute.
            ArrayList<Locations> obj_list = locationDAO.getLocations();
            return obj_list;
        }

        protected void onPostExecute(final ArrayList<Locations> obj) {
            // The result is dropped if the activity is gone or finishing, or if the fragment is
            // detached, because the views may then be unusable.
            if (activityWeakRef.get() == null  || activityWeakRef.get().isFinishing() || getActivity() == null) {

            } else {
                containerList = obj;
                // Case-insensitive order by shop title: "apple" sorts before "Banana" because 'a'
                // compares below 'b' once case is ignored.
                Collections.sort(containerList, new Comparator<Locations>() {
                    @Override
                    public int compare(Locations lhs, Locations rhs)
                    {
                        return lhs.getShopTitle().compareToIgnoreCase(rhs.getShopTitle());
                          }
                });

                // If the constructor throws, adapter keeps its previous value, possibly null, and
                // that value is what setAdapter receives.
                try{
                adapter = new LocationListAdapter(getActivity(), containerList,
                        true);
                }catch(Exception e){
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());

                }
                lst_locations.setAdapter(adapter);
                // emptyElement is looked up in the activity's views, not in this fragment's root
                // view. The list shows it when the adapter has no rows.
                lst_locations.setEmptyView(getActivity().findViewById(R.id.emptyElement));

            }
        }

    }

    /**
     * Loads locations for the latest tab and keeps the order the DAO returns, with no sorting.
     */
    public class GetLatestLocationTask extends AsyncTask<Void, Void, ArrayList<Locations>>
    {
        private final WeakReference<Activity> activityWeakRef;
        public GetLatestLocationTask(Activity context)
        {
            activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<Locations> doInBackground(Void... unused)
        {
            // Runs off the main thread, as in GetLocationTask.
            ArrayList<Locations> obj_list = locationDAO.getLatestLocations();
            return obj_list;
        }

        protected void onPostExecute(final ArrayList<Locations> obj) {
            // Same guard as in GetLocationTask: results that arrive after the activity or fragment
            // is gone are ignored.
            if (activityWeakRef.get() == null  || activityWeakRef.get().isFinishing() || getActivity() == null) {
            } else {
                containerList = obj;
                try {
                    adapter = new LocationListAdapter(getActivity(), containerList,
                            true);
                }catch (Exception e){
                    Log.e(TAG, "onPostExecute: " + e.getMessage(), e.getCause());

                }
                lst_locations.setAdapter(adapter);
                lst_locations.setEmptyView(getActivity().findViewById(R.id.emptyElement));

            }
        }

    }


}
