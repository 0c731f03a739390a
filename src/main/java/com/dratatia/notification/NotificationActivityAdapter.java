package com.dratatia.notification;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of ServerNotificationActivity: 0 notifications, 1 approvals.
 */
public class NotificationActivityAdapter extends FragmentPagerAdapter {

    public NotificationActivityAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new NotificationFragment() : new ApprovalFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
