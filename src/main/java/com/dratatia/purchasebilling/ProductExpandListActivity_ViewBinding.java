/*
 * Binds the product-selection screen's widgets into ProductExpandListActivity: the expandable
 * list, spinners, OK button, label and layout containers. One constructor takes an explicit root
 * view. The other uses the activity window's decor view, so it finds views only once the content
 * layout is in place. unbind nulls every field, releases the activity and may run only once.
 */
package com.dratatia.purchasebilling;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductExpandListActivity_ViewBinding implements Unbinder {
  private ProductExpandListActivity target;

  /**
   * Delegates with the window decor view as the search root; if called before the layout is set,
   * every optional lookup would leave its field null.
   */
  public ProductExpandListActivity_ViewBinding(ProductExpandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductExpandListActivity_ViewBinding(ProductExpandListActivity target, View source) {
    this.target = target;

    // All ten lookups are optional, so a layout missing some ids still binds the rest, with nulls
    // for the missing ones.
    target.mainList = Utils.findOptionalViewAsType(source, R.id.mainList, "field 'mainList'", ExpandableListView.class);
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
    ProductExpandListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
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
