/*
 * Binds the four view fields of SelectCategoryDialogActivity to the views with matching ids. It
 * searches the given root view or, by default, the window's decor view. Each lookup is optional,
 * so a missing view leaves its field null instead of failing. unbind sets the fields back to null
 * and clears target, so a second unbind throws IllegalStateException.
 */
package com.dratatia.Category;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectCategoryDialogActivity_ViewBinding implements Unbinder {
  private SelectCategoryDialogActivity target;

  public SelectCategoryDialogActivity_ViewBinding(SelectCategoryDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCategoryDialogActivity_ViewBinding(SelectCategoryDialogActivity target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lst = Utils.findOptionalViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.btn_done = Utils.findOptionalViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
    target.edt_item_search = Utils.findOptionalViewAsType(source, R.id.edt_item_search, "field 'edt_item_search'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectCategoryDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.lst = null;
    target.btn_done = null;
    target.edt_item_search = null;
  }
}
