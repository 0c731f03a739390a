/*
 * Binds the value and heading TextViews of ViewReportDataAdapter.ViewHolderCustomer to the
 * matching ids in a customer report row, and can clear them once. ButterKnife.bind, called from
 * the holder's constructor, creates this object with the holder and the row view. The constructor
 * copies each lookup result into the holder. The adapter then writes customer details, points or
 * amounts into these fields and, depending on reportBy, shows or hides the two discount columns.
 */
package com.dratatia.reports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class ViewReportDataAdapter$ViewHolderCustomer_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null after unbind.
   */
  private ViewReportDataAdapter.ViewHolderCustomer target;

  public ViewReportDataAdapter$ViewHolderCustomer_ViewBinding(ViewReportDataAdapter.ViewHolderCustomer target,
      View source) {
    this.target = target;

    // Each lookup is optional: a layout without the id leaves that holder field null rather than
    // failing here. The TextView.class argument makes the found view be cast to TextView, and the
    // quoted name is only used to describe a failed cast.
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_date = Utils.findOptionalViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_phone = Utils.findOptionalViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_points = Utils.findOptionalViewAsType(source, R.id.txt_points, "field 'txt_points'", TextView.class);
    target.txt_new_points = Utils.findOptionalViewAsType(source, R.id.txt_new_points, "field 'txt_new_points'", TextView.class);
    target.txt_points_used = Utils.findOptionalViewAsType(source, R.id.txt_points_used, "field 'txt_points_used'", TextView.class);
    target.txt_difference = Utils.findOptionalViewAsType(source, R.id.txt_difference, "field 'txt_difference'", TextView.class);
    target.txt_points_discount = Utils.findOptionalViewAsType(source, R.id.txt_points_discount, "field 'txt_points_discount'", TextView.class);
    target.txt_offer_discount = Utils.findOptionalViewAsType(source, R.id.txt_offer_discount, "field 'txt_offer_discount'", TextView.class);
    // The heading views are stored as well, because the adapter changes their text between points
    // labels and amount labels.
    target.txtPointsHeading = Utils.findOptionalViewAsType(source, R.id.txtPointsHeading, "field 'txtPointsHeading'", TextView.class);
    target.txtNewPointsHeading = Utils.findOptionalViewAsType(source, R.id.txtNewPointsHeading, "field 'txtNewPointsHeading'", TextView.class);
    target.txtUsedPointsHeading = Utils.findOptionalViewAsType(source, R.id.txtUsedPointsHeading, "field 'txtUsedPointsHeading'", TextView.class);
    target.txtDifferencePointsHeading = Utils.findOptionalViewAsType(source, R.id.txtDifferencePointsHeading, "field 'txtDifferencePointsHeading'", TextView.class);
    target.txtPointsDiscountHeading = Utils.findOptionalViewAsType(source, R.id.txtPointsDiscountHeading, "field 'txtPointsDiscountHeading'", TextView.class);
    target.txtOfferDiscountHeading = Utils.findOptionalViewAsType(source, R.id.txtOfferDiscountHeading, "field 'txtOfferDiscountHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewReportDataAdapter.ViewHolderCustomer target = this.target;
    // Throws on a repeated unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the holder keeps no references to the row's views; the holder object itself
    // stays usable but empty.
    target.txt_name = null;
    target.txt_date = null;
    target.txt_phone = null;
    target.txt_points = null;
    target.txt_new_points = null;
    target.txt_points_used = null;
    target.txt_difference = null;
    target.txt_points_discount = null;
    target.txt_offer_discount = null;
    target.txtPointsHeading = null;
    target.txtNewPointsHeading = null;
    target.txtUsedPointsHeading = null;
    target.txtDifferencePointsHeading = null;
    target.txtPointsDiscountHeading = null;
    target.txtOfferDiscountHeading = null;
  }
}
