/*
 * Binds the activity's view fields for ButterKnife. The one-argument constructor searches the
 * window's decor view and the other searches any given root view. Each field is looked up
 * optionally, so a view absent from the layout leaves its field null. unbind nulls the same fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.dratatia.Products;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectProductDialogActivity_ViewBinding implements Unbinder {
  private SelectProductDialogActivity target;

  public SelectProductDialogActivity_ViewBinding(SelectProductDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProductDialogActivity_ViewBinding(SelectProductDialogActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lst = Utils.findOptionalViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.btn_done = Utils.findOptionalViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
    target.edt_item_search = Utils.findOptionalViewAsType(source, R.id.edt_item_search, "field 'edt_item_search'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectProductDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.lst = null;
    target.btn_done = null;
    target.edt_item_search = null;
  }
}
