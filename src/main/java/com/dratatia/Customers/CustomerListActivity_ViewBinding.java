/*
 * Binds the twelve annotated view fields of CustomerListActivity to views found under a root view,
 * and clears them again. The single-argument constructor uses the activity window's decor view as
 * the root, so it only finds views already added to the window. Each lookup is optional: an id
 * missing from the layout leaves its field null instead of failing. unbind nulls every field and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.dratatia.Customers;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private CustomerListActivity target;

    public CustomerListActivity_ViewBinding(CustomerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
        this.target = target;

        // Each found view is cast to the given class; the quoted field name is only used in the
        // error text when the cast fails.
        target.lst_customers = Utils.findOptionalViewAsType(source, R.id.lst_customers, "field 'lst_customers'", ListView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.rl_latest = Utils.findOptionalViewAsType(source, R.id.rl_latest, "field 'rl_latest'", RelativeLayout.class);
        target.rl_name = Utils.findOptionalViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
        target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
        target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txtUpdateOpeningBalance = Utils.findOptionalViewAsType(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'", TextView.class);
        target.rbAll = Utils.findOptionalViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
        target.rbRegular = Utils.findOptionalViewAsType(source, R.id.rbRegular, "field 'rbRegular'", RadioButton.class);
        target.rbVIP = Utils.findOptionalViewAsType(source, R.id.rbVIP, "field 'rbVIP'", RadioButton.class);
        target.rbPremium = Utils.findOptionalViewAsType(source, R.id.rbPremium, "field 'rbPremium'", RadioButton.class);
        target.layoutColor = Utils.findOptionalViewAsType(source, R.id.layoutColor, "field 'layoutColor'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        CustomerListActivity target = this.target;
        // The target is released before its fields are nulled, so afterwards this binding no
        // longer references the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst_customers = null;
        target.progressBar = null;
        target.rl_latest = null;
        target.rl_name = null;
        target.txt_latest = null;
        target.txt_name = null;
        target.txtUpdateOpeningBalance = null;
        target.rbAll = null;
        target.rbRegular = null;
        target.rbVIP = null;
        target.rbPremium = null;
        target.layoutColor = null;
    }
}
