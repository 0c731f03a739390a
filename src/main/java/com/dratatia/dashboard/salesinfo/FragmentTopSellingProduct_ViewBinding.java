/*
 * Looks up eleven views of the top-selling-product screen in an inflated layout and stores them in
 * the matching package-visible fields of a FragmentTopSellingProduct. It clears those fields again
 * on unbind. The constructor does every lookup at once, so it must receive a root view that
 * contains these ids. unbind is the only other method, and it succeeds once per binding.
 */
package com.dratatia.dashboard.salesinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class FragmentTopSellingProduct_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private FragmentTopSellingProduct target;

  public FragmentTopSellingProduct_ViewBinding(FragmentTopSellingProduct target, View source) {
    this.target = target;

    // Each lookup is optional, so an id missing from the layout leaves its field null rather than
    // failing. A view that is present but of another class throws instead.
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
    FragmentTopSellingProduct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call reaches the check above and throws.
    this.target = null;

    // Nulling every view reference means the fragment no longer holds its view hierarchy after
    // unbinding.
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
