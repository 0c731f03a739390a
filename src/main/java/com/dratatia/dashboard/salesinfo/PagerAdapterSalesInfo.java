/*
 * Supplies three sales-info pages to a view pager: a sales report at position 0, top-selling
 * products at 1 and customer sales at 2. Each page fragment is built around the same Dashboard
 * object. It also builds tab views labelled from the matching TabList entry, in one colour for the
 * normal state and another for the selected one.
 */
package com.dratatia.dashboard.salesinfo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dratatia.supershop.R;

import java.util.List;

import model.Dashboard;
import model.TabList;

public class PagerAdapterSalesInfo extends FragmentStatePagerAdapter {

    /**
     * Used only to inflate tab views and resolve their text colours.
     */
    private Context context;

    public PagerAdapterSalesInfo(Context c, List<TabList> tabs, FragmentManager fm, Activity activity, Dashboard dashboard) {
        super(fm);
        this.tabs=tabs;
        context=c;
        this.dashboard =dashboard;
    }

    private final List<TabList> tabs;
    private Dashboard dashboard;


    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when it needs a new fragment; positions past 2
        // return null, but getCount keeps requests within 0 to 2.
        switch (position) {
            case 0:
                return new FragmentSalesReport(dashboard);
            case 1:
                return new FragmentTopSellingProduct(dashboard);
            case 2:
            return new FragmentCustomerSales(dashboard);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at three regardless of tabs.size(), so tabs must hold at least three entries for
        // the tab-view methods.
        return 3;

    }

    public View getTabView(int position) {
        // Each call inflates a fresh view with no parent, so the two tab methods never share a
        // view.
        View vTab = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        TextView name = (TextView) vTab.findViewById(R.id.tv_layout);
        name.setText(tabs.get(position).getMenuLocalText());
        name.setTextColor(ContextCompat.getColor(context,R.color.app_bg));
        return vTab;
    }

    public View getSelectedTabView(int position) {
        View vTab = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        TextView name = (TextView) vTab.findViewById(R.id.tv_layout);
        name.setText(tabs.get(position).getMenuLocalText());
        name.setTextColor(ContextCompat.getColor(context,R.color.tab_selector_color));
        return vTab;
    }
}
