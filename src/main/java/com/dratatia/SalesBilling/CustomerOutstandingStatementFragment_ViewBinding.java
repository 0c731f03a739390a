/*
 * Wires the statement fragment's widgets from an inflated view and later releases them. The
 * constructor looks up each of five widgets by id, casts it to its expected type and stores it on
 * the fragment. Unbind clears the same fields and the held fragment reference.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerOutstandingStatementFragment_ViewBinding implements Unbinder {
  private CustomerOutstandingStatementFragment target;

  public CustomerOutstandingStatementFragment_ViewBinding(
      CustomerOutstandingStatementFragment target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is absent from the layout, rather than
    // failing.
    target.txt_statement_date = Utils.findOptionalViewAsType(source, R.id.txt_statement_date, "field 'txt_statement_date'", TextView.class);
    target.lst_soa = Utils.findOptionalViewAsType(source, R.id.lst_soa, "field 'lst_soa'", LinearLayout.class);
    target.txtCustMobile = Utils.findOptionalViewAsType(source, R.id.txtCustMobile, "field 'txtCustMobile'",TextView.class);
    target.txtCustAddress = Utils.findOptionalViewAsType(source, R.id.txtCustAddress, "field 'txtCustAddress'",TextView.class);
    target.btnShareOnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btnShareOnWhatsapp, "field 'btnShareOnWhatsapp'",Button.class);
  }

  @Override
  public void unbind() {
    CustomerOutstandingStatementFragment target = this.target;
    // A second unbind call lands here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_statement_date = null;
    target.lst_soa = null;
    target.txtCustMobile = null;
    target.txtCustAddress = null;
    target.btnShareOnWhatsapp = null;
  }
}
