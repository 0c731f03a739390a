/*
 * Shows a paged customer-by-product sales report in a list, fetched from the server for the date
 * range and location passed in the launching intent. onCreate reads the extras, attaches
 * ReportsAdapter to salesHistoryList and requests page 1. After that, onScrollStateChanged asks
 * for the next page each time the list settles at its end. Each successful page appends its rows
 * plus a Total row whose figure is sales net of returns summed over all pages so far.
 * current_page, total_page and total are shared by the scroll handler and the Retrofit callback.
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
import retrofit2.Response;

import util.SmartShopUtil;

public class CustomerProductReportactivity extends BaseActivity implements AbsListView.OnScrollListener {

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
     * Wraps salesHistoryList itself, so appended rows show up once notifyDataSetChanged is called.
     */
    ReportsAdapter adapter;
    String startDate;
    String endDate;

    /**
     * Running sum of amount minus returned amount over every page loaded so far; it is never
     * reset, so each Total row is cumulative.
     */
    double total = 0;
    /**
     * Page count reported by the server; starting at 1 means no scroll fetch happens until a
     * response raises it.
     */
    int total_page = 1;
    /**
     * Last page requested; it is advanced before a request and moved back after a connection
     * failure, an unsuccessful HTTP code or a missing body.
     */
    int current_page = 1;
    private String TAG = getClass().getSimpleName();

    ArrayList<ReportData> salesHistoryList;
    private ProgressDialog pDialog;
    String locationId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_report);

        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.customer_product_report));

        // The shared layout's header columns are relabelled as customer name and product name.
        txt_invoice.setText(getResources().getString(R.string.custName));

        txt_date.setText(getResources().getString(R.string.prodName));

        // Without extras, startDate and endDate stay null and locationId keeps "0"; with extras
        // but no LocationID key, getString returns null and replaces "0".
        Bundle bundle_extra = getIntent().getExtras();
        if (bundle_extra != null) {

            startDate = bundle_extra.getString("StartDate");
            endDate = bundle_extra.getString("EndDate");
            locationId = bundle_extra.getString("LocationID");
        }

        salesHistoryList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);

        // Offline, no adapter is attached and only the no-internet message in textViewMsg is
        // shown.
        if (SmartShopUtil.checkInternet(this)) {

            //Setting the adapter
            try {

                // The adapter holds the same list object the callback appends to, so later pages
                // need no new adapter.
                adapter = new ReportsAdapter(this, salesHistoryList, 5, startDate, endDate);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));

            } catch (Exception e) {
                e.printStackTrace();
            }


            //getting data from server
            try {

                if (SmartShopUtil.checkInternet(this))
                    get_shop_sales_data_new(current_page);

                else
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));

            } catch (Exception ex) {
                Log.d(TAG, "Exception: " + ex);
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

    private void get_shop_sales_data_new(final int page_no) {

        // Every exit path of both callbacks hides this dialog again.
        showProgressDialog();

        // Shop keeper id, user id and token are read afresh for each page, and the page number is
        // sent as a string.
        RetrofitClient.getInterface()
            .customer_and_product(
                SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                startDate,
                endDate,
                locationId,
                "" + page_no,
                "100")
            .enqueue(new retrofit2.Callback<ReportResult>() {
                @Override
                public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {

                    // An unsuccessful HTTP code or a missing body moves current_page back one, but
                    // only when no later request advanced it and the page is past 1.
                    if (!response.isSuccessful() || response.body() == null) {
                        if (current_page == page_no && page_no > 1)
                            current_page = page_no - 1;
                        hideProgressDialog();
                        return;
                    }

                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: " + (response.body().getCustomerReportData() == null ? 0 : response.body().getCustomerReportData().size()));

                        // Updated on every successful page so the scroll handler compares against
                        // the server's latest count.
                        total_page = Integer.parseInt(response.body().getTotalPage());

                        ArrayList<ReportData> list;

                        if (response.body().getCustomerReportData() != null && response.body().getCustomerReportData().size() > 0) {
                            for (int i = 0; i < response.body().getCustomerReportData().size(); i++) {
                                double salesamount = Double.parseDouble(response.body().getCustomerReportData().get(i).getAmount());

                                double returnamount;
                                returnamount = Double.parseDouble(response.body().getCustomerReportData().get(i).getRtn_org_totalamount());

                                // Example: amount 50 with rtn_org_totalamount 8 adds 42 to the
                                // running total.
                                salesamount = salesamount - returnamount;

                                total = total + salesamount;
                            }
                        }

                        // Example: page 1 netting 42 and 10 gives rows 42, 10, Total 52; a second
                        // page netting 5 appends 5 and Total 57.
                        ReportData object = new ReportData();
                        object.setName(getResources().getString(R.string.total));
                        object.setNet_amount("" + total);

                        // The Total row is appended to the response's own list; a null list still
                        // yields a lone Total row.
                        list = response.body().getCustomerReportData();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(object);

                        salesHistoryList.addAll(list);
                        adapter.notifyDataSetChanged();
                        lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));

                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        // Status "4" shows the server message and then logs out through
                        // SmartShopUtil.logout.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        // Other statuses only show the message and leave current_page as it was
                        // advanced.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ReportResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    // A connection failure uses the same rollback as a bad response, so scrolling
                    // asks for that page again.
                    if (current_page == page_no && page_no > 1)
                        current_page = page_no - 1;
                    hideProgressDialog();
                }
            });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

        // With an empty list this is -1.
        final int lastItem = lst_sales_his.getCount() - 1;

        // Reacts only when scrolling stops with the last row visible, so one idle event sends at
        // most one request.
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                lst_sales_his.getLastVisiblePosition() >= lastItem) {

            try {
                // The counter advances before the request and moves back if that request fails,
                // so scrolling asks for the failed page again.
                if (current_page < total_page) {
                    current_page++;
                    get_shop_sales_data_new(current_page);
                } else
                    Toast.makeText(this, getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Left empty; paging reacts only to scroll state changes.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Reuses the categories menu but hides its add and search items on this screen.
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
        item.getItemId();

        // The action bar's up button closes the screen with the same exit animation as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
