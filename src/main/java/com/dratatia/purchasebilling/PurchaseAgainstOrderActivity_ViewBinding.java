/*
 * Binds the vendor screen's seven annotated view fields by id from a root view, and clears them
 * all again when unbound.
 */
package com.dratatia.purchasebilling;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseAgainstOrderActivity_ViewBinding implements Unbinder {
  private PurchaseAgainstOrderActivity target;

  public PurchaseAgainstOrderActivity_ViewBinding(PurchaseAgainstOrderActivity target) {
    // Uses the window's decor view as the root, so the layout must already be attached to the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseAgainstOrderActivity_ViewBinding(PurchaseAgainstOrderActivity target,
      View source) {
    this.target = target;

    // A missing id leaves the field null instead of failing.
    target.listVendor = Utils.findOptionalViewAsType(source, R.id.lst_vendor, "field 'listVendor'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txtNoData = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'txtNoData'", TextView.class);
    target.ivGray = Utils.findOptionalViewAsType(source, R.id.iv_gray, "field 'ivGray'", ImageView.class);
    target.txtUpdateOpeningBalance = Utils.findOptionalViewAsType(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseAgainstOrderActivity target = this.target;
    // A second unbind throws because the first cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.listVendor = null;
    target.progressBar = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtNoData = null;
    target.ivGray = null;
    target.txtUpdateOpeningBalance = null;
  }
}
