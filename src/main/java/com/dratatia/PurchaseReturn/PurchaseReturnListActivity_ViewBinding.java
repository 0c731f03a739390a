/*
 * Fills the activity's bound view fields by resource id and sets them back to null on unbind. Each
 * lookup is optional, so an id that is missing from the layout leaves its field null instead of
 * throwing.
 */
package com.dratatia.PurchaseReturn;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseReturnListActivity_ViewBinding implements Unbinder {
  private PurchaseReturnListActivity target;

  public PurchaseReturnListActivity_ViewBinding(PurchaseReturnListActivity target) {
    // Uses the window's decor view as the root, so the views must already be attached to the
    // window when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseReturnListActivity_ViewBinding(PurchaseReturnListActivity target, View source) {
    this.target = target;

    target.listVendor = Utils.findOptionalViewAsType(source, R.id.lst_vendor, "field 'listVendor'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txtNoData = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'txtNoData'", TextView.class);
    target.txtUpdateOpeningBalance = Utils.findOptionalViewAsType(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseReturnListActivity target = this.target;
    // A second unbind throws. Clearing target first means the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listVendor = null;
    target.progressBar = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtNoData = null;
    target.txtUpdateOpeningBalance = null;
  }
}
