/*
 * Looks up the four views of SelectItemDailogActivity by id, stores them in its fields, and nulls
 * them on unbind. ButterKnife.bind(this) in onCreate reaches the one-argument constructor, which
 * searches the window's decor view. Because the lookups are optional, a layout missing one of
 * these ids leaves that field null instead of throwing.
 */
package com.dratatia.Offers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SelectItemDailogActivity_ViewBinding implements Unbinder {
  private SelectItemDailogActivity target;

  public SelectItemDailogActivity_ViewBinding(SelectItemDailogActivity target) {
    // Uses the whole window's decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SelectItemDailogActivity_ViewBinding(SelectItemDailogActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lst = Utils.findOptionalViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.btn_done = Utils.findOptionalViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
    target.edt_item_search = Utils.findOptionalViewAsType(source, R.id.edt_item_search, "field 'edt_item_search'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectItemDailogActivity target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.lst = null;
    target.btn_done = null;
    target.edt_item_search = null;
  }
}
