/*
 * Binds the name TextView and the menu ImageButton of one sub category row onto a ViewHolder by
 * resource id, and clears both again on unbind.
 */
package com.dratatia.Category.SubCategory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SubCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubCategoryListAdapter.ViewHolder target;

  public SubCategoryListAdapter$ViewHolder_ViewBinding(SubCategoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null instead of throwing when the layout lacks that id.
    target.txt_sub_category_name = Utils.findOptionalViewAsType(source, R.id.txt_sub_category_name, "field 'txt_sub_category_name'", TextView.class);
    target.btn_menu_detail = Utils.findOptionalViewAsType(source, R.id.btn_menu_detail, "field 'btn_menu_detail'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SubCategoryListAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_sub_category_name = null;
    target.btn_menu_detail = null;
  }
}
