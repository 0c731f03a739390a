/*
 * Shows paged sales history for a date range taken from the fragment arguments. Pages of 20
 * records are fetched with Retrofit and appended to one list shown by SalesHistoryListAdapter. The
 * first page is requested in onCreateView, and only when internet is available; otherwise a
 * message is shown. When scrolling stops at the last row, current_page is advanced and the next
 * page is requested, up to the total_page returned by the server. A failed request moves the page
 * number back. A progress dialog is shown for each request and hidden when its callback ends.
 */
package com.dratatia.SaleReports;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.SalesHistoryNew;
import model.SalesHistoryResultNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class SaleReportFragment extends BaseFragment implements AbsListView.OnScrollListener
{

    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;

    /**
     * This same list instance is given to the adapter, so each page is added to it and then
     * announced with notifyDataSetChanged.
     */
    ArrayList<SalesHistoryNew> salesHistoryList;

    SalesHistoryListAdapter adapter;

    /**
     * total_page starts at 1, so no second page is requested until a response supplies the real
     * count.
     */
    int total_page = 1;
    int current_page = 1;

    private String TAG = this.getClass().getSimpleName();
    private ProgressDialog pDialog;

    private MyProfileDAO myProfileDao;
    String startDate;
    String endDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_reports, container, false);
        ButterKnife.bind(this, rootView);

        // The fragment must be created with arguments. A null bundle throws here, and missing keys
        // leave the dates null.
        Bundle bundle = this.getArguments();
        startDate = bundle.getString("StartDate");
        endDate = bundle.getString("EndDate");

        salesHistoryList = new ArrayList<>();

        lst_sales_his.setOnScrollListener(this);
        myProfileDao = new MyProfileDAO(getActivity().getApplicationContext());

        if (SmartShopUtil.checkInternet(getActivity())) {
            try {
                adapter = new SalesHistoryListAdapter(getActivity(), salesHistoryList);
                lst_sales_his.setAdapter(adapter);
                // The empty view is looked up in the host activity, not in rootView.
                lst_sales_his.setEmptyView(getActivity().findViewById(R.id.emptyElement));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (SmartShopUtil.checkInternet(getActivity())) {
                    get_shop_sales_data_new(current_page);

                } else {
                    lst_sales_his.setEmptyView(getActivity().findViewById(R.id.emptyElement));
                }


            } catch (Exception ex) {
                Log.d(TAG, "Exception: "+ex);
            }
        }else
        {
            // Without internet, no adapter is set and no request is made, so scrolling has no
            // effect on the list.
            textViewMsg.setVisibility(View.VISIBLE);
            textViewMsg.setText(getResources().getString(R.string.internet_not_found));
        }





        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the shared add and search actions on this screen.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logout:

                return true;
            case R.id.action_my_profile:

                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }



    private void get_shop_sales_data_new(int current_page) {
        // Admin users send "0" as the location. All other users send the stored
        // selected_location_id.
        String locationId = "0";
        if (!SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "user_type").equals("admin")) {
            locationId = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "selected_location_id");
        }
        showProgressDialog();

        // Sends the shop keeper id from the local database, the stored user_id and token_id, the
        // date range, an empty field, the location, the page number as a string and a page size of
        // "20".
        Call<SalesHistoryResultNew> call = RetrofitClient.getInterface().get_shop_sales_data(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(), "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(), "token_id"),
                startDate,endDate,"",locationId,""+current_page,"20");
        call.enqueue(new Callback<SalesHistoryResultNew>() {
            @Override
            public void onResponse(Call<SalesHistoryResultNew> call, Response<SalesHistoryResultNew> response) {
                if (response.body() == null || getActivity() == null) {
                    // The page is moved back only if the field still holds this request's page,
                    // and only above page 1. Example: a scroll raises current_page to 3, and if
                    // that request fails it becomes 2 again, so the next scroll asks for page 3
                    // again. A late failure for an older page leaves a newer page number alone.
                    if (SaleReportFragment.this.current_page == current_page && current_page > 1)
                        SaleReportFragment.this.current_page--;
                    hideProgressDialog();
                    return;
                }
                if(response.body().getStatus().equals("1"))
                {
                    Log.d(TAG, "onResponse: "+response.body().getData().size());
                    // total_page arrives as a string. A non-numeric value throws here, before the
                    // rows are added.
                    total_page = Integer.parseInt(response.body().getTotalPage());
                    // Rows are appended, never replaced, so the list grows one page at a time.
                    salesHistoryList.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    lst_sales_his.setEmptyView(getActivity().findViewById(R.id.emptyElement));

                }else
                {
                    // A status other than "1" shows the server's message, and the list is left
                    // unchanged.
                    Toast.makeText(getActivity().getApplicationContext(),response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<SalesHistoryResultNew> call, Throwable t) {
                Log.e(TAG, "onFailure: ",t );
                if (SaleReportFragment.this.current_page == current_page && current_page > 1)
                    SaleReportFragment.this.current_page--;
                hideProgressDialog();
            }
        });

    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // With a threshold of 1, loading starts when the last row is visible. Example: with 20
        // rows, a last visible position of 19 meets 19 >= 20 - 1.
        int threshold = 1;
        int count = lst_sales_his.getCount();

        if (scrollState == SCROLL_STATE_IDLE) {
            if (lst_sales_his.getLastVisiblePosition() >= count - threshold) {
                try {
                        // Example: with current_page 2 and total_page 5, page 3 is requested. Once
                        // all pages are loaded, every idle stop at the bottom shows the toast
                        // again.
                        if(current_page<total_page) {
                            // The page number is advanced before the request is sent, and moved
                            // back if that request fails.
                            current_page++;
                            get_shop_sales_data_new(current_page);
                        }else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
                        }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int first_item_no, int visible_item, int total_item) {

    }

}
