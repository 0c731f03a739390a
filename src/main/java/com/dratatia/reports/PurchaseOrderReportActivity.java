/*
 * Shows a paged purchase-order report for a date range taken from the launching intent. onCreate
 * builds the adapter over salesHistoryList and requests page 1. Each successful response appends
 * that page's orders, plus a summary row with the running total, to the shared list and refreshes
 * the adapter. When the list comes to rest on its last row, onScrollStateChanged advances
 * current_page and requests the next page until total_page is reached, and a failed request steps
 * current_page back so that the page can be asked for again.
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

import model.PurchaseOrderData;
import model.PurchaseOrderResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class PurchaseOrderReportActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.txtTotal)
    TextView txtTotal;

    String startDate, endDate;
    PurchaseOrderListAdapter adapter;

    /**
     * total_page stays 1 until the first successful response replaces it, so no further page is
     * requested before page 1 has arrived.
     */
    int total_page = 1, current_page = 1;
    private String TAG = getClass().getSimpleName();
    ArrayList<PurchaseOrderData> salesHistoryList;
    /**
     * Sum of total_final_amount over every order loaded so far; it is never reset, so each new
     * summary row carries the total of all loaded pages, not just its own.
     */
    double total = 0;
    String locationId="0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reports);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.purchase_order_report));

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
            locationId=extras.getString("LocationID");
        }
        // The same list object is handed to the adapter, so later addAll calls on it appear once
        // notifyDataSetChanged is called.
        salesHistoryList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);
        // With no connection the list gets no adapter and no request is made; only the message
        // text is shown.
        if (SmartShopUtil.checkInternet(this)) {
            try {
                adapter = new PurchaseOrderListAdapter(PurchaseOrderReportActivity.this, salesHistoryList);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (SmartShopUtil.checkInternet(PurchaseOrderReportActivity.this)) {
                    get_shop_sales_data_new(current_page);
                } else {
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                }
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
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


    private void get_shop_sales_data_new(int current_page) {

        showProgressDialog();
        // Sends the shop keeper id read from the local database, the stored user_id and token_id,
        // the date range, an empty string, the page number and the fixed value "100", all as
        // strings.
        Call<PurchaseOrderResult> call = RetrofitClient.getInterface().get_shop_purchase_order_data(SmartShopUtil.getDB(PurchaseOrderReportActivity.this).
                        getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                startDate, endDate, "", current_page + "", "100");

        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // so they can update views and fields directly.
        call.enqueue(new Callback<PurchaseOrderResult>() {
            @Override
            public void onResponse(Call<PurchaseOrderResult> call, Response<PurchaseOrderResult> response) {

                // An unsuccessful HTTP status leaves the body null: the dialog is closed, nothing
                // is added, and current_page is not stepped back on this path.
                if (response.body() == null) {
                    hideProgressDialog();
                    return;
                }
                if (response.body().getStatus().equals("1")) {
                    Log.d(TAG, "onResponse: " + (response.body().getData() == null ? 0 : response.body().getData().size()));
                    // getTotalPage must hold an integer string; anything else throws
                    // NumberFormatException out of the callback.
                    total_page = Integer.parseInt(response.body().getTotalPage());

                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Each amount is parsed as a double. For example, page rows of 100.00
                            // and 50.50 raise total from 0 to 150.5, and a next page with a row of
                            // 20 makes it 170.5.
                            total = total + Double.parseDouble(response.body().getData().get(i).getTotal_final_amount());
                        }
                    }
                    // Append a summary row carrying the running total
                    PurchaseOrderData totalData = new PurchaseOrderData();
                    totalData.setId(getResources().getString(R.string.total));
                    totalData.setTotal_final_amount(total + "");
                    // The summary row is added to the response's own list, or to a new list when
                    // data is null, so even an empty page appends a total row.
                    List<PurchaseOrderData> arrListTotal = response.body().getData() != null ? response.body().getData() : new ArrayList<PurchaseOrderData>();
                    arrListTotal.add(totalData);
                    salesHistoryList.addAll(arrListTotal);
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
            public void onFailure(Call<PurchaseOrderResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // The parameter current_page shadows the field. The field is stepped back only if
                // it still names the page this call asked for, so a later advance is not undone,
                // and page 1 is never stepped back. For example, a failed page 3 sets the field to
                // 2, and the next rest at the bottom asks for page 3 again.
                if (PurchaseOrderReportActivity.this.current_page == current_page && current_page > 1) {
                    PurchaseOrderReportActivity.this.current_page = current_page - 1;
                }
                hideProgressDialog();
            }
        });

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int threshold = 1;
        int count = lst_sales_his.getCount();

        if (scrollState == SCROLL_STATE_IDLE) {
            // With threshold 1 this fires only when the last row, normally a summary row, is
            // visible; for example, a count of 101 needs a last visible position of 100.
            if (lst_sales_his.getLastVisiblePosition() >= count - threshold) {
                try {
                    // The page counter advances before the request, so the next idle event at the
                    // bottom asks for the following page rather than repeating this one. A failed
                    // request moves it back, so that page is asked for again.
                    int current_page = this.current_page;
                    if (current_page < total_page) {

                        current_page++;
                        this.current_page = current_page;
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

    /**
     * Required by OnScrollListener; paging reacts only to the idle state in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        MenuItem item = menu.findItem(R.id.action_add);
        // Reuses the categories menu with its search and add items hidden.
        menu.findItem(R.id.action_search).setVisible(false);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
