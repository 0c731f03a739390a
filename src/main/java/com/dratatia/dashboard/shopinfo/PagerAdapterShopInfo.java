package com.dratatia.dashboard.shopinfo;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dratatia.dashboard.salesinfo.PagerAdapterSalesInfo;

import java.util.List;

import model.Dashboard;
import model.TabList;

/**
 * The shop info tabs (today, month, year): the three-tab shape and tab views of
 * PagerAdapterSalesInfo, with each fragment built with the same Dashboard.
 */
public class PagerAdapterShopInfo extends PagerAdapterSalesInfo {

    private Dashboard dashboard;

    public PagerAdapterShopInfo(Context c, List<TabList> tabs, FragmentManager fm, Activity activity, Dashboard dashboard) {
        super(c, tabs, fm, activity, dashboard);
        this.dashboard = dashboard;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentShopInfoToday(dashboard);
            case 1:
                return new FragmentShopInfoMonth(dashboard);
            default:
                return new FragmentShopInfoYear(dashboard);
        }
    }
}
