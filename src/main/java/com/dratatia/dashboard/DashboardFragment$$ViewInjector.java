/*
 * Binds the twelve view fields of a DashboardFragment to views found by resource id in a source
 * view, and clears them again. Each field is filled by looking up its id and then casting the View
 * to the field's declared type, using one id and one description string for both steps. reset sets
 * every field back to null so the fragment no longer references the views.
 * ButterKnife.inject(this, rootView) in the fragment's onCreateView reaches inject with rootView
 * as the source.
 */
package com.dratatia.dashboard;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class DashboardFragment$$ViewInjector<T extends com.dratatia.dashboard.DashboardFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field comes from a required lookup: findRequiredView fails with the quoted field
   * description when the id is absent from source. castView then converts the View to the field's
   * type, for example ViewPager for viewpager_shop_info. A layout that lacks one of these ids, or
   * holds a different view type under it, stops injection at that field, and fields assigned
   * before it stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup and cast pair, so each assignment must
    // directly follow its own lookup.
    view = finder.findRequiredView(source, R.id.linear_layout_shop_info, "field 'linear_layout_shop_info'");
    target.linear_layout_shop_info = finder.castView(view, R.id.linear_layout_shop_info, "field 'linear_layout_shop_info'");
    view = finder.findRequiredView(source, R.id.txt_shop_info_today, "field 'txt_shop_info_today'");
    target.txt_shop_info_today = finder.castView(view, R.id.txt_shop_info_today, "field 'txt_shop_info_today'");
    view = finder.findRequiredView(source, R.id.txt_shop_info_month, "field 'txt_shop_info_month'");
    target.txt_shop_info_month = finder.castView(view, R.id.txt_shop_info_month, "field 'txt_shop_info_month'");
    view = finder.findRequiredView(source, R.id.txt_shop_info_year, "field 'txt_shop_info_year'");
    target.txt_shop_info_year = finder.castView(view, R.id.txt_shop_info_year, "field 'txt_shop_info_year'");
    view = finder.findRequiredView(source, R.id.viewpager_shop_info, "field 'viewpager_shop_info'");
    target.viewpager_shop_info = finder.castView(view, R.id.viewpager_shop_info, "field 'viewpager_shop_info'");
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipeContainer, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.linear_layout_sales_info, "field 'linear_layout_sales_info'");
    target.linear_layout_sales_info = finder.castView(view, R.id.linear_layout_sales_info, "field 'linear_layout_sales_info'");
    view = finder.findRequiredView(source, R.id.txt_sales_info_sales_report, "field 'txt_sales_info_sales_report'");
    target.txt_sales_info_sales_report = finder.castView(view, R.id.txt_sales_info_sales_report, "field 'txt_sales_info_sales_report'");
    view = finder.findRequiredView(source, R.id.txt_sales_info_top_selling_product, "field 'txt_sales_info_top_selling_product'");
    target.txt_sales_info_top_selling_product = finder.castView(view, R.id.txt_sales_info_top_selling_product, "field 'txt_sales_info_top_selling_product'");
    view = finder.findRequiredView(source, R.id.viewpager_sales_info, "field 'viewpager_sales_info'");
    target.viewpager_sales_info = finder.castView(view, R.id.viewpager_sales_info, "field 'viewpager_sales_info'");
    view = finder.findRequiredView(source, R.id.txt_sales_info_customer, "field 'txt_sales_info_customer'");
    target.txt_sales_info_customer = finder.castView(view, R.id.txt_sales_info_customer, "field 'txt_sales_info_customer'");
    view = finder.findRequiredView(source, R.id.mainScrollView, "field 'mainScrollView'");
    target.mainScrollView = finder.castView(view, R.id.mainScrollView, "field 'mainScrollView'");
  }

  /**
   * Nulls the same twelve fields inject sets, and touches only the fragment's references, not the
   * views. Code that reads these fields after reset must handle null, as the fragment's onPause
   * does for swipeContainer.
   */
  @Override public void reset(T target) {
    target.linear_layout_shop_info = null;
    target.txt_shop_info_today = null;
    target.txt_shop_info_month = null;
    target.txt_shop_info_year = null;
    target.viewpager_shop_info = null;
    target.swipeContainer = null;
    target.linear_layout_sales_info = null;
    target.txt_sales_info_sales_report = null;
    target.txt_sales_info_top_selling_product = null;
    target.viewpager_sales_info = null;
    target.txt_sales_info_customer = null;
    target.mainScrollView = null;
  }
}
