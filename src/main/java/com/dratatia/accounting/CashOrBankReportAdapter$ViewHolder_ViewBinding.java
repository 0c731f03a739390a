/*
 * Fills the nine text fields of a list row holder from that row's inflated view and clears them on
 * unbind. The holder's constructor reaches this through ButterKnife.bind with the row view as the
 * source, so only the two-argument constructor exists. Lookups run once per inflated row; recycled
 * rows keep the fields bound here.
 */
package com.dratatia.accounting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CashOrBankReportAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CashOrBankReportAdapter.ViewHolder target;

    public CashOrBankReportAdapter$ViewHolder_ViewBinding(CashOrBankReportAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches only the given row view; a missing id leaves that field null rather
        // than failing.
        target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_voucher_no = Utils.findOptionalViewAsType(source, R.id.txt_voucher_no, "field 'txt_voucher_no'", TextView.class);
        target.txt_recd_from_paid_to = Utils.findOptionalViewAsType(source, R.id.txt_recd_from_paid_to, "field 'txt_recd_from_paid_to'", TextView.class);
        target.txt_description = Utils.findOptionalViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
        target.txt_invoice_no = Utils.findOptionalViewAsType(source, R.id.txt_invoice_no, "field 'txt_invoice_no'", TextView.class);
        target.txt_ref_no = Utils.findOptionalViewAsType(source, R.id.txt_ref_no, "field 'txt_ref_no'", TextView.class);
        target.txt_receipt = Utils.findOptionalViewAsType(source, R.id.txt_receipt, "field 'txt_receipt'", TextView.class);
        target.txt_payment = Utils.findOptionalViewAsType(source, R.id.txt_payment, "field 'txt_payment'", TextView.class);
        target.txt_balance = Utils.findOptionalViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
    }

    @Override
    public void unbind() {
        CashOrBankReportAdapter.ViewHolder target = this.target;
        // Throws if called twice; the target reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from referencing the row's views.
        target.txt_date = null;
        target.txt_voucher_no = null;
        target.txt_recd_from_paid_to = null;
        target.txt_description = null;
        target.txt_invoice_no = null;
        target.txt_ref_no = null;
        target.txt_receipt = null;
        target.txt_payment = null;
        target.txt_balance = null;
    }
}
