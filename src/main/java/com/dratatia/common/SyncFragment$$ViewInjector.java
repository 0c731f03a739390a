/*
 * Binds the fragment's sync TextView from an inflated layout: inject looks up the required view by
 * id and casts it into the target's field, and reset clears the field again.
 */
package com.dratatia.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class SyncFragment$$ViewInjector<T extends SyncFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewSync, "field 'textViewSync'");
    target.textViewSync = (TextView) finder.castView(view, R.id.textViewSync, "field 'textViewSync'");
  }

  @Override public void reset(T target) {
    target.textViewSync = null;
  }
}
