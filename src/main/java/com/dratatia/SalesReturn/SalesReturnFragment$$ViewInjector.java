/*
 * Binds ten widgets from an inflated layout onto the matching package-private fields of a
 * SalesReturnFragment, and clears those fields again. ButterKnife.inject calls inject once per
 * layout. For each field it looks up the view by resource id, then casts it to the field's
 * declared widget type. reset sets every field back to null so the target no longer holds the
 * views.
 */
package com.dratatia.SalesReturn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class SalesReturnFragment$$ViewInjector<T extends SalesReturnFragment> implements ButterKnife.Injector<T> {
    /**
     * The source here is the root view that SalesReturnFragment.onCreateView inflates and passes
     * to ButterKnife.inject. The finder resolves each id against that root.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView does not return null for a missing id; it fails and reports the quoted
      // field description. All ten lookups use it, so the layout must contain every one of these
      // ids.
      view = finder.findRequiredView(source, R.id.lst_customers, "field 'lst_customers'");
      // castView checks that the found view fits the field's widget type. The id and description
      // are passed again so that a failed cast names the field.
      target.lst_customers = (ListView) finder.castView(view, R.id.lst_customers, "field 'lst_customers'");
      view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
      target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
      view = finder.findRequiredView(source, R.id.iv_gray, "field 'iv_gray'");
      target.iv_gray = (ImageView) finder.castView(view, R.id.iv_gray, "field 'iv_gray'");
      view = finder.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
      target.rl_sort = (RelativeLayout) finder.castView(view, R.id.rl_sort, "field 'rl_sort'");
      view = finder.findRequiredView(source, R.id.layoutColor, "field 'layoutColor'");
      target.layoutColor = (LinearLayout) finder.castView(view, R.id.layoutColor, "field 'layoutColor'");
      view = finder.findRequiredView(source, R.id.rl_latest, "field 'rl_latest'");
      target.rl_latest = (RelativeLayout) finder.castView(view, R.id.rl_latest, "field 'rl_latest'");
      view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
      target.rl_name = (RelativeLayout) finder.castView(view, R.id.rl_name, "field 'rl_name'");
      view = finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'");
      target.txt_latest = (TextView) finder.castView(view, R.id.txt_latest, "field 'txt_latest'");
      view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
      target.txt_name = (TextView) finder.castView(view, R.id.txt_name, "field 'txt_name'");
      view = finder.findRequiredView(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
      target.txtUpdateOpeningBalance = (TextView) finder.castView(view, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'");
    }

    /**
     * Nulls the same ten fields that inject assigns, one for one.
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
