/*
 * Binds five views from the inflated layout into the matching fields of an OutstandingFragment and
 * clears them again. inject looks up each id in source, and findRequiredView fails when the id is
 * absent, naming the quoted field in its message. reset sets the same five fields back to null.
 */
package com.dratatia.Outstanding;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class OutstandingFragment$$ViewInjector<T extends com.dratatia.Outstanding.OutstandingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the field's declared type, such as TextView, ViewPager
    // or LinearLayout.
    target.txt_receipt = finder.castView(finder.findRequiredView(source, R.id.txt_receipt, "field 'txt_receipt'"), R.id.txt_receipt, "field 'txt_receipt'");
    target.txt_payment = finder.castView(finder.findRequiredView(source, R.id.txt_payment, "field 'txt_payment'"), R.id.txt_payment, "field 'txt_payment'");
    target.txt_reports = finder.castView(finder.findRequiredView(source, R.id.txt_reports, "field 'txt_reports'"), R.id.txt_reports, "field 'txt_reports'");
    target.viewpager_outstanding = finder.castView(finder.findRequiredView(source, R.id.viewpager_outstanding, "field 'viewpager_outstanding'"), R.id.viewpager_outstanding, "field 'viewpager_outstanding'");
    target.linear_layout_outstanding = finder.castView(finder.findRequiredView(source, R.id.linear_layout_outstanding, "field 'linear_layout_outstanding'"), R.id.linear_layout_outstanding, "field 'linear_layout_outstanding'");
  }

  /**
   * Nulls every field that inject set, so the fragment no longer holds these views.
   */
  @Override public void reset(T target) {
    target.txt_receipt = null;
    target.txt_payment = null;
    target.txt_reports = null;
    target.viewpager_outstanding = null;
    target.linear_layout_outstanding = null;
  }
}
