/*
 * Binds the seven widgets a LocationsFragment uses from its inflated layout, and clears them
 * again. inject looks up each id through the ButterKnife finder and casts the view to the field's
 * widget type. findRequiredView fails when a view is absent. reset nulls the same fields so they
 * no longer point at the old view hierarchy.
 */
package com.dratatia.settings.Locations;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class LocationsFragment$$ViewInjector<T extends LocationsFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root passed to ButterKnife.inject. The field name given with each lookup makes a
   * missing or wrongly typed view raise an error that names the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lst_locations, "field 'lst_locations'");
    target.lst_locations = (ListView) finder.castView(view, R.id.lst_locations, "field 'lst_locations'");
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
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = (ImageButton) finder.castView(view, R.id.img_add, "field 'img_add'");
  }

  /**
   * This must clear exactly the fields that inject sets, so none of them keeps a destroyed view
   * alive.
   */
  @Override public void reset(T target) {
    target.lst_locations = null;
    target.progressBar = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.img_add = null;
  }
}
