/*
 * Lists notifications read from the local database. Each onResume starts a new NotificationTask
 * that loads the rows off the main thread through NotificationDAO. Its onPostExecute stores them
 * in containerList and builds the list adapter. The DAO is created in onCreate, which runs before
 * the first onResume, so the task can use it.
 */
package com.dratatia.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dratatia.common.BaseActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.NotificationModel;

/**
 * Shows locally stored sync notifications and deletes all of them when the activity is destroyed,
 * unless it is only being recreated for a configuration change.
 */
public class NotificationActivity extends BaseActivity {
    @BindView(R.id.lst_notification)
    ListView lst_notification;

    NotificationDAO notificationDAO;
    NotificationListAdapter adapter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private NotificationTask task;
    List<NotificationModel> containerList = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setActionBarDetail(getString(R.string.title_activity_notification));

        notificationDAO = new NotificationDAO(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // The shared categories menu is reused, with its add and search actions hidden.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // These flags start the dashboard in a new task and clear the current one, so pressing
            // back on the dashboard does not return here.
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    public void updateView() {
        task = new NotificationTask(this);
        // A new task is created on each call, since an AsyncTask instance can execute only once.
        task.execute((Void) null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            notificationDAO.deleteNotification();
        }
    }


    public class NotificationTask extends AsyncTask<Void, Void, ArrayList<NotificationModel>> {

        private final WeakReference<Activity> activityWeakRef;

        public NotificationTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<NotificationModel> doInBackground(Void... params) {
            return notificationDAO.getNotifications();
        }

        @Override
        protected void onPostExecute(ArrayList<NotificationModel> containerList) {
            // The weak reference keeps the task from holding the activity during the query.
            // Results are dropped if the activity has been collected or is finishing.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                NotificationActivity.this.containerList = containerList;

                // If creating the adapter throws, the exception is printed and the previous
                // adapter, or null, is set on the list.
                try{
                    adapter = new NotificationListAdapter(NotificationActivity.this, containerList, true);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // The list is looked up again by id before use, so the adapter is set on the
                // current layout's ListView.
                lst_notification = (ListView) findViewById(R.id.lst_notification);
                lst_notification.setAdapter(adapter);

                // emptyElement is shown in place of the list when the adapter has no rows.
                lst_notification.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }
}
