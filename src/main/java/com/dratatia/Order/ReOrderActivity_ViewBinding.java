/*
 * Binds the list and empty-text views of ReOrderActivity from its layout and clears them again on
 * unbind.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReOrderActivity_ViewBinding implements Unbinder {
  private ReOrderActivity target;

  public ReOrderActivity_ViewBinding(ReOrderActivity target) {
    // Uses the activity window's decor view as the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  public ReOrderActivity_ViewBinding(ReOrderActivity target, View source) {
    this.target = target;

    // The optional lookup leaves the field null instead of failing when the layout lacks this id.
    target.lst_product = Utils.findOptionalViewAsType(source, R.id.lst_product, "field 'lst_product'", ListView.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
  }

  @Override
  public void unbind() {
    ReOrderActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_product = null;
    target.emptyElement = null;
  }
}
