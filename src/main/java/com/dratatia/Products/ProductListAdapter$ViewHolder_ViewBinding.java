/*
 * Finds the text views, the edit and delete image buttons and the row container inside one
 * inflated list row, and stores them in a ProductListAdapter.ViewHolder. unbind sets them to null
 * again. Each lookup is optional, so a missing id leaves that holder field null.
 */
package com.dratatia.Products;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ViewHolder target;

  /**
   * Only the row form exists: source is the inflated row, which ViewHolder passes to
   * ButterKnife.bind together with itself.
   */
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_category_name = Utils.findOptionalViewAsType(source, R.id.txt_category_name, "field 'txt_category_name'", TextView.class);
    target.txt_category_point = Utils.findOptionalViewAsType(source, R.id.txt_category_point, "field 'txt_category_point'", TextView.class);
    target.txt_category_amount = Utils.findOptionalViewAsType(source, R.id.txt_category_amount, "field 'txt_category_amount'", TextView.class);
    target.txt_manage_categories = Utils.findOptionalViewAsType(source, R.id.txt_manage_categories, "field 'txt_manage_categories'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
    target.img_btn_del = Utils.findOptionalViewAsType(source, R.id.img_btn_del, "field 'img_btn_del'", ImageButton.class);
    // The row's container is typed as LinearLayout; the adapter hangs its whole-row click listener
    // on it.
    target.rlMain = Utils.findOptionalViewAsType(source, R.id.rlMain, "field 'rlMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields detaches the holder from the row's views.
    target.txt_category_name = null;
    target.txt_category_point = null;
    target.txt_category_amount = null;
    target.txt_manage_categories = null;
    target.img_btn_edit = null;
    target.img_btn_del = null;
    target.rlMain = null;
  }
}
