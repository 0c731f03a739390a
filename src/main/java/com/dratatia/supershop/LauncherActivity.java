package com.dratatia.supershop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dratatia.auth.LoginActivity;
import com.dratatia.dashboard.DashboardActivity;

import util.Const;
import util.SmartShopUtil;

/**
 * The app's start: the dashboard once the first download after login has set isLoggedIn to "1"
 * (logout sets it back to "0"), else the login screen.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean loggedIn = "1".equals(SmartShopUtil.ReadSharePrefrenceSettingsString(this, Const.SHRED_PR.KEY_IS_LOGGEDIN));
        startActivity(new Intent(this, loggedIn ? DashboardActivity.class : LoginActivity.class));
        finish();
    }
}
