/*
 * Binds the views of the consumption layout to the public fields of a ConsumptionFragment and
 * routes their events to its methods. ButterKnife.inject calls inject once the fragment's view is
 * inflated. Each view is looked up with findRequiredView and then cast to its field's type. The
 * description string passed with each lookup names the field or method in the error raised when
 * the id is missing. The reset method later nulls the same fields.
 */
package com.dratatia.Consuption;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratatia.supershop.R;

public class ConsumptionFragment$$ViewInjector<T extends com.dratatia.Consuption.ConsumptionFragment> implements ButterKnife.Injector<T> {
  /**
   * The consumption spinner and the product spinner get item-selection listeners, and the add and
   * reset buttons get click listeners. The buttons are looked up only to attach listeners, so they
   * have no target field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consumption_spnconsumption, "field 'spnconsumptions' and method 'consumptionChange'");
    target.spnconsumptions = finder.castView(view, R.id.consumption_spnconsumption, "field 'spnconsumptions'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          // castParam turns the raw AdapterView into the Spinner that consumptionChange expects.
          // The selected position p2 is passed as its second argument.
          target.consumptionChange(
            finder.castParam(p0, "onItemSelected", 0, "consumptionChange", 0), p2);
        }
        // Clearing the selection does nothing, so the visibility of the "other" fields stays as it
        // was.
        @Override public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    view = finder.findRequiredView(source, R.id.consumption_spnLocation, "field 'spnLocation'");
    target.spnLocation = finder.castView(view, R.id.consumption_spnLocation, "field 'spnLocation'");
    view = finder.findRequiredView(source, R.id.consumption_lblSearchByLoc, "field 'lblSearchByLoc'");
    target.lblSearchByLoc = finder.castView(view, R.id.consumption_lblSearchByLoc, "field 'lblSearchByLoc'");
    view = finder.findRequiredView(source, R.id.consumption_relaSpnLoc, "field 'relaSpnLoc'");
    target.relaSpnLoc = finder.castView(view, R.id.consumption_relaSpnLoc, "field 'relaSpnLoc'");
    view = finder.findRequiredView(source, R.id.consumption_spnProduct, "field 'spnProduct' and method 'productChange'");
    target.spnProduct = finder.castView(view, R.id.consumption_spnProduct, "field 'spnProduct'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          target.productChange(
            finder.castParam(p0, "onItemSelected", 0, "productChange", 0), p2);
        }
        @Override public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    view = finder.findRequiredView(source, R.id.consumption_edtQty, "field 'edtQty'");
    target.edtQty = finder.castView(view, R.id.consumption_edtQty, "field 'edtQty'");
    view = finder.findRequiredView(source, R.id.consumption_edtRemarks, "field 'edtRemarks'");
    target.edtRemarks = finder.castView(view, R.id.consumption_edtRemarks, "field 'edtRemarks'");
    view = finder.findRequiredView(source, R.id.consumption_edtOther, "field 'edtOthers'");
    target.edtOthers = finder.castView(view, R.id.consumption_edtOther, "field 'edtOthers'");
    view = finder.findRequiredView(source, R.id.consumption_lblOther, "field 'lblOther'");
    target.lblOther = finder.castView(view, R.id.consumption_lblOther, "field 'lblOther'");
    view = finder.findRequiredView(source, R.id.consumption_btnAdd, "method 'addconsumption'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores rapid repeat taps. This keeps a double tap from saving
        // the same consumption twice.
        @Override public void doClick(View p0) {
          target.addconsumption();
        }
      });
    view = finder.findRequiredView(source, R.id.consumption_btnReset, "method 'reset'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reset();
        }
      });
  }

  /**
   * Only the fields bound in inject are nulled, so the fragment keeps no reference to a destroyed
   * view hierarchy. The listeners already attached stay on the views.
   */
  @Override public void reset(T target) {
    target.spnconsumptions = null;
    target.spnLocation = null;
    target.lblSearchByLoc = null;
    target.relaSpnLoc = null;
    target.spnProduct = null;
    target.edtQty = null;
    target.edtRemarks = null;
    target.edtOthers = null;
    target.lblOther = null;
  }
}
