/*
 * Hosts two pages, notifications and approvals, in a ViewPager under action bar tabs, and starts
 * SyncService whenever the screen resumes. setAllTabs installs the pager adapter and two listeners
 * that keep swiping and tapping in step. A page listener selects the matching tab and restyles
 * both tab labels, and a tab listener moves the pager. The selected label is bold and yellow, the
 * other normal and white. The options menu reuses the categories menu with its add and search
 * items hidden, and the home button closes the screen with a custom exit animation.
 */
package com.dratatia.notification;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratatia.common.BaseActivity;
import com.dratatia.common.SyncService;
import com.dratatia.supershop.R;

public class ServerNotificationActivity extends BaseActivity {
    private ActionBar actionBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        setActionBarDetail("Notifications");
        // setAllTabs uses viewPager, so it must come after setContentView.
        setAllTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so each return to this screen asks
        // SyncService to start again.
        startService(new Intent(this, SyncService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // hide the add and search items
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Called right after finish so the closing transition uses these two animations
                // instead of the default ones.
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setAllTabs() {
        // H1. Initilization of Fragment pager.
        final NotificationActivityAdapter notificationActivityAdapter = new NotificationActivityAdapter(getSupportFragmentManager());
        actionBar = getSupportActionBar();

        // Colors the stacked bar that holds the tabs when they do not fit beside the title.
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.option_menu_color)));

        // H2.set listener.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                TextView tv_one, tv_two;
                // Both labels are looked up on every page change, which needs both tabs, added
                // further down, to exist before the first swipe.
                tv_one = (TextView) actionBar.getTabAt(0).getCustomView().findViewById(R.id.tv_layout);
                tv_two = (TextView) actionBar.getTabAt(1).getCustomView().findViewById(R.id.tv_layout);

                // Only positions 0 and 1 are styled; each case selects the matching tab, then
                // makes that label bold and yellow and the other normal and white. An exception is
                // only logged, and it can leave the labels partly restyled.
                switch (position) {
                    case 0:
                        try {
                            // If the tab was not selected yet, this fires onTabSelected, which
                            // asks the pager for the page it already shows.
                            actionBar.setSelectedNavigationItem(position);
                            tv_one.setText("NOTIFICATIONS");
                            tv_one.setTypeface(null, Typeface.BOLD);
                            tv_one.setTextColor(getResources().getColor(R.color.yellow));
                            tv_two.setText("APPROVALS");
                            tv_two.setTypeface(null, Typeface.NORMAL);
                            tv_two.setTextColor(getResources().getColor(R.color.white));
                        } catch (Exception e) {
                            Log.e("Notification", "Activity, Exp == " + e);
                        }
                        break;
                    case 1:
                        try {
                            actionBar.setSelectedNavigationItem(position);
                            tv_one.setText("NOTIFICATIONS");
                            tv_one.setTypeface(null, Typeface.NORMAL);
                            tv_one.setTextColor(getResources().getColor(R.color.white));
                            tv_two.setText("APPROVALS");
                            tv_two.setTypeface(null, Typeface.BOLD);
                            tv_two.setTextColor(getResources().getColor(R.color.yellow));
                        } catch (Exception e) {
                            Log.e("Notification", "Activity, Exp == " + e);
                        }
                        break;
                }
            }
        });
        // The adapter is set before tab mode and the tabs, so the pager already has its pages when
        // a tab is selected.
        viewPager.setAdapter(notificationActivityAdapter);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // H3.Adding tabs
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
                // Tab taps drive the pager; the pager's listener above then restyles the labels.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

            }

            @Override
            public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

            }
        };

        // Both tabs share tab_layout and one listener, so only the tab's position decides which
        // page is shown.
        actionBar.addTab(actionBar.newTab().setCustomView(R.layout.tab_layout).setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setCustomView(R.layout.tab_layout).setTabListener(tabListener));

        TextView tv_one, tv_two;
        tv_one = (TextView) actionBar.getTabAt(0).getCustomView().findViewById(R.id.tv_layout);
        // Sets the starting look for page 0 directly, since onPageSelected is not called for the
        // page shown first.
        tv_one.setTypeface(null, Typeface.BOLD);
        tv_one.setText("NOTIFICATIONS");
        tv_one.setTextColor(getResources().getColor(R.color.yellow));
        tv_two = (TextView) actionBar.getTabAt(1).getCustomView().findViewById(R.id.tv_layout);
        tv_two.setText("APPROVALS");
        tv_two.setTextColor(getResources().getColor(R.color.white));
    }
}
