/*
 * Lists the vendors stored locally through VendorDAO. The list starts newest first; it can be
 * re-sorted by created date or by name from two header labels, and filtered from the search view
 * in the options menu. onCreate adds the vendor layout into the navigation drawer and binds the
 * views. onResume resets the header highlight and reloads the vendors. The vendorList and adapter
 * fields are shared by loading, sorting and searching: each sort builds a new adapter over the
 * same list, and the search handlers then act on that adapter.
 */
package com.dratatia.PurchaseReturn;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;
import com.dratatia.vendors.AddVendorActivity;
import com.dratatia.vendors.VendorDAO;
import com.dratatia.vendors.VendorListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Vendor;

import util.Const;

/**
 * Uses the vendor list layout inside the base navigation screen and handles clicks on the two sort
 * labels itself.
 */
public class PurchaseReturnListActivity extends MainNavigationActivity implements View.OnClickListener {

    @BindView(R.id.lst_vendor)
    ListView listVendor;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_latest)
    TextView txt_latest;
    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.emptyElement)
    TextView txtNoData;

    @BindView(R.id.txtUpdateOpeningBalance)
    TextView txtUpdateOpeningBalance;

    private VendorListAdapter adapter;

    private ArrayList<Vendor> vendorList;

    /**
     * Set by the search handler: true while the query text is non-empty, false once it is cleared.
     */
    boolean flag;
    private VendorDAO vendorDAO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is inflated without a parent and then added at index 0 of the drawer
        // from the base class. ButterKnife.bind must run after this add, because the generated
        // binding looks its views up in the window's decor view.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_vendor, null, false);
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.purchase),false);

        // The DAO has to exist before onResume calls getVendorsFromLocal, which runs after
        // onCreate.
        vendorDAO = new VendorDAO(this);
        txt_latest.setOnClickListener(this);
        txt_name.setOnClickListener(this);

        txtUpdateOpeningBalance.setVisibility(View.GONE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Highlights the "latest" label because the reload below sorts newest first. Reloading on
        // every resume picks up vendors added in AddVendorActivity.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));
        getVendorsFromLocal();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    private void getVendorsFromLocal() {

        progressBar.setVisibility(View.VISIBLE);

        // The result is kept in the field so that sortVendors can re-sort it later without another
        // read.
        vendorList = vendorDAO.getVendors();

        // On null or empty data the adapter is cleared, the list is hidden and the no-data view
        // is shown.
        if (vendorList == null || vendorList.size() == 0) {
            adapter = null;
            listVendor.setAdapter(null);
            listVendor.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return;
        }
        listVendor.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
        // Sorts in descending order by comparing s2 against s1 on the created date string,
        // ignoring case. The order is chronological only as far as the date strings sort
        // lexically.
        Collections.sort(vendorList, new Comparator<Vendor>() {

            @Override
            public int compare(Vendor s1, Vendor s2) {
                return (s2.getCreatedDate().compareToIgnoreCase(s1.getCreatedDate()));
            }
        });

        adapter = new VendorListAdapter(this, vendorList, 2, true,0);
        listVendor.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is null when no vendors were loaded, so search does nothing in that
                // case.
                if (adapter != null) {
                    if (newText.isEmpty()) {
                        flag = false;
                        // An empty query is passed on as "" so that the adapter's full list comes
                        // back.
                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(newText);
                    }
                }
                System.out.println("on text chnge text: " + newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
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
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                startActivity(AddVendorActivity.class);
                return true;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            // The search item is consumed here with no action, because its SearchView already
            // handles input.
            case R.id.action_search:

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_latest:
                // The selected sort label turns red (#B22020) and the other one turns black.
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
     * Does nothing until getVendorsFromLocal has stored a list. An empty list is still sorted and
     * given a new adapter, but the ListView stays hidden.
     */
    private void sortVendors(int a) {
        if (vendorList == null) {
            return;
        }
        if (a == Const.SORT_BY_LATEST) {
            Collections.sort(vendorList, new Comparator<Vendor>() {

                @Override
                public int compare(Vendor s1, Vendor s2) {

                    return (s2.getCreatedDate().compareToIgnoreCase(s1.getCreatedDate()));
                }
            });

        } else if (a == Const.SORT_BY_NAME) {
            // Ascending by name, ignoring case: "apple" comes before "Banana". Any other value of
            // a leaves the order as it is, but the adapter is still rebuilt.
            Collections.sort(vendorList, new Comparator<Vendor>() {

                @Override
                public int compare(Vendor s1, Vendor s2) {

                    return (s1.getName().compareToIgnoreCase(s2.getName()));
                }
            });

        }

        // The adapter is replaced rather than notified, so the list is redrawn from the re-sorted
        // vendorList.
        adapter = new VendorListAdapter(this, vendorList, 2, true,0);
        listVendor.setAdapter(adapter);
    }

}
