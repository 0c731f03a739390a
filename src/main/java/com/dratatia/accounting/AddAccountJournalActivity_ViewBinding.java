package com.dratatia.accounting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

/**
 * Binds the activity's view fields by id. Every lookup is optional, so a view absent from the
 * layout leaves its field null.
 */
public class AddAccountJournalActivity_ViewBinding implements Unbinder {
  private AddAccountJournalActivity target;

  public AddAccountJournalActivity_ViewBinding(AddAccountJournalActivity target) {
    // The window's decor view is the root, so this runs after setContentView().
    this(target, target.getWindow().getDecorView());
  }

  public AddAccountJournalActivity_ViewBinding(AddAccountJournalActivity target, View source) {
    this.target = target;

    target.txtHeading = Utils.findOptionalViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
    target.edt_voucher_no = Utils.findOptionalViewAsType(source, R.id.edt_voucher_no, "field 'edt_voucher_no'", EditText.class);
    target.edt_date = Utils.findOptionalViewAsType(source, R.id.edt_date, "field 'edt_date'", EditText.class);
    target.edt_description = Utils.findOptionalViewAsType(source, R.id.edt_description, "field 'edt_description'", EditText.class);
    target.ll_accounts = Utils.findOptionalViewAsType(source, R.id.ll_accounts, "field 'll_accounts'", LinearLayout.class);
    target.btn_add_account = Utils.findOptionalViewAsType(source, R.id.btn_add_account, "field 'btn_add_account'", Button.class);
    target.btn_reset = Utils.findOptionalViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_submit = Utils.findOptionalViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.scrollViewAddJournal = Utils.findOptionalViewAsType(source, R.id.scrollViewAddJournal, "field 'scrollViewAddJournal'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddAccountJournalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeading = null;
    target.edt_voucher_no = null;
    target.edt_date = null;
    target.edt_description = null;
    target.ll_accounts = null;
    target.btn_add_account = null;
    target.btn_reset = null;
    target.btn_submit = null;
    target.scrollViewAddJournal = null;
  }
}
