/*
 * Lists the dashboard's top-selling products with name, units sold and value columns, for either a
 * year or a month period. onCreateView hides the week tab, relabels the three column headers and
 * runs init to create the list and highlight the year tab. It then installs the nested-scroll
 * touch handling and loads the year data. Each of the two tab clicks restyles the tabs and calls
 * the loader for its period, which clears the shared list and refills it in source order.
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
import model.Year;

public class FragmentTopSellingProduct extends BaseFragment implements View.OnClickListener{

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

    DashboardProductAdapter adapter;
    /**
     * Shared by both loaders, which clear it first; product rows for either period are stored as
     * Month objects.
     */
    ArrayList<Month> list;

    Context mContext;
    View v;
    /**
     * Set only by the one-argument constructor; when it is null both loaders return without
     * touching the list or adapter.
     */
    Dashboard dashboard;

    public FragmentTopSellingProduct(Dashboard dash) {
        dashboard = dash;
    }

    public FragmentTopSellingProduct() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_dashboard_sales_data, container, false);
        // Binding must come before the visibility and label changes below, which use the bound
        // fields.
        ButterKnife.bind(this,v);
        ViewGroup rootView = (ViewGroup) v.getRootView();

        // The week tab is hidden here and again in init; it still receives a click listener, but
        // onClick has no case for it.
        txt_week.setVisibility(View.GONE);
        txt_month_text.setText(getResources().getString(R.string.products));
        txt_no_of_invoice_text.setText(getResources().getString(R.string.no_of_sold));
        txt_value_text.setText(getResources().getString(R.string.value));
        init();
        // ACTION_DOWN stops the parent from intercepting so the list scrolls on drags, and
        // ACTION_UP lets the parent intercept again; other actions leave that setting as it is.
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
                // what makes the list respond.
                return true;
            }
        });
        // Runs after init so that the list exists; a null dashboard leaves the list empty.
        setStaticDataYear(dashboard);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init(){
        txt_year.setOnClickListener(this);
        txt_month.setOnClickListener(this);
        txt_week.setOnClickListener(this);

        // Year starts highlighted to match the year data loaded in onCreateView.
        selectData(txt_year);
        deSelectData(txt_month);
        txt_week.setVisibility(View.GONE);
        list = new ArrayList<>();
    }
    @Override
    public void onClick(View view) {
        // Only month and year are handled, and unlike the sales report the column headers stay as
        // set in onCreateView.
        switch (view.getId()){
            case R.id.txt_month:
                selectData(txt_month);
                deSelectData(txt_year);
                setStaticDataMonth(dashboard);
                break;
            case R.id.txt_year:
                selectData(txt_year);
                deSelectData(txt_month);
                setStaticDataYear(dashboard);
                break;
        }
    }

    /**
     * Highlighted style is a white background with black text, and deSelectData applies the
     * inverse.
     */
    private void selectData(TextView textView){
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    private void deSelectData(TextView textView){
        textView.setBackgroundColor(getResources().getColor(R.color.black));
        textView.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Copies name, record count and amount for each month product in source order, index 0 first.
     * When the month series is null, the list is still cleared but no new adapter is attached.
     */
    private void setStaticDataMonth(Dashboard dash){
        if (dash!=null){
            list.clear();
            if (dash.getProductData().getMonth()!=null){
                for (int i = 0 ; i < dash.getProductData().getMonth().size(); i++) {
                    Month month = new Month();
                    month.setName(dash.getProductData().getMonth().get(i).getName());
                    month.setTotal_records(dash.getProductData().getMonth().get(i).getTotal_records());
                    month.setTotal_amount(dash.getProductData().getMonth().get(i).getTotal_amount());
                    list.add(month);
                }
                adapter = new DashboardProductAdapter(getActivity(), list);
                lst_sales_data.setAdapter(adapter);
            }

        }
    }

    /**
     * Same as the month loader for the year series: the list is cleared first, and a new adapter
     * is attached only when the year series is not null.
     */
    private void setStaticDataYear(Dashboard dash) {
        if (dash!=null){
            list.clear();
            if (dash.getProductData().getYear()!=null) {
                for (int i = 0 ; i < dash.getProductData().getYear().size(); i++) {
                    Month month = new Month();
                    month.setName(dash.getProductData().getYear().get(i).getName());
                    month.setTotal_records(dash.getProductData().getYear().get(i).getTotal_records());
                    month.setTotal_amount(dash.getProductData().getYear().get(i).getTotal_amount());
                    list.add(month);
                }
                adapter = new DashboardProductAdapter(getActivity(), list);
                lst_sales_data.setAdapter(adapter);
            }
        }
    }


}
