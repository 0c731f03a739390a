/*
 * Shows a searchable multi-choice list of either customers or categories, loads it off the main
 * thread, and returns the chosen local ids to the caller. The "flag" extra picks customers when
 * true and categories otherwise. The "ids" extra gives a comma-separated list of ids to pre-check.
 * GetCatCusTask fills the names and customerMap, then checks the pre-chosen rows and seeds
 * idArryList with them. Taps toggle ids in that list, and the done button joins it into the "IDS"
 * result extra. customerMap, from id to shown name, is read by taps, by pre-checking and by the
 * re-check after each search filter.
 */
package com.dratatia.Offers;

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
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.CategoryListAdapter;
import com.dratatia.Category.CategotyDAO;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Customers.CustomersListAdapter;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import model.Category;
import model.Customer;

import util.SmartShopUtil;

public class SelectItemDailogActivity extends Activity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.edt_item_search)
    EditText edt_item_search;

    CustomersListAdapter customersListAdapter;
    CategoryListAdapter categoryListAdapter;
    /**
     * Built over arr in onCreate while arr is still empty. Since it holds the same list, it sees
     * the names the task adds later. It replaces the task's own adapter on the first search
     * keystroke.
     */
    ArrayAdapter adapter;
    CategotyDAO categoryDao;
    CustomerDAO customerDAO;

    ArrayList<Category> category;
    ArrayList<Customer> customer;

    /**
     * Maps local id to display name, for categories as well as customers.
     */
    HashMap<Integer, String> customerMap;
    boolean flag = false;
    List<String> arr;
    String ids;
    /**
     * Pre-chosen ids parsed from the "ids" extra; stays empty when there are none.
     */
    List idsList;
    /**
     * Ids currently chosen, as strings without brackets; this is what the done button returns.
     */
    ArrayList<String> idArryList;
    private GetCatCusTask task;
    String cIds = "";

    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item_dailog);
        ButterKnife.bind(this);
        arr = new ArrayList<>();
        customerMap = new HashMap<>();
        idArryList = new ArrayList<>();
        idsList = new ArrayList<>();
        categoryDao = new CategotyDAO(SelectItemDailogActivity.this);
        customerDAO = new CustomerDAO(SelectItemDailogActivity.this);

        Bundle bundle = getIntent().getExtras();
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, arr);

        if (bundle != null) {
            flag = bundle.getBoolean("flag");

            // If the "ids" extra is absent, cIds becomes null, the equals call throws, and the
            // catch below leaves idsList empty.
            cIds = bundle.getString("ids");
            try {
                // The split trims spaces around commas, so "3, 7 ,9" gives "3", "7" and "9".
                if (!cIds.equals(""))
                    idsList = Arrays.asList(cIds.split("\\s*,\\s*"));
            } catch (Exception e) {
                Log.v(TAG, "Exception : " + e, e.getCause());
            }
        }

        // True loads customers (task indicator 0); false loads categories (indicator 1).
        if (flag) {
            updateView(0);
        } else {
            updateView(1);
        }


        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The list's string form "[3, 7]" loses its brackets and becomes "3, 7", the same
                // comma form the "ids" extra accepts.
                intent.putExtra("IDS", idArryList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
                if (flag) {
                    // The result code tells the caller which kind was chosen: 1 for customers, 2
                    // for categories.
                    setResult(1, intent);
                } else {
                    setResult(2, intent);
                }
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
            }
        });


        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                // Finds the id of the tapped name in customerMap. The string form of the result is
                // then stripped of brackets, so a value such as "[5]" becomes "5".
                ids = String.valueOf(SmartShopUtil.getKeysFromValue(customerMap, adapterView.getItemAtPosition(pos).toString()));
                // Tapping an already chosen id removes it, and tapping any other adds it, which
                // mirrors the row's checked state.
                if (idArryList.contains(ids.replaceAll("\\[", "").replaceAll("\\]", ""))) {
                    idArryList.remove(idArryList.indexOf((ids.replaceAll("\\[", "").replaceAll("\\]", ""))));
                } else {
                    idArryList.add(ids.replaceAll("\\[", "").replaceAll("\\]", ""));
                }

                Log.d(TAG, "====== List : " + idArryList.toString());
                Log.d(TAG, "====== List size : " + idArryList.size());
            }
        };


        edt_item_search.addTextChangedListener(searchWatcher);
        lst.setOnItemClickListener(itemClickListener);

    }

    /**
     * This watcher filters the item list.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // Filtering runs asynchronously. setAdapter clears the checks, so
            // checkSelectedListener restores them once the filter finishes.
            if (adapter != null) {
                Log.d(TAG, "======= : " + s.toString());
                adapter.getFilter().filter(s.toString(), checkSelectedListener);
                lst.setAdapter(adapter);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // Re-checks the shown rows whose ids are in idArryList once a filter ends, since setAdapter
    // clears the checks and filtering moves the rows.
    private final Filter.FilterListener checkSelectedListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
            SmartShopUtil.checkChosenRows(lst, adapter, customerMap, idArryList);
        }
    };

    // Position in the list of the name mapped to the given id
    private int getIndexOfCArray(HashMap<Integer, String> map, List<String> arr, String id) {
        // With map {7: "Rice"} and arr ["Milk", "Rice"], id "7" gives "Rice" and then 1. When a
        // name appears twice, the first row wins.
        String value = map.get(Integer.parseInt(id));
        return arr.indexOf(value);
    }


    public void updateView(int flag) {

        // Starts a new load; the list is filled in onPostExecute on the main thread.
        task = new GetCatCusTask(SelectItemDailogActivity.this, flag);
        task.execute((Void) null);
    }

    public class GetCatCusTask extends AsyncTask<Void, Void, ArrayList<Category>> {

        private final WeakReference<Activity> activityWeakRef;
        int indicator;

        public GetCatCusTask(Activity context, int flag) {
            this.activityWeakRef = new WeakReference<>(context);
            this.indicator = flag;
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... voids) {
            // Customers pass through a raw-type cast so one task type serves both kinds.
            // onPostExecute casts each element back to Customer.
            if (indicator == 1) {
                return categoryDao.getCategories();
            } else {
                return (ArrayList<Category>) (ArrayList) customerDAO.getCustomers();
            }

        }

        @Override
        protected void onPostExecute(final ArrayList arrayList) {
            // UI work is skipped when the activity has been collected or is finishing.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (indicator == 1) {
                    // Sorted by name, ignoring case, before filling arr. This makes each name's
                    // index in arr equal to its row in the list.
                    Collections.sort(arrayList, new Comparator<Category>() {
                        @Override
                        public int compare(Category category, Category category1) {
                            return category.getCategoryName().compareToIgnoreCase(category1.getCategoryName());
                        }
                    });


                    for (int i = 0; i < arrayList.size(); i++) {
                        arr.add(((Category) arrayList.get(i)).getCategoryName());
                        customerMap.put(((Category) arrayList.get(i)).getLocal_id(), ((Category) arrayList.get(i)).getCategoryName());
                    }

                    // The list shows this fresh adapter over arr until the first search keystroke
                    // swaps in the field adapter.
                    lst.setAdapter(new ArrayAdapter(SelectItemDailogActivity.this, android.R.layout.simple_list_item_multiple_choice, arr));
                    lst.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    lst.setEmptyView(findViewById(R.id.emptyElement));

                    // Each pre-chosen id is checked in the list and added to idArryList. Done then
                    // returns it even if the user never taps it.
                    for (int i = 0; i < idsList.size(); i++) {
                        lst.setItemChecked(getIndexOfCArray(customerMap, arr, idsList.get(i).toString()), true);
                        idArryList.add(idsList.get(i).toString());
                        Log.d(TAG, "=========== ids: " + idsList.get(i).toString());
                    }
                } else {
                    // Same steps as the category branch, ordered and keyed by customer name.
                    Collections.sort(arrayList, new Comparator<Customer>() {
                        @Override
                        public int compare(Customer paramT1, Customer paramT2) {
                            return paramT1.getName().compareToIgnoreCase(paramT2.getName());
                        }
                    });

                    for (int i = 0; i < arrayList.size(); i++) {
                        arr.add(((Customer) arrayList.get(i)).getName());
                        customerMap.put(((Customer) arrayList.get(i)).getLocal_id(), ((Customer) arrayList.get(i)).getName());
                    }

                    lst.setAdapter(new ArrayAdapter(SelectItemDailogActivity.this, android.R.layout.simple_list_item_multiple_choice, arr));
                    lst.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    lst.setEmptyView(findViewById(R.id.emptyElement));

                    // Seeds the customer selection from idsList, exactly as the category branch
                    // does.
                    for (int i = 0; i < idsList.size(); i++) {
                        lst.setItemChecked(getIndexOfCArray(customerMap, arr, idsList.get(i).toString()), true);
                        idArryList.add(idsList.get(i).toString());
                        Log.d(TAG, "=========== ids: " + idsList.get(i).toString());
                    }
                }


            }
        }
    }

}
