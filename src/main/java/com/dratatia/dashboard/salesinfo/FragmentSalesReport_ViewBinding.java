/*
 * Connects the sales-report fragment's view fields to views found in its inflated layout and
 * disconnects them again. The constructor looks up each id in the source view and assigns the
 * typed result to the matching field. unbind then nulls those fields and its own reference to the
 * fragment, so it must follow construction and can run only once.
 */
package com.dratatia.dashboard.salesinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class FragmentSalesReport_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private FragmentSalesReport target;

  public FragmentSalesReport_ViewBinding(FragmentSalesReport target, View source) {
    this.target = target;

    // Optional lookup: an id missing from the layout leaves the field null instead of failing,
    // while a view of another class fails the type cast.
    target.txt_year = Utils.findOptionalViewAsType(source, R.id.txt_year, "field 'txt_year'", TextView.class);
    target.txt_month = Utils.findOptionalViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_week = Utils.findOptionalViewAsType(source, R.id.txt_week, "field 'txt_week'", TextView.class);
    target.img_prev = Utils.findOptionalViewAsType(source, R.id.img_prev, "field 'img_prev'", ImageView.class);
    target.img_next = Utils.findOptionalViewAsType(source, R.id.img_next, "field 'img_next'", ImageView.class);
    target.img_ratio = Utils.findOptionalViewAsType(source, R.id.img_ratio, "field 'img_ratio'", ImageView.class);
    target.txt_ratio = Utils.findOptionalViewAsType(source, R.id.txt_ratio, "field 'txt_ratio'", TextView.class);
    target.txt_month_text = Utils.findOptionalViewAsType(source, R.id.txt_month_text, "field 'txt_month_text'", TextView.class);
    target.txt_no_of_invoice_text = Utils.findOptionalViewAsType(source, R.id.txt_no_of_invoice_text, "field 'txt_no_of_invoice_text'", TextView.class);
    target.txt_value_text = Utils.findOptionalViewAsType(source, R.id.txt_value_text, "field 'txt_value_text'", TextView.class);
    target.lst_sales_data = Utils.findOptionalViewAsType(source, R.id.lst_sales_data, "field 'lst_sales_data'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentSalesReport target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the fragment is no longer reachable from this binding after
    // unbind.
    this.target = null;

    target.txt_year = null;
    target.txt_month = null;
    target.txt_week = null;
    target.img_prev = null;
    target.img_next = null;
    target.img_ratio = null;
    target.txt_ratio = null;
    target.txt_month_text = null;
    target.txt_no_of_invoice_text = null;
    target.txt_value_text = null;
    target.lst_sales_data = null;
  }
}
