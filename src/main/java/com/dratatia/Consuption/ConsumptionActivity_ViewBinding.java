/*
 * Assigns each ConsumptionActivity view field by resource id and clears those fields on unbind.
 * The one-argument constructor searches the activity's decor view. Each lookup uses ButterKnife's
 * optional finder, so an id missing from the layout leaves its field null instead of failing.
 */
package com.dratatia.Consuption;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ConsumptionActivity_ViewBinding implements Unbinder {
  private ConsumptionActivity target;

  public ConsumptionActivity_ViewBinding(ConsumptionActivity target) {
    // Searches the whole window, so the layout must already be attached; ConsumptionActivity meets
    // this by binding only after adding its content to the drawer.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumptionActivity_ViewBinding(ConsumptionActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in ButterKnife's type-mismatch error message.
    target.spnconsumptions = Utils.findOptionalViewAsType(source, R.id.consumption_spnconsumption, "field 'spnconsumptions'", Spinner.class);
    target.spnLocation = Utils.findOptionalViewAsType(source, R.id.consumption_spnLocation, "field 'spnLocation'", Spinner.class);
    target.lblSearchByLoc = Utils.findOptionalViewAsType(source, R.id.consumption_lblSearchByLoc, "field 'lblSearchByLoc'", TextView.class);
    target.relaSpnLoc = Utils.findOptionalViewAsType(source, R.id.consumption_relaSpnLoc, "field 'relaSpnLoc'", RelativeLayout.class);
    target.spnProduct = Utils.findOptionalViewAsType(source, R.id.consumption_spnProduct, "field 'spnProduct'", Spinner.class);
    target.edtQty = Utils.findOptionalViewAsType(source, R.id.consumption_edtQty, "field 'edtQty'", EditText.class);
    target.edtRemarks = Utils.findOptionalViewAsType(source, R.id.consumption_edtRemarks, "field 'edtRemarks'", EditText.class);
    target.edtOthers = Utils.findOptionalViewAsType(source, R.id.consumption_edtOther, "field 'edtOthers'", EditText.class);
    target.lblOther = Utils.findOptionalViewAsType(source, R.id.consumption_lblOther, "field 'lblOther'", TextView.class);
    target.consumption_btnAdd = Utils.findOptionalViewAsType(source, R.id.consumption_btnAdd, "field 'consumption_btnAdd'", Button.class);
    target.consumption_btnReset = Utils.findOptionalViewAsType(source, R.id.consumption_btnReset, "field 'consumption_btnReset'", Button.class);
  }

  @Override
  public void unbind() {
    ConsumptionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnconsumptions = null;
    target.spnLocation = null;
    target.lblSearchByLoc = null;
    target.relaSpnLoc = null;
    target.spnProduct = null;
    target.edtQty = null;
    target.edtRemarks = null;
    target.edtOthers = null;
    target.lblOther = null;
    target.consumption_btnAdd = null;
    target.consumption_btnReset = null;
  }
}
