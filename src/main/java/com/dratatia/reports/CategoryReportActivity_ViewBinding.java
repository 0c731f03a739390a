/*
 * Connects CategoryReportActivity's view fields to the views of a layout and later clears them.
 * The one-argument constructor takes the activity window's decor view as the source. The
 * two-argument constructor looks up each id and casts the view to the field's type, using a lookup
 * that allows the view to be missing. unbind nulls the activity reference and every field.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CategoryReportActivity_ViewBinding implements Unbinder {
  private CategoryReportActivity target;

  public CategoryReportActivity_ViewBinding(CategoryReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryReportActivity_ViewBinding(CategoryReportActivity target, View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryReportActivity target = this.target;
    // Because target is cleared below, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txt_invoice = null;
    target.txtTotal = null;
  }
}
