/*
 * Connects LocationsListActivity to its views. The constructor finds the list, progress bar, sort
 * tabs, their labels and the add button by id in the given root view and assigns them to the
 * activity's fields. unbind sets those fields back to null. Every lookup is optional, so an id
 * absent from the layout leaves its field null rather than throwing.
 */
package com.dratatia.settings.Locations;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class LocationsListActivity_ViewBinding implements Unbinder {
  private LocationsListActivity target;

  public LocationsListActivity_ViewBinding(LocationsListActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be in its
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LocationsListActivity_ViewBinding(LocationsListActivity target, View source) {
    this.target = target;

    target.lst_locations = Utils.findOptionalViewAsType(source, R.id.lst_locations, "field 'lst_locations'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_latest = Utils.findOptionalViewAsType(source, R.id.rl_latest, "field 'rl_latest'", RelativeLayout.class);
    target.rl_name = Utils.findOptionalViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LocationsListActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_locations = null;
    target.progressBar = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.img_add = null;
  }
}
