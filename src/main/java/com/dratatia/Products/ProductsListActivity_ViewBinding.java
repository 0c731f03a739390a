/*
 * Finds the product list, progress bar, the two sort headers with their labels and the
 * opening-stock link by id, and stores them in a ProductsListActivity. unbind sets those fields to
 * null again. The lookups are optional, so an absent id leaves that field null.
 */
package com.dratatia.Products;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ProductsListActivity_ViewBinding implements Unbinder {
  private ProductsListActivity target;

  public ProductsListActivity_ViewBinding(ProductsListActivity target) {
    // Searches the whole window, which only finds the list views once the activity's content has
    // been added to it.
    this(target, target.getWindow().getDecorView());
  }

  public ProductsListActivity_ViewBinding(ProductsListActivity target, View source) {
    this.target = target;

    // The fields are typed here and checked against these classes, so a view of another type under
    // one of these ids makes the lookup fail.
    target.lst_product_category = Utils.findOptionalViewAsType(source, R.id.lst_product_category, "field 'lst_product_category'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_latest = Utils.findOptionalViewAsType(source, R.id.rl_latest, "field 'rl_latest'", RelativeLayout.class);
    target.rl_name = Utils.findOptionalViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txtUpdateProductOpeningStock = Utils.findOptionalViewAsType(source, R.id.txtUpdateProductOpeningStock, "field 'txtUpdateProductOpeningStock'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductsListActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.lst_product_category = null;
    target.progressBar = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtUpdateProductOpeningStock = null;
  }
}
