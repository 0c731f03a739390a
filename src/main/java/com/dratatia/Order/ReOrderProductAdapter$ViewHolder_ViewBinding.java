/*
 * Fills the five TextView fields of a ReOrderProductAdapter row holder from a row view, and clears
 * them again. The constructor looks up each id under the row's root view and leaves a field null
 * when its id is missing. unbind nulls the same fields and may be called only once, because it
 * clears its own target first.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReOrderProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReOrderProductAdapter.ViewHolder target;

  public ReOrderProductAdapter$ViewHolder_ViewBinding(ReOrderProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtPname = Utils.findOptionalViewAsType(source, R.id.txtPname, "field 'txtPname'", TextView.class);
    target.txtQty = Utils.findOptionalViewAsType(source, R.id.txtQty, "field 'txtQty'", TextView.class);
    target.txt_avail_qty = Utils.findOptionalViewAsType(source, R.id.txt_avail_qty, "field 'txt_avail_qty'", TextView.class);
    target.txtNoOfDays = Utils.findOptionalViewAsType(source, R.id.txtNoOfDays, "field 'txtNoOfDays'", TextView.class);
    target.txtReorder = Utils.findOptionalViewAsType(source, R.id.txtReorder, "field 'txtReorder'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing the target first makes a repeated unbind throw instead of running again.
    ReOrderProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPname = null;
    target.txtQty = null;
    target.txt_avail_qty = null;
    target.txtNoOfDays = null;
    target.txtReorder = null;
  }
}
