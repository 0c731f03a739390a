/*
 * Connects the views of AddSubCategoryActivity to its fields by resource id and releases them
 * again. The one-argument constructor looks views up under the activity window's decor view, and
 * the two-argument one accepts any root view. Each lookup is optional, so an id missing from the
 * layout leaves that field null instead of failing. unbind clears the stored target first and then
 * nulls every field, so a second call throws.
 */
package com.dratatia.Category.SubCategory;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddSubCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AddSubCategoryActivity target;

  public AddSubCategoryActivity_ViewBinding(AddSubCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubCategoryActivity_ViewBinding(AddSubCategoryActivity target, View source) {
    this.target = target;

    // The lookup checks the view's type, so a view of another class under this id fails with the
    // field description in the message.
    target.edt_category_name = Utils.findOptionalViewAsType(source, R.id.edt_category_name, "field 'edt_category_name'", EditText.class);
    target.edt_category_point = Utils.findOptionalViewAsType(source, R.id.edt_category_point, "field 'edt_category_point'", EditText.class);
    target.btn_submit_add_cat = Utils.findOptionalViewAsType(source, R.id.btn_submit_add_cat, "field 'btn_submit_add_cat'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_add_category = Utils.findOptionalViewAsType(source, R.id.txt_add_category, "field 'txt_add_category'", TextView.class);
    target.txt_sub_cat_name_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_name_lbl, "field 'txt_sub_cat_name_lbl'", TextView.class);
    target.txt_sub_cat_point_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_point_lbl, "field 'txt_sub_cat_point_lbl'", TextView.class);
    target.llCGST = Utils.findOptionalViewAsType(source, R.id.llCGST, "field 'llCGST'", LinearLayout.class);
    target.txt_sub_cat_cgst_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_cgst_lbl, "field 'txt_sub_cat_cgst_lbl'", TextView.class);
    target.llSGST = Utils.findOptionalViewAsType(source, R.id.llSGST, "field 'llSGST'", LinearLayout.class);
    target.txt_sub_cat_sgst_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_sgst_lbl, "field 'txt_sub_cat_sgst_lbl'", TextView.class);
    target.llIGST = Utils.findOptionalViewAsType(source, R.id.llIGST, "field 'llIGST'", LinearLayout.class);
    target.txt_sub_cat_igst_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_igst_lbl, "field 'txt_sub_cat_igst_lbl'", TextView.class);
    target.edt_reorderdays = Utils.findOptionalViewAsType(source, R.id.edt_reorderdays, "field 'edt_reorderdays'", EditText.class);
    target.llGoodsOrService = Utils.findOptionalViewAsType(source, R.id.llGoodsOrService, "field 'llGoodsOrService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddSubCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not use these views until it is bound again.
    target.edt_category_name = null;
    target.edt_category_point = null;
    target.btn_submit_add_cat = null;
    target.btn_reset = null;
    target.txt_add_category = null;
    target.txt_sub_cat_name_lbl = null;
    target.txt_sub_cat_point_lbl = null;
    target.llCGST = null;
    target.txt_sub_cat_cgst_lbl = null;
    target.llSGST = null;
    target.txt_sub_cat_sgst_lbl = null;
    target.llIGST = null;
    target.txt_sub_cat_igst_lbl = null;
    target.edt_reorderdays = null;
    target.llGoodsOrService = null;
  }
}
