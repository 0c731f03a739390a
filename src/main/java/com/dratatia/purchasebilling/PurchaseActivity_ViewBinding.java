/*
 * Binds PurchaseActivity's vendor list, progress bar, sort labels, empty-state text, gray image
 * and opening-balance label. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches a given root. unbind nulls the seven fields and the
 * activity reference, and a second call throws.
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

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    // Field and id names differ here: listVendor comes from lst_vendor and txtNoData from
    // emptyElement, so a rename on either side must be matched on the other.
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
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first so that the null check above catches any repeat unbind.
    this.target = null;

    target.listVendor = null;
    target.progressBar = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtNoData = null;
    target.ivGray = null;
    target.txtUpdateOpeningBalance = null;
  }
}
