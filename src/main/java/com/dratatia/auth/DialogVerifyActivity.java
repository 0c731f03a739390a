/*
 * Shows the phone number stored in the local shop_keeper table and offers two links. One opens
 * DialogChangePhoneNumberActivity and the other opens VerifyPhNumActivity. Either choice finishes
 * this dialog, so leaving the next screen does not come back here.
 */
package com.dratatia.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import util.SmartShopUtil;

public class DialogVerifyActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.textViewPhoneNumber)
    TextView textViewPhoneNumber;
    @BindView(R.id.textViewClickHereToVerify)
    TextView textViewClickHereToVerify;
    @BindView(R.id.textViewChangePhoneNumber)
    TextView textViewChangePhoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_verify);
        ButterKnife.bind(this);
        textViewClickHereToVerify.setOnClickListener(this);
        textViewChangePhoneNumber.setOnClickListener(this);
        String phoneNumber = SmartShopUtil.getDB(DialogVerifyActivity.this).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper");
        // The number is read once in onCreate, so a number changed elsewhere shows only when this
        // dialog is opened again.
        textViewPhoneNumber.setText(getResources().getString(R.string.mobile_no_is)+phoneNumber);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dialog_verify, menu);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.textViewChangePhoneNumber:
                startActivity(new Intent(getApplicationContext(), DialogChangePhoneNumberActivity.class));
                // finish comes after startActivity and before overridePendingTransition, which
                // must run right after these calls for its animation to replace the default one.
                finish();
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                break;
            case R.id.textViewClickHereToVerify:
                startActivity(new Intent(getApplicationContext(), VerifyPhNumActivity.class));
                finish();
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                break;
        }
    }
}
