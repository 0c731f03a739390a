/*
 * Looks up four views by id under a root view and assigns them to the activity's fields: an
 * expandable list, a scan button, a barcode row and a scroll view. unbind nulls those fields and
 * drops the activity reference; it may run only once, because a second call finds target null and
 * throws.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectPurchaseOrderProductActivity_ViewBinding implements Unbinder {
  private SelectPurchaseOrderProductActivity target;

  public SelectPurchaseOrderProductActivity_ViewBinding(SelectPurchaseOrderProductActivity target) {
    // Uses the activity window's decor view as the root, so ids are searched across its whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPurchaseOrderProductActivity_ViewBinding(SelectPurchaseOrderProductActivity target,
      View source) {
    this.target = target;

    // Optional lookups: an id missing from the layout leaves the field null instead of throwing.
    target.mainList = Utils.findOptionalViewAsType(source, R.id.mainList, "field 'mainList'", ExpandableListView.class);
    target.ib_scan = Utils.findOptionalViewAsType(source, R.id.ib_scan, "field 'ib_scan'", ImageButton.class);
    target.llBarcode = Utils.findOptionalViewAsType(source, R.id.llBarcode, "field 'llBarcode'", LinearLayout.class);
    target.scrollview = Utils.findOptionalViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SelectPurchaseOrderProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.ib_scan = null;
    target.llBarcode = null;
    target.scrollview = null;
  }
}
