/*
 * Shows a paged list of sales returns for the date range and location passed in the intent extras.
 * onCreate binds the views, attaches an adapter over salesHistoryList and requests page 1.
 * get_shop_sales_data_new sends each request asynchronously; on status "1" it appends that page's
 * rows plus one total row to the shared list. onScrollStateChanged asks for the next page when the
 * list comes to rest at its last row. current_page and total_page decide whether another page
 * exists, and both the scroll handler and the callbacks update them.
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

import com.dratatia.SaleReports.SalesHistoryListAdapter;
import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.SalesHistoryNew;
import model.SalesHistoryResultNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class SalesReturnReportActivity extends BaseActivity implements AbsListView.OnScrollListener{
     /**
      * Created in onCreate only when a connection is found; the response callback notifies it
      * after appending rows to salesHistoryList.
      */
     SalesHistoryListAdapter adapter;
    /**
     * Starts at 1, so no further page is requested until the first successful response replaces it
     * with the server's page count.
     */
    int total_page = 1;
    /**
     * Page most recently requested; the scroll handler advances it and onFailure may step it back.
     */
    int current_page=1;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Backing list of the adapter; rows are only ever appended, so pages pile up in the order they
     * arrive.
     */
    private List<SalesHistoryNew> salesHistoryList=new ArrayList<>();

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    String startDate,endDate;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    /**
     * Running sum of return paid amounts over every loaded page and never reset, so each page's
     * total row is cumulative, e.g. 120.5 after page 1 and 200.5 after a page 2 that adds 80.
     */
    double total=0;
    /**
     * Stays "0" only when there are no extras; when extras exist it takes the LocationID value,
     * which Bundle.getString returns as null if that key is absent.
     */
    String locationId="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reports);
        // Binding must come after setContentView so the annotated fields resolve against this
        // layout.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.sales_return_report));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
            locationId = extras.getString("LocationID");

        }
        salesHistoryList =new ArrayList<>();
        lst_sales_his.setOnScrollListener(this);

        // Without a connection no adapter is created and no request is sent; only the message view
        // is shown.
        if (SmartShopUtil.checkInternet(this)) {

            try {
                adapter = new SalesHistoryListAdapter(this, salesHistoryList,2);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));

            } catch (Exception ex) {
                ex.printStackTrace();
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
        }
        else {
            textViewMsg.setVisibility(View.VISIBLE);
            textViewMsg.setText(getResources().getString(R.string.internet_not_found));
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied right after the back handling so the exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.hold_top,R.anim.exit_in_left);
    }
    private void get_shop_sales_data_new(int page) {
        String location="";
        if(!SmartShopUtil.ReadSharePrefrenceSettingsString(this, "user_type").equals("admin")){
            location = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "selected_location_id");
        }
        showProgressDialog();
        // Session values come from shared preferences and the local database; the page number is
        // sent as a string.
        Call<SalesHistoryResultNew> call=RetrofitClient.getInterface().get_shop_sales_return_data(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id","shop_keeper"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"user_id"),SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(),"token_id"), startDate,endDate,"",locationId,page+"","1000");
        call.enqueue(new Callback<SalesHistoryResultNew>() {
            @Override
            public void onResponse(Call<SalesHistoryResultNew> call, Response<SalesHistoryResultNew> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, and then only the
                // progress dialog is closed.
                if(response.body()==null){
                    hideProgressDialog();
                    return;
                }
                if(response.body().getStatus().equals("1")){
                    Log.d(TAG, "onResponse: "+(response.body().getData()==null?0:response.body().getData().size()));
                    // getTotalPage must hold an integer string; the parsed value is the bound that
                    // onScrollStateChanged checks.
                    total_page=Integer.parseInt(response.body().getTotalPage());

                    if(response.body().getData()!= null && response.body().getData().size()>0){
                        for(int i=0;i<response.body().getData().size();i++){
                            // Rows with a null or empty return paid amount are skipped, and the
                            // others must parse as doubles; e.g. "120.5" and "" add 120.5.
                            if(response.body().getData().get(i).getReturn_paidAmount()!=null && response.body().getData().get(i).getReturn_paidAmount().length()>0)
                                total += Double.parseDouble(response.body().getData().get(i).getReturn_paidAmount());
                        }
                    }

                    // The total row carries the translated total label as its invoice id and the
                    // running sum in its payable amount field.
                    SalesHistoryNew history= new SalesHistoryNew();
                    history.setInvoice_id(getResources().getString(R.string.total));
                    history.setPayable_amount(""+total);


                    // The total row is added to the server's list itself, which is then appended
                    // to salesHistoryList, so it always follows that page's rows.
                    List<SalesHistoryNew> list=response.body().getData()!=null?response.body().getData():new ArrayList<SalesHistoryNew>();
                    list.add(history);
                    salesHistoryList.addAll(list);
                    adapter.notifyDataSetChanged();
                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                }

                else if (response.body().getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(getApplicationContext());
                }
                else {
                    Toast.makeText(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<SalesHistoryResultNew> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // A page is rolled back only while it is still the current one, and page 1 never
                // is, so current_page stays at least 1; e.g. if page 3 fails while current_page is
                // 3, it returns to 2.
                if(current_page==page && page>1){
                    current_page=page-1;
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
        // Example: with 21 rows, coming to rest with position 20 visible gives 20 >= 20, which
        // triggers a load.
        int location = lst_sales_his.getCount();

        if (scrollState == SCROLL_STATE_IDLE && lst_sales_his.getLastVisiblePosition() >= location - 1) {
            try{
                // The page number advances before the request is sent. A failed request undoes it,
                // so that page is asked for again.
                if(current_page < total_page){
                    current_page++;
                    get_shop_sales_data_new(current_page);
                }else{
                    Toast.makeText(this, getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the categories menu but hides its add and search items.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            // The toolbar home button closes the screen with the same exit animation as back.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
