package com.dratatia.SalesReturn;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Collections;

import model.Customer;

import util.Const;

/**
 * Drawer screen of the sales return: the customers, newest first or by name. A tap on a row
 * (CustomerListAdapter without its edit buttons) opens that customer's invoices for a return.
 */
public class SalesReturnActivity extends MainNavigationActivity implements View.OnClickListener {

    @BindView(R.id.lst_customers)
    ListView lst_customers;
    @BindView(R.id.emptyElement)
    TextView emptyElement;
    @BindView(R.id.txt_latest)
    TextView txt_latest;
    @BindView(R.id.txt_name)
    TextView txt_name;

    CustomerListAdapter adapter;
    CustomerDAO customerDAO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_sales_return, null, false);
        drawer.addView(contentView, 0);
        // After addView: the binding looks the views up through the window's decor view.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sales_return), false);
        customerDAO = new CustomerDAO(this);
        txt_latest.setOnClickListener(this);
        txt_name.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showCustomers(Const.SORT_BY_LATEST);
    }

    @Override
    public void onClick(View view) {
        showCustomers(view == txt_name ? Const.SORT_BY_NAME : Const.SORT_BY_LATEST);
    }

    /**
     * 0 shows the newest customers first, 1 all customers by name, ignoring case.
     */
    private void showCustomers(int sortBy) {
        txt_latest.setTextColor(Color.parseColor(sortBy == Const.SORT_BY_LATEST ? "#B22020" : "#000000"));
        txt_name.setTextColor(Color.parseColor(sortBy == Const.SORT_BY_NAME ? "#B22020" : "#000000"));
        ArrayList<Customer> customers = sortBy == Const.SORT_BY_LATEST ? customerDAO.getLatestCustomers() : customerDAO.getCustomers();
        if (sortBy == Const.SORT_BY_NAME) {
            Collections.sort(customers, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));
        }
        try {
            adapter = new CustomerListAdapter(this, customers, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "showCustomers: " + e.getMessage(), e);
        }
        lst_customers.setAdapter(adapter);
        lst_customers.setEmptyView(emptyElement);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.filter(newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
