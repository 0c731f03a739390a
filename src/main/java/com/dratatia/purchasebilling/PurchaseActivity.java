/*
 * Shows the shop's vendors for purchasing inside the navigation frame inherited from
 * MainNavigationActivity. onCreate inflates the vendor layout into the drawer, binds views and
 * creates the DAO. Each onResume reloads vendors from local storage, sorts them newest first and
 * rebuilds the list adapter. Tapping the latest or name label re-sorts the held vendorList and
 * installs a new adapter, and the menu's search view filters through the adapter. getVendorsNew
 * fetches the same list over Retrofit for the stored shop id, token and user id.
 */
package com.dratatia.purchasebilling;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.AddVendorActivity;
import com.dratatia.vendors.VendorDAO;
import com.dratatia.vendors.VendorListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Vendor;
import model.VendorResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ConnectionDetector;
import util.Const;
import util.SmartShopUtil;

public class PurchaseActivity extends MainNavigationActivity implements View.OnClickListener{
    /**
     * Tag for the log line in the request failure callback, taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.lst_vendor)
    ListView listVendor;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Replaced on every load and sort; it stays null until vendors are first found, which the
     * search and pause code check for.
     */
    private VendorListAdapter adapter;
    @BindView(R.id.txt_latest)
    TextView txt_latest;

    @BindView(R.id.txt_name)
    TextView txt_name;

    private VendorDAO vendorDAO;
    /**
     * The vendors currently shown; sortVendors reorders this list in place before wrapping it in a
     * fresh adapter.
     */
    private ArrayList<Vendor> vendorList;
    private ConnectionDetector cd;
    /**
     * Shop keeper id read in onCreate and sent with the remote vendor request.
     */
    private String shopId;

    @BindView(R.id.emptyElement)
    TextView txtNoData;

    @BindView(R.id.iv_gray)
    ImageView ivGray;
    /**
     * True while the search text is non-empty, false once it is cleared.
     */
    boolean flag;

