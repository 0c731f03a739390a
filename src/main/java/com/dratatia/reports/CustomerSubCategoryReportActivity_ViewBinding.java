/*
 * Connects the sub-category report's annotated view fields to the views in its layout and releases
 * them on unbind. The one-argument constructor searches the window's decor view, while the other
 * searches a given root.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerSubCategoryReportActivity_ViewBinding implements Unbinder {
  private CustomerSubCategoryReportActivity target;

  public CustomerSubCategoryReportActivity_ViewBinding(CustomerSubCategoryReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSubCategoryReportActivity_ViewBinding(CustomerSubCategoryReportActivity target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the layout; the quoted field
    // name appears in the error if a view has the wrong type.
    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerSubCategoryReportActivity target = this.target;
    // A second unbind throws; the target reference is dropped before each field is nulled, so the
    // activity stops holding its views.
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
