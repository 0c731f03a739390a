/*
 * Connects the name, date, price and quantity TextViews of ViewReportDataAdapter.ViewHolder to a
 * row inflated for report codes 1 to 3, and clears them once on unbind.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ViewReportDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewReportDataAdapter.ViewHolder target;

  public ViewReportDataAdapter$ViewHolder_ViewBinding(ViewReportDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // The optional lookup leaves a field null when the row lacks that id; a found view that is not
    // a TextView fails with the quoted field name.
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_price = Utils.findOptionalViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_qty = Utils.findOptionalViewAsType(source, R.id.txt_qty, "field 'txt_qty'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewReportDataAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_date = null;
    target.txt_price = null;
    target.txt_qty = null;
  }
}
