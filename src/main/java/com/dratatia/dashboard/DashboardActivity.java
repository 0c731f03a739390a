/*
 * Shows a dashboard with two tabbed pagers, one for shop figures and one for sales figures, both
 * built from a single Dashboard object. The data comes either from the copy stored through
 * SmartShopUtil or from a Retrofit request. A successful request stores its result and then
 * rebuilds both pagers through init. onCreate inflates the layout into the inherited drawer and
 * binds the views, so the bound fields and actionBar are set before init or the request callback
 * can use them. Each pager has its own tab list and adapter, and a highlight helper redraws every
 * tab's custom view from that adapter whenever the selected page changes.
 */
package com.dratatia.dashboard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.common.SyncService;
import com.dratatia.dashboard.salesinfo.PagerAdapterSalesInfo;
import com.dratatia.dashboard.shopinfo.PagerAdapterShopInfo;
import com.dratatia.notification.ServerNotificationActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import model.Dashboard;
import model.DashboardResult;
import model.TabList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class DashboardActivity extends MainNavigationActivity implements View.OnClickListener {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();
    int currentPositionShopInfo, currentPositionSalesInfo;
    /**
     * Filled by ButterKnife.bind in onCreate; the lookups are optional, so a field stays null if
     * the layout lacks its id.
     */
    @BindView(R.id.tabs_shop_info) TabLayout tabs_shop_info;
    @BindView(R.id.viewpager_shop_info) ViewPager viewpager_shop_info;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;

    @BindView(R.id.tabs_sales_info) TabLayout tabs_sales_info;
    @BindView(R.id.viewpager_sales_info) ViewPager viewpager_sales_info;

    PagerAdapterShopInfo pagerAdapterShopInfo;
    PagerAdapterSalesInfo pagerAdapterSalesInfo;

    /**
     * Handed to the pager adapters; after addTabsShop or addTabsSales runs, each list holds
     * exactly three entries.
     */
    private ArrayList<TabList> visibleTabsShop = new ArrayList<>();
    private ArrayList<TabList> visibleTabsSales = new ArrayList<>();

    /**
     * The null check is there because the binding may leave swipeContainer unset.
     */
    @Override
    public void onPause() {
        super.onPause();
        //1. reset the swipeRefreshLayout progress for clean animation
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.destroyDrawingCache();
            swipeContainer.clearAnimation();
        }
    }

    /**
     * onResume also runs right after onCreate, so with a connection the dashboard is fetched again
     * silently (flag false), even when onCreate already drew the stored copy.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (SmartShopUtil.checkInternet(this)) {
            dashboard_data(false);
        } else {
            // Offline path: any exception while reading or drawing the stored data ends in the
            // not-found toast instead of a crash.
            toast(getResources().getString(R.string.internet_not_found));
            try {
                Dashboard data = SmartShopUtil.getDashboardData(DashboardActivity.this);
                init(data);
                swipeContainer.setRefreshing(false);
            } catch (Exception e) {
                toast(getResources().getString(R.string.dashboard_data_not_found));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dashboard layout is inserted at index 0 of the inherited drawer, below its other
        // children; ButterKnife.bind has to run after this so the fields can find these views.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_dashboard, null, false);
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.dashboard), false);
        actionBar = getSupportActionBar();
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_color)));
        // The pull gesture is disabled; the container only shows its spinner, which the loading
        // paths switch off.
        swipeContainer.setEnabled(false);

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Stored data is drawn at once. Only when nothing is stored and a connection exists is the
        // data fetched with a progress dialog (flag true); with neither, nothing is drawn here and
        // onResume takes its offline path.
        try {
            Dashboard data = SmartShopUtil.getDashboardData(DashboardActivity.this);
            if (data != null) {
                init(data);
            } else {
                if (SmartShopUtil.checkInternet(this)) {
                    dashboard_data(true);
                }
            }
        } catch (Exception e) {
            toast(getResources().getString(R.string.dashboard_data_not_found));
        }
    }

    /**
     * Each call builds new adapters for both pagers from the same data, replacing any adapters set
     * earlier.
     */
    private void init(Dashboard data) {
        initShopInfoTab(data);
        initSalesInfoTab(data);
    }

    /**
     * Set in onCreate from getSupportActionBar and used there for the stacked background colour.
     */
    private ActionBar actionBar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the notification and sync items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.sales_plan_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification:
                startActivity(ServerNotificationActivity.class);
                return true;
            case R.id.action_sync:
                Intent syncIntent = new Intent(DashboardActivity.this, SyncService.class);
                // The sync service is started with send_local set to true.
                syncIntent.putExtra("send_local", true);
                startService(syncIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Order matters: the tab list is filled before the adapter is built, and setupWithViewPager
     * creates the tabs that the highlight helper walks.
     */
    private void initShopInfoTab(Dashboard data) {
        addTabsShop();
        pagerAdapterShopInfo = new PagerAdapterShopInfo(getApplicationContext(), visibleTabsShop, getSupportFragmentManager(), this, data);
        viewpager_shop_info.setAdapter(pagerAdapterShopInfo);
        tabs_shop_info.setupWithViewPager(viewpager_shop_info);

        if (getIntent().hasExtra("Notification")) {
            highLightCurrentTabShop(1);
        }

        // Only page selection is handled; each selected page redraws the highlight for its index.
        viewpager_shop_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highLightCurrentTabShop(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Draws the starting state with the first tab selected, matching the pager's first page.
        highLightCurrentTabShop(0);

        // The Runnable runs at once on this thread and is not posted. addTabsShop gives three
        // tabs, so 3 > 3 is false and MODE_FIXED is chosen; a fourth tab would switch the layout
        // to scrolling.
        new Runnable() {
            @Override
            public void run() {
                int tabMenuLength = tabs_shop_info.getTabCount();
                if (tabMenuLength > 3) {
                    tabs_shop_info.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabs_shop_info.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        }.run();
    }

    private void addTabsShop() {
        // init may run again on resume; start from an empty tab list
        visibleTabsShop.clear();

        // Menu IDs 0, 1 and 2 follow list order, and all three tabs share one icon.
        TabList todayTab = new TabList();
        todayTab.setMenuID(0);
        todayTab.setMenuLocalText(getString(R.string.today));
        todayTab.setMenuLocalIcon(R.drawable.ic_drawer_menu);
        visibleTabsShop.add(todayTab);

        TabList monthTab = new TabList();
        monthTab.setMenuID(1);
        monthTab.setMenuLocalText(getString(R.string.month));
        monthTab.setMenuLocalIcon(R.drawable.ic_drawer_menu);
        visibleTabsShop.add(monthTab);

        TabList yearTab = new TabList();
        yearTab.setMenuID(2);
        yearTab.setMenuLocalText(getString(R.string.year));
        yearTab.setMenuLocalIcon(R.drawable.ic_drawer_menu);
        visibleTabsShop.add(yearTab);
    }

    /**
     * Every tab first gets the adapter's plain view, and then the tab at position gets the
     * selected view. Clearing with null before each set detaches the old custom view. For example,
     * position 2 with three tabs leaves tabs 0 and 1 plain and tab 2 selected. position must be a
     * valid index, or getTabAt returns null and the call fails.
     */
    private void highLightCurrentTabShop(int position) {
        for (int i = 0; i < tabs_shop_info.getTabCount(); i++) {
            TabLayout.Tab tabs = tabs_shop_info.getTabAt(i);
            tabs.setCustomView(null);
            tabs.setCustomView(pagerAdapterShopInfo.getTabView(i));
        }
        TabLayout.Tab tab = tabs_shop_info.getTabAt(position);
        tab.setCustomView(null);
        tab.setCustomView(pagerAdapterShopInfo.getSelectedTabView(position));
    }

    /**
     * Same steps as initShopInfoTab, applied to the sales pager with its own list, adapter and
     * highlight helper.
     */
    private void initSalesInfoTab(Dashboard data) {
        addTabsSales();
        pagerAdapterSalesInfo = new PagerAdapterSalesInfo(getApplicationContext(), visibleTabsSales, getSupportFragmentManager(), this, data);
        viewpager_sales_info.setAdapter(pagerAdapterSalesInfo);
        tabs_sales_info.setupWithViewPager(viewpager_sales_info);

        if (getIntent().hasExtra("Notification")) {
            highLightCurrentTabSales(1);
        }

        viewpager_sales_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highLightCurrentTabSales(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        highLightCurrentTabSales(0);

        // Three sales tabs, so this also picks MODE_FIXED.
        new Runnable() {
            @Override
            public void run() {
                int tabMenuLength = tabs_sales_info.getTabCount();
                if (tabMenuLength > 3) {
                    tabs_sales_info.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabs_sales_info.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        }.run();
    }

    /**
     * Same plain-then-selected redraw as highLightCurrentTabShop, using the sales adapter.
     */
    private void highLightCurrentTabSales(int position) {
        for (int i = 0; i < tabs_sales_info.getTabCount(); i++) {
            TabLayout.Tab tabs = tabs_sales_info.getTabAt(i);
            tabs.setCustomView(null);
            tabs.setCustomView(pagerAdapterSalesInfo.getTabView(i));
        }
        TabLayout.Tab tab = tabs_sales_info.getTabAt(position);
        tab.setCustomView(null);
        tab.setCustomView(pagerAdapterSalesInfo.getSelectedTabView(position));
    }

    private void addTabsSales() {
        // init may run again on resume; start from an empty tab list
        visibleTabsSales.clear();

        // IDs 0 to 2 stand for sales report, top selling products and customer, in that order.
        TabList salesReportTab = new TabList();
        salesReportTab.setMenuID(0);
        salesReportTab.setMenuLocalText(getString(R.string.sales_report));
        salesReportTab.setMenuLocalIcon(R.drawable.ic_drawer_menu);
        visibleTabsSales.add(salesReportTab);

        TabList topSellingTab = new TabList();
        topSellingTab.setMenuID(1);
        topSellingTab.setMenuLocalText(getString(R.string.top_selling_products));
        topSellingTab.setMenuLocalIcon(R.drawable.ic_drawer_menu);
        visibleTabsSales.add(topSellingTab);

        TabList customerTab = new TabList();
        customerTab.setMenuID(2);
        customerTab.setMenuLocalText(getString(R.string.customer));
        customerTab.setMenuLocalIcon(R.drawable.ic_drawer_menu);
        visibleTabsSales.add(customerTab);
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click falls to the empty default.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * When flag is true, a blocking progress dialog is shown for the request; when false, the
     * request runs silently, as from onResume. The request sends the shop keeper id from the local
     * database plus the stored user id and token, and enqueue returns at once, with results
     * arriving in the callbacks.
     */
    private void dashboard_data(final boolean flag) {
        if (flag)
            showProgressDialog();
        try {
            RetrofitClient.getInterface().
                    dashboard_data(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).
                    enqueue(new Callback<DashboardResult>() {

                        @Override
                        public void onResponse(Call<DashboardResult> call, Response<DashboardResult> response) {
                            // Retrofit gives a null body for non-success HTTP responses, so such a
                            // reply just ends the wait.
                            DashboardResult data = response.body();
                            if (data == null) {
                                if (flag)
                                    hideProgressDialog();
                                return;
                            }
                            // Status "1" means success, "4" shows an invalid-token toast and logs
                            // out, and "2" shows a generic error toast. Any other status only
                            // hides the dialog.
                            if (data.getStatus().equalsIgnoreCase("1")) {

                                try {
                                    if (flag)
                                        hideProgressDialog();
                                    Dashboard dashboardData = data.getData();
                                    // The data is stored before drawing, so the offline paths in
                                    // onCreate and onResume can reuse it later.
                                    SmartShopUtil.setDashboardData(dashboardData, DashboardActivity.this);
                                    init(dashboardData);
                                    swipeContainer.setRefreshing(false);
                                } catch (Exception e) {
                                    // Any failure while storing or drawing is only logged; the
                                    // spinner and dialog are still cleared.
                                    Log.d(TAG, "Exception: " + e);
                                    swipeContainer.setRefreshing(false);
                                    if (flag)
                                        hideProgressDialog();
                                }
                            } else if (data.getStatus().equalsIgnoreCase("4")) {
                                if (flag)
                                    hideProgressDialog();
                                toast("Invalid token!");
                                SmartShopUtil.logout(DashboardActivity.this);
                            } else if (data.getStatus().equalsIgnoreCase("2")) {
                                hideProgressDialog();
                                toast("Error");
                            } else {
                                hideProgressDialog();
                            }

                        }

                        @Override
                        public void onFailure(Call<DashboardResult> call, Throwable t) {
                            // On a network failure the error is logged and any dialog is closed;
                            // the user gets no toast.
                            Log.e(TAG, "onFailure: " + t.getMessage(), t);
                            if (flag)
                                hideProgressDialog();

                        }
                    });
        } catch (Exception e) {
            // This catches exceptions thrown while building the call, such as from the database
            // lookup, before enqueue is reached.
            Log.e(TAG, "Exception: " + e.getMessage(), e.getCause());
            if (flag)
                hideProgressDialog();
        }
    }
}
