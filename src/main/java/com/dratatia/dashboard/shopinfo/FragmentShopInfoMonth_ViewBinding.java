/*
 * Fills the nine view fields of FragmentShopInfoMonth from the inflated raw_shop_info hierarchy
 * and clears them again on unbind. Unbinding succeeds only once per binding.
 */
package com.dratatia.dashboard.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class FragmentShopInfoMonth_ViewBinding implements Unbinder {
  private FragmentShopInfoMonth target;

  public FragmentShopInfoMonth_ViewBinding(FragmentShopInfoMonth target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is missing from the layout. A view of the
    // wrong class throws instead.
    target.textview_shopinfo_date = Utils.findOptionalViewAsType(source, R.id.textview_shopinfo_date, "field 'textview_shopinfo_date'", TextView.class);
    target.txt_ratio = Utils.findOptionalViewAsType(source, R.id.txt_ratio, "field 'txt_ratio'", TextView.class);
    target.img_ratio = Utils.findOptionalViewAsType(source, R.id.img_ratio, "field 'img_ratio'", ImageView.class);
    target.txt_product = Utils.findOptionalViewAsType(source, R.id.txt_product, "field 'txt_product'", TextView.class);
    target.txt_invoice = Utils.findOptionalViewAsType(source, R.id.txt_invoice, "field 'txt_invoice'", TextView.class);
    target.txt_invoice_value = Utils.findOptionalViewAsType(source, R.id.txt_invoice_value, "field 'txt_invoice_value'", TextView.class);
    target.img_cal = Utils.findOptionalViewAsType(source, R.id.img_cal, "field 'img_cal'", ImageView.class);
    target.txt_product_text = Utils.findOptionalViewAsType(source, R.id.txt_product_text, "field 'txt_product_text'", TextView.class);
    // view1 is declared as plain View, so findViewById needs no cast. It is also null when the id
    // is absent.
    target.view1 = source.findViewById(R.id.view1);
  }

  @Override
  public void unbind() {
    FragmentShopInfoMonth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw at the check above.
    this.target = null;

    // Nulling the fields releases the views the fragment was holding.
    target.textview_shopinfo_date = null;
    target.txt_ratio = null;
    target.img_ratio = null;
    target.txt_product = null;
    target.txt_invoice = null;
    target.txt_invoice_value = null;
    target.img_cal = null;
    target.txt_product_text = null;
    target.view1 = null;
  }
}
