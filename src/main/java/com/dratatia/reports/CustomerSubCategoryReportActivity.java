/*
 * Shows a paged report of customers by sub-category, with a net amount on each row. onCreate reads
 * the date range and location from the intent extras and labels the two headers. When a connection
 * is present, it also attaches the adapter and requests page 1. get_shop_sales_data_new fetches a
 * page, adds each row's net amount to a running total, and appends the rows followed by a total
 * row. Scrolling to the last row requests the next page until current_page reaches total_page; the
 * request object is not kept in a field.
 */
package com.dratatia.reports;

import android.app.ProgressDialog;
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

public class CustomerSubCategoryReportActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txtTotal)
    TextView txtTotal;

    /**
     * Running sum over all loaded pages and never reset, so each page's total row shows the
     * cumulative figure.
     */
    double total = 0;
    /**
     * Stays 1 until the first successful response, so scrolling makes no request before then.
     */
    int total_page = 1;
    /**
     * Page most recently requested; it moves ahead before a request is sent and may be stepped
     * back when that request fails.
     */
    int current_page = 1;
    String startDate, endDate;
    private ProgressDialog pDialog;
    private String TAG = this.getClass().getSimpleName();
    ArrayList<ReportData> salesHistoryList;
    ReportsAdapter adapter;
    String locationId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.customer_sub_cat_report));

        txt_invoice.setText(getResources().getString(R.string.custName));
        txt_date.setText(getResources().getString(R.string.subCatName));

        // No report mode is read here, and a missing LocationID key replaces the "0" default with
        // null.
        Bundle bundle_data = getIntent().getExtras();
        if (bundle_data != null) {
            startDate = bundle_data.getString("StartDate");
            endDate = bundle_data.getString("EndDate");
            locationId = bundle_data.getString("LocationID");
        }
        salesHistoryList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);

        // Offline, no adapter is set and no request is made; only the message view is shown.
        if (SmartShopUtil.checkInternet(this)) {
            try {
                adapter = new ReportsAdapter(this, salesHistoryList, 7, startDate, endDate);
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
            textViewMsg.setVisibility(View.VISIBLE);
            textViewMsg.setText(getResources().getString(R.string.internet_not_found));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    private void get_shop_sales_data_new(int pageNo) {
        showProgressDialog();
        // Unlike the customer report, no value name or "summary" argument is sent; the shop keeper
        // id comes from the local database, and user_id and token_id from preferences.
        Call<ReportResult> call = RetrofitClient
                .getInterface()
                .customer_and_sub_category(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                        startDate, endDate, locationId, pageNo + "", "100");
        call.enqueue(new Callback<ReportResult>() {
            @Override
            public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                // For paging, a response without a body is treated like a failure: the page number
                // steps back so scrolling can ask for the same page again.
                if (response.body() == null) {
                    if (current_page == pageNo && pageNo > 1) {
                        current_page = pageNo - 1;
                    }
                    hideProgressDialog();
                    return;
                }
                // Status "1" is the only branch that changes the list, the page count or the
                // total.
                if (response.body().getStatus().equals("1")) {

                    Log.d(TAG, "onResponse: " + (response.body().getCustomerReportData() != null ? response.body().getCustomerReportData().size() : 0));
                    // The page count must be an integer string; Integer.parseInt throws on
                    // anything else.
                    total_page = Integer.parseInt(response.body().getTotalPage());

                    if (response.body().getCustomerReportData() != null && response.body().getCustomerReportData().size() > 0) {
                        for (int count = 0; count < response.body().getCustomerReportData().size(); count++) {
                            // Every row adds its net amount; e.g. rows with "99.5" and "0.5" raise
                            // total by 100.
                            double net_amount = Double.parseDouble(response.body().getCustomerReportData().get(count).getNetamount());
                            total = total + net_amount;
                        }
                    }
                    // The total row goes after this page's rows and holds the running total as
                    // text, so 100 shows as "100.0".
                    ReportData data = new ReportData();
                    data.setName(getResources().getString(R.string.total));
                    data.setNet_amount(total + "");

                    ArrayList<ReportData> reportData = response.body().getCustomerReportData();
                    // A successful page with no rows still gets the total row.
                    if (reportData == null) {
                        reportData = new ArrayList<>();
                    }
                    reportData.add(data);
                    salesHistoryList.addAll(reportData);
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
            public void onFailure(Call<ReportResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // Rolls back only when this is still the latest page and not the first. A failed
                // page 1 therefore leaves current_page at 1, and with total_page still 1,
                // scrolling then only shows the no-more-records toast.
                if (current_page == pageNo && pageNo > 1) {
                    current_page = pageNo - 1;
                }
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int threshold = 1;
        // The count includes the total rows, and the load fires once the list is idle and the item
        // at position count minus 1 is visible.
        int count = lst_sales_his.getCount();
        if (scrollState == SCROLL_STATE_IDLE) {
            if (lst_sales_his.getLastVisiblePosition() >= count - threshold) {
                try {
                    // The page number advances before the request and is rolled back if the
                    // request fails.
                    if (current_page < total_page) {
                        current_page = current_page + 1;
                        get_shop_sales_data_new(current_page);
                    } else {
                        // At the end of the last page, only a toast appears and no request is
                        // made.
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
        // Hides the add and search items that the shared menu resource contains.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        MenuItem add_category = menu.findItem(R.id.action_add);
        add_category.setVisible(false);
        MenuItem item_search = menu.findItem(R.id.action_search);
        item_search.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up button finishes with the same exit animation as Back.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
