/*
 * Binds the billing approval detail screen to its views by resource id: the approval message, the
 * customer or vendor heading and name, the product container, the approve and reject buttons, and
 * six total fields. The one-argument constructor searches the activity's whole window through its
 * decor view; the two-argument one searches any given view. Every lookup is optional, so a field
 * stays null when its id is absent from the layout. unbind nulls all twelve fields and forgets the
 * target, and throws if called a second time.
 */
package com.dratatia.notification;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class SalesPurchaseBillingApprovalDetailActivity_ViewBinding implements Unbinder {
  private SalesPurchaseBillingApprovalDetailActivity target;

  @UiThread
  public SalesPurchaseBillingApprovalDetailActivity_ViewBinding(
      SalesPurchaseBillingApprovalDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesPurchaseBillingApprovalDetailActivity_ViewBinding(
      SalesPurchaseBillingApprovalDetailActivity target, View source) {
    this.target = target;

    target.txt_approval_message = Utils.findOptionalViewAsType(source, R.id.txt_approval_message, "field 'txt_approval_message'", TextView.class);
    target.txtCustomerVendorHeading = Utils.findOptionalViewAsType(source, R.id.txtCustomerVendorHeading, "field 'txtCustomerVendorHeading'", TextView.class);
    target.txt_customer_vendor = Utils.findOptionalViewAsType(source, R.id.txt_customer_vendor, "field 'txt_customer_vendor'", TextView.class);
    target.llOrderProducts = Utils.findOptionalViewAsType(source, R.id.llOrderProducts, "field 'llOrderProducts'", LinearLayout.class);
    target.btn_approve = Utils.findOptionalViewAsType(source, R.id.btn_approve, "field 'btn_approve'", Button.class);
    target.btn_reject = Utils.findOptionalViewAsType(source, R.id.btn_reject, "field 'btn_reject'", Button.class);
    // The total fields map to ids without "total" in them, for example txt_total_original_price to
    // txt_original_price and txt_total_igst to txt_igst.
    target.txt_total_original_price = Utils.findOptionalViewAsType(source, R.id.txt_original_price, "field 'txt_total_original_price'", TextView.class);
    target.txt_total_discount = Utils.findOptionalViewAsType(source, R.id.txt_discount, "field 'txt_total_discount'", TextView.class);
    target.txt_total_cgst = Utils.findOptionalViewAsType(source, R.id.txt_cgst, "field 'txt_total_cgst'", TextView.class);
    target.txt_total_sgst = Utils.findOptionalViewAsType(source, R.id.txt_sgst, "field 'txt_total_sgst'", TextView.class);
    target.txt_total_net_amount = Utils.findOptionalViewAsType(source, R.id.txt_net_amount, "field 'txt_total_net_amount'", TextView.class);
    target.txt_total_igst = Utils.findOptionalViewAsType(source, R.id.txt_igst, "field 'txt_total_igst'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPurchaseBillingApprovalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.txt_approval_message = null;
    target.txtCustomerVendorHeading = null;
    target.txt_customer_vendor = null;
    target.llOrderProducts = null;
    target.btn_approve = null;
    target.btn_reject = null;
    target.txt_total_original_price = null;
    target.txt_total_discount = null;
    target.txt_total_cgst = null;
    target.txt_total_sgst = null;
    target.txt_total_net_amount = null;
    target.txt_total_igst = null;
  }
}
