/*
 * Connects each stock TextView of ViewReportDataAdapter.ViewHolderProductStock to its id in a
 * product stock row, and disconnects them on unbind. The holder's constructor reaches this class
 * through ButterKnife.bind. The constructor then fills the name, code, quantity and value fields
 * from the row view. The adapter's getView for code 8 writes into those fields for every row.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ViewReportDataAdapter$ViewHolderProductStock_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a non-null value means the bindings are still in place.
   */
  private ViewReportDataAdapter.ViewHolderProductStock target;

  public ViewReportDataAdapter$ViewHolderProductStock_ViewBinding(ViewReportDataAdapter.ViewHolderProductStock target,
      View source) {
    this.target = target;

    // A missing id gives a null field here instead of an exception, because the optional lookup is
    // used. Each found view is cast to TextView, and the quoted field name is used only in the
    // message for a failed cast.
    target.txtProdName = Utils.findOptionalViewAsType(source, R.id.txtProdName, "field 'txtProdName'", TextView.class);
    target.txtOpeningStockQty = Utils.findOptionalViewAsType(source, R.id.txtOpeningStockQty, "field 'txtOpeningStockQty'", TextView.class);
    target.txtTotalSaleQty = Utils.findOptionalViewAsType(source, R.id.txtTotalSaleQty, "field 'txtTotalSaleQty'", TextView.class);
    target.txtTotalPurchaseQty = Utils.findOptionalViewAsType(source, R.id.txtTotalPurchaseQty, "field 'txtTotalPurchaseQty'", TextView.class);
    target.txtTotalConsumptionQty = Utils.findOptionalViewAsType(source, R.id.txtTotalConsumptionQty, "field 'txtTotalConsumptionQty'", TextView.class);
    target.txtClosingStockQty = Utils.findOptionalViewAsType(source, R.id.txtClosingStockQty, "field 'txtClosingStockQty'", TextView.class);
    target.txtProdCode = Utils.findOptionalViewAsType(source, R.id.txtProdCode, "field 'txtProdCode'", TextView.class);
    target.txtOpeningStockValue = Utils.findOptionalViewAsType(source, R.id.txtOpeningStockValue, "field 'txtOpeningStockValue'", TextView.class);
    target.txtTotalSaleValue = Utils.findOptionalViewAsType(source, R.id.txtTotalSaleValue, "field 'txtTotalSaleValue'", TextView.class);
    target.txtTotalPurchaseValue = Utils.findOptionalViewAsType(source, R.id.txtTotalPurchaseValue, "field 'txtTotalPurchaseValue'", TextView.class);
    target.txtTotalConsumptionValue = Utils.findOptionalViewAsType(source, R.id.txtTotalConsumptionValue, "field 'txtTotalConsumptionValue'", TextView.class);
    target.txtClosingStockValue = Utils.findOptionalViewAsType(source, R.id.txtClosingStockValue, "field 'txtClosingStockValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewReportDataAdapter.ViewHolderProductStock target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.txtProdName = null;
    target.txtOpeningStockQty = null;
    target.txtTotalSaleQty = null;
    target.txtTotalPurchaseQty = null;
    target.txtTotalConsumptionQty = null;
    target.txtClosingStockQty = null;
    target.txtProdCode = null;
    target.txtOpeningStockValue = null;
    target.txtTotalSaleValue = null;
    target.txtTotalPurchaseValue = null;
    target.txtTotalConsumptionValue = null;
    target.txtClosingStockValue = null;
  }
}
