/*
 * Binds seven views of one row into a VendorListAdapter.ViewHolder when constructed, and clears
 * the same seven fields in unbind(). Each binding object serves a single holder and can be unbound
 * only once.
 */
package com.dratatia.vendors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Fills the holder's fields from `source`, the customer row layout that vendor rows share.
 */
public class VendorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VendorListAdapter.ViewHolder target;

  /**
   * Each lookup is optional: a view absent from source leaves its field null instead of failing,
   * while a view of another type raises an error that quotes the field name given here.
   */
  public VendorListAdapter$ViewHolder_ViewBinding(VendorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_vendor_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_vendor_name'", TextView.class);
    target.txt_vendor_phno = Utils.findOptionalViewAsType(source, R.id.txt_customer_phno, "field 'txt_vendor_phno'", TextView.class);
    target.txt_customer_points = Utils.findOptionalViewAsType(source, R.id.txt_customer_points, "field 'txt_customer_points'", TextView.class);
    target.txt_customer_cash = Utils.findOptionalViewAsType(source, R.id.txt_customer_cash, "field 'txt_customer_cash'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageView.class);
    target.img_btn_del = Utils.findOptionalViewAsType(source, R.id.img_btn_del, "field 'img_btn_del'", ImageView.class);
    target.img_btn_view = Utils.findOptionalViewAsType(source, R.id.img_btn_view, "field 'img_btn_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    VendorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_vendor_name = null;
    target.txt_vendor_phno = null;
    target.txt_customer_points = null;
    target.txt_customer_cash = null;
    target.img_btn_edit = null;
    target.img_btn_del = null;
    target.img_btn_view = null;
  }
}
