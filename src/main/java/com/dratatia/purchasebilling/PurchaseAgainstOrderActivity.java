/*
 * Shows the shop's vendors in a list, loaded from the local vendor store each time the screen
 * resumes and sorted newest first by their created-date text. Two header labels re-sort the same
 * list by date or by name and recolor themselves to mark the active order; each re-sort builds a
 * fresh adapter. A search view filters through whichever adapter is current. A second loader
 * fetches vendors over Retrofit for the stored shop id and credentials instead of the local store.
 * onCreate must inflate the layout into the drawer before ButterKnife binds the fields, and must
 * set vendorDAO before onResume loads.
 */
package com.dratatia.purchasebilling;

import android.app.SearchManager;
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

public class PurchaseAgainstOrderActivity extends MainNavigationActivity implements View.OnClickListener {
    /**
     * Taken from the runtime class's simple name and used only as the log tag in the network
     * failure callback.
     */
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.lst_vendor)
    ListView listVendor;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private VendorListAdapter adapter;
    private VendorDAO vendorDAO;
    /**
     * Shared by the local loader, the network loader and sortVendors, which sorts it in place;
     * each load replaces it with a new list.
     */
    private ArrayList<Vendor> vendorList;
    @BindView(R.id.txt_latest)
    TextView txt_latest;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.emptyElement)
    TextView txtNoData;
    private String shopId;
    private ConnectionDetector cd;
    @BindView(R.id.iv_gray)
    ImageView ivGray;
    @BindView(R.id.txtUpdateOpeningBalance)
    TextView txtUpdateOpeningBalance;
    /**
     * Set by the search listener: true while the query text is non-empty, false once it is
     * cleared.
     */
    boolean flag;

    @Override
    public void onResume() {
        super.onResume();
        // Resets the header to the "latest" highlight on every resume, because the reload below
        // always sorts newest first regardless of the order chosen before leaving.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        getVendorsFromLocal();
    }

    /**
     * On a null or empty result the list is hidden and the empty-text view is shown. Any earlier
     * adapter stays attached.
     */
    private void getVendorsFromLocal() {
        progressBar.setVisibility(View.VISIBLE);
        // Re-reading the store on each resume is how vendors added in AddVendorActivity show up
        // when the user returns.
        vendorList = vendorDAO.getVendors();
        if (vendorList != null && vendorList.size() != 0) {
            listVendor.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            // Sorts by the created-date text, not by a parsed date, so it follows time order only
            // when every date string uses the same width with the largest unit first. A null
            // created date throws during the sort.
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor vendor1, Vendor vendor2) {
                    // Arguments are reversed to sort descending: if vendor1 has "b" and vendor2
                    // has "a", the result is negative, so vendor1 comes first.
                    return vendor2.getCreatedDate().compareToIgnoreCase(vendor1.getCreatedDate());
                }
            });
            adapter = new VendorListAdapter(this, vendorList, 0, true,2);
            listVendor.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        } else {
            listVendor.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added as the drawer's first child, so
        // it sits beneath any views the drawer already holds.
        View contentView = inflater.inflate(R.layout.fragment_vendor, null, false);
        drawer.addView(contentView, 0);
        // Must follow addView: the binding searches the window's view tree, so binding earlier
        // would leave the optional fields null.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.purchase), false);

        // shopId feeds only the network request in getVendorsNew.
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        vendorDAO = new VendorDAO(this);
        // Hides the grey image and the opening-balance link from the shared vendor layout, since
        // this screen uses neither.
        ivGray.setVisibility(View.GONE);
        txt_latest.setOnClickListener(this);
        txt_name.setOnClickListener(this);
        txtUpdateOpeningBalance.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Only the add action is shown; the search item is hidden but still gets its listener
        // below.
        menu.findItem(R.id.action_add).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(false);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Ties the search view to this activity's searchable configuration, looked up by its
        // component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Before any load has produced data there is no adapter, so typing does nothing.
                if (adapter != null) {
                    // An empty query is passed as "" so the adapter's filter resets; e.g. deleting
                    // the last character of "ab" sends "" and clears flag.
                    if (newText.isEmpty()) {
                        flag = false;
                        adapter.filter("");

                    } else {
                        flag = true;
                        adapter.filter(newText);
                    }

                }
                System.out.println("on text chnge text: " + newText);
                // Returning true marks the text change as handled here.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                if (adapter != null) {
                    // Submit filters with the same text the change callback has already applied,
                    // so the result is the same as while typing.
                    adapter.filter(query);
                }
                System.out.println("on query submit: " + query);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_add:
                // Opens AddVendorActivity through the base class helper; the new vendor appears on
                // return because onResume reloads.
                startActivity(AddVendorActivity.class);
                return true;
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_home:
                // Passes the pair "goto"/"salesplan" along with DashboardActivity to the base
                // class helper.
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            case R.id.action_search:
                // Consumed without action; the search view itself handles input.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Refreshes only an adapter that has rows; with no adapter or an empty one it does
        // nothing.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                // Colors #B22020 for the chosen label and #000000 for the other mark the active
                // order; taps on other views are ignored by the switch.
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
     * Sorts vendorList in place, then attaches a new adapter instead of notifying the old one, so
     * a search filter applied to the old adapter does not carry over. A value matching neither
     * constant leaves the order unchanged but still rebuilds the adapter.
     */
    private void sortVendors(int i) {
        if (i == Const.SORT_BY_LATEST) {
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor vendor1, Vendor vendor2) {
                    return vendor2.getCreatedDate().compareToIgnoreCase(vendor1.getCreatedDate());
                }
            });
        } else if (i == Const.SORT_BY_NAME) {
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor vendor1, Vendor vendor2) {
                    // Ascending by name ignoring case: "apex" comes before "Bolt", while a
                    // case-sensitive compare would put "Bolt" first.
                    return vendor1.getName().compareToIgnoreCase(vendor2.getName());
                }
            });
        }

        adapter = new VendorListAdapter(this, vendorList, 0, true,2);
        listVendor.setAdapter(adapter);
    }

    private void getVendorsNew() {
        // Returns after the toast, before the progress bar is shown, so an offline device sees no
        // spinner.
        if (!cd.isConnectingToInternet()) {
            toast("Please check your internet connection");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Token and user id come from shared preferences under "token_id" and "user_id" and go to
        // vendor_list with shopId; the first argument is passed as null.
        String token = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),
                "token_id");
        String user_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),
                "user_id");
        Call<VendorResult> call = RetrofitClient.getInterface().vendor_list(null, shopId, token, user_id);
        // enqueue runs the request in the background; Retrofit on Android delivers these callbacks
        // on the main thread, so they can touch views directly.
        call.enqueue(new Callback<VendorResult>() {
            @Override
            public void onResponse(Call<VendorResult> call, Response<VendorResult> response) {
                String status = response.body().getStatus();
                // Only status "1" counts as success; any other status shows the try-again message
                // and leaves the current list as it was.
                switch (status) {

                    case "1":
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            listVendor.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);
                            // The fetched vendors are not written to vendorDAO here, so the next
                            // onResume replaces them with the local list.
                            vendorList = response.body().getData();
                            Collections.sort(vendorList, new Comparator<Vendor>() {
                                @Override
                                public int compare(Vendor vendor1, Vendor vendor2) {
                                    return vendor2.getCreatedDate().compareToIgnoreCase(vendor1.getCreatedDate());
                                }
                            });

                            // Unlike the local loader, this adapter gets 2 as its third argument
                            // and is built from the response data.
                            adapter = new VendorListAdapter(PurchaseAgainstOrderActivity.this, response.body().getData(),2, true,2);
                            listVendor.setAdapter(adapter);
                        } else {
                            listVendor.setVisibility(View.GONE);
                            txtNoData.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        toast(getResources().getString(R.string.try_again_later));
                        break;
                }
                // Runs after either branch, so the spinner always stops once a response arrives.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<VendorResult> call, Throwable t) {
                // Failure only logs and hides the spinner; the user gets no message and the list
                // is left unchanged.
                Log.e(TAG, "onFailure: ", t);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
