/*
 * Shows a swipeable five-page ViewPager with a row of bullet indicators that follows the selected
 * page, plus sign-in and sign-up buttons bound through ButterKnife. onCreate must call initViews,
 * then the adapter setup, then the indicator setup, because each step reads fields the previous
 * one fills. Each page has an OK button that finishes the activity with result code 2 and returns
 * that page's label and index. A timer task started by pageSwitcher can advance pages by itself,
 * sharing the page counter with the UI thread.
 */
package com.dratatia.SalesBilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.auth.LoginActivity;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CarouselActivity extends Activity {

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * One indicator per adapter page, indexed by page position; filled by setUiPageViewController
     * and recoloured on every page change.
     */
    private TextView[] dots;
    private int dotsCount;
    /**
     * Only its size is read: the adapter returns it from getCount, so the five entries give five
     * pages.
     */
    private ArrayList<Integer> listOfItems;
    Timer timer;
    /**
     * Next page index the timer task will show; it starts at 1 because page 0 is already showing
     * when the timer begins.
     */
    int page = 1;
    @BindView(R.id.btn_sign_in)
    Button btn_sign_in;
    @BindView(R.id.btn_sign_up)
    Button btn_sign_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.carousel_screen);
        ButterKnife.bind(this);

        // Order matters: the adapter needs viewPager and listOfItems from initViews, and the
        // indicators need the adapter's count.
        initViews();
        setViewPagerItemsWithAdapter();
        setUiPageViewController();

        btn_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarouselActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches this same activity class again, with the same transition as sign-in.
                Intent intent = new Intent(CarouselActivity.this, CarouselActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setUiPageViewController() {
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dotsCount = myViewPagerAdapter.getCount();
        dots = new TextView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(this);

            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            dots[i].setTextColor(getResources().getColor(R.color.white));
            dotsLayout.addView(dots[i]);
        }
        // Marks page 0 as current to match setCurrentItem(0); this needs at least one page, and
        // the five-item list provides that.
        dots[0].setTextColor(getResources().getColor(R.color.darker_gray));
    }

    private void setViewPagerItemsWithAdapter() {
        myViewPagerAdapter = new MyViewPagerAdapter(listOfItems);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(viewPagerPageChangeListener);
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Resets every dot before highlighting the new one, so only the selected page's dot
            // stays gray.
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setTextColor(getResources().getColor(android.R.color.white));
            }
            dots[position].setTextColor(getResources().getColor(R.color.darker_gray));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Builds each page on demand from view_pager_item and returns the page view itself as the key
     * object, which is why isViewFromObject compares identity and destroyItem casts the key back
     * to a View.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<Integer> items;

        public MyViewPagerAdapter(ArrayList<Integer> items) {
            this.items = items;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.view_pager_item, container, false);
            final TextView tView = (TextView) view.findViewById(R.id.PageNumber);

            Button btn = (Button) view.findViewById(R.id.btn_ok);

            // Returns to the caller with result code 2, passing the page label as MESSAGE and the
            // index as a string in LAYOUTPOSITION; for position 2 these are "Layout 3" and "2".
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("MESSAGE", tView.getText().toString());
                    intent.putExtra("LAYOUTPOSITION", "" + position);
                    setResult(2, intent);
                    finish();
                   overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                }
            });

            // Positions 0 to 4 get the labels Layout 1 to Layout 5; any other position keeps the
            // layout's own text.
            switch (position) {
                case 0:
                    tView.setText("Layout 1");
                    break;

                case 1:
                    tView.setText("Layout 2");
                    break;

                case 2:
                    tView.setText("Layout 3");
                    break;

                case 3:
                    tView.setText("Layout 4");
                    break;

                case 4:
                    tView.setText("Layout 5");
                    break;
            }

            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            View view = (View) obj;
            ((ViewPager) container).removeView(view);
        }
    }


    /**
     * Fires at once and then every seconds*1000 ms on a background Timer thread; 0 seconds gives a
     * zero period, which Timer rejects with IllegalArgumentException.
     */
    public void pageSwitcher(int seconds) {
        timer = new Timer();
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000);
    }

    // this is an inner class...
    class RemindTask extends TimerTask {

        @Override
        public void run() {
            // The tick runs off the main thread, so the ViewPager change is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Successive ticks show pages 1, 2, 3 and 4 through the post-increment, then
                    // wrap to 0 and reset the counter so the next tick shows 1 again.
                    if (page > 4) { // the number of pages is 5
                        viewPager.setCurrentItem(0);
                        page = 1;
                    } else {
                        viewPager.setCurrentItem(page++);
                    }
                }
            });
        }
    }

    // this method used to initialize views ..
    private void initViews() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Five entries, so the adapter reports five pages; the values themselves are never read.
        listOfItems = new ArrayList<Integer>();
        listOfItems.add(1);
        listOfItems.add(2);
        listOfItems.add(3);
        listOfItems.add(4);
        listOfItems.add(5);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       // Called after super.onBackPressed so this animation replaces the default closing
       // transition.
       overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }
}
