/*
 * Connects DashboardActivity's view fields to the views with matching ids under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is optional, so a missing id leaves its field null instead of
 * failing.
 */
package com.dratatia.dashboard;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;
import com.google.android.material.tabs.TabLayout;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.tabs_shop_info = Utils.findOptionalViewAsType(source, R.id.tabs_shop_info, "field 'tabs_shop_info'", TabLayout.class);
    target.viewpager_shop_info = Utils.findOptionalViewAsType(source, R.id.viewpager_shop_info, "field 'viewpager_shop_info'", ViewPager.class);
    target.swipeContainer = Utils.findOptionalViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tabs_sales_info = Utils.findOptionalViewAsType(source, R.id.tabs_sales_info, "field 'tabs_sales_info'", TabLayout.class);
    target.viewpager_sales_info = Utils.findOptionalViewAsType(source, R.id.viewpager_sales_info, "field 'viewpager_sales_info'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs_shop_info = null;
    target.viewpager_shop_info = null;
    target.swipeContainer = null;
    target.tabs_sales_info = null;
    target.viewpager_sales_info = null;
  }
}
