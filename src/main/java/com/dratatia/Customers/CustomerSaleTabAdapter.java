/*
 * Feeds a ViewPager with per-customer tabs described by a TabList list: each tab's menu id picks
 * the fragment, and its local text supplies the page title and the custom tab view. Every fragment
 * gets the customer ids, name and return-screen flag given to the constructor. As a
 * FragmentStatePagerAdapter it may destroy off-screen fragments and call getItem again, so each
 * call builds a new instance.
 */
package com.dratatia.Customers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dratatia.SalesBilling.CustomerOutstandingStatementFragment;
import com.dratatia.SalesBilling.CustomerProductSummaryFragment;
import com.dratatia.SalesBilling.SalesHistoryFragment;
import com.dratatia.supershop.R;

import java.util.List;

import model.TabList;

public class CustomerSaleTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Its order and size define the pages; getCount and every position lookup read it directly.
     */
    private final List<TabList> tabs;
    private Context context;
    private String custId, custLocalId, custName;
    private boolean isFromReturnScreen;

    public CustomerSaleTabAdapter(Context context, List<TabList> tabList, FragmentManager fm, String custID, String custLocalID, String custName, boolean isFromReturnScreen) {
        super(fm);
        this.tabs = tabList;
        this.context = context;
        this.custId = custID;
        this.custLocalId = custLocalID;
        this.custName = custName;
        this.isFromReturnScreen = isFromReturnScreen;
    }


    @Override
    public Fragment getItem(int position) {
        // Menu ids 0, 1 and 2 select sales history, outstanding statement and product summary; any
        // other id falls back to sales history.
        switch (tabs.get(position).getMenuID()) {
            case 0://Sales History
                return new SalesHistoryFragment(custId, custLocalId, custName, isFromReturnScreen);
            case 1://Outstanding
                return new CustomerOutstandingStatementFragment(custId, custLocalId, custName, isFromReturnScreen);
            case 2://Product Summary
                return new CustomerProductSummaryFragment(custId, custLocalId, custName, isFromReturnScreen);
            default://Sales History
                return new SalesHistoryFragment(custId, custLocalId, custName, isFromReturnScreen);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            return tabs.get(position).getMenuLocalText();
        } catch (IndexOutOfBoundsException e) {
            Log.e("FragmentTabPager", "getPageTitle: " + e.getMessage(), e.getCause());
        }
        return tabs.get(position).getMenuLocalText();
    }

    /**
     * Unselected tab label in the app_bg color; getSelectedTabView builds the same view with
     * tab_selector_color, and each call inflates a fresh view.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        TextView tv = v.findViewById(R.id.tv_layout);
        tv.setText(tabs.get(position).getMenuLocalText());
        tv.setTextColor(ContextCompat.getColor(context, R.color.app_bg));
        return v;
    }

    public View getSelectedTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        TextView tv = v.findViewById(R.id.tv_layout);
        tv.setText(tabs.get(position).getMenuLocalText());
        tv.setTextColor((ContextCompat.getColor(context, R.color.tab_selector_color)));
        return v;
    }

}
