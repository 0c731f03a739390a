/*
 * Binds each annotated view field of AddCategoryActivity to its view by id, and clears them all
 * again on unbind. Each lookup is optional, so a missing id leaves the field null instead of
 * throwing, while a view of another type fails the cast. unbind may run only once: it drops the
 * target first, and any second call throws IllegalStateException.
 */
package com.dratatia.Category;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddCategoryActivity_ViewBinding implements Unbinder {
  private AddCategoryActivity target;

  public AddCategoryActivity_ViewBinding(AddCategoryActivity target) {
    // Searches from the window's decor view, so it must run after setContentView or every lookup
    // comes back empty.
    this(target, target.getWindow().getDecorView());
  }

  public AddCategoryActivity_ViewBinding(AddCategoryActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when a found view is not of the
    // requested class.
    target.edt_category_name = Utils.findOptionalViewAsType(source, R.id.edt_category_name, "field 'edt_category_name'", EditText.class);
    target.edt_category_point = Utils.findOptionalViewAsType(source, R.id.edt_category_point, "field 'edt_category_point'", EditText.class);
    target.edt_cgst = Utils.findOptionalViewAsType(source, R.id.edt_cgst, "field 'edt_cgst'", EditText.class);
    target.txt_per = Utils.findOptionalViewAsType(source, R.id.txt_per, "field 'txt_per'", TextView.class);
    target.edt_sgst = Utils.findOptionalViewAsType(source, R.id.edt_sgst, "field 'edt_sgst'", EditText.class);
    target.txt_per1 = Utils.findOptionalViewAsType(source, R.id.txt_per1, "field 'txt_per1'", TextView.class);
    target.edt_igst = Utils.findOptionalViewAsType(source, R.id.edt_igst, "field 'edt_igst'", EditText.class);
    target.txt_iper = Utils.findOptionalViewAsType(source, R.id.txt_iper, "field 'txt_iper'", TextView.class);
    target.txt_add_category = Utils.findOptionalViewAsType(source, R.id.txt_add_category, "field 'txt_add_category'", TextView.class);
    target.btn_submit_add_cat = Utils.findOptionalViewAsType(source, R.id.btn_submit_add_cat, "field 'btn_submit_add_cat'", Button.class);
    target.txt_sub_cat_cgst_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_cgst_lbl, "field 'txt_sub_cat_cgst_lbl'", TextView.class);
    target.txt_sub_cat_sgst_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_sgst_lbl, "field 'txt_sub_cat_sgst_lbl'", TextView.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_sub_cat_point_lbl = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat_point_lbl, "field 'txt_sub_cat_point_lbl'", TextView.class);
    target.txt_reorderdays_lbl = Utils.findOptionalViewAsType(source, R.id.txt_reorderdays_lbl, "field 'txt_reorderdays_lbl'", TextView.class);
    target.edt_reorderdays = Utils.findOptionalViewAsType(source, R.id.edt_reorderdays, "field 'edt_reorderdays'", EditText.class);
    target.spGoodsOrService = Utils.findOptionalViewAsType(source, R.id.spGoodsOrService, "field 'spGoodsOrService'", Spinner.class);
    target.llGoods = Utils.findOptionalViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    target.llService = Utils.findOptionalViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.edt_hsn_number = Utils.findOptionalViewAsType(source, R.id.edt_hsn_number, "field 'edt_hsn_number'", EditText.class);
    target.edt_unit_of_measure = Utils.findOptionalViewAsType(source, R.id.edt_unit_of_measure, "field 'edt_unit_of_measure'", EditText.class);
    target.edt_sac_number = Utils.findOptionalViewAsType(source, R.id.edt_sac_number, "field 'edt_sac_number'", EditText.class);
  }

  @Override
  public void unbind() {
    AddCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the views can be released; any later use of them in the
    // activity meets null.
    target.edt_category_name = null;
    target.edt_category_point = null;
    target.edt_cgst = null;
    target.txt_per = null;
    target.edt_sgst = null;
    target.txt_per1 = null;
    target.edt_igst = null;
    target.txt_iper = null;
    target.txt_add_category = null;
    target.btn_submit_add_cat = null;
    target.txt_sub_cat_cgst_lbl = null;
    target.txt_sub_cat_sgst_lbl = null;
    target.btn_reset = null;
    target.txt_sub_cat_point_lbl = null;
    target.txt_reorderdays_lbl = null;
    target.edt_reorderdays = null;
    target.spGoodsOrService = null;
    target.llGoods = null;
    target.llService = null;
    target.edt_hsn_number = null;
    target.edt_unit_of_measure = null;
    target.edt_sac_number = null;
  }
}
