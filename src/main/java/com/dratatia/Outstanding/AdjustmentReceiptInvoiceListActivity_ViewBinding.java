/*
 * Copies the eight views that AdjustmentReceiptInvoiceListActivity uses from a view hierarchy into
 * its fields, and clears them again on unbind. Each view is looked up by resource id and cast to
 * the field's type. The one-argument constructor searches the activity window's decor view, so the
 * content view must be set before it runs.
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

public class AdjustmentReceiptInvoiceListActivity_ViewBinding implements Unbinder {
  private AdjustmentReceiptInvoiceListActivity target;

  public AdjustmentReceiptInvoiceListActivity_ViewBinding(
      AdjustmentReceiptInvoiceListActivity target) {
    // The window's decor view is used as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AdjustmentReceiptInvoiceListActivity_ViewBinding(
      AdjustmentReceiptInvoiceListActivity target, View source) {
    this.target = target;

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
    AdjustmentReceiptInvoiceListActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views while the activity
    // object itself lives on.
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
