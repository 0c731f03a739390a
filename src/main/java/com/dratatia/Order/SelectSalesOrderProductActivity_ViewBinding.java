/*
 * Looks up six views by id under a root view and assigns them to the activity's fields: an
 * expandable list, a scan button, a barcode row, a scroll view and two relative layouts. unbind
 * nulls all six fields and drops the activity reference; it may run only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.dratatia.Order;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectSalesOrderProductActivity_ViewBinding implements Unbinder {
  private SelectSalesOrderProductActivity target;

  public SelectSalesOrderProductActivity_ViewBinding(SelectSalesOrderProductActivity target) {
    // Uses the activity window's decor view as the root, so ids are searched across its whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSalesOrderProductActivity_ViewBinding(SelectSalesOrderProductActivity target,
      View source) {
    this.target = target;

    // Optional lookups: an id missing from the layout leaves that field null instead of throwing,
    // so the activity may see null views.
    target.mainList = Utils.findOptionalViewAsType(source, R.id.mainList, "field 'mainList'", ExpandableListView.class);
    target.ib_scan = Utils.findOptionalViewAsType(source, R.id.ib_scan, "field 'ib_scan'", ImageButton.class);
    target.llBarcode = Utils.findOptionalViewAsType(source, R.id.llBarcode, "field 'llBarcode'", LinearLayout.class);
    target.scrollview = Utils.findOptionalViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.rlSelection = Utils.findOptionalViewAsType(source, R.id.rlSelection, "field 'rlSelection'", RelativeLayout.class);
    target.rlProductSelection = Utils.findOptionalViewAsType(source, R.id.rlProductSelection, "field 'rlProductSelection'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectSalesOrderProductActivity target = this.target;
    // target is cleared right after this check, which is what makes a repeated unbind fail instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.ib_scan = null;
    target.llBarcode = null;
    target.scrollview = null;
    target.rlSelection = null;
    target.rlProductSelection = null;
  }
}
