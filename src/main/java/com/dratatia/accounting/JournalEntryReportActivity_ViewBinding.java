/*
 * Connects the journal report activity's four annotated fields to views in its window and sets
 * them back to null on unbind. When only the activity is given, the window's decor view is
 * searched.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class JournalEntryReportActivity_ViewBinding implements Unbinder {
    private JournalEntryReportActivity target;

    public JournalEntryReportActivity_ViewBinding(JournalEntryReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JournalEntryReportActivity_ViewBinding(JournalEntryReportActivity target, View source) {
        this.target = target;

        // Optional lookups: an id not present in the layout leaves its field null, so a layout
        // without one of these views does not fail here.
        target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
        target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
        target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
        target.txtAdjustOnAccount = Utils.findOptionalViewAsType(source, R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        JournalEntryReportActivity target = this.target;
        // Unbinding twice throws because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_receipt = null;
        target.emptyElement = null;
        target.img_add = null;
        target.txtAdjustOnAccount = null;
    }
}
