/*
 * Binds and releases the child views of one location list row. The constructor finds each view by
 * id in the inflated row and stores it in the holder's fields, and unbind sets those fields back
 * to null. Every lookup is optional, so an id missing from the row layout leaves its field null
 * instead of throwing.
 */
package com.dratatia.settings.Locations;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class LocationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocationListAdapter.ViewHolder target;

  public LocationListAdapter$ViewHolder_ViewBinding(LocationListAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can clear the same holder later.
    this.target = target;

    target.txt_customer_name = Utils.findOptionalViewAsType(source, R.id.txt_customer_name, "field 'txt_customer_name'", TextView.class);
    target.txt_customer_phno = Utils.findOptionalViewAsType(source, R.id.txt_customer_phno, "field 'txt_customer_phno'", TextView.class);
    target.img_btn_edit = Utils.findOptionalViewAsType(source, R.id.img_btn_edit, "field 'img_btn_edit'", ImageButton.class);
    target.img_btn_del = Utils.findOptionalViewAsType(source, R.id.img_btn_del, "field 'img_btn_del'", ImageButton.class);
    target.img_btn_view = Utils.findOptionalViewAsType(source, R.id.img_btn_view, "field 'img_btn_view'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LocationListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_customer_name = null;
    target.txt_customer_phno = null;
    target.img_btn_edit = null;
    target.img_btn_del = null;
    target.img_btn_view = null;
  }
}