    @BindView(R.id.txtUpdateOpeningBalance)
    TextView txtUpdateOpeningBalance;
    @Override
    public void onResume() {
        // Runs after onCreate and on every return to the foreground, so the list is read again
        // from the DAO each time.
        super.onResume();
        // Resets the labels to mark latest as active, matching the newest-first order
        // getVendorsFromLocal applies.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        getVendorsFromLocal();

    }
    private void getVendorsFromLocal() {
        progressBar.setVisibility(View.VISIBLE);

        vendorList = vendorDAO.getVendors();
        if(vendorList != null && vendorList.size() != 0) {
            listVendor.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            // Compares created-date strings in reverse, ignoring case, so the greater string comes
            // first; this is newest first only when the strings sort like dates.
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor o1, Vendor o2) {
                    return o2.getCreatedDate().compareToIgnoreCase(o1.getCreatedDate());
                }
            });

            // Uses the same trailing arguments as sortVendors; the remote load passes 2 in place
            // of 0.
            adapter = new VendorListAdapter(this, vendorList, 0, true,1);
            listVendor.setAdapter(adapter);

            progressBar.setVisibility(View.GONE);
        } else {
            // With no local vendors, only the spinner is hidden; list and empty-text visibility
            // stay as they were.
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so that it can be added to the drawer by hand below.
        View fragment = inflater.inflate(R.layout.fragment_vendor, null, false);

        // Index 0 makes this layout the drawer's first child. This must come before
        // ButterKnife.bind, which searches the window for the ids in this layout.
        drawer.addView(fragment, 0); //Adding child view to main frame layout loaded

        // The @BindView fields are filled here; before this line they are all null.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.purchase), false);

        // Looked up through the database helper; in this class it is used only by getVendorsNew.
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");

        vendorDAO = new VendorDAO(this);
        ivGray.setVisibility(View.GONE);
        txt_latest.setOnClickListener(this);
        txt_name.setOnClickListener(this);
        txtUpdateOpeningBalance.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu); // menu.XML layout
        MenuItem item = menu.findItem(R.id.action_add);
        item.setVisible(true);
        // The search item is hidden, yet its SearchView is still configured below, so making it
        // visible is enough to enable filtering.
        menu.findItem(R.id.action_search).setVisible(false);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Before vendors are loaded there is no adapter, so queries are ignored.
                if (adapter != null) {
                    adapter.filter(query);
                }
                System.out.println("on query submit: " + query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(adapter != null) {
                    // An empty query passes an empty filter to the adapter and clears flag.
                    if(newText.isEmpty()) {
                        flag = false;

                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(newText);
                    }
                }
                System.out.println("on text chnge text: " + newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // After AddVendorActivity returns, onResume reloads the list.
        if (id == R.id.action_add) {
            startActivity(AddVendorActivity.class);
            return true;
        } else if (id==R.id.action_home) {
            // Passes the pair "goto" and "salesplan" to the inherited startActivity helper along
            // with the dashboard class.
            startActivity("goto", "salesplan", DashboardActivity.class);
            return true;
        }
        else if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_search) {


            // Consumed with no action, because the SearchView listener does the filtering.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Refreshes the list rows on pause only when an adapter exists and holds items.
        if(adapter != null) {
            if(adapter.getCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onClick(View view) {
        // The red label marks the active sort.
        switch (view.getId()) {
            case R.id.txt_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                sortVendors(Const.SORT_BY_LATEST);
                break;
            case R.id.txt_name:
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                sortVendors(Const.SORT_BY_NAME);
                break;
        }
    }

    /**
     * Expects Const.SORT_BY_LATEST or Const.SORT_BY_NAME; any other value keeps the order but
     * still installs a new adapter.
     */
    private void sortVendors(int i) {
        if(i==Const.SORT_BY_LATEST) {
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor o1, Vendor o2) {
                    return o2.getCreatedDate().compareToIgnoreCase(o1.getCreatedDate());
                }
            });
        } else if(i==Const.SORT_BY_NAME) {
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor o1, Vendor o2) {
                    // Names sort A to Z ignoring case; the latest sort instead compares o2 to o1
                    // for reverse order.
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
        }
        adapter = new VendorListAdapter(this, vendorList, 0, true,1);
        listVendor.setAdapter(adapter);
    }
    /**
     * Fetches vendors from the server; without a connection it only shows a toast and sends
     * nothing.
     */
    private void getVendorsNew() {
        if (!cd.isConnectingToInternet()) {
            toast("Please check your internet connection");

        } else {
            progressBar.setVisibility(View.VISIBLE);

            // Sends null first, then the shop id, then the token_id and user_id values read from
            // shared preferences.
            Call<VendorResult> call = RetrofitClient.getInterface().vendor_list(null, shopId, SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"));

            call.enqueue(new Callback<VendorResult>() {
                @Override
                public void onResponse(Call<VendorResult> call, Response<VendorResult> response) {
                    // The body's status string decides the outcome: "1" fills the list, and any
                    // other value shows the try-again message.
                    switch (response.body().getStatus()) {
                        case "1":
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                listVendor.setVisibility(View.VISIBLE);
                                txtNoData.setVisibility(View.GONE);
                                vendorList = response.body().getData();

                                Collections.sort(vendorList, new Comparator<Vendor>() {
                                    @Override
                                    public int compare(Vendor o1, Vendor o2) {
                                        return o2.getCreatedDate().compareToIgnoreCase(o1.getCreatedDate());
                                    }
                                });

                                adapter = new VendorListAdapter(PurchaseActivity.this, response.body().getData(), 2,true,1);
                                listVendor.setAdapter(adapter);

                            } else {
                                // A successful reply with no vendors hides the list and shows the
                                // empty-state text.
                                listVendor.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            toast(getResources().getString(R.string.try_again_later));
                            break;
                    }
                    // Hidden after every status, as the failure path below also does.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<VendorResult> call, Throwable t) {
                    // A network or parsing failure is only logged; the list keeps whatever it
                    // showed before.
                    Log.e(TAG, "onFailure: ", t);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

    }
}
