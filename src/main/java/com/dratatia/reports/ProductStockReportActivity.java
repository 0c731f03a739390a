/*
 * Shows a paged closing-stock report in the same layout as ProductReportActivity, relabeling its
 * column headers for product name, closing quantity and closing stock. onCreate takes the date
 * range and location from the intent and requests page 1 from the stock report endpoint. Each
 * successful response adds that page's rows plus a total row holding running sums of closing value
 * and quantity across every loaded page. Stopping a scroll at the end of the list requests the
 * next page while current_page is below total_page. A status of "4" shows the message and logs
 * out; any other status except "1" only shows the message.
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

public class ProductStockReportActivity extends BaseActivity implements AbsListView.OnScrollListener {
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
     * total_page starts at 1 so no further page is requested before the first response sets it;
     * current_page is the most recently requested page.
     */
    int total_page = 1, current_page = 1;

    ArrayList<ReportData> reportList;
    ReportsAdapter adapter;

    private String TAG = this.getClass().getSimpleName();
    /**
     * Never reset, so each total row carries cumulative values of all pages loaded so far.
     */
    double total = 0;
    int totalQty = 0;

    String startDate, endDate, locationId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.product_stock_report));
        // The layout is shared with the product report, so the header texts are replaced here to
        // fit the stock columns.
        txt_invoice.setText(getResources().getString(R.string.prodName));
        txt_date.setText(getResources().getString(R.string.clos_qty));
        txt_amount.setText(getResources().getString(R.string.clos_stock));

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
                // Rows reach the list later, when the callback adds to reportList and calls
                // notifyDataSetChanged on this adapter.
                adapter = new ReportsAdapter(this, reportList, 8, startDate, endDate);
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
            // Without a connection no adapter is set and nothing is requested; scrolling then only
            // shows the no-more-records toast because 1 < 1 is false.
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
     * Builds the request from the local shop id and the stored user and token ids, asking for page
     * page_no with a page size of "100". page_no is final so the callback can compare it with
     * current_page when a request fails.
     */
    private void get_shop_sales_data_new(final int page_no) {
        showProgressDialog();

        String shop_id = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");

        String user_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id");
        String token_id = SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id");

        Call<ReportResult> call = RetrofitClient.getInterface().stock_report(shop_id, user_id, token_id, startDate, endDate, locationId, "" + page_no,"100");
        call.enqueue(new Callback<ReportResult>() {
            @Override
            public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                // A null body, as Retrofit gives for an unsuccessful HTTP response, only hides the
                // dialog; current_page keeps its advanced value.
                if (response.body() == null) {
                    hideProgressDialog();
                    return;
                }
                if (response.body().getStatus().equals("1")) {
                    Log.d(TAG, "onResponse: " + (response.body().getCustomerReportData() == null ? 0 : response.body().getCustomerReportData().size()));

                    // A non-numeric TotalPage throws NumberFormatException before any row is
                    // added.
                    total_page = Integer.parseInt(response.body().getTotalPage());

                    if (response.body().getCustomerReportData() != null && response.body().getCustomerReportData().size() > 0) {
                        for (int i = 0; i < response.body().getCustomerReportData().size(); i++) {
                            // Closing values and quantities are summed as given, with no return
                            // deduction, e.g. "1200.5" and "30" add 1200.5 to total and 30 to
                            // totalQty.
                            total = total + Double.parseDouble(response.body().getCustomerReportData().get(i).getClosing_stock_value());
                            totalQty = totalQty + Integer.parseInt(response.body().getCustomerReportData().get(i).getClosing_stock_quantity());
                        }
                    }
                    ReportData data = new ReportData();
                    data.setName(getResources().getString(R.string.total));
                    data.setNet_amount("" + total);
                    data.setQuantity("" + totalQty);

                    // A null list is replaced by an empty one so the total row is still appended;
                    // the combined rows are then copied into reportList.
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
                // Rolls back only if this was the latest request and not page 1. If page 3 fails
                // while current_page is 3, it becomes 2 and the next end-of-list scroll requests
                // page 3 again; a failed page 1 leaves current_page at 1.
                if (page_no > 1 && page_no == current_page) {
                    current_page = page_no - 1;
                }
                hideProgressDialog();
            }
        });


    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // State 0 is idle; with 101 rows, lastItem is 100 and the next page loads once that
        // position is visible.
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
     * Left empty: paging reacts only to scroll state changes.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the categories menu with its add and search items hidden.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation finishes with the same exit transition used for the back button.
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
