/*
 * Binds the grid and progress bar of SubCategoryListActivity by resource id, under the window's
 * decor view unless another root is given, and nulls them on unbind. Lookups are optional, so a
 * missing id leaves the field null; unbinding twice throws.
 */
package com.dratatia.Category.SubCategory;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SubCategoryListActivity_ViewBinding implements Unbinder {
  private SubCategoryListActivity target;

  public SubCategoryListActivity_ViewBinding(SubCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubCategoryListActivity_ViewBinding(SubCategoryListActivity target, View source) {
    this.target = target;

    target.grid_view = Utils.findOptionalViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubCategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_view = null;
    target.progressBar = null;
  }
}
