/*
 * Connects CustomerCategoryReportActivity's view fields to views looked up by id under a source
 * view. Each lookup goes through findOptionalViewAsType, so a view missing from the layout leaves
 * its field null instead of failing. unbind clears the fields again and may run only once.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerCategoryReportActivity_ViewBinding implements Unbinder {
  private CustomerCategoryReportActivity target;

  public CustomerCategoryReportActivity_ViewBinding(CustomerCategoryReportActivity target) {
    // With no source given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCategoryReportActivity_ViewBinding(CustomerCategoryReportActivity target,
      View source) {
    this.target = target;

    // Each field is cast to its declared widget type while it is bound.
    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerCategoryReportActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txt_invoice = null;
    target.txt_date = null;
    target.txtTotal = null;
  }
}
