/*
 * Shows a dashboard list of new and returning customer counts per period inside a scrolling
 * parent. onCreateView inflates the shared sales-data layout, binds the views, hides one header
 * block and relabels two column headers. It then runs init, which creates the backing list and
 * highlights the year tab, and setStaticData, which copies the Dashboard's customer rows into that
 * list and attaches a DashboardCustAdapter. The year, month and week tabs only change which tab is
 * highlighted and never reload the rows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.CustomerData;
import model.Dashboard;

public class FragmentCustomerSales extends BaseFragment implements View.OnClickListener{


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

    /**
     * Adapter is created once, in setStaticData, over the list below.
     */
    DashboardCustAdapter adapter;
    /**
     * Backing list for the adapter, recreated by init on every onCreateView, so rows copied for an
     * earlier view are not carried over.
     */
    ArrayList<CustomerData> list;

    Context mContext;
    View v;
    /**
     * Source data supplied through the one-argument constructor; with the no-argument constructor
     * it stays null, so setStaticData does nothing and the list stays empty.
     */
    Dashboard dashboard;

    public FragmentCustomerSales(Dashboard dash) {
        dashboard =dash;
    }

    public FragmentCustomerSales() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_dashboard_sales_data, container, false);
        // Binding must come before the relabelling and init below, which all use the bound fields.
        ButterKnife.bind(this,v);
        ViewGroup rootView = (ViewGroup) v.getRootView();

        RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.relativeLayout1);
        rl.setVisibility(View.GONE);
        txt_no_of_invoice_text.setText(getResources().getString(R.string.new1));
        txt_value_text.setText(getResources().getString(R.string.returning));
        init();
        // Nested-scroll handling: on ACTION_DOWN the parent is told not to intercept, so drags
        // scroll the list instead of the outer container, and on ACTION_UP the parent may
        // intercept again; other actions leave the parent's setting unchanged.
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
                // what lets the list itself react to the touch.
                return true;
            }
        });


        // Must run after init, because init creates the list this call appends to.
        setStaticData(dashboard);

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

        // Year is the highlighted tab on first display.
        selectData(txt_year);
        deSelectData(txt_month);
        deSelectData(txt_week);
        list = new ArrayList<>();
    }
    @Override
    public void onClick(View view) {
       // Each case highlights the tapped tab and dims the other two, so exactly one tab stays
       // highlighted; the rows shown are not changed.
       switch (view.getId()){
           case R.id.txt_month:
               selectData(txt_month);
               deSelectData(txt_year);
               deSelectData(txt_week);
               break;
           case R.id.txt_week:
               selectData(txt_week);
               deSelectData(txt_month);
               deSelectData(txt_year);
               break;
           case R.id.txt_year:
               selectData(txt_year);
               deSelectData(txt_month);
               deSelectData(txt_week);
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


    private void setStaticData(Dashboard dash) {
       if (dash!=null){

           // Copies each row's month, year, new and returning counts into a fresh CustomerData in
           // source order; the list is not cleared first, so it relies on being called once per
           // list created by init.
           for (int i = 0 ; i < dash.getCustomerData().size();i++){
               CustomerData data = new CustomerData();
               data.setInvoiceMonth(dash.getCustomerData().get(i).getInvoiceMonth());
               data.setNewCustomer(dash.getCustomerData().get(i).getNewCustomer());
               data.setOldCustomer(dash.getCustomerData().get(i).getOldCustomer());
               data.setInvoiceYear(dash.getCustomerData().get(i).getInvoiceYear());
               list.add(data);
           }
           adapter = new DashboardCustAdapter(getActivity(), list);
           lst_sales_data.setAdapter(adapter);
       }
    }



}
