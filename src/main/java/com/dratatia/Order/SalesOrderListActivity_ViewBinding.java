package com.dratatia.Order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Binds the order list and its empty view; PurchaseOrderListActivity is bound by it too.
 */
public class SalesOrderListActivity_ViewBinding implements Unbinder {
  private SalesOrderListActivity target;

  public SalesOrderListActivity_ViewBinding(SalesOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesOrderListActivity_ViewBinding(SalesOrderListActivity target, View source) {
    this.target = target;

    target.lst_order = Utils.findOptionalViewAsType(source, R.id.lst_order, "field 'lst_order'", ListView.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_order = null;
    target.emptyElement = null;
  }
}
