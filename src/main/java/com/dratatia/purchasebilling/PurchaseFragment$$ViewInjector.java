/*
 * Connects the view fields of a PurchaseFragment to the views of a layout and later releases them.
 * inject looks each view up by resource id in the given source and casts it to the field's type,
 * while reset nulls the same seven fields, so a field added to one method needs a matching line in
 * the other.
 */
package com.dratatia.purchasebilling;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class PurchaseFragment$$ViewInjector<T extends PurchaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.lst_vendor, "field 'listVendor'");
    target.listVendor = finder.castView(view, R.id.lst_vendor, "field 'listVendor'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'");
    target.txt_latest = finder.castView(view, R.id.txt_latest, "field 'txt_latest'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    // The id and the field names differ here: the emptyElement view becomes txtNoData.
    view = finder.findRequiredView(source, R.id.emptyElement, "field 'txtNoData'");
    target.txtNoData = finder.castView(view, R.id.emptyElement, "field 'txtNoData'");
    view = finder.findRequiredView(source, R.id.iv_gray, "field 'ivGray'");
    target.ivGray = finder.castView(view, R.id.iv_gray, "field 'ivGray'");
    view = finder.findRequiredView(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
    target.txtUpdateOpeningBalance = finder.castView(view, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
  }

  @Override public void reset(T target) {
    target.listVendor = null;
    target.progressBar = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtNoData = null;
    target.ivGray = null;
    target.txtUpdateOpeningBalance = null;
  }
}
