/*
 * Shows a paged purchase-return report for the date range and location taken from the launching
 * intent. The data flow matches the purchase report but calls the return endpoint. Each successful
 * page adds every row's return amount to a shared running total. It then appends the rows plus a
 * summary row carrying that total to purchaseHistoryList, which is shown through the adapter.
 * Further pages are asked for when the list rests on its last row, while current_page stays below
 * total_page. A failed request moves current_page back so that page can be asked for again.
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

import model.PurchaseHistoryResult;
import model.PurchaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class PurchaseReturnReportActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    /**
     * Server-reported page count; until the first reply it is 1, which stops any scroll-driven
     * request.
     */
    int total_page = 1;
    /**
     * Page most recently requested; shared by the scroll handler and the callbacks.
     */
    int current_page = 1;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    PurchaseHistoryListAdapter adapter;
    String startDate, endDate;
    private String TAG = getClass().getSimpleName();
    /**
     * Only grows: each page's rows and its summary row are appended, never replaced.
     */
    private List<PurchaseModel> purchaseHistoryList = new ArrayList<>();
    /**
     * Cumulative over all loaded pages, so each new summary row includes the earlier pages.
     */
    double total = 0;
    /**
     * The default is kept only when no extras arrive; a bundle lacking "LocationID" sets it to
     * null.
     */
    String locationId = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reports);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.purchase_return_report));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startDate = bundle.getString("StartDate");
            endDate = bundle.getString("EndDate");
            locationId = bundle.getString("LocationID");
        }
        // A fresh list is built before the adapter, so the adapter and the callbacks work on the
        // same object.
        purchaseHistoryList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);
        // When offline the adapter is never created and the message view is shown instead.
        if (SmartShopUtil.checkInternet(this)){
            try {
                // The third argument is 2 here and 1 in the purchase report.
                adapter = new PurchaseHistoryListAdapter(this, purchaseHistoryList, 2);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));

            } catch (Exception e) {
                e.printStackTrace();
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
        }else{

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
     * Fetches one page of return records, with the page size fixed at "1000", and merges it into
     * the list.
     */
    private void get_shop_sales_data_new(int page_no) {
        String user_location_id = "";
        if (!SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type").equals("admin")) {
            user_location_id = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "selected_location_id");
        }

        // Closed again on every path of both callbacks.
        showProgressDialog();

        RetrofitClient.getInterface().get_shop_purchase_return_data(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                startDate, endDate, "", locationId, page_no + "", "1000")

                .enqueue(new Callback<PurchaseHistoryResult>() {
                    @Override
                    public void onResponse(Call<PurchaseHistoryResult> call, Response<PurchaseHistoryResult> response) {

                        // A missing body ends the call with no change to the list or to the
                        // counters.
                        if (response.body() == null) {
                            hideProgressDialog();
                            return;
                        }
                        if (response.body().getStatus().equals("1")) {

                            Log.d(TAG, "onResponse: " + (response.body().getData() == null ? 0 : response.body().getData().size()));

                            // Replaces the page limit on each successful reply.
                            total_page = Integer.parseInt(response.body().getTotalPage());
                            if (response.body().getData() != null && response.body().getData().size() > 0){
                            // Each row's return amount is parsed and summed. Example: "30" and
                            // "12.5" raise total from 0 to 42.5.
                            for (int a = 0; a < response.body().getData().size(); a++) {
                               total += Double.parseDouble(response.body().getData().get(a).getReturn_payable_amount());
                            }}
                            // The summary row stores the running return total in its
                            // payable-amount field, for example "42.5".
                            PurchaseModel purchaseModel = new PurchaseModel();
                            purchaseModel.setName(getResources().getString(R.string.total));
                            purchaseModel.setPayable_amount(total + "");

                            // When data is absent, only the summary row is appended.
                            List<PurchaseModel> list = response.body().getData() != null ? response.body().getData() : new ArrayList<PurchaseModel>();
                            list.add(purchaseModel);
                            purchaseHistoryList.addAll(list);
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
                    public void onFailure(Call<PurchaseHistoryResult> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        // Moves the counter back only if it still points at the failed page and
                        // that page is above 1. Example: a failure on page 3 sets it to 2.
                        if (current_page == page_no && page_no > 1) {
                            current_page = page_no - 1;
                        }
                        hideProgressDialog();
                    }
                });
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int count = lst_sales_his.getCount();
        if (scrollState == SCROLL_STATE_IDLE) {
            // Compares the last visible position with the last index, count - 1.
            if (lst_sales_his.getLastVisiblePosition() >= count - 1) {


                try {

                    // Requests stop once current_page reaches the server's total.
                    if (current_page < total_page) {
                        int index = current_page + 1;
                        // The page counter moves forward before the request is sent. A failed
                        // request moves it back, so that page is asked for again.
                        current_page = index;
                        get_shop_sales_data_new(current_page);

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);

        // The add and search items in the shared menu are hidden here.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button finishes the screen with the back animation.
        if(item.getItemId() == android.R.id.home){
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
