/*
 * Copies ten views of CustomerOutstandingReportActivity into its fields: the statement date, the
 * lst_soa container, the customer's mobile and address, five column headings and the
 * btnShareOnWhatsapp button. unbind clears them again. Each view is looked up by resource id in
 * the given root and cast to the field's type.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerOutstandingReportActivity_ViewBinding implements Unbinder {
  private CustomerOutstandingReportActivity target;

  public CustomerOutstandingReportActivity_ViewBinding(CustomerOutstandingReportActivity target) {
    // Searches the activity window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerOutstandingReportActivity_ViewBinding(CustomerOutstandingReportActivity target,
      View source) {
    // target is kept so that unbind can null the same fields later.
    this.target = target;

    // The ten lookups are independent of each other, so their order does not matter.
    target.txt_statement_date = Utils.findOptionalViewAsType(source, R.id.txt_statement_date, "field 'txt_statement_date'", TextView.class);
    target.lst_soa = Utils.findOptionalViewAsType(source, R.id.lst_soa, "field 'lst_soa'", LinearLayout.class);
    target.txtCustMobile = Utils.findOptionalViewAsType(source, R.id.txtCustMobile, "field 'txtCustMobile'", TextView.class);
    target.txtCustAddress = Utils.findOptionalViewAsType(source, R.id.txtCustAddress, "field 'txtCustAddress'", TextView.class);
    target.txt_date_heading = Utils.findOptionalViewAsType(source, R.id.txt_date_heading, "field 'txt_date_heading'", TextView.class);
    target.txt_type_heading = Utils.findOptionalViewAsType(source, R.id.txt_type_heading, "field 'txt_type_heading'", TextView.class);
    target.txt_ref_no_heading = Utils.findOptionalViewAsType(source, R.id.txt_ref_no_heading, "field 'txt_ref_no_heading'", TextView.class);
    target.txt_debit_heading = Utils.findOptionalViewAsType(source, R.id.txt_debit_heading, "field 'txt_debit_heading'", TextView.class);
    target.txt_credit_heading = Utils.findOptionalViewAsType(source, R.id.txt_credit_heading, "field 'txt_credit_heading'", TextView.class);
    target.btnShareOnWhatsapp = Utils.findOptionalViewAsType(source, R.id.btnShareOnWhatsapp, "field 'btnShareOnWhatsapp'", Button.class);
  }

  @Override
  public void unbind() {
    CustomerOutstandingReportActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to its views.
    target.txt_statement_date = null;
    target.lst_soa = null;
    target.txtCustMobile = null;
    target.txtCustAddress = null;
    target.txt_date_heading = null;
    target.txt_type_heading = null;
    target.txt_ref_no_heading = null;
    target.txt_debit_heading = null;
    target.txt_credit_heading = null;
    target.btnShareOnWhatsapp = null;
  }
}
