/*
 * First step of password recovery: the user enters a phone number, and the submit click checks
 * that it is exactly 10 characters before sending it to forgot_password. On status "1" the number
 * is stored under "user_phone_number", the key ChangePasswordActivity reads, and that screen opens
 * to finish the reset with the OTP. Other statuses only show the server message. Two text links
 * lead to LoginActivity and RegisterActivity.
 */
package com.dratatia.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import model.SuccessResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private String TAG  = getClass().getSimpleName();

    @BindView(R.id.txt_back_to_login)
    TextView txt_back_to_login;
    @BindView(R.id.txt_register)
    TextView txt_register;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_phno)
    EditText edt_phno;
    private static ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Requested before super.onCreate and setContentView, since window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        txt_back_to_login.setOnClickListener(this);
        txt_register.setOnClickListener(this);

        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back_to_login:
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                break;

            case R.id.txt_register:
                Intent registerIntent = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(registerIntent);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                break;

            case R.id.btn_submit:
                /** SmartShopUtil.hideKeyBoard().. for hide keyboard
                 * when click on button*/
                SmartShopUtil.hideKeyBoard(ForgetPasswordActivity.this);


                // Empty input and wrong length return early from onClick, so sendOTP runs only for
                // a 10-character entry. length counts characters of any kind: "98765" fails with
                // validate_mobile, while any 10 characters, digits or not, pass.
                if(getText(edt_phno).isEmpty()) {
                    toast(getResources().getString(R.string.enter_phno));
                    edt_phno.requestFocus();
                    return;
                } else if(getText(edt_phno).length() != 10) {
                    toast(getResources().getString(R.string.validate_mobile));
                    edt_phno.requestFocus();
                    return;
                }

                sendOTP(edt_phno.getText().toString());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
    }



    /**
     * Shows progress and then posts the number; every path of both callbacks hides the dialog
     * again.
     */
    private void sendOTP(String mobile_number) {
        showProgressDialog();

        RetrofitClient.getInterface().forgot_password(mobile_number).enqueue(new Callback<SuccessResult>() {
            @Override
            public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                try{
                    SuccessResult successResult = response.body();

                    // Status "2" and any other status are handled the same way, by toasting the
                    // server message; only "1" moves on.
                    if (successResult.getStatus().equalsIgnoreCase("1")) {
                        toast(successResult.getMessage());
                        // The number is read from the field again when the response arrives, not
                        // taken from mobile_number.
                        write("user_phone_number", edt_phno.getText().toString());
                        startActivity(ChangePasswordActivity.class);
                        overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                    }else if (successResult.getStatus().equalsIgnoreCase("2")) {
                        toast(successResult.getMessage());
                    }
                    else{
                        toast(successResult.getMessage());
                    }
                    hideProgressDialog();

                }catch (Exception e) {
                   e.printStackTrace();
                    hideProgressDialog();
                    toast(getResources().getString(R.string.forgot_password_failed));
                    Log.e(TAG, "onFailure: "+e.getMessage(), e.getCause());
                }
            }

            @Override
            public void onFailure(Call<SuccessResult> call, Throwable t) {
                hideProgressDialog();
                toast(getResources().getString(R.string.forgot_password_failed));
                Log.e(TAG, "onFailure: ",t);
            }
        });

    }


}
