/*
 * Assigns the activity's annotated view fields from views found by id, and sets them all back to
 * null on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Every lookup is optional, so an id absent from the
 * layout leaves its field null instead of throwing. The quoted field description is what Butter
 * Knife reports if a found view has the wrong type.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SalesAgainstOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SalesAgainstOrderActivity target;

  public SalesAgainstOrderActivity_ViewBinding(SalesAgainstOrderActivity target) {
    // The decor view is the window's root, so views added into the drawer are found, but only if
    // they were added before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SalesAgainstOrderActivity_ViewBinding(SalesAgainstOrderActivity target, View source) {
    this.target = target;

    // Each line pairs one id with one field and its expected widget class, in the same order as
    // the activity's declarations.
    target.lst_customers = Utils.findOptionalViewAsType(source, R.id.lst_customers, "field 'lst_customers'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.iv_gray = Utils.findOptionalViewAsType(source, R.id.iv_gray, "field 'iv_gray'", ImageView.class);
    target.rl_sort = Utils.findOptionalViewAsType(source, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    target.layoutColor = Utils.findOptionalViewAsType(source, R.id.layoutColor, "field 'layoutColor'", RadioGroup.class);
    target.rl_latest = Utils.findOptionalViewAsType(source, R.id.rl_latest, "field 'rl_latest'", RelativeLayout.class);
    target.rl_name = Utils.findOptionalViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txtUpdateOpeningBalance = Utils.findOptionalViewAsType(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'", TextView.class);
    target.txtSelectCustomerHeading = Utils.findOptionalViewAsType(source, R.id.txtSelectCustomerHeading, "field 'txtSelectCustomerHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesAgainstOrderActivity target = this.target;
    // A second unbind call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.lst_customers = null;
    target.progressBar = null;
    target.iv_gray = null;
    target.rl_sort = null;
    target.layoutColor = null;
    target.rl_latest = null;
    target.rl_name = null;
    target.txt_latest = null;
    target.txt_name = null;
    target.txtUpdateOpeningBalance = null;
    target.txtSelectCustomerHeading = null;
  }
}
