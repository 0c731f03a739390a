/*
 * Shows the locally stored vendors in a list with sort, search and add actions. onCreateView
 * inflates fragment_vendor and binds its views through ButterKnife. Each onResume reloads vendors
 * from VendorDAO, sorts them in descending created-date order and wraps them in a
 * VendorListAdapter. The two sort labels re-sort that same vendorList in place and set a new
 * adapter, while the search view filters whichever adapter is current. vendorList and adapter are
 * the state that loading, sorting and searching share.
 */
package com.dratatia.PurchaseReturn;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;
import com.dratatia.vendors.AddVendorActivity;
import com.dratatia.vendors.VendorDAO;
import com.dratatia.vendors.VendorListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Vendor;

public class PurchaseReturnFragment extends Fragment implements View.OnClickListener{

    /**
     * Null whenever the last load found no vendors; the search listener checks this before
     * filtering.
     */
    private VendorListAdapter adapter;
    /**
     * The view fields are not private because the injector assigns them directly; they stay null
     * until onCreateView has run ButterKnife.inject.
     */
    ListView listVendor;
    ProgressBar progressBar;

    TextView            txt_latest;
    TextView            txt_name;

    boolean flag= false;
    TextView txtUpdateOpeningBalance;

    private VendorDAO vendorDAO;
    /**
     * The list VendorDAO returned on the last load. It is null before the first load or when the
     * DAO returned null, and in that case sortVendors returns at once.
     */
    private ArrayList<Vendor> vendorList;

    TextView txtNoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO is built from the application context rather than from the activity itself.
        vendorDAO = new VendorDAO(getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the highlight to the latest label, matching the created-date order
        // that the reload below applies.
        txt_latest.setTextColor(Color.parseColor("#B22020"));
        txt_name.setTextColor(Color.parseColor("#000000"));

        // Loading here rather than in onCreateView refreshes the list each time the fragment
        // returns to the front, for example after the add screen opened from the menu is closed.
        getVendorsFromLocal();
    }

    private void getVendorsFromLocal()
    {
        progressBar.setVisibility(View.VISIBLE);

        // Replaces vendorList entirely, so any earlier name sort is dropped on reload.
        vendorList = vendorDAO.getVendors();

        // On a null or empty result, the list is hidden and cleared and the no-data text is shown.
        if (vendorList != null && vendorList.size() != 0) {
            listVendor.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor p1, Vendor p2) {

                    // The arguments are swapped to give descending order. For p1 with "a" and p2
                    // with "B", "B".compareToIgnoreCase("a") is positive, so p2 sorts before p1.
                    return p2.getCreatedDate().compareToIgnoreCase(p1.getCreatedDate());
                }
            });

            // The adapter is built on vendorList itself, the same list that sortVendors later
            // sorts in place.
            adapter = new VendorListAdapter(getActivity(), vendorList, 2, true);
            listVendor.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        } else {
            // With no adapter, search input has no effect until a later load finds vendors.
            adapter = null;
            listVendor.setAdapter(null);
            listVendor.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_vendor, container, false);
        // Injection must come before the listener calls below, because the bound fields are null
        // until it runs.
        ButterKnife.inject(this, view);

        txt_latest.setOnClickListener(this);
        txt_name.setOnClickListener(this);

        // The opening-balance text in this layout is always hidden on this screen.
        txtUpdateOpeningBalance.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only toggles visibility, so the menu must already hold action_add and action_search.
        menu.findItem(R.id.action_add).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case R.id.action_add:
                // The add screen is a separate activity; when it closes, onResume reloads the
                // list.
                startActivity(new Intent(getActivity(), AddVendorActivity.class));
                getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // This method inflates no menu of its own, so the menu passed in must already contain
        // action_search with a SearchView as its action view.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Every text change filters the current adapter. An empty query is passed on as an
                // empty string, and with no adapter the input is only logged.
                if(adapter != null) {

                    if (newText.isEmpty()) {
                        flag = false;
                        adapter.filter("");
                    } else {
                        flag = true;
                        adapter.filter(newText.toString());

                    }

                }

                System.out.println("on text chnge text: "+newText);
                return true;
            }

            // Submitting filters again with the final query text, subject to the same null check.
            public boolean onQueryTextSubmit(String query) {
                // this is your adapter that will be filtered
                if (adapter != null) {
                    adapter.filter(query);
                }
                System.out.println("on query submit: "+query);
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The tapped label takes the highlight colour and the other turns black, then the list is
        // re-sorted.
        switch (v.getId()) {
            case R.id.txt_latest:
                txt_latest.setTextColor(Color.parseColor("#B22020"));
                txt_name.setTextColor(Color.parseColor("#000000"));
                sortVendors(0);
                break;

            case R.id.txt_name:
                txt_latest.setTextColor(Color.parseColor("#000000"));
                txt_name.setTextColor(Color.parseColor("#B22020"));
                sortVendors(1);
                break;
        }
    }

    /**
     * Type 0 sorts by created date descending and type 1 by name ascending. Any other value skips
     * sorting but still sets a new adapter.
     */
    private void sortVendors(int type) {
        // nothing loaded yet, nothing to sort
        if (vendorList == null) {
            return;
        }
        if (type == 0) {
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor p1, Vendor p2) {
                    return p2.getCreatedDate().compareToIgnoreCase(p1.getCreatedDate());
                }
            });

        } else if (type == 1) {
            Collections.sort(vendorList, new Comparator<Vendor>() {
                @Override
                public int compare(Vendor p1, Vendor p2) {
                    // Name order ignores case: "apple" sorts before "Banana" because 'a' comes
                    // before 'b' once both are case-folded.
                    return p1.getName().compareToIgnoreCase(p2.getName());
                }
            });
        }

        // A fresh adapter replaces the old one after sorting, so a filter applied to the previous
        // adapter does not carry over to it.
        adapter = new VendorListAdapter(getActivity(), vendorList, 2, true);
        listVendor.setAdapter(adapter);

    }

}
