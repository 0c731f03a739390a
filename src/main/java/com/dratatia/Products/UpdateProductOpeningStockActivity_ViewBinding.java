/*
 * Butter Knife binding that fills the activity's @BindView fields by finding each view by id and
 * type under the given root view. unbind() releases those references again. The one-argument
 * constructor uses the window's decor view as the root.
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

public class UpdateProductOpeningStockActivity_ViewBinding implements Unbinder {
  private UpdateProductOpeningStockActivity target;

  public UpdateProductOpeningStockActivity_ViewBinding(
      UpdateProductOpeningStockActivity target) {
    // Delegates to the two-argument constructor with the activity's decor view as the root, so
    // every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProductOpeningStockActivity_ViewBinding(
      UpdateProductOpeningStockActivity target, View source) {
    this.target = target;

    // Optional lookups give null for ids absent from the layout instead of throwing. The text
    // names the field in errors when the type does not match.
    target.sp_product = Utils.findOptionalViewAsType(source, R.id.sp_category, "field 'sp_product'", Spinner.class);
    target.sp_location = Utils.findOptionalViewAsType(source, R.id.updateStock_spnLocation,"field 'sp_location'", Spinner.class);
    target.btn_submit_add_cat = Utils.findOptionalViewAsType(source, R.id.btn_submit_add_pro,"field 'btn_submit_add_cat'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.edt_stock_qty = Utils.findOptionalViewAsType(source, R.id.edt_stock_qty, "field 'edt_stock_qty'", EditText.class);
    target.et_stock_date = Utils.findOptionalViewAsType(source, R.id.et_stock_date,"field 'et_stock_date'", EditText.class);
    target.ibStockDate = Utils.findOptionalViewAsType(source, R.id.ib_stock_date,"field 'ibStockDate'", ImageButton.class);
    target.lblSelectLocation = Utils.findOptionalViewAsType(source, R.id.updateStock_lblSelectLoc, "field 'lblSelectLocation'", TextView.class);
    target.relativeLayoutSelectLoc = Utils.findOptionalViewAsType(source, R.id.updateStock_relativeLocation, "field 'relativeLayoutSelectLoc'", RelativeLayout.class);


  }

  @Override
  public void unbind() {
    UpdateProductOpeningStockActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

   // Nulling each bound field drops the activity's references to its views.
   target.sp_product=null;
   target.sp_location=null;
   target.btn_submit_add_cat=null;
   target.btn_reset=null;
   target.edt_stock_qty=null;
   target.et_stock_date=null;
   target.ibStockDate=null;
   target.lblSelectLocation=null;
   target.relativeLayoutSelectLoc=null;
  }
}
