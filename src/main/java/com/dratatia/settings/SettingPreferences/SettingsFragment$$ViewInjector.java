/*
 * Binds each view field of SettingsFragment from an inflated layout and later clears the same
 * fields. inject looks up each id in source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on target; reset sets every one of those fields back to
 * null. SettingsFragment calls ButterKnife.inject right after inflating its layout, and its
 * listener setup then dereferences these fields, so inject must have run before any of them is
 * used.
 */
package com.dratatia.settings.SettingPreferences;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

/**
 * The type parameter lets this binder serve SettingsFragment or any subclass of it, since it only
 * writes fields that SettingsFragment declares.
 */
public class SettingsFragment$$ViewInjector<T extends com.dratatia.settings.SettingPreferences.SettingsFragment> implements ButterKnife.Injector<T> {
  /**
   * Assigns 34 fields in one pass, two calls per field. ButterKnife's findRequiredView fails when
   * the id is not in the layout, and castView fails when the view is not of the field's type; the
   * quoted text names the field in that error. A failure stops the pass, so fields after it stay
   * unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup; only the cast result is kept on target.
    view = finder.findRequiredView(source, R.id.sp_shop_type, "field 'sp_shop_type'");
    target.sp_shop_type = finder.castView(view, R.id.sp_shop_type, "field 'sp_shop_type'");
    view = finder.findRequiredView(source, R.id.sp_like_product_cat, "field 'sp_like_product_cat'");
    target.sp_like_product_cat = finder.castView(view, R.id.sp_like_product_cat, "field 'sp_like_product_cat'");
    view = finder.findRequiredView(source, R.id.sp_display_products, "field 'sp_display_products'");
    target.sp_display_products = finder.castView(view, R.id.sp_display_products, "field 'sp_display_products'");
    view = finder.findRequiredView(source, R.id.sp_display_product_qty, "field 'sp_display_product_qty'");
    target.sp_display_product_qty = finder.castView(view, R.id.sp_display_product_qty, "field 'sp_display_product_qty'");
    // The layout id is sp_display_manage_inventory while the field is
    // sp_display_product_manage_inventory, so renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.sp_display_manage_inventory, "field 'sp_display_product_manage_inventory'");
    target.sp_display_product_manage_inventory = finder.castView(view, R.id.sp_display_manage_inventory, "field 'sp_display_product_manage_inventory'");
    view = finder.findRequiredView(source, R.id.sp_give_point_to_cust, "field 'sp_give_point_to_cust'");
    target.sp_give_point_to_cust = finder.castView(view, R.id.sp_give_point_to_cust, "field 'sp_give_point_to_cust'");
    view = finder.findRequiredView(source, R.id.sp_point_for_sale_points, "field 'sp_point_for_sale_points'");
    target.sp_point_for_sale_points = finder.castView(view, R.id.sp_point_for_sale_points, "field 'sp_point_for_sale_points'");
    view = finder.findRequiredView(source, R.id.sp_point_for_sale_rs, "field 'sp_point_for_sale_rs'");
    target.sp_point_for_sale_rs = finder.castView(view, R.id.sp_point_for_sale_rs, "field 'sp_point_for_sale_rs'");
    view = finder.findRequiredView(source, R.id.sp_vl_for_redem_rs, "field 'sp_vl_for_redem_rs'");
    target.sp_vl_for_redem_rs = finder.castView(view, R.id.sp_vl_for_redem_rs, "field 'sp_vl_for_redem_rs'");
    view = finder.findRequiredView(source, R.id.sp_vl_for_redem_points, "field 'sp_vl_for_redem_points'");
    target.sp_vl_for_redem_points = finder.castView(view, R.id.sp_vl_for_redem_points, "field 'sp_vl_for_redem_points'");
    // Both checkboxes get their click listeners in onCreateView, which reads these fields right
    // after inject returns.
    view = finder.findRequiredView(source, R.id.checkBoxMultiLocation, "field 'checkBoxMultiLocation'");
    target.checkBoxMultiLocation = finder.castView(view, R.id.checkBoxMultiLocation, "field 'checkBoxMultiLocation'");
    view = finder.findRequiredView(source, R.id.checkBoxMultiUsers, "field 'checkBoxMultiUsers'");
    target.checkBoxMultiUsers = finder.castView(view, R.id.checkBoxMultiUsers, "field 'checkBoxMultiUsers'");
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edt_email'");
    target.edt_email = finder.castView(view, R.id.edt_email, "field 'edt_email'");
    view = finder.findRequiredView(source, R.id.edt_phno, "field 'edt_phno'");
    target.edt_phno = finder.castView(view, R.id.edt_phno, "field 'edt_phno'");
    view = finder.findRequiredView(source, R.id.edt_shop_name, "field 'edt_shop_name'");
    target.edt_shop_name = finder.castView(view, R.id.edt_shop_name, "field 'edt_shop_name'");
    view = finder.findRequiredView(source, R.id.edt_vip_amount, "field 'edt_vip_amount'");
    target.edt_vip_amount = finder.castView(view, R.id.edt_vip_amount, "field 'edt_vip_amount'");
    view = finder.findRequiredView(source, R.id.sp_vip_time, "field 'sp_vip_time'");
    target.sp_vip_time = finder.castView(view, R.id.sp_vip_time, "field 'sp_vip_time'");
    view = finder.findRequiredView(source, R.id.edt_prem_amount, "field 'edt_prem_amount'");
    target.edt_prem_amount = finder.castView(view, R.id.edt_prem_amount, "field 'edt_prem_amount'");
    view = finder.findRequiredView(source, R.id.sp_prem_time, "field 'sp_prem_time'");
    target.sp_prem_time = finder.castView(view, R.id.sp_prem_time, "field 'sp_prem_time'");
    view = finder.findRequiredView(source, R.id.edt_min_point_for_redem, "field 'edt_min_point_for_redem'");
    target.edt_min_point_for_redem = finder.castView(view, R.id.edt_min_point_for_redem, "field 'edt_min_point_for_redem'");
    view = finder.findRequiredView(source, R.id.edt_pincode, "field 'edt_pincode'");
    target.edt_pincode = finder.castView(view, R.id.edt_pincode, "field 'edt_pincode'");
    view = finder.findRequiredView(source, R.id.edt_shop_address, "field 'edt_shop_address'");
    target.edt_shop_address = finder.castView(view, R.id.edt_shop_address, "field 'edt_shop_address'");
    view = finder.findRequiredView(source, R.id.edt_give_point_to_cust, "field 'edt_give_point_to_cust'");
    target.edt_give_point_to_cust = finder.castView(view, R.id.edt_give_point_to_cust, "field 'edt_give_point_to_cust'");
    view = finder.findRequiredView(source, R.id.edt_manager_nm, "field 'edt_manager_nm'");
    target.edt_manager_nm = finder.castView(view, R.id.edt_manager_nm, "field 'edt_manager_nm'");
    view = finder.findRequiredView(source, R.id.edt_manager_ph, "field 'edt_manager_ph'");
    target.edt_manager_ph = finder.castView(view, R.id.edt_manager_ph, "field 'edt_manager_ph'");
    // Here the layout id edt_shop_prefix pairs with the field edtShopPrefix; the names differ in
    // style, so search for both when renaming.
    view = finder.findRequiredView(source, R.id.edt_shop_prefix, "field 'edtShopPrefix'");
    target.edtShopPrefix = finder.castView(view, R.id.edt_shop_prefix, "field 'edtShopPrefix'");
    // The two buttons bound here get this fragment as click listener in initAndSetListeners.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset'");
    target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
    // relative_product, imageViewProductCategory and the two text labels below are shown or hidden
    // together with the product category choice.
    view = finder.findRequiredView(source, R.id.relative_product, "field 'relative_product'");
    target.relative_product = finder.castView(view, R.id.relative_product, "field 'relative_product'");
    view = finder.findRequiredView(source, R.id.imageViewProductCategory, "field 'imageViewProductCategory'");
    target.imageViewProductCategory = finder.castView(view, R.id.imageViewProductCategory, "field 'imageViewProductCategory'");
    view = finder.findRequiredView(source, R.id.txt_sp_display_product, "field 'txt_sp_display_product'");
    target.txt_sp_display_product = finder.castView(view, R.id.txt_sp_display_product, "field 'txt_sp_display_product'");
    view = finder.findRequiredView(source, R.id.sp_use_outstanding, "field 'sp_use_outstanding'");
    target.sp_use_outstanding = finder.castView(view, R.id.sp_use_outstanding, "field 'sp_use_outstanding'");
    view = finder.findRequiredView(source, R.id.txt_sp_like_product_cat, "field 'txt_sp_like_product_cat'");
    target.txt_sp_like_product_cat = finder.castView(view, R.id.txt_sp_like_product_cat, "field 'txt_sp_like_product_cat'");
    // scrollView is the target of the scroll-to-top animation run on reset.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Drops every reference inject set, in the same order, so the fragment keeps no views after its
   * layout is gone; any field added to inject needs a matching line here, and the fields read as
   * null after this runs.
   */
  @Override public void reset(T target) {
    target.sp_shop_type = null;
    target.sp_like_product_cat = null;
    target.sp_display_products = null;
    target.sp_display_product_qty = null;
    target.sp_display_product_manage_inventory = null;
    target.sp_give_point_to_cust = null;
    target.sp_point_for_sale_points = null;
    target.sp_point_for_sale_rs = null;
    target.sp_vl_for_redem_rs = null;
    target.sp_vl_for_redem_points = null;
    target.checkBoxMultiLocation = null;
    target.checkBoxMultiUsers = null;
    target.edt_email = null;
    target.edt_phno = null;
    target.edt_shop_name = null;
    target.edt_vip_amount = null;
    target.sp_vip_time = null;
    target.edt_prem_amount = null;
    target.sp_prem_time = null;
    target.edt_min_point_for_redem = null;
    target.edt_pincode = null;
    target.edt_shop_address = null;
    target.edt_give_point_to_cust = null;
    target.edt_manager_nm = null;
    target.edt_manager_ph = null;
    target.edtShopPrefix = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.relative_product = null;
    target.imageViewProductCategory = null;
    target.txt_sp_display_product = null;
    target.sp_use_outstanding = null;
    target.txt_sp_like_product_cat = null;
    target.scrollView = null;
  }
}
