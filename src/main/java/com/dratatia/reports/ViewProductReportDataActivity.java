/*
 * Shows a sales report for one category, sub-category, product or customer drill-down. The integer
 * mode "from" chooses which one, and it comes from the launching intent along with an id, a
 * display name and a date range. onCreate reads the extras, sets the title, binds an adapter to a
 * shared list and asks get_shop_sales_data_new for page 1. Modes 1–3 and 5–7 fetch pages of 100
 * rows through RetrofitClient, keep running amount and quantity sums across pages and append a
 * totals row. Modes 4 and 8 show the single ReportData passed in the extras. An idle scroll at the
 * last row requests the next page, and rollBackPage undoes that step when a request fails.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

/**
 * The activity is its own list scroll listener, so an idle scroll at the end of the list is what
 * drives paging.
 */
public class ViewProductReportDataActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * Paging state shared by onScrollStateChanged and the request callbacks: current_page is the
     * last page requested and total_page is the page count the server last reported. total_page
     * stays 1 until a successful response arrives, so no second page is requested before then.
     */
    int total_page=1,current_page=1;
    @BindView(R.id.lst_sales_his)
    ListView lst_sales_his;
    /**
     * Created in onCreate only when the internet check passes, over reportList with from and
     * reportBy; the callbacks change reportList and then call notifyDataSetChanged on it.
     */
    ViewReportDataAdapter adapter;
    @BindView(R.id.textViewMsg)
    TextView textViewMsg;
    /**
     * Backing list of the adapter; rows are only appended, never removed, so pages pile up in the
     * order their responses arrive, each followed by a totals row where one is added.
     */
    ArrayList<ReportData> reportList;

    private String TAG=getClass().getSimpleName();

    /**
     * Column header label; modes 5–7 overwrite it with the product, category or sub-category text.
     */
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;


    /**
     * These defaults hold only when the intent carries no extras at all; with extras, each
     * getString below replaces them, with null for a missing key.
     */
    String selectedDataId="0";
    String name="";
    String anotherId="0";
    String startDate,endDate;
    /**
     * Picks both the title and the request made by get_shop_sales_data_new: 1 category, 2
     * sub-category, 3 product, 5–7 custom report, and 4 and 8 the row passed in.
     */
    int from=1;
    /**
     * Set only in modes 4 and 8 from the "data" extra, and shown as the single list row.
     */
    ReportData reportData;
    /**
     * Read from the extras only in mode 4; in every other mode the adapter receives 0.
     */
    int reportBy=0;
    /**
     * Running sums over every page loaded in this activity; each successful callback adds its
     * page's values and nothing resets them, so each totals row shows the sum so far. Example:
     * pages with amounts 150.0 and then 50.0 give totals rows of 150.0 and then 200.0.
     */
    double total=0.0;
    int totalQty=0;

    /**
     * Hidden in modes 4–8 when get_shop_sales_data_new runs.
     */
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    @BindView(R.id.buttonLoadMore)
    Button buttonLoadMore;

    private ProgressDialog pDialog;

    @BindView(R.id.rlTotal)
    RelativeLayout rlTotal;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reports);
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.customer_product_report));

        Bundle bundle=getIntent().getExtras();


        // Hidden before any data loads; totals reach the screen only as rows of the list.
        rlTotal.setVisibility(View.GONE);
        // With no extras the field defaults stay, so from is 1 and the category request runs with
        // selectedDataId "0".
        if (bundle==null) {
        } else {
            selectedDataId = bundle.getString("selectedDataId");
            name = bundle.getString("name");
            startDate = bundle.getString("startDate");
            endDate = bundle.getString("endDate");
            from = bundle.getInt("from", 1);
            anotherId = bundle.getString("anotherId");


            // The serialized row is read only by the modes that display it instead of sending a
            // request.
            if (from == 4 || from == 8){

                reportData = (ReportData) bundle.getSerializable("data");

                if (from == 4)
                    reportBy = bundle.getInt("reportBy", 0);

            }
        }

        // Modes 4–7 share the customer label and modes 3 and 8 the product label; any from outside
        // 1–8 shows the bare name.
        if (from == 1) {

            setActionBarDetail(getResources().getString(R.string.category) + " : " + name);

        } else if (from == 2) {
            setActionBarDetail(getResources().getString(R.string.sub_category) + " : " + name);
        } else if (from == 3) {
            setActionBarDetail(getResources().getString(R.string.prod) + " : " + name);
        } else if (from == 4) {
            setActionBarDetail(getResources().getString(R.string.customer) + " : " + name);
        } else if (from == 5) {
            setActionBarDetail(getResources().getString(R.string.customer) + " : " + name);
        } else if (from == 6) {
            setActionBarDetail(getResources().getString(R.string.customer) + " : " + name);
        } else if (from == 7) {
            setActionBarDetail(getResources().getString(R.string.customer) + " : " + name);
        }else if (from == 8) {
            setActionBarDetail(getResources().getString(R.string.prod) + " : " + name);
        }else{
            setActionBarDetail(""+name);
        }



        // Must exist before the adapter is built, because the adapter and every callback work on
        // this same list instance.
        reportList = new ArrayList<>();

        // Registered here so that an idle scroll at the end of the list can request the next page.
        lst_sales_his.setOnScrollListener(this);


        // Without a connection, neither the adapter nor any request is set up and only the message
        // is shown.
        if (SmartShopUtil.checkInternet(ViewProductReportDataActivity.this))
        {

            try{

                // A failure while building the adapter is only printed; the first request below
                // still runs.
                adapter = new ViewReportDataAdapter(ViewProductReportDataActivity.this,reportList,from,reportBy);
                lst_sales_his.setAdapter(adapter);
                lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
            }catch (Exception e){
                e.printStackTrace();
            }

        /*-----------------------------------------Shops sales history--------------------------------------------------------*/
            try{
                // The connection is checked again just before page 1; if it fails here, only the
                // empty view is attached and no request is sent.
                if (SmartShopUtil.checkInternet(ViewProductReportDataActivity.this)) {
                    get_shop_sales_data_new(current_page);
                } else {

                    lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
                }
            }catch(Exception e){Log.d(TAG,"Exception: "+e);}



        }else{
            textViewMsg.setVisibility(View.VISIBLE);
            textViewMsg.setText(getResources().getString(R.string.internet_not_found));
        }







    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super.onBackPressed(), which finishes the activity, so
        // the transition applies to that finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    /**
     * Loads one page for the current mode. The progress dialog is shown first, and the code hides
     * it again on each path: null body, every status, failure, and the modes that send no request.
     * Each request carries the selected id, the shop keeper id read from the local database, the
     * stored user id and token, the date range, the page number as text and a fixed page size of
     * "100".
     */
    private void get_shop_sales_data_new(int page){
        showProgressDialog();

        if (from == 1) {

            RetrofitClient.getInterface().categoryView(selectedDataId,SmartShopUtil.getDB(ViewProductReportDataActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), startDate, endDate, page + "", "100").enqueue(new Callback<ReportResult>() {
                @Override
                public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                    // Retrofit gives a null body for a non-2xx response; the call then ends
                    // without touching the list, the sums or the page counter.
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" carries data, "4" shows the server message and logs the user out,
                    // and any other status only shows the message; none of these roll the page
                    // counter back.
                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: "+(response.body().getCustomerReportData() == null ? 0 : response.body().getCustomerReportData().size()));
                        // Replaced on every successful page; the server's value must be an integer
                        // string, or parseInt throws.
                        total_page = Integer.parseInt(response.body().getTotalPage());





                        // Each row's net amount and net quantity are parsed and added to the
                        // running sums, so each must be numeric text.
                        if (response.body().getCustomerReportData()!=null && response.body().getCustomerReportData().size()>0){
                            for (int i=0;i<response.body().getCustomerReportData().size();i++) {
                                total += Double.parseDouble(response.body().getCustomerReportData().get(i).getNetamount());
                                totalQty += Integer.parseInt(response.body().getCustomerReportData().get(i).getNetquantity());
                            }
                        }

                        // The totals row uses the sums built over all pages so far, not this page
                        // alone.
                        ReportData totalData = new ReportData();
                        totalData.setName(getResources().getString(R.string.total));
                        totalData.setAmount(total+"");
                        totalData.setQuantity(totalQty+"");

                        // The totals row is appended to the response's own list before addAll, so
                        // it lands after this page's rows; when the list is null, neither rows nor
                        // a totals row are added.
                        ArrayList<ReportData> reportData = response.body().getCustomerReportData();
                        if (reportData != null) {
                            reportData.add(totalData);

                            reportList.addAll(reportData);
                        }
                        // The adapter must be told after the list changes, or the ListView keeps
                        // showing the old row count.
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
                    // Failure steps the counter back so the same page is asked for again on the
                    // next idle scroll at the end.
                    rollBackPage(page);
                    hideProgressDialog();


                }
            });

        } else  if (from == 2) {
            // Sub-category mode follows the category flow step by step, reading rows from
            // getCategoryData.
            RetrofitClient.getInterface().sub_category_sales(selectedDataId,SmartShopUtil.getDB(ViewProductReportDataActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), startDate, endDate, page + "", "100").enqueue(new Callback<ReportResult>() {
                @Override
                public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: "+(response.body().getCategoryData() == null ? 0 : response.body().getCategoryData().size()));
                        total_page = Integer.parseInt(response.body().getTotalPage());

                        if (response.body().getCategoryData()!=null && response.body().getCategoryData().size()>0){
                            for (int i=0;i<response.body().getCategoryData().size();i++) {
                                total += Double.parseDouble(response.body().getCategoryData().get(i).getNetamount());
                                totalQty += Integer.parseInt(response.body().getCategoryData().get(i).getNetquantity());
                            }
                        }

                        ReportData totalData = new ReportData();
                        totalData.setName(getResources().getString(R.string.total));
                        totalData.setAmount(total+"");
                        totalData.setQuantity(totalQty+"");

                        ArrayList<ReportData> reportData = response.body().getCategoryData();
                        if (reportData != null) {
                            reportData.add(totalData);

                            reportList.addAll(reportData);
                        }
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
                    rollBackPage(page);
                    hideProgressDialog();


                }
            });
        } else if (from == 3) {
            // Product mode reads its rows from getProductViewData; sums, totals row and status
            // handling match the category mode.
            RetrofitClient.getInterface().productView(selectedDataId,SmartShopUtil.getDB(ViewProductReportDataActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), startDate, endDate, page + "", "100").enqueue(new Callback<ReportResult>() {
                @Override
                public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: "+(response.body().getProductViewData() == null ? 0 : response.body().getProductViewData().size()));
                        total_page = Integer.parseInt(response.body().getTotalPage());

                        if (response.body().getProductViewData()!=null && response.body().getProductViewData().size()>0){
                            for (int i=0;i<response.body().getProductViewData().size();i++) {
                                total += Double.parseDouble(response.body().getProductViewData().get(i).getNetamount());
                                totalQty += Integer.parseInt(response.body().getProductViewData().get(i).getNetquantity());
                            }
                        }

                        ReportData totalData = new ReportData();
                        totalData.setName(getResources().getString(R.string.total));
                        totalData.setAmount(total+"");
                        totalData.setQuantity(totalQty+"");

                        ArrayList<ReportData> reportData = response.body().getProductViewData();
                        if (reportData != null) {
                            reportData.add(totalData);

                            reportList.addAll(reportData);
                        }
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
                    rollBackPage(page);
                    hideProgressDialog();


                }
            });
        } else if (from == 4) {

            // Mode 4 sends no request: the header layout is hidden and the one passed row is
            // listed. total_page stays 1, so a later scroll to the end only shows the
            // no-more-records toast.
            linearLayout3.setVisibility(View.GONE);
            reportList.add(reportData);
            adapter.notifyDataSetChanged();

            lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
            hideProgressDialog();
        }
        else if (from == 5) {

            // Modes 5–7 all call custom_report and differ only in the header label and in which of
            // the four id slots gets anotherId: the fourth here, the second in mode 6, the third
            // in mode 7.
            linearLayout3.setVisibility(View.GONE);
            txt_invoice.setText(getResources().getString(R.string.prod));
            RetrofitClient.getInterface().custom_report(selectedDataId, null, null,anotherId,SmartShopUtil.getDB(ViewProductReportDataActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), startDate, endDate, page + "", "100").enqueue(new Callback<ReportResult>() {
                @Override
                public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: "+(response.body().getCustomerViewData() == null ? 0 : response.body().getCustomerViewData().size()));
                        total_page = Integer.parseInt(response.body().getTotalPage());

                        if (response.body().getCustomerViewData()!=null && response.body().getCustomerViewData().size()>0){
                            for (int i=0;i<response.body().getCustomerViewData().size();i++) {
                                total += Double.parseDouble(response.body().getCustomerViewData().get(i).getNetamount());
                                // Quantities in the custom report modes come from getQuantity
                                // rather than getNetquantity.
                                totalQty += Integer.parseInt(response.body().getCustomerViewData().get(i).getQuantity());
                            }
                        }

                        // Unlike modes 1–3, rows go straight into reportList, and the totals row
                        // is added even when the response list is null, so a page without data
                        // still shows a totals row.
                        if (response.body().getCustomerViewData() != null)
                            reportList.addAll(response.body().getCustomerViewData());

                        ReportData totalData = new ReportData();
                        totalData.setName(getResources().getString(R.string.total));
                        totalData.setAmount(total+"");
                        totalData.setQuantity(totalQty+"");

                        ArrayList<ReportData> reportData = response.body().getCustomerViewData();
                        reportList.add(totalData);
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
                    rollBackPage(page);
                    hideProgressDialog();


                }
            });

        } else if (from == 6) {

            linearLayout3.setVisibility(View.GONE);
            txt_invoice.setText(getResources().getString(R.string.category));
            // Mode 6 puts anotherId in the second id slot and labels the column as category.
            RetrofitClient.getInterface().custom_report(selectedDataId, anotherId, null, null,SmartShopUtil.getDB(ViewProductReportDataActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), startDate, endDate, page + "", "100").enqueue(new Callback<ReportResult>() {
                @Override
                public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: "+(response.body().getCustomerViewData() == null ? 0 : response.body().getCustomerViewData().size()));
                        total_page = Integer.parseInt(response.body().getTotalPage());


                        if (response.body().getCustomerViewData()!=null && response.body().getCustomerViewData().size()>0){
                            for (int i=0;i<response.body().getCustomerViewData().size();i++) {
                                total += Double.parseDouble(response.body().getCustomerViewData().get(i).getNetamount());
                                totalQty += Integer.parseInt(response.body().getCustomerViewData().get(i).getQuantity());
                            }
                        }

                        if (response.body().getCustomerViewData() != null)
                            reportList.addAll(response.body().getCustomerViewData());

                        ReportData totalData = new ReportData();
                        totalData.setName(getResources().getString(R.string.total));
                        totalData.setAmount(total+"");
                        totalData.setQuantity(totalQty+"");

                        ArrayList<ReportData> reportData = response.body().getCustomerViewData();
                        reportList.add(totalData);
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
                    rollBackPage(page);
                    hideProgressDialog();


                }
            });


        } else if (from == 7) {

            linearLayout3.setVisibility(View.GONE);
            txt_invoice.setText(getResources().getString(R.string.sub_category));
            // Mode 7 puts anotherId in the third id slot and labels the column as sub-category.
            RetrofitClient.getInterface().custom_report(selectedDataId, null, anotherId, null,SmartShopUtil.getDB(ViewProductReportDataActivity.this).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), startDate, endDate, page + "", "100").enqueue(new Callback<ReportResult>() {
                @Override
                public void onResponse(Call<ReportResult> call, Response<ReportResult> response) {
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.body().getStatus().equals("1")) {

                        Log.d(TAG, "onResponse: "+(response.body().getCustomerViewData() == null ? 0 : response.body().getCustomerViewData().size()));
                        total_page = Integer.parseInt(response.body().getTotalPage());


                        if (response.body().getCustomerViewData()!=null && response.body().getCustomerViewData().size()>0){
                            for (int i=0;i<response.body().getCustomerViewData().size();i++) {
                                total += Double.parseDouble(response.body().getCustomerViewData().get(i).getNetamount());
                                totalQty += Integer.parseInt(response.body().getCustomerViewData().get(i).getQuantity());
                            }
                        }

                        if (response.body().getCustomerViewData() != null)
                            reportList.addAll(response.body().getCustomerViewData());

                        ReportData totalData = new ReportData();
                        totalData.setName(getResources().getString(R.string.total));
                        totalData.setAmount(total+"");
                        totalData.setQuantity(totalQty+"");

                        ArrayList<ReportData> reportData = response.body().getCustomerViewData();
                        reportList.add(totalData);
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
                    rollBackPage(page);
                    hideProgressDialog();


                }
            });


        }else if (from == 8) {

            // Mode 8 lists its passed row the same way as mode 4 but leaves the header label
            // unchanged; reportBy is 0 here because it is read only for mode 4.
            linearLayout3.setVisibility(View.GONE);
            reportList.add(reportData);
            adapter.notifyDataSetChanged();

            lst_sales_his.setEmptyView(findViewById(R.id.emptyElement));
            hideProgressDialog();
        }

    }

    /**
     * Moves the page counter back from a page whose request failed, so scrolling asks for it again.
     */
    private void rollBackPage(int page) {
        // Rolls back only when no later page has been requested since and the page is above 1.
        // Example: a failed page 3 with current_page 3 sets it to 2, so the next end-of-list
        // scroll asks for 3 again; a failed page 1 leaves current_page at 1.
        if (current_page == page && page > 1)
            current_page = page - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // With a threshold of 1, paging fires once the last row is visible and scrolling stops.
        // Example: 101 rows (100 data rows plus a totals row) with last visible position 100 gives
        // 100 >= 100, so the next page is requested while current_page is below total_page.
        int threshold = 1;
            int count = lst_sales_his.getCount();

            if (scrollState == SCROLL_STATE_IDLE)
            {
                if (lst_sales_his.getLastVisiblePosition() >= count - threshold)
                {
                    try {
                        if(current_page<total_page){
                            // The counter moves before the request goes out, so another idle event
                            // at the end asks for the page after it; a failed request is undone
                            // through rollBackPage.
                            current_page=current_page+1;


                            /*-----------------------------------------Shops sales history--------------------------------------------------------*/
                            get_shop_sales_data_new(current_page);


                        }else {
                            // Shown once every reported page has been requested, and on every
                            // end-of-list scroll in modes 4 and 8, where total_page never leaves
                            // 1.
                            Toast.makeText(ViewProductReportDataActivity.this,getResources().getString(R.string.no_more_records),Toast.LENGTH_SHORT).show();

                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }



    /**
     * Paging reacts only to scroll state changes, so this callback does nothing.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // The shared categories menu is reused with its add and search items hidden, so this
        // screen offers neither action.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (item.getItemId()) {
            // The action bar's up button behaves like back, with the same exit animation applied
            // right after finish().
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }




}
