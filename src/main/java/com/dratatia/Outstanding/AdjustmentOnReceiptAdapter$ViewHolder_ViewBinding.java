/*
 * Fills the six view fields of one AdjustmentOnReceiptAdapter.ViewHolder from an inflated row
 * view, and clears them in unbind. Each field is looked up by its id with an optional, typed
 * lookup. A view missing from the row leaves its field unset.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AdjustmentOnReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdjustmentOnReceiptAdapter.ViewHolder target;

  /**
   * source is the row view given to ViewHolder, so each lookup searches only that row.
   */
  public AdjustmentOnReceiptAdapter$ViewHolder_ViewBinding(AdjustmentOnReceiptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
    target.txt_date_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_date_of_receipt, "field 'txt_date_of_receipt'", TextView.class);
    target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_mode_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_mode_of_receipt, "field 'txt_mode_of_receipt'", TextView.class);
    target.txt_created_date_time = Utils.findOptionalViewAsType(source, R.id.txt_created_date_time, "field 'txt_created_date_time'", TextView.class);
    // The Adjust button gets its click listener in getView on every bind, not here.
    target.btnAdjust = Utils.findOptionalViewAsType(source, R.id.btnAdjust, "field 'btnAdjust'", Button.class);
  }

  @Override
  public void unbind() {
    AdjustmentOnReceiptAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_customer_name = null;
    target.txt_date_of_receipt = null;
    target.txt_amount = null;
    target.txt_mode_of_receipt = null;
    target.txt_created_date_time = null;
    target.btnAdjust = null;
  }
}
