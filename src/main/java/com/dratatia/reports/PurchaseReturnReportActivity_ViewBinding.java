/*
 * Sets the fields of PurchaseReturnReportActivity marked with BindView from a source view, and
 * clears them on unbind.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseReturnReportActivity_ViewBinding implements Unbinder {
  private PurchaseReturnReportActivity target;

  public PurchaseReturnReportActivity_ViewBinding(PurchaseReturnReportActivity target) {
    // Searches the activity's full decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseReturnReportActivity_ViewBinding(PurchaseReturnReportActivity target,
      View source) {
    this.target = target;

    // Each lookup is optional, so an absent id leaves the field null.
    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseReturnReportActivity target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target and every bound field releases the activity's views.
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txtTotal = null;
  }
}
