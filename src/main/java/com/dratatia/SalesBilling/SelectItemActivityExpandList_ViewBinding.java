/*
 * Connects SelectItemActivityExpandList's twelve view fields, the expandable list, scan button,
 * spinners, OK button and the layouts around them, to views in the activity's layout, and clears
 * them again. The one-argument constructor searches the activity's window; the two-argument one
 * searches any given view. Each field uses ButterKnife's optional lookup, so an id missing from
 * the current layout leaves that field null rather than failing. unbind nulls all twelve fields
 * and drops the activity, so it may run once.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectItemActivityExpandList_ViewBinding implements Unbinder {
  private SelectItemActivityExpandList target;

  /**
   * Uses the window's decor view as the search root, so it should run after the activity's content
   * view is set; before that, every lookup finds nothing and the fields stay null.
   */
  public SelectItemActivityExpandList_ViewBinding(SelectItemActivityExpandList target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids are found anywhere under source, so a layout that reuses one of these ids twice would bind
   * whichever the view search reaches first.
   */
  public SelectItemActivityExpandList_ViewBinding(SelectItemActivityExpandList target, View source) {
    this.target = target;

    target.mainList = Utils.findOptionalViewAsType(source, R.id.mainList, "field 'mainList'", ExpandableListView.class);
    target.ib_scan = Utils.findOptionalViewAsType(source, R.id.ib_scan, "field 'ib_scan'", ImageButton.class);
    target.llBarcode = Utils.findOptionalViewAsType(source, R.id.llBarcode, "field 'llBarcode'", LinearLayout.class);
    target.scrollview = Utils.findOptionalViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.rlSelection = Utils.findOptionalViewAsType(source, R.id.rlSelection, "field 'rlSelection'", RelativeLayout.class);
    target.rlProductSelection = Utils.findOptionalViewAsType(source, R.id.rlProductSelection, "field 'rlProductSelection'", RelativeLayout.class);
    target.sp_billing_from = Utils.findOptionalViewAsType(source, R.id.sp_billing_from, "field 'sp_billing_from'", Spinner.class);
    target.sp_order = Utils.findOptionalViewAsType(source, R.id.sp_order, "field 'sp_order'", Spinner.class);
    target.btn_ok = Utils.findOptionalViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.txt_select_order = Utils.findOptionalViewAsType(source, R.id.txt_select_order, "field 'txt_select_order'", TextView.class);
    target.rlOrder = Utils.findOptionalViewAsType(source, R.id.rlOrder, "field 'rlOrder'", RelativeLayout.class);
    target.llOrderProducts = Utils.findOptionalViewAsType(source, R.id.llOrderProducts, "field 'llOrderProducts'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectItemActivityExpandList target = this.target;
    // A null target means bindings are already cleared, so a second unbind fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.ib_scan = null;
    target.llBarcode = null;
    target.scrollview = null;
    target.rlSelection = null;
    target.rlProductSelection = null;
    target.sp_billing_from = null;
    target.sp_order = null;
    target.btn_ok = null;
    target.txt_select_order = null;
    target.rlOrder = null;
    target.llOrderProducts = null;
  }
}
