/*
 * Finds and clears the four view fields of PaymentListActivity. ButterKnife.bind(this) in onCreate
 * builds it through the one-argument constructor, which searches the activity window's decor view.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class PaymentListActivity_ViewBinding implements Unbinder {
  private PaymentListActivity target;

  public PaymentListActivity_ViewBinding(PaymentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentListActivity_ViewBinding(PaymentListActivity target, View source) {
    this.target = target;

    // These lookups are optional: a missing id leaves its field null instead of throwing.
    target.lst_receipt = Utils.findOptionalViewAsType(source, R.id.lst_receipt, "field 'lst_receipt'", ListView.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
    target.img_add = Utils.findOptionalViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
    target.txtAdjustOnAccount = Utils.findOptionalViewAsType(source, R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentListActivity target = this.target;
    // Only the first unbind() succeeds, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity stops referencing its views.
    target.lst_receipt = null;
    target.emptyElement = null;
    target.img_add = null;
    target.txtAdjustOnAccount = null;
  }
}
