/*
 * Binds the views of a ViewProductReportDataActivity to its fields by resource id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity's whole window.
 * The two-argument constructor searches a given root view. Each lookup is optional, so an id that
 * is absent from the layout leaves its field null instead of failing.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ViewProductReportDataActivity_ViewBinding implements Unbinder {
  private ViewProductReportDataActivity target;

  public ViewProductReportDataActivity_ViewBinding(ViewProductReportDataActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ViewProductReportDataActivity_ViewBinding(ViewProductReportDataActivity target,
      View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.linearLayout3 = Utils.findOptionalViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.rlTotal = Utils.findOptionalViewAsType(source, R.id.rlTotal, "field 'rlTotal'", RelativeLayout.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewProductReportDataActivity target = this.target;
    // Clearing target before the fields makes unbind a one-time call; a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the activity from holding views after unbinding.
    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.linearLayout3 = null;
    target.rlTotal = null;
    target.txt_invoice = null;
  }
}
