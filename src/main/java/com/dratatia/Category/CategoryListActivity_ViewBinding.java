/*
 * Looks up the ten views of CategoryListActivity, assigns them to its fields, and nulls them again
 * on unbind. The one-argument constructor searches the activity's window decor view, so the
 * content must already be attached to the window. The two-argument constructor searches any root
 * it is given.
 */
package com.dratatia.Category;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
  private CategoryListActivity target;

  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
    this.target = target;

    // Each lookup is optional: a view id missing from the layout leaves the field null instead of
    // failing. The quoted field name is used in the error if a found view has another type.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtMessage = Utils.findOptionalViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.button_yes = Utils.findOptionalViewAsType(source, R.id.button_yes, "field 'button_yes'", Button.class);
    target.button_no = Utils.findOptionalViewAsType(source, R.id.button_no, "field 'button_no'", Button.class);
    target.grid_view = Utils.findOptionalViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
    target.linearSort = Utils.findOptionalViewAsType(source, R.id.linearSort, "field 'linearSort'", LinearLayout.class);
    target.rl_latest = Utils.findOptionalViewAsType(source, R.id.rl_latest, "field 'rl_latest'", RelativeLayout.class);
    target.rl_name = Utils.findOptionalViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields of a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.txtMessage = null;
    target.button_yes = null;
    target.button_no = null;
    target.grid_view = null;
    target.linearSort = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
  }
}
