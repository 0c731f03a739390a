/*
 * Fills the fragment's list, load-more button and message views from the fragment's root view, and
 * clears them on unbind. Each lookup is optional, so a missing id leaves its field null.
 */
package com.dratatia.SaleReports;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SaleReportFragment_ViewBinding implements Unbinder {
  private SaleReportFragment target;

  /**
   * The source is the root view passed to ButterKnife.bind in onCreateView.
   */
  public SaleReportFragment_ViewBinding(SaleReportFragment target, View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleReportFragment target = this.target;
    // A second unbind throws. Clearing target first drops the reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
  }
}
