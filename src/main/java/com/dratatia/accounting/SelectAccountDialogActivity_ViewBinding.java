/*
 * Binds the dialog activity's four view fields to views by id and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source. Because
 * findOptionalViewAsType is used, an id absent from the layout leaves its field null rather than
 * failing.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectAccountDialogActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null marks the bindings as cleared.
     */
    private SelectAccountDialogActivity target;

    public SelectAccountDialogActivity_ViewBinding(SelectAccountDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectAccountDialogActivity_ViewBinding(SelectAccountDialogActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.lst = Utils.findOptionalViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
        target.btn_done = Utils.findOptionalViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
        target.edt_item_search = Utils.findOptionalViewAsType(source, R.id.edt_item_search, "field 'edt_item_search'", EditText.class);
    }

    @Override
    public void unbind() {
        SelectAccountDialogActivity target = this.target;
        // unbind works only once; a second call throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.lst = null;
        target.btn_done = null;
        target.edt_item_search = null;
    }
}
