/*
 * Copies the views of an inflated screen into the fields of an OustandingStatementReportActivity,
 * and clears those fields again later. The one-argument constructor takes the activity's window
 * decor view and passes it to the two-argument constructor. That constructor fills each field
 * through an optional lookup, so a field stays null when its id is not in the layout. unbind may
 * run only once, and after it the binding holds no target.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class OustandingStatementReportActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the activity; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private OustandingStatementReportActivity target;

  public OustandingStatementReportActivity_ViewBinding(OustandingStatementReportActivity target) {
    // The decor view is the root of everything attached to the window, so the activity's content
    // must already be set when this runs, or every lookup comes back null.
    this(target, target.getWindow().getDecorView());
  }

  public OustandingStatementReportActivity_ViewBinding(OustandingStatementReportActivity target,
      View source) {
    this.target = target;

    target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
    target.buttonLoadMore = Utils.findOptionalViewAsType(source, R.id.buttonLoadMore, "field 'buttonLoadMore'", Button.class);
    target.textViewMsg = Utils.findOptionalViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txtTotal = Utils.findOptionalViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.btnShareOnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btnShareOnWhatsapp, "field 'btnShareOnWhatsapp'", Button.class);
    target.llShare = Utils.findOptionalViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.btnEmail = Utils.findOptionalViewAsType(source, R.id.btnEmail, "field 'btnEmail'", Button.class);
  }

  @Override
  public void unbind() {
    OustandingStatementReportActivity target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_sales_his = null;
    target.buttonLoadMore = null;
    target.textViewMsg = null;
    target.txt_invoice = null;
    target.txt_date = null;
    target.txt_amount = null;
    target.txtTotal = null;
    target.btnShareOnWhatsapp = null;
    target.llShare = null;
    target.btnEmail = null;
  }
}
