/*
 * Shows a paged list of per-category sales lines for the date range and location passed in the
 * launching intent, fetched through the product_category call. onCreate reads the extras, attaches
 * an adapter over reportList and requests page 1. Each reply appends its rows plus one total row
 * to reportList and refreshes the adapter. Scrolling to the end while idle asks for the next page
 * until current_page reaches total_page. The request callback and the scroll handler share total,
 * totalQty, current_page and total_page, so the totals keep running across pages.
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

public class CategoryReportActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    /**
     * Created only when the first connectivity check passes; the response callback calls
     * notifyDataSetChanged on it after appending to reportList.
     */
    ReportsAdapter adapter;

    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;
    @BindView(R.id.txtTotal)
    TextView txtTotal;

    private ProgressDialog pDialog;


    String startDate,endDate;
    ArrayList<ReportData> reportList;
    /**
     * Running sums over every row loaded so far, across all pages; nothing resets them, so each
     * page's total row shows the cumulative figure.
     */
    double total=0;
    int totalQty =0;
    /**
     * Page count from the server; starting at 1 means a scroll before the first reply only shows
     * the no-more-records toast.
     */
    int total_page=1;
    /**
     * Page most recently requested; the scroll handler advances it and onFailure moves it back.
     */
    int current_page=1;

    private String TAG = this.getClass().getSimpleName();

    /**
     * Keeps "0" only when the intent has no extras at all; if extras exist but lack LocationID,
     * getString gives null.
     */
    String locationId="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_report);

        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.category_report));
        txt_invoice.setText(getResources().getString(R.string.category));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
            locationId = extras.getString("LocationID");
        }

        reportList = new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);

        // Without a connection no adapter is created and no request is made; only the message is
        // shown.
        if (SmartShopUtil.checkInternet(this)) {
            try {

                adapter = new ReportsAdapter(this, reportList, 1, startDate, endDate);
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
        overridePendingTransition( R.anim.hold_top,R.anim.exit_in_left);
    }

    /**
     * Requests one page of 100 rows, sending the shop keeper id from the local database, the
     * stored user and token, the date range, the location and the page number. The progress dialog
     * is shown before the call and hidden in both callbacks.
     */
    private void get_shop_sales_data_new(final int page) {

        if(!SmartShopUtil.ReadSharePrefrenceSettingsString(this,"user_type").equals("admin"))
        {
            SmartShopUtil.ReadSharePrefrenceSettingsString(this,"selected_location_id");
        }
        showProgressDialog();
        Call<ReportResult> reportCall = RetrofitClient.getInterface().product_category(SmartShopUtil.getDB(CategoryReportActivity.this).getSingleColumnShopKeeper("id", "shop_keeper")
                , SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id")
                , SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id")
                ,startDate
                ,endDate
                ,locationId
                ,""+page
                ,"100");
        reportCall.enqueue(new Callback<ReportResult>() {
            @Override
            public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                // An empty body leaves the list and the totals unchanged.
                if (response.body() == null) {
                    hideProgressDialog();
                    return;
                }

                if (response.body().getStatus().equals("1")) {

                    Log.d(TAG,"onResponse: "+
                            (response.body().getCustomerReportData() == null ? 0 : response.body().getCustomerReportData().size()));



                    // Refreshed from every successful reply; the value must be an integer string.
                    total_page =Integer.parseInt(response.body().getTotalPage());
                    if (response.body().getCustomerReportData() != null && response.body().getCustomerReportData().size() > 0) {
                        for (int i = 0; i < response.body().getCustomerReportData().size(); i++) {
                            // Net figures subtract returns: amount "150.0" with return amount
                            // "20.0" adds 130.0 to total, and quantity "5" with return quantity
                            // "1" adds 4 to totalQty. All four strings must parse as numbers.
                            double amt = (Double.parseDouble(response.body().getCustomerReportData().get(i).getAmount())-Double.parseDouble(response.body().getCustomerReportData().get(i).getRtnamount()));
                            total = total+amt;
                            int qty =  (Integer.parseInt(response.body().getCustomerReportData().get(i).getQuantity())-Integer.parseInt(response.body().getCustomerReportData().get(i).getRtnquantity()));
                            totalQty = totalQty+qty;
                        }
                    }

                    // Summary row placed after this page's rows; since the sums carry over, pages
                    // summing 500 and then 300 produce two total rows, 500 and then 800.
                    ReportData reportResult1=new ReportData();
                    reportResult1.setName(getResources().getString(R.string.total));
                    reportResult1.setNet_amount(""+total);
                    reportResult1.setQuantity(""+totalQty);

                    ArrayList<ReportData> reportResultList = response.body().getCustomerReportData();
                    // A null data list is replaced so the total row is still appended, on its own.
                    if (reportResultList == null) {
                        reportResultList = new ArrayList<>();
                    }
                    reportResultList.add(reportResult1);
                    reportList.addAll(reportResultList);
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
                Log.e(TAG, "onFailure: ",t );
                // Undoes the scroll handler's advance only if no later page was requested since,
                // and never below 1: a failed page 2 sets current_page back to 1, so the next
                // scroll asks for page 2 again.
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
        // With threshold 1 the next page is requested once the last row is visible: for 101 rows
        // at positions 0 to 100, a last visible position of 100 meets 100 >= 101 - 1.
        int threshold = 1;
        int count = lst_sales_his.getCount();

        if (scrollState == SCROLL_STATE_IDLE) {
            if (lst_sales_his.getLastVisiblePosition() >= count
                    - threshold) {
                try {
                    if (current_page < total_page)
                    {
                        // At current_page 1 and total_page 3 this requests page 2; once the two
                        // are equal only the toast appears.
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
