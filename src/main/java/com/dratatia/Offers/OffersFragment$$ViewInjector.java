/*
 * Binds the views of an OffersFragment's layout to its eight fields and clears them again. inject
 * looks up each id in source through the finder as a required view and casts it to the widget type
 * of the matching field. The field name is passed as the label for any lookup error. reset sets
 * all eight fields to null, so the fragment holds no views afterwards.
 */
package com.dratatia.Offers;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class OffersFragment$$ViewInjector<T extends OffersFragment> implements ButterKnife.Injector<T> {
  /**
   * OffersFragment uses the three RelativeLayouts as tappable tab rows and the three TextViews as
   * their labels.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lst_offers, "field 'lst_offers'");
    target.lst_offers = (ListView) finder.castView(view, R.id.lst_offers, "field 'lst_offers'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_bonus, "field 'rl_bonus'");
    target.rl_bonus = (RelativeLayout) finder.castView(view, R.id.rl_bonus, "field 'rl_bonus'");
    view = finder.findRequiredView(source, R.id.rl_flat, "field 'rl_flat'");
    target.rl_flat = (RelativeLayout) finder.castView(view, R.id.rl_flat, "field 'rl_flat'");
    view = finder.findRequiredView(source, R.id.rl_custom, "field 'rl_custom'");
    target.rl_custom = (RelativeLayout) finder.castView(view, R.id.rl_custom, "field 'rl_custom'");
    view = finder.findRequiredView(source, R.id.txt_bonus, "field 'txt_bonus'");
    target.txt_bonus = (TextView) finder.castView(view, R.id.txt_bonus, "field 'txt_bonus'");
    view = finder.findRequiredView(source, R.id.txt_flat, "field 'txt_flat'");
    target.txt_flat = (TextView) finder.castView(view, R.id.txt_flat, "field 'txt_flat'");
    view = finder.findRequiredView(source, R.id.txt_custom, "field 'txt_custom'");
    target.txt_custom = (TextView) finder.castView(view, R.id.txt_custom, "field 'txt_custom'");
  }

  /**
   * This lists the same eight fields that inject sets. A field added to inject must also be
   * cleared here, or it keeps its view after reset.
   */
  @Override public void reset(T target) {
    target.lst_offers = null;
    target.progressBar = null;
    target.rl_bonus = null;
    target.rl_flat = null;
    target.rl_custom = null;
    target.txt_bonus = null;
    target.txt_flat = null;
    target.txt_custom = null;
  }
}
