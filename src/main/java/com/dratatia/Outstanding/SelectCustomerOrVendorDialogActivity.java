/*
 * Lets the user pick one customer or vendor from a searchable list and returns its id to the
 * caller. onCreate reads the flag and preset ids from the intent extras, then starts
 * GetCatCusTask, which loads records off the main thread and, in onPostExecute, fills arr with
 * "name - phone" rows and customerMap with local id to row text, then checks the preset rows. Row
 * clicks and the search watcher both update idArryList, which the Done button joins into the "IDS"
 * result. customerMap, arr, idsList and idArryList are shared between the listeners and the task.
 */
package com.dratatia.Outstanding;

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
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import model.Customer;
import model.Vendor;

import util.SmartShopUtil;

public class SelectCustomerOrVendorDialogActivity extends Activity {
    /**
     * Maps each record's local id to its row text; looking up a row's text in reverse is how a
     * clicked row is turned back into an id.
     */
    HashMap<Integer, String> customerMap;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.edt_item_search)
    EditText edt_item_search;
    /**
     * Row texts in display order; both the adapter field and the adapter set in onPostExecute are
     * built on this same list.
     */
    List<String> arr;
    String ids, cIds = "";
    /**
     * Ids to return: a click leaves only the clicked id here, but preset ids are appended on load
     * and again when the search text is cleared.
     */
    ArrayList<String> idArryList;
    ArrayAdapter adapter;
    private String TAG = getClass().getSimpleName();
    boolean flag;
    /**
     * Preset ids parsed from the "ids" extra, as strings; stays an empty list when none are given.
     */
    List idsList;
    VendorDAO vendorDAO;
    CustomerDAO customerDAO;
    private GetCatCusTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item_dailog);
        ButterKnife.bind(this);
        arr = new ArrayList<>();
        customerMap = new HashMap<>();
        idArryList = new ArrayList<>();
        idsList = new ArrayList<>();
        vendorDAO = new VendorDAO(this);
        customerDAO = new CustomerDAO(this);
        Bundle bundle = getIntent().getExtras();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, arr);

        if (bundle != null) {
            // true loads customers and returns result code 1; false loads vendors and returns
            // result code 2.
            flag = bundle.getBoolean("flag");
            cIds = bundle.getString("ids");
            try {

                // The split trims spaces around commas, so "3 , 5,8" gives "3", "5" and "8". If
                // the "ids" extra is absent, cIds is null, equals throws, and the catch leaves
                // idsList empty.
                if (!cIds.equals(""))
                    idsList = Arrays.asList(cIds.split("\\s*,\\s*"));
            } catch (Exception e) {
                Log.v(TAG, "Exception : " + e, e.getCause());
            }
        }

        // 0 loads customers, 1 loads vendors
        if (flag)
            updateView(0);
        else
            updateView(1);


        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iNewItem = new Intent();
                // List toString gives "[7, 9]", so stripping the brackets returns "7, 9"; an empty
                // list returns an empty string.
                iNewItem.putExtra("IDS", idArryList.toString().replaceAll("\\[", "").replaceAll("\\]", ""));
                if (flag)
                    setResult(1, iNewItem);
                else
                    setResult(2, iNewItem);
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
            }
        });
        AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows hold only their display text, so the id is found again by looking that text
                // up in customerMap. Each click replaces the earlier pick with the clicked row's id.
                ids = String.valueOf(SmartShopUtil.getKeysFromValue(customerMap, parent.getItemAtPosition(position).toString()));
                idArryList.clear();
                idArryList.add(ids.replaceAll("\\[", "").replaceAll("\\]", ""));
            }
        };

        edt_item_search.addTextChangedListener(searchWatcher);

        lst.setOnItemClickListener(mMessageClickedHandler);
    }

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the search resets the filter and re-checks the preselected ids, appending
            // any that are not already in idArryList.
            if ((adapter != null)) {
                if (s.toString().isEmpty()) {
                    Log.d(TAG, "======= : " + s.toString());
                    adapter.getFilter().filter("");
                    lst.setAdapter(adapter);
                    if (idsList.size() != 0) {
                        for (int i = 0; i < idsList.size(); i++) {
                            // index is -1 when the id has no row.
                            int index = getIndexOfCArray(customerMap, arr, idsList.get(i).toString());
                            lst.setItemChecked(index, true);
                            if (!idArryList.contains(idsList.get(i).toString()))
                                idArryList.add(idsList.get(i).toString());
                            Log.d(TAG, "=========== ids: " + idsList.get(i).toString());
                        }
                    }
                } else {
                    Log.d(TAG, "======= : " + s.toString());
                    // ArrayAdapter filters asynchronously; setting the adapter again makes the
                    // list show this adapter field rather than the one installed in onPostExecute.
                    adapter.getFilter().filter(s.toString());
                    lst.setAdapter(adapter);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Turns an id string into a row position: parse it, look up its text, then find that text in
     * arr. Returns -1 when the id has no entry, and Integer.parseInt throws on a non-numeric id.
     */
    private int getIndexOfCArray(HashMap<Integer, String> customerMap, List<String> arr, String id) {
        return arr.indexOf(customerMap.get(Integer.parseInt(id)));
    }

    /**
     * Loads vendors (indicator 1) or customers (any other indicator) into the list.
     */
    public void updateView(int indicator) {
        // Each call starts a new task and replaces the field; its rows are appended to arr, not
        // swapped in.
        task = new GetCatCusTask(this, indicator);
        task.execute((Void) null);
    }

    public class GetCatCusTask extends AsyncTask<Void, Void, ArrayList<Vendor>> {

        /**
         * Held weakly so the pending task does not keep a closed activity alive; onPostExecute
         * checks it before touching any view.
         */
        private final WeakReference<Activity> activityWeakRef;
        int indicator;

        public GetCatCusTask(Activity context, int indicator) {
            this.activityWeakRef = new WeakReference<Activity>(context);
            this.indicator = indicator;
        }

        @Override
        protected ArrayList<Vendor> doInBackground(Void... params) {
            // Customers are cast through a raw ArrayList so both branches fit the Vendor-typed
            // result; onPostExecute casts each element back according to indicator.
            return (indicator == 1) ? vendorDAO.getVendors() : (ArrayList<Vendor>) (ArrayList) customerDAO.getCustomers();
        }

        @Override
        protected void onPostExecute(final ArrayList result) {
            // Skips every update if the activity was collected or is finishing.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (indicator == 1) {
                    // Case-insensitive name order, so "anna" sorts before "Bob".
                    Collections.sort(result, new Comparator<Vendor>() {
                        @Override
                        public int compare(Vendor vendor1, Vendor vendor2) {
                            return vendor1.getName().compareToIgnoreCase(vendor2.getName());
                        }
                    });
                    for (int i = 0; i < result.size(); i++) {
                        {
                            arr.add(((Vendor) result.get(i)).getName() + " - " + ((Vendor) result.get(i)).getPhoneNumber());
                            // Stores the same text as the row, so a clicked row maps back to this
                            // local id.
                            customerMap.put(((Vendor) result.get(i)).getLocal_id(), (((Vendor) result.get(i)).getName() + " - " + ((Vendor) result.get(i)).getPhoneNumber()));
                        }
                    }
                } else {
                    Collections.sort(result, new Comparator<Customer>() {
                        @Override
                        public int compare(Customer customer1, Customer customer2) {
                            return customer1.getName().compareToIgnoreCase(customer2.getName());
                        }
                    });

                    for (int i = 0; i < result.size(); i++) {
                        {
                            arr.add(((Customer) result.get(i)).getName() + " - " + ((Customer) result.get(i)).getPhoneNumber());
                            customerMap.put(((Customer) result.get(i)).getLocal_id(), (((Customer) result.get(i)).getName() + " - " + ((Customer) result.get(i)).getPhoneNumber()));
                        }
                    }
                }

                lst.setAdapter(new ArrayAdapter(SelectCustomerOrVendorDialogActivity.this,
                        android.R.layout.simple_list_item_single_choice, arr));
                lst.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lst.setEmptyView(findViewById(R.id.emptyElement));
                // Checks each preset row and adds every preset id to idArryList without the
                // duplicate check the search watcher uses.
                for (int i = 0; i < idsList.size(); i++) {
                    int index = getIndexOfCArray(customerMap, arr, idsList.get(i).toString());
                    lst.setItemChecked(index, true);
                    idArryList.add(idsList.get(i).toString());
                    Log.d(TAG, "=========== ids: " + idsList.get(i).toString());
                }
            }
        }
    }

}
