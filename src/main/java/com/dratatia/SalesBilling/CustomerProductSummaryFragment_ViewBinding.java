/*
 * Binds the product summary fragment's list and empty-state label from the inflated view, and
 * nulls both on unbind, which may run only once per binding.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerProductSummaryFragment_ViewBinding implements Unbinder {
  private CustomerProductSummaryFragment target;

  public CustomerProductSummaryFragment_ViewBinding(CustomerProductSummaryFragment target,
      View source) {
    this.target = target;

    // An absent id yields a null field instead of an error.
    target.lst_product = Utils.findOptionalViewAsType(source, R.id.lst_product, "field 'lst_product'", ListView.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerProductSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.lst_product = null;
    target.emptyElement = null;
  }
}
