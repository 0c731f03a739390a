/*
 * Fills the TextView fields of ViewReportDataAdapter.ViewHolderCustomerProduct from one inflated
 * row and later empties them again. ButterKnife.bind in the holder's constructor creates this
 * binding with the holder and the row view. The constructor then looks up each id in that row and
 * stores the match in the holder field of the same name. unbind reverses this once, and the
 * adapter's getView reads the filled fields whenever it fills a row for codes 5 to 7.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ViewReportDataAdapter$ViewHolderCustomerProduct_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, and that null is what marks the binding as
   * already cleared.
   */
  private ViewReportDataAdapter.ViewHolderCustomerProduct target;

  public ViewReportDataAdapter$ViewHolderCustomerProduct_ViewBinding(
      ViewReportDataAdapter.ViewHolderCustomerProduct target, View source) {
    this.target = target;

    // findOptionalViewAsType searches source for the id and casts the match to TextView. An id
    // that is absent from the row leaves the field null instead of throwing. The quoted field name
    // only appears in the error message if a found view is not a TextView.
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_cust_name = Utils.findOptionalViewAsType(source, R.id.txt_cust_name, "field 'txt_cust_name'", TextView.class);
    target.txt_prod_name = Utils.findOptionalViewAsType(source, R.id.txt_prod_name, "field 'txt_prod_name'", TextView.class);
    target.txt_prod_code = Utils.findOptionalViewAsType(source, R.id.txt_prod_code, "field 'txt_prod_code'", TextView.class);
    target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_quantity = Utils.findOptionalViewAsType(source, R.id.txt_quantity, "field 'txt_quantity'", TextView.class);
    target.txt_discount = Utils.findOptionalViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.txt_points = Utils.findOptionalViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
    // The heading views are bound like the values because getView hides them on the totals row and
    // relabels them per report code.
    target.txt_prod_heading = Utils.findOptionalViewAsType(source, R.id.txt_prod_heading, "field 'txt_prod_heading'", TextView.class);
    target.txt_prod_code_heading = Utils.findOptionalViewAsType(source, R.id.txt_prod_code_heading, "field 'txt_prod_code_heading'", TextView.class);
    target.txt_paid_amt = Utils.findOptionalViewAsType(source, R.id.txt_paid_amt, "field 'txt_paid_amt'", TextView.class);
    target.txt_date_heading = Utils.findOptionalViewAsType(source, R.id.txt_date_heading, "field 'txt_date_heading'", TextView.class);
    target.txt_cust_name_heading = Utils.findOptionalViewAsType(source, R.id.txt_cust_name_heading, "field 'txt_cust_name_heading'", TextView.class);
    target.txt_amt_heading = Utils.findOptionalViewAsType(source, R.id.txt_amt_heading, "field 'txt_amt_heading'", TextView.class);
    target.txt_disc_heading = Utils.findOptionalViewAsType(source, R.id.txt_disc_heading, "field 'txt_disc_heading'", TextView.class);
    target.txt_point_heading = Utils.findOptionalViewAsType(source, R.id.txt_point_heading, "field 'txt_point_heading'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewReportDataAdapter.ViewHolderCustomerProduct target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer refers to the row's views after unbind.
    target.txt_date = null;
    target.txt_cust_name = null;
    target.txt_prod_name = null;
    target.txt_prod_code = null;
    target.txt_amount = null;
    target.txt_quantity = null;
    target.txt_discount = null;
    target.txt_points = null;
    target.txt_prod_heading = null;
    target.txt_prod_code_heading = null;
    target.txt_paid_amt = null;
    target.txt_date_heading = null;
    target.txt_cust_name_heading = null;
    target.txt_amt_heading = null;
    target.txt_disc_heading = null;
    target.txt_point_heading = null;
  }
}
