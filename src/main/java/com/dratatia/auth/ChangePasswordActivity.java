/*
 * Completes a forgotten-password reset. isValidate checks the OTP, new password and confirmation
 * in a fixed order. When they pass, onClick sends the phone number stored under
 * "user_phone_number", the OTP and the password to verify_otp_for_forgot_password;
 * ForgetPasswordActivity writes that key before opening this screen. The server status then picks
 * the outcome: "1" opens a fresh LoginActivity, "2" shows one field error, and anything else shows
 * the server message.
 */
package com.dratatia.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.Iterator;
import java.util.Set;

import model.SuccessResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.edt_enter_otp)
    EditText edt_enter_otp;
    @BindView(R.id.edt_edt_new_pass)
    EditText edt_edt_new_pass;
    @BindView(R.id.edt_confirm_pass)
    EditText edt_confirm_pass;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout, and the next line needs btn_submit already bound.
        ButterKnife.bind(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * The call is asynchronous and this method returns before the server answers. The progress
     * dialog shown here is hidden again on every branch of onResponse and in onFailure.
     */
    private void verify_otp_for_forgot_password(String shop_phone_number, String otp, String new_password) {
        showProgressDialog();


        RetrofitClient.getInterface().verify_otp_for_forgot_password(shop_phone_number, otp, new_password).enqueue(new Callback<SuccessResult>() {
            @Override
            public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                try {
                    SuccessResult successResult = response.body();

                    if (successResult.getStatus().equalsIgnoreCase("1")) {
                        toast(getResources().getString(R.string.password_reset));
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK replaces the whole task with LoginActivity, so
                        // Back cannot return to this screen or to the forgot-password screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    } else if (successResult.getStatus().equalsIgnoreCase("2")) {
                        try {
                            Log.d(TAG, "onResponse: " + successResult.getErrors().toString());
                            // Status "2" carries a map of field errors. Only the message under the
                            // first key the iterator yields is shown, and an empty map shows
                            // nothing. Any exception while reading the map falls to the
                            // error_displaying_message string.
                            Set<String> keys = successResult.getErrors().keySet();
                            Iterator<String> iterator = keys.iterator();
                            if (iterator.hasNext()) {
                                toast(successResult.getErrors().get(iterator.next()));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "register : onResponse() " + e.getMessage(), e.getCause());
                            toast(getResources().getString(R.string.error_displaying_message));
                        }
                    } else {
                        toast(successResult.getMessage());
                    }
                    hideProgressDialog();

                } catch (Exception e) {
                    hideProgressDialog();
                    toast(getResources().getString(R.string.verification_failed));
                    Log.e(TAG, "onFailure: " + e.getMessage(), e.getCause());
                }
            }

            @Override
            public void onFailure(Call<SuccessResult> call, Throwable t) {
                hideProgressDialog();
                toast(getResources().getString(R.string.verification_failed));
                Log.e(TAG, "onFailure: " + t.getMessage(), t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
    }

    /**
     * Checks run in order and stop at the first failure, toasting its message. The order is: OTP
     * present, new password present and at least 6 characters, confirmation present and at least 6
     * characters, then the two passwords exactly equal. For example, a new password "abc12" fails
     * the length check with valid_password, while "abcdef" passes it.
     */
    public boolean isValidate() {
        if (getText(edt_enter_otp).isEmpty()) {
            toast(getResources().getString(R.string.pls_enter_otp));
            edt_enter_otp.requestFocus();
            return false;
        }
        if (getText(edt_edt_new_pass).isEmpty()) {
            toast(getResources().getString(R.string.pls_enter_new_password));
            edt_edt_new_pass.requestFocus();
            return false;
        }
        if (getText(edt_edt_new_pass).length() < 6) {
            toast(getResources().getString(R.string.valid_password));
            edt_edt_new_pass.requestFocus();
            return false;
        }
        if (getText(edt_confirm_pass).isEmpty()) {
            toast(getResources().getString(R.string.pls_enter_confirm_password));
            return false;
        }
        if (getText(edt_confirm_pass).length() < 6) {
            toast(getResources().getString(R.string.confirm)+getResources().getString(R.string.valid_password));
            edt_confirm_pass.requestFocus();
            return false;
        }
        if (!getText(edt_edt_new_pass).equals(getText(edt_confirm_pass))) {
            toast(getResources().getString(R.string.password_match));
            edt_confirm_pass.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (isValidate()){
                    String phone_number = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_phone_number");
                    // The confirmation text is sent as the new password; once isValidate has
                    // passed it equals the new-password field.
                    verify_otp_for_forgot_password(phone_number, getText(edt_enter_otp), getText(edt_confirm_pass));

                }
                break;
        }
    }
}
