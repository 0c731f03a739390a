/*
 * Looks up the activity's three bound views by id in a root view and assigns them to its fields,
 * then sets those fields back to null on unbind.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class StatementOfAccountReportActivity_ViewBinding implements Unbinder {
    private StatementOfAccountReportActivity target;

    public StatementOfAccountReportActivity_ViewBinding(StatementOfAccountReportActivity target) {
        // When no root is given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public StatementOfAccountReportActivity_ViewBinding(StatementOfAccountReportActivity target, View source) {
        this.target = target;

        // Optional lookups assign null instead of failing when the layout lacks an id.
        target.txt_statement_date = Utils.findOptionalViewAsType(source, R.id.txt_statement_date, "field 'txt_statement_date'", TextView.class);
        target.lst_soa = Utils.findOptionalViewAsType(source, R.id.lst_soa, "field 'lst_soa'", LinearLayout.class);
        target.btnShareOnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btnShareOnWhatsapp, "field 'btnShareOnWhatsapp'", Button.class);
    }

    @Override
    public void unbind() {
        StatementOfAccountReportActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_statement_date = null;
        target.lst_soa = null;
        target.btnShareOnWhatsapp = null;

    }
}
