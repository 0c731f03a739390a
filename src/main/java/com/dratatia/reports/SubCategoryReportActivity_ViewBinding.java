/*
 * Finds the sub-category report's list, load-more button, message, header and total views under a
 * root view and stores them in its fields; unbind nulls them.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SubCategoryReportActivity_ViewBinding implements Unbinder {
  private SubCategoryReportActivity target;

  public SubCategoryReportActivity_ViewBinding(SubCategoryReportActivity target) {
    // The decor view is the root, so the activity must have set its content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubCategoryReportActivity_ViewBinding(SubCategoryReportActivity target, View source) {
    this.target = target;

    // Optional lookups assign null rather than throwing when the layout has no such view.
    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryReportActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txt_invoice = null;
    target.txtTotal = null;
  }
}
