/*
 * Binds fourteen views of UserTypeSettingActivity by id into its fields and clears them on unbind.
 * The constructor fills every field from the given source view, and unbind nulls the same fields
 * and drops the activity reference.
 */
package com.dratatia.settings.UserType;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class UserTypeSettingActivity_ViewBinding implements Unbinder {
  private UserTypeSettingActivity target;

  public UserTypeSettingActivity_ViewBinding(UserTypeSettingActivity target) {
    // The one-argument form searches the activity's decor view, so it only finds views once the
    // layout is attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups use findOptionalViewAsType, so an id missing from the source leaves that field
   * null rather than failing here; the activity has to allow for that.
   */
  public UserTypeSettingActivity_ViewBinding(UserTypeSettingActivity target, View source) {
    this.target = target;

    target.sp_user_type = Utils.findOptionalViewAsType(source, R.id.sp_user_type, "field 'sp_user_type'", Spinner.class);
    target.rlAddAnother = Utils.findOptionalViewAsType(source, R.id.rlAddAnother, "field 'rlAddAnother'", RelativeLayout.class);
    // The first-level group: user detail container, heading text and add-another row.
    target.llUserDetail = Utils.findOptionalViewAsType(source, R.id.llUserDetail, "field 'llUserDetail'", LinearLayout.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llFirstLevel = Utils.findOptionalViewAsType(source, R.id.llFirstLevel, "field 'llFirstLevel'", LinearLayout.class);
    target.txt_select_user_text = Utils.findOptionalViewAsType(source, R.id.txt_select_user_text, "field 'txt_select_user_text'", TextView.class);
    // The second-level group mirrors the first, using the Second-suffixed ids.
    target.llSecondLevel = Utils.findOptionalViewAsType(source, R.id.llSecondLevel, "field 'llSecondLevel'", LinearLayout.class);
    target.txt_select_user_text_second = Utils.findOptionalViewAsType(source, R.id.txt_select_user_text_second, "field 'txt_select_user_text_second'", TextView.class);
    target.rlAddAnotherSecond = Utils.findOptionalViewAsType(source, R.id.rlAddAnotherSecond, "field 'rlAddAnotherSecond'", RelativeLayout.class);
    target.llUserDetailSecond = Utils.findOptionalViewAsType(source, R.id.llUserDetailSecond, "field 'llUserDetailSecond'", LinearLayout.class);
    // The submit and reset buttons and the two text views close the binding list.
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.txt_view_relation = Utils.findOptionalViewAsType(source, R.id.txt_view_relation, "field 'txt_view_relation'", TextView.class);
    target.txtStockistDistributorReport = Utils.findOptionalViewAsType(source, R.id.txtStockistDistributorReport, "field 'txtStockistDistributorReport'", TextView.class);
  }

  @Override
  public void unbind() {
    UserTypeSettingActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here so the binding keeps no hold on the views
    // after unbinding.
    target.sp_user_type = null;
    target.rlAddAnother = null;
    target.llUserDetail = null;
    target.scrollView = null;
    target.llFirstLevel = null;
    target.txt_select_user_text = null;
    target.llSecondLevel = null;
    target.txt_select_user_text_second = null;
    target.rlAddAnotherSecond = null;
    target.llUserDetailSecond = null;
    target.btn_submit = null;
    target.btn_reset = null;
    target.txt_view_relation = null;
    // The last field set to null in unbind, matching the last lookup in the constructor, so both
    // lists cover the same fourteen fields.
    target.txtStockistDistributorReport = null;
  }
}
