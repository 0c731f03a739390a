/*
 * Binds the views of a CustomersFragment's layout to its fields and clears them again. inject
 * looks up each of seven ids in source through the finder and casts the view to the widget type of
 * the matching field. reset sets the same seven fields back to null, so the fragment stops holding
 * views it no longer shows.
 */
package com.dratatia.Customers;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class CustomersFragment$$ViewInjector<T extends CustomersFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up as a required view, and the field name is passed along as the label for
   * the finder's error if the layout lacks the id or the view has another type. Each pair of calls
   * sets only its own field, so their order does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lst_customers, "field 'lst_customers'");
    target.lst_customers = (ListView) finder.castView(view, R.id.lst_customers, "field 'lst_customers'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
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
   * This must clear exactly the fields that inject sets. A field added to inject and not here
   * keeps its view after reset.
   */
  @Override public void reset(T target) {
    target.lst_customers = null;
    target.progressBar = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtUpdateOpeningBalance = null;
  }
}
