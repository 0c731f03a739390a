/*
 * Shows a paged list of consumption entries for the date range and location passed in the
 * launching intent, fetched through the get_consumption_data call. onCreate reads the extras,
 * attaches a ConsumptionDataAdapter over consumptionList and requests page 1. Each reply appends
 * its entries plus one total row to consumptionList and refreshes the adapter. Scrolling to the
 * end while idle asks for the next page until current_page reaches total_page. The callbacks and
 * the scroll handler share total, totalQty, current_page and total_page, so the totals keep
 * running across pages.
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

import com.dratatia.Consuption.ConsumptionDataAdapter;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.ConsumptionData;
import model.ConsumptionResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class ConsumptionReportActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    ConsumptionDataAdapter adapter;

    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;

    private ProgressDialog pDialog;


    String startDate, endDate;
    /**
     * Page count from the server; starting at 1 means a scroll before the first reply only shows
     * the no-more-records toast.
     */
    int total_page = 1;
    /**
     * Page most recently requested; the scroll handler advances it and both failure paths move it
     * back.
     */
    int current_page = 1;

    private String TAG = this.getClass().getSimpleName();
    private List<ConsumptionData> consumptionList = new ArrayList<>();

    /**
     * Running sums over every entry loaded so far; nothing resets them, so each page's total row
     * is cumulative.
     */
    double total = 0;
    int totalQty = 0;


    /**
     * Keeps "0" only when the intent has no extras at all; if extras exist but lack LocationID,
     * getString gives null.
     */
    String locationId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reports);

        ButterKnife.bind(this);

        String page_title =getString(R.string.consumption_report);
        setActionBarDetail(page_title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
            locationId = extras.getString("LocationID");
        }


        consumptionList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);
        txt_invoice.setText("Type");
        // Without a connection no adapter is created and no request is made; only the message is
        // shown.
        if (SmartShopUtil.checkInternet(this)) {
            try {

                adapter = new ConsumptionDataAdapter(this, consumptionList);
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

    /**
     * Requests one page of 1000 entries, sending the shop keeper id from the local database, the
     * stored user and token, the date range, an empty string, the location and the page number.
     * The progress dialog is shown before the call and hidden on every exit from both callbacks.
     */
    private void get_shop_sales_data_new(int page) {

        if (!SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type").equals("admin")) {
            SmartShopUtil.ReadSharePrefrenceSettingsString(this, "selected_location_id");
        }
        showProgressDialog();
        Call<ConsumptionResult> consumptionCall = RetrofitClient.getInterface().get_consumption_data(
                SmartShopUtil.getDB(ConsumptionReportActivity.this).getSingleColumnShopKeeper("id", "shop_keeper")
                , SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id")
                , SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id")
                , startDate
                , endDate
                , ""
                , locationId
                , "" + page
                , "1000");
        consumptionCall.enqueue(new Callback<ConsumptionResult>() {
            @Override
            public void onResponse(Call<ConsumptionResult> call, Response<ConsumptionResult> response) {

                // An empty body is handled like a failed request for paging: current_page steps
                // back if it still matches this request and is above 1.
                if (response.body() == null) {
                    if (current_page == page && current_page > 1) {
                        current_page--;
                    }
                    hideProgressDialog();
                    return;
                }
                if (response.body().getStatus().equals("1")) {

                    Log.d(TAG, "onResponse: " +
                            (response.body().getData() == null ? 0 : response.body().getData().size()));
                    // Refreshed from every successful reply; the value must be an integer string.
                    total_page = Integer.parseInt(response.body().getTotalPage());


                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Entries are summed as given, with no returns subtracted: values
                            // "12.5" and "7.5" add 20.0 to total, and quantities "3" and "2" add 5
                            // to totalQty. Every value and quantity must parse as a number.
                            total = total + Double.parseDouble(response.body().getData().get(i).getConsumption_value());
                            totalQty = totalQty + Integer.parseInt(response.body().getData().get(i).getQuantity());


                        }
                    }

                    // Summary row after this page's entries, with the label in the remarks field;
                    // pages summing 500 and then 300 produce two total rows, 500 and then 800.
                    ConsumptionData consumptionData = new ConsumptionData();
                    consumptionData.setRemarks(getResources().getString(R.string.total));
                    consumptionData.setConsumption_value("" + total);
                    consumptionData.setQuantity(""+totalQty);

                    List<ConsumptionData> consumptionDataList = response.body().getData();
                    // A null data list is replaced so the total row is still appended, on its own.
                    if (consumptionDataList == null) {
                        consumptionDataList = new ArrayList<>();
                    }
                    // The total row goes onto the reply's list before that list is appended, so it
                    // ends each page's block.
                    consumptionDataList.add(consumptionData);
                    consumptionList.addAll(consumptionDataList);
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
            public void onFailure(Call<ConsumptionResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // Undoes the scroll handler's advance only if no later page was requested since,
                // and never below 1: a failed page 3 sets current_page to 2, so the next scroll
                // asks for page 3 again.
                if (current_page == page && current_page > 1) {
                    current_page--;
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
        // With threshold 1 the next page is requested once the last row is visible: for 51 rows at
        // positions 0 to 50, a last visible position of 50 meets 50 >= 51 - 1.
        int threshold = 1;
        int count = lst_sales_his.getCount();

        if (scrollState == SCROLL_STATE_IDLE) {
            if (lst_sales_his.getLastVisiblePosition() >= count
                    - threshold) {
                try {
                    // At current_page 2 and total_page 2 no request is made and only the
                    // no-more-records toast appears.
                    if (current_page < total_page) {
                        // The page number is advanced before the call, so the request asks for the
                        // new page, and moved back if that request fails.
                        current_page++;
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
     * Inflates menu_categories and hides its add and search items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);

        MenuItem itm_sync = menu.findItem(R.id.action_add);
        itm_sync.setVisible(false);
        MenuItem itm_search = menu.findItem(R.id.action_search);
        itm_search.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //home button
        if (id == android.R.id.home) {
            // Leaves with the same exit animation that onBackPressed uses.
            finish();
            overridePendingTransition( R.anim.hold_top,R.anim.exit_in_left);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


}
