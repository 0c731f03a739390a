/*
 * Shows a settings screen as a row of tab labels above a ViewPager, and keeps the highlighted
 * label and the visible page in step in both directions. onCreateView inflates the layout, injects
 * the views and calls init. init reads the admin, multi-shop and multi-location preferences into
 * two 0/1 flags, shows or hides the users and locations tabs, and builds a PagerAdapterSettings
 * from those flags. Swiping reaches onPageSelected, which highlights the tab for the new position,
 * and tapping a label reaches onClick, which highlights it and moves the pager. The flags decide
 * which pages exist and how positions map to tabs, so the adapter and both handlers must agree on
 * that page order.
 */
package com.dratatia.settings.SettingPreferences;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.interfaces.DoSomething;
import com.dratatia.supershop.R;

import util.SmartShopUtil;

public class MainSettingsFragment extends Fragment implements View.OnClickListener, DoSomething {

    /**
     * The view injector fills in these fields by assigning them directly, so they must stay
     * visible to the package.
     */
    TextView txt_shop_settings;
    TextView txt_users;
    TextView txt_locations;
    TextView txt_vat;
    TextView txt_cash_bank;
    ViewPager viewpager_settings;
    PagerAdapterSettings pagerAdapterSettings;
    /**
     * Holds the last page index reported by onPageSelected, and only that handler reads it.
     */
    int currentPositionSettings;
    /**
     * Set to 1 when the users page exists. init resets it to 0, and only setUserAndLocations
     * raises it.
     */
    int isMultiUser = 0;
    LinearLayout linear_layout_settings;
    /**
     * Only the second constructor sets this field. With the no-argument constructor it stays null,
     * and init passes that null on to the adapter.
     */
    FragmentManager fragmentManager;
    int isMultiLocation = 0;


    public MainSettingsFragment() {
    }

