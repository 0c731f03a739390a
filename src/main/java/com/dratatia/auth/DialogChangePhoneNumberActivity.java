/*
 * Lets the shop keeper replace the stored phone number. onCreate loads the shop id and old number
 * from the local shop_keeper table and the user id and token from shared preferences, then
 * prefills the field. The submit click sends all of them, with the new number, to
 * change_phone_number. On status "1" the new number is written back to shop_keeper, so screens
 * that read shop_phone_number, such as DialogVerifyActivity, show it. The server or HTTP message
 * is toasted on every response, and the dialog then closes.
 */
package com.dratatia.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import model.SuccessResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class DialogChangePhoneNumberActivity extends Activity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.editTextPhoneNumber)
    EditText editTextPhoneNumber;
    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;
    private static ProgressDialog pDialog;
    /**
     * These are filled in onCreate and read by the submit callback; newPhoneNumber is set on each
     * click and read again in onResponse.
     */
    String shopID, userId, tokenId, oldPhoneNumber, newPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_change_phone_number);
        ButterKnife.bind(this);
        buttonSubmit.setOnClickListener(this);
        shopID = SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id");
        tokenId = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id");
        oldPhoneNumber = SmartShopUtil.getDB(DialogChangePhoneNumberActivity.this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");
        // Prefill happens only when a stored number exists.
        if (oldPhoneNumber != null && oldPhoneNumber.length() > 0) {
            editTextPhoneNumber.setText("" + oldPhoneNumber);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dialog_change_phone_number, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new dialog on every call and stores it in the static field, so hideProgressDialog
     * acts on the one made most recently.
     */
    private void progressDialogInit() {
        // Progress dialog
        pDialog = new ProgressDialog(getApplicationContext());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
    }

    protected void showProgressDialog() {
        progressDialogInit();
        if (!pDialog.isShowing())
            pDialog.show();
    }

    protected void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.hide();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSubmit:
                // The length check uses the untrimmed text, so input of only spaces passes it and
                // is then sent as an empty string after trim.
                newPhoneNumber = editTextPhoneNumber.getText().toString();
                if (newPhoneNumber != null && newPhoneNumber.length() > 0) {
                    // A missing stored number is sent as an empty string rather than null.
                    RetrofitClient.getInterface().
                            change_phone_number(shopID, userId, tokenId, oldPhoneNumber == null ? "" : oldPhoneNumber.trim(), newPhoneNumber.trim()).
                            enqueue(new Callback<SuccessResult>() {
                                @Override
                                public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                                    if (response.body() != null && "1".equals(response.body().getStatus())) {
                                        // Written only on status "1", trimmed the same way as the
                                        // value sent, so the table matches what the server
                                        // received.
                                        SmartShopUtil.getDB(getApplicationContext()).UpdateSingleColumnShopKeeper("shop_keeper", newPhoneNumber.trim(), "shop_phone_number");
                                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    } else {
                                        // With no body, response.message() supplies the HTTP
                                        // reason phrase in place of a server message.
                                        Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_LONG).show();
                                    }
                                    // The dialog closes whatever the status; only success keeps
                                    // the new number in shop_keeper.
                                    finish();
                                }

                                @Override
                                public void onFailure(Call<SuccessResult> call, Throwable t) {
                                    // A network failure is only logged, and the activity stays
                                    // open.
                                    Log.e(TAG, "onFailure: " + t.getMessage(), t);
                                }
                            });
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter phone number", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
