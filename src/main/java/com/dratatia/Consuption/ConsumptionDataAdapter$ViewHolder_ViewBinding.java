/*
 * Binds the four text views of a ConsumptionDataAdapter row holder from a given row view and
 * clears them on unbind. A missing id leaves its field null because the optional finder is used,
 * and calling unbind a second time throws.
 */
package com.dratatia.Consuption;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ConsumptionDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConsumptionDataAdapter.ViewHolder target;

    public ConsumptionDataAdapter$ViewHolder_ViewBinding(ConsumptionDataAdapter.ViewHolder target, View source) {
        this.target = target;

        // The source is the inflated row view passed in by the holder, not the activity window.
        target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_price = Utils.findOptionalViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
        target.txt_qty = Utils.findOptionalViewAsType(source, R.id.txt_qty, "field 'txt_qty'", TextView.class);
    }

    @Override
    public void unbind() {
        ConsumptionDataAdapter.ViewHolder target = this.target;
        // target is set to null after the first unbind, so any later call fails right here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.txt_date = null;
        target.txt_price = null;
        target.txt_qty = null;
    }
}
