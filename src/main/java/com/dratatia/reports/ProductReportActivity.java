/*
 * Shows a paged product report: onCreate reads the date range and location from the launching
 * intent, attaches a ReportsAdapter over reportList and requests page 1 from the server's product
 * endpoint. Each successful response appends that page's rows plus one synthetic total row to
 * reportList, so every loaded page ends with its own total row. The fields total and totalQty keep
 * running sums across all pages loaded so far. Stopping a scroll at the end of the list requests
 * the next page until current_page reaches total_page. A status of "4" shows the server message
 * and logs the user out; any other status except "1" only shows the message.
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

import model.ReportData;
import model.ReportResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class ProductReportActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;

    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;

    @BindView(R.id.textViewMsg)
    TextView textViewMsg;

    @BindView(R.id.txt_invoice)
    TextView txt_invoice;

    /**
     * total_page starts at 1, so no page 2 request can fire before the first response replaces it
     * with the server's page count; current_page is advanced before each request is sent.
     */
    int total_page = 1, current_page = 1;

    ArrayList<ReportData> reportList;
    ReportsAdapter adapter;

    private String TAG = this.getClass().getSimpleName();
    /**
     * These sums are never reset, so each appended total row shows the cumulative values of every
     * page loaded up to that point.
     */
    double total = 0;
    int totalQty = 0;

    /**
     * locationId keeps "0" only when the intent has no extras; with extras it takes whatever the
     * bundle holds for "LocationID", which is null if that key is absent.
     */
    String startDate, endDate, locationId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.product_report));

        txt_invoice.setText(getResources().getString(R.string.prod));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startDate = bundle.getString("StartDate");
            endDate = bundle.getString("EndDate");
            locationId = bundle.getString("LocationID");
        }

        reportList = new ArrayList<>();

        lst_sales_his.setOnScrollListener(this);


        if (SmartShopUtil.checkInternet(this)) {
            try {
                // Rows reach the screen later, when the callback adds to reportList and calls
                // notifyDataSetChanged on this adapter.
                adapter = new ReportsAdapter(this, reportList, 3, startDate, endDate);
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
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e);
            }
        } else {
            // Without a connection no adapter is set and no request is sent; a later end-of-list
            // scroll compares current_page 1 with total_page 1 and only shows the no-more-records
            // toast.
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
     * Reads the shop id from the local database and the user and token ids from shared
     * preferences, then requests page page_no with a page size of "100". The call is asynchronous:
     * the progress dialog shown here is hidden in each exit path of the callback.
     */
    private void get_shop_sales_data_new(int page_no) {
        showProgressDialog();

        String shop_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");

        String user_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id");
        String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id");

        Call<ReportResult> call = RetrofitClient.getInterface().product(shop_id, user_id, token_id, startDate, endDate, locationId, "" + page_no, "100");
        call.enqueue(new Callback<ReportResult>() {
            @Override
            public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                // Retrofit gives a null body for an unsuccessful HTTP response; the code is logged
                // and current_page is left as it was.
                if (response.body() == null) {
                    Log.e(TAG, "onResponse: empty body, code " + response.code());
                    hideProgressDialog();
                    return;
                }
                if (response.body().getStatus().equals("1")) {
                    Log.d(TAG, "onResponse: " + (response.body().getCustomerReportData() == null ? 0 : response.body().getCustomerReportData().size()));

                    // A non-numeric TotalPage throws NumberFormatException here, before any row is
                    // added.
                    total_page = Integer.parseInt(response.body().getTotalPage());


                    if (response.body().getCustomerReportData() != null && response.body().getCustomerReportData().size() > 0) {
                        for (int i = 0; i < response.body().getCustomerReportData().size(); i++) {

                            // Each row's net amount is amount minus the returned original total,
                            // e.g. "500.0" minus "50.0" adds 450.0 to total; quantity likewise,
                            // e.g. "10" minus "2" adds 8 to totalQty.
                            double totAmt = Double.parseDouble(response.body().getCustomerReportData().get(i).getAmount()) - Double.parseDouble(response.body().getCustomerReportData().get(i).getRtn_org_totalamount());
                            total = total + totAmt;
                            int totQty = Integer.parseInt(response.body().getCustomerReportData().get(i).getQuantity()) - Integer.parseInt(response.body().getCustomerReportData().get(i).getRtn_quantity());
                            totalQty = totalQty + totQty;
                        }
                    }

                    ReportData data = new ReportData();
                    data.setName(getResources().getString(R.string.total));
                    // String concatenation renders the sums as, for example, "450.0" and "8".
                    data.setNet_amount("" + total);
                    data.setQuantity("" + totalQty);

                    // The total row is appended to the response's own list before copying it into
                    // reportList; a null list becomes an empty one, so a page with no rows still
                    // adds a total row.
                    ArrayList<ReportData> arrayList = response.body().getCustomerReportData();
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }

                    arrayList.add(data);

                    reportList.addAll(arrayList);
                    adapter.notifyDataSetChanged();
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(getApplicationContext(),
                            response.body().getMessage(), Toast.LENGTH_LONG)
                            .show();
                    SmartShopUtil.logout(getApplicationContext());

                } else {
                    Toast.makeText(getApplicationContext(),
                            response.body().getMessage(), Toast.LENGTH_LONG)
                            .show();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ReportResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // Rolls current_page back so the next end-of-list scroll asks for the same page
                // again. For page 1 this sets 0; the next scroll then sees 0 < 1, sets 1 and
                // requests page 1 again.
                current_page = page_no - 1;
                hideProgressDialog();
            }
        });


    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // The second argument is the new scroll state, 0 meaning idle. With one page of 100 rows
        // plus its total row, lastItem is 100, so the next page is requested once position 100 is
        // visible.
        int lastItem = lst_sales_his.getCount() - 1;
        if (i == 0 && (lst_sales_his.getLastVisiblePosition() >= lastItem)) {
            try {
                if (current_page < total_page) {
                    current_page = current_page + 1;
                    get_shop_sales_data_new(current_page);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty: paging is driven only by scroll state changes.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Reuses the categories menu with its add and search items hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation finishes with the same exit transition as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
