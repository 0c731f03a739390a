package com.dratatia.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class AddSalesOrderActivity_ViewBinding implements Unbinder {
  private AddSalesOrderActivity target;

  public AddSalesOrderActivity_ViewBinding(AddSalesOrderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddSalesOrderActivity_ViewBinding(AddSalesOrderActivity target, View source) {
    this.target = target;

    // With optional lookups, a view id missing from the layout leaves the field null instead of
    // throwing.
    target.lst_customers = Utils.findOptionalViewAsType(source, R.id.lst_customers, "field 'lst_customers'", ListView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.iv_gray = Utils.findOptionalViewAsType(source, R.id.iv_gray, "field 'iv_gray'", ImageView.class);
    target.rl_sort = Utils.findOptionalViewAsType(source, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    target.layoutColor = Utils.findOptionalViewAsType(source, R.id.layoutColor, "field 'layoutColor'", LinearLayout.class);
    target.rl_latest = Utils.findOptionalViewAsType(source, R.id.rl_latest, "field 'rl_latest'", RelativeLayout.class);
    target.rl_name = Utils.findOptionalViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txtUpdateOpeningBalance = Utils.findOptionalViewAsType(source, R.id.txtUpdateOpeningBalance, "field 'txtUpdateOpeningBalance'", TextView.class);
    target.txtSelectCustomerHeading = Utils.findOptionalViewAsType(source, R.id.txtSelectCustomerHeading, "field 'txtSelectCustomerHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSalesOrderActivity target = this.target;
    // A second unbind() call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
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
