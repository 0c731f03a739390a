/*
 * Connects SettingsActivity's widget fields to the views of its layout, then releases them later.
 * A constructor looks up each view id in a source view, casts the view to the field's widget type
 * and stores it in the matching field of the target activity. unbind() sets every one of those
 * fields back to null and forgets the target. The binding therefore holds the link between the
 * activity and its views from construction until unbind(), and unbind() may run only once.
 */
package com.dratatia.settings.SettingPreferences;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep the returned object and release its
 * view references by calling unbind().
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind(), and a
   * null value marks the bindings as already cleared.
   */
  private SettingsActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view
   * hierarchy can be found. The content layout must already be set, or each optional lookup below
   * returns null.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in a fixed order from source. Every lookup is optional, so an id absent from
   * the layout leaves its field null instead of failing. A view whose class does not match the
   * field type makes the lookup throw IllegalStateException, with the quoted field description in
   * its message.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each call searches source by id and casts the result to the given class. The string only
    // names the field in error messages.
    target.sp_shop_type = Utils.findOptionalViewAsType(source, R.id.sp_shop_type, "field 'sp_shop_type'", Spinner.class);
    target.sp_like_product_cat = Utils.findOptionalViewAsType(source, R.id.sp_like_product_cat, "field 'sp_like_product_cat'", Spinner.class);
    target.sp_display_products = Utils.findOptionalViewAsType(source, R.id.sp_display_products, "field 'sp_display_products'", Spinner.class);
    target.sp_display_product_qty = Utils.findOptionalViewAsType(source, R.id.sp_display_product_qty, "field 'sp_display_product_qty'", Spinner.class);
    // The field name and the view id differ here: sp_display_product_manage_inventory is read from
    // R.id.sp_display_manage_inventory, so renaming either one must keep this pairing.
    target.sp_display_product_manage_inventory = Utils.findOptionalViewAsType(source, R.id.sp_display_manage_inventory, "field 'sp_display_product_manage_inventory'", Spinner.class);
    target.sp_give_point_to_cust = Utils.findOptionalViewAsType(source, R.id.sp_give_point_to_cust, "field 'sp_give_point_to_cust'", Spinner.class);
    target.sp_point_for_sale_points = Utils.findOptionalViewAsType(source, R.id.sp_point_for_sale_points, "field 'sp_point_for_sale_points'", Spinner.class);
    target.sp_point_for_sale_rs = Utils.findOptionalViewAsType(source, R.id.sp_point_for_sale_rs, "field 'sp_point_for_sale_rs'", Spinner.class);
    target.sp_vl_for_redem_rs = Utils.findOptionalViewAsType(source, R.id.sp_vl_for_redem_rs, "field 'sp_vl_for_redem_rs'", Spinner.class);
    target.sp_vl_for_redem_points = Utils.findOptionalViewAsType(source, R.id.sp_vl_for_redem_points, "field 'sp_vl_for_redem_points'", Spinner.class);
    target.checkBoxMultiLocation = Utils.findOptionalViewAsType(source, R.id.checkBoxMultiLocation, "field 'checkBoxMultiLocation'", CheckBox.class);
    target.checkBoxMultiUsers = Utils.findOptionalViewAsType(source, R.id.checkBoxMultiUsers, "field 'checkBoxMultiUsers'", CheckBox.class);
    target.edt_email = Utils.findOptionalViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_phno = Utils.findOptionalViewAsType(source, R.id.edt_phno, "field 'edt_phno'", EditText.class);
    target.edt_shop_name = Utils.findOptionalViewAsType(source, R.id.edt_shop_name, "field 'edt_shop_name'", EditText.class);
    target.edt_vip_amount = Utils.findOptionalViewAsType(source, R.id.edt_vip_amount, "field 'edt_vip_amount'", EditText.class);
    target.sp_vip_time = Utils.findOptionalViewAsType(source, R.id.sp_vip_time, "field 'sp_vip_time'", Spinner.class);
    target.edt_prem_amount = Utils.findOptionalViewAsType(source, R.id.edt_prem_amount, "field 'edt_prem_amount'", EditText.class);
    target.sp_prem_time = Utils.findOptionalViewAsType(source, R.id.sp_prem_time, "field 'sp_prem_time'", Spinner.class);
    target.edt_min_point_for_redem = Utils.findOptionalViewAsType(source, R.id.edt_min_point_for_redem, "field 'edt_min_point_for_redem'", EditText.class);
    target.edt_pincode = Utils.findOptionalViewAsType(source, R.id.edt_pincode, "field 'edt_pincode'", EditText.class);
    target.edt_shop_address = Utils.findOptionalViewAsType(source, R.id.edt_shop_address, "field 'edt_shop_address'", EditText.class);
    target.edt_give_point_to_cust = Utils.findOptionalViewAsType(source, R.id.edt_give_point_to_cust, "field 'edt_give_point_to_cust'", EditText.class);
    target.edt_manager_nm = Utils.findOptionalViewAsType(source, R.id.edt_manager_nm, "field 'edt_manager_nm'", EditText.class);
    target.edt_manager_ph = Utils.findOptionalViewAsType(source, R.id.edt_manager_ph, "field 'edt_manager_ph'", EditText.class);
    // Another field whose name differs from its id: edtShopPrefix comes from R.id.edt_shop_prefix.
    target.edtShopPrefix = Utils.findOptionalViewAsType(source, R.id.edt_shop_prefix, "field 'edtShopPrefix'", EditText.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    // Layout containers such as this RelativeLayout and the LinearLayouts below are bound like
    // ordinary widgets, which gives the activity a reference to a whole section of the screen.
    target.relative_product = Utils.findOptionalViewAsType(source, R.id.relative_product, "field 'relative_product'", RelativeLayout.class);
    target.imageViewProductCategory = Utils.findOptionalViewAsType(source, R.id.imageViewProductCategory, "field 'imageViewProductCategory'", ImageView.class);
    target.txt_sp_display_product = Utils.findOptionalViewAsType(source, R.id.txt_sp_display_product, "field 'txt_sp_display_product'", TextView.class);
    target.sp_use_outstanding = Utils.findOptionalViewAsType(source, R.id.sp_use_outstanding, "field 'sp_use_outstanding'", Spinner.class);
    target.llAccount = Utils.findOptionalViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    target.sp_use_accounting = Utils.findOptionalViewAsType(source, R.id.sp_use_accounting, "field 'sp_use_accounting'", Spinner.class);
    target.edt_start_month = Utils.findOptionalViewAsType(source, R.id.edt_start_month, "field 'edt_start_month'", EditText.class);
    target.edt_max_journal_account = Utils.findOptionalViewAsType(source, R.id.edt_max_journal_account, "field 'edt_max_journal_account'", EditText.class);
    target.edt_sales_account_name = Utils.findOptionalViewAsType(source, R.id.edt_sales_account_name, "field 'edt_sales_account_name'", EditText.class);
    target.edt_sales_cgst_account_name = Utils.findOptionalViewAsType(source, R.id.edt_sales_cgst_account_name, "field 'edt_sales_cgst_account_name'", EditText.class);
    target.edt_sales_sgst_account_name = Utils.findOptionalViewAsType(source, R.id.edt_sales_sgst_account_name, "field 'edt_sales_sgst_account_name'", EditText.class);
    target.edt_sales_disc_account_name = Utils.findOptionalViewAsType(source, R.id.edt_sales_disc_account_name, "field 'edt_sales_disc_account_name'", EditText.class);
    target.edt_purchase_account_name = Utils.findOptionalViewAsType(source, R.id.edt_purchase_account_name, "field 'edt_purchase_account_name'", EditText.class);
    target.edt_purchase_cgst_account_name = Utils.findOptionalViewAsType(source, R.id.edt_purchase_cgst_account_name, "field 'edt_purchase_cgst_account_name'", EditText.class);
    target.edt_purchase_sgst_account_name = Utils.findOptionalViewAsType(source, R.id.edt_purchase_sgst_account_name, "field 'edt_purchase_sgst_account_name'", EditText.class);
    target.edt_purchase_disc_account_name = Utils.findOptionalViewAsType(source, R.id.edt_purchase_disc_account_name, "field 'edt_purchase_disc_account_name'", EditText.class);
    target.sp_use_sales_order = Utils.findOptionalViewAsType(source, R.id.sp_use_sales_order, "field 'sp_use_sales_order'", Spinner.class);
    target.sp_use_purchase_order = Utils.findOptionalViewAsType(source, R.id.sp_use_purchase_order, "field 'sp_use_purchase_order'", Spinner.class);
    target.sp_user_type = Utils.findOptionalViewAsType(source, R.id.sp_user_type, "field 'sp_user_type'", Spinner.class);
    target.sp_sfa_integration = Utils.findOptionalViewAsType(source, R.id.sp_sfa_integration, "field 'sp_sfa_integration'", Spinner.class);
    target.llSfaIntegration = Utils.findOptionalViewAsType(source, R.id.llSfaIntegration, "field 'llSfaIntegration'", LinearLayout.class);
    target.edt_supersales_company_id = Utils.findOptionalViewAsType(source, R.id.edt_supersales_company_id, "field 'edt_supersales_company_id'", EditText.class);
    target.edt_supersales_customer_mobile = Utils.findOptionalViewAsType(source, R.id.edt_supersales_customer_mobile, "field 'edt_supersales_customer_mobile'", EditText.class);
    target.txt_sp_like_product_cat = Utils.findOptionalViewAsType(source, R.id.txt_sp_like_product_cat, "field 'txt_sp_like_product_cat'", TextView.class);
    // The last binding. Any field added here needs a matching null assignment in unbind(), or it
    // stays set after unbinding.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Without this check, a second call would fail with a NullPointerException at the first field
    // assignment instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity before the fields are cleared, so any later unbind() call
    // hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views. The list mirrors the
    // lookups in the constructor one for one.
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
    target.llAccount = null;
    target.sp_use_accounting = null;
    target.edt_start_month = null;
    target.edt_max_journal_account = null;
    target.edt_sales_account_name = null;
    target.edt_sales_cgst_account_name = null;
    target.edt_sales_sgst_account_name = null;
    target.edt_sales_disc_account_name = null;
    target.edt_purchase_account_name = null;
    target.edt_purchase_cgst_account_name = null;
    target.edt_purchase_sgst_account_name = null;
    target.edt_purchase_disc_account_name = null;
    target.sp_use_sales_order = null;
    target.sp_use_purchase_order = null;
    target.sp_user_type = null;
    target.sp_sfa_integration = null;
    target.llSfaIntegration = null;
    target.edt_supersales_company_id = null;
    target.edt_supersales_customer_mobile = null;
    target.txt_sp_like_product_cat = null;
    target.scrollView = null;
  }
}
