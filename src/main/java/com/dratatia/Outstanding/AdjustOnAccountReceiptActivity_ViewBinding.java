/*
 * Fills the four view fields of AdjustOnAccountReceiptActivity from its layout by id and empties
 * them again in unbind. The lookups are optional, so an id missing from the layout leaves that
 * field unset instead of stopping the bind.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AdjustOnAccountReceiptActivity_ViewBinding implements Unbinder {
  private AdjustOnAccountReceiptActivity target;

  public AdjustOnAccountReceiptActivity_ViewBinding(AdjustOnAccountReceiptActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdjustOnAccountReceiptActivity_ViewBinding(AdjustOnAccountReceiptActivity target,
      View source) {
    this.target = target;

    // The string names the field for messages from the lookup helper. The Button.class argument
    // casts the found view.
    target.btnGetReceipt = Utils.findOptionalViewAsType(source, R.id.btnGetReceipt, "field 'btnGetReceipt'", Button.class);
    target.spnCustomer = Utils.findOptionalViewAsType(source, R.id.spnCustomer, "field 'spnCustomer'", Spinner.class);
    target.llReceiptList = Utils.findOptionalViewAsType(source, R.id.llReceiptList, "field 'llReceiptList'", LinearLayout.class);
    target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
  }

  @Override
  public void unbind() {
    AdjustOnAccountReceiptActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here and does not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetReceipt = null;
    target.spnCustomer = null;
    target.llReceiptList = null;
    target.lst_receipt = null;
  }
}
