/*
 * Binds the eleven TextViews of one return-product row holder to views inside a given row view,
 * and clears them on unbind. Unlike the activity binding there is no window-based constructor: the
 * caller must pass the inflated row, which CustomerReturnProductListAdapter.ViewHolder does
 * through ButterKnife.bind. Lookups are optional, so an id absent from the row layout leaves that
 * field null. unbind can succeed only once; a second call throws IllegalStateException.
 */
package com.dratatia.Customers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerReturnProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomerReturnProductListAdapter.ViewHolder target;

    public CustomerReturnProductListAdapter$ViewHolder_ViewBinding(
            CustomerReturnProductListAdapter.ViewHolder target, View source) {
        // Kept so unbind can clear the same holder's fields later.
        this.target = target;

        target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_category_val = Utils.findOptionalViewAsType(source, R.id.txt_category_val, "field 'txt_category_val'", TextView.class);
        target.txt_code_val = Utils.findOptionalViewAsType(source, R.id.txt_code_val, "field 'txt_code_val'", TextView.class);
        target.txt_quantity_val = Utils.findOptionalViewAsType(source, R.id.txt_quantity_val, "field 'txt_quantity_val'", TextView.class);
        target.txt_rate_val = Utils.findOptionalViewAsType(source, R.id.txt_rate_val, "field 'txt_rate_val'", TextView.class);
        target.txt_point_cr_val = Utils.findOptionalViewAsType(source, R.id.txt_point_cr_val, "field 'txt_point_cr_val'", TextView.class);
        target.txt_point_db_val = Utils.findOptionalViewAsType(source, R.id.txt_point_db_val, "field 'txt_point_db_val'", TextView.class);
        target.txt_ecash_val = Utils.findOptionalViewAsType(source, R.id.txt_ecash_val, "field 'txt_ecash_val'", TextView.class);
        target.txt_ret_amt_val = Utils.findOptionalViewAsType(source, R.id.txt_ret_amt_val, "field 'txt_ret_amt_val'", TextView.class);
        target.txt_cash_point_val = Utils.findOptionalViewAsType(source, R.id.txt_cash_point_val, "field 'txt_cash_point_val'", TextView.class);
        target.txt_final_ret_amt_val = Utils.findOptionalViewAsType(source, R.id.txt_final_ret_amt_val, "field 'txt_final_ret_amt_val'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerReturnProductListAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_date = null;
        target.txt_category_val = null;
        target.txt_code_val = null;
        target.txt_quantity_val = null;
        target.txt_rate_val = null;
        target.txt_point_cr_val = null;
        target.txt_point_db_val = null;
        target.txt_ecash_val = null;
        target.txt_ret_amt_val = null;
        target.txt_cash_point_val = null;
        target.txt_final_ret_amt_val = null;
    }
}
