/*
 * Connects the activity's annotated view fields to the views in its layout and releases them on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any root it is given.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerReportActivity_ViewBinding implements Unbinder {
  private CustomerReportActivity target;

  public CustomerReportActivity_ViewBinding(CustomerReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerReportActivity_ViewBinding(CustomerReportActivity target, View source) {
    this.target = target;

    // Each lookup is optional, so an id missing from the layout leaves the field null instead of
    // throwing; the quoted field name is used in the error if a view has the wrong type.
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
    CustomerReportActivity target = this.target;
    // Unbinding twice throws; the target is cleared first, and then every field is nulled so the
    // activity no longer holds its views.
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
