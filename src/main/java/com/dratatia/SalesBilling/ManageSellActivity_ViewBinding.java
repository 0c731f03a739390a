/*
 * Binds ManageSellActivity's @BindView fields to views in its layout and clears them again. The
 * constructor looks up each id under a root view, which by default is the window's decor view, and
 * stores the cast view in the activity. unbind nulls the same fields and refuses a second call.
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

public class ManageSellActivity_ViewBinding implements Unbinder {
  private ManageSellActivity target;

  /**
   * The activity's layout must already be attached to the window, or every field is left null.
   */
  public ManageSellActivity_ViewBinding(ManageSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageSellActivity_ViewBinding(ManageSellActivity target, View source) {
    this.target = target;

    // These are optional lookups: an id missing from the layout yields null rather than an
    // exception, while a view of the wrong class makes the lookup throw with the quoted field
    // name.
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
    ManageSellActivity target = this.target;
    // Throws on a second call, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor; when a binding is added, both lists must be
    // changed together.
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
