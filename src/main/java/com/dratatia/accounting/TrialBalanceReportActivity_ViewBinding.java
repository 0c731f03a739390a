/*
 * Binds the activity's three view fields to views looked up by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. Each lookup is optional, so a
 * view missing from the layout leaves its field null.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class TrialBalanceReportActivity_ViewBinding implements Unbinder {
    private TrialBalanceReportActivity target;

    public TrialBalanceReportActivity_ViewBinding(TrialBalanceReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrialBalanceReportActivity_ViewBinding(TrialBalanceReportActivity target, View source) {
        this.target = target;

        target.txt_statement_date = Utils.findOptionalViewAsType(source, R.id.txt_statement_date, "field 'txt_statement_date'", TextView.class);
        target.lst_soa = Utils.findOptionalViewAsType(source, R.id.lst_soa, "field 'lst_soa'", LinearLayout.class);
        target.btnShareOnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btnShareOnWhatsapp, "field 'btnShareOnWhatsapp'", Button.class);

    }

    @Override
    public void unbind() {
        TrialBalanceReportActivity target = this.target;
        // A second unbind throws, because target is cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_statement_date = null;
        target.lst_soa = null;
        target.btnShareOnWhatsapp = null;
    }
}
