/*
 * Shows invoice counts and values per period from the dashboard's sales data, with year, month and
 * week tabs choosing which series fills the list. onCreateView binds the views, runs init to
 * create the list and highlight the year tab, loads the year series and installs the nested-scroll
 * touch handling. Each tab click restyles the tabs, relabels the first column header and calls the
 * matching loader. Each loader clears the shared list, refills it from the chosen series in
 * reverse order and attaches a new DashboardSalesAdapter over it.
 */
package com.dratatia.dashboard.salesinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.Dashboard;
import model.Month;
import model.Week;
import model.Year;

public class FragmentSalesReport extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.txt_year)
    TextView txt_year;
    @BindView(R.id.txt_month)
    TextView txt_month;
    @BindView(R.id.txt_week)
    TextView txt_week;
    @BindView(R.id.img_prev)
    ImageView img_prev;
    @BindView(R.id.img_next)
    ImageView img_next;
    @BindView(R.id.img_ratio)
    ImageView img_ratio;
    @BindView(R.id.txt_ratio)
    TextView txt_ratio;
    @BindView(R.id.txt_month_text)
    TextView txt_month_text;
    @BindView(R.id.txt_no_of_invoice_text)
    TextView txt_no_of_invoice_text;
    @BindView(R.id.txt_value_text)
    TextView txt_value_text;
    @BindView(R.id.lst_sales_data)
    ListView lst_sales_data;

    DashboardSalesAdapter adapter;
    /**
     * Single list reused by all three loaders, each of which clears it before refilling, so
     * switching tabs replaces the rows instead of appending them; rows from every series are
     * stored as Year objects.
     */
    ArrayList<Year> list;

    Context mContext;
    View v;
    /**
     * Set only by the one-argument constructor; when it is null every loader returns without
     * touching the list or adapter.
     */
    Dashboard dashboard;

    public FragmentSalesReport(Dashboard dash) {
        dashboard = dash;
    }

    public FragmentSalesReport() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_dashboard_sales_data, container, false);
        // Binding must come before init, which uses the bound tab fields.
        ButterKnife.bind(this,v);
        ViewGroup rootView = (ViewGroup) v.getRootView();
        // init must come before setStaticDataYear because it creates the list the loader clears
        // and fills.
        init();
        lst_sales_data.setFocusable(false);
        setStaticDataYear(dashboard);
        // On ACTION_DOWN the parent stops intercepting, so drags scroll the list instead of the
        // outer container; ACTION_UP hands interception back, and other actions leave it
        // unchanged.
        lst_sales_data.setOnTouchListener(new View.OnTouchListener() {

            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events once again.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Returning true consumes the event, so the explicit onTouchEvent call above is
                // what lets the list scroll and react.
                return true;
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        txt_year.setOnClickListener(this);
        txt_month.setOnClickListener(this);
        txt_week.setOnClickListener(this);

        selectData(txt_year);
        deSelectData(txt_month);
        deSelectData(txt_week);
        list = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        // Month and week both label the first column with the days string, while year uses the
        // month string; every case also restyles the tabs so only the tapped one is highlighted.
        switch (view.getId()) {
            case R.id.txt_month:
                selectData(txt_month);
                deSelectData(txt_year);
                deSelectData(txt_week);
                txt_month_text.setText(getResources().getString(R.string.days));
                setStaticDataMonth(dashboard);
                break;
            case R.id.txt_week:
                selectData(txt_week);
                deSelectData(txt_month);
                deSelectData(txt_year);
                txt_month_text.setText(getResources().getString(R.string.days));
                setStaticDataWeek(dashboard);
                break;
            case R.id.txt_year:
                selectData(txt_year);
                deSelectData(txt_month);
                deSelectData(txt_week);
                txt_month_text.setText(getResources().getString(R.string.month));
                setStaticDataYear(dashboard);
                break;
        }
    }

    /**
     * Highlighted style is a white background with black text, and deSelectData applies the
     * inverse.
     */
    private void selectData(TextView textView) {
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    private void deSelectData(TextView textView) {
        textView.setBackgroundColor(getResources().getColor(R.color.black));
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Walks the year series from its last index down to 0, so the list shows it reversed: a series
     * [A, B, C] becomes rows C, B, A. An empty series leaves an empty list but still attaches a
     * fresh adapter.
     */
    private void setStaticDataYear(Dashboard dash) {
        if (dash != null) {
            list.clear();
            for (int i = dash.getSalesData().getYear().size()-1; i>=0; i--) {
                Year year = new Year();
                year.setInvoice_date(String.valueOf(dash.getSalesData().getYear().get(i).getInvoice_date()));
                year.setInvoice(dash.getSalesData().getYear().get(i).getInvoice());
                year.setInvoice_value(dash.getSalesData().getYear().get(i).getInvoice_value());
                list.add(year);
            }
            // A new adapter over the same list instance is attached on each load instead of
            // notifying the previous one.
            adapter = new DashboardSalesAdapter(getActivity(), list);
            lst_sales_data.setAdapter(adapter);
        }
    }

    /**
     * Same reversal as the year loader, applied to the month series, with each row copied into a
     * Year object.
     */
    private void setStaticDataMonth(Dashboard dash) {
        if (dash!=null){
            list.clear();
            for (int i =dash.getSalesData().getMonth().size()-1; i>=0 ; i--) {
                Year year = new Year();
                year.setInvoice_date(String.valueOf(dash.getSalesData().getMonth().get(i).getInvoice_date()));
                year.setInvoice(dash.getSalesData().getMonth().get(i).getInvoice());
                year.setInvoice_value(dash.getSalesData().getMonth().get(i).getInvoice_value());
                list.add(year);
            }
            adapter = new DashboardSalesAdapter(getActivity(), list);
            lst_sales_data.setAdapter(adapter);
        }
    }

    /**
     * Same reversal for the week series, except that the date is stored as returned, without
     * String.valueOf.
     */
    private void setStaticDataWeek(Dashboard dash){
        if (dash!=null){
            list.clear();
            for (int i = dash.getSalesData().getWeek().size()-1; i >=0 ; i--) {
                Year year = new Year();
                year.setInvoice_date(dash.getSalesData().getWeek().get(i).getInvoice_date());
                year.setInvoice(dash.getSalesData().getWeek().get(i).getInvoice());
                year.setInvoice_value(dash.getSalesData().getWeek().get(i).getInvoice_value());
                list.add(year);
            }
            adapter = new DashboardSalesAdapter(getActivity(), list);
            lst_sales_data.setAdapter(adapter);
        }
    }

}
