/*
 * Binds SalesOrderReportActivity's list, button, message and total views by id, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, so it only finds
 * views once the content view is set, which onCreate does before ButterKnife.bind. The lookups are
 * optional, so a missing id leaves its field null.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SalesOrderReportActivity_ViewBinding implements Unbinder {
  private SalesOrderReportActivity target;

  public SalesOrderReportActivity_ViewBinding(SalesOrderReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesOrderReportActivity_ViewBinding(SalesOrderReportActivity target, View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesOrderReportActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txtTotal = null;
  }
}
