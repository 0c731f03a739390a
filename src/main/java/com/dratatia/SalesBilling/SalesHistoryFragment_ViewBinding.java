/*
 * Wires SalesHistoryFragment's four view fields to views found under a given source view, and
 * clears them again. Each id uses ButterKnife's optional lookup, so a missing view leaves its
 * field null instead of failing; unbind nulls the same fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SalesHistoryFragment_ViewBinding implements Unbinder {
  private SalesHistoryFragment target;

  public SalesHistoryFragment_ViewBinding(SalesHistoryFragment target, View source) {
    this.target = target;

    target.listView = Utils.findOptionalViewAsType(source, R.id.lst_cust_sell, "field 'listView'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'textViewMsg'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressBar = null;
    target.textViewMsg = null;
    target.txtTotal = null;
  }
}
