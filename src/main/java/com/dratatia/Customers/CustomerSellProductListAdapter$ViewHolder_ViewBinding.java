/*
 * Wires the nine TextView fields of a CustomerSellProductListAdapter row holder to views found by
 * id inside one row view, and later releases them. The constructor looks up each id under source
 * with findOptionalViewAsType, so an id missing from the row layout leaves its field null rather
 * than failing. unbind() may run once only, because a second call finds target already null and
 * throws.
 */
package com.dratatia.Customers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerSellProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and cleared by unbind(). Its null state is what marks the
   * bindings as released.
   */
  private CustomerSellProductListAdapter.ViewHolder target;

  @UiThread
  public CustomerSellProductListAdapter$ViewHolder_ViewBinding(
      CustomerSellProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The search covers only the source row. The quoted text names the field in the error raised
    // if the view found there is not a TextView.
    target.txt_category_val = Utils.findOptionalViewAsType(source, R.id.txt_category_val, "field 'txt_category_val'", TextView.class);
    target.txt_quantity_val = Utils.findOptionalViewAsType(source, R.id.txt_quantity_val, "field 'txt_quantity_val'", TextView.class);
    target.txt_rate_val = Utils.findOptionalViewAsType(source, R.id.txt_rate_val, "field 'txt_rate_val'", TextView.class);
    target.txt_total_val = Utils.findOptionalViewAsType(source, R.id.txt_total_val, "field 'txt_total_val'", TextView.class);
    target.txt_discount_val = Utils.findOptionalViewAsType(source, R.id.txt_discount_val, "field 'txt_discount_val'", TextView.class);
    target.txt_cgst_amt_val = Utils.findOptionalViewAsType(source, R.id.txt_cgst_amt_val, "field 'txt_cgst_amt_val'", TextView.class);
    target.txt_sgst_amt_val = Utils.findOptionalViewAsType(source, R.id.txt_sgst_amt_val, "field 'txt_sgst_amt_val'", TextView.class);
    target.txt_total_amt_val = Utils.findOptionalViewAsType(source, R.id.txt_total_amt_val, "field 'txt_total_amt_val'", TextView.class);
    target.txt_points_val = Utils.findOptionalViewAsType(source, R.id.txt_points_val, "field 'txt_points_val'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSellProductListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() call throw instead of repeating
    // the work.
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.txt_category_val = null;
    target.txt_quantity_val = null;
    target.txt_rate_val = null;
    target.txt_total_val = null;
    target.txt_discount_val = null;
    target.txt_cgst_amt_val = null;
    target.txt_sgst_amt_val = null;
    target.txt_total_amt_val = null;
    target.txt_points_val = null;
  }
}
