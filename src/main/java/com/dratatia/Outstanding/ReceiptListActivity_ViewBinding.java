/*
 * Fills the four view fields of ReceiptListActivity and clears them again on unbind. The
 * one-argument constructor searches the whole window, so the activity's layout must already be
 * attached when it runs. Lookups are optional, so an id missing from the layout leaves its field
 * null rather than throwing.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReceiptListActivity_ViewBinding implements Unbinder {
    private ReceiptListActivity target;

    public ReceiptListActivity_ViewBinding(ReceiptListActivity target) {
        // The decor view is the window's root, so every view added to the drawer can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiptListActivity_ViewBinding(ReceiptListActivity target, View source) {
        this.target = target;

        target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
        target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
        target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
        target.txtAdjustOnAccount = Utils.findOptionalViewAsType(source, R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceiptListActivity target = this.target;
        // Clearing the target first means a second unbind call throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_receipt = null;
        target.emptyElement = null;
        target.img_add = null;
        target.txtAdjustOnAccount = null;
    }
}
