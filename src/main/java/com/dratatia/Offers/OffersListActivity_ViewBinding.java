/*
 * Fills the activity's eight view fields by looking up each id under a root view, and sets them
 * back to null on unbind. The constructor that takes only the activity uses the window's decor
 * view as the root, so the layout must already be attached when it runs.
 */
package com.dratatia.Offers;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class OffersListActivity_ViewBinding implements Unbinder
{
  private OffersListActivity target;

  public OffersListActivity_ViewBinding(OffersListActivity target) {
    // Using the decor view means the content the activity added to its drawer is searched as well.
    this(target, target.getWindow().getDecorView());
  }

  public OffersListActivity_ViewBinding(OffersListActivity target, View source) {
    this.target = target;

    // Optional lookup: a missing id leaves the field null instead of failing. The quoted field
    // name is used only to describe a type mismatch.
    target.lst_offers = Utils.findOptionalViewAsType(source, R.id.lst_offers, "field 'lst_offers'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_bonus = Utils.findOptionalViewAsType(source, R.id.rl_bonus, "field 'rl_bonus'", RelativeLayout.class);
    target.rl_flat = Utils.findOptionalViewAsType(source, R.id.rl_flat, "field 'rl_flat'", RelativeLayout.class);
    target.rl_custom = Utils.findOptionalViewAsType(source, R.id.rl_custom, "field 'rl_custom'", RelativeLayout.class);
    target.txt_bonus = Utils.findOptionalViewAsType(source, R.id.txt_bonus, "field 'txt_bonus'", TextView.class);
    target.txt_flat = Utils.findOptionalViewAsType(source, R.id.txt_flat, "field 'txt_flat'", TextView.class);
    target.txt_custom = Utils.findOptionalViewAsType(source, R.id.txt_custom, "field 'txt_custom'", TextView.class);
  }

  @Override
  public void unbind() {
    OffersListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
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
