package com.dratatia.auth;

import android.content.Intent;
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

import model.RegisterResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Registers a new shop with its owner's phone number and password, then returns to login.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.edt_shop_name)
    EditText edt_shop_name;
    @BindView(R.id.edt_owner_name)
    EditText edt_owner_name;
    @BindView(R.id.edt_shop_prefix)
    EditText edt_shop_prefix;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_phno)
    EditText edt_phno;
    @BindView(R.id.edt_pass)
    EditText edt_pass;
    @BindView(R.id.edt_confirm_pass)
    EditText edt_confirm_pass;
    @BindView(R.id.edt_pincode)
    EditText edt_pincode;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.txt_back_to_login)
    TextView txt_back_to_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        btn_submit.setOnClickListener(this);
        txt_back_to_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == txt_back_to_login) {
            startActivity(LoginActivity.class);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
        } else {
            SmartShopUtil.hideKeyBoard(this);
            if (!isValidate()) {
                return;
            }
            if (!SmartShopUtil.checkInternet(this)) {
                toast(R.string.internet_not_found);
                return;
            }
            register();
        }
    }

    /**
     * Checks stop at the first failure, which is shown and focused. The e-mail is optional.
     */
    public boolean isValidate() {
        EditText[] required = {edt_shop_name, edt_owner_name, edt_shop_prefix, edt_phno, edt_pass, edt_confirm_pass, edt_pincode};
        int[] messages = {R.string.enter_shop_name, R.string.enter_owner_name, R.string.enter_shop_prefix, R.string.enter_phno,
                R.string.enter_password, R.string.pls_enter_confirm_password, R.string.enter_pincode};
        for (int i = 0; i < required.length; i++) {
            if (getText(required[i]).isEmpty()) {
                return invalid(required[i], messages[i]);
            }
        }
        if (getText(edt_shop_prefix).length() < 3) {
            return invalid(edt_shop_prefix, R.string.prefix_contains_three_character);
        }
        if (!getText(edt_email).isEmpty() && !SmartShopUtil.isValidEmail(getText(edt_email))) {
            return invalid(edt_email, R.string.valid_email);
        }
        if (getText(edt_phno).length() != 10) {
            return invalid(edt_phno, R.string.validate_mobile);
        }
        if (getText(edt_pass).length() < 6) {
            return invalid(edt_pass, R.string.valid_password);
        }
        if (!getText(edt_pass).equals(getText(edt_confirm_pass))) {
            return invalid(edt_confirm_pass, R.string.password_match);
        }
        if (getText(edt_pincode).length() < 6) {
            return invalid(edt_pincode, R.string.valid_pincode);
        }
        return true;
    }

    private boolean invalid(EditText editText, int message) {
        toast(message);
        editText.requestFocus();
        return false;
    }

    private void register() {
        showProgressDialog();
        RetrofitClient.getInterface().register(getText(edt_shop_name), getText(edt_owner_name), getText(edt_shop_prefix),
                getText(edt_email), getText(edt_phno), getText(edt_pass), getText(edt_confirm_pass), getText(edt_pincode))
                .enqueue(new Callback<RegisterResult>() {
                    @Override
                    public void onResponse(Call<RegisterResult> call, Response<RegisterResult> response) {
                        hideProgressDialog();
                        RegisterResult result = response.body();
                        if (result == null) {
                            toast(R.string.try_again_later);
                            return;
                        }
                        toast(result.getMessage());
                        if ("1".equals(result.getStatus())) {
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResult> call, Throwable t) {
                        hideProgressDialog();
                        toast(R.string.try_again_later);
                        Log.e(TAG, "onFailure: " + t.getMessage(), t);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
    }
}
