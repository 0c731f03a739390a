/*
 * Connects AccountReceiptListActivity's four view fields to views found by id and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Lookups
 * are optional, so a missing id leaves its field null. unbind nulls the fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AccountReceiptListActivity_ViewBinding implements Unbinder {
    private AccountReceiptListActivity target;

    public AccountReceiptListActivity_ViewBinding(AccountReceiptListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountReceiptListActivity_ViewBinding(AccountReceiptListActivity target, View source) {
        this.target = target;

        target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
        target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
        target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
        target.txtAdjustOnAccount = Utils.findOptionalViewAsType(source, R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountReceiptListActivity target = this.target;
        // A null target means unbind has already run, which is why repeating it fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.lst_receipt = null;
        target.emptyElement = null;
        target.img_add = null;
        target.txtAdjustOnAccount = null;
    }
}
