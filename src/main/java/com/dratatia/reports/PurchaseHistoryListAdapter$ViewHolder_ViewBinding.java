/*
 * Binds the four view fields of a purchase history row holder to views looked up by id in the row
 * layout, and clears them again on unbind. Each lookup is optional, so an id missing from the
 * layout leaves its field null instead of throwing.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PurchaseHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PurchaseHistoryListAdapter.ViewHolder target;

    public PurchaseHistoryListAdapter$ViewHolder_ViewBinding(PurchaseHistoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtInvoiceIDText = Utils.findOptionalViewAsType(source, R.id.txtInvoiceIDText, "field 'txtInvoiceIDText'", TextView.class);
        target.txt_date_val = Utils.findOptionalViewAsType(source, R.id.txt_date_val, "field 'txt_date_val'", TextView.class);
        target.view_sale = Utils.findOptionalViewAsType(source, R.id.view_sale, "field 'view_sale'", ImageView.class);
        target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseHistoryListAdapter.ViewHolder target = this.target;
        // Unbinding works once per binding: the target is nulled right after this check, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInvoiceIDText = null;
        target.txt_date_val = null;
        target.view_sale = null;
        target.txt_payable_amount_val = null;
    }
}
