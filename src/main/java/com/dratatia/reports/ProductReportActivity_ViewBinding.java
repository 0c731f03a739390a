/*
 * Assigns the four view fields of ProductReportActivity by id, and unbind clears them again.
 * findOptionalViewAsType leaves a field null when its id is not found instead of throwing.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductReportActivity_ViewBinding implements Unbinder {
  private ProductReportActivity target;

  public ProductReportActivity_ViewBinding(ProductReportActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductReportActivity_ViewBinding(ProductReportActivity target, View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductReportActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped first so this binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txt_invoice = null;
  }
}
