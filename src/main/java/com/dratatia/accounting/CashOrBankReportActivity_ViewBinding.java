/*
 * Connects the activity's annotated fields to views in its window and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CashOrBankReportActivity_ViewBinding implements Unbinder {
    private CashOrBankReportActivity target;

    public CashOrBankReportActivity_ViewBinding(CashOrBankReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashOrBankReportActivity_ViewBinding(CashOrBankReportActivity target, View source) {
        this.target = target;

        // Optional lookup: an id absent from the layout leaves the field null instead of throwing.
        target.lst_sales_his = Utils.findOptionalViewAsType(source, R.id.lst_sales_his, "field 'lst_sales_his'", ListView.class);
        target.txt_statement_date = Utils.findOptionalViewAsType(source, R.id.txt_statement_date, "field 'txt_statement_date'", TextView.class);
    }

    @Override
    public void unbind() {
        CashOrBankReportActivity target = this.target;
        // A second unbind throws, as the target is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_sales_his = null;
        target.txt_statement_date = null;
    }
}
