/*
 * Sets the four view fields of AdjustOnAccountPaymentActivity from a root view and clears them in
 * unbind(). The lookups are optional, so an ID missing from the layout leaves its field null. The
 * activity uses its own ButterKnife.bind call to run this binding after setContentView.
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

public class AdjustOnAccountPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() call then throws IllegalStateException.
   */
  private AdjustOnAccountPaymentActivity target;

  public AdjustOnAccountPaymentActivity_ViewBinding(AdjustOnAccountPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The assignment order here differs from the activity's field order, and that has no effect.
   */
  public AdjustOnAccountPaymentActivity_ViewBinding(AdjustOnAccountPaymentActivity target,
      View source) {
    this.target = target;

    target.btnGetReceipt = Utils.findOptionalViewAsType(source, R.id.btnGetReceipt, "field 'btnGetReceipt'", Button.class);
    target.spnCustomer = Utils.findOptionalViewAsType(source, R.id.spnCustomer, "field 'spnCustomer'", Spinner.class);
    target.llReceiptList = Utils.findOptionalViewAsType(source, R.id.llReceiptList, "field 'llReceiptList'", LinearLayout.class);
    target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
  }

  @Override
  public void unbind() {
    AdjustOnAccountPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails before touching them.
    this.target = null;

    target.btnGetReceipt = null;
    target.spnCustomer = null;
    target.llReceiptList = null;
    target.lst_receipt = null;
  }
}
