/*
 * Screen that lists users, with "latest" and "name" tabs and an add button. onCreate inflates the
 * layout into the inherited navigation drawer, binds the views and wires the click listeners.
 * onResume and each tab click call updateView, which starts an AsyncTask to load users from
 * UserDAO off the main thread. When the task finishes, it sorts the result by owner name and sets
 * a new UserListAdapter, with edit and delete enabled, on the list. The static position field
 * holds the chosen sort mode, and onResume resets it to latest.
 */
package com.dratatia.settings.Users;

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

import model.User;

import util.Const;

public class UsersListActivity extends MainNavigationActivity implements View.OnClickListener {

    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.lst_users)
    ListView lst_users;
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

    UserListAdapter adapter;
    /**
     * Static, so it is shared by every instance of this activity. Tab clicks set it and onResume
     * resets it.
     */
    static int position;
    UserDAO userDAO;
    DatabaseHelper db;
    private GetLatestUserTask getLatestUserTask;
    private GetUsersTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_users, null, false);
        // The content goes in at index 0 of the drawer inherited from MainNavigationActivity. It
        // must be in place before ButterKnife.bind looks for its views.
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.user),false);
        Log.d(TAG, "=========== USER FRAGMENT onCreateView===========");
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Add and search are hidden; their cases in onOptionsItemSelected only consume the event.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            // The action bar's home button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                return true;
            case R.id.action_search:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_latest:
                // The selected tab's label turns red and the other turns black, then the list
                // reloads for the new mode.
                position = Const.SORT_BY_LATEST;
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                updateView(position);
                break;
            case R.id.rl_name:
                position = Const.SORT_BY_NAME;
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                updateView(position);
                break;
            case R.id.img_add:
                startActivity(AddUserActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means a chosen name sort does not survive a resume, for example after
        // coming back from AddUserActivity.
        position = Const.SORT_BY_LATEST;
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        Log.d(TAG, "=========== USER FRAGMENT onResume() ===========");
        updateView(position);
    }

    /**
     * Each call builds a new task, because an AsyncTask can run only once. Any value other than
     * the two sort constants loads nothing.
     */
    public void updateView(int i) {
        if (i == Const.SORT_BY_LATEST) {
            getLatestUserTask = new GetLatestUserTask(UsersListActivity.this);
            getLatestUserTask.execute((Void) null);
        } else if (i == Const.SORT_BY_NAME) {
            task = new GetUsersTask(UsersListActivity.this);
            task.execute((Void) null);
        }
    }
    private void init() {
        userDAO = new UserDAO(this);
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        img_add.setOnClickListener(this);
        // A blank footer 230 pixels tall adds empty space below the last row.
        TextView tv = new TextView(this);
        tv.setHeight(230);
        lst_users.addFooterView(tv);
    }

    public class GetUsersTask extends AsyncTask<Void, Void, ArrayList<User>> {

        /**
         * A weak reference, so a pending task does not keep a closed activity alive. onPostExecute
         * checks it before touching views.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetUsersTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<User> doInBackground(Void... params) {
            // Runs on a background thread. The result reaches onPostExecute on the main thread.
            return userDAO.getUsers();
        }

        @Override
        protected void onPostExecute(ArrayList<User> posts) {
            // Skips the update if the activity has been collected or is finishing.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // Sorts by owner name ignoring case, so "bob" and "Bob" compare equal and both
                // come after "alice".
                Collections.sort(posts, new Comparator<User>() {
                    public int compare(User v1, User v2) {
                        return (v1.getOwnerName().compareToIgnoreCase(v2.getOwnerName()));
                    }
                });
                try {
                    // A fresh adapter on each load. Its flag is true, so every row shows edit and
                    // delete.
                    adapter = new UserListAdapter(UsersListActivity.this, posts,true);
                    lst_users.setAdapter(adapter);
                    // The ListView shows emptyElement when the adapter has no users.
                    lst_users.setEmptyView(findViewById(R.id.emptyElement));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class GetLatestUserTask extends AsyncTask<Void, Void, ArrayList<User>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetLatestUserTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<User> doInBackground(Void... params) {
            // onPostExecute then sorts these by owner name as well, so the shown order comes from
            // that sort rather than from this query.
            return userDAO.getLatestUsers();
        }

        @Override
        protected void onPostExecute(ArrayList<User> posts) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                Collections.sort(posts, new Comparator<User>() {
                    public int compare(User v1, User v2) {
                        return (v1.getOwnerName().compareToIgnoreCase(v2.getOwnerName()));
                    }
                });
                try {
                    adapter = new UserListAdapter(UsersListActivity.this, posts,true);
                    lst_users.setAdapter(adapter);
                    lst_users.setEmptyView(findViewById(R.id.emptyElement));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
