/*
 * Connects a ViewHolder's three TextView fields to views inside a row. The constructor looks each
 * one up by id in the source view, and unbind clears them so the holder stops referencing that
 * row.
 */
package com.dratatia.dashboard.salesinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class DashboardCustAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardCustAdapter.ViewHolder target;

  public DashboardCustAdapter$ViewHolder_ViewBinding(DashboardCustAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave the field null rather than throwing when the row layout lacks that
    // id.
    target.txt_month = Utils.findOptionalViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_no_of_invoice = Utils.findOptionalViewAsType(source, R.id.txt_no_of_invoice, "field 'txt_no_of_invoice'", TextView.class);
    target.txt_value = Utils.findOptionalViewAsType(source, R.id.txt_value, "field 'txt_value'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardCustAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_month = null;
    target.txt_no_of_invoice = null;
    target.txt_value = null;
  }
}
