/*
 * Fills the six view fields of a ReceiptAdapter.ViewHolder from one inflated row and clears them
 * again on unbind. The constructor looks up each id under the given source view with ButterKnife's
 * optional lookup, so an id missing from the row leaves that field null instead of failing. unbind
 * nulls the fields so the holder no longer refers to the row's views.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks this binding as already
     * released.
     */
    private ReceiptAdapter.ViewHolder target;

    public ReceiptAdapter$ViewHolder_ViewBinding(ReceiptAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class, so the ids in the row layout must
        // be a TextView for the five text fields and an ImageButton for the edit button.
        target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
        target.txt_date_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_date_of_receipt, "field 'txt_date_of_receipt'", TextView.class);
        target.txt_amount = Utils.findOptionalViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
        target.txt_mode_of_receipt = Utils.findOptionalViewAsType(source, R.id.txt_mode_of_receipt, "field 'txt_mode_of_receipt'", TextView.class);
        target.txt_receipt_type = Utils.findOptionalViewAsType(source, R.id.txt_receipt_type, "field 'txt_receipt_type'", TextView.class);
        target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ReceiptAdapter.ViewHolder target = this.target;
        // Reading and clearing the target before touching fields makes a second unbind throw here
        // instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_customer_name = null;
        target.txt_date_of_receipt = null;
        target.txt_amount = null;
        target.txt_mode_of_receipt = null;
        target.txt_receipt_type = null;
        target.img_btn_edit = null;
    }
}
