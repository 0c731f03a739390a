/*
 * Binds the ViewPager and TabLayout of CustomerInvoicesActivity by id from a source view, which is
 * the window's decor view when none is given. Both lookups are optional, so a missing id leaves
 * that field null; unbind() clears the two fields and throws if it is called again.
 */
package com.dratatia.Customers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;
import com.google.android.material.tabs.TabLayout;

public class CustomerInvoicesActivity_ViewBinding implements Unbinder {
  private CustomerInvoicesActivity target;

  public CustomerInvoicesActivity_ViewBinding(CustomerInvoicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerInvoicesActivity_ViewBinding(CustomerInvoicesActivity target, View source) {
    this.target = target;

    target.targetViewPager = Utils.findOptionalViewAsType(source, R.id.pager_target, "field 'targetViewPager'", ViewPager.class);
    target.tabs_target = Utils.findOptionalViewAsType(source, R.id.tabs_target, "field 'tabs_target'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CustomerInvoicesActivity target = this.target;
    // The reference is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetViewPager = null;
    target.tabs_target = null;
  }
}