    public MainSettingsFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Without this call the fragment gets no onPrepareOptionsMenu callback, so the add and
        // search items would not be hidden.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_main_settings, container, false);
        ButterKnife.inject(this, view);
        // init reads the injected fields, so it must come after ButterKnife.inject.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the tab row and the pager from scratch. It runs from onCreateView and again from
     * doPostExecute.
     */
    public void init() {
        // Clearing both flags first matters on the second and later runs. setUserAndLocations only
        // ever sets a flag to 1, so without this reset a tab that has since been switched off
        // would keep its page.
        isMultiUser = 0;
        isMultiLocation = 0;
        //setting parameters to views
        txt_shop_settings.setVisibility(View.VISIBLE);
        // The users and locations tabs start hidden. setUserAndLocations shows them only for an
        // admin whose matching preference is "1".
        txt_locations.setVisibility(View.GONE);
        txt_users.setVisibility(View.GONE);
        txt_vat.setVisibility(View.VISIBLE);
        txt_cash_bank.setVisibility(View.VISIBLE);
        txt_shop_settings.setOnClickListener(this);
        txt_locations.setOnClickListener(this);
        txt_users.setOnClickListener(this);
        txt_vat.setOnClickListener(this);
        txt_cash_bank.setOnClickListener(this);
        // Page 0 is shown first, so shop settings starts highlighted and the other four tabs start
        // plain.
        selectShopSettings();
        deSelectLocations();
        deSelectUsers();
        deSelectVat();
        deSelectCashBank();
        // Sets the two flags, for an admin only, before the adapter counts its pages from them.
        setUserAndLocations();
        // For example, an admin with multi-shop "1" and multi-location "0" gives flags 1 and 0.
        // The adapter then reports 4 pages, and page 3 is the users page.
        pagerAdapterSettings = new PagerAdapterSettings(fragmentManager, isMultiUser, isMultiLocation, this);
        viewpager_settings.setAdapter(pagerAdapterSettings);
        // Every run of init, including one triggered by doPostExecute, returns the pager to the
        // first page.
        viewpager_settings.setCurrentItem(0);
        viewpager_settings.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPositionSettings = position;
                // With all five pages, index 3 is users and index 4 is locations.
                if (isMultiUser == 1 && isMultiLocation == 1) {
                    switch (currentPositionSettings) {
                        case 0:
                            selectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 1:
                            selectVat();
                            deSelectShopSettings();
                            deSelectUsers();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 2:
                            selectCashBank();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            break;
                        case 3:
                            selectUsers();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 4:
                            selectLocations();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectCashBank();
                            break;
                    }
                } else if (isMultiUser == 1 && isMultiLocation == 0) {
                    switch (currentPositionSettings) {
                        case 0:
                            selectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 1:
                            selectVat();
                            deSelectShopSettings();
                            deSelectUsers();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 2:
                            selectCashBank();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            break;
                        case 3:
                            selectUsers();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                    }
                } else if (isMultiUser == 0 && isMultiLocation == 1) {
                    switch (currentPositionSettings) {
                        case 0:
                            selectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 1:
                            selectVat();
                            deSelectShopSettings();
                            deSelectLocations();
                            deSelectUsers();
                            deSelectCashBank();
                            break;
                        case 2:
                            selectCashBank();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            break;
                        case 3:
                            selectLocations();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectCashBank();
                            break;
                    }
                } else if (isMultiUser == 0 && isMultiLocation == 0) {
                    switch (currentPositionSettings) {
                        case 0:
                            selectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 1:
                            selectVat();
                            deSelectShopSettings();
                            deSelectUsers();
                            deSelectLocations();
                            deSelectCashBank();
                            break;
                        case 2:
                            selectCashBank();
                            deSelectShopSettings();
                            deSelectVat();
                            deSelectUsers();
                            deSelectLocations();
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void doPostExecute() {
        init();
    }

    /**
     * Raises a flag and shows its tab only when the stored type equals "admin" exactly and the
     * matching preference equals "1". The comparison is case-sensitive. A non-admin gets neither
     * tab whatever the multi settings are, and the flags stay at the 0 that init just set.
     */
    private void setUserAndLocations() {
        //checking For Admin
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "type").equals("admin")) {
            //checking For MULTIUSER
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_has_multi_shop").equals("1")) {
                isMultiUser = 1;
                txt_users.setVisibility(View.VISIBLE);
            }
            //checking For MULTILOCATION
            if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_has_multi_location").equals("1")) {
                isMultiLocation = 1;
                txt_locations.setVisibility(View.VISIBLE);

            }
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    /**
     * The selected style is a white background with settings_tab text, and every deselect helper
     * uses the reverse pair. All these helpers call getResources(), so they only work while the
     * fragment is attached to an activity.
     */
    private void selectShopSettings() {
        txt_shop_settings.setBackgroundColor(getResources().getColor(R.color.white));
        txt_shop_settings.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    /**
     * Callers always highlight one tab and call this style for the other four, which keeps exactly
     * one tab highlighted.
     */
    private void deSelectShopSettings() {
        txt_shop_settings.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_shop_settings.setTextColor(getResources().getColor(R.color.white));
    }

    private void selectUsers() {
        txt_users.setBackgroundColor(getResources().getColor(R.color.white));
        txt_users.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    private void deSelectUsers() {
        txt_users.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_users.setTextColor(getResources().getColor(R.color.white));
    }

    private void deSelectVat() {
        txt_vat.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_vat.setTextColor(getResources().getColor(R.color.white));
    }

    private void selectVat() {
        txt_vat.setBackgroundColor(getResources().getColor(R.color.white));
        txt_vat.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    private void selectLocations() {
        txt_locations.setBackgroundColor(getResources().getColor(R.color.white));
        txt_locations.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    private void deSelectLocations() {
        txt_locations.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_locations.setTextColor(getResources().getColor(R.color.white));
    }

    private void deSelectCashBank() {
        txt_cash_bank.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_cash_bank.setTextColor(getResources().getColor(R.color.white));
    }

    private void selectCashBank() {
        txt_cash_bank.setBackgroundColor(getResources().getColor(R.color.white));
        txt_cash_bank.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_shop_settings:
                selectShopSettings();
                deSelectUsers();
                deSelectLocations();
                deSelectVat();
                deSelectCashBank();
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same highlighting again.
                viewpager_settings.setCurrentItem(0);
                break;
            case R.id.txt_users:
                selectUsers();
                deSelectShopSettings();
                deSelectLocations();
                deSelectVat();
                deSelectCashBank();
                // Whenever the users tab is visible, index 3 holds the users page, because users
                // comes before locations in the adapter.
                viewpager_settings.setCurrentItem(3);
                break;
            case R.id.txt_locations:
                selectLocations();
                deSelectShopSettings();
                deSelectUsers();
                deSelectVat();
                deSelectCashBank();
                viewpager_settings.setCurrentItem(4);
                break;
            // The VAT label's id is txt_gst, and it maps to page 1 in every layout.
            case R.id.txt_gst:
                selectVat();
                deSelectLocations();
                deSelectShopSettings();
                deSelectUsers();
                deSelectCashBank();
                viewpager_settings.setCurrentItem(1);
                break;
            // Cash and bank is page 2 in every layout.
            case R.id.txt_cash_bank:
                selectCashBank();
                deSelectShopSettings();
                deSelectUsers();
                deSelectLocations();
                deSelectVat();
                viewpager_settings.setCurrentItem(2);
                break;
        }
    }
}
