package com.dratatia.SalesReturn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SalesReturnActivity_ViewBinding implements Unbinder {
  private SalesReturnActivity target;

  public SalesReturnActivity_ViewBinding(SalesReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesReturnActivity_ViewBinding(SalesReturnActivity target, View source) {
    this.target = target;

    target.lst_customers = Utils.findOptionalViewAsType(source, R.id.lst_customers, "field 'lst_customers'", ListView.class);
    target.emptyElement = Utils.findOptionalViewAsType(source, R.id.emptyElement, "field 'emptyElement'", TextView.class);
    target.txt_latest = Utils.findOptionalViewAsType(source, R.id.txt_latest, "field 'txt_latest'", TextView.class);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_customers = null;
    target.emptyElement = null;
    target.txt_latest = null;
    target.txt_name = null;
  }
}
