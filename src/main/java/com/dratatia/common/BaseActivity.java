/*
 * Provides shared plumbing for screens that extend it. It creates a ConnectionDetector on create,
 * and each setContentView binds ButterKnife views and rebuilds an intent filter. A receiver stays
 * registered only between onResume and onPause and forwards BROADCAST_STRING broadcasts to the
 * overridable broadcastMethod hook. It also offers one reusable progress dialog, toast and
 * navigation shortcuts, preference wrappers over SmartShopUtil, keyboard hiding and a custom
 * action bar title.
 */
package com.dratatia.common;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime subclass's simple name, so log lines name the concrete screen rather than
     * BaseActivity.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * The only action mIntentFilter matches; sending it makes whichever subclass is currently
     * resumed run broadcastMethod.
     */
    public static final String BROADCAST_STRING = "broadcastdata";

    public ProgressDialog pDialog;

    public IntentFilter mIntentFilter;

    protected ConnectionDetector cd;


    /**
     * Lives only between onResume and onPause, so a paused screen does not receive these
     * broadcasts.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcastMethod();
        }
    };

    /**
     * Empty by default; subclasses override it to react when BROADCAST_STRING arrives, and it runs
     * on the main thread because no handler is given at registration.
     */
    protected void broadcastMethod() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application context, so the detector holds no reference to this activity.
        cd = new ConnectionDetector(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIntentFilter is built in setContentView, so setContentView must run before the first
        // onResume. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
    }

    /**
     * Replaces pDialog with a fresh indeterminate dialog but does not show it; showProgressDialog
     * does that.
     */
    public void progressDialogInit() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        // Non-cancelable, so back press or an outside touch cannot close it and only
        // hideProgressDialog does.
        pDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        // A new dialog is built only when none is showing, so hideProgressDialog always reaches
        // the visible one.
        if (pDialog == null || !pDialog.isShowing())
            progressDialogInit();
        // A freshly built dialog is never showing, so it is shown here; an already visible one is
        // left alone, so repeated calls do not stack dialogs.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    public void hideProgressDialog() {
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.hide();
            }
            // Dismiss runs even when the dialog is not showing; pDialog keeps the dismissed
            // instance, which the next showProgressDialog replaces because it is not showing.
            pDialog.dismiss();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because ButterKnife looks the views up in the
        // layout just inflated.
        ButterKnife.bind(this);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(BROADCAST_STRING);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition takes effect only when called right after finish, so these two
        // lines must stay in this order.
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }


    protected void toast(CharSequence cs) {
        Toast.makeText(this, cs, Toast.LENGTH_SHORT).show();
    }

    protected void toast(int stringRes) {
        // getText keeps any styling spans in the resource string, unlike getString.
        toast(getResources().getText(stringRes));
    }

    protected void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected void startActivity(String key, String value, Class cls) {
        Intent intent = new Intent(this, cls);
        // A single string extra; the started screen reads it back with getStringExtra(key).
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected String getText(EditText et) {
        // A null field gives "", and trimming turns "  a " into "a" and an all-space entry into
        // "", which isEmpty then reports as empty.
        return et == null ? "" : et.getText().toString().trim();
    }

    protected boolean isEmpty(String value) {
        // Does not trim; pair it with getText to treat blank input as empty.
        return value == null || value.isEmpty();
    }

    protected void write(String key, String value) {
        SmartShopUtil.WriteSharePrefrenceForSettings(this, key, value);
    }


    protected void write(String key, boolean value) {
        SmartShopUtil.WriteSharePrefrenceForSettings(this, key, value);
    }

    protected String read(String key) {
        return SmartShopUtil.ReadSharePrefrenceSettingsString(this, key);
    }

    protected void hideKeyboard() {
        try {
            // The focused view supplies the window token that hideSoftInputFromWindow needs; with
            // no focus, only the soft-input mode below is changed.
            View view = BaseActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // ALWAYS_HIDDEN also keeps the keyboard from reopening when the window regains focus.
            BaseActivity.this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            // Any failure is logged under TAG and swallowed, so callers never see an exception.
            Log.e(TAG, "hideKeyboard", e);
        }
    }


    /**
     * Needs a theme with an action bar, since getSupportActionBar is null otherwise; the up arrow
     * is always enabled here.
     */
    protected void setActionBarDetail(String title) {
        // Passing DISPLAY_SHOW_CUSTOM alone clears the other display flags, hiding the default
        // title so only abs_layout shows; the up flag is switched back on below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);


        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        TextView textview = (TextView) ab.getCustomView()
                .findViewById(R.id.txt_action_title);
        textview.setText(title);
    }


    /**
     * Same as the one-argument version, except the up arrow and its icon are applied only when
     * aBoolean is true.
     */
    public void setActionBarDetail(String title, boolean aBoolean) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);


        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(aBoolean);
        if (aBoolean) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
        TextView textView = (TextView) ab.getCustomView()
                .findViewById(R.id.txt_action_title);
        textView.setText(title);
    }

}
