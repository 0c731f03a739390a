/*
 * Binds ten view fields of ManageSellFragment to views found by id in an inflated layout, and
 * clears them again. inject looks up each id in the source view and assigns the cast result to the
 * matching field; reset nulls all ten.
 */
package com.dratatia.SalesBilling;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class ManageSellFragment$$ViewInjector<T extends com.dratatia.SalesBilling.ManageSellFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing any of these ids makes findRequiredView
        // fail, and the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.lst_customers, "field 'lst_customers'");
        target.lst_customers = finder.castView(view, R.id.lst_customers, "field 'lst_customers'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        // castView casts to the field's declared type, so the views at iv_gray, rl_sort,
        // layoutColor, rl_latest and rl_name must be compatible with ImageView, RelativeLayout or
        // LinearLayout as the fragment declares them.
        view = finder.findRequiredView(source, R.id.iv_gray, "field 'iv_gray'");
        target.iv_gray = finder.castView(view, R.id.iv_gray, "field 'iv_gray'");
        view = finder.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
        target.rl_sort = finder.castView(view, R.id.rl_sort, "field 'rl_sort'");
        view = finder.findRequiredView(source, R.id.layoutColor, "field 'layoutColor'");
        target.layoutColor = finder.castView(view, R.id.layoutColor, "field 'layoutColor'");
        view = finder.findRequiredView(source, R.id.rl_latest, "field 'rl_latest'");
        target.rl_latest = finder.castView(view, R.id.rl_latest, "field 'rl_latest'");
        view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
        target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
        view = finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'");
        target.txt_latest = finder.castView(view, R.id.txt_latest, "field 'txt_latest'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        view = finder.findRequiredView(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
        target.txtUpdateOpeningBalance = finder.castView(view, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
    }

    /**
     * Clears every field that inject set, dropping the fragment's references to the old view tree.
     */
    @Override public void reset(T target) {
        target.lst_customers = null;
        target.progressBar = null;
        target.iv_gray = null;
        target.rl_sort = null;
        target.layoutColor = null;
        target.rl_latest = null;
        target.rl_name = null;
        target.txt_latest = null;
        target.txt_name = null;
        target.txtUpdateOpeningBalance = null;
    }
}
