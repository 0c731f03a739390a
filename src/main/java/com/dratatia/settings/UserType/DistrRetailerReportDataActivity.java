/*
 * Shows a stock-and-sales report for a date range and grouping passed in by the launching screen,
 * built as rows appended to one vertical container. onCreate reads the extras, and init() picks
 * the title from the saved user type and fetches the report through Retrofit when the device is
 * online. The asynchronous response drives the row builders: sort "0" gives one block per product
 * listing distributors or retailers, and sort "1" gives one block per distributor or retailer
 * listing products. Each block ends with a computed SubTotal row, and userType decides both the
 * labels and which data lists are read.
 */
package com.dratatia.settings.UserType;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import model.StockistDistributorReportData;
import model.StockistDistributorReportDistributorData;
import model.StockistDistributorReportProductsData;
import model.StockistDistributorReportResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class DistrRetailerReportDataActivity extends BaseActivity {

    /**
     * Date range forwarded to the server unchanged. Both stay null when the intent carries no
     * extras.
     */
    String startDate, endDate;

    /**
     * Receives every heading, header row, data row and SubTotal row in the order they are built.
     * Rows are only ever appended.
     */
    @BindView(R.id.llUserDetail)
    LinearLayout llUserDetail;
    private String TAG = this.getClass().getSimpleName();
    /**
     * 1 selects the distributor view and 2 the retailer view. Any other value skips every
     * user-specific branch, so no labels or rows are added for it. It is set in init() before the
     * fetch, so the callbacks see the parsed value.
     */
    int userType = 0;
    /**
     * Grouping sent to the server and used to choose the renderer: "0" groups by product, "1" by
     * distributor or retailer. It stays "0" when the intent has no extras.
     */
    String sortBy = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_retailer_report_data);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.report));

        // Extras are optional. Without them, the dates stay null and sortBy keeps its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startDate = bundle.getString("StartDate");
            endDate = bundle.getString("EndDate");
            sortBy = bundle.getString("SortBy");
        }

        init();
    }

    private void init() {
        // The saved user type must be an integer string; anything else makes parseInt throw
        // NumberFormatException here.
        userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_type"));
        // Replaces the generic report title set in onCreate. Other user types keep that title.
        if (userType == 1) {
            setActionBarDetail(getResources().getString(R.string.distributor_report));
        } else if (userType == 2) {
            setActionBarDetail(getResources().getString(R.string.retailer_report));
        }

        // Without a connection, only a toast is shown and no request is made, so the list stays
        // empty.
        if (SmartShopUtil.checkInternet(DistrRetailerReportDataActivity.this)) {
            getReportDataFromAPI();
        } else
            toast(getResources().getString(R.string.internet_not_found));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button finishes like back. It breaks rather than returning, so the call to
            // super at the end still runs and its result is returned.
            case android.R.id.home:
                this.finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_my_profile:
                startActivity(new Intent(DistrRetailerReportDataActivity.this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;

            case R.id.action_logout:
                SmartShopUtil.logout(DistrRetailerReportDataActivity.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getReportDataFromAPI() {
        showProgressDialog();
        // The request carries the shop keeper id from the local database, the user id and token
        // from settings, the grouping, the date range, and the user type as the raw string saved
        // in settings.
        Call<StockistDistributorReportResult> reportCall = RetrofitClient.getInterface().getStockistDistributorReport(
                SmartShopUtil.getDB(DistrRetailerReportDataActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                sortBy,
                startDate,
                endDate,
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_type"));

        // enqueue sends the request in the background and returns at once. Retrofit on Android
        // delivers onResponse and onFailure on the main thread, which lets them add views
        // directly.
        reportCall.enqueue(new Callback<StockistDistributorReportResult>() {
            @Override
            public void onResponse(Call<StockistDistributorReportResult> call, Response<StockistDistributorReportResult> response) {
                StockistDistributorReportResult obj = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so these end quietly
                // after the dialog is hidden.
                if (obj == null) {
                    hideProgressDialog();
                    return;
                }
                // Status "1" is success. A missing or empty data list, or a sortBy other than "0"
                // or "1", renders nothing.
                if (obj.getStatus().equalsIgnoreCase("1")) {
                    if (obj.getData() != null && obj.getData().size() > 0) {
                        if (sortBy.equalsIgnoreCase("0")) {
                            for (int i = 0; i < obj.getData().size(); i++) {
                                addViewForProductHeading(obj.getData().get(i));
                            }
                        } else if (sortBy.equalsIgnoreCase("1")) {
                            for (int i = 0; i < obj.getData().size(); i++) {
                                addViewForRetailerOrDistributorHeading(obj.getData().get(i));
                            }
                        }
                    }
                } else if (obj.getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(DistrRetailerReportDataActivity.this.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(getApplicationContext());
                } else {
                    Toast.makeText(DistrRetailerReportDataActivity.this.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
                // Reached by every branch except the null-body return above, which hides the
                // dialog itself.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<StockistDistributorReportResult> call, Throwable t) {
                // Failures are only logged, so the user sees the dialog close over an empty
                // screen.
                Log.e(TAG, "onFailure: ", t);
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds one product block: a heading, a column header row, one row per distributor (user type
     * 1) or retailer (user type 2), then a SubTotal row summed here. For example, rows with stock
     * "5" and "7" and sales "2" and "3" give a SubTotal stock of 12 and sales of 5.
     */
    private void addViewForProductHeading(StockistDistributorReportData report) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_stockist_distributor_heading, null);
        TextView txtHeading = (TextView) view.findViewById(R.id.txtHeading);
        txtHeading.setText("Product: " + report.getProduct_name());
        llUserDetail.addView(view);

        if (userType == 1) {
            if (report.getDistributor_data() != null && report.getDistributor_data().size() > 0) {
                // The header row is added only when rows exist, so a product with no entries shows
                // just its heading.
                addViewForRetailerOrDistributorData(null, true);

                int subTotalCurrentStock = 0;
                int subTotalSalesForPeriod = 0;
                for (int i = 0; i < report.getDistributor_data().size(); i++) {
                    addViewForRetailerOrDistributorData(report.getDistributor_data().get(i), false);
                    // Each stock and sales value must be an integer string; a decimal, blank or
                    // null value makes parseInt throw NumberFormatException.
                    subTotalCurrentStock += Integer.parseInt(report.getDistributor_data().get(i).getCurrent_stock());
                    subTotalSalesForPeriod += Integer.parseInt(report.getDistributor_data().get(i).getSales_for_period());
                }
                // The SubTotal row reuses the data class so it renders through the same row
                // builder. Only the name field read for the current user type is set.
                StockistDistributorReportDistributorData reportData = new StockistDistributorReportDistributorData();
                reportData.setDistributor_name("SubTotal");
                reportData.setCurrent_stock("" + subTotalCurrentStock);
                reportData.setSales_for_period("" + subTotalSalesForPeriod);

                addViewForRetailerOrDistributorData(reportData, false);
            }
        } else if (userType == 2) {
            if (report.getRetailer_data() != null && report.getRetailer_data().size() > 0) {
                addViewForRetailerOrDistributorData(null, true);

                int subTotalCurrentStock = 0;
                int subTotalSalesForPeriod = 0;
                for (int i = 0; i < report.getRetailer_data().size(); i++) {
                    addViewForRetailerOrDistributorData(report.getRetailer_data().get(i), false);
                    subTotalCurrentStock += Integer.parseInt(report.getRetailer_data().get(i).getCurrent_stock());
                    subTotalSalesForPeriod += Integer.parseInt(report.getRetailer_data().get(i).getSales_for_period());
                }
                StockistDistributorReportDistributorData reportData = new StockistDistributorReportDistributorData();
                // Retailer rows share the distributor data class, so the SubTotal fills the
                // retailer name, which the row builder reads for user type 2.
                reportData.setRetailer_name("SubTotal");
                reportData.setCurrent_stock("" + subTotalCurrentStock);
                reportData.setSales_for_period("" + subTotalSalesForPeriod);

                addViewForRetailerOrDistributorData(reportData, false);
            }
        }
    }

    /**
     * Builds one distributor or retailer block listing its products, with the same header, rows
     * and summed SubTotal as the product block. For a user type other than 1 or 2, the heading
     * keeps the layout's own text.
     */
    private void addViewForRetailerOrDistributorHeading(StockistDistributorReportData report) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_stockist_distributor_heading, null);
        TextView txtHeading = (TextView) view.findViewById(R.id.txtHeading);
        if (userType == 1) {
            txtHeading.setText("Distributor: " + report.getDistributor_name());
        } else if (userType == 2) {
            txtHeading.setText("Retailer: " + report.getRetailer_name());
        }
        llUserDetail.addView(view);

        if (report.getProducts() != null && report.getProducts().size() > 0) {
            addViewForProductData(null, true);

            int subTotalCurrentStock = 0;
            int subTotalSalesForPeriod = 0;
            for (int i = 0; i < report.getProducts().size(); i++) {
                addViewForProductData(report.getProducts().get(i), false);
                subTotalCurrentStock += Integer.parseInt(report.getProducts().get(i).getCurrent_stock());
                subTotalSalesForPeriod += Integer.parseInt(report.getProducts().get(i).getSales_for_period());
            }
            StockistDistributorReportProductsData reportData = new StockistDistributorReportProductsData();
            reportData.setProduct_name("SubTotal");
            reportData.setCurrent_stock("" + subTotalCurrentStock);
            reportData.setSales_for_period("" + subTotalSalesForPeriod);

            addViewForProductData(reportData, false);
        }
    }

    /**
     * Adds one three-column row. When isHeader is true, report is ignored (callers pass null) and
     * the row gets black column titles. Otherwise the values come from report, and the "" prefix
     * turns a null value into the text "null".
     */
    private void addViewForRetailerOrDistributorData(StockistDistributorReportDistributorData report, boolean isHeader) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_stockist_distributor_data, null);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        TextView txtCurrentStock = (TextView) view.findViewById(R.id.txtCurrentStock);
        TextView txtSaleForPeriod = (TextView) view.findViewById(R.id.txtSaleForPeriod);
        if (isHeader) {
            txtName.setTextColor(getResources().getColor(R.color.black));
            txtCurrentStock.setTextColor(getResources().getColor(R.color.black));
            txtSaleForPeriod.setTextColor(getResources().getColor(R.color.black));

            if (userType == 1) {
                txtName.setText("Distributor");
            } else if (userType == 2) {
                txtName.setText("Retailer");
            }
            txtCurrentStock.setText("Current Stock");
            txtSaleForPeriod.setText("Sale for Period");
        } else {
            if (userType == 1) {
                txtName.setText("" + report.getDistributor_name());
            } else if (userType == 2) {
                txtName.setText("" + report.getRetailer_name());
            }
            txtCurrentStock.setText("" + report.getCurrent_stock());
            txtSaleForPeriod.setText("" + report.getSales_for_period());
        }
        llUserDetail.addView(view);
    }

    /**
     * Uses the same row layout as above, but for product data, and the header row's first column
     * reads "Product".
     */
    private void addViewForProductData(StockistDistributorReportProductsData report, boolean isHeader) {
        View view = LayoutInflater.from(this).inflate(R.layout.raw_stockist_distributor_data, null);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        TextView txtCurrentStock = (TextView) view.findViewById(R.id.txtCurrentStock);
        TextView txtSaleForPeriod = (TextView) view.findViewById(R.id.txtSaleForPeriod);
        if (isHeader) {
            txtName.setTextColor(getResources().getColor(R.color.black));
            txtCurrentStock.setTextColor(getResources().getColor(R.color.black));
            txtSaleForPeriod.setTextColor(getResources().getColor(R.color.black));

            txtName.setText("Product");
            txtCurrentStock.setText("Current Stock");
            txtSaleForPeriod.setText("Sale for Period");
        } else {
            txtName.setText("" + report.getProduct_name());
            txtCurrentStock.setText("" + report.getCurrent_stock());
            txtSaleForPeriod.setText("" + report.getSales_for_period());
        }
        llUserDetail.addView(view);
    }
}
