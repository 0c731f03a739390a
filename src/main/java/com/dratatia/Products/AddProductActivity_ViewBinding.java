/*
 * Looks up the add-product screen's spinners, text fields, buttons, labels, date button and
 * sub-category container by resource id, and stores each one in the matching field of an
 * AddProductActivity. unbind later sets those same fields back to null. Each lookup is optional,
 * so a layout that lacks an id leaves that field null instead of failing, and code that uses the
 * field must allow for that. One binding serves one activity: after unbind its target is gone and
 * a second unbind throws.
 */
package com.dratatia.Products;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; null afterwards marks the binding as cleared.
   */
  private AddProductActivity target;

  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // The activity form searches the whole window, so the activity's content view must already be
    // set when this runs, or every field comes back null.
    this(target, target.getWindow().getDecorView());
  }

  public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when a view exists under the id but is
    // not of the given class; the class argument drives that type check.
    target.sp_category = Utils.findOptionalViewAsType(source, R.id.addProduct_spnCategory, "field 'sp_category'", Spinner.class);
    target.sp_sub_category = Utils.findOptionalViewAsType(source, R.id.addProduct_spnSubCategory, "field 'sp_sub_category'", Spinner.class);
    target.edt_product_name = Utils.findOptionalViewAsType(source, R.id.edt_product_name, "field 'edt_product_name'", EditText.class);
    target.edt_product_price = Utils.findOptionalViewAsType(source, R.id.edt_product_price, "field 'edt_product_price'", EditText.class);
    // The form's submit button, id btn_submit_add_pro, is stored in the field btn_submit_add_cat.
    target.btn_submit_add_cat = Utils.findOptionalViewAsType(source, R.id.btn_submit_add_pro, "field 'btn_submit_add_cat'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_add_category = Utils.findOptionalViewAsType(source, R.id.txt_add_category, "field 'txt_add_category'", TextView.class);
    target.edtProCode = Utils.findOptionalViewAsType(source, R.id.edt_product_code, "field 'edtProCode'", EditText.class);
    target.relativeSubCategory = Utils.findOptionalViewAsType(source, R.id.relativeSubCategory, "field 'relativeSubCategory'", RelativeLayout.class);
    target.txt_lbl_sel_subcat = Utils.findOptionalViewAsType(source, R.id.txt_lbl_sel_subcat, "field 'txt_lbl_sel_subcat'", TextView.class);
    target.edt_purchase_price = Utils.findOptionalViewAsType(source, R.id.edt_purchase_price, "field 'edt_purchase_price'", EditText.class);
    target.edt_mrp = Utils.findOptionalViewAsType(source, R.id.edt_mrp, "field 'edt_mrp'", EditText.class);
    target.edt_retailer_price = Utils.findOptionalViewAsType(source, R.id.edt_retailer_price, "field 'edt_retailer_price'", EditText.class);
    target.edt_reorderdays = Utils.findOptionalViewAsType(source, R.id.edt_reorderdays, "field 'edt_reorderdays'", EditText.class);
    target.edt_stock_qty = Utils.findOptionalViewAsType(source, R.id.edt_stock_qty, "field 'edt_stock_qty'", EditText.class);
    target.et_stock_date = Utils.findOptionalViewAsType(source, R.id.et_stock_date, "field 'et_stock_date'", EditText.class);
    // The image button for the stock date is bound like the text fields and is likewise null when
    // the layout lacks it.
    target.ibStockDate = Utils.findOptionalViewAsType(source,R.id.ib_stock_date,"field 'ibStockDate'",ImageButton.class);
    target.txt_retailer_heading = Utils.findOptionalViewAsType(source, R.id.txt_retailer_heading, "field 'txt_retailer_heading'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProductActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding can never touch the activity again.
    this.target = null;

    // Nulling every view field drops the activity's references to its view tree.
    target.sp_category = null;
    target.sp_sub_category = null;
    target.edt_product_name = null;
    target.edt_product_price = null;
    target.btn_submit_add_cat = null;
    target.btn_reset = null;
    target.txt_add_category = null;
    target.edtProCode = null;
    target.relativeSubCategory = null;
    target.txt_lbl_sel_subcat = null;
    target.edt_purchase_price = null;
    target.edt_mrp = null;
    target.edt_retailer_price = null;
    target.edt_reorderdays = null;
    target.edt_stock_qty = null;
    target.et_stock_date = null;
    target.ibStockDate = null;
    target.txt_retailer_heading = null;
  }
}
