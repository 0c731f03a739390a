/*
 * Shows a shop's categories in a grid, read from a local CategotyDAO on a background AsyncTask, in
 * either the DAO's latest order or sorted by name. Until the "is_default_category_loaded" setting
 * is "1", onResume does not load the grid, and the yes/no buttons stay as inflated. Each button
 * posts the shop's choice through Retrofit. On a status "1" reply the setting is written: yes
 * opens SyncActivity, while no switches straight to the grid. updateView shows the grid and starts
 * a task, whose onPostExecute stores the list and sets a fresh CategoryListAdapter. Tapping
 * rl_latest or rl_name chooses the mode and moves the red highlight.
 */
package com.dratatia.Category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.common.SyncActivity;
import com.dratatia.profile.MyProfileActivity;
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
import util.SmartShopUtil;

public class CategoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Sent as the last argument of load_default_categoty: "1" from button_yes, "0" from button_no.
     */
    private static String LOAD_DEFAULT_CAT = "1";
    private static String IGNORE_DEFAULT_CAT = "0";
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.txtMessage)
    TextView txtMessage;
    @InjectView(R.id.button_yes)
    Button button_yes;
    @InjectView(R.id.button_no)
    Button button_no;
    @InjectView(R.id.grid_view)
    GridView grid_view;
    @InjectView(R.id.linearSort)
    LinearLayout linearSort;
    @InjectView(R.id.rl_latest)
    RelativeLayout rl_latest;
    @InjectView(R.id.rl_name)
    RelativeLayout rl_name;
    @InjectView(R.id.txt_latest)
    TextView txt_latest;
    @InjectView(R.id.txt_name)
    TextView txt_name;
    boolean flag;
    private ConnectionDetector cd;
    CategoryListAdapter categoryListAdapter;
    CategotyDAO categotyDAO;
    /**
     * List from whichever load task finished last; both task types overwrite it.
     */
    ArrayList<Category> category;
    /**
     * A new task is created on every updateView call because an AsyncTask instance can be executed
     * only once. These fields keep only the most recent one of each kind.
     */
    private GetCategoryTask task;
    private GetLatestCategoryTask getLatestCategoryTask;

    private String TAG = getClass().getSimpleName();


    /**
     * Reloads from the DB on every resume so the grid shows rows written while the fragment was
     * away. It always returns to the latest-first mode and resets the highlight to match. The
     * yes/no prompt stays until the shop has answered it (is_default_category_loaded).
     */
    @Override
    public void onResume() {
        super.onResume();
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        if (read("is_default_category_loaded").equals("1"))
            updateView(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categotyDAO = new CategotyDAO(getActivity());

        cd = new ConnectionDetector(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(
                R.layout.fragment_category_d, container, false);

        // Must run before any listener is attached, since every @InjectView field is null until
        // injection.
        ButterKnife.inject(this, rootView);
        categotyDAO = new CategotyDAO(getActivity());
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, a toast is shown and no request is made, so the prompt stays as it
                // is.
                if (!cd.isConnectingToInternet()) {
                    toast(getString(R.string.no_internet));
                    return;
                }

                // Arguments are the shop keeper "id" column from the local DB, then the saved
                // user_id and token_id, then the choice flag.
                RetrofitClient.getInterface()
                        .load_default_categoty(SmartShopUtil.getDB(getActivity())
                                        .getSingleColumnShopKeeper("id", "shop_keeper"),
                                read("user_id"),
                                read("token_id"),
                                LOAD_DEFAULT_CAT)
                        .enqueue(new Callback<SyncResult>() {
                            @Override
                            public void onResponse(Call<SyncResult> call, Response<SyncResult> response) {
                                // A missing body, a status other than "1", or a detached fragment
                                // logs the HTTP code and stops. The setting is not written, so the
                                // prompt is shown again on later resumes.
                                if (response.body() == null || !"1".equals(response.body().getStatus()) || getActivity() == null) {
                                    Log.e(TAG, "onResponse: " + response.code());
                                    return;
                                }
                                // SyncActivity is started before the setting is written. When this
                                // fragment resumes, onResume sees "1" and loads the grid.
                                startActivity(new Intent(getActivity(), SyncActivity.class));
                                getActivity().overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
                                SmartShopUtil.WriteSharePrefrenceForSettings(getActivity(), "is_default_category_loaded", "1");
                            }

                            @Override
                            public void onFailure(Call<SyncResult> call, Throwable t) {
                                // Network errors are only logged, so the user sees no change and
                                // can tap again.
                                Log.e(TAG, "onFailure: " + t.getMessage(), t);
                            }
                        });

            }
        });

        // Same request as button_yes, with IGNORE_DEFAULT_CAT, so the reply leads to the grid
        // instead of a sync.
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cd.isConnectingToInternet()) {
                    toast(getString(R.string.no_internet));
                    return;
                }

                RetrofitClient.getInterface()
                        .load_default_categoty(SmartShopUtil.getDB(getActivity())
                                        .getSingleColumnShopKeeper("id", "shop_keeper"),
                                read("user_id"),
                                read("token_id"),
                                IGNORE_DEFAULT_CAT)
                        .enqueue(new Callback<SyncResult>() {
                            @Override
                            public void onResponse(Call<SyncResult> call, Response<SyncResult> response) {
                                if (response.body() == null || !"1".equals(response.body().getStatus()) || getActivity() == null) {
                                    Log.e(TAG, "onResponse: " + response.code());
                                    return;
                                }
                                getActivity().overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
                                SmartShopUtil.WriteSharePrefrenceForSettings(getActivity(), "is_default_category_loaded", "1");
                                // Marks the prompt as answered, then hides it and loads the
                                // latest-first list in place.
                                updateView(0);
                            }

                            @Override
                            public void onFailure(Call<SyncResult> call, Throwable t) {
                                Log.e(TAG, "onFailure: " + t.getMessage(), t);
                            }
                        });
            }
        });

        return rootView;

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_add).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    /**
     * Reads through the activity's application context, so it needs the fragment to be attached.
     */
    protected String read(String key) {
        return SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(),
                key);
    }

    protected void toast(CharSequence message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_add:
                // Categories added there appear on return because onResume reloads from the DB.
                startActivity(new Intent(getActivity(), AddCategoryActivity.class));
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                return true;

            case R.id.action_logout:
                SmartShopUtil.logout(getActivity());
                return true;

            case R.id.action_my_profile:
                startActivity(new Intent(getActivity(), MyProfileActivity.class));
                getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Both rows use the same two colours, swapped. rl_latest selects mode 0 and rl_name
        // selects mode 1. Any other id is ignored.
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
        }
    }

    // 0 loads the latest categories, 1 loads them sorted by name
    public void updateView(int index) {
        // Visibility switches before the load starts, so the grid is visible while the task runs.
        // An index other than 0 or 1 only changes visibility and loads nothing.
        txtMessage.setVisibility(View.GONE);
        button_no.setVisibility(View.GONE);
        button_yes.setVisibility(View.GONE);
        linearSort.setVisibility(View.VISIBLE);
        grid_view.setVisibility(View.VISIBLE);
        if (index == 0) {
            getLatestCategoryTask = new GetLatestCategoryTask(getActivity());
            getLatestCategoryTask.execute((Void) null);
        } else if (index == 1) {
            task = new GetCategoryTask(getActivity());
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
        // The adapter is null until a load task has finished at least once.
        if (categoryListAdapter != null) {
            categoryListAdapter.notifyDataSetChanged();
        }
    }

    // Category
    public class GetCategoryTask extends AsyncTask<Void, Void, ArrayList<Category>> {
        /**
         * A weak reference so a pending task does not keep a closed activity alive. onPostExecute
         * skips all work once the activity is gone or finishing, or the fragment is detached.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetCategoryTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... params) {
            // Runs the DAO query off the main thread. The result is handed to onPostExecute on the
            // main thread.
            return categotyDAO.getCategories();
        }

        @Override
        protected void onPostExecute(ArrayList<Category> category) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() || getActivity() == null) {
                return;
            }

            // The field and the adapter get the same list object, so the sort below also reorders
            // the field.
            CategoryFragment.this.category = category;

            // Sorts in place, ignoring case. For example, "banana", "Apple", "cherry" becomes
            // "Apple", "banana", "cherry".
            Collections.sort(category, new Comparator<Category>() {
                @Override
                public int compare(Category lhs, Category rhs) {
                    return lhs.getCategoryName().compareToIgnoreCase(rhs.getCategoryName());
                }
            });

            // A new adapter is built on each load rather than refilling the old one. The
            // emptyElement view is looked up in the activity and shown by the grid when the list
            // is empty.
            categoryListAdapter = new CategoryListAdapter(getActivity(), category);
            grid_view.setAdapter(categoryListAdapter);
            grid_view.setEmptyView(getActivity().findViewById(R.id.emptyElement));

        }

    }

    /**
     * Same flow as GetCategoryTask, but without the sort, so the grid keeps the order
     * getLatestCategories returns.
     */
    public class GetLatestCategoryTask extends AsyncTask<Void, Void, ArrayList<Category>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLatestCategoryTask(Activity context) {

            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... params) {
            return categotyDAO.getLatestCategories();
        }

        @Override
        protected void onPostExecute(ArrayList<Category> category) {
            // The same guard as GetCategoryTask: it skips the UI work when the activity is gone or
            // finishing, or the fragment is detached.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() || getActivity() == null) {
                return;
            }

            CategoryFragment.this.category = category;
            categoryListAdapter = new CategoryListAdapter(getActivity(), category);
            grid_view.setAdapter(categoryListAdapter);
            grid_view.setEmptyView(getActivity().findViewById(R.id.emptyElement));

        }

    }
}
