/*
 * Supplies the settings ViewPager's pages from two 0/1 flags. The first three pages are always
 * shop settings, VAT invoice setup, and cash or bank, followed by users and then locations when
 * their flag is 1. getCount and getItem branch on the same flag pair, so they must change
 * together. The DoSomething given to the constructor is passed only to the first two pages.
 */
package com.dratatia.settings.SettingPreferences;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dratatia.interfaces.DoSomething;
import com.dratatia.settings.Locations.LocationsFragment;
import com.dratatia.settings.Users.UsersFragment;
import com.dratatia.settings.cash_Bank.CashOrBankFragment;
import com.dratatia.settings.vat_invoice.VatInvoiceSetup;

public class PagerAdapterSettings extends FragmentStatePagerAdapter {
    /**
     * Both flags are fixed at construction, so changing the page set means building a new adapter,
     * as the fragment's init does.
     */
    int users = 0;
    int locations = 0;
    DoSomething doSomething;

    public PagerAdapterSettings(FragmentManager fm, int users, int locations, DoSomething doSomething) {

        super(fm);
        this.users = users;
        this.locations = locations;
        this.doSomething = doSomething;
    }

    @Override
    public Fragment getItem(int i) {
        int users = this.users;
        int locations = this.locations;
        if (users == 1 && locations == 1) {
            switch (i) {
                case 0:
                    return new SettingsFragment(doSomething);
                case 1:
                    return new VatInvoiceSetup(doSomething);
                case 2:
                    return new CashOrBankFragment();
                case 3:
                    return new UsersFragment();
                case 4:
                    return new LocationsFragment();
            }
        } else if (users == 1 && locations == 0) {
            switch (i) {
                case 0:
                    return new SettingsFragment(doSomething);
                case 1:
                    return new VatInvoiceSetup(doSomething);
                case 2:
                    return new CashOrBankFragment();
                case 3:
                    return new UsersFragment();
            }
        } else if (users == 0 && locations == 1) {
            switch (i) {
                case 0:
                    return new SettingsFragment(doSomething);
                case 1:
                    return new VatInvoiceSetup(doSomething);
                case 2:
                    return new CashOrBankFragment();
                case 3:
                    return new LocationsFragment();
            }
        } else if (users == 0 && locations == 0) {
            switch (i) {
                case 0:
                    return new SettingsFragment(doSomething);
                case 1:
                    return new VatInvoiceSetup(doSomething);
                case 2:
                    return new CashOrBankFragment();
            }
        }
        // Reached for an index past the last page of the chosen layout, or when a flag is
        // something other than 0 or 1.
        return null;
    }

    @Override
    public int getCount() {
        int users = this.users;
        int locations = this.locations;
        if (users == 1 && locations == 1) {
            return 5;
        } else if (users == 1 && locations == 0) {
            return 4;
        } else if (users == 0 && locations == 1) {
            return 4;
        } else if (users == 0 && locations == 0) {
            return 3;
        }
        return 5;
    }

    /**
     * POSITION_NONE makes the pager treat every existing page as removed whenever
     * notifyDataSetChanged is called, so all pages are rebuilt through getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
