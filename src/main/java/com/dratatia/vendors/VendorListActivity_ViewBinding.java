/*
 * Connects VendorListActivity's view fields to their views. The constructors look up each id under
 * the given view, the window's decor view by default, and assign the matching field, and unbind
 * sets every field back to null. The lookups are optional, so an id missing from the layout leaves
 * its field null instead of failing. target is cleared on the first unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.dratatia.vendors;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class VendorListActivity_ViewBinding implements Unbinder {
	private VendorListActivity target;
	
	public VendorListActivity_ViewBinding(VendorListActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	public VendorListActivity_ViewBinding(VendorListActivity target, View source) {
		this.target = target;
		
		target.listVendor = Utils.findOptionalViewAsType(source, R.id.lst_vendor, "field 'listVendor'", ListView.class);
		target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
		target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
		target.txtNoData = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'txtNoData'", TextView.class);
		target.txtUpdateOpeningBalance = Utils.findOptionalViewAsType(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'", TextView.class);
	}
	
	@Override
	public void unbind() {
		VendorListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.listVendor = null;
		target.progressBar = null;
		target.txt_latest = null;
		target.txt_name = null;
		target.txtNoData = null;
		target.txtUpdateOpeningBalance = null;
	}
}
