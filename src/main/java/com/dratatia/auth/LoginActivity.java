/*
 * Signs a shop user in with a phone number and password and, on success, moves to SyncActivity.
 * onCreate builds the stores and prefills the form from saved credentials, onClick routes taps,
 * and isValidate gates the login call. login sends the credentials with device details through
 * Retrofit, and its callback reacts to the reply status. On status "1" the callback copies user
 * and shop settings into the preference helpers, the profile store and the shop-keeper store,
 * stamps a UTC sync time, then starts SyncActivity in a fresh task.
 */
package com.dratatia.auth;

import DB.SmartShopDBDAO;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.common.SyncActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import model.Data;
import model.DataResult;
import model.MyProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.PersistentSessionManager;
import util.SmartShopUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_phone_no)
    EditText edt_phone_no;

    @BindView(R.id.edt_pass)
    EditText edt_pass;

    @BindView(R.id.txt_forget_pass)
    TextView txt_forget_pass;

    @BindView(R.id.txt_register)
    TextView txt_register;

    @BindView(R.id.btn_login)
    Button btn_login;

    private ProgressDialog pDialog;


    /**
     * Built in onCreate; the callback opens smartShopDBDAO, then fills myProfileDAO and
     * shopKeeperDAO from the login reply.
     */
    SmartShopDBDAO smartShopDBDAO;
    ShopKeeperDAO shopKeeperDAO;
    MyProfileDAO myProfileDAO;
    MyProfile myProfile;


    /**
     * Taken from the runtime class, so log lines carry the activity's simple class name.
     */
    private String TAG = this.getClass().getSimpleName();
    PersistentSessionManager persistentSessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        smartShopDBDAO = new SmartShopDBDAO(this);
        shopKeeperDAO = new ShopKeeperDAO(this);
        myProfileDAO = new MyProfileDAO(this);
        persistentSessionManager = new PersistentSessionManager(this);

        // Must run after setContentView so the views exist, and before the listener calls below,
        // since the bound fields stay null until bind fills them.
        ButterKnife.bind(this);
        txt_forget_pass.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        txt_register.setOnClickListener(this);

        // Prefills the form only when a user ID was stored earlier, which setLoggingDetail does
        // after a successful login.
        if (persistentSessionManager != null && persistentSessionManager.getLoggingUserID().length() > 0) {
            edt_phone_no.setText(persistentSessionManager.getLoggingUserID());
            edt_pass.setText(persistentSessionManager.getLoggingUserPassword());
        }
    }

    @Override
    public void onClick(View view) {
        // Routes taps by view id; each case ends in break, so one tap triggers exactly one action.
        switch (view.getId()) {
            case R.id.txt_forget_pass: {
                Intent forgetPass = new Intent(this
                        , ForgetPasswordActivity.class);
                startActivity(forgetPass);
                // Opens the next screen sliding up from the bottom while this one holds still.
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
            break;

            case R.id.txt_register: {
                Intent registerIntent = new Intent(this
                        , RegisterActivity.class);
                startActivity(registerIntent);
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            }
            break;
            case R.id.btn_login: {
                SmartShopUtil.hideKeyBoard(LoginActivity.this);
                // Nothing is sent unless every field check passes; the values sent are trimmed,
                // while the logged phone number is the raw field text.
                if (isValidate()) {
                    Log.d("Username : ", edt_phone_no.getText().toString());
                    login(edt_phone_no.getText().toString().trim(), edt_pass.getText().toString().trim());
                }
            }
            break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast, focuses the
     * offending field and returns false. For example, a phone of "98765" is not empty but has
     * length 5, not 10, so validate_mobile is shown. With a valid phone, a password "abc12" has
     * length 5 < 6 and gives valid_password. Only a 10-character phone and a password of at least
     * 6 characters return true.
     */
    public boolean isValidate() {
        if (getText(edt_phone_no).isEmpty()) {
            toast(getResources().getString(R.string.enter_phno));
            edt_phone_no.requestFocus();
            return false;
        } else if (getText(edt_phone_no).length() != 10) {
            toast(getResources().getString(R.string.validate_mobile));
            edt_phone_no.requestFocus();
            return false;
        } else if (getText(edt_pass).isEmpty()) {
            toast(getResources().getString(R.string.enter_password));
            edt_pass.requestFocus();
            return false;
        } else if (getText(edt_pass).length() < 6) {
            toast(getResources().getString(R.string.valid_password));
            edt_pass.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the entry animation so the screen leaves downward.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
    }


    /**
     * login api call method
     */
    private void login(String phone_no, String pass) {

        // Returns before the progress dialog is shown, so this path has nothing to hide.
        if (!SmartShopUtil.checkInternet(this)) {
            toast(getResources().getString(R.string.internet_not_found));
            return;
        }
        showProgressDialog();
        // The Firebase token is fetched only while no registerID is stored; later logins reuse the
        // cached value read back below.
        if (read("registerID").length() == 0) {
            String refreshToken = FirebaseInstanceId.getInstance().getToken();
            Log.e("Login", "refreshToken: " + refreshToken);
            write("registerID", refreshToken);
        }

        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Joins the device name with the Android release, e.g. a release of "9" gives "<device>
        // OS: 9".
        String deviceName = SmartShopUtil.getDeviceName() + " OS: " + Build.VERSION.RELEASE;
        String versionName = SmartShopUtil.getAppVersion(this);
        // Arguments are positional, so their order must match the login method of the Retrofit
        // interface. enqueue returns at once, and Retrofit on Android delivers the callbacks on
        // the main thread, so they may touch views and show toasts.
        RetrofitClient.getInterface().login(phone_no,
                pass, "SuperSHOP",
                "false",
                androidId,
                deviceName,
                read("registerID"),
                "1",
                versionName
        ).enqueue(new Callback<DataResult>() {
            @Override
            public void onResponse(Call<DataResult> call, Response<DataResult> response) {

                DataResult dataResult = response.body();

                // An unsuccessful HTTP response has no body
                if (dataResult == null) {
                    hideProgressDialog();
                    toast(getResources().getString(R.string.login_failed));
                    return;
                }

                // The database is opened before the status is checked, so it is opened for every
                // reply that has a body.
                smartShopDBDAO.open();

                // Status "1" means success; if its data is missing, nothing is saved and the code
                // drops through to the final dialog hide with no message.
                if (dataResult.getStatus().equalsIgnoreCase("1")) {

                    if (dataResult.getData() != null) {

                        // Any exception thrown while saving, such as a number that will not parse
                        // or a missing nested object, is logged and shown as login_failed. Values
                        // written before the failure stay stored.
                        try {
                            // Saves the raw field text, not the trimmed values that were sent, and
                            // this is what onCreate prefills next time.
                            persistentSessionManager.setLoggingDetail(edt_phone_no.getText().toString(), edt_pass.getText().toString());
                            Data data = dataResult.getData();
                            myProfile = new MyProfile();
                            myProfile.owner_name = data.getUser_data().getUserName();
                            // The location id arrives as a string; a non-numeric value throws
                            // NumberFormatException, which the catch below handles.
                            myProfile.selected_location_server = Integer.parseInt(data.getUser_data().getLocationId());
                            myProfileDAO.save(myProfile);
                            write("id", data.getShop_data().getId());
                            write("user_type", data.getUser_data().getType());
                            write("user_id", data.getUser_data().getUserId());
                            write("shop_id", data.getShop_data().getShopId());
                            write("selected_location_id", data.getUser_data().getLocationId());
                            write("token_id", data.getUser_data().getToken());
                            write("gcmid", data.getUser_data().getGcmId());
                            write("str_like_to_disp_pro_cat", data.getShop_data().getProductCategory());
                            write("str_like_to_disp_products", data.getShop_data().getIsProductDisplayed());
                            write("str_has_multi_location", data.getShop_data().getHasMultiLocations());
                            write("str_has_multi_shop", data.getShop_data().getHasMultiUsers());
                            write("shop_location_id", data.getShop_data().getLocationId());
                            write("str_like_to_manage_inventory", data.getShop_data().getIsManageInventory());
                            write("str_like_to_check_product_quantity", data.getShop_data().getIsQtyAvailable());
                            write("email", data.getShop_data().getEmail());
                            write("str_give_points_dur_registration", data.getShop_data().getCustomerDefaultPointsFlag());
                            write("default_point", data.getShop_data().getCustomerDefaultPoints());

                            // Money per point when redeeming: for example, 10 for redemption over
                            // 100 points gives 0.1.
                            Double redemPointCalVal=Double.parseDouble(data.getShop_data().getRsForRedemption())/Double.parseDouble(data.getShop_data().getPointsForRedemption());

                            // Points earned per unit of money spent: for example, 1 point for sale
                            // over 100 for sale gives 0.01, stored below as the string "0.01".
                            Double pointsForSaleVal=Double.parseDouble(data.getShop_data().getPointsForSale())/Double.parseDouble(data.getShop_data().getRsForSale());

                            Log.v("", "===========LOGIN pointsForSaleVal"+pointsForSaleVal);

                            // These settings are written through SmartShopUtil rather than the
                            // write helper used for the other keys.
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "pointsForSaleVal",String.valueOf(pointsForSaleVal));
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "redemPointCalVal", String.valueOf(redemPointCalVal));
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "min_points_for_redem", data.getShop_data().getMinPointsForRed());
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "country_id", data.getShop_data().getCountryId());
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "is_default_category_loaded", data.getShop_data().getIsDefaultCategoryLoaded());
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "is_phone_activated", data.getShop_data().getIsPhoneActivated());
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "shop_prefix", data.getShop_data().getShopPrefix());
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "cash_opening_balance", data.getShop_data().getCash_opening_balance());
                            SmartShopUtil.WriteSharePrefrenceForSettings(getApplicationContext(), "cash_opening_balance_date", data.getShop_data().getCash_opening_balance_date());

                            write("is_using_outstanding", data.getShop_data().getIs_using_outstanding());
                            write("is_using_financial_accounting", data.getShop_data().getIs_using_financial_accounting());
                            write("is_using_sales_order", data.getShop_data().getIs_using_sales_order());
                            write("is_using_purchase_order", data.getShop_data().getIs_using_purchase_order());
                            write("max_journal_accounts", data.getShop_data().getMax_journal_accounts());
                            write("financial_month", data.getShop_data().getFinancial_month());
                            write("sales_account_name", data.getShop_data().getSales_account_name());
                            write("sales_cgst_account_name", data.getShop_data().getSales_cgst_account_name());
                            write("sales_sgst_account_name",data.getShop_data().getSales_sgst_account_name());
                            write("sales_discount_account_name", data.getShop_data().getSales_discount_account_name());
                            write("purchase_account_name", data.getShop_data().getPurchase_account_name());
                            write("purchase_cgst_account_name", data.getShop_data().getPurchase_cgst_account_name());
                            write("purchase_sgst_account_name", data.getShop_data().getPurchase_sgst_account_name());
                            write("purchase_discount_account_name", data.getShop_data().getPurchase_discount_account_name());

                            /* Supersales integration parameters */
                            write("is_using_sfa_integaration", data.getShop_data().getIs_using_sfa_integaration());
                            write("supersales_company_id", data.getShop_data().getSupersales_company_id());
                            write("supersales_customer_mobile", data.getShop_data().getSupersales_customer_mobile());


                            // The whole reply data goes to the shop-keeper store after the
                            // individual keys are written.
                            shopKeeperDAO.save(data);


                            // The dialog is hidden before navigating so it does not outlive this
                            // screen.
                            hideProgressDialog();

                            // Locale.US keeps the digits ASCII whatever the device language, and
                            // the UTC zone makes the stamp independent of the device time zone.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                            String UTC = sdf.format(Calendar.getInstance().getTime());
                            Log.e("Sync Service", "last Sync Time==" + UTC);
                            write("lastSyncTime", UTC);

                             Intent intent = new Intent(getApplicationContext(), SyncActivity.class);
                            // These flags clear the existing task, so pressing back in
                            // SyncActivity does not return to this login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                        }
                        catch (Exception e) {
                            Log.e(TAG, "onResponse: " + e.getMessage(), e.getCause());
                            hideProgressDialog();
                            toast(getResources().getString(R.string.login_failed));
                        }
                    }
                } else {
                // Status "4" shows the server message and then logs out through SmartShopUtil;
                // status "2" and any other status only show the message.
                if(dataResult.getStatus().equalsIgnoreCase("4")) {
                    toast(dataResult.getMessage());
                    SmartShopUtil.logout(getApplicationContext());
                }
                else if (dataResult.getStatus().equalsIgnoreCase("2")) {
                        toast(dataResult.getMessage());
                    }else{
                    toast(dataResult.getMessage());
                }
                }
                // Reached after every reply that has a body, including the success path, where the
                // dialog was already hidden.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<DataResult> call, Throwable t) {
                // Transport failures, such as no connection or an unreadable reply, land here
                // instead of onResponse.
                hideProgressDialog();
                toast(getResources().getString(R.string.login_failed));
                Log.e(TAG, "onFailure: " + t.getMessage(), t);
            }
        });

    }
}
