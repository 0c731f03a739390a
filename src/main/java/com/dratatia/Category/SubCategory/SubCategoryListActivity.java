/*
 * Lists the sub categories of one category in a grid and opens the add form for that category.
 * onCreate stores the category from the "selectedCat" extra in a static field. onResume, which
 * also runs after onCreate, starts GetSubCatIdTask, so the list is reloaded whenever the screen
 * returns, for example after a save on the add form. The task queries SubCategotyDAO off the main
 * thread and then, back on it, sorts the rows by name and replaces the grid adapter.
 */
package com.dratatia.Category.SubCategory;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.Category;
import model.SubCategory;

public class SubCategoryListActivity extends BaseActivity {

    /**
     * Static, so it outlives this instance and holds the last category opened; the add action and
     * the background query both read it.
     */
    static Category category;

    @BindView(R.id.grid_view)
    GridView grid_view;
    List<SubCategory> containerList = new ArrayList<>();
    /**
     * Replaced with a new adapter on every reload.
     */
    SubCategoryListAdapter categoryListAdapter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    SubCategoryListAdapter adapter;
    ArrayList<SubCategory> subCategories;
    private GetSubCatIdTask task;
    SubCategotyDAO subCategotyDAO;

    boolean flag;


    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_d);
        ButterKnife.bind(this);

        subCategotyDAO = new SubCategotyDAO(getApplicationContext());
        setActionBarDetail(getString(R.string.sub_category));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = (Category) bundle.getSerializable("selectedCat");
            // The action bar title becomes the category's name, replacing the generic title set
            // just above.
            setActionBarDetail(category.getCategoryName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menu_search = menu.findItem(R.id.action_search);
        menu_search.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_add:

                Intent intent = new Intent(getApplicationContext(), AddSubCategoryActivity.class);
                intent.putExtra("selectedCat", category);
                // opt 0 tells the form to treat selectedCat as the parent of a new sub category.
                intent.putExtra("opt", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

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
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    public void updateView() {
        // A new task is made on each call, since an AsyncTask can be executed only once.
        task = new GetSubCatIdTask(this);
        task.execute((Void) null);
    }

    public class GetSubCatIdTask extends AsyncTask<Void, Void, ArrayList<SubCategory>> {

        /**
         * Held weakly so that a running query does not keep a finished or destroyed activity
         * alive.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetSubCatIdTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<SubCategory> doInBackground(Void... params) {
            // Runs off the main thread and reads the rows for the stored category's local id.
            return subCategotyDAO.getSubCategoriesbyID(category.getLocal_id(), 1);
        }


        @Override
        protected void onPostExecute(final ArrayList<SubCategory> list) {
            // Skips the update if the activity is gone or finishing, since its views may no longer
            // be on screen.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                return;
            }


            subCategories = list;
            // Sorts in place, ignoring case: "apple", "Banana", "cherry" keep that order, although
            // plain compareTo would put "Banana" first.
            Collections.sort(list, new Comparator<SubCategory>() {
                @Override
                public int compare(SubCategory lhs, SubCategory rhs) {
                    return lhs.getCategoryName().compareToIgnoreCase(rhs.getCategoryName());
                }
            });

            categoryListAdapter = new SubCategoryListAdapter(SubCategoryListActivity.this, list);
            grid_view.setAdapter(categoryListAdapter);
            // The empty element is shown in place of the grid when the list has no rows.
            grid_view.setEmptyView(findViewById(R.id.emptyElement));
        }
    }
}
