/*
 * Shows one customer's invoices in a list, loading numbered pages from the server when a
 * connection is found and a local database listing otherwise. onCreateView binds the views,
 * creates the DAOs and calls refreshListView, which picks the path through checkInternet. The
 * online callback appends each page to salesHistoryNewList, adds a row carrying the running total
 * and rebuilds the adapter. onScrollStateChanged does the paging: when scrolling stops on the last
 * row and pages remain, it advances CURRENT_PAGE and calls refreshListView again. The list, the
 * page counters and total persist across these calls.
 */
package com.dratatia.SalesBilling;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.Customers.InvoiceListByCustomerAdapter;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.SalesHistoryNew;
import model.SalesHistoryResultNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Registers itself as its own list's scroll listener so that reaching the bottom can trigger the
 * next page load.
 */
public class SalesHistoryFragment extends BaseFragment implements AbsListView.OnScrollListener {
    @BindView(R.id.lst_cust_sell)
    ListView listView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.emptyElement)
    TextView textViewMsg;
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    int PERLAST;
    /**
     * Rows given to the adapter; online loads append to this list page after page, while the
     * offline path swaps in the DAO's list instead.
     */
    private List<SalesHistoryNew> salesHistoryNewList = new ArrayList<>();
    /**
     * custId is sent to the server, custLocalId keys the local query, and custName and
     * isFromSalesReturnScreen are handed to the adapter.
     */
    public SalesHistoryFragment(String custId,String custLocalId,
                                String custName,boolean isFromSalesReturnScreen){
        this.custId=custId;
        this.custLocalId=custLocalId;
        this.custName=custName;
        this.isFromSalesReturnScreen=isFromSalesReturnScreen;
    }
    /**
     * Field initializers run before the constructor body, so these defaults apply only when the
     * no-argument constructor is used.
     */
    private String custId = "0";
    private String custLocalId = "0";
    private String custName="";
    private MyProfileDAO myProfile;
    /**
     * Page number sent with each online request, starting at 1; only onScrollStateChanged advances
     * it.
     */
    int CURRENT_PAGE = 1;
    /**
     * Page count from the last successful response; while it is 0, the check 1 < 0 fails, so
     * scrolling cannot request more before the first page arrives.
     */
    int TOTAL_PAGE = 0;
    private String TAG = getClass().getSimpleName();
    private boolean isFromSalesReturnScreen=false;
    private InvoiceListByCustomerAdapter adapter;
    private String shopId;
    private CustomerSaleDAO customerSaleDAO;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_customer_sell, container, false);
        // Binding must come before setOnScrollListener and refreshListView, because both use the
        // bound listView and progressBar fields.
        ButterKnife.bind(this,view);
        listView.setOnScrollListener(this);
        shopId= SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper");
        myProfile=new MyProfileDAO(getActivity());
        customerSaleDAO=new CustomerSaleDAO(getActivity());
        refreshListView();
        return view;
    }
    /**
     * The framework re-creates fragments through a public no-argument constructor; in that case
     * the customer fields keep their defaults.
     */
    public SalesHistoryFragment(){}
    private void refreshListView() {
        // Both branches hide the bar again: the online one in its callback, the offline one at the
        // end.
        progressBar.setVisibility(View.VISIBLE);
        if (SmartShopUtil.checkInternet(getActivity().getApplicationContext())) {
           //Online
            Toast.makeText(getActivity().getApplicationContext(),
                    "You are viewing online invoices... ", Toast.LENGTH_LONG).show();
            // The shop id comes from the local database and the user and token ids from shared
            // preferences; custId and CURRENT_PAGE select the customer and page, alongside fixed
            // date and count arguments. The callback runs later on response.
            RetrofitClient.getInterface().get_customers_sales_data(SmartShopUtil.getDB(getActivity().getApplicationContext()).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(), "token_id"), "2018-06-30", "2030-12-10", "" + custId, "0", "" + CURRENT_PAGE, "20")
                    .enqueue(new Callback<SalesHistoryResultNew>() {
                        @Override
                        public void onResponse(Call<SalesHistoryResultNew> call, Response<SalesHistoryResultNew> response) {
                            // Status "1" means success; any other status hides the spinner and
                            // shows the server's message in textViewMsg.
                            if (response.body().getStatus().equals("1")) {
                                TOTAL_PAGE = Integer.parseInt(response.body().getTotalPage());
                                // Adds each row's payable_amount to total, which is kept across
                                // calls, so pages summing to 100.5 and then 40 leave it at 140.5.
                                if(response.body().getData()!=null&&response.body().getData().size()>0){
                                    for (int i=0;i<response.body().getData().size();i++){
                                        total=total+Double.parseDouble(response.body().getData().get(i).getPayable_amount());
                                    }
                                }
                                salesHistoryNewList.addAll(response.body().getData());
                                // An extra row whose invoice id holds the localized total label
                                // and whose payable amount holds the running total as text,
                                // appended after the page's rows.
                                SalesHistoryNew salesHistoryNew=new SalesHistoryNew();

                                salesHistoryNew.setInvoice_id(getResources().getString(R.string.total));
                                salesHistoryNew.setPayable_amount(total+"");
                                salesHistoryNewList.add(salesHistoryNew);
                                try {
                                    // Built over the same shared list, so every page loaded so far
                                    // is shown.
                                    adapter = new InvoiceListByCustomerAdapter(getActivity(), salesHistoryNewList, isFromSalesReturnScreen, custName);
                                }catch (Exception e){
                                    Log.e(TAG, "onResponse: ", e.getCause() );
                                }
                                adapter.notifyDataSetChanged();
                                // Orders the response's own rows by created_date, compared as text
                                // ignoring case.
                                Collections.sort(response.body().getData(), new Comparator<SalesHistoryNew>() {
                                    @Override
                                    public int compare(SalesHistoryNew o1, SalesHistoryNew o2) {
                                        return o1.created_date.compareToIgnoreCase(o2.created_date);
                                    }
                                });
                                listView.setAdapter(adapter);
                                listView.setTextFilterEnabled(true);
                                // The empty view is looked up in the activity's view hierarchy,
                                // not in this fragment's inflated view.
                                listView.setEmptyView(getActivity().findViewById(R.id.emptyElement));
                                listView.setSelection(PERLAST - 5);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                textViewMsg.setVisibility(View.VISIBLE);
                                textViewMsg.setText(response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<SalesHistoryResultNew> call, Throwable t) {
                            Log.e(TAG, "onFailure: ",t );
                            progressBar.setVisibility(View.GONE);
                            textViewMsg.setVisibility(View.VISIBLE);
                            textViewMsg.setText(getResources().getString(R.string.error_fetching_invoice));
                        }
                    });
        } else {
            //Offline
            Toast.makeText(getActivity().getApplicationContext(),
                    getResources().getString(R.string.viewing_local_invoices), Toast.LENGTH_LONG).show();
            // Clearing first also empties the old list instance that an earlier adapter was given;
            // the reassignment then drops online pages, and the page counters stay untouched.
            salesHistoryNewList.clear();
            salesHistoryNewList = customerSaleDAO.getCustomerJustAmountInvoice(""+custLocalId);
            try{
                adapter = new InvoiceListByCustomerAdapter(
                        getActivity(),salesHistoryNewList,isFromSalesReturnScreen,custName);
            }catch (Exception e){
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();

            // Sorts the local rows by created_date text, ignoring case, before the adapter is
            // attached to the list.
            Collections.sort(salesHistoryNewList, new Comparator<SalesHistoryNew>() {
                @Override
                public int compare(SalesHistoryNew o1, SalesHistoryNew o2) {
                    return o1.created_date.compareToIgnoreCase(o2.created_date);
                }
            });
            listView.setAdapter(adapter);
            listView.setTextFilterEnabled(true);
            listView.setEmptyView(getActivity().findViewById(R.id.emptyElement));
            listView.setSelection(PERLAST - 5);
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Loads more only once scrolling has stopped and the last visible position reaches count minus
     * 1; with 21 rows that is position 20. Offline it only shows a toast, so the local list is
     * never paged.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int threshold = 1;
        int count = listView.getCount();

        if (scrollState == SCROLL_STATE_IDLE) {
            if (listView.getLastVisiblePosition() >= count
                    - threshold) {
                if (SmartShopUtil.checkInternet(getActivity().getApplicationContext())){
                    if (CURRENT_PAGE < TOTAL_PAGE) {
                        CURRENT_PAGE++;
                        refreshListView();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_more_records), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.you_are_offline), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    /**
     * Running sum of payable amounts over every online page this instance has loaded; it feeds the
     * appended total row.
     */
    double total=0;
}
