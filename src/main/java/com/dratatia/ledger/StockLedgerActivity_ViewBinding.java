/*
 * Assigns the eight view fields of StockLedgerActivity from a view hierarchy and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the source, so
 * the layout must already be attached when it runs. Each lookup is optional: a missing ID leaves
 * its field null instead of failing.
 */
package com.dratatia.ledger;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class StockLedgerActivity_ViewBinding implements Unbinder {
  private StockLedgerActivity target;

  public StockLedgerActivity_ViewBinding(StockLedgerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockLedgerActivity_ViewBinding(StockLedgerActivity target, View source) {
    this.target = target;

    target.edtStartDate = Utils.findOptionalViewAsType(source, R.id.stockLedger_edtStartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findOptionalViewAsType(source, R.id.stockLedger_edtEndDate, "field 'edtEndDate'", EditText.class);
    target.btnSearch = Utils.findOptionalViewAsType(source, R.id.stockLedger_btnSearch, "field 'btnSearch'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.stockLedger_btnReset, "field 'btnReset'", Button.class);
    target.spnProduct = Utils.findOptionalViewAsType(source, R.id.stockLedger_spnProduct, "field 'spnProduct'", Spinner.class);
    target.spnLocation = Utils.findOptionalViewAsType(source, R.id.stockLedger_spnLocation, "field 'spnLocation'", Spinner.class);
    target.lblSearchByLoc = Utils.findOptionalViewAsType(source, R.id.stockLedger_lblSearchByLoc, "field 'lblSearchByLoc'", TextView.class);
    target.relaSpnLoc = Utils.findOptionalViewAsType(source, R.id.stockLedger_relaSpnLoc, "field 'relaSpnLoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StockLedgerActivity target = this.target;
    // A second unbind throws, because the first call clears target; nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtStartDate = null;
    target.edtEndDate = null;
    target.btnSearch = null;
    target.btnReset = null;
    target.spnProduct = null;
    target.spnLocation = null;
    target.lblSearchByLoc = null;
    target.relaSpnLoc = null;
  }
}
