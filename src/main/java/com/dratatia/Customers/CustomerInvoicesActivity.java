/*
 * Shows one customer's records as swipeable tabs. onCreate reads the customer id, local id, name
 * and a sales-return flag from the launching intent. init() then builds the tab list, hands it
 * with those values to CustomerSaleTabAdapter, and links the ViewPager to the TabLayout. A
 * page-change listener swaps the tab views so that the current tab is drawn in its selected style.
 * Both the back key and the home button close the screen with the same exit animation.
 */
package com.dratatia.Customers;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.supershop.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import model.TabList;

import util.SmartShopUtil;

public class CustomerInvoicesActivity extends BaseActivity {

  @BindView(R.id.tabs_target)
  TabLayout tabs_target;

  @BindView(R.id.pager_target)
  ViewPager targetViewPager;

  /**
   * These defaults are overwritten in onCreate; getStringExtra returns null for a missing extra,
   * so the id and name can end up null, while the local id falls back to 0.
   */
  private String custId = "0";
  private int custLocalId = 0;
  private String custName = "";

  CustomerSaleTabAdapter tabAdapter;
  private String shopId;
  private String TAG = this.getClass().getSimpleName();
  /**
   * Intent extra key for the sales-return flag; callers must use this constant when putting the
   * boolean extra.
   */
  public static  String ISFROMSALESRETURNSCREEN = "isFromSalesScreenScreen";
  private boolean isFromSalesReturnScreen = false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customer_sale_tab);
    ButterKnife.bind(this);
    custId = getIntent().getStringExtra("custID");
    custLocalId = getIntent().getIntExtra("custLocalID", 0);
    custName = getIntent().getStringExtra("custName");
    isFromSalesReturnScreen = getIntent().getBooleanExtra(ISFROMSALESRETURNSCREEN,false);
    setActionBarDetail(getString(R.string.title_activity_customer_sell));
    init();
  }

  private void init() {
    ArrayList<TabList> listTabData = new ArrayList<>();


    TabList salesHistory = new TabList();
    // The menu ids 0, 1 and 2 stay fixed; when the outstanding tab is left out, the list holds ids
    // 0 and 2 at positions 0 and 1, so a tab's position and its id can differ.
    salesHistory.setMenuID(0);
    salesHistory.setMenuLocalText("Sales History");
    listTabData.add(salesHistory);

    // The outstanding tab is shown only when outstanding tracking is enabled
    if (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "is_using_outstanding").equals("1")) {
      TabList outstandingTab = new TabList();
      outstandingTab.setMenuID(1);
      outstandingTab.setMenuLocalText("Outstanding Statement");
      listTabData.add(outstandingTab);
    }

    TabList productWiseSales = new TabList();
    productWiseSales.setMenuID(2);
    productWiseSales.setMenuLocalText("Product Summary");
    listTabData.add(productWiseSales);


    // The local id is passed as text by concatenation, for example 7 becomes "7".
    tabAdapter = new CustomerSaleTabAdapter(this, listTabData, getSupportFragmentManager(), custId, custLocalId + "", custName,isFromSalesReturnScreen);
    targetViewPager.setAdapter(tabAdapter);

    tabs_target.setupWithViewPager(targetViewPager);
    // Fixed mode gives every tab an equal share of the width instead of scrolling.
    tabs_target.setTabMode(TabLayout.MODE_FIXED);
    // The first child is the container that holds the tab views; when it is a LinearLayout, a
    // divider 2 by 1 pixels with 10 pixels of padding is drawn between tabs.
    View root = tabs_target.getChildAt(0);
    if (root instanceof LinearLayout) {
      GradientDrawable divider = new GradientDrawable();
      divider.setColor(getResources().getColor(R.color.add_text));
      divider.setSize(2, 1);
      ((LinearLayout) root).setDividerPadding(10);
      ((LinearLayout) root).setDividerDrawable(divider);
    }
    // Highlights the first tab by hand, because the listener is added afterwards and so receives
    // no selection event for the starting page.
    highLightCurrentTabTarget(0, tabs_target);


    targetViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        highLightCurrentTabTarget(position, tabs_target);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  /**
   * Resets every tab to its unselected custom view, then replaces the tab at position with its
   * selected view. Clearing with null before each set drops the old view; position must be a valid
   * tab index, because getTabAt returns null otherwise.
   */
  private void highLightCurrentTabTarget(int position, TabLayout tabLayout) {
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      tab.setCustomView(null);
      tab.setCustomView(tabAdapter.getTabView(i));
    }
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    tab.setCustomView(null);
    tab.setCustomView(tabAdapter.getSelectedTabView(position));
  }

  double total = 0d;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after super.onBackPressed so the exit animation applies to the closing activity.
    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_customer_sell, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (item.getItemId()) {
      // The home button closes the screen in the same way as the back key, with the same
      // animation.
      case android.R.id.home:
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        return true;
    }

    // Menu items other than home are passed to the base class.
    return super.onOptionsItemSelected(item);
  }

}
