/*
 * Shows a paged customer report in a list, either as points or as sales amounts net of returns,
 * depending on the reportBy extra. onCreate reads the date range, mode and location from the
 * intent extras and labels the column headers. When a connection is present, it also attaches the
 * adapter and requests page 1. get_shop_sales_data_new fetches one page, adds its values to a
 * running total and appends the page's rows followed by a total row. Scrolling to the last row
 * requests the next page until current_page reaches total_page, and onDestroy cancels the latest
 * request.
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

public class CustomerReportActivity extends BaseActivity implements AbsListView.OnScrollListener {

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
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txtTotal)
    TextView txtTotal;

    /**
     * Running sum carried across every loaded page and never reset, so each total row shows the
     * sum of all rows loaded so far; e.g. pages summing 40 and 60 give total rows of 40.0 and then
     * 100.0.
     */
    double total = 0;
    /**
     * Starts at 1 so that no scroll-triggered request is made until the first successful response
     * sets the real page count.
     */
    int total_page = 1;
    /**
     * Page most recently requested; it moves ahead before a request is sent and may be stepped
     * back by onFailure.
     */
    int current_page = 1;
    String startDate, endDate;
    private String TAG = this.getClass().getSimpleName();
    ArrayList<ReportData> reportList;
    /**
     * 0 reports points; any other value labels the column and requests by amount, but only 1 adds
     * anything to the running total.
     */
    int reportBy = 0;
    ReportsAdapter adapter;
    String locationId = "0";
    /**
     * Kept so onDestroy can cancel the request still running; each new page request replaces it.
     */
    private Call<ReportResult> reportCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.customer_report));

        txt_invoice.setText(getResources().getString(R.string.custName));
        txt_date.setText(getResources().getString(R.string.date));
        txt_amount.setText(getResources().getString(R.string.points));

        // If the extras exist but lack a key, getString yields null, so the "0" default of
        // locationId is replaced by null.
        Bundle bundle_data = getIntent().getExtras();
        if (bundle_data != null) {
            startDate = bundle_data.getString("StartDate");
            endDate = bundle_data.getString("EndDate");
            reportBy = bundle_data.getInt("reportBy", 0);
            locationId = bundle_data.getString("LocationID");
        }
        reportList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);

        // Offline, no adapter is set and no request is made; only the message view is shown.
        if (SmartShopUtil.checkInternet(this)) {
            try {
                adapter = new ReportsAdapter(this, reportList, 4, startDate, endDate, reportBy);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (SmartShopUtil.checkInternet(this)) {
                    // Initial load of page 1; later pages are requested only from
                    // onScrollStateChanged.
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

    @Override
    public void onDestroy() {
        // A cancelled Retrofit call reports onFailure with isCanceled() true, and that callback
        // then returns at once without touching the activity.
        if (reportCall != null) {
            reportCall.cancel();
        }
        super.onDestroy();
    }

    private void get_shop_sales_data_new(final int pageNo) {
        String name;
        // One branch sets both the column label and the value name sent to the server, so the
        // header always matches the requested mode.
        if (reportBy == 0) {
            txt_amount.setText(getResources().getString(R.string.points));
            name = "points";
        } else {
            txt_amount.setText(getResources().getString(R.string.amount));
            name = "amount";
        }
        // The dialog is hidden in both callbacks: after every response status and on any failure
        // other than cancellation.
        showProgressDialog();
        // The shop keeper id comes from the local database, and user_id and token_id from saved
        // preferences; the page number is sent as a string.
        Call<ReportResult> call = RetrofitClient
                .getInterface()
                .getCustomerReportData(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                        startDate, endDate, name, "summary", locationId, pageNo + "", "100");
        reportCall = call;
        call.enqueue(new Callback<ReportResult>() {
            @Override
            public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                // A response without a body only hides the dialog; current_page keeps the value it
                // was advanced to.
                if (response.body() == null) {
                    hideProgressDialog();
                    return;
                }
                // Status "1" is the only branch that changes the list, the page count or the
                // total.
                if (response.body().getStatus().equals("1")) {

                    Log.d(TAG, "onResponse: " + (response.body().getCustomerReportData() == null ? 0 : response.body().getCustomerReportData().size()));
                    // The page count must be an integer string; Integer.parseInt throws on
                    // anything else.
                    total_page = Integer.parseInt(response.body().getTotalPage());

                    if (reportBy == 0) {
                        if (response.body().getCustomerReportData() != null && response.body().getCustomerReportData().size() > 0) {
                            for (int count = 0; count < response.body().getCustomerReportData().size(); count++) {
                                // Points mode adds each row's current points; e.g. rows with "12"
                                // and "8.5" raise total by 20.5.
                                double net_amount = Double.parseDouble(response.body().getCustomerReportData().get(count).getCurrent_points());
                                total = total + net_amount;
                            }
                        }
                    } else if (reportBy == 1) {
                        if (response.body().getCustomerReportData() != null && response.body().getCustomerReportData().size() > 0) {
                            for (int count = 0; count < response.body().getCustomerReportData().size(); count++) {
                                // Amount mode adds sales minus returns for each row; e.g. sales
                                // "150" and returns "20" add 130.
                                double net_amount = Double.parseDouble(response.body().getCustomerReportData().get(count).getSales_amount()) -
                                        Double.parseDouble(response.body().getCustomerReportData().get(count).getRtn_amount());
                                total = total + net_amount;
                            }
                        }
                    }
                    // The total row goes after this page's rows and holds the running total as
                    // text, so a total of 130 shows as "130.0".
                    ReportData data = new ReportData();
                    data.setName(getResources().getString(R.string.total));
                    data.setNet_amount(total + "");


                    ArrayList<ReportData> reportData = response.body().getCustomerReportData();
                    // A successful page with no rows still gets the total row, so every successful
                    // response adds at least one row.
                    if (reportData == null) {
                        reportData = new ArrayList<>();
                    }
                    reportData.add(data);
                    reportList.addAll(reportData);
                    adapter.notifyDataSetChanged();
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Status "4" shows the server message and then logs the user out.
                    SmartShopUtil.logout(getApplicationContext());
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ReportResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (call.isCanceled()) {
                    return;
                }
                // Steps back only if no later page was requested meanwhile; e.g. page 3 failing
                // after current_page moved to 4 leaves 4. A failed page 1 sets current_page to 0,
                // so the next scroll to the end asks for page 1 again.
                if (current_page == pageNo) {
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
                    // The page number advances before the request is sent and is rolled back
                    // if the request fails.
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
