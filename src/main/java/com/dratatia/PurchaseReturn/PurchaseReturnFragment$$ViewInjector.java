/*
 * Binds the six view fields of PurchaseReturnFragment to views found by id in an inflated layout,
 * and clears them again. The fragment's onCreateView calls ButterKnife.inject, which calls inject
 * here. reset sets each bound field back to null.
 */
package com.dratatia.PurchaseReturn;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class PurchaseReturnFragment$$ViewInjector<T extends com.dratatia.PurchaseReturn.PurchaseReturnFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so findRequiredView fails when the layout lacks the id. The
        // quoted text names the field in that error. castView then casts the found view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.lst_vendor, "field 'listVendor'");
        target.listVendor = finder.castView(view, R.id.lst_vendor, "field 'listVendor'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'");
        target.txt_latest = finder.castView(view, R.id.txt_latest, "field 'txt_latest'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        // The field name and the id differ here: txtNoData is bound to the view with id
        // emptyElement.
        view = finder.findRequiredView(source, R.id.emptyElement, "field 'txtNoData'");
        target.txtNoData = finder.castView(view, R.id.emptyElement, "field 'txtNoData'");
        view = finder.findRequiredView(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
        target.txtUpdateOpeningBalance = finder.castView(view, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
    }

    /**
     * Clears every field that inject set, dropping the fragment's references to the old view tree.
     */
    @Override public void reset(T target) {
        target.listVendor = null;
        target.progressBar = null;
        target.txt_latest = null;
        target.txt_name = null;
        target.txtNoData = null;
        target.txtUpdateOpeningBalance = null;
    }
}
