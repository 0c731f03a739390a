/*
 * Fills the three view fields of a CategoryListAdapter.ViewHolder from a row view and nulls them
 * on unbind; each lookup is optional, so a missing id leaves its field null.
 */
package com.dratatia.Category;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.ViewHolder target;

  public CategoryListAdapter$ViewHolder_ViewBinding(CategoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_category_name = Utils.findOptionalViewAsType(source, R.id.txt_category_name, "field 'txt_category_name'", TextView.class);
    target.btn_menu_detail = Utils.findOptionalViewAsType(source, R.id.btn_menu_detail, "field 'btn_menu_detail'", ImageButton.class);
    target.relative_main = Utils.findOptionalViewAsType(source, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListAdapter.ViewHolder target = this.target;
    // unbind can run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_category_name = null;
    target.btn_menu_detail = null;
    target.relative_main = null;
  }
}
