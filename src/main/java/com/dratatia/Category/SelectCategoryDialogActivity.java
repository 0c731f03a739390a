/*
 * Shows the categories not marked deleted as a searchable list with checkboxes and returns the
 * chosen local ids to the caller. onCreate parses an optional comma-separated "ids" extra as the
 * preselection and starts a background task. That task loads the categories through CategotyDAO,
 * sorts them by name ignoring case, and fills both the name list arr and categoryMap, which maps
 * local id to name. It then checks the preselected rows. Row clicks add or remove ids in
 * idArryList, and the search box filters the list and checks the chosen ids again. Done returns
 * idArryList as a comma-separated string under "IDS" with result code 2.
 */
package com.dratatia.Category;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import model.Category;
import model.Vendor;

import util.SmartShopUtil;

public class SelectCategoryDialogActivity extends Activity {

    ArrayAdapter adapter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.edt_item_search)
    EditText edt_item_search;

    /**
     * Category names in display order. A row position in the unfiltered list is an index into arr.
     */
    List<String> arr;
    /**
     * Maps local id to name. A clicked row's id is found by looking up its name in this map.
     */
    HashMap<Integer, String> categoryMap;
    /**
     * Chosen ids as strings, in the order they were chosen. This list is what Done returns.
     */
    ArrayList<String> idArryList;
    String ids;
    /**
     * Preselected ids parsed from the "ids" extra. It stays empty when the extra is absent or
     * blank.
     */
    List idsList;
    String cIds = "";
    CategotyDAO categotyDAO;

    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item_dailog);

        ButterKnife.bind(this);


        arr = new ArrayList<>();
        categoryMap = new HashMap<>();
        idArryList = new ArrayList<>();
        idsList = new ArrayList();

        categotyDAO = new CategotyDAO(SelectCategoryDialogActivity.this);

        Bundle b = getIntent().getExtras();
        adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_single_choice, arr);

        if (b != null) {
            cIds = b.getString("ids");
            // If the extras exist but hold no "ids", getString returns null and equals throws. The
            // catch logs the error and idsList stays empty.
            try {
                if (!cIds.equals("")) {
                    // Splits on commas with any spaces around them, so "3, 5 ,7" gives "3", "5"
                    // and "7". Arrays.asList returns a fixed-size list, which is only read later.
                    idsList = Arrays.asList(cIds.split("\\s*,\\s*"));
                }
            } catch (Exception e) {
                Log.v(TAG, "Exception : " + e, e.getCause());
            }
        }

        updateView();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // List.toString gives "[3, 5]". Removing the brackets leaves "3, 5", which the
                // split in onCreate reads back when it is passed in again as "ids".
                i.putExtra("IDS", idArryList.toString()
                        .replaceAll("\\[", "").replaceAll("\\]", ""));
                // Uses result code 2, not RESULT_OK (-1), before finishing with a custom exit
                // animation.
                setResult(2, i);
                SelectCategoryDialogActivity.this.finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
            }
        });

        AdapterView.OnItemClickListener onlitemclik = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // In multiple-choice mode the ListView toggles the row before calling this
                // listener, so isChecked gives the new state.
                if (((CheckedTextView) view).isChecked()) {
                    // The string form of the lookup result has its brackets removed, so "[4]"
                    // becomes "4", matching the form stored in idArryList.
                    ids = String.valueOf(SmartShopUtil.getKeysFromValue(
                            categoryMap, parent.getItemAtPosition(position).toString()));
                    idArryList.add(ids.replaceAll("\\[", "").replaceAll("\\]",
                            ""));
                } else {
                    ids = String.valueOf(SmartShopUtil.getKeysFromValue(
                            categoryMap, parent.getItemAtPosition(position).toString()));
                    idArryList.remove(ids.replaceAll("\\[", "").replaceAll(
                            "\\]", ""));
                }
            }
        };
        edt_item_search.addTextChangedListener(searchWatcher);

        lst.setOnItemClickListener(onlitemclik);
    }

    /**
     * Turns an id string into a row index by parsing the key, taking its name from the map and
     * finding that name's first position in arr. indexOf gives -1 when the name is absent, and a
     * key that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    private int getIndexOfCArray(HashMap<Integer, String> map, List<String> arr, String key) {
        int tmp = Integer.valueOf(key);
        return arr.indexOf(map.get(tmp));
    }

    public void updateView() {

        // Each call starts a new GetCatCusTask and replaces the task field.
        task = new GetCatCusTask(this);
        task.execute((Void) null);
    }

    private GetCatCusTask task;

    public class GetCatCusTask extends
            AsyncTask<Void, Void, ArrayList<Vendor>> {
        /**
         * Held weakly so the running task does not keep a closed activity in memory.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetCatCusTask(Activity context) {
            this.activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<Vendor> doInBackground(Void... arg0) {
            // Runs the query off the main thread. The raw casts carry the Category list through
            // the declared Vendor type, and onPostExecute casts each element back to Category.
            return (ArrayList<Vendor>) (ArrayList) categotyDAO.getCategories();
        }

        @Override
        protected void onPostExecute(final ArrayList categories) {

            // Stops when the activity is gone or finishing, so views are not touched after the
            // screen closes.
            if (activityWeakRef.get() == null
                    || activityWeakRef.get().isFinishing()) {
                return;
            }

            // Sorting before arr is filled keeps arr and the list rows in the same name order,
            // which getIndexOfCArray depends on.
            Collections.sort(categories, new Comparator<Category>() {
                @Override
                public int compare(Category cat1, Category cat2) {
                    return cat1.getCategoryName()
                            .compareToIgnoreCase(cat2.getCategoryName());
                }
            });

            for (int i = 0; i < categories.size(); i++) {
                arr.add(((Category) categories.get(i)).getCategoryName());
                categoryMap.put(
                        ((Category) categories.get(i)).getLocal_id(),
                        ((Category) categories.get(i)).getCategoryName());

            }

            lst.setAdapter(new ArrayAdapter(SelectCategoryDialogActivity.this,
                    android.R.layout.simple_list_item_single_choice, arr));

            // Multiple choice allows several checked rows. setItemChecked below has no effect
            // without a choice mode.
            lst.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            lst.setEmptyView(findViewById(R.id.emptyElement));

            // Re-check the categories that were passed in as preselected
            for (int i = 0; i < idsList.size(); i++) {
                lst.setItemChecked(
                        getIndexOfCArray(
                                categoryMap, arr, idsList.get(i)
                                        .toString()), true);

                // Preselected ids are also added to idArryList, so Done returns them even if the
                // user never clicks those rows.
                idArryList.add(idsList.get(i).toString());
                Log.d(TAG, "=========== ids: " + idsList.get(i).toString());
            }
        }
    }

    // Re-checks the shown rows whose ids are in idArryList once a filter ends, since setAdapter
    // clears the checks and filtering moves the rows.
    private final Filter.FilterListener checkSelectedListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
            SmartShopUtil.checkChosenRows(lst, adapter, categoryMap, idArryList);
        }
    };

    private final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            if (adapter != null) {
                // Clearing the search restores the full list; either way the ids already in
                // idArryList are checked again.
                Log.d(TAG, "======= : " + s.toString());

                // The filter runs asynchronously. checkSelectedListener checks the chosen ids
                // again once the filtered rows are in place.
                adapter.getFilter().filter(s.toString(), checkSelectedListener);
                lst.setAdapter(adapter);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };
}
