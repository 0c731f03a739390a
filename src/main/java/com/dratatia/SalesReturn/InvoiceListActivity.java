/*
 * Shows one customer's invoices. They come from the server page by page, or from the local store
 * when offline or when neither the multi-location nor the multi-shop setting is "1". onCreate
 * binds the views, attaches an adapter over containerList and picks the source.
 * getCustomerInvoices appends each page, adds its payable amounts to total and rebuilds the
 * adapter while keeping the scroll position. onScrollStateChanged drives paging through
 * current_page and total_pages, which the response callbacks set and roll back, so both sides
 * share these fields on the main thread.
 */
package com.dratatia.SalesReturn;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.InvoiceListByCustomerAdapter;
import com.dratatia.SalesBilling.CustomerSaleDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.SalesHistory;
import model.SalesHistoryNew;
import model.SalesHistoryResultNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Lists one customer's invoices and loads further pages from the server when scrolling stops at
 * the last row. The footer shows the sum of payable amounts over every server row loaded so far.
 */
public class InvoiceListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    /**
     * The log tag is taken from the runtime class, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Filled by InvoiceListActivity_ViewBinding during ButterKnife.bind, and null until then.
     */
    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    ArrayList<SalesHistory> salesReturnList;
    private MyProfileDAO myProfileDao;
    private CustomerSaleDAO customerSaleDao;
    InvoiceListByCustomerAdapter adapter;
    /**
     * onCreate overwrites these defaults with intent extras, and getStringExtra yields null for a
     * missing extra, so the "0" values do not survive onCreate.
     */
    String custId = "0", custLocalId = "0";
    /**
     * Every adapter built here wraps this one list, and rows are only appended to it, so a rebuilt
     * adapter shows all pages loaded so far.
     */
    List<SalesHistoryNew> containerList = new ArrayList<SalesHistoryNew>();
    /**
     * Starts at 1, is advanced before each next-page request and is stepped back when that request
     * fails.
     */
    int current_page = 1;
    /**
     * Page count from the last status "1" response; it stays 0 until then, so in the offline
     * branch 1 < 0 fails and reaching the end only shows the no-more-records toast.
     */
    int total_pages = 0;
    /**
     * Only ever increased, by each loaded page's payable amounts; it is never reset while the
     * activity lives.
     */
    double total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reports);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.title_activity_sales_return));
        myProfileDao = new MyProfileDAO(getApplicationContext());
        customerSaleDao = new CustomerSaleDAO(getApplicationContext());
        salesReturnList = new ArrayList<>();

        lst_sales_his.setOnScrollListener(this);
        custId = getIntent().getStringExtra("custID");
        custLocalId = getIntent().getStringExtra("custLocalID");
        Log.d(TAG, "onCreate: Customer Id: " + custId);

        try {
            adapter = new InvoiceListByCustomerAdapter(this, containerList, true, "Alex");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        lst_sales_his.setAdapter(adapter);
        lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
        // Remote invoices are only fetched for multi-location or multi-shop setups with a connection
        if (SmartShopUtil.checkInternet(getApplicationContext()) && (SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),
                "str_has_multi_location").equals("1") || SmartShopUtil.ReadSharePrefrenceSettingsString
                (getApplicationContext(), "str_has_multi_shop").equals("1"))) {
            getCustomerInvoices(0);
        } else {
            // Local rows are looked up by custLocalId, not custId, and neither total nor txtTotal
            // is touched in this branch.
            containerList.addAll(customerSaleDao.getCustomerJustAmountInvoice(custLocalId));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one page of at most 20 sales for custId from 2018-06-30 up to today. The offset is
     * sent as text. Rows are appended to containerList and their payable amounts are added to
     * total.
     */
    private void getCustomerInvoices(int offset) {
        // The callbacks hide it again, except for a status other than "1" or "2", which leaves it
        // visible.
        progressBar.setVisibility(View.VISIBLE);
        // The end date is formatted with Locale.US so the yyyy-MM-dd digits stay ASCII whatever
        // the device locale.
        RetrofitClient.getInterface().get_customers_sales_data(
                SmartShopUtil.getDB(getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), "2018-06-30",
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), custId, "0", "" + offset, "20")
                .enqueue(new Callback<SalesHistoryResultNew>() {
                             @Override
                             public void onResponse(Call<SalesHistoryResultNew> call, Response<SalesHistoryResultNew> response) {
                                 Log.d(TAG, "onResponse: ");
                                 if (response.body() == null) {
                                     // A failed next page is asked for again on the next scroll.
                                     if (offset > 0) current_page--;
                                     progressBar.setVisibility(View.GONE);
                                     return;
                                 }
                                 switch (response.body().getStatus()) {
                                     case "1":
                                         // The page count is refreshed from every successful
                                         // response, and a non-integer text makes parseInt throw.
                                         total_pages = Integer.parseInt(response.body().getTotalPage());
                                         if (response.body().getData() != null && response.body().getData().size() > 0) {
                                             // Example: two rows with payable amounts "120.5" and
                                             // "79.25" raise total by 199.75 before the footer is
                                             // set with the pattern "#0.00".
                                             for (int i = 0; i < response.body().getData().size(); i++) {
                                                 total = total + Double.parseDouble(response.body().getData().get(i).getPayable_amount());
                                             }
                                         }
                                         txtTotal.setText(SmartShopUtil.customDecimalConverter("#0.00", total + ""));
                                         if (response.body().getData() != null) {
                                             containerList.addAll(response.body().getData());
                                         }
                                         adapter.notifyDataSetChanged();
                                         // Setting a new adapter sends the list back to the top,
                                         // so the first visible position and its pixel offset are
                                         // captured here and restored by setSelectionFromTop;
                                         // firstTop is 0 when no row is laid out.
                                         int firstPos = lst_sales_his.getFirstVisiblePosition();
                                         View firstRow = lst_sales_his.getChildAt(0);
                                         int firstTop = firstRow == null ? 0 : firstRow.getTop();
                                         try {
                                             // The new adapter wraps the same containerList, which
                                             // already holds the new rows.
                                             adapter = new InvoiceListByCustomerAdapter(InvoiceListActivity.this, containerList, true, "Alex");
                                         } catch (Exception ex) {
                                             ex.printStackTrace();
                                         }
                                         lst_sales_his.setAdapter(adapter);
                                         lst_sales_his.setSelectionFromTop(firstPos, firstTop);
                                         lst_sales_his.setTextFilterEnabled(true);
                                         // The empty view is attached again after the adapter
                                         // swap.
                                         lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                                         progressBar.setVisibility(View.GONE);
                                         break;
                                     // Status "2" only hides the progress bar and leaves the list
                                     // and total unchanged.
                                     case "2":
                                         progressBar.setVisibility(View.GONE);
                                         break;
                                     default:
                                         break;
                                 }
                             }

                             @Override
                             public void onFailure(Call<SalesHistoryResultNew> call, Throwable t) {
                                 // A failure is logged and shown; containerList and total are left as
                                 // they were, and a failed next page is asked for again on the next
                                 // scroll.
                                 Log.e(TAG, "onFailure: ", t.getCause());
                                 if (offset > 0) current_page--;
                                 progressBar.setVisibility(View.GONE);
                                 toast(getResources().getString(R.string.try_again_later));
                             }
                         }
                );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // overridePendingTransition is called right after finish so that the closing uses these
        // animations.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
        // super is still called for every item, the home item included.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // The count minus one is the index of the last item, and ListView counts header and footer
        // views too; with 20 rows countt is 19.
        int countt = lst_sales_his.getCount();
        countt = countt - 1;
        // Load the next page once scrolling stops at the last item
        if ((i == 0) && lst_sales_his.getLastVisiblePosition() >= countt) {
            // current_page is advanced, then passed to getCustomerInvoices as the page of the next
            // request.
            if (current_page < total_pages) {
                getCustomerInvoices(++current_page);
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Required by OnScrollListener; paging relies on the idle state in onScrollStateChanged
     * instead.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
