/*
 * Lets the user pick several products from a searchable list and returns their local ids to the
 * caller. onCreate parses a comma-separated id string from the "ids" extra, then updateView starts
 * GetCatCusTask, which loads products off the main thread, sorts them by name, fills arr and
 * productMap, and checks the preselected rows. Row clicks add or remove ids in idArryList. Typing
 * in the search box filters the list and re-checks the chosen rows. The done button returns
 * idArryList as a comma-separated string with result code 2.
 */
package com.dratatia.Products;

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

import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import model.Product;

import util.SmartShopUtil;

public class SelectProductDialogActivity extends Activity {
    private String TAG = this.getClass().getSimpleName();

    ArrayAdapter adapter;
    /**
     * Product names in sorted order; it backs both the list adapter and the filtering adapter, and
     * getIndexOfCArray returns positions in it.
     */
    List<String> arr;
    /**
     * Maps a local product id to its name, used to turn a clicked or preselected row into an id
     * and an id into a row.
     */
    HashMap<Integer,String> productMap;
    private GetCatCusTask task;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.edt_item_search)
    EditText edt_item_search;

    String cIds = "";
    String ids;
    /**
     * Ids preselected by the caller, parsed from the extra; it stays empty when none are given.
     */
    List idsList;
    /**
     * Ids currently chosen, kept as plain strings; clicks never add one twice, and this is what
     * the done button returns.
     */
    ArrayList<String> idArryList;
    ProductDAO productDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item_dailog);
        ButterKnife.bind(this);

        arr = new ArrayList<>();
        productMap = new HashMap<Integer, String>();
        idArryList = new ArrayList<>();
        idsList = new ArrayList<>();
        productDAO = new ProductDAO(this);

        Bundle bundle = getIntent().getExtras();
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, arr);
        if (bundle != null) {
            cIds = bundle.getString("ids");
            try {
                if(!cIds.equals("")){
                    // The regex also swallows spaces around commas, so "3, 7 ,9" becomes [3, 7,
                    // 9].
                    idsList =  Arrays.asList(cIds.split("\\s*,\\s*"));
                }
            } catch (Exception e) {
                // A missing extra makes cIds null, and the resulting exception lands here, so
                // idsList stays empty.
                Log.v(TAG, "Exception : " + e, e.getCause());
            }
        }

        updateView();
        // ========== Actions =================

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // toString gives "[3, 7]", and stripping the brackets leaves "3, 7", the same
                // format onCreate splits.
                i.putExtra("IDS", idArryList.toString().replaceAll("\\[","").replaceAll("\\]",""));
                setResult(2, i);
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
            }
        });

        AdapterView.OnItemClickListener SelectedCallsLvClickListner = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id)
            {
                // Read the item from the shown (possibly filtered) list
                ids = String.valueOf(SmartShopUtil.getKeysFromValue(productMap, parent.getItemAtPosition(pos).toString()));
                // Brackets are stripped from the string form of the looked-up keys, so "[7]" is
                // stored as "7" and matches ids taken from the extra.
                String cleanId = ids.replaceAll("\\[","").replaceAll("\\]","");
                // The list is in multiple choice mode, so the click has already toggled the row
                // and isItemChecked reports its new state.
                if (lst.isItemChecked(pos)) {
                    if (!idArryList.contains(cleanId)) idArryList.add(cleanId);
                } else {
                    idArryList.remove(cleanId);
                }
            }
        };

        edt_item_search.addTextChangedListener(searchWatcher);

        lst.setOnItemClickListener(SelectedCallsLvClickListner);
    }

    private int getIndexOfCArray(HashMap<Integer, String> hashMap, List<String> arrayList,
                                 String id)
    {
        // A non-numeric id throws NumberFormatException; an id with no product gives a null name,
        // and indexOf then returns -1.
        String name = hashMap.get(Integer.parseInt(id));
        return arrayList.indexOf(name);
    }

    // =========================================== Async Task to get Products =============================================

    public class GetCatCusTask extends AsyncTask<Void, Void, ArrayList<Product>> {

        /**
         * Held weakly so the task does not keep a closed activity alive; onPostExecute skips all
         * UI work if the activity is gone or finishing.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetCatCusTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }


        @Override
        protected ArrayList<Product> doInBackground(Void... voids) {
            // Runs on a background thread and reads productDAO from the enclosing activity.
            return productDAO.getProducts();
        }

        @Override
        protected void onPostExecute(final ArrayList s) {

            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // Case-insensitive name order, so "apple" sorts before "Banana".
                Collections.sort(s, new Comparator<Product>() {
                    @Override
                    public int compare(Product a, Product b) {
                        return a.getName().compareToIgnoreCase(b.getName());
                    }
                });

                // Appends without clearing arr, so these entries add to whatever arr already
                // holds.
                for (int i = 0; i < s.size(); i++) {
                    arr.add(((Product) s.get(i)).getName());
                    productMap.put(((Product)s.get(i)).getLocal_id(), ((Product)s.get(i)).getName());
                }

                // The rows must be in the list before setItemChecked below can find them, and the
                // choice mode must allow several rows to be checked at once.
                lst.setAdapter(new ArrayAdapter(SelectProductDialogActivity.this, android.R.layout.simple_list_item_single_choice, arr));
                lst.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                lst.setEmptyView(findViewById(R.id.emptyElement));

                // Each preselected id is checked at its position in arr and copied into
                // idArryList, so done returns it even if the user never clicks it.
                for(int i = 0; i < idsList.size(); i++){
                    lst.setItemChecked(getIndexOfCArray(productMap, arr, idsList.get(i).toString()), true);
                    idArryList.add(idsList.get(i).toString());
                    Log.d(TAG, "=========== ids: " + idsList.get(i).toString());
                }
            }


        }

    }

    public void updateView()
    {
        // A new task is made for each call, because an AsyncTask instance can run only once.
        task = new GetCatCusTask(this);
        task.execute((Void) null);
    }

    private final TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(adapter != null)
            {
                Log.d(TAG, "======= : " + s.toString());
                // Filtering runs asynchronously; checkSelectedListener restores the checks once it
                // finishes.
                adapter.getFilter().filter(s.toString(), checkSelectedListener);
                // Swapping in the filtering adapter replaces the one set in onPostExecute, so the
                // shown rows now follow the filter results.
                lst.setAdapter(adapter);
            }
        }
    };

    // Re-checks the shown rows whose ids are in idArryList once a filter ends, since setAdapter
    // clears the checks and filtering moves the rows.
    private final Filter.FilterListener checkSelectedListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
            SmartShopUtil.checkChosenRows(lst, adapter, productMap, idArryList);
        }
    };

}
