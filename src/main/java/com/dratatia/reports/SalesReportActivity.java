/*
 * Shows a paged sales report for the date range and location read from the intent extras, using
 * SalesHistoryListAdapter over the shared salesHistoryList. Each successful page adds its payable
 * amounts to a running total, then appends the page's rows plus one summary row labelled with the
 * total string. onScrollStateChanged increments current_page before it requests the next page, and
 * onFailure steps the counter back so a later scroll retries that page. A response with status "4"
 * shows its message and logs the user out.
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

import com.dratatia.SaleReports.SalesHistoryListAdapter;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.SalesHistoryNew;
import model.SalesHistoryResultNew;

import retrofit2.Call;
import retrofit2.Response;

import util.SmartShopUtil;

public class SalesReportActivity extends BaseActivity implements  AbsListView.OnScrollListener {
    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    String startDate,endDate;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    /**
     * Built with the extra argument 1, which is passed through unchanged to
     * SalesHistoryListAdapter.
     */
    SalesHistoryListAdapter adapter;

    ArrayList<SalesHistoryNew> salesHistoryList;
    /**
     * Starts at 1, so no second page is requested until the first response sets the real page
     * count.
     */
    int total_page = 1;
    int current_page = 1;
    private String TAG = this.getClass().getSimpleName();

    /**
     * Accumulates across pages without being reset, so each summary row shows the sum of all pages
     * loaded up to that point.
     */
    double total = 0;
     /**
      * Stays "0" only when the intent has no extras; with extras but no LocationID key,
      * Bundle.getString returns null.
      */
     String locationId ="0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reports);
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.sales_report));
        Bundle b =getIntent().getExtras();
        if(b!=null){
            startDate = b.getString("StartDate");
            endDate = b.getString("EndDate");
            locationId =b.getString("LocationID");
        }


        salesHistoryList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);

        if (SmartShopUtil.checkInternet(this)) {
            try {
                adapter=new SalesHistoryListAdapter(SalesReportActivity.this, salesHistoryList,1);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (SmartShopUtil.checkInternet(this)) {
                    get_shop_sales_data_new(current_page);
                }else{
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                }
            }catch (Exception e){
                Log.d(TAG,"Exception: "+e);
            }

        } else {
            textViewMsg.setVisibility(View.VISIBLE);
            textViewMsg.setText(getResources().getString(R.string.internet_not_found));
        }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

    }



    /**
     * Sends an asynchronous request for one page of up to 100 sales, filtered by date range and
     * locationId. Credentials come from the local database and from shared preferences.
     */
    private void get_shop_sales_data_new(int page) {
        String type = SmartShopUtil.ReadSharePrefrenceSettingsString(this,"user_type");


        if(!type.equals("admin")){
            SmartShopUtil.ReadSharePrefrenceSettingsString(this,"selected_location_id");
        }

        showProgressDialog();

        String shopkeeper_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");

        /* Service call*/

        retrofit2.Call<SalesHistoryResultNew> call = RetrofitClient.getInterface().get_shop_sales_data(shopkeeper_id,
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                startDate,endDate,"",locationId,page + "","100");
        call.enqueue(new retrofit2.Callback<SalesHistoryResultNew>() {
            @Override
            public void onResponse(retrofit2.Call<SalesHistoryResultNew> call, Response<SalesHistoryResultNew> response) {
                // With no body, nothing is appended and the progress dialog is closed.
                if (response.body() == null) {
                    hideProgressDialog();
                    return;
                }
                if (response.body().getStatus().equals("1")) {
                    Log.d(TAG,"onResponse: "+(response.body().getData() == null ? 0 : response.body().getData().size()));
                    // The server sends the page count as a string; it bounds the paging in
                    // onScrollStateChanged.
                    total_page = Integer.parseInt(response.body().getTotalPage());

                    if(response.body().getData() != null && response.body().getData().size() >0) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Sums payable_amount, parsed from a string, into the running total.
                            total += Double.parseDouble(response.body().getData().get(i).getPayable_amount());
                        }
                    }
                    // Append a summary row with the running total
                    SalesHistoryNew shn = new SalesHistoryNew();
                    shn.setInvoice_id(getResources().getString(R.string.total));
                    // Stored as the string form of the double, for example "800.0", for the
                    // adapter to display.
                    shn.setPayable_amount(""+total);
                    // The response's own list receives the summary row when it is present. When
                    // data is null, the page contributes only the summary row.
                    List<SalesHistoryNew> temp = response.body().getData() != null ? response.body().getData() : new ArrayList<SalesHistoryNew>();
                    temp.add(shn);
                    salesHistoryList.addAll(temp);
                    adapter.notifyDataSetChanged();
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(getApplicationContext());
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(retrofit2.Call<SalesHistoryResultNew> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t );
                // Undoes the increment made in onScrollStateChanged so the next idle scroll at the
                // bottom requests the failed page again, never going below 1. Example: page 3
                // fails, current_page goes from 3 back to 2, and the next scroll asks for 3.
                if (current_page > 1) {
                    current_page--;
                }
                hideProgressDialog();

            }
        });

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The count includes the summary rows, so the bottom is reached when the latest summary
        // row is visible.
        int count = lst_sales_his.getCount();

        if(scrollState == SCROLL_STATE_IDLE){
            if(lst_sales_his.getLastVisiblePosition() >= count - 1){

                try {
                    if(current_page < total_page){
                        // Advanced before the request is sent; only onFailure moves it back.
                        ++current_page;

                        get_shop_sales_data_new(current_page);
                    }else{
                        // Shown each time the list settles at the bottom after the last page has
                        // loaded.
                        Toast.makeText(this, getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }


    }
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the add and search items of the shared menu resource.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        MenuItem item=menu.findItem(R.id.action_add);
        item.setVisible(false);
        MenuItem item2=menu.findItem(R.id.action_search);
        item2.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow finishes the activity with the same transition as the back
        // button.
        if(id == android.R.id.home){
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
