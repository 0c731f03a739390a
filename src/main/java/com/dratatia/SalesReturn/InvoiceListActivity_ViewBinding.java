/*
 * Looks up the four view fields of InvoiceListActivity by id in a root view and clears them again
 * in unbind. ButterKnife.bind(activity) finds this class by its name and uses the one-argument
 * constructor, which searches the window's decor view.
 */
package com.dratatia.SalesReturn;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of failing when its id is absent from the
    // layout.
    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.textViewMsg = null;
    target.progressBar = null;
    target.txtTotal = null;
  }
}
