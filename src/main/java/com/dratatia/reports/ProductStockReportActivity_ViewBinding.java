/*
 * Assigns the seven view fields of ProductStockReportActivity by id, including the three header
 * labels that activity relabels, and unbind clears them again. findOptionalViewAsType leaves a
 * field null when its id is not found rather than throwing, so the activity's later calls on such
 * a field would fail there instead.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductStockReportActivity_ViewBinding implements Unbinder {
  private ProductStockReportActivity target;

  public ProductStockReportActivity_ViewBinding(ProductStockReportActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductStockReportActivity_ViewBinding(ProductStockReportActivity target, View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductStockReportActivity target = this.target;
    // A second unbind throws, since the first one nulls the target; dropping the reference first
    // means this binding no longer keeps the activity reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txt_invoice = null;
    target.txt_date = null;
    target.txt_amount = null;
    target.txtTotal = null;
  }
}
