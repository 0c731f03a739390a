/*
 * Shows a paged sub-category sales report for the date range and location from the intent extras,
 * with net amounts and quantities after returns. onCreate relabels the first column, attaches
 * ReportsAdapter over reportList and requests page 1. get_shop_sales_data_new loads each page
 * asynchronously; on status "1" it appends the rows plus one total row holding running sums.
 * onScrollStateChanged asks for the next page when the list rests at its last row, and
 * current_page and total_page guide it; the callbacks update both, and onFailure steps
 * current_page back.
 */
package com.dratatia.reports;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.ReportData;
import model.ReportResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class SubCategoryReportActivity extends BaseActivity implements AbsListView.OnScrollListener{
    /**
     * Built with the date range as well as the list, and only when a connection is found in
     * onCreate.
     */
    ReportsAdapter adapter;
    /**
     * Starts at 1, so the scroll handler requests nothing more until a successful response sets
     * the server's page count.
     */
    int total_page = 1;
    int current_page=1;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Backing list of the adapter; each successful page appends its rows followed by one total
     * row.
     */
    ArrayList<ReportData>reportList;

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    String startDate,endDate;
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    /**
     * Running net amount over all loaded pages and never reset, so every appended total row is
     * cumulative.
     */
    double total=0;
    /**
     * Running net quantity, accumulated in the same loop as total.
     */
    int totalQty =0;
    String locationId="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sub_cat_report));
        // The shared product report layout's first header is relabelled as sub-category.
        txt_invoice.setText(getResources().getString(R.string.sub_category));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
            // When extras exist this replaces the "0" default, and Bundle.getString gives null if
            // LocationID is absent.
            locationId = extras.getString("LocationID");

        }
        reportList=new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);

        // With no connection only the message view is shown; no adapter is set and no request is
        // sent.
        if (SmartShopUtil.checkInternet(this)) {

            try {
                adapter = new ReportsAdapter(this, reportList,2,startDate,endDate);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (SmartShopUtil.checkInternet(this)) {
                    get_shop_sales_data_new(current_page);
                } else {
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                }
            } catch (Exception ex) {
                Log.d(TAG, "Exception: " + ex);
            }
        }
        else {
            textViewMsg.setVisibility(View.VISIBLE);
            textViewMsg.setText(getResources().getString(R.string.internet_not_found));
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top,R.anim.exit_in_left);
    }
    private void get_shop_sales_data_new(int page) {
        String location="";
        if(!SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type").equals("admin")){
            location = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "selected_location_id");
        }
        showProgressDialog();
        // Sends session values from preferences and the local database with the dates, locationId
        // and the page number as a string.
        Call<ReportResult> call=RetrofitClient.getInterface().product_sub_category(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id","shop_keeper"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"token_id"),startDate,endDate,locationId,page+"","100");
        call.enqueue(new Callback<ReportResult>() {
            @Override
            public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; here that only
                // closes the progress dialog.
                if(response.body()==null){
                    hideProgressDialog();
                    return;
                }
                if(response.body().getStatus().equals("1")){
                    Log.d(TAG, "onResponse: "+(response.body().getCustomerReportData()==null?0:response.body().getCustomerReportData().size()));
                    // Must be an integer string; it becomes the page bound the scroll handler
                    // compares against.
                    total_page=Integer.parseInt(response.body().getTotalPage());
                    if(response.body().getCustomerReportData()!= null && response.body().getCustomerReportData().size()>0){
                        // Each row's amount, return amount, quantity and return quantity must be
                        // numeric strings; e.g. amount "500", return "50", quantity "10", returned
                        // "2" add 450 to total and 8 to totalQty.
                        for(int i=0;i<response.body().getCustomerReportData().size();i++){
                            // net amount and quantity after returns
                            double amt =Double.parseDouble(response.body().getCustomerReportData().get(i).getAmount())-Double.parseDouble(response.body().getCustomerReportData().get(i).getRtnamount());
                            total += amt;
                            int qty =Integer.parseInt(response.body().getCustomerReportData().get(i).getQuantity())-Integer.parseInt(response.body().getCustomerReportData().get(i).getRtnquantity());
                            totalQty += qty;
                        }
                    }

                    // The total row puts the translated label in the name, the cumulative net
                    // amount in net_amount and the cumulative quantity in quantity.
                    ReportData pd= new ReportData();
                    pd.setName(getResources().getString(R.string.total));
                    pd.setNet_amount(""+total);
                    pd.setQuantity(totalQty +"");

                    List<ReportData> list=response.body().getCustomerReportData();
                    // A null list is replaced so that a page with no rows still appends a total
                    // row.
                    if(list==null){
                        list=new ArrayList<>();
                    }
                    list.add(pd);
                    reportList.addAll(list);
                    adapter.notifyDataSetChanged();
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                }

                else if (response.body().getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(getApplicationContext());
                }
                else {
                    Toast.makeText(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ReportResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // Rolls back only if no later page has been requested since and the page is above
                // 1, e.g. a failed page 2 with current_page 2 goes back to 1.
                if(current_page==page && page>1){
                    current_page=page-1;
                }
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 11 rows with position 10 visible at rest gives 10 >= 10, so the next page is
        // considered.
        int location = lst_sales_his.getCount();

        if (scrollState == SCROLL_STATE_IDLE && lst_sales_his.getLastVisiblePosition() >= location - 1) {
            try{
                // The page number advances before the request. A failed request moves it back,
                // so that page is retried.
                if(current_page < total_page){
                    current_page++;
                    get_shop_sales_data_new(current_page);
                }else{
                    Toast.makeText(this, getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the categories menu and hides its add and search items.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            // Home closes the screen with the same exit animation used for back.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
