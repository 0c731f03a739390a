/*
 * Binds the views of a CustomerSellsDetailActivity screen to its fields by resource id. These
 * cover the sale id, date, customer name, discounts, points, VAT and GST values, the product and
 * return containers, the action buttons, a progress bar and the GST row layouts. The one-argument
 * constructor searches the activity's window decor view, so it has to run after the content view
 * is set; the two-argument form takes any root. Each lookup is optional, so an id absent from the
 * layout leaves its field null. unbind() releases every field and may be called only once.
 */
package com.dratatia.Customers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CustomerSellsDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind(), which checks it to refuse a second release.
   */
  private CustomerSellsDetailActivity target;

  @UiThread
  public CustomerSellsDetailActivity_ViewBinding(CustomerSellsDetailActivity target) {
    // Delegates with the decor view, the window's top view, which contains whatever setContentView
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSellsDetailActivity_ViewBinding(CustomerSellsDetailActivity target,
      View source) {
    this.target = target;

    // Each id is searched under source. The class passed last is the type the found view must
    // have, and a mismatch raises an error naming the quoted field.
    target.textViewSellIdVal = Utils.findOptionalViewAsType(source, R.id.textViewSellIdVal, "field 'textViewSellIdVal'", TextView.class);
    target.txtDate = Utils.findOptionalViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txt_cust_name = Utils.findOptionalViewAsType(source, R.id.txt_cust_name, "field 'txt_cust_name'", TextView.class);
    target.txtTotalDisc = Utils.findOptionalViewAsType(source, R.id.txtTotalDisc, "field 'txtTotalDisc'", TextView.class);
    target.txt_total_disc = Utils.findOptionalViewAsType(source, R.id.txt_total_disc, "field 'txt_total_disc'", TextView.class);
    target.txt_point_credit_val = Utils.findOptionalViewAsType(source, R.id.txt_point_credit_val, "field 'txt_point_credit_val'", TextView.class);
    target.txt_point_used_val = Utils.findOptionalViewAsType(source, R.id.txt_point_used_val, "field 'txt_point_used_val'", TextView.class);
    target.txt_points_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_points_disc_val, "field 'txt_points_disc_val'", TextView.class);
    target.txt_offer_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_offer_disc_val, "field 'txt_offer_disc_val'", TextView.class);
    target.txt_cash_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_cash_disc_val, "field 'txt_cash_disc_val'", TextView.class);
    target.txt_direct_disc_val = Utils.findOptionalViewAsType(source, R.id.txt_direct_disc_val, "field 'txt_direct_disc_val'", TextView.class);
    target.txt_paid_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_paid_amount_val, "field 'txt_paid_amount_val'", TextView.class);
    target.txt_vat_val = Utils.findOptionalViewAsType(source, R.id.txt_vat_val, "field 'txt_vat_val'", TextView.class);
    target.txt_cgst_val = Utils.findOptionalViewAsType(source, R.id.txt_cgst_val, "field 'txt_cgst_val'", TextView.class);
    target.txt_sgst_val = Utils.findOptionalViewAsType(source, R.id.txt_sgst_val, "field 'txt_sgst_val'", TextView.class);
    target.txt_payable_amount_val = Utils.findOptionalViewAsType(source, R.id.txt_payable_amount_val, "field 'txt_payable_amount_val'", TextView.class);
    target.txt_total_vat_val = Utils.findOptionalViewAsType(source, R.id.txt_total_vat_val, "field 'txt_total_vat_val'", TextView.class);
    // The sell and return product lists are bound as LinearLayout, which takes no adapter, so
    // anything they show has to be added as child views.
    target.list_cust_sell_products = Utils.findOptionalViewAsType(source, R.id.list_cust_sell_products, "field 'list_cust_sell_products'", LinearLayout.class);
    target.list_cust_return_products = Utils.findOptionalViewAsType(source, R.id.list_cust_return_products, "field 'list_cust_return_products'", LinearLayout.class);
    target.txtLessReturn = Utils.findOptionalViewAsType(source, R.id.txtLessReturn, "field 'txtLessReturn'", TextView.class);
    target.llReturn1 = Utils.findOptionalViewAsType(source, R.id.llReturn1, "field 'llReturn1'", LinearLayout.class);
    target.llReturn2 = Utils.findOptionalViewAsType(source, R.id.llReturn2, "field 'llReturn2'", LinearLayout.class);
    // Here the field names differ from the ids: btnSubmit and btnReset come from btn_submit and
    // btn_reset.
    target.btnSubmit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnReset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.rl_btn = Utils.findOptionalViewAsType(source, R.id.rl_btn, "field 'rl_btn'", LinearLayout.class);
    target.btn_submit_credit = Utils.findOptionalViewAsType(source, R.id.btn_submit_credit, "field 'btn_submit_credit'", Button.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_payment_type = Utils.findOptionalViewAsType(source, R.id.txt_payment_type, "field 'txt_payment_type'", TextView.class);
    target.txt_igst_val = Utils.findOptionalViewAsType(source, R.id.txt_igst_val, "field 'txt_igst_val'", TextView.class);
    // The CGST, SGST, IGST and GST-total rows are bound as LinearLayout containers, apart from the
    // value TextViews bound above.
    target.llCGST = Utils.findOptionalViewAsType(source, R.id.llCGST, "field 'llCGST'", LinearLayout.class);
    target.llSGST = Utils.findOptionalViewAsType(source, R.id.llSGST, "field 'llSGST'", LinearLayout.class);
    target.llIGST = Utils.findOptionalViewAsType(source, R.id.llIGST, "field 'llIGST'", LinearLayout.class);
    target.llGSTTotal = Utils.findOptionalViewAsType(source, R.id.llGSTTotal, "field 'llGSTTotal'", LinearLayout.class);
    target.txt_cgst_heading = Utils.findOptionalViewAsType(source, R.id.txt_cgst_heading, "field 'txt_cgst_heading'", TextView.class);
    target.txt_sgst_heading = Utils.findOptionalViewAsType(source, R.id.txt_sgst_heading, "field 'txt_sgst_heading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSellsDetailActivity target = this.target;
    // A second call fails here instead of nulling fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer refers to the activity even if the field
    // nulling below is interrupted.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no further
    // references to these views.
    target.textViewSellIdVal = null;
    target.txtDate = null;
    target.txt_cust_name = null;
    target.txtTotalDisc = null;
    target.txt_total_disc = null;
    target.txt_point_credit_val = null;
    target.txt_point_used_val = null;
    target.txt_points_disc_val = null;
    target.txt_offer_disc_val = null;
    target.txt_cash_disc_val = null;
    target.txt_direct_disc_val = null;
    target.txt_paid_amount_val = null;
    target.txt_vat_val = null;
    target.txt_cgst_val = null;
    target.txt_sgst_val = null;
    target.txt_payable_amount_val = null;
    target.txt_total_vat_val = null;
    target.list_cust_sell_products = null;
    target.list_cust_return_products = null;
    target.txtLessReturn = null;
    target.llReturn1 = null;
    target.llReturn2 = null;
    target.btnSubmit = null;
    target.btnReset = null;
    target.rl_btn = null;
    target.btn_submit_credit = null;
    target.progressBar = null;
    target.txt_payment_type = null;
    target.txt_igst_val = null;
    target.llCGST = null;
    target.llSGST = null;
    target.llIGST = null;
    target.llGSTTotal = null;
    target.txt_cgst_heading = null;
    target.txt_sgst_heading = null;
  }
}
