/*
 * Binds the views of one customer list row to a CustomerListAdapter.ViewHolder and later clears
 * them again. The constructor fills the holder's fields from the row view by resource id, and
 * unbind sets those fields back to null. Each binding can be unbound only once.
 */
package com.dratatia.SalesReturn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerListAdapter.ViewHolder target;

  public CustomerListAdapter$ViewHolder_ViewBinding(CustomerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so a layout without one of these ids leaves that field null instead
    // of failing here.
    target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
    target.txt_customer_phno = Utils.findOptionalViewAsType(source, R.id.txt_customer_phno, "field 'txt_customer_phno'", TextView.class);
    target.txt_customer_points = Utils.findOptionalViewAsType(source, R.id.txt_customer_points, "field 'txt_customer_points'", TextView.class);
    target.txt_customer_cash = Utils.findOptionalViewAsType(source, R.id.txt_customer_cash, "field 'txt_customer_cash'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageView.class);
    target.img_btn_del = Utils.findOptionalViewAsType(source, R.id.img_btn_del, "field 'img_btn_del'", ImageView.class);
    target.img_btn_view = Utils.findOptionalViewAsType(source, R.id.img_btn_view, "field 'img_btn_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_customer_name = null;
    target.txt_customer_phno = null;
    target.txt_customer_points = null;
    target.txt_customer_cash = null;
    target.img_btn_edit = null;
    target.img_btn_del = null;
    target.img_btn_view = null;
  }
}
