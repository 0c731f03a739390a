package com.dratatia.auth;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import model.SuccessResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Verifies the shop phone number: a code is sent on opening (and on "resend"), and a correct code
 * marks the phone activated, which opens the drawer's screens.
 */
public class VerifyPhNumActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.txt_phone_number)
    TextView txt_phone_number;
    @BindView(R.id.edt_verification_code)
    EditText edt_verification_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.txt_resend_code)
    TextView txt_resend_code;

    private String shopID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verify_phone_number);
        shopID = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        txt_phone_number.setText(getResources().getString(R.string.mobile_no_is)
                + SmartShopUtil.getDB(this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper"));
        btn_submit.setOnClickListener(this);
        txt_resend_code.setOnClickListener(this);
        sendCode();
    }

    @Override
    public void onClick(View view) {
        if (view == txt_resend_code) {
            sendCode();
        } else if (getText(edt_verification_code).isEmpty()) {
            toast(R.string.pls_enter_otp);
            edt_verification_code.requestFocus();
        } else {
            SmartShopUtil.hideKeyBoard(this);
            showProgressDialog();
            RetrofitClient.getInterface().check_phone_verification_code(shopID, getText(edt_verification_code)).enqueue(answer(true));
        }
    }

    private void sendCode() {
        showProgressDialog();
        RetrofitClient.getInterface().send_phone_verification_code(shopID).enqueue(answer(false));
    }

    /**
     * Shows the server's message; a checked code with status "1" activates the phone, stored like
     * login and the shop settings store it.
     */
    private Callback<SuccessResult> answer(final boolean check) {
        return new Callback<SuccessResult>() {
            @Override
            public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                hideProgressDialog();
                SuccessResult result = response.body();
                if (result == null) {
                    toast(R.string.verification_failed);
                    return;
                }
                toast(result.getMessage());
                if (check && "1".equals(result.getStatus())) {
                    write("is_phone_activated", "1");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SuccessResult> call, Throwable t) {
                hideProgressDialog();
                toast(R.string.verification_failed);
                Log.e(TAG, "onFailure: " + t.getMessage(), t);
            }
        };
    }
}
