/*
 * Binds the ten view fields of a CategoryFragment to views looked up by resource id, and clears
 * them again. inject finds each id in the source through the ButterKnife Finder and casts the
 * result to the field's declared type. The quoted field name is passed along so the Finder can
 * name the field if the lookup or cast fails. reset sets the same ten fields back to null.
 * ButterKnife.inject(this, rootView) in CategoryFragment.onCreateView leads here, with the
 * inflated root view as the source.
 */
package com.dratatia.Category;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

/**
 * The bound type T only needs to be CategoryFragment or a subclass, because every assignment
 * targets fields declared there.
 */
public class CategoryFragment$$ViewInjector<T extends com.dratatia.Category.CategoryFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up as required, so the source view must contain all ten ids. Fields are
   * assigned in declaration order.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    ((T) target).progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    ((T) target).txtMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'"), R.id.txtMessage, "field 'txtMessage'");
    ((T) target).button_yes = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button_yes, "field 'button_yes'"), R.id.button_yes, "field 'button_yes'");
    ((T) target).button_no = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button_no, "field 'button_no'"), R.id.button_no, "field 'button_no'");
    ((T) target).grid_view = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'"), R.id.grid_view, "field 'grid_view'");
    ((T) target).linearSort = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearSort, "field 'linearSort'"), R.id.linearSort, "field 'linearSort'");
    ((T) target).rl_latest = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_latest, "field 'rl_latest'"), R.id.rl_latest, "field 'rl_latest'");
    ((T) target).rl_name = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'"), R.id.rl_name, "field 'rl_name'");
    ((T) target).txt_latest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'"), R.id.txt_latest, "field 'txt_latest'");
    ((T) target).txt_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
  }

  /**
   * Nulls exactly the fields that inject sets, so the fragment stops holding references to views
   * it no longer shows.
   */
  @Override public void reset(T target) {
    ((T) target).progressBar = null;
    ((T) target).txtMessage = null;
    ((T) target).button_yes = null;
    ((T) target).button_no = null;
    ((T) target).grid_view = null;
    ((T) target).linearSort = null;
    ((T) target).rl_latest = null;
    ((T) target).rl_name = null;
    ((T) target).txt_latest = null;
    ((T) target).txt_name = null;
  }
}
