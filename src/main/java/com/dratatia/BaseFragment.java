package com.dratatia;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Shared base for fragments: a loading dialog, toasts, the app font and keyboard hiding, as
 * BaseActivity gives screens.
 */
public class BaseFragment extends Fragment {

    private String TAG = getClass().getSimpleName();

    private ProgressDialog pDialog;

    public void showProgressDialog() {
        // Each call builds a new dialog, so hideProgressDialog reaches only the most recent one.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void hideProgressDialog() {
        if (pDialog != null)
            pDialog.dismiss();
    }

    protected void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    // Sets the typeface on every TextView (buttons and edit texts included) under the group.
    protected void setAppFont(ViewGroup group, Typeface font) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView)
                ((TextView) child).setTypeface(font);
            else if (child instanceof ViewGroup)
                setAppFont((ViewGroup) child, font);
        }
    }

    protected void hideKeyboard() {
        // Any exception is logged and swallowed, so hiding the keyboard never crashes the screen.
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboard", e.getCause());
        }
    }

    protected String getText(EditText et) {
        return et == null ? "" : et.getText().toString().trim();
    }
}
