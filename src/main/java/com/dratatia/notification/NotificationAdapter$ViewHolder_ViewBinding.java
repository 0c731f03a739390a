/*
 * Finds each view of a notification row by id and stores it in the matching field of the row
 * holder, and clears those fields again on unbind. The constructor does every lookup at once.
 * Unbind can run only once, because the first call nulls the held target and a second call throws.
 */
package com.dratatia.notification;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.customView.CustomTextView;
import com.dratatia.supershop.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the source view or the view is not of the
    // stated class; the quoted field name appears in that failure message.
    target.txtActionType = Utils.findRequiredViewAsType(source, R.id.txt_action_type, "field 'txtActionType'", CustomTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", CustomTextView.class);
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", CustomTextView.class);
    target.txtAccept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txtAccept'", CustomTextView.class);
    target.txtReject = Utils.findRequiredViewAsType(source, R.id.txt_reject, "field 'txtReject'", CustomTextView.class);
    target.llApproval = Utils.findRequiredViewAsType(source, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtActionType = null;
    target.txtDescription = null;
    target.llNotification = null;
    target.txtDate = null;
    target.txtAccept = null;
    target.txtReject = null;
    target.llApproval = null;
  }
}
