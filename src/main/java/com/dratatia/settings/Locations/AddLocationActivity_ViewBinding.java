/*
 * Binds the views of an AddLocationActivity to its fields by resource id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's whole window. The
 * two-argument constructor searches a given root view. Each lookup is optional, so an id absent
 * from the layout leaves its field null instead of failing.
 */
package com.dratatia.settings.Locations;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddLocationActivity_ViewBinding implements Unbinder {
  private AddLocationActivity target;

  public AddLocationActivity_ViewBinding(AddLocationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddLocationActivity_ViewBinding(AddLocationActivity target, View source) {
    this.target = target;

    target.edt_shop_name = Utils.findOptionalViewAsType(source, R.id.edt_shop_name, "field 'edt_shop_name'", EditText.class);
    target.edt_addres = Utils.findOptionalViewAsType(source, R.id.edt_addres, "field 'edt_addres'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_add_location = Utils.findOptionalViewAsType(source, R.id.txt_add_location, "field 'txt_add_location'", TextView.class);
    // The resource id edt_loc_prefix goes into the field named edtLocPrefix; ids and field names
    // differ for these two bindings.
    target.edtLocPrefix = Utils.findOptionalViewAsType(source, R.id.edt_loc_prefix, "field 'edtLocPrefix'", EditText.class);
    target.edtInvoiceSeries = Utils.findOptionalViewAsType(source, R.id.edt_invoice_series, "field 'edtInvoiceSeries'", EditText.class);
  }

  @Override
  public void unbind() {
    AddLocationActivity target = this.target;
    // Clearing target before the fields makes unbind a one-time call; a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the activity from holding views after unbinding.
    target.edt_shop_name = null;
    target.edt_addres = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.txt_add_location = null;
    target.edtLocPrefix = null;
    target.edtInvoiceSeries = null;
  }
}
