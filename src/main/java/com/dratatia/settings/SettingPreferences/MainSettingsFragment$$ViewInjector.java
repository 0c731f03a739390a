/*
 * Copies the settings screen's five tab labels, its ViewPager and its container layout from an
 * inflated view into the fragment's package-visible fields. reset sets those same seven fields
 * back to null. inject has to run after the layout is inflated and before the fragment reads any
 * of these fields, because the fragment declares them without initial values.
 */
package com.dratatia.settings.SettingPreferences;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class MainSettingsFragment$$ViewInjector<T extends MainSettingsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup uses findRequiredView, so if the layout lacks any of these ids, injection
        // stops with an error that names the field instead of leaving it null.
        view = finder.findRequiredView(source, R.id.txt_shop_settings, "field 'txt_shop_settings'");
        target.txt_shop_settings = (TextView) finder.castView(view, R.id.txt_shop_settings, "field 'txt_shop_settings'");
        view = finder.findRequiredView(source, R.id.txt_users, "field 'txt_users'");
        target.txt_users = (TextView) finder.castView(view, R.id.txt_users, "field 'txt_users'");
        view = finder.findRequiredView(source, R.id.txt_locations, "field 'txt_locations'");
        target.txt_locations = (TextView) finder.castView(view, R.id.txt_locations, "field 'txt_locations'");
        // The label with id txt_gst is stored in the field txt_vat, and the fragment's click
        // handler matches on R.id.txt_gst for that same label.
        view = finder.findRequiredView(source, R.id.txt_gst, "field 'txt_vat'");
        target.txt_vat = (TextView) finder.castView(view, R.id.txt_gst, "field 'txt_vat'");
        view = finder.findRequiredView(source, R.id.txt_cash_bank, "field 'txt_cash_bank'");
        target.txt_cash_bank = (TextView) finder.castView(view, R.id.txt_cash_bank, "field 'txt_cash_bank'");
        view = finder.findRequiredView(source, R.id.viewpager_settings, "field 'viewpager_settings'");
        target.viewpager_settings = (ViewPager) finder.castView(view, R.id.viewpager_settings, "field 'viewpager_settings'");
        view = finder.findRequiredView(source, R.id.linear_layout_settings, "field 'linear_layout_settings'");
        target.linear_layout_settings = (LinearLayout) finder.castView(view, R.id.linear_layout_settings, "field 'linear_layout_settings'");
    }

    @Override public void reset(T target) {
        target.txt_shop_settings = null;
        target.txt_users = null;
        target.txt_locations = null;
        target.txt_vat = null;
        target.txt_cash_bank = null;
        target.viewpager_settings = null;
        target.linear_layout_settings = null;
    }
}
