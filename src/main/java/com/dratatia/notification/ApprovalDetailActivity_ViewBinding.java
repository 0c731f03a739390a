/*
 * Binds the approval detail screen's message, customer and category text views, the approve and
 * reject buttons and the customer/vendor detail view onto fields of an ApprovalDetailActivity, and
 * clears them again. A constructor looks up each view by id under a root view and writes it into
 * the matching field. unbind later nulls the same fields and may be called only once per binding.
 */
package com.dratatia.notification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ApprovalDetailActivity_ViewBinding implements Unbinder {
  private ApprovalDetailActivity target;

  public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the layout instead of
    // failing, so the activity must allow null in each of these fields.
    target.txt_approval_message = Utils.findOptionalViewAsType(source, R.id.txt_approval_message, "field 'txt_approval_message'", TextView.class);
    target.txtCustomerHeading = Utils.findOptionalViewAsType(source, R.id.txtCustomerHeading, "field 'txtCustomerHeading'", TextView.class);
    target.txt_customer = Utils.findOptionalViewAsType(source, R.id.txt_customer, "field 'txt_customer'", TextView.class);
    target.txtCategoryHeading = Utils.findOptionalViewAsType(source, R.id.txtCategoryHeading, "field 'txtCategoryHeading'", TextView.class);
    target.txt_category = Utils.findOptionalViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.btn_approve = Utils.findOptionalViewAsType(source, R.id.btn_approve, "field 'btn_approve'", Button.class);
    target.btn_reject = Utils.findOptionalViewAsType(source, R.id.btn_reject, "field 'btn_reject'", Button.class);
    target.txtCustomerVendorDetail = Utils.findOptionalViewAsType(source, R.id.txtCustomerVendorDetail, "field 'txtCustomerVendorDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_approval_message = null;
    target.txtCustomerHeading = null;
    target.txt_customer = null;
    target.txtCategoryHeading = null;
    target.txt_category = null;
    target.btn_approve = null;
    target.btn_reject = null;
    target.txtCustomerVendorDetail = null;
  }
}
