/*
 * Binds the activity's four view fields by resource id and clears them on unbind. Each lookup is
 * optional, so a layout missing one of the ids leaves that field null instead of failing.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectCustomerOrVendorDialogActivity_ViewBinding implements Unbinder {
  private SelectCustomerOrVendorDialogActivity target;

  public SelectCustomerOrVendorDialogActivity_ViewBinding(
      SelectCustomerOrVendorDialogActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCustomerOrVendorDialogActivity_ViewBinding(
      SelectCustomerOrVendorDialogActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lst = Utils.findOptionalViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.btn_done = Utils.findOptionalViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
    target.edt_item_search = Utils.findOptionalViewAsType(source, R.id.edt_item_search, "field 'edt_item_search'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectCustomerOrVendorDialogActivity target = this.target;
    // Works only once: the target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.lst = null;
    target.btn_done = null;
    target.edt_item_search = null;
  }
}
