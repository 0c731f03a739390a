/*
 * Binds six view fields of VendorFragment from an inflated layout and clears them again. inject
 * looks up each id on the source through the finder, then casts the found view to the field's
 * declared type; the quoted field text is only used in the error ButterKnife raises when a view is
 * missing or has the wrong type. reset sets the same six fields back to null so the fragment no
 * longer holds its views.
 */
package com.dratatia.vendors;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class VendorFragment$$ViewInjector<T extends com.dratatia.vendors.VendorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here is required, so a layout that lacks any of them makes inject fail at that
    // lookup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.lst_vendor, "field 'listVendor'");
    target.listVendor = (ListView) finder.castView(view, R.id.lst_vendor, "field 'listVendor'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'");
    target.txt_latest = (TextView) finder.castView(view, R.id.txt_latest, "field 'txt_latest'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = (TextView) finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.emptyElement, "field 'txtNoData'");
    target.txtNoData = (TextView) finder.castView(view, R.id.emptyElement, "field 'txtNoData'");
    view = finder.findRequiredView(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
    target.txtUpdateOpeningBalance = (TextView) finder.castView(view, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
  }

  @Override public void reset(T target) {
    target.listVendor = null;
    target.progressBar = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtNoData = null;
    target.txtUpdateOpeningBalance = null;
  }
}
