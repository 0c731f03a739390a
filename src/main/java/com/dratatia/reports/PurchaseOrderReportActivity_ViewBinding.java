/*
 * Fills the report screen's list, load-more button, message text and total text into
 * PurchaseOrderReportActivity, and clears them on unbind. The one-argument constructor searches
 * the activity's window decor view. Each lookup is optional, so an id missing from the layout
 * leaves its field null, and a second unbind throws IllegalStateException.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseOrderReportActivity_ViewBinding implements Unbinder {
  private PurchaseOrderReportActivity target;

  public PurchaseOrderReportActivity_ViewBinding(PurchaseOrderReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderReportActivity_ViewBinding(PurchaseOrderReportActivity target, View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseOrderReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txtTotal = null;
  }
}
