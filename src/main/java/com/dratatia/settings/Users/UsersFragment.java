/*
 * Shows users in one list that holds either the latest users or all users, switched by two header
 * tabs. onResume and tab clicks set the static position and call updateView, which starts a
 * background task. The task loads users through UserDAO off the UI thread, then sorts them by
 * owner name and installs a new UserListAdapter on the list. init must run after
 * ButterKnife.inject, because it wires listeners onto the injected views. The add button opens
 * AddUserActivity.
 */
package com.dratatia.settings.Users;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.User;

/**
 * Home page for the User management; consists of one list view of users.
 * 2 Buttons switch the list between the latest users and all users.
 * The add users button opens the screen for adding a user.
 */
public class UsersFragment extends Fragment implements View.OnClickListener {

    ListView lst_users;

    RelativeLayout rl_latest;
    RelativeLayout rl_name;

    TextView txt_latest;
    TextView txt_name;
    ImageButton img_add;

    UserDAO userDAO;
    DatabaseHelper db;

    /**
     * Selected tab, shared by every instance because it is static: 0 loads the latest users and 1
     * loads all users; updateView ignores other values.
     */
    static int position = 0;
    private GetLatestUserTask getLatestUserTask;
    private GetUsersTask task;

    UserListAdapter adapter;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, such as when AddUserActivity closes, falls back to the latest
        // tab and reloads, so the red highlight moves back to txt_latest as well.
        position = 0;
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        Log.d(TAG, "=========== USER FRAGMENT onResume() ===========");
        updateView(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        db = new DatabaseHelper(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_users, container, false);
        // Injection must come before init, which sets listeners on these fields; if init ran first
        // they would still be null.
        ButterKnife.inject(this, rootView);
        Log.d(TAG, "=========== USER FRAGMENT onCreateView===========");
        init();

        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Hides the host menu's add and search items while this screen shows; both items must
        // exist in the menu, because findItem's result is used without a check.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add:
                Intent intent = new Intent(getActivity(), AddUserActivity.class);
                startActivity(intent);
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
     * A new task is built on each call because an AsyncTask instance can be executed only once;
     * when it finishes, its result replaces the list adapter.
     */
    public void updateView(int pos) {
        if (pos == 0) {
            getLatestUserTask = new GetLatestUserTask(getActivity());
            getLatestUserTask.execute((Void) null);
        } else if (pos == 1) {
            task = new GetUsersTask(getActivity());
            task.execute((Void) null);
        }
    }

    private void init() {
        userDAO = new UserDAO(getActivity());
        rl_latest.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        img_add.setOnClickListener(this);

        // Spacer footer so the last rows are not hidden behind the add button
        TextView view = new TextView(getActivity());
        // The height is in pixels, not density-independent units.
        view.setHeight(230);
        lst_users.addFooterView(view);
    }

    public class GetLatestUserTask extends AsyncTask<Void, Void, ArrayList<User>> {
        /**
         * Weak so that a pending task does not keep the activity alive; onPostExecute skips the
         * update once the activity is collected or finishing.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLatestUserTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<User> doInBackground(Void... voids) {
            // Runs on a worker thread, so the DAO query does not block the UI.
            return userDAO.getLatestUsers();
        }

        @Override
        protected void onPostExecute(ArrayList<User> userss) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // Case-insensitive by owner name, so "bob" sorts before "Carl"; the latest set is
                // therefore shown in name order too.
                Collections.sort(userss, new Comparator<User>() {
                    public int compare(User s1, User s2) {
                        return (s1.getOwnerName()).compareToIgnoreCase(s2.getOwnerName());
                    }
                });
                try {
                    adapter = new UserListAdapter(getActivity(), userss, true);
                    lst_users.setAdapter(adapter);
                    // The empty view is looked up in the activity's layout rather than in
                    // rootView, and it shows while the adapter has no rows.
                    lst_users.setEmptyView(getActivity().findViewById(R.id.emptyElement));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }
    }

    public class GetUsersTask extends AsyncTask<Void, Void, ArrayList<User>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetUsersTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<User> doInBackground(Void... voids) {
            // Loads every user that the DAO returns, on a worker thread.
            return userDAO.getUsers();

        }


        @Override
        protected void onPostExecute(ArrayList<User> userss) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // Same name ordering and adapter setup as GetLatestUserTask; only the query
                // differs.
                Collections.sort(userss, new Comparator<User>() {
                    public int compare(User s1, User s2) {
                        return (s1.getOwnerName()).compareToIgnoreCase(s2.getOwnerName());
                    }
                });
                try {
                    adapter = new UserListAdapter(getActivity(), userss, true);
                    lst_users.setAdapter(adapter);
                    lst_users.setEmptyView(getActivity().findViewById(R.id.emptyElement));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }
    }


}
