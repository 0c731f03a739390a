/*
 * Binds the activity's nine view fields by resource id from a root view and clears them again on
 * unbind. Each lookup is optional, so a view missing from the layout leaves its field null instead
 * of failing.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectItemsActivity_ViewBinding implements Unbinder {
  private SelectItemsActivity target;

  /**
   * Uses the window's decor view as the root, which holds the content view set in onCreate.
   */
  public SelectItemsActivity_ViewBinding(SelectItemsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectItemsActivity_ViewBinding(SelectItemsActivity target, View source) {
    this.target = target;

    target.sp_category = Utils.findOptionalViewAsType(source, R.id.sp_category, "field 'sp_category'", Spinner.class);
    target.sp_sub_category = Utils.findOptionalViewAsType(source, R.id.sp_sub_category, "field 'sp_sub_category'", Spinner.class);
    target.sp_product = Utils.findOptionalViewAsType(source, R.id.sp_product, "field 'sp_product'", Spinner.class);
    target.edt_quantity = Utils.findOptionalViewAsType(source, R.id.edt_quantity, "field 'edt_quantity'", EditText.class);
    target.edt_price = Utils.findOptionalViewAsType(source, R.id.edt_price, "field 'edt_price'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.txt_sub_cat = Utils.findOptionalViewAsType(source, R.id.txt_sub_cat, "field 'txt_sub_cat'", TextView.class);
    target.ll_sub_cat = Utils.findOptionalViewAsType(source, R.id.ll_sub_cat, "field 'll_sub_cat'", LinearLayout.class);
    target.ll_product = Utils.findOptionalViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectItemsActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_category = null;
    target.sp_sub_category = null;
    target.sp_product = null;
    target.edt_quantity = null;
    target.edt_price = null;
    target.btn_submit = null;
    target.txt_sub_cat = null;
    target.ll_sub_cat = null;
    target.ll_product = null;
  }
}
