/*
 * Activity that only runs BaseActivity's onCreate and sets no layout or behaviour of its own.
 */
package com.dratatia.settings.vat_invoice;

import android.os.Bundle;

import com.dratatia.common.BaseActivity;

public class PrinterLayoutsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
