/*
 * Shows three tab labels (receipt, payment, reports) above a ViewPager, and keeps the highlighted
 * label and the visible page in step. onCreateView inflates the layout, injects the views with
 * ButterKnife and then calls init. init needs the views to be injected first: it wires the click
 * listeners, highlights the first tab, and attaches a PagerAdapterOutstanding plus a page
 * listener. A tap on a label moves the pager, and a swipe updates the labels. In both cases one
 * label is shown white with settings_tab text and the other two in the inverse colours.
 */
package com.dratatia.Outstanding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.supershop.R;

public class OutstandingFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.txt_receipt)
    TextView txt_receipt;

    @InjectView(R.id.txt_payment)
    TextView txt_payment;

    @InjectView(R.id.txt_reports)
    TextView txt_reports;

    @InjectView(R.id.viewpager_outstanding)
    ViewPager viewpager_outstanding;

    @InjectView(R.id.linear_layout_outstanding)
    LinearLayout linear_layout_outstanding;


    /**
     * Rebuilt in init each time the view is created, so it never outlives the current view.
     */
    PagerAdapterOutstanding pagerAdapterOutstanding;

    FragmentManager fragmentManager;

    /**
     * Holds the page index last reported by onPageSelected; it is written there and read by the
     * switch that follows.
     */
    int currentPositionOutstanding;



    public OutstandingFragment() {

    }

    /**
     * This manager is handed to the pager adapter in init(); the no-arg constructor leaves it
     * null, and init() then falls back to the child fragment manager.
     */
    public OutstandingFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Precondition: ButterKnife.inject has already filled the view fields, otherwise the first
     * setOnClickListener call fails on a null field.
     */
    public void init() {

        txt_receipt.setOnClickListener(this);
        txt_payment.setOnClickListener(this);
        txt_reports.setOnClickListener(this);

        // Starts with the receipt label highlighted so that it matches setCurrentItem(0) below.
        selectReceipt();
        deSelectPayment();
        deSelectReport();

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        pagerAdapterOutstanding = new PagerAdapterOutstanding(fragmentManager);
        viewpager_outstanding.setAdapter(pagerAdapterOutstanding);
        // Pages 0, 1 and 2 map to receipt, payment and reports, the same order that onClick uses.
        viewpager_outstanding.setCurrentItem(0);
        viewpager_outstanding.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                // keep the tab highlight in sync with the swiped page
                currentPositionOutstanding = i;
                // Any index other than 0, 1 or 2 falls through the switch and leaves the
                // highlights as they were.
                switch (currentPositionOutstanding) {

                    case 0:
                        selectReceipt();
                        deSelectPayment();
                        deSelectReport();
                        break;
                    case 1:
                        selectPayment();
                        deSelectReceipt();
                        deSelectReport();
                        break;
                    case 2:
                        selectReport();
                        deSelectReceipt();
                        deSelectPayment();

                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this call the fragment would not receive onPrepareOptionsMenu, and the host's
        // search and add items would stay visible.
        setHasOptionsMenu(true);
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_outstanding, container, false);
        // Must run before init, which reads the injected fields.
        ButterKnife.inject(this, rootView);
        init();

        return rootView;
    }



    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items come from the host's menu, and this screen hides them.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        MenuItem item2 = menu.findItem(R.id.action_add);
        item2.setVisible(false);
    }

    /**
     * Each select/deselect pair swaps the same two colours: selected is a white background with
     * settings_tab text, deselected is the reverse.
     */
    private void selectReceipt() {
        txt_receipt.setBackgroundColor(getResources().getColor(R.color.white));
        txt_receipt.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    private void deSelectReceipt() {
        txt_receipt.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_receipt.setTextColor(getResources().getColor(R.color.white));
    }


    private void selectPayment() {
        txt_payment.setBackgroundColor(getResources().getColor(R.color.white));
        txt_payment.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    private void deSelectPayment() {
        txt_payment.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_payment.setTextColor(getResources().getColor(R.color.white));
    }

    private void selectReport() {
        txt_reports.setBackgroundColor(getResources().getColor(R.color.white));
        txt_reports.setTextColor(getResources().getColor(R.color.settings_tab));
    }

    private void deSelectReport() {
        txt_reports.setBackgroundColor(getResources().getColor(R.color.settings_tab));
        txt_reports.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {

        // Sets the highlight first and then moves the pager. When the page actually changes,
        // onPageSelected applies the same highlight again, so the two paths agree. Tapping the
        // label of the page already shown only repeats the highlight.
        switch (v.getId()) {
            case R.id.txt_receipt:
                selectReceipt();
                deSelectPayment();
                deSelectReport();
                viewpager_outstanding.setCurrentItem(0);
                break;
            case R.id.txt_payment:
                selectPayment();
                deSelectReceipt();
                deSelectReport();
                viewpager_outstanding.setCurrentItem(1);
                break;
            case R.id.txt_reports:
                selectReport();
                deSelectReceipt();
                deSelectPayment();
                viewpager_outstanding.setCurrentItem(2);
                break;
        }

    }
}
