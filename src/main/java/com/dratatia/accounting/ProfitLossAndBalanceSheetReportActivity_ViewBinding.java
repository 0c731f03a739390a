/*
 * Binds the activity's three view fields to views by id and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source. Lookups use
 * findOptionalViewAsType, so an id absent from the layout leaves its field null instead of
 * failing.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProfitLossAndBalanceSheetReportActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null marks the bindings as cleared.
     */
    private ProfitLossAndBalanceSheetReportActivity target;

    public ProfitLossAndBalanceSheetReportActivity_ViewBinding(ProfitLossAndBalanceSheetReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfitLossAndBalanceSheetReportActivity_ViewBinding(ProfitLossAndBalanceSheetReportActivity target, View source) {
        this.target = target;

        target.txt_statement_date = Utils.findOptionalViewAsType(source, R.id.txt_statement_date, "field 'txt_statement_date'", TextView.class);
        target.lst_soa = Utils.findOptionalViewAsType(source, R.id.lst_soa, "field 'lst_soa'", LinearLayout.class);
        target.btnShareOnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btnShareOnWhatsapp, "field 'btnShareOnWhatsapp'", Button.class);
    }

    @Override
    public void unbind() {
        ProfitLossAndBalanceSheetReportActivity target = this.target;
        // unbind works only once; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_statement_date = null;
        target.lst_soa = null;
        target.btnShareOnWhatsapp = null;
    }
}
