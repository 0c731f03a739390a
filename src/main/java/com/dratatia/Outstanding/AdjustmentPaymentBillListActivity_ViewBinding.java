/*
 * Assigns each annotated view field of the activity by looking up its id in a source view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as the
 * source. Each lookup is optional, so a missing id leaves its field null rather than failing.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AdjustmentPaymentBillListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private AdjustmentPaymentBillListActivity target;

  public AdjustmentPaymentBillListActivity_ViewBinding(AdjustmentPaymentBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdjustmentPaymentBillListActivity_ViewBinding(AdjustmentPaymentBillListActivity target,
      View source) {
    this.target = target;

    // The string names the field for the error raised when the found view has a different type.
    target.scrollViewAddReceipt = Utils.findOptionalViewAsType(source, R.id.scrollViewAddReceipt, "field 'scrollViewAddReceipt'", ScrollView.class);
    target.llTotal = Utils.findOptionalViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.txtTotalPaidAmt = Utils.findOptionalViewAsType(source, R.id.txtTotalPaidAmt, "field 'txtTotalPaidAmt'", TextView.class);
    target.ll_bills = Utils.findOptionalViewAsType(source, R.id.ll_bills, "field 'll_bills'", LinearLayout.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.llReceiptAmt = Utils.findOptionalViewAsType(source, R.id.llReceiptAmt, "field 'llReceiptAmt'", LinearLayout.class);
    target.txtReceiptAmt = Utils.findOptionalViewAsType(source, R.id.txtReceiptAmt, "field 'txtReceiptAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    AdjustmentPaymentBillListActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewAddReceipt = null;
    target.llTotal = null;
    target.txtTotalPaidAmt = null;
    target.ll_bills = null;
    target.btn_reset = null;
    target.btn_submit = null;
    target.llReceiptAmt = null;
    target.txtReceiptAmt = null;
  }
}
